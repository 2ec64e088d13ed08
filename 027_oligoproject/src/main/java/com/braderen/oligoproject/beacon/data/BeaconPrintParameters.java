/*
 * Builds the column lists that a report needs for molecular beacon results. Three lists run in
 * parallel (qualified database column names, headers from PrintBundle, unit labels), with three
 * more for the matching search-parameter columns. Boolean flags decide which result columns
 * appear, and the include code passed to addSelColumn decides which parameter columns appear.
 * Callers set the two column-name maps, call addSelColumn, then read the lists through the
 * getters. The maps and lists are transient, so after deserialization they are null until the maps
 * are set again and addSelColumn runs.
 */
package com.braderen.oligoproject.beacon.data;

import com.braderen.common.print.PrintBundle;
import com.braderen.oligoproject.app.PApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BeaconPrintParameters implements Serializable
{
	static final long serialVersionUID=-745562643713228325L;
	/**
	 * Each column added to a list gets one of these unit labels at the same index; NO_UNIT marks
	 * columns that have no unit.
	 */
	final String TM_UNIT = "\u00B0C";
	final String DG_UNIT = "\u0394G";
	final String CAL_UNIT = "Kcal/Mol";
	final String LENGTH_UNIT = "bp";
	final String NO_UNIT = "na";
	/**
	 * Each true flag adds one result column in addSelColumn. The type and sequence columns are
	 * always added. With the defaults that gives ten columns: type, rating, sequence, position,
	 * length, probe TM, beacon TM and the three ΔG columns.
	 */
	protected boolean isQuality = false;
	protected boolean isRating = true;
	private boolean isPosition = true;
	private boolean isLength = true;
	private boolean isProbeTM = true;
	private boolean isBeaconTM = true;
	private boolean isRunLength = false;
	private boolean isInternalSelfDimerDg = true;
	private boolean isInternalHairpinDg = true;
	protected boolean isInternalCrossDimerDg = true;
	/**
	 * Maps logical keys such as "TABLENAME" and "TYPE" to database names, and each column value is
	 * joined onto the table name plus ".".
	 */
	protected transient HashMap itsColNamesHashMap;
	/**
	 * Same lookup as itsColNamesHashMap but for the parameter table. addSelColumn reads its
	 * "TABLENAME" even when no parameter columns are wanted.
	 */
	private transient HashMap itsParamColNamesHashMap;
	/**
	 * Entries at the same index across the three beacon lists describe one column, and likewise
	 * across the three parameter lists. Every add in this class adds to all three of a set
	 * together, so the lists of a set keep equal length.
	 */
	private transient List itsHeaderList, itsBeaconDBColsList, itsBeaconUnitsList, 
		itsParamHeaderList, itsBeaconParamDBColsList, itsParamUnitsList;
	/**
	 * Holds the include code from the last addSelColumn call; only 37 and 38 add parameter
	 * columns.
	 */
	private int itsParamToInclude;
	/**
	 * The "table." prefix is set by addSelColumn and reused by fillAllParamLists.
	 */
	private String itsParamTableName;
	
	public boolean isQuality()
	{
		return isQuality;
	}
	
	public void setIsQuality(boolean vFlag)
	{
		isQuality = vFlag;
	}
	
	public boolean isRating()
	{
		return isRating;
	}
	
	public void setIsRating(boolean vFlag)
	{
		isRating = vFlag;
	}
	
	public boolean isPosition()
	{
		return isPosition;
	}
	
	public void setIsPosition(boolean vFlag)
	{
		isPosition = vFlag;
	}
	
	public boolean isLength()
	{
		return isLength;
	}
	
	public void setIsLength(boolean vFlag)
	{
		isLength = vFlag;
	}
	
	public boolean isProbeTM()
	{
		return isProbeTM;
	}
	
	public void setIsProbeTM(boolean vFlag)
	{
		isProbeTM = vFlag;
	}
	
	public boolean isBeaconTM()
	{
		return isBeaconTM;
	}
	
	public void setIsBeaconTM(boolean vFlag)
	{
		isBeaconTM = vFlag;
	}
	
	public boolean isRunLength()
	{
		return isRunLength;
	}
	
	public void setIsRunLength(boolean vFlag)
	{
		isRunLength = vFlag;
	}
	
	public boolean isInternalSelfDimerDg()
	{
		return isInternalSelfDimerDg;
	}
	
	public void setIsInternalSelfDimerDg(boolean vFlag)
	{
		isInternalSelfDimerDg = vFlag;
	}
	
	public boolean isInternalHairpinDg()
	{
		return isInternalHairpinDg;
	}
	
	public void setIsInternalHairpinDg(boolean vFlag)
	{
		isInternalHairpinDg = vFlag;
	}
	
	public boolean isInternalCrossDimerDg()
	{
		return isInternalCrossDimerDg;
	}
	
	public void setIsInternalCrossDimerDg(boolean vFlag)
	{
		isInternalCrossDimerDg = vFlag;
	}
	
	/**
	 * Returns the same fixed text whatever the flags hold.
	 */
	public String toString() 
	{
		return "ReportablePropertyArr ";
	}

	/**
	 * Returns the list itself, not a copy. It is null until addSelColumn has run.
	 */
	public List getBeaconDBColsList() 
	{
		return itsBeaconDBColsList;
	}
		
	public List getHeaderList() 
	{
		return itsHeaderList;
	}	
	
	// 37 adds the parameter column of each selected result column, 38 adds all parameter columns
	public void addSelColumn(final int searchParamToInclude) 
	{
		// Every call starts six new lists, so repeated calls do not pile up entries. If either map
		// has not been set, the get calls below throw NullPointerException.
		itsParamToInclude = searchParamToInclude;
		itsBeaconDBColsList = new ArrayList();
		itsHeaderList = new ArrayList();
		itsBeaconUnitsList = new ArrayList();
		itsBeaconParamDBColsList = new ArrayList();
		itsParamHeaderList = new ArrayList();
		itsParamUnitsList = new ArrayList();
		// A key missing from a map concatenates as the text "null", giving a column such as
		// "null." instead of failing.
		itsParamTableName = itsParamColNamesHashMap.get("TABLENAME") + ".";
		String tableName = itsColNamesHashMap.get("TABLENAME") + ".";
		itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("TYPE"));
		itsHeaderList.add(PrintBundle.getValue("TYPE_OF_PROBE"));	
		itsBeaconUnitsList.add(NO_UNIT);
		if(isQuality())
		{
			// When PApplication.CURRENT_MODE is 10, the BEACONSTATUS column is used. Otherwise the
			// STATUS column is used, aliased as PROBE_STATUS. The header and unit are the same
			// either way.
			if(PApplication.CURRENT_MODE == 10)
			{
				itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("BEACONSTATUS"));
			}
			else
			{
				itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("STATUS") + " PROBE_STATUS");
			}			
			itsHeaderList.add(PrintBundle.getValue("EXPORT_STATUS"));	
			itsBeaconUnitsList.add(NO_UNIT);
		}
		if(isRating())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("BEACONRATING"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_RATING"));	
			itsBeaconUnitsList.add(NO_UNIT);
		}
		itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("BEACONSEQ"));
		itsHeaderList.add(PrintBundle.getValue("EXPORT_BEACON_SEQ"));
		itsBeaconUnitsList.add(NO_UNIT);
		
		if(isPosition())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("BEACONPOS"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_POS"));
			itsBeaconUnitsList.add(NO_UNIT);
		}

		if(isLength())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("LENGTH"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
			itsBeaconUnitsList.add(LENGTH_UNIT);		
			
			// Parameter columns are added only next to enabled result columns. With the default
			// flags and code 37 there are nine: two each for length, probe TM and beacon TM, and
			// one each for the three ΔG limits. Run length is off by default, so its limit is left
			// out.
			if(itsParamToInclude == 37)
			{
				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("PROBEMINLENGTH"));
				itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL"));
				itsParamUnitsList.add(LENGTH_UNIT);			
				
				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
				itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL") + " MAX ");
				itsParamUnitsList.add(LENGTH_UNIT);			
			}				
		}
		
		if(isProbeTM())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("PROBETM"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_PROBE_TM"));
			itsBeaconUnitsList.add(TM_UNIT);

			if(itsParamToInclude == 37)
			{
				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("IDEALPROBETM"));	//IdealProbeTM
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
				itsParamUnitsList.add(TM_UNIT);			

				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("PROBETMTOLERANCE"));	//ProbeTMTolerance
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL") + "+/-");
				itsParamUnitsList.add(TM_UNIT);			
			}				
		}
		
		if(isBeaconTM())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("BEACONTM"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_BEACON_TM"));
			itsBeaconUnitsList.add(TM_UNIT);			
			
			if(itsParamToInclude == 37)
			{
				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("IDEALBEACONTM"));	//IdealBeaconTM
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL"));
				itsParamUnitsList.add(TM_UNIT);			

				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("BEACONTMTOLERANCE"));	//BeaconTMTolerance
				itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL") + "+/-");
				itsParamUnitsList.add(TM_UNIT);			
			}
		}
		
		if(isRunLength())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("RUNLENGTH"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
			itsBeaconUnitsList.add(NO_UNIT);

			if(itsParamToInclude == 37)
			{
				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("BEACON_MAXRUNLEN"));	//BeaconMaxRunLen
				itsParamHeaderList.add(PrintBundle.getValue("RUNREPEAT_LBL"));
				itsParamUnitsList.add(NO_UNIT);			
			}
		}
		
		if(isInternalSelfDimerDg())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("DIMERDGINTR"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
			itsBeaconUnitsList.add(DG_UNIT);			

			if(itsParamToInclude == 37)
			{
				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("BEACON_SELFDIMERINTERNALDG"));	//SelfDimerInternalDG	
				itsParamHeaderList.add(PrintBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
				itsParamUnitsList.add(DG_UNIT);	
			}
		}
		
		if(isInternalHairpinDg())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("HPDGINTR"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
			itsBeaconUnitsList.add(DG_UNIT);			

			if(itsParamToInclude == 37)
			{
				itsBeaconParamDBColsList.add(itsParamTableName + 
						itsParamColNamesHashMap.get("BEACON_HAIRPIN3ENDDG"));	//Hairpin3EndDG
				itsParamHeaderList.add(PrintBundle.getValue("INT_HAIRPIN_LBL"));
				itsParamUnitsList.add(DG_UNIT);			
			}
		}
		
		if(isInternalCrossDimerDg())
		{
			itsBeaconDBColsList.add(tableName + itsColNamesHashMap.get("CROSSDIMERDG"));
			itsHeaderList.add(PrintBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
			itsBeaconUnitsList.add(DG_UNIT);			

			if(itsParamToInclude == 37)
			{
				itsBeaconParamDBColsList.add(itsParamTableName +
						itsParamColNamesHashMap.get("BEACON_CROSSDIMERDGLIMIT"));	//CrossDimerDGLimit
				itsParamHeaderList.add(PrintBundle.getValue("CROSS_DIMER_LBL"));
				itsParamUnitsList.add(DG_UNIT);			
			}
		}

		
		// With code 38, none of the ==37 blocks above ran, so the parameter lists are still empty
		// here. fillAllParamLists then fills in all ten parameter columns, whatever the flags are.
		// Any other code, such as 39, leaves the parameter lists empty.
		if(itsParamToInclude == 38)
		{
			fillAllParamLists();
		}
	}
	
	/**
	 * Replaces the three parameter lists with new ones holding all ten parameter columns. The
	 * order is the same one addSelColumn uses for code 37. It relies on itsParamTableName, which
	 * is set by addSelColumn; called before that, each column name starts with the text "null".
	 */
	public void fillAllParamLists()
	{
		itsBeaconParamDBColsList = new ArrayList();
		itsParamHeaderList = new ArrayList();
		itsParamUnitsList = new ArrayList();
		
		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("PROBEMINLENGTH"));	//ProbeMinLength
		itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL"));
		itsParamUnitsList.add(LENGTH_UNIT);			
	
		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("PROBEMAXLENGTH"));	//ProbeMaxLength
		itsParamHeaderList.add(PrintBundle.getValue("PROBE_LEN_LABEL") + " MAX ");
		itsParamUnitsList.add(LENGTH_UNIT);			
	
		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("IDEALPROBETM"));	//IdealProbeTM
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL"));
		itsParamUnitsList.add(TM_UNIT);			

		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("PROBETMTOLERANCE"));	//ProbeTMTolerance
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_PRB_TM_LBL") + "+/-");
		itsParamUnitsList.add(TM_UNIT);			

		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("IDEALBEACONTM"));	//IdealBeaconTM
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL"));
		itsParamUnitsList.add(TM_UNIT);			

		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("BEACONTMTOLERANCE"));	//BeaconTMTolerance
		itsParamHeaderList.add(PrintBundle.getValue("TARGET_BEACON_TM_LBL") + "+/-");
		itsParamUnitsList.add(TM_UNIT);			

		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("BEACON_MAXRUNLEN"));	//BeaconMaxRunLen
		itsParamHeaderList.add(PrintBundle.getValue("RUNREPEAT_LBL"));
		itsParamUnitsList.add(NO_UNIT);			

		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("BEACON_SELFDIMERINTERNALDG"));	//SelfDimerInternalDG	
		itsParamHeaderList.add(PrintBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		itsParamUnitsList.add(DG_UNIT);	

		itsBeaconParamDBColsList.add(itsParamTableName + 
				itsParamColNamesHashMap.get("BEACON_HAIRPIN3ENDDG"));	//Hairpin3EndDG
		itsParamHeaderList.add(PrintBundle.getValue("INT_HAIRPIN_LBL"));
		itsParamUnitsList.add(DG_UNIT);			

		itsBeaconParamDBColsList.add(itsParamTableName +
				itsParamColNamesHashMap.get("BEACON_CROSSDIMERDGLIMIT"));	//CrossDimerDGLimit
		itsParamHeaderList.add(PrintBundle.getValue("CROSS_DIMER_LBL"));
		itsParamUnitsList.add(DG_UNIT);			
	}
	
	
	/**
	 * Like the other list getters, this returns null before the first addSelColumn call and the
	 * current live list after it.
	 */
	public List getBeaconUnitsList() 
	{
		return itsBeaconUnitsList;
	}
	
	public List getBeaconParamDBColList() 
	{
		return itsBeaconParamDBColsList;
	}
	
	public List getParamHeaderList() 
	{
		return itsParamHeaderList;
	}
	
	public List getParamUnitsList() 
	{
		return itsParamUnitsList;
	}
	
	/**
	 * Stores the caller's map by reference. It must be called before addSelColumn, and again after
	 * deserialization, because the field is transient.
	 */
	public void setColNamesHashMap(HashMap colNamesHashMap)
	{
		itsColNamesHashMap = colNamesHashMap;
	}

	/**
	 * Same rule as setColNamesHashMap. This map also supplies itsParamTableName, so it is needed
	 * even when no parameter columns are requested.
	 */
	public void setParamColNamesHashMap(HashMap paramColNamesHashMap)
	{
		itsParamColNamesHashMap = paramColNamesHashMap;
	}
}
