/*
 * Carries the barcode data string and its BarcodeType for BarcodeHandler; both are set only
 * through the constructor and are not checked here.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation.documententries;

import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;

import lombok.Getter;

@Getter
public class BarcodeHandlerParameters extends BaseDocumentEntryHandlerParameters {
    private String data;

    private BarcodeType barcodeType;

    public BarcodeHandlerParameters(String data, BarcodeType barcodeType) {
        this.data = data;
        this.barcodeType = barcodeType;
    }
}
