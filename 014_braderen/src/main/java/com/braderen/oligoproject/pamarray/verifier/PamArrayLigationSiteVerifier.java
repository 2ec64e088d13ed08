/*
 * Checks candidate ligation sites against a list of sequences, and measures base composition at
 * one end of a sequence. The list is filled at construction or through addSeq. isValidLigationSite
 * scans that list for occurrences of a candidate, while isATRich and isGCRich each count two bases
 * in a prefix or suffix of a given length.
 */
package com.braderen.oligoproject.pamarray.verifier;

import com.braderen.common.verifier.ILigationVerifier;

import java.util.ArrayList;
import java.util.List;

public class PamArrayLigationSiteVerifier implements ILigationVerifier {

	protected List itsSeqsList;
	protected int itsCurrentSeqIndex = -1;

	public PamArrayLigationSiteVerifier() {
		itsSeqsList = new ArrayList();
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later addSeq calls append to that same
	 * list.
	 */
	public PamArrayLigationSiteVerifier(List inSeqsList) {
		itsSeqsList = inSeqsList;
	}

	public void addSeq(String pSeq) {
		itsSeqsList.add(pSeq);
	}

	/**
	 * Returns false as soon as pSeq occurs anywhere inside any stored sequence other than the one
	 * at pSeqIndex. A pSeqIndex outside the list means every entry is checked. Matching is exact
	 * and case-sensitive.
	 */
	public boolean isValidLigationSite(String pSeq, int pSeqIndex, boolean pStrand) {
		boolean lResult = true;

		for (int i = 0; i < itsSeqsList.size(); i++) {
			if (i == pSeqIndex) {
				continue;
			}
			if ( ((String) itsSeqsList.get(i)).indexOf(pSeq) > -1) {
				lResult = false;
				break;
			}
		}
		return lResult;
	}

	/**
	 * Takes the first or last pSize characters; a pSize above the length throws
	 * StringIndexOutOfBoundsException. Returns true when A plus T make up at least half, e.g. ATGC
	 * with size 4 gives 2*100/4 = 50, which is true. Only uppercase bases count, and a pSize of 0
	 * gives 0/0 = NaN, so the result is false.
	 */
	public boolean isATRich(String pSeq, int pSize, boolean pFromStart) {
		String lSubStr = "";
		int lTempCount = 0;
		float lRatio = 0;

		if (pFromStart) {
			lSubStr = pSeq.substring(0, pSize);
		}
		else {
			lSubStr = pSeq.substring(pSeq.length() - pSize, pSeq.length());
		}

		for (int i = 0; i < lSubStr.length(); i++) {
			char lBase = lSubStr.charAt(i);
			if ( (lBase == 'A') || (lBase == 'T')) {
				lTempCount++;
			}
		}

		lRatio = (float) lTempCount * 100 / (float) lSubStr.length();
		if (lRatio >= 50) {
			return true;
		}

		return false;
	}

	public boolean isGCRich(String pSeq, int pSize, boolean pFromStart) {
		String lSubStr = "";
		int lTempCount = 0;
		float lRatio = 0;

		if (pFromStart) {
			lSubStr = pSeq.substring(0, pSize);
		}
		else {
			lSubStr = pSeq.substring(pSeq.length() - pSize, pSeq.length());
		}

		for (int i = 0; i < lSubStr.length(); i++) {
			char lBase = lSubStr.charAt(i);
			if ( (lBase == 'G') || (lBase == 'C')) {
				lTempCount++;
			}
		}

		lRatio = (float) lTempCount * 100 / (float) lSubStr.length();
		if (lRatio >= 50) {
			return true;
		}

		return false;
	}

	private String generateSeq(int pSize) {
		StringBuffer lSeq = new StringBuffer();
		for (int i = 0; i < pSize; i++) {
			switch ( (int) (Math.random() * 10)) {
				case 0://A-20%
				case 1:
					lSeq.append("A");
					break;
				case 2://T-30%
				case 3:
				case 4:
					lSeq.append("T");
					break;
				case 5://G-30%
				case 6:
				case 7:
					lSeq.append("G");
					break;
				case 8://C-20%
				case 9:
					lSeq.append("C");
					break;
			}
		}
		return lSeq.toString();
	}
}
