/*
 * Gives a MethyLightAssayPrimerPanel table its cell spans: in every fourth row, starting with row
 * 0, the first cell spans 14 columns, and all other cells span one.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.utility.table.CellSpanModel;

class MethyLightTableSpanProvider implements CellSpanModel {
	MethyLightTableSpanProvider(MethyLightAssayPrimerPanel adaptee) {
		this.adaptee = adaptee;
	}
	public int getColumnSpan(int row, int colIndex) {
		
		if(row%4 == 0 && colIndex == 0){
			return 14;
		}else{
			return 1;
		}
	}
	public int getSpanStart(int row, int colIndex) {
		// For example, row 8 column 5 reports a span start of 0, while row 9 column 5 reports 5.
		if(row%4 == 0 && colIndex >= 0 && colIndex <= 14){
			return 0;
		}else{
			return colIndex;
		}
	}
	final MethyLightAssayPrimerPanel adaptee;
}
