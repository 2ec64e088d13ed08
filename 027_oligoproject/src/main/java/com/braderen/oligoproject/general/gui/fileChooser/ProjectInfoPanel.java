package com.braderen.oligoproject.general.gui.fileChooser;

import com.braderen.oligoproject.MenuBundle;

import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

/**
 * The right-hand part of the project file chooser: the details text of the project (typed for a
 * new project, shown for the selected one) above the table of its sequences, one row each of
 * accession, definition and length.
 */
public class ProjectInfoPanel extends JPanel {

	private JTextArea itsProjectText;

	private JScrollPane itsTxtScrollPane;

	private Vector itsColumnNames = new Vector();

	private DefaultTableModel itsTableModel;

	private JScrollPane itsTableScrollPane;

	public ProjectInfoPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		itsProjectText = new JTextArea();
		itsProjectText.setLineWrap(true);
		itsProjectText.setWrapStyleWord(true);
		itsTxtScrollPane = new JScrollPane(itsProjectText);
		itsTxtScrollPane.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESCRIPTION_LBL")));

		itsColumnNames.add(MenuBundle.getValue("ACCESSION_LBL"));
		itsColumnNames.add(MenuBundle.getValue("DEFINITION_LBL"));
		itsColumnNames.add(MenuBundle.getValue("LENGTH"));
		itsTableModel = new DefaultTableModel(new Vector(), itsColumnNames) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		itsTableScrollPane = new JScrollPane(new JTable(itsTableModel));

		add(itsTxtScrollPane);
		add(itsTableScrollPane);
	}

	public JTextArea getProjectText() {
		return itsProjectText;
	}

	public JScrollPane getTxtScrollPane() {
		return itsTxtScrollPane;
	}

	public JScrollPane getTableScrollPane() {
		return itsTableScrollPane;
	}

	/**
	 * Shows the given rows (each a Vector of accession, definition, length) in the sequence table.
	 */
	public void setDataVector(Vector rows) {
		itsTableModel.setDataVector(rows, itsColumnNames);
	}
}
