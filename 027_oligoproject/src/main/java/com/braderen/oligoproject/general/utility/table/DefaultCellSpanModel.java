/*
 * Reports no spanning: every cell is its own span start and reports a span count of 0.
 */
package com.braderen.oligoproject.general.utility.table;

/*
 * Cell span model without any spanning.
 */
public class DefaultCellSpanModel implements CellSpanModel {
	@Override
	public int getColumnSpan(final int row, final int col) {
		return 0;
	}
	@Override
	public int getSpanStart(final int row, final int col) {
		return col;
	}
}
