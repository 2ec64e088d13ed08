package com.braderen.mlpa.manager;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.probe.data.Probe;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.gui.MLPAAlternateProbeDlg;
import com.braderen.mlpa.gui.MLPAAlternateSetDlg;
import com.braderen.mlpa.gui.MLPAExportDlg;
import com.braderen.mlpa.gui.MLPAMutantAlternateProbeDlg;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.mlpa.gui.MLPASearchDlg;
import com.braderen.mlpa.gui.MLPASecStructDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Per-view manager for MLPA probe results. itsTableModel, which init assigns and getModel casts,
 * is inherited from AbstractManager; the two extra models declared here back the set list and the
 * sequences-of-a-set list on the tab named by SEQ_GROUP_ANA_TAB.
 */
public class MLPAManager extends AbstractManager implements IOligoManager
{

    /**
     * Main window reference kept besides the one given to the superclass; every selection, table,
     * status bar and cursor change in this class goes through it.
     */
    TopFrame                       itsTopFrame;

    MLPAProbePanel                 itsProbePanel;

    private List                   itsProbeList;

    /**
     * Rows for the main result table, replaced by a new Vector on each call of
     * setDataVectorForSequence or setDataVectorForSet; load hands it to itsTableModel. It stays
     * null until one of them has run.
     */
    private Vector                 itsDataVector;

    /**
     * Header models for the 11 result columns; setColumnNames rebuilds it from the menu bundle
     * each time getResultsInfoColNames is called.
     */
    private Vector                 itsColNamesVec;

    /**
     * Status table of the searched sequences; search and multiplexProbe reassign it from
     * itsTopFrame each time, and setSeqInfoTable can set it from outside.
     */
    protected JTable               itsSeqTable;

    /**
     * One row per stored MLPA set, filled by loadMLPASetInfoResults; showAlternetResults writes
     * the newly chosen set number into its column 4.
     */
    protected PDefaultTableModel   itsSetInfoModel;

    /**
     * Sequences of the selected set, filled by loadSequenceInfoResults; setDataVectorForSet writes
     * each sequence's status text into column 1 at that sequence's table index.
     */
    protected PDefaultTableModel   itsSequenceInfoModel;

    /**
     * Cell holding either the underlined Complete HTML text or an empty string, depending on
     * isBlastResultAvailable for the probe.
     */
    public static int              BLAST_STATUS_INDEX   = 10;

    /**
     * Row kind marker: Mutation, Exon, AccnNo or Probe. copyAmplicon, copyAllProbes,
     * showSecStructure and showAlternetResults branch on this cell.
     */
    public static int              IDENTIFIER_INDEX     = 11;

    /**
     * Mutation number of the pair; a value above zero marks a mutation pair, and set-view AccnNo
     * headers carry 0.
     */
    public static int              MUTATIONNO_INDEX     = 12;

    /**
     * Pair number that getMLPAProbePair needs to reload the pair when a row is used for copy or
     * secondary-structure actions.
     */
    public static int              PAIRNO_INDEX         = 13;

    /**
     * Set number used to build the row: -1 in the per-sequence view, the selected set's number in
     * the group view.
     */
    public static int              SETNO_INDEX          = 14;

    /**
     * Sequence number of the sequence the row belongs to.
     */
    public static int              SEQNO_INDEX          = 15;

    /**
     * Probe number for Probe rows; header rows carry 0.
     */
    public static int              PROBENO_INDEX        = 16;

    /**
     * Receives MLPAProbe.getType(), the strand value (0 for sense) that also picks the Sense or
     * Anti-sense label, not the probe type code; header rows carry 0.
     */
    public static int              PROBETYPE_INDEX      = 17;

    /**
     * Feature number in per-sequence rows, -1 on mutation headers. setDataVectorForSet puts the
     * master set number at this position instead, so the meaning depends on which builder made the
     * row.
     */
    public static int              FEATURENO_INDEX      = 18;

    /**
     * Export buffer keyed by SNP position and new bases, such as 120>T; each value is a list of
     * rows whose first row holds just the key. fetchDataAndExport replaces it with an empty map
     * for every sequence.
     */
    Map                            itsSeqMutationMap;

    /**
     * Export buffer keyed by feature name, laid out like itsSeqMutationMap and also replaced for
     * every sequence.
     */
    Map                            itsSeqExonMap;

    /**
     * Result of the most recent isSimpleSearch call; getOligoImageData adds probe position markers
     * only while it is true.
     */
    boolean                        isSimpleMLPAProbeSearch = false;

    /**
     * @return Returns the itsSetInfoModel.
     */
    public PDefaultTableModel getSetInfoModel()
    {
        return itsSetInfoModel;
    }

    /**
     * @return Returns the itsSequenceInfoModel.
     */
    public PDefaultTableModel getSequenceInfoModel()
    {
        return itsSequenceInfoModel;
    }

    /**
     * The superclass takes the frame first, then init creates the three table models, so no model
     * exists before this constructor finishes.
     */
    public MLPAManager(TopFrame aTopFrame)
    {
        super(aTopFrame);
        itsTopFrame = aTopFrame;
        init();
    }

    /**
     * Empties the result, set and sequence models without touching the database;
     * loadMLPASetInfoResults calls it when no set is stored.
     */
    @Override
    public void clearResults()
    {
        itsSetInfoModel.deleteAllRows();
        itsSequenceInfoModel.deleteAllRows();
        ((PDefaultTableModel)itsTableModel).deleteAllRows();
    }

    /**
     * Deletes every selected set after a single yes/no confirmation; answering no, or closing the
     * dialog, deletes nothing and skips the refresh.
     */
    public void deleteSelectedSets()
    {
        // The selection is taken before the dialog opens, so the sets deleted are the ones
        // selected when the action started.
        List aSetList = itsTopFrame.getSelectedMLPASetInfo();
        if (JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle
                .getValue("DELETE_SET_CONFIRM"), MenuBundle
                .getValue("CONFIRM_SET_DEL"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
        {
            for (int cnt = 0; cnt < aSetList.size(); cnt++)
            {
                // Sets are deleted by master set number, not by the set number shown in the result
                // rows.
                int aMasterSetNum = ((SelectedMLPASetInfo)aSetList.get(cnt))
                        .getMasterSetNo();
                DBModuleFactory.getMLPAProbeModule().deleteSet(aMasterSetNum);
                // Removes the primer BLAST results stored for the same set together with the set
                // itself.
                DBModuleFactory.getBlastModuleInstance()
                        .deletePrimerBlastResultsForSets(aMasterSetNum, 99);
                // The set list is reloaded after each deletion, so three selected sets mean three
                // reloads from the database.
                loadMLPASetInfoResults();
                itsTopFrame.setActionOnMLPATabChange(false);
            }
            // The per-sequence results are refreshed once, after the last selected set is gone.
            itsTopFrame.showResultsPerSeq();
        }
    }

    /**
     * Empty override: calling delete on this manager changes nothing; removal of MLPA data goes
     * through deleteSelectedSets.
     */
    @Override
    public void delete()
    {

    }

    /**
     * Empty override, like delete.
     */
    @Override
    public void deleteAll()
    {

    }

    /**
     * Exports the probe results of the selected sequences. After the export dialog returns 0 it
     * runs fetchDataAndExport on a separate thread and shows a progress dialog whose model ranges
     * over the selected sequences, for example 0 to 4 with four sequences.
     */
    @Override
    public void export()
    {
        itsTopFrame.setSelectedResultTab(GUIConstants.MLPA_PROBE_TAB);
        boolean isExportSet = false;

        // Get the selected sequences
        final List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
        // The dialog gets its help index from the file bundle; its export settings are read later
        // by the worker thread through getExportInfo.
        final MLPAExportDlg aMLPAExportDlg = new MLPAExportDlg(itsTopFrame, FileBundle
                .getValue("MLPA_EXPORT_HELP_INDEX"));

        int option = aMLPAExportDlg.showDlg();

        // Any return value other than 0 cancels the export before the progress dialog or the
        // thread are created.
        if (option != 0)
        {
            return;
        }
        // The range counts every selected sequence, including those that will only get an error or
        // not-searched line.
        final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
        // Create the export progress dialog
        ProgressDlg aPrgbarDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, MLPAMenuBundle
                .getValue("EXPORT_MLPA_PROBES_PROGRESS_BAR_TITLE"), true);

        // The export runs off the event thread; the dialog, the progress model and the sequence
        // list are final so the anonymous thread can capture them.
        Thread t1 = new Thread() {
            @Override
            public void run()
            {
                try
                {
                    // Read on the worker thread, after the export dialog has already returned 0.
                    ExportInfo aExportInfo = aMLPAExportDlg.getExportInfo();
                    fetchDataAndExport(aExportInfo, aPrgBarModel, aSelSeqList, isExportSet);
                }
                catch (Exception e)
                {
                    // On failure the progress model is marked done before and after the error
                    // dialog, and the run returns without reaching the normal setDone below.
                    aPrgBarModel.setDone();
                    JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(),
                            PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                    aPrgBarModel.setDone();
                    e.printStackTrace();
                    return;
                }
                // Normal completion marks the model done once fetchDataAndExport has returned.
                aPrgBarModel.setDone();
            }
        };
        // The thread starts before showDlg, so the export already runs while the progress dialog
        // is on screen.
        t1.start();

        aPrgbarDlg.showDlg();
    }

    /**
     * Writes one export for the given sequences. Each sequence is classed by the status shown in
     * the search status table: error sequences get one error query each, not-searched sequences
     * share one query, and searched ones get probe rows. For searched sequences the best-oligo
     * option picks checked probes (getCheckedProbeNoList with the getExportBest queries) over all
     * probes (getAllProbeNoList with the getExportAlt queries). exportComplete is called once at
     * the end; exceptions from the database modules or Export propagate to the caller.
     */
    protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aPrgBarModel,
            List aSelSeqList, boolean isExportSet) throws Exception
    {
        boolean isBestOligoData = aExportInfo.getExportOutputInfo().isExportBestOligo();
        // Passed as the set number to every query here; -1 is the value load uses for the
        // per-sequence view. It is reset to -1 for each sequence and never changes.
        int aCnt = -1;
        // Create the Export Object
        Export aExport = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(), aExportInfo
                .getHeaderList(), aPrgBarModel);
        ResultSet aResultSet = null;

        // Get the Params lists for the Seq and the MLPA probes
        List aSeqAttrList = aExportInfo.getParamsList(new Integer(MLPAExportDlg.SEQ_PARAM));
        // The MLPA attributes follow the sequence attributes; the export row builders copy result
        // columns by position, so this order sets the order of the exported cells.
        List aMLPAAttrList = aExportInfo.getParamsList(new Integer(MLPAExportDlg.MLPA_PARAM));
        // Merge the Seq and MLPA attrList
        List aAttrList = new ArrayList();
        aAttrList.addAll(aSeqAttrList);
        aAttrList.addAll(aMLPAAttrList);
        // Add the Probe Start,length and Sense Type attribute
        aAttrList.add("MLPAPROBES.STARTPOS");
        aAttrList.add("MLPAPROBES.LENGTH");
        aAttrList.add("MLPAPROBES.SENSETYPE");

        // Attributes for the error query: the sequence attributes plus the Error text as one extra
        // entry.
        List aAttrListErrRS = new ArrayList();
        aAttrListErrRS.addAll(aSeqAttrList);
        aAttrListErrRS.add(" Error ");

        List aAttrListNotRunRS = new ArrayList();
        aAttrListNotRunRS.addAll(aSeqAttrList);
        // The NOT_SEARCHED message is wrapped in single quotes, so the entry is passed as a quoted
        // string constant rather than a column name.
        aAttrListNotRunRS.add(" 'Probe "
                + MSGBundle.getValue("NOT_SEARCHED")
                + "'");
        List aSearchedSeqNos = new ArrayList();
        List aNotRunSeqNos = new ArrayList();
        List aErrSeqNos = new ArrayList();
        List aAllSeqNos = new ArrayList();
        for (Iterator iter = aSelSeqList.iterator(); iter.hasNext();)
        {
            aCnt = -1;
            SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)iter.next();
            // The status comes from the probe column of the search status table at the sequence's
            // row index, not from the database, so it is what the table currently shows.
            String aSearchStatus = (String)itsTopFrame.getSearchStatusTable().getModel()
                    .getValueAt(aSelSeqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
            // SEARCH_STATUS[3] sends a sequence to the error list and SEARCH_STATUS[0] to the
            // not-searched list; every other status, such as SEARCH_STATUS[1], counts as searched.
            if (aSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
            {
                aErrSeqNos.add(aSelSeqInfo.getSeqNoObj());
            }
            else if (aSearchStatus.equals(IAppParameters.SEARCH_STATUS[0]))
            {
                aNotRunSeqNos.add(aSelSeqInfo.getSeqNoObj());
            }
            else
            {
                aSearchedSeqNos.add(aSelSeqInfo.getSeqNoObj());
            }
            aAllSeqNos.add(aSelSeqInfo.getSeqNoObj());
        }
        // Iterate the Sequences to extract the oligo data
        if (aSearchedSeqNos.size() > 0)
        {
            for (int k = 0; k < aSearchedSeqNos.size(); k++)
            {
                // New maps for each sequence, so the mutation and exon groups exported for one
                // sequence never include rows of the previous one.
                itsSeqMutationMap = new HashMap();
                itsSeqExonMap = new HashMap();
                int aSeqNo = ((Integer)aSearchedSeqNos.get(k)).intValue();
                // Best-oligo export reads only checked probes; the else branch below exports all
                // probes with the same three passes.
                if (isBestOligoData)
                {
                    // Fetch the search data for only Checked Events
                    List aProbeNolList = DBModuleFactory.getMLPAProbeModule()
                            .getCheckedProbeNoList(aSeqNo, aCnt);
                    // One iterator is shared by all the export passes below
                    Iterator aProbeNoIter = aProbeNolList.iterator();

                    //check isMutationSpecificProbes
                    if (isMutationSpecificProbes(aSeqNo, aCnt))
                    {
                        // aAttrList is shared by every sequence and changed in place: mutation
                        // queries drop the feature-name column, the exon pass adds it back once,
                        // and the plain pass drops both optional columns, so each query gets the
                        // columns it expects whatever the previous sequence left in the list.
                        aAttrList.remove("MLPAPROBESPAIR.FEATURENAME");

                        //Fetch the Snp Info for every Snp
                        while (aProbeNoIter.hasNext())
                        {
                            // Each element of the probe-number list is itself a list of probe
                            // numbers, queried as one result set.
                            List aProbeList = (List)aProbeNoIter.next();
                            //Get the Result Set For Export of snp probes
                            aResultSet = DBModuleFactory.getMLPAProbeModule()
                                    .getExportBestSnpProbesRS(aAttrList, aSeqNo, aCnt, aProbeList);
                            // Rows are only buffered here; they are written in the loop below once
                            // every probe list of the sequence has been grouped by SNP key.
                            addMutationContentToMap(aResultSet);
                        }
                        // One export block per SNP key; HashMap iteration gives no sorted order,
                        // so the blocks are not ordered by SNP position.
                        Set aSet = itsSeqMutationMap.keySet();
                        Iterator anIter = aSet.iterator();
                        List aList = new ArrayList();
                        while (anIter.hasNext())
                        {
                            String aSnpPos = (String)anIter.next();
                            // addMutationContentToMap stores ArrayList values, which is what this
                            // cast and exportSearchResults receive.
                            aList = (ArrayList)itsSeqMutationMap.get(aSnpPos);
                            aExport.exportSearchResults((ArrayList)aList);
                        }
                    }

                    //check isExonSpecificProbes
                    if (isExonSpecificProbes(aSeqNo, aCnt))
                    {
                        // Exon queries carry the feature name instead of the mutation site; the
                        // contains check keeps the column from being added twice.
                        aAttrList.remove("EXONMUTATIONINFO.MUTATIONSITE");
                        if (!aAttrList.contains("MLPAPROBESPAIR.FEATURENAME"))
                            aAttrList.add("MLPAPROBESPAIR.FEATURENAME");
                        while (aProbeNoIter.hasNext())
                        {
                            List aProbeList = (List)aProbeNoIter.next();
                            aResultSet = DBModuleFactory.getMLPAProbeModule()
                                    .getExportBestExonProbesRS(aAttrList, aSeqNo, aCnt, aProbeList);
                            // Groups rows by feature name in itsSeqExonMap; the blocks are
                            // exported only after all lists are read.
                            addExonContentToMap(aResultSet);
                        }
                        // One export block per feature name, in HashMap order.
                        Set aSet = itsSeqExonMap.keySet();
                        Iterator anIter = aSet.iterator();
                        List aList = new ArrayList();
                        while (anIter.hasNext())
                        {
                            String aExonName = (String)anIter.next();
                            aList = (List)itsSeqExonMap.get(aExonName);
                            aExport.exportSearchResults((ArrayList)aList);
                        }
                    }
                    else
                    {
                        // Plain pairs export neither optional column.
                        aAttrList.remove("MLPAPROBESPAIR.FEATURENAME");
                        aAttrList.remove("EXONMUTATIONINFO.MUTATIONSITE");
                        while (aProbeNoIter.hasNext())
                        {
                            List aProbeList = (List)aProbeNoIter.next();
                            // Each probe list becomes one result set, which
                            // createProbesListToExport turns into probe rows followed by an
                            // amplicon row and an empty row.
                            aResultSet = DBModuleFactory.getMLPAProbeModule().getExportBestProbesRS(
                                    aAttrList, aSeqNo, aCnt, aProbeList);

                            // Get the Search Results for each Sequence
                            aExport.exportSearchResults(createProbesListToExport(aResultSet, aSeqNo));

                        }
                    }
                }
                else
                {
                    // Fetch the search data for all the probes
                    List aProbeNolList = DBModuleFactory.getMLPAProbeModule().getAllProbeNoList(
                            aSeqNo, aCnt);
                    // One iterator is shared by all the export passes below
                    Iterator aProbeNoIter = aProbeNolList.iterator();

                    // All-probe export repeats the three passes with the getExportAlt queries; the
                    // attribute list is adjusted exactly as in the best-oligo branch.
                    if (isMutationSpecificProbes(aSeqNo, aCnt))
                    {
                        aAttrList.remove("MLPAPROBESPAIR.FEATURENAME");
                        //Fetch the Snp Info for every Snp
                        while (aProbeNoIter.hasNext())
                        {
                            List aProbeList = (List)aProbeNoIter.next();
                            //Get the Result Set For Export of snp probes
                            aResultSet = DBModuleFactory.getMLPAProbeModule().getExportAltSnpProbesRS(
                                    aAttrList, aSeqNo, aCnt, aProbeList);
                            // Buffered by SNP key as in the best-oligo branch and written after
                            // the loop.
                            addMutationContentToMap(aResultSet);
                        }
                        Set aSet = itsSeqMutationMap.keySet();
                        Iterator anIter = aSet.iterator();
                        List aList = new ArrayList();
                        while (anIter.hasNext())
                        {
                            String aSnpPos = (String)anIter.next();
                            aList = (ArrayList)itsSeqMutationMap.get(aSnpPos);
                            aExport.exportSearchResults((ArrayList)aList);
                        }
                    }

                    // Exon pass over all probes, grouped by feature name before export.
                    if (isExonSpecificProbes(aSeqNo, aCnt))
                    {
                        aAttrList.remove("EXONMUTATIONINFO.MUTATIONSITE");
                        if (!aAttrList.contains("MLPAPROBESPAIR.FEATURENAME"))
                            aAttrList.add("MLPAPROBESPAIR.FEATURENAME");

                        while (aProbeNoIter.hasNext())
                        {
                            List aProbeList = (List)aProbeNoIter.next();
                            aResultSet = DBModuleFactory.getMLPAProbeModule().getExportAltExonProbesRS(
                                    aAttrList, aSeqNo, aCnt, aProbeList);
                            addExonContentToMap(aResultSet);
                        }

                        Set aSet = itsSeqExonMap.keySet();
                        Iterator anIter = aSet.iterator();
                        List aList = new ArrayList();
                        while (anIter.hasNext())
                        {
                            String aExonName = (String)anIter.next();
                            aList = (List)itsSeqExonMap.get(aExonName);
                            aExport.exportSearchResults((ArrayList)aList);
                        }
                    }
                    else
                    {
                        aAttrList.remove("MLPAPROBESPAIR.FEATURENAME");
                        aAttrList.remove("EXONMUTATIONINFO.MUTATIONSITE");

                        while (aProbeNoIter.hasNext())
                        {
                            List aProbeList = (List)aProbeNoIter.next();
                            // Plain all-probe rows, exported one block per probe list.
                            aResultSet = DBModuleFactory.getMLPAProbeModule().getExportAltProbesRS(
                                    aAttrList, aSeqNo, aCnt, aProbeList);

                            // Get the Search Results for each Sequence
                            aExport.exportSearchResults(createProbesListToExport(aResultSet, aSeqNo));

                        }
                    }
                }
            }
        }
        //Export the error sequences
        if (aErrSeqNos.size() > 0)
        {
            // Error sequences are queried one at a time, each with a one-element sequence list.
            for (int k = 0; k < aErrSeqNos.size(); k++)
            {
                List aSeqNoList = new ArrayList();
                aSeqNoList.add(aErrSeqNos.get(k));
                aResultSet = DBModuleFactory.getMLPAProbeModule().getExportErrorRS(aAttrListErrRS,
                        aSeqNoList, aCnt);
                aExport.exportSearchMessage(aResultSet);
            }
        }

        // Export the sequences for which search is not performed
        if (aNotRunSeqNos.size() > 0)
        {
            // All not-searched sequences go into a single query and a single message block.
            aResultSet = DBModuleFactory.getMLPAProbeModule().getExportNotPerfRS(aAttrListNotRunRS,
                    aNotRunSeqNos);
            aExport.exportSearchMessage(aResultSet);
        }

        // Write the end of the export
        aExport.exportComplete();

    }

    /**
     * Groups the rows of one mutation probe result set into itsSeqMutationMap. Each row is one
     * probe; its key joins SNPPOS and NEWBASES, so position 120 with new base T gives 120>T, and a
     * new key starts its list with a one-cell header row. Columns 2 up to the fifth-last are
     * copied, with PROBETYPE replaced by a strand and probe label and the right-hand SEQBASE shown
     * as P - followed by the bases. Afterwards wild and mutant amplicon rows plus an empty row go
     * to the list of the last key read. Exceptions are printed and the map keeps what was added so
     * far.
     */
    public void addMutationContentToMap(ResultSet aResultSet)
    {
        try
        {
            List aLastRowList = new ArrayList();
            int aRow = 0;
            // Get the Metedata
            ResultSetMetaData aMetaData = aResultSet.getMetaData();
            int aColCnt = aMetaData.getColumnCount();
            String aColName = null;
            String aSnpPos = "";
            String aStrandType = "";
            int aCurRow = 0;
            int aCnt = 0;
            float aRating = 0;
            float aNewRating1 = 0;
            float aNewRating2 = 0;
            float aNewRating3 = 0;
            //have values for primers
            String a3Seq = "";
            String a4Seq = "";
            String a5Seq = "";
            String a6Seq = "";
            String aUnivPrimer1 = "";
            String aUnivPrimer2 = "";
            int aLengthCol1 = 0;
            int aSeqBaseCol = 0;
            int aProbeTypeCol = 0;
            int aFeatureName = 0;
            int aRow1 = 1;

            while (aResultSet.next())
            {
                List aSubRowList = new ArrayList();

                // Key of the mutation group, rebuilt from every row; rows of the same pair share
                // it when their SNPPOS and NEWBASES match.
                aSnpPos = new StringBuilder().append(aResultSet.getInt("SNPPOS")).append(">")
                        .append(aResultSet.getString("NEWBASES")).toString();
                aCnt = aResultSet.getInt(1);

                //Check if the Map contains the SNPPOS bases as key
                aLastRowList = (ArrayList)itsSeqMutationMap.get(aSnpPos);
                // First row for this key: the list starts with a single-cell row holding the key,
                // which becomes the block heading.
                if (aLastRowList == null)
                {
                    aLastRowList = new ArrayList();
                    List aNewSubRowList = new ArrayList();
                    aNewSubRowList.add(aSnpPos);
                    aLastRowList.add(aNewSubRowList);
                }

                // Probe type codes handled here: 3 and 4 are the wild left and right probes, 5 and
                // 6 the mutant ones; a row with any other code gets no cells and adds an empty
                // row.
                int aProbeType = aResultSet.getInt("PROBETYPE");
                // SENSETYPE 0 means sense; any other value is shown as anti-sense.
                aStrandType = (aResultSet.getInt("SENSETYPE") == 0) ? "Sense "
                        : "Anti-sense ";
                aRow++;
                // The column loop starts at 2, so column 1 is left out, and ends before count - 4,
                // so the last five columns are left out as well.
                aCurRow = 0;
                // Iterate through the colums in the Result
                for (int col = 2; col < aColCnt - 4; col++)
                {
                    // Get the Column name from the Metadata

                    aColName = aMetaData.getColumnName(col);
                    // Check if the ProbeType is Wild or mutant
                    if (aProbeType == 3)
                    { // wild hybridizing sequence
                        if (aColName.equals("PROBETYPE"))
                        {
                            // The raw code is replaced by the label; aProbeTypeCol is the result
                            // column minus one, which is one more than the cell's index in the row
                            // because cells start at column 2.
                            aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                    MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1")).toString());
                            aProbeTypeCol = col - 1;

                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            // Wild left bases are kept raw for the wild amplicon.
                            a3Seq = aResultSet.getString(aColName);
                            aSubRowList.add(a3Seq);
                            aSeqBaseCol = col - 1;

                        }
                        else if (aColName.equals("LENGTH1"))
                        {
                            int l = aResultSet.getInt(aColName);
                            aSubRowList.add(new Integer(l));
                            // Only the left-probe rows (codes 3 and 5) record the LENGTH1
                            // position; the amplicon length is placed there.
                            aLengthCol1 = col - 1;

                        }
                        else if (aColName.equals("RATING"))
                        {
                            aRating = aResultSet.getFloat(aColName);
                            aSubRowList.add(new Float(aRating));
                            aCurRow = col - 1;
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            // Left probes (codes 3 and 5) set the first universal primer and right
                            // probes (4 and 6) the second; a later row of the same side overwrites
                            // the earlier value.
                            aUnivPrimer1 = aResultSet.getString(aColName);
                            aSubRowList.add(aUnivPrimer1);
                        }
                        else
                        {
                            aSubRowList.add(aResultSet.getObject(col));
                        }
                    }
                    else if (aProbeType == 4)
                    { //Synthetic oligonucleotides
                        if (aColName.equals("PROBETYPE"))
                        {
                            aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                    MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2")).toString());

                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            a4Seq = aResultSet.getString(aColName);
                            // The displayed right-hand bases get the P - prefix, while the raw
                            // bases in a4Seq are used for the amplicon.
                            aSubRowList.add(new StringBuilder().append("P - ").append(a4Seq)
                                    .toString());

                        }
                        else if (aColName.equals("RATING"))
                        {
                            aNewRating2 = aResultSet.getFloat(aColName);
                            aSubRowList.add(new Float(aNewRating2));
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            aUnivPrimer2 = aResultSet.getString(aColName);
                            aSubRowList.add(aUnivPrimer2);
                        }
                        else
                        {
                            aSubRowList.add(aResultSet.getObject(col));
                        }
                    }
                    else if (aProbeType == 5)
                    { // mutant hybridizing sequence
                        if (aColName.equals("PROBETYPE"))
                        {
                            aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                    MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1")).toString());
                            aProbeTypeCol = col - 1;

                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            // Mutant left bases, kept raw for the mutant amplicon.
                            a5Seq = aResultSet.getString(aColName);
                            aSubRowList.add(a5Seq);
                            aSeqBaseCol = col - 1;

                        }
                        else if (aColName.equals("LENGTH1"))
                        {
                            int l = aResultSet.getInt(aColName);
                            aSubRowList.add(new Integer(l));
                            aLengthCol1 = col - 1;

                        }
                        else if (aColName.equals("RATING"))
                        {
                            aNewRating3 = aResultSet.getFloat(aColName);
                            aSubRowList.add(new Float(aNewRating3));
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            aUnivPrimer1 = aResultSet.getString(aColName);
                            aSubRowList.add(aUnivPrimer1);
                        }
                        else
                        {
                            aSubRowList.add(aResultSet.getObject(col));
                        }

                    }
                    else if (aProbeType == 6)
                    { //Synthetic oligonucleotides
                        if (aColName.equals("PROBETYPE"))
                        {
                            aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                    MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2")).toString());

                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            // Mutant right bases, shown with the P - prefix and kept raw for the
                            // mutant amplicon.
                            a6Seq = aResultSet.getString(aColName);
                            aSubRowList.add(new StringBuilder().append("P - ").append(a6Seq)
                                    .toString());

                        }
                        else if (aColName.equals("RATING"))
                        {
                            aNewRating3 = aResultSet.getFloat(aColName);
                            aSubRowList.add(new Float(aNewRating3));
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            aUnivPrimer2 = aResultSet.getString(aColName);
                            aSubRowList.add(aUnivPrimer2);
                        }
                        else
                        {
                            aSubRowList.add(aResultSet.getObject(col));
                        }

                    }

                }

                // Add the Row to The Content List
                aLastRowList.add(aSubRowList);
                // Put back after every row, since a new key's list exists only in this local
                // variable until now.
                itsSeqMutationMap.put(aSnpPos, aLastRowList);
            }

            // Amplicon rows start as 12 empty cells; each insert below shifts the cells after its
            // insertion point.
            ArrayList aAmpliconRow = new ArrayList();
            ArrayList aMutAmpliconRow = new ArrayList();
            for (int i = 0; i < 12; i++)
            {
                aAmpliconRow.add("");
                aMutAmpliconRow.add("");
            }
            String aMutAmplicon = "";
            String aWildAmplicon = "";
            // Amplicons join primer 1, left bases, right bases and primer 2: with AAA, CCC, GGG
            // and TTT the wild amplicon is AAACCCGGGTTT, 12 bases long.
            aWildAmplicon=aUnivPrimer1+a3Seq+a4Seq+aUnivPrimer2;
            aMutAmplicon=aUnivPrimer1+a5Seq+a6Seq+aUnivPrimer2;

            // Both amplicon rows get the mutant amplicon's length.
            int aLength=aMutAmplicon.length();
            // aProbeTypeCol - 1 is the PROBETYPE cell's index in the probe rows, so the label sits
            // under the probe labels. An empty result set leaves it at 0, the insert at -1 throws,
            // and the catch below ends the method with the map unchanged.
            aAmpliconRow.add(aProbeTypeCol - 1, "Wild Amplicon");
            aMutAmpliconRow.add(aProbeTypeCol - 1, "Mutant Amplicon");

            // The amplicon sequence goes under the SEQBASE cells.
            aAmpliconRow.add(aSeqBaseCol - 1, aWildAmplicon);
            aMutAmpliconRow.add(aSeqBaseCol - 1, aMutAmplicon);
            // Placed only if a left probe row recorded the LENGTH1 position.
            if (aLengthCol1 > 0)
            {
                aAmpliconRow.add(aLengthCol1 - 1, new Integer(aLength));
                aMutAmpliconRow.add(aLengthCol1 - 1, new Integer(aLength));
            }
            // A wild amplicon row exists only when a wild left probe (code 3) was read.
            if (a3Seq.length() > 0)
            {
                // Inserted before the last two rows: with header, wild left, wild right, mutant
                // left and mutant right (size 5) it lands at index 3, between the wild and the
                // mutant rows.
                aLastRowList.add(aLastRowList.size() - 2, aAmpliconRow);
            }

            // The mutant amplicon and an empty separator row close the block.
            aLastRowList.add(aMutAmpliconRow);
            // Add an empty row at the end
            aLastRowList.add(new ArrayList());
            // Stored under the last key read, the same list that received the amplicon rows above.
            itsSeqMutationMap.put(aSnpPos, aLastRowList);

        }
        catch (Exception e)
        {
            // Errors are only printed; fetchDataAndExport continues with whatever is already in
            // the map.
            e.printStackTrace();
        }

    }

    /**
     * Turns the result set of one plain probe pair into export rows: the first result row is the
     * left probe, the second the right probe, and any further row yields an empty list. Columns 1
     * to count - 3 are copied, so the last three are left out. The PROBETYPE cell becomes a strand
     * label plus an exon range found from STARTPOS, LENGTH and SENSETYPE. An amplicon row and an
     * empty row follow the probe rows.
     */
    public List createProbesListToExport(ResultSet aResultSet, int aSeqNo)
    {
        List aListRows = new ArrayList();
        try
        {
            int aCnt = 0;
            ResultSetMetaData aMetaData = aResultSet.getMetaData();
            int aColNameLen = aMetaData.getColumnCount();
            String aColName = null;
            int aRow = 0;
            int aAmplCol = 0;
            int aSeqBaseCol = 0;
            float aNewRating1 = 0;
            float aNewRating = 0;
            String a1Seq = "";
            String a2Seq = "";
            String aUnivPrimer1 = "";
            String aUnivPrimer2 = "";
            int aLengthCol1 = 0;
            int aSeq1BaseCol = 0;
            int aProbeType1 = 0;
            while (aResultSet.next())
            {
                List aListCols = new ArrayList();
                aRow++;
                // Iterate through the colums in the Result
                for (int col = 1; col <= aColNameLen - 3; col++)
                {
                    // Get the Column name from the Metadata
                    aColName = aMetaData.getColumnName(col);
                    // Add the Object to the table model
                    if (aRow == 1)
                    {
                        if (aColName.equals("PROBETYPE"))
                        {
                            // Exons of the sequence are read again for each row's PROBETYPE cell.
                            List aExonList = DBModuleFactory.getMLPAMutationModule()
                                    .getExonListForSeq(aSeqNo);

                            String aExonName1 = new String("");
                            String aExonName2 = new String("");
                            String aExonName = "";
                            int aProbeStartPos = aResultSet.getInt("STARTPOS");
                            int aLength = aResultSet.getInt("LENGTH");
                            int aStrandType = aResultSet.getInt("SENSETYPE");

                            int aStart = -1;
                            int aEnd = -1;
                            int aLen = -1;
                            // Sense probes run forward from the start position, anti-sense probes
                            // backward: start 500 and length 40 give 500 to 539 on sense and 461
                            // to 500 on anti-sense.
                            if (aStrandType == 0)
                            {
                                aStart = aProbeStartPos;
                                aEnd = aStart + aLength - 1;
                            }
                            else
                            {
                                aEnd = aProbeStartPos;
                                aStart = aProbeStartPos - aLength + 1;
                            }

                            int aExonStart = -1;
                            int aExonEnd = -1;

                            // Each end is matched against every exon; if exons overlap, the last
                            // one listed that contains the end wins, and an end inside no exon
                            // keeps an empty name.
                            for (int i = 0; i < aExonList.size(); i++)
                            {
                                Exon exon = (Exon)aExonList.get(i);
                                aExonStart = exon.getStartPos();
                                aExonEnd = exon.getEndPos();
                                if (aStart >= aExonStart && aStart <= aExonEnd)
                                {
                                    aExonName1 = exon.getExonName();
                                }
                                if (aEnd >= aExonStart && aEnd <= aExonEnd)
                                {
                                    aExonName2 = exon.getExonName();
                                }
                            }
                            // aExonEnd leaves -1 once an exon has been read, so an empty exon list
                            // adds no suffix. Ends in E2 and E3 give (E2-E3), both ends in E2 give
                            // (E2).
                            if (aExonEnd != -1)
                            {
                                if (aExonName1.equals(aExonName2))
                                {
                                    aExonName = new StringBuilder().append(" (").append(aExonName1)
                                            .append(")").toString();
                                }
                                else
                                {
                                    aExonName = new StringBuilder().append(" (").append(
                                            aExonName1).append("-").append(aExonName2).append(")")
                                            .toString();
                                }
                            }

                            String aStrandTypeTxt = (aStrandType == 0) ? "Sense "
                                    : "Anti-sense ";
                            int aProbeType = aResultSet.getInt(aColName);
                            // Code 1 is labelled with HYBRID_SEQ_1 and code 2 with HYBRID_SEQ_2.
                            if (aProbeType == 1)
                            {
                                aListCols.add(new StringBuilder().append((aStrandTypeTxt)).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(aExonName)
                                        .toString());
                            }
                            else if (aProbeType == 2)
                            {
                                aListCols.add(new StringBuilder().append(aStrandTypeTxt).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(aExonName)
                                        .toString());
                            }
                            // Stores the result column itself; since cells start at column 1,
                            // column - 1 is the cell index used for the amplicon label.
                            aProbeType1 = col;
                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            // Left probe bases, kept for the amplicon.
                            a2Seq = aResultSet.getString(aColName);
                            aListCols.add(a2Seq);
                            aSeq1BaseCol = col;
                        }
                        else if (aColName.equals("LENGTH1"))
                        {
                            int l = aResultSet.getInt(aColName);
                            aListCols.add(new Integer(l));
                            // Only the first row records the LENGTH1 position.
                            aLengthCol1 = col;
                        }
                        else if (aColName.equals("RATING"))
                        {
                            aNewRating = aResultSet.getFloat(aColName);
                            aListCols.add(new Float(aNewRating));
                            aAmplCol = col;
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            aUnivPrimer1 = aResultSet.getString(aColName);
                            aListCols.add(aUnivPrimer1);
                        }
                        else
                        {
                            aListCols.add(aResultSet.getObject(col));
                        }
                    }
                    else if (aRow == 2)
                    {
                        // Second row: the right probe, with the same exon lookup as the left one.
                        if (aColName.equals("PROBETYPE"))
                        {
                            List aExonList = DBModuleFactory.getMLPAMutationModule()
                                    .getExonListForSeq(aSeqNo);

                            String aExonName1 = new String("");
                            String aExonName2 = new String("");
                            String aExonName = "";
                            int aProbeStartPos = aResultSet.getInt("STARTPOS");
                            int aLength = aResultSet.getInt("LENGTH");
                            int aStrandType = aResultSet.getInt("SENSETYPE");

                            int aStart = -1;
                            int aEnd = -1;
                            int aLen = -1;
                            if (aStrandType == 0)
                            {
                                aStart = aProbeStartPos;
                                aEnd = aStart + aLength - 1;
                            }
                            else
                            {
                                aEnd = aProbeStartPos;
                                aStart = aProbeStartPos - aLength + 1;
                            }

                            int aExonStart = -1;
                            int aExonEnd = -1;

                            for (int i = 0; i < aExonList.size(); i++)
                            {
                                Exon exon = (Exon)aExonList.get(i);
                                aExonStart = exon.getStartPos();
                                aExonEnd = exon.getEndPos();
                                if (aStart >= aExonStart && aStart <= aExonEnd)
                                {
                                    aExonName1 = exon.getExonName();
                                }
                                if (aEnd >= aExonStart && aEnd <= aExonEnd)
                                {
                                    aExonName2 = exon.getExonName();
                                }
                            }
                            if (aExonEnd != -1)
                            {
                                if (aExonName1.equals(aExonName2))
                                {
                                    aExonName = new StringBuilder().append(" (").append(aExonName1)
                                            .append(")").toString();
                                }
                                else
                                {
                                    aExonName = new StringBuilder().append(" (").append(
                                            aExonName1).append("-").append(aExonName2).append(")")
                                            .toString();
                                }
                            }

                            String aStrandTypeTxt = (aStrandType == 0) ? "Sense "
                                    : "Anti-sense ";
                            int aProbeType = aResultSet.getInt(aColName);
                            if (aProbeType == 1)
                            {
                                aListCols.add(new StringBuilder().append(aStrandTypeTxt).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(aExonName)
                                        .toString());
                            }
                            else if (aProbeType == 2)
                            {
                                aListCols.add(new StringBuilder().append(aStrandTypeTxt).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(aExonName)
                                        .toString());
                            }
                            aProbeType1 = col;
                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            // Right probe bases; shown with the P - prefix, kept raw for the
                            // amplicon.
                            a1Seq = aResultSet.getString(aColName);
                            aListCols.add(new StringBuilder().append("P - ").append(a1Seq)
                                    .toString());

                        }
                        else if (aColName.equals("LENGTH1"))
                        {
                            int l = aResultSet.getInt(aColName);
                            aListCols.add(new Integer(l));

                        }
                        else if (aColName.equals("RATING"))
                        {
                            aNewRating1 = aResultSet.getFloat(aColName);
                            aListCols.add(new Float(aNewRating1));
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            aUnivPrimer2 = aResultSet.getString(aColName);
                            aListCols.add(aUnivPrimer2);
                        }
                        else
                        {
                            aListCols.add(aResultSet.getObject(col));
                        }
                    }
                }
                // Add the list to the sequence list
                aListRows.add(aListCols);
            }

            // Amplicon row: 12 empty cells with the label, the joined sequence and, when LENGTH1
            // was seen, its length inserted at the matching cell indexes.
            List aAmpliconCol = new ArrayList();
            for (int i = 0; i < 12; i++)
            {
                aAmpliconCol.add("");
            }
            String aAmpliURL = "";
            // Primer 1, left bases, right bases, primer 2, the same order as in the mutation
            // builder.
            aAmpliURL=aUnivPrimer1+a2Seq+a1Seq+aUnivPrimer2;
            int aLength=aAmpliURL.length();
            aAmpliconCol.add(aProbeType1 - 1, "Amplicon");
            aAmpliconCol.add(aSeq1BaseCol - 1, aAmpliURL);
            if (aLengthCol1 > 0)
            {
                aAmpliconCol.add(aLengthCol1 - 1, new Integer(aLength));
            }
            // Added after the probe rows; an empty row follows to separate blocks.
            aListRows.add(aAmpliconCol);
            //add an empty row
            aListRows.add(new ArrayList());
            return aListRows;

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // Reached after an exception, for example with an empty result set, where the amplicon
        // label insert at index -1 throws; the rows built so far, none in that case, are returned.
        return aListRows;
    }

    /**
     * Groups the rows of one exon probe result set into itsSeqExonMap by FEATURENAME, in the same
     * layout as addMutationContentToMap. aRow counts across the whole result set, so only its
     * first two rows, the left and right probe, get cells; later rows add empty rows. The probe
     * label gets the feature name in parentheses, and afterwards one amplicon row and an empty row
     * go to the last feature's list. Exceptions are printed and swallowed.
     */
    public void addExonContentToMap(ResultSet aResultSet)
    {
        try
        {
            List aLastRowList = new ArrayList();
            int aRow = 0;
            // Get the Metedata
            ResultSetMetaData aMetaData = aResultSet.getMetaData();
            int aColCnt = aMetaData.getColumnCount();
            String aColName = null;
            String aFeatureName = "";
            String aStrandType = "";
            int aCurRow = 0;
            int aCnt = 0;
            float aNewRating1 = 0;
            float aNewRating2 = 0;
            //have values for primers
            String a3Seq = "";
            String a4Seq = "";
            String aUnivPrimer1 = "";
            String aUnivPrimer2 = "";
            int aLengthCol1 = 0;
            int aSeqBaseCol = 0;
            int aProbeType = 0;
            int aMutEnteredByCol = 0;

            while (aResultSet.next())
            {
                List aSubRowList = new ArrayList();

                // Key of the exon group; the probe label below also shows it.
                aFeatureName = aResultSet.getString("FEATURENAME");
                aStrandType = (aResultSet.getInt("SENSETYPE") == 0) ? "Sense "
                        : "Anti-sense ";

                aCnt = aResultSet.getInt(1);

                aLastRowList = (ArrayList)itsSeqExonMap.get(aFeatureName);
                if (aLastRowList == null)
                {
                    aLastRowList = new ArrayList();
                    List aNewSubRowList = new ArrayList();
                    aNewSubRowList.add(aFeatureName);
                    aLastRowList.add(aNewSubRowList);
                }

                // Columns 2 up to count - 4 are copied, leaving out column 1 and the last four
                // columns.
                aRow++;
                aCurRow = 0;
                // Iterate through the colums in the Result
                for (int col = 2; col < aColCnt - 3; col++)
                {
                    // Get the Column name from the Metadata

                    aColName = aMetaData.getColumnName(col);
                    // Add the Object to the table model

                    if (aRow == 1)
                    {
                        if (aColName.equals("PROBETYPE"))
                        {
                            int aProbeType1 = aResultSet.getInt(aColName);
                            if (aProbeType1 == 1)
                            {
                                aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(" (")
                                        .append(aFeatureName).append(")").toString());

                            }
                            else if (aProbeType1 == 2)
                            {
                                aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(" (")
                                        .append(aFeatureName).append(")").toString());

                            }
                            // Holds the PROBETYPE cell position (column - 1), not a type code; the
                            // amplicon label is inserted at this value minus one.
                            aProbeType = col - 1;
                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            // Left bases, kept for the amplicon.
                            a3Seq = aResultSet.getString(aColName);
                            aSubRowList.add(a3Seq);
                            aSeqBaseCol = col - 1;

                        }
                        else if (aColName.equals("LENGTH1"))
                        {
                            int l = aResultSet.getInt(aColName);
                            aSubRowList.add(new Integer(l));
                            aLengthCol1 = col - 1;

                        }
                        else if (aColName.equals("RATING"))
                        {
                            aNewRating1 = aResultSet.getFloat(aColName);
                            aSubRowList.add(new Float(aNewRating1));
                            aCurRow = col - 1;
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            aUnivPrimer1 = aResultSet.getString(aColName);
                            aSubRowList.add(aUnivPrimer1);
                        }
                        else
                        {
                            aSubRowList.add(aResultSet.getObject(col));
                        }
                    }
                    else if (aRow == 2)
                    {
                        if (aColName.equals("PROBETYPE"))
                        {
                            int aProbeType1 = aResultSet.getInt(aColName);
                            if (aProbeType1 == 1)
                            {
                                aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(" (")
                                        .append(aFeatureName).append(")").toString());

                            }
                            else if (aProbeType1 == 2)
                            {
                                aSubRowList.add(new StringBuilder().append(aStrandType).append(
                                        MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(" (")
                                        .append(aFeatureName).append(")").toString());

                            }
                        }
                        else if (aColName.equals("SEQBASE"))
                        {
                            // Right bases, shown with the P - prefix and kept raw for the
                            // amplicon.
                            a4Seq = aResultSet.getString(aColName);
                            aSubRowList.add(new StringBuilder().append("P - ").append(a4Seq)
                                    .toString());

                        }
                        else if (aColName.equals("LENGTH1"))
                        {
                            int l = aResultSet.getInt(aColName);
                            aSubRowList.add(new Integer(l));

                        }
                        else if (aColName.equals("RATING"))
                        {
                            aNewRating2 = aResultSet.getFloat(aColName);
                            aSubRowList.add(new Float(aNewRating2));
                        }
                        else if (aColName.equals("UNIVERSALPRIMER"))
                        {
                            aUnivPrimer2 = aResultSet.getString(aColName);
                            aSubRowList.add(aUnivPrimer2);
                        }
                        else
                        {
                            aSubRowList.add(aResultSet.getObject(col));
                        }

                    }

                }
                aLastRowList.add(aSubRowList);
                itsSeqExonMap.put(aFeatureName, aLastRowList);
            }

            // This amplicon row starts with 13 empty cells instead of 12.
            List aAmpliconCol = new ArrayList();
            for (int i = 0; i < 13; i++)
            {
                aAmpliconCol.add("");
            }
            String aAmpliURL = "";
            // Same join order as the other builders: primer 1, left bases, right bases, primer 2.
            aAmpliURL=aUnivPrimer1+a3Seq+a4Seq+aUnivPrimer2;
            int aLength=aAmpliURL.length();

            // Inserted at the PROBETYPE cell index; with an empty result set the index is -1, the
            // insert throws and the catch leaves the map unchanged.
            aAmpliconCol.add(aProbeType - 1, "Amplicon");

            aAmpliconCol.add(aSeqBaseCol - 1, aAmpliURL);

            if (aLengthCol1 > 0)
            {
                aAmpliconCol.add(aLengthCol1 - 1, new Integer(aLength));
            }

            aLastRowList.add(aAmpliconCol);

            aLastRowList.add(new ArrayList());

            // Stored under the last feature name read.
            itsSeqExonMap.put(aFeatureName, aLastRowList);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * True when the module counts at least one probe pair for the sequence and set;
     * fetchDataAndExport uses it to run the mutation pass.
     */
    public boolean isMutationSpecificProbes(int aSeqNo, int aSetNo)
    {
        int aCount = DBModuleFactory.getMLPAProbeModule().getProbePairCount(aSeqNo, aSetNo);
        if (aCount == 0)
            return false;
        else
            return true;
    }

    /**
     * Same test with the exon-search pair count; it decides between the exon pass and the plain
     * pass.
     */
    public boolean isExonSpecificProbes(int aSeqNo, int aSetNo)
    {
        int aCount = DBModuleFactory.getMLPAProbeModule().getProbePairCountForExonSearch(aSeqNo,
                aSetNo);
        if (aCount == 0)
            return false;
        else
            return true;
    }

    /**
     * True when there are mutation pairs or a stored error text; the error text is used with
     * length(), so the module has to return a string, empty when there is none.
     */
    public boolean isMutationSpecificSearch(int aSeqNo, int aSetNo)
    {
        int aCount = DBModuleFactory.getMLPAProbeModule().getProbePairCount(aSeqNo, aSetNo);
        String anError = DBModuleFactory.getMLPAProbeModule().getMLPAProbeError(aSeqNo, aSetNo);

        if (aCount == 0 && anError.length() == 0) return false;
        else
            return true;
    }

    /**
     * Like isMutationSpecificSearch with the simple-search count, and it also stores the answer in
     * isSimpleMLPAProbeSearch for getOligoImageData.
     */
    public boolean isSimpleSearch(int aSeqNo, int aSetNo)
    {
        int aProbePairCount = DBModuleFactory.getMLPAProbeModule().getProbePairCountForSimpleSearch(
                aSeqNo, aSetNo);
        String anError = DBModuleFactory.getMLPAProbeModule().getMLPAProbeError(aSeqNo, aSetNo);
        if (aProbePairCount == 0 && anError.length() == 0)
        {
            isSimpleMLPAProbeSearch = false;
            return false;
        }
        else
        {
            isSimpleMLPAProbeSearch = true;
            return true;
        }
    }

    /**
     * Delegates to the probe module; loadMLPAErrors uses the answer to decide whether the error
     * text is shown.
     */
    public boolean isMutationSpecificErrors(int aSeqNo, int aSetNo)
    {
        return DBModuleFactory.getMLPAProbeModule().isMutationSpecificError(aSeqNo, aSetNo);
    }

    /**
     * Rebuilds the main result rows for the current selection. On the group analysis tab it uses
     * the first selected set; otherwise the first selected sequence with set -1, and then also
     * updates the error text. With nothing selected neither builder runs and the model gets the
     * rows from the previous call.
     */
    @Override
    public void load()
    {
        int aSeqNo = 0;
        int aSetNo = -1;
        int aMasterSetNo = -1;
        // The tab is found by its title, looked up from the menu bundle on every call.
        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
                .getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            Vector anAllProbeList = new Vector();
            List aSelSetList = itsTopFrame.getSelectedMLPASetInfo();
            if (aSelSetList.size() > 0)
            {
                // Only the first selected set is shown; its set number feeds the queries and its
                // master number is stored in the rows.
                aSetNo = ((SelectedMLPASetInfo)aSelSetList.get(0)).getSetNo();
                aMasterSetNo = ((SelectedMLPASetInfo)aSelSetList.get(0)).getMasterSetNo();
                setDataVectorForSet(aSetNo, aMasterSetNo);
            }
        }
        else
        {
            List aSelSeqList = itsTopFrame.getSelectedSeqInfo();
            if (aSelSeqList.size() > 0)
            {
                aSeqNo = ((SelectedSeqInfo)aSelSeqList.get(0)).getSeqNo();
                setDataVectorForSequence(aSeqNo, aSetNo);
                // Error text is refreshed only in the per-sequence view.
                loadMLPAErrors(aSeqNo, aSetNo);
            }
        }

        ((PDefaultTableModel)itsTableModel).setModel(itsDataVector);

        // The first row is selected after every load, so row-based actions default to it.
        itsTopFrame.getMLPAProbePanel().getTable().getSelectionModel().setSelectionInterval(0, 0);

    }

    /**
     * Builds itsDataVector for one sequence: for each checked pair a header row (Mutation with the
     * SNP site, or Exon with the feature name) followed by one row per probe. Probe rows show a
     * strand label, a formatted rating, coloured HTML bases, position, length, Tm, GC percentage,
     * hairpin dG, run length, repeat value and BLAST status, then the hidden values at the index
     * constants.
     */
    private void setDataVectorForSequence(int aSeqNo, int aSetNo)
    {
        itsDataVector = new Vector();
        List aPairList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(aSeqNo,
                aSetNo);
        // Read once per call and reused for every probe's exon suffix.
        List anExonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(aSeqNo);
        // Set by the first mutation pair and never cleared in this call, so that pair's probes and
        // all later ones get no exon suffix.
        boolean aIsMutationProbesAvail = false;

        for (int i = 0; i < aPairList.size(); i++)
        {
            MLPAProbePair aMLPAProbePair = (MLPAProbePair)aPairList.get(i);
            List aProbeList = aMLPAProbePair.getProbesList();
            int aMutationNo = aMLPAProbePair.getMutationNo();
            int aFeatureNo = aMLPAProbePair.getFeatureNo();
            // A mutation number above zero marks a mutation pair; such a pair never gets an Exon
            // header, even with a feature number.
            if (aMutationNo > 0)
            {
                aIsMutationProbesAvail = true;
                Vector aDV = new Vector();
                String aSnpSite = DBModuleFactory.getMLPAProbeModule().getSnpSite(aSeqNo,
                        aMutationNo);
                aDV.add(aSnpSite);
                // Ten empty cells fill columns 1 to 10, so Mutation lands on IDENTIFIER_INDEX 11.
                for (int j = 0; j < 10; j++)
                    aDV.add("");
                aDV.add("Mutation");
                aDV.add(new Integer(aMLPAProbePair.getMutationNo()));// add mutation number
                aDV.add(new Integer(aMLPAProbePair.getPairNo()));// add pair number
                aDV.add(new Integer(aSetNo));// add set number
                aDV.add(new Integer(aSeqNo));// add sequence number
                aDV.add(new Integer(0));// add probe number
                aDV.add(new Integer(0));// add probe Type
                // Mutation headers carry -1 as feature number, which makes showAlternetResults
                // skip its feature branch for them.
                aDV.add(new Integer(-1));// add featureNo

                itsDataVector.add(aDV);
            }
            else if(aFeatureNo >-1)
            {
                Vector aDV = new Vector();
                String aFeatureName = aMLPAProbePair.getFeatureName();
                aDV.add(aFeatureName);
                for (int j = 0; j < 10; j++)
                    aDV.add("");
                aDV.add("Exon");
                aDV.add(new Integer(aMLPAProbePair.getMutationNo()));// add mutation number
                aDV.add(new Integer(aMLPAProbePair.getPairNo()));// add pair number
                aDV.add(new Integer(aSetNo));// add set number
                aDV.add(new Integer(aSeqNo));// add sequence number
                aDV.add(new Integer(0));// add probe number
                aDV.add(new Integer(0));// add probe Type
                aDV.add(new Integer(aFeatureNo));// add featureNo

                itsDataVector.add(aDV);

            }
            for (int j = 0; j < aProbeList.size(); j++)
            {
                Vector aDV = new Vector();
                MLPAProbe aProbe = (MLPAProbe)aProbeList.get(j);
                int aProbeType = aProbe.getProbeType();

                String aExonName = "";
                if (!aIsMutationProbesAvail)
                {
                    int aStart = -1;
                    int aEnd = -1;
                    int aLength = -1;

                    String aExonName1 = new String("");
                    String aExonName2 = new String("");
                    int aProbeStartPos = aProbe.getstartPos();
                    int aProbeLength = aProbe.getLength();
                    int aExonStart = -1;
                    int aExonEnd = -1;

                    // getType 0 is the sense strand: start 200 with length 30 spans 200 to 229;
                    // otherwise the span is 171 to 200.
                    if (aProbe.getType() == 0)
                    {
                        aStart = aProbeStartPos;
                        aEnd = aStart + aProbeLength - 1;
                    }
                    else
                    {
                        aEnd = aProbeStartPos;
                        aStart = aProbe.getstartPos() - aProbeLength + 1;
                    }

                    for (int k = 0; k < anExonList.size(); k++)
                    {
                        Exon exon = (Exon)anExonList.get(k);
                        aExonStart = exon.getStartPos();
                        aExonEnd = exon.getEndPos();
                        if (aStart >= aExonStart && aStart <= aExonEnd)
                        {
                            aExonName1 = exon.getExonName();
                        }
                        if (aEnd >= aExonStart && aEnd <= aExonEnd)
                        {
                            aExonName2 = exon.getExonName();
                        }
                    }
                    // Suffix only when exons exist; matching ends show one name, different ends
                    // show both joined by a dash.
                    if (aExonEnd != -1)
                    {
                        if (aExonName1.equals(aExonName2))
                        {
                            aExonName = new StringBuilder().append(" (").append(aExonName1).append(
                                    ")").toString();
                        }
                        else
                        {
                            aExonName = new StringBuilder().append(" (").append(aExonName1).append(
                                    "-").append(aExonName2).append(")").toString();
                        }
                    }
                }

                String aStrandType = (aProbe.getType() == 0) ? "Sense " : "Anti-sense ";
                // Odd codes are left probes and even codes right probes: 1 and 2 plain, 3 and 4
                // wild, 5 and 6 mutant, each with its own label key. A code outside 1 to 6 adds no
                // label cell.
                if (aProbeType == 1)
                {
                    aDV.add(new StringBuilder().append(aStrandType).append(
                            MLPAMenuBundle.getValue("PROBE1")).append(aExonName).toString());
                }
                else if (aProbeType == 3)
                {
                    aDV.add(new StringBuilder().append(aStrandType).append(
                            MLPAMenuBundle.getValue("WILD_PROBE1")).append(aExonName).toString());
                }
                else if (aProbeType == 5)
                {
                    aDV.add(new StringBuilder().append(aStrandType).append(
                            MLPAMenuBundle.getValue("MUTANT_PROBE1")).append(aExonName).toString());
                }
                else if (aProbeType == 2)
                {
                    aDV.add(new StringBuilder().append(aStrandType).append(
                            MLPAMenuBundle.getValue("PROBE2")).append(aExonName).toString());
                }
                else if (aProbeType == 4)
                {
                    aDV.add(new StringBuilder().append(aStrandType).append(
                            MLPAMenuBundle.getValue("WILD_PROBE2")).append(aExonName).toString());
                }
                else if (aProbeType == 6)
                {
                    aDV.add(new StringBuilder().append(aStrandType).append(
                            MLPAMenuBundle.getValue("MUTANT_PROBE2")).append(aExonName).toString());
                }
                aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getRating())).toString());


                // Probe bases are coloured by strand, one colour for sense and another for
                // anti-sense; the universal sequence always uses a third fixed colour.
                String aColorStrangeType = "";
                if (aProbe.getType() == 0)
                {
                    aColorStrangeType = "#3333FF";
                }
                else
                {
                    aColorStrangeType = "#993300";
                }
                String aBase = "";
                // Left probes show the universal sequence before the bases, right probes after;
                // filterSequence later pulls the two texts back out of this HTML.
                if (aProbeType == 1 || aProbeType == 3 || aProbeType == 5)
                {
                    aBase = new StringBuilder().append("<HTML><font color = #FF33FF>")
                            .append(aProbe.getUniversalSeq()).append("</font><font color = ")
                            .append(aColorStrangeType).append(">").append(aProbe.getBases())
                            .append("</font></HTML>").toString();
                }
                else
                {
                    aBase = new StringBuilder().append("<HTML><font color = ")
                            .append(aColorStrangeType).append(">").append(aProbe.getBases())
                            .append("</font><font color = #FF33FF>")
                            .append(aProbe.getUniversalSeq()).append("</font></HTML>").toString();
                }

                aDV.add(aBase);
                aDV.add(new StringBuilder().append(SequenceUtil.formatInt(aProbe.getstartPos())).toString());
                aDV.add(new StringBuilder().append(SequenceUtil.formatInt(aProbe.getLength())).toString());

                aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getProbeTm())).toString());
                aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getGCPer())).toString());
                aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getHPDgIntr())).toString());
                aDV.add(new StringBuilder().append(SequenceUtil.formatInt(aProbe.getRunLength())).toString());
                aDV.add(new StringBuilder().append(SequenceUtil.formatInt(aProbe.getRepeatAllowed())).toString());
                // BLAST status for the probe, queried with false here and with true in the set
                // view.
                if (DBModuleFactory.getMLPAProbeModule().isBlastResultAvailable(aSeqNo,
                        aProbe.getProbeNo(), false))
                {
                    aDV.add("<HTML><U>Complete</U></HTML>");
                }
                else
                    aDV.add("");

                // Probe marks the row for copyAllProbes and the other IDENTIFIER_INDEX checks.
                aDV.add("Probe");

                aDV.add(new Integer(aMLPAProbePair.getMutationNo()));// add mutation number
                aDV.add(new Integer(aMLPAProbePair.getPairNo()));// add pair number
                aDV.add(new Integer(aSetNo));// add set number
                aDV.add(new Integer(aSeqNo));// add sequence number
                aDV.add(new Integer(aProbe.getProbeNo()));// add probe number
                // The strand value, not the probe type code, goes into PROBETYPE_INDEX.
                aDV.add(new Integer(aProbe.getType()));// add probe Type
                aDV.add(new Integer(aMLPAProbePair.getFeatureNo()));// add featureNo
                itsDataVector.add(aDV);
            }
        }

    }

    /**
     * Builds itsDataVector for every sequence of the set shown on the group tab. A sequence with
     * checked pairs gets an AccnNo header, then per pair a Mutation header when the mutation
     * number is above zero and one row per probe; the status text from the pair's rating is
     * written to column 1 of the sequence table. A sequence without pairs gets SEARCH_STATUS[3]
     * there. The last hidden value is the master set number.
     */
    public void setDataVectorForSet(int aSetNo, int aMasterSetNo)
    {
        itsDataVector = new Vector();

        List aSetSeqList = itsTopFrame.getSetSeqInfo();
        for (int i = 0; i < aSetSeqList.size(); i++)
        {

            SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)aSetSeqList.get(i);
            int aSeqNo = aSelSeqInfo.getSeqNo();
            String aAccNo = aSelSeqInfo.getAccNo();
            // Checked pairs of this sequence in the given set.
            List aProbePairList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(
                    aSeqNo, aSetNo);
            if (aProbePairList.size() > 0)
            {
                Vector aSeqDV = new Vector();
                // Accession header row; its hidden mutation, pair, probe and type values are 0.
                aSeqDV.add(aAccNo);
                for (int j = 0; j < 10; j++)
                    aSeqDV.add("");
                aSeqDV.add("AccnNo");
                aSeqDV.add(new Integer(0));// add mutation number
                aSeqDV.add(new Integer(0));// add pair number
                aSeqDV.add(new Integer(aSetNo));// add set number
                aSeqDV.add(new Integer(aSeqNo));// add sequence number
                aSeqDV.add(new Integer(0));// add probe number
                aSeqDV.add(new Integer(0));// add probe Type
                aSeqDV.add(new Integer(aMasterSetNo));

                itsDataVector.add(aSeqDV);

                for (int k = 0; k < aProbePairList.size(); k++)
                {
                    MLPAProbePair aMLPAProbePair = (MLPAProbePair)aProbePairList.get(k);
                    List aProbeList = aMLPAProbePair.getProbesList();
                    int aMutationNo = aMLPAProbePair.getMutationNo();

                    if (aMutationNo > 0)
                    {
                        Vector aDV = new Vector();
                        // Mutation headers here show the mutation site with the exon name in
                        // parentheses, both read from the mutation module.
                        String aSnpSite = DBModuleFactory.getMLPAMutationModule().getMutationSite(
                                aSeqNo, aMutationNo);
                        String anExonName = DBModuleFactory.getMLPAMutationModule().getExonName(
                                aSeqNo, aMutationNo);
                        aDV.add(new StringBuilder().append(aSnpSite).append(" (").append(
                                anExonName).append(")").toString());
                        for (int j = 0; j < 10; j++)
                            aDV.add("");
                        aDV.add("Mutation");
                        aDV.add(new Integer(aMLPAProbePair.getMutationNo()));// add mutation number
                        aDV.add(new Integer(aMLPAProbePair.getPairNo()));// add pair number
                        aDV.add(new Integer(aSetNo));// add set number
                        aDV.add(new Integer(aSeqNo));// add sequence number
                        aDV.add(new Integer(0));// add probe number
                        aDV.add(new Integer(0));// add probe Type
                        aDV.add(new Integer(aMasterSetNo));

                        itsDataVector.add(aDV);
                    }
                    float aProbe1Rating = 0;
                    float aProbe2Rating = 0;
                    float aTotalRating = 0;
                    for (int l = 0; l < aProbeList.size(); l++)
                    {
                        Vector aDV = new Vector();
                        MLPAProbe aProbe = (MLPAProbe)aProbeList.get(l);
                        int aProbeType = aProbe.getProbeType();
                        // The exon list is read again for every probe.
                        List anExonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(
                                aSeqNo);
                        String aExonName1 = new String("");
                        String aExonName2 = new String("");
                        String aExonName = "";
                        int aProbeStartPos = aProbe.getstartPos();
                        int aProbeLength = aProbe.getLength();
                        int aStart = -1;
                        int aEnd = -1;
                        int aLength = -1;
                        int aExonStart = -1;
                        int aExonEnd = -1;
                        if (aProbe.getType() == 0)
                        {
                            aStart = aProbeStartPos;
                            aEnd = aStart + aProbeLength - 1;
                        }
                        else
                        {
                            aEnd = aProbeStartPos;
                            aStart = aProbe.getstartPos() - aProbeLength + 1;
                        }

                        for (int m = 0; m < anExonList.size(); m++)
                        {
                            Exon exon = (Exon)anExonList.get(m);
                            aExonStart = exon.getStartPos();
                            aExonEnd = exon.getEndPos();
                            if (aStart >= aExonStart && aStart <= aExonEnd)
                            {
                                aExonName1 = exon.getExonName();
                            }
                            if (aEnd >= aExonStart && aEnd <= aExonEnd)
                            {
                                aExonName2 = exon.getExonName();
                            }
                        }
                        if (aExonEnd != -1)
                        {
                            if (aExonName1.equals(aExonName2))
                            {
                                aExonName = new StringBuilder().append(" (").append(aExonName1)
                                        .append(")").toString();
                            }
                            else
                            {
                                aExonName = new StringBuilder().append(" (").append(aExonName1)
                                        .append("-").append(aExonName2).append(")").toString();
                            }
                        }

                        // Only code 1 gets the PROBE1 label; every other code is labelled PROBE2,
                        // and no strand text is prefixed.
                        if (aProbeType == 1)
                        {
                            aDV.add(new StringBuilder().append(
                                    MLPAMenuBundle.getValue("PROBE1")).append(aExonName).toString());
                        }
                        else
                        {
                            aDV.add(new StringBuilder().append(
                                    MLPAMenuBundle.getValue("PROBE2")).append(aExonName).toString());
                        }
                        if (aProbeType == 1)
                        {
                            aProbe1Rating = aProbe.getRating();

                        }
                        else
                        {
                            aProbe2Rating = aProbe.getRating();
                        }
                        aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getRating())).toString());

                        String aColorStrangeType = "";
                        if (aProbe.getType() == 0)
                        {
                            aColorStrangeType = "#3333FF";
                        }
                        else
                        {
                            aColorStrangeType = "#993300";
                        }
                        String aBase = "";
                        // Only code 1 puts the universal sequence first; all other codes put it
                        // after the bases.
                        if (aProbeType == 1)
                        {
                            aBase = new StringBuilder().append("<HTML><font color = #FF33FF>")
                                    .append(aProbe.getUniversalSeq()).append(
                                            "</font><font color = ").append(aColorStrangeType)
                                    .append(">").append(aProbe.getBases()).append(
                                            "</font></HTML>").toString();
                        }
                        else
                        {
                            aBase = new StringBuilder().append("<HTML><font color = ").append(
                                    aColorStrangeType).append(">").append(aProbe.getBases()).append(
                                    "</font><font color = #FF33FF>").append(aProbe.getUniversalSeq())
                                    .append("</font></HTML>").toString();
                        }

                        aDV.add(aBase);
                        aDV.add(new StringBuilder().append(SequenceUtil.formatInt(aProbe.getstartPos())).toString());
                        aDV.add(new StringBuilder().append(SequenceUtil.formatInt(aProbe.getLength())).toString());

                        aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getProbeTm())).toString());
                        aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getGCPer())).toString());
                        aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getHPDgIntr())).toString());
                        // This view shows dimer dG in cell 8 and run length in cell 9, with no
                        // repeat value.
                        aDV.add(new StringBuilder().append(SequenceUtil.formatFloat(aProbe.getDimerDgIntr()))
                                .toString());
                        aDV.add(new StringBuilder().append(SequenceUtil.formatInt(aProbe.getRunLength())).toString());

                        if (DBModuleFactory.getMLPAProbeModule().isBlastResultAvailable(aSeqNo,
                                aProbe.getProbeNo(), true))
                        {
                            aDV.add("<HTML><U>Complete</U></HTML>");
                        }
                        else
                            aDV.add("");

                        aDV.add("Probe");
                        aDV.add(new Integer(aMLPAProbePair.getMutationNo()));// add mutation number
                        aDV.add(new Integer(aMLPAProbePair.getPairNo()));// add pair number
                        aDV.add(new Integer(aSetNo));// add set number
                        aDV.add(new Integer(aSeqNo));// add sequence number
                        aDV.add(new Integer(aProbe.getProbeNo()));// add probe number
                        aDV.add(new Integer(aProbe.getType()));// add probe Type
                        aDV.add(new Integer(aMasterSetNo));

                        itsDataVector.add(aDV);
                    }
                    // Written once per pair, so the sequence row ends with the status of its last
                    // pair.
                    String aTotalRatingStr = SequenceUtil.searchStatusFor(aMLPAProbePair.getRating());
                    itsSequenceInfoModel.setValueAt(aTotalRatingStr, aSelSeqInfo.getTableIndex(), 1);

                }
            }
            else
            {
                // No checked pairs: the sequence is marked with SEARCH_STATUS[3].
                itsSequenceInfoModel.setValueAt(
                        IAppParameters.SEARCH_STATUS[3], aSelSeqInfo
                                .getTableIndex(), 1);
            }

        }

    }

    /**
     * Empty body: print, printPreview, generateReport and setPrintPref do nothing in this manager.
     */
    public void print(String header)
    {

    }

    public void printPreview(String header)
    {

    }

    public void generateReport()
    {

    }

    public void setPrintPref()
    {

    }

    /**
     * No-argument form is empty; copyProbeSeq(int) does the copying.
     */
    public void copyProbeSeq()
    {

    }

    /**
     * Copies the bases of a pair's two probes to the clipboard, left then right, separated by a
     * newline. The pair is found from the selected row (row 0 when none): a PROBE1 label uses this
     * row and the next, a PROBE2 label the previous row and this one, a Mutation or Exon header
     * the two rows after it. With header row 4 selected, rows 5 and 6 are copied; any other row
     * leaves both indexes at 0.
     */
    public void copyAmplicon()
    {
        String aSeq = "";
        String aLeftSeq = "";
        String aRightSeq = "";

        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();
        int row = aTable.getSelectedRow();
        if (row == -1)
            row = 0;
        String aIdentifier = (String)aTableModel.getValueAt(row, 0);
        int aLeftProbeRow = 0;
        int aRightProbeRow = 0;
        if (aIdentifier.indexOf(MLPAMenuBundle.getValue("PROBE1")) != -1)
        {
            // Its Probe1
            aLeftProbeRow = row;
            aRightProbeRow = row + 1;
        }
        else if (aIdentifier.indexOf(MLPAMenuBundle.getValue("PROBE2")) != -1)
        {
            //Its Probe2
            aLeftProbeRow = row - 1;
            aRightProbeRow = row + 0;
        }
        else
        {
            // The label matched neither probe text, so the hidden identifier decides.
            String aIdentifier1 = (String)aTableModel.getValueAt(row, IDENTIFIER_INDEX);
            if (aIdentifier1.equals("Mutation") || aIdentifier1.equals("Exon")){
            aLeftProbeRow = row + 1;
            aRightProbeRow = aLeftProbeRow + 1;
            }

        }

        // Column 2 holds the HTML bases; filterSequence strips the tags.
        aLeftSeq = (String)aTableModel.getValueAt(aLeftProbeRow, 2);
        aRightSeq = (String)aTableModel.getValueAt(aRightProbeRow, 2);
        String aFinalLeftSeq = filterSequence(aLeftSeq);
        String aFinalRightSeq = filterSequence(aRightSeq);
        aSeq = new StringBuilder().append(aFinalLeftSeq).append("\n").append(aFinalRightSeq)
                .toString();
        SequenceUtil.copyToClipboard(aSeq);
    }
    /**
     * Copies one side of the selected row's pair: row 1 gives the left probes (codes 1, 3, 5), any
     * other value the right probes (2, 4, 6). The pair is reloaded with the first selected
     * sequence, set -1 and the pair number at PAIRNO_INDEX. Left lines read label:universal bases
     * and right lines label:bases universal, one line per probe.
     */
    public void copyProbeSeq(int row)
    {
        String aSeq = "";

        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();
        int aCurrentRow = aTable.getSelectedRow();
        if (aCurrentRow == -1)
            aCurrentRow = 0;

        // Requires at least one selected sequence.
        SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        int aSeqNo = aSelSeqInfo.getSeqNo();

        int aPairNo = ((Integer)aTableModel.getValueAt(aCurrentRow, PAIRNO_INDEX)).intValue();
        MLPAProbePair aProbePair = DBModuleFactory.getMLPAProbeModule().getMLPAProbePair(aSeqNo,
                -1, aPairNo);
        List aProbeList = aProbePair.getProbesList();
        if (row == 1)
        {
            for (int j = 0; j < aProbeList.size(); j++)
            {
                MLPAProbe aMLPAProbe = (MLPAProbe)aProbeList.get(j);
                int aProbeType = aMLPAProbe.getProbeType();
                if (aProbeType == 1)
                    aSeq = new StringBuilder().append(aSeq).append(
                            MLPAMenuBundle.getValue("PROBE1")).append(":").append(
                            aMLPAProbe.getUniversalSeq()).append(" ").append(aMLPAProbe.getBases())
                            .append("\n").toString();
                else if (aProbeType == 3)
                {
                    aSeq = new StringBuilder().append(aSeq).append(
                            MLPAMenuBundle.getValue("WILD_PROBE1")).append(":").append(
                            aMLPAProbe.getUniversalSeq()).append(" ").append(aMLPAProbe.getBases())
                            .append("\n").toString();
                }
                else if (aProbeType == 5)
                {
                    aSeq = new StringBuilder().append(aSeq).append(
                            MLPAMenuBundle.getValue("MUTANT_PROBE1")).append(":").append(
                            aMLPAProbe.getUniversalSeq()).append(" ").append(aMLPAProbe.getBases())
                            .append("\n").toString();
                }
            }
        }
        else
        {
            for (int j = 0; j < aProbeList.size(); j++)
            {
                MLPAProbe aMLPAProbe = (MLPAProbe)aProbeList.get(j);
                int aProbeType = aMLPAProbe.getProbeType();
                if (aProbeType == 2)
                    aSeq = new StringBuilder().append(aSeq).append(
                            MLPAMenuBundle.getValue("PROBE2")).append(":").append(
                            aMLPAProbe.getBases()).append(" ").append(aMLPAProbe.getUniversalSeq())
                            .append("\n").toString();
                else
                    if (aProbeType == 4)
                {
                    aSeq = new StringBuilder().append(aSeq).append(
                            MLPAMenuBundle.getValue("WILD_PROBE2")).append(":").append(
                            aMLPAProbe.getBases()).append(" ").append(aMLPAProbe.getUniversalSeq())
                            .append("\n").toString();
                }
                else if (aProbeType == 6)
                {
                    aSeq = new StringBuilder().append(aSeq).append(
                            MLPAMenuBundle.getValue("MUTANT_PROBE2")).append(":").append(
                            aMLPAProbe.getBases()).append(" ").append(aMLPAProbe.getUniversalSeq())
                            .append("\n").toString();
                }
            }

        }
        // When no probe matched, the empty string is still copied.
        SequenceUtil.copyToClipboard(aSeq);
    }

    /**
     * Copies rows row and row + 2 as the wild and mutant left probes: with a mutation pair listed
     * wild left, wild right, mutant left, mutant right, the order showMutantSecStructure expects,
     * row + 2 is the same side of the mutant pair. Row 3 copies rows 3 and 5.
     */
    private void copyLeftProbe(int row)
    {
        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();
        int aLeftRow1 = row;
        int aRightRow1 = row + 2;
        String aLeftSeq1 = (String)aTableModel.getValueAt(aLeftRow1, 2);
        String aRightSeq1 = (String)aTableModel.getValueAt(aRightRow1, 2);
        String aFinalLeftSeq1 = filterSequence(aLeftSeq1);
        String aFinalRightSeq1 = filterSequence(aRightSeq1);
        String finalSeq = new StringBuilder().append("Wild ").append("Left Probe: ").append(
                aFinalLeftSeq1).append("\nMutant ").append("Left Probe: ").append(aFinalRightSeq1)
                .toString();

        SequenceUtil.copyToClipboard(finalSeq);
    }

    /**
     * Right-probe counterpart of copyLeftProbe with the same row + 2 step.
     */
    private void copyRightProbe(int row)
    {
        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();
        int aLeftRow1 = row;
        int aRightRow1 = row + 2;
        String aLeftSeq1 = (String)aTableModel.getValueAt(aLeftRow1, 2);
        String aRightSeq1 = (String)aTableModel.getValueAt(aRightRow1, 2);
        String aFinalLeftSeq1 = filterSequence(aLeftSeq1);
        String aFinalRightSeq1 = filterSequence(aRightSeq1);
        String finalSeq = new StringBuilder().append("Wild ").append("Right Probe: ").append(
                aFinalLeftSeq1).append("\nMutant ").append("Right Probe: ").append(aFinalRightSeq1)
                .toString();

        SequenceUtil.copyToClipboard(finalSeq);
    }

    /**
     * Copies the filtered bases of a single row.
     */
    private void copyProbe(int row)
    {
        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();
        String aSeq = (String)aTableModel.getValueAt(row, 2);
        SequenceUtil.copyToClipboard(filterSequence(aSeq));
    }

    /**
     * Collects every text run that follows a tag end and precedes the next tag, each prefixed by
     * two spaces. With <HTML><font color = #FF33FF>AAA</font><font color =
     * #3333FF>CCC</font></HTML> the result is two spaces, AAA, two spaces, CCC. A string without >
     * returns an empty string, and a null argument throws.
     */
    public String filterSequence(String seq)
    {

        String filterSeq = "";
        // The loop runs while a > remains at or after i.
        for (int i = 0; (seq.indexOf('>', i)) != -1; i++)
        {
            if (seq.charAt(i) == '>')
            {
                // A > at the end or right before < closes an empty run and is skipped.
                if (i + 1 == seq.length() || seq.charAt(i + 1) == '<')
                    continue;
                else if (seq.indexOf('<', i) != -1)
                {
                    // The run ends at the next < in the string.
                    filterSeq = filterSeq + "  " + seq.substring(i + 1, seq.indexOf('<', i - 1));
                }
            }
        }
        return filterSeq;
    }

    /**
     * Copies the whole result table as text: each Mutation or Exon header adds an empty line and
     * its label, each Probe row adds its filtered bases on a line, and other rows such as AccnNo
     * add nothing. A mutation block thus gives a blank line, the site, then one line per probe.
     */
    public void copyAllProbes()
    {
        String aFinalSeq = "";
        String aSeq = "";
        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();
        int aMaxRow = aTableModel.getRowCount();
        for (int i = 0; i < aMaxRow; i++)
        {
            aSeq = "";
            // Reads the hidden identifier, so every row must carry a value at IDENTIFIER_INDEX.
            String aIdentifier = (String)aTableModel.getValueAt(i, IDENTIFIER_INDEX);
            if (aIdentifier.equals("Mutation") || aIdentifier.equals("Exon"))
            {
                aSeq = "\n";
                aSeq = aSeq + (String)aTableModel.getValueAt(i, 0) + "\n";
            }
            else if (aIdentifier.equals("Probe"))
            {
                String s = (String)aTableModel.getValueAt(i, 2);

                s = filterSequence(s);

                aSeq = aSeq + s + "\n";
            }
            aFinalSeq = aFinalSeq + aSeq;
        }
        SequenceUtil.copyToClipboard(aFinalSeq);
    }

    /**
     * Creates the three table models empty, each with its own header vector; the result model's
     * headers come from setColumnNames.
     */
    public void init()
    {
        itsTableModel = new PDefaultTableModel(new Vector(), getResultsInfoColNames());
        itsSetInfoModel = new PDefaultTableModel(new Vector(), getSetInfoColNames());
        itsSequenceInfoModel = new PDefaultTableModel(new Vector(), getSeqInfoColNames());
    }

    /**
     * The inherited model is created in init as a PDefaultTableModel, so the cast holds.
     */
    @Override
    public PDefaultTableModel getModel()
    {

        return (PDefaultTableModel)itsTableModel;

    }

    /**
     * Eleven headers matching cells 0 to 10 of the per-sequence rows: a blank heading for the
     * label, then rating, bases, position, length, Tm, GC, hairpin dG, run length, repeat and
     * BLAST status, with units as the second argument where given.
     */
    private void setColumnNames()
    {
        itsColNamesVec = new Vector();
        itsColNamesVec.add(new HeaderUnitModel("   "));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle
                .getValue("BP_LBL")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle
                .getValue("C_DEGREE_LBL")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle
                .getValue("KCAL_LBL1")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"), MenuBundle
                .getValue("BP_LBL")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("REPEAT"), MenuBundle
                .getValue("BP_LBL")));
        itsColNamesVec.add(new HeaderUnitModel(MenuBundle.getValue("BLASTSTATUS")));
    }

    /**
     * Builds ten Probe objects in memory, each with a random integer as the first argument and the
     * same fixed bases and values; nothing is read from the database.
     */
    public List getProbesList()
    {

        Random rand = new Random();
        List congoList = new ArrayList();

        for (int i = 0; i < 10; i++)
        {
            congoList.add(new Probe(rand.nextInt(), 10, "ATGCATACGATACATAGGAC", 63.3f, 23.3f, 2,
                    43.2f, 32.3f));
        }

        return congoList;

    }

    public void setSeqInfoTable(JTable aTable)
    {
        itsSeqTable = aTable;
    }

    /**
     * Runs an MLPA probe search on the selected sequences. After the search dialog returns 0, the
     * selection is checked for required data depending on search type and location; missing data
     * is reported in a log window that either stops the search or asks whether to continue.
     * MLPAProbeSearchAnaMng then analyzes the remaining sequences while the progress dialog shows,
     * and afterwards the probe tab is selected and refreshed.
     */
    @Override
    public void search()
    {
        // Wait cursor while the two status lists are built and the dialog is made; it is reset
        // before the dialog is shown.
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        itsSeqTable = itsTopFrame.getSearchStatusTable();
        List aSelSeqlist = itsTopFrame.getSelectedSeqInfo();
        // Ids that TableRanges reports as empty in the template column, and below in the BLAST
        // column, of the search status table; both lists go to the dialog.
        List aPerfTemplateList = TableRanges.getEmptyIds(itsSeqTable.getModel(),
                aSelSeqlist, GUIConstants.TEMPLATE_COLUMN_INDEX);
        List aPerfBlastList = TableRanges.getEmptyIds(itsSeqTable.getModel(),
                aSelSeqlist, GUIConstants.BLAST_COLUMN_INDEX);

        MLPASearchDlg newMLPASearch = new MLPASearchDlg(itsTopFrame, aPerfTemplateList,
                aPerfBlastList, FileBundle.getValue("MLPA_PROBE_SEARCH_HELP_INDEX"), FileBundle
                        .getValue("MLPA_PROBE_SEARCH_HELP_INTERNAL_INDEX"), aSelSeqlist);
        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // Any result other than 0 leaves without searching.
        if (newMLPASearch.showDlg() != 0)
        {
            return;
        }

        // Search type 1 needs SNP information for every sequence
        if (newMLPASearch.getMLPAProbeSearchParameters().getMLPASearchType() == 1)
        {
            List aSnpNotInfoSeqList = new ArrayList();
            boolean isAllSeqContainsSnp = true;
            String aMessage = "";
            aMessage = new StringBuilder().append(
                    "Following sequences have no SNP information:\n").toString();

            StringBuffer aSeqBuffer = new StringBuffer();

            for (Iterator iter = aSelSeqlist.iterator(); iter.hasNext();)
            {
                SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)iter.next();
                // isSnpPresent checks the checked SNP list of the sequence.
                if (!isSnpPresent(aSeqInfo.getSeqNo()))
                {
                    isAllSeqContainsSnp = false;
                    aSeqBuffer.append(aSeqInfo.getAccNo()).append(", ");
                    aSnpNotInfoSeqList.add(aSeqInfo);
                }
            }
            if (!isAllSeqContainsSnp)
            {
                itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                // Trims the last comma and ends with a period: A1, B2, becomes A1, B2 . with the
                // space before the period kept.
                int aLastIndex = aSeqBuffer.toString().lastIndexOf(",");
                aSeqBuffer.deleteCharAt(aLastIndex);
                aSeqBuffer.append(".");
                // The message goes into the application-wide message document, cleared first,
                // right before the log window is made.
                PApplication.itsMessageDoc.clear();
                PApplication.itsMessageDoc.insertNormalMsg(new StringBuilder().append(aMessage).append(
                        aSeqBuffer).toString());

                ViewLog aViewLog = new ViewLog(itsTopFrame);
                aViewLog.setTitle("No SNP Information");

                // If every selected sequence lacks SNPs, the window only informs and the search is
                // abandoned.
                if (aSnpNotInfoSeqList.size() == aSelSeqlist.size())
                {
                    aViewLog.setOkCancelBtnTxt("OK", "Cancel");
                    aViewLog.setMessageOptions("");
                    aViewLog.showLog(false);
                    return;
                }
                else if (aSnpNotInfoSeqList.size() > 0)
                {
                    aViewLog.setOkCancelBtnTxt("Yes", "No");
                    aViewLog.setMessageOptions("Do you want to continue?");
                    // A non-zero answer abandons the search; otherwise the sequences without SNPs
                    // are removed from the selection list.
                    if (aViewLog.showLog(true) != 0)
                        return;
                    //Now remove those sequences that do not contain SNP info and proceed
                    aSelSeqlist.removeAll(aSnpNotInfoSeqList);
                }
            }

        }
        else
        {
            // Exon location needs exon features and checked SNPs on each sequence.
            if (newMLPASearch.getMLPAProbeSearchParameters().getMLPAProbeParameter1().getLHSRHSLocation().equals(
                    "Exons"))
            {
                boolean isAllSeqContainsExon = true;
                boolean isAllSeqContainsSnp = true;
                List aExonNotInfoSeqList = new ArrayList();
                List aSnpNotInfoSeqList = new ArrayList();
                String aMessageExon = "";
                aMessageExon = new StringBuilder().append(
                        "Following sequences have no exon information:\n").toString();
                String aMessageSnp = "";
                aMessageSnp = new StringBuilder().append(
                        "SNP information for ").toString();

                StringBuffer aExonSeqBuffer = new StringBuffer();
                StringBuffer aSnpSeqBuffer = new StringBuffer();

                for (Iterator iter = aSelSeqlist.iterator(); iter.hasNext();)
                {
                    SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)iter.next();
                    String[] aFeatureType = new String[1];
                    // Only features of type exon are counted.
                    aFeatureType[0] = "exon";
                    List aFeatureList = DBModuleFactory.getSeqFeatureModule().getFeatureList(
                            aSeqInfo.getSeqNo(), aFeatureType);
                    if (aFeatureList.size() == 0)
                    {
                        isAllSeqContainsExon = false;
                        aExonSeqBuffer.append(aSeqInfo.getAccNo()).append(", ");
                        aExonNotInfoSeqList.add(aSeqInfo);
                    }
                    // An empty checked SNP list marks the sequence as lacking SNP information.
                    List aMLPAProbePairList = DBModuleFactory.getMLPAProbeModule()
                            .getCheckedMLPASnpList(aSeqInfo.getSeqNo());
                    if (aMLPAProbePairList.isEmpty())
                    {
                        isAllSeqContainsSnp = false;
                        aSnpSeqBuffer.append(aSeqInfo.getAccNo()).append(", ");
                        aSnpNotInfoSeqList.add(aSeqInfo);
                    }
                }
                // Cleared once, so the exon and SNP messages can both be added after it.
                PApplication.itsMessageDoc.clear();
                if (!isAllSeqContainsExon)
                {

                    itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    int aLastIndex = aExonSeqBuffer.toString().lastIndexOf(",");
                    aExonSeqBuffer.deleteCharAt(aLastIndex);
                    aExonSeqBuffer.append(".");

                    PApplication.itsMessageDoc.insertNormalMsg(new StringBuilder().append(aMessageExon).append(
                            aExonSeqBuffer).toString());
                    PApplication.itsMessageDoc.insertNormalMsg("\n\n");

                }

                if (!isAllSeqContainsSnp)
                {
                    itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    int aLastIndex = aSnpSeqBuffer.toString().lastIndexOf(",");
                    aSnpSeqBuffer.deleteCharAt(aLastIndex);
                    // The SNP message is followed by the fixed warning sentence; this accession
                    // list gets no period.
                    PApplication.itsMessageDoc.insertNormalMsg(new StringBuilder().append(aMessageSnp).append(
                            aSnpSeqBuffer).toString());
                    PApplication.itsMessageDoc
                            .insertNormalMsg("is not provided. Copy number probes designed without SNP information will lead to erroneous MLPA signal.");
                }

                if (!isAllSeqContainsExon || !isAllSeqContainsSnp)
                {

                    ViewLog aViewLog = new ViewLog(itsTopFrame);
                    aViewLog.setTitle("Warning");

                    // Exon data decides first: all missing stops the search, some missing asks and
                    // drops those sequences; when only SNPs are missing the user is asked but
                    // every sequence stays in the search.
                    if (aExonNotInfoSeqList.size() == aSelSeqlist.size())
                    {
                        aViewLog.setOkCancelBtnTxt("OK", "Cancel");
                        aViewLog.setMessageOptions("");
                        aViewLog.showLog(false);
                        return;
                    }
                    else if (aExonNotInfoSeqList.size() > 0)
                    {
                        aViewLog.setOkCancelBtnTxt("Yes", "No");
                        aViewLog.setMessageOptions("Do you want to continue?");
                        if (aViewLog.showLog(true) != 0)
                            return;
                        //Now remove those sequences that do not contain exon info and proceed
                        aSelSeqlist.removeAll(aExonNotInfoSeqList);
                    }
                    else if (aSnpNotInfoSeqList.size() > 0)
                    {
                        aViewLog.setOkCancelBtnTxt("Yes", "No");
                        aViewLog.setMessageOptions("Do you want to continue?");
                        if (aViewLog.showLog(true) != 0)
                            return;

                    }
                }
            }
            else
            { // Check if SNP info is not provided
                // Other locations only check SNPs, warn and ask; no sequence is removed.
                boolean isAllSeqContainsSnp = true;
                String aMessage = "";
                StringBuffer aSeqBuffer = new StringBuffer();
                for (Iterator iter = aSelSeqlist.iterator(); iter.hasNext();)
                {
                    SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)iter.next();
                    List aMLPAProbePairList = DBModuleFactory.getMLPAProbeModule()
                            .getCheckedMLPASnpList(aSeqInfo.getSeqNo());
                    if (aMLPAProbePairList.isEmpty())
                    {
                        isAllSeqContainsSnp = false;
                        aSeqBuffer.append(aSeqInfo.getAccNo()).append(", ");
                    }
                }
                if (!isAllSeqContainsSnp)
                {
                    itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    int aLastIndex = aSeqBuffer.toString().lastIndexOf(",");
                    aSeqBuffer.deleteCharAt(aLastIndex);
                    aMessage = new StringBuilder().append(
                            "SNP information for ").toString();
                    PApplication.itsMessageDoc.clear();
                    PApplication.itsMessageDoc.insertNormalMsg(new StringBuilder().append(aMessage).append(
                            aSeqBuffer).toString());
                    PApplication.itsMessageDoc
                            .insertNormalMsg("is not provided. Copy number probes designed without SNP information will lead to erroneous MLPA signal.");

                    ViewLog aViewLog = new ViewLog(itsTopFrame);
                    aViewLog.setTitle("No SNP Information");
                    aViewLog.setOkCancelBtnTxt("Yes", "No");
                    aViewLog.setMessageOptions("Do you want to continue?");
                    if (aViewLog.showLog(true) != 0)
                        return;

                }

            }
        }

        //Call the search method of the MLPAProbeSearchAnaMng.
        ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
        // Progress model shared by the analyzer and the progress dialog.
        SearchProgressModel aPrgModel = new SearchProgressModel(MLPAMenuBundle
                .getValue("SEARCH_PROGRESS_MODEL"));

        // Create the analyzer with the required params
        MLPAProbeSearchAnaMng ciAnalyzer = new MLPAProbeSearchAnaMng(aSelSeqlist, aPrgModel,
                aReactionCondition, itsSeqTable.getModel(), newMLPASearch
                        .getMLPAProbeParameters(), newMLPASearch
                        .getMLPAProbeSearchParameters());
        // The dialog's search type is copied to the model before analysis starts.
        aPrgModel.setSearchType(newMLPASearch.getSearchType());

        //Show the Search Progress window
        SearchProgressDialog dlg = new SearchProgressDialog(itsTopFrame, aPrgModel);

        // Ask the Analyzer to start the thread to find the probe
        ciAnalyzer.analyze();
        // Shown after analyze was called; the tab switching below runs only after this dialog
        // returns.
        dlg.showDlg();

        // Selects sequence tab 1 and the probe tab, then shows the per-sequence results.
        itsTopFrame.setSelectedSeqTab(1);
        itsTopFrame.setSelectedResultTab(GUIConstants.MLPA_PROBE_TAB);
        itsTopFrame.showResultsPerSeq();

    }

    /**
     * Empties the sequence and result models; only the sequence model is told to fire a data
     * change here.
     */
    public void clearSequenceInfoModel()
    {
        itsSequenceInfoModel.setModel(new Vector());
        itsSequenceInfoModel.fireTableDataChanged();
        ((PDefaultTableModel)itsTableModel).setModel(new Vector());
    }

    /**
     * Loads the sequences of a set from the probe module, tells the sub-sequence panel which set
     * is shown and selects its first row.
     */
    public void loadSequenceInfoResults(int aSetNum)
    {

        Vector aMLPASetSeqVec = DBModuleFactory.getMLPAProbeModule().getMLPASetSeqDataVector(aSetNum);
        itsSequenceInfoModel.setModel(aMLPASetSeqVec);
        itsTopFrame.getMLPAGroupSubSeqPanel().setSelectedSetNo(aSetNum);
        itsTopFrame.getMLPAGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval(0,
                0);

    }

    /**
     * Loads all sets; when none exist, clearResults empties every model instead.
     */
    public void loadMLPASetInfoResults()
    {
        Vector aSetInfoVec = DBModuleFactory.getMLPAProbeModule().getMLPASetDataVector();
        if (aSetInfoVec.size() > 0)
        {
            itsSetInfoModel.setModel(aSetInfoVec);
            itsSetInfoModel.fireTableDataChanged();
            itsTopFrame.getMLPAGroupSeqPanel().getTable().getSelectionModel().setSelectionInterval(
                    0, 0);
        }
        else
            clearResults();

    }

    /**
     * Three headers for the set table: number, an unnamed column and Sequences.
     */
    public Vector getSetInfoColNames()
    {
        Vector aVec = new Vector();
        aVec.add("#");
        aVec.add("");
        aVec.add("Sequences");

        return aVec;
    }

    /**
     * Four headers for the sequences-of-a-set table: number and three unnamed columns.
     */
    public Vector getSeqInfoColNames()
    {
        Vector aVec = new Vector();
        aVec.add("#");
        aVec.add("");
        aVec.add("");
        aVec.add("");

        return aVec;
    }

    /**
     * Rebuilds itsColNamesVec on each call and returns it.
     */
    public Vector getResultsInfoColNames()
    {
        setColumnNames();
        return itsColNamesVec;
    }

    /**
     * True when the sequence has any mutation number, checked or not.
     */
    public boolean isAnyMutationPresent(int aSeqNo)
    {
        List aMutationList = DBModuleFactory.getMLPAMutationModule().getMutationNoList(aSeqNo);
        if (aMutationList.size() == 0)
            return false;
        else
            return true;
    }

    /**
     * Same test limited to checked mutations.
     */
    public boolean isMutationPresent(int aSeqNo)
    {
        List aMutationList = DBModuleFactory.getMLPAMutationModule().getCheckedMutationNoList(
                aSeqNo);
        if (aMutationList.size() == 0)
            return false;
        else
            return true;
    }

    /**
     * True when the sequence has at least one checked SNP; search uses it for search type 1.
     */
    public boolean isSnpPresent(int aSeqNo)
    {
        List aSnpList = DBModuleFactory.getMLPAProbeModule().getCheckedSnpList(aSeqNo);
        if (aSnpList.size() == 0)
            return false;
        else
            return true;
    }

    /**
     * Opens the alternative-probe dialogs. On the group analysis tab it offers alternative sets
     * for the first selected set and, on OK, stores the chosen set and reloads. Otherwise it takes
     * the selected result row (row 0 when none), opens the mutant or plain alternative dialog, and
     * on OK stores the chosen pair and recomputes the sequence's search status. The status bar and
     * cursor are reset at the end whatever the outcome.
     */
    public void showAlternetResults()
    {
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        itsTopFrame.getStatusBar().setStatusBarLbl(MLPAMenuBundle.getValue("VIEW_ALT_MLPA"));
        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame
                .getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Vector aAlternetProbesColumnName = new Vector();
            Vector aAlternetSeqColumnName = new Vector();
            // A two-column table for the alternative sets and a ten-column table for their probes,
            // both handed empty to the dialog.
            aAlternetProbesColumnName.add(new String("#"));
            aAlternetProbesColumnName.add(new String("Rating"));

            aAlternetSeqColumnName.add(new HeaderUnitModel("Type"));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"),
                    MenuBundle.getValue("BP_LBL")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle
                    .getValue("C_DEGREE_LBL")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"),
                    MenuBundle.getValue("KCAL_LBL1")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),
                    MenuBundle.getValue("KCAL_LBL1")));
            aAlternetSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),
                    MenuBundle.getValue("BP_LBL")));

            Vector aAlternetProbesDV = new Vector();
            Vector aAlternetSeqDV = new Vector();

            PDefaultTableModel aAlternetProbesTableModel = new PDefaultTableModel(
                    aAlternetProbesDV, aAlternetProbesColumnName);

            PDefaultTableModel aAlternetSeqTableModel = new PDefaultTableModel(aAlternetSeqDV,
                    aAlternetSeqColumnName);

            //Get the selected set.
            SelectedMLPASetInfo aSelectedSetInfo = (SelectedMLPASetInfo)itsTopFrame
                    .getSelectedMLPASetInfo().get(0);
            // The master set number identifies which stored set receives the new selection.
            int aMasterSetNo = aSelectedSetInfo.getMasterSetNo();
            MLPAAlternateSetDlg aMLPAAlternateSetDlg = new MLPAAlternateSetDlg(itsTopFrame,
                    MLPAMSGBundle.getValue("ALT_MLPA_DLG_TITLE"), aAlternetProbesTableModel,
                    aAlternetSeqTableModel, this, FileBundle.getValue("MLPA_ALTERNATE_HELP_INDEX"),
                    FileBundle.getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true);
            // Dialog result 0 means a new set was chosen.
            if (aMLPAAlternateSetDlg.showDialog() == 0)
            {
                int aSetNo = aMLPAAlternateSetDlg.getNewSetNum();
                DBModuleFactory.getMLPAProbeModule().updateSelectedSet(aMasterSetNo, aSetNo);
                // The sub-sequence selection is read before load replaces the rows, so it can be
                // restored afterwards.
                int aSelectedRow = itsTopFrame.getMLPAGroupSubSeqPanel().getTable()
                        .getSelectedRow();
                // Writes the new set number into column 4 of the set row.
                itsSetInfoModel.setValueAt(new Integer(aSetNo),aSelectedSetInfo.getTableIndex(),4);
                loadSequenceInfoResults(aSetNo);
                load();
                itsTopFrame.getMLPAGroupSubSeqPanel().getTable().getSelectionModel()
                        .setSelectionInterval(aSelectedRow, aSelectedRow);

            }
        }
        else
        {
            List aSelSeqInfoList = itsTopFrame.getSelectedSeqInfo();
            if (!aSelSeqInfoList.isEmpty())
            {
                itsTopFrame.setSelectedResultTab(GUIConstants.MLPA_PROBE_TAB);
                SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelSeqInfoList.get(0);
                int aSeqNo = aSeqInfo.getSeqNo();

                int aSelProbePannelSelRow = itsTopFrame.getMLPAProbePanel().getTable()
                        .getSelectedRow();
                PDefaultTableModel aSearchPDTModel = (PDefaultTableModel)itsTopFrame
                        .getMLPAProbePanel().getTable().getModel();
                Vector aSelRowVec = aSearchPDTModel.getDataVector();

                if (aSelProbePannelSelRow == -1)
                {
                    aSelProbePannelSelRow = 0;
                }

                // Hidden values of the selected row give the mutation and feature numbers.
                Vector aDVSelRow = (Vector)aSelRowVec.get(aSelProbePannelSelRow);

                int aMutationNo = ((Integer)aDVSelRow.get(MUTATIONNO_INDEX)).intValue();
                int aFeatureNo = ((Integer)aDVSelRow.get(FEATURENO_INDEX)).intValue();
                String aMessage = "";
                // A feature number of 0 or above takes precedence; mutation headers carry -1, so
                // they fall to the mutation branch. The title then reads, for example, All MLPA®
                // Oligos for E5.
                if (aFeatureNo > -1)
                {
                    String aFeatureName = DBModuleFactory.getSeqFeatureModule()
                            .getFeatureObject(aSeqNo, aFeatureNo).getFeatureName();
                    aMessage = new StringBuilder().append("All MLPA"+'\u00AE').append(" Oligos for ").
                    append(aFeatureName).toString();
                }
                else if (aMutationNo > 0)
                {
                    String aSnpSite = DBModuleFactory.getMLPAProbeModule()
                            .getSnpSite(aSeqNo, aMutationNo);
                    aMessage = new StringBuilder().append("All MLPA"+'\u00AE').append(" Oligos for ").append(
                            aSnpSite).toString();
                }
                else
                {
                    // Rows with neither a feature nor a mutation use the default dialog title.
                    aMessage = MLPAMSGBundle.getValue("ALT_MLPA_DLG_TITLE");
                }

                // The first row tells whether the results are mutation specific
                String aIdentifier = (String)((Vector)aSelRowVec.get(0)).get(IDENTIFIER_INDEX);
                // Mutation results get the mutant dialog, whose table lists a number, rating,
                // bases, position, length, Tm, GC, hairpin dG, run length and repeat, most with
                // sort-arrow headers.
                if (aIdentifier.equals("Mutation"))
                {

                    Vector aAlternetMutantSeqColumnName = new Vector();
                    aAlternetMutantSeqColumnName.add(new HeaderUnitModel(" # "));// Alternative probe number
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif",""));
                    aAlternetMutantSeqColumnName.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),
                            MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("TM"),
                            MenuBundle.getValue("C_DEGREE_LBL"),"ArrowUp.gif", "ArrowDown.gif",""));
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif", "ArrowDown.gif",""));
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
                            MenuBundle.getValue("KCAL_LBL1"),"ArrowUp.gif", "ArrowDown.gif",""));
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),
                            MenuBundle.getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetMutantSeqColumnName.add(new ColumnHeader(MenuBundle.getValue("REPEAT"),
                            MenuBundle.getValue("BP_LBL"),"ArrowUp.gif", "ArrowDown.gif",""));
                    Vector aAlternetMutantSeqDV = new Vector();
                    PDefaultTableModel aAlternetMutantSeqTableModel = new PDefaultTableModel(
                            aAlternetMutantSeqDV, aAlternetMutantSeqColumnName);

                    MLPAMutantAlternateProbeDlg anAlternateProbeDlg = new MLPAMutantAlternateProbeDlg(
                            itsTopFrame, aMessage, aAlternetMutantSeqTableModel,
                            FileBundle.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle
                                    .getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true,this,aMutationNo);

                    int aOption = anAlternateProbeDlg.showDlg();

                    if (aOption == 0)
                    {
                        // The chosen alternative pair replaces the selected one for this mutation
                        // and feature, with set -1.
                        int aSelProbaPairNo = anAlternateProbeDlg.getNewSelectedProbePairNo();
                        DBModuleFactory.getMLPAProbeModule().updateSelectedMLPAProbe(aSeqNo, -1, aMutationNo,aFeatureNo,
                                aSelProbaPairNo);
                        itsTopFrame.showResultsPerSeq();
                        // Get the selected event sequence entered by and update the status
                        List aSelEventList = DBModuleFactory.getMLPAProbeModule().getRatingList(aSeqNo);
                        String aSearchStatus = "";
                        // Status priority: SEARCH_STATUS[1], then [2], then [4]; a list holding
                        // [2] and [4] gives [2], and none of them leaves an empty status.
                        if (aSelEventList.contains(IAppParameters.SEARCH_STATUS[1]))
                            aSearchStatus = IAppParameters.SEARCH_STATUS[1];
                        else if (aSelEventList.contains(IAppParameters.SEARCH_STATUS[2]))
                            aSearchStatus = IAppParameters.SEARCH_STATUS[2];
                        else if (aSelEventList.contains(IAppParameters.SEARCH_STATUS[4]))
                            aSearchStatus = IAppParameters.SEARCH_STATUS[4];

                        // The status is saved to the MLPAPROBESEARCHSTATUS field and mirrored into
                        // the probe column of the status table.
                        PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "MLPAPROBESEARCHSTATUS", aSearchStatus);
                        itsTopFrame.getSearchStatusTable().getModel().setValueAt(aSearchStatus,
                                aSeqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                    }
                }
                else
                {
                    // Non-mutation results get the plain dialog, with an extra Type column.
                    Vector aAlternetProbesColumnName = new Vector();
                    aAlternetProbesColumnName.add(new HeaderUnitModel(" # "));// Alternative probe number
                    aAlternetProbesColumnName.add(new HeaderUnitModel("Type"));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif",""));
                    aAlternetProbesColumnName.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("POSITION"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle
                            .getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle
                            .getValue("C_DEGREE_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle
                            .getValue("KCAL_LBL1"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle
                            .getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));
                    aAlternetProbesColumnName.add(new ColumnHeader(MenuBundle.getValue("REPEAT"), MenuBundle
                            .getValue("BP_LBL"),"ArrowUp.gif","ArrowDown.gif",""));

                    Vector aAlternetProbesDV = new Vector();
                    PDefaultTableModel aAlternetProbesTableModel = new PDefaultTableModel(
                            aAlternetProbesDV, aAlternetProbesColumnName);

                    MLPAAlternateProbeDlg anAlternateProbeDlg = new MLPAAlternateProbeDlg(
                            itsTopFrame, aMessage, aAlternetProbesTableModel, this,
                            FileBundle.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle
                                    .getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true, 11,
                                    2, aMutationNo, aFeatureNo);

                    int aOption = anAlternateProbeDlg.showDialog();

                    if (aOption == 0)
                    {
                        int aSelProbaPairNo = anAlternateProbeDlg.getNewMLPAProbeGroupNum();
                        // Same update and status recomputation as the mutant branch; here the
                        // results view is refreshed after the status is written.
                        DBModuleFactory.getMLPAProbeModule().updateSelectedMLPAProbe(aSeqNo, -1, aMutationNo, aFeatureNo,
                                aSelProbaPairNo);
                        // Get the selected event sequence entered by and update the status
                        List aSelEventList = DBModuleFactory.getMLPAProbeModule().getRatingList(
                                aSeqNo);
                        String aSearchStatus = "";
                        if (aSelEventList
                                .contains(IAppParameters.SEARCH_STATUS[1]))
                            aSearchStatus = IAppParameters.SEARCH_STATUS[1];
                        else if (aSelEventList
                                .contains(IAppParameters.SEARCH_STATUS[2]))
                            aSearchStatus = IAppParameters.SEARCH_STATUS[2];
                        else if (aSelEventList
                                .contains(IAppParameters.SEARCH_STATUS[4]))
                            aSearchStatus = IAppParameters.SEARCH_STATUS[4];

                        PApplication.itsSeqModule.updateSearchStatus(aSeqNo, "MLPAPROBESEARCHSTATUS",
                                aSearchStatus);
                        itsTopFrame.getSearchStatusTable().getModel().setValueAt(aSearchStatus,
                                aSeqInfo.getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
                        itsTopFrame.showResultsPerSeq();
                    }
                }
            }
        }

        // Reset on every path, including a cancelled dialog.
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

    }

    /**
     * Shows the secondary structure of the selected pair in the main result table. When the first
     * row is a Mutation header the mutant version handles it; an Exon header row moves the
     * selection to its first probe row. The pair is reloaded with set -1 and passed to
     * extractProbeInfo; exceptions are printed.
     */
    public void showSecStructure()
    {

        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();

        int aSelectedRow = aTable.getSelectedRow();
        if (aSelectedRow == -1)
            aSelectedRow = 0;
        String aIdentifier = "";
        // Row 0 decides whether the whole table holds mutation results.
        aIdentifier = (String)aTableModel.getValueAt(0, IDENTIFIER_INDEX);
        if (aIdentifier.equals("Mutation"))
        {
            showMutantSecStructure();
            return;
        }
        aIdentifier =(String) aTableModel.getValueAt(aSelectedRow, IDENTIFIER_INDEX);
        if (aIdentifier.equals("Exon"))
        {
            aSelectedRow++;
        }

        try
        {
            int aSeqNo = ((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();


            // The pair number comes from the hidden column of the possibly advanced row.
            int aPairNo = ((Integer)aTableModel.getValueAt(aSelectedRow, PAIRNO_INDEX)).intValue();
            MLPAProbePair aProbePair = DBModuleFactory.getMLPAProbeModule().getMLPAProbePair(aSeqNo,
                    -1, aPairNo);
            extractProbeInfo(aProbePair, (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Secondary structure for a row of an alternative-probe table. Outside the group tab, the
     * first selected sequence and the pair number at
     * MLPAAlternateProbeDlg.MLPA_PROBE_PAIR_NUM_INDEX are used with set -1; on the group tab the
     * sequence, pair and set numbers come from the MLPAAlternateSetDlg columns, and a
     * SelectedSeqInfo with table index 0 is built from the sequence number and its accession.
     */
    @Override
    public void showSecStructure(int row, TableModel aTableModel)
    {
        try
        {

            SelectedSeqInfo aSelSeqInfo = null;
            int aPairNo = 0;

            int aSetNo = -1;
            if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() != itsTopFrame
                    .getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            {
                aSelSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
                aPairNo = ((Integer)aTableModel.getValueAt(row,
                        MLPAAlternateProbeDlg.MLPA_PROBE_PAIR_NUM_INDEX)).intValue();
            }
            else
            {
                int aSeqNo = ((Integer)aTableModel.getValueAt(row,
                        MLPAAlternateSetDlg.MLPA_SEQ_NUM_INDEX)).intValue();
                String aSeqAccn = DBModuleFactory.getMLPAProbeModule().getAccNo(aSeqNo);
                aSelSeqInfo = new SelectedSeqInfo(new Integer(aSeqNo), aSeqAccn, 0);
                aPairNo = ((Integer)aTableModel.getValueAt(row,
                        MLPAAlternateSetDlg.MLPA_PROBE_PAIR_NUM_INDEX)).intValue();
                aSetNo = ((Integer)aTableModel.getValueAt(row,
                        MLPAAlternateSetDlg.MLPA_SET_NUM_INDEX)).intValue();
            }
            MLPAProbePair aProbePair = DBModuleFactory.getMLPAProbeModule().getMLPAProbePair(
                    aSelSeqInfo.getSeqNo(), aSetNo, aPairNo);
            extractProbeInfo(aProbePair, aSelSeqInfo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Copies each probe's bases, strand and type code into parallel arrays and picks the universal
     * sequences: left codes 1, 3 and 5 fill the first, all others the second, a later probe
     * overwriting an earlier one. secondaryStruct then opens the dialog, after which the cursor
     * and status bar are reset.
     */
    private void extractProbeInfo(MLPAProbePair aProbePair, SelectedSeqInfo aSelSeqInfo)
            throws SQLException
    {
        List aProbeList = aProbePair.getProbesList();
        String[] aPrimerBaseArray = new String[aProbeList.size()];
        int[] aPrimerTypeArray = new int[aProbeList.size()];
        int[] aPrimerStrandArray = new int[aProbeList.size()];

        String aBase2UniversalPrimer = "";
        String aBase3UniversalPrimer = "";

        for (int i = 0; i < aProbeList.size(); i++)
        {
            MLPAProbe aMLPAProbe = (MLPAProbe)aProbeList.get(i);
            aPrimerBaseArray[i] = aMLPAProbe.getBases();
            aPrimerStrandArray[i] = aMLPAProbe.getType();
            aPrimerTypeArray[i] = aMLPAProbe.getProbeType();

            if (aMLPAProbe.getProbeType() == 1
                    || aMLPAProbe.getProbeType() == 3
                    || aMLPAProbe.getProbeType() == 5)
            {
                aBase2UniversalPrimer = aMLPAProbe.getUniversalSeq();
            }
            else
            {
                aBase3UniversalPrimer = aMLPAProbe.getUniversalSeq();
            }

        }

        secondaryStruct(aSelSeqInfo, aPrimerBaseArray, aPrimerStrandArray, aPrimerTypeArray,
                aBase2UniversalPrimer, aBase3UniversalPrimer);

        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

    }

    /**
     * Builds left and right SecStructure objects from probes with codes 1 and 2 only; other codes
     * are ignored. Each side has a sense slot at index 0 and an anti-sense slot at 1.
     * aConstraintsType has one entry per probe: index 0 records the left probe's strand, the last
     * index the right probe's, and the rest stay 0. A sense left and anti-sense right probe give
     * [0, 1].
     */
    private void secondaryStruct(SelectedSeqInfo aSelSeqInfo, String[] aPrimerBaseArray,
            int[] aPrimerStrandArray, int[] aPrimerTypeArray, String aBase2UniversalPrimer,
            String aBase3UniversalPrimer)
    {
        // Sense bases at index 0, antisense bases at index 1
        String[] aLeftProbe = new String[2];
        aLeftProbe[0] = "";
        aLeftProbe[1] = "";

        String[] aRightProbe = new String[2];
        aRightProbe[0] = "";
        aRightProbe[1] = "";

        int[] aConstraintsType = new int[aPrimerTypeArray.length];
        int aProbeType = -1;

        for (int i = 0; i < aPrimerTypeArray.length; i++)
        {
            aProbeType = aPrimerTypeArray[i];
            switch (aProbeType)
            {
                case 1:
                    // Left probe
                    if (aPrimerStrandArray[i] == 0)
                    {
                        aConstraintsType[0] = 0;
                        aLeftProbe[0] = aPrimerBaseArray[i];
                    }
                    else
                    {
                        aConstraintsType[0] = 1;
                        aLeftProbe[1] = aPrimerBaseArray[i];
                    }
                    break;

                case 2:
                    // Right probe
                    if (aPrimerStrandArray[i] == 0)
                    {
                        // Sense
                        aRightProbe[0] = aPrimerBaseArray[i];
                        aConstraintsType[aConstraintsType.length - 1] = 0;
                    }
                    else
                    {
                        // Antisense
                        aRightProbe[1] = aPrimerBaseArray[i];
                        aConstraintsType[aConstraintsType.length - 1] = 1;
                    }
                    break;
            }
        }

        ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();

        // true marks the left structure and false the right one; both use the sequence accession
        // and the application's reaction conditions.
        SecStructure aLeftStructure = new SecStructure(aReactionCondition, aSelSeqInfo.getAccNo(),
                1, aLeftProbe[0], aLeftProbe[1],
                aBase2UniversalPrimer, true);
        SecStructure aRightStructure = new SecStructure(aReactionCondition, aSelSeqInfo.getAccNo(),
                1, aRightProbe[0], aRightProbe[1],
                aBase3UniversalPrimer, false);
        String[] aProbeArray = new String[2];

        aProbeArray[0] = MLPAMenuBundle.getValue("PROBE1");
        aProbeArray[1] = MLPAMenuBundle.getValue("PROBE2");
        // Labels for the two probes, and the help file name as the bundle value plus .htm.
        ViewSecStructDlg aSetSecStructureDlg = new MLPASecStructDlg(itsTopFrame, aLeftStructure,
                aRightStructure, aConstraintsType, 5, aProbeArray, new StringBuilder().append(
                        FileBundle.getValue("MLPA_SEC_STRUCTURE_HELP_INDEX")).append(".htm")
                        .toString(), MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_TITLE"));
        aSetSecStructureDlg.showDlg();

    }

    /**
     * Checks every pair of oligos from the checked probe pairs for heteroduplex formation and
     * lists those with a negative dG. On the group tab the set's sequences are used with its set
     * number, and the check stops only when every sequence has the error status; otherwise the
     * selected sequences are used with set -1 and any not-searched or error sequence stops it. Two
     * oligos are taken from each pair, so three pairs give six oligos and 15 comparisons.
     */
    public void multiplexProbe()
    {
        itsSeqTable = itsTopFrame.getSearchStatusTable();
        MultiplexResultDlg aMLPAMultiplexDlg = new MultiplexResultDlg(itsTopFrame, 1, new StringBuilder().append(
                FileBundle.getValue("MLPA_MULTIPLEX_HELP_INDEX")).append(".htm").toString(),
                MLPAMenuBundle.getValue("MULTIPLEX_MLPA_TITLE"));
        List aSelectedSeqInfo = null;
        List aSelectedPairList = new ArrayList();
        int aSetNum = -1;
        ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();

        if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane()
                .indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            aSelectedSeqInfo = itsTopFrame.getSetSeqInfo();
            int aSeqNo = 0;
            // Set number of the first selected set, used for every sequence of it.
            aSetNum = ((SelectedMLPASetInfo)itsTopFrame.getSelectedMLPASetInfo().get(0)).getSetNo();
            List aSeqNotHavingProbesList = new ArrayList();
            StringBuffer aAllSeqBuffer = new StringBuffer();

            Iterator iter = aSelectedSeqInfo.iterator();
            SelectedSeqInfo aSeqInfo;
            List aPairNoList;
            JTable aMLPAGroupSubSeqTable = itsTopFrame.getMLPAGroupSubSeqPanel().getTable();
            TableModel aMLPAGroupSubSeqTableModel = aMLPAGroupSubSeqTable.getModel();
            String aSearchStatus;

            while (iter.hasNext())
            {
                aSeqInfo = (SelectedSeqInfo)iter.next();
                aSeqNo = aSeqInfo.getSeqNo();
                aPairNoList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(
                        aSeqNo, aSetNum);

                // Status read from column 1 of the sub-sequence table at the sequence's row.
                aSearchStatus = (String)aMLPAGroupSubSeqTableModel.getValueAt(aSeqInfo
                        .getTableIndex(), 1);
                if (aPairNoList == null || aSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]) )
                {
                    aSeqNotHavingProbesList.add(aSeqInfo);
                    aAllSeqBuffer.append(aSeqInfo.getAccNo()).append(", ");

                }
                for (Iterator iterator = aPairNoList.iterator(); iterator.hasNext();)
                {
                    MLPAProbePair aPair = (MLPAProbePair)iterator.next();
                    aSelectedPairList.add(aPair);
                }

            }

            // Stops with a message only when no sequence of the set has probes; otherwise the
            // pairs found are used.
            if (aSeqNotHavingProbesList.size() == aSelectedSeqInfo.size())
            {
                int aLastIndex = aAllSeqBuffer.toString().lastIndexOf(",");
                // The last comma is removed and a period added to the accession list.
                aAllSeqBuffer.deleteCharAt(aLastIndex);
                aAllSeqBuffer.append(".");
                JOptionPane.showMessageDialog(itsTopFrame, new StringBuilder().append(MLPAMSGBundle
                        .getValue("NO_PROBE_MUX")).append("\n").append(aAllSeqBuffer.toString())
                        .toString(), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                return;
            }

        }
        else
        {
            aSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
            int aSeqNo = 0;
            aSetNum = -1;
            Iterator iter = aSelectedSeqInfo.iterator();
            SelectedSeqInfo aSeqInfo;
            List aPairNoList;
            JTable aProbePanelTable = itsSeqTable;
            TableModel aTableModel = aProbePanelTable.getModel();
            String aSearchStatus;
            boolean isMuxAvail = true;

            List aSeqNotHavingProbesList = new ArrayList();
            StringBuffer aAllSeqBuffer = new StringBuffer();

            while (iter.hasNext())
            {
                aSeqInfo = (SelectedSeqInfo)iter.next();
                aSeqNo = aSeqInfo.getSeqNo();
                aPairNoList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(
                        aSeqNo, aSetNum);

                // Status read from the probe column of the search status table.
                aSearchStatus = (String)aTableModel.getValueAt(aSeqInfo.getTableIndex(),
                        GUIConstants.PROBE_COLUMN_INDEX);
                if (aPairNoList == null
                        || aSearchStatus.equals(IAppParameters.SEARCH_STATUS[0])||aSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]))
                {
                    isMuxAvail = false;
                    aSeqNotHavingProbesList.add(aSeqInfo);
                    aAllSeqBuffer.append(aSeqInfo.getAccNo()).append(", ");
                }
                for (Iterator iterator = aPairNoList.iterator(); iterator.hasNext();)
                {
                    MLPAProbePair aPair = (MLPAProbePair)iterator.next();
                    aSelectedPairList.add(aPair);
                }

            }
            // In the per-sequence view one sequence without probes blocks the whole multiplex
            // check.
            if (!isMuxAvail)
            {
                int aLastIndex = aAllSeqBuffer.toString().lastIndexOf(",");
                aAllSeqBuffer.deleteCharAt(aLastIndex);
                aAllSeqBuffer.append(".");
                JOptionPane.showMessageDialog(itsTopFrame, new StringBuilder().append(MLPAMSGBundle
                        .getValue("NO_PROBE_MUX")).append("\n").append(aAllSeqBuffer.toString())
                        .toString(), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }
        // Now calculate the probe hetroduplex only when probes are available for multiplexing
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // One label per pair and two oligo slots per pair, so oligo k belongs to label k / 2.
        String[] aAccnoArray = new String[aSelectedPairList.size()];
        String[] aPrimerBaseArray = new String[2 * aSelectedPairList.size()];
        int[] aPrimerTypeArray = new int[aPrimerBaseArray.length];
        int aMarker = 0;
        for (int i = 0; i < aSelectedPairList.size(); i++)
        {
            try
            {
                MLPAProbePair anMLPAProbePair = (MLPAProbePair)aSelectedPairList.get(i);
                int aSeqNo = anMLPAProbePair.getSeqNo();
                String anAccNo = DBModuleFactory.getMLPAProbeModule().getAccNo(aSeqNo);
                String aSnpSite = "";
                // The label adds the SNP site for mutation pairs, otherwise the feature name when
                // the pair has a feature.
                if (anMLPAProbePair.getMutationNo() > 0)
                    aSnpSite = new StringBuilder().append("  (").append(
                            DBModuleFactory.getMLPAProbeModule().getSnpSite(aSeqNo,
                                    anMLPAProbePair.getMutationNo())).append(")").toString();

                else if (anMLPAProbePair.getFeatureNo()>-1)
                    aSnpSite = new StringBuilder().append("  (").append(
                                anMLPAProbePair.getFeatureName()).append(")").toString();


                aAccnoArray[i] = new StringBuilder().append(anAccNo).append(aSnpSite).toString();


                List aProbeList = anMLPAProbePair.getProbesList();
                // The first two probes of each pair fill consecutive slots; aMarker advances by
                // two per pair.
                aPrimerBaseArray[aMarker] = ((MLPAProbe)aProbeList.get(0)).getBases();
                aPrimerTypeArray[aMarker] = ((MLPAProbe)aProbeList.get(0)).getProbeType();

                aMarker++;
                aPrimerBaseArray[aMarker] = ((MLPAProbe)aProbeList.get(1)).getBases();
                aPrimerTypeArray[aMarker++] = ((MLPAProbe)aProbeList.get(1)).getProbeType();

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // One calculator serves all comparisons; getBestMatch is read right after each scan.
        ThermoCalculator aHetroDuplx = new ThermoCalculator(aReactionCondition);
        String[] aInfo;
        for (int i = 0; i <= aPrimerBaseArray.length; i++)
        {
            for (int j = i + 1; j < aPrimerBaseArray.length; j++)
            {
                aInfo = new String[2];
                aInfo[0] = aPrimerBaseArray[i];
                aInfo[1] = aPrimerBaseArray[j];
                float aDimerDg = 0.0f;
                try
                {
                    // Aligns the full length of both oligos; a failed scan keeps dG at 0, which
                    // the negative test below excludes.
                    aDimerDg = aHetroDuplx.scanAlignment(0, 1, aInfo, 0, aInfo[0]
                            .length(), 0, aInfo[1].length(), true);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                boolean aPrimerOneDirection = false;
                boolean aPrimerSecondDirection = false;
                // Even slots hold the first probe of a pair and get true, odd slots false.
                if (i % 2 == 0)
                    aPrimerOneDirection = true;
                else
                    aPrimerOneDirection = false;

                if (j % 2 == 0)
                    aPrimerSecondDirection = true;
                else
                    aPrimerSecondDirection = false;
                String aProbeType1 = "";
				// Codes 1 to 6 pick the label, with the same keys as the export builders; any
				// other code leaves it empty.
				if (aPrimerTypeArray[i] ==1){
					aProbeType1 = MLPAMenuBundle.getValue("HYBRID_SEQ_1");
				} else if (aPrimerTypeArray[i] ==2) {
						aProbeType1 = MLPAMenuBundle.getValue("HYBRID_SEQ_2");
				}
				else if (aPrimerTypeArray[i] ==3){
				       aProbeType1 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1");
				   } else if (aPrimerTypeArray[i] ==4) {
					   aProbeType1 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2");
				   }
				   else if (aPrimerTypeArray[i] ==5){
		                    aProbeType1 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1");
		                } else if (aPrimerTypeArray[i] ==6) {
		                    aProbeType1 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2");
		                }

				String aProbeType2 = "";
				if (aPrimerTypeArray[j] ==1){
					aProbeType2 = MLPAMenuBundle.getValue("HYBRID_SEQ_1");
				} else if (aPrimerTypeArray[j] ==2) {
						aProbeType2 = MLPAMenuBundle.getValue("HYBRID_SEQ_2");
				}
				else if (aPrimerTypeArray[j] ==3){
					aProbeType2 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1");
				} else if (aPrimerTypeArray[j] ==4) {
					aProbeType2 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2");
				}
				else if (aPrimerTypeArray[j] ==5){
                    aProbeType2 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1");
                } else if (aPrimerTypeArray[j] ==6) {
                    aProbeType2 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2");
                }

                // Only negative dG values are listed; i / 2 and j / 2 map both oligos back to
                // their pair labels.
                if (aDimerDg < 0)
                { // if value is negative.
                    aMLPAMultiplexDlg.addRow(aAccnoArray[i / 2], aAccnoArray[j / 2], aProbeType1,
                            aProbeType2, aPrimerBaseArray[i], aPrimerBaseArray[j],
                            aPrimerOneDirection, aPrimerSecondDirection, aDimerDg, aHetroDuplx
                                    .getBestMatch());
                }
            }
        }
        // Default cursor before the result dialog is shown; the status bar is reset after it
        // closes.
        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        aMLPAMultiplexDlg.showDlg();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

    }
    /**
     * Called from load in the per-sequence view; the error text is placed on the probe panel or
     * cleared.
     */
    public void loadMLPAErrors(int aSeqNo, int aSetNo)
    {
        // Show the probe error unless the errors are mutation specific, otherwise clear it

        if (!isMutationSpecificErrors(aSeqNo, aSetNo))
        {
            String anErrorMsg = DBModuleFactory.getMLPAProbeModule().getMLPAProbeError(aSeqNo,
                    aSetNo);
            itsTopFrame.getMLPAProbePanel().setError(anErrorMsg);
        }
        else
        {
            itsTopFrame.getMLPAProbePanel().setError("");
        }
    }

    /**
     * One-argument form of the checked pair list, with no set number.
     */
    public List getMLPAProbesList(int aSeqNo)
    {
        return DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(aSeqNo);
    }

    public List getSNPListForSeq(int aSeqNo)
    {
        return DBModuleFactory.getMLPAProbeModule().getSnpInfoList(aSeqNo);
    }

    /**
     * Maps each SNP number to its probe list, one module query per SNP; a sequence without SNPs
     * gives an empty map.
     */
    public Map getSNPWiseProbeListMap(int aSeqNo)
    {
        List aSnpList = getSNPListForSeq(aSeqNo);
        Map aSnpProbeListMap = new HashMap();
        for (int i = 0; i < aSnpList.size(); i++)
        {
            MLPASnpInfo aSnpInfo = (MLPASnpInfo)aSnpList.get(i);
            List aSnpWiseProbwList = DBModuleFactory.getMLPAProbeModule().getMLPAProbeListForSNP(
                    aSeqNo, aSnpInfo.getSNo());
            aSnpProbeListMap.put(new Integer(aSnpInfo.getSNo()), aSnpWiseProbwList);
        }

        return aSnpProbeListMap;
    }

    /**
     * Returns the sequence bases, or an empty string when the module throws an SQLException.
     */
    public String getSeqBases(int aSeqNo)
    {
        String aBases = "";
        try
        {
            aBases = PApplication.itsSeqModule.getBases(aSeqNo);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return aBases;
    }

    /**
     * Returns markers for the sequence view of the first selected sequence. When the last
     * isSimpleSearch call returned true and the sequence's probe status is neither error nor
     * not-searched, each checked pair adds a left and a right probe marker of type 1. Every SNP
     * then adds a one-base marker of type 5 at its position, on the sense strand.
     */
    public List getOligoImageData()
    {
        List aImageData = new ArrayList();

    	if (isSimpleMLPAProbeSearch){
	        try
	        {
	            List aSelectedSeqList = itsTopFrame.getSelectedSeqInfo();
	            if (aSelectedSeqList.isEmpty())
	               return aImageData;

	            SelectedSeqInfo aSelectedSeq = (SelectedSeqInfo)aSelectedSeqList.get(0);
	            TableModel aTableModel = itsTopFrame.getSearchStatusTable().getModel();
	            String aSearchStatus = (String)aTableModel.getValueAt(aSelectedSeq.getTableIndex(),
	                    GUIConstants.PROBE_COLUMN_INDEX);
	            // Error and not-searched sequences get no probe markers.
	            if (!aSearchStatus.equals(IAppParameters.SEARCH_STATUS[3]) &&
	                    !aSearchStatus.equals(IAppParameters.SEARCH_STATUS[0]))
	            {
	                List aPairNoList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(
	                        aSelectedSeq.getSeqNo(), -1);
	                for (int i = 0; i < aPairNoList.size(); i++)
	                {
	                    MLPAProbePair aProbePair = (MLPAProbePair)aPairNoList.get(i);

	                    List aProbeList = aProbePair.getProbesList();
	                    // Only the first two probes of a pair are drawn, left from index 0 and
	                    // right from index 1.
	                    MLPAProbe aMLPAProbePair = (MLPAProbe)aProbeList.get(0);
	                    int aProbeType = 1;
	                    boolean aIsSenseStrand = false;

	                    // Type values 0 and 2 count as sense strand here.
	                    if (aMLPAProbePair.getType() == 0
	                            || aMLPAProbePair.getType() == 2){
	                        aIsSenseStrand = true;
	                    }
	                    aImageData.add(new ImageData(aMLPAProbePair.getstartPos(), aMLPAProbePair
	                            .getLength(), aIsSenseStrand, aProbeType, MLPAMenuBundle.getValue("LHS_PROBE")));


	                    MLPAProbe aMLPAProbePair1 =(MLPAProbe) aProbeList.get(1);
	                    if (aMLPAProbePair.getType() == 0
	                            || aMLPAProbePair.getType() == 2){
	                        aIsSenseStrand = true;
	                    }else{
	                        aIsSenseStrand = false;
	                    }
	                    aImageData.add(new ImageData(aMLPAProbePair1.getstartPos(), aMLPAProbePair1
	                            .getLength(), aIsSenseStrand, aProbeType, MLPAMenuBundle.getValue("RHS_PROBE")));
	                }
	            }

	        }
	        catch (Exception e)
	        {
	            // Errors are printed and the SNP markers are still added.
	            e.printStackTrace();
	        }
    	}

        // Get the SNP info positions to display it as an image

        List aSelectedSeqList = itsTopFrame.getSelectedSeqInfo();
        // With no selection the collected list, empty in that case, is returned.
        if (aSelectedSeqList.isEmpty())
           return aImageData;

        SelectedSeqInfo aSelectedSeq = (SelectedSeqInfo)aSelectedSeqList.get(0);
        List aSnpInfoList = DBModuleFactory.getMLPAProbeModule().getAllSnpInfoList(aSelectedSeq.getSeqNo());
        for (int i = 0; i < aSnpInfoList.size(); i++)
        {
            MLPASnpInfo aMLPASnpInfo = (MLPASnpInfo)aSnpInfoList.get(i);
            aImageData.add(new ImageData(aMLPASnpInfo.getSNPPosition(), 1, true,
                    5, MenuBundle.getValue("TOOLTIP_SNP")));
        }
        return aImageData;
    }

    /**
     * Repeat information for the first selected sequence; requires at least one selected sequence.
     */
    public List getRepeatMaskList()
    {
        int aSeqNo=((SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0)).getSeqNo();
        return DBModuleFactory.getMLPAProbeModule().getRepeatInfoList(aSeqNo);

    }

    /**
     * Secondary structure for one probe of a mutation pair selected in the main table (row 0 when
     * none). The pair is reloaded with set -1, and the row label decides which probe: wild left is
     * index 0, wild right 1, mutant left 2, mutant right 3 of the pair's probe list. The label
     * also decides sense or anti-sense, giving constraints [0, -1] or [-1, 1]. A label matching
     * none of the four keeps empty bases and treats the probe as left.
     */
    public void showMutantSecStructure()
    {
        int aSetNo = -1;

        SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        int aSearchRow = itsTopFrame.getMLPAProbePanel().getTable().getSelectedRow();
        if (aSearchRow == -1)
            aSearchRow = 0;

        JTable aTable = itsTopFrame.getMLPAProbePanel().getTable();
        TableModel aTableModel = aTable.getModel();

        String aRowName = ((String)aTableModel.getValueAt(aSearchRow, 0)).trim();
        int
                aPairNo = ((Integer)aTableModel.getValueAt(aSearchRow, PAIRNO_INDEX))
                        .intValue();
        MLPAProbePair aPair = DBModuleFactory.getMLPAProbeModule().getMLPAProbePair(
                aSelSeqInfo.getSeqNo(), aSetNo, aPairNo);
        String aSense = "";
        String aAntisense = "";
        int[] aConstraintsType = { -1, -1 };
        String probeBase = "";
        boolean isLeft = true;
        String anUnivPrimer = "";

        if (aRowName.indexOf(MLPAMenuBundle.getValue("WILD_PROBE1")) != -1)
        {
            // Wild probe 1
            probeBase = ((MLPAProbe)aPair.getProbesList().get(0)).getBases();
            isLeft = true;
            anUnivPrimer = ((MLPAProbe)aPair.getProbesList().get(0)).getUniversalSeq();

        }
        else if (aRowName.indexOf(MLPAMenuBundle.getValue("WILD_PROBE2")) != -1)
        {
            // Wild probe 2
            probeBase = ((MLPAProbe)aPair.getProbesList().get(1)).getBases();
            isLeft = false;
            anUnivPrimer = ((MLPAProbe)aPair.getProbesList().get(1)).getUniversalSeq();

        }
        else if (aRowName.indexOf(MLPAMenuBundle.getValue("MUTANT_PROBE1")) != -1)
        {
            // Mutant probe 1
            probeBase = ((MLPAProbe)aPair.getProbesList().get(2)).getBases();
            isLeft = true;
            anUnivPrimer = ((MLPAProbe)aPair.getProbesList().get(2)).getUniversalSeq();

        }
        else if (aRowName.indexOf(MLPAMenuBundle.getValue("MUTANT_PROBE2")) != -1)
        {
            // Mutant probe 2
            probeBase = ((MLPAProbe)aPair.getProbesList().get(3)).getBases();
            isLeft = false;
            anUnivPrimer = ((MLPAProbe)aPair.getProbesList().get(3)).getUniversalSeq();
        }

        // A label without the SENSE text is treated as anti-sense.
        if (aRowName.indexOf(MenuBundle.getValue("SENSE")) != -1)
        {
            aConstraintsType[0] = 0;// for sense
            aSense = probeBase;
        }
        else
        {
            // Antisense
            aConstraintsType[1] = 1;// for antisense
            aAntisense = probeBase;
        }

        mutantSecondaryStruct(aSelSeqInfo, aSense, aAntisense, aConstraintsType, anUnivPrimer,isLeft);

        itsTopFrame.getStatusBar().setStatusBarLbl("Ready");

    }


    /**
     * Same as the no-argument form but for a row of a mutant alternative table: bases from column
     * 12, universal primer from column 16, and Left in the label marks a left probe. If the label
     * contains neither the SENSE nor the ANTISENSE text, both strands stay empty and the
     * constraints stay [-1, -1].
     */
    public void showMutantSecStructure(int row, TableModel aTableModel)
    {
        // Get the sense/antisense seq of the mutant probe

        String aRowName = ((String)aTableModel.getValueAt(row, 0)).trim();
        int aSeqColumn = 0;
        boolean isLeftPrimer = true;
        String anUnivPrimer = "";

        SelectedSeqInfo aSelSeqInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);
        String aSense = "";
        String aAntisense = "";
        int[] aConstraintsType = { -1, -1 };

        // Get the type - whether its sense or antisense
        if (aRowName.indexOf(MenuBundle.getValue("SENSE")) != -1)
        {
            //  Sense
            aConstraintsType[0] = 0;// for sense
            aSeqColumn = 12;
            aSense = (String)aTableModel.getValueAt(row, aSeqColumn);
        }
        else
             if (aRowName.indexOf(MenuBundle.getValue("ANTISENSE")) != -1)
        {
            // Antisense
            aConstraintsType[1] = 1;// for antisense
            aSeqColumn = 12;
            aAntisense = (String)aTableModel.getValueAt(row, aSeqColumn);
        }
        if (aRowName.indexOf("Left") != -1)
        {
            isLeftPrimer = true;
            anUnivPrimer = (String)aTableModel.getValueAt(row, 16);

        }
        else
        { //right primer
            isLeftPrimer = false;
            anUnivPrimer = (String)aTableModel.getValueAt(row, 16);
        }
        mutantSecondaryStruct(aSelSeqInfo, aSense, aAntisense, aConstraintsType, anUnivPrimer, isLeftPrimer);
        itsTopFrame.getStatusBar().setStatusBarLbl("Ready");
    }

    /**
     * Builds one SecStructure from the sense and anti-sense bases and the universal primer, and
     * shows it in ViewSecStructDlg with the given constraints and the MLPA help file.
     */
    private void mutantSecondaryStruct(SelectedSeqInfo aSelSeqInfo, String aSense,
            String aAntisense, int[] aConstraintsType, String anUnivPrimer, boolean isLeftPrimer)
    {
        ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();

        SecStructure aSecStructure = new SecStructure(aReactionCondition,
                aSelSeqInfo.getAccNo(), 1, aSense,
                aAntisense, anUnivPrimer, isLeftPrimer);
        ViewSecStructDlg infoDlg = new ViewSecStructDlg(itsTopFrame, aSecStructure,
                aConstraintsType, 5,
                new StringBuilder().append(FileBundle.getValue("MLPA_SEC_STRUCTURE_HELP_INDEX"))
                .append(".htm").toString(), MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_TITLE"), false);
        infoDlg.showDlg();
    }

}
