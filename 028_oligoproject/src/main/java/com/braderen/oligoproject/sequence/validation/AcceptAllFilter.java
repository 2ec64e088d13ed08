/*
 * A sequence filter whose accept returns true for every record; FilterFactory hands it out by
 * default.
 */
package com.braderen.oligoproject.sequence.validation;

import com.braderen.common.sequence.data.SequenceRecord;

public class AcceptAllFilter extends SequenceFilter {

    public AcceptAllFilter() {
    }

    @Override
    public boolean accept(SequenceRecord seqObj) {
        return true;
    }
}
