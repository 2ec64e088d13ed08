/*
 * Builds the Swing actions behind this frame's menus and toolbar by overriding
 * instantiateActionObjects, which calls the TopFrame version first and then assigns each Action
 * field an anonymous AbstractAction with a label from BDMenuBundle or MenuBundle and, usually, an
 * icon from itsImageLoader. Only some handlers do work: opening the base-group and strand windows
 * once a search has produced records, printing and previewing reports through the per-mode task
 * panes, opening the preferences view, checking and remembering a report file, and toggling the
 * sequence, cross-homology and template panes. Those handlers read shared frame state when clicked
 * rather than when built: the task panes, lResultPanel, itsMenuHashMap and the visibility flags.
 * Many other actions have empty handlers, so here they supply only a label and an icon.
 */
package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.event.ActionEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Frame subclass whose Action fields stay null until instantiateActionObjects runs; any code that
 * wires these fields into menus or buttons has to run after that method.
 */
public class BDTopFrame extends TopFrame {

	/**
	 * Opens the base-group window for the current search results; it is private, so only this
	 * class can reach it.
	 */
	private Action itsBaseGroupAction;
	/**
	 * Page-setup entry; its handler below is empty, so a click changes nothing.
	 */
	protected Action itsPageSetupAction;
	/**
	 * Lets the user pick a report file and keeps it in itsSelectedFile only if its first byte
	 * passes the check in the handler.
	 */
	protected Action itsOpenRptAction;
	/**
	 * Print actions, one per design mode; each runs its task pane's executeTask, offers a
	 * three-way print choice and calls viewzReports.
	 */
	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	protected Action itsMethyLightPrintAction;
	protected Action itsScorpionPrintAction;
	/**
	 * Preference actions, one per mode, all with the same body: each opens a new
	 * PreferencesNewView and bumps the static PreferencesView.clickCount that all of them share.
	 */
	protected Action itsBeaconPrintPreferencesAction;
	protected Action itsTaqManPrintPreferencesAction;
	protected Action itsFretPrintPreferencesAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	protected Action itsMUXSetPrintPreferenceAction;
	protected Action itsMethyLightPrintPreferencesAction;
	protected Action itsScorpionPrintPreferencesAction;
	/**
	 * Print-preview actions; they follow the print flow, and some of them also set
	 * isPrintPreviewDone on the task pane first.
	 */
	protected Action itsBeaconPrintPreviewAction;
	protected Action itsTaqManPrintPreviewAction;
	protected Action itsFretPrintPreviewAction;
	protected Action itsSYBRGreenPrintPreviewAction;
	protected Action itsMethyLightPrintPreviewAction;
	protected Action itsScorpionPrintPreviewAction;
	/**
	 * Toggles the sequence viewer's visibility and swaps its icon and menu text; it refuses when
	 * no sequence file name is set.
	 */
	protected Action itsViewSeqPaneAction;
	/**
	 * Toggles the cross-homology pane; the label and icon it shows are flipped by the handler
	 * itself.
	 */
	protected Action itsViewHomologyAction;
	/**
	 * Toggles the template pane and keeps its menu text and icon in step with isTemplateVisible.
	 */
	protected Action itsViewTemplateAction;
	/**
	 * Starts true, so the template action is first built with the Checked icon; the template
	 * handler flips it on each successful click.
	 */
	protected boolean isTemplateVisible = true;
	/**
	 * Read once while the actions are built, right after getSeqViewParamStatus(), to choose the
	 * initial cross-homology icon; the click handler reads and flips isCrossHomologyVisible
	 * instead.
	 */
	protected boolean isCHomologyVisible = true;
	/**
	 * Report menu entry; it shares the template icon, and its handler is empty.
	 */
	protected Action itsReportAction;
	protected Action itsOverLookSnpAction;
	protected Action itsExportAction;
	/**
	 * Cross-homology actions for the converted, methylated, unmethylated and untreated sense and
	 * antisense strands, each labelled from BDMenuBundle with an empty handler.
	 */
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
	/**
	 * Alignment-search actions for primer pairs, amplicons, probes and converted strands; all of
	 * them are built with empty handlers.
	 */
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsProbeBlastAction;
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
	protected Action itsMethyLightProbeBlastAction;
	protected Action itsConvertedStrandBlastAction;
	protected Action itsScorpionBlastAction;
	/**
	 * Detail actions for alignment results, keyed by target; several of them reuse one label key,
	 * such as PROBE_BLAST_DETAIL.
	 */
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
	/**
	 * Per-strand detail actions: the M, UM and UT prefixes each have sense and antisense sets of
	 * four (sequence, primer, amplicon, probe), labelled from the same MenuBundle keys as the
	 * generic detail actions.
	 */
	protected Action itsMSenseBlastDetailSequence;
	protected Action itsMSenseBlastDetailPrimer;
	protected Action itsMSenseBlastDetailAmplicon;
	protected Action itsMSenseBlastDetailMethyLightProbe;
	protected Action itsMAntiSenseBlastDetailSequence;
	protected Action itsMAntiSenseBlastDetailPrimer;
	protected Action itsMAntiSenseBlastDetailAmplicon;
	protected Action itsMAntiSenseBlastDetailMethyLightProbe;
	protected Action itsUMSenseBlastDetailSequence;
	protected Action itsUMSenseBlastDetailPrimer;
	protected Action itsUMSenseBlastDetailAmplicon;
	protected Action itsUMSenseBlastDetailMethyLightProbe;
	protected Action itsUMAntiSenseBlastDetailSequence;
	protected Action itsUMAntiSenseBlastDetailPrimer;
	protected Action itsUMAntiSenseBlastDetailAmplicon;
	protected Action itsUMAntiSenseBlastDetailMethyLightProbe;
	protected Action itsUTSenseBlastDetailSequence;
	protected Action itsUTSenseBlastDetailPrimer;
	protected Action itsUTSenseBlastDetailAmplicon;
	protected Action itsUTSenseBlastDetailMethyLightProbe;
	protected Action itsUTAntiSenseBlastDetailSequence;
	protected Action itsUTAntiSenseBlastDetailPrimer;
	protected Action itsUTAntiSenseBlastDetailAmplicon;
	protected Action itsUTAntiSenseBlastDetailMethyLightProbe;
	
	private void printing() {
		String[] message = new String[] {
		};
	}

	/**
	 * Calls super first and then builds the actions in order; two fields, itsSYBRGreenExportAction
	 * and itsCrossHomologyAction, are assigned twice, and the later object is the one left in the
	 * field when the method returns.
	 */
	protected void instantiateActionObjects() {
		super.instantiateActionObjects();
		System.getProperty("file.separator");

		// Opens the base-group window only when QuerybasedOnSearchCriteria reports at least one
		// record and its search criterion is not 3; otherwise it shows the PLEASE_SEARCH message.
		itsBaseGroupAction = new AbstractAction("") {
			public void actionPerformed(ActionEvent e) {
				// The record count is static state on QuerybasedOnSearchCriteria, filled by an
				// earlier search, so a fresh frame with no search gets the message dialog.
				int lPrimerSetAndOrder = QuerybasedOnSearchCriteria.getNoOfRecords();
				if (lPrimerSetAndOrder > 0 && QuerybasedOnSearchCriteria.getSearchCriteria() != 3) {
					SetBaseGroupItemTopFrame lSetBaseGroupItemTopFrame = null;
					// Exceptions thrown while building the window are logged through itsLogger
					// instead of being shown to the user.
					try {
						lSetBaseGroupItemTopFrame = new SetBaseGroupItemTopFrame();
					} catch (Exception lIOException) {
						itsLogger.error("Exception occured while opening  BaseGroup Window\n", lIOException);
					}
					// Registers lResultPanel as an observer of the new window before it is opened.
					lSetBaseGroupItemTopFrame.addObserver(lResultPanel);
					// Clears the window's base-group flag before opening; the strand handler below
					// makes no such call.
					lSetBaseGroupItemTopFrame.setBaseGroupFlag(false);
					// The count is read a second time just before opening, and the window is
					// handed to ApplicationUserUI.open only while that count is still above zero.
					int lBaseGroupAndSelectRecords = QuerybasedOnSearchCriteria.getNoOfRecords();
					if (lBaseGroupAndSelectRecords > 0)
						ApplicationUserUI.open(lSetBaseGroupItemTopFrame);

				} else {
					// The dialog's parent comes from WboUtility.getSysManager(false), so it
					// centres on that component rather than on this frame.
					JOptionPane.showMessageDialog(WboUtility.getSysManager(false),
							MenuBundle.getValue("PLEASE_SEARCH"), "Message", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		};
		// Opens the converted-strand window under the same record and criterion checks as the
		// base-group action, but first asks toTierCall whether the caller is allowed.
		itsStrandAction = new AbstractAction("") {

			public void actionPerformed(ActionEvent e) {
				// In getStackTrace, element 0 is getStackTrace itself and element 1 is this
				// actionPerformed, so element 3 is the caller of whatever invoked actionPerformed;
				// that class name decides whether toTierCall lets the handler go on.
				String lTierCall = Thread.currentThread().getStackTrace()[3].getClassName();
				// When toTierCall returns false the handler ends silently, with no message and no
				// window.
				if (!toTierCall(lTierCall))
					return;
				int lPrimerSetAndOrder = QuerybasedOnSearchCriteria.getNoOfRecords();
				if (lPrimerSetAndOrder > 0 && QuerybasedOnSearchCriteria.getSearchCriteria() != 3) {
					SetConvertendStrand lSetConvertendStrand = null;
					try {
						lSetConvertendStrand = new SetConvertendStrand();
					} catch (Exception lIOException) {
						itsLogger.error("Exception occured while opening Strand Window\n", lIOException);
					}
					// As with the base-group window, lResultPanel is added as an observer before
					// the window is opened.
					lSetConvertendStrand.addObserver(lResultPanel);
					int lBaseGroupAndSelectRecords = QuerybasedOnSearchCriteria.getNoOfRecords();
					if (lBaseGroupAndSelectRecords > 0)
						ApplicationUserUI.open(lSetConvertendStrand);

				} else {
					JOptionPane.showMessageDialog(WboUtility.getSysManager(false),
							MenuBundle.getValue("PLEASE_SEARCH"), "Message", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		};
		// Runs the beacon task pane; only the results 0 and 1 lead to the print-choice dialog, and
		// any other result goes straight on to copying print options into the result panel.
		itsBeaconPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent e) {
				int lSuccess;
				try {
					lSuccess = lBeaconTaskPane.executeTask();
					// Example: executeTask returns 1, so the dialog appears; choosing "Print
					// Report with sequence" returns index 1 and calls viewzReports(true).
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = { "Print Report", "Print Report with sequence", "Cancel" };
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						// showOptionDialog returns the index of the button pressed (0, 1 or 2) or
						// CLOSED_OPTION (-1) if the dialog is closed.
						int lResult = JOptionPane.showOptionDialog(null, lStr, "Beacon Reports",
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						// Index 0 calls viewzReports() without sequence and index 1 calls
						// viewzReports(true); Cancel or closing the dialog returns early, so the
						// print options are not copied in that case.
						if (lResult == 0) {
							lBeaconTaskPane.viewzReports();
						} else if (lResult == 1) {
							lBeaconTaskPane.viewzReports(true);
						} else
							return;
					} else {
						lSuccess = 2;
					}
					((BeaconAndScorpionPanel) lResultPanel.getPanel(BioDecodeConstants.SCORPION))
					.setPrintOptions(lBeaconTaskPane.getPrintOptions());
				} catch (RuntimeException lRuntimeException) {
					GenerateMsgBox.showerrorDialog("Please load Full Screen and use Print Button.", "Batch Design");
					appLogger.error("Exception occured while Printing a Taqman Reports\n", lRuntimeException);
				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Reports\n", lPrintException);
				}
			}
		};

		// Same flow as the beacon print action but for lScorpionTaskPane, with the options copied
		// to the panel stored under the BEACON key; this handler has a single catch that only
		// logs.
		itsScorpionPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent e) {
				int lSuccess;
				try {
					lSuccess = lScorpionTaskPane.executeTask();

					// 0 and 1 are the executeTask results that lead to the print dialog; any other
					// result skips it and goes straight to copying the print options.
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = { "Print Report", "Print Report with sequence", "Cancel" };
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "Scorpion Reports",
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						if (lResult == 0) {
							lScorpionTaskPane.viewzReports();
						} else if (lResult == 1) {

							lScorpionTaskPane.viewzReports(true);
						} else
							return;

					} else {
						lSuccess = 2;
					}
					((BeaconAndScorpionPanel) lResultPanel.getPanel(BioDecodeConstants.BEACON))
					.setPrintOptions(lScorpionTaskPane.getPrintOptions());

				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Reports\n", lPrintException);
				}

			}
		};
		// Prints through lTaqmanTaskPane1; besides the executeTask result, it also needs
		// AutoMultiplexMuxTaqman to report a non-zero pair count before offering the dialog.
		itsTaqManPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent e) {
				appLogger.info("in PrintActionItem Method");
				int lSuccess = 0;

				try {
					lSuccess = lTaqmanTaskPane1.executeTask();
					// Example: executeTask returns 0, but getNoOfparis() is 0, so lSuccess becomes
					// 2, no dialog appears, and the handler goes straight to setPrintOptions on
					// the TAQMAN_MUX panel.
					if (AutoMultiplexMuxTaqman.getNoOfparis() == 0) {
						lSuccess = 2;
					}
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = { "Print Report", "Print Report with sequence", "Cancel" };
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "TaqMan Reports",
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						if (lResult == 0) {
							lTaqmanTaskPane1.viewzReports();
						} else if (lResult == 1) {
							lTaqmanTaskPane1.viewzReports(true);
						} else
							return;
					} else {
						lSuccess = 2;
					}
					((MultiplexedTaqManPanel) lResultPanel.getPanel(BioDecodeConstants.TAQMAN_MUX))
					.setPrintOptions(lTaqmanTaskPane1.getPrintOptions());
				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Taqman Reports\n", lPrintException);
				}
			}
		};


		// Prints through lMethyLightTaskPane1 and uses the same AutoMultiplexMuxTaqman pair count
		// as the TaqMan print, so a pair count of 0 suppresses the dialog here too.
		itsMethyLightPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"),new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent e) {
				appLogger.info("in PrintActionItem Method");
				int lSuccess = 0;

				try {
					lSuccess = lMethyLightTaskPane1.executeTask();
					if (AutoMultiplexMuxTaqman.getNoOfparis() == 0) {
						lSuccess = 2;
					}
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = { "Print Report", "Print Report with sequence", "Cancel" };
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						// The dialog title here is the same one the TaqMan print action uses.
						int lResult = JOptionPane.showOptionDialog(null, lStr,
								"TaqMan Reports", JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, myIcon, o,
								"Print");
						if (lResult == 0) {
							lMethyLightTaskPane1.viewzReports();
						} else if (lResult == 1) {
							lMethyLightTaskPane1.viewzReports(true);
						} else
							return;
					} else {
						lSuccess = 2;
					}
					((MuxMethyLightTaqManPanel)lResultPanel.getPanel(BioDecodeConstants.MUXMETHYLIGHT_TAQMAN))
					.setPrintOptions(lMethyLightTaskPane1.getPrintOptions());
				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Taqman Reports\n",lPrintException);
				}
			}
		};


		// Prints through lFretTaskPane; unlike the beacon, scorpion, TaqMan and MethyLight
		// actions, it copies no print options into a result panel afterwards.
		itsFretPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent e) {

				int lSuccess;
				try {

					lSuccess = lFretTaskPane.executeTask();
					// With a result other than 0 or 1 the handler does nothing visible; lSuccess
					// is set but not read again.
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = {"Print Report", "Print Report with sequence", "Cancel"};
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "FRET Reports",
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						if (lResult == 0) {
							lFretTaskPane.viewzReports();
						} else if (lResult == 1) {
							lFretTaskPane.viewzReports(true);
						} else return;
					} else
						lSuccess = 2;

				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a FRET Reports\n", lPrintException);
				}
			}
		};


		// SYBR Green print: same structure as the FRET handler, driven by lSYBRGreenTaskPane, with
		// no print options copied to a result panel.
		itsSYBRGreenPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"),
				new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
			public void actionPerformed(ActionEvent e) {

				int lSuccess;
				try {

					lSuccess = lSYBRGreenTaskPane.executeTask();
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = {"Print Report", "Print Report with sequence", "Cancel"};
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "SYBR Green Reports",
								JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						if (lResult == 0) {
							lSYBRGreenTaskPane.viewzReports();
						} else if (lResult == 1) {
							lSYBRGreenTaskPane.viewzReports(true);
						} else return;
					} else
						lSuccess = 2;

				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a FRET Reports\n", lPrintException);
				}
			}
		};


		//PREVIEW ACTIONS
		itsBeaconPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			// The beacon preview matches the beacon print action step for step, including the
			// SCORPION panel lookup, and sets no isPrintPreviewDone flag before calling
			// viewzReports.
			public void actionPerformed(ActionEvent e) {
				int lSuccess = 0;
				try {
					lSuccess = lBeaconTaskPane.executeTask();
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = { "Print Report", "Print Report with sequence", "Cancel" };
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "Beacon Reports",
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, myIcon, o,"Print");
						if (lResult == 0) {
							lBeaconTaskPane.viewzReports();
						} else if (lResult == 1) {
							lBeaconTaskPane.viewzReports(true);
						} else
							return;
					}
					else{
						lSuccess = 2;
					}
					((BeaconAndScorpionPanel)lResultPanel.getPanel(BioDecodeConstants.SCORPION)).setPrintOptions(lBeaconTaskPane.getPrintOptions());
				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Reports\n",lPrintException);
				}
			}
		};

		// The scorpion preview sets isPrintPreviewDone on the task pane before either viewzReports
		// call, so the flag is already true while the report is produced.
		itsScorpionPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"),
				new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent e) {
				int lSuccess = 0;

				try {
					lSuccess = lScorpionTaskPane.executeTask();

					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = { "Print Report", "Print Report with sequence", "Cancel" };
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "Scorpion Reports",
								JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, myIcon, o,"Print");
						if (lResult == 0) {
							// The flag is set only on the two report branches; Cancel or closing
							// the dialog returns with the flag unchanged.
							lScorpionTaskPane.isPrintPreviewDone = true;
							lScorpionTaskPane.viewzReports();
						} else if (lResult == 1) {
							lScorpionTaskPane.isPrintPreviewDone = true;
							lScorpionTaskPane.viewzReports(true);
						} else
							return;
					} else {
						lSuccess = 2;
					}
					((BeaconAndScorpionPanel) lResultPanel.getPanel(BioDecodeConstants.BEACON)).setPrintOptions(lScorpionTaskPane.getPrintOptions());

				} catch (Exception lPrintException) {
					appLogger
					.error("Exception occured while Printing a Reports\n",
							lPrintException);
				}
			}
		};
		// The TaqMan preview does not consult AutoMultiplexMuxTaqman's pair count, so the dialog
		// depends on the executeTask result alone.
		itsTaqManPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent e) {
				int  lSuccess = 0;
				try {
					lSuccess = lTaqmanTaskPane1.executeTask();
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = { "Print Report", "Print Report with sequence", "Cancel" };
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "TaqMan Reports", JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, myIcon, o,"Print");
						// Only option 0 sets isPrintPreviewDone before the report; option 1 calls
						// viewzReports(true) without setting it.
						if (lResult == 0) {
							lTaqmanTaskPane1.isPrintPreviewDone = true;

							
							lTaqmanTaskPane1.viewzReports();
						} else if (lResult == 1) {
							lTaqmanTaskPane1.viewzReports(true);
						} else
							return;

					} else {
						lSuccess = 2;
					}


					((MultiplexedTaqManPanel) lResultPanel.getPanel(BioDecodeConstants.TAQMAN_MUX))
					.setPrintOptions(lTaqmanTaskPane1.getPrintOptions());

				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Taqman Reports\n",lPrintException);
				}
			}
		};

		// The MethyLight preview keeps the pair-count check of the MethyLight print action and
		// sets isPrintPreviewDone on both report branches.
		itsMethyLightPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent e) {
				appLogger.info("in PrintActionItem Method");
				int  lSuccess = 0;

				try {
					lSuccess = lMethyLightTaskPane1.executeTask();
					// A pair count of 0 forces lSuccess to 2 whatever executeTask returned, so
					// only setPrintOptions runs.
					if (AutoMultiplexMuxTaqman.getNoOfparis() == 0) {
						lSuccess = 2;
					}
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = {"Print Report", "Print Report with sequence", "Cancel"};
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr,
								"TaqMan Reports", JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						if (lResult == 0) {
							lMethyLightTaskPane1.isPrintPreviewDone = true;
							lMethyLightTaskPane1.viewzReports();
						} else if (lResult == 1) {
							lMethyLightTaskPane1.isPrintPreviewDone = true;
							lMethyLightTaskPane1.viewzReports(true);
						} else
							return;

					} else {
						lSuccess = 2;
					}
					((MuxMethyLightTaqManPanel)lResultPanel.getPanel(BioDecodeConstants.MUXMETHYLIGHT_TAQMAN))
					.setPrintOptions(lMethyLightTaskPane1.getPrintOptions());
				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Taqman Reports\n",lPrintException);
				}
			}
		};

	
		// The FRET preview sets isPrintPreviewDone before either report call, and copies no print
		// options to a result panel.
		itsFretPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent e) {
				int lSuccess;
				try {
					lSuccess = lFretTaskPane.executeTask();
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = {"Print Report", "Print Report with sequence", "Cancel"};
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "FRET Reports",JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						if (lResult == 0) {
							lFretTaskPane.isPrintPreviewDone = true;
							lFretTaskPane.viewzReports();
						} else if (lResult == 1) {
							lFretTaskPane.isPrintPreviewDone = true;
							lFretTaskPane.viewzReports(true);
						} else
							return;
					} else{
						lSuccess = 2;
					}
				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Reports\n",lPrintException);
				}
			}
		};

		// The SYBR Green preview mirrors the FRET preview, using lSYBRGreenTaskPane.
		itsSYBRGreenPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
			public void actionPerformed(ActionEvent e) {
				int lSuccess;
				try {
					lSuccess = lSYBRGreenTaskPane.executeTask();
					if (lSuccess == 0 || lSuccess == 1) {
						String lStr = new String("Select the option to print.");
						Object o[] = {"Print Report", "Print Report with sequence", "Cancel"};
						javax.swing.Icon myIcon = new javax.swing.ImageIcon();
						int lResult = JOptionPane.showOptionDialog(null, lStr, "SYBR Green Reports",JOptionPane.YES_NO_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, myIcon, o, "Print");
						if (lResult == 0) {
							lSYBRGreenTaskPane.isPrintPreviewDone = true;
							lSYBRGreenTaskPane.viewzReports();
						} else if (lResult == 1) {
							lSYBRGreenTaskPane.isPrintPreviewDone = true;
							lSYBRGreenTaskPane.viewzReports(true);
						} else
							return;
					} else{
						lSuccess = 2;
					}
				} catch (Exception lPrintException) {
					appLogger.error("Exception occured while Printing a Reports\n",lPrintException);
				}
			}
		};


		//-->>Print action for preferences
		itsBeaconPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
			// On the first click across all the preference actions (clickCount 0) updateKeys is
			// skipped; on later clicks PreferencesView.updateKeys() runs before a new
			// PreferencesNewView is opened.
			public void actionPerformed(ActionEvent e) {
				// The empty statement after the if makes the count check a guard for the else
				// branch alone; the view is created and opened on every click.
				if (PreferencesView.clickCount < 1)
			    	   ;
		    	   else PreferencesView.updateKeys();
		    	   PreferencesNewView lPreferencesNewView = new PreferencesNewView();
		    	   lPreferencesNewView.open();
		    	   // clickCount is static on PreferencesView, so opening preferences from the
		    	   // beacon action and then from the TaqMan action counts 0 then 1, and the second
		    	   // click runs updateKeys.
		    	   PreferencesView.clickCount++;
			}
		};
		// The scorpion preferences action has the same body as the beacon one and shares the same
		// static click counter.
		itsScorpionPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
			public void actionPerformed(ActionEvent e) {
				if (PreferencesView.clickCount < 1)
			    	   ;
		    	   else PreferencesView.updateKeys();
		    	   PreferencesNewView lPreferencesNewView = new PreferencesNewView();
		    	   lPreferencesNewView.open();
		    	   PreferencesView.clickCount++;
			}
		};
		// The TaqMan preferences action behaves the same way: updateKeys runs from the second
		// click onwards, counted across all the preference actions.
		itsTaqManPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
			public void actionPerformed(ActionEvent e) {
				if (PreferencesView.clickCount < 1)
			    	   ;
		    	   else PreferencesView.updateKeys();
		    	   PreferencesNewView lPreferencesNewView = new PreferencesNewView();
		    	   lPreferencesNewView.open();
		    	   PreferencesView.clickCount++;
			}
		};
		// The MethyLight preferences action has the same shared-counter behaviour as the other
		// preference actions.
		itsMethyLightPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
			public void actionPerformed(ActionEvent e) {
				if (PreferencesView.clickCount < 1)
		    	   ;
	    	   else PreferencesView.updateKeys();
	    	   PreferencesNewView lPreferencesNewView = new PreferencesNewView();
	    	   lPreferencesNewView.open();
	    	   PreferencesView.clickCount++;
			}
		};
		// The FRET preferences action follows the same pattern and opens a fresh
		// PreferencesNewView each time.
		itsFretPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
			public void actionPerformed(ActionEvent e) {
				if (PreferencesView.clickCount < 1)
			    	   ;
		    	   else PreferencesView.updateKeys();
		    	   PreferencesNewView lPreferencesNewView = new PreferencesNewView();
		    	   lPreferencesNewView.open();
		    	   PreferencesView.clickCount++;
			}
		};
		// The SYBR Green preferences action follows the same pattern on the same static counter.
		itsSYBRGreenPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
			public void actionPerformed(ActionEvent e) {
				if (PreferencesView.clickCount < 1)
			    	   ;
		    	   else PreferencesView.updateKeys();
		    	   PreferencesNewView lPreferencesNewView = new PreferencesNewView();
		    	   lPreferencesNewView.open();
		    	   PreferencesView.clickCount++;
			}
		};
		// The multiplex-set preferences action writes the same logic as an explicit if/else with
		// an empty first branch; its behaviour matches the other six preference actions.
		itsMUXSetPrintPreferenceAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
				new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
			public void actionPerformed(ActionEvent e) {
				if (PreferencesView.clickCount < 1) {

				} else {
					PreferencesView.updateKeys();
				}
				PreferencesNewView lPreferencesNewView = new PreferencesNewView();
				lPreferencesNewView.open();
				PreferencesView.clickCount++;
			}
		};
		//<<--Print action for preferences
		final BDTopFrame frame = this;
		//ACTION FOR OPENING REPORTS
		itsOpenRptAction = new AbstractAction("Open Report ...",
				new ImageIcon(itsImageLoader.getResource("images/OpenReport.gif"))) {
			// The chooser starts in the directory WboUtility.getDirPath gives for REPORT_PATH and
			// is parented on this frame through the captured local frame.
			public void actionPerformed(ActionEvent e) {
				JFileChooser lFileChooser = new JFileChooser(WboUtility.getDirPath(BioDecodeConstants.REPORT_PATH));
				int lReturnVal = lFileChooser.showOpenDialog(frame);
				// Cancelling or closing the chooser takes the else branch and returns, leaving
				// itsSelectedFile unchanged.
				if (lReturnVal == JFileChooser.APPROVE_OPTION) {
					try {
						// Only the first byte of the selected file is read; read() returns -1 for
						// an empty file, which fails the check below.
						FileInputStream lInStream = new FileInputStream(lFileChooser.getSelectedFile());
						int lIntData16 =0;
						if (lInStream != null) {
							lIntData16 = lInStream.read();
						}
						// Any first byte other than 80 shows the not-a-PDF error and returns
						// before itsSelectedFile is assigned.
						if (lIntData16 != 80) { // 80 for P
							JOptionPane.showMessageDialog(frame, "Specified File is not a PDF file", "Error",
									JOptionPane.ERROR_MESSAGE);
							return;
						}
					} catch (FileNotFoundException lIOEx) {
						JOptionPane.showMessageDialog(frame, lFileChooser.getSelectedFile() + ": File does not exist on your computer", "Error",
								JOptionPane.ERROR_MESSAGE);
						return;
					} catch (IOException lIOEx) {
						JOptionPane.showMessageDialog(frame, lFileChooser.getSelectedFile() + ": File does not contain valid contents", "Error",
								JOptionPane.ERROR_MESSAGE);
						return;
					}
					System.err.println("itsValue" + lFileChooser.getSelectedFile());
					// Reached only when the first byte matched; the chosen file is stored for
					// later use and the handler ends.
					itsSelectedFile = lFileChooser.getSelectedFile();
				} else
					return;
			}
		};
		// Page setup is registered with an icon, but its handler is empty.
		itsPageSetupAction = new AbstractAction(BDMenuBundle.getValue("PAGE_SETUP"),
				new ImageIcon(itsImageLoader.getResource("images/PageSetup.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Flips the sequence viewer each click; the icon and menu text are set to describe what
		// the next click will do.
		itsViewSeqPaneAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_PANE"), new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
			public void actionPerformed(ActionEvent e) {
				try{
					// With no file name, or an empty one, it warns "No Sequence to view" and
					// changes neither the flag nor the viewer.
					if((fileName==null)||fileName.equals("")){
						JOptionPane.showMessageDialog(
								ApplicationUserUI.getInstance(), "No Sequence to view", "WARNING",
								JOptionPane.WARNING_MESSAGE);
						return;
					}
					// When the pane is visible, the icon becomes Close and the menu reads "Open
					// Sequence Pane" before hiding; otherwise the icon is Checked and the menu
					// reads "Hide Sequence Pane".
					if(isViewSeqPanetVisible){
						itsViewSeqPaneAction.putValue(Action.SMALL_ICON, new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						// The menu item comes from itsMenuHashMap under VIEW_SEQ_PANE; if that key
						// is missing, the resulting exception goes to the catch and is shown as an
						// error dialog.
						itsMenuHashMap.get(BioDecodeConstants.VIEW_SEQ_PANE).setText("Open Sequence Pane");
					}
					else{
						itsViewSeqPaneAction.putValue(Action.SMALL_ICON, new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
						itsMenuHashMap.get(BioDecodeConstants.VIEW_SEQ_PANE).setText("Hide Sequence Pane");
					}
					// The flag is read before it is inverted, so setVisible receives the new
					// state, and the flag then records that same state.
					lSequenceViewer.setVisible(!isViewSeqPanetVisible);
					isViewSeqPanetVisible=!isViewSeqPanetVisible;
				}catch(Exception ex)
				{
					GenerateMsgBox.showerrorDialog(ex, "");
				}
			}
		};
		// Must run before statusHomology is computed, because the icon is chosen once here from
		// isCHomologyVisible and is not recomputed later.
		getSeqViewParamStatus();
		String statusHomology = isCHomologyVisible?"images/Checked.gif":"images/Close.gif";

		// The label is read from the event source, so this action has to be fired from an
		// AbstractButton; any other source makes the cast throw, since the handler has no try
		// block.
		itsViewHomologyAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_HOMOLOGY"), new ImageIcon(itsImageLoader.getResource(statusHomology))) {
			public void actionPerformed(ActionEvent e) {
					String item = ((AbstractButton) e.getSource()).getText();
					// Both branches swap the label between "Show Cross-Homology Pane" and "Hide
					// Cross-Homology Pane" in the same way; only the icon differs, Checked when
					// the flag was true before the click and Close when it was false.
					if(isCrossHomologyVisible){
						//changing text when clicked
						if(item.equalsIgnoreCase("Show Cross-Homology Pane"))
							item = "Hide Cross-Homology Pane";
						else
							item = "Show Cross-Homology Pane";
						//changing icon when clicked
						itsViewHomologyAction.putValue(Action.SMALL_ICON, new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
					}
					else{
						//changing text when clicked twice
						if(item.equalsIgnoreCase("Show Cross-Homology Pane"))
							item = "Hide Cross-Homology Pane";
						else
							item = "Show Cross-Homology Pane";
						//changing icon when clicked twice
						itsViewHomologyAction.putValue(Action.SMALL_ICON, new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
					}
					
					// ApplicationUserUI receives the new label together with the flag's value from
					// before the click.
					ApplicationUserUI.getInstance().setCrossHomologyEnable(item,isCrossHomologyVisible);
					
					// The shared menu item under VIEW_SEQ_HOMOLOGY gets the same label, so menu
					// and button stay in step, and only then is the flag inverted.
					itsMenuHashMap.get(BioDecodeConstants.VIEW_SEQ_HOMOLOGY).setText(item);
					isCrossHomologyVisible = !isCrossHomologyVisible;
			}
		};


		// The initial icon reflects isTemplateVisible at build time: Checked for the default true,
		// Close if it has already been set to false.
		String statusTemplate = isTemplateVisible?"images/Checked.gif":"images/Close.gif";
		itsViewTemplateAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_TEMPLATE"),
				new ImageIcon(itsImageLoader.getResource(statusTemplate))) {
			public void actionPerformed(ActionEvent e) {
				try{
					// Visible branch: swaps the label between "View Convert Strand Template" and
					// "Hide Template Pane", calls setTemplateEnable(false, label), flips the flag,
					// updates the menu and disables itsTabbedPane.
					if(isTemplateVisible){
							// As in the homology handler, the label comes from the event source
							// cast to AbstractButton; here the try block turns a failed cast into
							// an error dialog.
							String item = ((AbstractButton) e.getSource()).getText();
						
							if(item.equalsIgnoreCase("View Convert Strand Template"))
								item = "Hide Template Pane";
							else
								item = "View Convert Strand Template";
							itsViewTemplateAction.putValue(Action.SMALL_ICON, new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
							ApplicationUserUI.getInstance().setTemplateEnable(false,item);
							isTemplateVisible = !isTemplateVisible;
							itsMenuHashMap.get(BioDecodeConstants.VIEW_SEQ_TEMPLATE).setText(item);
							itsTabbedPane.setEnabled(false);
					}
					else{
						// sequenceViewerPanel is fetched from SequenceViewer only on first use and
						// then kept in the field for later clicks.
						if(sequenceViewerPanel==null){
							sequenceViewerPanel=SequenceViewer.getSequenceDisplayPanel(BioDecodeConstants.IMAGE_SEQUENCE);
						}
						itsViewTemplateAction.putValue(Action.SMALL_ICON, new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
						itsMenuHashMap.get(BioDecodeConstants.VIEW_SEQ_TEMPLATE).setText("View Convert Strand Template ");
						sequenceViewerPanel.setSequenceToBeDisplayed(BioDecodeConstants.IMAGE_SEQUENCE);
						// itsTabbedPane is disabled on both branches, so this handler never
						// enables it again.
						itsTabbedPane.setEnabled(false);
						isTemplateVisible = !isTemplateVisible;
						// Looks up the SequenceDisplay stored for the current fileName; when none
						// is stored, a fresh display for IMAGE_SEQUENCE is built instead.
						SequenceDisplay sequenceDisplay=((SequenceDisplay)itsSequenceDisplayPanel.getSequenceViewerMap().get(fileName));
						if(sequenceDisplay==null){
							sequenceDisplay = SequenceViewer.getSequenceDisplayPanel(BioDecodeConstants.IMAGE_SEQUENCE);
							sequenceDisplay.setSequenceToBeDisplayed(BioDecodeConstants.IMAGE_SEQUENCE);
						}
						// Clearing sequenceViewer first leaves only the chosen display's inner
						// panel in it, rather than adding a panel alongside the old ones.
						sequenceViewer.removeAll();
						sequenceViewer.addInnerPanelToSequenceViewerPanel(sequenceDisplay.getDisplayPanel());
					}
				}catch(Exception ex)
				{
					GenerateMsgBox.showerrorDialog(ex, "");
				}
			}
		};
		// The mode actions from here to SYBRGreen carry a menu label and an icon built from an
		// empty path; their handlers are empty, so a click changes no state here.
		itsTaqManModeAction = new AbstractAction(BDMenuBundle.getValue("TAQMAN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsMethyLightModeAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsScorpionModeAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsBeaconModeAction = new AbstractAction(BDMenuBundle.getValue("BEACON_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsAlphaScreenModeAction = new AbstractAction(BDMenuBundle.getValue("ALPHASCREEN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsFRETModeAction = new AbstractAction(BDMenuBundle.getValue("FRET_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsSYBRGreenModeAction = new AbstractAction(BDMenuBundle.getValue("SYBRGREEN_MODE"),
				new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Primer search entries: the NASBA and standard search actions each get an icon and an
		// empty handler.
		ImageIcon primerSearchNASBAIcon = new ImageIcon(itsImageLoader.getResource("images/NASBAPrimer.gif"));
		itsNASBAPrimerSearchAction = new AbstractAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), primerSearchNASBAIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon primerSearchSTDIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		// This action and the manual-primer action at the menu bar below both take their label
		// from STANDARD_PRIMER_SEARCH and differ only in icon.
		itsPrimerSearchActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), primerSearchSTDIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon lManualPrimerAddIcon = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
		// Manual primer entry labelled from BEACON_MANUAL_PRIMER with the AddPrimer icon; the
		// handler is empty.
		itsAddManualPrimerAction = new AbstractAction(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"), lManualPrimerAddIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon lManualPrimerAddIconNASBA = new ImageIcon(itsImageLoader.getResource("images/AddNASBAPrimer.gif"));
		// The manual NASBA action reuses the NASBA_PRIMER_SEARCH label of the search action above,
		// with a different icon.
		itsManualNASBAAction =new AbstractAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"),lManualPrimerAddIconNASBA) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon lManualPrimerAddIconSTD = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
		itsManualPrimerActionFromMenuBar =new AbstractAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"),lManualPrimerAddIconSTD) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon searchIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
		// Beacon search and manual-beacon entries: icons load from itsImageLoader and the handlers
		// are empty.
		itsBeaconSearchAction = new AbstractAction(BDMenuBundle.getValue("BEACON_SEARCH_MENUITEM"), searchIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon beaconAdd = new ImageIcon(itsImageLoader.getResource("images/AddBeacon.gif"));
		itsAddManualBeaconAction = new AbstractAction(BDMenuBundle.getValue("MANUAL_BEACON"), beaconAdd) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
		// The beacon copy, alternative-beacon and structure-view actions get empty-path icons and
		// empty handlers; the two view entries are labelled from MenuBundle rather than
		// BDMenuBundle.
		itsCopyBeacon = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsAltBeaconAction = new AbstractAction(MenuBundle.getValue("ALL_BEACON_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsBeaconSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsBeaconStructAction = new AbstractAction(MenuBundle.getValue("VIEW_BEACON_STRUCT"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon beaconExport = new ImageIcon(
				itsImageLoader.getResource("images/BeaconEx.gif"));
		// Beacon export with its own icon and an empty handler.
		itsBeaconExportAction = new AbstractAction(
				BDMenuBundle.getValue("BEACON_EXPORT"), beaconExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon muxBeaconIcon = new ImageIcon(
				itsImageLoader.getResource("images/MuxBeacon.gif"));

		// Beacon multiplexing entry labelled from OPTION__BEACON_MULTIPLEXING_MENUITEM with the
		// MuxBeacon icon; the handler is empty.
		itsMultiplexBeaconAction = new AbstractAction(
				BDMenuBundle.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"),
				muxBeaconIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon taqman = new ImageIcon(itsImageLoader
				.getResource("images/Taqman.gif"));
		// One taqman icon object is shared by this action and the menu-bar variant below, so both
		// show the same image.
		itsTaqManSearchAction = new AbstractAction(
				BDMenuBundle.getValue("TAQMAN_SEARCH"), taqman) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManSearchActionFromMenuBar = new AbstractAction(
				BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqman) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		
		ImageIcon singleIcon = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_Standard_Set.gif"));

		// The multiplex search and its menu-bar twin share singleIcon and the
		// STANDARD_TAQMAN_SEARCH label, the same label the standard menu-bar search uses.
		itsMuxTaqManSearchAction = new AbstractAction(
				BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), singleIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		

		itsMuxTaqManSearchActionFromMenuBar = new AbstractAction(
				BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), singleIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon lnaTaqman = new ImageIcon(itsImageLoader
				.getResource("images/LNATaqman.gif"));
		// LNA search entry; the muxLNATaq icon below is shared by the multiplex LNA search and the
		// multiplex-and-housekeeping action.
		itsLNATaqManSearchAction = new AbstractAction(
				BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), lnaTaqman) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon muxLNATaq = new ImageIcon(itsImageLoader
				.getResource("images/Taqman_LNA_Set.gif"));

		itsMuxLNATaqManSearchAction = new AbstractAction(
				BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), muxLNATaq) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		// The only action in this group with a literal label instead of a bundle key; its handler
		// is empty.
		itsMulAndHouseKeepTaqManSearchAction = new AbstractAction(
				"Multiplex And HouseKeep", muxLNATaq) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		
		ImageIcon manualSearch = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		// Manual TaqMan, MethyLight and LNA entries, plus a menu-bar manual TaqMan variant, each
		// with its own icon from itsImageLoader and an empty handler.
		itsManualTaqManAction = new AbstractAction(MenuBundle
				.getValue("MANUAL_TAQMAN"), manualSearch) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon manualMethyLight = new ImageIcon(itsImageLoader
				.getResource("images/EvalMTaqMan.gif"));
		itsManualMethyLightAction = new AbstractAction(MenuBundle
				.getValue("MANUAL_METHYLIGHT"), manualMethyLight) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon manualLNATaq = new ImageIcon(itsImageLoader
				.getResource("images/LNATaqManAdd.gif"));
		itsManualLNATaqManAction = new AbstractAction(MenuBundle
				.getValue("MANUAL_LNA_TAQMAN"), manualLNATaq) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon manualSearch1 = new ImageIcon(itsImageLoader
				.getResource("images/TaqManAdd.gif"));
		itsManualTaqManActionFromMenuBar = new AbstractAction(MenuBundle
				.getValue("STANDARD_MANUAL_TAQMAN"), manualSearch1) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		
		
		// Copy and alternative-probe actions for TaqMan and its multiplex sets, with empty-path
		// icons and empty handlers.
		itsCopyTaqManAction = new AbstractAction(
				BDMenuBundle.getValue("COPY_TAQMAN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsAltTaqManAction = new AbstractAction(
				MenuBundle.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsAltTaqManMuxSetAction = new AbstractAction(MenuBundle
				.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		// Structure and copy actions for multiplex sets are built with the label-only constructor,
		// so they carry no icon.
		itsTaqManMuxPrimerAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_PRIMER_SEC_STRUCT_BTN")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManMuxProbeAllStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManMuxProbeCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYTAQMAN")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManMuxSenPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("PUPUP_COPYSENSEPRIMER")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYANTIPRIMER")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManMuxCopyAllAction = new AbstractAction(MenuBundle
				.getValue("POPUP_COPYALL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon deleteIcon = new ImageIcon(itsImageLoader
				.getResource("images/Delete.gif"));

		// Delete-sequence entry labelled from EDIT_DELETE with the Delete icon; the handler is
		// empty.
		itsDeleteSequenceAction = new AbstractAction(MenuBundle
				.getValue("EDIT_DELETE"), deleteIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon taqmanExport = new ImageIcon(itsImageLoader
				.getResource("images/TaqmanEx.gif"));
		// The single and multiplex TaqMan export entries use separate icons and separate
		// BDMenuBundle keys; both handlers are empty.
		itsTaqManExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_TAQMAN"), taqmanExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon taqmanMuxExport = new ImageIcon(itsImageLoader
				.getResource("images/ExportSet.gif"));
		itsTaqManMuxExportAction = new AbstractAction(BDMenuBundle
				.getValue("EXPORT_MUX_TAQMAN"), taqmanMuxExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader
				.getResource("images/DeleteSet.gif"));

		// Delete-set entry with the DeleteSet icon and an empty handler.
		itsDeleteSetAction = new AbstractAction(MenuBundle
				.getValue("DELETE_SET"), deleteSetIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon taqmanMuxIcon = new ImageIcon(itsImageLoader
				.getResource("images/MuxTaqman.gif"));
		// Two multiplexing entries: one labelled from BDMenuBundle with the MuxTaqman icon, the
		// other a general one from MenuBundle with the Multiplex icon.
		itsMultiplexTaqAction = new AbstractAction(BDMenuBundle
				.getValue("OPTION_TAQ_MUX_MENUITEM"), taqmanMuxIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon muxIcon = new ImageIcon(itsImageLoader
				.getResource("images/Multiplex.gif"));
		itsMultiplexingAction = new AbstractAction(MenuBundle
				.getValue("OPTION_MULTIPLEXING_MENUITEM"), muxIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon alphaProbe = new ImageIcon(itsImageLoader
				.getResource("images/AlphaProbe.gif"));

		// Alpha probe search, copy, alternative, structure-view and export actions; only the
		// search and export entries load icons from itsImageLoader.
		itsAlphaProbeSearchAction = new AbstractAction(BDMenuBundle
				.getValue("ALPHASCREEN_PROBE_SEARCH"), alphaProbe) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsCopyAlphaProbeAction = new AbstractAction(BDMenuBundle
				.getValue("COPY_ALPHASCREEN_PROBE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsAltAlphaProbeAction = new AbstractAction(BDMenuBundle
				.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsAlphaProbeSecStructAction = new AbstractAction(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon alphaprobeExport = new ImageIcon(
				itsImageLoader.getResource("images/AlphaProbeEx.gif"));
		itsAlphaProbeExportAction = new AbstractAction(
				BDMenuBundle.getValue("EXPORT_ALPHASCREEN_PROBE"), alphaprobeExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon cpgAdd = new ImageIcon(itsImageLoader.getResource("images/CpGFind.gif"));
		// CpG island search, manual add and delete entries, each with its own icon and an empty
		// handler.
		itsCpGIslandSearchAction = new AbstractAction(BDMenuBundle.getValue("CPGISLAND_SEARCH"), cpgAdd) {
			public void actionPerformed(ActionEvent e) {
			}
		};


		ImageIcon addCpg = new ImageIcon(itsImageLoader.getResource("images/AddCpG.gif"));
		itsManualCpGIslandAction = new AbstractAction(BDMenuBundle.getValue("ADD_CPGISLAND_MENUITEM"), addCpg) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon deleteCpg = new ImageIcon(itsImageLoader.getResource("images/CpGDelete.gif"));
		itsDeleteCpGIslandAction = new AbstractAction(BDMenuBundle.getValue("DELETE_CPGISLAND_MENUITEM"), deleteCpg) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon methyLightProbeSearch = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
		// MethyLight probe search, copy, alternative, structure-view, export and multiplex
		// entries; all of their handlers here are empty.
		itsMethyLightSearchAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_PROBE_SEARCH"), methyLightProbeSearch) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsCopyMethyLightAction = new AbstractAction(BDMenuBundle.getValue("COPY_METHYLIGHT_PROBE"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsAltMethyLightAction = new AbstractAction(BDMenuBundle.getValue("ALT_METHYLIGHT_PROBE_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsMethyLightSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		ImageIcon methyLightExport = new ImageIcon(itsImageLoader.getResource("images/ExportMTaqMan.gif"));
		itsMethyLightExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_METHYLIGHT_PROBE"), methyLightExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		
		ImageIcon muxMethyLightSearch = new ImageIcon(itsImageLoader.getResource("images/MuxMethyLight.gif"));
		itsMethyLightMultiplexAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_MUX_MENUITEM"), muxMethyLightSearch) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		
		 //Scorpion
		ImageIcon scropionPrimer = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));

		// Scorpion search, manual evaluation, export, copy, multiplex and view entries;
		// itsViewScorpionAction reuses the ALT_SCORPION_MENUITEM label of itsAltScorpionAction.
		itsScorpionSearchAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_PRIMER_SEARCH"), scropionPrimer) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon scorpionPrimerEval = new ImageIcon(itsImageLoader.getResource("images/EvalScorpion.gif"));
		itsManualScorpionAction = new AbstractAction(MenuBundle.getValue("MANUAL_SCORPION"), scorpionPrimerEval) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon scorpionExport = new ImageIcon(itsImageLoader.getResource("images/ExportScorpion.gif"));
		itsScorpionExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SCORPION_PRIMER"), scorpionExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsCopyScorpionAction = new AbstractAction(BDMenuBundle.getValue("COPY_SCORPION"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsCopyScorpBeaconAction = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_PROBE_SEQ"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon muxScorpion = new ImageIcon(itsImageLoader.getResource("images/MuxScorpion.gif"));

		itsScorpionMultiplexAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_MUX_MENUITEM"), muxScorpion) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsAltScorpionAction = new AbstractAction(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsScorpBeaconSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsViewScorpionAction = new AbstractAction(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		//FRET
		
		ImageIcon fretPrimer = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
		// FRET search, evaluation, copy, alternative, structure-view, export and multiplex
		// entries; like the other design groups they supply only a label and an icon.
		itsFRETSearchAction = new AbstractAction(BDMenuBundle.getValue("FRET_SEARCH"), fretPrimer) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon fretPrimerEval = new ImageIcon(itsImageLoader.getResource("images/Evaluate_Fret.gif"));
		itsFRETEvaluateAction = new AbstractAction(BDMenuBundle.getValue("EVALUATE_FRET"), fretPrimerEval) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsCopyFRETAction = new AbstractAction(BDMenuBundle.getValue("COPY_FRET"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsAltFRETAction = new AbstractAction(BDMenuBundle.getValue("ALT_FRET_MENUITEM"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsFRETSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon fretExport = new ImageIcon(itsImageLoader.getResource("images/FRETEx.gif"));
		itsFRETExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_FRET"), fretExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		ImageIcon muxFRET = new ImageIcon(itsImageLoader.getResource("images/FRETMux.gif"));

		itsFRETMultiplexAction = new AbstractAction(BDMenuBundle.getValue("FRET_MUX_MENUITEM"), muxFRET) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		
		
		ImageIcon sybrGreenExport = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenEx.gif"));
		// This SYBR Green export object is replaced by a second assignment near the end of the
		// method, so it is not the one left in the field.
		itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sybrGreenExport) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));

		// The blastIcon object is shared by the complete-sequence and converted-strand actions.
		itsAdvanceBlastAction = new AbstractAction(MenuBundle.getValue("COMPLETE_SEQ_BLAST"), blastIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		
		
		itsConvertedStrandBlastAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_STRAND_BLAST"), blastIcon) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsPPairBlastAction = new AbstractAction(MenuBundle.getValue("PPAIR_BLAST"), new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsAmpliconBlastAction = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// The generic probe action is built without an icon, while the per-mode probe actions
		// below use the ProbeBlast icon and the same PROBE_BLAST label.
		itsProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsBeaconProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsTaqManProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsFRETProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// The MethyLight probe action uses its own METHYL_PROBE_BLAST key instead of the shared
		// PROBE_BLAST label.
		itsMethyLightProbeBlastAction = new AbstractAction(
				MenuBundle.getValue("METHYL_PROBE_BLAST"),
				new ImageIcon(itsImageLoader
						.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
		itsScorpionBlastAction=new AbstractAction(MenuBundle.getValue("PROBE_BLAST"),new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		

		/***********************************************************************
		 * Cross Homology Action
		 **********************************************************************/

		itsCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
			// This first cross-homology action is replaced by the reassignment further down.
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Strand-specific cross-homology entries, one per treatment and orientation, each built
		// from a label only, with no icon and an empty handler.
		itsSenseStrandCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsAntiStrandCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsMethylSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("METHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsMethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsUnmethylSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsUnmethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsUntreatedSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsUntreatedAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Detail actions for amplicon, primer, probe and sequence results, built with the
		// label-only constructor; several reuse PROBE_BLAST_DETAIL.
		itsBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsBlastDetailProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsBlastDetailBeaconProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsBlastDetailTaqManProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsBlastDetailFRETProbe = new AbstractAction(MenuBundle
				.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};


		itsBlastDetailMethyLightProbe = new AbstractAction(MenuBundle
				.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		
	     itsBlastDetailScorpionProbe=new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};


		itsBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};


		 /***********************************************************************
         * Cross Homology Blast detail actions
         **********************************************************************/

        itsBlastDetailSenseStrand = new AbstractAction(BDMenuBundle
                .getValue("CONVERTED_SENSE_STRAND")) {
			// The strand detail actions take the same BDMenuBundle labels as the cross-homology
			// strand actions above, so menu text alone does not tell the two sets apart.
			public void actionPerformed(ActionEvent e) {
			}
		};

        itsBlastDetailAntiStrand = new AbstractAction(BDMenuBundle
                .getValue("CONVERTED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

        itsBlastDetailMethylSense = new AbstractAction(BDMenuBundle
                .getValue("METHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

        itsBlastDetailMethylAntiSense = new AbstractAction(BDMenuBundle
                .getValue("METHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

        itsBlastDetailUnmethylSense = new AbstractAction(BDMenuBundle
                .getValue("UNMETHYL_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

        itsBlastDetailUnmethylAntiSense = new AbstractAction(BDMenuBundle
                .getValue("UNMETHYL_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

        itsBlastDetailUntreatedSense = new AbstractAction(BDMenuBundle
                .getValue("UNTREATED_SENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

        itsBlastDetailUntreatedAntiSense = new AbstractAction(BDMenuBundle
                .getValue("UNTREATED_ANTISENSE_STRAND")) {
			public void actionPerformed(ActionEvent e) {
			}
		};



		// Methylated-sense detail set: sequence, primer, amplicon and MethyLight probe, labelled
		// from the same keys as the generic detail actions.
		itsMSenseBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsMSenseBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsMSenseBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsMSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle
				.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Methylated-antisense detail set with the same four labels.
		itsMAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsMAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsMAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Unmethylated-sense detail set, again four label-only actions with empty handlers.
		itsUMSenseBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUMSenseBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUMSenseBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUMSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle
				.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Unmethylated-antisense detail set, same pattern.
		itsUMAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUMAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUMAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Untreated-sense detail set, same pattern.
		itsUTSenseBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUTSenseBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUTSenseBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUTSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle
				.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		// Untreated-antisense detail set, which completes the six strand variants.
		itsUTAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle
				.getValue("SEQ_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUTAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle
				.getValue("PRIMER_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUTAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle
				.getValue("AMPLICON_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsUTAntiSenseBlastDetailMethyLightProbe = new AbstractAction(
				MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		ImageIcon sybrGreenExpor = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenEx.gif"));
		// The second SYBR Green export assignment; this object replaces the one built earlier and
		// stays in the field.
		itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sybrGreenExpor) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		 
		// The second cross-homology assignment; this object, with the same label, replaces the
		// earlier one.
		itsCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsBlastResultAction = new AbstractAction(MenuBundle
				.getValue("VIEW_BLASTRESULT")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		// Template Search
		ImageIcon lTemplate =new ImageIcon(itsImageLoader.getResource("images/Template.gif"));
		// Template search uses the lTemplate icon, which the report action below shares; the
		// details entry has a label only.
		itsTempSecStructSearchAction = new AbstractAction( BDMenuBundle.getValue("TEMPLATE_SEARCH"), lTemplate) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsTempSecStructDetailsAction = new AbstractAction(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS")) {
			public void actionPerformed(ActionEvent e) {
			}
		};
		// SNP overlook in amplicon
		itsOverLookSnpAction= new AbstractAction( "") {
			public void actionPerformed(ActionEvent e) {
			}
		};
		itsReportAction = new AbstractAction( BDMenuBundle.getValue("RP_MENUITEM"),lTemplate) {
			public void actionPerformed(ActionEvent e) {
			}
		};
	
		

		// Export entry with a literal label and no icon; the handler is empty.
		itsExportAction = new AbstractAction( "Export Results...") {
			public void actionPerformed(ActionEvent e) {
			}
		}; 
		// Save-as entry labelled from MenuBundle with an empty handler.
		itsSaveAsPrjAction = new AbstractAction( MenuBundle.getValue("SAVE_AS_ACTION")) {
			public void actionPerformed(ActionEvent e) {
			}
		};

		itsSaveSeqAction = new AbstractAction(
				BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"),
				new ImageIcon(itsImageLoader
						.getResource("images/Close.gif"))) {
			// Save-sequence action: a click only writes an info line to appLogger and saves
			// nothing here.
			public void actionPerformed(ActionEvent e) {
				appLogger.info("In save as action");
			}
		};
		 
	}

}
