package com.braderen.oligoproject.general.analysis;

import com.braderen.common.general.data.SearchConfig;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.Analyzable;
import com.braderen.common.general.utility.AnalysisRunner;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.db.DatabaseHub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.table.TableModel;

/**
 * Holds the selection, conditions and output table shared by sequence analyses; progress is sized
 * from the total selected sequence length.
 */
public abstract class SequenceAnalysis implements Analyzable {

  protected SearchConfig itsSearchPrgModel;
  protected ReactionConditions itsRConds;
  protected TableModel itsTableModel;
  protected List itsSelSeqInfoList;
  protected SeqInfo itsSelSeqInfo;
  protected int itsAnalysisType = 0;

  /**
   * Constructs a <code>SequenceAnalysis</code> object with a list of selected
   * sequence Information.
   *
   * @param seqInfoList
   *          list if <code>SeqInfo</code> object.
   * @param searchModel
   *          ProgressModel
   * @param RConds
   *          reaction conditions under which reactant properties should be
   *          calculated.
   * @param tableModel
   *          table model where the results of the analysis should be
   *          displayed.
   * @param analysisType
   *          Type of analysis to be performed.
   */
  protected SequenceAnalysis(List seqInfoList, SearchConfig searchModel,
      ReactionConditions RConds, TableModel tableModel, int analysisType) {
    itsSelSeqInfoList = seqInfoList;
    itsSearchPrgModel = searchModel;
    itsRConds = RConds;
    itsTableModel = tableModel;
    itsAnalysisType = analysisType;
    // The list must be non-empty; get(0) throws on an empty list.
    itsSelSeqInfo = (SeqInfo) itsSelSeqInfoList.get(0);
    calculateTaskLength();
  }

  /**
   * Constructs a <code>SequenceAnalysis</code> object with a list of selected
   * sequence Information.
   *
   * @param seqInfoList
   *          list if <code>SeqInfo</code> object.
   * @param searchModel
   *          ProgressModel
   * @param RConds
   *          reaction conditions under which reactant properties should be
   *          calculated.
   * @param tableModel
   *          table model which contains the fully detail Sequence
   *          engineering result.
   */
  protected SequenceAnalysis(List seqInfoList, SearchConfig searchModel,
      ReactionConditions RConds, TableModel tableModel) {
    itsSelSeqInfoList = seqInfoList;
    itsSearchPrgModel = searchModel;
    itsRConds = RConds;
    itsTableModel = tableModel;
    itsSelSeqInfo = (SeqInfo) itsSelSeqInfoList.get(0);
    calculateTaskLength();
  }

  protected Snp getSnpFromDB(SeqInfo seqInfo) {
    Snp snp = new Snp();
    String link_to_ncbi = seqInfo.getLinkToNcbi();
    // Only the exact marker "Selected" triggers the lookup; otherwise a new empty Snp is returned.
    // A null link throws NullPointerException.
    if (link_to_ncbi.equals("Selected"))
      snp = DatabaseHub.getInstance().getSnp(seqInfo.getSeqId());

    return snp;
  } // end getSnpFromDB

  protected void calculateTaskLength() {
    int taskLength = 0;

    for (Iterator it = this.itsSelSeqInfoList.iterator(); it.hasNext();) {
      SeqInfo info = (SeqInfo) it.next();
      taskLength = taskLength + info.getLength();
    }

    // For example, sequences of lengths 120 and 80 give a maximum of 200.
    itsSearchPrgModel.setMaxValue(taskLength);
  }

  /**
   * @param seqId
   * @return the sequence, or an empty string if it could not be read.
   */
  protected String getSeqFromDB(int seqId) {
    String seqStr = "";
    try {
      seqStr = AppConstants.itsSeqModule.getSequence(seqId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return seqStr;
  }

  public void analyze() {
    // Runs asynchronously; the caller returns before the analysis finishes.
    new AnalysisRunner(this).start();
  }

  /**
   * @param analType
   *          The itsAnalysisType to set.
   */
  public void setAnalysisType(int analType) {
    itsAnalysisType = analType;
  }

  /**
   * @return Returns the itsAnalysisType.
   */
  public int getAnalysisType() {
    return itsAnalysisType;
  }

  /**
   * Sets the search progress data model.
   *
   * @param searchPrgModel
   *          search progress data model to set.
   */
  public void setSearchPrgModel(SearchConfig searchPrgModel) {
    itsSearchPrgModel = searchPrgModel;
  }

  /**
   * Sets reaction conditions for the search.
   *
   * @param RCond
   *          reaction condition to set.
   */
  public void setReactionCond(ReactionConditions RCond) {
    itsRConds = RCond;
  }

  /**
   * @return Returns the itsRConds.
   */
  public ReactionConditions getReactionCond() {
    return itsRConds;
  }

  /**
   * Sets <code>TableModel</code> reference.
   *
   * @param tableModel
   *          table model.
   */
  public void setTableMode(TableModel tableModel) {
    itsTableModel = tableModel;
  }

  /**
   * Returns <code>TableModel</code> reference.
   *
   * @return table Model.
   */
  public TableModel getTableModel() {
    return itsTableModel;
  }

  /**
   * Sets the list for selected sequence Information.
   *
   * @param selSeqInfoList
   */
  public void setSelSeqInfoList(List selSeqInfoList) {
    this.itsSelSeqInfoList = selSeqInfoList;
  }

  /**
   * Gets the list of selected sequence Informations.
   *
   * @return list of selected sequence Information.
   */
  public List getSelSeqInfoList() {
    return itsSelSeqInfoList;
  }

  /**
   * Sets the selected sequence Information.
   *
   * @param selSeqInfo
   *          selected sequence Information.
   */
  public void setSelectedSeqInfo(SeqInfo selSeqInfo) {
    this.itsSelSeqInfo = selSeqInfo;
  }

  /**
   * Gets the currently selected sequence Information.
   *
   * @return currently selected sequence Information.
   */
  public SeqInfo getSelectedSeqInfo() {
    return itsSelSeqInfo;
  }

  /**
   * Builds, for each primer pair, a description of the exon junctions spanned
   * by its sense and anti-sense primers.
   */
  public List calculateJunctionStr(List primerPair,PrimerParameters primerParam) {
    List junctionStr = new ArrayList();
    List exonStartPosition = new ArrayList();
    List exon_positions = new ArrayList();
    // jpoint is never read.
    int jpoint = 0, slimit, elimit, threashold;
    // A sense junction counts only within the last 25% to 60% of the primer, at least 5 bases from
    // its 3' end.
    float furthestEnd = .6f, closestEnd = .25f;
    threashold=5;
    // get highlighted exons
    for(int i=0; i<primerParam.getSelectedExonsList().size();i++){
    StringTokenizer t = new StringTokenizer(primerParam.getSelectedExonsList().get(i).toString(),
        ".[] and");
    // The first token is skipped; the second must parse as an integer or NumberFormatException is
    // thrown.
    String exon = t.nextToken();
    exon = t.nextToken();
    exonStartPosition.add(new Integer(exon));
    }

    //get all the exons(start & end pos) from the database
    int dna_seq_id=((SeqInfo) this.getSelSeqInfoList().get(0)).getSeqId();
    // Exons are looked up only for the first selected sequence, whatever sequence the primers came
    // from.
    List exon_values=DatabaseHub.getInstance().getExons(dna_seq_id,"STARTPOS");
    // Map coordinates for sense and anti-sense exons coordinates
    for (int ii = 0; ii < primerPair.size(); ii++) {
      int psense_start = ((PrimerPair) primerPair.get(ii)).getSensePrimer().getstartPos();
      int psense_length = ((PrimerPair) primerPair.get(ii)).getSensePrimer().getLength();
      int antisenseEnd = ( (PrimerPair) primerPair.get(ii)).getAntiSensePrimer().getstartPos();
      int antisense_length = ( (PrimerPair) primerPair.get(ii)).getAntiSensePrimer().getLength();
      StringBuffer junStr = new StringBuffer();
      int senseEnd = psense_start + psense_length;
      //based on threashold
      slimit = senseEnd - (int) Math.max(threashold, psense_length * closestEnd);
      elimit = senseEnd - (int) (psense_length * furthestEnd);


      for (int iii = 0; iii < exonStartPosition.size(); iii++) {
        // These stay 0 when no exon matches, and the message then reports 0. Both are 1-based list
        // positions; on duplicates the last match wins.
        int exonStar=0;
        int exonEnd=0;
        int exon = ( (Integer) exonStartPosition.get(iii)).intValue();
        if (exon <= slimit && exon >= elimit) {
          for(int a=0;a<exon_values.size();a++){
         //this is an end point
            if( exon== ((Exon) exon_values.get(a)).getEndPos()){
              exonStar=a+1;
            }
          }
          for(int b=0;b<exon_values.size();b++){
         //this is a start point
            if((exon+1)== ((Exon) exon_values.get(b)).getStartPos()){
              exonEnd=b+1;
            }
          }

          junStr.append(MSGBundle.getValue("SENSE_STATUS_MSG")+exonStar+" - "+MSGBundle.getValue("EXON")+exonEnd+" "+MSGBundle.getValue("JUNCTION")+".");
        }
        // Calculate anti-sense coordinates
        int asenseStart = antisenseEnd - antisense_length + 1;
        int aslimit = asenseStart + (int) Math.max(threashold ,antisense_length * closestEnd);
        int aelimit = asenseStart + (int) (antisense_length * furthestEnd);

        // exonStar and exonEnd are not reset here, so a sense match for the same exon carries its
        // values into this check.
        if (exon >= aslimit && exon <= aelimit) {
          for(int a=0;a<exon_values.size();a++){
                 //this is an end point
                   if( exon== ((Exon) exon_values.get(a)).getEndPos()){
                     exonStar=a+1;
                   }
                 }
                 for(int b=0;b<exon_values.size();b++){
                 //this is a start point
                   if((exon+1)== ((Exon) exon_values.get(b)).getStartPos()){
                         exonEnd=b+1;
                       }
                    }

          junStr.append(MSGBundle.getValue("ANTISENSE_STATUS_MSG")+exonStar+" - "+MSGBundle.getValue("EXON")+exonEnd+" "+MSGBundle.getValue("JUNCTION")+".");
        }

      }

      // One entry per pair, always added, possibly empty, so the result lines up by index with
      // primerPair.
      junctionStr.add(junStr.toString());
    }
    return junctionStr;
  }

}
