package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.al.manager.AlphaOptPrimerManager;
import com.braderen.al.manager.BeaconOptPrimerManager;
import com.braderen.al.manager.FRETOptPrimerManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.al.manager.PamArrayOptPrimerManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManOptPrimerManager;
import com.braderen.mlpa.gui.MLPASearchStatusPanel;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.neat.gui.NEATSearchStatusPanel;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.gui.AlignedSubSeqPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import javax.swing.ImageIcon;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;

public class ALTopFrame extends TopFrame {

	public  MuxStatusPanel itsMuxPanel;
	
	protected CombinedOligoTablePanel itsOligoTblPanel;

	// for primer optimization
	private PrimerManager itsStandardPrimerManager;

	protected  PRadioButtonMenuItem itsBeaconModeRItem, itsTaqManModeRItem,
	itsProbeModeRItem, itsAlphaModeRItem, itsFRETModeRItem, itsMLPAModeRItem, 
	itsPamArrayModeRItem, itsNEATModeRItem;

	protected  SYBRGreenManager itsSYBRGreenManager;

	protected  PamArrayManager itsPamArrayManager;

	protected  NEATManager itsNEATManager;

	protected  PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;

	// for primer optimization
	protected  BeaconOptPrimerManager itsBeaconOptPrimerManager;
	protected  TaqManOptPrimerManager itsTaqManOptPrimerManager;
	protected  AlphaOptPrimerManager itsAlphaOptPrimerManager;
	protected  FRETOptPrimerManager itsFRETOptPrimerManager;

	protected  PamArrayOptPrimerManager itsPamArrayOptPrimerManager;

	private SeqManager itsAlignedSeqManager;

	private SeqManager itsMLPASeqManager;
	
	private SeqManager itsPamArraySeqManager;
	
	private SeqManager itsNEATSeqManager;

	JSplitPane aTopSplitPane;

	protected  JToolBar itsMainToolBar;

	private class AlignedSeqTableSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent e) {
			subTableValueChanged();
		}
	}

	private class MSASubSeqTableMouseAdapter extends MouseInputAdapter {
		public void mouseClicked(MouseEvent e) {
			JTable aTable = (JTable)e.getSource();
			Point pt = e.getPoint();
			int col = aTable.columnAtPoint(pt);
			int row = aTable.rowAtPoint(pt);
			String aAccessNumber = aTable.getValueAt(row, 0).toString();
			itsOligoTblPanel.setAccessionNumber(aAccessNumber);

			if(aTable.equals(itsAlignedSubSeqPanel.getTable()) &&
					ALN_SUBSEQ_BLAST_COL_INDEX == col &&
					((String)aTable.getValueAt(row, col)).equals("<HTML><U>Complete</U></HTML>")){
				itsBlastManager.export(100);
			}
		}
	}
	
	/**
	 * one click event to switch to another mode
	 * @param pMode
	 */
	public void switchToMode(int pMode) {
		
		// remove old project persistance file when the mode changes
		if (getApp().getAppMode() != pMode) {
			deleteFile(System.getProperty("user.dir") 
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("DATA_FILES_FOLDER") 
					+ System.getProperty("file.separator")
					+ "persistance.dat");
		}
		
		aTopSplitPane.getLeftComponent().show(true);

		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsApp.switchRCond(pMode);

		itsSeqViewPanel = itsAllSeqViewPanel;
		String aModeRStr = null;
		ImageIcon mImgIcon = null;

		// switch search status panel in mode
		if (pMode != 5){
			itsTempSearchPanel.remove(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}

		if(pMode != 99){
			itsTempSearchPanel.remove(itsMLPASearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsMLPAManager.setSeqInfoTable(itsSearchStatusTbl);
			
			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}

		if(pMode != 102) {
			itsTempSearchPanel.remove(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsPamArrayManager.setSeqInfoTable(itsSearchStatusTbl);
			
			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}

		if(pMode != 107) {
			itsTempSearchPanel.remove(itsNEATSearchStatusPanel);
			itsTempSearchPanel.add(itsAllSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.add(itsAllSeqViewPanel);
			itsTempSeqViewPanel.repaint();
			itsSeqManager = itsAllSeqManager;
			itsSearchStatusPanel = itsAllSearchStatusPanel;
			itsSearchStatusTbl = itsAllSearchStatusPanel.getTable();
			itsNEATManager.setSeqInfoTable(itsSearchStatusTbl);
			
			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
			GUIConstants.BLAST_COLUMN_INDEX = 3;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		}
		
		itsApp.setAppMode(pMode);

		switch (pMode) {
		case 0	: 			
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>-1){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener = new AlignedSeqTableSelectionListener();
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter=new MSASubSeqTableMouseAdapter();

			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener);
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter);

			SEQNO_INDEX_ALN_SUB_SEQ=4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;

			itsSeqDocument.setAppMode(pMode); 
			itsPrimerManager = itsBeaconOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsBeaconModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("BEACON_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));

			addAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 0,new ArrayList<String>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();
			break;
		case 1	: 			

			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener3 = new AlignedSeqTableSelectionListener();
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter3=new MSASubSeqTableMouseAdapter();


			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener3);
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter3);
			SEQNO_INDEX_ALN_SUB_SEQ=4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;              

			itsSeqDocument.setAppMode(pMode); 
			itsPrimerManager = itsTaqManOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.showProbeColumn();
			itsTaqManModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("TAQMAN_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
			
			removeSeqGroupAnaTab();
			
			addAlignmentFileTab();
			// multiplex panel
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))<0){
				itsSeqInfoTabPane.add(MenuBundle.getValue("MULT_TAB"), itsMuxPanel);
				itsSeqInfoTabPane.updateUI();				
				updateViewOligoPanelRef(pMode);			
			}
			updateViewOligoPanelRef(pMode);
			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 1,new ArrayList<String>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();

			break;
		case 2	:
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			SEQNO_INDEX_ALN_SUB_SEQ=4;
			ALN_SUBSEQ_BLAST_COL_INDEX = 3;

			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener2 = new AlignedSeqTableSelectionListener();
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter2=new MSASubSeqTableMouseAdapter();

			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener2);
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter2);	              

			itsPrimerManager = itsStandardPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsProbeModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("STANDARD_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
			itsSeqDocument.setAppMode(pMode); 
			removeSeqGroupAnaTab();
			addAlignmentFileTab();
			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 2,new ArrayList<String>(),true,itsSeqDocument);
			itsOligoTblPanel.setTopFrame(this);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.showProbeColumn();
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();

			break;
		case 3 : 
			itsPrimerManager = itsAlphaOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlphaModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("ALPHASCREEN_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Alpha.gif"));

			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			break;
		case 4 : 
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			itsPrimerManager = itsFRETOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsFRETModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("FRET_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			break;
		case 5: 			
			if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB"))>0){
				itsSeqInfoTabPane.remove(itsMuxPanel);
			}
			updateViewOligoPanelRef(pMode);
			SEQNO_INDEX_ALN_SUB_SEQ=3;
			ALN_SUBSEQ_BLAST_COL_INDEX = 2;
			itsAlignedSubSeqPanel=new AlignedSubSeqPanel(itsAlignedSeqManager.getModel(),getAlignedSearchStatusColNames(),itsAlignedSeqManager.getRowHeaderModel(),false);
			// add to display oligo probes and primers by records when user click the tables
			AlignedSeqTableSelectionListener aAlignedSeqRowSelectionListener5 = new AlignedSeqTableSelectionListener();
			itsAlignedSubSeqPanel.getTable().getSelectionModel().addListSelectionListener(aAlignedSeqRowSelectionListener5);
			MSASubSeqTableMouseAdapter aMSASubSeqMouseAdapter5=new MSASubSeqTableMouseAdapter();
			itsAlignedSubSeqPanel.getTable().addMouseListener(aMSASubSeqMouseAdapter5);

			itsSeqManager=itsSYBRSeqManager;
			itsProjectManager.getProjectInfo().setMode(pMode);

			itsPrimerManager = itsSYBRGreenManager;
			itsSeqViewPanel    = itsSYBRSeqViewPanel;
			itsSearchStatusPanel = itsSYBRSearchStatusPanel;
			itsSearchStatusTbl = itsSYBRSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsSYBRSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsSYBRSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			itsSeqInfoTabPane.indexOfComponent(itsAlignedSeqPanel);

			GUIConstants.PROBE_COLUMN_INDEX = 2;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsAlignedSeqPanel.setAppMode(pMode);
			itsAlignedSubSeqPanel.setAppMode(pMode);
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/LAMP_Icon_TopFrame.jpg"));

			itsSeqDocument.setAppMode(pMode); 

			itsLoadLocalALNAction.setEnabled(true);
			// add probe panel for managing accession number selected
			itsOligoTblPanel = new com.braderen.msa.gui.CombinedOligoTablePanel(true, 5,new ArrayList<String>(),true,itsSeqDocument);

			itsOligoTblPanel.setTopFrame(this);
			// put probe and primer mode buttons into the panel
			initAltPrimerProbeBtns();

			removeSeqGroupAnaTab();
			break;
		case 99:
			itsSeqManager = itsMLPASeqManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			itsSeqInfoTabPane.remove(itsMuxPanel);

			itsSearchStatusPanel = itsMLPASearchStatusPanel;
			itsSearchStatusTbl = itsMLPASearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsMLPASearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsSeqViewPanel    = itsMLPASeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsMLPASeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(pMode);

			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsMLPAModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("MLPA_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/MLPAProbeSearch.gif"));


			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			GUIConstants.PROBE_COLUMN_INDEX = 1;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.MUTATIONSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			break;
		case 102:
			itsSeqManager = itsPamArraySeqManager;
			itsPrimerManager = itsPamArrayOptPrimerManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			itsSeqInfoTabPane.remove(itsMuxPanel);

			itsSearchStatusPanel = itsPamArraySearchStatusPanel;
			itsSearchStatusTbl = itsPamArraySearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsPamArraySearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsSeqViewPanel    = itsPamArraySeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsPamArraySeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(pMode);

			itsProjectManager.getProjectInfo().setMode(pMode);
			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsPamArrayModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("PAMARRAY_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/PamArrayDProbes.gif"));
			removeAlignmentFileTab();
			removeSeqGroupAnaTab();
			addPamArraySeqGroupAnaTab();
			itsLoadLocalALNAction.setEnabled(false);
			GUIConstants.PROBE_COLUMN_INDEX = 1;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.MUTATIONSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			break;
		case 107:
			itsSeqManager = itsNEATSeqManager;
			itsProjectManager.getProjectInfo().setMode(pMode);
			itsSeqInfoTabPane.remove(itsMuxPanel);

			itsSearchStatusPanel = itsNEATSearchStatusPanel;
			itsSearchStatusTbl = itsNEATSearchStatusPanel.getTable();
			itsFeatureManager.setSeqInfoTable(itsSearchStatusTbl);

			itsTempSearchPanel.remove(itsAllSearchStatusPanel);
			itsTempSearchPanel.add(itsNEATSearchStatusPanel);
			itsTempSearchPanel.repaint();

			itsSeqViewPanel    = itsNEATSeqViewPanel;
			itsTempSeqViewPanel.remove(itsAllSeqViewPanel);
			itsTempSeqViewPanel.add(itsNEATSeqViewPanel);
			itsTempSeqViewPanel.repaint();

			updateViewOligoPanelRef(pMode);

			PApplication.itsSeqModule.setAppMode(pMode);
			itsSearchStatusPanel.setAppMode(pMode);
			itsNEATModeRItem.setSelected(true);
			aModeRStr = ALMenuBundle.getValue("NEAT_MODE");
			mImgIcon = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
			removeSeqGroupAnaTab();
			removeAlignmentFileTab();

			GUIConstants.PROBE_COLUMN_INDEX = 1;
			GUIConstants.SNPSTATUS_COLUMN_INDEX = 3;
			GUIConstants.MUTATIONSTATUS_COLUMN_INDEX = 3;
			GUIConstants.BLAST_COLUMN_INDEX = 2;
			GUIConstants.TEMPLATE_COLUMN_INDEX = 4;
			break;
		}

		getStatusBar().setModeImage(mImgIcon, aModeRStr);


		if (pMode == 5) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(5);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(5);
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		} else if (pMode == 99){
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((MLPASearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsMLPAGroupSubSeqPanel.updateImageToolTip();
		} else if (pMode == 102) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((PamArraySearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsPamArrayGroupSubSeqPanel.updateImageToolTip();
		} else if(pMode == 107) {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((NEATSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
		}  else {
			((PDefaultTableModel)itsSearchStatusTbl.getModel()).setHeaderProperties(6);
			((PDefaultTableModel)itsSeqViewPanel.getTable().getModel()).setHeaderProperties(6);
			((ALSearchStatusPanel)itsSearchStatusPanel).updateImageToolTip();
			itsAlignedSubSeqPanel.updateImageToolTip();
			itsAlignedSeqPanel.updateImageToolTip();
		}

		updateMenuBar();

		itsFeaturePanel.removeExonProbePanel(itsExonProbeViewPanel);

		updateModeToolbarAndPopup(pMode);
		
		itsSeqManager.load();

		// show the aligned sequence tab when there are no search results but aligned sequences exist
		int aTableRowCount = getSearchStatusTable().getModel().getRowCount();
		if((getApp().getAppMode() == 0 || getApp().getAppMode() == 1 || getApp().getAppMode() == 2 || getApp().getAppMode() == 5)
				&& aTableRowCount < 1 && itsSeqManager.countALNSeq()>0){
			itsSeqInfoTabPane.setSelectedComponent(itsAlignedSeqPanel);			
		}

		int selRowIdx = 0;

		if(!itsApp.isActivated() && getApp().getAppMode()==99){
			selRowIdx = 30;
		}

		setSelectedRows(new int[]{selRowIdx});

		updateTab(pMode);
		setAction();
		showResultsPerSeq();

		if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB"))){
			itsStatusBar.setSearchStatusBarLbl(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR"));
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		itsTabbedPane.getModel().setSelectedIndex(GUIConstants.BEACON_TAB);
		
		removeSNPTab();

		addProbe_SequenceTab();
		
		itsAlignedSubSeqPanel.setHeaderImages();
		
		// udpate tool bar
		// clear all components from tool bar
		itsMainToolBar.removeAll();
		
		// re-add tool bar panel buttons
		addToolBarPanel();
		
		// repaint
		itsMainToolBar.repaint();

	}
	
}
