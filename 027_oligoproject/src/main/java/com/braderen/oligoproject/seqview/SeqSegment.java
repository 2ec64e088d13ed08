/*
 * Mutable description of one stretch of sequence: start position, length, strand, an index,
 * tooltip text and a label. The renderers read the start and length as a 1-based position and a
 * base count, use the strand to choose direction, and use the label to pick the mutation drawing
 * style.
 */
package com.braderen.oligoproject.seqview;

/**
 * Sequence Feature encapsulates information about underlying properties of a
 * sequence segment.
 */
public class SeqSegment {
    public final static int        KIND_0      = 0;
    public final static int        KIND_1      = 1;
    public final static int        KIND_2      = 2;
    public final static int        KIND_3      = 3;
    public final static int        KIND_4      = 4;
    public final static int        KIND_5      = 5;

    public final static int        KIND_6      = 6;
    public final static int        KIND_7      = 7;
    public final static int        KIND_8      = 8;


    private int                    startPosition = 0;
    private int                    length    = 0;
    private boolean                sense     = true;
    private int                    index     = 0;
    private String                 toolTipText = "";
    /**
     * The label is package-visible and not set by the constructor, so it stays empty until
     * setLabel is called.
     */
    String                         label = "";

    public SeqSegment(int st, int ln, boolean sn, int ix, String ts) {
        startPosition = st;
        length = ln;
        sense = sn;
        index = ix;
        toolTipText = ts;
    }

    public void setToolTipText( String ts ) {
        toolTipText = ts;
    }

    public String getToolTipText() {
        return toolTipText;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getLength() {
        return length;
    }

    public boolean isSense() {
        return sense;
    }

    public int getIndex() {
        return index;
    }

    /**
     * BracketRenderer, MutationRenderer and OutlineRenderer compute their index range in their
     * constructors, so later changes to the start or length do not reach renderers already built.
     */
    public void setStartPosition( int st ) {
        startPosition = st;
    }

    public void setLength( int len ) {
        length = len;
    }

    @Override
    public String toString() {
        String s;
        s = "StartPostion: " + startPosition + "Legth: " + length + "isSense: "
                + sense + "ToolTipText: " + toolTipText;
        return s;
    }
    public void setLabel( String l ) {
        label = l;
    }

    public String getLabel() {
        return label;
    }
}
