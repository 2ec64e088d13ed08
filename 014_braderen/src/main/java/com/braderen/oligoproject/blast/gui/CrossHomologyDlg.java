/*
 * Shows a table of homologous sequences in which the user ticks the ones to avoid, and hands the
 * ticks back after OK. The constructor turns each CHomologySeq in the given list into one row: a
 * checkbox, an underlined reference, the definition, the E-value as text, and the homology regions
 * joined by commas. Clicking a reference opens a query URL built from it. Hovering the from-to
 * column shows each region on its own tooltip line. The details button writes the BLAST report for
 * the parent frame's current selection to an output file and opens it. OK copies the checkbox
 * column into an array that getCheckedValues returns, and itsOption records which button acted
 * last.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class CrossHomologyDlg extends PAbstractDlg {

	private static final int BASE = 2;
	/**
	 * These equal the values actions stores in itsOption for Select All (2) and Clear All (3); OK
	 * stores 0.
	 */
	public static final int SELECTALL_OPTION = 2;
	public static final int CLEARALL_OPTION = 3;
	/**
	 * Column indexes shared by the table model, the renderer, the editor and both mouse listeners.
	 */
	public static final int CHECKED_COLUMN = 0;
	public static final int REFERENCE_COLUMN = 1;
	public static final int DESCRIPTION_COLUMN = 2;
	public static final int EVALUE_COLUMN = 3;
	public static final int FROM_TO_COLUMN = 4;

	/**
	 * Empty until OK is pressed; save then fills it with one entry per table row, in row order.
	 */
	private boolean isChecked[] = new boolean[0];
	HomologyTable itsCrossHomologyTbl;
	private List itsHomologySeqList;
	private JButton itsBlastDetailsBtn;
	private JButton itsClearAllBtn;
	private JButton itsCheckAllBtn;
	private String itsHelpFile = "";
	/**
	 * Stays 0.0 when the three-argument constructor is used.
	 */
	private double itsThresholdVal;

	/**
	 * The dialog with the threshold E-value of the sequence; it shows no threshold field, so
	 * getThresholdVal returns the value unchanged.
	 */
	public CrossHomologyDlg(final TopFrame _parentFrame,
			final List _homlogySeqList, String helpFile, double expValue) {
		// The delegated constructor builds the whole dialog first, so the threshold is only stored
		// once the components exist.
		this(_parentFrame, _homlogySeqList, helpFile);
		itsThresholdVal = expValue;
	}

	public double getThresholdVal() {
		return itsThresholdVal;
	}

	public CrossHomologyDlg(final TopFrame _parentFrame,
			final List _homlogySeqList, String helpFile) {
		super(_parentFrame, MenuBundle.getValue("CHOMOLOGY_DLG_TITLE"));
		itsHomologySeqList = _homlogySeqList;
		itsHelpFile = helpFile;
		// Must run before setLayout, which places the table and buttons created here.
		initializeComponents();
		setLayout();
		pack(700, 400, true);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeDialog();
			}

			public void windowOpened(WindowEvent e) {
				// Gives the OK button keyboard focus as soon as the dialog appears.
				itsOkBtn.requestFocus();
			}
		});
	}

	protected void initializeComponents() {
		super.initializeComponents();
		// The model starts with one row of five nulls; addData inserts its rows ahead of that
		// blank row, and the check below removes it.
		DefaultTableModel homologyTblModel = new DefaultTableModel(
				1, 5) {
			public boolean isCellEditable(final int _row, final int _column) {
				if (_column == CrossHomologyDlg.CHECKED_COLUMN)
					return true;
				else
					return false;
			}

			public Class getColumnClass(final int _columnNumber) {
				if (_columnNumber == CrossHomologyDlg.CHECKED_COLUMN) {
					// The class comes from row 0. After addData that row holds a Boolean, so
					// JTable uses its checkbox renderer and editor for the Avoid column.
					return getValueAt(0, _columnNumber).getClass();
				} else {
					return super.getColumnClass(_columnNumber);
				}
			}

			public String getColumnName(final int _columnNumber) {
				String colName = "";
				switch (_columnNumber) {
				case CrossHomologyDlg.CHECKED_COLUMN:
					colName = "Avoid";
					break;
				case CrossHomologyDlg.REFERENCE_COLUMN:
					colName = MenuBundle.getValue("REFERENCE_COLUMN");
					break;
				case CrossHomologyDlg.DESCRIPTION_COLUMN:
					colName = MenuBundle.getValue("DESCRIPTION_COLUMN");
					break;
				case CrossHomologyDlg.EVALUE_COLUMN:
					colName = MenuBundle.getValue("EVALUE_COLUMN");
					break;
				case CrossHomologyDlg.FROM_TO_COLUMN:
					colName = MenuBundle.getValue("FROM_TO_COLUMN");
					break;
				}
				return colName;
			}

		};
		itsCrossHomologyTbl = new HomologyTable(homologyTblModel);
		itsCrossHomologyTbl.getTableHeader().setReorderingAllowed(false);

		itsCrossHomologyTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsBlastDetailsBtn = new JButton(MenuBundle.getValue("BLAST_DETAIL_BUTTON"));
		itsBlastDetailsBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SelectedSeqInfo selectedSeqInfo = null;
				// Does nothing unless the parent frame has at least one selected sequence.
				if (!itsParentFrame.getSelectedSeqInfo().isEmpty()) {
					SelectedSeqInfo selectedSeqInfo1 = null;
					// For three app-mode values, when the group-analysis tab is selected, the
					// first entry of that mode's own selection list is used.
					if (itsParentFrame.getApp().getAppMode() == 102 &&
							itsParentFrame.getSeqInfoTabPane().getSelectedIndex() ==
							itsParentFrame.getSeqInfoTabPane().indexOfTab
							(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

						selectedSeqInfo = (SelectedSeqInfo) itsParentFrame.getPamArraySelectedSetSeqInfo().get(0);
					} else if (itsParentFrame.getApp().getAppMode() ==
							99 &&
							itsParentFrame.getSeqInfoTabPane().getSelectedIndex() ==
							itsParentFrame.getSeqInfoTabPane().indexOfTab
							(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

						selectedSeqInfo = (SelectedSeqInfo) itsParentFrame.getSelectedSetSeqInfo().get(0);
					} else if (itsParentFrame.getApp().getAppMode() ==
							107 && itsParentFrame.getSeqInfoTabPane
							().getSelectedIndex() ==
							itsParentFrame.getSeqInfoTabPane().indexOfTab
							(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

						selectedSeqInfo = (SelectedSeqInfo) itsParentFrame.getSelectedNEATSetSeqInfo().get(0);
					} else if (itsParentFrame.getSeqInfoTabPane().getSelectedIndex() ==
							itsParentFrame.ALIGN_SEQ_TAB) {

						// On the aligned-sequence tab, the first selected sequence's number picks
						// the aligned list, and the row selected in the aligned panel's table
						// picks the entry.
						SelectedSeqInfo s = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);
						int rowNo = s.getSeqNo();
						selectedSeqInfo1 = (SelectedSeqInfo) itsParentFrame.getSelectedALNSeqInfoList(rowNo).get
								(itsParentFrame.getAlignedSeqInfoPanel().getTable().getSelectedRow());
						selectedSeqInfo = selectedSeqInfo1;
					} else {
						selectedSeqInfo1 = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);
						int rowNo = selectedSeqInfo1.getSeqNo();
						selectedSeqInfo = selectedSeqInfo1;
					}

					try {
						// Fetches the report page for the chosen sequence number under the current
						// app mode; any failure here is only printed.
						String blastReport = DBModuleFactory.getBlastModuleInstance
								().getBlastResultPg(selectedSeqInfo.getSeqNo(),
								itsParentFrame.getApp().getAppMode(),
								100, -1);

						String filePath = System.getProperty("user.dir")
								+ System.getProperty("file.separator") +
								FileBundle.getValue("OUT_FILES_FOLDER") +
								System.getProperty("file.separator") +
								FileBundle.getValue("OUTPUT_FILE");
						SequenceUtil.writeFile(blastReport, filePath);
						String outPutFile = "file://" + filePath;
						SiteLauncher.displaySite(outPutFile);
					} catch (Exception _e) {
						_e.printStackTrace();
					}

				}
			}
		});
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsCheckAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		// OK and Help take Cancel's size, and the two selection buttons take the details button's
		// size, so each group lines up.
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsClearAllBtn.setPreferredSize(itsBlastDetailsBtn.getPreferredSize());
		itsCheckAllBtn.setPreferredSize(itsBlastDetailsBtn.getPreferredSize());
		addData();
		setColumnSize();
		// Trace with three sequences: the rows go in at 0, 1 and 2, which pushes the blank row to
		// index 3. The count is then 4, which is more than 3, so row 3 is removed.
		if (itsCrossHomologyTbl.getRowCount() > itsHomologySeqList.size()) {
			((DefaultTableModel) itsCrossHomologyTbl.getModel()).
					removeRow(itsCrossHomologyTbl.getRowCount() - 1);
		}
		itsCrossHomologyTbl.setRowHeight(itsCrossHomologyTbl.getRowHeight() + 2);
		itsCrossHomologyTbl.addMouseListener(new MouseInputAdapter() {
			public void mouseClicked(MouseEvent e) {
				launchBrowser(e);
			}
		});
		itsCrossHomologyTbl.addMouseMotionListener(new MouseInputAdapter() {
			public void mouseMoved(MouseEvent _e) {
				// The hand cursor marks the clickable reference column; every other column resets
				// to the default cursor.
				int pos = itsCrossHomologyTbl.columnAtPoint(_e.getPoint());
				if (pos == REFERENCE_COLUMN) {
					itsCrossHomologyTbl.setCursor(Cursor.
							getPredefinedCursor(Cursor.HAND_CURSOR));
				} else {
					int row = itsCrossHomologyTbl.rowAtPoint(_e.getPoint());
					// The component is taken from the same renderer JTable paints with, so the
					// tooltip set on it shows for that cell.
					TableCellRenderer cellRenderer = itsCrossHomologyTbl.getCellRenderer(row, pos);
					Component c = cellRenderer.
							getTableCellRendererComponent(itsCrossHomologyTbl, null, false,
							false, row, pos);
					try {
						if ( (c instanceof JLabel) ||
								(c instanceof JTextField)) {
							if (pos == FROM_TO_COLUMN) {
								// For a cell "10-30,45-60" the loop builds
								// "<HTML>10-30<BR>45-60<BR>", and the substring then drops the
								// trailing "<BR>".
								String str = (String)
										itsCrossHomologyTbl.getValueAt(row, pos);
								StringTokenizer strTkn = new StringTokenizer(str, ",");
								String tooltipStr = "<HTML>";
								while (strTkn.hasMoreTokens()) {
									tooltipStr += strTkn.nextToken() + "<BR>";
								}
								tooltipStr = tooltipStr.substring(0,
										tooltipStr.lastIndexOf("<BR>"));
								((JComponent) c).setToolTipText(tooltipStr);
							} else {
								((JComponent) c).setToolTipText(null);
							}

						}
					} catch (Exception e) {
					}
					itsCrossHomologyTbl.setCursor(Cursor.
							getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
	} //initializeComponents()

	protected void setLayout() {
		JScrollPane scrollPane = new JScrollPane(itsCrossHomologyTbl);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	void launchBrowser(MouseEvent _e) {
		int col = itsCrossHomologyTbl.columnAtPoint(_e.getPoint());
		if (col == REFERENCE_COLUMN) {
			int row = itsCrossHomologyTbl.rowAtPoint(_e.getPoint());
			String str = (String) itsCrossHomologyTbl.getValueAt(row, col);
			// The stored text carries the HTML wrapper from addData, so for
			// "<HTML><U>x|123|y</U></HTML>" the second token is "123". Only the first two tokens
			// are kept.
			StringTokenizer strTkn = new StringTokenizer(str, "|");
			String linkStr[] = new String[2];
			int i = 0;
			while (strTkn.hasMoreTokens()) {
				linkStr[i++] = strTkn.nextToken();
				if (i == 2) {
					break;
				}
			}
			try {
				// The second token is appended to the configured query URL and opened.
				SiteLauncher.displaySite(QueryBundle
						.getValue("ENTREZ_QUERY_URL") + linkStr[1]);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} //if

	}

	private JPanel btnPanel() {
		JPanel p = new JPanel();
		p.setLayout(new FlowLayout(FlowLayout.LEFT));
		p.add(itsBlastDetailsBtn);
		p.add(itsCheckAllBtn);
		p.add(itsClearAllBtn);
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout(FlowLayout.LEFT));
		p1.add(itsOkBtn);
		p1.add(itsCancelBtn);
		p1.add(itsHelpBtn);
		itsBlastDetailsBtn.setMnemonic('D');
		itsClearAllBtn.setMnemonic('C');
		itsCheckAllBtn.setMnemonic('A');
		// The shared listener receives these clicks; actions then tells the buttons apart by their
		// label text.
		itsCheckAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);

		// Not default-capable, so these three buttons never become the root pane's default button
		// for Enter.
		itsBlastDetailsBtn.setDefaultCapable(false);
		itsCheckAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);
		JPanel panel = new JPanel();
		panel.add(new JLabel("   "));
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout());
		panel1.add(p, BorderLayout.WEST);
		panel1.add(panel, BorderLayout.CENTER);
		panel1.add(p1, BorderLayout.EAST);
		return panel1;
	}

	public void setBlastDetailAction(Action _action) {
	}

	private void addData() {
		Iterator iter = null;
		ArrayList homologyFromToList = null;
		String homologyFromTo;
		int i = 0;

		for (iter = itsHomologySeqList.iterator(); iter.hasNext(); ) {
			// The index i moves in step with the iterator, so this get(i) reads the same element
			// that iter.next() returns below.
			homologyFromToList = (ArrayList) ( (CHomologySeq) itsHomologySeqList.get
					(i)).getHomologyRegionList();
			Iterator subIter = homologyFromToList.iterator();
			homologyFromTo = "";
			while (subIter.hasNext()) {
				homologyFromTo += subIter.next() + ",";
			}
			// Cuts the trailing comma added by the loop above.
			homologyFromTo = homologyFromTo.substring(0,
					homologyFromTo.lastIndexOf(","));

			CHomologySeq chomologySeq = (CHomologySeq) iter.next();

			// The reference is wrapped in underlined HTML so it looks like a link; the E-value is
			// stored as its string form.
			Object[] row = { new Boolean(chomologySeq.isChecked()),
					"<HTML><U>" + chomologySeq.getSeqReference() + "</U></HTML>",
					chomologySeq.getSeqDefinition(),
					new Double(chomologySeq.getEValue()) + "", homologyFromTo
			};
			( (DefaultTableModel) itsCrossHomologyTbl.getModel()).insertRow(i,
					row);
			i++;
		}
	}

	private void setColumnSize() {
		TableColumnModel tcm = itsCrossHomologyTbl.getColumnModel();
		Font font = getFont();
		Toolkit.getDefaultToolkit().getFontMetrics(font).
				stringWidth("E-Value");
		tcm.getColumn(CHECKED_COLUMN).setPreferredWidth(40);
		tcm.getColumn(REFERENCE_COLUMN).
				setPreferredWidth( (int) (itsCrossHomologyTbl.
				getPreferredSize().width - (20) - (100) -
				(120)));
		tcm.getColumn(DESCRIPTION_COLUMN).
				setPreferredWidth(170);
		tcm.getColumn(EVALUE_COLUMN).setPreferredWidth(15);
	}

	public boolean[] getCheckedValues() {
		return isChecked;
	}

	protected void actions(final ActionEvent e) {
		// Commands are compared with the bundle's label texts. OK snapshots the checkboxes before
		// dispose, so getCheckedValues reflects the state at that moment.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			itsOption = 0;
			save();
			dispose();
		}

		// Select All and Clear All set every checkbox and record option 2 or 3; they leave the
		// dialog open.
		if (e.getActionCommand().equals(MenuBundle.getValue(("EDIT_SELECTALL")))) {
			setStatus(true);
			itsOption = 2;
		}
		if (e.getActionCommand().equals(MenuBundle.getValue(("CLEARALL_BTN")))) {
			setStatus(false);
			itsOption = 3;
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
				itsHelpDialog.showHelp();
			} catch (Exception _e) {
				_e.printStackTrace();
			}
		}
	}

	private void save() {
		// A fresh array sized to the current row count replaces the previous snapshot.
		isChecked = new boolean[(itsCrossHomologyTbl.getRowCount())];
		for (int i = 0; i < itsCrossHomologyTbl.getRowCount(); i++) {
			isChecked[i] = ( (Boolean) itsCrossHomologyTbl.
					getValueAt(i, CHECKED_COLUMN)).booleanValue();
		}
	}

	private void setStatus(final boolean _val) {
		for (int i = 0; i < itsCrossHomologyTbl.getRowCount(); i++) {
			// Writes through the table into the model for every row, so the checkboxes repaint
			// with the new value.
			itsCrossHomologyTbl.setValueAt(new Boolean(_val), i, CHECKED_COLUMN);
		}
	}

	class HomologyTable
			extends JTable {
		protected RowEditorModel rowModel = null;

		public HomologyTable() {
			super();
		}

		public HomologyTable(final TableModel dm) {
			super(dm);
		}

		public HomologyTable(final TableModel dm, final RowEditorModel rm) {
			super(dm);
			rowModel = rm;
		}

		public void setRowEditor(final RowEditorModel rm) {
			rowModel = rm;
		}

		public TableCellRenderer getCellRenderer(int row, int column) {

			TableCellRenderer tmpRenderer = null;

			// The renderer is the default one for the column's class. Its shared component gets a
			// blue foreground for the reference column and black for all others, and that colour
			// applies when the cell is painted.
			tmpRenderer = getDefaultRenderer(getColumnClass(column));
			Component c = tmpRenderer.getTableCellRendererComponent(this, null, false,
					false, row, column);
			if (column == REFERENCE_COLUMN) {
				c.setForeground(Color.blue);
			}
			else {
				c.setForeground(Color.black);
			}
			return tmpRenderer;

		}

		public TableCellEditor getCellEditor(final int _row, final int _column) {
			// For the from-to column a per-row editor is used when a RowEditorModel is set. With
			// the one-argument constructor used by this dialog, rowModel stays null and the
			// default editor applies.
			TableCellEditor tmpEditor = super.getCellEditor(_row, _column);
			if (_column == FROM_TO_COLUMN) {
				if (rowModel != null) {
					tmpEditor = ( (TableCellEditor) (rowModel.
							getRowEditor(_row)));
				}
			} else {
				tmpEditor = super.getCellEditor(_row, _column);
			}
			return tmpEditor;
		}
	}

	private class RowEditorModel {
		Hashtable hashtable = new Hashtable();

		public RowEditorModel() {
			super();
		}

		public void addRowEditor(final int _row, final TableCellEditor _editor) {
			// Row indexes are boxed as Integer keys; adding a row that already has an editor
			// replaces it.
			hashtable.put(new Integer(_row), _editor);
		}

		public TableCellEditor getRowEditor(final int _row) {
			return ( (TableCellEditor) (hashtable.get(new Integer(_row))));
		}
	}

	protected Component getIntiatorComponent() {
		// Hands the OK button to the base dialog as its initiator component.
		return itsOkBtn;
	}
}
