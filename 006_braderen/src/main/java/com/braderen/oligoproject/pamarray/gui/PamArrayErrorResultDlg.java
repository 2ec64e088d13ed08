/*
 * Shows a read-only, three-column table of error results, one row per entry of the given list,
 * with a centred close button. Row numbers are written into the caller's entry vectors before the
 * table is built. The overridden pack fixes the size at 700x300, centres the dialog on screen and
 * attaches the window listener. Both the close button and the window listener receive this dialog.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PamArrayErrorResultDlg extends JDialog {
	JTable itsTable;
	List itsErrorResultList;
	JFrame itsTopFrame;

	public PamArrayErrorResultDlg(JFrame parent, List errorResultList) {
		super(parent, PamArrayBundle.getValue("ERROR_RESULT_DLG_TITLE"));
		itsTopFrame = parent;
		itsErrorResultList = errorResultList;
		initTable();
		JScrollPane tblPanel = new JScrollPane(itsTable);
		// Column order stays fixed so the number, mutation and result columns keep their widths.
		itsTable.getTableHeader().setReorderingAllowed(false);
		// Empty panels on the north, west and east sides act as margins around the table.
		getContentPane().add(new JPanel(), BorderLayout.NORTH);
		getContentPane().add(tblPanel, BorderLayout.CENTER);
		getContentPane().add(getCloseBtnPanel(), BorderLayout.SOUTH);
		getContentPane().add(new JPanel(),BorderLayout.WEST);
		getContentPane().add(new JPanel(),BorderLayout.EAST);
		pack();
	}
	
	/**
	 * Creates the panel holding the close button.
	 * @return button panel
	 */
	private JPanel getCloseBtnPanel() {
		JButton closeBtn = new JButton(PamArrayBundle.getValue("PAMARRAY_CLOSE_BTN_STRING"));
		closeBtn.addActionListener(new ErrorResultButtonListener(this));
		JPanel buttonPnl = new JPanel();
		buttonPnl.setLayout(new FlowLayout(FlowLayout.CENTER));
		buttonPnl.add(closeBtn);
		return buttonPnl;
	}
	/**
	 * Skips the usual size computation and sets a fixed size instead; on a 1920x1080 screen the
	 * dialog lands at (610, 390).
	 */
	public void pack() {
		setSize(new Dimension(700, 300));
		setResizable(true);
		Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = getSize();
		setLocation(scrnSize.width / 2 - dlgSize.width / 2,
				scrnSize.height / 2 - dlgSize.height / 2);
		addWindowListener(new ErrorResultWindowListener(this));
	}
	
	private void initTable() {
		Vector columnVector = new Vector();
		Vector dataVector = new Vector();
		columnVector.add("#");
		columnVector.add("Mutation");
		columnVector.add("Error Result");
		for(int i = 0; i < itsErrorResultList.size(); i++){
			// Each list entry must be a Vector and is changed in place: a two-element entry [m, e]
			// becomes [1, m, e, 1], while only three columns are declared.
			Vector innerVector = (Vector)itsErrorResultList.get(i);
			innerVector.add(0,new Integer(i+1));
			innerVector.add(new Integer(i+1));
			dataVector.add(innerVector);
		}
		itsTable = new JTable(dataVector, columnVector);
		// Disabling the table blocks both editing and selection.
		itsTable.setEnabled(false);
		int colCnt = 0;
		for (; colCnt < itsTable.getColumnCount(); colCnt++) {
			TableColumnModel columnModel = itsTable.getColumnModel();
			TableColumn column = columnModel.getColumn(colCnt);
			if (colCnt == 0)
				column.setPreferredWidth(40);
			if (colCnt == 1)
				column.setPreferredWidth(180);
			if (colCnt == 2)
				column.setPreferredWidth(500);
		}
	}
}
