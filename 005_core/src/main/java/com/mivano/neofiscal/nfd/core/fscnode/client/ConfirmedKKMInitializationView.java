/*
 * Single-flag JAXB type carrying the boolean Result of a confirmed KKM initialization.
 */
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConfirmedKKMInitializationView", propOrder = {
    "result"
})
public class ConfirmedKKMInitializationView {

    // Primitive boolean: a missing Result element reads as false, the same as an explicit false.
    @XmlElement(name = "Result")
    protected boolean result;

    public boolean isResult() {
        return result;
    }
    public void setResult(boolean value) {
        this.result = value;
    }
}
