/*
 * Designs capture probes for a list of selected sequences. Each sequence goes through
 * CaptureProbeAnalysis and, optionally, a PrimerSearch whose pairs are matched to probes by
 * position in group. Its results are then either saved at once through the database modules or
 * collected as SeqAndOligoPropsInfo entries. execute picks one of four search paths from the
 * analysis type, the sequence type and the multiplex flag, and every path updates the shared
 * SearchProgressModel and ends with setDone. Multiplexing paths feed the collected entries to a
 * multiplexing algorithm and store a ranked PPMasterSet. Fields carry the trimming offset, the
 * current primer list and failure counters between steps.
 */
package com.braderen.pp.captureprobe.manager;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.control.HomologyAvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;
import com.braderen.common.primer.analysis.PrimerSearch;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.manager.OligoAnalysisManager;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.pp.captureprobe.analysis.CaptureProbeAnalysis;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.EvalCaptureProbeParameters;
import com.braderen.pp.captureprobe.data.PPPrimerParameters;
import com.braderen.pp.database.PPlexProbeModule;
import com.braderen.pp.multiplexing.algo.MultiplexSetOligo;
import com.braderen.pp.multiplexing.algo.MultiplexSetProbes;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.multiplexing.algo.MultiplexingProbesAlgo;
import com.braderen.pp.multiplexing.data.PPMasterSet;
import com.braderen.pp.multiplexing.gui.MultiplexRowComparator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.table.TableModel;

/**
 * Relies on inherited state: the selected-sequence list, the progress model, reaction conditions,
 * the table model, itsAnalysisType and the current selected sequence that setSelectedSeqInfo
 * changes on every loop step.
 */
public class CaptureProbeSearchAnaMng extends OligoAnalysisManager
{
    private CaptureProbeSearchParameters itsParameter;
    /**
     * Holds either the design or the evaluation probe parameters, chosen by analysis type in the
     * constructor. The methods that cast it to EvalCaptureProbeParameters depend on that choice.
     */
    private CaptureProbeParameters itsProbeParameter;
    private PPPrimerParameters itsPrimerParameter;

    /**
     * Copied from the probe parameters at construction and written back by setSearchOption before
     * each sequence is analysed, so every sequence starts from the same centre distance.
     */
    private int itsMaxBasesFromCenter;
    private int itsMasterSetNo;
    /**
     * Read only by the two multiplex-set builders. When true they reuse itsMasterSetNo; otherwise
     * they ask the multiplex module for the next master set number. It is separate from the
     * multiplex flags on the parameter objects.
     */
    private boolean isMultiplex;
    /**
     * Per-sequence results appended by the updateSeqAndOligoPropsInfoList overloads. The multiplex
     * passes read it back in insertion order, so entry i describes the i-th sequence handed to
     * them.
     */
    private List itsSeqAndOligoPropsInfoList = new ArrayList();
    /**
     * Evaluation entries supplied from outside. setSeqAndOligoPropsInfoList_Eval appends them to
     * the main list, and the multiplex passes use them alone when no sequences were selected for
     * design in analysis type 2.
     */
    private List itsSeqAndOligoPropsInfoList_Eval = new ArrayList();

    /**
     * Set by the caller. Together with analysis type 2, it makes both multiplex passes replace the
     * collected list with the evaluation list before unpacking it.
     */
    private boolean isNo_SelSequences_To_Design = false;
    /**
     * Start index of the trimmed window inside the full stored sequence, set by the two windowed
     * reads. updateMutationPositionsRelatively subtracts it, and it is passed on to the analysis
     * and primer search objects.
     */
    protected int itsOrgSeq_Modified_SubStringOffset = 0;
    /**
     * Number of allowed probe lengths, from minimum to maximum inclusive. It sizes the per-length
     * arrays of the path without mutations and the number of multiplexing passes there.
     */
    private int itsNumOligoLengths;
    /**
     * Clones of probes that failed multiplexing in analysis type 2, filled by
     * prepareNotMultiplexedList and stored through the probe module after the master set.
     */
    private List itsNonMultiplexedList = new ArrayList();
    /**
     * Per-sequence primer lists for the non-multiplexed probes, recreated at the start of each
     * multiplex-set build. The primer index sets of those probes hold positions in these lists.
     */
    private List[] itsPrimerListArr;

    /**
     * Splits the outer progress bar into three sub-progress models requested by index: 0 for probe
     * analysis, 1 for primer search and 2 for multiplexing.
     */
    CaptureProbeProgressBarManager itsProgressManager;
    /**
     * Primer pairs matched to the current sequence's probes. It is reset before each sequence and
     * filled by group, and the probes' primer index sets hold positions in it until saveResults
     * renumbers them.
     */
    List itsSelectedPrimerList;
    /**
     * Count of probe/primer-pair checks that failed the position test since group last reset it.
     * genSearchErrStr reports it in the grouped-failure message.
     */
    public int itsFailedinPos = 0;
    /**
     * Copy of itsFailedinPos taken by genSearchErrStr. formatSearchErrMsg adds the rejected count
     * only when this is positive.
     */
    public int itsRejectedGroup = 0;

    /**
     * Uses analysis type 0, so the design probe parameters are selected.
     */
    public CaptureProbeSearchAnaMng(List selSeqInfos, SearchProgressModel progressModel, ReactionConditions conds, TableModel model, CaptureProbeSearchParameters parameter, boolean isMultiplex, int masterSetNo)
    {
        this(selSeqInfos, progressModel, conds, model, parameter, isMultiplex, masterSetNo, 0);
    }

    /**
     * Chooses the design parameters for analysis type 0 and the evaluation parameters for any
     * other type, then derives the probe length count and the progress weights. For each
     * combination of primer amplification and multiplexing, the three weights add up to 1.
     */
    public CaptureProbeSearchAnaMng(List selSeqInfos, SearchProgressModel progressModel, ReactionConditions conds, TableModel model, CaptureProbeSearchParameters parameter, boolean isMultiplex, int masterSetNo, int analysisType)
    {
        super(selSeqInfos, progressModel, conds, model);
        itsAnalysisType = analysisType;
        itsParameter = parameter;
        if(itsAnalysisType == 0)
            itsProbeParameter = itsParameter.getCaptureProbeParameters();
        else
            itsProbeParameter = itsParameter.getEvalCaptureProbeParameters();

        itsPrimerParameter = itsParameter.getPPPrimerParamters();

        itsMaxBasesFromCenter = itsProbeParameter.getMaxBasesFromCenter();
        int range1 = itsProbeParameter.getMinLength();
        int range2 = itsProbeParameter.getMaxLength();
        // Accepts a reversed range: a minimum of 22 and a maximum of 18 are swapped, so both
        // orders give (22 - 18) + 1 = 5 lengths.
        if (range1 > range2)
        {
            int range3 = range1;
            range1 = range2;
            range2 = range3;
        }
        itsNumOligoLengths = (range2 - range1) + 1;

        itsProgressManager = new CaptureProbeProgressBarManager(progressModel);
        // With both primers and multiplexing, the probe, primer and multiplex phases get 0.25,
        // 0.25 and 0.5. Dropping one phase hands its share to the others, and with neither phase
        // the probe analysis takes the whole bar.
        if(itsParameter.isPrimerAmplificationChecked())
        {
            if(itsProbeParameter.isMultiplexing())
                itsProgressManager.setWeight(0.25F, 0.25F, 0.5F);
            else
                itsProgressManager.setWeight(0.5F, 0.5F, 0.0F);
        }
        else
        if(itsProbeParameter.isMultiplexing())
            itsProgressManager.setWeight(0.5F, 0.0F, 0.5F);
        else
            itsProgressManager.setWeight(1.0F, 0.0F, 0.0F);
        this.isMultiplex = isMultiplex;
        this.itsMasterSetNo = masterSetNo;
    }

    /**
     * Dispatches on three inputs. A multiplex run on sequence type 1 in analysis type 0 or 2 goes
     * to search_MuxWithoutSNP. Otherwise, analysis type 1 runs a manual evaluation that follows
     * the sequence type, and types 0, 2 and any other value run search.
     */
    public void execute()
    {
        if(itsProbeParameter.isMultiplex() && itsProbeParameter.getSequenceType() == 1 &&
           (itsAnalysisType == 0 || itsAnalysisType == 2))
        {
            search_MuxWithoutSNP();
        }
        else
        {
            switch(itsAnalysisType)
            {
                case 1:
                    // Sequence type 0 takes the path that builds a mutation from each sequence's
                    // feature; every other sequence type takes the path with an empty mutation.
                    if(itsProbeParameter.getSequenceType() != 0)
                        manualSearch_WithoutSNP();
                    else
                        manualSearch_WithSNP();
                    break;

                case 2:
                    search();
                    break;

                case 0:
                default:
                    search();
                    break;
            }
        }
    }

    /**
     * Walks the selected sequences while the progress model allows, running probe analysis and, if
     * enabled, primer search and grouping for each one. In multiplex mode with sequence type 0,
     * results are collected and multiplexed at the end. Otherwise analysis type 0 saves each
     * sequence at once, and type 2 keeps only primer lists. Each analysed sequence adds exactly
     * one SeqAndOligoPropsInfo entry.
     */
    public void search()
    {
        try
        {
            // Any Exception in the body, including an interrupted sleep, is printed by the catch
            // below; setDone still runs after it, so the progress model is always closed.
            Thread.sleep(200L);
            Iterator iterator = getSelSeqInfoList().iterator();
            int seqIndex = -1;
            // All per-sequence arrays are indexed by seqIndex, the position in the selected list,
            // so slot i holds the i-th sequence's data.
            int size = itsSelSeqInfoList.size();
            List primerList[] = new List[size];
            CaptureProbeInfo capProbeInfo[] = new CaptureProbeInfo[size];
            int seqNoArr[] = new int[size];
            String accNoArr[] = new String[size];
            String errorMsgArr[] = new String[size];
            // Every message starts empty, so updateSeqAndOligoPropsInfoList can trim it without
            // meeting null when no error was recorded for that sequence.
            for (int index = 0; index < errorMsgArr.length; index++)
                errorMsgArr[index] = "";
        
            // The loop stops as soon as the progress model withdraws permission to continue,
            // leaving later array slots unset.
            while (iterator.hasNext() && itsSearchPrgModel.getContinueSearch())
            {
                String orgSequence = null;
                seqIndex++;
                SelectedSeqInfo selectedSeq = (SelectedSeqInfo)iterator.next();
                setSelectedSeqInfo(selectedSeq);
                seqNoArr[seqIndex] = selectedSeq.getSeqNo();
                accNoArr[seqIndex] = selectedSeq.getAccNo();
                String modifiedSequence = "";
                Mutation mutation = new Mutation();
                List cHomologySeqList = new ArrayList();
                List primerCHomologySeqList = new ArrayList();
                int selSeqInfoFeatureNo = -1;
                // Homology regions are looked up only when probe homology avoidance is on;
                // otherwise an empty list is passed to the avoid-region object.
                if (itsProbeParameter.isAvoidCHomology())
                    cHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                
                // For sequence type 0, the sequence is cut to a window around the feature's
                // mutation. getSeqFromDB must run before updateMutationPositionsRelatively,
                // because it sets the offset that the shift subtracts. Example: a mutation at 500
                // with a window of 300 gives offset 200, so the mutation moves to 300.
                if (itsProbeParameter.getSequenceType() == 0)
                {
                    selSeqInfoFeatureNo = selectedSeq.getFeatureNo();
                    SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(selectedSeq.getSeqNo(), selSeqInfoFeatureNo);
                    Mutation seqFeatureMuatation = new Mutation(seqFeature);
                    modifiedSequence = getSeqFromDB(selectedSeq.getSeqNo(), seqFeatureMuatation);
                    mutation = updateMutationPositionsRelatively(seqFeatureMuatation);
                } else
                {
                    modifiedSequence = getSeqFromDB(selectedSeq.getSeqNo());
                }
                
                // Resets the centre distance and the search location settings on the shared
                // parameter objects before each sequence, so earlier sequences cannot leave
                // different values behind.
                setSearchOption(mutation, modifiedSequence.length());
                AvoidRegions avoidRegion = new HomologyAvoidRegions();
                avoidRegion.addAvoidedRegions(0, cHomologySeqList);
                int seqLength = selectedSeq.getSeqLength();
                
                // The analysis receives the trimmed sequence, the already shifted mutation and the
                // first progress sub-model; the trimming offset is handed over on the next line
                // before the search starts.
                CaptureProbeAnalysis captureProbeAnalysis = new CaptureProbeAnalysis(modifiedSequence, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 0), itsProbeParameter, itsRConds, selectedSeq, avoidRegion);
                captureProbeAnalysis.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);
                captureProbeAnalysis.search();
                captureProbeAnalysis.createCaptureProbeObjects();
                // An analysis error counts once in the progress model. Outside multiplex type 0 it
                // is saved for the sequence at once. In multiplex type 0 it is kept in errorMsgArr
                // and travels with the collected entry.
                if (itsSearchPrgModel.getContinueSearch() && captureProbeAnalysis.getNumErrorMsg() != 0)
                {
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                    if (!itsProbeParameter.isMultiplex() || itsProbeParameter.getSequenceType() != 0)
                    {
                        saveErrorResult(itsSelSeqInfo.getSeqNo(), captureProbeAnalysis.getErrorMsg(), itsSelSeqInfo.getTableIndex(), selSeqInfoFeatureNo);
                        PApplication.itsSeqModule.addErrorInNSNPSEQUENCEProbe(itsSelSeqInfo.getSeqNo(), selSeqInfoFeatureNo, IAppParameters.SEARCH_STATUS[3]);
                    } else
                    {
                        errorMsgArr[seqIndex] = captureProbeAnalysis.getErrorMsg();
                    }
                }
                
                CaptureProbeInfo captureProbeInfo = captureProbeAnalysis.getCaptureProbeInfoObj();
                List probesList;
                // Results of analysis type 1 live in the plain probe list. Other types keep wild
                // probes with their mutant probes, so the wild list decides whether anything was
                // found.
                if(captureProbeInfo.getAnalysisType() == 1)
                    probesList = captureProbeInfo.getProbesList();
                else
                    probesList = captureProbeInfo.getWildProbesList();
                if (!probesList.isEmpty() && itsSearchPrgModel.getContinueSearch())
                {
                    // A fresh list for each sequence: group appends the pairs that fit this
                    // sequence's probes, and their index sets point into it.
                    itsSelectedPrimerList = new ArrayList();
                    if (itsParameter.isPrimerAmplificationChecked())
                    {
                        String primerBases = "";
                        // Primer search on type 0 uses its own window, sized by the maximum
                        // amplicon setting. A fresh Mutation built from a freshly fetched feature
                        // is shifted by the new offset, so the earlier shift made for the probe
                        // window is not applied twice.
                        if (itsProbeParameter.getSequenceType() == 0)
                        {
                            int featureNo = selectedSeq.getFeatureNo();
                            SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(selectedSeq.getSeqNo(), featureNo);
                            Mutation seqFeatureMuatation = new Mutation(seqFeature);
                            primerBases = getSeqFromDB_PPair(selectedSeq.getSeqNo(), seqFeatureMuatation);
                            mutation = updateMutationPositionsRelatively(seqFeatureMuatation);
                        } else
                        {
                            primerBases = getSeqFromDB(selectedSeq.getSeqNo());
                        }
                        primerCHomologySeqList = new ArrayList();
                        // Only sequence type 1 with primer homology avoidance on looks up regions
                        // for the primers; every other case passes an empty list.
                        if (itsProbeParameter.getSequenceType() == 1 && itsPrimerParameter.isAvoidCHomology())
                            primerCHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                        AvoidRegions primerAvoidRegion = new HomologyAvoidRegions();
                        primerAvoidRegion.addAvoidedRegions(0, primerCHomologySeqList);
                        PrimerSearch primerSearch = new PrimerSearch(primerBases, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 1), itsPrimerParameter, itsRConds, selectedSeq, primerAvoidRegion, new TemplateStruct());
                        primerSearch.setCaptureProbeSearch(true);
                        primerSearch.setOrgSeq_Modified_SubStringOffset(itsOrgSeq_Modified_SubStringOffset);
                        primerSearch.search();
                        // Primer errors follow the same rule as probe errors above: they are saved
                        // now outside multiplex type 0 and kept for the collected entry inside it.
                        if (itsSearchPrgModel.getContinueSearch() && primerSearch.getNumErrorMsg() != 0)
                        {
                            if (!itsProbeParameter.isMultiplex() || itsProbeParameter.getSequenceType() != 0)
                            {
                                saveErrorResult(itsSelSeqInfo.getSeqNo(), primerSearch.getErrorMsg(), itsSelSeqInfo.getTableIndex(), selSeqInfoFeatureNo);
                                PApplication.itsSeqModule.addErrorInNSNPSEQUENCEProbe(itsSelSeqInfo.getSeqNo(), selSeqInfoFeatureNo, IAppParameters.SEARCH_STATUS[3]);
                            } else
                            {
                                errorMsgArr[seqIndex] = primerSearch.getErrorMsg();
                            }
                            itsSearchPrgModel.incrementNumErrorMsgs(1);
                        }
                        List primerSearchResultData = primerSearch.genResultData();
                        if (!primerSearchResultData.isEmpty() && itsSearchPrgModel.getContinueSearch())
                        {
                            // group removes every probe with no primer pair around it, so the
                            // probe list is read again afterwards to see whether any probe
                            // survived.
                            group(captureProbeInfo, primerSearchResultData);
                            if(captureProbeInfo.getAnalysisType() == 1)
                                probesList = captureProbeInfo.getProbesList();
                            else
                                probesList = captureProbeInfo.getWildProbesList();
                            if (!probesList.isEmpty())
                            {
                                // There are three outcomes for surviving probes. Multiplex type 0
                                // keeps probes and primers for the final multiplex step. Analysis
                                // type 0 saves probes and primers now. Analysis type 2 keeps only
                                // the primer list.
                                if (itsProbeParameter.isMultiplex() && itsProbeParameter.getSequenceType() == 0)
                                {
                                    capProbeInfo[seqIndex] = captureProbeInfo;
                                    primerList[seqIndex] = itsSelectedPrimerList;
                                } else if (itsAnalysisType == 0)
                                {
                                    saveResults(captureProbeInfo, selSeqInfoFeatureNo);
                                    savePrimerResults(itsSelectedPrimerList, selSeqInfoFeatureNo);
                                } else
                                if (itsAnalysisType == 2)
                                    primerList[seqIndex] = itsSelectedPrimerList;
                            } else
                            {
                                // No probe fits any primer pair. The sequence counts as an error
                                // and the bar advances by a fifth of its length. Analysis type 0
                                // stores a message built from the position-failure count of the
                                // last group call.
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                                itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
                                if (itsProbeParameter.isMultiplex() && itsProbeParameter.getSequenceType() == 0)
                                {
                                    capProbeInfo[seqIndex] = new CaptureProbeInfo();
                                    primerList[seqIndex] = new ArrayList();
                                } else if (itsAnalysisType == 0)
                                {
                                    saveErrorResult(itsSelSeqInfo.getSeqNo(), formatSearchErrMsg("Capture Probe-Primer group"), itsSelSeqInfo.getTableIndex(), selSeqInfoFeatureNo);
                                    PApplication.itsSeqModule.addErrorInNSNPSEQUENCEProbe(itsSelSeqInfo.getSeqNo(), selSeqInfoFeatureNo, IAppParameters.SEARCH_STATUS[3]);
                                }
                            }
                            itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                        } else
                        {
                            // Primer search gave no pairs. Multiplex type 0 stores empty
                            // placeholders so the arrays stay aligned, and the entry is recorded
                            // with the kept message in multiplex mode or the primer error
                            // otherwise.
                            if (itsProbeParameter.isMultiplex() && itsProbeParameter.getSequenceType() == 0)
                            {
                                capProbeInfo[seqIndex] = new CaptureProbeInfo();
                                primerList[seqIndex] = new ArrayList();
                            }
                            if (itsProbeParameter.isMultiplex())
                                updateSeqAndOligoPropsInfoList(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), errorMsgArr[seqIndex]);
                            else
                                updateSeqAndOligoPropsInfoList(captureProbeInfo, primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), primerSearch.getErrorMsg());
                            itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                            // continue skips the shared update call below, which would otherwise
                            // add a second entry for this sequence.
                            continue;
                        }
                    } else
                    {
                        // Without primer amplification the probes are final. Multiplex type 0
                        // keeps them with an empty primer list, and analysis type 0 saves them
                        // now.
                        if (itsProbeParameter.isMultiplex() && itsProbeParameter.getSequenceType() == 0)
                        {
                            capProbeInfo[seqIndex] = captureProbeInfo;
                            primerList[seqIndex] = new ArrayList();
                        } else if (itsAnalysisType == 0)
                        {
                            saveResults(captureProbeInfo, selSeqInfoFeatureNo);
                        }
                        itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                    }
                    if (itsProbeParameter.isMultiplex())
                        updateSeqAndOligoPropsInfoList(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), errorMsgArr[seqIndex]);
                    else
                        updateSeqAndOligoPropsInfoList(captureProbeInfo, primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), captureProbeAnalysis.getErrorMsg());
                } else
                {
                    // No probes at all. Multiplex type 0 still gets empty placeholders so its slot
                    // exists, and the entry is recorded with the analysis message.
                    if (itsProbeParameter.isMultiplex() && itsProbeParameter.getSequenceType() == 0)
                    {
                        capProbeInfo[seqIndex] = new CaptureProbeInfo();
                        primerList[seqIndex] = new ArrayList();
                    }
                    if (itsProbeParameter.isMultiplex())
                        updateSeqAndOligoPropsInfoList(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), errorMsgArr[seqIndex]);
                    else
                        updateSeqAndOligoPropsInfoList(captureProbeInfo, primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), captureProbeAnalysis.getErrorMsg());
                    itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                }
            }
            // The final step reads the collected info list rather than the local arrays, so it
            // sees every entry appended during the loop.
            if (itsProbeParameter.isMultiplex() && itsProbeParameter.getSequenceType() == 0 && itsSearchPrgModel.getContinueSearch())
                multiplexSetSearchUsingInfoList_WithSNP();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Must be set before a multiplex pass, so that analysis type 2 uses only the evaluation
     * entries.
     */
    public void setNo_SelSequences_To_Design(boolean isNo_SelSequences_To_Design)
    {
        this.isNo_SelSequences_To_Design = isNo_SelSequences_To_Design;
    }

    /**
     * Evaluates user-supplied probes, one per selected sequence in the same order, against the
     * whole stored sequence, with a mutation taken from each sequence's feature. A probe found on
     * either strand is analysed, optionally grouped with primer pairs and recorded. A non-empty
     * probe found on neither strand is recorded directly as non-homologous. The casts rely on the
     * constructor storing evaluation parameters for non-zero analysis types.
     */
    public void manualSearch_WithSNP()
    {
        try
        {
            Thread.sleep(200L);
            int seqIndex = -1;
            int size = itsSelSeqInfoList.size();
            List primerList[] = new List[size];
            CaptureProbeInfo capProbeInfo[] = new CaptureProbeInfo[size];
            int seqNoArr[] = new int[size];
            String accNoArr[] = new String[size];
            String errorMsgArr[] = new String[size];
            String orgSequence = "";
            // manualSearchIndex advances with the sequence iterator, so probe i of the evaluation
            // list belongs to the i-th selected sequence.
            int manualSearchIndex = -1;
            Iterator iterator = itsSelSeqInfoList.iterator();
            while(iterator.hasNext() && itsSearchPrgModel.getContinueSearch()) 
            {
                seqIndex++;
                manualSearchIndex++;
                SelectedSeqInfo selectedSeq = (SelectedSeqInfo)iterator.next();
                setSelectedSeqInfo(selectedSeq);
                int selSeqInfoFeatureNo = selectedSeq.getFeatureNo();
                seqNoArr[seqIndex] = selectedSeq.getSeqNo();
                accNoArr[seqIndex] = selectedSeq.getAccNo();
                
                // Unlike search, this path uses the whole stored sequence without trimming, and
                // the homology list stays empty.
                orgSequence = getSeqFromDB(selectedSeq.getSeqNo());
                List cHomologySeqList = new ArrayList();
                SeqFeature seqFeature = DBModuleFactory.getSeqFeatureModule().getFeatureObject(selectedSeq.getSeqNo(), selectedSeq.getFeatureNo());
                Mutation mutation = new Mutation(seqFeature);
                setSearchOption(mutation, orgSequence.length());
                AvoidRegions avoidRegion = new HomologyAvoidRegions();
                avoidRegion.addAvoidedRegions(0, cHomologySeqList);
                int seqLength = selectedSeq.getSeqLength();
                SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
                seqAndOligoPropsInfo.setFeatureNo(selSeqInfoFeatureNo);
                // isProbeSeqExist may replace the stored probe with its reverse complement and
                // sets the sense or antisense output flag. The bases read on the next line are
                // therefore already oriented to match the sequence.
                if (isProbeSeqExist(orgSequence, manualSearchIndex))
                {
                    String probeBases = ((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().get(manualSearchIndex).toString();
                    // An empty probe entry is recorded with only its accession and sequence
                    // number, and the loop moves on without counting it as processed.
                    if (probeBases.equals(""))
                    {
                        seqAndOligoPropsInfo.setSeqAccNo(selectedSeq.getAccNo());
                        seqAndOligoPropsInfo.setSeqNo(selectedSeq.getSeqNo());
                        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
                        continue;
                    }
                    CaptureProbeAnalysis captureProbeAnalysis = new CaptureProbeAnalysis(orgSequence, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 0), itsProbeParameter, itsRConds, selectedSeq, avoidRegion);
                    // Evaluation mode makes the analysis work on the given bases. It also makes
                    // updateSeqAndOligoPropsInfoList rebuild the probe from those bases when an
                    // error is reported.
                    captureProbeAnalysis.setIsEvalAnalysis(true);
                    captureProbeAnalysis.setEvalProbeBases(probeBases);
                    captureProbeAnalysis.search();
                    captureProbeAnalysis.createCaptureProbeObjects();
                    if(itsSearchPrgModel.getContinueSearch() && captureProbeAnalysis.getNumErrorMsg() != 0)
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    CaptureProbeInfo captureProbeInfoObj = captureProbeAnalysis.getCaptureProbeInfoObj();
                    // Only the wild list is checked here. If group leaves no probe, the analysis
                    // message is replaced by the grouped-failure text, and the entry records that
                    // message.
                    if(!captureProbeInfoObj.getWildProbesList().isEmpty() && itsSearchPrgModel.getContinueSearch())
                    {
                        itsSelectedPrimerList = new ArrayList();
                        if(itsParameter.isPrimerAmplificationChecked())
                        {
                            String primerBases = getSeqFromDB(selectedSeq.getSeqNo());
                            List primerCHomologySeqList = new ArrayList();
                            if(itsProbeParameter.getSequenceType() == 1 && itsPrimerParameter.isAvoidCHomology())
                                primerCHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                            AvoidRegions primerAvoidRegion = new HomologyAvoidRegions();
                            primerAvoidRegion.addAvoidedRegions(0, primerCHomologySeqList);
                            PrimerSearch primerSearch = new PrimerSearch(primerBases, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 1), itsPrimerParameter, itsRConds, selectedSeq, primerAvoidRegion, new TemplateStruct());
                            primerSearch.setCaptureProbeSearch(true);
                            primerSearch.search();
                            if(itsSearchPrgModel.getContinueSearch() && primerSearch.getNumErrorMsg() != 0)
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                            List primerSearchResultData = primerSearch.genResultData();
                            if(!primerSearchResultData.isEmpty() && itsSearchPrgModel.getContinueSearch())
                            {
                                group(captureProbeInfoObj, primerSearchResultData);
                                if(!captureProbeInfoObj.getWildProbesList().isEmpty())
                                {
                                    primerList[seqIndex] = itsSelectedPrimerList;
                                } else
                                {
                                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                                    itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
                                    captureProbeAnalysis.setErrorMsg(formatSearchErrMsg("Capture Probe-Primer group"));
                                }
                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            } else
                            {
                                // With no primer pairs, the entry takes the primer error and the
                                // loop moves on, skipping the common update call below.
                                updateSeqAndOligoPropsInfoList(captureProbeInfoObj, primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), primerSearch.getErrorMsg());
                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                                continue;
                            }
                            updateSeqAndOligoPropsInfoList(captureProbeInfoObj, primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), captureProbeAnalysis.getErrorMsg());
                        } else
                        {
                            itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            updateSeqAndOligoPropsInfoList(captureProbeInfoObj, primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), captureProbeAnalysis.getErrorMsg());
                        }
                    } else
                    {
                        updateSeqAndOligoPropsInfoList(captureProbeInfoObj, primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getFormattedAccNo(), captureProbeAnalysis.getErrorMsg());
                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    }
                } else
                {
                    // A non-empty probe found on neither strand: the bar jumps by the whole
                    // sequence length, and the probe is stored as non-homologous and counted as
                    // one error.
                    if (!((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().get(manualSearchIndex).toString().equals(""))
                    {
                        itsSearchPrgModel.updateCurrentValue(seqLength);
                        updateSeqAndOligoPropsInfoList(((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().get(manualSearchIndex).toString(), selectedSeq.getSeqNo(), selectedSeq.getFeatureNo(), selectedSeq.getFormattedAccNo());
                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    }
                }
            
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Follows the same evaluation flow as manualSearch_WithSNP, but with an empty Mutation and
     * optional homology avoidance. Results are stored as one-element arrays so they fit the
     * per-length layout read by multiplexSetSearchUsingInfoList_WithoutSNP.
     */
    public void manualSearch_WithoutSNP()
    {
        try
        {
            Thread.sleep(200L);
            int seqIndex = -1;
            int size = itsSelSeqInfoList.size();
            List primerList[] = new List[size];
            // Holds one length slot per sequence, since an evaluated probe has a single fixed
            // length.
            CaptureProbeInfo capProbeInfo[][] = new CaptureProbeInfo[size][1];
            int seqNoArr[] = new int[size];
            String accNoArr[] = new String[size];
            String errorMsgArr[][] = new String[size][1];
            String orgSequence = "";
            int manualSearchIndex = -1;
            Iterator iterator = itsSelSeqInfoList.iterator();
            while(iterator.hasNext() && itsSearchPrgModel.getContinueSearch()) 
            {
                seqIndex++;
                manualSearchIndex++;
                SelectedSeqInfo selectedSeq = (SelectedSeqInfo)iterator.next();
                setSelectedSeqInfo(selectedSeq);
                int selSeqInfoFeatureNo = selectedSeq.getFeatureNo();
                seqNoArr[seqIndex] = selectedSeq.getSeqNo();
                accNoArr[seqIndex] = selectedSeq.getAccNo();
                orgSequence = getSeqFromDB(selectedSeq.getSeqNo());
                List cHomologySeqList = new ArrayList();
                Mutation mutation = new Mutation();
                if (itsProbeParameter.isAvoidCHomology())
                    cHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                setSearchOption(mutation, orgSequence.length());
                AvoidRegions avoidRegion = new HomologyAvoidRegions();
                avoidRegion.addAvoidedRegions(0, cHomologySeqList);
                int seqLength = selectedSeq.getSeqLength();
                SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
                seqAndOligoPropsInfo.setFeatureNo(selSeqInfoFeatureNo);
                if (isProbeSeqExist(orgSequence, manualSearchIndex))
                {
                    String probeBases = ((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().get(manualSearchIndex).toString();
                    if (probeBases.equals(""))
                    {
                        seqAndOligoPropsInfo.setSeqAccNo(selectedSeq.getAccNo());
                        seqAndOligoPropsInfo.setSeqNo(selectedSeq.getSeqNo());
                        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
                        continue;
                    }
                    CaptureProbeAnalysis captureProbeAnalysis = new CaptureProbeAnalysis(orgSequence, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 0), itsProbeParameter, itsRConds, selectedSeq, avoidRegion);
                    captureProbeAnalysis.setIsEvalAnalysis(true);
                    captureProbeAnalysis.setEvalProbeBases(probeBases);
                    captureProbeAnalysis.search();
                    captureProbeAnalysis.createCaptureProbeObjects();
                    if(itsSearchPrgModel.getContinueSearch() && captureProbeAnalysis.getNumErrorMsg() != 0)
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    CaptureProbeInfo captureProbeInfoObj = captureProbeAnalysis.getCaptureProbeInfoObj();
                    List probesList = new ArrayList();
                    // Probes are read only from analysis type 1 results. Any other type leaves the
                    // list empty, and the sequence goes to the no-probe branch.
                    if(captureProbeInfoObj.getAnalysisType() == 1)
                        probesList = captureProbeInfoObj.getProbesList();
                    if(!probesList.isEmpty() && itsSearchPrgModel.getContinueSearch())
                    {
                        itsSelectedPrimerList = new ArrayList();
                        if(itsParameter.isPrimerAmplificationChecked())
                        {
                            String primerBases = getSeqFromDB(selectedSeq.getSeqNo());
                            List primerCHomologySeqList = new ArrayList();
                            if(itsProbeParameter.getSequenceType() == 1 && itsPrimerParameter.isAvoidCHomology())
                                primerCHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                            AvoidRegions primerAvoidRegion = new HomologyAvoidRegions();
                            primerAvoidRegion.addAvoidedRegions(0, primerCHomologySeqList);
                            PrimerSearch primerSearch = new PrimerSearch(primerBases, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 1), itsPrimerParameter, itsRConds, selectedSeq, primerAvoidRegion, new TemplateStruct());
                            primerSearch.setCaptureProbeSearch(true);
                            primerSearch.search();
                            if(itsSearchPrgModel.getContinueSearch() && primerSearch.getNumErrorMsg() != 0)
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                            List primerSearchResultData = primerSearch.genResultData();
                            if(!primerSearchResultData.isEmpty() && itsSearchPrgModel.getContinueSearch())
                            {
                                group(captureProbeInfoObj, primerSearchResultData);
                                if(captureProbeInfoObj.getAnalysisType() == 1)
                                    probesList = captureProbeInfoObj.getProbesList();
                                if(!probesList.isEmpty())
                                {
                                    primerList[seqIndex] = itsSelectedPrimerList;
                                    capProbeInfo[seqIndex][0] = captureProbeInfoObj;
                                    errorMsgArr[seqIndex][0] = captureProbeAnalysis.getErrorMsg();
                                    // Slot 0 and its message are filled before the update call,
                                    // because the update stores these arrays themselves in the
                                    // entry.
                                    updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                                } else
                                {
                                    // When group leaves no probe, slot 0 stays unset here. The
                                    // update method fills it from the evaluated bases, because the
                                    // analysis is in evaluation mode and now carries the
                                    // grouped-failure message.
                                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                                    itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
                                    captureProbeAnalysis.setErrorMsg(formatSearchErrMsg("Capture Probe-Primer group"));
                                    updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                                }
                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            } else
                            {
                                capProbeInfo[seqIndex][0] = captureProbeInfoObj;
                                errorMsgArr[seqIndex][0] = primerSearch.getErrorMsg();
                                updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                                itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            }
                        } else
                        {
                            itsSearchPrgModel.incrementNumSeqsProcessed(1);
                            capProbeInfo[seqIndex][0] = captureProbeInfoObj;
                            errorMsgArr[seqIndex][0] = captureProbeAnalysis.getErrorMsg();
                            updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                        }
                    } else
                    {
                        capProbeInfo[seqIndex][0] = captureProbeInfoObj;
                        errorMsgArr[seqIndex][0] = captureProbeAnalysis.getErrorMsg();
                        updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                    }
                } else
                {
                    if(!((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().get(manualSearchIndex).toString().equals(""))
                    {
                        itsSearchPrgModel.updateCurrentValue(seqLength);
                        updateSeqAndOligoPropsInfoList_WithoutSNP(((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().get(manualSearchIndex).toString(), selectedSeq.getSeqNo(), selectedSeq.getAccNo());
                        itsSearchPrgModel.incrementNumSeqsProcessed(1);
                        itsSearchPrgModel.incrementNumErrorMsgs(1);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Searches the sequence, as stored, for the upper-cased probe, sense first and then its
     * reverse complement. A sense hit sets the sense output flag. An antisense hit also overwrites
     * the probe list entry with the reverse complement. Example: "aaccg" becomes "AACCG"; if only
     * "CGGTT" occurs, the entry becomes "CGGTT" and antisense is flagged. The flags live on the
     * shared evaluation parameters and are read by later calls.
     */
    private boolean isProbeSeqExist(String orgSequence, int manualSearchIndex)
    {
        String probeBases = "";
        probeBases = ((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().get(manualSearchIndex).toString();
        probeBases = probeBases.toUpperCase();
        String reverseProbeBases = SequenceUtil.reverseComplement(probeBases.toUpperCase());

        if(orgSequence.indexOf(probeBases) != -1)
        {
            itsParameter.getEvalCaptureProbeParameters().setOutputSenseProbe(true);
            itsParameter.getEvalCaptureProbeParameters().setOutputAntiSenseProbe(false);
            return true;
        }
        if(orgSequence.indexOf(reverseProbeBases) != -1)
        {
            ((EvalCaptureProbeParameters)itsProbeParameter).getProbeSeqList().set(manualSearchIndex, reverseProbeBases);
            itsParameter.getEvalCaptureProbeParameters().setOutputSenseProbe(false);
            itsParameter.getEvalCaptureProbeParameters().setOutputAntiSenseProbe(true);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Wraps one probe built from bases into a CaptureProbeInfo. Sequence type 0 puts it in the
     * wild list and pairs it with a "--" placeholder mutant that carries the same type, sequence
     * and feature. Type 1 puts it in the plain probe list, and any other type returns an empty
     * info.
     */
    public CaptureProbeInfo createCaptureProbeInfoObj(String probeBases, int seqNo, int seqFeatureNo, int seqType, boolean isSenseStrand)
    {
        CaptureProbeInfo capProbeInfo = new CaptureProbeInfo();
        List probeList = new ArrayList();
        CaptureProbe probe = calcPropsCaptureProbe(probeBases, seqNo, seqType, isSenseStrand);
        // The strand-dependent type chosen by calcPropsCaptureProbe is replaced with 0 here, and
        // the probe type is set again from the sequence type.
        probe.setType(0);
        if(seqType == 0)
            probe.setProbeType(1);
        else
            probe.setProbeType(0);
        probe.setSeqNo(seqNo);
        probe.setFeatureNo(seqFeatureNo);
        probeList.add(probe);

        if(seqType == 0)
        {
            capProbeInfo.setWildProbesList(probeList);
            probeList = new ArrayList();
            CaptureProbe muteProbe = new CaptureProbe();
            muteProbe.setBases("--");
            muteProbe.setProbeType(2);
            muteProbe.setType(probe.getType());
            muteProbe.setSeqNo(probe.getSeqNo());
            muteProbe.setFeatureNo(probe.getFeatureNo());
            probeList.add(muteProbe);
            capProbeInfo.setMutantProbesList(probeList);
        } else
        if(seqType == 1)
            capProbeInfo.setProbesList(probeList);
        return capProbeInfo;
    }

    /**
     * Scores the bases with OligoAnalyzer's standard probe analysis, then sets strand-dependent
     * types and a position found in the whole stored sequence. Example: bases found at index 99
     * with length 20 get start 100 when sense and 119 when antisense, that is the 1-based first or
     * last base. If neither the bases nor their reverse complement occur, the start is left as set
     * at construction.
     */
    public CaptureProbe calcPropsCaptureProbe(String probeBases, int seqNo, int seqType, boolean isSenseStrand)
    {
        String orgBases = getSeqFromDB(seqNo);
        int startPos = orgBases.indexOf(probeBases);
        if(startPos == -1)
            startPos = orgBases.indexOf(SequenceUtil.reverseComplement(probeBases));
        OligoAnalyzer probeCalculator = new OligoAnalyzer(itsRConds);
        Probe probe = probeCalculator.analyzeProbeStandard(probeBases);
        CaptureProbe capProbe = new CaptureProbe(probe);
        if(seqType == 0)
        {
            if(isSenseStrand)
                capProbe.setType(2);
            else
                capProbe.setType(4);
            capProbe.setProbeType(1);
        } else
        if(seqType == 1)
        {
            if(isSenseStrand)
                capProbe.setType(0);
            else
                capProbe.setType(1);
            capProbe.setProbeType(0);
        }
        if(startPos != -1)
        {
            if(isSenseStrand)
                capProbe.setStartPos(startPos + 1);
            else
                capProbe.setStartPos(startPos + capProbe.getLength());
        }
        capProbe.setSeqNo(seqNo);
        capProbe.setChecked(1);
        return capProbe;
    }

    /**
     * Unpacks the collected entries into parallel arrays for multiplexSetSearch_WithSNP. The first
     * item of each entry's oligo list is taken as its CaptureProbeInfo.
     */
    public void multiplexSetSearchUsingInfoList_WithSNP() throws Exception
    {
        // With no sequences to design in analysis type 2, only the evaluation entries take part.
        if(isNo_SelSequences_To_Design && itsAnalysisType == 2)
            itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;
        int size = itsSeqAndOligoPropsInfoList.size();
        String accNoArr[] = new String[size];
        int seqNoArr[] = new int[size];
        int featureNoArr[] = new int[size];
        String errorMsgArr[] = new String[size];
        List primerList[] = new ArrayList[size];
        CaptureProbeInfo capProbeInfo[] = new CaptureProbeInfo[size];
        int analysisTypeArr[] = new int[size];
        for(int i = 0; i < itsSeqAndOligoPropsInfoList.size(); i++)
        {
            SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i);
            accNoArr[i] = seqAndOligoPropsInfo.getSeqAccNo();
            seqNoArr[i] = seqAndOligoPropsInfo.getSeqNo();
            featureNoArr[i] = seqAndOligoPropsInfo.getFeatureNo();
            errorMsgArr[i] = seqAndOligoPropsInfo.getAnalysisErrorMsg();
            if(!seqAndOligoPropsInfo.getOligoPropsList().isEmpty())
                capProbeInfo[i] = (CaptureProbeInfo)seqAndOligoPropsInfo.getOligoPropsList().get(0);
            primerList[i] = seqAndOligoPropsInfo.getPrimerPairPropsList();
            analysisTypeArr[i] = seqAndOligoPropsInfo.getAnalysisType();
        }

        multiplexSetSearch_WithSNP(accNoArr, seqNoArr, featureNoArr, errorMsgArr, capProbeInfo, primerList, size, analysisTypeArr);
    }

    /**
     * Appends one entry for a sequence. Status is 3 when there is no error, and 1 when an
     * evaluation probe with an error is rebuilt from its bases. Other errors keep -1 and store an
     * empty CaptureProbeInfo. The feature number comes from the analysis object's SNP, and
     * errorMsg must not be null because it is trimmed.
     */
    public void updateSeqAndOligoPropsInfoList(CaptureProbeInfo capProbeInfo, List primerList, CaptureProbeAnalysis captureProbeAnalysis, int seqNo, String accNo, String errorMsg)
    {
        List oligoPropsList = new ArrayList();
        int featureNo = captureProbeAnalysis.getSnp().getFeatureNo();
        SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        seqAndOligoPropsInfo.setSeqAccNo(accNo);
        seqAndOligoPropsInfo.setFeatureNo(featureNo);
        seqAndOligoPropsInfo.setAnalysisErrorMsg(errorMsg);
        int analysisStatus = -1;
        if(errorMsg.trim().length() > 0)
        {
            if(captureProbeAnalysis.isEvalAnalysis())
            {
                String probeBases = captureProbeAnalysis.getEvalProbeBases();
                int seqType = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
                boolean isSenseStrand = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();
                // For antisense, isProbeSeqExist stored the reverse complement, so reversing again
                // gives the probe in its entered orientation, upper-cased.
                if(!isSenseStrand)
                    probeBases = SequenceUtil.reverseComplement(probeBases);
                capProbeInfo = createCaptureProbeInfoObj(probeBases, seqNo, seqAndOligoPropsInfo.getFeatureNo(), seqType, isSenseStrand);
                // Sequence type 0 needs a mutant list. If the mutation lies in the probe, the
                // analysis builds mutant probes from the rebuilt wild list (0 for sense, 1 for
                // antisense), and its info replaces the one just made. Otherwise a "--"
                // placeholder mutant is added.
                if(seqType == 0)
                    if(captureProbeAnalysis.isMutationInProbe())
                    {
                        if(isSenseStrand)
                            captureProbeAnalysis.createCaptureProbeObjects(0, capProbeInfo.getWildProbesList());
                        else
                            captureProbeAnalysis.createCaptureProbeObjects(1, capProbeInfo.getWildProbesList());
                        capProbeInfo = captureProbeAnalysis.getCaptureProbeInfoObj();
                    } else
                    {
                        List mutantProbesList = new ArrayList();
                        CaptureProbe capProbe = new CaptureProbe();
                        capProbe.setBases("--");
                        capProbe.setProbeType(2);
                        if(isSenseStrand)
                            capProbe.setType(0);
                        else
                            capProbe.setType(1);
                        capProbe.setSeqNo(seqNo);
                        capProbe.setFeatureNo(featureNo);
                        mutantProbesList.add(capProbe);
                        capProbeInfo.setMutantProbesList(mutantProbesList);
                    }
                oligoPropsList.add(capProbeInfo);
                analysisStatus = 1;
            } else
            {
                oligoPropsList.add(new CaptureProbeInfo());
            }
        } else
        {
            oligoPropsList.add(capProbeInfo);
            analysisStatus = 3;
        }
        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsList);
        seqAndOligoPropsInfo.setPrimerPairPropsList(primerList);
        seqAndOligoPropsInfo.setAnalysisStatus(analysisStatus);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        // The analysis type is written only for type 1 runs. Entries from other runs keep
        // SeqAndOligoPropsInfo's own value, which later fills analysisTypeArr.
        if(itsAnalysisType == 1)
            seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }

    /**
     * Appends one entry whose oligo list holds the whole per-length CaptureProbeInfo array as a
     * single element, along with the per-length error messages. Status is 3 when the analysis has
     * no error, 1 when an evaluation error makes slot 0 a probe rebuilt from its bases, and -1
     * otherwise.
     */
    public void updateSeqAndOligoPropsInfoList_WithoutSNP(CaptureProbeInfo capProbeInfo[], List primerList, CaptureProbeAnalysis captureProbeAnalysis, int seqNo, String accNo, String errorMsg[])
    {
        List oligoPropsList = new ArrayList();
        SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        seqAndOligoPropsInfo.setSeqAccNo(accNo);
        seqAndOligoPropsInfo.setAnalysisErrorMsgArr(errorMsg);
        int analysisStatus = -1;
        if(captureProbeAnalysis.getErrorMsg().trim().length() > 0)
        {
            if(captureProbeAnalysis.isEvalAnalysis())
            {
                String probeBases = captureProbeAnalysis.getEvalProbeBases();
                boolean isSenseStrand = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();
                if(!isSenseStrand)
                    probeBases = SequenceUtil.reverseComplement(probeBases);
                int seqType = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
                isSenseStrand = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();
                CaptureProbeInfo captureProbeInfo = createCaptureProbeInfoObj(probeBases, seqNo, seqAndOligoPropsInfo.getFeatureNo(), seqType, isSenseStrand);
                analysisStatus = 1;
                seqAndOligoPropsInfo.setAnalysisErrorMsg(captureProbeAnalysis.getErrorMsg());
                // The array stored in the entry is the caller's own, so this write is seen both
                // through the entry and through the caller's array.
                capProbeInfo[0] = captureProbeInfo;
            }
        } else
        {
            analysisStatus = 3;
        }
        oligoPropsList.add(capProbeInfo);
        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsList);
        seqAndOligoPropsInfo.setPrimerPairPropsList(primerList);
        seqAndOligoPropsInfo.setAnalysisStatus(analysisStatus);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        if(itsAnalysisType == 1)
            seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }

    /**
     * Records a probe that matched neither strand. The info is built from the bases alone, with
     * status 1, the non-homologous message from MSGBundle and the feature number supplied by the
     * caller.
     */
    public void updateSeqAndOligoPropsInfoList(String probeBases, int seqNo, int featureNo, String accNo)
    {
        List oligoPropsList = new ArrayList();
        SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
        seqAndOligoPropsInfo.setFeatureNo(featureNo);
        int seqType = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
        boolean isSenseStrand = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();
        
        CaptureProbeInfo captureProbeInfo = createCaptureProbeInfoObj(probeBases, seqNo, seqAndOligoPropsInfo.getFeatureNo(), seqType, isSenseStrand);
        oligoPropsList.add(captureProbeInfo);
        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsList);
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        seqAndOligoPropsInfo.setSeqAccNo(accNo);
        seqAndOligoPropsInfo.setAnalysisStatus(1);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        seqAndOligoPropsInfo.setAnalysisErrorMsg(MSGBundle.getValue("CAPTURE_PROBE_NON_HOMOLOGOUS"));
        if(itsAnalysisType == 1)
            seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }

    /**
     * Array form of the non-homologous record for the path without mutations. The probe sits in
     * slot 0 of a one-element array, and the same message fills a one-element error array,
     * matching what multiplexSetSearchUsingInfoList_WithoutSNP unpacks.
     */
    public void updateSeqAndOligoPropsInfoList_WithoutSNP(String probeBases, int seqNo, String accNo)
    {
        List oligoPropsList = new ArrayList();
        SeqAndOligoPropsInfo seqAndOligoPropsInfo = new SeqAndOligoPropsInfo();
        CaptureProbeInfo captureProbeInfo[] = new CaptureProbeInfo[1];
        String errorMsg[] = new String[1];
        int seqType = itsParameter.getEvalCaptureProbeParameters().getSequenceType();
        boolean isSenseStrand = itsParameter.getEvalCaptureProbeParameters().isOutputSenseProbe();
        captureProbeInfo[0] = createCaptureProbeInfoObj(probeBases, seqNo, seqAndOligoPropsInfo.getFeatureNo(), seqType, isSenseStrand);
        oligoPropsList.add(captureProbeInfo);
        seqAndOligoPropsInfo.setOligoPropsList(oligoPropsList);
        seqAndOligoPropsInfo.setSeqNo(seqNo);
        seqAndOligoPropsInfo.setSeqAccNo(accNo);
        seqAndOligoPropsInfo.setAnalysisStatus(1);
        seqAndOligoPropsInfo.setSelectedForAnalysis(true);
        String nonHomologosMessage = MSGBundle.getValue("CAPTURE_PROBE_NON_HOMOLOGOUS");
        seqAndOligoPropsInfo.setAnalysisErrorMsg(nonHomologosMessage);
        errorMsg[0] = nonHomologosMessage;
        seqAndOligoPropsInfo.setAnalysisErrorMsgArr(errorMsg);
        if(itsAnalysisType == 1)
            seqAndOligoPropsInfo.setAnalysisType(itsAnalysisType);
        itsSeqAndOligoPropsInfoList.add(seqAndOligoPropsInfo);
    }

    /**
     * Turns each sequence's wild and mutant probes into base strings, runs MultiplexingOligoAlgo
     * on them and keeps up to alternate-count plus one of the resulting sets in a new PPMasterSet.
     * Each set holds cloned wild and mutant probes for the sequences that made it in, renumbered
     * primers, and status, error and analysis-type maps. The master set, non-multiplexed probes
     * and per-sequence primers are then written to the database.
     */
    public void multiplexSetSearch_WithSNP(String accNoArr[], int seqNoArr[], int featureNoArr[], String errorMsgArr[], CaptureProbeInfo capProbeInfo[], List primerList[], int size, int analysisTypeArr[])
        throws Exception
    {
        itsSearchPrgModel.setAccNoArr(accNoArr);
        itsSearchPrgModel.setProcessType(1);
        // Indices are kept as strings such as "3" and checked with contains, so each failed
        // sequence gets one non-multiplexed record across all sets.
        List wild = new ArrayList();	//holds indices of sequences which failed to multiplex

        List wild_temp[] = new List[size];
        List mute_temp[] = new List[size];
        // Mutants are grouped per wild probe. With 3 wild and 6 mutant probes, each wild probe
        // owns 2, giving wild strings W0 W1 W2 and mutant strings M0 to M5 in owner order. A
        // sequence with no wild probes gets two empty lists.
        for(int j = 0; j < capProbeInfo.length; j++)
        {
            List wild1 = new ArrayList();
            List mute1 = new ArrayList();
            List wild2 = new ArrayList();
            List mute2 = new ArrayList();
            CaptureProbeInfo temp = capProbeInfo[j];
            List tempWild = temp.getWildProbesList();
            List tempMutant = temp.getMutantProbesList();
            if(!tempWild.isEmpty())
            {
                int mutantPerWildCount = tempMutant.size() / tempWild.size();
                int muteIndex = 0;
                for(int kk = 0; kk < tempWild.size(); kk++)
                {
                    wild2.add(((Probe)tempWild.get(kk)).getBases());
                    for(int m = 0; m < mutantPerWildCount; m++)
                    {
                        mute2.add(((Probe)tempMutant.get(muteIndex)).getBases());
                        muteIndex++;
                    }
                }
            }
            wild_temp[j] = wild2;
            mute_temp[j] = mute2;
        }
        int progressBarData = 0;
        // The third progress sub-model gets a size scaled from the overall maximum: a maximum of
        // 900 gives 600 with primers and 1620 without.
        if(itsParameter.isPrimerAmplificationChecked())
            progressBarData = Math.round(itsSearchPrgModel.getMaxValue() / 1.5F);
        else
            progressBarData = Math.round(1.8F * (float)itsSearchPrgModel.getMaxValue());
        // The multiplexing threshold is the negated limit, so a limit of 5 is passed as -5.
        float diff = -itsProbeParameter.getMultiplexDGlimit();
        //muliplexing probes(oligo) using algorithm
        List muliplexedSetData = (new MultiplexingOligoAlgo(wild_temp, mute_temp, itsRConds, 100, diff, itsProgressManager.getDefaultProgressModel(progressBarData, 2))).getFinalResults();
        int masterSetNo = 0;
        // A caller-supplied master set number is reused when isMultiplex is true; otherwise the
        // multiplex module supplies the next one.
        if(isMultiplex)
            masterSetNo = itsMasterSetNo;
        else
            masterSetNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        PPMasterSet masterSet = new PPMasterSet(masterSetNo, itsProbeParameter.getMultiplexSetName());
        if(itsParameter.isPrimerAmplificationChecked())
            masterSet.setSearchType(3);
        else
            masterSet.setSearchType(4);
        masterSet.setAnalysisType(itsAnalysisType);
        int totalNumErrorMsgs = 0;
        // Recreated so that prepareNotMultiplexedList starts each run with empty per-sequence
        // primer lists.
        itsPrimerListArr = new ArrayList[size];
        for(int jj = 0; jj < size; jj++)
            itsPrimerListArr[jj] = new ArrayList();
        if(muliplexedSetData.size() > 0) //some sequences are successfully multiplexed
        {
            ArrayList primerListArr[] = new ArrayList[size];
            int altcnt = itsProbeParameter.getAlternateOligoCount();
            // Up to alternate-count plus one sets are kept, in the order the algorithm returned
            // them. With 2 alternates and 5 results, the first 3 are used.
            int sub1 = Math.min(altcnt + 1, muliplexedSetData.size());
            for(int j = 0; j < sub1; j++)
            {
                MultiplexSetOligo multiplexSetOligo = (MultiplexSetOligo)muliplexedSetData.get(j);
                int indexArr[] = multiplexSetOligo.getOligoIndexArr();
                int passcnt = 0;
                PPMasterSet.SetInfo setInfo = masterSet.createSet();
                float setRating = 0.0F;
                for(int k = 0; k < capProbeInfo.length; k++)
                {
                    int seqNo = seqNoArr[k];
                    int featureNo = featureNoArr[k];
                    CaptureProbeInfo temp = capProbeInfo[k];
                    List tempWild = temp.getWildProbesList();
                    List tempMutant = temp.getMutantProbesList();
                    float seqRating = 0.0F;
                    // The master set's sequence and feature lists and each sequence's primer list
                    // are built once, on the first set, so later sets share them.
                    if(j == 0)
                    {
                        masterSet.getSeqList().add(new Integer(seqNo));
                        masterSet.getSeqFeaturesList().add(new Integer(featureNo));
                        primerListArr[k] = new ArrayList();
                    }
                    // indexArr[k] is the chosen wild probe for sequence k, or -1 when that
                    // sequence is not in this set. The mutant probe is taken at the same index.
                    if(indexArr[k] != -1)
                    {
                        CaptureProbe capProbe = (CaptureProbe)((CaptureProbe)tempWild.get(indexArr[k])).clone();
                        capProbe.setMasterSetNo(masterSet.getMSetNo());
                        capProbe.setSetNo(setInfo.getSetNo());
                        capProbe.setSeqNo(seqNo);
                        capProbe.setFeatureNo(featureNo);
                        capProbe.setChecked(1);
                        seqRating += capProbe.getRating();
                        setInfo.getCaptureProbeList().add(capProbe);
                        CaptureProbe oposCapProbe = (CaptureProbe)((CaptureProbe)tempMutant.get(indexArr[k])).clone();
                        oposCapProbe.setMasterSetNo(masterSet.getMSetNo());
                        oposCapProbe.setSetNo(setInfo.getSetNo());
                        oposCapProbe.setSeqNo(seqNo);
                        oposCapProbe.setFeatureNo(featureNo);
                        oposCapProbe.setChecked(1);
                        setInfo.getCaptureProbeList().add(oposCapProbe);    //mutant probe
                        // Primer indices on the probe point into the sequence's grouped primer
                        // list. They are rewritten to point into primerListArr[k], adding each
                        // pair only once. Example: a probe with {4, 7} on an empty list gets {0,
                        // 1}; a later probe with {7} gets {1}.
                        if(itsParameter.isPrimerAmplificationChecked())
                        {
                            TreeSet idx = capProbe.getPrimerIndexSet();
                            TreeSet primerIndexSet = new TreeSet();
                            for(Iterator iterator1 = idx.iterator(); iterator1.hasNext();)
                            {
                                int primerIndex = ((Integer)iterator1.next()).intValue();
                                PrimerPair primerPair = (PrimerPair)primerList[k].get(primerIndex);
                                primerPair.setFeatureNo(featureNo);
                                int index = primerListArr[k].indexOf(primerPair);
                                if(index >= 0)
                                {
                                    primerIndexSet.add(new Integer(index));
                                } else
                                {
                                    primerListArr[k].add(primerPair);
                                    primerIndexSet.add(new Integer(primerListArr[k].size() - 1));
                                }
                            }

                            capProbe.setPrimerIndexSet(primerIndexSet);
                            oposCapProbe.setPrimerIndexSet(primerIndexSet);
                            // The lowest renumbered index becomes the selected primer, and its
                            // pair rating sets the primer status. A probe without pairs is given
                            // SEARCH_STATUS[3].
                            if(!primerIndexSet.isEmpty())
                            {
                                capProbe.setSelectedPrimer((Integer)primerIndexSet.first());
                                oposCapProbe.setSelectedPrimer((Integer)primerIndexSet.first());
                                PrimerPair primerPair = (PrimerPair)primerListArr[k].get((Integer)primerIndexSet.first());
                                // Per-sequence maps are keyed by seqNo and featureNo joined with
                                // "_", so sequence 12 with feature 3 uses "12_3".
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), SequenceUtil.searchStatusFor(primerPair.getPairRating()));
                            } else
                            {
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                            }
                        } else
                        {
                            setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                        }
                        // The probe status per sequence comes from that sequence's wild probe
                        // rating alone, while setRating sums these ratings across the set.
                        setRating += seqRating;
                        setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), SequenceUtil.searchStatusFor(seqRating));
                        setInfo.getAnalysisTypeMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), new Integer(analysisTypeArr[k]));
                        passcnt++;
                        if(itsAnalysisType == 2)
                            setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), errorMsgArr[k]);
                    } else
                    {
                        // A sequence outside the set is marked "Failed in multiplexing" if it had
                        // wild probes; otherwise it keeps its earlier analysis error. Type 2 runs
                        // also record its first wild probe once, through
                        // prepareNotMultiplexedList.
                        if(itsAnalysisType != 2)
                        {
                            setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                            setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                        }
                        if(tempWild.size() != 0)
                        {
                            setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), "Failed in multiplexing");
                            if(itsAnalysisType == 2)
                            {
                                if(!wild.contains((new StringBuilder(String.valueOf(k))).toString()))
                                {
                                    wild.add((new StringBuilder(String.valueOf(k))).toString());
                                    prepareNotMultiplexedList((CaptureProbe)tempWild.get(0), tempMutant, seqNo, primerList[k], k, masterSetNo, featureNoArr[k]);
                                }
                                setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[9]);
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                            }
                        } else
                        {
                            setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), errorMsgArr[k]);
                            if(itsAnalysisType == 2)
                            {
                                setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                            }
                        }
                        setInfo.getAnalysisTypeMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), new Integer(analysisTypeArr[k]));
                        // Failures are counted only on the first set, so each sequence adds at
                        // most one to the error total.
                        if(j == 0)
                            totalNumErrorMsgs++;
                    }
                }

                // Ratings are averaged over all sequences, including those left out, then rounded
                // to one decimal by formatting and parsing back. Example: 247 over 3 sequences
                // gives 82.3.
                DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
                float setRatingFinal = df.parse(df.format(setRating / capProbeInfo.length) ).floatValue();
                float crossDimer = df.parse(df.format(multiplexSetOligo.getCrossDimer()) ).floatValue();
                setInfo.setSearchStatus(SequenceUtil.searchStatusFor(setRatingFinal));
                setInfo.setRating(setRatingFinal);
                setInfo.setCrossDimer(crossDimer);
                setInfo.setMaxSeqPassed(passcnt);

            }

            MultiplexRowComparator rowComparator = new MultiplexRowComparator();
            // Sets are ordered by MultiplexRowComparator, and the first one after sorting is
            // marked checked.
            Collections.sort(masterSet.getSetList(), rowComparator);
            ((PPMasterSet.SetInfo)masterSet.getSetList().get(0) ).setChecked(1);
            // The error total replaces, rather than adds to, the count built up during the search
            // loop.
            itsSearchPrgModel.setNumErrorMsgs(totalNumErrorMsgs);
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);
            DBModuleFactory.getPPlexProbeModule().add(itsNonMultiplexedList);
            // Failed sequences get the primers gathered for their non-multiplexed probes; the
            // other sequences get the primers used in the sets.
            if(itsParameter.isPrimerAmplificationChecked())
            {
                for(int l = 0; l < primerListArr.length; l++)
                {
                    if(wild.contains((new StringBuilder(String.valueOf(l))).toString()))
                        DBModuleFactory.getPPlexPrimerModule().add(itsPrimerListArr[l], masterSet.getMSetNo(), seqNoArr[l], featureNoArr[l]);
                    else
                        DBModuleFactory.getPPlexPrimerModule().add(primerListArr[l], masterSet.getMSetNo(), seqNoArr[l], featureNoArr[l]);
                }

            }
        } else //no set generated after multiplexing
        {
            // No set came out. A single checked set with SEARCH_STATUS[3] lists every sequence
            // with its reason, and every sequence counts as an error.
            PPMasterSet.SetInfo notGeneratedSetInfo = masterSet.createSet();
            notGeneratedSetInfo.setChecked(1);
            notGeneratedSetInfo.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
            for(int k = 0; k < capProbeInfo.length; k++)
            {
                int seqNo = seqNoArr[k];
                int featureNo = featureNoArr[k];
                masterSet.getSeqList().add(new Integer(seqNo));
                masterSet.getSeqFeaturesList().add(new Integer(featureNo));
                CaptureProbeInfo temp = capProbeInfo[k];
                List tempWild = temp.getWildProbesList();
                List tempMutant = temp.getMutantProbesList();
                if(itsAnalysisType != 2)
                {
                    notGeneratedSetInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                    notGeneratedSetInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                }
                if(tempWild.size() != 0)
                {
                    notGeneratedSetInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), "Failed in multiplexing");
                    if(itsAnalysisType == 2)
                    {
                        if(!wild.contains((new StringBuilder(String.valueOf(k))).toString()))
                        {
                            wild.add((new StringBuilder(String.valueOf(k))).toString());
                            prepareNotMultiplexedList((CaptureProbe)tempWild.get(0), tempMutant, seqNo, primerList[k], k, masterSetNo, featureNo);
                        }
                        notGeneratedSetInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[9]);
                        notGeneratedSetInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                    }
                } else
                {
                    notGeneratedSetInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), errorMsgArr[k]);
                    if(itsAnalysisType == 2)
                    {
                        notGeneratedSetInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                        notGeneratedSetInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                    }
                }
                notGeneratedSetInfo.getAnalysisTypeMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), new Integer(analysisTypeArr[k]));
            
            }

            itsSearchPrgModel.setNumErrorMsgs(masterSet.getSeqList().size());
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);
            DBModuleFactory.getPPlexProbeModule().add(itsNonMultiplexedList);
            if(itsParameter.isPrimerAmplificationChecked())
            {
                for(int k = 0; k < capProbeInfo.length; k++)
                    if(wild.contains((new StringBuilder(String.valueOf(k))).toString()))
                        DBModuleFactory.getPPlexPrimerModule().add(itsPrimerListArr[k], masterSet.getMSetNo(), seqNoArr[k], featureNoArr[k]);
            }
        }
    }

    /**
     * Runs multiplex design without mutations. Each sequence gets one CaptureProbeInfo per allowed
     * probe length from createCaptureProbeObjectsForMux and an optional primer search grouped per
     * length. It also gets one entry holding the per-length array and messages. After all
     * sequences, the collected entries go to multiplexSetSearchUsingInfoList_WithoutSNP.
     */
    public void search_MuxWithoutSNP()
    {
        try
        {
            Thread.sleep(200L);
            Iterator iterator = getSelSeqInfoList().iterator();
            int seqIndex = -1;
            int size = itsSelSeqInfoList.size();
            List primerList[] = new List[size];
            int seqNoArr[] = new int[size];
            String accNoArr[] = new String[size];
            // The second index is the length offset, 0 for the shortest length, with
            // itsNumOligoLengths slots per sequence.
            CaptureProbeInfo capProbeInfo[][] = new CaptureProbeInfo[size][itsNumOligoLengths];
            CaptureProbeInfo mutantcapProbeInfo[] = new CaptureProbeInfo[itsNumOligoLengths];
            String errorMsgArr[][] = new String[size][itsNumOligoLengths];
            while(iterator.hasNext() && itsSearchPrgModel.getContinueSearch()) 
            {
                String orgSequence = null;
                seqIndex++;
                SelectedSeqInfo selectedSeq = (SelectedSeqInfo)iterator.next();
                setSelectedSeqInfo(selectedSeq);
                seqNoArr[seqIndex] = selectedSeq.getSeqNo();
                accNoArr[seqIndex] = selectedSeq.getAccNo();
                String modifiedSequence = "";
                modifiedSequence = getSeqFromDB(selectedSeq.getSeqNo());
                Mutation mutation = new Mutation();
                List cHomologySeqList = new ArrayList();
                if(itsProbeParameter.isAvoidCHomology())
                    cHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                AvoidRegions avoidRegion = new HomologyAvoidRegions();
                avoidRegion.addAvoidedRegions(0, cHomologySeqList);
                int seqLength = selectedSeq.getSeqLength();
                CaptureProbeAnalysis captureProbeAnalysis = new CaptureProbeAnalysis(modifiedSequence, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 0), itsProbeParameter, itsRConds, selectedSeq, avoidRegion);
                captureProbeAnalysis.search();
                captureProbeAnalysis.createCaptureProbeObjectsForMux();
                if(itsSearchPrgModel.getContinueSearch() && captureProbeAnalysis.getNumErrorMsg() != 0)
                    itsSearchPrgModel.incrementNumErrorMsgs(1);
                int numFailed = 0;
                CaptureProbeInfo captureArr[] = captureProbeAnalysis.getCaptureProbeInfoArray();
                // A length with no probes keeps the analysis error. Lengths with probes leave
                // their message null, which the multiplex step checks before copying messages.
                for(int j = 0; j < captureArr.length; j++)
                {
                    if(captureArr[j].getProbesList().isEmpty())
                    {
                        numFailed++;
                        errorMsgArr[seqIndex][j] = captureProbeAnalysis.getErrorMsg();
                    }
                }

                // The sequence goes on to primers only if at least one length produced probes.
                if(numFailed != captureArr.length && itsSearchPrgModel.getContinueSearch())
                {
                    itsSelectedPrimerList = new ArrayList();
                    if(itsParameter.isPrimerAmplificationChecked())
                    {
                        String primerBases = getSeqFromDB(selectedSeq.getSeqNo());
                        List primerCHomologySeqList = new ArrayList();
                        if(itsPrimerParameter.isAvoidCHomology())
                            primerCHomologySeqList = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(itsSelSeqInfo.getSeqNo());
                        AvoidRegions primerAvoidRegion = new HomologyAvoidRegions();
                        primerAvoidRegion.addAvoidedRegions(0, primerCHomologySeqList);
                        PrimerSearch primerSearch = new PrimerSearch(primerBases, mutation, itsProgressManager.getDefaultProgressModel(seqLength, 1), itsPrimerParameter, itsRConds, selectedSeq, primerAvoidRegion, new TemplateStruct());
                        primerSearch.setCaptureProbeSearch(true);
                        primerSearch.search();
                        List primeSearchResultData = primerSearch.genResultData();
                        if(itsSearchPrgModel.getContinueSearch() && primerSearch.getNumErrorMsg() != 0)
                            itsSearchPrgModel.incrementNumErrorMsgs(1);
                        // Every length is grouped against the same primer results and the same
                        // itsSelectedPrimerList, so primer indices mean the same pair across
                        // lengths.
                        if(!primeSearchResultData.isEmpty() && itsSearchPrgModel.getContinueSearch())
                        {
                            int failedcntgrp = 0;
                            for(int i2 = 0; i2 < captureArr.length; i2++)
                            {
                                group(captureArr[i2], primeSearchResultData);
                                if(captureArr[i2].getProbesList().isEmpty())
                                {
                                    failedcntgrp++;
                                    errorMsgArr[seqIndex][i2] = formatSearchErrMsg("Capture Probe-Primer group");
                                }
                            }

                            // If some length still has probes, all length slots are kept,
                            // including empty ones. If none survive, the slots become empty infos
                            // and the sequence counts as an error.
                            if(failedcntgrp != captureArr.length && itsSearchPrgModel.getContinueSearch())
                            {
                                for(int j = 0; j < captureArr.length; j++)
                                    capProbeInfo[seqIndex][j] = captureArr[j];

                                primerList[seqIndex] = itsSelectedPrimerList;
                                itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                            } else
                            {
                                itsSearchPrgModel.incrementNumErrorMsgs(1);
                                itsSearchPrgModel.updateCurrentValue(itsSelSeqInfo.getSeqLength() / 5);
                                for(int j = 0; j < captureArr.length; j++)
                                    capProbeInfo[seqIndex][j] = new CaptureProbeInfo();

                                primerList[seqIndex] = new ArrayList();
                            }
                            updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                        } else
                        {
                            // No primer pairs: every length slot is emptied and gets the primer
                            // error.
                            for(int j = 0; j < captureArr.length; j++)
                            {
                                capProbeInfo[seqIndex][j] = new CaptureProbeInfo();
                                errorMsgArr[seqIndex][j] = primerSearch.getErrorMsg();
                            }

                            primerList[seqIndex] = new ArrayList();
                            itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                            updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                        }
                    } else
                    {
                        for(int j = 0; j < captureArr.length; j++)
                            capProbeInfo[seqIndex][j] = captureArr[j];

                        itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                        updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                    }
                } else
                {
                    itsSearchPrgModel.incrementNumSeqsProcessed(1, selectedSeq.getSeqNo());
                    for(int j = 0; j < captureArr.length; j++)
                        capProbeInfo[seqIndex][j] = new CaptureProbeInfo();

                    primerList[seqIndex] = new ArrayList();
                    updateSeqAndOligoPropsInfoList_WithoutSNP(capProbeInfo[seqIndex], primerList[seqIndex], captureProbeAnalysis, selectedSeq.getSeqNo(), selectedSeq.getAccNo(), errorMsgArr[seqIndex]);
                }
            
            }

            // Multiplexing runs only if the search was not stopped, and it reads the collected
            // entries rather than the local arrays.
            if(itsSearchPrgModel.getContinueSearch())
                multiplexSetSearchUsingInfoList_WithoutSNP();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        itsSearchPrgModel.setDone();
    }

    /**
     * Runs MultiplexingProbesAlgo once per probe length offset on the wild probe bases, pools
     * every result in a TreeSet, and builds a PPMasterSet from up to alternate-count plus one
     * sets. Only wild probes are used, and each set's length offset selects which per-length probe
     * list its indices refer to. Feature numbers stay -1 throughout, so map keys look like
     * "12_-1".
     */
    public void multiplexSetSearch_WithoutSNP(String accNoArr[], int seqNoArr[], String errorMsgArr[][], CaptureProbeInfo capProbeInfo[][], List primerList[], int size, int analysisTypeArr[])
        throws Exception
    {
        int featureNo = -1;
        List failed = new ArrayList();
        itsSearchPrgModel.setAccNoArr(accNoArr);
        itsSearchPrgModel.setProcessType(1);
        TreeSet treSet = new TreeSet();
        int progressBarData = 0;
        int actuallyUsedProbeLengthOffset = 0;
        for(int j = 0; j < itsNumOligoLengths; j++)
        {
            List temp[] = new List[size];
            for(int k = 0; k < size; k++)
            {
                actuallyUsedProbeLengthOffset = j;
                // Evaluation entries may carry fewer length slots than itsNumOligoLengths, and in
                // analysis type 2 such a sequence falls back to slot 0. Example: with 5 lengths
                // and a one-slot entry, offsets 1 to 4 all read slot 0.
                if(itsAnalysisType == 2 && (capProbeInfo[k].length - 1) < actuallyUsedProbeLengthOffset)
                    actuallyUsedProbeLengthOffset = 0;
                List tempWild = capProbeInfo[k][actuallyUsedProbeLengthOffset].getProbesList();
                List wild = new ArrayList();
                for(int kk = 0; kk < tempWild.size(); kk++)
                    wild.add(((CaptureProbe)tempWild.get(kk)).getBases());

                temp[k] = wild;
            }

            // The multiplex progress is split across the length passes. A maximum of 1000 with 5
            // lengths gives 1000 / round(12.5) = 1000 / 13 = 76 per pass with primers, and 200
            // without.
            if(itsParameter.isPrimerAmplificationChecked())
                progressBarData = itsSearchPrgModel.getMaxValue() / Math.round(2.5F * itsNumOligoLengths);
            else
                progressBarData = itsSearchPrgModel.getMaxValue() / itsNumOligoLengths;
            float diff = -itsProbeParameter.getMultiplexDGlimit();
            List muliplexedSetData = (new MultiplexingProbesAlgo(temp, itsRConds, 50, actuallyUsedProbeLengthOffset, diff, itsProgressManager.getDefaultProgressModel(progressBarData, 2))).getFinalResults();
            // The TreeSet orders the pooled results by MultiplexSetProbes' natural ordering and
            // drops any that compare equal, so sets from different lengths compete in one ranking.
            treSet.addAll(muliplexedSetData);
        }

        int masterSetNo = 0;
        if(isMultiplex)
            masterSetNo = itsMasterSetNo;
        else
            masterSetNo = DBModuleFactory.getPPlexMultiplexModule().getNextMasterSetNo();
        PPMasterSet masterSet = new PPMasterSet(masterSetNo, itsProbeParameter.getMultiplexSetName());
        if(itsParameter.isPrimerAmplificationChecked())
            masterSet.setSearchType(5);
        else
            masterSet.setSearchType(6);
        masterSet.setAnalysisType(itsAnalysisType);
        int numFailed = 0;
        itsPrimerListArr = new ArrayList[size];
        for(int jj = 0; jj < size; jj++)
            itsPrimerListArr[jj] = new ArrayList();

        List finalSet = new ArrayList(treSet);
        if(finalSet.size() > 0)
        {
            ArrayList primerListArr[] = new ArrayList[size];
            int altcnt = itsProbeParameter.getAlternateOligoCount();
            int sub1 = Math.min(altcnt + 1, finalSet.size());
            for(int j2 = 0; j2 < sub1; j2++)
            {
                MultiplexSetProbes multiplexSetProbes = (MultiplexSetProbes)finalSet.get(j2);
                int indexArr[] = multiplexSetProbes.getOligoIndexArr();
                int passcntset = 0;
                PPMasterSet.SetInfo setInfo = masterSet.createSet();
                int setNo = setInfo.getSetNo();
                float setRating = 0.0F;
                for(int k = 0; k < seqNoArr.length; k++)
                {
                    int seqNo = seqNoArr[k];
                    // Each set carries the length offset it was built for, and its indices select
                    // probes from that length's list.
                    int tmpActuallyUsedProbeLengthOffset = multiplexSetProbes.getLengthOffset();
                    if(itsAnalysisType == 2 && (capProbeInfo[k].length - 1) < tmpActuallyUsedProbeLengthOffset)
                        tmpActuallyUsedProbeLengthOffset = 0;
                    List tempWild = capProbeInfo[k][tmpActuallyUsedProbeLengthOffset].getProbesList();
                    float seqRating = 0.0F;
                    if(j2 == 0)
                    {
                        masterSet.getSeqList().add(new Integer(seqNo));
                        masterSet.getSeqFeaturesList().add(new Integer(featureNo));
                        primerListArr[k] = new ArrayList();
                    }
                    if(indexArr[k] != -1)
                    {
                        CaptureProbe capProbe = (CaptureProbe)((CaptureProbe)tempWild.get(indexArr[k])).clone();
                        capProbe.setMasterSetNo(masterSetNo);
                        capProbe.setSetNo(setNo);
                        capProbe.setSeqNo(seqNo);
                        capProbe.setChecked(1);
                        seqRating += capProbe.getRating();
                        setInfo.getCaptureProbeList().add(capProbe);
                        if(itsParameter.isPrimerAmplificationChecked())
                        {
                            TreeSet idx = capProbe.getPrimerIndexSet();
                            TreeSet primerIndexSet = new TreeSet();
                            for(Iterator iterator = idx.iterator(); iterator.hasNext();)
                            {
                                int primerIndex = ((Integer)iterator.next()).intValue();
                                PrimerPair primerPair = (PrimerPair)primerList[k].get(primerIndex);
                                int index = primerListArr[k].indexOf(primerPair);
                                if(index >= 0)
                                {
                                    primerIndexSet.add(new Integer(index));
                                } else
                                {
                                    primerListArr[k].add(primerPair);
                                    primerIndexSet.add(new Integer(primerListArr[k].size() - 1));
                                }
                            }

                            capProbe.setPrimerIndexSet(primerIndexSet);
                            if(!primerIndexSet.isEmpty())
                            {
                                capProbe.setSelectedPrimer((Integer)primerIndexSet.first());
                                PrimerPair primerPair = (PrimerPair)primerListArr[k].get((Integer)primerIndexSet.first());
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), SequenceUtil.searchStatusFor(primerPair.getPairRating()));
                            } else
                            {
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                            }
                        } else
                        {
                            setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                        }
                        setRating += seqRating;
                        setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), SequenceUtil.searchStatusFor(seqRating));
                        setInfo.getAnalysisTypeMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), new Integer(analysisTypeArr[k]));
                        passcntset++;
                        // In analysis type 2, the error message for the set's length is copied,
                        // falling back to slot 0 when the entry has fewer slots and skipped when
                        // it is null.
                        if(itsAnalysisType == 2)
                        {
                            int index = multiplexSetProbes.getLengthOffset();
                            if((errorMsgArr[k].length - 1) < index)
                                index = 0;
                            if(errorMsgArr[k][index] != null)
                                setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), errorMsgArr[k][index]);
                        }
                    } else
                    {
                        if(itsAnalysisType != 2)
                        {
                            setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                            setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                        }
                        // A sequence outside the set keeps its own error for that length when it
                        // had no probes there; otherwise it is marked "Failed in multiplexing".
                        // Type 2 records its first probe once, with no mutant list and feature -1.
                        int index = multiplexSetProbes.getLengthOffset();
                        if(tempWild.size() == 0)
                        {
                            if(errorMsgArr[k][multiplexSetProbes.getLengthOffset()] != null)
                                setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), errorMsgArr[k][index]);
                            if(itsAnalysisType == 2)
                            {
                                setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                            }
                        } else
                        {
                            setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), "Failed in multiplexing");
                            if(itsAnalysisType == 2)
                            {
                                if(!failed.contains((new StringBuilder(String.valueOf(k))).toString()))
                                {
                                    failed.add((new StringBuilder(String.valueOf(k))).toString());
                                    List cpl = new ArrayList();
                                    prepareNotMultiplexedList((CaptureProbe)tempWild.get(0), cpl, seqNo, primerList[k], k, masterSetNo, -1);
                                }
                                setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[9]);
                                setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                            }
                        }
                        setInfo.getAnalysisTypeMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), new Integer(analysisTypeArr[k]));
                        if(j2 == 0)
                            numFailed++;
                    }
                }

                DecimalFormat df = new DecimalFormat("###0.#;-##0.#");
                float setRatingFinal = df.parse(df.format(setRating / capProbeInfo.length) ).floatValue();
                float crossDimer = df.parse(df.format(multiplexSetProbes.getCrossDimer()) ).floatValue();
                setInfo.setSearchStatus(SequenceUtil.searchStatusFor(setRatingFinal));
                setInfo.setRating(setRatingFinal);
                setInfo.setCrossDimer(crossDimer);
                setInfo.setMaxSeqPassed(passcntset);
            }

            MultiplexRowComparator rowComparator = new MultiplexRowComparator();
            Collections.sort(masterSet.getSetList(), rowComparator);
            ((PPMasterSet.SetInfo)masterSet.getSetList().get(0) ).setChecked(1);
            itsSearchPrgModel.setNumErrorMsgs(numFailed);
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);
            // Non-multiplexed probes are stored only for analysis type 2, the only case in which
            // this path fills the list.
            if(itsAnalysisType == 2)
                DBModuleFactory.getPPlexProbeModule().add(itsNonMultiplexedList);
            if(itsParameter.isPrimerAmplificationChecked())
            {
                // Failed sequences store their non-multiplexed primers with feature -1; the others
                // use the add overload that takes no feature.
                for(int k2 = 0; k2 < primerList.length; k2++)
                    if(failed.contains((new StringBuilder(String.valueOf(k2))).toString()))
                        DBModuleFactory.getPPlexPrimerModule().add(itsPrimerListArr[k2], masterSet.getMSetNo(), seqNoArr[k2], -1);
                    else
                        DBModuleFactory.getPPlexPrimerModule().add(primerListArr[k2], masterSet.getMSetNo(), seqNoArr[k2]);

            }
        } else
        {
            // Fallback when no length gave a set: one checked set lists every sequence, using slot
            // 0's error when it is present and "Failed in multiplexing" otherwise.
            PPMasterSet.SetInfo setInfo = masterSet.createSet();
            setInfo.setChecked(1);
            setInfo.setSearchStatus(IAppParameters.SEARCH_STATUS[3]);
            for(int k = 0; k < capProbeInfo.length; k++)
            {
                int seqNo = seqNoArr[k];
                masterSet.getSeqList().add(new Integer(seqNo));
                masterSet.getSeqFeaturesList().add(new Integer(featureNo));
                List tempWild = capProbeInfo[k][0].getProbesList();
                if(itsAnalysisType != 2)
                {
                    setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                    setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                }
                if(errorMsgArr[k][0] != null && errorMsgArr[k][0].trim().length() > 0)
                {
                    setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), errorMsgArr[k][0]);
                    if(itsAnalysisType == 2)
                    {
                        setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[3]);
                        setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                    }
                } else
                {
                    setInfo.getSeqErrorMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), "Failed in multiplexing");
                    if(itsAnalysisType == 2)
                    {
                        List cpl = new ArrayList();
                        prepareNotMultiplexedList((CaptureProbe)tempWild.get(0), cpl, seqNo, primerList[k], k, masterSetNo, -1);
                        setInfo.getSeqProbeStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[9]);
                        setInfo.getSeqPrimerStatusMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), IAppParameters.SEARCH_STATUS[0]);
                    }
                }
                setInfo.getAnalysisTypeMap().put((new StringBuilder(String.valueOf(seqNo))).append("_").append(featureNo).toString(), new Integer(analysisTypeArr[k]));
            
            }

            itsSearchPrgModel.setNumErrorMsgs(masterSet.getSeqList().size());
            DBModuleFactory.getPPlexMultiplexModule().addMasterSetInfo(masterSet);
            if(itsAnalysisType == 2)
                DBModuleFactory.getPPlexProbeModule().add(itsNonMultiplexedList);
        }
    }

    /**
     * Unpacks the collected entries for multiplexSetSearch_WithoutSNP. Each entry's first oligo
     * item is its per-length CaptureProbeInfo array, and its stored error array replaces the
     * preallocated row, so rows may be shorter than itsNumOligoLengths.
     */
    public void multiplexSetSearchUsingInfoList_WithoutSNP()
        throws Exception
    {
        if(isNo_SelSequences_To_Design && itsAnalysisType == 2)
            itsSeqAndOligoPropsInfoList = itsSeqAndOligoPropsInfoList_Eval;
        int size = itsSeqAndOligoPropsInfoList.size();
        String accNoArr[] = new String[size];
        int seqNoArr[] = new int[size];
        String errorMsgArr[][] = new String[size][itsNumOligoLengths];
        List primerList[] = new ArrayList[size];
        CaptureProbeInfo capProbeInfo[][] = new CaptureProbeInfo[size][itsNumOligoLengths];
        int analysisTypeArr[] = new int[size];
        for(int i = 0; i < itsSeqAndOligoPropsInfoList.size(); i++)
        {
            SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo)itsSeqAndOligoPropsInfoList.get(i);
            accNoArr[i] = seqAndOligoPropsInfo.getSeqAccNo();
            seqNoArr[i] = seqAndOligoPropsInfo.getSeqNo();
            errorMsgArr[i] = seqAndOligoPropsInfo.getAnalysisErrorMsgArr();
            if(!seqAndOligoPropsInfo.getOligoPropsList().isEmpty())
                capProbeInfo[i] = (CaptureProbeInfo[])seqAndOligoPropsInfo.getOligoPropsList().get(0);
            primerList[i] = seqAndOligoPropsInfo.getPrimerPairPropsList();
            analysisTypeArr[i] = seqAndOligoPropsInfo.getAnalysisType();
        } 
        
        multiplexSetSearch_WithoutSNP(accNoArr, seqNoArr, errorMsgArr, capProbeInfo, primerList, size, analysisTypeArr);
    }

    public List getSeqAndOligoPropsInfoList()
    {
        return itsSeqAndOligoPropsInfoList;
    }

    /**
     * Replaces the list outright, so entries appended by earlier searches or by
     * setSeqAndOligoPropsInfoList_Eval are no longer seen.
     */
    public void setSeqAndOligoPropsInfoList(List seqAndOligoPropsInfoList)
    {
        itsSeqAndOligoPropsInfoList = seqAndOligoPropsInfoList;
    }

    /**
     * For sequence type 1, each evaluation entry's single probe info is copied into every length
     * slot, so the multiplex step can read it at any offset. Example: with 5 lengths, [P] becomes
     * [P, P, P, P, P], all the same object. The entries are then appended to the current collected
     * list.
     */
    public void setSeqAndOligoPropsInfoList_Eval(List seqAndOligoPropsInfoList_Eval)
    {
        itsSeqAndOligoPropsInfoList_Eval = seqAndOligoPropsInfoList_Eval;
        if(itsProbeParameter.getSequenceType() == 1)
        {
            for(Iterator iterator = itsSeqAndOligoPropsInfoList_Eval.iterator(); iterator.hasNext();)
            {
                SeqAndOligoPropsInfo seqAndOligoPropsInfo = (SeqAndOligoPropsInfo)iterator.next();
                List oligoPropsList = new ArrayList();
                List seqAndOligoPropList = seqAndOligoPropsInfo.getOligoPropsList();
                CaptureProbeInfo captureProbeInfo[][] = new CaptureProbeInfo[1][itsNumOligoLengths];
                for(int i = 0; i < itsNumOligoLengths; i++)
                    captureProbeInfo[0][i] = ((CaptureProbeInfo[])seqAndOligoPropList.get(0))[0];

                oligoPropsList.add(captureProbeInfo[0]);
                seqAndOligoPropsInfo.setOligoPropsList(oligoPropsList);
            }

        }
        itsSeqAndOligoPropsInfoList.addAll(itsSeqAndOligoPropsInfoList_Eval);
    }

    /**
     * Returns a window of the stored sequence reaching up to the maximum UR length on each side of
     * the mutation start, clipped at both ends, and records the window start as the offset.
     * Example: length 1000, start 100 and maximum 300 give [0, 400) with offset 0; start 500 gives
     * [200, 800) with offset 200. On an exception it returns an empty string and leaves the offset
     * unchanged.
     */
    protected String getSeqFromDB(int seqNo, Mutation mutation)
    {
        String orgSequence = "";
        String modifiedSequence = "";
        int mTartPos = mutation.getStartPos();
        try
        {
            orgSequence = PApplication.itsSeqModule.getBases(seqNo);
            int len = orgSequence.length();
            int ur5p = Math.min(itsProbeParameter.getMaxLengthUR(), mTartPos);
            int ur3p = Math.min(itsProbeParameter.getMaxLengthUR(), len - mTartPos);
            int st = mTartPos - ur5p;
            modifiedSequence = orgSequence.substring(st, mTartPos + ur3p);
            this.itsOrgSeq_Modified_SubStringOffset = st;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return modifiedSequence;
    }

    /**
     * Applies the same windowing as getSeqFromDB but sized by the primer parameters' maximum
     * amplicon setting. It overwrites the shared offset too, so later mutation shifts use this
     * window.
     */
    protected String getSeqFromDB_PPair(int seqNo, Mutation mutation)
    {
        String orgSequence = "";
        String modifiedSequence = "";
        int mTartPos = mutation.getStartPos();
        try
        {
            orgSequence = PApplication.itsSeqModule.getBases(seqNo);
            int len = orgSequence.length();
            int ur5p = Math.min(itsPrimerParameter.getMaxAmpliconNUR(), mTartPos);
            int ur3p = Math.min(itsPrimerParameter.getMaxAmpliconNUR(), len - mTartPos);
            int st = mTartPos - ur5p;
            modifiedSequence = orgSequence.substring(st, mTartPos + ur3p);
            this.itsOrgSeq_Modified_SubStringOffset = st;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return modifiedSequence;
    }

    /**
     * Shifts the mutation's start and end by the current offset and returns the same object, so
     * the caller's Mutation is changed in place. Example: start 500, end 501 and offset 200 give
     * 300 and 301.
     */
    public Mutation updateMutationPositionsRelatively(Mutation mutation)
    {
        Mutation tempMutation = mutation;
        int startPos = tempMutation.getStartPos() - this.itsOrgSeq_Modified_SubStringOffset;
        int endPos = tempMutation.getEndPos() - this.itsOrgSeq_Modified_SubStringOffset;
        tempMutation.setStartPos(startPos);
        tempMutation.setEndPos(endPos);
        return tempMutation;
    }

    /**
     * Restores the centre distance captured at construction and fixes the probe, SNP-probe and
     * primer search locations on the shared parameter objects before each analysis.
     */
    private void setSearchOption(Mutation mutation, int modifiedSequenceLength)
    {
        itsProbeParameter.setMaxBasesFromCenter(itsMaxBasesFromCenter);
        itsProbeParameter.setExpProbeSearchLocation(2);
        itsProbeParameter.setSNPProbeSearchLocation(4);
        itsPrimerParameter.setSearchLocation(2);
    }

    /**
     * Saves the top probes of the current sequence, with the feature taken from its first selected
     * mutation, or -1 when there is none. Wild and mutant probes are interleaved one mutant per
     * wild probe. With primers, each probe's index set is renumbered into a compact list that
     * replaces itsSelectedPrimerList. Old rows are deleted before the new probes are added, then
     * the statuses are written.
     */
    public void saveResults(CaptureProbeInfo capProbeInfo)
    {
        PPlexProbeModule capProbeModule = DBModuleFactory.getPPlexProbeModule();
        TableModel model = itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();
        SeqFeatureModule seqFeaturemodule = DBModuleFactory.getSeqFeatureModule();
        int featureNo = -1;
        List featureList = seqFeaturemodule.getSelectedMutationsList_All(seqNo);
        if(!featureList.isEmpty())
        {
            SeqFeature seqFeature = (SeqFeature)featureList.get(0);
            featureNo = seqFeature.getFeatureNo();
        }
        List tempList = new ArrayList();
        if(capProbeInfo.getAnalysisType() != 1)
        {
            List temp = capProbeInfo.getWildProbesList();
            int size = Math.min(temp.size(), itsProbeParameter.getAlternateOligoCount() + 1);
            temp = temp.subList(0, size);
            List tempMutant = capProbeInfo.getMutantProbesList();
            tempMutant = tempMutant.subList(0, size);
            for(int k = 0; k < temp.size(); k++)
            {
                tempList.add((CaptureProbe)temp.get(k));
                tempList.add((CaptureProbe)tempMutant.get(k));
            }

        } else
        {
            tempList = capProbeInfo.getProbesList();
            int size = Math.min(tempList.size(), itsProbeParameter.getAlternateOligoCount() + 1);
            tempList = tempList.subList(0, size);
        }
        if(itsParameter.isPrimerAmplificationChecked())
        {
            List primerPairList = new ArrayList();
            for(int j = 0; j < tempList.size(); j++)
            {
                TreeSet idx = ((CaptureProbe)tempList.get(j)).getPrimerIndexSet();
                TreeSet primerIndexSet = new TreeSet();
                for(Iterator iterator = idx.iterator(); iterator.hasNext();)
                {
                    int primerIndex = ((Integer)iterator.next()).intValue();
                    PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(primerIndex);
                    int index = primerPairList.indexOf(primerPair);
                    if(index >= 0)
                    {
                        primerIndexSet.add(new Integer(index));
                    } else
                    {
                        primerPairList.add(primerPair);
                        primerIndexSet.add(new Integer(primerPairList.size() - 1));
                    }
                }

                ((CaptureProbe)tempList.get(j)).setPrimerIndexSet(primerIndexSet);
                ((CaptureProbe)tempList.get(j)).setSelectedPrimer((Integer)primerIndexSet.first());
            }

            itsSelectedPrimerList = primerPairList;
        }
        String probeStatus;
        String amplicon;
        CaptureProbe capProbe;
        if(capProbeInfo.getAnalysisType() == 1)
        {
            capProbe = (CaptureProbe)tempList.get(0);
            probeStatus = SequenceUtil.searchStatusFor(capProbe.getRating());
            capProbe.setChecked(1);
            if(itsParameter.isPrimerAmplificationChecked())
            {
                PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(capProbe.getSelectedPrimer());
                amplicon = SequenceUtil.searchStatusFor(primerPair.getPairRating());
            } else
            {
                amplicon = IAppParameters.SEARCH_STATUS[0];
            }
        } else
        {
            capProbe = (CaptureProbe)tempList.get(0);
            probeStatus = SequenceUtil.searchStatusFor(capProbe.getRating());
            ((Probe)tempList.get(0)).setChecked(1);
            ((Probe)tempList.get(1)).setChecked(1);
            if(itsParameter.isPrimerAmplificationChecked())
            {
                PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(capProbe.getSelectedPrimer());
                amplicon = SequenceUtil.searchStatusFor(primerPair.getPairRating());
            } else
            {
                amplicon = IAppParameters.SEARCH_STATUS[0];
            }
        }
        capProbeModule.delete(-1, -1, seqNo, featureNo);
        DBModuleFactory.getPPlexPrimerModule().delete(-1, seqNo, featureNo);
        DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, 2);
        capProbeModule.add(tempList, -1, -1, seqNo);
        DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);
        if(itsSelSeqInfo.getSnpStatus().trim().equals(""))
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", probeStatus);
            PApplication.itsSeqModule.addSNPSeqInNSNPSEQUENCE(capProbe, seqNo);
            model.setValueAt(probeStatus, getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
        } else
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[6]);
            PApplication.itsSeqModule.addSNPSeqInNSNPSEQUENCE(capProbe, seqNo);
            model.setValueAt(IAppParameters.SEARCH_STATUS[6], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
        }
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERSEARCHSTATUS", amplicon);
        model.setValueAt(IAppParameters.SEARCH_STATUS[6], getSelectedSeqInfo().getTableIndex(), GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
        updateBlastStatus(seqNo, false, model);
    }

    /**
     * Feature-aware save used by search. It keeps up to alternate-count plus one wild probes, each
     * followed by its mutants, or that many plain probes for type 1 results. Example: 2
     * alternates, 4 wild and 8 mutant probes give 2 mutants per wild probe and the list W0 M0 M1
     * W1 M2 M3 W2 M4 M5; the first three entries are checked.
     */
    public void saveResults(CaptureProbeInfo capProbeInfo, int selSeqInfoFeatureNo)
    {
        PPlexProbeModule capProbeModule = DBModuleFactory.getPPlexProbeModule();
        TableModel model = itsTableModel;
        int seqNo = getSelectedSeqInfo().getSeqNo();
        int featureNo = selSeqInfoFeatureNo;
        List tempList = new ArrayList();
        int mutantPerWildCount = 0;
        if(capProbeInfo.getAnalysisType() != 1)
        {
            List temp = capProbeInfo.getWildProbesList();
            List tempMutant = capProbeInfo.getMutantProbesList();
            int size = Math.min(temp.size(), itsProbeParameter.getAlternateOligoCount() + 1);
            mutantPerWildCount = tempMutant.size() / temp.size();
            temp = temp.subList(0, size);
            tempMutant = tempMutant.subList(0, size * mutantPerWildCount);
            int muteIndex = 0;
            for(int k = 0; k < temp.size(); k++)
            {
                tempList.add((CaptureProbe)temp.get(k));
                for(int m = 0; m < mutantPerWildCount; m++)
                {
                    tempList.add((CaptureProbe)tempMutant.get(muteIndex));
                    muteIndex++;
                }

            }

        } else
        {
            tempList = capProbeInfo.getProbesList();
            int size = Math.min(tempList.size(), itsProbeParameter.getAlternateOligoCount() + 1);
            tempList = tempList.subList(0, size);
        }
        // Index sets refer to itsSelectedPrimerList as filled by group. They are renumbered into a
        // new list holding only the pairs these probes use, which then replaces it. group kept
        // only probes with at least one pair, so first() finds an element.
        if(itsParameter.isPrimerAmplificationChecked())
        {
            List primerPairList = new ArrayList();
            for(int j = 0; j < tempList.size(); j++)
            {
                TreeSet idx = ((CaptureProbe)tempList.get(j)).getPrimerIndexSet();
                TreeSet primerIndexSet = new TreeSet();
                for(Iterator iterator = idx.iterator(); iterator.hasNext();)
                {
                    int primerIndex = ((Integer)iterator.next()).intValue();
                    PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(primerIndex);
                    int index = primerPairList.indexOf(primerPair);
                    if(index >= 0)
                    {
                        primerIndexSet.add(new Integer(index));
                    } else
                    {
                        primerPairList.add(primerPair);
                        primerIndexSet.add(new Integer(primerPairList.size() - 1));
                    }
                }

                ((CaptureProbe)tempList.get(j)).setPrimerIndexSet(primerIndexSet);
                ((CaptureProbe)tempList.get(j)).setSelectedPrimer((Integer)primerIndexSet.first());
            }

            itsSelectedPrimerList = primerPairList;
        }
        String probeStatus;
        String amplicon;
        CaptureProbe capProbe;
        if(capProbeInfo.getAnalysisType() != 1)
        {
            capProbe = (CaptureProbe)tempList.get(0);
            probeStatus = SequenceUtil.searchStatusFor(capProbe.getRating());
            for(int k = 0; k < 1 + mutantPerWildCount; k++)
                ((Probe)tempList.get(k)).setChecked(1);

            if(itsParameter.isPrimerAmplificationChecked())
            {
                PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(capProbe.getSelectedPrimer());
                amplicon = SequenceUtil.searchStatusFor(primerPair.getPairRating());
            } else
            {
                amplicon = IAppParameters.SEARCH_STATUS[0];
            }
        } else
        {
            capProbe = (CaptureProbe)tempList.get(0);
            probeStatus = SequenceUtil.searchStatusFor(capProbe.getRating());
            capProbe.setChecked(1);
            if(itsParameter.isPrimerAmplificationChecked())
            {
                PrimerPair primerPair = (PrimerPair)itsSelectedPrimerList.get(capProbe.getSelectedPrimer());
                amplicon = SequenceUtil.searchStatusFor(primerPair.getPairRating());
            } else
            {
                amplicon = IAppParameters.SEARCH_STATUS[0];
            }
        }
        // Existing probe, primer and amplicon rows for this sequence and feature are deleted
        // first, so the new probes are not mixed with earlier ones.
        capProbeModule.delete(-1, -1, seqNo, featureNo);
        DBModuleFactory.getPPlexPrimerModule().delete(-1, seqNo, featureNo);
        DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, featureNo, 2);
        capProbeModule.add(tempList, -1, -1, seqNo, featureNo);
        DBModuleFactory.getSeqFeatureModule().addFeatureUsageInfo(seqNo, featureNo, 2);
        DBModuleFactory.getRCondModuleInstance().add(seqNo, 0, itsRConds);
        // An empty SNP status publishes the probe rating; otherwise SEARCH_STATUS[6] goes to the
        // database and the table. The table's amplicon column gets SEARCH_STATUS[6] in both cases,
        // while the database gets the amplicon rating.
        if(itsSelSeqInfo.getSnpStatus().trim().equals(""))
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", probeStatus);
            model.setValueAt(probeStatus, getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
            PApplication.itsSeqModule.addSNPSeqInNSNPSEQUENCE(capProbe, seqNo);
        } else
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[6]);
            PApplication.itsSeqModule.addSNPSeqInNSNPSEQUENCE(capProbe, seqNo);
            model.setValueAt(IAppParameters.SEARCH_STATUS[6], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
        }
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERSEARCHSTATUS", amplicon);
        model.setValueAt(IAppParameters.SEARCH_STATUS[6], getSelectedSeqInfo().getTableIndex(), GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
        updateBlastStatus(seqNo, featureNo, false, model);
    }

    /**
     * Stores the primer list for the current sequence with -1 as its first key, as the matching
     * probe save does.
     */
    public void savePrimerResults(List primerPairList)
    {
        DBModuleFactory.getPPlexPrimerModule().add(primerPairList, -1, getSelectedSeqInfo().getSeqNo());
    }

    /**
     * Feature-aware form that stores the renumbered primer list for the current sequence and the
     * given feature.
     */
    public void savePrimerResults(List primerPairList, int selSeqInfoFeatureNo)
    {
        DBModuleFactory.getPPlexPrimerModule().add(primerPairList, -1, getSelectedSeqInfo().getSeqNo(), selSeqInfoFeatureNo);
    }

    /**
     * Records whether homology avoidance was on (1 or 0), or removes that record when onlyDelete
     * is set. It deletes the BLAST rows under codes 103, 109 and 110 for the current app mode, and
     * resets both BLAST statuses and the table's probe BLAST column to SEARCH_STATUS[0].
     */
    private void updateBlastStatus(int seqNo, boolean onlyDelete, TableModel model)
    {
        if(onlyDelete)
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
        else
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, itsProbeParameter.isAvoidCHomology() ? 1 : 0);
        int featureNo = -1;
        int seqFeatureNo = -1;
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, PApplication.itsSeqModule.getAppMode(), 103);
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, PApplication.itsSeqModule.getAppMode(), 109);
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, PApplication.itsSeqModule.getAppMode(), 110);
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBEBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
        model.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.PROBEBLAST_COLUMN_INDEX);
    }

    /**
     * Works like the three-argument form, except that the probe BLAST status is reset only in the
     * row for the given feature.
     */
    private void updateBlastStatus(int seqNo, int featureNo, boolean onlyDelete, TableModel model)
    {
        if(onlyDelete)
            DBModuleFactory.getBlastModuleInstance().deleteCHomologyStatus(seqNo, 2);
        else
            DBModuleFactory.getBlastModuleInstance().addCHomologyStatus(seqNo, 2, itsProbeParameter.isAvoidCHomology() ? 1 : 0);
        int seqFeatureNo = -1;
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, PApplication.itsSeqModule.getAppMode(), 103);
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, PApplication.itsSeqModule.getAppMode(), 109);
        DBModuleFactory.getBlastModuleInstance().delete(seqNo, PApplication.itsSeqModule.getAppMode(), 110);
        PApplication.itsSeqModule.updateBlastSearchStatusNSNPSequence(seqNo, featureNo, "PROBEBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERBLASTSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
        model.setValueAt(IAppParameters.SEARCH_STATUS[0], itsSelSeqInfo.getTableIndex(), GUIConstants.PROBEBLAST_COLUMN_INDEX);
    }

    /**
     * Writes the given status to the sequence's probe search status column, whatever the app mode.
     */
    public void updateSearchStatus(int seqNo, String searchStatus)
    {
        int searchMod = PApplication.itsSeqModule.getAppMode();
        String statusField = "";
        switch(searchMod)
        {
            default:
            case 1:
                statusField = "PROBESEARCHSTATUS";
                break;

            case 2:
                break;
        }
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", searchStatus);
    }

    /**
     * Keeps only probes that lie between the primers of at least one pair. Each kept probe gets up
     * to 10 matching pair indices, or one when the analysis type is not 0. Indices point into
     * itsSelectedPrimerList, which gains each pair once. Unmatched probes are removed in place, so
     * callers must reread the lists. It resets itsFailedinPos and counts every failed position
     * check.
     */
    public void group(CaptureProbeInfo capProbeInfo, List primerSearchResultData)
    {
        itsFailedinPos = 0;
        if(capProbeInfo.getAnalysisType() == 0 || capProbeInfo.getAnalysisType() == 2)
        {
            List tempWild = capProbeInfo.getWildProbesList();
            List tempMutant = capProbeInfo.getMutantProbesList();
            // Wild results need a non-empty wild list, since each wild probe owns
            // tempMutant.size() / tempWild.size() mutants; 3 wild and 6 mutant probes give 2 each.
            int mutantPerWildCount = tempMutant.size() / tempWild.size();
            int muteIndex = 0;
            // k advances only when a probe is kept, because a removal shifts the next probe into
            // slot k.
            for(int k = 0; k < tempWild.size();)
            {
                TreeSet idx = new TreeSet();
                CaptureProbe wildProbe = (CaptureProbe)tempWild.get(k);
                for(int ii = 0; ii < primerSearchResultData.size(); ii++)
                {
                    PrimerPair primerPair = (PrimerPair)primerSearchResultData.get(ii);
                    if(checks(wildProbe, primerPair))
                    {
                        int index = itsSelectedPrimerList.indexOf(primerPair);
                        if(index >= 0)
                        {
                            idx.add(new Integer(index));
                        } else
                        {
                            itsSelectedPrimerList.add(primerPair);
                            idx.add(new Integer(itsSelectedPrimerList.size() - 1));
                        }
                    }
                    // By Java precedence this reads as (type not 0 and one match) or ten matches:
                    // design runs collect up to 10 pairs, and other runs stop at the first.
                    if(itsAnalysisType != 0 && idx.size() == 1 || idx.size() == 10)
                        break;
                }

                if(!idx.isEmpty())
                {
                    wildProbe.setPrimerIndexSet(idx);
                    wildProbe.setSelectedPrimer((Integer)idx.first());
                    // The wild probe's mutants share its index set and selected primer; muteIndex
                    // advances only over mutants that are kept.
                    for(int m = 0; m < mutantPerWildCount; m++)
                    {
                        CaptureProbe oppProbe = (CaptureProbe)tempMutant.get(muteIndex);
                        oppProbe.setPrimerIndexSet(idx);
                        oppProbe.setSelectedPrimer((Integer)idx.first());
                        muteIndex++;
                    }

                    k++;
                } else
                {
                    // Removing at muteIndex repeatedly drops the removed wild probe's consecutive
                    // mutants without moving muteIndex.
                    tempWild.remove(k);
                    for(int m = 0; m < mutantPerWildCount; m++)
                        tempMutant.remove(muteIndex);

                }
            }

        } else
        {
            List tempList = capProbeInfo.getProbesList();
            if(tempList != null)
            {
                for(int k = 0; k < tempList.size();)
                {
                    TreeSet idx = new TreeSet();
                    CaptureProbe capProbe = (CaptureProbe)tempList.get(k);
                    for(int ii = 0; ii < primerSearchResultData.size(); ii++)
                    {
                        PrimerPair primerPair = (PrimerPair)primerSearchResultData.get(ii);
                        if(checks(capProbe, primerPair))
                        {
                            int index = itsSelectedPrimerList.indexOf(primerPair);
                            if(index >= 0)
                            {
                                idx.add(new Integer(index));
                            } else
                            {
                                itsSelectedPrimerList.add(primerPair);
                                idx.add(new Integer(itsSelectedPrimerList.size() - 1));
                            }
                        }
                        if(itsAnalysisType != 0 && idx.size() == 1 || idx.size() == 10)
                            break;
                    }

                    if(!idx.isEmpty())
                    {
                        capProbe.setPrimerIndexSet(idx);
                        capProbe.setSelectedPrimer((Integer)idx.first());
                        k++;
                    } else
                    {
                        tempList.remove(k);
                    }
                }

            }
        }
    }

    /**
     * Wraps the position test and counts each failure in itsFailedinPos for the grouped-failure
     * message.
     */
    public boolean checks(Probe probe, PrimerPair primerPair)
    {
        boolean pass = false;
        if(isPassInPosition(probe, primerPair))
            pass = true;
        else
            itsFailedinPos++;
        return pass;
    }

    /**
     * A probe fits when it lies strictly between the sense primer's end and the antisense primer's
     * start minus its length. Example: sense start 10, length 20 gives 30; antisense start 200,
     * length 20 gives 180. A type 0 probe at 50 of length 25 spans 50 to 75 and passes. A type 1
     * probe at 100 of length 25 spans 75 to 100 and passes too.
     */
    private boolean isPassInPosition(Probe probe, PrimerPair primerPair)
    {
        Primer senseProbe = primerPair.getSensePrimer();
        Primer antiSenseProbe = primerPair.getAntiSensePrimer();
        int sl = senseProbe.getstartPos() + senseProbe.getLength();
        int as = antiSenseProbe.getstartPos() - antiSenseProbe.getLength();
        Probe tempProbe = (Probe)probe;
        int pl = tempProbe.getstartPos();
        int pa = tempProbe.getstartPos() + tempProbe.getLength();
        int type = tempProbe.getType();
        // Type 1 probes are positioned by their end, so their span runs backwards from the start
        // position; every other type spans forwards from it.
        if(type == 0)
        {
            pl = tempProbe.getstartPos();
            pa = tempProbe.getstartPos() + tempProbe.getLength();
        } else
        if(type == 1)
        {
            pl = tempProbe.getstartPos() - tempProbe.getLength();
            pa = tempProbe.getstartPos();
        }
        return pl > sl && pa < as;
    }

    /**
     * Clears the sequence's probe, primer and amplicon rows and stores the message as its search
     * error. The database gets SEARCH_STATUS[3] for probes while the table shows SEARCH_STATUS[6].
     * The amplicon status is SEARCH_STATUS[3] with primer amplification and SEARCH_STATUS[0]
     * without.
     */
    protected void saveErrorResult(int seqNo, String errorMessage, int tableIndex)
    {
        TableModel model = itsTableModel;
        DBModuleFactory.getPPlexProbeModule().delete(-1, -1, seqNo);
        DBModuleFactory.getPPlexPrimerModule().delete(-1, seqNo);
        DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, 2);
        DBModuleFactory.getPPlexProbeModule().addSearchError(seqNo, errorMessage);
        PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
        model.setValueAt(IAppParameters.SEARCH_STATUS[6], tableIndex, GUIConstants.PROBE_COLUMN_INDEX);
        if(itsParameter.isPrimerAmplificationChecked())
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
            model.setValueAt(IAppParameters.SEARCH_STATUS[6], tableIndex, GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
        } else
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
            model.setValueAt(IAppParameters.SEARCH_STATUS[6], tableIndex, GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
        }
    }
    
    /**
     * Feature-scoped error save used by search. It deletes rows for the sequence and feature,
     * stores the message and records the feature usage. It then writes SEARCH_STATUS[3] when the
     * SNP status is empty, or SEARCH_STATUS[6] otherwise, for probes and, with primer
     * amplification, for amplicons. Without primer amplification, amplicons get SEARCH_STATUS[0].
     */
    protected void saveErrorResult(int seqNo, String errorMsg, int tableIndex, int selSeqInfoFeatureNo)
    {
        TableModel model = itsTableModel;
        DBModuleFactory.getPPlexProbeModule().delete(-1, -1, seqNo, selSeqInfoFeatureNo);
        DBModuleFactory.getPPlexPrimerModule().delete(-1, seqNo, selSeqInfoFeatureNo);
        DBModuleFactory.getAmpliconModule().deleteAmplicon(-1, -1, seqNo, selSeqInfoFeatureNo, 2);
        DBModuleFactory.getPPlexProbeModule().addSearchError(seqNo, selSeqInfoFeatureNo, errorMsg);
        DBModuleFactory.getSeqFeatureModule().addFeatureUsageInfo(seqNo, selSeqInfoFeatureNo, 2);
        String snpStatus = itsSelSeqInfo.getSnpStatus();

        if(snpStatus.trim().equals(""))
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
            model.setValueAt(IAppParameters.SEARCH_STATUS[3], getSelectedSeqInfo().getTableIndex(), GUIConstants.PROBE_COLUMN_INDEX);
        } else
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "PROBESEARCHSTATUS", IAppParameters.SEARCH_STATUS[6]);
            model.setValueAt(IAppParameters.SEARCH_STATUS[6], tableIndex, GUIConstants.PROBE_COLUMN_INDEX);
        }
        if(itsParameter.isPrimerAmplificationChecked())
        {
            if(snpStatus.trim().equals(""))
            {
                PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[3]);
                model.setValueAt(IAppParameters.SEARCH_STATUS[3], tableIndex, GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
            } else
            {
                PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[6]);
                model.setValueAt(IAppParameters.SEARCH_STATUS[6], tableIndex, GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
            }
        } else
        {
            PApplication.itsSeqModule.updateSearchStatus(seqNo, "AMPPRIMERSEARCHSTATUS", IAppParameters.SEARCH_STATUS[0]);
            model.setValueAt(IAppParameters.SEARCH_STATUS[0], tableIndex, GUIConstants.AMPPRIMERSEARCHSTATUS_COLUMN_INDEX);
        }
    }


    /**
     * Builds the message from the current position-failure count; genSearchErrStr runs first
     * because it sets itsRejectedGroup. Example: 7 failures give " No Capture Probe-Primer group
     * found: 7 rejected ( Position: 7 )", and none give " No Capture Probe-Primer group found: ".
     */
    protected String formatSearchErrMsg(String searchType)
    {
        String failureReasons = genSearchErrStr();
        StringBuffer msgBuf = new StringBuffer(" No ");
        msgBuf.append(searchType);
        msgBuf.append(" found: ");
        if(itsRejectedGroup > 0)
        {
            msgBuf.append(itsRejectedGroup);
            msgBuf.append(" rejected (");
            msgBuf.append(failureReasons);
            msgBuf.append(" )");
        }
        return msgBuf.toString();
    }

    /**
     * Copies itsFailedinPos into itsRejectedGroup and returns " Position: n", or an empty string
     * when n is 0.
     */
    protected String genSearchErrStr()
    {
        StringBuffer failureReasons = new StringBuffer();
        int total = itsFailedinPos;
        itsRejectedGroup = itsFailedinPos;
        if(itsFailedinPos > 0)
            failureReasons.append((new StringBuilder(" Position: ")).append(itsFailedinPos).toString());
        return failureReasons.toString();
    }

    /**
     * Adds a clone of the sequence's first wild probe to itsNonMultiplexedList, with set number -1
     * and the master set number. When featureNo is not -1, a clone of the first mutant probe
     * follows it. With primers, the index set is renumbered into itsPrimerListArr[kk], adding each
     * pair once, and the first index becomes the selected primer.
     */
    private void prepareNotMultiplexedList(CaptureProbe wild, List mute, int seqNo, List primerList, int kk, int masterSetNo, int featureNo)
    {
        CaptureProbe capProbe = (CaptureProbe)wild.clone();
        capProbe.setMasterSetNo(masterSetNo);
        capProbe.setSetNo(-1);
        capProbe.setSeqNo(seqNo);
        capProbe.setChecked(1);
        // With feature -1 this fresh probe is not added to the list; it only receives the primer
        // settings below.
        CaptureProbe oposCapProbe = new CaptureProbe();
        if(featureNo != -1)
        {
            capProbe.setFeatureNo(featureNo);
            oposCapProbe = (CaptureProbe)((CaptureProbe)mute.get(0)).clone();
            oposCapProbe.setMasterSetNo(masterSetNo);
            oposCapProbe.setSetNo(-1);
            oposCapProbe.setSeqNo(seqNo);
            oposCapProbe.setFeatureNo(featureNo);
            oposCapProbe.setChecked(1);
        }
        if(itsParameter.isPrimerAmplificationChecked())
        {
            TreeSet idx = capProbe.getPrimerIndexSet();
            TreeSet primerIndexSet = new TreeSet();
            for(Iterator iterator = idx.iterator(); iterator.hasNext();)
            {
                int primerIndex = ((Integer)iterator.next()).intValue();
                PrimerPair primerPair = (PrimerPair)primerList.get(primerIndex);
                int index = itsPrimerListArr[kk].indexOf(primerPair);
                if(index >= 0)
                {
                    primerIndexSet.add(new Integer(index));
                } else
                {
                    itsPrimerListArr[kk].add(primerPair);
                    primerIndexSet.add(new Integer(itsPrimerListArr[kk].size() - 1));
                }
            }

            capProbe.setPrimerIndexSet(primerIndexSet);
            oposCapProbe.setPrimerIndexSet(primerIndexSet);
            if(!primerIndexSet.isEmpty())
            {
                capProbe.setSelectedPrimer((Integer)primerIndexSet.first());
                oposCapProbe.setSelectedPrimer((Integer)primerIndexSet.first());
            }
        }
        itsNonMultiplexedList.add(capProbe);
        if(featureNo != -1)
            itsNonMultiplexedList.add(oposCapProbe);
    }
}
