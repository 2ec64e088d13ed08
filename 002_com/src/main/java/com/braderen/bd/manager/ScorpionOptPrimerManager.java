package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.AssayPrimerManager;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Primer manager of the scorpion assay: shows the primer pairs the scorpion search stored for the
 * selected sequence (SCORPIONPRIMER, reaction conditions of type 13) and lets the user pick an
 * alternate pair. The scorpion search and its export are run by ScorpionManager.
 */
public class ScorpionOptPrimerManager extends AssayPrimerManager {

	public ScorpionOptPrimerManager(TopFrame topFrame) {
		super(topFrame, DBModuleFactory.getScorpionPrimerModuleInstance(), 13);
	}

	public void generateReport() {
		// Do nothing
	}

	/**
	 * Shows all primer pairs of the first selected sequence and, when the user accepts another
	 * pair, marks it checked and updates the primer status of the sequence.
	 */
	public void showAlternetResults() {
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		List selSeqList = itsTopFrame.getSelectedSeqInfo();

		if(!selSeqList.isEmpty()) {

			itsTopFrame.setSelectedResultTab(GUIConstants.PRIMER_TAB);

			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selSeqList.get(0);
			int seqNo = selSeqInfo.getSeqNo();
			ResultSet resultSet = itsPrimerModule.getAlternateRS(seqNo);

			Vector tableColumnVector = getColNameVector();
			Vector tableRowVector = new Vector();
			PDefaultTableModel tableModel = new PDefaultTableModel(tableRowVector, tableColumnVector);
			tableRowVector.addAll(getRowVector(resultSet));

			AlternateOligoDlg alterDlg = new AlternateOligoDlg(itsTopFrame, MSGBundle.getValue("ALLPRIMER_DLG_TITLE"), tableModel, this, BDFileBundle.getValue("SCORPION_ALTERNATE_HELP_INDEX"), BDFileBundle.getValue("SCORPION_ALTERNATE_HELP_INTERNAL_INDEX"), true, 0);

			alterDlg.getTable();

			if( alterDlg.showDialog() == JOptionPane.OK_OPTION ) {
				TableModel searchStatusModel = itsTopFrame.getSearchStatusTable().getModel();

				// The primer pair number is the last cell of each row getRowVector builds.
				Vector selectedRow = (Vector) tableRowVector.get(alterDlg.getSelectedRow());
				Integer primerPairNo = (Integer) selectedRow.get(selectedRow.size() - 1);
				DBModuleFactory.getScorpionPrimerModuleInstance().setChecked(seqNo, primerPairNo.intValue());
				String ratingLevel = SequenceUtil.searchStatusFor(alterDlg.getRatingLvl());
				String searchStatus = (String) searchStatusModel.getValueAt(selSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);

				if(!searchStatus.equals(ratingLevel)) {
					PApplication.itsSeqModule.updateSearchStatus(seqNo, "SCORPIONPRIMERSEARCHSTATUS", ratingLevel);
					searchStatusModel.setValueAt(ratingLevel, selSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
				}
				itsTopFrame.showResultsPerSeq();
			}
		}
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * The scorpion primers are exported with the scorpions (ScorpionManager.export).
	 */
	public void export() {

	}

	/**
	 * The scorpion primers are searched with the scorpions (ScorpionManager.search).
	 */
	public void search() {

	}
}
