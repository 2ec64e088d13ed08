/*
 * Shows secondary-structure results in a dialog whose outer tabbed pane holds one
 * SecStructTabbedPane for the donor structures and one for the acceptor structures. The
 * constructor first splits the inherited oligo type array into separate two-element donor and
 * acceptor arrays, stores the acceptor structure set, and only then builds both tabs in
 * addComponents. That order matters because each tab is built from fields set earlier in the
 * constructor. setLayout places the outer tabbed pane between the accession panel and the button
 * panel.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.oligoproject.alphaprobe.AlphaProbeBundle;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

public class AlphaSecStructDlg
        extends ViewSecStructDlg
{
    JTabbedPane aAlphaTabbedPane;
    /**
     * Two-element type arrays, one for each tab; the -1 defaults are always overwritten in the
     * constructor.
     */
    int[] itsAcceptorOligoTypeArr = {-1, -1};
    int[] itsDonorOligoTypeArr = {-1, -1};
    private OligoStructureSet itsAcceptorStructures;


    public AlphaSecStructDlg(TopFrame topFrame, OligoStructureSet oligoStructureSet,
                        OligoStructureSet acceptorSecStructures, int[] oligoTypeArr,
                        int size, String secStructFor, String hidePrimerPairs)
    {
        super(topFrame, oligoStructureSet, oligoTypeArr, size, secStructFor, hidePrimerPairs);
        // Three entries {a, b, c} give donor {a, b} and acceptor {c, c}; any other length gives
        // donor {a, a} and acceptor {b, b}, so the array needs at least two entries.
        if (itsOligoTypeArr.length == 3)
        {
            itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
            itsDonorOligoTypeArr[1] = itsOligoTypeArr[1];
            itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[2];
            itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[2];
        }
        else
        {
            itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
            itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
            itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
            itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
        }


        // Must be set before addComponents, which builds the acceptor tab from it.
        this.itsAcceptorStructures = acceptorSecStructures;

        addComponents();
    }


    /**
     * Initialize GUI components
     */
    @Override
    protected void initializeComponents()
    {
        super.initializeComponents();

        aAlphaTabbedPane = new JTabbedPane();
        // The listener receives this dialog, so it can reach the dialog's state when the user
        // switches between the donor and acceptor tabs.
        aAlphaTabbedPane.addChangeListener(new AlphaTabChangeListener(this));
    }


    @Override
    protected void setLayout()
    {
        getContentPane().add(accNoPanel(), BorderLayout.NORTH);
        getContentPane().add(aAlphaTabbedPane, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }


    private void addComponents()
    {
        // itsOligoTypeArr is reassigned before each tab is built, so once the constructor returns
        // it refers to the acceptor array.
        itsOligoTypeArr = itsDonorOligoTypeArr;
        SecStructTabbedPane aDonorSecondarySeqTabbedPane =
                new SecStructTabbedPane(itsSecStructures, itsSecStructFor, itsOligoTypeArr);
        aAlphaTabbedPane.addTab(AlphaProbeBundle.getValue("DONOR_TAB"), aDonorSecondarySeqTabbedPane);

        itsOligoTypeArr = itsAcceptorOligoTypeArr;
        SecStructTabbedPane acceptorSecondarySeqTabbedPane =
                new SecStructTabbedPane(itsAcceptorStructures, itsSecStructFor, itsOligoTypeArr);
        aAlphaTabbedPane.addTab(AlphaProbeBundle.getValue("ACCEPTOR_TAB"), acceptorSecondarySeqTabbedPane);
    }

}
