/*
 * Callbacks that let a SAX driver test tag names and deliver each element's text and attributes.
 */
package com.braderen.common.blast.parser;

import org.xml.sax.Attributes;

public interface SaxEventHandler {

    public boolean isKnownTag(String tagName);

    public void onElement(String name, String value, Attributes attributes);
}
