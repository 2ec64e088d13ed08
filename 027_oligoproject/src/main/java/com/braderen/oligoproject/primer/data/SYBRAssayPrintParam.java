package com.braderen.oligoproject.primer.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ExtendedExportData;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Builds the export data for a SYBR assay, which has no probe, so the probe parameters are null
 * and the assay name is -1.
 */
public class SYBRAssayPrintParam extends OligoAssayPrintParam implements
		IOligoAssayPrintParam, Serializable {

	private boolean isBlastParamToInclude = false;

	private int itsSearchParamToInclude = 39;

	public SYBRAssayPrintParam() {
		itsPrimerPrintParam = new PrimerPrintParameters();
		itsSeqPrintParam = new SequencePrintParameters();
		itsAdvPrintParam = new AdvPrintParameters();
	}

	@Override
	public Object getProbeParameters() {
		return null;
	}

	@Override
	public int getAssayName() {
		return -1;
	}

	@Override
	public ExtendedExportData getReportInfo(int selColumn,
			boolean includeBlast) {

		// The selected columns must be registered before any column or header lists are read
		// below.
		itsPrimerPrintParam.addSelColumn(selColumn);
		itsSeqPrintParam.addSelColumn();

		ExtendedExportData expData = new ExtendedExportData();

		expData.addData(new Integer(2), itsSeqPrintParam
				.getSequenceDBColsList());
		expData.addData(new Integer(50), itsSeqPrintParam.getHeaderList());

		expData.addData(new Integer(3),
				itsPrimerPrintParam.getPrimerDBColsList());

		// sense primer
		expData.addData(new Integer(10), itsPrimerPrintParam
				.getSenseDBColsList());

		// anti sense primer
		expData.addData(new Integer(11), itsPrimerPrintParam
				.getAntiSenseDBColsList());

		// product or amplicon
		expData.addData(new Integer(12), itsPrimerPrintParam
				.getProductDBColsList());

		// sense primer
		expData.addData(new Integer(13), itsPrimerPrintParam
				.getSenseHeaderList());
		
		// anti sense primer
		expData.addData(new Integer(14), itsPrimerPrintParam
				.getAntiSenseHeaderList());

		// Product
		expData.addData(new Integer(15), itsPrimerPrintParam
				.getProductHeaderList());

		// sense primer
		expData.addData(new Integer(16), itsPrimerPrintParam
				.getSenseUnitsList());

		// anti sense primer
		expData.addData(new Integer(17), itsPrimerPrintParam
				.getAntiSenseUnitsList());

		// Product
		expData.addData(new Integer(18), itsPrimerPrintParam
				.getProductUnitsList());

		// Mutant primers
		expData.addData(new Integer(51), itsPrimerPrintParam
				.getMutantPrimerDBColsList());
		expData.addData(new Integer(52), itsPrimerPrintParam
				.getMutantPrimerHeaderList());
		expData.addData(new Integer(53), itsPrimerPrintParam
				.getMutantUnitsList());

		expData
				.setHeaderList(itsPrimerPrintParam.getHeaderList());

		// Column 39 is also this class's default for itsSearchParamToInclude; when it is selected,
		// the search, primer and product parameter groups under keys 22 to 36 are left out of the
		// export.
		if (selColumn != 39) {
			expData.addData(new Integer(22), itsPrimerPrintParam
					.getPrimerSearchOptionsParamDBColNamesList());
			expData.addData(new Integer(23), itsPrimerPrintParam
					.getPrimerSearchOptionsParamHeaderList());
			expData.addData(new Integer(24), itsPrimerPrintParam
					.getPrimerSearchOptionsParamUnitsList());
			expData.addData(new Integer(25), itsPrimerPrintParam
					.getPrimerParamDBColNamesList());
			expData.addData(new Integer(26), itsPrimerPrintParam
					.getPrimerParamHeaderList());
			expData.addData(new Integer(27), itsPrimerPrintParam
					.getPrimerParamUnitsList());
			expData.addData(new Integer(28),
					itsPrimerPrintParam
							.getPrimerAdvParamDBColNamesList());
			expData.addData(new Integer(29), itsPrimerPrintParam
					.getPrimerAdvParamHeaderList());
			expData.addData(new Integer(30), itsPrimerPrintParam
					.getPrimerAdvParamUnitsList());
			expData.addData(new Integer(31), itsPrimerPrintParam
					.getProductParamDBColNamesList());
			expData.addData(new Integer(32), itsPrimerPrintParam
					.getProductParamHeaderList());
			expData.addData(new Integer(33), itsPrimerPrintParam
					.getProductParamUnitsList());
			expData.addData(new Integer(34),
					itsPrimerPrintParam
							.getProductAdvParamDBColNamesList());
			expData.addData(new Integer(35), itsPrimerPrintParam
					.getProductAdvParamHeaderList());
			expData.addData(new Integer(36), itsPrimerPrintParam
					.getProductAdvParamUnitsList());
		}


		// The BLAST keys 47 to 49 are added only on request; if a key is absent from the map, its
		// value is stored as null.
		if (includeBlast) {
			HashMap blastParam = prepareBlastSearchParams();

			expData.addData(new Integer(47),
					blastParam.get(new Integer(47)));
			expData.addData(new Integer(48),
					blastParam.get(new Integer(48)));
			expData.addData(new Integer(49),
					blastParam.get(new Integer(49)));
		}

		// The author and comments are copied into the project info just before it is added under
		// key 46, so the export holds the current values.
		itsProjectPrintInfo.setAuthorName(itsAdvPrintParam
				.getAuthorName());
		itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());

		expData.addData(new Integer(46), itsProjectPrintInfo);

		return expData;
	}

}
