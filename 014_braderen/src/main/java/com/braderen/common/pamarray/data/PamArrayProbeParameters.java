/*
 * Holds the settings for designing PamArray probes as a mutable, serializable bean that extends
 * ProbeParameters. Each setting has a field that starts from a public default constant and is read
 * and written through a plain getter and setter pair. The setters store values as given and
 * nothing here checks them against the lower and upper range constants, so callers that want those
 * bounds must apply them. The only value taken from outside is the 5' universal primer sequence,
 * which is read from PamArrayBundle when an instance is built.
 */
package com.braderen.common.pamarray.data;

import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.common.probe.data.ProbeParameters;

import java.io.Serializable;

public class PamArrayProbeParameters
    extends ProbeParameters
    implements Serializable {
        /**
         * Each DEFAULT_ value lies inside its range pair: hybridized length 25 to 30 within 20 to
         * 60, Tm 68 within 20 to 99, GC percent 50 to 70 within 30 to 80, and amplicon length 92
         * to 102 within 82 to 5000.
         */
        public static final int DEFAULT_MIN_LENGTH_HYBRIDIZED_SEQ = 25;
        public static final int DEFAULT_MAX_LENGTH_HYBRIDIZED_SEQ = 30;
        public static final int HYBRIDIZED_SEQ_LEN_LOWER_RANGE = 20;
        public static final int HYBRIDIZED_SEQ_LEN_UPPER_RANGE = 60;
        public static final float DEFAULT_PROBE_TM = 68;
        public static final float PROBE_TM_LOWER_RANGE = 20;
        public static final float PROBE_TM_UPPER_RANGE = 99;
        public static final float DEFAULT_PROBE_TM_TOLERANCE = 10;
        public static final float PROBE_TM_TOLERANCE_LOWER_RANGE = (float) 0.1;
        public static final float PROBE_TM_TOLERANCE_UPPER_RANGE = 99;
        public static final float DEFAULT_MIN_GC_PER = 50;
        public static final float DEFAULT_MAX_GC_PER = 70;
        public static final float GC_PER_LOWER_RANGE = 30;
        public static final float GC_PER_UPPER_RANGE = 80;
        public static final int DEFAULT_MIN_AMPLICON_LEN = 92;
        public static final int DEFAULT_MAX_AMPLICON_LEN = 102;
        public static final int AMPLICON_LEN_LOWER_RANGE = 82;
        public static final int AMPLICON_LEN_UPPER_RANGE = 5000;
        public static final boolean UNIQUE_LIGATION_SITE_CHECK = false;
        /**
         * From here the limits are final instance fields rather than static ones, so they are
         * reached through an object, and each serialized instance carries its own copy.
         */
        public final float DGLIMIT3END_DEFAULT = 10;
        public final float DGLIMIT3END_LOWER_RANGE = 4;
        public final float DGLIMIT3END_UPPER_RANGE = (float) 99.9;
        public final float MAX_TMMISMATCH_DEFAULT = 5;
        public final float MAX_TMMISMATCH_LOWER_RANGE = (float) 0.1;
        public final float MAX_TMMISMATCH_UPPER_RANGE = (float) 99.9;
        public final float MAX_GCPERMISMATCH_DEFAULT = 5;
        public final float MAX_GCPERMISMATCH_LOWER_RANGE = (float) 0.1;
        public final float MAX_GCPERMISMATCH_UPPER_RANGE = (float) 10.0;
        /**
         * The three MAXAMPLICON values are neither static nor final, so each instance's bounds can
         * be changed on that instance alone; the default of 0 sits at the lower bound.
         */
        public int MAXAMPLICON_DEFAULT = 0;
        public int MAXAMPLICON_LOWER_RANGE = 0;
        public int MAXAMPLICON_UPPER_RANGE = 999;
        public final float CROSS_DIMER_INT_DEFAULT = 6;
        public final float CROSS_DIMER_INT_LOWER_RANGE = (float) 0.1;
        public final float CROSS_DIMER_INT_UPPER_RANGE = (float) 99.9;
        public final float CROSS_DIMER_3END_DEFAULT = 5;
        public final float CROSS_DIMER_3END_LOWER_RANGE = (float) 0.1;
        public final float CROSS_DIMER_3END_UPPER_RANGE = (float) 99.9;
        public final int ALTERNATE_OLIGO_UPPRANGE_MULX = 1000;
        public final float CROSS_DIMERDG_DEFAULT = 6;
        public final float CROSS_DIMERDG_LOWER_RANGE = (float) 0.1;
        public final float CROSS_DIMERDG_UPPER_RANGE = (float) 99.9;
        /**
         * The working settings below start from the defaults above when an instance is created and
         * are then changed through the setters.
         */
        protected int itsHybridSeqMinLen = DEFAULT_MIN_LENGTH_HYBRIDIZED_SEQ;
        protected int itsHybridSeqMaxLen = DEFAULT_MAX_LENGTH_HYBRIDIZED_SEQ;
        protected float itsTm = DEFAULT_PROBE_TM;
        protected float itsTmTolerance = DEFAULT_PROBE_TM_TOLERANCE;
        protected float itsGCPerMin = DEFAULT_MIN_GC_PER;
        protected float itsGCPerMax = DEFAULT_MAX_GC_PER;
        protected int itsAmpliconLenMin = DEFAULT_MIN_AMPLICON_LEN;
        protected int itsAmpliconLenMax = DEFAULT_MAX_AMPLICON_LEN;
        protected boolean isUniqueLigationSite = false;
        /**
         * No default is given for the 3' universal primer, so it is null until
         * setUniversalPrimerSeqAt3PEnd is called, unlike the 5' primer below.
         */
        protected String itsUniversalPrimerSeqAt3PEnd;
        /**
         * Looked up from PamArrayBundle under a fixed key on every construction, so each new
         * instance picks up the bundle's value at that moment.
         */
        protected String itsUniversalPrimerSeqAt5PEnd =
            PamArrayBundle.getValue("PAMARRAY_UNIVERSAL_PRIMER1_AT_5PRIME_END");
        protected float its3EndDGlimit = DGLIMIT3END_DEFAULT;
        protected float itsMaxTmMismatch = MAX_TMMISMATCH_DEFAULT;
        protected float itsMaxGCPerMismatch = MAX_GCPERMISMATCH_DEFAULT;
        protected float itsCrossDimer3EndDG = CROSS_DIMER_3END_DEFAULT;
        protected float itsCrossDimerInternalDG = CROSS_DIMER_INT_DEFAULT;
        protected int itsMaxAmpliconN = MAXAMPLICON_DEFAULT;
        /**
         * The two primer indexes are private and start at 0; they are read and written through the
         * accessor pairs at the end of the class.
         */
        private int itsUnivPrimer3PEndIndex = 0;
        private int itsUnivPrimer5PEndIndex = 0;
        /**
         * Starts at the internal cross-dimer default of 6 but is a separate field from
         * itsCrossDimerInternalDG, so setting one leaves the other unchanged.
         */
        private float itsMultiplexDGlimit = CROSS_DIMER_INT_DEFAULT;

        public PamArrayProbeParameters() {
        }

        public void setHybridSeqMinLen(int len) {
            itsHybridSeqMinLen = len;
        }

        public int getHybridSeqMinLen() {
            return itsHybridSeqMinLen;
        }

        public void setHybridSeqMaxLen(int len) {
            itsHybridSeqMaxLen = len;
        }

        public int getHybridSeqMaxLen() {
            return itsHybridSeqMaxLen;
        }

        public void setTm(float tm) {
            itsTm = tm;
        }

        public float getTm() {
            return itsTm;
        }

        /**
         * Overrides the ProbeParameters pair to keep the tolerance in this class's own field, so
         * code holding a ProbeParameters reference reads and writes the value here, which defaults
         * to 10.
         */
        @Override
        public void setTmTolerance(float tolerance) {
            itsTmTolerance = tolerance;
        }

        @Override
        public float getTmTolerance() {
            return itsTmTolerance;
        }

        public void setGCPerMin(float minPer) {
            itsGCPerMin = minPer;
        }

        public float getGCPerMin() {
            return itsGCPerMin;
        }

        public void setGCPerMax(float maxPer) {
            itsGCPerMax = maxPer;
        }

        public float getGCPerMax() {
            return itsGCPerMax;
        }

        public void setAmpliconLenMin(int minLen) {
            itsAmpliconLenMin = minLen;
        }

        public int getAmpliconLenMin() {
            return itsAmpliconLenMin;
        }

        public void setAmpliconLenMax(int maxLen) {
            itsAmpliconLenMax = maxLen;
        }

        public int getAmpliconLenMax() {
            return itsAmpliconLenMax;
        }

        /**
         * Starts false, the same value as UNIQUE_LIGATION_SITE_CHECK.
         */
        public void setUniqueLigationSite(boolean unique) {
            isUniqueLigationSite = unique;
        }

        public boolean isUniqueLigationSite() {
            return isUniqueLigationSite;
        }

        public void setUniversalPrimerSeqAt3PEnd(String primerSeq3p) {
            itsUniversalPrimerSeqAt3PEnd = primerSeq3p;
        }

        public String getUniversalPrimerSeqAt3PEnd() {
            return itsUniversalPrimerSeqAt3PEnd;
        }

        public void setUniversalPrimerSeqAt5PEnd(String primerSeq5p) {
            itsUniversalPrimerSeqAt5PEnd = primerSeq5p;
        }

        public String getUniversalPrimerSeqAt5PEnd() {
            return itsUniversalPrimerSeqAt5PEnd;
        }

        public void set3EndDGlimit(float dgLimit) {
            its3EndDGlimit = dgLimit;
        }

        public float get3EndDGlimit() {
            return its3EndDGlimit;
        }

        public void setMaxTmMismatch(float mismatch) {
            itsMaxTmMismatch = mismatch;
        }

        public float getMaxTmMismatch() {
            return itsMaxTmMismatch;
        }

        public void setMaxGCPerMismatch(float gcPerMismatch) {
            itsMaxGCPerMismatch = gcPerMismatch;
        }

        public float getMaxGCPerMismatch() {
            return itsMaxGCPerMismatch;
        }

        public void setCrossDimerInternalDG(float dgLimit) {
            itsCrossDimerInternalDG = dgLimit;
        }

        public float getCrossDimerInternalDG() {
            return itsCrossDimerInternalDG;
        }

        public void setCrossDimer3EndDG(float dgLimit) {
            itsCrossDimer3EndDG = dgLimit;
        }

        public float getCrossDimer3EndDG() {
            return itsCrossDimer3EndDG;
        }

        public void setMultiplexDGlimit(float dgLimit) {
            itsMultiplexDGlimit = dgLimit;
        }

        public float getMultiplexDGlimit() {
            return itsMultiplexDGlimit;
        }

        /**
         * Returns a fixed nucleotide that does not depend on any stored setting;
         * getNucleotideAt5PEnd does the same with C.
         */
        public String getNucleotideAt3PEnd() {
            return "T";
        }

        public String getNucleotideAt5PEnd() {
            return "C";
        }

        /**
         * Stores the given value with no conversion or check; it is 0 until set.
         */
        public void setUnivPrimer5PEndIndex(int univPrimer5PendLenBp) {
            itsUnivPrimer5PEndIndex = univPrimer5PendLenBp;
        }

        public int getUnivPrimer5PEndIndex() {
            return itsUnivPrimer5PEndIndex;
        }

        public void setUnivPrimer3PEndIndex(int univPrimer3PendLenBp) {
              itsUnivPrimer3PEndIndex = univPrimer3PendLenBp;
      }

      public int getUnivPrimer3PEndIndex() {
        return itsUnivPrimer3PEndIndex;
      }
    }
