/*
 * Builds the column lists for printing or exporting probe records: which database columns to
 * select, the header text for each, and the unit shown beside each. The boolean flags say which
 * probe properties are wanted, and the two name maps turn logical keys such as TYPE or TM into
 * real table and column names. Callers set the flags and both maps, then call addSelColumn, then
 * read the lists through the getters. One set of three lists covers probe columns, and a second
 * set covers matching parameter-table columns. Methyl mode decides whether parameter columns come
 * from the TAQMAN_ or the METHYLTQ_ keys.
 */
package com.braderen.oligoproject.probe.data;

import com.braderen.common.print.PrintBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serializable settings object; the flags start at their defaults, so a new instance selects every
 * property except product quality, run length and methyl mode.
 */
public class ProbePrintParameters  implements Serializable {
    static final long serialVersionUID = -6823678803678122177L;
    /**
     * Unit strings are appended to the unit lists at the same index as the column they describe;
     * NO_UNIT marks a column with no unit.
     */
    final String TM_UNIT="°C";
    final String DG_UNIT="\u0394G";
    final String CAL_UNIT="Kcal/Mol";
    final String LENGTH_UNIT="bp";
    final String NO_UNIT="na";
    /**
     * Report selector passed to addSelColumn; only the values 37 and 38 change which parameter
     * columns are built.
     */
    private  int itsParamToInclude;
    
    /**
     * Index-aligned with itsProbeDBColsList and itsHeaderList: entry i of each describes the same
     * printed column.
     */
    List itsProbeUnitList;
    //DB mapping to display args
    private List itsProbeParamDBColsList;


    /**
     * The parameter header list and the parameter unit list below stay index-aligned with
     * itsProbeParamDBColsList.
     */
    private List itsProbeParamHeaderList;
    private List    itsProbeParamUnitsList;
    private ArrayList itsHeaderList;
    private List itsProbeDBColsList;
    private ProbePrintParameters itsProbePrintParameters;
    /**
     * Parameter table name followed by a dot, stored by addSelColumn so that fillAllParamLists can
     * prefix its columns.
     */
    private String itsParamTableName;
    /**
     * Maps logical keys such as TABLENAME or PROBEMINLENGTH to names in the parameter table; it
     * must be set before addSelColumn runs.
     */
    private HashMap itsParamColNamesHashMap;
    /**
     * Maps logical keys such as TABLENAME, TYPE or RATING to names in the probe table; it is
     * protected so subclasses can fill or read it directly.
     */
    protected HashMap itsColNamesHashMap;
    
    private boolean isProdQuality =false;
    private boolean    isMethylMode=false;
    /**
     * Protected, unlike the other flags, so subclasses can switch the rating column directly.
     */
    protected boolean isRating = true; 
    private boolean isPosition =true;
    private boolean isLength =true;
    private boolean isTM =true;
    private boolean isGCPer =true;
    private boolean isInternalHairpinDg =true;
    private boolean is3EndHairpinDg =true;
    private boolean isInternalSelfDimerDg =true;
    private boolean is3EndSelfDimerDg =true;
    /**
     * Run length is the only property flag, apart from product quality, that starts off.
     */
    private boolean isRunLength=false;
    private boolean isCGCount=true;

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

    public boolean isCGCount() {
        return isCGCount;
    }
    public void setIsCGCount(boolean isCGCnt) {
        this.isCGCount = isCGCnt;
    }
    
    
    /**
     * Chooses the METHYLTQ_ parameter keys instead of the TAQMAN_ ones. It only takes effect on
     * the next call to addSelColumn or fillAllParamLists, because the lists are built at that
     * time.
     */
    public void setIsMethylMode(boolean isMethlyTqMd) {
        this.isMethylMode = isMethlyTqMd;
    }
    
    public boolean getIsMethylMode() {
        return isMethylMode;
    }
    
    /**
     * Returns a fixed label whatever the flags hold, so it cannot be used to tell instances apart.
     */
    public String toString() {
       return "ReportablePropertyArr "; 
    }
    
    
    /**
     * Rebuilds all six lists from scratch on each call, in a fixed column order: type, status,
     * rating, sequence, position, length, CG count, Tm, GC percent, hairpin dG, dimer dG, run
     * length. Both name maps must be set first, because both are dereferenced at once. With the
     * default flags and paramToInclude 0 the probe lists get 10 entries and the parameter lists
     * stay empty.
     */
    protected void addSelColumn(int paramToInclude) {
        this.itsParamToInclude=paramToInclude;
        itsProbeDBColsList =  new ArrayList();
        itsHeaderList = new ArrayList(); 
        itsProbeUnitList= new ArrayList();
        // Every probe column is written as table name, dot, column name. For example, if TABLENAME
        // maps to P and TYPE maps to T, the entry is P.T. A key missing from the map comes back as
        // null, and string concatenation writes it as the text null.
        String probeTable=itsColNamesHashMap.get("TABLENAME")+".";
        String paramTable=itsParamColNamesHashMap.get("TABLENAME")+".";
        itsParamTableName=paramTable;
        
        // The probe type column is added before any flag is checked, so it is always entry 0 in
        // all three probe lists.
        itsProbeDBColsList.add(probeTable + itsColNamesHashMap.get("TYPE") );
        itsHeaderList.add(PrintBundle.getValue("TYPE_OF_PROBE"));
        itsProbeUnitList.add(NO_UNIT);

        // The parameter lists are reset here too, so entries from an earlier call with a different
        // selector do not carry over.
        itsProbeParamDBColsList =  new ArrayList();
        itsProbeParamUnitsList= new ArrayList();
        itsProbeParamHeaderList = new ArrayList();
        if(isProdQuality()) {
            // Adds a space and PROBE_STATUS after the status column name, in the form of a column
            // alias, so this entry holds more than a bare column name.
            itsProbeDBColsList .add(probeTable +itsColNamesHashMap.get("STATUS") + " PROBE_STATUS");
            itsHeaderList.add(PrintBundle.getValue("EXPORT_STATUS"));
            itsProbeUnitList.add(NO_UNIT);
        }
        if(isRating()) {
               itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("RATING"));
               itsHeaderList.add(PrintBundle.getValue("EXPORT_RATING"));
               itsProbeUnitList.add(NO_UNIT);
        }
        // The sequence column is not guarded by a flag, so every result contains it.
        itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("SEQBASE") );
        itsHeaderList.add(PrintBundle.getValue("EXPORT_PROBE_SEQ"));
        itsProbeUnitList.add(NO_UNIT);
        if(isPosition()) {
                  itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("STARTPOS") );
                  itsHeaderList.add(PrintBundle.getValue("EXPORT_POS"));
                  itsProbeUnitList.add(NO_UNIT);
        }
        // parameter columns per selected property are only added for report type 37
        if(isLength()) {
            itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("LENGTH") );
            itsHeaderList.add(PrintBundle.getValue("EXPORT_LENGTH"));
            itsProbeUnitList.add(LENGTH_UNIT);
            // The minimum and maximum length columns both get the length range header, so two
            // adjacent parameter entries share one header text.
            if(this.itsParamToInclude==37){
            itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("PROBEMINLENGTH"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
            itsProbeParamUnitsList.add(NO_UNIT);
            itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
            itsProbeParamUnitsList.add(NO_UNIT);
            }
        }if(isCGCount()) {
                    // The CG count column is taken from the CGCOUNT key, but its parameter column
                    // comes from the CPGCOUNT key in the parameter map.
                    itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("CGCOUNT") );
                    itsHeaderList.add(PrintBundle.getValue("CG_COUNT"));
                    itsProbeUnitList.add(NO_UNIT); 
                    if(this.itsParamToInclude==37){
                        itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("CPGCOUNT"));
                        itsProbeParamHeaderList.add(PrintBundle.getValue("CG_COUNT"));
                        itsProbeParamUnitsList.add(NO_UNIT);
                    
        }}
        
        if(isTM()){
                   itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("TM") );  
                   itsHeaderList.add(PrintBundle.getValue("EXPORT_TM"));
                   itsProbeUnitList.add(TM_UNIT);
                   if(this.itsParamToInclude==37){
                       // In Tm, hairpin, dimer and run-length blocks, methyl mode picks between
                       // TAQMAN_ and METHYLTQ_ parameter keys. Each branch adds the same number of
                       // entries with the same headers and units, so list lengths do not depend on
                       // the mode.
                       if(!getIsMethylMode()) {
                    	   itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("TAQMAN_IDEALTM"));
                           itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
                           itsProbeParamUnitsList.add(TM_UNIT); 
                           itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("TAQMAN_TMTOLERANCE"));
                           itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
                           itsProbeParamUnitsList.add(TM_UNIT);
                       }
                       else {
                           itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("METHYLTQ_IDEALTM"));
                           itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
                           itsProbeParamUnitsList.add(TM_UNIT); 
                           itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("METHYLTQ_TMTOLERANCE"));
                           itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
                           itsProbeParamUnitsList.add(TM_UNIT);
                       }
                   }
                       
        }
        // GC percent adds a probe column but never a parameter column, even for selector 37.
        if(isGCPer()){
                   itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("GCPER") );
                   itsHeaderList.add(PrintBundle.getValue("EXPORT_GC_PER"));
                   itsProbeUnitList.add(NO_UNIT); 
        }
        if(isInternalHairpinDg()){
                   itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("HPDGINTR") );
                   itsHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
                   itsProbeUnitList.add(DG_UNIT);
                   if(this.itsParamToInclude==37){
                       if(!getIsMethylMode()) {
                    	   itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("TAQMAN_HAIRPININTERNALDG"));
                           itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
                           itsProbeParamUnitsList.add(DG_UNIT);
                       }
                       else {
                           itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("METHYLTQ_HAIRPININTERNALDG"));
                           itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
                           itsProbeParamUnitsList.add(DG_UNIT);
                       }
                   }      
        }
        if(isInternalSelfDimerDg()){
                   itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("DIMERDGINTR") );
                   itsHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
                   itsProbeUnitList.add(DG_UNIT);
                   if(this.itsParamToInclude==37){
                      if(!getIsMethylMode()){
                    	  itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("TAQMAN_SELFDIMERINTERNALDG"));
                          itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
                          itsProbeParamUnitsList.add(DG_UNIT);
                      }
                      else {
                          itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("METHYLTQ_SELFDIMERINTERNALDG"));
                          itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
                          itsProbeParamUnitsList.add(DG_UNIT);
                      }
                   }
        }
        // Off by default, so run length and its parameter column appear only after
        // setIsRunLength(true).
        if(isRunLength()){
                   itsProbeDBColsList.add(probeTable+itsColNamesHashMap.get("RUNLENGTH") );
                   itsHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
                   itsProbeUnitList.add(NO_UNIT);    
                   if(this.itsParamToInclude==37){
                      if(!getIsMethylMode()){
                    	  itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("TAQMAN_MAXRUNLEN"));
                          itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
                          itsProbeParamUnitsList.add(NO_UNIT);
                      }
                      else {
                          itsProbeParamDBColsList.add(paramTable+itsParamColNamesHashMap.get("METHYLTQ_MAXRUNLEN"));
                          itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
                          itsProbeParamUnitsList.add(NO_UNIT);
                      }
                   } 
        }
        
        // report type 38 lists every parameter column regardless of the selection
        if(itsParamToInclude==38)   fillAllParamLists();
        
     }
    
    
    /**
     * @return Returns the probe unit list.
     */
    public List getProbeUnitList() {
        // Returns the live list held in the field, null until addSelColumn has run; changes made
        // by the caller show up in later reads.
        return itsProbeUnitList;
    }
    
    /**
     * Holds a second instance that this class only stores and returns; no method here reads it.
     */
    public ProbePrintParameters getProbePrintParams() {
    	return itsProbePrintParameters;
        
    }
    
    public void setProbePrintParams(ProbePrintParameters p) {
        itsProbePrintParameters=p;
        
    }
    /**
     * @return Returns the probe parameter header list.
     */
    public List getProbeParamHeaderList() {
        return itsProbeParamHeaderList;
    }
    /**
     * @return Returns the probe parameter unit list.
     */
    public List getProbeParamUnitList() {
        return itsProbeParamUnitsList;
    }
    /**
     * @return Returns the probe parameter DB column list.
     */
    public List getProbeParamDBColsList() {
        return itsProbeParamDBColsList;
    }
    /**
     * @return Returns the probe DB column list.
     */
    public List getProbeDBColsList() {
        return itsProbeDBColsList;
    }
    /**
     * @return Returns the header list.
     */
    public ArrayList getHeaderList() {
        return itsHeaderList;
    }

    /**
     * Replaces the three parameter lists with a fixed set that ignores the property flags. Outside
     * methyl mode it adds 9 entries: two length bounds, four Tm values, hairpin dG, dimer dG and
     * run length. Methyl mode adds CPGCOUNT first, giving 10. It relies on itsParamTableName,
     * which only addSelColumn sets, so a call before addSelColumn prefixes every column with the
     * text null.
     */
    public void fillAllParamLists() {

    	itsProbeParamDBColsList = new ArrayList();
    	itsProbeParamUnitsList= new ArrayList();
    	itsProbeParamHeaderList = new ArrayList();
        
        // In methyl mode CPGCOUNT is entry 0 and uses its own header key, CG_COUNT_METHYLTAQMAN.
        if(getIsMethylMode()) {
        	itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("CPGCOUNT"));
        	itsProbeParamHeaderList.add(PrintBundle.getValue("CG_COUNT_METHYLTAQMAN"));
        	itsProbeParamUnitsList.add(NO_UNIT);
        }
    	
        itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMINLENGTH"));
        itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
        itsProbeParamUnitsList.add(NO_UNIT);
        itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("PROBEMAXLENGTH"));
        itsProbeParamHeaderList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
        itsProbeParamUnitsList.add(NO_UNIT);
        
        if(! getIsMethylMode()) {
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_IDEALTM"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT); 
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_TMTOLERANCE"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT); 
            // The Tm difference column is the only entry in this branch with the
            // TAQMAN_TARGET_TM_LBL header; its tolerance, added next, goes back to TARGET_TM_LBL.
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TQPRMTMDIFF"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TAQMAN_TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT); 
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TQPRMTMDIFFTOLERANCE"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT); 
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_HAIRPININTERNALDG"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
            itsProbeParamUnitsList.add(DG_UNIT);
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_SELFDIMERINTERNALDG"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
            itsProbeParamUnitsList.add(DG_UNIT);
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("TAQMAN_MAXRUNLEN"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
            itsProbeParamUnitsList.add(NO_UNIT);
        }
        else {
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("METHYLTQ_IDEALTM"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT); 
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("METHYLTQ_TMTOLERANCE"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT);
            // Mirrors the non-methyl branch entry for entry, using METHYLTQ keys, so the headers
            // and units line up in the same order in both modes.
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("METHYLTQPRMTMDIFF"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TAQMAN_TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT); 
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("METHYLTQPRMTMDIFFTOLERANCE"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("TARGET_TM_LBL"));
            itsProbeParamUnitsList.add(TM_UNIT); 
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("METHYLTQ_HAIRPININTERNALDG"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_HP_DG_INT"));
            itsProbeParamUnitsList.add(DG_UNIT);
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("METHYLTQ_SELFDIMERINTERNALDG"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
            itsProbeParamUnitsList.add(DG_UNIT);
            itsProbeParamDBColsList.add(itsParamTableName+itsParamColNamesHashMap.get("METHYLTQ_MAXRUNLEN"));
            itsProbeParamHeaderList.add(PrintBundle.getValue("EXPORT_RUN_LEN"));
            itsProbeParamUnitsList.add(NO_UNIT);
            
        }
        
    }
    
    /**
     * The map is stored as given, so later changes to it affect the next call to addSelColumn. It
     * needs at least the TABLENAME key plus a key for each column that addSelColumn reads.
     */
    public void setColNamesHashMap(HashMap colNames) {
    	itsColNamesHashMap=colNames;
    }
    
    /**
     * The map is stored as given. Its TABLENAME entry is read once, by addSelColumn, and kept in
     * itsParamTableName for fillAllParamLists.
     */
    public void setParamColNamesHashMap(HashMap paramColNames) {
    	itsParamColNamesHashMap=paramColNames;
    }

}
