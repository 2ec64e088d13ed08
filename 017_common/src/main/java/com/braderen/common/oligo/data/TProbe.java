package com.braderen.common.oligo.data;

/**
 * minimal data about probe stored in an array
 * to generate set of forward primers
 *      insert the probe at proper place while sorting
 * probes are sorted in ascending order of demerit
 */
public class TProbe implements Comparable{

    // length difference below which probes at the same start are redundant
    public static final int MIN_BASE_DIF = 2;

        /**
         * The public fields are mutated in place by setTo, so a probe held in a sorted array must
         * be re-sorted after it changes.
         */
        public float itsDemerit;
        public float itsTm;
    public int iB;
        public int iL;

    public TProbe() {
                // The very large demerit makes an empty slot sort after any real probe in
                // ascending order.
                this.itsDemerit =  1000000000f;
    }

    public TProbe(int aStartPos, int aLength, float aDemerit, float aTm) {
                this.iB = aStartPos;
                this.iL   = aLength;
                this.itsDemerit  = aDemerit;
                this.itsTm      = aTm;
    }

        public TProbe(TProbe o) {
                this.iB        = o.iB;
                this.iL          = o.iL;
                this.itsTm      = o.itsTm;
                this.itsDemerit = o.itsDemerit;
    }

    public TProbe(float aRank) {
                this.itsDemerit = aRank;
    }

    public void setTo( int aBase, int aLength, float aDemerit, float aTm) {
                this.itsDemerit  = aDemerit;
                this.itsTm      = aTm;
                this.iB        = aBase;
                this.iL          = aLength;
    }

    public void setTo( TProbe o) {
                this.iB        =  o.iB;
                this.iL          =  o.iL;
                this.itsDemerit =  o.itsDemerit;
                this.itsTm      =  o.itsTm;
    }

    public int compareTo(Object obj) {
        TProbe o = (TProbe) obj;
                // NaN demerits compare as greater, and two NaNs never return 0, so NaN breaks the
                // compareTo contract.
                return itsDemerit == o.itsDemerit ? 0 : (itsDemerit < o.itsDemerit ? -1 : 1);
    }

    public boolean isRedundant(TProbe o) {
        // The check is one-sided. With the same start, a probe is redundant when its length
        // exceeds o's by less than 2, and any shorter length also counts. For example, 20 versus
        // 21 gives true, and 21 versus 20 also gives true (1 < 2).
        if(iB==o.iB) return (iL- o.iL<MIN_BASE_DIF);
        else return false;
    }

    /**
     * Equality looks only at start and length while compareTo uses demerit, so the ordering is
     * inconsistent with equals. A non-TProbe argument throws ClassCastException, and no hashCode
     * matches this equals.
     */
    public boolean equals(Object obj) {
        TProbe o =(TProbe) obj;
        return iB==o.iB && iL==o.iL;
    }

    public String toString() {
        return "" + iB + " " + iL;
    }
}
