package com.braderen.pp.multiplexing.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.analysis.c;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;

import java.util.Iterator;
import java.util.List;

/**
 * Background thread that checks the primers of every sequence in the set against each other. Pairs
 * with a negative score are listed in the result dialog.
 */
class MultiplexManager$2
	extends Thread {

  private final int aSearchType;
  private final int aMasterSetNo;
  private final int aSetNo;
  private final MultiplexResultDlg aMultiplexResultDlg;
  private final ProgressBarModel aPrgBarModel;
  private final MultiplexManager multiplexManager;

  MultiplexManager$2(MultiplexManager multiplexmanager, int searchType, int masterSetNo, int setNo,
					 MultiplexResultDlg multiplexresultdlg, ProgressBarModel progressbarmodel) {
	multiplexManager = multiplexmanager;
	aSearchType = searchType;
	aMasterSetNo = masterSetNo;
	aSetNo = setNo;
	aMultiplexResultDlg = multiplexresultdlg;
	aPrgBarModel = progressbarmodel;
  }

  public void run() {
	try {

	  List seqinfolist = ( (PPTopFrame) multiplexManager.itsTopFrame).getSetSeqInfo();
	  Iterator iterator = seqinfolist.iterator();
	  String accNos[] = new String[seqinfolist.size()];
	  // sense and antisense bases of each sequence, two entries per sequence
	  String primerBases[] = new String[2 * seqinfolist.size()];
	  PrimerPair primerpair[] = new PrimerPair[seqinfolist.size()];
	  int selPrimer[] = new int[primerpair.length];
	  int count = 0;
	  int pair = 0;

	  while (iterator.hasNext()) {
		SelectedSeqInfo selectedseqinfo = (SelectedSeqInfo) iterator.next();
		accNos[pair] = selectedseqinfo.getAccNo();
		// Search types 3 to 6 take the primer pair from the first capture probe that has a
		// selected primer. Other types take the first stored primer pair of the sequence.
		if (aSearchType == 3 || aSearchType == 4 || aSearchType == 5 || aSearchType == 6) {
		  int selectedPrimer = -1;
		  List probelist = DBModuleFactory.getPPlexProbeModule().getProbesList(aMasterSetNo, aSetNo, selectedseqinfo.
			  getSeqNo());
		  for (int i = 0; i < probelist.size(); i++) {
			selectedPrimer = ( (CaptureProbe) probelist.get(i)).getSelectedPrimer();
			// A value of -1 means the probe has no selected primer, so the next probe is tried.
			if (selectedPrimer == -1) {
			  continue;
			}
			primerpair[pair] = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(aMasterSetNo,
				selectedseqinfo.getSeqNo(), selectedPrimer);
			primerBases[count] = primerpair[pair].getSensePrimer().getBases();
			count++;
			primerBases[count] = primerpair[pair].getAntiSensePrimer().getBases();
			break;
		  }

		  // No probe had a selected primer, so both slots get empty strings. This keeps two
		  // entries per sequence.
		  if (selectedPrimer == -1) {
			primerBases[count] = "";
			count++;
			primerBases[count] = "";
		  }
		}
		else {
		  List primerpairlist = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(aMasterSetNo, aSetNo,
			  selectedseqinfo.getSeqNo());
		  if (primerpairlist.size() != 0) {
			primerpair[pair] = (PrimerPair) primerpairlist.get(0);
			primerBases[count] = primerpair[pair].getSensePrimer().getBases();
			count++;
			primerBases[count] = primerpair[pair].getAntiSensePrimer().getBases();
		  }
		  else {
			primerBases[count] = "";
			count++;
			primerBases[count] = "";
		  }
		}
		// count also advances once inside each branch, so each sequence fills two slots: sense at
		// the even index, antisense at the odd one.
		pair++;
		count++;
	  }

	  ReactionConditions reactionconditions = multiplexManager.itsTopFrame.getApp().
		  getReactionConditions();
	  c analysis = new c(reactionconditions);

	  int kbnos = 0;
	  // compare every primer with every later primer
	  for (int first = 0; first <= primerBases.length; first++) {
		for (int second = first + 1; second < primerBases.length; second++) {
		  String basePair[] = new String[2];
		  basePair[0] = primerBases[first];
		  basePair[1] = primerBases[second];

		  float score = 0.0F;

		  // If the analysis throws, score stays 0 and the pair is not reported.
		  try {
			score = analysis.a(0, 1, basePair, 0, basePair[0].length(), 0, basePair[1].length(), true);
		  }
		  catch (Exception exception) {
			exception.printStackTrace();
		  }
		  boolean isFirstSense = false;
		  boolean isSecondSense = false;
		  // An even index holds a sense primer and an odd index an antisense primer. Index / 2
		  // gives the sequence, so index 5 is the antisense primer of sequence 2.
		  if (first % 2 == 0) {
			isFirstSense = true;
		  }
		  if (second % 2 == 0) {
			isSecondSense = true;
		  }
		  // Only negative scores are added to the dialog. Zero or positive scores are dropped.
		  if (score < 0.0D) {
			aMultiplexResultDlg.addRow(accNos[first / 2],
									   accNos[second / 2],
									   MenuBundle.getValue("MUX_PRIMER"),
									   MenuBundle.getValue("MUX_PRIMER"),
									   primerBases[first],
									   primerBases[second],
									   isFirstSense, isSecondSense, score, analysis.a());
		  }
		}

	  }

	}
	catch (Exception ex1) {
	  ex1.getLocalizedMessage();
	  aPrgBarModel.setDone();
	  ex1.printStackTrace();
	  return;
	}
	aPrgBarModel.setDone();
  }
}
