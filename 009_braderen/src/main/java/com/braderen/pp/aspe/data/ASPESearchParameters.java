/*
 * Holds the settings for an ASPE oligo search. It starts from the inherited OligoParameters and
 * replaces that class's Tm tolerance, hairpin and self-dimer dG thresholds and maximum run length
 * with its own values. It adds a multiplex dG limit, sense and antisense output flags and a set
 * name, all read and written through plain getters and setters.
 */
package com.braderen.pp.aspe.data;

import com.braderen.common.oligo.data.OligoParameters;

import java.io.Serializable;

public class ASPESearchParameters extends OligoParameters implements Serializable 
{
   static final long serialVersionUID = 983736458067009906L;
   
   public static final float MULTIPLEX_DG_DEFAULT=8.0f;
   /**
    * Field initializers run in textual order, so this must stay above itsMultiplexDGlimit, which
    * copies it; a fresh object therefore starts with a multiplex limit of 8.0.
    */
   private float itsMultiplexDgDefault=MULTIPLEX_DG_DEFAULT;
   
   public static final float MULTIPLEX_DG_LR=0.1f;
   private float itsMultiplexDgLR=MULTIPLEX_DG_LR;  
   
   public static final float MULTIPLEX_DG_UR=99.9f;
   private float itsMultiplexDgUR=MULTIPLEX_DG_UR;
   
   /**
    * These defaults are instance finals, not static, so each object carries its own copy; they are
    * assigned before the constructor body runs and can be read there.
    */
   public final float TMTOLERANCE_DEFAULT=9.0f;   
   
   public final float HAIRPIN_3END_DEFAULT=4.0f;
   public final float HAIRPIN_INT_DEFAULT=5.0f;
   
   public final float SELF_DIMER_3END_DEFAULT=7.0f;
   public final float SELF_DIMER_INT_DEFAULT=8.0f;
   
   public final int MAX_RUNLEN_DEFAULT=6;
   
   private String itsPPlexSetName;
   
   private float itsMultiplexDGlimit=itsMultiplexDgDefault; 

   /**
    * Only the superclass copies state here; the fields declared in this class take their
    * initializer values, e.g. the multiplex limit is 8.0 again and the set name is null.
    */
   public ASPESearchParameters(ASPESearchParameters parms)
   {
      super(parms);     
   }
   
   /**
    * super() runs first, so these assignments overwrite what the parent set, making both the
    * default and the current value of each threshold the ASPE value.
    */
   public ASPESearchParameters()
   {            
      itsTmToleranceDefault=TMTOLERANCE_DEFAULT;
      itsTmTolerance=itsTmToleranceDefault;
      
      itsHPDG3EndDefault=HAIRPIN_3END_DEFAULT;
      itsHPDG3End=itsHPDG3EndDefault;
      
      itsHPDGIntrDefault=HAIRPIN_INT_DEFAULT;
      itsHPDGIntr=itsHPDGIntrDefault;
      
      itsDimerDG3EndDefault=SELF_DIMER_3END_DEFAULT;
      itsDimerDG3End=itsDimerDG3EndDefault;
      
      itsDimerDGIntrDefault=SELF_DIMER_INT_DEFAULT;
      itsDimerDGIntr=itsDimerDGIntrDefault;    
      
      itsMaxRunLenDefault=MAX_RUNLEN_DEFAULT;
      itsMaxRunLen=itsMaxRunLenDefault;
   }
   
   /**
    * Stored as given; no check against getMultiplexDgLR or getMultiplexDgUR is made here.
    */
   public void setMultiplexDGlimit(float maxDG)
   {
      itsMultiplexDGlimit = maxDG;
   }
   
   public float getMultiplexDGlimit()
   {
      return itsMultiplexDGlimit;
   }
   
   public float getMultiplexDgDefault() {
      return itsMultiplexDgDefault;
   }


   public float getMultiplexDgLR() {
      return itsMultiplexDgLR;
   }


   public float getMultiplexDgUR() {
      return itsMultiplexDgUR;
   }
   
   public static final boolean OUTPUT_SENSE_PROBE=true;
   public static final boolean OUTPUT_ANTISENSE_PROBE=false;
   
   private boolean isOutputSenseProbe=OUTPUT_SENSE_PROBE;   
   private boolean isOutputAntiSenseProbe=OUTPUT_ANTISENSE_PROBE;

   public boolean isOutputSenseProbe()
   {
      return isOutputSenseProbe;
   }

   public void setOutputSenseProbe(boolean isOutputSenseProbe)
   {
      this.isOutputSenseProbe = isOutputSenseProbe;
   }

   public boolean isOutputAntiSenseProbe()
   {
      return isOutputAntiSenseProbe;
   }

   public void setOutputAntiSenseProbe(boolean isOutputAntiSenseProbe)
   {
      this.isOutputAntiSenseProbe = isOutputAntiSenseProbe;
   }
   
   public String getPPlexSetName()
   {
      return itsPPlexSetName;
   }

   public void setPPlexSetName(String pPlexSetName)
   {
      itsPPlexSetName = pPlexSetName;
   }   
   
   /**
    * Appends with no separator, so the text ends e.g. in "Multiplexing maximum dg : 8.0" directly
    * after the parent's text.
    */
   public String toString() {
      
      return super.toString() + "Multiplexing maximum dg : " + itsMultiplexDGlimit  ;      
   }   
}
