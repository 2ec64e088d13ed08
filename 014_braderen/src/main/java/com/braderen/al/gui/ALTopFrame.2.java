package com.braderen.al.gui;

import com.braderen.al.ALFileBundle;
import com.braderen.common.general.utility.l;
import com.braderen.common.general.utility.m;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.ProbeTableModel;
import com.braderen.msa.gui.RulerPanel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;
import com.braderen.oligoproject.primer.database.FRETPrimerModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.taqman.database.TaqManModule;
import com.braderen.toolkit300.utility.PMenuItem;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;

/**
 * This class contains all the GUI components & their
 * actions for the Top level Frame of the LAMP Designer
 */
public class ALTopFrame extends TopFrame {

    //****************************************************************
    //                    BEGIN CONSTANTS
    //****************************************************************

    // Icon name
    private static final String ICON_NAME = "LAMPDesignerIcon.jpg";

    //****************************************************************
    //                      END CONSTANTS
    //****************************************************************

    /**
     * Accessor of <code>itsViewExonBtn</code>.
     */
    public JButton getViewExonBtn() {
        return itsViewExonBtn;
    }

    public CombinedOligoTablePanel getOligoTblPanel() {
        return itsOligoTblPanel;
    }

    // buttons
    JButton itsViewExonBtn;

    protected CombinedOligoTablePanel itsOligoTblPanel;
    protected Action itsCopyLAMPPrimerAction;
    JSplitPane aTopSplitPane;
    int itsTemp;
    private RulerPanel itsSeqRuler;
    JButton itsViewButton;
    PositiveSetSeqInfoData itsPositiveSetSeqInfoData;
    // Probe Matrix Panel
    public JPanel itsProbeMatrixPanel;
    public ProbeTableMatrix itsProbeTableMatrix;
    public ProbeTableModel itsProbeTableModel;

    /**
     * The <code>ViewToolBoxAction</code>.
     */
    protected Action itsViewToolBoxAction;

    /**
     * <code>ViewToolBoxAction</code> as a menu item.
     */
    protected PMenuItem itsViewToolBoxMenuItem;

    protected JToolBar itsMainToolBar;
    public JToolBar itsProjectToolBar;
    public JToolBar itsSeqSearchDeleteToolBar;

    public JToolBar itsExportToolBar;
    public JToolBar itsPrintToolBar;
    public JToolBar itsSeqBasesToolBar;
    public JToolBar itsAnalysisToolBar;
    public JToolBar itsSNPExonToolBar;
    public JToolBar itsHelpToolBar;

    String TOTAL_SEQ_STR = " Total Sequences: ";
    String IDENTIFIED_STR = "Identified: ";
    String UN_IDENTIFIED = "Un identified: ";

    /**
     * Constructs the new <code>ALTopFrame</code> instance.
     *
     * @param aFrameInfo <code>PApplication</code> of this frame.
     */
    public ALTopFrame(PApplication aFrameInfo) {
        super(aFrameInfo, ICON_NAME, ALFileBundle.getValue("AL_HELPFILE"));

        intializeGUIConst();
        initDatabaseConst();
        // report extensions and titles for the report utilities
        PrintManager.setReportResExt(ALFileBundle.getValue("REPORT_RESULT_EXTENSION"));
        l.a(ALFileBundle.getValue("REPORT_RESULT_EXTENSION"));
        l.if_("AlleleID Report");
        m.a("AlleleID Report");
        l.do_(ALFileBundle.getValue("REPORT_EXTENSION"));
        intializeInternetSettings();

        createMenuToolBar();

        setActionToPanels();
        setTableProperties();

        setLayout();
        updatePanelsPopupMenu();
        setAction();
        setExtendedState(MAXIMIZED_BOTH);
    }

    /**
     * Sets the database module constants used by this application.
     */
    private void initDatabaseConst() {
        BeaconModule.BEACON_RESULT_FOR_PATHOGEN_SEARCH = 1;
        TaqManModule.TAQMAN_RESULT_FOR_PATHOGEN_SEARCH = 2;
        BeaconPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        TaqManPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        FRETPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        SYBRGreenPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
    }

}
