/*
 * Builds InitializationView objects from either a KKM entity or a KKMInitializationView, copying
 * the same ten properties in both cases. Mappers.getMapper in InitializationMapper finds this
 * class by its Impl-suffixed name.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.facade.views.InitializationView;

public class InitializationMapperImpl extends InitializationMapper {

    @Override
    public InitializationView toView(KKM src) {
        // A null source yields null rather than an empty view, so callers must check the result
        // before using it.
        if (src == null) {
            return null;
        }

        InitializationView initializationView = new InitializationView();

        // Each value is assigned exactly as the getter returns it, with no conversion, so a null
        // field in the entity stays null in the view.
        initializationView.setRnm(src.getRnm());
        initializationView.setSerialNumber(src.getSerialNumber());
        initializationView.setTaxPayer(src.getTaxPayer());
        initializationView.setBin(src.getBin());
        initializationView.setTaxation(src.getTaxation());
        initializationView.setDepartment(src.getDepartment());
        initializationView.setCashDeskCode(src.getCashDeskCode());
        initializationView.setAddress(src.getAddress());
        initializationView.setShortAddress(src.getShortAddress());
        initializationView.setOfdType(src.getOfdType());

        return initializationView;
    }

    @Override
    public InitializationView toView(KKMInitializationView kkmInitializationView) {
        if (kkmInitializationView == null) {
            return null;
        }

        InitializationView initializationView = new InitializationView();

        // Here the upper-case getters feed the lower-case setters, matching the three explicit
        // mappings declared on the abstract method; the other seven names line up directly.
        initializationView.setRnm( kkmInitializationView.getRNM() );
        initializationView.setOfdType( kkmInitializationView.getOFDType() );
        initializationView.setBin( kkmInitializationView.getBIN() );
        initializationView.setSerialNumber( kkmInitializationView.getSerialNumber() );
        initializationView.setTaxPayer( kkmInitializationView.getTaxPayer() );
        initializationView.setTaxation( kkmInitializationView.getTaxation() );
        initializationView.setDepartment( kkmInitializationView.getDepartment() );
        initializationView.setCashDeskCode( kkmInitializationView.getCashDeskCode() );
        initializationView.setAddress( kkmInitializationView.getAddress() );
        initializationView.setShortAddress( kkmInitializationView.getShortAddress() );

        return initializationView;
    }
}
