/*
 * Hides the custom genome dialog, without disposing it, when the user closes its window; the
 * window-opened handler does nothing.
 */
package com.braderen.oligoproject.blast.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CustomGenomeWindowListener extends WindowAdapter {

	final CustomGenomeDlg customGenomeDlg;

	CustomGenomeWindowListener(CustomGenomeDlg customgenomeddlg) {
		super();
		customGenomeDlg = customgenomeddlg;
	}

	public void windowOpened(WindowEvent windowevent) {

	}

	public void windowClosing(WindowEvent windowevent) {
		customGenomeDlg.setVisible(false);
			
	}
}
