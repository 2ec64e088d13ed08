/*
 * Builds the parallel lists of database column names, printable header labels and measuring units
 * that a primer report or export uses for sense primers, antisense primers and primer-pair
 * products. It also builds optional lists that describe the search parameters behind those
 * results. A caller first supplies the two column-name maps through setColNamesHashMap and
 * setParamColNamesHashMap and the ReportInfo through setReportInfo, sets the is... flags, then
 * calls addSelColumn, which reads all of that state and rebuilds every list from scratch. Headers
 * come from PrintBundle lookups, and every column name is a map's TABLENAME value, a dot and the
 * mapped column. Before the first addSelColumn call the getters return null.
 */
package com.braderen.oligoproject.primer.data;

import com.braderen.common.print.PrintBundle;
import com.braderen.oligoproject.general.data.ReportInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serializable, but the parameter-export lists are transient. A deserialized instance therefore
 * keeps the report column lists, units lists, flags and maps, while its parameter lists are null
 * until addSelColumn or fillAllParamLists runs again.
 */
public class PrimerPrintParameters
        implements Serializable {
    /**
     * Explicit stream identifier; changing it makes instances serialized with the old value fail
     * to deserialize.
     */
    static final long serialVersionUID = 2328982819077318500L;
    /**
     * Combined column names holding product columns, then sense, then antisense, so each entry
     * lines up with the same index in itsHeaderList.
     */
    private List itsPrimerDBColsList;
    /**
     * Combined header labels in the same product, sense, antisense order as itsPrimerDBColsList,
     * so index i in both lists describes one report column.
     */
    private List itsHeaderList;
    /**
     * Per-strand copy built at the end of addSelColumn; its first entry is the sequence column,
     * followed by one entry per enabled strand property.
     */
    private List itsSensePrimerDBColsList;
    private List itsAntiSensePrimerDBColsList;
    /**
     * Product (primer pair) columns only; no compulsory column is added here, so this list is
     * empty when every product flag is false.
     */
    private List itsProductDBColsList;
    /**
     * Header label lists that stay index-aligned with the matching DBCols lists above, one label
     * per column.
     */
    private List itsSensePrimerHeaderList;
    private List itsAntiSensePrimerHeaderList;
    private List itsProductHeaderList;

    //for parameter export
    private transient List itsPrimerSearchOptionsParamDBColsList;
    /**
     * Each parameter group here is a triple of DB column, header and unit lists filled in step, so
     * entry i of every list in a triple belongs to the same parameter; being transient, these are
     * skipped by serialization.
     */
    private transient List itsPrimerSearchOptionsParamHeadersList;
    private transient List itsPrimerSearchOptionsParamUnitsList;

    /**
     * Basic primer parameters: the length range and either target Tm or target Ta with its
     * tolerance.
     */
    private transient List itsPrimerParamDBColsList;
    private transient List itsPrimerParamHeadersList;
    private transient List itsPrimerParamUnitsList;


    /**
     * Advanced primer parameters: minimum GC clamp, the dG limits for 3' end, dimers and hairpins,
     * and the maximum run length.
     */
    private transient List itsPrimerAdvParamDBColsList;
    private transient List itsPrimerAdvParamHeadersList;
    private transient List itsPrimerAdvParamUnitsList;

    /**
     * Product length range parameters, minimum then maximum.
     */
    private transient List itsProductParamDBColsList;
    private transient List itsProductParamHeadersList;
    private transient List itsProductParamUnitsList;

    /**
     * Advanced product parameters: the cross-dimer dG limits, plus the ambiguous-base limit when
     * fillAllParamLists builds them.
     */
    private transient List itsProductAdvParamDBColsList;
    private transient List itsProductAdvParamHeadersList;
    private transient List itsProductAdvParamUnitsList;

    /**
     * Mode taken from addSelColumn's argument: 37 adds parameter entries only for selected
     * columns, 38 adds all of them through fillAllParamLists, and any other value leaves the
     * parameter lists empty. It starts at 37.
     */
    private int itsParamToInclude = 37;
    /**
     * Parameter table name with a trailing dot, prefixed to every parameter column name. It is set
     * only in addSelColumn, so a call to fillAllParamLists before that produces names that begin
     * with the text null.
     */
    private String itsParamTableName;

    /**
     * Unit lists parallel to the sense, antisense and product DB column lists; a new set is
     * created on every addSelColumn call and filled in place, and the getters return those same
     * objects.
     */
    private List itsSenseUnitsList, itsAntiSenseUnitsList, itsProductUnitsList;

//Measuring units for primer properties

    final String TM_UNIT = "ºC";
    /**
     * Unit labels stored in the units lists. DG_UNIT is the Greek capital delta followed by G, and
     * NO_UNIT marks columns without a measuring unit, such as sequences, ratings, positions, GC
     * values and run lengths.
     */
    final String DG_UNIT = "\u0394G";
    final String CAL_UNIT = "Kcal/Mol";
    final String LENGTH_UNIT = "bp";
    final String NO_UNIT = "na";

    /**
     * Maps logical keys such as TABLENAME or SENSERATING to the report table's real column names.
     * It must be set before addSelColumn dereferences it; a key absent from the map makes string
     * concatenation put the text null into the column name.
     */
    protected HashMap itsColNamesHashMap;

    /**
     * Same role for the parameter table. addSelColumn reads its TABLENAME entry on every call,
     * even in a mode that fills no parameter list, so this map is required as well.
     */
    protected HashMap itsParamColNamesHashMap;

    /**
     * Column selection flags, all true by default. A flag that addSelColumn reads, when true, adds
     * its property's column, header and unit to both strand lists or to the product list, and
     * under mode 37 also the related parameter entries.
     */
    protected boolean
            is3EndCrossDimerDg = true,
            is3EndHairpinDg = true,
            is3EndMaxDg = true,
            is3EndSelfDimerDg = true,
            isGCClamp = true,
            isGCPer = true,
            isInternalHairpinDg = true,
            isInternalCrossDimerDg = true,
            isInternalSelfDimerDg = true,
            isLength = true,
            isNoOfAmbiguousBases = true,

    isPosition = true,
    isProdLength = true,
    isProdQuality = true,
    isProdRating = true,
    isProdTaOpt = true,
    isProdTm = true,
    isRating = true,
    isRunLength = true,
    isTM = true;

    /**
     * Source of the TM_TA setting that picks the Tm or the Ta parameter pair. getObj's result is
     * cast and unboxed to boolean, so a null ReportInfo or a null TM_TA value throws when those
     * branches run.
     */
    private ReportInfo itsReportInfo;

    /**
     * Leaves every list and map null; nothing is usable until the maps are set and addSelColumn
     * has run.
     */
    public PrimerPrintParameters() {
    }

    public void setReportInfo(ReportInfo aReportInfo) {
        itsReportInfo = aReportInfo;
    }

    public ReportInfo getReportInfo() {
        return itsReportInfo;
    }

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

    /**
     * Besides the strand length columns, this flag controls the primer length-range parameters
     * under mode 37.
     */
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

    /**
     * Besides the strand Tm columns, this flag decides under mode 37 whether the Tm or Ta target
     * parameters are added at all.
     */
    public boolean isTM() {
        return isTM;
    }

    /**
     * Flag changes take effect only on the next addSelColumn call; lists built earlier are left as
     * they are.
     */
    public void setIs3EndCrossDimerDg(boolean anIs3EndCrossDimerDg) {
        is3EndCrossDimerDg = anIs3EndCrossDimerDg;
    }

    public void setIs3EndHairpinDg(boolean anIs3EndHairpinDg) {
        is3EndHairpinDg = anIs3EndHairpinDg;
    }

    public void setIs3EndMaxDg(boolean anIs3EndMaxDg) {
        is3EndMaxDg = anIs3EndMaxDg;
    }

    public void setIs3EndSelfDimerDg(boolean anIs3EndSelfDimerDg) {
        is3EndSelfDimerDg = anIs3EndSelfDimerDg;
    }

    public void setIsGCClamp(boolean anIsGCClamp) {
        isGCClamp = anIsGCClamp;
    }

    public void setIsGCPer(boolean anIsGCPer) {
        isGCPer = anIsGCPer;
    }

    public void setIsInternalHairpinDg(boolean anIsInternalHairpinDg) {
        isInternalHairpinDg = anIsInternalHairpinDg;
    }

    public void setIsInternalCrossDimerDg(boolean anIsInternalCrossDimerDg) {
        isInternalCrossDimerDg = anIsInternalCrossDimerDg;
    }

    public void setIsInternalSelfDimerDg(boolean anIsInternalSelfDimerDg) {
        isInternalSelfDimerDg = anIsInternalSelfDimerDg;
    }

    public void setIsLength(boolean anIsLength) {
        isLength = anIsLength;
    }

    public void setIsPosition(boolean anIsPosition) {
        isPosition = anIsPosition;
    }

    public void setIsProdLength(boolean anIsProdLength) {
        isProdLength = anIsProdLength;
    }

    public void setIsProdQuality(boolean anIsProdQuality) {
        isProdQuality = anIsProdQuality;
    }

    public void setIsProdRating(boolean anIsProdRating) {
        isProdRating = anIsProdRating;
    }

    public void setIsProdTaOpt(boolean anIsProdTaOpt) {
        isProdTaOpt = anIsProdTaOpt;
    }

    public void setIsProdTm(boolean anIsProdTm) {
        isProdTm = anIsProdTm;
    }

    public void setIsRating(boolean anIsRating) {
        isRating = anIsRating;
    }

    public void setIsRunLength(boolean anIsRunLength) {
        isRunLength = anIsRunLength;
    }

    public void setIsTM(boolean anIsTM) {
        isTM = anIsTM;
    }

    /**
     * Read only in addSelColumn: while it is false, the 3' hairpin columns are added. It does not
     * gate the 3' self-dimer columns that follow that block.
     */
    private boolean isInternalFreeEngs;

    /**
     * Rebuilds every list from the current flags. It creates fresh lists, adds the compulsory
     * sequence columns, then walks the flags in a fixed order, appending to local sense, antisense
     * and product lists and, in mode 37, to the matching parameter triples. Finally it copies the
     * locals into the per-strand fields and concatenates them into the combined lists; in mode 38
     * it then replaces the parameter lists with the full set. With all flags on and
     * isInternalFreeEngs false, each strand gets 13 columns and the product 7, giving 33 combined
     * entries.
     */
    public void addSelColumn(int aParamToInclude) {
        itsParamToInclude = aParamToInclude;
        // Every list is created anew on each call, so calling addSelColumn twice does not append
        // duplicates. Callers still holding lists from a previous call keep the old contents.
        itsHeaderList = new ArrayList();


        // Locals collect columns in flag order and are copied into the fields only after every
        // flag has been checked.
        List SENSEHEADERLIST = new ArrayList();
        List ANTISENSEHEADERLIST = new ArrayList();
        List PRODHEADERLIST = new ArrayList();

        List senseDBCols = new ArrayList();
        List antiSenseDBCols = new ArrayList();
        List prodDBCols = new ArrayList();

        itsPrimerDBColsList = new ArrayList();
        itsAntiSenseUnitsList = new ArrayList();
        itsSenseUnitsList = new ArrayList();
        itsProductUnitsList = new ArrayList();


        //parameter specific arrays
        itsPrimerSearchOptionsParamDBColsList = new ArrayList();
        itsPrimerSearchOptionsParamHeadersList = new ArrayList();
        itsPrimerSearchOptionsParamUnitsList = new ArrayList();
        itsPrimerParamDBColsList = new ArrayList();
        itsPrimerParamHeadersList = new ArrayList();
        itsPrimerParamUnitsList = new ArrayList();
        itsPrimerAdvParamDBColsList = new ArrayList();
        itsPrimerAdvParamHeadersList = new ArrayList();
        itsPrimerAdvParamUnitsList = new ArrayList();
        itsProductParamDBColsList = new ArrayList();
        itsProductParamHeadersList = new ArrayList();
        itsProductParamUnitsList = new ArrayList();
        itsProductAdvParamDBColsList = new ArrayList();
        itsProductAdvParamHeadersList = new ArrayList();
        itsProductAdvParamUnitsList = new ArrayList();

        // Both prefixes end in a dot, giving qualified names of the form table.column. This line
        // needs the parameter map whatever the mode is.
        itsParamTableName = itsParamColNamesHashMap.get("TABLENAME") + ".";
        // Include compulsory column and its label in DBCol list and Report Table Col List.
        String prefix = itsColNamesHashMap.get("TABLENAME") + ".";
        // The sequence columns go first and unconditionally, so the sense and antisense lists are
        // never empty and their first header is the sequence label.
        senseDBCols.add(prefix + itsColNamesHashMap.get("SENSESEQBASE"));
        antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTISEQBASE"));

        SENSEHEADERLIST.add(PrintBundle.getValue("EXPORT_SENSE_SEQ"));
        ANTISENSEHEADERLIST.add(PrintBundle.getValue("EXPORT_ANTI_SENSE_SEQ"));


        // Adding one unit per column keeps each units list the same length as its column list;
        // sequences get NO_UNIT.
        itsSenseUnitsList.add(NO_UNIT);
        itsAntiSenseUnitsList.add(NO_UNIT);

        //Search options
        if (itsParamToInclude == 37) {
            // Search options depend on no column flag: in mode 37 all four are added, each with
            // NO_UNIT, in this order.
            itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_CROSSHOMOLOGYAVOIDED"));
            itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("AVOID_CROSS_HOMOLOGY"));
            itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);

            itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_TEMPLATESTRUCTAVOIDED"));
            itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("AVOID_TEMPLATE_SECONDARY_STRUCTURE"));
            itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);

            itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_MULTIPLEXED"));
            itsPrimerSearchOptionsParamHeadersList.add(PrintBundle.getValue("MULTIPLEXING"));
            itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);

            itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_SEARCHLOCATION"));
            itsPrimerSearchOptionsParamHeadersList.add( PrintBundle.getValue("SEARCH_LOCATION"));
            itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);
        }

        //include the selected columns
        if (isRating()) {
            // From here on, each enabled strand property appends one column to both strands with
            // the same header label and unit. Sense and antisense lists therefore stay equal in
            // length and order, and only the map keys differ between them.
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSERATING"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTIRATING"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_RATING"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_RATING"));
            itsSenseUnitsList.add(NO_UNIT);
            itsAntiSenseUnitsList.add(NO_UNIT);

        }
        if (isPosition()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSEPOS"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTIPOS"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_POS"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_POS"));
            itsSenseUnitsList.add(NO_UNIT);
            itsAntiSenseUnitsList.add(NO_UNIT);
        }
        if (isLength()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSELENGTH"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTILENGTH"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_LENGTH"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_LENGTH"));
            itsSenseUnitsList.add(LENGTH_UNIT);
            itsAntiSenseUnitsList.add(LENGTH_UNIT);

            // Length brings two parameter entries, minimum and maximum. Both use LENGTH_RANGE_LBL,
            // and the second gets " MAX " appended so the two headers differ.
            if (itsParamToInclude == 37) {
                itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_OLIGOMINLENGTH"));
                itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
                itsPrimerParamUnitsList.add(LENGTH_UNIT);

                itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_OLIGOMAXLENGTH"));
                itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL") + " MAX ");
                itsPrimerParamUnitsList.add(LENGTH_UNIT);
            }
        }
        if (isTM()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSETM"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTITM"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_TM"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_TM"));
            itsSenseUnitsList.add(TM_UNIT);
            itsAntiSenseUnitsList.add(TM_UNIT);

            if (itsParamToInclude == 37) {
                // When TM_TA is true, the ideal Tm and its tolerance are added; otherwise the
                // ideal Ta and its tolerance. Both pairs use TM_UNIT, and each tolerance header is
                // its target label with +/- appended.
                ReportInfo ri = itsReportInfo;
                if ((Boolean) ri.getObj("TM_TA")) {
                    itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_IDEALTM"));
                    itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL"));
                    itsPrimerParamUnitsList.add(TM_UNIT);

                    itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_TMTOLERANCE"));
                    itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL") + "+/-");
                    itsPrimerParamUnitsList.add(TM_UNIT);
                }
                else {
                    itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_IDEALTA"));
                    itsPrimerParamHeadersList.add( PrintBundle.getValue("TARGET_TA_RADIOBTN"));
                    itsPrimerParamUnitsList.add(TM_UNIT);

                    itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_TATOLERANCE"));
                    itsPrimerParamHeadersList.add( PrintBundle.getValue("TARGET_TA_RADIOBTN") + "+/-");
                    itsPrimerParamUnitsList.add(TM_UNIT);
                }
            }
        }
        // GC percentage has no parameter entry and is labelled NO_UNIT.
        if (isGCPer()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSEGCPER"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTISENSEGCPER"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_GC_PER"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_GC_PER"));
            itsSenseUnitsList.add(NO_UNIT);
            itsAntiSenseUnitsList.add(NO_UNIT);
        }
        if (isGCClamp()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSEGCCLAMP"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTIGCCLAMP"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_GC_CLAMP"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_GC_CLAMP"));
            itsSenseUnitsList.add(NO_UNIT);
            itsAntiSenseUnitsList.add(NO_UNIT);
            // GC clamp maps to a single advanced parameter, the minimum clamp, with NO_UNIT.
            if (itsParamToInclude == 37) {
                itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_MINGCCLAMP"));
                itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MIN_GCCLAMP_LBL"));
                itsPrimerAdvParamUnitsList.add(NO_UNIT);
            }
        }
        if (is3EndMaxDg()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSE3ENDDG"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTI3ENDDG"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_MAX_3END_DG"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_MAX_3END_DG"));
            itsSenseUnitsList.add(DG_UNIT);
            itsAntiSenseUnitsList.add(DG_UNIT);
            // The 3' end dG column pairs with the 3' dG limit parameter, both in DG_UNIT.
            if (itsParamToInclude == 37) {
                itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER3ENDDGLIMIT"));
                itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("3END_LBL"));
                itsPrimerAdvParamUnitsList.add(DG_UNIT);
            }
        }
        if (isInternalSelfDimerDg()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSEDIMERDGINTR"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTIDIMERDGINTR"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_DIMER_DG_INT"));
            itsSenseUnitsList.add(DG_UNIT);
            itsAntiSenseUnitsList.add(DG_UNIT);
            // The internal self-dimer dG column adds the matching internal self-dimer limit to the
            // advanced primer parameters.
            if (itsParamToInclude == 37) {
                itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_SELFDIMERINTERNALDG"));
                itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INT_SELF_DIMER_LBL"));
                itsPrimerAdvParamUnitsList.add(DG_UNIT);
            }
        }

        if (isInternalHairpinDg()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSEHPDGINTR"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTIHPDGINTR"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_HP_DG_INT"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_HP_DG_INT"));
            itsSenseUnitsList.add(DG_UNIT);
            itsAntiSenseUnitsList.add(DG_UNIT);
            // The internal hairpin dG column adds the internal hairpin limit as the next advanced
            // primer parameter.
            if (itsParamToInclude == 37) {
                itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_HAIRPININTERNALDG"));
                itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INTERNAL_HAIRPIN_LBL"));
                itsPrimerAdvParamUnitsList.add(DG_UNIT);
            }
        }
        if (isRunLength()) {
            senseDBCols.add(prefix + itsColNamesHashMap.get("SENSERUNLENGTH"));
            antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTIRUNLENGTH"));
            SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_RUN_LEN"));
            ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_RUN_LEN"));
            itsSenseUnitsList.add(NO_UNIT);
            itsAntiSenseUnitsList.add(NO_UNIT);
            // Run length adds the maximum run length limit, with NO_UNIT.
            if (itsParamToInclude == 37) {
                itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_MAXRUNLEN"));
                itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("RUNREPEAT_LBL"));
                itsPrimerAdvParamUnitsList.add(NO_UNIT);
            }
        }
       // Product columns go only to the product lists and have no strand counterpart. Of these,
       // only product length and the two cross-dimer flags carry parameter entries.
       if (isProdQuality()) {
           prodDBCols.add(prefix + itsColNamesHashMap.get("STATUS"));
           PRODHEADERLIST.add( PrintBundle.getValue("EXPORT_PAIR_STATUS"));
           itsProductUnitsList.add(NO_UNIT);
       }
       if (isProdRating()) {
           prodDBCols.add(prefix + itsColNamesHashMap.get("PAIRRATING"));
           PRODHEADERLIST.add( PrintBundle.getValue("EXPORT_PAIR_RATING"));
           itsProductUnitsList.add(NO_UNIT);
       }
       if (isProdLength()) {
           prodDBCols.add(prefix + itsColNamesHashMap.get("PRODLENGTH"));
           PRODHEADERLIST.add( PrintBundle.getValue("EXPORT_PROD_LENGTH"));
           itsProductUnitsList.add(LENGTH_UNIT);

           // Amplicon range entries follow the same min/max pattern as primer length, with " MAX "
           // appended to the second header.
           if (itsParamToInclude == 37) {
               itsProductParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_MINPRODUCTLENGTH"));
               itsProductParamHeadersList.add(PrintBundle.getValue("AMPLICON_LBL"));
               itsProductParamUnitsList.add(LENGTH_UNIT);

               itsProductParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_MAXPRODUCTLENGTH"));
               itsProductParamHeadersList.add(PrintBundle.getValue("AMPLICON_LBL") +
                                              " MAX ");
               itsProductParamUnitsList.add(LENGTH_UNIT);
           }
       }
       if (isProdTm()) {
           prodDBCols.add(prefix + itsColNamesHashMap.get("PRODTM"));
           PRODHEADERLIST.add( PrintBundle.getValue("EXPORT_PROD_TM"));
           itsProductUnitsList.add(TM_UNIT);
       }
       if (isProdTaOpt()) {
           prodDBCols.add(prefix + itsColNamesHashMap.get("PRODTAOPT"));
           PRODHEADERLIST.add( PrintBundle.getValue("EXPORT_PROD_TA"));
           itsProductUnitsList.add(TM_UNIT);
       }
       // Cross-dimer dG describes the pair rather than one strand, so it lands in the product
       // lists, with its limit going to the advanced product parameters.
       if (isInternalCrossDimerDg()) {
           prodDBCols.add(prefix + itsColNamesHashMap.get("CROSSDIMERDGINTR"));
           PRODHEADERLIST.add( PrintBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG"));
           itsProductUnitsList.add(DG_UNIT);
           if (itsParamToInclude == 37) {
               itsProductAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_CROSSDIMERINTERNALDG"));
               itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_INTERNAL_LBL"));
               itsProductAdvParamUnitsList.add(DG_UNIT);
           }
       }
       // The 3' hairpin columns are appended after every product block has run. In the strand
       // lists they therefore follow run length directly, at index 11 with all flags on.
       if (!isInternalFreeEngs) { //DG Values (3 end)
           if (is3EndHairpinDg()) {
               senseDBCols.add(prefix + itsColNamesHashMap.get("SENSEHPDG3END"));
               antiSenseDBCols.add(prefix + itsColNamesHashMap.get("ANTIHPDG3END"));
               SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_HP_DG_3END"));
               ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_HP_DG_3END"));
               itsSenseUnitsList.add(DG_UNIT);
               itsAntiSenseUnitsList.add(DG_UNIT);
               if (itsParamToInclude == 37) {
                   itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_HAIRPIN3ENDDG"));
                   itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MAX_HAIRPIN_LBL"));
                   itsPrimerAdvParamUnitsList.add(DG_UNIT);
            }
       }
    }
    // The 3' self-dimer columns are appended last on both strands, at index 12 with all flags on.
    // They come after the optional 3' hairpin columns.
    if (is3EndSelfDimerDg()) {
        senseDBCols.add(prefix + itsColNamesHashMap.get("SENSEDIMERDG3END"));
        antiSenseDBCols.add(prefix +
                                itsColNamesHashMap.get("ANTIDIMERDG3END"));
        SENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_DIMER_DG_3END"));
        ANTISENSEHEADERLIST.add( PrintBundle.getValue("EXPORT_DIMER_DG_3END"));
        itsSenseUnitsList.add(DG_UNIT);
        itsAntiSenseUnitsList.add(DG_UNIT);

        if (itsParamToInclude == 37) {
            itsPrimerAdvParamDBColsList.add(itsParamTableName +
                                            itsParamColNamesHashMap.get("PRIMER_SELFDIMER3ENDDG"));

            itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("SELF_DIMER_LBL"));
            itsPrimerAdvParamUnitsList.add(DG_UNIT);

        }
    }
    // The 3' cross-dimer is the last product column, at index 6 when all product flags are on.
    if (is3EndCrossDimerDg()) {
        prodDBCols.add(prefix + itsColNamesHashMap.get("CROSSDIMERDG3END"));
        PRODHEADERLIST.add( PrintBundle.getValue("EXPORT_CROSS_DIMER_3END_DG"));
        itsProductUnitsList.add(DG_UNIT);
        if (itsParamToInclude == 37) {
            itsProductAdvParamDBColsList.add(itsParamTableName +
                                             itsParamColNamesHashMap.get("PRIMER_CROSSDIMER3ENDDG"));
            itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_3END_LBL"));

            itsProductAdvParamUnitsList.add(DG_UNIT);
        }
    }

    //DB labels lists
    itsSensePrimerDBColsList = new ArrayList(senseDBCols);
    // The per-strand fields are new lists copied from the locals, so they don't share storage with
    // each other or with the combined list built next.
    itsAntiSensePrimerDBColsList = new ArrayList(antiSenseDBCols);
    itsProductDBColsList = new ArrayList(prodDBCols);

    // Product first, then sense, then antisense: with the default flags, product columns take
    // indexes 0-6, sense 7-19 and antisense 20-32.
    itsPrimerDBColsList.addAll(prodDBCols);
    itsPrimerDBColsList.addAll(senseDBCols);
    itsPrimerDBColsList.addAll(antiSenseDBCols);


    //GUI header labels lists
    itsAntiSensePrimerHeaderList = new ArrayList(ANTISENSEHEADERLIST);
    itsSensePrimerHeaderList = new ArrayList(SENSEHEADERLIST);
    itsProductHeaderList = new ArrayList(PRODHEADERLIST);

    // Headers are appended in exactly the order used for itsPrimerDBColsList, so the two combined
    // lists stay index-aligned.
    itsHeaderList.addAll(PRODHEADERLIST);
    itsHeaderList.addAll(SENSEHEADERLIST);
    itsHeaderList.addAll(ANTISENSEHEADERLIST);

    // 38: all parameter columns are included, regardless of the selected ones
    if (itsParamToInclude == 38) {
        // This runs after the column lists are complete and throws away the parameter lists this
        // call created. Those lists are still empty, because the mode 37 branches were skipped.
        fillAllParamLists();
    }
}

//fills every parameter list, independent of the selected columns
public void fillAllParamLists() {

    //init the lists
    itsPrimerSearchOptionsParamDBColsList = new ArrayList();
    // Recreates all fifteen parameter lists, then adds every parameter in a fixed order: four
    // search options, four primer parameters, seven advanced primer parameters, two product
    // parameters and three advanced product parameters. It reads itsParamTableName,
    // itsParamColNamesHashMap and itsReportInfo, so the table prefix must already have been set by
    // addSelColumn.
    itsPrimerSearchOptionsParamHeadersList = new ArrayList();
    itsPrimerSearchOptionsParamUnitsList = new ArrayList();
    itsPrimerParamDBColsList = new ArrayList();
    itsPrimerParamHeadersList = new ArrayList();
    itsPrimerParamUnitsList = new ArrayList();
    itsPrimerAdvParamDBColsList = new ArrayList();
    itsPrimerAdvParamHeadersList = new ArrayList();
    itsPrimerAdvParamUnitsList = new ArrayList();
    itsProductParamDBColsList = new ArrayList();
    itsProductParamHeadersList = new ArrayList();
    itsProductParamUnitsList = new ArrayList();
    itsProductAdvParamDBColsList = new ArrayList();
    itsProductAdvParamHeadersList = new ArrayList();
    itsProductAdvParamUnitsList = new ArrayList();

    //Search options
        itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName +
                                                  itsParamColNamesHashMap.
                                                  get("PRIMER_CROSSHOMOLOGYAVOIDED"));
        // The search options match mode 37 entry for entry, in the same order and with the same
        // NO_UNIT.
        itsPrimerSearchOptionsParamHeadersList.add( PrintBundle.getValue("AVOID_CROSS_HOMOLOGY"));
        itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);

        itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName +
                                                  itsParamColNamesHashMap.
                                                  get("PRIMER_TEMPLATESTRUCTAVOIDED"));
        itsPrimerSearchOptionsParamHeadersList.add( PrintBundle.getValue("AVOID_TEMPLATE_SECONDARY_STRUCTURE"));
        itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);

        itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName +
                                                  itsParamColNamesHashMap.
                                                  get("PRIMER_MULTIPLEXED"));
        itsPrimerSearchOptionsParamHeadersList.add( PrintBundle.getValue("MULTIPLEXING"));
        itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);

        itsPrimerSearchOptionsParamDBColsList.add(itsParamTableName +
                                                  itsParamColNamesHashMap.
                                                  get("PRIMER_SEARCHLOCATION"));
        itsPrimerSearchOptionsParamHeadersList.add( PrintBundle.getValue("SEARCH_LOCATION"));
        itsPrimerSearchOptionsParamUnitsList.add(NO_UNIT);

        // Unlike addSelColumn, the length range is added whether or not isLength is set.
        itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_OLIGOMINLENGTH"));
        itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL"));
        itsPrimerParamUnitsList.add(LENGTH_UNIT);

        itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_OLIGOMAXLENGTH"));
        itsPrimerParamHeadersList.add(PrintBundle.getValue("LENGTH_RANGE_LBL") + " MAX ");
        itsPrimerParamUnitsList.add(LENGTH_UNIT);

        //Tm Radio button
        if ((Boolean)itsReportInfo.getObj("TM_TA")) {
            // The TM_TA choice still applies here, so exactly one of the Tm or Ta pairs is added;
            // isTM is not consulted.
            itsPrimerParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_IDEALTM"));
            itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL"));
            itsPrimerParamUnitsList.add(TM_UNIT);

            itsPrimerParamDBColsList.add(itsParamTableName +
                                         itsParamColNamesHashMap.get("PRIMER_TMTOLERANCE"));
            itsPrimerParamHeadersList.add(PrintBundle.getValue("TARGET_TM_LBL") + "+/-");
            itsPrimerParamUnitsList.add(TM_UNIT);
        }
        else {   //TA

            itsPrimerParamDBColsList.add(itsParamTableName +
                                         itsParamColNamesHashMap.get("PRIMER_IDEALTA"));
            itsPrimerParamHeadersList.add( PrintBundle.getValue("TARGET_TA_RADIOBTN"));
            itsPrimerParamUnitsList.add(TM_UNIT);

            itsPrimerParamDBColsList.add(itsParamTableName +
                                         itsParamColNamesHashMap.get("PRIMER_TATOLERANCE"));
            itsPrimerParamHeadersList.add( PrintBundle.getValue("TARGET_TA_RADIOBTN") +
                                          "+/-");
            itsPrimerParamUnitsList.add(TM_UNIT);
        }

        // Advanced primer entries are added in the same relative order that addSelColumn uses. The
        // 3' hairpin and self-dimer entries are added further down, after the product lists.
        itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_MINGCCLAMP"));
        itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MIN_GCCLAMP_LBL"));
        itsPrimerAdvParamUnitsList.add(NO_UNIT);

        itsPrimerAdvParamDBColsList.add(itsParamTableName +
                                        itsParamColNamesHashMap.get("PRIMER3ENDDGLIMIT"));
        itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("3END_LBL"));
        itsPrimerAdvParamUnitsList.add(DG_UNIT);
        itsPrimerAdvParamDBColsList.add(itsParamTableName +
                                        itsParamColNamesHashMap.get("PRIMER_SELFDIMERINTERNALDG"));
        itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INT_SELF_DIMER_LBL"));
        itsPrimerAdvParamUnitsList.add(DG_UNIT);

        itsPrimerAdvParamDBColsList.add(itsParamTableName +
                                        itsParamColNamesHashMap.get("PRIMER_HAIRPININTERNALDG"));
        itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("INTERNAL_HAIRPIN_LBL"));
        itsPrimerAdvParamUnitsList.add(DG_UNIT);

       itsPrimerAdvParamDBColsList.add(itsParamTableName +
                                        itsParamColNamesHashMap.get("PRIMER_MAXRUNLEN"));
        itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("RUNREPEAT_LBL"));
        itsPrimerAdvParamUnitsList.add(NO_UNIT);

        // Amplicon range min and max are added unconditionally, with the same headers and units as
        // in mode 37.
        itsProductParamDBColsList.add(itsParamTableName +
                                      itsParamColNamesHashMap.get("PRIMER_MINPRODUCTLENGTH"));
       itsProductParamHeadersList.add( PrintBundle.getValue("AMPLICON_LBL"));
        itsProductParamUnitsList.add(LENGTH_UNIT);

        itsProductParamDBColsList.add(itsParamTableName +
                                      itsParamColNamesHashMap.get("PRIMER_MAXPRODUCTLENGTH"));
       itsProductParamHeadersList.add(PrintBundle.getValue("AMPLICON_LBL")  +
                                      " MAX ");
        itsProductParamUnitsList.add(LENGTH_UNIT);

        // The internal cross-dimer limit opens the advanced product list at index 0.
        itsProductAdvParamDBColsList.add(itsParamTableName +
                                         itsParamColNamesHashMap.get("PRIMER_CROSSDIMERINTERNALDG"));
       itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_INTERNAL_LBL"));
        itsProductAdvParamUnitsList.add(DG_UNIT);

        // The ambiguous-base limit is added only in this method and sits at index 1, between the
        // two cross-dimer entries.
        itsProductAdvParamDBColsList.add(itsParamTableName +
                                         itsParamColNamesHashMap.get("PRIMER_MAXAMPLICONN"));
        itsProductAdvParamHeadersList.add( PrintBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
        itsProductAdvParamUnitsList.add(NO_UNIT);

        // These go to the advanced primer lists even though they are written after the product
        // entries. They end that list at indexes 5 and 6, the positions addSelColumn gives them
        // when all flags are on.
        itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_HAIRPIN3ENDDG"));
        itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("MAX_HAIRPIN_LBL"));
        itsPrimerAdvParamUnitsList.add(DG_UNIT);
        itsPrimerAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_SELFDIMER3ENDDG"));
        itsPrimerAdvParamHeadersList.add(PrintBundle.getValue("SELF_DIMER_LBL"));
        itsPrimerAdvParamUnitsList.add(DG_UNIT);
        // The 3' cross-dimer entry ends the advanced product list at index 2, after the
        // ambiguous-base limit.
        itsProductAdvParamDBColsList.add(itsParamTableName + itsParamColNamesHashMap.get("PRIMER_CROSSDIMER3ENDDG"));
        itsProductAdvParamHeadersList.add(PrintBundle.getValue("CDIMER_3END_LBL"));
        itsProductAdvParamUnitsList.add(DG_UNIT);
      }

//getter methods
      public List getPrimerDBColsList() {
          // Returns the field itself rather than a copy, so changes made by the caller alter this
          // object's list; it is null until addSelColumn has run.
          return itsPrimerDBColsList;
      }

      /**
       * Index-aligned with getPrimerDBColsList: entry i labels column i.
       */
      public List getHeaderList() {
          return itsHeaderList;
      }

      /**
       * The first entry is the antisense sequence column, followed by the enabled properties in
       * flag order.
       */
      public List getAntiSenseDBColsList() {
          return itsAntiSensePrimerDBColsList;
      }

      /**
       * The first entry is the sense sequence column; the list has the same length as the
       * antisense list.
       */
      public List getSenseDBColsList() {
          return itsSensePrimerDBColsList;
      }

      /**
       * May be empty when every product flag is false.
       */
      public List getProductDBColsList() {
          return itsProductDBColsList;
      }

      /**
       * Index-aligned with getAntiSenseDBColsList and getAntiSenseHeaderList.
       */
      public List getAntiSenseUnitsList() {
          return itsAntiSenseUnitsList;
      }

      /**
       * Index-aligned with getSenseDBColsList and getSenseHeaderList.
       */
      public List getSenseUnitsList() {
          return itsSenseUnitsList;
      }

      /**
       * Index-aligned with getProductDBColsList and getProductHeaderList.
       */
      public List getProductUnitsList() {
          return itsProductUnitsList;
      }

      /**
       * The first label is the antisense sequence header; the rest repeat the sense labels.
       */
      public List getAntiSenseHeaderList() {
          return itsAntiSensePrimerHeaderList;
      }

      public List getSenseHeaderList() {
          return itsSensePrimerHeaderList;
      }

      public List getProductHeaderList() {
          return itsProductHeaderList;
      }

      /**
       * Because the parameter fields are transient, these getters return null on a deserialized
       * instance until the lists are rebuilt. In a mode other than 37 or 38 they return empty
       * lists.
       */
      public List getPrimerSearchOptionsParamDBColNamesList() {
          return itsPrimerSearchOptionsParamDBColsList;
      }

      public List getPrimerSearchOptionsParamHeaderList() {
          return itsPrimerSearchOptionsParamHeadersList;
      }

      public List getPrimerSearchOptionsParamUnitsList() {
          return itsPrimerSearchOptionsParamUnitsList;

      }

      /**
       * In mode 37, empty unless isLength or isTM is set; otherwise holds up to four entries.
       */
      public List getPrimerParamDBColNamesList() {
          return itsPrimerParamDBColsList;
      }

      public List getPrimerParamHeaderList() {
          return itsPrimerParamHeadersList;

      }

      public List getPrimerParamUnitsList() {
          return itsPrimerParamUnitsList;
      }

      /**
       * Up to seven entries, ordered as the flag blocks in addSelColumn add them.
       */
      public List getPrimerAdvParamDBColNamesList() {
          return itsPrimerAdvParamDBColsList;
      }

      public List getPrimerAdvParamHeaderList() {
          return itsPrimerAdvParamHeadersList;
      }

      public List getPrimerAdvParamUnitsList() {
          return itsPrimerAdvParamUnitsList;
      }

      /**
       * Holds zero or two entries: the amplicon minimum and maximum.
       */
      public List getProductParamDBColNamesList() {
          return itsProductParamDBColsList;
      }

      public List getProductParamHeaderList() {
          return itsProductParamHeadersList;
      }

      public List getProductParamUnitsList() {

          return itsProductParamUnitsList;
      }

      /**
       * In mode 38 it holds three entries; in mode 37 it holds at most the two cross-dimer limits.
       */
      public List getProductAdvParamDBColNamesList() {
          return itsProductAdvParamDBColsList;
      }

      public List getProductAdvParamHeaderList() {
          return itsProductAdvParamHeadersList;
      }

      public List getProductAdvParamUnitsList() {
          return itsProductAdvParamUnitsList;
      }

      /**
       * Must be called before addSelColumn. The reference is stored rather than copied, so later
       * changes to the map affect the next build.
       */
      public void setColNamesHashMap(HashMap aColNamesHashMap) {
          itsColNamesHashMap = aColNamesHashMap;
      }

      /**
       * Also required before addSelColumn, which reads this map's TABLENAME on every call; like
       * the other map, it is stored by reference.
       */
      public void setParamColNamesHashMap(HashMap aParamColNamesHashMap) {
          itsParamColNamesHashMap = aParamColNamesHashMap;

      }

}
