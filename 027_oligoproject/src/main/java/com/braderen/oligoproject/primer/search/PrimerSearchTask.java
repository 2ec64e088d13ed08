/*
 * Runs a tagged primer search over each selected sequence in turn and records each outcome in the
 * database and in a table model's status column. searchAll loads and normalizes each sequence and
 * shortens long coding regions to their flanks. It then runs a TaggedPrimerSearcher, whose status
 * storeResult uses to persist either the ranked primers or the error message. The shared progress
 * model both stops the loop early and is marked done at the end.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.calc.OligoCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.search.PrimerSearcher;
import com.braderen.common.primer.data.GenTaggedPrimerParams;
import com.braderen.common.primer.data.PrimerResult;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.CodonInfoParameters;
import com.braderen.common.taggedprimers.search.TaggedPrimerSearcher;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableModel;

public class PrimerSearchTask
	extends SeqAnalysisTask
{
	/**
	 * Search settings shared by every sequence in the batch; the maximum primer length also sets
	 * the flank size.
	 */
	protected GenTaggedPrimerParams primerParams;
	protected List stopCodons;

	public PrimerSearchTask ( List searchList, SearchProgressModel searchProgressModel,
				  ReactionConditions reactionConditions, TableModel tableModel,
				  GenTaggedPrimerParams params, List stopCodonsToSet )
	{
		super ( searchList, searchProgressModel, reactionConditions, tableModel );
		primerParams = params;
		stopCodons = stopCodonsToSet;
	}

	public void execute ( )
	{
		searchAll ( );
	}

	/**
	 * Stops before the next sequence once the progress model reports it is no longer running.
	 * setDone is reached after normal completion, after a stop and after any exception.
	 */
	public void searchAll ( )
	{
		try
		{
			Thread.sleep ( 200 );
			Iterator iterator;
			iterator = itsSelSeqInfoList.iterator ( );
			while ( iterator.hasNext ( ) && itsSearchPrgModel.isRunning ( ) )
			{
				SelectedSeqInfo tmpSeqInfo = ( SelectedSeqInfo ) iterator.next ( );
				// Must precede storeResult, which reads the sequence number and table row from
				// this field.
				setSelectedSeqInfo ( tmpSeqInfo );

				String expSeq = getSeqFromDB ( tmpSeqInfo.getSeqNo ( ) );
				String seq = SequenceUtil.normalizeBases ( expSeq );
				CDSInfo tmpCDSInfo;

				tmpCDSInfo = AbstractOligoApplication.itsSeqModule.getCDSInfo ( tmpSeqInfo.getSeqNo ( ) );

				// Width kept on each side of the coding region; for example, a maximum length of
				// 30 gives 80.
				int span = primerParams.getMaxLength ( ) + 50;

				String shrunkSeq = "";

				// For a long CDS keep only the regions around its start and end
				if ( ( tmpCDSInfo.getCDSEndPos ( ) - tmpCDSInfo.getCDSStartPos ( ) ) > ( 2 * span ) )
				{
					// Example with a CDS from 101 to 1000 and a span of 80: 900 > 160, so this
					// keeps seq[0,180) plus seq[920,end). The 80 bases from 921 to 1000 land at
					// positions 181 to 260 of the shortened sequence.
					shrunkSeq = seq.substring ( 0, tmpCDSInfo.getCDSStartPos ( ) - 1 + span );
					shrunkSeq += seq.substring ( tmpCDSInfo.getCDSEndPos ( ) - span );
					// Moves the CDS end to match the shortened sequence (100 + 160 = 260 in the
					// example). This changes the CDSInfo object in place.
					tmpCDSInfo.setCDSEndPos ( tmpCDSInfo.getCDSStartPos ( ) - 1 + 2 * span );

				}
				else
				{
					shrunkSeq = seq;
				}


				// Both the shortened and the full normalized sequences are passed to the searcher.
				TaggedPrimerSearcher tmpPS = new TaggedPrimerSearcher (
					itsSearchPrgModel,
					primerParams,
					itsRConds,
					tmpSeqInfo,
					shrunkSeq,
					seq,
					stopCodons,
					tmpCDSInfo,
					new OligoCalculator ( ) );

				tmpPS.runSearch ( );
				storeResult ( tmpPS );
			}
		}
		catch ( Exception tmpExcp )
		{
			tmpExcp.printStackTrace ( );
		}
		itsSearchPrgModel.setDone ( );
	}

	/**
	 * Progress and the last status are updated even after a stop, but results are written only
	 * while the search is still running.
	 */
	private void storeResult ( PrimerSearcher tmpSr )
	{
		TableModel tModel = itsTableModel;
		int seqNo = itsSelSeqInfo.getSeqNo ( );

		itsSearchPrgModel.incrementProgress ( 1 );
		itsSearchPrgModel.setLastStatus ( tmpSr.getSearchStatus ( ) );

		if ( itsSearchPrgModel.isRunning ( ) )
		{
			switch ( tmpSr.getSearchStatus ( ) )
			{
				// Status 0 means success. The first result is ranked 1 and the list is saved along
				// with the reaction conditions under type 7. The sequence's status field and its
				// table cell then get the label derived from that primer's status.
				case 0:
				{
					List primerSearchResult = tmpSr.getResults ( );
					tmpSr.prepareResults ( primerSearchResult );
					PrimerResult obtainedPrimer =
						( PrimerResult ) primerSearchResult.get ( 0 );
					obtainedPrimer.setRank ( 1 );
					String processingResultLabel = SequenceUtil.getStatusLabel (
						obtainedPrimer.getStatus ( ) );
					ManagerRegistry.getBisulfiteSettings ( ).add ( primerSearchResult, seqNo, 1 );
					ManagerRegistry.getDesignSettings ( ).saveConditions ( seqNo, 7, itsRConds );
					AbstractOligoApplication.itsSeqModule.setField ( seqNo,
						"INVITROPRIMERSEARCHSTATUS",
						processingResultLabel );

					// Update the status column
					tModel.setValueAt (
						processingResultLabel, itsSelSeqInfo.getTableIndex ( ),
						GUIConstants.STATUS_COL );
					break;
				}
				// Status 1 clears any earlier primers for this sequence and stores the searcher's
				// message instead. Other status values only touch progress.
				case 1:
				{
					// The search message is stored
					ManagerRegistry.getBisulfiteSettings ( ).delete ( seqNo );
					ManagerRegistry.getBisulfiteSettings ( ).addPrimerSearchError ( seqNo, tmpSr.getSearchMessage ( ) );
					AbstractOligoApplication.itsSeqModule.setField ( seqNo,
						"INVITROPRIMERSEARCHSTATUS",
						IAppParameters.SEARCH_STATUS[ 3 ] );

					// Update the status column
					tModel.setValueAt (
						IAppParameters.SEARCH_STATUS[ 3 ], itsSelSeqInfo.getTableIndex ( ),
						GUIConstants.STATUS_COL );
					break;
				}
			}
		}
	}


	/**
	 * Reads a serialized CodonInfoParameters from user.dir/DATA_FILES_FOLDER/CODON_PARAM, with
	 * both folder and file names taken from FileBundle, and returns its stop codon list.
	 */
	private List loadStopCodons ( )
	{
		CodonInfoParameters codonParams;

		try
		{
			ObjectInputStream inStream =
				new ObjectInputStream (
					new FileInputStream (
						System.getProperty ( "user.dir" ) + System.getProperty ( "file.separator" ) + FileBundle.getValue ( "DATA_FILES_FOLDER" )
							+ System.getProperty ( "file.separator" ) + FileBundle.getValue ( "CODON_PARAM" ) ) );
			codonParams = ( CodonInfoParameters ) inStream.readObject ( );
			inStream.close ( );
		}
		catch ( Exception tmpExcp )
		{
			// Any failure, such as a missing file or a class mismatch, falls back to a default
			// CodonInfoParameters.
			codonParams = new CodonInfoParameters ( );
		}

		return codonParams.getStopCodonList ( );
	}
}
