/*
 * Shows the SNP features of one sequence in a table with a checkbox column, and keeps their
 * selection in step with the database and with the frame's search-status table. The constructor
 * builds the fields and buttons, wraps the shared table model in a JTable, sets header tooltips
 * and column widths, then lays out an accession row above the scrolling table. Select-all,
 * clear-all and single-row toggles write the new state through FeatureInfoDb or a prepared update.
 * Where needed they reload the rows and prefix an index column, then record "Selected" or "Not
 * selected" for the sequence through updateSNPStatusNSequence. The bulk actions use itsSeqNo, so
 * setSeqNo must run before them. When SNPs are selected while another mutation type is already
 * selected, CheckSnpSelection asks which selection to keep.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.SequenceFeature;
import com.braderen.common.snp.data.FeatureRecord;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.dao.FeatureInfoDb;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class contains the layout for SNP as table
 */
public class PPlexSnpPanel extends JPanel {
	/**
	 * Sequence number whose SNPs the bulk actions read and update; it stays 0 until setSeqNo is
	 * called.
	 */
	int itsSeqNo;
	private JTextField itsMutantBaseTxtField;

	private JButton itsSelectAllBtn;
	private JTextField itsSnpPositionTxtField;
	/**
	 * Model column positions; SEQNO_COLUMN and FEATURENO_COLUMN hold the keys that setTableRow and
	 * CheckSnpSelection use to address a row in the database.
	 */
	public static final int INDEX_COLUMN = 0;
	public static final int CHKBOX_COLUMN = 1;
	public static final int MUTANT_TYEP_COLUMN = 2;
	public static final int MUTANT_BASES_COLUMN = 3;
	public static final int MUTANT_POSITION_COLUMN = 4;
	public static final int SEQNO_COLUMN = 5;
	public static final int FEATURENO_COLUMN = 6;


	private JButton itsClearAllBtn;
	protected JTextField itsAccnNumTxtFld;
	private TopFrame itsTopFrame;
	protected JTable itsTable;
	protected PDefaultTableModel itsTableModel;
	/**
	 * The frame's search-status table, fetched once at construction; selectAllSnp writes to it
	 * directly, while updateSNPStatusNSequence fetches the table from the frame again.
	 */
	private JTable itsSeqInfoTable;

	public PPlexSnpPanel(PDefaultTableModel tableModel, TopFrame topframe) {

		itsTopFrame = topframe;
		itsTableModel = tableModel;
		itsSeqInfoTable = itsTopFrame.getSearchStatusTable();
		// init must run first, because the buttons and text fields it creates are used by
		// setLayout and by the bulk listeners.
		init();
		itsTable = new JTable(itsTableModel);
		// Passes the checkbox column to the model as its editing column.
		int itsEditingColumns[] = { CHKBOX_COLUMN };
		((PDefaultTableModel) itsTable.getModel())
				.setEditingColumns(itsEditingColumns);
		JTableHeader tableHeader = itsTable.getTableHeader();

		tableHeader.setReorderingAllowed(false);
		// A single listener serves the whole header and keeps one tooltip per column.
		SnpHeaderToolTipListener headerToolTipListener = new SnpHeaderToolTipListener(
				this);
		for (int i = 0; i < itsTable.getColumnCount(); i++) {
			TableColumn column = itsTable.getColumnModel().getColumn(i);
			switch (i) {

			case INDEX_COLUMN:
				headerToolTipListener.setColumnToolTip(column,
						MenuBundle.getValue("INDEX_MUTATION_LBL"));
				break;
			case CHKBOX_COLUMN:
				headerToolTipListener.setColumnToolTip(column,
						MenuBundle.getValue("SELECT_MUTATION_LABLE"));
				break;
			case MUTANT_TYEP_COLUMN:
				headerToolTipListener.setColumnToolTip(column,
						MenuBundle.getValue("MUTATION_TYPE_LBL"));
				break;
			case MUTANT_BASES_COLUMN:
				headerToolTipListener.setColumnToolTip(column,
						MenuBundle.getValue("MUTATION_BASES_LBL"));
				break;
			case MUTANT_POSITION_COLUMN:
				headerToolTipListener.setColumnToolTip(column,
						MenuBundle.getValue("MUTATION_POSITION_LBL"));
				break;

			// The key columns (sequence and feature numbers) and any further column get an empty
			// tooltip.
			default:
				headerToolTipListener.setColumnToolTip(column, "");
				break;
			}
		}

		tableHeader.addMouseMotionListener(headerToolTipListener);
		((PDefaultTableModel) (itsTable.getModel())).setHeaderRenderer();
		itsTable.repaint();
		itsTable.updateUI();
		itsTable.addMouseListener(new SnpTableClickListener(this));
		setColumnSize();
		setLayout();

	}

	/**
	 * Sizes columns from the pixel width of their label strings in the table font. For example, a
	 * checkbox label 150 px wide gives (int)(150*0.20) = 30, plus 20 = 50 px, fixed by equal min,
	 * max and preferred widths. The index column is likewise fixed at its label width plus 20, and
	 * the other columns get only a preferred width, so they can stretch.
	 */
	private void setColumnSize() {

		TableColumnModel columnModel = itsTable.getColumnModel();
		FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());
		TableColumn column = null;
		// The array length is the model's column count, and the five assignments below require it
		// to be at least five. Any column past MUTANT_POSITION_COLUMN keeps a preferred width of
		// 0.
		int[] tableColumnSize = new int[columnModel.getColumnCount()];

		tableColumnSize[INDEX_COLUMN] = fontMetrics
				.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		tableColumnSize[CHKBOX_COLUMN] = (int) (fontMetrics
				.stringWidth(MenuBundle.getValue("SELECT_MUTATION_LABLE")) * .20);
		tableColumnSize[MUTANT_TYEP_COLUMN] = fontMetrics
				.stringWidth(MenuBundle.getValue("MUTANT_TYPE_LBL"));
		tableColumnSize[MUTANT_BASES_COLUMN] = fontMetrics
				.stringWidth(MenuBundle.getValue("SNP_BASE_COLUMN"));
		tableColumnSize[MUTANT_POSITION_COLUMN] = fontMetrics
				.stringWidth(MenuBundle.getValue("SNP_POS_COLUMN"));

		for (int i = 0; i < columnModel.getColumnCount(); i++) {
			column = columnModel.getColumn(i);
			column.setPreferredWidth(tableColumnSize[i]);
			if (i == CHKBOX_COLUMN) {
				column.setPreferredWidth(tableColumnSize[i] + 20);
				column.setMaxWidth(tableColumnSize[i] + 20);
				column.setMinWidth(tableColumnSize[i] + 20);
			}

			if (i == INDEX_COLUMN) {
				column.setPreferredWidth(tableColumnSize[i] + 20);
				column.setMaxWidth(tableColumnSize[i] + 20);
				column.setMinWidth(tableColumnSize[i] + 20);
			}
		}

	}

	/**
	 * The three text fields are read-only and take the panel background, with a selection colour
	 * equal to that background, so they read like labels. Both bulk buttons start disabled until
	 * rows are loaded and setSnpPosAndBase or setEnabled turns them on.
	 */
	private void init() {

		itsSnpPositionTxtField = new JTextField(4);
		itsMutantBaseTxtField = new JTextField(4);
		itsSnpPositionTxtField.setEditable(false);
		itsMutantBaseTxtField.setEditable(false);
		itsSnpPositionTxtField.setSelectionColor(this.getBackground());
		itsSnpPositionTxtField.setBackground(this.getBackground());
		itsSnpPositionTxtField.setSelectedTextColor(Color.black);
		itsMutantBaseTxtField.setSelectionColor(this.getBackground());
		itsMutantBaseTxtField.setBackground(this.getBackground());
		itsMutantBaseTxtField.setSelectedTextColor(Color.black);
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
		itsSelectAllBtn.setDefaultCapable(false);
		itsSelectAllBtn.setEnabled(false);
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_C);
		itsClearAllBtn.setDefaultCapable(false);
		itsClearAllBtn.setEnabled(false);
		// Each button gets its own SnpBulkActionListener instance bound to this panel.
		itsSelectAllBtn.addActionListener(new SnpBulkActionListener(this));
		itsClearAllBtn.addActionListener(new SnpBulkActionListener(this));
		itsAccnNumTxtFld = new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
	}

	/**
	 * This no-argument overload is private and separate from JPanel.setLayout(LayoutManager),
	 * which is called at its end.
	 */
	private void setLayout() {
		// Scroll pane is used so that snp table can have vertical scroll bar.
		JScrollPane snpTableScrollPane = new JScrollPane(itsTable);
		JPanel snpTablePanel = new JPanel();
		snpTablePanel.setLayout(new BoxLayout(snpTablePanel, BoxLayout.X_AXIS));
		snpTablePanel.add(snpTableScrollPane);

		JPanel accnPositionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accnPositionPanel.add(new JLabel(MenuBundle
				.getValue("ACCESSIONNUMBER_LABEL")));
		accnPositionPanel.add(itsAccnNumTxtFld);

		JPanel selectDeselectPabel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		selectDeselectPabel.add(itsSelectAllBtn);
		selectDeselectPabel.add(itsClearAllBtn);
		// top panel contains accession#, select and deselect button
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(accnPositionPanel);
		// The glue pushes the accession field to the left edge and the buttons to the right.
		topPanel.add(Box.createHorizontalGlue());
		topPanel.add(Box.createHorizontalGlue());
		topPanel.add(Box.createHorizontalGlue());
		topPanel.add(selectDeselectPabel);

		// The vertical BoxLayout stacks the top row above the table panel, in the order they are
		// added below.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(topPanel);
		add(snpTablePanel);
	}

	public void setAccessionNumber(String AccessionNumber) {
		itsAccnNumTxtFld.setText(AccessionNumber);
	}

	public void setToolTip(String AccessionNumber) {
		itsAccnNumTxtFld.setToolTipText(AccessionNumber);
	}

	public void addSnp(FeatureRecord tmpRecord) {
	}

	/**
	 * Selects row 0 and copies its base and position into the fields. The table must hold at least
	 * one row, the bases cell must be a String, and the position cell must be non-null. Both
	 * buttons are enabled whatever the selection state.
	 */
	public void setSnpPosAndBase() {
		itsTable.addRowSelectionInterval(0, 0);
		itsMutantBaseTxtField.setText((String) itsTable.getValueAt(0,
				MUTANT_BASES_COLUMN));
		itsSnpPositionTxtField
				.setText(itsTable.getValueAt(0, MUTANT_POSITION_COLUMN)
						.toString());
		itsSelectAllBtn.setEnabled(true);
		itsClearAllBtn.setEnabled(true);

	}
	/**
	 * addRowSelectionInterval adds the row to any existing selection rather than replacing it.
	 */
	public void setSnpPosAndBase(int row, String baseStr, int snpPosition) {
		itsTable.addRowSelectionInterval(row, row);
		itsMutantBaseTxtField.setText(baseStr);
		itsSnpPositionTxtField.setText(String.valueOf(snpPosition));
		itsSelectAllBtn.setEnabled(true);
		itsClearAllBtn.setEnabled(true);

	}

	/**
	 * Recomputes button states from the database. If any SNP of itsSeqNo is selected, both buttons
	 * are enabled. Otherwise Select All is enabled only when the table has rows, and Clear All is
	 * disabled.
	 */
	public void setEnabled() {
		FeatureInfoDb itsFeatureInfoDb = DataManager.getFeatureInfoDb();
		List selectedSnps = itsFeatureInfoDb.getSelectedFeaturesOnSeqno(itsSeqNo, "Snp");
		if (selectedSnps.size() > 0) {
			itsSelectAllBtn.setEnabled(true);
			itsClearAllBtn.setEnabled(true);
		} else {
			if (itsTableModel.getRowCount() > 0)
				itsSelectAllBtn.setEnabled(true);
			else
				itsSelectAllBtn.setEnabled(false);
			itsClearAllBtn.setEnabled(false);
		}
	}

	public JTextField getSnpPositionTxtField() {
		return itsSnpPositionTxtField;
	}

	public JTextField getMutantBaseTxtField() {
		return itsMutantBaseTxtField;
	}

	public void setMutantBaseTxtFieldStr(String baseStr) {
		itsMutantBaseTxtField.setText(baseStr);
		itsMutantBaseTxtField.setToolTipText(baseStr);
	}

	public void setSnpPositionTxtFieldStr(String snpPositionTxt) {
		itsSnpPositionTxtField.setText(snpPositionTxt);
		itsSnpPositionTxtField.setToolTipText(snpPositionTxt);
	}

	public JButton getSelectBtn() {
		return itsSelectAllBtn;
	}

	public JButton getUnselectBtn() {
		return itsClearAllBtn;
	}

	/**
	 * Toggles only the two buttons. Since super is not called, the panel's own enabled flag never
	 * changes.
	 */
	@Override
	public void setEnabled(boolean b) {
		itsSelectAllBtn.setEnabled(b);
		itsClearAllBtn.setEnabled(b);
	}

	/**
	 * The database update comes before getSnpRows, so the reloaded rows already carry the ticked
	 * state. Each SNP's feature status is also refreshed with the value 6, the same value
	 * setTableRow passes.
	 */
	public void selectAllSnp() {
		Vector selectedFeatureInfo;
		FeatureInfoDb itsDataManager = DataManager.getFeatureInfoDb();
		List snps = itsDataManager.getFeaturesOnSeqno(itsSeqNo, "Snp");

		itsDataManager.updateAllSnpStatus(this.itsSeqNo, true);
		for (int i = 0; i < snps.size(); i++) {
			SequenceFeature tmpRecord = (SequenceFeature) snps.get(i);
			itsDataManager.refreshFeatureStatus(itsSeqNo, tmpRecord.getFeatureNo(),
					6);
		}
		selectedFeatureInfo = itsDataManager.getSnpRows(itsSeqNo);
		addIndexColumn(selectedFeatureInfo);
		// Rows from getSnpRows gain their index cell just before they become the model data.
		itsTableModel.setModel(selectedFeatureInfo);
		itsTableModel.fireTableDataChanged();
		itsTable.updateUI();
		itsTable.repaint();
		// Takes the first SeqInfo the frame reports as selected; that list must not be empty.
		SeqInfo itsSeqInfo = (SeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		itsSeqInfoTable.getModel().setValueAt("Selected", itsSeqInfo.getRowIndex(),
				ColumnIndexes.SNP_STATUS_COLUMN);
		updateSNPStatusNSequence(itsSeqInfo, "Selected");
		itsTopFrame.showResultsPerSeq();

		// The confirmation is asked only after the SNPs are stored as selected, so answering No
		// reverts them through clearAllSnp.
		if (itsDataManager.hasSelectedOtherMutation(itsSeqNo))
			CheckSnpSelection();
	}

	/**
	 * Unticks every SNP of itsSeqNo and reloads the rows. The sequence stays "Selected" if another
	 * mutation type is still selected for it; Select All keeps its current state.
	 */
	public void clearAllSnp() {
		FeatureInfoDb itsDBManager = DataManager.getFeatureInfoDb();
		itsDBManager.updateAllSnpStatus(itsSeqNo, false);
		Vector selectedFeatureInfo = itsDBManager.getSnpRows(itsSeqNo);
		addIndexColumn(selectedFeatureInfo);
		itsTableModel.setModel(selectedFeatureInfo);
		itsTableModel.fireTableDataChanged();
		itsTable.updateUI();
		itsTable.repaint();
		SeqInfo itsSeqInfo = (SeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
		itsClearAllBtn.setEnabled(false);

		if (itsDBManager.hasSelectedOtherMutation(itsSeqNo)) {
			updateSNPStatusNSequence(itsSeqInfo, "Selected");

		} else
			updateSNPStatusNSequence(itsSeqInfo, "Not selected");
			
		itsTopFrame.showResultsPerSeq();

	}

	/**
	 * Changes each row vector in place, inserting " 1", " 2", and so on at position 0, which
	 * shifts every other cell right by one. Each vector must still lack its index cell, since a
	 * second call would insert another. An empty vector is left unchanged.
	 */
	public void addIndexColumn(Vector tableData1) {
		int tmpindex = 0;
		Vector tmp;
		Iterator tmpIterator = tableData1.iterator();
		while (tmpIterator.hasNext()) {
			tmp = (Vector) tmpIterator.next();
			tmp.add(INDEX_COLUMN, " " + (++tmpindex));
		}
	}

	protected void setForegroundColor(Component component, int row, int col) {
		component.setForeground(Color.black);
	}

	/**
	 * Public entry to the protected colour hook, so a subclass's override also applies to callers
	 * outside the package.
	 */
	public void setCustomForegroundColor(Component component, int row, int col) {
		setForegroundColor(component, row, col);
	}

	/**
	 * The checkbox branch sets the row-1 colour, but the parity step after it always overwrites
	 * the background. Row 3 gives 3 % 2 = 1, so it gets the row-2 colour; row 0 gets the row-1
	 * colour.
	 */
	protected void setBackgroundColor(Component comp, int row, int col) {

		if (comp instanceof JCheckBox) {
			JCheckBox chkBox = (JCheckBox) comp;
			chkBox.setBackground(PApplication.getAppPreferences()
					.getAlternateRow_1_Color());
			chkBox.setForeground(Color.blue);
		}
		if (row % 2 == 0)
			comp.setBackground(PApplication.getAppPreferences()
					.getAlternateRow_1_Color());
		else
			comp.setBackground(PApplication.getAppPreferences()
					.getAlternateRow_2_Color());
	}

	public int getSeqNo() {
		return itsSeqNo;
	}

	public PDefaultTableModel getModel() {
		return itsTableModel;
	}

	public JTable getTable() {
		return itsTable;
	}

	
	public void setSeqNo(int itsSeqNo) {
		this.itsSeqNo = itsSeqNo;
	}

	/**
	 * A colIndex of -1 means no cell changed. It only refreshes the buttons from the row count,
	 * and Clear All is left as it is when rows exist. Otherwise the cell's Boolean is stored for
	 * the row's own sequence and feature numbers, read from the key columns rather than from
	 * itsSeqNo.
	 */
	public void setTableRow(int rowindex, int colIndex) {
		
		if (colIndex == -1) {
			if (itsTableModel.getRowCount() == 0) {
				itsSelectAllBtn.setEnabled(false);
				itsClearAllBtn.setEnabled(false);
			} else
				itsSelectAllBtn.setEnabled(true);
			return;
		}
		// The cell must hold a Boolean; this read sits outside the try, so a failure here reaches
		// the caller.
		boolean bNewStatus = ((Boolean) (itsTableModel.getValueAt(rowindex, colIndex)))
				.booleanValue();

		try {
			int tmpSeqNo = Integer.valueOf(
					itsTableModel.getValueAt(rowindex, SEQNO_COLUMN).toString())
					.intValue();
			int tmpFeatureNo = Integer.valueOf(
					itsTableModel.getValueAt(rowindex, FEATURENO_COLUMN)
							.toString()).intValue();
			// The parameter order status, sequence number, feature number must match the
			// placeholders of the stored query.
			String snpSelect = PAppDataBase.getQueryManager().getQuery("FEATUREINFO", "UPDATE_FEATUREINFO_STATUS_QRY");
			PreparedStatement prepStmt = PAppDataBase.getDatabase().getPreparedStatement(snpSelect);
			prepStmt.setBoolean(1, bNewStatus);
			prepStmt.setInt(2, tmpSeqNo);
			prepStmt.setInt(3, tmpFeatureNo);
			prepStmt.executeUpdate();
			FeatureInfoDb featureInfoDb = DataManager.getFeatureInfoDb();
			// The feature status is refreshed only when a SNP is ticked, not when it is unticked.
			if (bNewStatus)
				featureInfoDb.refreshFeatureStatus(tmpSeqNo, tmpFeatureNo,
						6);
			SeqInfo seqinfo = (SeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
			// The sequence status follows hasSnp for the sequence, not the single row just
			// changed.
			if (featureInfoDb.hasSnp(tmpSeqNo)) {
				updateSNPStatusNSequence(seqinfo, "Selected");

			} else {
				updateSNPStatusNSequence(seqinfo, "Not selected");

			}
			if (itsTableModel.getRowCount() == 0 ) {
				setEnabled(false);
			} else {
				if (featureInfoDb.hasSnp(tmpSeqNo) ) {
					setEnabled(true);
				} else {
					itsSelectAllBtn.setEnabled(true);
					itsClearAllBtn.setEnabled(false);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Yes clears every mutant selection for the sequence, then keeps the SNPs. With no table row
	 * selected, getSelectedRow returns -1, matching rowIdex, so every row is refreshed and ticked;
	 * otherwise only the selected row's status is refreshed. No calls clearAllSnp, which drops the
	 * SNP selection instead.
	 */
	public void CheckSnpSelection() {
		PPlexMutantPanel mutationPanel = itsTopFrame.getPPlexMutantPanel();

		try {
			SeqInfo selectedSeqInfo = (SeqInfo) itsTopFrame
					.getSelectedSeqInfo().get(0);
			int seqNo = selectedSeqInfo.getSeqNo();
			int permission = JOptionPane.showConfirmDialog(itsTopFrame,
					MSGBundle.getValue("MUTANT_ALREADY_SELECTED_MESSAGE_1"),
					PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
			if (permission == JOptionPane.YES_OPTION) {

				mutationPanel.unselectAllMutant(seqNo);

				String seqCol = "";
				int rowIdex = -1;

				if (itsTable.getSelectedRow() == rowIdex) {
					for (int iter = 0; iter < itsTableModel.getRowCount(); iter++) {
						
						int tmpFeatureNo = Integer.valueOf(
								itsTableModel.getValueAt(iter, FEATURENO_COLUMN)
										.toString()).intValue();

						DataManager.getFeatureInfoDb().refreshFeatureStatus(seqNo,
								tmpFeatureNo,
								PApplication.itsSeqModule.getFeatureColumn());
						itsTableModel.setValueAt(new Boolean(true), iter,
								CHKBOX_COLUMN);
					}

				} else {
					int tmpFeatureNo = Integer.valueOf(
							itsTableModel.getValueAt(
									itsTable.getSelectedRow(), FEATURENO_COLUMN)
									.toString()).intValue();
					DataManager.getFeatureInfoDb().refreshFeatureStatus(seqNo, tmpFeatureNo,
							PApplication.itsSeqModule.getFeatureColumn());
				}
				itsClearAllBtn.setEnabled(true);
				updateSNPStatusNSequence(selectedSeqInfo, "Selected");

			}

			else {
				clearAllSnp();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Substitutes the placeholders in the stored query. The status is wrapped in single quotes so
	 * it goes in as an SQL string literal. The status table cell is written only after
	 * executeUpdate succeeds, because both steps share the try block.
	 */
	public void updateSNPStatusNSequence(SeqInfo seqinfo, String status) {
		int seqNo = seqinfo.getSeqNo();
		try {

			HashMap map = new HashMap();
			String snpQuery = "";

			
			map.put("#STATUS_COL#", "'" + status + "'");
			map.put("#SEQNO#", String.valueOf(seqNo));
			snpQuery = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "UPDATE_SNPSTATUS_NSEQUENCE_QRY");
			snpQuery = PAppDataBase.getQueryManager().getQuery(snpQuery, map);
			PAppDataBase.getDatabase().executeUpdate(snpQuery);
			itsTopFrame.getSearchStatusTable().getModel()
					.setValueAt(status, seqinfo.getRowIndex(), ColumnIndexes.SNP_STATUS_COLUMN);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
