/*
 * Base dialog that, only when PApplication.itsOS equals 2, sets dialog mnemonics before showing
 * and, on the first window activation, requests focus for the component from getIntiatorComponent,
 * which returns null here and can be overridden by subclasses.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

public abstract class AbstractAdvDlg extends AbstractDlg
{
	protected boolean isFirstTime = true;
	
	public AbstractAdvDlg(JFrame parent)
	{
		super(parent);
		windListener();
	}

	public AbstractAdvDlg(JFrame parent, String title)
	{
		super(parent, title);
		windListener();
	}

	public AbstractAdvDlg(JDialog parent, String title)
	{
		super(parent, title);
		windListener();
	}
	
	private void windListener()
	{
		addWindowListener(new WindowAdapter()
		{
			public void windowActivated(WindowEvent e)
			{				
				if(PApplication.itsOS != 2)
					return;

				if(isFirstTime)
				{
					Component comp = getIntiatorComponent();
					if(comp != null)
						comp.requestFocus();
					// Cleared even when no component was returned, so the focus request is tried
					// at most once for each dialog instance.
					isFirstTime = false;
				}
			}
		});
	}
	
	protected Component getIntiatorComponent()
	{
		return null;
	}

	@Override
	public int showDlg()
	{
		if(PApplication.itsOS == 2)
			SequenceUtil.setDialogMnemonics(this);
		
		setVisible(true);

		return itsOption;
	}
}
