package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.methyltaqman.database.MethylTaqManModule;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Manager for the MethyLight TaqMan probes of the selected sequence: loads the probes of the
 * strand whose tab is selected (0 sense, 1 anti-sense, as MethylTaqManOptPrimerManager does for
 * the primers), clears the MethyLight panels, copies the probe sequences and exports them.
 */
public class MethylTaqManManager extends AbstractManager implements IOligoManager {

	protected AssayPanel itsAssayPanel;

	protected JTable itsSeqTable;

	/** The strand tab of the MethyLight assay panel: 0 sense, 1 anti-sense. */
	private int itsSelectedTabIndex = 0;

	/**
	 * Set by the frame while it builds the MethyLight panels for a newly selected sequence; the
	 * frame sets it back to false once the panels are filled.
	 */
	private boolean isInitializationStep = false;

	/** The MethyLight results table of the frame and its model. */
	private JTable itsMethylLightResTable;
	private PDefaultTableModel itsMethylLightResTableModel;

	public MethylTaqManManager(TopFrame aTopFrame) {
		super(aTopFrame);
		itsSeqTable = aTopFrame.getSearchStatusTable();
		init();
	}

	public void setAssayPanel(AssayPanel aAssayPanel) {
		itsAssayPanel = aAssayPanel;
	}

	public void setSelectedTabIndex(int aSelectedTabIndex) {
		itsSelectedTabIndex = aSelectedTabIndex;
	}

	public void setInitializationStepFlag(boolean aFlag) {
		isInitializationStep = aFlag;
	}

	public void setMethylLightResTable(JTable aTable) {
		itsMethylLightResTable = aTable;
	}

	public void setMethylLightResTableModel(PDefaultTableModel aModel) {
		itsMethylLightResTableModel = aModel;
	}

	/**
	 * Builds the header of the MethyLight probe table.
	 */
	private void init() {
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
		a_headings.add( new HeaderUnitModel(MenuBundle.getValue("BLASTSTATUS")));
		itsTableModel = new PDefaultTableModel(new Vector(), a_headings);
	}

	public void updateTableHeaders() {
		((PDefaultTableModel)itsTableModel).setColumnIdentifiers(((PDefaultTableModel)itsTableModel).getColVector());
	}

	public void delete() {
	}

	public void deleteAll() {
	}

	public void generateReport() {
	}

	/**
	 * Loads the MethyLight probes of the strand whose tab is selected.
	 */
	public void load() {
		itsSeqTable = itsTopFrame.getSearchStatusTable();
		SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
		MethylTaqManModule aMethylModule = DBModuleFactory.getMethylTaqManModuleInstance();
		Vector aRowData = new Vector();
		String aStatus = (String)itsSeqTable.getModel().getValueAt(aSeqInfo.getTableIndex(),
				GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
		if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]))
			aRowData = aMethylModule.getDataVector(aSeqInfo.getSeqNo(), itsSelectedTabIndex);
		((PDefaultTableModel)itsTableModel).setModel(aRowData);
		itsAssayPanel.getProbePanel().initTableHeaderRenderer();
		JTable aProbeTable = itsAssayPanel.getProbePanel().getTable();
		if(aProbeTable.getModel().getRowCount() > 0) {
			aProbeTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
			aProbeTable.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Clears the probe table and the status
	 */
	public void clearResults() {
		((PDefaultTableModel)itsTableModel).deleteAllRows();
		itsAssayPanel.setStatus("");
	}

	/**
	 * Clears the probe model and status of the given MethyLight assay panel and reinitializes its
	 * header renderer.
	 */
	public void clearResults(AssayPanel aAssayPanel) {
		aAssayPanel.getProbePanel().getModel().deleteAllRows();
		aAssayPanel.setStatus("");
		aAssayPanel.getProbePanel().initTableHeaderRenderer();
	}

	/**
	 * Clears the MethyLight results table of the frame.
	 */
	public void clearMethylLightResults() {
		if(itsMethylLightResTableModel != null)
			itsMethylLightResTableModel.deleteAllRows();
	}

	/**
	 * Copies the best MethyLight probe sequences of the selected strand of the first selected
	 * sequence.
	 */
	public void copyProbeSeq() {
		List a_list = itsTopFrame.getSelectedSeqInfo();
		if(!a_list.isEmpty()) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)a_list.get(0);
			SequenceUtil.copyToClipboard(DBModuleFactory.getMethylTaqManModuleInstance().
				getMethylTaqManSeq(aSeqInfo.getSeqNo(), itsSelectedTabIndex));
		}
	}

	/**
	 * Exports the MethyLight probe results of the selected sequences on a worker thread
	 * (ExportThread) while a progress dialog is shown.
	 */
	public void export() {
		itsTopFrame.setSelectedResultTab(GUIConstants.METHYLIGHT_TAQMAN_TAB);
		ExportDlg aMethylTaqManExportDlg = new ExportDlg(itsTopFrame, 6);
		aMethylTaqManExportDlg.setHelpFileName(BDFileBundle.getValue("METHYLTAQMAN_EXPORT_HELP_INDEX"));
		List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
		if(aMethylTaqManExportDlg.showDlg() == 0) {
			itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_METHYLIGHT_EXPORT"));
			ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
			ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel,
					BDMenuBundle.getValue("EXPORT_METHYL_TAQMAN_TITLE"), true);
			new ExportThread(this, aMethylTaqManExportDlg, aPrgBarModel, aSelSeqList).start();
			aProgressDlg.showDlg();
			itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	/**
	 * Writes the export of the sequences whose MethyLight search is done, limited to the strand
	 * the sequence export parameters of the dialog ask for.
	 */
	protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
			List aSelSeqList, SequenceExportParameters aSeqParams) throws Exception {
		Export aExportMng = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(),
				aExportInfo.getHeaderList(), aPrgBarModel);
		List aColList = new ArrayList();
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM)));
		aColList.addAll(aExportInfo.getParamsList(new Integer(ExportDlg.METHYL_TAQMAN_PARAM)));
		List aSearchedList = new ArrayList();
		for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
			SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aIter.next();
			String aStatus = (String)itsTopFrame.getSearchStatusTable().getModel().
				getValueAt(aSeqInfo.getTableIndex(), GUIConstants.METHYLTAQMAN_COLUMN_INDEX);
			if(!aStatus.equals(IAppParameters.SEARCH_STATUS[3]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[0]))
				aSearchedList.add(aSeqInfo.getSeqNoObj());
		}
		if(aSearchedList.size() > 0) {
			// The strand chosen in the dialog (0 sense, 1 anti-sense) limits the exported probes.
			List aMethylSeqTypes = new ArrayList();
			aMethylSeqTypes.add(new Integer(aSeqParams.getStrandType()));
			aExportMng.exportProps(DBModuleFactory.getMethylTaqManModuleInstance().exportStrandsProps(aColList, aSearchedList, aMethylSeqTypes));
		}
		aExportMng.exportComplete();
	}

	/**
	 * Runs the MethylTaqMan export in the background. It also passes the dialog's sequence export
	 * parameters on to the manager.
	 */
	static class ExportThread extends Thread {
	    private final ExportDlg aMethylTaqManExportDlg;
	    private final ProgressBarModel aPrgBarModel;
	    private final List aSelSeqList;
	    private final MethylTaqManManager manager;

	    ExportThread(MethylTaqManManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
	        this.manager = manager;
	        aMethylTaqManExportDlg = dlg;
	        aPrgBarModel = model;
	        aSelSeqList = list;
	    }

	    public void run() {
	        try {
	            ExportInfo exportInfo = aMethylTaqManExportDlg.getExportInfo();
	            SequenceExportParameters seqParams = aMethylTaqManExportDlg.getSeqParams();
	            manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelSeqList, seqParams);
	        } catch (Exception e1) {
	            // Progress is finished before the modal error dialog blocks this thread.
	            aPrgBarModel.setDone();
	            // Show notification to user
	            JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
	            aPrgBarModel.setDone();
	            e1.printStackTrace();
	            // The early return leaves the final setDone to the success path.
	            return;
	        }
	        aPrgBarModel.setDone();
	    }
	}
}
