/*
 * Builds the qualified database column names, report headers and unit labels used to export
 * scorpion records and, optionally, their design parameters. Four boolean flags choose which
 * scorpion columns addSelColumn includes. Its int argument decides whether matching parameter
 * columns are added (37) or the full parameter set is built by fillAllParamLists (38). Both
 * column-name maps must be set before addSelColumn runs, because it reads TABLENAME and the column
 * keys from them. The lists are transient, so after deserialization they are null until
 * addSelColumn runs again.
 */
package com.braderen.oligoproject.scorpion.data;

import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScorpionPrintParameters implements Serializable {

   static final long serialVersionUID = -745562643713226785L;
	
	/**
	 * These unit strings become entries of the unit lists, with TM_UNIT as degrees Celsius,
	 * DG_UNIT as delta G, LENGTH_UNIT as base pairs and NO_UNIT marking columns that carry no
	 * unit.
	 */
	final String TM_UNIT = "\u00B0C";
	final String DG_UNIT = "\u0394G";
	final String CAL_UNIT = "Kcal/Mol";
	final String LENGTH_UNIT = "bp";
	final String NO_UNIT = "na";

	/**
	 * Mode recorded by addSelColumn: 37 adds parameter columns tied to the chosen length and TM
	 * columns, 38 adds the full parameter set, and any other value adds no parameter columns.
	 */
	private int itsParamToInclude;
	
	private transient List itsScorpionDBColsList;
	private transient List itsScorpionUnitsList;
	private transient List itsScorpionParamDBColsList;
	private transient List itsParamHeaderList;
	private transient List itsParamUnitsList;
	private transient List itsHeaderList;
	/**
	 * Both maps map keys such as TABLENAME or SCORPIONTM to names. Values are joined by string
	 * concatenation, so a missing key yields the text "null" in the built name.
	 */
	private transient HashMap itsParamColNamesHashMap;
	protected transient HashMap itsColNamesHashMap;
	private String itsParamTableName;

	
	/**
	 * All four flags default to true, so every optional scorpion column is included unless a
	 * setter clears it before addSelColumn.
	 */
	protected boolean isQuality = true;
    protected boolean isRating = true;
    private boolean isLength = true;
    private boolean isScorpionTM = true;

    
    
    public boolean isQuality() {
		return isQuality;
	}

	public void setIsQuality(boolean isQuality) {
		this.isQuality = isQuality;
	}

	public boolean isRating() {
		return isRating;
	}

	public void setIsRating(boolean isRating) {
		this.isRating = isRating;
	}

	public boolean isLength() {
		return isLength;
	}

	public void setIsLength(boolean isLength) {
		this.isLength = isLength;
	}

	public boolean isScorpionTM() {
		return isScorpionTM;
	}

	public void setIsScorpionTM(boolean isScorpionTM) {
		this.isScorpionTM = isScorpionTM;
	}

	/**
	 * Returns a fixed label whatever the flags or lists hold.
	 */
	@Override
	public String toString() {
	
		return "ReportablePropertyArr ";
	}

	public List getScorpionDBColsList() {
		return itsScorpionDBColsList;
	}

	

	
	public List getHeaderList() {
		return itsHeaderList;
	}

	/**
	 * Rebuilds every list from the current flags and maps, so the setters and flag changes take
	 * effect only on the next call.
	 */
	protected void addSelColumn(int aParamToInclude) {

        itsParamToInclude = aParamToInclude;	
		// Fresh lists on each call keep repeated calls from appending duplicates to earlier
		// results.
		itsScorpionDBColsList = new ArrayList();
		itsHeaderList = new ArrayList();
		itsScorpionUnitsList = new ArrayList();
		itsScorpionParamDBColsList = new ArrayList();
		itsParamHeaderList = new ArrayList();
		itsParamUnitsList = new ArrayList();
		StringBuilder strBuf = null;
		Object tableName = itsParamColNamesHashMap.get("TABLENAME");
		
		// For example, if TABLENAME maps to P, the prefix is "P."; it is stored so
		// fillAllParamLists can reuse it later.
		String paramTableName = tableName + ".";
		itsParamTableName = paramTableName;
		tableName = itsColNamesHashMap.get("TABLENAME");
		
		String shortTableName = tableName + ".";
		// The order of these blocks fixes the column order: status, rating, sequence, length, then
		// TM.
		if (isQuality()) {
			strBuf = new StringBuilder();
			strBuf.append(shortTableName);
			strBuf.append(itsColNamesHashMap.get("SCORPIONSTATUS"));
			itsScorpionDBColsList.add(strBuf.toString());
			itsHeaderList.add(PrintBundle.getValue("EXPORT_STATUS"));
				itsScorpionUnitsList.add(NO_UNIT);
		}
		if (isRating()) {
			strBuf = new StringBuilder();
			strBuf.append(shortTableName);
			strBuf.append(itsColNamesHashMap.get("SCORPIONRATING"));
			itsScorpionDBColsList.add(strBuf.toString());
			itsHeaderList.add(PrintBundle.getValue("EXPORT_RATING"));
			itsScorpionUnitsList.add(NO_UNIT);
		}
		// The sequence column is always selected but gets no header or unit entry, so after it the
		// column list runs one ahead of the header and unit lists.
		strBuf = new StringBuilder();
		strBuf.append(shortTableName);
		strBuf.append(itsColNamesHashMap.get("SCORPIONSEQ"));
		itsScorpionDBColsList.add(strBuf.toString());
		if (isLength()) {
			strBuf = new StringBuilder();
			strBuf.append(shortTableName);
			strBuf.append(itsColNamesHashMap.get("SCORPIONLENGTH"));
			itsScorpionDBColsList.add(strBuf.toString());
			itsHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
			itsScorpionUnitsList.add(LENGTH_UNIT);
			// In mode 37 the minimum and maximum length parameters are added only when the length
			// column itself is included.
			if (itsParamToInclude == 37) {
				
				strBuf = new StringBuilder();
				strBuf.append(paramTableName);
				strBuf.append(itsParamColNamesHashMap.get("PROBEMINLENGTH"));
				itsScorpionParamDBColsList.add(strBuf.toString());
				itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL"));
				itsParamUnitsList.add(LENGTH_UNIT);
				
				strBuf = new StringBuilder();
				strBuf.append(paramTableName);
				strBuf.append(itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
				itsScorpionParamDBColsList.add(strBuf.toString());
				// The max header reuses the length label with " MAX " appended, rather than using
				// a separate bundle key.
				itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL") + " MAX ");
				itsParamUnitsList.add(LENGTH_UNIT);
				
			}
		}
		if (isScorpionTM()) {
			strBuf = new StringBuilder();
			strBuf.append(shortTableName);
			strBuf.append(itsColNamesHashMap.get("SCORPIONTM"));
			itsScorpionDBColsList.add(strBuf.toString());
			itsHeaderList.add(PrintBundle.getValue("SCORPION_TM"));
			itsScorpionUnitsList.add(TM_UNIT);
			// In mode 37, the TM column brings four parameter columns: the probe target TM, its
			// tolerance, the beacon target TM and its tolerance. With all flags set, mode 37
			// yields 5 scorpion columns, 4 headers and 6 parameter columns.
			if (itsParamToInclude == 37) {
			    
			    strBuf = new StringBuilder();
			    strBuf.append(paramTableName);
				strBuf.append(itsParamColNamesHashMap.get("IDEALPROBETM"));
				itsScorpionParamDBColsList.add(strBuf.toString());
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
				itsParamUnitsList.add(TM_UNIT);
				strBuf = new StringBuilder();
				strBuf.append(paramTableName);
				strBuf.append(itsParamColNamesHashMap.get("PROBETMTOLERANCE"));
				itsScorpionParamDBColsList.add(strBuf.toString());
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL") + "+/-");
				itsParamUnitsList.add(TM_UNIT);
				
				strBuf = new StringBuilder();
				strBuf.append(paramTableName);
				strBuf.append(itsParamColNamesHashMap.get("SCORPBEACONTM"));
				itsScorpionParamDBColsList.add(strBuf.toString());
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL"));
				itsParamUnitsList.add(TM_UNIT);
				strBuf = new StringBuilder();
				strBuf.append(paramTableName);
				strBuf.append(itsParamColNamesHashMap.get("BEACONTMTOLERANCE"));
				itsScorpionParamDBColsList.add(strBuf.toString());
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL") + "+/-");
				itsParamUnitsList.add(TM_UNIT);
			}
	   }
						
		
	   // Mode 38 skips both mode 37 branches above, so the parameter lists are still empty here
	   // and are filled entirely by fillAllParamLists.
	   if (itsParamToInclude == 38) {
		   fillAllParamLists();
	   }
	}

	/**
	 * Replaces only the three parameter lists with ten entries in a fixed order. It prefixes each
	 * name with itsParamTableName from the last addSelColumn call, so calling it earlier produces
	 * names starting with "null".
	 */
	public void fillAllParamLists() {
		StringBuilder strBuf = null;
		itsScorpionParamDBColsList = new ArrayList();
		itsParamHeaderList = new ArrayList();
		itsParamUnitsList = new ArrayList();
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("PROBEMINLENGTH"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL"));
		itsParamUnitsList.add(LENGTH_UNIT);
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL") + " MAX ");
		itsParamUnitsList.add(LENGTH_UNIT);
		
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("IDEALPROBETM"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
		itsParamUnitsList.add(TM_UNIT);
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("PROBETMTOLERANCE"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL") + "+/-");
		itsParamUnitsList.add(TM_UNIT);
		
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("SCORPBEACONTM"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL"));
		itsParamUnitsList.add(TM_UNIT);
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("BEACONTMTOLERANCE"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL") + "+/-");
		itsParamUnitsList.add(TM_UNIT);

		
		// These last four parameters appear only in the full set and have no mode 37 counterpart.
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("MAXRUNLEN"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("RUNREPEAT_LBL"));
		itsParamUnitsList.add(NO_UNIT);
		
		// The dimer and hairpin limits are free-energy values, so their units are DG_UNIT.
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("SELFDIMERINTERNALDG"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		itsParamUnitsList.add(DG_UNIT);
		
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("HAIRPIN3ENDDG"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("INT_HAIRPIN_LBL"));
		itsParamUnitsList.add(DG_UNIT);
		
		strBuf = new StringBuilder();
		strBuf.append(itsParamTableName);
		strBuf.append(itsParamColNamesHashMap.get("CROSSDIMERDGLIMIT"));
		itsScorpionParamDBColsList.add(strBuf.toString());
		itsParamHeaderList.add(PrintBundle.getValue("CROSS_DIMER_LBL"));
		itsParamUnitsList.add(DG_UNIT);
		
		
	}
	/**
	 * Each getter returns the field itself. Changes a caller makes to the list therefore alter
	 * this object's state until the next rebuild.
	 */
	public List getScorpionUnitsList() {
		return itsScorpionUnitsList;
	}

	public List getScorpionParamDBColList() {
		return itsScorpionParamDBColsList;
	}

	public List getParamHeaderList() {
		return itsParamHeaderList;
	}

	public List getParamUnitsList() {
		return itsParamUnitsList;
	}

	
/**
 * The map is kept by reference and read only when addSelColumn runs, so it must be set first.
 */
public void setColNamesHashMap(HashMap aColNamesHashMap) {
		itsColNamesHashMap = aColNamesHashMap;
	}
	
	public void setParamColNamesHashMap(HashMap aParamColNamesHashMap) {
		itsParamColNamesHashMap = aParamColNamesHashMap;
	}	
}
