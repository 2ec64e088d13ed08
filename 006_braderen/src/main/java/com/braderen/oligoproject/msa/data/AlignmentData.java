package com.braderen.oligoproject.msa.data;

import com.braderen.common.msa.data.AlignedSeqInfo;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The AlignmentData class is the data model of the alignment panel. The
 * alignment panel does the rendering and navigation but gets all of its data
 * from this class: the sequences, the reference sequences, the colour code,
 * the fonts used for drawing and the consensus information of the alignment.
 */

public class AlignmentData

{

	private int column;
	private int gapSize = 2;
	private boolean modified;

	public static final int DISPLAY_MODE_ONE = 1;
	public static final int DISPLAY_MODE_TWO = 2;
	private int highlightColumn;
	private List selectedSequences = new ArrayList();

	public void setColumn(int newColumn) {
		column = newColumn;
	}

	public int getColumn() {
		return column;
	}

	public void setGapSize(int newGapSize) {
		gapSize = newGapSize;
	}

	public int getGapSize() {
		return gapSize;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean newModified) {
		modified = newModified;
	}

	public int getHighlightColumn() {
		return highlightColumn;
	}

	public void setHighlightColumn(int newHighlightColumn) {
		highlightColumn = newHighlightColumn;
	}

	public List getSelectedSequences() {
		return selectedSequences;
	}

	public void setSelectedSequences(List newSelectedSequences) {
		selectedSequences = newSelectedSequences;
	}

	private MSAColorCode colorCode;

	private List sequences;
	private List referenceSequences;
	private Map sequenceColors;
	private ProbeTableMatrix eventListener;
	private Font boldFont;
	private Font plainFont;
	private TextLayout boldLayout;
	private TextLayout plainLayout;
	private float plainLineHeight;
	private float boldLineHeight;
	private float charAdvance;
	private String alignmentName = "Alignment";
	private AlignedSeqInfo consens;

	private int[] consensusScores;
	private char[] consensusBases;
	private int consensusIndex;
	private List hiddenSequences;
	private List visibleSequences;

	/**
	 * Constructor for the AlignmnetData object
	 * 
	 * @param sequences
	 * @param newSequences
	 * @param sequenceColors
	 * @param eventListener
	 */
	public AlignmentData(List sequences, List newSequences, Map sequenceColors,
			ProbeTableMatrix eventListener) {
		// The lists and the map are kept by reference, not copied, so later changes by the caller
		// show up in this model and in the consensus arrays.
		this.sequences = sequences;
		this.referenceSequences = newSequences;
		this.sequenceColors = sequenceColors;

		this.eventListener = eventListener;
		// The colour code must be set before setFontSize, which reads and writes the font size
		// through it and then builds the fonts and text layouts from it.
		setColorCode(ColorCodeUtility.readMSAColorCode());
		setFontSize(colorCode.getFontSize());
		// This runs last because the consensus arrays are sized from the first sequence and
		// counted over both the sequence and reference lists given above.
		initConsensus();
	}

	/**
	 * initConsensus - inits consensus of the AlignentData object
	 */
	public void initConsensus() {
		// computeConsensus reads getConsensus(), so that must already hold a consensus whose bases
		// are at least as long as the first sequence whenever the list is not empty.
		computeConsensus();
		int length = 0;
		if (getSequences().size() > 0) {
			length = ((AlignedSeqInfo) getSequences().get(0)).getSeqBases()
					.length();
		}
		// Every sequence and reference sequence is assumed to have the first sequence's length; a
		// shorter one makes updateConsensusArrays throw on charAt. With no sequences both arrays
		// have length zero.
		consensusScores = new int[length];
		consensusBases = new char[length];
		updateConsensusArrays();
	}

	/**
	 * no args constructor used by subclasses
	 */
	public AlignmentData() {

	}

	public int[] getConsensusScores() {
		return consensusScores;
	}

	/**
	 * Gets the consensusIndex attribute of the AlignmentData object
	 * 
	 * @return The consensusIndex value
	 */
	public int getConsensusIndex() {
		return consensusIndex;
	}

	/**
	 * Gets the consensusBases attribute of the AlignmentData object
	 * 
	 * @return The consensusBases value
	 */
	public char[] getConsensusBases() {
		return consensusBases;
	}

	/**
	 * Creates the layouts used to draw sequences of this alignment data
	 */
	private void createLayouts() {
		// Every glyph of a monospaced font has the same advance, so measuring "A" once gives the
		// width and line height of any cell. The null transform, without antialiasing or
		// fractional metrics, gives metrics that do not depend on the screen.
		plainLayout = new TextLayout("A", plainFont, new FontRenderContext(
				null, false, false));
		boldLayout = new TextLayout("A", boldFont, new FontRenderContext(null,
				false, false));
		charAdvance = plainLayout.getAdvance();
		plainLineHeight = plainLayout.getAscent() + plainLayout.getDescent()
				+ plainLayout.getLeading();
		boldLineHeight = boldLayout.getAscent() + boldLayout.getDescent()
				+ boldLayout.getLeading();
	}

	/**
	 * Computes the consensus sequence of the alignment data
	 */
	public void computeConsensus() {
		// Both timestamps are thrown away, so these calls have no effect on the result.
		System.currentTimeMillis();
		// With an empty list the previous consensus is left unchanged rather than cleared.
		if (sequences.size() != 0) {
			consens = buildConsensus(sequences);
		}
		System.currentTimeMillis();
	}

	/**
	 * Gets the charAdvance attribute of the AlignmentData object
	 * 
	 * @return The charAdvance value
	 */
	public float getCharAdvance() {
		return charAdvance;
	}

	/**
	 * Gets the plainLineHeight attribute of the AlignmentData object
	 * 
	 * @return The plainLineHeight value
	 */
	public float getPlainLineHeight() {
		return plainLineHeight;
	}

	/**
	 * Gets the boldLineHeight attribute of the AlignmentData object
	 * 
	 * @return The boldLineHeight value
	 */
	public float getBoldLineHeight() {
		return boldLineHeight;
	}

	/**
	 * Gets the boldFont attribute of the AlignmentData object
	 * 
	 * @return The boldFont value
	 */
	public Font getBoldFont() {
		return boldFont;
	}

	/**
	 * Gets the plainFont attribute of the AlignmentData object
	 * 
	 * @return The plainFont value
	 */
	public Font getPlainFont() {
		return plainFont;
	}

	/**
	 * Gets the plainLayout attribute of the AlignmentData object
	 * 
	 * @return The plainLayout value
	 */
	public TextLayout getPlainLayout() {
		return plainLayout;
	}

	/**
	 * Gets the sequences attribute of the AlignmentData object
	 * 
	 * @return The sequences value
	 */
	public List getSequences() {
		return sequences;
	}

	/**
	 * Gets the newSequences attribute of the AlignmentData object
	 * 
	 * @return The newSequences value
	 */
	public List getReferenceSequences() {
		return referenceSequences;
	}

	/**
	 * Gets the sequenceColors attribute of the AlignmentData object
	 * 
	 * @return The sequenceColors value
	 */
	public Map getSequenceColors() {
		return sequenceColors;
	}

	/**
	 * Gets the consensus attribute of the AlignmentData object
	 * 
	 * @return The consensus value
	 */
	public AlignedSeqInfo getConsensus() {
		return consens;
	}

	/**
	 * Sets the consensusSequence attribute of the AlignmentData object
	 * 
	 * @param consensus
	 *            The new consensusSequence value
	 */
	public void setConsensusSequence(String consensus) {
		consens = new AlignedSeqInfo(alignmentName, consensus);
	}

	/**
	 * Sets the consensus attribute of the AlignmentData object
	 * 
	 * @param consensus
	 *            The new consensus value
	 */
	public void setConsensus(AlignedSeqInfo consensus) {
		this.consens = consensus;
	}

	/**
	 * Gets the index of the sequence of the object
	 * 
	 * @return the index of the AlignedSeqInfo in the sequence list
	 */
	public int indexOfSequence(String name) {
		AlignedSeqInfo seq;
		for (int i = 0; i < sequences.size(); i++) {
			seq = (AlignedSeqInfo) sequences.get(i);
			if (seq.getSeqName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Sets the plainFont attribute of the AlignmentData object
	 * 
	 * @param plainFont
	 *            The new plainFont value
	 */
	public void setPlainFont(Font plainFont) {
		this.plainFont = plainFont;
		createLayouts();
	}

	/**
	 * Sets the boldFont attribute of the AlignmentData object
	 * 
	 * @param boldFont
	 *            The new boldFont value
	 */
	public void setBoldFont(Font boldFont) {
		this.boldFont = boldFont;
		createLayouts();
	}

	/**
	 * Gets the sequences followed by the reference sequences.
	 * 
	 * @return The AllSequences value
	 */
	public List getAllSequences() {
		List allSequences = new ArrayList(sequences);
		// Plain sequences always come before reference sequences, so an index below
		// sequences.size() always refers to a plain sequence.
		if (referenceSequences.size() > 0) {
			allSequences.addAll(referenceSequences);
		}
		return allSequences;
	}

	/**
	 * Build a consensus out of the supplied list of sequences
	 * 
	 * @param sequences
	 *            the list of sequences to build the consensus for
	 * @return AlignedSeqInfo the sequence that represents the consensus
	 */
	public AlignedSeqInfo buildConsensus(List sequences) {
		Vector seqVector = new Vector(sequences);
		// The result starts as a copy of the current consensus, and a '*' in it marks a column to
		// skip. The mismatch counts are computed and then discarded, so the returned bases are the
		// same as the current consensus bases.
		StringBuffer consensusBuffer = new StringBuffer(getConsensus()
				.getSeqBases());
		for (int i = 0; i < ((AlignedSeqInfo) sequences.get(0)).getSeqBases()
				.length(); i++) {
			Vector aminoAcids = new Vector();
			char temp = consensusBuffer.charAt(i);
			if (temp != '*') {
				for (int j = 0; j < sequences.size(); j++) {
					aminoAcids.add(new Character(((AlignedSeqInfo) sequences
							.get(j)).getSeqBases().charAt(i)));
				}
				countMismatches(aminoAcids);
			}
		}
		return new AlignedSeqInfo(alignmentName, consensusBuffer.toString());
	}

	/**
	 * Method to count the number of mismatches. @ Param - Vector aminoAcids
	 * Contains the Base of a particular column of all the sequences @ Return
	 * Type - int
	 */

	public int countMismatches(Vector aminoAcids) {
		// Slots in order: A, T, G, C, gap. Any other character, lowercase ones included, is not
		// counted at all.
		int[] baseCount = new int[5];
		for (int i = 0; i < aminoAcids.size(); i++) {
			char index = ((Character) aminoAcids.get(i)).charValue();
			switch (index) {
			case 'A':
				baseCount[0]++;
				break;
			case 'T':
				baseCount[1]++;
				break;
			case 'G':
				baseCount[2]++;
				break;
			case 'C':
				baseCount[3]++;
				break;
			case '-':
				baseCount[4]++;
				break;
			}
		}
		return computeMismatches(baseCount);
	}

	/**
	 * Method to compute the number of mismatches. @ Param - int[] baseCount
	 * Contains the total number for A, T, G, C and gaps across a row @ Return
	 * Type - int
	 */
	int computeMismatches(int[] baseCount) {
		int maxRepeat = baseCount[0];
		int count = 0;
		int index = 0;
		for (int i = 0; i < baseCount.length; i++) {
			// Because of >= a tie goes to the later slot, so gaps win every tie. Example: A=2,
			// T=1, gap=2 gives index 4 and a result of 0 mismatches.
			if (baseCount[i] >= maxRepeat) {
				maxRepeat = baseCount[i];
				index = i;
			}
			count += baseCount[i];
		}
		if (index == 4)
			return 0;
		else
			return (count - maxRepeat);
	}

	/**
	 * Find consensus scores and bases for each column. Scores consist of three
	 * possible values
	 * <ul>
	 * <li> 0 - all bases of the column are the same
	 * <li> 1 - weak consensus (at least half of the bases are the same)
	 * <li> 2 - no consensus
	 * </ul>
	 */
	public void updateConsensusArrays() {
		if (sequences.size() == 0) {
			return;
		}
		int length = ((AlignedSeqInfo) sequences.get(0)).getSeqBases().length();
		for (int i = 0; i < length; i++) {
			Vector aminoAcids = new Vector();
			for (int j = 0; j < sequences.size(); j++) {
				aminoAcids.add(new Character(((AlignedSeqInfo) sequences.get(j))
						.getSeqBases().charAt(i)));
			}
			for (int j = 0; j < referenceSequences.size(); j++) {
				aminoAcids.add(new Character(((AlignedSeqInfo) referenceSequences
						.get(j)).getSeqBases().charAt(i)));
			}
			int[] baseCount = countBases(aminoAcids);
			// scoreColumn also sets consensusIndex as a side effect, and the switch below reads
			// it. The two calls must stay in this order.
			consensusScores[i] = scoreColumn(baseCount, aminoAcids);
			switch (consensusIndex) {
			case 0:
				consensusBases[i] = 'A';
				break;
			case 1:
				consensusBases[i] = 'T';
				break;
			case 2:
				consensusBases[i] = 'G';
				break;
			case 3:
				consensusBases[i] = 'C';
				break;
			case 4:
				consensusBases[i] = '-';
				break;
			}
		}
	}

	/**
	 * Score a column based on the frequency of each base. Consensus index also
	 * determined
	 * 
	 * @param baseCount
	 *            the frequency of bases in a column
	 * @param aminoAcids
	 *            the bases of the column
	 * @return The scored values
	 */
	public int scoreColumn(int[] baseCount, Vector aminoAcids) {
		int score = 2;
		int i = 0;
		for (i = 0; i < baseCount.length; i++) {
			// Slots are checked in A, T, G, C, gap order, so the first slot that qualifies wins,
			// not the largest one. Example: 4 rows with A=2 and T=2 give score 1 and A.
			if (baseCount[i] == aminoAcids.size()) {
				score = 0;
				break;
			}

			// Integer division lowers the threshold for odd sizes. With 5 rows, 2 of the same base
			// already counts as weak consensus. With zero rows, an all-zero slot 0 equals the size
			// and the score is 0.
			if (baseCount[i] >= (aminoAcids.size() / 2)) {
				score = 1;
				break;
			}
		}
		consensusIndex = i;
		return score;
	}

	/**
	 * Count the number of bases or amino acids
	 * 
	 * @param aminoAcids
	 *            the bases of one column
	 * @return the counts of A, T, G, C and gaps
	 */
	public int[] countBases(Vector aminoAcids) {
		int[] baseCount = new int[5];
		for (int i = 0; i < aminoAcids.size(); i++) {
			char index = ((Character) aminoAcids.elementAt(i)).charValue();
			switch (index) {
			case 'A':
				baseCount[0]++;
				break;
			case 'T':
				baseCount[1]++;
				break;
			case 'G':
				baseCount[2]++;
				break;
			case 'C':
				baseCount[3]++;
				break;
			case '-':
				baseCount[4]++;
				break;
			}
		}
		return baseCount;
	}

	/**
	 * Sets the sequences attribute of the AlignmentData object
	 * 
	 * @param sequences
	 *            The new sequences value
	 */
	public void setSequences(List sequences) {
		this.sequences = sequences;
	}

	/**
	 * Sets the newSequences attribute of the AlignmentData object
	 * 
	 * @param newSequences
	 *            The new newSequences value
	 */
	public void setReferenceSequences(List newSequences) {
		this.referenceSequences = newSequences;
	}

	/**
	 * Sets the sequenceColors attribute of the AlignmentData object
	 * 
	 * @param sequenceColors
	 *            The new sequenceColors value
	 */
	public void setSequenceColors(Map sequenceColors) {
		this.sequenceColors = sequenceColors;
	}

	/**
	 * Sets the colorCode attribute of the AlignmentData object
	 * 
	 * @param newColorCode
	 *            The new colorCode value
	 */
	public void setColorCode(MSAColorCode newColorCode) {
		colorCode = newColorCode;
	}

	/**
	 * Gets the colorCode attribute of the AlignmentData object
	 * 
	 * @return The colorCode value
	 */
	public MSAColorCode getColorCode() {
		return colorCode;
	}

	/**
	 * Sets the fontSize attribute of the AlignmentData object
	 * 
	 * @param fSize
	 *            The new fontSize value
	 */
	public void setFontSize(int fSize) {
		colorCode.setFontSize(fSize);
		createFonts();
	}

	/**
	 * Creates new fonts to be used
	 */
	public void createFonts() {
		boldFont = new Font("monospaced", Font.BOLD, colorCode.getFontSize());
		plainFont = new Font("monospaced", Font.PLAIN, colorCode.getFontSize());
		createLayouts();
	}

	/**
	 * Gets the fontSize attribute of the AlignmentData object
	 * 
	 * @return The fontSize value
	 */
	public int getFontSize() {
		return colorCode.getFontSize();
	}

	/**
	 * Sets the zoomFactor attribute of the AlignmentData object
	 * 
	 * @param zFactor
	 *            The new zoomFactor value
	 */
	public void setZoomFactor(int zFactor) {
		colorCode.setZoomFactor(zFactor);
	}

	/**
	 * Gets the zoomFactor attribute of the AlignmentData object
	 * 
	 * @return The zoomFactor value
	 */
	public int getZoomFactor() {
		return colorCode.getZoomFactor();
	}

	/**
	 * Gets the view event listener attribute of the AlignmentData object
	 * 
	 * @return The eventListener value
	 */
	public ProbeTableMatrix getEventListener() {
		return eventListener;
	}

	/**
	 * Build a consensus out of the supplied list of sequences
	 * 
	 * @param seqs
	 *            the list of sequences to build the consensus for
	 * @return AlignedSeqInfo the sequence that represents the consensus
	 */
	public AlignedSeqInfo buildCleanedConsensus(List seqs) {
		Vector seqVector = new Vector(seqs);
		// The last sequence in the list gives the starting consensus and its '*' skip marks, yet
		// it is also counted in every column below.
		AlignedSeqInfo consensus = (AlignedSeqInfo) seqVector
				.lastElement();
		StringBuffer consensusBuffer = new StringBuffer(consensus.getSeqBases());
		for (int i = 0; i < ((AlignedSeqInfo) seqs.get(0)).getSeqBases()
				.length(); i++) {
			Vector aminoAcids = new Vector();
			char temp = consensusBuffer.charAt(i);
			if (temp != '*') {
				for (int j = 0; j < seqs.size(); j++) {
					aminoAcids.add(new Character(((AlignedSeqInfo) seqs.get(j))
							.getSeqBases().charAt(i)));
				}
				int answer = majorityBase(aminoAcids);
				consensusBuffer.deleteCharAt(i);
				// StringBuffer.insert(int, int) inserts the decimal digits of the number, not a
				// base character. A count of 12 adds two characters, which shifts later columns.
				consensusBuffer.insert(i, answer);
			}
		}
		return new AlignedSeqInfo(alignmentName, consensusBuffer.toString());
	}

	/**
	 * Method to return the majority of bases. @ Param - Vection aminoAcids
	 * Vector containing the bases @ Return Type - int
	 */
	public int majorityBase(Vector aminoAcids) {
		int[] baseCount = new int[5];
		for (int i = 0; i < aminoAcids.size(); i++) {
			char index = ((Character) aminoAcids.get(i)).charValue();
			switch (index) {
			case 'A':
				baseCount[0]++;
				break;
			case 'T':
				baseCount[1]++;
				break;
			case 'G':
				baseCount[2]++;
				break;
			case 'C':
				baseCount[3]++;
				break;
			case '-':
				baseCount[4]++;
				break;
			}
		}
		return majorityBase(baseCount);
	}

	/**
	 * Method to compute the majority number of bases. @ Param - int[]
	 * baseCount @ Return Type - int
	 */
	int majorityBase(int[] baseCount) {
		int maxRepeat = baseCount[0];
		int index = 0;
		for (int i = 0; i < baseCount.length; i++) {
			// Ties go to the later slot here too, so a tie with gaps returns 0. Otherwise the
			// count of the most frequent base is returned, not which base it is.
			if (baseCount[i] >= maxRepeat) {
				maxRepeat = baseCount[i];
				index = i;
			}
		}
		if (index == 4)
			return 0;
		else
			return maxRepeat;
	}

	/**
	 * Reinitializes consensus values. Reallocates the consensus arrays and
	 * recomputes them when there are sequences
	 */
	public void reinitConsensus() {
		// Unlike initConsensus, this does not rebuild the consensus sequence, and it keeps the old
		// arrays when the list is empty.
		if (getSequences().size() > 0) {
			int length = ((AlignedSeqInfo) getSequences().get(0)).getSeqBases()
					.length();
			consensusScores = new int[length];
			consensusBases = new char[length];
			updateConsensusArrays();
		}
	}

	/**
	 * Method to set the view event listener. @ Param ProbeTableMatrix
	 * eventListener @ Return Type - void
	 */
	public void setEventListener(ProbeTableMatrix eventListener) {
		this.eventListener = eventListener;
	}

	/**
	 * Store all hidden sequences
	 * 
	 * @param hiddenSequences
	 *            The new hiddenSequences value
	 */
	public void setHiddenSequences(List hiddenSequences) {
		this.hiddenSequences = hiddenSequences;
	}

	/**
	 * get all hidden sequences
	 * 
	 * @return The hiddenSequences value
	 */
	public List getHiddenSequences() {
		return hiddenSequences;
	}

	/**
	 * Store all visible sequences
	 * 
	 * @param visibleSequences
	 *            The new visibleSequences value
	 */
	public void setVisibleSequences(List visibleSequences) {
		this.visibleSequences = visibleSequences;
	}

	/**
	 * Get all visible sequences
	 * 
	 * @return The visibleSequences value
	 */
	public List getVisibleSequences() {
		return visibleSequences;
	}

	/**
	 * Gets the mergedSequences attribute of the AlignmentData object
	 * 
	 * @return The mergedSequences value
	 */
	public List getMergedSequences() {
		// Same order as getAllSequences, but it calls addAll without a size check, so a null
		// reference list throws here.
		ArrayList rearrangedSequences = new ArrayList(sequences);
		rearrangedSequences.addAll(referenceSequences);
		return rearrangedSequences;
	}
}
