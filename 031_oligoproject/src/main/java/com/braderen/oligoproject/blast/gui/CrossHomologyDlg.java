/*
 * Shows a list of homologous sequences in a table with a check box per row, and lets the user
 * check or clear them and open the link for each reference. The constructor copies each sequence
 * into a row, and clicks on the reference column open a web page built from that cell. Mouse moves
 * over the table set the cursor and, for the from-to column, a multi-line tooltip. Pressing OK
 * snapshots the check boxes into the array returned by getCheckedValues, so callers must read it
 * after the dialog closes with OK.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.QueryBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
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
import javax.swing.JOptionPane;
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

	/**
	 * Added to the option codes, so SELECTALL_OPTION is 2 and CLEARALL_OPTION is 3, and added as
	 * extra pixels to the table's row height.
	 */
	private static final int BASE = 2;
	/**
	 * Starts empty, so getCheckedValues returns a zero-length array until OK has been pressed.
	 */
	private boolean[] isChecked = new boolean[0];

	public static final int SELECTALL_OPTION = (BASE + 0);
	public static final int CLEARALL_OPTION = (BASE + 1);
	public static final int CHECKED_COLUMN = 0;
	public static final int REFERENCE_COLUMN = 1;
	public static final int DESCRIPTION_COLUMN = 2;
	public static final int EVALUE_COLUMN = 3;
	public static final int FROM_TO_COLUMN = 4;

	HomologyTable itsCrossHomologyTbl;
	private List itsHomologySeqList;
	private JButton itsBlastDetailsBtn;
	private JButton itsClearAllBtn;
	private JButton itsCheckAllBtn;
	private String itsHelpFile = "";
	TopFrame itsTopFrame;

	/**
	 * The dialog keeps the given list rather than a copy and reads it during construction to fill
	 * the table.
	 */
	public CrossHomologyDlg(TopFrame topFrame, List homologySeqList, String helpfile) {
		super(topFrame, MenuBundle.getValue("CHOMOLOGY_DLG_TITLE"));
		itsTopFrame = topFrame;
		itsHomologySeqList = homologySeqList;
		itsHelpFile = helpfile;
		initializeComponents();
		setLayout();
		pack(700, 400, true);
		// Closing the window goes straight to the base class close, so no save runs and the
		// checked array stays as it was.
		addWindowListener(new WindowAdapter() {

			public void windowClosing(WindowEvent e) {
				CrossHomologyDlg.super.closeDialog();
			}

			/**
			 * request focus on the OK button when it is opened.
			 */
			public void windowOpened(WindowEvent e) {
				itsOkBtn.requestFocus();
			}

		});

	}

	/**
	 * @see com.braderen.toolkit300.utility.AbstractDlg#initializeComponents
	 */
	protected void initializeComponents() {
		super.initializeComponents();

		// the check box column holds booleans, the other columns text
		DefaultTableModel model = new DefaultTableModel(1, 5) {
			// Returning Boolean for column 0 makes JTable draw and edit that column as a check
			// box, and only that column accepts edits.
			public Class getColumnClass(int column) {
				return column == CHECKED_COLUMN ? Boolean.class : String.class;
			}

			public boolean isCellEditable(int row, int column) {
				return column == CHECKED_COLUMN;
			}
		};

		itsCrossHomologyTbl = new HomologyTable(this, model);
		itsCrossHomologyTbl.getTableHeader().setReorderingAllowed(false);
		itsCrossHomologyTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsBlastDetailsBtn = new JButton(MenuBundle.getValue("BLAST_DETAIL_BUTTON"));
		itsBlastDetailsBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The Blast Details button does nothing locally; it hands off to the top frame's
				// blast manager.
				itsTopFrame.getBlastManager().export(100);
			}

		});

		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsCheckAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));

		// OK and Help take Cancel's size, and the two select buttons take Blast Details' size, so
		// each group of buttons is uniform.
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsClearAllBtn.setPreferredSize(itsBlastDetailsBtn.getPreferredSize());
		itsCheckAllBtn.setPreferredSize(itsBlastDetailsBtn.getPreferredSize());

		// Rows must be inserted before the columns are sized and before the blank row is removed
		// below.
		addData();
		setColumnSize();
		// remove unwanted row in homology table
		if (itsCrossHomologyTbl.getRowCount() > itsHomologySeqList.size()) {
			// The model was created with one empty row; inserting at indices 0 to n-1 pushes it to
			// the end, so with 3 sequences there are 4 rows and the last, blank one is dropped
			// here.
			DefaultTableModel itsRemoveRow = (DefaultTableModel) itsCrossHomologyTbl.getModel();
			itsRemoveRow.removeRow(itsCrossHomologyTbl.getRowCount() - 1);
		}

		// Adds BASE, 2 pixels, to the default row height.
		itsCrossHomologyTbl.setRowHeight(itsCrossHomologyTbl.getRowHeight() + BASE);

		// to launch URL for accession named
		itsCrossHomologyTbl.addMouseListener(new MouseInputAdapter()
		{
			public void mouseClicked(MouseEvent evt) {
				launchBrowser(evt);
			}
		});

		//cursor type  and tooltip in action
		itsCrossHomologyTbl.addMouseMotionListener(new MouseInputAdapter() {
			// Runs on every mouse move, so the cursor and tooltip follow the pointer cell by cell.
			public void mouseMoved(MouseEvent event) {

				java.awt.Point evtPoint = event.getPoint();
				int evtColumnIndex = itsCrossHomologyTbl.columnAtPoint(evtPoint);
				// The hand cursor marks the reference column as clickable, matching launchBrowser.
				if (evtColumnIndex == REFERENCE_COLUMN) {
					itsCrossHomologyTbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
				} else {

					// cell tips
					int evtRowIndex = itsCrossHomologyTbl.rowAtPoint(evtPoint);
					// The renderer component is shared across cells, so a tooltip set on it
					// applies to whatever cell it next draws.
					TableCellRenderer editor = itsCrossHomologyTbl.getCellRenderer(evtRowIndex, evtColumnIndex);
					Component cell = editor.getTableCellRendererComponent(itsCrossHomologyTbl, null, false,
							false, evtRowIndex, evtColumnIndex);

					// Any exception while building the tooltip is swallowed, leaving the tooltip
					// unchanged and still resetting the cursor.
					try {
						if (cell instanceof JLabel
							|| cell instanceof JTextField) {
							// Only the from-to column gets a tooltip; every other text cell has
							// its tooltip cleared.
							if (evtColumnIndex==FROM_TO_COLUMN) {
								String s =
									(String) (itsCrossHomologyTbl.getValueAt(evtRowIndex, evtColumnIndex));
								// Turns the comma list into HTML lines, for example "10-30,45-60"
								// becomes "<HTML>10-30<BR>45-60" once the trailing break is cut.
								StringTokenizer st = new StringTokenizer(s, ",");
								s = "<HTML>";
								while (st.hasMoreTokens()) {
									s += st.nextToken() + "<BR>";
								}
								s = s.substring(0, s.lastIndexOf("<BR>"));
								((JComponent) cell).setToolTipText(s);

							} else {
								((JComponent) cell).setToolTipText(null);
							}
						}
					} catch (Exception e) {
					}

					itsCrossHomologyTbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}

			}
		});

	}

	/** 
	 * @see com.braderen.toolkit300.utility.AbstractDlg#setLayout
	 */
	protected void setLayout() {
		// The table sits in a scroll pane so long hit lists and the header stay usable.
		JScrollPane scrollPane = new JScrollPane(itsCrossHomologyTbl);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	* on click url launch
	*/
	final void launchBrowser(MouseEvent evt) {
		java.awt.Point evtPoint = evt.getPoint();
		int evtColumnIndex = itsCrossHomologyTbl.columnAtPoint(evtPoint);
		// Column 1 is REFERENCE_COLUMN; clicks elsewhere are ignored.
		if (evtColumnIndex == 1) {
			int evtRowIndex = itsCrossHomologyTbl.rowAtPoint(evtPoint);
			String accessionNum = (String) itsCrossHomologyTbl.getValueAt(evtRowIndex, evtColumnIndex);
			// The cell text is split on "|" and only the second token is used, so a cell "a|b|c"
			// opens the query URL followed by "b"; the HTML prefix stays in the first token and is
			// never used.
			StringTokenizer st = new StringTokenizer(accessionNum, "|");
			String[] res = new String[2];
			int i = 0;
			while (st.hasMoreTokens()) {
				res[i++] = st.nextToken();
				if (i == 2)
					break;
			}

			// Failures to open the site are only printed, and the dialog stays open.
			try {
				SiteLauncher.displaySite(
					QueryBundle.getValue("ENTREZ_QUERY_URL") + res[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** private panel layout for buttons **/
	private JPanel btnPanel() {
		// Table actions go on the left, dialog actions on the right, with a spacer panel between
		// them.
		JPanel leftButtonPanel = new JPanel();
		leftButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftButtonPanel.add(itsBlastDetailsBtn);
		leftButtonPanel.add(itsCheckAllBtn);
		leftButtonPanel.add(itsClearAllBtn);

		JPanel rightButtonPanel = new JPanel();
		rightButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		rightButtonPanel.add(itsOkBtn);
		rightButtonPanel.add(itsCancelBtn);
		rightButtonPanel.add(itsHelpBtn);

		// set Mnemonics
		itsBlastDetailsBtn.setMnemonic(KeyEvent.VK_D);
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
		itsCheckAllBtn.setMnemonic(KeyEvent.VK_A);

		// add action listeners
		itsCheckAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);

		// Keeps Enter from triggering these buttons, so the root pane's default button can stay
		// OK.
		itsBlastDetailsBtn.setDefaultCapable(false);
		itsCheckAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setDefaultCapable(false);

		JPanel midButtonPanel = new JPanel();
		JLabel spaceLabel = new JLabel("   ");
		midButtonPanel.add(spaceLabel);

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());
		btnPanel.add(leftButtonPanel, BorderLayout.WEST);
		btnPanel.add(midButtonPanel, BorderLayout.CENTER);
		btnPanel.add(rightButtonPanel, BorderLayout.EAST);
		return btnPanel;
	}

	/**
	 * Has no effect.
	 * @param listener
	 */
	public void setBlastDetailAction(Action listener) {
	}

	/**
	 * Builds one row per sequence: check state, underlined HTML reference, definition, E-value as
	 * text, and the comma-joined region list.
	 */
	private void addData() {
		int row = 0;
		Iterator iter = itsHomologySeqList.iterator();
		while (iter.hasNext()) {
			// The region list is fetched by index while the iterator supplies the same element by
			// position, so both must advance together; row counts the elements read so far.
			Iterator rIter=((ArrayList)((CHomologySeq)(itsHomologySeqList.get(row))).getHomologyRegionList()).iterator();

			String from_to="";
			while (rIter.hasNext()){
				from_to +=rIter.next()+",";
			}
			// Strips the trailing comma, so regions "10-30" and "45-60" give "10-30,45-60".
			from_to =from_to.substring(0,from_to.lastIndexOf(","));
			
			
			CHomologySeq chomSeq = (CHomologySeq) (iter.next());
			Object[] data =
			{
				new Boolean(chomSeq.isChecked()),
				new StringBuffer().append("<HTML><U>").append(chomSeq.getSeqReference()).append("</U></HTML>").toString(),
				chomSeq.getSeqDefinition(),
				
				new StringBuffer().append(chomSeq.getEValue()).append("").toString(),
				from_to
				};
			((DefaultTableModel) itsCrossHomologyTbl.getModel()).insertRow(row, data);
			// Inserting at row keeps the rows in list order ahead of the blank starting row.
			row ++;
		}
	}

	/**
	 * The check column gets 40 pixels and the description 170, and the reference column gets the
	 * table's preferred width minus 240; the E-value column is set to 15 and the from-to column
	 * keeps its default.
	 */
	private void setColumnSize() {
		TableColumnModel cm = itsCrossHomologyTbl.getColumnModel();
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());
		int eHeaderSize = fm.stringWidth("E-Value");
		cm.getColumn(CHECKED_COLUMN).setPreferredWidth(40);
		cm.getColumn(REFERENCE_COLUMN).setPreferredWidth(itsCrossHomologyTbl.getPreferredSize().width - 240);
		cm.getColumn(DESCRIPTION_COLUMN).setPreferredWidth(170);
		cm.getColumn(EVALUE_COLUMN).setPreferredWidth(15);

	}

	/**
	 * @return the boolean[] array indicating if a cross homolog sequence is
	 *         checked user checked or not.
	 */
	public boolean[] getCheckedValues() {
		return isChecked;
	}

	/**
	 * Define user action that can be performed on the buttons: "Ok",
	 * "All", "None" and "Help".
	 * @param e ActionEvent
	 */
	protected void actions(ActionEvent e) {
		// The action command is compared with the bundle labels, so these strings must match the
		// button texts exactly.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			itsOption = JOptionPane.OK_OPTION;
			// The check boxes are saved before dispose so getCheckedValues reflects the user's
			// choices after OK.
			save();
			dispose();
		}
		// Select All and Clear All only change the table and record the option; the dialog stays
		// open.
		if (e.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
			setStatus(true);
			itsOption = SELECTALL_OPTION;
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
			setStatus(false);
			itsOption = CLEARALL_OPTION;
		}

		//HELP Task.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	}

	private void save() {
		// One entry per table row, in the same order as the sequence list once the blank row is
		// gone.
		isChecked = new boolean[itsCrossHomologyTbl.getRowCount()];
		for (int i = 0; i < itsCrossHomologyTbl.getRowCount(); i++) {
			isChecked[i] = ((Boolean) itsCrossHomologyTbl.getValueAt(i, CHECKED_COLUMN)).booleanValue();
		}
	}

	private void setStatus(boolean status) {
		// Writing through the table refreshes each check box at once.
		for (int i = 0; i < itsCrossHomologyTbl.getRowCount(); i++) {
			itsCrossHomologyTbl.setValueAt(new Boolean(status), i,
				CHECKED_COLUMN);
		}
	}

	protected Component getIntiatorComponent() {

		return itsOkBtn;
	}

	////////////////
	//inner classes
	////////////////

	private class RowEditorModel {
		/**
		 * Maps a row number to the editor used for that row.
		 */
		Hashtable data;
		public RowEditorModel() {
			data = new Hashtable();
		}
		public void addRowEditor(int row, TableCellEditor editor) {
			data.put(new Integer(row), editor);
		}
		public TableCellEditor getRowEditor(int row) {
			return (TableCellEditor) data.get(new Integer(row));
		}
	}

	/**
	 * A JTable that colours the reference column blue and can use per-row editors for column 4.
	 */
	static class HomologyTable extends JTable {
		protected RowEditorModel rm;
		private final CrossHomologyDlg dlg;
		public HomologyTable(CrossHomologyDlg mainDlg) {
			dlg = mainDlg;
			rm = null;
		}
		public HomologyTable(CrossHomologyDlg mainDlg, TableModel model) {
			super(model);
			dlg = mainDlg;
			rm = null;
		}
		public HomologyTable(
			CrossHomologyDlg mainDlg,
			TableModel tm,
			RowEditorModel rm) {
			super(tm);
			dlg = mainDlg;
			this.rm = rm;
		}
		public void setRowEditor(RowEditorModel rm) {
			this.rm = rm;
		}

		/**
		 * Recolours the shared default renderer on each lookup: blue for the reference column and
		 * black elsewhere, so the colour always matches the column being drawn.
		 */
		public TableCellRenderer getCellRenderer(int row, int column) {
			Class className=null;
			TableCellRenderer renderer=null;
			className= this.getColumnClass(column);
			renderer = getDefaultRenderer(className);
			Component prepareRenderer = renderer.getTableCellRendererComponent(this, null, false, false, row, column);
			if (column==CrossHomologyDlg.REFERENCE_COLUMN){
			prepareRenderer.setForeground(Color.blue);
			}else {
				prepareRenderer.setForeground(Color.black);			
			}
			
			
			return renderer;
		}

		/**
		 * For column 4 a row editor replaces the default only when a RowEditorModel is set, and it
		 * gives null for rows without an entry; other columns use the standard editor.
		 */
		public TableCellEditor getCellEditor(int row, int column) {
			TableCellEditor tmpEditor=super.getCellEditor(row,column);
			if(column==4){
				if (rm != null) {
					tmpEditor = rm.getRowEditor(row);
				}
			}else {
				tmpEditor = super.getCellEditor(row, column);
			}

			return tmpEditor;
		}

	}

}
