package com.braderen.common.methylprimer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.tempstruct.data.TemplateStruct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MethyLight primer search: the primer pair search run on the bisulfite-converted strand, keeping
 * the pairs whose sense and antisense primers cover the minimum CG counts of the parameters.
 */
public class a extends PrimerSearch
{
	private MethylTaqManPrimerParams itsMethylPrimerParams;
	private int itsLowestProbeStart;

	/**
	 * @param convertedSeq the converted strand the primers are searched on
	 * @param origSeq the untreated sequence of the same length
	 * @param lowestProbeStart the lowest start of the probes the primers go with (0: none); the
	 *        search window is opened up to one maximum product length before it, so sense primers
	 *        ahead of the first probe are reached
	 */
	public a(SearchProgressModel searchPrgModel, MethylTaqManPrimerParams params,
			ReactionConditions rConds, SelectedSeqInfo seqInfo, String convertedSeq,
			String origSeq, int lowestProbeStart, AvoidRegions avoidRegions,
			TemplateStruct templateStruct)
	{
		super(searchPrgModel, params, rConds, seqInfo, convertedSeq, avoidRegions, templateStruct);
		itsMethylPrimerParams = params;
		itsLowestProbeStart = lowestProbeStart;
	}

	public int search()
	{
		if (itsLowestProbeStart > 0)
		{
			int start = Math.max(1, itsLowestProbeStart - itsMethylPrimerParams.getMaxProductLen());
			if (start < itsMethylPrimerParams.getBPStartRange())
				itsMethylPrimerParams.setBPStartRange(start);
		}
		return super.search();
	}

	/**
	 * The primer pairs found whose sense primer holds at least the minimum sense CG count and whose
	 * antisense primer at least the minimum antisense CG count.
	 */
	public List aA()
	{
		List pairs = new ArrayList();
		for (Iterator it = genResultData().iterator(); it.hasNext();)
		{
			PrimerPair pair = (PrimerPair) it.next();
			if (countCG(pair.getSensePrimer().getBases()) >= itsMethylPrimerParams.getMinimumSenseCGcount()
					&& countCG(pair.getAntiSensePrimer().getBases()) >= itsMethylPrimerParams.getMinimumAntiSenseCGcount())
				pairs.add(pair);
		}
		return pairs;
	}

	static int countCG(String bases)
	{
		int count = 0;
		String seq = bases.toUpperCase();
		for (int pos = seq.indexOf("CG"); pos >= 0; pos = seq.indexOf("CG", pos + 1))
			count++;
		return count;
	}
}
