package com.braderen.mlpa.parse;

import com.braderen.mlpa.data.MLPASnpInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Treats bases written in one case as SNPs within a sequence written mostly in the other case.
 */
public class SnpFinder
{
	String lowerBases = "atgc";
	String upperBases = "ATGC";
	
	/*
	* This method finds SNPs (the bases written in the given case) in a sequence
	* and returns them as a list.
	* @param seq
	* @param lowerCase
	* @param seqNo
	* @return list of MLPASnpInfo, one for each SNP base
	*/
	public List findSnps(String seq,boolean lowerCase,int seqNo){
		StringTokenizer tokenizer = null;	
		String bases;
		if(lowerCase){
			// The bases are the delimiters, kept as tokens, so every base of the chosen case
			// becomes its own one-character token. Other characters group into runs between them.
			tokenizer = new StringTokenizer(seq,lowerBases,true);
			bases = lowerBases;
		}
		else{
			tokenizer = new StringTokenizer(seq,upperBases,true);
			bases = upperBases;
		}
		
		List list = new ArrayList();
		int snpPos = 0;
		int sNo = 0;
		while(tokenizer.hasMoreTokens()){
			String token = tokenizer.nextToken();
			// The position is 1-based and counts every character. In "AAaA", the SNP is at
			// position 3.
			snpPos += token.length();
			if(bases.indexOf(token) > -1){
				MLPASnpInfo snpInfo = new MLPASnpInfo();
				snpInfo.setSNPPosition(snpPos);
				snpInfo.setOldBases(token);
				snpInfo.setNewBases("");
				snpInfo.setSelected(true);
				// SNo starts at 0 here, whereas UcscHtmlParser starts at 1.
				snpInfo.setSNo(sNo++);
				snpInfo.setSeqNo(seqNo);
				list.add(snpInfo);
			}
		}
		return list;
	}
	
	public static void main(String[] args)
	{
		SnpFinder finder = new SnpFinder();
		List list = finder.findSnps("aaaaaAAAAAAAAAAaTTTTTTTTTtGGGGGGGGGgCCCCCCCCCcATATATATAaaaaaGGGGGa", true,5);
		System.out.println("SNP INFO LIST = "+list);
	}
}
