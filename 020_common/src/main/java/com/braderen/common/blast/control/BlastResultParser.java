/*
 * Turns an HTML BLAST report, read line by line, into CHomologySeq hits and a short description
 * list, while copying every line it reads into a BigString output with "<a name = " anchors
 * respaced. parse2 sets the order: readHeader scans to the hit table, readDescriptions builds one
 * CHomologySeq per table row, parseAlignments walks each hit's alignment section by its anchor and
 * merges adjacent query ranges into HomologyRegion lists, and applyFilters marks hits or regions
 * checked against the e-value and identity thresholds in BlastSearchInfo. The reader position,
 * lastLine and the growing output are shared between these steps, so they must run in this order.
 * Each loop that reads the stream checks the thread's interrupt flag and stops once it is set.
 */
package com.braderen.common.blast.control;

import com.braderen.common.blast.BlastBundle;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.utility.SequenceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Results build up in fields during parse2, so getSequences, getOutput and getSavedGenomeType are
 * only meaningful after it has run.
 */
public class BlastResultParser {
    
    /**
     * Counts parseScoreBlock calls; only the first of them (value 1) can clear a hit's checked
     * flag because of a zero e-value.
     */
    private int seqCount = 0;
    /**
     * Selects the parsing path: 3 reads one score block per hit, 1 and 2 read every Score line in
     * parseAlignments, and 2 also filters per region as well as per hit. Overwritten from
     * BlastSearchInfo in the constructor.
     */
    private int genomeType  = 1;
    public static final String NOT_SUPPORTED_FORMAT = "NOT_SUPPORTED_FORMAT";

    // genome type recorded while parsing, exposed through getSavedGenomeType()
    private int savedGenomeType;

    /**
     * Stays 0 until a header line mentioning total letters yields a number; parseAlignments sets
     * partial-match checks for blast type 2 only while it is not 1.
     */
    private int totalLetters = 0;
    private BlastSearchInfo searchInfo;
    private boolean fullOutput = true;
    /**
     * Line that ended the previous parseAlignments call; it may already hold the next hit's
     * anchor, and then the next call must not skip ahead or it would read past that hit's section.
     */
    private String lastLine = "";
    private final int maxDescriptions = 3;

    // buffers for sequencing and blast output   
    private BigString output;

    // buffers for sequences from blast search
    private List descriptions = new ArrayList(); // descriptions returned to the caller
    private List sequences =  new ArrayList(); // parsed sequences
    
    /**
     * Both set by readHeader: hasHits drops to false once the output so far contains a no-hits
     * message, and foundAlignments becomes true at the hit table heading.
     */
    private boolean hasHits = true;
    private boolean foundAlignments = false;
    private BufferedReader reader;

    
    /**
     * Mirrors the current thread's interrupt flag; updated by checkInterrupted and
     * readDescriptions and never cleared by this class.
     */
    private boolean interrupted = false;
        
    // threshold condition values
    private final int CONDITION_OFF = 0;
    private final int CONDITION_ON = 1;

    public BigString getOutput() {
        return output;
    }

    /**
     * genomeType is copied once here, whereas the thresholds and condition flags are read from
     * searchInfo each time they are used.
     */
    public BlastResultParser(BufferedReader reader, BlastSearchInfo searchInfo) {
        this.reader = reader;
        this.searchInfo = searchInfo;
        genomeType = this.searchInfo.getGenomeType();
        output = new BigString();
    }

    public List getSequences() {
        return sequences;
    }

    /**
     * Returns the descriptions list: one localized message when there are no hits or no alignment
     * table, otherwise up to three entries from the description rows; the parsed hits come from
     * getSequences. IO errors and failures while parsing description or alignment lines propagate
     * to the caller.
     */
    public List parse2() throws IOException, Exception{

        interrupted = checkInterrupted();
        if(!interrupted){
            readHeader(); // also searches if alignments are found
        }
        
        // Recorded right after the header, before any return, so getSavedGenomeType is set on
        // every normal return path.
        savedGenomeType = genomeType;               
       
        if ( !hasHits ) {  // if no HSPs found
            descriptions.add(BlastBundle.getValue("NO_SIG_SIM_FOUND"));
            return descriptions;
        }

        interrupted = checkInterrupted();
        // When interrupted this check is skipped and control falls through; readDescriptions then
        // reads nothing because it tests the same flag.
        if((!interrupted) && (!foundAlignments)) {  // if no singnificant alignments
            descriptions.add(BlastBundle.getValue("NO_SIG_ALG_FOUND"));                       
            return descriptions;
        }

        // read and parse descriptions
        readDescriptions();
        
        // if we need to parse full output
        if(interrupted || fullOutput) { 
        	
            List homologyStartStopPoints = null;
            for (int i = 0; i < sequences.size(); i++) {
            	
                // Each hit's alignment section ends at the next hit's anchor, or at the Matrix:
                // line after the last one, so the end marker depends on the hit's position in the
                // list.
                String linkTo = "Matrix:";
                CHomologySeq sequence = (CHomologySeq)sequences.get(i); 
                if(i + 1 < sequences.size() )
                    linkTo = "<a name="+ ((CHomologySeq)sequences.get(i + 1)).getLink() + "></a>";
                // Hits are handled in list order because each call resumes reading where the
                // previous one stopped.
                homologyStartStopPoints = parseAlignments(sequence, linkTo);
                sequence.setHomologyRegionList(homologyStartStopPoints);
                
                interrupted = checkInterrupted();
                
                if(interrupted) break; 
            }       
            
            // Only the region list of the last hit processed is passed; applyFilters uses it for
            // genome type 2.
            applyFilters(homologyStartStopPoints);
           
            // The rest of the report after the last alignment is copied into output, changed only
            // in anchor spacing.
            if(!interrupted) {
                String line = "";
            	while(!checkInterrupted() && ((line = reader.readLine()) != null) ) {
                    	
                	line = SequenceUtil.replaceAll(line, "<a name = ", "<a name=");
                	output.add(line + System.getProperty("line.separator"));
              }
            }
            // Hits whose alignment section gave no query region are removed from sequences here,
            // after filtering; descriptions are left as they are.
            Iterator iterator = sequences.iterator();
            while(!checkInterrupted() && iterator.hasNext()) {
            	
            	if(((CHomologySeq)iterator.next()).getHomologyRegionList().isEmpty()) {
            		iterator.remove();
            		continue;
            	}
            }
           return descriptions;
        }

        // we need to parse partial output

        String line = "";
        while( (!interrupted) && ((line = reader.readLine()) != null) ) {

            line  = SequenceUtil.replaceAll(line, "<a name = ", "<a name=");

            output.add(line + System.getProperty("line.separator"));
            interrupted = checkInterrupted();
        }

        return descriptions;

    }
    
    /**
     * Sets checked flags from the thresholds: on each hit for genome types 1 and 3, and on each
     * region of the given list plus each hit for genome type 2. A flag is set when the e-value is
     * above the e-value threshold or the identity is at or below the identity threshold, combined
     * as the condition value says; with no condition selected, types 1 and 3 leave the flag
     * unchanged.
     */
    private void applyFilters(List homologyStartStopPoints) {
    	
    	// Checking filter conditions depending on genome type and selected conditions 
        for (int i = 0; i < sequences.size(); i++) {
        	
        	if(genomeType == 3 || genomeType == 1) {
        		  CHomologySeq sequence = (CHomologySeq)sequences.get(i);
        		  // E-values are kept as strings; one that Double cannot parse throws
        		  // NumberFormatException out of parse2.
        		  double seqEValue = Double.valueOf(sequence.getEValue());
        		  float seqIdentity = sequence.getIdentities();
                  
                  // Example with thresholds e-value 1e-5 and identity 90, for a hit with e-value
                  // 0.001 and identity 95: condition value 0 leaves it unchecked because 95 > 90,
                  // condition value 1 checks it because 0.001 > 1e-5.
                  if(searchInfo.isEValCondSelected() && searchInfo.isIValCondSelected()) {
                  	// CONDITION_OFF requires both thresholds, CONDITION_ON either of them
                  	if(searchInfo.getThrshldCondVal() == CONDITION_OFF) {
                  		if(seqEValue > searchInfo.getThrshldEVal() && seqIdentity <= searchInfo.getThrshldIdenVal()) {
                  			sequence.setChecked(true);
                  		}
                  		else {
                  			sequence.setChecked(false);
                  		}
                  	}
                  	else if(searchInfo.getThrshldCondVal() == CONDITION_ON) {
                  		if(seqEValue > searchInfo.getThrshldEVal() || seqIdentity <= searchInfo.getThrshldIdenVal()) {
                  			sequence.setChecked(true);
                  		}
                  		else {
                  			sequence.setChecked(false);
                  		}
                  	}
                  }
                  else if(searchInfo.isEValCondSelected() && !searchInfo.isIValCondSelected()) {
                  	if(seqEValue > searchInfo.getThrshldEVal()) {
                  		sequence.setChecked(true);
                  	}
                  	else {
                  		sequence.setChecked(false);
                  	}
                  }
                  else if(!searchInfo.isEValCondSelected() && searchInfo.isIValCondSelected()) {
                  	if(seqIdentity <= searchInfo.getThrshldIdenVal()) {
                  		sequence.setChecked(true);
                  	}
                  	else {
                  		sequence.setChecked(false);
                  	}
                  }
        	}
        	// Every region in the passed list is tested for each hit index, and the hit's own flag
        	// then depends only on its e-value exceeding the e-value threshold, whatever
        	// conditions are selected; with an empty list the hit is not touched.
        	if(genomeType == 2) {
        		Iterator it = homologyStartStopPoints.iterator();
        		while(it.hasNext()) {
        		  HomologyRegion hr = (HomologyRegion)it.next();	
        		  CHomologySeq sequence = (CHomologySeq)sequences.get(i);
        		  double regionEValue = Double.valueOf(hr.getEVal());
        		  double seqEValue = Double.valueOf(sequence.getEValue());
        		  float regionIdentity = hr.getIdentities();
        		  
        		  // applying conditions on region identity and evalue
        		  if(searchInfo.isEValCondSelected() && searchInfo.isIValCondSelected()) {
                  	// CONDITION_OFF requires both thresholds, CONDITION_ON either of them
                  	if(searchInfo.getThrshldCondVal() == CONDITION_OFF) {
                  		if(regionEValue > searchInfo.getThrshldEVal() && regionIdentity <= searchInfo.getThrshldIdenVal()) {
                  			hr.setChecked(true);
                  		}
                  		else {
                  			hr.setChecked(false);
                  		}
                  	}
                  	else if(searchInfo.getThrshldCondVal() == CONDITION_ON) {
                  		if(regionEValue > searchInfo.getThrshldEVal() || regionIdentity <= searchInfo.getThrshldIdenVal()) {
                  			hr.setChecked(true);
                  		}
                  		else {
                  			hr.setChecked(false);
                  		}
                  	}
                  }
                  else if(searchInfo.isEValCondSelected() && !searchInfo.isIValCondSelected()) {
                  	if(regionEValue > searchInfo.getThrshldEVal()) {
                  		hr.setChecked(true);
                  	}
                  	else {
                  		hr.setChecked(false);
                  	}
                  }
                  else if(!searchInfo.isEValCondSelected() && searchInfo.isIValCondSelected()) {
                  	if(regionIdentity <= searchInfo.getThrshldIdenVal()) {
                  		hr.setChecked(true);
                  	}
                  	else {
                  		hr.setChecked(false);
                  	}
                  } 
                  if(seqEValue > searchInfo.getThrshldEVal()) {
                   sequence.setChecked(true);
                  }
                  else {
               	   sequence.setChecked(false); 
                  }
        		}
        	}
        }   	
    }

    /**
     * Copies header lines into output up to and including the hit table heading, so
     * readDescriptions starts on the table rows. The no-hits test searches the whole output
     * gathered so far, so once either message has appeared every later line keeps hasHits false
     * while reading goes on to the heading or the end of the stream.
     */
    private void readHeader() throws IOException {

        String line = "";
        while (!checkInterrupted() && ((line = reader.readLine()) != null) ) {

            // Only anchors directly after a '>' are respaced here, unlike the other readers in
            // this class.
            line  = SequenceUtil.replaceAll(line, "><a name = ", "><a name=");

            output.add(line + System.getProperty("line.separator"));

            // Only the first line that yields a nonzero count is used; a line that fails to parse
            // leaves 0, so the next matching line is tried.
            if(totalLetters == 0 && line.toLowerCase(Locale.ENGLISH).indexOf("total letters") != -1) {
                totalLetters = parseTotalLetters(line);
            }
            // if there are signficant HSPs
            if(line.indexOf("Sequences producing significant alignments:") != -1) {
                foundAlignments = true;
                break;
            }
            else if (output.indexOf("No significant similarity found") != -1
                                   || output.indexOf("No hits found") != -1 ) {
                hasHits = false;
                continue;
            }
        }        
    }

    /**
     * Takes the first whitespace-separated token, drops its commas and parses it, so a line
     * starting with 12,345 gives 12345. Any failure prints the stack trace and returns 0.
     */
    private int parseTotalLetters(String line) {

        int totalLetters = 0;
        StringTokenizer st;
        String totals = "";
        try {
            st = new StringTokenizer(line);
            totals = st.nextToken();
            totals = SequenceUtil.replaceAll(totals, ",", "");
            totalLetters = Integer.parseInt(totals);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return totalLetters;
    }

    /**
     * Reads the description table row by row. The closing </PRE> or </FORM> line, matched
     * case-insensitively, is still copied into output before the loop stops. Blank lines are
     * skipped and each other line becomes one hit.
     */
    private void readDescriptions() throws IOException, Exception {
        
        String line = "";
        while( !interrupted && ((line = reader.readLine()) != null) ) {

            line = SequenceUtil.replaceAll(line, "<a name = ", "<a name=");

            output.add(line + System.getProperty("line.separator"));

            // its about the format, depending on html it can be like that
            if( line.toUpperCase(Locale.ENGLISH).startsWith("</PRE>") 
                    || (!fullOutput && sequences.size() >= 3)
                    || line.toUpperCase(Locale.ENGLISH).startsWith("</FORM>") 
                    || (!fullOutput && sequences.size() >= 3)) {

                // end of the description block
                break;
            }
            // skip blank lines
            if(line.trim().length() != 0) {	
            	parseDescriptionLine(line);
            }
            // Reads the flag directly rather than through checkInterrupted; the effect on the
            // field is the same.
            interrupted = Thread.currentThread().isInterrupted();
        }
    }

    
    
    /**
     * Splitting on < and > makes tag bodies and text alternate: for a linked row the tokens are
     * the opening tag, reference, closing tag and definition, then the score's link, the score,
     * its closing tag and the e-value. Passing delimiters to nextToken keeps them for later calls
     * too. A row with too few tokens throws NoSuchElementException, which ends the parse.
     */
    private boolean parseDescriptionLine(String line) throws Exception  {

        CHomologySeq sequence = new CHomologySeq();
        StringBuffer sb = new StringBuffer();
        int counter = 0;
        StringTokenizer st = new  StringTokenizer(line);
        String token = "";
        
        if (line.toUpperCase(Locale.ENGLISH).startsWith("<A")) {
            token = st.nextToken("<>");
            sequence.setSeqReference(st.nextToken("<>").trim());
            token = st.nextToken("<>");
            sequence.setSeqDefinition(st.nextToken("<>").trim());
        }
        else {
            // Unlinked rows: the reference is the first word and the definition runs up to the
            // next tag.
            sequence.setSeqReference(st.nextToken().trim());
            sequence.setSeqDefinition(st.nextToken("<>").trim());
        }

        String link = st.nextToken("<>").trim();
        // Keeps the text after the first '#'; with no '#' indexOf gives -1 and the whole token is
        // kept.
        link = link.substring(link.indexOf("#") + 1);
        sequence.setLink(link);
        sequence.setScore(st.nextToken("<>").trim());
        // Skips the closing tag after the score; the token after it is the e-value text.
        token  = st.nextToken("<>").trim();
        token  = st.nextToken("<>").trim();
        sequence.setEValue(token);
        
        try {
        	// An e-value of exactly "0.0" clears the checked flag; any other value keeps the flag
        	// as constructed.
        	if(token.equals("0.0")) {
        		sequence.setChecked(false);
        	}
        } catch (NumberFormatException ex) {
        	sequence.setChecked(true);
        }

        // At most maxDescriptions entries go to descriptions, while every row is added to
        // sequences.
        if( descriptions.size() < maxDescriptions ) {
            descriptions.add(sb.toString().trim());
        }
        sequences.add(sequence);

        return true;
    }

    /**
     * Reads one hit's alignment section and returns its query ranges. It first skips to the hit's
     * anchor unless lastLine already holds it, runs the type-specific score step, then reads until
     * linkTo or a Matrix: line, keeping that line in lastLine for the next call. Query lines whose
     * start directly follows the previous end are merged into one region, and regions already in
     * the list are not added again.
     */
    private List parseAlignments(CHomologySeq sequence, String linkTo) throws IOException, Exception {

        List HSPs = new ArrayList(); // within one sequence
        String line = "";
        linkTo = SequenceUtil.replaceAll(linkTo, "<a name = ", "<a name=");
        lastLine = SequenceUtil.replaceAll(lastLine, "<a name = ", "<a name=");

        // check if we are not yet into the cycle yet
        if(lastLine.indexOf("<a name=" + sequence.getLink() + "></a>") == -1) {
            // skip lines until we meet needed link or end of page
            while(!checkInterrupted() && ((line = reader.readLine()) != null)) {

                line = SequenceUtil.replaceAll(line, "<a name = ", "<a name=");
                output.add(line + System.getProperty("line.separator"));

                if(line.indexOf("<a name=" + sequence.getLink() + "></a>") != -1) break;
            }
        }
        if (!checkInterrupted()) {
            // Type 3 takes e-value, identity and checked state from the first score block only;
            // type 2 starts each hit checked before applyFilters.
            if(genomeType == 3) {
                parseScoreBlock(sequence);
            }
            else if(genomeType == 2) {
                sequence.setChecked(true);
            }
        }

        HomologyRegion hr = new HomologyRegion(-1,-1); 
        HomologyRegion temp = null;
        String eVal = "";
        int scoreCount = 0;
        float identities = 0;
        boolean isPartialMatch = true;

        while(!checkInterrupted() && ((line = reader.readLine()) != null)) {  // read the rest of the output
            line  = SequenceUtil.replaceAll(line, "<a name = ", "<a name=");
            output.add(line + System.getProperty("line.separator"));
            // if we met new opening <a link or "Matrix:" we finish here
            if(line.indexOf(linkTo) != -1 || line.indexOf("Matrix:") != -1 ) {
                lastLine = line;	
                // add last found structure into list
                if(hr.getFromVal() != -1 && hr.getToVal() != -1) {
                    addIfAbsent(HSPs, hr);
                }
                break;
            }
            // Since && binds tighter than ||, this matches Score lines only for types 1 and 2;
            // type 3 was handled above. The identities line right after is consumed here, so the
            // loop never tests it as a Query line.
            if(genomeType == 2 && line.indexOf("Score") != -1
               || genomeType == 1 && line.indexOf("Score") != -1) {
                scoreCount++;
            	eVal = getExpectValue(line);
                line = reader.readLine();
                identities  = parseIdentities(line);
                // Each score block overwrites the hit's identity, so the last block wins.
                sequence.setIdentities(identities);
                line  = SequenceUtil.replaceAll(line, "<a name = ", "<a name=");
                output.add(line + System.getProperty("line.separator"));
                isPartialMatch = isPartialMatch(line);
                // Only the first score block of the hit sets its flag, and only for blast type 2
                // with a total letter count other than 1.
                if((scoreCount == 1) && (searchInfo.getBlastType() == 2) && (totalLetters != 1)) sequence.setChecked(isPartialMatch);
                
              }
            else if(line.indexOf("Query") != -1 || line.indexOf("Query:") != -1) {
                
                // Each region carries the e-value, identity and partial flag of the most recent
                // score block.
                HomologyRegion currentHR = parseRegion(line);   // hr
                currentHR.setEVal(eVal);
                currentHR.setChecked(isPartialMatch);
                currentHR.setIdentities(identities);
                
                // first region within sequence
                if(hr.getFromVal() == -1 && hr.getToVal() == -1) {  
                
                	hr = currentHR;
                	
                }                       
                else if(hr.getToVal() + 1 == currentHR.getFromVal()) {
                    hr.setToVal(currentHR.getToVal());
                }
                else { // a new start stop point
                    addIfAbsent(HSPs, hr);
                    hr = currentHR;
                }
            }           
        }     
        
        return HSPs;
    }

    /**
     * Reads up to the first Score line, takes identity and partial-match state from the line after
     * it and the e-value from the Score line, applies them to the hit and stops, so later score
     * blocks do not affect the hit's flag here.
     */
    private void parseScoreBlock(CHomologySeq sequence) throws IOException {

        String token = "";
        String line_1 = "";
        String line_2 = "";
        boolean isPartialMatch = true;
        float identity = 0;
        seqCount++;
        while(!checkInterrupted() && ((line_1= reader.readLine()) != null)) {

            line_1  = SequenceUtil.replaceAll(line_1, "<a name = ", "<a name=");

            output.add(line_1 + System.getProperty("line.separator"));
            if(line_1.indexOf("Score") != -1) {
                line_2 = line_1;
                line_2 = reader.readLine();
                line_2  = SequenceUtil.replaceAll(line_2, "<a name = ", "<a name=");
                output.add(line_2 + System.getProperty("line.separator"));
                isPartialMatch = isPartialMatch(line_2);
                identity  = parseIdentities(line_2);
                token = getExpectValue(line_1);

                // An e-value written like e-20 gets a leading 1 so it parses as 1e-20; other
                // non-numeric text still throws NumberFormatException.
                if(token.indexOf("e") == 0) {
                    StringBuffer sb = new StringBuffer("1");
                    sb.append(token);
                    token =   sb.toString();
                }

                double evalue = Double.valueOf(token).doubleValue();
                // With a zero e-value threshold, outside blast type 4 and only for the first
                // type-3 hit, an e-value of exactly "0.0" turns a partial match into an unchecked
                // hit.
                if( searchInfo.getThrshldEVal() == 0 && searchInfo.getBlastType() != 4 && seqCount == 1) {
                    if(isPartialMatch) {
                        isPartialMatch = !token.equals("0.0");
                    }
                }
                sequence.setChecked(isPartialMatch);
                sequence.setIdentities(identity);
                break;
            }
        }
    }

    // helper function for deciding is match partial
    private boolean isPartialMatch(String line){

        // Splitting on space, =, /, (, % and ) turns "Identities = 50/50 (100%)" into Identities,
        // 50, 50, 100. The match counts as full, returning false, only when the first number
        // equals the query length in searchInfo and the percentage is exactly 100; any parse
        // failure prints the trace and returns true.
        StringTokenizer st;
        String token = "";
        float identity = 0;
        int identLetters = 0;
        boolean result = true;
        try {
            st = new StringTokenizer(line, " =/(%)");
            token = st.nextToken();
            // NumberFormat uses the default locale, so a grouped count such as 1,234 parses where
            // commas are the grouping sign.
            identLetters = NumberFormat.getNumberInstance().parse(st.nextToken()).intValue();
            token = st.nextToken();
            identity = Float.parseFloat(st.nextToken());
            if(searchInfo.getSeqLen() ==  identLetters && identity == 100) {
                result = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the token after Expect, skipping spaces and '=': "... Expect = 2e-20" gives 2e-20.
     * Without Expect, substring fails and the empty string is returned.
     */
    private String getExpectValue(String line) {  
        StringTokenizer st;
        String window = "";
        String token = "";
        String eVal = "";
        try {
	    int expectIndex = line.indexOf("Expect");
            window = line.substring(expectIndex, line.length());
            st = new StringTokenizer(window, " =");
            token = st.nextToken();
            eVal = st.nextToken();
        } catch (Exception e) {
        	
        }
        return eVal;
    }

    /**
     * Returns the text between '(' and '%' as a number, so "Identities = 50/50 (100%)" gives 100;
     * on failure it prints the trace and returns 0.
     */
    private float parseIdentities(String line) {

        float identity = 0;
        StringTokenizer st;

        try {
            st = new StringTokenizer(line, "(%)");
            String token = st.nextToken();
            token = st.nextToken();
            identity = Float.parseFloat(token);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return identity;
    }

    /**
     * The token after Query gives the start; the first other token makes the method consume the
     * rest of the line, whose last token gives the end, so "Query: 61 ACGT 120" gives 61 to 120. A
     * non-numeric start or end throws NumberFormatException out of the parse; a missing end stays
     * -1.
     */
    private HomologyRegion parseRegion(String line) throws Exception {

        StringTokenizer st = new StringTokenizer(line);
        String token = "";
        int startLet = -1;
        int endLet = -1;
        while(st.hasMoreTokens()){
            token  = st.nextToken();
            if(token.indexOf("Query") != -1) {
                token = st.nextToken();
                startLet = Integer.parseInt(token);
            }
            else if(token.indexOf("Query:") != -1) {
                token = st.nextToken();
                startLet = Integer.parseInt(token);
            }
            else {
                String lastToken = "";
                while(st.hasMoreTokens()) lastToken = st.nextToken();
                endLet = Integer.parseInt(lastToken);
            }
        }
        HomologyRegion hr = new HomologyRegion(startLet, endLet);
        return hr;
    }
    
    public int getSavedGenomeType() {
    	return savedGenomeType;
    }
    
    // Adds element if it is absent in list, returns true if added false else
    private boolean addIfAbsent(List list, Object o) {
    	
    	// Duplicates are judged through List.contains, which uses the element's equals.
    	boolean res = true;
    	
    	if(!list.contains(o)) {
    		list.add(o);
    	}
    	else {
    	   	res = false;
    	}
    	
    	return res; 		
    }    
    
    /**
     * isInterrupted does not clear the flag, so once it is set every later check also reports true
     * and stores it in the field.
     */
    private boolean checkInterrupted() {
    	
    	interrupted = Thread.currentThread().isInterrupted();  	
    	
    	return interrupted;
    }
}
