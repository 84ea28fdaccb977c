/*
 * Persists an operator row in the operator table with a number, a name and a numeric password; int
 * fields that are never set hold 0.
 */
package com.mivano.neofiscal.nfd.domain.entities.programmable;

import com.mivano.neofiscal.nfd.domain.entities.BaseDataObject;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
@Entity
@Table(name = "operator")
public class Operator extends BaseDataObject {

    private int number;

    private String name;

    private int password;
}
