/*
 * Supplies primer settings for PamArray mRNA work on top of PrimerParameters and adds a
 * primer-to-probe distance with its own default and its own lower and upper bounds. The length and
 * Tm accessors are overridden to use this class's fields. The constructor copies this class's
 * defaults into the default fields inherited from PrimerParameters.
 */
package com.braderen.common.pamarray.data;

import com.braderen.common.primer.data.PrimerParameters;

public class PamArraymRNAPrimerParameters extends PrimerParameters {
    public static final int MIN_LENGTH_DEFAULT = 18;
    public static final int MAX_LENGTH_DEFAULT = 20;
    public final float IDEALTM_DEFAULT = 57;
    public final float TMTOLERANCE_DEFAULT = 3;
    public static final int PRIMERPROBE_DIST_DEFAULT = 10;
    public static final int MIN_PRIMERPROBE_DIST_DEFAULT = 0;
    public static final int MAX_PRIMERPROBE_DIST_DEFAULT = 15;

    // configuration parameters
    protected int itsPrimerProbeDistDefault = PRIMERPROBE_DIST_DEFAULT;
    /**
     * The bounds start at 0 and 15 around the default distance of 10; the setters do not keep the
     * distance or the default inside them.
     */
    protected int itsPrimerProbeDistLR = MIN_PRIMERPROBE_DIST_DEFAULT;
    protected int itsPrimerProbeDistUR = MAX_PRIMERPROBE_DIST_DEFAULT;

    // local parameters
    protected int itsPrimerProbeDist = itsPrimerProbeDistDefault;
    protected int itsMinLength = MIN_LENGTH_DEFAULT;
    protected int itsMaxLength = MAX_LENGTH_DEFAULT;
    protected float itsIdealTm = IDEALTM_DEFAULT;
    protected float itsTmTolerance = TMTOLERANCE_DEFAULT;

    /**
     * The inherited default fields are set here, after the superclass constructor and this class's
     * field initialisers have run, giving minimum length 18, maximum length 20, ideal Tm 57 and
     * tolerance 3; the last line assigns the value the field initialiser already set.
     */
    public PamArraymRNAPrimerParameters() {
        itsMinLengthDefault = MIN_LENGTH_DEFAULT;
        itsMaxLengthDefault = MAX_LENGTH_DEFAULT;
        itsIdealTmDefault = IDEALTM_DEFAULT;
        itsTmToleranceDefault = TMTOLERANCE_DEFAULT;
        itsPrimerProbeDistDefault = PRIMERPROBE_DIST_DEFAULT;

    }

    public void setPrimerProbeDistDefault(int primerProbeDist) {
        itsPrimerProbeDistDefault = primerProbeDist;
    }

    public int getPrimerProbeDistDefault() {
        return itsPrimerProbeDistDefault;
    }

    public void setPrimerProbeDist(int primerProbeDist) {
        itsPrimerProbeDist = primerProbeDist;
    }

    public int getPrimerProbeDist() {
        return itsPrimerProbeDist;
    }

    public void setPrimerProbeDistLR(int primerProbeDist) {
        itsPrimerProbeDistLR = primerProbeDist;
    }

    public int getPrimerProbeDistLR() {
        return itsPrimerProbeDistLR;
    }

    public void setPrimerProbeDistUR(int primerProbeDist) {
            itsPrimerProbeDistUR = primerProbeDist;
        }

    public int getPrimerProbeDistUR() {
         return itsPrimerProbeDistUR;
      }

    @Override
    public void setMinLength(int minLength) {
        itsMinLength = minLength;
    }

    @Override
    public int getMinLength() {
        return itsMinLength;
    }

    @Override
    public int getMaxLength() {
        return itsMaxLength;
    }

    @Override
    public void setMaxLength(int maxLength) {
        itsMaxLength = maxLength;
    }

    @Override
    public void setIdealTm(float idealTm) {
        itsIdealTm = idealTm;
    }

    @Override
    public float getIdealTm() {
        return itsIdealTm;
    }

    @Override
    public void setTmTolerance(float tolerance) {
        itsTmTolerance = tolerance;
    }

    @Override
    public float getTmTolerance() {
        return itsTmTolerance;
    }
}
