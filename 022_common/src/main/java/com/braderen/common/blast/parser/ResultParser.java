/*
 * Contract for result parsers: parse consumes input and returns a list. Sequences, a result-type
 * code, the text read and an interruption check are then exposed.
 */
package com.braderen.common.blast.parser;

import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import com.braderen.common.general.data.TextBuffer;

public interface ResultParser {

    public List parse() throws IOException, ParserConfigurationException, SAXException;

    public int getResultType();

    public List getSequences();

    public TextBuffer getLog();

    public boolean isInterrupted2();
}
