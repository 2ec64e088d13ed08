/*
 * Dialog that lists alternate probe pairs for the first selected sequence and lets the user pick
 * one to replace the current pair. fetchData loads the pairs from the PamArray database module and
 * turns each pair into one table row. That row holds eleven StructureOligoData cells, where the
 * first probe's values fill the upper slot and the second probe's values fill the middle slot,
 * followed by the pair number and the set number. Selecting a row recolors the cell renderers.
 * replace records the chosen pair number before the inherited replace runs, so
 * getNewPamArrayProbeGroupNum returns it afterwards.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * PamArray Dialog box for Altername Probe selection
 */
public class PamArrayAlternateProbeDlg extends AlternateOligoDlg {
	/**
	 * Row highlighted by the last selection, or -1 before any row is chosen; selectionChanged
	 * resets this row's renderers to white when the selection moves.
	 */
	private int PREVIOUS_SEL_INDEX1 = -1;

	/**
	 * Model column of the pair number; fetchData appends it right after the eleven display cells
	 * (0 to 10), and the set number follows at column 12.
	 */
	public static int PAMARRAY_PROBE_PAIR_NUM_INDEX = 11;

	private int itsNewPamArrayProbeGroupNum;

	private Color itsColor = Color.red;

	/**
	 * Position of the probe orientation Integer (probe.getType()) in each per-probe row built by
	 * fetchData; it is the eleventh value and is never copied into a display cell.
	 */
	private final int PROBE_SENSE_COL_INDEX = 10;

	/**
	 * Passed as the pair number argument of getPamArrayProbePairList in fetchData.
	 */
	private int itsMutationNo;

	// **********************************<<Constructor>>************************************

	/**
	 * PamArray Dialog box for Altername Probe selection
	 * 
	 * @param parent
	 *            Parent frame
	 * @param seqName
	 *            Sequence name
	 * @param tableModel
	 *            Model
	 * @param pamarrayManager
	 *            Oligo manager
	 * @param seqType
	 *            Sequence type
	 * @param primerSet
	 *            Primer set
	 * @param oligoForDisp
	 *            Display flag
	 * @param lengthConst
	 *            Length
	 * @param position
	 *            Position
	 * @param mutationNo
	 *            Primary key
	 */
	public PamArrayAlternateProbeDlg(TopFrame parent, String seqName, TableModel tableModel,
			IOligoManager pamarrayManager, String seqType, String primerSet, boolean oligoForDisp, int lengthConst,
			int position, int mutationNo) {
		super(parent, seqName, tableModel, pamarrayManager, seqType, primerSet, oligoForDisp, lengthConst, position);
		itsMutationNo = mutationNo;
		itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
		addWindowListener(new AlternateProbeWindowListener(this));
		// fetchData fills the model before the first row is selected, so a row is selected only
		// when at least one pair was found.
		fetchData();
		itsTable.setRowHeight(35);
		if (itsTable.getRowCount() > 0) {
			itsTable.setRowSelectionInterval(0, 0);
		}
	}

	// end of constructor
	// **************************************************************************

	// **********************************************************************************
	//
	// Method will set the column size
	//
	public void setColumnSize(JTable table) {
		final TableColumnModel columnModel = table.getColumnModel();
		// Each width is the pixel width of one of these sample strings in the dialog font, plus 5;
		// the long run of A's sizes the sequence column. Only the first eleven columns are sized,
		// so the table needs at least that many.
		String[] HEADERS = { " # ", "Probe 1  ", "Rating", "AAAAAAAAAAAAAAAAAA", "Position", "Length", " Tm   ", "GC% ",
				"Hair Pin dG", "Self Dimer dG", "Run/Repeats" };
		int iLen = 0;
		int headerColLen = 0;
		FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		for (int i = 0; i < HEADERS.length; i++) {
			headerColLen = metrics.stringWidth(HEADERS[i]);
			columnModel.getColumn(i).setPreferredWidth(headerColLen + 5);
		}
	}

	protected void init() {
		itsTable = new JTable();
		itsTable.setModel(itsTableModel);
		itsTable.setSelectionBackground(new Color(195, 175, 175));
		super.initTableHeaderRenderer(itsTable);
		// Each of the eleven display columns gets its own StructureRenderer, since each cell holds
		// a StructureOligoData; columns after index 10 are not given one here.
		for (int i = 0; i < 11; i++) {
			itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
		}
		// A selection model taken from a fresh JList carries the TableSelectionListener and is
		// installed on the table in single-selection mode, so only one pair can be chosen.
		ListSelectionModel selModel = new JList().getSelectionModel();
		TableSelectionListener selListener = new TableSelectionListener();
		selModel.addListSelectionListener(selListener);
		itsTable.setSelectionModel(selModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	// **********************************************************************************
	//
	// Method will place the GUI components
	//
	protected void setLayout() {
		// Set the layout
		JScrollPane scrollPane = new JScrollPane(itsTable);
		JPanel jpRadio = new JPanel();
		jpRadio.setLayout(new BoxLayout(jpRadio, BoxLayout.Y_AXIS));
		String strProbe[] = new String[] { PamArrayBundle.getValue("PROBE1"), PamArrayBundle.getValue("PROBE2") };
		RadioButtonPanel radioButtonPanel = new RadioButtonPanel(strProbe, this.itsParentFrame);
		// The radio buttons for the two probes sit above the table in a vertical box.
		jpRadio.add(radioButtonPanel);
		jpRadio.add(scrollPane);
		JPanel jpLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
		jpLeft.add(itsAllStructBtn);
		JPanel jpRight = new JPanel();
		jpRight.setLayout(new FlowLayout(FlowLayout.RIGHT));
		jpRight.add(jpLeft);
		jpRight.add(itsOkBtn);
		jpRight.add(itsCancelBtn);
		jpRight.add(itsHelpBtn);
		itsOkBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);
		final JPanel jpButtons = new JPanel();
		jpButtons.setLayout(new BorderLayout());
		// jpLeft was already added to jpRight above, but a Swing component has only one parent, so
		// this call moves it. The structure button ends up at the west edge, with OK, Cancel and
		// Help at the east.
		jpButtons.add(jpLeft, BorderLayout.WEST);
		jpButtons.add(jpRight, BorderLayout.EAST);
		getContentPane().add(jpRadio, BorderLayout.CENTER);
		getContentPane().add(jpButtons, BorderLayout.SOUTH);
	}

	// **********************************************************************************
	//
	// Method to fire events on selecting table row
	//
	protected void selectionChanged(ListSelectionModel model) {

		StructurePanel structPanel = null;
		StructurePanel structPanel1 = null;
		TableColumnModel tm = null;
		// For a selection, each column's renderer component for the selected row takes the table's
		// selection colors. When the row has changed, the component for the previous row is turned
		// back to white.
		if (!model.isSelectionEmpty()) {
			int selectedRow = model.getMinSelectionIndex();
			tm = itsTable.getColumnModel();
			for (int colCtr = 0; colCtr < itsTable.getColumnCount(); colCtr++) {
				// Errors are caught per column, so a failing renderer lookup or cast skips only
				// that column.
				try {
					structPanel = (StructurePanel) tm.getColumn(colCtr).getCellRenderer()
							.getTableCellRendererComponent(itsTable, null, true, true, selectedRow, colCtr);
					structPanel.setBackground(itsTable.getSelectionBackground());
					structPanel.setLabelForeground(itsTable.getSelectionForeground());
					// With a single row there is no other row to reset.
					if (itsTable.getRowCount() > 1) {
						if (selectedRow != PREVIOUS_SEL_INDEX1) {
							structPanel1 = (StructurePanel) tm.getColumn(colCtr).getCellRenderer()
									.getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX1,
											colCtr);
							structPanel1.setBackground(Color.white);
							structPanel1.resetColor();
						}
					}
				} catch (Exception e) {
				}
			}
			// Recorded after the loop so that every column resets the same previous row.
			PREVIOUS_SEL_INDEX1 = selectedRow;
			if (itsTable.getRowCount() > 0) {
				itsAllStructBtn.setEnabled(true);
				// OK follows isReplaceBtnEnb rather than always being enabled.
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
		} else {
			// With nothing selected, both buttons are disabled and the last highlighted row is
			// reset to white.
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			for (int colCtr = 0; colCtr < itsTable.getColumnCount(); colCtr++) {
				structPanel = (StructurePanel) itsTable.getColumnModel().getColumn(colCtr).getCellRenderer()
						.getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX1, colCtr);
				structPanel.setBackground(Color.white);
				structPanel.resetColor();
			}
		}
	}

	// **********************************************************************************
	//
	// Method stores the probe pair number of the selected row
	//
	private void updateSelIndexes() {
		// Reads the Integer that fetchData stored at column 11; this expects a row to be selected.
		itsNewPamArrayProbeGroupNum = (Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(),
				PAMARRAY_PROBE_PAIR_NUM_INDEX);
	}

	/**
	 * Method update the alternative Probe pair
	 */
	protected void replace() {
		// Stored before the inherited replace runs, so the chosen pair number is already set when
		// that code or a later caller reads getNewPamArrayProbeGroupNum.
		updateSelIndexes();
		super.replace();
	}

	public int getNewPamArrayProbeGroupNum() {
		return itsNewPamArrayProbeGroupNum;
	}

	// **********************************************************************************
	//
	// On button click does respective action
	//
	protected void actions(ActionEvent ae) {
		super.actions(ae);
	}

	// **********************************************************************************
	//
	// Method to set the button enable or disabled, based on wheather table value is loaded or not
	//
	protected void setSecStructBtnEnabled(boolean b) {
		super.setSecStructBtnEnabled(b);
	}

	/**********************************************************************************************************
	 * 
	 * @param data
	 *            StructureOligoData
	 * @param obj
	 *            Value
	 * @param type
	 *            Type
	 * @param alternateFlag
	 *            Value for compFlag
	 * @param checked
	 *            Vaue for flag Checked
	 * 
	 *            Method add the vaue to StructureOligoData
	 ***********************************************************************************************************/
	private void addInfo(StructureOligoData data, final Object obj, int type, boolean alternateFlag, int checked) {
		// The checked value is set for every type, including one that stores no value.
		data.setChecked(checked);
		// Type picks the slot: 1 is upper, 2 is middle and 3 is lower; the lower slot takes no
		// alternate flag, and other types store nothing. For example, type 2 with 7.5 writes the
		// formatted 7.5 into the middle slot.
		switch (type) {
		case 1:
			data.setUpperVal(SequenceUtil.formatValue(obj), alternateFlag);
			break;

		case 2:
			data.setMidVal(SequenceUtil.formatValue(obj), alternateFlag);
			break;

		case 3:
			data.setLowerVal(SequenceUtil.formatValue(obj));
			break;

		default:
			break;
		}
	}

	// ----------------------------------------------------------------------
	/**
	 * fetchData.
	 * 
	 * This method fetches the probe pairs of the selected sequence and sets the table model.
	 */
	private void fetchData() {
		// Only the first entry of the parent's selected-sequence list is used.
		final SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) this.itsParentFrame.getSelectedSeqInfo().get(0);
		final int seqID = selSeqInfo.getSeqNo();
		final Vector dataRows = new Vector();
		Vector row = null;
		Vector probeRow;
		Vector probeGroupRow;
		final int firstPairNo = this.itsMutationNo;
		StructureOligoData[] probeGroupData = null;
		int dbIndex = -1;
		int pairNum = firstPairNo;
		// dbIndex stays -1 and pairNum is itsMutationNo; each returned PamArrayProbePair becomes
		// one table row.
		final List pairInfo = DBModuleFactory.getPamArrayModule().getPamArrayProbePairList(seqID, dbIndex, pairNum);
		for (int k = 0; k < pairInfo.size(); k++) {

			PamArrayProbePair alternatePairSet = (PamArrayProbePair) pairInfo.get(k);
			final Vector probeRows = new Vector();

			List probes = alternatePairSet.getProbesList();
			for (int j = 0; j < probes.size(); j++) {
				probeRow = new Vector();
				PamArrayProbe probe = (PamArrayProbe) probes.get(j);
				int probeType = probe.getProbeType();
				// The exon list depends only on seqID but is fetched again for every probe.
				List exonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqID);
				String startExon = new String("");
				String endExon = new String("");
				String exonName = "";
				int startPosition = probe.getstartPos();
				int endPosition = -1;
				int minPos = startPosition;
				int maxPos = startPosition;
				// getType 0 extends the probe forward from its start, and any other type extends
				// it backward. For example, start 100 with length 20 covers 100 to 119 for type 0,
				// and 81 to 100 otherwise.
				if (probe.getType() == 0) {
					maxPos = startPosition + probe.getLength() - 1;
				} else {

					minPos = probe.getstartPos() - probe.getLength() + 1;

				}
				// find the exons covering the first and last base of the probe
				for (int p = 0; p < exonList.size(); p++) {
					Exon exon = (Exon) exonList.get(p);
					String name = exon.getExonName();
					int exonStart = exon.getStartPos();
					endPosition = exon.getEndPos();

					// When exons overlap, the last one in the list that contains an end wins; an
					// end that lies outside every exon leaves its name empty.
					if (minPos >= exonStart && minPos <= endPosition) {
						startExon = name;
					}
					if (maxPos >= exonStart && maxPos <= endPosition) {
						endExon = name;
					}
				}

				// endPosition stays -1 only when the exon list is empty, in which case no suffix
				// is added. Otherwise one exon name gives a single name in brackets, and two names
				// give a start-end range.
				if (endPosition != -1) {
					if (startExon.equals(endExon)) {
						exonName = " (" + startExon + ")";
					} else {
						exonName = " (" + startExon + "-" + endExon + ")";
					}
				}

				// probeType 1 labels the row PROBE1; any other value labels it PROBE2.
				if (probeType == 1)
					probeRow.add(PamArrayBundle.getValue("PROBE1") + exonName);
				else
					probeRow.add(PamArrayBundle.getValue("PROBE2") + exonName);
				probeRow.add(probe.getRating() + "");
				String seqStr = "";
				String probesense = "";
				// The color of the bases follows the orientation from getType, not probeType.
				if (probe.getType() == 0)
					probesense = "#3333FF";
				else
					probesense = "#993300";
				// Probe 1 shows its universal sequence without the last 7 characters, then the
				// nucleotide, the stuffer and the bases. Probe 2 shows the bases, the nucleotide
				// and the universal sequence, in that order.
				if (probeType == 1)
					seqStr = probe.getUniversalSeq().substring(0, probe.getUniversalSeq().length() - 7)
							+ "<font color = " + "#00CC99" + ">" + probe.getNucleotide() + "</font><font color ="
							+ PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_COLOR") + ">" + probe.getStufferSeq()
							+ "</font><font color = " + probesense + ">" + probe.getBases() + "</font></HTML>";
				else
					seqStr = "<HTML><font color = " + probesense + ">" + probe.getBases() + "</font>" + "<font color = "
							+ "#00CC99" + ">" + probe.getNucleotide() + "</font>" + "<font color = " + "#FF33FF" + ">"
							+ probe.getUniversalSeq() + "</font></HTML>";
				probeRow.add(seqStr);
				probeRow.add(probe.getstartPos() + "");
				probeRow.add(SequenceUtil.formatInt(probe.getLength()) + "");

				probeRow.add(SequenceUtil.formatFloat(probe.getProbeTm()) + "");
				probeRow.add(SequenceUtil.formatFloat(probe.getGCPer()) + "");
				probeRow.add(SequenceUtil.formatFloat(probe.getHPDgIntr()) + "");
				probeRow.add(SequenceUtil.formatFloat(probe.getDimerDgIntr()) + "");
				probeRow.add(SequenceUtil.formatInt(probe.getRunLength()) + "");
				// The orientation is stored as an Integer at PROBE_SENSE_COL_INDEX and sets the
				// alternate flag below.
				probeRow.add(new Integer(probe.getType()));
				probeRows.add(probeRow);
			}

			probeGroupRow = new Vector();
			// Eleven cells, one per display column; cell 0 carries the comp flag and the row
			// number.
			probeGroupData = new StructureOligoData[11];

			for (int i = 0; i < probeGroupData.length; i++) {
				probeGroupData[i] = new StructureOligoData();
				probeGroupData[i].setType(1);
				if (i == 0) {
					probeGroupData[i].setCompFlag(true);
				}

				probeGroupRow.add(probeGroupData[i]);
			}

			boolean flag = true;
			int j = 0;
			int flg = 1;
			int checked = 0;

			// Reads the first probe's orientation, so each pair needs at least one probe.
			if (((Integer) ((Vector) probeRows.get(j)).get(this.PROBE_SENSE_COL_INDEX)).intValue() == 0) {
				flag = true;
			} else {
				flag = false;
			}

			checked = alternatePairSet.getChecked();
			// Column 0 shows the zero-based position in the result list in its middle slot; for
			// example, k = 2 gives " 2.".
			addInfo(probeGroupData[0], " " + new Integer(k + "").toString() + ".", 2, flag, checked);

			Iterator itr = probeRows.iterator();

			while (itr.hasNext()) {

				row = (Vector) itr.next();

				if (((Integer) row.get(this.PROBE_SENSE_COL_INDEX)).intValue() == 0) {
					flag = true;
				} else {
					flag = false;
				}
				// Cells 1 to 10 take the probe row's values 0 to 9 (label through run length),
				// which leaves out the orientation at index 10. flg sends the first probe to the
				// upper slot, the second to the middle slot and a third to the lower slot; addInfo
				// stores nothing for a fourth.
				for (int i = 1; i < probeGroupData.length; i++) {

					addInfo(probeGroupData[i], row.get(i - 1), flg, flag, checked);
				}
				flg++;
				j++;
			}

			// These two Integers become model columns 11 and 12, outside the rendered cells.
			probeGroupRow.add(new Integer(alternatePairSet.getPairNo()));
			probeGroupRow.add(new Integer(alternatePairSet.getSetNo()));
			dataRows.add(probeGroupRow);

		}

		((PDefaultTableModel) itsTableModel).setModel(dataRows);
	}

	public float getRatingLvl() {

		// Finds the Rating column through the identifier that setTableHeaderListener sets to the
		// header model's text. It then averages the upper and middle values of the selected row's
		// cell, which hold the two probes' ratings; for example, 8.0 and 6.0 give 7.0.
		String sm = MenuBundle.getValue("RATING");
		HeaderUnitModel model = new HeaderUnitModel(sm);
		int indx1 = itsTable.getColumn(model.toString()).getModelIndex();
		StructureOligoData info = (StructureOligoData) itsTableModel.getValueAt(this.getSelectedRow(), indx1);
		String sTM = info.getUpperVal();
		String sProdLen = info.getMidVal();
		float fTM = SequenceUtil.parseFloatOrZero(sTM);
		float fProdLen = SequenceUtil.parseFloatOrZero(sProdLen);

		return (fProdLen + fTM) / 2;
	}

	/**
	 * IU Table set renderer
	 * 
	 * @param pamarrayProbeTable
	 *            IU Table
	 * 
	 */
	public void setTableHeaderListener(JTable pamarrayProbeTable) {

		((PDefaultTableModel) pamarrayProbeTable.getModel())
				.addHeaderListenerForPamArray(pamarrayProbeTable.getTableHeader());
		// One shared renderer serves every column; only the sort images differ, and they are set
		// per column index from each ColumnHeader.
		HeaderUnitSortButtonRenderer renderer = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel) pamarrayProbeTable
				.getModel()).getHeaderRenderer();
		HeaderUnitModel model = null;
		for (int c = 0; c < pamarrayProbeTable.getModel().getColumnCount(); c++) {
			pamarrayProbeTable.getColumnModel().getColumn(c).setHeaderRenderer(renderer);
			model = (HeaderUnitModel) ((PDefaultTableModel) pamarrayProbeTable.getModel()).getColVector().get(c);
			renderer.setImages(c, ((ColumnHeader) model).getUpImage(), ((ColumnHeader) model).getDownImage(), "");

			pamarrayProbeTable.getColumnModel().getColumn(c).setHeaderValue(model);
			// The identifier is the header model's text, which lets getRatingLvl look up a column
			// by name.
			pamarrayProbeTable.getColumnModel().getColumn(c).setIdentifier(model.toString());

		}

		// Runs last, after every column's header value and identifier are in place.
		initTableHeaderRenderer(pamarrayProbeTable);

	}

}
