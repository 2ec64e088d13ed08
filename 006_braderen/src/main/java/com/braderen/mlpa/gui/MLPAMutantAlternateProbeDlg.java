/*
 * Builds a dialog that lists the MLPA probe pairs stored for one mutation of the first selected
 * sequence and lets the user pick one pair to replace the current choice. The constructor creates
 * the table and buttons and loads rows from the probe database module into the supplied
 * PDefaultTableModel. It then sets header renderers, column widths and the layout. Each pair shows
 * as a numbered blank row followed by one row per probe. Columns after the visible statistics hold
 * the pair number, checked flag, sense and probe identifiers, which the cell colouring and the
 * Replace action read back. Replace stores the selected row's pair number for
 * getNewSelectedProbePairNo and disposes the dialog.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TwoLineCellRenderer;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class MLPAMutantAlternateProbeDlg extends PAbstractDlg {

	TableModel itsAlternateProbeTableModel;
	JTable itsAlternateProbeTbl;
	protected JButton itsAllStructBtn;
	public static final Color BLANK_BG = Color.darkGray;
	public static final String NOT_PERFORM = "Not Perform";
	/**
	 * Mutation whose probe pairs fetchData loads; it is passed as the third filter argument of
	 * getMLPAProbePairList.
	 */
	private int itsMutationNo; 

	public static final int WILD_LEFT_PROBE = 0;
	public static final int MUTANT_LEFT_PROBE = 1;
	public static final int WILD_RIGHT_PROBE = 2;
	public static final int MUTANT_RIGHT_PROBE = 3;
	public static final int BLANK_ROW = 4;

	private MLPAManager itsMLPAManager;

	/**
	 * Stays -1 until Replace succeeds with a row selected; callers read it after the dialog
	 * closes.
	 */
	private int itsNewSelectedProbePairNo = -1;
	private String itsHelpFileName;
	protected String itsHelpFileInternalIndex = "";


	public MLPAMutantAlternateProbeDlg(TopFrame parentFrame, String title, TableModel tm, String helpFileName, String iIndex,
			boolean modal, MLPAManager mlpaManager, int mutNo) {

		super(parentFrame, title);

		// Must run before the model is set, because init creates the JTable that the next lines
		// use.
		initializeComponents();

		itsAlternateProbeTableModel = tm;
		// The model is assigned before fetchData because fetchData casts and fills it, and the
		// cell colouring reads it for every rendered cell.
		itsAlternateProbeTbl.setModel(itsAlternateProbeTableModel);

		itsParentFrame = parentFrame;

		itsMLPAManager = mlpaManager;

		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = iIndex;

		itsMutationNo = mutNo;

		itsAlternateProbeTbl.setFont(new Font("Courier New", Font.PLAIN, 14));

		addWindowListener(new ProbeSetWindowListener(this));

		fetchData();

		// Header renderers and widths are applied only after the rows are loaded, so they work on
		// the model's populated column set.
		initTableHeaderRenderer();

		setColumnSize(itsAlternateProbeTbl);

		setLayout();

		pack();
	}

	protected void initializeComponents() {

		super.initializeComponents();

		// The inherited OK button is relabelled as Replace and given its own command, which
		// actions matches to call replace.
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);
		itsOkBtn.setActionCommand("ALT_DLG_OK_BTN_ACTION_CMD");

		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);

		// init recreates itsAllStructBtn, so the button wired to the listener and placed in the
		// layout is the one built there.
		init();

		itsAlternateProbeTbl.getTableHeader().setReorderingAllowed(false);

	}

	/**
	 * Installs the model's sortable header renderer on each column, with each ColumnHeader's
	 * ascending and descending images, and uses the header's text as the column identifier.
	 */
	public void setTableHeaderListener(JTable tbl) {

		((PDefaultTableModel) tbl.getModel()).addHeaderListener(tbl.getTableHeader(), 0);

		HeaderUnitSortButtonRenderer renderer =
				(HeaderUnitSortButtonRenderer) ((PDefaultTableModel) tbl.getModel()).getHeaderRenderer();

		ColumnHeader colHeader = null;

		for(int i = 0 ; i < tbl.getModel().getColumnCount() ; i++) {

			tbl.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

			colHeader = (ColumnHeader)((PDefaultTableModel)tbl.getModel()).getColVector().get(i);

			renderer.setImages(i, colHeader.getAscendingImage(), colHeader.getDescendingImage(), "");

			tbl.getColumnModel().getColumn(i).setHeaderValue(colHeader);

			tbl.getColumnModel().getColumn(i).setIdentifier(colHeader.toString());

		}

	}   

	/**
	 * Gives each column its own two-line header renderer at the standard header font size, with
	 * the ColumnHeader object as the header value.
	 */
	public void initTableHeaderRenderer() {

		((PDefaultTableModel) itsAlternateProbeTbl.getModel()).initHeaders(itsAlternateProbeTbl.getTableHeader());

		ColumnHeader colHeader = null;

		for(int i = 0 ; i < itsAlternateProbeTbl.getModel().getColumnCount() ; i++) {

			TwoLineCellRenderer renderer = new TwoLineCellRenderer();
			renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);

			itsAlternateProbeTbl.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

			colHeader = (ColumnHeader)((PDefaultTableModel)itsAlternateProbeTbl.getModel()).getColVector().get(i);

			itsAlternateProbeTbl.getColumnModel().getColumn(i).setHeaderValue(colHeader);

			itsAlternateProbeTbl.getColumnModel().getColumn(i).setIdentifier(colHeader.toString());

		}

	}  

	/**
	 * Overrides pack: the width is the preferred width plus 250 and the height is fixed at 500,
	 * then the dialog is centred, e.g. a 1920x1080 screen and an 800x500 dialog give location
	 * (560, 290).
	 */
	public void pack() {

		setSize((getPreferredSize().width + 250), 500);

		setResizable(true);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		Dimension dialogSize = getSize();

		setLocation((screenSize.width / 2) - (dialogSize.width / 2), (screenSize.height / 2) - (dialogSize.height / 2));
	}


	/**
	 * Sizes the first ten columns from sample strings measured in the dialog's font (not the
	 * table's Courier font), each getting its text width plus 5 pixels. The column model must
	 * therefore have at least ten columns, or getColumn throws.
	 */
	public void setColumnSize(JTable table) {      
		TableColumnModel tcm = table.getColumnModel();
		int tWidth = 0, column = 0;
		int colNo = 0;
		String [] colHeaderText = new String[10];

		colHeaderText[colNo++] = "       #         ";
		colHeaderText[colNo++] = "Rating";
		colHeaderText[colNo++] = "AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA";
		colHeaderText[colNo++] = "Position";
		colHeaderText[colNo++] = "Length";
		colHeaderText[colNo++] = " Tm     ";
		colHeaderText[colNo++] = "GC%    ";
		colHeaderText[colNo++] = "Hair Pin dG";
		colHeaderText[colNo++] = "Run/Repeats";
		colHeaderText[colNo++] = "Run/Repeats";

		Toolkit tk = Toolkit.getDefaultToolkit();
		FontMetrics fm = tk.getFontMetrics(this.getFont());

		for(int i = 0; i<10; i++) {
			tWidth = fm.stringWidth(colHeaderText[i]);
			column = i;

			tcm.getColumn(column).setPreferredWidth(tWidth + 5);
		}

	}

	protected void init() {

		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);

		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setActionCommand("ALT_DLG_SEC_STRUCT_ACTION_CMD");
		itsAllStructBtn.setDefaultCapable(false);


		itsAlternateProbeTbl = new JTable() {

			// The renderer component is fetched once with a null value only so that
			// setForegroundColor can colour it. The table then renders the real value through the
			// same renderer instance.
			public TableCellRenderer getCellRenderer(int row, int column) {

				TableCellRenderer tcr = getDefaultRenderer(getColumnClass(column));

				Component c = tcr.getTableCellRendererComponent(this, null, true, false, row, column);
				setForegroundColor(c, row, column);

				return tcr;
			}
		};

		// A JList selection model is borrowed and given single selection, so at most one row, and
		// thus one pair, can be chosen.
		ListSelectionModel lsm = new JList().getSelectionModel();
		itsAlternateProbeTbl.setSelectionModel(lsm);
		itsAlternateProbeTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsAlternateProbeTbl.setSelectionBackground(new Color(195, 175, 175));
		lsm.addListSelectionListener(new AlternateProbeSelectionListener(this));
	}

	/**
	 * Column 11 is the pair's checked flag (1 gives a light grey background) and column 13 the
	 * sense (0 gives blue text). Blank separator rows hold -1 in both, so they render on white
	 * with the anti-sense colour.
	 */
	protected void setForegroundColor(Component c, int r, int col) {

		if((Integer) itsAlternateProbeTableModel.getValueAt(r, 11) == 1) {
			c.setBackground(Color.lightGray);
		} else {
			c.setBackground(Color.white);
		}

		if((Integer) itsAlternateProbeTableModel.getValueAt(r, 13) == 0) {
			c.setForeground(Color.blue);
		} else {
			c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}

	}

	protected void setLayout() {

		JScrollPane srcPane = new JScrollPane(itsAlternateProbeTbl);

		JPanel allProbePnl = new JPanel();
		allProbePnl.setLayout(new BoxLayout(allProbePnl, BoxLayout.Y_AXIS));
		allProbePnl.add(srcPane);

		JPanel secPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		secPnl.add(itsAllStructBtn);
		allProbePnl.add(secPnl);
		allProbePnl.setBorder(BorderFactory.createTitledBorder("All probes"));

		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnPnl.add(itsOkBtn);
		btnPnl.add(itsCancelBtn);
		btnPnl.add(itsHelpBtn);

		getContentPane().add(allProbePnl, BorderLayout.CENTER);
		getContentPane().add(btnPnl, BorderLayout.SOUTH);

	}

	/**
	 * With no row selected, a message is shown and the dialog stays open with the pair number
	 * unchanged.
	 */
	protected void replace() {

		if(itsAlternateProbeTbl.getSelectedRow() == -1) {

			JOptionPane.showMessageDialog(this, 
					"ALT_CP_REPLACE_ERR_MSG",
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);

			return;
		}

		// Records the OK outcome in the inherited option field before the dialog is disposed.
		itsOption = 0;

		updateSelIndex();

		dispose();		
	}

	public void updateSelIndex() {

		int selRow = itsAlternateProbeTbl.getSelectedRow();

		// Column 10 holds the pair number, e.g. a probe row of pair 7 yields 7. A blank separator
		// row holds -1 there, so selecting one yields -1.
		itsNewSelectedProbePairNo = new Integer(itsAlternateProbeTableModel.getValueAt(selRow, 10).toString());

	}

	public int getNewSelectedProbePairNo() {
		return itsNewSelectedProbePairNo;
	}

	/**
	 * The three commands are tested independently; the secondary-structure view gets the selected
	 * row index, which is -1 when nothing is selected.
	 */
	protected void actions(ActionEvent aE) {

		if(aE.getActionCommand().equals("ALT_DLG_SEC_STRUCT_ACTION_CMD")) {
			itsMLPAManager.showSecStructFromRow(itsAlternateProbeTbl.getSelectedRow(), itsAlternateProbeTableModel);
		}

		if(aE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileInternalIndex);
			itsHelpDialog.showHelp();

		}

		if(aE.getActionCommand().equals("ALT_DLG_OK_BTN_ACTION_CMD")) {			

			replace();

		}

	}

	protected void setSecStructBtnEnabled(boolean b) {
		itsAllStructBtn.setEnabled(b);
	}

	private void fetchData() {

		// Only the first entry of the parent frame's selected-sequence list is used; the list must
		// not be empty.
		SelectedSeqInfo c = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);

		Vector probesData = new Vector();

		List mutationProbePairList = DBModuleFactory.getMLPAProbeModule().getMLPAProbePairList(c.getSeqNo(), -1, itsMutationNo, -1);
		DBModuleFactory.getMLPAMutationModule().getExonListForSeq(c.getSeqNo());

		// Numbers the separator rows from 1, so the first pair is headed by the "1." row.
		int blankLineCounter = 1;

		for (int i = 0; i < mutationProbePairList.size(); i++) {

			// A blank row goes before each pair's probes, giving the table a numbered heading row
			// per pair.
			probesData.add(this.getBlankVector(blankLineCounter));

			MLPAProbePair paddedPair = (MLPAProbePair)mutationProbePairList.get(i);

			List itsProbesList = paddedPair.getProbesList();

			for(int j = 0; j < itsProbesList.size(); j++) {

				Vector rowData = new Vector();

				MLPAProbe mProbe = (MLPAProbe) itsProbesList.get(j);

				int probeType = mProbe.getProbeType();

				int probeSense = mProbe.getType();

				String sense = "Sense ";

				if(probeSense != 0)
					sense = "Anti-sense ";

				// Probe types 3 and 4 are the wild probes and 5 and 6 the mutant probes; the label
				// is prefixed by the sense word.
				if(probeType == 3) {					
					rowData.add(sense + MLPAMenuBundle.getValue("WILD_PROBE1"));
				} else if(probeType == 4) {
					rowData.add(sense + MLPAMenuBundle.getValue("WILD_PROBE2"));
				} else if(probeType == 5) {
					rowData.add(sense + MLPAMenuBundle.getValue("MUTANT_PROBE1"));					
				} else if(probeType == 6) {
					rowData.add(sense + MLPAMenuBundle.getValue("MUTANT_PROBE2"));
				}

				rowData.add(mProbe.getRating() + "");

				String baseString = "";
				String color = "";

				if(probeSense == 0)
					color = "#3333FF";
				else
					color = "#993300";

				// For types 3 and 5 the universal sequence is drawn before the probe bases, and
				// for types 4 and 6 after them. The bases are coloured by sense in the HTML cell.
				if(probeType == 3 || probeType == 5) {
					baseString = "<HTML><font color = #FF33FF>" + mProbe.getUniversalSeq() + "</font><font color = " + color + ">" + mProbe.getBases() + "</font></HTML>";
				} else if(probeType == 4 || probeType == 6) {
					baseString = "<HTML><font color = " + color + ">" + mProbe.getBases() + "</font><font color = #FF33FF>" + mProbe.getUniversalSeq() + "</font></HTML>";
				}

				rowData.add(baseString);

				// Columns 3 to 9 hold start position, length, Tm, GC%, hairpin dG, run length and
				// repeats as formatted strings, in the order setColumnSize assumes.
				rowData.add(mProbe.getstartPos() + "");
				rowData.add(SequenceUtil.formatInt(mProbe.getLength()) + "");
				rowData.add(SequenceUtil.formatFloat(mProbe.getProbeTm()) + "");
				rowData.add(SequenceUtil.formatFloat(mProbe.getGCPer()) + "");
				rowData.add(SequenceUtil.formatFloat(mProbe.getHPDgIntr()) + "");
				rowData.add(SequenceUtil.formatInt(mProbe.getRunLength()) + "");
				rowData.add(SequenceUtil.formatInt(mProbe.getRepeatAllowed()) + "");

				rowData.add(new Integer(paddedPair.getPairNo())); // 10 - Pair no
				rowData.add(new Integer(paddedPair.getChecked())); // 11 - Checked

				rowData.add(mProbe.getBases()); // 12 - Base - PROBE SEQUENCE
				rowData.add(new Integer(mProbe.getType())); // 13 Sense or anti-sense - 0 is sense, otherwise anti sense
				rowData.add(new Integer(mProbe.getProbeType())); // 14 Probe type

				rowData.add(new Integer(mProbe.getProbeNo())); // 15-Probe no

				rowData.add(mProbe.getUniversalSeq()); // 16-Universal Seq 

				// A probe row has 17 entries (columns 0 to 16), while a blank row from
				// getBlankVector has 16.
				probesData.add(rowData);

			}

			blankLineCounter++;

		}

		((PDefaultTableModel)itsAlternateProbeTableModel).setModel(probesData);

		if(itsAlternateProbeTbl.getRowCount() > 0) {
			// The first row, which is a pair's blank heading row, is selected at start.
			itsAlternateProbeTbl.setRowSelectionInterval(0, 0);
		} else {
			((PDefaultTableModel)itsAlternateProbeTableModel).deleteAllRows();
		}


	}

	/**
	 * Builds a separator row: column 0 is the pair ordinal such as "3.", columns 1 to 9 are empty,
	 * and the pair number, checked flag, sense, probe type and probe number are -1 so the
	 * colouring and Replace can tell it from a probe row.
	 */
	public Vector getBlankVector(int n) {

		Vector vector = new Vector();

		vector.add(n + ".");

		for(int i = 0; i < 9; i++) {
			vector.add("");
		}

		vector.add(new Integer(-1));
		vector.add(new Integer(-1));
		vector.add(""); // 12  Base - Sequence
		vector.add(new Integer(-1)); // 13 Sense or anti-sense
		vector.add(new Integer(-1)); // 14 Probe type
		vector.add(new Integer(-1)); // 15 Probe no
		return vector;

	}

}
