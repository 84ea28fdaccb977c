/*
 * Creates a Shift from the fiscal node's work session view and saves it through ShiftProvider,
 * mapping the session's closure date time to the shift's closing date time.
 */
package com.mivano.neofiscal.nfd.core.synchronization.initializers;

import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedWorkSessionView;
import com.mivano.neofiscal.nfd.core.providers.dataobject.ShiftProvider;
import com.mivano.neofiscal.nfd.domain.entities.Shift;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class ShiftInitializer {

   private final ShiftProvider provider;


   public void initialize(ExtendedWorkSessionView source) {
      Shift shift = new Shift();
      // A missing work session still saves a shift, numbered 0 and with no opening or closing
      // time.
      if (source == null) {
         shift.setNumber(0L);
         shift.setOpeningDateTime(null);
         shift.setClosingDateTime(null);
      } else {
         shift.setNumber(source.getNumber());
         shift.setOpeningDateTime(source.getOpeningDateTime());
         shift.setClosingDateTime(source.getClosureDateTime());
      }
      provider.save(shift);
   }
}
