/*
 * Base class for record filters: accept decides whether a SequenceRecord passes, and name and
 * description, empty by default, describe the filter.
 */
package com.braderen.oligoproject.sequence.validation;

import com.braderen.common.sequence.data.SequenceRecord;

public abstract class SequenceFilter {
   protected String name = "";
   protected String description = "";

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public abstract boolean accept(SequenceRecord seqObj);
}
