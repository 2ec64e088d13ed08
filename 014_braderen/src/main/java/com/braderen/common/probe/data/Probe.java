package com.braderen.common.probe.data;

import com.braderen.common.oligo.data.Oligo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Probe data on top of Oligo: numbering, type, check state, status and BLAST text, minimal-set
 * data, primer selection and a junction string. Apart from the copy constructor, nothing here
 * checks or derives values; every setter stores what it is given.
 */
public class Probe extends Oligo {
	/** Sequential unique probe number. */
	private int itsSeqNo = 0;

	/** Probe number. */
	private int itsProbeNo = 0;

	/** Identifies probe type as:
	 0 expression probes;
	 1 SNP probes; */
	private int itsType = 1;
	/** Indicates if the probe has been confirmed by some checking procedure:
	 *  0 nothing; 1 position and they check out okay; 2 hairpins and they check
	 *  out okay. */
	private int itsChecked = 0;
	/** Status of the probe. */
	private String itsStatus;
	/** BLAST result for the probe. */
	private String itsBlastStatus;
	/** List containing minimal set data. */
	List itsMinimalSetList = new ArrayList();
	/** Map containing minimal set data. */
	Map itsMinimalSetProbeIDMap = new HashMap();
	/** TreeSet containing primer indices,removed duplicate primer indices. */
	private TreeSet itsPrimerIndexSet = new TreeSet();
	/** Indicates the default S (aka sense) primer as selected by user. */
	private int itsSelectedPrimerNo;

	/**
	 * Stays -1 until setExtremeSPrimerStartPos is called, so -1 marks a position that has not been
	 * set. A copy made with the copy constructor also starts at -1.
	 */
	int itsExtremeSPrimerStartPos = -1;

	/**
	 * Same -1 "not set" rule as the sense position. The copy constructor does not carry this value
	 * over either.
	 */
	int itsExtremeAPrimerStartPos = -1;

	/** For adjacent exon-intron junction probe given user parameters.
	 *  Intron sequence is lower case while exon sequence is upper case. */
	protected String itsJunctionStr = "";

	/**
	 * Constructor.
	 */
	public Probe() {
		super();
	}

	/**
	 * Copy constructor.
	 * @param probex Probe to copy from.
	 */
	public Probe(Probe probex) {
		super(probex);
		// Only the number, type, check state and status are copied. The BLAST status, minimal-set
		// list and map, primer index set, selected primer, extreme positions and junction string
		// are not copied. The copy therefore keeps field defaults for them, for example -1 for the
		// extreme positions and "" for the junction string.
		itsSeqNo = probex.getSeqNo();
		itsProbeNo = probex.getProbeNo();
		itsType = probex.getType();
		// The check state and status are read straight from the fields rather than through
		// getters. This is allowed because both objects are Probes.
		itsChecked = probex.itsChecked;
		itsStatus = probex.itsStatus;
	}

	/**
	 * Stores the BLAST result.
	 * @param blastStatus BLAST result.
	 */
	public void setBlastStatus(String blastStatus) {
		itsBlastStatus = blastStatus;
	}

	public String getBlastStatus() {
		return itsBlastStatus;
	}

	public String getStatus() {
		return itsStatus;
	}

	public void setStatus(String status) {
		itsStatus = status;
	}

	/**
	 * Get method for sequential number.
	 * @return itsSeqNo.
	 */
	public int getSeqNo() {
		return itsSeqNo;
	}

	/**
	 * Get method for probe number.
	 * @return itsProbeNo.
	 */
	public int getProbeNo() {
		return itsProbeNo;
	}

	/**
	 * Get method for type.
	 * @return itsType.
	 */
	public int getType() {
		return itsType;
	}

	/**
	 * Get method for checked status.
	 * @return itsChecked.
	 */
	public int getChecked() {
		return itsChecked;
	}

	/**
	 * Sets the sequential number for this instance only.
	 * @param seqNo Sequential number for this probe.
	 */
	public void setSeqNo(int seqNo) {
		itsSeqNo = seqNo;
	}

	/**
	 * Set method for probe number.
	 * @param probeNo Probe number for this probe.
	 */
	public void setProbeNo(int probeNo) {
		itsProbeNo = probeNo;
	}

	/**
	 * Indicates if probe is for SNP or expression analyses.
	 * @param type Indicates SNP probe:
	 *  0 expression probes;
	 *  1 SNP probes;
	 */
	public void setType(int type) {
		itsType = type;
	}

	/**
	 * Indicates that the position for this probe has been checked and it
	 * checks out okay.
	 * @param checked Probe position check state:
	 *  0 nothing;
	 *  1 position and they check out okay;
	 *  2 hairpins and they check out okay.
	 */
	public void setChecked(int checked) {
		itsChecked = checked;
	}

	/**
	 * Constructor.
	 * @param startPos Probe start position.
	 * @param length Length.
	 * @param sequence Probe sequence.
	 * @param tMnLowRange Melting temperature low range.
	 * @param tMnHighRange Melting temperature high range.
	 * @param maxRunSize Maximum homopolymer run size.
	 * @param gcLowRange Optimal GC content range.
	 * @param gcHighRange Optimal GC content range.
	 */
	public Probe(
		int startPos,
		int length,
		String sequence,
		float tMnLowRange,
		float tMnHighRange,
		int maxRunSize,
		float gcLowRange,
		float gcHighRange) {
		super(
			startPos,
			length,
			sequence,
			tMnLowRange,
			tMnHighRange,
			maxRunSize,
			gcLowRange,
			gcHighRange);
	}

	public String toString() {
		return super.toString();
	}

	/**
	 * Sets the minimal set list.
	 * @param minimalSetList
	 */
	public void setMinimalSetList(List minimalSetList) {
		// Keeps the caller's list itself, not a copy, so later changes on either side are seen by
		// both. Passing null replaces the default empty list with null.
		itsMinimalSetList = minimalSetList;
	}

	/**
	 * Gets the minimal set list
	 * @return minimal set list
	 */
	public List getMinimalSetList() {
		return itsMinimalSetList;
	}

	/**
	 * Sets the minimal set ID map
	 * @param minimalSetProbeIDMap
	 */
	public void setMinimalSetProbeIDMap(Map minimalSetProbeIDMap) {
		// The same sharing rule as the list applies: the map is kept as given, and null is stored
		// as null.
		itsMinimalSetProbeIDMap = minimalSetProbeIDMap;
	}

	/**
	 * Returns the minimal set ID map
	 * @return itsMinimalSetProbeIDMap
	 */
	public Map getMinimalSetProbeIDMap() {
		return itsMinimalSetProbeIDMap;
	}

	/**
	 * Sets the primer index set.
	 * @param primerIndexSet.
	 */
	public void setPrimerIndexSet(TreeSet primerIndexSet) {
		// A TreeSet keeps the indices sorted and holds each one only once. That holds only if all
		// elements can be compared with one another. Mixing types would make add throw
		// ClassCastException.
		itsPrimerIndexSet = primerIndexSet;
	}

	/**
	 * Gets the primer index set.
	 * @return itsPrimerIndexSet.
	 */
	public TreeSet getPrimerIndexSet() {
		return itsPrimerIndexSet;
	}

	/**
	 * Sets the selected primer index.
	 * @param selectedPrimerNo Selected primer index.
	 */
	public void setSelectedPrimerNo(int selectedPrimerNo) {
		// Nothing checks the number against the primer index set. Before any call it is 0.
		itsSelectedPrimerNo = selectedPrimerNo;
	}

	/**
	 * Gets the selected primer index.
	 * @return Selected primer index.
	 */
	public int getSelectedPrimerNo() {
		return itsSelectedPrimerNo;
	}

	/**
	 * Sets the extreme sense primer (with maximum primer pair length) start position.
	 * @param extremeSPrimerStartPos.
	 */
	public void setExtremeSPrimerStartPos(int extremeSPrimerStartPos) {
		itsExtremeSPrimerStartPos = extremeSPrimerStartPos;
	}

	public int getExtremeSPrimerStartPos() {
		return itsExtremeSPrimerStartPos;
	}

	/**
	 * Sets the extreme anti-sense primer (with maximum primer pair length) start position.
	 * @param extremeAPrimerStartPos.
	 */
	public void setExtremeAPrimerStartPos(int extremeAPrimerStartPos) {
		itsExtremeAPrimerStartPos = extremeAPrimerStartPos;
	}

	public int getExtremeAPrimerStartPos() {
		return itsExtremeAPrimerStartPos;
	}

	/**
	 * Returns the junction sequence if the probe is near to the junction site.
	 * @return itsJunctionStr Junction sequence.
	 */
	public String getJunctionStr() {
		return itsJunctionStr;
	}

	/**
	 * Sets the junction sequence if the probe is near to the junction site.
	 * Intron sequence is in lower case.  Exon sequence is upper case.
	 * @param junctionStr Junction sequence.
	 */
	public void setJunctionStr(String junctionStr) {
		// Nothing enforces the lower-case intron and upper-case exon rule. Callers must keep the
		// case convention because it carries the meaning.
		itsJunctionStr = junctionStr;
	}

}
