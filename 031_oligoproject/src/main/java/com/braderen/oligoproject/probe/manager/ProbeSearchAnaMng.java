/*
 * Runs a probe search over each selected sequence in turn and stores the outcome. For each
 * sequence, probeSearch loads the sequence text and SNP record and adjusts the shared
 * ProbeParameters search location and end distance. When the option is on, it also collects
 * cross-homology regions to avoid, then runs the search and passes it to saveResults. saveResults
 * writes either the probes or an error to the database modules, updates the sequence's status and
 * table cells, and advances the progress counters. Because itsParameter is changed for every
 * sequence, the constructor keeps copies of the user's settings, and setSearchOption restores them
 * first.
 */
package com.braderen.oligoproject.probe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.analysis.c;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.probe.database.ExpProbeModule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class ProbeSearchAnaMng extends OligoAnalysisManager
{
  public void execute() { probeSearch(); }

  /**
   * Copies taken once at construction, because setSearchOption overwrites these settings on
   * itsParameter for every sequence and each sequence must start again from the user's values.
   */
  private int itsMaxBasesFromEnd;
  private int itsSelSearchOption;
  private int itsMinProbeLen;
  private ProbeParameters itsParameter;

  public ProbeSearchAnaMng(List selSeqInfoList, SearchProgressModel pm, ReactionConditions rConds, TableModel tboal, ProbeParameters input)
  {
    super(selSeqInfoList, pm, rConds, tboal);

    itsParameter           = input;
    itsMaxBasesFromEnd     = itsParameter.getMaxBasesFromEnd();
    itsSelSearchOption     = itsParameter.getExpProbeSearchLocation();
    // Takes the smaller of min and max length, so a reversed pair still yields the shortest probe
    // length that bounds the search range.
    itsMinProbeLen         = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength());
  }

  public void probeSearch ()
  {
    try
    {
      Thread.sleep(200);

      Iterator iter = super.getSelSeqInfoList().iterator();
      // The loop stops before the next sequence once the progress model's continue flag is
      // cleared, and any exception ends the loop for all remaining sequences.
      while(iter.hasNext() && (itsSearchPrgModel.getContinueSearch()) )
      {
        SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)iter.next();
        setSelectedSeqInfo(selSeqInfo);
        String      targetSeq      = getSeqFromDB(selSeqInfo.getSeqNo());
        Snp         snp            = getSnpFromDB(selSeqInfo);
        // Must run before the search object is built, since it rewrites the location and end
        // distance in itsParameter, which the search receives.
        setSearchOption(snp, targetSeq.length());

        List cHomologyList = new ArrayList();
        // Cross-homology regions are fetched only when the option is on and the SNP status is not
        // "Selected"; otherwise the empty list adds no avoided regions.
        if(itsParameter.isAvoidCHomology() && (!selSeqInfo.getSnpStatus().equals("Selected")))
          cHomologyList = DBModuleFactory.getBlastModuleInstance().
                          getCHomologySeqList(itsSelSeqInfo.getSeqNo());

        AvoidRegions avoidRegions = (AvoidRegions)new a();
        avoidRegions.addAvoidedRegions(0, cHomologyList);

        com.braderen.common.probe.analysis.a search = new c
            (targetSeq, snp, itsSearchPrgModel, itsParameter, itsRConds, selSeqInfo, avoidRegions);
        search.search();
        // stop without saving when the search was cancelled
        if( !(itsSearchPrgModel.getContinueSearch()) )
          return;
        saveResults(search);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // mark the search as finished
    itsSearchPrgModel.setDone();
  }

  public void saveResults(com.braderen.common.probe.analysis.a search)
  {
    ExpProbeModule module             = DBModuleFactory.getExpProbeModuleInstance();
    TableModel tableModel             = itsTableModel;
    int seqNo                         = super.getSelectedSeqInfo().getSeqNo();
    // Results are generated before the cancellation check, so a cancel at this point discards
    // them.
    List resultData                   = search.genResultData();
    if ( !(itsSearchPrgModel.getContinueSearch()) )
      return;

    // The error count picks the branch: 0 stores the probes and their rating, and 1 stores the
    // error message; no other count has a case, so such a sequence is neither saved nor counted.
    switch(search.getNumErrorMsg())
    {
      // The rating comes from the first probe, so this branch relies on resultData holding at
      // least one probe.
      case 0: String ratingStr = d.if_(
                      ((Probe)resultData.get(0)).getRating());
              for (int i = 0; i < search.s(); i++)
                ((Probe)resultData.get(i)).setChecked(1);
              module.add(resultData, seqNo);
              module.addProbeSearchType(seqNo,
                      itsSearchPrgModel.getSearchType(), search.x());
              DBModuleFactory.getRCondModuleInstance().add(
                      seqNo, 0, itsRConds);
              PApplication.itsSeqModule.updateSearchStatus(
                                        seqNo, "PROBESEARCHSTATUS", ratingStr);
              tableModel.setValueAt(ratingStr,
                    super.getSelectedSeqInfo().getTableIndex(),
                    GUIConstants.PROBE_COLUMN_INDEX);
              updateBlastStatus(seqNo,false,tableModel);
              itsSearchPrgModel.incrementNumSeqsProcessed(1);
              break;

      // Any probes stored earlier for the sequence are removed before the error is recorded, and
      // the probe column shows SEARCH_STATUS[3].
      case 1: module.delete(seqNo);
              module.addSearchError(seqNo,
                      search.getErrorMsg());
              PApplication.itsSeqModule.updateSearchStatus(seqNo,
                  "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
              tableModel.setValueAt(IAppParameters.SEARCH_STATUS[3],
                    super.getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
              updateBlastStatus(seqNo,true,tableModel);
              itsSearchPrgModel.incrementNumErrorMsgs(1);
              itsSearchPrgModel.incrementNumSeqsProcessed(1);
              break;
    }
  }

  /**
   * Records cross-homology status under key 2 with usedForDesign 1 when the avoid option was on
   * and 0 otherwise, or deletes that status on error. In both cases it then deletes BLAST entries
   * for (seqNo, 2, 103) and resets the probe BLAST status to SEARCH_STATUS[0] in the database and
   * the table.
   */
  private void updateBlastStatus( int seqNo, boolean delete,
                                     TableModel tableModel )
  {
    if(delete)
      DBModuleFactory.getBlastModuleInstance().
          deleteCHomologyStatus(seqNo, 2);
    else
    {
      int usedForDesign = 0;
      if(itsParameter.isAvoidCHomology())
        usedForDesign = 1;

      DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(
          seqNo, 2, usedForDesign );
    }
    DBModuleFactory.getBlastModuleInstance().delete(
        seqNo, 2,
        103);

    PApplication.itsSeqModule.updateSearchStatus(
                seqNo, "PROBEBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
    tableModel.setValueAt(IAppParameters.SEARCH_STATUS[0],
        itsSelSeqInfo.getTableIndex(), GUIConstants.PROBEBLAST_COLUMN_INDEX);

  }

  /**
   * Restores the saved settings, then forces location 2 when the SNP position lies within
   * 1..length. Otherwise the end distance becomes max(1, length - minLen + 1), capped by the saved
   * value when the check is on. For example, length 500 and minLen 20 give 481, which becomes 100
   * with a saved cap of 100. Options 7 and 0 map to 0, 8 and 1 map to 1, and any other option
   * keeps the restored values.
   */
  private void setSearchOption(Snp snp, int targetSeqLength)
  {
    itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd);
    itsParameter.setExpProbeSearchLocation(itsSelSearchOption);

    if ((snp.getSNPLocation() > 0) && (snp.getSNPLocation() <= targetSeqLength) )
      itsParameter.setExpProbeSearchLocation(2);
    else
    {
      int maxLengthFromEnd = Math.max( 1,
            (targetSeqLength - itsMinProbeLen + 1) );
      if(itsParameter.isMaxBasesFromEndCheck())
        maxLengthFromEnd = Math.min(itsMaxBasesFromEnd, maxLengthFromEnd);

      if((itsSelSearchOption == 7) || (itsSelSearchOption == 0))
      {
        itsParameter.setExpProbeSearchLocation(0);
        itsParameter.setMaxBasesFromEnd(maxLengthFromEnd);
      }
      else if((itsSelSearchOption == 8) || (itsSelSearchOption == 1))
      {
        itsParameter.setExpProbeSearchLocation(1);
        itsParameter.setMaxBasesFromEnd(maxLengthFromEnd);
      }
    }
  }
}
