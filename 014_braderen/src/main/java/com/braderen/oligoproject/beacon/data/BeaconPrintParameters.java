/*
 * Builds, from a set of boolean column flags, two groups of index-aligned lists for exporting
 * beacon results. One group covers the beacon table itself and the other covers the matching
 * parameter table. Each group holds qualified "table.column" names, header text looked up in
 * PrintBundle, and unit strings. Callers first supply both column-name maps through the two
 * setters and adjust the flags. They then call addSelColumn and read the results through the
 * getters. The option passed to addSelColumn decides whether the parameter lists follow the flags,
 * hold every parameter column, or stay empty.
 */
package com.braderen.oligoproject.beacon.data;

import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This file implements the functionality of keeping track of all the columns
 * that have been selected by the user. This contains the information of the
 * selected columns. What are the columns DB names to be picked up, 
 * what are the corresponding headers to be displayed on CSV export/print outs,
 * column units and also columns of the relevant parameter table.
 * 
 * The parameter columns are filled depending on the option passed to
 * addSelColumn: 37 adds the parameter columns of the selected properties,
 * 38 adds all parameter columns.
 */

public class BeaconPrintParameters implements Serializable
{
    /**
     * Holds the option last passed to addSelColumn; any value other than 37 or 38 builds the
     * beacon lists but leaves the three parameter lists empty.
     */
    private int itsParamToInclude;
    /**
     * Unit strings added once per column, so each units list stays index-aligned with its
     * column-name and header lists.
     */
    final String TM_UNIT = "\u00BaC";
    final String DG_UNIT = "\u0394G";
    final String CAL_UNIT = "Kcal/Mol";
    final String LENGTH_UNIT = "bp";
    final String NO_UNIT = "na";
    
    /**
     * Like every list and map below, this is transient: it is not serialized and stays null in a
     * fresh or deserialized object until addSelColumn or the setters run.
     */
    transient private List itsBeaconDBColsList;
    /*
     * Contains the DB column names of the beacon parameter table, like the
     * probe min length.
     */
    transient private List itsBeaconParamDBColsList;
    /**
     * Header labels for the parameter columns, in the same index order as
     * itsBeaconParamDBColsList.
     */
    transient private List itsParamHeaderList;
    /**
     * One unit per parameter column, in the same index order.
     */
    transient private List itsParamUnitsList;
    /*
     * Contains the list of column headers which should be displayed to the
     * user in csv/pdf files for individual parameters.
     */
    transient private List itsHeaderList;
 
    /**
     * One unit per beacon column, index-aligned with itsBeaconDBColsList and itsHeaderList.
     */
    transient private List itsBeaconUnitsList;
    
    
    /**
     * Maps logical keys such as "TABLENAME" or "PROBEMINLENGTH" to the parameter table's real
     * names; it must be set before addSelColumn or fillAllParamLists.
     */
    transient private HashMap itsParamColNamesHashMap;
    /**
     * Same kind of mapping for the beacon table, read by addSelColumn for every beacon column.
     */
    protected transient HashMap itsColNamesHashMap;
          
    /**
     * Parameter table name with a trailing dot; addSelColumn sets it and fillAllParamLists reuses
     * it as the prefix of each column.
     */
    private String itsParamTableName; 
    
    /**
     * The selection flags all default to true, so a fresh object selects every optional column;
     * unlike the lists, these flags are serialized.
     */
    protected boolean isQuality=true;
    protected boolean isRating=true;
    private boolean isPosition = true;
    private boolean isLength = true;
    private boolean isProbeTM = true;
    private boolean isBeaconTM = true;
    private boolean isRunLength = true;
    private boolean isInternalSelfDimerDg = true;
    private boolean isInternalHairpinDg = true;
    protected boolean isInternalCrossDimerDg = true;
    static final long serialVersionUID = -745562643713228325L;
   
    
    public boolean isQuality() {
		return isQuality;
	}
	
	/**
	 * A flag change takes effect only on the next addSelColumn call; lists that are already built
	 * are not updated.
	 */
	public void setIsQuality(boolean isQuality) {
		this.isQuality = isQuality;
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
	public boolean isProbeTM() {
		return isProbeTM;
	}
	public void setIsProbeTM(boolean isProbeTM) {
		this.isProbeTM = isProbeTM;
	}
	public boolean isBeaconTM() {
		return isBeaconTM;
	}
	public void setIsBeaconTM(boolean isBeaconTM) {
		this.isBeaconTM = isBeaconTM;
	}
	public boolean isRunLength() {
		return isRunLength;
	}
	public void setIsRunLength(boolean isRunLength) {
		this.isRunLength = isRunLength;
	}
	public boolean isInternalSelfDimerDg() {
		return isInternalSelfDimerDg;
	}
	public void setIsInternalSelfDimerDg(boolean isInternalSelfDimerDg) {
		this.isInternalSelfDimerDg = isInternalSelfDimerDg;
	}
	public boolean isInternalHairpinDg() {
		return isInternalHairpinDg;
	}
	public void setIsInternalHairpinDg(boolean isInternalHairpinDg) {
		this.isInternalHairpinDg = isInternalHairpinDg;
	}
	public boolean isInternalCrossDimerDg() {
		return isInternalCrossDimerDg;
	}
	public void setIsInternalCrossDimerDg(boolean isInternalCrossDimerDg) {
		this.isInternalCrossDimerDg = isInternalCrossDimerDg;
	}
	

    /**
     * Default Constructor.
     */
   
    public BeaconPrintParameters()        
    {

    }// default constructor ends

    /**
     * The string representation of the columns selected by the user
     */
    public String toString()
    {
        // Returns the same fixed text for every instance; the current selection is not included.
        return "ReportablePropertyArr ";
    } //toString method ends
    
    /**
     * This will return the column name of the probe db table
     * which corresponds to the property selected by the user
     * to be displayed in the CSV file and print outs.
     * @return List
     */
    public List getBeaconDBColsList()
    {
        // Null until addSelColumn has run; each entry joins the beacon table name and a mapped
        // column name with a dot.
        return itsBeaconDBColsList;
    }
 
    /**
     * returns the List of actual human readable name of the Columns
     * which needs to be displayed on pdf/csv exports
     * @return
     */
    public List getHeaderList()
    {
        // Has the same length and order as getBeaconDBColsList, so index i of both lists describes
        // the same column.
        return itsHeaderList;
    }
    
    /**
     * Adds the selected column name in lists namely, itsBeaconDBColsList, 
     * itsHeaderList and itsBeaconUnitsList.
     * @param index 37 to add the parameter columns of the selected properties,
     *              38 to add all parameter columns
     */
    
    protected void addSelColumn(int index)
    {
    	itsParamToInclude = index;
    	// Each list is replaced rather than cleared, so repeated calls never accumulate
    	// duplicates, and lists returned earlier by the getters keep their old contents.
    	itsBeaconDBColsList = new ArrayList();
    	itsHeaderList = new ArrayList();
    	itsBeaconUnitsList = new ArrayList();
    	itsBeaconParamDBColsList = new ArrayList();
    	itsParamHeaderList = new ArrayList();
    	itsParamUnitsList = new ArrayList();
    	
    	// Both maps are dereferenced here, so both setters must be called first; a missing key
    	// still concatenates, giving the text "null." as the prefix.
    	itsParamTableName = itsParamColNamesHashMap.get("TABLENAME")+".";
    	String tableName = itsColNamesHashMap.get("TABLENAME")+".";
    	
    	// probe type is always the first column.
    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("TYPE"));
    	// The three adds for a column must stay together, or the column, header and unit lists
    	// fall out of step.
    	itsHeaderList.add(PrintBundle.getValue("TYPE_OF_PROBE"));
    	itsBeaconUnitsList.add(NO_UNIT);
    	
       	// Quality and rating have no parameter-table counterpart, so they add only to the beacon
       	// lists.
       	if (isQuality()) {
    		itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("STATUS"));
    		itsHeaderList.add(PrintBundle.getValue("EXPORT_STATUS"));
    		itsBeaconUnitsList.add(NO_UNIT);
    	}
    	
       	if (isRating()) {
    		itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("BEACONRATING"));
    		itsHeaderList.add(PrintBundle.getValue("EXPORT_RATING")); 
    		itsBeaconUnitsList.add(NO_UNIT);
    	}
    	
       	// The sequence column is unconditional, like the type column; with every flag false, the
       	// beacon lists hold just these two entries, type then sequence.
       	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("BEACONSEQ"));
 		itsHeaderList.add(PrintBundle.getValue("EXPORT_BEACON_SEQ"));
 		itsBeaconUnitsList.add(NO_UNIT);

	    if (isPosition()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("BEACONPOS"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_POS"));
	    	itsBeaconUnitsList.add(NO_UNIT);
	    }
	    if (isLength()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("LENGTH"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
	    	itsBeaconUnitsList.add(LENGTH_UNIT);
	    	
	    	// Under option 37, each selected property also adds its limits from the parameter
	    	// table; length adds two columns, min then max, and the second header is the first
	    	// with " MAX " appended.
	    	if(itsParamToInclude == 37)
	    	{
	    		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMINLENGTH"));
				itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL"));
				itsParamUnitsList.add(LENGTH_UNIT);
				
				itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
				itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL") + " MAX ");
				itsParamUnitsList.add(LENGTH_UNIT);
	    	}
	    }
 			 
	    if (isProbeTM()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("PROBETM"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_PROBE_TM"));
	    	itsBeaconUnitsList.add(TM_UNIT);
	    	
	    	// The tolerance header is the target label plus "+/-", so target and tolerance appear
	    	// as two adjacent columns.
	    	if(itsParamToInclude == 37)
	    	{
	    		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("IDEALPROBETM"));
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
				itsParamUnitsList.add(TM_UNIT);
				
				itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBETMTOLERANCE"));
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL") + "+/-");
				itsParamUnitsList.add(TM_UNIT);
	    	}
			 
	    }
	    if (isBeaconTM()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("BEACONTM"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_BEACON_TM"));
	    	itsBeaconUnitsList.add(TM_UNIT);
	    	
	    	if(itsParamToInclude == 37)
	    	{
	    		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("IDEALBEACONTM"));
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL"));
				itsParamUnitsList.add(TM_UNIT);
				
				itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACONTMTOLERANCE"));
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL") + "+/-");
				itsParamUnitsList.add(TM_UNIT);
	    	}
			 
			 
	    }
	    // Run length adds one parameter column, and neither side of it has a unit.
	    if (isRunLength()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("RUNLENGTH"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
	    	itsBeaconUnitsList.add(NO_UNIT);

	    	if(itsParamToInclude == 37)
	    	{
	    		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_MAXRUNLEN"));
				itsParamHeaderList.add(PrintBundle.getValue("RUNREPEAT_LBL"));
				itsParamUnitsList.add(NO_UNIT);
	    	}
			 
	    }
	    // Example: option 37 with only the length and self-dimer flags set gives three parameter
	    // entries: min length, max length, then the self-dimer limit.
	    if (isInternalSelfDimerDg()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("DIMERDGINTR"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
	    	itsBeaconUnitsList.add(DG_UNIT);
	    	
	    	if(itsParamToInclude == 37)
	    	{
	    		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_SELFDIMERINTERNALDG"));
				itsParamHeaderList.add(PrintBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
				itsParamUnitsList.add(DG_UNIT);
	    	}
	    	
			 
	    }
	    if (isInternalHairpinDg()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("HPDGINTR"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
	    	itsBeaconUnitsList.add(DG_UNIT);
	    	
	    	if(itsParamToInclude == 37)
	    	{
	    		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_HAIRPIN3ENDDG"));
				itsParamHeaderList.add(PrintBundle.getValue("INT_HAIRPIN_LBL"));
				itsParamUnitsList.add(DG_UNIT);
	    	}
	    }
	    
	    // This is the last optional column; the order of these blocks fixes the column order in
	    // every export.
	    if (isInternalCrossDimerDg()) 
	    {
	    	itsBeaconDBColsList.add(tableName+itsColNamesHashMap.get("CROSSDIMERDG"));
	    	itsHeaderList.add(PrintBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
	    	itsBeaconUnitsList.add(DG_UNIT);
	    	
	    	if(itsParamToInclude == 37)
	    	{
	    		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_CROSSDIMERDGLIMIT"));
				itsParamHeaderList.add(PrintBundle.getValue("CROSS_DIMER_LBL"));
				itsParamUnitsList.add(DG_UNIT);
	    	}
	    }
    
	    // With option 38, no per-property parameter columns were added above, and all ten are now
	    // filled in fixed order whatever the flags say.
	    if(itsParamToInclude == 38)
	    {
	    	fillAllParamLists();
	    }
    }
    
    /**
     * Relies on itsParamTableName from an earlier addSelColumn call; if called before that, string
     * concatenation puts the text null in front of each column name.
     */
    public void fillAllParamLists()
    {
		// Replaces only the three parameter lists; the beacon lists built by addSelColumn are left
		// as they are.
		itsBeaconParamDBColsList = new ArrayList();
    	itsParamHeaderList = new ArrayList();
		itsParamUnitsList = new ArrayList();
		    	
		// The ten entries follow the same order as the per-property blocks in addSelColumn: length
		// min and max, probe Tm target and tolerance, beacon Tm target and tolerance, run length,
		// self-dimer, hairpin, cross-dimer.
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMINLENGTH"));
		itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL"));
		itsParamUnitsList.add(LENGTH_UNIT);
				
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
		itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL") + " MAX ");
		itsParamUnitsList.add(LENGTH_UNIT);
				
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("IDEALPROBETM"));
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
		itsParamUnitsList.add(TM_UNIT);
					    	
    	
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBETMTOLERANCE"));
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL") + "+/-");
		itsParamUnitsList.add(TM_UNIT);
					    	
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("IDEALBEACONTM"));
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL"));
		itsParamUnitsList.add(TM_UNIT);
					    	
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACONTMTOLERANCE"));
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL") + "+/-");
		itsParamUnitsList.add(TM_UNIT);
		
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_MAXRUNLEN"));
		itsParamHeaderList.add(PrintBundle.getValue("RUNREPEAT_LBL"));
		itsParamUnitsList.add(NO_UNIT);
		
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_SELFDIMERINTERNALDG"));
		itsParamHeaderList.add(PrintBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		itsParamUnitsList.add(DG_UNIT);
		
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_HAIRPIN3ENDDG"));
		itsParamHeaderList.add(PrintBundle.getValue("INT_HAIRPIN_LBL"));
		itsParamUnitsList.add(DG_UNIT);
		
		itsBeaconParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("BEACON_CROSSDIMERDGLIMIT"));
		itsParamHeaderList.add(PrintBundle.getValue("CROSS_DIMER_LBL"));
		itsParamUnitsList.add(DG_UNIT);
    }
    
    /**
     * Returns the List of units for each of the Beacon parameters selected by
     * the user
     * @return
     */
    public List getBeaconUnitsList()
    {
    	// Index-aligned with getBeaconDBColsList and getHeaderList.
    	return itsBeaconUnitsList;
    }
    
    public List getBeaconParamDBColList()
    {
    	// Null until addSelColumn runs; empty when the option is neither 37 nor 38, or when 37 is
    	// passed with every property flag false.
    	return itsBeaconParamDBColsList;
    }
    
    public List getParamHeaderList()
    {
    	// Index-aligned with getBeaconParamDBColList.
    	return itsParamHeaderList;
    }

    public List getParamUnitsList()
    {
    	return itsParamUnitsList;
    }

    public void setColNamesHashMap(HashMap arg_hashMap)
    {
        // The map is stored by reference and read when addSelColumn runs, so later changes to it
        // do not alter lists already built.
        itsColNamesHashMap = arg_hashMap;
    }
    
    public void setParamColNamesHashMap(HashMap arg_hashMap)
    {
        // Needs a "TABLENAME" entry plus the ten parameter keys that addSelColumn and
        // fillAllParamLists look up.
        itsParamColNamesHashMap = arg_hashMap;
    }
}
