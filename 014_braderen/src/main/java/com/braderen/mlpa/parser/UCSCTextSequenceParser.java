package com.braderen.mlpa.parser;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.exception.FormatException;
import com.braderen.common.sequence.SequenceBundle;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * This is class is used to get sequences whose source is from UCSC  
 **/

public class UCSCTextSequenceParser {
	
	BufferedReader itsBufferedReader;
	BigString itsFinalSequence = new BigString();
	int itsSeqNo;
	String SNP_LOWER_DELIMETER = "atgc";
	String SNP_UPPER_DELIMETER = "ATGC";
	
	/** List of MLPASnpInfo objects */
	List itsSNPInfoObjList = new ArrayList();
	
	/** Add progress bar model class */
	private ProgressBarModel itsProgressBarModel = null;
	
	/** boolen: "End of Sequence" */
	boolean isEndOfSequences = false;
	
	boolean isNextSeqAlreadayFound = false;
	
	/** A String buffer will contain siquence start */
	private StringBuffer itsSeqStartBuf = new StringBuffer();
	
	/** Instance of BigString */
	BigString itsBigString = new BigString();
	
	
	/**
	 * Reserves the sequence number for the first parsed sequence. If the lookup throws
	 * SQLException, itsSeqNo stays 0 and parsing still goes ahead.
	 */
	public UCSCTextSequenceParser(BufferedReader breader) {
		itsBufferedReader = breader;
		try {
			itsSeqNo = PApplication.itsSeqModule.nextSeqNo();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/** 
	 * This method parse the given text sequence file.
	 * This method add all valid sequence to the SeqModule.
	 * @param source - Source to be added in sequence.
	 * @throws IOException
	 */
	public void parse(int source, int seqMode, boolean is_xtra_regions) throws IOException, FormatException  {

		try {
			
			boolean success = true;
			String sequence_header = null;
			
			//Push the file position to the next valid line
			sequence_header = itsBufferedReader.readLine();
			if (sequence_header == null) {
				throw new FormatException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
			}
			// Skips any preamble lines until the first '>' header line. A file with no header at
			// all falls through to the format error below.
			while(sequence_header != null && 
					!sequence_header.trim().toUpperCase(Locale.ENGLISH).startsWith(">")){
				sequence_header = itsBufferedReader.readLine();
				
				if(sequence_header == null) { 
					break; 
				}
			}
			
			success = sequence_header != null;
			if (success == false){
				throw new FormatException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
			}
			
			// One pass per sequence. The loop ends when the stream is exhausted or the attached
			// progress model reports an interruption.
			while(!isEndOfSequences && (itsProgressBarModel == null || !itsProgressBarModel.isIntrupted()) ){
				
				// A fresh buffer for each record, so that parseBases does not append this record's
				// bases to the previous one's.
				itsBigString = new BigString(); 
				
				NSequence seq = new NSequence();
				seq.setSource(source);
				seq.setOriginalFormat(3);
				
				//First line is definition
				StringBuffer definitionSB = new StringBuffer();
				definitionSB.append(sequence_header);	
				
				//Process definition line
				String definition = parseDefinition(definitionSB.toString());
				// The stored definition always starts with a single space before the text that
				// parseDefinition returns.
				seq.setDefinition( ' ' + definition);
				seq.setSeqMode(seqMode);
				
				//Get bases
				BigString allBasesBuff = parseBases(is_xtra_regions);
				// One record with no bases aborts the whole parse with NOT_NUCLEOTIDE, even if
				// earlier records were already added.
				if(allBasesBuff == null || allBasesBuff.length() == 0){
					throw new FormatException(SequenceBundle.getValue("NOT_NUCLEOTIDE"));
				}
				
				seq.setBases(allBasesBuff);
				
				itsSeqNo++;
				
				//search next sequence
				if(isNextSeqAlreadayFound){
					sequence_header = itsSeqStartBuf.toString();
				}
				else{ //sequence text start line
				
					sequence_header = findSequenceStart(itsBufferedReader); 
					if(sequence_header == null || sequence_header.length() == 0){
						isEndOfSequences = true;
					}
				}
				
				isNextSeqAlreadayFound = false;
				
				//Add sequence 
				PApplication.itsSeqModule.addSequence(seq);

				//Add all snps to database if available
				DBModuleFactory.getMLPAProbeModule().addSNP(itsSNPInfoObjList);
				
				if(itsSNPInfoObjList.size()>0)
					DBModuleFactory.getMLPAProbeModule().updateSnpStatus(itsSeqNo,	"Selected");
				
			} //loop while (!eof )

		}
		catch (SQLException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * This method get Bases from the upper file... 
	 * @param is_xtra_regions
	 */
	public BigString parseBases(boolean is_xtra_regions) {
		//Second line is bases
		String sequence_bases = "";
		String seperator = "//"; //sequence end
		
		try {
			// The record body ends at the next '>' header (saved for reuse), at any line
			// containing "//", or at the first blank line. After a "//" or blank stop,
			// findSequenceStart skips the remaining lines up to the next header.
			while((sequence_bases = itsBufferedReader.readLine()) != null) {	
				
				
				//Check whether  "This  line > " is a start of new sequence
				if(sequence_bases.trim().startsWith(">")){
					itsSeqStartBuf.delete(0, itsSeqStartBuf.length());
					itsSeqStartBuf.append(sequence_bases);
					isNextSeqAlreadayFound = true;
					break;
				}
				else if(sequence_bases.indexOf(seperator) != -1 || 
						sequence_bases.trim().length() == 0){
					break;
				}
			
				itsBigString.add(sequence_bases);
			}
			
			itsBigString = makeSequence(itsBigString, is_xtra_regions);
		} 
		catch (IOException e) {
			e.printStackTrace();
		}

		return itsBigString;
	}
	
	/** makeSequence - This method clean the sequence.
	 * ie: white space, number and Line break return 
	 * @param bsb
	 */
	private BigString makeSequence(BigString bsb, boolean is_xtra_regions) 
	{
		StringTokenizer stringTokenizer = null;
		try {

			//Remove all white spaces, numbers, line breaks : actual sequence object.
			stringTokenizer = new StringTokenizer(
					bsb.toString(), " 1234567890\t\n\r\f", false);

			bsb.reset();

			while(stringTokenizer.hasMoreTokens()){
				bsb.add(stringTokenizer.nextToken());
			}

			//Record each delimiter base as an SNP at its position in the sequence
			StringTokenizer snpTokenizer = null;
			String PAT = null;
			if(is_xtra_regions){
				// With returnDelims set to true, each delimiter character comes back as its own
				// one-letter token. Lowercase letters are recorded when is_xtra_regions is true,
				// uppercase letters otherwise.
				snpTokenizer = new StringTokenizer(bsb.toString(), SNP_LOWER_DELIMETER, true);
				PAT = SNP_LOWER_DELIMETER;
			}
			else{
				snpTokenizer = new StringTokenizer(bsb.toString(), SNP_UPPER_DELIMETER, true);
				PAT = SNP_UPPER_DELIMETER;
			}

			int pos = 0;
			String token = null, newBases = null; 
			int serialNo = 0;
			itsSNPInfoObjList = new ArrayList();

			while(snpTokenizer.hasMoreTokens()){

				token = snpTokenizer.nextToken();
				// pos is the 1-based position of the last character of the token. In "NNaN" with
				// lowercase delimiters, the 'a' gets pos 3.
				pos +=  token.length();

				if(PAT.indexOf(token)>-1){

					MLPASnpInfo snpInfo = new MLPASnpInfo();
					// Each match becomes a selected SNP with an empty replacement base, a serial
					// number counted from 0 within this record, and the current itsSeqNo.
					snpInfo.setSNPPosition(pos);
					snpInfo.setOldBases(token);
					newBases = "";
					snpInfo.setNewBases(newBases);
					snpInfo.setSelected(true);
					snpInfo.setSNo(serialNo++);
					snpInfo.setSeqNo(itsSeqNo);
					itsSNPInfoObjList.add(snpInfo);
				}
			}//loop while

			return bsb;
		} 
		catch (OutOfMemoryError ue) {
			ue.printStackTrace();
		}
		
		return bsb;
	}
	
	/** parseDefinition
	 * Method to extract defination line...
	 * @param definitionSB
	 * @return
	 */
	private String parseDefinition(String definitionSB) {
		
		String definition = null;
		
		definition = definitionSB.trim();
		definition = definition.replace('\'',' ');//remove all single quotes
		// Keeps the text after the last '>'. For example, ">AC004000 H" becomes "AC004000 H".
		// Single quotes were already turned into spaces.
		definition = definition.substring(definition.lastIndexOf(">") + 1); //remove ">" from >AC004000 H...
		
		return definition;
	}
	
	/** 
	 * This method find ">"
	 * @param dr
	 * @return String
	 */
	private String findSequenceStart(BufferedReader dr) {
		
		String seq=""; 
		try {
			do { 
				// Returns null when the stream ends before another '>' line is found.
				seq = dr.readLine();
			}while(seq != null && 
				  !seq.trim().toUpperCase(Locale.ENGLISH).startsWith(">") && seq != null);
			
		} catch (EOFException ee) {
			ee.printStackTrace();
			isEndOfSequences = true;
			seq = "";
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return seq;
	}

	
	/** setProgressBarModel
	 * This method set progress bar model 
	 * @param progressBarModel
	 */
	public void setProgressBarModel(ProgressBarModel progressBarModel) {
		itsProgressBarModel = progressBarModel;
	}
	
	public static void main(String[] args) {
	}

}
