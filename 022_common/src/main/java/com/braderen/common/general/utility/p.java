package com.braderen.common.general.utility;

import java.io.File;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Turns an XML output file into the page a style sheet describes.
 */
public class p {

    /**
     * Transforms theFile with the XSL style sheet theXslFile and writes the result back into
     * theFile, so the same file can then be shown.
     */
    public static void a(File theXslFile, File theFile) throws TransformerException, java.io.IOException {
        Transformer aTransformer = TransformerFactory.newInstance().newTransformer(new StreamSource(theXslFile));
        StringWriter aResult = new StringWriter();
        aTransformer.transform(new StreamSource(theFile), new StreamResult(aResult));
        SequenceUtil.writeFile(aResult.toString(), theFile.getPath());
    }
}
