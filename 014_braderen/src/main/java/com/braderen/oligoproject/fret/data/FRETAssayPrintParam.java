/*
 * Collects the FRET probe, primer, sequence and advanced print settings of one report and turns
 * them into a ReportInfo map with fixed Integer keys. getReportInfo first lets the FRET, primer
 * and sequence parameters pick their columns. It then copies their column, header and unit lists
 * under numbered keys, adds the search parameter blocks unless the choice is 39, adds the BLAST
 * keys only on request, and ends with the project print info under key 46. The constructor creates
 * the four parameter objects that getReportInfo dereferences.
 */
package com.braderen.oligoproject.fret.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Title: FRETAssayPrintParam</p>
 *
 * <p>Description: the print parameters of the FRET report: the FRET probe, primer, sequence and
 * advanced print settings, turned into one keyed report map in the same key layout as the
 * other assays.</p>
 */
public class FRETAssayPrintParam extends OligoAssayPrintParam implements IOligoAssayPrintParam, Serializable {

	/**
	 * Keeps the serialized form of this class recognisable; changing the value makes instances
	 * serialized earlier fail to deserialize.
	 */
	static final long serialVersionUID = 4460328716125089217L;

	/**
	 * FRET report includes the FRET probe printing parameters
	 */
	private FRETPrintParameters itsFRETPrintParam;

	/**
	 * Build the report info; choice 39 leaves out the search parameter blocks (keys 19 to 36)
	 * and the BLAST parameters (keys 47 to 49) are added only when asked for.
	 * @param  theChoice int
	 * @param  theBlast boolean
	 * @return  ReportInfo
	 */
	public ReportInfo getReportInfo(int theChoice, boolean theBlast) {
		// The three addSelColumn calls run before any list is read below, so every list copied
		// into the map follows the same choice; the sequence parameters take no choice argument.
		itsFRETPrintParam.addSelColumn(theChoice);
		itsPrimerPrintParam.addSelColumn(theChoice);
		itsSeqPrintParam.addSelColumn();
		ReportInfo tempReportInfo = new ReportInfo();

		// Keys 2, 50, 3 and 4 hold the sequence columns and headers, then the primer and probe
		// database column lists.
		tempReportInfo.put(new Integer(2), itsSeqPrintParam.getSequenceDBColsList());
		tempReportInfo.put(new Integer(50), itsSeqPrintParam.getHeaderList());
		tempReportInfo.put(new Integer(3), itsPrimerPrintParam.getPrimerDBColsList());
		tempReportInfo.put(new Integer(4), itsFRETPrintParam.getProbeDBColsList());
		// Header lists are appended FRET first, then primer, so the combined header order follows
		// that sequence; the FRET header list is also put under key 8 below.
		tempReportInfo.addHeaderList(itsFRETPrintParam.getHeaderList());
		tempReportInfo.addHeaderList(itsPrimerPrintParam.getHeaderList());

		// Keys 10 to 18 form three triples for sense, antisense and product: 10 to 12 are database
		// columns, 13 to 15 headers and 16 to 18 units.
		tempReportInfo.put(new Integer(10), itsPrimerPrintParam.getSenseDBColsList());
		tempReportInfo.put(new Integer(11), itsPrimerPrintParam.getAntiSenseDBColsList());
		tempReportInfo.put(new Integer(12), itsPrimerPrintParam.getProductDBColsList());

		tempReportInfo.put(new Integer(13), itsPrimerPrintParam.getSenseHeaderList());
		tempReportInfo.put(new Integer(14), itsPrimerPrintParam.getAntiSenseHeaderList());
		tempReportInfo.put(new Integer(15), itsPrimerPrintParam.getProductHeaderList());

		tempReportInfo.put(new Integer(16), itsPrimerPrintParam.getSenseUnitsList());
		tempReportInfo.put(new Integer(17), itsPrimerPrintParam.getAntiSenseUnitsList());
		tempReportInfo.put(new Integer(18), itsPrimerPrintParam.getProductUnitsList());

		tempReportInfo.put(new Integer(8), itsFRETPrintParam.getHeaderList());
		tempReportInfo.put(new Integer(9), itsFRETPrintParam.getProbeUnitList());

		// With choice 39 none of keys 19 to 36 is put; any other choice, for example 38, adds all
		// eighteen of them.
		if(theChoice != 39){
			tempReportInfo.put(new Integer(19), itsFRETPrintParam.getProbeParamDBColsList());
			tempReportInfo.put(new Integer(20), itsFRETPrintParam.getProbeParamHeaderList());
			tempReportInfo.put(new Integer(21), itsFRETPrintParam.getProbeParamUnitList());

			tempReportInfo.put(new Integer(22), itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList());
			tempReportInfo.put(new Integer(23), itsPrimerPrintParam.getPrimerSearchOptionsParamHeaderList());
			tempReportInfo.put(new Integer(24), itsPrimerPrintParam.getPrimerSearchOptionsParamUnitsList());

			tempReportInfo.put(new Integer(25), itsPrimerPrintParam.getPrimerParamDBColNamesList());
			tempReportInfo.put(new Integer(26), itsPrimerPrintParam.getPrimerParamHeaderList());
			tempReportInfo.put(new Integer(27), itsPrimerPrintParam.getPrimerParamUnitsList());

			tempReportInfo.put(new Integer(28), itsPrimerPrintParam.getPrimerAdvParamDBColNamesList());
			tempReportInfo.put(new Integer(29), itsPrimerPrintParam.getPrimerAdvParamHeaderList());
			tempReportInfo.put(new Integer(30), itsPrimerPrintParam.getPrimerAdvParamUnitsList());

			tempReportInfo.put(new Integer(31), itsPrimerPrintParam.getProductParamDBColNamesList());
			tempReportInfo.put(new Integer(32), itsPrimerPrintParam.getProductParamHeaderList());
			tempReportInfo.put(new Integer(33), itsPrimerPrintParam.getProductParamUnitsList());

			tempReportInfo.put(new Integer(34), itsPrimerPrintParam.getProductAdvParamDBColNamesList());
			tempReportInfo.put(new Integer(35), itsPrimerPrintParam.getProductAdvParamHeaderList());
			tempReportInfo.put(new Integer(36), itsPrimerPrintParam.getProductAdvParamUnitsList());
		}

		if(theBlast){
			// param.get returns null for a key that the BLAST map lacks, and that null is what
			// gets handed to put.
			HashMap param = prepareBlastSearchParams();
			tempReportInfo.put(new Integer(47), param.get(new Integer(47)));
			tempReportInfo.put(new Integer(48), param.get(new Integer(48)));
			tempReportInfo.put(new Integer(49), param.get(new Integer(49)));
		}
		// Author and comments are copied from the advanced settings on every call, so the project
		// info stored under key 46 carries their current values.
		itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
		itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());
		tempReportInfo.put(new Integer(46), itsProjectPrintInfo);

		return tempReportInfo;
	}

	/**
	 * Get the assay name value.
	 * @return int always -1
	 */
	public int getAssayName(){
		return -1;
	}

	/**
	 * @return Object the FRET probe print parameters
	 */
	public Object getProbeParameters(){
		return itsFRETPrintParam;
	}

	/**
	 * Creates the FRET parameters declared here, plus the primer, sequence and advanced parameters
	 * this class assigns but does not declare; getReportInfo dereferences all four.
	 */
	public FRETAssayPrintParam() {
		itsFRETPrintParam = new FRETPrintParameters();
		itsPrimerPrintParam = new PrimerPrintParameters();
		itsSeqPrintParam = new SequencePrintParameters();
		itsAdvPrintParam = new AdvPrintParameters();
	}
}
