/*
 * Builds the print-report description for this assay type by copying column, header and unit lists
 * from the primer and sequence print parameters into a ReportInfo keyed by integer slots. The
 * constructor creates the primer, sequence and advanced print parameter objects that getReportInfo
 * reads later. getReportInfo first registers the selected column on the primer and sequence
 * parameters and then copies their lists. It adds the search and parameter lists only when the
 * selected column is not 39, and the BLAST entries only on request. It stores the project print
 * info last.
 */
package com.braderen.oligoproject.primer.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

public class SYBRAssayPrintParam extends OligoAssayPrintParam implements
		IOligoAssayPrintParam, Serializable {

	private boolean isBlastParamToInclude = false;

	private int itsSearchParamToInclude = 39;

	/**
	 * All three parameter objects are created here because getReportInfo dereferences them without
	 * a null check.
	 */
	public SYBRAssayPrintParam() {
		itsPrimerPrintParam = new PrimerPrintParameters();
		itsSeqPrintParam = new SequencePrintParameters();
		itsAdvPrintParam = new AdvPrintParameters();
	}

	@Override
	public Object getProbeParameters() {
		// Returns null, so this parameter set supplies no probe section and callers must cope with
		// a null result.
		return null;
	}

	@Override
	public int getAssayName() {
		// Returns -1 instead of an assay name identifier.
		return -1;
	}

	@Override
	public ReportInfo getReportInfo(int selColumn,
			boolean includeBlast) {

		// The selected column is registered on both parameter objects before any list is read, so
		// every list copied below is taken after that registration.
		itsPrimerPrintParam.addSelColumn(selColumn);
		itsSeqPrintParam.addSelColumn();

		ReportInfo expData = new ReportInfo();

		// Keys 2 and 50 take the sequence columns and headers, and key 3 takes the primer columns,
		// ahead of the per-strand sense, antisense and product lists.
		expData.put(new Integer(2), itsSeqPrintParam
				.getSequenceDBColsList());
		expData.put(new Integer(50), itsSeqPrintParam.getHeaderList());

		expData.put(new Integer(3),
				itsPrimerPrintParam.getPrimerDBColsList());

		// sense primer
		expData.put(new Integer(10), itsPrimerPrintParam
				.getSenseDBColsList());

		// anti sense primer
		expData.put(new Integer(11), itsPrimerPrintParam
				.getAntiSenseDBColsList());

		// product or amplicon
		expData.put(new Integer(12), itsPrimerPrintParam
				.getProductDBColsList());

		// sense primer
		expData.put(new Integer(13), itsPrimerPrintParam
				.getSenseHeaderList());
		
		// anti sense primer
		expData.put(new Integer(14), itsPrimerPrintParam
				.getAntiSenseHeaderList());

		// Product
		expData.put(new Integer(15), itsPrimerPrintParam
				.getProductHeaderList());

		// sense primer
		expData.put(new Integer(16), itsPrimerPrintParam
				.getSenseUnitsList());

		// anti sense primer
		expData.put(new Integer(17), itsPrimerPrintParam
				.getAntiSenseUnitsList());

		// Product
		expData.put(new Integer(18), itsPrimerPrintParam
				.getProductUnitsList());

		// Mutant primers
		expData.put(new Integer(51), itsPrimerPrintParam
				.getMutantPrimerDBColsList());
		expData.put(new Integer(52), itsPrimerPrintParam
				.getMutantPrimerHeaderList());
		expData.put(new Integer(53), itsPrimerPrintParam
				.getMutantUnitsList());

		// The report's overall header list comes from the primer parameters and is set directly
		// rather than stored under a key.
		expData
				.setHeaderList(itsPrimerPrintParam.getHeaderList());

		// For selColumn 39 the fifteen entries under keys 22 to 36 are left out. For any other
		// value, for example 5, all of the search-option, primer, advanced primer, product and
		// advanced product column, header and unit lists are added.
		if (selColumn != 39) {
			expData.put(new Integer(22), itsPrimerPrintParam
					.getPrimerSearchOptionsParamDBColNamesList());
			expData.put(new Integer(23), itsPrimerPrintParam
					.getPrimerSearchOptionsParamHeaderList());
			expData.put(new Integer(24), itsPrimerPrintParam
					.getPrimerSearchOptionsParamUnitsList());
			expData.put(new Integer(25), itsPrimerPrintParam
					.getPrimerParamDBColNamesList());
			expData.put(new Integer(26), itsPrimerPrintParam
					.getPrimerParamHeaderList());
			expData.put(new Integer(27), itsPrimerPrintParam
					.getPrimerParamUnitsList());
			expData.put(new Integer(28),
					itsPrimerPrintParam
							.getPrimerAdvParamDBColNamesList());
			expData.put(new Integer(29), itsPrimerPrintParam
					.getPrimerAdvParamHeaderList());
			expData.put(new Integer(30), itsPrimerPrintParam
					.getPrimerAdvParamUnitsList());
			expData.put(new Integer(31), itsPrimerPrintParam
					.getProductParamDBColNamesList());
			expData.put(new Integer(32), itsPrimerPrintParam
					.getProductParamHeaderList());
			expData.put(new Integer(33), itsPrimerPrintParam
					.getProductParamUnitsList());
			expData.put(new Integer(34),
					itsPrimerPrintParam
							.getProductAdvParamDBColNamesList());
			expData.put(new Integer(35), itsPrimerPrintParam
					.getProductAdvParamHeaderList());
			expData.put(new Integer(36), itsPrimerPrintParam
					.getProductAdvParamUnitsList());
		}


		if (includeBlast) {
			// Only keys 47, 48 and 49 are copied from the prepared map. A key the map lacks yields
			// null from HashMap.get, and that null is passed on to put.
			HashMap blastParam = prepareBlastSearchParams();

			expData.put(new Integer(47),
					blastParam.get(new Integer(47)));
			expData.put(new Integer(48),
					blastParam.get(new Integer(48)));
			expData.put(new Integer(49),
					blastParam.get(new Integer(49)));
		}

		// The inherited project print info object is updated in place with the current author and
		// comments on every call, then stored under key 46.
		itsProjectPrintInfo.setAuthorName(itsAdvPrintParam
				.getAuthorName());
		itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());

		expData.put(new Integer(46), itsProjectPrintInfo);

		return expData;
	}

}
