/*
 * Parking domain data with a start time and an end time. Each field goes through the adapter, so
 * OffsetDateTime is written and read as text, and the schema declares it as xs:dateTime.
 */
package com.mivano.neofiscal.nfd.facade.views.domain;

import com.evronix.texttime.jaxb.OffsetDateTimeXmlAdapter;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlType(name = "ParkingDomain")
@XmlAccessorType(XmlAccessType.FIELD)
public class ParkingDomainView extends BaseDomainView {

    /**
     * Keep the adapter and schema type on both fields, because without the adapter JAXB has no
     * mapping for OffsetDateTime.
     */
    @XmlJavaTypeAdapter(value = OffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    private OffsetDateTime startDateTime;
    @XmlJavaTypeAdapter(value = OffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    private OffsetDateTime endDateTime;

    public ParkingDomainView() {
    }

    public OffsetDateTime getStartDateTime() {
        return startDateTime;
    }

    public OffsetDateTime getEndDateTime() {
        return endDateTime;
    }

    /**
     * Each time is stored as given, and no check makes the start come before the end.
     */
    public void setStartDateTime(OffsetDateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndDateTime(OffsetDateTime endDateTime) {
        this.endDateTime = endDateTime;
    }
}
