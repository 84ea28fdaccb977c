/*
 * Holds a snapshot of state for JAXB XML binding as type State. It carries mode, connection mode
 * and server status values, a last date-time, a document counter, a shift counter and nested
 * application info. The fields are bound directly. The date-time needs an adapter because JAXB has
 * no built-in mapping for OffsetDateTime.
 */
package com.mivano.neofiscal.nfd.facade.views;

import com.evronix.texttime.jaxb.OffsetDateTimeXmlAdapter;
import com.mivano.neofiscal.nfd.facade.views.enums.ConnectionModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ModeView;
import com.mivano.neofiscal.nfd.facade.views.enums.ServerStatusView;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlType(name = "State")
@XmlAccessorType(XmlAccessType.FIELD)
public class StateView {
    private ModeView mode;
    private ConnectionModeView connectionMode;
    private ServerStatusView serverStatus;
    /**
     * OffsetDateTimeXmlAdapter converts the value to and from its XML text form, and XmlSchemaType
     * declares that text as xs:dateTime in a generated schema, so removing either annotation
     * changes how the field is read and written.
     */
    @XmlJavaTypeAdapter(value = OffsetDateTimeXmlAdapter.class)
    @XmlSchemaType(name = "dateTime")
    private OffsetDateTime lastDateTime;
    /**
     * The counters use Long rather than long so that an unknown value can be null, in which case
     * JAXB leaves the element out of the XML by default.
     */
    private Long continuousDocumentNumber;
    private Long shiftNumber;
    private ApplicationInfoView applicationInfo;

    public StateView() {
    }

    /**
     * Stores all seven values as given, and any of them may be null; the counters then produce no
     * element.
     */
    public StateView(ModeView mode, ConnectionModeView connectionMode, ServerStatusView serverStatus, OffsetDateTime lastDateTime, Long continuousDocumentNumber, Long shiftNumber, ApplicationInfoView applicationInfo) {
        this.mode = mode;
        this.connectionMode = connectionMode;
        this.serverStatus = serverStatus;
        this.lastDateTime = lastDateTime;
        this.continuousDocumentNumber = continuousDocumentNumber;
        this.shiftNumber = shiftNumber;
        this.applicationInfo = applicationInfo;
    }

    public ModeView getMode() {
        return mode;
    }

    public ConnectionModeView getConnectionMode() {
        return connectionMode;
    }

    public ServerStatusView getServerStatus() {
        return serverStatus;
    }

    public OffsetDateTime getLastDateTime() {
        return lastDateTime;
    }

    public Long getContinuousDocumentNumber() {
        return continuousDocumentNumber;
    }

    public Long getShiftNumber() {
        return shiftNumber;
    }

    public ApplicationInfoView getApplicationInfo() {
        return applicationInfo;
    }

    public void setMode(ModeView mode) {
        this.mode = mode;
    }

    public void setConnectionMode(ConnectionModeView connectionMode) {
        this.connectionMode = connectionMode;
    }

    public void setServerStatus(ServerStatusView serverStatus) {
        this.serverStatus = serverStatus;
    }

    public void setLastDateTime(OffsetDateTime lastDateTime) {
        this.lastDateTime = lastDateTime;
    }

    public void setContinuousDocumentNumber(Long continuousDocumentNumber) {
        this.continuousDocumentNumber = continuousDocumentNumber;
    }

    public void setShiftNumber(Long shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public void setApplicationInfo(ApplicationInfoView applicationInfo) {
        this.applicationInfo = applicationInfo;
    }
}
