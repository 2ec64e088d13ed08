/*
 * Runs primer-pair design and manual primer evaluation over the selected template sequences, and
 * writes each outcome to the database modules, the sequence search status and the result table.
 * execute dispatches on the analysis type. primerSearch loops over every selected sequence,
 * adjusts the shared PrimerParameters for each one and hands it to an h search. evaluatePrimer
 * instead checks the user's two primers against the first selected sequence only. Results go
 * through saveResults, saveManualResults or saveEvalPrimerResult, which record feature usage,
 * reaction conditions, parameters and C-homology status in a fixed order. Because per-sequence
 * handling mutates itsParameter, the original location and end limit are captured at construction
 * and restored before each sequence.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.analysis.f;
import com.braderen.common.primer.analysis.h;
import com.braderen.common.primer.analysis.j;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Holds one parameter object for the whole run. Values copied from it in a constructor are read
 * back by setSearchOption and primerSearch on every iteration, so the parameter must not be
 * swapped after construction.
 */
public class SYBRPrimerSearchAnaMng extends OligoAnalysisManager{

  /**
   * Search location as passed in. setSearchOption restores itsParameter to this value before each
   * sequence, because the previous sequence may have replaced it with 0, 1, 2 or 5.
   */
  private int itsSelSearchOption;
  /**
   * Original max-bases-from-end limit, restored per sequence for the same reason, since
   * setSearchOption may overwrite it with a computed start position.
   */
  private int itsMaxBasesFromEnd;
  private int itsMinPrimerLen;
  /**
   * The smaller of the two product-length bounds, so reversed bounds still yield the shorter
   * length; setSearchOption uses it to compute the latest search start.
   */
  private int itsMinProdLen;
  /**
   * Start positions for location-5 range searches, read in step with itsRangeEndPosList: the nth
   * sequence processed uses entry n of both lists. Only the first constructor fills them; the
   * others leave both lists empty.
   */
  private List itsRangeStartPosList = new ArrayList();
  private List itsRangeEndPosList = new ArrayList();
  /**
   * Set true by evaluatePrimer just before it saves manual results; saveResults then clears
   * feature usage instead of adding mutant primers.
   */
  private boolean isManualPrimerAnalysis = false;
  protected PrimerParameters itsParameter;
  /**
   * When null, primer pairs are stored without junction data; otherwise calculateJunctionStr
   * output is stored with them, and the value is also passed to each h search.
   */
  private String itsPrimerSearchType;
  /**
   * Passed with the pairs in saveEvalPrimerResult; evaluatePrimer sets it to 1 before every call
   * that reaches that method.
   */
  private int itsExist = 0;

  /** evaluate primer pairs provided by users
   */
  public void evaluatePrimer(){
    try{
      // Only the first selected sequence is evaluated. setSelectedSeqInfo must run here because
      // calculateProps and the save methods read itsSelSeqInfo.
      SelectedSeqInfo seqInfo = (SelectedSeqInfo)getSelSeqInfoList().get(0);
      setSelectedSeqInfo(seqInfo);

      // When template-structure avoidance is off, a default-constructed TemplateStruct is passed
      // on instead of a stored result, so the search never receives null.
      TemplateStruct selSeqStruct = new TemplateStruct();
      if (itsParameter.isAvoidTemplateStruct()){
        selSeqStruct = DBModuleFactory.getTemplateStructModule().getResult(seqInfo.getSeqNo());
      }

      List cregions = new ArrayList();
      if (itsParameter.isAvoidCHomology()){
        cregions = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(seqInfo.getSeqNo());
      }

      // The region list stays empty unless C-homology avoidance is on, so the avoid-regions object
      // is always built.
      AvoidRegions avoidRegs = new HomologyAvoidRegions();
      avoidRegs.addAvoidedRegions(0, cregions);

      String sequence = getSeqFromDB(seqInfo.getSeqNo());

      // The code from primerSeqExistOnTarget chooses the path: 0 runs the full f evaluation, and
      // any other code goes straight to a confirmation dialog.
      int status = primerSeqExistOnTarget(sequence);
      int confirm = JOptionPane.YES_OPTION;

      if (status == 0){
        // itsParameter must be a ManualPrimerParams here. Otherwise the cast throws, and the catch
        // below ends the evaluation with only setDone.
        f search = new f(sequence,
                                 getSnpFromDB(seqInfo),   
                                 itsSearchPrgModel,
                                 (ManualPrimerParams)itsParameter,
                                 itsRConds,
                                 seqInfo,
                                 avoidRegs,
                                 selSeqStruct);
        
        // The error count is read only after X. A count of zero saves f's own results through
        // saveManualResults.
        search.X();

        if (search.getNumErrorMsg() == 0){
          // Set before saving, so any later saveResults call on this instance takes the manual
          // branch.
          isManualPrimerAnalysis = true;
          saveManualResults(search);
        }
        else{
          String errMsg = null;
          confirm =
            JOptionPane.showConfirmDialog(new JFrame(),
                                          PrimerBundle.getValue("PRIMER_PAIR_HOMOLOGOUS"),
                                          "Evaluate confirm",
                                          JOptionPane.YES_NO_OPTION);

          // On YES, the pair is stored with properties only, with status code 0 passed to
          // calculateProps, and the invalid-pair message is added as a search error. On NO, the
          // run ends without counting the sequence as processed.
          if (confirm == JOptionPane.YES_OPTION){
            List result = calculateProps(status);
            itsExist = 1;
            saveEvalPrimerResult(result);
            errMsg = PrimerBundle.getValue("INVALID_PRIMER_PAIR");
            saveEvalPrimerErrResult(seqInfo.getSeqNo(), errMsg);
          }
          else{
            itsSearchPrgModel.setDone();
            return;
          }
        }
      }
      else{
        String errMsg = "";
        // primerSeqExistOnTarget is called again for each test. With the same sequence and primers
        // it returns the code already held, so the branches follow codes 1 and 2, with anything
        // else treated as 3.
        if (primerSeqExistOnTarget(sequence) == 1){
          status = 1;
          // These dialogs offer OK and Cancel. JOptionPane.OK_OPTION has the same value as
          // YES_OPTION, so the YES check below accepts OK.
          confirm =
              JOptionPane.showConfirmDialog(new JFrame(),
                                            PrimerBundle.getValue("SENSE_PRIMER_HOMOLOGOUS"),
                                            "Evaluate confirm",
                                            JOptionPane.OK_CANCEL_OPTION);
          // The stored message names the primer that was not found, the opposite of the one shown
          // in the dialog.
          errMsg = PrimerBundle.getValue("ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS");
        }
        else if (primerSeqExistOnTarget(sequence) == 2){
          status = 2;
          confirm =
              JOptionPane.showConfirmDialog(new JFrame(),
                                            PrimerBundle.getValue("ANTI_SENSE_PRIMER_HOMOLOGOUS"),
                                            "Evaluate confirm",
                                            JOptionPane.OK_CANCEL_OPTION);
          errMsg = PrimerBundle.getValue("SENSE_PRIMER_NOT_HOMOLOGOUS");
        }
        else{
          status = 3;
          confirm =
              JOptionPane.showConfirmDialog(new JFrame(),
                                            PrimerBundle.getValue("PRIMER_PAIR_NOT_HOMOLOGOUS"),
                                            "Evaluate confirm",
                                            JOptionPane.OK_CANCEL_OPTION);
          errMsg = PrimerBundle.getValue("BOTH_PRIMER_NOT_HOMOLOGOUS");
        }

        // Unlike the status-0 path, these codes never run the f evaluation; only the OligoAnalyzer
        // properties and start positions from calculateProps are saved.
        if (confirm == JOptionPane.YES_OPTION){
          List result = calculateProps(status);
          itsExist = 1;
          saveEvalPrimerResult(result);

          saveEvalPrimerErrResult(seqInfo.getSeqNo(), errMsg);
        }
        else{
          itsSearchPrgModel.setDone();
          return;
        }
      }

      // Reached only when something was saved; cancelled runs return above without incrementing.
      itsSearchPrgModel.incrementNumSeqsProcessed(1);
    }
    catch (Exception e){
      // Exceptions are printed and swallowed, so the caller sees only the progress model turning
      // done.
      e.printStackTrace();
    }

    itsSearchPrgModel.setDone();
  }

  /**
   * Sorts the pair into a status code by whether each primer occurs in the template: 0 means both
   * occur, 1 means only the sense primer, 2 means only the antisense primer, and 3 means neither.
   * The antisense primer is passed through SequenceUtil.reverseComplement before the search, so it is matched in that
   * form rather than as entered. calculateProps and evaluatePrimer depend on these exact codes.
   */
  private int primerSeqExistOnTarget(String seq){
    // primers[0] is read as the sense primer and primers[1] as the antisense primer, so the array
    // needs at least two entries.
    String[] primers = ((ManualPrimerParams)itsParameter).getPrimers();
    String senseSeq = (String)primers[0];
    String antiSensePrimer = SequenceUtil.reverseComplement((String)primers[1]);
        
    if ((seq.indexOf(senseSeq) == -1) &&
        (seq.indexOf(antiSensePrimer) == -1)){
      return 3;
    }
    else if ((seq.indexOf(senseSeq) != -1) &&
        (seq.indexOf(antiSensePrimer) != -1)){
      return 0;
    }
    else if (seq.indexOf(senseSeq) != -1){
      return 1;
    }
    else if (seq.indexOf(antiSensePrimer) != -1){
      return 2;
    }
    
    return 0;
  } 

  /**
   * Builds a one-element list holding a PrimerPair whose primers carry OligoAnalyzer properties
   * and template positions chosen by status, the code from primerSeqExistOnTarget. It runs no pair
   * search, and a primer that was not found gets start position 0.
   */
  private List calculateProps(int status){
    List primerPairs = new ArrayList();
    PrimerPair primerPair = new PrimerPair();

    OligoAnalyzer propAlg = new OligoAnalyzer(itsRConds);
    
    String[] primers = ((ManualPrimerParams)itsParameter).getPrimers();
    String senseSeq = (String)primers[0];
    String antiSensePrimer = SequenceUtil.reverseComplement((String)primers[1]);
        
    // The antisense primer is analyzed in its reverse-complemented form, the form that matches the
    // template. Its bases are then reset to the text as entered.
    Primer sensePrimer = propAlg.analyzePrimerChecked(senseSeq, true);
    Primer antiSensePrimerObject = propAlg.analyzePrimerChecked(antiSensePrimer, false);
    antiSensePrimerObject.setBases((String)primers[1]);  
        
    // Requires itsSelSeqInfo to be set; the sequence is read from the database again rather than
    // passed in.
    String selSequence = this.getSeqFromDB(this.itsSelSeqInfo.getSeqNo());
        
    if (status == 0){
      // Positions are 1-based: a sense primer matching at index 2 of the template is stored with
      // start 3.
      int sensePrimerStartPos = selSequence.indexOf(senseSeq) + 1;
      sensePrimer.setStartPos(sensePrimerStartPos);   

      // Index plus length is the 1-based position of the last base of the match. For example, a
      // 20-base match at index 100 gives 120, so the antisense start is the far end of its match.
      int anitSensePrimerStartPos = selSequence.indexOf(antiSensePrimer) +  
                                    antiSensePrimer.length();
      antiSensePrimerObject.setStartPos(anitSensePrimerStartPos);  
    }
    else if (status == 1){
      int sensePrimerStartPos = selSequence.indexOf(senseSeq) + 1;
      sensePrimer.setStartPos(sensePrimerStartPos);
      antiSensePrimerObject.setStartPos(0);
    }
    else if (status == 2){
      sensePrimer.setStartPos(0);
      int anitSensePrimerStartPos = selSequence.indexOf(antiSensePrimer) +  
                                    antiSensePrimer.length();
      antiSensePrimerObject.setStartPos(anitSensePrimerStartPos);  
    }
    else{
      sensePrimer.setStartPos(0);
      antiSensePrimerObject.setStartPos(0);
    }

    primerPair.setSensePrimer(sensePrimer);
    primerPair.setAntiSensePrimer(antiSensePrimerObject);
    primerPair.setSeqNo(itsSelSeqInfo.getSeqNo());
    // The pair is marked checked and given status entry 12, the same value saveEvalPrimerResult
    // writes for the sequence.
    primerPair.setChecked(1);
    primerPair.setStatus(IAppParameters.SEARCH_STATUS[12]);
    primerPairs.add(primerPair);
    
    return primerPairs;
  }

  /**
   * Stores the pair from calculateProps and updates the sequence status, the table row and the
   * homology records. It does nothing once the search has been stopped, and it needs a non-empty
   * list.
   */
  private void saveEvalPrimerResult(List primerPairs){
    TableModel resultTable  = this.itsTableModel;
    int selSeqNo = itsSelSeqInfo.getSeqNo();

    if (this.itsSearchPrgModel.getContinueSearch()){
      PrimerPair pair = (PrimerPair) primerPairs.get(0);

      pair.setChecked(1);

      // The rating result is discarded. The status written is always entry 12, not one derived
      // from the rating.
      pair.getPairRating();
      String searchStatus = IAppParameters.SEARCH_STATUS[12];

      // Old usage rows of type 6 are cleared before the currently selected features are recorded,
      // so repeated evaluations do not add duplicate rows.
      DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 6);
      // record usage of the selected features
      List features = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
      for(int i = 0; i < features.size(); i++){
        int seqFeatureNo = ((SeqFeature)features.get(i)).getFeatureNo();
        DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(), seqFeatureNo, 6);
      }

      // itsExist is stored with the pairs.
      DBModuleFactory.getSYBRGreenPrimerModule().add(primerPairs, selSeqNo, itsExist);

      // Feature usage is cleared again once the pairs are stored, so the rows written above exist
      // only around the add call.
      DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 6);

      // Reaction conditions and parameters are saved under keys 9 and 5, the same keys saveResults
      // and saveManualResults use.
      DBModuleFactory.getRCondModuleInstance().
          add(selSeqNo, 9, itsRConds);

      DBModuleFactory.getPrimerParameterModule().add(itsParameter, selSeqNo,
        5, null);
      PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "SYBRPRIMERSTATUS", searchStatus);
      resultTable.setValueAt(searchStatus, itsSelSeqInfo.getTableIndex(),
                             GUIConstants.PRIMER_COLUMN_INDEX);

      this.saveBlastParametersUsage(selSeqNo);

      // update blast status
      updateBlastStatus(selSeqNo, false, resultTable);
    }
  }
  
  
  /**
   * Adds the message as a search error without deleting the stored pair or changing the status,
   * unlike saveErrResults.
   */
  private void saveEvalPrimerErrResult(int seqNo, String errString){
    DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(seqNo, errString);
  }  

  /** execute analysis according analysis type
   */
  public void execute(){
    // Type 7 evaluates the user's primers. Type 1 and every other value, including whatever the
    // first constructor leaves in place, run primerSearch.
    switch (itsAnalysisType){
      case 1:
        primerSearch();
        break;
      case 7:
        evaluatePrimer();
        break;
      default:
        primerSearch();
    }
  }

  /**
   * Range constructor: the start and end lists supply per-sequence bounds when the search location
   * is 5. It does not set itsAnalysisType.
   */
  public SYBRPrimerSearchAnaMng(List selectedSeqsInfo,
                                SearchProgressModel searchPrgModel,
                                ReactionConditions rConds,
                                TableModel resultTable,
                                PrimerParameters parameter,
                                List startRangeList, 
                                List endRangeList){
    super(selectedSeqsInfo, searchPrgModel, rConds, resultTable);

    itsParameter = parameter;
    itsRangeStartPosList = startRangeList;
    itsRangeEndPosList = endRangeList;

    itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
    itsSelSearchOption = itsParameter.getSearchLocation();
    // Taking the minimum keeps the shorter length even if the bounds were entered reversed; for
    // example, min 150 and max 80 yield 80.
    itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
    itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
    
    // Multiplex is switched off on the parameter object passed in, not on a copy.
    itsParameter.setMultiplex(false);
  }
  
  /**
   * Same setup without range lists, so location 5 requires the range constructor; the analysis
   * type comes from searchOption.
   */
  public SYBRPrimerSearchAnaMng(List selectedSeqsInfo, 
                                SearchProgressModel searchPrgModel,
                                ReactionConditions rConds, 
                                TableModel resultTable,
                                int searchOption,
                                PrimerParameters parameter){
    super(selectedSeqsInfo, searchPrgModel, rConds, resultTable);
    
    itsParameter = parameter;
    
    itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
    itsSelSearchOption = itsParameter.getSearchLocation();
    itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
    itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
    itsAnalysisType = searchOption;

    itsParameter.setMultiplex(false);
  }

  /**
   * Adds primerSearchType, which selects junction-aware storage in the save methods and is passed
   * to each h search.
   */
  public SYBRPrimerSearchAnaMng(List selectedSeqsInfo, 
                                SearchProgressModel searchPrgModel,
                                ReactionConditions rConds, 
                                TableModel resultTable,
                                int searchOption,
                                PrimerParameters parameter, 
                                String primerSearchType){
    super(selectedSeqsInfo, searchPrgModel, rConds, resultTable);
    
    itsParameter = parameter;
    itsPrimerSearchType = primerSearchType;
    
    itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();
    itsSelSearchOption = itsParameter.getSearchLocation();
    itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen());
    itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
    itsAnalysisType = searchOption;

    itsParameter.setMultiplex(false);    
  }  

  /**
    Performs primer search on the selected sequences.
   */
  public void primerSearch(){
    try{
      // Pauses 200 ms before the first sequence. An interrupt raises InterruptedException, which
      // is caught below and ends the search.
      Thread.sleep(200);
      Iterator itr = itsSelSeqInfoList.iterator();
      
      int rangeStart = 0;
      boolean isRangeSearch = false; 
      // getContinueSearch is checked before each sequence, so a stop request takes effect between
      // sequences; the save methods check it again.
      while (itr.hasNext() && itsSearchPrgModel.getContinueSearch()){
        SelectedSeqInfo entry = (SelectedSeqInfo)itr.next();
        setSelectedSeqInfo(entry);
            
        List cregions = new ArrayList();
        // isRangeSearch stays true once set. setSearchOption may change the location to 2 for a
        // sequence with a SNP, and the flag keeps range bounds assigned to later sequences.
        // rangeStart advances one entry per sequence, so the third sequence reads entry 2 of both
        // lists.
        if (itsParameter.getSearchLocation() == 5 || isRangeSearch){
          isRangeSearch = true;
          this.itsParameter.setBPStartRange(((Integer)this.itsRangeStartPosList.get(rangeStart)).intValue());
          this.itsParameter.setBPEndRange(((Integer)this.itsRangeEndPosList.get(rangeStart++)).intValue());
        }
            
        // Homology regions are skipped for entries whose SNP status is "Selected", even with
        // avoidance on.
        if (itsParameter.isAvoidCHomology() &&
            !entry.getSnpStatus().equals("Selected"))
        {
          cregions = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(entry.getSeqNo());
        }
        
        AvoidRegions avoidRegs = new HomologyAvoidRegions();
        avoidRegs.addAvoidedRegions(0, cregions);
        
        String sequence = this.getSeqFromDB(entry.getSeqNo());
        Snp snp = this.getSnpFromDB(entry);

        // Must run after the range bounds are set and before h is built, because h receives the
        // parameter object after this adjustment.
        this.setSearchOption(snp, sequence.length());

        TemplateStruct selSeqStruct = new TemplateStruct();
        if (itsParameter.isAvoidTemplateStruct()){
          selSeqStruct = DBModuleFactory.getTemplateStructModule().getResult(entry.getSeqNo());
        }


        h search = new h(sequence,
                                                 snp,
                                                 itsSearchPrgModel,
                                                 itsParameter,
                                                 itsRConds,
                                                 entry,
                                                 avoidRegs,
                                                 selSeqStruct,
                                                 itsPrimerSearchType);
        // saveResults receives the h as a j, and reaches h-only members through casts.
        search.search();

        saveResults(search);
      }
    }
    catch (Exception e){
      // An exception stops the loop, so later sequences are not searched; setDone below still
      // runs.
      e.printStackTrace();
    }

    itsSearchPrgModel.setDone();
  }

  /**
   * Stores one sequence's search outcome, keyed on the error count: 0 saves pairs, 1 saves the
   * error and marks the sequence with status entry 3, and any other count writes nothing.
   */
  private void saveResults(j primerSearch){
    TableModel resultTable = this.itsTableModel;
    int selSeqNo = itsSelSeqInfo.getSeqNo();

    if (this.itsSearchPrgModel.getContinueSearch()){
      switch (primerSearch.getNumErrorMsg()){
        case 0:
          List primerPairs = primerSearch.genResultData();
          
          // Generating results can itself add an error, so the count is checked again. A count of
          // exactly 1 at this point is stored through saveErrResults instead.
          if (primerSearch.getNumErrorMsg() == 1){
            this.saveErrResults(selSeqNo, primerSearch.getErrorMsg());
            
            break;
          }
          // a is called on the list before the first pair is read, and the list must be non-empty
          // at this point.
          primerSearch.a(primerPairs);
          PrimerPair pair = (PrimerPair) primerPairs.get(0);
          pair.setChecked(1);
          // Unlike the evaluation path, the status here comes from the pair's rating.
          String primerSeqSearchStatus = SequenceUtil.searchStatusFor(pair.getPairRating());
          
          DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 6);
          // record usage of the selected features
          List features = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
          for(int i = 0; i < features.size(); i++){
            int seqFeatureNo = ((SeqFeature)features.get(i)).getFeatureNo();
            DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(), seqFeatureNo, 6);
          }


          // A null search type stores the pairs alone; otherwise junction data from
          // calculateJunctionStr is stored alongside them.
          if(itsPrimerSearchType == null){
            DBModuleFactory.getSYBRGreenPrimerModule().add(primerPairs, selSeqNo);
          }else{
            List junctionStrpership= calculateJunctionStr(primerPairs, itsParameter);
            DBModuleFactory.getSYBRGreenPrimerModule().add(primerPairs, selSeqNo, junctionStrpership);
          }

          // In a normal search, mutant primers are added only when isFeatureUsed reports type 6
          // for the sequence, and the casts require primerSearch to be an h. After a manual
          // analysis, the usage rows are cleared instead.
          if (!this.isManualPrimerAnalysis){
            if(DBModuleFactory.getSeqFeatureModule().isFeatureUsed(selSeqNo, 6, -1))
              DBModuleFactory.getSYBRGreenPrimerModule().addMutantPrimers(((h)primerSearch).am(), selSeqNo, ((h)primerSearch).al());
          }
          else{
            DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 6);
          }

          DBModuleFactory.getRCondModuleInstance().
              add(selSeqNo, 9, itsRConds);

          DBModuleFactory.getPrimerParameterModule().add(itsParameter, selSeqNo,
            5, null);
          PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "SYBRPRIMERSTATUS", primerSeqSearchStatus);
          resultTable.setValueAt(primerSeqSearchStatus, itsSelSeqInfo.getTableIndex(),
                                 GUIConstants.PRIMER_COLUMN_INDEX);
          
          this.saveBlastParametersUsage(selSeqNo);
          
          // update blast status
          updateBlastStatus(selSeqNo, false, resultTable);
          
          break;
        case 1:
          // Existing pairs are deleted before the error is added, so the sequence holds only the
          // error; updateBlastStatus then removes its C-homology status.
          DBModuleFactory.getSYBRGreenPrimerModule().delete(selSeqNo);
          DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(selSeqNo, primerSearch.getErrorMsg());
          PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
          resultTable.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(),
                                 GUIConstants.PRIMER_COLUMN_INDEX);
          
          updateBlastStatus(selSeqNo, true, resultTable);
          break;
      }
    }
  }
  
  /**
   * Repeats the storage steps of saveResults for an f evaluation, with three differences: no
   * second error check after genResultData, feature usage always cleared after the add, and an
   * extra message saying where the primers were found.
   */
  private void saveManualResults(f primerSearch){
    TableModel resultTable = this.itsTableModel;
    int selSeqNo = itsSelSeqInfo.getSeqNo();

    if (this.itsSearchPrgModel.getContinueSearch()){
      switch (primerSearch.getNumErrorMsg()){
        case 0:
          List primerPairs = primerSearch.genResultData();
          primerSearch.a(primerPairs);
          PrimerPair pair = (PrimerPair) primerPairs.get(0);
          pair.setChecked(1);
          String primerSeqSearchStatus = SequenceUtil.searchStatusFor(pair.getPairRating());
          
          DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 6);
          // record usage of the selected features
          List features = DBModuleFactory.getSeqFeatureModule().getSelectedFeatures(itsSelSeqInfo.getSeqNo());
          for(int i = 0; i < features.size(); i++){
            int seqFeatureNo = ((SeqFeature)features.get(i)).getFeatureNo();
            DBModuleFactory.getSeqFeatureModule().addFeatureUsage(itsSelSeqInfo.getSeqNo(), seqFeatureNo, 6);
          }

          if(itsPrimerSearchType == null){
            DBModuleFactory.getSYBRGreenPrimerModule().add(primerPairs, selSeqNo);
          }else{
            List junctionStrpership= calculateJunctionStr(primerPairs, itsParameter);
            DBModuleFactory.getSYBRGreenPrimerModule().add(primerPairs, selSeqNo, junctionStrpership);
          }

          DBModuleFactory.getSeqFeatureModule().deleteFeatureUsage(selSeqNo, 6);

          DBModuleFactory.getRCondModuleInstance().
              add(selSeqNo, 9, itsRConds);

          DBModuleFactory.getPrimerParameterModule().add(itsParameter, selSeqNo,
            5, null);
          PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "SYBRPRIMERSTATUS", primerSeqSearchStatus);
          resultTable.setValueAt(primerSeqSearchStatus, itsSelSeqInfo.getTableIndex(),
                                 GUIConstants.PRIMER_COLUMN_INDEX);
          
          this.saveBlastParametersUsage(selSeqNo);
          
          // update blast status
          updateBlastStatus(selSeqNo, false, resultTable);

          // check if the primer exists on the target or homology
          boolean sequenceExistOnHomology = primerSearch.T();
          boolean sequenceExistOnTarget = primerSearch.W(); 
          if (sequenceExistOnHomology && sequenceExistOnTarget){
            DBModuleFactory.getSYBRGreenPrimerModule().
              addPrimerSearchError(selSeqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE_AND_HOMOLOGY"));
          }
          else if (sequenceExistOnTarget){
            DBModuleFactory.getSYBRGreenPrimerModule().
              addPrimerSearchError(selSeqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_TEMPLATE"));
          }
          else if (sequenceExistOnHomology){
            DBModuleFactory.getSYBRGreenPrimerModule().
              addPrimerSearchError(selSeqNo, MSGBundle.getValue("PRIMER_EXISTS_ON_HOMOLOGY"));
          }
          break;
        case 1:
          DBModuleFactory.getSYBRGreenPrimerModule().delete(selSeqNo);
          DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(selSeqNo, primerSearch.getErrorMsg());
          PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
          resultTable.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(),
                                 GUIConstants.PRIMER_COLUMN_INDEX);
          
          updateBlastStatus(selSeqNo, true, resultTable);
          break;
      }
    }
  }  
  
  /**
   * Same steps as the error branch of saveResults: prior pairs deleted, the error stored, status
   * entry 3 set on the sequence and its table row, and the C-homology status removed.
   */
  private void saveErrResults(int selSeqNo, String errMsg){
    DBModuleFactory.getSYBRGreenPrimerModule().delete(selSeqNo);
    DBModuleFactory.getSYBRGreenPrimerModule().addPrimerSearchError(selSeqNo, errMsg);
    PApplication.itsSeqModule.updateSearchStatus(selSeqNo, "SYBRPRIMERSTATUS", IAppParameters.SEARCH_STATUS[3]);
    this.itsTableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(),
                           GUIConstants.PRIMER_COLUMN_INDEX);
    
    updateBlastStatus(selSeqNo, true, itsTableModel);    
  }
  
  private void saveBlastParametersUsage(int seqNo){
    // Usage of type 6 is deleted first and re-added only when avoidance is on, so the record
    // follows the current setting instead of accumulating.
    DBModuleFactory.getBlastParameterModule().deleteUsage(seqNo, 6);
    
    if (itsParameter.isAvoidCHomology()){
      DBModuleFactory.getBlastParameterModule().addUsage(seqNo, 6);
    }
  }
    
  /**
   * Adjusts the shared parameter for one sequence, starting from the stored originals. Otherwise
   * pos is the latest start that still fits the shorter product length, clamped to 1. With length
   * 500 and itsMinProdLen 80, pos = 421; if the end-limit check is on with limit 300, pos becomes
   * 300. With length 50, 50 - 80 + 1 is negative, so pos = 1.
   */
  private void setSearchOption(Snp snp, int sequenceLength){
    itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
    itsParameter.setSearchLocation(itsSelSearchOption);

    int pos = 0;

    if ( (snp.getSNPLocation() > 0)
         && (snp.getSNPLocation() <= sequenceLength)) {
      // A SNP located within 1..sequenceLength forces location 2 and keeps the restored end limit.
      itsParameter.setSearchLocation(2);
    }
    else{
      pos = Math.max(1, sequenceLength - itsMinProdLen + 1);
      if (itsParameter.isMaxBasesFromEndCheck()){
        pos = Math.min(itsMaxBasesFromEnd, pos);
      }

      // Options 0 and 7 map to location 0, and options 8 and 1 map to location 1, both taking pos
      // as the end limit. Option 5 keeps the range search, and any other value stays at the
      // restored option.
      if (itsSelSearchOption == 0 ||
          itsSelSearchOption == 7) {
        itsParameter.setSearchLocation(0);
        itsParameter.setMaxBasesFromEnd(pos);
      } else if (itsSelSearchOption == 8 ||
                 itsSelSearchOption == 1) {
        itsParameter.setSearchLocation(1);
        itsParameter.setMaxBasesFromEnd(pos);
      } else if(itsSelSearchOption == 5){
        itsParameter.setSearchLocation(5);
      }
    } 
  } 
  
  /**
   * Updates the C-homology status and removes the primer blast results.
   */
  private void updateBlastStatus(int seqNo, boolean removePrimerBlastRelated, TableModel resultTable){
    // update C-homology analysis status
    if (removePrimerBlastRelated){
      DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 5);
    }
    else{
      // enabled records whether C-homology avoidance was on for this save, as 1 or 0.
      int enabled = 0;
      if (itsParameter.isAvoidCHomology()){
        enabled = 1;
      }

      DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 5, enabled);
    }
    
    // Primer blast results for key 5 are deleted on both paths, after the C-homology status is
    // updated.
    DBModuleFactory.getBlastModuleInstance().
        deletePrimerBlastResult(seqNo, 5);
  }    
}
