/*
 * Holds the customer email, phone and BIN for ExtensionOptionsHandler, stored as given without
 * trimming or validation, since the handler performs the checks.
 */
package com.mivano.neofiscal.nfd.core.handlers.tradeoperation;

public class ExtensionOptionsHandlerParameters {
    private final String customerEmail;
    private final String customerPhone;
    private final String customerBIN;

    public ExtensionOptionsHandlerParameters(String customerEmail, String customerPhone, String customerBIN) {
        this.customerEmail = customerEmail;
        this.customerPhone = customerPhone;
        this.customerBIN = customerBIN;
    }

    public String getCustomerEmail() {
        return this.customerEmail;
    }

    public String getCustomerPhone() {
        return this.customerPhone;
    }

    public String getCustomerBIN() {
        return this.customerBIN;
    }
}
