package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Component;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class PRTopFrame extends TopFrame {

  protected PRadioButtonMenuItem its3GrpRBtn, its10GrpRBtn, itsSingleStrndRBtn, itsDblStrndRBtn;

  protected Action itsManualPrimerSearchAction ;

  protected PMenuItem itsViewSeqMenuItem;
  protected Action itsViewSeqPaneAction ;
  protected PMenuItem itsViewHomologyMenuItem ;
  protected Action itsViewHomologyAction;
  protected PMenuItem itsViewTemplateMenuItem;
  protected Action itsViewTemplateAction;
  protected Action itsCrossHomologyAction;

  protected Action itsAddManualPrimerAction;
  protected Action itsBlastDetailSequence, itsBlastDetailPrimer, itsBlastDetailAmplicon, itsBlastDetailProbe;
  protected Action itsBlastDetailBeaconProbe, itsBlastDetailTaqManProbe, itsBlastDetailFRETProbe, itsBlastDetailMethyLightProbe,
      itsBlastDetailScorpionProbe;
  protected Action itsBeaconSearchAction, itsAddManualBeaconAction,itsAltBeaconAction, itsBeaconSecStructAction,
      itsMultiplexBeaconAction;
  protected Action itsAltTaqManAction, itsTaqManSecStructAction, itsMultiplexTaqAction, itsAltTaqManMuxSetAction,
      itsTaqManMuxPrimerAllStructAction, itsTaqManMuxProbeAllStructAction;
  protected Action itsCpGIslandSearchAction, itsManualCpGIslandAction, itsDeleteCpGIslandAction, itsApplicationPrefAction;
  protected Action itsMethyLightSearchAction, itsAltMethyLightAction, itsMethyLightSecStructAction, itsManualMethyLightAction,
      itsMethyLightMultiplexAction;
  protected Action itsScorpionSearchAction, itsAltScorpionAction, itsScorpBeaconSecStructAction, itsManualScorpionAction,
      itsScorpionMultiplexAction;
  protected Action itsFRETSearchAction, itsAltFRETAction, itsFRETSecStructAction, itsFRETMultiplexAction, itsFRETEvaluateAction;
  protected Action itsTempSecStructSearchAction, itsTempSecStructDetailsAction;

  TopFrame itsTopframe = this;

  protected void createViewMenu(PMenu viewMenu) {

    PMenuItem viewSeqMenuItem = new PMenuItem(itsViewSeqAction);
    viewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

    // Key code 81 is KeyEvent.VK_Q. Modifier 10 is CTRL (2) plus ALT (8), so the accelerator is
    // Ctrl+Alt+Q. Modifier 3, used elsewhere, is SHIFT (1) plus CTRL (2).
    setMenuItemProps(viewSeqMenuItem, 81, KeyStroke.getKeyStroke(81, 10));
    viewMenu.add(viewSeqMenuItem);


    PMenu viewBlastMenu = addBlastDetailSubMenu();

    viewMenu.add(viewBlastMenu);

    PMenuItem viewTempSecStructMenuItem = new PMenuItem(itsTempSecStructDetailsAction);
    viewTempSecStructMenuItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
    viewTempSecStructMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

    setMenuItemProps(viewTempSecStructMenuItem, 84, KeyStroke.getKeyStroke(84, 10));
    viewMenu.add(viewTempSecStructMenuItem);

    viewMenu.addSeparator();
    // App mode 8 is the mode whose menus use the MethyLight actions. It gets a cross homology
    // submenu; every other mode gets a single menu item.
    if (itsTopframe.getApp().getAppMode() == 8) {
      viewMenu.add(addCrossHomologySubMenu());
    }
    else {
      PMenuItem crossHomologyMenuItem;
      crossHomologyMenuItem = new PMenuItem(itsCrossHomologyAction);
      crossHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      setMenuItemProps(crossHomologyMenuItem, 72, KeyStroke.getKeyStroke(72, 10));
      viewMenu.add(crossHomologyMenuItem);
    }
    viewMenu.addSeparator();

    PMenuItem multipleMenuItem;
    // Only modes 0, 1, 4, 5, 8 and 10 get a multiplexing entry, and any other mode adds nothing
    // here. Each case adds its own separator, except mode 5, which adds one item and no separator.
    switch (itsApp.getAppMode()) {
      case 0:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        // The same Ctrl+Shift+M accelerator is set in every case, so only one multiplexing item
        // holds it in any given mode.
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsMultiplexBeaconAction);
        // The mode-specific multiplex action gets Ctrl+Alt+U in every case. This shortcut has to
        // stay free of the other View menu accelerators.
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 1:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        multipleMenuItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 8:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsMethyLightMultiplexAction);
        multipleMenuItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 10:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsScorpionMultiplexAction);
        multipleMenuItem.setText(MenuBundle.getValue("MUX_SCORPION"));
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;

      case 4:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);

        multipleMenuItem = new PMenuItem(itsFRETMultiplexAction);
        setMenuItemProps(multipleMenuItem, 85, KeyStroke.getKeyStroke(85, 10));
        viewMenu.add(multipleMenuItem);

        viewMenu.addSeparator();
        break;


      case 5:
        multipleMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multipleMenuItem, 77, KeyStroke.getKeyStroke(77, 3));
        viewMenu.add(multipleMenuItem);
        break;
      default:
    }

    PMenu altResultMenu = null;

    // Mode 10 gets no alternate-results submenu, so altResultMenu stays null in that mode. The
    // next switch therefore adds the mode 10 item straight to viewMenu. Any other case that calls
    // altResultMenu.add must be a mode other than 10.
    if (itsApp.getAppMode() != 10) {
      altResultMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
      altResultMenu.setMnemonic(KeyEvent.VK_A);
      altResultMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      viewMenu.add(altResultMenu);

      PMenuItem altPrimerMenuItem;
      altPrimerMenuItem = new PMenuItem(itsAltPrimerAction);
      altPrimerMenuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));
      altPrimerMenuItem.setMnemonic(KeyEvent.VK_P);
      altResultMenu.add(altPrimerMenuItem);
    }

    PMenuItem altResultMenuItem;
    // Modes 0, 1, 4 and 8 depend on altResultMenu having been created above. Adding a case here
    // for mode 10 or for a new mode would need the same guarantee.
    switch (itsApp.getAppMode()) {
      case 0:
        altResultMenuItem = new PMenuItem(itsAltBeaconAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_B);
        altResultMenu.add(altResultMenuItem);
        break;

      case 1:
        altResultMenuItem = new PMenuItem(itsAltTaqManAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_T);
        altResultMenu.add(altResultMenuItem);

        altResultMenuItem = new PMenuItem(itsAltTaqManMuxSetAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_M);
        altResultMenu.add(altResultMenuItem);
        break;

      case 8:
        altResultMenuItem = new PMenuItem(itsAltMethyLightAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_T);
        altResultMenu.add(altResultMenuItem);
        break;

      case 10:
        altResultMenuItem = new PMenuItem(itsAltScorpionAction);
        setMenuItemProps(altResultMenuItem, 67, KeyStroke.getKeyStroke(67, 3));
        altResultMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        altResultMenuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
        viewMenu.add(altResultMenuItem);
        break;

      case 4:
        altResultMenuItem = new PMenuItem(itsAltFRETAction);
        altResultMenuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_F);
        altResultMenu.add(altResultMenuItem);
        break;

      default:
    }

    PMenu secStructMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
    secStructMenu.setMnemonic(KeyEvent.VK_S);
    secStructMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    viewMenu.add(secStructMenu);

    // Tab index 2 of the sequence info pane switches TaqMan mode to its multiplex structure
    // actions. Because of this, the menu content depends on the tab that is selected when the menu
    // is built.
    if ( (itsApp.getAppMode() == 1) &&
         (itsSeqInfoTabPane.getSelectedIndex() == 2)) {
      altResultMenuItem = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
      altResultMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
      altResultMenuItem.setMnemonic(KeyEvent.VK_P);
      secStructMenu.add(altResultMenuItem);
    }

    else {
      altResultMenuItem = new PMenuItem(itsPrimerSecStructAction);
      altResultMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
      altResultMenuItem.setMnemonic(KeyEvent.VK_P);
      secStructMenu.add(altResultMenuItem);
    }

    switch (itsApp.getAppMode()) {
      case 0:
        altResultMenuItem = new PMenuItem(itsBeaconSecStructAction);
        altResultMenuItem.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_B);
        secStructMenu.add(altResultMenuItem);
        break;

      case 1:

        // This uses the same tab index 2 test as above, so the primer item and the probe item
        // always come from the same family of actions.
        if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
          altResultMenuItem = new PMenuItem(itsTaqManMuxProbeAllStructAction);
          altResultMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
          altResultMenuItem.setMnemonic(KeyEvent.VK_T);
          secStructMenu.add(altResultMenuItem);
        }
        else {
          altResultMenuItem = new PMenuItem(itsTaqManSecStructAction);
          altResultMenuItem.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
          altResultMenuItem.setMnemonic(KeyEvent.VK_T);
          secStructMenu.add(altResultMenuItem);
        }
        break;

      case 8:
        altResultMenuItem = new PMenuItem(itsMethyLightSecStructAction);
        altResultMenuItem.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_T);
        secStructMenu.add(altResultMenuItem);
        break;

      case 10:
        altResultMenuItem = new PMenuItem(itsScorpBeaconSecStructAction);
        altResultMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_R);
        secStructMenu.add(altResultMenuItem);
        break;

      case 4:
        altResultMenuItem = new PMenuItem(itsFRETSecStructAction);
        altResultMenuItem.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
        altResultMenuItem.setMnemonic(KeyEvent.VK_F);
        secStructMenu.add(altResultMenuItem);
        break;

      default:
    }

    viewMenu.addSeparator();

    // The View sequence, homology and template items are created only once and kept in fields. A
    // later rebuild of the menu adds the same instances again, and their mnemonics and
    // accelerators are not reset.
    if (itsViewSeqMenuItem == null) {
      itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
      itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
      itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(90, 10));
      itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
      itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
      itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(72, 3));
      itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
      itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
      itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(85, 3));

    }

    // Add itsViewSeqMenuItem for all the modes except the MethyLight mode
    if (itsApp.getAppMode() != 8) {
      viewMenu.add(itsViewSeqMenuItem);
    }

    viewMenu.add(itsViewHomologyMenuItem);
    viewMenu.add(itsViewTemplateMenuItem);
    PMenu basesPerBlockMenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
    basesPerBlockMenu.setMnemonic(KeyEvent.VK_P);
    basesPerBlockMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    // The radio button items are created outside this method. They must already exist when this
    // method runs, and each rebuild moves the same instances into the new submenu.
    basesPerBlockMenu.add(its3GrpRBtn);
    basesPerBlockMenu.add(its10GrpRBtn);
    viewMenu.add(basesPerBlockMenu);
    PMenu sequenceStrandMenu = new PMenu(BDMenuBundle.getValue("SEQUENCE_STRAND"));
    sequenceStrandMenu.setMnemonic(KeyEvent.VK_E);
    sequenceStrandMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    sequenceStrandMenu.add(itsSingleStrndRBtn);
    sequenceStrandMenu.add(itsDblStrndRBtn);
    viewMenu.add(sequenceStrandMenu);
    viewMenu.addSeparator();
    // The toolbar and status bar items are reused across rebuilds in the same way as the view
    // items. They are created only on first use.
    if (itsToolBarChkBox == null) {
      itsToolBarChkBox = new PMenuItem(itsToolBarAction);
      itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
    }
    viewMenu.add(itsToolBarChkBox);

    if (itsStatusBarChkBox == null) {
      itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
      itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
    }
    viewMenu.add(itsStatusBarChkBox);
  }

  protected void createAnalyzeMenu(PMenu analyzeMenu) {

    PMenuItem primerSearchMenuItem;
    PMenuItem manualPrimerMenuItem;
    PMenuItem manualPrimerSearchMenuItem;

    PMenuItem beaconSearchMenuItem;
    PMenuItem addBeaconMenuItem;

    PMenuItem fretSearchMenuItem;
    PMenuItem fretEvaluateMenuItem;

    PMenuItem cpgIslandMenuItem;
    PMenuItem methylightMenuItem;
    PMenuItem manualMethylightMenuItem;

    PMenuItem scorpionMenuItem;
    PMenuItem manualScorpionMenuItem;

    PMenuItem templateStructMenuItem;
    PMenu primerSearchMenu;
    PMenu manualPrimerSearchMenu;

    switch (itsApp.getAppMode()) {
      case 0:

        // The shared manual-primer and primer-search actions are renamed to match the mode. Every
        // menu item bound to these actions afterwards shows the new name, including items outside
        // this menu.
        itsAddManualPrimerAction.putValue(Action.NAME,
                                          BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
        itsPrimerSearchAction.putValue(Action.NAME,
                                       MenuBundle.getValue("BEACON_PRIMER_SEARCH"));

        primerSearchMenu = addPrimerSearchSubMenu();
        analyzeMenu.add(primerSearchMenu);

        manualPrimerSearchMenu = addManualPrimerSearchSubMenu();
        analyzeMenu.add(manualPrimerSearchMenu);
        analyzeMenu.addSeparator();

        beaconSearchMenuItem = new PMenuItem(itsBeaconSearchAction);
        setMenuItemProps(beaconSearchMenuItem, 82,
                         KeyStroke.getKeyStroke(82, 2));
        analyzeMenu.add(beaconSearchMenuItem);

        addBeaconMenuItem = new PMenuItem(itsAddManualBeaconAction);
        // Key code 82 is R. This item uses Ctrl+Alt+R, which sits next to Ctrl+R for the search
        // item above. The same pairing is used in modes 4, 8 and 10.
        setMenuItemProps(addBeaconMenuItem, 69,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(addBeaconMenuItem);
        break;

      case 1:
        primerSearchMenu = addTaqManSearchSubMenu();
        analyzeMenu.add(primerSearchMenu);

        manualPrimerSearchMenu = addManualTaqManSearchSubMenu();
        analyzeMenu.add(manualPrimerSearchMenu);

        primerSearchMenu = addMuxTaqManSubMenu();
        analyzeMenu.add(primerSearchMenu);
        break;

      case 8:
        cpgIslandMenuItem = new PMenuItem(itsCpGIslandSearchAction);
        setMenuItemProps(cpgIslandMenuItem, 80,
                         KeyStroke.getKeyStroke(80, 2));
        analyzeMenu.add(cpgIslandMenuItem);

        methylightMenuItem = new PMenuItem(itsMethyLightSearchAction);
        // Key code 82 is R, so the accelerator is Ctrl+R, while the mnemonic argument passed here
        // is 83, which is S.
        setMenuItemProps(methylightMenuItem, 83,
                         KeyStroke.getKeyStroke(82, 2));
        analyzeMenu.add(methylightMenuItem);

        manualMethylightMenuItem = new PMenuItem(itsManualMethyLightAction);
        setMenuItemProps(manualMethylightMenuItem, 86,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(manualMethylightMenuItem);
        break;

      case 4:

        fretSearchMenuItem = new PMenuItem(itsFRETSearchAction);
        setMenuItemProps(fretSearchMenuItem, 82,
                         KeyStroke.getKeyStroke(82, 2));
        analyzeMenu.add(fretSearchMenuItem);

        fretEvaluateMenuItem = new PMenuItem(itsFRETEvaluateAction);
        setMenuItemProps(fretEvaluateMenuItem, 69,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(fretEvaluateMenuItem);

        break;

      case 10:

        scorpionMenuItem = new PMenuItem(itsScorpionSearchAction);
        setMenuItemProps(scorpionMenuItem, 80,
                         KeyStroke.getKeyStroke(80, 2));
        analyzeMenu.add(scorpionMenuItem);

        manualScorpionMenuItem = new PMenuItem(itsManualScorpionAction);
        setMenuItemProps(manualScorpionMenuItem, 83,
                         KeyStroke.getKeyStroke(82, 10));
        analyzeMenu.add(manualScorpionMenuItem);
        break;

      case 5:
        itsAddManualPrimerAction.putValue(Action.NAME,
                                          BDMenuBundle.getValue("MANUAL_PRIMER"));
        itsPrimerSearchAction.putValue(Action.NAME, MenuBundle.getValue("PRIMER_SEARCH"));
        primerSearchMenuItem = new PMenuItem(itsPrimerSearchAction);
        primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Primer.gif")));

        setMenuItemProps(primerSearchMenuItem, 77,
                         KeyStroke.getKeyStroke(77, 2));
        analyzeMenu.add(primerSearchMenuItem);

        manualPrimerMenuItem = new PMenuItem(itsAddManualPrimerAction);
        manualPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/AddPrimer.gif")));
        setMenuItemProps(manualPrimerMenuItem, 80,
                         KeyStroke.getKeyStroke(80, 10));
        analyzeMenu.add(manualPrimerMenuItem);

        manualPrimerSearchMenuItem = new PMenuItem(itsManualPrimerSearchAction);
        // The mnemonic argument is 65 (A), and the accelerator is Ctrl+W (87).
        setMenuItemProps(manualPrimerSearchMenuItem, 65,
                         KeyStroke.getKeyStroke(87, 2));
        analyzeMenu.add(manualPrimerSearchMenuItem);     
        break;

      default:
    }

    analyzeMenu.addSeparator();
    // The BLAST search submenu and the template structure item are added in every mode, after the
    // mode-specific items.
    analyzeMenu.add(addBlastSearchSubMenu());

    templateStructMenuItem = new PMenuItem(itsTempSecStructSearchAction);
    setMenuItemProps(templateStructMenuItem, 84,
                     KeyStroke.getKeyStroke(84, 2));
    analyzeMenu.add(templateStructMenuItem);

    // Re-add the menu bar entries from index 3 on, putting this menu at index 3
    for (int i = 3; i < itsMenuBar.getMenuCount(); i++) {
      // Each pass takes the entry at index i, puts the analyze menu in its place when i is 3, and
      // puts it back at the same index. Every index from 3 on is handled in order, so the order of
      // the later entries is kept.
      Component menuBarComponent = itsMenuBar.getComponent(i);

      if (i == 3) {
        menuBarComponent = analyzeMenu;
      }

      // The entry is removed before it is put back. Removing and adding at the same index leaves
      // the menu count the same, so the loop bound stays fixed while the loop runs.
      itsMenuBar.remove(i);
      itsMenuBar.add(menuBarComponent, i);
    }
  }

  /**
   * Creates the tools menu.
   * @param toolsMenu Tools menu
   */
  @Override
  protected void createToolsMenu(PMenu toolsMenu) {
    // In every mode except 8, the parent class builds the tools menu, and then the icon is cleared
    // from its first item. This assumes the parent puts at least one JMenuItem at index 0.
    if (itsTopframe.getApp().getAppMode() != 8) {
      super.createToolsMenu(toolsMenu);
      ((JMenuItem) toolsMenu.getMenuComponent(0)).setIcon(null);
    }
    else {
      // Mode 8 builds its own tools menu and does not call the parent, so none of the parent's
      // tools items appear in this mode.
      PMenuItem condMenuItem = new PMenuItem(itsReactionConditionAction);
      condMenuItem.setMnemonic(KeyEvent.VK_R);
      toolsMenu.add(condMenuItem);

      toolsMenu.addSeparator();
      PMenu cpgIslandMenuItem = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
      cpgIslandMenuItem.setMnemonic(KeyEvent.VK_N);

      PMenuItem manualCpgIslandMenuItem = new PMenuItem(itsManualCpGIslandAction);
      setMenuItemProps(manualCpgIslandMenuItem, 78,
                       KeyStroke.getKeyStroke(78, 3));
      manualCpgIslandMenuItem.setMnemonic(KeyEvent.VK_A);
      cpgIslandMenuItem.add(manualCpgIslandMenuItem);

      PMenuItem deleteCpgIslandMenuItem = new PMenuItem(itsDeleteCpGIslandAction);
      setMenuItemProps(deleteCpgIslandMenuItem, 68,
                       KeyStroke.getKeyStroke(68, 3));
      cpgIslandMenuItem.add(deleteCpgIslandMenuItem);

      toolsMenu.add(cpgIslandMenuItem);
    }

    // The preferences item is left out when PApplication.OS_NAME is 1. On that platform the
    // preferences entry is provided somewhere other than this menu.
    if (PApplication.OS_NAME != 1) {
      toolsMenu.addSeparator();

      PMenuItem appPreferenceMenuItem = new PMenuItem(itsApplicationPrefAction);
      appPreferenceMenuItem.setMnemonic(KeyEvent.VK_P);
      toolsMenu.add(appPreferenceMenuItem);
    }
  }

  /**
   * Builds the BLAST result submenu. Its content depends on the app mode: mode 8 gets its own
   * submenu, and the other modes get sequence, primer and amplicon items plus one probe item.
   */
  private PMenu addBlastDetailSubMenu() {
    PMenu blastDetailSearchMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));

    blastDetailSearchMenu.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Close.gif")));
    blastDetailSearchMenu.setMnemonic(KeyEvent.VK_B);

    PMenuItem blastDetailMenuItem;

    if (itsTopframe.getApp().getAppMode() != 8) {
      blastDetailMenuItem = new PMenuItem(itsBlastDetailSequence);
      setMenuItemProps(blastDetailMenuItem, 83, KeyStroke.getKeyStroke(83, 3));
      blastDetailSearchMenu.add(blastDetailMenuItem);
    }
    else {
      // This replaces the menu created above, so in mode 8 the title, icon and mnemonic come from
      // the method that builds the mode 8 submenu.
      blastDetailSearchMenu = addBlastDetailMethyLightModeSubMenu();
    }

    // These empty items are replaced below before they are used.
    PMenuItem beaconPrimerItem = new PMenuItem();
    PMenuItem taqmanPrimerItem = new PMenuItem();
    PMenuItem fretPrimerItem = new PMenuItem();
    PMenuItem methylightPrimerItem , scorpionPrimerItem;

    if (itsApp.getAppMode() != 8) {
      PMenuItem primerMenuItem;
      primerMenuItem = new PMenuItem(itsBlastDetailPrimer);
      setMenuItemProps(primerMenuItem, 80, KeyStroke.getKeyStroke(80, 3));

      PMenuItem ampliconItem = new PMenuItem(itsBlastDetailAmplicon);
      setMenuItemProps(ampliconItem, 67, KeyStroke.getKeyStroke(67, 3));

      // probeItem is configured here but never added to the menu. The mode-specific probe item
      // chosen in the switch below is added instead.
      PMenuItem probeItem = new PMenuItem(itsBlastDetailProbe);
      setMenuItemProps(probeItem, 82, KeyStroke.getKeyStroke(82, 3));

      blastDetailSearchMenu.add(primerMenuItem);
      blastDetailSearchMenu.add(ampliconItem);

    }

    // All probe items share the mnemonic R and the Ctrl+Shift+R accelerator. This is safe only
    // because at most one of them is added for a given mode.
    beaconPrimerItem = new PMenuItem(itsBlastDetailBeaconProbe);
    beaconPrimerItem.setMnemonic(KeyEvent.VK_R);

    taqmanPrimerItem = new PMenuItem(itsBlastDetailTaqManProbe);
    taqmanPrimerItem.setMnemonic(KeyEvent.VK_R);

    fretPrimerItem = new PMenuItem(itsBlastDetailFRETProbe);
    fretPrimerItem.setMnemonic(KeyEvent.VK_R);

    methylightPrimerItem = new PMenuItem(itsBlastDetailMethyLightProbe);
    methylightPrimerItem.setMnemonic(KeyEvent.VK_R);

    scorpionPrimerItem = new PMenuItem(itsBlastDetailScorpionProbe);
    scorpionPrimerItem.setMnemonic(KeyEvent.VK_R);


    // Mode 8 has no case here, so no probe item is added to its submenu in this method. Modes
    // without a case get no probe item at all.
    switch (itsApp.getAppMode()) {
      case 0:
        setMenuItemProps(beaconPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(beaconPrimerItem);
        break;
      case 1:
        setMenuItemProps(taqmanPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(taqmanPrimerItem);
        break;
      case 4:
        setMenuItemProps(fretPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(fretPrimerItem);
        break;
      case 10:
        setMenuItemProps(scorpionPrimerItem, 82, KeyStroke.getKeyStroke(82, 3));
        blastDetailSearchMenu.add(scorpionPrimerItem);
        break;

      default:
    }

    return (blastDetailSearchMenu);

  }




}
