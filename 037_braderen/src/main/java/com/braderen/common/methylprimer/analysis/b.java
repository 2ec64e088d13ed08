package com.braderen.common.methylprimer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methylprimer.data.ManualMethylPrimerParams;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.ManualPairSearch;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;

/**
 * MethyLight primer pair evaluation: the manual pair evaluation of the given primers on the
 * bisulfite-converted strand.
 */
public class b extends ManualPairSearch
{
	private String[] itsPrimers;

	/**
	 * @param convertedSeq the converted strand the primers are looked up and evaluated on
	 * @param origSeq the untreated sequence of the same length
	 */
	public b(String convertedSeq, String origSeq, Snp snp, SearchProgressModel searchPrgModel,
			ManualMethylPrimerParams params, ReactionConditions rConds, SelectedSeqInfo seqInfo)
	{
		super(convertedSeq, snp, searchPrgModel, new ManualPrimerParams(params, params.getPrimers()),
				rConds, seqInfo, new HomologyAvoidRegions(), new TemplateStruct());
		itsPrimers = params.getPrimers();
	}

	/**
	 * Evaluates the pair; without given primers there is no pair to evaluate.
	 * @return the number of errors
	 */
	public int aG()
	{
		if (itsPrimers == null)
		{
			setErrorMsg(PrimerBundle.getValue("PAIR_NOT_FOUND"));
			return getNumErrorMsg();
		}
		return runSearch();
	}
}
