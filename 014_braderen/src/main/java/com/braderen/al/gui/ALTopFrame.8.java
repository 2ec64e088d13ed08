package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

public class ALTopFrame extends TopFrame{
    
    protected Action itsLoadPropertiesAction;
    
    protected Action itsPPairBlastAction;

    /**
     * This action is used when the user wants to BLAST the selected amplicon.
     */
    protected Action itsAmpliconBlastAction;

    /**
     * This action is used when the user wants to BLAST the selected probes.
     */
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;

    /**
     * This action is used when the user wants to copy the beacon into the
     * clipboard.
     */
    protected Action itsCopyBeacon;
    /**
     * This action is used when the user wants to copy the TaqMan primers into
     * the clipboard.
     */
    protected Action itsCopyTaqManAction;

    protected Action itsCopyFRETAction;
    /**
     * This action is used when the user wants to delete a mutation site.
     */
    protected Action itsMLPADeleteMutationAction;
    /**
     * This action is used when the user wants to copy the amplicon into the
     * clipboard.
     */
    protected Action itsCopyMLPAAmpliconAction;
    /**
     * This action is used when the user wants to copy probe1 into the
     * clipboard.
     */
    protected Action itsCopyMLPAProbe1;
    /**
     * This action is used when the user wants to copy probe2 into the
     * clipboard.
     */
    protected Action itsCopyMLPAProbe2;
    /**
     * This action is used when the user wants to BLAST the selected probes.
     */
    protected Action itsMLPAProbeBlastAction;

    protected Action itsLoadUCSCSeqAction;

    protected Action itsPamArrayAddMutationAction;

    protected Action itsPamArrayDeleteMutationAction;
    /**
     * This action is used when the user wants to copy the amplicon into the
     * clipboard.
     */
    protected Action itsCopyPamArrayAmpliconAction;

    protected Action itsCopyPamArrayProbe1;

    protected Action itsCopyPamArrayProbe2;

    protected Action itsCopyPamArrayAmpliconActionForSet;

    protected Action itsCopyPamArrayProbe1ForSet;

    protected Action itsCopyPamArrayProbe2ForSet;
    /**
     * This action is used when the user wants to BLAST the selected PamArray
     * probes.
     */
    protected Action itsPamArrayProbeBlastAction;

    protected Action itsSelectAllPamArrayAction;
    /**
     * This action is used when user want to copy the RT Primer sequence to
     * clipboard.
     */
    protected Action itsCopyRTPrimer;

    protected Action itsRTPrimer;
    /**
     * This action is used when the user wants to BLAST the selected probes.
     */
    protected Action itsNEATProbeBlastAction;

    protected Action itsCopyNEATLeftProbeAction;

    protected Action itsCopyNEATRightProbeAction;

    protected Action itsCopyAllNEATProbeAction;
    /**
     * This action is used when the user wants to add a mutation site.
     */
    protected Action itsNEATAddMutationAction;
    /**
     * This action is used when the user wants to copy the probe into the
     * clipboard.
     */
    private Action itsCopyProbeAction;
    /**
     * This action is used when the user wants to copy a LAMP primer into
     * the clipboard.
     */
    protected Action itsCopyLAMPPrimerAction;
    
    private void createOtherPopupMenuItems()
    {

		ImageIcon image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		
		PMenuItem menuItem = null;

		JPopupMenu POPUPMenu = itsSeqViewPanel.getPopupenu();

		POPUPMenu.addSeparator();

		PMenu blastMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		blastMenu.setIcon(image);
		blastMenu.setMnemonic(150);




		menuItem = new PMenuItem(itsAdvanceBlastAction);
		image = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		menuItem.setIcon(image);
		setMenuItemProps(menuItem,'S',KeyStroke.getKeyStroke(KeyEvent.VK_S,
															 ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		blastMenu.add(menuItem);
		menuItem.setMnemonic(150);



		PMenuItem ppBlastAction= new PMenuItem(itsPPairBlastAction);

		setMenuItemProps(ppBlastAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_M,
																  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastMenu.add(ppBlastAction);

		ppBlastAction.setMnemonic(150);


		PMenuItem blastAMPAction = new PMenuItem(itsAmpliconBlastAction);

		setMenuItemProps(blastAMPAction,'A',KeyStroke.getKeyStroke(KeyEvent.VK_A,
																   ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastMenu.add(blastAMPAction);

		blastAMPAction.setMnemonic(150);

		PMenuItem blastP1Action = new PMenuItem(itsBeaconProbeBlastAction);

		setMenuItemProps(blastP1Action,'O',KeyStroke.getKeyStroke(KeyEvent.VK_O,
																  ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));	
		blastP1Action.setMnemonic(150);

		PMenuItem blastTaqmanProbeAction = new PMenuItem(itsTaqManProbeBlastAction);

		setMenuItemProps(blastTaqmanProbeAction, 'O',KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastTaqmanProbeAction.setMnemonic(150);

		PMenuItem blastFRETProbeAction = new PMenuItem(itsFRETProbeBlastAction);

		setMenuItemProps(blastFRETProbeAction, 'O',KeyStroke.getKeyStroke(
				KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

		blastFRETProbeAction.setMnemonic(150); 

		PMenuItem blastProbeAction = new PMenuItem(itsProbeBlastAction);

		setMenuItemProps(blastProbeAction, 'O',KeyStroke.getKeyStroke(KeyEvent.VK_O,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));     

		blastProbeAction.setMnemonic(150);   

		PMenuItem menlpaprobeAction = new PMenuItem(itsMLPAProbeBlastAction);

		setMenuItemProps(menlpaprobeAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_M,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));   

		PMenuItem pamarrayprobeAction = new PMenuItem(itsPamArrayProbeBlastAction);

		setMenuItemProps(pamarrayprobeAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_P,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));   

		PMenuItem neatprobeAction = new PMenuItem(itsNEATProbeBlastAction);
		
		setMenuItemProps(neatprobeAction,'P',KeyStroke.getKeyStroke(KeyEvent.VK_N,
				      	ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));   


		// the application mode decides which probe BLAST item is offered
		switch(itsApp.getAppMode())
		{

		case 2:

			blastMenu.add(blastProbeAction);

			break;

		case 1:

			blastMenu.add(blastTaqmanProbeAction);

			break;

		case 0:

			blastMenu.add(blastP1Action);

			break;

		case 4:

			blastMenu.add(blastFRETProbeAction);

			break;

		case 99:


			// Removed the primer pair
			blastMenu.remove(ppBlastAction);

			// Added the MLPA probe
			blastMenu.add(menlpaprobeAction, 1);

			break;

		case 102:


			// Removed the primer pair
			blastMenu.remove(ppBlastAction);
			//remove amplicon 
			blastMenu.remove(blastAMPAction);

			// Added the PamArray probe
			blastMenu.add(pamarrayprobeAction, 1);

			break;

		case 107:

			// Removed the primer pair
			blastMenu.remove(ppBlastAction);
			//remove amplicon 
			blastMenu.remove(blastAMPAction);

			// Added the NEAT probe
			blastMenu.add(neatprobeAction, 1);

			break;


		}

		POPUPMenu.add(blastMenu);

		if ((getApp().getAppMode() != 99)&&(getApp().getAppMode() != 5))
		{
			PMenuItem tempSecStructSearchMenItm = new PMenuItem(itsTempSecStructSearchAction);

			tempSecStructSearchMenItm.setAccelerator(KeyStroke.getKeyStroke(
						KeyEvent.VK_T, ActionEvent.CTRL_MASK));         

			POPUPMenu.add(tempSecStructSearchMenItm);
		}

		if (getApp().getAppMode() != 5)
		{
			POPUPMenu.addSeparator();
		}


		if ((getApp().getAppMode() != 102)&&(getApp().getAppMode() != 107)&&(getApp().getAppMode() != 5))
		{


			PMenu snpMenu = new PMenu(MenuBundle.getValue("SNP_MENU"));      

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			snpMenu.setIcon(image);

			snpMenu.setMnemonic(KeyEvent.VK_S);





			menuItem = new PMenuItem(itsAddSNPAction);

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));	 
			snpMenu.add(menuItem);

			menuItem = new PMenuItem(itsDeleteSNPAction);

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			snpMenu.add(menuItem);
			
			POPUPMenu.add(snpMenu);
		}



		if((getApp().getAppMode() != 2) && 
		   (getApp().getAppMode() != 99) &&
		   (getApp().getAppMode() != 102)&&
		   (getApp().getAppMode() != 107)&&
		   (getApp().getAppMode() != 5)){

			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			exonMenu.setIcon(image);

			exonMenu.setMnemonic(KeyEvent.VK_E);

			menuItem = new PMenuItem(itsAddExonAction);

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);

			menuItem = new PMenuItem(itsRemoveExonAction);
		  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			exonMenu.add(menuItem);

			POPUPMenu.add(exonMenu);
		}

		if(getApp().getAppMode() == 99) {

			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			exonMenu.setIcon(image);

			exonMenu.setMnemonic(KeyEvent.VK_E);

			menuItem = new PMenuItem(itsAddExonCombinationAction);

			menuItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);

			menuItem = new PMenuItem(itsRemoveExonAction);
		  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			exonMenu.add(menuItem); 

			POPUPMenu.add(exonMenu);
		}
		//add the options for the PCR array
		if(getApp().getAppMode() == 102){

			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

			exonMenu.setIcon(image);

			exonMenu.setMnemonic(KeyEvent.VK_E);

			menuItem = new PMenuItem(itsAddExonCombinationAction);

			menuItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));

			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);

			menuItem = new PMenuItem(itsRemoveExonAction);
		  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, 
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			exonMenu.add(menuItem); 

			POPUPMenu.add(exonMenu);

			//build the mutation menu
			PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
			mutationMenu.setMnemonic(KeyEvent.VK_M);

			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
			mutationMenu.setIcon(image);

			PMenuItem addMutationMenuItem = new PMenuItem(itsPamArrayAddMutationAction);
			setMenuItemProps(addMutationMenuItem,'L',KeyStroke.getKeyStroke(KeyEvent.VK_U,
																			ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			addMutationMenuItem.setMnemonic(KeyEvent.VK_S);
			mutationMenu.add(addMutationMenuItem);

			PMenuItem deleteMutationMenuItem = new PMenuItem(itsPamArrayDeleteMutationAction);
			setMenuItemProps(deleteMutationMenuItem,'X',KeyStroke.getKeyStroke(KeyEvent.VK_C,
																			   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			deleteMutationMenuItem.setMnemonic(KeyEvent.VK_D);
			mutationMenu.add(deleteMutationMenuItem);

			POPUPMenu.add(mutationMenu);
			
		}

		//add the options for the NEAT
		if(getApp().getAppMode() == 107){
			  
			PMenu exonMenu = new PMenu(MenuBundle.getValue("EXON_MENU"));
  
			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
  
			exonMenu.setIcon(image);
  
			exonMenu.setMnemonic(KeyEvent.VK_E);
  
			menuItem = new PMenuItem(itsAddExonCombinationAction);
  
			menuItem.setText(MenuBundle.getValue("ADD_EXON_MENUITEM"));
  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			exonMenu.add(menuItem);
  
			menuItem = new PMenuItem(itsRemoveExonAction);
  
			menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,
														   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
  
			exonMenu.add(menuItem);
  
			POPUPMenu.add(exonMenu);
  
			//build the mutation menu
			PMenu mutationMenu = new PMenu(ALMenuBundle.getValue("MUTATION_MENU"));
			mutationMenu.setMnemonic(KeyEvent.VK_M);
  
			image= new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
			mutationMenu.setIcon(image);
  
			PMenuItem addMutationMenuItem = new PMenuItem(itsNEATAddMutationAction);
			setMenuItemProps(addMutationMenuItem,'U',KeyStroke.getKeyStroke(KeyEvent.VK_U,
																			ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			addMutationMenuItem.setMnemonic(KeyEvent.VK_S);
			mutationMenu.add(addMutationMenuItem);
  
			PMenuItem deleteMutationMenuItem = new PMenuItem(itsMLPADeleteMutationAction);
			setMenuItemProps(deleteMutationMenuItem,'C',KeyStroke.getKeyStroke(KeyEvent.VK_C,
																			   ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			deleteMutationMenuItem.setMnemonic(KeyEvent.VK_D);
			mutationMenu.add(deleteMutationMenuItem);
  
			POPUPMenu.add(mutationMenu);
  
  
  
		}
  

    }
    
    public void createFileMenu(){
    	ImageIcon image = null;
        PMenuItem menIt = null ;
        image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		PMenu NEW = new PMenu(MenuBundle.getValue("NEW_MENU"));

		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		NEW.setIcon(image);

		NEW.setMnemonic('N');

		menIt = new PMenuItem(itsNewProjectAction);

		setMenuItemProps(menIt,'P',KeyStroke.getKeyStroke(KeyEvent.VK_N, 
														  ActionEvent.CTRL_MASK));

		NEW.add(menIt);

		menIt = new PMenuItem(itsAddTxSeqAction);

		setMenuItemProps(menIt,'S',KeyStroke.getKeyStroke(KeyEvent.VK_E, 
														  ActionEvent.CTRL_MASK));

		NEW.add(menIt);
		itsFileMenu.add(NEW);


		PMenu OPEN = new PMenu(MenuBundle.getValue("OPEN_MENU"));

		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		OPEN.setIcon(image);

		OPEN.setMnemonic('O');

		PMenu submenu = new PMenu(MenuBundle.getValue("FILE_LOADSEQUENCE_MENU"));

		submenu.setMnemonic('S');

		submenu.setIcon(image);

		PMenuItem menItem = new PMenuItem(itsLoadLocalSeqAction);

		setMenuItemProps(menItem, 'L', KeyStroke.getKeyStroke(KeyEvent.VK_L,
															  ActionEvent.CTRL_MASK));

		submenu.add(menItem);

		menItem = new PMenuItem(itsLoadGBSeqAction);

		setMenuItemProps(menItem, 'E', KeyStroke.getKeyStroke(KeyEvent.VK_G,
															  ActionEvent.CTRL_MASK));

		submenu.add(menItem);

		menItem = new PMenuItem(itsDBSnpAction);

		setMenuItemProps(menItem, 'D', KeyStroke.getKeyStroke(
					KeyEvent.VK_S, ActionEvent.CTRL_MASK));

		submenu.add(menItem);

		if ((getApp().getAppMode() == 99)){

			menItem = new PMenuItem(itsLoadUCSCSeqAction);

			setMenuItemProps(menItem, 'S', KeyStroke.getKeyStroke(KeyEvent.VK_P,

																  ActionEvent.CTRL_MASK));

			submenu.add(menItem);         
        
		}

		menIt = new PMenuItem(itsOpenProjectAction);

		setMenuItemProps(menIt,'P',KeyStroke.getKeyStroke(KeyEvent.VK_O, 
														  ActionEvent.CTRL_MASK));

		OPEN.add(menIt);

		OPEN.add(submenu);

		menIt = new PMenuItem(itsLoadPropertiesAction);

		setMenuItemProps(menIt,'R',KeyStroke.getKeyStroke(KeyEvent.VK_H, 
														  ActionEvent.CTRL_MASK));

		if (itsApp.getAppMode() ==  1) {
			OPEN.add(menIt);
		}

		itsFileMenu.add(OPEN);

		menIt = new PMenuItem(itsSaveAsPrjAction);

		image = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));

		menIt.setIcon(image);

		menIt.setMnemonic('S');

		itsFileMenu.add(menIt);

		menIt = new PMenuItem(itsMakeDupSeqAction);

		menIt.setMnemonic('A');
		menIt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		itsFileMenu.add(menIt);

		menIt = new PMenuItem(itsCloseProjectAction);

		menIt.setMnemonic('C');

		image = new ImageIcon(itsImageLoader.getResource("images/CloseProject.gif"));

		menIt.setIcon(image);

		itsFileMenu.add(menIt);



		addExportMenuitemsToMenu(itsFileMenu);

		if (getApp().getAppMode() != 99 &&
			getApp().getAppMode() != 102 &&
			getApp().getAppMode() != 107) {

			addPrintMenuitemsToMenu(itsFileMenu);
		}
		updateHistoryMenuItems();
  	
    }



    protected void createEditMenu(PMenu menu){

		PMenuItem menItem = null;

		ImageIcon image = new ImageIcon(itsImageLoader.getResource("images/Copy.gif"));

		PMenu copyMenu = new PMenu(ALMenuBundle.getValue("EDIT_COPY"));

		copyMenu.setMnemonic('C');

		copyMenu.setIcon(image);
		PMenuItem sense = null;
		PMenuItem antiSense = null;

		if (itsApp.getAppMode() == 5){
			PMenuItem copyLAMPAction = new PMenuItem(itsCopyLAMPPrimerAction);

			setMenuItemProps(copyLAMPAction, 'E', KeyStroke.getKeyStroke(
						KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyLAMPAction);

		}
		else{
			sense = new PMenuItem(itsCopySense);

			setMenuItemProps(sense, 'E', KeyStroke.getKeyStroke(
						KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(sense);

			antiSense = new PMenuItem(itsCopyAntisense);

			setMenuItemProps(antiSense, 'A', KeyStroke.getKeyStroke(
						KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(antiSense);
			copyMenu.addSeparator();
		}


		switch(itsApp.getAppMode()){

		case 2:

			PMenuItem copyProbeAction = new PMenuItem(itsCopyProbeAction);

			setMenuItemProps(copyProbeAction, 'R', KeyStroke.getKeyStroke(
						KeyEvent.VK_H, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyProbeAction);

			break;

		case 1:

			PMenuItem copyTAQMAN = new PMenuItem(itsCopyTaqManAction);

			setMenuItemProps(copyTAQMAN, 'T', KeyStroke.getKeyStroke(
						KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyTAQMAN);

			break;

		case 0:

			PMenuItem copyBEACON = new PMenuItem(itsCopyBeacon);

			setMenuItemProps(copyBEACON, 'B', KeyStroke.getKeyStroke(
						KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyBEACON);

			break;

		case 4:

			PMenuItem copyFRETAction = new PMenuItem(itsCopyFRETAction);

			setMenuItemProps(copyFRETAction, 'F', KeyStroke.getKeyStroke(
						KeyEvent.VK_F, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			copyMenu.add(copyFRETAction);

			break;

		case 99:

			sense.setAction(itsCopyMLPAProbe1);

			setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(
						KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			antiSense.setAction(itsCopyMLPAProbe2);

			setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(
						KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));
			  

			

			PMenuItem  copyMPPAAction = new PMenuItem(itsCopyMLPAAmpliconAction);

			setMenuItemProps(copyMPPAAction, 'O', KeyStroke.getKeyStroke(
						KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			copyMenu.add(copyMPPAAction);         

			break;

		case 102:{

			if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {

				PMenuItem  copyCopyRTPrimerItem = new PMenuItem(itsCopyRTPrimer);

				setMenuItemProps(copyCopyRTPrimerItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				copyMenu.add(copyCopyRTPrimerItem);        

				//system copy commands for PamArray

				sense.setAction(itsCopyPamArrayProbe1ForSet);

				setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				antiSense.setAction(itsCopyPamArrayProbe2ForSet);

				setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				PMenuItem  copyPamArrayAction = new PMenuItem(itsCopyPamArrayAmpliconActionForSet);

				setMenuItemProps(copyPamArrayAction, 'O', KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

				copyMenu.add(copyPamArrayAction);              
        

			}
			else {

				PMenuItem  copyCopyRTPrimerItem = new PMenuItem(itsRTPrimer);

				setMenuItemProps(copyCopyRTPrimerItem, 'T', KeyStroke.getKeyStroke(KeyEvent.VK_T, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				copyMenu.add(copyCopyRTPrimerItem);        

				//system copy commands for PamArray

				sense.setAction(itsCopyPamArrayProbe1);

				setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				antiSense.setAction(itsCopyPamArrayProbe2);

				setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

				PMenuItem  copyPamArrayAction = new PMenuItem(itsCopyPamArrayAmpliconAction);

				setMenuItemProps(copyPamArrayAction, 'O', KeyStroke.getKeyStroke(KeyEvent.VK_O,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

				copyMenu.add(copyPamArrayAction);              

      

			}

			break;                  
		}
		  
		case 107:
		{
			sense.setAction(itsCopyNEATLeftProbeAction);

			setMenuItemProps(sense, 'L', KeyStroke.getKeyStroke(
						KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));

			antiSense.setAction(itsCopyNEATRightProbeAction);

			setMenuItemProps(antiSense, 'R', KeyStroke.getKeyStroke(
						KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK));


			PMenuItem  copyNEATAction = new PMenuItem(itsCopyAllNEATProbeAction);

			setMenuItemProps(copyNEATAction, 'O', KeyStroke.getKeyStroke(
						KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));

			copyMenu.add(copyNEATAction);         

			break;             
		}
		}

		menu.add(copyMenu);
		menu.addSeparator();

		if (itsApp.getAppMode() == 102) {

			menItem = new PMenuItem(itsSelectAllPamArrayAction);

			setMenuItemProps(menItem,'A',KeyStroke.getKeyStroke(KeyEvent.VK_A,ActionEvent.CTRL_MASK));

			menu.add(menItem);
      

		}
		else {

			menItem = new PMenuItem(itsSelectAllAction);

			setMenuItemProps(menItem, 'A', KeyStroke.getKeyStroke(
						KeyEvent.VK_A, ActionEvent.CTRL_MASK));

			menu.add(menItem);
		}


		if (itsApp.getAppMode() !=  1) {

			menItem = new PMenuItem(itsDeleteSequenceAction);

			setMenuItemProps(menItem, 'D', KeyStroke.getKeyStroke(
						KeyEvent.VK_DELETE, 0));

			menu.add(menItem);

		} else {

			menu.add(addDeleteMenu());
		}
		menu.addSeparator();
		menItem = new PMenuItem(itsFindAction);
		setMenuItemProps(menItem, 'F', KeyStroke.getKeyStroke(KeyEvent.VK_F, 
															  ActionEvent.CTRL_MASK));
		menu.add(menItem);

    }


}
