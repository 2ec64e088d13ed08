package com.braderen.al.gui;

import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.manager.ProbeManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToggleButton;

public class ALTopFrame extends TopFrame
{

	JButton itsViewExonBtn;
	protected CombinedOligoTablePanel itsOligoTblPanel;
	private JToggleButton itsBaseGroupTlgBtn;
	private JToggleButton itsStrandTglBtn;
	private ProbeManager itsProbeManager;

	protected Action itsCrossHomologyAction;
	protected Action itsAddManualPrimerAction;
	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsCopyBeacon;
	protected Action itsBeaconStructAction;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;
	protected Action itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;
	protected Action itsFRETJunctionSearchAction;

	protected Action itsCopyAlphaProbeAction;
	protected Action itsAltAlphaProbeAction;
	protected Action itsAlphaProbeSecStructAction;
	protected Action itsAlphaProbeExportAction;

	protected Action itsFRETSearchAction;
	protected Action itsCopyFRETAction;
	protected Action itsAltFRETAction;
	protected Action itsFRETSecStructAction;
	protected Action itsFRETExportAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;

	protected Action itsSYBRGreenExportAction;

	protected Action itsMLPADeleteMutationAction;

	//NEAT actions
	protected Action itsNEATShowErrorBtnAction;
	protected Action itsAllNEATProbeAction;
	protected Action itsNEATSecStructAction;
	protected Action itsNEATMultiplexProbeAction;
	protected Action itsNEATExportAction;
	protected Action itsNEATProbeSearchAction;
	protected Action itsCopyNEATLeftProbeAction;
	protected Action itsCopyNEATRightProbeAction;
	protected Action itsCopyAllNEATProbeAction;
	protected Action itsNEATAddMutationAction;

	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected BlastPanel itsBlastPanel;
	protected ProbePanel itsProbePanel;
	protected PrimerPanel itsPrimerPanel;
	protected MLPAProbeView itsMLPAProbeViewPanel;
	protected PamArrayProbeView itsPamArrayProbeViewPanel;
	protected NEATProbeView itsNEATProbeViewPanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsPamArrayAssayPnl;

	private JPanel itsCombinedPanel;


	public void setActionOnNEATTabChange(boolean enable){
		 if(getSelectedNEATSetInfo().size()>0){
			 	itsNEATExportAction.setEnabled(true);
				itsNEATMultiplexProbeAction.setEnabled(true);
				itsFindAction.setEnabled(true);
				itsSelectAllAction.setEnabled(true);
				itsCrossHomologyAction.setEnabled(true);
				itsDeleteSequenceAction.setEnabled(true);
				itsNEATProbeSearchAction.setEnabled(true);
			}else{
				itsNEATExportAction.setEnabled(false);
			    itsNEATMultiplexProbeAction.setEnabled(false);
				itsFindAction.setEnabled(false);
				itsSelectAllAction.setEnabled(false);
				itsCrossHomologyAction.setEnabled(false);
				itsNEATProbeSearchAction.setEnabled(false);
				itsDeleteSequenceAction.setEnabled(false);
				itsNEATShowErrorBtnAction.setEnabled(false);
			}
			if (itsNEATProbePanel.getTable().getRowCount() > 0) {
			itsAllNEATProbeAction.setEnabled(true);
			itsCopyAllNEATProbeAction.setEnabled(true);
			itsCopyNEATLeftProbeAction.setEnabled(true);
			itsCopyNEATRightProbeAction.setEnabled(true);
			itsNEATSecStructAction.setEnabled(true);
		} else {
			itsAllNEATProbeAction.setEnabled(false);
			itsCopyAllNEATProbeAction.setEnabled(false);
			itsCopyNEATLeftProbeAction.setEnabled(false);
			itsCopyNEATRightProbeAction.setEnabled(false);
			itsNEATSecStructAction.setEnabled(false);
		}
   itsNEATAddMutationAction.setEnabled(enable);
     itsMLPADeleteMutationAction.setEnabled(enable);
		itsAdvanceBlastAction.setEnabled(enable);
		itsAddExonCombinationAction.setEnabled(enable);
		itsRemoveExonAction.setEnabled(enable);
		itsStrandTglBtn.setEnabled(enable);
    	itsBaseGroupTlgBtn.setEnabled(enable);
   	itsTempSecStructLoadAction.setEnabled(enable);
   	itsMakeDupSeqAction.setEnabled(enable);
   	itsTempSecStructSearchAction.setEnabled(enable);
   	itsFindAction.setEnabled(enable);
		setNEATProbeBlastAction();
		setViewDetailsActionForNEAT();


	}

	protected void setFRETAction(boolean enable){

		itsCopyFRETAction.setEnabled(enable);
		itsAltFRETAction.setEnabled(enable);
		itsFRETSecStructAction.setEnabled(enable);
	}

	protected void setAllFRETAction(boolean enable){
		String status = null;
		if (enable) {
			int row = itsSearchStatusTbl.getSelectedRow();
			status = (String)itsSearchStatusTbl.
				getModel().getValueAt(row, GUIConstants.FRET_COLUMN_INDEX);
			if (status != null) {
				if(status.equals(IAppParameters.SEARCH_STATUS[0]) ||
					status.equals(IAppParameters.SEARCH_STATUS[3])) {
					setFRETAction(!enable);
				} else {
					setFRETAction(enable);
				}
			} else {
				setFRETAction(!enable);
			}
		} else {
			setFRETAction(enable);
		}

		if  (itsSearchStatusTbl.getSelectedRowCount() >
				Integer.parseInt(ALMSGBundle.getValue("MAX_FRET_SEARCH_SEQ"))) {
			itsFRETEvaluateAction.setEnabled(false);
			itsFRETSearchAction.setEnabled(false);
			itsFRETJunctionSearchAction.setEnabled(false);
			itsFRETMultiplexAction.setEnabled(false);
		} else {
			itsFRETEvaluateAction.setEnabled(enable);
			itsFRETSearchAction.setEnabled(enable);
			itsFRETJunctionSearchAction.setEnabled(enable);
			itsFRETMultiplexAction.setEnabled(enable);
		}
		itsFRETExportAction.setEnabled(enable);
		disableSnp();//disable all snp actions.
	}

	protected void setAlphaProbeAction(boolean enable) {
		itsCopyAlphaProbeAction.setEnabled(enable);
		itsAltAlphaProbeAction.setEnabled(enable);
		itsAlphaProbeSecStructAction.setEnabled(enable);
	}

	protected void setAllAlphaProbeAction(boolean enable) {
		setAlphaProbeAction(enable);
		itsAlphaProbeExportAction.setEnabled(enable);
		disableSnp();//disable all snp actions.
	}

	protected void setBeaconAction(boolean enable) {
		itsCopyBeacon.setEnabled(enable);
		itsBeaconStructAction.setEnabled(enable);
		itsAltBeaconAction.setEnabled(enable);
		itsBeaconSecStructAction.setEnabled(enable);
	}

	protected void setAllBeaconAction(boolean enable) {
		String status = null;
		if (enable) {
			if (itsSearchStatusTbl.getSelectedRow() > -1) {
				int row = itsSearchStatusTbl.getSelectedRow();
				status = (String)itsSearchStatusTbl.
					getModel().getValueAt(row, GUIConstants.BEACON_COLUMN_INDEX);
				if (status != null) {
					if(status.equals(IAppParameters.SEARCH_STATUS[0]) ||
						status.equals(IAppParameters.SEARCH_STATUS[3]) ||
						status.equals(IAppParameters.SEARCH_STATUS[5])) {
						setBeaconAction(!enable);
					} else {
						setBeaconAction(enable);
					}
				} else {
					setBeaconAction(!enable);
				}
			} else {
				setBeaconAction(!enable);
			}
		} else {
			setBeaconAction(enable);
		}

		//enable only if the selected row count does not exceed MAX_PRIMER_BLAST_SEQ
		if (itsSearchStatusTbl.getSelectedRowCount() >
				Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		} else {
			itsAddManualBeaconAction.setEnabled(enable);
			itsAddManualPrimerAction.setEnabled(enable);
		}

		//enable only if the selected row count does not exceed MAX_BEACON_SEQ
		int maxSelectedBeacons = Integer.parseInt(
			ALMSGBundle.getValue("MAX_BEACON_SEQ"));
		if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedBeacons) {
			itsBeaconSearchAction.setEnabled(false);
			itsMultiplexBeaconAction.setEnabled(false);
		} else {
			itsBeaconSearchAction.setEnabled(enable);
			itsMultiplexBeaconAction.setEnabled(enable);
		}
		disableSnp();//disable all snp actions.
		itsBeaconExportAction.setEnabled(enable);
	}

	protected void setAllSYBRGreenAction(boolean enable) {
		setSYBRGreenAction(enable);

		//enable only if the selected row count does not exceed MAX_PRIMER_BLAST_SEQ
		if (itsSearchStatusTbl.getSelectedRowCount() >
				Integer.parseInt(ALMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ"))) {
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
		} else {
			itsAddManualBeaconAction.setEnabled(enable);
			itsAddManualPrimerAction.setEnabled(enable);
		}

		//enable only if the selected row count does not exceed MAX_BEACON_SEQ
		int maxSelectedBeacons = Integer.parseInt(
			ALMSGBundle.getValue("MAX_BEACON_SEQ"));
		if (itsSearchStatusTbl.getSelectedRowCount() > maxSelectedBeacons) {
			itsBeaconSearchAction.setEnabled(false);
		} else {
			itsBeaconSearchAction.setEnabled(enable);
		}
		disableSnp();//disable all snp actions.
		itsSYBRGreenExportAction.setEnabled(enable);
	}

	protected void setSYBRGreenAction(boolean enable) {
		itsCopyBeacon.setEnabled(enable);
		itsBeaconStructAction.setEnabled(enable);
		itsAltBeaconAction.setEnabled(enable);
		itsBeaconSecStructAction.setEnabled(enable);
	}

	public void scrollRectVisible() {
		super.scrollRectVisible();
		JTable tbl = itsSeqViewPanel.getTable();

		tbl.scrollRectToVisible(tbl.getCellRect(tbl.getSelectedRow(),1,false));
	}

	protected void updateTab(int assay) {
		String fileSeparator = System.getProperty("file.separator");
		itsTabbedPane.removeAll();
		ImageIcon icon;
		ImageIcon pamArrayIcon;
		icon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		itsOligoTblPanel.getTable().getTableHeader().setReorderingAllowed(false);

		switch(assay) {
			case 2 : // primer and probe
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Primer.gif"));
				itsOligoTblPanel.getTable().getTableHeader().setReorderingAllowed(false);
				if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
					ImageIcon probeIcon;
					probeIcon = new ImageIcon(itsImageLoader.
						getResource("images/Probe.gif"));

					itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"),
						probeIcon, itsOligoTblPanel);
						setPathogenSearchAction(true);
				}else{
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Primer.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("PRIMER_TAB"),
					icon, itsPrimerPanel);

				icon = new ImageIcon(itsImageLoader.
					getResource("images/Probe.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"),
					icon, itsProbePanel);
				setPathogenSearchAction(false);
				}
				break;
			case 0: // beacon
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Beacon.gif"));
					if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"),
					icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
					}else{

					itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"),
						icon, itsBeaconAssayPnl);
						setPathogenSearchAction(false);
					}
						itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 1 : // TaqMan
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Taqman.gif"));
					if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),
					icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
					}else{

					itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"),
						icon, itsTaqManAssayPnl);
						setPathogenSearchAction(false);
					}
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 4: // FRET
				icon = new ImageIcon(itsImageLoader.
					getResource("images/Fret.gif"));

				itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"),
					icon, itsFRETAssayPnl);
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 99: // MLPA
				icon = new ImageIcon(itsImageLoader.
					getResource("images/MLPAProbeSearch.gif"));
				itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"),
					icon, itsMLPAProbePanel);
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 102: // PamArray
				pamArrayIcon = new ImageIcon(itsImageLoader.
					getResource("images/PamArrayDProbes.gif"));

					itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"),
					pamArrayIcon, itsPamArrayAssayPnl);
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
				case 107: // NEAT
				ImageIcon neatIcon = new ImageIcon(itsImageLoader.
				getResource("images/NEAT.gif"));

				itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"),
				neatIcon, itsNEATProbePanel);

				itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
			case 5: // SYBR Green
				icon = new ImageIcon(itsImageLoader.
					getResource("images/LAMP_Search.gif"));
					if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){

				itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"),
					icon, itsOligoTblPanel);
					setPathogenSearchAction(true);
					}else{

					itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"),
						icon, itsSYBRPanel);
						setPathogenSearchAction(false);
					}
					itsFeaturePanel.removeExonProbePanel(itsCombinedPanel);
				break;
		}

		icon = new ImageIcon(itsImageLoader.
			getResource("images/Blast.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
			icon, itsBlastPanel);
if(assay != 99 && assay != 102 && assay != 107){
        icon = new ImageIcon(itsImageLoader.
                getResource("images/Snp.gif"));
}
       if(itsSeqInfoTabPane.getSelectedIndex()!=itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
            icon = new ImageIcon(itsImageLoader.
                    getResource("images/EXON.gif"));

			if(assay == 2){
				List seqInfoList = getSelectedSeqInfo();
                if(seqInfoList!=null && (!seqInfoList.isEmpty())){
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoList.get(0);
                int seqNumber = seqInfo.getSeqNo();
                itsExonProbeViewPanel.setExonCombinationList(itsProbeManager.getCombinationList(seqNumber));
                JPanel panel = new JPanel();
                panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
                itsViewExonBtn = new JButton("Full View");
                itsViewExonBtn.setAction(itsViewExonCombinationAction);
                itsCombinedPanel = new JPanel();
                itsCombinedPanel.setLayout(new BorderLayout());
                itsCombinedPanel.add(itsExonProbeViewPanel,BorderLayout.CENTER);
                itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
                itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
            }else{
				itsViewExonBtn = new JButton("Full View");
                itsViewExonBtn.setAction(itsViewExonCombinationAction);
				itsCombinedPanel = new JPanel();
                itsFeaturePanel.addExonProbePanel(itsCombinedPanel);
                itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
						itsFeaturePanel.updateUI();

				}
	}

	if (assay == 99) {
		icon = new ImageIcon(itsImageLoader.
			getResource("images/Snp.gif"));
		itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_SNP_TAB"),
			icon, itsMLPASnpPanel);
		itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
			itsMLPAProbeViewPanel);
	}

	if(assay == 102){

						icon = new ImageIcon(itsImageLoader.
                    	getResource("images/SelectMutation.gif"));

                itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),
                    icon, itsMutationPanel);
                itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),
                                                    itsPamArrayProbeViewPanel);
            }

            if (assay == 107) {
                	ImageIcon SelectIcon = new ImageIcon(itsImageLoader.
                    	getResource("images/SelectMutation.gif"));

                	itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"),
                    SelectIcon, itsMutationPanel);
                	itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
                                                    itsNEATProbeViewPanel);
			}
	}

	itsTabbedPane.updateUI();
	}

}
