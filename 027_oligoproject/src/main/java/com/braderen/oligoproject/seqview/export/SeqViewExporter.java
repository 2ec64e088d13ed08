package com.braderen.oligoproject.seqview.export;

import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Exports sequences with their oligo marks as an HTML table file.
 */
public class SeqViewExporter {

    /** The output options */
    private SeqViewExportParam options;

    /** The items to be exported */
    private List items;

    /** The maximum length of a line of text */
    private static final int MAX_LINE_LENGTH = 60;

    /** The maximum number of characters per section (block) */
    private static final int BLOCK_SIZE = 10;

    /** The number of characters per section (block) when no legend is included */
    private static final int COMPACT_BLOCK_SIZE = 3;

    /** Display mode showing a single strand */
    private static final int MODE_SINGLE = 1;

    /** Display mode showing both strands */
    private static final int MODE_DOUBLE = 2;

    /** The sequence being processed */
    private String currentSequence;

    /** The marks for the current sequence */
    private List marks;

    /** The mutation label of the current sequence */
    private String mutationLabel;

    /** The output data to be written */
    private StringBuffer output;

    /** The current maximum block size */
    private int blockSize = BLOCK_SIZE;

    /** The current display mode */
    private int displayMode = MODE_SINGLE;

    /** The output path to store the HTML export file to */
    private String outputPath = "";

    /** The lists of marks, one per sequence */
    private List marksPerSequence;

    /** The length of the mutant */
    private int mutantLength;

    /** Strand value of marks shown in blue */
    private static int COLOR_BLUE = 0;

    /** Strand value of marks shown in red */
    private static int COLOR_RED = 1;

    /** Oligo type whose tooltip shows the oligo name */
    private static int STYLE_SHORT = 1;

    /** Oligo type whose tooltip shows the primer */
    private static int STYLE_LONG = 2;

    /** Index for blue marks */
    private static int blueIndex;

    /** Index for red marks */
    private static int redIndex;

    /** The SNP position of the current sequence, or -1 if it has none */
    private static int snpPosition = -1;

    /** Whether the current sequence is a SNP sequence */
    private boolean hasSnp = false;

    /** The SNP description lines of the current sequence */
    List snpInfo;

    /** A progress reporter to report the progress of this exporter */
    private ProgressBarModel progress;

    /** Whether the layout for mutant sequences is used */
    private boolean alternateLayout;

    /**
     * Create an HTML sequence exporter
     *
     * @param options the settings governing the output
     * @param progress the progress reporter to report export progress to
     * @param marksPerSequence the lists of oligos that should be displayed, one per sequence
     */
    public SeqViewExporter(SeqViewExportParam options, ProgressBarModel progress, List marksPerSequence) {

        this.options = options;
        this.progress = progress;
        this.marksPerSequence = marksPerSequence;

        initialize();
    }

    /**
     * Initialize instance variables
     */
    private void initialize() {

        // Set block size and display mode
        if(!options.isTenBasesPerBlock()) blockSize = COMPACT_BLOCK_SIZE;

        if(!options.isSingleStrand())
            displayMode = MODE_DOUBLE;

        // Set destination file path
        outputPath = options.getOutputFilePath();

        items = options.getSourceItems();
        output = new StringBuffer();

        mutationLabel = new String();
    }


    /**
     * Append a row to the output.  This means: process a sequence segment
     * according to the options available and store it to the output variable.
     * The format of the row is as follows:
     *
     * Starting position |   sequence   | Ending position
     *
     * @param segment The sequence segment to add to output
     * @param start The starting position of the segment
     * @param end The ending position of the segment
     */
    public void appendRow(String segment, int start, int end) {

        String prefix = "";
        String preSequence =
                "<TD align = 'left'>" +
                        "<FONT SIZE = 2>";
        String postSequence =
                "<TD align = 'left'>" +
                        "<FONT SIZE = 2>";
        String spacer = "<TD><FONT SIZE = 2>";
        String suffix = "";
        String end_table = "</TD></FONT>";
        String inverseSegment = "";
        if (displayMode == MODE_DOUBLE) {
            inverseSegment = segment; // for double strand
        }

        //concatenating segments to output

        output.append(prefix);
        output.append(preSequence);
        output.append(start);
        output.append(end_table);
        output.append(spacer);

        if (alternateLayout) {
            output.append(applyMarkupAlt(formatSequenceAlt(segment, marks, start, end), false));
        } else {
            output.append(applyMarkup(formatSequence(segment, marks, start, end), false));
        }

        output.append(end_table);
        output.append(postSequence);
        output.append(end);

        output.append(end_table);
        output.append(suffix);

        if (displayMode == MODE_DOUBLE) {
            appendRowEnd(inverseSegment, start, end);
        }
    }

    /**
     * Splits a given string into blocks of consecutive nucleotides
     * that are each blockSize long and separated by a one space.
     */
    public String splitIntoBlocks(String text) {

        int textLength = text.length();
        int textPosition = 0;
        StringBuffer output = new StringBuffer();

        while(textPosition < textLength) {
            int endPos = Math.min(textPosition + blockSize, textLength);

            // Add the next block to the text
            output.append(text.substring(textPosition, endPos));
            output.append(" ");

            textPosition += blockSize;
        }

        return output.toString();

    }

    /**
     * Splits a given string into lines of MAX_LINE_LENGTH long.  Each line
     * is stored as an separate element in a list of strings.
     */
    public List splitIntoLines(String text) {

        List lines = new ArrayList();
        int textLength = text.length();
        int textPosition = 0;

        while(textPosition < textLength) {
            int endPos = Math.min(textPosition + MAX_LINE_LENGTH, textLength);

            // Add the next line to the text
            String line = text.substring(textPosition, endPos);
            lines.add(line);

            textPosition += MAX_LINE_LENGTH;
        }

        return lines;

    }

    /**
     * Get the suffix to append to every row
     *
     * @return the suffix to append to every row
     */
    public String getRowSuffix() {
        return "";
    }

    /**
     * Appends the complementary strand of a segment with markup
     *
     * @param segment The sequence segment to add to output
     * @param start The starting position of the segment
     * @param end The ending position of the segment
     */

    public void appendRowEnd(String segment, int start, int end) {
        String preStart = "";
        String postSegment = "</FONT></TD>";
        String endRow = "";

        segment = SequenceUtil.complementString(segment);

        if (alternateLayout) {
            segment = applyMarkupAlt(formatSequenceAlt(segment, marks, start, end), true);
        } else {
            segment = applyMarkup(formatSequence(segment, marks, start, end), true);
        }
        output.append(preStart);
        output.append(segment);
        output.append(postSegment);
        output.append(endRow);
        output.append(getRowSuffix());
    }

    /**
     * Appends a sequence to the output.  A sequence is made up of
     * a number of rows.
     *
     * @param sequence the sequence to append
     */
    public void appendSequence(String sequence) {
        int lastPosition = 1, //start of the first line in the sequence
                nextPosition; //end of first line in the sequence
        List sequSeg = null;
        sequSeg = splitIntoLines(sequence);

        Iterator iterator = sequSeg.iterator();


        while (iterator.hasNext()) {

            String currentString = null;
            currentString = (String) iterator.next();
            nextPosition = currentString.length() + lastPosition - 1;
            appendRow(currentString, lastPosition, nextPosition);
            lastPosition = nextPosition + 1;

            int increment = progress.getMaxValue() / sequence.length();
            progress.updateCurrentValue(increment * MAX_LINE_LENGTH);

        }
    }

    public String removeSpaces(String text) {
        StringTokenizer spaces = new StringTokenizer(text, " ", false);
        String noSpaces = "";

        // Iterates through the tokens.
        while (spaces.hasMoreElements()) {
            // append the tokens
            noSpaces = noSpaces + spaces.nextElement();
        }
        return noSpaces;
    }


    /**
     * Writes all the stored data to file
     * @param outputFilePath the path of the HTML output file
     */
    public void writeToFile(String outputFilePath) {
        try {
            File f = new File(outputFilePath);
            BufferedWriter fout = new BufferedWriter(new FileWriter(f));

            fout.write(output.toString());

            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void appendTable() {
        String tableBegin = "<FONT FACE = 'Courier, monospace'><TABLE border=0>";
        String tableEnd = "</TABLE>";
        String seqTag = "";

        output.append(tableBegin);
        appendSequence(currentSequence);
        output.append(tableEnd);
        output.append(seqTag);
    }


    /**
     * Count number of markup characters in a given sequence.  These
     * include:
     *
     * # - forward oligo
     * * - reverse oligo
     * ( - open target
     * ) - close target
     *
     * @param segment the sequence to count markup in
     * @return the number of markup characters found
     */
    public int countMarkers(String segment) {

        int count = 0;

        for(int i = 0; i < segment.length(); i++) {
            char x = segment.charAt(i);

            switch (x) {
                case '*':
                case '#':
                case '(':
                case ')':
                    count++;
            }

        }
        return count;
    }

    /**
     * Checks if a '*' is found before a '#'.
     *
     * @return true if a * is before a #
     */
    private boolean isStarBeforeHash(String segment) {
        boolean isStarBeforeHash = false;
        int starPosition = -1;
        int hashPosition = -1;


        if (segment.indexOf('*') != -1) {
            starPosition = segment.indexOf('*');
        }
        if (segment.indexOf('#') != -1) {
            hashPosition = segment.indexOf('#');
        }
        if (hashPosition == -1 && starPosition != -1) {
            isStarBeforeHash = true;
        }
        if (starPosition == -1 && hashPosition != -1) {
            isStarBeforeHash = false;
        }
        if (hashPosition != -1 && starPosition != -1) {
            isStarBeforeHash = starPosition < hashPosition;
        }

        return isStarBeforeHash;
    }

    /**
     * Inserts the SNP and oligo markers into a line of the sequence and
     * splits the result into blocks of blockSize nucleotides.
     *
     * @param sequence the sequence to format
     * @param marks the oligos
     * @param startingPosition the start of the sequence
     * @param endingPosition the end of the sequence
     * @return a formatted sequence fragment
     *
     */

    public String formatSequence(String sequence, List marks, int startingPosition, int endingPosition) {
        StringBuffer sequenceBuffer = new StringBuffer(sequence);
        String sequence5 = null;
        int j = 0;
        int length = sequence.length();
        int count = 0;
        int SNPcount = -1;

        if (hasSnp == true && (snpPosition >= startingPosition) && (snpPosition <= endingPosition)) {
            sequenceBuffer = sequenceBuffer.insert(((snpPosition + j++) - startingPosition), '(');
            sequenceBuffer = sequenceBuffer.insert(((snpPosition + j++ + mutantLength) + -startingPosition), ')');
        } //j just increments for each time this statement is run

        //ADDS # & * to the sequence wherever we have assigned an oligo in the sequence
        // & counts them

        if ((marks == null) || marks.isEmpty()) {
            // do nothing
        } else {
            Iterator oligoIterator = marks.iterator();
            while (oligoIterator.hasNext()) {
                OligoExportData positions = (OligoExportData) oligoIterator.next();
                int oligoStart = positions.getStart();
                int oligoEnd = positions.getEnd();



                if ((oligoStart >= startingPosition) && (oligoStart <= endingPosition)) {

                    if (oligoStart > snpPosition) {
                        SNPcount = (oligoStart + j) + count++;
                    }
                    else {
                        SNPcount = oligoStart + count++;
                    }
                    sequence5 = sequenceBuffer.insert(SNPcount - startingPosition, '#').toString();
                    sequenceBuffer = new StringBuffer(sequence5);
                }


                if ((oligoEnd >= startingPosition) && (oligoEnd <= endingPosition)) {

                    if (oligoEnd > snpPosition) {
                        SNPcount = (oligoEnd + 1 + j) + count++;
                    } else {
                        SNPcount = (oligoEnd + 1 + count++);
                    }
                    sequence5 = sequenceBuffer.insert(SNPcount - startingPosition, '*').toString();
                    sequenceBuffer = new StringBuffer(sequence5);
                }
            }
        }

        String SeqWithMarkup = sequenceBuffer.toString();

        //splits the marked sequence into blocks of blockSize
        StringBuffer sequence8 = new StringBuffer();

        int v = 0;
        while (v < SeqWithMarkup.length()) {

            int snpCount;
            String sequence9;
            int endSequenceMarker = v + blockSize;
            int nextSequenceMarker;
            if ((endSequenceMarker > length) && (countMarkers(SeqWithMarkup) > 0)) {
                nextSequenceMarker = Math.max(endSequenceMarker, length);
            } else {
                nextSequenceMarker = Math.min(endSequenceMarker, length);
            }

            /*
            	Should the resulting string be longer
            	than desired because the 10 characters cut
            	one of the other markers in half, the while
            	loop below continues to add more characters
            	if there is a * or # next on the list.
            */
            if (nextSequenceMarker > SeqWithMarkup.length()) {
                nextSequenceMarker = SeqWithMarkup.length();
            }

            sequence9 = SeqWithMarkup.substring(v, nextSequenceMarker);

            snpCount = countMarkers(sequence9);
            //gets the count of markers in sequence9

            if ((snpCount > 0) && (nextSequenceMarker != SeqWithMarkup.length())) {
                sequence9 = SeqWithMarkup.substring(v, (nextSequenceMarker + snpCount));
                //next marker plus snp markers

                while ((sequence9.charAt(sequence9.length() - 1) == '#') || (sequence9.charAt(sequence9.length() - 1)
                        == '*') || (sequence9.charAt(sequence9.length() - 1) == '(') || (sequence9.charAt(
                        sequence9.length() - 1) == ')')) {

                    snpCount = countMarkers(sequence9); // discovers marker present
                    sequence9 = SeqWithMarkup.substring(v, (nextSequenceMarker + snpCount)); //adds marker count
                }
                v += snpCount;
            }

                sequence8.append(sequence9).append(" ");
                v += blockSize;

            }

        return sequence8.toString();

    }

    /**
     * Inserts the mutation and oligo markers into a line of the sequence and
     * splits the result into blocks of blockSize nucleotides.  A mutation
     * that starts on an earlier line gets its closing marker on this line.
     *
     * @param sequence the sequence to format
     * @param marks the oligos
     * @param startingPosition the start of the sequence
     * @param endingPosition the end of the sequence
     * @return a formatted sequence fragment
     */
    public String formatSequenceAlt(String sequence, List marks, int startingPosition, int endingPosition) {

        StringBuffer sequenceBuffer = new StringBuffer(sequence);
        String sequenceFormatted = null;
        String sequenceToAppend = null;
        StringBuffer sequenceAltDisplay = null;
        int ceCounter = 0;
        int cpsCounter = 0;
        int closePosition = 0;
        int length = sequence.length();
        int cescCounter = -1;

        if (hasSnp == true) {
            if((snpPosition >= startingPosition) && (snpPosition <= endingPosition)) {
                sequenceBuffer = sequenceBuffer.insert(((snpPosition + ceCounter++) - startingPosition), '(');
                closePosition = (snpPosition + ceCounter++);
                if (snpPosition + mutantLength < endingPosition) {
                    sequenceBuffer = sequenceBuffer.insert(((closePosition) + mutantLength - startingPosition), ')');
                }
            }
            if ((snpPosition + mutantLength >= startingPosition) && (snpPosition < startingPosition)) {
                sequenceBuffer = sequenceBuffer.insert(((snpPosition + mutantLength) - startingPosition), ')');
            }
        }
        if ((marks == null) || marks.isEmpty()) {
            // do nothing
        } else {
            Iterator oligoIterator = marks.iterator();
            while (oligoIterator.hasNext()) {
                OligoExportData positions = (OligoExportData) oligoIterator.next();
                int oligoStart = positions.getStart();
                int oligoEnd = positions.getEnd();


                if ((oligoStart >= startingPosition) && (oligoStart <= endingPosition)) {

                    if (oligoStart > snpPosition) {
                        cescCounter = (oligoStart + ceCounter) + cpsCounter++;
                    }
                    else {
                        cescCounter = oligoStart + cpsCounter++;
                    }
                    sequenceFormatted = sequenceBuffer.insert(cescCounter - startingPosition, '#').toString();
                    sequenceBuffer = new StringBuffer(sequenceFormatted);
                }


                if ((oligoEnd >= startingPosition) && (oligoEnd <= endingPosition)) {

                    if (oligoEnd > snpPosition) {
                        cescCounter =  (oligoEnd + 1 + ceCounter) + cpsCounter++;
                    }
                    else {
                        cescCounter = (oligoEnd + 1 + cpsCounter++);
                    }

                    sequenceFormatted = sequenceBuffer.insert(cescCounter - startingPosition, '*').toString();
                    sequenceBuffer = new StringBuffer(sequenceFormatted);
                }
            }
        }

        String sequenceAltFormatted = sequenceBuffer.toString();
        sequenceAltDisplay = new StringBuffer();
        int formatted = 0;
        while (formatted < sequenceAltFormatted.length()) {

            int closeMarkersPrevious2;
            int nextSequenceToCheck = formatted + blockSize;
            int nextSequenceToCheckPos;
            if ((nextSequenceToCheck > length) && (countMarkers(sequenceAltFormatted) > 0)) {
                nextSequenceToCheckPos = Math.max(nextSequenceToCheck, length);
            } else {
                nextSequenceToCheckPos = Math.min(nextSequenceToCheck, length);
            }
            if (nextSequenceToCheckPos > sequenceAltFormatted.length()) {
                nextSequenceToCheckPos = sequenceAltFormatted.length();
            }
            sequenceToAppend = sequenceAltFormatted.substring(formatted, nextSequenceToCheckPos);
            closeMarkersPrevious2 = countMarkers(sequenceToAppend);

            if ((closeMarkersPrevious2 > 0) && (nextSequenceToCheckPos != sequenceAltFormatted.length())) {
                sequenceToAppend = sequenceAltFormatted.substring(formatted, ((nextSequenceToCheckPos) + closeMarkersPrevious2));
                int closeMarkersExtended = countMarkers(sequenceToAppend);
                if (closeMarkersPrevious2 != closeMarkersExtended) {
                    sequenceToAppend = sequenceAltFormatted.substring(formatted, (nextSequenceToCheckPos) + closeMarkersExtended);
                }


                while (((sequenceToAppend.charAt(sequenceToAppend.length() -1)) == '#') ||
                        ((sequenceToAppend.charAt(sequenceToAppend.length() -1)) == '*')
                        || ((sequenceToAppend.charAt(sequenceToAppend.length() -1)) == '(')
                        || ((sequenceToAppend.charAt(sequenceToAppend.length() -1)) == ')')) {

                    closeMarkersPrevious2 = countMarkers(sequenceToAppend);
                    sequenceToAppend = sequenceAltFormatted.substring(formatted, ((nextSequenceToCheckPos) + closeMarkersPrevious2));

                }

                if (closeMarkersPrevious2 != closeMarkersExtended) {
                    formatted += closeMarkersExtended;
                }
                else {
                    formatted += closeMarkersPrevious2;
                }

            }
            sequenceAltDisplay.append(sequenceToAppend).append(" ");
            formatted += blockSize;
        }
        return sequenceAltDisplay.toString();
    }


    /**
     * Replaces the first occurrence of a substring found after the given
     * index, where the index is shifted by the growth of the source beyond
     * the given original length.
     */
    public static String replaceFrom(String source, String substring, String replacement,
                                     int startingIndex, int endingIndex) {

        int startingFound = 1,
                searchLength = substring.length(),
                length = source.length(),
                posReset = startingIndex,
                found = -999;
        StringBuffer newBuffer = new StringBuffer(source);

        for (posReset += length - endingIndex - 1; startingFound != 0; startingFound = 0) {
            found = newBuffer.toString().indexOf(substring, posReset + 1);
            if (found != -1) {
                newBuffer.replace(found, found + searchLength, replacement);
            } else {
                startingFound = 0;
            }
        }
        source = newBuffer.toString();
        return source;
    }


    /**
     * exportSeqView is the most basic version of converting from a sequence to HTML
     * (as opposed to exportHtmlFiltered and exportHtmlWithMutants)
     */
    public void exportSeqView() {
        String htmlOpener = "<HTML><BODY>";
        String htmlTableBegin = "<FONT FACE = 'Courier, monospace'><TABLE border=0>";
        String htmlTableEnd = "</TABLE>";
        String htmlCloser = "</FONT></BODY></HTML>";

        output.append(htmlOpener);


        int sequenceIndex = 0;
        //s is the sequence
        for (Iterator i = items.iterator(); i.hasNext();) {
            SelectedSeqInfo s = (SelectedSeqInfo) i.next();
            int sequenceId = s.getSeqNo();

            if (SequenceUtil.isSnpSelected(s))
            {
                hasSnp = true;

                Snp snp = ManagerRegistry.getSequenceSettings().getSnpBySeqNo(sequenceId);
                snpPosition = snp.getSNPLocation();
                snpInfo = new ArrayList();
                String msg = "SNP Position: " + snpPosition + "" + " Mutant Base: " + snp.getFeatureBases();
                snpInfo.add(msg);
                mutantLength = 1;
            }
            else
            {
                hasSnp = false;
                snpPosition = -1;
            }

            try {
                currentSequence = PApplication.itsSeqModule.getBases(sequenceId);
            }
            catch (SQLException e) {
                e.printStackTrace();
            }

            if (options.isExportWithOligos()) {
                marks = (List) marksPerSequence.get(sequenceIndex++);
                blueIndex = -1;
                redIndex = -1;
            }

            output.append("<p align = 'center'><b><u>").append(s.getAccNo()).append("");
            if (hasSnp) {
                output.append(joinLines(snpInfo));
            }
            output.append(htmlTableBegin);

            appendSequence(currentSequence);

            output.append(htmlTableEnd);

            progress.updateCurrentValue(1);

        }

        output.append(htmlCloser);

        writeToFile(outputPath);
    }

    /**
     * filters the info based on which strands are enabled or not
     * @param strandIndex which strand to filter
     */
    public void exportHtmlFiltered(int strandIndex) {
        String htmlOpener = "<HTML><BODY>";
        String htmlTableBegin = "<FONT FACE = 'Courier, monospace'><TABLE border=0>";
        String htmlTableEnd = "</TABLE>";
        String htmlCloser = "</FONT></BODY></HTML>";


        output.append(htmlOpener);

        int sequenceIndex = 0;
        //s is the sequence
        for (Iterator i = items.iterator(); i.hasNext();) {
            SelectedSeqInfo s = (SelectedSeqInfo) i.next();
            int sequenceId = s.getSeqNo();

            if (SequenceUtil.isSnpSelected(s))
            {

                hasSnp = true;

                Snp snp = ManagerRegistry.getSequenceSettings().getSnpBySeqNo(sequenceId);
                snpPosition = snp.getSNPLocation();
                snpInfo = new ArrayList();
                String msg = "SNP Position: " + snpPosition + "" + " Mutant Base: " + snp.getFeatureBases();
                snpInfo.add(msg);
                mutantLength = 1;

            }
            else
            {

                hasSnp = false;
                snpPosition = -1;
            }

            try {
                currentSequence = PApplication.itsSeqModule.getBases(sequenceId);
            }
            catch (SQLException e) {
                e.printStackTrace();
            }

            //this is where it sets marks or not
            if (options.isExportWithOligos()) {
                if (ManagerRegistry.getCpgIslandSettings().hasMethylSeqTypes(sequenceId,strandIndex)) {
                        marks = (List) marksPerSequence.get(sequenceIndex++);
                        blueIndex = -1;
                        redIndex =-1;
                }
                else {
                    blueIndex = -1;
                    redIndex = -1;
                    marks.clear();
                }
            }


            output.append("<p align = 'center'><b><u>").append(s.getAccNo()).append("");
            if (hasSnp) {
                output.append(joinLines(snpInfo));
            }
            output.append(htmlTableBegin);

            appendSequence(currentSequence);

            output.append(htmlTableEnd);

            progress.updateCurrentValue(1);

        }


        output.append(htmlCloser);

        writeToFile(outputPath);

    }


    public void exportHtmlWithMutants() {

        alternateLayout = true;

        String htmlOpener = "<HTML><BODY>";
        String htmlTableBegin = "<FONT FACE = 'Courier, monospace'><TABLE border=0>";
        String htmlTableEnd = "</TABLE>";
        String htmlCloser = "</FONT></BODY></HTML>";

        output.append(htmlOpener);

        int sequenceIndex = 0;
        //s is the sequence
        for (Iterator i = items.iterator(); i.hasNext();) {
            SelectedSeqInfo s = (SelectedSeqInfo) i.next();
            int sequenceId = s.getSeqNo();
            Snp snp = ManagerRegistry.getSnpSearch().getLastSelectedFeatureDetail(sequenceId);

            if (SequenceUtil.isSnpSelected(s))
            {
                hasSnp = true;

                snpPosition = snp.getSNPLocation();
                snpInfo = new ArrayList();
                mutantLength = snp.getFeatureBases().length();
                mutationLabel = snp.getFeatureName();
                String msg = mutationLabel + " Position: " + snpPosition + "" + " Mutant Base: " + snp.getFeatureBases();
                snpInfo.add(msg);
            }
            else
            {
                hasSnp = false;
                snpPosition = -1;
            }

            try {
                currentSequence = PApplication.itsSeqModule.getBases(sequenceId);
            }
            catch (SQLException e) {
                e.printStackTrace();
            }

            if (options.isExportWithOligos()) {
                marks = (List) marksPerSequence.get(sequenceIndex++);
                blueIndex = -1;
                redIndex = -1;
            }

            output.append("<p align = 'center'><b><u>").append(s.getAccNo()).append("");
            if (hasSnp) {
                output.append(joinLines(snpInfo));
            }
            output.append(htmlTableBegin);

            appendSequence(currentSequence);

            output.append(htmlTableEnd);

            progress.updateCurrentValue(1);

        }

        output.append(htmlCloser);


        writeToFile(outputPath);

    }

    /**
     * Apply markup to the sequence markers.
     * Replaces the oligo markers with FONT tags whose titles are shown as
     * tooltips in HTML, and removes the SNP markers where they are not shown.
     *
     * @param sequence the sequence to apply markup to
     * @param isBottomStrand whether the markup is for the complementary strand row
     * @return the marked up sequence
     */
    public String applyMarkup(String sequence, boolean isBottomStrand) {

        String output2 = sequence;

        // set until the first marker has been handled
        boolean isFirstMarker = false;

        char currentChar;
        int sequenceLength = sequence.length();


        currentChar = ' ';

        for (int startPosition2 = 0; startPosition2 < sequence.length(); startPosition2++) {
            if (startPosition2 == 0) {
                isFirstMarker = true;
            }

            if ((displayMode == MODE_SINGLE) || ((displayMode == MODE_DOUBLE) && (!isBottomStrand))) {

                if (sequence.charAt(startPosition2) == '(') {
                    output2 = replaceFrom(output2, "(", "", startPosition2, sequenceLength);
                }

                // )
                else {
                    if (sequence.charAt(startPosition2) == ')') {


                        output2 = replaceFrom(output2, ")", "", startPosition2, sequenceLength);

                    }
                }
            }


            char c = sequence.charAt(startPosition2);

            if ((c == '#') || (c == '*')) {
                if (isFirstMarker) {

                    // an oligo continued from the previous block gets its opening tag first
                    if (isStarBeforeHash(output2))

                    {
                        if (displayMode == MODE_SINGLE) {


                            OligoExportData m;

                            if (!isBottomStrand) {
                                m = (OligoExportData) marks.get(blueIndex);
                            } else {
                                m = (OligoExportData) marks.get(redIndex);
                            }

                            if(m.getStrand() == COLOR_BLUE) {
                                if (m.getOligoType() == STYLE_SHORT) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "" + output2;

                                }
                                if (m.getOligoType() == STYLE_LONG) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "" + output2;

                                }
                            }

                            if(m.getStrand() == COLOR_RED) {


                                if (m.getOligoType() == STYLE_SHORT) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getName() + "" + output2;


                                }
                                if (m.getOligoType() == STYLE_LONG) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "" + output2;

                                }
                            }

                        } else if (displayMode == MODE_DOUBLE) {
                            if (!isBottomStrand) {
                                OligoExportData m = (OligoExportData) marks.get(blueIndex);

                                if(m.getStrand() == COLOR_BLUE) {
                                    if (m.getOligoType() == STYLE_SHORT) {
                                        output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "" + output2;


                                    }
                                    if (m.getOligoType() == STYLE_LONG) {
                                        output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "" + output2;


                                    }
                                }
                            }
                            if (isBottomStrand) {
                                OligoExportData m = (OligoExportData) marks.get(redIndex);
                                if(m.getStrand() == COLOR_RED) {
                                    if (m.getOligoType() == STYLE_SHORT) {


                                        output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getName() + "" + output2;


                                    }
                                    if (m.getOligoType() == STYLE_LONG) {

                                        output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "" + output2;


                                    }
                                }
                            }
                        }

                    }
                    isFirstMarker = false;
                }

                currentChar = ((Character) (char) sequence.charAt(startPosition2)).charValue();

                if (currentChar == '#') {

                    if (displayMode == MODE_SINGLE) {

                        blueIndex++;

                        OligoExportData m = (OligoExportData) marks.get(blueIndex);

                        if(m.getStrand() == COLOR_BLUE) {

                            if (m.getOligoType() == STYLE_SHORT) {
                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "", startPosition2, sequenceLength);

                            }
                            if (m.getOligoType() == STYLE_LONG) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "", startPosition2, sequenceLength);

                            }
                        }
                        if(m.getStrand() == COLOR_RED) {

                            if (m.getOligoType() == STYLE_SHORT) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" +
                                        m.getName() + "", startPosition2, sequenceLength);

                            }
                            if (m.getOligoType() == STYLE_LONG) {
                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "", startPosition2, sequenceLength);

                            }
                        }
                    }
                    if ((displayMode == MODE_DOUBLE) && (isBottomStrand)) {

                        redIndex++;
                        OligoExportData m = (OligoExportData) marks.get(redIndex);
                        //Get the reverse primer
                        if(m.getStrand() == COLOR_RED) {
                            if (m.getOligoType() == STYLE_SHORT) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getName() + "", startPosition2, sequenceLength);

                            }
                            if (m.getOligoType() == STYLE_LONG) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "", startPosition2, sequenceLength);

                            }
                        }
                    }
                    if ((displayMode == MODE_DOUBLE) && (!isBottomStrand)) {

                        blueIndex++;

                        OligoExportData m = (OligoExportData) marks.get(blueIndex);
                        //Gets the forward primer
                        if(m.getStrand() == COLOR_BLUE)
                        {
                            if (m.getOligoType() == STYLE_SHORT) {


                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "", startPosition2, sequenceLength);
                            }
                            if (m.getOligoType() == STYLE_LONG) {
                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "", startPosition2, sequenceLength);

                            }
                        }

                    }
                }


                if (currentChar == '*') {

                    if (this.mutationLabel.indexOf("Mixed") != -1) {


                        output2 = replaceFrom(output2, "*", "</I></U></FONT><FONT SIZE =2 COLOR = BLACK>", startPosition2, sequenceLength);

                    } else {
                        output2 = replaceFrom(output2, "*", "</I></U></FONT><FONT SIZE =2 COLOR = BLACK>", startPosition2, sequenceLength);
                    }

                }


            }
            
        }


        output2 = removeChars(output2, new char[]{});
        return output2;


    }

    /**
     * Apply markup to the sequence markers of the mutant layout.
     * Replaces the oligo markers with FONT tags whose titles are shown as
     * tooltips in HTML, and removes the SNP markers where they are not shown.
     *
     * @param sequence the sequence to apply markup to
     * @param isBottomStrand whether the markup is for the complementary strand row
     * @return the marked up sequence
     */
    public String applyMarkupAlt(String sequence, boolean isBottomStrand) {

        String output2 = sequence;

        // set until the first marker has been handled
        boolean isFirstMarker = false;

        char currentChar;
        int sequenceLength = sequence.length();


        currentChar = ' ';

        for (int startPosition2 = 0; startPosition2 < sequence.length(); startPosition2++) {
            if (startPosition2 == 0) {
                isFirstMarker = true;
            }

            if ((displayMode == MODE_SINGLE) || ((displayMode == MODE_DOUBLE) && (!isBottomStrand))) {

                if (sequence.charAt(startPosition2) == '(') {
                    output2 = replaceFrom(output2, "(", "", startPosition2, sequenceLength);
                }

                // )
                else {
                    if (sequence.charAt(startPosition2) == ')') {


                        output2 = replaceFrom(output2, ")", "", startPosition2, sequenceLength);

                    }
                }
            }

            if (String.valueOf(output2).indexOf("") == -1) {
                if (String.valueOf(output2).indexOf("") != -1) {
                    output2 = (""+output2 );
                }
            }


            char c = sequence.charAt(startPosition2);

            if ((c == '#') || (c == '*')) {
                if (isFirstMarker) {

                    // an oligo continued from the previous block gets its opening tag first
                    if (isStarBeforeHash(output2))

                    {
                        if (displayMode == MODE_SINGLE) {


                            OligoExportData m;

                            if (!isBottomStrand) {
                                m = (OligoExportData) marks.get(blueIndex);
                            } else {
                                m = (OligoExportData) marks.get(redIndex);
                            }

                            if(m.getStrand() == COLOR_BLUE) {
                                if (m.getOligoType() == STYLE_SHORT) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "" + output2;

                                }
                                if (m.getOligoType() == STYLE_LONG) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "" + output2;

                                }
                            }

                            if(m.getStrand() == COLOR_RED) {


                                if (m.getOligoType() == STYLE_SHORT) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getName() + "" + output2;


                                }
                                if (m.getOligoType() == STYLE_LONG) {
                                    output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "" + output2;

                                }
                            }

                        } else if (displayMode == MODE_DOUBLE) {
                            if (!isBottomStrand) {
                                OligoExportData m = (OligoExportData) marks.get(blueIndex);

                                if(m.getStrand() == COLOR_BLUE) {
                                    if (m.getOligoType() == STYLE_SHORT) {
                                        output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "" + output2;


                                    }
                                    if (m.getOligoType() == STYLE_LONG) {
                                        output2 = "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "" + output2;


                                    }
                                }
                            }
                            if (isBottomStrand) {
                                OligoExportData m = (OligoExportData) marks.get(redIndex);
                                if(m.getStrand() == COLOR_RED) {
                                    if (m.getOligoType() == STYLE_SHORT) {


                                        output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getName() + "" + output2;


                                    }
                                    if (m.getOligoType() == STYLE_LONG) {

                                        output2 = "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "" + output2;


                                    }
                                }
                            }
                        }

                    }
                    isFirstMarker = false;
                }

                currentChar = ((Character) (char) sequence.charAt(startPosition2)).charValue();

                if (currentChar == '#') {

                    if (displayMode == MODE_SINGLE) {

                        blueIndex++;

                        OligoExportData m = (OligoExportData) marks.get(blueIndex);

                        if(m.getStrand() == COLOR_BLUE) {

                            if (m.getOligoType() == STYLE_SHORT) {
                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "", startPosition2, sequenceLength);

                            }
                            if (m.getOligoType() == STYLE_LONG) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "", startPosition2, sequenceLength);

                            }
                        }
                        if(m.getStrand() == COLOR_RED) {

                            if (m.getOligoType() == STYLE_SHORT) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" +
                                        m.getName() + "", startPosition2, sequenceLength);

                            }
                            if (m.getOligoType() == STYLE_LONG) {
                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "", startPosition2, sequenceLength);

                            }
                        }
                    }
                    if ((displayMode == MODE_DOUBLE) && (isBottomStrand)) {

                        redIndex++;
                        OligoExportData m = (OligoExportData) marks.get(redIndex);
                        //Get the reverse primer
                        if(m.getStrand() == COLOR_RED) {
                            if (m.getOligoType() == STYLE_SHORT) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getName() + "", startPosition2, sequenceLength);

                            }
                            if (m.getOligoType() == STYLE_LONG) {

                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=RED TITLE='" + m.getReversePrimer() + "", startPosition2, sequenceLength);

                            }
                        }
                    }
                    if ((displayMode == MODE_DOUBLE) && (!isBottomStrand)) {

                        blueIndex++;

                        OligoExportData m = (OligoExportData) marks.get(blueIndex);
                        //Gets the forward primer
                        if(m.getStrand() == COLOR_BLUE)
                        {
                            if (m.getOligoType() == STYLE_SHORT) {


                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getName() + "", startPosition2, sequenceLength);
                            }
                            if (m.getOligoType() == STYLE_LONG) {
                                output2 = replaceFrom(output2, "#", "</FONT><FONT SIZE=2 COLOR=BLUE TITLE='" + m.getForwardPrimer() + "", startPosition2, sequenceLength);

                            }
                        }

                    }
                }


                if (currentChar == '*') {

                    if (this.mutationLabel.indexOf("Mixed") != -1) {


                        output2 = replaceFrom(output2, "*", "</I></U></FONT><FONT SIZE =2 COLOR = BLACK>", startPosition2, sequenceLength);

                    } else {
                        output2 = replaceFrom(output2, "*", "</I></U></FONT><FONT SIZE =2 COLOR = BLACK>", startPosition2, sequenceLength);
                    }

                }


            }

        }


        output2 = removeChars(output2, new char[]{});
        return output2;


    }

    public static String removeChars(String input, char remove[]) {
        StringBuffer output = new StringBuffer();
        for (int i = 0; i < input.length(); i++) {
            if (!containsChar(input.charAt(i), remove)) {
                output.append(input.charAt(i));
            }
        }
        return output.toString();
    }

    public static boolean containsChar(char ch, char test[]) {
        for (int i = 0; i < test.length; i++) {
            if (ch == test[i]) {
                return true;
            }
        }
        return false;
    }


    public void setSnpInfo(List s) {
        snpInfo = s;
    }


    public String joinLines(List lines) {
        StringBuffer output = new StringBuffer();

        if (lines != null && !lines.isEmpty()) {
            output.append("");
            for (Iterator i = lines.iterator(); i.hasNext(); ) {
                String line = (String) i.next();
                output.append(line);
                output.append("");
            }

            output.append("");
        }
        return output.toString();
    }

    public String getMutationLabel() {
        return mutationLabel;
    }

    public void setMutationLabel(String mutationLabel) {
        this.mutationLabel = mutationLabel;
    }


}
