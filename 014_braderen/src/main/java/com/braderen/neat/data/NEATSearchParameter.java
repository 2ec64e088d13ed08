/*
 * Groups one search's settings: a search type, a set name, and NEAT probe and tag parameter
 * objects. The parameter objects are created up front with their defaults, so the getters return
 * non-null values until a setter replaces them.
 */
package com.braderen.neat.data;

import java.io.Serializable;

public class NEATSearchParameter implements Serializable
{
    public static final int STANDARD_SEARCH = 0;
    public static final int MUTATION_SPECIFIC_SEARCH = 1;

    /**
     * 0 means a standard search and 1 a mutation-specific one; setSearchType stores any int.
     */
    private int itsSearchType = STANDARD_SEARCH;
    private NEATProbeParameters itsNEATProbeParameters = new NEATProbeParameters();
    private NEATTagParameters itsNEATTagParameters = new NEATTagParameters();
    private String itsNEATSetName;

    public final boolean DEFAULT_AVOID_TEMP_STRUCT = true;
     
    /**
     * Stores the reference given, so later changes made through the caller's object also change
     * this search's settings.
     */
    public void setNEATProbeParameter( NEATProbeParameters theNEATProbeParameters ) {
        itsNEATProbeParameters = theNEATProbeParameters;
    }
    public NEATProbeParameters getNEATProbeParameter() {
        return itsNEATProbeParameters;
    }

    public void setNEATTagParameter( NEATTagParameters theNEATTagParameters ) {
        itsNEATTagParameters = theNEATTagParameters;
    }
    public NEATTagParameters getNEATTagParameter() {
        return itsNEATTagParameters;
    }

    public void setSearchType( int theSearchType ) {
        itsSearchType = theSearchType;
    }

    public int getSearchType() {
        return itsSearchType;
    }

    public void setNEATSetName( String theNEATSetName ) {
        itsNEATSetName = theNEATSetName;
    }

    public String getNEATSetName() {
        return itsNEATSetName;
    }

    /**
     * Nested parameter objects are printed through their own toString(), and the set name prints
     * as null until it is set.
     */
    public String toString() {
        StringBuffer aText = new StringBuffer( "" );
        aText.append( "itsSearchType " ).append( itsSearchType ).append( "\t " );
        aText.append( "itsNEATSetName " ).append( itsNEATSetName ).append( "\t " );
        aText.append( "itsNEATProbeParameters " ).append( itsNEATProbeParameters ).append( "\t " );
        aText.append( "itsNEATTagParameters " ).append( itsNEATTagParameters );
        return aText.toString();
    }
}
