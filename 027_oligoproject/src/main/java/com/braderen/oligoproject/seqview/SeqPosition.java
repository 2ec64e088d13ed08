/*
 * Carries one mapping between a sequence index and the view: model indexes, line and block
 * numbers, pixel coordinates and marker dimensions, each set and read through plain accessors with
 * no checks. The renderers read getClickX as a base's x, getClickAnchor as its row's y, and
 * getLineIndex as the row number. They use the marker values to place brackets around markers.
 */
package com.braderen.oligoproject.seqview;

/**
 * SeqPosition is used internally in the Seqview package. It Stores
 * information about sequence views and underlying models.
 */
public class SeqPosition {
    private int        actualIndex     = 0;
    private int        lineIndex       = 0;
    private int        viewLineNum     = 0;

    private int        blockIndex      = 0;
    private int        insertIndex     = 0;

    /**
     * clickY and clickAnchor are initialised from clickX, so all three start at 0.
     */
    private float      clickX          = 0f;
    private float      clickY          = clickX;
    private float      clickAnchor     = clickY;
    /**
     * markerHeight and markerOffset copy markerWidth, so all three start at 10 until set.
     * BracketRenderer uses the width and offset as index moduli, so a zero value there makes its
     * modulo throw ArithmeticException.
     */
    private int        markerWidth     = 10;
    private int        markerHeight    = markerWidth;
    private int        markerOffset    = markerWidth;

    public SeqPosition() {
        super();

    }

    public void setActualIndex(int actualIndex) {
        this.actualIndex = actualIndex;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public void setBlockIndex(int blockIndex) {
        this.blockIndex = blockIndex;
    }

    public void setInsertIndex(int insertIndex) {
        this.insertIndex = insertIndex;
    }

    public int getActualIndex() {
        return actualIndex;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getViewLineNum() {
        return viewLineNum;
    }

    public void setViewLineNum(int viewLineNum) {
        this.viewLineNum = viewLineNum;
    }

    public int getBlockIndex() {
        return blockIndex;
    }

    public int getInsertIndex() {
        return insertIndex;
    }

    // Get Index to the Point on the panel where mouse/mousepress occured
    public float getClickX() {
        return clickX;
    }

    // Return Y index of Point on the panel where mouse/mousepress occured
    public float getClickY() {
        return clickY;
    }

    public void setClickX(float clickX) {
        this.clickX = clickX;
    }

    public void setClickY(float clickY) {
        this.clickY = clickY;
    }

    public void setClickAnchor(float clickAnchor) {
        this.clickAnchor = clickAnchor;
    }

    public float getClickAnchor() {
        return clickAnchor;
    }

    public void setMarkerWidth( int markerWidth ) {
        this.markerWidth = markerWidth;
    }

    public int getMarkerWidth() {
        return markerWidth;
    }

    public void setMarkerHeight( int markerHeight ) {
        this.markerHeight = markerHeight;
    }

    public int getMarkerHeight() {
        return markerHeight;
    }

    public void setMarkerOffset( int markerOffset ) {
        this.markerOffset = markerOffset;
    }

    public int getMarkerOffset() {
        return markerOffset;
    }

    @Override
    public String toString() {
        String s;
        // The text covers the click x and y, the indexes, the line and block numbers and the view
        // line number; clickAnchor and the marker values are left out.
        s = "Clicks: [" + clickX + "," + clickY + "]";
        s += "Actual Index: " + actualIndex + ", Insert Index: "
                + insertIndex;
        s += "Line Index: " + lineIndex + ", Block Index: " + blockIndex
                + "View Line Num:" + viewLineNum;
        return s;
    }
}
