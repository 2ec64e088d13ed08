/*
 * Walks a target sequence window by window, runs a probe worker on every tile of each window,
 * keeps the single best-scoring probe, and stores the result as a new subsequence record with
 * status, reaction conditions and BLAST bookkeeping. runSearch drives the loop. checkRegionOverlap
 * and overlapsRepeat decide whether the chosen probe falls in a repeat region. recordResults saves
 * either the probe or a "not found" entry through saveSubsequence and recordBlastStatus. The field
 * currentRange is shared state: the loop sets it, checkRegionOverlap overwrites it, and
 * recordResults reads it to name the saved subsequence. runSearch depends on the iterator that the
 * constructor builds only in search mode 0.
 */
package com.braderen.oligoproject.tiling.search;

import com.braderen.common.general.data.SeqInfoHolder;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.data.StatusStrings;
import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoFilterImpl;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.RepeatRegion;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tiling.engine.TilingProbeWorker;
import com.braderen.common.tiling.data.TilingProbeParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.properties.ProbeManagerRegistry;
import com.braderen.oligoproject.general.tasks.AnalysisJob;
import com.braderen.oligoproject.probe.store.ProbeCollection;
import com.braderen.oligoproject.tiling.TilingIterator;
import com.braderen.oligoproject.tiling.TilingIteratorFactory;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class TilingSearch extends AnalysisJob
{
  private int tileCount;
  private TilingProbeWorker tilingWorker;
  /**
   * Holds a "start-end" label. It starts as the window's provisional range and is then replaced by
   * the chosen probe's span before recordResults uses it in the subsequence name.
   */
  private String currentRange;
  /**
   * Set only when repeat regions exist. When it is false, overlapsRepeat checks repeats even if
   * repeat avoidance is switched off.
   */
  private boolean regionClean;
  private int searchStep;
  protected TilingProbeParameters probeParameters;
  private TilingIterator probeIterator;
  private SequenceRecord targetSequence;
  List repeatRegions;
  private int searchMode;
  private String sequenceName;
  private TopFrame topFrame;
  private boolean hasFileName = false;
  private int offset;
  private int pendingCount;
  private int alternateCount = 0;
  private Map optionsMap;
  private int startPos;
  private int endPos;
  private boolean enabled = true;
  private int counter;
  String name = "";

  /**
   * Runs the whole search on the calling thread.
   */
  public void execute()
  {
    runSearch();
  }

  public TilingSearch(TopFrame parentFrame, List selectedSeqInfoList, SeqInfoHolder searchProgModel, ReactionConditions reactionConditions, TableModel selectedSeqTableModel, TilingProbeParameters probeParameters, List repeatRegions, int searchMode)
  {
    super(selectedSeqInfoList, searchProgModel, reactionConditions, selectedSeqTableModel);
    this.probeParameters = probeParameters;
    this.topFrame = parentFrame;
    if (this.probeParameters.getFileName() == null)
      this.hasFileName = false;
    else
      this.hasFileName = true;
    this.repeatRegions = repeatRegions;
    this.searchMode = searchMode;

    // Only mode 0 loads the target and builds the tiling iterator that runSearch reads. In other
    // modes both fields stay unset.
    if (this.searchMode == 0)
    {
      this.targetSequence = loadSequence(this.itsSelSeqInfo.getSeqId());
      this.probeIterator = TilingIteratorFactory.create(this.targetSequence, this.probeParameters, repeatRegions);
    }
  }

  /**
   * For each window, collects probes from all of its tiles, keeps the top one unless it overlaps a
   * repeat, records it, then advances the iterator past it. The closing status and progress
   * updates run even after an exception.
   */
  public void runSearch()
  {
    try {
      Thread.sleep(200L);
      ReferenceQueue referenceQueue = 
        new ReferenceQueue();

      SequenceInfo seqInfo = (SequenceInfo)this.itsSelSeqInfoList.get(0);
      // Cleanliness is judged from the first repeat region only. substring is end-exclusive, so a
      // region of 10..20 tests characters 10 to 19 for N or X.
      if (this.repeatRegions.size() > 0)
      {
        String seq = PApplication.itsSeqModule.getSequenceText(seqInfo.getSeqId());

        RepeatRegion region = (RepeatRegion)this.repeatRegions.get(0);
        String reg = seq.substring(region.getFromVal(), 
          region.getToVal());

        if ((reg.indexOf("N") == -1) && (reg.indexOf("X") == -1))
          this.regionClean = true;
        else {
          this.regionClean = false;
        }
      }
      // The filter receives an empty region list unless repeat avoidance is on.
      List avoidRegion = new ArrayList();
      if (this.probeParameters.isAvoidRepeatRegions())
      {
        avoidRegion = this.repeatRegions;
      }

      // Resets the alternate-oligo count before any tile is searched.
      this.probeParameters.setAlternateOligoCount(0);
      OligoFilter filter = new OligoFilterImpl();

      filter.setRegions(1, avoidRegion);
      // Reads column 2 of the selected status-table row. A sequence already marked "TPrbFound" has
      // its earlier results cleared first.
      String status = 
        this.itsTableModel.getValueAt(this.topFrame.getSearchStatusTable().getSelectedRow(), 
        2).toString();

      if (status.equals("TPrbFound"))
        markSearched(this.itsSelSeqInfo.getSeqId());

      Snp snp = new Snp();

      int processed = 0;
      // Calling stop on the progress model ends the loop after the current window finishes.
      while ((this.probeIterator.hasNext()) && (this.itsSearchPrgModel.isRunning()))
      {
        List allProbes = new ArrayList();
        SequenceRecord seqRecord = new SequenceRecord();
        List tileList = this.probeIterator.nextTiles();

        // Example: with a first tile at 100 and a minimum length of 20, the provisional range is
        // "100-120".
        int i = 
          ((SequenceRecord)tileList.get(0)).getStartPos();
        this.currentRange = (i + "-" + (i + this.probeParameters.getMinLength()));

        for (int m = 0; m < tileList.size(); m++)
        {
          seqRecord = ((SequenceRecord)tileList.get(m));

          String seq = seqRecord.getSequenceData().toString();
          seqInfo.setSeqLength(seq.length());

          // The filter is reset before each worker so that state from the previous tile does not
          // carry over. The index m is passed as the tile number.
          filter.reset();

          TilingProbeWorker worker = new TilingProbeWorker(seq, 
            snp, this.itsSearchPrgModel, this.probeParameters, 
            this.itsRConds, seqInfo, filter, seqRecord.getStartPos(), 
            true, m);

          new WeakReference(
            worker, referenceQueue);

          worker.search();
          allProbes.addAll(worker.getProbes());

          worker = null;
        }

        // The descending sort puts the best probe at index 0.
        if (allProbes.size() > 0)
          Collections.sort(allProbes, new ProbeScoreComparator(this));

        List bestProbe = new ArrayList();

        // Without probes, the length falls back to the minimum length. The found and not-found
        // counters advance once per window, not once per tile.
        int finalSize = this.probeParameters.getMinLength();
        if (allProbes.size() > 0)
        {
          finalSize = 
            ((Probe)allProbes.get(0)).getLength();

          this.itsSearchPrgModel.addFound(1);
        } else {
          this.itsSearchPrgModel.addNotFound(1);
        }
        // After the for loop, seqRecord is the window's last tile. Example: a start of 500 with a
        // best length of 25 gives the span 500-524. An overlap, or no probes at all, leaves
        // bestProbe empty, so the window is saved as not found.
        if ((checkRegionOverlap(seqRecord.getStartPos(), finalSize)) || 
          (allProbes.size() <= 0))
        {
          bestProbe.clear();
        } else {
          bestProbe.add(allProbes.get(0));
        }
        recordResults(bestProbe, i);

        // Example: 500 + 25 - 1 = 524. In fragment mode 1, the iterator moves to the tile's start
        // instead of its end.
        int lastTilePosition = seqRecord.getStartPos() + finalSize - 1;

        if (this.probeParameters.getFragementMode() == 1) {
          lastTilePosition = seqRecord.getStartPos();
        }

        this.probeIterator.moveTo(lastTilePosition);

        this.itsSearchPrgModel.setPosition(lastTilePosition);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    // These lines run after both normal completion and a caught exception, so the sequence is
    // always marked "TPrbFound".
    PApplication.itsSeqModule.setSequenceStatus(this.itsSelSeqInfo.getSeqId(), 
      "TILINGPROBESEARCHSTATUS", 
      "TPrbFound");

    this.topFrame.getSearchStatusTable().getModel().setValueAt(
      "TPrbFound", 
      getSelectedSeqInfo().getRowIndex(), 
      TableColumns.STATUS_COLUMN);

    this.itsSearchPrgModel.setDone();
    this.itsSearchPrgModel.setIntrupted();
    this.topFrame.setSelectedSeqTab(TableColumns.TILING_PROBE_TAB);
  }

  /**
   * Checks only when repeat avoidance is on or the region is not clean. It returns true when
   * either endpoint lies inside a region, bounds inclusive. With a region of 100-200, the span
   * 90-110 matches. The span 50-250 does not match, because neither endpoint lies inside.
   */
  private boolean overlapsRepeat(int startPos, int endPos)
  {
    if ((this.probeParameters.isAvoidRepeatRegions()) || (!this.regionClean)) {
      for (int i = 0; i < this.repeatRegions.size(); i++) {
        RepeatRegion region = (RepeatRegion)this.repeatRegions.get(i);
        if ((startPos >= region.getFromVal()) && (startPos <= region.getToVal()))
        {
          return true;
        }if ((endPos >= region.getFromVal()) && (endPos <= region.getToVal()))
        {
          return true;
        }
      }
    }return false;
  }

  /**
   * Besides returning the overlap result, this replaces currentRange with the inclusive span start
   * to start+length-1. An empty repeat list gives false.
   */
  private boolean checkRegionOverlap(int start, int length)
  {
    this.currentRange = (start + "-" + (start + length - 1));

    boolean b = false;
    if (this.repeatRegions.size() > 0) {
      b = overlapsRepeat(start, start + length - 1);
    }

    return b;
  }

  /**
   * The argument is passed to clearResults as is; callers pass a sequence id. Failures are only
   * printed.
   */
  public void markSearched(int currentRow) {
    try {
      PApplication.itsSeqModule.clearResults(currentRow, 2);
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Returns null if the lookup throws.
   */
  public SequenceRecord loadSequence(int seqId) {
    SequenceRecord seq = null;
    try {
      seq = PApplication.itsSeqModule.getSequence(seqId);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return seq;
  }

  /**
   * Nothing is saved once the progress model has stopped. With a probe, it is ranked 1 and saved
   * with its conditions. It is marked Found, or Rejected when its score is 0 or below, and queued
   * for BLAST. Without a probe, an empty probe list, a message and status entry 3 are saved, and
   * BLAST is skipped.
   */
  private void recordResults(List resultProbes, int startPos)
  {
    try
    {
      if (this.itsSearchPrgModel.isRunning())
      {
        List tileSequencingGuide = new ArrayList();

        if (resultProbes.size() > 0) {
          tileSequencingGuide = resultProbes;
        }
        ProbeCollection collection = 
          ProbeManagerRegistry.getProbeCollection();

        if (tileSequencingGuide.size() > 0) {
          Probe oligo = 
            (Probe)tileSequencingGuide.get(0);
          oligo.setRank(1);
          GeneralUtil.roundScore(oligo.getScore());
          int tilingGuideId = saveSubsequence(this.currentRange, startPos);

          int subsequenceId = 0;
          collection.addProbes(
            tileSequencingGuide, 
            tilingGuideId, true);

          collection.setSearchInfo(tilingGuideId, 
            this.itsSearchPrgModel.getSearchId(), 0);

          ProbeManagerRegistry.getConditionStore().saveConditions(tilingGuideId, 
            0, 
            this.itsRConds);

          String status = "Rejected";

          if (oligo.getScore() <= 0.0F) {
            status = "Rejected";

            // A non-positive score receives the "rejected" message text.
            collection.setMessage(tilingGuideId, 
              getStatusMessage(true));
          }
          else {
            status = "Found";
          }

          PApplication.itsSeqModule.setSequenceStatus(tilingGuideId, 
            "TILINGPROBESEARCHSTATUS", 
            status);

          recordBlastStatus(tilingGuideId, false);
        } else if (tileSequencingGuide.size() == 0)
        {
          String status = "Not Found";

          int tilingGuideId = saveSubsequence(this.currentRange, startPos);

          Probe nullProbe = null;
          int subsequenceId = 0;
          collection.saveProbes(tileSequencingGuide, tilingGuideId);

          collection.setSequenceType(tilingGuideId, 
            PApplication.itsSeqModule.getSequenceType());

          // Passing false chooses between the avoid-region and ambiguous-base texts, depending on
          // the repeat-avoidance flag.
          String message = getStatusMessage(false);

          collection.setMessage(tilingGuideId, message);

          PApplication.itsSeqModule.setSequenceStatus(tilingGuideId, 
            "TILINGPROBESEARCHSTATUS", 
            StatusStrings.STATUSES[3]);

          recordBlastStatus(tilingGuideId, true);
        }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Passing true gives the rejected text. Passing false gives the avoid-region text when repeats
   * are avoided, and otherwise the ambiguous-base text.
   */
  public String getStatusMessage(boolean noResultsFound)
  {
    StringBuffer tiles = new StringBuffer();
    if (noResultsFound) {
      tiles.append(MenuBundle.getValue("TILING_PROBE_REJECTED"));
    }
    else if (this.probeParameters.isAvoidRepeatRegions()) {
      tiles.append(MenuBundle.getValue("TILING_BASE_IN_AVOID_REGION"));

    }
    else if (!this.probeParameters.isAvoidRepeatRegions()) {
      tiles.append(MenuBundle.getValue("ERR_TILING_BASE_AMBIGOUS"));
    }
    return tiles.toString();
  }

  /**
   * Creates a type 9, category 2 record under the selected sequence's parent and returns the new
   * id. For example, "geneA" with range "500-524" is named "*geneA-PR500-524".
   */
  protected int saveSubsequence(String currentRange, int startPos)
  {
    SequenceRecord similarSequences = new SequenceRecord();
    similarSequences.setSequenceType(9);

    similarSequences.setDescription("subsequence from " + 
      startPos);
    similarSequences.setParentId(this.itsSelSeqInfo.getParentId());

    similarSequences.setName("*" + 
      this.itsSelSeqInfo.getSeqName() + 
      "-PR" + 
      currentRange);

    similarSequences.setCategory(2);

    return PApplication.itsSeqModule.addSequence(
      similarSequences);
  }

  /**
   * Picks the status key from the module's current sequence type: 7 selects the genome key and 9
   * the tiling key.
   */
  public void setStatus(int currentBatch, String completionStatus)
  {
    int geneProbeStatus = PApplication.itsSeqModule.getSequenceType();
    String blastKey = "";
    switch (geneProbeStatus) {
    // unknown types are treated like ordinary probe searches
    default:
    case 2:
      blastKey = "PROBESEARCHSTATUS";
      break;
    case 7:
      blastKey = "GENOMEPROBESEARCHSTATUS";
      break;
    case 9:
      blastKey = "TILINGPROBESEARCHSTATUS";
    }

    PApplication.itsSeqModule.setSequenceStatus(currentBatch, blastKey, 
      completionStatus);
  }

  /**
   * Skipped entries go through markSkipped. Pending entries have their flag set to 1 when homology
   * avoidance is on. Both paths then set the same parameters and status entry 0.
   */
  private void recordBlastStatus(int subsequenceId, boolean xmlLoaded)
  {
    if (xmlLoaded) {
      ProbeManagerRegistry.getBlastManager().markSkipped(subsequenceId, 
        2);
    }
    else
    {
      int similarSequenceDetected = 0;

      if (this.probeParameters.isAvoidCHomology()) {
        similarSequenceDetected = 1;
      }
      ProbeManagerRegistry.getBlastManager().markPending(subsequenceId, 
        2, similarSequenceDetected);
    }

    ProbeManagerRegistry.getBlastManager().setParameters(subsequenceId, 7, 
      103);

    PApplication.itsSeqModule.setSequenceStatus(subsequenceId, 
      "GENOMEPROBEBLASTSRCHSTATUS", 
      StatusStrings.STATUSES[0]);
  }
}
