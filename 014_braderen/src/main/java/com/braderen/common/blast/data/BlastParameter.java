package com.braderen.common.blast.data;

import com.braderen.oligoproject.QueryBundle;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

/**
 * The settings of one BLAST search: where it runs (search type, genome, database), the search
 * options (expect, filters, advanced command, description and alignment counts), the output
 * format, and the thresholds that decide which hits count. Each kind of search builds its own
 * request in getRIDParam.
 */
public abstract class BlastParameter implements Serializable, Observer {

	static final long serialVersionUID = 5356300972115335190L;

	/** search types, as the dialogs and searches compare them */
	public static final String[] SEARCH_TYPE_NAMES = { "Human Genome BLAST", "Microbial Genome BLAST",
			"Local Database BLAST", "Eukaryotic Genome BLAST", "nr BLAST", "", "Desktop BLAST", "Project BLAST" };

	protected int itsSearchType;
	protected String itsSearchTypeString;
	protected int itsGenomeType;
	protected String itsGenome = "";
	protected String[] itsDatabaseArr = BlastDefaults.DATABASE_NAMES;
	protected String itsDefaultDatabase = BlastDefaults.DATABASE_NAMES[0];
	protected String itsDataBase;
	protected String[] itsExpectArr = { BlastDefaults.DEFAULT_EXPECT };
	protected String itsDefaultExpect = BlastDefaults.DEFAULT_EXPECT;
	protected String itsExpect;
	protected String itsAdvCmd = "";
	protected String itsDescription = BlastDefaults.DESCRIPTION_COUNTS[BlastDefaults.DEFAULT_DESCRIPTION_INDEX];
	protected String itsAlignment = BlastDefaults.ALIGNMENT_COUNTS[BlastDefaults.DEFAULT_ALIGNMENT_INDEX];
	protected String itsWordSize = BlastDefaults.DEFAULT_WORD_SIZE;
	protected boolean itsFilter = BlastDefaults.DEFAULT_FLAG;
	protected boolean itsNcbiGi = BlastDefaults.DEFAULT_OTHER_FLAG;
	protected boolean isHumanRepeat = BlastDefaults.DEFAULT_OTHER_FLAG;
	/** the part of the query sent; -1 on either end sends the whole sequence */
	protected int itsSeqLengthFrom = -1;
	protected int itsSeqLengthTo = -1;
	protected String itsOutputFormat = BlastDefaults.OUTPUT_FORMAT;
	protected float itsIdentites;
	protected int itsBlastSearchMode;
	protected int itsBlastStrandType;
	protected boolean itsResultLaunch;
	protected String itsServerName = "";
	protected String itsDbRootLoc = "";
	protected String itsMaxTargetSeq = "100";

	/** which hits count: E-value and identity thresholds, and which of them apply */
	protected double itsThrshldEVal;
	protected float itsThrshldIdenVal;
	protected int itsThrshldCondVal;
	protected boolean isEValCondSelected;
	protected boolean isIValCondSelected;
	protected boolean isHomologyCondSelected;

	/**
	 * The request sent to put the search in; the query sequence is appended after it.
	 */
	public abstract String getRIDParam();

	/**
	 * The address the requests are sent to.
	 */
	/**
	 * The search dialogs observe the genome the user picks; parameters whose databases depend on
	 * the genome (eukaryotes, flies, nematodes, plants) override this. Others ignore it.
	 */
	public void update(Observable o, Object arg) {
	}

	public String getURLString() {
		return QueryBundle.getValue("BLAST_QUERY_ADDRESS");
	}

	/**
	 * The request that fetches the HTML result; the request id is appended after it.
	 */
	public String getResultParam() {
		return resultParam("HTML");
	}

	/**
	 * The request that fetches the XML result; the request id is appended after it.
	 */
	public String getResultParam_XML() {
		return resultParam("XML");
	}

	private String resultParam(String formatType) {
		String resultParam = "FORMAT_OBJECT=Alignment&FORMAT_TYPE=" + formatType
				+ "&CLIENT=web&CMD=Get&PAGE=Nucleotides&RTOE=11&STEP_NUMBER=1&HITLIST_SIZE=500"
				+ "&DESCRIPTIONS=" + getDescription() + "&ALIGNMENTS=" + getAlignment();
		if (getNcbiGi()) {
			resultParam += "&NCBI_GI=yes";
		}
		resultParam += "&RID=";
		return resultParam;
	}

	public int getSearchType() {
		return itsSearchType;
	}

	public void setSearchType(int searchType) {
		itsSearchType = searchType;
	}

	/**
	 * The name of the search type, as stored with the saved parameters.
	 */
	public String getSearchTypeString() {
		if (itsSearchTypeString != null) {
			return itsSearchTypeString;
		}
		int type = getSearchType();
		return (type >= 0 && type < SEARCH_TYPE_NAMES.length) ? SEARCH_TYPE_NAMES[type] : "";
	}

	public int getGenomeType() {
		return itsGenomeType;
	}

	public void setGenomeType(int genomeType) {
		itsGenomeType = genomeType;
	}

	public String getGenome() {
		return itsGenome;
	}

	public void setGenome(String genome) {
		itsGenome = genome;
	}

	public String[] getGenomeNameArr() {
		return new String[] { itsGenome };
	}

	public String[] getDatabaseArr() {
		return itsDatabaseArr;
	}

	public void setDatabaseArr(String[] databaseArr) {
		itsDatabaseArr = databaseArr;
	}

	public String getDefaultDatabase() {
		return itsDefaultDatabase;
	}

	/**
	 * The chosen database, or the default one while none is chosen.
	 */
	public String getDataBase() {
		return itsDataBase == null ? itsDefaultDatabase : itsDataBase;
	}

	public void setDataBase(String dataBase) {
		itsDataBase = dataBase;
	}

	public String[] getExpectArr() {
		return itsExpectArr;
	}

	public String getDefaultExpect() {
		return itsDefaultExpect;
	}

	/**
	 * The chosen expect value, or the default one while none is chosen.
	 */
	public String getExpect() {
		return itsExpect == null ? itsDefaultExpect : itsExpect;
	}

	public void setExpect(String expect) {
		itsExpect = expect;
	}

	public String getAdvCmd() {
		return itsAdvCmd;
	}

	public void setAdvCmd(String advCmd) {
		itsAdvCmd = advCmd;
	}

	public String getDescription() {
		return itsDescription;
	}

	public void setDescription(String description) {
		itsDescription = description;
	}

	public String getAlignment() {
		return itsAlignment;
	}

	public void setAlignment(String alignment) {
		itsAlignment = alignment;
	}

	public void setWordSize(String wordSize) {
		itsWordSize = wordSize;
	}

	public boolean getFilter() {
		return itsFilter;
	}

	public void setFilter(boolean filter) {
		itsFilter = filter;
	}

	public boolean getNcbiGi() {
		return itsNcbiGi;
	}

	public void setNcbiGi(boolean ncbiGi) {
		itsNcbiGi = ncbiGi;
	}

	public boolean isHumanRepeat() {
		return isHumanRepeat;
	}

	public void setHumanRepeat(boolean humanRepeat) {
		isHumanRepeat = humanRepeat;
	}

	public int getSeqLengthFrom() {
		return itsSeqLengthFrom;
	}

	public int getSeqLengthTo() {
		return itsSeqLengthTo;
	}

	/**
	 * "HTML" or "XML".
	 */
	public String getOutputFormat() {
		return itsOutputFormat;
	}

	public boolean isFormatTypeHTML() {
		return "HTML".equals(getOutputFormat());
	}

	public void setIsFormatTypeHTML(boolean formatTypeHTML) {
		itsOutputFormat = formatTypeHTML ? "HTML" : "XML";
	}

	public float getIdentites() {
		return itsIdentites;
	}

	public int getBlastSearchMode() {
		return itsBlastSearchMode;
	}

	public void setBlastSearchMode(int blastSearchMode) {
		itsBlastSearchMode = blastSearchMode;
	}

	public int getBlastStrandType() {
		return itsBlastStrandType;
	}

	public void setBlastStrandType(int blastStrandType) {
		itsBlastStrandType = blastStrandType;
	}

	/**
	 * Whether the result page is opened when the search ends.
	 */
	public boolean isResultLaunch() {
		return itsResultLaunch;
	}

	public void setResultLaunch(boolean resultLaunch) {
		itsResultLaunch = resultLaunch;
	}

	public String getServerName() {
		return itsServerName;
	}

	public void setServerName(String serverName) {
		itsServerName = serverName;
	}

	public String getDbRootLoc() {
		return itsDbRootLoc;
	}

	public String getMaxTargetSeq() {
		return itsMaxTargetSeq;
	}

	public double getThrshldEVal() {
		return itsThrshldEVal;
	}

	public void setThrshldEVal(double thrshldEVal) {
		itsThrshldEVal = thrshldEVal;
	}

	public float getThrshldIdenVal() {
		return itsThrshldIdenVal;
	}

	public void setThrshldIdenVal(float thrshldIdenVal) {
		itsThrshldIdenVal = thrshldIdenVal;
	}

	public int getThrshldCondVal() {
		return itsThrshldCondVal;
	}

	public void setThrshldCondVal(int thrshldCondVal) {
		itsThrshldCondVal = thrshldCondVal;
	}

	public boolean isEValCondSelected() {
		return isEValCondSelected;
	}

	public void setIsEValCondSelected(boolean selected) {
		isEValCondSelected = selected;
	}

	public boolean isIValCondSelected() {
		return isIValCondSelected;
	}

	public void setIsIValCondSelected(boolean selected) {
		isIValCondSelected = selected;
	}

	public boolean isHomologyCondSelected() {
		return isHomologyCondSelected;
	}

	public void setIsHomologyCondSelected(boolean selected) {
		isHomologyCondSelected = selected;
	}
}
