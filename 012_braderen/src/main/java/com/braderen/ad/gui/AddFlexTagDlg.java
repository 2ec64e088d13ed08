package com.braderen.ad.gui;

import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.oligoproject.tags.data.MagPlexXTagDB;
import com.braderen.oligoproject.tags.data.FlexTagParameters;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Dialog adding xTAGs to the capture probes / ASPE primers of the plex program (FlexTagManager):
 * one row per oligo in the column layout FlexTagManager.setParamForTagDlg sets (tag, tag sequence,
 * tag with oligo, status). With automatic selection each row gets, among the tags not yet used,
 * the one pairing weakest with its oligo; in manual selection the tag column is chosen per row.
 * A tag is used once unless repetition was allowed in the tag selection (such rows are "Added*").
 * getComboBoxIndex gives per row ("0", "1", ...) the index of its tag in the tag map that
 * FlexTagManager.getTagDBMap builds for the same instrument and tag system.
 */
public class AddFlexTagDlg extends PAbstractDlg {
	private PDefaultTableModel itsFlexTableModel;
	private JTable itsTagTable;
	private LinkedHashMap itsComboBoxIndex = new LinkedHashMap();
	private String[] itsTagNames;
	private String itsInstrumentName;
	private int itsTAGType;
	private boolean isRepetitionAllowed;
	private boolean isSNPSelected;
	private boolean isUpdating = false;

	public AddFlexTagDlg(TopFrame parent, String title, Vector vector, FlexTagParameters flexTagParam,
			boolean isSNPSelected, boolean autoTagging, String instrumentName,
			boolean isRepetitionAllowedAboveTagLimit, int availableTags, int tagType) {
		super(parent, title);
		this.isSNPSelected = isSNPSelected;
		itsInstrumentName = instrumentName;
		isRepetitionAllowed = isRepetitionAllowedAboveTagLimit;
		itsTAGType = tagType;
		LinkedHashMap tagDB = ((PPTopFrame) (Object) parent).getFlexTagManager().getTagDBMap(instrumentName, tagType, vector.size());
		itsTagNames = (String[]) tagDB.keySet().toArray(new String[0]);
		for (int i = 0; i < vector.size(); i++) {
			itsComboBoxIndex.put(i + "", new Integer(0));
		}
		Vector columnNames = tagColumnNames();
		// the hidden oligo / sequence columns of the rows keep their places in the model
		int rowWidth = vector.isEmpty() ? 0 : ((Vector) vector.get(0)).size();
		while (columnNames.size() < rowWidth) {
			columnNames.add("");
		}
		itsFlexTableModel = new PDefaultTableModel(vector, columnNames);
		initializeComponents();
		if (autoTagging) {
			bestTagAddition();
		}
		setLayout();
		pack();
		setLocationRelativeTo(parent);
	}

	private Vector tagColumnNames() {
		Vector tagColumn = new Vector();
		tagColumn.add(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		tagColumn.add(MenuBundle.getValue("ACCESSION_LBL"));
		if (isSNPSelected) {
			tagColumn.add(MenuBundle.getValue("SNP_COL_NAME_LABEL"));
		}
		tagColumn.add(MenuBundle.getValue("BEAD_COL_NAME_LABEL"));
		tagColumn.add(MenuBundle.getValue("TAG_SEQ_COL_NAME_LABEL"));
		tagColumn.add(MenuBundle.getValue("TAG_COL_NAME_CAPTUREPROBE_LABEL"));
		tagColumn.add(MenuBundle.getValue("STATUS_COL_NAME_LABEL"));
		return tagColumn;
	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsFlexTableModel.setEditingColumns(new int[] { GUIConstants.BEAD_TAG_COL });
		itsTagTable = new JTable(itsFlexTableModel);
		itsTagTable.getTableHeader().setReorderingAllowed(false);
		itsTagTable.getColumnModel().getColumn(GUIConstants.BEAD_TAG_COL)
				.setCellEditor(new DefaultCellEditor(new JComboBox(itsTagNames)));
		// the hidden oligo / sequence columns stay in the model only
		while (itsTagTable.getColumnModel().getColumnCount() > GUIConstants.STATUS_COL + 1) {
			itsTagTable.removeColumn(itsTagTable.getColumnModel().getColumn(GUIConstants.STATUS_COL + 1));
		}
		itsFlexTableModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				if (!isUpdating && e.getColumn() == GUIConstants.BEAD_TAG_COL && e.getFirstRow() >= 0) {
					tagChosen(e.getFirstRow());
				}
			}
		});
	}

	/** A tag chosen in the tag column of a row: refused when another row has it and repetition is not allowed. */
	private void tagChosen(int row) {
		String tagName = (String) itsFlexTableModel.getValueAt(row, GUIConstants.BEAD_TAG_COL);
		int tagIndex = indexOfTag(tagName);
		if (tagIndex == -1) {
			return;
		}
		boolean isUsed = isTagUsed(tagIndex, row);
		if (isUsed && !isRepetitionAllowed) {
			JOptionPane.showMessageDialog(this, MSGBundle.getValue("TAG_ALREADY_SELECTED_MSG"), getTitle(), JOptionPane.INFORMATION_MESSAGE);
			String status = (String) itsFlexTableModel.getValueAt(row, GUIConstants.STATUS_COL);
			String previous = (status == null || status.trim().equals("")) ? ""
					: itsTagNames[((Integer) itsComboBoxIndex.get(row + "")).intValue()];
			setRowValue(row, GUIConstants.BEAD_TAG_COL, previous);
			return;
		}
		setTag(row, tagIndex, isUsed);
	}

	private int indexOfTag(String tagName) {
		for (int i = 0; i < itsTagNames.length; i++) {
			if (itsTagNames[i].equals(tagName)) {
				return i;
			}
		}
		return -1;
	}

	private boolean isTagUsed(int tagIndex, int exceptRow) {
		for (int row = 0; row < itsFlexTableModel.getRowCount(); row++) {
			String status = (String) itsFlexTableModel.getValueAt(row, GUIConstants.STATUS_COL);
			if (row != exceptRow && status != null && status.startsWith("Added")
					&& ((Integer) itsComboBoxIndex.get(row + "")).intValue() == tagIndex) {
				return true;
			}
		}
		return false;
	}

	private String getTagSequence(String tagName) {
		if (itsTAGType == 2) {
			return MagPlexXTagDB.getTagSequence(tagName, itsInstrumentName);
		}
		return FlexTagDB.getTagSequence(tagName);
	}

	private String getOligoBases(int row) {
		Object oligo = itsFlexTableModel.getValueAt(row, GUIConstants.HIDDEN_SEQ_INFO_COL);
		return (oligo instanceof Oligo) ? ((Oligo) oligo).getBases() : "";
	}

	private void setTag(int row, int tagIndex, boolean isRepeated) {
		String tagName = itsTagNames[tagIndex];
		String tagSeq = getTagSequence(tagName);
		itsComboBoxIndex.put(row + "", new Integer(tagIndex));
		setRowValue(row, GUIConstants.BEAD_TAG_COL, tagName);
		setRowValue(row, GUIConstants.BEAD_TAG_SEQ_COL, tagSeq);
		setRowValue(row, GUIConstants.BEAD_PLUS_PROBE_COL, tagSeq + getOligoBases(row));
		setRowValue(row, GUIConstants.STATUS_COL, isRepeated ? "Added*" : "Added");
	}

	private void setRowValue(int row, int col, Object value) {
		isUpdating = true;
		itsFlexTableModel.setValueAt(value, row, col);
		isUpdating = false;
	}

	/**
	 * Automatic selection: each row gets, among the tags no other row has, the one whose pairing
	 * energy with the row's oligo is weakest; when the tags run out they are repeated only if
	 * allowed.
	 */
	private void bestTagAddition() {
		OligoAnalyzer analyzer = new OligoAnalyzer(itsParentFrame.getApp().getReactionConditions());
		for (int row = 0; row < itsFlexTableModel.getRowCount(); row++) {
			String oligoBases = getOligoBases(row);
			int bestIndex = -1;
			float bestDg = -Float.MAX_VALUE;
			boolean isRepeated = false;
			for (int pass = 0; pass < 2 && bestIndex == -1; pass++) {
				if (pass == 1 && !isRepetitionAllowed) {
					break;
				}
				for (int i = 0; i < itsTagNames.length; i++) {
					if (pass == 0 && isTagUsed(i, row)) {
						continue;
					}
					float dg = analyzer.calcPairEnergy(getTagSequence(itsTagNames[i]), oligoBases);
					if (dg > bestDg) {
						bestDg = dg;
						bestIndex = i;
					}
				}
				isRepeated = (pass == 1);
			}
			if (bestIndex != -1) {
				setTag(row, bestIndex, isRepeated);
			}
		}
	}

	private boolean isTagAdded() {
		for (Iterator iter = itsFlexTableModel.getDataVector().iterator(); iter.hasNext();) {
			String status = (String) ((Vector) iter.next()).get(GUIConstants.STATUS_COL);
			if (status != null && status.startsWith("Added")) {
				return true;
			}
		}
		return false;
	}

	protected void setLayout() {
		getContentPane().add(new JScrollPane(itsTagTable), BorderLayout.CENTER);
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
	}

	protected void actions(ActionEvent event) {
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			if (itsTagTable.isEditing()) {
				itsTagTable.getCellEditor().stopCellEditing();
			}
			if (!isTagAdded()) {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("EMPTY_DATA_FOR_TAG_MSG"), getTitle(), JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			itsOption = 0;
			setVisible(false);
		}
		else if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
			itsOption = 1;
			dispose();
		}
	}

	public LinkedHashMap getComboBoxIndex() {
		return itsComboBoxIndex;
	}

	public PDefaultTableModel getFlexTableModel() {
		return itsFlexTableModel;
	}
}
