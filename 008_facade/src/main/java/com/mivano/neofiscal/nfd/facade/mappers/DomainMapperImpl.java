/*
 * Gives the concrete typed conversions that the DomainMapper dispatcher calls. Each method returns
 * null for a null view. Otherwise it creates a fresh entity and copies the listed view properties
 * one by one through getters and setters. Properties not copied, including id, keep whatever
 * default the entity constructor gives.
 */
package com.mivano.neofiscal.nfd.facade.mappers;

import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.GasOilDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.HotelsDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.ParkingDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.ServiceDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TaxiDomain;
import com.mivano.neofiscal.nfd.domain.entities.tradeoperation.domains.TradingDomain;
import com.mivano.neofiscal.nfd.facade.views.domain.GasOilDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.HotelsDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.ParkingDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.ServiceDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.TaxiDomainView;
import com.mivano.neofiscal.nfd.facade.views.domain.TradingDomainView;

/**
 * DomainMapper.INSTANCE loads this class by name, so the class name and package must stay as they
 * are.
 */
public class DomainMapperImpl extends DomainMapper {

    @Override
    public TradingDomain toEntity(TradingDomainView tradingDomainView) {
        if ( tradingDomainView == null ) {
            return null;
        }

        // No properties are copied, so the result is a new TradingDomain in its constructed state.
        TradingDomain tradingDomain = new TradingDomain();

        return tradingDomain;
    }

    @Override
    public ServiceDomain toEntity(ServiceDomainView serviceDomainView) {
        if ( serviceDomainView == null ) {
            return null;
        }

        ServiceDomain serviceDomain = new ServiceDomain();

        // Only the account number is carried over from a service view.
        serviceDomain.setAccountNumber( serviceDomainView.getAccountNumber() );

        return serviceDomain;
    }

    @Override
    public GasOilDomain toEntity(GasOilDomainView gasOilDomainView) {
        if ( gasOilDomainView == null ) {
            return null;
        }

        GasOilDomain gasOilDomain = new GasOilDomain();

        // Correction number, correction sum and card number are copied as plain values. A null in
        // the view stays null in the entity.
        gasOilDomain.setCorrectionNumber( gasOilDomainView.getCorrectionNumber() );
        gasOilDomain.setCorrectionSum( gasOilDomainView.getCorrectionSum() );
        gasOilDomain.setCardNumber( gasOilDomainView.getCardNumber() );

        return gasOilDomain;
    }

    @Override
    public HotelsDomain toEntity(HotelsDomainView hotelsDomainView) {
        if ( hotelsDomainView == null ) {
            return null;
        }

        HotelsDomain hotelsDomain = new HotelsDomain();

        // Like the service mapping, a hotels view supplies only its account number.
        hotelsDomain.setAccountNumber( hotelsDomainView.getAccountNumber() );

        return hotelsDomain;
    }

    @Override
    public TaxiDomain toEntity(TaxiDomainView taxiDomainView) {
        if ( taxiDomainView == null ) {
            return null;
        }

        TaxiDomain taxiDomain = new TaxiDomain();

        taxiDomain.setCarNumber( taxiDomainView.getCarNumber() );
        taxiDomain.setCurrentFee( taxiDomainView.getCurrentFee() );
        // order is a boolean property, so it is read through isOrder instead of a get-prefixed
        // accessor.
        taxiDomain.setOrder( taxiDomainView.isOrder() );

        return taxiDomain;
    }

    @Override
    public ParkingDomain toEntity(ParkingDomainView parkingDomainView) {
        if ( parkingDomainView == null ) {
            return null;
        }

        ParkingDomain parkingDomain = new ParkingDomain();

        // Start and end times are copied as given. Nothing here checks that the end comes after
        // the start.
        parkingDomain.setStartDateTime( parkingDomainView.getStartDateTime() );
        parkingDomain.setEndDateTime( parkingDomainView.getEndDateTime() );

        return parkingDomain;
    }
}
