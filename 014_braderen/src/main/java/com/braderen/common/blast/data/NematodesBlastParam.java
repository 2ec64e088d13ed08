/*
 * Holds the two nematode genomes and their database choices, and turns the current genome,
 * database and search settings into a blastn request string. The update callback swaps the
 * database list: the genome at index 1 of itsGenomeNameArr gets only "DNA sequence", any other
 * genome gets mRNA and DNA, and the default database is reset to the new list's first entry.
 * getRIDParam then compares the chosen database against that list's first entry.
 */
package com.braderen.common.blast.data;

import java.util.Observable;

public class NematodesBlastParam extends BlastParameter
{

	static final long serialVersionUID = 4297580880576926158L;

	public static int DEFAULT_DATABASE_INDEX = 0;
	public static int DEFAULT_GENOME_INDEX = 0;
	public static final String[] SUPPORTING_GENOMES_ARR = {
		"Caenorhabditis elegans", "Caenorhabditis briggsae"
	};

	protected String[] itsGenomeNameArr = SUPPORTING_GENOMES_ARR;
	/**
	 * Field initializers run in text order, so this must stay below itsGenomeNameArr; the default
	 * is "Caenorhabditis elegans".
	 */
	protected String itsDefaultGenome = itsGenomeNameArr[DEFAULT_GENOME_INDEX];
	private String[] itsCBriggaseDatabaseArr;
	private String[] itsOtherDatabaseArr;

	public NematodesBlastParam()
	{
		//Init database property
		itsDatabaseArr = new String[2];
		itsDatabaseArr[0] = "mRNA sequences";
		itsDatabaseArr[1] = "DNA sequence";
		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];

		itsCBriggaseDatabaseArr = new String[1];
		itsCBriggaseDatabaseArr[0] = "DNA sequence";

		itsOtherDatabaseArr = new String[2];
		itsOtherDatabaseArr[0] = "mRNA sequences";
		itsOtherDatabaseArr[1] = "DNA sequence";

	}//end NematodesBlastParam

	public String getDefaultGenome()
	{
		return itsDefaultGenome;
	}

	public String[] getGenomeNameArr()
	{
		return itsGenomeNameArr;
	}

	public void update(Observable o, Object arg)
	{
		// Case-insensitive match, and getGenome() must not be null. Example: "caenorhabditis
		// briggsae" gives the list {"DNA sequence"} and that default.
		if (getGenome().equalsIgnoreCase(itsGenomeNameArr[1]))
			itsDatabaseArr = arrayCopy(itsCBriggaseDatabaseArr, itsDatabaseArr);
		else
			itsDatabaseArr = arrayCopy(itsOtherDatabaseArr, itsDatabaseArr);
		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
	}

	private String[] arrayCopy(String[] src, String[] des)
	{
		// Builds a new array of src's length holding the same strings, so after update
		// itsDatabaseArr does not share storage with the private source lists.
		String[] temp = new String[src.length];
		for (int i = 0; i < temp.length; i++)
			temp[i] = src[i];
		return temp;
	}//end of arrayCopy

	public String getRIDParam()
	{

		String query = "";
		String genome = getGenome();

		if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[0]))
		{
			// An exact match on "mRNA sequences" picks the genes database; any other value, e.g.
			// "DNA sequence", gives DATABASE=c_elegans_chr&WWW_BLAST_TYPE=ce_genome.
			if (getDataBase().equals(itsDatabaseArr[0]))
				query += "DATABASE=c_elegans" + "&WWW_BLAST_TYPE=ce_genes";
			else
				query += "DATABASE=c_elegans_chr" + "&WWW_BLAST_TYPE=ce_genome";
		}//end if
		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[1]))
			query += "DATABASE=c_briggsae" + "&WWW_BLAST_TYPE=cb_genome";

		// If the genome matches neither entry, the string starts with "&DB_DIR_PREFIX" and has no
		// DATABASE part. Only spaces in the trimmed advanced command become '+', so " -W 11 " is
		// sent as "-W+11".
		query +=
				"&DB_DIR_PREFIX=genomes" +
				"&CMD=PUT" +
				"&AUTO_FORMAT=on" +
				"&PROGRAM=blastn" +
				"&OTHER_ADVANCED=" + getAdvCmd().trim().replace(' ', '+') +
				"&EXPECT=" + getExpect() +
				"&DESCRIPTIONS=" + getDescription() +
				"&ALIGNMENTS=" + getAlignment() +
				"&ALIGNMENT_VIEW=" + 0;

		// Sent as FILTER=m+L;+R.
		if (getFilter())
			query += "&FILTER=" + "m L; R".replace(' ', '+');

		query += "&QUERY=";

		return query;

	}//end getRIDParam

	public void setGenomeNameArr(String[] genomeNameArr)
	{
		this.itsGenomeNameArr = genomeNameArr;
	}

}//end class NematodesBlastParam
