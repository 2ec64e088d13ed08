/*
 * Lists seven crop genomes and maps the selected one, plus the chosen database and search
 * settings, to a blastn request string. Only rice, at index 3, has two databases, mRNA and DNA
 * sequence. The update callback gives every other genome the single "DNA sequence" list and resets
 * the default database to the new list's first entry. The constructor starts with the two-entry
 * list, which stays in place until update first runs.
 */
package com.braderen.common.blast.data;

import java.util.Observable;

public class PlantsBlastParam extends BlastParameter
{

	static final long serialVersionUID = -7593865676526296628L;

	public static int DEFAULT_DATABASE_INDEX = 0;
	public static int DEFAULT_GENOME_INDEX = 0;
	public static final String[] SUPPORTING_GENOMES_ARR = {
		"Avena sativa (oat)",
		"Glycine max (soybean)",
		"Hordeum vulgare (barley)",
		"Oryza sativa (rice)",
		"Triticum aestivum (wheat)",
		"Zea mays (corn)",
		"Lycopersicon esculentum (tomato)"
	};
	protected String[] itsGenomeNameArr = SUPPORTING_GENOMES_ARR;
	/**
	 * Field initializers run in text order, so this must stay below itsGenomeNameArr; the default
	 * is "Avena sativa (oat)".
	 */
	protected String itsDefaultGenome = itsGenomeNameArr[DEFAULT_GENOME_INDEX];
	private String[] itsDatabaseArr_1;
	private String[] itsDatabaseArr_2;

	public PlantsBlastParam()
	{
		//Init database property
		itsDatabaseArr_1 = new String[1];
		itsDatabaseArr_1[0] = "DNA sequence";

		itsDatabaseArr_2 = new String[2];
		itsDatabaseArr_2[0] = "mRNA";
		itsDatabaseArr_2[1] = "DNA sequence";

		itsDatabaseArr = new String[2];
		itsDatabaseArr[0] = "mRNA";
		itsDatabaseArr[1] = "DNA sequence";

		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
	}//end PlantsBlastParam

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
		String genome = getGenome();

		// Names are matched case-insensitively against the static array by position, so reordering
		// SUPPORTING_GENOMES_ARR changes which database each name maps to. An unmatched name
		// leaves query empty, and the result then starts with "&DB_DIR_PREFIX".
		if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[0]))
			query += "DATABASE=oat" + "&WWW_BLAST_TYPE=oat_genome";

		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[1]))
			query += "DATABASE=soybean" + "&WWW_BLAST_TYPE=soy_genome";

		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[2]))
			query += "DATABASE=barley" + "&WWW_BLAST_TYPE=barley_genome";

		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[3]))
		{
			// For rice, database "mRNA" (list entry 0) yields rice_mrna, and "DNA sequence" yields
			// the rice genome database.
			if (getDataBase().equals(itsDatabaseArr[0]))
				query += "DATABASE=rice_mrna" + "&WWW_BLAST_TYPE=rice_mrna";
			else
				query += "DATABASE=rice" + "&WWW_BLAST_TYPE=rice_genome";
		}//end else
		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[4]))
			query += "DATABASE=wheat" + "&WWW_BLAST_TYPE=wheat_genome";

		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[5]))
			query += "DATABASE=corn" + "&WWW_BLAST_TYPE=corn_genome";

		else if (genome.equalsIgnoreCase(SUPPORTING_GENOMES_ARR[6]))
			query += "DATABASE=tomato" + "&WWW_BLAST_TYPE=tomato_genome";

		// Spaces in the trimmed advanced command become '+'; no other characters are encoded.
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

		if (getFilter())
			query += "&FILTER=" + "m L; R".replace(' ', '+');

		// The request ends with an empty QUERY value.
		query += "&QUERY=";
		return query;

	}//end getRIDParam

	public void update(Observable o, Object arg)
	{
		// This tests itsGenomeNameArr rather than the static array, so a list set through
		// setGenomeNameArr decides which genome gets the two-entry database list.
		if (getGenome().equalsIgnoreCase(itsGenomeNameArr[3]))
			itsDatabaseArr = arrayCopy(itsDatabaseArr_2, itsDatabaseArr);
		else
			itsDatabaseArr = arrayCopy(itsDatabaseArr_1, itsDatabaseArr);
		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
	}

	private String[] arrayCopy(String[] src, String[] des)
	{
		// Returns a fresh array of src's length with the same strings.
		String[] temp = new String[src.length];
		for (int i = 0; i < temp.length; i++)
			temp[i] = src[i];
		return temp;
	}//end of arrayCopy

	public void setGenomeNameArr(String[] genomeNameArr)
	{
		this.itsGenomeNameArr = genomeNameArr;
	}

}//end class PlantsBlastParam
