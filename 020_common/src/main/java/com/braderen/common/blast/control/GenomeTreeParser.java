/*
 * Reads a JavaScript genome-tree source in which each entry is an InsertMember(...) call, turns
 * each such line into a GenomeElement, sorts them by their natural order, and prints Java array
 * initialisers of the names and taxids of elements whose finished flag is 2. load must run before
 * printGenomeArrays, since the element list stays empty until then.
 */
package com.braderen.common.blast.control;

import com.braderen.common.blast.data.GenomeElement;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

// GenomeTreeParser : Parser of Javascript Array Genome Tree Source code && Generator of Java Source
/*
euk = new GenomeTree([
InsertMember('','',0,0,0),
InsertMember('G. lamblia ATCC 50803: contigs','_ty',122001,1,0,0,0,0),
])

*/

public class GenomeTreeParser {
	
	/**
	 * Lines not containing this text are ignored by load.
	 */
	private final String insertMarker = "InsertMember";  
	private BufferedReader reader;
	private List elements;
	
	public GenomeTreeParser(BufferedReader reader) {
		this.reader = reader;
		elements = new ArrayList();		
	}
	
	public void load() throws IOException {
		String line = "";
		while ((line = reader.readLine()) != null) {
			if(line.indexOf(insertMarker) != -1) {
				parseLine(line);				
			}	
		}
		Collections.sort(elements);
	}
	
	/**
	 * Tokenizes with changing delimiter sets: the method name, then the opening parenthesis, then
	 * the first quoted field as itsName, the next field as itsTaxid, and the next three as
	 * integers for isFinished, isAA and isNA; a comma inside the name would cut it short. A line
	 * with too few or non-numeric fields throws inside the try, prints the trace and adds nothing.
	 */
	private void parseLine(String line) {
		try {
			GenomeElement element = new GenomeElement();
			
			StringTokenizer st = new StringTokenizer(line, "(\',)");
			String token = st.nextToken("(\',)");
			
			token = st.nextToken("\'");
			element.itsName = st.nextToken(",\'");
			
			element.itsTaxid = st.nextToken("(\',)");
			element.isFinished = Integer.parseInt(st.nextToken("(\',)"));
			element.isAA = Integer.parseInt(st.nextToken("(\',)"));
			element.isNA = Integer.parseInt(st.nextToken("(\',)"));
			
			this.elements.add(element);
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	public void printGenomeArrays() {
		StringBuffer nameBuffer = new StringBuffer("{");
		StringBuffer taxidBuffer = new StringBuffer("{");
		
		int count = 0;
		System.out.println(this.elements);
		Iterator iterator = this.elements.iterator();
		GenomeElement element;
		while(iterator.hasNext()) {
			element = (GenomeElement)iterator.next();			
			if(element.isFinished == 2) { // Finished Only 
    			nameBuffer.append("\"" + element.itsName + "\",");
    			taxidBuffer.append("\"" + element.itsTaxid + "\",");
    			count++;
    			// Names break the line after every second entry and taxids after every fifth; each
    			// entry keeps its trailing comma, including the last one before the closing brace.
    			if(count % 2 == 0) {
    				nameBuffer.append("\n");
    			}
    			if(count % 5 == 0) {
    				taxidBuffer.append("\n");
    			}
			}
		}
		
		nameBuffer.append("};");
		taxidBuffer.append("};");
		
		System.out.println(nameBuffer);
		System.out.println("");
		System.out.println(taxidBuffer);
		// Prints the count of all parsed elements beside the count of finished ones written to the
		// arrays.
		System.out.println("TOTAL : " + this.elements.size()+ "  " + count);
	}
	
    public static void main(String[] args) throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader("euk_tree.js"));
        GenomeTreeParser treeParser = new GenomeTreeParser(reader);
        treeParser.load();
        treeParser.printGenomeArrays();
        
    }

}
