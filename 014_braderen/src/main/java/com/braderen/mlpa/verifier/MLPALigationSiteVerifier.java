package com.braderen.mlpa.verifier;

import com.braderen.common.verifier.ILigationVerifier;

import java.util.ArrayList;
import java.util.List;

/** This class is help us to find whether the give ligation site is valid or not 
 * based given criteria.
 *  
 * <table border='1'>
 * <tr><td>Criteria for Selection of Ligation Sites</td></tr>
 * <ali>
 * <li>The ligation site should not occur in any other sequence.</li>
 * <li>sequence should not be very AT rich or GC rich.</li>
 * <ali>
 * <table border='1'>
 *
 */
public class MLPALigationSiteVerifier implements ILigationVerifier {
	
	protected List itsSeqsList;
	
	protected int itsCurrentSeqIndex = -1;
	
	public MLPALigationSiteVerifier() {
		itsSeqsList = new ArrayList();
	}
	
	public MLPALigationSiteVerifier(List seqs) {
		itsSeqsList = seqs;
	}
	public void addSeq(String str) {
		itsSeqsList.add(str);
	}
	
	/**
	 * A site is rejected if it occurs as a substring of any other listed sequence. The entry at
	 * seqIndex is skipped, so a seqIndex of -1 checks every entry.
	 */
	public boolean isValidLigationSite(String str, int seqIndex, boolean atForWard) {
		for (int i = 0; i < itsSeqsList.size(); i++) {
			if (i == seqIndex)
				continue;
			String site = (String)itsSeqsList.get(i);
			if (site.indexOf(str) > -1) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Tests either the first or the last basePairs characters, and basePairs must not exceed
	 * str.length(). Only uppercase 'A' and 'T' are counted. A 50% share is already rich: 5 of 10
	 * returns true. A window of 0 gives NaN, which returns false.
	 */
	public boolean isATRich(String str, int basePairs, boolean atForWard) {
		String atString = "";
		int atCount = 0;
		float atPercentage = 0;
		if (atForWard)
			atString = str.substring(0, basePairs);
		else 
			atString = str.substring(str.length() - basePairs, str.length());

		for (int i = 0; i < atString.length(); i++) {
			char c = atString.charAt(i);
			if (c == 'A' || c == 'T')
				atCount++;
		}
		if ((atCount * 100) / (float)atString.length() >= 50.0)
			return true;
		return false;
		
	}
	
	/**
	 * Same window and threshold as isATRich, counting only uppercase 'G' and 'C'. For example,
	 * "GCAT" gives 2 of 4, which is 50%, so it returns true.
	 */
	public boolean isGCRich(String str, int basePairs, boolean atForWard) {
		String gcString = "";
		int gcCount = 0;
		float gcPercentage = 0;
		if (atForWard)
			gcString = str.substring(0, basePairs);
		else 
			gcString = str.substring(str.length() - basePairs, str.length());

		for (int i = 0; i < gcString.length(); i++) {
			char c = gcString.charAt(i);
			if (c == 'G' || c == 'C')
				gcCount++;
		}
		if ((gcCount * 100) / (float)gcString.length() >= 50.0)
			return true;
		return false;
	}
	
	public static void main(String[] args) {
		List inputSeqs = new ArrayList();
		new MLPALigationSiteVerifier(inputSeqs);
	}	
	
	/**
	 * Generates test seq...
	 * @param size
	 * @return
	 */
	private String generateSeq(int size) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			// Digits 0 to 9 give weights of A 20%, T 30%, G 30% and C 20%, so the generated
			// sequences are not uniform.
			int base = (int)(10 * Math.random());
			switch (base) {
			case 0 :
			case 1 :	sb.append("A");
		                break;
			case 2 :
			case 3 :
			case 4 :	sb.append("T");
		                break;
			case 5 : 
			case 6 : 
			case 7 :	sb.append("G");
		                break;
			case 8 : 
			case 9 :	sb.append("C");
		                break;		
			}		
		}
		return sb.toString();
	}
	
}
