package com.braderen.app.report.impl.runtime;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The state machine that fills one object; the context hands it the events of its part of the
 * document.
 */
public interface UnmarshallingEventHandler {

    /** the object this handler fills */
    Object owner();

    void enterElement(String uri, String local, String qname, Attributes atts) throws SAXException;

    void leaveElement(String uri, String local, String qname) throws SAXException;

    void text(String s) throws SAXException;

    void enterAttribute(String uri, String local, String qname) throws SAXException;

    void leaveAttribute(String uri, String local, String qname) throws SAXException;

    /** called when the child handler spawned with this memento is done */
    void leaveChild(int nextState) throws SAXException;
}
