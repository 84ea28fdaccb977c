/*
 * Writes an OffsetDateTime as day.month.year, time with milliseconds, and the offset after a
 * literal GMT, such as GMT+03:00, and parses the same pattern back.
 */
package com.mivano.neofiscal.nfd.core.fscnode.xmladapters;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class RequestOffsetDateTimeXmlAdapter extends XmlAdapter<String, OffsetDateTime>
{
    /**
     * SSS keeps only milliseconds, so finer fractions are cut off on marshal. XXX writes Z for a
     * zero offset.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss,SSS 'GMT'XXX");

    @Override
    public String marshal(OffsetDateTime v)
    {
        return v.format(dateTimeFormatter);
    }

    @Override
    public OffsetDateTime unmarshal(String v)
    {
        return OffsetDateTime.parse(v, dateTimeFormatter);
    }
}
