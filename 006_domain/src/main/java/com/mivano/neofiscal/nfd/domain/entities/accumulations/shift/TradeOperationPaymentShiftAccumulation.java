/*
 * Shift register per PaymentType and TradeOperationType, holding a count and an inherited sum
 * through the PaymentAccumulation defaults.
 */
package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.PaymentAccumulation;
import com.mivano.neofiscal.nfd.domain.entities.enums.PaymentType;
import com.mivano.neofiscal.nfd.domain.entities.enums.TradeOperationType;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

//Класс регистров сменных накоплений методов оплат
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("TradeOperationPaymentShiftAccumulation")
public class TradeOperationPaymentShiftAccumulation extends BaseShiftAccumulation implements PaymentAccumulation<TradeOperationPaymentShiftAccumulation> {

    /**
     * Lombok turns this field into getType and setType, which satisfy PaymentAccumulation; the
     * enum is stored by name.
     */
    @Enumerated(EnumType.STRING)
    private PaymentType Type;

    @Enumerated(EnumType.STRING)
    private TradeOperationType tradeOperationType;

    /**
     * Starts at 0; addCount(3) then subtractCount(1) leaves 2, with no check against going
     * negative.
     */
    private long count;
}
