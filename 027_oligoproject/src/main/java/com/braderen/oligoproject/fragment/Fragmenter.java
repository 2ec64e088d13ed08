package com.braderen.oligoproject.fragment;

import com.braderen.common.sequence.data.NSequence;

/**
 * An abstract superclass that can be used by
 * subclasses to implement a fragmenter
 */
public abstract class Fragmenter {

    /**
     * Holds a sequence object
     */
    protected NSequence sequence;

    /**
     * Holds the current value of the fragment pointer
     */
    protected int offset = 0;

    /**
     * Holds the value of the
     * fragment length
     */
    protected int fragLength;

    /**
     * Holds the value of the total fragment length.
     */
    protected int totalLength;

    /**
     * Returns the total length of the fragmented sequence
     *
     * @return The total length of the fragmented sequence
     */
    public int getTotalLength() {
        // Returns the cached total; subclasses fill it in computeTotalLength, so it stays 0 until
        // that runs.
        return totalLength;
    }

    /**
     * Sets the total length of the fragmented sequence
     *
     * @param len The total length of the fragmented sequence
     */
    public void setTotalLength(final int len) {
        totalLength = len;
    }

    /**
     * Computes the total length
     */
    protected abstract void computeTotalLength();

    /**
     * Constructs a new fragmenter that retrieves its data from the
     * supplied sequence.
     *
     * @param seq The sequence to fragment.
     */
    public Fragmenter(final NSequence seq) {
        // Only the sequence is stored here; offset starts at 0 and fragLength stays 0 until a
        // subclass sets it, so advance() before that does not move the marker.
        sequence = seq;
    }

    /**
     * Determines whether there is another fragment in this fragmentation.
     *
     * @return True if there is another fragment; false otherwise.
     */
    public abstract boolean hasNextFragment();

    /**
     * Gets the next fragment of the sequence in this fragmentation, moving
     * the marker.
     *
     * @return The next fragment in the sequence.
     */
    public abstract NSequence nextFragment();

    /**
     * Advances the marker to the next portion of the sequence
     */
    public void advance() {
        // Fragments are laid end to end: with fragLength 50, offsets go 0, 50, 100.
        offset += fragLength;
    }

    /**
     * Advances the marker to the next portion of the sequence,
     * skipping some to the designated number of bases.
     *
     * @param count The number of bases to skip before the next sequence, into the
     *              strand
     */
    public void skip(final int count) {
        // The gap is added on top of the fragment length: from offset 0 with fragLength 50 and
        // count 10, the next offset is 60.
        offset += (fragLength + count);
    }
}
