/*
 * Composite key made of an organism name and a database name; comparison and equality work on the
 * two joined into one string.
 */
package com.braderen.common.blast.data;

public class HashKey implements Comparable {

    private String itsOrganism;
    private String itsDatabase;

    public HashKey(String aOrganism, String aDatabase){
        itsOrganism = aOrganism;
        itsDatabase = aDatabase;
    }

    public int compareTo(Object o){
        String aSecond = this.itsOrganism + this.itsDatabase;
        String aThird = ((HashKey)o).itsOrganism + ((HashKey)o).itsDatabase;
        // This compares the argument's string against this one, so sorting puts keys in descending
        // order of the joined text.
        return aThird.compareTo(aSecond);
    }

    public String toString(){
        return this.itsOrganism + this.itsDatabase;
    }

    public boolean equals(Object o){
        String aTemp1 = this.itsOrganism + this.itsDatabase;
        String aTemp2 = ((HashKey)o).itsOrganism + ((HashKey)o).itsDatabase;
        // Equality is on the joined text, so organism "ab" with database "c" equals organism "a"
        // with database "bc".
        return aTemp1.equals(aTemp2);
    }
    
    public int hashCode(){
        // A null organism or database throws NullPointerException here.
        return this.itsOrganism.hashCode() + this.itsDatabase.hashCode();
    }
}
