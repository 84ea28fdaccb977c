package com.mivano.neofiscal.nfd.domain.entities.accumulations.counters;

import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

//Регистр номера смены
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("ShiftNumberCounter")
public class ShiftNumberCounter extends BaseCounter {
}
