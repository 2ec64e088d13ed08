/*
 * Shows the alternative probe sets stored for one master set and lets the user pick one, returning
 * its set number to the caller. The constructor builds two tables, lays them out in a split pane,
 * sizes and centres the window, then loads the set list from the database. Selecting a row in the
 * set table rebuilds the lower results table with header, mutation, optional primer and probe rows
 * for every sequence in the parent frame's set. The Replace button records the chosen set number
 * and row and closes the dialog. The caller reads that choice through the getters after showDialog
 * returns.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.FileBundle;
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
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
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

public class PamArrayAlternateSetDlg extends PAbstractDlg {

	/**
	 * Model column holding the set number in the set table; fetchData puts it third in each row.
	 */
	public static int SETNO_COL_INDEX = 2;

	/**
	 * Model column holding the search status string in the set table.
	 */
	public static int SETSTATUS_COL_INDEX = 3;

	/**
	 * Results-table column holding the row kind ("AccnNo", "Mutation", "Primer" or "Probe");
	 * setForegroundColor colours rows by it.
	 */
	public static int IDENTIFIER_INDEX = 11;

	/**
	 * Results-table column holding the probe pair number; header rows store 0, which disables the
	 * structure button.
	 */
	public static int PAMARRAY_PROBE_PAIR_NUM_INDEX = 12;

	public static int PAMARRAY_SET_NUM_INDEX = 13;

	public static int PAMARRAY_SEQ_NUM_INDEX = 14;

	/**
	 * Row of the set table chosen when Replace was accepted; it stays 0 until then, so
	 * getRatingLvl and getSetStatus read the first row by default.
	 */
	private int itsSelectedRow = 0;

	private IOligoManager itsOligoManager;

	private TableModel itsPamArraySetTableModel;

	private TableModel itsPamArraySetResultTableModel;

	private JTable itsPamArraySetTbl;

	private JTable itsPamArraySetResultTbl;

	private JButton itsAllStructBtn;

	private JTextField itsPamArraySetNameTxtFld;

	private String itsHelpFileName = "";

	private String itsHelpFileIndex = "";

	protected boolean isReplaceBtnEnb;

	/**
	 * Boxed set number stored by replace; getNewSetNum unboxes it, so it must be called only after
	 * a successful replace.
	 */
	private Integer itsNewSetNum;

	private int itsSelectedSetNo;

	private int itsMasterSetNo;

	/**
	 * Number of the set currently in use, taken from the parent frame; the set table shades the
	 * row with this number.
	 */
	private int itsSetNo;

	/**
	 * Rows of the results table, rebuilt from scratch each time showPamArraySetResults runs.
	 */
	private Vector itsDataVector;

	boolean ismRNASearch = false;

	/**
	 * The order matters: the tables must exist before layout and packing, and fetchData runs last
	 * so that its first-row selection reaches a listener that is already attached.
	 */
	public PamArrayAlternateSetDlg(TopFrame parentFrame, String title,
			TableModel setTableModel, TableModel setResultTableModel,
			IOligoManager oligoManager, String helpFileName,
			String helpFileIndex, boolean isReplaceBtnEnb, boolean isRTSearch) {
		super(parentFrame, title);
		itsOligoManager = oligoManager;
		itsHelpFileName = helpFileName;
		itsHelpFileIndex = helpFileIndex;
		this.isReplaceBtnEnb = isReplaceBtnEnb;
		itsPamArraySetTableModel = setTableModel;
		itsPamArraySetResultTableModel = setResultTableModel;
		ismRNASearch = isRTSearch;
		// For an mRNA search the help file name passed in is replaced by the one from the file
		// bundle.
		if (ismRNASearch)
			itsHelpFileName = FileBundle
					.getValue("PAMARRAY_MRNA_SET_ALTERNATE_HELP_INDEX");

		initializeComponents();
		setLayout();
		pack();

		addWindowListener(new AlternateSetWindowListener(this));

		fetchData();
	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic('R');
		init();
	}

	/**
	 * Reads the first entry of the parent frame's selected set list, so that list must not be
	 * empty when the dialog is built.
	 */
	protected void init() {
		SelectedPamArraySetInfo info = (SelectedPamArraySetInfo) itsParentFrame
				.getSelectedPamArraySetInfo().get(0);

		String masterSetName = info.getMasterSetName();
		itsMasterSetNo = info.getMasterSetNo();
		itsSetNo = info.getSetNo();
		itsPamArraySetNameTxtFld = new JTextField(20);
		itsPamArraySetNameTxtFld.setEnabled(false);
		itsPamArraySetNameTxtFld.setText(masterSetName);

		itsAllStructBtn = new JButton(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic('S');
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setActionCommand(MenuBundle
				.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setDefaultCapable(false);

		// Before handing back the shared default renderer, this set table paints that renderer's
		// component for the current row, so the colour is chosen per row.
		itsPamArraySetTbl = new JTable() {
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer renderer = getDefaultRenderer(getColumnClass(column));
				Component comp = renderer.getTableCellRendererComponent(this,
						null, false, false, row, column);
				int setNo = ((Integer) itsPamArraySetTableModel.getValueAt(row,
						SETNO_COL_INDEX)).intValue();
				// the set currently in use is shaded
				if (setNo == itsSetNo)
					comp.setBackground(Color.lightGray);
				else
					comp.setBackground(Color.white);
				return renderer;
			}
		};
		itsPamArraySetTbl.setModel(itsPamArraySetTableModel);
		itsPamArraySetTbl.setSelectionBackground(new Color(195, 175, 175));

		JTableHeader tableHeader = itsPamArraySetTbl.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),
				tableHeader.getHeight() + 20));
		// A fresh list selection model is installed so the set-table listener can be attached to
		// the same object the table uses.
		ListSelectionModel lsm = (ListSelectionModel) new JList()
				.getSelectionModel();
		itsPamArraySetTbl.setSelectionModel(lsm);
		itsPamArraySetTbl
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lsm.addListSelectionListener(new AlternateSetSelectionListener(this));

		// The results table sends rendering to drawCell and editing to drawCellEdit; drawCellEdit
		// returns null, so no cell here gets an editor.
		itsPamArraySetResultTbl = new JTable(itsPamArraySetResultTableModel) {
			public TableCellRenderer getCellRenderer(int row, int column) {
				return drawCell(row, column);
			}

			public TableCellEditor getCellEditor(int row, int column) {
				return drawCellEdit(row, column);
			}
		};
		tableHeader = itsPamArraySetResultTbl.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 38));
		itsPamArraySetResultTbl.repaint();
		itsPamArraySetResultTbl.updateUI();
		// A second, separate selection model is used for the results table so its listener reacts
		// only to result-row changes.
		lsm = (ListSelectionModel) new JList().getSelectionModel();
		lsm.addListSelectionListener(new SecStructButtonListener(this));
		itsPamArraySetResultTbl.setSelectionModel(lsm);
		itsPamArraySetResultTbl
				.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsPamArraySetResultTbl.getSelectionModel().setSelectionInterval(-1,
				-1);
		itsPamArraySetResultTbl.setSelectionBackground(new Color(195, 175, 175));
		initTableHeaderRenderer();
		setColumnSize(itsPamArraySetResultTbl);
	}

	/**
	 * Each of the first ten columns gets the pixel width of a sample header string plus 5,
	 * measured with the dialog font; the long run of letters sizes the sequence column. The table
	 * must have at least ten columns or getColumn throws.
	 */
	public void setColumnSize(JTable tbl) {
		TableColumnModel colMdl = tbl.getColumnModel();
		String[] headerStrArr = { "Probe 1  ", "Rating", "AAAAAAAAAAAAAAAAAA",
				"Position", "Length", " Tm   ", "GC% ", "Hair Pin dG",
				"Self Dimer dG", "Run/Repeats" };
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		int fixedWidth = 0;
		for (int i = 0; i < headerStrArr.length; i++) {
			fixedWidth = fm.stringWidth(headerStrArr[i]);
			colMdl.getColumn(i).setPreferredWidth(fixedWidth + 5);
		}
	}

	protected void setLayout() {
		JPanel labelPnl = new JPanel();
		labelPnl.setLayout(new BoxLayout(labelPnl, BoxLayout.Y_AXIS));

		JPanel pamArraySetNameLblPnl = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		pamArraySetNameLblPnl.add(new JLabel(PamArrayBundle
				.getValue("PAMARRAY_SET_NAME_LBL")));
		pamArraySetNameLblPnl.add(itsPamArraySetNameTxtFld);

		JPanel setPnl = new JPanel(new GridLayout(1, 1));
		setPnl.add(new JScrollPane(itsPamArraySetTbl));
		setPnl.setBorder(BorderFactory.createTitledBorder(PamArrayBundle
				.getValue("PAMARRAY_SET_TITLE_BORDER")));

		labelPnl.add(pamArraySetNameLblPnl);
		labelPnl.add(setPnl);

		JPanel tblPnl = new JPanel();
		tblPnl.setLayout(new BoxLayout(tblPnl, BoxLayout.Y_AXIS));

		JScrollPane tblScrollPnl = new JScrollPane(itsPamArraySetResultTbl);

		JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnPnl.add(itsAllStructBtn);

		tblPnl.add(tblScrollPnl);
		tblPnl.add(btnPnl);
		tblPnl.setBorder(BorderFactory.createTitledBorder(""));

		// Set list on top and results below, with the divider starting 170 pixels down.
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				labelPnl, tblPnl);
		splitPane.setDividerSize(8);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(170);

		JPanel bottomBtnPnl = new JPanel();
		bottomBtnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
		bottomBtnPnl.add(itsOkBtn);
		bottomBtnPnl.add(itsCancelBtn);
		bottomBtnPnl.add(itsHelpBtn);

		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(bottomBtnPnl, BorderLayout.SOUTH);
	}

	/**
	 * Widens the packed size by 250 pixels, fixes the height at 545 and centres the window; on a
	 * 1280x1024 screen an 800x545 dialog lands at (240, 240).
	 */
	public void pack() {
		super.pack();
		setSize(getPreferredSize().width + 250, 545);
		setResizable(true);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = getSize();
		setLocation(screenSize.width / 2 - size.width / 2, screenSize.height
				/ 2 - size.height / 2);
	}

	/**
	 * For the selected set, each sequence gives a grey header row if it has checked probe pairs,
	 * then for each pair an optional mutation row, an optional primer row (mRNA search only) and
	 * one row per probe. Every row has fifteen entries: label, ten data columns, kind, pair
	 * number, set number and sequence number.
	 */
	private void showPamArraySetResults() {
		// With no rows in the set table the results are cleared rather than read at an invalid
		// selection.
		if (itsPamArraySetTbl.getRowCount() > 0) {

			int setNo = ((Integer) itsPamArraySetTableModel.getValueAt(
					itsPamArraySetTbl.getSelectedRow(), SETNO_COL_INDEX))
					.intValue();

			itsDataVector = new Vector();
			Vector rowVector;

			List pamArraySetSeqInfo = itsParentFrame.getPamArraySetSeqInfo();
			for (int i = 0; i < pamArraySetSeqInfo.size(); i++) {
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) pamArraySetSeqInfo.
						get(i);

				int seqNo = seqInfo.getSeqNo();
				String accNo = seqInfo.getAccNo();

				List probePairList = DBModuleFactory
						.getPamArrayModule()
						.getCheckedPamArrayProbePairList(seqNo, setNo);

				ResultSet primerRS = DBModuleFactory.getPamArrayPrimerModule()
						.getPrimerRS(seqNo, setNo);

				// Header rows fill the ten data columns with blanks and store pair number 0.
				if (probePairList.size() > 0) {
					rowVector = new Vector();
					rowVector.add(accNo);
					for (int k = 0; k < 10; k++)
						rowVector.add("");

					rowVector.add("AccnNo");
					rowVector.add(new Integer(0));
					rowVector.add(new Integer(setNo));
					rowVector.add(new Integer(seqNo));
					itsDataVector.add(rowVector);
				}
				for (int j = 0; j < probePairList.size(); j++) {
					PamArrayProbePair probePair = (PamArrayProbePair) probePairList.
							get(j);
					List probeList = probePair.getProbesList();
					int mutationNo = probePair.getMutationNo();

					// A mutation row is added only when the pair has a mutation number above zero;
					// its label joins the mutation site and the exon name.
					if (mutationNo > 0) {
						rowVector = new Vector();
						String mutSite = DBModuleFactory.getMLPAMutationModule().
								getMutationSite(seqNo, mutationNo);
						String exonName = DBModuleFactory.getMLPAMutationModule().
								getExonName(seqNo, mutationNo);
						rowVector.add(mutSite + " (" + exonName + ")");
						for (int k = 0; k < 10; k++)
							rowVector.add("");

						rowVector.add("Mutation");
						rowVector.add(new Integer(probePair.getPairNo()));
						rowVector.add(new Integer(setNo));
						rowVector.add(new Integer(seqNo));
						itsDataVector.add(rowVector);
					}
					if (ismRNASearch) {
						// The primer row uses the first probe of the pair for its sequence-number
						// column, so the probe list must not be empty here.
						PamArrayProbe probe = (PamArrayProbe) probeList.get(0);

						rowVector = new Vector();
						try {
							// The primer records' fields are added in the same column order as
							// probe rows; type 0 is labelled sense and shown in blue, any other
							// type antisense in brown.
							while (primerRS.next()) {
								int type = primerRS.getInt("SEARCHTYPE");
								if (type == 0)
									rowVector.add(PamArrayBundle
											.getValue("SENSE_RTPRIMER"));
								else
									rowVector.add(PamArrayBundle
											.getValue("ANTISENSE_RTPRIMER"));
								rowVector.add(SequenceUtil.formatValue(primerRS.getObject("RATING")));
								if (type == 0)
									rowVector
											.add(
											"<HTML><FONT COLOR = BLUE>"
											+ SequenceUtil.formatValue(primerRS.getObject("SEQBASE")) +
											"</FONT></HTML>");
								else
									rowVector
											.add(
											"<HTML><FONT COLOR = #993300>"
											+ SequenceUtil.formatValue(primerRS.getObject("SEQBASE")) +
											"</FONT></HTML>");
								rowVector.add(SequenceUtil.formatValue(primerRS.getObject("POS")));
								rowVector.add(SequenceUtil.formatValue(primerRS.getObject("LENGTH")));
								rowVector.add(SequenceUtil.formatValue(primerRS.getObject("TM")));
								rowVector.add(SequenceUtil.formatValue(primerRS.getObject("GCPER")));
								rowVector
										.add(SequenceUtil.formatValue(primerRS.getObject("HPDG3END")));
								rowVector
										.add(SequenceUtil.formatValue(primerRS.getObject("DIMERDG3END")));
								rowVector
										.add(SequenceUtil.formatValue(primerRS.getObject("RUNLENGTH")));

							}
							rowVector.add(probe.getSeqNo() + "");
							rowVector.add("Primer");
							rowVector.add(new Integer(probePair.getPairNo()));
							rowVector.add(new Integer(setNo));
							rowVector.add(new Integer(seqNo));
							itsDataVector.add(rowVector);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					for (int k = 0; k < probeList.size(); k++) {
						rowVector = new Vector();
						PamArrayProbe probe = (PamArrayProbe) probeList.get(k);

						String exon1 = "";
						List exonList = DBModuleFactory.getMLPAMutationModule().
								getExonListForSeq(seqNo);
						String startExon = new String("");
						String endExon = new String("");
						// Type 0 probes run forward from the start position; others run backward
						// from it. Start 100 and length 20 give 100..119 forward, while start 119
						// and length 20 give 100..119 backward.
						int startP = probe.getstartPos();
						int endP = -1;
						if (probe.getType() == 0)
							endP = startP + probe.getLength() - 1;
						else {
							endP = startP;
							startP = probe.getstartPos() - probe.getLength() + 1;
						}
						// Each exon containing an end is recorded; endPos stays -1 only when the
						// sequence has no exons, and then no exon text is added.
						int endPos = -1;
						for (int l = 0; l < exonList.size(); l++) {
							Exon exon = (Exon) exonList.get(l);
							int exonStart = exon.getStartPos();
							endPos = exon.getEndPos();
							if (startP >= exonStart && startP <= endPos)
								startExon = exon.getExonName();
							if (endP >= exonStart && endP <= endPos)
								endExon = exon.getExonName();
						}
						if (endPos != -1) {
							// Both ends in exon "2" give " (2)"; start in "2" and end in "3" give
							// " (2-3)".
							if (startExon.equals(endExon))
								exon1 = " (" + startExon + ")";
							else
								exon1 = " (" + startExon + "-" + endExon + ")";
						}
						int probeType = probe.getProbeType();
						if (probeType == 1)
							rowVector.add(PamArrayBundle.getValue("PROBE1") + exon1);
						else
							rowVector.add(PamArrayBundle.getValue("PROBE2") + exon1);
						rowVector.add(SequenceUtil.formatFloat(probe.getRating()) + "");
						String color = "";
						if (probe.getType() == 0)
							color = "#3333FF";
						else
							color = "#993300";
						String strToAdd = "";
						// For probe type 1 this branch adds no opening HTML tag: it keeps the
						// universal sequence minus its last seven characters, then adds
						// nucleotide, stuffer and bases. Other probes show bases, nucleotide and
						// universal sequence in that order.
						if (probeType == 1) {
							strToAdd = probe.getUniversalSeq().
									substring(
									0,
									probe.getUniversalSeq().length() -
									7) +
									"</font><font color = #00CC99>" +
									probe.getNucleotide() +
									"</font><font color ="
									+ PamArrayBundle
									.getValue("PAMARRAY_STUFFERSEQ_COLOR") +
									">" + probe.getStufferSeq() +
									"</font><font color = " + color +
									">" + probe.getBases() + "</font></HTML>";
						} else {
							strToAdd = "<HTML><font color = " + color + ">" +
									probe.getBases() +
									"</font><font color = #00CC99>" +
									probe.getNucleotide() +
									"</font><font color = #FF33FF>" +
									probe.getUniversalSeq() + "</font></HTML>";
						}
						rowVector.add(strToAdd);

						rowVector.add(SequenceUtil.formatInt(probe.getstartPos()) + "");
						rowVector.add(SequenceUtil.formatInt(probe.getLength()) + "");
						rowVector.add(SequenceUtil.formatFloat(probe.getProbeTm()) + "");
						rowVector.add(SequenceUtil.formatFloat(probe.getGCPer()) + "");
						rowVector.add(SequenceUtil.formatFloat(probe.getHPDgIntr()) + "");
						rowVector.add(SequenceUtil.formatFloat(probe.getDimerDgIntr()) + "");
						rowVector.add(SequenceUtil.formatInt(probe.getRunLength()) + "");
						rowVector.add(probe.getSeqNo() + "");
						rowVector.add("Probe");
						rowVector.add(new Integer(probePair.getPairNo()));
						rowVector.add(new Integer(setNo));
						rowVector.add(new Integer(seqNo));
						itsDataVector.add(rowVector);
					}
				}
			}
			((PDefaultTableModel) itsPamArraySetResultTableModel)
					.setModel(itsDataVector);
		} else
			((PDefaultTableModel) itsPamArraySetResultTableModel).
					deleteAllRows();
	}

	/**
	 * Scrolls the results table so column 1 of the selected row is visible; any exception is only
	 * printed.
	 */
	public void scrollRectVisible() {
		try {
			int selRow = itsPamArraySetResultTbl.getSelectedRow();
			Rectangle rect = itsPamArraySetResultTbl
					.getCellRect(selRow, 1, false);
			itsPamArraySetResultTbl.scrollRectToVisible(rect);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Called with the set table's selection model: a non-empty selection rebuilds the results, an
	 * empty one clears them.
	 */
	protected void selectionChanged(ListSelectionModel lsm) {
		if (!lsm.isSelectionEmpty()) {
			if (itsPamArraySetTbl.getRowCount() > 0) {
				showPamArraySetResults();
			}

		} else
			((PDefaultTableModel) itsPamArraySetResultTableModel).
					deleteAllRows();

	}

	private void updateSelIndexes() {
		itsNewSetNum = (Integer) itsPamArraySetTableModel.
				getValueAt(itsPamArraySetTbl.getSelectedRow(),
				SETNO_COL_INDEX);
	}

	/**
	 * Without a selected set the user is told to pick one and the dialog stays open; otherwise the
	 * set number and row are stored, itsOption is set to 0 and the window is disposed.
	 */
	protected void replace() {
		if (itsPamArraySetTbl.getSelectedRow() == -1) {
			JOptionPane.showMessageDialog(this, MSGBundle
					.getValue("MLPASET_SELECT_BEFORE_REPLACE"),
					PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
		} else {
			updateSelIndexes();
			itsOption = 0;
			itsSelectedRow = itsPamArraySetTbl.getSelectedRow();
			dispose();
		}
	}

	public int getNewSetNum() {
		return itsNewSetNum;
	}

	public int getSelectedRow() {
		return itsSelectedRow;
	}

	/**
	 * Commands are matched against bundle labels, so the button action commands must match the
	 * same bundle keys.
	 */
	protected void actions(ActionEvent ae) {
		if (ae.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN")))
			replace();
		if (ae.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help file is opened as the stored name plus ".htm" at the stored index.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName
						+ ".htm", itsHelpFileIndex);
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (ae.getActionCommand().equals(
				MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
			// Passes the selected result row and the whole results model, so the oligo manager
			// reads the row's hidden columns itself.
			int selRow = itsPamArraySetResultTbl.getSelectedRow();
			itsOligoManager.showSecStructure(selRow,
					itsPamArraySetResultTableModel);
		}

	}

	/**
	 * Replace is enabled only while a set row is selected; the structure button only while a
	 * result row with a nonzero pair number is selected, which includes mutation and primer rows.
	 */
	protected void setSecStructBtnEnabled() {

		if (itsPamArraySetTbl.getSelectedRowCount() > 0)
			itsOkBtn.setEnabled(true);
		else
			itsOkBtn.setEnabled(false);

		if (itsPamArraySetResultTbl.getSelectedRowCount() > 0) {
			int selRow = itsPamArraySetResultTbl.getSelectedRow();
			int probePairNo = ((Integer) itsPamArraySetResultTableModel.
					getValueAt(selRow, PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();

			// header rows (accession number) carry no probe pair
			if (probePairNo == 0)
				itsAllStructBtn.setEnabled(false);
			else
				itsAllStructBtn.setEnabled(true);
		} else
			itsAllStructBtn.setEnabled(false);
	}

	/**
	 * Each database row becomes a set-table row of running index (starting at 1), rating, set
	 * number and status. A null result set clears the table, and a read error keeps the rows read
	 * so far.
	 */
	private void fetchData() {
		ResultSet rs = DBModuleFactory.getPamArrayModule().getAllSetsRS(
				itsMasterSetNo);
		Vector setVector = new Vector();
		Vector rowVector;
		if (rs != null) {
			int i = 0;
			try {
				while (rs.next()) {
					rowVector = new Vector();
					rowVector.add(new Integer(++i));
					rowVector.add(new Float(rs.getFloat("RATING")));
					rowVector.add(new Integer(rs.getInt("SETNO")));
					rowVector.add(rs.getString("SEARCHSTATUS"));
					setVector.add(rowVector);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			((PDefaultTableModel) itsPamArraySetTableModel).setModel(setVector);
			// Selecting the first row triggers the selection listener, which fills the results
			// table for that set.
			if (itsPamArraySetTbl.getRowCount() > 0) {
				itsPamArraySetTbl.setRowSelectionInterval(0, 0);
			}
		} else {
			((PDefaultTableModel) itsPamArraySetTableModel).deleteAllRows();
		}
	}

	/**
	 * Resets the set header to its current size and makes the results header 15 pixels taller,
	 * then shows the dialog and returns itsOption once setVisible returns; mnemonics are set up
	 * only when PApplication.itsOS is 2.
	 */
	public int showDialog() {
		int tblHdrHt = itsPamArraySetTbl.getTableHeader().getHeight();
		int tblHdrWdt = itsPamArraySetTbl.getTableHeader().getWidth();
		itsPamArraySetTbl.getTableHeader().setPreferredSize(
				new Dimension(tblHdrWdt, tblHdrHt));
		tblHdrHt = itsPamArraySetResultTbl.getTableHeader().getHeight();
		tblHdrWdt = itsPamArraySetResultTbl.getTableHeader().getWidth();
		itsPamArraySetResultTbl.getTableHeader().setPreferredSize(
				new Dimension(tblHdrWdt, tblHdrHt + 15));
		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
			setVisible(true);
		} else
			setVisible(true);
		return itsOption;
	}

	/**
	 * Finds the rating column by its header text, reads it through the view at the row stored by
	 * replace, and parses the Float's text.
	 */
	public float getRatingLvl() {
		String col = MenuBundle.getValue("RATING");
		int modelIndex = itsPamArraySetTbl.getColumn(col).getModelIndex();
		float rating = SequenceUtil.parseFloatOrZero(((Float) itsPamArraySetTbl.getValueAt(getSelectedRow(),
				modelIndex)).toString());
		return rating;
	}

	/**
	 * Reads the status from the model at the row stored by replace.
	 */
	public String getSetStatus() {
		return (String) itsPamArraySetTableModel.
				getValueAt(getSelectedRow(), SETSTATUS_COL_INDEX);
	}

	protected Component getIntiatorComponent() {
		return null;
	}

	/**
	 * Colours the shared default renderer's component for this row, then returns the renderer
	 * itself.
	 */
	protected TableCellRenderer drawCell(int row, int column) {
		TableCellRenderer renderer =
				itsPamArraySetResultTbl.getDefaultRenderer(
				itsPamArraySetResultTbl.getColumnClass(column));
		Component comp = renderer.getTableCellRendererComponent(
				itsPamArraySetResultTbl, null, false, false, row, column);
		setForegroundColor(comp, row, column);
		return renderer;
	}

	protected TableCellEditor drawCellEdit(int row, int column) {
		return null;
	}

	/**
	 * Renderer subclass that applies the same row colouring after the default rendering.
	 */
	class ForeGroundRenderer
	    extends DefaultTableCellRenderer {
		public ForeGroundRenderer() {
			super();
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			Component comp = super.getTableCellRendererComponent(table, value,
					isSelected, hasFocus, row, column);
			setForegroundColor(comp, row, column);
			return comp;
		}
	}

	/**
	 * Foreground is always black; the background follows the kind column: dark grey for header
	 * rows, light grey for mutation rows, white for all others. The kind value must be a non-null
	 * String.
	 */
	protected void setForegroundColor(Component comp, int row, int column) {
		comp.setForeground(Color.black);

		String identifier = (String) itsPamArraySetResultTableModel.
				getValueAt(row, IDENTIFIER_INDEX);

		if (identifier.equals("AccnNo"))
			comp.setBackground(new Color(150, 150, 150));
		else

		if (identifier.equals("Mutation"))
			comp.setBackground(Color.lightGray);
		else
			comp.setBackground(Color.white);

	}

	public void setCustomForegroundColor(Component comp, int row, int column) {
		setForegroundColor(comp, row, column);
		return;
	}
	/**
	 * Each column gets its own header renderer and takes its header value from the HeaderUnitModel
	 * at the same index in the model's column vector. That vector must hold one such model per
	 * column, and its text becomes the column identifier.
	 */
	public void initTableHeaderRenderer() {
		HeaderUnitRenderer hdrRnd = null;
		for (int i = 0; i < itsPamArraySetResultTbl.getModel().getColumnCount();
				i++) {
			hdrRnd = new HeaderUnitRenderer();
			hdrRnd.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsPamArraySetResultTbl.getColumnModel().getColumn(i).
					setHeaderRenderer(hdrRnd);

			HeaderUnitModel hdrUnt = (HeaderUnitModel) ((PDefaultTableModel)
					itsPamArraySetResultTbl.getModel()).getColVector().get(i);
			itsPamArraySetResultTbl.getColumnModel().getColumn(i).
					setHeaderValue(hdrUnt);
			itsPamArraySetResultTbl.getColumnModel().getColumn(i).
					setIdentifier(hdrUnt.toString());
		}
	}
}
