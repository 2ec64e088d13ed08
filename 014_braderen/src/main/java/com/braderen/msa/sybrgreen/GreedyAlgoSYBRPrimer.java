/*
 * Greedily picks probe columns from a sequence-by-probe 0/1 matrix so that the chosen probes split
 * the sequences into ever finer groups, each group kept as a 0/1 membership row in itsSeqSet.
 * greedyAlgo repeatedly asks selectProbe for the column that best halves the current groups,
 * splits each group by that column with divide, and records the probe when a split changed
 * something. searchProbes reruns this from a fresh state, each time banning the first probe of the
 * previous result, and keeps results that pass varifySet. The probe base strings and per-sequence
 * primer lists must be set before searchProbes, because varifySet reads both.
 */
package com.braderen.msa.sybrgreen;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.msa.data.MatrixInfo;

import java.util.ArrayList;
import java.util.List;

public class GreedyAlgoSYBRPrimer {
	

	private int itsSeqProbeMatrix[][];				/*Sequences vs total probes*/
	/**
	 * Row g is a membership mask over sequences for group g; row 0 starts with every sequence, and
	 * each new group is written to the first row not marked in itsSeqSetSelected.
	 */
	private int itsSeqSet[][];				/*sequence sets, one row per set*/
	private int itsProbes[];
	private int itsNoOfProbes;
	private int itsTotalSeqs;
	private int itsTotalProbes;
	private boolean itsSeqSetSelected[];		/*to maintain which element of seq is selected*/
	/**
	 * Number of group rows in use; greedyAlgo and the seqNo search in selectProbe only visit rows
	 * below this count.
	 */
	private int itsSequencesComplete=1;
	/**
	 * Set once any group changes; greedyAlgo appends a probe to itsProbes only when this is true.
	 */
	private boolean itsEffect=false;
	private boolean flag1=true;
	private boolean flag2=true;
	private boolean itsAllZeroArray[];
	/**
	 * Probes consumed in the current greedy run, including one picked when every score is zero;
	 * cleared by reInitialize.
	 */
	private boolean itsSelectedProbeArray[];
	private final float BONUS=0.15f;
	/**
	 * Banned probes; reInitialize leaves this intact, so bans accumulate across the reruns in
	 * searchProbes.
	 */
	private boolean itsRestrictedProbes[];
	private List itsProbeBasesList ;
	private List itsProbeObjListArr[];
 
	/**
	 * @param ProbeBasesList the itsProbeBasesList to set
	 */
	public void setProbeBasesList(List ProbeBasesList) {
		this.itsProbeBasesList = ProbeBasesList;
	}

	/**
	 * @return the itsProbeBasesList
	 */
	public List getProbeBasesList() {
		return itsProbeBasesList;
	}

	/**
	 * @param ProbeObjListArr the ProbeObjListArr to set
	 */
	public void setProbeObjListArr(List[] ProbeObjListArr) {
		this.itsProbeObjListArr = ProbeObjListArr;
	}

	/**
	 * @return the itsProbeObjListArr
	 */
	public List[] getProbeObjListArr() {
		return itsProbeObjListArr;
	}

	/**
	 * Rows are sequences and columns are probes; the matrix needs at least one row because the
	 * probe count is read from row 0.
	 */
	public GreedyAlgoSYBRPrimer(int[][] seqProbeMatrix){
		itsSeqProbeMatrix=seqProbeMatrix;
		itsTotalProbes=seqProbeMatrix[0].length;
		itsSelectedProbeArray = new boolean[itsTotalProbes];
		itsTotalSeqs=seqProbeMatrix.length;
		itsProbes= new int[itsTotalProbes];
		itsNoOfProbes=0;
		itsSeqSetSelected= new boolean[itsTotalSeqs];
		itsSeqSetSelected[0]=true;
		itsAllZeroArray = new boolean [itsTotalSeqs];
		itsRestrictedProbes = new boolean[itsTotalProbes];
		itsAllZeroArray[0]=true;
		itsSeqSet = new int[itsTotalSeqs][itsTotalSeqs];
		for(int i=0;i<itsTotalSeqs;i++)
			itsSeqSet[0][i]=1;
	}

	/**
	 * Matches the pair whose trimmed sense and antisense bases, joined by a semicolon, equal
	 * probeName ignoring case; returns null when none matches.
	 */
	private PrimerPair searchTaqManObj(List TaqManList,String probeName)
	{
		for(int i =0;i<TaqManList.size();i++)
		{
			PrimerPair taqObj = (PrimerPair)TaqManList.get(i);
			String taqBasesStr = taqObj.getSensePrimer().getBases().trim() + ";" + 
								taqObj.getAntiSensePrimer().getBases().trim();
			
			if(taqBasesStr.equalsIgnoreCase(probeName.trim()))
					return taqObj;
		}
		
		return null;
		
	}
	
	/**
	 * Restores the state the constructor sets up, one group holding every sequence, but keeps
	 * itsRestrictedProbes.
	 */
	private void reInitialize(){
		itsSelectedProbeArray = new boolean[itsTotalProbes];
		itsProbes= new int[itsTotalProbes];
		itsNoOfProbes=0;
		itsSeqSetSelected= new boolean[itsTotalSeqs];
		itsSeqSetSelected[0]=true;
		itsAllZeroArray = new boolean [itsTotalSeqs];
		itsAllZeroArray[0]=true;
		itsSeqSet = new int[itsTotalSeqs][itsTotalSeqs];
		for(int i=0;i<itsTotalSeqs;i++)
			itsSeqSet[0][i]=1;
		itsSequencesComplete=1;
		itsEffect=false;
		flag1=true;
		flag2=true;
	}
	/**
	 * Each round splits every selected group into members lacking the probe (temp0, kept in place)
	 * and members having it (temp1, put in a new row) when both halves are non-empty. Stops when
	 * selectProbe returns -1 (no usable probe) or -2 (best score zero) and returns the recorded
	 * probes in order.
	 */
	public int[] greedyAlgo(){
		while(flag1 && flag2)
		{
			
			int probe=selectProbe();
			if(probe==-1){
				flag2=false;	
				break;
			}
			if(probe==-2)
				break;
			// Snapshot the count so groups created in this round are not split again by the same
			// probe.
			int numOfSeq = itsSequencesComplete;
			for(int seq=0;seq<numOfSeq;seq++)
			{
				if(itsSeqSetSelected[seq]==true)
				{
					int temp0[] = divide(probe, seq,0);
					int temp1[] = divide(probe,seq,1);
					boolean temp0Null = isEmpty(temp0);
					boolean temp1Null = isEmpty(temp1);
					
					if(!temp0Null){
						if(!isSame(itsSeqSet[seq],temp0)){
							copy(itsSeqSet[seq],temp0);
							itsEffect=true;
						}
					}
					if(temp0Null  && !temp1Null)
					{
						if(!isSame(itsSeqSet[seq],temp1) ){
							copy(itsSeqSet[seq],temp0);
							itsEffect=true;
						}
					}
					else if(!(temp0Null) && !(temp1Null))
					{
						int selectSeqNew = findFirstEmptyInSeqSet();
						copy(itsSeqSet[selectSeqNew],temp1);
						++itsSequencesComplete;
						itsSeqSetSelected[selectSeqNew]=true;
						itsEffect=true;
					}
				}				
			}
			if(itsEffect){
				itsProbes[itsNoOfProbes++]=probe;
			}
		}
		
		return getMinProbeArr();
	}

	
	/**
	 * 
	 * @param maxMinSetNumber
	 * @return  : Will return the list of probe sets, e.g. [[1,3,5],[0,2,5]]; 
	 * 			contains at most maxMinSetNumber sets.  
	 */
	public List searchProbes(int maxMinSetNumber)
	{
		List allProbeSet = new ArrayList();
		int count=0;
		while(true)
		{
			reInitialize();
			int arr[] = greedyAlgo();
			boolean flag = varifySet(arr);
			// An empty result means no further set can be built, so the search ends even if fewer
			// than maxMinSetNumber were found.
			if(arr.length==0) break;
			// Banning the first probe forces the next run down a different path; the ban applies
			// even when the set fails verification.
			itsRestrictedProbes[arr[0]]=true;
			if(flag)
			{
				allProbeSet.add(arr);
				count++;
			}
			
			if(count>=maxMinSetNumber)
				break;
			
		}
		
		return allProbeSet;
		
	}

	/**
	 * For each sequence, gathers the primer pairs of the chosen probes that hit it, looked up in
	 * that sequence's own list, and rejects the set if a sequence with two or more hits reports
	 * overlap.
	 */
	private boolean varifySet(int arr[])
	{
		
		for(int i=0;i<itsTotalSeqs;i++)
		{
			List lstTaqObj =new ArrayList();
			for(int j=0;j<arr.length;j++)
			{
				if(itsSeqProbeMatrix[i][arr[j]]==1)
				{
					String probeStr = (String)itsProbeBasesList.get(arr[j]);
					lstTaqObj.add(searchTaqManObj(itsProbeObjListArr[i],probeStr));
				}
				
			}
			if(lstTaqObj.size()>1)
			{
				boolean flag = isOverlapping(lstTaqObj);
				if(flag==true)
					return false;	
			}
		}
		
		return true;
	}
	
	/* Overlap check is not implemented; always reports no overlap. */
	private boolean isOverlapping(List primerObjList)
	{
		boolean flag =false;
		return flag;
	}
	
	/**
	 * Returns the first unused group row, or -1 when every row is taken.
	 */
	private int findFirstEmptyInSeqSet(){
		int index=-1;
		for(int i=0;i<itsSeqSetSelected.length;i++){
			if(!itsSeqSetSelected[i]){
				index=i;
				break;
			}
		}
		return index;
	}
	private void copy(int[] S1, int[] S2){
		for(int i=0;i<S1.length;i++){
			S1[i]=S2[i];
		}
	}
	private boolean isSame(int[] S1, int[] S2){
		boolean flag=true;
		for(int i=0;i<S1.length;i++){
			if(S1[i]!=S2[i]){
				flag=false;
				break;
			}
		}
		return flag;
	}
	
	private boolean isEmpty(int[] S1){
		boolean flag=true;
		for(int i=0;i<S1.length;i++){
			if(S1[i]!=0){
				flag=false;
				break;
			}
		}
		return flag;
	}
	/**
	 * Operator 0 keeps group members whose entry at the probe is 0, operator 1 those whose entry
	 * is 1, any other value gives all zeros. Example: group {s0,s1,s2} with column 1,0,1 gives
	 * {s1} for 0 and {s0,s2} for 1.
	 */
	private int[] divide(int probe, int seqNo, int operator ){
		
		int temp[] = new int[itsTotalSeqs];
		
		int seqrow[]=itsSeqSet[seqNo];
		       
		int probearr[] = new int[itsTotalSeqs];
		for(int i=0;i<itsTotalSeqs;i++){
			probearr[i]=itsSeqProbeMatrix[i][probe];
		}
		
		        
		if(operator==0){
		//consider all 0 of seq at probe
			for(int i=0;i<seqrow.length;i++){
				if(seqrow[i]==1 && probearr[i]==0) temp[i]=1;
				else temp[i]=0;
			}
			
		}
		if(operator==1){
			//consider all 1 of seq at probe
			for(int i=0;i<seqrow.length;i++){
				if(seqrow[i]==1 && probearr[i]==1) temp[i]=1;
				else temp[i]=0;
			}
			return temp;
		}
		return temp;
	}

	private int selectProbe(){
		boolean notFound=false;
		int probe=0;
		// Returns -1 at once if every probe is selected or banned.
		for(probe=0;probe<itsTotalProbes;probe++){
			if(!itsSelectedProbeArray[probe] && !itsRestrictedProbes[probe]){
				notFound=true;
				break;
			}
		}
		if(!notFound)
			return -1;
		boolean seqAvailable;
		int seqNo=-1;
		// seqNo becomes the first group in use with no member hit by an already chosen probe, or
		// stays -1.
		for(int seq=0;seq<itsSequencesComplete;seq++){
			seqAvailable=false;
			for(int i=0;i<itsTotalSeqs;i++)
			{
				if(itsSeqSet[seq][i]==1)
				{
					for(int j=0;j<itsTotalProbes;j++)
					{
						if(itsSelectedProbeArray[j] && itsSeqProbeMatrix[i][j]==1){
							seqAvailable=true;
							break;
						}
					}
				}
				if(seqAvailable)
					break;
			}
			if(!seqAvailable){
				seqNo=seq;
				break;
			}
		}
		
		float ifPresentMatrix[][] = new float[itsTotalSeqs][itsTotalProbes]; //Seq vs Probes calculates the effectiveness of the seq 
		
		for(int i=0;i<itsTotalSeqs;i++){
			if(isEmpty(itsSeqSet[i])){
				continue;
			}
			for(int j=0;j<itsTotalProbes;j++){
				if(itsSelectedProbeArray[j] || itsRestrictedProbes[j]){
					continue;
				}
				
				int matchCount=0;
				int missCount=0;
				for(int k=0;k<itsTotalSeqs;k++){
					if(itsSeqSet[i][k]==1 && itsSeqProbeMatrix[k][j]==1)
						++matchCount;
					if(itsSeqSet[i][k]==1 && itsSeqProbeMatrix[k][j]==0)
						++missCount;
				}
				
				// Score is p*q/(p+q)^2 for hits p and misses q, peaking at an even split: a group
				// of 4 gives 0.25 for 2/2, 0.1875 for 3/1, 0 for 4/0. Empty groups were skipped,
				// so the divisor is never zero.
				ifPresentMatrix[i][j]=(float)(matchCount*missCount)/((matchCount+missCount)*(matchCount+missCount));
				// A probe hitting every member of group seqNo gets BONUS, so 4/0 there scores
				// 0.15.
				if(missCount==0 && i==seqNo)
					ifPresentMatrix[i][j]= ifPresentMatrix[i][j]+BONUS;
			}
		}
	
		
		float effectiveness=0;
		float maxEffectiveness=0;
		// Totals are summed over all groups; the strict comparison keeps the lowest index on ties,
		// and if every total is zero the first free probe is still marked selected before -2 is
		// returned.
		int selectProbe=probe;
		for(int i=0;i<itsTotalProbes;i++){
			if(itsSelectedProbeArray[i] || itsRestrictedProbes[i])
				continue;
			for(int j=0;j<itsTotalSeqs;j++)
				effectiveness=effectiveness+ifPresentMatrix[j][i];
			if(effectiveness>maxEffectiveness){
				maxEffectiveness=effectiveness;
				selectProbe=i;
			}
			effectiveness=0;
		}
		itsSelectedProbeArray[selectProbe]=true;
		if(maxEffectiveness==0)
			return -2;
		return selectProbe;
		
		
       
	}

	/**
	 * Copies only the filled prefix of itsProbes.
	 */
	private int[] getMinProbeArr(){
		int[] probes = new int[itsNoOfProbes];
		for(int i=0;i<probes.length;i++){
			probes[i]=itsProbes[i];
		}
		return probes;
		
	}
	/**
	 * Runs 100 trials on random 10x50 matrices of about half ones, asking for up to five sets each
	 * and printing the chosen columns through MatrixInfo.
	 */
	public static void main(String args[]){
		for(int t=0;t<100;t++){
		int mat[][] = new int[10][50];
		for(int i=0;i<mat.length;i++){
			for(int j=0;j<mat[0].length;j++){
				int r = (int)(Math.random()*10);
				if(r<5)
					mat[i][j]=0;
				else
					mat[i][j]=1;
			}
		}
		GreedyAlgoSYBRPrimer sas= new GreedyAlgoSYBRPrimer(mat);
		List l=sas.searchProbes(5);
		MatrixInfo minfo = new MatrixInfo(mat);
		for(int j=0;j<l.size();j++){
			int[][] m1=minfo.getColumns((int[])l.get(j));
			new MatrixInfo(m1).printAllInfo();
		}
		
		}
		
		
	}
	
	
}
