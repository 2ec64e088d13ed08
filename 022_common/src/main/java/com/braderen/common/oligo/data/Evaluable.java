package com.braderen.common.oligo.data;

import java.util.List;

/**
 * Common interface for all kind of Evaluable objects.
 */
public interface Evaluable
{

    /**
     * Presumably run before getResults, getWarnings or isValid.
     */
    public void compute();

    public List getResults();

    public String[] getLabels();

    public List getWarnings();

    public boolean isValid();

}
