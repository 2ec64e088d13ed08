/*
 * Builds the MLPA result tables and runs the actions taken on them: export to a file, probe
 * search, alternate-probe and alternate-set choice, secondary-structure views and a multiplex
 * dimer check. Data comes from DataManager's MLPA, exon and feature managers. The rebuild methods
 * turn it into Vector rows of 19 cells: cells 0-10 are shown values, and the row type and the
 * mutation, pair, group, sequence, probe and feature or set numbers follow. Later actions read
 * those trailing cells back through the static column indices. The constructor must create the
 * three table models before anything else runs, and finishAnalysis pushes the rows that
 * rebuildProbeRows or rebuildSeqRows last built. hasMutantOligo sets a flag that
 * getSequenceMarkers reads later, and exportRows fills two maps that it resets for each sequence.
 */
package com.braderen.mlpa.results;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.probe.data.Probe;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.data.MLPASnpInfo;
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
import com.braderen.oligoproject.general.data.ExportData;
import com.braderen.oligoproject.general.database.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.search.ExportWriter;
import com.braderen.oligoproject.general.task.AnalysisTask;
import com.braderen.oligoproject.general.task.TaskListener;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtil;
import com.braderen.oligoproject.seqview.SeqFeature;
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
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class MLPAResultsController extends AnalysisTask implements TaskListener
{   

    /**
     * Main window; it is the source of every selection, tab index, panel, status bar and cursor
     * change in this class.
     */
    TopFrame topFrame ;
    MLPAProbePanel probePanel ;

    private List selectedPairs ;
    /**
     * Rows built by rebuildProbeRows or rebuildSeqRows. Each rebuild replaces the whole Vector,
     * and finishAnalysis hands it to the probe table model; if neither rebuild ran in that call,
     * the previous Vector is handed over again.
     */
    private Vector probeRows ;
    /**
     * Header list for the probe table, rebuilt by buildProbeColumns. exportRows declares a local
     * List with the same name, so export column edits never touch this field.
     */
    private Vector probeColumns ;
    
    /**
     * Points at the main search status table: showResults and showMultiplexResults reassign it
     * from topFrame, and setSearchTable can set it from outside.
     */
    protected JTable searchTable ;
    
    /**
     * One row per MLPA set, loaded from getMLPASets in reloadGroups; start2 writes a replacement
     * set number into its column 4.
     */
    protected PDefaultTableModel groupTableModel ;
    /**
     * Sequences of the selected set. rebuildSeqRows writes a search status string into column 1,
     * and showMultiplexResults reads that column back to skip unsearched sequences.
     */
    protected PDefaultTableModel subSeqTableModel ;

    public PDefaultTableModel getGroupTableModel() {
        return groupTableModel;
    }
    public PDefaultTableModel getSubSeqTableModel() {
        return subSeqTableModel;
    }
    
    /**
     * Cell indices into the 19-cell rows. Header rows fill cells 1-10 with blanks, so index 10 is
     * the last shown cell and index 11 holds the row type: "Probe", "Mutation", "Exon" or
     * "AccnNo".
     */
    public static int FIRST_EMPTY_COLUMN = 10 ;
    public static int TYPE_COLUMN = 11 ;
    /**
     * Cell 12 holds the pair's mutation number; start2 reads it to choose the dialog title and the
     * mutant dialog.
     */
    public static int MUTATION_NO_COLUMN = 12 ;
    /**
     * Cell 13 holds the pair number, which finish, showProbeSequences and showProbeSecStruct pass
     * to getProbePair.
     */
    public static int PAIR_NO_COLUMN = 13 ;
    /**
     * The rebuild methods store the group number passed in at index 14 and the sequence number at
     * index 15.
     */
    public static int SEQ_NO_COLUMN = 14 ;
    public static int SET_NO_COLUMN = 15 ;
    /**
     * On probe rows, index 16 holds the probe number and index 17 the strand type (0 sense);
     * header rows carry 0 in both.
     */
    public static int FLAG_COLUMN_ONE = 16 ;
    public static int FLAG_COLUMN_TWO = 17 ;
    /**
     * Index 18 holds the pair's feature number in rebuildProbeRows rows (-1 on a mutation header)
     * and the set number in rebuildSeqRows rows; start2 reads it as a feature number.
     */
    public static int PROBE_NO_COLUMN = 18 ;
    /**
     * Export buffer for wild/mutant probes of one sequence, keyed "SNPPOS>NEWBASES". Each value
     * starts with a one-cell row holding the key, then one row per result row, then the amplicon
     * rows and an empty row.
     */
    Map seqOligoMap ;
    /**
     * Export buffer for feature probes of one sequence, keyed by feature name, with the same list
     * shape as seqOligoMap.
     */
    Map featureOligoMap ;
    
    /**
     * Written only by hasMutantOligo and read by getSequenceMarkers, so probe markers depend on
     * the most recent hasMutantOligo result.
     */
    boolean hasSearchRows = false ;

    /**
     * Creates the three table models at once, so the getters and cleanUp find models from
     * construction on.
     */
    public MLPAResultsController(TopFrame theTopFrame) {
        super(theTopFrame) ; 
        topFrame = theTopFrame ;
        createTableModels() ;
    }

    /**
     * Empties the rows of the group, set-sequence and probe models; reloadGroups calls it when no
     * MLPA set is left.
     */
    @Override
    public void cleanUp() {
        groupTableModel.deleteAllRows() ;
        subSeqTableModel.deleteAllRows() ;
        ((PDefaultTableModel)tableModel).deleteAllRows() ;
    }
    /**
     * One confirmation covers the whole selection. On yes, each set is deleted, its analysis
     * status set to 99 and the group table reloaded before the next set. With an empty selection
     * the dialog still appears, and a yes only runs showResultsPerSeq.
     */
    public void deleteSelectedSets() {
        List selectedSets = topFrame.getSelectedMLPASetInfo() ;
        int confirm = JOptionPane.showConfirmDialog(topFrame, MSGBundle.getValue("DELETE_SET_CONFIRM"),
                                         MenuBundle.getValue("CONFIRM_SET_DEL"), JOptionPane.YES_NO_OPTION) ;
                                         
        if(confirm == JOptionPane.YES_OPTION) {
            for(int i = 0; i < selectedSets.size(); i++) {
                MLPASetInfo setInfo = (MLPASetInfo)selectedSets.get(i) ;
                int setNo = setInfo.getSetNo() ;

                DataManager.getMLPAManager().deleteSet(setNo) ;
                DataManager.getAnalysisStatusManager().setAnalysisStatus(setNo, 99);
                // Reloading inside the loop keeps the group table in step with the database after
                // each delete; when the last set goes, reloadGroups clears all three tables.
                reloadGroups() ;
                topFrame.setActionOnMLPATabChange(false) ;
            }
            topFrame.showResultsPerSeq() ;
        }
    }

    /**
     * No preparation step; the methods below query DataManager at the moment they need data.
     */
    @Override    
    public void prepare() {}
    
    @Override    
    public void loadData() {}

    /**
     * Despite its name, this hook runs the export. It switches to the MLPA result tab, shows the
     * export dialog and continues only when showDlg returns 0.
     */
    @Override    
    public void analyzeData()
    {

        topFrame.setSelectedResultTab(GUIConstants.MLPA_RESULT_TAB);

        // Passed to ExportThread as is; exportRows accepts the same flag but never reads it.
        boolean fb = false ;
        List selectedRows = topFrame.getSelectedSeqInfo() ;
        MLPAExportDlg itsMLPAExportDlg = new MLPAExportDlg(topFrame, FileBundle.getValue("MLPA_EXPORT_HELP_INDEX"));

        int result = itsMLPAExportDlg.showDlg() ;

        if(result == 0) {
            // The progress model counts from 0 up to the number of selected sequences, one step
            // each.
            SearchProgressModel progCnt = new SearchProgressModel(0, selectedRows.size()) ; 
            ProgressDlg itsProgressDlg = new ProgressDlg(topFrame, progCnt, MLPAMenuBundle.getValue("EXPORT_MLPA_PROBES_PROGRESS_BAR_TITLE"), true);

            ExportThread exThread = new ExportThread(this, itsMLPAExportDlg, progCnt, selectedRows, fb) ;
            // The thread starts before the progress dialog's showDlg call, so the export does not
            // wait on the dialog.
            exThread.start() ;
            itsProgressDlg.showDlg() ;
        }
    }

    /**
     * Sorts the selected sequences into three groups by their MLPA status cell. Searched sequences
     * come first, with probe rows grouped by SNP or feature, then error rows one sequence at a
     * time, then one block of not-searched rows. The writer is closed only after all three
     * sections.
     */
    protected void exportRows(ExportData exportData, SearchProgressModel theProgressCounter, List theSelectedIndecies, boolean fb) { 
        // Picks the "best" query family (getBestExportKeys and getBest...ExportRows) instead of
        // the full one for every searched sequence.
        boolean beO = exportData.getSettings().isExportBestOligo() ;
        // Stays -1 for the whole export and is passed to every count and export query.
        int featureNo = -1 ;

        ExportWriter exportWriter = new ExportWriter(topFrame, exportData.getSettings(), exportData.getOutputFile(), theProgressCounter) ;

        // Both lists come from the export dialog, keyed by Integer forms of its SEQ_PARAM and
        // MLPA_PARAM constants.
        List seqParams = exportData.getColumns(new Integer(MLPAExportDlg.SEQ_PARAM)) ;
        List mlpaParams = exportData.getColumns(new Integer(MLPAExportDlg.MLPA_PARAM)) ;
        
        // The three MLPAPROBES columns go last. buildProbeRows reads STARTPOS, LENGTH and
        // SENSETYPE by name for the exon lookup and stops its cell loop at columnCount-3, so they
        // never become cells.
        List probeColumns = new ArrayList() ;
        probeColumns.addAll(seqParams) ;
        probeColumns.addAll(mlpaParams) ;
        probeColumns.add("MLPAPROBES.STARTPOS") ;
        probeColumns.add("MLPAPROBES.LENGTH") ;
        probeColumns.add("MLPAPROBES.SENSETYPE") ;
        
        // Columns for sequences whose status marks a failed search: the chosen sequence columns
        // plus the literal " Error " entry.
        List noOligoColumns = new ArrayList() ;
        noOligoColumns.addAll(seqParams) ;
        noOligoColumns.add(" Error ") ;
        
        // The single quotes belong to the string handed to getNotSearchedExportRows, and the label
        // text comes from the NOT_SEARCHED message.
        List seqNotSearched = new ArrayList() ;
        seqNotSearched.addAll(seqParams) ;
        seqNotSearched.add(new StringBuilder(" 'Probe ").append(MSGBundle.getValue("NOT_SEARCHED")).append("'").toString()) ;
        
        List comFrontPrimers = new ArrayList() ;
        List noFrontPrimers = new ArrayList() ;
        List noPrimerSeqIds = new ArrayList() ;
        List comPrimerSeqIds = new ArrayList() ;
        
        // Status labelNames[3] sends a sequence to the error section and labelNames[0] to the
        // not-searched section. Any other status sends it to the probe export.
        for(int i = 0; i < theSelectedIndecies.size(); i++) {

            featureNo = -1 ;   

            SelectedSeqInfo seqInfo = (SelectedSeqInfo)theSelectedIndecies.get(i) ;
            // The status comes from the main search table at the sequence's row index, in the MLPA
            // status column, rather than from the database.
            String status = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.MLPA_STATUS_COLUMN);
            if(status.equals(PrimerConstants.labelNames[3])) {
                noFrontPrimers.add(seqInfo.getSeqNo()) ;
            }else if(status.equals(PrimerConstants.labelNames[0])) {
                noPrimerSeqIds.add(seqInfo.getSeqNo()) ;
            }else {
                comFrontPrimers.add(seqInfo.getSeqNo()) ;
            }
            comPrimerSeqIds.add(seqInfo.getSeqNo()) ;
            
        }
        
        if(comFrontPrimers.size() > 0) {
            
        for(int i = 0; i < comFrontPrimers.size(); i++) {
            
            // Fresh maps for each sequence, so the groups written for one sequence never include
            // rows from the one before.
            seqOligoMap = new HashMap() ;
            featureOligoMap = new HashMap() ;
            int seqNo = ((Integer)comFrontPrimers.get(i)).intValue() ;

            // one iterator is shared by the wild, feature and plain probe exports
            if(beO) {
                // Each key is a List that selects one block of rows in the matching export query.
                Iterator exportKeys = DataManager.getMLPAManager().getBestExportKeys(seqNo, featureNo).iterator() ;
                
                // Wild rows are grouped by SNP key, so FEATURENAME is dropped. The local list
                // lives for the whole export, so this removal carries into later sequences until
                // the mutant branch adds the column back.
                if(hasWildProbes(seqNo, featureNo)) {
                    probeColumns.remove("MLPAPROBESPAIR.FEATURENAME") ;
                    while(exportKeys.hasNext()) {
                        ResultSet oligoResults = DataManager.getMLPAManager().getBestWildExportRows(probeColumns, seqNo, featureNo, (List)exportKeys.next()) ;
                        addSeqOligoRows(oligoResults) ;
                    }

                    // HashMap gives no key order, so SNP groups reach the file in no fixed order;
                    // each group is written as one block.
                    Iterator iter = seqOligoMap.keySet().iterator();
                    List wildParts = new ArrayList() ;  
                    
                    while(iter.hasNext()){
                        String key = (String)iter.next(); 
                        wildParts = (ArrayList)seqOligoMap.get(key) ;
                        exportWriter.writeRows(wildParts) ;
                    }
                } 
                
                // The feature column must be present because addFeatureOligoRows reads FEATURENAME
                // by name to key its groups. MUTATIONSITE is removed here and nothing in this
                // method adds it back.
                if(hasMutantProbes(seqNo, featureNo)) {
                    probeColumns.remove("EXONMUTATIONINFO.MUTATIONSITE");

                    if(!probeColumns.contains("MLPAPROBESPAIR.FEATURENAME"))
                            probeColumns.add("MLPAPROBESPAIR.FEATURENAME") ;

                    while(exportKeys.hasNext()) {
                        ResultSet oligoResults = DataManager.getMLPAManager().getBestFeatureExportRows(probeColumns, seqNo, featureNo, (List)exportKeys.next()) ;
                        addFeatureOligoRows(oligoResults) ;
                    }
                    
                    Iterator iter = featureOligoMap.keySet().iterator();
                    List featureParts = new ArrayList() ;  
                    while(iter.hasNext()){
                        String key = (String)iter.next(); 
                        featureParts = (ArrayList)featureOligoMap.get(key) ;
                        exportWriter.writeRows(featureParts) ;
                    }
                }
                else {
                    probeColumns.remove("MLPAPROBESPAIR.FEATURENAME") ;
                    probeColumns.remove("EXONMUTATIONINFO.MUTATIONSITE") ;
                    while(exportKeys.hasNext()) {
                        ResultSet oligoResults = DataManager.getMLPAManager().getBestProbeExportRows(probeColumns, seqNo, featureNo, (List)exportKeys.next()) ;
                        exportWriter.writeRows(buildProbeRows(oligoResults, seqNo)) ;
                    }
                }
            } else {
                // Mirrors the best-export branch above with the full query family: getExportKeys,
                // getWildExportRows, getFeatureExportRows and getProbeExportRows.
                Iterator exportKeys = DataManager.getMLPAManager().getExportKeys(seqNo, featureNo).iterator() ;
                if(hasWildProbes(seqNo, featureNo)) {
                    probeColumns.remove("MLPAPROBESPAIR.FEATURENAME") ;
                    while(exportKeys.hasNext()) {
                        ResultSet oligoResults = DataManager.getMLPAManager().getWildExportRows(probeColumns, seqNo, featureNo, (List)exportKeys.next()) ;
                        addSeqOligoRows(oligoResults) ;
                    }
                    
                    Iterator iter = seqOligoMap.keySet().iterator();
                    List wildParts = new ArrayList() ;
                    while(iter.hasNext()){
                        String key = (String)iter.next(); 
                        wildParts = (ArrayList)seqOligoMap.get(key) ;
                        exportWriter.writeRows(wildParts) ;
                    }
                } 
                if(hasMutantProbes(seqNo, featureNo)) {
                    probeColumns.remove("EXONMUTATIONINFO.MUTATIONSITE");
                    if(!probeColumns.contains("MLPAPROBESPAIR.FEATURENAME"))
                        probeColumns.add("MLPAPROBESPAIR.FEATURENAME") ;
                
                    while(exportKeys.hasNext()) {      
                            ResultSet oligoResults = DataManager.getMLPAManager().getFeatureExportRows(probeColumns, seqNo, featureNo, (List)exportKeys.next()) ;
                            addFeatureOligoRows(oligoResults) ;
                    }
                    Iterator iter = featureOligoMap.keySet().iterator();
                    List featureParts = new ArrayList() ;
                    while(iter.hasNext()){
                        String key = (String)iter.next(); 
                        featureParts = (ArrayList)featureOligoMap.get(key) ;
                        exportWriter.writeRows(featureParts) ;
                    }
                } else {
                    probeColumns.remove("MLPAPROBESPAIR.FEATURENAME") ;
                    probeColumns.remove("EXONMUTATIONINFO.MUTATIONSITE");
                    while(exportKeys.hasNext()) {
                        ResultSet oligoResults = DataManager.getMLPAManager().getProbeExportRows(probeColumns, seqNo, featureNo, (List)exportKeys.next()) ;
                        exportWriter.writeRows(buildProbeRows(oligoResults, seqNo)) ;
                    }
                }
            }
        }
        }
        //sequences without probes
        if(noFrontPrimers.size() > 0) {
            
        // Each failed sequence gets its own query with a one-element id list.
        for(int i = 0; i < noFrontPrimers.size(); i++) {
            List listForSeqID = new ArrayList() ;
            listForSeqID.add(noFrontPrimers.get(i)) ;
            exportWriter.writeRows(DataManager.getMLPAManager().getErrorExportRows(noOligoColumns, listForSeqID, featureNo)) ;
        }
        }
        
        if(noPrimerSeqIds.size() > 0) {
            // All not-searched sequences go through a single query call.
            exportWriter.writeRows(DataManager.getMLPAManager().getNotSearchedExportRows(seqNotSearched, noPrimerSeqIds)) ;
        }

        // Closing only here means the output file holds every section once this method returns
        // normally.
        exportWriter.close();
    }
    
    /**
     * Reads wild (types 3, 4) and mutant (types 5, 6) probe rows into seqOligoMap under their SNP
     * key. It then adds a wild and a mutant amplicon row built from the universal tails and probe
     * bases. Any exception is printed, and the rows already put stay in the map.
     */
    public void addSeqOligoRows(ResultSet oligoResults) {
        try {
            int i = 0 ;
            ResultSetMetaData metaData  = oligoResults.getMetaData() ;
            int columnCount = metaData.getColumnCount() ;
            List resultRows = new ArrayList() ;
            String key = "" ;
            String colName ;
            int probePairNo = 0 ;
            int probeNo = 0 ;
            int probeType ;
            float tm = 0f, rl = 0f, ha = 0f, gc = 0f ; 
            String senseType = "" ;
            String seqBase1 = "", seqBase2 = "", newSeq1 = "", newSeq2 = "", leftPrimer = "", rightPrimer = "" ;
            int lengthIndex = 0, seqBaseIndex = 0, typeIndex = 0 ;
            
            int rowNo = 0 ;
            
            while(oligoResults.next()) {
                List row = new ArrayList() ;                                
                //SNPPOS>NEWBASES
                key = new StringBuilder(String.valueOf(oligoResults.getInt("SNPPOS"))).append(">").append(oligoResults.getString("NEWBASES")).toString() ;
                int probePairNum = oligoResults.getInt(i+1) ;
                // The first row seen for a key starts its list with a one-cell row holding the
                // key; later rows for that key append to the same list.
                resultRows = (ArrayList)seqOligoMap.get(key) ;
                if(resultRows == null) {
                    resultRows = new ArrayList() ;
                    List tmpRow = new ArrayList() ;
                    tmpRow.add(key) ;
                    resultRows.add(tmpRow);
                }
                probeType = oligoResults.getInt("PROBETYPE") ;
                // SENSETYPE 0 labels the row "Sense ", and any other value labels it "Anti-sense
                // ".
                senseType = oligoResults.getInt("SENSETYPE") == 0 ? "Sense " : "Anti-sense ";
                rowNo++ ;
                
                int colNo = 0 ;
                // JDBC columns are 1-based. Starting at 2 skips column 1, and stopping below
                // columnCount-4 drops the last four, so column j becomes cell j-2. With 10
                // columns, j runs 2..5 and gives four cells.
                for(int j = 2; j < columnCount - 4; j++) {
                    colName = metaData.getColumnName(j) ;

                    // Types 3 and 5 are the left halves: they record typeIndex, seqBaseIndex and
                    // lengthIndex as j-1, one above the cell index, for the amplicon inserts
                    // below.
                    if(probeType == 3) {
                        if(colName.equals("PROBETYPE")) {
                           row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1")).toString()) ;
                           typeIndex = j - 1 ;
                        }else if(colName.equals("SEQBASE")) {
                            // The left probe bases are kept raw for the amplicon, while the cell
                            // shows them unchanged.
                            seqBase1 = oligoResults.getString(colName) ;
                            row.add(seqBase1) ;
                            seqBaseIndex = j - 1 ;
                        } else if(colName.equals("LENGTH1")) {
                            row.add(new Integer(oligoResults.getInt(colName))) ;
                            lengthIndex = j - 1 ;
                        } else if(colName.equals("RATING")) {
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                            colNo = j - 1 ;
                        } else if(colName.equals("UNIVERSALPRIMER")) {
                            leftPrimer = oligoResults.getString(colName) ;
                            row.add(leftPrimer) ;
                        } else
                            row.add(oligoResults.getObject(j)) ;
                    } else if(probeType == 4) {
                        if(colName.equals("PROBETYPE"))
                            row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2")).toString()) ;
                        else if(colName.equals("SEQBASE")) {
                            // The right probe bases are kept raw for the amplicon, but the cell
                            // shows them with a "P - " prefix.
                            seqBase2 = oligoResults.getString(colName) ;
                            row.add(new StringBuilder("P - ").append(seqBase2).toString()) ;
                        } else if(colName.equals("RATING"))
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                        else if(colName.equals("UNIVERSALPRIMER")) {
                            // A later right-half row overwrites rightPrimer, so the amplicon uses
                            // the tail from the last type 4 or 6 row read.
                            rightPrimer = oligoResults.getString(colName) ;
                            row.add(rightPrimer) ;
                        }
                        else
                            row.add(oligoResults.getObject(j)) ;
                    } else if(probeType == 5) {
                        if(colName.equals("PROBETYPE")) {
                           row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1")).toString()) ;
                           typeIndex = j - 1 ;
                        }else if(colName.equals("SEQBASE")) {
                            newSeq1 = oligoResults.getString(colName) ;
                            row.add(newSeq1) ;
                            seqBaseIndex = j - 1 ;
                        } else if(colName.equals("LENGTH1")) {
                            row.add(new Integer(oligoResults.getInt(colName))) ;
                            lengthIndex = j - 1 ;
                        } else if(colName.equals("RATING"))
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                        else if(colName.equals("UNIVERSALPRIMER")) {
                            leftPrimer = oligoResults.getString(colName) ;
                            row.add(leftPrimer) ;
                        }
                        else
                            row.add(oligoResults.getObject(j)) ;
                    } else if(probeType == 6) {
                        if(colName.equals("PROBETYPE")) {
                            row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2")).toString()) ;
                        }else if(colName.equals("SEQBASE")) {
                            newSeq2 = oligoResults.getString(colName) ;
                            row.add(new StringBuilder("P - ").append(newSeq2).toString()) ;
                        } else if(colName.equals("RATING"))
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                        else if(colName.equals("UNIVERSALPRIMER")) {
                            rightPrimer = oligoResults.getString(colName) ;
                            row.add(rightPrimer) ;
                        }
                        else
                            row.add(oligoResults.getObject(j)) ;
                    }
                }
                // The list is put back after every row; it is the same list object, so this only
                // matters for a key seen for the first time.
                resultRows.add(row) ;
                seqOligoMap.put(key, resultRows) ;
             }
             
            // Both amplicon rows start as 12 blank cells, and the labelled values are inserted
            // into them below.
            List amplicon = new ArrayList();
            List amplicon2 = new ArrayList();
            for(int k = 0; k < 12; k++) {
                amplicon.add("") ;
                amplicon2.add("") ;
            }
            // Wild amplicon = left tail + left wild bases + right wild bases + right tail. With
            // tails "GGG" and "CCC" and bases "ATC" and "TTA" it is "GGGATCTTACCC".
            String ampSeq = new StringBuilder(String.valueOf(leftPrimer)).append(seqBase1).append(seqBase2).append(rightPrimer).toString() ;
            String mutAmpSeq = new StringBuilder(String.valueOf(leftPrimer)).append(newSeq1).append(newSeq2).append(rightPrimer).toString() ;
            // Both amplicon rows show the mutant amplicon's length.
            int ampLength = mutAmpSeq.length() ;

            // add(index, value) puts the value at exactly that index and shifts later cells right.
            // With typeIndex 2 and seqBaseIndex 4, the label goes to cell 1 and the sequence to
            // cell 3, matching the probe rows, provided the indices rise in the order of these
            // inserts. With no rows read, typeIndex stays 0, add(-1, ...) throws, and the catch
            // prints it.
            amplicon.add(typeIndex-1, "Wild Amplicon") ;
            amplicon2.add(typeIndex-1, "Mutant Amplicon") ;
            amplicon.add(seqBaseIndex-1, ampSeq) ;
            amplicon2.add(seqBaseIndex-1, mutAmpSeq) ;

            if(lengthIndex > 0) {
                amplicon.add(lengthIndex-1, new Integer(ampLength));
                amplicon2.add(lengthIndex-1, new Integer(ampLength));
            }

            // Only key and resultRows from the last row read reach this point, so the amplicon
            // rows join that group alone.
            if(seqBase1.length() > 0)    //if there are wild-type probes, insert before the last two rows
                resultRows.add(resultRows.size()-2, amplicon);
            
            // The mutant amplicon and an empty list are always appended at the end of the group,
            // after the wild amplicon's insert.
            resultRows.add(amplicon2);
            resultRows.add(new ArrayList());

            seqOligoMap.put(key, resultRows) ;
        } catch(Exception e) {
            e.printStackTrace() ;
        }
    }

    /**
     * Turns the first result row into left-probe cells and the second into right-probe cells, each
     * labelled with the exons the probe covers. An amplicon row and an empty list follow. Later
     * rows add empty lists, and on an exception the rows built so far are returned.
     */
    public List buildProbeRows(ResultSet oligoResults, int seqNo) { 
        List resultRows = new ArrayList() ;
        try {
            int i = 0 ;
            ResultSetMetaData metaData  = oligoResults.getMetaData() ;
            int columnCount = metaData.getColumnCount() ;
            String colName ;
            int probeNo = 0 ;
            float gcPer = 0f, rl = 0f ; 
            String seqBase1 = "", seqBase2 = "", leftPrimer = "", rightPrimer = "" ;
            int lengthIndex = 0, seqBaseIndex = 0, typeIndex = 0 ;

            int rowNo = 0 ;
            while(oligoResults.next()) {
                List row = new ArrayList() ;
                rowNo++ ;
                // Column j becomes cell j-1. The last three columns (STARTPOS, LENGTH, SENSETYPE,
                // as exportRows orders them) are left out of the cells but read by name.
                for(int j = 1; j <= columnCount-3; j++) {
                    colName = metaData.getColumnName(j) ;                       
                    // Row 1 fills seqBase1 and leftPrimer, and row 2 fills seqBase2 and
                    // rightPrimer; the amplicon needs both.
                    if(rowNo == 1) {
                        if(colName.equals("PROBETYPE")) {
                            // Exons are fetched again for each PROBETYPE cell, and the probe's
                            // span is located in them.
                            List exonList = DataManager.getExonManager().getExons(seqNo) ;
                            String startExon = new String("") ;
                            String endExon = new String("") ;
                            String primerStr = "" ;
                            int startPos = oligoResults.getInt("STARTPOS") ;
                            int primerLength = oligoResults.getInt("LENGTH") ;
                            int senseType = oligoResults.getInt("SENSETYPE") ;
                            int startPos2 ;
                            // For sense, STARTPOS is the first base: start 100 and length 20 cover
                            // 100..119. For anti-sense, STARTPOS is the far end, so the same
                            // numbers cover 81..100.
                            if(senseType == 0)
                                    startPos2 = startPos + primerLength - 1 ;
                            else {
                                    startPos2 = startPos ;
                                    startPos = startPos - primerLength + 1 ;
                            }

                            int endPos = -1 ;
                            // There is no break, so when exons overlap, the last exon containing
                            // an end gives its name.
                            for(int k = 0; k < exonList.size(); k++) {
                                Exon exon = (Exon)exonList.get(k) ;
                                int uStart = exon.getStartPos() ;
                                endPos = exon.getEndPos() ;

                                if(startPos >= uStart && startPos <= endPos)
                                    startExon = exon.getExonName() ;
                                if(startPos2 >= uStart && startPos2 <= endPos)
                                    endExon = exon.getExonName() ;
                            }

                            // endPos stays -1 only when the exon list is empty. If exons exist but
                            // neither end falls inside one, both names are "" and the label gets "
                            // ()".
                            if(endPos != -1) {
                                if(startExon.equals(endExon))
                                    primerStr = new StringBuilder(" (").append(startExon).append(")").toString() ;
                                else
                                    primerStr = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString() ;
                            }

                            String subName = senseType == 0 ? "Sense " : "Anti-sense ";
                            // PROBETYPE 1 or 2 chooses the label text; any other value adds no
                            // cell, so the later cells of that row sit one place to the left.
                            int value = oligoResults.getInt(colName) ;
                            if(value == 1) 
                                row.add(new StringBuilder(String.valueOf(subName)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(primerStr).toString()) ;
                            else if(value == 2)
                                row.add(new StringBuilder(String.valueOf(subName)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(primerStr).toString()) ;

                            // typeIndex is the 1-based column number, so typeIndex-1 below is this
                            // cell's index.
                            typeIndex = j ;
                        } else if(colName.equals("SEQBASE")) {
                            seqBase1 = oligoResults.getString(colName) ;
                            row.add(seqBase1) ;
                            seqBaseIndex = j ;
                        } else if(colName.equals("LENGTH1")) {
                            row.add(new Integer(oligoResults.getInt(colName))) ;
                            lengthIndex = j ;
                        } else if(colName.equals("RATING")) {
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                        } else if(colName.equals("UNIVERSALPRIMER")) {
                            leftPrimer = oligoResults.getString(colName) ;
                            row.add(leftPrimer) ;
                        } else
                            row.add(oligoResults.getObject(j)) ;
                    } else if(rowNo == 2) {
                        if(colName.equals("PROBETYPE")) {
                            List exonList = DataManager.getExonManager().getExons(seqNo) ;
                            String startExon = new String("") ;
                            String endExon = new String("") ;
                            String primerStr = "" ;
                            int startPos = oligoResults.getInt("STARTPOS") ;
                            int primerLength = oligoResults.getInt("LENGTH") ;
                            int senseType = oligoResults.getInt("SENSETYPE") ;
                            int startPos2 ;
                            if(senseType == 0)
                                    startPos2 = startPos + primerLength - 1 ;
                            else {
                                    startPos2 = startPos ;
                                    startPos = startPos - primerLength + 1 ;
                            }

                            int endPos = -1 ;
                            for(int k = 0; k < exonList.size(); k++) {
                                Exon exon = (Exon)exonList.get(k) ;
                                int uStart = exon.getStartPos() ;
                                endPos = exon.getEndPos() ;

                                if(startPos >= uStart && startPos <= endPos)
                                    startExon = exon.getExonName() ;
                                if(startPos2 >= uStart && startPos2 <= endPos)
                                    endExon = exon.getExonName() ;
                            }

                            if(endPos != -1) {
                                if(startExon.equals(endExon))
                                    primerStr = new StringBuilder(" (").append(startExon).append(")").toString() ;
                                else
                                    primerStr = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString() ;
                            }

                            String subName = senseType == 0 ? "Sense " : "Anti-sense ";
                            int value = oligoResults.getInt(colName) ;
                            if(value == 1) 
                                row.add(new StringBuilder(String.valueOf(subName)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(primerStr).toString()) ;
                            else if(value == 2)
                                row.add(new StringBuilder(String.valueOf(subName)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(primerStr).toString()) ;

                            typeIndex = j ;
                        } else if(colName.equals("SEQBASE")) {
                            seqBase2 = oligoResults.getString(colName) ;
                            // Only the shown cell gets the "P - " prefix; seqBase2 keeps the raw
                            // bases for the amplicon.
                            row.add(new StringBuilder("P - ").append(seqBase2).toString()) ;
                        } else if(colName.equals("LENGTH1")) {
                            row.add(new Integer(oligoResults.getInt(colName))) ;
                        } else if(colName.equals("RATING")) {
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                        } else if(colName.equals("UNIVERSALPRIMER")) {
                            rightPrimer = oligoResults.getString(colName) ;
                            row.add(rightPrimer) ;
                        } else
                            row.add(oligoResults.getObject(j)) ;
                    } 
                }

                resultRows.add(row) ;
            }
            
            // The amplicon is left tail + left bases + right bases + right tail, written into a
            // row of 12 blanks at the cell indices recorded from row 1. An empty result leaves
            // typeIndex 0, so add(-1, ...) throws, and the empty list is returned.
            List amplicon3 = new ArrayList();
                for(int k = 0; k < 12; k++) amplicon3.add("") ;
                String ampSeq = new StringBuilder(String.valueOf(leftPrimer)).append(seqBase1).append(seqBase2).append(rightPrimer).toString() ;
                int ampLength = ampSeq.length() ;
                amplicon3.add(typeIndex-1, "Amplicon");
                amplicon3.add(seqBaseIndex-1, ampSeq);
                if(lengthIndex > 0) amplicon3.add(lengthIndex-1, new Integer(ampLength));
                resultRows.add(amplicon3);
                resultRows.add(new ArrayList());
            return resultRows ;
        } catch(Exception e) {
            e.printStackTrace() ;
        }
        
        return resultRows ;
    }
    

    /**
     * Buffers feature-probe rows in featureOligoMap under their FEATURENAME and labels each with
     * that name. It then adds one amplicon row and an empty list. Exceptions are printed, and the
     * rows already put stay in the map.
     */
    public void addFeatureOligoRows(ResultSet oligoResults) {
        try {
            int i = 0 ;
            ResultSetMetaData metaData  = oligoResults.getMetaData() ;
            int columnCount = metaData.getColumnCount() ;
            List resultRows = new ArrayList() ;
            String key = "" ;
            String colName ;
            int probePairNo = 0 ;
            int probeNo = 0 ;
            int probeType ;
            float tm = 0f, rl = 0f ; 
            String senseType = "" ;
            String seqBase1 = "", seqBase2 = "", leftPrimer = "", rightPrimer = "" ;
            int lengthIndex = 0, seqBaseIndex = 0, typeIndex = 0 ;
            
            int rowNo = 0 ;
            
            while(oligoResults.next()) {
                List row = new ArrayList() ;                                
                //FEATURENAME
                key = oligoResults.getString("FEATURENAME");
                // SENSETYPE 0 means "Sense ", and any other value "Anti-sense ".
                senseType = oligoResults.getInt("SENSETYPE") == 0 ? "Sense " : "Anti-sense ";
                int probePairNum = oligoResults.getInt(i+1) ;
                resultRows = (ArrayList)featureOligoMap.get(key) ;
                // A new feature name starts a list whose first row holds only the name.
                if(resultRows == null) {
                    resultRows = new ArrayList() ;
                    List tmpRow = new ArrayList() ;
                    tmpRow.add(key) ;
                    resultRows.add(tmpRow);
                }
                
                // rowNo counts over the whole result set, not per feature, so only the first two
                // rows read get cells; every later row adds an empty list to its group.
                rowNo++ ;
                
                int colNo = 0 ;
                // Starts at column 2 and stops below columnCount-3, so column j becomes cell j-2,
                // and the j-1 indices recorded below sit one above those cells.
                for(int j = 2; j < columnCount - 3; j++) {
                    colName = metaData.getColumnName(j) ;

                    if(rowNo == 1) {
                        if(colName.equals("PROBETYPE")) {
                            probeType = oligoResults.getInt(colName) ;
                            // Types 1 and 2 get a label ending with the feature name in brackets;
                            // any other type adds no cell.
                            if(probeType == 1)
                                row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(" (").append(key).append(")").toString()) ;
                            else if(probeType == 2)
                                row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(" (").append(key).append(")").toString()) ;
                           typeIndex = j - 1 ;
                        }else if(colName.equals("SEQBASE")) {
                            seqBase1 = oligoResults.getString(colName) ;
                            row.add(seqBase1) ;
                            seqBaseIndex = j - 1 ;
                        } else if(colName.equals("LENGTH1")) {
                            row.add(new Integer(oligoResults.getInt(colName))) ;
                            lengthIndex = j - 1 ;
                        } else if(colName.equals("RATING")) {
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                            colNo = j - 1 ;
                        } else if(colName.equals("UNIVERSALPRIMER")) {
                            leftPrimer = oligoResults.getString(colName) ;
                            row.add(leftPrimer) ;
                        } else
                            row.add(oligoResults.getObject(j)) ;
                    } else if(rowNo == 2) {
                        if(colName.equals("PROBETYPE")) {
                            probeType = oligoResults.getInt(colName) ;
                            if(probeType == 1)
                                row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_1")).append(" (").append(key).append(")").toString()) ;
                            else if(probeType == 2)
                                row.add(new StringBuilder(String.valueOf(senseType)).append(MLPAMenuBundle.getValue("HYBRID_SEQ_2")).append(" (").append(key).append(")").toString()) ;
                        } else if(colName.equals("SEQBASE")) {
                            seqBase2 = oligoResults.getString(colName) ;
                            // The cell shows "P - " before the right bases, while seqBase2 keeps
                            // them raw for the amplicon.
                            row.add(new StringBuilder("P - ").append(seqBase2).toString()) ;
                        } else if(colName.equals("LENGTH1"))
                            row.add(new Integer(oligoResults.getInt(colName))) ;
                        else if(colName.equals("RATING"))
                            row.add(new Float(oligoResults.getFloat(colName))) ;
                        else if(colName.equals("UNIVERSALPRIMER")) {
                            rightPrimer = oligoResults.getString(colName) ;
                            row.add(rightPrimer) ;
                        }
                        else
                            row.add(oligoResults.getObject(j)) ;
                    }
                }
                resultRows.add(row) ;
                featureOligoMap.put(key, resultRows) ;
            }
            
            // This amplicon row starts with 13 blanks, one more than the amplicon rows built in
            // the other two methods.
            List amplicon4 = new ArrayList();
            for(int k = 0; k < 13; k++) amplicon4.add("");
            // Built from the first two rows' tails and bases and added only to the group of the
            // last row read.
            String ampSeq = new StringBuilder(String.valueOf(leftPrimer)).append(seqBase1).append(seqBase2).append(rightPrimer).toString() ;
            int ampLength = ampSeq.length() ;
            amplicon4.add(typeIndex-1, "Amplicon");
            amplicon4.add(seqBaseIndex-1, ampSeq);
            if(lengthIndex > 0) amplicon4.add(lengthIndex-1, new Integer(ampLength));
            
            resultRows.add(amplicon4);
            resultRows.add(new ArrayList());
            
            featureOligoMap.put(key, resultRows) ;
        } catch(Exception e) {
            e.printStackTrace() ;
        }
    }
    /**
     * True when countWildProbes reports at least one row for the sequence and feature.
     */
    public boolean hasWildProbes(int seqNo, int featureNo) {
        int numberOfRows = DataManager.getMLPAManager().countWildProbes(seqNo, featureNo) ;
        if(numberOfRows == 0) return false ;
        else
            return true ;
    }
    /**
     * Counts feature probes, not mutant oligos; hasMutantOligo is the method that counts mutant
     * oligos.
     */
    public boolean hasMutantProbes(int seqNo, int featureNo) {
        int numberOfRows = DataManager.getMLPAManager().countFeatureProbes(seqNo, featureNo) ;
        if(numberOfRows == 0) return false ;
        else
            return true ;
    }
    
    /**
     * Also true when there are no wild probes but getProbeError returns a non-empty text, so a
     * failed search counts as having a result.
     */
    public boolean hasAnyWildOligo(int seqNo, int featureNo) {
        int oligo = DataManager.getMLPAManager().countWildProbes(seqNo, featureNo) ;
        String primer = DataManager.getMLPAManager().getProbeError(seqNo, featureNo) ;

        if(oligo == 0 && primer.length() == 0)
            return false ;
        else
            return true ;
    }
    
    /**
     * Same test with mutant oligos, and it also stores the answer in hasSearchRows for
     * getSequenceMarkers.
     */
    public boolean hasMutantOligo(int seqNo, int featureNo) {
        int oligo = DataManager.getMLPAManager().countMutantOligos(seqNo, featureNo) ;
        String primer = DataManager.getMLPAManager().getProbeError(seqNo, featureNo) ;

        if(oligo == 0 && primer.length() == 0)  {
            hasSearchRows = false ;
            return false ;
        }
        else {
            hasSearchRows = true ;
            return true ;
        }
    }
    
    /**
     * Delegates to the MLPA manager's check of the stored search for this sequence and feature.
     */
    public boolean isProbeDataValid(int seqNo, int featureNo) {
        return DataManager.getMLPAManager().isProbeSearchValid(seqNo, featureNo);
    }

    /**
     * Refreshes the probe table. On the group tab it shows the first selected set's sequences;
     * otherwise it shows the first selected sequence's pairs and its error text, then selects row
     * 0.
     */
    @Override    
    public void finishAnalysis()
    {               
        int seqNo = -1 ;
        int groupNo = -1 ;
        
        // The group tab is found by comparing the selected tab index with the index of the tab
        // titled with the SEQ_GROUP_ANA_TAB text.
        if(topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
            Vector rowData = new Vector() ;
            List selectedSets = topFrame.getSelectedMLPASetInfo() ;
            if(selectedSets.size() > 0) {
                MLPASetInfo setInfo = (MLPASetInfo)selectedSets.get(0) ;
                int setNo = setInfo.getSetNo() ;
                int groupNum = setInfo.getGroupNo() ;
                // Only the first selected set is shown, even when more are selected.
                rebuildSeqRows(groupNum, setNo) ;
            }
        } else {
            List selectedSeqInfo = topFrame.getSelectedSeqInfo() ;
            if(selectedSeqInfo.size() > 0) {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0) ;
                seqNo = seqInfo.getSeqNo() ;
                // Group -1 asks getProbePairs for per-sequence results, as the other
                // getProbePairs(seqNo, -1) calls here do.
                groupNo = -1 ;
                rebuildProbeRows(seqNo, groupNo) ;
                updateProbeError(seqNo, groupNo) ;
            }
        }
        ((PDefaultTableModel)tableModel).setModel(probeRows) ;
        // Selecting row 0 after each refresh gives the actions that read the selected row a row to
        // work on.
        topFrame.getMLPAProbePanel().getTable().getSelectionModel().setSelectionInterval(0, 0);

    }
    
    /**
     * Emits a header row for each pair with a mutation ("Mutation") or a feature ("Exon"), then
     * one row per probe in the pair's list order. Each row has 19 cells laid out as the column
     * constants describe.
     */
    private void rebuildProbeRows(int theSeqNo, int theGroupNo) {
         probeRows = new Vector() ;
         List probePairs = DataManager.getMLPAManager().getProbePairs(theSeqNo, theGroupNo) ;
         List exons = DataManager.getExonManager().getExons(theSeqNo) ;
         // once a mutation row is added, exon names are no longer appended to probe labels
         boolean isMutationPresent = false ;
         for(int i = 0; i < probePairs.size(); i++) {
             MLPAProbePair pair = (MLPAProbePair)probePairs.get(i) ;
             List pairList = pair.getProbesList() ;
             int mutationNo = pair.getMutationNo() ;
             int featureNo = pair.getFeatureNo() ;

             // A mutation number above 0 marks a mutation pair; the mutation check wins over the
             // feature check.
             if(mutationNo > 0) {
                 isMutationPresent = true ;
                 Vector group = new Vector() ;
                 String mutationName = DataManager.getMLPAManager().getMutationName(theSeqNo, mutationNo) ;
                 group.add(mutationName) ;

                 // Ten blanks fill cells 1-10, so the row type lands at TYPE_COLUMN 11 and the
                 // numbers at 12-18.
                 for(int k = 0; k < 10; k++)
                     group.add("") ;

                 group.add("Mutation") ;

                 group.add(new Integer(pair.getMutationNo())) ;
                 group.add(new Integer(pair.getPairNo())) ;
                 group.add(new Integer(theGroupNo)) ;
                 group.add(new Integer(theSeqNo)) ;
                 group.add(new Integer(0)) ;
                 group.add(new Integer(0));
                 // -1 in cell 18 means the row has no feature; start2 tests featureNo > -1.
                 group.add(new Integer(-1));

                 probeRows.add(group) ;
             } else if(featureNo > -1) {
                 Vector group = new Vector() ;
                 group.add(pair.getFeatureName()) ;

                 for(int k = 0; k < 10; k++)
                     group.add("") ;

                 group.add("Exon") ;

                 group.add(new Integer(pair.getMutationNo())) ;
                 group.add(new Integer(pair.getPairNo())) ;
                 group.add(new Integer(theGroupNo)) ;
                 group.add(new Integer(theSeqNo)) ;
                 group.add(new Integer(0)) ;
                 group.add(new Integer(0));
                 group.add(new Integer(featureNo));

                 probeRows.add(group) ;
             }

             // Each probe becomes one row. showSelectedProbeSequences relies on a pair's probes
             // sitting in adjacent rows below their header.
             for(int j = 0; j < pairList.size(); j++) {
                 Vector tableRow = new Vector() ;
                 MLPAProbe probe = (MLPAProbe)pairList.get(j) ;
                 int probeType = probe.getProbeType() ;
                 String primerName = "" ;

                 if(!isMutationPresent) {
                     String startExon = new String("") ;
                     String endExon = new String("") ;
                     // getType() 0 is sense, with the stored start as the first base. Otherwise
                     // the stored start is the far end: start 250 and length 30 give 221..250.
                     int startPos = probe.getstartPos() ;
                     int primerLength = -1 ;
                     int startPos2 = startPos ;
                     if(probe.getType() == 0) {
                         startPos2 = startPos + probe.getLength() - 1 ;
                     } else {
                         startPos2 = startPos ;
                         startPos = probe.getstartPos() - probe.getLength() + 1 ;
                     }

                     int uStart = -1 ;
                     int endPos = -1 ;
                     // The loop runs over all exons without a break, so the last exon containing
                     // each end names it.
                     for(int k = 0; k < exons.size(); k++) {
                         Exon exon =  (Exon)exons.get(k) ;
                         uStart = exon.getStartPos() ;
                         endPos = exon.getEndPos() ;

                         if(startPos >= uStart && startPos <= endPos)
                             startExon = exon.getExonName() ;
                         if(startPos2 >= uStart && startPos2 <= endPos)
                             endExon = exon.getExonName() ;
                     }

                     // endPos is -1 only for an empty exon list; then no exon suffix is added.
                     if(endPos != -1) {
                         if(startExon.equals(endExon))
                             primerName = new StringBuilder(" (").append(startExon).append(")").toString() ;
                         else
                             primerName = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString() ;
                     }
                 }

                 String senseAntiType = "" ;
                 if(probe.getType() == 0)
                     senseAntiType = "Sense " ;
                 else
                     senseAntiType = "Anti-sense " ;

                 // Probe types 1/3/5 are left halves and 2/4/6 right halves, split into plain,
                 // wild and mutant labels. Any other type adds no label cell and shifts the rest
                 // of the row.
                 if(probeType == 1)
                     tableRow.add(new StringBuilder(String.valueOf(senseAntiType)).append(MLPAMenuBundle.getValue("PROBE1")).append(primerName).toString()) ;
                 else if(probeType == 3)
                     tableRow.add(new StringBuilder(String.valueOf(senseAntiType)).append(MLPAMenuBundle.getValue("WILD_PROBE1")).append(primerName).toString()) ;
                 else if(probeType == 5)
                     tableRow.add(new StringBuilder(String.valueOf(senseAntiType)).append(MLPAMenuBundle.getValue("MUTANT_PROBE1")).append(primerName).toString()) ;
                 else if(probeType == 2)
                     tableRow.add(new StringBuilder(String.valueOf(senseAntiType)).append(MLPAMenuBundle.getValue("PROBE2")).append(primerName).toString()) ;
                 else if(probeType == 4)
                     tableRow.add(new StringBuilder(String.valueOf(senseAntiType)).append(MLPAMenuBundle.getValue("WILD_PROBE2")).append(primerName).toString()) ;
                 else if(probeType == 6)
                     tableRow.add(new StringBuilder(String.valueOf(senseAntiType)).append(MLPAMenuBundle.getValue("MUTANT_PROBE2")).append(primerName).toString()) ;

                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getRating()))).toString()) ;

                 String beforePrimerSeq = "" ;

                 // Sense probes get one font colour and anti-sense probes another; the universal
                 // tail has its own colour in the HTML below.
                 String color = "" ;
                 if(probe.getType() == 0)
                     color = "#3333FF" ; 
                 else
                     color = "#993300" ;  
                 String primerSeq = "" ;

                 // left probes start with the universal sequence, right probes end with it
                 if(probeType == 1 || probeType == 3 || probeType == 5)
                     primerSeq = new StringBuilder("<HTML><font color = #FF33FF>").append(probe.getUniversalSeq()).append("</font><font color = ").append(color).append(">").append(probe.getBases()).append("</font></HTML>").toString() ;
                 else
                     primerSeq = new StringBuilder("<HTML><font color = ").append(color).append(">").append(probe.getBases()).append("</font><font color = #FF33FF>").append(probe.getUniversalSeq()).append("</font></HTML>").toString() ;
                 tableRow.add(primerSeq) ;

                 // Cells 3-9 hold position, length, Tm, GC percent, hairpin dG, run length and
                 // repeat, formatted as text.
                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatInt(probe.getstartPos()))).toString()) ;
                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatInt(probe.getLength()))).toString()) ;
                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getProbeTm()))).toString()) ;
                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getGCPer()))).toString()) ;
                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getHPDgIntr()))).toString()) ;
                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatInt(probe.getRunLength()))).toString()) ;
                 tableRow.add(new StringBuilder(String.valueOf(SequenceUtil.formatInt(probe.getRepeatAllowed()))).toString()) ;

                 // The false flag marks the per-sequence check; rebuildSeqRows passes true for set
                 // results.
                 if(DataManager.getMLPAManager().isBlastComplete(theSeqNo, probe.getProbeNo(), false))
                     tableRow.add("<HTML><U>Complete</U></HTML>") ;
                 else
                     tableRow.add("") ;

                 tableRow.add("Probe") ;

                 // Cells 12-18 carry mutation, pair, group, sequence, probe number, strand type
                 // and feature number for the actions that read rows back.
                 tableRow.add(new Integer(pair.getMutationNo())) ;
                 tableRow.add(new Integer(pair.getPairNo())) ;
                 tableRow.add(new Integer(theGroupNo)) ;
                 tableRow.add(new Integer(theSeqNo)) ;
                 tableRow.add(new Integer(probe.getProbeNo())) ;
                 tableRow.add(new Integer(probe.getType())) ;
                 tableRow.add(new Integer(pair.getFeatureNo())) ;

                 probeRows.add(tableRow) ;
             }
         }
    }
    
    /**
     * For each sequence of the selected set that has pairs in the given group, it adds an "AccnNo"
     * header, then an optional mutation header and the probe rows. It also writes a status string
     * into column 1 of subSeqTableModel at that sequence's table index.
     */
    public void rebuildSeqRows(int theGroupNum, int theSetNo) {
        probeRows = new Vector() ;
        // The sequences come from topFrame's set list, not from the selection in the sequence tab.
        List seqInfoList = topFrame.getSetSeqInfo() ;

        for(int i = 0; i < seqInfoList.size(); i++) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)seqInfoList.get(i) ;
            int seqNo = seqInfo.getSeqNo() ;
            String sequenceName = seqInfo.getAccNo();
            List probePairs = DataManager.getMLPAManager().getProbePairs(seqNo, theGroupNum) ;

            // A sequence with no pairs gets no rows, only the labelNames[3] status in the
            // set-sequence table.
            if(probePairs.size() > 0) {
                Vector group = new Vector() ;
                group.add(sequenceName) ;
                
                for(int k = 0; k < 10; k++)
                    group.add("") ;

                 group.add("AccnNo") ;

                 group.add(new Integer(0)) ;
                 group.add(new Integer(0)) ;
                 group.add(new Integer(theGroupNum)) ;
                 group.add(new Integer(seqNo)) ;
                 group.add(new Integer(0)) ;
                 group.add(new Integer(0));
                 // Cell 18 holds the set number here, where rebuildProbeRows stores a feature
                 // number.
                 group.add(new Integer(theSetNo));

                 probeRows.add(group) ;
                 
                for(int j = 0; j < probePairs.size(); j++) {
                    MLPAProbePair pair = (MLPAProbePair)probePairs.get(j) ;
                    List pairList = pair.getProbesList() ;
                    int mutationNo = pair.getMutationNo() ;
                    if(mutationNo > 0) {
                        Vector group1 = new Vector() ;
                        // Unlike rebuildProbeRows, the header text also holds the mutation site in
                        // brackets.
                        String mutationName = DataManager.getExonManager().getMutationName(seqNo, mutationNo);
                        String mutationSite = DataManager.getExonManager().getMutationSite(seqNo, mutationNo);
                        String mutName = new StringBuilder(String.valueOf(mutationName)).append(" (").append(mutationSite).append(")").toString();
                        group1.add(mutName) ;

                        for(int k = 0; k < 10; k++)
                            group1.add("") ;

                        group1.add("Mutation") ;

                        group1.add(new Integer(pair.getMutationNo())) ;
                        group1.add(new Integer(pair.getPairNo())) ;
                        group1.add(new Integer(theGroupNum)) ;
                        group1.add(new Integer(seqNo)) ;
                        group1.add(new Integer(0)) ;
                        group1.add(new Integer(0));
                        group1.add(new Integer(theSetNo));

                        probeRows.add(group1) ;
                    }
                    float senseTmSum = 0f, antiTmSum = 0f, pairRating = 0f ;                    

                    for(int k = 0; k < pairList.size(); k++) {
                        Vector ruleEntry = new Vector() ;
                        MLPAProbe probe = (MLPAProbe)pairList.get(k) ;
                        int probeType = probe.getProbeType() ;

                        // Exons are looked up once per probe, and the span is computed the same
                        // way as in rebuildProbeRows.
                        List exons = DataManager.getExonManager().getExons(seqNo) ;
                        String startExon = new String("") ;
                        String endExon = new String("") ;
                        String primerName = "" ;
                        int startPos = probe.getstartPos() ;
                        int primerLength = -1 ;
                        int startPos2 = startPos ;
                        if(probe.getType() == 0) {
                            startPos2 = startPos + probe.getLength() - 1 ;
                        } else {
                            startPos2 = startPos ;
                            startPos = probe.getstartPos() - probe.getLength() + 1 ;
                        }

                        int uStart = -1 ;
                        int endPos = -1 ;
                        for(int l = 0; l < exons.size(); l++) {
                            Exon exon =  (Exon)exons.get(l) ;
                            uStart = exon.getStartPos() ;
                            endPos = exon.getEndPos() ;

                            if(startPos >= uStart && startPos <= endPos)
                                startExon = exon.getExonName() ;
                            if(startPos2 >= uStart && startPos2 <= endPos)
                                endExon = exon.getExonName() ;
                        }

                        if(endPos != -1) {
                            if(startExon.equals(endExon))
                                primerName = new StringBuilder(" (").append(startExon).append(")").toString() ;
                            else
                                primerName = new StringBuilder(" (").append(startExon).append("-").append(endExon).append(")").toString() ;
                        }

                        // Type 1 is labelled PROBE1 and every other type PROBE2, with no sense
                        // prefix, unlike rebuildProbeRows.
                        if(probeType == 1)
                            ruleEntry.add(new StringBuilder(String.valueOf(MLPAMenuBundle.getValue("PROBE1"))).append(primerName).toString()) ;
                        else
                            ruleEntry.add(new StringBuilder(String.valueOf(MLPAMenuBundle.getValue("PROBE2"))).append(primerName).toString());

                        if(probeType == 1)
                            probe.getRating() ;
                        else
                            probe.getRating() ;

                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getRating()))).toString()) ;

                        String beforePrimerSeq = "" ;

                        String color = "" ;
                        if(probe.getType() == 0)
                            color = "#3333FF" ; 
                        else
                            color = "#993300" ;  

                        String primerSeq = "" ;

                        // Only type 1 puts the universal tail before the bases; every other type
                        // puts it after.
                        if(probeType == 1)
                            primerSeq = new StringBuilder("<HTML><font color = #FF33FF>").append(probe.getUniversalSeq()).append("</font><font color = ").append(color).append(">").append(probe.getBases()).append("</font></HTML>").toString() ;
                        else
                            primerSeq = new StringBuilder("<HTML><font color = ").append(color).append(">").append(probe.getBases()).append("</font><font color = #FF33FF>").append(probe.getUniversalSeq()).append("</font></HTML>").toString() ;                        
                        ruleEntry.add(primerSeq) ;

                        // Cells 3-9 hold position, length, Tm, GC percent, hairpin dG, dimer dG
                        // and run length; there is no repeat cell here.
                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatInt(probe.getstartPos()))).toString()) ;
                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatInt(probe.getLength()))).toString()) ;
                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getProbeTm()))).toString()) ;
                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getGCPer()))).toString()) ;
                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getHPDgIntr()))).toString()) ;
                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatFloat(probe.getDimerDgIntr()))).toString()) ;
                        ruleEntry.add(new StringBuilder(String.valueOf(SequenceUtil.formatInt(probe.getRunLength()))).toString()) ;

                        if(DataManager.getMLPAManager().isBlastComplete(seqNo, probe.getProbeNo(), true))
                            ruleEntry.add("<HTML><U>Complete</U></HTML>") ;
                        else
                            ruleEntry.add("") ;

                        ruleEntry.add("Probe") ;

                        ruleEntry.add(new Integer(pair.getMutationNo())) ;
                        ruleEntry.add(new Integer(pair.getPairNo())) ;
                        ruleEntry.add(new Integer(theGroupNum)) ;
                        ruleEntry.add(new Integer(seqNo)) ;
                        ruleEntry.add(new Integer(probe.getProbeNo())) ;
                        ruleEntry.add(new Integer(probe.getType())) ;
                        // Cell 18 carries the set number, so later actions can find the set from a
                        // probe row.
                        ruleEntry.add(new Integer(theSetNo)) ;

                        probeRows.add(ruleEntry) ;
                    }

                    // Written once per pair at the same cell, so the status shown comes from the
                    // sequence's last pair.
                    String rating = SequenceUtil.searchStatusFor(pair.getRating()) ;
                    subSeqTableModel.setValueAt(rating, seqInfo.getTableIndex(), 1);                    
                }
            } else {
                String notSearched = PrimerConstants.labelNames[3] ;
                subSeqTableModel.setValueAt(notSearched, seqInfo.getTableIndex(), 1);
            }
        }
    }

    /**
     * The status text callbacks do nothing here.
     */
    public void setStatusText(String statusText) {}    
    public void appendStatusText(String statusText) {}  

    @Override    
    public void onError() {}    
    

    /**
     * No action is taken when the selection is cleared or the table refreshed.
     */
    public void onSelectionCleared() {
    }
    

    public void onTableRefreshed() {
    }
    
    /**
     * Shows the two sequences of the pair at the selected row, with tags stripped from cell 2. A
     * PROBE1 row gives itself and the next row, a PROBE2 row the row above and itself, and a
     * Mutation or Exon header the two rows under it.
     */
    public void showSelectedProbeSequences() {
        int topProbeIndex = 0 ;
        int bottomProbeIndex = 0 ;

        JTable probeTable = topFrame.getMLPAProbePanel().getTable() ;    
        TableModel tableModel = probeTable.getModel() ;
        int selectedRow = probeTable.getSelectedRow() ;

        // With no selection the first row is used.
        if(selectedRow == -1)
            selectedRow = 0 ;

        String value = (String)tableModel.getValueAt(selectedRow, 0) ;

        // The match is a substring test on the label in cell 0, so labels built from PROBE1 or
        // PROBE2 text with a sense and exon prefix still match.
        if(value.indexOf(MLPAMenuBundle.getValue("PROBE1")) != -1) {
            topProbeIndex = selectedRow ;
            bottomProbeIndex = topProbeIndex + 1 ;
        } else if(value.indexOf(MLPAMenuBundle.getValue("PROBE2")) != -1) {
            topProbeIndex = selectedRow -1 ;
            bottomProbeIndex = topProbeIndex + 1 ;
        } else {
            // When no probe label matches and the row is not a header, both indices stay 0 and row
            // 0's sequence is shown twice.
            value = (String)tableModel.getValueAt(selectedRow, TYPE_COLUMN) ;
            if(value.equals("Mutation") || value.equals("Exon")) {
                topProbeIndex = selectedRow + 1 ;
                bottomProbeIndex = topProbeIndex + 1 ;
            }
        }

        
        String probe1_HTML = (String)tableModel.getValueAt(topProbeIndex, 2) ;
        String probe2_HTML = (String)tableModel.getValueAt(bottomProbeIndex, 2) ;
        String probe1String = stripHtmlTags(probe1_HTML) ;
        String probe2String = stripHtmlTags(probe2_HTML) ;
        SequenceUtil.showText(new StringBuilder(String.valueOf(probe1String)).append("\n").append(probe2String).toString()) ;
    }

    /**
     * Lists every probe of one side of the selected pair, one per line. Side 1 collects types 1, 3
     * and 5 as "label:tail bases"; any other side collects 2, 4 and 6 as "label:bases tail".
     */
    public void showProbeSequences(int probeSide) {
        JTable probeTable = topFrame.getMLPAProbePanel().getTable() ;    
        TableModel tableModel = probeTable.getModel() ;
        int selectedRow = probeTable.getSelectedRow() ;
        if(selectedRow == -1)
            selectedRow = 0 ;

        // The pair is looked up with the first selected sequence and group -1, using the pair
        // number in cell 13.
        SelectedSeqInfo info = (SelectedSeqInfo)topFrame.getSelectedSeqInfo().get(0);
        int seqNo = info.getSeqNo();
        int probePairNo = ((Integer)tableModel.getValueAt(selectedRow, PAIR_NO_COLUMN)).intValue() ;

        MLPAProbePair probePair = DataManager.getMLPAManager().getProbePair(seqNo, -1, probePairNo) ;
        List probeList = probePair.getProbesList() ;

        String rightSequences = "" ;
        String leftSequences = "" ;

        if(probeSide == 1) {
            for(int i = 0; i < probeList.size(); i++) {
                MLPAProbe probe = (MLPAProbe)probeList.get(i) ;
                int type = probe.getProbeType() ;
                if(type == 1)
                    rightSequences = new StringBuilder(String.valueOf(rightSequences)).append(MLPAMenuBundle.getValue("PROBE1")).append(":").append(probe.getUniversalSeq()).append(" ").append(probe.getBases()).append("\n").toString() ;
                else if(type == 3)
                    rightSequences = new StringBuilder(String.valueOf(rightSequences)).append(MLPAMenuBundle.getValue("WILD_PROBE1")).append(":").append(probe.getUniversalSeq()).append(" ").append(probe.getBases()).append("\n").toString() ;
                else if(type == 5)
                    rightSequences = new StringBuilder(String.valueOf(rightSequences)).append(MLPAMenuBundle.getValue("MUTANT_PROBE1")).append(":").append(probe.getUniversalSeq()).append(" ").append(probe.getBases()).append("\n").toString() ;
            }
        } else {
            for(int i = 0; i < probeList.size(); i++) {
                MLPAProbe probe = (MLPAProbe)probeList.get(i) ;
                int type = probe.getProbeType() ;
                if(type == 2)
                    leftSequences = new StringBuilder(String.valueOf(leftSequences)).append(MLPAMenuBundle.getValue("PROBE2")).append(":").append(probe.getBases()).append(" ").append(probe.getUniversalSeq()).append("\n").toString() ;
                else if(type == 4)
                    leftSequences = new StringBuilder(String.valueOf(leftSequences)).append(MLPAMenuBundle.getValue("WILD_PROBE2")).append(":").append(probe.getBases()).append(" ").append(probe.getUniversalSeq()).append("\n").toString() ;
                else if(type == 6)
                    leftSequences = new StringBuilder(String.valueOf(leftSequences)).append(MLPAMenuBundle.getValue("MUTANT_PROBE2")).append(":").append(probe.getBases()).append(" ").append(probe.getUniversalSeq()).append("\n").toString() ;
            }
        }

        SequenceUtil.showText(probeSide == 1 ? rightSequences : leftSequences) ;
    }

    /**
     * The probe list order is wild left, wild right, mutant left, mutant right, and
     * rebuildProbeRows adds them as consecutive rows, so the mutant probe of the same side sits
     * two rows below the wild one.
     */
    private void showLeftProbePair(int row) {
        TableModel tableModel = topFrame.getMLPAProbePanel().getTable().getModel() ;

        int probe1Row = row ;
        int probe2Row = row + 2 ;

        String probe1_HTML = (String)tableModel.getValueAt(probe1Row, 2) ;
        String probe2_HTML = (String)tableModel.getValueAt(probe2Row, 2) ;
        String probe1String = stripHtmlTags(probe1_HTML) ;
        String probe2String = stripHtmlTags(probe2_HTML) ;
        SequenceUtil.showText(new StringBuilder("Wild Left Probe: ").append(probe1String).append("\nMutant Left Probe: ").append(probe2String).toString()) ;
    }

    private void showRightProbePair(int row) {
        TableModel tableModel = topFrame.getMLPAProbePanel().getTable().getModel() ;

        int probe1Row = row ;
        int probe2Row = row + 2 ;

        String probe1_HTML = (String)tableModel.getValueAt(probe1Row, 2) ;
        String probe2_HTML = (String)tableModel.getValueAt(probe2Row, 2) ;
        String probe1String = stripHtmlTags(probe1_HTML) ;
        String probe2String = stripHtmlTags(probe2_HTML) ;
        SequenceUtil.showText(new StringBuilder("Wild Right Probe: ").append(probe1String).append("\nMutant Right Probe: ").append(probe2String).toString()) ;
    }

    /**
     * Shows a single row's cell 2 with the HTML tags stripped.
     */
    private void showProbeSequence(int row) {
        TableModel tableModel = topFrame.getMLPAProbePanel().getTable().getModel() ;
        String probe_HTML = (String)tableModel.getValueAt(row, 2) ;
        String probe = stripHtmlTags(probe_HTML) ;

        SequenceUtil.showText(probe) ;
    }    
    /**
     * Joins every stretch of text that sits between a '>' and the next '<', putting two spaces
     * before each. "<b>AC</b>" gives "  AC". A string with no '>' gives "".
     */
    public String stripHtmlTags(String str) {
        String rightTag = "" ;
        int index2 = 0 ;
        int fromIndex = 0 ;
        String result = "" ;

        // collects the text between each '>' and the following '<'
        while(str.indexOf('>', fromIndex) != -1) {
            // Text is taken only at a '>' that is not the last character and not directly followed
            // by '<', so empty stretches between tags add nothing.
            if(str.charAt(fromIndex) == '>') {
                if((fromIndex + 1) != str.length()) {
                    if(str.charAt(fromIndex + 1) != '<') {
                        if(str.indexOf('<', fromIndex) != -1) {
                            // Searching from one before the '>' still finds the '<' after it,
                            // because the '>' position cannot itself hold '<'.
                            index2 = str.indexOf('<', fromIndex - 1) ;
                            rightTag = str.substring(fromIndex + 1, index2) ;
                            result = new StringBuilder(String.valueOf(result)).append("  ").append(rightTag).toString() ;
                        }
                    }
                }   
            }
            // The scan moves one character at a time and ends once no '>' remains at or after
            // fromIndex.
            fromIndex++ ;
        }
        return result ;
    }   
    /**
     * Lists the whole probe table: each Mutation or Exon header as its name between line breaks,
     * and each probe row as its stripped cell 2 plus a line break. Rows of other types, such as
     * "AccnNo", add nothing.
     */
    public void showAllProbeSequences() {
        String deltaSequence1 = "" ;
        String deltaSequence = "" ;

        TableModel tableModel = topFrame.getMLPAProbePanel().getTable().getModel() ;
        int maxRows = tableModel.getRowCount() ;
        for(int k = 0; k < maxRows; k++) {
            String value = (String)tableModel.getValueAt(k, TYPE_COLUMN);
            String deltaString = "" ;
            if(value.equals("Mutation") || value.equals("Exon"))
                deltaString = new StringBuilder("\n").append((String)tableModel.getValueAt(k, 0)).append("\n").toString() ; 
            else if(value.equals("Probe"))
            {
                String s = (String)tableModel.getValueAt(k, 2);
                deltaString = new StringBuilder(String.valueOf(stripHtmlTags(s))).append("\n").toString();
            }
            deltaSequence1 = new StringBuilder(String.valueOf(deltaSequence1)).append(deltaString).toString() ;
        }

        deltaSequence = deltaSequence1 ;
        SequenceUtil.showText(deltaSequence) ;
    }   
    /**
     * tableModel is the field inherited from AnalysisTask. It gets the probe headers, and the
     * group and set-sequence models get their own short headers.
     */
    public void createTableModels(){
        tableModel = new PDefaultTableModel(new Vector(), probeHeaders()) ;
        groupTableModel = new PDefaultTableModel(new Vector(), groupHeaders()) ;
        subSeqTableModel = new PDefaultTableModel(new Vector(), subSeqHeaders()) ;
    }
    
    @Override
    public PDefaultTableModel getDefaultTableModel() {
        // The cast holds because createTableModels stores a PDefaultTableModel in this field.
        return (PDefaultTableModel)tableModel;
    }
    
    /**
     * Eleven headers cover cells 0-10, the same cells rebuildProbeRows fills with values for
     * display.
     */
    private void buildProbeColumns() {
        probeColumns = new Vector() ;

        probeColumns.add(new ColumnHeader("   ")) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("RATING"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("BASES"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("POSITION"))) ;  
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("REPEAT"), MenuBundle.getValue("BP_LBL"))) ;
        probeColumns.add(new ColumnHeader(MenuBundle.getValue("BLASTSTATUS"))) ;
    }
    
    /**
     * Returns ten Probe objects with random first arguments and identical other values, without
     * touching DataManager.
     */
    public List createSampleProbes() {
        Random rand = new Random() ;
        List results = new ArrayList() ;

        for(int i = 0; i < 10; i++) {
            results.add(new Probe(rand.nextInt(), 10, "ATGCATACGATACATAGGAC", 63.3f, 23.3f, 2, 43.2f, 32.3f)) ;
        }

        return results ;
    }
    
    public void setSearchTable(JTable table) {
        // showResults and showMultiplexResults overwrite this field with topFrame's search table.
        searchTable = table ;
    }
    
    /**
     * Runs a probe search. It shows the search dialog and checks the chosen sequences for SNP or
     * exon data, warning and dropping sequences where the branch says so. It then starts
     * MLPAProbeSearcher with a progress dialog and switches to the MLPA results.
     */
    @Override    
    public void showResults() 
    {
        // The wait cursor covers building the dialog, and it is reset before the dialog is shown.
        topFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR)) ;

        searchTable = topFrame.getSearchStatusTable() ;
        List selectedRows = topFrame.getSelectedSeqInfo() ;
            
        // Current wild and mutant probe values of the selected rows, read from the search table,
        // are handed to the dialog.
        List wildPList = TableUtil.getColumnValues(searchTable.getModel(),                                       
                                                            selectedRows, 
                                                            GUIConstants.WILD_PROBE_COLUMN);

        List mutantPList = TableUtil.getColumnValues(searchTable.getModel(),                                       
                                                            selectedRows, 
                                                            GUIConstants.MUTANT_PROBE_COLUMN);

        MLPASearchDlg dlg = new MLPASearchDlg(topFrame, wildPList, mutantPList, FileBundle.getValue("MLPA_PROBE_SEARCH_HELP_INDEX"), FileBundle.getValue("MLPA_PROBE_SEARCH_HELP_INTERNAL_INDEX"), selectedRows);
        topFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR)) ;

        int response = dlg.showDlg();
        // Only a 0 response runs a search; any other response leaves this method without changes.
        if(response == 0) 
        {                   
            // Search type 1 checks each sequence with hasSnpInfo, which uses getSeqSnps.
            if (dlg.getMLPAProbeSearchParameters().getMLPASearchType() == 1)
            {
                boolean allSNPp = true;
                SelectedSeqInfo seqInfo;
                List alternateSeqs = new ArrayList();
                StringBuffer sbf = new StringBuffer();
                for(Iterator iter = selectedRows.iterator(); iter.hasNext();)
                {
                    seqInfo = (SelectedSeqInfo)iter.next();
                    if(!hasSnpInfo(seqInfo.getSeqNo()))
                    {
                        allSNPp = false;
                        sbf.append(new StringBuilder(String.valueOf(seqInfo.getAccNo())).append(", ").toString());
                        alternateSeqs.add(seqInfo);
                    }
                }

                if(!allSNPp)
                {
                    // Cursor(0) is AWT's default cursor, restored before the log window appears.
                    topFrame.setCursor(new Cursor(0));
                    // Removes the last comma of the name list: "AB1, CD2, " becomes "AB1, CD2 ",
                    // and the "." then gives "AB1, CD2 .".
                    sbf.deleteCharAt(sbf.toString().lastIndexOf(","));
                    sbf.append(".");
                    PApplication.itsMessageDoc.clear();
                    PApplication.itsMessageDoc.insertNormalMsg((new StringBuilder("Following sequences have no SNP information:\n")).append(sbf).toString());
                    ViewLog vl = new ViewLog(topFrame);
                    vl.setTitle("No SNP Information");
                    // When every sequence lacks SNP data, the log is shown with OK only, and
                    // nothing is searched.
                    if(alternateSeqs.size() == selectedRows.size())
                    {
                        vl.setOkCancelBtnTxt("OK", "Cancel");
                        vl.setMessageOptions("");
                        vl.showLog(false);
                        return;
                    }
                    // When some sequences lack SNP data, a Yes removes them from the list returned
                    // by getSelectedSeqInfo, and the search runs on the rest.
                    if(alternateSeqs.size() > 0)
                    {
                        vl.setOkCancelBtnTxt("Yes", "No");
                        vl.setMessageOptions("Do you want to continue?");
                        int response1 = vl.showLog(true);
                        if(response1 != 0)
                            return;
                        else
                            selectedRows.removeAll(alternateSeqs);
                    }
                }
            } else if(dlg.getMLPAProbeSearchParameters().getMLPAProbeParameter1().getLHSRHSLocation().equals("Exons"))
            {
                boolean allExonsp = true;
                boolean allSNPp = true;
                List alternateSeqs = new ArrayList();
                List alternateSeqs1 = new ArrayList();
                StringBuffer sbf = new StringBuffer();
                StringBuffer sbf1 = new StringBuffer();
                for(Iterator iter = selectedRows.iterator(); iter.hasNext();)
                {
                    SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
                    String fNames[] = {
                        "exon"
                    };
                    List lst = DataManager.getFeatureManager().getFeatures(seqInfo.getSeqNo(), fNames);
                    if(lst.size() == 0)
                    {
                        allExonsp = false;
                        sbf.append(new StringBuilder(String.valueOf(seqInfo.getAccNo())).append(", ").toString());
                        alternateSeqs.add(seqInfo);
                    }
                    List listSNPInfo = DataManager.getMLPAManager().getSnpData(seqInfo.getSeqNo());
                    if(listSNPInfo.isEmpty())
                    {
                        allSNPp = false;
                        sbf1.append(new StringBuilder(String.valueOf(seqInfo.getAccNo())).append(", ").toString());
                        alternateSeqs1.add(seqInfo);
                    }
                }

                // The message document is cleared once, so the exon warning and the SNP warning
                // can both appear in one log.
                PApplication.itsMessageDoc.clear();
                if(!allExonsp)
                {
                    topFrame.setCursor(new Cursor(0));
                    sbf.deleteCharAt(sbf.toString().lastIndexOf(","));
                    sbf.append(".");
                    PApplication.itsMessageDoc.insertNormalMsg((new StringBuilder("Following sequences have no exon information:\n")).append(sbf).toString());
                    PApplication.itsMessageDoc.insertNormalMsg("\n\n");
                }
                if(!allSNPp)
                {
                    topFrame.setCursor(new Cursor(0));
                    sbf1.deleteCharAt(sbf1.toString().lastIndexOf(","));
                    PApplication.itsMessageDoc.insertNormalMsg((new StringBuilder("SNP information for ")).append(sbf1).toString());
                    PApplication.itsMessageDoc.insertNormalMsg("is not provided. Copy number probes designed without SNP information will lead to erroneous MLPA signal.");
                }
                if(!allExonsp || !allSNPp)
                {
                    ViewLog vl = new ViewLog(topFrame);
                    vl.setTitle("Warning");
                    // The search stops outright only when every sequence lacks exons; missing SNP
                    // data alone never does this.
                    if(alternateSeqs.size() == selectedRows.size())
                    {
                        vl.setOkCancelBtnTxt("OK", "Cancel");
                        vl.setMessageOptions("");
                        vl.showLog(false);
                        return;
                    }
                    // Sequences without exons are removed after a Yes. If all have exons but some
                    // lack SNP data, a Yes keeps every sequence.
                    if(alternateSeqs.size() > 0)
                    {
                        vl.setOkCancelBtnTxt("Yes", "No");
                        vl.setMessageOptions("Do you want to continue?");
                        int response1 = vl.showLog(true);
                        if(response1 != 0)
                            return;
                        else
                            selectedRows.removeAll(alternateSeqs);
                    } else if(alternateSeqs1.size() > 0)
                    {
                        vl.setOkCancelBtnTxt("Yes", "No");
                        vl.setMessageOptions("Do you want to continue?");
                        int response1 = vl.showLog(true);
                        if(response1 != 0)
                            return;
                    }
                }
            }else
            {
                boolean allHaveSNPInfo = true;
                StringBuffer sbf = new StringBuffer();
                for(int i = 0; i < selectedRows.size(); i++)
                {
                    SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedRows.get(i);
                    List listSNPInfo = DataManager.getMLPAManager().getSnpData(seqInfo.getSeqNo());
                    if(listSNPInfo.isEmpty())
                    {
                        allHaveSNPInfo = false;
                        sbf.append(new StringBuilder(String.valueOf(seqInfo.getAccNo())).append(", ").toString());
                    }
                }

                if(!allHaveSNPInfo)
                {
                    topFrame.setCursor(new Cursor(0));
                    sbf.deleteCharAt(sbf.toString().lastIndexOf(","));
                    PApplication.itsMessageDoc.clear();
                    PApplication.itsMessageDoc.insertNormalMsg((new StringBuilder("SNP information for ")).append(sbf).toString());
                    PApplication.itsMessageDoc.insertNormalMsg("is not provided. Copy number probes designed without SNP information will lead to erroneous MLPA signal.");
                    ViewLog vl = new ViewLog(topFrame);
                    vl.setTitle("No SNP Information");
                    vl.setOkCancelBtnTxt("Yes", "No");
                    vl.setMessageOptions("Do you want to continue?");
                    int response1 = vl.showLog(true);
                    if(response1 != 0)
                        return;
                }
            }
            
            // The searcher gets the possibly reduced selection, the reaction conditions, the
            // search table model and both parameter sets from the dialog.
            ReactionConditions itsReactionConditions = topFrame.getApp().getReactionConditions() ;
            SearchProgressModel progressModel = new SearchProgressModel(MLPAMenuBundle.getValue("SEARCH_PROGRESS_MODEL"));
            MLPAProbeSearcher mlpaProbeSearch = new MLPAProbeSearcher(selectedRows, progressModel, itsReactionConditions, searchTable.getModel(), dlg.getMLPAProbeParameters(), dlg.getMLPAProbeSearchParameters());                            

            progressModel.setSearchType(dlg.getSearchType());            

            SearchProgressDialog searchOliProDlg = new SearchProgressDialog(topFrame, progressModel);

            // analyze is called before showDlg, so the search starts before the progress dialog is
            // shown.
            mlpaProbeSearch.analyze();
            searchOliProDlg.showDlg() ;
            
            mlpaProbeSearch = null;
            progressModel = null;
            // After the progress dialog returns, it switches to sequence tab 1 and the MLPA result
            // tab and shows the per-sequence results.
            topFrame.setSelectedSeqTab(1) ;
            topFrame.setSelectedResultTab(GUIConstants.MLPA_RESULT_TAB) ;
            topFrame.showResultsPerSeq() ;
        }
    }

    /**
     * Both the set-sequence and probe models get empty row Vectors, but only the set-sequence
     * model fires a change event here.
     */
    public void clearSequenceTables()  {
        subSeqTableModel.setModel(new Vector()) ;  
        subSeqTableModel.fireTableDataChanged() ;
        
        ((PDefaultTableModel)tableModel).setModel(new Vector()) ;  
    }
    /**
     * Loads the set's sequences into the set-sequence table, passes the set number to its panel
     * and selects the first row.
     */
    public void showSetSequences(int setNo)  {
        subSeqTableModel.setModel(DataManager.getMLPAManager().getSetSequences(setNo)) ;  
        topFrame.getMLPAGroupSubSeqPanel().setSelectedSetNo(setNo);
        topFrame.getMLPAGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
    }
    /**
     * With at least one set, the group table is loaded and its first row selected; with none,
     * cleanUp empties all three tables.
     */
    public void reloadGroups() {
        Vector groups = DataManager.getMLPAManager().getMLPASets() ;

        if(groups.size() > 0) {
            groupTableModel.setModel(groups) ; 
            groupTableModel.fireTableDataChanged() ; 
            topFrame.getMLPAGroupSeqPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
        } else
            cleanUp() ;

    }
    
    /**
     * Three headers: "#", a blank one and "Sequences".
     */
    public Vector groupHeaders() {
        Vector tableColumns = new Vector() ;
        
        tableColumns.add("#");
        tableColumns.add("") ;
        tableColumns.add("Sequences") ;

        return tableColumns;
    }
    /**
     * Four headers: "#" and three blanks; rebuildSeqRows writes status text into column 1.
     */
    public Vector subSeqHeaders() {
        Vector tableColumns = new Vector() ;
        
        tableColumns.add("#");
        tableColumns.add("") ;
        tableColumns.add("") ;
        tableColumns.add("") ;

        return tableColumns;
    }
        
    /**
     * Builds a new header Vector on each call and stores it in probeColumns.
     */
    public Vector probeHeaders() {
        buildProbeColumns();
        return probeColumns ;
    }

    /**
     * True when the exon manager returns at least one exon probe for the sequence.
     */
    public boolean hasExonProbes(int seqNo) {
        List probePairs = DataManager.getExonManager().getExonProbes(seqNo) ;

        if(probePairs.size() == 0)
            return false ;
        else
            return true ;
    }
    
    /**
     * True when the exon manager returns at least one feature exon for the sequence.
     */
    public boolean hasFeatureExons(int seqNo) {
        List exons = DataManager.getExonManager().getFeatureExons(seqNo) ;

        if(exons.size() == 0)
            return false ;
        else
            return true ;
    }
    /**
     * True when getSeqSnps returns at least one entry; showResults uses it for search type 1.
     */
    public boolean hasSnpInfo(int seqNo) {
        List snpInfoList = DataManager.getMLPAManager().getSeqSnps(seqNo) ;
        if(snpInfoList.size() == 0)
            return false ;
        else
            return true ;
    }


    /**
     * Offers alternates for the current results. On the group tab it offers a replacement for the
     * first selected set. Otherwise it offers a replacement pair for the selected row, then
     * updates the stored and shown MLPA search status.
     */
    @Override    
    public void start2() {
        topFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR)) ;
        topFrame.getStatusBar().setStatusBarLbl(MLPAMenuBundle.getValue("VIEW_ALT_MLPA")) ;

        if(topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR)) ;

                // The set dialog gets an empty two-column model ("#", "Rating") and an empty
                // ten-column model; the dialog fills them and calls back into this controller.
                Vector rowHeaders = new Vector() ;
                rowHeaders.add(new String("#")) ;
                rowHeaders.add(new String("Rating")) ;

                Vector columns = new Vector() ;
                columns.add(new ColumnHeader("Type")) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("RATING"))) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("BASES"))) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("POSITION"))) ;  
                columns.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"))) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"))) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"))) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"))) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"))) ;
                columns.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL"))) ;

                Vector items = new Vector() ;
                Vector subItems = new Vector() ;
                PDefaultTableModel setMdl = new PDefaultTableModel(items, rowHeaders) ;
                PDefaultTableModel groupMdl = new PDefaultTableModel(subItems, columns) ;

                MLPASetInfo setInfo = (MLPASetInfo)topFrame.getSelectedMLPASetInfo().get(0) ;
                int setNo = setInfo.getSetNo() ;

                MLPAAlternateSetDlg altSetDlg = new MLPAAlternateSetDlg(topFrame, MLPAMSGBundle.getValue("ALT_MLPA_DLG_TITLE"), setMdl, groupMdl, this, FileBundle.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle.getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true) ;
                int result = altSetDlg.showDialog() ;

                // On 0 the old set is replaced in the database by the set number the dialog chose.
                if(result == 0) {
                    int newSetNo = altSetDlg.getNewSetNum() ;
                    DataManager.getMLPAManager().replaceSet(setNo, newSetNo) ;
                    
                    // The selected set-sequence row is read before showSetSequences moves the
                    // selection to row 0, so it can be restored afterwards.
                    int rowNo = topFrame.getMLPAGroupSubSeqPanel().getTable().getSelectedRow();
                    // Column 4 of the set's row in the group table receives the new set number.
                    groupTableModel.setValueAt(new Integer(newSetNo), setInfo.getRowIndex(), 4) ;
                    showSetSequences(newSetNo) ;
                    finishAnalysis() ;//rebuild the probe rows
                    topFrame.getMLPAGroupSubSeqPanel().getTable().getSelectionModel().setSelectionInterval(rowNo, rowNo);
                }
            
        }else {

            List selectedSeqInfo = topFrame.getSelectedSeqInfo() ;
            if(!selectedSeqInfo.isEmpty()) {
                topFrame.setSelectedResultTab(GUIConstants.MLPA_RESULT_TAB) ;
                SelectedSeqInfo info = (SelectedSeqInfo)selectedSeqInfo.get(0) ;
                int seqNo = info.getSeqNo() ;           
                // With no row selected, row 0 is used.
                int rowNo = topFrame.getMLPAProbePanel().getTable().getSelectedRow() ;
                Vector rows = ((PDefaultTableModel)topFrame.getMLPAProbePanel().getTable().getModel()).getDataVector() ;
                
                rowNo = rowNo == -1 ? 0 : rowNo ;
                Vector rowData = (Vector)rows.get(rowNo) ;
                // Cell 12 gives the mutation number, and cell 18 the feature number that
                // rebuildProbeRows stored.
                int mutationNo = ((Integer)rowData.get(MUTATION_NO_COLUMN)).intValue() ;
                int featureNo = ((Integer)rowData.get(PROBE_NO_COLUMN)).intValue() ;
                String title = "" ;

                // A feature number above -1 names the dialog after the feature, otherwise a
                // mutation number above 0 names it after the mutation; if neither applies, the
                // title comes from the message bundle.
                if(featureNo > -1) {
                    title = new StringBuilder("All MLPA\u00AE Oligos for ").append(DataManager.getFeatureManager().getFeature(seqNo, featureNo).getName()).toString();
                } else if(mutationNo > 0) {
                    title = new StringBuilder("All MLPA\u00AE Oligos for ").append(DataManager.getMLPAManager().getMutationName(seqNo, mutationNo)).toString();
                } else
                    title = MLPAMSGBundle.getValue("ALT_MLPA_DLG_TITLE") ;

                // rebuildProbeRows puts a "Mutation" header first when the first pair has a
                // mutation, so row 0 decides which dialog opens, whatever row is selected.
                String rType = (String)((Vector)rows.get(0)).get(TYPE_COLUMN) ;

                if(rType.equals("Mutation")) {
                    Vector columns = new Vector() ;
                    columns.add(new ColumnHeader(" # ")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("BASES"))) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", "")) ;  
                    columns.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("REPEAT"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;

                    Vector items = new Vector() ;
                    PDefaultTableModel mdl = new PDefaultTableModel(items, columns) ;

                    MLPAMutantAlternateProbeDlg altDlg = new MLPAMutantAlternateProbeDlg(topFrame, title, mdl, FileBundle.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle.getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true, this, mutationNo) ;

                    int result = altDlg.showDlg() ;

                    if(result == 0) {
                        int newSelectedProbePairNo = altDlg.getNewSelectedProbePairNo() ;
                        // The chosen pair becomes the selected pair for this sequence under group
                        // -1, keyed by the mutation and feature numbers read from the row.
                        DataManager.getMLPAManager().setSelectedProbePair(seqNo, -1, mutationNo, featureNo, newSelectedProbePairNo) ;

                        topFrame.showResultsPerSeq() ;

                        List probeGrouNo = DataManager.getMLPAManager().getProbeSearchStatuses(seqNo) ;
                        String status = "" ;

                        // Status precedence: labelNames[1] first, then [2], then [4]; if none is
                        // present, the status is "".
                        if(probeGrouNo.contains(PrimerConstants.labelNames[1]))
                            status = PrimerConstants.labelNames[1];
                        else if(probeGrouNo.contains(PrimerConstants.labelNames[2]))
                            status = PrimerConstants.labelNames[2];
                        else if(probeGrouNo.contains(PrimerConstants.labelNames[4]))
                            status = PrimerConstants.labelNames[4];

                        // The stored sequence field and the search table cell are both set, so the
                        // table matches the database without a reload.
                        PApplication.itsSeqModule.updateSeqField(seqNo, "MLPAPROBESEARCHSTATUS",status) ;
                        topFrame.getSearchStatusTable().getModel().setValueAt(status, info.getTableIndex(), GUIConstants.MLPA_STATUS_COLUMN);
                    }
                } else {
                    Vector columns = new Vector() ;
                    columns.add(new ColumnHeader(" # ")) ;
                    columns.add(new ColumnHeader("Type")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("BASES"))) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", "")) ;  
                    columns.add(new ColumnHeader(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;
                    columns.add(new ColumnHeader(MenuBundle.getValue("REPEAT"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", "")) ;

                    Vector items = new Vector() ;
                    PDefaultTableModel mdl = new PDefaultTableModel(items, columns) ;

                    MLPAAlternateProbeDlg altDlg = new MLPAAlternateProbeDlg(topFrame, title, mdl, this, FileBundle.getValue("MLPA_ALTERNATE_HELP_INDEX"), FileBundle.getValue("MLPA_ALTERNATE_HELP_INTERNAL_INDEX"), true, 11, 2, mutationNo, featureNo) ;

                    int result = altDlg.showDialog() ;

                    if(result == 0) {
                        int newPairGroup = altDlg.getNewMLPAProbeGroupNum() ;
                        DataManager.getMLPAManager().setSelectedProbePair(seqNo, -1, mutationNo, featureNo, newPairGroup) ;

                        List probeGrouNo = DataManager.getMLPAManager().getProbeSearchStatuses(seqNo) ;
                        String status = "" ;

                        if(probeGrouNo.contains(PrimerConstants.labelNames[1]))
                            status = PrimerConstants.labelNames[1];
                        else if(probeGrouNo.contains(PrimerConstants.labelNames[2]))
                            status = PrimerConstants.labelNames[2];
                        else if(probeGrouNo.contains(PrimerConstants.labelNames[4]))
                            status = PrimerConstants.labelNames[4];

                        PApplication.itsSeqModule.updateSeqField(seqNo, "MLPAPROBESEARCHSTATUS",status) ;
                        topFrame.getSearchStatusTable().getModel().setValueAt(status, info.getTableIndex(), GUIConstants.MLPA_STATUS_COLUMN);

                        // Unlike the mutant branch, the results are refreshed after the status
                        // update.
                        topFrame.showResultsPerSeq() ;
                    }
                }
            } 
        } 

        // The status bar and cursor are reset on every path, also when a dialog was cancelled.
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY")) ;
        topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR)) ;
    }

    /**
     * Shows secondary structure for the selected pair. Mutation results go to the single-probe
     * view in showProbeSecStruct, and any other pair is looked up by its cell 13 pair number with
     * group -1.
     */
    @Override   
    public void finish() {
        TableModel tableModel = topFrame.getMLPAProbePanel().getTable().getModel() ;
        int row = topFrame.getMLPAProbePanel().getTable().getSelectedRow() ;
        row = row == -1 ? 0 : row ;

        // Only row 0's type is tested, as in start2, so a table that starts with a mutation header
        // always uses the single-probe view.
        if(tableModel.getValueAt(0, TYPE_COLUMN).equals("Mutation")) {
            showProbeSecStruct() ;
            return ;
        }
        // An Exon header has no probe data of its own, so the next row, the pair's first probe, is
        // used.
        if(tableModel.getValueAt(row, TYPE_COLUMN).equals("Exon"))
            row++ ;
        try {
            List selectedSeqInfo = topFrame.getSelectedSeqInfo() ;
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0) ;
            int probePairNo = ((Integer)tableModel.getValueAt(row, PAIR_NO_COLUMN)).intValue() ;
            MLPAProbePair probePair = DataManager.getMLPAManager().getProbePair(seqInfo.getSeqNo(), -1, probePairNo) ;
            showSecStructForPair(probePair, seqInfo) ;
        } catch(Exception e) {
            e.printStackTrace() ;
        }
    }
    
    @Override    
    public void setTableModel(int rowNo, TableModel view)  { 
        try {
              MLPAProbePair probePair ;
              SelectedSeqInfo seqInfo ;
              int probePairNum ;
              int setNum ;
              int sequenceNumber ;

              // Outside the group tab the pair comes from the first selected sequence with set -1.
              // On the group tab the sequence, pair and set numbers are read from the set dialog's
              // columns, and a SelectedSeqInfo is built with row index 0.
              if(topFrame.getSeqInfoTabPane().getSelectedIndex() != topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                  seqInfo = (SelectedSeqInfo)topFrame.getSelectedSeqInfo().get(0) ;
                  probePairNum = ((Integer)view.getValueAt(rowNo, MLPAAlternateProbeDlg.MLPA_PROBE_PAIR_NUM_INDEX)).intValue() ;
                  setNum = -1 ;
              } else {
                  sequenceNumber = ((Integer)view.getValueAt(rowNo, MLPAAlternateSetDlg.MLPA_SEQ_NUM_INDEX)).intValue() ;
                  String sName = DataManager.getMLPAManager().getSeqName(sequenceNumber);
                  seqInfo = new SelectedSeqInfo(new Integer(sequenceNumber), sName, 0);
                  probePairNum = ((Integer)view.getValueAt(rowNo, MLPAAlternateSetDlg.MLPA_PROBE_PAIR_NUM_INDEX)).intValue() ;
                  setNum = ((Integer)view.getValueAt(rowNo, MLPAAlternateSetDlg.MLPA_SET_NUM_INDEX)).intValue() ;
              }
              
              probePair = DataManager.getMLPAManager().getProbePair(seqInfo.getSeqNo(), setNum, probePairNum) ;
        
              showSecStructForPair(probePair, seqInfo) ;
        } catch(Exception e) {
            e.printStackTrace() ;
        }
    }

    /**
     * Copies bases, strand types and probe types out of the pair in list order. The left tail
     * comes from types 1, 3 and 5, the right tail from all other types, and when several probes
     * match, the last one wins.
     */
    private void showSecStructForPair(MLPAProbePair probePair, SelectedSeqInfo seqInfo) {
          List probeList = probePair.getProbesList() ;
          String[] primers = new String[probeList.size()] ;
          int[] primerType = new int[probeList.size()] ;
          int[] probeType = new int[probeList.size()] ;
          String leftUniversal = "" ;
          String rightUniversal = "" ;

          for(int j = 0; j < probeList.size(); j++) {
              MLPAProbe probe = (MLPAProbe)probeList.get(j) ;
              primers[j] = probe.getBases() ;
              primerType[j] = probe.getType() ;
              probeType[j] = probe.getProbeType() ;

              if(probe.getProbeType() == 1 || probe.getProbeType() == 3 || probe.getProbeType() == 5)
                  leftUniversal = probe.getUniversalSeq() ;
              else
                  rightUniversal = probe.getUniversalSeq() ;
          }
          showSecStructDialog(seqInfo, primers, primerType, probeType, leftUniversal, rightUniversal) ;

          // Cursor and status bar are reset after showSecStructDialog returns.
          topFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR)) ;    
          topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY")) ;
    }

    /**
     * Sorts the pair's plain probes into left and right slots by strand: index 0 sense, index 1
     * anti-sense. A sense left probe and an anti-sense right probe give leftPrimers {bases, ""},
     * rightPrimers {"", bases} and primerTypes {0, 1}.
     */
    private void showSecStructDialog(SelectedSeqInfo seqInfo, String[] primers, int[] primerType, int[] probeType, String leftTail, String rightTail) {
        String[] leftPrimers = {"", ""} ;//sense, antisense
        String[] rightPrimers = {"", ""} ;
        int[] primerTypes = new int[probeType.length] ;

        for(int i = 0; i < probeType.length; i++) {
            // Only types 1 and 2 are placed; wild and mutant types 3-6 fall to default and leave
            // their slots empty.
            switch(probeType[i]) {
                case 1:
                    if(primerType[i] == 0) {
                        primerTypes[0] = 0 ;
                        leftPrimers[0] = primers[i] ;
                    } else {
                        primerTypes[0] = 1 ;
                        leftPrimers[1] = primers[i] ;
                    }
                    break ;
                case 2:
                    if(primerType[i] == 0) {
                        rightPrimers[0] = primers[i] ;
                        // The right probe's strand goes in the last slot of primerTypes, so with
                        // two probes the array holds left strand then right strand.
                        primerTypes[primerTypes.length-1] = 0 ;
                    } else {
                        rightPrimers[1] = primers[i] ;
                        primerTypes[primerTypes.length-1] = 1 ;
                    }
                    break ;
                default:
                    break ;
            }
        }
        
        ReactionConditions itsReactionConditions = topFrame.getApp().getReactionConditions() ;

        // The left model carries the left tail with true, and the right model the right tail with
        // false.
        SecStructInput leftMdl = new SecStructInput(itsReactionConditions, 
                                                        seqInfo.getAccNo(), 1,
                                                        leftPrimers[0], leftPrimers[1], leftTail, true) ;
        SecStructInput rightMdl = new SecStructInput(itsReactionConditions, 
                                                        seqInfo.getAccNo(), 1,
                                                        rightPrimers[0], rightPrimers[1], rightTail, false) ;

        String[] titles = new String[2] ;

        titles[0] = MLPAMenuBundle.getValue("PROBE1") ;
        titles[1] = MLPAMenuBundle.getValue("PROBE2") ;

        ViewSecStructDlg dlg = new MLPASecStructDlg(topFrame, leftMdl, rightMdl, primerTypes, 5, titles, new StringBuilder(String.valueOf(FileBundle.getValue("MLPA_SEC_STRUCTURE_HELP_INDEX"))).append(".htm").toString(), MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_TITLE")) ;
        dlg.showDlg() ;
    }

    /**
     * Checks every probe of the chosen pairs against every other probe for dimers and lists each
     * pair with a negative dG in a MultiplexResultDlg. The pairs come from the selected set on the
     * group tab, or from the selected sequences otherwise.
     */
    public void showMultiplexResults()
    {
        searchTable = topFrame.getSearchStatusTable();
        MultiplexResultDlg dlg = new MultiplexResultDlg(topFrame, 1, (new StringBuilder(String.valueOf(FileBundle.getValue("MLPA_MULTIPLEX_HELP_INDEX")))).append(".htm").toString(), MLPAMenuBundle.getValue("MULTIPLEX_MLPA_TITLE"));
        int numberOfOligos = -1;
        List allPrimerPairs = new ArrayList();
        ReactionConditions itsReactionConditions = topFrame.getApp().getReactionConditions();
        List selectedSeqInfo;
        // On the group tab the sequences come from the set, with pairs in the set's group number.
        if(topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            selectedSeqInfo = topFrame.getSetSeqInfo();
            MLPASetInfo setInfo = (MLPASetInfo)topFrame.getSelectedMLPASetInfo().get(0);
            int groupNo = setInfo.getGroupNo();
            Iterator iter = selectedSeqInfo.iterator();
            TableModel model = topFrame.getMLPAGroupSubSeqPanel().getTable().getModel();
            List noPairSeqs = new ArrayList();
            StringBuffer sbf1 = new StringBuffer();
            while(iter.hasNext())
            {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
                List primerPairs = DataManager.getMLPAManager().getProbePairs(seqInfo.getSeqNo(), groupNo);
                // Column 1 of the set-sequence table holds the status rebuildSeqRows wrote.
                String status = (String)model.getValueAt(seqInfo.getTableIndex(), 1);
                if(primerPairs == null || status.equals(PrimerConstants.labelNames[3]))
                {
                    noPairSeqs.add(seqInfo);
                    sbf1.append(new StringBuilder(String.valueOf(seqInfo.getAccNo())).append(", ").toString());
                }
                // Pairs are collected from flagged sequences too; the group tab stops only when
                // every sequence is flagged.
                for(int i = 0; i < primerPairs.size(); i++)
                    allPrimerPairs.add((MLPAProbePair)primerPairs.get(i));

            }

            if(noPairSeqs.size() == selectedSeqInfo.size())
            {
                sbf1.deleteCharAt(sbf1.toString().lastIndexOf(","));
                sbf1.append(".");
                JOptionPane.showMessageDialog(topFrame, (new StringBuilder(String.valueOf(MLPAMSGBundle.getValue("NO_PROBE_MUX")))).append("\n").append(sbf1).toString(), PApplication.APP_TITLE, 1);
                return;
            }
        } else
        {
            // Outside the group tab, a single sequence with status labelNames[0] or [3] stops the
            // whole check with a message listing the flagged sequences.
            selectedSeqInfo = topFrame.getSelectedSeqInfo();
            int groupNo = -1;
            Iterator iter = selectedSeqInfo.iterator();
            boolean isValidSearch = true;
            StringBuffer sbf1 = new StringBuffer();
            for(TableModel model = searchTable.getModel(); iter.hasNext();)
            {
                SelectedSeqInfo seqInfo = (SelectedSeqInfo)iter.next();
                List primerPairs = DataManager.getMLPAManager().getProbePairs(seqInfo.getSeqNo(), groupNo);
                String probeGrouNo = (String)model.getValueAt(seqInfo.getTableIndex(), GUIConstants.MLPA_STATUS_COLUMN);
                if(primerPairs == null || probeGrouNo.equals(PrimerConstants.labelNames[0]) || probeGrouNo.equals(PrimerConstants.labelNames[3]))
                {
                    isValidSearch = false;
                    sbf1.append(new StringBuilder(String.valueOf(seqInfo.getAccNo())).append(", ").toString());
                }
                for(int i = 0; i < primerPairs.size(); i++)
                    allPrimerPairs.add((MLPAProbePair)primerPairs.get(i));

            }

            if(!isValidSearch)
            {
                sbf1.deleteCharAt(sbf1.toString().lastIndexOf(","));
                sbf1.append(".");
                JOptionPane.showMessageDialog(topFrame, (new StringBuilder(String.valueOf(MLPAMSGBundle.getValue("NO_PROBE_MUX")))).append("\n").append(sbf1).toString(), PApplication.APP_TITLE, 1);
                return;
            }
        }
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
        topFrame.setCursor(new Cursor(3));
        selectedSeqInfo.iterator();
        // Pair i takes probe slots 2i and 2i+1, holding the first two probes of its list, so a
        // probe's pair name is at its index divided by 2.
        String mlpaPairNames[] = new String[allPrimerPairs.size()];
        String probes[] = new String[2 * allPrimerPairs.size()];
        int types[] = new int[probes.length];
        int count = 0;
        for(int i = 0; i < allPrimerPairs.size(); i++)
            try
            {
                MLPAProbePair primerPair = (MLPAProbePair)allPrimerPairs.get(i);
                String seqName = DataManager.getMLPAManager().getSeqName(primerPair.getSeqNo());
                String pairName = "";
                // Pair names are the sequence name plus the mutation or feature name in brackets,
                // with the mutation taking precedence.
                if(primerPair.getMutationNo() > 0)
                {
                    String mutationName = DataManager.getMLPAManager().getMutationName(primerPair.getSeqNo(), primerPair.getMutationNo());
                    pairName = (new StringBuilder("  (")).append(mutationName).append(")").toString();
                } else
                if(primerPair.getFeatureNo() > -1)
                {
                    String exonName = primerPair.getFeatureName();
                    pairName = (new StringBuilder("  (")).append(exonName).append(")").toString();
                } else
                {
                    pairName = "";
                }
                mlpaPairNames[i] = (new StringBuilder(String.valueOf(seqName))).append(pairName).toString();
                List probeList = primerPair.getProbesList();
                probes[count] = ((MLPAProbe)probeList.get(0)).getBases();
                types[count] = ((MLPAProbe)probeList.get(0)).getProbeType();
                count++;
                probes[count] = ((MLPAProbe)probeList.get(1)).getBases();
                types[count] = ((MLPAProbe)probeList.get(1)).getProbeType();
                count++;

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

        OligoAnalyzer oliAnalize = new OligoAnalyzer(itsReactionConditions);
        // every probe is checked for dimers against every later probe
        for(int i = 0; i <= probes.length; i++)
        {
            // For n probes there are n(n-1)/2 checks: 3 pairs give 6 probes and 15 calls.
            for(int j = i + 1; j < probes.length; j++)
            {
                String primers[] = {
                    probes[i], probes[j]
                };
                float dg = 0f;
                try
                {
                    // If the calculation throws, dg stays 0, which is not negative, so that pair
                    // of probes is not listed.
                    dg = oliAnalize.calcDeltaG(0, 1, primers, 0, primers[0].length(), 0, primers[1].length(), true);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
                boolean isLeftPrimer1 = false;
                boolean isLeftPrimer2 = false;
                // An even slot is the first probe of its pair, so it is marked as the left primer.
                if(i % 2 == 0)
                    isLeftPrimer1 = true;
                if(j % 2 == 0)
                    isLeftPrimer2 = true;
                String primerType1 = "";
                String primerType2 = "";
                // The probe type chooses the hybridising-sequence label shown for each side; other
                // types leave it "".
                if(types[i] == 1)
                    primerType1 = MLPAMenuBundle.getValue("HYBRID_SEQ_1");
                else
                if(types[i] == 2)
                    primerType1 = MLPAMenuBundle.getValue("HYBRID_SEQ_2");
                else
                if(types[i] == 3)
                    primerType1 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1");
                else
                if(types[i] == 4)
                    primerType1 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2");
                else
                if(types[i] == 5)
                    primerType1 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1");
                else
                if(types[i] == 6)
                    primerType1 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2");
                if(types[j] == 1)
                    primerType2 = MLPAMenuBundle.getValue("HYBRID_SEQ_1");
                else
                if(types[j] == 2)
                    primerType2 = MLPAMenuBundle.getValue("HYBRID_SEQ_2");
                else
                if(types[j] == 3)
                    primerType2 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_1");
                else
                if(types[j] == 4)
                    primerType2 = MLPAMenuBundle.getValue("WILD_HYBRID_SEQ_2");
                else
                if(types[j] == 5)
                    primerType2 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_1");
                else
                if(types[j] == 6)
                    primerType2 = MLPAMenuBundle.getValue("MUTANT_HYBRID_SEQ_2");
                // Only negative dG values are listed. Slots 3 and 6 are reported as pairs 1 and 3,
                // with the analyzer's last result attached.
                if(dg < 0f)
                    dlg.addRow(mlpaPairNames[i / 2], mlpaPairNames[j / 2], primerType1, primerType2, probes[i], probes[j], isLeftPrimer1, isLeftPrimer2, dg, oliAnalize.getLastResult());
            }

        }

        // Cursor(0) restores AWT's default cursor before the results dialog opens.
        topFrame.setCursor(new Cursor(0));
        dlg.showDlg();
        topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    /**
     * Shows the stored probe error in the probe panel when the search is not valid; otherwise it
     * clears the panel's error text.
     */
    public void updateProbeError(int seqNo, int featureNo) {
        if(!isProbeDataValid(seqNo, featureNo)) {
            String error = DataManager.getMLPAManager().getProbeError(seqNo, featureNo) ;
            topFrame.getMLPAProbePanel().setError(error) ;
        } else
            topFrame.getMLPAProbePanel().setError("") ;
    }
    
    /**
     * Works on the caller's model, not the probe table. Cell 0 gives the label, cell 12 the bases
     * and cell 16 the universal tail. The strand text in the label picks the left (sense) or right
     * (anti-sense) slot.
     */
    public void showSecStructFromRow(int rowNo, TableModel tableModel) {
        String value = ((String)tableModel.getValueAt(rowNo, 0)).trim() ;
        List selectedSeqInfo = topFrame.getSelectedSeqInfo() ;
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0) ;
        String leftBases = "" ;
        String rightBases = "" ;
        int[] primerTypes = {-1, -1} ;
  
        // A label with neither strand text leaves both bases empty and both strand types -1.
        if(value.indexOf(MenuBundle.getValue("SENSE")) != -1) {
          leftBases = (String)tableModel.getValueAt(rowNo, 12) ;
          primerTypes[0] = 0 ;
        }else if(value.indexOf(MenuBundle.getValue("ANTISENSE")) != -1) {
          rightBases = (String)tableModel.getValueAt(rowNo, 12) ;
          primerTypes[1] = 1 ;
        }

        boolean isLeftPrimer = false ;
        String universal = "" ;
        // The literal "Left" in the label marks a left probe; the tail comes from column 16 either
        // way.
        if(value.indexOf("Left") != -1) {
          isLeftPrimer = true ; 
          universal = (String)tableModel.getValueAt(rowNo, 16) ;
        }else {
          isLeftPrimer = false ;
          universal = (String)tableModel.getValueAt(rowNo, 16) ;  
        }
        openSecStructView(seqInfo, leftBases, rightBases, primerTypes, universal, isLeftPrimer) ;
        topFrame.getStatusBar().setStatusBarLbl("Ready") ;
    }

    /**
     * Shows one probe of a wild/mutant pair. The label in cell 0 chooses the probe by list
     * position, and the strand text chooses the slot its bases go into.
     */
    public void showProbeSecStruct() {
        int featureNo = -1 ;
        List selectedSeqInfo = topFrame.getSelectedSeqInfo() ;
        SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0) ;
        
        int selectedRow = topFrame.getMLPAProbePanel().getTable().getSelectedRow() ;
        selectedRow = selectedRow == -1 ? 0 : selectedRow ;       
        TableModel tableModel = topFrame.getMLPAProbePanel().getTable().getModel() ;
        String value = ((String)tableModel.getValueAt(selectedRow, 0)).trim() ;
        int probePairNum = ((Integer)tableModel.getValueAt(selectedRow, PAIR_NO_COLUMN)).intValue() ;
        // -1 is passed as the second argument, the place where other calls pass the group or set
        // number.
        MLPAProbePair probePair = DataManager.getMLPAManager().getProbePair(seqInfo.getSeqNo(), featureNo, probePairNum) ;
        String leftBases = "" ;
        String rightBases = "" ;
        int[] primerTypes = {-1, -1} ;
        String primer = "" ;
        boolean isLeftPrimer = true ;
        String universal = "" ;
        // probe list order: wild left, wild right, mutant left, mutant right
        if(value.indexOf(MLPAMenuBundle.getValue("WILD_PROBE1")) != -1) {
            primer = ((MLPAProbe)probePair.getProbesList().get(0)).getBases() ;
            isLeftPrimer = true ;
            universal = ((MLPAProbe)probePair.getProbesList().get(0)).getUniversalSeq() ;
        } else if(value.indexOf(MLPAMenuBundle.getValue("WILD_PROBE2")) != -1) {
            primer = ((MLPAProbe)probePair.getProbesList().get(1)).getBases() ;
            isLeftPrimer = false ;
            universal = ((MLPAProbe)probePair.getProbesList().get(1)).getUniversalSeq() ;
        } else if(value.indexOf(MLPAMenuBundle.getValue("MUTANT_PROBE1")) != -1) {
            primer = ((MLPAProbe)probePair.getProbesList().get(2)).getBases() ;
            isLeftPrimer = true ;
            universal = ((MLPAProbe)probePair.getProbesList().get(2)).getUniversalSeq() ;
        } else if(value.indexOf(MLPAMenuBundle.getValue("MUTANT_PROBE2")) != -1) {
            primer = ((MLPAProbe)probePair.getProbesList().get(3)).getBases() ;
            isLeftPrimer = false ;
            universal = ((MLPAProbe)probePair.getProbesList().get(3)).getUniversalSeq() ;
        }
        
        // Sense text in the label puts the bases in the left slot with type 0; otherwise they go
        // to the right slot with type 1. A label matching no probe sends "" with isLeftPrimer
        // true.
        if(value.indexOf(MenuBundle.getValue("SENSE")) != -1) {
          primerTypes[0] = 0 ;
          leftBases = primer ;
        }else {
            rightBases = primer ;
            primerTypes[1] = 1 ;
        }
        openSecStructView(seqInfo, leftBases, rightBases, primerTypes, universal, isLeftPrimer) ;
        topFrame.getStatusBar().setStatusBarLbl("Ready") ;
    }

     /**
      * Builds one SecStructInput from the accession, the bases of the chosen slot and the
      * universal tail, then shows it in a ViewSecStructDlg.
      */
     private void openSecStructView(SelectedSeqInfo seqInfo, String leftBases, String rightBases, int[] primerTypes, String universal, boolean isLeftPrimer) {
        ReactionConditions itsReactionConditions = topFrame.getApp().getReactionConditions() ;
        SecStructInput mdl = new SecStructInput(itsReactionConditions, 
                                                        seqInfo.getAccNo(), 1,
                                                        leftBases, rightBases, universal, isLeftPrimer) ;
        ViewSecStructDlg dlg = new ViewSecStructDlg(topFrame, mdl, primerTypes, 5, new StringBuilder(String.valueOf(FileBundle.getValue("MLPA_SEC_STRUCTURE_HELP_INDEX"))).append(".htm").toString(), MLPAMenuBundle.getValue("MLPA_SEC_STRUCT_TITLE"), false) ;
        dlg.showDlg() ;
    }
    
    /**
     * Uses the first selected sequence; an empty selection makes get(0) throw.
     */
    public List getSeqProbePairs()
    {
        List selectedSeqInfo = topFrame.getSelectedSeqInfo();
        SelectedSeqInfo info = (SelectedSeqInfo)selectedSeqInfo.get(0);
        int seqNo = info.getSeqNo();
        List pairs = DataManager.getMLPAManager().getSeqProbePairs(seqNo);
        return pairs;
    }
    
    public List getMutationList(int seqNo) {
        List mutations = DataManager.getMLPAManager().getMutations(seqNo);
        return mutations;
    }
    /**
     * Passes the request straight to the MLPA manager.
     */
    public List getSnpInfoList(int seqNo) {
        List snpInfoList = DataManager.getMLPAManager().getSnpInfoList(seqNo);
        return snpInfoList;
    }
    /**
     * Maps each SNP number to its probe list; if two entries share a number, the later one's list
     * is kept.
     */
    public Map getSnpProbeMap(int seqNo) {
        List snpList = getSnpInfoList(seqNo);
        Map snpProbeMap = new HashMap();
        for(int i = 0; i < snpList.size(); i++) {
            MLPASnpInfo snpInfo = (MLPASnpInfo)snpList.get(i);
            List snpProbeList = DataManager.getMLPAManager().getSnpProbes(seqNo, snpInfo.getSNo());
            snpProbeMap.put(new Integer(snpInfo.getSNo()), snpProbeList);
        }
        return snpProbeMap;
    }
    
    /**
     * Returns "" when the sequence module throws an SQLException.
     */
    public String getSequenceText(int seqNo) {
        String sequence = "";
        try {
           sequence = PApplication.itsSeqModule.getSequence(seqNo) ;
        }catch(SQLException sqlE) {
            sqlE.printStackTrace();
        }
        return sequence;
    }
    
    /**
     * Returns markers for the sequence viewer: left and right probes of each pair, only after
     * hasMutantOligo found results and the status shows a search with probes, then a one-base
     * marker for each SNP. An empty selection returns the list as it stands.
     */
    public List getSequenceMarkers() {
        List sequenceMarkers = new ArrayList();
        //probe markers are only added when probes were found
        
        if(hasSearchRows) {
            try {
                List selectedSeqInfo = topFrame.getSelectedSeqInfo();
                if(selectedSeqInfo.isEmpty()) 
                    return sequenceMarkers;

                SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0);
                String status = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getTableIndex(), GUIConstants.MLPA_STATUS_COLUMN);
                // Sequences whose status is labelNames[3] or [0] get no probe markers.
                if(!status.equals(PrimerConstants.labelNames[3]) && !status.equals(PrimerConstants.labelNames[0])) {
                    List primerPairs = DataManager.getMLPAManager().getProbePairs(seqInfo.getSeqNo(), -1);
                    SeqFeature sequenceMarker ;
                    for(int i = 0; i < primerPairs.size(); i++) {
                        MLPAProbePair probePair = (MLPAProbePair)primerPairs.get(i) ;
                        List probeList = probePair.getProbesList() ;

                        // The first two probes of each pair become the LHS and RHS markers; strand
                        // type 0 or 2 marks them as forward.
                        MLPAProbe probe = (MLPAProbe)probeList.get(0) ;            
                        sequenceMarker = new SeqFeature(probe.getstartPos(), probe.getLength(), probe.getType() == 0 || probe.getType() == 2, 1, MLPAMenuBundle.getValue("LHS_PROBE"));

                        sequenceMarkers.add(sequenceMarker);

                        MLPAProbe probe1 = (MLPAProbe)probeList.get(1);                            

                        sequenceMarker = new SeqFeature(probe1.getstartPos(), probe1.getLength(), probe1.getType() == 0 || probe1.getType() == 2, 1, MLPAMenuBundle.getValue("RHS_PROBE"));
                        sequenceMarkers.add(sequenceMarker);
                    }
                }

            }catch(Exception ex) {
                // A failure while adding probe markers is printed, and the SNP markers below are
                // still added.
                ex.printStackTrace();
            }
        }
        
        List selectedSeqInfo = topFrame.getSelectedSeqInfo();
        if(selectedSeqInfo.isEmpty()) 
            return sequenceMarkers;

        SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(0);
        // SNP markers are added whatever hasSearchRows holds, one base long at each SNP position.
        List snpInfoList = DataManager.getMLPAManager().getSnpMarkers(seqInfo.getSeqNo()) ;
        for(int i = 0; i < snpInfoList.size(); i++) {
            MLPASnpInfo snpInfo = (MLPASnpInfo)snpInfoList.get(i);
            SeqFeature snpFeature = new SeqFeature(snpInfo.getSNPPosition(), 1, true, 5, MenuBundle.getValue("TOOLTIP_SNP"));
            sequenceMarkers.add(snpFeature);
        }
        return sequenceMarkers;
    }

}
