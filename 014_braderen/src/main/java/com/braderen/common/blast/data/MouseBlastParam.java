/*
 * Builds the parameter string of a mouse BLAST request. The constructor sets the four database
 * names and makes "Ref RNA" the current database. getRIDParam turns that database and the
 * inherited search settings into name=value pairs joined by '&', ending in an empty QUERY value.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * BLAST parameters for mouse, where the choice is among databases rather than genomes (the same
 * databases and request form as rat).
 */
public class MouseBlastParam extends BlastParameter implements Serializable
{
	static final long serialVersionUID = 1L;

	/**
	 * Order matters: getRIDParam compares the current database against entries 0 to 3, and
	 * DEFAULT_DATABASE_INDEX picks entry 1.
	 */
	public static final String[] SUPPORTING_DATABASES_ARR = {
		"genome", "Ref RNA", "Build RNA", "Ab initio RNA"
	};

	public static int DEFAULT_DATABASE_INDEX = 1;

	public MouseBlastParam()
	{
		super();
		itsDatabaseArr = SUPPORTING_DATABASES_ARR;
		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
		itsGenome = "Mouse";
		setDataBase(itsDefaultDatabase);
	}

	public String getRIDParam()
	{
		String database = "";
		// A database matching none of the four leaves the prefix empty, so the result then starts
		// with "&DB_DIR_PREFIX".
		if (getDataBase().equals(SUPPORTING_DATABASES_ARR[0]))
			database = "DATABASE=contig&WWW_BLAST_TYPE=mm_genome";
		else if (getDataBase().equals(SUPPORTING_DATABASES_ARR[1]))
			database = "DATABASE=mm_refm&WWW_BLAST_TYPE=mm_refm";
		else if (getDataBase().equals(SUPPORTING_DATABASES_ARR[2]))
			database = "DATABASE=rna&WWW_BLAST_TYPE=mm_refm";
		else if (getDataBase().equals(SUPPORTING_DATABASES_ARR[3]))
			database = "DATABASE=gnomon_rna&WWW_BLAST_TYPE=mm_wgs_assembly";
		// Spaces become '+', so "Ref RNA" gives DB=Ref+RNA. The advanced command is trimmed first,
		// so its outer spaces add no '+'.
		database +=
				"&DB_DIR_PREFIX=mm_genome&" +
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
	}

	public String[] getGenomeNameArr()
	{
		String[] SUPPORTING_GENOMES_ARR = {
			"Mouse"
		};
		return SUPPORTING_GENOMES_ARR;
	}
}
