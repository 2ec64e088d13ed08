/*
 * Reads a BLAST report line by line from the given reader, copying the lines it reads into a
 * BigString output (with "<a name = " rewritten to "<a name=") while extracting the hits.
 * readHeader copies up to the "Sequences producing significant alignments:" line, readAlignments
 * turns each summary line into a CHomologySeq, and parseRegions then reads each sequence's
 * alignment block into HomologyRegion lists, after which filterRegions sets check flags from the
 * thresholds in BlastSearchInfo. The steps share one reader position, so they must run in the
 * order parse2 calls them. They also share the currentLine field, which carries the line that
 * ended the previous block, and the interrupted flag, which follows the thread's interrupt status.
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
 * Results accumulate in the instance fields and parse2 releases searchInfo and closes the reader,
 * so one instance handles one report.
 */
public class BlastReportParser {
    /**
     * Incremented only by parseScore; the check-flag override there applies only while this is 1,
     * i.e. to the first hit.
     */
    private int hitCount=0;
    /**
     * Copied from searchInfo in the constructor; only the values 1, 2 and 3 make filterRegions
     * select whole sequences and make parseRegions recognise Score lines.
     */
    private int genomeType=1;
    public static final String NOT_SUPPORTED_FORMAT="NOT_SUPPORTED_FORMAT";
    private int resultType;
    /**
     * Zero means not found yet, so readHeader parses only the first line containing "total
     * letters"; parseRegions compares it with 1.
     */
    private int totalLetters=0;
    private BlastSearchInfo searchInfo;
    private boolean fullReport=true;	//This var tells to detect &display only the first 3 alignments or all alignments
    /**
     * Set by parseRegions to the anchor or "Matrix:" line that ended a block, so the next call can
     * tell its start marker has already been consumed.
     */
    private String currentLine="";		//identifies the new alignment  
    private final int summaryLimit=3;	//how many summary lines display
    private BigString output;
    private List summaryLines=new ArrayList();	//store summary lines
    private List sequences=new ArrayList();	//stores result for every seq
    /**
     * Starts true and is cleared by readHeader once a no-hits message has been copied to the
     * output.
     */
    private boolean hasHits=true;
    private boolean hasSignificantAlignments=false;
    private BufferedReader reader;
    /**
     * Mirrors the thread's interrupt status at the last check; checkInterrupted and readAlignments
     * refresh it, and loops test it to stop early.
     */
    private boolean interrupted=false;
    private final int MODE_NONE=0;
    private final int MODE_ONE=1;

    public BigString getOutput(){
        return this.output;
    }
    
    /**
     * @param br reader that reads the blast report
     * @param info search settings and thresholds
     */
    public BlastReportParser(BufferedReader br,BlastSearchInfo info){
        super();
        this.reader=br;
        this.searchInfo=info;
        // searchInfo must be non-null here, since genomeType is read from it immediately.
        genomeType=searchInfo.getGenomeType();
        output=new BigString();
    }

    public List getSequences() {
        return sequences;
    }

    
    /**
     * Parses the report, copies it to the output and returns the summary lines.
     */
    public List parse2() throws IOException,Exception {

        String outputLine="";
        // If the thread is already interrupted the header is skipped, hasHits stays true, and
        // readAlignments exits at once because it tests the same flag.
        interrupted=checkInterrupted();
        if (!interrupted) readHeader();
            
        resultType=genomeType;
        // A no-hits report yields a one-line summary from the bundle and nothing further is read.
        if (!hasHits) {
            summaryLines.add(BlastBundle.getValue("NO_SIG_SIM_FOUND"));
            return summaryLines;
        }
        interrupted=checkInterrupted();
        // Reached when the header ended without the significant-alignments line, for example
        // because the reader ran out.
        if (!interrupted) if (!hasSignificantAlignments) {summaryLines.add(BlastBundle.getValue("NO_SIG_ALG_FOUND")); return summaryLines; }

        CHomologySeq seqResult;
        
        // Consumes the summary list up to a </PRE> or </FORM> line, filling sequences and
        // summaryLines.
        this.readAlignments();
        if (!interrupted){
            if (!fullReport){
                //just copy the rest and exit
                while (!interrupted&&(outputLine=reader.readLine())!=null){
                     outputLine=SequenceUtil.replaceAll(outputLine,"<a name = ","<a name=");
                    output.add(outputLine+System.getProperty("line.separator"));
                    interrupted=checkInterrupted();
                }
 
                return summaryLines;
            }
        }
        //last read line should be returned to the parseregions, else information about some region is lost  
        for (int i=0;i<sequences.size();i++){  //read block corresponding to particular sequence
            seqResult=(CHomologySeq)sequences.get(i);
            String anchor="Matrix:"; //anchor is a key, that indicates the end of the current block
            if (i+1<sequences.size()) anchor="<a name="+((CHomologySeq)sequences.get(i+1)).getLink()+"></a>";
            seqResult.setHomologyRegionList(parseRegions(seqResult,anchor));
            interrupted=checkInterrupted();
            if (interrupted) break;
        }
            
        // Runs even after an interruption, over whatever region lists exist at that point.
        filterRegions();

        // Copies the rest of the report after the last alignment block so the output holds the
        // whole text.
        if (!interrupted){        
            while (!checkInterrupted()
                &&(outputLine=reader.readLine())!=null){
                outputLine=SequenceUtil.replaceAll(outputLine,"<a name = ","<a name=");
                output.add(outputLine+System.getProperty("line.separator"));
            }	
        }
            //remove sequences without regions
        Iterator iter=sequences.iterator();
        while(!checkInterrupted()&&iter.hasNext()){
            seqResult=(CHomologySeq)iter.next();
            if (seqResult.getHomologyRegionList().isEmpty()) iter.remove();
        }

        // Releases the settings and the reader; filterRegions and the region parsing need
        // searchInfo, so the instance is single-use after this.
        this.searchInfo=null;
        reader.close();
        return summaryLines;
    }


    
    /**
     * Marks whole sequences checked for genome types 1 to 3, then sets each region's flag. A
     * region that meets the E-value and identity thresholds is unchecked, and one that fails them
     * is checked. Example: with an E threshold of 1e-5, an identity threshold of 90 and AND mode,
     * a region with E 1e-10 and 95% is unchecked, while one with 85% is checked.
     */
    private void filterRegions(){
        CHomologySeq seqResult;
        HomologyRegion region;
        double eValNumber;
        float iVal;
        for (int i=0;i<sequences.size();i++){
            if ( (genomeType==3)||
                (genomeType==1)||
                (genomeType==2)
            ){   //select the whole sequence
                
                seqResult=(CHomologySeq)sequences.get(i);
                eValNumber=0;
                try{
                    eValNumber=(Double.valueOf(seqResult.getEValue())).doubleValue();
                } catch(NumberFormatException e){
                    // BLAST may print E-values such as "e-10" without a mantissa; prefixing "1"
                    // gives "1e-10", which parses to 1.0E-10. Any other unparsable text leaves 0,
                    // which satisfies every non-negative E threshold.
                    if (seqResult.getEValue().indexOf('e')==0){
                        eValNumber=Double.valueOf("1"+seqResult.getEValue()).doubleValue();
                    }
                }
                iVal=seqResult.getIdentities();
                seqResult.setChecked(true);  //now all sequences are selected !
            }

            seqResult=(CHomologySeq)sequences.get(i);
            iterRegionsList:
            for (Iterator regionIter=seqResult.getHomologyRegionList().iterator();regionIter.hasNext();){
                region=(HomologyRegion)regionIter.next();
                eValNumber=0;
                try{    
                    eValNumber=(Double.valueOf(region.getEVal())).doubleValue();
                } catch(NumberFormatException e){
                    if (region.getEVal().indexOf('e')==0){
                        eValNumber=Double.valueOf("1"+region.getEVal()).doubleValue();
                    }
                }
                iVal=region.getIdentities();
                // When neither the E-value nor the identity condition is selected, the flag set by
                // parseRegions is left unchanged.
                if (searchInfo.isEValCondSelected()&&searchInfo.isIValCondSelected()){
                    // A condition value of 0 requires both thresholds to be met and 1 requires
                    // either one; any other value leaves the flag as it was.
                    if (searchInfo.getThrshldCondVal()==0) {
                        if ((eValNumber<=searchInfo.getThrshldEVal())&&(iVal>searchInfo.getThrshldIdenVal())){
                            region.setChecked(false);					
                        } else {
                            region.setChecked(true);
                        }					
                    } else if (searchInfo.getThrshldCondVal()==1) {
                        if ((eValNumber<=searchInfo.getThrshldEVal())||(iVal>searchInfo.getThrshldIdenVal())){
                            region.setChecked(false);					
                        } else {
                            region.setChecked(true);
                        }					
                    }
                } else if (searchInfo.isEValCondSelected()&&!searchInfo.isIValCondSelected()){
                    if (eValNumber<=searchInfo.getThrshldEVal()){
                        region.setChecked(false);					
                    } else {
                        region.setChecked(true);
                    }				
                } else if (!searchInfo.isEValCondSelected()&&searchInfo.isIValCondSelected()){
                    if ((iVal>searchInfo.getThrshldIdenVal())){
                        region.setChecked(false);					
                    } else {
                        region.setChecked(true);
                    }
                }
				
                // Applied after the threshold checks and can only clear a flag. Example: a region
                // from 1 to 250 with seqLen 250 gives alignLength 250, so with 100% identity and
                // an E-value other than "0" or "0.0" it is unchecked.
                if (searchInfo.isHomologyCondSelected()){
                    int alignLength=region.getToVal()-region.getFromVal()+1;
                    boolean eValIs0=(region.getEVal().equals("0")||region.getEVal().equals("0.0"));
                    if ((alignLength==searchInfo.getSeqLen())&&(region.getIdentities()==100.0f)&&(!eValIs0)){
                        region.setChecked(false);							
                    }
                }
            }
        }
		
    }
	
    /**
     * Copies the report header to the output, parses the total letters
     * and looks for the start of the significant alignments list
     */
    private void readHeader() throws IOException{
        String outputLine="";
        while (!checkInterrupted()
                &&(outputLine=reader.readLine())!=null ){
            // Unlike the other readers, this pattern includes the leading ">", so in the header
            // only anchors that directly follow a tag are normalised.
            outputLine=SequenceUtil.replaceAll(outputLine,"><a name = ","><a name=");
            output.add(outputLine+System.getProperty("line.separator"));

            if (totalLetters==0
                &&(outputLine.toLowerCase(Locale.ENGLISH).indexOf("total letters")!=-1
                    )
                ){
                 totalLetters=parseTotalLetters(outputLine);
            }
            // Breaking here leaves the reader on the first summary line, where readAlignments
            // continues.
            if (outputLine.indexOf("Sequences producing significant alignments:")!=-1 ){
                hasSignificantAlignments=true;
                break;
            } else if ((output.indexOf("No significant similarity found")!=-1)
                        ||(output.indexOf("No hits found")!=-1)){
                hasHits=false;
                continue;
            }
        }
    }

    /**
     * Takes the first whitespace token and strips commas, so "1,234,567 total letters" gives
     * 1234567. On failure the trace is printed and 0 is returned, so readHeader tries the next
     * matching line.
     */
    private int parseTotalLetters(String line){
        StringTokenizer tokenizer;
        String stringValue;
        int totalLetters=0;
        try{
            tokenizer=new StringTokenizer(line);
            stringValue=tokenizer.nextToken();
            stringValue=SequenceUtil.replaceAll(stringValue,",","");
            totalLetters=Integer.parseInt(stringValue);
        } catch (Exception e){ e.printStackTrace();}
        return totalLetters;
    }

    /**
     * reads the summary lines of the hit list and passes every non-empty line to parseSeqLine()
     */
    private void readAlignments()throws IOException,Exception{
        String outputLine="";
        while (!interrupted&&(outputLine=reader.readLine())!=null) {
            outputLine=SequenceUtil.replaceAll(outputLine,"<a name = ","<a name=");
            output.add(outputLine+System.getProperty("line.separator"));

            // The terminating line, matched case-insensitively, has already been copied. The
            // summary-limit test stops collection after three sequences when fullReport is false.
            if ((outputLine.toUpperCase(Locale.ENGLISH).startsWith("</PRE>")) 
                ||(!fullReport&&(sequences.size()>=summaryLimit))
                ||(outputLine.toUpperCase(Locale.ENGLISH).startsWith("</FORM>"))
            	||(!fullReport&&(sequences.size()>=summaryLimit))
	       		)
	       	{break;}
	   			
            // Blank lines are copied but not parsed, because the tokenizer in parseSeqLine would
            // find no tokens in them.
            if (outputLine.trim().length()!=0){
                parseSeqLine(outputLine);
            }
            interrupted=Thread.currentThread().isInterrupted();
        }
    }

    /*	Parses a summary line with sequence reference, definition, link, score and E-value
     * and adds the sequence to the list.
     */
    private boolean parseSeqLine(String line) throws Exception{
    	
        CHomologySeq seqResult=new CHomologySeq();
        StringBuffer fastaBuf=new StringBuffer();
        StringTokenizer tokenizer=new StringTokenizer(line);
		
        String scoreStr="";
        // Tokens are split on "<>", so for a line beginning with an anchor the tag text, the
        // reference, the closing tag and the definition come in that order. Otherwise the
        // reference is the first whitespace token and the delimiters switch to "<>" for the rest.
        if (line.toUpperCase(Locale.ENGLISH).startsWith("<A")){ //if there is A clause at the beginning
            tokenizer.nextToken("<>"); //skip A clause
            seqResult.setSeqReference(tokenizer.nextToken("<>").trim());
            tokenizer.nextToken("<>");
            seqResult.setSeqDefinition(tokenizer.nextToken("<>").trim());
        } else {
            seqResult.setSeqReference(tokenizer.nextToken().trim());
            seqResult.setSeqDefinition(tokenizer.nextToken("<>").trim());
        }
        String link=tokenizer.nextToken("<>");
        link=link.trim();
        // Keeps the text after the first '#'; with no '#' indexOf gives -1, so the whole trimmed
        // token is used.
        seqResult.setLink(link.substring(link.indexOf("#")+1));
        scoreStr=tokenizer.nextToken("<>");
        scoreStr=scoreStr.trim();
        seqResult.setScore(scoreStr);
        // Skips the closing tag after the score; a line with too few tokens throws
        // NoSuchElementException, which propagates out of parse2.
        tokenizer.nextToken("<>");
        String evalStr=tokenizer.nextToken("<>");
        evalStr=evalStr.trim();
        seqResult.setEValue(evalStr);

        //check seq for selecting
        try{
            if (evalStr.equals("0.0"))
                seqResult.setChecked(false);	
	    }catch(NumberFormatException e){
                seqResult.setChecked(true);
            }

        
        // summaryLines receives at most summaryLimit entries; the sequences list has no such cap.
        if (summaryLines.size()<summaryLimit)
            summaryLines.add(fastaBuf.toString().trim());
        sequences.add(seqResult);
        return true;
    }

    /**
     * Reads the alignment block of the given sequence up to the anchor
     * and returns its query regions, joining adjacent ones.
     */
    private List parseRegions(CHomologySeq seqResult,String anchor)throws IOException, Exception{
        String outputLine;
        List registerList=new ArrayList();
        String eValStr="";

        // Both strings are normalised, so the marker comparisons match however the report spaced
        // the anchor.
        anchor=SequenceUtil.replaceAll(anchor,"<a name = ","<a name=");
        currentLine=SequenceUtil.replaceAll(currentLine,"<a name = ","<a name=");
        // If the line that ended the previous block was not this sequence's start marker, read and
        // copy forward until it appears.
        if (currentLine.indexOf("<a name="+seqResult.getLink()+"></a>")==-1){
            while (!checkInterrupted()
            &&(outputLine=reader.readLine())!=null){
                outputLine=SequenceUtil.replaceAll(outputLine,"<a name = ","<a name=");
                output.add(outputLine+System.getProperty("line.separator"));

                if (outputLine.indexOf("<a name="+seqResult.getLink()+"></a>")!=-1){
                        break; //start of this sequence's alignment block
                }	
            }
        }

        if (!checkInterrupted()){
            seqResult.setChecked(true);			//if interrupted shouldn't set to true.
        }
        float identity=0;
        // (-1,-1) is a sentinel meaning no region is pending; a real region replaces it on the
        // first Query line.
        HomologyRegion lastRegion=new HomologyRegion(-1,-1);
        HomologyRegion currentRegion;
        int scoreCount=0;
        boolean isChecked=true;		//false if the alignment covers the whole query with 100% identity
        regionIter:
        while (!checkInterrupted()&&(outputLine=reader.readLine())!=null){
            outputLine=SequenceUtil.replaceAll(outputLine,"<a name = ","<a name=");
            output.add(outputLine+System.getProperty("line.separator"));

            // The pending region is flushed before returning, and the terminating line is kept in
            // currentLine for the next sequence.
            if ((outputLine.indexOf(anchor)!=-1)
                ||(outputLine.indexOf("Matrix:")!=-1) ){
                currentLine=outputLine;
                if ((lastRegion.getFromVal()!=-1)&&(lastRegion.getToVal()!=-1))
                    addItem(registerList,lastRegion);
                return registerList;
            }
            // The line after a Score line holds the identities. Its percentage and partial-match
            // result apply to every Query line until the next Score line. For blast type 2 with
            // totalLetters other than 1, the first hit also sets the sequence's flag.
            if ((genomeType==2&&outputLine.indexOf("Score")!=-1)
                ||(genomeType==1&&outputLine.indexOf("Score")!=-1)
                ||(genomeType==3&&outputLine.indexOf("Score")!=-1))
            {
                scoreCount++;
                eValStr=getExpectValue(outputLine);
                String identLine=reader.readLine();
                identity=parseIdentities(identLine);
                seqResult.setIdentities(identity);
                identLine=SequenceUtil.replaceAll(identLine,"<a name = ","<a name=");
                output.add(identLine+System.getProperty("line.separator"));
                isChecked=isPartialMatch(identLine);
                if ((scoreCount==1)
                    &&(searchInfo.getBlastType()==2)
                    &&(totalLetters!=1))
                {
                    seqResult.setChecked(isChecked);
                }
	
                continue regionIter; // goto end of while loop

            } else  if (outputLine.indexOf("Query")!=-1
                         ||outputLine.indexOf("Query:")!=-1){ 
                // Each Query line becomes a region carrying the E-value, identity and flag from
                // the most recent Score line.
                currentRegion=parseQueryRange(outputLine);
                currentRegion.setEVal(eValStr);
                currentRegion.setChecked(isChecked);
                currentRegion.setIdentities( identity);
                currentRegion.setChecked(isChecked);
            } else {
                continue regionIter; // goto end of while loop
            }

            if ((lastRegion.getFromVal()==-1)
            &&(lastRegion.getToVal()==-1)){
                lastRegion=currentRegion;
                continue regionIter; // goto end of while loop
            }

            // Contiguous query ranges merge. Example: 1..60 followed by 61..120 becomes 1..120,
            // while 1..60 followed by 100..150 stores 1..60 and starts a new region.
            if (lastRegion.getToVal()+1==currentRegion.getFromVal()){
                //it is not a new region. It is the continue of previous
                //so stretch to the end coordinate
                lastRegion.setToVal(currentRegion.getToVal());
            } else	{
                addItem(registerList,lastRegion);	//add previous region
                lastRegion=currentRegion; //set up lastRegion				
            }

        } //end of while
	return registerList;
    }

    //reads the first Score block and sets the sequence's check state and identity
    private void parseScore(CHomologySeq sequenceResult) throws IOException{
        // Reads forward to the first Score line, using the identities line after it to set the
        // sequence's flag and identity.
        hitCount++;
        double expectValueNumber=0;
        String outputLine="";
        while (!checkInterrupted()&&(outputLine=reader.readLine())!=null){
                outputLine=SequenceUtil.replaceAll(outputLine,"<a name = ","<a name=");
                output.add(outputLine+System.getProperty("line.separator"));

                if (outputLine.indexOf("Score")==-1){
                        continue;
                }
                //the line after the Score line holds the identities
                String lineScore=outputLine;
                String nextLine=SequenceUtil.replaceAll( reader.readLine(),"<a name = ","<a name=");
                output.add(nextLine+System.getProperty("line.separator"));

                //check whether we should disable the given seq or not
                boolean isChecked=isPartialMatch(nextLine); //if true means select it

                //Identity finding
                float identity=parseIdentities(nextLine);

                //"expect =" value
                String expectValue=getExpectValue(lineScore);
                if (expectValue.indexOf("e")==0){ // without 1 it could not convert to a double value
                	StringBuffer buf=new StringBuffer("1");
                	buf.append(expectValue);
                	expectValue=buf.toString();
                }
                // An E-value that still cannot be parsed throws NumberFormatException out of this
                // method.
                expectValueNumber=Double.valueOf(expectValue).doubleValue();

                //turn on/off checking
                if ((searchInfo.getThrshldEVal()==0)
                    &&(searchInfo.getBlastType()!=4)
                    &&(hitCount==1)
                    &&isChecked)
                {
                     isChecked=!expectValue.equals("0.0");
                }                   
                sequenceResult.setChecked(isChecked);

                sequenceResult.setIdentities(identity);

                break;
        }
    }

    /**
     * parses "Identities = .." or "Positives= "
     * and detects whether the line has a partial match
     */
    private boolean isPartialMatch(String line){
        // Returns false only when the matched length equals the query length and identity is
        // exactly 100. Example: with seqLen 72, "Identities = 72/72 (100%)" splits into
        // Identities, 72, 72 and 100, giving false; "40/72 (55%)" gives true, as does any parse
        // failure.
        int homolLength=0;
        String charValue="";
        // example Identities = 40 / 72 (55%) ; Gaps = 0 / 72 (0%)

        try{
            StringTokenizer st = new StringTokenizer(line," =/(%)");
            st.nextToken();
      	  	// Parsed with the default-locale NumberFormat, so grouping separators follow the
      	  	// platform locale.
      	  	Number val=NumberFormat.getNumberInstance().parse(st.nextToken());
            homolLength=val.intValue();
            st.nextToken();//skip the total length
            charValue=st.nextToken();
            float identityAsked=100;		
            float identityReal=Float.parseFloat(charValue);

            if ((searchInfo.getSeqLen()!=homolLength)
                ||(identityReal!=identityAsked))
            {
                    return true; //enable check
            }
            return false;
        }
        catch (Exception e){     
            e.printStackTrace();
            return true;
        }
    }


    private String  getExpectValue(String line){
        try{
            // "Score = 50 bits, Expect = 2e-05" yields "2e-05", and "Expect(2) = 1e-10" yields
            // "1e-10" because the first token is skipped. Without "Expect", substring(-1) throws
            // and "" is returned.
            String subStr=line.substring(line.indexOf("Expect"),line.length());
            StringTokenizer st=new StringTokenizer(subStr," =");
            st.nextToken(); //skip "Expect" description
            String buf=st.nextToken();
            return buf;
        } catch (Exception e){
            return "";
        }
    }

    /**
     * Parses and returns the identities percentage
     */
    private float parseIdentities(String lineIden){
        StringTokenizer tokenizer;
        float identity=(float)0;
        try{
            // "Identities = 49/50 (98%)" splits on "(%)" into "Identities = 49/50 " and "98",
            // giving 98.0; on failure the trace is printed and 0 is returned.
            tokenizer=new StringTokenizer(lineIden,"(%)");
            tokenizer.nextToken(); //skip "Identities = 49/50 "
            identity=Float.parseFloat(tokenizer.nextToken());
        } catch (Exception e){				
            e.printStackTrace();
        }
        return identity;
    }

    private HomologyRegion parseQueryRange(String line) throws Exception{    	
        StringTokenizer tokenizer=new StringTokenizer(line);
        int fromVal=-1,toVal=-1;
        String fromStr="",toStr="";
        String tok="";

        // "Query: 61 ACGT 120" gives from 61, the token after the Query token, and to 120, the
        // last token of the line. A non-numeric coordinate throws NumberFormatException to the
        // caller.
        while(tokenizer.hasMoreTokens()){
            tok=tokenizer.nextToken();
            if ((tok.indexOf("Query")==-1)&&(tok.indexOf("Query:")==-1)){ //if it is not a "Query" string it will be the last element of the line's token
                for (toStr="";tokenizer.hasMoreTokens();){
                        toStr=tokenizer.nextToken();
                }
                toVal=Integer.parseInt(toStr);
            } else {
                fromStr=tokenizer.nextToken();
                fromVal=Integer.parseInt(fromStr);
            }
        }
        return new HomologyRegion(fromVal,toVal);
    }

    public int getResultType(){
            return this.resultType;
    }
	
    private boolean addItem(List list, Object sequence){
        list.add(sequence);
        return true;
    }

     /**
      * Stores the status as well as returning it, so loops that test the interrupted field
      * directly see the latest value.
      */
     private boolean checkInterrupted()
     {
        interrupted = Thread.currentThread().isInterrupted();
        return interrupted;
     }
}
