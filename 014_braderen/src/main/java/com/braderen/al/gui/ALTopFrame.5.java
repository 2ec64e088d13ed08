package com.braderen.al.gui;
import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.database.ALSequenceModule;
import com.braderen.al.manager.ALBlastManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.general.utility.g;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.gui.MLPAErrorResultDlg;
import com.braderen.mlpa.gui.MLPAExonErrorResultDlg;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.msa.export.ExportAlignment;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.gui.NEATErrorResultDlg;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayErrorResultDlg;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.probe.gui.SpliceErrorResultDlg;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.ActionEvent;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.WindowConstants;
import javax.xml.bind.JAXBException;

public class ALTopFrame extends TopFrame {
	protected Action itsCopyAlphaProbeAction, itsAltAlphaProbeAction, itsAlphaProbeSecStructAction,
			itsAlphaProbeExportAction;
	protected Action itsFRETSearchAction, itsCopyFRETAction, itsAltFRETAction, itsFRETSecStructAction,
			itsFRETExportAction;
	protected Action itsFRETMultiplexAction, itsFRETEvaluateAction, itsFRETJunctionSearchAction;
	protected Action itsSYBRGreenExportAction, itsSYBRJunctionSearchAction;
	private Action itsPrimerExportAction, itsProbeExportAction;
	protected Action itsAmpliconBlastAction, itsProbeBlastAction, itsPPairBlastAction;
	protected Action itsBeaconProbeBlastAction, itsTaqManProbeBlastAction, itsFRETProbeBlastAction;
	protected Action itsOverLookSnpAction;
	protected Action itsReportAction, itsExportAction, itsExportAlignmentActionALN,
			itsExportAlignmentActionHTML;
	protected Action itsBlastDetailAmplicon, itsBlastDetailPrimer;
	Action itsMuxStdPrimerAction;
	String AMBIGUOUS_BASES = "Degenerate Bases";
	protected CombinedOligoTablePanel itsOligoTblPanel;
	protected PRadioButtonMenuItem its3GrpRBtn, its10GrpRBtn, itsSingleStrndRBtn, itsDblStrndRBtn;
	private JToggleButton itsBaseGroupTlgBtn, itsStrandTglBtn;
	private Action itsEBIHomeAction, itsRepeatMaskHomeAction, itsStrandAction, itsBaseGroupAction;
	protected Action itsOpenRptAction, itsLoadPropertiesAction, itsBeaconPrintAction,
			itsTaqManPrintAction, itsFretPrintAction, itsSYBRGreenPrintAction;
	protected Action itsMicroPrintAction, itsBeaconPrintPreferencesAction, itsMicroPrintPreferencesAction, itsTaqManPrintPreferencesAction, itsFretPrintPreferencesAction,
			itsMUXSetPrintPreferenceAction, itsSYBRGreenPrintPreferencesAction;
	protected Action itsBeaconPrintPreviewAction, itsTaqManPrintPreviewAction,
			itsFretPrintPreviewAction, itsSYBRGreenPrintPreviewAction;
	protected Action itsMicroPrintPreviewAction;
	protected Action itsViewSeqPaneAction;
	protected boolean isSeqPaneVisible = true;
	protected PMenuItem itsViewSeqMenuItem;
	protected Action itsPageSetupAction;
	protected Action itsCrossHomologyAction;
	protected Action itsAddManualPrimerAction, itsBeaconSearchAction,
			itsBeaconModeAction, itsAddManualBeaconAction;
	private Action itsProbeSearchAction, itsSpliceVProbeSearchAction;
	protected Action itsCopyBeacon, itsAltBeaconAction, itsBeaconStructAction,
			itsBeaconSecStructAction, itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction, itsBeaconJunctionSearchAction, itsProbeJunctionSearchAction,
			itsTaqManJunctionSearchAction;
	
	protected Action itsTaqManSearchAction, itsTaqManModeAction;
	protected Action itsCopyTaqManAction, itsAltTaqManAction, itsTaqManSecStructAction,
			itsTaqManExportAction;
	protected Action itsMultiplexTaqAction, itsManualTaqManAction;
	protected Action itsTaqManMGBAction, itsManualTaqManMGBAction;
	Action itsMuxStdProbeAction;
	protected Action itsAlphaProbeSearchAction, itsAlphaScreenModeAction;
	protected Action itsFRETModeAction, itsSYBRGreenModeAction, itsProbeModeAction;
	protected Action itsBlastDetailSequence, itsBlastDetailProbe, itsBlastDetailBeaconProbe,
			itsBlastDetailTaqManProbe, itsBlastDetailFRETProbe;
	private ProbeManager itsProbeManager;

	protected void instantiateActionObjects() {

		super.instantiateActionObjects();
		System.getProperty("file.separator");

		itsMakeDupSeqAction = new AbstractAction(
				MenuBundle.getValue("SAVE_SEQ_AS_ACTION"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!itsApp.isActivated()) {
					displayDemoMessage();
					return;
				}
				if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences"))) {
					itsMSASeqLoadMng.makeCopySeq(true);
					itsSeqDocument
							.setAnalysisType(0);
					itsOligoTblPanel.setOligoStatus("",
							IAppParameters.SEARCH_STATUS[0]);
				} else {
					itsSeqManager.makeCopySeq(true);
				}
			}
		};

		itsConsensusViewAction = new AbstractAction(
				MSABundle.LABEL.getString("CONSENSUS_VIEW"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				launchMSAViewResults();
			}
		};

		itsAmbiguousAction = new AbstractAction(AMBIGUOUS_BASES,
				new ImageIcon(" ")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				AmbiguousBasesDialog aAmbiguousBasesDialog = new AmbiguousBasesDialog(
						ALTopFrame.this);
				aAmbiguousBasesDialog.showDlg();
			}
		};

		itsBaseGroupAction = new AbstractAction("") {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				if (e.getSource().equals(its3GrpRBtn)) {
					if (itsViewOligoPanel.is3Group()) {
						return;
					}

				} else if (e.getSource().equals(its10GrpRBtn)) {
					if (!itsViewOligoPanel.is3Group()) {
						return;
					}
				}

				if (!isSeqPaneVisible) {
					aTopSplitPane.setDividerLocation(d.a(0.5,
							false));
				}
				boolean options = itsViewOligoPanel.updateState();
				if (options) {
					its10GrpRBtn.setSelected(true);
				} else {
					its3GrpRBtn.setSelected(true);

				}
				itsBaseGroupTlgBtn.setBorderPainted(true);
				itsBaseGroupTlgBtn.setSelected(options);

				if (!options) {
					itsBaseGroupTlgBtn.setBorderPainted(false);
				}
			}
		};

		itsStrandAction = new AbstractAction("") {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				if (e.getSource().equals(itsSingleStrndRBtn)) {
					if (itsViewOligoPanel.isSingleStrand()) {
						return;
					}

				} else if (e.getSource().equals(itsDblStrndRBtn)) {
					if (!itsViewOligoPanel.isSingleStrand()) {
						return;
					}
				}

				if (!isSeqPaneVisible) {
					aTopSplitPane.setDividerLocation(d.a(0.5,
							false));
				}
				boolean options = itsViewOligoPanel.updateStarand();
				if (options) {
					itsDblStrndRBtn.setSelected(true);
				} else {
					itsSingleStrndRBtn.setSelected(true);
				}
				itsStrandTglBtn.setBorderPainted(true);
				itsStrandTglBtn.setSelected(options);
				if (!options) {
					itsStrandTglBtn.setBorderPainted(false);
				}
			}
		};

		itsBeaconPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};

		itsTaqManPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
					itsMuxTaqManManager.print(ALMenuBundle
							.getValue("PRINT_TITLE"));
				} else {
					itsTaqManManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
				}
			}
		};

		itsFretPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};
		itsSYBRGreenPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};
		itsMicroPrintAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};

		itsBeaconPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsTaqManPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == (itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
					itsMuxTaqManManager.printPreview(ALMenuBundle
							.getValue("PRINT_PREVIEW_TITLE"));
				} else {
					itsTaqManManager.printPreview(ALMenuBundle
							.getValue("PRINT_PREVIEW_TITLE"));
				}
			}
		};

		itsFretPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsSYBRGreenPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};
		itsMicroPrintPreviewAction = new AbstractAction(
				ALMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader
						.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsBeaconPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.setPrintPref();
			}
		};

		itsTaqManPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.setPrintPref();
			}
		};
		itsFretPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.setPrintPref();
			}
		};
		itsSYBRGreenPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.setPrintPref();
			}
		};

		itsMUXSetPrintPreferenceAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.setPrintPref();
			}
		};
		
		itsMicroPrintPreferencesAction = new AbstractAction(
				ALMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.setPrintPref();
			}
		};

		final TopFrame itsFrame = this;
		itsOpenRptAction = new AbstractAction("Open Report ...",
				new ImageIcon(itsImageLoader.getResource("images/OpenReport.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				PrintManager aPRTManager = new PrintManager();
				aPRTManager.setParentFrame(itsFrame);
				try {
					aPRTManager.openReport(ALMenuBundle
							.getValue("OPEN_REPORT_TITLE"));
				} catch (JAXBException icex) {
					JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
							ALMSGBundle.getValue("JAXB_ERR_MSG"),
							"Error reading file", JOptionPane.ERROR_MESSAGE);
				}
			}
		};

		itsPageSetupAction = new AbstractAction(ALMenuBundle
				.getValue("PAGE_SETUP"), new ImageIcon(itsImageLoader
				.getResource("images/PageSetup.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				PrintManager.setPageFormat(PrinterJob.getPrinterJob()
						.pageDialog(PrinterJob.getPrinterJob().defaultPage()));
			}
		};

		itsLoadPropertiesAction = new AbstractAction("Open Properties File",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMSAPropertiesLoadManager.laodFile();
			}
		};

		itsViewSeqPaneAction = new AbstractAction(
				ALMenuBundle.getValue("VIEW_SEQ_PANE"),
				new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (isSeqPaneVisible) {
					aTopSplitPane.setDividerLocation(d.a(1.0,
							false));
					itsViewSeqMenuItem
							.setIcon(new ImageIcon(itsImageLoader
									.getResource("images/Close.gif")));
					isSeqPaneVisible = false;
				} else {
					aTopSplitPane.setDividerLocation(d.a(0.5,
							false));
					itsViewSeqMenuItem
							.setIcon(new ImageIcon(itsImageLoader
									.getResource("images/Checked.gif")));
					isSeqPaneVisible = true;
				}
			}
		};

		itsTaqManModeAction = new AbstractAction(ALMenuBundle
				.getValue("TAQMAN_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(1);
			}
		};
		itsBeaconModeAction = new AbstractAction(ALMenuBundle
				.getValue("BEACON_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(0);
			}
		};

		itsMLPAModeAction = new AbstractAction(ALMenuBundle
				.getValue("MLPA_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(99);
			}
		};
		
		itsPamArrayModeAction = new AbstractAction(ALMenuBundle
				.getValue("PAMARRAY_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(102);
			}
		};
		
		itsNEATModeAction = new AbstractAction(ALMenuBundle
				.getValue("NEAT_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				String customeText = (String) Application.PROD_INFO_HASHMAP.get("batchNo");
				
				if (customeText.indexOf("AL") == (-1)) {
					switchToMode(107);
				} else {
					String[] options = new String[2];
					options[0] = MenuBundle.getValue("CONTACT_DXTERITY");
					options[1] = MenuBundle
							.getValue("DIALOG_BUTTON_CANCEL");
					int flg = JOptionPane.showOptionDialog(ALTopFrame.this,
							MSGBundle.getValue("CONTACT_DXTERITY_MSG"),
							MenuBundle.getValue("CONTACT_DXTERITY_DLG_TITLE"),
							JOptionPane.YES_NO_OPTION, 
							JOptionPane.PLAIN_MESSAGE, null, options,
							options[0]);
					if (flg == 0) //Yes Button
					{
						try {							
							SiteLauncher.displaySite("http://www.vendor.example/jsp/customer/NEATRequestActivation.jsp?Email="+getEmailIDOfUser());
						} catch (IOException exc) {
							exc.printStackTrace();
						}
						
					}
					
					//enforces to select the appropriate mode
					switch (itsApp.getAppMode()) {
	                            case 0: itsBeaconModeRItem.setSelected(true);
	                                    break;
	                            case 1: itsTaqManModeRItem.setSelected(true);
	                                    break;
	                            case 2: itsProbeModeRItem.setSelected(true);
	                                    break;
	                            case 4: itsFRETModeRItem.setSelected(true);
	                                    break;
	                            case 5: itsSYBRGreenRItem.setSelected(true);
	                                    break;
	                            case 99: itsMLPAModeRItem.setSelected(true);
	                                    break;
	                            case 102: itsPamArrayModeRItem.setSelected(true);
	                                    break;
	                        }	
				}
			}
		};
		
		itsMLPAExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_MLPA"),
				new ImageIcon(itsImageLoader
						.getResource("images/MLPAProberSearchExp.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.export();
			}
		};
		
		itsMLPAPrintAction = new AbstractAction(ALMenuBundle
				.getValue("PRINT"), new ImageIcon(itsImageLoader
				.getResource("images/Print.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
			}
		};
		
		itsMLPAPrintPreviewAction = new AbstractAction(ALMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader
				.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.printPreview(ALMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};
		
		itsMLPAPrintPreferencesAction = new AbstractAction(ALMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(itsImageLoader
				.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.setPrintPref();
			}
		};
		itsNEATAddMutationAction = new AbstractAction(MLPAMenuBundle
				.getValue("ADD_MUTATION"),
				new ImageIcon(itsImageLoader
						.getResource("images/AddMutation.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.AddMutation();
			}
		};
		itsMLPADeleteMutationAction = new AbstractAction("Delete",
				new ImageIcon(itsImageLoader
						.getResource("images/DeleteMutation.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.delete();
			}
		};
		itsMLPAProbeSearchAction = new AbstractAction(MLPAMenuBundle
				.getValue("MLPA_PROBE_SEARCH"),
				new ImageIcon(
						itsImageLoader
								.getResource("images/MLPAProbeSearch.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.search();
			}
		};
		itsAddArrayBindingAction = new AbstractAction(MenuBundle
				.getValue("ADD_ARRAY_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.addArrayBinding();
			}
		};
		itsViewArrayBindingAction = new AbstractAction(MenuBundle
				.getValue("VIEW_ARRAY_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.viewArrayBinding();
			}
		};
		itsAddLabelBindingAction = new AbstractAction(MenuBundle
				.getValue("ADD_LABEL_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.addLabelBinding();
			}
		};

		itsViewLabelBindingAction = new AbstractAction(MenuBundle
				.getValue("VIEW_LABEL_BINDING")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBindingManager.viewLabelBinding();
			}
		};
		itsAppPrefAction = new AbstractAction(MenuBundle.getValue("APP_PREF_MENU_ITEM_TITLE")) {
    		public void actionPerformed(ActionEvent event) {
    			//display Application preference dialog
    			PreferencesDlg appPrefDlg = new PreferencesDlg(ALTopFrame.this);
    			appPrefDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    			appPrefDlg.showDlg();   			
    		}
    	};
		itsMLPAMultiplexProbeAction = new AbstractAction(MLPAMenuBundle.getValue("MLPA_MULTIPLEX_PROBES"),new ImageIcon(
				itsImageLoader.getResource("images/MLPAMultiplexProbe.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.multiplexProbe();
			}
		};
		itsMLPAShowErrorBtnAction = new AbstractAction("Error Results...", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				List MutationErrorResult = null;
				int seqNo =0;	
				int setNo = -1;
				int masterSetNo = 0;
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			    	seqNo = ((SelectedSeqInfo) getSelectedSetSeqInfo().get(0)).getSeqNo();
					setNo = ((SelectedMLPASetInfo) getSelectedMLPASetInfo().get(0)).getSetNo();
					MutationErrorResult = (List) DBModuleFactory.getMLPAProbeModule().getMutationErrorResult(seqNo,setNo);
					MLPAErrorResultDlg  errorResultDlg = new MLPAErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);
			    }
				else {
					seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
					boolean isMutationSearch = false;
					List scanDataList = new ArrayList();
					isMutationSearch = DBModuleFactory.getMLPAProbeModule().isSnpSpecificSearch(seqNo);
					if(isMutationSearch){	
			     		MutationErrorResult = (List) DBModuleFactory.getMLPAProbeModule().getMutationErrorResult(seqNo,setNo);
			     		MLPAErrorResultDlg  errorResultDlg = new MLPAErrorResultDlg(ALTopFrame.this,MutationErrorResult);
						errorResultDlg.setVisible(true);
			     	}
			     	else{
			     		List exonErrorResult = DBModuleFactory.getMLPAProbeModule().getExonErrorResult(seqNo,setNo);
			     		MLPAExonErrorResultDlg  errorResultDlg = new MLPAExonErrorResultDlg(ALTopFrame.this,exonErrorResult);
						errorResultDlg.setVisible(true);
			     	}
			     }
			}
		};
		
		itsNEATShowErrorBtnAction = new AbstractAction("Error Results...", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				List MutationErrorResult = null;
				int seqNo =0;
				int setNo = -1;
				int masterSetNo = -1;
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			    	seqNo = ((SelectedSeqInfo) getSelectedNEATSetSeqInfo().get(0)).getSeqNo();
					setNo = ((SelectedNEATSetInfo) getSelectedNEATSetInfo().get(0)).getSetNo();
					masterSetNo = ((SelectedNEATSetInfo) getSelectedNEATSetInfo().get(0)).getMasterSetNo();
					MutationErrorResult = (List) DBModuleFactory.getNEATProbeModule().getMutationErrorResult(seqNo,setNo,masterSetNo);
					NEATErrorResultDlg  errorResultDlg = new NEATErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);
					
			    }
				else {
					seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
					MutationErrorResult = (List) DBModuleFactory.getNEATProbeModule().getMutationErrorResult(seqNo,-1,-1);
					NEATErrorResultDlg  errorResultDlg = new NEATErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);					
				}
			}
		};

		itsNEATExportAction = new AbstractAction(MenuBundle.getValue("EXPORT_NEAT"),
				new ImageIcon(itsImageLoader.getResource("images/NEATExport.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.export();
			}
		};
		itsCopyMLPAProbe1 = new AbstractAction(
				MLPAMenuBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyProbeSeq(1);
			}
		};
		itsCopyMLPAProbe2 = new AbstractAction(
				MLPAMenuBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyProbeSeq(2);
			}
		};
		
		itsCopyMLPAAmpliconAction = new AbstractAction(
				MLPAMenuBundle.getValue("COPY_MLPA_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyAmplicon();
			}
		};
		
		itsCopyMLPAAllProbeAction = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.copyAllProbes();
			}
		};

		itsCopyNEATLeftProbeAction = new AbstractAction(MenuBundle.getValue("PROBE1"), 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.copyProbeSeq(1);
			}
		};
		
		itsCopyNEATRightProbeAction = new AbstractAction(MenuBundle.getValue("PROBE2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.copyProbeSeq(2);
			}
		};
		
		itsCopyAllNEATProbeAction = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.copyAllProbes();
			}
		};
		
		itsSelectAllSetAction =  new AbstractAction("Select All",
						new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(Database.IS_OPEN_PROJECT) {
						if (itsApp.getAppMode() == 99)
						{
							if(itsMLPAGroupSeqPanel.getTable().getRowCount() != 0)
								itsMLPAGroupSeqPanel.getTable().selectAll();  	    	
						}
						else if(itsApp.getAppMode() == 107) {
							if(itsNEATSetStatusPanel.getTable().getRowCount() != 0)
								itsNEATSetStatusPanel.getTable().selectAll();
						}
				}
			}
		};
		
		itsAllMLPAProbesAction = new AbstractAction(MLPAMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAManager.showAlternetResults();
			}
		};
		itsMLPASecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(getMLPAProbePanel().getTable().getModel().getValueAt(0, MLPAManager.IDENTIFIER_INDEX).equals("Mutation"))
						itsMLPAManager.showMutantSecStructure();
				else 
					itsMLPAManager.showSecStructure();
			}
		};
		itsMLPAProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"), new ImageIcon(
						itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		itsLoadUCSCSeqAction = new AbstractAction(MenuBundle
				.getValue("FILE_LOADSEQUENCE_UCSC"), new ImageIcon(itsImageLoader
				.getResource("images/LoadUCSCSeq.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!itsApp.isActivated())
				{
					displayDemoMessage();
					return;
				}
				itsSeqManager.loadUCSCSeq();

			}
		};

		itsNEATProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"), new ImageIcon(
						itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		itsNEATProbeSearchAction = new AbstractAction(MenuBundle
				.getValue("NEAT_PROBE_SEARCH"), new ImageIcon(
				itsImageLoader.getResource("images/NEAT.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.search();
			}
		};
		itsAllNEATProbeAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon(""))
				{
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itsNEATManager.showAlternetResults();
				
			}
		};
		
		itsNEATSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {				
				itsNEATManager.showSecStructure();
				
			}
		};
		
		itsProbeModeAction = new AbstractAction(ALMenuBundle
				.getValue("PROBE_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(2);
			}
		};

		itsAlphaScreenModeAction = new AbstractAction(ALMenuBundle
				.getValue("ALPHASCREEN_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(3);
			}
		};

		itsFRETModeAction = new AbstractAction(ALMenuBundle.getValue("FRET_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(4);

			}
		};

		itsSYBRGreenModeAction = new AbstractAction(ALMenuBundle
				.getValue("SYBRGREEN_MODE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				switchToMode(5);

			}
		};

		final ImageIcon itsPrimerIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif"));
		itsAddManualPrimerAction = new AbstractAction(ALMenuBundle
				.getValue("MANUAL_PRIMER"), itsPrimerIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0)
					itsBeaconOptPrimerManager.addManualPrimer();
				else
					itsSYBRGreenManager.addManualPrimer();
			}
		};

		final ImageIcon itsBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/Beacon.gif"));
		itsBeaconSearchAction = new AbstractAction(ALMenuBundle
				.getValue("BEACON_SEARCH_MENUITEM"), itsBeaconIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.search();

			}
		};
		
		final ImageIcon itsProbeIcon = new ImageIcon(itsImageLoader
				.getResource("images/Probe.gif"));
		itsProbeSearchAction = new AbstractAction(ALMenuBundle
				.getValue("PROBE_SEARCH_MENUITEM"), itsProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				DBModuleFactory.getExonCombinationModule().getAllCheckedCombinations(aSeqInfo.getSeqNo());
				itsProbeManager.search();
			}
		};
		
		ImageIcon spliceVProbeSearchIcon = new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif"));
		itsSpliceVProbeSearchAction = new AbstractAction(ALMenuBundle
				.getValue("SPLICE_V_PROBE_SEARCH_MENUITEM"),
				spliceVProbeSearchIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.searchSpliceVariant1();

			}
		};
		
		final ImageIcon itsBeaconIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/AddBeacon.gif"));
		itsAddManualBeaconAction = new AbstractAction(ALMenuBundle
				.getValue("MANUAL_BEACON"), itsBeaconIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsBeaconManager.addManualBeacon();

			}
		};

		new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		itsCopyBeacon = new AbstractAction(ALMenuBundle
				.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.copyBeaconSeq();
			}
		};

		itsAltBeaconAction = new AbstractAction(MenuBundle
				.getValue("ALT_BEACON_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.showAlternetResults();
			}
		};
		itsBeaconSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences")) {
					itsBeaconManager.setOligoPanel(itsOligoTblPanel);
					itsBeaconManager.showALNSecStructure();
				} else {
					itsBeaconManager.showSecStructure();
				}
			}
		};

		itsBeaconStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BEACON_STRUCT"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.showAllStructure();
			}
		};
		final ImageIcon itsBeaconExIcon = new ImageIcon(itsImageLoader
				.getResource("images/BeaconEx.gif"));
		itsBeaconExportAction = new AbstractAction(ALMenuBundle
				.getValue("BEACON_EXPORT"), itsBeaconExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBeaconManager.export();
			}
		};
		final ImageIcon itsMultiplexBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxBeacon.gif"));
		itsMultiplexBeaconAction = new AbstractAction(ALMenuBundle
				.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"),
				itsMultiplexBeaconIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(itsSeqInfoTabPane.getSelectedComponent().equals(itsAlignedSeqPanel))
					itsBeaconManager.multiplexBeaconPathogen();
				else
					itsBeaconManager.multiplexBeacon();
			}
		};

		final ImageIcon itsPrimerIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsBeaconJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), itsPrimerIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				itsPrimerManager.searchPrimersOnJunction();

			}
		};

		final ImageIcon itsPrimerIcon3 = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsProbeJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), itsPrimerIcon3) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				itsPrimerManager.searchPrimersOnJunction();

			}
		};

		new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
		final ImageIcon taqManIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManSearchAction = new AbstractAction(ALMenuBundle
				.getValue("STANDARD_TAQMAN_SEARCH"), taqManIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager
						.search(0);

			}
		};
		final ImageIcon itsMGBTaqIcon = new ImageIcon(itsImageLoader
				.getResource("images/MGBTaqman.gif"));
		itsTaqManMGBAction = new AbstractAction(ALMenuBundle
				.getValue("MGB_TAQMAN_SEARCH"),
				itsMGBTaqIcon ) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager
						.search(1);
			}
		};

		final ImageIcon itsTaqManIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), itsTaqManIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				itsTaqManManager.searchPrimersOnJunction();
			}
		};

		final ImageIcon itsManualTaqIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		itsManualTaqManAction = new AbstractAction(MenuBundle
				.getValue("STANDARD_MANUAL_TAQMAN"), itsManualTaqIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsTaqManManager
						.manaulTaqManSearch(0);

			}
		};

		final ImageIcon itsAddMGBTaqIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddMGBTaq.gif"));
		itsManualTaqManMGBAction = new AbstractAction(MenuBundle
				.getValue("MGB_MANUAL_TAQMAN"), itsAddMGBTaqIcon ) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsTaqManManager
						.manaulTaqManSearch(1);

			}
		};

		itsCopyTaqManAction = new AbstractAction(ALMenuBundle
				.getValue("COPY_TAQMAN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.copyProbeSeq();
			}
		};

		itsAltTaqManAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.showAlternetResults();
			}
		};

		itsTaqManSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences")) {
					itsTaqManManager.setOligoPanel(itsOligoTblPanel);
					itsTaqManManager.showALNSecStructure();
				} else {
					itsTaqManManager.showSecStructure();
				}
			}
		};

		final ImageIcon itsTaqManExIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqmanEx.gif"));
		itsTaqManExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_TAQMAN"), itsTaqManExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTaqManManager.export();
			}
		};
		
		final ImageIcon itsExportSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSet.gif"));
		itsTaqManMuxExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_MUX_TAQMAN"), itsExportSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.export();
			}
		};

		final ImageIcon itsMuxTaqmanIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxTaqman.gif"));
		itsMultiplexTaqAction = new AbstractAction(ALMenuBundle
				.getValue("OPTION_TAQ_MUX_MENUITEM"), itsMuxTaqmanIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(itsSeqInfoTabPane.getSelectedComponent().equals(itsAlignedSeqPanel))
					itsTaqManManager.multiplexTaqManPathogen();
				else if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULT_TAB")))
						itsMuxTaqManManager.multiplexTaqMan(0);
				else
					itsTaqManManager.multiplexTaqMan();

			}
		};

		final ImageIcon itsAlphaProbeIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbe.gif"));
		itsAlphaProbeSearchAction = new AbstractAction(ALMenuBundle
				.getValue("ALPHASCREEN_PROBE_SEARCH"), itsAlphaProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.search();
			}
		};
		itsCopyAlphaProbeAction = new AbstractAction(ALMenuBundle
				.getValue("COPY_ALPHASCREEN_PROBE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.copyProbeSeq();
			}
		};
		itsAltAlphaProbeAction = new AbstractAction(ALMenuBundle
				.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.showAlternetResults();
			}
		};
		itsAlphaProbeSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.showSecStructure();
			}
		};

		final ImageIcon itsAlphaProbeExIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbeEx.gif"));
		itsAlphaProbeExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_ALPHASCREEN_PROBE"), itsAlphaProbeExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsAlphaProbeManager.export();
			}
		};

		final ImageIcon itsFretIcon = new ImageIcon(itsImageLoader
				.getResource("images/Fret.gif"));
		itsFRETSearchAction = new AbstractAction(ALMenuBundle
				.getValue("FRET_SEARCH"), itsFretIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.search();
			}
		};
		
		final ImageIcon itsFRETIcon = new ImageIcon(itsImageLoader
				.getResource("images/Fret.gif"));
		itsFRETJunctionSearchAction = new AbstractAction(MSABundle.LABEL
				.getString("JUNCTION_PRIMER_SEARCH"), itsFRETIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (checkforJunctionSearch())
					return;
				itsFRETManager.searchPrimersOnJunction();
			}
		};
		final ImageIcon itsFretIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_Fret.gif"));
		itsFRETEvaluateAction = new AbstractAction(ALMenuBundle
				.getValue("EVALUATE_FRET"), itsFretIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.evaluateFRET();
			}
		};
		itsCopyFRETAction = new AbstractAction(ALMenuBundle
				.getValue("COPY_FRET"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.copyProbeSeq();
			}
		};
		itsAltFRETAction = new AbstractAction(ALMenuBundle
				.getValue("ALT_FRET_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.showAlternetResults();
			}
		};
		itsFRETSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.showSecStructure();
			}
		};

		final ImageIcon itsFretExIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETEx.gif"));
		itsFRETExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_FRET"), itsFretExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.export();
			}
		};

		final ImageIcon itsFRETMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETMux.gif"));
		itsFRETMultiplexAction = new AbstractAction(ALMenuBundle
				.getValue("FRET_MUX_MENUITEM"), itsFRETMuxIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsFRETManager.multiplexFRET();
			}
		};

		final ImageIcon itsLAMPIcon = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Export.gif"));
		itsSYBRGreenExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_LAMP"), itsLAMPIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.export();
			}
		};
		final ImageIcon taqManIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsSYBRJunctionSearchAction = new AbstractAction(MSABundle.LABEL
				.getString("JUNCTION_PRIMER_SEARCH"), taqManIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				if (checkforJunctionSearch())
					return;
				itsSYBRGreenManager.searchPrimersOnJunction();
			}
		};

		final ImageIcon itsLAMPSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Search.gif"));
		itsLAMPPrimerSearchAction = new AbstractAction(MenuBundle
				.getValue("LAMP_PRIMER_SEARCH"), itsLAMPSearchIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.searchLAMPPrimers(false);
			}
		};

		itsCopyLAMPPrimerAction = new AbstractAction(MenuBundle
				.getValue("EDIT_COPY_LAMP_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.copyLAMPPrimers();
			}
		};
		final ImageIcon itsBlastIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		itsAdvanceBlastAction = new AbstractAction(MenuBundle
				.getValue("COMPLETE_SEQ_BLAST"), itsBlastIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.search();
			}
		};
		
		itsPPairBlastAction = new AbstractAction(MenuBundle
				.getValue("LAMP_PRIMERS_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(102,true);
					itsTabbedPane.setSelectedComponent(itsMuxBlastPanel);
				}
				else
					((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(102);
			}
		};

		itsAmpliconBlastAction = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/AmpBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(101,true);
					itsTabbedPane.setSelectedComponent(itsMuxBlastPanel);
				}
				else
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(101);
			}
		};
		itsProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(107);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		
		itsBeaconProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
					.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		itsTaqManProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 1 && itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab(MenuBundle.getValue("MULT_TAB"))){
					((ALBlastManager) itsBlastManager)
							.blastSearchPrimer(103,true);
					itsTabbedPane.setSelectedComponent(itsMuxBlastPanel);
				}
				else{
					((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
					itsTabbedPane.setSelectedComponent(itsBlastPanel);
				}
			}
		};
		itsFRETProbeBlastAction = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader
				.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		final ImageIcon itsCrossHomologyIcon = new ImageIcon(
				itsImageLoader.getResource("images/CrossHomology.gif"));
		itsCrossHomologyAction = new AbstractAction(ALMenuBundle
				.getValue("CROSS_HOMOLOGY_ACTION_LBL"), itsCrossHomologyIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager).showCHomology();
			}
		};
		
		itsBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(101);
			}
		};
		itsBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(102);
			}
		};

		itsBlastDetailProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				int blastTyp = 103;
				SelectedSeqInfo aSeqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				int alignedSeqNo = aSeqInfo.getSeqNo();
				
				int selectedRow = getTable(0)
						.getSelectedRow();
				int hyperlinkCol = GUIConstants.PROBEBLAST_COLUMN_INDEX;
			}

		};
		itsBlastDetailBeaconProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(104);
			}
		};
		
		itsBlastDetailTaqManProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(105);
			}
		};
		
		itsBlastDetailFRETProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(106);
			}
		};

		itsBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL"), new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(100);
			}
		};

		final ImageIcon itsLAMPIcon2 = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Export.gif"));
		itsSYBRGreenExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_LAMP"), itsLAMPIcon2) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsSYBRGreenManager.export();
			}
		};
		itsBlastResultAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BLASTRESULT")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsBlastManager.export(100);
			}
		};
		final ImageIcon itsTemplateIcon = new ImageIcon(itsImageLoader
				.getResource("images/Template.gif"));
		itsTempSecStructSearchAction = new AbstractAction(ALMenuBundle
				.getValue("TEMPLATE_SEARCH"), itsTemplateIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTemplateStructManager.search();
			}
		};
		final ImageIcon itsLoadTemplateIcon = new ImageIcon(itsImageLoader
				.getResource("images/LoadTemplateStru.gif"));
		itsTempSecStructLoadAction = new AbstractAction(ALMenuBundle
				.getValue("TEMPLATE_BATCH_RESULT"), itsLoadTemplateIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTemplateStructManager.loadBatchResult();

			}
		};

		itsTempSecStructDetailsAction = new AbstractAction(ALMenuBundle
				.getValue("TEMPLATE_SEARCH_DETAILS")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsTemplateStructManager.export();
			}
		};

		itsOverLookSnpAction = new AbstractAction("") {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 99)
					itsFeatureManager.overLookSnpForMLPA();
				else
					itsFeatureManager.overLookSnp();
			}
		};

		itsReportAction = new AbstractAction(ALMenuBundle.getValue("RP_MENUITEM"),
				itsLoadTemplateIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
			}
		};
		itsExportAction = new AbstractAction("Export Results...") {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				export();
			}
		};

		itsExportAlignmentActionALN = new AbstractAction(MSABundle.LABEL
				.getString("ALIGNMENT"), new ImageIcon(itsImageLoader
				.getResource("images/ExportAllignment.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				new ExportAlignment(ALTopFrame.this).exportALNSeqTEXT();
			}
		};
		itsExportAlignmentActionHTML = new AbstractAction(MSABundle.LABEL
				.getString("HTML_ALIGNMENT"), new ImageIcon(itsImageLoader
				.getResource("images/ExportAllignmentOligo.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				new ExportAlignment(ALTopFrame.this).exportALNSeqHTML();
			}
		};

		final ImageIcon itsLoadAllignSeqIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddAlign.gif"));
		itsLoadLocalALNAction = new AbstractAction(MSABundle.LABEL
				.getString("ALN_SEQUENCE"), itsLoadAllignSeqIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (!itsApp.isActivated()) {
					displayDemoMessage();
					return;
				}
				itsMSASeqLoadMng.setLastSelectedTab(itsSeqInfoTabPane
						.getSelectedIndex());
				itsMSASeqLoadMng.loadLocalALNSeq();
			}
		};

		final ImageIcon itsAlignIcon = new ImageIcon(itsImageLoader
				.getResource("images/Align.gif"));
		itsPerformAlignmentAction = new AbstractAction(MSABundle.LABEL
				.getString("ALIGN"), itsAlignIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (getSelectedSeqInfo().size() <= Integer.parseInt(MSABundle.LIMITS_FILES.getString("ALIGN_SEQS_MAX_LIMIT"))) {
					itsMSASeqLoadMng.performAlignment();
				} else {
					g.if_(MSABundle.MSG.getString("ALIGN_SEQS_MAX_LIMIT_MSG"));
				}
			}
		};

		final ImageIcon SpeciesIcon = new ImageIcon(itsImageLoader
				.getResource("images/Species.gif"));
		itsSpeciesDetectionAction = new AbstractAction(MSABundle.LABEL
				.getString("SPECIES_SEARCH"), SpeciesIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 1) // for Taqman
					itsTaqManManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager.pathogenSearch(1);
					
				itsOligoTblPanel.setOligoStatus("",
						IAppParameters.SEARCH_STATUS[0]);

			}
		};

		final ImageIcon TaxaIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taxa.gif"));
		itsTaxaDetectionAction = new AbstractAction(MSABundle.LABEL
				.getString("TAXA_SEARCH"), TaxaIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 1) // for Taqman

					itsTaqManManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager.pathogenSearch(0);
				itsOligoTblPanel.setOligoStatus("",
						IAppParameters.SEARCH_STATUS[0]);
			}
		};

		final ImageIcon itsEvalSpeciesIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalSpecies.gif"));
		itsSpeciesEvalAction = new AbstractAction(MSABundle.LABEL
				.getString("SPECIES_EVALUATION"), itsEvalSpeciesIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) { // for Beacon
					itsBeaconManager
							.pathogenEvaluate(1);
					if (itsBeaconManager.checkHomology(getALNSelectedSeqNo())) {
						itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG
								.getString("PRIMER_FALL_IN_HOMOLOGY"));
					}
				} else if (itsApp.getAppMode() == 1) { // for Taqman
					itsTaqManManager
							.pathogenEvaluate(1);
					if (itsTaqManManager.checkHomology(getALNSelectedSeqNo())) {
						itsOligoTblPanel.setHomologusStatusValue(MSABundle.MSG
								.getString("PRIMER_FALL_IN_HOMOLOGY"));
					}
				} else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(1);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager.pathogenEvaluate(1);

			}
		};
		final ImageIcon itsEvalTaxaIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalTaxa.gif"));
		itsTaxaEvalAction = new AbstractAction(MSABundle.LABEL
				.getString("TAXA_CROSS_SPECIES_EVALUATION"), itsEvalTaxaIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenEvaluate(0);
				else if (itsApp.getAppMode() == 1) // for Taqman
					itsTaqManManager
					.pathogenEvaluate(0);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(0);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
					itsSYBRGreenManager
					.pathogenEvaluate(0);
			}
		};
		
		final ImageIcon itsCrossSpeciesIcon = new ImageIcon(itsImageLoader
				.getResource("images/CrossSpecies.gif"));
		itsCrossSpeciesDetectionAction = new AbstractAction(MSABundle.LABEL
				.getString("CROSS_SPECIES_SEARCH"), itsCrossSpeciesIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon
					itsBeaconManager
							.pathogenSearch(2);
				else if (itsApp.getAppMode() == 1) // for Taqman
					itsTaqManManager
							.pathogenSearch(2);
				else if (itsApp.getAppMode() == 2) // for Probe
					itsProbeManager
							.pathogenSearch(2);
				else if (itsApp.getAppMode() == 5) // for SYBRGreen
				{
				javax.swing.JOptionPane.showMessageDialog(null,
						"Yet to be implemented 5");   
					itsProbeManager
					.pathogenSearch(2);
				}
			}
		};

		itsAlternateMinSetAction = new AbstractAction(MSABundle.LABEL
				.getString("ALTERNATE")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsApp.getAppMode() == 0) // for Beacon    		
					itsBeaconManager.showAlternateMinSet();
				else if (itsApp.getAppMode() == 1) // for Taqman 	            			
					itsTaqManManager.showAlternateMinSet();
				else if (itsApp.getAppMode() == 2) // for Probe 	            					
					itsProbeManager.showAlternateMinSet();
				else if (itsApp.getAppMode() == 5) // for SYBRGreen	            						
					itsSYBRGreenManager.showAlternateMinSet();
			}
		};
		itsAlternateMinSetAction.setEnabled(true);
		final ImageIcon itsProbeExIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExpProbeEx.gif"));
		itsProbeExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_PROBE"), itsProbeExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.export();
			}
		};

		final ImageIcon itsPrimerExIcon = new ImageIcon(itsImageLoader
				.getResource("images/PrimerEx.gif"));
		itsPrimerExportAction = new AbstractAction(ALMenuBundle
				.getValue("EXPORT_PRIMER"), itsPrimerExIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPrimerManager.export();
			}
		};

		itsAllProbesAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (isAligedSeqSelected()) {
					itsProbeManager.setOligoPanel(itsOligoTblPanel);
				}
				itsProbeManager.showAlternetResults();
			}
		};
		itsCopyProbeAction = new AbstractAction(MenuBundle
				.getValue("EDIT_COPY_PROBE"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.copyProbeSeq();
			}
		};
		itsProbeStructAction = new AbstractAction(ALMenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
						.indexOfTab("Aligned Sequences")) {
					itsProbeManager.setOligoPanel(itsOligoTblPanel);
					itsProbeManager.showALNSecStructure();
				} else {
					itsProbeManager.showSecStructure();
				}

			}
		};

		itsShowErrorBtnAction = new AbstractAction("Error Results...", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
				int seqNo =  seqInfo .getSeqNo();
				
				List errorResult = DBModuleFactory.getExpProbeModuleInstance().getSpliceErrorResult(seqNo);
				SpliceErrorResultDlg spliceErrorResultDlg = new SpliceErrorResultDlg(ALTopFrame.this,errorResult);
				spliceErrorResultDlg.setVisible(true);
			}
		};
		
		itsEBIHomeAction = new AbstractAction("EBI Home",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				try {
					SiteLauncher.displaySite("http://www.ebi.ac.uk/");
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		};
		itsRepeatMaskHomeAction = new AbstractAction("Repeat Masker Home",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				try {
					SiteLauncher.displaySite("http://www.repeatmasker.org/cgi-bin/WEBRepeatMasker");
				} catch (Exception exc) {
					exc.printStackTrace();
				}
			}
		};
		
		final ImageIcon itsMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/Multiplex.gif"));
		itsMuxStdPrimerAction = new AbstractAction(MenuBundle
				.getValue("OPTION_MULTIPLEXING_MENUITEM"), itsMuxIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {

				itsPrimerManager.multiplexPrimer();

			}
		};

		final ImageIcon itsMuxProbeIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxTaqman.gif"));
		itsMuxStdProbeAction = new AbstractAction(MenuBundle
				.getValue("PRIMER_MULTIPLEXING_MENUITEM"), itsMuxProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsProbeManager.multiplexProbePathogen();
			}
		};
		
		final ImageIcon itsLAMPMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/splicevarientprobe.gif"));
		itsViewExonCombinationAction = new AbstractAction("View Exons",
				itsLAMPMuxIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				int rows = -1;
				rows = itsSearchStatusTbl.getSelectedRowCount();
				if (rows > 0){			
					SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
					int  seqNo =  seqInfo .getSeqNo();
					String seqName = seqInfo.getAccNo();
					itsProbeManager.viewExonProbeResult(seqNo,seqName);
					
				}
			}		
		};
		
		itsAltTaqManMuxSetAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.showAlternetResults();
			}
		};

		itsTaqManMuxPrimerAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_PRIMER_SEC_STRUCT_BTN")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.showPrimerSecStructure();

			}
		};

		final ImageIcon itsMuxTaqSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_Standard_Set.gif"));
		itsMuxTaqManSearchAction = new AbstractAction(ALMenuBundle
				.getValue("OPTION_TAQ_MUXSET_MENUITEM"), itsMuxTaqSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				//the search depends on the tab pane the selection was taken from
				if(itsSelectedSeqInfoFor == 100)
					itsMuxTaqManManager.search(false);
				else
					itsMuxTaqManManager.search(true);
			}
		};
		
		
		final ImageIcon itsMuxTaqStandardSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_Standard_Set.gif"));
		itsMuxTaqManSearchActionFromMenuBar = new AbstractAction(ALMenuBundle
				.getValue("STANDARD_TAQMAN_SEARCH"), itsMuxTaqStandardSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(itsSelectedSeqInfoFor == 100)
					itsMuxTaqManManager.search(11,false);
				else
					itsMuxTaqManManager.search(11,true);
				
			}
		};
		
		final ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader
                .getResource("images/Delete.gif"));
		itsDeleteMLPASetAction = new AbstractAction(MenuBundle
                .getValue("DELETE_SETS"), deleteSetIcon) {
           public void actionPerformed(java.awt.event.ActionEvent e) {
        	  if (itsApp.getAppMode() == 99 && itsSeqInfoTabPane.getSelectedIndex()
   						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
        	  
			        	itsMLPAManager.deleteSelectedSets();
			        	itsMLPAGroupSubSeqPanel.getTable().updateUI();
        	  }
           }
         };
        

		final ImageIcon deleteSetIcon1 = new ImageIcon(itsImageLoader
                .getResource("images/Delete.gif"));
		itsDeleteSequenceAction = new AbstractAction(MenuBundle
                .getValue("EDIT_DELETE"), deleteSetIcon1) {
           public void actionPerformed(java.awt.event.ActionEvent e) {
        	   if (itsApp.getAppMode() == 99 && itsSeqInfoTabPane.getSelectedIndex()
   						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
        	        		           	
	        	itsMLPAManager.deleteSelectedSets();
	        	itsMLPAGroupSubSeqPanel.getTable().updateUI();
        	   }
        	   else if (itsApp.getAppMode() == 102 && itsSeqInfoTabPane.getSelectedIndex()
						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
  	        		           	
	        	itsPamArrayManager.deleteSelectedSets();
	        	itsPamArrayGroupSubSeqPanel.getTable().updateUI();
	    	  }
        	   else if (itsApp.getAppMode() == 107 && itsSeqInfoTabPane.getSelectedIndex()
						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
	        		  
	        	itsNEATManager.deleteSelectedSets();
	        	itsNEATSetStatusPanel.getTable().updateUI();
	        
        	   }
            	else {
        	   List list = getSelectedSeqInfo();
                List list1 = new ArrayList();
                for(Iterator i = list.iterator();i.hasNext(); ){
                	SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)i.next();
                    list1.add(new Integer(aSeqInfo.getSeqNo()));
                }
                List flgList = ((ALSequenceModule) PApplication.itsSeqModule).checkSequenceNos(list1);
                if(flgList.size() == 0) {
                	itsSeqManager.delete();
                	itsAlignedSubSeqPanel.getTable().updateUI();
                	updateFeaturePanel();
            	}
                else {
						 String arrSeqNos =
						 d.a(d.a(flgList.toString(),"[",""),"]","");
	                if (flgList.size() <= 3) {
	                    if (flgList.size() == 1) {
		                     JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                                   arrSeqNos +
		                    		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_24"),
		                                                   ALMSGBundle.getValue("ERROR_DELETE_SEQ2"),
		                                                   JOptionPane.ERROR_MESSAGE);
	                    } else {
	                    	 JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                                   arrSeqNos +
		                    		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_21"),
		                                                   ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
		                                                   JOptionPane.ERROR_MESSAGE);
	                    }
	                } else if (flgList.size() == 4 || flgList.size() == 5) {
	                	 JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                               arrSeqNos +
		                		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_22"),
		                                               ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
		                                               JOptionPane.ERROR_MESSAGE);
	                } else {
	                	 JOptionPane.showMessageDialog((ALTopFrame) itsFrame,
		                                               arrSeqNos +
		                		 ALMSGBundle.getValue("SEQ_TO_BE_DELETE_IN_SET_23"),
		                                               ALMSGBundle.getValue("ERROR_DELETE_SEQ1"),
		                                               JOptionPane.ERROR_MESSAGE);
	                }
                }
            	}
           }
         };
         
         final ImageIcon deleteSetIcon2 = new ImageIcon(itsImageLoader
                 .getResource("images/Delete.gif"));
         itsDeleteNEATSetAction = new AbstractAction(MenuBundle
                 .getValue("DELETE_SETS"), deleteSetIcon2) {
            public void actionPerformed(java.awt.event.ActionEvent e) 
            {
            	if (itsApp.getAppMode() == 107 && itsSeqInfoTabPane.getSelectedIndex()
  						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
			        	itsNEATManager.deleteSelectedSets();
			        	itsNEATSetStatusPanel.getTable().updateUI();
	         }
 	         }
	         };
        itsTaqManMuxProbeAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN") ) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.showSecStructure();

			}
		};
		

		itsTaqManMuxProbeCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYTAQMAN")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyProbeSeq();
			}
		};

		itsTaqManMuxSenPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("PUPUP_COPYSENSEPRIMER")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyPrimerSeq(true);
			}
		};

		itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYANTIPRIMER")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyPrimerSeq(false);
			}
		};

		itsTaqManCopyAllBasesAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYALL_BASES")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.copyAll();
			}
		};

		itsTaqManExportToFileAction = new AbstractAction(MenuBundle
				.getValue("EXPORT_MUX_RESULTS_TO_FILE")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.exportMuxResultsToFile();
			}
		};

		final ImageIcon deleteSingleSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/DeleteSet.gif"));
		itsDeleteSetAction = new AbstractAction(MenuBundle
				.getValue("DELETE_SET"), deleteSingleSetIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMuxTaqManManager.delete();

			}
		};

		final ImageIcon MultiplexIcon = new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Multiplex.gif"));
		itsMultiplexingAction = new AbstractAction(MenuBundle
				.getValue("LAMP_PRIMER_MULTIPLEXING_MENUITEM"), MultiplexIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				//the multiplexing depends on the tab pane the selection was taken from
				if(itsSelectedSeqInfoFor == 100)
					itsPrimerManager.multiplexPrimer();
				else
					itsMuxTaqManManager.multiplexTaqMan(1);
			}
		};
		
		final ImageIcon itsNEATMultiplexIcon = new ImageIcon(itsImageLoader
				.getResource("images/NEATMultiplex.gif"));
		itsNEATMultiplexProbeAction = new AbstractAction(
				MenuBundle.getValue("NEAT_MULTIPLEXING_OPTION"), itsNEATMultiplexIcon) {			
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsNEATManager.multiplexProbe();
			}
		};
        
        final ImageIcon itsPamArrayExportActionIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportPamArrayDProbes.gif"));
        itsPamArrayExportAction = new AbstractAction(
                ALMenuBundle.getValue("EXPORT_PAMARRAY"), itsPamArrayExportActionIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.exportResult();
			}
		};
		
		final ImageIcon itsPamArrayAddMutationIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddMutation.gif"));
		itsPamArrayAddMutationAction = new AbstractAction(
				PamArrayBundle.getValue("ADD_MUTATION"), itsPamArrayAddMutationIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.AddMutation();
			}
		};
		final ImageIcon deleteMutation = new ImageIcon(itsImageLoader
				.getResource("images/DeleteMutation.gif"));
		itsPamArrayDeleteMutationAction = new AbstractAction("Delete", deleteMutation) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsMLPAMutationManager.delete();
				if (itsMutationPanel.getTable().getRowCount() == 0) {
					itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), false);
					itsPamArrayDeleteMutationAction.setEnabled(false);
				}
				
			}
		};
		
        final ImageIcon itsPamArrayProbeSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/PamArrayDProbes.gif"));
		itsPamArrayProbeSearchAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_PROBE_SEARCH"), itsPamArrayProbeSearchIcon) {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	itsPamArrayManager.search();
			}
        };
        
        final ImageIcon itsPamArraymRNAProbeSearchIcon = new ImageIcon(itsImageLoader
        		.getResource("images/PamArrayRProbes.gif"));
        itsPamArraymRNAProbeSearchAction = new AbstractAction(
        		PamArrayBundle.getValue("PAMARRAY_MRNA_PROBE_SEARCH"), itsPamArraymRNAProbeSearchIcon) {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
        		itsPamArrayManager.mRNASearch();
        	}
        };
        
        final ImageIcon itsPamArrayMultiplexProbeIcon = new ImageIcon(itsImageLoader
        		.getResource("images/MuxPamArrayProbe.gif"));
		itsPamArrayMultiplexProbeAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PROBES"), itsPamArrayMultiplexProbeIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.multiplexProbe();
				
			}
		};
        
        final ImageIcon itsPamArrayMultiplexPrimerIcon = new ImageIcon(itsImageLoader
        		.getResource("images/MuxPamArrayPrimer.gif"));
		itsPamArrayMultiplexPrimerAction = new AbstractAction(
				PamArrayBundle.getValue("PAMARRAY_MULTIPLEX_PRIMERS"), itsPamArrayMultiplexPrimerIcon) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.multiplexPamArrayPrimerProbe();
			}
		};
		
		itsAllPamArrayProbesAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PROBES_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				
				itsPamArrayManager.showAllResults();
			}
		};
		
		itsAllPamArraySetAction = new AbstractAction(ALMenuBundle
				.getValue("ALL_PAMARRAYSETS_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.showAlternetResultsForSet();
			}
		};
		
		itsPamArraySecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {				
				itsPamArrayManager.showSecStructure();				
			}
		};
		
		itsPamArrayProbeBlastAction = new AbstractAction(
				ALMenuBundle.getValue("PROBE_PAIR_BLAST"), new ImageIcon(
						itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				((ALBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
				itsTabbedPane.setSelectedComponent(itsBlastPanel);
			}
		};
		
		itsPamArrayShowErrorBtnAction = new AbstractAction("Error Results", 
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				List MutationErrorResult = null;
				int seqNo =0;	
				int setNo = -1;
				if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			    	seqNo = ((SelectedSeqInfo) getPamArraySelectedSetSeqInfo().get(0)).getSeqNo();
					setNo = ((SelectedPamArraySetInfo) getSelectedPamArraySetInfo().get(0)).getSetNo();
					MutationErrorResult = (List) DBModuleFactory.getPamArrayModule().getMutationErrorResult(seqNo,setNo);
					PamArrayErrorResultDlg  errorResultDlg = new PamArrayErrorResultDlg(ALTopFrame.this,MutationErrorResult);
					errorResultDlg.setVisible(true);
			    }
				else {
					seqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
			     		MutationErrorResult = (List) DBModuleFactory.getPamArrayModule().getMutationErrorResult(seqNo,-1);
			     		PamArrayErrorResultDlg  errorResultDlg = new PamArrayErrorResultDlg(ALTopFrame.this,MutationErrorResult);
						errorResultDlg.setVisible(true);
			     }
			}
		};
		
		itsSelectAllPamArrayAction =  new AbstractAction("Select All",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if(Database.IS_OPEN_PROJECT) {
						if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
						{
							if(itsPamArrayGroupSeqPanel.getTable().getRowCount() != 0)
								itsPamArrayGroupSeqPanel.getTable().selectAll();  	    	
						}
						else if(itsSearchStatusTbl.getRowCount() != 0) {
								itsSearchStatusTbl.selectAll();
						}
				}
			}
		};
		final ImageIcon deleteSetIcon3 = new ImageIcon(itsImageLoader
                .getResource("images/Delete.gif"));
		itsDeletePamArraySetAction = new AbstractAction(MenuBundle
                .getValue("DELETE_SETS"), deleteSetIcon3) {
           public void actionPerformed(java.awt.event.ActionEvent e) {
        	  if (itsApp.getAppMode() == 102 && itsSeqInfoTabPane.getSelectedIndex()
   						 == (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
        			        
        		  itsPamArrayManager.deleteSelectedSets();
        		  itsPamArrayGroupSubSeqPanel.getTable().updateUI();
            	
            	}
           }
         };
         
        itsCopyRTPrimer = new AbstractAction(MenuBundle
					.getValue("POPUP_RT_PRIMER"), new ImageIcon("")) {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					itsPamArrayManager.copyRTPrimer();
				}
			};
			
		itsRTPrimer = new AbstractAction(MenuBundle
				.getValue("EDIT_COPY_RT_PRIMER"), new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyPrimerSeq(true);
			}
		};
        		 
		itsCopyPamArrayProbe1ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeqForSet(1);
			}
		};
		itsCopyPamArrayProbe2ForSet = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeqForSet(2);
			}
		};
		
		itsCopyPamArrayAmpliconActionForSet = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAmpliconForSet();
			}
		};
		
		itsCopyPamArrayAllProbeActionForSet = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAllProbesForSet();
			}
		};
		
		itsCopyPamArrayProbe1 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_1"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeq(1);
			}
		};
		itsCopyPamArrayProbe2 = new AbstractAction(
				PamArrayBundle.getValue("EDIT_COPY_HYBRID_SEQ_2"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyProbeSeq(2);
			}
		};
		
		itsCopyPamArrayAmpliconAction = new AbstractAction(
				PamArrayBundle.getValue("COPY_PAMARRAY_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAmplicon();
			}
		};
		
		itsCopyPamArrayAllProbeAction = new AbstractAction("All Probes",
				new ImageIcon("")) {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				itsPamArrayManager.copyAllProbes();
			}
		};
	}
}
