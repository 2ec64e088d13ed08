/*
 * Groups everything one PamArray search needs: a search type, a set name, and three parameter
 * objects, one for probes, one for mRNA probes and one for mRNA primers. Each instance builds its
 * own fresh defaults for all three, so two searches share a parameter object only if a caller
 * passes the same object to both.
 */
package com.braderen.common.pamarray.data;

import java.io.Serializable;

public class PamArraySearchParameters
    implements Serializable {
        public static final int STANDARD_SEARCH = 0;
        public static final int MUTATION_SPECIFIC_SEARCH = 1;
        /**
         * Holds STANDARD_SEARCH or MUTATION_SPECIFIC_SEARCH; the setter stores any int it is given
         * without checking that it is one of the two.
         */
        private int itsPamArraySearchType = STANDARD_SEARCH;
        private PamArrayProbeParameters itsPamArrayProbeParameters = new
            PamArrayProbeParameters();
        private PamArrayProbeParameters itsPamArraymRNAProbeParameters = new
            PamArrayProbeParameters();
        private PamArraymRNAPrimerParameters itsPamArraymRNAPrimerParameters = new
            PamArraymRNAPrimerParameters();
        public final boolean AVOID_TEMP_STRUCT = true;
        /**
         * Null until setPamArraySetName is called.
         */
        private String itsPamArraySetName;

        public PamArraySearchParameters() {
        }

        public void setPamArraySearchType(int searchType) {
            itsPamArraySearchType = searchType;
        }

        public int getPamArraySearchType() {
            return itsPamArraySearchType;
        }

        /**
         * Returns the stored object itself, so changes made through it alter this search's
         * settings directly.
         */
        public PamArrayProbeParameters getPamArrayProbeParam() {
            return itsPamArrayProbeParameters;
        }

        /**
         * Replaces the whole probe object; a null argument is stored as is, and later getters
         * return it.
         */
        public void setPamArrayProbeParameter(PamArrayProbeParameters pamArrayProbeParameters) {
            itsPamArrayProbeParameters = pamArrayProbeParameters;
        }

        public PamArrayProbeParameters getPamArraymRNAProbeParam() {
            return itsPamArraymRNAProbeParameters;
        }

        public void setPamArraymRNAProbeParameter(PamArrayProbeParameters
                                                  pamArraymRNAProbeParameters) {
            itsPamArraymRNAProbeParameters =
                pamArraymRNAProbeParameters;
        }

        public PamArraymRNAPrimerParameters getPamArraymRNAPrimerParam() {
            return itsPamArraymRNAPrimerParameters;
        }

        public void setPamArraymRNAPrimerParam( PamArraymRNAPrimerParameters pamArraymRNAPrimerParameters) {
           itsPamArraymRNAPrimerParameters = pamArraymRNAPrimerParameters;
       }

        public String getPamArraySetName() {
            return itsPamArraySetName;
        }

        public void setPamArraySetName(String name) {
            itsPamArraySetName = name;
        }

    }
