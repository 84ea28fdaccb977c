/*
 * Marks a money placement document as synchronized with the FSC in every case and copies the OFD
 * synchronization flag from the received bill.
 */
package com.mivano.neofiscal.nfd.core.synchronization.documents;

import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.domain.entities.documents.MoneyPlacementDocument;

public class MoneyPlacementDocumentSynchronizer {

   public void synchronize(ExtendedBill payload, MoneyPlacementDocument document) {
      document.setSynchronizedWithFsc(true);
      document.setSynchronizedWithOfd(payload.isIsSynchronizedWithOFD());
   }

}
