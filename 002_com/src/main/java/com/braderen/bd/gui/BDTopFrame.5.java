package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class BDTopFrame extends TopFrame
{
    //Alternate button panel ---GUI Components
    protected Action itsOverLookSnpAction;

    //Alternate Button panel ---Blast Actions
    protected Action itsCrossHomologyAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;
    protected Action itsConvertedStrandBlastAction;
    protected Action itsScorpionBlastAction;

    //Alternate Button panel ---Beacon Action
    protected Action itsCopyBeacon;
    protected Action itsAltBeaconAction;

    //Alternate Button panel -- TaqMan Actions
    protected Action itsCopyTaqManAction;
    protected Action itsAltTaqManAction;

    //Alternate Button panel -- TaqManMux Actions
    protected Action itsAltTaqManMuxSetAction;
    protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsTaqManMuxSenPrimerCopyAction;
    protected Action itsTaqManMuxAntiPrimerCopyAction;
    protected Action itsTaqManMuxCopyAllAction;

    //Alternate Button panel -- MethyLight Actions
    protected Action itsCopyMethyLightAction;

    //Alternate Button panel -- Scorpion Actions
    protected Action itsCopyScorpionAction;
    protected Action itsCopyScorpBeaconAction;
    protected Action itsAltScorpionAction;
    protected Action itsViewScorpionAction;

    protected Action itsCopyFRETAction;			//FRET copy action
    protected Action itsAltFRETAction;			//FRET alternate button action
    protected Action itsTempSecStructSearchAction; //template secondary structure search

    //File menu related actions
    private Action itsSaveAsPrjAction;
    private Action itsSaveSeqAction;

    protected CpGIslandManager itsCpGIslandManager; //cpg island manager
    private SYBRGreenPrimerPanel itsSYBRPanel; //sybr panel

    protected BlastPanel itsBlastPanel;

    //assay panels
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;

    public MuxOligoPanel itsMuxOligoPanel;
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

    /**
     * Binds this frame's actions to the buttons on the blast, assay, multiplex, SYBR and feature
     * panels. All of those panels must already exist, because every field used here is
     * dereferenced without a null check.
     */
    private void setActionToPanels()
    {
        itsBlastPanel.getBlastDetailBtn().setAction(itsCrossHomologyAction);
        itsBlastPanel.getBlastDetailBtn().setMnemonic(KeyEvent.VK_C);
        itsBlastPanel.getBlastDetailBtn().setIcon(null);
        itsBlastPanel.getBlastDetailBtn().setRequestFocusEnabled(false);

        itsFeatureManager.setAction();
        itsCpGIslandManager.setAction();  //cpg island action

        // Every alternate button is sized from the preferred size of this throwaway button, which
        // is labelled with the TaqMan text plus a trailing space, so all alternate buttons share
        // one width whatever their own label.
        JButton dummy_btn = new JButton(MenuBundle.getValue("ALL_TAQMAN_BTN") + " ");
        Dimension btn_dim = dummy_btn.getPreferredSize();

        JButton allPrimerBtn;
        JButton allProbeBtn;

        allPrimerBtn = itsBeaconAssayPnl.getAltPrimerBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsBeaconAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltBeaconAction);
        allProbeBtn.setRequestFocusEnabled(false);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALL_BEACON_BTN"), java.awt.event.KeyEvent.VK_B, btn_dim);
        // Removes the first component of the beacon button panel after its buttons are rewired.
        // The index is positional, so changing the layout of AssayPanel's button panel changes
        // what gets dropped here.
        itsBeaconAssayPnl.getBtnPanel().remove(0);

        allPrimerBtn = itsTaqManAssayPnl.getAltPrimerBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsTaqManAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltTaqManAction);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALL_TAQMAN_BTN"), java.awt.event.KeyEvent.VK_M, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);
        itsTaqManAssayPnl.getBtnPanel().remove(0);

        //Methylight panel
        AssayPanel methyReactionAssayPnl;
        AssayPanel methyInducedCAssayPnl;

        // Tab 0 and tab 1 of the MethyLight tabbed panel are wired the same way, each with its
        // first button panel component removed.
        methyReactionAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0);
        getMethylPanelAlternateButtons(methyReactionAssayPnl);
        methyReactionAssayPnl.getBtnPanel().remove(0);

        methyInducedCAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1);
        getMethylPanelAlternateButtons(methyInducedCAssayPnl);
        methyInducedCAssayPnl.getBtnPanel().remove(0);

        allProbeBtn = itsScorpionAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltScorpionAction);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALL_SCORPION_BTN"), java.awt.event.KeyEvent.VK_S, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsScorpionAssayPnl.getViewScorpionBtn();
        allProbeBtn.setAction(itsViewScorpionAction);
        setButtonProperties(allProbeBtn, MenuBundle.getValue("VIEW_SCORPION_BTN"), java.awt.event.KeyEvent.VK_V, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);
        // The scorpion panel removes index 1 instead of index 0, which differs from the other
        // assay panels.
        itsScorpionAssayPnl.getBtnPanel().remove(1);

        allProbeBtn = itsMuxOligoPanel.getAllSetBtn();
        allProbeBtn.setAction(itsAltTaqManMuxSetAction);
        // This shares VK_M with the TaqMan probe button; they sit on different panels.
        setButtonProperties(allProbeBtn, MenuBundle.getValue("ALT_MULTIPLEX_BTN"), java.awt.event.KeyEvent.VK_M, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);

        allPrimerBtn = itsFRETAssayPnl.getAltPrimerBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        allProbeBtn = itsFRETAssayPnl.getAltProbeBtn();
        allProbeBtn.setAction(itsAltFRETAction);
        setButtonProperties(allProbeBtn, BDMenuBundle.getValue("ALL_FRET_BTN"), java.awt.event.KeyEvent.VK_R, btn_dim);
        allProbeBtn.setRequestFocusEnabled(false);
        itsFRETAssayPnl.getBtnPanel().remove(0);

        // The SYBR alternate button is not made focus-unrequestable, unlike the other alternate
        // buttons.
        allPrimerBtn = itsSYBRPanel.getAlternateBtn();
        allPrimerBtn.setAction(itsAltPrimerAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), java.awt.event.KeyEvent.VK_P, btn_dim);

        allPrimerBtn = itsSYBRPanel.getSecStructBtn();
        allPrimerBtn.setAction(itsPrimerSecStructAction);
        setButtonProperties(allPrimerBtn, MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), java.awt.event.KeyEvent.VK_S, btn_dim);
        allPrimerBtn.setRequestFocusEnabled(false);

        // Index 0 and index 1 use the same selected SNP image; index 2 is the intermediate image.
        // The order is what setImageArr receives.
        Icon[] icons = {new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
                        new ImageIcon(itsImageLoader.getResource("images/SelectedSNP.gif")),
                        new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif"))};

        itsFeatureManager.getOverLookSnpBtn().setAction(itsOverLookSnpAction);
        itsFeatureManager.getOverLookSnpBtn().setImageArr(icons);
    }

    /**
     *    Creates and initializes the pop-up menu for the sequence view panel.
     */
    private void createSeqPopupMenu()
    {
        ImageIcon copyIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
    	// The popup menu is read from the current itsSeqViewPanel before it may be swapped below,
    	// so the SYBR or MethyLight panel ends up sharing the same menu instance rather than
    	// starting with an empty one.
    	JPopupMenu seqPopupMenu;
    	seqPopupMenu = itsSeqViewPanel.getPopupenu();
    	// App mode 5 switches itsSeqViewPanel to the SYBR view and mode 8 to the MethyLight view;
    	// any other mode keeps the current panel. This reassignment is lasting, so later methods
    	// that read itsSeqViewPanel see the swapped panel.
    	if(itsApp.getAppMode() == 5)
    	{
    		itsSeqViewPanel = itsSYBRSeqViewPanel;
    	}
    	else
    	{
    		if(itsApp.getAppMode() == 8)
        		itsSeqViewPanel = itsMethyLightSeqViewPanel;
    	}
    	itsSeqViewPanel.setPopupenu(seqPopupMenu);
    	// The status panel is given the same menu object, so items added below appear in both
    	// places.
    	itsSearchStatusPanel.setPopupenu(seqPopupMenu);

        PMenuItem tempMenuItem;
        tempMenuItem = new PMenuItem(itsSelectAllAction);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
        seqPopupMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsDeleteSequenceAction);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        seqPopupMenu.add(tempMenuItem);

        seqPopupMenu.addSeparator();
        tempMenuItem = new PMenuItem(itsFindAction);
        tempMenuItem.setMnemonic(KeyEvent.VK_F);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
        seqPopupMenu.add(tempMenuItem);
    }

    /**
     * Appends the blast submenu, the template secondary structure search and the SNP submenu to
     * the shared sequence popup. Which items appear depends on the app mode.
     */
    private void createOtherPopupMenuItems()
    {
        ImageIcon iconClose = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        // Reads the menu through itsSeqViewPanel, which createSeqPopupMenu may already have
        // swapped; both panels hold the same menu, so items are appended after the ones added
        // there.
        JPopupMenu seqPopupMenu = itsSeqViewPanel.getPopupenu();

        seqPopupMenu.addSeparator();

        PMenu blastPopupMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
        blastPopupMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        blastPopupMenu.setMnemonic(KeyEvent.VK_B);

        PMenuItem blastMenuItem;

        // In MethyLight mode (8) the sequence search item runs the converted strand blast instead
        // of the advanced blast; both keep the same mnemonic and Ctrl+Alt+S accelerator, so
        // exactly one of them is added.
        if(itsApp.getAppMode() != 8)
        {
        	blastMenuItem = new PMenuItem(itsAdvanceBlastAction);
        	blastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
        	setMenuItemProps(blastMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	blastPopupMenu.add(blastMenuItem);
        }
        else
        {
        	blastMenuItem = new PMenuItem(itsConvertedStrandBlastAction);
        	blastMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Blast.gif")));
        	setMenuItemProps(blastMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        	blastPopupMenu.add(blastMenuItem);
        }

        blastMenuItem = new PMenuItem(itsPPairBlastAction);
        // The mnemonic is P but the accelerator is Ctrl+Alt+M.
        setMenuItemProps(blastMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        blastPopupMenu.add(blastMenuItem);

        blastMenuItem = new PMenuItem(itsAmpliconBlastAction);
        setMenuItemProps(blastMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
        blastPopupMenu.add(blastMenuItem);

        // probe blast item depends on the assay type
        switch(itsApp.getAppMode())
        {
            case 0:
              blastMenuItem = new PMenuItem(itsBeaconProbeBlastAction);
              setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              blastPopupMenu.add(blastMenuItem);
              break;
            case 1:
              blastMenuItem = new PMenuItem(itsTaqManProbeBlastAction);
              setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              blastPopupMenu.add(blastMenuItem);
              break;
            case 4:
              blastMenuItem = new PMenuItem(itsFRETProbeBlastAction);
              setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              blastPopupMenu.add(blastMenuItem);
              break;
           	case 8:

           		blastMenuItem = new PMenuItem(itsMethyLightProbeBlastAction);
           		setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              	blastPopupMenu.add(blastMenuItem);
              	break;
            case 10:

           		blastMenuItem = new PMenuItem(itsScorpionBlastAction);
           		setMenuItemProps(blastMenuItem,KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK | InputEvent.ALT_MASK));
              	blastPopupMenu.add(blastMenuItem);
              	break;
        }

        seqPopupMenu.add(blastPopupMenu);

        PMenuItem searchMenuItem = new PMenuItem(itsTempSecStructSearchAction);
        searchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK));
        seqPopupMenu.add(searchMenuItem);

        // MethyLight mode leaves out this separator because the SNP submenu that would follow it
        // is not added in that mode either.
        if(itsApp.getAppMode() != 8)
    	{
        	seqPopupMenu.addSeparator();
        }

        // The SNP submenu is always built, but it is attached only when the mode is not 8.
        PMenu SNPMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));
        SNPMenu.setIcon(iconClose);
        PMenuItem tempMenuItem;

        tempMenuItem = new PMenuItem(itsAddSNPAction);
        tempMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        SNPMenu.add(tempMenuItem);

        tempMenuItem = new PMenuItem(itsDeleteSNPAction);
        tempMenuItem.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK));
        SNPMenu.add(tempMenuItem);

        
        if(itsApp.getAppMode() != 8)
    	{
        seqPopupMenu.add(SNPMenu);
    	}
      }

    /**
     * Adds the new, open, save, close, export and print entries to itsFileMenu in that order, then
     * refreshes the history items, which come after them.
     */
    public void createFileMenu()
    {
    	ImageIcon iconClose = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        PMenu newMenu = new PMenu(MenuBundle.getValue("NEW_MENU"));
        newMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        newMenu.setMnemonic(KeyEvent.VK_N);
        PMenuItem newMenuItem = new PMenuItem(itsNewProjectAction);
        setMenuItemProps(newMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK));

        newMenu.add(newMenuItem);
        newMenuItem = new PMenuItem(itsAddTxSeqAction);
        setMenuItemProps(newMenuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
        newMenu.add(newMenuItem);
        itsFileMenu.add(newMenu);
        
        PMenu openMenu = new PMenu(MenuBundle.getValue("OPEN_MENU"));
        openMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        openMenu.setMnemonic(KeyEvent.VK_O);
        PMenuItem openMenuItem = new PMenuItem(itsOpenProjectAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        openMenu.add(openMenuItem);

        PMenu loadSeqSubMenu =  new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));
        loadSeqSubMenu.setMnemonic(KeyEvent.VK_S);
        loadSeqSubMenu.setIcon(iconClose);
        openMenuItem = new PMenuItem(itsLoadLocalSeqAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));
        loadSeqSubMenu.add(openMenuItem);

        openMenuItem = new PMenuItem(itsLoadGBSeqAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_MASK));
        loadSeqSubMenu.add(openMenuItem);

        openMenuItem = new PMenuItem(itsDBSnpAction);
        setMenuItemProps(openMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK));
        loadSeqSubMenu.add(openMenuItem);

        openMenu.add(loadSeqSubMenu);
        itsFileMenu.add(openMenu);
        
        PMenuItem item;
       
        item = new PMenuItem(itsSaveAsPrjAction);
        item.setText(MenuBundle.getValue("SAVE_AS_ACTION"));
        item.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        item.setMnemonic(KeyEvent.VK_P);
        itsFileMenu.add(item);
        
        item = new PMenuItem(itsSaveSeqAction);
        item.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        item.setText(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"));
        item.setMnemonic(KeyEvent.VK_Q);
        itsFileMenu.add(item);
        
        item = new PMenuItem(itsCloseProjectAction);
        item.setMnemonic(KeyEvent.VK_C);
        item.setIcon(new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif")));
        itsFileMenu.add(item);
        
        addExportMenuitemsToMenu(itsFileMenu);
        addPrintMenuitemsToMenu(itsFileMenu);
        // This runs last, so the history entries follow the print items.
        updateHistoryMenuItems();
    }

    /**
     * Builds the Edit menu for the current app mode. The copy submenu depends on the mode and, in
     * TaqMan mode, on the selected tab, so it has to be rebuilt whenever either one changes.
     */
    protected void createEditMenu(PMenu editMenu)
    {
    	ImageIcon copyIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
    	PMenu copyMenu;

    	// TaqMan mode with the multiplex tab selected
    	if(itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == 2)
        {
    		copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
    		copyMenu.setMnemonic(KeyEvent.VK_C);
    		copyMenu.setIcon(copyIcon);

    		PMenuItem tempMenuItem;

    		tempMenuItem = new PMenuItem(itsTaqManMuxSenPrimerCopyAction);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	tempMenuItem = new PMenuItem(itsTaqManMuxAntiPrimerCopyAction);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	copyMenu.addSeparator();
        }
        else
    	{
    		copyMenu = new PMenu(BDMenuBundle.getValue("EDIT_COPY"));
    		copyMenu.setMnemonic(KeyEvent.VK_C);
    		copyMenu.setIcon(copyIcon);

    		PMenuItem tempMenuItem;

    		tempMenuItem = new PMenuItem(itsCopySense);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	tempMenuItem = new PMenuItem(itsCopyAntisense);
        	// The mnemonic is R while the accelerator is Ctrl+Shift+A.
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
        	copyMenu.add(tempMenuItem);

        	copyMenu.addSeparator();
    	}

    	switch(itsApp.getAppMode())
        {
    		//__________________________________________________________________________
            case 0:
              PMenuItem menuItem = new PMenuItem(itsCopyBeacon);
              setMenuItemProps(menuItem,KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
              copyMenu.add(menuItem);
              break;
          	//_________________________________________________________________________
            case 1:

           	  // This tab test must match the one above so that the probe copy entries belong to
           	  // the same assay as the primer entries.
           	  if(itsSeqInfoTabPane.getSelectedIndex() != 2)
           	  {
           		  menuItem =  new PMenuItem(itsCopyTaqManAction);
           		  setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		  copyMenu.add(menuItem);
           	  }
           	  else
           	  {
           		  menuItem =  new PMenuItem(itsTaqManMuxProbeCopyAction);
           		  setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		  copyMenu.add(menuItem);

           		  copyMenu.addSeparator();
           		  // Copy-all has no accelerator or mnemonic.
           		  menuItem =  new PMenuItem(itsTaqManMuxCopyAllAction);
           		  copyMenu.add(menuItem);
           	  }
           	  break;
           	//_________________________________________________________________________
           	case 4:
           		menuItem =  new PMenuItem(itsCopyFRETAction);
           		setMenuItemProps(menuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);
           		break;
           	//_________________________________________________________________________
           	case 8:
           		menuItem =  new PMenuItem(itsCopyMethyLightAction);
           		setMenuItemProps(menuItem, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);

           		break;
           	//_________________________________________________________________________
           	case 10:
           		menuItem =  new PMenuItem(itsCopyScorpBeaconAction);
           		setMenuItemProps(menuItem, KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_B, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);
           		menuItem =  new PMenuItem(itsCopyScorpionAction);
           		// The mnemonic is S but the accelerator is Ctrl+Shift+T, the same key the TaqMan
           		// and MethyLight probe copies use in their own modes.
           		setMenuItemProps(menuItem, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
           		copyMenu.add(menuItem);

           		break;
           	//_________________________________________________________________________
            default: ;
        }
        editMenu.add(copyMenu);

        editMenu.addSeparator();

        PMenuItem tempMenuItem;
        tempMenuItem = new PMenuItem(itsSelectAllAction);

        setMenuItemProps(tempMenuItem, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
        editMenu.add(tempMenuItem);

        // TaqMan mode (1) replaces the single delete item with the submenu built by addDeleteMenu.
        if(itsApp.getAppMode() != 1)
        {
        	tempMenuItem = new PMenuItem(itsDeleteSequenceAction);
        	setMenuItemProps(tempMenuItem, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
        	editMenu.add(tempMenuItem);
        }
        else
        {
        	editMenu.add(addDeleteMenu());
        }

        editMenu.addSeparator();
        tempMenuItem = new PMenuItem(itsFindAction);
        setMenuItemProps(tempMenuItem, KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F, KeyEvent.CTRL_MASK));
        editMenu.add(tempMenuItem);
    }
}
