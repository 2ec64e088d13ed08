package com.braderen.oligoproject.fragment;

import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.tiling.data.TilingPrimerParameters;

import java.util.List;

/**
 * A factory class used to manufacture fragmenters
 */
public class FragmenterFactory {
    /**
     * Constructs a new factory with no state.
     */
    private FragmenterFactory() {
    }

    /**
     * Creates and lodas the appropriate fragmenter
     *
     * @param seq    The sequence to fragment
     * @param params The tiling primer parameters
     * @param rang   Range
     * @return A fragmenter for the given sequence
     */
    public static Fragmenter createTilingFragmenter(final NSequence seq, final TilingPrimerParameters params, final List rang) {
        // The range list is passed unchanged to TilingFragment.
        return new TilingFragment(seq, params, rang);
    }

    /**
     * Creates and lodas the appropriate fragmenter
     *
     * @param seq    The sequence to fragment
     * @param params The genome probe parameters
     * @return A fragmenter for the given sequence
     */
    public static Fragmenter createProbeFragmenter(final NSequence seq, final GenomeProbeParameters params) {
        // The constructor opens the sequence file and loads ranges right away, so this can throw
        // RangeParsingException.
        return new ProbeFragmenter(seq, params);
    }
}
