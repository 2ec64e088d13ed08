/*
 * Builds the ordered lists of database column names, column headers and unit labels that a print
 * or export of primer-design results needs. Boolean flags choose which result properties appear.
 * addSelColumn turns those flags, plus three maps from logical keys to table and column names,
 * into parallel lists for sense primers, anti-sense primers, products and mutant primers, and into
 * one combined list in product, sense, anti-sense order. The same call fills the search-parameter
 * lists, either only for the selected properties or, through fillAllParamLists, for every
 * parameter. The column-name maps and the report info must be set before addSelColumn runs, and
 * the getters return the lists that the latest call built.
 */
package com.braderen.oligoproject.primer.data;

import com.braderen.common.print.PrintBundle;
import com.braderen.oligoproject.general.data.ExtendedExportData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serialization writes only the non-transient fields: the combined, per-group and mutant lists,
 * the maps and the flags. The fifteen transient parameter lists come back null after
 * deserialization and stay null until addSelColumn or fillAllParamLists runs again.
 */
public class PrimerPrintParameters implements Serializable {

	/**
	 * Kept fixed so that serialized instances stay readable after compatible changes to the class;
	 * changing it makes streams written earlier fail to deserialize.
	 */
	static final long serialVersionUID = 2328982819077318500L;

	// primer results parameters for displaying
	private List itsPrimerDBColsList;

	/**
	 * Search-option parameter columns, each a "TABLE.column" string. The header and unit lists
	 * declared next are index-aligned with it, and the same holds for each of the other
	 * DBCols/Headers/Units triples below.
	 */
	private transient List itsPrimerSearchOptionsParamDBColsList;

	private transient List itsPrimerSearchOptionsParamHeadersList;

	private transient List itsPrimerSearchOptionsParamUnitsList;

	/**
	 * Basic primer parameter columns: the length range, the CG minimums and the target Tm or Ta
	 * with its tolerance.
	 */
	private transient List itsPrimerParamDBColsList;

	private transient List itsPrimerParamHeadersList;

	private transient List itsPrimerParamUnitsList;

	/**
	 * Advanced primer parameter columns, mostly free-energy limits plus the GC clamp and run
	 * length.
	 */
	private transient List itsPrimerAdvParamDBColsList;
	
	private transient List itsPrimerAdvParamHeadersList;

	private transient List itsPrimerAdvParamUnitsList;

	/**
	 * Product parameter columns; addSelColumn and fillAllParamLists put only the minimum and
	 * maximum product length here.
	 */
	private transient List itsProductParamDBColsList;

	private transient List itsProductParamHeadersList;

	private transient List itsProductParamUnitsList;

	/**
	 * Advanced product parameter columns: the cross-dimer limits and, in the full-parameter mode
	 * only, the ambiguous-base entry.
	 */
	private transient List itsProductAdvParamDBColsList;

	private transient List itsProductAdvParamHeadersList;

	private transient List itsProductAdvParamUnitsList;
	
	/**
	 * Combined headers in the same order as itsPrimerDBColsList, so the header at index i labels
	 * the column at index i.
	 */
	private List  itsHeaderList;
	/**
	 * Parameter table name with a trailing dot. addSelColumn sets it and fillAllParamLists reads
	 * it, so fillAllParamLists depends on an earlier addSelColumn call.
	 */
	private String itsParamTableName;
	// 37: parameter columns follow the selected result columns; 38: all parameter columns are filled
	private int itsParamToInclude=37;
	
	/**
	 * Anti-sense column list, kept as an object separate from the combined list even though both
	 * hold the same strings.
	 */
	private List itsAntiSensePrimerDBColsList;

	private List itsSensePrimerDBColsList;

	private List itsProductDBColsList;
	
	
	// Mutant Primer parameters for print
		private List itsMutantPrimerDBcolsList;
		/**
		 * Headers for the mutant primer columns, index-aligned with itsMutantPrimerDBcolsList and
		 * itsMutantUnitsList.
		 */
		private List itsMutantPrimerHeaderList;
		private List itsMutantUnitsList;
		/**
		 * Mutant table name with a trailing dot, built the same way as the other two table
		 * prefixes.
		 */
		private String itsMutantTableName;

	// column headers
	private List itsAntiSensePrimerHeaderList;

	/**
	 * Sense headers, index-aligned with itsSensePrimerDBColsList and itsSenseUnitsList.
	 */
	private List itsSensePrimerHeaderList;

	private List itsProductHeaderList;

	/**
	 * Used for the annealing-temperature columns (PRODTAOPT and the Ta parameters) as well as the
	 * Tm columns.
	 */
	final String TM_UNIT = "\u00b0C";

	/**
	 * Unit for every free-energy column: 3' end, dimer, hairpin and cross-dimer values.
	 */
	final String DG_UNIT = "\u0394G"; 

	final String CAL_UNIT = "Kcal/Mol";

	/**
	 * Unit for primer length and product length, and for their min/max parameter entries.
	 */
	final String LENGTH_UNIT = "bp";

	/**
	 * Written for columns that have no unit, so every unit list keeps one entry per column and
	 * stays aligned with its header list.
	 */
	final String NO_UNIT = "na";

	/**
	 * Anti-sense units, filled in step with the anti-sense headers.
	 */
	private List itsAntiSenseUnitsList;

	private List itsSenseUnitsList;

	private List itsProductUnitsList;

	/**
	 * Maps logical keys such as "SENSETM" and "TABLENAME" to the result table's real names. It
	 * must be set before addSelColumn, which reads it without a null check.
	 */
	protected HashMap itsColNamesHashMap;

	/**
	 * Maps parameter keys and "TABLENAME" to the parameter table's names. It is also required
	 * before addSelColumn.
	 */
	protected HashMap itsParamColNamesHashMap;

	/**
	 * Optional map for the mutant primer table. addSelColumn creates an empty one when none was
	 * set.
	 */
	protected HashMap itsMutantPrimerColNamesHashMap;
	
	/**
	 * When true, addSelColumn leaves out the 3' hairpin columns whatever is3EndHairpinDg says.
	 */
	private boolean isInternalFreeEngs;

	/**
	 * Supplies the "TM_TA" switch. addSelColumn (in mode 37 with Tm selected) and
	 * fillAllParamLists cast that value to Boolean.
	 */
	private ExtendedExportData itsReportInfo;

	/**
	 * Selection flags read by addSelColumn. The defaults select everything except internal
	 * hairpin, position and run length. This flag adds a product column, not a per-primer one.
	 */
	protected boolean is3EndCrossDimerDg = true;

	protected boolean is3EndHairpinDg = true;

	protected boolean is3EndMaxDg = true;

	protected boolean is3EndSelfDimerDg = true;

	protected boolean isGCClamp = true;

	protected boolean isGCPer = true;

	protected boolean isInternalHairpinDg = false;

	/**
	 * Adds a product column and, in mode 37, an advanced product parameter.
	 */
	protected boolean isInternalCrossDimerDg = true;

	protected boolean isInternalSelfDimerDg = true;

	protected boolean isLength = true;
	
	protected boolean isNoOfAmbiguousBases=true;

	/**
	 * Position adds a primer and mutant column but no parameter entry in either mode.
	 */
	protected boolean isPosition = false;

	/**
	 * The product flags from here to isProdTm affect only the product column, header and unit
	 * lists. isProdLength also adds the product length range.
	 */
	protected boolean isProdLength = true;

	protected boolean isProdQuality = true;

	protected boolean isProdRating = true;

	protected boolean isProdTaOpt = true;
	
	protected boolean isProdTm = true;

	protected boolean isRating = true;

	/**
	 * Run length adds primer and mutant columns and, in mode 37, the maximum run parameter.
	 */
	protected boolean isRunLength = false;

	protected boolean isTM = true;

	/**
	 * CG count adds sense and anti-sense columns but no mutant column, so the mutant lists are
	 * shorter than the primer lists when it is on.
	 */
	protected boolean isCGCount = true;
	
	
	 /**
	  * Must be called before addSelColumn when Tm is selected in mode 37, and before any
	  * fillAllParamLists call, because both read "TM_TA" from this object.
	  */
	 public void setReportInfo(ExtendedExportData aReportInfo){
		 itsReportInfo=aReportInfo;	
	    }
	 public ExtendedExportData getReportInfo(){
		 return itsReportInfo;
	 }	 

	/**
	 * addSelColumn and fillAllParamLists go through these getters, not the fields, except for
	 * isInternalFreeEngs. A subclass that overrides a getter therefore changes which columns are
	 * built.
	 */
	public boolean is3EndCrossDimerDg() {
		return is3EndCrossDimerDg;
	}

	public boolean is3EndHairpinDg() {
		return is3EndHairpinDg;
	}

	public boolean is3EndMaxDg() {
		return is3EndMaxDg;
	}

	public boolean is3EndSelfDimerDg() {
		return is3EndSelfDimerDg;
	}

	public boolean isGCClamp() {
		return isGCClamp;
	}

	public boolean isGCPer() {
		return isGCPer;
	}

	public boolean isInternalHairpinDg() {
		return isInternalHairpinDg;
	}

	public boolean isInternalCrossDimerDg() {
		return isInternalCrossDimerDg;
	}

	public boolean isInternalSelfDimerDg() {
		return isInternalSelfDimerDg;
	}

	public boolean isLength() {
		return isLength;
	}

	public boolean isPosition() {
		return isPosition;
	}

	public boolean isProdLength() {
		return isProdLength;
	}

	public boolean isProdQuality() {
		return isProdQuality;
	}

	public boolean isProdRating() {
		return isProdRating;
	}

	public boolean isProdTaOpt() {
		return isProdTaOpt;
	}

	public boolean isProdTm() {
		return isProdTm;
	}

	public boolean isRating() {
		return isRating;
	}

	public boolean isRunLength() {
		return isRunLength;
	}

	public boolean isTM() {
		return isTM;
	}

	public boolean isCGCount() {
		return isCGCount;
	}

	/**
	 * Each setter only stores the flag. The column lists change only when addSelColumn is called
	 * again.
	 */
	public void setIs3EndCrossDimerDg(boolean is3EndCrossDimerDg) {
		this.is3EndCrossDimerDg = is3EndCrossDimerDg;
	}

	public void setIs3EndHairpinDg(boolean is3EndHairpinDg) {
		this.is3EndHairpinDg = is3EndHairpinDg;
	}

	public void setIs3EndMaxDg(boolean is3EndMaxDg) {
		this.is3EndMaxDg = is3EndMaxDg;
	}

	public void setIs3EndSelfDimerDg(boolean is3EndSelfDimerDg) {
		this.is3EndSelfDimerDg = is3EndSelfDimerDg;
	}

	public void setIsGCClamp(boolean isGCClamp) {
		this.isGCClamp = isGCClamp;
	}

	public void setIsGCPer(boolean isGCPer) {
		this.isGCPer = isGCPer;
	}

	public void setIsInternalHairpinDg(boolean isInternalHairpinDg) {
		this.isInternalHairpinDg = isInternalHairpinDg;
	}

	public void setIsInternalCrossDimerDg(boolean isInternalCrossDimerDg) {
		this.isInternalCrossDimerDg = isInternalCrossDimerDg;
	}

	public void setIsInternalSelfDimerDg(boolean isInternalSelfDimerDg) {
		this.isInternalSelfDimerDg = isInternalSelfDimerDg;
	}

	public void setIsLength(boolean isLength) {
		this.isLength = isLength;
	}

	public void setIsPosition(boolean isPosition) {
		this.isPosition = isPosition;
	}

	public void setIsProdLength(boolean isProdLength) {
		this.isProdLength = isProdLength;
	}

	public void setIsProdQuality(boolean isProdQuality) {
		this.isProdQuality = isProdQuality;
	}

	public void setIsProdRating(boolean isProdRating) {
		this.isProdRating = isProdRating;
	}

	public void setIsProdTaOpt(boolean isProdTaOpt) {
		this.isProdTaOpt = isProdTaOpt;
	}

	public void setIsProdTm(boolean isProdTm) {
		this.isProdTm = isProdTm;
	}

	public void setIsRating(boolean isRating) {
		this.isRating = isRating;
	}

	public void setIsRunLength(boolean isRunLength) {
		this.isRunLength = isRunLength;
	}

	public void setIsTM(boolean isTM) {
		this.isTM = isTM;
	}

	public void setIsCGCount(boolean isCGCount) {
		this.isCGCount = isCGCount;
	}

	/**
	 * Rebuilds every column, header and unit list from the current flags. For each selected
	 * property it appends a "TABLE.column" entry, a header from PrintBundle and a unit, so within
	 * each group the three lists stay the same length and order. A mode of 37 adds parameter
	 * columns only for selected properties. A mode of 38 fills all of them afterwards through
	 * fillAllParamLists. Any other mode leaves the parameter lists empty.
	 */
	public void addSelColumn(int paramToInclude)
	{
		// Stored first because every parameter branch below tests the field, not the argument.
		itsParamToInclude=paramToInclude;
		// Every list is a new object on each call, so repeated calls never pile up duplicates.
		// References returned by getters before a call keep their old contents.
		itsHeaderList=new ArrayList();
		// Per-group entries are collected in locals and copied into the fields at the end, once
		// the combined lists can be assembled in a fixed group order.
		List senseHeaderList = new ArrayList();
		List anitiSenseHeaderList = new ArrayList();
		List productHeaderList = new ArrayList();
		List senseCols = new ArrayList();
		List antisenseCols = new ArrayList();
		List prodCols = new ArrayList();
		itsPrimerDBColsList = new ArrayList();
		itsAntiSenseUnitsList=new ArrayList();
		itsSenseUnitsList=new ArrayList();
		itsProductUnitsList=new ArrayList();
		itsMutantPrimerDBcolsList=new ArrayList();
		itsMutantPrimerHeaderList=new ArrayList();
		itsMutantUnitsList=new ArrayList();
		// Resetting the parameter lists here means mode 38 starts from empty lists and modes other
		// than 37 and 38 return empty ones.
		itsPrimerSearchOptionsParamDBColsList=new ArrayList();
		itsPrimerSearchOptionsParamHeadersList=new ArrayList();
		itsPrimerSearchOptionsParamUnitsList=new ArrayList();
		itsPrimerParamDBColsList=new ArrayList();
		itsPrimerParamHeadersList=new ArrayList();
		itsPrimerParamUnitsList=new ArrayList();
		itsPrimerAdvParamDBColsList=new ArrayList();
		itsPrimerAdvParamHeadersList=new ArrayList();
		itsPrimerAdvParamUnitsList=new ArrayList();
		itsProductParamDBColsList=new ArrayList();
		itsProductParamHeadersList=new ArrayList();
		itsProductParamUnitsList=new ArrayList();
		itsProductAdvParamDBColsList=new ArrayList();
		itsProductAdvParamHeadersList=new ArrayList();
		itsProductAdvParamUnitsList=new ArrayList();	
		// A null itsParamColNamesHashMap throws NullPointerException here, before any column is
		// added, so setParamColNamesHashMap must come first.
		String aParamTableName=itsParamColNamesHashMap.get("TABLENAME")+".";	
		itsParamTableName=aParamTableName;
		// Without a mutant map the lookups below do not throw, but each returns null. Java string
		// concatenation writes that null as the text "null" in the mutant column names.
		if(itsMutantPrimerColNamesHashMap==null) itsMutantPrimerColNamesHashMap=new HashMap();
		String aMutantTableName=itsMutantPrimerColNamesHashMap.get("TABLENAME")+".";
		itsMutantTableName=aMutantTableName;
		String aTableName = itsColNamesHashMap.get("TABLENAME") + ".";
		// The sequence column is added before any flag test, so index 0 of the sense, anti-sense
		// and mutant lists is always the sequence.
		senseCols.add(aTableName
				+ itsColNamesHashMap.get("SENSESEQBASE"));
		antisenseCols.add(aTableName
				+ itsColNamesHashMap.get("ANTISEQBASE"));
		itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTSEQBASE"));
		senseHeaderList.add(PrintBundle.getValue("EXPORT_SENSE_SEQ"));
		anitiSenseHeaderList.add(
				PrintBundle.getValue("EXPORT_ANTI_SENSE_SEQ"));
		// Sequence columns carry no unit, but a unit entry is still added to keep alignment.
		itsSenseUnitsList.add(NO_UNIT);
		itsAntiSenseUnitsList.add(NO_UNIT);
		itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_SENSE_SEQ"));
		itsMutantUnitsList.add(NO_UNIT);
		// In mode 37 the four search options are added without regard to any flag.
		if(itsParamToInclude==37){
			itsPrimerSearchOptionsParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_CROSSHOMOLOGYAVOIDED"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("AVOID_CROSS_HOMOLOGY"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
			itsPrimerSearchOptionsParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_TEMPLATESTRUCTAVOIDED"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("AVOID_TEMPLATE_SECONDARY_STRUCTURE"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
			itsPrimerSearchOptionsParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_MULTIPLEXED"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("MULTIPLEXING"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
			itsPrimerSearchOptionsParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_SEARCHLOCATION"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("SEARCH_LOCATION"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
			}
		// Each property block below follows the same pattern: one column, one header and one unit
		// for sense, for anti-sense and usually for mutant. A block added or edited here must
		// update all of these together, or indices drift between the lists.
		if (isRating()) {
			senseCols.add(aTableName
					+ itsColNamesHashMap.get("SENSERATING"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTIRATING"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_RATING"));
			anitiSenseHeaderList.add(PrintBundle.getValue("EXPORT_RATING"));
			itsSenseUnitsList.add(NO_UNIT);
			itsAntiSenseUnitsList.add(NO_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName
					+ itsMutantPrimerColNamesHashMap.get("MUTANTRATING"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_RATING"));
			itsMutantUnitsList.add(NO_UNIT);
		}
		
		if (isPosition()) {
		senseCols.add(aTableName + itsColNamesHashMap.get("SENSEPOS"));
		antisenseCols.add(aTableName + itsColNamesHashMap.get("ANTIPOS"));
		senseHeaderList.add(PrintBundle.getValue("EXPORT_POS"));
		anitiSenseHeaderList.add(PrintBundle.getValue("EXPORT_POS"));
		itsSenseUnitsList.add(NO_UNIT);
		itsAntiSenseUnitsList.add(NO_UNIT);
		itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTPOS"));
		itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_POS"));
		itsMutantUnitsList.add(NO_UNIT);
		}
		if (isLength()) {
			senseCols.add(aTableName
					+ itsColNamesHashMap.get("SENSELENGTH"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTILENGTH"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
			anitiSenseHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
			itsSenseUnitsList.add(LENGTH_UNIT);
			itsAntiSenseUnitsList.add(LENGTH_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTLENGTH"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
			itsMutantUnitsList.add(LENGTH_UNIT);
			// A range becomes two entries, minimum then maximum. The second header is the same
			// bundle label with " MAX " appended.
			if(itsParamToInclude==37){
				itsPrimerParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_OLIGOMINLENGTH"));
				itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
				itsPrimerParamUnitsList.add(LENGTH_UNIT);
				itsPrimerParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_OLIGOMAXLENGTH"));
				itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL")+" MAX ");
				itsPrimerParamUnitsList.add(LENGTH_UNIT);
			}
		}
		
		if (isCGCount()) {
			// These entries add a space and a fixed second word after the column name, so they are
			// not plain "TABLE.column" strings. Any consumer that splits or quotes column names
			// must allow for that.
			senseCols.add(aTableName + itsColNamesHashMap.get("SENSECGCOUNT")
					+ " " + "SENSECPGCOUNT");

			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTISENSECGCOUNT") + " "
					+ "ANTISENSECPGCOUNT");
			senseHeaderList.add(PrintBundle.getValue("CG_COUNT"));
			anitiSenseHeaderList.add(PrintBundle.getValue("CG_COUNT"));
			itsSenseUnitsList.add(NO_UNIT);
			itsAntiSenseUnitsList.add(NO_UNIT);
			// In this mode the CG parameter headers are fixed English strings. fillAllParamLists
			// takes them from PrintBundle.
			if(itsParamToInclude==37){
				itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("SENSECGCOUNT"));
				itsPrimerParamHeadersList.add("Min. no of CG in Sense Primer");
				itsPrimerParamUnitsList.add(NO_UNIT);	
				itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("ANTISENSECGCOUNT"));
				itsPrimerParamHeadersList.add("Min. no of CG in Anti-sense Primer");
				itsPrimerParamUnitsList.add(NO_UNIT);		
			}
		}
		if (isTM()) {
			senseCols.add(aTableName
					+ itsColNamesHashMap.get("SENSETM"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTITM"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_TM"));
			anitiSenseHeaderList.add(PrintBundle.getValue("EXPORT_TM"));
			itsSenseUnitsList.add(TM_UNIT);
			itsAntiSenseUnitsList.add(TM_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName
					+ itsMutantPrimerColNamesHashMap.get("MUTANTTM"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_TM"));
			itsMutantUnitsList.add(TM_UNIT);
			if(itsParamToInclude==37){
				// The "TM_TA" value must be a non-null Boolean. True selects the ideal Tm and its
				// tolerance, false the ideal Ta and its tolerance. Both pairs use TM_UNIT and the
				// "+/-" suffix.
				if(((Boolean)itsReportInfo.getRaw("TM_TA")).booleanValue()){
					itsPrimerParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_IDEALTM"));
					itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL"));
					itsPrimerParamUnitsList.add(TM_UNIT);	
					itsPrimerParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_TMTOLERANCE"));
					itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL")+"+/-");	
					itsPrimerParamUnitsList.add(TM_UNIT);
				}else{
					itsPrimerParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_IDEALTA"));
					itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TA_RADIOBTN"));
					itsPrimerParamUnitsList.add(TM_UNIT);	
					itsPrimerParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_TATOLERANCE"));
					itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TA_RADIOBTN")+"+/-");	
					itsPrimerParamUnitsList.add(TM_UNIT);
				}			
			}
		}
		// GC percent has no parameter counterpart in either mode.
		if (isGCPer()) {
			senseCols
					.add(aTableName + itsColNamesHashMap.get("SENSEGCPER"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTISENSEGCPER"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_GC_PER"));
			anitiSenseHeaderList.add(PrintBundle.getValue("EXPORT_GC_PER"));
			itsSenseUnitsList.add(NO_UNIT);
			itsAntiSenseUnitsList.add(NO_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTGCPER"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_GC_PER"));
			itsMutantUnitsList.add(NO_UNIT);
		}
		// GC clamp is the first property whose parameter goes to the advanced primer list, not the
		// basic one.
		if (isGCClamp()) {
			senseCols.add(aTableName
					+ itsColNamesHashMap.get("SENSEGCCLAMP"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTIGCCLAMP"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_GC_CLAMP"));
			anitiSenseHeaderList.add(PrintBundle.getValue("EXPORT_GC_CLAMP"));
			itsSenseUnitsList.add(NO_UNIT);
			itsAntiSenseUnitsList.add(NO_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTGCCLAMP"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_GC_CLAMP"));
			itsMutantUnitsList.add(NO_UNIT);
			if(itsParamToInclude==37){
				itsPrimerAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_MINGCCLAMP"));
				itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MIN_GCCLAMP_LBL"));
				itsPrimerAdvParamUnitsList.add(NO_UNIT);
			}
		}

		// The 3' end free-energy limit joins the advanced primer parameters, with DG_UNIT.
		if (is3EndMaxDg()) {
			senseCols.add(aTableName + itsColNamesHashMap.get("SENSE3ENDDG"));
			antisenseCols.add(aTableName + itsColNamesHashMap.get("ANTI3ENDDG"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_MAX_3END_DG"));
			anitiSenseHeaderList.add(PrintBundle.getValue("EXPORT_MAX_3END_DG"));
			itsSenseUnitsList.add(DG_UNIT);
			itsAntiSenseUnitsList.add(DG_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANT3ENDDG"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_MAX_3END_DG"));
			itsMutantUnitsList.add(DG_UNIT);
			if(itsParamToInclude==37){
				itsPrimerAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER3ENDDGLIMIT"));
				itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("3END_LBL"));	
				itsPrimerAdvParamUnitsList.add(DG_UNIT);	
			}
		}

		// The internal self-dimer limit joins the advanced primer parameters.
		if (isInternalSelfDimerDg()) {
			senseCols.add(aTableName
					+ itsColNamesHashMap.get("SENSEDIMERDGINTR"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTIDIMERDGINTR"));
			senseHeaderList.add(
					PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
			anitiSenseHeaderList.add(PrintBundle.getValue(
					"EXPORT_DIMER_DG_INT"));
			itsSenseUnitsList.add(DG_UNIT);
			itsAntiSenseUnitsList.add(DG_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTDIMERDGINTR"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
			itsMutantUnitsList.add(DG_UNIT);
			if(itsParamToInclude==37){
				itsPrimerAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_SELFDIMERINTERNALDG"));
				itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INT_SELF_DIMER_LBL"));	
				itsPrimerAdvParamUnitsList.add(DG_UNIT);	
			}
		}
		
		// Off by default, so with default flags neither this column nor its parameter appears.
		if (isInternalHairpinDg()) {
			senseCols.add(aTableName + itsColNamesHashMap.get("SENSEHPDGINTR"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTIHPDGINTR"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
			anitiSenseHeaderList.add(PrintBundle.getValue(
					"EXPORT_HP_DG_INT"));
			itsSenseUnitsList.add(DG_UNIT);
			itsAntiSenseUnitsList.add(DG_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTHPDGINTR"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
			itsMutantUnitsList.add(DG_UNIT);
			if(itsParamToInclude==37){
				itsPrimerAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_HAIRPININTERNALDG"));
				itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INTERNAL_HAIRPIN_LBL"));	
				itsPrimerAdvParamUnitsList.add(DG_UNIT);	
			}
		}

		// Run length uses NO_UNIT for both the column and the maximum run parameter.
		if (isRunLength()) {
			senseCols.add(aTableName
					+ itsColNamesHashMap.get("SENSERUNLENGTH"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTIRUNLENGTH"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
			anitiSenseHeaderList
					.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
			itsSenseUnitsList.add(NO_UNIT);
			itsAntiSenseUnitsList.add(NO_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTRUNLENGTH"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
			itsMutantUnitsList.add(NO_UNIT);
			if(itsParamToInclude==37){
				itsPrimerAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_MAXRUNLEN"));
				itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("RUNREPEAT_LBL"));	
				itsPrimerAdvParamUnitsList.add(NO_UNIT);	
			}
		}

		// The product blocks add only to prodCols and the product header and unit lists. The
		// primer and mutant lists are untouched.
		if (isProdQuality()) {
			prodCols.add(aTableName + itsColNamesHashMap.get("STATUS"));
			productHeaderList.add(PrintBundle.getValue("EXPORT_PAIR_STATUS"));
			itsProductUnitsList.add(NO_UNIT);
		}
		if (isProdRating()) {
			prodCols.add(aTableName + itsColNamesHashMap.get("PAIRRATING"));
			productHeaderList.add(PrintBundle.getValue("EXPORT_PAIR_RATING"));
			itsProductUnitsList.add(NO_UNIT);
		}

		// Only product length contributes to the product parameter list, as a min/max pair.
		if (isProdLength()) {
			prodCols.add(aTableName
					+ itsColNamesHashMap.get("PRODLENGTH"));
			productHeaderList.add(PrintBundle.getValue("EXPORT_PROD_LENGTH"));
			itsProductUnitsList.add(LENGTH_UNIT);
			if(itsParamToInclude==37){
				itsProductParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_MINPRODUCTLENGTH"));
				itsProductParamHeadersList.add(PrintBundle.getValue("AMPLICON_LBL"));
				itsProductParamUnitsList.add(LENGTH_UNIT);	
				itsProductParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_MAXPRODUCTLENGTH"));
				itsProductParamHeadersList.add(PrintBundle.getValue("AMPLICON_LBL")+" MAX ");	
				itsProductParamUnitsList.add(LENGTH_UNIT);	
			}
		}

		if (isProdTm()) {
			prodCols.add(aTableName + itsColNamesHashMap.get("PRODTM"));
			productHeaderList.add(PrintBundle.getValue("EXPORT_PROD_TM"));
			itsProductUnitsList.add(TM_UNIT);
		}

		// The optimal annealing temperature reuses TM_UNIT.
		if (isProdTaOpt()) {
			prodCols
					.add(aTableName + itsColNamesHashMap.get("PRODTAOPT"));
			productHeaderList.add(PrintBundle.getValue("EXPORT_PROD_TA"));
			itsProductUnitsList.add(TM_UNIT);
		}

		// The cross-dimer properties belong to the pair, so they go to the product lists and to
		// the advanced product parameters.
		if (isInternalCrossDimerDg()) {
			prodCols.add(aTableName
					+ itsColNamesHashMap.get("CROSSDIMERDGINTR"));
			productHeaderList.add(PrintBundle.getValue(
					"EXPORT_CROSS_DIMER_INTR_DG"));
			itsProductUnitsList.add(DG_UNIT);
			if(itsParamToInclude==37){
				itsProductAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_CROSSDIMERINTERNALDG"));			
				itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_INTERNAL_LBL"));						
				itsProductAdvParamUnitsList.add(DG_UNIT);
			}		
		}
		// Reads the isInternalFreeEngs field directly. Both it must be false and the 3' hairpin
		// flag must be on.
		if (!isInternalFreeEngs && is3EndHairpinDg()) {
			senseCols.add(aTableName + itsColNamesHashMap.get("SENSEHPDG3END"));
			antisenseCols.add(aTableName + itsColNamesHashMap.get("ANTIHPDG3END"));
			senseHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_3END"));
			anitiSenseHeaderList.add(
					PrintBundle.getValue("EXPORT_HP_DG_3END"));
			itsSenseUnitsList.add(DG_UNIT);
			itsAntiSenseUnitsList.add(DG_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTHPDG3END"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_3END"));
			itsMutantUnitsList.add(DG_UNIT);
			if(itsParamToInclude==37){
				itsPrimerAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_HAIRPIN3ENDDG"));
				itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MAX_HAIRPIN_LBL"));
				itsPrimerAdvParamUnitsList.add(DG_UNIT);
			}
		}

		// The 3' self-dimer limit is the last advanced primer parameter added in mode 37.
		if (is3EndSelfDimerDg()) {
			senseCols
					.add(aTableName + itsColNamesHashMap.get("SENSEDIMERDG3END"));
			antisenseCols.add(aTableName
					+ itsColNamesHashMap.get("ANTIDIMERDG3END"));
			senseHeaderList.add(
					PrintBundle.getValue("EXPORT_DIMER_DG_3END"));
			anitiSenseHeaderList.add(PrintBundle.getValue(
					"EXPORT_DIMER_DG_3END"));
			itsSenseUnitsList.add(DG_UNIT);
			itsAntiSenseUnitsList.add(DG_UNIT);
			itsMutantPrimerDBcolsList.add(aMutantTableName+itsMutantPrimerColNamesHashMap.get("MUTANTDIMERDG3END"));
			itsMutantPrimerHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_3END"));
			itsMutantUnitsList.add(DG_UNIT);
			if(itsParamToInclude==37){
				itsPrimerAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_SELFDIMER3ENDDG"));
				itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("SELF_DIMER_LBL"));
				itsPrimerAdvParamUnitsList.add(DG_UNIT);
			}
		}

		// The 3' cross-dimer limit is the last product column and the last advanced product
		// parameter added.
		if (is3EndCrossDimerDg()) {
			prodCols.add(aTableName
					+ itsColNamesHashMap.get("CROSSDIMERDG3END"));
			productHeaderList.add(PrintBundle.getValue(
					"EXPORT_CROSS_DIMER_3END_DG"));
			itsProductUnitsList.add(DG_UNIT);
			if(itsParamToInclude==37){
				itsProductAdvParamDBColsList.add(aParamTableName+itsParamColNamesHashMap.get("PRIMER_CROSSDIMER3ENDDG"));
				itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_3END_LBL"));
				itsProductAdvParamUnitsList.add(DG_UNIT);
			}
		}
	
		// Copies give the per-group fields their own list objects, separate from the combined list
		// built next.
		itsSensePrimerDBColsList = new ArrayList(senseCols);
		itsAntiSensePrimerDBColsList = new ArrayList(antisenseCols);
		itsProductDBColsList = new ArrayList(prodCols);
		// The combined order is product, sense, then anti-sense. With the default flags that is 7
		// product, 11 sense and 11 anti-sense columns: 29 entries, with products at 0–6, sense at
		// 7–17 and anti-sense at 18–28. The mutant list then holds 10 entries, because CG count
		// has no mutant column.
		itsPrimerDBColsList.addAll(prodCols);
		itsPrimerDBColsList.addAll(senseCols);
		itsPrimerDBColsList.addAll(antisenseCols);
		itsAntiSensePrimerHeaderList = new ArrayList(
				anitiSenseHeaderList);
		itsSensePrimerHeaderList = new ArrayList(senseHeaderList);
		itsProductHeaderList = new ArrayList(productHeaderList);
		// Headers follow the same product, sense, anti-sense order, which keeps them aligned with
		// itsPrimerDBColsList.
		itsHeaderList.addAll(productHeaderList);
		itsHeaderList.addAll(senseHeaderList);
		itsHeaderList.addAll(anitiSenseHeaderList);
		// Runs last, so the empty parameter lists from the reset above are replaced by the
		// complete set.
		if(itsParamToInclude==38)fillAllParamLists();
	}
	/**
	 * Fills every parameter list with all parameters, regardless of the selection flags except CG
	 * count. It uses itsParamTableName, itsParamColNamesHashMap and the report info, so
	 * addSelColumn must have run and setReportInfo must have been called. With CG count on, the
	 * lists hold 4 search options, 6 primer parameters, 7 advanced primer, 2 product and 3
	 * advanced product parameters.
	 */
	public void fillAllParamLists(){
		// Reset so a direct call does not append to lists left by an earlier build.
		itsPrimerSearchOptionsParamDBColsList=new ArrayList();
		itsPrimerSearchOptionsParamHeadersList=new ArrayList();
		itsPrimerSearchOptionsParamUnitsList=new ArrayList();
		itsPrimerParamDBColsList=new ArrayList();
		itsPrimerParamHeadersList=new ArrayList();
		itsPrimerParamUnitsList=new ArrayList();
		itsPrimerAdvParamDBColsList=new ArrayList();
		itsPrimerAdvParamHeadersList=new ArrayList();
		itsPrimerAdvParamUnitsList=new ArrayList();
		itsProductParamDBColsList=new ArrayList();
		itsProductParamHeadersList=new ArrayList();
		itsProductParamUnitsList=new ArrayList();
		itsProductAdvParamDBColsList=new ArrayList();
		itsProductAdvParamHeadersList=new ArrayList();
		itsProductAdvParamUnitsList=new ArrayList();
		
			itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_CROSSHOMOLOGYAVOIDED"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("AVOID_CROSS_HOMOLOGY"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
			itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_TEMPLATESTRUCTAVOIDED"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("AVOID_TEMPLATE_SECONDARY_STRUCTURE"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
			itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_MULTIPLEXED"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("MULTIPLEXING"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
			itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_SEARCHLOCATION"));
			itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("SEARCH_LOCATION"));
			itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
		
		// CG count is the only flag that still limits entries here, and its two entries come
		// before the length range. In mode 37 the length range comes first.
		if (isCGCount()) {
			itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("SENSECGCOUNT"));
			itsPrimerParamHeadersList.add(PrintBundle.getValue("CG_COUNT_SENSE_PRIMER"));
			itsPrimerParamUnitsList.add(NO_UNIT);	
			itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("ANTISENSECGCOUNT"));
			itsPrimerParamHeadersList.add(PrintBundle.getValue("CG_COUNT_ANTISENSE_PRIMER"));
			itsPrimerParamUnitsList.add(NO_UNIT);		
		}
			itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_OLIGOMINLENGTH"));
			itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
			itsPrimerParamUnitsList.add(LENGTH_UNIT);
			itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_OLIGOMAXLENGTH"));
			itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL")+" MAX ");
			itsPrimerParamUnitsList.add(LENGTH_UNIT);
		// Same "TM_TA" switch as in addSelColumn. It needs a non-null Boolean in the report info.
		if (((Boolean)itsReportInfo.getRaw("TM_TA")).booleanValue()) {
				itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_IDEALTM"));
				itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL"));
				itsPrimerParamUnitsList.add(TM_UNIT);	
				itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_TMTOLERANCE"));
				itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL")+"+/-");	
				itsPrimerParamUnitsList.add(TM_UNIT);
			} else {
					itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_IDEALTA"));
					itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TA_RADIOBTN"));
					itsPrimerParamUnitsList.add(TM_UNIT);	
					itsPrimerParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_TATOLERANCE"));
					itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TA_RADIOBTN")+"+/-");	
					itsPrimerParamUnitsList.add(TM_UNIT);
		}
		
		// The advanced primer parameters are added in a fixed order: GC clamp, 3' end limit,
		// internal self-dimer, internal hairpin, run length, then 3' hairpin and 3' self-dimer
		// further down.
		itsPrimerAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_MINGCCLAMP"));
		itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MIN_GCCLAMP_LBL"));
		itsPrimerAdvParamUnitsList.add(NO_UNIT);
		itsPrimerAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER3ENDDGLIMIT"));
		itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("3END_LBL"));
		itsPrimerAdvParamUnitsList.add(DG_UNIT);	
		itsPrimerAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_SELFDIMERINTERNALDG"));
		itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INT_SELF_DIMER_LBL"));	
		itsPrimerAdvParamUnitsList.add(DG_UNIT);	
		itsPrimerAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_HAIRPININTERNALDG"));
		itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INTERNAL_HAIRPIN_LBL"));	
		itsPrimerAdvParamUnitsList.add(DG_UNIT);	
		itsPrimerAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_MAXRUNLEN"));
		itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("RUNREPEAT_LBL"));	
		itsPrimerAdvParamUnitsList.add(NO_UNIT);	
		itsProductParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_MINPRODUCTLENGTH"));
		itsProductParamHeadersList.add(PrintBundle.getValue("AMPLICON_LBL"));
		itsProductParamUnitsList.add(LENGTH_UNIT);	
		itsProductParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_MAXPRODUCTLENGTH"));
		itsProductParamHeadersList.add(PrintBundle.getValue("AMPLICON_LBL")+" MAX ");	
		itsProductParamUnitsList.add(LENGTH_UNIT);	
		itsProductAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_CROSSDIMERINTERNALDG"));			
		itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_INTERNAL_LBL"));						
		itsProductAdvParamUnitsList.add(DG_UNIT);
		
			// The ambiguous-base entry is added only in this method. addSelColumn has no branch
			// for it, so mode 37 output never includes it.
			itsProductAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_MAXAMPLICONN"));
			itsProductAdvParamHeadersList.add(PrintBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));						
			itsProductAdvParamUnitsList.add(NO_UNIT);
		itsPrimerAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_HAIRPIN3ENDDG"));
		itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MAX_HAIRPIN_LBL"));
		itsPrimerAdvParamUnitsList.add(DG_UNIT);
		itsPrimerAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_SELFDIMER3ENDDG"));
		itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("SELF_DIMER_LBL"));
		itsPrimerAdvParamUnitsList.add(DG_UNIT);
		itsProductAdvParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PRIMER_CROSSDIMER3ENDDG"));
		itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_3END_LBL"));
		itsProductAdvParamUnitsList.add(DG_UNIT);			
	}

	/**
	 * Returns the live list from the latest addSelColumn call, or null before the first one.
	 * Changes made by a caller show up in this object.
	 */
	public List getPrimerDBColsList() {
		return itsPrimerDBColsList;
	}
	
	/**
	 * Index-aligned with getPrimerDBColsList in product, sense, anti-sense order.
	 */
	public List getHeaderList(){
		return itsHeaderList;
	}

	/**
	 * Getter of the property <tt>itsAntiSensePrimerDBColsList</tt>
	 * 
	 * @return Returns the itsAntiSensePrimerDBColsList.
	 */
	public List getAntiSenseDBColsList() {
		return itsAntiSensePrimerDBColsList;
	}
	
	/**
	 * The mutant lists line up with each other but not with the sense lists, because they have no
	 * CG count entry.
	 */
	public List getMutantPrimerDBColsList() {
		return itsMutantPrimerDBcolsList;
	}
	public List getMutantPrimerHeaderList(){
		return itsMutantPrimerHeaderList;
	}
	public List getMutantUnitsList(){
		return itsMutantUnitsList;
	}

	/**
	 * Getter of the property <tt>itsSensePrimerDBColsList</tt>
	 * 
	 * @return Returns the itsSensePrimerDBColsList.
	 */
	public List getSenseDBColsList() {
		return itsSensePrimerDBColsList;
	}

	/**
	 * Getter of the property <tt>itsProductDBColsList</tt>
	 * 
	 * @return Returns the itsProductDBColsList.
	 */
	public List getProductDBColsList() {
		return itsProductDBColsList;
	}

	/**
	 * Unit lists line up by index with the matching header and column lists of the same group.
	 */
	public List getAntiSenseUnitsList() {
		return itsAntiSenseUnitsList;
	}

	public List getSenseUnitsList() {
		return itsSenseUnitsList;
	}

	public List getProductUnitsList() {
		return itsProductUnitsList;
	}
	
	

	/**
	 * Getter of the property <tt>itsAntiSensePrimerHeaderList</tt>
	 * 
	 * @return Returns the itsAntiSensePrimerHeaderList.
	 */
	public List getAntiSenseHeaderList() {
		return itsAntiSensePrimerHeaderList;
	}

	/**
	 * Getter of the property <tt>itsSensePrimerHeaderList</tt>
	 * 
	 * @return Returns the itsSensePrimerHeaderList.
	 */
	public List getSenseHeaderList() {
		return itsSensePrimerHeaderList;
	}

	/**
	 * Getter of the property <tt>itsProductHeaderList</tt>
	 * 
	 * @return Returns the itsProductHeaderList.
	 */
	public List getProductHeaderList() {
		return itsProductHeaderList;
	}
	

		
	/**
	 * The parameter getters return transient lists. They are null after deserialization until
	 * addSelColumn or fillAllParamLists rebuilds them.
	 */
	public List getPrimerSearchOptionsParamDBColNamesList(){
		return itsPrimerSearchOptionsParamDBColsList;
	}
	
	public List getPrimerSearchOptionsParamHeaderList(){
		return itsPrimerSearchOptionsParamHeadersList;
	}
	
	public List getPrimerSearchOptionsParamUnitsList(){
		return itsPrimerSearchOptionsParamUnitsList;
	}
	
	public List getPrimerParamDBColNamesList(){
		return itsPrimerParamDBColsList;
	}
	
	public List getPrimerParamHeaderList(){
		return itsPrimerParamHeadersList;
	}
	
	public List getPrimerParamUnitsList(){
		return itsPrimerParamUnitsList;
	}
	
	public List getPrimerAdvParamDBColNamesList(){
		return itsPrimerAdvParamDBColsList;
	}
	
	public List getPrimerAdvParamHeaderList(){
		return itsPrimerAdvParamHeadersList;
	}
	
	public List getPrimerAdvParamUnitsList(){
		return itsPrimerAdvParamUnitsList;
	}
	
	public List getProductParamDBColNamesList(){
		return itsProductParamDBColsList;
	}
	
	public List getProductParamHeaderList(){
		return itsProductParamHeadersList;
	}
	
	public List getProductParamUnitsList(){
		return itsProductParamUnitsList;
	}
	
	public List getProductAdvParamDBColNamesList(){
		return itsProductAdvParamDBColsList;
	}
	
	public List getProductAdvParamHeaderList(){
		return itsProductAdvParamHeadersList;
	}
	
	public List getProductAdvParamUnitsList(){
		return itsProductAdvParamUnitsList;
	}

	/**
	 * Stores the map reference only. Lists already built keep their concatenated strings even if
	 * the map changes later.
	 */
	public void setColNamesHashMap(HashMap itsColNamesHashMap) {
		this.itsColNamesHashMap = itsColNamesHashMap;
	}

	/**
	 * Must be set before addSelColumn, which reads "TABLENAME" from it without a null check.
	 */
	public void setParamColNamesHashMap(HashMap itsParamColNamesHashMap) {
		this.itsParamColNamesHashMap = itsParamColNamesHashMap;
	}
	
	
	/**
	 * A null here is tolerated, because addSelColumn substitutes an empty map.
	 */
	public void setMutantPrimerColNamesHashMap(HashMap itsMutantPrimerColNamesHashMap)
	{
		this.itsMutantPrimerColNamesHashMap=itsMutantPrimerColNamesHashMap;
	}
}
