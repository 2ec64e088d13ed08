package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Event;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public class ALTopFrame extends TopFrame  {

	   //***************************Beacon Action:
	   protected Action itsCopyBeacon, itsAltBeaconAction, itsBeaconSecStructAction;

	   //***************************TaqMan Action:
	   protected Action itsCopyTaqManAction, itsAltTaqManAction, itsTaqManSecStructAction;

	   //***************************AlphaScreen Action:
	   protected Action itsCopyAlphaProbeAction, itsAltAlphaProbeAction, itsAlphaProbeSecStructAction;

	   //***************************FRET Action:
	   protected Action itsCopyFRETAction, itsAltFRETAction, itsFRETSecStructAction;

	   //Assays
	   protected Action itsBeaconModeAction, itsTaqManModeAction, itsAlphaScreenModeAction,
			   itsFRETModeAction, itsSYBRGreenModeAction, itsProbeModeAction, itsMLPAModeAction,
			   itsPamArrayModeAction, itsNEATModeAction;

	    //For MLPA
	   protected Action itsCopyMLPAAmpliconAction, itsCopyMLPAProbe1, itsCopyMLPAProbe2, itsCopyMLPAAllProbeAction;
	 //For pamArray
	   protected Action itsCopyPamArrayAmpliconAction, itsCopyPamArrayProbe1, itsCopyPamArrayProbe2, itsCopyPamArrayAllProbeAction;
	 //For pamArray for primer set
	   protected Action itsCopyPamArrayAmpliconActionForSet, itsCopyPamArrayProbe1ForSet, itsCopyPamArrayProbe2ForSet, itsCopyPamArrayAllProbeActionForSet;
	   //For pamArray forwardprimer
	   protected Action itsCopyRTPrimer;
	   //For NEAT
	   protected Action itsCopyNEATLeftProbeAction, itsCopyNEATRightProbeAction, itsCopyAllNEATProbeAction;

	   //radio buttonMenuItems
	   protected PRadioButtonMenuItem itsBeaconModeRItem, itsTaqManModeRItem,itsProbeModeRItem,
	                                          itsAlphaModeRItem, itsFRETModeRItem, itsSYBRGreenRItem,itsMLPAModeRItem;
	    protected PRadioButtonMenuItem itsPamArrayModeRItem, itsNEATModeRItem;

	   ////////////////////PANELS//////////////////////////

	   //AssayPanels
	   protected BeaconPanel itsBeaconPanel;
	   protected TaqManPanel itsTaqManPanel;
	   protected PamArrayPanel itsPamArrayPanel;
	   protected FRETPanel itsFRETPanel;
	   protected AlphaProbePanel itsAlphaProbePanel;
	   protected PamArrayProbePanel itsPamArrayProbePanel;
	   protected ProbePanel itsProbePanel;
	   protected PrimerPanel itsPrimerPanel;

	    //Primer Panel
	   protected AssayPrimerPanel itsBeaconPrimerPanel, itsTQPrimerPanel, itsAlphaPrimerPanel,itsFRETPrimerPanel;

	   //Assay Panels
	   protected AssayPanel itsBeaconAssayPnl, itsTaqManAssayPnl,itsFRETAssayPnl,itsAlphaAssayPnl;

	   private Action itsCopyProbeAction;

    protected void createModeMenu(){

       //MODES
       PMenu modesMenu = new PMenu(ALMenuBundle.getValue("ASSAYS_MENU"));
       modesMenu.setMnemonic(KeyEvent.VK_Y);

       //Swingset - create radio buttons for the modes
       itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
       itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
       itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
       itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
       itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);
       itsProbeModeRItem = new PRadioButtonMenuItem(itsProbeModeAction);
       itsMLPAModeRItem = new PRadioButtonMenuItem(itsMLPAModeAction);
       itsPamArrayModeRItem = new PRadioButtonMenuItem(itsPamArrayModeAction);
       itsNEATModeRItem = new PRadioButtonMenuItem(itsNEATModeAction);


       itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
       itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
       itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
       itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
       itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
       itsProbeModeRItem.setMnemonic(KeyEvent.VK_M);
       itsMLPAModeRItem.setMnemonic(KeyEvent.VK_L);
       itsPamArrayModeRItem.setMnemonic(KeyEvent.VK_P);
       itsNEATModeRItem.setMnemonic(KeyEvent.VK_N);



       ButtonGroup ModeButtonGroup = new ButtonGroup();
       ModeButtonGroup.add(itsBeaconModeRItem);
       ModeButtonGroup.add(itsTaqManModeRItem);
       ModeButtonGroup.add(itsFRETModeRItem);
       ModeButtonGroup.add(itsSYBRGreenRItem);
       ModeButtonGroup.add(itsProbeModeRItem);
       ModeButtonGroup.add(itsMLPAModeRItem);
       ModeButtonGroup.add(itsPamArrayModeRItem);
       ModeButtonGroup.add(itsNEATModeRItem);
       setSelectedModeButton();

	  // select the radio item of the current application mode
	  switch(itsApp.getAppMode()){

					case 0: // beacon
						itsBeaconModeRItem.setSelected(true);
					   break;
					case 1: // TaqMan
						itsTaqManModeRItem.setSelected(true);
					   break;
					case 2: // probe
						itsProbeModeRItem.setSelected(true);
					   break;
				    case 4: // FRET
				    	itsFRETModeRItem.setSelected(true);
				    	break;
                    case 5: // SYBR Green
				    	itsSYBRGreenRItem.setSelected(true);
				    	break;
				    case 99: // MLPA
						itsMLPAModeRItem.setSelected(true);
			    	  break;
					case 102: // pamArray
						itsPamArrayModeRItem.setSelected(true);
				    	break;
				    case 107: // NEAT
						itsNEATModeRItem.setSelected(true);
				    	break;
				    default:
				    	break;
				    }

       modesMenu.add(itsBeaconModeRItem);
       modesMenu.add(itsTaqManModeRItem);
       modesMenu.add(itsFRETModeRItem);
       modesMenu.add(itsSYBRGreenRItem);
       modesMenu.add(itsProbeModeRItem);
       modesMenu.add(itsMLPAModeRItem);
       modesMenu.add(itsPamArrayModeRItem);
       modesMenu.add(itsNEATModeRItem);
       // insert the assays menu before the menu at index 6
       PMenu helpMnu = (PMenu)itsMenuBar.getMenu(6);
       itsMenuBar.remove(helpMnu);
       itsMenuBar.add(modesMenu);
       itsMenuBar.add(helpMnu);

}

	private void updatePanelsPopupMenu(){

		 updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
		 updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
		 updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
		  updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
		  updatePamArrayPrimerPanelsPopupMenu();
		  updateSYBRPrimerPanelsPopupMenu();
		 updatePrimerPanelsPopupMenu(itsPrimerPanel);

		 //copy beaconsequence
		 MenuElement[] me = (itsBeaconPanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me[0]).setAction(itsCopyBeacon);
		 ((JMenuItem)me[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
		 ((JMenuItem)me[0]).setIcon(null);
		 ((JMenuItem)me[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, Event.CTRL_MASK+Event.SHIFT_MASK));

		 MenuElement[] me1 = (itsTaqManPanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me1[0]).setAction(itsCopyTaqManAction);
		 ((JMenuItem)me1[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
		 ((JMenuItem)me1[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK+Event.SHIFT_MASK));

		 MenuElement[] me2 = (itsFRETPanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me2[0]).setAction(itsCopyFRETAction);
		 ((JMenuItem)me2[0]).setText(ALMenuBundle.getValue("POPUP_FRET_COPY"));
		 ((JMenuItem)me2[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, Event.CTRL_MASK+Event.SHIFT_MASK));

		 MenuElement[] me3 = (itsAlphaProbePanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me3[0]).setAction(itsCopyAlphaProbeAction);
		 ((JMenuItem)me3[0]).setText(ALMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));

		 String suffix = " " + MenuBundle.getValue("ALL_STRUCT_MENU");
		 //create a new jmenuitem- set the action & label

		 JMenuItem primerMenuItem = new JMenuItem(itsPrimerSecStructAction);
		 primerMenuItem.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

		 JMenuItem primerMenuItem1 = new JMenuItem(itsAltPrimerAction);
		 primerMenuItem1.setText(MenuBundle.getValue("ALLPRIMERS_BTN") );

		 itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		 itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem1);
		 itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem);

		 JMenuItem primerMenuItem4 = new JMenuItem(itsBeaconSecStructAction);
		 primerMenuItem4.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT") + suffix );

		 JMenuItem primerMenuItem5 = new JMenuItem(itsAltBeaconAction);
		 primerMenuItem5.setText(MenuBundle.getValue("ALT_BEACON_BTN") );

		 itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
		 itsBeaconAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem5);
		 itsBeaconAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem4);

		 //**************TAQMAN
		 JMenuItem primerMenuItem6 = new PMenuItem(itsPrimerSecStructAction);
		 primerMenuItem6.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

		 JMenuItem primerMenuItem7 = new JMenuItem(itsAltPrimerAction);
		 primerMenuItem7.setText(MenuBundle.getValue("ALLPRIMERS_BTN") );
		 itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
		 itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem7);
		 itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem6);

		 JMenuItem primerMenuItem8 = new JMenuItem(itsTaqManSecStructAction);
		 primerMenuItem8.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT") + suffix );

		 JMenuItem primerMenuItem9 = new JMenuItem(itsAltTaqManAction);
		 primerMenuItem9.setText(MenuBundle.getValue("ALT_TAQMAN_BTN") );

		 itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
		 itsTaqManAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem9);
		 itsTaqManAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem8);

		 //*************ALPHASCREEN
		  JMenuItem primerMenuItem10 = new PMenuItem(itsPrimerSecStructAction);
			 primerMenuItem10.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

			 JMenuItem primerMenuItem11 = new JMenuItem(itsAltPrimerAction);
			 primerMenuItem11.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
			 itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
			 itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem11);
			 itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem10);

			 JMenuItem primerMenuItem12 = new JMenuItem(itsAlphaProbeSecStructAction);
			 primerMenuItem12.setText(ALMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT") + suffix );

			 JMenuItem primerMenuItem13 = new JMenuItem(itsAltAlphaProbeAction);
			 primerMenuItem13.setText(MenuBundle.getValue("ALT_TAQMAN_BTN") );

			 itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
			 itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem13);
			 itsAlphaAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem12);


		  //*************FRET
			  JMenuItem primerMenuItem14 = new PMenuItem(itsPrimerSecStructAction);
				 primerMenuItem14.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + suffix );

				 JMenuItem primerMenuItem15 = new JMenuItem(itsAltPrimerAction);
				 primerMenuItem15.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
				 itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
				 itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem15);
				 itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(primerMenuItem14);

				 JMenuItem primerMenuItem16 = new JMenuItem(itsFRETSecStructAction);
				 primerMenuItem16.setText(ALMenuBundle.getValue("VIEW_FRET_STRUCT") + suffix );

				 JMenuItem primerMenuItem17 = new JMenuItem(itsAltFRETAction);
				 primerMenuItem17.setText(ALMenuBundle.getValue("ALT_FRET_BTN") );

				 itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
				 itsFRETAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem17);
				 itsFRETAssayPnl.getProbePanel().getPopupenu().add(primerMenuItem16);

	     MenuElement[] me5 = (itsProbePanel.getPopupenu().getSubElements());//0th popup action-copy sequence
		 ((JMenuItem)me5[0]).setAction(itsCopyProbeAction);
		 ((JMenuItem)me5[0]).setText(MenuBundle.getValue("POPUP_PROBE_COPY"));
		 ((JMenuItem)me5[0]).setIcon(null);
		 ((JMenuItem)me5[0]).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, Event.CTRL_MASK+Event.SHIFT_MASK));


		ImageIcon myIcon = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));
		PMenu copyMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copyMenu.setMnemonic(KeyEvent.VK_C);
			copyMenu.setIcon(myIcon);
			PMenuItem copyMnuItem = new PMenuItem(itsCopyMLPAProbe1);
			setMenuItemProps(copyMnuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyMnuItem.setMnemonic(KeyEvent.VK_L);
			copyMenu.add(copyMnuItem);

			PMenuItem copyMnuItem1= new PMenuItem(itsCopyMLPAProbe2);
			setMenuItemProps(copyMnuItem1, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyMnuItem1.setMnemonic(KeyEvent.VK_R);
			copyMenu.add(copyMnuItem1);

			copyMenu.addSeparator();
			PMenuItem copyMnuItem5= new PMenuItem(itsCopyMLPAAmpliconAction);
			setMenuItemProps(copyMnuItem5, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			copyMnuItem5.setMnemonic(KeyEvent.VK_O);
			copyMenu.add(copyMnuItem5);
			copyMenu.addSeparator();

			 PMenuItem copyMnuItem2= new PMenuItem(itsCopyMLPAAllProbeAction);
			setMenuItemProps(copyMnuItem2, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyMenu.add(copyMnuItem2);
			itsMLPAProbePanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsMLPAProbePanel.getPopupenu().add(copyMenu,0);

			//add pamArray Copy menuItem
			PMenu copypamArrayMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copypamArrayMenu.setMnemonic(KeyEvent.VK_C);
			copypamArrayMenu.setIcon(myIcon);
			PMenuItem pamArraycopyMnuItem = new PMenuItem(itsCopyPamArrayProbe1);
			setMenuItemProps(pamArraycopyMnuItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItem.setMnemonic(KeyEvent.VK_L);
			copypamArrayMenu.add(pamArraycopyMnuItem);

			PMenuItem pamArraycopyMnuItem1= new PMenuItem(itsCopyPamArrayProbe2);
			setMenuItemProps(pamArraycopyMnuItem1, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItem1.setMnemonic(KeyEvent.VK_R);
			copypamArrayMenu.add(pamArraycopyMnuItem1);

			copypamArrayMenu.addSeparator();
			PMenuItem pamArraycopyMnuItem5= new PMenuItem(itsCopyPamArrayAmpliconAction);
			setMenuItemProps(pamArraycopyMnuItem5, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			pamArraycopyMnuItem5.setMnemonic(KeyEvent.VK_P);
			copypamArrayMenu.add(pamArraycopyMnuItem5);
			copypamArrayMenu.addSeparator();

			 PMenuItem pamArraycopyMnuItem2= new PMenuItem(itsCopyPamArrayAllProbeAction);
			setMenuItemProps(pamArraycopyMnuItem2, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK+Event.SHIFT_MASK));
			copypamArrayMenu.add(pamArraycopyMnuItem2);
			itsPamArrayPanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsPamArrayPanel.getPopupenu().add(copypamArrayMenu,0);


			//add pamArray Copy menuItem for primer set
			PMenu copypamArrayMenuS = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copypamArrayMenuS.setMnemonic(KeyEvent.VK_C);
			copypamArrayMenuS.setIcon(myIcon);

			PMenuItem pamArraycopyMnuSS = new PMenuItem(itsCopyRTPrimer);
			setMenuItemProps(pamArraycopyMnuSS, KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_T, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuSS.setMnemonic(KeyEvent.VK_L);
			copypamArrayMenuS.add(pamArraycopyMnuSS);

								PMenuItem pamArraycopyMnuItems = new PMenuItem(itsCopyPamArrayProbe1ForSet);
			setMenuItemProps(pamArraycopyMnuItems, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItems.setMnemonic(KeyEvent.VK_L);
			copypamArrayMenuS.add(pamArraycopyMnuItems);

			PMenuItem pamArraycopyMnuItems1= new PMenuItem(itsCopyPamArrayProbe2ForSet);
			setMenuItemProps(pamArraycopyMnuItems1, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));
			pamArraycopyMnuItems1.setMnemonic(KeyEvent.VK_R);
			copypamArrayMenuS.add(pamArraycopyMnuItems1);

			copypamArrayMenuS.addSeparator();
			PMenuItem pamArraycopyMnuItems5= new PMenuItem(itsCopyPamArrayAmpliconActionForSet);
			setMenuItemProps(pamArraycopyMnuItems5, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			pamArraycopyMnuItems5.setMnemonic(KeyEvent.VK_P);
			copypamArrayMenuS.add(pamArraycopyMnuItems5);
			copypamArrayMenuS.addSeparator();

			 PMenuItem pamArraycopyMnuItems2= new PMenuItem(itsCopyPamArrayAllProbeActionForSet);
			setMenuItemProps(pamArraycopyMnuItems2, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK+Event.SHIFT_MASK));
			copypamArrayMenuS.add(pamArraycopyMnuItems2);
			itsPamArrayProbePanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsPamArrayProbePanel.getPopupenu().add(copypamArrayMenuS,0);

			//NEAT: left probe, right probe & all probes
			PMenu copyNEATMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY") );//copy menu

			copyNEATMenu.setMnemonic(KeyEvent.VK_C);
			copyNEATMenu.setIcon(myIcon);
			PMenuItem copyNEATMnuItem = new PMenuItem(itsCopyNEATLeftProbeAction);
			setMenuItemProps(copyNEATMnuItem, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, Event.CTRL_MASK+Event.SHIFT_MASK));
			copyNEATMenu.add(copyNEATMnuItem);

			PMenuItem copyNEATMnuItem1= new PMenuItem(itsCopyNEATRightProbeAction);
			copyMnuItem1.setMnemonic(KeyEvent.VK_R);
			setMenuItemProps(copyNEATMnuItem1, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, Event.CTRL_MASK+Event.SHIFT_MASK));

			copyNEATMenu.add(copyNEATMnuItem1);

			copyNEATMenu.addSeparator();
			PMenuItem copyNEATAmpliconMnuItem= new PMenuItem(itsCopyAllNEATProbeAction);
			setMenuItemProps(copyNEATAmpliconMnuItem, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, Event.CTRL_MASK+Event.ALT_MASK));
			copyNEATMenu.add(copyNEATAmpliconMnuItem);
				itsNEATProbePanel.getPopupenu().remove(0);//OLD MENU ITEM- REMOVE
			//ADD NEW MENUITEM(HAS COPY FUNCTIONS)
			itsNEATProbePanel.getPopupenu().add(copyNEATMenu,0);

     }

}
