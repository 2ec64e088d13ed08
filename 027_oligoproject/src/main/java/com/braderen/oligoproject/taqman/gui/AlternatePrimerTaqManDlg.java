/*
 * Shows alternative TaqMan probes together with the alternative primer pairs they can be paired
 * with, and lets the user pick one of each as a replacement. fetchData loads every alternate probe
 * row for the first selected sequence into the displayed model and into itsNewTableModel.
 * showPrimers then gathers the primer pair numbers those rows reference and loads the pairs into
 * the upper table. Selecting a pair runs showProbe, which narrows the lower table to the probes
 * whose pair list contains it. replace stores both chosen numbers before handing off to the
 * inherited replace. Column positions depend on whether itsColumnNo is 11, and init sets them.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgPrimerSelectionListener;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgSelectionListener;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternatePrimerTaqManDlg extends AlternateOligoDlg {

	private int PREVIOUS_SEL_INDEX1 = -1;
	/**
	 * These two indexes are static and init reassigns them: 12 and 13 when itsColumnNo is 11,
	 * otherwise 11 and 12. That matches where fetchData appends PPAIRLIST and SELPPAIRNO. Because
	 * they are static, each new dialog overwrites the values seen by every instance and by outside
	 * readers.
	 */
	public static int PPAIRSET_COL_INDEX = 11;
	/**
	 * In a primer row, column 10 holds PRIMERPAIRNO, which showPrimers appends after ten
	 * OligoEntry cells (indexes 0 to 9).
	 */
	private int PPAIR_COL_INDEX = 10;
	public static int SEL_PPAIR_COL_INDEX = 12;
	private TableModel itsPrimerTableModel;
	private JTable itsPrimerTbl;
	private JButton itsPrimerAllStructBtn;
	
	private int itsPrevPrimerNum; 
	/**
	 * updateSelIndexes fills this field and itsNewTqNum just before super.replace runs; the public
	 * getters expose them.
	 */
	private int itsNewPrimerNum;  
	private int itsNewTqNum; 
	/**
	 * Holds every alternate probe row, while showProbe narrows itsTableModel to the rows of one
	 * primer pair. fetchData gives both models the same row Vector objects.
	 */
	private TableModel itsNewTableModel; 
	
	public AlternatePrimerTaqManDlg(TopFrame frame, String title, TableModel tqManModel, TableModel primerModel, OligoManager mgr, String rating, String taqManNum, boolean traceCall, int col, int rankBase) {
		
		super(frame, title, tqManModel, mgr, rating, taqManNum, traceCall, col, rankBase);
		
		// new Vector copies only the outer list, so the rows are shared with itsTableModel.
		// fetchData later calls setModel on this model with its own rows.
		Vector dataVector =  new Vector(((PDefaultTableModel)itsTableModel).getDataVector());
		Vector colVector = new Vector(((PDefaultTableModel)itsTableModel).getColVector());
		itsNewTableModel = new PDefaultTableModel(dataVector, colVector);
		
		itsPrimerTableModel = primerModel;
		// itsPrimerTbl is created in init, so init must have run before this line.
		itsPrimerTbl.setModel(itsPrimerTableModel);	
		
		
		itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
		// This calls the inherited setColumnSize, not the override below, to size the primer
		// table.
		super.setColumnSize(itsPrimerTbl);
		
		addWindowListener(new AlternatePrimerDlgWindowListener(this));
		fetchData();
		setTableHeaderListener(itsPrimerTbl);
		for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
			itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
		}
		// Order matters here. fetchData must already have filled the models, and showPrimers reads
		// the selected probe row's SEL_PPAIR_COL_INDEX cell, so a probe row has to be selected
		// first. This also means at least one alternate probe row is expected.
		itsTable.setRowSelectionInterval(0, 0);
		showPrimers();
		// Selecting primer row 0 fires the primer selection listener that init installed on this
		// table.
		itsPrimerTbl.setRowSelectionInterval(0, 0);
		
	}
	
	/**
	 * Widens the dialog 275 px past its preferred width, fixes the height at 540 and centres it.
	 * For example, on a 1920×1080 screen a 1000×540 dialog is placed at (460, 270).
	 */
	public void pack() {
		super.pack();
		setSize(getPreferredSize().width + 275, 540);
		setResizable(true);

		// Get the screen
		final Dimension DIM = Toolkit.getDefaultToolkit().getScreenSize();
		// Get the preferred window size
		final Dimension SIZE = this.getSize();
		// Set the window location for display in the center of the screen
		setLocation((DIM.width / 2) - (SIZE.width / 2),
				 	(DIM.height / 2) - (SIZE.height / 2));
	}
	
	/**
	 * Sets preferred widths from the header text. "#" columns get five characters, the bases
	 * column gets 300 px, "Type" columns get ten characters, and all other columns get eight.
	 * Every column model header must be a ColumnHeader, or the cast fails.
	 */
	public void setColumnSize(JTable table) {
		FontMetrics metric = table.getFontMetrics(table.getFont());
		int columnWidth;
		ColumnHeader header = null;
		
		for (int col = 0; col < table.getModel().getColumnCount(); col ++) {
			header = (ColumnHeader)((PDefaultTableModel)table.getModel()).getColVector().get(col);
			String colName = header.getTitle();
			columnWidth = 0;
			// This header-based width is always replaced by one of the branches below.
			columnWidth = metric.stringWidth(colName);
			
			// The "#" test comes first, so a title containing both "#" and "Type" gets five
			// characters, not ten.
			if (colName.indexOf("#") > -1) {
				columnWidth = metric.stringWidth("#####");
			} else if (colName.equals(MenuBundle.getValue("BASES"))) {
				columnWidth = 300;
			} else if (colName.indexOf("Type") > -1) { 
				columnWidth = metric.stringWidth("##########");
			} else {
				columnWidth = metric.stringWidth("########");
			}
			
			table.getColumnModel().getColumn(col).setPreferredWidth(columnWidth);
		}
	}
	
	protected void init() {
		// The action command set here is the string that actions compares against to show primer
		// secondary structures.
		itsPrimerAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
		itsPrimerAllStructBtn.addActionListener(itsBtnListener);
		itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
		itsPrimerAllStructBtn.setDefaultCapable(false);
		
		itsPrimerTbl = new JTable();
		JTableHeader header = itsPrimerTbl.getTableHeader();
		header.setReorderingAllowed(false);
		header.setPreferredSize(new Dimension(header.getWidth(), 38));
		itsPrimerTbl.setRowHeight(50);
		// A JList selection model serves as the table's row model. The listener is attached before
		// the model is installed, so the first selection already notifies it.
		ListSelectionModel rowSM = new JList().getSelectionModel();
		rowSM.addListSelectionListener(new AlternateOligoDlgPrimerSelectionListener(this));		
		itsPrimerTbl.setSelectionModel(rowSM);
		itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// With 11 columns the first ten display columns get StructureRenderer, and rows are 35 px
		// tall because fetchData fills each cell from two result rows. Otherwise nine columns are
		// rendered at 20 px. Either way the trailing numeric columns keep the default renderer.
		if (itsColumnNo == 11) {
			PPAIRSET_COL_INDEX = 12;
			SEL_PPAIR_COL_INDEX = 13;
			itsTable = new JTable();
			itsTable.setModel(itsTableModel);
			for (int i = 0; i < 10; i++) {
				itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
			}
			itsTable.setRowHeight(35);
		} else {
			PPAIRSET_COL_INDEX = 11;
			SEL_PPAIR_COL_INDEX = 12;
			itsTable = new JTable();
			itsTable.setModel(itsTableModel);
			for (int i = 0; i < 9; i++) {
				itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
			}
			itsTable.setRowHeight(20);
		}
		
		ListSelectionModel rowSM2 = new JList().getSelectionModel();
		rowSM2.addListSelectionListener(new AlternateOligoDlgSelectionListener(this));
		
		itsTable.setSelectionModel(rowSM2);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
	}

	/**
	 * Places the primer panel above the probe panel in a one-touch vertical split whose divider
	 * starts at 275 px, with OK, Cancel and Help aligned right below it.
	 */
	protected void setLayout() {
		
		JScrollPane scPane2 = new JScrollPane(itsTable);
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		jPanel.add(scPane2);
		
		JPanel buttonPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel2.add(itsAllStructBtn);
		jPanel.add(buttonPanel2);
		
		jPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALTTAQMAN_BORDER_TITLE")));
		
		JScrollPane scPane = new JScrollPane(itsPrimerTbl);
		JPanel primerPanel = new JPanel();
		primerPanel.setLayout(new BoxLayout(primerPanel, BoxLayout.Y_AXIS));
		
		String[] primerPairEls = {"Sense Primer", "Anti-sense Primer", "Product "};
		RadioButtonPanel primerPairBtns = new RadioButtonPanel(primerPairEls, itsParentFrame);
		primerPanel.add(primerPairBtns);
		
		primerPanel.add(scPane);
		
		JPanel buttonPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttonPanel3.add(itsPrimerAllStructBtn);
		primerPanel.add(buttonPanel3);
		
		primerPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALTPRIMER_BORDER_TITLE")));
		
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, primerPanel, jPanel);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(275);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

		buttonPanel.add(itsOkBtn);
		buttonPanel.add(itsCancelBtn);
		buttonPanel.add(itsHelpBtn);
		
		// The probe structure button gets its listener here, whereas the primer button got its
		// listener in init.
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);

		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		
	}
	/**
	 * Builds the primer table from every primer pair that any alternate probe row references, then
	 * selects the first pair or disables the buttons that need one.
	 */
	private void showPrimers() {
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
		// The TreeSet removes duplicates and sorts ascending. For example, pair lists [3,5] and
		// [5,7] become [3,5,7].
		Set primerPairNoSet = new TreeSet();
		// The loop bound comes from itsTable but the values come from itsNewTableModel. When
		// called from the constructor both hold the same rows, so every row is visited. Each
		// PPAIRSET cell must be an ArrayList, or the cast fails.
		for(int i = 0 ; i < itsTable.getRowCount() ; i++) {
			primerPairNoSet.addAll((ArrayList)itsNewTableModel.getValueAt(i, PPAIRSET_COL_INDEX));
		}		
		
		itsTable.getSelectedRow();

		ArrayList primerPairNoList = new ArrayList(primerPairNoSet);
		// Queries the pair properties for the first selected sequence, restricted to the sorted
		// pair numbers.
		ResultSet rs = ManagerRegistry.getPrimerDesign().queryAltProps(
				seqInfo.getSeqNo(), primerPairNoList);
		int seqNo = 1;
		Vector dataV = new Vector();

		try {
			TaqManPrimerParams param = (TaqManPrimerParams) ManagerRegistry
					.getPrimerSearch()
					.loadParameters(
							seqInfo.getSeqNo(),
							1);
			
		} catch (Exception ex) {
			new TaqManPrimerParams();
		}

		int rank = 0;
		try {
			// Each result row becomes one primer-table row. In each OligoEntry, the name holds the
			// sense value, the sequence holds the antisense value and the note holds the pair or
			// product value.
			while (rs.next()) {
				OligoEntry senseRating = new OligoEntry();
				senseRating.setNameAndStart(SequenceUtil.formatDouble(rs
						.getDouble("SENSERATING")), true);
				senseRating.setSequenceAndStart(SequenceUtil.formatDouble(rs
						.getDouble("ANTIRATING")), false);
				senseRating.setNote(SequenceUtil.formatDouble(rs
						.getDouble("PAIRRATING")));

				OligoEntry sequence = new OligoEntry();
				sequence.setNameAndStart(rs.getString("SENSESEQBASE"),
						true);
				sequence
						.setSequenceAndStart(rs.getString("ANTISEQBASE"), false);
				sequence.setNote("  ");
				sequence.setIgnoreOrder(true);

				OligoEntry position = new OligoEntry();
				position.setNameAndStart(Integer.toString(rs
						.getInt("SENSEPOS")), true);
				position
						.setSequenceAndStart(
								Integer.toString(rs
										.getInt("ANTIPOS")),
								false);
				position.setNote("  ");

				OligoEntry length = new OligoEntry();
				length.setNameAndStart(Integer.toString(rs
						.getInt("SENSELENGTH")), true);
				length
						.setSequenceAndStart(
								Integer.toString(rs
										.getInt("ANTILENGTH")),
								false);
				length.setNote(Integer.toString(rs.getInt("PRODLENGTH")));

				OligoEntry tmValue = new OligoEntry();
				tmValue.setNameAndStart(SequenceUtil.formatFloat(rs
						.getFloat("SENSETM")), true);
				tmValue.setSequenceAndStart(SequenceUtil.formatFloat(rs
						.getFloat("ANTITM")), false);
				tmValue
						.setNote(SequenceUtil.formatFloat(rs.getFloat("PRODTM")));

				OligoEntry gcPercentage = new OligoEntry();
				gcPercentage.setNameAndStart(SequenceUtil.formatFloat(rs
						.getFloat("SENSEGCPER")), true);
				gcPercentage.setSequenceAndStart(SequenceUtil.formatFloat(rs
						.getFloat("ANTISENSEGCPER")),
								false);
				gcPercentage.setNote("  ");

				OligoEntry hairpin = new OligoEntry();
				// Shows the lower of the internal and 3'-end ΔG. For example, -2.1 and -3.4 show
				// as -3.4. The dimer values below use the same rule.
				hairpin.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("SENSEHPDGINTR"), rs
						.getFloat("SENSEHPDG3END"))), true);
				hairpin.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("ANTIHPDGINTR"), rs
						.getFloat("ANTIHPDG3END"))), false);
				hairpin.setNote(" ");

				OligoEntry dimer = new OligoEntry();
				dimer.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("SENSEDIMERDGINTR"), rs
						.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
				dimer.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("ANTIDIMERDGINTR"), rs
						.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
				dimer.setNote(" ");

				OligoEntry crossDimer = new OligoEntry();
				crossDimer.setName(" ");
				crossDimer.setSequence(" ");
				crossDimer.setNote(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("CROSSDIMERDGINTR"), rs
						.getFloat("CROSSDIMERDG3END"))));

				OligoEntry seq = new OligoEntry();
				seq.setName(" ");
				// Post-increment numbers the rows " 1.", " 2." and so on, in query order.
				seq.setSequence(" " + seqNo++ + "."); 
				seq.setNote(" ");
				seq.setIgnoreOrder(true);
				
				Integer primerPairNo = (Integer)rs.getObject("PRIMERPAIRNO");
			
				// Every cell of the row gets the same CHECKED rank.
				senseRating.setRank(rs.getInt("CHECKED"));
				sequence.setRank(rs.getInt("CHECKED"));
				position.setRank(rs.getInt("CHECKED"));
				length.setRank(rs.getInt("CHECKED"));
				hairpin.setRank(rs.getInt("CHECKED"));
				tmValue.setRank(rs.getInt("CHECKED"));
				gcPercentage.setRank(rs.getInt("CHECKED"));
				dimer.setRank(rs.getInt("CHECKED"));
				crossDimer.setRank(rs.getInt("CHECKED"));
				seq.setRank(rs.getInt("CHECKED"));
				
				// Row layout: number, ratings, bases, positions, lengths, Tm, GC, hairpin, dimer,
				// cross dimer, and the pair number at PPAIR_COL_INDEX.
				Vector aRow = new Vector(); 
				aRow.add(seq);
				aRow.add(senseRating);
				aRow.add(sequence);
				aRow.add(position);
				aRow.add(length);
				aRow.add(tmValue);
				aRow.add(gcPercentage);
				aRow.add(hairpin);
				aRow.add(dimer);
				aRow.add(crossDimer);
				aRow.add(primerPairNo);
				
				dataV.add(aRow);
				rank = rank + 1;
			}

		} catch (SQLException ex1) {
			ex1.printStackTrace();
		}
		((PDefaultTableModel)itsPrimerTableModel).setModel(dataV);	
		// This is the position of the selected probe row's SELPPAIRNO in the sorted pair list, or
		// -1 if it is absent. It needs a selected probe row.
		int ppairListIndex = primerPairNoList.indexOf((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), SEL_PPAIR_COL_INDEX));
		// When the table has rows and the index does not exceed the row count, the first primer
		// row is selected. Otherwise OK and the primer structure button are disabled.
		if (itsPrimerTbl.getRowCount() != 0 && itsPrimerTbl.getRowCount() >= ppairListIndex) {
			itsPrimerTbl.setRowSelectionInterval(0, 0);
		} else {
			itsOkBtn.setEnabled(false);
			itsPrimerAllStructBtn.setEnabled(false);
		}
		scrollRectVisible();
	}
	
	/**
	 * Uses the primer table's selected row as a row index into the probe table, at column 1, and
	 * scrolls the probe table to it. Any exception is printed and ignored.
	 */
	public void scrollRectVisible() {
		try {
			Rectangle selectedRect = itsTable.getCellRect(itsPrimerTbl.getSelectedRow(), 1, false);
			itsTable.scrollRectToVisible(selectedRect);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles the probe table's selection. OK follows the inherited isReplaceBtnEnb only while the
	 * table has rows; an empty selection disables both buttons.
	 */
	protected void selectionChanged(ListSelectionModel lsm) {
		if (!lsm.isSelectionEmpty()) {
			if (itsTable.getRowCount() > 0) {
				itsAllStructBtn.setEnabled(true);
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
		} else {
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
		}
	}
	/**
	 * Handles the primer table's selection. It recolours the renderer components of the selected
	 * row, resets the previously selected row, remembers the new index, and then refilters the
	 * probes through showProbe.
	 */
	protected void selectPrimerRows(ListSelectionModel lsm) {
		if (!lsm.isSelectionEmpty()) {
			if (itsTable.getSelectedRow() >= 0) {
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
			itsPrimerAllStructBtn.setEnabled(true);
			// The table uses single selection, so the minimum index is the selected row.
			int sel = lsm.getMinSelectionIndex();
			TableColumnModel colM = itsPrimerTbl.getColumnModel();
			for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
				try {
					StructurePanel panel = (StructurePanel) colM.getColumn(i)
							.getCellRenderer().getTableCellRendererComponent(
									itsPrimerTbl, null, true, true, sel, i);
					panel.setBackground(itsTable.getSelectionBackground());
					panel.setLabelForeground(itsTable.getSelectionForeground());
					// The previous row is repainted white only when there is more than one row and
					// a different row was picked.
					if (itsPrimerTbl.getRowCount() > 1
							&& sel != PREVIOUS_SEL_INDEX) {
						StructurePanel prevPanel = (StructurePanel) colM
								.getColumn(i)
								.getCellRenderer()
								.getTableCellRendererComponent(itsPrimerTbl, null,
										true, true, PREVIOUS_SEL_INDEX, i);
						prevPanel.setBackground(Color.white);
						prevPanel.resetColor();
					}

				} catch (Exception e) {
					continue;
				}
			}

			// Saved so the next selection change can reset this row.
			PREVIOUS_SEL_INDEX = sel;
			if (itsPrimerTableModel.getRowCount() > 0) {
				showProbe();
			}

		} else {
			// When the selection is cleared, both buttons are disabled and the last selected row
			// is painted white again.
			itsPrimerAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			if (itsPrimerTbl.getRowCount() > 0) {
				TableColumnModel colM = itsPrimerTbl.getColumnModel();
				for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) {
					StructurePanel prevPanel = (StructurePanel) colM
							.getColumn(i)
							.getCellRenderer()
							.getTableCellRendererComponent(itsPrimerTbl, null,
									true, true, PREVIOUS_SEL_INDEX, i);
					prevPanel.setBackground(Color.white);

					prevPanel.resetColor();
				}
				return;
			}
		}
	}
	
	/**
	 * Narrows the probe table to the rows whose pair list contains the selected primer pair,
	 * renumbers them from 1, and selects the first one.
	 */
	private void showProbe() {
		
		// Guards the read of PPAIR_COL_INDEX. With fewer columns nothing changes.
		if(itsPrimerTableModel.getColumnCount() >= PPAIR_COL_INDEX) {
			ArrayList ppairPosList = new ArrayList();
			int selRow = itsPrimerTbl.getSelectedRow(); 
			Integer selPPairNo = (Integer)itsPrimerTableModel.getValueAt(selRow, PPAIR_COL_INDEX);
			
			for(int i = 0 ; i<itsNewTableModel.getRowCount(); i++) {
				ArrayList ppairSet = (ArrayList)itsNewTableModel.getValueAt(i, PPAIRSET_COL_INDEX);
				// Integer equality decides membership. For example, with pair 5 selected and rows
				// [3,5], [7], [5], indexes 0 and 2 are kept.
				if (ppairSet.contains(selPPairNo)) { 
					ppairPosList.add(new Integer(i));
				}
			}
			Vector posList = new Vector();
			// The indexes are already ascending because the loop runs upward, so sorting keeps the
			// original probe order.
			Collections.sort(ppairPosList);
			
			for (int i = 0; i < ppairPosList.size(); i++) {
				int rowIndex = ((Integer)ppairPosList.get(i)).intValue();
				Vector row = (Vector)(((PDefaultTableModel)itsNewTableModel).getDataVector().get(rowIndex));
				((OligoEntry)row.get(0)).setSequence("  " + Integer.toString(i + 1));
				posList.add(row);
			}
			
			((PDefaultTableModel)itsTableModel).setModel(posList);
			
			// Selects the first filtered probe, or disables OK and the probe structure button when
			// no probe uses the pair.
			if (itsTable.getRowCount() != 0) {
				itsTable.setRowSelectionInterval(0, 0);
			} else {
				itsOkBtn.setEnabled(false);
				itsAllStructBtn.setEnabled(false);
			}
			scrollRectVisible();
		}
	}
	
	/**
	 * Both tables need a selected row, and both cells must hold Integers, because they are
	 * unboxed. When itsColumnNo is 11, column 10 is TAQMANNO.
	 */
	private void updateSelIndexes() {
		itsNewPrimerNum = (Integer)itsPrimerTableModel.getValueAt(itsPrimerTbl.getSelectedRow(), PPAIR_COL_INDEX);
		itsNewTqNum = (Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), itsColumnNo - 1); 
	}
	
	/**
	 * Refuses to replace without a selected probe and shows a message instead.
	 */
	protected void replace() {
		if (itsTable.getSelectedRow() == -1) {
			JOptionPane
	        .showMessageDialog(this, 
	        				   MSGBundle.getValue("TAQMAN_SELECT_BEFORE_REPLACE"), 
	                           PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE); 
			return; 
		}
		
		// The numbers are stored before super.replace runs, so getNewTqNum and getNewPrimerNum
		// return the current choice from then on.
		updateSelIndexes();
		super.replace();
	}
	
	public int getNewTqNum() {
		return itsNewTqNum;
	}

	public int getNewPrimerNum() {
		return itsNewPrimerNum;
	}

	protected void actions(ActionEvent evt) {
		super.actions(evt);
		// The inherited actions runs first; this adds only the primer structure command set in
		// init.
		if (evt.getActionCommand().equals("Primer Sec Struct")) {

			itsParentFrame.getPrimerManager().showSecStructure(
					itsPrimerTbl.getSelectedRow(), itsPrimerTableModel);		
		}
	}

	protected void setSecStructBtnEnabled(boolean enable) {
		super.setSecStructBtnEnabled(enable);
		// Keeps the primer structure button in step with the probe structure button.
		itsPrimerAllStructBtn.setEnabled(enable);
	}

	/**
	 * Returns the pair rating, which showPrimers stored as the note of column 1, parsed with
	 * SequenceUtil.parseFloatOrZero.
	 */
	public float getPrimerRating() {
		
		String rating =
			((OligoEntry)itsPrimerTableModel.getValueAt(
				itsPrimerTbl.getSelectedRow(), 1)).getNote();
		
		return SequenceUtil.parseFloatOrZero(rating);
	}
	
	/**
	 * Loads every alternate probe row for the first selected sequence into both probe models.
	 */
	private void fetchData() {
		
		SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
		ResultSet rsltSet = ManagerRegistry.getTaqManSettings().getAlternateRS(seqInfo.getSeqNo());
		
		Vector data = new Vector();
		// Static setting on OligoEntry, so it applies beyond this dialog's entries.
		OligoEntry.setAltSort(1);
		int rank = 1;
		int sortMode = 1;
		
		if (itsColumnNo == 11) {
			// Results come in pairs of rows: the first starts a table row, the second completes it
			int entry = 0;
			
			new OligoEntry();
			OligoEntry aType = new OligoEntry();
			OligoEntry aPl = new OligoEntry();
			OligoEntry aPr = new OligoEntry();
			OligoEntry aPosition = new OligoEntry();
			OligoEntry aLength = new OligoEntry();
			OligoEntry aTemperature = new OligoEntry();
			OligoEntry aGC = new OligoEntry();
			OligoEntry aHairpin = new OligoEntry();
			OligoEntry aDimer = new OligoEntry();
			Vector rowV = new Vector();
			try {
				while (rsltSet.next()) {
					Integer probeType = (Integer)rsltSet.getObject("TYPE");
					boolean addSpace = false;
					
					// addSpace is true for types 0, 2 and 3 and false for 1, 4, 5 and any other
					// value.
					switch (probeType.intValue()) {
						case 0:
						case 2:
						case 3:
							addSpace = true;
							break;
						case 1:
						case 4:
						case 5:
							addSpace = false;
							break;
						default:
							break;
					}
			
					// entry alternates between 0 and 1. For example, four results give two table
					// rows, and a fifth unpaired result is never added.
					if (entry == 0) {
						rowV = new Vector();
						
						OligoEntry aProbe = new OligoEntry();
						aType = new OligoEntry();
						aPl = new OligoEntry();
						aPr = new OligoEntry();
						aPosition = new OligoEntry();
						aLength = new OligoEntry();
						aTemperature = new OligoEntry();
						aGC = new OligoEntry();
						aHairpin = new OligoEntry();
						aDimer = new OligoEntry();
						
						// The rank counter advances once per pair, so the labels count table rows,
						// not result rows.
						aProbe.setSequence("  " + Integer.toString(rank++) + ".");
						aProbe.setRank(rsltSet.getInt("CHECKED"));
						aProbe.setSortMode(sortMode);
						aProbe.setIgnoreOrder(true);
						
						aType.setNameAndStart(SequenceUtil.strandName(probeType.intValue()), addSpace);
						aType.setRank(rsltSet.getInt("CHECKED"));
						aType.setSortMode(sortMode);
						
						aPl.setNameAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("RATING")), addSpace);
						aPl.setRank(rsltSet.getInt("CHECKED"));
						aPl.setSortMode(sortMode);
					
						aPr.setNameAndStart(rsltSet.getString("SEQBASE"),
										   addSpace);
						aPr.setRank(rsltSet.getInt("CHECKED"));
						aPr.setIgnoreOrder(true);
						aPr.setSortMode(sortMode);
					
						aPosition.setNameAndStart(Integer.toString(rsltSet
							.getInt("STARTPOS")), addSpace);
						aPosition.setRank(rsltSet.getInt("CHECKED"));
						aPosition.setSortMode(sortMode);
					
						aLength.setNameAndStart(Integer.toString(rsltSet
							.getInt("LENGTH")), addSpace);
						aLength.setRank(rsltSet.getInt("CHECKED"));
						aLength.setSortMode(sortMode);
					
						aTemperature.setNameAndStart(SequenceUtil.formatFloat(rsltSet
							.getFloat("TM")), addSpace);
						aTemperature.setRank(rsltSet.getInt("CHECKED"));
						aTemperature.setSortMode(sortMode);
					
						aGC.setNameAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("GCPER")), addSpace);
						aGC.setRank(rsltSet.getInt("CHECKED"));
						aGC.setSortMode(sortMode);
						
						aHairpin.setNameAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("HPDGINTR")),
								addSpace);
						aHairpin.setRank(rsltSet.getInt("CHECKED"));
						aHairpin.setSortMode(sortMode);
					
						aDimer.setNameAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("DIMERDGINTR")),
								addSpace);
						aDimer.setRank(rsltSet.getInt("CHECKED"));
						aDimer.setSortMode(sortMode);
					
						rowV.add(aProbe);
						rowV.add(aType);
						rowV.add(aPl);
						rowV.add(aPr);
						rowV.add(aPosition);
						rowV.add(aLength);
						rowV.add(aTemperature);
						rowV.add(aGC);
						rowV.add(aHairpin);
						rowV.add(aDimer);
					
						// The trailing columns come from the first record of the pair only.
						rowV.add(rsltSet.getObject("TAQMANNO"));
						rowV.add(probeType);
						rowV.add(rsltSet.getObject("PPAIRLIST"));
						rowV.add(new Integer(rsltSet.getInt("SELPPAIRNO")));

						entry++;
						continue;
						
					} else {

						// The second record fills the sequence slots of the same OligoEntry
						// objects that the first record created.
						aType.setSequenceAndStart(SequenceUtil.strandName(probeType.intValue()), addSpace);
						aType.setRank(rsltSet.getInt("CHECKED"));
						aType.setSortMode(sortMode);
							
						aPl.setSequenceAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("RATING")), addSpace);
						aPl.setRank(rsltSet.getInt("CHECKED"));
						aPl.setSortMode(sortMode);
						
						aPr.setSequenceAndStart(rsltSet.getString("SEQBASE"),
											    addSpace);					    
						aPr.setRank(rsltSet.getInt("CHECKED"));
						aPr.setIgnoreOrder(true);
						aPr.setSortMode(sortMode);
						
						aPosition.setSequenceAndStart(Integer.toString(rsltSet
							.getInt("STARTPOS")), addSpace);
						aPosition.setRank(rsltSet.getInt("CHECKED"));
						aPosition.setSortMode(sortMode);
						
						aLength.setSequenceAndStart(Integer.toString(rsltSet
								.getInt("LENGTH")), addSpace);
						aLength.setRank(rsltSet.getInt("CHECKED"));
						aLength.setSortMode(sortMode);
						
						aTemperature.setSequenceAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("TM")), addSpace);
						aTemperature.setRank(rsltSet.getInt("CHECKED"));
						aTemperature.setSortMode(sortMode);
						
						aGC.setSequenceAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("GCPER")), addSpace);
						aGC.setRank(rsltSet.getInt("CHECKED"));
						aGC.setSortMode(sortMode);
						
						aHairpin.setSequenceAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("HPDGINTR")), addSpace);
						aHairpin.setRank(rsltSet.getInt("CHECKED"));
						aHairpin.setSortMode(sortMode);
						
						aDimer.setSequenceAndStart(SequenceUtil.formatFloat(rsltSet
								.getFloat("DIMERDGINTR")), addSpace); 
						aDimer.setRank(rsltSet.getInt("CHECKED"));
						aDimer.setSortMode(sortMode);

						// The row is added only after its second record, and entry resets for the
						// next pair.
						data.add(rowV);
						entry = 0;
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		
		} else {
			// Each result row becomes one table row with nine display cells, and addSpace is true
			// only for type 0.
			try {
				while (rsltSet.next()) {
					Integer probeType = (Integer)rsltSet.getObject("TYPE");
					boolean addSpace = false;
					
					if (probeType.intValue() == 0) {
						addSpace = true;
					} else {
						addSpace = false;
					}
					
					OligoEntry aProbe = new OligoEntry();
					new OligoEntry();
					OligoEntry aPl = new OligoEntry();
					OligoEntry aPr = new OligoEntry();
					OligoEntry aPosition = new OligoEntry();
					OligoEntry aLength = new OligoEntry();
					OligoEntry aTemperature = new OligoEntry();
					OligoEntry aGC = new OligoEntry();
					OligoEntry aHairpin = new OligoEntry();
					OligoEntry aDimer = new OligoEntry();
			
					Vector rowV = new Vector();
					
					aProbe.setSequence("  " + Integer.toString(rank++) + ".");
					aProbe.setRank(rsltSet.getInt("CHECKED"));
					aProbe.setSortMode(sortMode);
					
					aPl.setNameAndStart(SequenceUtil.formatFloat(rsltSet
							.getFloat("RATING")), addSpace);	
					aPl.setRank(rsltSet.getInt("CHECKED"));
					aPl.setSortMode(sortMode);

					aPr.setNameAndStart(rsltSet.getString("SEQBASE"),
										addSpace);
					aPr.setIgnoreOrder(true);
					aPr.setRank(rsltSet.getInt("CHECKED"));
					aPr.setSortMode(sortMode);

					aPosition.setNameAndStart(Integer.toString(rsltSet
							.getInt("STARTPOS")), addSpace);
					aPosition.setRank(rsltSet.getInt("CHECKED"));
					aPosition.setSortMode(sortMode);

					aLength.setNameAndStart(Integer.toString(rsltSet
							.getInt("LENGTH")), addSpace);
					aLength.setRank(rsltSet.getInt("CHECKED"));
					aLength.setSortMode(sortMode);

					aTemperature.setNameAndStart(SequenceUtil.formatFloat(rsltSet
							.getFloat("TM")), addSpace);
					aTemperature.setRank(rsltSet.getInt("CHECKED"));
					aTemperature.setSortMode(sortMode);
					
					aGC.setNameAndStart(SequenceUtil.formatFloat(rsltSet
							.getFloat("GCPER")), addSpace);
					aGC.setRank(rsltSet.getInt("CHECKED"));
					aGC.setSortMode(sortMode);
					
					aHairpin.setNameAndStart(SequenceUtil.formatFloat(rsltSet
							.getFloat("HPDGINTR")), addSpace);
					aHairpin.setRank(rsltSet.getInt("CHECKED"));
					aHairpin.setSortMode(sortMode);
					
					aDimer.setNameAndStart(SequenceUtil.formatFloat(rsltSet
							.getFloat("DIMERDGINTR")), addSpace);
					aDimer.setRank(rsltSet.getInt("CHECKED"));
					aDimer.setSortMode(sortMode);
					
					rowV.add(aProbe);
					rowV.add(aPl);
					rowV.add(aPr);
					rowV.add(aPosition);
					rowV.add(aLength);
					rowV.add(aTemperature);
					rowV.add(aGC);
					rowV.add(aHairpin);
					rowV.add(aDimer);
					
					rowV.add(rsltSet.getObject("TAQMANNO"));
					rowV.add(probeType);
					rowV.add(rsltSet.getObject("PPAIRLIST"));
					rowV.add(new Integer(rsltSet.getInt("SELPPAIRNO")));
					data.add(rowV);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		((PDefaultTableModel)itsTableModel).setModel(data);
		((PDefaultTableModel)itsNewTableModel).setModel(new Vector(data));
	}
	
	/**
	 * Finds the rating column by its header text. It reads that cell's name slot, which fetchData
	 * filled from RATING: the first record of the pair in the 11-column layout, or the only record
	 * otherwise.
	 */
	public float getRatingLvl() {

		String ratingColumnName = MenuBundle
				.getValue("RATING");
		ColumnHeader column = new ColumnHeader(ratingColumnName);

		int colIndex = itsTable.getColumn(column.toString())
				.getModelIndex();
		String tempRating;

		if (itsColumnNo == 11) {
			tempRating = ((OligoEntry) itsTableModel
					.getValueAt(getSelectedRow(), colIndex)).getName();

		} else {
			tempRating = ((OligoEntry) itsTableModel
					.getValueAt(getSelectedRow(), colIndex)).getName();
		}

		return SequenceUtil.parseFloatOrZero(tempRating);

	}
	
}
