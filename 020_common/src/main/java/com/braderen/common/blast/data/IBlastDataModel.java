/*
 * Abstract base for a BLAST data model: it fixes integer codes for the kinds of query that can be
 * searched, display labels for search types, and the names of local genome groups, and declares
 * the operations a concrete model must supply. Most methods are keyed by a search-type string plus
 * group and genome or database indexes, so an implementation resolves genome lists, database
 * names, expect values, descriptions and query text from that triple.
 */
package com.braderen.common.blast.data;

import java.util.Map;

public abstract class IBlastDataModel
{

    /**
     * Query-kind codes run consecutively from 100 to 109, so each code is unique and none falls
     * below 100.
     */
    public static final int BLAST_COMPLETE_SEQUENCE = 100;
    public static final int BLAST_AMPLICON = 101;
    public static final int BLAST_PRIMER_PAIR = 102;
    public static final int BLAST_PROBE = 103;
    public static final int BLAST_BEACON_PROBE = 104;
    public static final int BLAST_TAQMAN_PROBE = 105;
    public static final int BLAST_FRET_PROBE = 106;
    public static final int BLAST_METHYLIGHT_PROBE = 107;
    public static final int BLAST_CONVERTED_STRAND = 108;
    public static final int BLAST_SCORPION_PROBE = 109;

    /**
     * Human-readable search-type labels, in the same form as the searchType strings the abstract
     * methods take.
     */
    public static final String STANDARD_BLAST = "Standard BLAST";
    public static final String NR_BLAST = "nr BLAST";
    public static final String LOCAL_BLAST = "Local Database BLAST";
    public static final String DESKTOP_BLAST = "Desktop BLAST";
    public static final String EUKARYOTIC_BLAST = "Eukaryotic Genome BLAST";
    
    public static final String PLANTS_GENOME_GRP = "Plants";

    /**
     * Local genome group names, where index 0 holds an empty entry and the named groups sit at
     * indexes 1 to 3.
     */
    public static final String LOCAL_GENOMES[] = 
        { 
            "", 
            "Human", 
            "Microbe", 
            "Others" };
    
    public abstract String[] getSearchTypes();
    public abstract String[] getGenomeGroups(String searchType);
    public abstract int getNum_Genome(int groupIndex);
    public abstract String getDefaultGenome(String searchType);
    public abstract String getGenome(String searchType, int groupIndex, int genomeIndex);
    public abstract String getGenomeForGroup(int groupIndex);
    public abstract int getDefDbIndx(String searchType, int groupIndex, int genomeIndex);
    public abstract String[] genomeDBNames(String searchType, int groupIndex, int genomeIndex);
    public abstract String[] genomeDBNames();
    /**
     * Paired with genomeDBNames() and the DB-to-genome map accessors below, so an implementation
     * keeps the stored names and map in its own state.
     */
    public abstract void setGenomeDBNames(String[] own_db);
    public abstract void setDBGenomeMap(Map dbGenomeMap);
    public abstract Map getDBGenomeMap();
    public abstract String[] getAllGenomesAt(String searchType, int index);
    public abstract void fillSelectedGenomesList(String searchType, int index);
    public abstract String getQuery(String searchType, int index, int AdIndex, int query_no);
    public abstract String[] getExpect(String searchType, int gIndex, int GDbIndex);
    public abstract String[] getExpect(String searchType);
    public abstract String[] getOrganism(String searchType, int gIndex, int GDbIndex);
    public abstract String[] getDescription(String searchType, int gIndex, int GDbIndex);
    public abstract String[] getDescription(String searchType);
    /**
     * Stores the advanced search options, such as expect value, filter, matrix, output order and
     * description/alignment counts, for later queries.
     */
    public abstract void setAdvanceParam(String database, String expect, String filter, String mat, boolean order, boolean graph, String type, int num_des, int num_aln);
    public abstract void setStandardAdvanceParam(String qformat, boolean lcase_mask, String format, int num_des, int num_aln);
    public abstract String getDefaultValues(String searchType, int gIndex, int GDbIndex);
    public abstract String getQuery(String searchType, String seqID);
}
