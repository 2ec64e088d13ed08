/*
 * Shows a table of mutation rows whose first column is an editable Boolean check, with a read-only
 * accession number field and Select All / Cancel All buttons above it. The constructor runs init
 * to create the field and buttons, then setLayout to build the panel tree and the table, then
 * marks column 0 editable. Both buttons share one listener that rewrites the check value of every
 * row, saves each row's state through the MLPA mutation module, and updates the sequence's status
 * both in the top frame's search status table and through that module. setButtonState enables the
 * buttons only when the table has rows.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

public class MutationPanel extends ViewPanel {

	JPanel itsBtnPanel;
	JPanel itsSelectBtnPanel;
	JPanel itsStatusPanel;

	private JButton itsSelectAllBtn, itsCancelAllBtn;
	JTextField itsAccnNumTxtFld;
	TopFrame itsTopFrame;
	
	// label for temporary status messages
	JLabel itsStatusLabel;

	/**
	 * init must run before setLayout, because setLayout adds the field and buttons that init
	 * creates; only column 0, the check column, is then made editable.
	 */
	public MutationPanel(PDefaultTableModel tableModel, TopFrame topFrame) {
		super(tableModel);
		this.itsTopFrame = topFrame;
		init();
		setLayout();
		//set the editable column
		int[] colNums = {0};
		itsTableModel.setEditingColumns(colNums);
	}
	
	public MutationPanel(TopFrame topFrame) {
		
	}

	private void init() {
		try {
			JTextField ff = new JTextField();
			ff.setColumns(10);
			// Read-only and painted in the panel background with black selected text, so the field
			// looks like a label and selecting its text leaves it looking unchanged.
			itsAccnNumTxtFld = new JTextField(8);
			itsAccnNumTxtFld.setEditable(false);
			itsAccnNumTxtFld.setSelectionColor(this.getBackground());
			itsAccnNumTxtFld.setBackground(this.getBackground());
			itsAccnNumTxtFld.setSelectedTextColor(Color.black);
			itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
			itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
			itsCancelAllBtn = new JButton(MenuBundle.getValue("EDIT_CANCELALL"));
			itsCancelAllBtn.setMnemonic(KeyEvent.VK_C);
			// Gives Cancel All the same preferred size as Select All so the two buttons line up
			// evenly.
			itsCancelAllBtn.setPreferredSize(itsSelectAllBtn.getPreferredSize());
			BtnListener btnListener = new BtnListener();
			itsSelectAllBtn.addActionListener(btnListener);
			itsCancelAllBtn.addActionListener(btnListener);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds a status strip with a blank gap, a blue message label and the select buttons; it uses
	 * itsSelectBtnPanel, which setLayout creates, so it needs setLayout to have run first.
	 */
	protected JPanel createStatusPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		JLabel gapLabel = new JLabel(" ");
		itsStatusLabel = new JLabel(" ");
		itsStatusLabel.setForeground(Color.blue);
		panel.add(gapLabel, BorderLayout.WEST);
		panel.add(itsStatusLabel, BorderLayout.CENTER);
		panel.add(itsSelectBtnPanel, BorderLayout.EAST);
		itsStatusPanel = panel;
		return panel;
	}

	/**
	 * Lays out a status strip (accession number on the west, status label in the centre, buttons
	 * on the east) stacked vertically above the table.
	 */
	private void setLayout() {
		
		JPanel accnNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accnNoPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		accnNoPanel.add(itsAccnNumTxtFld);
		itsSelectBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsSelectBtnPanel.add(itsSelectAllBtn);
		itsSelectBtnPanel.add(itsCancelAllBtn);
		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BorderLayout());
		itsStatusLabel = new JLabel(" ");
		itsStatusLabel.setForeground(Color.blue);
		statusPanel.add(accnNoPanel, BorderLayout.WEST);
		statusPanel.add(itsStatusLabel, BorderLayout.CENTER);
		statusPanel.add(itsSelectBtnPanel, BorderLayout.EAST);
		// getMutationPanel creates itsTable, so the selection settings below must come after this
		// call.
		JPanel primersPanel = getMutationPanel();
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.itsTable.setRowSelectionAllowed(true);
		this.itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		this.add(statusPanel);
		this.add(primersPanel);
	}

	public void setAccessionNumber(String accessionNo)
	{
		itsAccnNumTxtFld.setText(accessionNo);
	}
	

	public JTextField getAccNoTxtField(){
		return itsAccnNumTxtFld;
	}
	/**
	 * Creates the JTable on the model, with a 20 pixel first column for the check box and 250
	 * pixels for every other column.
	 */
	private JPanel getMutationPanel() {
		this.itsTable = new JTable(itsTableModel);
		AbstractTableModel detail = null;
		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			TableColumn column = itsTable.getColumnModel().getColumn(i);
			if (i == 0)
				column.setPreferredWidth(20);
			else
				column.setPreferredWidth(250);
		}
		// add table to panel
		JScrollPane pane = new JScrollPane(itsTable);
		// Stops users dragging headers, so view columns stay in model order.
		itsTable.getTableHeader().setReorderingAllowed(false);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(pane, BorderLayout.CENTER);
		return panel;
	}

	public void setSelectButton(boolean value) {
		this.itsSelectAllBtn.setEnabled(value);
	}

	public void setCancelButton(boolean value) {
		this.itsCancelAllBtn.setEnabled(value);
	}

	/**
	 * For example, an empty model (0 rows) disables both buttons; one or more rows enables both.
	 */
	public void setButtonState() {
		if (this.itsTableModel.getRowCount() == 0) {
			this.itsSelectAllBtn.setEnabled(false);
			this.itsCancelAllBtn.setEnabled(false);
		} else {
			this.itsSelectAllBtn.setEnabled(true);
			this.itsCancelAllBtn.setEnabled(true);
		}

	}

	/**
	 * Takes the sequence from the first entry of the top frame's selected sequence list, so that
	 * list must not be empty when a button is pressed. Each row needs a Boolean in column 0 and an
	 * Integer index in column 4.
	 */
	class BtnListener implements ActionListener {
		public void actionPerformed(ActionEvent evt) {
			SelectedSeqInfo info = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
			if (evt.getActionCommand() == (MenuBundle.getValue("EDIT_SELECTALL"))) {
				// Writes straight into the model's row vectors, which raises no per-cell events,
				// so fireTableDataChanged afterwards is what repaints the table.
				Vector dataVec = itsTableModel.getDataVector();
				for (int i = 0; i < dataVec.size(); i++) {
					((Vector) dataVec.get(i)).setElementAt(new Boolean(true), 0);
					// Reads back the value just written and saves it with the row's index from
					// column 4, keyed by the sequence number.
					boolean isSelected = ((Boolean) itsTableModel.getValueAt(i, 0)).booleanValue();
					int indexNo = ((Integer) itsTableModel.getValueAt(i, 4)).intValue();
					DBModuleFactory.getMLPAMutationModule().updateStatus(info.getSeqNo(), indexNo, isSelected);
				}
				itsTableModel.fireTableDataChanged();
				//Update the status column
				itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected",info.getTableIndex(),GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
				DBModuleFactory.getMLPAMutationModule().updateMutationStatus(info.getSeqNo(), "Selected");
			}
			// Mirrors the select branch, writing false to every row and "Not Selected" as the
			// status.
			if (evt.getActionCommand() == (MenuBundle.getValue("EDIT_CANCELALL"))) {
				Vector dataVec = itsTableModel.getDataVector();
				for (int i = 0; i < dataVec.size(); i++) {
					((Vector) dataVec.get(i)).setElementAt(new Boolean(false), 0);
					boolean isSelected = ((Boolean) itsTableModel.getValueAt(i, 0)).booleanValue();
					int indexNo = ((Integer) itsTableModel.getValueAt(i, 4)).intValue();
					DBModuleFactory.getMLPAMutationModule().updateStatus(info.getSeqNo(), indexNo, isSelected);
				}
				itsTableModel.fireTableDataChanged();
				//Update the status column
				itsTopFrame.getSearchStatusTable().getModel().setValueAt("Not Selected",info.getTableIndex(),GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
				DBModuleFactory.getMLPAMutationModule().updateMutationStatus(info.getSeqNo(), "Not Selected");
			}
		}
	}

}
