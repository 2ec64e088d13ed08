/*
 * Models a report as a tree of objects and converts it to and from XML through the JAXB runtime
 * classes in this package. Each nested class holds one element's children as String fields for
 * text elements, as references to nested objects, or as lists of them. serializeBody writes every
 * non-null field and every list entry as a child element, in a fixed order. Each class's
 * Unmarshaller is a state machine driven by SAX events through an UnmarshallingContext: it claims
 * the children it knows, stores text, hands complex children to spawned child handlers and passes
 * anything else back to its parent.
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
 * Report content without a wrapper tag: an ordered list of AppReport entries. ReportRootImpl
 * extends this class and adds the ReportRoot element around the content; on its own this class
 * writes only the AppReport elements, one after another.
 */
public class ReportRootTypeImpl
implements com.braderen.app.report.ReportRootType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    /**
     * Backing list for getAppReport. It is created empty and never reassigned, so callers and the
     * unmarshaller add to the same object. The unmarshaller appends AppReportTypeImpl objects in
     * document order. Every entry must be a JAXBObject, because serializeBody casts each one
     * before writing it.
     */
    protected ListImpl _AppReport = new ListImpl(new ArrayList());
    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
    private static com.sun.msv.grammar.Grammar schemaFragment;

    private final static Class PRIMARY_INTERFACE_CLASS()
    {
        return (com.braderen.app.report.ReportRootType.class);
    }

    /**
     * Returns the field itself, not a copy, so whatever callers add to or remove from the returned
     * list is exactly what serializeBody writes later. An empty list produces no AppReport element
     * at all, not an empty one.
     */
    public List getAppReport()
    {
        return _AppReport;
    }

    /**
     * Each call builds a new handler bound to this instance, so every event that handler accepts
     * writes into this object's fields; two handlers made from one object would fill the same
     * list.
     */
    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
    {
        return new Unmarshaller(context);
    }

    public void serializeBody(XMLSerializer context)
        throws SAXException
    {
        // Writes one AppReport element per entry, in list order: two entries give two sibling
        // elements, and an empty list gives no output. The loop re-reads size() on every pass and
        // stops when the index reaches it.
        for (int i = 0; i != _AppReport.size(); i++)
        {
            // The same call order is used for every complex child in this file: start tag, the
            // child's namespace URIs, end of declarations, the child's attributes, end of
            // attributes, the child's body, end tag.
            context.startElement("", "AppReport");
            // Because of the cast, a list entry that is not a JAXBObject fails here with a
            // ClassCastException, after its start tag has already been emitted.
            context.childAsURIs((JAXBObject)_AppReport.get(i), "AppReport");
            context.endNamespaceDecls();
            context.childAsAttributes((JAXBObject)_AppReport.get(i), "AppReport");
            context.endAttributes();
            context.childAsBody((JAXBObject)_AppReport.get(i), "AppReport");
            context.endElement();
        }
    }

    /**
     * This type carries no attributes, so nothing is written between the start tag and
     * endAttributes; serializeURIs below is empty for the same reason.
     */
    public void serializeAttributes(XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(XMLSerializer context)
        throws SAXException
    {
    }

    /**
     * Names the interface this implementation stands for; ReportRootImpl overrides it to name
     * ReportRoot instead.
     */
    public Class getPrimaryInterface()
    {
        return (com.braderen.app.report.ReportRootType.class);
    }

    /**
     * The grammar field is static, so it is built once per class. The first call deserializes the
     * schema fragment into the field, and every later call, from any instance, reuses it. Each
     * call still returns a new REDocumentDeclaration around that shared grammar.
     */
    public DocumentDeclaration createRawValidator()
    {
        if(schemaFragment == null)
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
        return new REDocumentDeclaration(schemaFragment);
    }

    // State machine that fills a ReportRootTypeImpl from SAX events: state 0 takes any child element in any
    // order; each child has a state inside its element and one after its text or content.
    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(UnmarshallingContext context)
        {
            super(context, "---");
        }

        /**
         * Runs the normal constructor and then overwrites state, so a handler can start partway
         * through an element. startState should be 0, 1 or 2, the only states the cases below
         * handle.
         */
        protected Unmarshaller(UnmarshallingContext context, int startState)
        {
            this(context);
            state = startState;
        }

        /**
         * The object being filled is the enclosing instance; when that object is a ReportRootImpl,
         * this is the root itself, because ReportRootImpl creates this handler on itself.
         */
        public Object owner()
        {
            return ReportRootTypeImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch(state)
            {
            case 0:
                // Only an AppReport with an empty namespace URI is claimed. Names are compared
                // with ==, so the context must pass interned strings; an equal but separate String
                // would not match. The attributes pushed here are popped in state 2 at the
                // matching end tag, one pop for each push.
                if(("AppReport" == ___local) && ("" == ___uri))
                {
                    context.pushAttributes(__atts, false);
                    state = 1;
                    return;
                }
                // Any other element in state 0 is not part of this content, so it goes back to the
                // enclosing handler instead of being rejected here.
                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                return;

            case 1:
                // The first start tag inside an AppReport creates an AppReportTypeImpl, hands this
                // tag to that object's handler and appends the object straight away, before its
                // content is read; this handler resumes in state 2. For
                // <AppReport><Header>…</Header></AppReport>, the Header start tag arrives here,
                // and the Header end tag is handled by the child.
                _AppReport.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts))));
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
                // In state 0 an end tag belongs to the enclosing element, for example
                // </ReportRoot> after the last entry, so it is passed back to the parent handler,
                // which is waiting in its state 2.
                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                return;

            case 1:
                // An empty AppReport reaches this case. A child is still created and appended, so
                // the list gains an entry whose single-valued fields are null and whose
                // PrimerPairs list is empty; the child passes the end tag back, and state 2 closes
                // the element.
                _AppReport.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.class)), 2, ___uri, ___local, ___qname))));
                return;

            case 2:
                // Closes the current AppReport and returns to state 0, where another may follow.
                // With three AppReport elements the cycle 0, 1, 2, 0 runs three times and the list
                // ends with three entries. Any other end tag here goes to the base class.
                if(("AppReport" == ___local) && ("" == ___uri))
                {
                    context.popAttributes();
                    state = 0;
                    return;
                }
                break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            // An attribute seen in state 0 belongs to the enclosing element and is handed back.
            // This handler defines no attributes of its own, so in other states the base class
            // gets the event.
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
            // Mirrors enterAttribute, so the end of an attribute is routed the same way as its
            // start and the two calls stay paired at one level.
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
                // Only state 0 handles text, by passing it to the parent. Text directly inside an
                // AppReport, in state 1 or 2, goes on to the base class below.
                switch(state)
                {
                case 0:
                    revertToParentFromText(value);
                    return;
                }
            }
            catch(RuntimeException e)
            {
                // Covers any RuntimeException raised inside the switch, including one from
                // revertToParentFromText. If handleUnexpectedTextException returns, control still
                // reaches super.handleText.
                handleUnexpectedTextException(value, e);
            }
            super.handleText(value);
        }

    }

    /**
     * One report entry: an optional header and footer, three text settings, a sequence, two kinds
     * of search parameters, any number of primer-pair groups, probes and a multiplex set.
     * Single-valued fields stay null until they are set or read, and _PrimerPairs is the only
     * list.
     */
    public static class AppReportTypeImpl
    implements com.braderen.app.report.ReportRootType.AppReportType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
    {

        /**
         * Object-valued fields are replaced, not merged. If a document holds two Header elements
         * in one AppReport, the second HeaderTypeImpl overwrites the first, and the first one's
         * values are lost.
         */
        protected com.braderen.app.report.ReportRootType.AppReportType.HeaderType _Header;
        protected com.braderen.app.report.ReportRootType.AppReportType.FooterType _Footer;
        /**
         * Text fields keep the element content exactly as delivered, with no parsing: a SeqLength
         * of "350" stays the String "350". null means the element was absent, and "" means it was
         * present but empty.
         */
        protected String _PageFormat;
        protected String _SeqLength;
        protected String _ReportComments;
        protected com.braderen.app.report.ReportRootType.AppReportType.SequenceType _Sequence;
        protected com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType _SearchParameters;
        protected com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType _BlastSearchParameters;
        /**
         * Created empty and never reassigned. getPrimerPairs returns this same list, and the
         * unmarshaller appends PrimerPairsTypeImpl entries to it in document order.
         */
        protected ListImpl _PrimerPairs = new ListImpl(new ArrayList());
        protected com.braderen.app.report.ReportRootType.AppReportType.ProbesType _Probes;
        protected com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType _MultiplexSet;
        public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
        private static com.sun.msv.grammar.Grammar schemaFragment;

        private final static Class PRIMARY_INTERFACE_CLASS()
        {
            return (com.braderen.app.report.ReportRootType.AppReportType.class);
        }

        public com.braderen.app.report.ReportRootType.AppReportType.HeaderType getHeader()
        {
            return _Header;
        }

        /**
         * Stores the reference as given, without copying; passing null makes serializeBody omit
         * the Header element on the next write.
         */
        public void setHeader(com.braderen.app.report.ReportRootType.AppReportType.HeaderType value)
        {
            _Header = value;
        }

        public com.braderen.app.report.ReportRootType.AppReportType.FooterType getFooter()
        {
            return _Footer;
        }

        public void setFooter(com.braderen.app.report.ReportRootType.AppReportType.FooterType value)
        {
            _Footer = value;
        }

        public String getPageFormat()
        {
            return _PageFormat;
        }

        /**
         * Setting "" writes an empty PageFormat element, while null omits it. Reading maps an
         * empty element back to "", so both values survive a round trip unchanged.
         */
        public void setPageFormat(String value)
        {
            _PageFormat = value;
        }

        public String getSeqLength()
        {
            return _SeqLength;
        }

        /**
         * SeqLength is set as a String, so nothing here checks that it is a number or
         * non-negative; "abc" is stored and written back as is.
         */
        public void setSeqLength(String value)
        {
            _SeqLength = value;
        }

        public String getReportComments()
        {
            return _ReportComments;
        }

        public void setReportComments(String value)
        {
            _ReportComments = value;
        }

        public com.braderen.app.report.ReportRootType.AppReportType.SequenceType getSequence()
        {
            return _Sequence;
        }

        public void setSequence(com.braderen.app.report.ReportRootType.AppReportType.SequenceType value)
        {
            _Sequence = value;
        }

        public com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType getSearchParameters()
        {
            return _SearchParameters;
        }

        public void setSearchParameters(com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType value)
        {
            _SearchParameters = value;
        }

        public com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType getBlastSearchParameters()
        {
            return _BlastSearchParameters;
        }

        public void setBlastSearchParameters(com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType value)
        {
            _BlastSearchParameters = value;
        }

        /**
         * Returns the live list. There is no setter, so the PrimerPairs content changes only
         * through this returned list or through unmarshalling.
         */
        public List getPrimerPairs()
        {
            return _PrimerPairs;
        }

        public com.braderen.app.report.ReportRootType.AppReportType.ProbesType getProbes()
        {
            return _Probes;
        }

        public void setProbes(com.braderen.app.report.ReportRootType.AppReportType.ProbesType value)
        {
            _Probes = value;
        }

        public com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType getMultiplexSet()
        {
            return _MultiplexSet;
        }

        public void setMultiplexSet(com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType value)
        {
            _MultiplexSet = value;
        }

        public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
        {
            return new Unmarshaller(context);
        }

        /**
         * Writes the children in one fixed order: Header, Footer, PageFormat, SeqLength,
         * ReportComments, Sequence, SearchParameters, BlastSearchParameters, each PrimerPairs,
         * Probes, MultiplexSet. The order they were read in does not matter. Null fields and an
         * empty list add nothing.
         */
        public void serializeBody(XMLSerializer context)
            throws SAXException
        {
            // A complex child is written in three passes over the same object: its namespace URIs
            // before endNamespaceDecls, its attributes before endAttributes, and its body before
            // endElement.
            if (_Header != null)
            {
                context.startElement("", "Header");
                context.childAsURIs((JAXBObject)_Header, "Header");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_Header, "Header");
                context.endAttributes();
                context.childAsBody((JAXBObject)_Header, "Header");
                context.endElement();
            }
            if (_Footer != null)
            {
                context.startElement("", "Footer");
                context.childAsURIs((JAXBObject)_Footer, "Footer");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_Footer, "Footer");
                context.endAttributes();
                context.childAsBody((JAXBObject)_Footer, "Footer");
                context.endElement();
            }
            // A text child has no namespace declarations or attributes of its own, so both
            // sections are closed at once, before the text.
            if (_PageFormat != null)
            {
                context.startElement("", "PageFormat");
                context.endNamespaceDecls();
                context.endAttributes();
                // A failure while printing the text is passed to
                // Util.handlePrintConversionException instead of leaving this method here.
                // endElement stays outside the try, so the element is closed whenever that call
                // returns.
                try
                {
                    context.text(_PageFormat, "PageFormat");
                }
                catch(Exception e)
                {
                    com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_SeqLength != null)
            {
                context.startElement("", "SeqLength");
                context.endNamespaceDecls();
                context.endAttributes();
                try
                {
                    context.text(_SeqLength, "SeqLength");
                }
                catch(Exception e)
                {
                    com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            if (_ReportComments != null)
            {
                context.startElement("", "ReportComments");
                context.endNamespaceDecls();
                context.endAttributes();
                try
                {
                    context.text(_ReportComments, "ReportComments");
                }
                catch(Exception e)
                {
                    com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                }
                context.endElement();
            }
            // Sequence is written after the three text children even when it came first in the
            // input, so a round trip can reorder siblings but never drops a non-null one.
            if (_Sequence != null)
            {
                context.startElement("", "Sequence");
                context.childAsURIs((JAXBObject)_Sequence, "Sequence");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_Sequence, "Sequence");
                context.endAttributes();
                context.childAsBody((JAXBObject)_Sequence, "Sequence");
                context.endElement();
            }
            if (_SearchParameters != null)
            {
                context.startElement("", "SearchParameters");
                context.childAsURIs((JAXBObject)_SearchParameters, "SearchParameters");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_SearchParameters, "SearchParameters");
                context.endAttributes();
                context.childAsBody((JAXBObject)_SearchParameters, "SearchParameters");
                context.endElement();
            }
            if (_BlastSearchParameters != null)
            {
                context.startElement("", "BlastSearchParameters");
                context.childAsURIs((JAXBObject)_BlastSearchParameters, "BlastSearchParameters");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_BlastSearchParameters, "BlastSearchParameters");
                context.endAttributes();
                context.childAsBody((JAXBObject)_BlastSearchParameters, "BlastSearchParameters");
                context.endElement();
            }
            // One PrimerPairs element per list entry, in list order; three entries give three
            // consecutive PrimerPairs elements between BlastSearchParameters and Probes.
            for (int i = 0; i != _PrimerPairs.size(); i++)
            {
                context.startElement("", "PrimerPairs");
                context.childAsURIs((JAXBObject)_PrimerPairs.get(i), "PrimerPairs");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_PrimerPairs.get(i), "PrimerPairs");
                context.endAttributes();
                context.childAsBody((JAXBObject)_PrimerPairs.get(i), "PrimerPairs");
                context.endElement();
            }
            if (_Probes != null)
            {
                context.startElement("", "Probes");
                context.childAsURIs((JAXBObject)_Probes, "Probes");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_Probes, "Probes");
                context.endAttributes();
                context.childAsBody((JAXBObject)_Probes, "Probes");
                context.endElement();
            }
            if (_MultiplexSet != null)
            {
                context.startElement("", "MultiplexSet");
                context.childAsURIs((JAXBObject)_MultiplexSet, "MultiplexSet");
                context.endNamespaceDecls();
                context.childAsAttributes((JAXBObject)_MultiplexSet, "MultiplexSet");
                context.endAttributes();
                context.childAsBody((JAXBObject)_MultiplexSet, "MultiplexSet");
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
            return (com.braderen.app.report.ReportRootType.AppReportType.class);
        }

        /**
         * Shares one static grammar among all AppReportTypeImpl instances; only a call that finds
         * the field null pays for deserializing it.
         */
        public DocumentDeclaration createRawValidator()
        {
            if(schemaFragment == null)
                schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
            return new REDocumentDeclaration(schemaFragment);
        }

        // State machine that fills a AppReportTypeImpl from SAX events: state 0 takes any child element in any
        // order; each child has a state inside its element and one after its text or content.
        public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
        {

            public Unmarshaller(UnmarshallingContext context)
            {
                super(context, "-----------------------");
            }

            /**
             * Starts at startState instead of the default, which should be one of the 23 states 0
             * to 22 handled below.
             */
            protected Unmarshaller(UnmarshallingContext context, int startState)
            {
                this(context);
                state = startState;
            }

            /**
             * Returns the AppReportTypeImpl being filled, the same object the parent appended to
             * its list when this handler was spawned.
             */
            public Object owner()
            {
                return AppReportTypeImpl.this;
            }

            public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                throws SAXException
            {
                // State 0 lies between children. An odd state from 1 to 21 means a child's start
                // tag has just been consumed. An even state from 2 to 22 means that child's
                // content is finished and its end tag is due.
                switch(state)
                {
                case 0:
                    // Each known child pushes its attributes and moves to its own odd state:
                    // Header 1, Footer 3, PageFormat 5, SeqLength 7, ReportComments 9, Sequence
                    // 11, SearchParameters 13, BlastSearchParameters 15, PrimerPairs 17, Probes
                    // 19, MultiplexSet 21.
                    if(("Header" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return;
                    }
                    if(("Footer" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 3;
                        return;
                    }
                    if(("PageFormat" == ___local) && ("" == ___uri))
                    {
                        // Text children push their attributes with true, and complex children with
                        // false; the same split holds for every handler in this file.
                        context.pushAttributes(__atts, true);
                        state = 5;
                        return;
                    }
                    if(("SeqLength" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, true);
                        state = 7;
                        return;
                    }
                    if(("ReportComments" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, true);
                        state = 9;
                        return;
                    }
                    if(("Sequence" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 11;
                        return;
                    }
                    if(("SearchParameters" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 13;
                        return;
                    }
                    if(("BlastSearchParameters" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 15;
                        return;
                    }
                    if(("PrimerPairs" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 17;
                        return;
                    }
                    if(("Probes" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 19;
                        return;
                    }
                    if(("MultiplexSet" == ___local) && ("" == ___uri))
                    {
                        context.pushAttributes(__atts, false);
                        state = 21;
                        return;
                    }
                    // A start tag that names none of these children goes back to the parent
                    // handler rather than being rejected here.
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return;

                case 1:
                    // The first start tag inside Header creates a HeaderTypeImpl, lets its handler
                    // take this tag, and stores the object, replacing any earlier _Header; this
                    // handler resumes in state 2.
                    _Header = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.HeaderTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.HeaderTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                    return;

                case 3:
                    // Same pattern for Footer, resuming in state 4. For every complex child here,
                    // the resume state is its entry state plus one.
                    _Footer = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.FooterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.FooterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts)));
                    return;

                case 11:
                    // Sequence becomes a SequenceTypeImpl here. The Sequence inside an Oligo is
                    // plain text, but that one is matched by OligoTypeImpl's own handler, so the
                    // two never meet.
                    _Sequence = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.class)), 12, ___uri, ___local, ___qname, __atts)));
                    return;

                case 13:
                    // This SearchParameters is AppReport's variant, holding ReactionConditions;
                    // ProbesTypeImpl reads an element of the same name into a different class.
                    _SearchParameters = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.class)), 14, ___uri, ___local, ___qname, __atts)));
                    return;

                case 15:
                    _BlastSearchParameters = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.class)), 16, ___uri, ___local, ___qname, __atts)));
                    return;

                case 17:
                    // PrimerPairs appends instead of assigning, so two PrimerPairs elements give a
                    // two-entry list in document order. The entry is added before its content is
                    // read.
                    _PrimerPairs.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.class)), 18, ___uri, ___local, ___qname, __atts))));
                    return;

                case 19:
                    _Probes = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.class)), 20, ___uri, ___local, ___qname, __atts)));
                    return;

                case 21:
                    _MultiplexSet = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.MultiplexSetTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.MultiplexSetTypeImpl.class)), 22, ___uri, ___local, ___qname, __atts)));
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
                    // An end tag in state 0 is the enclosing AppReport's own, so it is handed
                    // back; this is how an entry's part of the parse ends.
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return;

                case 1:
                    // An empty Header still yields a HeaderTypeImpl with all four fields null,
                    // rather than leaving _Header null. The child passes the end tag back, and
                    // state 2 closes Header.
                    _Header = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.HeaderTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.HeaderTypeImpl.class)), 2, ___uri, ___local, ___qname)));
                    return;

                case 2:
                    // Only Header's own end tag is accepted after its content. popAttributes
                    // balances the push made in state 0, and the handler is then ready for the
                    // next child.
                    if(("Header" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                case 3:
                    _Footer = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.FooterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.FooterTypeImpl.class)), 4, ___uri, ___local, ___qname)));
                    return;

                case 4:
                    if(("Footer" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                // Reached when PageFormat ends with no text event, as in <PageFormat/>. There is
                // no break, so control falls into case 6 and closes the element in the same call.
                case 5:
                    // an empty element holds the empty string
                    _PageFormat = "";
                // State 6 follows the text, and case 5 falls into it. If the end tag has another
                // name, the break hands it to the base class, although in the fall-through case
                // _PageFormat has already become "".
                case 6:
                    if(("PageFormat" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                // SeqLength uses states 7 and 8 in the same way; <SeqLength></SeqLength> with no
                // text event ends as "".
                case 7:
                    // an empty element holds the empty string
                    _SeqLength = "";
                case 8:
                    if(("SeqLength" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                // ReportComments follows the same two-state text pattern as PageFormat and
                // SeqLength, using states 9 and 10.
                case 9:
                    // an empty element holds the empty string
                    _ReportComments = "";
                case 10:
                    if(("ReportComments" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                case 11:
                    // An empty Sequence still creates a SequenceTypeImpl with null text fields and
                    // null Oligos and Features.
                    _Sequence = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.class)), 12, ___uri, ___local, ___qname)));
                    return;

                case 12:
                    if(("Sequence" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                case 13:
                    _SearchParameters = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.class)), 14, ___uri, ___local, ___qname)));
                    return;

                case 14:
                    if(("SearchParameters" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                case 15:
                    _BlastSearchParameters = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.class)), 16, ___uri, ___local, ___qname)));
                    return;

                case 16:
                    if(("BlastSearchParameters" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                case 17:
                    // An empty PrimerPairs still appends an entry whose two fields are null, and
                    // state 18 then closes it.
                    _PrimerPairs.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.class)), 18, ___uri, ___local, ___qname))));
                    return;

                case 18:
                    if(("PrimerPairs" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                case 19:
                    _Probes = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.class)), 20, ___uri, ___local, ___qname)));
                    return;

                case 20:
                    if(("Probes" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;

                case 21:
                    _MultiplexSet = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.MultiplexSetTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.MultiplexSetTypeImpl.class)), 22, ___uri, ___local, ___qname)));
                    return;

                case 22:
                    if(("MultiplexSet" == ___local) && ("" == ___uri))
                    {
                        context.popAttributes();
                        state = 0;
                        return;
                    }
                    break;
                }
                // End tags that fit no case, such as a mismatched name in an even state, reach the
                // base class.
                super.leaveElement(___uri, ___local, ___qname);
            }

            public void enterAttribute(String ___uri, String ___local, String ___qname)
                throws SAXException
            {
                // Attributes in state 0 belong to the enclosing AppReport element and are handed
                // back; this handler defines none, so other states defer to the base class.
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
                    // Text between children is passed to the parent; it is not stored anywhere in
                    // this object.
                    case 0:
                        revertToParentFromText(value);
                        return;

                    // The text becomes the field unchanged, and the state moves to 6. A second
                    // text event inside the same PageFormat therefore reaches the base class
                    // instead of overwriting the field.
                    case 5:
                        _PageFormat = value;
                        state = 6;
                        return;

                    // SeqLength is kept as text: "350" is stored as "350", not as a number, and
                    // serializeBody prints it back unchanged.
                    case 7:
                        _SeqLength = value;
                        state = 8;
                        return;

                    case 9:
                        _ReportComments = value;
                        state = 10;
                        return;
                    }
                }
                catch(RuntimeException e)
                {
                    // Catches RuntimeExceptions from the stores and from revertToParentFromText.
                    // States with no case skip the switch and go straight to super.handleText.
                    handleUnexpectedTextException(value, e);
                }
                super.handleText(value);
            }

        }

        /**
         * The sequence section of a report entry: three text fields (AccessionNo, Definition,
         * Length) and two optional nested objects, Oligos and Features, each of which holds a
         * list.
         */
        public static class SequenceTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.SequenceType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected String _AccessionNo;
            protected String _Definition;
            /**
             * Length is stored as text exactly as read; "1200" stays a String, and nothing checks
             * that it is numeric or that oligo positions fall inside it.
             */
            protected String _Length;
            /**
             * Replaced whole when a second Oligos element appears in the same Sequence; the list
             * inside the earlier object is not merged into the new one.
             */
            protected com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType _Oligos;
            protected com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType _Features;
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.class);
            }

            public String getAccessionNo()
            {
                return _AccessionNo;
            }

            public void setAccessionNo(String value)
            {
                _AccessionNo = value;
            }

            public String getDefinition()
            {
                return _Definition;
            }

            public void setDefinition(String value)
            {
                _Definition = value;
            }

            public String getLength()
            {
                return _Length;
            }

            /**
             * null omits Length on output, while "" writes an empty Length element.
             */
            public void setLength(String value)
            {
                _Length = value;
            }

            public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType getOligos()
            {
                return _Oligos;
            }

            /**
             * Stores the reference without copying, so later changes to that object's list appear
             * in the next serialization.
             */
            public void setOligos(com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType value)
            {
                _Oligos = value;
            }

            public com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType getFeatures()
            {
                return _Features;
            }

            public void setFeatures(com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType value)
            {
                _Features = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            /**
             * The output order is AccessionNo, Definition, Length, Oligos, Features. Null fields
             * are skipped, so a Sequence with only _Length set writes a single child element.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_AccessionNo != null)
                {
                    context.startElement("", "AccessionNo");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    // Print failures go to Util.handlePrintConversionException. The end tag is
                    // emitted after the try, so the element stays balanced whenever that call
                    // returns.
                    try
                    {
                        context.text(_AccessionNo, "AccessionNo");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Definition != null)
                {
                    context.startElement("", "Definition");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_Definition, "Definition");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Length != null)
                {
                    context.startElement("", "Length");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_Length, "Length");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                // Oligos and Features are complex, so each is written with the three-pass URI,
                // attribute and body sequence instead of plain text.
                if (_Oligos != null)
                {
                    context.startElement("", "Oligos");
                    context.childAsURIs((JAXBObject)_Oligos, "Oligos");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_Oligos, "Oligos");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_Oligos, "Oligos");
                    context.endElement();
                }
                if (_Features != null)
                {
                    context.startElement("", "Features");
                    context.childAsURIs((JAXBObject)_Features, "Features");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_Features, "Features");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_Features, "Features");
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
                return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.class);
            }

            /**
             * Fills the static grammar on the first call; later calls for any SequenceTypeImpl
             * only wrap it in a new REDocumentDeclaration.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a SequenceTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "-----------");
                }

                /**
                 * startState should be within 0 to 10, the states handled below.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                /**
                 * Returns the SequenceTypeImpl being filled; the parent stored it in _Sequence
                 * before any of this handler's events ran.
                 */
                public Object owner()
                {
                    return SequenceTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // Children and their states: AccessionNo 1, Definition 3 and Length 5 as
                        // text, pushed with true; Oligos 7 and Features 9 as complex children,
                        // pushed with false. They may appear in any order, and a repeat
                        // overwrites.
                        if(("AccessionNo" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        if(("Definition" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return;
                        }
                        if(("Length" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return;
                        }
                        if(("Oligos" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 7;
                            return;
                        }
                        if(("Features" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 9;
                            return;
                        }
                        // Any other start tag goes back to the parent handler.
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;

                    case 7:
                        // Inside Oligos, the first start tag (an Oligo) creates the OligosTypeImpl
                        // and is forwarded to its handler, which collects every Oligo entry;
                        // control comes back in state 8.
                        _Oligos = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.class)), 8, ___uri, ___local, ___qname, __atts)));
                        return;

                    case 9:
                        // Features works the same way, resuming in state 10 once the
                        // FeaturesTypeImpl handler finishes.
                        _Features = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.class)), 10, ___uri, ___local, ___qname, __atts)));
                        return;
                    }
                    // There is no case for the text states 1, 3 and 5, so a start tag nested
                    // inside AccessionNo, Definition or Length reaches the base class.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // In state 0 the end tag is the parent's </Sequence>, so it is handed
                        // back, and the parent's state 12 closes it.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    // Case 1 runs only for an AccessionNo with no text event, and it falls into
                    // case 2, which closes the element. The pairs 3/4 and 5/6 below work the same
                    // way for Definition and Length.
                    case 1:
                        // an empty element holds the empty string
                        _AccessionNo = "";
                    case 2:
                        if(("AccessionNo" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 3:
                        // an empty element holds the empty string
                        _Definition = "";
                    case 4:
                        if(("Definition" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 5:
                        // an empty element holds the empty string
                        _Length = "";
                    case 6:
                        if(("Length" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 7:
                        // An empty Oligos still creates an OligosTypeImpl with an empty list; its
                        // handler passes the end tag back, and state 8 closes Oligos.
                        _Oligos = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.class)), 8, ___uri, ___local, ___qname)));
                        return;

                    case 8:
                        if(("Oligos" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 9:
                        // An empty Features likewise becomes an object with an empty _Feature list
                        // rather than null.
                        _Features = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.class)), 10, ___uri, ___local, ___qname)));
                        return;

                    case 10:
                        if(("Features" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    // Attributes reaching state 0 belong to Sequence itself and are handed back to
                    // the parent; other states defer to the base class.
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
                        // Text between the children is passed to the parent rather than stored.
                        case 0:
                            revertToParentFromText(value);
                            return;

                        // Text in state 1 becomes _AccessionNo unchanged and moves the state to 2,
                        // where only </AccessionNo> is expected; a second text event there goes to
                        // the base class.
                        case 1:
                            _AccessionNo = value;
                            state = 2;
                            return;

                        case 3:
                            _Definition = value;
                            state = 4;
                            return;

                        case 5:
                            _Length = value;
                            state = 6;
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        // Covers RuntimeExceptions thrown inside the switch; after they are
                        // reported, control continues to super.handleText.
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

            /**
             * A list of Oligo entries and nothing else; states 0, 1 and 2 cycle once per Oligo
             * element.
             */
            public static class OligosTypeImpl
            implements com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                /**
                 * Created empty and never reassigned. Entries read from XML are OligoTypeImpl
                 * objects, and serializeBody requires every entry to be a JAXBObject.
                 */
                protected ListImpl _Oligo = new ListImpl(new ArrayList());
                public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                private static com.sun.msv.grammar.Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS()
                {
                    return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.class);
                }

                /**
                 * Returns the live list; adding to it adds Oligo elements to the next
                 * serialization.
                 */
                public List getOligo()
                {
                    return _Oligo;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                {
                    return new Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    // One Oligo element per entry, in list order. An empty list still leaves an
                    // empty Oligos element in the output, because the parent emits the Oligos tags
                    // whenever _Oligos is non-null.
                    for (int i = 0; i != _Oligo.size(); i++)
                    {
                        context.startElement("", "Oligo");
                        context.childAsURIs((JAXBObject)_Oligo.get(i), "Oligo");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_Oligo.get(i), "Oligo");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_Oligo.get(i), "Oligo");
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
                    return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.class);
                }

                /**
                 * Static grammar, built on first use and shared by every OligosTypeImpl.
                 */
                public DocumentDeclaration createRawValidator()
                {
                    if(schemaFragment == null)
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    return new REDocumentDeclaration(schemaFragment);
                }

                // State machine that fills a OligosTypeImpl from SAX events: state 0 takes any child element in any
                // order; each child has a state inside its element and one after its text or content.
                public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                {

                    public Unmarshaller(UnmarshallingContext context)
                    {
                        super(context, "---");
                    }

                    /**
                     * startState should be 0, 1 or 2.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState)
                    {
                        this(context);
                        state = startState;
                    }

                    /**
                     * Returns the OligosTypeImpl being filled, the one the SequenceTypeImpl
                     * handler already stored in _Oligos.
                     */
                    public Object owner()
                    {
                        return OligosTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        switch(state)
                        {
                        case 0:
                            // Only Oligo is claimed; its attributes are pushed here for the pop in
                            // state 2.
                            if(("Oligo" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return;
                            }
                            // Any other start tag is passed back to the parent handler.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;

                        case 1:
                            // The first start tag inside an Oligo creates an OligoTypeImpl,
                            // forwards the tag to it and appends the object at once; the handler
                            // resumes in state 2. Two Oligo elements thus give a two-entry list in
                            // document order.
                            _Oligo.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.OligoTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.OligoTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts))));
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
                            // The end tag seen here is </Oligos>, which belongs to the parent;
                            // passing it back lets SequenceTypeImpl's state 8 close Oligos.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;

                        case 1:
                            // An empty Oligo still appends an OligoTypeImpl with all four fields
                            // null.
                            _Oligo.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.OligoTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.OligosTypeImpl.OligoTypeImpl.class)), 2, ___uri, ___local, ___qname))));
                            return;

                        case 2:
                            // After an Oligo closes, state 0 accepts the next Oligo or passes the
                            // parent's end tag back.
                            if(("Oligo" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        // Attributes of Oligos itself arrive in state 0 and are handed back; other
                        // states defer to the base class.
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
                            // Text between Oligo elements goes to the parent rather than into the
                            // list.
                            case 0:
                                revertToParentFromText(value);
                                return;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            handleUnexpectedTextException(value, e);
                        }
                        super.handleText(value);
                    }

                }

                /**
                 * One oligo: four text fields, Name, Sequence, Length and StartPosition, each kept
                 * as the raw element text.
                 */
                public static class OligoTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.OligoType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Name;
                    protected String _Sequence;
                    /**
                     * Length and StartPosition are stored as text. A StartPosition of "57" is the
                     * String "57", and nothing here checks that it is numeric or inside the parent
                     * sequence.
                     */
                    protected String _Length;
                    protected String _StartPosition;
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.OligoType.class);
                    }

                    public String getName()
                    {
                        return _Name;
                    }

                    /**
                     * Stores the value as given: null drops the Name element from the output, and
                     * "" writes it empty.
                     */
                    public void setName(String value)
                    {
                        _Name = value;
                    }

                    public String getSequence()
                    {
                        return _Sequence;
                    }

                    public void setSequence(String value)
                    {
                        _Sequence = value;
                    }

                    public String getLength()
                    {
                        return _Length;
                    }

                    public void setLength(String value)
                    {
                        _Length = value;
                    }

                    public String getStartPosition()
                    {
                        return _StartPosition;
                    }

                    public void setStartPosition(String value)
                    {
                        _StartPosition = value;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    /**
                     * Writes Name, Sequence, Length and StartPosition in that order, skipping
                     * nulls; an OligoTypeImpl with only _Name set writes just a Name element.
                     */
                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        if (_Name != null)
                        {
                            context.startElement("", "Name");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            // A print failure goes to Util.handlePrintConversionException, and the
                            // following endElement still runs if that call returns.
                            try
                            {
                                context.text(_Name, "Name");
                            }
                            catch(Exception e)
                            {
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        if (_Sequence != null)
                        {
                            context.startElement("", "Sequence");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            try
                            {
                                context.text(_Sequence, "Sequence");
                            }
                            catch(Exception e)
                            {
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        if (_Length != null)
                        {
                            context.startElement("", "Length");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            try
                            {
                                context.text(_Length, "Length");
                            }
                            catch(Exception e)
                            {
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        if (_StartPosition != null)
                        {
                            context.startElement("", "StartPosition");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            try
                            {
                                context.text(_StartPosition, "StartPosition");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.OligosType.OligoType.class);
                    }

                    /**
                     * Builds the shared static grammar on the first call and reuses it afterwards.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a OligoTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "---------");
                        }

                        /**
                         * startState should be 0 to 8.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return OligoTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Four text children, with states Name 1, Sequence 3, Length 5 and
                                // StartPosition 7, all pushed with true. Here Sequence is plain
                                // text, unlike the complex Sequence under AppReport; each handler
                                // matches only in its own context, so the two never clash.
                                if(("Name" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Sequence" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 3;
                                    return;
                                }
                                if(("Length" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 5;
                                    return;
                                }
                                if(("StartPosition" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return;
                                }
                                // Any other start tag goes back to the enclosing Oligos handler.
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;
                            }
                            // No case covers states 1 to 8, so a start tag nested inside any text
                            // child reaches the base class.
                            super.enterElement(___uri, ___local, ___qname, __atts);
                        }

                        public void leaveElement(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // The end tag in state 0 is </Oligo>, passed back so that the
                                // Oligos handler's state 2 closes it.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // An empty Name takes this case and falls into case 2. After
                            // <Name>Fwd</Name>, the text has already moved the state to 2, so only
                            // case 2 runs.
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
                                _Sequence = "";
                            case 4:
                                if(("Sequence" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 5:
                                // an empty element holds the empty string
                                _Length = "";
                            case 6:
                                if(("Length" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            // The last pair, 7 and 8, handles StartPosition the same way; an end
                            // tag with another name, after "" has been stored, breaks out to the
                            // base class.
                            case 7:
                                // an empty element holds the empty string
                                _StartPosition = "";
                            case 8:
                                if(("StartPosition" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 belong to the Oligo element and are handed
                            // back to the parent.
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
                                // Text in state 0 lies between the children, so it goes to the
                                // parent.
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // Each text state stores the value unchanged and steps to the next
                                // even state: 1 to 2, 3 to 4, 5 to 6, 7 to 8.
                                case 1:
                                    _Name = value;
                                    state = 2;
                                    return;

                                case 3:
                                    _Sequence = value;
                                    state = 4;
                                    return;

                                case 5:
                                    _Length = value;
                                    state = 6;
                                    return;

                                case 7:
                                    _StartPosition = value;
                                    state = 8;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                // RuntimeExceptions from inside the switch are reported here, and
                                // control then reaches super.handleText.
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

            }

            /**
             * A list of Feature entries, with the same three-state cycle as Oligos, run once per
             * Feature.
             */
            public static class FeaturesTypeImpl
            implements com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                /**
                 * Created empty and never reassigned. The unmarshaller appends FeatureTypeImpl
                 * objects in document order, and every entry must be a JAXBObject for
                 * serializeBody.
                 */
                protected ListImpl _Feature = new ListImpl(new ArrayList());
                public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                private static com.sun.msv.grammar.Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS()
                {
                    return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.class);
                }

                /**
                 * Returns the live list; callers change the output by editing it.
                 */
                public List getFeature()
                {
                    return _Feature;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                {
                    return new Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    // One Feature element per entry. With no entries, the parent still writes an
                    // empty Features element whenever _Features is set.
                    for (int i = 0; i != _Feature.size(); i++)
                    {
                        context.startElement("", "Feature");
                        context.childAsURIs((JAXBObject)_Feature.get(i), "Feature");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_Feature.get(i), "Feature");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_Feature.get(i), "Feature");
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
                    return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.class);
                }

                /**
                 * Builds the static grammar on the first call; every FeaturesTypeImpl shares it.
                 */
                public DocumentDeclaration createRawValidator()
                {
                    if(schemaFragment == null)
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    return new REDocumentDeclaration(schemaFragment);
                }

                // State machine that fills a FeaturesTypeImpl from SAX events: state 0 takes any child element in any
                // order; each child has a state inside its element and one after its text or content.
                public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                {

                    public Unmarshaller(UnmarshallingContext context)
                    {
                        super(context, "---");
                    }

                    /**
                     * startState should be 0, 1 or 2.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState)
                    {
                        this(context);
                        state = startState;
                    }

                    public Object owner()
                    {
                        return FeaturesTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        switch(state)
                        {
                        case 0:
                            // Only Feature is claimed, with its attributes pushed for the pop in
                            // state 2.
                            if(("Feature" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;

                        case 1:
                            // The first start tag inside a Feature creates a FeatureTypeImpl,
                            // forwards the tag and appends the object; state 2 then waits for
                            // </Feature>.
                            _Feature.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.FeatureTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.FeatureTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts))));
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
                            // This end tag is </Features>, which the parent's state 10 closes
                            // after it is passed back.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;

                        case 1:
                            // An empty Feature appends a FeatureTypeImpl whose four fields are
                            // null.
                            _Feature.add(((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.FeatureTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SequenceTypeImpl.FeaturesTypeImpl.FeatureTypeImpl.class)), 2, ___uri, ___local, ___qname))));
                            return;

                        case 2:
                            if(("Feature" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        // Attributes in state 0 belong to Features and are passed back.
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
                            // Text between Feature elements is passed to the parent.
                            case 0:
                                revertToParentFromText(value);
                                return;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            handleUnexpectedTextException(value, e);
                        }
                        super.handleText(value);
                    }

                }

                /**
                 * One feature: Name, Qualifier, StartPosition and EndPosition, all stored as raw
                 * text.
                 */
                public static class FeatureTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Name;
                    protected String _Qualifier;
                    /**
                     * Positions are Strings, so "100" and "250" stay text, and nothing checks that
                     * the start comes before the end.
                     */
                    protected String _StartPosition;
                    protected String _EndPosition;
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType.class);
                    }

                    public String getName()
                    {
                        return _Name;
                    }

                    public void setName(String value)
                    {
                        _Name = value;
                    }

                    public String getQualifier()
                    {
                        return _Qualifier;
                    }

                    public void setQualifier(String value)
                    {
                        _Qualifier = value;
                    }

                    public String getStartPosition()
                    {
                        return _StartPosition;
                    }

                    public void setStartPosition(String value)
                    {
                        _StartPosition = value;
                    }

                    public String getEndPosition()
                    {
                        return _EndPosition;
                    }

                    public void setEndPosition(String value)
                    {
                        _EndPosition = value;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    /**
                     * Writes Name, Qualifier, StartPosition and EndPosition in that order, each
                     * only when it is non-null.
                     */
                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        if (_Name != null)
                        {
                            context.startElement("", "Name");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            // Print failures go to Util.handlePrintConversionException; endElement
                            // follows outside the try.
                            try
                            {
                                context.text(_Name, "Name");
                            }
                            catch(Exception e)
                            {
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        if (_Qualifier != null)
                        {
                            context.startElement("", "Qualifier");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            try
                            {
                                context.text(_Qualifier, "Qualifier");
                            }
                            catch(Exception e)
                            {
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        if (_StartPosition != null)
                        {
                            context.startElement("", "StartPosition");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            try
                            {
                                context.text(_StartPosition, "StartPosition");
                            }
                            catch(Exception e)
                            {
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        if (_EndPosition != null)
                        {
                            context.startElement("", "EndPosition");
                            context.endNamespaceDecls();
                            context.endAttributes();
                            try
                            {
                                context.text(_EndPosition, "EndPosition");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.SequenceType.FeaturesType.FeatureType.class);
                    }

                    /**
                     * Builds the static grammar once for all FeatureTypeImpl objects.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a FeatureTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "---------");
                        }

                        /**
                         * startState should be 0 to 8.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return FeatureTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Text children and their states: Name 1, Qualifier 3,
                                // StartPosition 5, EndPosition 7, each pushed with true and popped
                                // in the next even state.
                                if(("Name" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Qualifier" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 3;
                                    return;
                                }
                                if(("StartPosition" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 5;
                                    return;
                                }
                                if(("EndPosition" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 7;
                                    return;
                                }
                                // An unknown start tag goes back to the Features handler.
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
                                // The end tag here is </Feature>, handed back so that the Features
                                // handler's state 2 closes it.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // Case 1 runs only when Name had no text; it records "" and falls into
                            // case 2 to close the element.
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
                                _Qualifier = "";
                            case 4:
                                if(("Qualifier" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 5:
                                // an empty element holds the empty string
                                _StartPosition = "";
                            case 6:
                                if(("StartPosition" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            // EndPosition follows the same pattern with states 7 and 8.
                            case 7:
                                // an empty element holds the empty string
                                _EndPosition = "";
                            case 8:
                                if(("EndPosition" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 belong to Feature and are handed back.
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
                                // Text between children goes to the parent.
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // Stores the Name text unchanged and moves to state 2; Qualifier,
                                // StartPosition and EndPosition below do the same from states 3, 5
                                // and 7.
                                case 1:
                                    _Name = value;
                                    state = 2;
                                    return;

                                case 3:
                                    _Qualifier = value;
                                    state = 4;
                                    return;

                                case 5:
                                    _StartPosition = value;
                                    state = 6;
                                    return;

                                case 7:
                                    _EndPosition = value;
                                    state = 8;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                // Reports RuntimeExceptions from the switch; control then
                                // continues to super.handleText.
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

            }

        }

        /**
         * Holds one optional ReactionConditions object. A class with the same simple name is
         * nested in ProbesTypeImpl; the fully qualified names in the casts keep the two apart.
         */
        public static class SearchParametersTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * A second ReactionConditions element in the same SearchParameters replaces the first.
             */
            protected com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType _ReactionConditions;
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.class);
            }

            public com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType getReactionConditions()
            {
                return _ReactionConditions;
            }

            public void setReactionConditions(com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType value)
            {
                _ReactionConditions = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                // Writes at most one ReactionConditions element; a null field leaves
                // SearchParameters empty.
                if (_ReactionConditions != null)
                {
                    context.startElement("", "ReactionConditions");
                    context.childAsURIs((JAXBObject)_ReactionConditions, "ReactionConditions");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_ReactionConditions, "ReactionConditions");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_ReactionConditions, "ReactionConditions");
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
                return (com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.class);
            }

            /**
             * Static grammar, built on first use and shared by every instance of this class.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a SearchParametersTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "---");
                }

                /**
                 * startState should be 0, 1 or 2.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                public Object owner()
                {
                    return SearchParametersTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // Only ReactionConditions is claimed; its attributes are popped in state
                        // 2.
                        if(("ReactionConditions" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;

                    case 1:
                        // The first start tag inside ReactionConditions (a Title or a Parameter)
                        // creates the ReactionConditionsTypeImpl and is forwarded to it; this
                        // handler resumes in state 2.
                        _ReactionConditions = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.ReactionConditionsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.ReactionConditionsTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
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
                        // This end tag is </SearchParameters>, handed back for AppReport's state
                        // 14 to close.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    case 1:
                        // An empty ReactionConditions still yields an object with a null _Title
                        // and an empty parameter list.
                        _ReactionConditions = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.ReactionConditionsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.SearchParametersTypeImpl.ReactionConditionsTypeImpl.class)), 2, ___uri, ___local, ___qname)));
                        return;

                    case 2:
                        if(("ReactionConditions" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    // Attributes in state 0 are SearchParameters' own and go back to the parent.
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
                        // Text between children is passed to the parent.
                        case 0:
                            revertToParentFromText(value);
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

            /**
             * A titled list of parameters: one optional Title text and any number of Parameter
             * entries, read as ParameterTypeImpl objects.
             */
            public static class ReactionConditionsTypeImpl
            implements com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                protected String _Title;
                /**
                 * Created empty and never reassigned; entries must be JAXBObject instances for
                 * serializeBody's casts.
                 */
                protected ListImpl _Parameter = new ListImpl(new ArrayList());
                public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                private static com.sun.msv.grammar.Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS()
                {
                    return (com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType.class);
                }

                public String getTitle()
                {
                    return _Title;
                }

                public void setTitle(String value)
                {
                    _Title = value;
                }

                /**
                 * Returns the live list, so edits through it change what is written.
                 */
                public List getParameter()
                {
                    return _Parameter;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                {
                    return new Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    // Title, when set, is always written before every Parameter, whatever the
                    // input order. A document with Parameter, Title, Parameter reads into the same
                    // object and is written back as Title, Parameter, Parameter.
                    if (_Title != null)
                    {
                        context.startElement("", "Title");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        // A print failure is passed to Util.handlePrintConversionException, and
                        // the end tag still follows.
                        try
                        {
                            context.text(_Title, "Title");
                        }
                        catch(Exception e)
                        {
                            com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    // One Parameter element per entry, in list order.
                    for (int i = 0; i != _Parameter.size(); i++)
                    {
                        context.startElement("", "Parameter");
                        context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                    return (com.braderen.app.report.ReportRootType.AppReportType.SearchParametersType.ReactionConditionsType.class);
                }

                /**
                 * Static grammar, filled on the first call and reused by every later one.
                 */
                public DocumentDeclaration createRawValidator()
                {
                    if(schemaFragment == null)
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    return new REDocumentDeclaration(schemaFragment);
                }

                // State machine that fills a ReactionConditionsTypeImpl from SAX events: state 0 takes any child element in any
                // order; each child has a state inside its element and one after its text or content.
                public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                {

                    public Unmarshaller(UnmarshallingContext context)
                    {
                        super(context, "-----");
                    }

                    /**
                     * startState should be 0 to 4.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState)
                    {
                        this(context);
                        state = startState;
                    }

                    public Object owner()
                    {
                        return ReactionConditionsTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        switch(state)
                        {
                        case 0:
                            // Title enters state 1 as text, pushed with true; Parameter enters
                            // state 3 as a complex child, pushed with false.
                            if(("Title" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return;
                            }
                            if(("Parameter" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 3;
                                return;
                            }
                            // Anything else is handed back to the parent handler.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;

                        case 3:
                            // The first start tag inside a Parameter creates a ParameterTypeImpl,
                            // forwards the tag to it and appends the object; the handler resumes
                            // in state 4. There is no case 1, so a start tag inside Title goes to
                            // the base class.
                            _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                            // This end tag is </ReactionConditions>, passed back so that the
                            // parent's state 2 closes it.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;

                        // A Title with no text stores "" and falls through to case 2, which closes
                        // it.
                        case 1:
                            // an empty element holds the empty string
                            _Title = "";
                        case 2:
                            if(("Title" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 3:
                            // An empty Parameter still appends a ParameterTypeImpl created from no
                            // content.
                            _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                            return;

                        case 4:
                            // After </Parameter> the handler returns to 0, ready for another Title
                            // or Parameter.
                            if(("Parameter" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        // Attributes in state 0 are ReactionConditions' own and go back to the
                        // parent.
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
                            case 0:
                                revertToParentFromText(value);
                                return;

                            // The Title text is stored as given, and the state moves to 2, where
                            // only </Title> is expected.
                            case 1:
                                _Title = value;
                                state = 2;
                                return;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            // Reports RuntimeExceptions from the switch before super.handleText
                            // runs.
                            handleUnexpectedTextException(value, e);
                        }
                        super.handleText(value);
                    }

                }

            }

        }

        /**
         * The probe section: optional Description text, optional search parameters, and a list of
         * Probe entries read as ProbeTypeImpl objects.
         */
        public static class ProbesTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.ProbesType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected String _Description;
            /**
             * This is the probe-specific SearchParametersType, distinct from the one under
             * AppReport; its implementation is the SearchParametersTypeImpl nested below.
             */
            protected com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType _SearchParameters;
            /**
             * Created empty and never reassigned; the unmarshaller appends to it in document
             * order.
             */
            protected ListImpl _Probe = new ListImpl(new ArrayList());
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.ProbesType.class);
            }

            public String getDescription()
            {
                return _Description;
            }

            public void setDescription(String value)
            {
                _Description = value;
            }

            public com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType getSearchParameters()
            {
                return _SearchParameters;
            }

            public void setSearchParameters(com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType value)
            {
                _SearchParameters = value;
            }

            /**
             * Returns the live list; it has no setter.
             */
            public List getProbe()
            {
                return _Probe;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            /**
             * The output order is Description, SearchParameters, then each Probe; null fields are
             * skipped.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_Description != null)
                {
                    context.startElement("", "Description");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_Description, "Description");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_SearchParameters != null)
                {
                    context.startElement("", "SearchParameters");
                    context.childAsURIs((JAXBObject)_SearchParameters, "SearchParameters");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_SearchParameters, "SearchParameters");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_SearchParameters, "SearchParameters");
                    context.endElement();
                }
                // One Probe element per entry; two entries give two Probe elements after
                // SearchParameters.
                for (int i = 0; i != _Probe.size(); i++)
                {
                    context.startElement("", "Probe");
                    context.childAsURIs((JAXBObject)_Probe.get(i), "Probe");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_Probe.get(i), "Probe");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_Probe.get(i), "Probe");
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
                return (com.braderen.app.report.ReportRootType.AppReportType.ProbesType.class);
            }

            /**
             * Static grammar, built on the first call and shared by all ProbesTypeImpl objects.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a ProbesTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "-------");
                }

                /**
                 * startState should be 0 to 6.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                public Object owner()
                {
                    return ProbesTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // Description is text (state 1, pushed with true); SearchParameters (state
                        // 3) and Probe (state 5) are complex, pushed with false.
                        if(("Description" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        if(("SearchParameters" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return;
                        }
                        if(("Probe" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 5;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;

                    case 3:
                        // The cast names ProbesTypeImpl.SearchParametersTypeImpl, so here
                        // SearchParameters reads into the probe variant, while AppReport's handler
                        // reads an element of the same name into its own variant.
                        _SearchParameters = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts)));
                        return;

                    case 5:
                        // Each Probe appends a new ProbeTypeImpl at its first inner start tag, and
                        // the handler resumes in state 6.
                        _Probe.add(((com.braderen.app.report.impl.ProbeTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ProbeTypeImpl.class)), 6, ___uri, ___local, ___qname, __atts))));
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
                        // This end tag is </Probes>, passed back for AppReport's state 20 to
                        // close.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    // A Description with no text stores "" and case 2 closes the element.
                    case 1:
                        // an empty element holds the empty string
                        _Description = "";
                    case 2:
                        if(("Description" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 3:
                        // An empty SearchParameters still creates the nested object, with a null
                        // _ProbeSearchParams.
                        _SearchParameters = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.class)), 4, ___uri, ___local, ___qname)));
                        return;

                    case 4:
                        if(("SearchParameters" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 5:
                        // An empty Probe appends a ProbeTypeImpl built from no content.
                        _Probe.add(((com.braderen.app.report.impl.ProbeTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ProbeTypeImpl.class)), 6, ___uri, ___local, ___qname))));
                        return;

                    case 6:
                        if(("Probe" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    // Attributes in state 0 are the Probes element's own and go back to the
                    // parent.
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
                        case 0:
                            revertToParentFromText(value);
                            return;

                        // The Description text is stored unchanged; state 2 then waits for
                        // </Description>.
                        case 1:
                            _Description = value;
                            state = 2;
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        // Covers RuntimeExceptions inside the switch; super.handleText runs
                        // afterwards.
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

            /**
             * Probe search parameters: one optional ProbeSearchParams object.
             */
            public static class SearchParametersTypeImpl
            implements com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                /**
                 * A repeated ProbeSearchParams element replaces the earlier object.
                 */
                protected com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType _ProbeSearchParams;
                public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                private static com.sun.msv.grammar.Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS()
                {
                    return (com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.class);
                }

                public com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType getProbeSearchParams()
                {
                    return _ProbeSearchParams;
                }

                public void setProbeSearchParams(com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType value)
                {
                    _ProbeSearchParams = value;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                {
                    return new Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    // Writes at most one ProbeSearchParams element.
                    if (_ProbeSearchParams != null)
                    {
                        context.startElement("", "ProbeSearchParams");
                        context.childAsURIs((JAXBObject)_ProbeSearchParams, "ProbeSearchParams");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_ProbeSearchParams, "ProbeSearchParams");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_ProbeSearchParams, "ProbeSearchParams");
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
                    return (com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.class);
                }

                /**
                 * This grammar is separate from the one in AppReport's SearchParametersTypeImpl,
                 * because each nested class has its own static field.
                 */
                public DocumentDeclaration createRawValidator()
                {
                    if(schemaFragment == null)
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    return new REDocumentDeclaration(schemaFragment);
                }

                // State machine that fills a SearchParametersTypeImpl from SAX events: state 0 takes any child element in any
                // order; each child has a state inside its element and one after its text or content.
                public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                {

                    public Unmarshaller(UnmarshallingContext context)
                    {
                        super(context, "---");
                    }

                    /**
                     * startState should be 0, 1 or 2.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState)
                    {
                        this(context);
                        state = startState;
                    }

                    public Object owner()
                    {
                        return SearchParametersTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        switch(state)
                        {
                        case 0:
                            // Only ProbeSearchParams is claimed; its attributes are popped in
                            // state 2.
                            if(("ProbeSearchParams" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;

                        case 1:
                            // The first start tag inside ProbeSearchParams creates the
                            // ProbeSearchParamsTypeImpl and forwards the tag; the handler resumes
                            // in state 2.
                            _ProbeSearchParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.ProbeSearchParamsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.ProbeSearchParamsTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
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
                            // This end tag is </SearchParameters>, passed back so that the Probes
                            // handler's state 4 closes it.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;

                        case 1:
                            // An empty ProbeSearchParams yields an object with a null title and no
                            // parameters.
                            _ProbeSearchParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.ProbeSearchParamsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.ProbesTypeImpl.SearchParametersTypeImpl.ProbeSearchParamsTypeImpl.class)), 2, ___uri, ___local, ___qname)));
                            return;

                        case 2:
                            if(("ProbeSearchParams" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        // Attributes in state 0 go back to the parent.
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
                            // Text between children goes to the parent.
                            case 0:
                                revertToParentFromText(value);
                                return;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            handleUnexpectedTextException(value, e);
                        }
                        super.handleText(value);
                    }

                }

                /**
                 * A titled parameter list for probe searches: optional Title text plus
                 * ParameterTypeImpl entries.
                 */
                public static class ProbeSearchParamsTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Title;
                    /**
                     * Never reassigned; getParameter exposes this same list.
                     */
                    protected ListImpl _Parameter = new ListImpl(new ArrayList());
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType.class);
                    }

                    public String getTitle()
                    {
                        return _Title;
                    }

                    public void setTitle(String value)
                    {
                        _Title = value;
                    }

                    public List getParameter()
                    {
                        return _Parameter;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        // Title is written first when present, then every Parameter in list order.
                        if (_Title != null)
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
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        for (int i = 0; i != _Parameter.size(); i++)
                        {
                            context.startElement("", "Parameter");
                            context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endNamespaceDecls();
                            context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endAttributes();
                            context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType.class);
                    }

                    /**
                     * Static grammar, built once and shared.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a ProbeSearchParamsTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "-----");
                        }

                        /**
                         * startState should be 0 to 4.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return ProbeSearchParamsTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Title takes state 1 as text, and Parameter takes state 3 as a
                                // complex child.
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, false);
                                    state = 3;
                                    return;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;

                            case 3:
                                // Appends a ParameterTypeImpl at the first start tag inside
                                // Parameter and resumes in state 4.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                                // This end tag is </ProbeSearchParams>, handed back for the
                                // parent's state 2.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // A Title with no text stores "" and falls into case 2.
                            case 1:
                                // an empty element holds the empty string
                                _Title = "";
                            case 2:
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 3:
                                // An empty Parameter still appends a ParameterTypeImpl.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                                return;

                            case 4:
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 go back to the parent.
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
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // The Title text is stored unchanged; state 2 expects </Title>.
                                case 1:
                                    _Title = value;
                                    state = 2;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

            }

        }

        /**
         * One primer-pair group: optional search parameters and one optional PrimerPair. AppReport
         * holds a list of these groups, but each group holds a single pair.
         */
        public static class PrimerPairsTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType _PrimerSearchParams;
            /**
             * Single-valued: a second PrimerPair inside the same PrimerPairs replaces the first
             * rather than adding to a list.
             */
            protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType _PrimerPair;
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.class);
            }

            public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType getPrimerSearchParams()
            {
                return _PrimerSearchParams;
            }

            public void setPrimerSearchParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType value)
            {
                _PrimerSearchParams = value;
            }

            public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType getPrimerPair()
            {
                return _PrimerPair;
            }

            public void setPrimerPair(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType value)
            {
                _PrimerPair = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            /**
             * Writes PrimerSearchParams before PrimerPair, skipping either one when it is null.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_PrimerSearchParams != null)
                {
                    context.startElement("", "PrimerSearchParams");
                    context.childAsURIs((JAXBObject)_PrimerSearchParams, "PrimerSearchParams");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_PrimerSearchParams, "PrimerSearchParams");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_PrimerSearchParams, "PrimerSearchParams");
                    context.endElement();
                }
                if (_PrimerPair != null)
                {
                    context.startElement("", "PrimerPair");
                    context.childAsURIs((JAXBObject)_PrimerPair, "PrimerPair");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_PrimerPair, "PrimerPair");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_PrimerPair, "PrimerPair");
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
                return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.class);
            }

            /**
             * Static grammar, built on first use and shared by every PrimerPairsTypeImpl.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a PrimerPairsTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "-----");
                }

                /**
                 * startState should be 0 to 4.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                public Object owner()
                {
                    return PrimerPairsTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // PrimerSearchParams enters state 1 and PrimerPair state 3; both are
                        // complex and pushed with false.
                        if(("PrimerSearchParams" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        if(("PrimerPair" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;

                    case 1:
                        // The first start tag inside PrimerSearchParams creates the object and
                        // forwards the tag; the handler resumes in state 2.
                        _PrimerSearchParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                        return;

                    case 3:
                        // Likewise for PrimerPair, resuming in state 4; the object is stored in
                        // _PrimerPair, replacing any earlier one.
                        _PrimerPair = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts)));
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
                        // This end tag is </PrimerPairs>, handed back for AppReport's state 18.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    case 1:
                        // An empty PrimerSearchParams yields an object whose five fields are null.
                        _PrimerSearchParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.class)), 2, ___uri, ___local, ___qname)));
                        return;

                    case 2:
                        if(("PrimerSearchParams" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 3:
                        // An empty PrimerPair yields an object with a null description and
                        // amplicon and no primers.
                        _PrimerPair = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.class)), 4, ___uri, ___local, ___qname)));
                        return;

                    case 4:
                        if(("PrimerPair" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    // Attributes in state 0 belong to PrimerPairs and go back to the parent.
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
                        // Text between children is passed to the parent.
                        case 0:
                            revertToParentFromText(value);
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

            /**
             * Five optional parameter groups for a primer search: primer, advanced primer,
             * product, advanced product and search options. Each group is a titled list of
             * parameters.
             */
            public static class PrimerSearchParamsTypeImpl
            implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType _PrimerParams;
                protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType _AdvPrimerParams;
                protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType _ProductParams;
                protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType _AdvProductParams;
                /**
                 * Each of the five fields is replaced if its element appears twice.
                 */
                protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType _SearchOptions;
                public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                private static com.sun.msv.grammar.Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS()
                {
                    return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.class);
                }

                public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType getPrimerParams()
                {
                    return _PrimerParams;
                }

                public void setPrimerParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType value)
                {
                    _PrimerParams = value;
                }

                public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType getAdvPrimerParams()
                {
                    return _AdvPrimerParams;
                }

                public void setAdvPrimerParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType value)
                {
                    _AdvPrimerParams = value;
                }

                public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType getProductParams()
                {
                    return _ProductParams;
                }

                public void setProductParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType value)
                {
                    _ProductParams = value;
                }

                public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType getAdvProductParams()
                {
                    return _AdvProductParams;
                }

                public void setAdvProductParams(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType value)
                {
                    _AdvProductParams = value;
                }

                public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType getSearchOptions()
                {
                    return _SearchOptions;
                }

                public void setSearchOptions(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType value)
                {
                    _SearchOptions = value;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                {
                    return new Unmarshaller(context);
                }

                /**
                 * Fixed output order: PrimerParams, AdvPrimerParams, ProductParams,
                 * AdvProductParams, SearchOptions; null groups are skipped.
                 */
                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    if (_PrimerParams != null)
                    {
                        context.startElement("", "PrimerParams");
                        context.childAsURIs((JAXBObject)_PrimerParams, "PrimerParams");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_PrimerParams, "PrimerParams");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_PrimerParams, "PrimerParams");
                        context.endElement();
                    }
                    if (_AdvPrimerParams != null)
                    {
                        context.startElement("", "AdvPrimerParams");
                        context.childAsURIs((JAXBObject)_AdvPrimerParams, "AdvPrimerParams");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_AdvPrimerParams, "AdvPrimerParams");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_AdvPrimerParams, "AdvPrimerParams");
                        context.endElement();
                    }
                    if (_ProductParams != null)
                    {
                        context.startElement("", "ProductParams");
                        context.childAsURIs((JAXBObject)_ProductParams, "ProductParams");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_ProductParams, "ProductParams");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_ProductParams, "ProductParams");
                        context.endElement();
                    }
                    if (_AdvProductParams != null)
                    {
                        context.startElement("", "AdvProductParams");
                        context.childAsURIs((JAXBObject)_AdvProductParams, "AdvProductParams");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_AdvProductParams, "AdvProductParams");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_AdvProductParams, "AdvProductParams");
                        context.endElement();
                    }
                    if (_SearchOptions != null)
                    {
                        context.startElement("", "SearchOptions");
                        context.childAsURIs((JAXBObject)_SearchOptions, "SearchOptions");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_SearchOptions, "SearchOptions");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_SearchOptions, "SearchOptions");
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
                    return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.class);
                }

                /**
                 * Static grammar, built on the first call and shared by every instance.
                 */
                public DocumentDeclaration createRawValidator()
                {
                    if(schemaFragment == null)
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    return new REDocumentDeclaration(schemaFragment);
                }

                // State machine that fills a PrimerSearchParamsTypeImpl from SAX events: state 0 takes any child element in any
                // order; each child has a state inside its element and one after its text or content.
                public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                {

                    public Unmarshaller(UnmarshallingContext context)
                    {
                        super(context, "-----------");
                    }

                    /**
                     * startState should be 0 to 10.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState)
                    {
                        this(context);
                        state = startState;
                    }

                    public Object owner()
                    {
                        return PrimerSearchParamsTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        switch(state)
                        {
                        case 0:
                            // States by child: PrimerParams 1, AdvPrimerParams 3, ProductParams 5,
                            // AdvProductParams 7, SearchOptions 9; all are complex and pushed with
                            // false.
                            if(("PrimerParams" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 1;
                                return;
                            }
                            if(("AdvPrimerParams" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 3;
                                return;
                            }
                            if(("ProductParams" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 5;
                                return;
                            }
                            if(("AdvProductParams" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 7;
                                return;
                            }
                            if(("SearchOptions" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 9;
                                return;
                            }
                            // Unknown start tags go back to the PrimerPairs handler.
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;

                        case 1:
                            // Each case creates its group at the first inner start tag and resumes
                            // one state higher: 1 to 2, 3 to 4, 5 to 6, 7 to 8, 9 to 10.
                            _PrimerParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.PrimerParamsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.PrimerParamsTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
                            return;

                        case 3:
                            _AdvPrimerParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvPrimerParamsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvPrimerParamsTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts)));
                            return;

                        case 5:
                            _ProductParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.ProductParamsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.ProductParamsTypeImpl.class)), 6, ___uri, ___local, ___qname, __atts)));
                            return;

                        case 7:
                            _AdvProductParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvProductParamsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvProductParamsTypeImpl.class)), 8, ___uri, ___local, ___qname, __atts)));
                            return;

                        case 9:
                            _SearchOptions = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.SearchOptionsTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.SearchOptionsTypeImpl.class)), 10, ___uri, ___local, ___qname, __atts)));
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
                            // This end tag is </PrimerSearchParams>, handed back for the parent's
                            // state 2.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;

                        case 1:
                            // An empty group element, such as <PrimerParams/>, still creates a
                            // group with a null title and an empty list; the matching even state
                            // then closes it.
                            _PrimerParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.PrimerParamsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.PrimerParamsTypeImpl.class)), 2, ___uri, ___local, ___qname)));
                            return;

                        case 2:
                            // Each even state accepts only its own element's end tag, pops, and
                            // returns to 0.
                            if(("PrimerParams" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 3:
                            _AdvPrimerParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvPrimerParamsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvPrimerParamsTypeImpl.class)), 4, ___uri, ___local, ___qname)));
                            return;

                        case 4:
                            if(("AdvPrimerParams" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 5:
                            _ProductParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.ProductParamsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.ProductParamsTypeImpl.class)), 6, ___uri, ___local, ___qname)));
                            return;

                        case 6:
                            if(("ProductParams" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 7:
                            _AdvProductParams = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvProductParamsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.AdvProductParamsTypeImpl.class)), 8, ___uri, ___local, ___qname)));
                            return;

                        case 8:
                            if(("AdvProductParams" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 9:
                            _SearchOptions = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.SearchOptionsTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerSearchParamsTypeImpl.SearchOptionsTypeImpl.class)), 10, ___uri, ___local, ___qname)));
                            return;

                        case 10:
                            if(("SearchOptions" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        // Attributes in state 0 go back to the parent.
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
                            // Text between groups is passed to the parent.
                            case 0:
                                revertToParentFromText(value);
                                return;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            handleUnexpectedTextException(value, e);
                        }
                        super.handleText(value);
                    }

                }

                /**
                 * A titled list of basic primer parameters, read as ParameterTypeImpl entries.
                 */
                public static class PrimerParamsTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Title;
                    /**
                     * Never reassigned; getParameter returns this same list.
                     */
                    protected ListImpl _Parameter = new ListImpl(new ArrayList());
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType.class);
                    }

                    public String getTitle()
                    {
                        return _Title;
                    }

                    public void setTitle(String value)
                    {
                        _Title = value;
                    }

                    public List getParameter()
                    {
                        return _Parameter;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        // Title first, then each Parameter in list order; a null title writes no
                        // Title element.
                        if (_Title != null)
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
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        for (int i = 0; i != _Parameter.size(); i++)
                        {
                            context.startElement("", "Parameter");
                            context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endNamespaceDecls();
                            context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endAttributes();
                            context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType.class);
                    }

                    /**
                     * Static grammar, built once per class.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a PrimerParamsTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "-----");
                        }

                        /**
                         * startState should be 0 to 4.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return PrimerParamsTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Title is text in state 1; Parameter is complex in state 3.
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, false);
                                    state = 3;
                                    return;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;

                            case 3:
                                // Appends a ParameterTypeImpl at the first start tag inside
                                // Parameter and resumes in state 4.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                                // This end tag is </PrimerParams>, passed back for the parent's
                                // state 2.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // A Title with no text becomes "" and case 2 closes it.
                            case 1:
                                // an empty element holds the empty string
                                _Title = "";
                            case 2:
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 3:
                                // An empty Parameter still appends an entry.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                                return;

                            case 4:
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 go back to the parent.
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
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // The Title text is stored unchanged; state 2 waits for </Title>.
                                case 1:
                                    _Title = value;
                                    state = 2;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

                /**
                 * A titled list of advanced primer parameters, laid out like PrimerParamsTypeImpl
                 * but with its own class, interface and grammar.
                 */
                public static class AdvPrimerParamsTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Title;
                    protected ListImpl _Parameter = new ListImpl(new ArrayList());
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType.class);
                    }

                    public String getTitle()
                    {
                        return _Title;
                    }

                    public void setTitle(String value)
                    {
                        _Title = value;
                    }

                    public List getParameter()
                    {
                        return _Parameter;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        // Writes Title only when it is non-null, then each Parameter.
                        if (_Title != null)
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
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        for (int i = 0; i != _Parameter.size(); i++)
                        {
                            context.startElement("", "Parameter");
                            context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endNamespaceDecls();
                            context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endAttributes();
                            context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType.class);
                    }

                    /**
                     * Static grammar, created lazily and kept apart from the other parameter
                     * groups' grammars.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a AdvPrimerParamsTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "-----");
                        }

                        /**
                         * startState should be 0 to 4.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return AdvPrimerParamsTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Title goes to state 1 as text, Parameter to state 3 as a complex
                                // child.
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, false);
                                    state = 3;
                                    return;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;

                            case 3:
                                // Each Parameter appends a ParameterTypeImpl; three Parameter
                                // elements give three entries in document order.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                                // The end tag </AdvPrimerParams> goes back to the parent, whose
                                // state 4 closes it.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // A Title with no text stores "" and then case 2 closes it.
                            case 1:
                                // an empty element holds the empty string
                                _Title = "";
                            case 2:
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 3:
                                // An empty Parameter still adds an entry.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                                return;

                            case 4:
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 go back to the parent.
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
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // Stores the Title text and moves to state 2.
                                case 1:
                                    _Title = value;
                                    state = 2;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

                /**
                 * A titled list of product parameters, shaped like the other parameter groups.
                 */
                public static class ProductParamsTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Title;
                    protected ListImpl _Parameter = new ListImpl(new ArrayList());
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType.class);
                    }

                    public String getTitle()
                    {
                        return _Title;
                    }

                    public void setTitle(String value)
                    {
                        _Title = value;
                    }

                    public List getParameter()
                    {
                        return _Parameter;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        // Title first when present, then the Parameter entries.
                        if (_Title != null)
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
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        for (int i = 0; i != _Parameter.size(); i++)
                        {
                            context.startElement("", "Parameter");
                            context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endNamespaceDecls();
                            context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endAttributes();
                            context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType.class);
                    }

                    /**
                     * Static grammar, created lazily for this class only.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a ProductParamsTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "-----");
                        }

                        /**
                         * startState should be 0 to 4.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return ProductParamsTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Title enters state 1, Parameter state 3.
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, false);
                                    state = 3;
                                    return;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;

                            case 3:
                                // Appends a ParameterTypeImpl and resumes in state 4 once it has
                                // been read.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                                // The end tag </ProductParams> goes back for the parent's state 6.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // A Title with no text stores "" before falling into case 2.
                            case 1:
                                // an empty element holds the empty string
                                _Title = "";
                            case 2:
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 3:
                                // An empty Parameter still appends an entry.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                                return;

                            case 4:
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 go back to the parent.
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
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // The Title text is stored; state 2 awaits </Title>.
                                case 1:
                                    _Title = value;
                                    state = 2;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

                /**
                 * A titled list of advanced product parameters.
                 */
                public static class AdvProductParamsTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Title;
                    protected ListImpl _Parameter = new ListImpl(new ArrayList());
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType.class);
                    }

                    public String getTitle()
                    {
                        return _Title;
                    }

                    public void setTitle(String value)
                    {
                        _Title = value;
                    }

                    public List getParameter()
                    {
                        return _Parameter;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        // Title first, then the Parameter entries.
                        if (_Title != null)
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
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        for (int i = 0; i != _Parameter.size(); i++)
                        {
                            context.startElement("", "Parameter");
                            context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endNamespaceDecls();
                            context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endAttributes();
                            context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType.class);
                    }

                    /**
                     * Static grammar, created on first use.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a AdvProductParamsTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "-----");
                        }

                        /**
                         * startState should be 0 to 4.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return AdvProductParamsTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Title takes state 1 and Parameter state 3.
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, false);
                                    state = 3;
                                    return;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;

                            case 3:
                                // Appends a ParameterTypeImpl and resumes in state 4.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                                // </AdvProductParams> goes back for the parent's state 8.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // A Title with no text stores "" and then closes.
                            case 1:
                                // an empty element holds the empty string
                                _Title = "";
                            case 2:
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 3:
                                // An empty Parameter is still appended.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                                return;

                            case 4:
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 go back to the parent.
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
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // The Title text is stored, and the state moves to 2.
                                case 1:
                                    _Title = value;
                                    state = 2;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

                /**
                 * A titled list of search options, in the same shape as the four parameter groups
                 * beside it.
                 */
                public static class SearchOptionsTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Title;
                    protected ListImpl _Parameter = new ListImpl(new ArrayList());
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType.class);
                    }

                    public String getTitle()
                    {
                        return _Title;
                    }

                    public void setTitle(String value)
                    {
                        _Title = value;
                    }

                    public List getParameter()
                    {
                        return _Parameter;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        // Title first when set, then each Parameter.
                        if (_Title != null)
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
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        for (int i = 0; i != _Parameter.size(); i++)
                        {
                            context.startElement("", "Parameter");
                            context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endNamespaceDecls();
                            context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                            context.endAttributes();
                            context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType.class);
                    }

                    /**
                     * Static grammar, built once for this class.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a SearchOptionsTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "-----");
                        }

                        /**
                         * startState should be 0 to 4.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return SearchOptionsTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Title goes to state 1 as text, Parameter to state 3 as a complex
                                // child.
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, false);
                                    state = 3;
                                    return;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;

                            case 3:
                                // Appends a ParameterTypeImpl; two Parameter elements give two
                                // entries in order.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                                // </SearchOptions> goes back for the parent's state 10.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // A Title with no text stores "" and falls into case 2.
                            case 1:
                                // an empty element holds the empty string
                                _Title = "";
                            case 2:
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 3:
                                // An empty Parameter still appends an entry.
                                _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                                return;

                            case 4:
                                if(("Parameter" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 go back to the parent.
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
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // The Title text is stored unchanged, and state 2 follows.
                                case 1:
                                    _Title = value;
                                    state = 2;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

            }

            /**
             * One primer pair: optional Description text, a list of Primer entries read as
             * PrimerTypeImpl, and an optional Amplicon.
             */
            public static class PrimerPairTypeImpl
            implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                protected String _Description;
                /**
                 * Not limited to two entries: every Primer element appends, so three Primer
                 * elements give three entries.
                 */
                protected ListImpl _Primer = new ListImpl(new ArrayList());
                /**
                 * Replaced by a later Amplicon in the same PrimerPair.
                 */
                protected com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType _Amplicon;
                public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                private static com.sun.msv.grammar.Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS()
                {
                    return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.class);
                }

                public String getDescription()
                {
                    return _Description;
                }

                public void setDescription(String value)
                {
                    _Description = value;
                }

                public List getPrimer()
                {
                    return _Primer;
                }

                public com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType getAmplicon()
                {
                    return _Amplicon;
                }

                public void setAmplicon(com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType value)
                {
                    _Amplicon = value;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                {
                    return new Unmarshaller(context);
                }

                /**
                 * The output order is Description, each Primer, Amplicon. The input order is not
                 * kept, so an Amplicon read before the Primers is written after them.
                 */
                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    if (_Description != null)
                    {
                        context.startElement("", "Description");
                        context.endNamespaceDecls();
                        context.endAttributes();
                        try
                        {
                            context.text(_Description, "Description");
                        }
                        catch(Exception e)
                        {
                            com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    for (int i = 0; i != _Primer.size(); i++)
                    {
                        context.startElement("", "Primer");
                        context.childAsURIs((JAXBObject)_Primer.get(i), "Primer");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_Primer.get(i), "Primer");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_Primer.get(i), "Primer");
                        context.endElement();
                    }
                    if (_Amplicon != null)
                    {
                        context.startElement("", "Amplicon");
                        context.childAsURIs((JAXBObject)_Amplicon, "Amplicon");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_Amplicon, "Amplicon");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_Amplicon, "Amplicon");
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
                    return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.class);
                }

                /**
                 * Static grammar, created lazily.
                 */
                public DocumentDeclaration createRawValidator()
                {
                    if(schemaFragment == null)
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    return new REDocumentDeclaration(schemaFragment);
                }

                // State machine that fills a PrimerPairTypeImpl from SAX events: state 0 takes any child element in any
                // order; each child has a state inside its element and one after its text or content.
                public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                {

                    public Unmarshaller(UnmarshallingContext context)
                    {
                        super(context, "-------");
                    }

                    /**
                     * startState should be 0 to 6.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState)
                    {
                        this(context);
                        state = startState;
                    }

                    public Object owner()
                    {
                        return PrimerPairTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        switch(state)
                        {
                        case 0:
                            // Description is text (state 1); Primer (state 3) and Amplicon (state
                            // 5) are complex.
                            if(("Description" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return;
                            }
                            if(("Primer" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 3;
                                return;
                            }
                            if(("Amplicon" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 5;
                                return;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;

                        case 3:
                            // Each Primer appends a PrimerTypeImpl at its first inner start tag;
                            // the handler resumes in state 4.
                            _Primer.add(((com.braderen.app.report.impl.PrimerTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.PrimerTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
                            return;

                        case 5:
                            // Amplicon creates an AmpliconTypeImpl, and the handler resumes in
                            // state 6.
                            _Amplicon = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.AmpliconTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.AmpliconTypeImpl.class)), 6, ___uri, ___local, ___qname, __atts)));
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
                            // </PrimerPair> goes back for the PrimerPairs handler's state 4.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;

                        // A Description with no text stores "", and case 2 closes it.
                        case 1:
                            // an empty element holds the empty string
                            _Description = "";
                        case 2:
                            if(("Description" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 3:
                            // An empty Primer still appends a PrimerTypeImpl.
                            _Primer.add(((com.braderen.app.report.impl.PrimerTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.PrimerTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                            return;

                        case 4:
                            if(("Primer" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 5:
                            // An empty Amplicon yields an object with a null title and no
                            // properties.
                            _Amplicon = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.AmpliconTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.PrimerPairsTypeImpl.PrimerPairTypeImpl.AmpliconTypeImpl.class)), 6, ___uri, ___local, ___qname)));
                            return;

                        case 6:
                            if(("Amplicon" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        // Attributes in state 0 belong to PrimerPair and go back to the parent.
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
                            case 0:
                                revertToParentFromText(value);
                                return;

                            // The Description text is stored unchanged; state 2 expects
                            // </Description>.
                            case 1:
                                _Description = value;
                                state = 2;
                                return;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            handleUnexpectedTextException(value, e);
                        }
                        super.handleText(value);
                    }

                }

                /**
                 * Amplicon details: optional Title text and a list of Property entries read as
                 * PropertyTypeImpl.
                 */
                public static class AmpliconTypeImpl
                implements com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
                {

                    protected String _Title;
                    /**
                     * Never reassigned; entries must be JAXBObject instances for serializeBody.
                     */
                    protected ListImpl _Property = new ListImpl(new ArrayList());
                    public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                    private static com.sun.msv.grammar.Grammar schemaFragment;

                    private final static Class PRIMARY_INTERFACE_CLASS()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType.class);
                    }

                    public String getTitle()
                    {
                        return _Title;
                    }

                    public void setTitle(String value)
                    {
                        _Title = value;
                    }

                    public List getProperty()
                    {
                        return _Property;
                    }

                    public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                    {
                        return new Unmarshaller(context);
                    }

                    public void serializeBody(XMLSerializer context)
                        throws SAXException
                    {
                        // Title comes before every Property, in that fixed order.
                        if (_Title != null)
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
                                com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                            }
                            context.endElement();
                        }
                        for (int i = 0; i != _Property.size(); i++)
                        {
                            context.startElement("", "Property");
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
                    }

                    public void serializeURIs(XMLSerializer context)
                        throws SAXException
                    {
                    }

                    public Class getPrimaryInterface()
                    {
                        return (com.braderen.app.report.ReportRootType.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType.class);
                    }

                    /**
                     * Static grammar, created lazily and shared by all AmpliconTypeImpl objects.
                     */
                    public DocumentDeclaration createRawValidator()
                    {
                        if(schemaFragment == null)
                            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                        return new REDocumentDeclaration(schemaFragment);
                    }

                    // State machine that fills a AmpliconTypeImpl from SAX events: state 0 takes any child element in any
                    // order; each child has a state inside its element and one after its text or content.
                    public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                    {

                        public Unmarshaller(UnmarshallingContext context)
                        {
                            super(context, "-----");
                        }

                        /**
                         * startState should be 0 to 4.
                         */
                        protected Unmarshaller(UnmarshallingContext context, int startState)
                        {
                            this(context);
                            state = startState;
                        }

                        public Object owner()
                        {
                            return AmpliconTypeImpl.this;
                        }

                        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                            throws SAXException
                        {
                            switch(state)
                            {
                            case 0:
                                // Title takes state 1 as text, and Property state 3 as a complex
                                // child.
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, true);
                                    state = 1;
                                    return;
                                }
                                if(("Property" == ___local) && ("" == ___uri))
                                {
                                    context.pushAttributes(__atts, false);
                                    state = 3;
                                    return;
                                }
                                revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                                return;

                            case 3:
                                // Appends a PropertyTypeImpl and resumes in state 4.
                                _Property.add(((com.braderen.app.report.impl.PropertyTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.PropertyTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                                // </Amplicon> goes back for PrimerPair's state 6.
                                revertToParentFromLeaveElement(___uri, ___local, ___qname);
                                return;

                            // A Title with no text stores "" and falls into case 2.
                            case 1:
                                // an empty element holds the empty string
                                _Title = "";
                            case 2:
                                if(("Title" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;

                            case 3:
                                // An empty Property still appends an entry.
                                _Property.add(((com.braderen.app.report.impl.PropertyTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.PropertyTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                                return;

                            case 4:
                                if(("Property" == ___local) && ("" == ___uri))
                                {
                                    context.popAttributes();
                                    state = 0;
                                    return;
                                }
                                break;
                            }
                            super.leaveElement(___uri, ___local, ___qname);
                        }

                        public void enterAttribute(String ___uri, String ___local, String ___qname)
                            throws SAXException
                        {
                            // Attributes in state 0 go back to the parent.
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
                                case 0:
                                    revertToParentFromText(value);
                                    return;

                                // The Title text is stored unchanged.
                                case 1:
                                    _Title = value;
                                    state = 2;
                                    return;
                                }
                            }
                            catch(RuntimeException e)
                            {
                                handleUnexpectedTextException(value, e);
                            }
                            super.handleText(value);
                        }

                    }

                }

            }

        }

        /**
         * Multiplex set details: optional Title text and a list of Property entries, in the same
         * shape as AmpliconTypeImpl.
         */
        public static class MultiplexSetTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected String _Title;
            /**
             * Created empty and never reassigned; getProperty returns it live.
             */
            protected ListImpl _Property = new ListImpl(new ArrayList());
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType.class);
            }

            public String getTitle()
            {
                return _Title;
            }

            public void setTitle(String value)
            {
                _Title = value;
            }

            public List getProperty()
            {
                return _Property;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                // Title first when set, then each Property in list order.
                if (_Title != null)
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
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                for (int i = 0; i != _Property.size(); i++)
                {
                    context.startElement("", "Property");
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
            }

            public void serializeURIs(XMLSerializer context)
                throws SAXException
            {
            }

            public Class getPrimaryInterface()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.MultiplexSetType.class);
            }

            /**
             * Static grammar, built on the first call.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a MultiplexSetTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "-----");
                }

                /**
                 * startState should be 0 to 4.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                public Object owner()
                {
                    return MultiplexSetTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // Title goes to state 1 as text, Property to state 3 as a complex child.
                        if(("Title" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        if(("Property" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 3;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;

                    case 3:
                        // Appends a PropertyTypeImpl and resumes in state 4.
                        _Property.add(((com.braderen.app.report.impl.PropertyTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.PropertyTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                        // </MultiplexSet> goes back for AppReport's state 22.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    // A Title with no text stores "" and falls into case 2.
                    case 1:
                        // an empty element holds the empty string
                        _Title = "";
                    case 2:
                        if(("Title" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 3:
                        // An empty Property still appends an entry.
                        _Property.add(((com.braderen.app.report.impl.PropertyTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.PropertyTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                        return;

                    case 4:
                        if(("Property" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    // Attributes in state 0 go back to the parent.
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
                        case 0:
                            revertToParentFromText(value);
                            return;

                        // The Title text is stored, and the state moves to 2.
                        case 1:
                            _Title = value;
                            state = 2;
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

        }

        /**
         * The report header: four text fields, ReportTitle, SeqAccNo, ProjectName and Author.
         */
        public static class HeaderTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.HeaderType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            protected String _ReportTitle;
            /**
             * SeqAccNo is a plain String; nothing ties it to Sequence's AccessionNo or checks that
             * the two agree.
             */
            protected String _SeqAccNo;
            protected String _ProjectName;
            protected String _Author;
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.HeaderType.class);
            }

            public String getReportTitle()
            {
                return _ReportTitle;
            }

            public void setReportTitle(String value)
            {
                _ReportTitle = value;
            }

            public String getSeqAccNo()
            {
                return _SeqAccNo;
            }

            public void setSeqAccNo(String value)
            {
                _SeqAccNo = value;
            }

            public String getProjectName()
            {
                return _ProjectName;
            }

            public void setProjectName(String value)
            {
                _ProjectName = value;
            }

            public String getAuthor()
            {
                return _Author;
            }

            public void setAuthor(String value)
            {
                _Author = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            /**
             * The order is ReportTitle, SeqAccNo, ProjectName, Author; null fields are skipped.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_ReportTitle != null)
                {
                    context.startElement("", "ReportTitle");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_ReportTitle, "ReportTitle");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_SeqAccNo != null)
                {
                    context.startElement("", "SeqAccNo");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_SeqAccNo, "SeqAccNo");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_ProjectName != null)
                {
                    context.startElement("", "ProjectName");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_ProjectName, "ProjectName");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_Author != null)
                {
                    context.startElement("", "Author");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_Author, "Author");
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
                return (com.braderen.app.report.ReportRootType.AppReportType.HeaderType.class);
            }

            /**
             * Static grammar, built lazily once per class.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a HeaderTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "---------");
                }

                /**
                 * startState should be 0 to 8.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                public Object owner()
                {
                    return HeaderTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // States: ReportTitle 1, SeqAccNo 3, ProjectName 5, Author 7; all are
                        // text, pushed with true.
                        if(("ReportTitle" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        if(("SeqAccNo" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 3;
                            return;
                        }
                        if(("ProjectName" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 5;
                            return;
                        }
                        if(("Author" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 7;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;
                    }
                    // There are no cases for states 1 to 8, so a start tag nested in a text child
                    // reaches the base class.
                    super.enterElement(___uri, ___local, ___qname, __atts);
                }

                public void leaveElement(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // </Header> goes back for AppReport's state 2.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    // A ReportTitle with no text stores "" and falls into case 2 to close.
                    case 1:
                        // an empty element holds the empty string
                        _ReportTitle = "";
                    case 2:
                        if(("ReportTitle" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 3:
                        // an empty element holds the empty string
                        _SeqAccNo = "";
                    case 4:
                        if(("SeqAccNo" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 5:
                        // an empty element holds the empty string
                        _ProjectName = "";
                    case 6:
                        if(("ProjectName" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 7:
                        // an empty element holds the empty string
                        _Author = "";
                    case 8:
                        if(("Author" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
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
                        case 0:
                            revertToParentFromText(value);
                            return;

                        // For example, <ReportTitle>Run 1</ReportTitle> stores "Run 1" and moves
                        // to state 2; </ReportTitle> then pops and returns to 0.
                        case 1:
                            _ReportTitle = value;
                            state = 2;
                            return;

                        case 3:
                            _SeqAccNo = value;
                            state = 4;
                            return;

                        case 5:
                            _ProjectName = value;
                            state = 6;
                            return;

                        case 7:
                            _Author = value;
                            state = 8;
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

        }

        /**
         * The report footer: Date and CompanyTag, both text.
         */
        public static class FooterTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.FooterType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * The date is a plain String; no format is checked or parsed.
             */
            protected String _Date;
            protected String _CompanyTag;
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.FooterType.class);
            }

            public String getDate()
            {
                return _Date;
            }

            public void setDate(String value)
            {
                _Date = value;
            }

            public String getCompanyTag()
            {
                return _CompanyTag;
            }

            public void setCompanyTag(String value)
            {
                _CompanyTag = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            /**
             * Date before CompanyTag, each only when it is non-null.
             */
            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                if (_Date != null)
                {
                    context.startElement("", "Date");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_Date, "Date");
                    }
                    catch(Exception e)
                    {
                        com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                    }
                    context.endElement();
                }
                if (_CompanyTag != null)
                {
                    context.startElement("", "CompanyTag");
                    context.endNamespaceDecls();
                    context.endAttributes();
                    try
                    {
                        context.text(_CompanyTag, "CompanyTag");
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
                return (com.braderen.app.report.ReportRootType.AppReportType.FooterType.class);
            }

            /**
             * Static grammar, built on first use.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a FooterTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "-----");
                }

                /**
                 * startState should be 0 to 4.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                public Object owner()
                {
                    return FooterTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // Date enters state 1 and CompanyTag state 3, both as text.
                        if(("Date" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 1;
                            return;
                        }
                        if(("CompanyTag" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, true);
                            state = 3;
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
                        // </Footer> goes back for AppReport's state 4.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    // A Date with no text stores "" and closes in case 2.
                    case 1:
                        // an empty element holds the empty string
                        _Date = "";
                    case 2:
                        if(("Date" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;

                    case 3:
                        // an empty element holds the empty string
                        _CompanyTag = "";
                    case 4:
                        if(("CompanyTag" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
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
                        case 0:
                            revertToParentFromText(value);
                            return;

                        // The Date text is stored as given, and state 2 follows.
                        case 1:
                            _Date = value;
                            state = 2;
                            return;

                        case 3:
                            _CompanyTag = value;
                            state = 4;
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

        }

        /**
         * Holds one optional CompleteSeqBlastParam group.
         */
        public static class BlastSearchParametersTypeImpl
        implements com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
        {

            /**
             * Replaced if CompleteSeqBlastParam appears twice.
             */
            protected com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType _CompleteSeqBlastParam;
            public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
            private static com.sun.msv.grammar.Grammar schemaFragment;

            private final static Class PRIMARY_INTERFACE_CLASS()
            {
                return (com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.class);
            }

            public com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType getCompleteSeqBlastParam()
            {
                return _CompleteSeqBlastParam;
            }

            public void setCompleteSeqBlastParam(com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType value)
            {
                _CompleteSeqBlastParam = value;
            }

            public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
            {
                return new Unmarshaller(context);
            }

            public void serializeBody(XMLSerializer context)
                throws SAXException
            {
                // Writes at most one CompleteSeqBlastParam element.
                if (_CompleteSeqBlastParam != null)
                {
                    context.startElement("", "CompleteSeqBlastParam");
                    context.childAsURIs((JAXBObject)_CompleteSeqBlastParam, "CompleteSeqBlastParam");
                    context.endNamespaceDecls();
                    context.childAsAttributes((JAXBObject)_CompleteSeqBlastParam, "CompleteSeqBlastParam");
                    context.endAttributes();
                    context.childAsBody((JAXBObject)_CompleteSeqBlastParam, "CompleteSeqBlastParam");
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
                return (com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.class);
            }

            /**
             * Static grammar, created lazily.
             */
            public DocumentDeclaration createRawValidator()
            {
                if(schemaFragment == null)
                    schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                return new REDocumentDeclaration(schemaFragment);
            }

            // State machine that fills a BlastSearchParametersTypeImpl from SAX events: state 0 takes any child element in any
            // order; each child has a state inside its element and one after its text or content.
            public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
            {

                public Unmarshaller(UnmarshallingContext context)
                {
                    super(context, "---");
                }

                /**
                 * startState should be 0, 1 or 2.
                 */
                protected Unmarshaller(UnmarshallingContext context, int startState)
                {
                    this(context);
                    state = startState;
                }

                public Object owner()
                {
                    return BlastSearchParametersTypeImpl.this;
                }

                public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                    throws SAXException
                {
                    switch(state)
                    {
                    case 0:
                        // Only CompleteSeqBlastParam is claimed; its attributes are popped in
                        // state 2.
                        if(("CompleteSeqBlastParam" == ___local) && ("" == ___uri))
                        {
                            context.pushAttributes(__atts, false);
                            state = 1;
                            return;
                        }
                        revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                        return;

                    case 1:
                        // The first start tag inside it creates the CompleteSeqBlastParamTypeImpl
                        // and forwards the tag; the handler resumes in state 2.
                        _CompleteSeqBlastParam = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.CompleteSeqBlastParamTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.CompleteSeqBlastParamTypeImpl.class)), 2, ___uri, ___local, ___qname, __atts)));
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
                        // </BlastSearchParameters> goes back for AppReport's state 16.
                        revertToParentFromLeaveElement(___uri, ___local, ___qname);
                        return;

                    case 1:
                        // An empty CompleteSeqBlastParam yields an object with a null title and no
                        // parameters.
                        _CompleteSeqBlastParam = ((com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.CompleteSeqBlastParamTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ReportRootTypeImpl.AppReportTypeImpl.BlastSearchParametersTypeImpl.CompleteSeqBlastParamTypeImpl.class)), 2, ___uri, ___local, ___qname)));
                        return;

                    case 2:
                        if(("CompleteSeqBlastParam" == ___local) && ("" == ___uri))
                        {
                            context.popAttributes();
                            state = 0;
                            return;
                        }
                        break;
                    }
                    super.leaveElement(___uri, ___local, ___qname);
                }

                public void enterAttribute(String ___uri, String ___local, String ___qname)
                    throws SAXException
                {
                    // Attributes in state 0 go back to the parent.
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
                        // Text between children is passed to the parent.
                        case 0:
                            revertToParentFromText(value);
                            return;
                        }
                    }
                    catch(RuntimeException e)
                    {
                        handleUnexpectedTextException(value, e);
                    }
                    super.handleText(value);
                }

            }

            /**
             * A titled parameter list, shaped like the primer parameter groups.
             */
            public static class CompleteSeqBlastParamTypeImpl
            implements com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType, com.sun.xml.bind.JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
            {

                protected String _Title;
                /**
                 * Never reassigned; getParameter returns this same list.
                 */
                protected ListImpl _Parameter = new ListImpl(new ArrayList());
                public final static Class version = (com.braderen.app.report.impl.JAXBVersion.class);
                private static com.sun.msv.grammar.Grammar schemaFragment;

                private final static Class PRIMARY_INTERFACE_CLASS()
                {
                    return (com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType.class);
                }

                public String getTitle()
                {
                    return _Title;
                }

                public void setTitle(String value)
                {
                    _Title = value;
                }

                public List getParameter()
                {
                    return _Parameter;
                }

                public UnmarshallingEventHandler createUnmarshaller(UnmarshallingContext context)
                {
                    return new Unmarshaller(context);
                }

                public void serializeBody(XMLSerializer context)
                    throws SAXException
                {
                    // Title first when set, then each Parameter in order.
                    if (_Title != null)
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
                            com.braderen.app.report.impl.runtime.Util.handlePrintConversionException(this, e, context);
                        }
                        context.endElement();
                    }
                    for (int i = 0; i != _Parameter.size(); i++)
                    {
                        context.startElement("", "Parameter");
                        context.childAsURIs((JAXBObject)_Parameter.get(i), "Parameter");
                        context.endNamespaceDecls();
                        context.childAsAttributes((JAXBObject)_Parameter.get(i), "Parameter");
                        context.endAttributes();
                        context.childAsBody((JAXBObject)_Parameter.get(i), "Parameter");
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
                    return (com.braderen.app.report.ReportRootType.AppReportType.BlastSearchParametersType.CompleteSeqBlastParamType.class);
                }

                /**
                 * Static grammar, built once for this class.
                 */
                public DocumentDeclaration createRawValidator()
                {
                    if(schemaFragment == null)
                        schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
                    return new REDocumentDeclaration(schemaFragment);
                }

                // State machine that fills a CompleteSeqBlastParamTypeImpl from SAX events: state 0 takes any child element in any
                // order; each child has a state inside its element and one after its text or content.
                public class Unmarshaller extends com.braderen.app.report.impl.runtime.AbstractUnmarshallingEventHandlerImpl
                {

                    public Unmarshaller(UnmarshallingContext context)
                    {
                        super(context, "-----");
                    }

                    /**
                     * startState should be 0 to 4.
                     */
                    protected Unmarshaller(UnmarshallingContext context, int startState)
                    {
                        this(context);
                        state = startState;
                    }

                    public Object owner()
                    {
                        return CompleteSeqBlastParamTypeImpl.this;
                    }

                    public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
                        throws SAXException
                    {
                        switch(state)
                        {
                        case 0:
                            // Title takes state 1 as text, and Parameter state 3 as a complex
                            // child.
                            if(("Title" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, true);
                                state = 1;
                                return;
                            }
                            if(("Parameter" == ___local) && ("" == ___uri))
                            {
                                context.pushAttributes(__atts, false);
                                state = 3;
                                return;
                            }
                            revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                            return;

                        case 3:
                            // Appends a ParameterTypeImpl and resumes in state 4.
                            _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromEnterElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname, __atts))));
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
                            // </CompleteSeqBlastParam> goes back for the parent's state 2.
                            revertToParentFromLeaveElement(___uri, ___local, ___qname);
                            return;

                        // A Title with no text stores "" and falls into case 2.
                        case 1:
                            // an empty element holds the empty string
                            _Title = "";
                        case 2:
                            if(("Title" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;

                        case 3:
                            // An empty Parameter still appends an entry.
                            _Parameter.add(((com.braderen.app.report.impl.ParameterTypeImpl) (spawnChildFromLeaveElement(((Class) (com.braderen.app.report.impl.ParameterTypeImpl.class)), 4, ___uri, ___local, ___qname))));
                            return;

                        case 4:
                            if(("Parameter" == ___local) && ("" == ___uri))
                            {
                                context.popAttributes();
                                state = 0;
                                return;
                            }
                            break;
                        }
                        super.leaveElement(___uri, ___local, ___qname);
                    }

                    public void enterAttribute(String ___uri, String ___local, String ___qname)
                        throws SAXException
                    {
                        if(state == 0)
                        {
                            // Attributes in state 0 go back to the parent.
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
                            case 0:
                                revertToParentFromText(value);
                                return;

                            // The Title text is stored unchanged, and state 2 expects </Title>.
                            case 1:
                                _Title = value;
                                state = 2;
                                return;
                            }
                        }
                        catch(RuntimeException e)
                        {
                            // Reports RuntimeExceptions from the switch; super.handleText runs
                            // afterwards.
                            handleUnexpectedTextException(value, e);
                        }
                        super.handleText(value);
                    }

                }

            }

        }

    }

}
