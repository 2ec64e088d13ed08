/*
 * Scans a plain base string and lists as SNPs every base written in one case: lowercase a, t, g, c
 * when aKeepSNP is true, uppercase otherwise.
 */
package com.braderen.mlpa.parser;

import com.braderen.mlpa.data.MLPASnpInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class UCSCTextSeqParser {
	
	String SNP_LOWER_DELIMETER = "atgc";
	String SNP_UPPER_DELIMETER = "ATGC";
	
	/**
	 * Each delimiter base comes back as its own one-character token and every other run as one
	 * token, so a token is an SNP only when it is one of the four delimiters. Example: "AAaT" with
	 * aKeepSNP true gives AA, a, T; "a" ends at position 3 and becomes SNo 0.
	 */
	public List parseSeq(String aString, boolean aKeepSNP, int aSeqNo) {
		StringTokenizer aTokenizer;
		String aDelimeter;
		if(aKeepSNP) {
			aTokenizer = new StringTokenizer(aString,SNP_LOWER_DELIMETER,true);
			aDelimeter = SNP_LOWER_DELIMETER;
			
		}
		else {
			aTokenizer = new StringTokenizer(aString,SNP_UPPER_DELIMETER,true);
			aDelimeter = SNP_UPPER_DELIMETER;
		}
		
		List snpInfoList = new ArrayList();
		
		int position = 0;
		int snpNo = 0;
		while (aTokenizer.hasMoreTokens()) {
			String currentToken = aTokenizer.nextToken();
			//1-based position of the last character of the current token
			position += currentToken.length();
			if(aDelimeter.indexOf(currentToken) > -1) {
				MLPASnpInfo aSNPInfo = new MLPASnpInfo();
				aSNPInfo.setSNPPosition(position);
				aSNPInfo.setOldBases(currentToken);
				aSNPInfo.setNewBases("");
				aSNPInfo.setSelected(true);
				aSNPInfo.setSNo(snpNo++);
				aSNPInfo.setSeqNo(aSeqNo);
				snpInfoList.add(aSNPInfo);
			}
		}	
		
		return snpInfoList;
		
	}
	
	
	public static void main(String[] args) {
		UCSCTextSeqParser aParser = new UCSCTextSeqParser();
		List t = aParser.parseSeq("aaaaaAAAAAAAAAAaTTTTTTTTTtGGGGGGGGGgCCCCCCCCCcATATATATAaaaaaGGGGGa", true, 5);
		System.out.println("SNP INFO LIST = "+t);
	}
	
}
