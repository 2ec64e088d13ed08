/*
 * Holds one genome entry's name, taxid and integer flag fields; instances sort alphabetically by
 * name, and toString prints the name, two spaces and the taxid, followed by a newline.
 */
package com.braderen.common.blast.data;

public class GenomeElement extends AbstractGenomeElement implements Comparable{

    public static final int FINISHED = 2;
    
    public String itsName;
    public String itsTaxid;
    public int isFinished;
    public int isAA;
    public int isNA;

    public String toString(){
        String aTemp = itsName + "  " + itsTaxid;
        aTemp += "\n";
        return aTemp;
    }

    public int compareTo(Object o){
        GenomeElement aElement = (GenomeElement)o;
        return this.itsName.compareTo(aElement.itsName);
    }


}
