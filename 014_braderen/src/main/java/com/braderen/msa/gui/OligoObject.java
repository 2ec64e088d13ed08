/*
 * Holds the figures for one oligo (primer, product or probe) and flattens them into a table row
 * whose cells depend on the type code. The copy constructor and getOligo both read every field
 * through its getter, so a new field needs adding in both places.
 */
package com.braderen.msa.gui;

import java.util.Vector;

public class OligoObject {

	/**
	 * Type codes stored in itsOligoType and compared in getOligo; values outside 0 to 4 get no
	 * type label.
	 */
	public static final int SensePrimer = 0;

	public static final int AntiSensePrimer = 1;

	public static final int Product = 2;

	public static final int Beacon = 3;
	
	public static final int Taqman = 4;

	private int itsOligoType;

	private String itsAccesionNo;

	private float itsRating;

	private int itsLength;

	private int itsPosition;

	private String itsBases;

	private float itsTm;

	private float itsGC;

	private float itsCD;

	private float itsTaOpt;
	
	private String itsType;
	
	private String itsStem;
	
	private float itsProbeTm;

	public OligoObject() {

	}

	/**
	 * Copies field by field through the getters; String fields end up sharing the same instances
	 * as the source.
	 */
	public OligoObject(OligoObject oligoObj) {
		setOligoType(oligoObj.getOligoType());
		setAccesionNo(oligoObj.getAccesionNo());
		setRating(oligoObj.getRating());
		setLength(oligoObj.getLength());
		setPosition(oligoObj.getPosition());
		setBases(oligoObj.getBases());
		setTm(oligoObj.getTm());
		setGC(oligoObj.getGC());
		setCD(oligoObj.getCD());
		setTaOpt(oligoObj.getTaOpt());
		setType(oligoObj.getType());
		setStems(oligoObj.getStems());
		setProbeTm(oligoObj.getProbeTm());
	}

	public int getOligoType() {
		return itsOligoType;
	}

	public void setOligoType(int aOligoType) {
		itsOligoType = aOligoType;
	}

	public String getAccesionNo() {
		return itsAccesionNo;
	}

	public void setAccesionNo(String aAccesionNo) {
		itsAccesionNo = aAccesionNo;
	}

	public String getStems() {
		return itsStem;
	}

	public void setStems(String aStem) {
		itsStem = aStem;
	}

	public String getBases() {
		return itsBases;
	}

	public void setBases(String aBases) {
		itsBases = aBases;
	}

	public float getRating() {
		return itsRating;
	}

	public void setRating(float aRating) {
		itsRating = aRating;
	}

	public float getTm() {
		return itsTm;
	}

	public void setTm(float aTm) {
		itsTm = aTm;
	}

	public float getGC() {
		return itsGC;
	}

	public void setGC(float aGC) {
		itsGC = aGC;
	}

	public float getCD() {
		return itsCD;
	}

	public void setCD(float aCD) {
		itsCD = aCD;
	}

	public float getProbeTm() {
		return itsProbeTm;
	}

	public void setProbeTm(float aProbeTm) {
		itsProbeTm = aProbeTm;
	}
	
	public float getTaOpt() {
		return itsTaOpt;
	}

	public void setTaOpt(float aTaOpt) {
		itsTaOpt = aTaOpt;
	}

	public int getLength() {
		return itsLength;
	}

	public void setLength(int aLength) {
		itsLength = aLength;
	}

	public int getPosition() {
		return itsPosition;
	}

	public void setPosition(int aPosition) {
		itsPosition = aPosition;
	}
	
	public String getType() {
		return itsType;
	}

	public void setType(String aType) {
		itsType = aType;
	}

	/**
	 * Builds a 13-cell row: accession, type label, rating, length, position, bases, Tm, GC, CD,
	 * TaOpt, type, stems, probe Tm. Cells that do not apply to the type are null. A Beacon row,
	 * for example, has null only in TaOpt.
	 */
	public Vector getOligo() {
		Vector rowVector = new Vector();

		rowVector.add(getAccesionNo());

		// An unknown type code adds no label, so the row has 12 cells and every later value moves
		// one column left.
		if (itsOligoType == SensePrimer) {
			rowVector.add("Sense");
		} else if (itsOligoType == AntiSensePrimer) {
			rowVector.add("AntiSense");
		} else if (itsOligoType == Product) {
			rowVector.add("Product");
		} else if (itsOligoType == Beacon) {
			rowVector.add("Beacon");
		} else if (itsOligoType == Taqman) {
			rowVector.add("Taqman");
		}

		rowVector.add(new Float(getRating()));
		rowVector.add(new Integer(getLength()));

		if (itsOligoType == Product) {
			rowVector.add(null);
		} else {
			rowVector.add(new Integer(getPosition()));
		}

		rowVector.add(getBases());

		rowVector.add(new Float(getTm()));

		if (itsOligoType == Product) {
			rowVector.add(null);
		} else {
			rowVector.add(new Float(getGC()));
		}

		// Sense and antisense primers show no CD; the other types do.
		if (itsOligoType == SensePrimer || itsOligoType == AntiSensePrimer) {
			rowVector.add(null);
		} else {
			rowVector.add(new Float(getCD()));
		}

		if (itsOligoType == Product) {
			rowVector.add(new Float(getTaOpt()));
		} else {
			rowVector.add(null);
		}
		
		rowVector.add(getType());
		
		rowVector.add(getStems());

		if (itsOligoType == Beacon) {
			rowVector.add(new Float(getProbeTm()));
		} else {
			rowVector.add(null);
		}
		
		return rowVector;
	}
}
