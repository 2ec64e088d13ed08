/*
 * Declares the integer codes for what a search is run on, the display names of BLAST groups, and
 * abstract operations a concrete model must supply. These operations list search types and genome
 * groups, resolve genomes and databases, return expect, organism and description arrays, store
 * advanced parameters and build query text. The class holds no state and no method bodies, so a
 * subclass owns the data behind every lookup.
 */
package com.braderen.common.blast.data;

import java.util.Map;

public abstract class IBlastDataModel {

	/**
	 * The codes are plain ints compared by value; 112 to 114 are not assigned here, so a new code
	 * must not repeat an existing value. BlastResult starts its blast-for field at
	 * BLAST_COMPLETE_SEQUENCE.
	 */
	public static final int BLAST_COMPLETE_SEQUENCE = 100;
	public static final int BLAST_AMPLICON = 101;
	public static final int BLAST_PRIMER_PAIR = 102;
	public static final int BLAST_PROBE = 103;
	public static final int BLAST_BEACON_PROBE = 104;
	public static final int BLAST_TAQMAN_PROBE = 105;
	public static final int BLAST_FRET_PROBE = 106;
	public static final int BLAST_MICROARRAY_PROBE = 107;
	public static final int BLAST_MLPA_PROBE = 108;
	public static final int BLAST_PAMARRAY_PROBE = 109;
	public static final int BLAST_NEAT_PROBE = 110;
	public static final int BLAST_PPLEX_PROBE = 111;
	public static final int BLAST_ASPE_PRIMER = 115;
	public static final int BLAST_AMP_PRIMER = 116;
	public static final int BLAST_CP_AMP = 117;
	
	//Types of GRPS
	public static final String STANDARD_BLAST = "Standard BLAST";
	public static final String NR_BLAST = "nr BLAST";
	public static final String LOCAL_BLAST = "Local Database BLAST";
	public static final String DESKTOP_BLAST = "Desktop BLAST";
	public static final String EUKARYOTIC_BLAST = "Eukaryotic Genome BLAST";
	public static final String PLANTS_GENOME_GRP = "Plants";
	public static final String HUMAN_BLAST = "Human Genome BLAST";
	/**
	 * Four entries with an empty string at index 0, so indexes 1 to 3 give Human, Microbe and
	 * Others.
	 */
	public static final String[] LOCAL_GENOMES = {"","Human","Microbe", "Others"};
	public static final String MICROBIAL_BLAST = "Microbial Genome BLAST";

	public abstract String[] getSearchTypes();

	public abstract String[] getGenomeGroups(String aParentGroup);

	public abstract int getNum_Genome(int aGrpNo);

	public abstract String getDefaultGenome(String aGrpName);

	/**
	 * Many lookups take the same group name, group number and mode; each subclass decides how the
	 * three combine.
	 */
	public abstract String getGenome(String aGrpName, int aGrpNo, int aMode);

	public abstract String getGenomeForGroup(int aGrpNo);

	public abstract int getDefDbIndx(String aGrpName, int aGrpNo, int aMode);

	public abstract String[] genomeDBNames(String aGrpName, int aGrpNo, int aMode);

	public abstract String[] genomeDBNames();

	public abstract void setGenomeDBNames(String[] aGrpNamesArr);

	/**
	 * Takes and returns a raw Map with no declared key or value types, so callers must cast what
	 * they read.
	 */
	public abstract void setDBGenomeMap(java.util.Map aDBGenomeMap);

	public abstract java.util.Map getDBGenomeMap();

	public abstract String[] getAllGenomesAt(String aGrpName, int aMode);

	public abstract void fillSelectedGenomesList(String aDBsTypeName, int aGrpNo);

	/**
	 * One overload builds a query from a file name, sequence number, position and probe number;
	 * the other, further down, builds it from primer and probe sequences.
	 */
	public abstract String getQuery(String aFileName, int aSeqNo, int aSeqPos, int aPprobeNo);

	public abstract String[] getExpect(String aDBsTypeName, int aGrpNo, int aMode);

	public abstract String[] getExpect(String aDBsTypeName);

	public abstract String[] getOrganism(String aDBsTypeName, int aGrpNo, int aMode);

	public abstract String[] getDescription(String aDBsTypeName, int aGrpNo, int aMode);

	public abstract String[] getDescription(String aDBsTypeName);

	/**
	 * Expect and identity arrive as strings, with aEVal and aIVal as flags;
	 * setStandardAdvanceParam takes the same values without layout, filter and prompt.
	 */
	public abstract void setAdvanceParam(String aExpVal, String aIden, String aLayout, String aFilter, boolean aEVal, boolean aIVal, String user_prompt, int aGrpNo, int aMode);

	public abstract void setStandardAdvanceParam(boolean aEVal, String aExpVal, boolean aIVal, String aIden, int aGrpNo, int aMode);

	public abstract String getDefaultValues(String aDBsTypeName, int aType, int aGrpNo);

	public abstract String getQuery(String primerSeq, String pprobeSeq);

}
