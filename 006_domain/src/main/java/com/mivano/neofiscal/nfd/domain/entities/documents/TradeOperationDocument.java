/*
 * Document subclass kept in the shared document table under the discriminator
 * TradeOperationDocument, adding an operation type, a number and two Ofd strings.
 */
package com.mivano.neofiscal.nfd.domain.entities.documents;

import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Entity
@DiscriminatorValue("TradeOperationDocument")
@Data
@EqualsAndHashCode(callSuper = true)
public class TradeOperationDocument
        extends BaseDocument
{

    /**
     * Stored by constant name, like the other enum fields here.
     */
    @Enumerated(EnumType.STRING)
    private TradeOperationType type;

    private long number;

    private String ofdNumber;

    private String ofdQrCode;
}
