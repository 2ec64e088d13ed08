/*
 * Mutable value holder for one candidate oligo: its bases, its start position and length in the
 * source sequence, its melting temperature and GC percentage, its hairpin and dimer energies and
 * bond counts, its run length, demerit and rating. Scoring code fills it through the two value
 * constructors and the setters, and the getters read it back. The natural ordering compares start
 * positions only, so sorting a list of oligos lays them out along the sequence. Every field except
 * the accession number starts at zero or the empty string.
 */
package com.braderen.common.oligo.data;

import java.io.Serializable;

public class Oligo implements Comparable, Serializable {

  private float   itsRating = 0.0f;
  private String  itsBases = "";
  private int     itsStartPos = 0;
  private int     itsLength = 0;
  private float   itsTm = 0.0f;
  private float   itsGCPer = 0.0f;
  private float   itsHPDgIntr = 0.0f;  //Hair Pin Interior
  private float   itsHPDg3End = 0.0f;  //Hair Pin 3' end
  private int     itsHPBondIntr = 0;   //Hair Pin Interior
  private int     itsHPBond3End = 0;   //Hair Pin 3' end
  private float   itsDimerDgIntr = 0.0f; //Dmer InternalDG
  private float   itsDimerDg3End = 0.0f; //Dimer DG at 3' End
  private int     itsDimerBondIntr = 0;   //DimersBondInternal
  private int     itsDimerBond3End = 0;   //Dimer Bond at 3' End
  private int     itsRunLength = 0;    //Run in the sequence
  private float   itsDemerit = 0.0f;

  //following field holds the position of the prior in originalseq, even if
  //the sequence is trimmed.
  private int		itsOriginalPos = 0;

  /**
   * Status code, protected so that subclasses can read it directly; its values are not interpreted
   * anywhere in this class.
   */
  protected int itsOligoStatus = 0;

  //This field holds the seq accession no for the probe.
  //It is not set by the constructors.
  String itsSeqAccNo;

  public Oligo() {
  }

  /**
   * Copies the sixteen scoring fields from the given oligo but not its original position, status
   * or accession number, so the copy starts with 0, 0 and null for those; a null argument throws
   * NullPointerException.
   */
  public Oligo(Oligo oligo)
  {
    itsRating   = oligo.getRating();
    itsBases    = oligo.getBases();
    itsStartPos = oligo.getstartPos();
    itsLength   = oligo.getLength();
    itsTm       = oligo.getProbeTm();
    itsGCPer    = oligo.getGCPer();
    itsHPDgIntr  = oligo.getHPDgIntr();  //Hair Pin Interior
    itsHPDg3End  = oligo.getHPDg3End();  //Hair Pin 3' end
    itsHPBondIntr = oligo.getHPBondIntr();   //Hair Pin Interior
    itsHPBond3End = oligo.getHPBond3End();   //Hair Pin 3' end
    itsDimerDgIntr = oligo.getDimerDgIntr(); //Dmer InternalDG
    itsDimerDg3End = oligo.getDimerDg3End(); //Dimer DG at 3' End
    itsDimerBondIntr = oligo.getDimerBondIntr();   //DimersBondInternal
    itsDimerBond3End = oligo.getDimerBond3End();   //Dimer Bond at 3' End
    itsRunLength = oligo.getRunLength();    //Run in the sequence
    itsDemerit = oligo.getDemerit();
  }

  /**
   * Sets only the listed values; GC percentage, rating, both 3' end energies and all bond counts
   * stay at 0 until their setters are called.
   */
  public Oligo(int startPos, int length, String bases, float HPDgIntr,
               float dimDgIntr, int runln, float demerit, float Tm) {

    itsStartPos = startPos;
    itsLength = (byte)length;
    itsBases = bases;
    itsHPDgIntr = HPDgIntr;
    itsDimerDgIntr = dimDgIntr;
    itsRunLength = runln;
    itsDemerit = demerit;
    itsTm = Tm;
  }

  public int getstartPos() {
    return itsStartPos;
  }

  public float getDemerit() {
    return itsDemerit;
  }

  public int getLength() {
    return itsLength;
  }

  public float getTm() {
    return itsTm;
  }

  public float getGCPer() {
    return itsGCPer;
  }

	/**
	 * Returns the same field as getTm; the copy constructor reads the temperature through this
	 * name.
	 */
	public float getProbeTm(){
		return itsTm;
	}

  public String getBases() {
    return itsBases;
  }

  public float getHPDgIntr(){
  	return itsHPDgIntr;
  }

  public float getHPDg3End(){
  	return itsHPDg3End;
  }

  public int getHPBondIntr(){
    return itsHPBondIntr;
  }

  public int getHPBond3End(){
  	return itsHPBond3End;
  }

  public float getDimerDgIntr(){
  	return itsDimerDgIntr;

   }

  public float getDimerDg3End(){
    return itsDimerDg3End;

   }
  public int getDimerBondIntr(){
  	return itsDimerBondIntr;

   }

  public int getDimerBond3End(){
  	return itsDimerBond3End;
  }

  public int getRunLength() {
    return itsRunLength;
  }

  public float getRating() {
    return itsRating;
  }

  public void setDemerit(float demerit) {
    itsDemerit = demerit;
  }

  public void setRating(float rating) {
    itsRating = rating;
  }

  public void setTm(float Tm) {
    itsTm = Tm;
  }

  public void setGCPer(float per) {
    itsGCPer = per;
  }

  public void setHPBondIntr(int iBnd){
    itsHPBondIntr = iBnd;
  }

  public void setHPBond3End(int iBnd){
    itsHPBond3End = iBnd;
  }


  public void setDimerDgIntr(float iDg){
  itsDimerDgIntr = iDg;
  }

  public void setDimerDg3End(float iDg){
    itsDimerDg3End = iDg;
	 }

  public void setDimerBondIntr(int iBond) {
    itsDimerBondIntr = iBond;
	 }

  public void setDimerBond3End(int iBond) {
    itsDimerBond3End = iBond;
   }


  public void setStartPos(int aStartPos) {
    itsStartPos = aStartPos;
  }

  public void setSeqAccNo(String iSeqAccNo) {
    itsSeqAccNo = iSeqAccNo;
  }

  public String getSeqAccNo() {
    return itsSeqAccNo;
  }

  public void setLength(int iLen) {
    itsLength = iLen;
   }

  public void setBases(String iBases) {
    itsBases = iBases;
  }


  public void setHPDgIntr(float iDgIntr){
    itsHPDgIntr = iDgIntr;
  }

  public void setHPDg3End(float iDg3End){
    itsHPDg3End = iDg3End;
  }

  public void setRunLength(int iRunLn){
    itsRunLength = iRunLn;
  }

  /**
   * Prints only start, length and bases, so two oligos with different scores can produce identical
   * text.
   */
  public String toString() {
    return  new String(" stPos: " + getstartPos() + "\t" +
                       "  Ln :" + getLength() + "\t" +
                       "  Bases :" + getBases() + "\t");
}

  //implementation of compareTo.
  public int compareTo(Object aObject){
  	// Throws ClassCastException when the argument is not an Oligo and NullPointerException when it
  	// is null.
  	Oligo lOligo = (Oligo)aObject;
		// Orders by start position alone: start 5 against 12 gives -1, 12 against 5 gives 1, and
		// two oligos that both start at 5 give 0 even when their bases differ, so a sorted set
		// would keep only one of them.
		return ((itsStartPos == lOligo.itsStartPos) ? 0 :
                                            ((itsStartPos < lOligo.itsStartPos) ? -1 : 1));
	}

  //-------------------------------------------------------
  //Status of the oligo.
  public void setOligoStatus(int status) {
  	itsOligoStatus = status;
  }
  public int getOligoStatus() {
  	return itsOligoStatus;
  }
  //-------------------------------------------------------


  public void setOriginalPos(int origPos) {
  	itsOriginalPos =origPos;
  }


  /**
   * Neither constructor sets this value and the copy constructor does not copy it, so it stays 0
   * until setOriginalPos is called.
   */
  public int getOriginalPos() {
  	return itsOriginalPos;
  }
}
