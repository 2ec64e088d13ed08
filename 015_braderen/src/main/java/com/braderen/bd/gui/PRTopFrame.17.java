package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

public class PRTopFrame extends TopFrame 
{

	protected Action itsOverLookSnpAction;
	
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction; 
	protected Action itsMethyLightProbeBlastAction;
	protected Action itsConvertedStrandBlastAction;
	protected Action itsScorpionBlastAction;
	
	protected Action itsNASBAPrimerSearchAction;
	protected Action itsPrimerSearchActionFromMenuBar;

	protected Action itsManualNASBAAction;
	protected Action itsManualPrimerActionFromMenuBar;
	
	protected Action itsLNATaqManSearchAction;
	protected Action itsTaqManSearchActionFromMenuBar;
	protected Action itsManualTaqManActionFromMenuBar;
	protected Action itsManualLNATaqManAction;
	protected Action itsMuxTaqManSearchActionFromMenuBar;
	protected Action itsMuxLNATaqManSearchAction;
	protected Action itsDeleteSetAction;
	protected Action itsMethyLightSearchAction;
	protected Action itsManualMethyLightAction;

	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SYBRGreenManager itsSYBRGreenManager;
	protected AlphaProbeManager itsAlphaProbeManager;
	protected MethylTaqManManager itsMethyLightManager;
	protected ScorpionManager itsScorpionManager;
	
	protected CpGIslandManager itsCpGIslandManager;

	protected ViewOligoPanel itsViewOligoPanel;
	
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	MethyLightResultsPanel itsMethyLightResultsPanel;
	
	/**
	 * Shows the oligo view for the first selected sequence, filling it from the manager of the
	 * current application mode. Modes without a case here (such as 2, 6, 7 and 9) show an empty
	 * image list. Any exception, including an empty selection reaching get(0), is caught and
	 * printed at the end, so a failure leaves the view partly updated.
	 */
	private void viewSeqDetails()
	{
		List oligoImageData = new ArrayList();
		List methylightImageData = new ArrayList();
		List selCpGIslandList = new ArrayList();
				
		try
		{
			switch( itsApp.getAppMode() )
			{
				case 0 :
					oligoImageData = itsBeaconManager.getOligoImageData();
				break;
				
				case 1 :
					oligoImageData = itsTaqManManager.getOligoImageData();
				break;
		
				case 3:
					oligoImageData = itsAlphaProbeManager.getOligoImageData();
				break;
				
				case 4:
					oligoImageData = itsFRETManager.getOligoImageData();
				break;
				
				case 5 :
					oligoImageData = itsSYBRGreenManager.getOligoImageData();
				break;
				case 8 :
					if(getSelectedSeqInfo().size() > 0 )
						selCpGIslandList = itsCpGIslandManager.getCpGIslandList();
					
					methylightImageData =  itsMethyLightManager.getOligoImageDataForMethylight();
					oligoImageData = 	itsMethyLightManager.getOligoImageData();
					
				break;
				
				case 10 :
					oligoImageData = itsScorpionManager.getOligoImageData();
				break;
			}
				
			// Mode 8 needs at least one selected sequence and a selected row in the status table.
			// With no selected row, getSelectedRow() returns -1 and getValueAt throws, which the
			// outer catch absorbs.
			if(itsApp.getAppMode() == 8)
			{
				String toolTipUntreatedSeq = "";
				String toolTipOriginalSeq = "";

				try
				{
					DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases
					(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),2);
					
					DBModuleFactory.getCpGIslandModuleInstance().getConvertedBases
					(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),3);

				}
				catch( Exception e )
				{
					e.printStackTrace();
				}

				// The panel must know the sequence and its island list before viewOligo runs,
				// since the view is drawn from them.
				itsViewOligoMethylightPanel.setSelSeqNo(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo());

				itsViewOligoMethylightPanel.setCpGList(selCpGIslandList);
				itsSeqManager.viewOligo(oligoImageData);

				String str = (String)itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(),GUIConstants.CPGISLAND_COLUMN_INDEX);
			
				// This branch needs both stored MethyLight assay results and a status other than
				// SEARCH_STATUS[0] or [3]. The next branch has the status but no stored results.
				// The last branch covers those two statuses, and the view falls back to the
				// original sequence only.
				if( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()) > 0 &&
				!str.equals(IAppParameters.SEARCH_STATUS[0]) && !str.equals(IAppParameters.SEARCH_STATUS[3]) )
				{
					itsSeqManager.viewOligo(oligoImageData);
					
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
					itsViewOligoMethylightPanel.setToShowOrigSequence(true);
					// Selecting tab 2 and then tab 0 makes Swing fire a change event for tab 0
					// even when tab 0 was already selected, because setSelectedIndex on the
					// current index fires nothing. The same pair appears below for the same
					// reason.
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(2,true);
					// Results must be loaded before the row count of the results table is read on
					// the next lines.
					itsMethyLightManager.loadMethyLightSubPanelResults();

					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
					// A row count of exactly 2 takes the original-sequence layout with tab 1
					// disabled. Any other count enables the untreated tab and turns off the
					// original-sequence flag.
					if(itsMethyLightResultsPanel.getTable().getRowCount() == 2 )
					{
						itsViewOligoMethylightPanel.setOriginalTabPanel();
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
					}
					else
					{
						itsViewOligoMethylightPanel.setUntreatedTabPanel();
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
						itsViewOligoMethylightPanel.setToShowOrigSequence(false);
					}
	
					// A type of 0 labels the MethyLight images as sense. Every other value labels
					// them as antisense.
					if(DBModuleFactory.getMethylTaqManModuleInstance().getType(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()) == 0)
	 				{
					 	itsViewOligoMethylightPanel.setImageList(methylightImageData,MenuBundle.getValue("SENSE") );
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
				 	}
					else
					{
						itsViewOligoMethylightPanel.setImageList(methylightImageData,MenuBundle.getValue("ANTISENSE"));
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					 	itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					}
				}
				else if( !str.equals(IAppParameters.SEARCH_STATUS[0]) && !str.equals(IAppParameters.SEARCH_STATUS[3]) )
				{
					// -1 marks "no island position". It is replaced only when an island list was
					// loaded above, and the view is updated only then.
					int startPosition = -1;
				 	int viewOligoIndex = -1;

					if(selCpGIslandList.size() > 0)
					{
						startPosition = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo()).getStartPosition();
						
					}

					 itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(true);
					 
					// The current tab index is read here, before the tab changes made below.
					viewOligoIndex   = itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex();
					if(startPosition != -1)
					{
						itsViewOligoMethylightPanel.setSelIslandStartPos(startPosition);
						itsViewOligoMethylightPanel.updateCpGView(startPosition);
					}
					
					itsMethyLightManager.loadMethyLightSubPanelResults();
					
					// No assay results are stored in this branch, so the image list is cleared
					// rather than left showing another sequence's images.
					itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");


					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,true);
					if(itsMethyLightResultsPanel.getTable().getRowCount() == 2 )
					{
						itsViewOligoMethylightPanel.setToShowOrigSequence(true);
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
						itsViewOligoMethylightPanel.setOriginalTabPanel();
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					}
					else
					{
						itsViewOligoMethylightPanel.setToShowOrigSequence(false);
						itsViewOligoMethylightPanel.setUntreatedTabPanel();
						// Toggling to tab 1 and back to 0 forces the change event, as above.
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
						itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);					
						itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,true);
					}
					
					itsMethyLightResultsPanel.getMethyLightResultLable().setEnabled(true);
				}
				else
				{
					itsViewOligoMethylightPanel.setIsCpGIslandSearchPerformed(false);
					itsViewOligoMethylightPanel.setOriginalTabPanel();
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
					// This branch selects tab 2 last, so it stays on tab 2 once tabs 0 and 1 are
					// disabled.
					itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0,false);
					itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(1,false);
					itsViewOligoMethylightPanel.setImageList(new ArrayList(),"");
					itsMethyLightManager.loadMethyLightSubPanelResults();
				}
			}
			else
			{
				// Outside mode 8, only the first selected sequence drives the view and its avoided
				// regions.
				int selSeqNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo();
				itsSeqManager.viewOligo( oligoImageData );
				
				// This also tests for null, so the avoided-region load is skipped when the panel
				// is not created.
				if(itsViewOligoPanel instanceof ViewOligoPanel)
				{
					
					((ViewOligoPanel)itsViewOligoPanel).setSelectedSeqNo( selSeqNo );
					((ViewOligoPanel)itsViewOligoPanel).loadAvoidedRegionListForSeq();
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the three-state SNP toggle from the SNP status column of every selected row. Blank
	 * cells are left out of nTotalCount. For example, two "Selected" rows and one blank give
	 * overlookCount == nTotalCount == 2, so the state is 0. With an empty selection, blankCount
	 * (0) equals the size (0), so the action is disabled. Each cell must be a non-null String, or
	 * the cast or trim throws.
	 */
	private void updateOverLookSnpActionState()
	{
		
		int overlookCount = 0;
		int lookCount = 0;
		int blankCount = 0;
		int nTotalCount = 0;
		String overLookStatus = "";

		List selectedInfo = getSelectedSeqInfo();
		for( Iterator it = selectedInfo.iterator(); it.hasNext(); )
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)it.next();

			overLookStatus = ((String)itsSearchStatusTbl.getModel().getValueAt(selSeqInfo.getTableIndex(),GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();

			// The cell is trimmed first, so a cell holding only spaces counts as blank.
			if( overLookStatus.equals("") )
				blankCount++;
			else
			{
				if( overLookStatus.equals("Selected") )
				{
					overlookCount++;
					nTotalCount++;
				}
				else 
				{
					lookCount++;
					nTotalCount++;			
				}
			}
		}
		PToggleBtn itsOverLookSNPBtn = itsFeatureManager.getOverLookSnpBtn();
		
		// This test must come first. When every row is blank, nTotalCount is 0 and would also
		// equal overlookCount.
		if( blankCount == selectedInfo.size() )
			disableOverlookSnpAction();
		else if( overlookCount == nTotalCount )
		{
			itsOverLookSnpAction.setEnabled( true );
			itsOverLookSNPBtn.setState( 0 );
		}
		else if( lookCount == nTotalCount )
		{
			itsOverLookSnpAction.setEnabled( true );
			itsOverLookSNPBtn.setState( 1 );
		}
		else
		{
			itsOverLookSnpAction.setEnabled( true );
			itsOverLookSNPBtn.setState( 2 );
		}
	}
	
	/**
	 * Shows the intermediate icon and disables the action, so the button cannot be toggled with no
	 * SNP status to act on.
	 */
	private void disableOverlookSnpAction()
	{
		PToggleBtn itsOverLookSNPBtn = itsFeatureManager.getOverLookSnpBtn();
		
		itsOverLookSNPBtn.setIcon( new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")) );
		itsOverLookSNPBtn.setBorderPainted( false );

		itsOverLookSnpAction.setEnabled( false );		
	}	
	
	/**
	 * Add-SNP is enabled only for exactly one selected row outside tab 2. With one row on tab 2,
	 * whatever super.disableSnp() set is kept.
	 */
	public void disableSnp()
	{
		super.disableSnp();
		if( itsSearchStatusTbl.getSelectedRowCount() != 1 )
			itsAddSNPAction.setEnabled( false );
		else
		{
			if( itsSeqInfoTabPane.getSelectedIndex() != 2 )
				itsAddSNPAction.setEnabled( true );
		}
	}
	
					
	/**
	 * Preferred, maximum and minimum are all 5x20, so layout managers neither stretch nor shrink
	 * the separator.
	 */
	protected JLabel makeSeparator()
	{
		// Create and size the separator label.
		JLabel separator = new JLabel(new ImageIcon(itsImageLoader.getResource("images/Separator.gif")));

		separator.setPreferredSize( new Dimension(5,20) );
		separator.setMaximumSize( new Dimension(5,20) );
		separator.setMinimumSize( new Dimension(5,20) );
		
		return separator;
	}
	
	// Export through the manager of the current application mode
	private void export() 
	{
		try
		{
			// Modes 3 and 10 have no export case and do nothing here.
			switch( itsApp.getAppMode() )
			{
				case 0:
					itsBeaconManager.export();						
				break;
				
				case 1:
					itsTaqManManager.export();						
				break;
						
				case 4:
					itsFRETManager.export();						
				break;
				
				case 5:
					itsSYBRGreenManager.export();						
				break;
					
				case 8:
					itsMethyLightManager.export();						
				break;
				
				}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
		
	private PMenu addBlastSearchSubMenu()
	{
		PMenu blastSearchMenu = new PMenu(MenuBundle.getValue("BLAST_SEARCH_SUBMENU_LBL"));
		blastSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		blastSearchMenu.setMnemonic( KeyEvent.VK_B );

		// Mode 8 replaces the advanced BLAST item with the converted-strand item. Both use
		// Ctrl+Alt+S, and only one of them is ever added.
		if(itsApp.getAppMode() == 8)
		{
			PMenuItem convertedStrandBlastMI = new PMenuItem(itsConvertedStrandBlastAction);
			convertedStrandBlastMI.setIcon( new ImageIcon(itsImageLoader.getResource("images/Blast.gif")) );
		 	setMenuItemProps( convertedStrandBlastMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 	blastSearchMenu.add(convertedStrandBlastMI);
		}
		else
		{
			PMenuItem advanceBlastMI = new PMenuItem(itsAdvanceBlastAction);
			advanceBlastMI.setIcon( new ImageIcon(itsImageLoader.getResource("images/Blast.gif")) );
			 setMenuItemProps( advanceBlastMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
			 blastSearchMenu.add( advanceBlastMI);
		 }
	
		 PMenuItem ppairBlastMI = new PMenuItem(itsPPairBlastAction);
		 // The mnemonic is P, but the accelerator is Ctrl+Alt+M.
		 setMenuItemProps( ppairBlastMI, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 blastSearchMenu.add(ppairBlastMI);

		 PMenuItem ampliconBlastMI = new PMenuItem(itsAmpliconBlastAction);
		 setMenuItemProps( ampliconBlastMI, KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 blastSearchMenu.add(ampliconBlastMI);
	
		 // All the probe items below share Ctrl+Alt+O. The switch after them adds at most one, so
		 // the accelerator belongs to a single item per mode.
		 PMenuItem beaconProbeMI = new PMenuItem(itsBeaconProbeBlastAction);
		 setMenuItemProps( beaconProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	
		 PMenuItem taqManProbeMI = new PMenuItem(itsTaqManProbeBlastAction);
		 setMenuItemProps( taqManProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );

		PMenuItem methyLightProbeMI = new PMenuItem(itsMethyLightProbeBlastAction);
		 setMenuItemProps( methyLightProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 
		PMenuItem scorpionBlastMI = new PMenuItem(itsScorpionBlastAction);
		 setMenuItemProps( scorpionBlastMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );

	
		 PMenuItem fretProbeMI = new PMenuItem(itsFRETProbeBlastAction);
		 setMenuItemProps( fretProbeMI, KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	
		 // Modes without a case here (such as 3 and 5) get no probe BLAST item.
		 switch( itsApp.getAppMode() )
		 {
			case 0 : blastSearchMenu.add(beaconProbeMI);
			break;

			case 1 : blastSearchMenu.add(taqManProbeMI);
			break;

			case 4 : blastSearchMenu.add(fretProbeMI);
			break;

			case 8 : blastSearchMenu.add(methyLightProbeMI);
			break;
						
			case 10 : blastSearchMenu.add(scorpionBlastMI);
			break;
		}

		return blastSearchMenu;
	}

	private PMenu addPrimerSearchSubMenu()
	{
		PMenu primerSearchMenu = new PMenu(MenuBundle.getValue("BEACON_PRIMER_SEARCH"));
		primerSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		primerSearchMenu.setMnemonic( KeyEvent.VK_S );

		PMenuItem primerSearchMI = new PMenuItem(itsPrimerSearchActionFromMenuBar);
		setMenuItemProps( primerSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_M, ActionEvent.CTRL_MASK) );

		 primerSearchMenu.add(primerSearchMI);

		PMenuItem nasbaPrimerSearchMI = new PMenuItem(itsNASBAPrimerSearchAction);
		setMenuItemProps( nasbaPrimerSearchMI, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK) );

		primerSearchMenu.add(nasbaPrimerSearchMI);

		return primerSearchMenu;
	}


	private PMenu addManualPrimerSearchSubMenu()
	{
		PMenu manualSearchMenu = new PMenu(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"));
		manualSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		manualSearchMenu.setMnemonic( KeyEvent.VK_P );

		PMenuItem manualPrimerSearchMI = new PMenuItem(itsManualPrimerActionFromMenuBar);
		setMenuItemProps( manualPrimerSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		manualSearchMenu.add(manualPrimerSearchMI);

		 PMenuItem manualNASBASearchMI = new PMenuItem(itsManualNASBAAction);
		 setMenuItemProps( manualNASBASearchMI, KeyEvent.VK_N, KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 manualSearchMenu.add(manualNASBASearchMI);
	
		return manualSearchMenu;
	
	}
	
	private PMenu addTaqManSearchSubMenu()
	{
		PMenu taqManSearchMenu = new PMenu(BDMenuBundle.getValue("TAQMAN_SEARCH"));
		taqManSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		taqManSearchMenu.setMnemonic( KeyEvent.VK_S );

		PMenuItem taqManSearchMI = new PMenuItem(itsTaqManSearchActionFromMenuBar);
		// Ctrl+R is also the accelerator of the MethyLight search item. Each submenu is built for
		// its own mode.
		setMenuItemProps( taqManSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK) );
		 taqManSearchMenu.add(taqManSearchMI);

		PMenuItem LNATaqManSearchMI = new PMenuItem(itsLNATaqManSearchAction);
		setMenuItemProps( LNATaqManSearchMI, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_U, ActionEvent.CTRL_MASK) );
		taqManSearchMenu.add(LNATaqManSearchMI);

		return taqManSearchMenu;
	}	

	private PMenu addMethyLightSearchSubMenu()
	{
		PMenu methyLightTaqManSearchMenu = new PMenu(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_SEARCH"));
		methyLightTaqManSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		methyLightTaqManSearchMenu.setMnemonic( KeyEvent.VK_S );

		PMenuItem methyLightTaqManSearchMI = new PMenuItem(itsMethyLightSearchAction);
		setMenuItemProps( methyLightTaqManSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK) );
		methyLightTaqManSearchMenu.add(methyLightTaqManSearchMI);

		return methyLightTaqManSearchMenu;
	}
	
	private PMenu addManualTaqManSearchSubMenu()
	{
		PMenu manualSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_TAQMAN"));
		manualSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		manualSearchMenu.setMnemonic( KeyEvent.VK_P );

		PMenuItem manualTaqManSearchMI = new PMenuItem(itsManualTaqManActionFromMenuBar);
		setMenuItemProps( manualTaqManSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		manualSearchMenu.add(manualTaqManSearchMI);
		 
		 PMenuItem manualLNASearchMI = new PMenuItem(itsManualLNATaqManAction);
		 setMenuItemProps( manualLNASearchMI, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		 manualSearchMenu.add(manualLNASearchMI);
	
		return manualSearchMenu;
	
	}
	
	private PMenu addManualMethyLightSearchSubMenu()
	{
		PMenu manualSearchMenu = new PMenu(MenuBundle.getValue("MANUAL_METHYLIGHT"));
		manualSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		manualSearchMenu.setMnemonic( KeyEvent.VK_E );

		PMenuItem manualMethyLightSearchMI = new PMenuItem(itsManualMethyLightAction);
		setMenuItemProps( manualMethyLightSearchMI, KeyEvent.VK_S, KeyStroke.getKeyStroke(KeyEvent.VK_R, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
		manualSearchMenu.add(manualMethyLightSearchMI);
		 
		return manualSearchMenu;
	
	}
	
	private PMenu addMuxTaqManSubMenu()
	{
		PMenu muxSearchMenu = new PMenu(BDMenuBundle.getValue("OPTION_TAQ_MUXSET_MENUITEM"));
		muxSearchMenu.setIcon( new ImageIcon(itsImageLoader.getResource("images/Close.gif")) );
		muxSearchMenu.setMnemonic( KeyEvent.VK_M );

		PMenuItem taqManMuxSearchMI = new PMenuItem(itsMuxTaqManSearchActionFromMenuBar);
		setMenuItemProps( taqManMuxSearchMI, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	 	muxSearchMenu.add(taqManMuxSearchMI);

		PMenuItem LNATaqManMuxSearchMI = new PMenuItem(itsMuxLNATaqManSearchAction);
		setMenuItemProps( LNATaqManMuxSearchMI, KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK) );
	 	muxSearchMenu.add(LNATaqManMuxSearchMI);

		return muxSearchMenu;

	}	

	private PMenuItem addDeleteMenu()
	{
		PMenuItem deleteMI;

		// Tab 2 of the sequence-info pane lists sets, so there Delete removes a set instead of a
		// sequence. Both items use the plain Delete key.
		if( itsSeqInfoTabPane.getSelectedIndex() != 2 )
		{
			deleteMI = new PMenuItem(itsDeleteSequenceAction);
			setMenuItemProps( deleteMI, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0) );
		}
		else
		{
			deleteMI = new PMenuItem(itsDeleteSetAction);
			setMenuItemProps( deleteMI, KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0) );

		}
		
		return deleteMI;
	}
	/**
	 * Rebinds the first two popup entries to the copy-sense and copy-antisense actions. The popup
	 * must hold at least two elements, and both must be JMenuItems, or the index or cast throws.
	 */
	protected void updatePrimerPanelsPopupMenu( AssayPrimerPanel primerPanel )
	{
		MenuElement[] menuElements = primerPanel.getPopupenu().getSubElements();

		JMenuItem miCopySense = (JMenuItem)menuElements[0];
		// setAction overwrites the text and icon from the action, so the text, the cleared icon
		// and the accelerator are set after it.
		miCopySense.setAction(itsCopySense);
		miCopySense.setText( MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER") );
		miCopySense.setIcon(null);
		miCopySense.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK) );
		
		JMenuItem miCopyAntisense = (JMenuItem)menuElements[1];
		miCopyAntisense.setAction(itsCopyAntisense);
		miCopyAntisense.setText( MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER") );
		miCopyAntisense.setIcon(null);
		miCopyAntisense.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK | ActionEvent.SHIFT_MASK) );
	}
	
}
