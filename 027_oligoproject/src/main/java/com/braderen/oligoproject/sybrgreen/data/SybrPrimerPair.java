/*
 * Holds the data for one primer pair taken from the primer scoring manager by index, or a blank
 * pair when built as empty. The constructor calls load at once, which fills the primer list, the
 * two sequences (sense first, antisense second) and a zero-based region. Callers then read these
 * through the getters and the hasPrimers flag, which setHasPrimers can override.
 */
package com.braderen.oligoproject.sybrgreen.data;

import com.braderen.common.oligo.data.ImportedPrimerData;
import com.braderen.common.oligo.data.PrimerRegion;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.util.ArrayList;
import java.util.List;

public class SybrPrimerPair implements ImportedPrimerData
{
	private int pairIndex;
	private List primers;
	private boolean empty, hasPrimers;
	private String[] sequences;
	/**
	 * Created once per object and only ever appended to by load, so each call to load adds one
	 * more region.
	 */
	private List regions = new ArrayList();
	
	public SybrPrimerPair(int index, boolean empty)
	{
		this.pairIndex = index;
		this.empty = empty;
		load();
	}
	
	public void load()
	{
		if (empty)
		{
			this.primers = (List)(new ArrayList());
			sequences = new String[2];
			sequences[0] = "";
			sequences[1] = "";
			hasPrimers = false;
		}
		else
		{
			this.primers = ManagerRegistry.getPrimerScoring().getPrimers(pairIndex);
			PrimerPair p = ManagerRegistry.getPrimerScoring().getPrimerPair(pairIndex);
			String left = p.getSensePrimer().getBases();
			String right = p.getAntiSensePrimer().getBases();
			sequences = new String[2];
			sequences[0] = left;
			sequences[1] = right;
			
			// Region of both primers, the start positions are zero based
			PrimerRegion region = new PrimerRegion();
			// The sense start position is reduced by one to make it zero based, so a start
			// position of 1 becomes 0.
			region.leftStart = p.getSensePrimer().getstartPos() - 1;
			region.leftLength = p.getSensePrimer().getLength();
			region.rightLength = p.getAntiSensePrimer().getLength();
			// The antisense start is found by subtracting its length, so a start position of 120
			// with a length of 20 gives a rightStart of 100.
			region.rightStart = p.getAntiSensePrimer().getstartPos() - region.rightLength;

			regions.add(region);
			
			// With no scored primers the sequences fall back to two empty strings, but the region
			// added above stays in the list.
			if (primers.size() != 0)
				hasPrimers = true;
			else
			{
				hasPrimers = false;
				sequences = new String[2];
				sequences[0] = "";
				sequences[1] = "";
			}
		}
	}
	
	public List getPrimers()
	{
		return this.primers;
	}
	
	@Override
	public String[] getSequences()
	{
		return this.sequences;
	}
	
	public List getRegions()
	{
		return this.regions;
	}
	
	@Override
	public boolean hasPrimers()
	{
		return hasPrimers;
	}

	public void setHasPrimers(boolean hasPrimers)
	{
		this.hasPrimers = hasPrimers;
	}
}
