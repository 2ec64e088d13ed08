/*
 * Reads an HTML sequence page line by line and turns it into a stored nucleotide sequence with
 * exon and SNP annotations. parse looks for an "extended dna output" marker and a line containing
 * "chr" before a <pre> block, then hands each line of that block to parseFormattedSequence. That
 * method strips the markup and appends plain bases to itsFinalSequence. Underlined (<u>) spans
 * become exon features, and <font> spans become one SNP record per base, both positioned 1-based
 * against the bases already collected. Open spans carry across lines through the completion flags
 * and partial-base fields, so one instance parses one page. After reading, parse stores the
 * sequence, SNPs and exons, then calls addIntronInformation, which reads the exons back and stores
 * exon/intron features and combinations.
 */
package com.braderen.mlpa.parser;

import com.braderen.common.exon.control.a;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.exception.FormatException;
import com.braderen.common.sequence.SequenceBundle;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

public class UCSCHTMLSeqParser extends Observable{

    private boolean isSNPBase = false;
    /**
     * Plain bases in page order; its length is always the 0-based offset of the next text, so
     * length + 1 is the 1-based position of the next base.
     */
    private BigString itsFinalSequence = new BigString();
    /**
     * False while an exon span continues onto later lines; the continuation branch for an open
     * exon is checked before the one for an open SNP.
     */
    private boolean isExonCompleted = true;
    /**
     * False while a <font> span continues past the end of a line; both flags start true so the
     * first line is read as ordinary text.
     */
    private boolean isSnpCompleted = true;
    /**
     * Bases of the current exon, accumulated across lines and adjacent <u> spans until a closing
     * </u> is not followed straight away by another <u>.
     */
    private String itsExonBases = "";
    private String itsSnpBases = "";
    /**
     * Gives exons the numbers 1, 2, 3 in the order they are closed.
     */
    private int itsExonCounter = 0;
    private java.util.List itsExonList = new ArrayList();
    private java.util.List itsSnpList = new ArrayList();
    /**
     * Stamped on every sequence, feature and SNP record; stays 0 if nextSeqNo fails or the
     * no-argument constructor is used.
     */
    private int itsSeqNo;
    private BufferedReader itsBufferedReader ;
    private NSequence itsNsequence;
    /**
     * When set, the read loop in parse stops as soon as isIntrupted returns true.
     */
    private ProgressBarModel itsProgressBarModel = null;
    /** Creates a new instance of UCSCHTMLSeqParser */
    public UCSCHTMLSeqParser(BufferedReader aReader) {
        itsBufferedReader = aReader;
        try {
            // The sequence number is reserved here, before any parsing, so all later records share
            // it.
            itsSeqNo = PApplication.itsSeqModule.nextSeqNo();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Leaves the reader null and itsSeqNo at 0; parse reads from the reader, so this form cannot
     * run parse.
     */
    public UCSCHTMLSeqParser() {
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws FormatException, FileNotFoundException,IOException  {

        BufferedReader aReader  = new BufferedReader(new FileReader(
                "C:\\Documents and Settings\\Administrator\\Desktop\\New Seq Files\\special snp case.htm"));
        UCSCHTMLSeqParser parser  = new UCSCHTMLSeqParser(aReader);
        // Parses with source 1 and sequence mode 1.
        parser.parse(1,1,false);
    }

    /**
     * aSource and aSeqMode are copied onto the new NSequence. FormatException is thrown if the
     * markers are missing, no bases were found, or neither an exon nor a SNP was found.
     */
    public void parse(int aSource,int aSeqMode,boolean aBeginOnly) throws
            IOException, FormatException {
        try{
            String line;
            String lineSeparator = System.getProperty("line.separator");
            boolean isSequence = false;
            boolean isSeqCompleted = false;
            boolean isExtendedDNAoutput = false;
            boolean isMatched = false;
            String definition = "";

            while( ( line = itsBufferedReader.readLine() ) != null && (itsProgressBarModel == null || itsProgressBarModel.isIntrupted() == false)){
                line = line.trim();
                // After trim, a blank line equals the trimmed separator, so blank lines are
                // skipped.
                if( line.equals("\n") || line.equals("\r") || line.equals(lineSeparator.trim()) ) {
                    continue;
                }
                if(isSequence == false){
                    if(line.toLowerCase().indexOf("extended dna output") != -1){
                        isExtendedDNAoutput = true;
                    }
                    // Every header line containing "chr" overwrites definition from that point on,
                    // so the last such line before <pre> wins.
                    if(line.toLowerCase().indexOf("chr") != -1){
                        definition = line.substring(line.toLowerCase().indexOf("chr"));
                        isMatched = true;
                    }
                    // The sequence starts only once both markers have been seen; the <pre> line
                    // itself is skipped, so text sharing its line is not parsed.
                    if( line.toLowerCase().indexOf("<pre>") != -1 && isExtendedDNAoutput && isMatched ){
                        isSequence = true;
                        continue;
                    }
                }
                if(isSequence && isSeqCompleted == false){
                    // The first line with any of these closing tags ends the sequence; its own
                    // text is not parsed, and later lines are read but ignored.
                    if( line.toLowerCase().indexOf("</pre>") != -1 || line.toLowerCase().indexOf("</tt>") != -1 ||
                        line.toLowerCase().indexOf("</td>") != -1 || line.toLowerCase().indexOf("</tr>") != -1 ||
                        line.toLowerCase().indexOf("</ttable>") != -1
                    ){
                        isSeqCompleted  = true;
                    }
                    else{
                        parseFormattedSequence(line);
                    }
                }

            }
            if(isSequence == false || isExtendedDNAoutput == false || isMatched == false){
                throw new FormatException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
            }

            itsNsequence = new NSequence();
            itsNsequence.setSource(aSource);
            line  = "";
            itsNsequence.setOriginalFormat(3);
            itsNsequence.setDefinition(definition);
            itsNsequence.setSeqMode(aSeqMode);
            itsNsequence.setBases(itsFinalSequence);
            // A zero length means the <pre> block gave no bases at all.
            if( itsNsequence.getLength() == 0 ) {
                throw new FormatException(SequenceBundle.getValue("NOT_NUCLEOTIDE"));
            }
            if(itsSnpList.size() == 0  && itsExonList.size() == 0){
                throw new FormatException("Sequenc contains no SNP and Exon information");
            }
            // The sequence is stored before its SNPs and features, which refer to it through
            // itsSeqNo.
            PApplication.itsSeqModule.addSequence(itsNsequence);
            DBModuleFactory.getMLPAProbeModule().addSNP(itsSnpList);
            if(itsSnpList.size() > 0){
                // The selected status is set only when at least one SNP was added.
                DBModuleFactory.getMLPAProbeModule().updateSnpStatus(itsSeqNo, "Selected");
            }
            DBModuleFactory.getSeqFeatureModule().addFeatures(itsSeqNo,itsExonList);

            // This must follow addFeatures, because it reads the exons back from the database by
            // itsSeqNo.
            addIntronInformation();
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void print(){
    }

    /**
     * Handles one line of the sequence block. It first continues any exon or SNP left open by the
     * previous line, then walks each remaining tag from lastIndex. Text between tags goes straight
     * into itsFinalSequence.
     */
    public void parseFormattedSequence(String aLine) throws FormatException{
        // Only <u> and <font> markup is understood; bold or italic text stops the parse.
        if( aLine.toLowerCase().indexOf("<b>") != -1 ||
        aLine.toLowerCase().indexOf("<i>") != -1){
            throw new FormatException("Bold and Italics tag not supported");
        }
        int lastIndex = 0;
        if(isExonCompleted == false){
            if(aLine.toLowerCase().indexOf("</u>", lastIndex) != -1){
                // Text up to </u> completes the open exon; filterSnpFromExons then removes any
                // font markup and records its SNPs.
                itsExonBases = itsExonBases + aLine.substring(lastIndex,aLine.toLowerCase().indexOf("</u>",lastIndex));
                itsExonBases = filterSnpFromExons(itsExonBases);
                // An exon closes only when </u> is not directly followed by <u>, so back-to-back
                // underline spans merge into one exon.
                if(aLine.substring(aLine.toLowerCase().indexOf("</u>",lastIndex) + 4).toLowerCase().startsWith("<u>") == false ){
                    // Positions are taken before the exon bases are added. With 100 bases already
                    // collected and a 20-base exon, startPos is 101 and endPos is 120.
                    int startPos = itsFinalSequence.length() + 1;
                    int endPos = startPos + (itsExonBases.length())  - 1;
                    SeqFeature feature = new SeqFeature();
                    feature.setFeatureType("exon");
                    feature.setFeatureNo(++itsExonCounter);
                    feature.setStartPos(startPos);
                    feature.setEndPos(endPos);
                    feature.setChecked(true);
                    feature.setFeatureName("Exon" + itsExonCounter);
                    feature.setSeqNo(itsSeqNo);
                    itsExonList.add(feature);
                    itsFinalSequence.add(itsExonBases);
                    isExonCompleted = true;
                    // Closing an exon also clears any open SNP state.
                    isSnpCompleted = true;
                    itsExonBases = "";
                    lastIndex = aLine.toLowerCase().indexOf("</u>",lastIndex) + 4;
                }
                else{
                    // The exon stays open; the <u> that follows is met by the tag loop below,
                    // which appends to the same itsExonBases.
                    isExonCompleted = false;
                    lastIndex = aLine.toLowerCase().indexOf("</u>",lastIndex) + 4;
                }
            }
            else{
                // With no </u>, the whole line belongs to the exon; lastIndex at line end makes
                // the tag loop and the final append do nothing.
                itsExonBases = itsExonBases + aLine.substring(lastIndex,aLine.length());
                isExonCompleted = false;
                lastIndex = aLine.length();
            }
        }
        else if(isSnpCompleted == false){
            if(aLine.toLowerCase().indexOf("</font>",lastIndex) != -1){
                itsSnpBases = itsSnpBases + aLine.substring(lastIndex,aLine.toLowerCase().indexOf("</font>",lastIndex));
                // One record per base. With 50 bases collected and SNP text "AG", the positions
                // are 51 and 52, and SNo counts up from 1 across the whole list.
                for( int i=0; i < itsSnpBases.length(); i++ ){
                    MLPASnpInfo snpInfo = new MLPASnpInfo();
                    snpInfo.setSNPPosition( itsFinalSequence.length() + i + 1 );
                    snpInfo.setOldBases(itsSnpBases.charAt(i) + "");
                    snpInfo.setSNo(itsSnpList.size() + 1);
                    snpInfo.setSelected(true);
                    snpInfo.setSeqNo(itsSeqNo);
                    itsSnpList.add(snpInfo);
                }
                itsFinalSequence.add(itsSnpBases);
                isSnpCompleted = true;
                // Adding 7, the length of "</font>", moves past the closing tag.
                lastIndex = aLine.toLowerCase().indexOf("</font>",lastIndex) + 7;
            }
            else{
                // The SNP is still open; its bases are added to itsFinalSequence only when a later
                // line holds </font>.
                itsSnpBases = itsSnpBases + aLine.substring(lastIndex,aLine.length());
                isSnpCompleted = false;
                lastIndex = aLine.length();
            }
        }
        while(aLine.indexOf("<",lastIndex) != -1){
            if( aLine.indexOf("<",lastIndex) != -1 ){
                int startIndex = aLine.indexOf("<",lastIndex);
                // A 'u' right after '<' is taken as an opening underline tag.
                if(aLine.toLowerCase().charAt(startIndex + 1) == 'u'){
                    // Text before the tag is plain sequence.
                    itsFinalSequence.add(aLine.substring(lastIndex,startIndex));
                    if( aLine.toLowerCase().indexOf("</u>",lastIndex) != -1 ){
                        // Exon text runs from just after <u> to the next </u>.
                        itsExonBases = itsExonBases + aLine.substring(aLine.toLowerCase().indexOf("<u>",lastIndex) + 3, aLine.toLowerCase().indexOf("</u>",startIndex));
                        itsExonBases = filterSnpFromExons(itsExonBases);
                        if(aLine.substring(aLine.toLowerCase().indexOf("</u>",lastIndex) + 4).toLowerCase().startsWith("<u>") == false ){
                            int startPos = itsFinalSequence.length() + 1;
                            int endPos = startPos + (itsExonBases.length())  - 1;
                            SeqFeature feature = new SeqFeature();
                            feature.setFeatureType("exon");
                            feature.setFeatureNo(++itsExonCounter);
                            feature.setStartPos(startPos);
                            feature.setEndPos(endPos);
                            feature.setChecked(true);
                            feature.setFeatureName("Exon" + itsExonCounter);
                            feature.setSeqNo(itsSeqNo);
                            itsExonList.add(feature);
                            itsFinalSequence.add(itsExonBases);
                            isExonCompleted = true;
                            isSnpCompleted = true;
                            itsExonBases = "";
                            lastIndex = aLine.toLowerCase().indexOf("</u>",lastIndex) + 4;
                        }
                        else{
                            isExonCompleted = false;
                            lastIndex = aLine.toLowerCase().indexOf("</u>",lastIndex) + 4;
                        }
                    }
                    else if(aLine.toLowerCase().indexOf("<font",startIndex) != -1 ){
                        // This is a column in the line, not a base count. With 40 bases collected
                        // and "<font" at index 10, startPos is 11 and the first SNP lands at 40 +
                        // 11 + 0 + 1 = 52.
                        int startPos = aLine.toLowerCase().indexOf("<font",startIndex) + 1;
                        itsExonBases = itsExonBases + aLine.substring(aLine.toLowerCase().indexOf("<u>",startIndex) + 3, aLine.toLowerCase().indexOf("<font",startIndex));
                        if(aLine.toLowerCase().indexOf("</font>",lastIndex) != -1){
                            itsSnpBases = aLine.substring(aLine.toLowerCase().indexOf(">",lastIndex) + 1,aLine.toLowerCase().indexOf("</font>",startIndex));
                            for( int i=0; i < itsSnpBases.length(); i++ ){
                                MLPASnpInfo snpInfo = new MLPASnpInfo();
                                snpInfo.setSNPPosition( itsFinalSequence.length() + startPos + i + 1 );
                                snpInfo.setOldBases(itsSnpBases.charAt(i) + "");
                                snpInfo.setSNo(itsSnpList.size() + 1);
                                snpInfo.setSelected(true);
                                snpInfo.setSeqNo(itsSeqNo);
                                itsSnpList.add(snpInfo);
                            }
                            itsExonBases = itsExonBases + itsSnpBases;
                            isSnpCompleted = true;
                            lastIndex = aLine.toLowerCase().indexOf("</font>",lastIndex) + 7;
                        }
                        else{
                            // The SNP runs to the line end and stays open; its text is also
                            // appended to the exon.
                            itsSnpBases = aLine.substring(aLine.indexOf(">",lastIndex) + 1,aLine.length());
                            itsExonBases = itsExonBases + itsSnpBases;
                            isSnpCompleted = false;
                            lastIndex = aLine.length();
                        }
                        isExonCompleted = false;
                    }
                    else{
                        // The exon runs to the end of the line and continues on the next one.
                        itsExonBases = itsExonBases + aLine.substring(aLine.toLowerCase().indexOf("<u>",lastIndex) + 3,aLine.length());
                        isExonCompleted = false;
                        lastIndex = aLine.length();
                    }
                }
                else if(aLine.toLowerCase().indexOf("font",startIndex) != -1){
                    itsFinalSequence.add(aLine.substring(lastIndex,startIndex));
                    if(aLine.toLowerCase().indexOf("</font>",lastIndex) != -1){
                        // SNP text runs from the first '>' after lastIndex up to </font>.
                        itsSnpBases = aLine.substring(aLine.indexOf(">",lastIndex) + 1,aLine.toLowerCase().indexOf("</font>",startIndex));
                        for( int i=0; i < itsSnpBases.length(); i++ ){
                            MLPASnpInfo snpInfo = new MLPASnpInfo();
                            snpInfo.setSNPPosition( itsFinalSequence.length() + i + 1 );
                            snpInfo.setOldBases(itsSnpBases.charAt(i) + "");
                            snpInfo.setSNo(itsSnpList.size() + 1);
                            snpInfo.setSelected(true);
                            snpInfo.setSeqNo(itsSeqNo);
                            itsSnpList.add(snpInfo);
                        }
                        // The bases are added after the positions are computed, so the first SNP
                        // base sits at the old length + 1.
                        itsFinalSequence.add(itsSnpBases);
                        isSnpCompleted = true;
                        lastIndex = aLine.toLowerCase().indexOf("</font>",lastIndex) + 7;
                    }
                    else{
                        // The bases are held but not yet added; the open-SNP branch adds all of
                        // them once </font> appears.
                        itsSnpBases = aLine.substring(aLine.indexOf(">",lastIndex) + 1,aLine.length());
                        isSnpCompleted = false;
                        lastIndex = aLine.length();
                    }
                }
                else{
                    // A tag that is neither <u> nor followed by "font" rejects the whole file.
                    throw new FormatException("Invalid File");
                }
            }
        }
        // Any text after the last tag is appended; when lastIndex equals the line length, nothing
        // is added.
        itsFinalSequence.add(aLine.substring(lastIndex,aLine.length()));
    }

    /**
     * Removes font markup from exon text and returns only the bases, with SNP bases kept in place.
     * It records one SNP per marked base and overwrites itsSnpBases as it goes. Exon bases are not
     * yet in itsFinalSequence when this runs, so positions are offsets from its current end.
     */
    public String filterSnpFromExons(String aLine){
        String temp = "";
        int lastIndex = 0;
        int startIndex;
        while(aLine.indexOf("<",lastIndex) != -1){

            if( aLine.indexOf("<",lastIndex) != -1 ){
                startIndex = aLine.indexOf("<",lastIndex);
                if(aLine.toLowerCase().indexOf("font",startIndex) != -1){
                    // This index in the exon text becomes the base offset. With 100 bases
                    // collected and exon text "ACG<font…>T</font>", startPos is 3 and T is
                    // recorded at 104, right after A, C and G at 101 to 103.
                    int startPos = aLine.toLowerCase().indexOf("<font",startIndex);
                    temp = temp + aLine.substring(lastIndex, startIndex);
                    if(aLine.toLowerCase().indexOf("</font>",lastIndex) != -1){
                        itsSnpBases = aLine.substring(aLine.toLowerCase().indexOf(">",lastIndex) + 1,aLine.toLowerCase().indexOf("</font>",startIndex));
                        lastIndex = aLine.toLowerCase().indexOf("</font>",lastIndex) + 7;
                    }
                    else{
                        // An unclosed font tag makes the rest of the text SNP bases.
                        itsSnpBases = aLine.substring(aLine.toLowerCase().indexOf(">",lastIndex) + 1,aLine.length());
                        lastIndex = aLine.length();
                    }
                    for( int i=0; i < itsSnpBases.length(); i++ ){
                        MLPASnpInfo snpInfo = new MLPASnpInfo();
                        snpInfo.setSNPPosition( itsFinalSequence.length() + startPos + i + 1 );
                        snpInfo.setOldBases(itsSnpBases.charAt(i) + "");
                        snpInfo.setSNo(itsSnpList.size() + 1);
                        snpInfo.setSelected(true);
                        snpInfo.setSeqNo(itsSeqNo);
                        itsSnpList.add(snpInfo);
                    }
                    // Only the markup is dropped; the SNP bases stay in the exon sequence.
                    temp = temp + itsSnpBases;
                }
            }
        }
        temp = temp + aLine.substring(lastIndex, aLine.length());
        return temp;
    }

    public java.util.List getMLPASnpInfoList(){
        // Returns the list field itself, so SNP records are seen only after parse has filled it.
        return itsSnpList;
    }

    public BigString getFinalSequence() {
        return itsFinalSequence;
    }

    /**
     * @return the sequence number
     */
    public int getSequenceCount() {
        // Returns the sequence number, not a count.
        return itsSeqNo;
    }

    /**
     * @param aSequenceCount the sequence number to set
     */
    public void setSequenceCount(int aSequenceCount) {
        // Must be called before parse to change the number stamped on records.
        this.itsSeqNo = aSequenceCount;
    }

    public void setProgressBarModel(ProgressBarModel aProgressBarModel){
        // Must be set before parse for interruption to take effect.
        itsProgressBarModel = aProgressBarModel;
    }

    /**
     * Reads back the exons stored for itsSeqNo as rows of name, start and end. It passes these
     * rows and the sequence length to the exon controller, then reads each returned row the same
     * way. Rows whose name contains "EXON" in any case become exons, renumbered Exon1 onward; the
     * rest become introns. The new features are stored, and the exon combinations for the sequence
     * are rebuilt. It needs itsNsequence, so it can only run after parse has built it.
     */
    public void addIntronInformation(){
        a exonController  = new a();
        List exonList = DBModuleFactory.getSeqFeatureModule().getFeatureList(itsSeqNo,"exon");
        Vector exons = new Vector();
        for(int i=0;i<exonList.size();i++){
            SeqFeature feature = (SeqFeature) exonList.get(i);
            Vector row = new Vector();
            // Names are assigned by list order, whatever names were stored.
            row.add("Exon" + (i+1));
            row.add(new Integer("" + feature.getStartPos() ));
            row.add(new Integer(feature.getEndPos()));
            exons.add(row);
        }
        Vector intronList = exonController.a( exons, itsNsequence.getLength());

        List allExonList = new ArrayList();

        int is =0;
        int es =0;

        for(int i=0;i<intronList.size();i++){
            Vector subRow = (Vector) intronList.get(i);
            String name = (String) subRow.get(0);
            int start  = ((Integer)subRow.get(1)).intValue();
            int end  = ((Integer)subRow.get(2)).intValue();
            String type = "";
            if(name.toUpperCase().indexOf("EXON") > -1){
                type = "exon";
                name = "Exon" + (++es);
            }else{
                type = "intron";
                name = name + (++is);
            }
            SeqFeature feature = new SeqFeature();
            feature.setFeatureType(type);
            // The feature number is the 0-based row index, unlike the exon numbers from 1 used
            // during parsing.
            feature.setFeatureNo(i);
            feature.setStartPos(start);
            feature.setEndPos(end);
            feature.setChecked(true);
            feature.setFeatureName(name);
            feature.setSeqNo(itsSeqNo);
            allExonList.add(feature);
        }

        DBModuleFactory.getSeqFeatureModule().addFeatures(itsSeqNo,allExonList);

        // The old combinations are deleted first, so the regenerated ones come only from the exon
        // and intron list loaded next.
        DBModuleFactory.getExonCombinationModule().delete(itsSeqNo);
        List allcomb = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(itsSeqNo);
        DBModuleFactory.getExonCombinationModule().generateAndAddCombination(itsSeqNo,allcomb);
    }

}
