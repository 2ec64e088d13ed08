package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.hrm.gui.HRMPrimerPanel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class BDTopFrame extends TopFrame
{
  //******************************TOP Frame Level Action Objects*******************************************//

  protected Action itsOverLookSnpAction            ;
  protected Action itsCrossHomologyAction          ;
  protected Action itsPPairBlastAction             ;
  protected Action itsAmpliconBlastAction          ;
  protected Action itsBeaconProbeBlastAction       ;
  protected Action itsTaqManProbeBlastAction       ;
  protected Action itsFRETProbeBlastAction         ;
  protected Action itsMethyLightProbeBlastAction   ;
  protected Action itsConvertedStrandBlastAction   ;
  protected Action itsScorpionBlastAction;
  protected Action itsAltBeaconAction;
  protected Action itsErrorTaqManMuxSetAction;
  protected Action itsAltTaqManAction              ;
  protected Action itsAltTaqManMuxSetAction        ;
  protected Action itsAltScorpionAction;
  protected Action itsViewScorpionAction;
  protected Action itsAltFRETAction                ;
  protected Action itsTempSecStructSearchAction    ;
  private   Action itsSaveAsPrjAction              ;
  private   Action itsSaveSeqAction                ;
  protected Action itsAddMutationAction            ;
  protected Action itsDeleteMutationAction         ;

  //******************************TOP Frame Level Object Objects*******************************************//

  protected CpGIslandManager        itsCpGIslandManager;
  private SYBRGreenPrimerPanel      itsSYBRPanel;
  private HRMPrimerPanel            itsHRMPrimerPanel;
  protected BlastPanel              itsBlastPanel;

  protected AssayPanel              itsBeaconAssayPnl;
  protected AssayPanel              itsTaqManAssayPnl;
  protected AssayPanel              itsFRETAssayPnl;
  protected AssayPanel              itsScorpionAssayPnl;
  public MuxOligoPanel itsMuxOligoPanel ;
  MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

  protected Action itsAltAssaysAction;
  /**
   * this method is setting the action to all the buttons
   * on  different panel
   *
   */

  private void setActionToPanels()
  {
    //setting the actions to the blast panel button
    itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
    itsBlastPanel.getBlastDetailBtn().setMnemonic('C');
    itsBlastPanel.getBlastDetailBtn().setIcon(null);
    itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);
    //setting the actions  Feature panel button
    itsFeatureManager.setAction();
    //setting the actions  CPG island manager button
    itsCpGIslandManager.setAction();

    // Every alternate-action button below is given this size, the preferred size of a button
    // labelled with the TaqMan text plus a trailing space, so that buttons on all assay panels
    // line up at one width.
    Dimension btnDim = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") + " ").getPreferredSize();

    //setting the alternate primer button
    JButton primerBtn = itsBeaconAssayPnl.getAltPrimerBtn();
    primerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(primerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);
    primerBtn.setRequestFocusEnabled(false);

    //setting the alternate probe button
    JButton probeBtn = itsBeaconAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltBeaconAction);
    probeBtn.setRequestFocusEnabled(false);
    setButtonProperties(probeBtn, MenuBundle.getValue("ALL_BEACON_BTN"), KeyEvent.VK_B, btnDim);
    // Index 0 of the button panel is removed only after the alternate buttons are wired; the
    // removal is positional, so changing the order of components added to the panel changes which
    // button disappears.
    itsBeaconAssayPnl.getBtnPanel().remove(0);

    primerBtn = itsTaqManAssayPnl.getAltPrimerBtn();
    primerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(primerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);
    primerBtn.setRequestFocusEnabled(false);

    probeBtn = itsTaqManAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltTaqManAction);
    setButtonProperties(probeBtn, MenuBundle.getValue("ALL_TAQMAN_BTN"), KeyEvent.VK_M, btnDim);
    probeBtn.setRequestFocusEnabled(false);

    JButton jBtnAllAssays = itsTaqManAssayPnl.getAltAssayBtn();
    jBtnAllAssays.setAction(itsAltAssaysAction);
    setButtonProperties(jBtnAllAssays, MenuBundle.getValue("ALT_ASSAY_BTN"), KeyEvent.VK_S, btnDim);
    jBtnAllAssays.setRequestFocusEnabled(false);

    // Both MethyLight tabs, 0 and 1, get the same alternate buttons and the same removal of index
    // 0; a third tab would need the same three steps.
    AssayPanel methylAssay = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0);

    getMethylPanelAlternateButtons(methylAssay);

    methylAssay.getBtnPanel().remove(0);

    methylAssay = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1);

    getMethylPanelAlternateButtons(methylAssay);

    methylAssay.getBtnPanel().remove(0);

    probeBtn = itsScorpionAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltScorpionAction);
    setButtonProperties(probeBtn, MenuBundle.getValue("ALL_SCORPION_BTN"), KeyEvent.VK_S, btnDim);
    probeBtn.setRequestFocusEnabled(false);

    JButton viewScorpionBtn = itsScorpionAssayPnl.getViewScorpionBtn();
    viewScorpionBtn.setAction(itsViewScorpionAction);
    setButtonProperties(viewScorpionBtn, MenuBundle.getValue("VIEW_SCORPION_BTN"), KeyEvent.VK_V, btnDim);
    viewScorpionBtn.setRequestFocusEnabled(false);
    // The Scorpion panel drops the component at index 1, not 0, so its button layout differs from
    // the other assay panels; keep this index in step with how that panel fills its button panel.
    itsScorpionAssayPnl.getBtnPanel().remove(1);

    JButton alternateBtn = itsMuxOligoPanel.getAllSetBtn();
    alternateBtn.setAction( itsAltTaqManMuxSetAction);
    setButtonProperties( alternateBtn, MenuBundle.getValue("ALT_MULTIPLEX_BTN"), KeyEvent.VK_M, btnDim);

    alternateBtn.setRequestFocusEnabled(false);

    // The error-set button takes the preferred size the all-set button has after its properties
    // are applied, so this line must stay after setButtonProperties on the all-set button.
    Dimension errorDim = alternateBtn.getPreferredSize();

    alternateBtn = itsMuxOligoPanel.getErrorSetBtn();
    alternateBtn.setAction( itsErrorTaqManMuxSetAction);
    alternateBtn.setText(MenuBundle.getValue("ERROR_MULTIPLEX_BTN"));
    alternateBtn.setPreferredSize(errorDim);

    // The 'E' mnemonic is left off when PApplication.itsOS is 2; every other value gets it.
    if(PApplication.itsOS != 2 )
      alternateBtn.setMnemonic('E');
    alternateBtn.setIcon(null);
    alternateBtn.setRequestFocusEnabled(false);


    primerBtn = itsFRETAssayPnl.getAltPrimerBtn();
    primerBtn.setAction(itsAltPrimerAction);
    setButtonProperties(primerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);
    primerBtn.setRequestFocusEnabled(false);

    probeBtn = itsFRETAssayPnl.getAltProbeBtn();
    probeBtn.setAction(itsAltFRETAction);
    setButtonProperties(probeBtn, BDMenuBundle.getValue("ALL_FRET_BTN"), KeyEvent.VK_R, btnDim);
    probeBtn.setRequestFocusEnabled(false);
    itsFRETAssayPnl.getBtnPanel().remove(0);

    alternateBtn = itsSYBRPanel.getAlternateBtn();
    alternateBtn.setAction(itsAltPrimerAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);

    alternateBtn = itsSYBRPanel.getSecStructBtn();
    alternateBtn.setAction(itsPrimerSecStructAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S, btnDim);
    alternateBtn.setRequestFocusEnabled(false);

    alternateBtn = itsHRMPrimerPanel.getAlternateBtn();
    alternateBtn.setAction(itsAltPrimerAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, btnDim);

    alternateBtn = itsHRMPrimerPanel.getSecStructBtn();
    alternateBtn.setAction(itsPrimerSecStructAction);
    setButtonProperties(alternateBtn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), KeyEvent.VK_S, btnDim);
    alternateBtn.setRequestFocusEnabled(false);

    // Three icons are handed to the overlook-SNP button; entries 0 and 1 are the same image and
    // entry 2 is the intermediate one.
    Icon[] overLookSnpIcons = new Icon[3];

    overLookSnpIcons[0] = new ImageIcon( itsImageLoader.getResource( "images/SelectedSNP.gif" ) );
    overLookSnpIcons[1] = new ImageIcon( itsImageLoader.getResource( "images/SelectedSNP.gif" ) );
    overLookSnpIcons[2] = new ImageIcon( itsImageLoader.getResource( "images/IntermediateSNP.gif" ) );


    // The action is set before the icon array so that the array is applied last to the button.
    itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
    itsFeatureManager.getOverLookSnpBtn().setImageArr(overLookSnpIcons);


  }



  /**
   * this method is creating seqview popup
   *
   */
  private void createSeqPopupMenu()
  {
    new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    // The popup is taken from the current sequence view before that view is swapped for the
    // mode-specific one, so the same popup instance moves to the new view.
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();

    // Modes 5, 8 and 11 switch to the SYBR, MethyLight and HRM sequence views; any other mode
    // keeps the current view.
    if (itsApp.getAppMode() == 5)
    {
      itsSeqViewPanel = itsSYBRSeqViewPanel;
    }
    else if( itsApp.getAppMode()==8 ){
      itsSeqViewPanel = itsMethyLightSeqViewPanel;
    }
    else if( itsApp.getAppMode()==11 ){
      itsSeqViewPanel = itsHRMSeqViewPanel;
    }
    itsSeqViewPanel.setPopupenu(popupenu);//setting popup to SeqViewPanel
    // The search status panel shares the same popup, so items added below show in both places.
    itsSearchStatusPanel.setPopupenu(popupenu); //setting popup to SearchStatusPanel
    PMenuItem pmenuitems = new PMenuItem(itsSelectAllAction);
    pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, 
        java.awt.Event.CTRL_MASK));
    popupenu.add(pmenuitems);

    pmenuitems = new PMenuItem(itsDeleteSequenceAction);
    pmenuitems.setAccelerator (KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
    popupenu.add(pmenuitems);

    popupenu.addSeparator();

    pmenuitems = new PMenuItem(itsFindAction);
    pmenuitems.setMnemonic('F');
    pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.
        VK_F, java.awt.Event.CTRL_MASK));


    popupenu.add(pmenuitems);

  }

  /**
   * this method is creating seqview popup also include Blast search
   *
   */

  private void createOtherPopupMenuItems()
  {
    ImageIcon i = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    JPopupMenu popupenu = itsSeqViewPanel.getPopupenu();

    popupenu.addSeparator();

    PMenuItem pmenuitems;
    PMenu blastPMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));

    blastPMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    blastPMenu.setMnemonic('B');

    // Mode 8 replaces advanced Blast with converted-strand Blast; both share the Ctrl+Alt+S
    // accelerator, and only one of them is ever added.
    if( itsApp.getAppMode()==8){
      /*  Converted Strand Blast Search on a seq selected */
      pmenuitems = new PMenuItem(itsConvertedStrandBlastAction);
      pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
      setMenuItemProps( pmenuitems, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, 
                                ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );
      blastPMenu.add(pmenuitems);
    }
    else{
      /*  Advanced Blast Search on  a seq selected */
      pmenuitems = new PMenuItem(itsAdvanceBlastAction);
      pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
      setMenuItemProps( pmenuitems, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, 
                                ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );
      blastPMenu.add(pmenuitems);
    }
    /*  PCR-Primers Blast Search on  a seq selected */
    pmenuitems = new PMenuItem(itsPPairBlastAction);
    // The mnemonic is P while the accelerator is Ctrl+Alt+M.
    setMenuItemProps(pmenuitems, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, 
                              ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    blastPMenu.add(pmenuitems);

    //Amplicon Blast Search on  a seq selected
    pmenuitems = new PMenuItem(itsAmpliconBlastAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, 
                              ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    // The amplicon Blast item is made in every mode but is left out of the menu in mode 11.
    if( itsApp.getAppMode()!=11 ){
      blastPMenu.add(pmenuitems);
    }
    // probe Blast Search items; only the one matching the application mode is added
    pmenuitems = new PMenuItem(itsBeaconProbeBlastAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                              ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem tqmProbeMenu = new PMenuItem(itsTaqManProbeBlastAction);
    setMenuItemProps(tqmProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem frProbeMenu = new PMenuItem(itsFRETProbeBlastAction);
    setMenuItemProps(frProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem mthLgtProbeMenu = new PMenuItem(itsMethyLightProbeBlastAction);
    setMenuItemProps(mthLgtProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    PMenuItem scorpionProbeMenu = new PMenuItem(itsScorpionBlastAction);
    setMenuItemProps(scorpionProbeMenu, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                                  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK ) );

    switch (itsApp.getAppMode())
    {
      case 0:
        blastPMenu.add(pmenuitems);
        break;

      case 1:
        blastPMenu.add(tqmProbeMenu);
        break;

      case 4:
        blastPMenu.add(frProbeMenu);
        break;

      case 8:
        blastPMenu.add(mthLgtProbeMenu);
        break;

      case 10:
        blastPMenu.add(scorpionProbeMenu);
        break;

      default:
        break;
    }

    popupenu.add(blastPMenu);

    pmenuitems = new PMenuItem(itsTempSecStructSearchAction);
    pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, 
           java.awt.Event.CTRL_MASK));
    popupenu.add(pmenuitems);

    // In mode 8 no separator is added here and the SNP and exon submenus are skipped, so the
    // temperature secondary-structure item is the last entry in the popup.
    if(itsApp.getAppMode()!=8){
      popupenu.addSeparator();
    }

    PMenu snpPMenu;

    // Mode 11 uses mutation actions in place of SNP actions under the same Ctrl+Shift+N and
    // Ctrl+Shift+D accelerators.
    if( itsApp.getAppMode()==11 ){
      snpPMenu = new PMenu(MenuBundle.getValue("MUTATION_MENU"));
      snpPMenu.setIcon(i);

      pmenuitems = new PMenuItem(itsAddMutationAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      pmenuitems = new PMenuItem(itsDeleteMutationAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      // Inside the mode-11 branch the mode cannot be 8, so the mutation submenu is always added
      // here.
      if(itsApp.getAppMode()!=8){
        popupenu.add(snpPMenu);
      }
    } else{
      snpPMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
      snpPMenu.setIcon(i);

      pmenuitems = new PMenuItem(itsAddSNPAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      pmenuitems = new PMenuItem(itsDeleteSNPAction);
      pmenuitems.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 
          java.awt.Event.CTRL_MASK | java.awt.Event.SHIFT_MASK));
      snpPMenu.add(pmenuitems);

      if(itsApp.getAppMode()!=8){
        popupenu.add(snpPMenu);
      }
    }

    if(itsApp.getAppMode()!=8){
      PMenu exonPMenu  = getExonMenu();
      exonPMenu.setIcon(i);

      popupenu.add(exonPMenu); 
    }

  }


  //********************************File Menu methods********************************************//

  public void createFileMenu()
  {
    ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    /////////////////////////////////////////////////////////////////////////////////

    //New Project / New Sequence
    PMenu newMnu = new PMenu(MenuBundle.getValue("NEW_MENU"));
    newMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    newMnu.setMnemonic('N');

    PMenuItem pmenuitems = new PMenuItem(itsNewProjectAction);
    setMenuItemProps( pmenuitems, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, 
                              ActionEvent.CTRL_MASK ) );
    newMnu.add(pmenuitems);

    // The mnemonic is S while the accelerator is Ctrl+E.
    pmenuitems = new PMenuItem(itsAddTxSeqAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, 
                              java.awt.Event.CTRL_MASK ) );
    newMnu.add(pmenuitems);

    itsFileMenu.add(newMnu);

    /////////////////////////////////////////////////////////////////////////////////

    //Open MENU
    PMenu openMnu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
    openMnu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    openMnu.setMnemonic('O');

    ///// File--Open--Submenu
    PMenu openSubMnu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
    openSubMnu.setMnemonic('S');
    openSubMnu.setIcon(icon);
    //Local Sequence
    pmenuitems=new PMenuItem(itsLoadLocalSeqAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, 
                              ActionEvent.CTRL_MASK ) );
    openSubMnu.add(pmenuitems);

    //Genbank Sequence
    pmenuitems=new PMenuItem(itsLoadGBSeqAction);
    // The mnemonic is E while the accelerator is Ctrl+G.
    setMenuItemProps(pmenuitems, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, 
                              ActionEvent.CTRL_MASK ) );
    openSubMnu.add(pmenuitems);

    //DBSnp Sequence
    pmenuitems=new PMenuItem(itsDBSnpAction);
    setMenuItemProps(pmenuitems, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, 
                              ActionEvent.CTRL_MASK ) );
    openSubMnu.add(pmenuitems);

    //Existing Project
    pmenuitems = new PMenuItem(itsOpenProjectAction);
    // The existing-project item is added to the Open menu ahead of the sequence submenu, so it
    // appears first.
    setMenuItemProps(pmenuitems, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, 
                              ActionEvent.CTRL_MASK ) );
    openMnu.add(pmenuitems);
    openMnu.add(openSubMnu);
    itsFileMenu.add(openMnu);

    /////////////////////////////////////////////////////////////////////////////////

    //Save Project
    pmenuitems = new PMenuItem(itsSaveAsPrjAction);
    // The text here replaces the one the action supplies, and no accelerator is set for saving.
    pmenuitems.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
    pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    pmenuitems.setMnemonic('P');

    itsFileMenu.add(pmenuitems);

    /////////////////////////////////////////////////////////////////////////////////

    //Save Sequence
    pmenuitems = new PMenuItem(itsSaveSeqAction);
    pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
    // The label comes from BDMenuBundle, not MenuBundle, unlike the other File items.
    pmenuitems.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
    pmenuitems.setMnemonic('Q');

    itsFileMenu.add(pmenuitems);

    /////////////////////////////////////////////////////////////////////////////////

    pmenuitems=new PMenuItem(itsCloseProjectAction);
    pmenuitems.setMnemonic('C');
    pmenuitems.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
    itsFileMenu.add(pmenuitems);

    addExportMenuitemsToMenu(itsFileMenu);
    addPrintMenuitemsToMenu(itsFileMenu);
    // History items are refreshed last so they follow the export and print entries.
    updateHistoryMenuItems();
  }

}
