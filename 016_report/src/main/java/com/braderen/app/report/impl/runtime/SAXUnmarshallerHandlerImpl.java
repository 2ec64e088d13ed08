/*
 * Drives the unmarshalling of one document from its SAX events. For the first element it creates
 * the root object chosen by the grammar and pushes that object's handler. After that, every
 * element start and end goes to the top handler of a stack, which handlers grow with
 * pushContentHandler and shrink with popContentHandler. A parallel memento list records the state
 * each parent resumes in. Character data is buffered only while the top pushAttributes flag is
 * true, and is handed over as one string just before the next element start or end.
 */
package com.braderen.app.report.impl.runtime;

import java.util.ArrayList;

import javax.xml.bind.UnmarshalException;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns the SAX events of a document into calls on the generated handlers. The root tag picks
 * the object to create through the grammar; text is passed on only inside elements entered with
 * collectText, as one string.
 */
public class SAXUnmarshallerHandlerImpl extends DefaultHandler implements UnmarshallingContext, UnmarshallerHandler {

    private final GrammarInfo grammarInfo;

    private final ValidationEventHandler eventHandler;

    /** handlers, and the memento each was spawned with */
    private final ArrayList handlers = new ArrayList();

    /**
     * Always the same length as handlers; entry i is the memento that handlers entry i was pushed
     * with.
     */
    private final ArrayList mementos = new ArrayList();

    /** one Boolean a pushed element: does it collect text */
    private final ArrayList collectText = new ArrayList();

    /**
     * Text gathered since the last element boundary; flushText empties it.
     */
    private final StringBuffer text = new StringBuffer();

    /**
     * Set once, when the first element is seen.
     */
    private Object result;

    /**
     * Given by the parser; used only for the position of the unknown-root error.
     */
    private Locator locator;

    public SAXUnmarshallerHandlerImpl(GrammarInfo grammarInfo, ValidationEventHandler eventHandler) {
        this.grammarInfo = grammarInfo;
        this.eventHandler = eventHandler;
    }

    /** the object of the root element, once the document is read */
    public Object getResult() {
        return result;
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public void startElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        // the generated handlers compare names with ==
        uri = uri.intern();
        local = local.intern();
        // Text ahead of this tag belongs to the element that is still open, so it goes to the
        // current handler before the new element does.
        flushText();
        // An empty stack means this is the root element.
        if (handlers.isEmpty()) {
            Class root = grammarInfo.getRootElement(uri, local);
            // A root tag with no implementation class is treated like an unknown root.
            Class impl = root == null ? null : grammarInfo.getDefaultImplementation(root);
            if (impl == null) {
                // canRecover is false, so handleEvent throws whatever the event handler answers.
                handleEvent(new ValidationEventImpl(ValidationEvent.FATAL_ERROR,
                        "unexpected root element <" + qname + ">", new ValidationEventLocatorImpl(locator)), false);
                return;
            }
            UnmarshallableObject obj;
            try {
                obj = (UnmarshallableObject) impl.newInstance();
            } catch (Exception e) {
                throw new SAXException(e);
            }
            result = obj;
            // Memento 0 is never read, because popping the last handler does not call leaveChild.
            pushContentHandler(obj.createUnmarshaller(this), 0);
        }
        // The root's own start tag goes to the new handler, like every later tag.
        getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    public void endElement(String uri, String local, String qname) throws SAXException {
        uri = uri.intern();
        local = local.intern();
        flushText();
        getCurrentHandler().leaveElement(uri, local, qname);
    }

    public void characters(char[] ch, int start, int length) {
        // With no pushed flag, for example before the root handler calls pushAttributes, text is
        // dropped.
        if (!collectText.isEmpty() && ((Boolean) collectText.get(collectText.size() - 1)).booleanValue())
            text.append(ch, start, length);
    }

    private void flushText() throws SAXException {
        if (text.length() > 0) {
            String s = text.toString();
            text.setLength(0);
            // Example: characters "ab", then "c", then endElement give a single text("abc") call.
            getCurrentHandler().text(s);
        }
    }

    public void pushContentHandler(UnmarshallingEventHandler handler, int memento) {
        handlers.add(handler);
        mementos.add(Integer.valueOf(memento));
    }

    public void popContentHandler() throws SAXException {
        int last = handlers.size() - 1;
        handlers.remove(last);
        int memento = ((Integer) mementos.remove(last)).intValue();
        // Popping the root handler (last == 0) leaves no parent to tell.
        if (last > 0)
            getCurrentHandler().leaveChild(memento);
    }

    public UnmarshallingEventHandler getCurrentHandler() {
        return (UnmarshallingEventHandler) handlers.get(handlers.size() - 1);
    }

    public void pushAttributes(Attributes atts, boolean collect) {
        collectText.add(Boolean.valueOf(collect));
    }

    public void popAttributes() {
        collectText.remove(collectText.size() - 1);
    }

    public void handleEvent(ValidationEvent event, boolean canRecover) throws SAXException {
        // With no event handler, every event stops the run. With one, a recoverable event
        // continues only when the handler returns true.
        boolean goOn = eventHandler != null && eventHandler.handleEvent(event);
        if (!canRecover || !goOn)
            throw new SAXException(new UnmarshalException(event.getMessage(), event.getLinkedException()));
    }
}
