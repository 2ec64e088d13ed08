package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

// App modes used below: 0 Beacon, 1 TaqMan, 4 FRET, 5 SYBR Green primer,
// 8 MethyLight, 10 Scorpion.
public class BDTopFrame extends TopFrame {

	/******************************************************************************
	 * Top Frame Declarations
	 *****************************************************************************/
	protected PRadioButtonMenuItem its3GrpRBtn, its10GrpRBtn, itsSingleStrndRBtn, itsDblStrndRBtn;
	protected PMenuItem itsViewSeqMenuItem, itsViewHomologyMenuItem, itsViewTemplateMenuItem;
	protected Action itsViewSeqPaneAction, itsViewHomologyAction, itsViewTemplateAction;
	protected Action itsCrossHomologyAction;
	protected Action itsAddManualPrimerAction;
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;	
	protected Action itsBlastDetailProbe;
	/* Blast detail probe sub-menu actions */	
	protected Action itsBlastDetailBeaconProbe;		
	protected Action itsBlastDetailTaqManProbe;
	protected Action itsBlastDetailFRETProbe;	
	protected Action itsBlastDetailMethyLightProbe;	
	protected Action itsBlastDetailScorpionProbe;	
	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;
	protected Action itsMultiplexBeaconAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManSecStructAction;
	protected Action itsMultiplexTaqAction;
	protected Action itsAltTaqManMuxSetAction;
	protected Action itsTaqManMuxPrimerAllStructAction;
	protected Action itsTaqManMuxProbeAllStructAction;
	
	/* MethyLight Actions */		
	protected Action itsCpGIslandSearchAction;
	protected Action itsManualCpGIslandAction;
	protected Action itsDeleteCpGIslandAction;
	protected Action itsMethyLightSearchAction;
	protected Action itsAltMethyLightAction;
	protected Action itsMethyLightSecStructAction;
	protected Action itsManualMethyLightAction;
	protected Action itsMethyLightMultiplexAction;

	
	/* Scorpion Actions */		
	protected Action itsScorpionSearchAction;	
	protected Action itsAltScorpionAction;
	protected Action itsScorpBeaconSecStructAction;
	protected Action itsManualScorpionAction;
	protected Action itsScorpionMultiplexAction;

	/* FRET Actions */		
	protected Action itsFRETSearchAction;	
	protected Action itsAltFRETAction;
	protected Action itsFRETSecStructAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;
	
	protected Action itsTempSecStructSearchAction;
	protected Action itsTempSecStructDetailsAction;

	/**
	 * Refers to this frame itself. Calls through it and through itsApp both read the same app
	 * mode.
	 */
	TopFrame itsTopframe = this;

    /**
     * Builds the View menu for the current app mode. Each app-mode switch here must keep the same
     * mode numbers as the others, or the submenus will not match.
     */
    protected void createViewMenu(PMenu viewMenu) {
      // 1. View Sequence
   	  PMenuItem viewSequenceItem = new PMenuItem(itsViewSeqAction);
   	  viewSequenceItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
   	  setMenuItemProps(viewSequenceItem,KeyEvent.VK_Q,KeyStroke.getKeyStroke(KeyEvent.VK_Q,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
   	  viewMenu.add(viewSequenceItem);
      
      // 2. Blast Sequence Detail
   	  viewMenu.add(addBlastDetailSubMenu());

	  // 3. View Template Secondary Details
      PMenuItem viewTempSecStructDetailsItem = new PMenuItem(itsTempSecStructDetailsAction);
      viewTempSecStructDetailsItem.setText(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS"));
      viewTempSecStructDetailsItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
      setMenuItemProps(viewTempSecStructDetailsItem, KeyEvent.VK_T,
              KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
      viewMenu.add(viewTempSecStructDetailsItem);

      // Add separator
      viewMenu.addSeparator();

      // 4. Cross-species Detail
     // In case of MethyLight Mode, draw sub-menu for Cross Species 
       if (itsTopframe.getApp().getAppMode() == 8) {
          viewMenu.add(addCrossHomologySubMenu());
        } else {
        PMenuItem viewCrossSpeciesItem = new PMenuItem(itsCrossHomologyAction);
        viewCrossSpeciesItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        setMenuItemProps(viewCrossSpeciesItem, KeyEvent.VK_H,
                KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        viewMenu.add(viewCrossSpeciesItem);
      }
      
      // Add separator
      viewMenu.addSeparator();
     
      // 5. Multiplexing
      switch(itsApp.getAppMode()) {
	    // Beacon and the other modes each bind their mode-specific multiplex item to Ctrl+Alt+U.
	    // Since only one case runs, the key is not bound twice.
	    case 0:
	      {
            PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
            viewMenu.add(multiplexingItem);

            PMenuItem multiplexBeaconItem = new PMenuItem(itsMultiplexBeaconAction);
            setMenuItemProps(multiplexBeaconItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
            viewMenu.add(multiplexBeaconItem);
		    
		    viewMenu.addSeparator();			
	      }	    
		  break;

	    case 1:
	      {
            PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
            viewMenu.add(multiplexingItem);
			
  		    PMenuItem multiplexTaqItem = new PMenuItem(itsMultiplexTaqAction);
		    setMenuItemProps(multiplexTaqItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		    /* Assign Multiplex TaqMan menu text. */
		    multiplexTaqItem.setText(MenuBundle.getValue("MUX_TAQMAN"));
		    viewMenu.add(multiplexTaqItem);
		    
		    viewMenu.addSeparator();			
	      }	    
		  break;

	    case 4:
	      {
            PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
            setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
            viewMenu.add(multiplexingItem);
			
  		    PMenuItem multiplexFRETItem = new PMenuItem(itsFRETMultiplexAction);
		    setMenuItemProps(multiplexFRETItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		    viewMenu.add(multiplexFRETItem);
		    
		    viewMenu.addSeparator();			
	      }	    
		  break;

	    case 8:
	      {
	        PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
	        setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	        viewMenu.add(multiplexingItem);
			
	  		PMenuItem multiplexMethyLightItem = new PMenuItem(itsMethyLightMultiplexAction);
	  		/* Assign Multiplexing MethyLightTaqMan menu text. */
	  		multiplexMethyLightItem.setText(MenuBundle.getValue("MUX_METHYLTAQMAN"));
			setMenuItemProps(multiplexMethyLightItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			viewMenu.add(multiplexMethyLightItem);
			viewMenu.addSeparator();			
	      }	    
	      break;

	    case 10:
	      {
	        PMenuItem multiplexingItem = new PMenuItem(itsMultiplexingAction);
	        setMenuItemProps(multiplexingItem,KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	        viewMenu.add(multiplexingItem);
			
	  		PMenuItem multiplexScorpionItem = new PMenuItem(itsScorpionMultiplexAction);
	  		/* Assign Multiplexing Scorpion menu text. */
	  		multiplexScorpionItem.setText(MenuBundle.getValue("MUX_SCORPION"));
			setMenuItemProps(multiplexScorpionItem,KeyEvent.VK_U,KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			viewMenu.add(multiplexScorpionItem);

			viewMenu.addSeparator();			
	      }	    
	      break;
        
      default:
        break;
      }

      PMenu altResultSubMenu = null;
      // Alternates sub-menu
      if (itsApp.getAppMode() != 10) {
	    altResultSubMenu = new PMenu(MenuBundle.getValue("ALT_RESULT_MENU"));
        altResultSubMenu.setMnemonic(KeyEvent.VK_A);
		altResultSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
        viewMenu.add(altResultSubMenu);
		
        PMenuItem altPrimersMenuItem = new PMenuItem(itsAltPrimerAction);
        altPrimersMenuItem.setText(MenuBundle.getValue("ALT_PRIMERS_MENUITEM"));          
        altPrimersMenuItem.setMnemonic(KeyEvent.VK_P);
        altResultSubMenu.add(altPrimersMenuItem);
      }
        
      // Cases 0, 1, 4 and 8 add to altResultSubMenu, which exists only because their mode is not
      // 10. Modes with no case keep just the Alternate Primers item.
      switch(itsApp.getAppMode()) {
	    case 0:
	      {
	    	PMenuItem altBeaconMenuItem = new PMenuItem(itsAltBeaconAction);
			altBeaconMenuItem.setText(MenuBundle.getValue("ALT_BEACON_MENUITEM"));
  		    altBeaconMenuItem.setMnemonic(KeyEvent.VK_B);		
			altResultSubMenu.add(altBeaconMenuItem);
	      }
		  break;

		case 1:
		  {
		    PMenuItem altTaqManMenuItem = new PMenuItem(itsAltTaqManAction);
			altTaqManMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"));		  
  		    altTaqManMenuItem.setMnemonic(KeyEvent.VK_T);		
		    altResultSubMenu.add(altTaqManMenuItem);
			
		    altTaqManMenuItem = new PMenuItem(itsAltTaqManMuxSetAction);
			altTaqManMenuItem.setText(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"));		  
  		    altTaqManMenuItem.setMnemonic(KeyEvent.VK_M);		
		    altResultSubMenu.add(altTaqManMenuItem);		  
		  }
		  break;
		  
	    case 4:
	      {
	    	PMenuItem altFRETMenuItem = new PMenuItem(itsAltFRETAction);
			altFRETMenuItem.setText(BDMenuBundle.getValue("ALT_FRET_MENUITEM"));
  		    altFRETMenuItem.setMnemonic(KeyEvent.VK_F);		
			altResultSubMenu.add(altFRETMenuItem);
		  }
		  break;
		  
	    case 8:
	      {
	    	PMenuItem altMethyLightMenuItem = new PMenuItem(itsAltMethyLightAction);
			altMethyLightMenuItem.setText(MenuBundle.getValue("ALT_METHYL_TAQMAN_MENUITEM"));
  		    altMethyLightMenuItem.setMnemonic(KeyEvent.VK_T);		
			altResultSubMenu.add(altMethyLightMenuItem);
	      }
	      break;

	    case 10:
	      {
	    	PMenuItem altScorpionMenuItem = new PMenuItem(itsAltScorpionAction);
	    	setMenuItemProps(altScorpionMenuItem,KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	    	altScorpionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

			altScorpionMenuItem.setText(MenuBundle.getValue("ALT_SCORPION_MENUITEM"));
			// Scorpion has no Alternates submenu, so its alternate item goes directly into the
			// View menu, with its own accelerator and icon.
			viewMenu.add(altScorpionMenuItem);
	      }	    
	      break;
        
      default:
        break;
      }
      
      
	   // View secondary structure menu
      PMenu structureSubMenu = new PMenu(MenuBundle.getValue("ALL_STRUCT_MENU"));
  	  structureSubMenu.setMnemonic(KeyEvent.VK_S);
  	  structureSubMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  viewMenu.add(structureSubMenu);
	  
	  // Tab index 2 is the multiplexing tab
	  if(itsApp.getAppMode()==1 &&
	       itsSeqInfoTabPane.getSelectedIndex() == 2) {
        // All structure (primer)
  	    PMenuItem structurePrimerMenu = new PMenuItem(itsTaqManMuxPrimerAllStructAction);
  	    /* Assign Primer Structure menu text. */
  	    structurePrimerMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
	    structurePrimerMenu.setMnemonic(KeyEvent.VK_P);
  	    structureSubMenu.add(structurePrimerMenu);
	  }
	  else {
        // All structure (primer)
  	    PMenuItem structurePrimerMenu = new PMenuItem(itsPrimerSecStructAction);
	    /* Assign Primer Structure menu text. */
  	    structurePrimerMenu.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER"));
  	    structurePrimerMenu.setMnemonic(KeyEvent.VK_P);
  	    structureSubMenu.add(structurePrimerMenu);
	  }
	  
      switch(itsApp.getAppMode()) {
	    case 0:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsBeaconSecStructAction);
	  	    /* Assign Beacon Probe Structure menu text. */
	    	structureProbeMenu.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_B);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;

	    case 1:
	      {
	    	// This must match the tab test used for the primer item above, so that primer and
	    	// probe structure items either both use the multiplex actions or neither does.
	    	if(itsSeqInfoTabPane.getSelectedIndex() != 2) {
	    		PMenuItem structureProbeMenu = new PMenuItem(itsTaqManSecStructAction);
	  	    	   /* Assign TaqMan Probe Structure menu text. */
	    		structureProbeMenu.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
	  	        structureProbeMenu.setMnemonic(KeyEvent.VK_T);
  	            structureSubMenu.add(structureProbeMenu);
	    	}
	  		else {
		    	PMenuItem structureProbeMenu = new PMenuItem(itsTaqManMuxProbeAllStructAction);
	  	   		/* Assign TaqMan Probe Structure menu text. */
		    	structureProbeMenu.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT"));
	  	        structureProbeMenu.setMnemonic(KeyEvent.VK_T);
	  	        structureSubMenu.add(structureProbeMenu);
	  		}
		  }
		  break;

	    case 4:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsFRETSecStructAction);
	  	    /* Assign FRET Probe Structure menu text. */
	    	structureProbeMenu.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_F);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;
	    case 8:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsMethyLightSecStructAction);
	  	    /* Assign MethyLightTaqMan Probe Structure menu text. */
	    	structureProbeMenu.setText(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_T);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;

	    case 10:
	      {
	    	PMenuItem structureProbeMenu = new PMenuItem(itsScorpBeaconSecStructAction);
	  	    /* Assign ScorpionBeacon Probe Structure menu text. */
	    	structureProbeMenu.setText(MenuBundle.getValue("ALLSTRUCT_PROBE"));
	  	    structureProbeMenu.setMnemonic(KeyEvent.VK_R);
  	        structureSubMenu.add(structureProbeMenu);
	      }
		  break;
        
      default:
        break;
      }
        
      viewMenu.addSeparator();
  
      // These three items are created once and kept in fields. Later rebuilds of the View menu add
      // the same instances again, keeping their mnemonics and accelerators. This guard only checks
      // itsViewSeqMenuItem, so all three are assumed to be set together.
      if(itsViewSeqMenuItem == null) {
  	    itsViewSeqMenuItem = new PMenuItem(itsViewSeqPaneAction);
        itsViewSeqMenuItem.setMnemonic(KeyEvent.VK_V);
	    itsViewSeqMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		
          itsViewHomologyMenuItem = new PMenuItem(itsViewHomologyAction);
          itsViewHomologyMenuItem.setMnemonic(KeyEvent.VK_G);
          itsViewHomologyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

          itsViewTemplateMenuItem = new PMenuItem(itsViewTemplateAction);
          itsViewTemplateMenuItem.setMnemonic(KeyEvent.VK_C);
          itsViewTemplateMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
      }
      /* The View Sequence menu item is not shown in MethyLight mode */
      if(itsApp.getAppMode() != 8) {
		viewMenu.add(itsViewSeqMenuItem);
	  }
	  viewMenu.add(itsViewHomologyMenuItem);
	  viewMenu.add(itsViewTemplateMenuItem);


      PMenu basesPerBlockMenu = new PMenu(BDMenuBundle.getValue("BASES_PER_BLOCK"));
	  basesPerBlockMenu.setMnemonic(KeyEvent.VK_P);
	  basesPerBlockMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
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
	  
	  // The toolbar and status bar items are also created once and reused across rebuilds.
	  if(itsToolBarChkBox == null) {
        itsToolBarChkBox = new PMenuItem(itsToolBarAction);
		itsToolBarChkBox.setMnemonic(KeyEvent.VK_O);
	  }
      viewMenu.add(itsToolBarChkBox);
	  
	  if(itsStatusBarChkBox == null) {
        itsStatusBarChkBox = new PMenuItem(itsStatusBarAction);
  	    itsStatusBarChkBox.setMnemonic(KeyEvent.VK_R);
	  }
	  viewMenu.add(itsStatusBarChkBox);
    }

    /**
     * Fills the Analyze menu for the current app mode, then adds the shared BLAST and
     * template-structure entries and moves the menu into menu bar slot 3.
     */
    protected void createAnalyzeMenu(PMenu analyzeMenu) {
		  
	    // Primer/Probe Design sub menu
		switch(itsApp.getAppMode()) {
	      // Beacon mode renames the shared manual-primer and primer-search actions before they are
	      // used. Mode 5 sets them back to the SYBR names. Any mode that uses these actions must
	      // set the names itself, or it will show whatever name was set last.
	      case 0:
	        /* Beacon Design menu names. */
            itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));            
            itsPrimerSearchAction.putValue(Action.NAME,MenuBundle.getValue("BEACON_PRIMER_SEARCH"));

            analyzeMenu.add(addPrimerSearchSubMenu());
            analyzeMenu.add(addManualPrimerSearchSubMenu());
	  	    analyzeMenu.addSeparator();

		    PMenuItem beaconSearchMenuItem = new PMenuItem(itsBeaconSearchAction);
	        setMenuItemProps(beaconSearchMenuItem,KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		    analyzeMenu.add(beaconSearchMenuItem);
			
			beaconSearchMenuItem = new PMenuItem(itsAddManualBeaconAction);
	        setMenuItemProps(beaconSearchMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
  		    analyzeMenu.add(beaconSearchMenuItem);
	        break;
	        
	      case 1:
            analyzeMenu.add(addTaqManSearchSubMenu());
            analyzeMenu.add(addManualTaqManSearchSubMenu());
            analyzeMenu.add(addMuxTaqManSubMenu());
		    break;
	        
		  case 4:
			PMenuItem fRETSearchMenuItem = new PMenuItem(itsFRETSearchAction);
			setMenuItemProps(fRETSearchMenuItem,KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
			analyzeMenu.add(fRETSearchMenuItem);

			fRETSearchMenuItem = new PMenuItem(itsFRETEvaluateAction);
			setMenuItemProps(fRETSearchMenuItem,KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			analyzeMenu.add(fRETSearchMenuItem);
	        break;
        
	      case 5:
		    // These names must be set again here, because an earlier Beacon-mode build may have
		    // left Beacon names on the same action objects.
		    itsAddManualPrimerAction.putValue(Action.NAME,BDMenuBundle.getValue("MANUAL_PRIMER"));
		    itsPrimerSearchAction.putValue(Action.NAME,MenuBundle.getValue("PRIMER_SEARCH"));
            /* Assign menu icons */
            PMenuItem sybrPrimerItem = new PMenuItem(itsPrimerSearchAction);
            sybrPrimerItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif")));
            setMenuItemProps(sybrPrimerItem,KeyEvent.VK_M,KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
            analyzeMenu.add(sybrPrimerItem);
            
			sybrPrimerItem = new PMenuItem(itsAddManualPrimerAction);
            sybrPrimerItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Evaluate_SYBRGreen.gif")));
            setMenuItemProps(sybrPrimerItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			analyzeMenu.add(sybrPrimerItem);
	        break;
        
          case 8:
            PMenuItem cpgSearchMenuItem = new PMenuItem(itsCpGIslandSearchAction);
            setMenuItemProps(cpgSearchMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK));  		    
  		    analyzeMenu.add(cpgSearchMenuItem);
        
            PMenuItem methyLightTaqManSearchMenuItem = new PMenuItem(itsMethyLightSearchAction);
            setMenuItemProps(methyLightTaqManSearchMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK));
  		    analyzeMenu.add(methyLightTaqManSearchMenuItem);
        
            PMenuItem manualMethyLightTaqManSearchMenuItem = new PMenuItem(itsManualMethyLightAction);
            setMenuItemProps(manualMethyLightTaqManSearchMenuItem,KeyEvent.VK_V,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));		    
		    analyzeMenu.add(manualMethyLightTaqManSearchMenuItem);
        
	        break;
			
	      case 10:
		    PMenuItem scorpionSearchMenuItem = new PMenuItem(itsScorpionSearchAction);
	        setMenuItemProps(scorpionSearchMenuItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK));
	        analyzeMenu.add(scorpionSearchMenuItem);
        
            PMenuItem manualScorpionSearchMenuItem = new PMenuItem(itsManualScorpionAction);
            setMenuItemProps(manualScorpionSearchMenuItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
	        analyzeMenu.add(manualScorpionSearchMenuItem);
			break;

	      default:
	        break;
	    }

		/* Add a separator. */
		analyzeMenu.addSeparator();
	        
	    analyzeMenu.add(addBlastSearchSubMenu());

        PMenuItem templateSecondaryStructureMenuItem = new PMenuItem(itsTempSecStructSearchAction);
		setMenuItemProps(templateSecondaryStructureMenuItem,KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
	    analyzeMenu.add(templateSecondaryStructureMenuItem);

	    // Put the analyze menu at menu bar index 3 and re-add the
	    // following menus at their own positions
	    int menuIndex = 3;	    
        // Re-adds every menu from index 3 onward at its own index, but puts analyzeMenu in slot 3,
        // so the analyze menu replaces whatever sat there. The menu count is read again on each
        // pass; remove followed by add at the same index keeps it the same, so the loop visits
        // each slot once.
        for(int i = menuIndex; i<itsMenuBar.getMenuCount();i++) {
          Component comp = itsMenuBar.getComponent(i);
          if (i == menuIndex) {
            // Only slot 3 is swapped. For every later index, comp is the same component that was
            // removed and it goes back to the same position.
            comp = analyzeMenu;
          }
          itsMenuBar.remove(i);
          itsMenuBar.add(comp, i);
        }
    }

    /**
     * Outside MethyLight mode this uses the inherited Tools menu and removes the icon from its
     * first item. This assumes the inherited menu has at least one component and that it is a
     * JMenuItem. MethyLight mode builds its own menu with reaction conditions and a CpG island
     * submenu.
     */
    protected void createToolsMenu(PMenu toolsMenu) {
      if(itsTopframe.getApp().getAppMode() != 8) {
        super.createToolsMenu(toolsMenu);      
	    ((JMenuItem)toolsMenu.getMenuComponent(0)).setIcon(null);
	  }
	  else {
	    PMenuItem menuItem = new PMenuItem(itsReactionConditionAction);
        menuItem.setMnemonic(KeyEvent.VK_R);
		toolsMenu.add(menuItem);

	    toolsMenu.addSeparator();
   
	    PMenu cpgMenu = new PMenu(BDMenuBundle.getValue("CPGISLAND_MENU"));
		cpgMenu.setMnemonic(KeyEvent.VK_N);
	    PMenuItem menuItem1 = new PMenuItem(itsManualCpGIslandAction);	    
	    setMenuItemProps(menuItem1,KeyEvent.VK_N,KeyStroke.getKeyStroke(KeyEvent.VK_N,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
    	// This replaces the mnemonic N given by setMenuItemProps, so the item is reached by A
    	// inside its submenu while keeping its Shift+Ctrl+N accelerator.
    	menuItem1.setMnemonic(KeyEvent.VK_A);
		cpgMenu.add(menuItem1);
	    
	    PMenuItem menuItem2 = new PMenuItem(itsDeleteCpGIslandAction);	    
	    setMenuItemProps(menuItem2,KeyEvent.VK_D,KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	    cpgMenu.add(menuItem2);
	    
		toolsMenu.add(cpgMenu);
	  }
    }

    /**
     * Builds the BLAST detail submenu: sequence, primer, amplicon, and one probe item for the
     * current mode. In mode 8 the submenu comes from addBlastDetailMethyLightModeSubMenu instead,
     * and the steps below add nothing to it.
     */
    private PMenu addBlastDetailSubMenu() {
      
	  PMenu blastDetailSubM = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
	  blastDetailSubM.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));	  
      blastDetailSubM.setMnemonic(KeyEvent.VK_B);

      // Sequence sub-menu
    	if(itsTopframe.getApp().getAppMode() != 8) {
          PMenuItem blastDetailSequenceItem = new PMenuItem(itsBlastDetailSequence);
          setMenuItemProps(blastDetailSequenceItem,KeyEvent.VK_S,KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
          blastDetailSubM.add(blastDetailSequenceItem);
		} else {
    	  // In MethyLight mode the submenu built above is thrown away and replaced by the one this
    	  // helper returns. The title, icon and mnemonic set above therefore do not apply in mode
    	  // 8.
    	  blastDetailSubM = addBlastDetailMethyLightModeSubMenu();
    	}

      // Primer sub-menu
	  PMenuItem blastDetailPrimerItem  = new PMenuItem();
	  PMenuItem blastDetailAmpliconItem = new PMenuItem();
	  PMenuItem blastDetailProbeItem = new PMenuItem();

	  if(itsApp.getAppMode() != 8) {
	    blastDetailPrimerItem = new PMenuItem(itsBlastDetailPrimer);
        setMenuItemProps(blastDetailPrimerItem,KeyEvent.VK_P,KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
	
        blastDetailAmpliconItem = new PMenuItem(itsBlastDetailAmplicon);
  	    setMenuItemProps(blastDetailAmpliconItem,KeyEvent.VK_C,KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));

        blastDetailProbeItem = new PMenuItem(itsBlastDetailProbe);
	    setMenuItemProps(blastDetailProbeItem,KeyEvent.VK_R,KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));  		
        blastDetailSubM.add(blastDetailPrimerItem);
		blastDetailSubM.add(blastDetailAmpliconItem);
	  }

	  /* Blast Hit Probe sub-menus */	  
	  PMenuItem blastDetailBeaconProbeItem = new PMenuItem(itsBlastDetailBeaconProbe);
	  blastDetailBeaconProbeItem.setMnemonic(KeyEvent.VK_R);

	  PMenuItem blastDetailTaqManProbeItem = new PMenuItem(itsBlastDetailTaqManProbe);	  
	  blastDetailTaqManProbeItem.setMnemonic(KeyEvent.VK_R);
	  
	  PMenuItem blastDetailFRETProbeItem = new PMenuItem(itsBlastDetailFRETProbe);	  
	  blastDetailFRETProbeItem.setMnemonic(KeyEvent.VK_R);
	  
	  // This reassigns blastDetailProbeItem, so the generic probe item built in the block above is
	  // never added to the menu. The switch below has no case 8, so this MethyLight probe item is
	  // not added either.
	  blastDetailProbeItem = new PMenuItem(itsBlastDetailMethyLightProbe);	  
	  blastDetailProbeItem.setMnemonic(KeyEvent.VK_R);

	  PMenuItem blastDetailScorpionProbeItem = new PMenuItem(itsBlastDetailScorpionProbe);	  
	  blastDetailScorpionProbeItem.setMnemonic(KeyEvent.VK_R);	  
	  	  
      // Only one probe item is added, chosen by app mode. Modes 5, 8 and any mode without a case
      // add no probe entry here.
      switch(itsApp.getAppMode()) {
	    case 0:
			setMenuItemProps(blastDetailBeaconProbeItem, KeyEvent.VK_R,
					                KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailBeaconProbeItem);
			break;

	    case 1:
			setMenuItemProps(blastDetailTaqManProbeItem, KeyEvent.VK_R,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailTaqManProbeItem);
	        break;
			
	    case 4:
			setMenuItemProps(blastDetailFRETProbeItem,KeyEvent.VK_R,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailFRETProbeItem);
		    break;
			
	    case 10:
			setMenuItemProps(blastDetailScorpionProbeItem,KeyEvent.VK_R,
                                    KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK));
			blastDetailSubM.add(blastDetailScorpionProbeItem);
		    break;
			
	    default:
	    	break;
	  }
	  return blastDetailSubM;
	}

}
