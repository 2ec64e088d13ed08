/*
 * Builds the base string to submit to a BLAST search for a sequence number, choosing the source
 * from the BlastSearchInfo's blast-for code and selected mode. Both constructors fill three stores
 * from two index-aligned lists: the inherited itsBlastSearchInfoMap, keyed by sequence number, and
 * two lists kept in the same order. getBasesForBlast sends single-assay requests to private
 * helpers that query DBModuleFactory modules or the application sequence module.
 * getMuxBasesForBlast handles multiplex requests, keyed by the group and set numbers given at
 * construction. Primer-pair results join the sense and antisense bases with a semicolon, and
 * amplicon results cut the full sequence between the two primers' start positions.
 */
package com.braderen.bd.data;

import com.braderen.common.blast.data.AbstractBlastUtility;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.util.ArrayList;
import java.util.List;

public class BDBlastUtility extends AbstractBlastUtility {

	/**
	 * Holds the BlastSearchInfo entries in the same order as itsSeqNoForBlastInfoList;
	 * getBlastSearchInfo removes from both lists at one index, so each number stays paired with
	 * its info.
	 */
	List itsBlastSearchInfoList = new ArrayList();

	List itsSeqNoForBlastInfoList = new ArrayList();
	
	/**
	 * Group and set numbers read only by the multiplex lookups; they stay 0 when the two-argument
	 * constructor is used.
	 */
	private int itsGrpNo, itsSetNo;

	/**
	 * Pairs each sequence number with the info at the same index, so aBlastSearchInfo must be at
	 * least as long as aSeqNoList or get throws IndexOutOfBoundsException. A repeated sequence
	 * number keeps only its last info in the map but appears twice in both lists.
	 */
	public BDBlastUtility(List aSeqNoList, List aBlastSearchInfo) {

		for (int i = 0; i < aSeqNoList.size(); i++) {
			itsBlastSearchInfoMap.put(aSeqNoList.get(i), aBlastSearchInfo
			        .get(i));
			itsSeqNoForBlastInfoList.add(aSeqNoList.get(i));
			itsBlastSearchInfoList.add(aBlastSearchInfo.get(i));
		}
	}
	
	/**
	 * Fills the stores the same way as the two-argument constructor, and also records the group
	 * and set numbers that the multiplex helpers pass to the multiplex module.
	 */
	public BDBlastUtility(List aSeqNoList, List aBlastSearchInfo, int aGrpNo, int aSetNo) {
		
		itsGrpNo = aGrpNo;
		itsSetNo = aSetNo;

		for (int i = 0; i < aSeqNoList.size(); i++) {
			itsBlastSearchInfoMap.put(aSeqNoList.get(i), aBlastSearchInfo
					.get(i));
			itsSeqNoForBlastInfoList.add(aSeqNoList.get(i));
			itsBlastSearchInfoList.add(aBlastSearchInfo.get(i));
		}
	}

	public String getBasesForBlast(int aSeqNo, BlastSearchInfo aBlastSearchInfo)
	        throws Exception {

		String bases = "";

		// Code 100 returns a whole sequence, and each other listed code delegates to its own
		// helper; any code not listed returns the empty string.
		switch (aBlastSearchInfo.getBlastFor()) {

		case 100:
			// mode 8 works on the bisulfite-converted strand
			if(aBlastSearchInfo.getSelectedMode() == 8){
				// The strand type is passed as the index that tells getConvertedBases which
				// converted strand to return.
				int lIndex = aBlastSearchInfo.getStrandType();
				String lBases = "";
				lBases = DBModuleFactory.getCpGIslandModuleInstance()
				.getConvertedBases(aSeqNo, lIndex);
				bases = lBases;
			}else{
				bases = PApplication.itsSeqModule.getBases(aSeqNo);
			}
			break;
		case 101:
			bases = getBasesForAmplicon(aSeqNo, aBlastSearchInfo);
			break;

		case 102:
			bases = getBasesForPrimerPair(aSeqNo, aBlastSearchInfo);
			break;
		case 104:
			bases = getBeaconProbeSeq(aSeqNo, aBlastSearchInfo);
			break;
		case 109:
			bases = getScorpionProbeSeq(aSeqNo, aBlastSearchInfo);
			break;
		case 105:
			bases = getTaqManSeq(aSeqNo, aBlastSearchInfo);
			break;
		case 106:
			bases = getFRETSeq(aSeqNo, aBlastSearchInfo);
			break;
		case 107:
			bases = getMethylTaqManSeq(aSeqNo, aBlastSearchInfo);
			break;
		}

		return bases;
	}

	public List getBlastSearchInfoList() {
		return itsBlastSearchInfoList;
	}

	public List getSeqNoForBlastInfoList() {
		return itsSeqNoForBlastInfoList;
	}

	/**
	 * Looks up the string form of aSeqNo in the sequence-number list. On a match it returns the
	 * info at that index and removes both entries, so each stored pair is handed out at most once.
	 * With repeated numbers, each call consumes the first remaining occurrence. With no match or
	 * an empty list, it returns a new empty list and changes nothing.
	 */
	public List getBlastSearchInfo(int aSeqNo) {
		int lPos = -1;
		List lInfo = new ArrayList();
		if (!itsSeqNoForBlastInfoList.isEmpty()) {
			lPos = itsSeqNoForBlastInfoList.indexOf(aSeqNo + "");
		}
		if (lPos != -1) {
			lInfo = (List) itsBlastSearchInfoList.get(lPos);
			itsSeqNoForBlastInfoList.remove(lPos);
			itsBlastSearchInfoList.remove(lPos);
		}
		return lInfo;
	}

	/**
	 * Each selected mode reads the primer pair from a different primer module, and mode 8 also
	 * keys the pair by strand type. The result is the sense bases, a semicolon, then the antisense
	 * bases, e.g. ACGTAC and GTTCAA give ACGTAC;GTTCAA. A mode not listed gives just a semicolon.
	 */
	private String getBasesForPrimerPair(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) {
		String aBases = "";
		String aSenseBases = "";
		String aantiSenseBases = "";

		switch (aBlastSearchInfo.getSelectedMode()) {

		case 0:
			aSenseBases = DBModuleFactory.getBeaconPrimerModule()
			        .getPrimerPair(aSeqNo).getSensePrimer().getBases();
			aantiSenseBases = DBModuleFactory.getBeaconPrimerModule()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getBases();
			break;
		case 1:
			aSenseBases = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getBases();
			aantiSenseBases = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(
			        aSeqNo).getAntiSensePrimer().getBases();
			break;
		case 4:
			aSenseBases = DBModuleFactory.getFRETPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getBases();
			aantiSenseBases = DBModuleFactory.getFRETPrimerModule().getPrimerPair(
			        aSeqNo).getAntiSensePrimer().getBases();
			break;
		case 5:
			aSenseBases = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getBases();
			aantiSenseBases = DBModuleFactory.getSYBRGreenPrimerModule()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getBases();
			break;
		case 8:
			int lIndex = aBlastSearchInfo.getStrandType();
			aSenseBases = DBModuleFactory.getMethylTaqManPrimerModule()
			        .getPrimerPair(aSeqNo, lIndex).getSensePrimer().getBases();
			aantiSenseBases = DBModuleFactory.getMethylTaqManPrimerModule()
			        .getPrimerPair(aSeqNo, lIndex).getAntiSensePrimer().getBases();
			break;
		case 10:
			aSenseBases = DBModuleFactory.getScorpionPrimerModuleInstance()
			        .getPrimerPair(aSeqNo).getSensePrimer().getBases();
			aantiSenseBases = DBModuleFactory.getScorpionPrimerModuleInstance()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getBases();
			break;
		case 11:
			aSenseBases = DBModuleFactory.getHRMPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getBases();
			aantiSenseBases = DBModuleFactory.getHRMPrimerModule().getPrimerPair(
			        aSeqNo).getAntiSensePrimer().getBases();
			break;
		}

		aBases = aSenseBases + ";" + aantiSenseBases;

		return aBases;
	}

	/**
	 * Reads the full stored sequence, then the two primer start positions from the module chosen
	 * by the selected mode, using the same mode table as getBasesForPrimerPair.
	 */
	private String getBasesForAmplicon(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) throws Exception {
		String bases = PApplication.itsSeqModule.getBases(aSeqNo);

		int aSenseStartPos = 0;
		int aAntiSenseStartPos = 0;

		switch (aBlastSearchInfo.getSelectedMode()) {

		case 0:
			aSenseStartPos = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getstartPos();
			aAntiSenseStartPos = DBModuleFactory.getBeaconPrimerModule()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getstartPos();
			break;
		case 1:
			aSenseStartPos = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getstartPos();
			aAntiSenseStartPos = DBModuleFactory.getTaqManPrimerModule()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getstartPos();
			break;

		case 4:
			aSenseStartPos = DBModuleFactory.getFRETPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getstartPos();
			aAntiSenseStartPos = DBModuleFactory.getFRETPrimerModule()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getstartPos();
			break;
		case 5:
			aSenseStartPos = DBModuleFactory.getSYBRGreenPrimerModule()
			        .getPrimerPair(aSeqNo).getSensePrimer().getstartPos();
			aAntiSenseStartPos = DBModuleFactory.getSYBRGreenPrimerModule()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getstartPos();
			break;
		case 8:
			int lIndex = aBlastSearchInfo.getStrandType();
			aSenseStartPos = DBModuleFactory.getMethylTaqManPrimerModule()
			        .getPrimerPair(aSeqNo, lIndex).getSensePrimer().getstartPos();
			aAntiSenseStartPos = DBModuleFactory.getMethylTaqManPrimerModule()
			        .getPrimerPair(aSeqNo, lIndex).getAntiSensePrimer().getstartPos();
			break;
		case 10:
			aSenseStartPos = DBModuleFactory.getScorpionPrimerModuleInstance()
			        .getPrimerPair(aSeqNo).getSensePrimer().getstartPos();
			aAntiSenseStartPos = DBModuleFactory.getScorpionPrimerModuleInstance()
			        .getPrimerPair(aSeqNo).getAntiSensePrimer().getstartPos();
			break;
		case 11:
			aSenseStartPos = DBModuleFactory.getHRMPrimerModule().getPrimerPair(
			        aSeqNo).getSensePrimer().getstartPos();
			aAntiSenseStartPos = DBModuleFactory.getHRMPrimerModule().getPrimerPair(
			        aSeqNo).getAntiSensePrimer().getstartPos();
			break;
		}

		// Start positions are treated as 1-based: sense start 10 and antisense start 50 give
		// substring(9, 50), the 41 bases from position 10 through 50. A mode not listed leaves
		// both positions at 0, so substring(-1, 0) throws StringIndexOutOfBoundsException.
		bases = bases.substring(aSenseStartPos - 1, aAntiSenseStartPos);

		return bases;
	}

	/**
	 * This and the probe helpers below each make one module call, passing the search info's
	 * primer-pair number (the methyl variant passes its strand type instead), and return that
	 * call's string as the result.
	 */
	private String getTaqManSeq(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) throws Exception {
		String taqManSeq = "";

		taqManSeq = DBModuleFactory.getTaqManModuleInstance()
		        .getTaqManCopySeqForBlast(aSeqNo, aBlastSearchInfo.getPPairNo());
		return taqManSeq;
	}
	
	private String getMethylTaqManSeq(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) throws Exception {
		String taqManSeq = "";
		int lIndex = aBlastSearchInfo.getStrandType();
		
		taqManSeq = DBModuleFactory.getMethylTaqManModuleInstance()
				.getMethylTaqManSeq(aSeqNo, lIndex);
		return taqManSeq;
	}
	
	private String getScorpionProbeSeq(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) throws Exception {
		String taqManSeq = "";
		taqManSeq = DBModuleFactory.getScorpBeaconModuleInstance()
		        .getScorpionProbeForBlast(aSeqNo, aBlastSearchInfo.getPPairNo());
		return taqManSeq;
	}

	private String getBeaconProbeSeq(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) throws Exception {

		String beaconProbeSeq = "";
		
		beaconProbeSeq = DBModuleFactory.getBeaconModuleInstance()
        .getBeaconProbeForBlast(aSeqNo, aBlastSearchInfo.getPPairNo());

		return beaconProbeSeq;
	}

	private String getFRETSeq(int aSeqNo, BlastSearchInfo aBlastSearchInfo)
	        throws Exception {
		String fretSeq = "";
		
		fretSeq = DBModuleFactory.getFRETProbeModuleInstance()
		        .getFRETProbeCopySeqForBlast(aSeqNo, aBlastSearchInfo.getPPairNo());

		return fretSeq;
	}
	
	/**
	 * Handles only codes 101, 102 and 103, and any other code returns the empty string; every
	 * result depends on the group and set numbers fixed at construction.
	 */
	public String getMuxBasesForBlast(int aSeqNo, BlastSearchInfo aBlastSearchInfo)
	throws Exception {

		String bases = "";

		switch (aBlastSearchInfo.getBlastFor()) {

		case 101:
			bases = getMuxBasesForAmplicon(aSeqNo, aBlastSearchInfo);
			break;

		case 102:
			bases = getMuxBasesForPrimerPair(aSeqNo, aBlastSearchInfo);
			break;
			
		case 103:
			bases = getMuxTaqManSeq(aSeqNo, aBlastSearchInfo);
			break;	
		}

		return bases;
	}
	
	/**
	 * Uses the same semicolon-joined format as getBasesForPrimerPair, but reads the pair from the
	 * multiplex module keyed by group, set and sequence number, without consulting the selected
	 * mode.
	 */
	private String getMuxBasesForPrimerPair(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) {
		String aBases = "";
		String aSenseBases = "";
		String aantiSenseBases = "";

		aSenseBases = DBModuleFactory.getTaqManMultiplexModuleInstance()
		        .getMuxPrimerPair(itsGrpNo, itsSetNo, aSeqNo).getSensePrimer().getBases();
		aantiSenseBases = DBModuleFactory.getTaqManMultiplexModuleInstance()
		        .getMuxPrimerPair(itsGrpNo, itsSetNo, aSeqNo).getAntiSensePrimer().getBases();

		aBases = aSenseBases + ";" + aantiSenseBases;

		return aBases;
	}
	
	private String getMuxBasesForAmplicon(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) throws Exception {
		String bases = PApplication.itsSeqModule.getBases(aSeqNo);

		int aSenseStartPos = 0;
		int aAntiSenseStartPos = 0;

		aSenseStartPos = DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxPrimerPair(
				itsGrpNo, itsSetNo, aSeqNo).getSensePrimer().getstartPos();
		aAntiSenseStartPos = DBModuleFactory.getTaqManMultiplexModuleInstance()
		        .getMuxPrimerPair(itsGrpNo, itsSetNo, aSeqNo).getAntiSensePrimer().getstartPos();
		

		// Uses the same 1-based cut as the single-assay amplicon, running from the sense start
		// through the antisense start position inclusive.
		bases = bases.substring(aSenseStartPos - 1, aAntiSenseStartPos);

		return bases;
	}
	
	/**
	 * Returns the multiplex module's probe copy for this group, set and sequence, without reading
	 * aBlastSearchInfo.
	 */
	private String getMuxTaqManSeq(int aSeqNo,
	        BlastSearchInfo aBlastSearchInfo) throws Exception {
		String taqManSeq = "";

		taqManSeq = DBModuleFactory.getTaqManMultiplexModuleInstance()
		        .getTaqManCopySeq(itsGrpNo, itsSetNo, aSeqNo);
		return taqManSeq;
	}
}
