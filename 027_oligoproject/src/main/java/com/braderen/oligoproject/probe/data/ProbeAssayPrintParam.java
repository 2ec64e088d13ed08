/*
 * Builds the report description for a probe assay: the constructor creates fresh probe, primer,
 * sequence and advanced print parameter objects, and the two report methods read column, header
 * and unit lists from them into a new ReportInfo under fixed integer keys. Each report call first
 * updates the probe, primer and sequence parameter objects for the given search parameter, so the
 * lists it reads, and those a later call reads, depend on those calls. The two report methods
 * differ only in the keys used for the primer and probe column lists. Parameter entries are
 * skipped when the search parameter is 39, and BLAST entries are added only on request. Author and
 * comments from the advanced parameters are copied into the inherited project print info, which is
 * stored under key 46.
 */
package com.braderen.oligoproject.probe.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

public class ProbeAssayPrintParam extends OligoAssayPrintParam implements
		IOligoAssayPrintParam, Serializable {

	static final long serialVersionUID = -2627615883032071753L;

	/**
	 * Probe-specific print settings; the primer, sequence and advanced settings are inherited
	 * fields that the constructor fills.
	 */
	private ProbePrintParameters itsProbePrintParam;

	private boolean isBlastParamToInclude = false;

	/**
	 * Starts at 39, the same value at which the report methods leave out the probe and primer
	 * parameter entries under keys 19 to 36.
	 */
	private int itsSearchParamToInclude = 39;

	public ProbeAssayPrintParam() {
		// The inherited parameter fields are assigned only after super() returns, so each instance
		// ends up with its own new parameter objects, whatever the superclass constructor put
		// there.
		super();
		itsProbePrintParam = new ProbePrintParameters();
		itsPrimerPrintParam = new PrimerPrintParameters();
		itsSeqPrintParam = new SequencePrintParameters();
		itsAdvPrintParam = new AdvPrintParameters();
	}

    /* 
     * The methods modifies the ReportInfo based on selected 
     * search parameters and if blast is included or not and return the table 
     * fields list.
     */
    @Override
    public ReportInfo getReportInfo(int searchParam, boolean includeBlastParam) {
        // These three calls run before any list getter, so every list placed in the report comes
        // from parameter objects already updated for searchParam; they are repeated on every call.
        itsProbePrintParam.addSelColumn(searchParam);
        itsPrimerPrintParam.addSelColumn(searchParam);
        itsSeqPrintParam.addSelColumn();
        ReportInfo printData = new ReportInfo();
        printData.put(new Integer(2), 
                        itsSeqPrintParam.getSequenceDBColsList());
        printData.put(new Integer(50), 
                        itsSeqPrintParam.getHeaderList());
        printData.put(new Integer(3), 
                        itsPrimerPrintParam.getPrimerDBColsList());
        printData.put(new Integer(4),
                        itsProbePrintParam.getProbeDBColsList());
        // The probe and primer header lists are merged into the report through addItems as well as
        // being stored under their own keys, so the probe headers appear twice, once here and once
        // under key 8.
        printData.addItems(itsProbePrintParam.getHeaderList());
        printData.addItems(itsPrimerPrintParam.getHeaderList());
        printData.put(new Integer(10),
                        itsPrimerPrintParam.getSenseDBColsList());
        printData.put(new Integer(11),
                        itsPrimerPrintParam.getAntiSenseDBColsList());
        printData.put(new Integer(12),
                        itsPrimerPrintParam.getProductDBColsList());
        printData.put(new Integer(13),
                        itsPrimerPrintParam.getSenseHeaderList());
        printData.put(new Integer(14),
                        itsPrimerPrintParam.getAntiSenseHeaderList());
        printData.put(new Integer(15),
                        itsPrimerPrintParam.getProductHeaderList());
        printData.put(new Integer(16),
                        itsPrimerPrintParam.getSenseUnitsList());
        printData.put(new Integer(17),
                        itsPrimerPrintParam.getAntiSenseUnitsList());
        printData.put(new Integer(18),
                        itsPrimerPrintParam.getProductUnitsList());
        printData.put(new Integer(8),
                        itsProbePrintParam.getHeaderList());
        printData.put(new Integer(9),
                        itsProbePrintParam.getProbeUnitList());
		// With searchParam equal to 39, none of keys 19 to 36 are put, so readers of the report
		// must allow for them being absent.
		if (searchParam != 39) {
			printData.put(new Integer(19),
					itsProbePrintParam.getProbeParamDBColsList());
			printData.put(new Integer(20),
					itsProbePrintParam.getProbeParamHeaderList());
			printData.put(new Integer(21),
					itsProbePrintParam.getProbeParamUnitList());
			printData.put(new Integer(
                            22),
					itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList());
			printData
					.put(new Integer(
							23), itsPrimerPrintParam
							.getPrimerSearchOptionsParamHeaderList());
			printData.put(new Integer(
							24),
					itsPrimerPrintParam
							.getPrimerSearchOptionsParamUnitsList());
			printData.put(new Integer(
					25),
					itsPrimerPrintParam.getPrimerParamDBColNamesList());
			printData.put(new Integer(26), itsPrimerPrintParam
                            .getPrimerParamHeaderList());
			printData.put(new Integer(27), itsPrimerPrintParam
							.getPrimerParamUnitsList());
			printData.put(new Integer(
					28), itsPrimerPrintParam
							.getPrimerAdvParamDBColNamesList());
			printData.put(new Integer(29), itsPrimerPrintParam
                            .getPrimerAdvParamHeaderList());
			printData.put(new Integer(30), itsPrimerPrintParam
							.getPrimerAdvParamUnitsList());
			printData.put(new Integer(
					31), itsPrimerPrintParam
							.getProductParamDBColNamesList());
			printData.put(new Integer(32), itsPrimerPrintParam
                            .getProductParamHeaderList());
			printData.put(new Integer(33), itsPrimerPrintParam
                            .getProductParamUnitsList());
			printData.put(new Integer(34),
					itsPrimerPrintParam.getProductAdvParamDBColNamesList());
			printData.put(new Integer(35), itsPrimerPrintParam
                            .getProductAdvParamHeaderList());
			printData.put(new Integer(36), itsPrimerPrintParam
                            .getProductAdvParamUnitsList());
		}
		/* Whether the Blast Search Options parameters to print */
		if(includeBlastParam) {
		    // prepareBlastSearchParams is inherited; only its entries for keys 47, 48 and 49 are
		    // copied, and a missing entry becomes a null value under that key.
		    HashMap blstParams = prepareBlastSearchParams();
		    printData.put(new Integer(47), 
                            blstParams.get(new Integer(47)));
		    printData.put(new Integer(48), 
		                    blstParams.get(new Integer(48)));
		    printData.put(new Integer(49), 
                            blstParams.get(new Integer(49)));
		}
        // The author name and comments are written into the shared project print info on every
        // call, and that same object, not a new one, is stored under key 46.
        itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
        itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());
        printData.put(new Integer(46), itsProjectPrintInfo);
		return printData;
	}
    
    @Override
    public int getAssayName() {
        // Always -1 for this class, whatever the state of the parameters.
        return -1;
    }
        
    @Override
    public Object getProbeParameters() {
        // Returns the live probe print parameter object held in the field, so changes made through
        // it alter later reports.
        return itsProbePrintParam;
    }
    
    /* 
     * The methods modifies the ReportInfo based on selected 
     * search parameters and if blast is included or not and return the table 
     * fields list.
     */
    public ReportInfo getMethylReportInfo(int searchParam, boolean includeBlastParam, boolean isHighlightCpG) {
        // Same steps as getReportInfo; the only difference is that the primer and probe column
        // lists go under keys 67 and 66 instead of 3 and 4.
        itsProbePrintParam.addSelColumn(searchParam);
        itsPrimerPrintParam.addSelColumn(searchParam);
        itsSeqPrintParam.addSelColumn();
        ReportInfo printData = new ReportInfo();
        printData.put(new Integer(2), 
                        itsSeqPrintParam.getSequenceDBColsList());
        printData.put(new Integer(50), 
                        itsSeqPrintParam.getHeaderList());
        printData.put(new Integer(67), 
                        itsPrimerPrintParam.getPrimerDBColsList());
        printData.put(new Integer(66),
                        itsProbePrintParam.getProbeDBColsList());
        // As in getReportInfo, the header lists are merged in here and the probe headers are
        // stored again under key 8.
        printData.addItems(itsProbePrintParam.getHeaderList());
        printData.addItems(itsPrimerPrintParam.getHeaderList());
        printData.put(new Integer(10),
                        itsPrimerPrintParam.getSenseDBColsList());
        printData.put(new Integer(11),
                        itsPrimerPrintParam.getAntiSenseDBColsList());
        printData.put(new Integer(12),
                        itsPrimerPrintParam.getProductDBColsList());
        printData.put(new Integer(13),
                        itsPrimerPrintParam.getSenseHeaderList());
        printData.put(new Integer(14),
                        itsPrimerPrintParam.getAntiSenseHeaderList());
        printData.put(new Integer(15),
                        itsPrimerPrintParam.getProductHeaderList());
        printData.put(new Integer(16),
                        itsPrimerPrintParam.getSenseUnitsList());
        printData.put(new Integer(17),
                        itsPrimerPrintParam.getAntiSenseUnitsList());
        printData.put(new Integer(18),
                        itsPrimerPrintParam.getProductUnitsList());
        printData.put(new Integer(8),
                        itsProbePrintParam.getHeaderList());
        printData.put(new Integer(9),
                        itsProbePrintParam.getProbeUnitList());
        // Key 39 again leaves out the probe and primer parameter entries, keys 19 to 36.
        if (searchParam != 39) {
            printData.put(new Integer(19),
                            itsProbePrintParam.getProbeParamDBColsList());
            printData.put(new Integer(20),
                            itsProbePrintParam.getProbeParamHeaderList());
            printData.put(new Integer(21),
                            itsProbePrintParam.getProbeParamUnitList());
            printData.put(new Integer(
                            22),
                            itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList());
            printData.put(new Integer(
                                            23), itsPrimerPrintParam
                                            .getPrimerSearchOptionsParamHeaderList());
            printData.put(new Integer(
                                            24),
                            itsPrimerPrintParam
                                            .getPrimerSearchOptionsParamUnitsList());
            printData.put(new Integer(
                            25),
                            itsPrimerPrintParam.getPrimerParamDBColNamesList());
            printData.put(new Integer(26), itsPrimerPrintParam
                            .getPrimerParamHeaderList());
            printData.put(new Integer(27), itsPrimerPrintParam
                                            .getPrimerParamUnitsList());
            printData.put(new Integer(
                            28), itsPrimerPrintParam
                                            .getPrimerAdvParamDBColNamesList());
            printData.put(new Integer(29), itsPrimerPrintParam
                            .getPrimerAdvParamHeaderList());
            printData.put(new Integer(30), itsPrimerPrintParam
                                            .getPrimerAdvParamUnitsList());
            printData.put(new Integer(
                            31), itsPrimerPrintParam
                                            .getProductParamDBColNamesList());
            printData.put(new Integer(32), itsPrimerPrintParam
                            .getProductParamHeaderList());
            printData.put(new Integer(33), itsPrimerPrintParam
                            .getProductParamUnitsList());
            printData.put(new Integer(34),
                            itsPrimerPrintParam.getProductAdvParamDBColNamesList());
            printData.put(new Integer(35), itsPrimerPrintParam
                            .getProductAdvParamHeaderList());
            printData.put(new Integer(36), itsPrimerPrintParam
                            .getProductAdvParamUnitsList());
        }
        /* Whether the Blast Search Options parameters to print */
        if(includeBlastParam) {
            // Only keys 47 to 49 are taken from the BLAST parameter map.
            HashMap blstParams = prepareBlastSearchParams();
            printData.put(new Integer(47), 
                            blstParams.get(new Integer(47)));
            printData.put(new Integer(48), 
                            blstParams.get(new Integer(48)));
            printData.put(new Integer(49), 
                            blstParams.get(new Integer(49)));
        }
        // Overwrites author and comments on the shared project print info before storing it under
        // key 46.
        itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
        itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());
        printData.put(new Integer(46), itsProjectPrintInfo);
        return printData;
    }
}
