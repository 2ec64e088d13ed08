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
 * Builds the primers of the selected set and reports each primer pair that scores below zero into
 * the result dialog, then always marks the progress model done, even when an exception occurs.
 */
class MultiplexSearchThread extends Thread {

	// data member to store search type 
	private final int searchType;
	// data member to store MultiplexResultDlg object
	private final MultiplexResultDlg itsResultDlg;
	// data member to store master set no 
	private final int masterSetNo;
	// data member to store set no 
	private final int setNo;
	// data member to store progress bar object
	private final ProgressBarModel itsProgressModel;
	// data member to store MultiplexManager object
	private final MultiplexManager itsMultiManger;


	// class constructor, receives search type, masterset no, set no, Multiplex result dialog and progress model 
	MultiplexSearchThread(MultiplexManager multiplexMng, int searchType, int masterSetNo, int setNo, MultiplexResultDlg resultDlg, ProgressBarModel progressModel) {

		itsMultiManger = multiplexMng;
		this.searchType = searchType;
		this.masterSetNo = masterSetNo;
		this.setNo = setNo;
		itsResultDlg = resultDlg;
		itsProgressModel = progressModel;
	}


	// runs in a separate thread and outputs analysis result to given Multiplex result dialog
	public void run() {

		try {

			// get sequences of the selected set 
			List selSeqInfoList =  ((PPTopFrame)itsMultiManger.itsTopFrame).getSetSeqInfo();

			// declare an array to store primer pairs of all the sequences in the set
			Iterator iter = selSeqInfoList.iterator();
			SelectedSeqInfo seqInfo;
			String[] accNoArray = new String[selSeqInfoList.size()];
			// Each sequence gets two slots, sense then antisense, so primer i belongs to sequence
			// i/2; an even index is sense and an odd index is antisense.
			String[] primersArray = new String[selSeqInfoList.size()*2];
			PrimerPair[] primerPairArray = new PrimerPair[selSeqInfoList.size()];
			int[] pairTypes = new int[primerPairArray.length];
			CaptureProbe probe;
			int i, j, selectedPrimerPair;
			List probeList, primerPairList;
			int index = 0, index1 = 0 ;
			while(iter.hasNext()) {

				seqInfo = (SelectedSeqInfo)iter.next();
				accNoArray[index] = seqInfo.getAccNo();
				// Search types 3 to 6 take the primer pair chosen by the first capture probe that
				// has one; other types take the first stored primer pair.
				if (searchType == 3 || searchType==4 || searchType==5 || searchType ==6) {

					selectedPrimerPair = -1;
					probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(masterSetNo, setNo, seqInfo.getSeqNo());
					for (i=0; i<probeList.size(); i++) {

						probe = (CaptureProbe)probeList.get(i);
						selectedPrimerPair = probe.getSelectedPrimer();
						if (selectedPrimerPair == -1)
							continue;

						primerPairArray[index] = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(masterSetNo, seqInfo.getSeqNo(), selectedPrimerPair);
						primersArray[index1] = primerPairArray[index].getSensePrimer().getBases();
						index1++;
						primersArray[index1] = primerPairArray[index].getAntiSensePrimer().getBases();
						break;
					}
					// When no primer pair is found, both slots are filled with empty strings so
					// the two-slot layout per sequence stays aligned.
					if (selectedPrimerPair == -1) {

						primersArray[index1] = "";
						index1++;
						primersArray[index1] = "";
					}
				} else {

					primerPairList = DBModuleFactory.getPPlexPrimerModule().getPrimerPairList(masterSetNo, setNo, seqInfo.getSeqNo());
					if (primerPairList.size() != 0) {

						primerPairArray[index] = (PrimerPair)primerPairList.get(0);
						primersArray[index1] = primerPairArray[index].getSensePrimer().getBases();
						index1++;
						primersArray[index1] = primerPairArray[index].getAntiSensePrimer().getBases();
					} else {

						primersArray[index1] = "";
						index1++;
						primersArray[index1] = "";
					}
				}
				index++;
				// index1 moves once inside the branch and once here, so it advances by two per
				// sequence; for example, sequence 3 uses slots 4 and 5.
				index1++;
			}

			// get reaction conditions
			ReactionConditions reacConds = itsMultiManger.itsTopFrame.getApp().getReactionConditions();

			// create analysis module
			c analysisModule = new c(reacConds);

			// calculate score of every primer with all the other primers in the set and report negative ones
			int k = 0;
			float score;
			boolean sense;
			boolean revSense;
			// j starts at i+1, so each unordered pair is scored only once; with i equal to the
			// length, the inner loop does not run.
			for (i=0; i <= primersArray.length; i++) {

				for (j=i+1; j < primersArray.length; j++) {

					// score the two primers over their whole length
					String[] seq = new String[2]; 
					seq[0] = primersArray[i];
					seq[1] = primersArray[j];

					score = 0.00F;

					// A scoring failure is printed and the score stays 0, so that pair is not
					// reported and the loop goes on.
					try {						
						score = analysisModule.a(0, 1, seq, 0, seq[0].length(), 0, seq[1].length(), true);
					} 
					catch (Exception e) {						
						e.printStackTrace ();
					}

					sense = false;
					if (i%2 == 0)
						sense = true;
					revSense = false;
					if (j%2 == 0)
						revSense = true;
					// Only negative scores are reported; a score of exactly zero is not.
					if (score < 0.0) {
						// Add report in the Multiplex result dialog 
						itsResultDlg.addRow(accNoArray[i/2], accNoArray[j/2], MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"), primersArray[i], primersArray[j], sense, revSense, score, analysisModule.a());
					}
				}
			}
		} catch (Exception e) {

			e.getLocalizedMessage ();
			itsProgressModel.setDone();
			e.printStackTrace();
			return;
		}
		itsProgressModel.setDone();
	}

}
