package com.braderen.oligoproject.taqman.search;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.data.StatusLabels;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.analysis.BondCondition;
import com.braderen.common.oligo.analysis.DefaultBondCondition;
import com.braderen.common.oligo.analysis.TemplateStructScorer;
import com.braderen.common.oligo.data.ComplementarityResult;
import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.PrimerInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.PrimerResult;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.primer.search.PrimerSearcher;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.GridInfo;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManProbe;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.common.taqman.search.TaqManProbeSearcher;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.task.BaseSearchTask;
import com.braderen.oligoproject.multiplex.data.MultiplexGroup;
import com.braderen.oligoproject.multiplex.data.MultiplexSet;
import com.braderen.oligoproject.multiplex.manager.MultiplexManager;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class TaqManSearchTask extends BaseSearchTask
{
	private final int STATE_IDLE = 0;
	private int currentIndex;
	private int counterC = 0;

	private TaqManSearchParameters searchParameters;

	private List candidateList = new ArrayList();
	private EvaluateTaqManSearchParameters evaluateParameters;

	private PrimerParameters primerParams;

	private final int statusNone = 0;
	private final int STATE_RUNNING = 2;

	private TaqManParameters taqManParams;

	private TaqManMultiplexParameters multiplexParameters;

	private List[] alternateCandidates;
	private List[] forwardLists;
	private List[] reverseLists;

	private List altMuxSets;

	String[] sequenceNames2;
	private List sequenceNames = new ArrayList();

	private float bestScore;
	List resultList;

	private boolean finished = false;

	private boolean hasSnp;

	private List includedPairs = new ArrayList();

	private String fixedPrimerSeq;
	private int evaluationStatus = statusNone;

	public float scoreProbe(boolean isForward, PrimerInfo probe, String seq)
	{
		int probeStart = probe.getPosition() - 1;
		// extra is how far the sequence runs past the minimum probe length. For example, a 24-base
		// sequence with minimum length 20 gives extra = 4.
		int extra = seq.length() - this.evaluateParameters.getTaqManPrimerParameters().getMinLength();
		TemplateStruct struct = new TemplateStruct();
		try
		{
			struct = ManagerRegistry.getTemplateStructManager().getTemplateStruct(this.itsSelSeqInfo.getSeqId());
		}
		catch (Exception ignored)
		{
			// without a stored structure the empty one is scored
		}
		TemplateStructScorer scorer = new TemplateStructScorer(struct, this.evaluateParameters.getTaqManPrimerParameters().getMinLength());

		// Positions outside the stored structure's range score 0. getPosition() is taken as
		// 1-based, so one is subtracted before comparing with the range.
		if ((probeStart < struct.getRangeFrom()) ||
				(probeStart + extra + this.evaluateParameters.getTaqManPrimerParameters().getMinLength() > struct.getRangeTo()))
		{
			return 0.0F;
		}
		// The scorer works on offsets relative to the structure's range start, so the absolute
		// start is shifted. For example, a probe at position 51 with rangeFrom 20 is scored at
		// offset 30.
		probeStart -= struct.getRangeFrom();
		return scorer.score(probeStart, extra, isForward);
	}

	public ComplementarityResult scanComplementarity(StringBuffer complementarityBuffer )
	{
		ComplementarityResult result = new ComplementarityResult();
		GeneralBundle.getValue("UP_CORNER1");
		GeneralBundle.getValue("DOWN_CORNER1");
		String midBond = GeneralBundle.getValue("MID_BOND1");
		// length of the current run of complementary bases
		int matchRun = 0;
		int bondWindow = 0;
		int firstBond = 0;
		int endAt = 0;
		int length = complementarityBuffer.length();
		int searching = 1;
		OligoStructureSet.normalize(complementarityBuffer);
		StringBuffer markerLine = new StringBuffer(2 * complementarityBuffer.length() + 1);
		StringBuffer midChar = new StringBuffer(" ");
		int startAt2 =0;

		for (startAt2 = 0; startAt2 < complementarityBuffer.length(); startAt2++)
		{
			markerLine.append(' ');
		}
		StringBuffer tailSegment;
		StringBuffer reversedSegment;
		// Each pivot from 3 to length-4 is tried as a fold point. Orientation 0 keeps the pivot
		// base as an unpaired loop centre, and orientation 1 folds between bases, so the left arm
		// gains one base.
		for (startAt2 = 3; startAt2 < length - 3; startAt2++)
		{
			for (int orientation = 0; orientation <= 1; orientation++)
			{
				tailSegment = new StringBuffer(complementarityBuffer.toString().substring(0, startAt2 - 1 + orientation + 1));
				tailSegment.reverse();
				reversedSegment = new StringBuffer(complementarityBuffer.toString().substring(startAt2 + 1, complementarityBuffer.length()));

				StringBuffer dh = new StringBuffer(2 * complementarityBuffer.length() + 1);
				if (orientation == 1)
					midChar.setCharAt(0, ' ');
				else
				{
					midChar.setCharAt(0, complementarityBuffer.charAt(startAt2));
				}

				// With orientation 1, pairing is compared from index 2, not 1, so the two arms
				// start at different offsets.
				int k2 = orientation == 1 ? 2 : 1;
				for (; (k2 < tailSegment.length()) && (k2 < reversedSegment.length()) && (searching != 0); k2++)
				{
					if (tailSegment.charAt(k2) == OligoStructureSet.complement(reversedSegment.charAt(k2)))
					{
						// Three consecutive complementary bases count as a bond, and the arms are
						// scanned again to mark it.
						if (++matchRun >= 3)
						{
							if ((matchRun == 3) && (k2 >= reversedSegment.length() - 1 - 7 + 3))
							{
								searching = 0;
								bondWindow = 4;
							}
							if (matchRun >= 3)
							{
								searching = 0;
								bondWindow = 4;
							}
							if (searching == 0)
							{
								int bondCount = 0;
								int lastBond = 0;
								for (int k5 = 1; (k5 < tailSegment.length()) && (k5 < reversedSegment.length()); k5++)
								{
									if (tailSegment.charAt(k5) == OligoStructureSet.complement(reversedSegment.charAt(k5)))
										if ((k5 > k2 - bondWindow) && ((k5 - lastBond == 1) || (lastBond == 0)))
										{
											if (++bondCount == 1)
											{
												firstBond = k5;
											}
											if ((orientation == 1) && (k5 == 1))
											{
												markerLine.setCharAt(k5, '¦');
											}
											else
											{
												markerLine.setCharAt(k5, '|');
												dh.append(tailSegment.charAt(k5));
											}

											lastBond = k5;
										}
										else
										{
											markerLine.setCharAt(k5, '¦');
										}
								}

								// The bonded bases are collected from the tail end toward the
								// pivot, so they are reversed before the energy is computed.
								dh.reverse();
								dh.toString();
								float energy = calculateDuplexEnergy(dh.toString());
								// a bond near the 3' end is kept apart from internal ones
								if (markerLine.toString().lastIndexOf(124) >= reversedSegment.length() - 4)
								{
									// The result keeps the lowest (most negative) energy seen for
									// each of the two classes.
									if (result.endDeltaG > energy)
									{
										result.endDeltaG = energy;
										result.endBonds = bondCount;
									}
								}
								else if (result.internalDeltaG > energy)
								{
									result.internalDeltaG = energy;
									result.internalBonds = bondCount;
								}
								endAt = orientation == 1 ? 2 * (firstBond + 1) - 2 : 2 * (firstBond + 1) + 1 - 2;
								String label = (midChar.toString().equals(" ")) ?
										(midBond + markerLine) : (midChar.toString() + markerLine);
								// After a bond is scored the run counter starts again, so later
								// runs on the same arm are scored on their own.
								matchRun = 0;
							}
						}
					}
					else
					{
						matchRun = 0;
					}

				}

				// Before the next orientation or pivot, the state is reset and the marker line is
				// blanked, so marks from one fold never leak into the next.
				matchRun = 0;
				searching = 1;

				for (k2 = 0; k2 < markerLine.length(); k2++)
				{
					markerLine.setCharAt(k2, ' ');
				}
			}

		}

		return result;
	}

	/**
	 * This is a nearest-neighbour free energy over A, C, G, T and N. Index 0 of each table is the
	 * end term, and a base is looked up at its position in "ACGTN" plus one. A character outside
	 * that set gives index -1+1 = 0 and so falls on the end row or column. The sequence must not
	 * be empty, since charAt(0) is read unconditionally.
	 */
	public float calculateDuplexEnergy(String seq)
	{
		float[][] deltaHTable = {{0.0F, 2.3F, 0.1F, 0.1F, 2.3F, 1.2F}, { 2.3F, -7.9F, -8.4F, -7.8F, -7.2F, -7.8F}, { 0.1F, -8.5F, -8.0F, -10.6F, -7.8F, -8.7F}, { 0.1F, -8.2F, -9.8F, -8.0F, -8.4F, -8.6F}, { 2.3F, -7.2F, -8.2F, -8.5F, -7.9F, -8.0F}, { 1.2F, -8.0F, -8.6F, -8.7F, -7.8F, 0.0F}};

		float[][] deltaSTable =
		{{0.0F, 0.0041F, -0.0028F, -0.0028F, 0.0041F, 0.0006F}, {0.0041F, -0.0222F, -0.0224F, -0.021F, -0.0204F, -0.0215F}, {-0.0028F, -0.0227F, -0.0199F, -0.0272F, -0.021F, -0.0227F}, {-0.0028F, -0.0222F, -0.0244F, -0.0199F, -0.0224F, -0.0222F}, {0.0041F, -0.0213F, -0.0222F, -0.0227F, -0.0222F, -0.0221F},
			{0.0006F, -0.0221F, -0.0222F, -0.0227F, -0.0215F, 0.0F}};

		float deltaH = 0.0F;
		float deltaS = 0.0F;
		int i = 0;
		int j = 0;

		String bases = "ACGTN";
		int k = seq.length();

		int m = bases.indexOf(seq.charAt(0));
		// Each adjacent pair adds one stack term, so a sequence of k bases adds k-1 terms.
		for (i = 0; i <= k - 2; i++)
		{
			j = bases.indexOf(seq.charAt(i + 1));
			deltaH += deltaHTable[(m + 1)][(j + 1)];
			deltaS += deltaSTable[(m + 1)][(j + 1)];
			m = j;
		}
		// The two end bases each add an end term from row 0.
		deltaH += deltaHTable[0][(bases.indexOf(seq.charAt(0)) + 1)] + deltaHTable[0][(bases.indexOf(seq.charAt(k - 1)) + 1)];

		deltaS += deltaSTable[0][(bases.indexOf(seq.charAt(0)) + 1)] + deltaSTable[0][(bases.indexOf(seq.charAt(k - 1)) + 1)];
		// salt correction of the entropy
		deltaS += 0.000368 * (k - 1) * (float)Math.log(this.itsRConds.getSaltEquiv());
		// The result is G = H - T*S, with T in kelvin from the reaction temperature in °C. For
		// example, at 60 °C, T is 333.15.
		return deltaH - (this.itsRConds.getTemperature() + 273.15F) * deltaS;
	}

	/**
	 * This evaluates only the first selected sequence. It checks homology or the SNP position
	 * first, then runs the primer search and then the probe search, and saves the results or a
	 * failure record. The progress model is marked done on every path that passes the running
	 * check.
	 */
	public void runSearch3()
	{
		itsSelSeqInfoList = getSelSeqInfoList();
		itsSelSeqInfo = (SeqInfo)itsSelSeqInfoList.get(0);

		this.primerParams.setAlternateOligoCount(10000);
		this.primerParams.setSearchEffort(100);

		int paramType = this.taqManParams.getTaqManParamType();
		int k7 = 0;
		int resultCount = 0;
		int totalEntries = itsSelSeqInfoList.size();
		List[] probeLists = new List[totalEntries];
		List[] primerLists = new List[totalEntries];
		this.alternateCandidates = new List[totalEntries];
		int[] seqIds = new int[totalEntries];
		int[] headingIds = new int[totalEntries];
		int[] probeSearchIds = new int[totalEntries];
		String[] seqNames = new String[totalEntries];
		boolean hasAnts = false;
		boolean bSearchedResult = false;
		List forwardList = new ArrayList();
		List antisenseCandidates = new ArrayList();
		List probeCandidates = new ArrayList();
		String path = "";
		String path2 = "";
		this.sequenceNames2 = new String[totalEntries];
		Iterator iter = this.itsSelSeqInfoList.iterator();

		// If the search has already been stopped, the method returns before the progress model is
		// marked done.
		if ( ! this.itsSearchPrgModel.isRunning() ) return ;
		{
			resetRejectCounts();
			this.itsSelSeqInfo = ( SeqInfo )iter.next();
			setSelectedSeqInfo( itsSelSeqInfo );

			Snp snp = new Snp();
			if ( this.hasSnp )
			{
				snp = getSnpFromDB( itsSelSeqInfo );
			}
			String bufferSeq = getSeqFromDB( this.itsSelSeqInfo.getSeqId() );
			// Only categories 2 and 3 go on to the SNP check. Any other category marks the
			// evaluation as failed, with homology messages chosen by primer sense.
			int category = matchCategory( bufferSeq, 2 );
			if ( category != 2 && category != 3 )
			{
				this.evaluationStatus = 1;
				if ( primerParams.isSense() )
				{
					path = PrimerBundle.getValue( "ANTI_SENSE_PRIMER_HOMOLOGOUS" );
					path2 = PrimerBundle.getValue( "SENSE_PRIMER_NOT_HOMOLOGOUS" );
				}
				else
				{
					path = PrimerBundle.getValue( "SENSE_PRIMER_HOMOLOGOUS" );
					path2 = PrimerBundle.getValue( "ANTI_SENSE_PRIMER_NOT_HOMOLOGOUS" );
				}
			}
			else
			{
				int snpLocation = snp.getSNPLocation();
				// Integer.MAX_VALUE means no SNP is recorded for the sequence.
				if ( snpLocation == Integer.MAX_VALUE )
					this.evaluationStatus = 0;
				else if ( isPrimerOutsideSnp( bufferSeq, snpLocation ) )
					this.evaluationStatus = 0;
				else
				{
					path = MSGBundle.getValue( "SNP_PRIMER_POPUP_MSG" );
					// Answer 0 (Yes) goes on without the SNP. Any other answer ends the evaluation
					// with the SNP error, and finished then suppresses the second dialog further
					// down.
					if ( JOptionPane.showConfirmDialog( new JFrame(), path, "Evaluate confirm", 0 ) == 0 )
					{
						this.evaluationStatus = 0;
						this.hasSnp = false;
						snp = new Snp();
					}
					else
					{
						this.evaluationStatus = 1;
						this.finished = true;
						path2 = MSGBundle.getValue( "SNP_PRIMER_ERROR_MSG" );
					}
				}
			}
			if ( this.evaluationStatus == 0 )
			{
				TemplateStruct tempStruct = new TemplateStruct();
				if ( this.primerParams.isAvoidTemplateStruct() )
				{
					tempStruct = ManagerRegistry.getTemplateStructManager().getTemplateStruct( this.itsSelSeqInfo.getSeqId() );
				}
				List mismatchContent = new ArrayList();
				if  (this.primerParams.isAvoidCHomology()) {
					mismatchContent = ManagerRegistry.getHomologyManager().getHomologies(this.itsSelSeqInfo.getSeqId());
				}
				BondCondition BondCond = new DefaultBondCondition();
				BondCond.setHomologyList(0, mismatchContent);

				int l1 = 0;
				TaqManProbeSearcher localSearcher = null;
				// Primers and probes use different concentrations for parameter type 11 and for
				// other types. The nucleic-acid concentration is set before each searcher is
				// built, so each search sees its own value.
				if ( paramType == 11 )
				{
					this.itsRConds.setNucleicAcidConc( this.itsRConds.getPrimerConc() );
				}
				else
				{
					this.itsRConds.setNucleicAcidConc( this.itsRConds.getPrimerConcLNA() );
				}
				PrimerSearcher primerSearcher = null;
				// When fixedPrimerSeq is set, no primer search runs and hasAnts stays false.
				if ( this.fixedPrimerSeq == null )
				{
					primerSearcher = new PrimerSearcher( this.itsSearchPrgModel,
							( TaqManPrimerParams )this.primerParams, this.itsRConds,
							this.itsSelSeqInfo, bufferSeq, l1, BondCond, tempStruct );
					primerSearcher.setTaqManMode( true );
					primerSearcher.search();
					if ( ( this.itsSearchPrgModel.isRunning() ) &&
							( primerSearcher.getErrorCode() != 0 ) )
					{
						reportSearchError( this.itsSelSeqInfo.getSeqId(), this.itsSelSeqInfo.getHeadingId(),
								primerSearcher.getErrorMessage() );
					}
					forwardList = primerSearcher.getPrimers();
					// A copy of the primers is kept so the failure path can save the candidates
					// even if forwardList is replaced.
					antisenseCandidates = new ArrayList( forwardList );
					if ( ( ! forwardList.isEmpty() ) && ( this.itsSearchPrgModel.isRunning() ) )
					{
						hasAnts = true;
					}
					else
					{
						hasAnts = false;
					}
				}
				if ( hasAnts )
				{
					// Probe Search Start
					int[] tn1 = new int[1];
					// The probe is limited to the same base-pair range as the primers.
					tn1[0] = this.primerParams.getBPStartRange();
					int[] tn2 = new int[1];
					tn2[0] = this.primerParams.getBPEndRange();
					this.taqManParams.setStartRange( tn1 );
					this.taqManParams.setEndRange( tn2 );
					if ( this.taqManParams.getTaqManParamType() == 11 )
					{
						this.itsRConds.setNucleicAcidConc( this.itsRConds.getProbeConc() );
					}
					else
					{
						this.itsRConds.setNucleicAcidConc( this.itsRConds.getProbeConcLNA() );
					}
					BondCond = new DefaultBondCondition();
					localSearcher = new TaqManProbeSearcher(
							bufferSeq, snp, this.itsSearchPrgModel,
							this.taqManParams, this.itsRConds, this.itsSelSeqInfo,
							k7++, BondCond );
					localSearcher.setSnpMode( this.hasSnp );
					localSearcher.search();
					if ( ( this.itsSearchPrgModel.isRunning() ) && ( localSearcher.getErrorCode() != 0 ) )
					{
						reportError( this.itsSelSeqInfo.getSeqId(), this.itsSelSeqInfo.getHeadingId(), localSearcher.getErrorMessage(), false );
					}
					probeCandidates = localSearcher.getProbes();
					if ( ( ! probeCandidates.isEmpty() ) && ( this.itsSearchPrgModel.isRunning() ) )
					{
						bSearchedResult = true;
					}
					else
					{
						bSearchedResult = false;
					}
					if ( bSearchedResult )
					{
						// In pairing mode 4, probe and primer pairs are filtered and stored per
						// result. Other modes pair them directly.
						if ( localSearcher.getPairingMode() == 4 )
						{
							this.alternateCandidates[resultCount] = filterProbePairs(forwardList, probeCandidates);
						}
						else
						{
							this.alternateCandidates[resultCount] = null;
							pairPrimersWithProbes(forwardList, probeCandidates, false);
						}
					}
				}
				this.itsSearchPrgModel.addProcessed(1);
				if (!probeCandidates.isEmpty()){
					seqIds[resultCount] = this.itsSelSeqInfo.getSeqId();
					headingIds[resultCount] = this.itsSelSeqInfo.getHeadingId();
					probeSearchIds[resultCount] = localSearcher.getSearchId();
					seqNames[resultCount] = this.itsSelSeqInfo.getName();
					primerLists[resultCount] = forwardList;
					probeLists[resultCount++] = probeCandidates;
					// With a single sequence, resultCount is 1 here, so index 0 is the only entry
					// and the first probe is its starting selection.
					int[] gridIndexes = new int[resultCount];
					TaqManProbe[] selectedProbes = new TaqManProbe[resultCount];
					gridIndexes[0] = 0;
					TaqManProbe localActiveB = (TaqManProbe) probeLists[0].get(0);
					selectedProbes[0] = new TaqManProbe(localActiveB);
					// The probe's positions are copied into a new set, so the selected probe does
					// not share them with the searched one.
					selectedProbes[0].setPositions(new TreeSet(localActiveB.getPositions()));
					buildProbeAndPrimerSets(selectedProbes, probeLists, primerLists, new GridInfo(gridIndexes), gridIndexes);
					// This moves the progress value up to its maximum.
					this.itsSearchPrgModel.updateCurrentValue(this.itsSearchPrgModel.getMaxValue()
							- this.itsSearchPrgModel.getCurrentValue());
					String seqName = (String) this.sequenceNames.get(0);
					updateSequenceStatus(seqIds[0], 0);
					saveProbeResults(this.forwardLists[0], seqIds[0], headingIds[0], probeSearchIds[0]);
					savePrimerResults(this.reverseLists[0], seqIds[0], headingIds[0], seqName);
					saveSummary(seqIds[0], primerSearcher.getSummary(), 0);
				}
				else
				{
					this.itsSearchPrgModel.addFailed(1);
					// On failure, progress advances by one fifth of the sequence length.
					this.itsSearchPrgModel.updateCurrentValue(this.itsSelSeqInfo.getLength() / 5);

					// The failure message depends on how far the search got: probes found but not
					// paired, primers found but no probes, or no primers at all.
					if (bSearchedResult)
					{
						path2 = buildNoResultMessage( "TaqMan®-Primer group");
						path2 = path2 + ". " + primerSearcher.getSummary();
						forwardList = antisenseCandidates;
					}
					else if (hasAnts)
					{
						path2 = localSearcher.getErrorMessage() + ". " + primerSearcher.getSummary();
						forwardList = antisenseCandidates;
					}
					else if (!hasAnts)
					{
						path2 = primerSearcher.getErrorMessage();
						forwardList = buildPrimerCandidates( 2 );
					}
					reportError( this.itsSelSeqInfo.getSeqId(), this.itsSelSeqInfo.getHeadingId(), path2, forwardList.isEmpty());

					this.evaluationStatus = 1;
					String qd = StatusLabels.LABELS[5];
					((PrimerResult)forwardList.get(0)).setStatus(1);
					savePrimerResults(forwardList, this.itsSelSeqInfo
							.getSeqId(), this.itsSelSeqInfo.getHeadingId(), qd);
					updateSequenceStatus(this.itsSelSeqInfo.getSeqId(), 0);
				}
			}
			else
			{
				int answer = 0;
				// When finished is already set, the user has already answered, so the failure is
				// recorded without asking again.
				if (this.finished)
					answer = 0;
				else {
					answer = JOptionPane.showConfirmDialog(new JFrame(), path,
							"Evaluate confirm", JOptionPane.YES_NO_OPTION);
				}
				if (answer == 0) {
					forwardList = buildPrimerCandidates( 2 );

					this.evaluationStatus = 1;
					String statusLabel = StatusLabels.LABELS[5];
					((PrimerResult)forwardList.get(0)).setStatus(1);
					savePrimerResults(forwardList, this.itsSelSeqInfo
							.getSeqId(), this.itsSelSeqInfo.getHeadingId(), statusLabel);
					updateSequenceStatus(this.itsSelSeqInfo.getSeqId(), 0);
					reportError(this.itsSelSeqInfo.getSeqId(), this.itsSelSeqInfo.getHeadingId(), path2, false);

					this.itsSearchPrgModel.addProcessed(1);
					this.itsSearchPrgModel.addFailed(1);
				}
			}
		}

		this.itsSearchPrgModel.setDone();
	}

	private boolean isPrimerOutsideSnp(String seq, int SnpPos)
	{
		boolean isSense = this.primerParams.isSense();
		String opSeq = this.primerParams.getSinglePrimer();
		int probeLen = this.taqManParams.getMinLength();

		if (isSense)
		{
			int k = seq.indexOf(opSeq);
			// For a sense primer, the SNP must lie beyond the primer end plus half the probe
			// length minus 2. For example, a primer at 10 of length 20 with a probe of 24 gives n
			// = 40, so the SNP must be past 40.
			int n = k + opSeq.length() + probeLen / 2 - 2;
			return n < SnpPos;
		}
		String str1 = SequenceUtils.reverseComplement( opSeq );
		int l = seq.indexOf( str1 );
		int m = l;

		// For an antisense primer, its reverse complement must start after the SNP by at least
		// half the probe length minus 2.
		return (m > SnpPos) && (l - (probeLen / 2 - 2) >= SnpPos);
	}

	private boolean isSnpWithinProbe(String aSeq)
	{
		boolean oligoUnique = false;
		String tqSeq = this.evaluateParameters.getTaqManSeq();
		String rcTqm = SequenceUtils.reverseComplement( tqSeq.toUpperCase() );
		Snp snp = getSnpFromDB(this.itsSelSeqInfo);
		int SnpPos = snp.getSNPLocation();
		String nt = snp.getBase();
		StringBuffer sb = new StringBuffer(aSeq);
		// The SNP base is substituted at its 1-based location, so the probe can also be found on
		// the mutated sequence.
		sb.replace(SnpPos - 1, SnpPos, nt);
		String mutated = sb.toString();
		int patternLen = tqSeq.length();
		int seqCoor = -1;
		// The probe is looked up on the plain sequence first, in sense and then antisense, and
		// then on the mutated one. If none match, seqCoor stays -1.
		if (aSeq.indexOf(tqSeq.toUpperCase()) != -1)
		{
			seqCoor = aSeq.indexOf(tqSeq.toUpperCase());
		}
		else if (aSeq.indexOf(rcTqm.toUpperCase()) != -1)
		{
			seqCoor = aSeq.indexOf(rcTqm.toUpperCase());
		}
		else if (mutated.indexOf(tqSeq.toUpperCase()) != -1)
		{
			seqCoor = mutated.indexOf(tqSeq.toUpperCase());
		}
		else if (mutated.indexOf(rcTqm.toUpperCase()) != -1)
		{
			seqCoor = mutated.indexOf(rcTqm.toUpperCase());
		}
		// This is true when the SNP lies within about two bases of the probe centre. For a 20-base
		// probe at 100, the accepted positions are 109 to 113.
		if ((seqCoor + patternLen / 2 - 2 < SnpPos) && (seqCoor + patternLen / 2 + 2 + 1 >= SnpPos))
		{
			oligoUnique = true;
		}
		return oligoUnique;
	}

	private void saveMultiplexGroup(int groupNo, int[] seqIdArray, int count, String[] names, List firstList, List secondList)
	{
		String str = ((MultiplexSet)this.altMuxSets.get(0)).getDescription();
		MultiplexManager muxResultManager = ManagerRegistry.getMultiplexManager();

		MultiplexGroup muxGroup = new MultiplexGroup(groupNo,
				this.multiplexParameters.getMuxGroupName());

		muxGroup.setDescription(str);
		muxGroup.setSequenceNames(names);
		// Any parameter type other than 11 is stored as 12.
		if (this.taqManParams.getTaqManParamType() != 11)
		{
			muxGroup.setParamType(12);
		}
		else
		{
			muxGroup.setParamType(11);
		}
		muxGroup.setHkgNumbers(this.multiplexParameters.getHKGNoList());
		muxGroup.setSets(this.altMuxSets);

		muxResultManager.saveGroup(muxGroup, seqIdArray, count, firstList, secondList);
	}

	/**
	 * Zero sequence ids are skipped. The probe, primer and name arrays are indexed only by
	 * non-zero entries (i), while the start and end lists are indexed by every entry (j).
	 */
	private void saveResults(int groupNo, int[] seqIdArray, List[] probeListArray, List[] primerListArray, boolean withRanges, String[] names, List startList, List endList)
	{
		int i = 0;
		int seqId;
		for (int j = 0; j < seqIdArray.length; j++)
		{
			seqId = seqIdArray[j];
			if (seqId != 0)
			{
				List probeList = probeListArray[i];
				List primerList = primerListArray[i];
				MultiplexManager manager = ManagerRegistry.getMultiplexManager();

				if (withRanges)
				{
					int k = ((Integer)startList.get(j)).intValue();
					int m = ((Integer)endList.get(j)).intValue();
					manager.saveAssay(groupNo, seqId, probeList, primerList, names[i], k, m);
				}

				manager.saveProbeList(groupNo, seqId, probeList);
				manager.savePrimerList(groupNo, seqId, primerList);

				i++;
			}
		}
	}
}
