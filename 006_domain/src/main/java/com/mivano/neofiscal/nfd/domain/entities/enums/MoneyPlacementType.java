/*
 * Cash movement kinds: a deposit or a withdrawal, with no data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum MoneyPlacementType {
    DEPOSIT, WITHDRAWAL
}
