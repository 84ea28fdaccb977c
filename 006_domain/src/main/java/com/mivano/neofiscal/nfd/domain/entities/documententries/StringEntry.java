/*
 * Accessor contract for a document entry carrying text data and its FontType.
 */
package com.mivano.neofiscal.nfd.domain.entities.documententries;

import com.mivano.neofiscal.nfd.domain.entities.enums.FontType;

public interface StringEntry {

    String getData();
    void setData(String data);

    FontType getFontType();
    void setFontType(FontType fontType);
}
