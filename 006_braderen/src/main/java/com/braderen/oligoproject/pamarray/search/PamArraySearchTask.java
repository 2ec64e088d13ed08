/*
 * Designs probe pairs for the selected sequences, either on genomic DNA (optionally one search per
 * variant group, with the variants applied to the sequence) or on mRNA together with primers found
 * on the same sequence. execute picks the DNA or mRNA path from the run mode. Each path first
 * loads every selected sequence into a cross-sequence filter, then searches the sequences one by
 * one and reports progress through the shared progress model. Without unique ligation sites, each
 * sequence's result is written to the stores as soon as it is found. With them, candidate pairs
 * are gathered per position, handed to a pool designer, spread over sets, scored and saved as one
 * result.
 */
package com.braderen.oligoproject.pamarray.search;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.filter.OligoFilter;
import com.braderen.common.oligo.filter.OligoHomologyFilter;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.pamarray.data.PamArrayResult;
import com.braderen.common.pamarray.data.PamArraySearchParameters;
import com.braderen.common.pamarray.data.PamArraySet;
import com.braderen.common.pamarray.search.PamArrayDnaSearch;
import com.braderen.common.pamarray.search.PamArrayPrimerSearch;
import com.braderen.common.pamarray.search.PamArrayRnaSearch;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.PamArrayPoolDesigner;
import com.braderen.oligoproject.pamarray.filter.CrossSequenceFilter;
import com.braderen.oligoproject.pamarray.probedb.PamArrayProbeDao;
import com.braderen.oligoproject.primer.db.PamArrayPrimerStore;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * One instance serves one run. result is created only in the constructors, and the position lists,
 * the ratings map and the picked primers build up across all sequences the run searches.
 */
public class PamArraySearchTask extends SeqAnalysisTask
{
	private ProbeParameters probeParameters;
	private PamArraySearchParameters searchParameters;
	private PamArrayResult result;
	
	private PrimerParameters primerParameters;
	
	/**
	 * Chooses the path in execute: 0 runs the DNA search and any other value runs the mRNA search.
	 * Both constructors replace the -1 default.
	 */
	private int runMode = -1;
	
	private int maxBasesFromEnd;
	private int expProbeSearchLocation;
	private int minProbeLength;
	
	// Candidate probe pairs and primers, one list per position
	private List pairsByPosition = new ArrayList();
	/**
	 * Filled only by recordRnaProbeSet. Its lists use the same indexes as pairsByPosition, and
	 * pickPrimer reads them with the same checkCount that picks the pair.
	 */
	private List primersByPosition = new ArrayList();
	
	// Best rating per sequence number
	private Map ratingsBySeqNo = new HashMap();
	
	// Failure message per position
	private String[] oSearchMessage;
	
	private int oSeqNo = 0;
	
	// Variant group number currently being searched
	private int currentSeq = 0;
	
	// Number of alternate oligos per position
	private int positionMax = 0;
	
	/**
	 * Primers picked by assignDnaPrimerSet, appended in set order and then column order.
	 * finishRnaSearch saves the whole list together with the result.
	 */
	private List selectPrimers = new ArrayList();
	
	public PamArraySearchTask( List selectedSeqInfoList,  SearchProgressModel searchProgressModel, ReactionConditions reactionConditions, TableModel tModel, ProbeParameters pbParams, PamArraySearchParameters panMlpaParams, int pmode )
	{
		super(selectedSeqInfoList, searchProgressModel, reactionConditions, tModel);

		// This constructor leaves primerParameters null. It sizes progress per variant group only
		// when the search type is 1.
		probeParameters = pbParams;
		searchParameters = panMlpaParams;
		runMode = pmode;

		maxBasesFromEnd = probeParameters.getMaxBasesFromEnd();
		expProbeSearchLocation = probeParameters.getExpProbeSearchLocation();
		// Takes the smaller of the two length bounds, so a minimum of 40 with a maximum of 30
		// gives 30.
		minProbeLength = Math.min(probeParameters.getMinLength(), probeParameters.getMaxLength());
		
		result = new PamArrayResult();
		oSeqNo = 0;
		
		// Search type 1 runs once per variant group
		if (searchParameters.getPamArraySearchType() == 1)
		{
			calculateTaskLength();
		}

		else
		{
			calculateBaseTaskLength();
		}
		
		// A single sequence keeps the computed maximum. With several sequences the maximum is
		// doubled, so a computed 5000 becomes 10000.
		if( selectedSeqInfoList.size() == 1 )
		{
			itsSearchPrgModel.setMaxValue( itsSearchPrgModel.getMaxValue() );
		}
		
		else
		{
			itsSearchPrgModel.setMaxValue( itsSearchPrgModel.getMaxValue() * 2 );
		}
	}
	
	public PamArraySearchTask( List selectedSeqInfoList,  SearchProgressModel searchProgressModel, ReactionConditions reactionConditions, TableModel tModel, ProbeParameters pbParams, PrimerParameters pmParams, PamArraySearchParameters panMlpaParams, int pmode )
	{
		// Always sizes progress from the base task length, whatever the search type.
		super(selectedSeqInfoList, searchProgressModel, reactionConditions, tModel);

		probeParameters = pbParams;
		searchParameters = panMlpaParams;
		primerParameters = pmParams;
		runMode = pmode;

		maxBasesFromEnd = probeParameters.getMaxBasesFromEnd();
		expProbeSearchLocation = probeParameters.getExpProbeSearchLocation();
		minProbeLength = Math.min(probeParameters.getMinLength(), probeParameters.getMaxLength());
		
		result = new PamArrayResult();
		oSeqNo = 0;
		
		calculateBaseTaskLength();
		
		if( selectedSeqInfoList.size() == 1 )
		{
			// Stage 1 Probe, Stage 2 Primer
			itsSearchPrgModel.setMaxValue( itsSearchPrgModel.getMaxValue() * 2 );
		}
		
		else
		{
			// With several sequences the maximum is tripled, so a computed 5000 becomes 15000.
			itsSearchPrgModel.setMaxValue( itsSearchPrgModel.getMaxValue() * 3 );
		}
	}
	
/**
 * Total run length: sequence length times the number of variant groups
 */
	@Override
	protected void calculateTaskLength()
	{
		int length = 0;
		
		// Each sequence counts once per variant group. For example, sequences of 1000 and 500
		// bases with 3 and 2 groups give 3000 + 1000 = 4000. A sequence with no groups adds
		// nothing.
		for (SelectedSeqInfo seqInfo : (List<SelectedSeqInfo>) itsSelSeqInfoList)
		{
			List groupNumbers = DataManager.getVariantDao().getVariantGroups(seqInfo.getSeqNo());
			length = length + ( seqInfo.getSeqLength() * 	groupNumbers.size() );
		}
		itsSearchPrgModel.setMaxValue(length);
	}

	protected void calculateBaseTaskLength()
	{
		// Calls the superclass version explicitly because calculateTaskLength is overridden here.
		// A plain call would count variant groups instead of plain sequence lengths.
		super.calculateTaskLength();
	}
/**
 * Executes the task.
 */
	public void execute()
	{
		// Only 0 selects the DNA search, so any other mode value, including an unexpected one,
		// runs the mRNA search.
		if (runMode == 0)
		{
			runDnaSearch();
		}
		else		
		{
			runRnaSearch();
		}
	}

	
/**
 * Executes the task towards DNA.
 **/
	public void runDnaSearch()
	{
		if ( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
		{
			// The result's numbering is based on the highest set and pair numbers already held by
			// the probe store, read before any search runs.
			result.setBaseNumbers( DataManager.getPamArrayProbeDao().getMaxSetNo(), DataManager.getPamArrayProbeDao().getMaxPairNo() );
			result.setName( searchParameters.getPamArraySetName() ); 
			result.setType( 0 );
			
			// Creates one candidate list per selected sequence, in selection order. This must
			// happen before the search loop because recordDnaProbeSet files each sequence's pairs
			// under its index nc.
			initPositionLists(getSelSeqInfoList().size() );
		}
		// Set after the optional initialisation. It is read by pickProbePair and pickPrimer, and
		// passed as positionMax + 1 to the pool designer.
		positionMax = searchParameters.getPamArrayProbeParam().getAlternateOligoCount();
		
		if (searchParameters.getPamArraySearchType() == 1)
		{
			searchDnaSequencesMulti();
		}
		else
			searchDnaSequencesSimple();
	}
	
/**
 * Executes the task towards RNA
 **/
	public void runRnaSearch()
	{
		if ( searchParameters.getPamArraymRNAProbeParam().isUniqueLigationSite() )
		{
			result.setBaseNumbers( DataManager.getPamArrayProbeDao().getMaxSetNo(), DataManager.getPamArrayProbeDao().getMaxPairNo() );
			result.setName( searchParameters.getPamArraySetName() );
			// mRNA runs store result type 1, while DNA runs store type 0.
			result.setType( 1 );
			
			initPositionLists(getSelSeqInfoList().size() );
		}
		// Serves the mRNA path in the same way as in runDnaSearch, but is taken from the mRNA
		// probe parameters.
		positionMax = searchParameters.getPamArraymRNAProbeParam().getAlternateOligoCount();
		
		searchRnaSequences();
	}

 /**
  * Searches each selected DNA sequence as a whole.
  */
	private void searchDnaSequencesSimple()
	{
		CrossSequenceFilter seqFilter;
		CrossSequenceFilter oQuerySeq;
		String seq;
		SelectedSeqInfo seqInfo;
		Snp snp = null;
		List homologyFilterList;
		TemplateStruct tsStructure;
		
		int nc = 0;
		
		// Create a Filter based on all loaded sequences
		oQuerySeq = new CrossSequenceFilter();
				
		// The first pass loads every selected sequence into the cross-sequence filter, so each
		// later search can check its candidates against all sequences of the run, including those
		// not yet searched.
		Iterator iter = getSelSeqInfoList().iterator();
		while (iter.hasNext())
		{
			seq = getSeqFromDB(((SelectedSeqInfo) iter.next()).getSeqNo());
			oQuerySeq.addSequence( seq );
		}
		
		seqFilter = oQuerySeq;
		
		try
		{
			Thread.sleep(200L);
			iter = getSelSeqInfoList().iterator();
			// The loop checks the progress model before each sequence, so cancelling takes effect
			// after the current sequence's search.
			while ( iter.hasNext() && itsSearchPrgModel.isRunning() )
			{
				seqInfo = (SelectedSeqInfo) iter.next();

				setSelectedSeqInfo(seqInfo);
				seq = getSeqFromDB( seqInfo.getSeqNo() );

				// Limit the searched sequence to 50000 bases
				if( seq.length() > 50000 )
					seq = seq.substring(0, 50000);
				
				snp = new Snp();
				// Create Filter for cross homology matching
				homologyFilterList = new ArrayList();
				// When homology avoidance is off, the filter gets an empty list, so no
				// cross-homology list is applied.
				if (probeParameters.isAvoidCHomology())
				{
					homologyFilterList = DataManager.getSequenceDao().getHomologyList( itsSelSeqInfo.getSeqNo() );
				}
				
				OligoFilter mHomoFilter;
				mHomoFilter = new OligoHomologyFilter();
				mHomoFilter.setFilterList( 0, homologyFilterList );
				
				tsStructure = new TemplateStruct();
				if (probeParameters.isAvoidTemplateStruct())
				{
					tsStructure = DataManager.getTemplateStructDao().getTemplateStruct( itsSelSeqInfo.getSeqNo() );
				}
				
				if( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
				{
					// Raises the alternate oligo count to 1000 on the shared probe parameters
					// object. The value stays set for every later sequence and for anything else
					// that holds the same object.
					probeParameters.setAlternateOligoCount( 1000 );
				}
				
				
				// The used-oligo collection comes from the one result object, so it is shared by
				// every sequence searched in this run.
				PamArrayDnaSearch oSeqSearch = new PamArrayDnaSearch( seq, snp,	itsSearchPrgModel, searchParameters, itsRConds, seqInfo, mHomoFilter, result.getUsedOligos(), seqFilter, tsStructure );
				oSeqSearch.search( nc );
					
				// On cancel the method returns at once. The cache clear, the set assignment and
				// setDone below are all skipped.
				if (!itsSearchPrgModel.isRunning())
					return;

				// Uses integer division on the number of selected sequences. With 8 sequences this
				// step adds 0 and the one after the record step adds 1. With 4 or fewer sequences
				// both steps add 0.
				itsSearchPrgModel.updateCurrentValue(itsSelSeqInfoList.size() / 10);

				// Without unique ligation sites, this sequence's old probe and primer results for
				// the current result id are cleared and the sequence is reported with label 0
				// before its result is stored. With unique sites the pairs are only kept by
				// position for assignDnaProbes.
				if ( !searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
				{
					DataManager.getPamArrayProbeDao().clearSeqResults( seqInfo.getSeqNo(), result.getResultId() );
			
					DataManager.getPamArrayPrimerStore().clearSeqResults( seqInfo.getSeqNo(), result.getResultId() );
			
					// Update Status
					reportStatus( seqInfo.getSeqNo(), PrimerConstants.labelNames[0] );
					itsTableModel.setValueAt( PrimerConstants.labelNames[0], getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL );
					
					recordDnaResult( oSeqSearch, true );
			
					DataManager.getSequenceDao().setSearchMode( seqInfo.getSeqNo(), 102 );
				}
				
				else
				{
					recordDnaProbeSet( oSeqSearch, nc );
				}
				
				// nc counts the sequences searched so far, so it equals each sequence's index in
				// the selection and keys pairsByPosition and oSearchMessage.
				nc += 1;
				itsSearchPrgModel.updateCurrentValue(itsSelSeqInfoList.size() / 5);
			}
		
			// The static sequence cache is cleared once the loop ends without the early cancel
			// return.
			PamArrayDnaSearch.sequenceCache.clear();
		}
		catch (Exception e)
		{
			// Any exception ends the loop. It is printed, and the set assignment and setDone below
			// still run.
			e.printStackTrace();
		}

		if( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
		{
			// Runs only after the loop because the pool designer needs the candidate lists of all
			// positions at once.
			assignDnaProbes();
		}
		
		itsSearchPrgModel.setDone();
	}

/**
 * Searches each selected sequence for mRNA probes, using the primers found on it.
 * */
	private void searchRnaSequences()
	{
		CrossSequenceFilter seqFilter;
		CrossSequenceFilter oQuerySeq;
		String seq;
		SelectedSeqInfo seqInfo;
		Snp snp = null;
		List homologyFilterList;
		TemplateStruct tsStructure;
		PamArrayPrimerSearch oPrimerSearch;
		List genPrimerList, tsList;
		
		int nc = 0;
		
		// Create a filter based on all loaded sequences
		oQuerySeq = new CrossSequenceFilter();
				
		Iterator iter = getSelSeqInfoList().iterator();
		while (iter.hasNext())
		{
			seq = getSeqFromDB(((SelectedSeqInfo) iter.next()).getSeqNo());
			oQuerySeq.addSequence( seq );
		}
		
		seqFilter = oQuerySeq;
		
		try
		{
			Thread.sleep(200L);
			iter = getSelSeqInfoList().iterator();
			while ( iter.hasNext() && itsSearchPrgModel.isRunning() )
			{
				seqInfo = (SelectedSeqInfo) iter.next();

				setSelectedSeqInfo(seqInfo);
				seq = getSeqFromDB( seqInfo.getSeqNo() );

				// Limit the searched sequence to 50000 bases
				if( seq.length() > 50000 )
					seq = seq.substring(0, 50000);
				
				snp = new Snp();
				homologyFilterList = new ArrayList();
				if (probeParameters.isAvoidCHomology())
				{
					homologyFilterList = DataManager.getSequenceDao().getHomologyList( itsSelSeqInfo.getSeqNo() );
				}
				
				OligoFilter mHomoFilter;
				mHomoFilter = new OligoHomologyFilter();
				mHomoFilter.setFilterList( 0, homologyFilterList );
				
				tsStructure = new TemplateStruct();
				if (probeParameters.isAvoidTemplateStruct())
				{
					tsStructure = DataManager.getTemplateStructDao().getTemplateStruct( itsSelSeqInfo.getSeqNo() );
				}
				
				if( searchParameters.getPamArraymRNAProbeParam().isUniqueLigationSite() )
				{
					probeParameters.setAlternateOligoCount( 1000 );
				}
				
				// The primer search gets a fresh homology filter and template structure rather
				// than the ones built above, so homology and structure avoidance apply only to the
				// probe search.
				oPrimerSearch = new PamArrayPrimerSearch( itsSearchPrgModel, searchParameters.getPamArraymRNAPrimerParam(), itsRConds,
						seqInfo, seq, new OligoHomologyFilter(), new TemplateStruct() );
				
				// Primers are searched on the anti-sense strand exactly when sense probes are not
				// requested.
				oPrimerSearch.setAntiSense( !searchParameters.getPamArraymRNAProbeParam().isOutputSenseProbe() );
				oPrimerSearch.search();
				
				// Get list of generated primers
				genPrimerList = oPrimerSearch.getPrimers();
		
				// The primers found above and the sequence's transcripts are both handed to the
				// mRNA probe search.
				tsList = DataManager.getTranscriptDao().getTranscripts( itsSelSeqInfo.getSeqNo() );
				
				PamArrayRnaSearch oSeqSearch = new PamArrayRnaSearch( seq, snp,	itsSearchPrgModel, searchParameters, itsRConds, seqInfo, mHomoFilter, result.getUsedOligos(), 
						seqFilter, tsStructure, genPrimerList, tsList );
				oSeqSearch.search( nc );
					
				// On this path the progress step comes before the cancel check, which is the
				// reverse of the DNA path.
				itsSearchPrgModel.updateCurrentValue(itsSelSeqInfoList.size() / 10);

				if (!itsSearchPrgModel.isRunning())
					return;

				if ( !searchParameters.getPamArraymRNAProbeParam().isUniqueLigationSite() )
				{
					DataManager.getPamArrayProbeDao().clearSeqResults( seqInfo.getSeqNo(), result.getResultId() );
			
					DataManager.getPamArrayPrimerStore().clearSeqResults( seqInfo.getSeqNo(), result.getResultId() );
			
					recordRnaResult( oSeqSearch, true );
			
					DataManager.getSequenceDao().setSearchMode( seqInfo.getSeqNo(), 102 );
				}
				
				else
				{
					// In set mode the probe pairs and primers are filed under position nc for
					// assignRnaProbes.
					recordRnaProbeSet( oSeqSearch, nc );
				}

				nc += 1;
				itsSearchPrgModel.updateCurrentValue(itsSelSeqInfoList.size() / 5);
			}
		
			// The mRNA search class has its own static cache, which is cleared here in the same
			// way as on the DNA path.
			PamArrayRnaSearch.sequenceCache.clear();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if( searchParameters.getPamArraymRNAProbeParam().isUniqueLigationSite() )
		{
			// assignRnaProbes ends by calling finishRnaSearch, which saves both the result and the
			// picked primers.
			assignRnaProbes();
		}
		itsSearchPrgModel.setDone();
	}

/**
 * Stores the DNA search result of the selected sequence and updates its status.
 **/
	public void recordDnaResult( PamArrayDnaSearch oSeqSearch, boolean bForceResult )
	{
		PamArrayProbeDao daoProbe = DataManager.getPamArrayProbeDao();

		TableModel itsTableModel;
		itsTableModel = this.itsTableModel;
		

		int seqno;
		
		List probeList, pairList;

		seqno = getSelectedSeqInfo().getSeqNo();
		probeList = oSeqSearch.getProbes();
		pairList = oSeqSearch.getPairs();
			

		// Once the run has been cancelled, nothing is stored, reported or counted for this search.
		if ( itsSearchPrgModel.isRunning() )
		{
			Float score;
			
			switch( oSeqSearch.getStatus() )
			{
				// Probe pairs found
				case 0:
					
					(( PamArrayProbePair )pairList.get( 0 )).setChecked( 1 );
					
					// Status 0 is taken to mean there is at least one pair. The first pair is
					// marked checked, and its rating becomes the candidate score for the sequence.
					score = (( PamArrayProbePair )pairList.get( 0 )).getRating();
					SequenceUtil.searchStatusFor( score.floatValue( ) );
						
					{
						daoProbe.insertProbes(seqno, probeList, pairList);
						DataManager.getSearchStatusDao().setSearchStatus(seqno, 13, itsRConds);
						
						// Keeps the best rating seen for the sequence. If an earlier group scored
						// 0.7 and this one scores 0.5, 0.7 is stored again. If this one scores
						// 0.9, 0.9 replaces it.
						if (ratingsBySeqNo.containsKey(new Integer(seqno)))
						{
							Float seqScore = (Float) ratingsBySeqNo.get(new Integer(seqno));
							
							if (seqScore.floatValue() > score.floatValue())
							{
								score = seqScore;
							}
						}
						ratingsBySeqNo.put(new Integer(seqno), score);
					}
					
					break;
					
				// Search failed
				case 1:
					// For search type 1 the failure is stored per variant group, using currentSeq,
					// which searchDnaSequencesMulti sets before each group search. Otherwise the
					// failure is stored per sequence under the result id.
					if (searchParameters.getPamArraySearchType() == 1 )
					{
						daoProbe.insertGroupFailure( result.getResultId(), seqno, currentSeq, oSeqSearch.getMessage() );
					}
					else
					{
						daoProbe.insertFailure( seqno, result.getResultId(), oSeqSearch.getMessage() );
					}
					
					break;
					
				default:
					break;

			}
				
			// The multi-group path passes true only for the last group, so a sequence gets one
			// status, one progress step and one completed count, however many groups it has.
			if ( bForceResult )
			{
				// Update Status
				if (ratingsBySeqNo.containsKey(new Integer(seqno)))
				{
					Float seqScore = (Float) ratingsBySeqNo.get(new Integer(seqno));
					String strScore = SequenceUtil.searchStatusFor( seqScore.floatValue( ) );
					
					ratingsBySeqNo.put(new Integer(seqno), seqScore);
					
					// The status text comes from the best rating, with the strand added. The mRNA
					// path adds "-mRNA" instead.
					strScore = strScore + "-DNA";
					
					reportStatus(seqno, strScore);
					itsTableModel.setValueAt( strScore, getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL );
				}
				else
				{
					reportStatus(seqno, PrimerConstants.labelNames[3]);
					itsTableModel.setValueAt( PrimerConstants.labelNames[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL );
				}
				
				// Progress advances by the full sequence length, matching calculateTaskLength,
				// which counts length per sequence or per group.
				itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() + itsSelSeqInfo.getSeqLength());

				// A sequence counts as failed only when no group or search produced a rating for
				// it.
				if (!ratingsBySeqNo.containsKey(new Integer(seqno)))
				{
					itsSearchPrgModel.addFailedCount(1);
				}
					
				itsSearchPrgModel.addCompletedCount(1);
			}
		}
	}

/**
 * Stores the mRNA search result (probes and primers) of the selected sequence and updates its status.
 * */
	public void recordRnaResult( PamArrayRnaSearch oSeqSearch, boolean bForceResult )
	{
		PamArrayProbeDao daoProbe = DataManager.getPamArrayProbeDao();
		PamArrayPrimerStore daoPrimer = DataManager.getPamArrayPrimerStore();

		TableModel itsTableModel;
		itsTableModel = this.itsTableModel;

		int seqno;
		
		List probeList;
		List pairList;
		List primerList;

		seqno = getSelectedSeqInfo().getSeqNo();
		
		probeList = oSeqSearch.getProbes();
		pairList = oSeqSearch.getPairs();
		// The primers come from the mRNA search result, which is fed by the primers found on the
		// same sequence.
		primerList = oSeqSearch.getPrimers();

		if ( itsSearchPrgModel.isRunning() )
		{
			Float score;
			
			switch( oSeqSearch.getStatus() )
			{
				// Probe pairs found
				case 0:
					
					(( PamArrayProbePair )pairList.get( 0 )).setChecked( 1 );
					
					score = (( PamArrayProbePair )pairList.get( 0 )).getRating();
					SequenceUtil.searchStatusFor( score.floatValue( ) );
					
					{
						daoProbe.insertProbes(seqno, probeList, pairList);
						// Primers are stored with -1 as the third argument and with 1 or 0 for
						// sense or anti-sense output, the same flag finishRnaSearch uses.
						daoPrimer.insertPrimers(primerList, seqno, -1, searchParameters.getPamArraymRNAProbeParam().isOutputSenseProbe() ? 1 : 0);
						DataManager.getSearchStatusDao().setSearchStatus(seqno, 13, itsRConds);
						
						if (ratingsBySeqNo.containsKey(new Integer(seqno)))
						{
							Float seqScore = (Float) ratingsBySeqNo.get(new Integer(seqno));
							
							if (seqScore.floatValue() > score.floatValue())
							{
								score = seqScore;
							}
						}
						ratingsBySeqNo.put(new Integer(seqno), score);
					}
					
					break;
					
				// Search failed
				case 1:
					// mRNA failures are always stored per sequence. No variant-group form exists
					// on this path.
					daoProbe.insertFailure( seqno, result.getResultId(), oSeqSearch.getMessage() );
					
					break;
					
				default:
					break;
			}
				
			if ( bForceResult )
			{
				if (ratingsBySeqNo.containsKey(new Integer(seqno)))
				{
					Float seqScore = (Float) ratingsBySeqNo.get(new Integer(seqno));
					String strScore = SequenceUtil.searchStatusFor( seqScore.floatValue( ) );
					// Same status flow as recordDnaResult, with the strand suffix "-mRNA".
					strScore = strScore + "-mRNA";
					
					ratingsBySeqNo.put(new Integer(seqno), seqScore);
					
					reportStatus(seqno, strScore);
					itsTableModel.setValueAt( strScore, getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL );
				}
				else
				{
					reportStatus(seqno, PrimerConstants.labelNames[3]);
					itsTableModel.setValueAt( PrimerConstants.labelNames[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL );
				}
				
				itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() + itsSelSeqInfo.getSeqLength());

				if (!ratingsBySeqNo.containsKey(new Integer(seqno)))
				{
					itsSearchPrgModel.addFailedCount(1);
				}
					
				itsSearchPrgModel.addCompletedCount(1);
			}
		}
	}

/**
 * Keeps the DNA search result of one sequence at position nc for the later set assignment.
 */
	public void recordDnaProbeSet( PamArrayDnaSearch oSeqSearch, int nc )
	{
		int seqno;
		
		List probeList, pairList;

		seqno = getSelectedSeqInfo().getSeqNo();
		probeList = oSeqSearch.getProbes();
		pairList = oSeqSearch.getPairs();

		if ( itsSearchPrgModel.isRunning() )
		{
			Float score;
			
			// A sequence is added to the result's sequence list only once, so seqCount counts
			// distinct sequences even when the sequence is recorded again.
			if ( !result.getSeqNoList().contains( new Integer( seqno ) ) )
			{
				result.getSeqNoList().add( new Integer( seqno ) );
				result.incrementSeqCount();
			}
			
			switch( oSeqSearch.getStatus() )
			{
				// Probe pairs found
				case 0:
					
					( ( List )pairsByPosition.get( nc ) ).addAll( pairList );
					
					(( PamArrayProbePair )pairList.get( 0 )).setChecked( 1 );
					
					// All pairs of this search have been appended to this sequence's position list
					// above. The first pair's rating is the sequence score.
					score = (( PamArrayProbePair )pairList.get( 0 )).getRating();
					
					// The best-rating comparison is made only for search type 1. For other types
					// the latest rating is stored as is.
					if (searchParameters.getPamArraySearchType() == 1 )
					{
						if (ratingsBySeqNo.containsKey(new Integer(seqno)))
						{
							Float seqScore = (Float) ratingsBySeqNo.get(new Integer(seqno));
							if (seqScore.floatValue() > score.floatValue())
							{
								score = seqScore;
							}
						}
						
						ratingsBySeqNo.put(new Integer(seqno), score);
					}
					
					// The Float stored here is turned into a status string by finishDnaSearch.
					// Sequences that never reach this line are later marked failed there.
					result.getSeqStatusMap().put(new Integer(seqno), score);	// Define Pass 
					
					itsSearchPrgModel.addCompletedCount(1);
						
					break;
					
				// Search failed
				case 1:
					// The message is kept by position. assignDnaProbeSet uses it when the designer
					// leaves this position empty and no candidates were found.
					oSearchMessage[nc] = oSeqSearch.getMessage();
					
					itsSearchPrgModel.addFailedCount(1);
					
					itsSearchPrgModel.addCompletedCount( 1 );
					
					break;
					
				default:
					break;
			}
			
			// Progress advances by the sequence length whatever the status, including status
			// values other than 0 and 1.
			itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() + itsSelSeqInfo.getSeqLength());
		}
	}

/**
 * Keeps the mRNA search result (probe pairs and primers) of one sequence at position nc for the later set assignment.
 */
	public void recordRnaProbeSet( PamArrayRnaSearch oSeqSearch, int nc )
	{
		int seqno;
		
		List probeList, pairList, primerArray;

		seqno = getSelectedSeqInfo().getSeqNo();
		probeList = oSeqSearch.getProbes();
		pairList = oSeqSearch.getPairs();
		primerArray = oSeqSearch.getPrimers();

		if ( itsSearchPrgModel.isRunning() )
		{
			Float score;
			
			if ( !result.getSeqNoList().contains( new Integer( seqno ) ) )
			{
				result.getSeqNoList().add( new Integer( seqno ) );
				result.incrementSeqCount();
			}

			if ( !result.getSeqNoList().contains( new Integer( seqno ) ) )
			{
				result.getSeqNoList().add( new Integer( seqno ) );
				result.incrementSeqCount();
			}
			
			switch( oSeqSearch.getStatus() )
			{
				// Probe pairs found
				case 0:
					( ( List )pairsByPosition.get( nc ) ).addAll( pairList );
					( ( List )primersByPosition.get( nc ) ).addAll( primerArray );
					
					(( PamArrayProbePair )pairList.get( 0 )).setChecked( 1 );
					
					score = (( PamArrayProbePair )pairList.get( 0 )).getRating();
					
					// Unlike the DNA variant, no best-rating comparison is made here. The first
					// pair's rating is stored directly.
					result.getSeqStatusMap().put(new Integer(seqno), score);	// Define Pass
					
					itsSearchPrgModel.addCompletedCount(1);
						
					break;
					
				// Search failed
				case 1:
					oSearchMessage[nc] = oSeqSearch.getMessage();
					
					itsSearchPrgModel.addFailedCount(1);
					
					itsSearchPrgModel.addCompletedCount( 1 );
					
					break;
					
				default:
					break;

			}
			
			itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() + itsSelSeqInfo.getSeqLength());
		}
	}

	
/**
 * Writes the search status of a sequence
 * */
	public void reportStatus( int seqNo, String status )
	{
		String label = "";
		
		// A label is chosen only in module mode 102. In any other mode the status is written under
		// an empty label.
		switch ( PApplication.itsSeqModule.getMode() )
		{
			case 102:
				label = "PAMARRAYPROBESEARCHSTATUS";
			break;
		}
		
		PApplication.itsSeqModule.setSeqProperty( seqNo, label, status );
	}
	

/**
 * Returns the stuffer sequences from the bundle
 * */
	public ArrayList getStufferSequences()
	{
		ArrayList<String> generatedSeqs = new ArrayList<String>();
		
		// Reads six stuffer sequences, under the keys with suffixes 0 to 5, from the resource
		// bundle.
		for ( int nc = 0; nc < 6; nc ++ )
		{
			generatedSeqs.add( PamArrayBundle.getValue( "PAMARRAY_STUFFERSEQ_" + nc ) );
		}
		
		return generatedSeqs;
	}
	

	private void initPositionLists( int locCount )
	{
		// Replaces the earlier lists rather than clearing them, so any candidates gathered before
		// this call are dropped from the task.
		oSearchMessage = new String[ locCount ];
		
		pairsByPosition = new ArrayList();
		primersByPosition = new ArrayList();

		for ( int nc = 0; nc < locCount; nc ++ )
		{
			pairsByPosition.add( new ArrayList() );
			primersByPosition.add( new ArrayList() );
		}
	}

	private PamArrayProbePair pickProbePair( int pos, int checkCount, int fgOligo, int randO )
	{
		List probePair;
		
		probePair = ( List )pairsByPosition.get( pos );
		
		int min = 0, max, randResult;

		max = probePair.size();
		
		randResult = ( int )( min + Math.random( ) * ( max - min + 1 ) );
		
		// If the position has at most positionMax candidates, every set gets the first one.
		// Otherwise set checkCount gets the candidate at that index. With positionMax 3 and five
		// candidates, set 2 gets index 2. With three candidates, every set gets index 0.
		// checkCount must be smaller than the list size.
		if( probePair.size( ) <= positionMax )
			return ( ( PamArrayProbePair )probePair.get( 0 ) );
		else
			return ( ( PamArrayProbePair )probePair.get( checkCount ) );
	}

	private Primer pickPrimer( int pos, int checkCount, int fgOligo, int randO )
	{
		List tsPrimer;
		
		tsPrimer = ( List )primersByPosition.get( pos );
		
		// The threshold test uses the size of the pair list at this position, not the primer list,
		// so the primer index follows the same rule as the pair index.
		if( ( ( List )pairsByPosition.get( pos ) ).size( ) <= positionMax )
			return ( ( Primer )tsPrimer.get( 0 ) );
		else
			return ( ( Primer )tsPrimer.get( checkCount ) );
	}
	
/**
 * Assigns the found DNA probe pairs to sets.
 * 
 * */
	public void assignDnaProbes()
	{
		// The designer returns a matrix with one row per set and one column per position. A column
		// value of -1 means that position gets no pair in that set.
		PamArrayPoolDesigner memberranks = new PamArrayPoolDesigner( positionMax + 1, pairsByPosition, pairsByPosition.size(),
				searchParameters.getPamArrayProbeParam().getAmpliconLenMin(), searchParameters.getPamArrayProbeParam().getAmpliconLenMax() );
		int[][] membership = memberranks.getMembership();

		// nc stays 0, so each sequence's pair is stored under position key 0 in every set.
		int nc = 0;
		
		SelectedSeqInfo seq;
		Integer nSeqID;
		
		for ( int i = 0; i < getSelSeqInfoList().size(); i ++ )
		{
			seq = (SelectedSeqInfo) getSelSeqInfoList().get( i );

			nSeqID = new Integer( seq.getSeqNo( ) );
			
			// Every sequence gets at least position 0
			if ( !result.getSeqPositionMap().containsKey( nSeqID ) )
			{
				List<Integer> nPos = new ArrayList<Integer>();
				// The position list holds 0, the same key that assignDnaProbeSet writes, so
				// scoreDnaSets and checkSingleSetFailure find each allocation.
				nPos.add( 0, 0 );
				
				result.getSeqPositionMap().put( nSeqID, nPos );
			}
		}
		
		int[] list;
		// One set per membership row
		for ( int i = 0; i < membership.length; i ++ )
		{
			list = membership[ i ];
			
			// The row index doubles as the set index and as the candidate index passed to
			// pickProbePair.
			assignDnaProbeSet( list, i, nc );
		}
		
		// Status conversion, scoring and saving all follow once every row has become a set.
		finishDnaSearch();
	}
	
/**
 * Fills a new set with the picked probe pair or the failure message of each sequence.
 * */
	public void assignDnaProbeSet( int[] list, int i, int nc )
	{
		PamArraySet mlpaQuerySet;
		
		// Each call appends a new set to the result, so membership row i becomes the next set.
		mlpaQuerySet = result.addNewSet();
		
		for ( int j = 0; j < list.length; j ++ )
		{
			SelectedSeqInfo seq;
			Integer nSeqID;

			// Column j is read as the j-th selected sequence, so the matrix needs one column per
			// selected sequence, in selection order.
			seq = (SelectedSeqInfo) getSelSeqInfoList().get( j );
			nSeqID = new Integer( seq.getSeqNo( ) );
			
			if( list[ j ] != -1 )
			{
				PamArrayProbePair pair = pickProbePair( j, i, list[ j ], 1 );
				// The pair and its first two probes are stamped with the set number, and the pair
				// is marked checked.
				PamArrayProbe[] probes = { ( PamArrayProbe )pair.getProbesList().get( 0 ), ( PamArrayProbe )pair.getProbesList().get( 1 ) };
				
				pair.setSetNo( mlpaQuerySet.getSetNo() );
				pair.setChecked( 1 );
				probes[ 0 ].setSetNo( mlpaQuerySet.getSetNo() );
				probes[ 1 ].setSetNo( mlpaQuerySet.getSetNo() );

				// Allocations map a sequence number to a map from position to either a pair or an
				// error string. The map for a sequence is created on its first entry in the set.
				if ( mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) ) == null )
				{
					Map positionAllocation = new HashMap();
					
					positionAllocation.put( new Integer( nc ), pair );
					
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				else
				{
					 Map positionAllocation = ( Map )mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) );
					 positionAllocation.put( new Integer( nc ), pair );
					 mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				
				if ( i == 0 )
				{
					mlpaQuerySet.setSelected( true );
				}
			}
			
			else
			{
				// With no candidates at all, the stored search message is used. It stays null when
				// the search ended with a status other than 0 or 1. With candidates present, the
				// designer rejected them, so a uniqueness failure is reported.
				String errorMsg = "";
				
				// No candidates: use the search message, else the candidates failed the uniqueness check
				if ( ( ( List )pairsByPosition.get( j ) ).size() == 0 )
				{
					errorMsg = oSearchMessage[ j ];
				}
				else
				{
					errorMsg = "Error due to fail in Uniqueness";
				}
				
				if ( mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) ) == null )
				{
					Map positionAllocation = new HashMap();
					positionAllocation.put( new Integer( nc ), errorMsg );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				else
				{
					Map positionAllocation = ( Map )mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) );
					positionAllocation.put( new Integer( nc ), errorMsg );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				
			}
			
		}
		
		// The first set is always selected, even when every column of its row is -1.
		if ( i == 0 )
		{
			mlpaQuerySet.setSelected( true );
		}
	} 

/**
 * Like assignDnaProbeSet(), also collecting the picked primers.
 * */
	public void assignDnaPrimerSet( int[] list, int i, int nc )
	{
		PamArrayProbePair pair;
		Primer p1;
		PamArraySet mlpaQuerySet;
		
		// Follows the same path as assignDnaProbeSet, and also picks the matching primer for each
		// filled column.
		mlpaQuerySet = result.addNewSet();
		
		for ( int j = 0; j < list.length; j ++ )
		{
			SelectedSeqInfo seq;
			Integer nSeqID;

			seq = (SelectedSeqInfo) getSelSeqInfoList().get( j );
			nSeqID = new Integer( seq.getSeqNo( ) );
			
			if( list[ j ] != -1 )
			{
				pair = pickProbePair( j, i, list[ j ], 1 );
				// The primer uses the same position and set index as the pair, so the primer lists
				// must line up with the pair lists.
				p1 = pickPrimer( j, i, list[ j ], 1 );
				
				PamArrayProbe[] probes = { ( PamArrayProbe )pair.getProbesList().get( 0 ), ( PamArrayProbe )pair.getProbesList().get( 1 ) };

				// Empty columns add no primer, so selectPrimers holds one primer per filled column
				// across all sets.
				selectPrimers.add( p1 );
				
				pair.setSetNo( mlpaQuerySet.getSetNo() );
				pair.setChecked( 1 );
				probes[ 0 ].setSetNo( mlpaQuerySet.getSetNo() );
				probes[ 1 ].setSetNo( mlpaQuerySet.getSetNo() );

				if ( mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) ) == null )
				{
					Map positionAllocation = new HashMap();
					
					positionAllocation.put( new Integer( nc ), pair );
					
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				else
				{
					 Map positionAllocation = ( Map )mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) );
					 positionAllocation.put( new Integer( nc ), pair );
					 mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				
				if ( i == 0 )
				{
					mlpaQuerySet.setSelected( true );
				}
			}
			
			else
			{
				String errorMsg = "";
				
				if ( ( ( List )pairsByPosition.get( j ) ).size() == 0 )
				{
					errorMsg = oSearchMessage[ j ];
				}
				else
				{
					errorMsg = "Error due to fail in Uniqueness";
				}
				
				if ( mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) ) == null )
				{
					Map positionAllocation = new HashMap();
					positionAllocation.put( new Integer( nc ), errorMsg );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				else
				{
					Map positionAllocation = ( Map )mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) );
					positionAllocation.put( new Integer( nc ), errorMsg );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				
			}
			
		}
		
		if ( i == 0 )
		{
			mlpaQuerySet.setSelected( true );
		}
		
	} 
	
/**
 * Marks a single set as failed when no sequence got a probe pair
 * */
	public void checkSingleSetFailure()
	{
		int checkFailCount = 0;
		
		// The check applies only when the designer produced exactly one set.
		if( result.getSets().size() != 1 )
			return;
		
		for ( int i = 0; i < pairsByPosition.size( ); i ++ )
		{
			SelectedSeqInfo seq;
			Integer nSeqID;

			// Position i of pairsByPosition is matched to the i-th selected sequence. Every
			// sequence must have an allocation map in the set, or the lookup below throws a
			// NullPointerException.
			seq = (SelectedSeqInfo) getSelSeqInfoList().get( i );
			nSeqID = new Integer( seq.getSeqNo( ) );
			
			PamArraySet pamArrayProbeSet = ( PamArraySet )result.getSets().get( 0 );
			Map<Integer, Object> allocation = ( Map<Integer, Object> )pamArrayProbeSet.getAllocations().get( nSeqID );
			
			// Position key 0 is the key assignDnaProbeSet writes. An error string there means the
			// sequence got no pair.
			if( allocation.get( 0 ) instanceof String )
			{
				checkFailCount += 1;
			}
		}
		
		// The set is marked failed only when every sequence failed. It is still selected, so the
		// result has a chosen set.
		if( checkFailCount == pairsByPosition.size( ) )
		{
			PamArraySet pamArrayProbeSet = ( PamArraySet )result.getSets().get( 0 );

			pamArrayProbeSet.setStatus( PrimerConstants.labelNames[ 3 ] );
			pamArrayProbeSet.setSelected( true );
		}
		
	}
	
/**
 * Scores each set by the mean rating of its probe pairs and selects the best set
 * */
	public void scoreDnaSets()
	{
		ArrayList solSeq, pamArrayProbeSet;
		HashMap solOptSeq;
		
		List posSeq;
		Object pamArrayProbePair;
		
		Integer eachSeq, eachSeqPos;
		
		// Only sequences recorded in the result's sequence list take part. With none, no set gets
		// a score.
		solSeq = ( ArrayList )result.getSeqNoList();
		solOptSeq = ( HashMap )result.getSeqPositionMap();
		pamArrayProbeSet = ( ArrayList )result.getSets();	
		
		if ( solSeq.size() == 0 )
		{
			return;
		}
		
		int bestSet = -1;
		float finalScore = 0.0f, bestScore = 0.0f;
		
		DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
		
		PamArraySet pamSetPair;
		Map tmp;
		float scoreM = 0.0f;
		int avgC = 0;
		
			// Each set's score is the mean rating of all its pairs, over every listed sequence and
			// every position in the sequence's position list. Error strings and missing maps add
			// nothing to the mean.
			for ( int j = 0; j < pamArrayProbeSet.size(); j ++ )
			{
				scoreM = 0.0f;
				avgC = 0;
				pamSetPair = ( PamArraySet )pamArrayProbeSet.get( j );
				tmp = ( Map )pamSetPair.getAllocations();
				
				for ( int i = 0; i < solSeq.size(); i ++ )
				{				
					// Process 1 sequence
					eachSeq = ( Integer )solSeq.get( i );
					
					Map getSolSeqOligoPositions = ( Map )tmp.get( eachSeq );

					posSeq = ( List )solOptSeq.get( eachSeq );
					
					pamArrayProbePair = null;
					
					for ( int k = 0; k < posSeq.size( ); k ++ )
					{
						eachSeqPos = ( Integer )posSeq.get( k );
	
						if ( getSolSeqOligoPositions != null )
						{
							pamArrayProbePair = getSolSeqOligoPositions.get( eachSeqPos );
							
							if ( pamArrayProbePair instanceof PamArrayProbePair )
							{
								scoreM = scoreM + ( ( PamArrayProbePair )pamArrayProbePair ).getRating();
								avgC += 1;
							}
						}
					}

				}
				
				// A set without any pair gets no score and cannot become the best set.
				if( avgC != 0 )
				{
					finalScore = scoreM / avgC;
					try
					{
						// The mean is rounded to one decimal through the DecimalFormat pattern.
						// Pairs rated 7.26 and 8.1 give 15.36 / 2 = 7.68, stored as 7.7, while the
						// comparison below uses the unrounded 7.68.
						pamSetPair.setScore( df.parse( df.format( finalScore ) ).floatValue() );
					} catch (Exception pe)
					{
						pe.printStackTrace();
					}
					
					// Select the set with the highest score
					if ( bestSet == -1 )
					{
						bestScore = finalScore;
						bestSet = j;
			
						( ( PamArraySet )pamArrayProbeSet.get( j ) ).setSelected( true );
					}
					else if ( finalScore > bestScore )
					{
						// Only a strictly higher score moves the selection. On a tie the earlier
						// set stays selected and the new one is left as it was.
						bestScore = finalScore;
						
						( ( PamArraySet )pamArrayProbeSet.get( j ) ).setSelected( true );
						
						( ( PamArraySet )pamArrayProbeSet.get( bestSet ) ).setSelected( false );
			
						bestSet = j;
					}
				}
			}
	}

	
/**
 * Sets the status of every sequence, scores the sets and saves the result.
 **/
	public void finishDnaSearch()
	{
		PamArrayProbeDao daoProbe = DataManager.getPamArrayProbeDao();
		TableModel itsTableModel = this.itsTableModel;
		
		Integer nSeqID;

		// With no recorded sequence, nothing is converted, scored or saved.
		if( result.getSeqNoList().size() == 0 )
			return;
		
		for( int i = 0; i < result.getSeqNoList().size(); i ++ )
		{
			nSeqID = (Integer) result.getSeqNoList().get( i );
			
			// Replaces the sequence's Float rating with its status string. Each sequence appears
			// once in the list, so each value is converted once.
			if(  result.getSeqStatusMap().containsKey( nSeqID ) )
			{
				Float numScore = ( Float )result.getSeqStatusMap().get( nSeqID );
				String strScore = SequenceUtil.searchStatusFor( numScore.floatValue( ) );
				result.getSeqStatusMap().put( nSeqID, strScore );	// Define Pass
			}
			
			// As soon as any sequence has a status, every set gets label 13. This is repeated on
			// each pass of the loop.
			if ( result.getSeqStatusMap().size() != 0 )
			{
				for ( int j = 0; j < result.getSets().size( ); j ++ )
				{
					( ( PamArraySet )result.getSets().get( j ) ).setStatus( PrimerConstants.labelNames[ 13 ] );
				}
			}
			
			// A sequence without a rating is marked with failure label 3.
			if ( !result.getSeqStatusMap().containsKey( nSeqID ) )
			{
				// Define Failed
				result.getSeqStatusMap().put( nSeqID, PrimerConstants.labelNames[ 3 ] );
			}
		}
		
		// Search type 1 fills the gaps between sets from earlier sets. Other types only check
		// whether a single set failed.
		if (searchParameters.getPamArraySearchType() == 1 )
		{
			assignProbesByPreference();
		}
		else
		{
			checkSingleSetFailure();
		}
		
		scoreDnaSets();
		
		// The result is saved after scoring, so the stored sets carry their scores and selection.
		DataManager.getPamArrayProbeDao().saveResult( result );
		
		return;
	}

/**
 * Like finishDnaSearch(), also saving the selected primers.
 **/
	public void finishRnaSearch()
	{
		PamArrayProbeDao daoProbe = DataManager.getPamArrayProbeDao();
		TableModel itsTableModel = this.itsTableModel;

		Integer nSeqID;

		if( result.getSeqNoList().size() == 0 )
			return;
		
		for( int i = 0; i < result.getSeqNoList().size(); i ++ )
		{
			nSeqID = (Integer) result.getSeqNoList().get( i );
			
			if(  result.getSeqStatusMap().containsKey( nSeqID ) )
			{
				Float numScore = ( Float )result.getSeqStatusMap().get( nSeqID );
				String strScore = SequenceUtil.searchStatusFor( numScore.floatValue( ) );
				result.getSeqStatusMap().put( nSeqID, strScore );	// Define Pass
			}
			
			if ( result.getSeqStatusMap().size() != 0 )
			{
				for ( int j = 0; j < result.getSets().size( ); j ++ )
				{
					( ( PamArraySet )result.getSets().get( j ) ).setStatus( PrimerConstants.labelNames[ 13 ] );
				}
			}
			
			if ( !result.getSeqStatusMap().containsKey( nSeqID ) )
			{
				// Define Failed
				result.getSeqStatusMap().put( nSeqID, PrimerConstants.labelNames[ 3 ] );
			}
		}
		
		// The mRNA path always uses the single-set failure check, whatever the search type.
		checkSingleSetFailure();
		
		scoreDnaSets();
		
		DataManager.getPamArrayProbeDao().saveResult( result );
		
		// Primers are saved with flag 1 for sense output and 0 for anti-sense output, the same
		// flag used when per-sequence primers are inserted.
		if( searchParameters.getPamArraymRNAProbeParam().isOutputSenseProbe() )
			DataManager.getPamArrayPrimerStore().savePrimers( result, selectPrimers, 1 );
		else
			DataManager.getPamArrayPrimerStore().savePrimers( result, selectPrimers, 0 );
		
		return;
	}
	
/**
 * Assigns the found mRNA probe pairs and primers to sets.
 * 
 * */
	public void assignRnaProbes()
	{
		// Same flow as assignDnaProbes, but it uses the mRNA amplicon range and
		// assignDnaPrimerSet, so primers are collected as well.
		PamArrayPoolDesigner memberranks = new PamArrayPoolDesigner( positionMax + 1, pairsByPosition, pairsByPosition.size(),
				searchParameters.getPamArraymRNAProbeParam().getAmpliconLenMin(), searchParameters.getPamArraymRNAProbeParam().getAmpliconLenMax() );
		int[][] membership = memberranks.getMembership();

		int nc = 0;

		SelectedSeqInfo seq;
		Integer nSeqID;
		
		for ( int i = 0; i < getSelSeqInfoList().size(); i ++ )
		{
			seq = (SelectedSeqInfo) getSelSeqInfoList().get( i );

			nSeqID = new Integer( seq.getSeqNo( ) );
			
			// Every sequence gets at least position 0
			if ( !result.getSeqPositionMap().containsKey( nSeqID ) )
			{
				List<Integer> nPos = new ArrayList<Integer>();
				nPos.add( 0, 0 );
				
				result.getSeqPositionMap().put( nSeqID, nPos );
			}
		}
		
		int[] list;
		// One set per membership row
		for ( int i = 0; i < membership.length; i ++ )
		{
			list = membership[ i ];
			
			// nc stays 0 here too, so every pair sits under position key 0.
			assignDnaPrimerSet( list, i, nc );
		}
		
		finishRnaSearch();
	}
	
/**
 * Searches each variant group of each selected sequence.
 */
	private void searchDnaSequencesMulti()
	{
		Vector genMutationList;
		CrossSequenceFilter seqFilter;
		CrossSequenceFilter oQuerySeq;
		String seq;
		SelectedSeqInfo seqInfo;
		Snp snp = null;
		List homologyFilterList;
		TemplateStruct tsStructure;
		
		int nc = 0;
		
		// Create a filter based on all loaded sequences
		oQuerySeq = new CrossSequenceFilter();
				
		Iterator iter = getSelSeqInfoList().iterator();
		while (iter.hasNext())
		{
			seq = getSeqFromDB(((SelectedSeqInfo) iter.next()).getSeqNo());
			oQuerySeq.addSequence( seq );
		}
		
		seqFilter = oQuerySeq;
		
		try
		{
			Thread.sleep(200L);
			iter = getSelSeqInfoList().iterator();
			while ( iter.hasNext() && itsSearchPrgModel.isRunning() )
			{
				genMutationList = new Vector();
				
				seqInfo = (SelectedSeqInfo) iter.next();

				setSelectedSeqInfo(seqInfo);
				// On this path the sequence is searched at full length. No 50000-base limit is
				// applied.
				seq = getSeqFromDB( seqInfo.getSeqNo() );
				
				// The ratings map is reset for each sequence, so the best-rating comparison runs
				// only across the variant groups of one sequence.
				ratingsBySeqNo = new HashMap();

				snp = new Snp();
				homologyFilterList = new ArrayList();
				if (probeParameters.isAvoidCHomology())
				{
					homologyFilterList = DataManager.getSequenceDao().getHomologyList( itsSelSeqInfo.getSeqNo() );
				}
				
				OligoFilter mHomoFilter;
				mHomoFilter = new OligoHomologyFilter();
				mHomoFilter.setFilterList( 0, homologyFilterList );
				
				tsStructure = new TemplateStruct();
				if (probeParameters.isAvoidTemplateStruct())
				{
					tsStructure = DataManager.getTemplateStructDao().getTemplateStruct( itsSelSeqInfo.getSeqNo() );
				}
				
				// Without unique ligation sites, all stored results of the sequence are cleared
				// using result id -1 before any group is searched, and the sequence is reported
				// with label 0.
				if( !searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
				{
					DataManager.getPamArrayProbeDao().clearSeqResults( seqInfo.getSeqNo(), -1 );
					DataManager.getPamArrayPrimerStore().clearSeqResults( seqInfo.getSeqNo(), -1 );
					
					DataManager.getSequenceDao().setSearchMode( seqInfo.getSeqNo(), 102 );
					
					reportStatus( seqInfo.getSeqNo(), PrimerConstants.labelNames[0] );
					
					itsTableModel.setValueAt( PrimerConstants.labelNames[0], getSelectedSeqInfo().getTableIndex(), GUIConstants.STATUS_COL );
				}
				
				// The variant group numbers of the sequence drive the inner loop. Their count
				// sizes the position lists.
				List mutationAll = DataManager.getVariantDao().getVariantGroups( seqInfo.getSeqNo() );
				
				// The position lists are rebuilt for each sequence, with one entry per variant
				// group. Pool design therefore works within one sequence, and the lists must be
				// consumed by assignGroupProbeSets before the next sequence.
				initPositionLists( mutationAll.size() );
				// Each loop is 1 variant group in this sequence
				for ( int i = 0; i < mutationAll.size(); i ++ )
				{
					boolean swSense = false;
					
					int mutationGroupNo = ( Integer )mutationAll.get( i );
					
					if( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
					{
						// Group numbers, not loop indexes, are appended to the sequence's position
						// list. These match the keys that assignGroupProbeSet writes into the
						// allocations.
						if( result.getSeqPositionMap().containsKey( new Integer( seqInfo.getSeqNo() ) ) )
						{
							( ( ArrayList )result.getSeqPositionMap().get( new Integer( seqInfo.getSeqNo() ) ) ).add( mutationAll.get( i ) );
						}
						else
						{
							List nPos = new ArrayList();
							nPos.add( mutationAll.get( i ) );
							result.getSeqPositionMap().put( new Integer( seqInfo.getSeqNo() ), nPos );
						}
					}
				
					// currentSeq holds the group number, which recordDnaResult uses when it stores
					// a group failure.
					currentSeq = mutationGroupNo;
					
					List mutationList = DataManager.getVariantDao().getVariants( seqInfo.getSeqNo(), mutationGroupNo );
					
					Vector mutationGenSeq = new Vector();
					for( int nOC = 0; nOC < mutationList.size(); nOC ++ )
					{
						// The variant objects from the store go into the Vector as they are.
						// buildHybridSequence, applyInsertions and applyDuplications change their
						// start and end in place, so the search sees the shifted positions.
						mutationGenSeq.addElement( (MlpaVariant)mutationList.get( nOC ) );
					}

					String subGenSeq;
					// A variant span longer than the maximum amplicon length is searched on a cut
					// hybrid sequence around the first variant. A shorter span is applied to the
					// whole sequence.
					boolean isLongAmplicon = isLongAmplicon( seq, mutationGenSeq );
					int subStart = 0;
					
					if ( isLongAmplicon )
					{
						subStart = getAmpliconStart( mutationGenSeq );
						subGenSeq = buildHybridSequence( seq, mutationGenSeq, subStart );
					}
					else
					{
						// A single C/T transition is designed on the anti-sense strand
						if ( searchParameters.getPamArrayProbeParam().isOutputSenseProbe() )
						{
							// Only when sense output is requested and the group is a single
							// one-base C/T substitution are the shared parameters switched to
							// anti-sense for this group.
							swSense = isSubstitform( mutationGenSeq );
				
							if( swSense )
							{	
								searchParameters.getPamArrayProbeParam().setOutputAntiSenseProbe( true );
								searchParameters.getPamArrayProbeParam().setOutputSenseProbe( false );
							}
						}
					
						// The switch is made before the mutation is applied. Both are done before
						// the search object is built, so the search uses the switched strand.
						subGenSeq = applyMutation( seq, mutationGenSeq );
					}
					
					if( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
					{
						probeParameters.setAlternateOligoCount( 1000 );
					}
					
					// This form of the search also gets the variants, the long-amplicon flag and
					// the cut start, so positions can be related to the original sequence.
					PamArrayDnaSearch oSeqSearch = new PamArrayDnaSearch( subGenSeq, snp, itsSearchPrgModel, searchParameters, itsRConds, seqInfo, mHomoFilter, mutationGenSeq, isLongAmplicon, subStart, result.getUsedOligos(), seqFilter, tsStructure );
					oSeqSearch.search( nc );
					
					if (!itsSearchPrgModel.isRunning())
						return;
					
					boolean isLastGroup;
					// Only the last group of a sequence triggers the per-sequence status and
					// progress step in the record methods.
					if( i == mutationAll.size() - 1 )
					{
						isLastGroup = true;
					}
					else
					{
						isLastGroup = false;
					}
					
					// With unique sites the pairs are filed under the group index i for
					// assignGroupProbeSets. Without them each group's result is stored at once.
					if ( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
					{
						recordDnaGroupProbeSet( oSeqSearch, i, isLastGroup );
					}
					else
					{
						itsSearchPrgModel.updateCurrentValue(itsSelSeqInfoList.size() / 10);
						recordDnaResult( oSeqSearch, isLastGroup );
					}
					
					// Restore the sense strand setting
					if( swSense )
					{
						searchParameters.getPamArrayProbeParam().setOutputAntiSenseProbe( false );
						searchParameters.getPamArrayProbeParam().setOutputSenseProbe( true );
					}
				}
				
				if( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
				{
					// This runs per sequence, before initPositionLists clears the candidate lists
					// for the next sequence.
					assignGroupProbeSets( mutationAll );
				}
				
				nc += 1;
				itsSearchPrgModel.updateCurrentValue(itsSelSeqInfoList.size() / 5);
			}
			
			PamArrayDnaSearch.sequenceCache.clear();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		if( searchParameters.getPamArrayProbeParam().isUniqueLigationSite() )
		{
			// Runs once after all sequences, so statuses, gap filling, scoring and saving cover
			// every sequence's sets together.
			finishDnaSearch();
		}
		
		itsSearchPrgModel.setDone();
	}
	
	private boolean isLongAmplicon( String s, Vector pl )
	{
		int subStart, subEnd;
		MlpaVariant var, var2;

		subStart = -1;
		subEnd = -1;
		
		// The span runs from the first variant's start to the last variant's end. With an empty
		// list both stay -1, giving a span of 1.
		if ( pl.size() >= 1 )
		{
			var = (MlpaVariant)pl.elementAt( 0 );
			var2 = (MlpaVariant)pl.elementAt( pl.size() - 1 );

			subStart = var.getStart();
			subEnd = var2.getEnd();
			
			// When the first variant is an insertion, the end is extended by the last variant's
			// inserted length minus one. An insertion at 100 with "ACGT" ends at 103.
			if ( var.getType().equals( "Ins" ) )
			{
				subEnd = subEnd + var2.getAltBases().length() - 1;
			}
		}
		
		// For example, a start of 100 and an end of 180 span 81 bases, which counts as long with a
		// maximum amplicon length of 70.
		if( ( subEnd - subStart + 1 ) > searchParameters.getPamArrayProbeParam().getAmpliconLenMax() )
			return true;
		
		return false;
	}
	
	private int getAmpliconStart( Vector pl )
	{
		int subStart;
		MlpaVariant var;

		subStart = 0;
		
		if ( pl.size() >= 1 )
		{
			var = (MlpaVariant)pl.elementAt( 0 );

			// A duplication is cut from the first variant's end, and any other type from its
			// start. An empty list gives 0.
			if ( var.getType().equals( "Dup" ) )
			{
				subStart = var.getEnd();
			}
			else
			{
				subStart = var.getStart();
			}
		}
		
		return subStart;
	}
	
	private String buildHybridSequence( String s, Vector pl, int subStart )
	{
		// Both flanks start at the maximum hybrid sequence length and are shortened where the
		// sequence ends first.
		int defLeftPoint = searchParameters.getPamArrayProbeParam().getHybridSeqMaxLen();
		int defRightPoint = searchParameters.getPamArrayProbeParam().getHybridSeqMaxLen();
		
		MlpaVariant var;
		
		if( pl.size() >= 1 )
		{
			var = (MlpaVariant)pl.elementAt( 0 );
			
			// With a maximum of 200 and a first variant starting at 150, the left flank becomes
			// 150, the number of bases before the start.
			if( ( var.getStart() - defLeftPoint ) < 0 )
			{
				defLeftPoint = s.substring( 0, var.getStart() ).length();
			}
			
			// The right flank is cut to the bases after the variant's end when fewer than the
			// maximum remain.
			if( ( var.getEnd() + defRightPoint ) > s.length() )
			{
				defRightPoint = s.substring( var.getEnd(), s.length() ).length();
			}
			
			// Insertions and duplications are applied before cutting. The flanks were measured on
			// the unchanged sequence.
			if ( var.getType().equals( "Ins" ) || var.getType().equals( "Dup" ) )
			{
				s = applyMutation( s, pl );
			}
			
			// Variant position relative to the cut sequence
			var.setStart( defLeftPoint );
			// The variant is renumbered to the cut sequence. Its start is the left flank length,
			// and its end covers its alt bases, so a one-base alt gets an end equal to its start.
			var.setEnd( var.getStart() + var.getAltBases().length() - 1 );
			
			// With flanks of 200, subStart 500 and a one-base alt, the cut runs from 300 to 500 +
			// 200 - 200 + 200 = 700, giving 400 bases.
			return s.substring( subStart - defLeftPoint, subStart + var.getEnd() - defLeftPoint + defRightPoint );
			
		}
		
		return s;
	}
	
	
	private String applyMutation( String s, Vector pl )
	{
		String str = "";
		String v = "";
		
		if( pl.size() != 0 )
		{
			v = ( (MlpaVariant)pl.elementAt( 0 ) ).getType();
		}

		// The type of the first variant decides the treatment of the whole list. "Del" leaves the
		// sequence unchanged, and a type not listed here, or an empty list, gives an empty string.
		if ( v.equals( "Del" ) )
			return s;
		
		else if ( v.equals( "Ins" ) )
		{
			str = applyInsertions( s, pl );
		}
		else if ( v.equals( "Dup" ) )
		{
			str = applyDuplications( s, pl );
		}
		else if ( v.equals( ">" ) )
		{
			// Substitutions of type ">" are applied by applyDeletions, which replaces bases in
			// place.
			str = applyDeletions( s, pl );
		}
		
		return str;
	}
		
	public String applyDeletions( String s, Vector pl )
	{
		StringBuffer buffer = new StringBuffer( s );
		
		for ( int i = 0; i < pl.size(); i++ )
		{
			MlpaVariant var = (MlpaVariant)pl.elementAt( i );
			// Replaces the 1-based, inclusive range from start to end with the alt bases. Start 5,
			// end 5 and alt "T" replace the fifth base. Later variants are not shifted.
			buffer.replace( var.getStart( ) - 1, var.getEnd(), var.getAltBases() );
		}
		
		return buffer.toString();
	}
		
	public String applyInsertions( String s, Vector pl )
	{
		int lenIns;
		MlpaVariant var, var2;
		
		StringBuffer buffer = new StringBuffer( s );
		
		for ( int i = 0; i < pl.size(); i++ )
		{
			var = (MlpaVariant)pl.elementAt( i );
			
			lenIns = var.getAltBases().length();
			// Inserts the alt bases before the 1-based start. Start 10 with "AG" puts them at
			// indexes 9 and 10.
			buffer.insert( var.getStart() - 1, var.getAltBases() );
			
			// The variant is then made to cover the inserted bases. In the example above its end
			// becomes 11.
			var.setEnd( var.getStart() + lenIns - 1 );
			
			// Shift the following variants by the inserted length
			for ( int j = 0; j < pl.size(); j++ )
			{
				// Only later variants are shifted, by the inserted length. A later variant at 20
				// moves to 22 after inserting "AG".
				if( j > i )
				{
					var2 = (MlpaVariant)pl.elementAt( j );
					var2.setStart( var2.getStart() + lenIns );
					var2.setEnd( var2.getEnd() + lenIns );
				}
			}
		}
		
		return buffer.toString();
	}

	public String applyDuplications( String s, Vector pl )
	{
		int lenDup;
		MlpaVariant var, var2;
		
		StringBuffer buffer = new StringBuffer( s );
		
		for ( int i = 0; i < pl.size(); i++ )
		{
			var = (MlpaVariant)pl.elementAt( i );
			
			// The shift for later variants is the size of the reference span, end - start + 1, not
			// the length of the alt bases.
			lenDup = 1 + var.getEnd( ) - var.getStart();
			
			// Inserts the copy directly after the original. With start 10, end 12 and "CAT", it
			// goes in at index 12.
			buffer.insert( var.getEnd(), var.getAltBases() );

			// The start moves first, while the end still holds its old value. In the example the
			// variant becomes 13 to 15, which covers the copy.
			var.setStart( var.getEnd() + 1 );
			var.setEnd( var.getEnd() + var.getAltBases().length() );
			
			// Shift the following variants by the duplicated length
			for ( int j = 0; j < pl.size(); j++ )
			{
				if( j > i )
				{
					var2 = (MlpaVariant)pl.elementAt( j );
					var2.setStart( var2.getStart() + lenDup );
					var2.setEnd( var2.getEnd() + lenDup );
				}
			}
		}
		
		return buffer.toString();
	}

	// True for a single one-base C>T or T>C substitution
	private boolean isSubstitform( Vector mutationList )
	{
		if( mutationList.size() == 1 )
		{
			MlpaVariant var = ( MlpaVariant )mutationList.get( 0 );
			int start = var.getStart();
			
			// The span test end + 1 - start == 1 holds only when start equals end, which means
			// exactly one base.
			if( var.getEnd() + 1 - start == 1 && var.getType().equals( ">" )
					&& ( var.getRefBases().equals( "C" ) && var.getAltBases().equals( "T" ) || var.getRefBases().equals( "T" ) && var.getAltBases().equals( "C" ) ) )
			{
				return true;
			}
		}
		
		return false;
	}

/**
 * Keeps the search result of one variant group of the selected sequence for the later set assignment.
 */
	public void recordDnaGroupProbeSet( PamArrayDnaSearch oSeqSearch, int nc, boolean bForceResult )
	{
		int seqno;
		
		List probeList, pairList;

		seqno = getSelectedSeqInfo().getSeqNo();
		probeList = oSeqSearch.getProbes();
		pairList = oSeqSearch.getPairs();

		if ( itsSearchPrgModel.isRunning() )
		{
			Float score;
			
			// Each sequence is listed once, even though this runs once per variant group.
			if ( !result.getSeqNoList().contains( new Integer( seqno ) ) )
			{
				result.getSeqNoList().add( new Integer( seqno ) );
				result.incrementSeqCount();
			}
			
			switch( oSeqSearch.getStatus() )
			{
				// Probe pairs found
				case 0:
					( ( List )pairsByPosition.get( nc ) ).addAll( pairList );
					
					(( PamArrayProbePair )pairList.get( 0 )).setChecked( 1 );
					
					// Search type 1 reaches this path, so the stored score is the best rating
					// across the sequence's groups so far.
					score = (( PamArrayProbePair )pairList.get( 0 )).getRating();
					
					if (searchParameters.getPamArraySearchType() == 1 )
					{
						if (ratingsBySeqNo.containsKey(new Integer(seqno)))
						{
							Float seqScore = (Float) ratingsBySeqNo.get(new Integer(seqno));
							if (seqScore.floatValue() > score.floatValue())
							{
								score = seqScore;
							}
						}
						
						ratingsBySeqNo.put(new Integer(seqno), score);
					}
					
					// Overwritten by each successful group, so after the last group it holds the
					// best group rating. finishDnaSearch later converts it to a status string.
					result.getSeqStatusMap().put(new Integer(seqno), score);
					
					break;
					
				// Search failed
				case 1:
					// The message is kept under the group index, matching the column that
					// assignGroupProbeSet reads.
					oSearchMessage[nc] = oSeqSearch.getMessage();
					
					break;
					
				default:
					break;
			}
			
			// Progress and counts advance once per sequence, on its last group, with the sequence
			// counted as failed when no group gave a rating.
			if ( bForceResult )
			{
				itsSearchPrgModel.setCurrentValue(itsSearchPrgModel.getCurrentValue() + itsSelSeqInfo.getSeqLength());

				if (!ratingsBySeqNo.containsKey(new Integer(seqno)))
				{
					itsSearchPrgModel.addFailedCount(1);
				}
					
				itsSearchPrgModel.addCompletedCount(1);
			}
		}
	}

/**
 * Assigns the probe pairs of the variant groups of the selected sequence to sets.
 */
	public void assignGroupProbeSets( List groupNumbers )
	{
		// Built from the current sequence's group lists. The extra true argument selects the
		// designer's group form.
		PamArrayPoolDesigner memberranks = new PamArrayPoolDesigner( positionMax + 1, pairsByPosition, pairsByPosition.size(),
				searchParameters.getPamArrayProbeParam().getAmpliconLenMin(), searchParameters.getPamArrayProbeParam().getAmpliconLenMax(), true );
		int[][] membership = memberranks.getMembership();
		
		// Row i is merged into the existing set i where one exists, so set i collects row i of
		// every sequence.
		for ( int i = 0; i < membership.length; i ++ )
		{
			assignGroupProbeSet( membership[ i ], i, groupNumbers );
		}
	}

/**
 * Fills set i with the picked probe pair or the failure message of each variant group, keyed by group number.
 */
	public void assignGroupProbeSet( int[] list, int i, List groupNumbers )
	{
		PamArraySet mlpaQuerySet;
		
		// A row index beyond the existing sets appends a new set.
		mlpaQuerySet = getOrAddSet( i );
		
		for ( int j = 0; j < list.length; j ++ )
		{
			// Column j is the j-th variant group, so the matrix needs at most one column per
			// group, in the same order.
			int groupNo = ( Integer )groupNumbers.get( j );
			// All columns belong to the sequence being searched, so its allocation map holds one
			// entry per group number.
			int nSeqID = getSelectedSeqInfo().getSeqNo();
			
			// A filled column gets its pair stamped with the set number. An empty column gets the
			// search message, or a uniqueness failure when candidates existed.
			if( list[ j ] != -1 )
			{
				PamArrayProbePair pair = pickGroupProbePair( j, i, list[ j ], 1 );
				PamArrayProbe[] probes = { ( PamArrayProbe )pair.getProbesList().get( 0 ), ( PamArrayProbe )pair.getProbesList().get( 1 ) };
				
				pair.setSetNo( mlpaQuerySet.getSetNo() );
				pair.setChecked( 1 );
				probes[ 0 ].setSetNo( mlpaQuerySet.getSetNo() );
				probes[ 1 ].setSetNo( mlpaQuerySet.getSetNo() );

				if ( mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) ) == null )
				{
					Map positionAllocation = new HashMap();
					positionAllocation.put( new Integer( groupNo ), pair );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				else
				{
					Map positionAllocation = ( Map )mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) );
					positionAllocation.put( new Integer( groupNo ), pair );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				
				if ( i == 0 )
				{
					mlpaQuerySet.setSelected( true );
				}
			}
			
			else
			{
				String errorMsg = "";
				
				if ( ( ( List )pairsByPosition.get( j ) ).size() == 0 )
				{
					errorMsg = oSearchMessage[ j ];
				}
				else
				{
					errorMsg = "Error due to fail in Uniqueness";
				}
				
				if ( mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) ) == null )
				{
					Map positionAllocation = new HashMap();
					positionAllocation.put( new Integer( groupNo ), errorMsg );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
				else
				{
					Map positionAllocation = ( Map )mlpaQuerySet.getAllocations().get( new Integer( nSeqID ) );
					positionAllocation.put( new Integer( groupNo ), errorMsg );
					mlpaQuerySet.getAllocations().put( new Integer( nSeqID ), positionAllocation );
				}
			}
		}
		
		if ( i == 0 )
		{
			mlpaQuerySet.setSelected( true );
		}
	}

	// Existing set at the index, else a new set
	private PamArraySet getOrAddSet( int index )
	{
		// For example, with 2 sets present, index 1 returns the second set and index 2 appends a
		// third.
		if ( index < result.getSets().size() )
		{
			return ( PamArraySet )result.getSets().get( index );
		}
		
		return result.addNewSet();
	}

	private PamArrayProbePair pickGroupProbePair( int pos, int checkCount, int fgOligo, int randO )
	{
		List probePair;
		
		probePair = ( List )pairsByPosition.get( pos );
		
		int min = 0, max, randResult;

		max = probePair.size();
		
		randResult = ( int )( min + Math.random( ) * ( max - min + 1 ) );
		
		// The test is strict, unlike pickProbePair. With positionMax 3 and three candidates, this
		// returns the candidate at checkCount, while pickProbePair returns the first.
		if( probePair.size( ) < positionMax )
			return ( ( PamArrayProbePair )probePair.get( 0 ) );
		else
			return ( ( PamArrayProbePair )probePair.get( checkCount ) );
	}

/**
 * Marks a single set without any probe pair as failed; otherwise fills the missing
 * positions of later sets with pairs from earlier sets.
 */
	public void assignProbesByPreference()
	{
		// A single set with no pair at any position is marked failed and selected, and the gap
		// filling is skipped.
		if ( result.getSets().size() == 1 && !hasAnyProbePair() )
		{
			PamArraySet pamArrayProbeSet = ( PamArraySet )result.getSets().get( 0 );
			pamArrayProbeSet.setStatus( PrimerConstants.labelNames[ 3 ] );
			pamArrayProbeSet.setSelected( true );
			return;
		}
		
		for ( int i = 0; i < result.getSeqNoList().size(); i ++ )
		{
			Integer nSeqID = ( Integer )result.getSeqNoList().get( i );
			List posSeq = ( List )result.getSeqPositionMap().get( nSeqID );
			
			for ( int k = 0; k < posSeq.size(); k ++ )
			{
				Integer eachSeqPos = ( Integer )posSeq.get( k );
				// For example, with 3 sets and a pair for this position in only one of them,
				// pairCount is 1, and sets 1 and 2 are offered a pair copied from an earlier set.
				int pairCount = countSetsWithPair( nSeqID.intValue(), eachSeqPos.intValue() );
				
				// Filling starts at the set index equal to the count of sets that have a pair.
				if ( pairCount < result.getSets().size() )
				{
					fillMissingPairs( nSeqID.intValue(), eachSeqPos.intValue(), pairCount );
				}
			}
		}
	}

	boolean hasAnyProbePair()
	{
		ArrayList solSeq = ( ArrayList )result.getSeqNoList();
		HashMap solOptSeq = ( HashMap )result.getSeqPositionMap();
		ArrayList pamArrayProbeSet = ( ArrayList )result.getSets();
		
		if ( solSeq.size() == 0 )
		{
			return false;
		}
		
		for ( int i = 0; i < solSeq.size(); i ++ )
		{
			Integer eachSeq = ( Integer )solSeq.get( i );
			List posSeq = ( List )solOptSeq.get( eachSeq );
			
			for ( int k = 0; k < posSeq.size(); k ++ )
			{
				Integer eachSeqPos = ( Integer )posSeq.get( k );
				
				for ( int j = 0; j < pamArrayProbeSet.size(); j ++ )
				{
					// Every set must hold an allocation map for every listed sequence. A missing
					// map throws a NullPointerException here.
					if ( ( ( Map )( ( PamArraySet )pamArrayProbeSet.get( j ) ).getAllocations().get( eachSeq ) ).get( eachSeqPos ) instanceof PamArrayProbePair )
					{
						return true;
					}
				}
			}
		}
		
		return false;
	}

	// Number of sets holding a probe pair for the sequence and position
	private int countSetsWithPair( int seqNo, int pos )
	{
		ArrayList pamArrayProbeSet = ( ArrayList )result.getSets();
		Integer nSeqID = new Integer( seqNo );
		int count = 0;
		Integer nPos = new Integer( pos );
		
		for ( int j = 0; j < pamArrayProbeSet.size(); j ++ )
		{
			Map positionAllocation = ( Map )( ( PamArraySet )pamArrayProbeSet.get( j ) ).getAllocations().get( nSeqID );
			
			// A missing map for the sequence, or an error string at the position, counts as no
			// pair.
			if ( positionAllocation != null && positionAllocation.get( nPos ) instanceof PamArrayProbePair )
			{
				count ++;
			}
		}
		
		return count;
	}

	// Copies a reusable pair from the earlier sets into every set from startSet on
	private void fillMissingPairs( int seqNo, int pos, int startSet )
	{
		// With no set holding a pair there is nothing to copy from.
		if ( startSet <= 0 )
		{
			return;
		}
		
		// A target set gets nothing when findReusablePair finds no earlier pair whose amplicon
		// length fits.
		for ( int j = startSet; j < result.getSets().size(); j ++ )
		{
			PamArraySet mlpaQuerySet = ( PamArraySet )result.getSets().get( j );
			PamArrayProbePair pair = findReusablePair( seqNo, pos, j );
			
			if ( pair != null )
			{
				// The clone gets the target set's number on itself and on its first two probes,
				// then replaces whatever the target set held at this position.
				PamArrayProbePair pairCopy = ( PamArrayProbePair )pair.clone();
				PamArrayProbe[] probes = { ( PamArrayProbe )pairCopy.getProbesList().get( 0 ), ( PamArrayProbe )pairCopy.getProbesList().get( 1 ) };
				
				pairCopy.setSetNo( mlpaQuerySet.getSetNo() );
				probes[ 0 ].setSetNo( mlpaQuerySet.getSetNo() );
				probes[ 1 ].setSetNo( mlpaQuerySet.getSetNo() );
				
				if ( mlpaQuerySet.getAllocations().get( new Integer( seqNo ) ) == null )
				{
					Map positionAllocation = new HashMap();
					positionAllocation.put( new Integer( pos ), pairCopy );
					mlpaQuerySet.getAllocations().put( new Integer( seqNo ), positionAllocation );
				}
				else
				{
					Map positionAllocation = ( Map )mlpaQuerySet.getAllocations().get( new Integer( seqNo ) );
					positionAllocation.put( new Integer( pos ), pairCopy );
					mlpaQuerySet.getAllocations().put( new Integer( seqNo ), positionAllocation );
				}
			}
		}
	}

	// First pair of an earlier set whose amplicon length is not already used in the target set
	private PamArrayProbePair findReusablePair( int seqNo, int pos, int targetSet )
	{
		PamArrayProbePair pair = null;
		
		for ( int j = 0; j < targetSet; j ++ )
		{
			// Each earlier set must hold an allocation map for the sequence. The first earlier
			// pair whose amplicon length does not clash in the target set is returned.
			Object positionValue = ( ( Map )( ( PamArraySet )result.getSets().get( j ) ).getAllocations().get( new Integer( seqNo ) ) )
					.get( new Integer( pos ) );
			
			if ( positionValue instanceof PamArrayProbePair )
			{
				if ( !hasSameAmpliconLength( seqNo, pos, targetSet, ( ( PamArrayProbePair )positionValue ).getAmpliconLength() ) )
				{
					return ( PamArrayProbePair )positionValue;
				}
			}
		}
		
		return pair;
	}

	// True if another position of the sequence in the set has a pair with this amplicon length
	private boolean hasSameAmpliconLength( int seqNo, int pos, int setIndex, int ampliconLength )
	{
		Map positionAllocation = ( Map )( ( PamArraySet )result.getSets().get( setIndex ) ).getAllocations().get( new Integer( seqNo ) );
		List posSeq = ( List )( ( HashMap )result.getSeqPositionMap() ).get( new Integer( seqNo ) );
		
		for ( int k = 0; k < posSeq.size(); k ++ )
		{
			Integer eachSeqPos = ( Integer )posSeq.get( k );
			
			// The position being filled is skipped, so only the sequence's other positions in the
			// target set can block a length. A missing allocation map never blocks.
			if ( eachSeqPos.intValue() != pos && positionAllocation != null )
			{
				Object positionValue = positionAllocation.get( eachSeqPos );
				
				if ( positionValue instanceof PamArrayProbePair && ( ( PamArrayProbePair )positionValue ).getAmpliconLength() == ampliconLength )
				{
					return true;
				}
			}
		}
		
		return false;
	}
}
