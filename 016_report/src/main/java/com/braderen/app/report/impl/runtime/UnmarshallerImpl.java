/*
 * Unmarshaller for the package. Each call builds a fresh SAXUnmarshallerHandlerImpl with the
 * grammar and the current event handler, feeds it a document, and returns the root object it
 * built. XMLReader input is parsed directly; a DOM node is replayed as SAX events through an
 * identity transformer.
 */
package com.braderen.app.report.impl.runtime;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.helpers.AbstractUnmarshallerImpl;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Reads a document of the package into its generated objects.
 */
public class UnmarshallerImpl extends AbstractUnmarshallerImpl {

    private final GrammarInfo grammarInfo;

    public UnmarshallerImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    protected Object unmarshal(XMLReader reader, InputSource source) throws JAXBException {
        // A new handler for each call, so the stacks and result of one document never carry into
        // the next.
        SAXUnmarshallerHandlerImpl handler = new SAXUnmarshallerHandlerImpl(grammarInfo, getEventHandler());
        reader.setContentHandler(handler);
        try {
            reader.parse(source);
        } catch (java.io.IOException e) {
            throw new UnmarshalException(e);
        } catch (SAXException e) {
            // Lets the base class turn the SAX failure into an UnmarshalException.
            throw createUnmarshalException(e);
        }
        return handler.getResult();
    }

    public Object unmarshal(Node node) throws JAXBException {
        SAXUnmarshallerHandlerImpl handler = new SAXUnmarshallerHandlerImpl(grammarInfo, getEventHandler());
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new SAXResult(handler));
        } catch (TransformerException e) {
            throw new UnmarshalException(e);
        }
        // Null if the node produced no element events.
        return handler.getResult();
    }

    public UnmarshallerHandler getUnmarshallerHandler() {
        try {
            return new SAXUnmarshallerHandlerImpl(grammarInfo, getEventHandler());
        } catch (JAXBException e) {
            // getEventHandler is declared to throw JAXBException but this method cannot, so the
            // exception becomes an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
