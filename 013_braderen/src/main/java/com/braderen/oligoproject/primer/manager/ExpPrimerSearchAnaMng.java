/*
 * Runs a primer search over each selected sequence, then either stores each sequence's primer
 * pairs directly or, when multiplexing is on, pools every sequence's pairs into one multiplex
 * master set. The constructor copies the search location and the max bases from end out of the
 * shared PrimerParameters, because setSearchOption rewrites those fields for every sequence.
 * Control runs from execute to primerSearch; for each sequence it loads the sequence and SNP,
 * builds avoid regions, adjusts the parameters, runs the analysis, and then calls saveResults or
 * keeps the pairs for multiplexing. All stages report through the shared SearchProgressModel,
 * whose continue flag stops the work early, and setDone is called at the end.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.a;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.analysis.c;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.data.PPMasterSet.SetInfo;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class ExpPrimerSearchAnaMng extends OligoAnalysisManager {

	/** user selected search location */
	private int itsSelSearchOption;

	//	 option for user given max bases from end to search
	private int itsMaxBasesFromEnd;

	// option for user given min primer length
	private int itsMinPrimerLen;

	// option for user given min product length
	private int itsMinProdLen;

	/** master set no, reused when isMultiplex is true */
	private int itsMasterSetNo;

	/** true if the given master set no is to be reused instead of a new one */
	private boolean isMultiplex;

	/** primer parameter object */
	protected PrimerParameters itsParameter ;

	/** progress bar manager */
	ExpPrimerProgressBarManager itsProgressManager;

	/**
	 * Runs the whole search on the calling thread; the progress model is marked done when it
	 * returns.
	 */
	public void execute() {
		primerSearch();
	}

	/**
	 * constructor 
	 */
	public ExpPrimerSearchAnaMng(List selSeqInfo, SearchProgressModel searchPrgModel,
			ReactionConditions rConds, TableModel tableModel, PrimerParameters pparams, 
			boolean multiplex, int msetno) {
		super(selSeqInfo,searchPrgModel,rConds,tableModel) ;

		itsParameter = pparams ;
		
		// These two values are kept so each sequence can start from the user's choice, because
		// setSearchOption overwrites them on itsParameter.
		itsMaxBasesFromEnd = itsParameter.getMaxBasesFromEnd();

		itsSelSearchOption = itsParameter.getSearchLocation();
		
		// Taking the min guards against a reversed range, e.g. min 300 and max 200 give 200;
		// setSearchOption uses this bound to limit how far from the end a search may start.
		itsMinProdLen = Math.min(itsParameter.getMinProductLen(), itsParameter.getMaxProductLen()) ;
		itsMinPrimerLen = Math.min(itsParameter.getMinLength(), itsParameter.getMaxLength()) ;
		
		// With multiplexing, progress is split 0.6 to the primer search and 0.4 to the
		// multiplexing stage; otherwise the search gets all of it.
		itsProgressManager = new ExpPrimerProgressBarManager(searchPrgModel);
		if (itsParameter.isMultiplexing())
			itsProgressManager.setWeight(.6f,.4f );
		else
			itsProgressManager.setWeight(1.0f,0.0f );

		// When multiplex is true, msetno is reused as the master set number instead of taking the
		// next one from the database.
		isMultiplex = multiplex ;
		itsMasterSetNo = msetno ;				
	}

	/**
	 * calls the exp primer search component analysis to search primers 
	 */
	public void primerSearch() {

		try {

			Thread.sleep(200); // initially wait for a while

			// The index starts at -1 and is incremented first, so the first sequence fills slot 0;
			// slots after a cancel stay unset.
			int arrindex = -1 ;
			int numSelSeqs = itsSelSeqInfoList.size() ;
			int[] seqNoArr = new int[numSelSeqs] ;
			String[] accNoArr = new String[numSelSeqs] ;
			String[] errArr = new String[numSelSeqs] ;
			List[] dataArr = new ArrayList[numSelSeqs] ;

			//for each selected seq
			for (Iterator iter = itsSelSeqInfoList.iterator(); iter.hasNext()&&itsSearchPrgModel.getContinueSearch(); ) {                 
				arrindex++ ;
				SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
				// Must run before saveResults, which reads the sequence number and table row
				// through itsSelSeqInfo.
				setSelectedSeqInfo(selSeqInfo);
				seqNoArr[arrindex] = selSeqInfo.getSeqNo() ;
				accNoArr[arrindex] = selSeqInfo.getAccNo() ;
				
				//get sequence
				String sequence = getSeqFromDB(selSeqInfo.getSeqNo());
				//get snp							
				Snp snp = null ;
				List chomoSeqList = new ArrayList();
				// Sequence type 0 reads SNP data from the database; other types get an empty Snp
				// and, if asked, a homology list to avoid. Otherwise the list stays empty and no
				// regions are added.
				if (itsParameter.getSequenceType() == 0)
					snp = getSnpFromDB(selSeqInfo);
				else {
					snp = new Snp();
					if (itsParameter.isAvoidCHomology())
						chomoSeqList = DBModuleFactory.getBlastModuleInstance().
							getCHomologySeqList(selSeqInfo.getSeqNo(), 0);
				}
				
				AvoidRegions avoidRegion = new a();
				avoidRegion.addAvoidedRegions(0, chomoSeqList);	
				
				// Must come before the analysis is built, since it changes itsParameter, which is
				// passed in below.
				setSearchOption(snp, sequence.length());

				int seqlen = selSeqInfo.getSeqLength();
				c primerAna = null;						
				primerAna = new c(sequence,snp,itsProgressManager.getDefaultProgressModel(seqlen,0),
						itsParameter,itsRConds,selSeqInfo,avoidRegion,new TemplateStruct());
				primerAna.if_(false);
				primerAna.search();

				// In multiplex mode the results are only collected here; an empty result or a
				// cancel counts as an error and stores an empty list, so the later loops never see
				// a null entry for processed sequences.
				if (itsParameter.isMultiplexing()) {
					itsSearchPrgModel.incrementNumSeqsProcessed(1) ;
					if (itsSearchPrgModel.getContinueSearch() && primerAna.getNumErrorMsg() != 0)
						errArr[arrindex] = primerAna.getErrorMsg() ;
					List data = primerAna.genResultData() ;				

					if (data.isEmpty() || itsSearchPrgModel.getContinueSearch()==false) {
						itsSearchPrgModel.incrementNumErrorMsgs(1);
						dataArr[arrindex] = new ArrayList();
					}
					else
						dataArr[arrindex] = data ;
				}
				else
				{
					itsSearchPrgModel.incrementNumSeqsProcessed(1) ;
					saveResults(primerAna);
				}	
			}

			//proceed for multiplexing 
			if (itsParameter.isMultiplexing() && itsSearchPrgModel.getContinueSearch()) {
				// From here the progress model reports the multiplexing stage for the given
				// accession numbers.
				itsSearchPrgModel.setAccNoArr(accNoArr) ;
				itsSearchPrgModel.setProcessType(1) ;
				// Each sequence's pairs become parallel lists of sense and antisense base strings;
				// position i matches dataArr[i], so the indexes the algorithm returns point back
				// to PrimerPair objects.
				ArrayList[] sensePrimerArr = new ArrayList[numSelSeqs];
				ArrayList[] antiSensePrimerArr = new ArrayList[numSelSeqs];								
				//convert to primer bases to array and call multiplexing algo
				for (int i=0; i < numSelSeqs; ++i) {
					List pairs = dataArr[i];
					ArrayList s_primer = new ArrayList();
					ArrayList as_primers = new ArrayList();
					for (int j=0; j < pairs.size(); ++j) {
						PrimerPair pair = (PrimerPair) pairs.get(j);
						s_primer.add(pair.getSensePrimer().getBases());
						as_primers.add(pair.getAntiSensePrimer().getBases());
					}
					sensePrimerArr[i] = s_primer;
					antiSensePrimerArr[i] = as_primers;
				}
				// The user's limit is passed negated, e.g. 6 becomes -6.
				float multiplexDgLimit = -itsParameter.getMultiplexDGlimit();
				MultiplexingOligoAlgo pplex = new MultiplexingOligoAlgo (sensePrimerArr, antiSensePrimerArr,
                        itsRConds, 100, multiplexDgLimit, itsProgressManager.getDefaultProgressModel(itsSearchPrgModel.getMaxValue(), 0));
				List finalSets = pplex.getFinalResults();
				int masterSeqNo = isMultiplex ? itsMasterSetNo : DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo() ;		
				PPMasterSet masterSet = new PPMasterSet(masterSeqNo, itsParameter.getMultiplexSetName()) ;
				// Search type 7 is stored for sequence type 0, 8 for every other type.
				if (itsParameter.getSequenceType() == 0)
					masterSet.setSearchType(7) ;
				else
					masterSet.setSearchType(8) ;

				if (finalSets.size() > 0) {
					// save the master set
					int till = Math.min(finalSets.size(), itsParameter.getAlternateOligoCount()+1) ;
					for (int i = 0; i<till; ++i) {
						MultiplexSetOligo mSet = (MultiplexSetOligo)finalSets.get(i);
						int setPrimerIndex[] = mSet.getOligoIndexArr();
						SetInfo setInfo = masterSet.createSet() ;
						float rating = 0;
						int maxSeqPassed = 0;
						float pairRating ;
						for (int j=0; j<dataArr.length; ++j) {
							int selSeqNo = seqNoArr[j] ;
							ArrayList seqPairs = (ArrayList)dataArr[j];
							// -1 marks a sequence without a primer pair in this set
							if (setPrimerIndex[j] != -1) {
								// The pair is cloned because the same index can be picked in
								// several sets, and each copy gets its own master set and set
								// numbers.
								PrimerPair pair = (PrimerPair)((PrimerPair)seqPairs.get(setPrimerIndex[j])).clone() ;
								pair.setMasterSetNo(masterSet.getMSetNo()) ;
								pair.setSetNo(setInfo.getSetNo()) ;
								pair.setSeqNo(selSeqNo);
								pair.setChecked(1) ;
								pairRating = 0;								
								pairRating += pair.getPairRating();
								setInfo.getPrimerPairList().add(pair) ;
								rating += pairRating ;
								setInfo.getSeqPrimerStatusMap().put(new Integer(selSeqNo), SequenceUtil.searchStatusFor(pairRating));								
								maxSeqPassed++; 
							}
							else {
								// A failed sequence keeps its own search error if it had no pairs,
								// else a note that its pairs were rejected by multiplexing.
								setInfo.getSeqPrimerStatusMap().put(new Integer(selSeqNo), IAppParameters.SEARCH_STATUS[3]);
								if (seqPairs.size() == 0)
									setInfo.getSeqErrorMap().put(new Integer(selSeqNo), errArr[j]);
								else
									setInfo.getSeqErrorMap().put(new Integer(selSeqNo), "Failed in multiplexing");
							}
							// The sequence list is built only while filling the first set, so each
							// sequence is listed once.
							if (i == 0)
								masterSet.getSeqList().add(new Integer(selSeqNo)) ;
						}					
						// Format then parse rounds to one decimal, e.g. 7.36 becomes 7.4.
						DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
						// The sum is divided by all sequences, failed ones included, e.g. ratings
						// 8 and 6 with a third failed give 14/3 = 4.666, stored as 4.7.
						rating /= dataArr.length;
						rating = df.parse(df.format(rating)).floatValue();
						float crossdimer = df.parse(df.format(mSet.getCrossDimer())).floatValue();
						setInfo.setSearchStatus(SequenceUtil.searchStatusFor(rating));
						setInfo.setRating(rating) ;
						setInfo.setCrossDimer(crossdimer) ;
						setInfo.setMaxSeqPassed(maxSeqPassed) ;						
					}				
					// After sorting, the top set is marked checked and the error count comes from
					// that set alone.
					MultiplexRowComparator comparator = new MultiplexRowComparator() ;				
					Collections.sort(masterSet.getSetList(), comparator);	
					((SetInfo)masterSet.getSetList().get(0)).setChecked(1) ;										
					int numErrorMsg = 0;
					Map setErrorMap = ((SetInfo)masterSet.getSetList().get(0)).getSeqErrorMap() ;
					// Entries may hold null when a sequence had no search error, so only non-empty
					// messages are counted.
					for (Iterator iter = setErrorMap.keySet().iterator() ; iter.hasNext() ; ) {
						String errorMsg = (String) setErrorMap.get((Integer)iter.next());
						if (errorMsg != null && errorMsg.length() > 0) 
							++numErrorMsg ;
					}					
					itsSearchPrgModel.setNumErrorMsgs(numErrorMsg) ;					
					DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet) ;
				}
				else
				{// in case no set is created, display error in displayer
					// No set came back, so a single checked placeholder set marks every sequence
					// as failed and the error count equals the number of sequences.
					SetInfo setInfo = masterSet.createSet() ;
					setInfo.setChecked(1);
					setInfo.setSearchStatus(IAppParameters.SEARCH_STATUS[3]) ;
					for (int i = 0; i < dataArr.length; ++i) {
						int selSeqNo = seqNoArr[i];
						masterSet.getSeqList().add(new Integer(selSeqNo));
						String eMsg = "Failed in multiplexing";
						if (((ArrayList)dataArr[i]).size() == 0) {
							setInfo.getSeqPrimerStatusMap().put(new Integer(selSeqNo), IAppParameters.SEARCH_STATUS[3]);
							setInfo.getSeqErrorMap().put(new Integer(selSeqNo), errArr[i]);
						}
						else {
							setInfo.getSeqPrimerStatusMap().put(new Integer(selSeqNo), IAppParameters.SEARCH_STATUS[3]);
							setInfo.getSeqErrorMap().put(new Integer(selSeqNo), eMsg);
						}
					}
					itsSearchPrgModel.setNumErrorMsgs(masterSet.getSeqList().size()) ;					
					DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);
				}
			}
		}
		catch(Exception e) {

			// Any Exception is printed and the method still goes on to setDone, so the progress
			// model is finished either way.
			e.printStackTrace() ;

		}
		itsSearchPrgModel.setDone();
	}                                 

	/**
	 * save primer results in database
	 */
	private void saveResults(c primerSearchAnalysis) 
	{
		// Nothing is written after a cancel; an error count of 0 saves the pairs, 1 clears old
		// results, and any other count leaves storage as it is.
		TableModel tmodel = itsTableModel ;
		int seqNo = itsSelSeqInfo.getSeqNo() ;
		String cond = "";
		if (itsSearchPrgModel.getContinueSearch()) {		
			switch (primerSearchAnalysis.getNumErrorMsg()) {
				case 0:
					{
						List dataList = primerSearchAnalysis.genResultData();
						primerSearchAnalysis.a(dataList);
						//update search status
						PrimerPair pair = (PrimerPair)dataList.get(0) ;
						pair.setChecked(1) ;
						cond = SequenceUtil.searchStatusFor(pair.getPairRating());
					
						DBModuleFactory.getExpPrimerModule().add(dataList,seqNo) ;
				
						DBModuleFactory.getRCondModuleInstance().add(seqNo, 1, itsRConds) ;
					
						updateSearchStatus(seqNo, cond);							
						tmodel.setValueAt(cond, itsSelSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
						// A successful save records the homology-avoid flag and resets the blast
						// results for the new primers.
						updateBlastStatus(seqNo, false, tmodel);
					}
					break ;
				case 1:
					// delete primers and amplicons
					DBModuleFactory.getExpPrimerModule().delete(seqNo, PApplication.itsSeqModule.getAppMode()) ;
					DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, 1) ;
					//update status
					DBModuleFactory.getExpPrimerModule().addPrimerSearchError(seqNo,primerSearchAnalysis.getErrorMsg());
					updateSearchStatus(seqNo, IAppParameters.SEARCH_STATUS[3]) ;
					tmodel.setValueAt(IAppParameters.SEARCH_STATUS[3], itsSelSeqInfo.getTableIndex(),GUIConstants.PRIMER_COLUMN_INDEX);
					updateBlastStatus(seqNo,true,tmodel) ;
					itsSearchPrgModel.incrementNumErrorMsgs(1) ;					
					break ;
			}
		}
	}

	/**
	 * To update search status after the search is over
	 */
       public void updateSearchStatus(int seqNo, String status) {
       
		// App modes 7, 9 and 10 write to their own status columns; every other mode uses the
		// general primer search column.
		int appMode = PApplication.itsSeqModule.getAppMode();
		String statusType = "";
		
		switch (appMode) {
			case 7:statusType = "GENOMEPRIMERSEARCHSTATUS";
				break;			
			case 9:statusType = "TILINGPRIMERSEARCHSTATUS";
				break;
			case 10:statusType = "RESEQUENCINGPRIMERSEARCHSTATUS";
				break;							
			default:statusType = "PRIMERSEARCHSTATUS";
				break;
		}

		PApplication.itsSeqModule.updateSearchStatus(seqNo, statusType,status);	       
       }

	/**
	 * set search options for particular sequence
	 */
	private void setSearchOption(Snp snp, int seqlen) {

		// Restores the user's values first, since the previous sequence may have changed them.
		itsParameter.setMaxBasesFromEnd(itsMaxBasesFromEnd)  ;
		itsParameter.setSearchLocation(itsSelSearchOption) ;
		
		int selSearchOption = itsSelSearchOption ;

		// A SNP inside the sequence, at positions 1 to seqlen, forces search location 2 whatever
		// the user chose.
		if (snp.getSNPLocation() > 0 && snp.getSNPLocation() <= seqlen) 
			itsParameter.setSearchLocation(2) ;
		else {
			// The last start that still fits a minimum product, e.g. seqlen 1000 and min product
			// 150 give 851, or 500 if the check is set with 500; seqlen 100 gives max(1, -49) = 1.
			int endBaseMax = Math.max(1, (seqlen - itsMinProdLen + 1));
			if (itsParameter.isMaxBasesFromEndCheck())
				endBaseMax = Math.min(itsMaxBasesFromEnd,endBaseMax);
		
			// Options 7 and 0 map to location 0, 8 and 1 to location 1; any other option keeps the
			// restored location and limit.
			if (selSearchOption == 7 || selSearchOption == 0) {
				itsParameter.setSearchLocation(0) ;
				itsParameter.setMaxBasesFromEnd(endBaseMax);
			}
			else if (selSearchOption == 8 || selSearchOption == 1) {
				itsParameter.setSearchLocation(1) ;
				itsParameter.setMaxBasesFromEnd(endBaseMax);
			}
		}		
		
	}

	private void updateBlastStatus(int seqNo,boolean removeBlast, TableModel tmodel) {

		// On failure the homology status is removed; on success it is stored with an avoid flag of
		// 1 or 0.
		if (removeBlast) 
			DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo,2) ;
		else
		{
			int avoid = 0; 
			if (itsParameter.isAvoidCHomology())
				avoid = 1;
			DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo,2,avoid);
		}			
		int left = -1, right = -1;
		DBModuleFactory.getBlastModuleInstance().delete(seqNo, left, right, 102);
		DBModuleFactory.getBlastModuleInstance().delete(seqNo, left, right, 101);

		// Both blast status columns are reset to the first status entry in the database and in the
		// table so the two stay in step.
		List statusTypeList = new ArrayList() ;		
		statusTypeList.add("PPAIRBLASTSEARCHSTATUS") ;
		statusTypeList.add("AMPLICONBLASTSEARCHSTATUS") ;
		PApplication.itsSeqModule.updateSearchStatus(seqNo, statusTypeList,IAppParameters.SEARCH_STATUS[0]) ;
		tmodel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(),GUIConstants.PPBLAST_COLUMN_INDEX);
		tmodel.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(),GUIConstants.AMPBLAST_COLUMN_INDEX);
	}
}
