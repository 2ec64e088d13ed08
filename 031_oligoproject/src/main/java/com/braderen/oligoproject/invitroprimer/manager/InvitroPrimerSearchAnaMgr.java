/*
 * Runs the in vitro primer search over the selected sequences and stores its outcome. For each
 * sequence, while the progress model still allows searching, primerSearch records it as the
 * current selection, loads and normalizes its bases from the database, fetches its coding region,
 * and builds and runs an analysis object. saveResults then writes the primers or the error to the
 * database, the sequence's search status and the table cell. The progress model is shared
 * throughout: it carries the cancel flag, the counters and the final done signal.
 */
package com.braderen.oligoproject.invitroprimer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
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
     * Stop codons handed to every analysis object, as given to the constructor.
     */
    protected List itsStopCodonList;
    protected GenTaggedPrimerParams itsParameter;


    public InvitroPrimerSearchAnaMgr(List selSeqInfoList,
                                           SearchProgressModel searchPrgModel,
                                           ReactionConditions rConds,
                                           TableModel tableModel,
                                           GenTaggedPrimerParams params,
                                           List stopCodonList) {
        super(selSeqInfoList, searchPrgModel, rConds, tableModel);
        itsParameter = params;
        itsStopCodonList = stopCodonList;
    }

    public void execute(){
      primerSearch();
    }

    /**
     * Searches for all primer pairs in the selected sequences in indicated DB
     */
    public void primerSearch() {
        try {
            Thread.sleep(200);
            // The continue flag is checked only before each sequence, so a cancel stops the loop
            // between sequences; a sequence whose search was cancelled is still counted but not
            // saved.
            for(Iterator it = itsSelSeqInfoList.iterator();it.hasNext()&&itsSearchPrgModel.getContinueSearch();){
                SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)it.next();
                // Must come before saveResults, which reads the sequence number and table row from
                // the current selection.
                setSelectedSeqInfo(selSeqInfo);
                String seq = SequenceUtil.normalizeBases(getSeqFromDB(selSeqInfo.getSeqNo()));
                CDSInfo cdsInfo = PApplication.itsSeqModule.getCDSRegion(selSeqInfo.getSeqNo());

                a invitroPrimerAnalysis = null;
                // Flank length per end: the maximum primer length plus 50 bases.
                int lenthOfPrimer = itsParameter.getMaxLength()+50;
                // For long coding regions only the flanking parts around both ends are searched
                if(cdsInfo.getCDSEndPos()-cdsInfo.getCDSStartPos()>2*lenthOfPrimer){
                    String upStreamSeq = seq.substring(0, cdsInfo.getCDSStartPos()-1+lenthOfPrimer);
                    String downStreamSeq = seq.substring(cdsInfo.getCDSEndPos()-lenthOfPrimer);
                    // This changes the CDSInfo object in place before it is passed to the
                    // analysis.
                    cdsInfo.setCDSEndPos(cdsInfo.getCDSStartPos()-1+lenthOfPrimer*2);
                    invitroPrimerAnalysis = new a(itsSearchPrgModel,
                                                                               itsParameter,
                                                                               itsRConds,
                                                                               selSeqInfo,
                                                                               upStreamSeq + downStreamSeq,
                                                                               seq,
                                                                               itsStopCodonList,
                                                                               cdsInfo,new com.braderen.common.oligo.control.a());
                }else{
                    // Short coding regions are searched on the whole sequence with the CDS
                    // positions unchanged.
                    invitroPrimerAnalysis = new a(itsSearchPrgModel,
                                                                               itsParameter,
                                                                               itsRConds,
                                                                               selSeqInfo,
                                                                               seq,
                                                                               seq,
                                                                               itsStopCodonList,
                                                                               cdsInfo,new com.braderen.common.oligo.control.a());
                }
                invitroPrimerAnalysis.search();
                saveResults(invitroPrimerAnalysis);

             }
        }  catch (Exception e) {
            e.printStackTrace();
        }


        itsSearchPrgModel.setDone();

    }

    /**
     * Progress counters are updated even after a cancel, but nothing is stored unless the search
     * may still continue. Only error counts of 0 and 1 are handled; any other count stores
     * nothing.
     */
    private void saveResults(com.braderen.common.primer.analysis.d analysis){
        List pairs = null;
        String status = null;
        int seqNo = itsSelSeqInfo.getSeqNo();
        TableModel tableModel = itsTableModel;
        itsSearchPrgModel.incrementNumSeqsProcessed(1);
        itsSearchPrgModel.incrementNumErrorMsgs(analysis.getNumErrorMsg());
        if(itsSearchPrgModel.getContinueSearch()){
            switch(analysis.getNumErrorMsg()){
                case 0:
                    pairs = analysis.genResultData();
                    analysis.a(pairs);
                    //Set the Best Primer Checked.
                    PrimerPair pair = (PrimerPair) pairs.get(0);
                    pair.setChecked(1);

                    status = SequenceUtil.searchStatusFor(pair.getPairRating());
                    // Store primers
                    DBModuleFactory.getInvitroPrimerModuleInstance().add(pairs, seqNo, 1);
                    DBModuleFactory.getRCondModuleInstance().add(seqNo, 7, itsRConds);
                    // Update sequence Status
                    PApplication.itsSeqModule.
                            updateSearchStatus(seqNo, "INVITROPRIMERSEARCHSTATUS"
                                               , status);

                    // The status goes into the in vitro column of the sequence's own table row.
                    tableModel.setValueAt(status, itsSelSeqInfo.getTableIndex(), GUIConstants.INVITRO_COLUMN_INDEX);
                    break;
                case 1:
                    // delete all entries (error, primer pairs) of this sequence
                    DBModuleFactory.getInvitroPrimerModuleInstance().delete(seqNo);
                    DBModuleFactory.getInvitroPrimerModuleInstance().addPrimerSearchError(seqNo, analysis.getErrorMsg());

                    //update sequences search status
                    status = IAppParameters.SEARCH_STATUS[3];
                    PApplication.itsSeqModule.updateSearchStatus(seqNo,
                                                   "INVITROPRIMERSEARCHSTATUS",
                                                   status);
                    tableModel.setValueAt(status, itsSelSeqInfo.getTableIndex(), GUIConstants.INVITRO_COLUMN_INDEX);
                    break;
            }
        }
    }
    /**
     * Reads serialized codon parameters from the data folder under the working directory. If the
     * file is missing or cannot be read, any exception yields a default CodonInfoParameters, and
     * its stop codon list is returned.
     */
    private List readCodonParam(){
        CodonInfoParameters params = null;
        try {
            String fileSeparator =  System.getProperty("file.separator");

            String dataDirectory =
                    System.getProperty( "user.dir" )
                            + fileSeparator
                            + FileBundle.getValue("DATA_FILES_FOLDER")
                            + fileSeparator;

            ObjectInputStream ois = new ObjectInputStream(
                    new FileInputStream(
                    dataDirectory+
                    FileBundle.getValue("CODON_PARAM")));
            params = (CodonInfoParameters) ois.readObject();
            ois.close();
        } catch (Exception ex) {
            params = new CodonInfoParameters();
        }

        return  (List)params.getStopCodonList();
    }

}
