/*
 * Writes and reads an AppReport element whose content is that of the inherited AppReportTypeImpl.
 * serializeBody wraps the inherited output in the AppReport tag. The nested Unmarshaller takes
 * that tag itself, hands everything inside it to the parent type's unmarshaller, and then expects
 * the closing tag.
 */
package com.braderen.app.report.impl;

import com.braderen.app.report.impl.runtime.UnmarshallingContext;
import com.braderen.app.report.impl.runtime.UnmarshallingEventHandler;
import com.braderen.app.report.impl.runtime.XMLSerializer;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The AppReport element: the content of one AppReportTypeImpl inside its own tag, written and
 * read as a document of its own.
 */
public class AppReportImpl extends com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl
    implements com.braderen.app.report.AppReport, com.sun.xml.bind.JAXBObject
{

    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);

    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // The calls follow the serializer's phases in order: tag, namespace URIs, end of
        // declarations, attributes, end of attributes, content, close. The inherited writers are
        // called through super because this class's own overrides write nothing.
        context.startElement("", "AppReport");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    /**
     * Empty because serializeBody writes the inherited attributes inside the AppReport tag, so an
     * enclosing tag gets none from this element.
     */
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
        return (com.braderen.app.report.AppReport.class);
    }

    // State machine: 0 before <AppReport>, 1 inside it before the content, 2 after the content,
    // 3 after </AppReport>. The content is read by the unmarshaller of AppReportTypeImpl.
    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "----");
        }

        public Object owner()
        {
            return AppReportImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch(state)
            {
            case 0:
                if(("AppReport" == ___local) && ("" == ___uri))
                {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return;
                }
                break;

            case 1:
                // The content unmarshaller is built on this same object, so it fills the inherited
                // fields. spawnChild passes control to it and sets state 2 for when it returns.
                // The triggering event is then replayed to the new current handler so the child
                // sees its own first element.
                spawnChild(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl)AppReportImpl.this).new Unmarshaller(context), 2);
                context.getCurrentHandler().enterElement(___uri, ___local, ___qname, __atts);
                return;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch(state)
            {
            case 1:
                // An end tag right after the opening one means empty content, so the child is
                // still spawned and given the end event before control returns in state 2.
                spawnChild(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl)AppReportImpl.this).new Unmarshaller(context), 2);
                context.getCurrentHandler().leaveElement(___uri, ___local, ___qname);
                return;

            case 2:
                if(("AppReport" == ___local) && ("" == ___uri))
                {
                    // Pairs with the pushAttributes of state 0.
                    context.popAttributes();
                    state = 3;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

    }

}
