/*
 * Shows secondary structures for an outer and an inner primer set in two tabs, reusing the
 * inherited dialog for the accession panel and buttons. The constructor copies the inherited
 * oligo-type pair into two separate arrays and builds one tab per set. It then selects the
 * requested tab. A change listener keeps the inherited itsOligoTypeArr pointing at the array of
 * the visible tab.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TaggedPrimerSecStructDlg extends ViewSecStructDlg{
    
    JTabbedPane itsTabbedPane;
    /**
     * Two-element arrays indexed by OUTER_PRIMER and INNER_PRIMER; they hold -1 until the
     * constructor copies in the inherited types.
     */
    int[] itsInnerPrimerTypeArr = {-1,-1};
    int[] itsOuterPrimerTypeArr = {-1,-1};
    private String[] itsTabLbl = {"",""};
    private SecStructure itsInnerStructures;
    
    public static final int OUTER_PRIMER = 0;
    public static final int INNER_PRIMER = 1;
    
    public TaggedPrimerSecStructDlg(TopFrame parent, SecStructure outerStructures, SecStructure innerSecStruct,
			int[] dialogType, int secStructFor, String[] lbl, String title, String accNo, int activeTab) {
		super(parent, outerStructures, dialogType, secStructFor, title, accNo);
		// Both arrays receive the same two values, so the tabs start with identical types but in
		// separate arrays.
		itsOuterPrimerTypeArr[OUTER_PRIMER] = itsOligoTypeArr[OUTER_PRIMER]; 
		itsOuterPrimerTypeArr[INNER_PRIMER] = itsOligoTypeArr[INNER_PRIMER];
		itsInnerPrimerTypeArr[OUTER_PRIMER] = itsOligoTypeArr[OUTER_PRIMER];
        itsInnerPrimerTypeArr[INNER_PRIMER] = itsOligoTypeArr[INNER_PRIMER];
        itsInnerStructures = innerSecStruct;        
        itsTabLbl = lbl;
        addComponents();
        // activeTab must be 0, 1 or -1; any other value makes JTabbedPane throw
        // IndexOutOfBoundsException.
        itsTabbedPane.setSelectedIndex(activeTab);
        
	}
	
	/**
	 * Initialises the components of the dialog.
	 */
    protected void initializeComponents(){
    	super.initializeComponents();
        itsTabbedPane = new JTabbedPane();
        itsTabbedPane.addChangeListener(new TabChangeListner());
    }
    
    /**
	 * Sets basic layout of the dialog.
	 */
	protected void setLayout(){
		getContentPane().add(accNoPanel(), BorderLayout.NORTH);
		getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}
	
	private void addComponents(){
	   // Each pane is built with whichever array itsOligoTypeArr names at that moment. The
	   // reassignment before each constructor therefore gives the outer pane the outer array and
	   // the inner pane the inner one.
	   itsOligoTypeArr = itsOuterPrimerTypeArr;
	   SecStructTabbedPane secStructTabPane1 = new SecStructTabbedPane(itsSecStructures, itsSecStructFor,itsOligoTypeArr);
	   itsTabbedPane.addTab(itsTabLbl[OUTER_PRIMER], secStructTabPane1);
	   itsOligoTypeArr = itsInnerPrimerTypeArr;
	   SecStructTabbedPane secStructTabPane2 = new SecStructTabbedPane(itsInnerStructures, itsSecStructFor,itsOligoTypeArr);
	   itsTabbedPane.addTab(itsTabLbl[INNER_PRIMER], secStructTabPane2);	   
	}
	
    private class TabChangeListner implements ChangeListener{
    	public void stateChanged(ChangeEvent e){
    		// Index 0 selects the outer array; any other index, including -1 when no tab is
    		// selected, selects the inner one.
    		if(itsTabbedPane.getSelectedIndex() == OUTER_PRIMER)
    			itsOligoTypeArr = itsOuterPrimerTypeArr;
    		else    	
    			itsOligoTypeArr = itsInnerPrimerTypeArr;
    	}
    }
}
