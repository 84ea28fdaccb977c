/*
 * Carries a command's outcome as a numeric code, a message and an arbitrary result object. The
 * public no-argument constructor and setters let JAXB create and fill it, and XmlType names its
 * schema type CommandResult.
 */
package com.mivano.neofiscal.nfd.emulator.entities;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CommandResult")
public class CommandResult {
    private int code;
    private String message;
    private Object resultObject;

    public CommandResult() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getResultObject() {
        return resultObject;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultObject(Object resultObject) {
        this.resultObject = resultObject;
    }
}
