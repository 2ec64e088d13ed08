package com.braderen.oligoproject.taqman.search;

import com.braderen.common.primer.data.Primer;
import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.Probe;
import com.braderen.common.taqman.data.ProbeIndex;
import com.braderen.common.taqman.data.ScoreArray;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.oligogroup.SearchTask;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.taqman.properties.TaqmanPropertiesDao;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import javax.swing.table.TableModel;

public class TaqManSearchTask extends SearchTask {



// names of the primers selected for each sequence
private List sequenceNames = new ArrayList();

private EvaluateTaqManSearchParameters evaluateParameters;

private TaqManParameters taqManParams;

private final int STATE_IDLE = 0;

private final int statusNone = 0;

private final int pairSize = 2;

private int sequenceNumber;


private int counterA = 0;
private int counterB = 0;
private int counterC = 0;

// per sequence: the selected probe candidate followed by its alternates
private List[] forwardLists;
// per sequence: the primers referenced by the probe candidates
private List[] reverseLists;

private List[] alternateCandidates; // per sequence: alternate probe candidates, null if there are none

String[] names;

List resultList;
private boolean finished = false;

// probe index combinations kept by pruneCandidates
private List matchedAlignments = new ArrayList();
// score arrays belonging to the kept combinations
private List matchedCombos = new ArrayList();


//Returns the first candidate with the most matched positions, or null if none has at least two
	public ProbeIndex selectBestMatch(List probeList)
	{			
		// Counts the positions that are not -1; candidates with fewer than two such positions, or
		// more than five, are skipped.
		int counter;
		List twomatch = new ArrayList();
		List threematch = new ArrayList();
		List fourmatch = new ArrayList();
		List fivematch = new ArrayList();
		
		for (int i =0;i<probeList.size();i++) {
			counter = 0;
			
			ProbeIndex probeIndex = (ProbeIndex) probeList.get(i);
			int [] probeIndexData = probeIndex.getIndices();
			for (int x=0;x<probeIndexData.length;x++) {
				if (probeIndexData[x] != -1) {
					counter++;
				}
			}

			switch (counter) {
			case 5: fivematch.add(probeIndex);break;
			case 4: fourmatch.add(probeIndex);break;
			case 3: threematch.add(probeIndex);break;
			case 2: twomatch.add(probeIndex);break;	
			case 1: continue;
			case 0: continue;	
			}			
		}	
		
		// Higher levels win, and within a level the earlier candidate in the list wins.
		if (fivematch.size() != 0){
			return (ProbeIndex) fivematch.get(0);
		}
		else if(fourmatch.size() != 0)
		{
			return (ProbeIndex) fourmatch.get(0);
		}
		else if (threematch.size() != 0)
		{
			return (ProbeIndex) threematch.get(0);
		}
		else if (twomatch.size() != 0)
		{
			return (ProbeIndex) twomatch.get(0);
		}
		else{
			return null;
		}		
	}
	
//Keeps the candidates of the best match level in matchedAlignments and matchedCombos,
//dropping those that hit other targets than the first one and near duplicates
	public void pruneCandidates(List probeList, List scoreArrays)
	{			
		// probeList and scoreArrays are parallel lists and must be the same length.
		int counter;
		List twomatch = new ArrayList();
		List threematch = new ArrayList();
		List fourmatch = new ArrayList();
		List fivematch = new ArrayList();
		List twomatch_scorearray = new ArrayList();
		List threematch_scorearray = new ArrayList();
		List fourmatch_scorearray = new ArrayList();
		List fivematch_scorearray = new ArrayList();
		
		List allmatches = new ArrayList();
		List allmatches_score = new ArrayList();
		
		for (int i =0;i<probeList.size();i++) {
			counter = 0;
			ScoreArray scoreArray = (ScoreArray) scoreArrays.get(i);
			ProbeIndex probeIndex = (ProbeIndex) probeList.get(i); 
			
			int [] probeIndexData = probeIndex.getIndices();
			for (int x=0;x<probeIndexData.length;x++) {
				if (probeIndexData[x] != -1) {
					counter++;
				}
			}

			switch (counter) {
			case 5: fivematch.add(probeIndex);fivematch_scorearray.add(scoreArray);break;
			case 4: fourmatch.add(probeIndex);fourmatch_scorearray.add(scoreArray);break;
			case 3: threematch.add(probeIndex);threematch_scorearray.add(scoreArray);break;
			case 2: twomatch.add(probeIndex);twomatch_scorearray.add(scoreArray);break;	
			case 1: continue;
			case 0: continue;	
			}			
		}	
		
			if (fivematch.size() != 0){
			
			// The kept results are added to fields that this method never clears, so results from
			// earlier calls are kept too.
			matchedAlignments.addAll(fivematch);
			matchedCombos.addAll(fivematch_scorearray);
			ProbeIndex combi = (ProbeIndex) fivematch.get(0);
			int [] combo1 = combi.getIndices();
			
			//remove all combinations that hit other targets than the first one
			for (int i=1;i<fivematch.size();i++) {
				boolean same_targets = true;
				ScoreArray scoreArray = (ScoreArray) fivematch_scorearray.get(i);
				
				ProbeIndex combi2 = (ProbeIndex) fivematch.get(i);

				
				int [] combo2 = combi2.getIndices();
				//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
				for (int x=0;x<combo1.length;x++) {
					if (combo1[x] != -1) {
						if (combo2[x] == -1) {
							same_targets = false;
							break;
						}
						same_targets = true;
					}
					else
					{
						if (combo2[x] != -1) {
							same_targets = false;
							break;
						}
						same_targets = true;
					}
				}				
				if (!same_targets)
				{
					// remove(Object) drops the first equal entry, so duplicate entries leave later
					// copies in place.
					matchedAlignments.remove(combi2);
					matchedCombos.remove(scoreArray);
				}
			}
			// Snapshots are taken so the indices i and j stay valid while entries are removed from
			// the field lists.
			int size = matchedCombos.size();
			allmatches.addAll(matchedAlignments);
			allmatches_score.addAll(matchedCombos);
			
			//Remove the ones that are slight ammends of the ones already in there
			for (int i = 0; i < size; i++) {
				for (int j = i+1; j < size;j++) {
					ScoreArray currentScoreArray = (ScoreArray)allmatches_score.get(i);
					ScoreArray nextScoreArray = (ScoreArray)allmatches_score.get(j);
					ProbeIndex nextProbeIndex = (ProbeIndex) allmatches.get(j);
					
					int [] currentdata = currentScoreArray.getScores();
					int [] nextdata = nextScoreArray.getScores();
					int [] indexdata = nextProbeIndex.getIndices();
					int counter_remove = 0;

					//count the matched positions with the same score
					for (int k=0;k<currentdata.length;k++) { 
						// A position counts only when the later candidate is matched there and
						// both score arrays hold the same value; the getScores arrays must be no
						// longer than the index arrays.
						if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
							counter_remove++;
						}
					}

					// Here a candidate is dropped only when all five matched positions agree.
					if (counter_remove == 5) {
						matchedAlignments.remove(nextProbeIndex);
					}
				}
			}
		}
			else if(fourmatch.size() != 0)
			{	
				matchedAlignments.addAll(fourmatch);
				matchedCombos.addAll(fourmatch_scorearray);
				
				// The first candidate sets the target pattern; a later one is kept only if it has
				// -1 at exactly the same positions.
				ProbeIndex combi = (ProbeIndex) fourmatch.get(0);
				int [] combo1 = combi.getIndices();			
				
				for (int i=1;i<fourmatch.size();i++) {
					boolean same_targets = true;
					ScoreArray scoreArray = (ScoreArray) fourmatch_scorearray.get(i);
					
					ProbeIndex combi2 = (ProbeIndex) fourmatch.get(i);
					int [] combo2 = combi2.getIndices();
					//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
					for (int x=0;x<combo1.length;x++) {
						if (combo1[x] != -1) {
							if (combo2[x] == -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
						else
						{
							if (combo2[x] != -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
					}					
					if (!same_targets)
					{
						matchedAlignments.remove(combi2);
						matchedCombos.remove(scoreArray);
					}
				}
				int size = matchedCombos.size();
				allmatches.addAll(matchedAlignments);
				allmatches_score.addAll(matchedCombos);
				
				//Remove the ones that are slight ammends of the ones already in there
				for (int i = 0; i < size; i++) {
					for (int j = i+1; j < size;j++) {
						ScoreArray currentScoreArray = (ScoreArray)allmatches_score.get(i);
						ScoreArray nextScoreArray = (ScoreArray)allmatches_score.get(j);
						ProbeIndex nextProbeIndex = (ProbeIndex) allmatches.get(j);
						
						int [] currentdata = currentScoreArray.getScores();
						int [] nextdata = nextScoreArray.getScores();
						int [] indexdata = nextProbeIndex.getIndices();
						int counter_remove = 0;

						//count the matched positions with the same score
						for (int k=0;k<currentdata.length;k++) {
							if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
								counter_remove++;
							}
						}
						
						// A later candidate is dropped when all four matched positions score the
						// same as an earlier one.
						if (counter_remove == 4) {
							matchedCombos.remove(nextScoreArray);
							matchedAlignments.remove(nextProbeIndex);
						}
					}
				}
			}	
			else if (threematch.size() != 0)
			{
				matchedAlignments.addAll(threematch);
				matchedCombos.addAll(threematch_scorearray);
				
				// The first candidate sets the target pattern; a later one is kept only if it has
				// -1 at exactly the same positions.
				ProbeIndex combi = (ProbeIndex) threematch.get(0);
				int [] combo1 = combi.getIndices();
				

				for (int i=1;i<threematch.size();i++) {
					boolean same_targets = true;
					ScoreArray scoreArray = (ScoreArray) threematch_scorearray.get(i);
					
					ProbeIndex combi2 = (ProbeIndex) threematch.get(i);

					
					int [] combo2 = combi2.getIndices();
					//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
					for (int x=0;x<combo1.length;x++) {
						if (combo1[x] != -1) {
							if (combo2[x] == -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
						else
						{
							if (combo2[x] != -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
					}					
					if (!same_targets)
					{
						matchedAlignments.remove(combi2);
						matchedCombos.remove(scoreArray);
					}
				}
				int size = matchedCombos.size();
				allmatches.addAll(matchedAlignments);
				allmatches_score.addAll(matchedCombos);
				
				//Remove the ones that are slight ammends of the ones already in there
				for (int i = 0; i < size; i++) {
					for (int j = i+1; j < size;j++) {
						ScoreArray currentScoreArray = (ScoreArray)allmatches_score.get(i);
						ScoreArray nextScoreArray = (ScoreArray)allmatches_score.get(j);
						ProbeIndex nextProbeIndex = (ProbeIndex) allmatches.get(j);
						
						int [] currentdata = currentScoreArray.getScores();
						int [] nextdata = nextScoreArray.getScores();
						int [] indexdata = nextProbeIndex.getIndices();
						int counter_remove = 0;

						//count the matched positions with the same score
						for (int k=0;k<currentdata.length;k++) {
							if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
								counter_remove++;
							}
						}
						
						// A later candidate is dropped when all three matched positions score the
						// same as an earlier one.
						if (counter_remove == 3) {
							matchedCombos.remove(nextScoreArray);
							matchedAlignments.remove(nextProbeIndex);
						}
					}
				}
			}	
			else if (twomatch.size() != 0)
			{
				matchedAlignments.addAll(twomatch);
				matchedCombos.addAll(twomatch_scorearray);
				
				int checked = 0;
				// The first candidate sets the target pattern; a later one is kept only if it has
				// -1 at exactly the same positions.
				ProbeIndex combi = (ProbeIndex) twomatch.get(0);
				int [] combo1 = combi.getIndices();
				

				
				for (int i=1;i<twomatch.size();i++) {
					checked++;
					boolean same_targets = true;
					ScoreArray scoreArray = (ScoreArray) twomatch_scorearray.get(i);
					
					ProbeIndex combi2 = (ProbeIndex) twomatch.get(i);

					
					int [] combo2 = combi2.getIndices();
					//loop through and compare combo1 and combo2 for differencies if differ in any then must be on different targets
					for (int x=0;x<combo1.length;x++) {
						if (combo1[x] != -1) {
							if (combo2[x] == -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
						else
						{
							if (combo2[x] != -1) {
								same_targets = false;
								break;
							}
							same_targets = true;
						}
					}					
					if (!same_targets)
					{
						matchedAlignments.remove(combi2);
						matchedCombos.remove(scoreArray);
					}
				}
				int size = matchedCombos.size();
				allmatches.addAll(matchedAlignments);
				allmatches_score.addAll(matchedCombos);
				
				//Remove the ones that are slight ammends of the ones already in there
				for (int i = 0; i < size; i++) {
					for (int j = i+1; j < size;j++) {
						ScoreArray currentScoreArray = (ScoreArray)allmatches_score.get(i);
						ScoreArray nextScoreArray = (ScoreArray)allmatches_score.get(j);
						ProbeIndex nextProbeIndex = (ProbeIndex) allmatches.get(j);
						
						int [] currentdata = currentScoreArray.getScores();
						int [] nextdata = nextScoreArray.getScores();
						int [] indexdata = nextProbeIndex.getIndices();
						int counter_remove = 0;
						//count the matched positions with the same score
						for (int k=0;k<currentdata.length;k++) {
							if (indexdata[k] != -1 && currentdata[k] == nextdata[k]) {
								counter_remove++;
							}
						}						
						// A later candidate is dropped when both matched positions score the same
						// as an earlier one.
						if (counter_remove == 2) {
							matchedCombos.remove(nextScoreArray);
							matchedAlignments.remove(nextProbeIndex);
						}
					}
				}
			}	

}

	//Bubble-sorts firstArray ascending and applies each swap to the parallel arrays and lists;
	//an entry of zero is never moved forward
	public void sortParallelArrays(int [] firstArray, List[] secondArray,List[] thirdArray, List probeIndexArray, List scoreArrayArray) {
		
		for (int i=0;i<scoreArrayArray.size();i++) {}
		// The size of scoreArrayArray sets how many entries are sorted, so every array passed in,
		// and alternateCandidates, must be at least that long.
		for (int i=scoreArrayArray.size()-1;i>=0;i--) {
			for (int j=1;j<=i;j++) {
				// An entry of zero never moves forward; for example, [3, 0, 1] becomes [3, 0, 1]
				// after the first pass step and then [3, 0, 1] with only 0 and 1 compared.
				if (firstArray[j-1] > firstArray[j] && firstArray[j] != 0) {
					int temp = firstArray[j-1];
					firstArray[j-1] = firstArray[j];
					firstArray[j] = temp;
					
					List secondTemp = secondArray[j-1];
					secondArray[j-1] = secondArray[j];
					secondArray[j] = secondTemp;
					
					List thirdTemp = thirdArray[j-1];
					thirdArray[j-1] = thirdArray[j];
					thirdArray[j] = thirdTemp;
					
					// The alternate candidates field is swapped as well, so it stays aligned with
					// the sequence order.
					List alternateTemp = alternateCandidates[j-1];
					alternateCandidates[j-1] = alternateCandidates[j];
					alternateCandidates[j] = alternateTemp;
					
					Collections.swap(probeIndexArray, j-1, j);
					Collections.swap(scoreArrayArray, j-1, j);
				}
			}
		}
		for (int i=0;i<scoreArrayArray.size();i++) {}
	}
	
	
	private void runSearch(int searchArraySize,List[] array1 ,int[] array2,List[] array3,int[] array4,int[] array5) {			
		int[] index;
		
		{
			index = new int[searchArraySize];

			// Each sequence starts at candidate row 0, so the first probe in each list is the one
			// selected.
			Probe[] indexprobe = new Probe[searchArraySize];
			for (int block = 0; block < searchArraySize; block++) {
				index[block] = 0;

				Probe probe = (Probe) array1[block].get(0);
				// The probe and its primer row set are copied so that later changes to the
				// originals leave these values as they were.
				indexprobe[block] = new Probe(probe); //to save the information
				TreeSet tmp = new TreeSet(probe.getPrimerRows());
				indexprobe[block].setPrimerRows(tmp);
			}

			ProbeIndex probeIndex = new ProbeIndex(index);
			buildGroups(indexprobe, array1, array3, probeIndex, index);

			// Adding the remaining distance moves the progress bar straight to its maximum before
			// the results are reported.
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			
			for(int block = 0; block < searchArraySize; block++){

					// get this sequence names
					String primername = (String)sequenceNames.get(block);
					
					addOligos(array2[block], block);
					reportProbeResult(forwardLists[block],array2[block], array5[block],array4[block]);
					reportPrimerResult(reverseLists[block],array2[block], array5[block],primername);
				
			}
		}
	}

	private void runSearchByPrimer(int searchArraySize,List[] array1 ,int[] array2,List[] array3,int[] array4,int[] array5) {	
		int[] index;
		{
			index = new int[searchArraySize];
			Probe[] indexprobe = new Probe[searchArraySize];
			for (int block = 0; block < searchArraySize; block++) {
				index[block] = 0;
				
				Probe probe = (Probe) array1[block].get(0);
				// The probe and its primer row set are copied so that later changes to the
				// originals leave these values as they were.
				indexprobe[block] = new Probe(probe); //to save the information
				TreeSet tmp = new TreeSet(probe.getPrimerRows());
				indexprobe[block].setPrimerRows(tmp);
			}

			ProbeIndex probeIndex = new ProbeIndex(index);
			// buildGroups2 replaces forwardLists and reverseLists, which the loop below reads per
			// block.
			buildGroups2(indexprobe, array1, array3, probeIndex, index);
			
			itsSearchPrgModel.updateCurrentValue(itsSearchPrgModel.getMaxValue() - itsSearchPrgModel.getCurrentValue());
			for(int block = 0; block < searchArraySize; block++){

				// get this sequence names
				String primername = ((Primer)reverseLists[block].get(0)).getName();
				
						addOligos(array2[block], block);
						reportResult(forwardLists[block],array2[block], array5[block],array4[block]);
						reportPrimerResult(reverseLists[block],array2[block], array5[block],primername);	
				
			}

		}
	}
	
	// Builds the probe lists with alternates and the renumbered primer lists for each sequence
	private void buildGroups2(Probe[] probeCandidate, List[] sequenceProbes, List[] sequencePrimers, ProbeIndex indexArray, int[] selectedRows){
		// Removing the selected row below changes the caller's probe list, so later callers see
		// only the remaining candidates.
		int[] index = indexArray.getIndices();

		// For each probe candidate
			forwardLists = new List[probeCandidate.length];
			reverseLists = new List[probeCandidate.length];

		for (int i = 0; i < probeCandidate.length; i++) {
			forwardLists[i] = new ArrayList();
				
			List primerProbeList = sequenceProbes[i];
				
			// Remove the candidate
			Probe probe = (Probe) primerProbeList.remove(selectedRows[i]); 			
			// A TreeSet keeps rows in ascending order, so the extension primer is the lowest
			// primer row of the copied candidate.
			int extensionPrimerIdx = ((Integer) probeCandidate[i].getPrimerRows().first()).intValue();
			probe.setExtensionPrimerIndex(extensionPrimerIdx);
			forwardLists[i].add(probe);
				
			//adjust alternates if there are any
			int alternatesToUse = Math.min(this.taqManParams.getAlternateOligoCount(), primerProbeList.size());
			if(alternateCandidates[i] != null) {
				// The alternate list must hold the same rows as the probe list, because the same
				// selected row and indices are used in both.
				Probe aProbe = (Probe) alternateCandidates[i].remove(selectedRows[i]); 			
				aProbe.setExtensionPrimerIndex(extensionPrimerIdx );		//should be same as primary
				forwardLists[i].add(aProbe);
				
				//add alternates			
				for (int m = 0; m < alternatesToUse ; m++){
					forwardLists[i].add(primerProbeList.get(m));				
					forwardLists[i].add(alternateCandidates[i].get(m));
				}
			}else {
				forwardLists[i].addAll(primerProbeList.subList(0,alternatesToUse));
			}
			
			int col = 0;
			//do the same for the primers
			TreeSet primerRowSet = new TreeSet();
			Iterator itr = forwardLists[i].iterator();
			for (; itr.hasNext();) {
				Probe pcandidate = (Probe) itr.next();
				TreeSet
			      testset = pcandidate.getPrimerRows();
			    
			    //make sure we always set the primary extension primer so we can just collect up the list of primers
			    if(col++ != 0){
					pcandidate.setExtensionPrimerIndex(((Integer)testset.first()).intValue());
				}
				
			     primerRowSet.addAll(pcandidate.getPrimerRows());


				
			}	
			// maps each primer row to its 1-based position in the new primer list
			Hashtable hashtable = new Hashtable();
			Iterator nitr = primerRowSet.iterator();
			int counter = 1;

			reverseLists[i] = new ArrayList();

			for (; nitr.hasNext();) {
				Integer row = (Integer) nitr.next();
				hashtable.put(row, new Integer(counter++));
				int primerPos = row.intValue();
				// reverseLists[i] is built in the same ascending order, so position n - 1 holds
				// the primer numbered n.
				reverseLists[i].add(sequencePrimers[i].get(primerPos));
				
			}
					
			
			//now map the hashtable to the ProbeCandidates
			itr = forwardLists[i].iterator();
			for (; itr.hasNext();) {
				Probe pcandidate = (Probe) itr.next();
					

				TreeSet replaceSet = new TreeSet();
				Iterator replaceItr = pcandidate.getPrimerRows().iterator();
				for (; replaceItr.hasNext();) {
				
					// Every row of every probe is in primerRowSet, so each lookup finds a number.
					replaceSet.add(hashtable.get(replaceItr.next()));
				}
				pcandidate.setPrimerRows(replaceSet);
				// The extension primer index is renumbered too, so it must be one of the rows
				// collected above.
				pcandidate.setExtensionPrimerIndex(((Integer)hashtable.get(new Integer(pcandidate.getExtensionPrimerIndex()))).intValue()); 

			}

			// With every index at 0 this takes the lowest primer row of the candidate.
			Integer primerPos = (Integer) probeCandidate[i].getPrimerRows().toArray()[index[i]];
			Primer insertPrimer = (Primer) sequencePrimers[i].get(primerPos.intValue());
			sequenceNames.add(insertPrimer.getName());
			}

			for(int b = 0; b < forwardLists.length; b++){
				// reset position - search position
				Primer pcandidate = (Primer) reverseLists[b].get(0);
				// The first renumbered primer always gets search position 1.
				pcandidate.setSearchPosition(1);
				reverseLists[b].set(0, pcandidate);
				
				//flag the first probe that uses the first primer
				Integer def = new Integer(1);
				for (int v = 0; v < forwardLists[b].size(); v++)
				{	
					// Only the first probe that uses primer 1 is flagged; when alternates exist,
					// the entry after it is its paired alternate and is flagged as well.
					if (((Probe)forwardLists[b].get(v)).getPrimerRows().contains(def))
					{
						((Probe)forwardLists[b].get(v)).setSearchFlag(1);
						if(alternateCandidates[b] != null) {
							((Probe)forwardLists[b].get(v+1)).setSearchFlag(1);
						}	
						break; //get out of loop as no need to go further
					}
				}				
			}
	}

	private void reportResult(List probeList, int seqIdx, int ugt, int bestMux){
	
		// Nothing is saved or shown once the search has stopped running.
		if(itsSearchPrgModel.isRunning()){

			String probeResultFlag = "";
			
			TaqmanPropertiesDao taqManSettings = ManagerRegistry.getTaqManSettings();

			TableModel tbl = itsTableModel;
			// The flag comes from the first probe with status 1 and stays empty if there is none.
			for (int seq = 0; seq < probeList.size(); seq++) {
				if(((Probe)probeList.get(seq)).getStatus() == 1){
					probeResultFlag = ((Probe)probeList.get(seq)).getResultFlag();
					break;
				}
				
			}
			
			SequenceInfo si = null;
			// If no entry matches seqIdx, si is left as the last entry, or null when the list is
			// empty.
			for (int x = 0; x < itsSelSeqInfoList.size(); x++) {
				si = (SequenceInfo) itsSelSeqInfoList.get(x);
				if(si.getSequenceIndex() == seqIdx){
					break;
				}
			}
			int paramType = taqManParams.getTaqManParamType();
			
			// && binds tighter than ||, so type 13 always gets LNA, and any other type except 11
			// gets it unless the sequence is excluded.
			if((paramType == 13) || (paramType != 11) && !CommonUtils.isLnaExcluded(si)){
				applyLnaToProbes(probeList); 
			}
			
			taqManSettings.saveRows(probeList, seqIdx);
			taqManSettings.updateSearchType(seqIdx, itsSearchPrgModel.getSearchType(), bestMux);

			// Type 11 parameters store design type 3; all others store 11.
			if(this.taqManParams.getTaqManParamType() != 11){
				ManagerRegistry.getDesignSettings().setDesignType(seqIdx, 11,	itsRConds);
			}else{
				ManagerRegistry.getDesignSettings().setDesignType(seqIdx, 3,	itsRConds);
			}
			ManagerRegistry.getSequenceSettings().setStatus(seqIdx,
					4);

			
			
			if(itsAnalysisType == 4)
			{
				ManagerRegistry.getSequenceSettings().setProductionStatus(seqIdx,	4);

			}

			// set the probe flags
			AbstractOligoApplication.itsSeqModule.setColumnValue(seqIdx, "PROBESEARCHSTATUS", probeResultFlag);

			tbl.setValueAt(probeResultFlag, 	ugt, 		TableColumns.PROBE_SEARCH_STATUS);
			finishProbe(seqIdx);
			}
		}

}
