/*
 * Cuts a parent NSequence into fragment NSequences and hands them out as an Iterator, in one of
 * five integer modes. Modes 0 and 1 take substrings of the in-memory bases at starts driven by
 * primer gap or overlap settings. Modes 2 and 4 walk a list of Range objects read from a text
 * file, the primer parameters or database features, and mode 3 steps through the sequence in
 * fixed-length slices. Under the probe constructor, modes 2, 3 and 4 read bases from a proxy file
 * stream rather than from memory. Callers loop on hasNext, next and setNextFragementSP; in modes 0
 * and 1, setOligoEndPosition must come before setNextFragementSP because the next start is derived
 * from it.
 */
package com.braderen.oligoproject.genomeseq.utility;

import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.Range;
import com.braderen.common.general.exception.RangeParsingException;
import com.braderen.common.genomeprimer.data.GenomePrimerParameters;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Each instance serves one parent sequence, and its position state (itsStartPosition, itsIndex and
 * the stream) only moves forward through getNextFragement and setNextFragementSP, so an instance
 * supports a single pass.
 */
public class SequenceFragementer implements Iterator
{
    private int itsFragmentLength;
    private int itsMinGap;
    private int itsMaxGap;
    /**
     * Set by the caller in modes 0 and 1; setNextFragementSP derives the next start from it.
     */
    private int itsOligoEndPosition;
    private int itsFragmentMode;
    private String itsOrgSeqBases;
    /**
     * Left at 0 by the primer constructor and set to the sequence length by the probe constructor;
     * hasNext and readChunks compare fragment ends against it.
     */
    int itsSeqLength;
    private NSequence itsNSequence;
    /**
     * Zero-based offset of the current fragment; range modes use the smaller range end minus one,
     * so range 120-450 starts at 119.
     */
    private int itsStartPosition = 0;
    private int itsTaskLength;

    /**
     * Ranges for modes 2 and 4; itsIndex points at the range the next fragment comes from and is
     * advanced by getNextFragement in every mode.
     */
    List itsRangeList ;
    int itsIndex = 0 ;

    /**
     * Proxy file stream, left positioned just after the header line; readChunks consumes it
     * sequentially.
     */
    BufferedInputStream itsReader;

    /**
     * Modes 0 and 1 take the larger product length as fragment length and order the gap or overlap
     * bounds so that itsMinGap <= itsMaxGap, whichever way round they were given; mode 2 loads the
     * first range from the parameter list.
     */
    public SequenceFragementer(NSequence aNSequence, GenomePrimerParameters aGenomePrimerParameters)
    {
    	System.out.println("IN SEQ FRAGMENTER >>>>> >>> ");
        itsSeqLength = 0;
        itsNSequence = aNSequence;
        itsFragmentMode = aGenomePrimerParameters.getFragementMode();

        itsOrgSeqBases = itsNSequence.getBases().toString();
        itsRangeList = aGenomePrimerParameters.getRangeList();

        if (itsFragmentMode == 0) // Flanking
        {
            itsFragmentLength = Math.max(aGenomePrimerParameters.getMaxProductLen(), aGenomePrimerParameters.getMinProductLen());
            itsMinGap = Math.min(aGenomePrimerParameters.getMinGapLength(), aGenomePrimerParameters.getMaxGapLength());
            itsMaxGap = Math.max(aGenomePrimerParameters.getMinGapLength(), aGenomePrimerParameters.getMaxGapLength());
        }
        else if (itsFragmentMode == 1) // Overlapped
        {
            itsFragmentLength = Math.max(aGenomePrimerParameters.getMaxProductLen(), aGenomePrimerParameters.getMinProductLen());
            itsMinGap = Math.min(aGenomePrimerParameters.getMinOverlapLength(), aGenomePrimerParameters.getMaxOverlapLength());
            itsMaxGap = Math.max(aGenomePrimerParameters.getMinOverlapLength(), aGenomePrimerParameters.getMaxOverlapLength());
        }
        else if (itsFragmentMode == 2) {
            // hasNext checks itsIndex (0) against the list size here, so an empty range list
            // leaves start and length at 0.
            if (hasNext()) {
                Range r = (Range) itsRangeList.get(itsIndex);
                itsStartPosition = Math.min(r.getStartPos(),
                                            r.getEndPos()) - 1;
                itsFragmentLength = r.getRangeGap();
            }
        }

        System.out.println("bases length>>" + itsOrgSeqBases.length());
        calculateTaskLength(aGenomePrimerParameters);
    }

    /**
     * Opens the proxy file at user.dir, then the PROXY_FILES_FOLDER value, then the sequence's
     * proxy location, and skips its header; any failure while opening or skipping becomes
     * RangeParsingException(5). The mode then picks the range source or slice length before the
     * task length is estimated.
     */
    public SequenceFragementer(NSequence aNSequence, GenomeProbeParameters aGenomeProbeParameters) throws RangeParsingException
    {
    	System.out.println("IN SEQ FRAGMENTER >>>>> >>> ");
        itsSeqLength = 0;
        itsNSequence = aNSequence;
        itsFragmentMode = aGenomeProbeParameters.getFragementMode();

        itsSeqLength = itsNSequence.getLength();
        System.out.println("SEEQ LENGTH >>  >>> " +itsSeqLength);

        try {
        	
        	String sequenceFilePath = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("PROXY_FILES_FOLDER")+ System.getProperty("file.separator") + itsNSequence.getProxyFileLocation();
            itsReader = new BufferedInputStream(new FileInputStream(sequenceFilePath));
            moveSeqPointer();
            
            System.out.println("OUT OF SEQ POINTER");
        }
        catch (Exception ex) {
            throw new RangeParsingException(5);
        }

        System.out.println("FRAG MODE <<< " + itsFragmentMode);
        
        switch (itsFragmentMode) {
        case 2: { // FRAG_FROM_FILE
            itsRangeList = getFragmentRangeFrmFile(aGenomeProbeParameters.
                                                     getFileName());

            if (hasNext()) {
                Range r = (Range) itsRangeList.get(itsIndex);
                itsStartPosition = Math.min(r.getStartPos(),
                                            r.getEndPos()) - 1;
                itsFragmentLength = r.getRangeGap();
            }
            break;

        }
        case 3: { // OVERLAPPED_PROBE
            // Both gap bounds become the smaller of the adjacent-probe distance and half the
            // fragment length, e.g. length 60 and distance 40 give 30.
            itsFragmentLength = aGenomeProbeParameters.getFragLen();
            itsMinGap = Math.min(aGenomeProbeParameters.getAdjacentProbeDist(),
                                 itsFragmentLength / 2);
            itsMaxGap = Math.min(aGenomeProbeParameters.getAdjacentProbeDist(),
                                 itsFragmentLength / 2);
            break;

        }
        case 4: { // ANNOTATION
            itsRangeList = getAnnotationRangeList();

            if (hasNext()) {
                Range r = (Range) itsRangeList.get(itsIndex);
                itsStartPosition = Math.min(r.getStartPos(),
                                            r.getEndPos()) - 1;
                itsFragmentLength = r.getRangeGap();
            }
            break;
        }
        }
        calculateTaskLength(aGenomeProbeParameters);
    }

    /**
     * Replaces only the string used for bound checks in getFragmentRangeFrmFile; getNextFragement
     * still reads itsNSequence.
     */
    public void setSequence(String aSequence)
    {
        itsOrgSeqBases     = aSequence;
    }

    public void setFragementMode(int aFragementMode)
    {
        itsFragmentMode = aFragementMode;
    }
    public int getFragementMode()
    {
        return itsFragmentMode;
    }
 
    public void setFragementLength(int aFragementLength)
    {
        itsFragmentLength = aFragementLength;
    }
    public int getFragementLength()
    {
        return itsFragmentLength;
    }


    public void setMinGap(int aMinGap)
    {
        itsMinGap = aMinGap;
    }
    public int getMinGap()
    {
        return itsMinGap;
    }


    public void setMaxGap(int aMaxGap)
    {
        itsMaxGap = aMaxGap;
    }
    public int getMaxGap()
    {
        return itsMaxGap;
    }

    public void setOligoEndPosition(int aOligoEndPosition)
    {
        itsOligoEndPosition = aOligoEndPosition;
    }

    public int getStartPosition()
    {
        return itsStartPosition;
    }

    /**
     * Moves to the next fragment after getNextFragement has run. With an oligo end of 500,
     * flanking mode with min gap 50 starts at 550, and overlapped mode with max overlap 50 starts
     * at 450. Modes 2 and 4 load the range at the already incremented itsIndex; mode 3 steps by
     * the full fragment length so slices abut.
     */
    public void setNextFragementSP()
    {
        if (itsFragmentMode == 0) // Flanking
        {
            itsStartPosition = itsOligoEndPosition + itsMinGap;
        }
        else if (itsFragmentMode == 1) // Overlapped
        {
            itsStartPosition = itsOligoEndPosition - itsMaxGap;
        }
        // The switch has no cases for 0 and 1, so only the if above applies to them.
        switch (itsFragmentMode) {
        case 2: { // FRAG_FROM_FILE
            if (hasNext()) {
                Range r = (Range) itsRangeList.get(itsIndex);
                itsStartPosition = Math.min(r.getStartPos(),
                                            r.getEndPos()) - 1;
                itsFragmentLength = r.getRangeGap();
            }
            break;

        }
        case 4: { // ANNOTATION
            if (hasNext()) {
                Range r = (Range) itsRangeList.get(itsIndex);
                itsStartPosition = Math.min(r.getStartPos(),
                                            r.getEndPos()) - 1;
                itsFragmentLength = r.getRangeGap();
            }
            break;
        }
        case 3: { // OVERLAPPED_PROBE
            itsStartPosition = itsStartPosition + itsFragmentLength;
            break;
        }
        }
    }

	/**
	 * Range modes finish when the list is used up; the others continue while the fragment still
	 * fits: with length 1000 and fragment 400, start 600 passes and 601 fails.
	 */
	public boolean hasNext()
    {
        if ( itsFragmentMode != 2 && itsFragmentMode != 4) {
            if (itsStartPosition + itsFragmentLength <= itsSeqLength) {
                return true;

            }
            else {
                return false;
            }
        }

        else {
            System.out.println("Its Index >>> " + itsIndex);
            if (itsIndex < itsRangeList.size()) {
                return true;
            }
            else {
                return false;
            }
        }
    }

    public Object next()
    {
        return getNextFragement();
    }

    /**
     * Builds a copy of the parent carrying the current start and bases, then advances itsIndex.
     */
    public NSequence getNextFragement()
    {
        NSequence seq = new NSequence(itsNSequence);
        seq.setMseqNo(itsNSequence.getSeqNo());
		seq.setOriginalFormat(3);
		seq.setSource(0);
		seq.setGNSearchStatus(0);
        BigString bs = null;
        switch (itsFragmentMode) {
            // These modes take the next itsFragmentLength bytes from the stream's current
            // position; itsStartPosition only bounds that read in readChunks.
            case 2: //FRAG_FROM_FILE
            case 3: //OVERLAPPED_PROBE
            case 4: { //ANNOTATION
            	bs = readChunks();
                break;
            }
           default:{
           		// Modes 0 and 1 cut the span from itsStartPosition to itsStartPosition +
           		// itsFragmentLength out of the in-memory bases.
           		bs = new BigString(itsNSequence.getBases().substring(itsStartPosition, itsStartPosition + itsFragmentLength));
        	}
        }
        seq.setStartFrom(itsStartPosition);
        seq.setBases(bs);

        if ( itsFragmentMode == 2 || itsFragmentMode == 4) {
            seq.setDefinition("Fragment from " +
                              ( (Range) itsRangeList.get(itsIndex)).
                              getDescription() + " of Accession NO : " +
                              itsNSequence.getAccNo());
        }
        else {
            // Definitions report a one-based start, so offset 119 is shown as 120.
            seq.setDefinition("Fragment from " + (seq.getStartFrom() + 1) +
                              " of Accession NO : " + itsNSequence.getAccNo());
        }
        // Must follow the definition step, which reads the range at the current index.
        itsIndex++;

        return seq;
    }

    
    
    
    
    
   // Skips the header line of the proxy file
   private void moveSeqPointer() throws Exception
   {
       int i            = 32;
       int alpha = 0;
       char alpha1 = '\n';

       // Reads single bytes until the first newline or end of stream, leaving the reader on the
       // first base line; a file without a newline is read to its end.
       while (((alpha = itsReader.read()) != alpha1) && alpha != -1)
       {

       }

   }
   
   
   /**
    * Removal is not supported and does nothing.
    */
   public void remove() {};
   /**
    * Reads the next fragment from the sequence stream.
    * @return The chunk read from the stream as a BigString object.
    */
   public BigString readChunks()
   {
       BigString bb = new BigString();
       byte[] currentSet   = null;
       int i = 0;

       try
       {
           // Returns an empty BigString when the fragment would run past itsSeqLength, e.g. start
           // 900 and length 200 in a 1000-base sequence.
           if (itsStartPosition <= itsSeqLength)
           {
               if (((itsStartPosition + itsFragmentLength) <= itsSeqLength))
               {
                   System.out.println("itsStartPosition:"+itsStartPosition+":itsFragmentLength:"+itsFragmentLength +":itsSeqLength:"+itsSeqLength);
                   currentSet = new byte[itsFragmentLength];
           
                   // The whole array is added whatever count read returns; at end of stream its
                   // unfilled slots stay zero.
                   itsReader.read(currentSet);
                   bb.add(currentSet);
           }
           }
       }
       catch(Exception e)
       {
           e.printStackTrace();
       }
       return bb;
   }

    
    
    /**
     * Parses one range per nonblank line, taking the first two tokens split on comma, tab, hyphen
     * or space, so "120-450" and "120, 450" both give 120 and 450. Both must lie in 1 to the base
     * length (else code 1) and the range gap must be at least 100 (else code 2). Other failures,
     * such as a missing token or non-number, give code 3.
     */
    public List getFragmentRangeFrmFile(String aFragFilePath) throws RangeParsingException {
           List returnList = new ArrayList();
           Set startPosSet = new TreeSet();
           String nextLine = "";
           try {
               BufferedReader readerFile = new BufferedReader(new FileReader(aFragFilePath));
               String newLinechar = System.getProperty("line.separator");
               while ( (nextLine = readerFile.readLine()) != null) {
       //			 check for empty strings
                   nextLine = nextLine.trim();
                   // After trimming, the line-separator check matches the empty string, so blank
                   // lines are skipped.
                   if (nextLine.equals("\n") || nextLine.equals("\r") ||
                       nextLine.equals(newLinechar.trim())) {}
                   else {


                       // A minus sign is a delimiter, so "-5" is read as 5.
                       StringTokenizer strTok = new StringTokenizer(nextLine,",\t- ");
                       int startpos = Integer.parseInt(strTok.nextToken().trim());
                       int endPos = Integer.parseInt(strTok.nextToken().trim());
                       if (! (startpos > itsOrgSeqBases.length() || startpos <= 0 ||
                              endPos <= 0 ||
                              endPos > itsOrgSeqBases.length())) {
                           Range r = new Range(startpos, endPos);
                           System.out.println("Start pos >> " + startpos +
                                              "End pos >> " + endPos);

                           if (r.getRangeGap() >= 100) {
                               // The TreeSet orders ranges by Range's own comparison and drops
                               // ones that compare equal.
                               startPosSet.add(r);
                           } else {
                               throw new RangeParsingException(2);
                           }
                       } else {
                           System.out.println(
                               "The Start Pos is >>>. " + startpos + "  End pos  >> " +
                               endPos);
                           throw new RangeParsingException(1);
                       }
                   }
               }
               returnList.addAll(startPosSet);
           }
           catch (RangeParsingException ex) {
               throw ex;
           }
           catch (Exception e) {
               System.out.println("Parser Failed");
               throw new RangeParsingException(3);
           }

           return returnList;
       }


    /**
     * Collects exon and gene features of the sequence from the database; none at all gives code 4.
     * A description parseDescription cannot read yields null, which the TreeSet rejects, and that
     * surfaces as code 3.
     */
    public List getAnnotationRangeList() throws RangeParsingException{
        List returnList = new ArrayList();
        Set startPosSet = new TreeSet();
        String[] keyArray = {"exon", "gene"};
        List seqFeatures ;
        try{
        	seqFeatures = DBModuleFactory.getSeqFeatureModule().getFeatureList(itsNSequence.getSeqNo(),keyArray);
             if(seqFeatures.size() == 0){
               throw new RangeParsingException(4);
             }
             for(int i= 0 ; i < seqFeatures.size() ; i++){
                 SeqFeature sf = (SeqFeature)seqFeatures.get(i);
                 Range r = parseDescription(sf.getLocationDescription());
                 startPosSet.add(r);
             }
             returnList.addAll(startPosSet);
        }catch (RangeParsingException ex){
            throw ex;
        }catch(Exception e){
            throw new RangeParsingException(3);
        }
        return returnList;
    }

    /**
     * Splits on '.' characters, so "100..200" gives 100 and 200; text such as
     * "complement(100..200)" or a lone number fails, prints the trace and returns null.
     */
    protected Range parseDescription(String line){
          StringTokenizer strTok = new StringTokenizer(line,"..");
          Range r = null;
          try {
              if (strTok.hasMoreTokens()) {
                  int startpos = Integer.parseInt(strTok.nextToken());
                  int endPos = Integer.parseInt(strTok.nextToken());
                  r = new Range(startpos,endPos);
              }
          }
          catch (Exception ex) {
              ex.printStackTrace();
          }
          return r;
    }
	public int getTaskLength() {
		return itsTaskLength;
	}

	public void setTaskLength(int length) {
		itsTaskLength = length;
	}
   
	/**
	 * Estimates the task length for the current fragment mode.
	 * @param aOligoParameters the oligo parameters
	 */
	public void calculateTaskLength(OligoParameters aOligoParameters ){
		int oligoLength = 0;
		float averageAmplicon = 0.0F;
		switch (itsFragmentMode) {
		case 0: // flanking
		{
			GenomePrimerParameters  gpp = (GenomePrimerParameters)aOligoParameters;
			// Integer division happens before widening: min 200 and max 401 give 300, and with a
			// 400 fragment the estimate is ceil(400/300 x length), i.e. 1334 for 1000 bases.
			averageAmplicon = (gpp.getMaxProductLen() + gpp.getMinProductLen()) /2 ;
			if (itsFragmentLength - averageAmplicon != 0) {
				itsTaskLength =(int) Math.ceil((itsFragmentLength / averageAmplicon) * itsSeqLength);
			}else{
				itsTaskLength  = itsSeqLength;
			}
			break;
		}
		case 1: // overlapped
		{
			GenomePrimerParameters  gpp = (GenomePrimerParameters)aOligoParameters;
			// Uses the smaller product length and the larger overlap as divisor: products 300/500
			// and overlaps 50/100 give ceil(500/(300-100) x length), i.e. 2.5 x length; a zero
			// divisor falls back to the length.
			averageAmplicon = Math.min(gpp.getMinProductLen(),gpp.getMaxProductLen());
			float averageSeqLength = Math.max(gpp.getMinProductLen(),gpp.getMaxProductLen());
			float averageGapLength = Math.max(gpp.getMinOverlapLength(),gpp.getMaxOverlapLength());

			if (averageAmplicon - averageGapLength != 0) {
				itsTaskLength =(int) Math.ceil((averageSeqLength / (averageAmplicon  - averageGapLength)) * itsSeqLength);
			}else{
				itsTaskLength  = itsSeqLength;
			}
			break;
		}
		case 2: // sequencefile
		case 4: // annotation
		{	int noOfLength = 0;
			Range r ;
			// Sums getRangeGap over all ranges; an empty list gives 0, which falls back to the
			// sequence length.
			Iterator rangeIt = itsRangeList.iterator();
			while(rangeIt.hasNext()){
				r = (Range)rangeIt.next();
				noOfLength = noOfLength + r.getRangeGap();
			}
			itsTaskLength = noOfLength ;
			if(itsTaskLength == 0){
				itsTaskLength = itsSeqLength ;
			}

			break;
		}

		case 3: {
			// Falls through into default, which only breaks.
			itsTaskLength = itsSeqLength ;
		}
		default:{
			break;
		}
	}
}
}
