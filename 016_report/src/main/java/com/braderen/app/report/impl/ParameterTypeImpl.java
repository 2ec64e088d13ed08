/*
 * Holds one name with an optional value and unit, and converts it to and from the child elements
 * Name, Value and Unit, which have no attributes or namespace. serializeBody writes the fields
 * out. The nested Unmarshaller sets the same fields from SAX events, using one pair of states per
 * child, and hands back to its parent handler any event it does not own. createRawValidator
 * supplies a grammar for validation that is built once and kept in a static field shared by all
 * instances.
 */
package com.braderen.app.report.impl;

import com.braderen.app.report.impl.runtime.UnmarshallableObject;
import com.braderen.app.report.impl.runtime.UnmarshallingContext;
import com.braderen.app.report.impl.runtime.UnmarshallingEventHandler;
import com.braderen.app.report.impl.runtime.ValidatableObject;
import com.braderen.app.report.impl.runtime.XMLSerializable;
import com.braderen.app.report.impl.runtime.XMLSerializer;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.msv.verifier.regexp.REDocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.util.ListImpl;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * getPrimaryInterface reports the ParameterType interface as this object's type.
 */
public class ParameterTypeImpl
implements com.braderen.app.report.ParameterType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * These stay null until set or read. Name is always written, but Value and Unit only when
     * non-null, so null marks an absent optional element.
     */
    protected String _Name;
    protected String _Value;
    protected String _Unit;
    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return (com.braderen.app.report.ParameterType.class);
    }

    public String getName()
    {
        return _Name;
    }

    public void setName(String value)
    {
        _Name = value;
    }

    public String getValue()
    {
        return _Value;
    }

    public void setValue(String value)
    {
        _Value = value;
    }

    public String getUnit()
    {
        return _Unit;
    }

    public void setUnit(String value)
    {
        _Unit = value;
    }

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Name is written first and unconditionally. A conversion failure goes to
        // Util.handlePrintConversionException, and the element is still closed afterwards, which
        // keeps start and end tags balanced.
        context.startElement("", "Name");
        context.endNamespaceDecls();
        context.endAttributes();
        try
        {
            context.text(_Name, "Name");
        }
        catch(Exception e)
        {
            com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
        }
        context.endElement();
        // For example, value "1.5" with a null unit gives a Name element, then a Value element
        // holding 1.5, and no Unit element.
        if (_Value != null)
        {
            context.startElement("", "Value");
            context.endNamespaceDecls();
            context.endAttributes();
            try
            {
                context.text(_Value, "Value");
            }
            catch(Exception e)
            {
                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
        if (_Unit != null)
        {
            context.startElement("", "Unit");
            context.endNamespaceDecls();
            context.endAttributes();
            try
            {
                context.text(_Unit, "Unit");
            }
            catch(Exception e)
            {
                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
            }
            context.endElement();
        }
    }

    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface()
    {
        return (com.braderen.app.report.ParameterType.class);
    }

    public DocumentDeclaration createRawValidator()
    {
        // The grammar is built on the first call and reused on every later one, and each call
        // returns a new declaration over that shared grammar.
        if(schemaFragment == null)
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills a ParameterTypeImpl from SAX events: state 0 takes any child element in any
    // order; each child has a state inside its element and one after its text or content.
    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "-------");
        }

        /**
         * Lets the caller start the machine in a chosen state rather than 0.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        public Object owner()
        {
            return ParameterTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch(state)
            {
            // Between children, any of Name, Value or Unit may start, in any order and any number
            // of times, and a repeated child overwrites the earlier value. Any other element
            // belongs to the enclosing element, so the same event is reverted to the parent.
            case 0:
                // The names are compared with ==, which matches only the very String instances of
                // these literals, so the names passed in must be interned.
                if(("Name" == ___local) && ("" == ___uri))
                {
                    context.pushAttributes(__atts, true);
                    state = 1;
                    return;
                }
                if(("Value" == ___local) && ("" == ___uri))
                {
                    context.pushAttributes(__atts, true);
                    state = 3;
                    return;
                }
                if(("Unit" == ___local) && ("" == ___uri))
                {
                    context.pushAttributes(__atts, true);
                    state = 5;
                    return;
                }
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state)
            {
            case 0:
                // An end tag seen between children closes the enclosing element, which is the
                // parent's to handle.
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;

            // No text came before the end tag. The case falls through into case 2 so that the
            // closing check is shared, and an empty Name element goes 0 to 1 and back to 0 with
            // _Name set to "".
            case 1:
                // an empty element holds the empty string
                _Name = "";
            case 2:
                if(("Name" == ___local) && ("" == ___uri))
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;

            case 3:
                // an empty element holds the empty string
                _Value = "";
            case 4:
                if(("Value" == ___local) && ("" == ___uri))
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;

            case 5:
                // an empty element holds the empty string
                _Unit = "";
            case 6:
                if(("Unit" == ___local) && ("" == ___uri))
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;
            }
            // Reached when the end tag does not match the child that is open.
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // In state 0 an attribute event belongs to the enclosing element and goes to the
            // parent. Inside a child it goes to the base handler.
            if(state == 0)
            {
                revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                return;
            }
            super.enterAttribute(___uri, ___local, ___qname);
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            if(state == 0)
            {
                revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                return;
            }
            super.leaveAttribute(___uri, ___local, ___qname);
        }

        public void handleText(String value)
            throws SAXException
        {
            try
            {
                switch(state)
                {
                // Text between children is the parent's to handle.
                case 0:
                    revertToParentFromText(value);
                    return;

                // Trace of Name "abc" followed by Unit "K": 0 to 1, "abc" sets _Name and moves to
                // 2, the end tag moves back to 0. Then 0 to 5, "K" sets _Unit and moves to 6, and
                // the end tag moves to 0. _Value stays null.
                case 1:
                    _Name = value;
                    state = 2;
                    return;

                case 3:
                    _Value = value;
                    state = 4;
                    return;

                case 5:
                    _Unit = value;
                    state = 6;
                    return;
                }
            }
            catch(RuntimeException e)
            {
                // A RuntimeException from taking the text is passed to
                // handleUnexpectedTextException.
                handleUnexpectedTextException(value, e);
            }
            // Reached for text in a state that takes none here, such as 2, 4 or 6 after a child's
            // text, and after a caught exception.
            super.handleText(value);
        }

    }

}
