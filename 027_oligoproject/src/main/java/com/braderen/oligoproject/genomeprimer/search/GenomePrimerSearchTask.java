/*
 * Splits one reference sequence into fragments with SequenceFragmenter and runs a primer search on
 * each fragment. Each fragment is stored as a new sequence record together with its solutions or
 * its error. The constructor loads the sequence, builds the fragmenter and sets the progress
 * maximum to the fragment count; execute then calls runSearch. Each loop pass calls
 * adjustSearchRange, searches, then calls processPrimerResult, which saves results, sets BLAST and
 * status properties and advances the fragmenter. The shared params object is written to during the
 * run, including multiplex, search location, max bases from end and alternate oligo count.
 */
package com.braderen.oligoproject.genomeprimer.search;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.genomeprimer.data.GenomePrimerParameters;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.search.PrimerSearchResult;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.fragment.SequenceFragmenter;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.task.SeqAnalysisTask;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableModel;

/*
  Searches for primers along the fragments of a genome sequence.
*/
public class GenomePrimerSearchTask extends SeqAnalysisTask {
    private SequenceFragmenter primerSearcher;
	/**
	 * Starts as the caller's search location. processPrimerResult sets it to 1 after a fragment in
	 * fragment modes 0 and 1.
	 */
	private int searchLocation;
	/**
	 * The caller's value, restored into params by adjustSearchRange before each fragment.
	 */
	private int maxBasesFromEnd;
	/**
	 * The smaller of the min and max product lengths, so a reversed pair still yields the shorter
	 * bound.
	 */
	private int minProductLen;
	private int minLength;
	protected GenomePrimerParameters params;
	/**
	 * The reference sequence loaded in the constructor. runSearch's local SelectedSeqInfo variable
	 * of the same name shadows it, so status calls there use this.seqInfo.
	 */
	private NSequence seqInfo;

	public void execute() {
        runSearch();
	}

	public GenomePrimerSearchTask(final List SeqInfoList, final SearchProgressModel searchPrg, final ReactionConditions Conds, final TableModel tbModel, final GenomePrimerParameters inParams) {
        super(SeqInfoList, searchPrg, Conds, tbModel);
		params = inParams;
		// parameters set
		maxBasesFromEnd = params.getMaxBasesFromEnd();
		searchLocation = params.getSearchLocation();
		minProductLen = Math.min(params.getMinProductLen(), params.getMaxProductLen());
		minLength = Math.min(params.getMinLength(), params.getMaxLength());

		// multiplex to false
		params.setMultiplex(false);

        // itsSelSeqInfo from SeqAnalysisTask supplies the reference id. loadSequenceInfo returns
        // null on error, and that null is then handed to SequenceFragmenter.
        seqInfo = loadSequenceInfo(itsSelSeqInfo.getRefId());
		primerSearcher = new SequenceFragmenter(seqInfo, params);
		itsSearchPrgModel.setMaxValue(primerSearcher.getCount());
		System.out.println("MAX >> PRG BAR VALUE >>>> " + itsSearchPrgModel.getMaxValue());
	}

	/*
	 * Method runSearch()
	 * Runs the primer search on each fragment of the sequence and stores the results.
	 */
	public void runSearch() {
		try {
			Thread.sleep(200);

            final ReferenceQueue queue = new ReferenceQueue();
            // Only the first entry of the selected sequence list is searched.
            final SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(0);
            final int maxProdLen = Math.max(params.getMaxProductLen(), params.getMinProductLen());
            // A sequence shorter than the larger product length stops the run with the end message
            // suppressed and a dialog shown instead. For example, a 400-base sequence with product
            // lengths 200 and 500 stops here.
            if( seqInfo.getSeqLength() < maxProdLen) {
                itsSearchPrgModel.setShowEndMsg(false);
                itsSearchPrgModel.setDone();
                MessageDialog.showDlg(PrimerBundle.getValue("MAX_FRAGEMENT_LEN"));
                return;
            }
			// Without cross-homology avoidance, the exclusion list stays empty.
			List avoidList = new ArrayList();

			// cross homology list to avoid
			if (params.isAvoidCHomology()) {
                avoidList = ManagerRegistry.getBlastManager().getCrossHomologyList(seqInfo.getRefId());
			}

			final AvoidRegions exclusion = new HomologyAvoidRegions();
			exclusion.addOligos(0, avoidList);
			// reset the alternate oligo count before the search
			params.setAlternateOligoCount(0);
            //Status update
            if(this.seqInfo.getSearchState() == 1) {
                updateSearchState(this.seqInfo.getRefId());
            }

            Snp snp = new Snp();

            markGenomeSearchStarted(this.seqInfo.getRefId());

            int sequenceCnt = 0;
			// Cancelling through the progress model ends the loop after the current fragment
			// finishes.
			while (primerSearcher.hasNext() && itsSearchPrgModel.isRunning() ) {
				final NSequence element = (NSequence) primerSearcher.next();
				final String seqStr = element.getBases().toString();
                // The selected sequence's length is overwritten with each fragment's length before
                // that fragment is searched.
                seqInfo.setSeqLength(seqStr.length());
				adjustSearchRange(snp, seqStr.length());

				// One AvoidRegions object is reset and reused for every fragment.
				exclusion.reset();
				PrimerSearchResult primerSearchResult = new PrimerSearchResult(seqStr, snp, itsSearchPrgModel, params, itsRConds, seqInfo, exclusion, new TemplateStruct(), element.getStartFrom() );
				final WeakReference reference = new WeakReference(primerSearchResult, queue);
				/*
				  searching for primers with given parameters
				 */
				primerSearchResult.search();
                // The count is 1 for the first fragment and supplies the "-PP" suffix of the
                // stored accession number.
                sequenceCnt++;

				processPrimerResult(element, primerSearchResult, sequenceCnt);
				/*
				  removing the reference to clear up memory
				 */
				primerSearchResult = null;
			}
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
		// Runs after normal completion, cancellation or a caught exception, but not after the
		// early return above, which calls setDone itself.
		itsSearchPrgModel.setDone();
	}

    /**
     * Sets search state 1 on the given reference through the sequence module; errors are printed
     * and swallowed.
     */
    public void updateSearchState( int uref ) {
        try {
            AbstractOligoApplication.itsSeqModule.setSearchState(uref, 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	/**
	 * Stores one fragment's outcome and moves the fragmenter on. Status 0 saves primers, status 1
	 * stores the search's error message, and any other status stores only the sequence record,
	 * leaving lastUsefulPosition at 0.
	 */
	private void processPrimerResult(final NSequence seqInfo, final PrimerSearchResult primerSearchResult, final int sequenceCnt) {
        int lastUsefulPosition = 0;
		try {
			// Returning on cancellation leaves the fragmenter where it is, and runSearch's loop
			// then ends because isRunning is false.
			if (!itsSearchPrgModel.isRunning()) {
				return;
			}
			/*
			  add the sequence in db then use the returned index
			  to add the results in the db
			 */
            final int seqIdx = submitSequence(seqInfo, sequenceCnt);

			int primerGenStatusResult = primerSearchResult.getStatus();
			switch (primerGenStatusResult) {
				case 0 :
					{
						final List primerList = primerSearchResult.getPrimers();
						primerSearchResult.processPrimers(primerList);
						/*
						  only take the first primer in the list
						 */
						final Primer primer = (Primer) primerList.get(0);
						primer.setRank(1);
                        String primerSearchStatus = SequenceUtil.searchStatusFor(primer.getScore());
						// update/insert solution
						ManagerRegistry.getSolutionManager().saveSolutions(primerList, seqIdx);
                        // update upload record
                        ManagerRegistry.getUploadManager().updateUpload(seqIdx, 1, itsRConds);
                        // update primer pick status
                        AbstractOligoApplication.itsSeqModule.setStringProperty(seqIdx, "PRIMERSEARCHSTATUS", primerSearchStatus);
                        // In fragment modes 0 and 1, the next fragment is placed using
                        // primer.getstartPos().getEnd().
                        lastUsefulPosition = primer.getstartPos().getEnd();

                        updateBlastStatus(seqIdx, false);

						break;
					}
				case 1 :
					{
						// update the error message for the failed case
						ManagerRegistry.getSolutionManager().clearSolutions(seqIdx);
						ManagerRegistry.getSolutionManager().setErrorMessage(seqIdx, primerSearchResult.getErrorMessage());
                        AbstractOligoApplication.itsSeqModule.setStringProperty(seqIdx, "PRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);

                        updateBlastStatus(seqIdx, true);

                        // With no primers, the whole current fragment (start plus length) counts
                        // as used.
                        lastUsefulPosition = primerSearcher.getStart() + primerSearcher.getLength();
                        break;
					}
			}
            // Modes 0 and 1 hand lastUsefulPosition to the fragmenter and switch later fragments
            // to search location 1 with the max-bases-from-end cap turned on. Mode 2 advances
            // without a previous end.
            switch(params.getFragementMode()) {
            case 0 :
            case 1 :
                primerSearcher.setPreviousEnd(lastUsefulPosition);
                primerSearcher.advance();

                searchLocation = 1;
                params.setSearchLocation( 1 );
                params.setMaxBasesFromEndCheck( true );
                break;
            case 2 :
                primerSearcher.advance();
                break;
            }
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Renames the fragment's accession to "*" + accession + "-PP" + count, so accession X12 for
	 * the third fragment becomes "*X12-PP3". It sets type 1 and returns the new record index that
	 * all later saves use.
	 */
	protected int submitSequence(final NSequence seqInfo, final int cnt) {
        seqInfo.setAccNo("*" + seqInfo.getAccNo() + "-PP" + cnt);
        seqInfo.setType(1);
        return AbstractOligoApplication.itsSeqModule.addSequence(seqInfo);
	}

	private void adjustSearchRange(final Snp snp, final int seqLen) {
		// First restores the caller's max bases from end and the current search location, then
		// narrows them for this fragment.
		params.setMaxBasesFromEnd(maxBasesFromEnd);
		params.setSearchLocation(searchLocation);

        int offset = 0;
		// A SNP location that falls inside the fragment forces search location 2.
		if (snp.getSNPLocation() > 0 && snp.getSNPLocation() <= seqLen) {
			params.setSearchLocation(2);
		}
		else {
			// The local bound counts the start positions that still leave room for the shortest
			// product, and is at least 1. A 1000-base fragment with minProductLen 200 gives 801.
			// With the cap check on and a caller value of 500, the result is 500.
			final int maxBasesFromEndLocal = Math.max(1, seqLen - minProductLen + 1);
			final int maxBasesFromEnd = params.isMaxBasesFromEndCheck() ? Math.min(this.maxBasesFromEnd, maxBasesFromEndLocal) : maxBasesFromEndLocal;
			// Locations 7 and 0 map to 0, and 8 and 1 map to 1. Any other location keeps the
			// values restored at the top.
			if (searchLocation == 7 || searchLocation == 0)	 {
				params.setSearchLocation(0);
				params.setMaxBasesFromEnd(maxBasesFromEnd);
			}
			else if (searchLocation == 8 || searchLocation == 1) {
				params.setSearchLocation(1);
				params.setMaxBasesFromEnd(maxBasesFromEnd);
			}
		}
	}

	/**
	 * When overwrite is true, the fragment's BLAST search record is reset. Otherwise it is set
	 * with flag 1 if cross-homology avoidance is on, else 0. Both paths then add entries 102 and
	 * 101 and set the two BLAST status properties to SEARCH_STATUS[0].
	 */
	private void updateBlastStatus(final int seqIdx, final boolean overwrite) {
		if (overwrite) {
            ManagerRegistry.getBlastManager().resetBlastSearch(seqIdx, 2);
		} else {
            int gm_pandaBlastParam = 0;
            if (params.isAvoidCHomology()) {
                gm_pandaBlastParam = 1;
            }
            ManagerRegistry.getBlastManager().setBlastSearch(seqIdx, 2, gm_pandaBlastParam);
        }

        ManagerRegistry.getBlastManager().addBlastSearch(seqIdx, 2, 102);
        ManagerRegistry.getBlastManager().addBlastSearch(seqIdx, 2, 101);

        List propertyList = new ArrayList();
        propertyList.add("PPAIRBLASTSEARCHSTATUS");
        propertyList.add("AMPLICONBLASTSEARCHSTATUS");
        AbstractOligoApplication.itsSeqModule.setProperties(seqIdx, propertyList, IAppParameters.SEARCH_STATUS[0]);
	}

    /**
     * Returns null when the sequence module throws; the error is printed.
     */
    public NSequence loadSequenceInfo(int refId) {
        NSequence seqData = null;

        try {
            seqData = AbstractOligoApplication.itsSeqModule.getSequence(refId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return seqData;
    }

    /**
     * Sets GNSEARCHSTATUS to 1 on the reference before any fragment is searched. A failure is
     * printed, and the search still proceeds.
     */
    public void markGenomeSearchStarted(int refId) {
        try {
            AbstractOligoApplication.itsSeqModule.setIntProperty(refId, "GNSEARCHSTATUS", 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
