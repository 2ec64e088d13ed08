package com.braderen.bd.gui;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.c;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.sybrgreen.gui.SYBRAddEditUserDefinedParamDlg;
import com.braderen.oligoproject.sybrgreen.gui.SYBREditRemoveUserDefinedParamSetDialog;
import com.braderen.oligoproject.taqman.gui.TaqManAddEditUserDefinedParamDlg;
import com.braderen.oligoproject.taqman.gui.TaqManEditRemoveUserDefParamSetDlg;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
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

/**
 * BDTopFrame extends {@link TopFrame}. It creates the actions used for
 * primer and probe design in the supported assay modes.
 */
public class BDTopFrame extends TopFrame {

	public static final int METHYLTAQMAN_COLUMN_INDEX = 2;

	// Base group and strand radio buttons
	protected PRadioButtonMenuItem its3GrpRBtn;
	protected PRadioButtonMenuItem its10GrpRBtn;
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	protected PRadioButtonMenuItem itsDblStrndRBtn;

	// Buttons in Seq View Panel
	private JToggleButton itsBaseGroupTlgBtn;
	private JToggleButton itsStrandTglBtn;

	private Action itsBaseGroupAction;

	protected Action itsPageSetupAction;
	protected Action itsOpenRptAction;
	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	protected Action itsMethyLightPrintAction;
	protected Action itsScorpionPrintAction;
	protected Action itsBeaconPrintPreferencesAction;
	protected Action itsTaqManPrintPreferencesAction;
	protected Action itsFretPrintPreferencesAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	protected Action itsHRMPrintPreferencesAction;
	protected Action itsMUXSetPrintPreferenceAction;
	protected Action itsMethyLightPrintPreferencesAction;
	protected Action itsScorpionPrintPreferencesAction;

	protected Action itsBeaconPrintPreviewAction;
	protected Action itsTaqManPrintPreviewAction;
	protected Action itsFretPrintPreviewAction;
	protected Action itsSYBRGreenPrintPreviewAction;
	protected Action itsMethyLightPrintPreviewAction;
	protected Action itsScorpionPrintPreviewAction;

	protected PMenuItem itsViewSeqMenuItem;
	protected Action itsViewSeqPaneAction;
	protected Action itsCopyHRMAmpliconAction_PopUpMenu;
	protected Action itsCopyHRMAmpliconAction_EditMenu;
	protected PMenuItem itsViewHomologyMenuItem;
	protected Action itsViewHomologyAction;
	protected PMenuItem itsViewTemplateMenuItem;
	protected Action itsViewTemplateAction;
	protected PMenuItem itsViewExonJunctionMenuItem;
	protected Action itsViewExonJunctionAction;
	protected PMenuItem itsViewExonRegionMenuItem;
	protected Action itsViewExonRegionAction;

	protected boolean isTemplateVisible = true;
	protected boolean isCHomologyVisible = true;
	protected boolean isExonJuncVisible = true;
	protected boolean isExonRegionVisible = true;
	protected boolean isSeqPaneVisible = true;

	protected Action itsReportAction;
	protected Action itsOverLookSnpAction;
	protected Action itsExportAction;

	protected Action itsCrossHomologyAction;
	protected Action itsSenseStrandCrossHomologyAction;
	protected Action itsAntiStrandCrossHomologyAction;
	protected Action itsMethylSenseCHomologyAction;
	protected Action itsMethylAntiSenseCHomologyAction;
	protected Action itsUnmethylSenseCHomologyAction;
	protected Action itsUnmethylAntiSenseCHomologyAction;
	protected Action itsUntreatedSenseCHomologyAction;
	protected Action itsUntreatedAntiSenseCHomologyAction;
	protected Action itsAddManualPrimerAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsProbeBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
	protected Action itsMethyLightProbeBlastAction;
	protected Action itsConvertedStrandBlastAction;
	protected Action itsScorpionBlastAction;

	// Detail Button Action
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailProbe;
	protected Action itsBlastDetailBeaconProbe;
	protected Action itsBlastDetailTaqManProbe;
	protected Action itsBlastDetailFRETProbe;
	protected Action itsBlastDetailSenseStrand;
	protected Action itsBlastDetailAntiStrand;
	protected Action itsBlastDetailMethylSense;
	protected Action itsBlastDetailMethylAntiSense;
	protected Action itsBlastDetailUnmethylSense;
	protected Action itsBlastDetailUnmethylAntiSense;
	protected Action itsBlastDetailUntreatedSense;
	protected Action itsBlastDetailUntreatedAntiSense;
	protected Action itsBlastDetailMethyLightProbe;
	protected Action itsBlastDetailScorpionProbe;

	protected Action itsMSenseBlastDetailSequence;
	protected Action itsMSenseBlastDetailPrimer;
	protected Action itsMSenseBlastDetailAmplicon;
	protected Action itsMSenseBlastDetailMethyLightProbe;
	protected Action itsMAntiSenseBlastDetailSequence;
	protected Action itsMAntiSenseBlastDetailPrimer;

	private void printing() {

		String aTitle[] = {};

	}

	/*
	 * (non-Javadoc)
	 * @see
	 * com.braderen.oligoproject.general.gui.TopFrame#instantiateActionObjects
	 * ()
	 */
	@Override
	protected void instantiateActionObjects() {
		// The parent's actions are created first; the actions below then set or replace the ones
		// this frame needs.
		super.instantiateActionObjects();

		String separator = System.getProperty("file.separator");

		// Base Group Selection
		itsBaseGroupAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent e) {
				// Toggling to the group that is already shown returns early, because updateState()
				// flips the grouping and would otherwise switch it away from the one just picked.
				if (e.getSource().equals(its3GrpRBtn)) {
					if (itsViewOligoPanel.is3Group())
						return;
				} else if (e.getSource().equals(its10GrpRBtn)) {
					if (!itsViewOligoPanel.is3Group())
						return;
				}

				// When the sequence pane has been hidden through the divider, it is opened again
				// so the change can be seen.
				if (!isSeqPaneVisible)
					aTopSplitPane
							.setDividerLocation(c.a(0.5, false));

				// updateState() toggles the grouping and returns the new state: true means the
				// 10-base grouping is now shown.
				boolean aIs10Group = itsViewOligoPanel.updateState();

				// 8: MethyLight TaqMan mode
				if (itsApp.getAppMode() != 8)
					itsViewOligoMethylightPanel.updateState();
				else
					itsTempRef.updateState();
				// The radio buttons are set from the returned state, not from the event source, so
				// menu and toolbar stay consistent even when the toolbar button triggered the
				// change.
				if (aIs10Group)
					its10GrpRBtn.setSelected(true);
				else
					its3GrpRBtn.setSelected(true);

				// The border is painted before the selection changes and hidden again only for the
				// 3-group state, so the toggle button shows a border only while 10-group is
				// active.
				itsBaseGroupTlgBtn.setBorderPainted(true);
				itsBaseGroupTlgBtn.setSelected(aIs10Group);
				if (!aIs10Group)
					itsBaseGroupTlgBtn.setBorderPainted(false);
			}
		};

		// Add/Delete Mutation
		ImageIcon addMutationIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddMutation.gif"));
		itsAddMutationAction = new AbstractAction(MenuBundle
				.getValue("ADD_MUTATION_MENUITEM"),
				addMutationIcon) {
			public void actionPerformed(ActionEvent e) {
				itsRSMutationManager.addMutations();
			}
		};

		ImageIcon deleteMutationIcon = new ImageIcon(itsImageLoader
				.getResource("images/DeleteMutation.gif"));
		itsDeleteMutationAction = new AbstractAction(MenuBundle
				.getValue("DELETE_MUTATION_MENUITEM"),
				deleteMutationIcon) {
			public void actionPerformed(ActionEvent e) {
				itsRSMutationManager.delete();
			}
		};

		// Duplex/ Single Strand
		itsStrandAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent e) {
				// Picking the strand mode that is already shown returns early, because
				// updateStarand() flips the mode and would otherwise undo the user's choice.
				if (e.getSource().equals(itsSingleStrndRBtn)) {
					if (itsViewOligoPanel.isSingleStrand())
						return;

				} else if (e.getSource().equals(itsDblStrndRBtn)) {
					if (!itsViewOligoPanel.isSingleStrand())
						return;
				}

				// Opens the hidden sequence pane again so the new strand view is visible.
				if (!isSeqPaneVisible)
					aTopSplitPane
							.setDividerLocation(c.a(0.5, false));

				// updateStarand() toggles the strand view and returns true when the double-strand
				// view is now shown.
				boolean aIsDblStrnd = itsViewOligoPanel.updateStarand();

				// 8: MethyLight TaqMan mode
				if (itsApp.getAppMode() != 8)
					itsViewOligoMethylightPanel.updateStarand();
				else
					itsTempRef.updateStarand();

				if (aIsDblStrnd)
					itsDblStrndRBtn.setSelected(true);
				else
					itsSingleStrndRBtn.setSelected(true);

				// The border stays visible only while the double-strand view is active, matching
				// the base group toggle.
				itsStrandTglBtn.setBorderPainted(true);
				itsStrandTglBtn.setSelected(aIsDblStrnd);
				if (!aIsDblStrnd)
					itsStrandTglBtn.setBorderPainted(false);
			}
		};

		// Print actions
		itsBeaconPrintAction = new AbstractAction(
				BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {

			public void actionPerformed(ActionEvent event) {
				itsBeaconManager
						.print(BDMenuBundle
								.getValue("PRINT_TITLE"));
			}
		};

		itsScorpionPrintAction = new AbstractAction(
				BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {

			public void actionPerformed(ActionEvent event) {
				itsScorpionManager
						.print(BDMenuBundle
								.getValue("PRINT_TITLE"));
			}
		};

		itsTaqManPrintAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.print(BDMenuBundle
						.getValue("PRINT_TITLE"));
			}
		};

		itsMethyLightPrintAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.print(BDMenuBundle
						.getValue("PRINT_TITLE"));
			}
		};

		// FRET Print Action
		itsFretPrintAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif"))) {

			public void actionPerformed(ActionEvent event) {
				itsFRETManager.print(BDMenuBundle
						.getValue("PRINT_TITLE"));
			}
		};

		// SYBR Green Print Action
		itsSYBRGreenPrintAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT"), new ImageIcon(
				itsImageLoader.getResource("images/Print.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsSYBRGreenManager
						.print(BDMenuBundle
								.getValue("PRINT_TITLE"));
			}
		};

		// PrintPreview for Beacon, etc
		itsBeaconPrintPreviewAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif"))) {

			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.printPreview(BDMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsScorpionPrintPreviewAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif"))) {

			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.printPreview(BDMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsTaqManPrintPreviewAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.printPreview(BDMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};
		itsFretPrintPreviewAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.printPreview(BDMenuBundle
						.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsSYBRGreenPrintPreviewAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif"))) {

			public void actionPerformed(ActionEvent event) {
				itsSYBRGreenManager
						.printPreview(BDMenuBundle
								.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		itsMethyLightPrintPreviewAction = new AbstractAction(BDMenuBundle
				.getValue("PRINT_PREVIEW"), new ImageIcon(
				itsImageLoader.getResource("images/PrintPreview.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager
						.printPreview(BDMenuBundle
								.getValue("PRINT_PREVIEW_TITLE"));
			}
		};

		// Report Preferences for Beacon, TaqMan, etc
		itsBeaconPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.setPrintPref();
			};
		};

		itsScorpionPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.setPrintPref();
			};
		};

		itsTaqManPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.setPrintPref();
			};
		};

		itsMethyLightPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.setPrintPref();
			};
		};

		// FRET Report Preferences
		itsFretPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.setPrintPref();
			}
		};

		// SYBR Green Report Preferences
		itsSYBRGreenPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsSYBRGreenManager.setPrintPref();
			}
		};

		// HRM Primer Report Preferences
		itsHRMPrintPreferencesAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {

			@Override
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.setPrintPref();
			}
		};

		// Multiplex TaqMan Set Print Preference
		itsMUXSetPrintPreferenceAction = new AbstractAction(BDMenuBundle
				.getValue("REPORT_PREFERENCES"), new ImageIcon(
				itsImageLoader.getResource("images/GenerateReport.gif"))) {
			@Override
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.setPrintPref();
			}
		};

		// action for Open Report
		final BDTopFrame itsFrame = this;
		itsOpenRptAction = new AbstractAction("Open Report ...", new ImageIcon(
				itsImageLoader.getResource("images/OpenReport.gif"))) {
			public void actionPerformed(ActionEvent event) {
				PrintManager aPrintManager = new PrintManager();
				// The report dialog is anchored to this frame.
				aPrintManager.setParentFrame((TopFrame) itsFrame);
				try {
					aPrintManager.openReport(BDMenuBundle
							.getValue("OPEN_REPORT_TITLE"));
				} catch (JAXBException e) {
					JOptionPane
							.showMessageDialog(
									(TopFrame) itsFrame,
									BDMSGBundle
											.getValue("JAXB_ERR_MSG"),
									"Error reading file",
									JOptionPane.ERROR_MESSAGE);
				}
			}
		};

		itsPageSetupAction = new AbstractAction(BDMenuBundle
				.getValue("PAGE_SETUP"), new ImageIcon(
				itsImageLoader.getResource("images/PageSetup.gif"))) {
			public void actionPerformed(ActionEvent event) {
				// The chosen format is stored with PrintManager, so later print jobs use it. If
				// the dialog is cancelled, pageDialog returns the unchanged default page.
				PageFormat format = PrinterJob.getPrinterJob().pageDialog(
						PrinterJob.getPrinterJob().defaultPage());
				PrintManager.setPageFormat(format);
			}
		};

		itsViewSeqPaneAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_SEQ_PANE"), new ImageIcon(
				itsImageLoader.getResource("images/Checked.gif"))) {
			public void actionPerformed(ActionEvent event) {
				// Hiding moves the divider fully to one side; showing moves it back to the middle.
				// The flag and the menu icon must change together, because the visibility toggles
				// below read isSeqPaneVisible.
				if (isSeqPaneVisible) {
					aTopSplitPane
							.setDividerLocation(c.a(1.0, false));
					itsViewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
					isSeqPaneVisible = false;
				} else {
					aTopSplitPane
							.setDividerLocation(c.a(0.5, false));
					itsViewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Checked.gif")));
					isSeqPaneVisible = true;
				}
			}
		};

		// Must run before the icons below are chosen, since each View menu icon is set from the
		// visibility flags read here.
		getSeqViewParamStatus();

		String iconname = "images/Checked.gif";
		if (isCHomologyVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_SEQ_HOMOLOGY"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// A layer is hidden only while the sequence pane is shown; with the pane hidden, a
				// click always turns the layer on, so the user never hides a layer they cannot
				// see.
				if (isCHomologyVisible && isSeqPaneVisible) {
					itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
					isCHomologyVisible = false;
				} else {
					itsViewHomologyMenuItem
							.setIcon(new ImageIcon(itsImageLoader.getResource(
									"images/Checked.gif")));
					isCHomologyVisible = true;
				}
				// The panel gets the new state, rebuilds its pop-up menu so its entries match, and
				// repaints.
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setHomologyState(isCHomologyVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		if (isTemplateVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewTemplateAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_SEQ_TEMPLATE"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// Same rule as the homology toggle: hiding needs the sequence pane to be visible.
				if (isTemplateVisible && isSeqPaneVisible) {
					itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
					isTemplateVisible = false;
				} else {
					itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Checked.gif")));
					isTemplateVisible = true;
				}
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setTemplateState(isTemplateVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		if (isExonJuncVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewExonJunctionAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_EXON_JUNCTION"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// Same rule as the homology toggle: hiding needs the sequence pane to be visible.
				if (isExonJuncVisible && isSeqPaneVisible) {
					itsViewExonJunctionMenuItem
							.setIcon(new ImageIcon(itsImageLoader.getResource(
									"images/Close.gif")));
					isExonJuncVisible = false;
				} else {
					itsViewExonJunctionMenuItem.setIcon(new ImageIcon(
							itsImageLoader.getResource("images/Checked.gif")));
					isExonJuncVisible = true;
				}
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setExonJunctionState(isExonJuncVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		if (isExonRegionVisible) {
			iconname = "images/Checked.gif";
		} else {
			iconname = "images/Close.gif";
		}

		itsViewExonRegionAction = new AbstractAction(BDMenuBundle
				.getValue("VIEW_EXON_REGION"), new ImageIcon(
				itsImageLoader.getResource(iconname))) {
			public void actionPerformed(ActionEvent event) {
				// Same rule as the homology toggle: hiding needs the sequence pane to be visible.
				if (isExonRegionVisible && isSeqPaneVisible) {
					itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
					isExonRegionVisible = false;
				} else {
					itsViewExonRegionMenuItem
							.setIcon(new ImageIcon(itsImageLoader.getResource(
									"images/Checked.gif")));
					isExonRegionVisible = true;
				}
				System.out.println("isExonRegionVisible== "
						+ isExonRegionVisible);
				if (itsViewOligoPanel instanceof ViewOligoPanel) {
					itsViewOligoPanel.setExonRegionState(isExonRegionVisible);
					itsViewOligoPanel.updatePopUpMenu(false);
					itsViewOligoPanel.repaint();
				}
			}
		};

		// Mode switching: 0 Beacon, 1 TaqMan, 3 AlphaScreen, 4 FRET,
		// 5 SYBR Green, 8 MethyLight TaqMan, 10 Scorpion, 11 HRM
		itsTaqManModeAction = new AbstractAction(
				BDMenuBundle.getValue("TAQMAN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				// Each mode action passes a mode number from the list above to switchToMode.
				BDTopFrame.this
						.switchToMode(1);
			}
		};

		itsMethyLightModeAction = new AbstractAction(
				BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this
						.switchToMode(8);
			}
		};

		itsScorpionModeAction = new AbstractAction(
				BDMenuBundle.getValue("SCORPION_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this
						.switchToMode(10);
			}
		};

		itsBeaconModeAction = new AbstractAction(BDMenuBundle
				.getValue("BEACON_MODE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this.switchToMode(
						0);
			}
		};

		itsAlphaScreenModeAction = new AbstractAction(BDMenuBundle
				.getValue("ALPHASCREEN_MODE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this
						.switchToMode(3);
			}
		};

		itsFRETModeAction = new AbstractAction(BDMenuBundle
				.getValue("FRET_MODE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this.switchToMode(
						4);
			}
		};

		itsSYBRGreenModeAction = new AbstractAction(BDMenuBundle
				.getValue("SYBRGREEN_MODE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this
						.switchToMode(5);
			}
		};

		itsHRMModeAction = new AbstractAction(
				BDMenuBundle.getValue("HRM_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				BDTopFrame.this.switchToMode(11);
			}
		};

		// NASBA Primer search
		ImageIcon aNasbaSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/NASBAPrimer.gif"));
		itsNASBAPrimerSearchAction = new AbstractAction(
				BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"),
				aNasbaSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				// Search type 14 belongs to NASBA primers; 16 is the standard primer search from
				// the menu bar.
				itsPrimerManager
						.search(14);
			}
		};

		// search
		ImageIcon aSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsPrimerSearchActionFromMenuBar = new AbstractAction(
				BDMenuBundle
						.getValue("STANDARD_PRIMER_SEARCH"),
				aSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsPrimerManager
						.search(16);
			}
		};

		// Manual Primer
		ImageIcon aManualPrimerIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif"));
		itsAddManualPrimerAction = new AbstractAction(
				BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"),
				aManualPrimerIcon) {
			public void actionPerformed(ActionEvent event) {
				// Manual primer entry depends on the mode: 0 Beacon, 5 SYBR Green and 11 HRM each
				// go to their own manager. In any other mode the action does nothing.
				if (itsApp.getAppMode() == 0)
					itsBeaconOptPrimerManager.addManualPrimer();
				else if (itsApp.getAppMode() == 5)
					itsSYBRGreenManager.addManualPrimer();
				else if (itsApp.getAppMode() == 11)
					itsHRMPrimerManager.addManualPrimer();
			}
		};

		// NASBA
		ImageIcon aManualNasbaIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddNASBAPrimer.gif"));
		itsManualNASBAAction = new AbstractAction(BDMenuBundle
				.getValue("NASBA_PRIMER_SEARCH"),
				aManualNasbaIcon) {
			public void actionPerformed(ActionEvent event) {
				// Manual entry type 18 is used for NASBA and 17 for the standard primer.
				itsBeaconOptPrimerManager
						.addManualPrimer(18);
			}
		};

		ImageIcon aManualPrimerIcon1 = new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif"));
		itsManualPrimerActionFromMenuBar = new AbstractAction(
				BDMenuBundle
						.getValue("STANDARD_PRIMER_SEARCH"),
				aManualPrimerIcon1) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconOptPrimerManager
						.addManualPrimer(17);
			}
		};

		// Beacon
		ImageIcon aBeaconSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Beacon.gif"));
		itsBeaconSearchAction = new AbstractAction(BDMenuBundle
				.getValue("BEACON_SEARCH_MENUITEM"),
				aBeaconSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.search();
			}
		};

		// Manual Beacon
		ImageIcon aManualBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddBeacon.gif"));
		itsAddManualBeaconAction = new AbstractAction(
				BDMenuBundle.getValue("MANUAL_BEACON"),
				aManualBeaconIcon) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.addManualBeacon();
			}
		};

		ImageIcon aCopyBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/Close.gif"));
		itsCopyBeacon = new AbstractAction(BDMenuBundle
				.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.copyBeaconSeq();
			}
		};

		itsAltBeaconAction = new AbstractAction(MenuBundle
				.getValue("ALL_BEACON_BTN"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.showAlternetResults();
			}
		};

		itsBeaconSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.showSecStructure();
			}
		};

		itsBeaconStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BEACON_STRUCT"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.showAllStructure();
			}
		};

		// Export Results for Beacon
		ImageIcon aExportIcon = new ImageIcon(itsImageLoader
				.getResource("images/BeaconEx.gif"));
		itsBeaconExportAction = new AbstractAction(BDMenuBundle
				.getValue("BEACON_EXPORT"), aExportIcon) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.export();
			}
		};

		// Export Sequence Results for Beacon
		ImageIcon aExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsBeaconExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				// A null result means the dialog was closed without choosing, so nothing is
				// exported.
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam) {
					itsBeaconManager.exportSeqView(aExportParam);
				}

			}
		};
		// Multiplex Beacons
		ImageIcon aMultiBeaconIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxBeacon.gif"));
		itsMultiplexBeaconAction = new AbstractAction(BDMenuBundle
				.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"),
				aMultiBeaconIcon) {
			public void actionPerformed(ActionEvent event) {
				itsBeaconManager.multiplexBeacon();
			}
		};

		// regular TaqMan Primer design
		ImageIcon aTaqManSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManSearchAction = new AbstractAction(BDMenuBundle
				.getValue("TAQMAN_SEARCH"), aTaqManSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.search();
			}
		};

		// Regular TaqMan Search
		itsTaqManSearchActionFromMenuBar = new AbstractAction(
				BDMenuBundle
						.getValue("STANDARD_TAQMAN_SEARCH"),
				aTaqManSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager
						.search(11);
			}
		};

		// Standard Multiplex TaqMan Search
		ImageIcon aMuxTaqManSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_Standard_Set.gif"));
		itsMuxTaqManSearchAction = new AbstractAction(
				BDMenuBundle
						.getValue("STANDARD_TAQMAN_SEARCH"),
				aMuxTaqManSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				// A selection kind of 100 runs the multiplex search with false; any other kind
				// runs it with true.
				if (itsSelectedSeqInfoFor == 100) {
					itsMuxTaqManManager
							.search(false);
				} else {
					itsMuxTaqManManager
							.search(true);
				}
			}
		};

		// Alternate Taq Man Mux Set
		itsErrorTaqManMuxSetAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MUXSET_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.showErrorResult();
			}
		};

		// Standard Multiplex TaqMan Search
		itsMuxTaqManSearchActionFromMenuBar = new AbstractAction(
				BDMenuBundle
						.getValue("STANDARD_TAQMAN_SEARCH"),
				aMuxTaqManSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				// Same selection check as above, here with search type 11.
				if (itsSelectedSeqInfoFor == 100) {
					itsMuxTaqManManager.search(
							11,
							false);
				} else {
					itsMuxTaqManManager.search(
							11,
							true);
				}
			}
		};

		// LNA TaqMan design
		ImageIcon aTaqManLNASearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/LNATaqman.gif"));
		itsLNATaqManSearchAction = new AbstractAction(BDMenuBundle
				.getValue("LNA_TAQMAN_SEARCH"),
				aTaqManLNASearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager
						.search(12);
			}
		};

		// LNA Multiplex TaqMan Search
		ImageIcon aMuxTaqManLNASearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_LNA_Set.gif"));
		itsMuxLNATaqManSearchAction = new AbstractAction(
				BDMenuBundle
						.getValue("LNA_TAQMAN_SEARCH"),
				aMuxTaqManLNASearchIcon) {
			public void actionPerformed(ActionEvent event) {
				// Same selection check, with search type 12 (the value the LNA single search
				// uses).
				if (itsSelectedSeqInfoFor == 100) {
					itsMuxTaqManManager
							.search(
									12,
									false);
				} else {
					itsMuxTaqManManager
							.search(
									12,
									true);
				}
			}
		};
		// Multiplex and HouseKeep TaqMan design
		itsMulAndHouseKeepTaqManSearchAction = new AbstractAction(
				"Multiplex And HouseKeep", aMuxTaqManLNASearchIcon) {

			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.mulAndHouseKeepSearch();

			}
		};

		// Regular TaqMan Manual
		ImageIcon aMenualTaqManSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		itsManualTaqManAction = new AbstractAction(MenuBundle
				.getValue("MANUAL_TAQMAN"), aMenualTaqManSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.manaulTaqManSearch();
			}
		};

		ImageIcon aMenualMethyLightSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalMTaqMan.gif"));
		itsManualMethyLightAction = new AbstractAction(MenuBundle
				.getValue("MANUAL_METHYLIGHT"),
				aMenualMethyLightSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.manaulTaqManSearch();
			}
		};

		// LNA TaqMan Manual

		ImageIcon aMenualTaqManLNASearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/LNATaqManAdd.gif"));
		itsManualLNATaqManAction = new AbstractAction(
				MenuBundle.getValue("MANUAL_LNA_TAQMAN"),
				aMenualTaqManLNASearchIcon) {
			public void actionPerformed(ActionEvent event) {
				// Manual TaqMan type 13 is the LNA variant; 11 is the standard one from the menu
				// bar.
				itsTaqManManager
						.manaulTaqManSearch(13);
			}
		};

		ImageIcon aMenualTaqManSearchIcon1 = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		itsManualTaqManActionFromMenuBar = new AbstractAction(
				MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"),
				aMenualTaqManSearchIcon1) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager
						.manaulTaqManSearch(11);
			}
		};

		// Copy TaqMan Probe Seq
		itsCopyTaqManAction = new AbstractAction(BDMenuBundle
				.getValue("COPY_TAQMAN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.copyProbeSeq();
			}
		};

		itsAltTaqManAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.showAlternateTaqManResults();
			}
		};

		// Alternate Taq Man Mux Set
		itsAltTaqManMuxSetAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MUXSET_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.showAlternetResults();
			}
		};

		// Multiplex Primer All Structure
		itsTaqManMuxPrimerAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_PRIMER_SEC_STRUCT_BTN")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.showPrimerSecStructure();
			}
		};

		// Multiplex TaqMan Probe All Structure
		itsTaqManMuxProbeAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.showSecStructure();
			}
		};

		// Copy Multiplex TaqMan Probe
		itsTaqManMuxProbeCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYTAQMAN")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.copyProbeSeq();
			}
		};

		// Copy Multiplex TaqMan Sense Primer
		itsTaqManMuxSenPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("PUPUP_COPYSENSEPRIMER")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.copyPrimerSeq(true);
			}
		};

		// Copy Multiplex AntiSense Primer
		itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYANTIPRIMER")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.copyPrimerSeq(false);
			}
		};

		// Copy ALL
		itsTaqManMuxCopyAllAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYALL")) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.copyAll();
			}
		};

		ImageIcon aDeleteIcon = new ImageIcon(itsImageLoader
				.getResource("images/Delete.gif"));
		itsDeleteSequenceAction = new AbstractAction(MenuBundle
				.getValue("EDIT_DELETE"), aDeleteIcon) {
			@SuppressWarnings({ "unchecked", "deprecation" })
			public void actionPerformed(ActionEvent event) {

				// The sequence numbers of the selection are collected so the sequence module can
				// report which of them may not be deleted.
				List selectedInfo = getSelectedSeqInfo();
				List seqNosList = new ArrayList();
				for (Iterator iterator = selectedInfo.iterator(); iterator
						.hasNext();) {
					SelectedSeqInfo objToBeDeleted = (SelectedSeqInfo) iterator
							.next();
					seqNosList.add(new Integer(objToBeDeleted.getSeqNo()));
				}
				BDSequenceModule dataModule = (BDSequenceModule) PApplication.itsSeqModule;
				// An empty list means none of the selected sequences is blocked, and the delete
				// goes ahead. Otherwise nothing is deleted and an error lists the blocked
				// sequences.
				List methTypeList = dataModule.checkSequenceNos(seqNosList);
				if (methTypeList.size() == 0) {
					itsSeqManager.delete();
				} else {
					// The list is turned into text, and the bracket characters of List.toString()
					// are passed to c.a before the text is put into the message.
					String notToBeDeleteSeq = methTypeList.toString();
					String message = "";
					String title = "Error Deleting Sequences";
					notToBeDeleteSeq = c.a(notToBeDeleteSeq, "[", "");
					notToBeDeleteSeq = c.a(notToBeDeleteSeq, "]", "");

					// The closing message text depends on the count: 1, 2 to 3, 4 to 5, and 6 or
					// more each use their own bundle key.
					if (methTypeList.size() <= 3) {
						if (methTypeList.size() == 1) {
							message = BDMSGBundle
									.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
									+ notToBeDeleteSeq
									+ BDMSGBundle
											.getValue("SEQ_TO_BE_DELETE_IN_SET_24");
						} else {
							message = BDMSGBundle
									.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
									+ notToBeDeleteSeq
									+ BDMSGBundle
											.getValue("SEQ_TO_BE_DELETE_IN_SET_21");
						}
					} else if (methTypeList.size() == 4
							|| methTypeList.size() == 5)
						message = BDMSGBundle
								.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
								+ notToBeDeleteSeq
								+ BDMSGBundle
										.getValue("SEQ_TO_BE_DELETE_IN_SET_22");
					else
						message = BDMSGBundle
								.getValue("SEQ_TO_BE_DELETE_IN_SET_1")
								+ notToBeDeleteSeq
								+ BDMSGBundle
										.getValue("SEQ_TO_BE_DELETE_IN_SET_23");

					JOptionPane.showMessageDialog((TopFrame) itsFrame, message,
							title, JOptionPane.ERROR_MESSAGE);
				}
				// Once the status table is empty, -1 clears the sequence selection of the
				// MethyLight panel.
				if (itsSearchStatusTbl.getRowCount() == 0)
					itsViewOligoMethylightPanel
							.setSelSeqNo(-1);

			}
		};

		// Secondary Structure for TaqMan
		itsTaqManSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.showSecStructure();
			}
		};

		// Export results TaqMan
		ImageIcon aTaqManEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/TaqmanEx.gif"));
		itsTaqManExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_TAQMAN"), aTaqManEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.export();
			}
		};

		ImageIcon aTaqManExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsTaqManExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aTaqManExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam) {
					itsTaqManManager.exportSeqView(aExportParam);
				}

			}
		};

		// Multiplex taqman Export
		ImageIcon aTaqManMuxEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSet.gif"));
		itsTaqManMuxExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_MUX_TAQMAN"), aTaqManMuxEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.export();
			}
		};

		ImageIcon aTaqManMuxExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsTaqManMuxExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_MUX_SEQ__LB"),
				aTaqManMuxExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				// true asks the export dialog for the multiplex set form; the single-result
				// exports pass false.
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(true);
				if (null != aExportParam) {
					itsMuxTaqManManager.exportSeqView(aExportParam);
				}

			}
		};

		// Delete Multiplex Taqman Set
		ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/DeleteSet.gif"));
		itsDeleteSetAction = new AbstractAction(MenuBundle
				.getValue("DELETE_SET"), deleteSetIcon) {
			public void actionPerformed(ActionEvent event) {
				itsMuxTaqManManager.delete();
			}
		};

		// Taqman Multiplexing
		ImageIcon aTaqMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxTaqman.gif"));
		itsMultiplexTaqAction = new AbstractAction(BDMenuBundle
				.getValue("OPTION_TAQ_MUX_MENUITEM"),
				aTaqMuxIcon) {
			public void actionPerformed(ActionEvent event) {
				// With selection kind 100 the single TaqMan manager builds the multiplex;
				// otherwise the multiplex manager runs with argument 0.
				if (itsSelectedSeqInfoFor == 100) {
					itsTaqManManager.multiplexTaqMan();
				} else {
					itsMuxTaqManManager
							.multiplexTaqMan(0);
				}
			}
		};

		// Primer multiplexing
		ImageIcon aMuxingIcon = new ImageIcon(itsImageLoader
				.getResource("images/Multiplex.gif"));
		itsMultiplexingAction = new AbstractAction(MenuBundle
				.getValue("OPTION_MULTIPLEXING_MENUITEM"),
				aMuxingIcon) {
			public void actionPerformed(ActionEvent event) {
				// With selection kind 100 the primer manager builds the multiplex; otherwise the
				// multiplex TaqMan manager runs with argument 1.
				if (itsSelectedSeqInfoFor == 100) {
					itsPrimerManager.multiplexPrimer();
				} else {
					itsMuxTaqManManager
							.multiplexTaqMan(1);
				}
			}
		};

		// Alpha screen actions
		ImageIcon aAlphaProbeSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbe.gif"));
		itsAlphaProbeSearchAction = new AbstractAction(BDMenuBundle
				.getValue("ALPHASCREEN_PROBE_SEARCH"),
				aAlphaProbeSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsAlphaProbeManager.search();
			}
		};

		itsCopyAlphaProbeAction = new AbstractAction(BDMenuBundle
				.getValue("COPY_ALPHASCREEN_PROBE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsAlphaProbeManager.copyProbeSeq();
			}
		};

		itsAltAlphaProbeAction = new AbstractAction(BDMenuBundle
				.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsAlphaProbeManager.showAlternetResults();
			}
		};

		itsAlphaProbeSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsAlphaProbeManager.showSecStructure();
			}
		};

		ImageIcon aAlphaProbeEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbeEx.gif"));
		itsAlphaProbeExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_ALPHASCREEN_PROBE"),
				aAlphaProbeEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsAlphaProbeManager.export();
			}
		};

		ImageIcon cpgFindIcon = new ImageIcon(itsImageLoader
				.getResource("images/CpGFind.gif"));
		itsCpGIslandSearchAction = new AbstractAction(BDMenuBundle
				.getValue("CPGISLAND_SEARCH"), cpgFindIcon) {
			public void actionPerformed(ActionEvent event) {
				itsCpGIslandManager.cpgIslandSearch();
				// After a search that found islands, tab 0 of the sequence tabs is selected.
				if (itsCpGIslandPanel.getTable().getRowCount() > 0) {
					itsViewOligoMethylightPanel.getSeqTabPane()
							.setSelectedIndex(0);
				}
			}
		};

		// Application Preference
		itsApplicationPrefAction = new AbstractAction(BDMenuBundle
				.getValue("APPLICATION_PREFERENCE_MENUITEM")) {
			public void actionPerformed(ActionEvent evt) {
				PreferencesDlg dlg = new PreferencesDlg(itsTopframe);
				// The dialog is disposed on close, so every use of the action builds a new one.
				dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				dlg.setHelpFileName(FileBundle
						.getValue("APP_PREF_HELP_INDEX"));
				dlg.showDlg();
			}
		};

		// Manual CpG island
		ImageIcon addCpGIcon = new ImageIcon(itsImageLoader
				.getResource("images/AddCpG.gif"));
		itsManualCpGIslandAction = new AbstractAction(BDMenuBundle
				.getValue("ADD_CPGISLAND_MENUITEM"), addCpGIcon) {
			public void actionPerformed(ActionEvent event) {
				itsCpGIslandManager.cpgIslandAddition();
			}
		};

		// Delete CpG island
		ImageIcon cpgDeleteIcon = new ImageIcon(itsImageLoader
				.getResource("images/CpGDelete.gif"));
		itsDeleteCpGIslandAction = new AbstractAction(BDMenuBundle
				.getValue("DELETE_CPGISLAND_MENUITEM"),
				cpgDeleteIcon) {
			public void actionPerformed(ActionEvent event) {
				itsCpGIslandManager.delete();
				// The row selected in the status table is read after the delete. This needs a
				// selected row; with none, getSelectedRow() returns -1.
				String aMethType = (String) itsSearchStatusPanel.getTable()
						.getModel().getValueAt(
								itsSearchStatusPanel.getTable()
										.getSelectedRow(),
								GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
				// When no islands are left, tab 0 is disabled, tab 1 is selected, and the actions
				// that depend on islands are disabled.
				if (itsCpGIslandPanel.getTable().getRowCount() == 0) {
					itsViewOligoMethylightPanel.getSeqTabPane()
							.setEnabledAt(
									0,
									false);
					itsViewOligoMethylightPanel.getSeqTabPane()
							.setSelectedIndex(
									1);
					itsTempSecStructSearchAction.setEnabled(false);
					itsDeleteCpGIslandAction.setEnabled(false);
				} else if (itsCpGIslandPanel.getTable().getRowCount() != 0
						&& (aMethType.equals(IAppParameters.SEARCH_STATUS[0]) || aMethType
								.equals(IAppParameters.SEARCH_STATUS[3]))) {
					itsPPairBlastAction.setEnabled(false);
					itsAmpliconBlastAction.setEnabled(false);
					itsMethyLightProbeBlastAction.setEnabled(false);
					itsTempSecStructSearchAction.setEnabled(false);
					itsViewOligoMethylightPanel
							.setCpGList(itsCpGIslandManager.getCpGIslandList());
					itsViewOligoMethylightPanel.setImageList(
							new ArrayList<>(),
							"");
					// The panel tab follows the current tabs: sequence tab 0 gives strands 2 or 3,
					// sequence tab 1 gives strands 22 or 33. The methylated sub-tab chooses sense
					// or antisense.
					if (itsViewOligoMethylightPanel.getSeqTabPane()
							.getSelectedIndex() == 0) {
						if (itsViewOligoMethylightPanel.getMethylatedTabPane()
								.getSelectedIndex() == 0) {
							itsViewOligoMethylightPanel
									.setSelectedTab(2);
						} else {
							itsViewOligoMethylightPanel
									.setSelectedTab(3);
						}
					} else if (itsViewOligoMethylightPanel.getSeqTabPane()
							.getSelectedIndex() == 1) {
						if (itsViewOligoMethylightPanel.getMethylatedTabPane()
								.getSelectedIndex() == 0) {
							itsViewOligoMethylightPanel
									.setSelectedTab(22);
						} else {
							itsViewOligoMethylightPanel
									.setSelectedTab(33);
						}
					}

				} else {
					itsViewOligoMethylightPanel.getSeqTabPane()
							.setEnabledAt(
									0,
									true);
				}
			}
		};

		ImageIcon aMethyLightIcon = new ImageIcon(itsImageLoader
				.getResource("images/MethylTaqman.gif"));
		itsMethyLightSearchAction = new AbstractAction(BDMenuBundle
				.getValue("METHYLIGHT_PROBE_SEARCH"),
				aMethyLightIcon) {
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.search();
				// If the search gave no rows, the panel's image list is cleared so no earlier
				// results remain on screen.
				if (itsMethyLightPanel.getTable().getRowCount() == 0) {
					itsViewOligoMethylightPanel.setImageList(
							new ArrayList<>(),
							"");
				}

			}
		};

		itsCopyMethyLightAction = new AbstractAction(BDMenuBundle
				.getValue("COPY_METHYLIGHT_PROBE"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.copyProbeSeq();
			}
		};

		itsAltMethyLightAction = new AbstractAction(BDMenuBundle
				.getValue("ALT_METHYLIGHT_PROBE_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.showAlternetResults();
			}
		};

		itsMethyLightSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.showSecStructure();
			}
		};

		ImageIcon aMethyLightEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportMTaqMan.gif"));
		itsMethyLightExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_METHYLIGHT_PROBE"),
				aMethyLightEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.export();
			}
		};

		ImageIcon aMethyLightMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxMethyLight.gif"));
		itsMethyLightMultiplexAction = new AbstractAction(BDMenuBundle
				.getValue("METHYLIGHT_MUX_MENUITEM"),
				aMethyLightMuxIcon) {
			public void actionPerformed(ActionEvent event) {
				itsMethyLightManager.multiplexMethylTaqMan();
			}
		};

		// Scorpion Actions
		ImageIcon aScorpionSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Scorpion.gif"));
		itsScorpionSearchAction = new AbstractAction(BDMenuBundle
				.getValue("SCORPION_PRIMER_SEARCH"),
				aScorpionSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.search();
			}
		};

		// Scorpion Manual
		ImageIcon aMenualScorpionSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/EvalScorpion.gif"));
		itsManualScorpionAction = new AbstractAction(MenuBundle
				.getValue("MANUAL_SCORPION"),
				aMenualScorpionSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.manaulScorpionSearch();
			}
		};

		// Export results Scorpion
		ImageIcon aScorpionEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportScorpion.gif"));
		itsScorpionExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SCORPION_PRIMER"),
				aScorpionEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.export();
			}
		};

		ImageIcon aScorpionExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsScorpionExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aScorpionExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsScorpionManager.exportSeqView(aExportParam);

			}
		};

		itsCopyScorpionAction = new AbstractAction(BDMenuBundle
				.getValue("COPY_SCORPION"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.copyScorpionSeq();
			}
		};

		itsCopyScorpBeaconAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_COPY_PROBE_SEQ"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.copyScorpBeaconSeq();
			}
		};

		itsCopyScorpPTHSeqAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_COPY_PTH_SEQ"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.copyScorpionPTHSeq();
			}
		};

		// Scorpion Mux
		ImageIcon aScorpionMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxScorpion.gif"));
		itsScorpionMultiplexAction = new AbstractAction(BDMenuBundle
				.getValue("SCORPION_MUX_MENUITEM"),
				aScorpionMuxIcon) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.multiplexScorpion();
			}
		};

		// Scorpion alternative results
		itsAltScorpionAction = new AbstractAction(BDMenuBundle
				.getValue("ALT_SCORPION_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.showAlternetResults();
			}
		};

		// Scorpion secondary structure
		itsScorpBeaconSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.showSecStructure();
			}
		};

		itsViewScorpionAction = new AbstractAction(BDMenuBundle
				.getValue("ALT_SCORPION_MENUITEM"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsScorpionManager.viewScorpionStruct();
			}
		};

		ImageIcon aFRETSearchIcon = new ImageIcon(itsImageLoader
				.getResource("images/Fret.gif"));
		itsFRETSearchAction = new AbstractAction(BDMenuBundle
				.getValue("FRET_SEARCH"), aFRETSearchIcon) {
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.search();
			}
		};

		ImageIcon aFRETEvaluateIcon = new ImageIcon(itsImageLoader
				.getResource("images/Evaluate_Fret.gif"));
		itsFRETEvaluateAction = new AbstractAction(BDMenuBundle
				.getValue("EVALUATE_FRET"), aFRETEvaluateIcon) {

			public void actionPerformed(ActionEvent event) {
				itsFRETManager.evaluateFRET();
			}
		};

		itsCopyFRETAction = new AbstractAction(BDMenuBundle
				.getValue("COPY_FRET"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.copyProbeSeq();
			}
		};

		itsAltFRETAction = new AbstractAction(BDMenuBundle
				.getValue("ALT_FRET_MENUITEM"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.showAlternetResults();
			}
		};

		itsFRETSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon(
				"")) {
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.showSecStructure();
			}
		};

		ImageIcon aFRETEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETEx.gif"));
		itsFRETExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_FRET"), aFRETEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.export();
			}
		};

		ImageIcon aFRETExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsFRETExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aFRETExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsFRETManager.exportSeqView(aExportParam);

			}
		};

		ImageIcon aFRETMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/FRETMux.gif"));
		itsFRETMultiplexAction = new AbstractAction(BDMenuBundle
				.getValue("FRET_MUX_MENUITEM"), aFRETMuxIcon) {
			public void actionPerformed(ActionEvent event) {
				itsFRETManager.multiplexFRET();
			}
		};

		// SYBR Green
		ImageIcon aSYBRGreenEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/SYBRGreenEx.gif"));
		itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SYBRGREEN"), aSYBRGreenEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsSYBRGreenManager.export();
			}
		};

		// HRM export
		ImageIcon aHRMEXIcon = new ImageIcon(itsImageLoader
				.getResource("images/HRMPrimerEx.gif"));
		itsHRMExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_HRMPRIMER"), aHRMEXIcon) {
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.export();
			}
		};

		// Complete Blast
		ImageIcon aBlastIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		itsAdvanceBlastAction = new AbstractAction(MenuBundle
				.getValue("COMPLETE_SEQ_BLAST"), aBlastIcon) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager.search();
			}
		};

		// Converted Strand Blast
		itsConvertedStrandBlastAction = new AbstractAction(BDMenuBundle
				.getValue("CONVERTED_STRAND_BLAST"), aBlastIcon) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager.search();
			}
		};

		// Blast types: 100 sequence, 101 amplicon, 102 primer pair, 103 probe.
		// Primer Pair Blast
		itsPPairBlastAction = new AbstractAction(MenuBundle
				.getValue("PPAIR_BLAST"), new ImageIcon(
				itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(ActionEvent event) {
				// In mode 1 with info tab 2 selected, the overload with true is used; in every
				// other case the plain call runs. Type 102 is a primer pair.
				if (itsApp.getAppMode() == 1) {
					if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
						((BDBlastManager) itsBlastManager)
								.blastSearchPrimer(102,
										true);
					} else {
						((BDBlastManager) itsBlastManager)
								.blastSearchPrimer(102);
					}
				} else {
					((BDBlastManager) itsBlastManager)
							.blastSearchPrimer(102);
				}
			}
		};

		// Amplicon Blast
		itsAmpliconBlastAction = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/AmpBlast.gif"))) {
			public void actionPerformed(ActionEvent event) {
				// Same mode 1 / tab 2 rule as the primer pair BLAST, for type 101 (amplicon).
				if (itsApp.getAppMode() == 1) {
					if (itsSeqInfoTabPane.getSelectedIndex() == 2)
						((BDBlastManager) itsBlastManager)
								.blastSearchPrimer(
										101, true);
					else
						((BDBlastManager) itsBlastManager)
								.blastSearchPrimer(101);
				} else
					((BDBlastManager) itsBlastManager)
							.blastSearchPrimer(101);
			}
		};

		// Probe Blast
		itsProbeBlastAction = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
			}
		};

		// Beacon Probe Blast
		itsBeaconProbeBlastAction = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
			}
		};

		// TaqMan Probe Blast
		itsTaqManProbeBlastAction = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent event) {
				// Same mode 1 / tab 2 rule, for type 103 (probe).
				if (itsApp.getAppMode() == 1) {
					if (itsSeqInfoTabPane.getSelectedIndex() == 2)
						((BDBlastManager) itsBlastManager)
								.blastSearchPrimer(
										103, true);
					else
						((BDBlastManager) itsBlastManager)
								.blastSearchPrimer(103);
				} else
					((BDBlastManager) itsBlastManager)
							.blastSearchPrimer(103);
			}
		};

		// FRET Probe Blast
		itsFRETProbeBlastAction = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
			}
		};

		itsMethyLightProbeBlastAction = new AbstractAction(
				MenuBundle.getValue("METHYL_PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
			}
		};

		itsScorpionBlastAction = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST"),
				new ImageIcon(
						itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.blastSearchPrimer(103);
			}
		};
		// Cross Homology Beacon
		itsCrossHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager).showCHomology();
			}
		};

		// Strand codes: 2 sense, 3 antisense, 22 unmethylated sense,
		// 33 unmethylated antisense, 222 untreated sense, 333 untreated antisense
		// Converted Strand Cross Homology
		itsSenseStrandCrossHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("CONVERTED_SENSE_STRAND")) {
			// Strand 2 is used both for the converted sense strand and for the methylated sense
			// strand.
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(2);
			}
		};

		itsAntiStrandCrossHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("CONVERTED_ANTISENSE_STRAND")) {
			// Strand 3 is used both for the converted antisense strand and for the methylated
			// antisense strand.
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(3);
			}
		};

		itsMethylSenseCHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("METHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(2);
			}
		};

		itsMethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("METHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(3);
			}
		};

		itsUnmethylSenseCHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("UNMETHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(22);
			}
		};

		itsUnmethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("UNMETHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(33);
			}
		};

		itsUntreatedSenseCHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("UNTREATED_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(222);
			}
		};

		itsUntreatedAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("UNTREATED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.showMethylCHomology(333);
			}
		};

		// Detail Button Action
		itsBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			// Detail export types: 100 sequence, 101 amplicon, 102 primer pair. The probe kinds
			// use 104 to 109.
			public void actionPerformed(ActionEvent event) {
				itsBlastManager
						.export(101);
			}
		};

		itsBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager
						.export(102);
			}
		};

		itsBlastDetailProbe = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				int internalType = 103;
				// Needs at least one selected sequence, or get(0) throws.
				int aSelectedSeqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0))
						.getSeqNo();
				int aSelRowNo = getTable(0)
						.getSelectedRow();
				int aCurrentCol = GUIConstants.PROBEBLAST_COLUMN_INDEX;
			}
		};

		itsBlastDetailBeaconProbe = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager.export(104);
			}
		};

		itsBlastDetailTaqManProbe = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager.export(105);
			}
		};

		itsBlastDetailFRETProbe = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager.export(106);
			}
		};

		itsBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager
						.export(107);
			}
		};

		itsBlastDetailScorpionProbe = new AbstractAction(
				MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager
						.export(109);
			}
		};

		itsBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager.export(100);
			}
		};

		// Converted strand conversion detail
		itsBlastDetailSenseStrand = new AbstractAction(BDMenuBundle
				.getValue("CONVERTED_SENSE_STRAND")) {
			// The two-argument export pairs a BLAST type with a strand code from the list above
			// the cross-homology actions.
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								2);
			}
		};

		itsBlastDetailAntiStrand = new AbstractAction(BDMenuBundle
				.getValue("CONVERTED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								3);
			}
		};

		itsBlastDetailMethylSense = new AbstractAction(BDMenuBundle
				.getValue("METHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								2);
			}
		};

		itsBlastDetailMethylAntiSense = new AbstractAction(BDMenuBundle
				.getValue("METHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								3);
			}
		};

		itsBlastDetailUnmethylSense = new AbstractAction(BDMenuBundle
				.getValue("UNMETHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								22);
			}
		};

		itsBlastDetailUnmethylAntiSense = new AbstractAction(BDMenuBundle
				.getValue("UNMETHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								33);
			}
		};

		itsBlastDetailUntreatedSense = new AbstractAction(BDMenuBundle
				.getValue("UNTREATED_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								222);
			}
		};

		itsBlastDetailUntreatedAntiSense = new AbstractAction(BDMenuBundle
				.getValue("UNTREATED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								333);
			}
		};

		// Detail buttons of converted and unconverted strand samples
		itsMSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			// Detail buttons for the methylated sense strand (code 2).
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								2);
			}
		};

		itsMSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								2);
			}
		};

		itsMSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								2);
			}
		};

		itsMSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								2);
			}
		};

		// Detail buttons for the methylated antisense strand (code 3).
		itsMAntiSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								3);
			}
		};

		itsMAntiSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								3);
			}
		};

		itsMAntiSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								3);
			}
		};

		itsMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								3);
			}
		};

		// Detail buttons for the unmethylated sense strand (code 22).
		itsUMSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								22);
			}
		};

		itsUMSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								22);
			}
		};

		itsUMSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								22);
			}
		};

		itsUMSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								22);
			}
		};

		// Detail buttons for the unmethylated antisense strand (code 33).
		itsUMAntiSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								33);
			}
		};

		itsUMAntiSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								33);
			}
		};

		itsUMAntiSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								33);
			}
		};

		itsUMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								33);
			}
		};

		// Detail buttons for the untreated sense strand (code 222).
		itsUTSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								222);
			}
		};

		itsUTSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								222);
			}
		};

		itsUTSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								222);
			}
		};

		itsUTSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								222);
			}
		};

		// Detail buttons for the untreated antisense strand (code 333).
		itsUTAntiSenseBlastDetailSequence = new AbstractAction(
				MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(100,
								333);
			}
		};

		itsUTAntiSenseBlastDetailPrimer = new AbstractAction(
				MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(102,
								333);
			}
		};

		itsUTAntiSenseBlastDetailAmplicon = new AbstractAction(
				MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(101,
								333);
			}
		};

		itsUTAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle
				.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent event) {
				((BDBlastManager) itsBlastManager)
						.export(107,
								333);
			}
		};

		// SYBR Green
		ImageIcon aSYBRGreenEXIconCopy = new ImageIcon(itsImageLoader
				.getResource("images/SYBRGreenEx.gif"));
		// This assignment replaces the SYBR Green export action made earlier, so the object built
		// here is the one in effect after this method.
		itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SYBRGREEN"), aSYBRGreenEXIconCopy) {
			public void actionPerformed(ActionEvent event) {
				itsSYBRGreenManager.export();
			}
		};

		ImageIcon aSYBRGreenExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsSYBRGreenExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aSYBRGreenExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsSYBRGreenManager.exportSeqView(aExportParam);

			}
		};

		ImageIcon aHRMExportSeqViewIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportSeqView.gif"));

		itsHRMExportSeqViewAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_SEQ_POPUP_LB"),
				aHRMExportSeqViewIcon) {
			@Override
			public void actionPerformed(ActionEvent event) {
				SeqViewExportParam aExportParam = launchExportSeqViewDlg(false);
				if (null != aExportParam)
					itsHRMPrimerManager.exportSeqView(aExportParam);

			}
		};

		// Beacon cross Homology
		itsCrossHomologyAction = new AbstractAction(BDMenuBundle
				.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
			public void actionPerformed(ActionEvent e) {
				((BDBlastManager) itsBlastManager).showCHomology();
			}
		};
		
		// Blast Results
		itsBlastResultAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BLASTRESULT")) {
			public void actionPerformed(ActionEvent event) {
				itsBlastManager
						.export(100);
			}
		};

		// Template secondary structure search
		ImageIcon aTemplateIcon = new ImageIcon(itsImageLoader
				.getResource("images/Template.gif"));
		itsTempSecStructSearchAction = new AbstractAction(
				BDMenuBundle.getValue("TEMPLATE_SEARCH"),
				aTemplateIcon) {
			public void actionPerformed(ActionEvent event) {
				// The reaction conditions are switched to the current mode before the template
				// search, so the search runs with that mode's settings.
				itsApp.switchRCond(itsApp
						.getAppMode());

				itsTemplateStructManager.search();
			}
		};
		
		
		// details in templates 
		itsTempSecStructDetailsAction = new AbstractAction(
				BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS")) {
			public void actionPerformed(ActionEvent event) {
				itsTemplateStructManager.export();
			}
		};
		
		
		// SNP not to overlook
		itsOverLookSnpAction = new AbstractAction(""){
			public void actionPerformed(ActionEvent e){
				itsFeatureManager.overLookSnp();
			}
		};
		

		// Report menu item
		itsReportAction = new AbstractAction(
				BDMenuBundle.getValue("RP_MENUITEM"),
				aTemplateIcon) {
			public void actionPerformed(ActionEvent e) {
				
			}
		};
		
		
		// Export results prompt
		itsExportAction = new AbstractAction("Export Results...") {
			public void actionPerformed(ActionEvent e) {
				export();
			}
		};
		
		
		// Saves the open project as a new project
		itsSaveAsPrjAction = new AbstractAction(MenuBundle
				.getValue("SAVE_AS_ACTION")) {
			public void actionPerformed(ActionEvent event) {
				// Save As requires an activated application that is not in mode 2 and a verified
				// project file. Each failed check shows its own message instead.
				if (itsApp.isActivated()) {
					// 2: evaluation mode
					if (Application.MODE != 2) {

						if (itsApp.isProjectFileVerified()) {
							itsProjectManager.saveAsProject();
						} else {
							displayProjectFileIncompatibleMessage();
						}
					} else {
						displayEvalModeMessage();
					}
				} else {
					displayDemoMessage();
				}
			}

		};

		// Copy HRM amplicons
		itsCopyHRMAmpliconAction_PopUpMenu = new AbstractAction("Copy Amplicon",
				new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.copyAmplicons();
			}
		};

		itsCopyHRMAmpliconAction_EditMenu = new AbstractAction("Amplicon",
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsHRMPrimerManager.copyAmplicons();
			}
		};

		// Save sequence as
		itsSaveSeqAction = new AbstractAction(BDMenuBundle
				.getValue("SAVE_SEQ_AS_ACTION"), new ImageIcon(
				itsImageLoader.getResource("images/Close.gif"))) {
			public void actionPerformed(ActionEvent event) {
				itsSeqManager.duplicateSeq();
			}
		};

		// Export project
		ImageIcon aExportProjectIcon = new ImageIcon(itsImageLoader
				.getResource("images/ExportProject.gif"));
		itsExportProjectAction = new AbstractAction(MenuBundle
				.getValue("EXPORT_PROJECT"), aExportProjectIcon) {
			public void actionPerformed(ActionEvent event) {
				itsProjectManager.exportProject();
			}
		};

		itsAltAssaysAction = new AbstractAction(MenuBundle
				.getValue("ALT_ASSAY_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent event) {
				itsTaqManManager.showAlternetResults();
			}
		};

		// Junction primer searches
		ImageIcon aBeaconJunctionIcon = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		itsBeaconJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), aBeaconJunctionIcon) {
			public void actionPerformed(ActionEvent event) {
				// checkforJunctionSearch() returning true stops the junction search.
				if (checkforJunctionSearch())
					return;
				itsPrimerManager.searchPrimersOnJunction();
			}
		};

		ImageIcon aTaqManJunctionIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsTaqManJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), aTaqManJunctionIcon) {
			public void actionPerformed(ActionEvent event) {
				if (checkforJunctionSearch())
					return;
				// get(0) needs at least one selected sequence, or it throws.
				SelectedSeqInfo aSelInfo = (SelectedSeqInfo) getSelectedSeqInfo()
						.get(0);
				itsTaqManManager.searchPrimersOnJunction();
			}
		};

		ImageIcon aSYBRJunctionIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		itsSYBRJunctionSearchAction = new AbstractAction(MenuBundle
				.getValue("JUNCTION_PRIMER_SEARCH"), aSYBRJunctionIcon) {
			public void actionPerformed(ActionEvent event) {
				// Here the selection is read before the junction check, so an empty selection
				// throws before the check runs.
				SelectedSeqInfo aSelInfo = (SelectedSeqInfo) getSelectedSeqInfo()
						.get(0);
				if (checkforJunctionSearch())
					return;
				itsSYBRGreenManager.searchPrimersOnJunction();
			}
		};

		// User defined parameter sets
		itsAddUserDefinedParam_SYBRGreenAction = new AbstractAction(BDMenuBundle
				.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				SYBRGreenPrimerParams aParams = new SYBRGreenPrimerParams();
				// The dialog gets fresh default SYBR Green parameters; false is passed where the
				// multiplex TaqMan variant passes true.
				new SYBRAddEditUserDefinedParamDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("PRIMER_PAIR_ADV_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("SYBRGREEN_PRIMER_ADV_HELP_INDEX"),
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm", aParams, false).showDlg();
			}
		};

		itsEditRemoveUserDefinedParam_SYBRGreenAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				new SYBREditRemoveUserDefinedParamSetDialog((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm").showDlg();
			}
		};

		itsAddUserDefinedParam_TaqManAction = new AbstractAction(BDMenuBundle
				.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				TaqManParamsFactory aFactory = new TaqManParamsFactory();
				// The single TaqMan variant passes false as the last argument; the multiplex
				// variant below passes true. Both pass type 11.
				new TaqManAddEditUserDefinedParamDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 11,
						aFactory, false).showDlg();
			}
		};

		itsAddUserDefinedParam_TaqMan_MultiplexAction = new AbstractAction(BDMenuBundle
				.getValue("ADD_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				TaqManParamsFactory aFactory = new TaqManParamsFactory();
				new TaqManAddEditUserDefinedParamDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), 11,
						aFactory, true).showDlg();
			}
		};

		itsEditRemoveUserDefinedParam_TaqManAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				// The last argument selects single (false) or multiplex (true) parameter sets.
				new TaqManEditRemoveUserDefParamSetDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), false)
						.showDlg();
			}
		};

		itsEditRemoveUserDefinedParam_TaqMan_MultiplexAction = new AbstractAction(BDMenuBundle
				.getValue("EDIT_REMOVE_USER_DEFINED_PARAM_MENU_ITEM")) {
			public void actionPerformed(ActionEvent event) {
				// Multiplex form of the edit/remove dialog.
				new TaqManEditRemoveUserDefParamSetDlg((TopFrame) itsFrame,
						BDFileBundle.getValue("USER_DEFINE_HELP_INDEX")
								+ ".htm",
						BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), true)
						.showDlg();
			}
		};

	}
}
