package com.braderen.msa.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * FileChooser for aligned (ALN) sequence files.
 */
public class MSAPFileChooser extends PFileChooser {

	TopFrame itsParentFrame;
	MSAPFileChooserDlg itsDialog;
	private JTextField itsNameTxtFld;

	/**
	 * Constructs a MSAPFileChooser using the given directory.
	 *
	 * @param currentDirectory File
	 * @param parentFrame TopFrame
	 * @param nameTxtFld JTextField for the name of the aligned sequences
	 * @param parentDialog MSAPFileChooserDlg
	 */
	public MSAPFileChooser(File currentDirectory, TopFrame parentFrame, JTextField nameTxtFld,
			MSAPFileChooserDlg parentDialog) {
		super(currentDirectory);

		itsParentFrame = parentFrame;

		// Several files can be selected at once.
		setMultiSelectionEnabled(true);
		itsDialog = parentDialog;
		itsNameTxtFld = nameTxtFld;

		// On OS type 1 the dialog shows no name row, so the name field goes beside the home button.
		if (PApplication.itsOS == 1) {
			itsAccessoryPanel.add(new JLabel(MSABundle.LABEL.getString("SEQUENCES_NAME")));
			itsAccessoryPanel.add(itsNameTxtFld);
		}
	}
}
