/*
 * Keeps both GC percent length fields of an AdvanceDlg in step with its GC percent check box. On
 * each item change, the min and max fields become enabled and editable while the box is selected,
 * and disabled and read-only otherwise. The box's own current state is read, not the event's state
 * change, so the fields always end up matching the box.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GCPerCheckBoxListener implements ItemListener {
	
	final TaqManAddEditUserDefinedParamDlg.AdvanceDlg advanceDlg;
	
	GCPerCheckBoxListener(TaqManAddEditUserDefinedParamDlg.AdvanceDlg advanceDlg) {
		this.advanceDlg = advanceDlg;
	}
	public void itemStateChanged(ItemEvent ie) {
		if(advanceDlg.itsGCPerChkBox.isSelected()) {
			advanceDlg.itsGCPerMaxLenTxtFld.setEnabled(true);
			advanceDlg.itsGCPerMinLenTxtFld.setEnabled(true);
			advanceDlg.itsGCPerMaxLenTxtFld.setEditable(true);
			advanceDlg.itsGCPerMinLenTxtFld.setEditable(true);
		}
		else {
			advanceDlg.itsGCPerMaxLenTxtFld.setEnabled(false);
			advanceDlg.itsGCPerMinLenTxtFld.setEnabled(false);
			advanceDlg.itsGCPerMaxLenTxtFld.setEditable(false);
			advanceDlg.itsGCPerMinLenTxtFld.setEditable(false);
		}
	}
}
