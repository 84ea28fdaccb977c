/*
 * Converts an OffsetDateTime to and from ISO-8601 text using toString and OffsetDateTime.parse, so
 * the offset is written and read back unchanged.
 */
package com.mivano.neofiscal.nfd.core.fscnode.xmladapters;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ClientDateTimeXmlAdapter extends XmlAdapter<String, OffsetDateTime>
{
    @Override
    public String marshal(OffsetDateTime v)
    {
        return v.toString();
    }

    @Override
    public OffsetDateTime unmarshal(String v)
    {
        return OffsetDateTime.parse(v);
    }
}
