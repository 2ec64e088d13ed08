package com.braderen.common.alphaprobe.data;

import com.braderen.common.probe.data.ProbeParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Probe parameters of the AlphaScreen search: the donor probe Tm and tolerance, the excess Tm and
 * tolerance of the acceptor probe over the donor, the distance range between the two probes, the
 * cross-dimer limit against the bead oligos, and the four probe tails (wild, mutant, donor,
 * acceptor; AlphaProbeTail types 1 to 4).
 */
public class AlphaProbeParameters extends ProbeParameters {
	static final long serialVersionUID = 1L;

	/* Default tails: repeat unit and repeat count of each tail type */
	public static final String WILDDONOR_TAIL_REPEATREGION = "CA";
	public static final int WILDDONOR_TAIL_REPEAT_COUNT = 6;
	public static final String MUTANTDONOR_TAIL_REPEATREGION = "GA";
	public static final int MUTANTDONOR_TAIL_REPEAT_COUNT = 6;
	public static final String NADONOR_TAIL_REPEATREGION = "CT";
	public static final int NADONOR_TAIL_REPEAT_COUNT = 6;
	public static final String ACCEPTORDONOR_TAIL_REPEATREGION = "GT";
	public static final int ACCEPTORDONOR_TAIL_REPEAT_COUNT = 6;

	/* Donor probe Tm */
	protected float itsDonorTmDefault = 60.0f;
	protected float itsDonorTmLR = 30.0f;
	protected float itsDonorTmUR = 90.0f;
	protected float itsDonorTm = itsDonorTmDefault;

	/* Donor probe Tm tolerance */
	protected float itsDonorTmToleranceDefault = 3.0f;
	protected float itsDonorTmToleranceLR = 0.1f;
	protected float itsDonorTmToleranceUR = 20.0f;
	protected float itsDonorTmTolerance = itsDonorTmToleranceDefault;

	/* Acceptor probe Tm above the donor Tm */
	protected float itsAcceptorExcessTmDefault = 5.0f;
	protected float itsAcceptorExcessTmLR = 0.0f;
	protected float itsAcceptorExcessTmUR = 20.0f;
	protected float itsAcceptorExcessTm = itsAcceptorExcessTmDefault;

	/* Tolerance added to the donor tolerance for the acceptor probe */
	protected float itsAcceptorExcessTmTolDefault = 2.0f;
	protected float itsAcceptorExcessTmTolLR = 0.0f;
	protected float itsAcceptorExcessTmTolUR = 20.0f;
	protected float itsAcceptorExcessTmTol = itsAcceptorExcessTmTolDefault;

	/* Distance in bases between the donor and the acceptor probe */
	protected int itsMinAlphaProbeDistDefault = 0;
	protected int itsMinAlphaProbeDistLR = 0;
	protected int itsMinAlphaProbeDistUR = 100;
	protected int itsMinAlphaProbesDist = itsMinAlphaProbeDistDefault;

	protected int itsMaxAlphaProbeDistDefault = 10;
	protected int itsMaxAlphaProbeDistLR = 0;
	protected int itsMaxAlphaProbeDistUR = 100;
	protected int itsMaxAlphaProbesDist = itsMaxAlphaProbeDistDefault;

	/* Cross-dimer limit (kcal/mol, negative) of a probe against the bead oligos */
	protected float itsCDimerDGDefault = -9.0f;
	protected float itsCDimerDGLR = -99.9f;
	protected float itsCDimerDGUR = -0.1f;
	protected float itsCDimerDG = itsCDimerDGDefault;

	/** AlphaProbeTail list in the order wild, mutant, donor, acceptor */
	protected List itsAlphaProbeTailList;

	public AlphaProbeParameters() {
		super();
		itsAlphaProbeTailList = new ArrayList();
		itsAlphaProbeTailList.add(new AlphaProbeTail(WILDDONOR_TAIL_REPEATREGION,
				WILDDONOR_TAIL_REPEAT_COUNT, 1));
		itsAlphaProbeTailList.add(new AlphaProbeTail(MUTANTDONOR_TAIL_REPEATREGION,
				MUTANTDONOR_TAIL_REPEAT_COUNT, 2));
		itsAlphaProbeTailList.add(new AlphaProbeTail(NADONOR_TAIL_REPEATREGION,
				NADONOR_TAIL_REPEAT_COUNT, 3));
		itsAlphaProbeTailList.add(new AlphaProbeTail(ACCEPTORDONOR_TAIL_REPEATREGION,
				ACCEPTORDONOR_TAIL_REPEAT_COUNT, 4));
	}

	public List getAlphaProbeTailList() {
		return itsAlphaProbeTailList;
	}

	public void setAlphaProbeTailList(List alphaProbeTailList) {
		itsAlphaProbeTailList = alphaProbeTailList;
	}

	public float getDonorTm() {
		return itsDonorTm;
	}

	public void setDonorTm(float donorTm) {
		itsDonorTm = donorTm;
	}

	public float getDonorTmDefault() {
		return itsDonorTmDefault;
	}

	public float getDonorTmLR() {
		return itsDonorTmLR;
	}

	public float getDonorTmUR() {
		return itsDonorTmUR;
	}

	public float getDonorTmTolerance() {
		return itsDonorTmTolerance;
	}

	public void setDonorTmTolerance(float donorTmTolerance) {
		itsDonorTmTolerance = donorTmTolerance;
	}

	public float getDonorTmToleranceDefault() {
		return itsDonorTmToleranceDefault;
	}

	public float getDonorTmToleranceLR() {
		return itsDonorTmToleranceLR;
	}

	public float getDonorTmToleranceUR() {
		return itsDonorTmToleranceUR;
	}

	public float getAcceptorExcessTm() {
		return itsAcceptorExcessTm;
	}

	public void setAcceptorExcessTm(float acceptorExcessTm) {
		itsAcceptorExcessTm = acceptorExcessTm;
	}

	/** The acceptor Tm field of the search dialog: the same value as the excess Tm. */
	public void setAcceptorTm(float acceptorTm) {
		itsAcceptorExcessTm = acceptorTm;
	}

	public float getAcceptorExcessTmDefault() {
		return itsAcceptorExcessTmDefault;
	}

	public float getAcceptorExcessTmLR() {
		return itsAcceptorExcessTmLR;
	}

	public float getAcceptorExcessTmUR() {
		return itsAcceptorExcessTmUR;
	}

	public float getAcceptorExcessTmTol() {
		return itsAcceptorExcessTmTol;
	}

	public void setAcceptorExcessTmTol(float acceptorExcessTmTol) {
		itsAcceptorExcessTmTol = acceptorExcessTmTol;
	}

	/** The acceptor tolerance field of the search dialog: the same value as the excess tolerance. */
	public void setAcceptorTmTolerance(float acceptorTmTolerance) {
		itsAcceptorExcessTmTol = acceptorTmTolerance;
	}

	public float getAcceptorExcessTmTolDefault() {
		return itsAcceptorExcessTmTolDefault;
	}

	public float getAcceptorExcessTmTolLR() {
		return itsAcceptorExcessTmTolLR;
	}

	public float getAcceptorExcessTmTolUR() {
		return itsAcceptorExcessTmTolUR;
	}

	public int getMinAlphaProbesDist() {
		return itsMinAlphaProbesDist;
	}

	public void setMinAlphaProbesDist(int minAlphaProbesDist) {
		itsMinAlphaProbesDist = minAlphaProbesDist;
	}

	public int getMinAlphaProbeDistDefault() {
		return itsMinAlphaProbeDistDefault;
	}

	public int getMinAlphaProbeDistLR() {
		return itsMinAlphaProbeDistLR;
	}

	public int getMinAlphaProbeDistUR() {
		return itsMinAlphaProbeDistUR;
	}

	public int getMaxAlphaProbesDist() {
		return itsMaxAlphaProbesDist;
	}

	public void setMaxAlphaProbesDist(int maxAlphaProbesDist) {
		itsMaxAlphaProbesDist = maxAlphaProbesDist;
	}

	public int getMaxAlphaProbeDistDefault() {
		return itsMaxAlphaProbeDistDefault;
	}

	public int getMaxAlphaProbeDistLR() {
		return itsMaxAlphaProbeDistLR;
	}

	public int getMaxAlphaProbeDistUR() {
		return itsMaxAlphaProbeDistUR;
	}

	public float getCDimerDG() {
		return itsCDimerDG;
	}

	public void setCDimerDG(float cDimerDG) {
		itsCDimerDG = cDimerDG;
	}

	public float getCDimerDGDefault() {
		return itsCDimerDGDefault;
	}

	public float getCDimerDGLR() {
		return itsCDimerDGLR;
	}

	public float getCDimerDGUR() {
		return itsCDimerDGUR;
	}
}
