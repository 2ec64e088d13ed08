/*
 * Shows an export dialog where the user picks the FRET probe, primer pair and sequence columns to
 * export and the output destination. On construction, createPanels reads a serialized HashMap of
 * saved settings, or builds defaults, and seeds each panel from the entry under its integer key.
 * On OK, once the output path passes its check, setValues collects the panels' column lists and
 * headers into an ExportData, which callers fetch with getExportInfo. setValues also writes each
 * panel's current settings back to the same file, so they are restored the next time the dialog
 * opens.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETExpParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.primer.data.PrimerExpParameters;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.data.ExportData;
import com.braderen.oligoproject.general.database.ManagerRegistry;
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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class FRETExportDlg extends PAbstractDlg
{
    /**
     * Counter used only while the static fields initialize; it numbers the four keys 0 to 3 in
     * declaration order. These numbers are the keys of the saved parameter map, so reordering the
     * declarations would hand previously saved entries to the wrong panels.
     */
    private static int itsBase = 0;
    public static final int OUTPUT_PARAM = itsBase++;
    public static final int SEQ_PARAM = itsBase++;
    public static final int PRIMER_PARAM = itsBase++;
    public static final int FRET_PARAM = itsBase++;

    private JButton itsSelectAllBtn;
    private JButton itsClearAllBtn;

    OutputOptPanel itsOutputOptPanel;
    private SequenceExpPanel itsSeqExpPanel;
    private ExpOptionsPanel itsExpOptionsPanel;

    private FRETExpPanel itsFRETExpPanel;
    private PrimerPairExpPanel itsPrimerPairExpPanel;

    private String itsHelpIndex;

    private final boolean SHOW_NOT_ONLY_INTERNAL_FREE_ENGS = false;

    private JTabbedPane itsFRETTabPane;

    /**
     * Created empty in initializeComponents and filled only by setValues on OK.
     */
    private ExportData itsExportInfo;

    public FRETExportDlg(TopFrame parent, String helpIndex)
    {
        super(parent);
        // Set before initializeComponents runs, because createPanels passes itsParentFrame to
        // OutputOptPanel and ExpOptionsPanel.
        itsParentFrame = parent;

        itsHelpIndex = helpIndex;

        initializeComponents();
        setLayout();

        pack();

        addWindowListener(new FRETExportWindowListener(this));
    }


    @Override
    protected void initializeComponents()
    {
        // The panels are built first; itsOkBtn is configured only after
        // super.initializeComponents, which is where it is created for this dialog.
        createPanels();


        super.initializeComponents();

        itsExportInfo = new ExportData();

        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        // The button shows export text but keeps the OK action command, so actions still
        // recognizes it by the DIALOG_BUTTON_OK value.
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);

        // Both buttons share itsBtnListener. Their action command defaults to their text, so
        // actions can match them against the EDIT_SELECTALL and CLEARALL_BTN values.
        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);

        // Keeps these buttons from becoming the root pane's default button.
        itsSelectAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);
    }


    private void createPanels()
    {
	HashMap fullDBColsList = AbstractOligoApplication.itsSeqModule.getFullColumnsMap(0);

        setTitle(FRETMenuBundle.getValue("EXP_FRET_TITLE"));

        // Never null here: readExportParam returns either the stored object or a default map
        // holding all four keys.
        HashMap exportParam = (HashMap)readExportParam(FileBundle.getValue("FRET_EXPORT_PARAM"));

        // The same OUTPUT_PARAM entry seeds both the output panel and the options panel.
        itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo)exportParam.get(new Integer(OUTPUT_PARAM)), itsParentFrame);

        itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters)exportParam.get(new Integer(SEQ_PARAM)), fullDBColsList);

        itsExpOptionsPanel = new ExpOptionsPanel((ExportOutputInfo)exportParam.get(new Integer(OUTPUT_PARAM)), itsParentFrame);


        HashMap fullDBFRETList = ManagerRegistry.getFretSearch().getFullColumnsMap(0);
        itsFRETExpPanel = new FRETExpPanel((FRETExpParameters)exportParam.get(new Integer(FRET_PARAM)), fullDBFRETList);

        HashMap fullDBPrimersList = ManagerRegistry.getPrimerAlignment().getFullColumnsMap(0);
        itsPrimerPairExpPanel = new PrimerPairExpPanel((PrimerExpParameters)exportParam.get(new Integer(PRIMER_PARAM)), SHOW_NOT_ONLY_INTERNAL_FREE_ENGS, fullDBPrimersList);
    }



    /**
     * Each panel's setValues runs before its getters are read, so the getters return freshly
     * committed state. Column lists go into itsExportInfo under the shared keys, while the
     * separate exportParam map collects only what is saved to disk.
     */
    private void setValues() 
    {
        itsOutputOptPanel.setValues();
        itsSeqExpPanel.setValues();

        itsExportInfo.setExportInfo(itsOutputOptPanel.getExportOutputInfo());

        itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
        itsExportInfo.addItems(itsSeqExpPanel.getHeaderList());

        HashMap exportParam = new HashMap();
        exportParam.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
        exportParam.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());

        itsPrimerPairExpPanel.setValues();
        itsFRETExpPanel.setValues();

        itsExportInfo.put(new Integer(PRIMER_PARAM), itsPrimerPairExpPanel.getPrimerDBColsList());

        itsExportInfo.put(new Integer(FRET_PARAM), itsFRETExpPanel.getProbeDBColsList());
        // Headers accumulate in the order sequence, FRET probe, primer pair, whatever order the
        // column lists were stored in.
        itsExportInfo.addItems(itsFRETExpPanel.getHeaderList());

        itsExportInfo.addItems(itsPrimerPairExpPanel.getHeaderList());


        exportParam.put(new Integer(PRIMER_PARAM), itsPrimerPairExpPanel.getPrimerExpParams());

        exportParam.put(new Integer(FRET_PARAM), itsFRETExpPanel.getFRETProbeExpParams());
        // Overwrites the settings file, so the next dialog opening restores these choices through
        // readExportParam.
        writeExportParam(exportParam, FileBundle.getValue("FRET_EXPORT_PARAM"));
    }


    protected void actions(ActionEvent e)
    {
        if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
        {
            // If the path fails its check, the dialog stays open and nothing is collected or
            // saved.
            if (!itsOutputOptPanel.checkPath())
            {
                return;
            }

            setValues();
            itsOption = 0;
            this.setVisible(false);
        }

        if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP" )))
        {
            try
            {
                // The help page name is the help index given to the constructor plus ".htm"; any
                // failure is printed and the dialog remains open.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex+".htm");
                itsHelpDialog.showHelp();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }

        if (e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
        {
            selectAll(true);
        }

        if (e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
        {
            selectAll(false);
        }
    }


    protected void setLayout() 
    {   
        JPanel fullPan = new JPanel();
        fullPan.setLayout(new BoxLayout(fullPan, BoxLayout.Y_AXIS));
        fullPan.add(fretProbePanel());


        // Two rows, with the column count derived from the number of components, so the sequence
        // panel sits above the options panel at equal height.
        JPanel optionBoxPanel = new JPanel(new GridLayout(2, 0));
        optionBoxPanel.add(itsSeqExpPanel);
        optionBoxPanel.add(itsExpOptionsPanel);

        fullPan.add(optionBoxPanel);

        fullPan.add(itsOutputOptPanel);

        getContentPane().add(fullPan);

        // The buttons go to the south edge, while fullPan was added without a constraint and so
        // fills the center of the content pane's default BorderLayout.
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    private JTabbedPane fretProbePanel()
    {
        itsFRETTabPane = new JTabbedPane();
        itsFRETTabPane.add(FRETMenuBundle.getValue("EXP_FRET_PROBE_BORDER_TITLE"), itsFRETExpPanel);

        itsFRETTabPane.add(MenuBundle.getValue("PRIMER__PAIR_BORDER_TITLE"), itsPrimerPairExpPanel);

        return itsFRETTabPane;
    }

    /**
     * Tab 0 is the FRET tab because fretProbePanel adds it first. Otherwise the primer panel's own
     * selected index chooses the target: 0 toggles primer columns and any other index, such as 1,
     * toggles product columns. The sequence columns are toggled in every case.
     */
    private void selectAll(boolean flag)
    {
        if (itsFRETTabPane.getSelectedIndex() == 0)//FRET
        {
            itsFRETExpPanel.selectAll(flag);
        }
        else if (itsPrimerPairExpPanel.getSelectedIndex() == 0)//Primer
        {
            itsPrimerPairExpPanel.selectAllPrimers(flag);
        }
        else //Product
        {
            itsPrimerPairExpPanel.selectAllProduct(flag);
        }

        itsSeqExpPanel.selectAll(flag);
    }


    private Object readExportParam(String filePath)
    {
        Object result = null;
        try
        {
            // The file path is user.dir, then the data files folder, then filePath. Any failure,
            // including a missing file, leaves result null and falls through to the defaults.
            ObjectInputStream objectIn = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + filePath));
            result = objectIn.readObject();
            objectIn.close();
        }
        catch (Exception e)
        {
        }

        if (result == null)
        {
            // The defaults use main section 0, the spreadsheet separator value and an output file
            // in the output folder under user.dir.
            result = new HashMap();
            ((HashMap)result).put(new Integer(SEQ_PARAM), new SequenceExportParameters());

            int mainSection = 0;
            String sepChar = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
            String extension = FileBundle.getValue("OUTPUT_EXTENSION");
            String outputPath = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("DEFAULT_OUTPUT_FILE");

            File outputFile = new File(outputPath);
            // Creates any missing parent folders so that the default output location exists.
            if (!outputFile.getParentFile().exists())
            {
                outputFile.getParentFile().mkdirs();
            }

            ((HashMap)result).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(mainSection, sepChar, extension, outputPath));

            ((HashMap)result).put(new Integer(PRIMER_PARAM), new PrimerExpParameters());

            ((HashMap)result).put(new Integer(FRET_PARAM), new FRETExpParameters());

        }

        return result;
    }

    private void writeExportParam(Object exportParam, String filePath)
    {
        try
        {
            // Writes to the same location that readExportParam reads, so a saved map is picked up
            // on the next open.
            ObjectOutputStream objOut = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + filePath));
            objOut.writeObject(exportParam);
        }
        catch (IOException ie)
        {
            // Write failures are only printed; the export result in itsExportInfo is unaffected.
            ie.printStackTrace();
        }
    }


    private JPanel btnPanel()
    {
        JPanel allCheckBtnsPanel = new JPanel();
        allCheckBtnsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        allCheckBtnsPanel.add(itsSelectAllBtn);
        allCheckBtnsPanel.add(itsClearAllBtn);

        JPanel okbtnsPanel = new JPanel();
        okbtnsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

        okbtnsPanel.add(itsOkBtn);
        okbtnsPanel.add(itsCancelBtn);
        okbtnsPanel.add(itsHelpBtn);

        JPanel retPanel = new JPanel();
        retPanel.setLayout(new BorderLayout());

        retPanel.add(allCheckBtnsPanel, BorderLayout.WEST);
        // Added without a constraint, so it takes the center slot between the left and right
        // button groups.
        retPanel.add(Box.createHorizontalGlue());

        retPanel.add(okbtnsPanel, BorderLayout.EAST);

        return retPanel;
    }


    public ExportData getExportInfo()
    {
        // Holds data only after OK succeeded; otherwise it is the empty ExportData created at
        // startup.
        return itsExportInfo;
    }

    public static void main(String[] args) 
    {
    }

    /** Returns the object that when it's focus set allows user to type */
    @Override
    protected Component getIntiatorComponent()
    {
        return itsOutputOptPanel.getOutputFileTextFld();
    }
}
