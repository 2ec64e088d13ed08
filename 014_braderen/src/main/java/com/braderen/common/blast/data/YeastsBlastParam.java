package com.braderen.common.blast.data;

/**
 * BLAST parameters for yeast and fungal genomes, sent as a Microbial search keyed by a numeric
 * genome ID.
 */
public class YeastsBlastParam extends BlastParameter
{
	static final long serialVersionUID = 7325470887739152862L;

	public static int DEFAULT_DATABASE_INDEX = 0;
	public static int DEFAULT_GENOME_INDEX = 0;
	public static final String[] SUPPORTING_GENOMES_ARR = {
		"Aspergillus nidulans FGSC A4",
		"Aspergillus terreus",
		"Candida albicans SC5314",
		"Coprinopsis cinerea okayama7#130",
		"Cryptococcus neoformans var. grubii H99",
		"Encephalitozoon cuniculi",
		"Eremothecium gossypii",
		"Gibberella zeae PH-1",
		"Kluyveromyces waltii NCYC 2644",
		"Magnaporthe grisea 70-15",
		"Naumovia castellii NRRL Y-12630",
		"Neurospora crassa",
		"Phanerochaete chrysosporium RP-78",
		"Saccharomyces bayanus 623-6C",
		"Saccharomyces bayanus MCYC 623",
		"Saccharomyces cerevisiae",
		"Saccharomyces kluyveri NRRL Y-12651",
		"Saccharomyces kudriavzevii IFO 1802",
		"Saccharomyces mikatae IFO 1815",
		"Saccharomyces paradoxus NRRL Y-17217",
		"Schizosaccharomyces pombe",
		"Ustilago maydis 521",
	};

	/**
	 * Must stay parallel to SUPPORTING_GENOMES_ARR: entry i is the ID sent when genome i is
	 * selected, so adding or reordering a name requires the same change here.
	 */
	protected String[] itsGenomeIDArr = {
		"227321", //Aspergillus nidulans
		"33178", //Aspergillus terreus
		"237561", //Candida albicans
		"240176", //Coprinopsis cinerea
		"235443", //Cryptococcus neoformans
		"6035", //Encephalitozoon cuniculi
		"33169", //Eremothecium gossypii
		"229533", //Gibberella zeae PH-1
		"262981", //Kluyveromyces waltii
		"242507", //Magnaporthe grisea 70-15
		"226301", //Naumovia castellii
		"5141", //Neurospora crassa
		"273507", //Phanerochaete chrysosporium RP78
		"226231", //Saccharomyces bayanus 623-6C
		"226127", //Saccharomyces bayanus MCYC 623
		"4932", //Saccharomyces cerevisiae
		"226302", //Saccharomyces kluyveri
		"226230", //Saccharomyces kudriavzevii
		"226126", //Saccharomyces mikatae
		"226125", //Saccharomyces paradoxus
		"4896", //Schizosaccharomyces pombe
		"237631", //Ustilago maydis
	};

	protected String[] itsGenomeNameArr = SUPPORTING_GENOMES_ARR;
	/**
	 * Selection is by index, not by the genome name from getGenome; it starts at 0, the first
	 * genome.
	 */
	private int itsGenomeIndex = 0;
	protected String itsDefaultGenome = itsGenomeNameArr[DEFAULT_GENOME_INDEX];

	/**
	 * Default constructor for YeastsBlastParam
	 */
	public YeastsBlastParam()
	{
		super();
		itsDatabaseArr = new String[1];
		itsDatabaseArr[0] = "DNA";
		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];

	}//end YeastsBlastParam

	public int getGenomeIndex()
	{
		return itsGenomeIndex;
	}

	/**
	 * Not range-checked; getRIDParam throws ArrayIndexOutOfBoundsException when the index is
	 * outside 0 to 21.
	 */
	public void setGenomeIndex(int index)
	{
		this.itsGenomeIndex = index;
	}//end setGenomeIndex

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

		// For example, index 15 selects "4932", the ID listed for Saccharomyces cerevisiae.
		String genomeID = itsGenomeIDArr[this.itsGenomeIndex];
		String param =
				"blastprogram=1&WWW_BLAST_TYPE=Microbial&DATABASE=" + genomeID
				+ "&typeofquery=1&typeofdb=1" +
				"&CLIENT=web&SERVICE=plain&TAXID_LIST=yes&PAGE=Nucleotides";
		param += "&DB_DIR_PREFIX=Microbial&CMD=PUT" +
				"&AUTO_FORMAT=Semiauto" +
				"&PROGRAM=blastn" +
				"&OTHER_ADVANCED=" + (getAdvCmd()).trim().replace(' ', '+') +
				"&EXPECT=" + getExpect() +
				"&DESCRIPTIONS=" + getDescription() +
				"&ALIGNMENTS=" + getAlignment();

		// This module sends only "L" as the filter, without the "m" and "R" parts used elsewhere.
		if (getFilter())
			param += "&FILTER=" + "L";

		param += "&QUERY=";
		return param;

	}//end getRIDParam

}//end class YeastsBlastParam
