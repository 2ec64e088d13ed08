package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

public class ALTopFrame extends TopFrame {

  private Action itsProbeSearchAction;
  private Action itsSpliceVProbeSearchAction;
  Action itsMuxStdPrimerAction;

  protected Action itsAddManualPrimerAction;

  protected Action itsBlastDetailSequence;
  protected Action itsBlastDetailPrimer;
  protected Action itsBlastDetailAmplicon;
  protected Action itsBlastDetailProbe;
  protected Action itsBlastDetailBeaconProbe;
  protected Action itsBlastDetailTaqManProbe;
  protected Action itsBlastDetailFRETProbe;

  protected Action itsBeaconSearchAction;
  protected Action itsAddManualBeaconAction;
  protected Action itsMultiplexBeaconAction;
  protected Action itsBeaconJunctionSearchAction;

  protected Action itsTaqManJunctionSearchAction;
  protected Action itsFRETJunctionSearchAction;

  protected Action itsTaqManSearchAction;
  protected Action itsMultiplexTaqAction;

  protected Action itsManualTaqManAction;

  protected Action itsTaqManMGBAction;
  protected Action itsManualTaqManMGBAction;
  
  protected Action itsFRETSearchAction;
  protected Action itsFRETMultiplexAction;
  protected Action itsFRETEvaluateAction;

  protected Action itsMLPADeleteMutationAction;
  protected Action itsMLPAProbeSearchAction;
  protected Action itsMLPAMultiplexProbeAction;

  protected Action itsAddArrayBindingAction;
  protected Action itsViewArrayBindingAction;
  protected Action itsAddLabelBindingAction;
  protected Action itsViewLabelBindingAction;

  protected Action itsAppPrefAction;
  protected Action itsNEATMultiplexProbeAction;
  protected Action itsPamArrayAddMutationAction;
  protected Action itsPamArrayDeleteMutationAction;
  protected Action itsPamArrayProbeSearchAction;
  protected Action itsPamArraymRNAProbeSearchAction;
  protected Action itsPamArrayMultiplexProbeAction;
  protected Action itsPamArrayMultiplexPrimerAction;
  protected Action itsNEATProbeSearchAction;
  protected Action itsNEATAddMutationAction;
  protected Action itsMuxTaqManSearchAction;
  private PMenu itsPathogenDetectionSubMenu;
  private PMenu itsPathogenEvaluationSubMenu;

  protected Action itsTaxaDetectionAction;
  protected Action itsSpeciesDetectionAction;
  protected Action itsTaxaEvalAction;
  protected Action itsSpeciesEvalAction;

  protected Action itsLAMPPrimerSearchAction;

  protected void createAnalyzeMenu(PMenu menu) {
    PMenuItem primerMenuItem, multiplexMenuItem, primerForBeaconMenuItem,
        manualPrimerMenuItem, beaconMenuItem,
        multiplexBeaconMenuItem, manualBeaconMenuItem;
    PMenu taqManMenuItem, manualTaqManMenuItem;
    switch (itsApp.getAppMode()) {
      case 0:
        primerMenuItem = new PMenuItem(itsPrimerSearchAction);
        primerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Primer.gif")));
        setMenuItemProps(primerMenuItem, 'P',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.CTRL_MASK));
        menu.add(primerMenuItem);
        primerForBeaconMenuItem = new PMenuItem(itsBeaconJunctionSearchAction);
        primerForBeaconMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/BeaconPrimerExon.gif")));
        setMenuItemProps(primerForBeaconMenuItem, 'J',
                         KeyStroke.getKeyStroke('J',
                                                InputEvent.CTRL_MASK));
        menu.add(primerForBeaconMenuItem);
        manualPrimerMenuItem = new PMenuItem(itsAddManualPrimerAction);
        manualPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/AddPrimer.gif")));
        setMenuItemProps(manualPrimerMenuItem, 'A',
                         KeyStroke.getKeyStroke('P',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(manualPrimerMenuItem);
        multiplexMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multiplexMenuItem, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(multiplexMenuItem);
        menu.addSeparator();
        beaconMenuItem = new PMenuItem(itsBeaconSearchAction);
        setMenuItemProps(beaconMenuItem, 'S',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(beaconMenuItem);
        manualBeaconMenuItem = new PMenuItem(itsAddManualBeaconAction);
        setMenuItemProps(manualBeaconMenuItem, 'E',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(manualBeaconMenuItem);
        addPathogenDetectionMenuItemToMenu(menu);
        multiplexBeaconMenuItem = new PMenuItem(itsMultiplexBeaconAction);
        setMenuItemProps(multiplexBeaconMenuItem, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(multiplexBeaconMenuItem);
        addAlignMenuItemToMenu(menu);
        break;

      case 1:
        PMenuItem taqManSearch, multiplexTaq;
        taqManMenuItem = new PMenu(ALMenuBundle.getValue("TAQMAN_SEARCH"));
        taqManMenuItem.setMnemonic('Q');
        taqManMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));

        taqManSearch = new PMenuItem(itsTaqManSearchAction);
        setMenuItemProps(taqManSearch, 'S',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        taqManMenuItem.add(taqManSearch);

        PMenuItem mgbTaqMan = new PMenuItem(itsTaqManMGBAction);
        setMenuItemProps(mgbTaqMan, 'M',
                         KeyStroke.getKeyStroke('K',
                                                InputEvent.CTRL_MASK));
        taqManMenuItem.add(mgbTaqMan);
        PMenuItem muxTaqManSearch = new PMenuItem(itsMuxTaqManSearchAction);
        setMenuItemProps(muxTaqManSearch, 'T',
                         KeyStroke.getKeyStroke('X',
                                                InputEvent.CTRL_MASK));
        taqManMenuItem.add(muxTaqManSearch);

        PMenuItem taqManForExon = new PMenuItem(itsTaqManJunctionSearchAction);
        taqManForExon.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/TaqmanExon.gif")));
        setMenuItemProps(taqManForExon, 'J',
                         KeyStroke.getKeyStroke('J',
                                                InputEvent.CTRL_MASK));

        manualTaqManMenuItem = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
        manualTaqManMenuItem.setMnemonic('E');
        manualTaqManMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/Close.gif")));

        PMenuItem aLmenuItem = new PMenuItem(itsManualTaqManAction);
        setMenuItemProps(aLmenuItem, 'S',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        manualTaqManMenuItem.add(aLmenuItem);

        PMenuItem mgbTaqManManual = new PMenuItem(itsManualTaqManMGBAction);
        setMenuItemProps(mgbTaqManManual, 'M',
                         KeyStroke.getKeyStroke('K',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        manualTaqManMenuItem.add(mgbTaqManManual);

        PMenuItem mutliplexTaqMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(mutliplexTaqMenuItem, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

        multiplexTaq = new PMenuItem(itsMultiplexTaqAction);
        setMenuItemProps(multiplexTaq, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(taqManMenuItem);
        menu.add(manualTaqManMenuItem);
        addPathogenDetectionMenuItemToMenu(menu);
        menu.add(taqManForExon);
        menu.add(multiplexTaq);
        menu.add(mutliplexTaqMenuItem);
        addAlignMenuItemToMenu(menu);
        break;

      case 4:
        PMenuItem searchFret, frtJunctionSearch, multiplex, evaluateFret;
        searchFret = new PMenuItem(itsFRETSearchAction);
        setMenuItemProps(searchFret, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(searchFret);

        frtJunctionSearch = new PMenuItem(itsFRETJunctionSearchAction);
        frtJunctionSearch.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/FretExon.gif")));
        setMenuItemProps(frtJunctionSearch, 'J',
                         KeyStroke.getKeyStroke('J',
                                                InputEvent.CTRL_MASK));
        menu.add(frtJunctionSearch);

        evaluateFret = new PMenuItem(itsFRETEvaluateAction);
        setMenuItemProps(evaluateFret, 'E',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

        menu.add(evaluateFret);
        multiplex = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(multiplex, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(multiplex);
        PMenuItem fretMultiplex = new PMenuItem(itsFRETMultiplexAction);
        setMenuItemProps(fretMultiplex, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

        menu.add(fretMultiplex);
        break;

      case 5:
        PMenuItem lampPrimerSearch;
        lampPrimerSearch = new PMenuItem(itsLAMPPrimerSearchAction);
        lampPrimerSearch.setIcon(new ImageIcon(itsImageLoader.getResource(
            "images/LAMP_Search.gif")));
        setMenuItemProps(lampPrimerSearch, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.CTRL_MASK));
        menu.add(lampPrimerSearch);

        PMenuItem lampPrimerMuxMenuItem = new PMenuItem(itsMultiplexingAction);
        setMenuItemProps(lampPrimerMuxMenuItem, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(lampPrimerMuxMenuItem);
        break;
      case 99:
        PMenuItem mlpaPrimerSearch;
        mlpaPrimerSearch = new PMenuItem(itsMLPAProbeSearchAction);
        setMenuItemProps(mlpaPrimerSearch, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(mlpaPrimerSearch);
        PMenuItem mlpaMuxPrimerSearch = new PMenuItem(
            itsMLPAMultiplexProbeAction);
        setMenuItemProps(mlpaMuxPrimerSearch, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(mlpaMuxPrimerSearch);
        break;
      case 102:
        PMenuItem pamPrimerSearch;
        pamPrimerSearch = new PMenuItem(itsPamArrayProbeSearchAction);
        setMenuItemProps(pamPrimerSearch, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.CTRL_MASK));
        menu.add(pamPrimerSearch);

        pamPrimerSearch = new PMenuItem(itsPamArraymRNAProbeSearchAction);
        setMenuItemProps(pamPrimerSearch, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.CTRL_MASK));
        menu.add(pamPrimerSearch);

        PMenuItem probeMuxPrimerSearch = new PMenuItem(
            itsPamArrayMultiplexProbeAction);
        setMenuItemProps(probeMuxPrimerSearch, 'U',
                         KeyStroke.getKeyStroke('U',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(probeMuxPrimerSearch);

        PMenuItem primerMuxPrimerSearch = new PMenuItem(
            itsPamArrayMultiplexPrimerAction);
        setMenuItemProps(primerMuxPrimerSearch, 'X',
                         KeyStroke.getKeyStroke('X',
                                                InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        menu.add(primerMuxPrimerSearch);
        break;
      case 107:
        PMenuItem neatPrimerSearch = new PMenuItem(itsNEATProbeSearchAction);
        setMenuItemProps(neatPrimerSearch, 'T',
                         KeyStroke.getKeyStroke('T',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(neatPrimerSearch);
        PMenuItem neatMuxPrimerSearch
            = new PMenuItem(itsNEATMultiplexProbeAction);
        setMenuItemProps(neatMuxPrimerSearch, 'M',
                         KeyStroke.getKeyStroke('M',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        menu.add(neatMuxPrimerSearch);
        break;
    }
    if (itsApp.getAppMode() == 2) {
      primerMenuItem = new PMenuItem(itsPrimerSearchAction);
      setMenuItemProps(primerMenuItem, 'P',
                       KeyStroke.getKeyStroke('M',
                                              InputEvent.CTRL_MASK));
      menu.add(primerMenuItem);
      PMenuItem mutliplexingPrimers = new PMenuItem(itsMuxStdPrimerAction);
      setMenuItemProps(mutliplexingPrimers, 'M',
                       KeyStroke.getKeyStroke('M',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      menu.add(mutliplexingPrimers);
      PMenuItem fakeSearch = new PMenuItem(itsProbeSearchAction);
      setMenuItemProps(fakeSearch, 'E',
                       KeyStroke.getKeyStroke('B',
                                              InputEvent.CTRL_MASK));
      menu.add(fakeSearch);
      PMenuItem spliceVaraintSearch = new PMenuItem(itsSpliceVProbeSearchAction);
      setMenuItemProps(spliceVaraintSearch, 'S',
                       KeyStroke.getKeyStroke('V',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      menu.add(spliceVaraintSearch);
      addPathogenDetectionMenuItemToMenu(menu);
      addAlignMenuItemToMenu(menu);

    }
    menu.addSeparator();

    menu.add(addBlastSearchSubMenu());

    // Entries of the pathogen detection and evaluation submenus
    if (itsApp.getAppMode() == 1
        || itsApp.getAppMode() == 0
        || itsApp.getAppMode() == 2)
    {
      PMenuItem speciesDetectionMenuItem;
      speciesDetectionMenuItem = new PMenuItem(itsSpeciesDetectionAction);
      setMenuItemProps(speciesDetectionMenuItem, 'S',
                       KeyStroke.getKeyStroke('J',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsPathogenDetectionSubMenu.add(speciesDetectionMenuItem);

      PMenuItem speciesEvalPathogenMenuItem= new PMenuItem(itsSpeciesEvalAction);
      setMenuItemProps(speciesEvalPathogenMenuItem, 'S',
                       KeyStroke.getKeyStroke('C',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      itsPathogenEvaluationSubMenu.add(speciesEvalPathogenMenuItem);

      PMenuItem taxaDetectionMenuItem;
      taxaDetectionMenuItem = new PMenuItem(itsTaxaDetectionAction);
      setMenuItemProps(taxaDetectionMenuItem, 'T',
                       KeyStroke.getKeyStroke('X',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

      itsPathogenDetectionSubMenu.add(taxaDetectionMenuItem);
      PMenuItem taxaEvalPathogenMenuItem= new PMenuItem(itsTaxaEvalAction);
      setMenuItemProps(taxaEvalPathogenMenuItem, 'T',
                       KeyStroke.getKeyStroke('D',
                                              InputEvent.CTRL_MASK | InputEvent.ALT_MASK));

      itsPathogenEvaluationSubMenu.add(taxaEvalPathogenMenuItem);

    }

    PMenu templateMenu = new PMenu(ALMenuBundle.getValue("TEMPLATE_SEARCH_LOADBATCH"));
    templateMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    templateMenu.setMnemonic('B');
    PMenuItem tempSSMenuItem, loadBatchMenuItem;
    if (getApp().getAppMode() != 99) {
      tempSSMenuItem = new PMenuItem(itsTempSecStructSearchAction);
      setMenuItemProps(tempSSMenuItem, 'T',
                       KeyStroke.getKeyStroke('T',
                                              InputEvent.CTRL_MASK));
      templateMenu.add(tempSSMenuItem);
      loadBatchMenuItem = new PMenuItem(itsTempSecStructLoadAction);
      setMenuItemProps(loadBatchMenuItem, 'O',
                       KeyStroke.getKeyStroke('O',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      templateMenu.add(loadBatchMenuItem);
    }
    for (int i = 3; i < itsMenuBar.getMenuCount(); i++) {
      Component c = itsMenuBar.getComponent(i);
      if (i == 3) //replace with analyze menu
        c = menu;
      itsMenuBar.remove(i);
      itsMenuBar.add(c, i);
    }
  }

  protected void createToolsMenu(PMenu menu) {
    PMenuItem reactionConditionMenuItem;
    reactionConditionMenuItem = new PMenuItem(itsReactionConditionAction);
    reactionConditionMenuItem.setMnemonic('R');
    reactionConditionMenuItem.setIcon(null);
    menu.add(reactionConditionMenuItem);
    if (getApp().getAppMode() != 102 && getApp().getAppMode() != 107) {
      PMenu snpMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
      snpMenu.setMnemonic('S');
      PMenuItem addSNP = new PMenuItem(itsAddSNPAction);
      setMenuItemProps(addSNP, 'A',
                       KeyStroke.getKeyStroke('N',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      snpMenu.add(addSNP);
      PMenuItem deleteSNP = new PMenuItem(itsDeleteSNPAction);
      setMenuItemProps(deleteSNP, 'D',
                       KeyStroke.getKeyStroke('D',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      snpMenu.add(deleteSNP);
    }
    if (getApp().getAppMode() != 2 && getApp().getAppMode() != 99 && getApp().getAppMode() != 102 && getApp().getAppMode() != 107) {
      PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
      exonMenu.setMnemonic('E');
      PMenuItem addExonMenuItem = new PMenuItem(itsAddExonAction);
      setMenuItemProps(addExonMenuItem, 'L',
                       KeyStroke.getKeyStroke('Y',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      exonMenu.add(addExonMenuItem);
      PMenuItem removeExonMenuItem = new PMenuItem(itsRemoveExonAction);
      setMenuItemProps(removeExonMenuItem, 'X',
                       KeyStroke.getKeyStroke('X',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      removeExonMenuItem.setMnemonic('D');
      exonMenu.add(removeExonMenuItem);
    }
    else {
      PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
      exonMenu.setMnemonic('E');
      PMenuItem addExonMenuItemCombination = new PMenuItem(
          itsAddExonCombinationAction);
      if (getApp().getAppMode() != 2)
        addExonMenuItemCombination.setText(MenuBundle.getValue(
            "ADD_EXON_MENUITEM"));
      setMenuItemProps(addExonMenuItemCombination, 'L',
                       KeyStroke.getKeyStroke('Y',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

      exonMenu.add(addExonMenuItemCombination);
      PMenuItem removeExonMenuItem = new PMenuItem(itsRemoveExonAction);
      setMenuItemProps(removeExonMenuItem, 'X',
                       KeyStroke.getKeyStroke('X',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      removeExonMenuItem.setMnemonic('D');
      exonMenu.add(removeExonMenuItem);
      menu.add(exonMenu);
    }
    getApp().getAppMode();

    if (getApp().getAppMode() == 102) {
      PMenu pamArrayMutationMenu = new PMenu(ALMenuBundle.getValue(
          "MUTATION_MENU"));
      pamArrayMutationMenu.setMnemonic('M');
      PMenuItem addMutationMenuItem = new PMenuItem(itsPamArrayAddMutationAction);
      setMenuItemProps(addMutationMenuItem, 'S',
                       KeyStroke.getKeyStroke('U',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      pamArrayMutationMenu.add(addMutationMenuItem);
      PMenuItem deleteMutationMenuItem = new PMenuItem(
          itsPamArrayDeleteMutationAction);
      setMenuItemProps(deleteMutationMenuItem, 'D',
                       KeyStroke.getKeyStroke('C',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      pamArrayMutationMenu.add(deleteMutationMenuItem);

      menu.add(pamArrayMutationMenu);
    }
    if (getApp().getAppMode() == 107) {
      PMenu mutationMenuForNEAT = new PMenu(ALMenuBundle.getValue(
          "MUTATION_MENU"));
      mutationMenuForNEAT.setMnemonic('M');
      PMenuItem addMutationMenuItem = new PMenuItem(itsNEATAddMutationAction);
      setMenuItemProps(addMutationMenuItem, 'S',
      KeyStroke.getKeyStroke ('U', InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      mutationMenuForNEAT.add(addMutationMenuItem);
      PMenuItem deleteMutationMenuItem = new PMenuItem(itsMLPADeleteMutationAction);
      setMenuItemProps( deleteMutationMenuItem,'D',
      KeyStroke.getKeyStroke('C', InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      mutationMenuForNEAT.add(deleteMutationMenuItem);

      menu.add(mutationMenuForNEAT);

      menu.addSeparator();

      PMenu antiSenseArrayMenu = new PMenu(ALMenuBundle.getValue(
          "ARRAY_BINDING_MENU"));
      antiSenseArrayMenu.setMnemonic('A');
      PMenuItem addAntiSenseArrayItem = new PMenuItem(itsAddArrayBindingAction);
      setMenuItemProps(addAntiSenseArrayItem, 'A',
                       KeyStroke.getKeyStroke('A',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      antiSenseArrayMenu.add(addAntiSenseArrayItem);
      PMenuItem viewAntiSenseArrayItem = new PMenuItem(
          itsViewArrayBindingAction);
      setMenuItemProps(viewAntiSenseArrayItem, 'V',
                       KeyStroke.getKeyStroke('V',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      antiSenseArrayMenu.add(viewAntiSenseArrayItem);

      PMenu labelArrayMenu = new PMenu(ALMenuBundle.getValue(
          "LABEL_BINDING_MENU"));
      labelArrayMenu.setMnemonic('L');
      PMenuItem addLabelArrayItem = new PMenuItem(itsAddLabelBindingAction);
      setMenuItemProps(addLabelArrayItem, 'I',
                       KeyStroke.getKeyStroke('I',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      labelArrayMenu.add(addLabelArrayItem);

      PMenuItem viewLabelArrayItem = new PMenuItem(itsViewLabelBindingAction);
      setMenuItemProps(viewLabelArrayItem, 'B',
                       KeyStroke.getKeyStroke('B',
                                              InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      labelArrayMenu.add(viewLabelArrayItem);

      menu.add(antiSenseArrayMenu);
      menu.add(labelArrayMenu);
    }
    menu.addSeparator();

    PMenuItem oligoMenuItem = new PMenuItem(itsBasesUtilityAction);
    oligoMenuItem.setMnemonic('C');
    menu.add(oligoMenuItem);

    if (PApplication.OS_NAME != 1) {
      menu.addSeparator();
      PMenuItem preferencesMenuItem = new PMenuItem(itsAppPrefAction);
      preferencesMenuItem.setMnemonic('P');
      menu.add(preferencesMenuItem);
    }
  }

  private PMenu addBlastDetailSubMenu() {
    PMenu blastMenuItem;
    PMenuItem blastDetailMenuItem;
    blastMenuItem = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
    blastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource(
        "images/Close.gif")));
    blastMenuItem.setMnemonic('B');
    PMenuItem blastSequenceMenuItem = new PMenuItem(itsBlastDetailSequence);
    setMenuItemProps(blastSequenceMenuItem, 'S',
                     KeyStroke.getKeyStroke('S',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    setMenuItemProps(new PMenuItem(itsBlastDetailPrimer), 'P',
                     KeyStroke.getKeyStroke('P',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    setMenuItemProps(new PMenuItem(itsBlastDetailAmplicon), 'C',
                     KeyStroke.getKeyStroke('C',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    setMenuItemProps(new PMenuItem(itsBlastDetailProbe), 'R',
                     KeyStroke.getKeyStroke('R',
                                            InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    blastMenuItem.add(blastSequenceMenuItem);
    blastDetailMenuItem = new PMenuItem(itsBlastDetailBeaconProbe);
    blastDetailMenuItem.setMnemonic('R');
    PMenuItem blastTaqManProbeMenuItem = new PMenuItem(itsBlastDetailTaqManProbe);
    blastTaqManProbeMenuItem.setMnemonic('R');
    PMenuItem blastfrtProbeMenuItem = new PMenuItem(itsBlastDetailFRETProbe);
    blastfrtProbeMenuItem.setMnemonic('R');
    switch (itsApp.getAppMode()) {
      case 0:
        setMenuItemProps(blastDetailMenuItem, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        break;

      case 1:
        setMenuItemProps(blastTaqManProbeMenuItem, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        break;

      case 4:
        setMenuItemProps(blastfrtProbeMenuItem, 'R',
                         KeyStroke.getKeyStroke('R',
                                                InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
        break;
    }
    return blastMenuItem;
  }
}
