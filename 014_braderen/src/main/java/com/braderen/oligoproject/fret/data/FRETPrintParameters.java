/*
 * Builds, for a FRET probe export or print, parallel lists of table-qualified database column
 * names, display headers and unit labels. Callers first pass two maps through setColNamesHashMap
 * and setParamColNamesHashMap, which name the result and parameter tables and their columns, then
 * adjust the boolean flags, then call addSelColumn with an export mode. addSelColumn rebuilds
 * every list: mode 37 adds parameter columns only beside the selected result columns, mode 38 adds
 * the full parameter set through fillAllParamLists, and any other mode leaves the parameter lists
 * empty. Header text comes from PrintBundle.
 */
package com.braderen.oligoproject.fret.data;

import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FRETPrintParameters implements Serializable {

	/**
	 * Default true adds the STATUS column just after the two type columns.
	 */
	private boolean isProdQuality = true;
	/**
	 * The three itsProbeParam lists move in step: entry i of each describes the same parameter
	 * column.
	 */
	private List itsHeaderList, itsProbeDBColsList ,itsProbeParamDBColsList,itsProbeParamHeaderList,itsProbeParamUnitsList;
	List itsProbeUnitList;
	/**
	 * Export mode from the last addSelColumn call; only 37 and 38 change what goes into the
	 * parameter lists.
	 */
	private int itsParamToInclude; 
	/**
	 * Maps keys such as TABLENAME, PROBETYPE and TM to the result table's column names.
	 */
	protected HashMap itsColNamesHashMap;
	/**
	 * Same kind of map for the parameter table; it must hold TABLENAME and every key that
	 * fillAllParamLists reads.
	 */
	private HashMap itsParamColNamesHashMap;

	/**
	 * Unit labels stored beside each column in the unit lists; NO_UNIT marks a column without a
	 * unit.
	 */
	final String TM_UNIT ="\u00baC";
	final String DG_UNIT ="\u0394G";
	final String CAL_UNIT ="Kcal/Mol";
	final String LENGTH_UNIT ="bp";
	final String NO_UNIT ="na";

	/**
	 * Parameter table name plus a trailing dot, set by addSelColumn and put in front of every
	 * parameter column.
	 */
	private String itsParamTableName; 
	protected boolean isRating= true;

	public boolean isProdQuality() {
		return isProdQuality;
	}
	public void setIsProdQuality(boolean isProdQuality) {
		this.isProdQuality = isProdQuality;
	}
	public boolean isRating() {
		return isRating;
	}
	public void setIsRating(boolean isRating) {
		this.isRating = isRating;
	}
	public boolean isPosition() {
		return isPosition;
	}
	public void setIsPosition(boolean isPosition) {
		this.isPosition = isPosition;
	}
	public boolean isLength() {
		return isLength;
	}
	public void setIsLength(boolean isLength) {
		this.isLength = isLength;
	}
	public boolean isTM() {
		return isTM;
	}
	public void setIsTM(boolean isTM) {
		this.isTM = isTM;
	}
	public boolean isGCPer() {
		return isGCPer;
	}
	public void setIsGCPer(boolean isGCPer) {
		this.isGCPer = isGCPer;
	}
	public boolean isInternalHairpinDg() {
		return isInternalHairpinDg;
	}
	public void setIsInternalHairpinDg(boolean isInternalHairpinDg) {
		this.isInternalHairpinDg = isInternalHairpinDg;
	}
	public boolean is3EndHairpinDg() {
		return is3EndHairpinDg;
	}
	public void setIs3EndHairpinDg(boolean is3EndHairpinDg) {
		this.is3EndHairpinDg = is3EndHairpinDg;
	}
	public boolean isInternalSelfDimerDg() {
		return isInternalSelfDimerDg;
	}
	public void setIsInternalSelfDimerDg(boolean isInternalSelfDimerDg) {
		this.isInternalSelfDimerDg = isInternalSelfDimerDg;
	}
	public boolean is3EndSelfDimerDg() {
		return is3EndSelfDimerDg;
	}
	public void setIs3EndSelfDimerDg(boolean is3EndSelfDimerDg) {
		this.is3EndSelfDimerDg = is3EndSelfDimerDg;
	}
	public boolean isRunLength() {
		return isRunLength;
	}
	public void setIsRunLength(boolean isRunLength) {
		this.isRunLength = isRunLength;
	}
	/**
	 * Column switches are all true by default, so every optional column is included until a setter
	 * turns it off.
	 */
	private boolean isPosition= true;
	private boolean isLength= true;
	private boolean isTM= true;
	private boolean isGCPer= true;
	private boolean isInternalHairpinDg= true;
	private boolean is3EndHairpinDg= true;
	private boolean isInternalSelfDimerDg= true;
	private boolean is3EndSelfDimerDg= true;
	private boolean isRunLength= true;
	/**
	 * Fills the result lists in a fixed order: type, status, rating, sequence, position, length,
	 * Tm, GC, internal hairpin, internal self dimer, run length. With every flag on, this gives 12
	 * column names but only 11 headers and units, because the probe type and sense type columns
	 * share one header. From the third entry on, column i therefore lines up with header i-1:
	 * column 2 (STATUS) goes with header 1 (EXPORT_STATUS).
	 */
	protected void addSelColumn( int paramToInclude) {
		this.itsParamToInclude= paramToInclude; 
		// New lists are assigned rather than old ones cleared, so a list fetched before this call
		// keeps its old contents.
		itsProbeDBColsList= new ArrayList();
		itsHeaderList= new ArrayList();
		itsProbeUnitList= new ArrayList();
		// Both maps must be set first; a missing map makes the get call throw
		// NullPointerException.
		itsParamTableName= itsParamColNamesHashMap.get("TABLENAME")+ ".";
		itsProbeParamDBColsList= new ArrayList();
		itsProbeParamUnitsList= new ArrayList();
		itsProbeParamHeaderList= new ArrayList();



		// Every result column is written as the table name, a dot, then the mapped column name.
		String tableName= itsColNamesHashMap.get("TABLENAME")+ ".";
		itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("PROBETYPE"));
		itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("SENSETYPE"));

		// This one header and unit cover both type columns added above.
		itsHeaderList.add(PrintBundle.getValue("TYPE_OF_PROBE"));
		itsProbeUnitList.add(NO_UNIT);



		if (isProdQuality()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("STATUS"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_STATUS"));
			itsProbeUnitList.add(NO_UNIT);
		}
		if (isRating()){
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("RATING"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_RATING"));
			itsProbeUnitList.add(NO_UNIT);
		}

		// The sequence column is always present, whatever the flags.
		itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("SEQBASE"));

		itsHeaderList.add(PrintBundle.getValue("EXPORT_PROBE_SEQ"));
		itsProbeUnitList.add(NO_UNIT);

		if (isPosition()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("STARTPOS"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_POS"));
			itsProbeUnitList.add(NO_UNIT);
		}
		if (isLength()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("LENGTH"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
			itsProbeUnitList.add(LENGTH_UNIT);
			//Send parameter values for length only for export mode 37
			if(this.itsParamToInclude == 37) {
				// Mode 37 pairs a selected column with its limits. Length adds a minimum and a
				// maximum under the same LENGTH_RANGE_LBL header, so labels repeat in the
				// parameter header list.
				itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("PROBEMINLENGTH"));

				itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
				itsProbeParamUnitsList.add(LENGTH_UNIT);
				itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("PROBEMAXLENGTH"));

				itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
				itsProbeParamUnitsList.add(LENGTH_UNIT);
			}
		}
		if (isTM()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("TM"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_TM"));
			itsProbeUnitList.add(TM_UNIT);
			//Send parameter values for tm only for export mode 37
			if(this.itsParamToInclude == 37) {
				// Tm likewise adds two parameter columns, FRETPRMTMDIFF and its tolerance, under
				// one repeated header.
				itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRETPRMTMDIFF"));

				itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
				itsProbeParamUnitsList.add(TM_UNIT);

				itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRETPRMTMDIFFTOLERANCE"));

				itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
				itsProbeParamUnitsList.add(TM_UNIT);
			}


		}
		if (isGCPer()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("GCPER"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_GC_PER"));
			itsProbeUnitList.add(NO_UNIT);
		}
		if (isInternalHairpinDg()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("HPDGINTR"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
			itsProbeUnitList.add(DG_UNIT);
			//Send parameter values for hairpin dg only for export mode 37
			if(this.itsParamToInclude == 37) {
				itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRET_HAIRPININTERNALDG"));
				itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
				itsProbeParamUnitsList.add(DG_UNIT);
			}
		}
		if(isInternalSelfDimerDg()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("DIMERDGINTR"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
			itsProbeUnitList.add(DG_UNIT);
			//Send parameter values for self dimer only for export mode 37
			if(this.itsParamToInclude == 37) {
				itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRET_SELFDIMERINTERNALDG"));
				itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
				itsProbeParamUnitsList.add(DG_UNIT);
			}

		}
		if (isRunLength()) {
			itsProbeDBColsList.add(tableName+ itsColNamesHashMap.get("RUNLENGTH"));

			itsHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
			itsProbeUnitList.add(NO_UNIT);
			//Send parameter values for run length only for export mode 37
			if(this.itsParamToInclude == 37) {
				itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRET_MAXRUNLEN"));
				itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
				itsProbeParamUnitsList.add(NO_UNIT);
			}
		}
		//Export mode 38 gets the full list of parameters
		if (this.itsParamToInclude == 38) {
			// Mode 38 replaces the lists built above and always yields 7 parameter columns,
			// whatever the flags. Mode 37 with all flags on also gives 7 (2 length, 2 Tm, 1
			// hairpin, 1 self dimer, 1 run length), and only 5 with Tm turned off.
			fillAllParamLists();
		}


	}
	/**
	 * Getters return the live lists, so a caller's edits show up here. Setters swap in a caller's
	 * list, which the next addSelColumn call replaces.
	 */
	public List getProbeUnitList() {
		return itsProbeUnitList;
	}
	public List getProbeParamHeaderList() {
		return itsProbeParamHeaderList;
	}
	public List getProbeParamUnitList() {
		return itsProbeParamUnitsList;
	}
	public List getProbeParamDBColsList() {
		return itsProbeParamDBColsList;
	}
	public List getHeaderList() {
		return itsHeaderList;
	}
	public List getProbeDBColsList() {
		return itsProbeDBColsList;
	}
	public void setProbeUnitList(List itsProbeUnitList) {
		this.itsProbeUnitList = itsProbeUnitList;
	}
	public void setProbeParamHeaderList(List itsProbeParamHeaderList) {
		this.itsProbeParamHeaderList = itsProbeParamHeaderList;
	}
	public void setProbeParamUnitList(List itsProbeParamUnitsList) {
		this.itsProbeParamUnitsList = itsProbeParamUnitsList;
	}
	public void setProbeParamDBColsList(List itsProbeParamDBColsList) {
		this.itsProbeParamDBColsList = itsProbeParamDBColsList;
	}
	public void setHeaderList(List itsHeaderList) {
		this.itsHeaderList = itsHeaderList;
	}
	public void setProbeDBColsList(List itsProbeDBColsList) {
		this.itsProbeDBColsList = itsProbeDBColsList;
	}
	/**
	 *  Fill values for parameters 
	 */
	public void fillAllParamLists(){
		// Relies on itsParamTableName, which only addSelColumn sets; called before that, each name
		// begins with the text null. The order matches the mode 37 additions in addSelColumn, so a
		// parameter keeps the same relative place in both modes.
		itsProbeParamDBColsList= new ArrayList();
		itsProbeParamUnitsList= new ArrayList();
		itsProbeParamHeaderList= new ArrayList();

		itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("PROBEMINLENGTH"));

		itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
		itsProbeParamUnitsList.add(LENGTH_UNIT);
		itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("PROBEMAXLENGTH"));

		itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
		itsProbeParamUnitsList.add(LENGTH_UNIT);

		itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRETPRMTMDIFF"));

		itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);

		itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRETPRMTMDIFFTOLERANCE"));

		itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);

		itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRET_HAIRPININTERNALDG"));

		itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
		itsProbeParamUnitsList.add(DG_UNIT);

		itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRET_SELFDIMERINTERNALDG"));

		itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
		itsProbeParamUnitsList.add(DG_UNIT);

		itsProbeParamDBColsList.add(itsParamTableName+ itsParamColNamesHashMap.get("FRET_MAXRUNLEN"));
		itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
		itsProbeParamUnitsList.add(NO_UNIT);

	}
	/**
	 *  Pass the hashMap for the fret and the fret parameters column names  
	 */
	public void setColNamesHashMap(HashMap itsColNamesHashMap) {
		// Stores the map reference, so later edits to the map affect the next addSelColumn call.
		this.itsColNamesHashMap = itsColNamesHashMap;
	}

	public void setParamColNamesHashMap(HashMap itsParamColNamesHashMap) {
		this.itsParamColNamesHashMap = itsParamColNamesHashMap;
	}
}
