/*
 * Gathers the secondary structures (dimers, hairpins, cross dimers, runs, repeats) found for one
 * or two oligos into ten lists, which callers read through getters. Each constructor picks an
 * analyzer and fills the lists at once. Beacon forms use BeaconAnalyzer on the probe part cut out
 * of the full beacon sequence. One primer-pair form uses RepeatRunFinder with maximum lengths, and
 * the rest keep an OligoAnalyzer2 and call calSecondaryStructures or calPrimerSecStructures.
 * Static helpers reverse and complement DNA strings.
 */
package com.braderen.common.oligo.data;

import com.braderen.common.beacon.analysis.BeaconAnalyzer;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.oligo.analysis.OligoAnalyzer2;
import com.braderen.common.oligo.analysis.RepeatRunFinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the secondary structures (dimers, hairpins, cross dimers, runs and repeats)
 * computed for a primer pair, a single primer, or sense/antisense beacons.
 */
public class SecStructure
{
    private String itsAccNo = "";

    /**
     * The ten lists start empty, so a strand that a constructor skips reads back as an empty list
     * rather than null; constructors and the cal methods replace them with the analyzer's own
     * lists.
     */
    private List itsSenseDimerList = new ArrayList();
	private List itsAntiSenseDimerList = new ArrayList();
	    	
	private List itsSenseHairPinList = new ArrayList();
	private List itsAntiSenseHairPinList = new ArrayList();
	
	private List itsCrossDimerList = new ArrayList();

    private List itsSenseRunList = new ArrayList();

    private List itsAntiSenseRunList = new ArrayList();

    private List itsSenseRepeatList = new ArrayList();

    /**
     * Holds the antisense repeats despite its name; getAntiSenseRepeatList returns it.
     */
    private List itsAntiRepeatRunList = new ArrayList();

	private String itsSensePrimer;

	/**
	 * Probe part of a beacon, set only by the beacon constructors; when both beacons are given,
	 * the antisense one is kept because it is assigned last.
	 */
	private String itsBeaconSeq;
    private String itsAntiSensePrimer;
	
	/**
	 * Left null by the beacon constructors and by the RepeatRunFinder constructor, so
	 * calSecondaryStructures and calPrimerSecStructures work only after a constructor that builds
	 * an OligoAnalyzer2.
	 */
	private OligoAnalyzer2 itsSecStructAnalysis;
	
	/**
	 * Set only by the constructor that takes a universal primer and a probe side;
	 * calSecondaryStructures reads both only when the analyzer's primer mode is 1.
	 */
	private String itsUniversalPrimer;
	private boolean isLeftProbe;

	
    /**
     * Analyses either or both beacons; at least one must be non-null, because the type check reads
     * whichever is given, preferring the sense one.
     */
    public SecStructure( ReactionConditions inReactionConds, String inAccNo, Beacon inSenseBeacon, Beacon inAntiSenseBeacon)
    {
        int probeStartIndex=0;
        Beacon beacon=null;
        if(inSenseBeacon==null) {beacon=inAntiSenseBeacon;}else{beacon=inSenseBeacon;}
        boolean isCloseCircuit=false;    
		itsAccNo = inAccNo;
        // Types 0, 2 and 3 set isCloseCircuit, which is passed to getHairpins for both strands;
        // any other type passes false.
        if (beacon.getType()==0 || beacon.getType()==3 || beacon.getType()==2){
            isCloseCircuit=true;
        }
		if(inSenseBeacon!=null) 
		{										
			itsSensePrimer = inSenseBeacon.getBeaconSeq();
			int seqLen = itsSensePrimer.length();
			int probeLen = inSenseBeacon.getLength();
			// The probe sits between two equal fringes. For example, length 30 with probe length
			// 20 gives fringeLen 5, fringe = the first 5 bases and beaconSeq = substring(5, 25).
			// An odd difference rounds down, so length 31 gives fringeLen 5 and a 21-base middle.
			int fringeLen = (seqLen - probeLen)/2;
			String fringe = itsSensePrimer.substring(0, fringeLen);
			String beaconSeq = itsSensePrimer.substring(fringeLen, seqLen - fringeLen);
            itsBeaconSeq = beaconSeq;

            BeaconAnalyzer bAnalyzer = new BeaconAnalyzer(inReactionConds);

			// Dimers are searched on the whole beacon sequence, with the fringe passed separately.
			// Runs and repeats are searched on the probe part only and receive fringeLen, unlike
			// the single-beacon constructor.
			itsSenseDimerList = bAnalyzer.getDimersExcept(new StringBuffer(itsSensePrimer), fringe);
			// Hairpins come from the beacon's getAllStructure text, not from its sequence.
			itsSenseHairPinList = bAnalyzer.getHairpins(new StringBuffer(inSenseBeacon.getAllStructure()), isCloseCircuit);
			itsSenseRunList = bAnalyzer.getShiftedRepeatRuns(new StringBuffer(beaconSeq), fringeLen);
			itsSenseRepeatList = bAnalyzer.getShiftedInvertedRuns(new StringBuffer(beaconSeq), fringeLen);
		}

		if(inAntiSenseBeacon!=null) 
		{
			itsAntiSensePrimer = inAntiSenseBeacon.getBeaconSeq();
			int seqLen = itsAntiSensePrimer.length();
			int probeLen = inAntiSenseBeacon.getLength();
        	int fringeLen = (seqLen - probeLen)/2;
        	String fringe = itsAntiSensePrimer.substring(0, fringeLen);
	        String beaconSeq = itsAntiSensePrimer.substring(fringeLen, seqLen - fringeLen);
			itsBeaconSeq = beaconSeq;

            BeaconAnalyzer bAnalyzer = new BeaconAnalyzer(inReactionConds);                

	        // Same steps as the sense block, writing the antisense lists instead.
	        itsAntiSenseDimerList = bAnalyzer.getDimersExcept(new StringBuffer(itsAntiSensePrimer), fringe);   
    	    itsAntiSenseHairPinList = bAnalyzer.getHairpins(new StringBuffer(inAntiSenseBeacon.getAllStructure()), isCloseCircuit);            
        	itsAntiSenseRunList = bAnalyzer.getShiftedRepeatRuns(new StringBuffer(beaconSeq), fringeLen);
	        itsAntiRepeatRunList = bAnalyzer.getShiftedInvertedRuns(new StringBuffer(beaconSeq), fringeLen);
		}    
	
    } 
    
	/**
	 * Primer-pair form: builds an OligoAnalyzer2 and fills all ten lists through
	 * calSecondaryStructures.
	 */
	public SecStructure(ReactionConditions inReactionConds, String inAccNo, 
								String inSensePrimer, String inAntiSensePrimer)
	{						
		itsAccNo = inAccNo;
		itsSensePrimer = inSensePrimer;
		itsAntiSensePrimer = inAntiSensePrimer;
		itsSecStructAnalysis = new OligoAnalyzer2(inReactionConds);
	
		calSecondaryStructures(inSensePrimer, inAntiSensePrimer);      	
	}

	/**
	 * Single-beacon form: hairpins are parsed from the folding output, and runs and repeats are not shifted
	 * by the fringe length, so their positions are relative to the probe part.
	 */
	public SecStructure(ReactionConditions inReactionConds, String inAccNo, Beacon inSenseBeacon)
    {
        itsAccNo = inAccNo;
        itsSensePrimer = inSenseBeacon.getBeaconSeq();
        int seqLen = itsSensePrimer.length();
        int probeLen = inSenseBeacon.getLength();
        int fringeLen = (seqLen - probeLen)/2;
        String fringe = itsSensePrimer.substring(0, fringeLen);
        String beaconSeq = itsSensePrimer.substring(fringeLen, seqLen - fringeLen);
        itsBeaconSeq = beaconSeq;

        BeaconAnalyzer bAnalyzer = new BeaconAnalyzer(inReactionConds);

        itsSenseDimerList = bAnalyzer.getDimersExcept(new StringBuffer(itsSensePrimer), fringe);
        itsSenseHairPinList = bAnalyzer.getHairpins(new StringBuffer(inSenseBeacon.getAllStructure()), false);
        itsSenseRunList = bAnalyzer.getRuns(new StringBuffer(beaconSeq));
        itsSenseRepeatList = bAnalyzer.getRepeats(new StringBuffer(beaconSeq));
    }
	

	/**
	 * Same as the plain primer-pair form, except that the analyzer is built with an offset.
	 */
	public SecStructure(ReactionConditions inReactionConds, String inAccNo, 
				String inSensePrimer, String inAntiSensePrimer, int inOffset)
	{						
		itsAccNo = inAccNo;
		itsSensePrimer = inSensePrimer;
		itsAntiSensePrimer = inAntiSensePrimer;
		itsSecStructAnalysis = new OligoAnalyzer2(inReactionConds,inOffset);
	
		calSecondaryStructures(inSensePrimer, inAntiSensePrimer);      	
	}

	/**
	 * Stores the universal primer and the probe side before calSecondaryStructures, which reads
	 * them when the analyzer's primer mode is 1; the offset is applied through setOffset after the
	 * analyzer is built.
	 */
	public SecStructure(ReactionConditions inReactionConds, String inAccNo, 
				int inOffset,String inSensePrimer,String inAntiSensePrimer,String inUnivPrimer, boolean inProbeSide)
	{						
		itsAccNo = inAccNo;
		itsSensePrimer = inSensePrimer;
		itsAntiSensePrimer = inAntiSensePrimer;
		itsUniversalPrimer=inUnivPrimer;
		isLeftProbe=inProbeSide;
		itsSecStructAnalysis = new OligoAnalyzer2(inReactionConds);
		itsSecStructAnalysis.setOffset(inOffset);
		calSecondaryStructures(inSensePrimer, inAntiSensePrimer);      	
	}

	/**
	 * Uses RepeatRunFinder and sorts each list at once; no analyzer is kept, so
	 * getSecStructAnalysis returns null afterwards. Runs come from findRepeatRunsFrom and repeats
	 * from findRepeatRunsTail, each bounded by that strand's maximum length.
	 */
	public SecStructure(ReactionConditions inReactionConds, String inAccNo, 
								String inSensePrimer, String inAntiSensePrimer,
								int inSenseMaxLen, int inAntiSenseMaxLen)
	{						
		itsAccNo = inAccNo;
		itsSensePrimer = inSensePrimer;
		itsAntiSensePrimer = inAntiSensePrimer;
		RepeatRunFinder rrFinder = new RepeatRunFinder(inReactionConds);

		itsSenseDimerList = rrFinder.getDimers(new StringBuffer(inSensePrimer));
        // Collections.sort needs the finder's elements to be mutually Comparable; otherwise it
        // throws ClassCastException.
        Collections.sort(itsSenseDimerList);

        itsAntiSenseDimerList = rrFinder.getDimers(new StringBuffer(inAntiSensePrimer));
        Collections.sort(itsAntiSenseDimerList);

        itsSenseHairPinList = rrFinder.getHairpins(new StringBuffer(inSensePrimer));
        Collections.sort(itsSenseHairPinList);

        itsAntiSenseHairPinList = rrFinder.getHairpins(new StringBuffer(inAntiSensePrimer));
        Collections.sort(itsAntiSenseHairPinList);	
					
		itsCrossDimerList = rrFinder.getCrossDimers(new StringBuffer(inSensePrimer), new StringBuffer(inAntiSensePrimer));
        Collections.sort(itsCrossDimerList);

        itsSenseRunList = rrFinder.findRepeatRunsFrom(new StringBuffer(inSensePrimer), inSenseMaxLen);
        Collections.sort(itsSenseRunList);

        itsAntiSenseRunList = rrFinder.findRepeatRunsFrom(new StringBuffer(inAntiSensePrimer), inAntiSenseMaxLen);
        Collections.sort(itsAntiSenseRunList);

        itsSenseRepeatList = rrFinder.findRepeatRunsTail(new StringBuffer(inSensePrimer), inSenseMaxLen);
        Collections.sort(itsSenseRepeatList);

        itsAntiRepeatRunList = rrFinder.findRepeatRunsTail(new StringBuffer(inAntiSensePrimer), inAntiSenseMaxLen);
        Collections.sort(itsAntiRepeatRunList);	
	}

    
    /**
     * Single-primer form: inPrimerInfoArr must have at least one element, which is read here and
     * again in calPrimerSecStructures.
     */
    public SecStructure(ReactionConditions inReactionConds, String inAccNo, String inPrimer,
                        int[] inPrimerInfoArr)
    {
        itsAccNo = inAccNo;       
        // A non-zero first element stores inPrimer as the sense primer; zero stores it as the
        // antisense primer.
        if(inPrimerInfoArr[0]!=0)            
		{
			itsSensePrimer = inPrimer;						
		}
		else
		{
			 itsAntiSensePrimer = inPrimer;
		}
        itsSecStructAnalysis = new OligoAnalyzer2(inReactionConds);
    
        calPrimerSecStructures(inPrimer, inPrimerInfoArr);
    }
       
    public String getAccNo () 
	{
		return itsAccNo;
    }
    
	/**
	 * The list getters return the stored lists themselves, so changes a caller makes show up in
	 * this object.
	 */
	public List getSenseDimerList()
	{ 
		return itsSenseDimerList;
   	}
    
	public List getAntiSenseDimerList()	{ 
		return itsAntiSenseDimerList;
	}
    
	public List getSenseHairPinList()
	{ 
		return itsSenseHairPinList;
	}

	public List getAntiSenseHairPinList()	{ 
		return itsAntiSenseHairPinList;
	}
		
	public List getCrossDimerList()	{
		return itsCrossDimerList;
	}

    public List getSenseRunList()	{
		return itsSenseRunList;
	}

    public List getAntiSenseRunList() { 
		return itsAntiSenseRunList;
    }

    public List getSenseRepeatList()	{
		return itsSenseRepeatList;
	}

    public List getAntiSenseRepeatList() { 
		return itsAntiRepeatRunList;
    }

	/**
	 * Reverses a copy, leaving the input buffer unchanged; for example, "ACGG" gives "GGCA".
	 */
	public static StringBuffer revSequence(StringBuffer inSequence) 
    {    		            	
        StringBuffer rtnSeq = new StringBuffer(inSequence.toString());
    	
    	return rtnSeq.reverse();
    }

	/**
	 * Complements each base in a copy by finding its index in "ACGT" and taking the same index in
	 * "TGCA". Characters outside "ACGT", such as lowercase letters or N, stay as they are, so
	 * "ACgN" gives "TGgN". Nothing is reversed; combine with revSequence for a reverse complement.
	 */
	public static StringBuffer ComplSequence(StringBuffer inSequence) 
    {    	    	
        StringBuffer compSeq = new StringBuffer(inSequence.toString());
    	int index;    	

		for(int i=0; i<compSeq.length(); i++)
		{	    																						
			index = "ACGT".indexOf(compSeq.charAt(i));
        	if(index != -1) {
        		char ch0 = "TGCA".charAt(index); 						
				compSeq.setCharAt(i, ch0);	
            }
		}

		return compSeq;		
    }

	/**
	 * Unlike ComplSequence, any character other than uppercase A, C, G or T maps to a space
	 * instead of passing through.
	 */
	public static char complement(char inChar) 
    {    			
        char ch1;
        
        switch(inChar)
        {        	        	
        	case 'A': ch1 = 'T'; break;
        	case 'C': ch1 = 'G'; break;
        	case 'G': ch1 = 'C'; break;
        	case 'T': ch1 = 'A'; break;	
        				        				        	        	       
        	default:  ch1 = ' '; 
        }
  
        return ch1;
    }
   
	public String getSensePrimer()
	{
		return itsSensePrimer ;
	}

	/**
	 * Null unless a beacon constructor ran.
	 */
	public String getProbeSeq()
	{
		return itsBeaconSeq;
	}

	public String getAntiSensePrimer()
	{
		return itsAntiSensePrimer ;
	}

	@Override
	public String toString()
	{
		// No separator follows "AccNo", so the number is joined straight to the label.
		return "AccNo" + itsAccNo + " " +							
	                "SenseDimerList " + itsSenseDimerList + " " + 
	                "AntiSenseDimerList " + itsAntiSenseDimerList + " " +
	             	"SenseHairPinList " + itsSenseHairPinList + " " +
	                "AntiSenseHairPinList " + itsAntiSenseHairPinList +  " " +
	                "CrossDimerList " + itsCrossDimerList + " " +
	                "SenseRunList " + itsSenseRunList + " " +
	                "AntiSenseRunList " + itsAntiSenseRunList + " " +
	                "SenseRepeatList " + itsSenseRepeatList + " " +		
					"AntiRepeatRunList "+ itsAntiRepeatRunList;	
	}	
	
	/**
	 * Fills all ten lists from the two primers with the kept OligoAnalyzer2 and sorts each one. It
	 * replaces earlier results, so it can be called again with new primers. Dimers, cross dimers,
	 * runs and repeats use the bare primers; only the hairpin check may add the universal primer.
	 */
	public void calSecondaryStructures(String inSense, String inAntiSense)
	{
		itsSenseDimerList = itsSecStructAnalysis.getDimers(new StringBuffer(inSense));
        Collections.sort(itsSenseDimerList);

        itsAntiSenseDimerList = itsSecStructAnalysis.getDimers(new StringBuffer(inAntiSense));
        Collections.sort(itsAntiSenseDimerList);

        //In primer mode 1 the universal primer is joined to each primer before the hairpin check
        if(itsSecStructAnalysis.getPrimerMode()==1)
        {
            // The left side prepends the universal primer, so "GGT" and "ACG" give "GGTACG"; the
            // right side appends it instead.
            if(isLeftProbe) //Probe is present on left side
            {
                itsSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(itsUniversalPrimer+inSense));
                itsAntiSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(itsUniversalPrimer+inAntiSense));

            }else{ //Probe is present on right side
                itsSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(inSense+itsUniversalPrimer));
                itsAntiSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(inAntiSense+itsUniversalPrimer));
            }                
        }
        else
        {
            itsSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(inSense));
            itsAntiSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(inAntiSense));       
        }         

        Collections.sort(itsSenseHairPinList);	
        Collections.sort(itsAntiSenseHairPinList);

		itsCrossDimerList = itsSecStructAnalysis.getCrossDimers(new StringBuffer(inSense), new StringBuffer(inAntiSense));
        Collections.sort(itsCrossDimerList);

        itsSenseRunList = itsSecStructAnalysis.getRuns(new StringBuffer(inSense));
        Collections.sort(itsSenseRunList);
 		itsAntiSenseRunList = itsSecStructAnalysis.getRuns(new StringBuffer(inAntiSense));
        Collections.sort(itsAntiSenseRunList);
 		itsSenseRepeatList = itsSecStructAnalysis.getRepeats(new StringBuffer(inSense));
        Collections.sort(itsSenseRepeatList);
 		itsAntiRepeatRunList = itsSecStructAnalysis.getRepeats(new StringBuffer(inAntiSense));
        Collections.sort(itsAntiRepeatRunList);
	}

	public OligoAnalyzer2 getSecStructAnalysis()
	{
		return itsSecStructAnalysis;
	}
	   
	/**
	 * Fills only one strand's four lists (dimers, hairpins, runs, repeats) for a single primer and
	 * sorts each one; the cross-dimer list is not touched.
	 */
	public void calPrimerSecStructures(String inPrimer, int[] inPrimerInfoArr)
	{				
		// A zero first element fills the sense lists; any other value fills the antisense lists.
		if(inPrimerInfoArr[0]==0)            
		{
			itsSenseDimerList = itsSecStructAnalysis.getDimers(new StringBuffer(inPrimer));
	        Collections.sort(itsSenseDimerList);

	        itsSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(inPrimer));
       		Collections.sort(itsSenseHairPinList);	
            
			itsSenseRunList = itsSecStructAnalysis.getRuns(new StringBuffer(inPrimer));
		    Collections.sort(itsSenseRunList);

     		itsSenseRepeatList = itsSecStructAnalysis.getRepeats(new StringBuffer(inPrimer));
			Collections.sort(itsSenseRepeatList);
		}
		else
		{
			itsAntiSenseDimerList = itsSecStructAnalysis.getDimers(new StringBuffer(inPrimer));
       		Collections.sort(itsAntiSenseDimerList);
            
			itsAntiSenseHairPinList = itsSecStructAnalysis.getHairpins(new StringBuffer(inPrimer));
        	Collections.sort(itsAntiSenseHairPinList);	
            
			itsAntiSenseRunList = itsSecStructAnalysis.getRuns(new StringBuffer(inPrimer));
	        Collections.sort(itsAntiSenseRunList);
            
			itsAntiRepeatRunList = itsSecStructAnalysis.getRepeats(new StringBuffer(inPrimer));
			Collections.sort(itsAntiRepeatRunList);
		}		
	}
}
