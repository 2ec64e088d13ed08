package com.braderen.common.methyltaqman.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.analysis.TaqManAmpliconAnalysis;

import java.util.List;

/**
 * MethyLight probe evaluation: the TaqMan evaluation of a given probe (or of the probes between a
 * given primer pair) on the bisulfite-converted strand; the probes carry their CG dinucleotide
 * count.
 */
public class c extends TaqManAmpliconAnalysis
{
	/**
	 * @param convertedSeq the converted strand the probe is evaluated on
	 * @param origSeq the untreated sequence of the same length
	 * @param probeSeq the probe to evaluate
	 * @param isEvalPPair true when the probe is evaluated between an evaluated primer pair
	 */
	public c(String convertedSeq, String origSeq, Snp snp, SearchProgressModel searchPrgModel,
			MethylTaqManParameters params, ReactionConditions rConds, SelectedSeqInfo seqInfo,
			int rangeIndex, String probeSeq, boolean isEvalPPair)
	{
		super(convertedSeq, snp, searchPrgModel, b.toTaqManParameters(params), rConds, seqInfo,
				rangeIndex, probeSeq, isEvalPPair);
	}

	/**
	 * Evaluates the probes between the 1-based positions startPos and stopPos.
	 */
	public int c(int startPos, int stopPos)
	{
		return evaluateRange(startPos, stopPos);
	}

	/**
	 * The evaluated probes as MethylTaqMans with their CG count (an evaluated probe is kept
	 * whatever its count).
	 */
	public List ap()
	{
		return b.toMethylTaqMans(getTaqMans(), 0);
	}
}
