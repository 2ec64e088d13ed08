/*
 * Maps the integer filter constants to shared SequenceFilter instances kept in static fields,
 * creating each one lazily on its first request. CODON and ORGANISM both fill the codonFilter
 * slot, while NONE or any unrecognised value falls to the default branch and the accept-all
 * filter.
 */
package com.braderen.oligoproject.sequence.validation;

public class FilterFactory {
    public static final int NONE  = 1900;
    public static final int CODON = 1901;
    public static final int ORGANISM = 1902;

    private static SequenceFilter currentFilter;
    private static CodonStartStopFilter codonFilter;
    private static AcceptAllFilter acceptAllFilter;

    public FilterFactory() {
    }

    public static SequenceFilter getFilter(int filterType) {
        switch(filterType) {
            case CODON:
                if (codonFilter == null) {
                    codonFilter = new CodonStartStopFilter();
                    currentFilter = codonFilter;
                }
                break;
            case ORGANISM:
                if (codonFilter == null) {
                    codonFilter = new OrganismFilter();
                    currentFilter = codonFilter;
                }
                break;
            default:
                if (acceptAllFilter == null) {
                    acceptAllFilter = new AcceptAllFilter();
                    currentFilter = acceptAllFilter;
                }
                break;
        }
        return currentFilter;
    }
}
