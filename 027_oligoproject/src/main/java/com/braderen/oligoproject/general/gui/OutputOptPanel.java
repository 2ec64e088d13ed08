/*
 * Lets the user pick a spreadsheet program and an output path, and keeps both in an
 * ExportOutputInfo. initializeComponents loads the combo box and text field from that info, and
 * setValues writes them back. selectFile opens a Swing or AWT save dialog and adds an extension
 * that matches the program. checkPath checks the typed path, asks before overwriting an existing
 * file and creates the file. itsParentFrame must be a TopFrame, because selectFile casts it.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PFileChooser;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.FlowLayout;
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

/**
 * Panel with the output file and spreadsheet program options.
 */
public class OutputOptPanel extends JPanel {

	private JFrame itsParentFrame;

	private ExportOutputInfo itsExportOutputInfo;

	private JButton itsBrowseBtn;

	JComboBox itsSpreadsheetCmbBox;

	JTextField itsOutputFileTextFld;

	private String itsOutputFile;

	/**
	 * Text-field widths in columns. The probe panel passes SIZE_FOR_PROBE, and the default
	 * SIZE_FOR_PRIMER suits the primer panel.
	 */
	public static final int SIZE_FOR_PROBE = 30;

	public static final int SIZE_FOR_PRIMER = 20;

	private int itsFileTexFldtSize = SIZE_FOR_PRIMER; // for primer panel

	public OutputOptPanel(ExportOutputInfo anExportOutputInfo, JFrame theParentFrame) {
		itsParentFrame = theParentFrame;
		itsExportOutputInfo = anExportOutputInfo;
		initializeComponents();
		outputPanel();
	}

	/**
	 * @param theFileTexFldtSize - size of the textfield
	 */
	public OutputOptPanel(ExportOutputInfo anExportOutputInfo, JFrame theParentFrame, int theFileTexFldtSize) {
		itsParentFrame = theParentFrame;
		itsExportOutputInfo = anExportOutputInfo;
		// This must be set before initializeComponents, which creates the text field with this
		// width.
		itsFileTexFldtSize = theFileTexFldtSize;
		initializeComponents();
		// Runs after initializeComponents because it lays out the components that method creates.
		outputPanel();
	}

	/**
	 * creates the output file panel
	 */
	private void outputPanel() {
		JLabel aFileLbl = new JLabel(MenuBundle.getValue("EXPORT_TO_FILE"));
		aFileLbl.setLabelFor(itsOutputFileTextFld);
		JPanel path = new JPanel(new FlowLayout(FlowLayout.LEFT));
		path.add(aFileLbl);
		path.add(itsOutputFileTextFld);
		path.add(itsBrowseBtn);

		JPanel prg = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel aLbl = new JLabel(MenuBundle.getValue("SPREADSHEET_PRG"));
		aLbl.setLabelFor(itsSpreadsheetCmbBox);
		aLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		prg.add(aLbl);
		prg.add(itsSpreadsheetCmbBox);
		// Gives the file label the width of the program label, so the two fields line up.
		aFileLbl.setPreferredSize(aLbl.getPreferredSize());

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(prg);
		add(path);
		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle.getValue("OUTPUT_FILE")));
	}

	private void initializeComponents() {
		itsBrowseBtn = new JButton(MenuBundle.getValue("SELECTFILE_BTN"));
		itsBrowseBtn.setMnemonic(KeyEvent.VK_W);
		itsBrowseBtn.addActionListener(new OutputOptSelectFileListener(this));
		itsBrowseBtn.setDefaultCapable(false);
		itsOutputFileTextFld = new JTextField(itsFileTexFldtSize);

		String prgs[] = {GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"),
				GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER")};
		itsSpreadsheetCmbBox = new JComboBox(prgs);
		// Preselects the program stored in the info. A name that matches neither entry leaves the
		// selection unchanged.
		itsSpreadsheetCmbBox.setSelectedItem(itsExportOutputInfo.getExportProgramName());
		itsSpreadsheetCmbBox.addActionListener(new OutputOptSpreadsheetListener(this));

		itsOutputFile = itsExportOutputInfo.getExportFile();
		itsOutputFileTextFld.setText(itsOutputFile);
	}

	/**
	 * This method adds the extensions to file name, if user has not added it which is required for Excel
	 * 
	 * @param outFileName
	 */
	public void setOutputFile(String outFileName) {
		// Only an Excel choice gets the export extension, and only when the name does not already
		// contain it anywhere. For example, "results" becomes "results" plus the extension, while
		// other programs keep the name as typed.
		if (outFileName.indexOf(FileBundle.getValue("EXPORT_RESULT_EXTENSION")) == -1) {
			if ((itsSpreadsheetCmbBox.getSelectedItem()).equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) // Excel
			{
				outFileName += FileBundle.getValue("EXPORT_RESULT_EXTENSION");
			}
		}
		itsOutputFile = outFileName;
	}

	public void setValues() {
		// Reads the text field, not itsOutputFile, so edits typed by hand are picked up. Any added
		// extension is stored but not shown in the field.
		setOutputFile(itsOutputFileTextFld.getText());
		itsExportOutputInfo.setExportFile(itsOutputFile);
		itsExportOutputInfo.setExportProgramName((String) itsSpreadsheetCmbBox.getSelectedItem());
		// The export format is always stored as 0.
		itsExportOutputInfo.setExportFormat(0);
	}

	final void selectFile() {
		int choserType = ((TopFrame) itsParentFrame).getApp().getAppPreferences().getFileChoserType();
		// 0 selects the Swing file chooser, anything else the AWT file dialog
		if (choserType == 0) {
			// The proposed file sits under the working directory's output folder, with the Excel
			// or CSV default name.
			PFileChooser theFileChooser = ((TopFrame) itsParentFrame).createFileChooser(0, "");
			ExtensionFileFilter choosableFilter = new ExtensionFileFilter();
			String fileName = "";
			// Remove the filter
			if ((itsSpreadsheetCmbBox.getSelectedItem()).equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) // Excel
			{
				theFileChooser.removeChoosableFileFilter(theFileChooser.getFileFilter());
				fileName = System.getProperty("user.dir") + System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
						+ FileBundle.getValue("DEFAULT_OUTPUT_FILE");
				choosableFilter.setExcelFormat(true);
			} else {
				choosableFilter.setExcelFormat(false);
				theFileChooser.removeChoosableFileFilter(theFileChooser.getFileFilter());
				fileName = System.getProperty("user.dir") + System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
						+ FileBundle.getValue("DEFAULT_CSV_OUTPUT_FILE");
			}
			File aFile = new File(fileName);
			// Creates the output folder when it is missing, so the chooser can open inside it.
			if (!aFile.getParentFile().exists()) {
				aFile.getParentFile().mkdirs();
			}

			theFileChooser.setFileFilter(choosableFilter);
			File file = new File(fileName);
			theFileChooser.setSelectedFile(file); // set the selected file
			int returnVal = theFileChooser.showSaveDialog(itsParentFrame);
			// User has approved a file
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File sFile = theFileChooser.getSelectedFile();
				String selectedFile = sFile.getAbsoluteFile().toString();
				if ((itsSpreadsheetCmbBox.getSelectedItem()).equals(GeneralBundle
						.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
					// Add the extension .xls ,Some locals require extensions to be lowercase
					if (selectedFile.indexOf(FileBundle.getValue("EXPORT_RESULT_EXTENSION")) == -1) {
						selectedFile += FileBundle.getValue("EXPORT_RESULT_EXTENSION");
					}
				} else {
					// The non-Excel branch adds ".csv" when the chooser's custom filter is active.
					// Under any other filter it adds ".txt" only if the path has no dot, so "data"
					// becomes "data.txt" and "data.v1" is kept.
					if (theFileChooser.getFileFilter() instanceof ExtensionFileFilter) {
						if (selectedFile.indexOf(".csv") == -1) {
							selectedFile += ".csv";
						}
					} else {
						if (selectedFile.indexOf(".") == -1) {
							selectedFile += ".txt";
						}
					}
				}

				setOutputFile(selectedFile);
				itsOutputFileTextFld.setText(selectedFile);
			}
		} else {
			FileDialog fd = new FileDialog(((TopFrame) itsParentFrame), "Save", FileDialog.SAVE);
			String directory = System.getProperty("user.dir") + System.getProperty("file.separator")
					+ FileBundle.getValue("OUT_FILES_FOLDER");
			String fileName = "";
			if ((itsSpreadsheetCmbBox.getSelectedItem()).equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
				fileName = FileBundle.getValue("DEFAULT_OUTPUT_FILE");
			} else {
				fileName = FileBundle.getValue("DEFAULT_CSV_OUTPUT_FILE");
			}
			File aFile = new File(directory + System.getProperty("file.separator") + fileName);
			if (!aFile.getParentFile().exists()) {
				aFile.getParentFile().mkdirs();
			}
			fd.setDirectory(directory);
			fd.setFile(fileName);
			// getFile returns null when the user cancels, and the field is then left as it was.
			fd.show();
			directory = fd.getDirectory();
			fileName = fd.getFile();
			if (fileName != null) {
				String completePath = directory + fileName;
				String selectedFile = (new File(completePath)).getAbsoluteFile().toString();
				if ((itsSpreadsheetCmbBox.getSelectedItem()).equals(GeneralBundle
						.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
					// Add the extension .xls ,Some lacals requires extesions
					// to be lower case.
					if (selectedFile.indexOf(FileBundle.getValue("EXPORT_RESULT_EXTENSION")) == -1) {
						selectedFile += FileBundle.getValue("EXPORT_RESULT_EXTENSION");
					}
				} else {
					// Unlike the Swing branch, this path adds only ".csv" and never ".txt".
					if (selectedFile.indexOf(".csv") == -1) {
						selectedFile += ".csv";
					}
				}
				setOutputFile(selectedFile);
				itsOutputFileTextFld.setText(selectedFile);
			}
		}
	}

	public String getSpreadsheetPrg() {
		return (String) itsSpreadsheetCmbBox.getSelectedItem();
	}

	/**
	 * Checks the validity of enterd fileName or pathName and create the file
	 * 
	 * @return boolean
	 */
	public boolean checkPath() {
		boolean isOk = true;
		String fileName = itsOutputFileTextFld.getText().trim();
		// An empty or blank name shows an error, moves focus back to the field and returns false.
		if (fileName.trim().equals("")) {
			JOptionPane.showMessageDialog(itsParentFrame,
					MSGBundle.getValue("EX_FILENAME_BLANK"),
					MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"), JOptionPane.ERROR_MESSAGE);
			itsOutputFileTextFld.grabFocus();
			return false;
		}
		if ((itsSpreadsheetCmbBox.getSelectedItem()).equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
			// Add the extension .xls ,Some lacales requires extesions to be
			// lower case.
			if (!fileName.toUpperCase(Locale.ENGLISH).endsWith(".XLS")) {
				fileName += ".xls";
			}
		} else if (!fileName.toUpperCase(Locale.ENGLISH).endsWith(".CSV")) {
			fileName += ".csv";
		}
		try {
			File aFile = new File(fileName);
			if (aFile.exists()) {
				String message = fileName + " " + MSGBundle.getValue("REPLACE_EXIST_FILE");
				String title = MSGBundle.getValue("CONFIRM_FILE_REPLACE");
				int ret = JOptionPane.showConfirmDialog(itsParentFrame, message, title, JOptionPane.YES_NO_OPTION);
				// Answering No keeps the field's text and returns false.
				if (ret != JOptionPane.YES_OPTION) {
					itsOutputFileTextFld.grabFocus();
					return false;
				}
			}
			// Try to create the file
			aFile.createNewFile();

		} catch (Exception e) {
			JOptionPane.showMessageDialog(itsParentFrame,
					MSGBundle.getValue("EX_FILENAME_INVALID"),
					MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"), JOptionPane.ERROR_MESSAGE);
			isOk = false;
		}
		// The field gets the name with its extension in both the success and the failure case.
		itsOutputFileTextFld.setText(fileName);
		return isOk;
	}

	/**
	 * @return Returns the itsExportOutputInfo.
	 */
	public ExportOutputInfo getExportOutputInfo() {
		return itsExportOutputInfo;
	}

	/**
	 * @return Returns the itsOutputFileTextFld.
	 */
	public Component getOutputFileTextFld() {
		return itsOutputFileTextFld;
	}

}
