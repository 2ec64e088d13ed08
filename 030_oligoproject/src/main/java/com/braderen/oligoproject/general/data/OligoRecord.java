package com.braderen.oligoproject.general.data;

public class OligoRecord implements Comparable{
	private String mass;
	private String yield;
	private String purity;
	private String length;
	private int priority;
	/**
	 * Codes used by compareTo: 1 compares mass, 2 yield, 3 length; any other value makes every
	 * pair compare equal.
	 */
	private static int sortMode = 1;	// 1-->mass, 2-->yield, 3-->length
	/**
	 * Sort flags stay -1 until a two-argument setter stores 0 for true or 1 for false; compareTo
	 * never reads them.
	 */
	private int massSort = -1;
	private int yieldSort = -1;
	private int puritySort = -1;
	private int lengthSort = -1;
	/**
	 * The shipped default of 0 matches no case in compareTo, so sorting leaves order unchanged
	 * until setDefaultSort picks a field.
	 */
	private static int defaultSort = 0;
	private static int altSort = 1;
	private int useAlt = 0;
	private boolean ignoreSort = false;
	
	
	/**
	 * Constructor for the OligoRecord object
	 *
	 * @param oligoData
	 */
	public OligoRecord (String[] oligoData) {
		// Four values: mass, yield, purity, length
		if (oligoData.length == 4) {
			mass = oligoData[0];
			yield = oligoData[1];
			purity = oligoData[2];
			length = oligoData[3];
		} 
		// Three values: mass, yield, length
		else if (oligoData.length == 3) {
			mass = oligoData[0];
			yield = oligoData[1];
			length = oligoData[2];
		}
		// Two values: mass, yield
		else {
			mass = oligoData[0];
			yield = oligoData[1];
		}
	}

	public OligoRecord (){
	}

	/**
	 * Gets the mass attribute of the OligoRecord object
	 *
	 * @return The mass value
	 */
	public String getMass() {
		return mass;
	}
	
	
	/**
	 * Gets the yield attribute of the OligoRecord object
	 *
	 * @return The yield value
	 */
	public String getYield() {
		return yield;
	}
	
	
	/**
	 * Gets the purity attribute of the OligoRecord object
	 *
	 * @return The purity value
	 */
	public String getPurity() {
		return purity;
	}
	
	
	/**
	 * Gets the length attribute of the OligoRecord object
	 *
	 * @return The length value
	 */
	public String getLength() {
		return length;
	}
	
	
	/**
	 * Sets the mass attribute of the OligoRecord object
	 *
	 * @param sort true sets the mass sort flag to 0, false to 1
	 * @param mass The new mass value
	 */
	public void setMass(String mass, boolean sort) {
		this.mass = mass;
		if (sort)
			setMassSort(0);
		else
			setMassSort(1);
	}
	
	public void setMass(String mass) {
		this.mass = mass;
	}
	
	
	/**
	 * Sets the yield attribute of the OligoRecord object
	 *
	 * @param yield The new yield value
	 * @param sort true sets the yield sort flag to 0, false to 1
	 */
	public void setYield(String yield, boolean sort) {
		this.yield = yield;
		if (sort)
			setYieldSort(0);
		else
			setYieldSort(1);
	}
	
	public void setYield(String yield) {
		this.yield = yield;
	}
	
	
	/**
	 * Sets the purity attribute of the OligoRecord object
	 *
	 * @param sort true sets the purity sort flag to 0, false to 1
	 * @param purity The new purity value
	 */
	public void setPurity(String purity, boolean sort) {
		this.purity = purity;
		if (sort)
			setPuritySort(0);
		else
			setPuritySort(1);
	}
	
	public void setPurity(String purity) {
		this.purity = purity;
	}
	
	
	/**
	 * Sets the mass sort flag of the OligoRecord object
	 *
	 * @param massSort The new mass sort flag
	 */
	public void setMassSort(int massSort) {
		this.massSort = massSort;
	}
	
	public int getMassSort() {
		return massSort;
	}
	
	public void setYieldSort(int yieldSort) {
		this.yieldSort = yieldSort;
	}

	public int getYieldSort() {
		return yieldSort;
	}
	

	public void setPuritySort(int puritySort) {
		this.puritySort = puritySort;
	}
	
	public int getPuritySort() {
		return puritySort;
	}
	
	public void setLengthSort(int lengthSort) {
		this.lengthSort = lengthSort;
	}
	
	public int getLengthSort() {
		return lengthSort;
	}
	
	/**
	 * Sets the length attribute of the OligoRecord object
	 *
	 * @param length The new length value
	 */
	public void setLength(String length) {
		this.length = length;
	}
	
	public void setLength(String length, boolean sort) {
		this.length = length;
		if (sort)
			setLengthSort(0);
		else
			setLengthSort(1);
	}
	
	
	/**
	 * Sets the priority attribute of the OligoRecord object
	 *
	 * @param priority The new priority value
	 */
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	
	/**
	 * Gets the priority attribute of the OligoRecord object
	 *
	 * @return The priority value
	 */
	public int getPriority() {
		return priority;
	}
	
	
	/**
	 * Compares numerically by the field selected through the sort mode;
	 * values that cannot be parsed compare as equal.
	 *
	 * @param obj The OligoRecord to compare with
	 * @return Comparison result
	 */
	@Override
	public int compareTo(Object obj) {
		// The static sortMode is overwritten on every comparison from this record's useAlt flag,
		// so a value passed to setSortMode only holds until the next compareTo call and is shared
		// by all records.
		if (useAlt == 1){
			sortMode = altSort;
		} else {
			sortMode = defaultSort;
		}
		// This check runs after sortMode has been reassigned, so an ignored record still changes
		// the shared mode.
		if (ignoreSort) return 0;
		
		
		try {
			String compare1 = "";
			String compare2 = "";
			switch (sortMode) {
				case 1:
					// Masses may contain a thousands separator, which is removed before parsing
					int sepIndex = getMass().indexOf(",");
					double m1 = 0, m2 = 0;
					if (getMass().indexOf(",") != -1)
						m1 = Double.parseDouble(getMass().substring(0, sepIndex) + getMass().substring(sepIndex+1, getMass().length()));
					else
						m1 = Double.parseDouble(getMass());
						
					// The argument must be an OligoRecord, or the cast throws ClassCastException,
					// which is not caught.
					sepIndex = ((OligoRecord)obj).getMass().indexOf(",");
					if (((OligoRecord)obj).getMass().indexOf(",") != -1)
						m2 = Double.parseDouble(((OligoRecord)obj).getMass().substring(0, sepIndex) + ((OligoRecord)obj).getMass().substring(sepIndex+1, ((OligoRecord)obj).getMass().length()));
					else
						m2 = Double.parseDouble(((OligoRecord)obj).getMass());
			    	return Double.compare(m1, m2);
			    case 2:
			    	return Double.compare(Double.parseDouble(getYield()), Double.parseDouble(((OligoRecord)obj).getYield()));
			    case 3:
			    	return Double.compare(Double.parseDouble(getLength()), Double.parseDouble(((OligoRecord)obj).getLength()));
				default:
					return 0;
			}
		} catch (NumberFormatException nfe) {
			return 0;
		} catch (NullPointerException npe) {
			return 0;
		}
	}
	
	
	/**
	 * Sets the sortMode attribute
	 *
	 * @param mode The new sortMode value
	 */
	public static void setSortMode(int mode) {
		sortMode = mode;
	}
	
	
	/**
	 * Gets the sortMode attribute
	 *
	 * @return The sortMode value
	 */
	public static int getSortMode() {
		return sortMode;
	}
	
	
	/**
	 * Returns a string representation of this oligo Record (the mass)
	 *
	 * @return A string representation of the oligo
	 */
	@Override
	public String toString() {
		return mass;
	}
	
	public void setIgnoreSort(boolean val){
		ignoreSort = val;
	}
	
	public static void setDefaultSort(int val){
		defaultSort = val;
	}
	
	public static void setAltSort(int val){
		altSort = val;
	}
	
	public static int getDefaultSort() {
		return defaultSort;
	}
	
	public static int getAltSort() {
		return altSort;
	}
	
	public void setUseAlt(int val) {
		useAlt = val;
	}
	
	public int getUseAlt() {
		return useAlt;
	}
}
