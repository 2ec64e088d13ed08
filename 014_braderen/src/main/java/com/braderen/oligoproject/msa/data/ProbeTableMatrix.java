/*
 * Holds an int matrix together with its row and column counts, which are stored separately and
 * never checked against the array's size.
 */
package com.braderen.oligoproject.msa.data;

public class ProbeTableMatrix {
    int[][] itsMatrix;
    int itsNoOfRows;
    int itsNoOfColumns;

    /**
     * Creates a new instance of ProbeTableMatrix
     */
    public ProbeTableMatrix() {
    }

    /**
     * The array is kept by reference; the no-arg constructor leaves it null with both counts 0.
     */
    public ProbeTableMatrix(int[][] matrix, int rows, int columns) {
        itsMatrix = matrix;
        itsNoOfRows = rows;
        itsNoOfColumns = columns;
    }

    /**
     * Returns the stored array itself, so changes made through it alter this object.
     */
    public int[][] getMatrix() {
        return itsMatrix;
    }

    public int getNoOfRows() {
        return itsNoOfRows;
    }

    public int getNoOfColumns() {
        return itsNoOfColumns;
    }

    public void setMatrix(int[][] matrix) {
        itsMatrix = matrix;
    }

    public void setNoOfRows(int rows) {
        itsNoOfRows = rows;
    }

    public void setNoOfColumns(int columns) {
        itsNoOfColumns = columns;
    }
}
