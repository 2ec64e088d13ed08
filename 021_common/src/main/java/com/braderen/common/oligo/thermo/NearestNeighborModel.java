package com.braderen.common.oligo.thermo;

import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.data.ReactionConditions;

import java.text.DecimalFormat;
import java.text.ParseException;

/** <p>Description: A Java class for calculating thermodynamic values for DNA.
  *  It does not handle the different treatment of NNN mismatches
  *  (e.g. AGT/TCA), 5' dangling ends, or in silico methylation.
  *  The class allows specification of the concentration of nucleic acid and
  *  concentration of monovalent ions.
  *  </p>
  */
 public class NearestNeighborModel {
   protected ReactionConditions reactionConditions;
   /**
    * seedLength is only read and written through its accessors here.
    */
   protected int seedLength = 11;
   protected float rtLnConc = 0.f;
   protected float lnSaltEquiv = 0.f;
   protected float temperature;
   protected DecimalFormat intFormat;
   protected DecimalFormat oneDecFormat;
   protected DecimalFormat twoDecFormat;

   public NearestNeighborModel(ReactionConditions rc) {
     this.reactionConditions = rc;

     // 1e-9 scales the nucleic acid concentration
     rtLnConc = (float)
         (0.001987 * Math.log(1e-9f * reactionConditions.getNucleicAcidConc()));
     // The salt equivalent must be positive, otherwise the log is NaN or -Infinity and every
     // energy and Tm becomes non-finite.
     lnSaltEquiv = (float) Math.log(reactionConditions.getSaltEquiv());

     intFormat = new DecimalFormat("###0;-##0");
     oneDecFormat = new DecimalFormat("###0.#;-##0.#");
     twoDecFormat = new DecimalFormat("###0.##;-##0.##");

     temperature = reactionConditions.getTemperature();
   }

   /**
    * Slides reversed seq2 along seq1 and returns the most negative delta G of any paired stretch
    * of at least three bases. It returns 0 when there is none, so the result is never positive.
    */
   public float minComplementEnergy(String seq1, String seq2) {
     // set the top strand
     int top_begin = 0;
     int top_length = seq1.length() - top_begin;
     String top_s = seq1;

     // set the bottom strand
     int bot_begin = 0;
     int bot_length = seq2.length() - bot_begin;
     // Reversing the bottom strand lines up antiparallel partners at the same index, so one
     // complement comparison tests pairing.
     String bot_s = new StringBuffer(seq2).reverse().toString();

     String Gstring = "ACGTN";

     float min_energy = 0f;
     int h_start = -1;
     int h_stop = -1;

     // dimer mispair start and stop variables, d prefix means "dimer"
     int d_start = -1;
     int d_stop = -1;

     // loop executes with i equal to the amount the top strand has shifted
     // from the left to right.
     // the confusing thing to remember is positive shift is when the top
     // strand shifts to the left past the bottom strand, therefore
     // negative numbers represent the top strand to the right of the
     // bottom strand
     int t_cntr = 3;
     // The shift range keeps at least t_cntr bases of overlap at every shift.
     for (int i = (-(bot_length - t_cntr)); i <= (top_length - t_cntr); i++) {
       // reset the dimer variables for every shift
       d_start = -1;
       d_stop = -1;
       // we are going to measure overlap so we need to know how much the
       // top strand overlaps the bottom strand or vice versa.
       int overlap_length;
       // a negative i value means the top strand is to the right of
       // the bottom strand
       if (i < 0) {
         overlap_length = Math.min(top_length, bot_length + i);
       }
       // else is where the top strand is overlapping the bottom strand because
       // it executes when "i" is positive
       else {
         overlap_length = Math.min(bot_length, top_length - i);
       }
      for (int j = 0; j < overlap_length; j++) {
        int top_temp,
            bot_temp;
        if (i < 0) {
          top_temp = top_begin + j;
          bot_temp = bot_begin + j - i;
        }
        else {
          top_temp = top_begin + j + i;
          bot_temp = bot_begin + j;
        }
        // the following "if" means the top and bottom strand pair up
        char thisbase;
        // A single matching base sets only d_start; d_stop stays -1, so the length checks below
        // reject it.
        thisbase = SequenceUtils.complement(bot_s.charAt(bot_temp));
        if (top_s.charAt(top_temp) == thisbase) {
          if (d_start < 0) {
            d_start = top_temp;
          }
          else {
            d_stop = top_temp;

          }
          if (j + 1 == overlap_length) {
            // build a string of all the characters from d_start -> d_stop
            // and measure the DG
            if(d_stop-d_start>=2){
              String dimer_seq="";
              for (int z = d_start; z <= d_stop; z++) {
                dimer_seq = dimer_seq + top_s.charAt(z);
              }

              float d_energy = nearestNeighborDg(dimer_seq);
              if(d_energy<min_energy){
                min_energy = d_energy;
              }
            }
          }

        }
        else {
          // a mismatch ends the paired stretch; measure it if it is at
          // least t_cntr bases long
          if (d_start >= 0 && (d_stop >= (d_start + t_cntr-1))) {
            String dimer_seq="";
            for (int z = d_start; z <= d_stop; z++) {
              dimer_seq = dimer_seq + top_s.charAt(z);
            }

            float d_energy = nearestNeighborDg(dimer_seq);
            if(d_energy<min_energy){
              min_energy = d_energy;
            }
          }

          d_start = -1;
          d_stop = -1;
        }
      }
    }
    return min_energy;
  }
  // Calculates the dimer energy of two sequences and returns the
  // delta G of the most stable dimer
  // ------------------------------------------------

public float dimerEnergy(String p1, String p2){
  // Compares p1 against the reverse of p2 with complement pairing across both full lengths.
  String[] phrase={p1, p2};
  return alignEnergy(0, 1, phrase, 0, phrase[0].length(), 0, phrase[1].length(), true);
}

/**
 * Side effect: sets hitCount, bestLength and bestSeq on this instance, so concurrent calls on one
 * object interfere.
 */
public float alignEnergy(int top, int bot, String[] phrase, int top_begin, int top_length, int bot_begin, int bot_length, boolean complement) {
       // put the strands in String variables
       String top_s = phrase[top];
       String bot_s = phrase[bot];
       if(complement==true){
         bot_s = new StringBuffer(bot_s).reverse().toString();
         // This maps bot_begin into the reversed string, so the same window of bases is used after
         // reversal.
         bot_begin = bot_s.length()-bot_begin-bot_length;
       }

       // alignment and energy variables
       float best_energy = 0.f;
       // bestSeq is not reset here, so after a call that finds no stretch, getBestSeq still
       // returns the sequence from an earlier call.
       hitCount = 0;
       bestLength = 0;

       String Gstring="ACGTN";

       int h_counter = 0;
       int h_start=-1;
       int h_stop=-1;

       // dimer mispair start and stop variables, d prefix means "dimer"
       int d_start=-1;
       int d_stop=-1;

       // loop executes with i equal to the amount the top strand has shifted
       // from the left to right.
       // the confusing thing to remember is positive shift is when the top
       // strand shifts to the left past the bottom strand, therefore
       // negative numbers represent the top strand to the right of the
       // bottom strand
       int t_cntr = 3;
       for (int i=(-(bot_length-t_cntr)); i<=(top_length-t_cntr); i++) {
	// reset the dimer variables for every shift
	d_start=-1;
	d_stop=-1;
	// we are going to measure overlap so we need to know how much the
	// top strand overlaps the bottom strand or vice versa.
	int overlap_length;
    // a negative i value means the top strand is to the right of
    // the bottom strand
		if(i<0){
		    overlap_length = Math.min(top_length,bot_length+i);
		}
    // else is where the top strand is overlapping the bottom strand because
    // it executes when "i" is positive
		else{
		    overlap_length = Math.min(bot_length,top_length-i);
		}

		// this loop goes overlap position by overlap position comparing
		// the paired bases
		for (int j=0; j<overlap_length; j++) {
	    int top_temp,bot_temp;
      // this executes when "i" is negative
	    if(i<0){
        top_temp = top_begin+j;
        bot_temp = bot_begin+j-i;
	    }
      // this is hit when "i" is positive
	    else{
        top_temp = top_begin+j+i;
        bot_temp = bot_begin+j;
	    }
      // the following "if" means the top and bottom strand pair up
      char thisbase;
      // Without complement, identical bases count as paired, which compares two strands directly.
      if(complement==true)
      thisbase=SequenceUtils.complement(bot_s.charAt(bot_temp));
      else
      thisbase=bot_s.charAt(bot_temp);
	    if(top_s.charAt(top_temp)==thisbase){
        if(d_start<0){
          d_start=top_temp;
		    }
		    else{
          d_stop=top_temp;
		    }
		    // at the last overlap position measure the paired stretch
		    // that reaches the end of the overlap
		    if(j+1==overlap_length){
          if(d_stop-d_start>=2){
            int c=1;
            String dimer_seq="";
            for(int z=d_start; z<=d_stop;z++){
              dimer_seq = dimer_seq+top_s.charAt(z);
            }
            float d_energy = nearestNeighborDg(dimer_seq);
            if(d_energy<best_energy){
              best_energy = d_energy;
              bestSeq=dimer_seq;
              bestLength = 1+d_stop-d_start;
            }
          }
		    }
      }
      else{
        // a mismatch ends the paired stretch; measure it if it is at
        // least t_cntr bases long
        if(d_start>=0 && (d_stop>=(d_start+t_cntr-1))){
          String dimer_seq="";
          for(int z=d_start; z<=d_stop;z++){
            dimer_seq = dimer_seq+top_s.charAt(z);
          }
          float d_energy = nearestNeighborDg(dimer_seq);
          if(d_energy<best_energy){
            best_energy = d_energy;
            bestSeq=dimer_seq;
            bestLength = 1+d_stop-d_start;
          }
        }
        // we always reset no matter what
        d_start=-1;
        d_stop=-1;
        	}
		}
      }
      // round to one decimal place

	try {
    // The result is rounded to one decimal the same way PrimerDesigner rounds, for example -7.46
    // becomes -7.5.
    best_energy = oneDecFormat.parse(oneDecFormat.format(best_energy)).floatValue();
	}
	catch (ParseException ex) {
  ex.printStackTrace();
	}
	return best_energy;
  }
 // nearest neighbor delta G of a fully paired sequence at the current temperature
 public float nearestNeighborDg(String seq) {
       int i=0;
       int j=0;
       float  dH    =0.0f, dS    =0.0f, total    =0.0f;

       String Gstring="ACGTN";

	 // Characters outside "ACGTN", including lower case, give -1 and so hit row or column 0, the
	 // terminal entries. The sequence must not be empty.
	 int prev_pos=Gstring.indexOf(seq.charAt(0));
	 for(j=0;j<=(seq.length()-2);j++){
	   int cur_pos = Gstring.indexOf(seq.charAt(j+1));
	   // The +1 skips row and column 0, which hold the terminal terms rather than neighbor pairs.
	   dH+=dhTable[prev_pos+1][cur_pos+1];
	   dS+=dsTable[prev_pos+1][cur_pos+1];
	   prev_pos=cur_pos;
	 }
      int SH_pos = Gstring.indexOf(seq.charAt(0));
      int ES_pos = Gstring.indexOf(seq.charAt(seq.length()-1));

      // terminal terms from the first row of the tables
      dH+=dhTable[0][SH_pos+1]+dhTable[0][ES_pos+1];
      dS+=dsTable[0][SH_pos+1]+dsTable[0][ES_pos+1];

      // salt correction of the entropy
      dS += (0.000368*(seq.length()-1)*lnSaltEquiv);

      // ΔG = ΔH − TΔS, with the Celsius temperature converted to kelvin.
      total = dH - ((temperature + 273.15f) * dS);

      return total;
     }

  // nearest neighbor melting temperature in degrees Celsius
  public float nearestNeighborTm(String s) {
       int i=0;
       int j=0;
       float  dH    =0.0f, dS    =0.0f;

       String Gstring="ACGTN";

	 int prev_pos=Gstring.indexOf(s.charAt(0));
	 for(j=0;j<=(s.length()-2);j++){
	   int cur_pos = Gstring.indexOf(s.charAt(j+1));
	   dH+=dhTable[prev_pos+1][cur_pos+1];
	   dS+=dsTable[prev_pos+1][cur_pos+1];
	   prev_pos=cur_pos;
	 }
      int SH_pos = Gstring.indexOf(s.charAt(0));
      int ES_pos = Gstring.indexOf(s.charAt(s.length()-1));

      // terminal terms from the first row of the tables
      dH+=dhTable[0][SH_pos+1]+dhTable[0][ES_pos+1];
      dS+=dsTable[0][SH_pos+1]+dsTable[0][ES_pos+1];

      // salt correction of the entropy
      dS += (0.000368*(s.length()-1)*lnSaltEquiv);

      // Tm = ΔH / (ΔS + R ln C), in kelvin, then converted to Celsius. Both ΔH and ΔS are in kcal
      // units, so the ratio is in kelvin.
      return (dH/(dS + rtLnConc))  - 273.15f;
     }




   public void setTemperature(float temperature) {
     this.temperature = temperature;
   }

   /**
    * Rows are the previous base and columns the next base, both in "ACGTN" order offset by one.
    * Row and column 0 hold the terminal terms. ΔH is in kcal/mol.
    */
   protected final float[][] dhTable = {
// none A  C  G  T N
   {0.0f, 2.3f, 0.1f, 0.1f, 2.3f, 1.2f},
   {2.3f, -7.9f, -8.4f, -7.8f, -7.2f, -7.8f},
   {0.1f, -8.5f, -8.0f, -10.6f, -7.8f, -8.7f},
   {0.1f, -8.2f, -9.8f, -8.0f, -8.4f, -8.6f},
   {2.3f, -7.2f, -8.2f, -8.5f, -7.9f, -8.0f},
   {1.2f, -8.0f, -8.6f, -8.7f, -7.8f, 0.0f}
};
   /**
    * The entropy table has the same layout as dhTable, with ΔS in kcal/(mol K).
    */
   protected final float[][] dsTable = {
// none A  C  G  T N
   {0.0f, 0.0041f, -0.0028f, -0.0028f, 0.0041f, 0.0006f},
   {0.0041f, -0.0222f, -0.0224f, -0.021f, -0.0204f, -0.0215f},
   {-0.0028f, -0.0227f, -0.0199f, -0.0272f, -0.021f, -0.0227f},
   {-0.0028f, -0.0222f, -0.0244f, -0.0199f, -0.0224f, -0.0222f},
   {0.0041f, -0.0213f, -0.0222f, -0.0227f, -0.0222f, -0.0221f},
   {0.0006f, -0.0221f, -0.0222f, -0.0227f, -0.0215f, 0.0f}
   };
   public String getBestSeq(){
     return bestSeq;
   }
   protected String bestSeq="";
   protected int bestLength;
   protected int hitCount;

   protected float gcPercent(String s){
     int numGC =0;
     for(int i=0;i<s.length();i++){
       char next = s.charAt(i);
       if(next=='C' || next=='G') numGC++;
     }

     // An empty string gives 0/0 in float arithmetic, which is NaN rather than an exception.
     return (100f * (float) numGC / (float) s.length());
   }

  public float meltingTemp(String s){
    return nearestNeighborTm(s);
  }

  public float wallaceTm(String s){
    int  length = s.length();
    float gcPercent = gcPercent(s);
    // The monovalent concentration is taken as mM and converted to M before log10. For example, 50
    // mM gives log10(0.05) ≈ -1.30, a term of about -21.6.
    Double get = new Double((Math.log(reactionConditions.
                                      getMonovalentConc() / 1000.0f) /
                             Math.log(10)));
    // A zero length makes 675/length infinite, so the Tm becomes -Infinity.
    return 81.5f + (0.41f * gcPercent) +
        (16.6f * get.floatValue()) -
        (675f / length);
  }

  public int getSeedLength() {
    return seedLength;
  }
  public void setSeedLength(int seedLength) {
    this.seedLength = seedLength;
  }
}
