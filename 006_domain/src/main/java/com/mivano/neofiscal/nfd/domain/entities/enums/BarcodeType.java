/*
 * Barcode symbologies that can be named: EAN-13, Code 39, 93, 128, QR and Data Matrix.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum BarcodeType {
    EAN13, CODE39, CODE93, CODE128, QRCODE, DATAMATRIX
}
