/*
 * Runs a tiling primer search in one of two modes chosen by the constructor's mode argument. Mode
 * 0 loads one sequence and cuts it into fragments with a tiling Fragmenter. Each fragment is
 * searched in turn and stored as a new sequence, and the fragmenter is told where to skip to. Mode
 * 1 searches each selected sequence whole and saves its best primer pair and product against that
 * sequence and its table row. Both paths build an AvoidRegions set, run a PrimerSearchResult, and
 * record primers, conditions and status properties through ManagerRegistry and the sequence
 * module. Both stop early once the progress model is no longer running.
 */
package com.braderen.oligoproject.tiling.search;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.search.PrimerSearchResult;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerPosition;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tiling.data.TilingPrimerParameters;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.fragment.Fragmenter;
import com.braderen.oligoproject.fragment.FragmenterFactory;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class TilingSearchTask extends SeqAnalysisTask
{
    private int searchLocation;
  private int maxBasesFromEnd;
  private int minLength;
  private int minProductLength;
  /**
   * This is the caller's parameter object, changed in place: multiplex is turned off, the
   * alternate oligo count is zeroed, and copySearchParameters overwrites location, end and product
   * settings.
   */
  protected TilingPrimerParameters primerParameters;
  /**
   * sequence and tilingSearch are set only when mode is 0, so they stay null for mode 1.
   */
  private Fragmenter tilingSearch;
  private NSequence sequence;
  List repeatRegions;
  private int mode;
  /**
   * Set per sequence in searchSequences and read by saveProductAsSequence to cut out the product.
   * searchFromGenerator uses a local of the same name and leaves this field untouched.
   */
  private String sequenceText;

/**
 * Mode 0 searches fragments and mode 1 searches whole sequences; any other mode does nothing.
 */
public void execute() {
    switch(mode)
    {
    case 0:
        searchFromGenerator();
        break;

    case 1:
        searchSequences();
        break;
    }
}
  
 public TilingSearchTask(List selSequence, SearchProgressModel searchPrgModel, ReactionConditions conditions, TableModel tableModel, TilingPrimerParameters params, List regions, int mode) {
  super(selSequence, searchPrgModel, conditions, tableModel);
  primerParameters = params;
  maxBasesFromEnd = primerParameters.getMaxBasesFromEnd();
  searchLocation = primerParameters.getSearchLocation();
  // Each minimum takes the smaller of its min/max pair, so min 100 and max 80 give 80.
  minProductLength = Math.min(primerParameters.getMinProductLen(), primerParameters.getMaxProductLen());
  minLength = Math.min(primerParameters.getMinLength(), primerParameters.getMaxLength());
  repeatRegions = regions;
  primerParameters.setMultiplex(false);
  this.mode = mode;
  // The fragmenter and the progress maximum are prepared here, before the search runs. The
  // progress bar then counts over the fragmenter's total length. If getSequence fails, it returns
  // null and that null goes to the factory.
  if(this.mode == 0)
  {
      sequence = getSequence(itsSelSeqInfo.getSeqNo());
      tilingSearch = FragmenterFactory.createTilingFragmenter(sequence, primerParameters, repeatRegions);
      itsSearchPrgModel.setMaxValue(tilingSearch.getTotalLength());
  }
 }
  
  public void searchSequences() {
   try
   {
       // Waits 200 ms before the first database access.
       Thread.sleep(200L);
       Iterator it = itsSelSeqInfoList.iterator();
       while(it.hasNext() && itsSearchPrgModel.isRunning()) 
       {
    	   SelectedSeqInfo seqInfo = (SelectedSeqInfo)it.next();
    	   // Makes this entry itsSelSeqInfo, so handleResult, saveProductAsSequence and
    	   // copySearchParameters work on the same sequence.
    	   setSelectedSeqInfo(seqInfo);
    	   List chromHomologyRegions = new ArrayList();
    	   if(primerParameters.isAvoidCHomology())
    	       chromHomologyRegions = ManagerRegistry.getBlastSettings().getCHomologyRegions(seqInfo.getSeqNo());
    	   List regions1 = new ArrayList();
    	   if(primerParameters.isAvoidRepeatRegions())
    	       regions1 = repeatRegions;
    	   // Region set 0 holds chromosome homology regions and set 1 holds repeat regions. Each
    	   // is an empty list when its avoid option is off.
    	   AvoidRegions exclusionSet = new HomologyAvoidRegions();
    	   exclusionSet.setRegions(0, chromHomologyRegions);
    	   exclusionSet.setRegions(1, regions1);
    	   primerParameters.setAlternateOligoCount(0);
    	   sequenceText = getSeqFromDB(seqInfo.getSeqNo());
    	   Snp snp = new Snp();
    	   // Overwrites the shared parameters with the settings stored for this sequence before
    	   // the search reads them.
    	   copySearchParameters();
    	   PrimerSearchResult searchResult = new PrimerSearchResult(sequenceText, snp, itsSearchPrgModel, primerParameters, itsRConds, seqInfo, exclusionSet, new TemplateStruct(), seqInfo.getOffset());
    	   searchResult.search();
    	   handleResult(searchResult);
       }
   }
   catch(Exception e)
   {
       // An exception ends the loop for all remaining sequences, but setDone below still runs.
       e.printStackTrace();
   }
   itsSearchPrgModel.setDone();
  }
  
 public void searchFromGenerator()
 {
  try
  {
      Thread.sleep(200L);
      ReferenceQueue queue = new ReferenceQueue();
      // Only the first selected sequence is used; the fragmenter was built for it in the
      // constructor.
      SelectedSeqInfo seqInfo = (SelectedSeqInfo)itsSelSeqInfoList.get(0);
      List chromHomologyRegions = new ArrayList();
      if(primerParameters.isAvoidCHomology())
     	 chromHomologyRegions = ManagerRegistry.getBlastSettings().getCHomologyRegions(seqInfo.getSeqNo());
      List regions1 = new ArrayList();
      if(primerParameters.isAvoidRepeatRegions())
     	 regions1 = repeatRegions;
      AvoidRegions exclusionSet = new HomologyAvoidRegions();
      exclusionSet.setRegions(0, chromHomologyRegions);
      exclusionSet.setRegions(1, regions1);
      primerParameters.setAlternateOligoCount(0);
      if(sequence.getStatus() == 1)
          resetSequenceStatus(sequence.getSeqNo());
      
      Snp snp = new Snp();
      // Counts fragments, starting at 1 for the first one. The count is passed as primerPairId and
      // ends up as the "-PPn" suffix of the stored accession.
      int start = 0;
      while(tilingSearch.hasNextFragment() && itsSearchPrgModel.isRunning())
      {
          NSequence subsequence = tilingSearch.nextFragment();
          String sequenceText = subsequence.getBases().toString();
          // The shared SelectedSeqInfo is resized to each fragment before the search uses it.
          seqInfo.setSeqLength(sequenceText.length());
          // One exclusion set is reused for every fragment, so it is reset before each search.
          exclusionSet.reset();
          PrimerSearchResult searchResult = new PrimerSearchResult(sequenceText, snp, itsSearchPrgModel, primerParameters, itsRConds, seqInfo, exclusionSet, new TemplateStruct(), subsequence.getStartFrom());
          WeakReference mem = new WeakReference(searchResult, queue);
          searchResult.search();
          start++;
          // processResult returns -1 when no pair was stored. Otherwise it returns the antisense
          // primer's start within the fragment. The fragment's startFrom is added as it stands
          // after processResult, which saveDerivedSequence has already moved to the product start.
          // A -1 reaches skip unchanged.
          int skip = processResult(subsequence, searchResult, start);
          if(skip != -1)
              skip += subsequence.getStartFrom();
          tilingSearch.skip(skip);
          mem = null;
      }

  }
  catch(Exception e)
  {
      e.printStackTrace();
  }
  finally
  {
      // The genome search status is marked only if the progress value rose above zero. This runs
      // even after an exception.
      if(itsSearchPrgModel.getValue() > 0)
          markGenomeSearchStatus(sequence.getSeqNo());
  }
  itsSearchPrgModel.setDone();
 }
  
 /**
  * Sets search status 1 on the sequence. Failures are printed and not rethrown.
  */
 public void resetSequenceStatus(int seqid)
 {
   try
   {
       AbstractOligoApplication.itsSeqModule.setSearchStatus(seqid, 1);
   }
   catch(Exception e)
   {
    e.printStackTrace();
   }
 }
 
/**
 * Result type 0 keeps the top-sorted pair as rank 1 and saves the whole list. Type 1 deletes
 * existing primers, saves statistics and writes SEARCH_STATUS[3]. Any other type, or a stopped
 * search, changes nothing.
 */
private void handleResult(PrimerSearchResult result)
 {
    TableModel tableModel = itsTableModel;
    int seqid = itsSelSeqInfo.getSeqNo();
    if(itsSearchPrgModel.isRunning())
    {
        switch(result.getResultType())
        {
            case 0:
            {
                List list = result.getPrimers();
                result.sortPrimers(list);
                PrimerPair primer = (PrimerPair)list.get(0);
                primer.setRank(1);
                String productSize = SequenceUtil.formatValue(primer.getProdLength());
                // The product must be saved before the shift, because saveProductAsSequence reads
                // the unshifted start positions. The shift then makes positions relative to the
                // product: a sense start of 41 shifts both primers back by 40.
                saveProductAsSequence(primer);
                shiftPrimerPositions(primer, primer.getSensePrimer().getstartPos() - 1);
                ManagerRegistry.getPrimerOptions().savePrimers(list, seqid);
                ManagerRegistry.getDesignSettings().saveConditions(seqid, 1, itsRConds);
                setPrimerSearchStatus(seqid, productSize);
                tableModel.setValueAt(productSize, itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
                updateSearchStatusTable(seqid, false, tableModel);
                break;
            }

            case 1:
            {
                ManagerRegistry.getPrimerOptions().deletePrimers(seqid, AbstractOligoApplication.itsSeqModule.getModuleType());
                ManagerRegistry.getPrimerOptions().saveStatistics(seqid, result.getStatistics());
                setPrimerSearchStatus(seqid, IAppParameters.SEARCH_STATUS[3]);
                tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
                updateSearchStatusTable(seqid, true, tableModel);
                break;
            }
        }
    }
 }
  
 /**
  * Builds a new sequence for the product between the sense start and the antisense start, using
  * 1-based positions. With start 41 and end 300, substring(40, 300) keeps 260 bases, and the
  * offset grows by 40. The new accession and length are then written to the selected row.
  */
 protected void saveProductAsSequence(PrimerPair primer)
 {
    int start = primer.getSensePrimer().getstartPos();
    int end = primer.getAntiSensePrimer().getstartPos();
    NSequence data = new NSequence();
    data.setName(itsSelSeqInfo.getAccNo());
    data.setType(0);
    data.setProjectId(itsSelSeqInfo.getProjectId());
    data.setSource(8);
    data.setParentId(itsSelSeqInfo.getSeqNo());
    data.setStatus(1);
    data.setFolderId(itsSelSeqInfo.getFolderId());
    data.setOffset(itsSelSeqInfo.getOffset() + primer.getSensePrimer().getstartPos() - 1);
    data.setDefinition((new StringBuilder()).append("Subsequence from ").append(start + data.getStartFrom()).toString());
    data.setRank(primer.getRank());
    data.setBases(new BigString(sequenceText.substring(start - 1, end)));
    AbstractOligoApplication.itsSeqModule.saveSequence(data);
    itsTableModel.setValueAt(data.getAccNo(), itsSelSeqInfo.getTableIndex(), TableColumns.SUBSEQUENCE_NAME);
    itsTableModel.setValueAt(new Integer(data.getLength()), itsSelSeqInfo.getTableIndex(), TableColumns.SUBSEQUENCE_LENGTH);
 }
  
 /**
  * Returns -1 when the search was stopped, no pair was found, or an exception was printed.
  */
 private int processResult(NSequence subsequence, PrimerSearchResult searchResult, int primerPairId)
 {
    int result = -1;
    try
    {
        if(itsSearchPrgModel.isRunning())
            switch(searchResult.getResultType())
            {
            case 0:
                 List list = searchResult.getPrimers();
                 searchResult.sortPrimers(list);
                 // Captured before saveDerivedSequence moves startFrom. The shift below is
                 // therefore the product's distance into the fragment: startFrom 1000 with a sense
                 // start of 41 becomes 1040, so positions drop by 40.
                 int addedOffset = subsequence.getStartFrom();
                 PrimerPair primer = (PrimerPair)list.get(0);
                 primer.setRank(1);
                 String productSize = SequenceUtil.formatValue(primer.getProdLength());
                 int bestSeqid = saveDerivedSequence(subsequence, primerPairId, primer);
                 shiftPrimerPositions(primer, subsequence.getStartFrom() - addedOffset);
                 ManagerRegistry.getPrimerOptions().savePrimers(list, bestSeqid);
                 ManagerRegistry.getDesignSettings().saveConditions(bestSeqid, 1, itsRConds);
                 DBModuleFactory.getSearchParamsModule().saveParameters(bestSeqid, 0, primerParameters);
                 setPrimerSearchStatus(bestSeqid, productSize);
                 result = primer.getAntiSensePrimer().getstartPos();
                 updateSearchStatus(bestSeqid, false);
                break;
            case 1:
                // A fragment without a pair is still stored, so its statistics and status have a
                // sequence id.
                int subSeqid = createSubsequence(subsequence, primerPairId);
                ManagerRegistry.getPrimerOptions().deletePrimers(subSeqid, AbstractOligoApplication.itsSeqModule.getModuleType());
                ManagerRegistry.getPrimerOptions().saveStatistics(subSeqid, searchResult.getStatistics());
                setPrimerSearchStatus(subSeqid, IAppParameters.SEARCH_STATUS[3]);
                DBModuleFactory.getSearchParamsModule().saveParameters(subSeqid, 0, primerParameters);
                updateSearchStatus(subSeqid, true);
                result = -1;
                break;
            }
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    return result;
 }
  
 /**
  * Renames the fragment object in place and adds it as a new sequence. With startFrom 999 and pair
  * 3, the definition reads "Subsequence from 1000" and the accession gets a leading "*" and the
  * suffix "-PP3".
  */
 protected int createSubsequence(NSequence subsequence, int primerPairId) {
   subsequence.setDefinition((new StringBuilder()).append("Subsequence from ").append(subsequence.getStartFrom() + 1).toString());
   subsequence.setAccNo((new StringBuilder()).append("*").append(subsequence.getAccNo()).append("-PP").append(primerPairId).toString());
   subsequence.setStatus(1);
   int subId = AbstractOligoApplication.itsSeqModule.addSequence(subsequence);
   return subId;
 }
  
 /**
  * Subtracts the same offset from both primers' positions.
  */
 private void shiftPrimerPositions(PrimerPair primer, int offset)
 {
   PrimerPosition forward = primer.getSensePrimer();
   forward.setPosition(forward.getPosition() - offset);
   PrimerPosition reverse = primer.getAntiSensePrimer();
   reverse.setPosition(reverse.getPosition() - offset);
 }
  
 /**
  * Mutates the fragment in place and then adds it as a new sequence. The definition uses startFrom
  * before the move. The bases are trimmed to the product, from the sense start to the antisense
  * start (1-based), and startFrom then advances by senseStart - 1.
  */
 protected int saveDerivedSequence(NSequence subsequence, int primerPairId, PrimerPair primer)
 {
   int start = primer.getSensePrimer().getstartPos();
   int end = primer.getAntiSensePrimer().getstartPos();
   subsequence.setAccNo((new StringBuilder()).append("*").append(subsequence.getAccNo()).append("-PP").append(primerPairId).toString());
   subsequence.setDefinition((new StringBuilder()).append("Subsequence from ").append(start + subsequence.getStartFrom()).toString());
   subsequence.setRank(primer.getRank());
   subsequence.setBases(new BigString(subsequence.getBases().substring(start - 1, end)));
   subsequence.setStartFrom(subsequence.getStartFrom() + primer.getSensePrimer().getstartPos() - 1);
   int seqid = AbstractOligoApplication.itsSeqModule.addSequence(subsequence);
   return seqid;
 }
  
 private void copySearchParameters()
 {
    // Reads the parameters stored for the current sequence under type 0 and casts them to the
    // tiling type.
    TilingPrimerParameters parameters = (TilingPrimerParameters)DBModuleFactory.getSearchParamsModule().getParameters(itsSelSeqInfo.getSeqNo(), 0);
    primerParameters.setSearchLocation(parameters.getSearchLocation());
    primerParameters.setMaxBasesFromEnd(parameters.getMaxBasesFromEnd());
    primerParameters.setMaxBasesFromEndCheck(parameters.isMaxBasesFromEndCheck());
    // The minimum product length takes the larger of the stored min and max, unlike the
    // constructor, which takes the smaller.
    primerParameters.setMinProductLen(Math.max(parameters.getMinProductLen(), parameters.getMaxProductLen()));
 }
  
 /**
  * Passing true clears search status 2. Passing false sets status 2 with flag 1 when chromosome
  * homology is avoided, else 0. Either way, stored BLAST results are deleted and both tiling BLAST
  * status properties reset to SEARCH_STATUS[0].
  */
 private void updateSearchStatus(int seqid, boolean repeatRegionStatus)
 {
    if(repeatRegionStatus)
        ManagerRegistry.getBlastSettings().clearSearchStatus(seqid, 2);
    else
    {
        int flag = 0;
        if(primerParameters.isAvoidCHomology())
            flag = 1;
        ManagerRegistry.getBlastSettings().setSearchStatus(seqid, 2, flag);
    }
    ManagerRegistry.getBlastSettings().deleteResults(seqid, 9, 102);
    ManagerRegistry.getBlastSettings().deleteResults(seqid, 9, 101);
    List propStatusNames = new ArrayList();
    propStatusNames.add("TILINGPPAIRBLASTSRCHSTATUS");
    propStatusNames.add("TILINGAMPBLASTSRCHSTATUS");
    AbstractOligoApplication.itsSeqModule.setProperties(seqid, propStatusNames, IAppParameters.SEARCH_STATUS[0]);
 }
  
 /**
  * Same updates as updateSearchStatus, and it also resets the primer-pair and amplicon BLAST
  * columns of the selected row.
  */
 private void updateSearchStatusTable(int seqid, boolean repeatRegionStatus, TableModel tablemodel)
 {
    if(repeatRegionStatus)
        ManagerRegistry.getBlastSettings().clearSearchStatus(seqid, 2);
    else
    {
        int flag = 0;
        if(primerParameters.isAvoidCHomology())
            flag = 1;
        ManagerRegistry.getBlastSettings().setSearchStatus(seqid, 2, flag);
    }
    ManagerRegistry.getBlastSettings().deleteResults(seqid, 9, 102);
    ManagerRegistry.getBlastSettings().deleteResults(seqid, 9, 101);
    List propStatusNames = new ArrayList();
    propStatusNames.add("TILINGPPAIRBLASTSRCHSTATUS");
    propStatusNames.add("TILINGAMPBLASTSRCHSTATUS");
    AbstractOligoApplication.itsSeqModule.setProperties(seqid, propStatusNames, IAppParameters.SEARCH_STATUS[0]);
    tablemodel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.PPBLAST_COLUMN_INDEX);
    tablemodel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.AMPBLAST_COLUMN_INDEX);
 }
  
 /**
  * Returns null when the module throws.
  */
 public NSequence getSequence(int seqDbNumber)
 {
    NSequence sequence = null;
    try
    {
        sequence = AbstractOligoApplication.itsSeqModule.getSequence(seqDbNumber);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
    return sequence;
 }
  
 public void markGenomeSearchStatus(int seqid)
 {
    try
    {
        AbstractOligoApplication.itsSeqModule.setIntProperty(seqid, "GNSEARCHSTATUS", 1);
        // Writes "1" into table column 15 of the selected row.
        itsTableModel.setValueAt("1", itsSelSeqInfo.getTableIndex(), 15);
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
 }
  
 public void setPrimerSearchStatus(int seqDbNumber, String value)
 {
    String PRIMERSEARCHSTATUS = "";
    // Module types 7 and 9 use their own property names; type 2 and every other type use
    // PRIMERSEARCHSTATUS.
    switch(AbstractOligoApplication.itsSeqModule.getModuleType())
    {
    default:
        PRIMERSEARCHSTATUS = "PRIMERSEARCHSTATUS";
        break;
    case 2:
        PRIMERSEARCHSTATUS = "PRIMERSEARCHSTATUS";
        break;
    case 7:
        PRIMERSEARCHSTATUS = "GENOMEPRIMERSEARCHSTATUS";
        break;
    case 9:
        PRIMERSEARCHSTATUS = "TILINGPRIMERSEARCHSTATUS";
        break;
    }
    AbstractOligoApplication.itsSeqModule.setProperty(seqDbNumber, PRIMERSEARCHSTATUS, value);
  }
  
}
