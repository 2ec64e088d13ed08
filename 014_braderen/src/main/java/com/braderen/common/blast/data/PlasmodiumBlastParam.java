/*
 * Builds blastn request strings for either of two Plasmodium genomes or both together, over a
 * single "DNA sequence" database. It defines no update callback of its own.
 */
package com.braderen.common.blast.data;

public class PlasmodiumBlastParam extends BlastParameter
{

	static final long serialVersionUID = 11269733838170827L;

	public static int DEFAULT_DATABASE_INDEX = 0;
	public static int DEFAULT_GENOME_INDEX = 0;
	public static final String[] SUPPORTING_GENOMES_ARR = {
		"Plasmodium falciparum", "Plasmodium yoelii",
		"P. falciparum & P. yoelii"
	};

	protected String[] itsGenomeNameArr = SUPPORTING_GENOMES_ARR;
	protected String itsDefaultGenome = itsGenomeNameArr[DEFAULT_GENOME_INDEX];

	public PlasmodiumBlastParam()
	{
		//Init database property
		itsDatabaseArr = new String[1];
		itsDatabaseArr[0] = "DNA sequence";

		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
	}//end PlasmodiumBlastParam

	public String getDefaultGenome()
	{
		return itsDefaultGenome;
	}

	public String[] getGenomeNameArr()
	{
		return itsGenomeNameArr;
	}

	public String getRIDParam()
	{
		String query = "";
		String tempQuery = "";
		String genome = getGenome();

		// Any genome other than the first two entries, including "P. falciparum & P. yoelii" and
		// unknown names, falls to the else branch, which repeats the DATABASE key to name both
		// databases.
		if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[0]))
			tempQuery = "DATABASE=p_falciparum&WWW_BLAST_TYPE=pfalcip_genome";

		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[1]))
			tempQuery = "DATABASE=p_yoelii&WWW_BLAST_TYPE=pyoelii_genome";

		else
			tempQuery = "DATABASE=p_falciparum&DATABASE=p_yoelii&WWW_BLAST_TYPE=both";

		// tempQuery always holds one of the three prefixes, so the result never starts with '&'.
		query += tempQuery +
				"&DB_DIR_PREFIX=genomes" +
				"&CMD=PUT" +
				"&AUTO_FORMAT=on" +
				"&PROGRAM=blastn" +
				"&OTHER_ADVANCED=" + getAdvCmd().trim().replace(' ', '+') +
				"&EXPECT=" + getExpect() +
				"&DESCRIPTIONS=" + getDescription() +
				"&ALIGNMENTS=" + getAlignment() +
				"&ALIGNMENT_VIEW=" + 0;

		if (getFilter())
			query += "&FILTER=" + "m L; R".replace(' ', '+');

		query += "&QUERY=";
		return query;

	}//end getRIDParam

}//end class PlasmodiumBlastParam
