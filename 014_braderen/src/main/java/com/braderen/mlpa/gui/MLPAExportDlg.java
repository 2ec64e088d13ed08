/*
 * Presents a dialog for choosing which sequence and MLPA probe columns to export, whether to
 * export only the best oligo, and where the output goes. On construction it loads the previously
 * saved settings from a serialized parameter map in the data folder, or builds defaults when that
 * file cannot be read, and hands each entry to its panel. When Export is pressed and the output
 * path passes its check, each panel writes its choices back. The results are gathered into the
 * ExportInfo that callers read through getExportInfo, and the map is serialized again so the next
 * dialog starts from these choices.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAExpParameters;
import com.braderen.mlpa.data.MLPAProductExpParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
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

/**
 * Allows the user to specify export parameters for an MLPA export
 */
public class MLPAExportDlg extends PAbstractDlg
{
    /**
     * Best-oligo versus all-oligo choice; it edits the same ExportOutputInfo object that the
     * output options panel receives.
     */
    private MLPAExportOptPanel itsExpOptionsPanel;
    /**
     * Counter used only while the class initializes: each constant below takes its current value
     * and then increments it, giving OUTPUT_PARAM 0, SEQ_PARAM 1, MLPA_PARAM 2 and PRODUCT_PARAM
     * 3. It is declared above them, so its zero initializer runs first.
     */
    private static int itsBase = 0;

    /**
     * These values, boxed as Integer, are the keys of the map read from and written to the
     * parameter file, so reordering them would make previously saved maps hand the wrong object to
     * each panel.
     */
    public static final int OUTPUT_PARAM = itsBase++;
    public static final int SEQ_PARAM = itsBase++;
    public static final int MLPA_PARAM = itsBase++;
    public static final int PRODUCT_PARAM = itsBase++;
    /**
     * Result handed to the caller; setValues fills it only after Export is accepted.
     */
    private ExportInfo itsExportInfo;

    private JButton itsSelectAllBtn;
    private JButton itsClearAllBtn;

    private JTabbedPane itsMLPATabbedPane;

    OutputOptPanel itsOutputOptPanel;
    private SequenceExpPanel itsSeqExpPanel;
    private MLPAExpPanel itsMLPAExpPanel;
    private MLPAProductExpPanel itsMLPAProductExpPanel;

    private int itsExpDlgFor;

    /**
     * Base name of the help page; the Help action appends .htm to it.
     */
    private String itsHelpIndex = "";
    private JTabbedPane itsPrimerTabPane;

    /**
     * The default output path built here is used only to make sure the output folder under the
     * working directory exists. After that, components are created and laid out before pack sizes
     * the dialog.
     */
    public MLPAExportDlg(TopFrame parentFrame, String helpFileIndex) {
        super(parentFrame);

        itsParentFrame = parentFrame;
        /*
         * Create a default file name
         */
        String defaultFileName = System.getProperty("user.dir") +
            System.getProperty("file.separator") +
            FileBundle.getValue("OUT_FILES_FOLDER") +
            System.getProperty("file.separator") +
            FileBundle.getValue("DEFAULT_OUTPUT_FILE");

        itsHelpIndex = helpFileIndex;

        // To create the default file folder if this folder doesn't exist
        File defaultFile = new File(defaultFileName);
        boolean dirExist = defaultFile.getParentFile().exists();
        if (!dirExist) {
            defaultFile.getParentFile().mkdirs();
        }

        initializeComponents();

        setLayout();

        pack();

        // Making OK the default button lets Enter trigger the export action.
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();

        /*
         * Set the focus on the text field
         */
        addWindowListener(new ExportDlgWindowListener(this));


    }


    /**
     * Initializes components for this dialog
     */
    protected void initializeComponents() {
        // createPanels loads the saved parameter map and builds the panels that setLayout later
        // places.
        createPanels();
        super.initializeComponents();

        itsExportInfo = new ExportInfo();

        // Only the visible label changes to the export text; the action command stays at the OK
        // value so actions still recognises this button.
        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));

        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        // These buttons get no explicit action command, so Swing uses their label text, which is
        // exactly what actions compares against.
        itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);

        // Not default-capable, so Enter stays bound to the OK button.
        itsSelectAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);

    }

    private void createPanels() {
        // Column name map of the sequence module for index 0, passed to the sequence panel.
        HashMap colNamesMap = PApplication.itsSeqModule.getColNamesMap(0);
        setTitle(MLPAMenuBundle.getValue("EXPORT_MLPA_OLIGO_TITLE"));
        // Either the saved map or, if the file could not be read, a fresh map with defaults for
        // all four keys.
        HashMap exportParamsMap = (HashMap)readExportParam(FileBundle.getValue(
            "MLPA_EXPORT_PARAM"));
        // The same ExportOutputInfo instance goes to this panel and to the best-oligo panel, so
        // both edit one shared object.
        itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)
                                               exportParamsMap.get(new Integer(OUTPUT_PARAM)),
                                               itsParentFrame);
        itsExpOptionsPanel = new MLPAExportOptPanel((ExportOutputInfo)
            exportParamsMap.get(new Integer(OUTPUT_PARAM)), "Export probe");
        itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)
                                              exportParamsMap.get(new Integer(
            SEQ_PARAM)), colNamesMap);
        HashMap probeColumnsMap = DBModuleFactory.getMLPAProbeModule().
            getColNamesMap(0);
        itsMLPAExpPanel = new MLPAExpPanel((MLPAExpParameters)
                                          exportParamsMap.get(new Integer(MLPA_PARAM)),
                                          probeColumnsMap);

        DBModuleFactory.getMLPAProbeModule().getColNamesMap(2);

    }

    /**
     * Stores the selected export settings in the export info and saves them
     * to the parameter file
     */
    private void setValues() {
        // Each panel first copies its widget state into its parameter object; the getters below
        // then read those updated objects.
        itsOutputOptPanel.setValues();
        itsSeqExpPanel.setValues();
        itsMLPAExpPanel.setValues();
        itsExpOptionsPanel.setValues();
        itsExportInfo.setExportOutputInfo(itsOutputOptPanel.
                                          getExportOutputInfo());
        itsExportInfo.put(new Integer(SEQ_PARAM),
                          itsSeqExpPanel.getSequenceDBColsList());

        itsExportInfo.put(new Integer(MLPA_PARAM),
                          itsMLPAExpPanel.getProbeDBColsList());

        // Headers are added sequence first, then MLPA, in this call order.
        itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
        itsExportInfo.addHeaderList(itsMLPAExpPanel.getHeaderList());

        // A new map is written holding only the output, sequence and MLPA entries; no
        // PRODUCT_PARAM entry is saved.
        HashMap exportParamsMap = new HashMap();
        exportParamsMap.put(new Integer(OUTPUT_PARAM),
                            itsOutputOptPanel.getExportOutputInfo());
        exportParamsMap.put(new Integer(SEQ_PARAM),
                            itsSeqExpPanel.getSequenceExpParams());
        exportParamsMap.put(new Integer(MLPA_PARAM),
                            itsMLPAExpPanel.getMLPAProbeExpParams());
        // A failed write is only printed, so the export still goes ahead with the chosen settings.
        writeExportParam(exportParamsMap,
                         FileBundle.getValue("MLPA_EXPORT_PARAM"));
    }

    /**
     * Returns ExportInfo containing export parameters specified from
     * this dialog
     *
     * @return ExportInfo
     */
    public ExportInfo getExportInfo() {
        return itsExportInfo;
    }

    /**
     * Performs required action
     *
     * @param evt ActionEvent
     */
    protected void actions(ActionEvent evt) {
        // Commands are matched against bundle values, so each button's command must equal these
        // strings; the checks are independent, one per button.
        if (evt.getActionCommand().equals(MenuBundle.
                                          getValue("DIALOG_BUTTON_OK"))) {
            // A rejected output path leaves the dialog open and saves nothing.
            if (!itsOutputOptPanel.checkPath()) {
                return;
            }
            // Values are stored before hiding, so getExportInfo already reflects them once the
            // dialog is hidden.
            setValues();
            itsOption = 0;
            setVisible(false);
        }
        if (evt.getActionCommand().equals(MenuBundle.getValue(
                "DIALOG_BUTTON_HELP"))) {
            try {
                // The page name is the stored index plus .htm; for example, index mlpa_export
                // gives mlpa_export.htm. Any failure is printed and the dialog stays as it is.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex +
                                "." + "htm");
                itsHelpDialog.showHelp();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (evt.getActionCommand().equals(MenuBundle.getValue(
            "EDIT_SELECTALL"))) {
            selectAll(true);
        }
        if (evt.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
            selectAll(false);
        }
    }

    /**
     * Sets the layout of this dialog
     */
    protected void setLayout() {

        // Panels stack vertically: MLPA probe columns, then the options row, then output options.
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(MLPAPanel());

        JPanel optionsPanel;
        // Outside the group analysis tab the options row is a two-column grid with the sequence
        // columns beside the best-oligo choice; on that tab it is a BorderLayout holding only the
        // sequence panel.
        if ( itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue(
                    "SEQ_GROUP_ANA_TAB") ) )
        {
            optionsPanel = new JPanel(new GridLayout(0, 2));
        }
        else
        {
            optionsPanel = new JPanel(new BorderLayout());
        }

        optionsPanel.add(itsSeqExpPanel);
        
        // Same test as above, so the best-oligo panel appears only when the grid was chosen.
        if ( itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != itsParentFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue(
                    "SEQ_GROUP_ANA_TAB") ) )optionsPanel.add(itsExpOptionsPanel);

        panel.add(optionsPanel);

        panel.add(itsOutputOptPanel);

        getContentPane().add(panel);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /*
     * Returns the MLPA probe export panel
     */
    private JPanel MLPAPanel() {

        return itsMLPAExpPanel;
    }

    /**
     * Selects or unselects all the columns in the MLPA probe panel and the
     * Sequence DB Columns List
     *
     * @param isAllSelected boolean
     */
    private void selectAll(boolean isAllSelected) {
        // Only the column lists change; output and best-oligo options keep their state.
        itsMLPAExpPanel.selectAll(isAllSelected);
        itsSeqExpPanel.selectAll(isAllSelected);
    }

    /**
     * Returns the saved MLPA export parameters
     *
     * @param paramFileName String
     * @return Object - HashMap of export parameters
     */
    private Object readExportParam(String paramFileName) {
        // Reads the map serialized by writeExportParam from the data folder under the working
        // directory.
        Object obj = null;
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(
                System.getProperty("user.dir") +
                System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER") +
                System.getProperty("file.separator") +
                paramFileName));
            obj = in.readObject();
            in.close();
        }
        catch (Exception ex) {}
        if (obj == null) { // The obj is null when the param file could not be read. Create a default object
            // The defaults cover all four keys: file type 0, the delimiter taken from the Excel
            // spreadsheet setting, the output extension, and the default file in the output
            // folder, whose folder is created if absent.
            int defaultFileType = 0;
            String defaultDelimiter = GeneralBundle.getValue(
                "SPREADSHEET_PROGRAM_EXCEL");
            String defaultExtension = FileBundle.getValue(
                "OUTPUT_EXTENSION");
            String defaultFileName = System.getProperty("user.dir") +
                System.getProperty("file.separator") +
                FileBundle.getValue("OUT_FILES_FOLDER") +
                System.getProperty("file.separator") +
                FileBundle.getValue("DEFAULT_OUTPUT_FILE");

            // To create the default file folder if this folder doesn't exist
            File defaultFile = new File(defaultFileName);
            boolean dirExist = defaultFile.getParentFile().exists();
            if (!dirExist) {
                defaultFile.getParentFile().mkdirs();
            }

            obj = new HashMap();
            ( (HashMap) obj).put(new Integer(SEQ_PARAM),
                                 new SequenceExportParameters());
            ( (HashMap) obj).put(new Integer(OUTPUT_PARAM),
                                 new ExportOutputInfo(defaultFileType,
                defaultDelimiter,
                defaultExtension,
                defaultFileName));

            ( (HashMap) obj).put(new Integer(MLPA_PARAM),
                                 new MLPAExpParameters());
            ( (HashMap) obj).put(new Integer(PRODUCT_PARAM),
                                 new MLPAProductExpParameters());
        }
        return obj;
    }

    /**
     * Serializes the given map to the same data folder path that readExportParam reads, replacing
     * any earlier file.
     */
    private void writeExportParam(Object paramObj, String paramFileName) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new
                FileOutputStream(
                System.getProperty("user.dir") +
                System.getProperty("file.separator") +
                FileBundle.getValue("DATA_FILES_FOLDER") +
                System.getProperty("file.separator") +
                paramFileName));
            out.writeObject(paramObj);
            out.close();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Returns button panel
     */
    private JPanel btnPanel() {
        // Select All and Clear All sit on the left; OK, Cancel and Help sit on the right.
        JPanel panel1 = new JPanel();
        panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel1.add(itsSelectAllBtn);
        panel1.add(itsClearAllBtn);

        JPanel panel2 = new JPanel();
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel2.add(itsOkBtn);
        panel2.add(itsCancelBtn);
        panel2.add(itsHelpBtn);

        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(panel1, BorderLayout.WEST);
        panel.add(Box.createHorizontalGlue());
        panel.add(panel2, BorderLayout.EAST);
        return panel;
    }

    public void setHelpFileName(String helpFileIndex) {
        itsHelpIndex = helpFileIndex;
    }

    protected Component getIntiatorComponent()
    {
        return itsOutputOptPanel.getOutputFileTextFld();
    }


}
