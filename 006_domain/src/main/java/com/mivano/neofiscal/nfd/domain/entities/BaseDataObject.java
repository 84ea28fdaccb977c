/*
 * Mapped superclass that gives each extending entity an int primary key generated by the database
 * through an identity column.
 */
package com.mivano.neofiscal.nfd.domain.entities;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Data;

@MappedSuperclass
@Data
public abstract class BaseDataObject {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

}
