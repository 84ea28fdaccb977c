/*
 * Accessor contract for a document entry that carries raw image bytes.
 */
package com.mivano.neofiscal.nfd.domain.entities.documententries;

public interface GraphicEntry {

    byte[] getData();
    void setData(byte[] data);
}
