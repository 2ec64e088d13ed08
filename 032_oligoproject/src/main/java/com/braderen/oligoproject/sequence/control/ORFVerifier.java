package com.braderen.oligoproject.sequence.control;

import com.braderen.common.general.data.BigString;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.CodonInfoParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.oligoproject.MSGBundle;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class ORFVerifier extends AbstractVerifier{

	/**
	 * Delimiters used to split a CDS location range.
	 */
	private final String CDS_RANGE_DELIMITERS = ".<>&lt;&gt;";
	
	/**
	 * Number of bases in a codon.
	 */
	private final int CODON_SIZE = 3;
	
	/**
	 * Start and stop codon settings.
	 */
	protected CodonInfoParameters itsCodonInfoParams;
	
	/**
	 * Constructor of ORFVerifier.
	 */
	public ORFVerifier(){
		super();
		itsErrorMsg = MSGBundle.getValue("NO_START_STOP");
		itsErrorKey = "NO_START_STOP";
		itsCodonInfoParams = new CodonInfoParameters();
	}
	
	@Override
	public boolean verify(NSequence seq) {
		BigString bases = seq.getBases();
		int codonStartPos = 0, codonEndPos = bases.length() - 1;
		/*
		 * For sequences of original format 2, verify using
		 * the CDS features of the sequence.
		 */
		if(seq.getOriginalFormat() == 2){
			return verifyCDS(seq);
		} else {
			List<String> startCodonList = itsCodonInfoParams.getStartCodonList();
			List<String> stopCodonList = itsCodonInfoParams.getStopCodonList();
			boolean isStartCodonFound = false, isStopCodonFound = false;

			// An empty codon list counts as a match.
			if (startCodonList.size() == 0)
				isStartCodonFound = true;
			else
				isStartCodonFound = isCodonFound(bases,startCodonList,
						codonStartPos);

			/*
			 * Check for a stop codon at the end of the sequence
			 */
			if (stopCodonList.size() == 0)
				isStopCodonFound = true;
			else {
				// The stop codon is read from the last three bases, e.g. length 30 gives positions
				// 27 to 29.
				codonStartPos = bases.length() - CODON_SIZE;
				isStopCodonFound = isCodonFound(bases,stopCodonList,
						codonStartPos);
			}

			/*
			 * If both the start and stop codons are
			 * found in the sequence, get the CDSSeq
			 */
			if (isStartCodonFound && isStopCodonFound) {
				int seqLength = seq.getBases().length();
				CDSInfo cdsInfoObject = new CDSInfo(1, seqLength,
						seqLength);
				seq.setCDSInfo(cdsInfoObject);
			}
		}
		return true;
	}
	
	/**
	 * 
	 * @param bases
	 * @param codonList
	 * @param codonStartPos
	 * @return
	 */
	private boolean isCodonFound(BigString bases,
			List<String> codonList, int codonStartPos) {
		String codon = null;
		boolean isCodonFound = false;
		int codonEndPos;

		for (int codonIndex = 0; codonIndex < codonList.size(); codonIndex++) {
			codon = codonList.get(codonIndex).toString()
					.trim();
			codonEndPos = codonStartPos + CODON_SIZE;
			String tempCodon = bases.substring(codonStartPos,
					codonEndPos);
			if (tempCodon.trim().equals(codon)) {
				isCodonFound = true;
				break;
			}
		}// end for
		return isCodonFound;
	}//end method isCodonFound(BigString bases,List<String> codonList,int codonStartPos)
		
	/**
	 * 
	 * @param seqObj
	 * @return
	 */
	private boolean verifyCDS(NSequence seqObj) {
		int CompleteCDSCount = 0;
		boolean error = false;

		try{
			List featureList=seqObj.getFeatureList();
			Iterator featureIt=featureList.iterator();
			int startCodon = 1;
			int seqLength=seqObj.getBases().length();
			while(featureIt.hasNext()) {
				SeqFeature featureObject=(SeqFeature)featureIt.next();
				String featureKey = featureObject.getFeatureType().toUpperCase(Locale.ENGLISH);
				if(featureKey.indexOf("CDS") != -1) {
					CompleteCDSCount++;
					if (CompleteCDSCount > 2){
						error = true;
						break;
					}
					/* Split the location range on . < > and their
					   entity forms*/
					String location = featureObject.getLocationDescription();
					// The delimiters split a range like "12..345" or "<12..>345" into start and
					// end numbers.
					StringTokenizer tokenizer = new StringTokenizer(location, CDS_RANGE_DELIMITERS);
					String CDSStartIndex = tokenizer.nextToken();
					int startIndex = Integer.parseInt(CDSStartIndex);
					String CDSEndIndex = tokenizer.nextToken();
					int endIndex = Integer.parseInt(CDSEndIndex);
					CDSInfo cdsInfoObject = new CDSInfo(startIndex, endIndex, seqLength);
					seqObj.setCDSInfo(cdsInfoObject);
					
				}//end if
			}//end while
		}//try
		catch(Exception e){
			error = true;
		}//catch
		//If more than two CDS features are found,
		//none is found, or the operation threw
		//an error then reject the sequence.
		if((error != false) || (CompleteCDSCount==0)){
			return false;
		}
		else
			return true;
	}//end method verifyCDS
	
	/**
	 * Sets the codon info parameters.
	 * @param codonInfoParams
	 */
	public void setCodonInfoParams(CodonInfoParameters codonInfoParams){
		itsCodonInfoParams = codonInfoParams;
	}


}
