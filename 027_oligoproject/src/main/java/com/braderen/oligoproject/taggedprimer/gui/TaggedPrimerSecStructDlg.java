/*
 * Shows the secondary structures of outer and inner primers as two tabs inside the
 * ViewSecStructDlg frame. The constructor copies the two entries of the inherited itsOligoTypeArr
 * into separate outer and inner arrays. addComponents then builds one SecStructTabbedPane per
 * structure set, and TabTypeChangeListener swaps itsOligoTypeArr between the two arrays as tabs
 * change. addComponents and setSelectedIndex both rely on itsTabbedPane already having been
 * created by initializeComponents.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import javax.swing.JTabbedPane;

public class TaggedPrimerSecStructDlg extends ViewSecStructDlg {
    /**
     * Two-slot arrays that stay -1 until the constructor copies in the values supplied by the
     * caller. Each tab's panel is handed its own array object.
     */
    int[] itsInnerPrimerTypeArr = new int[]{-1, -1};
    int[] itsOuterPrimerTypeArr = new int[]{-1, -1};
    JTabbedPane itsTabbedPane;
    /**
     * These constants equal the tab indexes used in addComponents: outer at 0, inner at 1.
     */
    public static final int OUTER_PRIMER = 0;
    public static final int INNER_PRIMER = 1;
    private String[] itsTabLbl = new String[]{"", ""};
    private OligoStructureSet itsInnerStructures;

    /**
     * tabLbl needs at least two entries, and indexNo must be a valid index for the two-tab pane;
     * it picks the tab shown first.
     */
    public TaggedPrimerSecStructDlg(TopFrame topFrame, OligoStructureSet secStructures, OligoStructureSet innerPrimerStructureSet, int[] oligoTypeArr, int secStructure, String[] tabLbl, String accessionNo, String accessionName, int indexNo) {
        super(topFrame, secStructures, oligoTypeArr, secStructure, accessionNo, accessionName);
        this.itsOuterPrimerTypeArr[0] = this.itsOligoTypeArr[0];
        this.itsOuterPrimerTypeArr[1] = this.itsOligoTypeArr[1];
        this.itsInnerPrimerTypeArr[0] = this.itsOligoTypeArr[0];
        this.itsInnerPrimerTypeArr[1] = this.itsOligoTypeArr[1];
        this.itsInnerStructures = innerPrimerStructureSet;
        this.itsTabLbl = tabLbl;

        this.addComponents();
        this.itsTabbedPane.setSelectedIndex(indexNo);
    }

    protected void initializeComponents() {
        super.initializeComponents();
        this.itsTabbedPane = new JTabbedPane();
        this.itsTabbedPane.addChangeListener(new TabTypeChangeListener(this));
    }

    /**
     * "North", "Center" and "South" are BorderLayout constraint strings, so the tabbed pane fills
     * the middle between the accession panel and the button panel.
     */
    protected void setLayout() {
        this.getContentPane().add(this.accNoPanel(), "North");
        this.getContentPane().add(this.itsTabbedPane, "Center");
        this.getContentPane().add(this.btnPanel(), "South");
    }

    private void addComponents() {
        // itsOligoTypeArr is reassigned before each panel is built, so the outer and inner panels
        // each receive their own array.
        this.itsOligoTypeArr = this.itsOuterPrimerTypeArr;
        SecStructTabbedPane outerPrimerStructPanel = new SecStructTabbedPane(this.itsSecStructures, this.itsSecStructFor, this.itsOligoTypeArr);
        this.itsTabbedPane.addTab(this.itsTabLbl[0], outerPrimerStructPanel);
        this.itsOligoTypeArr = this.itsInnerPrimerTypeArr;
        SecStructTabbedPane innerPrimerStructPanel = new SecStructTabbedPane(this.itsInnerStructures, this.itsSecStructFor, this.itsOligoTypeArr);
        this.itsTabbedPane.addTab(this.itsTabLbl[1], innerPrimerStructPanel);
    }

}
