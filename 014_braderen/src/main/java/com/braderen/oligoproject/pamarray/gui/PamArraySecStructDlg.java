/*
 * Displays secondary structures for a probe pair in a dialog with two tabs: donor structures on
 * the first tab and acceptor structures on the second. The constructor splits the incoming oligo
 * type array into two-slot donor and acceptor arrays, where -1 marks an unused slot. It then
 * builds one SecStructTabbedPane per tab. A change listener points the inherited itsOligoTypeArr
 * at the array for whichever tab is selected.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class provides the secondary structure dialog for pamarray probe.
 */
public class PamArraySecStructDlg extends ViewSecStructDlg
{

    /** Main tabbed pane of the dialog.*/
    JTabbedPane itsTabbedPane;

    /** holds type of acceptor oligos */
    int[] itsAcceptorOligoTypeArr = {-1, -1};

    /** holds type of donor oligos */
    int[] itsDonorOligoTypeArr = {-1, -1};

    /** holds labels of the corresponding tabbed pane. */
    private String[] itsTabLbl = {"", ""};

    /**
     * Structures for the second tab; the first tab uses the inherited itsSecStructures.
     */
    private SecStructure itsAcceptorStructures;

    /**
     * Creates a PamArraySecStructDlg.
     * @param topframe_p
     * @param itsDonorStructures_p
     * @param itsAcceptorStructures_p
     * @param oligoTypeArr_p
     * @param secStructFor_p
     * @param tab
     * @param accNo
     * @param title_p
     */
    public PamArraySecStructDlg(TopFrame topframe_p, SecStructure itsDonorStructures_p,
                               SecStructure itsAcceptorStructures_p, int[] oligoTypeArr_p,
                               int secStructFor_p, String[] tab,String accNo, String title_p)
    {

        super(topframe_p, itsDonorStructures_p, oligoTypeArr_p, secStructFor_p,accNo, title_p);

        // With three entries, the first two are donor types. The third goes to acceptor slot 0 if
        // it is 0, otherwise to slot 1. For example, {0,1,1} gives donor {0,1} and acceptor
        // {-1,1}.
        if (itsOligoTypeArr.length == 3)
        {
            itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
            itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];

            if (itsOligoTypeArr[2] == 0)
            {
                itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
            }
            else
            {
                itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];
            }
        }
        else
        {
            // With two entries, the first entry picks the slot for both arrays. For example, {1,1}
            // gives donor {-1,1} and acceptor {-1,1}. This branch needs at least two entries.
            if (itsOligoTypeArr[0] == 0)
            {
                itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
                itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
            }
            else
            {
                itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
                itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
            }
        }

        itsAcceptorStructures = itsAcceptorStructures_p;
        // The array must hold at least two labels, one for each tab.
        itsTabLbl = tab;
        addComponents();
    }

    @Override
    protected void initializeComponents()
    {
        super.initializeComponents();
        itsTabbedPane = new JTabbedPane();
        // addComponents relies on the tab pane created here, and the listener keeps the active
        // type array in step with the tab.
        itsTabbedPane.addChangeListener(new TabChangeListner());
    }

    @Override
    protected void setLayout()
    {
        getContentPane().add(accNoPanel(), BorderLayout.NORTH);
        getContentPane().add(itsTabbedPane, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    private void addComponents()
    {
        // SecStructTabbedPane receives whatever itsOligoTypeArr refers to at construction time, so
        // the field is switched before each pane is built.
        itsOligoTypeArr = itsDonorOligoTypeArr;

        SecStructTabbedPane leftPanel = new SecStructTabbedPane(itsSecStructures,
                itsSecStructFor, itsOligoTypeArr);

        itsTabbedPane.addTab(itsTabLbl[0], leftPanel);

        itsOligoTypeArr = itsAcceptorOligoTypeArr;

        SecStructTabbedPane rightPanel = new SecStructTabbedPane(itsAcceptorStructures,
                itsSecStructFor, itsOligoTypeArr);

        itsTabbedPane.addTab(itsTabLbl[1], rightPanel);
    }

    private class TabChangeListner implements ChangeListener
    {

        public void stateChanged(ChangeEvent e)
        {
            // Index 0 is the donor tab; any other index, including -1 when no tab is selected,
            // selects the acceptor types.
            if (itsTabbedPane.getSelectedIndex() == 0)
            {
                itsOligoTypeArr = itsDonorOligoTypeArr;
            }
            else
            {
                itsOligoTypeArr = itsAcceptorOligoTypeArr;
            }
        }
    } // End of TabChangeListner
} // End of PamArraySecStructDlg class
