/*
 * Marks a trade operation document as synchronized with the FSC and copies the OFD flag from the
 * bill. Only when that flag is true does it also store the OFD number and QR code.
 */
package com.mivano.neofiscal.nfd.core.synchronization.documents;

import com.mivano.neofiscal.nfd.core.fscnode.client.ExtendedBill;
import com.mivano.neofiscal.nfd.domain.entities.documents.TradeOperationDocument;

import java.nio.charset.StandardCharsets;

public class TradeOperationDocumentSynchronizer {

   public void synchronize(ExtendedBill response, TradeOperationDocument document) {
      document.setSynchronizedWithFsc(true);
      document.setSynchronizedWithOfd(response.isIsSynchronizedWithOFD());
      if (response.isIsSynchronizedWithOFD()) {
         document.setOfdNumber(response.getOFDDocumentNumber());
         // The QR code arrives as bytes and is decoded as UTF-8 text before it is stored on the
         // document.
         document.setOfdQrCode(new String(response.getQRCode(), StandardCharsets.UTF_8));
      }
   }

}
