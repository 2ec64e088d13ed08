/*
 * Marshals a generated object to a JAXP Result. A SAXResult receives the SAX events directly; any
 * other Result receives them through an identity TransformerHandler that serializes them. The
 * object's serializeBody drives an XMLSerializer, which turns its calls into SAX events between
 * startDocument and endDocument.
 */
package com.braderen.app.report.impl.runtime;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;

import javax.xml.bind.helpers.AbstractMarshallerImpl;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Writes an element object of the package (one whose serializeBody writes its own tag) as a
 * document. Stream and writer results go through an identity transformer that takes the
 * encoding and formatted-output properties.
 */
public class MarshallerImpl extends AbstractMarshallerImpl {

    public void marshal(Object obj, Result result) throws JAXBException {
        // Objects that are not XMLSerializable are refused before any output starts.
        if (!(obj instanceof XMLSerializable))
            throw new MarshalException("not an object of the bound package: " + obj);
        ContentHandler handler;
        if (result instanceof SAXResult) {
            handler = ((SAXResult) result).getHandler();
        } else {
            try {
                TransformerHandler th = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
                th.getTransformer().setOutputProperty(OutputKeys.ENCODING, getEncoding());
                if (isFormattedOutput()) {
                    th.getTransformer().setOutputProperty(OutputKeys.INDENT, "yes");
                    // The key is namespace-qualified, so a transformer that does not know it
                    // ignores it instead of failing.
                    th.getTransformer().setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
                }
                th.setResult(result);
                handler = th;
            } catch (TransformerConfigurationException e) {
                throw new MarshalException(e);
            }
        }
        try {
            handler.startDocument();
            ((XMLSerializable) obj).serializeBody(new XMLSerializer(handler, getEventHandler()));
            handler.endDocument();
        } catch (SAXException e) {
            // When the event handler stops the run, XMLSerializer.reportError wraps a
            // MarshalException in a SAXException; unwrapping it here hands the caller that
            // MarshalException itself. Any other SAX failure is wrapped anew.
            if (e.getException() instanceof JAXBException)
                throw (JAXBException) e.getException();
            throw new MarshalException(e);
        }
    }
}
