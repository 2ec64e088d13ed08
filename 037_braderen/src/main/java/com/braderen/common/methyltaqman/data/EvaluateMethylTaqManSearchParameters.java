/*
 * Holds the settings of a methylation TaqMan evaluate run: which parts to evaluate (probe, primer
 * pair), how the manual input is given (sequences or location and length), and the chosen strand.
 * It also holds the probe and primer parameter objects. For the methylated / unmethylated /
 * untreated set it keeps the selected types, the position and CpG count criteria and the sequences
 * for each type. It only stores values; setters keep the given references and check nothing.
 */
package com.braderen.common.methyltaqman.data;

import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;

import java.io.Serializable;

public class EvaluateMethylTaqManSearchParameters implements Serializable
{
	/**
	 * The primer pair array has two entries, indexed by SENSE_INDEX and ANTISENSE_INDEX.
	 */
	private static final	int		PPAIR_SEQ_ARR_SIZE 	= 2;
	private static final	int		SENSE_INDEX 			= 0;
	private static final	int		ANTISENSE_INDEX 		= 1;

	public static final int SEQUENCE_INPUT_TYPE	= 0;
	public static final int LEN_LOC_INPUT_TYPE	= 1;

	/**
	 * Takes SEQUENCE_INPUT_TYPE (0) or LEN_LOC_INPUT_TYPE (1); any other int is stored as given.
	 */
	protected int		itsInputType 	= 0;

	/**
	 * By default only the primer pair is evaluated, not the probe.
	 */
	protected boolean				isEvalMethylTaqMan						= false;
	protected boolean				isEvalPPair								= true;

	/**
	 * Each instance starts with its own default parameter objects, which the setters replace by
	 * reference.
	 */
	protected MethylTaqManPrimerParams			itsMethylTaqManPrimerParams 		= new MethylTaqManPrimerParams();
	protected MethylTaqManParameters			itsMethylTaqManParameters 			= new MethylTaqManParameters();

	/* manual input */
	protected String				itsMethylTaqManSeq							= "";
	/**
	 * Both slots are null until setPPairSeq replaces the array.
	 */
	protected String []			itsPPairSeq													= new String[PPAIR_SEQ_ARR_SIZE];

	public static final boolean SENSE_STRAND_SELECTED = true;

	/**
	 * Starts on the sense strand, since SENSE_STRAND_SELECTED is true.
	 */
	private boolean isSenseStrandSelected = SENSE_STRAND_SELECTED;

	public EvaluateMethylTaqManSearchParameters() 
	{
		super();
	}

	/**
	 * @return the itsMethylTaqManPrimerParams
	 */
	public MethylTaqManPrimerParams getMethylTaqManPrimerParameters() {
		return itsMethylTaqManPrimerParams;
	}

	/**
	 * @param itsMethylTaqManPrimerParams the itsMethylTaqManPrimerParams to set
	 */
	public void setMethylTaqManPrimerParameters(MethylTaqManPrimerParams itsMethylTaqManPrimerParams) {
		this.itsMethylTaqManPrimerParams = itsMethylTaqManPrimerParams;
	}


	/**
	 * @return the itsMethylTaqManParameters
	 */
	public MethylTaqManParameters getMethylTaqManParameters() {
		return itsMethylTaqManParameters;
	}

	/**
	 * @param itsMethylTaqManParameters the itsMethylTaqManParameters to set
	 */
	public void setMethylTaqManParameters(MethylTaqManParameters itsMethylTaqManParameters) {
		this.itsMethylTaqManParameters = itsMethylTaqManParameters;
	}

	public int getInputType() {
		return itsInputType;
	}

	public void setInputType(int aInputType) {
		this.itsInputType= aInputType;
	}

	public boolean isEvalMethylTaqMan()
	{
		return isEvalMethylTaqMan;
	}

	public void setEvalMethylTaqMan(boolean aEvalMethylTaqMan)
	{
		isEvalMethylTaqMan = aEvalMethylTaqMan;
	}

	public boolean isEvalPPair()
	{
		return isEvalPPair;
	}

	public void setEvalPPair(boolean aEvalPPair)
	{
		isEvalPPair = aEvalPPair;
	}

	public void setMethylTaqManSeq(String aProbeSeq) 
	{
		itsMethylTaqManSeq = aProbeSeq;
	}

	public String getMethylTaqManSeq() {
		return itsMethylTaqManSeq;
	}

	public void setPPairSeq(String[] aPPair) {
		itsPPairSeq = aPPair;
	}

	public String[] getPPairSeq() {
		return itsPPairSeq;
	}

	public boolean isSenseStrandSelected()
	{
		return isSenseStrandSelected;
	}

	public void setSenseStrandSelected(boolean isSenseStrandSelected) {
		this.isSenseStrandSelected = isSenseStrandSelected;
	}

	/*
	 * The methylated / unmethylated / untreated (M / UM / UT) assay set of the evaluate dialog.
	 * The position and CpG count criteria start at the values the dialog's own fields start with.
	 */
	public static final int POSITION_CRITERIA_DEFAULT	= 3;
	public static final int CPG_COUNT_DIFF_DEFAULT		= 0;

	/**
	 * At first neither the unmethylated nor the untreated type is selected.
	 */
	private boolean isUMTypeSelected = false;
	private boolean isUTTypeSelected = false;
	private int itsPositionCriteria = POSITION_CRITERIA_DEFAULT;
	private int itsCPGCountDiff = CPG_COUNT_DIFF_DEFAULT;
	/**
	 * The converted strand types evaluated, methylated first: 2 / 22 / 222 (sense) or
	 * 3 / 33 / 333 (anti-sense).
	 */
	private int[] itsMethylatedSearchType;
	/** Per search type: the primer pair (sense, anti-sense) and the probe. */
	private String[][] itsPrimerPairSeqArr;
	/**
	 * Null until set. Index i here, in itsPrimerPairSeqArr and in itsMethylatedSearchType refers
	 * to the same search type, so for types {2, 22} the probe for 22 is at index 1.
	 */
	private String[] itsProbeSeqArr;

	public boolean isUMTypeSelected() {
		return isUMTypeSelected;
	}

	public void setUMTypeSelected(boolean aSelected) {
		isUMTypeSelected = aSelected;
	}

	public boolean isUTTypeSelected() {
		return isUTTypeSelected;
	}

	public void setUTTypeSelected(boolean aSelected) {
		isUTTypeSelected = aSelected;
	}

	public int getPositionCriteria() {
		return itsPositionCriteria;
	}

	public void setPositionCriteria(int aPositionCriteria) {
		itsPositionCriteria = aPositionCriteria;
	}

	/**
	 * Returns the constant rather than a stored default, so it is 3 whatever setPositionCriteria
	 * was given.
	 */
	public int getPositionCriteriaDefault() {
		return POSITION_CRITERIA_DEFAULT;
	}

	public int getCPGCountDiff() {
		return itsCPGCountDiff;
	}

	public void setCPGCountDiff(int aCPGCountDiff) {
		itsCPGCountDiff = aCPGCountDiff;
	}

	/**
	 * Likewise always returns 0.
	 */
	public int getCPGCountDiffDefault() {
		return CPG_COUNT_DIFF_DEFAULT;
	}

	/**
	 * The defaults of this set are the same for every M / UM / UT combination; the probe and
	 * primer parameters it holds take theirs.
	 */
	public void setDefaultValuesForDiffMUmUtCombinations(int aCombination) {
		// Forwards the same combination to the two parameter objects held at the time of the call.
		// If those objects are later replaced through the setters, the new ones do not get these
		// defaults unless this is called again.
		itsMethylTaqManParameters.setDefaultValuesForDiffMUmUtCombinations(aCombination);
		itsMethylTaqManPrimerParams.setDefaultValuesForDiffMUmUtCombinations(aCombination);
	}

	public int[] getMethylatedSearchType() {
		return itsMethylatedSearchType;
	}

	public void setMethylatedSearchType(int[] aSearchTypes) {
		itsMethylatedSearchType = aSearchTypes;
	}

	public String[][] getPrimerPairSeqArr() {
		return itsPrimerPairSeqArr;
	}

	public void setPrimerPairSeqArr(String[][] aPrimerPairSeqArr) {
		itsPrimerPairSeqArr = aPrimerPairSeqArr;
	}

	public String[] getProbeSeqArr() {
		return itsProbeSeqArr;
	}

	public void setProbeSeqArr(String[] aProbeSeqArr) {
		itsProbeSeqArr = aProbeSeqArr;
	}
}
