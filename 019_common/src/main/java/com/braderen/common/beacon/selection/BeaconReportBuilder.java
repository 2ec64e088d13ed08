package com.braderen.common.beacon.selection;

import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.OligoResult;
import com.braderen.common.oligo.data.OutputOligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.selection.OligoReportBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *
 * This class contains Beacon Tab specific methods for building the Report.
 */
public class BeaconReportBuilder extends OligoReportBuilder{
	/**
	 * Formats values with at most one decimal place. It is used to round ratings and dimer dG
	 * values by formatting them and then parsing them back.
	 */
	DecimalFormat numberFormat = new DecimalFormat("###0.#;-##0.#");

	public BeaconReportBuilder(ReactionConditions rc) {
		super(rc);
		// Beacon reports use the beacon temperature in place of the temperature set by the
		// superclass.
		calculator.setTemperature(rc.getBeaconTemperature());
	}
	
	/**
	 * Returns the parsed results in sorted order, with only the first result whose batch number
	 * matches removed.
	 */
	public List listExcluding(StringBuffer report, String batchNoToExclude) {
		List results = new ArrayList();
		results = super.parseResults(report);
		Collections.sort(results);
		Iterator resultIt = results.iterator();
		while( resultIt.hasNext() ) {
			OligoResult result = (OligoResult) resultIt.next();
			if (result.getBatchNo().equals( batchNoToExclude ) ) {
				// Removing an element here is only safe because the loop breaks at once. Taking
				// another step with the same iterator would throw ConcurrentModificationException.
				results.remove(result);
				break;
			}
		}
		return results;
	}

	/**
	 * This method takes the Beacon sections of a Report string and converts
	 * it to a List of OutputOligo objects for display in the Report.
	 * @param allBeaconStructure the unformatted beacon structure data
	 * @return java.util.List 
	 */
	public List parseHtmlBeacons( StringBuffer allBeaconStructure, boolean isForward ) {
	    List beacons = new ArrayList();
	    float deltaG = 0.00f;
	    String beaconStructure = allBeaconStructure.toString();
	    List lines = splitLines( beaconStructure );
	    Iterator lineIt = lines.iterator();
	    while (lineIt.hasNext()){
	    	String line = (String) lineIt.next();
	    	// The most recent "dG =" line supplies the deltaG for every beacon block that follows
	    	// it.
	    	if (line.indexOf("dG =") > -1)
	    		deltaG = parseDeltaG(line);
	    	// A line containing "|" starts a beacon block. It is joined with the next three lines,
	    	// so a block cut short at the end of the input throws NoSuchElementException.
	    	if (line.indexOf("|") > -1){
	    		StringBuffer beacon = new StringBuffer();
	    		beacon.append(line);
	    		for(int i = 0; i < 3; i++){
	    			beacon.append((String) lineIt.next());
	    		}
	    		beacon = wrapHtml(beacon, isForward);
	    		
	    		beacons.add(new OutputOligo(beacon.toString(), null, null, "", deltaG, false, 5, 5, ""));
	    	}
	    }
	    // The first parsed block is always dropped from the returned list.
	    if (!beacons.isEmpty()){
	    	beacons.remove(0);
	    }
	    return beacons;
	}

	/**
	 * This method performs the necessary offsets on the start position of the
	 * candidates parsed from the given structure.
	 * @param candStructure
	 * @param offset
	 * @return the offset candidates, sorted
	 */
	public List offsetCandidates(StringBuffer candStructure, int offset){
	    List candidates = new ArrayList();
	    candidates = super.parseCandidates(candStructure);
	    Iterator candidatesIt = candidates.iterator();
	    candidatesIt = candidates.listIterator();
		while (candidatesIt.hasNext()){
			OligoCandidate candidate;
			candidate = (OligoCandidate) candidatesIt.next();
			candidate.setStartPos(candidate.getStartPos() + offset);
		}
		Collections.sort(candidates);
		return candidates;
	}
	
	/**
	 * This method performs the necessary offsets on the start position of the
	 * duplexes parsed from the given structure.
	 * @param duplexStructure
	 * @param offset
	 * @return the offset duplexes, sorted
	 */
	public List offsetDuplexes(StringBuffer duplexStructure, int offset){
	    List duplexes = new ArrayList();
	    duplexes = super.parseDuplexes(duplexStructure);
	    Iterator duplexesIt = duplexes.iterator();
	    duplexesIt = duplexes.listIterator();
		while (duplexesIt.hasNext()){
			OligoCandidate duplex = (OligoCandidate) duplexesIt.next();
			duplex.setStartPos(duplex.getStartPos() + offset);
		}
		Collections.sort(duplexes);
		return duplexes;
	}

	/**
	 * This method splits a longer String into a List of the pieces between
	 * line separators. Each piece starts with the separator that precedes it,
	 * and text after the last separator is not included.
	 * 
	 * @param The String to be split.
	 * @return java.util.List 
	 */
	private List splitLines( String wholeSequence ) {
		List sequenceSegments = new ArrayList();
		StringBuffer stringBuffer = new StringBuffer( wholeSequence );
		int seqLen = wholeSequence.length();
		int lineStart = 0;
		int lineEnd = 0;
		// The search begins at lineStart + 1, so a separator at index 0 is skipped. Each piece
		// after the first begins with the separator that ends the piece before it.
		for( int i = 0; i < seqLen; i = lineStart ) {
			int sepIndex = wholeSequence.indexOf( System.getProperty( "line.separator" ), lineStart + 1 );
			lineStart = sepIndex;
			// When no further separator exists the loop stops, so trailing text without a
			// separator is dropped.
			if ( ( sepIndex >= seqLen ) || ( sepIndex == -1 ) )
				break;
			else
				sequenceSegments.add( wholeSequence.substring( lineEnd, sepIndex ) );
			lineEnd = sepIndex;
		}
		return sequenceSegments;
	}
	
	/**
	 * This method takes a String line and parses it to retrieve the deltaG value.
	 * @param line to be scanned.
	 * @return the deltaG value.
	 */
	public float parseDeltaG(String line){
		String deltaG;
		float dG=0;
		int sepIndex = line.indexOf("dG =");
		int sepIndex2 = line.indexOf("&nbsp");
		// The line must contain "&nbsp" after "dG =". Otherwise substring throws
		// StringIndexOutOfBoundsException, which is not caught here.
		deltaG = line.substring(sepIndex, sepIndex2);
		// Skips the four characters of "dG =", leaving the number text to parse. On a parse
		// failure the result stays 0.
		deltaG = deltaG.substring(4);
		try{
			dG = Float.parseFloat(deltaG);
		}
		catch(NumberFormatException nfe){ 
			nfe.printStackTrace();
			}
		catch(Exception e){ 
			e.printStackTrace();
			}
		return dG;
	}
	
	/**
	 * This method wraps a StringBuffer with the HTML Tags necessary to
	 * allow proper headers and font.
	 * @param sBuffer to be wrapped in HTML
	 * @return wrapped StringBuffer
	 */
	private StringBuffer wrapHtml( StringBuffer sBuffer, boolean isForward ) {
		String oligoType = "";
		// The font colour tells forward beacons from reverse ones.
		if (isForward){
			oligoType = "Blue";
		}
		else{
			oligoType = "#960033";
		}
		StringBuffer htmlSBuffer = new StringBuffer( "<HTML><BODY><PRE><Font face = \"Courier New\" Color = "+oligoType+">" );
		htmlSBuffer.append( sBuffer.toString() );
		htmlSBuffer.append( "</Font></PRE></BODY></HTML>" );
		return htmlSBuffer;
	}

}
