/*
 * Shows the alternative sets of the selected MLPA master set in an upper table and, for the set
 * picked there, expands its checked probe pairs per sequence into a lower results table. The
 * constructor stores the models, builds the components, lays them out and sizes the window. It
 * then calls fetchData, which loads the set rows and selects the first one. Each results row is a
 * Vector whose trailing hidden entries (identifier, pair number, set number, sequence number)
 * drive row shading and whether the structure button is enabled. Replace records the chosen row
 * and set number, sets the OK option and disposes; callers then read getNewSetNum, getRatingLvl
 * and getSetStatus.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/*
 * Create the window with Table to change the selected MLPA Set with a new
 * alternative
 */
public class MLPAAlternateSetDlg extends PAbstractDlg {

	/**
	 * Renderer that takes the stock cell component and shades it by the row type stored in the
	 * results model, so it only fits tables whose rows line up with that model.
	 */
	class ForeGroundRenderer extends DefaultTableCellRenderer {
		public ForeGroundRenderer() {
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component c = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			// Looks up column IDENTIFIER_INDEX of the results model at this row, so the row index
			// must be valid there.
			MLPAAlternateSetDlg.this.setForegroundColor(c, row, column);
			return c;
		}
	}

	// Column indices in the set and result table models
	public static int SETNO_COL_INDEX = 2;
	/**
	 * Set table rows from fetchData are [row number, rating, set number, search status], so the
	 * status sits at index 3.
	 */
	public static int SETSTATUS_COL_INDEX = 3;

	/**
	 * Indices 11 to 14 are the hidden entries appended after the 11 displayed values of every
	 * results row: "AccnNo", "Mutation" or "Probe", then pair number, set number and sequence
	 * number.
	 */
	public static int IDENTIFIER_INDEX = 11;
	public static int MLPA_PROBE_PAIR_NUM_INDEX = 12;
	public static int MLPA_SET_NUM_INDEX = 13;
	public static int MLPA_SEQ_NUM_INDEX = 14;

	/**
	 * Set-table row captured in replace; stays 0 until then, and getRatingLvl and getSetStatus
	 * read it.
	 */
	private int itsSelectedRow = 0;

	private IOligoManager itsOligoManager;

	private TableModel itsMLPASetTableModel, itsMLPASetResultTableModel;

	private JTable itsMLPASetTbl, itsMLPASetResultTbl;

	private JButton itsAllStructBtn;

	private JTextField itsMLPASetNameTxtFld;

	private String itsHelpFileName = "", itsHelpFileIndex = "";

	protected boolean isReplaceBtnEnb;

	/**
	 * Null until replace succeeds, so getNewSetNum must only be called after an OK result.
	 */
	private Integer itsNewSetNum;
	/**
	 * itsMasterSetNo keys the set query in fetchData; itsSetNo is the set currently in use, whose
	 * row is shaded gray in the set table.
	 */
	private int itsSelectedSetNo, itsMasterSetNo, itsSetNo;
	/**
	 * Rebuilt from scratch on every showMLPASetResults call and handed to the results model.
	 */
	private Vector itsDataVector;

	public MLPAAlternateSetDlg(TopFrame parent, String title,
			TableModel setModel, TableModel resultsModel,
			IOligoManager oligoManager, String helpFileName,
			String helpFileIndex, boolean isReplaceBtnEnb) {
		// The parent frame must be set by the super constructor before init runs, because init
		// reads the selected set info from it.
		super(parent, title);

		itsOligoManager = oligoManager;
		itsHelpFileName = helpFileName;
		itsHelpFileIndex = helpFileIndex;
		this.isReplaceBtnEnb = isReplaceBtnEnb;
		itsMLPASetTableModel = setModel;
		itsMLPASetResultTableModel = resultsModel;

		// Components must exist before setLayout adds them and before fetchData fills and selects
		// rows in the set table.
		initializeComponents();
		setLayout();
		pack();

		addWindowListener(new AlternateSetDlgWindowListener(this));

		// Runs last because it needs itsMasterSetNo and itsMLPASetTbl from init; selecting the
		// first row here changes the set table's selection.
		fetchData();
	}

	protected void initializeComponents() {
		super.initializeComponents();

		// The inherited OK button is relabelled as Replace; actions dispatches on the REPLACE_BTN
		// string.
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);

		init();
	}

	protected void init() {
		// Uses only the first entry of the selected set info list, so that list must not be empty.
		SelectedMLPASetInfo selMLPASetInfo = (SelectedMLPASetInfo) itsParentFrame
				.getSelectedMLPASetInfo().get(0);

		String mlpaSetName = selMLPASetInfo.getMasterSetName();
		itsMasterSetNo = selMLPASetInfo.getMasterSetNo();
		itsSetNo = selMLPASetInfo.getSetNo();

		itsMLPASetNameTxtFld = new JTextField(20);
		itsMLPASetNameTxtFld.setEnabled(false);
		itsMLPASetNameTxtFld.setText(mlpaSetName);

		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
		itsAllStructBtn.addActionListener(itsBtnListener);
		// The command is set to the label text so actions can match it against
		// VIEW_SEC_STRUCT_BTN.
		itsAllStructBtn.setActionCommand(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setDefaultCapable(false);

		// Prepares the stock renderer with a null value only to set its background, then returns
		// the same shared renderer. With Swing's stock renderers, setBackground stores the
		// unselected background, so the color carries into the real render call.
		itsMLPASetTbl = new JTable() {
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer renderer = getDefaultRenderer(getColumnClass(column));
				Component component = renderer
						.getTableCellRendererComponent(this, null, false,
								false, row, column);

				// Example: if this row's SETNO is 7 and the set in use is 7, the row is light
				// gray; every other row is white.
				int setNo = ((Integer) itsMLPASetTableModel.getValueAt(row,
						SETNO_COL_INDEX)).intValue();
				if (setNo == itsSetNo)
					component.setBackground(Color.lightGray);
				else
					component.setBackground(Color.white);

				return renderer;
			}
		};

		itsMLPASetTbl.setModel(itsMLPASetTableModel);

		JTableHeader aTableHeader = itsMLPASetTbl.getTableHeader();
		// Column reordering is off because cells are read by fixed model indices.
		aTableHeader.setReorderingAllowed(false);

		Dimension theDim = new Dimension(aTableHeader.getWidth(), aTableHeader
				.getHeight() + 20);
		aTableHeader.setPreferredSize(theDim);

		// A JList's selection model is borrowed for the table; single selection keeps
		// getSelectedRow pointing at one set.
		ListSelectionModel selModel = new JList().getSelectionModel();

		itsMLPASetTbl.setSelectionModel(selModel);
		itsMLPASetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		selModel.addListSelectionListener(new AlternateSetDlgSelectionListener(this));

		// Renderers come from drawCell. Returning a null editor from drawCellEdit makes JTable
		// refuse to start editing, so results cells are read-only.
		itsMLPASetResultTbl = new JTable(itsMLPASetResultTableModel) {
			public TableCellRenderer getCellRenderer(int row, int column) {
				return MLPAAlternateSetDlg.this.drawCell(row, column);
			}

			public TableCellEditor getCellEditor(int row, int column) {
				return MLPAAlternateSetDlg.this.drawCellEdit(row, column);
			}
		};

		JTableHeader setTableHeader = itsMLPASetResultTbl.getTableHeader();
		setTableHeader.setReorderingAllowed(false);
		// Fixed 38 px header height leaves room for the header text.
		Dimension theDim1 = new Dimension(setTableHeader.getWidth(), 38);
		setTableHeader.setPreferredSize(theDim1);

		itsMLPASetResultTbl.repaint();
		itsMLPASetResultTbl.updateUI();

		ListSelectionModel selModel2 = new JList().getSelectionModel();
		selModel2
				.addListSelectionListener(new AlternateSetDlgSelectionEnableListener(this));
		itsMLPASetResultTbl.setSelectionModel(selModel2);
		itsMLPASetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsMLPASetResultTbl.getSelectionModel().setSelectionInterval(-1, -1);
		// A muted red selection color.
		itsMLPASetResultTbl.setSelectionBackground(new Color(195, 175, 175));

		// Both calls need the results model's columns already present; setColumnSize expects at
		// least ten.
		initTableHeaderRenderer();
		setColumnSize(itsMLPASetResultTbl);
	}

	/**
	 * Sets each of the first ten columns' preferred width to the pixel width of a sample string in
	 * the dialog font plus 5 px. The long run of letters widens the third column, which holds the
	 * colored probe sequence.
	 */
	public void setColumnSize(JTable aTable) {
		TableColumnModel colModel = aTable.getColumnModel();
		String[] colName = { "Probe 1  ", "Rating", "AAAAAAAAAAAAAAAAAA",
				"Position", "Length", " Tm   ", "GC% ", "Hair Pin dG",
				"Self Dimer dG", "Run/Repeats" };

		Toolkit theKit = Toolkit.getDefaultToolkit();
		FontMetrics fMetrics = theKit.getFontMetrics(getFont());
		int tableHeaderWidth = 0;
		for (int index = 0; index < colName.length; index++) {
			int headerWidth = fMetrics.stringWidth(colName[index]);
			colModel.getColumn(index).setPreferredWidth(headerWidth + 5);
			tableHeaderWidth = tableHeaderWidth + headerWidth + 5;
		}
	}

	/**
	 * Upper pane: set name field and the set table. Lower pane: results table and structure
	 * button. A vertical split pane with its divider at 170 px holds both, and the Replace, Cancel
	 * and Help buttons sit right-aligned below.
	 */
	protected void setLayout() {

		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));

		JPanel nameAndSetPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		nameAndSetPan.add(new JLabel(MLPAMenuBundle
				.getValue("MLPA_SET_NAME_LBL")));
		nameAndSetPan.add(itsMLPASetNameTxtFld);

		JPanel setPanel = new JPanel(new GridLayout(1, 1));
		JScrollPane setScrPane = new JScrollPane(itsMLPASetTbl);
		setPanel.add(setScrPane);
		setPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle
				.getValue("MLPASET_TITLE_BORDER")));

		northPanel.add(nameAndSetPan);
		northPanel.add(setPanel);

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));

		JScrollPane mlpaResultsScr = new JScrollPane(itsMLPASetResultTbl);
		southPanel.setBorder(BorderFactory.createTitledBorder(""));

		JPanel btnPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnPan.add(itsAllStructBtn);

		southPanel.add(mlpaResultsScr);
		southPanel.add(btnPan);

		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				northPanel, southPanel);
		splitPane.setDividerSize(8);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(170);

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		btnPanel.add(itsHelpBtn);

		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);

	}

	/**
	 * Widens the packed size by 250 px, fixes the height at 545 and centers the window. Example: a
	 * preferred width of 600 on a 1920x1080 screen gives 850x545 at (535, 268).
	 */
	public void pack() {
		super.pack();
		setSize(getPreferredSize().width + 250, 545);
		setResizable(true);
		Dimension theKit = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension theSize = getSize();
		setLocation(theKit.width / 2 - theSize.width / 2, theKit.height / 2
				- theSize.height / 2);
	}

	/**
	 * For every sequence in the parent's set sequence list, fetches the checked probe pairs of the
	 * selected set. For each sequence that has pairs it adds an accession header row. For each
	 * pair it adds a mutation row when the mutation number is positive, followed by one row per
	 * probe. Callers must make sure a set row is selected.
	 */
	private void showMLPASetResults() {
		// An empty set table clears the results instead.
		if (itsMLPASetTbl.getRowCount() > 0) {
			int tempSetNo = ((Integer) itsMLPASetTableModel.getValueAt(
					itsMLPASetTbl.getSelectedRow(), SETNO_COL_INDEX))
					.intValue();

			itsDataVector = new Vector();
			List setSeqInfoList = itsParentFrame.getSetSeqInfo();
			for (int i = 0; i < setSeqInfoList.size(); i++) {
				Vector vector = new Vector();
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) setSeqInfoList
						.get(i);
				int seqNo = selSeqInfo.getSeqNo();
				String accnNo = selSeqInfo.getAccNo();

				List mlpaProbePairList = DBModuleFactory.getMLPAProbeModule()
						.getCheckedMLPAProbePairList(seqNo, tempSetNo);

				// The ten blanks pad the header to 11 visible cells so the hidden entries land at
				// 11 to 14. Pair number 0 marks the row as not a probe pair, which keeps the
				// structure button disabled.
				if (mlpaProbePairList.size() > 0) {
					vector = new Vector();
					vector.add(accnNo);
					for (int count = 0; count < 10; count++) {
						vector.add("");
					}
					vector.add("AccnNo");
					vector.add(new Integer(0));
					vector.add(new Integer(tempSetNo));
					vector.add(new Integer(seqNo));
					itsDataVector.add(vector);

				}
				for (int j = 0; j < mlpaProbePairList.size(); j++) {
					MLPAProbePair activeProbePair = (MLPAProbePair) mlpaProbePairList
							.get(j);
					List probesList = activeProbePair.getProbesList();

					int mutationNo = activeProbePair.getMutationNo();
					// The mutation row's first cell reads "site (exon)", for example site S in
					// exon E gives "S (E)".
					if (mutationNo > 0) {
						vector = new Vector();
						String mutationSite = DBModuleFactory
								.getMLPAMutationModule().getMutationSite(seqNo,
										mutationNo);
						String exonName = DBModuleFactory
								.getMLPAMutationModule().getExonName(seqNo,
										mutationNo);
						vector.add(new StringBuilder(String.valueOf(
								mutationSite).toString()).append(" (").append(
								exonName).append(")").toString());
						for (int count = 0; count < 10; count++) {
							vector.add("");
						}
						vector.add("Mutation");
						vector.add(new Integer(activeProbePair.getPairNo()));
						vector.add(new Integer(tempSetNo));
						vector.add(new Integer(seqNo));
						itsDataVector.add(vector);
					}

					for (int k = 0; k < probesList.size(); k++) {
						vector = new Vector();
						MLPAProbe activeProbe = (MLPAProbe) probesList.get(k);

						// getProbeType picks the Probe 1 or Probe 2 label and the segment order;
						// getType, used below, picks the direction and the base color.
						int type = activeProbe.getProbeType();
						String exonSubName = "";
						List exonList = DBModuleFactory.getMLPAMutationModule()
								.getExonListForSeq(seqNo);
						Exon activeExon = null;

						String exonName_start = new String("");
						String exonName_end = new String("");

						int startPos = activeProbe.getstartPos();
						int endPos = -1;

						// type 0 extends forward from the start position,
						// otherwise the probe ends at it
						if (activeProbe.getType() == 0) {
							// Example: start 100, length 20 covers 100 to 119 when the type is 0;
							// otherwise it covers 81 to 100.
							endPos = startPos + activeProbe.getLength() - 1;
						} else {
							endPos = startPos;
							startPos = activeProbe.getstartPos()
									- activeProbe.getLength() + 1;
						}

						int exonStart = -1;
						int exonEnd = -1;

						// Every exon is scanned and the last exon containing each end wins; an end
						// outside all exons keeps an empty name.
						for (int l = 0; l < exonList.size(); l++) {
							activeExon = (Exon) exonList.get(l);

							exonStart = activeExon.getStartPos();
							exonEnd = activeExon.getEndPos();

							if (startPos >= exonStart && startPos <= exonEnd)
								exonName_start = activeExon.getExonName();
							if (endPos >= exonStart && endPos <= exonEnd)
								exonName_end = activeExon.getExonName();
						}
						// Only a non-empty exon list changes exonEnd. Both ends in one exon give "
						// (E)", and differing ends give " (E1-E2)", such as " (-E2)" when the
						// start lies outside every exon.
						if (exonEnd != -1) {
							if (exonName_start.equals(exonName_end))
								exonSubName = new StringBuilder(" (").append(
										exonName_start).append(")").toString();
							else
								exonSubName = new StringBuilder(" (").append(
										exonName_start).append("-").append(
										exonName_end).append(")").toString();
						}

						if (type == 1) {
							vector.add(new StringBuilder(String.valueOf(
									MLPAMenuBundle.getValue("PROBE1")))
									.append(exonSubName).toString());
						} else {
							vector.add(new StringBuilder(String.valueOf(
									MLPAMenuBundle.getValue("PROBE2")))
									.append(exonSubName).toString());
						}
						vector.add(new StringBuilder(String.valueOf(
								SequenceUtil.formatFloat(activeProbe
										.getRating()))).toString());

						String toolTip = "";
						String bases_color = "";

						// Base color follows the same direction flag that set startPos and endPos.
						if (activeProbe.getType() == 0) {
							bases_color = "#3333FF";
						} else {
							bases_color = "#993300";
						}

						// HTML lets one cell show three colored segments. Probe 1 reads universal
						// sequence, nucleotide, bases; the other probe is laid out in the mirrored
						// order.
						String probeStr;
						if (type == 1) {
							probeStr = new StringBuilder(
									"<HTML><font color = #FF33FF>").append(
									activeProbe.getUniversalSeq()).append(
									"</font>").append(
									"<font color = #00CC99>").append(
									activeProbe.getNucleotide()).append(
									"</font>").append("<font color = ")
									.append(bases_color).append(">").append(
											activeProbe.getBases()).append(
											"</font></HTML>").toString();
						} else {
							probeStr = new StringBuilder(
									"<HTML><font color = ")
									.append(
											bases_color)
									.append(
											">")
									.append(
											activeProbe.getBases())
									.append(
											"</font>")
									.append(
											"<font color = #00CC99>")
									.append(
											activeProbe
													.getNucleotide())
									.append(
											"</font>")
									.append(
											"<font color = #FF33FF>")
									.append(
											activeProbe
													.getUniversalSeq())
									.append("</font></HTML>").toString();
						}

						vector.add(probeStr);
						// Shows the stored start position, not the start adjusted above for
						// reverse probes.
						vector.add(new StringBuilder(String.valueOf(
								SequenceUtil.formatInt(
										activeProbe
												.getstartPos())))
								.toString());
						vector.add(new StringBuilder(
								String.valueOf(
										SequenceUtil
												.formatInt(activeProbe
														.getLength())))
								.toString());
						// toolTip is empty here, so the cell holds only the formatted Tm.
						vector.add(new StringBuilder(String.valueOf(toolTip
								+ SequenceUtil.formatFloat(activeProbe
										.getProbeTm()))).toString());
						vector
								.add(new StringBuilder(
										String.valueOf(SequenceUtil
												.formatFloat(activeProbe
														.getGCPer())))
										.toString());
						vector.add(new StringBuilder(
								String.valueOf(
										SequenceUtil
												.formatFloat(activeProbe
														.getHPDgIntr())))
								.toString());
						vector
								.add(new StringBuilder(
										String.valueOf(SequenceUtil
												.formatFloat(activeProbe
														.getDimerDgIntr())))
										.toString());
						vector
								.add(new StringBuilder(
										String.valueOf(SequenceUtil
												.formatInt(activeProbe
														.getRunLength())))
										.toString());

						// Column 10 holds the probe's sequence number as text.
						vector.add(new StringBuilder(String.valueOf(activeProbe
								.getSeqNo())).toString());
						vector.add("Probe");
						vector.add(new Integer(activeProbePair.getPairNo()));
						vector.add(new Integer(tempSetNo));
						vector.add(new Integer(seqNo));
						itsDataVector.add(vector);
					}
				}
			}
			((PDefaultTableModel) itsMLPASetResultTableModel)
					.setModel(itsDataVector);
		} else {
			((PDefaultTableModel) itsMLPASetResultTableModel).deleteAllRows();
		}
	}

	/**
	 * Scrolls the selected results row, at column 1, into view; any failure, such as no selection,
	 * is printed rather than thrown.
	 */
	public void scrollRectVisible() {
		try {
			Rectangle rect = itsMLPASetResultTbl.getCellRect(
					itsMLPASetResultTbl.getSelectedRow(), 1, false);
			itsMLPASetResultTbl.scrollRectToVisible(rect);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * An empty set selection clears the results; otherwise the results are rebuilt for the
	 * selected set.
	 */
	protected void selectionChanged(ListSelectionModel lsm) {

		if (!lsm.isSelectionEmpty()) {
			if (itsMLPASetTbl.getRowCount() > 0) {
				showMLPASetResults();
			}
		} else
			((PDefaultTableModel) itsMLPASetResultTableModel).deleteAllRows();
	}

	/**
	 * Stores the set number of the selected set row for getNewSetNum.
	 */
	private void updateSelIndexes() {
		itsNewSetNum = ((Integer) itsMLPASetTableModel.getValueAt(itsMLPASetTbl
				.getSelectedRow(), SETNO_COL_INDEX));
	}

	// Action for a replace button
	protected void replace() {

		// Replace needs a selected set; otherwise the dialog stays open with a notice.
		if (itsMLPASetTbl.getSelectedRow() == -1) {
			JOptionPane.showMessageDialog(this, MSGBundle
					.getValue("MLPASET_SELECT_BEFORE_REPLACE"),
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The set number is read before dispose while the table selection is still valid.
		updateSelIndexes();
		// This option is what showDialog returns.
		itsOption = JOptionPane.OK_OPTION;

		itsSelectedRow = itsMLPASetTbl.getSelectedRow();
		dispose();
	}

	public int getNewSetNum() {
		return itsNewSetNum.intValue();
	}

	public int getSelectedRow() {
		return itsSelectedRow;
	}

	/**
	 * No initiating component is supplied for this dialog.
	 */
	protected Component getIntiatorComponent() {
		return null;
	}

	// Action for all events
	protected void actions(ActionEvent aevt) {
		// The three checks are independent matches on the command string of the event.
		if (aevt.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN")))
			replace();

		if (aevt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page is the configured file name plus ".htm", opened at the configured
				// index.
				itsHelpDialog = new HelpDialog(itsParentFrame,
						(new StringBuilder(String.valueOf(itsHelpFileName)))
								.append(".htm").toString(), itsHelpFileIndex);
				itsHelpDialog.showHelp();
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}

		if (aevt.getActionCommand().equals(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
			// Only reachable with a mutation or probe row selected, since setSecStructBtnEnabled
			// keeps the button off otherwise.
			int selRow = itsMLPASetResultTbl.getSelectedRow();
			itsOligoManager.showSecStructure(selRow,
					itsMLPASetResultTableModel);
		}
	}

	protected void setSecStructBtnEnabled() {
		// if one row in the set table is selected, enable the replace button
		if (itsMLPASetTbl.getSelectedRowCount() > 0) {
			itsOkBtn.setEnabled(true);
		} else
			itsOkBtn.setEnabled(false);

		// Accession header rows carry pair number 0, so only mutation and probe rows enable the
		// structure button.
		if (itsMLPASetResultTbl.getSelectedRowCount() > 0) {
			int selRow = itsMLPASetResultTbl.getSelectedRow();
			int pairNo = ((Integer) itsMLPASetResultTableModel.getValueAt(
					selRow, MLPA_PROBE_PAIR_NUM_INDEX)).intValue();
			if (pairNo == 0) {
				itsAllStructBtn.setEnabled(false);
			} else
				itsAllStructBtn.setEnabled(true);
		} else
			itsAllStructBtn.setEnabled(false);
	}

	/**
	 * Loads every set of the master set into the upper table, numbering rows from 1. An exception
	 * while reading prints its trace, and the rows read so far are still installed.
	 */
	private void fetchData() {
		int tempRowNum = 0;

		ResultSet rs = DBModuleFactory.getMLPAProbeModule().getAllSetsRS(
				itsMasterSetNo);
		Vector dataVec = new Vector();

		if (rs != null) {
			try {
				while (rs.next()) {
					Vector rowVector = new Vector();
					tempRowNum++;

					rowVector.add(new Integer(tempRowNum));
					rowVector.add(new Float(rs.getFloat("RATING")));
					rowVector.add(new Integer(rs.getInt("SETNO")));
					rowVector.add(rs.getString("SEARCHSTATUS"));
					dataVec.add(rowVector);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			((PDefaultTableModel) itsMLPASetTableModel).setModel(dataVec);

			// Selecting the first row changes the set table's selection, so a set is chosen as
			// soon as the dialog opens.
			if (itsMLPASetTbl.getRowCount() > 0)
				itsMLPASetTbl.setRowSelectionInterval(0, 0);
		}

		else
			((PDefaultTableModel) itsMLPASetTableModel).deleteAllRows();
	}

	public int showDialog() {
		// Both headers grow by 15 px over their current height before showing.
		int tempHeight = itsMLPASetTbl.getTableHeader().getHeight();
		int tempWidth = itsMLPASetTbl.getTableHeader().getWidth();
		itsMLPASetTbl.getTableHeader().setPreferredSize(
				new Dimension(tempWidth, tempHeight + 15));

		tempHeight = itsMLPASetResultTbl.getTableHeader().getHeight();
		tempWidth = itsMLPASetResultTbl.getTableHeader().getWidth();
		itsMLPASetResultTbl.getTableHeader().setPreferredSize(
				new Dimension(tempWidth, tempHeight + 15));

		// On OS code 2, SequenceUtil.setDialogMnemonics(this) is called before the dialog is shown.
		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
			setVisible(true);
		} else {
			setVisible(true);
		}
		// OK_OPTION only if replace ran; otherwise whatever value itsOption already held.
		return itsOption;
	}

	/**
	 * Finds the rating column by its header name and reads the value at itsSelectedRow, the row
	 * saved by replace. This stays correct only because column reordering is off, so model and
	 * view indices match.
	 */
	public float getRatingLvl() {
		String name = MenuBundle.getValue("RATING");
		int modelIndex = itsMLPASetTbl.getColumn(name).getModelIndex();

		float ratingLvl = SequenceUtil.parseFloatOrZero(
				((Float) itsMLPASetTbl.getValueAt(getSelectedRow(), modelIndex))
						.toString());

		return ratingLvl;

	}

	/**
	 * Reads the search status at itsSelectedRow, so it is meaningful only after replace.
	 */
	public String getSetStatus() {
		String setStatus = (String) itsMLPASetTableModel.getValueAt(
				getSelectedRow(), SETSTATUS_COL_INDEX);
		return setStatus;

	}

	/**
	 * Same pattern as the set table: the shared renderer is prepared with a null value only to set
	 * its colors by row type, then returned.
	 */
	protected TableCellRenderer drawCell(int row, int column) {

		TableCellRenderer renderer = itsMLPASetResultTbl
				.getDefaultRenderer(itsMLPASetResultTbl.getColumnClass(column));
		Component component = renderer.getTableCellRendererComponent(
				itsMLPASetResultTbl, null, false, false, row, column);
		setForegroundColor(component, row, column);

		return renderer;
	}

	/**
	 * A null editor makes every results cell read-only.
	 */
	protected TableCellEditor drawCellEdit(int row, int column) {
		TableCellEditor editor = null;
		return editor;
	}

	/**
	 * Despite its name, mostly sets the background from the row's identifier. Accession rows are
	 * dark gray, mutation rows light gray and probe rows white, all with black text.
	 */
	protected void setForegroundColor(Component comp, int row, int column) {

		comp.setForeground(Color.black);
		String identifier = (String) itsMLPASetResultTableModel.getValueAt(row,
				IDENTIFIER_INDEX);
		if (identifier.equals("AccnNo"))
			comp.setBackground(new Color(150, 150, 150));
		else if (identifier.equals("Mutation"))
			comp.setBackground(Color.lightGray);
		else
			comp.setBackground(Color.white);
	}

	/**
	 * Public entry point to the same shading.
	 */
	public void setCustomForegroundColor(Component comp, int row, int column) {
		setForegroundColor(comp, row, column);
	}

	/**
	 * Gives each results column its own header renderer and a HeaderUnitModel header value taken
	 * from the model's column vector. The header text also becomes the column identifier, so
	 * lookups by name find the column.
	 */
	public void initTableHeaderRenderer() {
		TableCellRenderer headerRenderer = null;
		int totalColumns = itsMLPASetResultTbl.getModel().getColumnCount();

		for (int j = 0; j < totalColumns; j++) {
			headerRenderer = new HeaderUnitRenderer();
			((HeaderUnitRenderer) headerRenderer)
					.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsMLPASetResultTbl.getColumnModel().getColumn(j).setHeaderRenderer(
					headerRenderer);
			HeaderUnitModel headerUnitModel = (HeaderUnitModel) ((PDefaultTableModel) itsMLPASetResultTbl
					.getModel()).getColVector().get(j);
			itsMLPASetResultTbl.getColumnModel().getColumn(j).setHeaderValue(
					headerUnitModel);
			itsMLPASetResultTbl.getColumnModel().getColumn(j).setIdentifier(
					headerUnitModel.toString());
		}
	}
}
