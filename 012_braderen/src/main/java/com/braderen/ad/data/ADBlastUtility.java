package com.braderen.ad.data;

import com.braderen.common.blast.data.AbstractBlastUtility;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.util.List;

/**
 * Prepares the bases of the different types of search result (amplicon, primer pair, probe, etc.) for a blast search.
 */

public class ADBlastUtility extends AbstractBlastUtility {

  TopFrame itsTopFrame;

  /**
   * Constructor for the ADBlastUtility object
   */
  public ADBlastUtility(List list, List list2) {
    int size = list.size();
    for (int i = 0; i < size; i++) {
      itsBlastSearchInfoMap.put(list.get(i), list2.get(i));
    }
  }

  public ADBlastUtility(TopFrame topFrame, List list, List list2) {
    itsTopFrame = topFrame;
    int size = list.size();
    for (int i = 0; i < size; i++) {
      itsBlastSearchInfoMap.put(list.get(i), list2.get(i));
    }
  }

  public String getBasesForBlast(int seqNo, BlastSearchInfo searchInfo) throws Exception {
    String s = "";
    switch (searchInfo.getBlastFor()) {
      case 100:
        s = PApplication.itsSeqModule.getBases(seqNo);
        break;

      case 101:
        s = getBasesForAmplicon(seqNo, searchInfo);
        break;

      case 102:
        s = getBasesForPrimerPair(seqNo, searchInfo);
        break;

      case 103:
        s = getBasesForProbe(seqNo, searchInfo);
        break;

      case 108:
        s = getBasesForASPE(seqNo, searchInfo);
        break;

      case 109:
        s = getBasesForAmpPrimerPair(seqNo, searchInfo);
        break;

      case 110:
        s = getBasesForCaptureProbeAmplicon(seqNo, searchInfo);
        break;

      default:
        break;
    }
    return s;
  }

  /**
   * Prepare the primer pair sequences, separated by ";", which can be used for blast search
   *
   * @param primerPairNo PrimerPair on which search should be done
   * @return the sense and antisense primer sequences
   */
  private String getBasesForPrimerPair(int primerPairNo, BlastSearchInfo searchInfo) {
    String bases = "";
    String s3 = "";
    String s4 = "";
    if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue(("MULTIPLEXED_TAB")))) {//plex
      List list = (List) (List) DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(searchInfo.getGrpNo(),
          searchInfo.getSetNo(),
          primerPairNo);
      //only the first primer pair of the list is used
      PrimerPair primerPair = (PrimerPair) list.get(0);
      s3 = primerPair.getSensePrimer().getBases();
      s4 = primerPair.getAntiSensePrimer().getBases();
    }
    else { //pbi
      PrimerPair primerPair = DBModuleFactory.getExpPrimerModule().getPrimerPair(primerPairNo);
      s3 = primerPair.getSensePrimer().getBases();
      s4 = primerPair.getAntiSensePrimer().getBases();
    }
    return new StringBuffer().append(s3).append(";").append(s4).toString();
  }

  /**
   * Prepare the Amplicon sequence which can be used for blast search
   *
   * @param primerPairNo PrimerPair on which search should be done
   * @return the amplicon sequence
   */
  private String getBasesForAmplicon(int primerPairNo, BlastSearchInfo searchInfo) throws Exception {
    String s = PApplication.itsSeqModule.getNSequenceObj(primerPairNo).getBases().toString();
    int start = 0;
    int extra = 0;

    PrimerPair primerPair;
    PrimerPair primerPair1;

    if (itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue(("MULTIPLEXED_TAB")))) {
      List list = (List) (List) DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(searchInfo.getGrpNo(),
          searchInfo.getSetNo(),
          primerPairNo);
      //only the first primer pair of the list is used
      primerPair = (PrimerPair) list.get(0);
      primerPair1 = primerPair;
    }
    else {
      primerPair = DBModuleFactory.getExpPrimerModule().getPrimerPair(primerPairNo);
      primerPair1 = primerPair;
    }

    return s
        .substring(primerPair.getSensePrimer().getstartPos() - 1,
                   primerPair1.getAntiSensePrimer().getstartPos());
  }

  /**
   * Prepare the probe sequence which can be used for blast search
   *
   * @param probeNo
   * @return the probe sequence
   */
  private String getBasesForProbe(int probeNo, BlastSearchInfo searchInfo) {
    String s = "";
    s = DBModuleFactory.getPPlexProbeModule().getProbeSeq(probeNo, searchInfo.getSetNo(), searchInfo.getGrpNo(),
                                                          searchInfo.getPPairNo());
    return s;
  }

  /**
   * Prepare the probe sequence which can be used for blast search
   *
   * @param probeNo
   * @return the probe sequence
   */
  private String getBasesForProbe(int probeNo, int setNo) {
    String s = "";

    s = DBModuleFactory.getExpProbeModuleInstance().getProbeSeq(probeNo, setNo);
    return s;
  }

  private String getBasesForASPE(int ASPEPrimerNo, BlastSearchInfo searchInfo) {
    String s = "";

    s = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerSeq(ASPEPrimerNo, searchInfo.getSetNo(),
                                                                searchInfo.getGrpNo(), searchInfo.getPPairNo());
    return s;
  }

  private String getBasesForAmpPrimerPair(int primerPairNo, BlastSearchInfo searchInfo) {
    String bases = "";
    String s3 = "";
    String s4 = "";

    PrimerPair primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(searchInfo.getGrpNo(),
        primerPairNo,
        searchInfo.getPPairNo());

    s3 = primerPair.getSensePrimer().getBases();
    s4 = primerPair.getAntiSensePrimer().getBases();
    return new StringBuffer().append(s3).append(";").append(s4).toString();
  }

  private String getBasesForCaptureProbeAmplicon(int captureProbeNo, BlastSearchInfo searchInfo) {
    String s = PApplication.itsSeqModule.getNSequenceObj(captureProbeNo).getBases().toString();
    int extra = 0;

    PrimerPair primerPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(searchInfo.getGrpNo(),
        captureProbeNo,
        searchInfo.getPPairNo());

    return s.substring(primerPair.getSensePrimer().getstartPos() - 1,
                       primerPair.getAntiSensePrimer().getstartPos());
  }
}
