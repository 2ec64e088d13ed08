package com.braderen.oligoproject.fragment;

import com.braderen.common.general.data.Range;
import com.braderen.common.general.data.BigString;
import com.braderen.common.general.exception.RangeParsingException;
import com.braderen.common.genomeprobe.data.GenomeProbeParameters;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * A class that implements an object that can
 * successively compute a set of frangments from a sequence
 * give the GenomeProbeParameters object.
 */
public class ProbeFragmenter extends Fragmenter {

    /**
     * Holds the list of ranges
     */
    private List ranges;

    /**
     * Holds the current position in the range list
     */
    private int index = 0;

    /**
     * RandomAccessFile used to read sequences
     * from files
     */
    RandomAccessFile file;

    /**
     * Holds the value of the length of the
     * accession header
     */
    private int headerLength = 0;

    /**
     * Holds the probe parameters
     */
    private GenomeProbeParameters parameters;

    /**
     * Constructs a new fragmenter that retrieves its data from the
     * supplied sequence, with a given size and then performs the necessary
     * intialization to get the new fragmenter ready for use.
     *
     * @param seq    The sequence to fragment.
     * @param params The parameters to use in computing the fragments
     */
    public ProbeFragmenter(final NSequence seq, final GenomeProbeParameters params) {
        super(seq);

        parameters = params;

        // initialize must run first, because computeTotalLength in ranged modes iterates the range
        // list that initialize loads.
        initialize();
        computeTotalLength();
    }

    /**
     * Initializes the fragmenter marker to the first sequence
     * of the correct length
     */
    protected void initialize() {
        try {
            // The file path is user.dir, then the proxy folder, then the project.identifier
            // property, then the sequence file name; if the property is unset the string "null"
            // becomes part of the path.
            String filePath = System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("PROXY_FILES_FOLDER") + System.getProperty("file.separator") + System.getProperty("project.identifier") + System.getProperty("file.separator") + sequence.getFileName();


            file = new RandomAccessFile(filePath, "r");

            // Skip past the header
            skipHeader();

            // Modes 2 and 4 walk a sorted range list and mode 3 tiles fixed lengths; any other
            // mode leaves offset 0 and fragLength 0.
            switch (parameters.getFragementMode()) {
                // ranges read from a file
                case 2:
                    ranges = loadRanges(parameters.getFileName());
                    if (hasNextFragment()) {
                        final Range range = (Range) ranges.get(index);
                        // Ranges are 1-based and may run in either direction, so the smaller end
                        // minus one gives the 0-based offset: range 120..101 gives offset 100.
                        offset = Math.min(range.getStart(), range.getEnd()) - 1;
                        fragLength = range.getLength();
                    }
                    break;
                // ranges taken from the annotations
                case 4:
                    ranges = loadAnnotatedRanges();
                    if (hasNextFragment()) {
                        final Range range = (Range) ranges.get(index);
                        offset = Math.min(range.getStart(), range.getEnd()) - 1;
                        fragLength = range.getLength();
                    }
                    break;
                // fixed-length fragments over the whole sequence
                case 3:
                    offset = 0;
                    fragLength = parameters.getFragLen();
                    break;
            }
        } catch (final IOException ioException) {
            // Any I/O failure while opening or reading the file is reported as range parsing error
            // 5.
            throw new RangeParsingException(5);
        }
    }

    /**
     * Skips past the fasta header.
     */
    private void skipHeader() {
        // headerLength counts every byte up to and including the first '\n'; readSequence adds it
        // so that offset 0 is the first base.
        char ch = ' ';
        headerLength = 0;
        int i = -1;
        try {
            while (ch != '\n') {
                i = file.read();
                if (i == -1) {
                    // A file with no newline has no sequence body and is rejected with error 5.
                    throw new RangeParsingException(5);
                }
                ch = (char) i;
                headerLength++;
            }
        } catch (final Exception e) {
            throw new RangeParsingException(5);
        }
    }

    /**
     * Computes the total length of the sequence to fragment
     */
    protected void computeTotalLength() {
        final float totalLen = 0;
        switch (parameters.getFragementMode()) {
            case 4:
            case 2:
                // In ranged modes the total is the sum of range lengths, and it falls back to the
                // whole sequence length when that sum is 0.
                totalLength = 0;
                for (final Iterator i = ranges.iterator(); i.hasNext(); ) {
                    final Range rag = (Range) i.next();
                    totalLength += rag.getLength();
                }
                if (totalLength == 0) {
                    totalLength = sequence.getLength();
                }
                break;
            case 3:
                totalLength = sequence.getLength();
                break;
        }
    }

    /**
     * Determines whether there is another fragment in this fragmentation.
     *
     * @return True if there is another fragment; false otherwise.
     */
    public boolean hasNextFragment() {
        if (parameters.getFragementMode() == 2 || parameters.getFragementMode() == 4) {
            if (index < ranges.size()) {
                return true;
            } else {
                return false;
            }
        } else {
            // In fixed mode only whole fragments are produced: with length 1000 and fragLength
            // 300, offsets 0, 300 and 600 pass, and 900 fails because 1200 > 1000, so the last 100
            // bases are dropped.
            if (((offset + fragLength) <= sequence.getLength())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Gets the next fragment of the sequence in this fragmentation, moving
     * the marker.
     *
     * @return The next fragment in the sequence.
     */
    public NSequence nextFragment() {
        final NSequence frag = new NSequence(sequence);
        frag.setFileId(sequence.getFileId());
        frag.setSequenceType(3);
        frag.setStrand(0);
        frag.setStatus(0);
        frag.setStartPosition(offset);
        frag.setBases(readSequence());
        if (parameters.getFragementMode() == 2 || parameters.getFragementMode() == 4) {
            // The description must be built before advance(), because advance increments index.
            frag.setDescription("Fragment from " + ((Range) ranges.get(index)).toRangeString() + " of Accession NO : " + sequence.getAccessionNumber());
        } else {
            frag.setDescription("Fragment from " + ((frag.getStartPosition() + 1)) + " of Accession NO : " + sequence.getAccessionNumber());
        }

        advance();

        return frag;
    }

    /**
     * Advances the marker to the next portion of the sequence
     */
    public void advance() {
        switch (parameters.getFragementMode()) {
            case 4:
            case 2:
                index++;
                if (hasNextFragment()) {
                    final Range range = (Range) ranges.get(index);
                    offset = Math.min(range.getStart(), range.getEnd()) - 1;
                    fragLength = range.getLength();
                }
                break;
            case 3:
                offset += fragLength;
                break;
        }
    }

    /**
     * Gets the sequence text representing the sequence
     *
     * @return The base sequence characters representing the sequence
     * determined by the state held in the sequence offset
     */
    public BigString readSequence() {
        final BigString seq = new BigString();
        try {
            // A fragment that would run past the end of the file comes back as an empty BigString
            // and no exception is thrown.
            if ((headerLength + offset) <= file.length() && (offset + fragLength + headerLength) <= file.length()) {
                // Bytes are read straight from the file, so this assumes the body has no line
                // breaks; otherwise the offsets would count newline characters as bases.
                file.seek(headerLength + offset);
                final byte[] seqBytes = new byte[fragLength];
                file.read(seqBytes);
                seq.setBytes(seqBytes);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return seq;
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

        // The TreeSet sorts the ranges and drops duplicates using Range's ordering, so fragments
        // come out in that order and not in file order.
        final Set ranges = new TreeSet();

        try {
            String str = "";
            final BufferedReader is = new BufferedReader(new FileReader(filename));
            final String sep = System.getProperty("line.separator");

            while ((str = is.readLine()) != null) {
                str = str.trim();
                // readLine strips line terminators, so these checks never match a blank line; an
                // empty line reaches nextToken, which throws, and the whole load fails with error
                // 3.
                if (!(str.equals("\n"))) {
                    if (!(str.equals("\r"))) {
                        if (!(str.equals(sep.trim()))) {
                            // Start and end may be separated by comma, tab, dash or space, for
                            // example "100-250" or "100,250".
                            final StringTokenizer token = new StringTokenizer(str, "," + '\t' + "- ");
                            final int start = Integer.parseInt(token.nextToken().trim());
                            final int end = Integer.parseInt(token.nextToken().trim());


                            // Both ends must lie within 1..sequence length; a single bad line
                            // rejects the whole file with error 1.
                            if (start > sequence.getLength() || start <= 0 || end <= 0 || end > sequence.getLength()) {
                                throw (new RangeParsingException(1));
                            } else {
                                final Range rag = new Range(start, end);


                                // Ranges longer than 10000 bases are dropped without any error.
                                if (rag.getLength() <= 10000) {
                                    ranges.add(rag);
                                }
                            }
                        }
                    }
                }
            }
            llist.addAll(ranges);
            if (llist.size() == 0) {
                // A file with no usable ranges, including one where every range was over 10000
                // bases, fails with error 3.
                throw new RangeParsingException(3);
            }
        } catch (final RangeParsingException e) {
            // Rethrown so that the specific code is kept and not turned into 3 by the general
            // catch below.
            throw e;
        } catch (final Exception e) {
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
        final String[] feattags = {"gene", "exon"};
        List annots;
        Snp annot;
        Object info;
        try {
            info = null;
            System.out.println(">>>>>>>>" + parameters.getAnnotationType());
            // "both" asks for gene and exon together; any other value is passed to the database
            // query as a single type.
            if (parameters.getAnnotationType().equals("both")) {
                annots = ManagerRegistry.getSequenceSettings().getAnnotations(sequence.getFileId(), feattags);
            } else {
                annots = ManagerRegistry.getSequenceSettings().getAnnotationsOfType(sequence.getFileId(), parameters.getAnnotationType());
            }
            // Each annotation type gets its own empty-result error code: 4 for both, 9 for gene,
            // 10 for exon.
            if (annots.size() == 0 && parameters.getAnnotationType().equals("both")) {
                throw new RangeParsingException(4);
            }
            if (annots.size() == 0 && parameters.getAnnotationType().equals("gene")) {
                throw new RangeParsingException(9);
            }
            if (annots.size() == 0 && parameters.getAnnotationType().equals("exon")) {
                throw new RangeParsingException(10);
            }

            for (int i = 0; i < annots.size(); i++) {
                annot = (Snp) annots.get(i);
                ranges.addAll(parseLocation(annot.getSNPLocation()));
            }
            llist.addAll(ranges);

            if (llist.size() == 0) {
                // Annotations can exist and still give no ranges when every location is a join,
                // unparseable or over 10000 bases.
                throw new RangeParsingException(6);
            }
        } catch (final RangeParsingException e) {
            throw e;
        } catch (final Exception e) {
            throw (new RangeParsingException(6));
        }
        return llist;
    }

    /**
     * Parse the feature from the feature location string
     *
     * @param astr String
     * @return List
     */
    protected List parseLocation(final String astr) {
        final List list = new ArrayList();
        String text = null;
        String str2 = astr.toUpperCase();
        boolean flag = false;
        try {
            int i = 0;
            int j = 0;

            // Joined locations are skipped entirely and give no range.
            if (str2.indexOf("JOIN") != -1) {
                return list;
            } else if (str2.indexOf("COMPLEMENT") != -1) {
                // The substring is taken from the original string, using an index computed on the
                // upper-cased copy; this works because upper-casing these ASCII letters keeps
                // their positions.
                str2 = astr.substring(str2.indexOf("COMPLEMENT") + "COMPLEMENT".length());
                flag = true;

                if (astr.toUpperCase().indexOf("(") != -1 && astr.toUpperCase().indexOf(")") != -1) {
                    // When parentheses are present, only the text between the first '(' and the
                    // last ')' is kept, for example "complement(200..100)" becomes "200..100".
                    str2 = astr.substring(astr.toUpperCase().indexOf("(") + 1, astr.toUpperCase().lastIndexOf(")"));
                }
            }
            if (str2.toUpperCase().indexOf("(") != -1) {
                if (str2.toUpperCase().indexOf(".") != -1) {
                    i = str2.toUpperCase().indexOf(".");
                    j = str2.toUpperCase().lastIndexOf(".");


                    int startLoc = 0;
                    int endLoc = 0;
                    if (i > str2.toUpperCase().indexOf("(")) {
                        startLoc = Integer.parseInt(str2.substring(str2.toUpperCase().indexOf("(") + 1, i).trim());
                    } else {
                        startLoc = Integer.parseInt(str2.substring(0, i).trim());
                    }

                    if (str2.indexOf(")") != -1) {
                        final int k = str2.indexOf(")", j);
                        if (k != -1) {
                            endLoc = Integer.parseInt(str2.substring(j + 1, k).trim());
                        } else {
                            endLoc = Integer.parseInt(str2.substring(j + 1).trim());
                        }

                        // create range
                        Range rag = null;

                        // check for complements
                        if (flag == true) {
                            // For complements start and end are swapped, so the Range runs from
                            // the higher coordinate down.
                            rag = new Range(endLoc, startLoc);
                        } else {
                            rag = new Range(startLoc, endLoc);
                        }
                        if (rag.getLength() <= 10000) {
                            list.add(rag);
                        }
                    }
                }
            } else {
                // grab rid of junk
                if (str2.toUpperCase().indexOf("<") != -1) {
                    str2 = str2.substring(str2.toUpperCase().indexOf("<") + 1);
                }
                if (str2.toUpperCase().indexOf(">") != -1) {
                    // A '>' is turned into a space and later removed by trim, while everything up
                    // to and including a '<' is cut off: "<100..>250" becomes 100 and 250.
                    str2 = str2.replace('>', ' ');
                }


                // StringTokenizer treats each '.' as a delimiter and merges adjacent ones, so ".."
                // splits the string into two numbers.
                final StringTokenizer tokenizer = new StringTokenizer(str2, "..");
                if (tokenizer.hasMoreTokens()) {
                    final int startLoc = Integer.parseInt(tokenizer.nextToken().trim());
                    final int endLoc = Integer.parseInt(tokenizer.nextToken().trim());

                    Range rag = null;

                    // check for complements
                    if (flag == true) {
                        rag = new Range(endLoc, startLoc);
                    } else {
                        rag = new Range(startLoc, endLoc);
                    }
                    if (rag.getLength() <= 10000) {
                        list.add(rag);
                    }
                }
            }
            return list;
        } catch (final Exception e) {
            // Any parse failure makes this one location give no range rather than failing the
            // whole load.
            return new ArrayList();
        }
    }

    public static void main(final String[] as) {
    }
}
