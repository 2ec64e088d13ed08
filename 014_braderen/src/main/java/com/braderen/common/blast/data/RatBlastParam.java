/*
 * Sets up a rat-only request whose database list is the static SUPPORTING_DATABASES_ARR itself,
 * not a copy, with "Ref RNA" at index 1 as the default. It builds the blastn request string from
 * the selected database.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;

public class RatBlastParam extends BlastParameter implements Serializable
{

	static final long serialVersionUID = 7475182947250284135L;

	public static final String[] SUPPORTING_DATABASES_ARR = {
		"genome", "Ref RNA", "Build RNA", "Ab initio RNA"
	};
	public static int DEFAULT_DATABASE_INDEX = 1;

	public RatBlastParam()
	{
		super();
		itsDatabaseArr = SUPPORTING_DATABASES_ARR;
		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
		itsGenome = "Rat";
		setDataBase(itsDefaultDatabase);
	}//end RatBlastParam

	public String getRIDParam()
	{
		String database = "";
		// Case-sensitive match on the database name. "Ref RNA" and "Build RNA" share the rn_refm
		// blast type but use different databases. An unmatched name leaves only the common part,
		// which starts with "&DB_DIR_PREFIX".
		if (getDataBase().equals(SUPPORTING_DATABASES_ARR[0]))
			database = "DATABASE=contig&WWW_BLAST_TYPE=rn_genome";
		else if (getDataBase().equals(SUPPORTING_DATABASES_ARR[1]))
			database = "DATABASE=rn_refm&WWW_BLAST_TYPE=rn_refm";
		else if (getDataBase().equals(SUPPORTING_DATABASES_ARR[2]))
			database = "DATABASE=rna&WWW_BLAST_TYPE=rn_refm";
		else if (getDataBase().equals(SUPPORTING_DATABASES_ARR[3]))
			database = "DATABASE=gnomon_rna&WWW_BLAST_TYPE=rn_wgs_assembly";
		database +=
				"&DB_DIR_PREFIX=rn_genome&" +
				"CMD=PUT&AUTO_FORMAT=on" +
				"&PROGRAM=blastn" +
				"&SHOW_OVERVIEW=yes" +
				"&DB=" + getDataBase().replace(' ', '+') +
				"&OTHER_ADVANCED=" + getAdvCmd().trim().replace(' ', '+') +
				"&EXPECT=" + getExpect() +
				"&DESCRIPTIONS=" + getDescription() +
				"&ALIGNMENTS=" + getAlignment() +
				"&ALIGNMENT_VIEW=" + 0;

		if (getFilter())
			database += "&FILTER=" + "m L; R -d rodents.lib".replace(' ', '+');

		database += "&QUERY=";
		return database;
	}//end getRIDParam

	public String[] getGenomeNameArr()
	{
		String[] SUPPORTING_GENOMES_ARR = {
			"Rat"
		};
		return SUPPORTING_GENOMES_ARR;
	}//end getGenomeNameArr

}//end class RatBlastParam
