/*
 * Bundles what a MethylTaqMan search reads: a sense-strand flag, a MethylTaqManPrimerParams for
 * the primer checks, and a MethylTaqManParameters for the probe, Tm and CG settings, each created
 * with its own defaults. Callers read and replace the nested objects through the getters and
 * setters, which pass the live objects back and forth rather than copies. compareTo reports
 * whether two such sets agree on a fixed list of values drawn from both nested objects.
 */
package com.braderen.common.methyltaqman.data;

import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;

import java.io.Serializable;

/**
 * Class that works as a BEAN for all parameters required by the
 * MethylTaqMan search; implements the Serializable interface so that it can be
 * saved using Java serialization
 */
public class MethylTaqManSearchParameters implements Serializable, Comparable
{
	

	public static final int PRIMER_MAX_PROD_LEN_DIFF = 500;
	public static final int MAX_PRIMER_TAQ_COUNT = 51;
	public static final int TAQ_ANALYSIS_SEARCH_EFFORT = 100;
	public static final  int TQPRI_MAX_COUNT = 10000;
	/**
	 * Default for the strand flag below, so a new object has the sense strand selected until a
	 * caller changes it.
	 */
	public static final boolean SENSE_STRAND_SELECTED = true;

	/**
	 * Whether the sense strand is selected for the search
	 */
	private boolean isSenseStrandSelected = SENSE_STRAND_SELECTED;

	//class to hold all primer specific params
	private MethylTaqManPrimerParams itsMethylTaqManPrimerParameters = new MethylTaqManPrimerParams();
	/**
	 * Both nested objects are built with the field, so a new instance never returns null from the
	 * getters unless a setter has been given null.
	 */
	private MethylTaqManParameters itsMethylTaqManParameters = new MethylTaqManParameters ();

	/**
	 * @return Returns the isSenseStrandSelected.
	 */
	public boolean isSenseStrandSelected()
	{
		return isSenseStrandSelected;
	}

	/**
	 * @param sensestrandselected
	 *            The isSenseStrandSelected to set.
	 */
	public void setSenseStrandSelected(boolean sensestrandselected)
	{
		this.isSenseStrandSelected = sensestrandselected;
	}

	/**
	 * get the itsMethylTaqManPrimerParameters
	 * 
	 * @return the primer parameters
	 */
	
	public MethylTaqManPrimerParams getMethylTaqManPrimerParameters()
	{
			// The held object itself is returned; edits made through it change this parameter set
			// and can change the result of compareTo.
			return itsMethylTaqManPrimerParameters;
	}

	/**
	 * Set the itsMethylTaqManPrimerParameters
	 * 
	 * @param params
	 */
	public void setMethylTaqManPrimerParameters(MethylTaqManPrimerParams params)
	{
			// Stores the reference as given, null included; compareTo calls through these objects,
			// so a null here makes it throw NullPointerException.
			this.itsMethylTaqManPrimerParameters = params;
	}
	
	public MethylTaqManParameters getMethylTaqManParameters()
	{
			return itsMethylTaqManParameters;
	}

	/**
	 * Set the itsMethylTaqManParameters
	 * 
	 * @param params
	 */
	public void setMethylTaqManParameters(MethylTaqManParameters params)
	{
			this.itsMethylTaqManParameters = params;
	}


	/**
	 * CompareTo - Implements Comparable interface
	 * 
	 * @return 0 if same -1 if different
	 */
	public int compareTo(Object theObject)
	{
		// null and other types give -1.
		if (!(theObject instanceof MethylTaqManSearchParameters))
		{
			return -1;
		}
		MethylTaqManSearchParameters aMethylTaqManSearchParameters = (MethylTaqManSearchParameters) theObject;
		// Check only the primer params that will affect the search
		if ((aMethylTaqManSearchParameters.getMethylTaqManParameters ().getIdealTm() == this.getMethylTaqManParameters ().getIdealTm())
			&& (aMethylTaqManSearchParameters.getMethylTaqManParameters ().getTmTolerance() == this.getMethylTaqManParameters ().getTmTolerance())
			&& (aMethylTaqManSearchParameters.getMethylTaqManParameters ().getMethylTqPrmTmDiffTol() == this.getMethylTaqManParameters ().getMethylTqPrmTmDiffTol())
			&& (aMethylTaqManSearchParameters.getMethylTaqManParameters ().getMethylTqPrmTmDiff() == this.getMethylTaqManParameters ().getMethylTqPrmTmDiff())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMinProductLen() == this.getMethylTaqManPrimerParameters ().getMinProductLen())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMaxProductLen() == this.getMethylTaqManPrimerParameters ().getMaxProductLen())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getHairpinInternalDG() == this.getMethylTaqManPrimerParameters ().getHairpinInternalDG())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getSelfDimerInternalDG() == this.getMethylTaqManPrimerParameters ().getSelfDimerInternalDG())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMaxRunLen() == this.getMethylTaqManPrimerParameters ().getMaxRunLen())
			&& (aMethylTaqManSearchParameters.getMethylTaqManParameters ().getMultiplexDGlimit () == this.getMethylTaqManParameters ().getMultiplexDGlimit ())
			&& (aMethylTaqManSearchParameters.getMethylTaqManParameters ().getMaxPriMethylTqDiff() == this.getMethylTaqManParameters ().getMaxPriMethylTqDiff())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().get3EndDGlimit() == this.getMethylTaqManPrimerParameters ().get3EndDGlimit())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMinGCClamp() == this.getMethylTaqManPrimerParameters ().getMinGCClamp())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMaxAmpliconN() == this.getMethylTaqManPrimerParameters ().getMaxAmpliconN())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMaxTmMismatch() == this.getMethylTaqManPrimerParameters ().getMaxTmMismatch())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getCrossDimerInternalDG() == this.getMethylTaqManPrimerParameters ().getCrossDimerInternalDG())
			&& (aMethylTaqManSearchParameters.getMethylTaqManParameters ().getMethylTaqManMinCGcount() == this.getMethylTaqManParameters ().getMethylTaqManMinCGcount())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMinimumSenseCGcount() == this.getMethylTaqManPrimerParameters ().getMinimumSenseCGcount())
			&& (aMethylTaqManSearchParameters.getMethylTaqManPrimerParameters ().getMinimumAntiSenseCGcount() == this.getMethylTaqManPrimerParameters ().getMinimumAntiSenseCGcount())
			)
		{
			return 0;
		}
		else
		{
			return -1;
		}
	}
	
	
}
