/*
 * Holds eleven primer slots for one set, plus a set number and a product GC percentage, and
 * derives rounded ratings from the primers' own ratings. getPairRating averages six primers and
 * getSetRating weighs that average against the F3/B3 average, so every primer these read must be
 * set first or a NullPointerException follows.
 */
package com.braderen.common.primer.data;

import java.text.DecimalFormat;
import java.text.ParseException;

public class LAMPPrimerSet extends PrimerPair {

	private Primer itsF3Primer = null;

	private Primer itsF2Primer = null;

	private Primer itsFLoopPrimer = null;

	private Primer itsF1cPrimer = null;

	private Primer itsB3Primer = null;

	private Primer itsB2Primer = null;

	private Primer itsBLoopPrimer = null;

	private Primer itsB1Primer = null;

	private Primer itsFIPPrimer = null;

	private Primer itsBIPPrimer = null;

	private Primer itsProduct = null;

	private int itsSetNo = 0;

	private float itsGCPercent = 0.0f;
	
	/**
	 * Format then parse through this pattern is how the class rounds to one decimal; negatives
	 * keep their minus sign.
	 */
	DecimalFormat itsDf1 = new DecimalFormat("###0.#;-##0.#");

	public Primer getF3Primer() {
		return itsF3Primer;
	}

	public void setF3Primer(Primer inPrimer) {
		itsF3Primer = inPrimer;
	}

	public Primer getF2Primer() {
		return itsF2Primer;
	}

	public void setF2Primer(Primer inPrimer) {
		itsF2Primer = inPrimer;
	}

	public Primer getFLoopPrimer() {
		return itsFLoopPrimer;
	}

	public void setFLoopPrimer(Primer inPrimer) {
		itsFLoopPrimer = inPrimer;
	}

	public Primer getF1cPrimer() {
		return itsF1cPrimer;
	}

	public void setF1cPrimer(Primer inPrimer) {
		itsF1cPrimer = inPrimer;
	}

	public Primer getB3Primer() {
		return itsB3Primer;
	}

	public void setB3Primer(Primer inPrimer) {
		itsB3Primer = inPrimer;
	}

	public Primer getB2Primer() {
		return itsB2Primer;
	}

	public void setB2Primer(Primer inPrimer) {
		itsB2Primer = inPrimer;
	}

	public Primer getBLoopPrimer() {
		return itsBLoopPrimer;
	}

	public void setBLoopPrimer(Primer inPrimer) {
		itsBLoopPrimer = inPrimer;
	}

	public Primer getB1cPrimer() {
		return itsB1Primer;
	}

	public void setB1cPrimer(Primer inPrimer) {
		itsB1Primer = inPrimer;
	}

	public Primer getFIPPrimer() {
		return itsFIPPrimer;
	}

	public void setFIPPrimer(Primer inPrimer) {
		itsFIPPrimer = inPrimer;
	}

	public Primer getBIPPrimer() {
		return itsBIPPrimer;
	}

	public void setBIPPrimer(Primer inPrimer) {
		itsBIPPrimer = inPrimer;
	}

	public Primer getProduct() {
		return itsProduct;
	}

	public void setProduct(Primer inPrimer) {
		itsProduct = inPrimer;
	}

	public void setSetNo(int inSetNo) {
		itsSetNo = inSetNo;
	}

	public int getSetNo() {
		return itsSetNo;
	}

	@Override
	public float getPairRating() {
		// Sums F2, F1c, both loop primers, B2 and B1; F3 and B3 are left out here and weighed in
		// getSetRating.
		float theAvgRating = itsF2Primer.getRating() + itsF1cPrimer.getRating()
				+ itsFLoopPrimer.getRating() + itsBLoopPrimer.getRating()
				+ itsB2Primer.getRating() + itsB1Primer.getRating();
		try {
			// Rounds the mean to one decimal, e.g. a sum of 47 gives 7.8333 and then 7.8.
			theAvgRating = itsDf1.parse(itsDf1.format(theAvgRating/6)).floatValue();
		} catch (ParseException pe) {
			pe.printStackTrace();
			// If reparsing fails, the unrounded mean is returned instead.
			return (theAvgRating/6);
		}
		return theAvgRating;
	}

	public void setProdGCPercent(float inGCPercent) {
		itsGCPercent = inGCPercent;

	}

	public float getProdGCPercent() {
	try {
	// Rounding writes back into the field, so after this call the stored value itself is the
	// rounded one, e.g. 45.67 becomes 45.7.
	itsGCPercent = itsDf1.parse(itsDf1.format(itsGCPercent)).floatValue();
	}
catch (ParseException pe) {
	pe.printStackTrace();
	return (itsGCPercent);
}
		return itsGCPercent;
	}

	public float getSetRating() {
		float theRating = getPairRating();
		try {
			// Weights the pair rating at 80% and the F3/B3 mean at 20%: pair 8.0 with F3 6 and B3
			// 7 gives 6.4 + 1.3 = 7.7, then rounded to one decimal.
			theRating = theRating * 0.8f;
			float theOthRating = (itsB3Primer.getRating() + itsF3Primer
					.getRating()) / 2;
			theOthRating = theOthRating * 0.2f;

			theRating = itsDf1.parse(itsDf1.format(theRating + theOthRating)).floatValue();
		}
		catch (ParseException pe) {
			pe.printStackTrace(); return theRating;
		}
		return theRating;
	}

	/**
	 * Unlike the other rating methods, this average is not rounded.
	 */
	public float getF3B3AvgRating() {
		return ((itsF3Primer.getRating() + itsB3Primer.getRating())
		/ 2);
	}

	@Override
	public String toString() {
		// Lists the set number and eight primer slots; FIP, BIP and the product are not printed.
		return ((new StringBuilder(" Set No : "))
				.append(itsSetNo)
				.append("\n").append(" F3     : ")
				.append(itsF3Primer).append("\n").append(" F2     : ")
				.append(itsF2Primer).append("\n").append(" F_LOOP : ")
				.append(itsFLoopPrimer).append("\n").append(" F1c    : ")
				.append(itsF1cPrimer).append("\n").append(" B1     : ")
				.append(itsB1Primer).append("\n").append(" B_LOOP : ")
				.append(itsBLoopPrimer).append("\n").append(" B2     : ")
				.append(itsB2Primer).append("\n").append(" B3     : ")
				.append(itsB3Primer).append("\n\n")).toString();
	}
}
