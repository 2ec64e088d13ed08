/*
 * Builds an export dialog whose panels depend on a mode number given to the constructor, where
 * modes 0, 1, 2, 3 and 5 each use their own serialized parameter file and their own mix of
 * column-selection panels. createPanels loads the saved settings through readExportParam, which
 * falls back to built-in defaults when nothing can be read, and setLayout then places those
 * panels, so it relies on them already existing. When OK is pressed, setValues copies each panel's
 * choices into an ExportInfo that callers fetch with getExportInfo. It also writes the same
 * settings back with writeExportParam, so the next dialog of that mode reopens with them. Select
 * All and Clear All reach only the panels behind the visible tabs, plus the sequence and
 * multiplex-set panels.
 */
package com.braderen.al.gui;

import com.braderen.common.beacon.data.BeaconExpParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.multiplex.data.MuxSetExpParameters;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.probe.data.ProbeExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.gui.BeaconExpPanel;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.ExpOptionsPanel;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxSetExpPanel;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.probe.gui.ProbeExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class ExportDlg extends PAbstractDlg {
    /**
     * Static counter used only while the class initializes, to number the constants below in
     * declaration order.
     */
    private static int itsBase = 0;

    /**
     * Each constant takes the counter's current value and then bumps it, giving 0 through 6 in
     * order. These numbers are the keys of the parameter maps saved to disk, so reordering or
     * inserting a constant would make old saved files hand their values to the wrong panels.
     */
    public static final int OUTPUT_PARAM = itsBase++;
    public static final int SEQ_PARAM = itsBase++;
    public static final int PRIMER_PARAM = itsBase++;
    public static final int PROBE_PARAM = itsBase++;
    public static final int TAQMAN_PARAM = itsBase++;
    public static final int BEACON_PARAM = itsBase++;
    public static final int TAQMAN_MUXSET_PARAM = itsBase++;

    /**
     * Result of the dialog. It is created fresh in initializeComponents and filled only by
     * setValues on OK, so after Cancel it holds nothing added here.
     */
    private ExportInfo itsExportInfo;
    private JButton itsSelectAllBtn;
    private JButton itsClearAllBtn;

    private OutputOptPanel itsOutputOptPanel;
    private SequenceExpPanel itsSeqExpPanel;
    private ProbeExpPanel itsProbeExpPanel;
    private PrimerPairExpPanel itsPrimerExpPanel;
    private BeaconExpPanel itsBeaconExpPanel;
    private MuxSetExpPanel itsMuxSetPanel;
    /**
     * Mode selector read by createPanels, setValues, setLayout, selectAll and readExportParam. The
     * cases handled are 0, 1, 2, 3 and 5.
     */
    private int itsExpDlgFor;
    private String itsHelpIndex = "";

    private final boolean SHOW_INTERNAL_FREE_ENGS = false;
    private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;

    private int itsSelectedPanelIndex = 0;
    /**
     * Created only by beaconPanel and taqmanPanel respectively; selectAll reads their selected tab
     * in modes 2, 3 and 5.
     */
    private JTabbedPane itsBeaconTabPane, itsTaqManTabPane;
    private JTabbedPane itsPrimerTabPane;
    private ExpOptionsPanel itsExpOptionsPanel;
    /**
     * When true, setValues also collects multiplex-set columns and headers. itsMuxSetPanel is
     * built only in mode 5, so this flag pairs with that mode.
     */
    private boolean isMuxSetExp = false;

    /**
     * Builds the dialog for the given mode with the multiplex-set export turned off.
     */
    public ExportDlg(TopFrame parent, int aExpDlgFor) {
        super(parent);
        itsParentFrame = parent;
        itsExpDlgFor = aExpDlgFor;

        //make sure, if the file does not exist to create this path
        String path = System.getProperty("user.dir")
            + System.getProperty("file.separator")
            + FileBundle.getValue("OUT_FILES_FOLDER")
            + System.getProperty("file.separator")
            + FileBundle.getValue("DEFAULT_OUTPUT_FILE");
        // Creates the default output folder up front so a path pointing into it can be used even
        // on a first run.
        if (!new File(path).getParentFile().exists()) {
            new File(path).getParentFile().mkdirs();
        }

        // Components must exist before setLayout adds them, and pack must follow setLayout so the
        // window is sized to the finished content.
        initializeComponents();
        setLayout();

        pack();
        // Enter triggers the export button. The window listener below then moves focus to the
        // output file field each time the dialog opens or is reactivated, overriding the focus
        // grabbed here.
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                itsOutputOptPanel.getOutputFileTextFld().requestFocus();
            }

            public void windowOpened(WindowEvent e) {
                itsOutputOptPanel.getOutputFileTextFld().requestFocus();
            }
        }
        );
    }

    /**
     * Same as the two-argument constructor, but it also stores the multiplex-set flag before
     * initializeComponents runs. That order matters because createPanels passes the flag to
     * ExpOptionsPanel.
     */
    public ExportDlg(TopFrame parent, int aExpDlgFor, boolean _isMuxSetExp) {
        super(parent);
        itsParentFrame = parent;
        itsExpDlgFor = aExpDlgFor;
        isMuxSetExp = _isMuxSetExp;

        //make sure, if the file does not exist to create this path
        String path = System.getProperty("user.dir")
            + System.getProperty("file.separator")
            + FileBundle.getValue("OUT_FILES_FOLDER")
            + System.getProperty("file.separator")
            + FileBundle.getValue("DEFAULT_OUTPUT_FILE");
        if (!new File(path).getParentFile().exists()) {
            new File(path).getParentFile().mkdirs();
        }

        initializeComponents();
        setLayout();

        pack();
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                itsOutputOptPanel.getOutputFileTextFld().requestFocus();
            }

            public void windowOpened(WindowEvent e) {
                itsOutputOptPanel.getOutputFileTextFld().requestFocus();
            }
        }
        );
    }

    /**
     * The mode panels are created before the base initialization, and the new ExportInfo replaces
     * any earlier one.
     */
    protected void initializeComponents() {
        createPanels();
        super.initializeComponents();
        itsExportInfo = new ExportInfo();
        // The button's label and its action command differ. actions compares the command with
        // DIALOG_BUTTON_OK, so the export label can change without breaking the OK handling.
        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        // A JButton's default action command is its label text, which is why actions can recognise
        // these two buttons by comparing with the same bundle values.
        itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);

        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);

        // Keeps these buttons from ever becoming the default button, so Enter stays bound to OK.
        itsSelectAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);
    }

    /**
     * For the current mode, sets the title, reads that mode's saved parameter map and builds each
     * panel from the entry under its constant key. The output and options panels both receive the
     * ExportOutputInfo stored under OUTPUT_PARAM.
     */
    private void createPanels() {
        // Column names for the sequence panel come from table 0 of the sequence module in every
        // mode.
        HashMap seqDbColsMap = PApplication.itsSeqModule.getColNamesMap(0);

        switch (itsExpDlgFor) {
            case 0:
                setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));
                // readExportParam never returns null, so this cast and the gets below always have
                // a map to work on.
                HashMap primerExpParameters = (HashMap) readExportParam(FileBundle.getValue(
                    "PRIMER_EXPORT_PARAM"));

                SequenceExportParameters sequenceExportParameters = new
                    SequenceExportParameters();
                itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)
                    primerExpParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame);
                sequenceExportParameters = (SequenceExportParameters)
                    primerExpParameters.get(new Integer(
                    SEQ_PARAM));
                itsSeqExpPanel = new SequenceExpPanel(sequenceExportParameters,
                    seqDbColsMap);

                itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)
                    primerExpParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame);
                // In mode 0 the primer-pair panel takes its column names from table 0 of the
                // beacon module instance.
                HashMap beaconDBColsMap = DBModuleFactory.getBeaconModuleInstance().
                    getColNamesMap(0);

                Object primerParameters = primerExpParameters.get(new Integer(
                    PRIMER_PARAM));
                itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)
                    primerParameters, false, beaconDBColsMap);
                break;

            case 1:
                setTitle(MSGBundle.getValue("EXPORT_PROBE_TITLE"));
                HashMap probeExpParameters = (HashMap) readExportParam(FileBundle.getValue(
                    "PROBE_EXPORT_PARAM"));

                // Mode 1 is the only one that passes an extra value, 30, to OutputOptPanel.
                itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)
                    probeExpParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame, 30);

                itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)
                    probeExpParameters.get(new Integer(
                    SEQ_PARAM)), seqDbColsMap);
                itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)
                    probeExpParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame);
                beaconDBColsMap = DBModuleFactory.getBeaconModuleInstance().
                    getColNamesMap(0);
                itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)
                    probeExpParameters.get(new Integer(
                    PROBE_PARAM)), beaconDBColsMap);
                break;

            case 2:
                setTitle(MSGBundle.getValue("EXPORT_BEACON_TITLE"));
                HashMap beaconExpParameters = (HashMap) readExportParam(
                    FileBundle.getValue("BEACON_EXPORT_PARAM"));
                itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)
                    beaconExpParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame);

                itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)
                    beaconExpParameters.get(new Integer(SEQ_PARAM)),
                    seqDbColsMap);

                itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)
                    beaconExpParameters.get(new Integer(OUTPUT_PARAM)),
                    itsParentFrame);
                beaconDBColsMap = DBModuleFactory.getBeaconModuleInstance().
                    getColNamesMap(0);
                itsBeaconExpPanel = new BeaconExpPanel((BeaconExpParameters)
                    beaconExpParameters.get(new Integer(
                    BEACON_PARAM)),
                    beaconDBColsMap);
                // Mode 2 builds two module panels, beacon and primer pair, and each draws its
                // column names from its own module.
                HashMap primersDBColsMap = DBModuleFactory.getBeaconPrimerModule().
                    getColNamesMap(0);
                itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)
                    beaconExpParameters.get(new Integer(PRIMER_PARAM)),
                    false, primersDBColsMap);
                break;

            case 3:
                setTitle(MSGBundle.getValue("EXPORT_TAQMAN_TITLE"));
                HashMap taqmanParameters = (HashMap) readExportParam(
                    FileBundle.getValue("TAQMAN_EXPORT_PARAM"));
                itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)
                    taqmanParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame);

                itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)
                    taqmanParameters.get(new Integer(
                    SEQ_PARAM)), seqDbColsMap);
                itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)
                    taqmanParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame);
                HashMap taqManDbColsMap = DBModuleFactory.getTaqManModuleInstance().
                    getColNamesMap(0);
                itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)
                    taqmanParameters.get(new Integer(
                    TAQMAN_PARAM)), taqManDbColsMap);
                primersDBColsMap = DBModuleFactory.getTaqManPrimerModule().
                    getColNamesMap(0);
                // Modes 3 and 5 pass true as the second PrimerPairExpPanel argument, whereas modes
                // 0 and 2 pass false.
                itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)
                    taqmanParameters.get(new Integer(PRIMER_PARAM)),
                    true, primersDBColsMap);
                break;

            case 5:
                setTitle(MSGBundle.getValue("EXPORT_TAQMAN_MUX_TITLE"));
                HashMap taqmanMuxParameters = (HashMap) readExportParam(
                    FileBundle.getValue("TAQMAN_MUX_EXPORT_PARAM"));
                itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)
                    taqmanMuxParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame);

                itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)
                    taqmanMuxParameters.get(new Integer(
                    SEQ_PARAM)), seqDbColsMap);
                // Only mode 5 hands the multiplex-set flag to the options panel.
                itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)
                    taqmanMuxParameters.get(new Integer(
                    OUTPUT_PARAM)), itsParentFrame, isMuxSetExp);

                // All mode 5 column maps come from the multiplex module, using table 0 and 1 for
                // the mux-set panel, 3 for probes and 2 for primers.
                HashMap taqManMuxSetDBColsMap = DBModuleFactory.
                    getTaqManMultiplexModuleInstance().
                    getColNamesMap(0);
                HashMap taqManMuxMeltDBColsMap = DBModuleFactory.
                    getTaqManMultiplexModuleInstance().
                    getColNamesMap(1);
                itsMuxSetPanel = new MuxSetExpPanel( (MuxSetExpParameters)
                    taqmanMuxParameters.get(new Integer(
                    TAQMAN_MUXSET_PARAM)), taqManMuxSetDBColsMap,
                    taqManMuxMeltDBColsMap);

                taqManDbColsMap = DBModuleFactory.
                    getTaqManMultiplexModuleInstance().
                    getColNamesMap(3);
                itsProbeExpPanel = new ProbeExpPanel((ProbeExpParameters)
                    taqmanMuxParameters.get(new Integer(
                    TAQMAN_PARAM)), taqManDbColsMap);

                primersDBColsMap = DBModuleFactory.
                    getTaqManMultiplexModuleInstance().
                    getColNamesMap(2);
                itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters)
                    taqmanMuxParameters.get(new Integer(PRIMER_PARAM)),
                    true, primersDBColsMap);
        }
    }

    /**
     * Runs on OK and does two jobs. It fills itsExportInfo with the chosen column lists, keyed by
     * the same constants, and with header lists. It also rebuilds the parameter map and saves it
     * to the file createPanels read from. Each panel's setValues is called before its lists are
     * read, and this order is kept for every panel.
     */
    private void setValues() {
        itsOutputOptPanel.setValues();

        itsSeqExpPanel.setValues();
        itsExportInfo.setExportOutputInfo(itsOutputOptPanel.
                                          getExportOutputInfo());
        itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
        // Multiplex-set headers are added before the sequence headers, so with the flag on they
        // come first in the header order.
        if(isMuxSetExp) {
            itsMuxSetPanel.setValues();
            itsExportInfo.put(new Integer(TAQMAN_MUXSET_PARAM), itsMuxSetPanel.getMuxSetDBColsList());
            itsExportInfo.addHeaderList(itsMuxSetPanel.getHeaderList());
        }
        // Header lists are appended in call order. That gives sequence headers first, then the
        // probe or beacon headers, then the primer headers where a mode adds them.
        itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());

        // A new map holding only the keys this mode uses. For mode 3, for example, it ends with
        // keys 0, 1, 2 and 4.
        HashMap expParameters = new HashMap();
        expParameters.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
        expParameters.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
        switch (itsExpDlgFor) {
            case 0:
                // The aligned flag is only ever switched on here, when the parent frame reports
                // aligned sequences selected. It is never cleared.
                if(itsParentFrame.isAligedSeqSelected()) itsPrimerExpPanel.setIsAligned(true);
                itsPrimerExpPanel.setValues();
                itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
                expParameters.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());
                // Saving under the same file name that createPanels read makes these choices the
                // defaults for the next export in this mode.
                writeExportParam(expParameters, FileBundle.getValue("PRIMER_EXPORT_PARAM"));
                break;

            case 1:
                if(itsParentFrame.isAligedSeqSelected()) itsProbeExpPanel.setIsAligned(true);
                itsProbeExpPanel.setValues();
                itsExportInfo.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeDBColsList());
                itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
                expParameters.put(new Integer(PROBE_PARAM), itsProbeExpPanel.getProbeExpParams());
                writeExportParam(expParameters, FileBundle.getValue("PROBE_EXPORT_PARAM"));
                break;

            case 2:
                if(itsParentFrame.isAligedSeqSelected()) itsPrimerExpPanel.setIsAligned(true);
                if(itsParentFrame.isAligedSeqSelected()) itsBeaconExpPanel.setIsAligned(true);
                itsPrimerExpPanel.setValues();
                itsBeaconExpPanel.setValues();
                itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
                itsExportInfo.put(new Integer(BEACON_PARAM), itsBeaconExpPanel.getBeaconDBColsList());
                itsExportInfo.addHeaderList(itsBeaconExpPanel.getHeaderList());
                itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
                expParameters.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());
                expParameters.put(new Integer(BEACON_PARAM), itsBeaconExpPanel.getBeaconExpParams());
                writeExportParam(expParameters, FileBundle.getValue("BEACON_EXPORT_PARAM"));
                break;

            case 3:
                if(itsParentFrame.isAligedSeqSelected()) itsPrimerExpPanel.setIsAligned(true);
                if(itsParentFrame.isAligedSeqSelected()) itsProbeExpPanel.setIsAligned(true);
                itsPrimerExpPanel.setValues();
                itsProbeExpPanel.setValues();
                itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
                itsExportInfo.put(new Integer(TAQMAN_PARAM), itsProbeExpPanel.getProbeDBColsList());
                itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
                itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
                expParameters.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());
                expParameters.put(new Integer(TAQMAN_PARAM), itsProbeExpPanel.getProbeExpParams());
                writeExportParam(expParameters, FileBundle.getValue("TAQMAN_EXPORT_PARAM"));
                break;

            // Mode 5 saves the mux-set parameters under key 6 whether or not the multiplex flag is
            // set, because this mode always builds that panel.
            case 5:
                itsPrimerExpPanel.setValues();
                itsProbeExpPanel.setValues();
                itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerDBColsList());
                itsExportInfo.put(new Integer(TAQMAN_PARAM), itsProbeExpPanel.getProbeDBColsList());
                itsExportInfo.addHeaderList(itsProbeExpPanel.getHeaderList());
                itsExportInfo.addHeaderList(itsPrimerExpPanel.getHeaderList());
                expParameters.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());
                expParameters.put(new Integer(TAQMAN_PARAM), itsProbeExpPanel.getProbeExpParams());
                expParameters.put(new Integer(TAQMAN_MUXSET_PARAM), itsMuxSetPanel.getMuxSetExpParams());
                writeExportParam(expParameters, FileBundle.getValue("TAQMAN_MUX_EXPORT_PARAM"));
                break;
        }
    }

    /**
     * Holds the column and header choices only after OK has gone through setValues.
     */
    public ExportInfo getExportInfo() {
        return itsExportInfo;
    }

    /**
     * Dispatches on the action command string. The shared listener is attached to both the base
     * dialog buttons and the Select All and Clear All buttons.
     */
    protected void actions(java.awt.event.ActionEvent ae) {
        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // A failed path check returns early, keeping the dialog open with nothing collected or
            // saved.
            if (!itsOutputOptPanel.checkPath()) {
                return;
            }
            setValues();
            // itsOption is set to 0 only after the settings are stored, and the dialog is then
            // hidden.
            itsOption = 0;
            setVisible(false);
        }
        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help page name is the base name given to setHelpFileName with ".htm"
                // appended. Any failure opening it is printed and the dialog stays usable.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
                itsHelpDialog.showHelp();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ae.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
            selectAll(true);
        }
        if (ae.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
            selectAll(false);
        }
    }

    /**
     * Stacks the content vertically. The mode-specific panel goes on top, then a two-row grid with
     * the sequence panel over the export options, then the output options, with the button bar on
     * the south edge.
     */
    protected void setLayout() {
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        switch (itsExpDlgFor) {
            case 0:
                contentPanel.add(primerPanel());
                break;
            case 1:
                contentPanel.add(probePanel());
                break;
            case 2:
                contentPanel.add(beaconPanel());
                break;
            case 3:
                contentPanel.add(taqmanPanel());
                break;
            // Mode 5 reuses the mode 3 tab layout. The mux-set panel is not placed in the layout
            // here.
            case 5:
                contentPanel.add(taqmanPanel());
        }
        // GridLayout(2, 0) means two rows and as many columns as needed, so the sequence and
        // options panels get equal heights.
        JPanel innerPanel = new JPanel(new GridLayout(2, 0));
        JPanel tempPanel = new JPanel(new GridLayout(1, 0));

        tempPanel.add(itsSeqExpPanel);
        innerPanel.add(tempPanel);
        innerPanel.add(itsExpOptionsPanel);
        contentPanel.add(innerPanel);

        contentPanel.add(itsOutputOptPanel);

        getContentPane().add(contentPanel);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /**
     * Tab order matters, because selectAll treats index 0 as the probe tab and any other index as
     * the primer-pair tab.
     */
    private JTabbedPane taqmanPanel() {
        itsTaqManTabPane = new JTabbedPane();
        itsTaqManTabPane.add(MenuBundle.getValue("EXP_PROBE_BORDER_TITLE"),
                             itsProbeExpPanel);
        itsTaqManTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),
                             itsPrimerExpPanel);
        return itsTaqManTabPane;
    }

    /**
     * As with taqmanPanel, selectAll depends on index 0 being the beacon tab and any other index
     * being the primer-pair tab.
     */
    private JTabbedPane beaconPanel() {
        itsBeaconTabPane = new JTabbedPane();
        itsBeaconTabPane.add(MenuBundle.getValue("EXPORT_RESULT_BORDER_TITLE"),
                             itsBeaconExpPanel);
        itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"),
                             itsPrimerExpPanel);
        return itsBeaconTabPane;
    }

    /**
     * The primer-pair panel is itself a tabbed pane. selectAll uses its selected index to choose
     * between primers, at index 0, and products.
     */
    private JTabbedPane primerPanel() {
        return itsPrimerExpPanel;
    }

    private JPanel probePanel() {
        return itsProbeExpPanel;
    }

    /**
     * Selects or clears columns only on the tab the user is looking at, so the other tabs keep
     * their state. The sequence panel is always included, and in mode 5 the mux-set panel is too.
     * For example, in mode 2 with the primer tab showing and its product sub-tab selected, only
     * products and sequence columns change.
     */
    private void selectAll(boolean select) {
        switch (itsExpDlgFor) {
            case 0:
                if (itsPrimerExpPanel.getSelectedIndex() == 0) {
                    itsPrimerExpPanel.selectAllPrimers(select);
                }
                else {
                    itsPrimerExpPanel.selectAllProduct(select);
                }
                break;
            case 1:
                itsProbeExpPanel.selectAll(select);
                break;
            case 2:
                if (itsBeaconTabPane.getSelectedIndex() == 0) {
                    itsBeaconExpPanel.selectAll(select);
                }
                else {
                    if (itsPrimerExpPanel.getSelectedIndex() == 0) {
                        itsPrimerExpPanel.selectAllPrimers(select);
                    }
                    else {
                        itsPrimerExpPanel.selectAllProduct(select);
                    }
                }
                break;
            case 3:
                if (itsTaqManTabPane.getSelectedIndex() == 0) {
                    itsProbeExpPanel.selectAll(select);
                }
                else {
                    if (itsPrimerExpPanel.getSelectedIndex() == 0) {
                        itsPrimerExpPanel.selectAllPrimers(select);
                    }
                    else {
                        itsPrimerExpPanel.selectAllProduct(select);
                    }
                }
                break;
            case 5:
                if (itsTaqManTabPane.getSelectedIndex() == 0) {
                    itsProbeExpPanel.selectAll(select);
                }
                else {
                    if (itsPrimerExpPanel.getSelectedIndex() == 0) {
                        itsPrimerExpPanel.selectAllPrimers(select);
                    }
                    else {
                        itsPrimerExpPanel.selectAllProduct(select);
                    }
                }
                itsMuxSetPanel.selectAll(select);
                break;
        }
        itsSeqExpPanel.selectAll(select);
    }

    /**
     * Reads a saved parameter object from the data folder. On any exception, such as a missing
     * file or one that cannot be read, the value stays null and a default map is built. Callers
     * therefore always get a map with keys 0 and 1, plus the keys this mode needs. Mode 3, for
     * instance, also gets keys 2 and 4.
     */
    private Object readExportParam(String aParam) {
        Object expParameters = null;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(
                System.getProperty("user.dir")
                + System.getProperty("file.separator")
                +
                FileBundle.getValue("DATA_FILES_FOLDER")
                + System.getProperty("file.separator")
                + aParam));
            expParameters = in.readObject();
            in.close();
        }
        catch (Exception e) {
        }

        // no saved parameters could be read, so build the defaults
        if (expParameters == null) {
            // The output defaults are format 0, the spreadsheet program named in the bundle, the
            // bundle's extension and a file in the output folder.
            expParameters = new HashMap();
            ( (HashMap) expParameters).put(new Integer(SEQ_PARAM),
                                           new SequenceExportParameters());
            int outputFormat = 0;
            String outputProgram = GeneralBundle.getValue(
                "SPREADSHEET_PROGRAM_EXCEL");
            String outputExt = FileBundle.getValue("OUTPUT_EXTENSION");

            String path = System.getProperty("user.dir")
                + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER")
                + System.getProperty("file.separator")
                + FileBundle.getValue("DEFAULT_OUTPUT_FILE");

            //make sure, if the file does not exist to create this path
            if (!new File(path).getParentFile().exists()) {
                // The output folder is ensured here as well, because this default path is what the
                // output panel shows on a first run.
                new File(path).getParentFile().mkdirs();
            }
            ( (HashMap) expParameters).put(new Integer(OUTPUT_PARAM),
                    new ExportOutputInfo(outputFormat,
                                         outputProgram,
                                         outputExt,
                                         path));
            switch (itsExpDlgFor) {
                case 0:
                    ( (HashMap) expParameters).put(new Integer(PRIMER_PARAM),
                                                   new PrimerExpParameters());
                    break;
                case 1:
                    ( (HashMap) expParameters).put(new Integer(PRIMER_PARAM),
                                                   new PrimerExpParameters());
                    ( (HashMap) expParameters).put(new Integer(PROBE_PARAM),
                            new ProbeExpParameters());
                    break;
                case 2:
                    ( (HashMap) expParameters).put(new Integer(PRIMER_PARAM),
                                                   new PrimerExpParameters());
                    ( (HashMap) expParameters).put(new Integer(BEACON_PARAM),
                            new BeaconExpParameters());
                    break;
                case 3:
                    ( (HashMap) expParameters).put(new Integer(PRIMER_PARAM),
                                                   new PrimerExpParameters());
                    ( (HashMap) expParameters).put(new Integer(TAQMAN_PARAM),
                            new ProbeExpParameters());
                    break;
                case 5:
                    ( (HashMap) expParameters).put(new Integer(PRIMER_PARAM),
                                                   new PrimerExpParameters());
                    ( (HashMap) expParameters).put(new Integer(TAQMAN_PARAM),
                            new ProbeExpParameters());
                    ( (HashMap) expParameters).put(new Integer(TAQMAN_MUXSET_PARAM),
                            new MuxSetExpParameters());
                    break;
            }
        }
        return expParameters;
    }

    /**
     * Serializes the map to the data folder under the given name, replacing any earlier file.
     * Every value in it must be serializable. Any IOException is printed and the dialog carries on
     * without saving, and the next open then falls back to the defaults or the older file.
     */
    private void writeExportParam(Object expParam, String aParam) {
        ObjectOutputStream out;
        try {
            out = new ObjectOutputStream(new FileOutputStream(
                System.getProperty("user.dir")
                + System.getProperty("file.separator")
                +
                FileBundle.getValue("DATA_FILES_FOLDER")
                + System.getProperty("file.separator")
                + aParam));
            out.writeObject(expParam);
            out.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Places Select All and Clear All at the left edge and OK, Cancel and Help at the right. The
     * glue is added without a constraint, so the BorderLayout puts it in the center between them.
     */
    private JPanel btnPanel() {
        JPanel clearAllPanel = new JPanel();
        clearAllPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        clearAllPanel.add(itsSelectAllBtn);
        clearAllPanel.add(itsClearAllBtn);

        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        btnPanel.add(itsHelpBtn);

        JPanel totalBtnPanel = new JPanel();
        totalBtnPanel.setLayout(new BorderLayout());
        totalBtnPanel.add(clearAllPanel, BorderLayout.WEST);
        totalBtnPanel.add(Box.createHorizontalGlue());
        totalBtnPanel.add(btnPanel, BorderLayout.EAST);
        return totalBtnPanel;
    }

    /**
     * Sets the base name that the Help button turns into a page name by adding ".htm".
     */
    public void setHelpFileName(String helpFileName) {
        itsHelpIndex = helpFileName;
    }

    /**
     * Builds a mode 3 dialog with no parent frame and shows it.
     */
    public static void main(String[] args) {
        (new ExportDlg(null, 3)).showDlg();
    }

    /**
     * Names the output file field, the same field the window listener focuses on open and
     * activation.
     */
    protected java.awt.Component getIntiatorComponent() {
        return itsOutputOptPanel.getOutputFileTextFld();
    }
}
