package com.mivano.neofiscal.nfd.domain.entities.accumulations.shift;

import com.mivano.neofiscal.nfd.domain.entities.accumulations.HasSum;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

//Регистр сменных накоплений выручки
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("RevenueShiftAccumulation")
public class RevenueShiftAccumulation extends BaseShiftAccumulation implements HasSum<RevenueShiftAccumulation> {
}
