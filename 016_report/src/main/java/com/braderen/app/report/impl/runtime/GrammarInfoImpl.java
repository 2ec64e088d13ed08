package com.braderen.app.report.impl.runtime;

import java.util.Map;

import javax.xml.namespace.QName;

/**
 * The grammar of one package, built from the maps its ObjectFactory fills.
 */
public class GrammarInfoImpl implements GrammarInfo {

    /** element QName to content interface */
    private final Map rootTagMap;

    /** content interface to implementation class name */
    private final Map defaultImplementationMap;

    /** the ObjectFactory; its class loader loads the implementations */
    private final Class objectFactoryClass;

    public GrammarInfoImpl(Map rootTagMap, Map defaultImplementationMap, Class objectFactoryClass) {
        this.rootTagMap = rootTagMap;
        this.defaultImplementationMap = defaultImplementationMap;
        this.objectFactoryClass = objectFactoryClass;
    }

    public Class getRootElement(String namespaceUri, String localName) {
        return (Class) rootTagMap.get(new QName(namespaceUri, localName));
    }

    public Class getDefaultImplementation(Class javaContentInterface) {
        String name = (String) defaultImplementationMap.get(javaContentInterface);
        if (name == null)
            return null;
        // nested implementations are listed with dots: try the name as it stands, then turn the
        // dots into '$' from the right until the class loads
        ClassLoader loader = objectFactoryClass.getClassLoader();
        while (true) {
            try {
                return loader.loadClass(name);
            } catch (ClassNotFoundException e) {
                int idx = name.lastIndexOf('.');
                if (idx < 0)
                    return null;
                name = name.substring(0, idx) + '$' + name.substring(idx + 1);
            }
        }
    }
}
