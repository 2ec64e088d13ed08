package com.braderen.oligoproject.hrm.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.ExpOptionsPanel;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.PrimerPairExpPanel;
import com.braderen.oligoproject.sequence.gui.SequenceExpPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This class generates a dialog which provides
 * the information for export functionality.
 */
public class HRMExportDlg extends PAbstractDlg
{
    /**
     * Counter used only while the static fields below are initialised, so the keys come out as 0,
     * 1 and 2 in declaration order.
     */
    private static int itsBase = 0;

    /**
     * These three values are the Integer keys of the saved export parameter map and of the export
     * data, so reordering them changes which entry each key reads.
     */
    public static final int OUTPUT_PARAM = itsBase++;
    public static final int SEQ_PARAM = itsBase++;
    public static final int PRIMER_PARAM = itsBase++;
    private ExportInfo itsExportInfo;
    private JButton itsSelectAllBtn, itsClearAllBtn;
    private JTabbedPane itsBeaconTabPane;
    OutputOptPanel itsOutputOptPanel;
    private SequenceExpPanel itsSeqExpPanel;
    private ExpOptionsPanel itsExpOptionsPanel;
    private PrimerPairExpPanel itsPrimerExpPanel;
    private int itsExpDlgFor;
    private String itsHelpIndex = "";
    private final boolean SHOW_INTERNAL_FREE_ENGS = false;
    private final boolean SHOW__ONLY_INTERNAL_FREE_ENGS = true;
    private int itsSelectedPanelIndex = 0;
    private JTabbedPane itsPrimerTabPane;

    /**
     * Constructor which only accepts the parent from component
     *
     * @param itsParentFrame TopFrame - Parent frame from which this dialog is opened.
     * @param itsHelpIndex String - help file Index
     */
    public HRMExportDlg(TopFrame itsParentFrame, String itsHelpIndex)
    {
        super(itsParentFrame);
        this.itsParentFrame = itsParentFrame;

        // Default output file path, built as working directory, output folder and default file
        // name.
        String outputPath = System.getProperty("user.dir") + System.getProperty("file.separator")
                + FileBundle.getValue("OUT_FILES_FOLDER")
                + System.getProperty("file.separator") + FileBundle.getValue("DEFAULT_OUTPUT_FILE");
        this.itsHelpIndex = itsHelpIndex;

        File file = new File(outputPath);
        // Creates the output folder up front so a later write to the default path finds its parent
        // directory.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();

        // Initialize.
        initializeComponents();

        setLayout();
        pack();
        // Enter triggers the Export button, while Select All and Clear All are kept from becoming
        // the default button.
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();
        addWindowListener(new ExportDlgFocusListener(this));
    } //End of constructor.

    /**
     * Initialize the necessary components.
     */
    @Override
    protected void initializeComponents()
    {
        // Panels are built before the base class initialises its buttons, and the export data is
        // created only after that.
        createPanels();
        super.initializeComponents();
        itsExportInfo = new ExportInfo();

        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        // The action command stays the OK key even though the label reads Export, so actions()
        // still recognises the button.
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);

        itsSelectAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);

    }//End of initailizeComponents.

    /**
     * Creates panels for the tab pans it contains.
     */
    private void createPanels()
    {
        // Reads the saved primer export parameters, or defaults when they cannot be read, and
        // hands each panel the entry under its key.
        HashMap sequenceSettings = PApplication.itsSeqModule.getColNamesMap(0);
        HashMap exportParams;
        setTitle(MSGBundle.getValue("EXPORT_PRIMER_TITLE"));
        exportParams = (HashMap) readExportParam(FileBundle.getValue("PRIMER_EXPORT_PARAM"));
        SequenceExportParameters sequenceParams = new SequenceExportParameters();
        itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) exportParams.get(new Integer(OUTPUT_PARAM)), itsParentFrame);
        sequenceParams = (SequenceExportParameters) exportParams.get(new Integer(SEQ_PARAM));
        itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) exportParams.get(new Integer(SEQ_PARAM)), sequenceSettings);
        itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo) exportParams.get(new Integer(OUTPUT_PARAM)), itsParentFrame);
        HashMap primerSettings = DBModuleFactory.getHRMPrimerModule().getColNamesMap(0);
        itsPrimerExpPanel = new PrimerPairExpPanel((PrimerExpParameters) exportParams.get(new Integer(PRIMER_PARAM)), false, primerSettings);
    } //End of createPanels method.

    /**
     * This method collects the values on the panel.
     * This method is called when ok button is clicked.
     */
    private void setValues()
    {
        itsOutputOptPanel.setValues();
        itsSeqExpPanel.setValues();
        itsPrimerExpPanel.setHRMValues();

        itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());
        List headerList = itsSeqExpPanel.getHeaderList();
        // Inserts the two mutant columns after whichever of the definition and length headers are
        // present: at 3 and 4 with both, 1 and 2 with neither, 2 and 3 with one.
        if (headerList.contains(MenuBundle.getValue("EXPORT_SEQ_DEF")) && headerList.contains(MenuBundle.getValue("EXPORT_SEQ_LEN")))
        {
            headerList.add(3, "Wild/Mutant Base");
            headerList.add(4, "Mutant Position");
        }
        else if (!headerList.contains(MenuBundle.getValue("EXPORT_SEQ_DEF")) && !headerList.contains(MenuBundle.getValue("EXPORT_SEQ_LEN")))
        {
            headerList.add(1, "Mutant Base");
            headerList.add(2, "Mutant Position");
        }
        else
        {
            headerList.add(2, "Mutant Base");
            headerList.add(3, "Mutant Position");
        }

        List sequenceDBColsList = itsSeqExpPanel.getSequenceDBColsList();
        // Feature columns go in at positions 1 and 2 of the sequence database columns.
        sequenceDBColsList.add(1, "FEATUREINFO.BASES");
        sequenceDBColsList.add(2, "FEATUREINFO.STARTPOS");

        itsExportInfo.put(new Integer(SEQ_PARAM), sequenceDBColsList);

        List primerHeaderList = itsPrimerExpPanel.getHeaderList();
        List primerDBColsList = itsPrimerExpPanel.getPrimerDBColsList();
        //Now add all the headers and save the information.
        itsExportInfo.addHeaderList(headerList);
        itsExportInfo.addHeaderList(primerHeaderList);
        HashMap exportParams = new HashMap();
        exportParams.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
        exportParams.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
        // Only case 0 stores primer columns and writes the parameters to disk; any other value of
        // itsExpDlgFor skips both.
        switch (itsExpDlgFor)
        {
            case 0:
                itsPrimerExpPanel.setValues();
                itsExportInfo.put(new Integer(PRIMER_PARAM), primerDBColsList);
                exportParams.put(new Integer(PRIMER_PARAM), itsPrimerExpPanel.getPrimerExpParams());
                writeExportParam(exportParams, FileBundle.getValue("PRIMER_EXPORT_PARAM"));
                break;

        }//End of switch statement.
    }//End of setValues method.

    /**
     * Returns the export information.
     *
     * @return ExportInfo The export data information.
     */
    public ExportInfo getExportInfo()
    {
        return itsExportInfo;
    }

    /**
     * Handles the actions of the buttons in this class.
     * On OK the values are stored and this dialog box is hidden.
     */
    protected void actions(ActionEvent e)
    {
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
        {
            // An output path the panel rejects leaves the dialog open with nothing collected.
            if (!itsOutputOptPanel.checkPath())
                return;
            setValues();
            // Zero marks the dialog as confirmed before it is hidden.
            itsOption = 0;
            setVisible(false);
        }//End of if statement.
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            try
            {
                // Help page name is the help index plus ".htm"; a failure to open it is only
                // printed.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
                itsHelpDialog.showHelp();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        if (e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
            selectAll(true);
        if (e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
            selectAll(false);

    }//End of actions method.

    /**
     * This method layouts the components in this class.
     */
    protected void setLayout()
    {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        // Only case 0 adds the primer panel, so other values of itsExpDlgFor lay out without it.
        switch (itsExpDlgFor)
        {
            case 0:
                mainPanel.add(primerPanel());
                break;
        }//End of switch statement.

        JPanel expPanel = new JPanel(new GridLayout(2, 0));
        expPanel.add(itsSeqExpPanel);
        expPanel.add(itsExpOptionsPanel);

        mainPanel.add(expPanel);
        mainPanel.add(itsOutputOptPanel);
        getContentPane().add(mainPanel);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }//End of setLayout method.

    /**
     * Creates the beacon tabbed pane holding the primer pair panel.
     *
     * @return JTabbedPane The tabbed pane added to the
     *         dialog.
     */
    private JTabbedPane beaconPanel()
    {
        itsBeaconTabPane = new JTabbedPane();
        itsBeaconTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), itsPrimerExpPanel);
        return itsBeaconTabPane;
    }

    /**
     * Add the primer panel to Primer Export Dialog.
     *
     * @return JTabbedPane The tabbed pane added to the
     *         dialog.
     */
    private JTabbedPane primerPanel()
    {
        return itsPrimerExpPanel;
    }

    /**
     * Select all the components in this dialog
     * if the parameter is true deselect them if the parameter is false.
     *
     * @param select boolean Select if true and deselect if false.
     */
    private void selectAll(boolean select)
    {
        // Tab 0 selects or clears primers, any other tab selects or clears products; the sequence
        // fields follow either way.
        if (itsPrimerExpPanel.getSelectedIndex() == 0)
            itsPrimerExpPanel.selectAllPrimers(select);
        else
            itsPrimerExpPanel.selectAllProduct(select);
        itsSeqExpPanel.selectAll(select);
    }

    /**
     * This function reads the saved export parameters from the
     * data folder, or creates default ones if they cannot be read.
     *
     * @return Object the export parameters.
     */
    private Object readExportParam(String fileName)
    {
        Object params = null;
        try
        {
            // Any failure to open or deserialise the file is swallowed and leaves params null,
            // which leads to the defaults below.
            ObjectInputStream stream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + fileName));
            params = stream.readObject();
            stream.close();
        }
        catch (Exception exception)
        {
        }
        // Defaults hold all three keys so createPanels finds an entry for each.
        if (params == null)
        {
            params = new HashMap();
            ((HashMap) params).put(new Integer(SEQ_PARAM), new SequenceExportParameters());
            //Just create a new exportOutput info.
            int index = 0;
            String spreadsheetProgram = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
            String outputExt = FileBundle.getValue("OUTPUT_EXTENSION");
            String outputPath = System.getProperty("user.dir") + System.getProperty("file.separator")
                    + FileBundle.getValue("OUT_FILES_FOLDER")
                    + System.getProperty("file.separator") + FileBundle.getValue("DEFAULT_OUTPUT_FILE");
            File file = new File(outputPath);
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();

            ((HashMap) params).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(index, spreadsheetProgram, outputExt, outputPath));
            ((HashMap) params).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());
        }

        return params;
    }

    /**
     * This function saves the exports parameters selected by the user
     * in the data folder.
     *
     * @param params Object the export information that has to be saved.
     */
    private void writeExportParam(Object params, String fileName)
    {
        try
        {
            // Overwrites the whole parameter file; an I/O failure is only printed, so the export
            // still goes ahead.
            ObjectOutputStream stream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + fileName));
            stream.writeObject(params);
            stream.close();
        }
        catch (IOException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * This method returns the component in which an error has to be displayed.
     * This method returns the output file test field which will be focused with
     * an error message is displayed.
     *
     * @return Component The OutputFileTextField.
     */
    @Override
    protected Component getIntiatorComponent()
    {
        // Output file field is the one focused when an error message is shown.
        return itsOutputOptPanel.getOutputFileTextFld();
    }//End of getIntiatorComponent method

    /**
     * This method creates the button panel for this dialog.
     *
     * @return JPanel The button panel.
     */
    private JPanel btnPanel()
    {
        JPanel selectPanel = new JPanel();
        selectPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        selectPanel.add(itsSelectAllBtn);
        selectPanel.add(itsClearAllBtn);

        JPanel dialogPanel = new JPanel();
        dialogPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        dialogPanel.add(itsOkBtn);
        dialogPanel.add(itsCancelBtn);
        dialogPanel.add(itsHelpBtn);

        JPanel result = new JPanel();
        result.setLayout(new BorderLayout());
        result.add(selectPanel, BorderLayout.WEST);
        // Glue goes in the centre slot of the BorderLayout, between the select buttons and the
        // dialog buttons.
        result.add(Box.createHorizontalGlue());
        result.add(dialogPanel, BorderLayout.EAST);
        return result;
    }

    public void setHelpFileName(String itsHelpIndex)
    {
        this.itsHelpIndex = itsHelpIndex;
    }
}
