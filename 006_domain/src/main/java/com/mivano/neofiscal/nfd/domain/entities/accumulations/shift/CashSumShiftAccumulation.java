package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

//Регистр сменных накоплений наличной денежной суммы
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("CashSumShiftAccumulation")
public class CashSumShiftAccumulation extends BaseShiftAccumulation implements HasSum<CashSumShiftAccumulation> {
}
