/*
 * Cuts a sequence into windows whose length is the larger product length, and moves from one
 * window to the next by stepping forward over a gap or back by an overlap. When repeat regions are
 * avoided, each window start is also moved past any repeat region. The constructor checks the
 * parameters and estimates totalLength. Callers then alternate hasNextFragment, nextFragment and
 * skip, which all share the offset field. skip also writes search hints back into the shared
 * TilingPrimerParameters object, so those settings depend on where the last window landed.
 */
package com.braderen.oligoproject.fragment;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.RangeParsingException;
import com.braderen.common.oligo.data.RepeatRegion;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.tiling.data.TilingPrimerParameters;
import com.braderen.oligoproject.app.AbstractOligoApplication;

import java.util.List;

public class TilingFragment extends Fragmenter {

	/**
	 * @return Returns the repeatRegions.
	 */
	public List getRepeatRegions() {
		return repeatRegions;
	}

	/**
	 * @param repeatRegions
	 *            The repeatRegions to set.
	 */
	public void setRepeatRegions(List repeatRegions) {
		// Replacing the list after construction affects only later skip calls, because the
		// constructor's repeat check already used the list passed to it.
		this.repeatRegions = repeatRegions;
	}

	// object holding tiling parameters
	private TilingPrimerParameters primerParameters;

	// repeat regions
	List repeatRegions;

	public TilingFragment(NSequence sequence,
			TilingPrimerParameters primerParameters, List repeatRegions) {
		super(sequence);
		this.primerParameters = primerParameters;
		// repeatRegions must be assigned before validateParameters, because skipRepeatRegions
		// walks the list when repeats are avoided. Validation must also come before
		// computeTotalLength, which reads the fragLength set there.
		this.repeatRegions = repeatRegions;
		validateParameters();
		computeTotalLength();
	}

	/**
	 * Validates the tiling parameters. It also sets the offset appropriately if
	 * needed.
	 */
	protected void validateParameters() {
		// verify if lengths are valid
		fragLength = Math.max(primerParameters.getMaxProductLen(),
				primerParameters.getMinProductLen());
		// A sequence shorter than the larger product length cannot hold even one window.
		if (sequence.getLength() < fragLength) {
			throw new RangeParsingException(8);
		}
		if (primerParameters.isAvoidRepeatRegions()) {
			// Moves offset to the first start that is free of repeats. If no such start fits,
			// offset becomes the sequence length and hasNextFragment fails.
			skipRepeatRegions(0);
			if (!hasNextFragment()) {
				throw new RangeParsingException(7);
			}
		}
	}

	/**
	 * Compute total fragment to be generate.
	 * 
	 */
	@Override
	protected void computeTotalLength() {
		float denominator, numerator;
		switch (primerParameters.getFragementMode()) {
		case 0:
			// The average is computed by integer division. For example, with min 400 and max 600
			// the average is 500, fragLength is 600, and a 1000-base sequence gives
			// ceil(600/500*1000) = 1200.
			denominator = (primerParameters.getMaxProductLen() + primerParameters
					.getMinProductLen()) / 2;
			if (fragLength - denominator != 0) {
				numerator = fragLength;
				totalLength = (int) Math.ceil(numerator
						/ denominator * sequence.getLength());
			} else {
				// special case : fragment of same length of the complete
				// sequence
				totalLength = sequence.getLength();
			}
			break;
		case 1:
			int minLen = Math.min(primerParameters.getMinProductLen(),
					primerParameters.getMaxProductLen());
			int maxLen = Math.max(primerParameters.getMinProductLen(),
					primerParameters.getMaxProductLen());
			int maxOverlap = Math.max(primerParameters.getMinOverlapLength(),
					primerParameters.getMaxOverlapLength());
			// Divides by the shortest step, which is the minimum product length less the largest
			// overlap. For example, lengths 400..500 with overlap up to 100 on 1000 bases give
			// ceil(500/300*1000) = 1667.
			if (minLen - maxOverlap != 0) {
				numerator = maxLen;
				denominator = minLen - maxOverlap;
				totalLength = (int) Math.ceil(numerator
						/ denominator * sequence.getLength());
			} else {
				// special case : fragment of same length of the complete search
				// sequence
				totalLength = sequence.getLength();
			}
			break;
		}
	}

	@Override
	public boolean hasNextFragment() {
		// A window fits when it ends at or before the sequence end. For example, with length 1000
		// and fragLength 500, offsets 0 through 500 fit.
		if (offset + fragLength <= sequence.getLength()) {
			return true;
		}
		return false;
	}

	@Override
	public NSequence nextFragment() {
		// create a new object with the same values as of the parent
		NSequence subsequence = new NSequence(sequence);

		// set which file it belongs to
		subsequence.setFileName(sequence.getFileName());
		subsequence.setFileType(3);
		subsequence.setRangeStart(0);
		subsequence.setRangeEnd(0);
		// The copy records offset as its start within the parent, with both range bounds set to
		// zero.
		subsequence.setStartFrom(offset);

		subsequence.setContent(createSequenceData());
		subsequence.setAccNo("SUBSEQUENCE");
		subsequence.setSequenceCount(1);

		return subsequence;
	}

	private BigString createSequenceData() {
		BigString fragContent = new BigString();
		try {
			// set the read data into the sequence output
			fragContent.setText(AbstractOligoApplication.itsSeqModule
					.readSequence(sequence.getFileName(), offset + 1,
							fragLength));
		} catch (Exception ex) {
			// On a read failure the fragment keeps an empty BigString instead of failing.
			ex.printStackTrace();
		}
		return fragContent;
	}

	/**
	 * Increments the correct offset depending on the fragementation mode.
	 */
	@Override
	public void skip(int previousOffset) {
		if (previousOffset == -1) {
			// A value of -1 means the step is taken from the end of the current window.
			previousOffset = offset + fragLength;
		}
		int gap = 0;
		int varLen = 0;
		if (primerParameters.getFragementMode() == 0) {
			// Mode 0 steps forward by the smallest gap. varLen counts the possible gap sizes, so
			// gaps 10..30 give 21.
			gap = Math.min(primerParameters.getMinGapLength(), primerParameters
					.getMaxGapLength());
			varLen = Math.abs(primerParameters.getMaxGapLength()
					- primerParameters.getMinGapLength())
					+ 1;
		} else if (primerParameters.getFragementMode() == 1) {
			// Mode 1 steps back by the largest overlap. For example, offset 0, fragLength 500 and
			// overlaps 50..100 give a new offset of 400 and a varLen of 51.
			gap = Math.max(primerParameters.getMaxOverlapLength(),
					primerParameters.getMinOverlapLength());
			varLen = Math.abs(primerParameters.getMaxOverlapLength()
					- primerParameters.getMinOverlapLength())
					+ 1;
		}
		// increment position
		if (primerParameters.isAvoidRepeatRegions()) {
			int newOffset = previousOffset;
			if (primerParameters.getFragementMode() == 0) {
				newOffset = previousOffset + gap;
			}
			if (primerParameters.getFragementMode() == 1) {
				newOffset = previousOffset - gap;
			}
			skipRepeatRegions(newOffset);
			// If no repeat moved the start, the search is limited to varLen bases from the end. If
			// a repeat shifted the start, that limit is turned off and search location 2 is
			// chosen.
			if (offset == newOffset) {
				primerParameters.setMaxBasesFromEnd(varLen);
				primerParameters.setMaxBasesFromEndCheck(true);
				primerParameters.setSearchLocation(1);
			} else {
				primerParameters.setMaxBasesFromEndCheck(false);
				primerParameters.setSearchLocation(2);
			}
		} else {
			// In this branch the offset is set directly and the end limit is applied.
			if (primerParameters.getFragementMode() == 0) {
				offset = previousOffset + gap;
			}
			if (primerParameters.getFragementMode() == 1) {
				offset = previousOffset - gap;
			}
			primerParameters.setMaxBasesFromEnd(varLen);
			primerParameters.setMaxBasesFromEndCheck(true);
			primerParameters.setSearchLocation(1);

		}
	}

	protected void skipRepeatRegions(int newOffset) {
		// check overlapping of search region and repeat region
		int fromVal = 0, toVal;
		int loopCount = newOffset;
		int prodLen = Math.max(primerParameters.getMinProductLen(),
				primerParameters.getMaxProductLen());
		// No start may pass the last position that still leaves room for the largest product.
		int maxLoopCount = sequence.getLength() - prodLen;
		int minLen = primerParameters.getMinLength();
		while (loopCount <= maxLoopCount) {
			boolean isRepeatOverLapping = false;

			for (int i = 0; i < repeatRegions.size(); i++) {
				RepeatRegion repeatRegion = (RepeatRegion) repeatRegions.get(i);
				// check for overlapping region
				if (overlapsRepeat(loopCount + 1, loopCount + minLen,
						repeatRegion)) {
					isRepeatOverLapping = true;
					// Jumps past the repeat, and later regions in the same pass are tested from
					// this new start. For example, with repeat 101..150, start 90 and minLen 20,
					// bases 91..110 overlap, loopCount becomes 150, and bases 151..170 are clear.
					loopCount = repeatRegion.getToVal();
				}
			}

			if (!isRepeatOverLapping) {
				break;
			}
		}

		// A start beyond the limit is set to the sequence length, so hasNextFragment returns false
		// for any positive fragLength.
		offset = (loopCount <= maxLoopCount) ? loopCount : sequence.getLength();
	}

	private boolean overlapsRepeat(int fromVal, int toVal,
			RepeatRegion repeatRegion) {
		// This is an inclusive interval test: the window start or end lies inside the repeat, or
		// the repeat start or end lies inside the window, so sharing a single base counts as
		// overlap.
		if (repeatRegion.getFromVal() <= fromVal
				&& fromVal <= repeatRegion.getToVal()) {
			return true;
		}
		if (repeatRegion.getFromVal() <= toVal
				&& toVal <= repeatRegion.getToVal()) {
			return true;
		}
		if (fromVal <= repeatRegion.getFromVal()
				&& repeatRegion.getFromVal() <= toVal) {
			return true;
		}
		if (fromVal <= repeatRegion.getToVal()
				&& repeatRegion.getToVal() <= toVal) {
			return true;
		}
		return false;
	}
}
