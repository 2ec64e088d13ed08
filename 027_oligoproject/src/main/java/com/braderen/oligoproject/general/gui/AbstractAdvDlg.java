/*
 * Base for dialogs built on AbstractDlg: each constructor attaches an AdvDlgActivationListener for
 * this dialog, and showDlg may set mnemonics, then makes the dialog visible and returns the
 * inherited itsOption value.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class AbstractAdvDlg extends AbstractDlg {
	protected boolean isFirstTime = true;
	public AbstractAdvDlg(JFrame frame) {
		super(frame);
		windListener();
	}
	public AbstractAdvDlg(JFrame frame, String title) {
		super(frame, title);
		windListener();
	}
	public AbstractAdvDlg(JDialog dialog, String title) {
		super(dialog, title);
		windListener();
	}
	private void windListener() {
		addWindowListener(new AdvDlgActivationListener(this));
	}
	protected Component getIntiatorComponent() {
		// to be override in the subclass
		return null;

	}
	public int showDlg() {
		// Mnemonics are set only when the application's OS code is 2, and before the dialog is
		// shown.
		if (AbstractOligoApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}
		setVisible(true);
		return itsOption;
	}
}
