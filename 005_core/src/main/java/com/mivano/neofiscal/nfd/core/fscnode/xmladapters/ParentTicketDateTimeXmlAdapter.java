/*
 * Maps an OffsetDateTime to a compact local timestamp with no offset, and back again. The offset
 * is dropped when writing, and the system default zone supplies one when reading.
 */
package com.mivano.neofiscal.nfd.core.fscnode.xmladapters;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class ParentTicketDateTimeXmlAdapter extends XmlAdapter<String, OffsetDateTime>
{
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    @Override
    public String marshal(OffsetDateTime v)
    {
        // The offset is discarded, not converted: the local wall-clock time is written as it
        // stands.
        return v.toLocalDateTime().format(dateTimeFormatter);
    }

    @Override
    public OffsetDateTime unmarshal(String v)
    {
        // The offset comes from the system default zone at that local time. A value written on a
        // host in another zone therefore reads back as a different instant.
        return LocalDateTime.parse(v, dateTimeFormatter).atZone(ZoneOffset.systemDefault()).toOffsetDateTime();
    }
}
