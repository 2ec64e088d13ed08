package com.braderen.msa.data;

/**
 * Holds a sequence-by-oligo matrix (one row a sequence, one column an oligo,
 * 1 where the oligo recognizes the sequence) and gives sub matrices of it.
 */
public class MatrixInfo
{
	private int[][] itsMatrix;

	public MatrixInfo(int[][] aMatrix)
	{
		itsMatrix = aMatrix;
	}

	/**
	 * Returns the matrix made of the given columns, in the given order, for all rows.
	 */
	public int[][] getColumns(int[] aColumns)
	{
		int[][] theColumns = new int[itsMatrix.length][aColumns.length];
		for (int i = 0; i < itsMatrix.length; i++) {
			for (int j = 0; j < aColumns.length; j++) {
				theColumns[i][j] = itsMatrix[i][aColumns[j]];
			}
		}
		return theColumns;
	}

	/**
	 * Prints the rows, the columns and the number of sequences each column recognizes.
	 */
	public void printAllInfo()
	{
		int theCols = itsMatrix.length == 0 ? 0 : itsMatrix[0].length;
		System.out.println("Rows: " + itsMatrix.length + " Columns: " + theCols);
		for (int j = 0; j < theCols; j++) {
			int theCount = 0;
			for (int i = 0; i < itsMatrix.length; i++) {
				theCount += itsMatrix[i][j];
			}
			System.out.println("Column " + j + ": " + theCount);
		}
	}
}
