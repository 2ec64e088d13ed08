/*
 * Builds the BLAST settings for the zebrafish genome. The constructor fills the inherited database
 * list, default database and genome name. getRIDParam then combines the selected database with the
 * inherited expect, description, alignment, advanced-command and filter settings into one URL
 * query fragment that ends with an open QUERY= key.
 */
package com.braderen.common.blast.data;

import java.io.Serializable;

/**
 * Stores BLAST parameters for ZebraFish Genome
 * 
 */
public class ZebraFishBlastParam extends BlastParameter implements
		Serializable {

	static final long serialVersionUID = 2200820722263363323L;

	/* List of supporting databases */
	public static final String[] SUPPORTING_DATABASES_ARR = new String[] {
			"mRNA", "Reference mRNAs" };

	/* Default database index */
	public static int DEFAULT_DATABASE_INDEX = 0;

	public ZebraFishBlastParam() {
		itsDatabaseArr = SUPPORTING_DATABASES_ARR;
		itsDefaultDatabase = itsDatabaseArr[DEFAULT_DATABASE_INDEX];
		itsGenome = "Zebrafish";
	}

	@Override
	public String[] getGenomeNameArr() {
		String[] tmpArr = new String[1];
		tmpArr[0] = "Zebrafish";

		return tmpArr;
	}

	@Override
	public String getRIDParam() {
		String blastParam = "";
		String db = getDataBase();

		// A database that matches neither entry adds no DATABASE or WWW_BLAST_TYPE part, but the
		// shared parameters below are still appended.
		if (db.equals(SUPPORTING_DATABASES_ARR[0]))
			blastParam += "DATABASE=dr_mrna&WWW_BLAST_TYPE=dr_genes";
		else if (db.equals(SUPPORTING_DATABASES_ARR[1]))
			blastParam += "DATABASE=dr_refm&WWW_BLAST_TYPE=dr_refm";

		// Spaces become '+' here, so a database name such as "Reference mRNAs" is sent as
		// "Reference+mRNAs".
		blastParam += "&DB_DIR_PREFIX=dr_genome&CMD=PUT&DB=" + db.replace(' ', '+') + "&PROGRAM=blastn"
				+ "&SHOW_OVERVIEW=yes"
				
				+"&EXPECT="
				+getExpect()
				+"&DESCRIPTIONS="
				+getDescription()
				
				+"&ALIGNMENTS="
				+getAlignment()
				+"&OTHER_ADVANCED="
				+getAdvCmd().trim().replace(' ', '+');

		if (getFilter())
			blastParam += ("&FILTER=" + "m L; R -d zebrafish.lib").replace(' ', '+');

		blastParam += "&QUERY=";

		return blastParam;
	}
}
