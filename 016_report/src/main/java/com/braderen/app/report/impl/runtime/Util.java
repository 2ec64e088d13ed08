package com.braderen.app.report.impl.runtime;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.PrintConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.SAXException;

/**
 * Helpers the generated serialize methods call.
 */
public class Util {

    /** a property value that could not be printed: reported as a print conversion error */
    public static void handlePrintConversionException(Object caller, Exception e, XMLSerializer serializer)
            throws SAXException {
        if (e instanceof SAXException)
            throw (SAXException) e;
        String message = e.getMessage();
        if (message == null)
            message = e.toString();
        serializer.reportError(new PrintConversionEventImpl(ValidationEvent.ERROR, message,
                new ValidationEventLocatorImpl(caller), e));
    }
}
