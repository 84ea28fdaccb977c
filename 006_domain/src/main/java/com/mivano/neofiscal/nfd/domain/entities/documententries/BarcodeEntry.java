/*
 * Accessor contract for a document entry carrying barcode data and its BarcodeType.
 */
package com.mivano.neofiscal.nfd.domain.entities.documententries;

import com.mivano.neofiscal.nfd.domain.entities.enums.BarcodeType;

public interface BarcodeEntry {

    String getData();
    void setData(String data);

    BarcodeType getType();
    void setType(BarcodeType type);

}
