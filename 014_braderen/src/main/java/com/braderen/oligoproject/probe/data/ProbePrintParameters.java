package com.braderen.oligoproject.probe.data;

import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Title: ProbePrintParameters.java</p>
 *
 * <p>Description: </p>
 */
public class ProbePrintParameters implements Serializable {
/**
 * Keep this value unless the serialized form changes, or stored instances stop reading back.
 */
static final long serialVersionUID = -6823678803678122177L;

/**
 * Unit strings go into the unit lists alongside each column; "na" marks a column with no unit.
 */
final String TM_UNIT = "\u00baC";
final String	DG_UNIT = "\u0394"+"G";
final String CAL_UNIT = "Kcal/Mol";
final String LENGTH_UNIT = "bp";
final String NO_UNIT = "na";

	  /**
	   * only selected parameter to include in report
	   */
	  private int itsParamToInclude;
	  /**
	   * The three probe lists stay parallel: each add puts one column name, one header and one
	   * unit at the same index.
	   */
	  List	itsProbeUnitList;
	  /**
	   * selected probe parameter column names i.e for non production and
	   * Advance Search they will be selected accordingly
	   */
	  private List	itsProbeParamDBColsList;
	  /**
	   * selected probe parameter header items i.e for non production and
	   * Advance
	   */
	  private List	itsProbeParamHeaderList;
	  /**
	   * selected probe parameter units
	   */
	  private List	itsProbeParamUnitsList;
	  /**
	   * itsHeaderList ArrayList
	   */
	  private ArrayList	itsHeaderList;
	  
	  private List		itsProbeDBColsList;
	  /**
	   * probe print parameters
	   */
	  private ProbePrintParameters	itsProbePrintParameters;
	  
	  private String itsParamTableName;
	  
	  //CONTAINS COLUMN NAMES WRT TABLE OPROBEPARAM FOR SELECTED COLNAMES IN OPROBE TABLE
	  //FOR PRODUCTION AND ADV SEARCH FILLED ACC= TO SEARCHPARAMS
	  private HashMap itsParamColNamesHashMap;
	  
	  //CONTAINS COLUMN NAMES WRT TABLE OPROBE FOR SELECTED PARAMETERS INCLUDED IN REPORT
	  protected HashMap itsColNamesHashMap;
	  
	  /**
	   * All columns start selected; only the setters below turn them off.
	   */
	  private boolean	isProdQuality = true;
	  protected boolean	isRating = true;
	  private boolean	isPosition = true;
	  private boolean	isLength = true;
	  private boolean	isTM = true;
	  private boolean	isGCPer = true;
	  private boolean	isInternalHairpinDg = true;
	  private boolean	is3EndHairpinDg = true;
	  private boolean	isInternalSelfDimerDg = true;
	  private boolean	is3EndSelfDimerDg = true;
	  private boolean	isRunLength = true;
  public ProbePrintParameters() {
  }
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

public String toString() {
	String tmpStr = "ReportablePropertyArr ";
	return tmpStr;
}

/**
 * Rebuilds every list on each call, so lists obtained from an earlier call are no longer updated.
 * Both column maps must be set first, or this throws NullPointerException.
 */
protected void addSelColumn(int theChoice) {
	itsParamToInclude = theChoice;
	String lColPref;
	String lParamColPref;
	itsProbeDBColsList = new ArrayList();
	itsHeaderList = new ArrayList();
	itsProbeUnitList = new ArrayList();
	// Each column name gets the table name from the map as prefix, giving "TABLE.COLUMN".
	lColPref = itsColNamesHashMap.get("TABLENAME")+".";
	lParamColPref = itsParamColNamesHashMap.get("TABLENAME")+".";
	// Kept for fillAllParamLists, which has no prefix of its own; calling that method before this
	// one gives the prefix "null".
	itsParamTableName = lParamColPref;
	
	//add db column name to list
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("TYPE"));
	// Type and sequence are always added; the other columns depend on their flags.
	itsHeaderList.add( PrintBundle.getValue("TYPE_OF_PROBE"));
	itsProbeUnitList.add(NO_UNIT);
	
	//initialize probe thermodynamic properties list
	itsProbeParamDBColsList = new ArrayList();
	itsProbeParamUnitsList = new ArrayList();
	itsProbeParamHeaderList = new ArrayList();
	
	//add db column name to list
	if(isProdQuality()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("STATUS"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_STATUS"));
	itsProbeUnitList.add(NO_UNIT);
	}
	
	//add db column name to list
	if(isRating()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("RATING"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_RATING"));
	itsProbeUnitList.add(NO_UNIT);
	}
	
	//add db column name to list
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("SEQBASE"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_PROBE_SEQ"));
	itsProbeUnitList.add(NO_UNIT);
	
	//add db column name to list
	if(isPosition()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("STARTPOS"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_POS"));
	itsProbeUnitList.add(NO_UNIT);
	}
	
	//add db column name to list
	if(isLength()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("LENGTH"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_LENGTH"));
	itsProbeUnitList.add(LENGTH_UNIT);
	
	//add TAQman probe min and max length
	if(itsParamToInclude == 37){
		//add db column name to list
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("PROBEMINLENGTH"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("LENGTH_RANGE_LBL"));
		itsProbeParamUnitsList.add(NO_UNIT);
		//add db column name to list
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("LENGTH_RANGE_LBL"));
		itsProbeParamUnitsList.add(NO_UNIT);
	}
	}
	
	//add db column name to list
	if(isTM()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("TM"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_TM"));
	itsProbeUnitList.add(TM_UNIT);
	
	//add TAQman probe target tm ,its tolerance, target-probe tm diff, its tolerance
	if(itsParamToInclude == 37){
		//add db column name to list
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("TAQMAN_IDEALTM"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
		
		//add db column name to list
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("TAQMAN_TMTOLERANCE"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
		
		//add db column name to list
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("TQPRMTMDIFF"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TAQMAN_TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
		
		//add db column name to list
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("TQPRMTMDIFFTOLERANCE"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
	}
	}
	
	//add db column name to list
	if(isGCPer()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("GCPER"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_GC_PER"));
	itsProbeUnitList.add(NO_UNIT);
	}
	
	//add db column name to list
	if(isInternalHairpinDg()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("HPDGINTR"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_HP_DG_INT"));
	itsProbeUnitList.add(DG_UNIT);
	
	//add param db column name to list
	if(itsParamToInclude == 37){
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("TAQMAN_HAIRPININTERNALDG"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("EXPORT_HP_DG_INT"));
		itsProbeParamUnitsList.add(DG_UNIT);
	 }
	}
	
	//add db column name to list
	if(isInternalSelfDimerDg()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("DIMERDGINTR"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
	itsProbeUnitList.add(DG_UNIT);
	
	//add param db column name to list
	if(itsParamToInclude == 37){
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("TAQMAN_SELFDIMERINTERNALDG"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
		itsProbeParamUnitsList.add(DG_UNIT);
	 }
	}
	
	//add db column name to list
	if(isRunLength()){
	itsProbeDBColsList.add(lColPref+itsColNamesHashMap.get("RUNLENGTH"));
	itsHeaderList.add( PrintBundle.getValue("EXPORT_RUN_LEN"));
	itsProbeUnitList.add(NO_UNIT);
	
	//add param db column name to list
	if(itsParamToInclude == 37){
		itsProbeParamDBColsList.add(lParamColPref+itsParamColNamesHashMap.get("TAQMAN_MAXRUNLEN"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("EXPORT_RUN_LEN"));
		itsProbeParamUnitsList.add(NO_UNIT);
	 }
	}
	
	//choice 38 includes all probe parameters
	if(itsParamToInclude == 38){
		//reinitialize the param lists and add all parameters
		fillAllParamLists();
	}
}//end of method for getting db cols,header and units
	
/**
 * @return List of probe units
 */
public List getProbeUnitList(){
return itsProbeUnitList;	
}

/**
 * Get print params
 * @return ProbePrintParameters 
 */  
   public ProbePrintParameters getProbePrintParams(){
	return itsProbePrintParameters;	
   }

/**
 * Set print params
 * @param theProbePrintParams ProbePrintParameters 
 */  
   public void setProbePrintParams(ProbePrintParameters theProbePrintParams){
	itsProbePrintParameters = theProbePrintParams;	
   }

/**
 * get lit of probe parameter header items
 * @return itsProbeParamHeaderList List
 */
public List getProbeParamHeaderList(){
   return itsProbeParamHeaderList;	
}

/**
 * get lit of probe parameter units
 * @return itsProbeParamUnitsList List
 */
public List getProbeParamUnitList(){
   return itsProbeParamUnitsList;	
}

/**
 * get list of probe thermodynamic parameters
 * @return itsProbeParamDBColsList List
 */
public List getProbeParamDBColsList(){
return itsProbeParamDBColsList;	
}

/**
 * get list of probe properties
 * @return itsProbeDBColsList List
 */
public List getProbeDBColsList(){
return itsProbeDBColsList;	
}

/**
 * get header col list
 * @return itsHeaderList ArrayList
 */
public ArrayList getHeaderList(){
return itsHeaderList;	
}

/**
 * FILL ALL PREPARED LISTS WITH NECESSARY COLUMN NAMES OF PROBE PARAM
 *  AND PROBE WHEN CALLED BY ADV PROBE PARAM PANEL
 */
public void fillAllParamLists(){
	// New lists are made here, so earlier references to the parameter lists keep their old
	// contents.
	itsProbeParamDBColsList = new ArrayList();
	itsProbeParamUnitsList = new ArrayList();
	itsProbeParamHeaderList = new ArrayList();

	//add TAQman probe min and max length
		
		//add db column name to list
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMINLENGTH"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("LENGTH_RANGE_LBL"));
		itsProbeParamUnitsList.add(NO_UNIT);
		//add db column name to list
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("LENGTH_RANGE_LBL"));
		itsProbeParamUnitsList.add(NO_UNIT);
	
	
	//add TAQman probe target tm ,its tolerance, target-probe tm diff, its tolerance
	
		//add db column name to list
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_IDEALTM"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
		
		//add db column name to list
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_TMTOLERANCE"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
		
		//add db column name to list
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TQPRMTMDIFF"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TAQMAN_TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
		
		//add db column name to list
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TQPRMTMDIFFTOLERANCE"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("TARGET_TM_LBL"));
		itsProbeParamUnitsList.add(TM_UNIT);
	
	
	//add db column name to list
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_HAIRPININTERNALDG"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("EXPORT_HP_DG_INT"));
		itsProbeParamUnitsList.add(DG_UNIT);
	
		
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_SELFDIMERINTERNALDG"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
		itsProbeParamUnitsList.add(DG_UNIT);
	
	
	//add db column name to list
	
		itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_MAXRUNLEN"));
		itsProbeParamHeaderList.add( PrintBundle.getValue("EXPORT_RUN_LEN"));
		itsProbeParamUnitsList.add(NO_UNIT);
	
}

    /**
     * Set column names hash map
     * @param theColNamesHashMap HashMap
     */
public void setColNamesHashMap(HashMap theColNamesHashMap) {
    // Must hold "TABLENAME" and each probe column key read by addSelColumn; a missing key gives
    // the text "null" in the column name.
    itsColNamesHashMap = theColNamesHashMap;
}

    /**
     * Set parameter column names hash map
     * @param theParamColNamesHashMap HashMap
     */    
public void setParamColNamesHashMap(HashMap theParamColNamesHashMap) {
    // Must hold "TABLENAME" and the search parameter keys; a missing key likewise gives "null".
    itsParamColNamesHashMap = theParamColNamesHashMap;
}   

}
