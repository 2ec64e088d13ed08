/*
 * Runs the in vitro primer search over each selected sequence in turn and records the outcome. For
 * each sequence, primerSearch loads and normalizes the bases and fetches the coding region. It
 * then shortens a long coding region, builds a search object from the shared reaction conditions,
 * parameters and stop codon list, runs it, and hands it to saveResults. saveResults updates the
 * shared progress model, then writes primers, reaction conditions and a status to the database and
 * to the sequence's row in the table model. The progress model's continue flag is read before each
 * sequence and again before saving, so a stop request ends the run between sequences.
 */
package com.braderen.oligoproject.invitroprimer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.j;
import com.braderen.common.primer.data.GenTaggedPrimerParams;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.CodonInfoParameters;
import com.braderen.common.taggedprimers.analysis.a;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class InvitroPrimerSearchAnaMgr extends OligoAnalysisManager {
    /**
     * Search settings; the maximum length sets the flank size kept at each end of a long coding
     * region, and the whole object is passed to every search.
     */
    protected GenTaggedPrimerParams itsParameter;
    /**
     * Stop codon list handed unchanged to each sequence's search.
     */
    protected List itsStopCodonList;

    public InvitroPrimerSearchAnaMgr(List selSeqInfoList, SearchProgressModel searchPrgModel,
                     ReactionConditions rConds, TableModel tableModel, GenTaggedPrimerParams parameter, List iStopCodonList) {
        super(selSeqInfoList, searchPrgModel, rConds, tableModel);
        itsParameter = parameter;
        itsStopCodonList = iStopCodonList;
    }

    /**
     * primerSearch is run directly, so this call blocks until the loop over all selected sequences
     * has returned.
     */
    public void execute() {
        primerSearch();
    }

    public void primerSearch() {
        try {
            Thread.sleep(200);
            Iterator it = itsSelSeqInfoList.iterator();
            // The continue flag is checked before each sequence, so a stop request lets the
            // current sequence finish and skips the rest.
            while(it.hasNext() && itsSearchPrgModel.getContinueSearch()) {
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)it.next();
                setSelectedSeqInfo(selSeqInfo);
                String primerSearchSeq = SequenceUtil.normalizeBases(
                        getSeqFromDB(selSeqInfo.getSeqNo()));
                CDSInfo cdsInfo = PApplication.itsSeqModule.getCDSRegion(selSeqInfo.getSeqNo());
                // Flank size is the maximum primer length plus 50 bases; with a maximum of 30 it
                // is 80.
                int searchFlankSize = itsParameter.getMaxLength()+50;
                // The untrimmed sequence is kept and passed to the search beside the trimmed one.
                String originalSeq = primerSearchSeq;
                // Long coding regions are cut down to their two flanks, so only the ends are searched
                if ((cdsInfo.getCDSEndPos() - cdsInfo.getCDSStartPos()) > (2*searchFlankSize)) {
                    // Positions are 1-based: with flank 80, CDS start 101 and end 1000, the first
                    // part keeps indices 0..179 (up to base 180), and the second part starts at
                    // index 920 (base 921), keeping the last 80 coding bases and everything after
                    // them.
                    primerSearchSeq = primerSearchSeq.substring(0, cdsInfo.getCDSStartPos()-1+searchFlankSize)
                            + primerSearchSeq.substring(cdsInfo.getCDSEndPos()-searchFlankSize);
                    // The same CDSInfo object is changed so its end fits the trimmed sequence:
                    // 101-1+160 = 260, which makes the kept coding bases 101..260.
                    cdsInfo.setCDSEndPos(cdsInfo.getCDSStartPos()-1+2*searchFlankSize);
                }
                a primerSearch = new a(itsSearchPrgModel, itsParameter,
                                                                   itsRConds, selSeqInfo, primerSearchSeq,
                                                                   originalSeq, itsStopCodonList, cdsInfo,
                                                                   new com.braderen.common.oligo.control.HomologyAvoidRegions());
                primerSearch.search();
                saveResults(primerSearch);
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        // Marks the run finished whether the loop ran out, was stopped or caught an exception.
        itsSearchPrgModel.setDone();
    }

    /* This function saves the results of the in vitro primer search after search.
       The search result will be saved to the table and database.
    */
    private void saveResults(j search) {
        TableModel tableModel = itsTableModel;
        int seqNo = itsSelSeqInfo.getSeqNo();
        // Counters are increased before the continue check, so a stopped run still counts this
        // sequence but stores nothing for it.
        itsSearchPrgModel.incrementNumSeqsProcessed(1);
        itsSearchPrgModel.incrementNumErrorMsgs(search.getNumErrorMsg());
        if(itsSearchPrgModel.getContinueSearch()) {
            // Only error counts 0 and 1 are handled; with two or more errors nothing is stored and
            // the table cell is left as it was.
            switch(search.getNumErrorMsg()) {
                case 0:
                    List crPrimerList = search.genResultData();
                    search.a(crPrimerList);
                    // The first pair of the list is marked checked, and its rating gives the
                    // status shown; the list must hold at least one pair, or the exception reaches
                    // the catch in primerSearch.
                    PrimerPair primerPair = (PrimerPair)crPrimerList.get(0);
                    primerPair.setChecked(1);
                    String pcrSearchStatus = SequenceUtil.searchStatusFor(primerPair.getPairRating());
                    // The whole list is stored under the sequence number, and the reaction
                    // conditions used are stored with it.
                    DBModuleFactory.getInvitroPrimerModuleInstance().add(crPrimerList, seqNo, 1);
                    DBModuleFactory.getRCondModuleInstance().add(seqNo,
                                     7, itsRConds);
                    PApplication.itsSeqModule.updateSearchStatus(seqNo, "INVITROPRIMERSEARCHSTATUS",
                                                                 pcrSearchStatus);
                    tableModel.setValueAt(pcrSearchStatus, itsSelSeqInfo.getTableIndex(),
                                          GUIConstants.INVITRO_COLUMN_INDEX);
                    break;

                case 1:
                    // Primers already stored for the sequence are removed before the error message
                    // is recorded.
                    DBModuleFactory.getInvitroPrimerModuleInstance().delete(seqNo);
                    DBModuleFactory.getInvitroPrimerModuleInstance().addPrimerSearchError(seqNo,search.getErrorMsg());
                    // The same fixed status entry is written to the database and to the table so
                    // both agree.
                    PApplication.itsSeqModule.updateSearchStatus(seqNo, "INVITROPRIMERSEARCHSTATUS",
                                                                 IAppParameters.SEARCH_STATUS[3]);
                    tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(),
                                          GUIConstants.INVITRO_COLUMN_INDEX);
                    break;
            }
        }
    }

    /* This function reads the stored codon parameters and returns their stop codon list.
       Default parameters are used when the file can't be read.
    */
    private List readCodonParam() {
        CodonInfoParameters codonParameter = null;
        ObjectInputStream ois = null;
        try {
            // The path is the working directory, then the DATA_FILES_FOLDER entry, then the
            // CODON_PARAM entry, joined with the platform separator.
            ois = new ObjectInputStream(
                new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+
                 FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+
                 FileBundle.getValue("CODON_PARAM")));
            codonParameter = (CodonInfoParameters)ois.readObject();
            ois.close();
        } catch(Exception e) {
            codonParameter = new CodonInfoParameters();
        }
        return codonParameter.getStopCodonList();
    }
}
