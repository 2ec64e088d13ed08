/*
 * Splits a nucleotide sequence into fragments and hands them out one at a time through the
 * Iterator interface, for primer or probe design. The mode set in the constructor decides where
 * each fragment sits: after a gap (0) or with an overlap (1) past the last designed oligo, back to
 * back at a fixed length (3), or as ranges taken from a user file (2) or from exon and gene
 * annotations (4). Bases come from the in-memory sequence or, in modes 2, 3 and 4, from a proxy
 * file read in order. Callers repeat hasNext, next, then setNextFragementSP, calling
 * setOligoEndPosition first in modes 0 and 1.
 */
package com.braderen.oligoproject.genomeseq.utility;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.Range;
import com.braderen.common.general.exception.d;
import com.braderen.common.genomeprimer.data.GenomePrimerParameters;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

public class SequenceFragementer implements Iterator {

	private NSequence itsNSequence;

	private int itsFragmentMode;

	private int itsFragmentLength;

	private int itsMinGap;

	private int itsMaxGap;

	/**
	 * Zero-based offset of the current fragment in the sequence.
	 */
	private int itsStartPosition = 0;

	/**
	 * End of the last oligo designed in the current fragment; the caller must set it before
	 * setNextFragementSP in modes 0 and 1.
	 */
	private int itsOligoEndPosition;

	private String itsOrgSeqBases;

	/**
	 * Sorted ranges used in modes 2 and 4; itsIndex points at the range that the next fragment
	 * will use.
	 */
	List itsRangeList;

	int itsIndex = 0;

	int itsSeqLength = 0;

	private int itsTaskLength;

	/**
	 * Proxy-file stream; each readChunks call continues from where the previous read stopped.
	 */
	BufferedInputStream itsReader;

	/**
	 * @param pNSequence
	 * @param parameters
	 */
	public SequenceFragementer(NSequence pNSequence, GenomePrimerParameters parameters) {
		System.out.println("IN SEQ FRAGMENTER >>>>> >>> ");
		itsNSequence = pNSequence;
		itsFragmentMode = parameters.getFragementMode();

		// The bases are kept as a String so getFragmentRangeFrmFile can check range ends against
		// their length.
		itsOrgSeqBases = itsNSequence.getBases().toString();
		itsRangeList = parameters.getRangeList();
		
		switch (itsFragmentMode) {
		case 0:
			itsFragmentLength = Math.max(parameters.getMaxProductLen(),
					parameters.getMinProductLen());
			// Min and max are swapped if needed, so the gap bounds are ordered however the
			// parameters were entered.
			itsMinGap = Math.min(parameters.getMinGapLength(), parameters
					.getMaxGapLength());
			itsMaxGap = Math.max(parameters.getMinGapLength(), parameters
					.getMaxGapLength());
			break;
		case 1:
			itsFragmentLength = Math.max(parameters.getMaxProductLen(),
					parameters.getMinProductLen());
			itsMinGap = Math.min(parameters.getMinOverlapLength(), parameters
					.getMaxOverlapLength());
			itsMaxGap = Math.max(parameters.getMinOverlapLength(), parameters
					.getMaxOverlapLength());
			break;
		case 2:
			if (hasNext()) {
				Range range = (Range) itsRangeList.get(itsIndex);
				// Range positions are 1-based and may run in either direction, so the smaller end
				// minus one gives the 0-based start; for example 250..101 gives 100.
				itsStartPosition = Math.min(range.getStartPos(),
						range.getEndPos()) -
						1; 
				itsFragmentLength = range.getRangeGap();
			}
			break;
		}
		System.out.println("bases length>>" + itsOrgSeqBases.length());calculateTaskLength(parameters);
	}
	/**
	 * @param pNSequence
	 * @param parameters
	 * @throws d 
	 */
	public SequenceFragementer(NSequence pNSequence, GenomeProbeParameters parameters) throws d {
		System.out.println("IN SEQ FRAGMENTER >>>>> >>> ");
		itsNSequence = pNSequence;
		itsFragmentMode = parameters.getFragementMode();

		itsSeqLength = itsNSequence.getLength();
		System.out.println("SEEQ LENGTH >>  >>> " + itsSeqLength);
		try {
			String lFileName = System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("PROXY_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+itsNSequence.getProxyFileLocation();
			// The proxy path is the working directory, then the configured folder, then the file
			// location stored on the sequence.
			itsReader=new BufferedInputStream(new FileInputStream(lFileName));
			// The header line must be skipped before any fragment bytes are read, or it would
			// become part of the first fragment.
			moveSeqPointer();
			System.out.println("OUT OF SEQ POINTER");
		}
		catch(Exception e) {
			// Any failure to open or skip is reported as d with code 5.
			throw new d(5);
			
			}

		System.out.println("FRAG MODE <<< " + itsFragmentMode);
		switch (itsFragmentMode) {

		case 2:
			itsRangeList = getFragmentRangeFrmFile(parameters.getFileName());
			if (hasNext()) {
				Range range = (Range) itsRangeList.get(itsIndex);
				itsStartPosition = Math.min(range.getStartPos(),
						range.getEndPos()) -
						1; 
				itsFragmentLength = range.getRangeGap();
			}
			break;
		case 3:
			itsFragmentLength = parameters.getFragLen();
			// Both gap bounds get the smaller of the probe spacing and half the fragment length;
			// for example a length of 300 and spacing of 200 give 150.
			itsMinGap = Math.min(parameters.getAdjacentProbeDist(), itsFragmentLength / 2);
			itsMaxGap = Math.min(parameters.getAdjacentProbeDist(), itsFragmentLength / 2);
			break;
		case 4:
			itsRangeList = getAnnotationRangeList();
			if (hasNext()) {
				Range range = (Range) itsRangeList.get(itsIndex);
				itsStartPosition = Math.min(range.getStartPos(),
						range.getEndPos()) -
						1; 
				itsFragmentLength = range.getRangeGap();
			}
			break;

		}
		// Runs last because modes 2 and 4 sum the range list built above.
		calculateTaskLength(parameters);
	}

	/**
	 * @param pString
	 */
	public void setSequence(String pString) {
		itsOrgSeqBases = pString;
	}

	/**
	 * @param pFragementMode
	 */
	public void setFragementMode(int pFragementMode) {
		itsFragmentMode = pFragementMode;
	}

	/**
	 * @return int
	 */
	public int getFragementMode() {
		return itsFragmentMode;
	}

	/**
	 * @param pFragementLength
	 */
	public void setFragementLength(int pFragementLength) {
		itsFragmentLength = pFragementLength;
	}

	/**
	 * @return int
	 */
	public int getFragementLength() {
		return itsFragmentLength;
	}

	/**
	 * @param pMinGap
	 */
	public void setMinGap(int pMinGap) {
		itsMinGap = pMinGap;
	}

	/**
	 * @return int
	 */
	public int getMinGap() {
		return itsMinGap;
	}

	/**
	 * @param pMaxGap
	 */
	public void setMaxGap(int pMaxGap) {
		itsMaxGap = pMaxGap;
	}

	/**
	 * @return int
	 */
	public int getMaxGap() {
		return itsMaxGap;
	}

	/**
	 * @param pOligoEndPosition
	 */
	public void setOligoEndPosition(int pOligoEndPosition) {
		itsOligoEndPosition = pOligoEndPosition;
	}
	
	/**
	 * @return int
	 */
	public int getStartPosition(){
		return itsStartPosition;
	}
	
	/**
	 * Set the Start Position of fragement
	 */
	public void setNextFragementSP() {
		switch (itsFragmentMode) {
		case 0:
			// With an oligo ending at 500 and a min gap of 20, the next fragment starts at 520; in
			// mode 1 a max overlap of 50 gives 450.
			itsStartPosition = itsOligoEndPosition + itsMinGap;
			break;
		case 1:
			itsStartPosition = itsOligoEndPosition - itsMaxGap;
			break;
		case 2:
		case 4:
			if (hasNext()) {
				Range range = (Range) itsRangeList.get(itsIndex);
				itsStartPosition = Math.min(range.getStartPos(),
						range.getEndPos()) -
						1;
				itsFragmentLength = range.getRangeGap();
			}
			break;
		  case 3:  
		      // advance by one fragment length
		      itsStartPosition = itsStartPosition + itsFragmentLength +0;
		        break;  
		}
	}								

	/**
	 * Check if it has next Fragement
	 * 
	 * @return boolean
	 */
	public boolean hasNext() {

		// Range modes finish when the list runs out; other modes finish when a whole fragment no
		// longer fits before itsSeqLength.
		if (itsFragmentMode == 2 || itsFragmentMode == 4) {
			System.out.println("Its Index >>> " + itsIndex);
			if (itsIndex < itsRangeList.size()) {
				return true;
			} else {
				return false;
			}
		}

		if (itsStartPosition + itsFragmentLength <= itsSeqLength) {
			return true;
		} else {

			return false;
		}
	}

	/**
	 * Gets the next Fragement
	 * 
	 * @return Object
	 */
	public Object next() {
		return getNextFragement();
	}

	/**
	 * @return NSequence
	 */
	public NSequence getNextFragement() {
		// The fragment copies the parent sequence and then gets its own format, source and search
		// status.
		NSequence nSequence = new NSequence(itsNSequence);
		nSequence.setMseqNo(itsNSequence.getSeqNo());
		nSequence.setOriginalFormat(3);
		nSequence.setSource(0);
		nSequence.setGNSearchStatus(0);
		
		BigString bs=null;
		switch (itsFragmentMode) {
		case 2:
			bs=readChunks();
			break;
		case 4:
			bs=readChunks();			
			break;
		case 3:
			bs=readChunks();			
			break;
		default:
			// Modes 0 and 1 cut a substring from the in-memory bases, so start plus length must
			// not pass their end.
			bs=new BigString(itsNSequence.getBases().substring(
				itsStartPosition, itsStartPosition + itsFragmentLength));			
		}
		nSequence.setStartFrom(itsStartPosition);
		nSequence.setBases(bs);
		if (itsFragmentMode != 2 && itsFragmentMode != 4) {
			// The definition shows the 1-based start position.
			nSequence.setDefinition("Fragment from "
					+ (nSequence.getStartFrom() + 1) + " of Accession NO : "
					+ itsNSequence.getAccNo());
		} else {
			// Must run before itsIndex is incremented so that it names the range this fragment
			// came from.
			nSequence.setDefinition("Fragment from "
					+ ((Range) itsRangeList.get(itsIndex)).getDescription()
					+ " of Accession NO : " + itsNSequence.getAccNo());
		}
		
		itsIndex++;
		return nSequence;
	}

	// Skips the header line of the proxy file
	private void moveSeqPointer()  throws Exception {		
		// Reads one byte at a time until a newline or end of stream, leaving the stream at the
		// first base.
		int lChar = 32;
		while(true){
			
			lChar = itsReader.read();

			if (lChar == -1 || (char) lChar == '\n')
				break;
		}
	}
	
	// Reads the next fragment from the proxy file
	public BigString readChunks(){
			BigString lLocString=new BigString();
	    	try{
	    		// If the fragment would run past itsSeqLength, nothing is read and an empty
	    		// BigString is returned.
	    		if (itsStartPosition <= itsSeqLength
	    				&& itsStartPosition + itsFragmentLength <= itsSeqLength) {
	    			System.out.println("itsStartPosition:" + itsStartPosition
	    					+ ":itsFragmentLength:" + itsFragmentLength
	    					+ ":itsSeqLength:" + itsSeqLength);
	    			// Reads itsFragmentLength bytes from the stream's current position, not from
	    			// itsStartPosition.
	    			byte[] lBytes = new byte[itsFragmentLength];
	    			itsReader.read(lBytes);
	    			lLocString.add(lBytes);
	    		}
			} catch (Exception e) {
				e.printStackTrace(); 
				
			}
		return lLocString;
	    		
	    	}	 
	
	/**
	 * @see java.util.Iterator#remove()
	 */
	public void remove() {

	}

	/**
	 * @param pFileName
	 * @return List
	 * @throws d 
	 */
	public List getFragmentRangeFrmFile(String pFileName) throws d {
		List lList = new ArrayList();
		// The TreeSet puts ranges in Range's natural order and drops duplicates before they are
		// copied into the list.
		Set lRangeSet = new TreeSet();
		String lStr = "";
		try {
			BufferedReader lReader = new BufferedReader(
					new FileReader(pFileName));
			String lSepratorStr = System.getProperty("line.separator");
			while ((lStr = lReader.readLine()) != null) {
				lStr = lStr.trim();
				// After trimming, blank lines match the trimmed separator and are skipped.
				if (lStr.equals("\n") || lStr.equals("\r")
						|| lStr.equals(lSepratorStr.trim())) {
					continue;
				}
				// Comma, tab, hyphen and space all split tokens, so "101-250" and "101,250" both
				// give 101 and 250, and negative numbers can't be written.
				StringTokenizer lStrToken = new StringTokenizer(lStr, ",\t- ");

				int lStartPos = Integer.parseInt(lStrToken.nextToken().trim());
				int lEndPos = Integer.parseInt(lStrToken.nextToken().trim());
				// Both ends must lie between 1 and the sequence length, or d with code 1 is
				// thrown.
				if ((lStartPos <= itsOrgSeqBases.length()) && (lStartPos > 0)
						&& (lEndPos > 0) && (lEndPos <= itsOrgSeqBases.length())) {
					Range lRange = new Range(lStartPos, lEndPos);
					System.out.println("Start pos >> " + lStartPos
							+ "End pos >> " + lEndPos);
					// Ranges with a gap under 100 are rejected with code 2.
					if (lRange.getRangeGap() < 100) {
						throw new d(2);
					}
					lRangeSet.add(lRange);
				} else {
					System.out.println("The Start Pos is >>>. " + lStartPos
							+ "  End pos  >> " + lEndPos);
					throw new d(1);
				}
			}
			lList.addAll(lRangeSet);
		} 
		catch (d fe) {
			throw fe;
		}		
		catch (Exception e) {
			System.out.println("Parser Failed");
			throw new d(3);
		}
		return lList;
	}

	/**
	 * Populate RangeList from the GeneFeature Table of a particular sequence(if
	 * it has) if not found any Genomic Aanotation then throw excepion
	 * 
	 * @return List
	 * @throws d
	 */
	public List getAnnotationRangeList() throws d {
		List lList = new ArrayList();
		Set lRangeSet = new TreeSet();
		String[] pFeatureType = {
				"exon", "gene" };
		try {
			// Only exon and gene features of this sequence are loaded; none found gives d with
			// code 4.
			List lFList = DBModuleFactory.getSeqFeatureModule().getFeatureList(
					itsNSequence.getSeqNo(), pFeatureType);

			if (lFList.size() == 0) {
				throw new d(4);
			}
			for (int i = 0; i < lFList.size(); i++) {
				lRangeSet.add(parseDescription(((SeqFeature) lFList.get(i))
						.getLocationDescription()));
			}
			lList.addAll(lRangeSet);
		} catch (d iple) {
			throw iple;
		} 		
		catch (Exception e) {			
			throw new d(3);
		}
		return lList;
	}

	protected Range parseDescription(String description) {

		// StringTokenizer treats each dot as its own delimiter, so "120..480" gives the tokens 120
		// and 480.
		StringTokenizer lToken = new StringTokenizer(description, "..");
		Range lRange = null;
		try {
			if (lToken.hasMoreTokens()) {
				int startPos = Integer.parseInt(lToken.nextToken());
				int endPos = Integer.parseInt(lToken.nextToken());
				lRange = new Range(startPos, endPos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lRange;

	}
	/**
	 * This returns the task length of the primer( number of loops in the algo )...
	 * @return
	 */
	public int getTaskLength() {
		return itsTaskLength;
	}
	/**
	 * This sets the task length of the primer( number of loops in the algo )...
	 */
	public void setTaskLength(int pLength) {
		 itsTaskLength=	pLength;
	}
	/**
	 * This calculate the task length of the primer( number of loops in the algo )...
	 * 
	 *
	 */
	public void calculateTaskLength(OligoParameters pParams) {
		
		GenomePrimerParameters params=null;
		float fragementLengthMean=0;
		switch(itsFragmentMode){
		case 0 :
			
			params=(GenomePrimerParameters)pParams;
			// The mean uses integer division before the float conversion; with max 600 and min 400
			// the mean is 500, and a fragment length of 600 gives 1.2 times the sequence length.
			fragementLengthMean=(params.getMaxProductLen()+params.getMinProductLen())/2;
			if((itsFragmentLength-fragementLengthMean)!=0){
				itsTaskLength=(int)Math.ceil((itsFragmentLength/fragementLengthMean)*itsSeqLength);								
			}else{
				// Equal min and max product lengths make the length equal the mean, so the
				// sequence length is used.
				itsTaskLength=itsSeqLength;
			}
				break;
		case 1 : 
			/*
			 * taskLength=seqLength*maxFragSize/(minFragSize-overlapSize)
			 */
			params=(GenomePrimerParameters)pParams;
			
			float minFragSize=Math.min(params.getMinProductLen(),params.getMaxProductLen());
			float maxFragSize=Math.max(params.getMinProductLen(),params.getMaxProductLen());			
			float overlapSize= Math.max(params.getMinOverlapLength(),params.getMaxOverlapLength());
			if(((minFragSize-overlapSize)!=0)){
				// With sizes 400 to 600 and an overlap of 100 this gives 600/300, twice the
				// sequence length; zero step length falls back to the sequence length.
				itsTaskLength=(int)Math.ceil((maxFragSize/(minFragSize-overlapSize)*itsSeqLength));				
			}else{
				itsTaskLength=itsSeqLength;
			}
			break;			
		case 2 :
		case 4 :
			itsTaskLength=0;
			Iterator itr=itsRangeList.iterator();
            while(itr.hasNext()){
            	final Range range=(Range)itr.next();
            	// The total is the sum of all range gaps, or the sequence length if that sum is
            	// zero.
            	itsTaskLength+=range.getRangeGap();
            }
            if (itsTaskLength==0){
            	itsTaskLength=itsSeqLength;
            }
            break;
        /*
         * In multiplexed case each probe is designed according to its length, so
         * taskLength=length of full sequence
         */
		case 3 :
			itsTaskLength=itsSeqLength;
            break;	
		default :
			break;
		}
	}

}
