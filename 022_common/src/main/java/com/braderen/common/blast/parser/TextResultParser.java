/*
 * Parses an HTML-marked text search report from one shared reader: first a header, then one
 * summary line per matching sequence, then each sequence's alignment section. Each alignment
 * section becomes a list of query-range regions with checked flags based on identity and e-value.
 * Every line read is appended to log after NumberParser.replace turns "<a name = " into "<a
 * name=", so anchors can be matched as exact text. The format code from options.getLength(),
 * together with options.getStart() and the threshold values, decides how the checked flags are
 * set. parse calls the private readers in a fixed order, returns messages, and stops early once
 * the thread's interrupt flag is set.
 */
package com.braderen.common.blast.parser;

import com.braderen.common.blast.BlastBundle;
import com.braderen.common.blast.data.AlignmentStats;
import com.braderen.common.blast.data.CHomologySeq;
import com.braderen.common.blast.data.HomologyRegion;
import com.braderen.common.general.data.TextBuffer;
import com.braderen.common.general.utility.NumberParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class TextResultParser implements ResultParser {

    /**
     * Counts calls to readScoreLine, so the zero-e-value test there applies only to the first
     * format-3 sequence.
     */
    private int sectionCount = 0;
    /**
     * Format code from options.getLength(): formats 2 and 4 read Score blocks inside readRegions,
     * and format 3 reads one through readScoreLine.
     */
    private int format = 1;
    public static final String NOT_SUPPORTED_FORMAT = "NOT_SUPPORTED_FORMAT";
    private int resultType;
    /**
     * Stays 0 until a header line containing "total letters" yields a number.
     */
    private int totalLetters = 0;
    private AlignmentStats options;
    private boolean listingSequences = true;
    /**
     * Line that ended the previous readRegions call. If it already holds the next sequence's
     * anchor, that anchor is not searched for again.
     */
    private String pendingLine = "";
    private final int maxSequences = 3;
    private TextBuffer log;
    private List messages = new ArrayList();
    private List sequences = new ArrayList();
    /**
     * Set false when the logged header contains a no-hits phrase, which makes parse return the
     * no-similarity message.
     */
    private boolean noHits = true;
    /**
     * Set true once the "Sequences producing significant alignments:" heading is read. If it stays
     * false, parse returns the no-alignments message.
     */
    private boolean noAlignments = false;

    @Override
    public TextBuffer getLog() {
        return this.log;
    }
    private BufferedReader reader;
    private boolean interrupted = false;

    /**
     * options must be non-null, and its length value fixes the format for the life of this parser.
     */
    public TextResultParser(BufferedReader reader, AlignmentStats options) {
        this.reader = reader;
        this.options = options;
        this.format = options.getLength();
        this.log = new TextBuffer();
    }

    @Override
    public List getSequences() {
        return sequences;
    }

    /**
     * Returns messages, which holds a single bundle notice when the header reports no hits or no
     * alignment list.
     */
    @Override
    public List parse() throws IOException {
        interrupted = isInterrupted2();
        if (!interrupted) {
            readHeader();
        }
        // This is the only assignment of resultType, so getResultType returns 0 before parse runs.
        this.resultType = format;
        if (!noHits) {
            messages.add(BlastBundle.getValue("NO_SIG_SIM_FOUND"));
            return messages;
        }
        interrupted = isInterrupted2();
        if (!interrupted) {
            if (!noAlignments) {
                messages.add(BlastBundle.getValue("NO_SIG_ALG_FOUND"));
                return messages;
            }
        }

        // Reached only when the heading was found; this reads the summary lines that build
        // sequences.
        readSequenceLines();

        if (!interrupted && !listingSequences) {
            String line = "";
            while (!interrupted && ((line = reader.readLine()) != null)) {
                line = NumberParser.replace(line, "<a name = ", "<a name=");
                log.append(line + System.getProperty("line.separator"));
                interrupted = isInterrupted2();
            }
            return messages;
        }

        // Each readRegions call stops where the next one starts: at the next sequence's anchor, or
        // at the "Matrix:" line for the last sequence.
        for (int i = 0; i < sequences.size(); i++) {
            final CHomologySeq seq = (CHomologySeq) sequences.get(i);
            String nextAnchor = "Matrix:";
            if (i + 1 < sequences.size()) {
                nextAnchor = "<a name=" + (((CHomologySeq) sequences.get(i + 1)).getLink()) + "></a>";
            }
            String anchor = null;
            final List regions = readRegions(seq, nextAnchor);
            seq.setHomologyRegionList(regions);
            float idSum = 0.0f;
            // With start 7, a sequence's identities become the mean over its regions, so 90 and 80
            // give 85. An empty region list gives 0f/0, which is NaN. The sequence is unchecked
            // exactly when its e-value text is "0.0" or "0".
            if (options.getStart() == 7) {

                for (int k = 0; k < regions.size(); k++) {
                    idSum += ((HomologyRegion) regions.get(k)).getIdentities();
                }
                seq.setIdentities(idSum / regions.size());
                if (seq.getEValue().equals("0.0") || seq.getEValue().equals("0")) {
                    seq.setChecked(false);
                } else {
                    seq.setChecked(true);
                }
            }
            interrupted = isInterrupted2();
            if (interrupted) {
                break;
            }
        }
        // Copies the rest of the input into log so that it holds the whole report.
        if (!interrupted) {
            String line = "";
            while (!(isInterrupted2()) && ((line = reader.readLine()) != null)) {
                line = NumberParser.replace(line, "<a name = ", "<a name=");
                log.append(line + System.getProperty("line.separator"));
            }
        }

        // Drops sequences whose section yielded no region, for example when their anchor was never
        // found. An interrupt stops this pruning part way.
        for (Iterator iter = sequences.iterator(); !isInterrupted2() && iter.hasNext();) {
            CHomologySeq seq = (CHomologySeq) iter.next();
            if (seq.getHomologyRegionList().isEmpty()) {
                iter.remove();
            }
        }

        return messages;
    }

    /**
     * Reads up to and including the alignment heading, which is consumed here, so
     * readSequenceLines starts on the line after it.
     */
    private void readHeader() throws IOException {
        String line = "";
        while (!(isInterrupted2()) && ((line = reader.readLine()) != null)) {
            line = NumberParser.replace(line, "><a name = ", "><a name=");
            log.append(line + System.getProperty("line.separator"));
            // Only the first parsable count is kept. If a matching line's first token is not a
            // number, 0 comes back and later lines are tried.
            if ((totalLetters == 0) && (line.toLowerCase(Locale.ENGLISH).indexOf("total letters") != -1)) {
                totalLetters = parseTotalLetters(line);
            }
            if (line.indexOf("Sequences producing significant alignments:") != -1) {
                noAlignments = true;
                break;
            } else if (log.indexOfText("No significant similarity found") != -1 || log.indexOfText("No hits found") != -1) {
                noHits = false;
            }
        }
    }

    /**
     * Uses only the first whitespace-separated token with its commas removed, so "1,234,567 total
     * letters" gives 1234567. A non-numeric first token prints a stack trace and returns 0.
     */
    private int parseTotalLetters(String line) {
        int tmpLetters = 0;
        try {
            StringTokenizer st = new StringTokenizer(line);
            while (st.hasMoreTokens()) {
                tmpLetters = Integer.parseInt(NumberParser.replace(st.nextToken(), ",", ""));
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tmpLetters;
    }

    /**
     * Reads summary lines until one starts with </PRE> or </FORM> in any case. Blank lines are
     * logged but not parsed. A line that lacks the expected tokens makes StringTokenizer throw
     * NoSuchElementException, which is not caught and leaves parse.
     */
    private void readSequenceLines() throws IOException {
        String line = "";
        while (!interrupted && ((line = reader.readLine()) != null)) {

            line = NumberParser.replace(line, "<a name = ", "<a name=");
            log.append(line + System.getProperty("line.separator"));
            if (line.toUpperCase(Locale.ENGLISH).startsWith("</PRE>") || ((listingSequences == false) && sequences.size() >= maxSequences) || line.toUpperCase(Locale.ENGLISH).startsWith("</FORM>") || ((listingSequences == false) && sequences.size() >= maxSequences)) {
                break;
            } else {
                if (line.trim().length() != 0) {
                    parseSequenceLine(line);
                }
            }
            // Interrupt status is polled after each line. Thread.isInterrupted does not clear the
            // flag.
            interrupted = Thread.currentThread().isInterrupted();
        }
    }

    /**
     * Builds one CHomologySeq from a summary line and appends it to sequences.
     */
    private boolean parseSequenceLine(String line) {

        CHomologySeq seq = new CHomologySeq();
        StringBuffer tempBuf = new StringBuffer();
        int point = 0;

        final StringTokenizer tk = new StringTokenizer(line);

        String token = "";
        // Anchor form, e.g. <a href=x>REF</a> DEF <a href=#L1>55</a> 1e-10: splitting on "<>"
        // gives "a href=x", "REF" (reference), "/a" and " DEF " (definition). In the plain form,
        // the first whitespace token is the reference and the text up to the next "<" is the
        // definition.
        if (line.toUpperCase(Locale.ENGLISH).startsWith("<A")) {
            token = tk.nextToken("<>");
            token = tk.nextToken("<>");
            token = token.trim();
            seq.setSeqReference(token);
            token = tk.nextToken("<>");
            token = tk.nextToken("<>");
            token = token.trim();
            seq.setSeqDefinition(token);
        } else {
            seq.setSeqReference(tk.nextToken().trim());
            seq.setSeqDefinition(tk.nextToken("<>").trim());
        }

        // Continuing the example, "a href=#L1" gives link L1, then score 55; "/a" is skipped and
        // "1e-10" becomes the e-value text. readRegions later finds this sequence by "<a
        // name=L1></a>".
        token = tk.nextToken("<>");
        token = token.trim();
        token = token.substring(token.indexOf("#") + 1);
        seq.setLink(token);

        token = tk.nextToken("<>").trim();
        seq.setScore(token);
        token = tk.nextToken("<>").trim();
        token = tk.nextToken("<>").trim();
        seq.setEValue(token);
        try {
            // A zero threshold clears the flag only for an e-value of exactly "0.0". Otherwise the
            // sequence is checked when its e-value exceeds the threshold, and an unparsable
            // e-value counts as checked.
            if (options.getEvalue() == 0) {
                if (token.equals("0.0")) {
                    seq.setChecked(false);
                }
            } else if (Double.valueOf(token) > options.getEvalue()) {
                seq.setChecked(true);
            } else {
                seq.setChecked(false);
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            seq.setChecked(true);
        }
        if (messages.size() < 3) {
            messages.add(tempBuf.toString().trim());
        }
        sequences.add(seq);
        return true;
    }

    /**
     * Collects the query ranges of one sequence's alignment section, which runs from its anchor to
     * nextHead or a "Matrix:" line. The stopping line is kept in pendingLine because it belongs to
     * the next sequence and cannot be read again. Returns distinct regions in input order.
     */
    private List readRegions(CHomologySeq seq, String nextHead) throws IOException {
        List regions = new ArrayList();
        String line = "";
        nextHead = NumberParser.replace(nextHead, "<a name = ", "<a name=");
        pendingLine = NumberParser.replace(pendingLine, "<a name = ", "<a name=");
        // skip ahead to this sequence's anchor unless it was already read
        if (pendingLine.indexOf("<a name=" + seq.getLink() + "></a>") == -1) {
            while (!isInterrupted2() && ((line = reader.readLine()) != null)) {
                line = NumberParser.replace(line, "<a name = ", "<a name=");
                log.append(line + System.getProperty("line.separator"));
                if (line.indexOf("<a name=" + seq.getLink() + "></a>") != -1) {
                    break;
                }
            }
        }
        // Format 2 derives the checked flag from the summary e-value, and a zero threshold always
        // marks it checked. A non-numeric e-value makes Double.valueOf throw
        // NumberFormatException, which is not caught.
        if (!isInterrupted2()) {
            if (format == 3) {
                readScoreLine(seq);

            } else if (format == 2) {
                if (options.getEvalue() == 0) {
                    seq.setChecked(true);
                } else if (Double.valueOf(seq.getEValue()) > options.getEvalue()) {
                    seq.setChecked(true);
                } else {
                    seq.setChecked(false);
                }
            }
        }

        // The sentinel range -1..-1 means no range is open yet.
        HomologyRegion region = new HomologyRegion(-1, -1), tmpRegion = null;
        String evString = "";
        float percentId = 0;
        int scoreCnt = 0;
        boolean checkFlag = true;

        while (!isInterrupted2() && ((line = reader.readLine()) != null)) {
            line = NumberParser.replace(line, "<a name = ", "<a name=");
            log.append(line + System.getProperty("line.separator"));
            if ((line.indexOf(nextHead) != -1) || (line.indexOf("Matrix:") != -1)) {
                pendingLine = line;

                // Only this exit adds the open region. If input ends before a boundary line, the
                // last open range is not added.
                if (region.getFromVal() != -1 && region.getToVal() != -1) {
                    addIfAbsent(regions, region);
                }
                break;
            }
            // In formats 2 and 4, each Score line starts a new alignment block. Its Expect value
            // and the identity line after it apply to the Query lines that follow, up to the next
            // Score line.
            if ((format == 2 && line.indexOf("Score") != -1) || (format == 4 && line.indexOf("Score") != -1)) {
                scoreCnt++;
                evString = parseExpect(line);
                String secondLine = reader.readLine();
                secondLine = NumberParser.replace(secondLine, "<a name = ", "<a name=");
                log.append(secondLine + System.getProperty("line.separator"));
                checkFlag = parseIdentityFlag(secondLine);

                // A nonzero threshold overrides the identity-based flag: the block is checked when
                // its e-value is above the threshold, so 0.5 against 0.01 is checked.
                if (options.getEvalue() != 0.0d) {
                    double exp = Double.valueOf(evString);

                    if (exp > options.getEvalue()) {
                        checkFlag = true;
                    } else {
                        checkFlag = false;
                    }
                }

                percentId = parseIdentityPercent(secondLine);

                // Only the first block sets the sequence flag, and only for start 2. Every block
                // overwrites the sequence's identities, so the last one wins.
                if (scoreCnt == 1 && options.getStart() == 2 && totalLetters != 1) {
                    seq.setChecked(checkFlag);
                }
                seq.setIdentities(percentId);
                continue;
            }
            // Query lines open or extend a region in any format. Outside formats 2 and 4 they
            // carry an empty e-value, 0 identity and a checked flag.
            if (line.indexOf("Query") != -1 || line.indexOf("Query:") != -1) {
                tmpRegion = parseQueryRange(line);
                tmpRegion.setEVal(evString);
                tmpRegion.setIdentities(percentId);
                tmpRegion.setChecked(checkFlag);

                if (region.getFromVal() == -1 && region.getToVal() == -1) {
                    region = tmpRegion;
                } else {
                    // adjacent query ranges are merged into one region
                    if (region.getToVal() + 1 == tmpRegion.getFromVal()) {
                        // For example, 1–60 followed by 61–120 becomes 1–120, and a following
                        // 200–260 adds 1–120 and opens 200–260.
                        region.setToVal(tmpRegion.getToVal());
                    } else {
                        addIfAbsent(regions, region);
                        region = tmpRegion;
                    }
                }
            }
        }
        return regions;
    }

    /**
     * Reads only the first Score line and the identity line after it, and sets the sequence's
     * checked flag and identities from that one block. readRegions' loop skips later Score lines
     * in format 3.
     */
    private void readScoreLine(CHomologySeq seq) throws IOException {
        String line = "";

        sectionCount++;

        while (!isInterrupted2() && ((line = reader.readLine()) != null)) {
            line = NumberParser.replace(line, "<a name = ", "<a name=");
            log.append(line + System.getProperty("line.separator"));

            // Lines before the first Score line are only logged.
            if (line.indexOf("Score") == -1) {
                continue;
            }
            String strPoint = "";
            strPoint = line;

            line = reader.readLine();
            line = NumberParser.replace(line, "<a name = ", "<a name=");
            log.append(line + System.getProperty("line.separator"));
            boolean boolflag = true;
            boolflag = parseIdentityFlag(line);
            float percentId = parseIdentityPercent(line);
            String exp = parseExpect(strPoint);
            // values such as "e-10" lack the leading mantissa
            if (exp.indexOf("e") == 0) {
                StringBuffer tempBuf = new StringBuffer("1");
                tempBuf.append(exp);
                exp = tempBuf.toString();
            }
            // An empty expect text, which comes back when the Score line has no Expect, makes
            // Double.valueOf throw NumberFormatException, and this is not caught.
            double expVal = Double.valueOf(exp).doubleValue();
            // With a zero threshold and start other than 4, only the first format-3 sequence is
            // unchecked for an e-value of "0.0"; later sequences keep the identity flag. With any
            // other settings, checked means the e-value exceeds the threshold.
            if (options.getEvalue() == 0 && options.getStart() != 4) {
                if (sectionCount == 1) {
                    boolflag = !exp.equals("0.0") && (boolflag == true);
                }
            } else {
                if (expVal > options.getEvalue()) {
                    boolflag = true;
                } else {
                    boolflag = false;

                }
            }
            seq.setChecked(boolflag);
            seq.setIdentities(percentId);
            break;
        }
    }

    /**
     * Splits an identity line on space, "=", "/", "(", "%" and ")", so "Identities = 45/50 (90%)"
     * gives Identities, 45, 50, 90. With start 7 it returns true unless 90 exceeds
     * options.getIdentity(). Otherwise it returns false only when 45 equals options.getEnd() and
     * the percentage is 100. Any parse failure returns true.
     */
    private boolean parseIdentityFlag(String strParam) {
        boolean boolflag = false;
        try {
            StringTokenizer tk = new StringTokenizer(strParam, " =/(%)");
            String block = "Identities";
            block = tk.nextToken();
            int numerator = Integer.parseInt(tk.nextToken());
            int denominator = Integer.parseInt(tk.nextToken());

            if (options.getStart() == 7) {
                float idThreshold = NumberParser.parseFloat(tk.nextToken());
                if (idThreshold > options.getIdentity()) {
                    return false;
                } else {
                    return true;
                }
            }

            float percentage = NumberParser.parseFloat(tk.nextToken());

            if (!(options.getEnd() == numerator && percentage == 100f)) {
                boolflag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            boolflag = true;
        }
        return boolflag;
    }

    /**
     * Splitting "Identities = 45/50 (90%)" on "(" and "%" leaves 90 as the second token. A line
     * without these characters yields 0.
     */
    private float parseIdentityPercent(String strParam) {
        float percent;
        percent = 0.0f;
        try {
            StringTokenizer tk = new StringTokenizer(strParam, "(%");
            String block = "Identities";
            block = tk.nextToken();
            percent = NumberParser.parseFloat(tk.nextToken());

        } catch (Exception e) {
            e.printStackTrace();
            return percent;
        }
        return percent;
    }

    /**
     * Takes the token after "Expect" and "=", so "Score = 50 bits (120), Expect = 2e-05" gives
     * "2e-05". A line without Expect gives "" because substring(-1, ...) throws.
     */
    private String parseExpect(String strParam) {
        String eVal = "";
        try {
            eVal = strParam.substring(strParam.indexOf("Expect"), strParam.length());
            StringTokenizer tk = new StringTokenizer(eVal, " =");
            String block = "Expect";
            block = tk.nextToken();
            eVal = tk.nextToken();
        } catch (Exception e) {
            return "";
        }
        return eVal;
    }

    /**
     * For "Query: 1 ACGT 60", the token after the Query label is the start and the line's last
     * token is the end, giving 1–60. If the label is not the first token, the else branch consumes
     * the rest and from stays -1.
     */
    private HomologyRegion parseQueryRange(String strParam) {
        final StringTokenizer tk = new StringTokenizer(strParam);
        String token = "";
        int from = -1;
        int to = -1;
        while (tk.hasMoreTokens()) {
            token = tk.nextToken();
            if (token.indexOf("Query") != -1 || token.indexOf("Query:") != -1) {
                from = Integer.parseInt(tk.nextToken());
            } else {
                token = "";
                while (tk.hasMoreTokens()) {
                    token = tk.nextToken();
                }
                to = Integer.parseInt(token);
            }
        }
        return new HomologyRegion(from, to);
    }

    @Override
    public int getResultType() {
        return resultType;
    }

    /**
     * Membership is decided by the element's equals method.
     */
    private boolean addIfAbsent(List list, Object seq) {
        if (!list.contains(seq)) {
            list.add(seq);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Also updates the interrupted field. Thread.isInterrupted leaves the thread's flag set, so
     * once the thread is interrupted every later check returns true.
     */
    @Override
    public boolean isInterrupted2() {
        interrupted = Thread.currentThread().isInterrupted();
        return interrupted;
    }
}
