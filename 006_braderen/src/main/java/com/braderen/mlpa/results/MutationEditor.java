/*
 * Manages the mutations of the selected sequences: adding them through an entry dialog, building
 * them from SNP features, deleting selected table rows, and keeping a per-sequence selection
 * status in the database and the search status table. saveMutations stores each entered row once
 * as typed and again split and parsed by parseMutation into positions, type and bases. The table
 * model shows one sequence at a time, and loadMutationTable records it in currentSeqId for
 * MutationTableListener to use when a cell edit is saved. Deleting mutations that have probes, or
 * adding to a sequence in the designed list, deletes probes and resets search status.
 */
package com.braderen.mlpa.results;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.mlpa.gui.MLPAMutationAddDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.task.AnalysisTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class MutationEditor extends AnalysisTask
{
    /**
     * Sequence whose rows the table shows; it is set only by loadMutationTable and read by
     * MutationTableListener to decide which sequence a cell edit belongs to.
     */
    int currentSeqId;
    
    public MutationEditor(final TopFrame topFrame) {
        super(topFrame);
        this.initTableModel();
    }
    
    /**
     * Only four headers are defined, yet the row vectors loaded later carry more entries, since
     * prepare reads entry 4 as the mutation number and entry 6 as the sequence id.
     */
    private void initTableModel() {
        final Vector header = new Vector();
        header.add("#");
        header.add("Exon");
        header.add("Mutation Type");
        header.add("Position");
        this.tableModel = new PDefaultTableModel(new Vector(), header);
    }
    
    /**
     * Empty overrides: this task does its work in prepare and in the public mutation methods
     * below.
     */
    @Override
    public void analyzeData() {
    }
    
    /**
     * Empties the table model only; stored mutations stay in the database.
     */
    @Override
    public void cleanUp() {
        ((PDefaultTableModel)this.tableModel).deleteAllRows();
    }
    
    /**
     * Deletes the mutations in the selected table rows. A first pass refuses the whole deletion if
     * any selected mutation is used in a PamArray or NEAT set; otherwise the user confirms, with a
     * stronger warning when any selected mutation has probes, and the rows are removed from both
     * the database and the table.
     */
    @Override
    public void prepare() {
        this.frame.setSelectedResultTab(GUIConstants.MUTATION_TAB);
        final int[] selectedRows = this.frame.getMutationPanel().getTable().getSelectedRows();
        final Vector dataVector = ((PDefaultTableModel)this.tableModel).getDataVector();
        int seqId = 0;
        int usedCount = 0;
        // Only the first selected sequence is read here; its number and table index are what the
        // probe-status updates further down write to.
        final SelectedSeqInfo seqInfo = (SelectedSeqInfo)this.frame.getSelectedSeqInfo().get(0);
        // With an empty table nothing is checked, deleted or shown.
        if (dataVector.size() > 0) {
            for (int i = 0; i < selectedRows.length; ++i) {
                // Entries 4 and 6 of each row vector hold that row's mutation number and sequence
                // id.
                final Vector vector = (Vector)dataVector.get(selectedRows[i]);
                final int mutationNo = (int)vector.get(4);
                seqId = (int)vector.get(6);
                if (DataManager.getMutationManager().isUsedInPamArraySet(seqId, mutationNo) || DataManager.getMutationManager().isUsedInNeatSet(seqId, mutationNo)) {
                    ++usedCount;
                }
            }
            // One used mutation is enough to block the deletion of every selected row; the error
            // dialog offers no choice and the selection returns to the first row.
            if (usedCount > 0) {
                final String message = MLPAMSGBundle.getValue("SEQ_USED_IN_ANA_SET");
                final String title = "Confirm Mutation Deletion";
                JOptionPane.showMessageDialog(this.frame, message, title, 0);
                this.frame.getMutationPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
            }
            else {
                // probeCount counts selected mutations with probes of either kind, while the two
                // flags only record which kinds occur, so the matching probe sets can be cleared
                // after deletion.
                int probeCount = 0;
                int hasPamArrayProbes = 0;
                int hasNeatProbes = 0;
                for (int j = 0; j < selectedRows.length; ++j) {
                    final Vector vector = (Vector)dataVector.get(selectedRows[j]);
                    final int mutationNo = (int)vector.get(4);
                    seqId = (int)vector.get(6);
                    if (DataManager.getMutationManager().hasPamArrayProbes(seqId, mutationNo) || DataManager.getMutationManager().hasNeatProbes(seqId, mutationNo)) {
                        ++probeCount;
                    }
                    if (DataManager.getMutationManager().hasPamArrayProbes(seqId, mutationNo)) {
                        hasPamArrayProbes = 1;
                    }
                    if (DataManager.getMutationManager().hasNeatProbes(seqId, mutationNo)) {
                        hasNeatProbes = 1;
                    }
                }
                if (probeCount > 0) {
                    // Option type 0 is YES_NO_OPTION and a result of 0 is YES_OPTION, so the
                    // deletion runs only when the user answers Yes.
                    if (JOptionPane.showConfirmDialog(this.frame, MLPAMSGBundle.getValue("DEL_MUT_DEL_SEARCH_RESULT"), "Confirm Mutation Deletion", 0) == 0) {
                        // Removes from the last selected row back to the first: each removeRow
                        // shifts later rows up, so going backwards keeps the pending smaller
                        // indices valid, and an ascending selection of rows 2 and 5 removes row 5
                        // first, then row 2.
                        for (int k = selectedRows.length - 1; k >= 0; --k) {
                            final Vector vector = (Vector)dataVector.get(selectedRows[k]);
                            final int mutationNo = (int)vector.get(4);
                            seqId = (int)vector.get(6);
                            DataManager.getMutationManager().deleteMutation(seqId, mutationNo);
                            ((PDefaultTableModel)this.tableModel).removeRow(selectedRows[k]);
                        }
                        // After the reverse loop seqId holds the sequence of the first selected
                        // row; its PamArray probes are deleted, its status reset, its stored
                        // search status property set to labelNames[0], and the status table cell
                        // changed only when the app mode is 102.
                        if (hasPamArrayProbes != 0) {
                            final PApplication app = this.frame.getApp();
                            PApplication.itsSeqModule.setSeqProperty(seqInfo.getSeqNo(), "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
                            DataManager.getPamArrayManager().deleteProbes(seqId);
                            DataManager.getSearchStatusManager().resetStatus(seqId, 102, 109);
                            if (this.frame.getApp().getAppMode() == 102) {
                                this.frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo.getTableIndex(), GUIConstants.SEARCH_STATUS_COLUMN);
                            }
                        }
                        // NEAT probes get the same treatment, with the status table cell changed
                        // only when the app mode is 107.
                        if (hasNeatProbes != 0) {
                            DataManager.getNeatManager().deleteProbes(seqId);
                            DataManager.getSearchStatusManager().resetStatus(seqId, 107, 110);
                            final PApplication app2 = this.frame.getApp();
                            PApplication.itsSeqModule.setSeqProperty(seqInfo.getSeqNo(), "NEATPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
                            if (this.frame.getApp().getAppMode() == 107) {
                                this.frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo.getTableIndex(), GUIConstants.SEARCH_STATUS_COLUMN);
                            }
                        }
                        // Puts the selection back on the first row, refreshes the panel's buttons
                        // and recomputes the selection status of the sequence.
                        this.frame.getMutationPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
                        this.frame.getMutationPanel().setButtonState();
                        this.updateSearchStatus(seqId);
                    }
                }
                else if (JOptionPane.showConfirmDialog(this.frame, MSGBundle.getValue("DELETE_MUTATION_CONFIRM"), MLPAMenuBundle.getValue("CONFIRM_MUT_DEL_DLG_TITLE"), 0) == 0) {
                    for (int l = selectedRows.length - 1; l >= 0; --l) {
                        final Vector vector = (Vector)dataVector.get(selectedRows[l]);
                        final int mutationNo = (int)vector.get(4);
                        seqId = (int)vector.get(6);
                        DataManager.getMutationManager().deleteMutation(seqId, mutationNo);
                        ((PDefaultTableModel)this.tableModel).removeRow(selectedRows[l]);
                    }
                    this.frame.getMutationPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
                    this.frame.getMutationPanel().setButtonState();
                    this.updateSearchStatus(seqId);
                }
            }
        }
    }
    
    @Override
    public void loadData() {
    }
    
    @Override
    public void finishAnalysis() {
    }
    
    @Override
    public void showResults() {
    }
    
    /**
     * Opens the mutation entry dialog for the selected sequences that have exon or intron
     * features, then saves what the dialog returns. Each sequence is sorted by its PamArray and
     * NEAT status values into lists; only those placed in the designed, not-searched or searched
     * lists become editable, and any sequence in the used-in-set list stops the whole action
     * before the dialog opens.
     */
    public void addMutations() {
        this.frame.setSelectedResultTab(GUIConstants.MUTATION_TAB);
        final String[] array = { "exon", "intron" };
        final ArrayList list = new ArrayList();
        final List selectedSeqInfo = this.frame.getSelectedSeqInfo();
        String statusText = null;
        final List<SelectedSeqInfo> editableSeqs = new ArrayList<SelectedSeqInfo>();
        final String emptyText = "";
        final List<SelectedSeqInfo> notSearchedSeqs = new ArrayList<SelectedSeqInfo>();
        final List<SelectedSeqInfo> searchedSeqs = new ArrayList<SelectedSeqInfo>();
        final List<SelectedSeqInfo> designedSeqs = new ArrayList<SelectedSeqInfo>();
        final List<SelectedSeqInfo> usedInSetSeqs = new ArrayList<SelectedSeqInfo>();
        final List<SelectedSeqInfo> noExonSeqs = new ArrayList<SelectedSeqInfo>();
        int pamArrayStatusInt = -1;
        int neatProbeStatusInt = -1;
        // In app mode 107 the NEAT status alone decides between values 0 and 1, in other modes the
        // PamArray status does; values 3 and then 2 of either status are checked first in both
        // cases. A sequence with features but none of these values joins no list and is not
        // edited.
        for (int i = 0; i < selectedSeqInfo.size(); ++i) {
            final SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(i);
            final int seqId = seqInfo.getSeqNo();
            final String seqName = seqInfo.getAccNo();
            // A sequence with no exon or intron feature goes only into noExonSeqs and is never
            // offered for editing.
            final List features = DataManager.getSeqFeatureManager().getFeatures(seqId, array);
            if (features.size() == 0) {
                noExonSeqs.add(seqInfo);
            }
            if (features.size() > 0) {
                pamArrayStatusInt = this.frame.getFeatureManager().getPamArrayStatus(seqId);
                neatProbeStatusInt = this.frame.getFeatureManager().getNeatProbeStatus(seqId);
                if (this.frame.getApp().getAppMode() == 107) {
                    if (pamArrayStatusInt == 3 || neatProbeStatusInt == 3) {
                        usedInSetSeqs.add(seqInfo);
                    }
                    else if (pamArrayStatusInt == 2 || neatProbeStatusInt == 2) {
                        designedSeqs.add(seqInfo);
                        editableSeqs.add(seqInfo);
                    }
                    else if (neatProbeStatusInt == 0) {
                        notSearchedSeqs.add(seqInfo);
                        editableSeqs.add(seqInfo);
                    }
                    else if (neatProbeStatusInt == 1) {
                        searchedSeqs.add(seqInfo);
                        editableSeqs.add(seqInfo);
                    }
                }
                else if (pamArrayStatusInt == 3 || neatProbeStatusInt == 3) {
                    usedInSetSeqs.add(seqInfo);
                }
                else if (pamArrayStatusInt == 2 || neatProbeStatusInt == 2) {
                    designedSeqs.add(seqInfo);
                    editableSeqs.add(seqInfo);
                }
                else if (pamArrayStatusInt == 0) {
                    notSearchedSeqs.add(seqInfo);
                    editableSeqs.add(seqInfo);
                }
                else if (pamArrayStatusInt == 1) {
                    searchedSeqs.add(seqInfo);
                    editableSeqs.add(seqInfo);
                }
            }
        }
        PApplication.itsMessageDoc.clear();
        String messageText = "";
        // When every selected sequence lacks exon and intron features the user is warned and
        // nothing opens; an empty selection also takes this path, since both sizes are 0.
        if (noExonSeqs.size() == selectedSeqInfo.size()) {
            JOptionPane.showMessageDialog(this.frame, MLPAMSGBundle.getValue("ADD_EXON_BEFORE_MUTATION"), "Warning ", 0);
            return;
        }
        // A single sequence in the used-in-set list refuses the add for every selected sequence.
        if (usedInSetSeqs.size() > 0) {
            JOptionPane.showMessageDialog(this.frame, MLPAMSGBundle.getValue("MUT_USED_IN_ANA_SET"), "Warning ", 0);
            return;
        }
        // Sequences in the designed list need a Yes first; then both their PamArray and NEAT
        // probes are deleted and both search statuses reset before the entry dialog opens.
        if (designedSeqs.size() > 0) {
            if (JOptionPane.showConfirmDialog(this.frame, MLPAMSGBundle.getValue("MUT_PRO_ALREADY_DESIGNED"), "Warning ", 0) != 0) {
                return;
            }
            for (int j = 0; j < designedSeqs.size(); ++j) {
                final SelectedSeqInfo seqInfo2 = designedSeqs.get(j);
                final int seqId = seqInfo2.getSeqNo();
                DataManager.getPamArrayManager().deleteProbes(seqId);
                DataManager.getSearchStatusManager().resetStatus(seqId, 102, 109);
                DataManager.getNeatManager().deleteProbes(seqId);
                DataManager.getSearchStatusManager().resetStatus(seqId, 107, 110);
                if (this.frame.getApp().getAppMode() == 102 && pamArrayStatusInt == 2) {
                    this.frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo2.getTableIndex(), GUIConstants.SEARCH_STATUS_COLUMN);
                }
                if (this.frame.getApp().getAppMode() == 107 && neatProbeStatusInt == 2) {
                    this.frame.getSearchStatusTable().getModel().setValueAt(PrimerConstants.labelNames[0], seqInfo2.getTableIndex(), GUIConstants.SEARCH_STATUS_COLUMN);
                }
                if (pamArrayStatusInt == 2) {
                    final PApplication app = this.frame.getApp();
                    PApplication.itsSeqModule.setSeqProperty(seqInfo2.getSeqNo(), "PAMARRAYPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
                }
                if (neatProbeStatusInt == 2) {
                    final PApplication app2 = this.frame.getApp();
                    PApplication.itsSeqModule.setSeqProperty(seqInfo2.getSeqNo(), "NEATPROBESEARCHSTATUS", PrimerConstants.labelNames[0]);
                }
            }
        }
        // Both maps are keyed by accession number and hand the dialog each editable sequence's
        // exon and intron features and its currently stored mutations.
        final HashMap featureMap = new HashMap();
        final HashMap mutationMap = new HashMap();
        final List mutationList = new ArrayList();
        for (int k = 0; k < editableSeqs.size(); ++k) {
            final SelectedSeqInfo seqInfo3 = editableSeqs.get(k);
            final List features = DataManager.getSeqFeatureManager().getFeatures(seqInfo3.getSeqNo(), array);
            featureMap.put(seqInfo3.getAccNo(), features);
            final List mutations = DataManager.getMutationManager().getSeqMutations(seqInfo3.getSeqNo());
            mutationMap.put(seqInfo3.getAccNo(), mutations);
        }
        final MLPAMutationAddDlg mlpaMutationAddDlg = new MLPAMutationAddDlg(this.frame, editableSeqs, featureMap, mutationMap, FileBundle.getValue("MUTATION_ADD_HELP_INDEX") + ".htm", FileBundle.getValue("ADDSNP_EXON_HELP_INDEX") + ".htm");
        mlpaMutationAddDlg.showDlg();
        // Cursor type 0 is Cursor.DEFAULT_CURSOR. The dialog's per-accession rows are then saved,
        // which replaces the stored mutations of every editable sequence, and the table, panel
        // buttons and each sequence's status are refreshed.
        this.frame.setCursor(new Cursor(0));
        this.saveMutations(editableSeqs, mlpaMutationAddDlg.getSeqMutationMap());
        this.loadMutationTable();
        this.frame.getMutationPanel().setButtonState();
        for (int l = 0; l < editableSeqs.size(); ++l) {
            this.updateSearchStatus(editableSeqs.get(l).getSeqNo());
        }
        // When the sequence view tab is the last tab it is disabled and then made the selected
        // tab.
        if (this.frame.getTabbedPane().getTabCount() - 1 == this.frame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))) {
            this.frame.getTabbedPane().setEnabledAt(this.frame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")), false);
            this.frame.getTabbedPane().setSelectedIndex(this.frame.getTabbedPane().indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")));
        }
    }
    
    /**
     * Clearing first makes saving replace each sequence's mutations rather than add to them; the
     * rows are then stored twice, once whole by buildMutationList and once split per single
     * mutation by buildSplitMutationList.
     */
    public void saveMutations(final List list, final Map map) {
        this.clearMutationsForSeqs(list);
        final List mutationList = this.buildMutationList(list, map);
        DataManager.getMutationManager().insertMutations(mutationList);
        final List splitMutationList = this.buildSplitMutationList(list, map);
        DataManager.getMutationManager().insertSplitMutations(splitMutationList);
    }
    
    /**
     * Each row of a sequence's list holds exon name, mutation text, selected flag and feature id
     * at entries 0 to 3, and variants are numbered from 1 within each sequence in row order. Every
     * listed sequence needs an entry under its accession number in the map, because map.get
     * returns null for a missing key and calling iterator on it throws.
     */
    public List buildMutationList(final List list, final Map map) {
        final List mutations = new ArrayList();
        for (final SelectedSeqInfo seqInfo : (List<SelectedSeqInfo>)list) {
            final String seqName = seqInfo.getAccNo();
            final int seqId = seqInfo.getSeqNo();
            int index = 0;
            final Iterator<Vector> iterator = ((ArrayList<Vector>)map.get(seqName)).iterator();
            while (iterator.hasNext()) {
                final Vector row = iterator.next();
                final String exon = (String)row.get(0);
                final String mutation = (String)row.get(1);
                final boolean selected = (Boolean)row.get(2);
                final int intValue = (Integer)row.get(3);
                ++index;
                final MlpaVariant mlpaVariant = new MlpaVariant(seqId, intValue, index, mutation);
                mlpaVariant.setExon(exon);
                mlpaVariant.setSelected(selected);
                mutations.add(mlpaVariant);
            }
        }
        return mutations;
    }
    
    /**
     * Produces one parsed variant per single mutation. A row's number is raised before its text is
     * split, so every variant cut from the same row shares that number: row 3 with text "10>A,
     * 15Del" gives two variants, both numbered 3.
     */
    public List buildSplitMutationList(final List list, final Map map) {
        final List mutations = new ArrayList();
        for (final SelectedSeqInfo seqInfo : (List<SelectedSeqInfo>)list) {
            final String seqName = seqInfo.getAccNo();
            final int seqId = seqInfo.getSeqNo();
            int index = 0;
            final Iterator<Vector> iterator = ((ArrayList<Vector>)map.get(seqName)).iterator();
            while (iterator.hasNext()) {
                ++index;
                final Vector row = iterator.next();
                final String exon = (String)row.get(0);
                final String mutationText = (String)row.get(1);
                final boolean selected = (Boolean)row.get(2);
                final int intValue = (Integer)row.get(3);
                // a single entry may list several mutations separated by commas
                if (mutationText.indexOf(44) == -1) {
                    final MlpaVariant mutation = this.parseMutation(seqId, index, mutationText, exon, intValue);
                    mutation.setSelected(selected);
                    mutations.add(mutation);
                }
                else {
                    // Comma and space both act as delimiters, so "10>A,15Del" and "10>A, 15Del"
                    // split alike; a row with spaces but no comma is parsed whole by the branch
                    // above.
                    final StringTokenizer stringTokenizer = new StringTokenizer(mutationText, ", ");
                    while (stringTokenizer.hasMoreTokens()) {
                        final MlpaVariant mutation = this.parseMutation(seqId, index, stringTokenizer.nextToken(), exon, intValue);
                        mutation.setSelected(selected);
                        mutations.add(mutation);
                    }
                }
            }
        }
        return mutations;
    }
    
    /**
     * Reads a position or start_end range in front of the type marker, checking the markers in the
     * order >, Del, Ins, Dup. Positions are 1-based and inclusive, so the reference bases are
     * substring(start - 1, end): "120>T" gives start and end 120, the base at 120 as reference and
     * T as alternate, while "120_125Del" gives six reference bases, copied as the alternate. Text
     * with no marker leaves positions 0 and both bases empty; a non-numeric position makes
     * parseInt throw NumberFormatException.
     */
    public MlpaVariant parseMutation(final int seqId, final int index, final String mutation, final String exon, final int featureId) {
        int start = 0;
        int end = 0;
        String refBases = "";
        String altBases = "";
        final MlpaVariant mlpaVariant = new MlpaVariant(seqId, featureId, index, exon);
        final String seqSequence = this.frame.getSeqManager().getSequence(seqId);
        if (mutation.indexOf(">") != -1) {
            mlpaVariant.setType(">");
            // 95 is the underscore that separates start and end of a range.
            if (mutation.indexOf(95) == -1) {
                end = start = Integer.parseInt(mutation.substring(0, mutation.indexOf(">")));
                refBases = seqSequence.substring(start - 1, end);
                altBases = mutation.substring(mutation.indexOf(">") + 1);
            }
            else {
                final String range = mutation.substring(0, mutation.indexOf(">"));
                start = Integer.parseInt(range.substring(0, range.indexOf(95)));
                end = Integer.parseInt(range.substring(range.indexOf(95) + 1));
                refBases = seqSequence.substring(start - 1, end);
                altBases = mutation.substring(mutation.indexOf(">") + 1);
            }
        }
        else if (mutation.indexOf("Del") != -1) {
            mlpaVariant.setType("Del");
            if (mutation.indexOf(95) == -1) {
                end = (start = Integer.parseInt(mutation.substring(0, mutation.indexOf("Del"))));
                refBases = seqSequence.substring(start - 1, end);
                altBases = refBases;
            }
            else {
                final String range = mutation.substring(0, mutation.indexOf("Del"));
                start = Integer.parseInt(range.substring(0, range.indexOf(95)));
                end = Integer.parseInt(range.substring(range.indexOf(95) + 1));
                refBases = seqSequence.substring(start - 1, end);
                altBases = refBases;
            }
        }
        else if (mutation.indexOf("Ins") != -1) {
            // Ins accepts only a single position, and the bases after the marker are stored as
            // both reference and alternate: "50InsAG" gives start and end 50 with bases AG.
            mlpaVariant.setType("Ins");
            end = (start = Integer.parseInt(mutation.substring(0, mutation.indexOf("Ins"))));
            refBases = mutation.substring(mutation.indexOf("Ins") + 3);
            altBases = refBases;
        }
        else if (mutation.indexOf("Dup") != -1) {
            mlpaVariant.setType("Dup");
            if (mutation.indexOf(95) == -1) {
                end = (start = Integer.parseInt(mutation.substring(0, mutation.indexOf("Dup"))));
                refBases = seqSequence.substring(start - 1, end);
                altBases = refBases;
            }
            else {
                final String range = mutation.substring(0, mutation.indexOf("Dup"));
                start = Integer.parseInt(range.substring(0, range.indexOf(95)));
                end = Integer.parseInt(range.substring(range.indexOf(95) + 1));
                refBases = seqSequence.substring(start - 1, end);
                altBases = refBases;
            }
        }
        mlpaVariant.setStartPos(start);
        mlpaVariant.setEndPos(end);
        mlpaVariant.setRefBases(refBases);
        mlpaVariant.setAltBases(altBases);
        return mlpaVariant;
    }
    
    /**
     * Deletes every stored mutation of each listed sequence, so the following inserts start from
     * nothing.
     */
    public void clearMutationsForSeqs(final List list) {
        for (int i = 0; i < list.size(); ++i) {
            DataManager.getMutationManager().deleteMutations(((SelectedSeqInfo)list.get(i)).getSeqNo());
        }
    }
    
    /**
     * Shows the mutations of the first selected sequence and records it in currentSeqId; with no
     * selection the table keeps its previous rows. Each call adds a new MutationTableListener to
     * the model and selects the first row.
     */
    public void loadMutationTable() {
        final List selectedSeqInfo = this.frame.getSelectedSeqInfo();
        if (selectedSeqInfo.size() == 0) {
            return;
        }
        this.currentSeqId = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
        final int index = 1;
        final Vector dataVector = new Vector();
        dataVector.addAll(DataManager.getMutationManager().getTableRows(this.currentSeqId));
        ((PDefaultTableModel)this.tableModel).setModel(dataVector);
        this.tableModel.addTableModelListener(new MutationTableListener(this));
        this.frame.getMutationPanel().getTable().getSelectionModel().setSelectionInterval(0, 0);
    }
    
    /**
     * Loads the rows of the first sequence of the set selection, taken from getSelectedSetSeqInfo
     * in app mode 99 and from getSelectedNEATSetSeqInfo otherwise. currentSeqId is left unchanged,
     * so cell edits saved by the listener still go to the sequence last loaded by
     * loadMutationTable.
     */
    public void refreshSetTable() {
        List list;
        if (this.frame.getApp().getAppMode() == 99) {
            list = this.frame.getSelectedSetSeqInfo();
        }
        else {
            list = this.frame.getSelectedNEATSetSeqInfo();
        }
        if (list.size() == 0) {
            return;
        }
        final int seqId = ((SelectedSeqInfo)list.get(0)).getSeqNo();
        final int index = 1;
        final Vector dataVector = new Vector();
        dataVector.addAll(DataManager.getMutationManager().getTableRows(seqId));
        ((PDefaultTableModel)this.tableModel).setModel(dataVector);
        this.tableModel.addTableModelListener(new MutationTableListener(this));
        ((PDefaultTableModel)this.tableModel).fireTableDataChanged();
    }
    
    /**
     * Works like refreshSetTable but on the PamArray set selection, and likewise leaves
     * currentSeqId unchanged.
     */
    public void refreshPamArrayTable() {
        final List pamArraySelectedSetSeqInfo = this.frame.getPamArraySelectedSetSeqInfo();
        if (pamArraySelectedSetSeqInfo.size() == 0) {
            return;
        }
        final int seqId = ((SelectedSeqInfo)pamArraySelectedSetSeqInfo.get(0)).getSeqNo();
        final int index = 1;
        final Vector dataVector = new Vector();
        dataVector.addAll(DataManager.getMutationManager().getTableRows(seqId));
        ((PDefaultTableModel)this.tableModel).setModel(dataVector);
        this.tableModel.addTableModelListener(new MutationTableListener(this));
        ((PDefaultTableModel)this.tableModel).fireTableDataChanged();
    }
    
    /**
     * Turns the stored selection status into text, 0 as labelNames[0], 1 as Selected, 2 as Not
     * Selected and any other value as an empty string. The text is written only when the sequence
     * is among the currently selected ones: into the status column in app modes 99, 102 and 107,
     * and into the database in every mode.
     */
    public void updateSearchStatus(final int seqId) {
        final int status = DataManager.getMutationManager().getSelectionStatus(seqId);
        String value = "";
        final TableModel model = this.frame.getSearchStatusTable().getModel();
        if (status == 0) {
            value = PrimerConstants.labelNames[0];
        }
        else if (status == 1) {
            value = "Selected";
        }
        else if (status == 2) {
            value = "Not Selected";
        }
        for (final SelectedSeqInfo seqInfo : (List<SelectedSeqInfo>)this.frame.getSelectedSeqInfo()) {
            if (seqInfo.getSeqNo() == seqId) {
                if (this.frame.getApp().getAppMode() == 99 || this.frame.getApp().getAppMode() == 102 || this.frame.getApp().getAppMode() == 107) {
                    model.setValueAt(value, seqInfo.getTableIndex(), GUIConstants.STATUS_TEXT_COLUMN);
                }
                DataManager.getMutationManager().setSearchStatus(seqId, value);
            }
        }
    }
    
    public List getMutations(final int seqId) {
        return DataManager.getMutationManager().getMutations(seqId);
    }
    
    /**
     * Creates one selected substitution variant for each Snp feature of each selected sequence,
     * numbered from 1 per sequence: a feature at 200 with allele G gives text "200>G", the base at
     * position 200 as reference and G as alternate. The same list is inserted as both whole and
     * split mutations, without clearing the sequence's existing mutations first, and the status is
     * then recomputed.
     */
    public void addSnpMutations() {
        final String[] array = { "Snp" };
        final List selectedSeqInfo = this.frame.getSelectedSeqInfo();
        String statusText = null;
        final String emptyText = "";
        for (int i = 0; i < selectedSeqInfo.size(); ++i) {
            final SelectedSeqInfo seqInfo = (SelectedSeqInfo)selectedSeqInfo.get(i);
            final int seqId = seqInfo.getSeqNo();
            final String seqName = seqInfo.getAccNo();
            final List features = DataManager.getSeqFeatureManager().getFeatures(seqId, array);
            final List list = new ArrayList();
            int mutationNo = 0;
            for (int j = 0; j < features.size(); ++j) {
                final SeqFeature seqFeature = (SeqFeature)features.get(j);
                final MlpaVariant mlpaVariant = new MlpaVariant();
                mlpaVariant.setSeqId(seqId);
                mlpaVariant.setFeatureId(seqFeature.getId());
                mlpaVariant.setExon(seqFeature.getName().toUpperCase());
                ++mutationNo;
                mlpaVariant.setMutationNo(mutationNo);
                mlpaVariant.setMutation(seqFeature.getStart() + ">" + seqFeature.getAllele());
                mlpaVariant.setType(">");
                mlpaVariant.setStartPos(seqFeature.getStart());
                mlpaVariant.setEndPos(seqFeature.getEnd());
                mlpaVariant.setRefBases(this.frame.getSeqManager().getSequence(seqId).substring(seqFeature.getStart() - 1, seqFeature.getStart()));
                mlpaVariant.setAltBases(seqFeature.getAllele());
                mlpaVariant.setSelected(true);
                list.add(mlpaVariant);
            }
            DataManager.getMutationManager().insertMutations(list);
            DataManager.getMutationManager().insertSplitMutations(list);
            this.updateSearchStatus(seqId);
        }
    }
}
