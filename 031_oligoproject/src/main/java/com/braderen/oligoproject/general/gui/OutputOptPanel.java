/*
 * Builds a titled Swing panel where the user picks a spreadsheet program and an output file path,
 * and copies those choices into an ExportOutputInfo. Both constructors seed the combo box and text
 * field from that ExportOutputInfo and then lay them out. Switching the combo box rewrites the
 * path's extension, and the browse button opens a save dialog through the parent TopFrame.
 * setValues writes the current text and selection back. checkPath validates the typed path,
 * appends an extension, asks before replacing an existing file and creates it.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.utility.ExportFileFilter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class OutputOptPanel extends JPanel {

    private JFrame itsParentFrame;
    private ExportOutputInfo itsExportOutputInfo;
    private JButton itsBrowseBtn;
    /**
     * Package-private, not private, so other code in this package can reach the combo box and text
     * field directly.
     */
    JComboBox itsSpreadsheetCmbBox;
    JTextField itsOutputFileTextFld;
    /**
     * Last path passed through setOutputFile; setValues refreshes it from the text field before
     * storing it.
     */
    private String itsOutputFile;
    public static final int SIZE_FOR_PROBE = 30;
    public static final int SIZE_FOR_PRIMER = 20;
    /**
     * Column width of the file text field; the default of 20 equals SIZE_FOR_PRIMER, and the wider
     * constructor can pass SIZE_FOR_PROBE.
     */
    private int itsFileTexFldtSize = 20;

    public OutputOptPanel(ExportOutputInfo exportOutputInfo, JFrame parentFrame) {
        itsParentFrame = parentFrame;
        itsExportOutputInfo = exportOutputInfo;
        // initializeComponents must run first, because outputPanel adds the button, field and
        // combo box that it creates.
        initializeComponents();
        outputPanel();
    }

    public OutputOptPanel(ExportOutputInfo exportOutputInfo,
            JFrame parentFrame, int textFldSize) {
        itsParentFrame = parentFrame;
        itsExportOutputInfo = exportOutputInfo;
        // Set before initializeComponents, which reads it when creating the text field; setting it
        // later would not change the field's width.
        itsFileTexFldtSize = textFldSize;
        initializeComponents();
        outputPanel();
    }

    private void outputPanel() {
        //lab 1
        JLabel lab1 = new JLabel(MenuBundle.getValue("EXPORT_TO_FILE"));
        lab1.setLabelFor(itsOutputFileTextFld);
        Container exportToPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        exportToPanel1.add(lab1);
        exportToPanel1.add(itsOutputFileTextFld);
        exportToPanel1.add(itsBrowseBtn);

        Container exportToPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel lab2 = new JLabel(MenuBundle.getValue("SPREADSHEET_PRG"));
        lab2.setLabelFor(itsSpreadsheetCmbBox);
        lab2.setDisplayedMnemonic(KeyEvent.VK_S);
        exportToPanel.add(lab2);
        exportToPanel.add(itsSpreadsheetCmbBox);

        // Gives the file label the spreadsheet label's preferred size, so both labels have the
        // same width and the two rows' controls start in line under FlowLayout.
        lab1.setPreferredSize(lab2.getPreferredSize());

        // Stacks the rows vertically, with the spreadsheet row above the file row.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(exportToPanel);
        add(exportToPanel1);

        setBorder(BorderFactory.createTitledBorder(BorderFactory.
                createEtchedBorder(), MenuBundle.getValue("OUTPUT_FILE")));
    }

    private void initializeComponents() {
        // Browse button
        itsBrowseBtn = new JButton(MenuBundle.getValue("SELECTFILE_BTN"));
        itsBrowseBtn.setMnemonic(KeyEvent.VK_W);
        itsBrowseBtn.addActionListener(new BtnListener());
        itsBrowseBtn.setDefaultCapable(false);

        // file textfield
        itsOutputFileTextFld = new JTextField(itsFileTexFldtSize);

        String spreadsheetPrg[] = {
            GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"),
            GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER")
        };

        itsSpreadsheetCmbBox = new JComboBox(spreadsheetPrg);
        // If the stored program name matches neither entry, this non-editable box keeps its first
        // entry, the Excel name, selected.
        itsSpreadsheetCmbBox.setSelectedItem(itsExportOutputInfo.
                getExportProgramName());

        // Keeps the path's extension in step with the chosen program: Excel swaps a trailing
        // EXPORT_OTHER_RESULT_EXTENSION for EXPORT_RESULT_EXTENSION, and the other choice does the
        // reverse. A path without the trailing extension is left unchanged.
        itsSpreadsheetCmbBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                String path = "";
                if (((String) itsSpreadsheetCmbBox.getSelectedItem())
                        .equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
                    path = itsOutputFileTextFld.getText();
                    String ext = FileBundle.getValue("EXPORT_OTHER_RESULT_EXTENSION");
                    if (path.endsWith(ext)) {
                        path = path.substring(0, path.indexOf(ext)) +
                               FileBundle.getValue("EXPORT_RESULT_EXTENSION");
                    }
                } else {
                    path = itsOutputFileTextFld.getText();
                    String ext = FileBundle.getValue("EXPORT_RESULT_EXTENSION");
                    if (path.endsWith(ext)) {
                        path = path.substring(0, path.indexOf(ext)) +
                               FileBundle.getValue(
                                       "EXPORT_OTHER_RESULT_EXTENSION");
                    }
                }
                // Stores the rewritten path through setOutputFile, which may also append the Excel
                // extension, then shows the rewritten path in the field.
                setOutputFile(path);
                itsOutputFileTextFld.setText(path);
            }
        });

        itsOutputFile = itsExportOutputInfo.getExportFile();
        itsOutputFileTextFld.setText(itsOutputFile);
    }

    /**
     * Appends EXPORT_RESULT_EXTENSION only when Excel is selected and that extension appears
     * nowhere in the path, because the check uses indexOf rather than endsWith. For example,
     * "report" becomes "report" plus the extension under Excel and stays "report" otherwise. An
     * empty path under Excel becomes the bare extension.
     */
    public void setOutputFile(String path) {
        if (path.indexOf(FileBundle.getValue("EXPORT_RESULT_EXTENSION")) == -1
            &&
            ((String) itsSpreadsheetCmbBox.getSelectedItem())
            .equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
            path += FileBundle.getValue("EXPORT_RESULT_EXTENSION");
        }
        itsOutputFile = path;
    }

    /**
     * Reads the text field again, so text the user typed reaches ExportOutputInfo even if no
     * listener saw it. The export format is always set to 0.
     */
    public void setValues() {
        setOutputFile(itsOutputFileTextFld.getText());
        itsExportOutputInfo.setExportFile(itsOutputFile);
        itsExportOutputInfo.setExportProgramName(
                (String) itsSpreadsheetCmbBox.getSelectedItem());
        itsExportOutputInfo.setExportFormat(0);
    }

    void selectFile() {
        // The parent frame must be a TopFrame, since the cast is needed to reach
        // createFileChooser.
        JFileChooser fileChooser = ((TopFrame) itsParentFrame).
                                   createFileChooser(
                                           JFileChooser.FILES_ONLY, "");
        String path = "";
        ExportFileFilter filter = new ExportFileFilter();
        // Removes the chooser's current filter and proposes a default file under
        // user.dir/OUT_FILES_FOLDER. The file name and the ExportFileFilter mode, xls or not,
        // depend on the selected program.
        if (((String) itsSpreadsheetCmbBox.getSelectedItem())
            .equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
            fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
            path = System.getProperty("user.dir") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("OUT_FILES_FOLDER") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("DEFAULT_OUTPUT_FILE");
            filter.setUseXls(true);
        } else {
            filter.setUseXls(false);
            fileChooser.removeChoosableFileFilter(fileChooser.getFileFilter());
            path = System.getProperty("user.dir") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("OUT_FILES_FOLDER") +
                   System.getProperty("file.separator") +
                   FileBundle.getValue("DEFAULT_CSV_OUTPUT_FILE");
        }
        File dirFile = new File(path);
        // Creates the output folder if it is missing, so the chooser can open in it. The parent is
        // not null, because the path always contains separators.
        if (!dirFile.getParentFile().exists()) {
            dirFile.getParentFile().mkdirs();
        }
        fileChooser.setFileFilter(filter);
        fileChooser.setSelectedFile(new File(path));
        int action = fileChooser.showSaveDialog(itsParentFrame);
        // Only an approved dialog changes anything; cancelling leaves both the field and
        // itsOutputFile as they were.
        if (action == JFileChooser.APPROVE_OPTION) {
            path = fileChooser.getSelectedFile().getAbsoluteFile().toString();
            if (((String) itsSpreadsheetCmbBox.getSelectedItem())
                .equals(GeneralBundle.
                        getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
                // Under Excel, the bundle extension is added if it is absent anywhere in the path.
                if (path.indexOf(FileBundle.getValue("EXPORT_RESULT_EXTENSION")) == -1) {
                    path += FileBundle.getValue("EXPORT_RESULT_EXTENSION");
                }
            } else {
                // Otherwise, ".csv" is added while the ExportFileFilter is still the active
                // filter. If the user switched filters, ".txt" is added only when the name has no
                // dot at all.
                if (fileChooser.getFileFilter() instanceof ExportFileFilter) {
                    if (path.indexOf(".csv") == -1) {
                        path += ".csv";
                    }
                } else {
                    if (path.indexOf(".") == -1) {
                        path += ".txt";
                    }
                }

            }
            setOutputFile(path);
            itsOutputFileTextFld.setText(path);
        }
    }

    public String getSpreadsheetPrg() {
        return (String) itsSpreadsheetCmbBox.getSelectedItem();
    }

    /**
     * Returns false and moves focus to the text field when the path is blank or the user declines
     * to replace an existing file. It also returns false when creating the file throws.
     */
    public boolean checkPath() {
        String path;
        boolean stat = true;
        path = itsOutputFileTextFld.getText().trim();
        if (path.trim().equals("")) {
            JOptionPane.showMessageDialog(itsParentFrame,
                                          MSGBundle.getValue("EX_FILENAME_BLANK"),
                                          MSGBundle.getValue(
                                                  "EX_INVALID_PATH_FILE_TITLE"),
                                          JOptionPane.ERROR_MESSAGE);
            itsOutputFileTextFld.grabFocus();
            return false;
        }
        if (((String) itsSpreadsheetCmbBox.getSelectedItem())
            .equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
            // Uppercases with the English locale so that the case-insensitive suffix test does not
            // depend on the default locale. For example, "data" under Excel becomes "data.xls",
            // while "DATA.XLS" is kept as it is.
            if (!path.toUpperCase(Locale.ENGLISH).endsWith(".XLS")) {
                path += ".xls";
            }
        } else if (!path.toUpperCase(Locale.ENGLISH).endsWith(".CSV")) {
            path += ".csv";
        }
        try {
            File exportFile = new File(path);
            if (exportFile.exists()) {
                String confTitle = MSGBundle.getValue("CONFIRM_FILE_REPLACE");
                String confText = path + " " +
                                  MSGBundle.getValue("REPLACE_EXIST_FILE");
                if (JOptionPane.showConfirmDialog(itsParentFrame, confText,
                        confTitle, JOptionPane.YES_NO_OPTION) ==
                    JOptionPane.YES_OPTION) {
                } else {
                    itsOutputFileTextFld.grabFocus();
                    return false;
                }
            }
            // Creates the file now, so a bad directory or name fails here and is reported as an
            // invalid file name.
            exportFile.createNewFile();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(itsParentFrame,
                                          MSGBundle.getValue(
                                                  "EX_FILENAME_INVALID"),
                                          MSGBundle.getValue(
                                                  "EX_INVALID_PATH_FILE_TITLE"),
                                          JOptionPane.ERROR_MESSAGE);
            stat = false;
        }
        // Runs on both success and failure, so the field shows the path with its appended
        // extension.
        itsOutputFileTextFld.setText(path);
        return stat;
    }

    public ExportOutputInfo getExportOutputInfo() {
        return itsExportOutputInfo;
    }

    /**
     * Exposes the text field as a plain Component, for example so callers can give it focus.
     */
    public Component getOutputFileTextFld() {
        return itsOutputFileTextFld;
    }

    /**
     * Sends browse-button clicks to selectFile.
     */
    private class BtnListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            selectFile();
        }

    }
}
