/*
 * Accepts every sequence without checks, so it never produces a verification error.
 */
package com.braderen.oligoproject.sequence.control;

import com.braderen.common.sequence.data.NSequence;

public class DefaultVerifier extends AbstractVerifier {

    @Override
    public boolean verify(NSequence seq) {
        return true;
    }
}
