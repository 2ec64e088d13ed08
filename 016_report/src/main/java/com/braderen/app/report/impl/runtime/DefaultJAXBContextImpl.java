package com.braderen.app.report.impl.runtime;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.Validator;

/**
 * The JAXB context of a bound package. JAXBContext.newInstance(package) reaches it through the
 * package's jaxb.properties (com.sun.xml.bind.ContextFactory_1_0_1 calls the (contextPath,
 * classLoader) constructor); the package's ObjectFactory is one too.
 */
public class DefaultJAXBContextImpl extends JAXBContext {

    private final GrammarInfo gi;

    /** takes the grammar of the ObjectFactory of the package named by contextPath */
    public DefaultJAXBContextImpl(String contextPath, ClassLoader classLoader) throws JAXBException {
        this(loadGrammarInfo(contextPath, classLoader));
    }

    public DefaultJAXBContextImpl(GrammarInfo gi) {
        this.gi = gi;
    }

    private static GrammarInfo loadGrammarInfo(String contextPath, ClassLoader classLoader) throws JAXBException {
        try {
            return (GrammarInfo) classLoader.loadClass(contextPath.trim() + ".ObjectFactory")
                    .getField("grammarInfo").get(null);
        } catch (Exception e) {
            throw new JAXBException("no ObjectFactory in " + contextPath, e);
        }
    }

    public GrammarInfo getGrammarInfo() {
        return gi;
    }

    public Marshaller createMarshaller() throws JAXBException {
        return new MarshallerImpl();
    }

    public Unmarshaller createUnmarshaller() throws JAXBException {
        return new UnmarshallerImpl(gi);
    }

    public Validator createValidator() throws JAXBException {
        return new ValidatorImpl();
    }

    /** creates an object of the implementation class bound to the content interface */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        if (javaContentInterface == null)
            throw new JAXBException("no content interface given");
        Class c = gi.getDefaultImplementation(javaContentInterface);
        if (c == null)
            throw new JAXBException("not a content interface of this context: " + javaContentInterface.getName());
        try {
            return c.newInstance();
        } catch (Exception e) {
            throw new JAXBException(e);
        }
    }

    /** the context has no properties */
    public Object getProperty(String name) throws PropertyException {
        throw new PropertyException(name);
    }

    public void setProperty(String name, Object value) throws PropertyException {
        throw new PropertyException(name, value);
    }
}
