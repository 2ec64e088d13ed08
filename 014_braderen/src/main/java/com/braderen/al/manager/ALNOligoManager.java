package com.braderen.al.manager;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMSGBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.msa.analysis.GreedyAlgo;
import com.braderen.msa.data.ALNResultDetails;
import com.braderen.msa.data.MatrixInfo;
import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.gui.AlternateMinProbeSetDlg;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.verifier.MinimalTaxaOligoVerifier;
import com.braderen.msa.verifier.SpeciesOligoVarifier;
import com.braderen.msa.verifier.SpeciesVarifierSYBRGreen;
import com.braderen.msa.verifier.TaxaOligoVarifier;
import com.braderen.msa.verifier.TaxaPrimerVerifier;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.gui.GUIOligo;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The alignment (pathogen detection) side of the al Beacon, TaqMan and SYBR Green managers. An
 * alignment is a master sequence (NSEQUENCE format 7) whose aligned sequences (format 8) carry
 * their own search results; ALNRESULTDETAILS keeps, per oligo type, the set (A: to detect, B: to
 * exclude) of each aligned sequence and the analysis type of the master. The members here read
 * those results for the combined oligo table and the alignment view, check them with the msa
 * verifiers (taxa, species, cross species), work out the minimal oligo sets with GreedyAlgo and
 * keep them in MINPROBEMATRIX / POSITIVESETSEQINFO.
 */
public class ALNOligoManager {

	/** Oligo types of the ALN tables (ALNRESULTDETAILS, MINPROBEMATRIX, POSITIVESETSEQINFO). */
	public static final int BEACON_OLIGO = 0;
	public static final int TAQMAN_OLIGO = 1;
	public static final int PROBE_OLIGO = 2;
	public static final int SYBRGREEN_OLIGO = 3;

	/** The pathogen search types ALTopFrame passes. */
	public static final int TAXA_SEARCH = 0;
	public static final int SPECIES_SEARCH = 1;
	public static final int CROSS_SPECIES_SEARCH = 2;

	/**
	 * Analysis types of the master sequence, as CombinedOligoTablePanel.setOligoStatus reads
	 * them: 2 minimal set, 3 taxa, 4 species, 5 cross species, 6 minimal taxa set.
	 */
	public static final int MINIMAL_ANALYSIS = 2;
	public static final int TAXA_ANALYSIS = 3;
	public static final int SPECIES_ANALYSIS = 4;
	public static final int CROSS_SPECIES_ANALYSIS = 5;
	public static final int TAXA_MINIMAL_ANALYSIS = 6;

	/** Set types of ALNRESULTDETAILS that put an aligned sequence in set A (-1: no row). */
	private static final int[] SET_A_TYPES = { 8, 10, -1 };

	/** Mismatches a set A sequence may have against an oligo, in the whole oligo and per block. */
	private static final int MISMATCH_LIMIT_IN_SEQ = 2;
	private static final int MISMATCH_LIMIT_IN_BLOCK = 1;
	/** Bases at the 3' end of a primer that must match every set A sequence. */
	private static final int CONSERVED_PRIMER_BASES = 5;
	/** Columns of the status model of a search on aligned sequences (the sequence table ones). */
	private static final int STATUS_MODEL_COLUMNS = 64;
	/** Alternate minimal sets GreedyAlgo is asked for. */
	private static final int MINIMAL_SET_COUNT = 5;

	private TopFrame itsTopFrame;
	private int itsOligoType;
	private CombinedOligoTablePanel itsOligoPanel;

	/** Oligos that passed the last evaluation, by aligned sequence number (eval rows). */
	private Set itsEvaluatedSeqNos = new HashSet();

	public ALNOligoManager(TopFrame aTopFrame, int aOligoType) {
		itsTopFrame = aTopFrame;
		itsOligoType = aOligoType;
	}

	public void setOligoPanel(CombinedOligoTablePanel aOligoPanel) {
		itsOligoPanel = aOligoPanel;
	}

	public CombinedOligoTablePanel getOligoPanel() {
		return itsOligoPanel;
	}

	public int getOligoType() {
		return itsOligoType;
	}

	/** @return the alignment (master sequence) selected in the sequence table, or -1 */
	public int getMasterSeqNo() {
		List aSel = itsTopFrame.getSelectedSeqInfo();
		if (aSel == null || aSel.isEmpty())
			return -1;
		return ((SelectedSeqInfo) aSel.get(0)).getSeqNo();
	}

	/** @return the aligned sequences of the master, without the consensus the list ends with */
	public List getAlignedSeqList(int aMasterSeqNo) {
		List aList = PApplication.itsSeqModule.getALNSeqInfoListFromDB(aMasterSeqNo);
		if (aList == null || aList.isEmpty())
			return new ArrayList();
		List aAligned = new ArrayList(aList);
		aAligned.remove(aAligned.size() - 1);
		return aAligned;
	}

	public boolean isInSetA(int aSubSeqNo) {
		int aSetType = MSADBModuleFactory.getALNResultDetailsModule().getSetTypeAB(aSubSeqNo, itsOligoType);
		for (int i = 0; i < SET_A_TYPES.length; i++) {
			if (aSetType == SET_A_TYPES[i])
				return true;
		}
		return false;
	}

	/** @return the set A aligned sequences (AlignedSeqInfo) of the list */
	public List getSetA(List aAlignedSeqList) {
		List aSetA = new ArrayList();
		for (Iterator it = aAlignedSeqList.iterator(); it.hasNext();) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) it.next();
			if (isInSetA(aInfo.getSeqNo()))
				aSetA.add(aInfo);
		}
		return aSetA;
	}

	public List getSetB(List aAlignedSeqList) {
		List aSetB = new ArrayList(aAlignedSeqList);
		aSetB.removeAll(getSetA(aAlignedSeqList));
		return aSetB;
	}

	/**
	 * @return the set A sequences as selected sequences for the searches: named as in the
	 *         alignment (the name the verifiers know them by), with their ungapped length, one
	 *         row each of the status model the searches write to
	 */
	public List getSetASeqInfoList(List aSetA) {
		List aResult = new ArrayList();
		for (int i = 0; i < aSetA.size(); i++) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) aSetA.get(i);
			aResult.add(new SelectedSeqInfo(new Integer(aInfo.getSeqNo()), aInfo.getSeqName(), 0,
					aInfo.getSeqBases().replaceAll("-", "").length(), i, "", new CDSInfo()));
		}
		return aResult;
	}

	/**
	 * @return the template-structure range bounds of the search dialogs for the aligned
	 *         sequences: none chosen (TableRanges.NONE), as for a sequence without a destination
	 */
	public int[] getNoRangeBounds(List aSeqInfos) {
		int[] aBounds = new int[aSeqInfos.size()];
		java.util.Arrays.fill(aBounds, com.braderen.oligoproject.general.utility.TableRanges.NONE);
		return aBounds;
	}

	/**
	 * The aligned sequences are no rows of the sequence table: the searches keep their statuses
	 * in NSEQUENCE (shown by the aligned sequence table) and write the status cells here.
	 */
	public TableModel getStatusTableModel(List aSeqInfos) {
		return new DefaultTableModel(aSeqInfos.size(), STATUS_MODEL_COLUMNS);
	}

	public int getAnalysisType(int aMasterSeqNo) {
		return MSADBModuleFactory.getALNResultDetailsModule().getAnalysisType(aMasterSeqNo, itsOligoType);
	}

	/**
	 * Stores the analysis type of the master sequence; the row is added when the alignment has
	 * none for this oligo type yet.
	 */
	public void setAnalysisType(int aMasterSeqNo, int aAnalysisType) {
		try {
			if (MSADBModuleFactory.getALNResultDetailsModule().getALNResultDetails(aMasterSeqNo, itsOligoType) == null) {
				ALNResultDetails aDetails = new ALNResultDetails();
				aDetails.setSeqNo(aMasterSeqNo);
				aDetails.setMasterSeqNo(aMasterSeqNo);
				aDetails.setOligoType(itsOligoType);
				aDetails.setTypeAB(10);
				aDetails.setAnalysisType(aAnalysisType);
				MSADBModuleFactory.getALNResultDetailsModule().addALNResultDetails(aDetails);
			} else {
				MSADBModuleFactory.getALNResultDetailsModule().setAnalysisType(aMasterSeqNo, itsOligoType, aAnalysisType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** @return whether the analysis type stands for a minimal oligo set */
	public static boolean isMinimalAnalysis(int aAnalysisType) {
		return aAnalysisType == MINIMAL_ANALYSIS || aAnalysisType == TAXA_MINIMAL_ANALYSIS;
	}

	// ---------------------------------------------------------------- results of one sequence

	/** @return the checked beacon / TaqMan of the aligned sequence, or null (none, SYBR Green) */
	public Oligo getOligo(int aSubSeqNo) {
		Oligo aOligo = null;
		if (itsOligoType == BEACON_OLIGO) {
			aOligo = DBModuleFactory.getBeaconModuleInstance().getBeacon(aSubSeqNo);
			// the beacon row does not carry its number; the first checked one is this beacon
			List aBeaconNos = DBModuleFactory.getBeaconModuleInstance().getCheckedBeaconNoList(aSubSeqNo);
			if (aBeaconNos != null && !aBeaconNos.isEmpty())
				((Probe) aOligo).setProbeNo(((Integer) aBeaconNos.get(0)).intValue());
		} else if (itsOligoType == TAQMAN_OLIGO)
			aOligo = DBModuleFactory.getTaqManModuleInstance().getBestTaqMan(aSubSeqNo);
		else if (itsOligoType == PROBE_OLIGO) {
			List aProbeNos = DBModuleFactory.getExpProbeModuleInstance().getProbeNum(aSubSeqNo, false);
			aOligo = aProbeNos == null || aProbeNos.isEmpty() ? null
					: DBModuleFactory.getExpProbeModuleInstance().getProbeResult(aSubSeqNo, ((Integer) aProbeNos.get(0)).intValue());
		}
		if (aOligo == null || aOligo.getLength() <= 0)
			return null;
		if (aOligo instanceof Probe)
			((Probe) aOligo).setSeqNo(aSubSeqNo);
		return aOligo;
	}

	/** @return the checked primer pair of the aligned sequence, or null */
	public PrimerPair getPrimerPair(int aSubSeqNo) {
		PrimerPair aPair = null;
		try {
			if (itsOligoType == BEACON_OLIGO)
				aPair = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(aSubSeqNo);
			else if (itsOligoType == TAQMAN_OLIGO)
				aPair = DBModuleFactory.getTaqManPrimerModule().getPrimerPair(aSubSeqNo);
			else if (itsOligoType == PROBE_OLIGO)
				aPair = DBModuleFactory.getExpPrimerModule().getPrimerPair(aSubSeqNo);
			else
				aPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(aSubSeqNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (aPair == null || aPair.getSensePrimer() == null || aPair.getAntiSensePrimer() == null
				|| aPair.getSensePrimer().getLength() <= 0)
			return null;
		return aPair;
	}

	/**
	 * @return the oligos of the aligned sequence that belong to the minimal set: beacons or
	 *         TaqMans, or the primer pairs in SYBR Green mode
	 */
	public List getMinimalSetOligos(int aSubSeqNo, int aMinimalSetNo) {
		if (itsOligoType == BEACON_OLIGO)
			return DBModuleFactory.getBeaconModuleInstance().getAllBeacon(aSubSeqNo, aMinimalSetNo);
		if (itsOligoType == TAQMAN_OLIGO)
			return DBModuleFactory.getTaqManModuleInstance().getAllTaqMan(aSubSeqNo, aMinimalSetNo);
		if (itsOligoType == PROBE_OLIGO)
			return DBModuleFactory.getExpProbeModuleInstance().getAllProbe(aSubSeqNo, aMinimalSetNo);
		List aPairs = new ArrayList();
		try {
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(
					"SELECT PRIMERPAIRNO, MINIMALSETNO FROM SYBRGREENPRIMERRESULT WHERE SEQNO = ? ORDER BY PRIMERPAIRNO");
			pst.setInt(1, aSubSeqNo);
			ResultSet rs = pst.executeQuery();
			while (rs.next()) {
				List aSetNos = (List) rs.getObject("MINIMALSETNO");
				if (aSetNos == null || !aSetNos.contains(new Integer(aMinimalSetNo)))
					continue;
				PrimerPair aPair = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(aSubSeqNo, rs.getInt("PRIMERPAIRNO"));
				aPair.setMinimalSetList(aSetNos);
				aPairs.add(aPair);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aPairs;
	}

	/** @return the primer pair the probe of a minimal set goes with (its first pair index) */
	private PrimerPair getPrimerPairOf(int aSubSeqNo, Oligo aOligo) {
		if (aOligo instanceof Probe) {
			TreeSet aIndexSet = ((Probe) aOligo).getPrimerIndexSet();
			if (aIndexSet != null && !aIndexSet.isEmpty() && itsOligoType == BEACON_OLIGO) {
				PrimerPair aPair = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(aSubSeqNo,
						((Integer) aIndexSet.first()).intValue());
				if (aPair != null)
					return aPair;
			}
		}
		return getPrimerPair(aSubSeqNo);
	}

	// ---------------------------------------------------------------- table and view

	/**
	 * The rows of the combined oligo table: for a minimal set analysis the oligos of the checked
	 * minimal set, else the checked oligo and primer pair of every set A sequence.
	 */
	public List getTableOligos(int aMasterSeqNo, int aAnalysisType) {
		List aRows = new ArrayList();
		List aSetA = getSetA(getAlignedSeqList(aMasterSeqNo));
		MinimumProbeMatrix aMinSet = null;
		if (isMinimalAnalysis(aAnalysisType))
			aMinSet = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(aMasterSeqNo, itsOligoType);
		for (Iterator it = aSetA.iterator(); it.hasNext();) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) it.next();
			int aSubSeqNo = aInfo.getSeqNo();
			if (aMinSet != null) {
				for (Iterator itO = getMinimalSetOligos(aSubSeqNo, aMinSet.getMinimalSetNo()).iterator(); itO.hasNext();) {
					Object aObj = itO.next();
					OligoTableObject aRow = new OligoTableObject();
					aRow.setSeqID(aInfo.getSeqName());
					if (aObj instanceof PrimerPair) {
						aRow.setPrimerPair((PrimerPair) aObj);
					} else {
						aRow.setOligo((Oligo) aObj);
						aRow.setPrimerPair(getPrimerPairOf(aSubSeqNo, (Oligo) aObj));
					}
					aRows.add(markEvaluated(aRow, aSubSeqNo));
				}
				continue;
			}
			Oligo aOligo = getOligo(aSubSeqNo);
			PrimerPair aPair = getPrimerPair(aSubSeqNo);
			if (itsOligoType == SYBRGREEN_OLIGO ? aPair == null : aOligo == null)
				continue;
			OligoTableObject aRow = new OligoTableObject();
			aRow.setSeqID(aInfo.getSeqName());
			aRow.setOligo(aOligo);
			aRow.setPrimerPair(aPair);
			aRows.add(markEvaluated(aRow, aSubSeqNo));
		}
		return aRows;
	}

	/** Marks the oligos of a row as evaluated (eval rows) when its sequence passed the check. */
	private OligoTableObject markEvaluated(OligoTableObject aRow, int aSubSeqNo) {
		if (itsEvaluatedSeqNos.contains(new Integer(aSubSeqNo))) {
			if (aRow.getOligo() != null)
				aRow.getOligo().setOligoStatus(1);
			if (aRow.getPrimerPair() != null) {
				aRow.getPrimerPair().getSensePrimer().setOligoStatus(1);
				aRow.getPrimerPair().getAntiSensePrimer().setOligoStatus(1);
				aRow.getPrimerPair().setOligoStatus(1);
			}
		}
		return aRow;
	}

	/**
	 * The oligos drawn on the aligned sequences: aligned sequence name to its list of GUIOligo,
	 * positions in alignment columns.
	 */
	public Map getOligoMap(int aMasterSeqNo, int aAnalysisType) {
		Map aMap = new HashMap();
		List aAligned = getAlignedSeqList(aMasterSeqNo);
		MinimumProbeMatrix aMinSet = null;
		if (isMinimalAnalysis(aAnalysisType))
			aMinSet = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(aMasterSeqNo, itsOligoType);
		for (Iterator it = aAligned.iterator(); it.hasNext();) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) it.next();
			if (!isInSetA(aInfo.getSeqNo()))
				continue;
			boolean isDesignTaxa = aAnalysisType == TAXA_ANALYSIS || aAnalysisType == TAXA_MINIMAL_ANALYSIS;
			ArrayList aGUIOligos = new ArrayList();
			List aOligos = new ArrayList();
			List aPairs = new ArrayList();
			if (aMinSet != null) {
				for (Iterator itO = getMinimalSetOligos(aInfo.getSeqNo(), aMinSet.getMinimalSetNo()).iterator(); itO.hasNext();) {
					Object aObj = itO.next();
					if (aObj instanceof PrimerPair)
						aPairs.add(aObj);
					else
						aOligos.add(aObj);
				}
			} else {
				Oligo aOligo = getOligo(aInfo.getSeqNo());
				if (aOligo != null)
					aOligos.add(aOligo);
				PrimerPair aPair = getPrimerPair(aInfo.getSeqNo());
				if (aPair != null)
					aPairs.add(aPair);
			}
			String aBases = aInfo.getSeqBases();
			for (Iterator itO = aOligos.iterator(); itO.hasNext();) {
				Oligo aOligo = (Oligo) itO.next();
				boolean isForward = !(aOligo instanceof Probe) || ((Probe) aOligo).getType() == 0;
				aGUIOligos.add(new GUIOligo(toAlignedPos(aBases, aOligo.getstartPos()), aOligo.getLength(),
						GUIOligo.PROBE, isForward, isDesignTaxa));
			}
			for (Iterator itP = aPairs.iterator(); itP.hasNext();) {
				PrimerPair aPair = (PrimerPair) itP.next();
				Primer aSense = aPair.getSensePrimer();
				Primer aAntiSense = aPair.getAntiSensePrimer();
				aGUIOligos.add(new GUIOligo(toAlignedPos(aBases, aSense.getstartPos()), aSense.getLength(),
						GUIOligo.PRIMER, true, isDesignTaxa));
				aGUIOligos.add(new GUIOligo(toAlignedPos(aBases, aAntiSense.getstartPos()), aAntiSense.getLength(),
						GUIOligo.PRIMER, false, isDesignTaxa));
			}
			aMap.put(aInfo.getSeqName(), aGUIOligos);
		}
		return aMap;
	}

	/** @return the alignment column of the base at the ungapped position of the aligned sequence */
	public static int toAlignedPos(String aAlignedBases, int aPos) {
		int aCount = -1;
		for (int i = 0; i < aAlignedBases.length(); i++) {
			if (aAlignedBases.charAt(i) != '-' && ++aCount == aPos)
				return i;
		}
		return Math.max(0, Math.min(aPos, aAlignedBases.length() - 1));
	}

	/** @return the aligned sequence with this name in the alignment of the master, or null */
	public AlignedSeqInfo getAlignedSeq(int aMasterSeqNo, String aSeqName) {
		for (Iterator it = getAlignedSeqList(aMasterSeqNo).iterator(); it.hasNext();) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) it.next();
			if (aInfo.getSeqName().equals(aSeqName))
				return aInfo;
		}
		return null;
	}

	/**
	 * @return the entry of the combined oligo table the selected row belongs to (rows of one
	 *         entry start with its accession row), or null
	 */
	public OligoTableObject getSelectedTableObject() {
		if (itsOligoPanel == null)
			return null;
		int aRow = itsOligoPanel.getTable().getSelectedRow();
		List aObjects = itsOligoPanel.getOligoDataList();
		if (aRow < 0 || aObjects == null || aObjects.isEmpty())
			return null;
		int aIndex = -1;
		for (int i = 0; i <= aRow; i++) {
			String aType = ((String) ((Vector) itsOligoPanel.getModel().getDataVector().get(i)).get(0)).trim();
			if (Integer.parseInt(aType) == CombinedOligoTablePanel.ACC_NUM_ROW)
				aIndex++;
		}
		if (aIndex < 0 || aIndex >= aObjects.size())
			return null;
		return (OligoTableObject) aObjects.get(aIndex);
	}

	/**
	 * @return the oligos of the aligned sequence in the checked minimal set of the master, each
	 *         with the primer pair it goes with in its primer index set (blast of minimal sets)
	 */
	public Vector getOligoForBlast(int aSubSeqNo, int aMasterSeqNo, int aAnalysisType) {
		Vector aOligos = new Vector();
		MinimumProbeMatrix aMinSet = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(aMasterSeqNo, itsOligoType);
		if (aMinSet == null)
			return aOligos;
		for (Iterator it = getMinimalSetOligos(aSubSeqNo, aMinSet.getMinimalSetNo()).iterator(); it.hasNext();) {
			Object aObj = it.next();
			if (aObj instanceof Probe) {
				Probe aProbe = (Probe) aObj;
				if (aProbe.getPrimerIndexSet() == null || aProbe.getPrimerIndexSet().isEmpty()) {
					PrimerPair aPair = getPrimerPair(aSubSeqNo);
					TreeSet aIndexSet = new TreeSet();
					if (aPair != null)
						aIndexSet.add(new Integer(aPair.getPrimerPairNo()));
					aProbe.setPrimerIndexSet(aIndexSet);
				}
			}
			aOligos.add(aObj);
		}
		return aOligos;
	}

	/**
	 * @return true when a primer of the aligned sequence lies in a region of a checked cross
	 *         homology hit of its BLAST search
	 */
	public boolean checkHomology(int aSubSeqNo) {
		PrimerPair aPair = getPrimerPair(aSubSeqNo);
		if (aPair == null)
			return false;
		try {
			Set aRegions = new TreeSet();
			for (Iterator it = DBModuleFactory.getBlastModuleInstance().getCHomologySeqList(aSubSeqNo).iterator(); it.hasNext();)
				aRegions.addAll(((CHomologySeq) it.next()).getRegionsSet());
			Primer[] aPrimers = { aPair.getSensePrimer(), aPair.getAntiSensePrimer() };
			for (int p = 0; p < aPrimers.length; p++) {
				for (int i = aPrimers[p].getstartPos(); i < aPrimers[p].getstartPos() + aPrimers[p].getLength(); i++) {
					if (aRegions.contains(new Integer(i)))
						return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// ---------------------------------------------------------------- verifiers

	/**
	 * The verifier of a pathogen search or evaluation: taxa (conserved in set A, absent from set
	 * B), species (unique to its own sequence) or cross species (shared by set A within the
	 * mismatch limit); primers take the primer forms of the taxa and SYBR Green species checks.
	 */
	public IMSAOligoVerifier createVerifier(int aSearchType, List aAligned, boolean isPrimer) {
		List aSetA = getSetA(aAligned);
		List aSetB = getSetB(aAligned);
		switch (aSearchType) {
		case TAXA_SEARCH:
			if (isPrimer)
				return new TaxaPrimerVerifier(aAligned, aSetA, aSetB, MISMATCH_LIMIT_IN_SEQ, MISMATCH_LIMIT_IN_BLOCK,
						CONSERVED_PRIMER_BASES);
			return new TaxaOligoVarifier(aAligned, aSetA, aSetB, MISMATCH_LIMIT_IN_SEQ, MISMATCH_LIMIT_IN_BLOCK);
		case SPECIES_SEARCH:
			if (isPrimer && itsOligoType == SYBRGREEN_OLIGO)
				return new SpeciesVarifierSYBRGreen(aAligned, aSetA, aSetB, MISMATCH_LIMIT_IN_SEQ, MISMATCH_LIMIT_IN_SEQ);
			return new SpeciesOligoVarifier(aAligned, aSetA, aSetB, MISMATCH_LIMIT_IN_SEQ);
		default:
			return new MinimalTaxaOligoVerifier(aAligned, aSetA, aSetB, MISMATCH_LIMIT_IN_SEQ);
		}
	}

	/**
	 * The verifier a pathogen search hands its search engines, over the aligned sequences of the
	 * selected alignment.
	 */
	public IMSAOligoVerifier createSearchVerifier(int aSearchType, boolean isPrimer) {
		return createVerifier(aSearchType, getAlignedSeqList(getMasterSeqNo()), isPrimer);
	}

	/**
	 * Checks one oligo of an aligned sequence with the verifier.
	 * @param aPos ungapped start position, aLength its length
	 */
	private static boolean isValid(IMSAOligoVerifier aVerifier, AlignedSeqInfo aInfo, int aPos, int aLength,
			boolean isReverse) {
		int aIndex = aVerifier.getIndexInAlignedSeqInfoList(aInfo.getSeqName());
		String aSeq = aInfo.getSeqBases().replaceAll("-", "");
		if (aIndex < 0 || aPos < 0 || aLength <= 0 || aPos + aLength > aSeq.length())
			return false;
		try {
			return aVerifier.isValidOligo(aIndex, aPos, aPos + aLength - 1, aSeq.length(), isReverse);
		} catch (RuntimeException e) {
			// an oligo running over the end of the alignment columns
			return false;
		}
	}

	/**
	 * Evaluates the checked oligos of the set A sequences of the selected alignment with the
	 * verifier of the search type; the passing ones become eval rows of the combined table.
	 * @return the names of the sequences whose oligos failed
	 */
	public List evaluate(int aMasterSeqNo, int aSearchType) {
		List aFailed = new ArrayList();
		List aAligned = getAlignedSeqList(aMasterSeqNo);
		IMSAOligoVerifier aOligoVerifier = createVerifier(aSearchType, aAligned, false);
		IMSAOligoVerifier aPrimerVerifier = createVerifier(aSearchType, aAligned, true);
		itsEvaluatedSeqNos.clear();
		for (Iterator it = getSetA(aAligned).iterator(); it.hasNext();) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) it.next();
			Oligo aOligo = getOligo(aInfo.getSeqNo());
			PrimerPair aPair = getPrimerPair(aInfo.getSeqNo());
			if (aOligo == null && aPair == null)
				continue;
			boolean isValid = true;
			if (aOligo != null)
				isValid = isValid(aOligoVerifier, aInfo, aOligo.getstartPos(), aOligo.getLength(),
						aOligo instanceof Probe && ((Probe) aOligo).getType() != 0);
			if (aPair != null)
				isValid = isValid
						&& isValid(aPrimerVerifier, aInfo, aPair.getSensePrimer().getstartPos(), aPair.getSensePrimer().getLength(), false)
						&& isValid(aPrimerVerifier, aInfo, aPair.getAntiSensePrimer().getstartPos(), aPair.getAntiSensePrimer().getLength(), true);
			if (isValid)
				itsEvaluatedSeqNos.add(new Integer(aInfo.getSeqNo()));
			else
				aFailed.add(aInfo.getSeqName());
		}
		return aFailed;
	}

	// ---------------------------------------------------------------- minimal sets

	/**
	 * After a taxa or cross species search: builds the matrix of which set A sequence holds which
	 * designed oligo (without gaps, within the verifier), stores the minimal sets GreedyAlgo
	 * finds (the first checked) and marks the oligos of each set.
	 * @return the analysis type to keep: the plain one when one oligo serves every set A
	 *         sequence, else the minimal set one
	 */
	public int findMinimalSets(int aMasterSeqNo, int aSearchType, int aPlainAnalysisType, int aMinimalAnalysisType) {
		List aAligned = getAlignedSeqList(aMasterSeqNo);
		List aSetA = getSetA(aAligned);
		IMSAOligoVerifier aVerifier = createVerifier(aSearchType, aAligned, itsOligoType == SYBRGREEN_OLIGO);
		// candidate oligos: the checked result of each set A sequence
		List aCandidates = new ArrayList();
		List aCandidateSeqs = new ArrayList();
		List aCandidateBases = new ArrayList();
		for (Iterator it = aSetA.iterator(); it.hasNext();) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) it.next();
			Object aCandidate = itsOligoType == SYBRGREEN_OLIGO ? (Object) getPrimerPair(aInfo.getSeqNo())
					: (Object) getOligo(aInfo.getSeqNo());
			if (aCandidate == null)
				continue;
			String aSeq = aInfo.getSeqBases().replaceAll("-", "");
			Oligo aOligo = aCandidate instanceof PrimerPair ? ((PrimerPair) aCandidate).getSensePrimer() : (Oligo) aCandidate;
			int aStart = Math.max(0, aOligo.getstartPos());
			int aEnd = Math.min(aSeq.length(), aStart + aOligo.getLength());
			if (aEnd <= aStart)
				continue;
			aCandidates.add(aCandidate);
			aCandidateSeqs.add(aInfo);
			aCandidateBases.add(aSeq.substring(aStart, aEnd).toUpperCase());
		}
		if (aCandidates.isEmpty() || aSetA.isEmpty())
			return aPlainAnalysisType;
		int[][] aMatrix = new int[aSetA.size()][aCandidates.size()];
		for (int r = 0; r < aSetA.size(); r++) {
			AlignedSeqInfo aInfo = (AlignedSeqInfo) aSetA.get(r);
			String aSeq = aInfo.getSeqBases().replaceAll("-", "").toUpperCase();
			for (int c = 0; c < aCandidates.size(); c++) {
				String aBases = (String) aCandidateBases.get(c);
				int aPos = aSeq.indexOf(aBases);
				aMatrix[r][c] = aPos >= 0 && isValid(aVerifier, aInfo, aPos, aBases.length(), false) ? 1 : 0;
			}
		}
		// one oligo present in every set A sequence serves them all
		for (int c = 0; c < aCandidates.size(); c++) {
			boolean isAll = true;
			for (int r = 0; r < aMatrix.length && isAll; r++)
				isAll = aMatrix[r][c] == 1;
			if (isAll)
				return aPlainAnalysisType;
		}
		List aSets = new GreedyAlgo(aMatrix).searchProbes(MINIMAL_SET_COUNT);
		if (aSets.isEmpty())
			return aPlainAnalysisType;
		storeMinimalSets(aMasterSeqNo, aSetA, aMatrix, aSets, aCandidates, aCandidateSeqs);
		return aMinimalAnalysisType;
	}

	private void storeMinimalSets(int aMasterSeqNo, List aSetA, int[][] aMatrix, List aSets, List aCandidates,
			List aCandidateSeqs) {
		try {
			MSADBModuleFactory.getMinProbeMatrixModuleInstance().deleteMinimalSets(aMasterSeqNo, itsOligoType);
			MSADBModuleFactory.getPositiveSetSeqInfoModule().deletePositiveSetSeqInfo(aMasterSeqNo, itsOligoType);
			int[] aSeqNoArr = new int[aSetA.size()];
			List aSeqIDList = new ArrayList();
			for (int r = 0; r < aSetA.size(); r++) {
				aSeqNoArr[r] = ((AlignedSeqInfo) aSetA.get(r)).getSeqNo();
				aSeqIDList.add(((AlignedSeqInfo) aSetA.get(r)).getSeqName());
			}
			PositiveSetSeqInfoData aSetInfo = new PositiveSetSeqInfoData();
			aSetInfo.setMasterSeqNo(aMasterSeqNo);
			aSetInfo.setOligoType(itsOligoType);
			aSetInfo.setSeqNoArr(aSeqNoArr);
			aSetInfo.setSeqIDList(aSeqIDList);
			MSADBModuleFactory.getPositiveSetSeqInfoModule().addPositiveSetSeqInfo(aSetInfo);
			MatrixInfo aMatrixInfo = new MatrixInfo(aMatrix);
			Map aSetNosOfCandidate = new HashMap();
			for (int s = 0; s < aSets.size(); s++) {
				int[] aColumns = (int[]) aSets.get(s);
				int[][] aSetMatrix = aMatrixInfo.getColumns(aColumns);
				List aStatusList = new ArrayList();
				for (int r = 0; r < aSetMatrix.length; r++)
					aStatusList.add(isIdentified(aSetMatrix, r) ? "Y" : "N");
				MinimumProbeMatrix aMinSet = new MinimumProbeMatrix();
				aMinSet.setMinimalSetNo(s + 1);
				aMinSet.setMasterSeqNo(aMasterSeqNo);
				aMinSet.setOligoType(itsOligoType);
				aMinSet.setCheckedStatus(s == 0 ? 1 : 0);
				aMinSet.setStatusList(aStatusList);
				aMinSet.setMatrix(aSetMatrix);
				MSADBModuleFactory.getMinProbeMatrixModuleInstance().addMinimumSet(aMinSet);
				for (int c = 0; c < aColumns.length; c++) {
					Integer aKey = new Integer(aColumns[c]);
					List aSetNos = (List) aSetNosOfCandidate.get(aKey);
					if (aSetNos == null) {
						aSetNos = new ArrayList();
						aSetNosOfCandidate.put(aKey, aSetNos);
					}
					aSetNos.add(new Integer(s + 1));
				}
			}
			for (Iterator it = aSetNosOfCandidate.keySet().iterator(); it.hasNext();) {
				Integer aKey = (Integer) it.next();
				int aSubSeqNo = ((AlignedSeqInfo) aCandidateSeqs.get(aKey.intValue())).getSeqNo();
				updateMinimalSetNo(aSubSeqNo, aCandidates.get(aKey.intValue()), (List) aSetNosOfCandidate.get(aKey));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** A row is identified when its pattern of hits is not empty and no other row shares it. */
	private static boolean isIdentified(int[][] aMatrix, int aRow) {
		boolean isHit = false;
		for (int c = 0; c < aMatrix[aRow].length; c++)
			isHit = isHit || aMatrix[aRow][c] == 1;
		if (!isHit)
			return false;
		for (int r = 0; r < aMatrix.length; r++) {
			if (r != aRow && java.util.Arrays.equals(aMatrix[r], aMatrix[aRow]))
				return false;
		}
		return true;
	}

	/** Keeps the minimal set numbers of a result row (MINIMALSETNO). */
	private void updateMinimalSetNo(int aSubSeqNo, Object aCandidate, List aSetNos) throws Exception {
		String aQuery;
		int aNo;
		if (aCandidate instanceof PrimerPair) {
			aQuery = "UPDATE SYBRGREENPRIMERRESULT SET MINIMALSETNO = ? WHERE SEQNO = ? AND PRIMERPAIRNO = ?";
			aNo = ((PrimerPair) aCandidate).getPrimerPairNo();
		} else if (aCandidate instanceof Beacon) {
			aQuery = "UPDATE BEACONRESULT SET MINIMALSETNO = ? WHERE SEQNO = ? AND BEACONNO = ?";
			aNo = ((Probe) aCandidate).getProbeNo();
		} else if (aCandidate instanceof TaqMan) {
			aQuery = "UPDATE TAQMANPROPERTIES SET MINIMALSETNO = ? WHERE SEQNO = ? AND TAQMANNO = ?";
			aNo = ((TaqMan) aCandidate).getProbeNo();
		} else {
			aQuery = "UPDATE PROBEPROPERTIES SET MINIMALSETNO = ? WHERE SEQNO = ? AND PROBENO = ?";
			aNo = ((Probe) aCandidate).getProbeNo();
		}
		PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(aQuery);
		pst.setObject(1, new ArrayList(aSetNos));
		pst.setInt(2, aSubSeqNo);
		pst.setInt(3, aNo);
		pst.executeUpdate();
	}

	/**
	 * Shows the alternate minimal sets of the selected alignment; the one the user takes becomes
	 * the checked set.
	 * @return true when the checked set changed
	 */
	public boolean showAlternateMinSet() {
		int aMasterSeqNo = getMasterSeqNo();
		if (aMasterSeqNo < 0)
			return false;
		MinimumProbeMatrix aChecked = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(aMasterSeqNo, itsOligoType);
		List aAlternates = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getAlternateMinimalSet(aMasterSeqNo, itsOligoType);
		PositiveSetSeqInfoData aSetInfo = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(aMasterSeqNo, itsOligoType);
		List aSets = new ArrayList();
		if (aChecked != null)
			aSets.add(aChecked);
		if (aAlternates != null)
			aSets.addAll(aAlternates);
		if (aSets.isEmpty() || aSetInfo == null) {
			MessageDialog.showDlg(ALMSGBundle.getValue("NO_PATHOGEN_ANA"));
			return false;
		}
		String aAccNo = ((SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0)).getAccNo();
		AlternateMinProbeSetDlg aDlg = new AlternateMinProbeSetDlg(itsTopFrame, aSets, aAccNo, aSetInfo.getSeqNoArr(),
				aSetInfo.getSeqIDList(), ALFileBundle.getValue("MINIMAL_PROBE_SET"), ALFileBundle.getValue("MINIMAL_PROBE_SET_INDEX"));
		if (aDlg.showDlg() != 0)
			return false;
		MSADBModuleFactory.getMinProbeMatrixModuleInstance().setSelectedTrue(aMasterSeqNo, aDlg.getSelMatrixSetNo(), itsOligoType);
		return true;
	}

	// ---------------------------------------------------------------- pathogen search flow

	/**
	 * @return the set A sequences of the selected alignment to design on, or an empty list after
	 *         telling the user that no sequence is in set A
	 */
	public List getSearchSeqInfoList() {
		int aMasterSeqNo = getMasterSeqNo();
		List aSeqInfos = aMasterSeqNo < 0 ? new ArrayList()
				: getSetASeqInfoList(getSetA(getAlignedSeqList(aMasterSeqNo)));
		if (aSeqInfos.isEmpty())
			MessageDialog.showDlg(ALMSGBundle.getValue("NO_PATHOGEN_ANA"));
		return aSeqInfos;
	}

	/**
	 * After the search on the set A sequences: keeps the analysis type of the search on the
	 * alignment (the minimal set form when no single taxa / cross species design serves every
	 * set A sequence) and forgets the last evaluation.
	 */
	public void finishPathogenSearch(int aSearchType) {
		int aMasterSeqNo = getMasterSeqNo();
		if (aMasterSeqNo < 0)
			return;
		int aAnalysisType;
		if (aSearchType == TAXA_SEARCH)
			aAnalysisType = findMinimalSets(aMasterSeqNo, aSearchType, TAXA_ANALYSIS, TAXA_MINIMAL_ANALYSIS);
		else if (aSearchType == SPECIES_SEARCH)
			aAnalysisType = SPECIES_ANALYSIS;
		else
			aAnalysisType = findMinimalSets(aMasterSeqNo, aSearchType, CROSS_SPECIES_ANALYSIS, MINIMAL_ANALYSIS);
		setAnalysisType(aMasterSeqNo, aAnalysisType);
		itsEvaluatedSeqNos.clear();
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Evaluates the designs of the set A sequences of the selected alignment as taxa (0) or
	 * species (1) designs; the ones passing are shown as evaluated rows.
	 */
	public void pathogenEvaluate(int aSearchType) {
		int aMasterSeqNo = getMasterSeqNo();
		if (aMasterSeqNo < 0)
			return;
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		evaluate(aMasterSeqNo, aSearchType);
		// a minimal set design stays one; the others show the evaluation of its kind
		if (!isMinimalAnalysis(getAnalysisType(aMasterSeqNo)))
			setAnalysisType(aMasterSeqNo, aSearchType == SPECIES_SEARCH ? SPECIES_ANALYSIS : TAXA_ANALYSIS);
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		itsTopFrame.showResultsPerSeq();
	}

	/**
	 * Multiplexes the designs of the combined oligo table (the pathogen results of the selected
	 * alignment): the cross dimers of every two probes and of every probe with every primer.
	 */
	public void multiplexPathogen(int aMuxType, String aProbeLabel, String aHelpFile, String aTitle) {
		List aRows = itsOligoPanel == null ? new ArrayList() : itsOligoPanel.getOligoDataList();
		if (aRows == null || aRows.isEmpty()) {
			MessageDialog.showDlg(ALMSGBundle.getValue("NO_PATHOGEN_ANA"));
			return;
		}
		List aProbeIds = new ArrayList();
		List aProbeBases = new ArrayList();
		List aProbeSense = new ArrayList();
		List aPrimerIds = new ArrayList();
		List aPrimerBases = new ArrayList();
		List aPrimerSense = new ArrayList();
		for (Iterator it = aRows.iterator(); it.hasNext();) {
			OligoTableObject aRow = (OligoTableObject) it.next();
			if (aRow.getOligo() != null) {
				aProbeIds.add(aRow.getSeqID());
				aProbeBases.add(aRow.getOligo() instanceof Beacon ? ((Beacon) aRow.getOligo()).getBeaconSeq()
						: aRow.getOligo().getBases());
				aProbeSense.add(Boolean.valueOf(!(aRow.getOligo() instanceof Probe) || ((Probe) aRow.getOligo()).getType() == 0));
			}
			if (aRow.getPrimerPair() != null) {
				aPrimerIds.add(aRow.getSeqID());
				aPrimerBases.add(aRow.getPrimerPair().getSensePrimer().getBases());
				aPrimerSense.add(Boolean.TRUE);
				aPrimerIds.add(aRow.getSeqID());
				aPrimerBases.add(aRow.getPrimerPair().getAntiSensePrimer().getBases());
				aPrimerSense.add(Boolean.FALSE);
			}
		}
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
		com.braderen.common.oligo.data.ReactionConditions aReactionCondition = itsTopFrame.getApp().getReactionConditions();
		com.braderen.common.oligo.analysis.ThermoCalculator aAnalyser = new com.braderen.common.oligo.analysis.ThermoCalculator(aReactionCondition);
		aAnalyser.setTemperature(aReactionCondition.getTemperature());
		com.braderen.oligoproject.general.gui.MultiplexResultDlg aDlg = new com.braderen.oligoproject.general.gui.MultiplexResultDlg(
				itsTopFrame, aMuxType, aHelpFile, aTitle);
		boolean isResultFound = false;
		String aPrimerLabel = com.braderen.oligoproject.MenuBundle.getValue("MUX_PRIMER");
		for (int i = 0; i < aProbeBases.size(); i++) {
			for (int j = i + 1; j < aProbeBases.size(); j++)
				isResultFound |= addMuxRow(aDlg, aAnalyser, aProbeIds, aProbeBases, aProbeSense, i, aProbeLabel,
						aProbeIds, aProbeBases, aProbeSense, j, aProbeLabel);
			for (int j = 0; j < aPrimerBases.size(); j++)
				isResultFound |= addMuxRow(aDlg, aAnalyser, aProbeIds, aProbeBases, aProbeSense, i, aProbeLabel,
						aPrimerIds, aPrimerBases, aPrimerSense, j, aPrimerLabel);
		}
		itsTopFrame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		if (!isResultFound) {
			MessageDialog.showDlg(ALMSGBundle.getValue("NO_TAQMAN_MUX_RESULT"));
			return;
		}
		aDlg.showDlg();
	}

	private static boolean addMuxRow(com.braderen.oligoproject.general.gui.MultiplexResultDlg aDlg,
			com.braderen.common.oligo.analysis.ThermoCalculator aAnalyser, List aIds1, List aBases1, List aSense1,
			int i, String aLabel1, List aIds2, List aBases2, List aSense2, int j, String aLabel2) {
		float aDg = aAnalyser.minScore((String) aBases1.get(i), (String) aBases2.get(j));
		if (aDg >= 0)
			return false;
		aDlg.addRow((String) aIds1.get(i), (String) aIds2.get(j), aLabel1, aLabel2, (String) aBases1.get(i),
				(String) aBases2.get(j), ((Boolean) aSense1.get(i)).booleanValue(), ((Boolean) aSense2.get(j)).booleanValue(),
				aDg, aAnalyser.getBestMatch());
		return true;
	}
}
