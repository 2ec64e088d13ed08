/*
 * A mutable holder for one record's row, column, name, score and index.
 */
package com.braderen.oligoproject.pamarray.data;

public class PamArrayRecord {
    private int row;
    private int column;
    private String name;
    private float score;
    int index;
    public PamArrayRecord() {

    }

    /**
     * The argument order puts the name before the column, which is not the field order.
     */
    public PamArrayRecord(int r, String n, int c, float s, int ind) {
        row = r;
        name = n;
        column = c;
        score = s;
        index = ind;
    }

    public void setRow(int i) {
        row = i;
    }

    public int getRow() {
        return row;
    }

    public void setColumn(int i) {
        column = i;
    }
    
    public int getColumn() {
        return column;
    }

    public void setName(String n) {
        name = n;
    }

    public String getName() {
        return name;
    }

    public void setScore(float n) {
        score = n;
    }

    public float getScore() {
        return score;
    }
    public void setIndex(int n) {
        index = n;
    }

    public int getIndex() {
        return index;
    }

}
