/*
 * Reads BLAST XML output from a BufferedReader and turns it into a list of hits. When
 * config.getStart() is 2, the constructor first copies the lines from the one starting with "<?xml
 * version=" onward into OUTPUT_FILE, leaving out DOCTYPE lines, and reads from that copy.
 * writeCleanedXml then copies the stream character by character into output<index>.xml, dropping
 * declarations. parse runs SAX over that file with a ResultSaxHandler, which passes known elements
 * to the XmlResultHandler built from config, and the hits are read from that handler. getLog
 * rebuilds the text with the header in front.
 */
package com.braderen.common.blast.parser;

import com.braderen.common.blast.data.AlignmentStats;
import com.braderen.common.general.data.TextBuffer;
import com.braderen.oligoproject.FileBundle;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class BlastResultReader implements ResultParser {
    private File outputFile;
    private TextBuffer document;
    SaxEventHandler handler;
    private AlignmentStats config;
    private BufferedReader reader;
    private int index = 0;
    private String header;

    public BlastResultReader(BufferedReader reader, AlignmentStats config,
        int index) {
        document = new TextBuffer();

        if (config.getStart() == 2) {
            reader = filterDoctype(reader);

            // When the copy fails, the constructor stops here, and outputFile, config and handler
            // stay null.
            if (reader == null) {
                return;
            }
        }

        this.reader = reader;
        this.index = index;
        // writeCleanedXml reads from this.reader, so it has to be set first.
        outputFile = writeCleanedXml();
        this.config = config;
        handler = new XmlResultHandler(config);
    }

    public BufferedReader filterDoctype(BufferedReader in) {
        String outputFileName = (new StringBuilder(String.valueOf(
                    System.getProperty("user.dir")))).append(System.getProperty(
                    "file.separator")).append(FileBundle.getValue(
                    "OUT_FILES_FOLDER")).append(System.getProperty(
                    "file.separator")).append(FileBundle.getValue("OUTPUT_FILE"))
                     .toString();

        try {
            String data = "";
            BufferedWriter writer = new BufferedWriter(new FileWriter(
                        outputFileName));
            boolean canWriteText = false;

            // Text before the XML declaration line is left out. Kept lines are written one after
            // another with no line separators.
            while ((data = in.readLine()) != null) {
                if (data.startsWith("<?xml version=")) {
                    canWriteText = true;
                }
				
                if (canWriteText && (data.indexOf("<!DOCTYPE") < 0)) {
                    writer.write(data);
                }
            }

            writer.close();

            return new BufferedReader(new FileReader(outputFileName));
        } catch (Exception aErrInput) {
            aErrInput.printStackTrace();
        }

        return null;
    }

    public File writeCleanedXml() {
        String outputFileName = (new StringBuilder(String.valueOf(
                    System.getProperty("user.dir")))).append(System.getProperty(
                    "file.separator")).append(FileBundle.getValue(
                    "OUT_FILES_FOLDER")).append(System.getProperty(
                    "file.separator")).append("output").append(this.index)
                     .append(".xml").toString();
        File xmlDocument = new File(outputFileName);

        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(
                        xmlDocument));
            int ch = 0;
            int previousCh = 0;
            boolean skipping = false;
            int skipUntil = 0;
            int lastWriteCh = 0;

            // Every character is written unless skipping is on, the character is '!', or it is a
            // '<' right after a written '<'. "<!" or "<<" starts skipping, and a newline ends it.
            // Example: "<!DOCTYPE x>\n<a>" writes '<', skips the rest of the first line and its
            // newline, and then writes "a>" without a second '<', giving "<a>".
            while ((ch = reader.read()) != -1) {
                if ((skipping == false) && !(ch == '!')) {
                    if (!((ch == '<') && (lastWriteCh == '<'))) {
                        writer.write(ch);
                    }

                    lastWriteCh = ch;
                }

                if ((ch == '!') && (previousCh == '<')) {
                    skipping = true;
                }

                if ((ch == '<') && (previousCh == '<')) {
                    skipping = true;
                }

                // The newline that ends skipping is not written, because skipping was still on
                // when the write check ran.
                if (ch == '\n') {
                    skipping = false;
                }

                previousCh = ch;
            }

            writer.close();

            return xmlDocument;
        } catch (Exception err) {
            err.printStackTrace();
        }

        return xmlDocument;
    }

    @Override
    public TextBuffer getLog() {
        try {
            String outputFileName = (new StringBuilder(String.valueOf(
                        System.getProperty("user.dir")))).append(System.getProperty(
                        "file.separator")).append(FileBundle.getValue(
                        "OUT_FILES_FOLDER")).append(System.getProperty(
                        "file.separator")).append("output").append(this.index)
                         .append(".xml").toString();
            String currentLine = "";
            FileReader fr = new FileReader(outputFileName);
            BufferedReader in = new BufferedReader(fr);

            // setHeader must be called first. With a null header, this line throws, the exception
            // is caught and printed, and the buffer is returned without the file's lines.
            if (header.length() > 0) {
                document.append(header);
            }

            // Lines are appended to the shared document, so each call to getLog adds another copy.
            while ((currentLine = in.readLine()) != null) {
                if (currentLine.indexOf("<!DOCTYPE") < 0) {
                    document.append(currentLine);
                }
            }

            fr.close();
        } catch (Exception err) {
            err.printStackTrace();
        }

        return document;
    }

    public void setHeader(String docHeader) {
        this.header = docHeader;
    }

    public TextBuffer removeDoctype(TextBuffer buffer) {
        StringBuffer temp = null;
        temp = new StringBuffer(buffer.toString());

        int start = buffer.toString().indexOf("<!DOCTYPE");
        // end is the index just after the six characters .dtd">. The check start > 0 leaves a
        // declaration at position 0 in place.
        int end = buffer.toString().indexOf(".dtd\">") + 6;

        if ((start > 0) && (end > 0)) {
            temp.delete(start, end);
        }

        return new TextBuffer(temp.toString());
    }

	/**
	 * parses the sequence document received with sax parser for parsing xml files 
	 */
	@Override
	public synchronized List parse() throws IOException, ParserConfigurationException,SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Turning off external entities means the parser never fetches anything an entity
		// declaration points to.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		ResultSaxHandler saxHandler = createHandler();
		parser.parse(outputFile, saxHandler);
		
		// The hits were collected by the XmlResultHandler while the SAX handler forwarded elements
		// to it.
		return ((XmlResultHandler)handler).getHits();
	}
	
	public ResultSaxHandler createHandler() {
        return new ResultSaxHandler(this);
    }
		
	public SaxEventHandler getHandler() {
		return handler;
	}
	
    @Override
    public boolean isInterrupted2() {
        // Always reports that the parser was not interrupted.
        return false;
    }
	/**
	 * @see com.braderen.common.blast.parser.ResultParser#getResultType()
	 */
	@Override
	public int getResultType() {
		return ((XmlResultHandler)handler).getFormat();
	}
	/**
	 * @see com.braderen.common.blast.parser.ResultParser#getSequences()
	 */
	@Override
	public List getSequences() {
		return ((XmlResultHandler)handler).getHits();
	}
}
