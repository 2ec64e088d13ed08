/*
 * Holds a report probe made of an optional title string and a list of property children, and
 * converts it to and from XML. serializeBody writes a Title element, if set, followed by one
 * Property element per list entry, delegating each entry's namespaces, attributes and content to
 * the entry itself. The nested Unmarshaller rebuilds the same fields from SAX events with an
 * integer state machine, spawning a PropertyTypeImpl for each Property. createRawValidator builds
 * a schema grammar once and shares it across all instances.
 */
package com.braderen.app.report.impl;

import com.braderen.app.report.ProbeType;
import com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl;
import com.braderen.app.report.impl.runtime.UnmarshallableObject;
import com.braderen.app.report.impl.runtime.UnmarshallingContext;
import com.braderen.app.report.impl.runtime.UnmarshallingEventHandler;
import com.braderen.app.report.impl.runtime.Util;
import com.braderen.app.report.impl.runtime.ValidatableObject;
import com.braderen.app.report.impl.runtime.XMLSerializable;
import com.braderen.app.report.impl.runtime.XMLSerializer;
import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;
import com.sun.xml.bind.validator.SchemaDeserializer;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProbeTypeImpl implements ProbeType, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject {
    /**
     * Returned as-is by getProperty, so any change a caller makes to that list appears in later
     * serialization, and unmarshalling appends into it.
     */
    protected ListImpl _Property = new ListImpl(new ArrayList());
    protected String _Title;
    public static final Class version = JAXBVersion.class;
    /**
     * Static and filled lazily by createRawValidator, so the deserialization runs at most once per
     * class load unless it yields null.
     */
    private static Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS() {
        return ProbeType.class;
    }

    public List getProperty() {
        return _Property;
    }

    public String getTitle() {
        return _Title;
    }

    public void setTitle(String value) {
        _Title = ((String) value);
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context) {
        return new ProbeTypeImpl.Unmarshaller(context);
    }

    /**
     * Emission order matters: startElement, namespace declarations, endNamespaceDecls, attributes,
     * endAttributes, body, endElement; the serializer expects each phase closed before the next
     * begins.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Property.size();
        if (_Title!= null) {
            context.startElement("", "Title");
            context.endNamespaceDecls();
            context.endAttributes();
            try {
                context.text(_Title, "Title");
            } catch (Exception e) {
                // A title that fails conversion is reported through Util rather than thrown, and
                // the element is still closed on the next line.
                Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // An empty list skips the loop and writes no Property elements. With two entries, entries
        // 0 and 1 each get one full Property element.
        while (idx!= len) {
            context.startElement("", "Property");
            // idx2 and idx3 are throwaway copies, so the URI and attribute passes read the same
            // entry as the body pass; only the childAsBody call advances idx.
            int idx2 = idx;
            // Each entry is cast to JAXBObject, so a foreign object added through getProperty
            // causes a ClassCastException here.
            context.childAsURIs(((JAXBObject) _Property.get(idx2++)), "Property");
            context.endNamespaceDecls();
            int idx3 = idx;
            context.childAsAttributes(((JAXBObject) _Property.get(idx3++)), "Property");
            context.endAttributes();
            context.childAsBody(((JAXBObject) _Property.get(idx ++)), "Property");
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Property.size();
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int idx = 0;
        int len = _Property.size();
    }

    public Class getPrimaryInterface() {
        return ProbeType.class;
    }

    public DocumentDeclaration createRawValidator() {
        // The null check makes later calls reuse the grammar; each call still wraps it in a new
        // REDocumentDeclaration.
        if (schemaFragment == null) {
            schemaFragment = SchemaDeserializer.deserialize("");
        }
        return new REDocumentDeclaration(schemaFragment);
    }

    // Element names arrive interned, so the state machine compares them by identity.
    public class Unmarshaller
        extends AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context) {
            super((context), "-------");
        }

        /**
         * Calls the plain constructor first, then overwrites the state it set, so parsing resumes
         * at startState.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState) {
            this(context);
            state = startState;
        }

        public Object owner() {
            return ProbeTypeImpl.this;
        }

        /**
         * States: 0 before Title, 1 inside Title awaiting text, 2 after Title text, 3 expecting a
         * Property, 4 inside Property awaiting Name, 5 after the child returns, 6 after a
         * Property.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        if (("Title" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return ;
                        }
                        // Title is optional: any other element moves to state 3 and the loop
                        // re-tests the same event there.
                        state = 3;
                        continue;
                    case  3:
                        if (("Property" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        // In state 3 only Property is accepted; anything else falls through to the
                        // base handler.
                        break;
                    case  4:
                        if (("Name" == ___local)&&("" == ___uri)) {
                            // The child handler takes over from the Name element onward and hands
                            // control back in state 5, where the closing Property tag is expected.
                            _Property.add(((PropertyTypeImpl) spawnChildFromEnterElement((com.braderen.app.report.impl.PropertyTypeImpl.class), 5, ___uri, ___local, ___qname, __atts)));
                            return ;
                        }
                        break;
                    case  6:
                        if (("Property" == ___local)&&("" == ___uri)) {
                            context.pushAttributes(__atts, false);
                            state = 4;
                            return ;
                        }
                        // Once in state 6, any element other than another Property belongs to the
                        // enclosing content, so control returns to the parent handler with this
                        // event.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return ;
                    default:
                        break;
                }
                // Every event not matched above reaches the base class.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return ;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        // Closing the element before any Title was seen takes the same shortcut to
                        // state 3 as in enterElement.
                        state = 3;
                        continue;
                    // Popping here pairs with the push done on entering Title, keeping the
                    // context's attribute stack balanced.
                    case  2:
                        if (("Title" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 3;
                            return ;
                        }
                        break;
                    // Pops the attributes pushed when this Property opened, then state 6 allows a
                    // further Property or the end.
                    case  5:
                        if (("Property" == ___local)&&("" == ___uri)) {
                            context.popAttributes();
                            state = 6;
                            return ;
                        }
                        break;
                    case  6:
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return ;
                    default:
                        break;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return ;
            }
        }

        /**
         * Attributes are only handled for the state 0 shortcut and the state 6 hand-back; all
         * others go to the base class.
         */
        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        state = 3;
                        continue;
                    case  6:
                        revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.enterAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while (true) {
                switch (state) {
                    case  0:
                        state = 3;
                        continue;
                    case  6:
                        revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                        return ;
                    default:
                        super.leaveAttribute(___uri, ___local, ___qname);
                        return ;
                }
            }
        }

        /**
         * Text in states other than 0, 1 and 6 is dropped by the default branch rather than
         * raised.
         */
        public void handleText(String value)
            throws SAXException
        {
            try {
                while (true) {
                    switch (state) {
                        case  0:
                            state = 3;
                            continue;
                        case  1:
                            // Text in state 1 becomes the title, and state 2 then expects the
                            // closing Title tag.
                            eatText1(value);
                            state = 2;
                            return ;
                        case  6:
                            revertToParentFromText(value);
                            return ;
                        default:
                            return ;
                    }
                }
            } catch (RuntimeException e) {
                // Runtime errors while handling text are routed to the context's unexpected-text
                // handler with the offending value.
                handleUnexpectedTextException(value, e);
            }
        }

        /**
         * Assigns the raw text as the title without conversion; any exception is passed to
         * handleParseConversionException instead of propagating.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try {
                _Title = ((String) value);
            } catch (Exception e) {
                handleParseConversionException(e);
            }
        }

    }

}
