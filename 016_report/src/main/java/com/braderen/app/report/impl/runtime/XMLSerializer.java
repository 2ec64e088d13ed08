package com.braderen.app.report.impl.runtime;

import java.util.ArrayList;

import javax.xml.bind.MarshalException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.helpers.ValidationEventImpl;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

import com.sun.xml.bind.JAXBObject;

/**
 * Receives the calls of the generated serialize methods and sends them on as SAX events. An
 * element is opened in three steps (startElement, endNamespaceDecls, endAttributes) so that its
 * children can add namespace declarations and attributes first.
 */
public class XMLSerializer {

    private final ContentHandler handler;

    private final ValidationEventHandler eventHandler;

    /** names of the open elements: uri, local name */
    private final ArrayList elements = new ArrayList();

    private final AttributesImpl attributes = new AttributesImpl();

    public XMLSerializer(ContentHandler handler, ValidationEventHandler eventHandler) {
        this.handler = handler;
        this.eventHandler = eventHandler;
    }

    public void startElement(String uri, String local) throws SAXException {
        elements.add(new String[] { uri, local });
        attributes.clear();
    }

    public void endNamespaceDecls() throws SAXException {
    }

    public void endAttributes() throws SAXException {
        String[] name = (String[]) elements.get(elements.size() - 1);
        handler.startElement(name[0], name[1], name[1], attributes);
    }

    public void endElement() throws SAXException {
        String[] name = (String[]) elements.remove(elements.size() - 1);
        handler.endElement(name[0], name[1], name[1]);
    }

    /** the text of a property; a null value is a missing property */
    public void text(String value, String fieldName) throws SAXException {
        if (value == null) {
            reportMissingObjectError(fieldName);
            return;
        }
        handler.characters(value.toCharArray(), 0, value.length());
    }

    public void childAsBody(JAXBObject o, String fieldName) throws SAXException {
        if (o == null) {
            reportMissingObjectError(fieldName);
            return;
        }
        ((XMLSerializable) o).serializeBody(this);
    }

    public void childAsAttributes(JAXBObject o, String fieldName) throws SAXException {
        if (o != null)
            ((XMLSerializable) o).serializeAttributes(this);
    }

    public void childAsURIs(JAXBObject o, String fieldName) throws SAXException {
        if (o != null)
            ((XMLSerializable) o).serializeURIs(this);
    }

    /** hands the event to the event handler; stops the run when the handler says so */
    public void reportError(ValidationEvent event) throws SAXException {
        if (eventHandler == null || !eventHandler.handleEvent(event))
            throw new SAXException(new MarshalException(event.getMessage(), event.getLinkedException()));
    }

    private void reportMissingObjectError(String fieldName) throws SAXException {
        reportError(new ValidationEventImpl(ValidationEvent.ERROR, "missing value of " + fieldName, null));
    }
}
