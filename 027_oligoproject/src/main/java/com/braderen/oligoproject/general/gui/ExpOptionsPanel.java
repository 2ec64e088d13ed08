package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.oligoproject.MenuBundle;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *
 * ExpOptionsPanel class has all the options for exporting primer pairs, probes
 * based on the application mode.
 *
 * @see  javax.swing.JPanel
 */
public class ExpOptionsPanel extends JPanel {

  /** Radio button for exporting the best oligos. */
  private JRadioButton itsBestRBtn;

  /** Radio button for exporting all primers. */
  private JRadioButton itsAllPrimersRBtn;

  /** Radio button for exporting all probes. */
  private JRadioButton itsAllProbesRBtn;

  /** Button Group to hold the radio buttons. */
  ButtonGroup itsBtnGrp = new ButtonGroup();

  /** TopFrame reference. */
  private TopFrame itsTopFrame;

  /** Application mode. */
  private int itsAppMode;

  /** Export type. */
  private int itsExportType;

  /** ExportOutputInfo class reference. */
  ExportOutputInfo itsExportOutputInfo;

  /** Boolean value used to tell whether the exporting is from the assay mux set modes or not. */
  private boolean isMuxSetExp = false;

  /**
   * Constructor creates an instance of ExpOptionsPanel.
   * 
   * @param pExportOutputInfo
   *        ExportOutputInfo class reference.
   * @param pTopFrame
   *        TopFrame class reference.
   */
  public ExpOptionsPanel(final ExportOutputInfo pExportOutputInfo, final TopFrame pTopFrame) {
    this(pExportOutputInfo, pTopFrame, false);
  }

  /**
   * Constructor creates an instance of ExpOptionsPanel.
   * 
   * @param aExportOutputInfo
   *        ExportOutputInfo class reference.
   * @param aTopFrame
   *        TopFrame class reference.
   * @param aIsMuxSetExp
   *        boolean value which tells us whether its exporting from assay mux set modes or not.
   */
  public ExpOptionsPanel(ExportOutputInfo aExportOutputInfo, TopFrame aTopFrame, boolean aIsMuxSetExp) {
    super();
    isMuxSetExp = aIsMuxSetExp;
    itsExportOutputInfo = aExportOutputInfo;
    itsTopFrame = aTopFrame;
    this.initComponent();

    // The constructor reads the export type after initComponent, so the radio buttons exist when
    // getExportPanel preselects one of them.
    itsExportType = itsExportOutputInfo.getExportOligoType();

    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    setAlignmentX(Component.RIGHT_ALIGNMENT);
    setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("EXPORT_PRIMER_PAIR")));

    itsAppMode = itsTopFrame.getApp().getAppMode();

    // epanel has the panel with the raiobutton based on the app mode
    final JPanel epanel = getExportPanel(itsExportType, itsAppMode);
    add(epanel);
  }

  /**
   * Initializes the components of the panel.
   */
  private void initComponent() {
    itsBestRBtn = new JRadioButton();
    // Each button gets its own listener instance, all pointing back to this panel.
    itsBestRBtn.addActionListener(new ExpOptionsPanelActionListener(this));

    itsAllPrimersRBtn = new JRadioButton();
    itsAllPrimersRBtn.addActionListener(new ExpOptionsPanelActionListener(this));

    itsAllProbesRBtn = new JRadioButton();
    itsAllProbesRBtn.addActionListener(new ExpOptionsPanelActionListener(this));
  }

  /**
   * Constructs an Panel depending upon the application's mode.
   * 
   * @param pExportType
   *        exporting type.
   * @param pAppMode
   *        application mode.
   * 
   * @return panel depending on the application's mode
   */
  private JPanel getExportPanel(int pExportType, int pAppMode) {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
    panel.setAlignmentX(Component.RIGHT_ALIGNMENT);
    panel.setAlignmentX(Component.LEFT_ALIGNMENT);

    // Export type 1, 2 and 3 preselect the best, all-primers and all-probes button; any other
    // value leaves every button unselected.
    if (itsExportType == 1) {
      itsBestRBtn.setSelected(true);
    }
    if (itsExportType == 2) {
      itsAllPrimersRBtn.setSelected(true);
    }
    if (itsExportType == 3) {
      itsAllProbesRBtn.setSelected(true);
    }

    // Each mode adds only its own buttons to the group and panel; a mode not listed here yields an
    // empty panel with no choice offered.
    if (itsAppMode == 0) {
      itsBestRBtn.setText(MenuBundle.getValue("PPAIR_BEACONBEST_RBTN"));// Best Beacon
      panel.add(itsBestRBtn);
      itsBtnGrp.add(itsBestRBtn);

      itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_BEACONALLPRIMERS_RBTN"));// ALL Primers
      panel.add(itsAllPrimersRBtn);
      itsBtnGrp.add(itsAllPrimersRBtn);

      itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLBEACON_RBTN"));// ALL Beacons
      panel.add(itsAllProbesRBtn);
      itsBtnGrp.add(itsAllProbesRBtn);
    }

    if (itsAppMode == 1) {
      // In mux set export only two options exist, so the all-probes button is never added and an
      // export type of 3 selects a hidden button.
      if (isMuxSetExp == false) {
        itsBestRBtn.setText(MenuBundle.getValue("PPAIR_BEST_ASSAY_RBTN"));// Best Assay
        panel.add(itsBestRBtn);
        itsBtnGrp.add(itsBestRBtn);

        itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_BEST_ASSAY_ALL_OLIGOS_RBTN"));// All Oligos in Best Assay
        panel.add(itsAllPrimersRBtn);
        itsBtnGrp.add(itsAllPrimersRBtn);

        itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALL_ASSAYS_RBTN"));// All Assays
        panel.add(itsAllProbesRBtn);
        itsBtnGrp.add(itsAllProbesRBtn);
      } else {
        itsBestRBtn.setText(MenuBundle.getValue("BEST_SET_RBTN"));// Best Set
        panel.add(itsBestRBtn);
        itsBtnGrp.add(itsBestRBtn);

        itsAllPrimersRBtn.setText(MenuBundle.getValue("ALL_SET_RBTN"));// All Set
        panel.add(itsAllPrimersRBtn);
        itsBtnGrp.add(itsAllPrimersRBtn);
      }
    }

    // Modes 5, 10 and 11 offer no probe option; only modes 0, 4, 8 and mode 1 outside mux set
    // export add the third button.
    if (itsAppMode == 4) {
      itsBestRBtn.setText(MenuBundle.getValue("PPAIR_FRETBEST_RBTN"));// Best FRET
      panel.add(itsBestRBtn);
      itsBtnGrp.add(itsBestRBtn);

      itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_FRETALLPRIMERS_RBTN"));// ALL Primers
      panel.add(itsAllPrimersRBtn);
      itsBtnGrp.add(itsAllPrimersRBtn);

      itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLFRET_RBTN"));// ALL FRETs
      panel.add(itsAllProbesRBtn);
      itsBtnGrp.add(itsAllProbesRBtn);
    }

    if (itsAppMode == 5) {
      itsBestRBtn.setText(MenuBundle.getValue("PPAIR_SYBRBEST_RBTN"));// Best SYBR
      panel.add(itsBestRBtn);
      itsBtnGrp.add(itsBestRBtn);

      itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_ALLSYBR_RBTN"));// ALL SYBR Primer Pairs
      panel.add(itsAllPrimersRBtn);
      itsBtnGrp.add(itsAllPrimersRBtn);
    }

    if (itsAppMode == 8) {
      itsBestRBtn.setText(MenuBundle.getValue("PPAIR_TAQMANBEST_RBTN"));// Best TaqMan
      panel.add(itsBestRBtn);
      itsBtnGrp.add(itsBestRBtn);

      itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_TAQMANALLPRIMERS_RBTN"));// All TaqMan primers
      panel.add(itsAllPrimersRBtn);
      itsBtnGrp.add(itsAllPrimersRBtn);

      itsAllProbesRBtn.setText(MenuBundle.getValue("PPAIR_ALLTAQMAN_RBTN"));// All TaqMan probes
      panel.add(itsAllProbesRBtn);
      itsBtnGrp.add(itsAllProbesRBtn);
    }

    // Only best and All Scorpion are shown
    if (itsAppMode == 10) {
      itsBestRBtn.setText(MenuBundle.getValue("PPAIR_SCORPIONBEST_RBTN"));// Best Scorpion
      panel.add(itsBestRBtn);
      itsBtnGrp.add(itsBestRBtn);

      itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_ALLSCORPION_RBTN"));// All Scorpion
      panel.add(itsAllPrimersRBtn);
      itsBtnGrp.add(itsAllPrimersRBtn);
    }
    // Only best and All Highresolution are shown
    if (itsAppMode == 11) {
      itsBestRBtn.setText(MenuBundle.getValue("PPAIR_HRMBEST_RBTN"));// Best Highresolution
      panel.add(itsBestRBtn);
      itsBtnGrp.add(itsBestRBtn);

      itsAllPrimersRBtn.setText(MenuBundle.getValue("PPAIR_HRMALL_RBTN"));// All Highresolution
      panel.add(itsAllPrimersRBtn);
      itsBtnGrp.add(itsAllPrimersRBtn);
    }
    return panel;
  }
}
