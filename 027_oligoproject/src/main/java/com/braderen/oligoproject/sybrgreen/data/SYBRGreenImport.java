package com.braderen.oligoproject.sybrgreen.data;

import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.oligo.data.TPrimerPair;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The SYBR Green primer pairs of one sequence, imported into a TaqMan search or evaluation. Only
 * a sequence whose SYBR Green results are marked for use has primers to import.
 */
public class SYBRGreenImport implements IOligoImport
{
	private List allPairs = new ArrayList();
	private List selectedPairs = new ArrayList();
	private String[] sequences = { "", "" };
	private boolean imported;

	/**
	 * @param seqNo the sequence whose SYBR Green primer pairs are imported
	 * @param isUsed true when the SYBR Green results of the sequence are marked for use
	 */
	public SYBRGreenImport(int seqNo, boolean isUsed)
	{
		if (!isUsed)
			return;
		SYBRGreenPrimerModule module = DBModuleFactory.getSYBRGreenPrimerModule();
		allPairs = module.getTPrimerPairList(seqNo);
		PrimerPair pair = module.getPrimerPair(seqNo);
		if (pair.getSensePrimer() == null || pair.getAntiSensePrimer() == null)
			return;
		sequences[0] = pair.getSensePrimer().getBases();
		sequences[1] = pair.getAntiSensePrimer().getBases();

		// The checked pair in the form of the search: 0-based starts, the antisense start being
		// its stored position minus its length, as getTPrimerPairList reads them.
		TPrimerPair selected = new TPrimerPair();
		selected.iB0 = pair.getSensePrimer().getstartPos() - 1;
		selected.iL0 = pair.getSensePrimer().getLength();
		selected.iL1 = pair.getAntiSensePrimer().getLength();
		selected.iB1 = pair.getAntiSensePrimer().getstartPos() - selected.iL1;
		selectedPairs.add(selected);
		imported = !allPairs.isEmpty();
	}

	public boolean isImported()
	{
		return imported;
	}

	public String[] getOligoSeq()
	{
		return sequences;
	}

	public List getAllOligoList()
	{
		return allPairs;
	}

	public List getSelectedOlgo()
	{
		return selectedPairs;
	}
}
