package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.c;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.ActionEvent;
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

public class PRTopFrame extends TopFrame {

    public static final int PRIMER_COLUMN_INDEX = 1;
    public static final int METHYLTAQMAN_COLUMN_INDEX = 2;
    public static final int BLAST_COLUMN_INDEX = 3;
    public static final int SNPSTATUS_COLUMN_INDEX = 4;
    public static final int TEMPLATE_COLUMN_INDEX = 5;


    protected PRadioButtonMenuItem its3GrpRBtn;
    protected PRadioButtonMenuItem its10GrpRBtn;

    protected PRadioButtonMenuItem itsSingleStrndRBtn;
    protected PRadioButtonMenuItem itsDblStrndRBtn;

    private JToggleButton itsBaseGroupTlgBtn;
    private JToggleButton itsStrandTglBtn;

    private Action itsBaseGroupAction;
     // Action Objects for print previewing and printing

    protected Action itsPageSetupAction;
    protected Action itsOpenRptAction;

    private void printing() {
        String aString[] = new String[0];
    }


    // Action Objects for print previewing and printing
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
    protected Action itsMUXSetPrintPreferenceAction;
    protected Action itsMethyLightPrintPreferencesAction;
    protected Action itsScorpionPrintPreferencesAction;

    protected Action itsBeaconPrintPreviewAction;
    protected Action itsTaqManPrintPreviewAction;
    protected Action itsFretPrintPreviewAction;
    protected Action itsSYBRGreenPrintPreviewAction;
    protected Action itsMethyLightPrintPreviewAction;
    protected Action itsScorpionPrintPreviewAction;

    protected Action itsEditSeqAction;

    protected Action itsManualPrimerSearchAction;

    protected PMenuItem itsViewSeqMenuItem;
    protected Action itsViewSeqPaneAction;

    protected PMenuItem itsViewHomologyMenuItem;
    protected Action itsViewHomologyAction;

    protected PMenuItem itsViewTemplateMenuItem;
    protected Action itsViewTemplateAction;

    protected boolean isTemplateVisible = true;
    protected boolean isCHomologyVisible = true;
    protected boolean isSeqPaneVisible = true;

    // Action Objects for menubar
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
    // Action Objects for toolbar
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;
    protected Action itsBeaconProbeBlastAction;
    protected Action itsTaqManProbeBlastAction;
    protected Action itsFRETProbeBlastAction;
    protected Action itsMethyLightProbeBlastAction;
    protected Action itsConvertedStrandBlastAction;

    protected Action itsScorpionBlastAction;
    // BlastDetail Action
    protected Action itsBlastDetailSequence;

    protected Action itsBlastDetailPrimer;

    protected Action itsBlastDetailAmplicon;

    protected Action itsBlastDetailProbe;

    protected Action itsBlastDetailBeaconProbe;

    protected Action itsBlastDetailTaqManProbe;

    protected Action itsBlastDetailFRETProbe;

    // Blast details for converted strands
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

    protected Action itsMAntiSenseBlastDetailAmplicon;

    protected Action itsMAntiSenseBlastDetailMethyLightProbe;

    protected void instantiateActionObjects() {
        super.instantiateActionObjects();
        final String aSeparator = System.getProperty("file.separator");

        itsBaseGroupAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent ae) {
                // A click on a radio item that already matches the panel's current grouping
                // returns at once, so re-selecting the active choice does not flip the state back.
                // Any other source, such as the toolbar toggle button, skips both checks and
                // always toggles.
                if (ae.getSource().equals(its3GrpRBtn)) {
                    if (itsViewOligoPanel.is3Group()) {
                        return;
                    }
                } else if (ae.getSource().equals(its10GrpRBtn)) {
                    if (!(itsViewOligoPanel.is3Group())) {
                        return;
                    }
                }

                // When the sequence pane has been collapsed, the divider is moved back to the
                // middle first, so the new grouping can be seen.
                if (!isSeqPaneVisible) {
                    aTopSplitPane.setDividerLocation(c.a(0.5, false));
                }

                // The flag returned by the main panel is the only source used to set both the
                // radio items and the toggle button below. That keeps the menu and toolbar in step
                // even when the click came from only one of them.
                boolean aFlag = itsViewOligoPanel.updateState();
                // In the mode set by the MethyLight TaqMan mode action (switchToMode(8)), the
                // second view to update is itsTempRef instead of the MethyLight panel. In every
                // other mode it is the MethyLight panel.
                if (itsApp.getAppMode() != 8) {
                    itsViewOligoMethylightPanel.updateState();
                }else{
                    itsTempRef.updateState();
                }

                if (aFlag) {
                    its10GrpRBtn.setSelected(true);
                } else {
                    its3GrpRBtn.setSelected(true);
                }
                // The border is painted first and then cleared when the flag is false, so the
                // toggle button shows a border only while it is selected.
                itsBaseGroupTlgBtn.setBorderPainted(true);
                itsBaseGroupTlgBtn.setSelected(aFlag);
                if (!aFlag)
                    itsBaseGroupTlgBtn.setBorderPainted(false);

            }
        };

        itsStrandAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent ae) {
                // This uses the same early-return rule as the base grouping action: a radio item
                // that already matches the current strand mode does nothing, and the toggle button
                // always toggles.
                if (ae.getSource().equals(itsSingleStrndRBtn)) {
                    if (itsViewOligoPanel.isSingleStrand()) {
                        return;
                    }
                } else if (ae.getSource().equals(itsDblStrndRBtn)) {
                    if (!(itsViewOligoPanel.isSingleStrand())) {
                        return;
                    }
                }

                if (!isSeqPaneVisible) {
                    aTopSplitPane.setDividerLocation(c.a(0.5, false));
                }

                // The strand flag from the main panel decides which radio item is selected and
                // whether the toggle button is pressed. True selects double strand.
                boolean aFlag = itsViewOligoPanel.updateStarand();
                if (itsApp.getAppMode() != 8) {
                    itsViewOligoMethylightPanel.updateStarand();
                }else{
                    itsTempRef.updateStarand();
                }
                // True selects the double-strand item and false the single-strand item, so the
                // radio pair always matches the panel.
                if (aFlag) {
                    itsDblStrndRBtn.setSelected(true);
                } else {
                    itsSingleStrndRBtn.setSelected(true);
                }
                itsStrandTglBtn.setBorderPainted(true);
                itsStrandTglBtn.setSelected(aFlag);
                if (!aFlag)
                    itsStrandTglBtn.setBorderPainted(false);
            }
        };
        // action for beacon print
        itsBeaconPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsBeaconManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        //action for scorpion print
        itsScorpionPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsScorpionManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for taqman print
        itsTaqManPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsTaqManManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for methylight print
        itsMethyLightPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMethyLightManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for fret print
        itsFretPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsFRETManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for sybrgreen print
        itsSYBRGreenPrintAction = new AbstractAction(BDMenuBundle.getValue("PRINT"), new ImageIcon(itsImageLoader.getResource("images/Print.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsSYBRGreenManager.print(BDMenuBundle.getValue("PRINT_TITLE"));
            }
        };
        // action for beacon printpreview
        itsBeaconPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsBeaconManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for scorpion printpreview
        itsScorpionPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsScorpionManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for taqman printpreview
        itsTaqManPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsTaqManManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for fret printpreview
        itsFretPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsFRETManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for sybrgreen printpreview
        itsSYBRGreenPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsSYBRGreenManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for methylight printpreview
        itsMethyLightPrintPreviewAction = new AbstractAction(BDMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon(itsImageLoader.getResource("images/PrintPreview.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMethyLightManager.printPreview(BDMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
            }
        };
        // action for beacon report
        itsBeaconPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsBeaconManager.setPrintPref();
            }
        };
        // action for scorpion report
        itsScorpionPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsScorpionManager.setPrintPref();
            }
        };
        // action for taqman report
        itsTaqManPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsTaqManManager.setPrintPref();
            }
        };
        // action for methylight report
        itsMethyLightPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMethyLightManager.setPrintPref();
            }
        };
        // action for fret report
        itsFretPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsFRETManager.setPrintPref();
            }
        };
        // action for sybrgreen
        itsSYBRGreenPrintPreferencesAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsSYBRGreenManager.setPrintPref();
            }
        };
        // action for set of taqmans report
        itsMUXSetPrintPreferenceAction = new AbstractAction(BDMenuBundle.getValue("REPORT_PREFERENCES"),
                new ImageIcon(itsImageLoader.getResource("images/GenerateReport.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                itsMuxTaqManManager.setPrintPref();
            }
        };
        // action for 'openrpt' action
        itsOpenRptAction = new AbstractAction("Open Report ...", new ImageIcon(itsImageLoader.getResource("images/OpenReport.gif"))) {
            public void actionPerformed(ActionEvent e) {
                PrintManager printManager = new PrintManager();
                printManager.setParentFrame(PRTopFrame.this);
                try {
                    printManager.openReport(BDMenuBundle.getValue("OPEN_REPORT_TITLE"));
                } catch (JAXBException jaxbE) {
                    JOptionPane.showMessageDialog(PRTopFrame.this,
                            BDMSGBundle.getValue("JAXB_ERR_MSG"),
                            "Error reading file", JOptionPane.ERROR_MESSAGE);
                }
            }
        };

        // action for page setup menu
        itsPageSetupAction = new AbstractAction(BDMenuBundle.getValue("PAGE_SETUP"), new ImageIcon(itsImageLoader.getResource("images/PageSetup.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                // The page dialog starts from the printer job's default page. The format it
                // returns is stored for all later printing.
                PrintManager.setPageFormat(PrinterJob.getPrinterJob().pageDialog(PrinterJob.getPrinterJob().defaultPage()));
            }
        };

        //action to display seq view pane
        itsViewSeqPaneAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_PANE"), new ImageIcon(itsImageLoader.getResource("images/Checked.gif"))) {
            public void actionPerformed(ActionEvent ae) {
                // Hiding moves the divider fully to one side (1.0) and showing moves it back to
                // the middle (0.5). The menu icon and isSeqPaneVisible change together so they
                // stay consistent.
                if (isSeqPaneVisible) {
                    aTopSplitPane.setDividerLocation(c.a(1.0, false));
                    itsViewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                    isSeqPaneVisible = false;
                } else {
                    aTopSplitPane.setDividerLocation(c.a(0.5, false));
                    itsViewSeqMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                    isSeqPaneVisible = true;
                }
            }
        };
        // This must run before the homology and template actions are built, because their starting
        // icons are chosen from isCHomologyVisible and isTemplateVisible.
        getSeqViewParamStatus();

        String anIconPath = "images/Checked.gif";
        if (!isCHomologyVisible) {
            anIconPath = "images/Close.gif";
        }
        //action to display homology result in seq view
        itsViewHomologyAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_HOMOLOGY"),
                new ImageIcon(itsImageLoader.getResource(anIconPath))) {
            public void actionPerformed(ActionEvent ae) {
                // Homology is hidden only while the sequence pane is visible. If the pane is
                // collapsed, a click always turns homology back on.
                if (isCHomologyVisible && isSeqPaneVisible) {
                    itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                    isCHomologyVisible = false;
                } else {
                    itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                    isCHomologyVisible = true;
                }

                // The panel is updated only when it is a ViewOligoPanel, and a null panel also
                // fails this check. Otherwise only the flag and the menu icon change.
                if(itsViewOligoPanel instanceof ViewOligoPanel){
                    itsViewOligoPanel.setHomologyState(isCHomologyVisible);
                    itsViewOligoPanel.updatePopUpMenu();
                    itsViewOligoPanel.repaint();
                }
            }
        };


        anIconPath = "images/Checked.gif";
        if (!isTemplateVisible) {
            anIconPath = "images/Close.gif";
        }
        //action to display template result in seq view
        itsViewTemplateAction = new AbstractAction(BDMenuBundle.getValue("VIEW_SEQ_TEMPLATE"),
                new ImageIcon(itsImageLoader.getResource(anIconPath))) {
            public void actionPerformed(ActionEvent ae) {
                // This follows the same rule as the homology toggle: the template is hidden only
                // while the sequence pane is visible, and otherwise a click always shows it.
                if (isTemplateVisible && isSeqPaneVisible) {
                    itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
                    isTemplateVisible = false;
                } else {
                    itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
                    isTemplateVisible = true;
                }
                // The new template state is passed to the panel, and the panel's pop-up menu is
                // rebuilt so that its entries match the state.
                if(itsViewOligoPanel instanceof ViewOligoPanel){
                    itsViewOligoPanel.setTemplateState(isTemplateVisible);
                    itsViewOligoPanel.updatePopUpMenu();
                    itsViewOligoPanel.repaint();
                }
            }
        };

        itsTaqManModeAction = new AbstractAction(BDMenuBundle.getValue("TAQMAN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                // Each mode action passes its own mode number. The same numbers are tested
                // elsewhere in this class through itsApp.getAppMode(), for example 0 for beacon, 1
                // for TaqMan and 8 for MethyLight TaqMan.
                switchToMode(1);
            }
        };
        itsMethyLightModeAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(8);
            }
        };

        itsScorpionModeAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(10);
            }
        };

        itsBeaconModeAction = new AbstractAction(BDMenuBundle.getValue("BEACON_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(0);
            }
        };

        itsAlphaScreenModeAction = new AbstractAction(BDMenuBundle.getValue("ALPHASCREEN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(3);
            }
        };

        itsFRETModeAction = new AbstractAction(BDMenuBundle.getValue("FRET_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(4);
            }
        };

        itsSYBRGreenModeAction = new AbstractAction(BDMenuBundle.getValue("SYBRGREEN_MODE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                switchToMode(5);
            }
        };

        ImageIcon nASBAPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/NASBAPrimer.gif"));

        itsNASBAPrimerSearchAction = new AbstractAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), nASBAPrimerIcon) {
            public void actionPerformed(ActionEvent e) {
                itsPrimerManager.search(14);
            }
        };

        ImageIcon primerIcon = new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
        itsPrimerSearchActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), primerIcon) {
            public void actionPerformed(ActionEvent e) {
                itsPrimerManager.search(16);
            }
        };

        ImageIcon addPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
        itsAddManualPrimerAction = new AbstractAction(BDMenuBundle.getValue("BEACON_MANUAL_PRIMER"), addPrimerIcon) {
            public void actionPerformed(ActionEvent e) {
                // A manual primer is added by the beacon primer manager only in beacon mode (0).
                // Every other mode uses the SYBR Green manager.
                if (itsApp.getAppMode() == 0) {
                    itsBeaconOptPrimerManager.addManualPrimer();
                } else {
                    itsSYBRGreenManager.addManualPrimer();
                }

            }
        };

        ImageIcon addNasbaPrimerIcon = new ImageIcon(itsImageLoader.getResource("images/AddNASBAPrimer.gif"));
        itsManualNASBAAction = new AbstractAction(BDMenuBundle.getValue("NASBA_PRIMER_SEARCH"), addNasbaPrimerIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconOptPrimerManager.addManualPrimer(18);
            }
        };

        ImageIcon addPrimerMenuIcon = new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif"));
        itsManualPrimerActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_PRIMER_SEARCH"), addPrimerMenuIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconOptPrimerManager.addManualPrimer(17);
            }
        };

        ImageIcon beaconIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
        itsBeaconSearchAction = new AbstractAction(BDMenuBundle.getValue("BEACON_SEARCH_MENUITEM"), beaconIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.search();
            }
        };
        ImageIcon addBeaconIcon = new ImageIcon(itsImageLoader.getResource("images/AddBeacon.gif"));
        itsAddManualBeaconAction = new AbstractAction(BDMenuBundle.getValue("MANUAL_BEACON"), addBeaconIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.addManualBeacon();
            }
        };
        ImageIcon blankIcon = new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
        itsCopyBeacon = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_BEACON_SEQ"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.copyBeaconSeq();
            }
        };
        itsAltBeaconAction = new AbstractAction(MenuBundle.getValue("ALL_BEACON_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.showAlternetResults();
            }
        };
        itsBeaconSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.showSecStructure();
            }
        };

        itsBeaconStructAction = new AbstractAction(MenuBundle.getValue("VIEW_BEACON_STRUCT"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.showAllStructure();
            }
        };

        ImageIcon beaconExportIcon = new ImageIcon(itsImageLoader.getResource("images/BeaconEx.gif"));
        itsBeaconExportAction = new AbstractAction(BDMenuBundle.getValue("BEACON_EXPORT"), beaconExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.export();
            }
        };
        ImageIcon eSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsBeaconExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), eSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsBeaconManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        ImageIcon multiplexBeaconIcon = new ImageIcon(itsImageLoader.getResource("images/MuxBeacon.gif"));
        itsMultiplexBeaconAction = new AbstractAction(BDMenuBundle.getValue("OPTION__BEACON_MULTIPLEXING_MENUITEM"), multiplexBeaconIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBeaconManager.multiplexBeacon();
            }
        };

        ImageIcon taqManIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
        itsTaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("TAQMAN_SEARCH"), taqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.search();
            }
        };

        itsTaqManSearchActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.search(11);
            }
        };

        ImageIcon taqMang_single_mux_Icon = new ImageIcon(itsImageLoader.getResource("images/Taqman_Standard_Set.gif"));
        itsMuxTaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqMang_single_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                // When itsSelectedSeqInfoFor is 100 the set search runs with false, and in every
                // other case with true. The menu-bar and LNA variants below follow the same rule.
                if (itsSelectedSeqInfoFor == 100) {
                    itsMuxTaqManManager.search(false);
                } else {
                    itsMuxTaqManManager.search(true);
                }
            }
        };

        itsMuxTaqManSearchActionFromMenuBar = new AbstractAction(BDMenuBundle.getValue("STANDARD_TAQMAN_SEARCH"), taqMang_single_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                if (itsSelectedSeqInfoFor == 100) {
                    itsMuxTaqManManager.search(11, false);
                } else {
                    itsMuxTaqManManager.search(11, true);
                }
            }
        };

        ImageIcon lNATaqManIcon = new ImageIcon(itsImageLoader.getResource("images/LNATaqman.gif"));
        itsLNATaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), lNATaqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.search(12);
            }
        };
        ImageIcon taqMang_mux_Icon = new ImageIcon(itsImageLoader.getResource("images/Taqman_LNA_Set.gif"));
        itsMuxLNATaqManSearchAction = new AbstractAction(BDMenuBundle.getValue("LNA_TAQMAN_SEARCH"), taqMang_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                if (itsSelectedSeqInfoFor == 100) {
                    itsMuxTaqManManager.search(12, false);
                } else {
                    itsMuxTaqManManager.search(12, true);
                }
            }
        };
        itsMulAndHouseKeepTaqManSearchAction = new AbstractAction("Multiplex And HouseKeep", taqMang_mux_Icon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.mulAndHouseKeepSearch();
            }
        };
        ImageIcon addTaqManIcon = new ImageIcon(itsImageLoader.getResource("images/TaqManAdd.gif"));
        itsManualTaqManAction = new AbstractAction(MenuBundle.getValue("MANUAL_TAQMAN"), addTaqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.manaulTaqManSearch();
            }
        };
        ImageIcon addMethyLightIcon = new ImageIcon(itsImageLoader.getResource("images/EvalMTaqMan.gif"));
        itsManualMethyLightAction = new AbstractAction(MenuBundle.getValue("MANUAL_METHYLIGHT"), addMethyLightIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.manaulTaqManSearch();
            }
        };
        ImageIcon addLNATaqManIcon = new ImageIcon(itsImageLoader.getResource("images/LNATaqManAdd.gif"));
        itsManualLNATaqManAction = new AbstractAction(MenuBundle.getValue("MANUAL_LNA_TAQMAN"), addLNATaqManIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.manaulTaqManSearch(13);
            }
        };

        ImageIcon addTaqManMenuIcon = new ImageIcon(itsImageLoader.getResource("images/TaqManAdd.gif"));
        itsManualTaqManActionFromMenuBar = new AbstractAction(MenuBundle.getValue("STANDARD_MANUAL_TAQMAN"), addTaqManMenuIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.manaulTaqManSearch(11);
            }
        };
        itsCopyTaqManAction = new AbstractAction(BDMenuBundle.getValue("COPY_TAQMAN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.copyProbeSeq();
            }
        };
        itsAltTaqManAction = new AbstractAction(MenuBundle.getValue("ALT_TAQMAN_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.showAlternetResults();
            }
        };
        itsAltTaqManMuxSetAction = new AbstractAction(MenuBundle.getValue("ALT_TAQMAN_MUXSET_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.showAlternetResults();
            }
        };

        itsTaqManMuxPrimerAllStructAction = new AbstractAction(MenuBundle.getValue("VIEW_PRIMER_SEC_STRUCT_BTN")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.showPrimerSecStructure();
            }
        };
        itsTaqManMuxProbeAllStructAction = new AbstractAction(MenuBundle.getValue("VIEW_TAQMAN_SEC_STRUCT_BTN")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.showSecStructure();
            }
        };
        itsTaqManMuxProbeCopyAction = new AbstractAction(MenuBundle.getValue("POPUP_COPYTAQMAN")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyProbeSeq();
            }
        };
        itsTaqManMuxSenPrimerCopyAction = new AbstractAction(MenuBundle.getValue("PUPUP_COPYSENSEPRIMER")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyPrimerSeq(true);
            }
        };
        itsTaqManMuxAntiPrimerCopyAction = new AbstractAction(MenuBundle.getValue("POPUP_COPYANTIPRIMER")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyPrimerSeq(false);
            }
        };
        itsTaqManMuxCopyAllAction = new AbstractAction(MenuBundle.getValue("POPUP_COPYALL")) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.copyAll();
            }
        };

        ImageIcon dltSeqIcon = new ImageIcon(itsImageLoader.getResource("images/Delete.gif"));
        itsDeleteSequenceAction = new AbstractAction(MenuBundle.getValue("EDIT_DELETE"), dltSeqIcon) {
            public void actionPerformed(ActionEvent e) {
                // The sequence numbers are collected before the delete runs, because the selection
                // may no longer exist afterwards.
                List aCPGSelectedSeqInfoLst = getSelectedSeqInfo();
                List aList = new ArrayList();
                Iterator aSeqInfoItr = aCPGSelectedSeqInfoLst.iterator();
                while (aSeqInfoItr.hasNext()) {
                    SelectedSeqInfo aSelectedSeqInfo = (SelectedSeqInfo) aSeqInfoItr.next();
                    aList.add(new Integer(aSelectedSeqInfo.getSeqNo()));
                }
                itsSeqManager.delete();
                // Once the last row is gone, the MethyLight view's selected sequence is reset to
                // -1 so that it does not keep pointing at a deleted sequence.
                if (itsSearchStatusTbl.getRowCount() == 0) {
                    itsViewOligoMethylightPanel.setSelSeqNo(-1);
                }

            }
        };
        itsTaqManSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.showSecStructure();
            }
        };

        ImageIcon taqManExportIcon = new ImageIcon(itsImageLoader.getResource("images/TaqmanEx.gif"));
        itsTaqManExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_TAQMAN"), taqManExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsTaqManManager.export();
            }
        };
        ImageIcon taqmanESVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsTaqManExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), taqmanESVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsTaqManManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        ImageIcon muxTaqManExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSet.gif"));
        itsTaqManMuxExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_MUX_TAQMAN"), muxTaqManExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.export();
            }
        };

        ImageIcon mux_TaqManESVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsTaqManMuxExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_MUX_SEQ__LB"), mux_TaqManESVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(true);
                if (aSeqViewExportParam != null) {
                    itsMuxTaqManManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        ImageIcon deleteSetIcon = new ImageIcon(itsImageLoader.getResource("images/DeleteSet.gif"));
        itsDeleteSetAction = new AbstractAction(MenuBundle.getValue("DELETE_SET"), deleteSetIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMuxTaqManManager.delete();
            }
        };

        ImageIcon taqmanMuxIcon = new ImageIcon(itsImageLoader.getResource("images/MuxTaqman.gif"));
        itsMultiplexTaqAction = new AbstractAction(BDMenuBundle.getValue("OPTION_TAQ_MUX_MENUITEM"), taqmanMuxIcon) {
            public void actionPerformed(ActionEvent e) {
                // When itsSelectedSeqInfoFor is 100, single TaqMan multiplexing is used. Otherwise
                // the set manager is called with 0, and primer multiplexing below uses 1 with the
                // same manager.
                if (itsSelectedSeqInfoFor == 100) {
                    itsTaqManManager.multiplexTaqMan();
                } else {
                    itsMuxTaqManManager.multiplexTaqMan(0);
                }
            }
        };

        ImageIcon primerMuxIcon = new ImageIcon(itsImageLoader.getResource("images/Multiplex.gif"));
        itsMultiplexingAction = new AbstractAction(MenuBundle.getValue("OPTION_MULTIPLEXING_MENUITEM"), primerMuxIcon) {
            public void actionPerformed(ActionEvent e) {
                if (itsSelectedSeqInfoFor == 100) {
                    itsPrimerManager.multiplexPrimer();
                } else {
                    itsMuxTaqManManager.multiplexTaqMan(1);
                }
            }
        };

        ImageIcon alphaProbeIcon = new ImageIcon(itsImageLoader.getResource("images/AlphaProbe.gif"));
        itsAlphaProbeSearchAction = new AbstractAction(BDMenuBundle.getValue("ALPHASCREEN_PROBE_SEARCH"), alphaProbeIcon) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.search();
            }
        };
        itsCopyAlphaProbeAction = new AbstractAction(BDMenuBundle.getValue("COPY_ALPHASCREEN_PROBE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.copyProbeSeq();
            }
        };
        itsAltAlphaProbeAction = new AbstractAction(BDMenuBundle.getValue("ALT_ALPHASCREEN_PROBE_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.showAlternetResults();
            }
        };
        itsAlphaProbeSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.showSecStructure();
            }
        };
        ImageIcon alphaProbeExportIcon = new ImageIcon(itsImageLoader.getResource("images/AlphaProbeEx.gif"));
        itsAlphaProbeExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_ALPHASCREEN_PROBE"), alphaProbeExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsAlphaProbeManager.export();
            }
        };

        ImageIcon cpgFindIcon = new ImageIcon(itsImageLoader.getResource("images/CpGFind.gif"));
        itsCpGIslandSearchAction = new AbstractAction(BDMenuBundle.getValue("CPGISLAND_SEARCH"), cpgFindIcon) {
            public void actionPerformed(ActionEvent e) {
                itsCpGIslandManager.cpgIslandSearch();
                // The view switches to the first sequence tab only when the search produced at
                // least one island.
                if (itsCpGIslandPanel.getTable().getRowCount() > 0) {
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
                }
            }
        };

        itsApplicationPrefAction = new AbstractAction(BDMenuBundle.getValue("APPLICATION_PREFERENCE_MENUITEM")) {
            public void actionPerformed(ActionEvent e) {
                PreferencesDlg aPreferencesDlg = new PreferencesDlg(itsTopframe);
                aPreferencesDlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                aPreferencesDlg.setHelpFileName(HelpBundle.getValue("APP_PREF_HELP_INDEX"));
                aPreferencesDlg.showDlg();
            }

        };

        ImageIcon addCpgIcon = new ImageIcon(itsImageLoader.getResource("images/AddCpG.gif"));
        itsManualCpGIslandAction = new AbstractAction(BDMenuBundle.getValue("ADD_CPGISLAND_MENUITEM"), addCpgIcon) {
            public void actionPerformed(ActionEvent e) {
                itsCpGIslandManager.cpgIslandAddition();
            }
        };

        ImageIcon deleteCpgIcon = new ImageIcon(itsImageLoader.getResource("images/CpGDelete.gif"));
        itsDeleteCpGIslandAction = new AbstractAction(BDMenuBundle.getValue("DELETE_CPGISLAND_MENUITEM"), deleteCpgIcon) {
            public void actionPerformed(ActionEvent e) {
                itsCpGIslandManager.delete();

                // The status in the MethyLight column of the selected search-status row is read
                // once the delete has finished. It decides the branch below when islands remain.
                String aStatus = (String) itsSearchStatusPanel.getTable().getModel().getValueAt(itsSearchStatusPanel.getTable().getSelectedRow(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);

                // With no islands left, the first sequence tab is disabled and the view moves to
                // tab 1. Template search and island delete are disabled because there is nothing
                // left to act on.
                if (itsCpGIslandPanel.getTable().getRowCount() == 0) {
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, false);
                    itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
                    itsTempSecStructSearchAction.setEnabled(false);
                    itsDeleteCpGIslandAction.setEnabled(false);
                } else if (itsCpGIslandPanel.getTable().getRowCount() != 0 &&
                        (!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3]))) {
                    itsViewOligoMethylightPanel.getSeqTabPane().setEnabledAt(0, true);
                } else {
                    // In the remaining case the blast and template actions are disabled, and the
                    // view is redrawn from the new island list with no images.
                    itsPPairBlastAction.setEnabled(false);
                    itsAmpliconBlastAction.setEnabled(false);
                    itsMethyLightProbeBlastAction.setEnabled(false);
                    itsTempSecStructSearchAction.setEnabled(false);
                    itsViewOligoMethylightPanel.setCpGList(itsCpGIslandManager.getCpGIslandList());
                    itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
                    // The redraw picks a strand code from the tab pair. Sequence tab 0 gives 2 or
                    // 3, and sequence tab 1 gives 22 or 33, depending on which methylated tab is
                    // selected. These are the sense and antisense codes used by the homology
                    // actions.
                    if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 0) {
                        if (itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
                            itsViewOligoMethylightPanel.setSelectedTab(2);
                        } else {
                            itsViewOligoMethylightPanel.setSelectedTab(3);
                        }
                    } else if (itsViewOligoMethylightPanel.getSeqTabPane().getSelectedIndex() == 1) {
                        if (itsViewOligoMethylightPanel.getMethylatedTabPane().getSelectedIndex() == 0) {
                            itsViewOligoMethylightPanel.setSelectedTab(22);
                        } else {
                            itsViewOligoMethylightPanel.setSelectedTab(33);
                        }
                    }
                }
            }
        };

        ImageIcon methyLightSearchIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
        itsMethyLightSearchAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_PROBE_SEARCH"), methyLightSearchIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.search();
                // When a search finds no probes, the image list is cleared so that results from an
                // earlier search are not left on screen.
                if (itsMethyLightPanel.getTable().getRowCount() == 0) {
                    itsViewOligoMethylightPanel.setImageList(new ArrayList(), "");
                }
            }
        };
        itsCopyMethyLightAction = new AbstractAction(BDMenuBundle.getValue("COPY_METHYLIGHT_PROBE"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.copyProbeSeq();
            }
        };
        itsAltMethyLightAction = new AbstractAction(BDMenuBundle.getValue("ALT_METHYLIGHT_PROBE_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.showAlternetResults();
            }
        };
        itsMethyLightSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.showSecStructure();
            }
        };
        ImageIcon methyLightExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportMTaqMan.gif"));
        itsMethyLightExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_METHYLIGHT_PROBE"), methyLightExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.export();
            }
        };
        //multiplexing
        ImageIcon muxMethylLightIcon = new ImageIcon(itsImageLoader.getResource("images/MuxMethyLight.gif"));
        itsMethyLightMultiplexAction = new AbstractAction(BDMenuBundle.getValue("METHYLIGHT_MUX_MENUITEM"), muxMethylLightIcon) {
            public void actionPerformed(ActionEvent e) {
                itsMethyLightManager.multiplexMethylTaqMan();
            }
        };
        // Search for Scorpion
        ImageIcon scorpionIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
        itsScorpionSearchAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_PRIMER_SEARCH"), scorpionIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.search();
            }
        };
        /*Manual Search for Scorpion*/
        ImageIcon addScorpionIcon = new ImageIcon(itsImageLoader.getResource("images/EvalScorpion.gif"));
        itsManualScorpionAction = new AbstractAction(MenuBundle.getValue("MANUAL_SCORPION"), addScorpionIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.manaulScorpionSearch();
            }
        };

        // export for Scorpion
        ImageIcon scorpionExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportScorpion.gif"));
        itsScorpionExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SCORPION_PRIMER"), scorpionExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.export();
            }
        };
        ImageIcon scorpionExportToSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsScorpionExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), scorpionExportToSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsScorpionManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        // copy for Scorpion
        itsCopyScorpionAction = new AbstractAction(BDMenuBundle.getValue("COPY_SCORPION"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.copyScorpionSeq();
            }
        };
        itsCopyScorpBeaconAction = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_PROBE_SEQ"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.copyScorpBeaconSeq();
            }
        };
        itsCopyScorpPTHSeqAction = new AbstractAction(BDMenuBundle.getValue("EDIT_COPY_PTH_SEQ"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.copyScorpionPTHSeq();
            }
        };
        //multiplexing
        ImageIcon muxScorpionIcon = new ImageIcon(itsImageLoader.getResource("images/MuxScorpion.gif"));
        itsScorpionMultiplexAction = new AbstractAction(BDMenuBundle.getValue("SCORPION_MUX_MENUITEM"), muxScorpionIcon) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.multiplexScorpion();
            }
        };
        // Alternate Results for Scorpion
        itsAltScorpionAction = new AbstractAction(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.showAlternetResults();
            }
        };
        itsScorpBeaconSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.showSecStructure();
            }
        };
        itsViewScorpionAction = new AbstractAction(BDMenuBundle.getValue("ALT_SCORPION_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsScorpionManager.viewScorpionStruct();
            }
        };
        // Search for FRET
        ImageIcon fretIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
        itsFRETSearchAction = new AbstractAction(BDMenuBundle.getValue("FRET_SEARCH"), fretIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.search();
            }
        };
        ImageIcon fretEvaluateIcon = new ImageIcon(itsImageLoader.getResource("images/Evaluate_Fret.gif"));
        itsFRETEvaluateAction = new AbstractAction(BDMenuBundle.getValue("EVALUATE_FRET"), fretEvaluateIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.evaluateFRET();
            }
        };

        itsCopyFRETAction = new AbstractAction(BDMenuBundle.getValue("COPY_FRET"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.copyProbeSeq();
            }
        };
        itsAltFRETAction = new AbstractAction(BDMenuBundle.getValue("ALT_FRET_MENUITEM"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.showAlternetResults();
            }
        };

        itsFRETSecStructAction = new AbstractAction(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"), new ImageIcon("")) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.showSecStructure();
            }
        };

        // export for Fret
        ImageIcon fretExportIcon = new ImageIcon(itsImageLoader.getResource("images/FRETEx.gif"));
        itsFRETExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_FRET"), fretExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.export();
            }
        };
        ImageIcon fretExportToSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsFRETExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), fretExportToSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsFRETManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };
        //multiplexing
        ImageIcon muxFretIcon = new ImageIcon(itsImageLoader.getResource("images/FRETMux.gif"));
        itsFRETMultiplexAction = new AbstractAction(BDMenuBundle.getValue("FRET_MUX_MENUITEM"), muxFretIcon) {
            public void actionPerformed(ActionEvent e) {
                itsFRETManager.multiplexFRET();
            }
        };
        // export for Sybrgreen
        ImageIcon sybrGreenExportIcon = new ImageIcon(itsImageLoader.getResource("images/ExportPrimers.gif"));
        itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sybrGreenExportIcon) {
            public void actionPerformed(ActionEvent e) {
                itsSYBRGreenManager.export();
            }
        };


        ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
        itsAdvanceBlastAction = new AbstractAction(MenuBundle.getValue("COMPLETE_SEQ_BLAST"), blastIcon) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.search();
            }
        };
        // action for converted strand blast
        itsConvertedStrandBlastAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_STRAND_BLAST"), blastIcon) {
            public void actionPerformed(ActionEvent e) {
                // Converted-strand blast uses the same search as the complete-sequence blast.
                itsBlastManager.search();
            }
        };


        itsPPairBlastAction = new AbstractAction(MenuBundle.getValue("PPAIR_BLAST"), new ImageIcon(itsImageLoader.getResource("images/PPBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                // Blast type codes used here: 101 is amplicon, 102 is primer pair and 103 is
                // probe. In mode 1 with sequence tab 2 selected, the two-argument call passes
                // true. In every other case the single-argument call is used.
                if (itsApp.getAppMode() == 1) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(102, true);
                    } else {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(102);
                    }
                } else {
                    ((BDBlastManager) itsBlastManager).blastSearchPrimer(102);
                }
            }
        };
        itsAmpliconBlastAction = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST"), new ImageIcon(itsImageLoader.getResource("images/AmpBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                if (itsApp.getAppMode() == 1) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(101, true);
                    } else {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(101);
                    }
                } else {
                    ((BDBlastManager) itsBlastManager).blastSearchPrimer(101);
                }
            }
        };
        itsProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsBeaconProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };
        itsTaqManProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                if (itsApp.getAppMode() == 1) {
                    if (itsSeqInfoTabPane.getSelectedIndex() == 2) {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(103, true);
                    } else {
                        ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
                    }
                } else {
                    ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
                }
            }
        };
        itsFRETProbeBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsMethyLightProbeBlastAction = new AbstractAction(MenuBundle.getValue("METHYL_PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsScorpionBlastAction = new AbstractAction(MenuBundle.getValue("PROBE_BLAST"), new ImageIcon(itsImageLoader.getResource("images/ProbeBlast.gif"))) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).blastSearchPrimer(103);
            }
        };

        itsCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showCHomology();
            }
        };

        // action for shoing homology for methyl converted strands
        itsSenseStrandCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(2);
            }
        };

        itsAntiStrandCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(3);
            }
        };

        // for showing avialable cphomology result for metylight probes and primers

        itsMethylSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("METHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(2);
            }
        };

        itsMethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(3);
            }
        };

        itsUnmethylSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(22);
            }
        };

        itsUnmethylAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(33);
            }
        };

        itsUntreatedSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(222);
            }
        };

        itsUntreatedAntiSenseCHomologyAction = new AbstractAction(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showMethylCHomology(333);
            }
        };

        // Detail codes used here: 100 is sequence, 101 amplicon and 102 primer. Probe details are
        // split by kind: 104 beacon, 105 TaqMan, 106 FRET, 107 MethyLight and 109 Scorpion.
        itsBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(101);
            }
        };

        itsBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(102);
            }
        };

        itsBlastDetailProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                int aType = 103;
                // This reads the first selected sequence and the selected row of table 0, but it
                // calls no export.
                int aSeqNo = ((SelectedSeqInfo) (getSelectedSeqInfo().get(0))).getSeqNo();
                int aRow = getTable(0).getSelectedRow();
                int aColumn = GUIConstants.PROBEBLAST_COLUMN_INDEX;
            }
        };

        itsBlastDetailBeaconProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(104);
            }
        };

        itsBlastDetailTaqManProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(105);
            }
        };

        itsBlastDetailFRETProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(106);
            }
        };

        itsBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(107);
            }
        };

        itsBlastDetailScorpionProbe = new AbstractAction(MenuBundle.getValue("PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(109);
            }
        };


        itsBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(100);
            }
        };

        // 'BlastDetails' action for converted and methylated sense strand
        itsBlastDetailSenseStrand = new AbstractAction(BDMenuBundle.getValue("CONVERTED_SENSE_STRAND")) {
            // The two-argument export pairs a detail code with a strand code. Here 100 with 2
            // gives sequence details for the converted sense strand.
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 2);
            }
        };

        // 'BlastDetails' action for converted and methylated anti sense strand
        itsBlastDetailAntiStrand = new AbstractAction(BDMenuBundle.getValue("CONVERTED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 3);
            }
        };

        // 'Blast Details' for showing methylsense strand

        itsBlastDetailMethylSense = new AbstractAction(BDMenuBundle.getValue("METHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 2);
            }
        };
        // 'Blast Details' for showing methylantisense strand
        itsBlastDetailMethylAntiSense = new AbstractAction(BDMenuBundle.getValue("METHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 3);
            }
        };

        // 'Blast Details' for showing unmethylsense strand

        itsBlastDetailUnmethylSense = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 22);
            }
        };
        // 'Blast Details' for showing unmethylantisense strand
        itsBlastDetailUnmethylAntiSense = new AbstractAction(BDMenuBundle.getValue("UNMETHYL_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 33);
            }
        };

        // 'Blast Details' for showing untreatedsense strand

        itsBlastDetailUntreatedSense = new AbstractAction(BDMenuBundle.getValue("UNTREATED_SENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 222);
            }
        };
        // 'Blast Details' for showing untreatedantisense strand
        itsBlastDetailUntreatedAntiSense = new AbstractAction(BDMenuBundle.getValue("UNTREATED_ANTISENSE_STRAND")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 333);
            }
        };

        itsMSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 2);
            }
        };
        itsMSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 2);
            }
        };

        itsMSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 2);
            }
        };

        itsMSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 2);
            }
        };
        itsMAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 3);
            }
        };
        itsMAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 3);
            }
        };

        itsMAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 3);
            }
        };

        itsMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 3);
            }
        };
        itsUMSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 22);
            }
        };
        itsUMSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 22);
            }
        };

        itsUMSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 22);
            }
        };

        itsUMSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 22);
            }
        };
        itsUMAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 33);
            }
        };
        itsUMAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 33);
            }
        };

        itsUMAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 33);
            }
        };

        itsUMAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 33);
            }
        };
        itsUTSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 222);
            }
        };
        itsUTSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 222);
            }
        };

        itsUTSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 222);
            }
        };

        itsUTSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 222);
            }
        };
        itsUTAntiSenseBlastDetailSequence = new AbstractAction(MenuBundle.getValue("SEQ_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(100, 333);
            }
        };
        itsUTAntiSenseBlastDetailPrimer = new AbstractAction(MenuBundle.getValue("PRIMER_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(102, 333);
            }
        };

        itsUTAntiSenseBlastDetailAmplicon = new AbstractAction(MenuBundle.getValue("AMPLICON_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(101, 333);
            }
        };

        itsUTAntiSenseBlastDetailMethyLightProbe = new AbstractAction(MenuBundle.getValue("METHYLIGHT_PROBE_BLAST_DETAIL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).export(107, 333);
            }
        };

        // export for Sybrgreen
        ImageIcon sybrGreenExportSecondIcon = new ImageIcon(itsImageLoader.getResource("images/ExportPrimers.gif"));
        // This replaces the SYBR Green export action built earlier in this method, so only this
        // instance is live after initialisation.
        itsSYBRGreenExportAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SYBRGREEN"), sybrGreenExportSecondIcon) {
            public void actionPerformed(ActionEvent e) {
                itsSYBRGreenManager.export();
            }
        };
        ImageIcon sybrGreenExportToSVIcon = new ImageIcon(itsImageLoader.getResource("images/ExportSeqView.gif"));
        itsSYBRGreenExportSeqViewAction = new AbstractAction(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"), sybrGreenExportToSVIcon) {
            public void actionPerformed(ActionEvent e) {
                SeqViewExportParam aSeqViewExportParam = launchExportSeqViewDlg(false);
                if (aSeqViewExportParam != null) {
                    itsSYBRGreenManager.exportSeqView(aSeqViewExportParam);
                }
            }
        };

        itsEditSeqAction = new AbstractAction(MenuBundle.getValue("EDIT_SEQUENCE"), new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
            public void actionPerformed(ActionEvent e) {
                int aRow = itsSearchStatusTbl.getSelectedRow();
                String aPrimerStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.PRIMER_COLUMN_INDEX);
                String aBlastStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.BLAST_COLUMN_INDEX);
                String aSnpStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                String aTempStatusStr = (String) itsSearchStatusTbl.getValueAt(aRow, GUIConstants.TEMPLATE_COLUMN_INDEX);
                int aSeqNo = ((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo();
                // The sequence is edited without asking only when the primer, blast and template
                // statuses are all SEARCH_STATUS[0] and the SNP status is neither "Selected" nor
                // "Not selected". In any other case existing results are affected, so the user is
                // asked first.
                if (aPrimerStatusStr.equals(IAppParameters.SEARCH_STATUS[0])
                        && aBlastStatusStr.equals(IAppParameters.SEARCH_STATUS[0])
                        && aTempStatusStr.equals(IAppParameters.SEARCH_STATUS[0])
                        && !aSnpStatusStr.equals("Selected") && !aSnpStatusStr.equals("Not selected")) {

                    itsSeqManager.editSequence(0);

                } else {
                    int aResult = JOptionPane.showConfirmDialog(PRTopFrame.this, MSGBundle.getValue("EDIT_SEQ_DELETES_RESULT_CONFIRMATION"), PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
                    // A result of 0 is the Yes option. No or closing the dialog leaves the
                    // sequence unchanged.
                    if (aResult == 0) {
                        itsSeqManager.editSequence(0);
                    }
                }
            }
        };

        itsManualPrimerSearchAction = new AbstractAction(MenuBundle.getValue("MANUAL_SEARCH"), new ImageIcon(itsImageLoader.getResource("images/Manual_Primer.gif"))) {
            public void actionPerformed(ActionEvent e) {
                itsSYBRGreenManager.manualPrimerSearch(1);
            }
        };

        // Action for showing crosshomology of the seuquence

        itsCrossHomologyAction = new AbstractAction(BDMenuBundle.getValue("CROSS_HOMOLOGY_ACTION_LBL")) {
            public void actionPerformed(ActionEvent e) {
                ((BDBlastManager) itsBlastManager).showCHomology();
            }
        };
        itsBlastResultAction = new AbstractAction(MenuBundle.getValue("VIEW_BLASTRESULT")) {
            public void actionPerformed(ActionEvent e) {
                itsBlastManager.export(100);
            }
        };

        ImageIcon templateIcon = new ImageIcon(itsImageLoader.getResource("images/Template.gif"));

        itsTempSecStructSearchAction = new AbstractAction(BDMenuBundle.getValue("TEMPLATE_SEARCH"), templateIcon) {
            public void actionPerformed(ActionEvent e) {
                // The reaction conditions are switched to the current mode before the template
                // search, so the search uses that mode's conditions.
                itsApp.switchRCond(itsApp.getAppMode());
                itsTemplateStructManager.search();
            }
        };
        itsTempSecStructDetailsAction = new AbstractAction(BDMenuBundle.getValue("TEMPLATE_SEARCH_DETAILS")) {
            public void actionPerformed(ActionEvent e) {
                itsTemplateStructManager.export();
            }
        };

        itsOverLookSnpAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent e) {
                itsFeatureManager.overLookSnp();
            }
        };

        itsReportAction = new AbstractAction(BDMenuBundle.getValue("RP_MENUITEM"), templateIcon) {
            public void actionPerformed(ActionEvent e) {
            }
        };

        itsExportAction = new AbstractAction("Export Results...") {
            public void actionPerformed(ActionEvent e) {
                export();
            }
        };

        itsSaveAsPrjAction = new AbstractAction(MenuBundle.getValue("SAVE_AS_ACTION")) {
            public void actionPerformed(ActionEvent e) {
                // The checks run in order: the application must be activated, must not be in
                // Application.MODE 2, and the project file must be verified. Each failed check
                // shows its own message and nothing is saved.
                if (itsApp.isActivated()) {
                    if (Application.MODE != 2) {
                        if (itsApp.isProjectFileVerified())
                            itsProjectManager.saveAsProject();
                        else{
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

        itsSaveSeqAction = new AbstractAction(BDMenuBundle.getValue("SAVE_SEQ_AS_ACTION"), new ImageIcon(itsImageLoader.getResource("images/Close.gif"))) {
            public void actionPerformed(ActionEvent e) {
                itsSeqManager.duplicateSeq();
            }
        };
    }
}
