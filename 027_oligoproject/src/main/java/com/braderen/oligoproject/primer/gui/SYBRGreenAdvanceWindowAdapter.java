/*
 * Sends a SYBRGreenPrimerAdvanceDlg's close request to closeDialog and, on the first showing of
 * the window, places the focus in the hairpin 3' end limit field.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SYBRGreenAdvanceWindowAdapter extends WindowAdapter {
	SYBRGreenAdvanceWindowAdapter(SYBRGreenPrimerAdvanceDlg adaptee) {
		this.adaptee = adaptee;
	}
	public void windowClosing(WindowEvent e) {
		adaptee.closeDialog();
	}
	public void windowOpened(WindowEvent e) {
		adaptee.itsHairpin3EndDGlimTextFld.requestFocus();
	}
	final SYBRGreenPrimerAdvanceDlg adaptee;
}
