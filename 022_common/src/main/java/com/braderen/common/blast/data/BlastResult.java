package com.braderen.common.blast.data;

import com.braderen.common.general.data.TextBuffer;

import java.util.ArrayList;
import java.util.List;

/**
 * BlastResult class contains blastScore and the best result of the search of each sequence. Through this class the search 
 * output is stored.
 * <p>
 * 
 * BlastResult BLAST output for one sequence
 * <p>
 * The class<CODE>BlastResult</CODE> contains attributes for sequence no,blast score and blast result. It provides the  
 * methods for getting,setting the attributes.
 * <p>
 */
public class BlastResult {
    /**
     * start offset
     */
    private int startOffset;
    /**
     * end offset
     */
    private int endOffset;
    /**
     * sequence id
     */
    private String sequenceId = "";
    /**
     * sequence no.
     */	 
    private int seqNo;
    /**
     * blast score
     */
    private TextBuffer blastScore;
    /**
     * blast results
     */	
    private List bestResults; 
    /**
     * hit list
     */
    private List hitList; 
    /**
     * max results
     */
    public int maxResults = 100;
    /**
     * best hit index
     */
    public int bestHitIndex = -1;
    /**
     * result text
     */	
    protected String resultText = ""; 
    /**
     * note
     */
    private String note = "";
    /**
     * rank
     */
    private int rank = -1;

    /**
     * Constructs BlastResult.
	 * @param seqNo	The sequence number of the sequence.
	 */
    public BlastResult(int seqNo) {
        // The hit list is not created here and stays null until setHitList is called.
        this.seqNo = seqNo;
        blastScore = new TextBuffer();
        bestResults = new ArrayList();
    }

    /**
	 * Returns the sequence number.
	 * @return         Sequence Number.
	 */
    public int getSeqNo() {
        return seqNo;
    }

    /**
	 * Returns the blastScore.
	 * @return         blastScore.
	 */
    public TextBuffer getBlastScore() {
        return blastScore;
    }

    /**
	 * Returns the bestResults.
	 * @return         bestResults.
	 */
    public List getBestResults() {
        return bestResults;
    }

    /**
	 * Sets the sequence id.
	 * @param sequenceId         sequence id.
	 */
    public void setSequenceId(String sequenceId) {
	this.sequenceId = sequenceId;
    }

    /**
	 * Returns the sequence id.
	 * @return         sequence id.
	 */
    public String getSequenceId() {
        return sequenceId;
    }

    /**
	 * Sets sequence no.
	 * @param seqNo         Sequence number.
	 */
    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    /**
	 * Sets blast score.
	 * @param blastScore         Blast score.
	 */
    public void setBlastScore(TextBuffer blastScore) {
        this.blastScore = blastScore;
    }

    /**
	 * Sets best results.
	 * @param bestResults         Best results.
	 */
    public void setBestResults(List bestResults) {
        this.bestResults = bestResults;
    }

    /**
	 * Sets the hit list.
	 * @param hitList         hit list.
	 */
    public void setHitList(List hitList) {
	this.hitList = hitList;
    }

    /**
	 * Returns the hit list.
	 * @return         hit list.
	 */
    public List getHitList() {
	return this.hitList;
    }

    /**
	 * Returns the end offset.
	 * @return         end offset.
	 */
    public int getEndOffset() {
	return endOffset;
    }

    /**
	 * Sets the end offset.
	 * @param endOffset 	end offset.
	 */
    public void setEndOffset(int endOffset) {
	this.endOffset = endOffset;
    }

    /**
	 * Returns the start offset.
	 * @return         start offset.
	 */
    public int getStartOffset() {
	return startOffset;
    }

    /**
	 * Sets the start offset.
	 * @param startOffset	start offset.
	 */
    public void setStartOffset(int startOffset) {
	this.startOffset = startOffset;
    }

    /**
	 * Returns the max results.
	 * @return         max results.
	 */
    public int getMaxResults() {
	return this.maxResults;
    }

    /**
	 * Sets the max results.
	 * @param maxResults max results.
	 */
    public void setMaxResults(int maxResults) {
	this.maxResults = maxResults;
    }

    /**
	 * Returns the best hit index.
	 * @return         best hit index.
	 */
    public int getBestHitIndex() {
	return this.bestHitIndex;
    }

    /**
	 * Sets the best hit index.
	 * @param bestHitIndex 	 the best hit index.
	 */
    public void setBestHitIndex(int bestHitIndex) {
	this.bestHitIndex = bestHitIndex;
    }

    /**
	 * Sets the result text.
	 * @param resultText 	result text.
	 */
    public void setResultText(String resultText) {
	this.resultText = resultText;
    }

    /**
	 * Returns the result text.
	 * @return         result text.
	 */
    public String getResultText() {
	return this.resultText;
    }

    /**
	 * Returns the note.
	 * @return         note.
	 */
    public String getNote() {
	return note;
    }

    /**
	 * Sets the note.
	 * @param note 	note.
	 */
    public void setNote(String note) {
	this.note = note;
    }

    /**
	 * Returns the rank.
	 * @return         rank.
	 */
    public int getRank() {
	return rank;
    }

    /**
	 * Sets the rank.
	 * @param rank  	rank.
	 */
    public void setRank(int rank) {
	this.rank = rank;
    }

    /**
	 * Returns the string representation of <CODE>BlastResult</CODE>.
	 * @return         	string representation of <CODE>BlastResult</CODE>.
	 */
    public String toString () {

		// The labels are appended without separators, so the fields run together on one line.
		StringBuilder display = new StringBuilder ();

		display.append("Seq No           : ");
		display.append(this.seqNo);
		display.append("BLAST Result Scr : ");
		display.append(this.blastScore);
		display.append("BLAST Best Result: ");
		display.append(this.bestResults);

		return display.toString();

    }
}
