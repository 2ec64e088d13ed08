package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * <p>Title: Blast Parameters for Oryza Sativa</p>
 * <p>Description: The BLAST parameters for the module - Oryza Sativa </p>
 *
 */

public class OryzaSativaBlastParam extends BlastParameter implements
		Serializable
{

	static final long serialVersionUID = 7585842577464275553L;

	public static int DEFAULT_HUMAN_EXPECT_INDEX = 4;
	public static int DEFAULT_DATABASE_INDEX = 0;

	/**
	 * Default constructor for OryzaSativaBlastParam
	 */
	public OryzaSativaBlastParam()
	{
		super();
		itsDatabaseArr = new String[1];
		itsDatabaseArr[0] = "contig";

		itsDefaultDatabase = itsDatabaseArr[0];

	}//end OryzaSativaBlastParam

	public String getRIDParam()
	{
		// Single-genome rice search; the selected database name is sent as DB with spaces turned
		// into "+".
		String initQuery =
				"DATABASE=riceChWGS&WWW_BLAST_TYPE=riceChWGS_genome&DB_DIR_PREFIX=genomes" +
				"&CMD=PUT" +
				"&DB=" + getDataBase().replace(' ', '+') +
				"&PROGRAM=blastn" +
				"&SHOW_OVERVIEW=yes" +
				"&EXPECT=" + getExpect() +
				"&DESCRIPTIONS=" + getDescription() +
				"&ALIGNMENTS=" + getAlignment() +
				"&OTHER_ADVANCED=" + getAdvCmd().trim().replace(' ', '+');
		if (getFilter())
			initQuery += "&FILTER=" + "m L; R".replace(' ', '+');
		// The query sequence is expected to be appended right after this trailing key.
		initQuery += "&QUERY=";

		return initQuery;
	}//end getRIDParam

	/**
	 * Builds a fresh one-element array on each call, so callers may modify it without affecting
	 * later calls.
	 */
	public String[] getGenomeNameArr()
	{
		String[] SUPPORTING_GENOMES_ARR =
		{
				"Oryza sativa"}
		;
		return SUPPORTING_GENOMES_ARR;

	}//end getGenomeNameArr

}//end class OryzaSativaBlastParam
