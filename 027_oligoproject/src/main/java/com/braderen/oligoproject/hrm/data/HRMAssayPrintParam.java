/*
 * Builds the report layout for an HRM assay print: the constructor creates fresh primer, sequence
 * and advanced print parameter objects, and getReportInfo has the primer and sequence objects
 * select their columns, then gathers their column, header and unit lists into a ReportInfo keyed
 * by integer codes. Search option and parameter lists go in only when the selection is not 39, and
 * BLAST lists only on request. The project print info, filled with author and comments from the
 * advanced parameters, is added last. There is no assay name or probe parameter value for this
 * assay type.
 */
package com.braderen.oligoproject.hrm.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

/**
 * @see IOligoAssayPrintParam
 *
 */

public class HRMAssayPrintParam extends OligoAssayPrintParam implements IOligoAssayPrintParam, Serializable {


    private boolean isBlastParamToInclude = false;
    /**
     * Defaults to 39, the selection for which getReportInfo leaves out the search option and
     * result parameter columns.
     */
    private int itsSearchParamToInclude = 39; //selected primer program parameters

    /**
     * Assigns new print parameter objects after super(), so getReportInfo always has primer,
     * sequence and advanced parameters to read.
     */
    public HRMAssayPrintParam() {
        super();

        itsPrimerPrintParam = new PrimerPrintParameters();
        itsSeqPrintParam = new SequencePrintParameters();
        itsAdvPrintParam = new AdvPrintParameters();
    }

    @Override
    public ReportInfo getReportInfo(int searchParamToInclude, boolean isBlastParamToInclude) {

        // Columns are selected on both objects before any of their lists is fetched below.
        itsPrimerPrintParam.addSelColumn(searchParamToInclude);

        itsSeqPrintParam.addSelColumn();

        // Keys 2 and 50 hold the sequence columns and headers. Keys 3, 10–18 and 51–53 hold the
        // primer, sense, antisense, product and mutant columns, headers and units.
        ReportInfo map = new ReportInfo();
        map.put(new Integer(2), itsSeqPrintParam.getSequenceDBColsList());
        map.put(new Integer(50), itsSeqPrintParam.getHeaderList());

        map.put(new Integer(3), itsPrimerPrintParam.getPrimerDBColsList());
        map.put(new Integer(10), itsPrimerPrintParam.getSenseDBColsList());
        map.put(new Integer(11), itsPrimerPrintParam.getAntiSenseDBColsList());
        map.put(new Integer(12), itsPrimerPrintParam.getProductDBColsList());
        map.put(new Integer(13), itsPrimerPrintParam.getSenseHeaderList());
        map.put(new Integer(14), itsPrimerPrintParam.getAntiSenseHeaderList());
        map.put(new Integer(15), itsPrimerPrintParam.getProductHeaderList());
        map.put(new Integer(16), itsPrimerPrintParam.getSenseUnitsList());
        map.put(new Integer(17), itsPrimerPrintParam.getAntiSenseUnitsList());
        map.put(new Integer(18), itsPrimerPrintParam.getProductUnitsList());
        map.put(new Integer(51), itsPrimerPrintParam.getMutantPrimerDBColsList());
        map.put(new Integer(52), itsPrimerPrintParam.getMutantPrimerHeaderList());
        map.put(new Integer(53), itsPrimerPrintParam.getMutantUnitsList());

        // The primer header list is merged in through addItems rather than stored under a single
        // key.
        map.addItems(itsPrimerPrintParam.getHeaderList());

        // search option and result parameter columns are left out for selection 39
        if (searchParamToInclude != 39) {
            map.put(new Integer(22), itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList());
            map.put(new Integer(23), itsPrimerPrintParam.getPrimerSearchOptionsParamHeaderList());
            map.put(new Integer(24), itsPrimerPrintParam.getPrimerSearchOptionsParamUnitsList());
            map.put(new Integer(25), itsPrimerPrintParam.getPrimerParamDBColNamesList());
            map.put(new Integer(26), itsPrimerPrintParam.getPrimerParamHeaderList());
            map.put(new Integer(27), itsPrimerPrintParam.getPrimerParamUnitsList());
            map.put(new Integer(28), itsPrimerPrintParam.getPrimerAdvParamDBColNamesList());
            map.put(new Integer(29), itsPrimerPrintParam.getPrimerAdvParamHeaderList());
            map.put(new Integer(30), itsPrimerPrintParam.getPrimerAdvParamUnitsList());
            map.put(new Integer(31), itsPrimerPrintParam.getProductParamDBColNamesList());
            map.put(new Integer(32), itsPrimerPrintParam.getProductParamHeaderList());
            map.put(new Integer(33), itsPrimerPrintParam.getProductParamUnitsList());
            map.put(new Integer(34), itsPrimerPrintParam.getProductAdvParamDBColNamesList());
            map.put(new Integer(35), itsPrimerPrintParam.getProductAdvParamHeaderList());
            map.put(new Integer(36), itsPrimerPrintParam.getProductAdvParamUnitsList());

        }

        // Only keys 47–49 are copied from prepareBlastSearchParams. A key absent from that HashMap
        // puts null under the same code.
        if (isBlastParamToInclude) {
            HashMap blastSearchParamHashMap = prepareBlastSearchParams();
            map.put(new Integer(47), blastSearchParamHashMap.get(new Integer(47)));
            map.put(new Integer(48), blastSearchParamHashMap.get(new Integer(48)));
            map.put(new Integer(49), blastSearchParamHashMap.get(new Integer(49)));
        }

        // The shared itsProjectPrintInfo is updated on every call, so the entry under key 46
        // carries the latest author and comments.
        itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
        itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());

        map.put(new Integer(46), itsProjectPrintInfo);

        return map;
    }

    

    /**
     * HRM has no assay name code, so -1 is returned in its place.
     */
    @Override
    public int getAssayName() {
        return -1;
    }

    /**
     * No probe parameters exist for this assay, so callers receive null.
     */
    @Override
    public Object getProbeParameters() {
        return null;
    }


}
