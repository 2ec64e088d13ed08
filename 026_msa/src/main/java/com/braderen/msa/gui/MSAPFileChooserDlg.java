/*
 * Shows a modal dialog holding an MSAPFileChooser and, except on OS type 1, a name field, used to
 * pick files and a name for an aligned sequence. The constructor builds, centres and shows it, and
 * because the dialog is modal it returns only after the dialog is hidden. Callers then read
 * getApprovedOption, getALNName and getSelectedFiles. Approving runs validateDialog, which goes
 * through validateALNName and showALNDlg to check the typed name against the sequence module. A
 * taken name shows an error and keeps the dialog open, and an empty one gets a generated ALN name.
 * Cancel only hides the dialog.
 */
package com.braderen.msa.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class MSAPFileChooserDlg extends JDialog {
	// Component
	MSAPFileChooser itsFileChooser;

	/**
	 * Stays -1 until a successful approve sets JFileChooser.APPROVE_OPTION. A rejected name sets
	 * 128 instead, and a later cancel leaves that value in place.
	 */
	private int itsApprovedOption = -1;
	private String itsALNName;
	private File selectedFiles[] = null;
	JTextField itsNameTxtFld;
	TopFrame itsParentFrame;

	public int getApprovedOption() {
		return itsApprovedOption;
	}

	public MSAPFileChooser getFileChooser() {
		return itsFileChooser;
	}

	/**
	 * Constructor
	 * 
	 * @param msaDir
	 */
	public MSAPFileChooserDlg(File msaDir, TopFrame itsParent) {
		super(itsParent);
		setModal(true);

		itsNameTxtFld = new JTextField(40);
		itsFileChooser = new MSAPFileChooser(msaDir, itsParent, itsNameTxtFld,
				this);
		itsParentFrame = itsParent;
		setTitle(MSABundle.LABEL.getString("FILE_LOAD_MSA_SEQUENCE"));

		setLayout();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		/**
		 * Adds Action listener to the custom JFileChooser to handle the events 'ApproveSelection' and 'CancelSelection'.
		 */
		itsFileChooser.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Action commands are compared case-insensitively with the JFileChooser approve
				// and cancel constants; any other command is ignored.
				if (e.getActionCommand().equalsIgnoreCase(
						JFileChooser.APPROVE_SELECTION))
					validateDialog();
				else if (e.getActionCommand().equalsIgnoreCase(
						JFileChooser.CANCEL_SELECTION))
					setVisible(false);
			}
		});

		pack();
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();
		// Centres the dialog on the screen: a 600 x 400 dialog on a 1920 x 1080 screen goes to
		// (660, 340).
		setLocation(dim.width / 2 - d.width / 2, dim.height / 2 - d.height / 2);
		// Being modal, this call blocks until validateDialog or cancel hides the dialog, so the
		// constructor returns with the result fields already set.
		setVisible(true);
	}// end of MSAPFileChooserDlg

	public String getALNName() {
		return itsALNName;
	}

	/**
	 * Set the layout for JFileChooser
	 */
	private void setLayout() {
		getContentPane().setLayout(new BorderLayout());

		JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));

		content.add(itsFileChooser);

		// the name field is not shown on OS type 1
		if (PApplication.itsOS != 1) {
			content.add(createAlignedPane());
		}

		this.getContentPane().add(content, BorderLayout.CENTER);

	}// end of setLayout

	public void validateDialog() {
		// Takes the raw text first. validateALNName may then replace it with a trimmed upper-case
		// form or a generated name.
		itsALNName = itsNameTxtFld.getText();

		// validateALNName returns true when the name is already taken, so this branch is the
		// accepted case.
		if (!validateALNName()) {
			itsApprovedOption = JFileChooser.APPROVE_OPTION;
			selectedFiles = itsFileChooser.getSelectedFiles();
			setVisible(false);
		} else {
			itsNameTxtFld.requestFocus();
			itsNameTxtFld.grabFocus();
			// Leaves the dialog visible and marks the attempt as rejected so the user can edit the
			// name.
			itsApprovedOption = 128;
		}
	}// end of validateDialog

	/**
	 * The method validates the Aligned Accession no if it already exists or not.
	 */
	public boolean validateALNName() {
		boolean aligned = false;
		aligned = showALNDlg();

		if (aligned) {
			JOptionPane.showMessageDialog(itsParentFrame,
					MSABundle.MSG.getString("FILE_ALREADY_EXISTS_MSG"), "",
					JOptionPane.ERROR_MESSAGE);
		}

		// Runs only for a name that is not taken and is empty after showALNDlg trimmed it, such as
		// blank input or only spaces.
		if (!aligned && itsALNName.equalsIgnoreCase("")) {
			ResultSet rs;
			try {
				rs = PApplication.itsSeqModule.getALNSeqAccNos();
				String accNo = "";
				List<String> aliList = new ArrayList<String>();
				while (rs.next()) {
					aliList.add(rs.getString(1));
				}

				int iSegNo = PApplication.itsSeqModule.nextSeqNo();
				accNo = "ALN" + iSegNo;

				Set<String> alignedAccessionNo = new TreeSet<String>(aliList);

				// append a suffix until the name is unique
				int i = 0;
				String accessionNo = accNo;
				// TreeSet.add returns false for a name already present, so suffixes are tried in
				// turn. For example, if nextSeqNo returns 5 and ALN5 and ALN5_0 exist, the result
				// is ALN5_1. The comparison is case-sensitive.
				while (!alignedAccessionNo.add(accessionNo)) {
					accessionNo = accNo + "_" + i++;
				}

				itsALNName = accessionNo;
			} catch (SQLException e) {
				// If the accession lookup fails, a fixed fallback name is used instead of a
				// generated one.
				itsALNName = "ALIGNED_SEQ";
			}
		}

		return aligned;
	}// end of validateALNName

	/**
	 * @return true if the entered accession no already exists
	 */
	private boolean showALNDlg() {
		try {
			boolean showDlg = false;

			String accessionNo = "";
			String uniqueSeqID = new String();

			uniqueSeqID = itsNameTxtFld.getText();

			if (uniqueSeqID == null) {
				itsALNName = "";

				return showDlg;
			} else {
				// The name is normalised before the lookup, so " aln7 " is checked and stored as
				// ALN7.
				uniqueSeqID = uniqueSeqID.trim();
				uniqueSeqID = uniqueSeqID.toUpperCase();

				boolean checkUniqueID = PApplication.itsSeqModule
						.isAccNoExists(uniqueSeqID);

				if (checkUniqueID)
					showDlg = true;

				if (!showDlg) {
					itsALNName = uniqueSeqID;
				}

				return showDlg;
			}// end else

		} catch (Exception e) {
			// Any failure in the lookup is printed and reported as not taken, leaving itsALNName
			// as the raw text set by validateDialog.
			e.printStackTrace();
		}

		return false;
	}// end of showALNDlg

	private JPanel createAlignedPane() {
		JPanel aligedPane = new JPanel();

		aligedPane.setLayout(new BoxLayout(aligedPane, BoxLayout.X_AXIS));

		JLabel filterLabel = new JLabel(
				MSABundle.LABEL.getString("SEQUENCES_NAME"));
		// Invisible labels at the label's height pad the row, 25 pixels before the label and 45
		// after the field. An empty label of the label's size below the row adds vertical space.
		JLabel labelFiller = new JLabel();
		labelFiller.setPreferredSize(new Dimension(45, (int) filterLabel
				.getPreferredSize().getHeight()));
		JLabel labelFiller1 = new JLabel();
		labelFiller1.setPreferredSize(new Dimension(25, (int) filterLabel
				.getPreferredSize().getHeight()));

		aligedPane.add(labelFiller1);
		aligedPane.add(filterLabel);
		aligedPane.add(itsNameTxtFld);
		aligedPane.add(labelFiller);

		JLabel labelUpperFiller = new JLabel();
		labelUpperFiller.setPreferredSize(filterLabel.getPreferredSize());

		JPanel wrappedPane = new JPanel();
		wrappedPane.setLayout(new BoxLayout(wrappedPane, BoxLayout.Y_AXIS));
		wrappedPane.add(aligedPane);
		wrappedPane.add(labelUpperFiller);

		return wrappedPane;
	}// end of createAlignedPane

	/**
	 * Null until an approve succeeds.
	 */
	public File[] getSelectedFiles() {
		return selectedFiles;
	}

	public File getCurrentDirectory() {
		return itsFileChooser.getCurrentDirectory();
	}
}
