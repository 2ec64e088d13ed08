package com.braderen.common.general.data;

public class HeaderUnitModel {
	
	/**
	 * Fields are package private, so classes in this package can change them directly.
	 */
	String itsHeader=null;
	String itsUnit=null;
	
	//Default constructor
	public HeaderUnitModel() {
		// Empty strings rather than null keep toString and callers free of null text.
		itsHeader = "";
		itsUnit = "";
	}
	
	//Constructor
	public HeaderUnitModel(String aHeader) {
		itsHeader = aHeader;
		itsUnit = "";
	}
	
	//Constructor
	public HeaderUnitModel(String aHeader, String aUnit) {
		itsHeader = aHeader;
		itsUnit = aUnit;
	}
	
	//Return the header name
	public String getHeader() {
		return itsHeader;
	}

	//Return the unit name
	public String getUnit() {
		return itsUnit;
	}

	/**
	 * Sort images of the header: a plain header has none; ColumnHeader carries them.
	 */
	public String getUpImage() {
		return null;
	}

	public String getDownImage() {
		return null;
	}
	
	/**
	 * Return the string represent the state of the model.
	 * @return header and unit
	 */
	public String toString() {
		StringBuffer sbInfo = new StringBuffer();		
		sbInfo.append("Header : ");
		sbInfo.append(itsHeader);
		sbInfo.append("   Unit : ");
		sbInfo.append(itsUnit);
		return sbInfo.toString();
		
	}
}
