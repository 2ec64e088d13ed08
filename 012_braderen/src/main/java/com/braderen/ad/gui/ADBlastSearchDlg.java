/*
 * Extends the BLAST search dialog with an "Include all probes" check box. The constructor records
 * whether the search target code is 103. initializeComponents creates the box and sets its enabled
 * and selected state from that code, the app mode and the selected sequence-info tab.
 * createBlastForPanel_new places the box under the radio buttons, setDefaultValues restores its
 * selection, and isAllProbesChecked reports it.
 */
package com.braderen.ad.gui;

import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ADBlastSearchDlg extends BlastSearchDialog {
    /**
     * Created in initializeComponents, so it is null until that runs; createBlastForPanel_new,
     * setDefaultValues and isAllProbesChecked all use it.
     */
    protected JCheckBox itsAllProbesChkBox;
    /**
     * Set only in the constructor, and only to true when blastFor is 103.
     */
    protected boolean isBlastForProbe = false;
    private TopFrame itsTopFrame;

    public ADBlastSearchDlg(TopFrame p_parentFrame, String p_title, String instructionTxt, String helpKey,
                               String helpFileName, int blastFor, boolean p_isBlastUneditedData) {
        super(p_parentFrame, p_title, instructionTxt, helpKey, helpFileName, blastFor, p_isBlastUneditedData);

        itsTopFrame = p_parentFrame;

        // 103: BLAST for probe
        if (blastFor == 103)
            isBlastForProbe = true;
    }
    /**
     * Initializes all UI components of the Dialog
     *
     */
    protected void initializeComponents() {
    	super.initializeComponents();    	        

        itsAllProbesChkBox = new JCheckBox("Include all probes");
        if (getBlastFor() == 103)//only probe BLAST enables itsAllProbesChkBox
            itsAllProbesChkBox.setEnabled(true);
        else
            itsAllProbesChkBox.setEnabled(false);

        // mode 10 selects all probes by default
        if (itsParentFrame.getApp().getAppMode() != 10)
            itsAllProbesChkBox.setSelected(false);
        else
            itsAllProbesChkBox.setSelected(true);

        itsAllProbesChkBox.setMnemonic(KeyEvent.VK_I);
        // Runs after the enable and select steps above, so with the tiling probe search tab
        // selected in mode 9 the box ends up disabled even for blastFor 103, while its selected
        // state stays as set.
        if (itsParentFrame.getSeqInfoTabPane().getSelectedIndex() == GUIConstants.TILING_PROBE_SEARCH_TAB
        		 && itsParentFrame.getApp().getAppMode()==9)
            itsAllProbesChkBox.setEnabled(false);
    }

    /**
     * Creates the BLAST for panel
     *
     * @return JPanel
     */
    protected JPanel createBlastForPanel_new() {
        // Builds a one-row grid of the three radio buttons, with the probe button wrapped in a
        // left-aligned panel, and stacks it above the check box in a one-column grid with a titled
        // border.
        JPanel radioPanel = new JPanel();
        radioPanel.setLayout(new GridLayout(1, 0));

        JPanel probePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probePanel.add(itsProbeBlastRBtn);

        radioPanel.add(probePanel);
        radioPanel.add(itsAmpliconBlastRBtn);
        radioPanel.add(itsPPairBlastRBtn);

        JPanel checkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        checkPanel.add(itsAllProbesChkBox);

        JPanel tempPanel = new JPanel(new GridLayout(0, 1));
        tempPanel.add(radioPanel);
        tempPanel.add(checkPanel);

        tempPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
                                                             "BLAST search for"));

        return tempPanel;
    }
    /**
     * Sets default values of the components
     */
    public void setDefaultValues() {
        // Only the selection is reset, by the same mode 10 rule as initializeComponents; the
        // enabled state is kept.
        super.setDefaultValues();

        if (itsParentFrame.getApp().getAppMode() != 10)
            itsAllProbesChkBox.setSelected(false);
        else
            itsAllProbesChkBox.setSelected(true);
    }
    /**
     * Reports the selection even when the box is disabled; for example, mode 10 with a target
     * other than 103 returns true.
     */
    public boolean isAllProbesChecked() {
        return itsAllProbesChkBox.isSelected();
    }

}
