// Part of the stand-in for the com.evronix.texttime library (not served by Maven Central), moved here from 001_com.
package com.evronix.texttime.jaxb;

import com.evronix.texttime.formatters.DateTimeFormatterXSD;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class OffsetDateTimeXmlAdapter extends XmlAdapter<String, OffsetDateTime> {

    @Override
    public final OffsetDateTime unmarshal(String v) {
        return DateTimeFormatterXSD.parseIntoOffsetDateTime(v, this::getZoneOffsetForDateTime);
    }

    @Override
    public final String marshal(OffsetDateTime v) {
        return DateTimeFormatterXSD.XSD_DATETIME.format(v);
    }

    public ZoneOffset getZoneOffsetForDateTime(LocalDateTime localDateTime) {
        //this is default implementation
        ZoneId systemDefaultZoneId = ZoneOffset.systemDefault();
        return systemDefaultZoneId.getRules().getOffset(localDateTime);
    }
}
