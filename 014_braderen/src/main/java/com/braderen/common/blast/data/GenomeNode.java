/*
 * Swing tree node for one genome. It holds the genome's name, an advanced-parameter id, a list of
 * database names, the index of the default database and a reference to an XML DOM node. toString
 * supplies the tree label.
 */
package com.braderen.common.blast.data;

import javax.swing.tree.DefaultMutableTreeNode;

public class GenomeNode extends DefaultMutableTreeNode{

    private String itsName;
    private int itsAdvID;
    private String[] itsDbNames;
    private org.w3c.dom.Node itsXMLRef;
    private int itsDefDbIndx;

    public GenomeNode(String[] DbName,
                       String aName, int aAdvID,org.w3c.dom.Node aRef,int aDefDbIndx){
        super(aName);
        itsName=aName;
        itsAdvID = aAdvID;
        itsXMLRef = aRef;
        // The database names are copied into a new array, so later changes to the caller's array
        // do not reach the node; a null DbName throws NullPointerException.
        itsDbNames = new String[DbName.length];
        itsDefDbIndx = aDefDbIndx;

        for(int i = 0; i<DbName.length;i++)
            itsDbNames[i]=DbName[i];
    }

    public void setAdvID(int itsAdvID) {
        this.itsAdvID = itsAdvID;
    }

    public int getAdvID() {
        return itsAdvID;
    }

    /**
     * Returns the internal array itself, so a caller that writes to it changes the node's list.
     */
    public String[] getDbNames() {
        return itsDbNames;
    }

    /**
     * Replaces the list with a fresh copy, as the constructor does.
     */
    public void setDbNames(String[] DbName){
        itsDbNames = new String[DbName.length];

        for(int i=0;i<DbName.length;i++)
            itsDbNames[i]=DbName[i];
    }

    public String getName() {
        return itsName;
    }

    public void setName(String aName) {
        itsName = aName;
    }

    public void setXMLRef(org.w3c.dom.Node itsXMLRef) {
        this.itsXMLRef = itsXMLRef;
    }

    public org.w3c.dom.Node getXMLRef() {
        return itsXMLRef;
    }

    public String toString(){

        return itsName;
    }

    public int getDefDbIndx() {
        return itsDefDbIndx;
    }

    public void setDefDbIndx(int itsDefDbIndx) {
        this.itsDefDbIndx = itsDefDbIndx;
    }

}
