/*
 * JPA entity mapping the kkm table to string columns, with Lombok generating getters, setters,
 * toString, equals and hashCode.
 */
package com.mivano.neofiscal.nfd.domain.entities;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Without callSuper, equality and hashing would ignore the fields inherited from BaseDataObject.
 */
@EqualsAndHashCode(callSuper = true)
@Entity
@Table(name = "kkm")
@Data
public class KKM extends BaseDataObject {

    private String clientAreaContext;

    private String cashDeskCode;

    private String taxPayer;

    private String bin;

    private String serialNumber;

    private String serialNumberType;

    private String rnm;

    private String address;

    private String shortAddress;

    private String taxation;

    private String department;

    private String hardwareFootprint;

    private String ofdType;

}
