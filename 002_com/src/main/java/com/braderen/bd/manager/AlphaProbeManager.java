/*
 * Drives the AlphaScreen probe results of the sequences selected in the top frame. Each action
 * takes the first SelectedSeqInfo and gets the AlphaProbeModule from DBModuleFactory, then fills
 * either the shared table model built in init or a dialog. The probe column of the frame's search
 * status table gates what is read. With SEARCH_STATUS[3], load reads no probe rows, and
 * getOligoImageData also stops at SEARCH_STATUS[0]. setAssayPanel has to run before load or
 * clearResults, which write through itsAssayPanel. search hands the work to AlphaProbeAnalysisMng,
 * and showAlternetResults stores the user's pick through updateSelectedAlphaProbe; both then
 * refresh the per-sequence view.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.common.alphaprobe.data.AlphaProbe;
import com.braderen.common.alphaprobe.data.AlphaProbeGroup;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.database.AlphaProbeModule;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbeExportDlg;
import com.braderen.oligoproject.alphaprobe.gui.AlphaSearchDlg;
import com.braderen.oligoproject.alphaprobe.gui.AlphaSecStructDlg;
import com.braderen.oligoproject.alphaprobe.manager.AlphaProbeAnalysisMng;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.seqview.ImageData;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Manager for the AlphaScreen probes of the selected sequences: loads and shows the best probe
 * group, runs the AlphaScreen search (AlphaProbeAnalysisMng) and copies the probe sequences. In
 * AlphaScreen mode (3) the probe status stands in the probe column of the search status table.
 */
public class AlphaProbeManager extends AbstractManager implements IOligoManager {

	/**
	 * Set only through setAssayPanel; load and clearResults dereference it, so it must be set
	 * before either runs.
	 */
	protected AssayPanel itsAssayPanel;

	/**
	 * Search status table of the frame; load, search and the constructor all re-read it from the
	 * frame.
	 */
	protected JTable itsSeqTable;

	/**
	 * The probe table model is built once here; load later replaces its rows but keeps these
	 * columns.
	 */
	public AlphaProbeManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}

	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	/**
	 * Builds the header of the probe table in the order of the columns
	 * AlphaProbeModule.getDataVector returns: probe label, rating, bases, position, length, Tm,
	 * GC %, hairpin dG, dimer dG, run length and the tail.
	 */
	private void init() {
		// showAlternetResults copies this header list and prepends one more column, so a header
		// added here also shifts the alternate dialog.
		Vector a_headings = new Vector();
		a_headings.add( new HeaderUnitModel());
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RATING")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BASES")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("POSITION")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("LENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("TM"),MenuBundle.getValue("C_DEGREE_LBL")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
		a_headings.add( new HeaderUnitModel());
		// Rows start empty; load fills them through setModel.
		itsTableModel = new PDefaultTableModel(new Vector(), a_headings);
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void generateReport() {
	}

	/**
	 * Clears the AlphaScreen results table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		itsAssayPanel.setStatus("");
	}

	/**
	 * Loads the best AlphaScreen probe group of the selected sequence and shows its search message.
	 */
	public void load() {
		// A sequence must be selected: get(0) on an empty selection list throws.
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		AlphaProbeModule aAlphaModule = DBModuleFactory.getAlphaProbeModuleInstance();
		Vector a_vec = new Vector();
		// When the probe status is SEARCH_STATUS[3], a_vec stays empty, so the table is cleared
		// and only the stored message is shown.
		String aStatus = (String)itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
			a_vec = aAlphaModule.getDataVector(aSeqInfo.getSeqNo());
		// The stored search error is read in every case; only when it is null or blank and the
		// status is not 3 is it replaced by the warning built from the AlphaScreen primer module.
		String aMessage = aAlphaModule.getSearchError(aSeqInfo.getAccNo(), aSeqInfo.getSeqNo());
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]) && (aMessage == null || aMessage.trim().length() == 0))
			aMessage = updateWarningMessage(DBModuleFactory.getAlphaPrimerModule(), aSeqInfo.getSeqNo());
		((PDefaultTableModel)itsTableModel).setModel(a_vec);
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		// A null message is shown as an empty status.
		itsAssayPanel.setStatus(aMessage == null ? "" : aMessage);
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		// Selects row 0 only when rows were loaded; an empty table is left without a selection.
		if(aProbeTable.getRowCount() > 0)
			aProbeTable.addRowSelectionInterval(0, 0);
	}

	/**
	 * Opens the AlphaScreen search dialog and runs the search on the selected sequences with a
	 * progress dialog.
	 */
	public void search() {
		// The wait cursor covers only the building of the dialog; it is reset before the dialog is
		// shown.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		itsTopFrame.setSelectedResultTab(GUIConstants.ALPHA_PROBE_TAB);
		List aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		AlphaSearchDlg aSearchDlg = new AlphaSearchDlg(itsTopFrame,
				SequenceUtil.snpSelectionState(aSelectedSeqInfo) != 0, itsTopFrame.getHelpFileName());
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Only a return value of 0 runs the search; any other value skips straight to the refresh
		// below.
		if(aSearchDlg.showDlg() == 0) {
			// The ALPHA_RCOND set from the reaction condition map becomes the application's
			// current conditions before the analysis manager reads them back below.
			itsTopFrame.getApp().setReactionConditions(
				(ReactionConditions)itsTopFrame.getApp().getRCondMap().get("ALPHA_RCOND"));
			SearchProgressModel aSearchProgressModel = new SearchProgressModel(
					BDMenuBundle.getValue("ALPHA_SEARCHPROGRESS_PROBE_LBL"));
			// The analysis gets the selection, the progress model shared with the progress dialog,
			// the conditions just set, the status table model and the parameters chosen in the
			// search dialog.
			AlphaProbeAnalysisMng aAnalysisMng = new AlphaProbeAnalysisMng(aSelectedSeqInfo,
					aSearchProgressModel, itsTopFrame.getApp().getReactionConditions(),
					itsSeqTable.getModel(), (AlphaSearchParameters)aSearchDlg.getParameters());
			SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
			// Switches the sequence info tab pane to index 1 before the search starts.
			itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
			// analyze is started before the progress dialog is shown; both work on the same
			// aSearchProgressModel.
			aAnalysisMng.analyze();
			aSearchProgressDialog.showDlg();
		}
		// The per-sequence results are refreshed whether or not the search ran.
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Shows the secondary structures of the donor and acceptor probes of the checked probe group
	 * of the selected sequence (the first two probes of the group).
	 */
	public void showSecStructure() {
		itsTopFrame.setSelectedResultTab(GUIConstants.ALPHA_PROBE_TAB);
		List aSel = itsTopFrame.getSelectedSeqInfo();
		// With no selection the method returns before touching the status bar.
		if(aSel.isEmpty())
			return;
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSel.get(0);
		try {
			AlphaProbeModule aAlphaModule = DBModuleFactory.getAlphaProbeModuleInstance();
			// Fewer than two probe numbers means no donor and acceptor pair, so the method returns
			// before the status bar label is changed.
			List aProbeNos = aAlphaModule.getAlphaGroup(aSeqInfo.getSeqNo()).getProbeIndexSet();
			if(aProbeNos == null || aProbeNos.size() < 2)
				return;
			itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
			ReactionConditions aReactionCondition =
				(ReactionConditions)itsTopFrame.getApp().getRCondMap().get("ALPHA_RCOND");
			// Probe 0 of the set is taken as the donor and probe 1 as the acceptor; any further
			// probes in the set are not shown.
			AlphaProbe aDonor = aAlphaModule.getProbeResult(aSeqInfo.getSeqNo(), ((Integer)aProbeNos.get(0)).intValue());
			AlphaProbe aAcceptor = aAlphaModule.getProbeResult(aSeqInfo.getSeqNo(), ((Integer)aProbeNos.get(1)).intValue());
			// A sense probe (type 0) is drawn in the sense slot of its structure set, an anti-sense
			// one in the anti-sense slot.
			SecStructure aDonorStructure = (aDonor.getType() == 0)
				? new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), aDonor.getBases(), "")
				: new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), "", aDonor.getBases());
			SecStructure aAcceptorStructure = (aAcceptor.getType() == 0)
				? new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), aAcceptor.getBases(), "")
				: new SecStructure(aReactionCondition, aSeqInfo.getAccNo(), "", aAcceptor.getBases());
			// The types array is in donor, acceptor order, matching the two structures passed
			// before it.
			new AlphaSecStructDlg(itsTopFrame, aDonorStructure, aAcceptorStructure,
				new int[] { aDonor.getType(), aAcceptor.getType() }, 3,
				itsTopFrame.getHelpFileName(), MenuBundle.getValue("VIEW_SEC_STRUCT_DLG")).showDlg();
		} catch(Exception e) {
			// Any exception while reading probes or building structures is only printed; control
			// still reaches the READY reset below.
			e.printStackTrace();
		}
		itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Opens the alternate AlphaScreen probe groups of the selected sequence, one row per probe
	 * with its group number last; a replaced group becomes the checked one with its selected
	 * primer pair.
	 */
	public void showAlternetResults() {
		// The wait cursor is reset before the dialog opens and again at the end, so an empty
		// selection also restores it.
		itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if(!aSel.isEmpty()) {
			itsTopFrame.setSelectedResultTab(GUIConstants.ALPHA_PROBE_TAB);
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSel.get(0);
			int aSeqNo = aSeqInfo.getSeqNo();
			AlphaProbeModule aAlphaModule = DBModuleFactory.getAlphaProbeModuleInstance();
			Vector aRows = new Vector();
			List aSelPrimers = new ArrayList();
			try {
				ResultSet aGroupRS = aAlphaModule.getAlphaProbeGroups(aSeqNo);
				while(aGroupRS.next()) {
					Integer aGroupNo = new Integer(aGroupRS.getInt("GROUPNO"));
					// PROBENOSET is turned from bracket form into a parenthesised list for
					// getAltProbeDataVector, e.g. "[4, 7]" becomes "(4, 7)".
					String aProbeNos = aGroupRS.getObject("PROBENOSET").toString().replace('[', '(').replace(']', ')');
					Vector aGroupRows = aAlphaModule.getAltProbeDataVector(aSeqNo, aProbeNos);
					for(Iterator aIter = aGroupRows.iterator(); aIter.hasNext();) {
						Vector aRow = (Vector)aIter.next();
						// The rank counts over all groups: with two probes in group 1 and two in
						// group 2, the rows read " 1." to " 4.". The group number is appended
						// last, where the OK branch reads it back.
						aRow.add(0, " " + (aRows.size() + 1) + ".");
						aRow.add(aGroupNo);
						aRows.add(aRow);
						// aSelPrimers gets one entry per dialog row, parallel to aRows, so a
						// selected row index picks its group's selected primer pair number
						// directly.
						aSelPrimers.add(new Integer(aGroupRS.getInt("SELPRIMERPAIRNO")));
					}
				}
			} catch(SQLException e) {
				// A database error ends the reading; the rows gathered so far are still shown.
				e.printStackTrace();
			}
			Vector aCols = new Vector();
			aCols.add(new HeaderUnitModel());
			// The alternate table has one extra leading header, for the rank column, in front of
			// the probe table's headers.
			aCols.addAll(((PDefaultTableModel)itsTableModel).getColVector());
			PDefaultTableModel aTableModel = new PDefaultTableModel(new Vector(), aCols);
			aTableModel.setModel(aRows);
			AlternateOligoDlg aAlternateDlg = new AlternateOligoDlg(itsTopFrame,
				BDMSGBundle.getValue("ALT_ALPHASCREEN_PROBE_DLG_TITLE"), aTableModel, this,
				itsTopFrame.getHelpFileName(), "", true, 3);
			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// The dialog is built even when no rows were found, but it is shown only when rows
			// exist.
			if(aRows.size() > 0 && aAlternateDlg.showDialog() == JOptionPane.OK_OPTION) {
				// The selected row index is used both on the model's data vector and on
				// aSelPrimers, which are filled in the same order.
				int aSelRow = aAlternateDlg.getSelectedRow();
				Vector aRow = (Vector)aTableModel.getDataVector().get(aSelRow);
				// The group number is the last element appended to each row in the loop above.
				int aGroupNo = ((Integer)aRow.get(aRow.size() - 1)).intValue();
				aAlphaModule.updateSelectedAlphaProbe(aSeqNo, aGroupNo, ((Integer)aSelPrimers.get(aSelRow)).intValue());
				itsTopFrame.showResultsPerSeq();
			}
		}
		// Also restores the cursor on the path where nothing was selected.
		itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Opens the AlphaScreen export dialog on the probe tab; the dialog keeps the export options
	 * chosen in it.
	 */
	public void export() {
		// Brings the probe tab to the front before the export dialog opens; this method does not
		// read the dialog's result.
		itsTopFrame.setSelectedResultTab(GUIConstants.ALPHA_PROBE_TAB);
		AlphaProbeExportDlg aExportDlg = new AlphaProbeExportDlg(itsTopFrame, itsTopFrame.getHelpFileName());
		aExportDlg.showDlg();
	}

	/**
	 * Copies the probe sequences of the best probe group of the first selected sequence.
	 */
	public void copyProbeSeq() {
		// Does nothing on an empty selection; only the first selected sequence is copied, even
		// when several are selected.
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)a_list.get(0);
			SequenceUtil.copyToClipboard(DBModuleFactory.getAlphaProbeModuleInstance().getProbeCopySeq(aSeqInfo.getSeqNo()));
		}
	}

	/**
	 * The SNP, the AlphaScreen primer pair and the probes of the checked probe group of the
	 * selected sequence for the sequence view, as BeaconManager gives its beacons.
	 */
	public List getOligoImageData() {
		// Every early return hands back the list as built so far, so callers get an empty or
		// partial list rather than null.
		List nList = new ArrayList();
		try {
			List aSel = itsTopFrame.getSelectedSeqInfo();
			if(aSel.isEmpty())
				return nList;
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSel.get(0);
			// The SNP marker is added before the status check, so it is drawn even when the probe
			// search failed or was not run.
			if(SequenceUtil.isSnpSelected(aSeqInfo)) {
				Snp aSnp = DBModuleFactory.getSeqFeatureModule().getSNPResult(aSeqInfo.getSeqNo());
				nList.add(new ImageData(aSnp.getSNPLocation(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP")));
			}
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
			// Statuses 3 and 0 stop before primers and probes are added;
			// BeaconManager.fetchDataAndExport sorts these same two statuses into its error and
			// not-searched lists.
			if(aStatus.equals(IAppParameters.SEARCH_STATUS[3]) || aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				return nList;
			PrimerPair aPrimerPair = DBModuleFactory.getAlphaPrimerModule().getPrimerPair(aSeqInfo.getSeqNo());
			if(aPrimerPair != null) {
				Primer aSense = aPrimerPair.getSensePrimer();
				Primer aAntiSense = aPrimerPair.getAntiSensePrimer();
				// The third argument is true for the sense primer and false for the antisense one;
				// probes below pass true for type 0.
				nList.add(new ImageData(aSense.getstartPos(), aSense.getLength(), true, 0,
						MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
				nList.add(new ImageData(aAntiSense.getstartPos(), aAntiSense.getLength(), false, 0,
						MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
			}
			AlphaProbeModule aAlphaModule = DBModuleFactory.getAlphaProbeModuleInstance();
			AlphaProbeGroup aGroup = aAlphaModule.getAlphaGroup(aSeqInfo.getSeqNo());
			// A group with no probe set adds no probe markers.
			if(aGroup.getProbeIndexSet() != null) {
				for(Iterator aIter = aGroup.getProbeIndexSet().iterator(); aIter.hasNext();) {
					// Each probe is read back by its number, in the order of the group's set.
					AlphaProbe aProbe = aAlphaModule.getProbeResult(aSeqInfo.getSeqNo(), ((Integer)aIter.next()).intValue());
					nList.add(new ImageData(aProbe.getstartPos(), aProbe.getLength(), aProbe.getType() == 0, 3,
							MenuBundle.getValue("TOOLTIP_PROBE")));
				}
			}
		} catch(Exception e) {
			// Any exception is printed, and the markers gathered before it are still returned.
			e.printStackTrace();
		}
		return nList;
	}
}
