package com.braderen.app.report.impl.runtime;

import javax.xml.bind.ValidationEvent;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The unmarshalling run as the handlers see it: a stack of handlers and of element attributes.
 */
public interface UnmarshallingContext {

    /** makes the handler current; memento is passed to the parent's leaveChild when it is done */
    void pushContentHandler(UnmarshallingEventHandler handler, int memento);

    /** drops the current handler and tells its parent */
    void popContentHandler() throws SAXException;

    UnmarshallingEventHandler getCurrentHandler();

    /**
     * Called on entering an element; collectText tells whether the element's text goes to the
     * handler (simple content) or is dropped (white space between child elements).
     */
    void pushAttributes(Attributes atts, boolean collectText);

    void popAttributes();

    /** reports a problem to the unmarshaller's event handler; throws when it may not go on */
    void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException;
}
