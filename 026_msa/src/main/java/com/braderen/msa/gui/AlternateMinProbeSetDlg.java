/*
 * Shows a modal dialog that lets the user pick one of several alternative minimal probe sets
 * (primer sets in app mode 5) for an alignment and inspect its coverage table. The constructor
 * builds the components, then lays them out, sizes the dialog and sets column widths. Choosing a
 * set in the combo box rebuilds the table model, recounts the sequences no chosen column
 * distinguishes and refreshes the status labels. Replace or Cancel records the choice in itsOption
 * and closes, after which getSelMatrixSetNo gives the chosen set's number.
 */
package com.braderen.msa.gui;

import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

public class AlternateMinProbeSetDlg extends PAbstractDlg {
	//Constant Definations
	String TOTAL_SEQ_STR      = " Total Sequences: ";		//NOI18N
	String IDENTIFIED_STR     = "Identified: ";				//NOI18N
	String UN_IDENTIFIED	  = "Un identified: ";			//NOI18N

	//Private Data members
	private JComboBox itsSetListCmbBox;
	private String itsALNNo;
	private Vector itsMinimalProbeMatrixList;
	private JLabel itsSetLabel;

	private JLabel itsTotalNonIdetifySeqLbl;
	private JLabel itsTotalNoSeqLbl;
	private JLabel itsTotalIdetifySeqLbl;

	private String itsHelpFileName = "";

	private ProbeTableModel itsTableModel;
	private JTable itsTable;
	private String itsHelpFile;
	private String itsHelpFileIndex;
	private int[] itsSeqNoArr;
	private List itsSeqIDList;
	private int itsUnIdentifiedSeq;
	/**
 	* constructor
 	*/
	public AlternateMinProbeSetDlg (TopFrame parentFrame, List minimalProbeMatrixList, String alnNo, int[] seqNoArr, List seqIDList, String helpFile, String helpFileIndex) {
		super(parentFrame, MSABundle.LABEL.getString("MIN_PROBE_SET_DLG_TITLE"));

		// app mode 5 works with primers instead of probes
		if (parentFrame.getApp().getAppMode() == 5) {
			this.setTitle(MSABundle.LABEL.getString("MIN_PRIMER_SET_DLG_TITLE"));
		}

		// The Vector is a new list, so later adds or removes on the caller's list do not change
		// the sets offered here.
		itsMinimalProbeMatrixList = new Vector(minimalProbeMatrixList);
		itsALNNo = alnNo;
		itsSeqNoArr = seqNoArr;
		itsSeqIDList = seqIDList;
		itsHelpFile = helpFile;
		itsHelpFileIndex = helpFileIndex;

		// Must run before setLayout: statusPanel reads itsTableModel and itsTotalNonIdetifySeqLbl,
		// which initializeComponents creates.
		initializeComponents();
		setLayout();

		pack();
		setResizable(true);

		if (Application.OS_NAME == 1) {
			setSize(600, 520);
		}
		setColumnWidth(itsTable);
	}

	/**
	* setLayout
	*/
	protected void setLayout () {
		JPanel mainPnl = new JPanel();
		mainPnl.setLayout(new BoxLayout(mainPnl, BoxLayout.Y_AXIS));
		mainPnl.add(getNorthPanel());
		mainPnl.add(getTblScrollPane());
		mainPnl.add(statusPanel());
		mainPnl.add(getButtonPanel());

		getContentPane().add(mainPnl);
	}

	/**
	 * Builds fresh total and identified labels and reassigns the fields, so later set changes
	 * update these displayed labels. Example: 5 rows with 2 marked "N" shows Total Sequences: 5,
	 * Identified: 3, Un identified: 2.
	 */
	protected JPanel statusPanel() {
		int totalSeqNo = itsTableModel.getRowCount();
		int identifyNo = totalSeqNo - itsUnIdentifiedSeq;

		JPanel panel = new JPanel();
		panel.setLayout(new GridLayout(0, 3));

		itsTotalNoSeqLbl = new JLabel(TOTAL_SEQ_STR + totalSeqNo);
		itsTotalIdetifySeqLbl = new JLabel(IDENTIFIED_STR + identifyNo);
		itsTotalNonIdetifySeqLbl.setText(UN_IDENTIFIED + itsUnIdentifiedSeq);
		panel.add(itsTotalNoSeqLbl);
		panel.add(itsTotalIdetifySeqLbl);
		panel.add(itsTotalNonIdetifySeqLbl);

		panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		return panel;
	}

	protected JScrollPane getTblScrollPane() {
		return new JScrollPane(itsTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	}

	protected JPanel getNorthPanel () {
		JPanel northPnl = new JPanel(new FlowLayout());
		northPnl.setLayout(new BorderLayout());

		// The padding is shortened to one space when Application.OS_NAME is 1, matching the fixed
		// size the constructor applies in that case.
		String pad = "            ";
		String pad1 = "       ";
		if (Application.OS_NAME == 1) {
			pad = " ";
			pad1 = " ";
		}

		JLabel alignNoLbl = new JLabel(MSABundle.LABEL.getString("ALN_NO") + pad);
		JTextField alignNoText = new JTextField(15);
		alignNoText.setEditable(false);
		alignNoText.setBackground(this.getBackground());
		alignNoText.setSelectedTextColor(Color.black);
		alignNoText.setText(itsALNNo + "");

		alignNoLbl.setLabelFor(alignNoText);

		JLabel setLbl;
		if (itsParentFrame.getApp().getAppMode() == 5) {
			setLbl = new JLabel(pad1 + MSABundle.LABEL.getString("MINIMAL_PRIMER_MATRIX_LIST") + pad);
		}
		else {
			setLbl = new JLabel(pad1 + MSABundle.LABEL.getString("MINIMAL_PROBE_MATRIX_LIST") + pad);
		}
		setLbl.setLabelFor(itsSetListCmbBox);

		JPanel upPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		upPnl1.add(alignNoLbl);

		JPanel upPnl2 = new JPanel();
		upPnl2.add(upPnl1);
		upPnl2.add(alignNoText);

		JPanel upPnl3 = new JPanel();
		upPnl3.add(setLbl);
		upPnl3.add(itsSetListCmbBox);

		northPnl.add(upPnl2, BorderLayout.WEST);
		northPnl.add(upPnl3, BorderLayout.EAST);

		JPanel panel = new JPanel();
		panel.add(northPnl);

		return panel;
	}

    public void pack() {
		// The dialog is made modal here, and the constructor calls pack before the dialog is
		// shown, so showing it blocks the caller until Replace or Cancel disposes it.
		super.pack(500, 500, false);
		setModal(true);
	}

	protected void initializeComponents() {
		super.initializeComponents();
		// These labels must exist before setProbeTableModel runs below, because it sets their
		// text.
		itsTotalNonIdetifySeqLbl = new JLabel();
		itsTotalNoSeqLbl = new JLabel();
		itsTotalIdetifySeqLbl = new JLabel();

		Vector strVector = new Vector();
		// Entries are labelled by position ("Set 1", "Set 2", ...); the set number
		// getSelMatrixSetNo returns comes from the matrix itself instead.
		for (int i = 0; i < itsMinimalProbeMatrixList.size(); i++) {
			strVector.add("Set " + (i + 1));
		}

		itsSetListCmbBox = new JComboBox(strVector);
		itsSetListCmbBox.setEditable(false);
		// The list must hold at least one set: selecting index 0 on an empty combo box throws
		// IllegalArgumentException. The selection is made before the listener is added, so it does
		// not trigger a rebuild, and setProbeTableModel reads it below.
		itsSetListCmbBox.setSelectedIndex(0);
		ComboBoxSelectionListener comboBoxListener = new ComboBoxSelectionListener();
		itsSetListCmbBox.addActionListener(comboBoxListener);

		itsTable = new JTable( ) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}

		};
		itsTable.setDefaultRenderer(Object.class, new ProbeRenderer());
		itsTable.getTableHeader().setReorderingAllowed(false);
		setProbeTableModel();

		// actions() compares the command with this "Replace" text.
		itsOkBtn.setText("Replace");
		getRootPane().setDefaultButton(itsOkBtn);

	    addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					closeDialog();
				}
		});
	}

	/**
	 * Rebuilds the table for the currently selected set and recounts rows marked "N" in the last
	 * column. The matrix needs at least one row, because its width is read from row 0.
	 */
	protected void setProbeTableModel() {
		itsUnIdentifiedSeq = 0;
		MinimumProbeMatrix minProbeMatrix = (MinimumProbeMatrix)(itsMinimalProbeMatrixList.get(itsSetListCmbBox.getSelectedIndex()));
		ProbeTableMatrix probeTableMatrix = new ProbeTableMatrix(minProbeMatrix.getMatrix(), minProbeMatrix.getMatrix().length,  minProbeMatrix.getMatrix()[0].length);
		List seqID = new ArrayList();

		// Takes the first itsSeqNoArr.length IDs, so itsSeqIDList must hold at least that many
		// entries.
		for (int i = 0; i < itsSeqNoArr.length; i++) {
			seqID.add(itsSeqIDList.get(i));
		}
		try {
			itsTableModel = new ProbeTableModel(probeTableMatrix, seqID, minProbeMatrix.getStatusList());
		} catch (Exception e) {
			// If the model cannot be built, an empty model is used, and all three counts become 0.
			itsTableModel = new ProbeTableModel();
		}
		boolean flag = false;
		int rowCount = itsTableModel.getRowCount();
		// The last column is the status column; the check below scans columns 1 to colCount - 1.
		int colCount = (itsTableModel.getColumnCount()-1);

		// a row is unidentified when every probe column contains a '0'
		for (int i = 0; i < rowCount; i++) {
			for (int j = 1; j < colCount; j++) {
				if (itsTableModel.getValueAt(i,j).toString().indexOf('0') > -1) {
					flag = false;
				} else {
					flag = true;
					break;
				}
			}
			if (!flag) {
				itsTableModel.setValueAt("N", i, colCount);
			}
		}
		itsTable.setModel(itsTableModel);

		for (int i = 0; i <rowCount; i++) {
			if (itsTableModel.getValueAt(i, colCount).equals("N")) {
				itsUnIdentifiedSeq++;
			}
		}
		int totalIdentifyNo = rowCount - itsUnIdentifiedSeq;
		itsTotalNoSeqLbl.setText(TOTAL_SEQ_STR + rowCount);
		itsTotalIdetifySeqLbl.setText(IDENTIFIED_STR + (totalIdentifyNo));
		itsTotalNonIdetifySeqLbl.setText(UN_IDENTIFIED + itsUnIdentifiedSeq );
	}

	/**
	 * With more than 12 columns, auto-resize is turned off so the scroll pane can show a
	 * horizontal scrollbar. Example with 15 columns: column 0 is 100 wide, columns 1 to 13 are 30,
	 * and column 14 is 40. With 12 or fewer columns, all columns share the width.
	 */
	private void setColumnWidth(JTable table) {
		int colCount = table.getColumnCount()-1;

		if ((table.getColumnCount()) > 12) {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			table.getColumnModel().getColumn(0).setPreferredWidth(100);
			for (int i = 1; i < colCount; i++) {
				table.getColumnModel().getColumn(i).setPreferredWidth(30);
			}
			table.getColumnModel().getColumn(colCount).setPreferredWidth(40);
		} else {
			table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
	}

	private JPanel getButtonPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Cancel and Help take the Replace button's preferred size so all three buttons have the
		// same width.
		itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());

		panel.add(itsOkBtn);
		panel.add(itsCancelBtn);
		panel.add(itsHelpBtn);

		return panel;
	}

	/**
     * actions
     * @param actionEvent ActionEvent
     */
	protected void actions (ActionEvent actionEvent) {
		if (actionEvent.getActionCommand().equals("Replace")) {
			// The value 0 means Replace and 1 means Cancel.
			itsOption = 0;
			for (int i = 0; i < itsMinimalProbeMatrixList.size(); i++) {
				MinimumProbeMatrix minProbeMatrix = (MinimumProbeMatrix)(itsMinimalProbeMatrixList.get(i));
			}
			dispose();
		} else if (actionEvent.getActionCommand().equals("Cancel")) {
			itsOption = 1;
			dispose();
		} else if (actionEvent.getActionCommand().equals("Help")) {
			// Help leaves the dialog open and shows the help file at the given index.
			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsHelpFileIndex);
			itsHelpDialog.showHelp();
		}
	}

	/**
	 * this method for return selected set no
	 *
	 * @return int
	 */
	public int getSelMatrixSetNo() {
		// Reads the same combo selection as setProbeTableModel, so it reports the set whose table
		// is shown.
		return ((MinimumProbeMatrix)(itsMinimalProbeMatrixList.get(itsSetListCmbBox.getSelectedIndex()))).getMinimalSetNo();
	}

	/**
	* ComboBoxSelectionListener
	*/
	private class ComboBoxSelectionListener implements ActionListener {

		/**
		 *	actionPerformed
		 *
		 *	@param actionEvent ActionEvent
		 */
		public void actionPerformed (ActionEvent actionEvent) {
			// The widths are set again because the new model can have a different column count,
			// which decides between fixed and automatic widths.
			setProbeTableModel();
			setColumnWidth(itsTable);
		}
	}

	class ProbeRenderer implements TableCellRenderer {

		private Integer itsValue;
		public ProbeRenderer() {
		}

		/**
		 * Cells that are not Integer, such as sequence IDs and the "N" marker, get a plain label.
		 * An Integer 1 is drawn as a bold centered "+", and any other integer as "-".
		 */
		public Component getTableCellRendererComponent( JTable tbl, Object value, boolean selected, boolean focused, int row, int col) {
			JLabel label;
			Integer cellValue;
			if (value instanceof Integer) {
				cellValue = (Integer) value;
			} else {
				return new JLabel(value.toString());
			}

			label = new JLabel();
			Font font = new Font("monospace", Font.BOLD, 17);

			if (cellValue.intValue() == 1) {
				label = new JLabel("+", SwingConstants.CENTER);
			} else {
				label = new JLabel("-", SwingConstants.CENTER);
			}

			label.setFont(font);

			return label;
		}
	}
}
