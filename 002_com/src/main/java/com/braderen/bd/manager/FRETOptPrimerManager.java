/*
 * Lets the user review the alternate FRET primer pairs for the selected sequence and pick a
 * different one. showAlternetResults stores the sequence's current pair number in itsSelectedPPNo,
 * then calls getRowVector, which turns each result row into table cells and uses that field to
 * mark the current pair as checked. The rows go into a dialog; on OK the chosen pair is written
 * back through the FRET primer module, and the stored and displayed search status are updated if
 * the rating changed. Report, export, search and reaction-condition methods have empty bodies.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class FRETOptPrimerManager extends AssayPrimerManager {
	/**
	 * Primer pair number currently chosen for the sequence being shown; it must be set before
	 * getRowVector runs, because that method compares each row's PRIMERPAIRNO with it.
	 */
	private int itsSelectedPPNo;


	public FRETOptPrimerManager(TopFrame topFrame) {
		super(topFrame, DBModuleFactory.getFRETPrimerModule(), 8);

		// Each help file name is the bundle's index value with ".htm" appended.
		setMultiplexingHlpFileName(BDFileBundle.getValue("FRET_PRIMER_MULTIPLEX_HELP_INDEX")+".htm");
		setSecStructHlpFileName(BDFileBundle.getValue("FRET_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm");

	}

	public void updateReactionCondition(int recId) {

	}
	public void generateReport() {
		// Do nothing
	}
	@Override
	public void showAlternetResults() {
		// The wait cursor is reset to the default at the end of the method, whether or not any
		// sequence is selected.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List selSeqList = itsTopFrame.getSelectedSeqInfo();

		if(!selSeqList.isEmpty()) {

			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);
			
			// Only the first selected sequence is used, even when several are selected.
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selSeqList.get(0);
			int seqNo = selSeqInfo.getSeqNo();
			ResultSet resultSet = itsPrimerModule.getAlternateRS(seqNo);
			// Read before the rows are built (getRowVector, below) so the current pair's row comes
			// out checked.
			itsSelectedPPNo = DBModuleFactory.getFRETProbeModuleInstance().getSelectedPrimerPairNum(seqNo);

			// Table Col
			Vector itsTableColumnVector = getColNameVector();

			// Table Row
			Vector itsTableRowVector = new Vector();

			// Create DefaultTableModel
			PDefaultTableModel tableModel = new PDefaultTableModel(itsTableRowVector, itsTableColumnVector);
			itsTableRowVector.addAll(getRowVector(resultSet));

			AlternateOligoDlg alterDlg = new AlternateOligoDlg(itsTopFrame, MSGBundle.getValue("ALLPRIMER_DLG_TITLE"), tableModel, this, BDFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INDEX"), BDFileBundle.getValue("FRET_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0);

			alterDlg.getTable();

			// Any choice other than OK leaves the database and the status table unchanged.
			int choice = alterDlg.showDialog();
			if( choice == JOptionPane.OK_OPTION ) {
				TableModel searchStatusModel = itsTopFrame.getSearchStatusTable().getModel();

				int selectedRowIndex = alterDlg.getSelectedRow();
				// Index 10 is where getRowVector puts the pair number in a row without the
				// relative-position cell: rank, sense, complement, position, length, Tm, GC,
				// hairpin, dimer, cross dimer, pair number.
				Integer primerPairNo = (Integer) tableModel.getValueAt(selectedRowIndex, 10);
				DBModuleFactory.getFRETPrimerModule().updateSelectedPrimerPair(seqNo, primerPairNo);
				// The dialog's rating level is turned into a status string so it can be compared
				// with the text in the sequence's primer status cell.
				String ratingLevel = SequenceUtil.searchStatusFor(alterDlg.getRatingLvl());
				String searchStatus = (String) searchStatusModel.getValueAt(selSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);

				// The database column and the table cell are written only when the status changed,
				// and both are written together so they show the same value.
				if(!searchStatus.equals(ratingLevel)) {
					//update the database
					PApplication.itsSeqModule.updateSearchStatus(seqNo, "FRETPRIMERSTATUS", ratingLevel); 
					searchStatusModel.setValueAt(ratingLevel, selSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
				}
				// Redraws the per-sequence results so the newly chosen pair is shown.
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void export() {
		
	}

	protected void fetchDataAndExport(ExportInfo exportInfo,
			ProgressBarModel prgbarModel, List selSeqInfoList) throws Exception {
		
	}

	public void search() {
		
	}

	/**
	 * Builds one inner Vector per result row. Each cell is a StructureOligoData holding upper
	 * (sense), middle (antisense) and lower (pair or product) values, and the last element is the
	 * raw PRIMERPAIRNO. If an SQLException occurs, reading stops and the rows built so far are
	 * returned.
	 */
	protected Vector getRowVector(ResultSet aRs) {
		Vector returnRow = new Vector();
		StructureOligoData senseData;
		StructureOligoData compData;
		StructureOligoData posData;
		StructureOligoData relPosData = null;

		StructureOligoData probeLenData;
		StructureOligoData probeTMData;
		StructureOligoData probeGCPerData;
		StructureOligoData hairpinData;
		StructureOligoData dimerData;
		StructureOligoData crossDimerData;
		StructureOligoData primerRankData;

		try {
			// Rank shown in the first cell; the post-increment gives the first row " 1.", the
			// second " 2.", and so on, in result-set order.
			int count=1;
			while(aRs.next()) {
				// for Sense/Antisense Rating Data
				senseData = new StructureOligoData();
				senseData.setUpperVal(SequenceUtil.formatDouble(aRs.getDouble("SENSERATING")),true);
				senseData.setMidVal(SequenceUtil.formatDouble(aRs.getDouble("ANTIRATING")),false);
				senseData.setLowerVal(SequenceUtil.formatDouble(aRs.getDouble("PAIRRATING")));

				// for Sense/Antisense sequence Data
				compData = new StructureOligoData();
				compData.setUpperVal(aRs.getString("SENSESEQBASE"),true);
				compData.setMidVal(aRs.getString("ANTISEQBASE"),false);
				compData.setLowerVal("  ");
				compData.setCompFlag(true);

				// for Sense/Antisense pos Data
				posData = new StructureOligoData();
				posData.setUpperVal(Integer.toString(aRs.getInt("SENSEPOS")),true);
				posData.setMidVal(Integer.toString(aRs.getInt("ANTIPOS")),false);
				posData.setLowerVal("  ");

				//for relative position DATA

				try {
					// A missing column or any other exception while reading the relative positions
					// is ignored; relPosData then keeps whatever it held from an earlier row, or
					// stays null.
					if(aRs.getObject("RELPOSSENSE") != null) {
						relPosData = new StructureOligoData();
						relPosData.setUpperVal(Integer.toString(aRs.getInt("RELPOSSENSE")),true);
						relPosData.setMidVal(Integer.toString(aRs.getInt("RELPOSANTISENSE")),false);
						relPosData.setLowerVal("  ");
						// The relative-position cell is flagged here because the selection block
						// further down does not include it.
						if(aRs.getInt("PRIMERPAIRNO") == itsSelectedPPNo)
							relPosData.setChecked(1);
					}
				} catch (Exception e) {
				}

				// for Probe Length Sense/Antisense/Product Data
				probeLenData = new StructureOligoData();
				probeLenData.setUpperVal(Integer.toString(aRs.getInt("SENSELENGTH")),true);
				probeLenData.setMidVal(Integer.toString(aRs.getInt("ANTILENGTH")),false);
				probeLenData.setLowerVal(Integer.toString(aRs.getInt("PRODLENGTH")));

				// for Tm Sense/Antisense/Product Data
				probeTMData = new StructureOligoData();
				probeTMData.setUpperVal(SequenceUtil.formatFloat(aRs.getFloat("SENSETM")),true);
				probeTMData.setMidVal(SequenceUtil.formatFloat(aRs.getFloat("ANTITM")),false);
				probeTMData.setLowerVal(SequenceUtil.formatFloat(aRs.getFloat("PRODTM")));

				// for GC Sense/Antisense Data
				probeGCPerData = new StructureOligoData();
				probeGCPerData.setUpperVal(SequenceUtil.formatFloat(aRs.getFloat("SENSEGCPER")),true);
				probeGCPerData.setMidVal(SequenceUtil.formatFloat(aRs.getFloat("ANTISENSEGCPER")),false);
				probeGCPerData.setLowerVal("  ");

				// for Hairpin Sense/Antisense Data
				hairpinData = new StructureOligoData();
				// Shows the smaller of the internal and 3'-end hairpin values; for example, -1.2
				// and -3.5 give -3.5. The dimer and cross-dimer cells below use the same rule.
				hairpinData.setUpperVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("SENSEHPDGINTR"), aRs.getFloat("SENSEHPDG3END"))),true);
				hairpinData.setMidVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("ANTIHPDGINTR"), aRs.getFloat("ANTIHPDG3END"))),false);
				hairpinData.setLowerVal(" ");

				// for Self Dimer Sense/Antisense Data
				dimerData = new StructureOligoData();
				dimerData.setUpperVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("SENSEDIMERDGINTR"), aRs.getFloat("SENSEDIMERDG3END".toUpperCase()))),true);
				dimerData.setMidVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("ANTIDIMERDGINTR"), aRs.getFloat("ANTIDIMERDG3END".toUpperCase()))),false);
				dimerData.setLowerVal(" ");

				// for Cross Dimer Data
				crossDimerData = new StructureOligoData();
				crossDimerData.setUpperVal(" ");
				crossDimerData.setMidVal(" ");
				// Cross-dimer describes the pair rather than one primer, so only the lower value
				// carries data.
				crossDimerData.setLowerVal(SequenceUtil.formatFloat(Math.min(aRs.getFloat("CROSSDIMERDGINTR"), aRs.getFloat("CROSSDIMERDG3END"))));

				primerRankData = new StructureOligoData();
				primerRankData.setUpperVal(" ");
				primerRankData.setMidVal(" " + count++ + ".");
				primerRankData.setLowerVal(" ");
				primerRankData.setCompFlag(true);


				// Marks every cell of the current pair's row as checked so the dialog shows it as
				// selected.
				if(aRs.getInt("PRIMERPAIRNO") == itsSelectedPPNo) {
					senseData.setChecked(1);
					compData.setChecked(1);
					posData.setChecked(1);
					probeLenData.setChecked(1);
					probeTMData.setChecked(1);
					probeGCPerData.setChecked(1);
					hairpinData.setChecked(1);
					dimerData.setChecked(1);
					crossDimerData.setChecked(1);
					primerRankData.setChecked(1);
				}
				// Stored unformatted as the row's last element so showAlternetResults can read the
				// chosen pair number back from the table model.
				Integer primerPairNo = (Integer) aRs.getObject("PRIMERPAIRNO");
				Vector dataRow = new Vector();
				
				dataRow.add(primerRankData);
				dataRow.add(senseData);
				dataRow.add(compData);
				dataRow.add(posData);
				if(relPosData != null)
					dataRow.add(relPosData);

				dataRow.add(probeLenData);
				dataRow.add(probeTMData);
				dataRow.add(probeGCPerData);

				dataRow.add(hairpinData);
				dataRow.add(dimerData);
				dataRow.add(crossDimerData);

				dataRow.add(primerPairNo);
				returnRow.add(dataRow);

			}
		} catch (SQLException e) {
			// The error is only printed; the caller gets the partial list and cannot tell the read
			// failed.
			e.printStackTrace();
		}

		return returnRow;
	}
}
