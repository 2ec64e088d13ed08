/*
 * Collects the print settings for a Scorpions assay report and turns them into a ReportInfo map of
 * column, header and unit lists keyed by integer codes. The constructor fills the sequence,
 * primer, beacon, Scorpions and advanced print holders. getReportInfo first tells the beacon,
 * primer, Scorpions and sequence holders which columns are selected, then copies their lists into
 * the map. Search-parameter and BLAST lists are added only when the arguments ask for them, and
 * the project author and comments are attached at the end of every call.
 */
package com.braderen.oligoproject.scorpion.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

public class ScorpionAssayPrintParam extends OligoAssayPrintParam
implements IOligoAssayPrintParam, Serializable {
	private BeaconPrintParameters itsBeaconPrintParam;
	private ScorpionPrintParameters itsScorpionPrintParam;
	private boolean isBlastParamToInclude = false;
	private int itsSearchParamToInclude = 39;
	/**
	 * Fixed so that serialized instances stay readable after compatible changes to the class.
	 */
	final static long serialVersionUID = -8394267057387845673L;
	/**
	 * Assigns the inherited primer, sequence and advanced holders as well as the two declared
	 * here, so getReportInfo can call into each of them without null checks.
	 */
	public ScorpionAssayPrintParam() {
		super();
		itsBeaconPrintParam = new BeaconPrintParameters();
		itsPrimerPrintParam = new PrimerPrintParameters();
		itsScorpionPrintParam = new ScorpionPrintParameters();
		itsSeqPrintParam = new SequencePrintParameters();
		itsAdvPrintParam = new AdvPrintParameters();
	}

	@Override
	public ReportInfo getReportInfo(int searchParamToInclude, boolean blastParamToInclude) {
		ReportInfo exdata;
		// Column selection runs before any list is read, so the lists copied below reflect
		// searchParamToInclude; the sequence holder takes no argument.
		itsBeaconPrintParam.addSelColumn(searchParamToInclude);
		itsPrimerPrintParam.addSelColumn(searchParamToInclude);
		itsScorpionPrintParam.addSelColumn(searchParamToInclude); 
		itsSeqPrintParam.addSelColumn();
		exdata = new ReportInfo();
		// Each integer key tags one list, for example 2 for the sequence columns and 50 for their
		// headers.
		exdata.put(new Integer(2), itsSeqPrintParam.getSequenceDBColsList());
		exdata.put(new Integer(50), itsSeqPrintParam.getHeaderList());
		exdata.put(new Integer(3), itsPrimerPrintParam.getPrimerDBColsList());
		exdata.put(new Integer(4), itsBeaconPrintParam.getBeaconDBColsList()); 
		exdata.put(new Integer(69), itsScorpionPrintParam.getScorpionDBColsList());
		exdata.put(new Integer(10), itsPrimerPrintParam.getSenseDBColsList());
		exdata.put(new Integer(11), itsPrimerPrintParam.getAntiSenseDBColsList());
		exdata.put(new Integer(12), itsPrimerPrintParam.getProductDBColsList());
		exdata.put(new Integer(13), itsPrimerPrintParam.getSenseHeaderList());
		exdata.put(new Integer(14), itsPrimerPrintParam.getAntiSenseHeaderList());
		exdata.put(new Integer(15), itsPrimerPrintParam.getProductHeaderList());
		exdata.put(new Integer(16), itsPrimerPrintParam.getSenseUnitsList());
		exdata.put(new Integer(17), itsPrimerPrintParam.getAntiSenseUnitsList());
		exdata.put(new Integer(18), itsPrimerPrintParam.getProductUnitsList());
		// Besides the keyed entries, the beacon, primer and Scorpions header lists are appended as
		// plain items, and the Scorpions and beacon headers are stored again under 72 and 8.
		exdata.addItems(itsBeaconPrintParam.getHeaderList());
		exdata.addItems(itsPrimerPrintParam.getHeaderList());
		exdata.addItems(itsScorpionPrintParam.getHeaderList());
		exdata.put(new Integer(72), itsScorpionPrintParam.getHeaderList());
		exdata.put(new Integer(71),itsScorpionPrintParam.getScorpionUnitsList());
		exdata.put(new Integer(8),itsBeaconPrintParam.getHeaderList());
		exdata.put(new Integer(9),itsBeaconPrintParam.getBeaconUnitsList());
				
		// search parameters are left out for a plain oligo assay (39)
		if(searchParamToInclude != 39) {
			// Keys 19 to 36 come in column, header and units triples: first the Scorpions search
			// parameters, then five primer and product parameter groups.
			exdata.put(new Integer(19), itsScorpionPrintParam.getScorpionParamDBColList());
			exdata.put(new Integer(20), itsScorpionPrintParam.getParamHeaderList());
			exdata.put(new Integer(21), itsScorpionPrintParam.getParamUnitsList());
			exdata.put(new Integer(22),itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList());
			exdata.put(new Integer(23),itsPrimerPrintParam.getPrimerSearchOptionsParamHeaderList());
			exdata.put(new Integer(24),itsPrimerPrintParam.getPrimerSearchOptionsParamUnitsList());
			exdata.put(new Integer(25),itsPrimerPrintParam.getPrimerParamDBColNamesList());
			exdata.put(new Integer(26),itsPrimerPrintParam.getPrimerParamHeaderList());
			exdata.put(new Integer(27), itsPrimerPrintParam.getPrimerParamUnitsList());
			exdata.put(new Integer(28),itsPrimerPrintParam.getPrimerAdvParamDBColNamesList());
			exdata.put(new Integer(29),itsPrimerPrintParam.getPrimerAdvParamHeaderList());
			exdata.put(new Integer(30),itsPrimerPrintParam.getPrimerAdvParamUnitsList());
			exdata.put(new Integer(31),itsPrimerPrintParam.getProductParamDBColNamesList());
			exdata.put(new Integer(32),itsPrimerPrintParam.getProductParamHeaderList());
			exdata.put(new Integer(33),itsPrimerPrintParam.getProductParamUnitsList());
			exdata.put(new Integer(34),itsPrimerPrintParam.getProductAdvParamDBColNamesList());
			exdata.put(new Integer(35),itsPrimerPrintParam.getProductAdvParamHeaderList());
			exdata.put(new Integer(36),itsPrimerPrintParam.getProductAdvParamUnitsList());
		}
		if(blastParamToInclude) {
			// prepareBlastSearchParams builds its own map, and only its entries 47 to 49 are
			// copied; a missing entry yields null.
			HashMap  hm1 = prepareBlastSearchParams();
			exdata.put(new Integer(47), hm1.get(new Integer(47)));
			exdata.put(new Integer(48), hm1.get(new Integer(48)));
			exdata.put(new Integer(49), hm1.get(new Integer(49)));
		}
		// Author name and comments are copied from the advanced settings into the project print
		// info just before it is stored under 46, so later edits show up only on the next call.
		itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
		itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());
		exdata.put(new Integer(46), itsProjectPrintInfo);
		return exdata;
	}
	/**
	 * @return the beacon print parameters
	 */
	@Override
	public Object getProbeParameters(){
		return itsBeaconPrintParam;
	}

	@Override
	public Object getScorpionParameters() {
		// Hands back the Scorpions holder created in the constructor, which addSelColumn updates
		// on each getReportInfo call.
		return itsScorpionPrintParam;
	}
	@Override
	public int getAssayName() {
		// Returns the constant -1 for every instance.
		return -1;
	}


}
