/*
 * Stand-in for the com.evronix.texttime library (not served by Maven Central): only what
 * OffsetDateTimeXmlAdapter calls. Formats and parses xsd:dateTime values; a value without an offset
 * gets the one that the caller's function gives for its local date and time.
 */
package com.evronix.texttime.formatters;

import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.TemporalAccessor;
import java.util.function.Function;

public final class DateTimeFormatterXSD {

    public static final DateTimeFormatter XSD_DATETIME = new DateTimeFormatterBuilder()
            .append(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            .optionalStart().appendOffsetId().optionalEnd()
            .toFormatter();

    private DateTimeFormatterXSD() {
    }

    public static OffsetDateTime parseIntoOffsetDateTime(String value, Function<LocalDateTime, ZoneOffset> defaultOffset) {
        if (value == null) {
            return null;
        }
        TemporalAccessor parsed = XSD_DATETIME.parse(value.trim());
        LocalDateTime localDateTime = LocalDateTime.from(parsed);
        ZoneOffset offset = parsed.isSupported(java.time.temporal.ChronoField.OFFSET_SECONDS)
                ? ZoneOffset.from(parsed) : defaultOffset.apply(localDateTime);
        return OffsetDateTime.of(localDateTime, offset);
    }
}
