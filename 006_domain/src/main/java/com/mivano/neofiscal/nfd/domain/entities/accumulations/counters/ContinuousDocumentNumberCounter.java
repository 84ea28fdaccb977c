package com.mivano.neofiscal.nfd.domain.entities.accumulations.counters;

import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

//Регистр сквозного номера документов
@Data
@EqualsAndHashCode(callSuper = true)
@Entity
@DiscriminatorValue("ContinuousDocumentNumberCounter")
public class ContinuousDocumentNumberCounter extends BaseCounter {
}
