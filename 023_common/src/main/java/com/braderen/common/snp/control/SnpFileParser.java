package com.braderen.common.snp.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.FormatException;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.Qualifier;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.SnpBundle;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * 
 * Parser for the SNP "Flank" file. It reads the 5' flank, the observed SNP and the
 * 3' flank and builds a single NSequence from them.
 */
public class SnpFileParser {

	private NSequence sequence = new NSequence();
	
	/**
	 * Expected total length of {5' flank + snpLetter + 3' flank} 
	 */
	private int expectedLength;
	
	private BufferedReader reader;
		
	/**
	 * Stores the full flanking sequence.
	 */
	private StringBuffer bases = new StringBuffer();
		
	final String lengthTag = "LENGTH:";

	final String assayTag = "ASSAY";
	
	final String flankTag = "FLANK";
	
	final String observedTag = "OBSERVED";
	
	final String flankingInfoTag = "FLANKING SEQUENCE INFORMATION:";
		
	public SnpFileParser(BufferedReader reader){
	
		this.reader = reader;

		sequence.setDefinition(" ");
		sequence.setGINo(0);
		sequence.setOriginalFormat(6);	
		sequence.setSource(5);
	}
	
	/**
	 * the method to be called by User. It starts parsing the SNP sequence. Since
	 * in this format, there can be only one SNP per sequence, returns an NSequence
	 * instance instead of a list.
	 */
	public NSequence parse(int seqMode) throws FormatException, IOException {
	
		// Running out of input inside the skip loops surfaces as a NullPointerException, which is
		// reported as a format error.
		try {
		
			readHeader();
			readFivePrimeFlank();
			readThreePrimeFlank();
		}
		catch(NullPointerException e) {
			
			throw new FormatException(SnpBundle.getValue("SNPFILE_INV_FORMAT"));
		}
		
		// Set only after a successful parse.
		sequence.setSeqMode(seqMode);
		return sequence;

	}//parse
	
	/**
	 * Reads the header lines till it finds the <i>FLANKING SEQUENCE INFORMATION:</i> string.
	 */
	private void readHeader() throws IOException, FormatException {
		
		String line = "";
		do {
			
			line = reader.readLine();
			line = line.trim();
			
			if(line == null || line.toUpperCase(Locale.ENGLISH).startsWith(this.lengthTag))
				break;
		}
		while(true);//header for loop
		
		// The LENGTH line is kept. Its second whitespace token is the expected length, for example
		// "Length: 201" gives 201.
		String lengthStr = line;

		while((line = reader.readLine()) != null) {
				
			if(line.toUpperCase(Locale.ENGLISH).indexOf(this.flankingInfoTag) != -1)
				break;
		}
			
		if(line == null)
			throw new FormatException(SnpBundle.getValue("SNPFILE_INV_FORMAT"));

		StringTokenizer lengthToken = new StringTokenizer(lengthStr);
		

		try {
		
			//dummy tokens
			lengthToken.nextToken();//LENGTH
			this.expectedLength =  Integer.parseInt(lengthToken.nextToken());
		}
		catch(NumberFormatException e) {
			
			throw new FormatException(SnpBundle.getValue("SNPFILE_INV_FORMAT"));
		}
		catch(NoSuchElementException e) {
			
			throw new FormatException(SnpBundle.getValue("SNPFILE_INV_FORMAT"));
		}
			
		// The single line after the flanking-information header is skipped.
		reader.readLine();//skip the "Flanks" string
	}//readHeader
	
	/**
	 * Reads the Flank sequence for the 5' end.
	 */
	private void readFivePrimeFlank() throws IOException, FormatException {

		String line = "";
		do {
			
			line = reader.readLine();
			line = line.trim();
			
			if(line.startsWith("5'"))
				break;
		}
		while(true);//skip to the 5' flank line

		do {
		
			// '5', quote, colon and whitespace are delimiters, so "5' ASSAY FLANK: acgt"
			// contributes "ACGT". Label words are skipped.
			StringTokenizer st = new StringTokenizer(line,"5': \t\n\r\f",false);
			
			while(st.hasMoreTokens()) {
				
				String obtainedBase = st.nextToken().toUpperCase(Locale.ENGLISH);
				
				if(obtainedBase.equals(this.assayTag) || obtainedBase.equals(this.flankTag)) {
					
					continue;
				}
				bases.append(obtainedBase);
			}
			
			line = reader.readLine();
		}
		while(line.toUpperCase(Locale.ENGLISH).indexOf(this.observedTag) == -1);
		
		parseObservedLine(line);
	}//readFivePrimeFlank
	
	private void parseObservedLine(String line) throws FormatException {
				
		SeqFeature snpFeature = new SeqFeature();
		
		int currFeatureNo = 1;

		Qualifier qualifier = new Qualifier();

		//set the snp start location.
		int alleleAtPosition = bases.length() + 1;

		snpFeature.setLocationDescription(alleleAtPosition+"");
		snpFeature.setStartPos(alleleAtPosition);
		snpFeature.setEndPos(alleleAtPosition);
		
		StringTokenizer st = new StringTokenizer(line,": \t\n\r\f",false);
		String dummy = st.nextToken();//OBSERVED
		
		String obtainedSnpString = st.nextToken().toUpperCase(Locale.ENGLISH);
	
		// Observed must be exactly "X/Y", such as "A/G". X is appended to the bases and Y becomes
		// the qualifier value.
		if(obtainedSnpString.length() != 3)
			throw new FormatException(SnpBundle.getValue("SNPFILE_INV_FORMAT"));
		
		String letters = "ATGCatgc";
		
		if(!( (letters.indexOf(obtainedSnpString.charAt(0)) != -1) && 
				 (obtainedSnpString.charAt(1) == '/') && 
				 (letters.indexOf(obtainedSnpString.charAt(2)) != -1) )
				) {
		
				throw new FormatException(SnpBundle.getValue("SNPFILE_INV_FORMAT"));
		}
		
		bases.append(obtainedSnpString.charAt(0));
		qualifier.setValue(""+obtainedSnpString.charAt(2));//POJO for mut nucl
		
		System.out.println("Qualifier >>>>>>>>>>>>>>>>>>>>>>>>>>."+qualifier);

		snpFeature.setFeatureNo(currFeatureNo++);
		snpFeature.setFeatureType("Snp");
		snpFeature.addQualifier(qualifier);
		
		ArrayList featureList = new ArrayList();
		featureList.add(snpFeature);

		sequence.addFeatures(featureList);
		sequence.setSnpStatus("Selected");
	}
	
	private void readThreePrimeFlank() throws IOException {
		
		String line = "";
		do {
			
			line = reader.readLine();
			line = line.trim();
			
			if(line.startsWith("3'"))
				break;
		}
		while(true);//skip to the 3' flank line
		
		// The first 3' line is tokenized as well, since it may carry bases after the label.
		do {
		
			StringTokenizer st = new StringTokenizer(line,"3': \t\n\r\f",false);
			
			while(st.hasMoreTokens()) {
				
				String obtainedBase = st.nextToken().toUpperCase(Locale.ENGLISH);
				
				if(obtainedBase.equals(assayTag) || obtainedBase.equals(flankTag)) {
					
					continue;
				}
				bases.append(obtainedBase);
			}
			
			line = reader.readLine();
		}
		while(bases.length() < this.expectedLength);
		
		// Bases are stored uppercase.
		sequence.setBases(new BigString(bases.toString().toUpperCase(Locale.ENGLISH)));
	}
	
	public static void main(String a[]) throws Exception {	
		
		BufferedReader reader = new BufferedReader(new FileReader("C:/Temp/SNP Details.htm"));
		SnpFileParser snpParser = new SnpFileParser(reader);
		
	}	
}//class
