/*
 * Carries five text facts about the running application for XML output under the type name
 * ApplicationInfo.
 */
package com.mivano.neofiscal.nfd.facade.views;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB read and write the five fields directly, so the getters and setters
 * below are not what JAXB uses.
 */
@XmlType(name = "ApplicationInfo")
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationInfoView {
    private String title;
    private String product;
    private String vendor;
    private String version;
    private String revision;

    /**
     * JAXB needs this no-argument constructor to create the object when reading XML.
     */
    public ApplicationInfoView() {
    }

    /**
     * Sets all five in one call; any argument may be null, and JAXB leaves out a null field's
     * element when writing.
     */
    public ApplicationInfoView(String title, String product, String vendor, String version, String revision) {
        this.title = title;
        this.product = product;
        this.vendor = vendor;
        this.version = version;
        this.revision = revision;
    }

    public String getTitle() {
        return title;
    }

    public String getProduct() {
        return product;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersion() {
        return version;
    }

    public String getRevision() {
        return revision;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }
}
