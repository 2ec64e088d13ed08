/*
 * Shows the secondary structures of an oligo pair in a dialog, with the accession panel at the
 * top, a tabbed structure view in the middle and buttons at the bottom. The constructor splits the
 * inherited oligo type array into donor and acceptor arrays, then builds the tabbed pane from the
 * donor array.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.general.gui.SecStructTabbedPane;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PamArrayPrimerSecStructDlg extends ViewSecStructDlg {

    private JPanel itsPanel;
    /**
     * Two slots each, with -1 marking a slot the constructor did not fill.
     */
    private int[] itsAcceptorOligoTypeArr = new int[]{-1, -1};
    private int[] itsDonorOligoTypeArr = new int[]{-1, -1};
    private SecStructure itsAcceptorStructures;

    public PamArrayPrimerSecStructDlg(TopFrame parent, SecStructure structures, int[] oligoArr, int result, String accnNo, String prodUnitId) {
        super(parent, structures, oligoArr, result, accnNo, prodUnitId);
        // Example: {2,5} gives donor {2,-1} and acceptor {5,-1}; {0,5} puts the values in the
        // second slots instead, giving donor {-1,0} and acceptor {-1,5}.
        if (itsOligoTypeArr[0] != 0) {
            itsDonorOligoTypeArr[0] = itsOligoTypeArr[0];
            itsAcceptorOligoTypeArr[0] = itsOligoTypeArr[1];
        } else {
            itsDonorOligoTypeArr[1] = itsOligoTypeArr[0];
            itsAcceptorOligoTypeArr[1] = itsOligoTypeArr[1];
        }
        addComponents();
    }

    protected void initializeComponents() {
        super.initializeComponents();
        itsPanel = new JPanel(new BorderLayout());
    }

    protected void setLayout() {
        getContentPane().add(accNoPanel(), BorderLayout.NORTH);
        getContentPane().add(itsPanel, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /**
     * itsOligoTypeArr is swapped to the donor array only while the tabbed pane is built, and is
     * left pointing at the acceptor array afterwards. itsPanel must already exist here.
     */
    private void addComponents() {
        itsOligoTypeArr = itsDonorOligoTypeArr;
        SecStructTabbedPane secTP = new SecStructTabbedPane(itsSecStructures, itsSecStructFor, itsOligoTypeArr);
        itsPanel.add(secTP, BorderLayout.CENTER);
        itsOligoTypeArr = itsAcceptorOligoTypeArr;
    }
}
