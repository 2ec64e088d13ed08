package com.braderen.app.report.impl.runtime;

import org.xml.sax.SAXException;

/**
 * A generated object that writes itself out: its body (child elements and text), its attributes
 * and the namespace URIs it uses.
 */
public interface XMLSerializable {

    void serializeBody(XMLSerializer context) throws SAXException;

    void serializeAttributes(XMLSerializer context) throws SAXException;

    void serializeURIs(XMLSerializer context) throws SAXException;
}
