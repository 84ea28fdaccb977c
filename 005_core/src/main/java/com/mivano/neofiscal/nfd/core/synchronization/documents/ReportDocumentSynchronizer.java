/*
 * Marks a report document as synchronized with the FSC in every case and takes its OFD
 * synchronization flag from the received report data.
 */
package com.mivano.neofiscal.nfd.core.synchronization.documents;

import com.mivano.neofiscal.nfd.core.fscnode.client.OFDZXReportData;
import com.mivano.neofiscal.nfd.domain.entities.documents.ReportDocument;

public class ReportDocumentSynchronizer {

   public void synchronize(OFDZXReportData payload, ReportDocument document) {
      document.setSynchronizedWithFsc(true);
      document.setSynchronizedWithOfd(payload.isIsSynchronizedWithOFD());
   }

}
