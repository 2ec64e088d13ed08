package com.braderen.oligoproject.pamarray.gui;

import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * It calculated the minimum and maximum amplicon length on focus lost of score
 * text fields.
 */
class AmpliconLengthFocusListener extends FocusAdapter {
    final PamArraymRNASearchDlg dialog;
	AmpliconLengthFocusListener(PamArraymRNASearchDlg searchDlg){dialog = searchDlg;}
	@Override
	public void focusLost(FocusEvent fe) {
		try {
			// Both amplicon lengths are recalculated whenever a score field loses focus; an
			// out-of-range value is only printed, so a field may keep its old value.
			dialog.itsMinAmpliconLenTxtFld
					.setValue(dialog.calculateMinAmpliconLen());
			dialog.itsMaxAmpliconLenTxtFld
					.setValue(dialog.calculateMaxAmpliconLen());
		} catch (TKOutOfRangeException toe) {
			toe.printStackTrace();

		}
	}
}
