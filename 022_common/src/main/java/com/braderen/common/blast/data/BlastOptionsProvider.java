/*
 * Fixes the contract for a source of BLAST choices: listing groups, entries and labels, holding a
 * selection map, building keys, applying options and submitting a search. Only the type codes, the
 * display-name strings and two concrete methods live here. Everything else is abstract, so each
 * subclass decides how groups, entries and keys relate and how a search is sent.
 */
package com.braderen.common.blast.data;

import java.util.Map;

public abstract class BlastOptionsProvider {

    /**
     * Each TYPE_ code below is this base plus one to seven, giving the values 101 through 107.
     */
    public static final int TYPE_BASE = 100;

    public static final int TYPE_LOCAL = 101;
    public static final int TYPE_REMOTE = 102;
    public static final int TYPE_DESKTOP = 103;
    public static final int TYPE_PROJECT = 104;
    public static final int TYPE_MICROBIAL = 105;
    public static final int TYPE_HUMAN = 106;
    public static final int TYPE_OTHER = 107;

    public static final String NAME_NR_DATABASE     = "nr Database BLAST";
    public static final String NAME_LOCAL_DATABASE  = "Local Database BLAST";
    public static final String NAME_DESKTOP         = "Desktop BLAST";
    public static final String NAME_PROJECT         = "Project Blast";

    /**
     * Position 0 holds an empty string ahead of the three named categories, so Human sits at index
     * 1 and Others at index 3.
     */
    public static final String[] GENOME_CATEGORIES = {"", "Human", "Microbe", "Others"};

    public static final String NAME_MICROBIAL_GENOME = "Microbial Genome BLAST";
    public static final String NAME_NR = "nr BLAST";
    public static final String NAME_HUMAN_GENOME = "Human Genome BLAST";
    public static final String NAME_EUKARYOTIC_GENOME = "Eukaryotic Genome BLAST";
    public static final String NAME_PLANTS    = "Plants";

    public abstract String[] listGroupNames();
    public abstract String[] listNamesFor( String section );
    public abstract int indexOfType( int type );
    public abstract String getDisplayName( String section );
    public abstract String getEntry( String group, int entryIndex, int subIndex );
    public abstract String getLabelAt( int index );
    public abstract int countEntries( String section, int type, int tier );
    public abstract String[] listEntries( String section, int type, int tier );
    public abstract String[] listGroups();

    public abstract void setGroupNames( String[] names );
    /**
     * Selections pass as a raw Map, so the key and value types are settled by each subclass, not
     * here.
     */
    public abstract void setSelections( Map selections );
    public abstract Map getSelections();
    public abstract String[] listEntriesOf( String section, int dataType );
    public abstract void setDefault( String resourceKey, int typeCode );
    public abstract String buildKey( String section, int startIndex, int endIndex, int level );
    public abstract String[] listFiltered( String base, int startIndex, int endIndex );
    public abstract String[] listByName( String sourceType );
    public abstract String[] listRange( String orderName, int start, int end );

    /**
     * Returns null unless a subclass overrides it, so a caller must be ready for no default.
     */
    public String getDefaultValue() {
        return null;
    }

    public abstract String[] listWindow( String trackName, int start, int end );
    /**
     * Does nothing by default; only a subclass that overrides it keeps the genome name.
     */
    public void setTarget( String genomeName ) { }
    public abstract String[] listAll( String orderName );
    /**
     * Only the signature is fixed here; how the eleven arguments become a search is left wholly to
     * each subclass.
     */
    public abstract void submitSearch( String submitOriginString, String database, String sequence, String alignmentMode, boolean lowerCase, boolean lowerCase1, String  program_version, int wordLength, int outputMode, String submitOrigin, double identityThreshold);
    public abstract void applyOptions( String action, boolean enabled, String targetGroup, int optionIndex, int value );
    public abstract String renderKey( String dataName, int start, int stimuliSection );
    public abstract String resolveAlias( String defaultKey, String value );

}
