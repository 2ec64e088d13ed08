/*
 * Assembles the print report for a beacon assay from four parameter objects: beacon, primer,
 * sequence and advanced. getReportInfo has the beacon, primer and sequence objects rebuild their
 * column lists, then files each list in a new ReportInfo under a fixed Integer key. The two
 * arguments decide whether the search-parameter lists and the BLAST parameter lists go in as well.
 * The project info is added every time. The beacon object's column-name maps must already be set,
 * because its addSelColumn reads them.
 */
package com.braderen.oligoproject.beacon.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

public class BeaconAssayPrintParam extends OligoAssayPrintParam implements IOligoAssayPrintParam, Serializable {
	
	static final long serialVersionUID=-8394267057387820990L;
	private boolean isBlastParamToInclude = false;
	private int itsSearchParamToInclude = 39;
	private BeaconPrintParameters itsBeaconPrintParam;
	
	/**
	 * Creates every helper that getReportInfo calls, so none of them is null there.
	 * itsProjectPrintInfo is not created here.
	 */
	public BeaconAssayPrintParam()
	{
		itsBeaconPrintParam = new BeaconPrintParameters();
		itsPrimerPrintParam = new PrimerPrintParameters();
		itsSeqPrintParam = new SequencePrintParameters();
		itsAdvPrintParam = new AdvPrintParameters();
		
	}

	/**
	 * Returns -1 whatever the object's state.
	 */
	public int getAssayName() {
		return -1;
	}

	
	/**
	 * Hands out the live beacon parameter object, so flags set on it shape the column lists of the
	 * next getReportInfo call.
	 */
	public Object getProbeParameters() {
		return itsBeaconPrintParam;
	}
	
	/**
	 * The addSelColumn calls must come first because they replace the lists that the getters below
	 * return. Without them the getters give the lists from an earlier call, or null for the beacon
	 * lists. The beacon and primer objects receive the include code, while the sequence object
	 * takes no argument.
	 */
	public ReportInfo getReportInfo(int searchParamToInclude, boolean isBlastParamToInclude) {
		itsBeaconPrintParam.addSelColumn( searchParamToInclude);
		itsPrimerPrintParam.addSelColumn( searchParamToInclude);
		itsSeqPrintParam.addSelColumn();
		
		// A fresh ReportInfo is made on each call and holds references to the helpers' lists. A
		// later addSelColumn replaces those lists rather than clearing them, so this report keeps
		// its own.
		ReportInfo itsReport = new ReportInfo();
		
		itsReport.put(new Integer(2), itsSeqPrintParam.getSequenceDBColsList());
		itsReport.put(new Integer(50), itsSeqPrintParam.getHeaderList());
		
		itsReport.put(new Integer(3), itsPrimerPrintParam.getPrimerDBColsList());
		itsReport.put(new Integer(4), itsBeaconPrintParam.getBeaconDBColsList());
		
		itsReport.put(new Integer(10), itsPrimerPrintParam.getSenseDBColsList());
		itsReport.put(new Integer(11), itsPrimerPrintParam.getAntiSenseDBColsList());
		itsReport.put(new Integer(12), itsPrimerPrintParam.getProductDBColsList());
		
		itsReport.put(new Integer(13), itsPrimerPrintParam.getSenseHeaderList());
		itsReport.put(new Integer(14), itsPrimerPrintParam.getAntiSenseHeaderList());
		itsReport.put(new Integer(15), itsPrimerPrintParam.getProductHeaderList());

		itsReport.put(new Integer(16), itsPrimerPrintParam.getSenseUnitsList());
		itsReport.put(new Integer(17), itsPrimerPrintParam.getAntiSenseUnitsList());
		itsReport.put(new Integer(18), itsPrimerPrintParam.getProductUnitsList());
		
		// Both header lists are appended as items. The beacon header list is also stored under key
		// 8 below.
		itsReport.addItems(itsBeaconPrintParam.getHeaderList());
		itsReport.addItems(itsPrimerPrintParam.getHeaderList());
		
		itsReport.put(new Integer(8), itsBeaconPrintParam.getHeaderList());
		itsReport.put(new Integer(9), itsBeaconPrintParam.getBeaconUnitsList());
		
		// 39 leaves the search parameter lists out of the report
		if(searchParamToInclude != 39)
		{
			// Keys 19-21 hold the beacon parameter lists, which are empty unless the code was 37
			// or 38. Keys 22-36 hold primer lists in groups of three: columns, headers and units.
			itsReport.put(new Integer (19),
				itsBeaconPrintParam.getBeaconParamDBColList());
			
			itsReport.put(new Integer (20),
				itsBeaconPrintParam.getParamHeaderList());
			
			itsReport.put(new Integer (21),
				itsBeaconPrintParam.getParamUnitsList());
			
			itsReport.put(new Integer (22),
				itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList());			
			
			itsReport.put(new Integer (23),
				itsPrimerPrintParam.getPrimerSearchOptionsParamHeaderList());			
			
			itsReport.put(new Integer (24),
				itsPrimerPrintParam.getPrimerSearchOptionsParamUnitsList());			

			itsReport.put(new Integer (25),
				itsPrimerPrintParam.getPrimerParamDBColNamesList());
			
			itsReport.put(new Integer (26),
				itsPrimerPrintParam.getPrimerParamHeaderList());			
			
			itsReport.put(new Integer (27),
				itsPrimerPrintParam.getPrimerParamUnitsList());			

			itsReport.put(new Integer (28),
				itsPrimerPrintParam.getPrimerAdvParamDBColNamesList());

			itsReport.put(new Integer (29),
				itsPrimerPrintParam.getPrimerAdvParamHeaderList());			
			
			itsReport.put(new Integer (30),
				itsPrimerPrintParam.getPrimerAdvParamUnitsList());			

			itsReport.put(new Integer (31),
				itsPrimerPrintParam.getProductParamDBColNamesList());			

			itsReport.put(new Integer (32),
				itsPrimerPrintParam.getProductParamHeaderList());			
			
			itsReport.put(new Integer (33),
				itsPrimerPrintParam.getProductParamUnitsList());			

			itsReport.put(new Integer (34),
				itsPrimerPrintParam.getProductAdvParamDBColNamesList());			

			itsReport.put(new Integer (35),
				itsPrimerPrintParam.getProductAdvParamHeaderList());			
			
			itsReport.put(new Integer (36),
				itsPrimerPrintParam.getProductAdvParamUnitsList());

		}		
		
		if(isBlastParamToInclude)
		{
			// Only keys 47-49 are copied from the map that prepareBlastSearchParams returns. A key
			// that is missing from that map yields null.
			HashMap itsBlastParams = prepareBlastSearchParams();
			itsReport.put(new Integer (47),
					itsBlastParams.get(new Integer(47)));
			itsReport.put(new Integer (48),
				itsBlastParams.get(new Integer(48)));
			itsReport.put(new Integer (49),
				itsBlastParams.get(new Integer(49)));
		}
		
		// Author name and comments are copied from the advanced parameters on each call, so edits
		// made between calls show up in the next report under key 46.
		itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
		itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());
		itsReport.put(new Integer (46), itsProjectPrintInfo);

		return itsReport;
	}
}
