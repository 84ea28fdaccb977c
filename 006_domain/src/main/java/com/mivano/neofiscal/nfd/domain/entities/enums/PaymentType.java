/*
 * Payment methods: cash, card or mobile, with no attached data.
 */
package com.mivano.neofiscal.nfd.domain.entities.enums;

public enum PaymentType {
    CASH, CARD, MOBILE;
}
