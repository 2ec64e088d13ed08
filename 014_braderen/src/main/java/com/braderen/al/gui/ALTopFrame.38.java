package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PActRegMngr;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

public class ALTopFrame extends TopFrame {

	//mux oligo tabbed pane
	public MuxOligoPanel itsMuxOligoPanel;

	//NEAT detail actions
	protected Action itsCrossHomologyAction;

	protected Action itsBlastDetailSequence;
	
	//PAM array actions
	protected Action itsPamArrayExportAction;
	protected Action itsPamArrayMultiplexProbeAction;
	protected Action itsPamArrayMultiplexPrimerAction;
	protected Action itsPamArrayProbeBlastAction;
	protected Action itsDeletePamArraySetAction;
	protected Action itsTempSecStructDetailsAction;
	    
	//multiplex oligo copy and structure actions
	
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManCopyAllBasesAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	
	protected Action itsTaqManMuxPrimerAllStructAction;
	protected Action itsTaqManMuxProbeAllStructAction;
	
	protected NEATManager itsNEATManager;
	
	protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;	
	protected BlastPanel itsBlastPanel;
	
	private JToggleButton itsBeaconButton;
	private JToggleButton itsProbeButton;
	private JToggleButton itsTaqManButton;
	private JToggleButton itsFretButton;
	private JToggleButton itsSYBRGButton;
	private JToggleButton itsMLPAButton;
	private JToggleButton itsPamArrayButton;
		
	public List getPamArraySelectedSetSeqInfo() {
	    	
	    	ListSelectionModel lsm = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
			TableModel tm = itsPamArrayGroupSubSeqPanel.getTable().getModel();
			
			int tableRowcount = itsPamArrayGroupSubSeqPanel.getTable().getRowCount();
			List selectedSeqInfoList = new ArrayList();
			
			SelectedSeqInfo selectedSeqInfo = null;
			
			if (tableRowcount > 0) {
				int minIndex = lsm.getMinSelectionIndex();
				int maxIndex = lsm.getMaxSelectionIndex();
				Integer setNo = null;
				String accessionNumber = "";
				int i = 0;
				for (i = minIndex; i <= maxIndex; i++) {
					if (lsm.isSelectedIndex(i)) {
						accessionNumber = (String)tm.getValueAt(i,  GUIConstants.ACCNNO_COLUMN_INDEX);
						setNo = (Integer)tm.getValueAt(i,  4);
						
						selectedSeqInfo = new SelectedSeqInfo(
					                setNo,							
					                accessionNumber,
					                i);

						selectedSeqInfoList.add(selectedSeqInfo);
					}
				}
				return selectedSeqInfoList;
			} else {
				return selectedSeqInfoList;
			}

		}
		
	 @Override
	 public List getPamArraySetSeqInfo() {
	    	
	    	ListSelectionModel lsm = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
			TableModel tm = itsPamArrayGroupSubSeqPanel.getTable().getModel();
			
			int tableRowcount = tm.getRowCount();
			List selectedSeqInfoList = new ArrayList();
			
			SelectedSeqInfo selectedSeqInfo = null;
			
			if (tableRowcount > 0) {
				
				Integer setNo = null;
				String accessionNumber = "";
				int i = 0;
				for (i = 0; i < tm.getRowCount(); i++) 						 {
					accessionNumber = (String)tm.getValueAt(i,  GUIConstants.ACCNNO_COLUMN_INDEX);
					setNo = (Integer)tm.getValueAt(i,  4);
						
						selectedSeqInfo = new SelectedSeqInfo(
					                setNo,							
					                accessionNumber,
					                i);

						selectedSeqInfoList.add(selectedSeqInfo);
				}
				return selectedSeqInfoList;
			} else {
				return selectedSeqInfoList;
			}

		}
	
	private void setPamArrayActionsForSet(boolean action) {
		setPamArrayAction(false);
		itsDeletePamArraySetAction.setEnabled(action);
		itsPamArrayMultiplexProbeAction.setEnabled(action);
		itsPamArrayMultiplexPrimerAction.setEnabled(action);
		itsPamArrayProbeBlastAction.setEnabled(action);
		itsPamArrayExportAction.setEnabled(action);
		itsDeleteSequenceAction.setEnabled(action);
	}
		
	public void loadSeqResultsForSet(){
		List selectedSetList = getSelectedNEATSetInfo();
		if(selectedSetList.size() > 0){
			SelectedNEATSetInfo selectedSet = (SelectedNEATSetInfo)selectedSetList.get(0);
			itsNEATManager.loadSeqInfoResults(selectedSet.getSetNo(), selectedSet.getMasterSetNo());
			itsNEATManager.load();
		}
		else{
			itsNEATManager.clearSeqInfoModel();
			itsNEATProbePanel.setAccessionNumber("");
			itsBlastPanel.setAccessionNumber("");
			itsBlastManager.clearResults();
			itsFeaturePanel.setAccessionNumber("");
			itsFeatureManager.clearResults();
			itsMutationPanel.setAccessionNumber("");
			itsMLPAMutationManager.clearResults();
		}
	}
	
    public void setViewDetailsActionForNEAT(){
    	
    	if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) && getSelectedNEATSetSeqInfo().size() > 0){    		
		    int viewSeqIndex = ((SelectedSeqInfo)getSelectedNEATSetSeqInfo().get(0)).getTableIndex();

			if(((String)itsNEATSetSeqStatusPanel.getTable().getModel().getValueAt(viewSeqIndex, 2)).equals("")){
				itsBlastDetailSequence.setEnabled(false);
				itsBlastResultAction.setEnabled(false);
				itsCrossHomologyAction.setEnabled(false);			}
			else{
				itsBlastDetailSequence.setEnabled(true);
				itsBlastResultAction.setEnabled(true);
				itsCrossHomologyAction.setEnabled(true);
			}
			
			if(((String)itsNEATSetSeqStatusPanel.getTable().getModel().getValueAt(viewSeqIndex, 3)).equals("")){
				itsTempSecStructDetailsAction.setEnabled(false);
			}
			else{
				itsTempSecStructDetailsAction.setEnabled(true);
			}
    	}
	}
    private class TableSelectionListener implements ListSelectionListener{

		public void valueChanged(ListSelectionEvent e) {
		        setMuxActions();
		        loadSelectedSetResults();		        
		}

	}
    private class ResultTableSelectionListener implements ListSelectionListener{

		public void valueChanged(ListSelectionEvent e) {
				loadSelectedSetDetailResults();
		
		}

	}
  
    private class OligoTableSelectionListener implements ListSelectionListener{
		
    	public void valueChanged(ListSelectionEvent e) {
		    if(itsMuxOligoPanel.getTable().getSelectedRowCount() > 0){
		    	itsTaqManMuxProbeCopyAction.setEnabled(true);
		    	itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
		    	itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
		    	itsTaqManCopyAllBasesAction.setEnabled(true);
		    
		    	itsTaqManMuxPrimerAllStructAction.setEnabled(true);
		    	itsTaqManMuxProbeAllStructAction.setEnabled(true);
		    	
		    }
		    else{
		        itsTaqManMuxProbeCopyAction.setEnabled(false);
		    	itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
		    	itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
		    	itsTaqManCopyAllBasesAction.setEnabled(false);
		    
		    	itsTaqManMuxPrimerAllStructAction.setEnabled(false);
		    	itsTaqManMuxProbeAllStructAction.setEnabled(false);
		    }
		}

	}

  
  
// Change Mode

	private class ModeChangeListener implements ItemListener{

		public void itemStateChanged(ItemEvent e) {
		    
		    if(e.getItem().equals(ALMenuBundle.getValue("BEACON_MODE"))){
		        switchToMode(0);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);           
	            removeSNPTab();	            
			}
		    else if(e.getItem().equals(ALMenuBundle.getValue("TAQMAN_MODE"))){
		        switchToMode(1);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);
	            removeSNPTab();
		    }
		    else if(e.getItem().equals(ALMenuBundle.getValue("ALPHASCREEN_MODE"))){
		        switchToMode(3);
		        itsLoadLocalALNAction.setEnabled(false);
		    }
		    else if(e.getItem().equals(ALMenuBundle.getValue("FRET_MODE"))){
		        switchToMode(4);
		        itsLoadLocalALNAction.setEnabled(false);
			}    
		    else if(e.getItem().equals(ALMenuBundle.getValue("SYBRGREEN_MODE"))){		    	
		        switchToMode(5);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);		        
	            removeSNPTab();	            
			}    
		    else if(e.getItem().equals(ALMenuBundle.getValue("PROBE_MODE"))){
		        switchToMode(2);
		        addSequencesTab();
		        itsLoadLocalALNAction.setEnabled(true);
		        removeSNPTab();            
			}    		    
		    else if(e.getItem().equals(ALMenuBundle.getValue("MLPA_MODE"))){
		        switchToMode(99);
		        itsLoadLocalALNAction.setEnabled(false);
			}
		    else if(e.getItem().equals(ALMenuBundle.getValue("PAMARRAY_MODE"))){
		        switchToMode(102);
		        itsLoadLocalALNAction.setEnabled(false);
		    }    		    
		    else if(e.getItem().equals(ALMenuBundle.getValue("NEAT_MODE"))){
		    		
		        switchToMode(107);
		        itsLoadLocalALNAction.setEnabled(false);
		    }    		    
		}	
	}
	private class ToolBarModeChangeListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
		    int selectedRowIndex = -1;
	        int viewSeqIndex = -1;
	        
	        if(isAligedSeqSelected()) {
	            selectedRowIndex = itsAlignedSeqPanel.getTable().getSelectedRow();
	        }
	        else{
	            viewSeqIndex = itsSearchStatusTbl.getSelectedRow();
	        }
	        
		    if(e.getActionCommand().equals(ALMenuBundle.getValue("BEACON_MODE"))){
		        if(getApp().getAppMode()!=0){
		            switchToMode(0);
		            addSequencesTab();
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		            
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("TAQMAN_MODE"))){
		        if(getApp().getAppMode()!=1){
		            switchToMode(1);
		            addSequencesTab();
		            
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		        }
		    }
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("ALPHASCREEN_MODE"))){
		        if(getApp().getAppMode()!=3) {
		        	switchToMode(3);
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("FRET_MODE"))){
		        if(getApp().getAppMode()!=4){
		            switchToMode(4);
		            if(viewSeqIndex > 0){
		                itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("SYBRGREEN_MODE"))){
		        if(getApp().getAppMode()!=5){
		            switchToMode(5);
		            addSequencesTab();
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("PROBE_MODE"))){
		        if(getApp().getAppMode()!=2){
		            switchToMode(2);
		            if(isAligedSeqSelected()) {
		                if(selectedRowIndex > 0) {
		                    itsAlignedSeqPanel.getTable().setRowSelectionInterval(selectedRowIndex,selectedRowIndex);
		                }
		            }
		            else {
		                if(viewSeqIndex > 0){
		                    itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		                }
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("MLPA_MODE"))){
		        
		        if(getApp().getAppMode()!=99){
		            switchToMode(99);
		            addSequencesTab();
		            if(viewSeqIndex > 0){
		                itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("PAMARRAY_MODE"))){
		        
		        if(getApp().getAppMode()!=102){
		            switchToMode(102);
		            addSequencesTab();
		            if(viewSeqIndex > 0){
		                itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            }
		        }
			}
		    else if(e.getActionCommand().equals(ALMenuBundle.getValue("NEAT_MODE"))){
		        
		        if(getApp().getAppMode()!=107){
		        	 String key = "batchNo";
		             Map prodInfoMap = Application.PROD_INFO_HASHMAP;
		             String batchNo = (String)prodInfoMap.get(key);
		             if(batchNo.indexOf("AL") == -1) {
		            	switchToMode(107);
		            	addSequencesTab();
		            	if(viewSeqIndex > 0){
		            		itsSearchStatusTbl.setRowSelectionInterval(viewSeqIndex, viewSeqIndex);
		            	}
		             }
		             else {
		            	String[] options = { 
		                		MenuBundle.getValue("CONTACT_DXTERITY"), 
		                		MenuBundle.getValue("DIALOG_BUTTON_CANCEL")};
		                 
		                 int n = JOptionPane.showOptionDialog(ALTopFrame.this, 
		                        MSGBundle.getValue("CONTACT_DXTERITY_MSG"), 
		                        MenuBundle.getValue("CONTACT_DXTERITY_DLG_TITLE"), 
		                        JOptionPane.YES_NO_OPTION, 
		                        JOptionPane.PLAIN_MESSAGE,
		                        null,
		                        options,
		                        options[0]);
		                 
		                 
		                if (n == JOptionPane.YES_OPTION) {
		            		
		                	try {
		                		String arg = "http://www.vendor.example/jsp/customer/NEATRequestActivation.jsp?Email="
		                				+ URLEncoder.encode(String.valueOf(getEmailIDOfUser()), "UTF-8");
		                		SiteLauncher.displaySite(arg);
		                	} catch (IOException ex) {
		                		ex.printStackTrace();
		                	}
		                }
		            }
		    
		            // keep the toolbar button of the mode that is actually active selected
		            switch(itsApp.getAppMode()){
		        
		                case 0:		        
		                    itsBeaconButton.setSelected(true);
		                    break;
		                case 2:
		                    itsProbeButton.setSelected(true);
		                    break;
		                case 1:
		                    itsTaqManButton.setSelected(true);
		                    break;
		                case 4:
		                    itsFretButton.setSelected(true);
		                    break;
		                case 5:
		                    itsSYBRGButton.setSelected(true);
		                    break;
		                case 99:
		                    itsMLPAButton.setSelected(true);
		                    break;
		                case 102:
		                    itsPamArrayButton.setSelected(true);
		                    break;
		                default:
		                    break;
		            }
		        }
			}
		}
	}

	private String getEmailIDOfUser() {
		
		String emailId = "";
		Map responseMap;
		
		try {
			if (Application.MODE != 1 &&
					Application.MODE != 2) {
	    		PActRegMngr prMngr = PActRegMngr.getInstance();
	    		responseMap = prMngr.getManagerForSecurity().getResponse();	    		
	    		emailId = (String)responseMap.get("PIEmail");
			}
			else {
				
				PActRegMngr prMngr = PActRegMngr.getInstance(1);
				
				emailId = prMngr.getEmailStoredInFile();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return emailId;
	}

	public static Map getRegistrationInfoMap() {
		
		Map responseMap = new HashMap();
				
		if (Application.MODE != 1 &&
				Application.MODE != 2) {
    		PActRegMngr prMngr = PActRegMngr.getInstance();
    		responseMap = prMngr.getManagerForSecurity().getResponse();
		}
		else {
			
			PActRegMngr prMngr = PActRegMngr.getInstance(1);
			
			responseMap.put("PIEmail", prMngr.getEmailStoredInFile());
			responseMap.put("RegNo", "");
		}
		return responseMap;
	}
	
	
	public void setStatusForBlastSearchOnProbe() {
	    String probeSearchError = "";
	    JTable probeTable = getMLPAProbePanel().getTable();
	    
	    int rowCount = probeTable.getRowCount();
	    
	    if (rowCount != 0) {
	        
	    	int i = 0;
		    for(i = 0; i < rowCount; i++) {
		        
		        String status = (String) probeTable.getValueAt(i,10);
		        if(status.equals("<HTML><U>Complete</U></HTML>")) {
		            break;
		        }
		    }
		    
		    // no probe has a completed BLAST search
		    if(i == rowCount) {
		        probeSearchError = MLPAMenuBundle.getValue("BLAST_SEARCH_ON_PROBES");
		    }
		    
		    itsMLPAProbePanel.setError(probeSearchError);
	    }	    
	}
	
	public void deleteFile(String filePath){
		File fileToDelete = new File(filePath);
		if(fileToDelete.exists()){
			fileToDelete.delete();
		}
	
	}
	public void disableLAMPMultiplexingAction() {

		List selectedSeqInfo = getSelectedSeqInfo();
		int numberOfsequences = selectedSeqInfo.size();

		SelectedSeqInfo sequenceVO = (SelectedSeqInfo) selectedSeqInfo.get(0);
		int index = sequenceVO.getTableIndex();
		TableModel tm = getSearchStatusTable().getModel();
		String primerSearchStatus = (String) tm.getValueAt(index,
				GUIConstants.PRIMER_COLUMN_INDEX);

		if ((numberOfsequences > 1)||primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[3])
				|| primerSearchStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
			itsMultiplexingAction.setEnabled(false);
		} else {
			itsMultiplexingAction.setEnabled(true);
		}
	}
}
