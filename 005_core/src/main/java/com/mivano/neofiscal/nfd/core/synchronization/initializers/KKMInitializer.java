/*
 * Builds a new KKM entity from the initialization view received from the fiscal node, stamps it
 * with the given hardware footprint and saves it through KKMProvider. Most fields are copied as
 * they are, and two of them get defaults.
 */
package com.mivano.neofiscal.nfd.core.synchronization.initializers;

import com.google.common.base.Strings;
import com.mivano.neofiscal.nfd.core.fscnode.client.KKMInitializationView;
import com.mivano.neofiscal.nfd.core.providers.dataobject.KKMProvider;
import com.mivano.neofiscal.nfd.domain.entities.KKM;
import com.mivano.neofiscal.nfd.domain.entities.enums.OFDType;
import lombok.RequiredArgsConstructor;

import java.util.Optional;

@RequiredArgsConstructor
public class KKMInitializer {

   private final KKMProvider provider;

   public void initialize(KKMInitializationView source, String hardwareFootprint) {
      KKM entity = new KKM();
      entity.setClientAreaContext(source.getClientAreaContext());
      entity.setCashDeskCode(source.getCashDeskCode());
      entity.setTaxPayer(source.getTaxPayer());
      entity.setBin(source.getBIN());
      entity.setSerialNumber(source.getSerialNumber());
      entity.setSerialNumberType(source.getSerialNumberType());
      entity.setRnm(source.getRNM());
      entity.setAddress(source.getAddress());
      // Strings.emptyToNull turns an empty short address into null, so both null and "" fall back
      // to the full address.
      entity.setShortAddress(Optional.ofNullable(Strings.emptyToNull(source.getShortAddress())).orElse(source.getAddress()));
      // A null or empty OFD type becomes the code of OFDType.KTC.
      entity.setOfdType(Optional.ofNullable(Strings.emptyToNull(source.getOFDType())).orElse(OFDType.KTC.getCode()));
      entity.setTaxation(source.getTaxation());
      entity.setDepartment(source.getDepartment());
      entity.setHardwareFootprint(hardwareFootprint);
      provider.save(entity);
   }

}
