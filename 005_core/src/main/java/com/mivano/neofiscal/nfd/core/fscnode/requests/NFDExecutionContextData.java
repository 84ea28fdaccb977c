package com.mivano.neofiscal.nfd.core.fscnode.requests;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NFDExecutionContextData complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="NFDExecutionContextData">
 *   <complexContent>
 *     <extension base="{}AbstractContextData">
 *       <sequence>
 *         <element name="Build" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="StartupDirectory" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NFDExecutionContextData", propOrder = {
    "build",
    "startupDirectory"
})
public class NFDExecutionContextData
    extends AbstractContextData
{

    // This extends AbstractContextData, so it can fill the ContextData element of
    // SendContextDataRequest. There it is written with an xsi:type naming this subclass, which
    // requires the class to be known to the JAXBContext.
    @XmlElement(name = "Build")
    protected String build;
    // Both elements are optional. The directory is held as a plain string with no path checks.
    @XmlElement(name = "StartupDirectory")
    protected String startupDirectory;

    /**
     * Gets the value of the build property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuild() {
        return build;
    }

    /**
     * Sets the value of the build property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuild(String value) {
        this.build = value;
    }

    /**
     * Gets the value of the startupDirectory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStartupDirectory() {
        return startupDirectory;
    }

    /**
     * Sets the value of the startupDirectory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStartupDirectory(String value) {
        this.startupDirectory = value;
    }

}
