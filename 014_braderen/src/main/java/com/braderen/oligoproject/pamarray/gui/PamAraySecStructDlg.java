/*
 * Secondary-structure viewer that shows two tabs on top of the inherited dialog, one for donor
 * structures and one for acceptor structures. The constructor splits the inherited oligo type
 * array into two-slot donor and acceptor arrays. addComponents then builds one SecStructTabbedPane
 * per tab, switching the shared itsOligoTypeArr before each one. A change listener keeps
 * itsOligoTypeArr pointing at the selected tab's array, so inherited code that reads it sees the
 * visible tab's types.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PamAraySecStructDlg extends ViewSecStructDlg {

    // Member Variables
    JTabbedPane itsTabbedPane;
    /**
     * Two slots per side; -1 marks a slot the constructor left unset.
     */
    int[] itsAcceptorOligoTypeArr = {-1, -1};
    int[] itsDonorOligoTypeArr = {-1, -1};
    private String[] itsTabLbl = {"", ""};
    private SecStructure itsAcceptorStructures;

    //**********************************************************************************
    // Constructors
    public PamAraySecStructDlg(TopFrame parent, SecStructure secStructures, SecStructure secStructures1, int[] optionsFor, int secStructFor, String[] tabLbl, String dispName, String seqName) {
        super(parent, secStructures, optionsFor, secStructFor, dispName, seqName);
        // With three types, the first two go to the donor and the third goes to acceptor slot 0
        // when it is 0, or slot 1 otherwise; for example, {0, 1, 1} gives donor {0, 1} and
        // acceptor {-1, 1}.
        if (super.itsOligoTypeArr.length == 3) {
            itsDonorOligoTypeArr[0] = super.itsOligoTypeArr[0];
            itsDonorOligoTypeArr[1] = super.itsOligoTypeArr[1];
            if (super.itsOligoTypeArr[2] == 0) {
                itsAcceptorOligoTypeArr[0] = super.itsOligoTypeArr[2];
            } else {
                itsAcceptorOligoTypeArr[1] = super.itsOligoTypeArr[2];
            }
        } else if (super.itsOligoTypeArr[0] == 0) {
            itsDonorOligoTypeArr[0] = super.itsOligoTypeArr[0];
            itsAcceptorOligoTypeArr[0] = super.itsOligoTypeArr[1];
        } else {
            itsDonorOligoTypeArr[1] = super.itsOligoTypeArr[0];
            itsAcceptorOligoTypeArr[1] = super.itsOligoTypeArr[1];
        }
        itsAcceptorStructures = secStructures1;
        itsTabLbl = tabLbl;
        // Runs last because it needs the acceptor structures and tab labels set just above, and
        // the tabbed pane made in initializeComponents.
        addComponents();
    }

    //**********************************************************************************
    //
    // Method to set components
    //
    protected void initializeComponents() {
        super.initializeComponents();
        itsTabbedPane = new JTabbedPane();
        TabChangeListener tabListener = new TabChangeListener();
        itsTabbedPane.addChangeListener(tabListener);
    }

    //**********************************************************************************
    //
    // Method To set Layout
    //
    protected void setLayout() {
        getContentPane().add(accNoPanel(), "North");
        getContentPane().add(itsTabbedPane, "Center");
        getContentPane().add(btnPanel(), "South");
    }

    //**********************************************************************************
    //
    // Method To Add Donor and Acceptor Tab Sec Struct
    //
    private void addComponents() {
        // SecStructTabbedPane is built from itsOligoTypeArr, so the field is switched to each
        // side's array before that side's pane is made. Afterwards it stays on the acceptor array
        // until the listener changes it.
        itsOligoTypeArr = itsDonorOligoTypeArr;
        SecStructTabbedPane donorPane = new SecStructTabbedPane(itsSecStructures, itsSecStructFor, itsOligoTypeArr);
        itsTabbedPane.addTab(itsTabLbl[0], donorPane);
        itsOligoTypeArr = itsAcceptorOligoTypeArr;
        SecStructTabbedPane acceptorPane = new SecStructTabbedPane(itsAcceptorStructures, itsSecStructFor, itsOligoTypeArr);
        itsTabbedPane.addTab(itsTabLbl[1], acceptorPane);
    }

    //**********************************************************************************
    //
    // TabChangeListener Class
    //
    private class TabChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent ce) {
            if (itsTabbedPane.getSelectedIndex() == 0) {
                itsOligoTypeArr = itsDonorOligoTypeArr;
            } else {
                itsOligoTypeArr = itsAcceptorOligoTypeArr;
            }
        }
    }

}
//
// End of Class
//**********************************************************************************************************
