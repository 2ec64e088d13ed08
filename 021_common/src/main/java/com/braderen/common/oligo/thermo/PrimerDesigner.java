/*
 * Turns a base string into a Primer or Probe record. The nearest neighbor model supplies Tm and GC
 * percent, and OligoAnalyzer2 lists the dimers, hairpins and repeat runs found in the bases. Each
 * design method reduces those lists to the most negative dimer and hairpin delta G and the longest
 * run. It rounds Tm and GC to one decimal and copies them, with the length, into a new record. The
 * analyzer and calculators are built once per ReactionConditions in the constructor and reused on
 * every call.
 */
package com.braderen.common.oligo.thermo;

import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.data.RepeatRun;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.analysis.NearestNeighborTm;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;

/**
 * Builds Primer and Probe records with Tm, GC content, dimer and hairpin
 * energies and run length.
 */
public class PrimerDesigner {
  OligoAnalyzer2 structureFinder;
  NearestNeighborModel nearestNeighbor;
  /**
   * designProbe reads this only when detectionSystem is not 0.
   */
  NearestNeighborTm meltingCalc;
  private DecimalFormat format;



  public PrimerDesigner(ReactionConditions rc) {
    this.structureFinder = new OligoAnalyzer2(rc);
    this.nearestNeighbor = new NearestNeighborModel(rc);
    this.meltingCalc = new NearestNeighborTm(rc);
    // Keeps at most one decimal, so 58.4372 formats as "58.4" and 60.0 as "60"; the design methods
    // round by formatting and then parsing back.
    format = new DecimalFormat("###0.#;-##0.#");
  }

  // the int argument is not used; no TaqMan melting calculator is created here
  public PrimerDesigner(ReactionConditions rc, int list) {
    this.structureFinder = new OligoAnalyzer2(rc);
    this.nearestNeighbor = new NearestNeighborModel(rc);
    format = new DecimalFormat("###0.#;-##0.#");
  }

  public Primer designPrimer(String bases) {

    // gcPercent counts only uppercase 'C' and 'G', so lowercase bases add nothing here, unlike
    // designProbe, which uppercases first.
    float tm      = this.nearestNeighbor.meltingTemp(bases);
    float gcPer   = this.nearestNeighbor.gcPercent(bases);
    int length  = bases.length();
    // gcClamp needs at least five bases, so shorter primers throw here.
    int gcClamp = gcClamp(bases);
    Dimer dimer;
    ArrayList structure = (ArrayList) structureFinder.findDimers(new StringBuffer(
        bases));
    ArrayList hair      = (ArrayList) structureFinder.findHairpins(new StringBuffer(
        bases));
    ArrayList runLenth  = (ArrayList) structureFinder.findRepeatRuns(new StringBuffer(
        bases));

    Primer thisPrimerSet = new Primer();

    // If parsing fails, the stack trace is printed and neither Tm nor GC is set, so the Primer
    // keeps whatever it held before.
    try {
      thisPrimerSet.setTm(format.parse(format.format(tm)).floatValue());
      thisPrimerSet.setGCPer(format.parse(format.format(gcPer)).floatValue());
    } catch (ParseException ex) {
      ex.printStackTrace();
    }

    thisPrimerSet.setLength(length);

    // An empty dimer list is stored as 0, the same value minDimerDg returns for an empty list.
    if (structure.size() != 0) {
      dimer = (Dimer) structure.get(0);
      thisPrimerSet.setDimerDgIntr(minDimerDg(structure));
    }
    else {
      thisPrimerSet.setDimerDgIntr(0);
    }

    // An empty hairpin list gives 0, and no runs gives a run length of 0.
    float minHairpinEnergy = minHairpinDg(hair);
    int maxRun            = maxRunLength(runLenth);

    thisPrimerSet.setHPDgIntr(minHairpinEnergy);
    thisPrimerSet.setRunLength(maxRun);
    thisPrimerSet.setGCClamp(gcClamp);

    thisPrimerSet.setBases(bases);

    return thisPrimerSet;
  }

  public Primer designPrimerStrand(String bases, boolean wasWatson) {

    float tm      = this.nearestNeighbor.meltingTemp(bases);
    float gcPer   = this.nearestNeighbor.gcPercent(bases);
    int length  = bases.length();
    int gcClamp;
    // For a non-Watson strand the clamp is measured on the sequence returned by
    // SequenceUtils.oppositeStrand, while Tm, GC and structures still use bases as given.
    if (wasWatson)
      gcClamp = gcClamp(bases);
    else
      gcClamp = gcClamp(SequenceUtils.oppositeStrand(bases));
    Dimer dimer;
    ArrayList structure = (ArrayList) structureFinder.findDimers(new StringBuffer(
        bases));
    ArrayList hair      = (ArrayList) structureFinder.findHairpins(new StringBuffer(
        bases));
    ArrayList runLenth  = (ArrayList) structureFinder.findRepeatRuns(new StringBuffer(
        bases));


    Primer thisPrimerSet = new Primer();

    try {
      thisPrimerSet.setTm(format.parse(format.format(tm)).floatValue());
      thisPrimerSet.setGCPer(format.parse(format.format(gcPer)).floatValue());
    } catch (ParseException ex) {
      ex.printStackTrace();
    }

    thisPrimerSet.setLength(length);

    if (structure.size() != 0) {
      dimer = (Dimer) structure.get(0);
      thisPrimerSet.setDimerDgIntr(minDimerDg(structure));
    }
    else {
      thisPrimerSet.setDimerDgIntr(0);
    }

    float minHairpinEnergy = minHairpinDg(hair);
    int maxRun            = maxRunLength(runLenth);

    thisPrimerSet.setHPDgIntr(minHairpinEnergy);
    thisPrimerSet.setRunLength(maxRun);
    thisPrimerSet.setGCClamp(gcClamp);

    thisPrimerSet.setBases(bases);

    return thisPrimerSet;
  }

  public Probe designProbe(String bases, int detectionSystem) {
    float tm          =0.0f;
    // A detectionSystem of 0 selects the nearest neighbor Tm; any other value uses the
    // NearestNeighborTm estimate.
    if (detectionSystem==0)
    tm = this.nearestNeighbor.meltingTemp(bases);
    else
    tm = this.meltingCalc.estimateTm(bases);

    float gcPer       = this.nearestNeighbor.gcPercent(bases.toUpperCase());
    int length      = bases.length();
    // Probe has no clamp field, so the count is not stored, but the call still requires at least
    // five bases.
    gcClamp(bases);
    Dimer dimer;
    ArrayList structure = (ArrayList) this.structureFinder.findDimers(new StringBuffer(
        bases));
    ArrayList hair      = (ArrayList) this.structureFinder.findHairpins(new StringBuffer(
        bases));
    ArrayList runLenth  = (ArrayList) this.structureFinder.findRepeatRuns(new StringBuffer(
        bases));

    Probe thisProbeSet = new Probe();

    try {
      thisProbeSet.setTm(format.parse(format.format(tm)).floatValue());
      thisProbeSet.setGCPer(format.parse(format.format(gcPer)).floatValue());
    }
    catch (ParseException ex) {
      ex.printStackTrace();
    }
    thisProbeSet.setLength(length);

    if (structure.size() != 0) {
      dimer = (Dimer) structure.get(0);
      thisProbeSet.setDimerDgIntr(minDimerDg(structure));
    }
    else {
      thisProbeSet.setDimerDgIntr(0);
    }

    float minHairpinEnergy = minHairpinDg(hair);
    int maxRun            = maxRunLength(runLenth);

    thisProbeSet.setHPDgIntr(minHairpinEnergy);
    thisProbeSet.setRunLength(maxRun);

    thisProbeSet.setBases(bases);

    return thisProbeSet;

  }

  /**
   * Seeds the minimum with the first dimer's dG rather than 0, so a list whose energies are all
   * positive returns the smallest positive value; an empty list returns 0.
   */
  private float minDimerDg(ArrayList a) {
    int length      = a.size();
    Dimer dimer;
    float minEnergy = 0;
    for (int i = 0; i < length; i++) {
      dimer = (Dimer) a.get(i);
      if (i == 0) {
        minEnergy = dimer.getDg();
      }
      else {
        if (dimer.getDg() < minEnergy) {
          minEnergy = dimer.getDg();
        }
      }
    }
    return minEnergy;
  }

  /**
   * Same rule as minDimerDg, applied to hairpins: the first entry seeds the minimum and an empty
   * list returns 0.
   */
  private float minHairpinDg(ArrayList a) {
    int length      = a.size();
    Hairpin dimer;
    float minEnergy = 0;
    for (int i = 0; i < length; i++) {
      dimer = (Hairpin) a.get(i);
      if (i == 0) {
        minEnergy = dimer.getDg();
      }
      else {
        if (dimer.getDg() < minEnergy) {
          minEnergy = dimer.getDg();
        }
      }
    }
    return minEnergy;
  }

  /**
   * Starts at 0, so an empty list, or runs with no positive repeat count, give 0.
   */
  private int maxRunLength(ArrayList a) {
    int maxRunLength = 0;
    RepeatRun run;
    for (int i = 0; i <a.size(); i++) {
      run = (RepeatRun) a.get(i);
      if (run.getNoOfRepeat() > maxRunLength) {
        maxRunLength = run.getNoOfRepeat();
      }
    }
    return maxRunLength;
  }

  // counts the G/C bases at the 3' end, looking at the last five bases only
  public int gcClamp(String inBases){
    // Takes the last five bases, and shorter input makes substring throw. Walking from the 3' end,
    // it counts G/C bases and returns at the first non-G/C after counting has started, so A/T
    // bases at the very end are skipped. For a primer ending ATGCA: the final A gives 0, C and G
    // bring the count to 2, then T returns 2. Only uppercase G and C count.
    int GCClamp = 0;
    String bases = inBases.substring(inBases.length() - 5);
    char thisBase = bases.charAt(bases.length()-1);
    if (thisBase == 'G' || thisBase == 'C'){
      GCClamp =  GCClamp + 1;
    }
    for (int i = bases.length()-2; i >= 0; i--){
      thisBase = bases.charAt(i);
      if (thisBase == 'G' || thisBase == 'C'){
        GCClamp =  GCClamp + 1;
      }else{
        if (GCClamp != 0)
          return GCClamp;
      }
    }

    return GCClamp;

  }

  public static void main(String[] args) {

  }

}
