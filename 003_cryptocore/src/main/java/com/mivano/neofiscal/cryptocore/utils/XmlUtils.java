/*
 * Parses XML text into a namespace-aware DOM, writes a DOM back to text, and finds the XML-DSig
 * Signature element, so signing code can parse a document, locate its signature and serialize the
 * result. The methods share no state, but getSignatureElement only finds the element in a document
 * parsed with namespaces, as parseXml does.
 */
package com.mivano.neofiscal.cryptocore.utils;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xml.security.utils.Constants;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlUtils {
    /**
     * Разбор XML-строки в DOM (с пространствами имен, как требует XML-подпись)
     */
    public static Document parseXml(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness getElementsByTagNameNS would not match the Signature element
        // by its namespace URI.
        factory.setNamespaceAware(true);
        // Any input carrying a DOCTYPE declaration fails to parse with an exception instead of
        // being processed.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        factory.setXIncludeAware(false);
        // The string reaches the parser as its UTF-8 bytes.
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Сериализация DOM в строку без изменения содержимого (подпись остается верной)
     */
    public static String documentToString(Document document) throws Exception {
        // With no stylesheet the transformer copies the tree node for node.
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // This sets the encoding named in the output's XML declaration; the text itself is
        // collected as characters in the StringWriter.
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }

    /**
     * Элемент ds:Signature документа
     */
    public static Element getSignatureElement(Document document) throws Exception {
        // Only the first Signature in document order is returned; any later ones are ignored.
        NodeList nodes = document.getElementsByTagNameNS(Constants.SignatureSpecNS, Constants._TAG_SIGNATURE);
        if (nodes.getLength() == 0)
            throw new Exception("XML document has no Signature element.");
        return (Element) nodes.item(0);
    }
}
