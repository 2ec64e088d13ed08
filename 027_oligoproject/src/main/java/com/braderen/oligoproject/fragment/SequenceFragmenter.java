package com.braderen.oligoproject.fragment;

import com.braderen.common.general.data.Range;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.RangeParsingException;
import com.braderen.common.genomeprimer.data.GenomePrimerParameters;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * This class can be used to iterate through all possible PCR products
 * that can be derived from a sequence given a set of parameters.
 */
public class SequenceFragmenter implements Iterator {

    /**
     * This is the sequence string that the fragmenter will iterate
     * through
     */
    private String sequenceText;
    private NSequence sequence;

    private int previousEnd;
    private int start = 0;
    private int length;
    private int minSpacing;
    private int maxSpacing;
    private int mode;
    List ranges;
    int index = 0;
    BufferedInputStream input;
    int seqLength = 0;
    private int count;

    /**
     * Constructs a new SequenceFragmenter using the specified parameters.
     *
     * @param seq    is the input sequence to fragment
     * @param params is the set of parameters to use in constructing the fragmenter
     */
    public SequenceFragmenter(final NSequence seq, final GenomePrimerParameters params) {
        System.out.println("IN SEQ FRAGMENTER >>>>> >>> ");
        sequence = seq;
        mode = params.getFragementMode();
        // In this constructor seqLength is left at 0, so hasNext in modes 0 and 1 is true only
        // while start + length is 0 or less.
        sequenceText = sequence.getBases().toString();
        ranges = params.getRangeList();
        switch (mode) {
            // fragments separated by a gap
            case 0:
                length = Math.max(params.getMaxProductLen(), params.getMinProductLen());
                minSpacing = Math.min(params.getMinGapLength(), params.getMaxGapLength());
                maxSpacing = Math.max(params.getMinGapLength(), params.getMaxGapLength());
                break;

            // overlapping fragments
            case 1:
                length = Math.max(params.getMaxProductLen(), params.getMinProductLen());
                minSpacing = Math.min(params.getMinOverlapLength(), params.getMaxOverlapLength());
                maxSpacing = Math.max(params.getMinOverlapLength(), params.getMaxOverlapLength());
                break;

            // ranges supplied with the parameters
            case 2:
                // Mode 2 here uses the range list already held by the parameters and reads nothing
                // from a file.
                if (hasNext()) {
                    final Range range = (Range) ranges.get(index);
                    start = Math.min(range.getStart(), range.getEnd()) - 1;
                    length = range.getLength();
                }
                break;
        }
        System.out.println("bases length>>" + sequenceText.length());

        computeCount(params);
    }

    /**
     * Constructs a new SequenceFragmenter using the specified parameters.
     *
     * @param seq    The input sequence to fragment.
     * @param params The set of parameters to use in constructing the fragmenter.
     */
    public SequenceFragmenter(final NSequence seq, final GenomeProbeParameters params) {
        System.out.println("IN SEQ FRAGMENTER >>>>> >>> ");
        sequence = seq;
        mode = params.getFragementMode();
        seqLength = sequence.getLength();
        System.out.println("SEEQ LENGTH >>  >>> " + seqLength);
        try {
            // Unlike ProbeFragmenter, this path has no project.identifier folder in it.
            final String filePath = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("PROXY_FILES_FOLDER") + System.getProperty("file.separator") + sequence.getFileName();
            input = new BufferedInputStream(new FileInputStream(filePath));
            skipHeader();
            System.out.println("OUT OF SEQ POINTER");
        } catch (final Exception e) {
            throw (new RangeParsingException(5));
        }
        System.out.println("FRAG MODE <<< " + mode);
        switch (mode) {
            // ranges read from a file
            case 2:
                ranges = loadRanges(params.getFileName());
                if (hasNext()) {
                    final Range range = (Range) ranges.get(index);
                    start = Math.min(range.getStart(), range.getEnd()) - 1;
                    length = range.getLength();
                }
                break;

            // ranges taken from the annotations
            case 4:
                ranges = loadAnnotatedRanges();
                if (hasNext()) {
                    final Range range = (Range) ranges.get(index);
                    start = Math.min(range.getStart(), range.getEnd()) - 1;
                    length = range.getLength();
                }
                break;
            // fixed-length fragments over the whole sequence
            case 3:
                length = params.getFragLen();
                // Spacing is capped at half the fragment length: with length 200 and a probe
                // distance of 150, the spacing is 100.
                minSpacing = Math.min(params.getAdjacentProbeDist(), length / 2);
                maxSpacing = Math.min(params.getAdjacentProbeDist(), length / 2);
                break;
        }
        computeCount(params);
    }

    /**
     * Sets the value of the sequenceText property.
     *
     * @param text The base sequence text to assign to this fragmenter
     */
    public void setSequenceText(final String text) {
        sequenceText = text;
    }

    /**
     * Sets the fragmenter mode
     *
     * @param val The value of the mode
     */
    public void setMode(final int val) {
        mode = val;
    }

    /**
     * Gets the fragmenter mode
     *
     * @return The value of the mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * Sets the length of the fragment to be tiled
     * from the sequence
     *
     * @param len The PCR product length
     */
    public void setLength(final int len) {
        length = len;
    }

    /**
     * Gets the length of the fragment being tiled
     * from the sequence
     *
     * @return The PCR product length
     */
    public int getLength() {
        return length;
    }

    /**
     * Sets the minimum allowable gap between successive
     * fragments being tiled
     *
     * @param len The minimum gap between successicve fragments
     */
    public void setMinSpacing(final int len) {
        minSpacing = len;
    }

    /**
     * Gets the minimum allowable gap between successive
     * fragments being tiled
     *
     * @return The minimum gap between successicve fragments
     */
    public int getMinSpacing() {
        return minSpacing;
    }

    /**
     * Sets the maximum allowable gap between successive
     * fragments being tiled
     *
     * @param len The maximum gap between successice fragments
     */
    public void setMaxSpacing(final int len) {
        maxSpacing = len;
    }

    /**
     * Gets the maximum allowable gap between successive
     * fragments being tiled
     *
     * @return The maximum gap between successive fragments
     */
    public int getMaxSpacing() {
        return maxSpacing;
    }

    /**
     * Sets the end coordinate of the previous
     * fragment being tiled
     *
     * @param end End coordinate of the previous fragment in the sequence
     *            being tiled
     */
    public void setPreviousEnd(final int end) {
        previousEnd = end;
    }

    /**
     * Gets the start coordinate of the next
     * fragment being tiled
     *
     * @return Start coordinate of the next fragment in the sequence
     * being tiled
     */
    public int getStart() {
        return start;
    }

    /**
     * Advances the fragementation
     */
    public void advance() {
        switch (mode) {
            case 0:
                // Mode 0 starts the next fragment minSpacing bases after the previous end, and
                // mode 1 starts it maxSpacing bases before, so fragments overlap; both depend on
                // setPreviousEnd being called first.
                start = previousEnd + minSpacing;
                break;
            case 1:
                start = previousEnd - maxSpacing;
                break;
            case 2:
            case 4:
                // index is advanced in nextFragment, not here, so advance must follow nextFragment
                // to pick up the next range.
                if (hasNext()) {
                    final Range range = (Range) ranges.get(index);
                    start = Math.min(range.getStart(), range.getEnd()) - 1;
                    length = range.getLength();
                }
                break;
            case 3:
                // Start moves by length only, so the spacing values computed for mode 3 do not
                // change where fragments begin.
                start = start + length;
                break;
        }
    }

    /**
     * Indicates with a boolean value whether there are any more objects to be
     * returned by a call to next(); a false return means that the iterator is empty
     *
     * @return True if there is another object left in the iterator; false otherwise.
     */
    public boolean hasNext() {
        if (mode == 2 || mode == 4) {
            System.out.println("Its Index >>> " + index);
            if (index < ranges.size()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (((start + length) <= seqLength)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the next object in the iterator.
     *
     * @return Returns the next object in the iterator; must be cast to
     * a {@link NSequence} to access its features.
     */
    public Object next() {
        return nextFragment();
    }

    /**
     * Gets the next sequence in this fragmentation.
     *
     * @return The next sequence in this fragmentation (as a NSequence object).
     */
    public NSequence nextFragment() {
        BigString seqText;

        final NSequence fragment = new NSequence(sequence);
        fragment.setFileId(sequence.getFileId());
        fragment.setSequenceType(3);
        fragment.setStrand(0);
        fragment.setStatus(0);

        seqText = null;

        switch (mode) {
            case 2:
            case 3:
            case 4:
                // These modes read bytes one after another from the stream and do not seek to
                // start, so fragments come out in order only if each one directly follows the
                // previous.
                seqText = readFragment();
                break;
            default:
                // Modes 0 and 1 slice the in-memory sequence; this throws if start is negative or
                // start + length runs past the text.
                seqText = new BigString(sequence.getBases().subSequence(start, start + length));
                break;
        }

        fragment.setStartPosition(start);
        fragment.setBases(seqText);
        if (mode == 2 || mode == 4) {
            fragment.setDescription("Fragment from " + ((Range) ranges.get(index)).toRangeString() + " of Accession NO : " + sequence.getAccessionNumber());
        } else {
            fragment.setDescription("Fragment from " + ((fragment.getStartPosition() + 1)) + " of Accession NO : " + sequence.getAccessionNumber());
        }
        // The range description above must use index before this increment.
        index++;
        return fragment;
    }

    /**
     * Function to read the fasta accession header
     * upto the end of line
     *
     * @throws IOException When an operation fails due to an I/O error
     */
    private void skipHeader() throws IOException {
        char ch = ' ';
        while (ch != '\n') {
            final int i = input.read();
            if (i == -1) {
                throw new RangeParsingException(5);
            }
            ch = (char) i;
        }
    }


    /**
     * Reads the bases of the current fragment from the sequence file
     */
    public BigString readFragment() {
        final BigString seq = new BigString();
        final int j = 0;
        try {

            // A fragment that would end past seqLength comes back empty, and the stream is not
            // moved.
            if (start <= seqLength && (start + length) <= seqLength) {
                System.out.println("itsStartPosition:" + start + ":itsFragmentLength:" + length + ":itsSeqLength:" + seqLength);
                final byte[] seqBytes = new byte[length];
                input.read(seqBytes);
                seq.setBytes(seqBytes);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return seq;
    }

    /**
     * Does nothing; removal is not supported.
     */
    public void remove() {
    }

    /**
     * Load a set of ranges from the file specified.
     *
     * @param filename File name
     * @return List of Range
     */
    public List loadRanges(final String filename) {
        List llist = null;
        llist = new ArrayList();

        final Set ranges = new TreeSet();

        try {
            String str = "";
            final BufferedReader is = new BufferedReader(new FileReader(filename));
            final String sep = System.getProperty("line.separator");

            while ((str = is.readLine()) != null) {
                str = str.trim();
                if (!(str.equals("\n"))) {
                    if (!(str.equals("\r"))) {
                        if (!(str.equals(sep.trim()))) {
                            final StringTokenizer token = new StringTokenizer(str, "," + '\t' + "- ");
                            final int start = Integer.parseInt(token.nextToken().trim());
                            final int end = Integer.parseInt(token.nextToken().trim());

                            // Ranges are checked against sequenceText, which the probe constructor
                            // never sets, so loadRanges is usable only after setSequenceText or
                            // through the primer path.
                            if (start > sequenceText.length() || start <= 0 || end <= 0 || end > sequenceText.length()) {
                                System.out.println("The Start Pos is >>>. " + start + "  End pos  >> " + end);
                                throw (new RangeParsingException(1));
                            } else {
                                final Range rag = new Range(start, end);
                                System.out.println("Start pos >> " + start + "End pos >> " + end);
                                // Here ranges shorter than 100 are rejected with error 2, while
                                // ProbeFragmenter drops only ranges longer than 10000.
                                if (rag.getLength() < 100) {
                                    throw new RangeParsingException(2);
                                } else {
                                    ranges.add(rag);
                                }
                            }
                        }
                    }
                }
            }
            llist.addAll(ranges);

        } catch (final RangeParsingException e) {
            throw e;
        } catch (final Exception e) {
            System.out.println("Parser Failed");
            throw (new RangeParsingException(3));
        }

        return llist;
    }

    /**
     * Grab all of the ranges from the database based on the annotation tags
     *
     * @return List
     */
    public List loadAnnotatedRanges() {
        final List llist = new ArrayList();
        final Set ranges = new TreeSet();
        final String[] feattags = {"exon", "gene"};
        List annots;
        Snp annot;
        try {
            annots = ManagerRegistry.getSequenceSettings().getAnnotations(sequence.getFileId(), feattags);

            if (annots.size() == 0) {
                throw new RangeParsingException(4);
            }
            for (int i = 0; i < annots.size(); i++) {
                annot = (Snp) annots.get(i);
                // parseRange returns null on bad input, and adding that null to the TreeSet
                // throws, which becomes error 3.
                ranges.add(parseRange(annot.getSNPLocation()));
            }
            llist.addAll(ranges);
        } catch (final RangeParsingException e) {
            throw e;
        } catch (final Exception e) {
            throw (new RangeParsingException(3));
        }
        return llist;
    }

    /**
     * Creates a range object from a range location described
     * in the string
     *
     * @param astr String containing a strll
     * @return Range representing the range
     */
    protected Range parseRange(final String astr) {
        // Each '.' is a delimiter and the tokens are not trimmed, so "100..250" parses but "
        // 100..250" or "<100..250" fails.
        final StringTokenizer tokes = new StringTokenizer(astr, "..");
        int startLoc;
        int endLoc;

        Range rag;

        rag = null;
        try {
            if (tokes.hasMoreTokens()) {
                startLoc = Integer.parseInt(tokes.nextToken());
                endLoc = Integer.parseInt(tokes.nextToken());
                rag = new Range(startLoc, endLoc);

            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return rag;
    }

    /**
     * Gets the total fragements for the current sequence
     *
     * @return Number of fragments
     */
    public int getCount() {
        return count;
    }

    /**
     * Sets the total fragments for the current sequence
     *
     * @param val Number of fragments
     */
    public void setCount(final int val) {
        count = val;
    }

    /**
     * Computes the number of fragments for the current seq
     *
     * @param oparams The oligo parameters
     */
    public void computeCount(final OligoParameters oparams) {
        GenomePrimerParameters params = null;
        final float numProd = 0.0F;
        float avgSize = 0.0F;
        switch (mode) {
            case 0:
                params = (GenomePrimerParameters) oparams;
                // The sum is divided as an int before the float assignment: with 101 and 100 the
                // average is 100, not 100.5.
                avgSize = (params.getMaxProductLen() + params.getMinProductLen()) / 2;
                if ((length - avgSize) != 0) {
                    // This gives a length scaled by the ratio rather than a fragment count: with
                    // length 500, avgSize 400 and seqLength 1000, count is 1250.
                    count = (int) Math.ceil((length / avgSize) * seqLength);
                } else {
                    count = seqLength;
                }
                break;
            case 1:
                params = (GenomePrimerParameters) oparams;
                final float prodMin = Math.min(params.getMinProductLen(), params.getMaxProductLen());
                final float prodMax = Math.max(params.getMinProductLen(), params.getMaxProductLen());
                final float olMax = Math.max(params.getMinOverlapLength(), params.getMaxOverlapLength());
                if ((prodMin - olMax) != 0) {
                    // With products 300..500 and a maximum overlap of 100 the factor is 500/200,
                    // so count is 2.5 times seqLength; when prodMin equals olMax, count falls back
                    // to seqLength to avoid dividing by zero.
                    count = (int) Math.ceil((prodMax / (prodMin - olMax)) * seqLength);
                } else {
                    count = seqLength;
                }
                break;
            case 2:
            case 4:
                count = 0;
                for (final Iterator i = ranges.iterator(); i.hasNext(); ) {
                    final Range rag = (Range) i.next();
                    // In ranged modes count is a total number of bases, not a number of fragments.
                    count += rag.getLength();
                }
                if (count == 0) {
                    count = seqLength;
                }
                break;
            case 3:
                count = seqLength;
                break;
        }
    }
}
