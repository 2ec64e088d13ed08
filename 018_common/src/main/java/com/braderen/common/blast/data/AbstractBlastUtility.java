package com.braderen.common.blast.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base of the program blast utilities (BDBlastUtility, ADBlastUtility): for each sequence to
 * BLAST, the searches to run (a list of BlastSearchInfo) and the bases each search sends.
 * LoadManager reads the searches of a sequence and asks for the bases of each.
 */
public abstract class AbstractBlastUtility {

	/** sequence number (as text) → list of BlastSearchInfo; filled by the subclass constructors */
	protected HashMap itsBlastSearchInfoMap = new HashMap();

	/**
	 * @return the bases to BLAST for the sequence and the search
	 */
	public abstract String getBasesForBlast(int seqNo, BlastSearchInfo searchInfo) throws Exception;

	/**
	 * @return the searches to run for the sequence, an empty list when there are none
	 */
	public List getBlastSearchInfo(int seqNo) {
		List searchInfoList = (List) itsBlastSearchInfoMap.get(seqNo + "");
		if (searchInfoList == null)
			return new ArrayList();
		return searchInfoList;
	}

	/**
	 * Bases of a search on a multiplex set; the same as getBasesForBlast unless the program
	 * blasts set oligos differently.
	 */
	public String getMuxBasesForBlast(int seqNo, BlastSearchInfo searchInfo) throws Exception {
		return getBasesForBlast(seqNo, searchInfo);
	}
}
