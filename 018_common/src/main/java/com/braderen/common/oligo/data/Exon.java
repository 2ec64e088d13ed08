package com.braderen.common.oligo.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Exon implements Serializable, Comparator {

	static final  long serialVersionUID =  -7278804659701443558L;
	private int  itsStartPos;
	private int  itsEndPos;
	private int  itsNo;     //Exon Num
	private String itsName;
	/**
	 * The sequence is transient, so it is null after deserialization and must be set again with
	 * setSeq.
	 */
	private transient String itsExonSeq;

  //Constructor
  public Exon(int iNum, int iSt, int iEd, String iName) {

  	itsNo = iNum;
  	itsStartPos = iSt;
  	itsEndPos = iEd;
  	itsName = iName;
  }

  //Constructor
  public Exon(int iNum, int iSt, int iEd, String iName, String iSeq ) {

  	itsNo = iNum;
  	itsStartPos = iSt;
  	itsEndPos = iEd;
  	itsName = iName;
  	itsExonSeq = iSeq;
  }

	public int getStartPos(){
		return itsStartPos;
	}

	public void setStartPos(int iPos){
		itsStartPos =  iPos;
	}

	public int getEndPos(){
		return itsEndPos;
	}

	public void setEndPos(int iPos){
		itsEndPos = iPos;
	}

	public int getNo(){
		return itsNo;
	}

	public void setNo(int iNo){
		itsNo = iNo;
	}

	public String getExonName(){
		return itsName;
	}

	public void setExonName(String iName){
		itsName =  iName;
	}

	public void setSeq(String iSeq) {
		itsExonSeq = iSeq;
	}

	public String getSeq() {
		return itsExonSeq;
	}

  public String toString(){
  	String str = "\tExonNo " + "\t" + itsNo + "\t" +
  	               "StartPos " + "\t" + itsStartPos + "\t" +
  	               "EndPos " + "\t" + itsEndPos + "\t" +
  	               "ExonName " + "\t" + itsName + "\t" +
  	               "ExonSeq " + "\t" + itsExonSeq + "\n";
  	return new String(str);
  }

  //In the equals method we are returning true if exon's start and end position are equal.
  public boolean equals(Object aObject) {
  	try{
  		Exon lExon=(Exon)aObject;
  		if ((lExon.getStartPos() != getStartPos()) || (lExon.getEndPos() != getEndPos()))
  			 return false;
  	}catch(Exception e){
  		return false;
  	}
  	return true;

  }

  //Return true if startpos is greater than given exons start pos
  public boolean isGreater(Object aObject) {
  	try{
  		Exon lExon=(Exon)aObject;
  		if (getStartPos() <= lExon.getStartPos())
  			 return false;
  	}catch(Exception e){
  		return false;
  	}
  	return true;

  }

  //This is required to store objects of class exon in set.
  public int compare(Object aObj1, Object aObj2){
  	// Non-Exon arguments throw ClassCastException here.
  	Exon lEx1 = (Exon)aObj1;
  	Exon lEx2 = (Exon)aObj2;
  	//First compare the start positions
  	if ((lEx1.getStartPos() == lEx2.getStartPos()) &&
  	    (lEx1.getEndPos() == lEx2.getEndPos()))
  		return 0;
  	// Equal starts with different ends return 1 whichever argument comes first, so this ordering
  	// is not symmetric.
  	if ((lEx1.getStartPos() == lEx2.getStartPos()) &&
    	    (lEx1.getEndPos() != lEx2.getEndPos()))
    		return 1;
  	//Now return order to store them based on position
  	if (lEx1.getStartPos() > lEx2.getStartPos())
  		return 1;

  	return -1;
  }

  /**
   * Builds ten exons where exon i+1 spans (i+1)*10 to (i+1)*10+i, e.g. 30 to 32 for the third, and
   * prints them.
   */
  public static void main(String aArg[]){
  	List iList = new ArrayList();
  	for(int i=0; i < 10; i++) {
  		iList.add(new Exon(i+1,(i+1)*10,((i+1)*10 + i), "Exon" + i));
  	}
  	System.out.println("Exons\n" + iList);
  }

}
