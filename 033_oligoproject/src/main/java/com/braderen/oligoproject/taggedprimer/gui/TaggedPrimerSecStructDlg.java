/*
 * Shows secondary-structure results for an outer and an inner primer set, each in its own tab,
 * with an accession panel above and a button panel below. The outer data goes to the superclass.
 * The inner data is kept here. Both tab type arrays start as copies of the first two oligo types.
 * addComponents builds both tabs, so itsTabbedPane, created in initializeComponents, must already
 * exist when the constructor reaches it.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import com.braderen.common.oligo.data.SecStructData;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class TaggedPrimerSecStructDlg extends ViewSecStructDlg {
    JTabbedPane itsTabbedPane;
    private SecStructData itsInnerStructures;
    final static public int OUTER_PRIMER = 0;
    final static public int INNER_PRIMER = 1;

    int[] itsInnerPrimerTypeArr = {-1,-1};
    int[] itsOuterPrimerTypeArr = {-1,-1};
    private String[] itsTabLbl = {"",""};

    public TaggedPrimerSecStructDlg(TopFrame pOwner, SecStructData pOuterStructures,
                                    SecStructData pInnerStructures, int[] pOligoTypeArr, int pSecStructFor, String[] pTabLbl, String pTitle, String pPosition, int pSelTab) {

        super(pOwner, pOuterStructures, pOligoTypeArr, pSecStructFor, pTitle, pPosition);
        // Both arrays get the same two entries, copied one by one, so the arrays stay separate
        // objects. Only indexes 0 and 1 are read, so the oligo type array must hold at least two
        // values.
        itsOuterPrimerTypeArr[0] = itsOligoTypeArr[0];
        itsOuterPrimerTypeArr[1] = itsOligoTypeArr[1];

        itsInnerPrimerTypeArr[0] = itsOligoTypeArr[0];
        itsInnerPrimerTypeArr[1] = itsOligoTypeArr[1];
        itsInnerStructures = pInnerStructures;
        // The labels are read at OUTER_PRIMER and INNER_PRIMER, so pTabLbl needs at least two
        // entries.
        itsTabLbl = pTabLbl;
        addComponents();
        // This must run after addComponents has added both tabs. A pSelTab of 0 opens the outer
        // tab and 1 opens the inner tab. Any other value makes JTabbedPane throw
        // IndexOutOfBoundsException.
        itsTabbedPane.setSelectedIndex(pSelTab);
    }

    @Override
    protected void initializeComponents() {
        super.initializeComponents();
        itsTabbedPane = new JTabbedPane();
        itsTabbedPane.addChangeListener(new TabChangeListener(this));
    }

    @Override
    protected void setLayout() {
        getContentPane().add(accNoPanel(), BorderLayout.NORTH);
        getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }



    private void addComponents() {
        SecStructTabbedPane secPanel;
        // itsOligoTypeArr is pointed at each tab's own array before that tab's panel is built.
        // When this method returns it refers to the inner array.
        itsOligoTypeArr = itsOuterPrimerTypeArr;
        secPanel = new SecStructTabbedPane(itsSecStructures, itsSecStructFor, itsOligoTypeArr);
        itsTabbedPane.addTab(itsTabLbl[OUTER_PRIMER], secPanel);
        itsOligoTypeArr = itsInnerPrimerTypeArr;
        secPanel = new SecStructTabbedPane(itsInnerStructures, itsSecStructFor, itsOligoTypeArr);
        itsTabbedPane.addTab(itsTabLbl[INNER_PRIMER], secPanel);
    }
}
