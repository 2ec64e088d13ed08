package com.braderen.common.methyltaqman.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methyltaqman.data.MethylTaqMan;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.analysis.TaqManSearch;
import com.braderen.common.taqman.data.TaqManParameters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * MethyLight probe search: the TaqMan probe search run on the bisulfite-converted strand (every C
 * not followed by G read as T), keeping the probes that cover at least the minimum number of CG
 * dinucleotides, the sites whose methylation the probe reports.
 */
public class b extends TaqManSearch
{
	private MethylTaqManParameters itsMethylTaqManParams;

	/**
	 * @param convertedSeq the converted strand the probes are searched on
	 * @param origSeq the untreated sequence of the same length
	 */
	public b(String convertedSeq, String origSeq, Snp snp, SearchProgressModel searchPrgModel,
			MethylTaqManParameters params, ReactionConditions rConds, SelectedSeqInfo seqInfo,
			int rangeIndex, AvoidRegions avoidRegions)
	{
		super(convertedSeq, snp, searchPrgModel, toTaqManParameters(params), rConds, seqInfo,
				rangeIndex, avoidRegions);
		itsMethylTaqManParams = params;
	}

	/**
	 * The MethyLight probes found: the TaqMans that cover at least the minimum CG count, each
	 * carrying its CG count, in the order of the TaqMan search.
	 */
	public List ap()
	{
		return toMethylTaqMans(getTaqMans(), itsMethylTaqManParams.getMethylTaqManMinCGcount());
	}

	/**
	 * The lowest start position of the probes found (1-based), 0 when none was found.
	 */
	public int goto_()
	{
		int lowest = 0;
		for (Iterator it = ap().iterator(); it.hasNext();)
		{
			int start = ((Probe) it.next()).getstartPos();
			if (lowest == 0 || start < lowest)
				lowest = start;
		}
		return lowest;
	}

	/**
	 * The probes as MethylTaqMans with their CG dinucleotide count; those with fewer than minCGCount
	 * CGs are left out.
	 */
	static List toMethylTaqMans(List taqMans, int minCGCount)
	{
		List methylTaqMans = new ArrayList();
		for (Iterator it = taqMans.iterator(); it.hasNext();)
		{
			MethylTaqMan taqMan = new MethylTaqMan((Probe) it.next());
			int count = countCG(taqMan.getBases());
			if (count < minCGCount)
				continue;
			taqMan.setCGDiNucleotideCount(count);
			methylTaqMans.add(taqMan);
		}
		return methylTaqMans;
	}

	static int countCG(String bases)
	{
		int count = 0;
		String seq = bases.toUpperCase();
		for (int pos = seq.indexOf("CG"); pos >= 0; pos = seq.indexOf("CG", pos + 1))
			count++;
		return count;
	}

	/**
	 * The TaqMan search parameters of the MethyLight probe parameters.
	 */
	static TaqManParameters toTaqManParameters(MethylTaqManParameters params)
	{
		TaqManParameters taqManParams = new TaqManParameters();
		taqManParams.setMinLength(params.getMinLength());
		taqManParams.setMaxLength(params.getMaxLength());
		taqManParams.setHairpinInternalDG(params.getHairpinInternalDG());
		taqManParams.setHairpin3EndDG(params.getHairpin3EndDG());
		taqManParams.setSelfDimerInternalDG(params.getSelfDimerInternalDG());
		taqManParams.setSelfDimerDG3EndDG(params.getSelfDimer3EndDG());
		taqManParams.setMaxRunLen(params.getMaxRunLen());
		taqManParams.setAlternateOligoCount(params.getAlternateOligoCount());
		taqManParams.setIdealTm(params.getIdealTm());
		taqManParams.setTmTolerance(params.getTmTolerance());
		taqManParams.setMaxBasesFromEnd(params.getMaxBasesFromEnd());
		taqManParams.setAvoidCHomology(params.isAvoidCHomology());
		taqManParams.setOutputSenseProbe(params.isOutputSenseProbe());
		taqManParams.setOutputAntiSenseProbe(params.isOutputAntiSenseProbe());
		taqManParams.setExpProbeSearchLocation(params.getExpProbeSearchLocation());
		taqManParams.setGCCheck(params.isGCCheck());
		taqManParams.setHouseKeeping(params.isHouseKeeping());
		taqManParams.setStartRange(params.getStartRange());
		taqManParams.setEndRange(params.getEndRange());
		taqManParams.setMinPriTqDiff(params.getMinPriMethylTqDiff());
		taqManParams.setMaxPriTqDiff(params.getMaxPriMethylTqDiff());
		taqManParams.setTqPrmTmDiff(params.getMethylTqPrmTmDiff());
		taqManParams.setTqPrmTmDiffTol(params.getMethylTqPrmTmDiffTol());
		taqManParams.setMultiplexDGlimit(params.getMultiplexDGlimit());
		return taqManParams;
	}
}
