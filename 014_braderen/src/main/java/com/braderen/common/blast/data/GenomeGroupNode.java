/*
 * Swing tree node for a named group of genomes, carrying an advanced-parameter id and a list of
 * genomes. toString returns the stored name, which a JTree shows as the node label.
 */
package com.braderen.common.blast.data;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public class GenomeGroupNode extends DefaultMutableTreeNode{

    private String itsName;
    private int itsAdvID;
    private List itsGenomes;


    public GenomeGroupNode(String aName){
        super(aName);
        itsName=aName;
    }

    public GenomeGroupNode(String aName, int aAdvID){
        super(aName);
        itsName=aName;
        itsAdvID = aAdvID;
    }

    public String getName() {
        return itsName;
    }

    /**
     * This changes only itsName, so the label follows the new name, while the user object set by
     * the constructor keeps the old name.
     */
    public void setName(String aName) {
        itsName = aName;
    }

    public List getGenomes() {
        return itsGenomes;
    }

    public void setGenomes(List aGenomes) {
        itsGenomes = aGenomes;
    }

    public void setAdvID(int itsAdvID) {
        this.itsAdvID = itsAdvID;
    }

    public int getAdvID() {
        return itsAdvID;
    }

    public String toString(){
        return itsName;
    }


}
