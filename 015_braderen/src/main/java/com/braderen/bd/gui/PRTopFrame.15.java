package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

public class PRTopFrame extends TopFrame {

  protected PRadioButtonMenuItem its3GrpRBtn;
  protected PRadioButtonMenuItem its10GrpRBtn;
  protected PRadioButtonMenuItem itsSingleStrndRBtn;
  protected PRadioButtonMenuItem itsDblStrndRBtn;
  private JToggleButton itsBaseGroupTlgBtn, itsStrandTglBtn;
  private Action itsBaseGroupAction;

  // PRINT/Print Preview/Generate Report Actions
  protected Action itsBeaconPrintAction;
  protected Action itsTaqManPrintAction;
  protected Action itsFretPrintAction;
  protected Action itsSYBRGreenPrintAction;
  protected Action itsMethyLightPrintAction;    
  protected Action itsScorpionPrintAction;
  protected Action itsBeaconPrintPreferencesAction;
  protected Action itsTaqManPrintPreferencesAction;
  protected Action itsFretPrintPreferencesAction;
  protected Action itsSYBRGreenPrintPreferencesAction;
  protected Action itsMUXSetPrintPreferenceAction;
  protected Action itsMethyLightPrintPreferencesAction;    
  protected Action itsScorpionPrintPreferencesAction;
  protected Action itsBeaconPrintPreviewAction;
  protected Action itsTaqManPrintPreviewAction;
  protected Action itsFretPrintPreviewAction;
  protected Action itsSYBRGreenPrintPreviewAction;
  protected Action itsMethyLightPrintPreviewAction;    
  protected Action itsScorpionPrintPreviewAction;
  
  protected Action itsConvertedStrandBlastAction;
  protected Action itsBeaconExportAction;
  protected Action itsTaqManExportAction;
  protected Action itsMultiplexTaqAction;
  protected Action itsTaqManMuxExportAction;

  protected Action itsAlphaProbeSearchAction;
  protected Action itsAlphaProbeExportAction;

  protected Action itsCpGIslandSearchAction;
  protected Action itsManualCpGIslandAction;
  protected Action itsDeleteCpGIslandAction;

  protected Action itsMethyLightSearchAction;
  protected Action itsMethyLightExportAction;
  protected Action itsManualMethyLightAction;
  protected Action itsMethyLightMultiplexAction;

  protected Action itsScorpionSearchAction;
  protected Action itsScorpionExportAction;
  protected Action itsManualScorpionAction;
  protected Action itsScorpionMultiplexAction;

  protected Action itsFRETSearchAction;
  protected Action itsFRETExportAction;
  protected Action itsFRETMultiplexAction;
  protected Action itsFRETEvaluateAction;

  protected Action itsSYBRGreenExportAction;

  protected Action itsTempSecStructSearchAction;

  protected Action itsTaqManExportSeqViewAction;

  TopFrame itsTopframe       = this;

  private void createMethyLightToolbar() {

    // The toolbar is cleared and then rebuilt, so calling this again replaces the buttons instead
    // of adding a second set.
    itsToolBar.removeAll();
    createToolBar();

    /*
     * TOOLBAR is initialized
     */
    setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
                      itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    setToolbarBtnProp(itsToolBar.add(itsMethyLightMultiplexAction),
                      itsStatusBarListener, MSGBundle.getValue(
        "TOOLTIP_MULTIPLEX_METHYLIGHT"));

    itsToolBar.addSeparator();

    setToolbarBtnProp(itsToolBar.add(itsCpGIslandSearchAction), itsStatusBarListener,
                                     MSGBundle.getValue("TOOLTIP_CPGISLAND_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsManualCpGIslandAction), itsStatusBarListener,
                                     MSGBundle.getValue("TOOLTIP_CPGISLAND_MANUAL_ADDITION"));

    setToolbarBtnProp(itsToolBar.add(itsDeleteCpGIslandAction), itsStatusBarListener,
                                     MSGBundle.getValue("TOOLTIP_CPGISLAND_DELETE"));

    setToolbarBtnProp(itsToolBar.add(itsMethyLightSearchAction), itsStatusBarListener,
                                     MSGBundle.getValue("TOOLTIP_METHYLIGHT_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsManualMethyLightAction), itsStatusBarListener,
                                     BDMSGBundle.getValue("TOOLTIP_EVALUATE_METHYLIGHT"));

    itsToolBar.add(makeSeparator());

    setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
                      MSGBundle.getValue("TOOLTIP_METHYLIGHT_BLAST_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
                      BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));

    addDesignCmbAndHelpToToolbar();
  }

  /*
   * For SCORPION application
   */
  private void createScorpionToolbar() {

    // As in the MethyLight layout, the bar is emptied first so a mode switch does not pile up
    // buttons.
    itsToolBar.removeAll();
    createToolBar();

    /*
     * TOOLBAR is initialized
     */
    setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
                      itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    setToolbarBtnProp(itsToolBar.add(itsScorpionMultiplexAction),
                      itsStatusBarListener, MSGBundle.getValue(
        "TOOLTIP_MULTIPLEX_SCORPION"));

    itsToolBar.addSeparator();

    setToolbarBtnProp(itsToolBar.add(itsScorpionSearchAction), itsStatusBarListener,
                      MSGBundle.getValue("TOOLTIP_SCORPION_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsManualScorpionAction), itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_EVALUATE_SCORPION"));

    addOtherActionToToolbar();

    addDesignCmbAndHelpToToolbar();
  }

  private void createFRETToolbar() {

    // The bar is emptied first so this call replaces any earlier layout.
    itsToolBar.removeAll();
    createToolBar();

    setToolbarBtnProp(itsToolBar.add(itsMultiplexingAction),
                      itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));

    /*
     * multiplexing option for fret
     */
    setToolbarBtnProp(itsToolBar.add(itsFRETMultiplexAction),
                      itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));

    itsToolBar.addSeparator();

    setToolbarBtnProp(itsToolBar.add(itsFRETSearchAction), itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));

    setToolbarBtnProp(itsToolBar.add(itsFRETEvaluateAction), itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));

    addOtherActionToToolbar();

    addDesignCmbAndHelpToToolbar();
  }

  private void createAlphaToolbar() {

    // The bar is emptied first; the AlphaScreen layout has only the probe search before the shared
    // BLAST, template and SNP group.
    itsToolBar.removeAll();
    createToolBar();

    setToolbarBtnProp(itsToolBar.add(itsAlphaProbeSearchAction),
                      itsStatusBarListener,
                      BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));

    addOtherActionToToolbar();

    addDesignCmbAndHelpToToolbar();
  }

  /**
   * This is the shared tail for the Scorpion, FRET and AlphaScreen layouts. The MethyLight layout
   * adds its own BLAST and template buttons and does not call this method.
   */
  private void addOtherActionToToolbar() {
    itsToolBar.add(makeSeparator());

    // Mode 8 is also the mode whose print, report and export buttons are the MethyLight ones, so
    // here the BLAST button runs the converted-strand search instead of the advanced one, under
    // the same tooltip.
    if (itsTopframe.getApp().getAppMode() != 8) {
      setToolbarBtnProp(itsToolBar.add(itsAdvanceBlastAction), itsStatusBarListener,
                                      MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
    }
    else {
      setToolbarBtnProp(itsToolBar.add(itsConvertedStrandBlastAction), itsStatusBarListener,
                                      MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));
    }

    setToolbarBtnProp(itsToolBar.add(itsTempSecStructSearchAction), itsStatusBarListener,
                      BDMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"));
    // The SNP group, with its leading separator, is left out in mode 8, so the MethyLight layout
    // never shows the add, delete or overlook SNP buttons.
    if (itsTopframe.getApp().getAppMode() != 8) {
      itsToolBar.add(makeSeparator());
      addSNPActionToToolbar();
    }
  }

  /*
   *  Adds the SNP buttons to the toolbar.
   */
  private void addSNPActionToToolbar() {

    setToolbarBtnProp(itsToolBar.add(itsAddSNPAction), itsStatusBarListener,
                      MSGBundle.getValue("ADDSNP_DLG_TITLE"));
    setToolbarBtnProp(itsToolBar.add(itsDeleteSNPAction), itsStatusBarListener,
                      MSGBundle.getValue("TOOLTIP_DELETE_SNP"));

    // The overlook button belongs to the feature manager and is added here as is. Each call
    // attaches one more mouse listener, so rebuilding the toolbar adds listeners to the same
    // button.
    PToggleBtn overLookSnpBtn = itsFeatureManager.getOverLookSnpBtn();
    itsToolBar.add(overLookSnpBtn);
    // The maximum and preferred sizes are both fixed at 24x24, so the toggle matches the other
    // toolbar buttons instead of growing to its content.
    overLookSnpBtn.setMaximumSize(new Dimension(24, 24));
    overLookSnpBtn.setPreferredSize(new Dimension(24, 24));
    overLookSnpBtn.setFocusPainted(false);
    overLookSnpBtn.addMouseListener(new ToggleBtnMouseListener());
    overLookSnpBtn.setToolTipText(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"));
  }

  private void addSeqViewActionToToolbar() {

    // The toggle button and its two radio menu items share one action, so any of them fires the
    // same base-group handler and changes the same grouping.
    itsBaseGroupTlgBtn.setAction(itsBaseGroupAction);
    itsStrandTglBtn.setAction(itsStrandAction);

    // base group radio buttons
    its10GrpRBtn.setAction(itsBaseGroupAction);
    its10GrpRBtn.setMnemonic(KeyEvent.VK_1);
    // The text is set after setAction, so it replaces the name the action gave the item; setting
    // it first would let the action label win.
    its10GrpRBtn.setText("10");
    its3GrpRBtn.setAction(itsBaseGroupAction);
    its3GrpRBtn.setMnemonic(KeyEvent.VK_3);
    its3GrpRBtn.setText("3");

    // strand radio buttons
    itsSingleStrndRBtn.setAction(itsStrandAction);
    itsSingleStrndRBtn.setMnemonic(KeyEvent.VK_S);
    // As with the base-group items, this label is set after setAction so it is the one shown.
    itsSingleStrndRBtn.setText("Single Strand");
    itsDblStrndRBtn.setAction(itsStrandAction);
    itsDblStrndRBtn.setMnemonic(KeyEvent.VK_D);
    itsDblStrndRBtn.setText("Double Strand");

    itsToolBar.add(itsBaseGroupTlgBtn);
    itsBaseGroupTlgBtn.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Three-Ten.gif")));
    itsBaseGroupTlgBtn.setMaximumSize(new Dimension(24, 24));
    itsBaseGroupTlgBtn.setPreferredSize(new Dimension(24, 24));
    itsBaseGroupTlgBtn.setFocusPainted(false);
    // The border is painted only while the toggle is selected, so its pressed state shows through
    // the border.
    if (itsBaseGroupTlgBtn.isSelected()) {
      itsBaseGroupTlgBtn.setBorderPainted(true);
    }
    else {
      itsBaseGroupTlgBtn.setBorderPainted(false);
    }
    itsBaseGroupTlgBtn.addMouseListener(new ToggleBtnMouseListener());

    itsBaseGroupTlgBtn.setToolTipText(MSGBundle.getValue(
        "TOOLTIP_BASES_PER_BLOCK"));

    itsToolBar.add(itsStrandTglBtn);
    itsStrandTglBtn.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Double.gif")));
    itsStrandTglBtn.setMaximumSize(new Dimension(24, 24));
    itsStrandTglBtn.setPreferredSize(new Dimension(24, 24));
    itsStrandTglBtn.setFocusPainted(false);
    // The border is drawn only when the toggle is selected, the same rule as the base-group
    // toggle.
    if (itsStrandTglBtn.isSelected()) {
      itsStrandTglBtn.setBorderPainted(true);
    }
    else {
      itsStrandTglBtn.setBorderPainted(false);
    }
    itsStrandTglBtn.addMouseListener(new ToggleBtnMouseListener());

    itsStrandTglBtn.setToolTipText(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"));
  }

  private void addPrintActionToToolbar() {
    // These two buttons are created but never added; each case adds the buttons that come from
    // itsToolBar.add.
    JButton printBtn = new JButton();
    JButton printPreviewBtn = new JButton();

    // Only modes 0, 1, 4, 5, 8 and 10 get print buttons; any other mode adds nothing here and
    // falls through to the default.
    switch (itsApp.getAppMode()) {
      case 0:
        setToolbarBtnProp(itsToolBar.add(itsBeaconPrintAction),
                          itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
        setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreviewAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

      case 1:
        setToolbarBtnProp(itsToolBar.add(itsTaqManPrintAction),
                          itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
        setToolbarBtnProp(itsToolBar.add(itsTaqManPrintPreviewAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

      case 4:
        setToolbarBtnProp(itsToolBar.add(itsFretPrintAction), itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_PRINT"));
        setToolbarBtnProp(itsToolBar.add(itsFretPrintPreviewAction),
                          itsStatusBarListener, MSGBundle.getValue(
            "TOOLTIP_PRINT_PREVIEW"));
        break;

      case 5:
          setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
          setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreviewAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));

          break;

      case 8:
          setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
          setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreviewAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

      case 10:
          setToolbarBtnProp(itsToolBar.add(itsScorpionPrintAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT"));
          setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreviewAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"));
        break;

        default:
          break;
    }
  }

  private void addGenReportActionToToolbar() {
    JButton generateReportBtn = new JButton();
    // Report buttons follow the same mode list as printing; other modes get no report button.
    switch (itsApp.getAppMode()) {
      case 0:
        setToolbarBtnProp(itsToolBar.add(itsBeaconPrintPreferencesAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 1:

        // Generate Report in TaqMan mode depends on the selected tab: index 2 uses the
        // multiplex-set report action and every other index uses the plain TaqMan one, so the
        // choice is fixed when the toolbar is built.
        if (itsSeqInfoTabPane.getSelectedIndex() != 2) {
          generateReportBtn = itsToolBar.add(itsTaqManPrintPreferencesAction);
        }
        else {
          generateReportBtn = itsToolBar.add(itsMUXSetPrintPreferenceAction);
        }

        // Both TaqMan report actions get the same action command, so a listener that checks it
        // sees one command whichever action the tab chose.
        generateReportBtn.setActionCommand("TAQMANGENERATEREPORT");

        setToolbarBtnProp(generateReportBtn, itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 4:
        setToolbarBtnProp(itsToolBar.add(itsFretPrintPreferencesAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 5:
        setToolbarBtnProp(itsToolBar.add(itsSYBRGreenPrintPreferencesAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 8:
        setToolbarBtnProp(itsToolBar.add(itsMethyLightPrintPreferencesAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

      case 10:
        setToolbarBtnProp(itsToolBar.add(itsScorpionPrintPreferencesAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_GENERATEREPORT"));
        break;

        default:
          break;
    }
  }

  private void addExportActionToToolbar() {
    JButton exportBtn = new JButton();
    // Mode 3 gets an export button here but no print or report button in the methods above.
    switch (itsApp.getAppMode()) {
      case 0:
        setToolbarBtnProp(itsToolBar.add(itsBeaconExportAction),
                          itsStatusBarListener,
                          MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"));
        break;

      case 1:

        // This is the same tab test as the TaqMan report button: index 2 exports the multiplex
        // set, any other index exports the single design.
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
          exportBtn = itsToolBar.add(itsTaqManMuxExportAction);
          // Both branches set the command "Export", so it does not tell a handler which of the two
          // export actions was added.
          exportBtn.setActionCommand("Export");
          setToolbarBtnProp(exportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT"));
        }
        else {
          exportBtn = itsToolBar.add(itsTaqManExportAction);
          exportBtn.setActionCommand("Export");
          setToolbarBtnProp(exportBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"));
        }

        break;

      case 4:

        setToolbarBtnProp(itsToolBar.add(itsFRETExportAction), itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_FRET_EXPORT"));
        break;

      case 3:
        setToolbarBtnProp(itsToolBar.add(itsAlphaProbeExportAction), itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"));

        break;

      case 5:
        setToolbarBtnProp(itsToolBar.add(itsSYBRGreenExportAction), itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_SYBRGREEN_EXPORT"));
        break;

      case 8:
        setToolbarBtnProp(itsToolBar.add(itsMethyLightExportAction),
                          itsStatusBarListener,
                          BDMSGBundle.getValue("TOOLTIP_METHYLIGHT_EXPORT"));

        break;

      case 10:
        setToolbarBtnProp(itsToolBar.add(itsScorpionExportAction),
                          itsStatusBarListener,
                          BDMSGBundle.getValue("TOOLTIP_SCORPION_EXPORT"));

        break;

        default:
          break;
    }
  }

  private void addDesignCmbAndHelpToToolbar() {

    itsToolBar.add(makeSeparator());

    setToolbarBtnProp(itsToolBar.add(itsHelpAction), itsStatusBarListener,
                                    MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
  }

  private void createTaqManSeqPopup() {
    // The popup belongs to the sequence view panel; clearing it before the shared items are
    // rebuilt keeps repeated calls from adding a second set of entries.
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
    popupenu.removeAll();

    createSeqPopupMenu();

    popupenu.addSeparator();
    // Primers, probes/beacons and taqman beacons
    popupenu.add(addTaqManSearchSubMenu());
    popupenu.add(addManualTaqManSearchSubMenu());
    popupenu.add(addMuxTaqManSubMenu());

    popupenu.addSeparator();

    // Multiplexing
    PMenuItem muxMi = new PMenuItem(itsMultiplexingAction);
    // Ctrl+Shift+M for multiplexing is set directly instead of through setMenuItemProps, so this
    // item gets no mnemonic.
    muxMi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
        InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    popupenu.add(muxMi);
    PMenuItem taqMuxMi = new PMenuItem(itsMultiplexTaqAction);
    setMenuItemProps(taqMuxMi, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.
          VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(taqMuxMi);

    createOtherPopupMenuItems();

    popupenu.addSeparator();

    PMenuItem exportMi = new PMenuItem();
    exportMi.setAction(itsTaqManExportAction);
    setMenuItemProps(exportMi, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.
         VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    // The label is set after setAction so the popup shows the sequence-view wording instead of the
    // action's own name.
    exportMi.setText(BDMenuBundle.getValue("EXPORT_TAQMAN_SEQ_POPUP_LB"));

    popupenu.add(exportMi);

    // Add pre-export and scaling View menu to the pop-up menu
    PMenuItem taqManViewScalExportMi =
        createExportSeqViewMenuItem(itsTaqManExportSeqViewAction);
    // The mnemonic is X but the accelerator is Ctrl+Shift+S; the two keys are set separately.
    setMenuItemProps(taqManViewScalExportMi, KeyEvent.VK_X,
                     KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                            InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
    popupenu.add(taqManViewScalExportMi);

    PMenuItem genRepMi = new PMenuItem(itsTaqManPrintPreferencesAction);
    setMenuItemProps(genRepMi, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.
        VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(genRepMi);
  }

  private void createMethyLightSeqPopup() {

    // The shared popup is cleared first, the same as in the TaqMan popup, so the MethyLight items
    // replace the earlier ones.
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();
    popupenu.removeAll();

    createSeqPopupMenu();

    popupenu.addSeparator();

    // CpG Islands
    PMenuItem tmp = new PMenuItem(itsCpGIslandSearchAction);
    setMenuItemProps(tmp, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,
         InputEvent.CTRL_MASK));
    popupenu.add(tmp);

    // MethyLight Primers and probes
    tmp = new PMenuItem(itsMethyLightSearchAction);
    // The mnemonic is S while the accelerator is Ctrl+R. The manual item below uses the same
    // mnemonic and adds Alt to the accelerator.
    setMenuItemProps(tmp, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R,
         InputEvent.CTRL_MASK));
    popupenu.add(tmp);

    // MethyLight Manual Primers and probes
    tmp = new PMenuItem(itsManualMethyLightAction);
    setMenuItemProps(tmp, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R,
         InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(tmp);

    popupenu.addSeparator();

    // Multiplexing
    PMenuItem muxMi = new PMenuItem(itsMultiplexingAction);
    muxMi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.
                                                CTRL_MASK | InputEvent.SHIFT_MASK));
    popupenu.add(muxMi);
    PMenuItem methyMuxMi = new PMenuItem(itsMethyLightMultiplexAction);
    // Ctrl+Alt+U is the same accelerator the TaqMan popup gives its own multiplex action; only one
    // of the two popups is built at a time.
    setMenuItemProps(methyMuxMi, KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.
          VK_U, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(methyMuxMi);

    createOtherPopupMenuItems();

    popupenu.addSeparator();
    // Export
    tmp = new PMenuItem();
    tmp.setAction(itsMethyLightExportAction);
    setMenuItemProps(tmp, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,
         InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    // The export label is set after setAction so it overrides the action's name in this popup.
    tmp.setText(BDMenuBundle.getValue("EXPORT_METHYLIGHT_SEQ_POPUP_LB"));
    popupenu.add(tmp);

    PMenuItem genRepMi = new PMenuItem(itsMethyLightPrintPreferencesAction);
    setMenuItemProps(genRepMi, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.
        VK_G, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
    popupenu.add(genRepMi);

  }

}
