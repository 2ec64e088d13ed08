/*
 * Titled panel of radio buttons that chooses which oligos to export, and writes the choice into
 * the shared ExportOutputInfo. The export type codes are 1 for best, 2 for all primers and 3 for
 * all probes. The starting selection comes from getExportOligoType, and the buttons shown and
 * their labels depend on the application mode read from TopFrame. The listener maps a clicked
 * button back to a code by comparing its action command with bundle labels, so button text and
 * listener checks must use the same keys. The second constructor also handles multiplex-set
 * export, which in mode 1 shows two set buttons instead.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.oligoproject.MenuBundle;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ExpOptionsPanel extends JPanel
{
    private JRadioButton itsBestRBtn;
    private JRadioButton itsAllPrimersRBtn;
    private JRadioButton itsAllProbesRBtn;
    /**
     * Makes the buttons mutually exclusive; only buttons added in a mode branch join the group.
     */
    ButtonGroup itsBtnGrp = new ButtonGroup();
    private TopFrame itsTopFrame;
    private int itsAppMode;
    private int itsExportType;
    /**
     * Shared with the caller: the listener writes the selected type here, so the caller reads the
     * choice from this object.
     */
    ExportOutputInfo itsExportOutputInfo;
    /**
     * Set only by the second constructor; it changes the mode 1 labels and the number of buttons.
     */
    private boolean isMuxSetExp = false;

    public ExpOptionsPanel(ExportOutputInfo theExportOutputInfo,
                           TopFrame theTopFrame)
    {
        itsExportOutputInfo = theExportOutputInfo;
        itsTopFrame = theTopFrame;
        // Must run before the selection code below, which calls setSelected on these buttons.
        initComponent();
        
        itsExportType = itsExportOutputInfo.getExportOligoType();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBorder(BorderFactory.createTitledBorder(BorderFactory.
            createEtchedBorder(), MenuBundle.getValue("EXPORT_PRIMER_PAIR")));
        
        itsAppMode = itsTopFrame.getApp().getAppMode();

        // Any code other than 1–3, such as 0, falls through to selecting Best. Code 3 selects the
        // probes button, which mode 5 never adds, so it shows no visible selection there.
        if (itsExportType == 1)
        {
            itsBestRBtn.setSelected(true);
            itsAllPrimersRBtn.setSelected(false);
        }
        else if (itsExportType == 2)
        {
            itsAllPrimersRBtn.setSelected(true);
            itsBestRBtn.setSelected(false);
        }
        else if (itsExportType == 3)
        {
            itsAllProbesRBtn.setSelected(true);
            itsBestRBtn.setSelected(false);
        }
        else
        {
            itsBestRBtn.setSelected(true);
            itsAllProbesRBtn.setSelected(false);
        }
        // App modes: 0 beacon, 1 TaqMan, 4 FRET, 5 SYBR
        if (itsAppMode == 0)
        {
            // The labels set here also act as action commands, which ExportRadioListener matches
            // to pick a type code.
            itsBestRBtn.setText(MenuBundle.getValue("PPAIR_BEACONBEST_RBTN"));
            add(itsBestRBtn);
            itsBtnGrp.add(itsBestRBtn);
            itsAllPrimersRBtn.setText(MenuBundle.getValue(
                "PPAIR_BEACONALLPRIMERS_RBTN"));
            add(itsAllPrimersRBtn);
            itsBtnGrp.add(itsAllPrimersRBtn);
            itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLBEACON_RBTN"));
            add(itsAllProbesRBtn);
            itsBtnGrp.add(itsAllProbesRBtn);
        }
        if (itsAppMode == 1)
        {
            itsBestRBtn.setText(MenuBundle.getValue("PPAIR_TAQMANBEST_RBTN"));
            add(itsBestRBtn);
            itsBtnGrp.add(itsBestRBtn);
            itsAllPrimersRBtn.setText(MenuBundle.getValue(
                "PPAIR_TAQMANALLPRIMERS_RBTN"));
            add(itsAllPrimersRBtn);
            itsBtnGrp.add(itsAllPrimersRBtn);
            itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLTAQMAN_RBTN"));
            add(itsAllProbesRBtn);
            itsBtnGrp.add(itsAllProbesRBtn);
        }
        if (itsAppMode == 4)
        {
            itsBestRBtn.setText(MenuBundle.getValue("PPAIR_FRETBEST_RBTN"));
            add(itsBestRBtn);
            itsBtnGrp.add(itsBestRBtn);
            itsAllPrimersRBtn.setText(MenuBundle.getValue(
                "PPAIR_FRETALLPRIMERS_RBTN"));
            add(itsAllPrimersRBtn);
            itsBtnGrp.add(itsAllPrimersRBtn);
            itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLFRET_RBTN"));
            add(itsAllProbesRBtn);
            itsBtnGrp.add(itsAllProbesRBtn);
        }
        // Mode 5 adds only two buttons, and its all-primers button uses the PPAIR_ALLSYBR_RBTN
        // label, which the listener maps to 2. For a mode outside 0, 1, 4 and 5 no button is
        // added, so the panel shows only its border.
        if (itsAppMode == 5)
        {
            itsBestRBtn.setText(MenuBundle.getValue("PPAIR_SYBRBEST_RBTN"));
            add(itsBestRBtn);
            itsBtnGrp.add(itsBestRBtn);
            itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_ALLSYBR_RBTN"));
            add(itsAllPrimersRBtn);
            itsBtnGrp.add(itsAllPrimersRBtn);
        }
    }
    public ExpOptionsPanel(ExportOutputInfo theExportOutputInfo,
                           TopFrame theTopFrame,boolean isMuxSetExp)
    {
        this.isMuxSetExp = isMuxSetExp;
        itsExportOutputInfo = theExportOutputInfo;
        itsTopFrame = theTopFrame;
        initComponent();
        
        itsExportType = itsExportOutputInfo.getExportOligoType();
        setLayout(new FlowLayout(FlowLayout.LEFT));
        setBorder(BorderFactory.createTitledBorder(BorderFactory.
            createEtchedBorder(), MenuBundle.getValue("EXPORT_PRIMER_PAIR")));
        itsAppMode = itsTopFrame.getApp().getAppMode();

        // Unlike the first constructor, these are separate ifs with no fallback, so a code outside
        // 1–3 leaves no button selected.
        if (itsExportType == 1)
        {
            itsBestRBtn.setSelected(true);
        }
        if (itsExportType == 2)
        {
            itsAllPrimersRBtn.setSelected(true);
        }
        if (itsExportType == 3)
        {
            itsAllProbesRBtn.setSelected(true);
        }
       
        if (itsAppMode == 0)
        {
            itsBestRBtn.setText(MenuBundle.getValue("PPAIR_BEACONBEST_RBTN"));
            add(itsBestRBtn);
            itsBtnGrp.add(itsBestRBtn);
            itsAllPrimersRBtn.setText(MenuBundle.getValue(
                "PPAIR_BEACONALLPRIMERS_RBTN"));
            add(itsAllPrimersRBtn);
            itsBtnGrp.add(itsAllPrimersRBtn);
            itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLBEACON_RBTN"));
            add(itsAllProbesRBtn);
            itsBtnGrp.add(itsAllProbesRBtn);
        }
        if (itsAppMode == 1)
        {
            if(!isMuxSetExp)
            {
                itsBestRBtn.setText(MenuBundle.getValue("PPAIR_TAQMANBEST_RBTN"));
                add(itsBestRBtn);
                itsBtnGrp.add(itsBestRBtn);
                itsAllPrimersRBtn.setText(MenuBundle.getValue(
                    "PPAIR_TAQMANALLPRIMERS_RBTN"));
                add(itsAllPrimersRBtn);
                itsBtnGrp.add(itsAllPrimersRBtn);
                itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLTAQMAN_RBTN"));
                add(itsAllProbesRBtn);
                itsBtnGrp.add(itsAllProbesRBtn);
            }
            else
            {
                // In multiplex-set export only two buttons appear, and their set labels map to
                // codes 1 and 2.
                itsBestRBtn.setText(MenuBundle.getValue("BEST_SET_RBTN"));
                add(itsBestRBtn);
                itsBtnGrp.add(itsBestRBtn);
                itsAllPrimersRBtn.setText(MenuBundle.getValue(
                    "ALL_SET_RBTN"));
                add(itsAllPrimersRBtn);
                itsBtnGrp.add(itsAllPrimersRBtn);
            }
        }
        if (itsAppMode == 4)
        {
            itsBestRBtn.setText(MenuBundle.getValue("PPAIR_FRETBEST_RBTN"));
            add(itsBestRBtn);
            itsBtnGrp.add(itsBestRBtn);
            itsAllPrimersRBtn.setText(MenuBundle.getValue(
                "PPAIR_FRETALLPRIMERS_RBTN"));
            add(itsAllPrimersRBtn);
            itsBtnGrp.add(itsAllPrimersRBtn);
            itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLFRET_RBTN"));
            add(itsAllProbesRBtn);
            itsBtnGrp.add(itsAllProbesRBtn);
        }
        if (itsAppMode == 5)
        {
            itsBestRBtn.setText(MenuBundle.getValue("PPAIR_SYBRBEST_RBTN"));
            add(itsBestRBtn);
            itsBtnGrp.add(itsBestRBtn);
            itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_ALLSYBR_RBTN"));
            add(itsAllPrimersRBtn);
            itsBtnGrp.add(itsAllPrimersRBtn);
        }
    }
    private void initComponent()
    {
        itsBestRBtn = new JRadioButton();
        // Each button gets its own stateless listener; they all behave the same way.
        itsBestRBtn.addActionListener(new ExportRadioListener());
        itsAllPrimersRBtn = new JRadioButton();
        itsAllPrimersRBtn.addActionListener(new ExportRadioListener());
        itsAllProbesRBtn = new JRadioButton();
        itsAllProbesRBtn.addActionListener(new ExportRadioListener());
    }

    private class ExportRadioListener implements ActionListener
    {
        public void actionPerformed(ActionEvent theEvent)
        {
            // No action command is set, so a button's command is its text and is compared with the
            // bundle labels. For example, in mode 4 clicking Best sends the PPAIR_FRETBEST_RBTN
            // text, which stores 1.
            if (theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_BEACONBEST_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_TAQMANBEST_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_FRETBEST_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_SYBRBEST_RBTN")))
            {
                itsExportOutputInfo.setExportOligoType(1);
            }
            if (theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_BEACONALLPRIMERS_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_TAQMANALLPRIMERS_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_FRETALLPRIMERS_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_ALLSYBR_RBTN")))
            {
                itsExportOutputInfo.setExportOligoType(2);
            }
            if (theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_ALLBEACON_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_ALLTAQMAN_RBTN"))
                || theEvent.getActionCommand().equals(MenuBundle.getValue(
                "PPAIR_ALLFRET_RBTN")))
            {
                itsExportOutputInfo.setExportOligoType(3);
            }
            // All checks run one after another with no else, so if two keys resolved to the same
            // text, the last matching check would decide the stored code.
            if (theEvent.getActionCommand().equals(MenuBundle.getValue(
                "BEST_SET_RBTN")))
            {
                itsExportOutputInfo.setExportOligoType(1);
            }
            if (theEvent.getActionCommand().equals(MenuBundle.getValue(
                "ALL_SET_RBTN")))
            {
                itsExportOutputInfo.setExportOligoType(2);
            }
        }
    }
}
