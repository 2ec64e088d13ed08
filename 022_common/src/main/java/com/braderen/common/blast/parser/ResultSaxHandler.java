/*
 * Connects SAX callbacks to the owner's SaxEventHandler. For elements the handler reports as
 * known, it copies the attributes and records the element's text, then passes the name, text and
 * attributes to onElement when the element ends. At the end of the document it tells the
 * XmlResultHandler to process its hits.
 */
package com.braderen.common.blast.parser;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

//SAX method of parsing

class ResultSaxHandler extends DefaultHandler {
	StringBuffer text = new StringBuffer();
	boolean capturing = false;
	private Attributes attributes; 
	final BlastResultReader owner;
	
	ResultSaxHandler(BlastResultReader owner){
		
		this.owner=owner;
	}
		
    public void endDocument() {
   	 ((XmlResultHandler)owner.handler).iterateHits();
    }
	
	public void startDocument() {
	}
   	
   	public void startElement(String uri, String localName, String qName, Attributes attributes) {
    	if(owner.getHandler().isKnownTag(qName)) {
    		capturing = true;
    		// The attributes are copied because a SAX parser may reuse its Attributes object after
    		// startElement returns.
    		this.attributes = new AttributesImpl(attributes);
    	}
    }
    
    public void endElement(String uri, String localName, String qName) {
    	// When the current thread is interrupted, elements are no longer passed on.
    	if(capturing && !Thread.currentThread().isInterrupted()) {
    		owner.getHandler().onElement(qName, text.toString(), attributes);
    		capturing = false;
    	}
    }
    
    public void characters(char[] ch, int start, int length) {
    	if(capturing) {
    		// Each call replaces the buffer, so only the last characters() chunk before the end
    		// tag is kept.
    		text.setLength(0);
    		for (int i = start; i < start + length; i++) {
    			text.append(ch[i]);
    		}
    	}
    }

}
