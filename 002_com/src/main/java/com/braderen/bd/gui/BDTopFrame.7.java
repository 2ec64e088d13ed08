package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.common.database.Database;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

public class BDTopFrame extends TopFrame
{
	//.... Bd Applications
	private Action itsBaseGroupAction;
	
	//.. Bd Common Applications
	protected Action itsOpenRptAction;
	
	
	//Printing Actions
	protected Action itsBeaconPrintAction, itsTaqManPrintAction, itsFretPrintAction,
			itsSYBRGreenPrintAction, itsScorpionPrintAction;
	
	protected Action itsBeaconPrintPreferencesAction, itsTaqManPrintPreferencesAction, itsFretPrintPreferencesAction, 
			itsSYBRGreenPrintPreferencesAction, itsMUXSetPrintPreferenceAction, itsMethyLightPrintPreferencesAction,
			itsScorpionPrintPreferencesAction;
	
	protected Action itsBeaconPrintPreviewAction, itsTaqManPrintPreviewAction, itsFretPrintPreviewAction, 
			itsSYBRGreenPrintPreviewAction, itsScorpionPrintPreviewAction;
	
	
	//Export Actions
	protected Action itsExportAction;
	
	//.. cross homology actions
	protected Action itsMethylSenseCHomologyAction, itsMethylAntiSenseCHomologyAction, 
					 itsUnmethylSenseCHomologyAction, itsUnmethylAntiSenseCHomologyAction, 
					 itsUntreatedSenseCHomologyAction, itsUntreatedAntiSenseCHomologyAction;
	
	//.. blast detail result actions
	//..   (a) methyl sense strand actions
	protected Action itsMSenseBlastDetailSequence, itsMSenseBlastDetailPrimer,
					 itsMSenseBlastDetailAmplicon, itsMSenseBlastDetailMethyLightProbe;
							
	//..   (b) methyl antisense strand actions
	protected Action itsMAntiSenseBlastDetailSequence, itsMAntiSenseBlastDetailPrimer,
					 itsMAntiSenseBlastDetailAmplicon, itsMAntiSenseBlastDetailMethyLightProbe;
	
	//..   (c) unmethyl sense strand actions
	protected Action itsUMSenseBlastDetailSequence, itsUMSenseBlastDetailPrimer,
					 itsUMSenseBlastDetailAmplicon, itsUMSenseBlastDetailMethyLightProbe;
					
	//..   (d) unmethyl antisense strand actions
	protected Action itsUMAntiSenseBlastDetailSequence, itsUMAntiSenseBlastDetailPrimer,
					 itsUMAntiSenseBlastDetailAmplicon, itsUMAntiSenseBlastDetailMethyLightProbe;
	
	//..   (e) untreated sense strand actions
	protected Action itsUTSenseBlastDetailSequence, itsUTSenseBlastDetailPrimer,
					 itsUTSenseBlastDetailAmplicon, itsUTSenseBlastDetailMethyLightProbe;
	
	//..   (f) untreated antisense strand actions
	protected Action itsUTAntiSenseBlastDetailSequence, itsUTAntiSenseBlastDetailPrimer,
					 itsUTAntiSenseBlastDetailAmplicon, itsUTAntiSenseBlastDetailMethyLightProbe;
					
	
	//  Export Menu Item Actions
	protected Action itsBeaconExportAction, itsDeleteSetAction, itsAlphaProbeExportAction,
			itsMethyLightExportAction, itsScorpionExportAction, itsFRETExportAction,
			itsSYBRGreenExportAction;
	
	
	private Action itsSaveSeqAction;
	
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	
	/**
	 * Builds the BLAST detail submenu as three treatment groups (methylated, unmethylated,
	 * untreated), each split into sense and antisense strands. Each strand offers the same four
	 * result views: sequence, primer, amplicon and MethyLight probe. That gives 3 x 2 x 4 = 24
	 * items, one per blast-detail action field.
	 */
	private PMenu addBlastDetailMethyLightModeSubMenu()
	{
		PMenu paBlastDetailSubMenu = new PMenu(MenuBundle.getValue("VIEW_BLASTRESULT"));
		paBlastDetailSubMenu.setIcon((new ImageIcon(itsImageLoader.getResource("images/Close.gif"))));
		// A mnemonic only has to be unique among its siblings. That is why L/U/T, S/A and Q/P/C/R
		// can repeat at each level without clashing.
		paBlastDetailSubMenu.setMnemonic(KeyEvent.VK_B);
		
		//..(a) methylated strand sub menu
		PMenu paMethyl = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
		paMethyl.setMnemonic(KeyEvent.VK_L); 
		
		//..(b) unmethylated strand 
		PMenu paUnmethyl = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
		paUnmethyl.setMnemonic(KeyEvent.VK_U); 
		
		//..(c) untreated strand 
		PMenu paUntreated = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
		paUntreated.setMnemonic(KeyEvent.VK_T); 
		
		//..
		//..(a) methylated sub- submenu
		//....(1)
		PMenu paMSubSubMenu = new PMenu(BDMenuBundle.getValue("METHYL_SENSE_STRAND"));
		paMSubSubMenu.setMnemonic(KeyEvent.VK_S); 
		
		// Every strand submenu uses the same Q/P/C/R letters in the same order, so one key
		// sequence reaches the same view on any strand. Keep the set in step if one is changed.
		PMenuItem paMSenseBlastDetailSequence = new PMenuItem(itsMSenseBlastDetailSequence);
		paMSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paMSenseBlastDetailPrimer = new PMenuItem(itsMSenseBlastDetailPrimer);
		paMSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paMSenseBlastDetailAmplicon = new PMenuItem(itsMSenseBlastDetailAmplicon);
		paMSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paMSenseBlastDetailMethyLightProbe = new PMenuItem(itsMSenseBlastDetailMethyLightProbe);
		paMSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paMSubSubMenu.add(paMSenseBlastDetailSequence);
		paMSubSubMenu.add(paMSenseBlastDetailPrimer);
		paMSubSubMenu.add(paMSenseBlastDetailAmplicon);
		paMSubSubMenu.add(paMSenseBlastDetailMethyLightProbe);
		
		//....(2)
		PMenu paMASubSubMenu = new PMenu(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND"));
		paMASubSubMenu.setMnemonic(KeyEvent.VK_A); 
		
		PMenuItem paMAntiSenseBlastDetailSequence = new PMenuItem(itsMAntiSenseBlastDetailSequence);
		paMAntiSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paMAntiSenseBlastDetailPrimer = new PMenuItem(itsMAntiSenseBlastDetailPrimer);
		paMAntiSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paMAntiSenseBlastDetailAmplicon = new PMenuItem(itsMAntiSenseBlastDetailAmplicon);
		paMAntiSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paMAntiSenseBlastDetailMethyLightProbe = new PMenuItem(itsMAntiSenseBlastDetailMethyLightProbe);
		paMAntiSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paMASubSubMenu.add(paMAntiSenseBlastDetailSequence);
		paMASubSubMenu.add(paMAntiSenseBlastDetailPrimer);
		paMASubSubMenu.add(paMAntiSenseBlastDetailAmplicon);
		paMASubSubMenu.add(paMAntiSenseBlastDetailMethyLightProbe);
					
		// Sense is added before antisense, in the same order as the S and A mnemonics, in all
		// three groups.
		paMethyl.add(paMSubSubMenu);
		paMethyl.add(paMASubSubMenu);
		
		
		//..(b) unmethylated sub- submenu
		//....(1)
		PMenu paUMSubSubMenu = new PMenu(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND"));
		paUMSubSubMenu.setMnemonic(KeyEvent.VK_S);
		
		PMenuItem paUMSenseBlastDetailSequence = new PMenuItem(itsUMSenseBlastDetailSequence);
		paUMSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUMSenseBlastDetailPrimer = new PMenuItem(itsUMSenseBlastDetailPrimer);
		paUMSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUMSenseBlastDetailAmplicon = new PMenuItem(itsUMSenseBlastDetailAmplicon);
		paUMSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUMSenseBlastDetailMethyLightProbe = new PMenuItem(itsUMSenseBlastDetailMethyLightProbe);
		paUMSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUMSubSubMenu.add(paUMSenseBlastDetailSequence);
		paUMSubSubMenu.add(paUMSenseBlastDetailPrimer);
		paUMSubSubMenu.add(paUMSenseBlastDetailAmplicon);
		paUMSubSubMenu.add(paUMSenseBlastDetailMethyLightProbe);
		
		//....(2)
		PMenu paUMASubSubMenu = new PMenu(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND"));
		paUMASubSubMenu.setMnemonic(KeyEvent.VK_A);
		
		PMenuItem paUMAntiSenseBlastDetailSequence = new PMenuItem(itsUMAntiSenseBlastDetailSequence);
		paUMAntiSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUMAntiSenseBlastDetailPrimer = new PMenuItem(itsUMAntiSenseBlastDetailPrimer);
		paUMAntiSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUMAntiSenseBlastDetailAmplicon = new PMenuItem(itsUMAntiSenseBlastDetailAmplicon);
		paUMAntiSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUMAntiSenseBlastDetailMethyLightProbe = new PMenuItem(itsUMAntiSenseBlastDetailMethyLightProbe);
		paUMAntiSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailSequence);
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailPrimer);
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailAmplicon);
		paUMASubSubMenu.add(paUMAntiSenseBlastDetailMethyLightProbe);
					
		paUnmethyl.add(paUMSubSubMenu);
		paUnmethyl.add(paUMASubSubMenu);
		
		//..(c) untreated strand
		//....(1)
		PMenu paUTSubSubMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND"));
		paUTSubSubMenu.setMnemonic(KeyEvent.VK_S);
		
		PMenuItem paUTSenseBlastDetailSequence = new PMenuItem(itsUTSenseBlastDetailSequence);
		paUTSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUTSenseBlastDetailPrimer = new PMenuItem(itsUTSenseBlastDetailPrimer);
		paUTSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUTSenseBlastDetailAmplicon = new PMenuItem(itsUTSenseBlastDetailAmplicon);
		paUTSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUTSenseBlastDetailMethyLightProbe = new PMenuItem(itsUTSenseBlastDetailMethyLightProbe);
		paUTSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUTSubSubMenu.add(paUTSenseBlastDetailSequence);
		paUTSubSubMenu.add(paUTSenseBlastDetailPrimer);
		paUTSubSubMenu.add(paUTSenseBlastDetailAmplicon);
		paUTSubSubMenu.add(paUTSenseBlastDetailMethyLightProbe);
		
		//....(2)
		PMenu paUTASubSubMenu = new PMenu(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND"));
		paUTASubSubMenu.setMnemonic(KeyEvent.VK_A);
		
		PMenuItem paUTAntiSenseBlastDetailSequence = new PMenuItem(itsUTAntiSenseBlastDetailSequence);
		paUTAntiSenseBlastDetailSequence.setMnemonic(KeyEvent.VK_Q);
		
		PMenuItem paUTAntiSenseBlastDetailPrimer = new PMenuItem(itsUTAntiSenseBlastDetailPrimer);
		paUTAntiSenseBlastDetailPrimer.setMnemonic(KeyEvent.VK_P);
		
		PMenuItem paUTAntiSenseBlastDetailAmplicon = new PMenuItem(itsUTAntiSenseBlastDetailAmplicon);
		paUTAntiSenseBlastDetailAmplicon.setMnemonic(KeyEvent.VK_C);
		
		PMenuItem paUTAntiSenseBlastDetailMethyLightProbe = new PMenuItem(itsUTAntiSenseBlastDetailMethyLightProbe);
		paUTAntiSenseBlastDetailMethyLightProbe.setMnemonic(KeyEvent.VK_R);
		
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailSequence);
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailPrimer);
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailAmplicon);
		paUTASubSubMenu.add(paUTAntiSenseBlastDetailMethyLightProbe);
					
		paUntreated.add(paUTSubSubMenu);
		paUntreated.add(paUTASubSubMenu);
		
		
		// The group order methylated, unmethylated, untreated matches the cross homology submenu.
		paBlastDetailSubMenu.add(paMethyl);
		paBlastDetailSubMenu.add(paUnmethyl);
		paBlastDetailSubMenu.add(paUntreated);
		
		return paBlastDetailSubMenu;
	}
	
	/**
	 * Add Cross Homology menu
	 */
	private PMenu addCrossHomologySubMenu()
	{
		PMenu paCrossHomologySubMenu = new PMenu(BDMenuBundle.getValue("METHYL_CROSS_HOMOLOGY_ACTION_LBL"));
		paCrossHomologySubMenu.setIcon((new ImageIcon(itsImageLoader.getResource("images/Close.gif"))));
		paCrossHomologySubMenu.setMnemonic(KeyEvent.VK_H);
		
		//..(a) methylated strand sub menu
		PMenu paMethyl = new PMenu(BDMenuBundle.getValue("METHYLATED_ACTION_LBL"));
		paMethyl.setMnemonic(KeyEvent.VK_L); 
		
		//..(b) unmethylated strand 
		PMenu paUnmethyl = new PMenu(BDMenuBundle.getValue("UNMETHYLATED_ACTION_LBL"));
		paUnmethyl.setMnemonic(KeyEvent.VK_U); 
		
		//..(c) untreated strand 
		PMenu paUntreated = new PMenu(BDMenuBundle.getValue("UNTREATED_ACTION_LBL"));
		paUntreated.setMnemonic(KeyEvent.VK_T); 
		
		//....(1) - methylated
		PMenuItem paMSenseCHomology = new PMenuItem(itsMethylSenseCHomologyAction);
		paMSenseCHomology.setMnemonic(KeyEvent.VK_S); 
		PMenuItem paMAntiSenseCHomology = new PMenuItem(itsMethylAntiSenseCHomologyAction);
		paMAntiSenseCHomology.setMnemonic(KeyEvent.VK_A); 
		
		paMethyl.add(paMSenseCHomology);
		paMethyl.add(paMAntiSenseCHomology);
		
		//....(2) unmethylated
		PMenuItem paUMSenseCHomology = new PMenuItem(itsUnmethylSenseCHomologyAction);
		paUMSenseCHomology.setMnemonic(KeyEvent.VK_S); 
		PMenuItem paUMAntiSenseCHomology = new PMenuItem(itsUnmethylAntiSenseCHomologyAction);
		paUMAntiSenseCHomology.setMnemonic(KeyEvent.VK_A); 
		
		paUnmethyl.add(paUMSenseCHomology);
		paUnmethyl.add(paUMAntiSenseCHomology);
		
		//....(3) untreated
		PMenuItem paUTSenseCHomology = new PMenuItem(itsUntreatedSenseCHomologyAction);
		paUTSenseCHomology.setMnemonic(KeyEvent.VK_S); 
		PMenuItem paUTAntiSenseCHomology = new PMenuItem(itsUntreatedAntiSenseCHomologyAction);
		paUTAntiSenseCHomology.setMnemonic(KeyEvent.VK_A); 
		
		paUntreated.add(paUTSenseCHomology);
		paUntreated.add(paUTAntiSenseCHomology);
		
		paCrossHomologySubMenu.add(paMethyl);
		paCrossHomologySubMenu.add(paUnmethyl);
		paCrossHomologySubMenu.add(paUntreated);
		
		return paCrossHomologySubMenu;
	}

	
	/**
	 * Add export menu 
	 */
	private void addExportMenuitemsToMenu(PMenu prAttachToMenu)
	{
		prAttachToMenu.addSeparator();
		
		// This one item is reused by every single-item mode. Only the TaqMan case skips it.
		PMenuItem paMnu = new PMenuItem();
		switch( itsApp.getAppMode() )
		{
			//.. Add Beacon Menu Item Actions
			case 0:
				// Every single-item mode binds the same mnemonic E and the same Ctrl+Alt+E
				// accelerator. Only one of these items is ever added, so they do not collide.
				paMnu.setAction(itsBeaconExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			//.. Add TaqMan Menu actions
			case 1:				
				// TaqMan mode gets a whole export submenu instead of one item. It returns early so
				// the shared item is not added as well.
				PMenuItem paTaqManExportMenu = createTaqManExpSubMenu();
				prAttachToMenu.add(paTaqManExportMenu);
				return;
			
			//.. Add Alpha Probe Menu actions
			case 3:
				paMnu.setAction(itsAlphaProbeExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
				
			//.. Add Methylight Menu actions
			case 8:
				paMnu.setAction(itsMethyLightExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			
			//.. Add Scorpion Menu Actions
			case 10:
				paMnu.setAction(itsScorpionExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			
			//.. Add FRET Menu Actions
			case 4:
				paMnu.setAction(itsFRETExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
			
			//.. Add SYBRGreen Menu actions
			case 5:
				paMnu.setAction(itsSYBRGreenExportAction);
				setMenuItemProps(paMnu, KeyEvent.VK_E,  KeyStroke.getKeyStroke(KeyEvent.VK_E,
        			   InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
			break;
		
		}
		prAttachToMenu.add(paMnu);
	}
	
	/**
	 * Add printing menu 
	 */
	private void addPrintMenuitemsToMenu(PMenu prAttachToMenu)
	{
		prAttachToMenu.addSeparator();
		
		// The label and icon given here are the fallback shown when the current mode has no case
		// below. For the listed modes, setAction replaces them with the action's own properties.
		PMenuItem paPrintPreferencesMnu = new PMenuItem(BDMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		paPrintPreferencesMnu.setMnemonic(KeyEvent.VK_R);
		// The action is chosen once, when the menu is built. A later change of mode or tab does
		// not change this item by itself.
		switch( itsApp.getAppMode() )
		{
			//.. Add Beacon Menu Item Actions
			case 0:
				paPrintPreferencesMnu.setAction(itsBeaconPrintPreferencesAction); 
			break;
		
			//.. Add TaqMan Menu Actions
			case 1:
		 		//Depending on current selected tab menu pane
		 		if(itsSeqInfoTabPane.getSelectedIndex() != 2)
		 			paPrintPreferencesMnu.setAction(itsTaqManPrintPreferencesAction);
		 		else
		 			paPrintPreferencesMnu.setAction(itsMUXSetPrintPreferenceAction);
				
		    break;
		
			//.. Add Scorpion Menu Action
			case 10:
				paPrintPreferencesMnu.setAction(itsScorpionPrintPreferencesAction);
			break;
		    
			//.. Add FRET Menu Actions    
			case 4:
				paPrintPreferencesMnu.setAction(itsFretPrintPreferencesAction);
			break;
			
			//.. Add SYBR Menu Actions
			case 5:
				paPrintPreferencesMnu.setAction(itsSYBRGreenPrintPreferencesAction);
			break;
			
			//.. Add MethyLight Menu actions
			case 8:
				paPrintPreferencesMnu.setAction(itsMethyLightPrintPreferencesAction);
			break;
		}
		// The mnemonic and accelerator are set after setAction, so the action cannot override
		// them.
		setMenuItemProps(paPrintPreferencesMnu, KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G,
			    InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		
		PMenuItem paOpenReportMnu = new PMenuItem();  // View Report
		paOpenReportMnu.setAction(itsOpenRptAction);
		// The mnemonic is T but the accelerator is Ctrl+Alt+N. The two keys differ on purpose of
		// this call; keep both if either is changed.
		setMenuItemProps(paOpenReportMnu,KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_N,
			    InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		
		prAttachToMenu.add(paPrintPreferencesMnu);
		prAttachToMenu.add(paOpenReportMnu);
	}
	
	
	/**
	 * Builds the toolbar in groups: project/sequence loading, delete/find, export/report, then
	 * sequence view. Each group is closed by a separator.
	 */
	protected void createToolBar()
	{
		JButton paBtn;
		

        paBtn = itsToolBar.add(itsNewProjectAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT")); 
    	paBtn = itsToolBar.add(itsAddTxSeqAction);
    	setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
        paBtn = itsToolBar.add(itsOpenProjectAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
        paBtn = itsToolBar.add(itsLoadLocalSeqAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        paBtn = itsToolBar.add(itsLoadGBSeqAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));        
        paBtn = itsToolBar.add(itsDBSnpAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MenuBundle.getValue("DBSNP_TOOLTIP")); 
        itsToolBar.add(makeSeparator());
        
        // TaqMan mode: the set tab deletes sets, the other tabs delete sequences
        if( itsApp.getAppMode() == 1) 
        {
	       	 if( itsSeqInfoTabPane.getSelectedIndex() == 2)
	         {
	         	paBtn = itsToolBar.add(itsDeleteSetAction);
	         	// Both TaqMan branches give their button the action command "Delete". The
	         	// non-TaqMan branch leaves the command as the action provides it.
	         	paBtn.setActionCommand("Delete");
	         	setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SET_DELETE"));
	         }
	         else
	         {
	         	paBtn = itsToolBar.add(itsDeleteSequenceAction);
	         	paBtn.setActionCommand("Delete");
	         	setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
	         }
        }
        else
        {
        	 paBtn = itsToolBar.add(itsDeleteSequenceAction);
        	 setToolbarBtnProp(paBtn, itsStatusBarListener,  MSGBundle.getValue("TOOLTIP_EDIT_DELETE"));
        }
        paBtn = itsToolBar.add(itsFindAction);
        setToolbarBtnProp(paBtn, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND")); 
        itsToolBar.add(makeSeparator());
	     
	    
	    addExportActionToToolbar();
        addGenReportActionToToolbar();
        itsToolBar.add(makeSeparator());

	    addSeqViewActionToToolbar();
	    itsToolBar.add(makeSeparator());
	}
	
	
	/**
	 * Recomputes which actions are enabled from the open project, the row count and the selection
	 * of the search status table. Select All needs at least one row. Every other action in the big
	 * block needs at least one selected row. With no project or no rows, everything falls back to
	 * disableCommonActions.
	 */
	public void setAction()
	{
		setProjectAction();
		
		if (Database.IS_OPEN_PROJECT)
		{
			int paSelectedRowCount = itsSearchStatusTbl.getSelectedRowCount();
			int paTblRowCount = itsSearchStatusTbl.getRowCount();
			
			// Is there any rows in the jTable
			if (paTblRowCount > 0)
			{
				itsSelectAllAction.setEnabled(true);
				
				if ( paSelectedRowCount > 0 ) // enable some menu items
				{
					// Each mode case switches on exactly one product group and switches off all
					// the others. A new mode must switch off the groups of every existing mode
					// too. Modes without a case leave the groups as they were.
					switch( itsApp.getAppMode() )
					{
						//.. Activate Beacon Actions
						case 0:
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllBeaconAction(true);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate TaqMan Actions
						case 1:
							setAllBeaconAction(false);
							setAllTaqManAction(true);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate Alpha Probe Actions
						case 3:
							 setAllBeaconAction(false);
							 setAllTaqManAction(false);
							 setAllAlphaProbeAction(true);
							 setAllFRETAction(false);
							 setAllSYBRGreenAction(false);
							 setAllMethyLightAction(false);
							 setAllScorpionAction(false);
							 break;
						
						//.. Activate FRET Actions
						case 4:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(true);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate SYBR Green Actions
						case 5:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(true);
							setAllMethyLightAction(false);
							setAllScorpionAction(false);
							break;
							
						//.. Activate MethyLight actions
						case 8:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(true);
							setAllScorpionAction(false);
							break;
							
						//.. Activate Scorpion Actions
						case 10:
							setAllBeaconAction(false);
							setAllTaqManAction(false);
							setAllAlphaProbeAction(false);
							setAllFRETAction(false);
							setAllSYBRGreenAction(false);
							setAllMethyLightAction(false);
							setAllScorpionAction(true);
							break;
					}
					
					//.. Default Actions for all application modes
					itsDeleteSequenceAction.setEnabled(true);
					itsDeleteSetAction.setEnabled(false);
					itsMUXSetPrintPreferenceAction.setEnabled(false);
				
					itsViewSeqAction.setEnabled(true); // View Sequence Action
					
					// Saving a sequence needs exactly one selected row. With 2 or more selected
					// rows it is disabled.
					if(itsSearchStatusTbl.getSelectedRowCount() != 1)
					{
						itsSaveSeqAction.setEnabled(false);
					}
					else
						itsSaveSeqAction.setEnabled(true);
					
					itsFindAction.setEnabled(true); // Find Action
					
				     //..Bd 
					itsBaseGroupAction.setEnabled(true); // Base Count
					
					//.. In MethyLight mode the strand actions are only enabled on the second sequence tab
				    if( (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1)|| itsApp.getAppMode() != 8)
				    	itsStrandAction.setEnabled(true); // Strand menu-actions
				    
				    //.. Bd
				    itsExportAction.setEnabled(true);	// Export Action
				    itsOpenRptAction.setEnabled(true);  //..Open Report Action
				     
				    // This passes the current selection count, so printing follows the same
				    // one-row rule as saving.
				    setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
				
				    // The primer BLAST, SNP and beacon multiplex actions are switched off last,
				    // after everything above. Calls placed later must not enable them again.
				    disablePrimerBlastAction();
				    
				    disableSnp();
				    disableBeaconMultiplexAction();
				}
				else
					disableCommonActions(); 
			}
			else
			{
				itsSelectAllAction.setEnabled(false);
				disableCommonActions();
			}
		}
		else
		{
			itsSelectAllAction.setEnabled(false);
			disableCommonActions();
		}
	
	}
	
	/**
	 * The argument is the number of selected sequences. Printing is enabled only when it is
	 * exactly 1. Zero, negative or larger counts disable printing in all modes.
	 */
	public void setPrintingActions(int prNumOfAttachedSeq)
	{
		// only active for a single selected seq.
		if(prNumOfAttachedSeq != 1)
		{
			setBeaconPrintAction(false);
			setTaqManPrintAction(false);
			setFretPrintAction(false);
			setSYBRGreenPrintAction(false);
			setMethyLightPrintAction(false);
			setScorpionPrintAction(false);
		}
		else
		{	//.. All are enabled, whatever the app mode
			setBeaconPrintAction(true);
			setTaqManPrintAction(true);
			setFretPrintAction(true);
			setSYBRGreenPrintAction(true);
			setMethyLightPrintAction(true);
			setScorpionPrintAction(true);
		}
	}
	
	
	/**
	 * Each setter keeps print, print preview and print preferences of one product in the same
	 * enabled state.
	 */
	public void setBeaconPrintAction( boolean prIsEnabled)
	{
		itsBeaconPrintAction.setEnabled(prIsEnabled);
		itsBeaconPrintPreviewAction.setEnabled(prIsEnabled);
		itsBeaconPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setScorpionPrintAction( boolean prIsEnabled)
	{
		itsScorpionPrintAction.setEnabled(prIsEnabled);
		itsScorpionPrintPreviewAction.setEnabled(prIsEnabled);
		itsScorpionPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setTaqManPrintAction( boolean prIsEnabled)
	{
		itsTaqManPrintAction.setEnabled(prIsEnabled);
		itsTaqManPrintPreviewAction.setEnabled(prIsEnabled);
		itsTaqManPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setFretPrintAction( boolean prIsEnabled)
	{
		itsFretPrintAction.setEnabled(prIsEnabled);
		itsFretPrintPreviewAction.setEnabled(prIsEnabled);
		itsFretPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
	public void setSYBRGreenPrintAction( boolean prIsEnabled)
	{
		itsSYBRGreenPrintAction.setEnabled(prIsEnabled);
		itsSYBRGreenPrintPreviewAction.setEnabled(prIsEnabled);
		itsSYBRGreenPrintPreferencesAction.setEnabled(prIsEnabled);
		
	}
	
}
