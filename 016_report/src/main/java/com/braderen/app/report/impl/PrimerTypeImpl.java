/*
 * Maps a report primer, made of an optional title and a list of property entries, to and from XML.
 * The serialize methods write a Title element when the title is set, then one Property element per
 * list entry, and each entry supplies its own namespaces, attributes and body. The inner
 * Unmarshaller is driven by SAX callbacks and walks a numbered state machine that fills the same
 * two fields, creating a PropertyTypeImpl child for each Property. createRawValidator builds its
 * grammar once into a static field shared by all instances.
 */
package com.braderen.app.report.impl;

import com.braderen.app.report.PrimerType;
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

public class PrimerTypeImpl implements com.braderen.app.report.PrimerType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Holds the property entries in document order; serializeBody reads it by index and the
     * unmarshaller appends each child it creates, so it starts as an empty list rather than null.
     */
    protected ListImpl _Property = new ListImpl(new ArrayList());
    /**
     * Null means no Title element is written; the unmarshaller sets it from the Title text.
     */
    protected String _Title;
    public final static Class version = (JAXBVersion.class);

    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return (com.braderen.app.report.PrimerType.class);
    }

    /**
     * Returns the field itself, so anything added through the returned list is what serializeBody
     * later writes.
     */
    public List getProperty()
    {
        return _Property;
    }

    public String getTitle()
    {
        return _Title;
    }

    public void setTitle(String value)
    {
        _Title = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    /**
     * Writes the elements in the order the Unmarshaller reads them: Title first, then every
     * Property.
     */
    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        int i = 0;
        int len = _Property.size();
        // A null title skips the element entirely, which matches the parser treating Title as
        // optional.
        if(_Title != null)
        {
            context.startElement("", "Title");
            context.endNamespaceDecls();
            context.endAttributes();
            try
            {
                context.text(_Title, "Title");
            }
            catch(Exception e)
            {
                // A failure converting the title text goes to Util with this object and the
                // context instead of leaving the method here, and endElement still runs so the
                // element stays closed.
                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        // For each entry the child gives its namespace URIs before endNamespaceDecls and its
        // attributes before endAttributes, then its content; a list of 3 entries yields 3 Property
        // elements.
        for(; i != len; i++)
        {
            context.startElement("", "Property");
            // Each list entry is cast to JAXBObject, so an entry of any other type throws
            // ClassCastException here.
            context.childAsURIs((JAXBObject)_Property.get(i), "Property");
            context.endNamespaceDecls();
            context.childAsAttributes((JAXBObject)_Property.get(i), "Property");
            context.endAttributes();
            context.childAsBody((JAXBObject)_Property.get(i), "Property");
            context.endElement();
        }

    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
        int len = _Property.size();
        for(int i = 0; i != len; i++);
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
        int len = _Property.size();
        for(int i = 0; i != len; i++);
    }

    public Class getPrimaryInterface()
    {
        return (com.braderen.app.report.PrimerType.class);
    }

    /**
     * The grammar is built on the first call and kept in the static field, so later calls from any
     * instance only wrap it in a new REDocumentDeclaration.
     */
    public DocumentDeclaration createRawValidator()
    {
        if(schemaFragment == null)
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }

    private static com.sun.msv.grammar.Grammar schemaFragment;
    
    // State machine that rebuilds a PrimerTypeImpl from SAX events
    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {


        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-------");
        }

        /**
         * Lets a caller start parsing at a given state; the state is set after the public
         * constructor's super call has run.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        public Object owner()
        {
            return PrimerTypeImpl.this;
        }

        /**
         * States: 0 start, 1 inside Title awaiting text, 2 after the Title text, 3 expecting a
         * Property, 4 inside a Property expecting Name, 5 after the child inside a Property, 6
         * after a whole Property. The loop lets a state change and re-examine the same event.
         */
        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                case 0:
                    // The == test compares references, so the tag matches only when the parser
                    // passes the same String instances as these literals.
                    if(("Title" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, true);
                        state = 1;
                        return;
                    }
                    // An element other than Title here means Title is absent; moving to state 3
                    // and continuing retries this same element as a Property.
                    state = 3;
                    continue;

                case 3:
                    if(("Property" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return;
                    }
                    break;

                case 4:
                    if(("Name" == ___local) && ("" == ___uri))
                    {
                        // The Name element starts a PropertyTypeImpl child, and the created child
                        // is appended to _Property; spawnChildFromEnterElement receives 5, the
                        // state that handles the closing Property tag.
                        _Property.add(((com.braderen.app.report.impl.PropertyTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.PropertyTypeImpl.class)), 5, ___uri, ___local, ___qname, __atts))));
                        return;
                    }
                    break;

                // After one Property, another Property loops back to state 4; any other element
                // ends this object and control goes back to the parent handler.
                case 6:
                    if(("Property" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 4;
                        return;
                    }
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;
                }
                // Events that no case matches fall through to the superclass handler.
                super.enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                // Leaving an element before any Title means Title was skipped, so the event is
                // checked again in state 3.
                case 0:
                    state = 3;
                    continue;

                case 2:
                    if(("Title" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 3;
                        return;
                    }
                    break;

                case 5:
                    if(("Property" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 6;
                        return;
                    }
                    break;

                // In state 6 a closing tag belongs to the parent, so this object hands control
                // back to it.
                case 6:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;
                }
                super.leaveElement(___uri, ___local, ___qname);
                return;
            }
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                // Same step past the optional Title as in the element callbacks; in state 6 the
                // attribute is handed to the parent.
                case 0:
                    state = 3;
                    continue;

                case 6:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return;
                }
                super.enterAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            while(true)
            {
                switch(state)
                {
                case 0:
                    state = 3;
                    continue;

                case 6:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return;
                }
                super.leaveAttribute(___uri, ___local, ___qname);
                return;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try
            {
                while(true)
                {
                    switch(state)
                    {
                    // Text that comes before any Title also moves past the optional Title.
                    case 0:
                        state = 3;
                        continue;

                    case 1:
                        // Text in state 1 is the title value; moving to state 2 leaves the closing
                        // Title tag as the next event expected.
                        eatText1(value);
                        state = 2;
                        return;

                    case 6:
                        revertToParentFromText(value);
                        return;
                    }
                    // Text that arrives in any other state is dropped without error.
                    return;
                }
            }
            catch(RuntimeException e)
            {
                // A RuntimeException from the state handling is passed on together with the text
                // that caused it.
                handleUnexpectedTextException(value, e);
            }
            return;
        }

        /**
         * Stores the text unchanged as the title; any exception goes to
         * handleParseConversionException.
         */
        private void eatText1(String value)
            throws SAXException
        {
            try
            {
                _Title = value;
            }
            catch(Exception e)
            {
                handleParseConversionException(e);
            }
        }

    }

}
