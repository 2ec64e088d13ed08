/*
 * Base for dialogs: each constructor attaches a DialogWindowListener bound to this dialog, and
 * showDlg makes the dialog visible and then returns itsOption, which is inherited from
 * AbstractDlg.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class AbstractAdvDlg extends AbstractDlg{

    protected boolean isFirstTime = true;

    public AbstractAdvDlg(JFrame owner) {
        super(owner);
        windListener();
    }

    public AbstractAdvDlg(JFrame owner, String title) {
        super(owner, title);
        windListener();
    }

    public AbstractAdvDlg(JDialog dlg, String title) {
        super(dlg, title);
        windListener();
    }

    private void windListener(){
        addWindowListener(new DialogWindowListener(this));
    }

    /**
     * Yields no component by default; subclasses can override it.
     */
    protected Component getIntiatorComponent(){
        return null;
    }

    
	/**
	 * Dialog display control method.
	 *
	 * @return Return value
	 */
	@Override
	public int showDlg() {
		// Centering happens only when PApplication.itsOS equals 2; otherwise placement is left
		// unchanged.
		if (PApplication.itsOS == 2){
			GeneralUtil.centerDialog(this);
		}

        setVisible(true);
        // itsOption is read only after setVisible returns.
        return itsOption;
    }
}
