/*
 * Builds the dialog that collects options for exporting PamArray probe and RT-primer data,
 * together with sequence columns, to an output file. On construction, createPanels restores the
 * last-used settings from a serialized HashMap keyed by the four *_PARAM integers, or builds
 * defaults, and builds each sub-panel from its entry. When OK is pressed and the output path
 * passes checkPath, setValues copies every panel's choices into an ExportInfo, saves the new
 * settings back to the same file and hides the dialog, after which callers read getExportInfo.
 * Select All and Clear All act on the visible probe or primer tab and on the sequence panel.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.pamarray.data.PamArrayExpParameters;
import com.braderen.common.pamarray.data.PamArrayPrimerExpParameter;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.OutputOptPanel;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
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
 * 类描述：在PamArray模块中导出数据对话框
 */

public class PamArraymRNAExportDlg extends PAbstractDlg {
    // Components
    private PamArrayExportOptPanel itsExpOptionsPanel;
    private static int itsBase = 0;
    /**
     * Keys into the saved parameter map and the ExportInfo. The post-increments give OUTPUT_PARAM
     * 0, SEQ_PARAM 1, PAMARRAY_PARAM 2 and PRIMER_PARAM 3, which holds only because itsBase is
     * declared and set to 0 above this line. Reordering them would make entries in previously
     * saved files land under different keys.
     */
    public static final int OUTPUT_PARAM = itsBase++, SEQ_PARAM = itsBase++, PAMARRAY_PARAM = itsBase++, PRIMER_PARAM = itsBase++;

    /**
     * Starts empty and is filled by setValues only when OK succeeds.
     */
    private ExportInfo itsExportInfo;

    private JButton itsSelectAllBtn, itsClearAllBtn;
    private JTabbedPane itsPamArrayTabbedPane;
    OutputOptPanel itsOutputOptPanel;   //输出面板
    private SequenceExpPanel itsSeqExpPanel;    //序列属性面板
    private PamArrayExpPanel itsPamArrayExpPanel;   //PamArray属性面板
    private PamArrayPrimerExpPanel itsPamArrayPrimerExpPanel;   //Primer属性面板


    private int itsExpDlgFor;
    private String itsHelpIndex = "";
    private JTabbedPane itsPrimerTabPane;

    /**
     * 构造函数
     *
     * @param aFrame,parent frame
     */
    public PamArraymRNAExportDlg(TopFrame aFrame, String aHelpIndex) {
        super(aFrame);

        itsParentFrame = aFrame;
        // Default output path, user.dir/OUT_FILES_FOLDER/DEFAULT_OUTPUT_FILE joined with the
        // platform separator. Only its parent folder is used here, and it is created when missing.
        String tPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
                FileBundle.getValue("OUT_FILES_FOLDER") +
                System.getProperty("file.separator") + FileBundle.getValue("DEFAULT_OUTPUT_FILE");
        itsHelpIndex = aHelpIndex;

        //if the application out file folder doesn't exist
        File mTmpFile = new File(tPath);
        if (!mTmpFile.getParentFile().exists())
            mTmpFile.getParentFile().mkdirs();

        //Initialize export panels
        initializeComponents();
        // Layout needs the panels built by initializeComponents, and pack sizes the window from
        // that layout, so these calls must keep this order.
        setLayout();

        pack();

        // Pressing Enter fires OK, which runs the export branch in actions.
        getRootPane().setDefaultButton(itsOkBtn);
        itsOkBtn.grabFocus();

        addWindowListener(new mRNAExportWindowListener(this));
    }

    /**
     * 初始化组件
     */
    protected void initializeComponents() {
        // Restores the saved settings and builds the sub-panels first; itsOkBtn and itsBtnListener
        // are used only after the superclass initialization call below.
        createPanels();

        super.initializeComponents();

        itsExportInfo = new ExportInfo();
        itsOkBtn.setText(MenuBundle.getValue("EXPORT_DLG_BTN"));
        // actions compares against this command, not the visible label, so relabeling the button
        // as the export button leaves its handling unchanged.
        itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));

        // 用于设置快捷键
        itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
        itsSelectAllBtn.setMnemonic(KeyEvent.VK_A);
        itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
        itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
        // Both buttons go through the shared listener into actions; with no command set, a JButton
        // uses its label as the action command.
        itsSelectAllBtn.addActionListener(itsBtnListener);
        itsClearAllBtn.addActionListener(itsBtnListener);

        //these buttons never become the default button
        itsSelectAllBtn.setDefaultCapable(false);
        itsClearAllBtn.setDefaultCapable(false);
    }

    /**
     * 初始化面板
     */
    private void createPanels() {
        // Column-name maps for the sequence, probe and primer panels come from the application's
        // modules and are passed to the panel constructors.
        HashMap tColumnNamesMap = PApplication.itsSeqModule.getColNamesMap(0);
        this.setTitle(MSGBundle.getValue("EXPORT_PAMARRAY_PROBE_TITLE"));

        // Returns either the previously saved map or a freshly built default map that has an entry
        // for each of the four keys.
        HashMap tExportParam = (HashMap) readExportParam(FileBundle.getValue("PAMARRAY_mRNA_EXPORT_PARAM"));

        //initialize export options panel
        itsOutputOptPanel = new OutputOptPanel((ExportOutputInfo) tExportParam.get(new Integer(OUTPUT_PARAM)), itsParentFrame);
        // Receives the same ExportOutputInfo instance as itsOutputOptPanel.
        itsExpOptionsPanel = new PamArrayExportOptPanel((ExportOutputInfo) tExportParam.get(new Integer(OUTPUT_PARAM)), "Export probe");

        //initialize sequence panel
        itsSeqExpPanel = new SequenceExpPanel((SequenceExportParameters) tExportParam.get(new Integer(SEQ_PARAM)), tColumnNamesMap);

        HashMap tPamArrayColNamesMap = DBModuleFactory.getPamArrayModule().getColNamesMap(0);
        //initialize PamArray panel, 探针属性面板
        itsPamArrayExpPanel = new PamArrayExpPanel((PamArrayExpParameters) tExportParam.get(new Integer(PAMARRAY_PARAM)), tPamArrayColNamesMap);

        HashMap tPrimerColNamesMap = DBModuleFactory.getPamArrayModule().getColNamesMap(6);
        //initialize primer panel
        itsPamArrayPrimerExpPanel = new PamArrayPrimerExpPanel((PamArrayPrimerExpParameter) tExportParam.get(new Integer(PRIMER_PARAM)), tPrimerColNamesMap);
    }

    /**
     * Set values of panels components when ok is pressed,
     * so that the ExportInfo can be constructed
     */
    private void setValues() {
        // Every panel commits its state before any getter below reads from it.
        itsOutputOptPanel.setValues();
        itsSeqExpPanel.setValues();
        itsPamArrayExpPanel.setValues();
        itsPamArrayPrimerExpPanel.setValues();
        itsExpOptionsPanel.setValues();

        itsExportInfo.setExportOutputInfo(itsOutputOptPanel.getExportOutputInfo());

        //add lists of database columns to export info
        itsExportInfo.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceDBColsList());
        itsExportInfo.put(new Integer(PAMARRAY_PARAM), itsPamArrayExpPanel.getProbeDBColsList());
        itsExportInfo.put(new Integer(PRIMER_PARAM), itsPamArrayPrimerExpPanel.getPrimerDBColsList());

        // Header lists are appended in sequence, probe, primer order.
        itsExportInfo.addHeaderList(itsSeqExpPanel.getHeaderList());
        itsExportInfo.addHeaderList(itsPamArrayExpPanel.getHeaderList());
        itsExportInfo.addHeaderList(itsPamArrayPrimerExpPanel.getHeaderList());

        //write the export parameters
        HashMap tExportParam = new HashMap();
        tExportParam.put(new Integer(OUTPUT_PARAM), itsOutputOptPanel.getExportOutputInfo());
        tExportParam.put(new Integer(SEQ_PARAM), itsSeqExpPanel.getSequenceExpParams());
        tExportParam.put(new Integer(PAMARRAY_PARAM), itsPamArrayExpPanel.getPamArrayProbeExpParams());
        tExportParam.put(new Integer(PRIMER_PARAM), itsPamArrayPrimerExpPanel.getPamArrayPrimerExpParameter());
        writeExportParam(tExportParam, FileBundle.getValue("PAMARRAY_mRNA_EXPORT_PARAM"));
    }//end of setValues()

    /**
     * get info to export
     *
     * @return ExportInfo
     */
    public ExportInfo getExportInfo() {
        return itsExportInfo;
    }//end of getExportInfo()

    /**
     * 动作处理方法
     *
     * @param aEvent
     */
    protected void actions(ActionEvent aEvent) {
        // The branches below are separate ifs matched by action command. OK returns early when
        // checkPath rejects the output path, which leaves the dialog open and nothing saved.
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // 利用输出文件面板的方法测试路径
            if (!itsOutputOptPanel.checkPath()) {
                return;
            }

            setValues();

            // Records the OK choice before the dialog is hidden.
            itsOption = 0;
            setVisible(false);

        }
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help page name is the index given at construction or through setHelpFileName
                // plus ".htm"; a failure to open it is only printed.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
                itsHelpDialog.showHelp();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // These strings match the button labels, which serve as their action commands.
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL")))
            selectAll(true);
        if (aEvent.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN")))
            selectAll(false);
    }

    /**
     * 设置布局
     */
    protected void setLayout() {
        JPanel tWholePanel = new JPanel();

        tWholePanel.setLayout(new BoxLayout(tWholePanel, BoxLayout.Y_AXIS));
        tWholePanel.add(getPamArrayTabbedPane());

        JPanel tTmpPanel;
        // When the parent's selected sequence tab is not the group analysis tab, the sequence
        // panel and the probe export options sit side by side in a two-column grid; on that tab
        // the options panel is left out. If no such tab exists, indexOfTab gives -1, so the grid
        // branch is taken whenever a tab is selected.
        if (itsParentFrame.getSeqInfoTabPane().getSelectedIndex() != itsParentFrame.getSeqInfoTabPane().
                indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
            tTmpPanel = new JPanel(new GridLayout(0, 2));
            tTmpPanel.add(itsSeqExpPanel);
            tTmpPanel.add(itsExpOptionsPanel);
        } else {
            tTmpPanel = new JPanel(new BorderLayout());
            tTmpPanel.add(itsSeqExpPanel);
        }

        tWholePanel.add(tTmpPanel);
        tWholePanel.add(itsOutputOptPanel);
        getContentPane().add(tWholePanel);

        // Button rows go along the bottom edge of the content pane.
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /**
     * Builds a new tab pane and stores it, because selectAll reads its selected index; tab 0 holds
     * the probe panel and tab 1 the primer panel.
     */
    private JTabbedPane getPamArrayTabbedPane() {
        itsPamArrayTabbedPane = new JTabbedPane();
        itsPamArrayTabbedPane.add(PamArrayBundle.getValue("PROBE_PANEL_TITLE"), itsPamArrayExpPanel);
        itsPamArrayTabbedPane.add(PamArrayBundle.getValue("RT_PRIMER_PANEL_TITLE"), itsPamArrayPrimerExpPanel);
        return itsPamArrayTabbedPane;
    }

    private JPanel getPamArrayExpPanel() {
        return itsPamArrayExpPanel;
    }

    private void selectAll(boolean aFlag) {
        // Only the tab in view changes: index 0 means the probe panel and any other index the
        // primer panel. The sequence panel always changes.
        if (itsPamArrayTabbedPane.getSelectedIndex() == 0)
            itsPamArrayExpPanel.selectAll(aFlag);
        else
            itsPamArrayPrimerExpPanel.selectAll(aFlag);
        itsSeqExpPanel.selectAll(aFlag);
    }


    /**
     * read export parameters from a disk file
     *
     * @param aFileName,the name of the file to read from
     * @return Object, an object instance read from the file
     */
    private Object readExportParam(String aFileName) {
        Object tTmpExportParam = null;

        //read previously saved export parameters
        try {
            // Reads one serialized object from user.dir/DATA_FILES_FOLDER/aFileName. Any failure,
            // such as a missing file, an unreadable stream or an unknown class, is swallowed and
            // leaves the result null.
            ObjectInputStream tObjectStream = new ObjectInputStream(
                    new FileInputStream(
                            System.getProperty("user.dir") + System.getProperty("file.separator") +
                                    FileBundle.getValue("DATA_FILES_FOLDER") +
                                    System.getProperty("file.separator") + aFileName));
            tTmpExportParam = tObjectStream.readObject();
            tObjectStream.close();
        } catch (Exception e) {
        }

        // First-use defaults: empty sequence, probe and primer parameters, plus output info with
        // program index 0, the spreadsheet program name, the configured extension and the default
        // output path, whose folder is created if missing.
        if (tTmpExportParam == null) {
            tTmpExportParam = new HashMap();

            //add initial, empty value for export of sequences
            ((HashMap) tTmpExportParam).put(new Integer(SEQ_PARAM), new SequenceExportParameters());

            //add initial output information
            int mSelectedProgram = 0;
            final String mSpreadsheetName = GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL");
            final String mOutPutExt = FileBundle.getValue("OUTPUT_EXTENSION");
            final String tPath = System.getProperty("user.dir") + System.getProperty("file.separator") +
                    FileBundle.getValue("OUT_FILES_FOLDER") +
                    System.getProperty("file.separator") + FileBundle.getValue("DEFAULT_OUTPUT_FILE");

            //if the application out file folder doesn't exist
            File mTmpFile = new File(tPath);
            if (!mTmpFile.getParentFile().exists())
                mTmpFile.getParentFile().mkdirs();

            ((HashMap) tTmpExportParam).put(new Integer(OUTPUT_PARAM), new ExportOutputInfo(mSelectedProgram,
                    mSpreadsheetName, mOutPutExt, tPath));

            //add initial, empty PamArray probe info
            ((HashMap) tTmpExportParam).put(new Integer(PAMARRAY_PARAM), new PamArrayExpParameters());

            //add initial, empty primer parameter
            ((HashMap) tTmpExportParam).put(new Integer(PRIMER_PARAM), new PamArrayPrimerExpParameter());
        }

        return tTmpExportParam;
    }//end of readExportParam(String aFileName)

    /**
     * write export parameters into a disk file
     *
     * @param aObject   , the object to be written to the file
     * @param aFileName, the name of the file to write to
     */
    private void writeExportParam(Object aObject, String aFileName) {
        //write the export parameters
        ObjectOutputStream tObjectStream;
        try {
            tObjectStream = new ObjectOutputStream(
                    new FileOutputStream(
                            System.getProperty("user.dir") + System.getProperty("file.separator") +
                                    FileBundle.getValue("DATA_FILES_FOLDER") +
                                    System.getProperty("file.separator") + aFileName));
            // Overwrites any earlier file. The data folder is not created here, so when it is
            // missing the result is a printed IOException and no saved settings.
            tObjectStream.writeObject(aObject);
            tObjectStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建按钮面板
     */
    private JPanel btnPanel() {
        JPanel tPanel1 = new JPanel();
        tPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        tPanel1.add(itsSelectAllBtn);
        tPanel1.add(itsClearAllBtn);

        JPanel tPanel2 = new JPanel();
        tPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));
        tPanel2.add(itsOkBtn);
        tPanel2.add(itsCancelBtn);
        tPanel2.add(itsHelpBtn);

        // Selection buttons go on the west and dialog actions on the east. The glue is added
        // without a constraint, so BorderLayout puts it in the center.
        JPanel tTmpPanel = new JPanel();
        tTmpPanel.setLayout(new BorderLayout());
        tTmpPanel.add(tPanel1, BorderLayout.WEST);

        tTmpPanel.add(Box.createHorizontalGlue());
        tTmpPanel.add(tPanel2, BorderLayout.EAST);

        return tTmpPanel;
    }

    public void setHelpFileName(String aHelpFileName) {
        // Only the base name is stored; actions appends ".htm" when opening help.
        itsHelpIndex = aHelpFileName;
    }

    /**
     * @return Component, the component to focus
     */
    protected Component getIntiatorComponent() {
        // Points initial focus at the output file name field.
        return itsOutputOptPanel.getOutputFileTextFld();
    }

}
