/*
 * Validates an object tree by serializing it into a SAX DefaultHandler that ignores every event,
 * so only the errors XMLSerializer reports, such as missing values and print conversion failures,
 * count. Each reported event marks the tree invalid and is passed on to the configured event
 * handler, whose answer decides whether the walk continues.
 */
package com.braderen.app.report.impl.runtime;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.Validator;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks an object tree of the package by walking it as the marshaller does: each property the
 * content needs and that is not set is reported to the event handler.
 */
public class ValidatorImpl implements Validator {

    /**
     * Never null, because setEventHandler(null) restores the default handler.
     */
    private ValidationEventHandler eventHandler = new DefaultValidationEventHandler();

    public void setEventHandler(ValidationEventHandler handler) {
        eventHandler = handler == null ? new DefaultValidationEventHandler() : handler;
    }

    public ValidationEventHandler getEventHandler() {
        return eventHandler;
    }

    public boolean validate(Object subrootObj) throws JAXBException {
        if (!(subrootObj instanceof XMLSerializable))
            throw new IllegalArgumentException("not an object of the bound package: " + subrootObj);
        // A one-element array, so the anonymous handler can change the flag.
        final boolean[] valid = { true };
        ValidationEventHandler counting = new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                valid[0] = false;
                return eventHandler.handleEvent(event);
            }
        };
        try {
            ((XMLSerializable) subrootObj).serializeBody(new XMLSerializer(new DefaultHandler(), counting));
        } catch (SAXException e) {
            // A SAXException means either the event handler stopped the walk or serialization
            // failed; in both cases the tree counts as invalid.
            return false;
        }
        // True only when the walk finished and no event was reported.
        return valid[0];
    }

    public boolean validateRoot(Object rootObj) throws JAXBException {
        // A root gets no extra check; it is validated like any subtree.
        return validate(rootObj);
    }

    public void setProperty(String name, Object value) throws PropertyException {
        throw new PropertyException(name, value);
    }

    public Object getProperty(String name) throws PropertyException {
        throw new PropertyException(name);
    }
}
