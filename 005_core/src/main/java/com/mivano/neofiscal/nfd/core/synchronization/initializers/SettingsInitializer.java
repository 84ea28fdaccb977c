/*
 * Seeds the stored settings with initial values. Each setting class is looked up through
 * SettingsProvider and, only if none is stored, instantiated reflectively, filled by a consumer
 * and saved. Stored settings are never overwritten, so calling initialize again, or after a
 * setting has been changed, keeps the existing values. Only the allowed offline period and the
 * default OFD URL come from the received SettingsView; every other value is a fixed constant.
 */
package com.mivano.neofiscal.nfd.core.synchronization.initializers;

import com.mivano.neofiscal.nfd.core.fscnode.client.SettingsView;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SettingsProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.HeaderLocation;
import com.mivano.neofiscal.nfd.domain.entities.enums.RoundingMethod;
import com.mivano.neofiscal.nfd.domain.entities.enums.TaxApplicationMode;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.AllowedOfflinePeriodSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultMeasureUnitCodeSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DefaultOfdUrlSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentLocaleSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.DocumentWidthSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.HeaderLocationSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintAdvertisingSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintClicheSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintCustomerInfoSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortAddressSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintShortReportsSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.PrintSingleQuantitySetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.RoundingMethodSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.StoreDocumentsForNumberOfShiftsSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.TaxApplicationModeSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.WithdrawCashSumOnCloseShiftSetting;
import com.mivano.neofiscal.nfd.domain.entities.programmable.settings.base.BaseSetting;
import lombok.RequiredArgsConstructor;

import java.util.function.Consumer;

import static com.mivano.neofiscal.nfd.domain.entities.enums.DocumentLocale.RUSSIAN;

@RequiredArgsConstructor
public class SettingsInitializer {

   private final SettingsProvider settingsProvider;


   /**
    * The source getters run only when their setting is missing, because each consumer is invoked
    * only after fetch returns null.
    */
   public void initialize(SettingsView source) {
      initializeSetting(PrintShortAddressSetting.class, x -> x.setValue(true));
      initializeSetting(AllowedOfflinePeriodSetting.class, x -> x.setValue(source.getAllowedOfflinePeriod()));
      initializeSetting(DefaultOfdUrlSetting.class, x -> x.setValue(source.getOFDUrl()));
      // Fixed defaults such as this width of 36 and the 30 below are used as they stand; changing
      // them affects only installations where the setting is not stored yet.
      initializeSetting(DocumentWidthSetting.class, x -> x.setValue(36));
      initializeSetting(DocumentLocaleSetting.class, x -> x.setValue(RUSSIAN));
      initializeSetting(HeaderLocationSetting.class, x -> x.setValue(HeaderLocation.TOP));
      initializeSetting(PrintAdvertisingSetting.class, x -> x.setValue(true));
      initializeSetting(PrintClicheSetting.class, x -> x.setValue(true));
      initializeSetting(PrintCustomerInfoSetting.class, x -> x.setValue(false));
      initializeSetting(PrintShortReportsSetting.class, x -> x.setValue(false));
      initializeSetting(PrintSingleQuantitySetting.class, x -> x.setValue(false));
      initializeSetting(StoreDocumentsForNumberOfShiftsSetting.class, x -> x.setValue(30));
      initializeSetting(TaxApplicationModeSetting.class, x -> x.setValue(TaxApplicationMode.POSITION));
      initializeSetting(RoundingMethodSetting.class, x -> x.setValue(RoundingMethod.DEFAULT));
      initializeSetting(WithdrawCashSumOnCloseShiftSetting.class, x -> x.setValue(true));
      // The measure unit code is stored as the string "642", not as a number.
      initializeSetting(DefaultMeasureUnitCodeSetting.class, x -> x.setValue("642"));
   }

   // creates and saves the setting with its default value only if it is not stored yet
   private <T extends BaseSetting> void initializeSetting(Class<T> clazz, Consumer<T> settingConsumer) {
      // A null from fetch is the only signal that the setting is absent; any non-null instance,
      // whatever its value, is left untouched.
      T settingInstance = settingsProvider.fetch(clazz);
      if (settingInstance == null) {
         try {
            // Class.newInstance needs an accessible no-argument constructor on each setting class
            // passed in. The consumer sets the value before save is called, so this method never
            // saves a setting without its value.
            T setting = clazz.newInstance();
            settingConsumer.accept(setting);
            settingsProvider.save(setting);
         } catch (InstantiationException | IllegalAccessException exception) {
            throw new RuntimeException(exception);
         }
      }
   }

}
