/*
 * Immutable holder for the identifying data of a parent ticket: rnm, ofdNumber, operation
 * date-time, total sum and an offline registration flag. All five fields are final and set once in
 * the constructor, and only getters are exposed. No values are validated, so the reference fields
 * may be null.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

import java.math.BigDecimal;
import java.time.OffsetDateTime;

public class ParentTicketParameters
{
    private final String rnm;
    private final String ofdNumber;
    private final OffsetDateTime operationDateTime;
    private final BigDecimal totalSum;
    /**
     * A primitive boolean, so unlike the other fields it can never be null.
     */
    private final boolean isRegisteredInOffline;

    public ParentTicketParameters(String rnm, String ofdNumber, OffsetDateTime operationDateTime, BigDecimal totalSum, boolean isRegisteredInOffline)
    {
        this.rnm = rnm;
        this.ofdNumber = ofdNumber;
        this.operationDateTime = operationDateTime;
        this.totalSum = totalSum;
        this.isRegisteredInOffline = isRegisteredInOffline;
    }

    public String getRnm()
    {
        return rnm;
    }

    public String getOfdNumber()
    {
        return ofdNumber;
    }

    public OffsetDateTime getOperationDateTime()
    {
        return operationDateTime;
    }

    public BigDecimal getTotalSum()
    {
        return totalSum;
    }

    public boolean isRegisteredInOffline()
    {
        return isRegisteredInOffline;
    }
}
