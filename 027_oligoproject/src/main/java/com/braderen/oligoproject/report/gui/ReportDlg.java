/*
 * Lets the user choose the report file, the author name and which sections to include, and keeps
 * those choices between runs by serializing a Report object to a data file. The Report is loaded
 * when its field is initialized, and its values seed the components. Only a confirmed OK copies
 * the components back into the Report and saves it. OK runs author validation, then path checking,
 * then copying and saving, then dispose, and any failing step keeps the dialog open. Callers read
 * the result through getReport once the dialog has closed.
 */
package com.braderen.oligoproject.report.gui;

import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.ExtensionFileFilter;
import com.braderen.oligoproject.report.ReportBundle;
import com.braderen.oligoproject.report.data.Report;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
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
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Generate report options dialog
 */
public class ReportDlg extends AbstractDlg
{
	private JButton itsBrowseBtn;	//	 Utility button to help user locate an existing report file.
	private JButton itsDefaultBtn;	//	 Used to set defaults for this dialog.
	private JCheckBox itsParamChkBox;	// Include search parameters in report or not
	private JCheckBox itsRConditionChkBox;	//	Include reaction condition in report or not
	private JTextField itsPathTxtFld;	// Text field to hold report file name
	/**
	 * This initializer runs before the constructor body, so initializeComponents can read the
	 * saved values. readParams also assigns this field itself.
	 */
	private Report itsReport = readParams();	// report object to hold report information
	private StringField itsAuthorNameTxtFld;	// text field to hold author name
	
	/**
	 * Components must exist before setLayout adds them to the content pane, and pack must come
	 * after that so the dialog is sized to its content.
	 */
	public ReportDlg(final JFrame aParentFrame) {
		super(aParentFrame, ReportBundle.getValue("REPORT_DLG_TITLE"));
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new DialogCloseAdapter(this));
	}
	
	protected void initializeComponents() {
		super.initializeComponents();

		itsBrowseBtn = new JButton(MenuBundle.getValue("SELECTFILE_BTN"));
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// Initial check states come from the saved Report, so the user's last choices reappear.
		itsParamChkBox = new JCheckBox(ReportBundle.getValue("REPORT_PARAM_CHKBOX"), itsReport.isSearchParams());
		itsParamChkBox.setMnemonic(KeyEvent.VK_S);
		itsRConditionChkBox = new JCheckBox(ReportBundle.getValue("REPORT_RCOND_CHKBOX"), itsReport.isRConditions());
		itsRConditionChkBox.setMnemonic(KeyEvent.VK_R);
		
		itsAuthorNameTxtFld = new StringField();		
		itsPathTxtFld = new StringField();
		 		
		itsPathTxtFld.setText(itsReport.getReportPath());
		itsPathTxtFld.setColumns(30);
		
		// These bounds and the message feed validateText, which the OK handler calls before any
		// other check.
		itsAuthorNameTxtFld.setMinimumCharacters(2);
		itsAuthorNameTxtFld.setMaximumCharacters(40);
		itsAuthorNameTxtFld.setText(itsReport.getAuthorName());
		itsAuthorNameTxtFld.setColumns(23);
		itsAuthorNameTxtFld.setMessage(ReportBundle.getValue("REPORT_AUTHOR"));
		
		itsBrowseBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsBrowseBtn.setMnemonic(KeyEvent.VK_B);
		
		// itsBtnListener is inherited, and actions tells the buttons apart by the event source.
		itsBrowseBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.addActionListener(itsBtnListener);
	}

	/**
	 * Creates report setting information panel
	 * 
	 * @return Returns the created panel.
	 */
	private JPanel createInfoPanel()
	{
		JPanel filePanel = new JPanel();
		filePanel.setBorder(BorderFactory.createTitledBorder(ReportBundle.getValue("REPORT_FILE_BORDERTITLE")));
		
		filePanel.add(itsPathTxtFld);
		filePanel.add(itsBrowseBtn);
			
		JPanel authorPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JLabel authorLabel = new JLabel(ReportBundle.getValue("REPORT_AUTHOR_NAME"));
		
		// setLabelFor ties the Alt+A mnemonic to the author field, so the mnemonic moves focus
		// into that field.
		authorLabel.setLabelFor(itsAuthorNameTxtFld);
		authorLabel.setDisplayedMnemonic(KeyEvent.VK_A);
		
		authorPanel.add(authorLabel);
		authorPanel.add(itsAuthorNameTxtFld);

		/* report content options panel */
		JPanel typePanel = new JPanel();
		typePanel.setLayout(new VerticalFlowLayout());
		
		typePanel.add(itsParamChkBox);
		typePanel.add(itsRConditionChkBox);

		JPanel infoPanel = new JPanel();
		infoPanel.setLayout(new BoxLayout(infoPanel, BoxLayout.Y_AXIS));
		
		infoPanel.add(filePanel);
		infoPanel.add(authorPanel);			
		infoPanel.add(typePanel);
		
		infoPanel.setBorder(BorderFactory.createRaisedBevelBorder());
		
		return infoPanel;
	}
	
	/**
	 * Creates button panel and add to the dialog
	 * @return button panel to be added to the dialog
	 */
	private JPanel createButtons( ) {
		// One row of three equal cells with 5-pixel gaps gives OK, Cancel and Help the same width.
		JPanel buttonPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		buttonPanel.add(itsOkBtn);
		buttonPanel.add(itsCancelBtn);
		buttonPanel.add(itsHelpBtn);

		JPanel tmpButtonPanel = new JPanel(new BorderLayout());
		// Container.add returns the component it was given, so the Default button itself goes into
		// the WEST slot and the temporary panel is discarded.
		tmpButtonPanel.add(new JPanel().add(itsDefaultBtn), BorderLayout.WEST);
		tmpButtonPanel.add(buttonPanel, BorderLayout.EAST);
		tmpButtonPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		return tmpButtonPanel;
	}
	
	/**
	 * This is a no-argument overload, distinct from Container.setLayout(LayoutManager).
	 */
	protected void setLayout() {
		getContentPane().add(createInfoPanel(), BorderLayout.CENTER);
		getContentPane().add(createButtons(), BorderLayout.SOUTH);
	}
	
	protected void actions(ActionEvent e) {
		// Order matters here. checkPath may append an extension and writes the final path back
		// into the text field, so setValues must read the field after it. setValues must also come
		// before writeParams so the saved object holds the new choices.
		if (e.getSource().equals(itsOkBtn)) {
			if(itsAuthorNameTxtFld.validateText()){
				if(checkPath())	{
					setValues();
					writeParams();
					dispose();
				}
			}			
		} else if (e.getSource().equals(itsDefaultBtn)) {
			defaultValues();
		} else if (e.getSource().equals(itsBrowseBtn)) {
			selectFile();
		} else if (e.getSource().equals(itsHelpBtn)) {
			new HelpDialog(itsParentFrame, "Introduction.html").showHelp();
		}
	}

	/**
	 * Assigns appropriate values to the report object
	 * 
	 */
	private void setValues() {
		itsReport.setAuthorName(itsAuthorNameTxtFld.getText());
		itsReport.setReportPath(itsPathTxtFld.getText());
		itsReport.setRConditions(itsRConditionChkBox.isSelected());
		itsReport.setSearchParams(itsParamChkBox.isSelected());
	}
	
	/**
	 * Assigning default values to the panel components
	 */
	private void defaultValues() {
		// Only the components change here. itsReport keeps its values until OK runs setValues.
		itsAuthorNameTxtFld.setText("");
		itsPathTxtFld.setText(itsReport.getDefaultPath());
		itsRConditionChkBox.setSelected(true);
		itsParamChkBox.setSelected(true);
	}
	
	/**
	 * Writes user preferred setting for the report parameters to file
	 * 
	 */
	private void writeParams() {
		try {
			// The file sits at user.dir/DATA_FILES_FOLDER/report.dat and is overwritten each time.
			// Report must be serializable or writeObject throws. An IOException is only printed,
			// and the OK handler still disposes the dialog.
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +ReportBundle.getValue("REPORTFILE")));
            objectOutputStream.writeObject(itsReport);
            objectOutputStream.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Read the report parameter settings from file and returns the report object containing all user preferred information.
	 * @return returns a report object containing all information related to report parameter settings.
	 */
	private Report readParams() {
		try {
			// Reads from the same path that writeParams writes. A missing file, unreadable data or
			// a class mismatch all land in the catch, and a fresh Report is used when nothing has
			// been assigned yet.
			ObjectInputStream iostream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + ReportBundle.getValue("REPORTFILE")));
            itsReport = (Report) (iostream.readObject());
            iostream.close();
		} catch (Exception ex) {			
			if(itsReport == null){
				itsReport = new Report();
			}
		}
		return itsReport;
	}

	/**
	 * Shows the default save path file selection dialog.
	 * 
	 */
	private void selectFile() {
		PFileChooser saveFileDlg = new PFileChooser();
		String newFile = "";
		
		saveFileDlg.removeChoosableFileFilter(saveFileDlg.getFileFilter());
		
		String extensions[] = {ReportBundle.getValue("REPORT_EXTENSION1"),
								ReportBundle.getValue("REPORT_EXTENSION2")};
		
		saveFileDlg.setFileFilter(new ExtensionFileFilter(extensions, ReportBundle.getValue("REPORT_EXTN_DESCP")));
		
		// The chooser starts at the Report's default path, not at the path currently typed in the
		// field.
		String path = itsReport.getDefaultPath();
		
		saveFileDlg.setSelectedFile(new File(path));
		if (saveFileDlg.showSaveDialog(itsParentFrame) == JFileChooser.APPROVE_OPTION) {
			newFile = saveFileDlg.getSelectedFile().getAbsoluteFile().toString();
			// indexOf searches the whole absolute path, not just its end, so an extension text
			// anywhere in the path, even in a folder name, stops the append. Otherwise the first
			// extension text is appended as it stands.
			if (newFile.indexOf(ReportBundle.getValue("REPORT_EXTENSION1")) == -1 && newFile.indexOf(ReportBundle.getValue("REPORT_EXTENSION2")) == -1) {
				newFile = newFile + ReportBundle.getValue("REPORT_EXTENSION1");
			}
			itsPathTxtFld.setText(newFile);
		}
	}

	/**
	 * Validates the file name for saving the report.
	 * @return
	 * 		true if the report file name is correct,
	 * 		false otherwise 
	 */
	private boolean checkPath() {
		boolean ok = true;
		String report_file_path = itsPathTxtFld.getText().trim();
		
		// Blank or whitespace-only input shows an error, focuses the field and returns false, so
		// the dialog stays open.
		if(report_file_path.trim().equals("")) {
			JOptionPane.showMessageDialog(itsParentFrame, 
					MSGBundle.getValue("EX_FILENAME_BLANK"), 
					MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"),  
					JOptionPane.ERROR_MESSAGE);
			itsPathTxtFld.grabFocus();
			return false;
		}
		
		// The comparison is case-insensitive, so out.HTML and out.htm both pass unchanged. Any
		// other ending gets the first extension text appended.
		if (!report_file_path.toUpperCase(Locale.ENGLISH
				).endsWith(ReportBundle.getValue("REPORT_EXTENSION1").toUpperCase(Locale.ENGLISH)) && 
				!report_file_path.toUpperCase(Locale.ENGLISH)
				.endsWith(ReportBundle.getValue("REPORT_EXTENSION2").toUpperCase(Locale.ENGLISH))) 
		{
			report_file_path = report_file_path + ReportBundle.getValue("REPORT_EXTENSION1"); 
		}		
		try {
			File file = new File(report_file_path);
			
			// For an existing file, Yes accepts it, No reopens the chooser and keeps the dialog
			// open, and Cancel keeps it open. These early returns skip the write-back of the path
			// at the end. Closing the confirm box gives CLOSED_OPTION, which matches none of the
			// branches and falls through to createNewFile. That call returns false for an existing
			// file, so OK is refused.
			if(file.exists()) {
  	    		String msg = report_file_path+" "+ MSGBundle.getValue("REPLACE_EXIST_FILE");
  	    		String msgTitle = MSGBundle.getValue("CONFIRM_FILE_REPLACE");
  	    		int choice = JOptionPane.showConfirmDialog (itsParentFrame, msg, msgTitle, JOptionPane.YES_NO_CANCEL_OPTION);
  	            if (choice == JOptionPane.YES_OPTION) {
  	            	return true;
  	            } else if (choice == JOptionPane.NO_OPTION) {
  					selectFile();
  	            	return false;
  	            } else if (choice == JOptionPane.CANCEL_OPTION) {
  	            	return false;
  	            }
			}
			// Creates an empty file and returns true only if the file was newly created. Bad
			// folders or permission failures throw and are reported as an invalid file name.
			ok = file.createNewFile();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(itsParentFrame,  
					MSGBundle.getValue("EX_FILENAME_INVALID"), 
					MSGBundle.getValue("EX_INVALID_PATH_FILE_TITLE"),  
					JOptionPane.ERROR_MESSAGE);
			ok = false;
		}
		// Reached from both the success path and the error path, so the field shows the extended
		// name unless an early return skipped this line.
		itsPathTxtFld.setText(report_file_path);
		
		return ok;
	}
	
	/**
	 * Returns the report object.
	 * @return
	 * 		returns the report object containing all information
	 * 		related to report settings.
	 */
	public Report getReport() {
		// Returns the same object the dialog edits. If OK never completed, it still holds the
		// values read from the file or a new Report's defaults.
		return itsReport;
	}
	
	// main method for test
	public static void main(String[] args){
		// Launches the dialog by hand with a throwaway parent frame.
		ReportDlg reportDlg = new ReportDlg(new JFrame());
		reportDlg.showDlg();
	}
}
