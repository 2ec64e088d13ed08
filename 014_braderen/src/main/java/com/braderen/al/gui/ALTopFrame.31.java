package com.braderen.al.gui;

import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

@SuppressWarnings("serial")
public class ALTopFrame extends TopFrame {

    public static String  MINIMAL_PROBE_MATRIX  = MSABundle.LABEL.getString("MINIMAL_PROBE_MATRIX_TAB");
    public static String  MINIMAL_PRIMER_MATRIX = MSABundle.LABEL.getString("MINIMAL_PRIMER_MATRIX_TAB");
    
    protected CombinedOligoTablePanel itsOligoTblPanel;
    private ProbeManager itsProbeManager;
   
    protected Action itsCrossHomologyAction;
    protected Action itsBlastDetailSequence;
    protected Action itsCopyPamArrayAmpliconActionForSet;
    protected Action itsCopyPamArrayProbe1ForSet;
    protected Action itsCopyPamArrayProbe2ForSet;
    protected Action itsAllPamArrayProbesAction;
    protected Action itsAllPamArraySetAction;
    protected Action itsPamArraySecStructAction;
    protected Action itsPamArrayProbeBlastAction;
    protected Action itsPamArrayShowErrorBtnAction;
    protected Action itsCopyRTPrimer;
    protected Action itsTempSecStructDetailsAction;
    
    protected TaqManManager      itsTaqManManager;
    protected BeaconManager      itsBeaconManager;
    protected SYBRGreenManager   itsSYBRGreenManager;
    protected PamArrayManager    itsPamArrayManager;
    protected PamArrayProbePanel itsPamArrayProbePanel;
    protected BlastPanel         itsBlastPanel;
    protected PamArrayProbeView  itsPamArrayProbeViewPanel;
    
    private JTable itsMinProbeTbl;
    public JPanel itsProbeMatrixPanel;

    /**
     * show search result  in Multiplex Array as per the selection
     * made in Multiplex Array Group panel. 
     */
    private void showResultsForSelectedSeqInPamArrayGroupSubSeqPanel() {   
              
        itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);
     
        List selectedseqinfo = getPamArraySelectedSetSeqInfo();
        if(selectedseqinfo.isEmpty()) {

         	itsCrossHomologyAction.setEnabled(false);
            itsBlastDetailSequence.setEnabled(false);        	
            itsPamArrayShowErrorBtnAction.setEnabled(false);
            
            // clear all results
            itsPamArrayManager.clearSeqSetModel();
            itsPamArrayProbePanel.setAccessionNumber("");
         
            itsAllPamArraySetAction.setEnabled(false);
            itsFeatureManager.clearResults();
            itsFeaturePanel.setAccessionNumber("");
            itsMLPAMutationManager.clearResults();
            itsMutationPanel.setAccessionNumber("");
            itsBlastManager.clearResults();
            itsBlastPanel.setAccessionNumber("");
 
            itsPamArrayProbePanel.setError("");
            
            itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList());
            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap());
            itsPamArrayProbeViewPanel.setMutationList(new ArrayList());
            itsPamArrayProbeViewPanel.setSeq("");
		 itsPamArrayProbePanel.setError("");
		 itsPamArrayProbeViewPanel.getPamArrayProbeView();
            itsMutationPanel.setButtonState();
                        
            itsCopyRTPrimer.setEnabled(false);
            itsCopyPamArrayProbe1ForSet.setEnabled(false);
            itsCopyPamArrayProbe2ForSet.setEnabled(false);
            itsCopyPamArrayAmpliconActionForSet.setEnabled(false);
            itsPamArraySecStructAction.setEnabled(false);
            itsPamArrayProbeBlastAction.setEnabled(false);
            itsAllPamArraySetAction.setEnabled(false);
            itsAllPamArrayProbesAction.setEnabled(false);
            itsTempSecStructDetailsAction.setEnabled(false);
            
            return;
        }   
        if((itsPamArrayProbePanel.getTable().getModel().getRowCount() > 0)) {
	       SelectedPamArraySetInfo setInfo = (SelectedPamArraySetInfo)getSelectedPamArraySetInfo().get(0);
        
		// column 6 of the set info model holds the RT primer value
		int rtPrimerVal=Integer.parseInt(itsPamArrayManager.getSetInfoModel().getValueAt(setInfo.getTableIndex(), 6).toString());
            if(rtPrimerVal==0){
                itsCopyRTPrimer.setEnabled(false);
            }else{
                itsCopyRTPrimer.setEnabled(true);
            }
	        itsCopyPamArrayProbe1ForSet.setEnabled(true);
	        itsCopyPamArrayProbe2ForSet.setEnabled(true);
	        itsCopyPamArrayAmpliconActionForSet.setEnabled(true);
	        itsPamArraySecStructAction.setEnabled(true);
	        itsPamArrayProbeBlastAction.setEnabled(true);
	        itsAllPamArraySetAction.setEnabled(false);
	        itsAllPamArrayProbesAction.setEnabled(true);
        }   
        
        int selectedTab = itsTabbedPane.getSelectedIndex();
        SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)selectedseqinfo.get(0);
        String accno = selSeqInfo.getAccNo();
        int seqno = selSeqInfo.getSeqNo();
        int setno = ((SelectedPamArraySetInfo)getSelectedPamArraySetInfo().get(0)).getSetNo();
        
        switch (selectedTab) {	            

	        case 0: {	
                itsPamArrayManager.load();
                itsPamArrayProbePanel.setAccessionNumber(accno);
          
                itsPamArrayManager.loadPamArrayErrors(seqno, setno);
                if (itsPamArrayManager.isMutationSpecificErrors(seqno, setno)) {
                    itsPamArrayShowErrorBtnAction.setEnabled(true);
                    itsPamArrayProbePanel.setError("");
                } else {
                    itsPamArrayShowErrorBtnAction.setEnabled(false);
                }
                    
                TableModel setSeqModel = itsPamArrayProbePanel.getTable().getModel();
                for (int i = 0; i < setSeqModel.getRowCount(); i++) {
                    if (((Integer)setSeqModel.getValueAt(i, PamArrayManager.SEQNO_INDEX)).intValue() == seqno) {
                        itsPamArrayProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                        Rectangle cellRect = itsPamArrayProbePanel.getTable().getCellRect(itsPamArrayProbePanel.getTable().getSelectedRow(), 1, false);
                        itsPamArrayProbePanel.getTable().scrollRectToVisible(cellRect);                       
                        break;
                    }
                }    

                
                if (itsPamArrayProbePanel.getTable().getRowCount() > 0) {
                    itsAllPamArraySetAction.setEnabled(true);
                } else {
                    itsAllPamArraySetAction.setEnabled(false);
                }
                
	            break;
	        }	            
	        case 4: {
	            int selMutNo = -1;                
                List pamArraySetInfo = getSelectedPamArraySetInfo();
                int setNo = -1;
                if(pamArraySetInfo.size() != 0){
                    setNo = ((SelectedPamArraySetInfo)pamArraySetInfo.get(0)).getSetNo();
                }
                
	            itsPamArrayProbeViewPanel.setPamArrayProbePairList(itsPamArrayManager.getPamArrayProbesList(selSeqInfo.getSeqNo(), setNo));
	            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(itsPamArrayManager.getMutationsWiseProbeListMap(selSeqInfo.getSeqNo(), setNo));
	            itsPamArrayProbeViewPanel.setMutationList(itsPamArrayManager.getMutationListForSeq(selSeqInfo.getSeqNo()));			                			                	                
	            itsPamArrayProbeViewPanel.setSeqInfo(selSeqInfo.getAccNo(), selSeqInfo.getSeqNo(),itsPamArrayManager.getSeqBases(selSeqInfo.getSeqNo()));   	          
	            // search type: 1 simple, 2 mutation specific, 3 otherwise
	            int  searchType = 1;                
                if(itsPamArrayManager.isMutationSpecificProbes(selSeqInfo.getSeqNo(), setNo)){                     
                    searchType = 2;
                } else if (itsPamArrayManager.isSimpleSearch(selSeqInfo.getSeqNo(), setNo)){
                    searchType = 1;
                }else{
                    searchType = 3;
                }
                itsPamArrayProbeViewPanel.setSearchType(searchType);
                itsPamArrayProbeViewPanel.getPamArrayProbeView();
                    
	            break;
	        }
	            
	        case 1: {	            
	            itsBlastPanel.setAccessionNumber(accno);
	            itsBlastManager.load();
	            break;
	        }	
	        
            case 2: {
                itsFeaturePanel.setAccessionNumber(accno);
                itsFeatureManager.loadFeature();
               itsRemoveExonAction.setEnabled(false);
                break;
            }
            case 3: {
                itsMutationPanel.setAccessionNumber(accno);
                itsMLPAMutationManager.loadMutationForPamArraySetSeq();
                itsMutationPanel.setButtonState();
 

                break;
            }
            default: {
                itsPamArrayProbePanel.setAccessionNumber(accno);
                break;
            }
        }   

        setViewDetailsActionForPamArray();
    }
    
	public void showALNPrimerSecStructure() {
		itsTaqManManager.setOligoPanel(itsOligoTblPanel);
		itsBeaconManager.setOligoPanel(itsOligoTblPanel);
		itsSYBRGreenManager.setOligoPanel(itsOligoTblPanel);
		itsProbeManager.setOligoPanel(itsOligoTblPanel);
		if (getApp().getAppMode() == 1) {
			itsTaqManManager.showALNPrimerSecStructure();
		} else if (getApp().getAppMode() == 0) {
			itsBeaconManager.showALNPrimerSecStructure();
		} else if (getApp().getAppMode() == 5) {
			itsSYBRGreenManager.showALNPrimerSecStructure();
		} else if (getApp().getAppMode() == 2) {
			itsProbeManager.showALNPrimerSecStructure();
		}
	}
 	    
    private int getSelectedSeqIndexInOligoTablePanel(String selectedAccno) {
        int selectedIndex = -1;    
        Vector data = itsOligoTblPanel.getModel().getDataVector();
        String columnName = "";
        int j = 0;
        while (j < data.size() && selectedIndex == -1) {
            if (selectedAccno.equals( (String) ((Vector) data.get(j)).get(1))) {
                selectedIndex = j;
            }
            j++;
        }
        return selectedIndex;
    }
    /**
     * Get the selected sequence number from the aligned sub sequence list.
     * @return 
     */
    	public int getALNSelectedSeqNo() {
        int selectedRow = itsAlignedSubSeqPanel.getTable().
            getSelectedRow();

        if (selectedRow < 0) {
            selectedRow = 0;
        }

        return ((Integer) (itsAlignedSubSeqPanel.getTable().getModel()).
                getValueAt(selectedRow, ALTopFrame.SEQNO_INDEX_ALN_SUB_SEQ)).intValue();
    }
      /**
       * Get the selected sequence number from the MLPA group sub sequence list.
       * @return 
       */			
    	public int getMLPAGroupedSelectedSeqNo() {
        int selectedRow = itsMLPAGroupSubSeqPanel.getTable().getSelectedRow();

            if (selectedRow < 0) {
            selectedRow = 0;
        }
        return ( (Integer) (itsMLPAGroupSubSeqPanel.getTable().getModel()).
                getValueAt(selectedRow, ALTopFrame.SEQNO_INDEX_ALN_SUB_SEQ)).intValue();
        }
    

    /**
     * Enables the TaqMan or Beacon actions depending on the search status
     * of the selected aligned sequence.
     */				
	public void setActionForAlternateResults() {
		if (itsApp.getAppMode() == 1) {
			int selectedRow = itsAlignedSeqPanel.getTable().getSelectedRow();
			if (selectedRow < 0) {
				selectedRow = 0;
			}
			String accno = "";
			String message = (itsAlignedSeqPanel.getTable()
					.getModel()).getValueAt(selectedRow,
					1).toString();
			if (message.equals(IAppParameters.SEARCH_STATUS[3])
					|| message.equals(IAppParameters.SEARCH_STATUS[0])) {
				setTaqManAction(false);
				itsPrimerSecStructAction.setEnabled(false);
			} else {
				setTaqManAction(true);
				itsPrimerSecStructAction.setEnabled(true);
			}
		} else if (itsApp.getAppMode() == 0) {
			int selectedRow = itsAlignedSeqPanel.getTable().getSelectedRow();
			if (selectedRow < 0) {
				selectedRow = 0;
			}
			String accno = "";
			String message = (itsAlignedSeqPanel.getTable()
					.getModel()).getValueAt(selectedRow,
					1).toString();
			if (message.equals(IAppParameters.SEARCH_STATUS[3])
					|| message.equals(IAppParameters.SEARCH_STATUS[0])) {
				setBeaconAction(false);
				itsPrimerSecStructAction.setEnabled(false);
			} else {
				setBeaconAction(true);
				itsPrimerSecStructAction.setEnabled(true);
			}
		}
	}

	protected Vector getMLPAGroupSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getPamArrayGroupSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getNEATSetSearchStatusPanel() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		colNames.add("");
		colNames.add("");
		return colNames;
	}

	protected Vector getAlignedSearchStatusColNames() {
		Vector colNames = new Vector();
		colNames.add("#");
		colNames.add("");
		if (this.getApp().getAppMode() != 5) {
			colNames.add("");
		}
		colNames.add("");
		return colNames;
	}

	public List getSelectedSeqInfo() {
		return getSelectedSeqInfoNew();
	}

	public List getMuxSelectedSeqInfo() {
		return this.itsSelectedSeqInfoList;
	}

	/**
	 * Return the selected sequence (accno, seqno and length).
	 */
	public List getSelectedSeqInfoNew() {

		int selectedTab = itsSeqInfoTabPane.getSelectedIndex();

		ListSelectionModel selModel;
		TableModel model;
		int totalRowCount;
		if (selectedTab != this.itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			selModel = this.itsSearchStatusTbl
					.getSelectionModel();
			model = this.itsSearchStatusTbl.getModel();
			totalRowCount = this.itsSearchStatusTbl.getRowCount();
		} else {
			selModel = this.itsAlignedSeqPanel
					.getTable().getSelectionModel();
			model = this.itsAlignedSeqPanel.getTable()
					.getModel();
			totalRowCount = this.itsAlignedSeqPanel.getTable().getRowCount();
		}

		List selectedSeqInfoList = new ArrayList();

		if (totalRowCount > 0) {
			int firstInd = selModel.getMinSelectionIndex();
			int lastInd = selModel.getMaxSelectionIndex();
			for (int i = firstInd; i <= lastInd; i++) {
				if (selModel.isSelectedIndex(i)) {
					String accno = (String) model.getValueAt(i,
							GUIConstants.ACCNNO_COLUMN_INDEX);
					Integer seqno = (Integer) model.getValueAt(i,
							GUIConstants.SEQNO_COLUMN_INDEX);
					int seqLen = ((Integer) model.getValueAt(i,
							GUIConstants.LENGTH_COLUMN_INDEX)).intValue();
					int situation = ((Integer) model.getValueAt(i,
							GUIConstants.SOURCE_COLUMN_INDEX)).intValue();
					String snpStatus = (String) model.getValueAt(i,
							GUIConstants.SNPSTATUS_COLUMN_INDEX);
					String alignedSequence = (String) model.getValueAt(i,
							GUIConstants.PRIMER_COLUMN_INDEX);
					String crossHomologyStatus = "";
					Object temp = model.getValueAt(i,
							GUIConstants.PRIMER_COLUMN_INDEX);
					if (temp != null) {
						crossHomologyStatus = (String) temp;
					}
					int fivePrimSpanStart = 0;
					int fivePrimSpanEnd = 0;
					CDSInfo CDSInfo = null;
					if (GUIConstants.RANGE_COLUMN_INDEX != -1) {
						CDSInfo = (CDSInfo) model.getValueAt(i,
								GUIConstants.RANGE_COLUMN_INDEX);
					}

					selectedSeqInfoList.add(new SelectedSeqInfo(
							seqno, accno, situation, seqLen, i, snpStatus,
							CDSInfo, fivePrimSpanStart, fivePrimSpanEnd,
							crossHomologyStatus, alignedSequence));
				}
			}

		}
		return selectedSeqInfoList;
	}

	/**
	 * Adds the sequence tab when the aligned sequences tab is selected.
	 */
	public void addSequencesTab() {
		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {
			int sequenceTabIndex = this.itsTabbedPane
					.indexOfTab(MSABundle.LABEL.getString("SEQUENCE_TAB_TITLE"));
			if (sequenceTabIndex < 0) {
				itsTabbedPane.addTab(MSABundle.LABEL
						.getString("SEQUENCE_TAB_TITLE"),
						itsAlignedSequencesView);
			}
		}

		itsTabbedPane.updateUI();

	}

	/**
	 * Adds the minimal probe or primer matrix tab and the Blast tab
	 * depending on the application mode.
	 */
	public void addMinProbeTab() {
		// TaqMan, Beacon and Probe modes
		int probeTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PROBE_MATRIX);
		if (probeTabIndex < 0&& (getApp().getAppMode() == 1 || getApp().getAppMode() == 0 || getApp()
						.getAppMode() == 2)) {
			initProbeMatrixPanel();
			setDataInProbeMatrixPanel();
			itsTabbedPane.addTab(MINIMAL_PROBE_MATRIX, itsProbeMatrixPanel);
			ImageIcon icon = new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif"));

			itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon,
					itsBlastPanel);

			itsTabbedPane.updateUI();
		}
		// SYBR Green mode: add the minimal primer matrix tab
		int primerTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX);
		if (primerTabIndex < 0
				&& getApp().getAppMode() == 5) {
			initProbeMatrixPanel();
			setDataInProbeMatrixPanel();
			if (itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX) < 0) {

				itsTabbedPane.addTab(MINIMAL_PRIMER_MATRIX, itsProbeMatrixPanel);

			}

			ImageIcon icon = new ImageIcon(itsImageLoader
					.getResource("images/Blast.gif"));

			itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);

			itsTabbedPane.updateUI();
		}
	}

         
	/**
	 * Removes the minimal probe or primer matrix tab.
	 */
	public void removeMinProbeTab() {
		int probeTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PROBE_MATRIX);
		int primerTabIndex = itsTabbedPane.indexOfTab(MINIMAL_PRIMER_MATRIX);

		if (probeTabIndex > -1 || primerTabIndex > -1) {
			itsTabbedPane.removeTabAt(probeTabIndex > -1 ? probeTabIndex : primerTabIndex);
			itsTabbedPane.setSelectedIndex(0);
			itsSeqInfoTabPane.updateUI();
			itsTabbedPane.updateUI();
		}
	}

	/**
	 * Removes the SNP tab when the aligned sequences tab is selected.
	 */
	public void removeSNPTab() {
		int MutationTabIndex = itsTabbedPane.indexOfTab(MenuBundle
				.getValue("SNP_TAB"));

		if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")
				&& MutationTabIndex >= 0) {
			itsTabbedPane.removeTabAt(MutationTabIndex);
			itsTabbedPane.updateUI();
		}
	}

	/**
	 * A utility method to create compound components.
	 */
	private JPanel getPanel(final Component c) {
		final JPanel panel = new JPanel(
				new GridLayout());
		panel.add(c);
		return panel;
	}
    
}
