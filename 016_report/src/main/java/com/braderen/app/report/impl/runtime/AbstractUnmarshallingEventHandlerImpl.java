/*
 * Base class for the per-object unmarshalling state machines. Each event method reports the event
 * as unexpected content unless a subclass overrides it, and the int state decides what a subclass
 * does next. Handlers nest through the context's stack. spawnChild pushes a child handler together
 * with a memento. The child later pops itself with a revertToParent method, which replays the
 * current event on the parent. The context then calls the parent's leaveChild with that memento.
 * Before handleText sees text in a list-typed state, text splits it into tokens.
 */
package com.braderen.app.report.impl.runtime;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.ParseConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Base of the generated state machines. An event the current state does not take is reported as
 * unexpected; a state may hand the event on to a child handler it spawns, or back to its parent.
 */
public abstract class AbstractUnmarshallingEventHandlerImpl implements UnmarshallingEventHandler {

    /**
     * Shared by every handler of one run; all stack pushes and pops and all error reports go
     * through it.
     */
    protected final UnmarshallingContext context;

    /** one character a state: 'L' for a state whose text is a white-space separated list */
    private final String stateTextTypes;

    /**
     * Read by text to decide on list handling; leaveChild sets it to the memento when a spawned
     * child finishes.
     */
    public int state;

    public AbstractUnmarshallingEventHandlerImpl(UnmarshallingContext context, String stateTextTypes) {
        this.context = context;
        this.stateTextTypes = stateTextTypes;
    }

    public void enterElement(String uri, String local, String qname, Attributes atts) throws SAXException {
        unexpected("element <" + qname + ">");
    }

    public void leaveElement(String uri, String local, String qname) throws SAXException {
        unexpected("end of element </" + qname + ">");
    }

    public void enterAttribute(String uri, String local, String qname) throws SAXException {
        unexpected("attribute " + qname);
    }

    public void leaveAttribute(String uri, String local, String qname) throws SAXException {
        unexpected("end of attribute " + qname);
    }

    public final void text(String text) throws SAXException {
        // A state past the end of stateTextTypes counts as non-list, so a short string just means
        // fewer list states. Example: with "-L", state 1 is a list state, so text "a b  c" reaches
        // handleText as "a", "b" and "c"; in state 0 or 2 it arrives whole.
        if (state < stateTextTypes.length() && stateTextTypes.charAt(state) == 'L') {
            // StringTokenizer's default delimiters are space, tab, newline, carriage return and
            // form feed, so text of only white space yields no tokens and handleText is not called
            // at all.
            java.util.StringTokenizer tokens = new java.util.StringTokenizer(text);
            while (tokens.hasMoreTokens())
                handleText(tokens.nextToken());
        } else {
            handleText(text);
        }
    }

    protected void handleText(String s) throws SAXException {
        unexpected("text \"" + s + "\"");
    }

    /**
     * The context calls this once a child spawned with memento m is popped, and the parent resumes
     * in state m.
     */
    public void leaveChild(int nextState) throws SAXException {
        this.state = nextState;
    }

    /** makes the handler current; this handler goes on in state memento when it is done */
    protected void spawnChild(UnmarshallingEventHandler child, int memento) {
        context.pushContentHandler(child, memento);
    }

    /** creates an object of the class, makes its handler current and returns the object */
    protected Object spawnChild(Class clazz, int memento) throws SAXException {
        UnmarshallableObject child;
        try {
            // clazz needs a public no-argument constructor and must implement
            // UnmarshallableObject; a failed construction is wrapped in a SAXException.
            child = (UnmarshallableObject) clazz.newInstance();
        } catch (InstantiationException e) {
            throw new SAXException(e);
        } catch (IllegalAccessException e) {
            throw new SAXException(e);
        }
        UnmarshallingEventHandler handler = child.createUnmarshaller(context);
        context.pushContentHandler(handler, memento);
        // Returns the object the new handler fills, which the caller stores as its property value.
        return handler.owner();
    }

    protected Object spawnChildFromEnterElement(Class clazz, int memento, String uri, String local,
            String qname, Attributes atts) throws SAXException {
        Object child = spawnChild(clazz, memento);
        // The child is already current, so it receives the same element start that made the parent
        // spawn it; the push must come before the replay.
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
        return child;
    }

    protected Object spawnChildFromLeaveElement(Class clazz, int memento, String uri, String local,
            String qname) throws SAXException {
        Object child = spawnChild(clazz, memento);
        // Same order as above: the new child handler gets the end tag that triggered its creation.
        context.getCurrentHandler().leaveElement(uri, local, qname);
        return child;
    }

    protected void revertToParentFromEnterElement(String uri, String local, String qname, Attributes atts)
            throws SAXException {
        // Popping first makes getCurrentHandler return the parent. The pop also calls the parent's
        // leaveChild with the memento, so the parent is already in its after-child state when the
        // replayed event arrives.
        context.popContentHandler();
        context.getCurrentHandler().enterElement(uri, local, qname, atts);
    }

    protected void revertToParentFromLeaveElement(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveElement(uri, local, qname);
    }

    protected void revertToParentFromEnterAttribute(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().enterAttribute(uri, local, qname);
    }

    protected void revertToParentFromLeaveAttribute(String uri, String local, String qname) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().leaveAttribute(uri, local, qname);
    }

    protected void revertToParentFromText(String value) throws SAXException {
        context.popContentHandler();
        context.getCurrentHandler().text(value);
    }

    /** a value that could not be converted while the text was eaten */
    protected static void handleUnexpectedTextException(String text, RuntimeException e) throws SAXException {
        // The runtime exception is kept as the cause, so the original conversion error stays
        // reachable through getException.
        throw new SAXException("unexpected text \"" + text + "\"", e);
    }

    protected void handleParseConversionException(Exception e) throws SAXException {
        // Runtime exceptions are rethrown unchanged. Only checked conversion failures become a
        // recoverable ERROR event, and the run goes on if the event handler returns true.
        if (e instanceof RuntimeException)
            throw (RuntimeException) e;
        context.handleEvent(new ParseConversionEventImpl(ValidationEvent.ERROR, e.getMessage(), null, e), true);
    }

    private void unexpected(String what) throws SAXException {
        // canRecover is false, so the context throws after reporting, whatever the event handler
        // answers.
        context.handleEvent(new ValidationEventImpl(ValidationEvent.ERROR,
                "unexpected " + what + " in " + owner().getClass().getName(), null), false);
    }
}
