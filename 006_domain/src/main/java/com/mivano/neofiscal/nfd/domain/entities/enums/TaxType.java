/*
 * Tax kinds; VAT is the only constant defined, with no data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum TaxType {
    VAT
}
