/*
 * Runs secondary-structure checks on an oligo set while the object is built and keeps the findings
 * as lists: self dimers, hairpins, runs and repeats for the sense and antisense sequence, plus
 * cross dimers between the two primers. Each constructor builds one analyzer from the given
 * ReactionConditions. The primer-pair form uses PrimerStructureAnalyzer and the step-size form
 * PrimerStructureWindowAnalyzer. The beacon forms use BeaconStructureAnalyzer after splitting the
 * leader bases off the probe. Afterwards the instance methods only return or print what was
 * stored, and static helpers reverse and complement base strings.
 */
package com.braderen.common.oligo.data;

import com.braderen.common.beacon.analysis.BeaconStructureAnalyzer;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.oligo.analysis.PrimerStructureWindowAnalyzer;
import com.braderen.common.oligo.analysis.PrimerStructureAnalyzer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * stores secondary strucutre data for a mimic sequence
 */

public class SecStructure {

    public String getAccNo(){
        return itsAccNo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this object
     * and in toString; the other list getters behave the same.
     */
    public List getSenseDimerList(){
        return itsSenseDimerList;
    }

        public List getAntiSenseDimerList(){
        return itsAntiSenseDimerList;
    }

        public List getSenseHairPinList(){
        return itsSenseHairPinList;
    }

    public List getAntiSenseHairPinList(){
        return itsAntiSenseHairPinList;
    }

    public List getCrossDimerList(){
        return itsCrossDimerList;
    }

    public List getSenseRunList(){
        return itsSenseRunList;
    }

    public List getAntiSenseRunList(){
        return itsAntiSenseRunList;
    }

    public List getSenseRepeatList(){
        return itsSenseRepeatList;
    }

    /**
     * Backed by itsAntiRepeatRunList, the field the constructors fill with antisense repeats.
     */
    public List getAntiSenseRepeatList(){
        return itsAntiRepeatRunList;
    }

    /**
     * Every list starts empty, so a check that a constructor skips reads as an empty list rather
     * than null. The single-beacon form, for example, skips cross dimers and all antisense checks.
     */
    private String itsAccNo = "";
    private List itsSenseDimerList = new ArrayList();
    private List itsAntiSenseDimerList = new ArrayList();
    private List itsSenseHairPinList = new ArrayList();
    private List itsAntiSenseHairPinList = new ArrayList();
    private List itsCrossDimerList = new ArrayList();
    private List itsSenseRunList = new ArrayList();
    private List itsAntiSenseRunList = new ArrayList();
    private List itsSenseRepeatList = new ArrayList();
    private List itsAntiRepeatRunList = new ArrayList();

    /**
     * These have no initializer: the antisense primer stays null in the single-beacon form, and
     * the probe sequence stays null in both primer forms.
     */
    private String itsSensePrimer;
    private String itsBeaconSeq;
    private String itsAntiSensePrimer;

    /**
     * Both primers must be non-null, since each is wrapped in a new StringBuffer. Each result list
     * is sorted right after it is built, which needs mutually Comparable elements, or
     * Collections.sort throws ClassCastException.
     */
    public SecStructure(ReactionConditions aReactionConditions, String aAccNo, String aForwardPrimer, String aReversePrimer) {
        itsAccNo = aAccNo;
        itsSensePrimer = aForwardPrimer;
        itsAntiSensePrimer = aReversePrimer;

        PrimerStructureAnalyzer analyzer = new PrimerStructureAnalyzer (aReactionConditions);
        //primer secondary structure

        itsSenseDimerList =  analyzer.getSelfDimers(new StringBuffer(itsSensePrimer));
        Collections.sort(itsSenseDimerList);
        itsAntiSenseDimerList =  analyzer.getSelfDimers(new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsAntiSenseDimerList);
        itsSenseHairPinList = analyzer.getHairPins(new StringBuffer(itsSensePrimer));
        Collections.sort(itsSenseHairPinList);
        itsAntiSenseHairPinList = analyzer.getHairPins(new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsAntiSenseHairPinList);
        itsCrossDimerList = analyzer.getCrossDimers(new StringBuffer(itsSensePrimer),new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsCrossDimerList);
        itsSenseRunList = analyzer.getRuns(new StringBuffer(itsSensePrimer));
        Collections.sort(itsSenseRunList);
        itsAntiSenseRunList = analyzer.getRuns(new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsAntiSenseRunList);
        itsSenseRepeatList = analyzer.getRepeats(new StringBuffer(itsSensePrimer));
        Collections.sort(itsSenseRepeatList);
        itsAntiRepeatRunList = analyzer.getRepeats(new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsAntiRepeatRunList);

       }

    /**
     * Analyzes one beacon as the sense sequence, reading getBeaconSeq() as leader + probe + leader
     * with leaders of equal length; unlike the primer forms, its lists are stored unsorted.
     */
    public  SecStructure(ReactionConditions aReactionConditions, String aAccNo,Beacon aBeacon) {
    	itsAccNo = aAccNo;
		// the leader bases flank the probe region on both sides
    	itsSensePrimer = aBeacon.getBeaconSeq();
    	int forwardPrimerLeaderLength = itsSensePrimer.length();
		int beaconLeaderLength = aBeacon.getLength ();
		// Leader length is half the surplus over getLength(). A 30-base sequence with getLength()
		// 20 gives 5, so sProbe is bases 0-4 and beaconSeq is substring(5, 25), 20 bases. An odd
		// surplus rounds down: 31 and 20 give 5 and a 21-base middle part. A getLength() larger
		// than the string makes the leader negative, and substring throws
		// StringIndexOutOfBoundsException.
		int primerLeaderLength = (forwardPrimerLeaderLength-beaconLeaderLength)/2;
		String sProbe = itsSensePrimer.substring(0,primerLeaderLength);
		String beaconSeq = itsSensePrimer.substring(primerLeaderLength, forwardPrimerLeaderLength-primerLeaderLength);
    	itsBeaconSeq = beaconSeq;

        // The local variable carries the class's own name, so the calls below go to this instance
        // and not to static methods.
        BeaconStructureAnalyzer  BeaconStructureAnalyzer  = new BeaconStructureAnalyzer(aReactionConditions);
        //Beacon secondary structure

    /* 	1. check for beacon primer dimer */
        itsSenseDimerList = BeaconStructureAnalyzer.getBeaconDimers(new StringBuffer(itsSensePrimer),sProbe);

    /*	2. check for beacon secondary structure */
    	itsSenseHairPinList = BeaconStructureAnalyzer.getHairPins(new StringBuffer(aBeacon.getAllStructure()));

	/*	3. check for runs */
	    itsSenseRunList = BeaconStructureAnalyzer.getRuns(new StringBuffer(beaconSeq));

    /*	4. check for repeat runs in probe */
	    itsSenseRepeatList = BeaconStructureAnalyzer.getRepeats(new StringBuffer(beaconSeq));

    }

    /**
     * At least one beacon must be non-null; with both null, beacon is null and getType() throws
     * NullPointerException. Each non-null beacon fills only its own side's lists, and cross dimers
     * are never computed here.
     */
    public  SecStructure(ReactionConditions aReactionConditions, String aAccNo,Beacon aForwardBeacon,Beacon aReverseBeacon) {

    	itsAccNo = aAccNo;
        boolean aBeaconLeader = false;

    	Beacon beacon = null;
    	if (aForwardBeacon == null) {
    		beacon = aReverseBeacon;
    	} else {
    		beacon = aForwardBeacon;
    	}
    	// The forward beacon's type decides aBeaconLeader when that beacon exists, otherwise the
    	// reverse beacon's type; types 0, 2 and 3 set it true, and the same flag goes to the
    	// hairpin check on both sides.
    	if (beacon.getType() == 0 ||
    		beacon.getType() == 3 ||
    		beacon.getType() == 2) {
    		aBeaconLeader = true;
    	}
    	else {
    		aBeaconLeader = false;
    	}
    	// Uses the same leader split as the single-beacon constructor. Here, though, the leader
    	// length also goes as an offset to the run and repeat checks, and the hairpin check
    	// receives aBeaconLeader.
    	if (aForwardBeacon != null) {

    		// the leader bases flank the probe region on both sides
        	itsSensePrimer = aForwardBeacon.getBeaconSeq();
        	int forwardPrimerLeaderLength = itsSensePrimer.length();
    		int beaconLeaderLength = aForwardBeacon.getLength ();
    		int primerLeaderLength = (forwardPrimerLeaderLength-beaconLeaderLength)/2;
    		String sProbe = itsSensePrimer.substring(0,primerLeaderLength);
    		String beaconSeq = itsSensePrimer.substring(primerLeaderLength, forwardPrimerLeaderLength-primerLeaderLength);
        	itsBeaconSeq = beaconSeq;

            BeaconStructureAnalyzer  BeaconStructureAnalyzer  = new BeaconStructureAnalyzer(aReactionConditions);
            //Beacon secondary structure

        /* 	1. check for beacon primer dimer */
            itsSenseDimerList = BeaconStructureAnalyzer.getBeaconDimers(new StringBuffer(itsSensePrimer),sProbe);

        /*	2. check for beacon secondary structure */
        	itsSenseHairPinList = BeaconStructureAnalyzer.getHairPinsWithLeader(new StringBuffer(aForwardBeacon.getAllStructure()),aBeaconLeader);

    	/*	3. check for runs */
    	    itsSenseRunList = BeaconStructureAnalyzer.getRunsWithOffset(new StringBuffer(beaconSeq),primerLeaderLength);

    	    /*	4. check for repeat runs in probe */
    	    itsSenseRepeatList = BeaconStructureAnalyzer.getRepeatsWithOffset(new StringBuffer(beaconSeq),primerLeaderLength);

    	}

    	if (aReverseBeacon != null) {
    		// the leader bases flank the probe region on both sides
        	itsAntiSensePrimer = aReverseBeacon.getBeaconSeq();

        	int reversePrimerLeaderLength = itsAntiSensePrimer.length();
    		int beaconLeaderLength = aReverseBeacon.getLength ();
    		int primerLeaderLength = (reversePrimerLeaderLength - beaconLeaderLength)/2;
    		String beaconSeq = itsAntiSensePrimer.substring(primerLeaderLength, reversePrimerLeaderLength-primerLeaderLength);

    		// When both beacons are given, this overwrites the forward probe, so getProbeSeq()
    		// returns the reverse beacon's middle part.
    		itsBeaconSeq = beaconSeq;
    		String sProbe = itsAntiSensePrimer.substring(0,primerLeaderLength );
    		BeaconStructureAnalyzer  BeaconStructureAnalyzer  = new BeaconStructureAnalyzer(aReactionConditions);

        /* 	1. check for beacon primer dimer */
            itsAntiSenseDimerList = BeaconStructureAnalyzer.getBeaconDimers(new StringBuffer(itsAntiSensePrimer),sProbe);

        /*	2. check for beacon secondary strucure */
        	itsAntiSenseHairPinList = BeaconStructureAnalyzer.getHairPinsWithLeader(new StringBuffer(aReverseBeacon.getAllStructure()),aBeaconLeader);

    	/*	3. check for runs */
    	    itsAntiSenseRunList = BeaconStructureAnalyzer.getRunsWithOffset(new StringBuffer(beaconSeq),primerLeaderLength);

    	    /*	4. check for repeat runs in probe */
    	    itsAntiRepeatRunList = BeaconStructureAnalyzer.getRepeatsWithOffset(new StringBuffer(beaconSeq),primerLeaderLength);

    	}

    }

    /**
     * Same steps as the primer-pair constructor but with the windowed analyzer. Each primer's step
     * size goes only to its own run and repeat checks, while dimers, hairpins and cross dimers
     * take no step size.
     */
    public  SecStructure(ReactionConditions aReactionConditions, String aAccNo,String aForwardPrimer, String aReversePrimer, int aStepSizeFP, int aStepSizeRP) {
        itsAccNo = aAccNo;
        itsSensePrimer = aForwardPrimer;
        itsAntiSensePrimer = aReversePrimer;

        PrimerStructureWindowAnalyzer analyzer = new PrimerStructureWindowAnalyzer (aReactionConditions);
        //primer secondary structure

        itsSenseDimerList =  analyzer.getSelfDimers(new StringBuffer(itsSensePrimer));
        Collections.sort(itsSenseDimerList);
        itsAntiSenseDimerList =  analyzer.getSelfDimers(new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsAntiSenseDimerList);
        itsSenseHairPinList = analyzer.getHairPins(new StringBuffer(itsSensePrimer));
        Collections.sort(itsSenseHairPinList);
        itsAntiSenseHairPinList = analyzer.getHairPins(new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsAntiSenseHairPinList);
        itsCrossDimerList = analyzer.getCrossDimers(new StringBuffer(itsSensePrimer),new StringBuffer(itsAntiSensePrimer));
        Collections.sort(itsCrossDimerList);
        itsSenseRunList = analyzer.getRuns(new StringBuffer(itsSensePrimer),aStepSizeFP);
        Collections.sort(itsSenseRunList);
        itsAntiSenseRunList = analyzer.getRuns(new StringBuffer(itsAntiSensePrimer), aStepSizeRP);
        Collections.sort(itsAntiSenseRunList);
        itsSenseRepeatList = analyzer.getRepeats(new StringBuffer(itsSensePrimer),aStepSizeFP);
        Collections.sort(itsSenseRepeatList);
        itsAntiRepeatRunList = analyzer.getRepeats(new StringBuffer(itsAntiSensePrimer),aStepSizeRP);
        Collections.sort(itsAntiRepeatRunList);
 }

    /**
     * Reverses a copy, so the argument is left as it was: ACGT becomes TGCA.
     */
    public static StringBuffer revSequence(StringBuffer aSensePrimer){
        return new StringBuffer(aSensePrimer.toString()).reverse();
    }

    /**
     * Complements base by base in a copy without reversing, so ACGG becomes TGCC.
     */
    public static StringBuffer ComplSequence(StringBuffer aSensePrimer){
        StringBuffer complementarySequence = new StringBuffer(aSensePrimer.toString());
        for (int i = 0; i < complementarySequence.length(); i++) {
            char ithBase = complementarySequence.charAt (i);
            // Only upper-case A, C, G and T are found; any other character gives -1, and the
            // charAt below throws StringIndexOutOfBoundsException.
            int indexPosition = "ACGT".indexOf (ithBase);
            char complBase = "TGCA".charAt (indexPosition);
            complementarySequence.setCharAt (i, complBase);
        }
        return complementarySequence;
    }

    /**
     * Unlike ComplSequence, this does not throw on other characters: lower case, N or anything
     * else comes back as a space.
     */
    public static char complement( char ch ){
        switch ( ch ){
            case 'A':
                return( 'T' );
            case 'T':
                return( 'A' );
            case 'C':
                return( 'G' );
            case 'G':
                return( 'C' );
            default:
                break;
        }
        return( ' ' );
    }

    public String getSensePrimer(){
        return itsSensePrimer;
    }
    
    /**
     * Holds the middle part of the last beacon analyzed; both primer constructors leave it null.
     */
    public String getProbeSeq(){
        return itsBeaconSeq;
    }

    public String getAntiSensePrimer(){
        return itsAntiSensePrimer;
    }

    /**
     * Labels and values separated by spaces, with each list printed through its own toString, so a
     * side that was never checked shows as [].
     */
    public String toString( )
    {
        return new StringBuffer( )
                .append( "AccNo" ).append(itsAccNo).append( " " )
                .append( "SenseDimerList " ).append(itsSenseDimerList).append( " " )
                .append( "AntiSenseDimerList ").append(itsAntiSenseDimerList).append( " " )
                .append( "SenseHairPinList " ).append(itsSenseHairPinList).append( " " )
                .append( "AntiSenseHairPinList ").append(itsAntiSenseHairPinList).append( " " )
                .append( "CrossDimerList " ).append(itsCrossDimerList).append( " " )
                .append( "SenseRunList " ).append(itsSenseRunList).append( " " )
                .append( "AntiSenseRunList ").append(itsAntiSenseRunList).append( " " )
                .append( "SenseRepeatList " ).append(itsSenseRepeatList).append( " " )
                .append( "AntiRepeatRunList ").append(itsAntiRepeatRunList)
                .toString( );
    }

}
