package com.braderen.common.exon;

import com.braderen.common.oligo.data.Exon;

import java.util.List;

/**
 * Stores an ExonCombination.
 */
public class ExonCombination
{
    /**
     * seqNo is never assigned in this class, so toString always reports it as 0.
     */
    private int seqNo;
    private int combinationNum;
    private List exons;
    private int totalJunctions;
    private String combinationStr;
    private int[] exonNos;
    boolean isValid=true;
    private int step=1;
    boolean isDrawProbe=true;
    List oligoExons; 
    public static final int MODE_NONE=0;
    public static final int MODE_SINGLE=1;
    public static final int MODE_DOUBLE=2;
    public static final int MODE_TRIPLE=3;
    /**
     * Holds one of the MODE_* constants. setMode does not check the value.
     */
    int mode=MODE_NONE;
    // 1 when the combination is checked for the search
    private int checked;
    // 0 exon-exon junction, 1 exon-intron junction, 2 single exon, 3 exon combination
    private int type;

    public int getChecked()
    {
	return checked;
    }
    public void setChecked(int checked)
    {
	this.checked=checked;
    }
    public int getType()
    {
	return type;
    }
    public void setType(int type)
    {
	this.type=type;
    }

    public boolean isValid()
    {
	return isValid;
    }
    public void setValid(boolean valid)
    {
	isValid=valid;
    }
    public void setOligoExons(List list)
    {
	oligoExons=list;
    }
    public List getOligoExons()
    {
	return oligoExons;
    }
    public int getMode()
    {
	return mode;
    }
    public void setMode(int mode)
    {
	this.mode=mode;
    }
    /**
     * Leaves exons and exonNos null, so getExonPair, getTotalJunctions and toString report nothing
     * useful until fields are set.
     */
    public ExonCombination()
    {
    }
    /**
     * Constructor for a combination of exons.
     *
     * @param combinationNum The combination number.
     * @param exons A list of exons.
     *
     */
    public ExonCombination(int combinationNum,List exons)
    {
	this.combinationNum=combinationNum;
	this.exons=exons;
	// A chain of n exons has n-1 adjacent junctions, e.g. 4 exons give 3. An empty list gives -1.
	totalJunctions=this.exons.size()-1;
	// exonNos is a snapshot of getNo() taken here. It does not follow later changes to the exons
	// list.
	exonNos=new int[exons.size()];

	Exon exon;
	for (int i=0;i < exons.size();i++)
	{
	    exon=(Exon) exons.get(i);
	    exonNos[i]=exon.getNo();
	}
    }
    /**
     * Create a exon pair as a List. The index referenced the ith and
     * (i+1)th exons as an exon pair.
     *
     * @param index The index of the ith exon in this exon combination.
     *
     * @return List A List that contains two exons.
     */
    public List getExonPair(int index)
    {
	// index must be 0 to totalJunctions-1. With 4 exons, index 3 throws IndexOutOfBoundsException
	// when it reads index + 1.
	List list=new java.util.ArrayList();
	com.braderen.common.oligo.data.Exon exon=(com.braderen.common.oligo.data.Exon) exons.get(index);
	com.braderen.common.oligo.data.Exon 
	    exon1=(com.braderen.common.oligo.data.Exon) exons.get(index + 1);
	list.add(exon);
	list.add(exon1);

	return list;
    }
    /**
     * Get the number of exon junctions in this combination.
     *
     * @return An int value represents the number of exon junctions.
     */
    public int getTotalJunctions()
    {
	return totalJunctions;
    }
    /**
     * Get the exons of this combination.
     *
     * @return List of exons
     */
    public List getExons()
    {
	return exons;
    }
    public void setCombinationString(String combinationStr)
    {
	this.combinationStr=combinationStr;
    }
    public String getCombinationStr()
    {
	return combinationStr;
    }
    public void setCombinationNo(int combinationNum)
    {
	this.combinationNum=combinationNum;
    }
    public int getCombinationNum()
    {
	return combinationNum;
    }
    public void setStep(int step)
    {
	this.step=step;
    }
    public int getStep()
    {
	return step;
    }
    public void setExonNos(int[] exonNos)
    {
	this.exonNos=exonNos;
    }
    public int[] getExonNumArray()
    {
	return exonNos;
    }
    public String toString()
    {
	StringBuffer sb=new StringBuffer();

	sb.append("CombinationNum = "+combinationNum+"\t");
	sb.append("SeqNo = "+seqNo+"\t");
	sb.append("TotalJunctions = "+totalJunctions+"\t");
	sb.append("isDrawProbe = "+isDrawProbe+"\t");
	sb.append("Exons = "+exons+"\t");
	sb.append("CombinationStr = "+combinationStr+"\t");
	sb.append("OligoListExons = "+oligoExons);


	return sb.toString();
    }
    public static void main(String args[])
    {
	//Construct an exonCombination
	List exons=new java.util.ArrayList();
	exons.add(new Exon(1,1,100,"E1"));
	exons.add(new Exon(2,101,200,"E2"));
	exons.add(new Exon(3,201,300,"E3"));
	exons.add(new Exon(4,501,700,"E4"));
	
	String seq="CAGTAGCTACGATCGACTAGCTAGCTA"
	    + "|ACCGATCGACTAGCTAGCTACGATCAGCTAGCTACGATCGATCG|"
	    + "AGTACGATCGATCGACTGACTAGCA";

	ExonCombination ec=new ExonCombination(1,exons);
    }
}
