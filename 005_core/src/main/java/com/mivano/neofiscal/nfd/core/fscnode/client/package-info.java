/**
 * Makes NeoFiscal the default XML namespace for this package's JAXB-mapped classes, and their
 * child elements are namespace-qualified.
 */
@XmlSchema(namespace = "NeoFiscal", elementFormDefault = XmlNsForm.QUALIFIED)
package com.mivano.neofiscal.nfd.core.fscnode.client;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
