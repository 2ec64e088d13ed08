package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.SQObject;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SeqUtils;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.analysis.ProbeSearch;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * This class extends ProbeSearch to locate scorpion probe candidates.
 * The scorpion probe is the probe portion of a scorpion probe, 
 * excluding the hairpin regions. Probes are restricted to a short 
 * region next to one primer of the given primer pair.
 * Primer pairs are required as input.
 * <p>
 * Note that the Primer and Probe regions are the defined regions 
 * in the sequence.	
 * This class does not look for primers and probes within larger 
 * sequence regions. 
 * @see ProbeSearch
 * @see PrimerPair
 */
public class ScorpionProbeSearch extends ProbeSearch
{
  	
	private BeaconParameters beaconParams;
	protected PrimerPair primerPair;
	
	boolean senseScorpion = true;
	/** whether the search is for a SNP, and whether the probe Tm is matched to the primers */
	protected boolean itsSnpSearch;
	protected boolean itsMatchTm;
	/** the oligo type of a scorpion probe (8) */
	protected int itsOligoType;
	int pendingCount=0;

	/** minimal gap between the scorpion probe and primer pairs */
	static final int MIN_SEARCH_GAP  = 3;
	/** maximal gap between the scorpion probe and primer pairs */
	static final int MAX_SEARCH_GAP  = 11;

	/**
	 * Create a scorpion probe search with default oligo avoid region setting. 
	 * @param sequence the entire sequence.
	 * @param snp the Snp object.
	 * @param beaconParams the scorpionProbe parameters.
	 * @param searchProgressModel the progress bar model for showing the
	 *		 search progress.
	 * @param selectedSeqInfo the SelectedSeqInfo object.
	 * @param primerPair the primer pair the probe is placed against.
	 */
	public ScorpionProbeSearch
	(
			String sequence, 
			Snp snp, 
			SearchProgressModel searchProgressModel,
			BeaconParameters beaconParams,
			ReactionConditions  assayConditions, 
			SelectedSeqInfo selectedSeqInfo, 
			PrimerPair primerPair
	)
	{
		super(sequence, snp, searchProgressModel, beaconParams, assayConditions, 
				selectedSeqInfo, new HomologyAvoidRegions());

		senseScorpion = true;
		itsOligoName  = "ScorpionProbe";
		itsSnpSearch = false;
		itsMatchTm = false;
		
		//oligo search setting
		this.beaconParams  = beaconParams;
		// The weight is 0.999 divided by the Tm tolerance, so a Tm off by exactly the tolerance
		// adds just under 1 to the demerit; a zero tolerance gives an infinite weight.
		itsTmWt=1f*.999f/this.beaconParams.getTmTolerance();
		this.primerPair=primerPair;
		itsOligoType = 8;

	}



	/** 
	 * Create a scorpion probe search with the given oligo avoid regions. 
	 * @param sequence the entire sequence.
	 * @param snp the Snp object.
	 * @param beaconParams the primer design parameters.
	 * @param searchProgressModel the progress bar model for showing the
	 *		 search progress.
	 * @param selectedSeqInfo the SelectedSeqInfo object.
	 * @param primerPair the primer pair the probe is placed against.
	 * @param avoidRegions the regions to avoid.
	 */
	public ScorpionProbeSearch(String sequence, Snp snp,
			SearchProgressModel searchProgressModel,
			BeaconParameters beaconParams,
			ReactionConditions  assayConditions,
			SelectedSeqInfo selectedSeqInfo, PrimerPair primerPair,
			AvoidRegions avoidRegions)
	{
		
		super(sequence, snp, searchProgressModel, beaconParams, assayConditions, 
				selectedSeqInfo, avoidRegions);

		senseScorpion=true;
		itsOligoName  = "ScorpionProbe";

		itsSnpSearch = false;
		itsMatchTm = false;

		//oligo search setting
		this.beaconParams  = beaconParams;
		itsTmWt=1f*.999f/this.beaconParams.getTmTolerance();
		this.primerPair=primerPair;
		itsOligoType = 8;

	}


	/**
	 *Initialize control error flags and arrays.  
	 */
	protected void initialize()
	{
		itsOligoSetArray[0] = new TreeSet();
		itsOligoSetArray[1] = new TreeSet();

		itsTm = new float[itsSeqLen][itsNumOligoLengths];
		scores = new float[itsSeqLen][itsNumOligoLengths];

		itsMatchTm = false;
		// Adds to the inherited count rather than setting it, so calling initialize again raises
		// the number of probes selected.
		alternateCount += beaconParams.getMultipleOligoCount(); //Multiple Scorpion Probes
		zeroTheFailureCount();
		itsNumErrorMsgs = 0;
		itsPosWt = 0;

		// Candidates with a demerit of 6 or more are dropped by the collect methods.
		maxScore = 6.0f;
	}


	/** 
	 * Search for scorpion probe candidates. 
	 * It returns errors via <code>itsNumErrorMsgs</code> global variable.
	 * @return itsNumErrorMgs the number search errors
	 */
	public int search()
	{
		// The progress bar is advanced by half the sequence length before and again after the
		// search, so one run accounts for the whole length.
		int tmpSearchVal = ((itsSelectedSeqInfo.getSeqLength())/2);

		itsSearchPrgModel.updateCurrentValue(tmpSearchVal);
		updateSearchLocation();
		if(calculateSearchPositions()==0)
		{

			initialize();
			

			itsAvoidRegions.calculateArrays(itsSeqLen, itsSubStringOffset, itsNumOligoLengths,itsMinLen);
			TranslateBaseToNumeric();
			calcCumulativeDHandDS();
			findRuns();
			setAmbiguousBaseArray();


			// Search location 3 selects the full hairpin and dimer scan; every other location uses
			// the internal scan.
			if(itsOligoSearchLocation != 3)
				findInternalHairpinsAndDimers();
			else
				findAllHairpinsAndDimers();
			//find oligos 

			if (senseScorpion)
				collectSenseCandidates();
			else
				collectAntiSenseCandidates();

			select();

		}
		itsSearchPrgModel.updateCurrentValue(tmpSearchVal);
		// Results are built only if the user has not cancelled; the returned SQObject list is not
		// kept by this method.
		if (itsSearchPrgModel.getContinueSearch())
		{
			if(senseScorpion)
				buildSQObjects(collectProbes(0));
			else
				buildSQObjects(collectProbes(1));	
			itsSearchPrgModel.incrementNumSeqsProcessed(1);
			itsSearchPrgModel.incrementNumErrorMsgs(itsNumErrorMsgs);
		}

		return itsNumErrorMsgs;
	}

	/**
	 * Generate error message for rejected oligos.  
	 * Used for error reporting when no oligos are found or to show the number 
	 * rejected oligos.	The number of rejected oligos are stored in a global
	 * variable.  This method retrieves the global variables.
	 * @param searchName a string specifiying the name of the search: primer or probe
	 * @return a string which describes why oligos were rejected.
	 */
	protected String formaSearchErrMsg(String searchName)
	{
		String errMsg = genSearchErrStr();
		StringBuffer errStr = new StringBuffer(" No ");
		errStr.append(searchName).append(" found: ");
		if(itsRejectedOligos > 0)
		{
			errStr.append(integerFormat.format(itsRejectedOligos));
			errStr.append(" rejected (").append(errMsg).append(" )");
		}
		return errStr.toString();
	}

	/**
	 * Generate error messages for search failures.
	 * @return a string containing the error messages.
	 */
	protected String genSearchErrStr()
	{
		StringBuffer errStr = new StringBuffer(super.genSearchErrStr());
		int numAvoidErrors = itsAvoidRegions.getNumErrorMsg();
		if(numAvoidErrors > 0)
		{
			// Avoid-region rejections are added to the rejected count each time this runs, so
			// calling it twice counts them twice.
			itsRejectedOligos += numAvoidErrors;
			errStr.append(itsAvoidRegions.getErrMsg());
		}
		return errStr.toString();
	}


	/**
	 * Evaluate the candidates inside the sense search region and store
	 * those below the demerit limit in the sense oligo set.  
	 * @return number of errors encountered.
	 */
	protected int collectSenseCandidates()
	{
		int numTestedOligos =0;
		int limit = itsSeqLen - (itsMinLen - 1);
		int added=0;
		int notadded=0;
		for (int i = 0; i < limit; i++)
		{
			for (int j = 0; j < itsNumOligoLengths; j++)
			{

				// Only candidates whose end position, in whole-sequence coordinates, falls inside
				// the sense window are scored; other cells of scores keep their initial zero.
				int currPos = i + j+itsMinLen+itsSubStringOffset;
				if(currPos< itsSenseStartPos|| currPos>itsSenseEndPos)
					continue;
				scores[i][j] = evaluateSense(i, j);

				if (scores[i][j] < maxScore)
				{
					added++;
					itsOligoSetArray[0].add(new TPrimer(i, j, scores[i][j]));
				}
			}
		}
		System.out.println("Number of Probe passed"+added);
		return itsNumErrorMsgs;
	} 

	/**
	 * Evaluate the candidates that fit in the search sequence and store
	 * those below the demerit limit in the anti-sense oligo set.  
	 * @return number of errors encountered.
	 */
	protected int collectAntiSenseCandidates()
	{

		int numTestedOligos =0;
		// Using itsMaxLen here means start positions that only fit shorter lengths are never
		// tried; the inner check still guards against running past itsSeqLen.
		int limit = itsSeqLen-(itsMaxLen -1);
		int added=0;
		int notadded=0;
		for (int i = 0; i < limit; i++)
		{
			for (int j = 0; j < itsNumOligoLengths; j++)
			{

				if(i<0 || i+itsMinLen+j>itsSeqLen)
					continue;
				scores[i][j] = evaluateSense(i, j);

				if (scores[i][j] < maxScore)
				{
					added++;
					itsOligoSetArray[1].add(new TPrimer(i, j, scores[i][j]));
				}
			}
		}
		System.out.println("Number of Probe passed"+added);
		return itsNumErrorMsgs;
	} 


	/**
	 * Overides the base class. Calculates the search bounds and handles special
	 * cases.
	 * @return the error code:
	 * <DL compact>
	 * <DT> 0 <DD>  no error, 			
	 * <DT> 1 <DD> the amplicon or the search region is too short.
	 * </DL>
	 */
	protected int calculateSearchPositions()
	{

		itsNumErrorMsgs = 0;
		// A sequence no longer than the shortest oligo cannot hold a candidate, so the search
		// stops before any window is computed.
		if(itsOrigSeq.length() <= itsMinLen)
		{
			setErrorMsg(BeaconBundle.getValue("SMALL_AMPLICON"));
			itsNumErrorMsgs = 1;
			return itsNumErrorMsgs;
		}
		
		itsSubStringOffset =0;
		itsSenseStartPos=1;
		System.out.println("");
		System.out.println("                                  Accession number ----> "+itsSearchPrgModel.getAccession());
		int seqEndPos;
		int seqStartPos;
		if(senseScorpion){
			
			System.out.println("                              Sense Scorpian (Probe-->Sense, Primer-->AntiSense)----->");
			// The probe window lies 4 to 12 bases before the antisense primer's boundary, so a
			// 20-base primer starting at 200 gives a boundary of 181 and sense end positions 169
			// to 177; the window start is pulled back by itsMaxLen - 1 so the longest probe ending
			// at 169 still fits.
			int primerBoundary=primerPair.getAntiSensePrimer().getstartPos()-(primerPair.getAntiSensePrimer().getLength() - 1);
			itsSenseEndPos=primerBoundary-4;
			seqEndPos=itsSenseEndPos;
			itsSenseStartPos=primerBoundary-12;
			seqStartPos=itsSenseStartPos-(itsMaxLen -1);
      
		}
		else{
			System.out.println("   Anti-Sense Scorpian (Probe-->AntiSense, Primer-->Sense)-----------> ");
			// Mirrors the sense case: a 20-base sense primer at 50 ends at 69, so probe start
			// positions run from 73 to 81 and the window end is extended by itsMaxLen - 1 to hold
			// the longest probe starting at 81.
			int primerBoundary=primerPair.getSensePrimer().getstartPos()+primerPair.getSensePrimer().getLength() -1;
			itsSenseStartPos=primerBoundary+4;
			seqStartPos=itsSenseStartPos;
			itsSenseEndPos=primerBoundary+12;
			seqEndPos= itsSenseEndPos+(itsMaxLen -1);
    	  
		}
		// Positions are 1-based, so the offset is one less than the window start; candidate
		// indices plus this offset map back to whole-sequence positions.
		itsSubStringOffset = seqStartPos - 1;
		// Throws if the primer sits close enough to either end that the window runs outside the
		// sequence; no clamping is done here.
		itsBaseSeq = itsOrigSeq.substring(seqStartPos - 1, seqEndPos);
		itsSeqLen     = itsBaseSeq.length();

		if(itsSeqLen<itsMinLen)
		{
			setErrorMsg(BeaconBundle.getValue("SMALL_SEQ")); // small sequence
			itsNumErrorMsgs = 1;
		}
		return itsNumErrorMsgs;
	}



	/** 
	 * Zero all global counter which record number of oligos tested, how many 
	 * for each oligo failure.  
	 */
	protected void zeroTheFailureCount()
	{
		super.zeroTheFailureCount();
	}


	/**
	 * Build scorpion probe objects for each stem and probe whose cross dimer
	 * dG with the primer is within the limit.
	 * @param oligoSet the probe candidates.
	 * @return the list of SQObject records built for the probes.
	 */


	public List buildSQObjects(List oligoSet)
	{
		Oligo primer = null;
		if(senseScorpion){
			primer = primerPair.getAntiSensePrimer();
			System.out.println("Anti Sense Primer's start pos--> "+primer.getstartPos()+" length--> "+primer.getLength()+" Sequence -->"+primer.getBases());
		}
		else {
			primer = primerPair.getSensePrimer();
			System.out.println("Sense Primer's start pos--> "+primer.getstartPos()+" length--> "+primer.getLength()+" Sequence -->"+primer.getBases());
		}

		String [] stems = {beaconParams.getStemSeq5()
				,beaconParams.getStemSeq6()
				,beaconParams.getStemSeq7()
		};

		Oligo oligo = null;
		StringBuffer sb = null;
		String send = null;
		int blockNumber = 1,blockSize = 0;
		List sqObjs=new ArrayList();

		for (int i = 0;i < stems.length; i++)
		{
			for(int j = 0;j < oligoSet.size();j++)
			{

				oligo = (Probe)oligoSet.get(j);
				String probeSeq=oligo.getBases();
				// The full scorpion is stem, probe, then the stem's reverse complement; it is kept
				// only if the absolute dimer dG against the primer stays within the limit.
				send = stems[i] + probeSeq + SeqUtils.reverseComplement(stems[i]);
				if(Math.abs(calcCDimersAndBonds(new StringBuffer(primer.getBases()), new StringBuffer(send)).itsDgValueInternal) <= beaconParams.getCrossDimerDGlimit())
				{
					String sQuery = null;
					int dhPosi = 0,dsPosi = 0,dsPosj = 0,openccPosi=0;
					char firstBase;
					boolean valid = false;
					if(senseScorpion)
					{
						// A candidate is skipped when the first quencher base would equal the
						// neighbouring sequence base, since that base would pair on and lengthen
						// the stem.
						firstBase = (SeqUtils.reverseComplement(stems[i])).charAt(0);
						dhPosi = oligo.getstartPos() + oligo.getLength() - 1;
						if(firstBase != itsOrigSeq.charAt(dhPosi)){
							valid = true;
							dsPosi = oligo.getstartPos() -1 ;
							dsPosj = primer.getstartPos();
							sQuery=SeqUtils.reverseComplement(itsOrigSeq.substring(dsPosi, dsPosj));
						}
						else{
							continue;
						}
					}
					else{
						firstBase = (SeqUtils.reverseComplement(stems[i])).charAt(0);
						// For the antisense case the neighbour lies two bases before the probe's
						// 5' end and is compared as its complement.
						dhPosi = oligo.getstartPos() - (oligo.getLength() - 1)-2;
						if(firstBase != SeqUtils.complementBase(itsOrigSeq.charAt(dhPosi)))
						{
							valid = true;
							dsPosi = primer.getstartPos() - 1;
							dsPosj = oligo.getstartPos();
							sQuery=itsOrigSeq.substring(dsPosi, dsPosj);
						}
						else{
							continue;

						}

					}
					if(valid)
					{	sQuery=probeSeq+(SeqUtils.reverseComplement(stems[i]))+sQuery;
					SQObject sQuench = new SQObject(send, sQuery, j);
					// Queries are grouped into blocks holding under 600 bases in total; an object
					// that would reach 600 starts a new block, so a single object of 600 or more
					// gets a block to itself.
					if((blockSize + sQuench.getLength()) < 600)
					{
						sQuench.setBlockNumber(blockNumber);
						blockSize += sQuench.getLength();
					}
					else
					{
						sQuench.setBlockNumber(++blockNumber);
						blockSize = sQuench.getLength();
					}

					sqObjs.add(sQuench);
					System.out.println("");
					if (senseScorpion)
						System.out.println("Sense Probe's Start Pos--> "+oligo.getstartPos()+" length-->  "+oligo.getLength()+" Probe Sequence--> "+probeSeq+" Quencher Seq--> "+(SeqUtils.reverseComplement(stems[i])));
					else
						System.out.println("Anti Sense Probe's Start Pos--> "+oligo.getstartPos()+" length-->  "+oligo.getLength()+" Probe Sequence--> "+probeSeq+" Quencher Seq--> "+(SeqUtils.reverseComplement(stems[i])));
					System.out.println("SQObject:-  "+sQuench);
					}
				}    		


			}
		}

		//scorpion probes

		return sqObjs;
	}

	/**
	 * Submit a group of scorpion probe candidates by concatenating the 
	 * queries of all candidates with the given block number.
	 * @param sQueryObjList the list of SQObject records.
	 * @param pageNumber the scorpion probe block to be submitted.
	 */
	public void submitBlock(List sQueryObjList, int pageNumber)
	{	
		QuikFoldFetcher quikFetcher;
		if(sQueryObjList.size() > 0)
		{	try{
			StringBuffer sQueries = new StringBuffer();
			SQObject oneObj;
			for(int i = 0;i < sQueryObjList.size();i++)
			{
				oneObj = (SQObject)sQueryObjList.get(i);
				// Objects are in ascending block order, so the loop stops at the first object past
				// the requested block.
				if(oneObj.getBlockNumber() == pageNumber){
					sQueries.append(oneObj.getSQuery());
				}
				else if(oneObj.getBlockNumber() > pageNumber)
					break;
			}
			quikFetcher = new QuikFoldFetcher(itsSearchPrgModel,itsSelectedSeqInfo );
			quikFetcher.saveResultHtml(sQueries.toString(), beaconParams.getEMailAdd());}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		}
	}





}
