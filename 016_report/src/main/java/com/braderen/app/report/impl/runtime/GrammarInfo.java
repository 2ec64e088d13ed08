package com.braderen.app.report.impl.runtime;

/**
 * What the runtime needs to know of a bound package: which interface a root tag unmarshals to,
 * and which class implements each content interface.
 */
public interface GrammarInfo {

    /**
     * Returns the content interface bound to the root element, or null for a tag that is no root.
     */
    Class getRootElement(String namespaceUri, String localName);

    /**
     * Returns the implementation class of a content interface, or null for an unknown interface.
     */
    Class getDefaultImplementation(Class javaContentInterface);
}
