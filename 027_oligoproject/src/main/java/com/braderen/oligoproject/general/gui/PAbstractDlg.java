/*
 * Base class for the application's dialogs. It keeps the owning TopFrame and attaches an
 * activation listener when constructed. showDlg shows the dialog, and when
 * AbstractOligoApplication.itsOS is 2 and the frame's selected-sequence value is 100, it turns the
 * frame's action status off before showing and back on afterwards, then refreshes the actions and
 * the per-sequence results.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;

import java.awt.Component;

import javax.swing.JDialog;

/**
 * Base class for the application's dialogs
 */
public abstract class PAbstractDlg extends AbstractDlg {

	public TopFrame itsParentFrame;

	protected boolean isFirstTime = true;

	public PAbstractDlg(TopFrame frame) {
		super(frame);
		itsParentFrame = frame;
		windListener();
	}

	public PAbstractDlg(TopFrame frame, String message) {
		super(frame, message);
		itsParentFrame = frame;
		windListener();
	}

    public PAbstractDlg(JDialog parent,String title)
    {
        super(parent,title);
        // The parent dialog's own parent must be a TopFrame, or this cast throws
        // ClassCastException.
        itsParentFrame = (TopFrame)parent.getParent();
        setResizable(false);
        windListener();
    }
	
	private void windListener() {
		addWindowListener(new PAbstractDlgActivationAdapter(this));
	}
	
	/**
	 * @return Returns the intiatorComponent.
	 */
	public Component getIntiatorComponent() 
	{		
		return null;
	}
	
	@Override
	public int showDlg() {
		// OS type 2 gets special handling
		if (AbstractOligoApplication.itsOS == 2) 
		{
			if (itsParentFrame.getSelecedSeqInfoFor() == 100) 
			{
				itsParentFrame.setActionStatus(false); 
            }
			// Mnemonics are applied only on this OS branch.
			SequenceUtil.setDialogMnemonics(this);
			setVisible(true);

			if (itsParentFrame.getSelecedSeqInfoFor() == 100) {
				itsParentFrame.setActionStatus(true); 
               itsParentFrame.setAction();
				itsParentFrame.showResultsPerSeq();
			}
		} else {
			setVisible(true);
		}
		// itsOption is read after setVisible returns.
		return itsOption;
	}
	
	protected boolean checkValidity(PJTextField theTextFld)
	{
		// Returns validateText's result unchanged. The getValue calls on invalid numeric fields
		// discard their results.
		boolean b = theTextFld.validateText();
		if(!b)
		{
			if(theTextFld instanceof IntegerField)
			{
				((IntegerField)theTextFld).getValue();
			}
			if(theTextFld instanceof FloatField)
			{
				((FloatField)theTextFld).getValue();
			}
		}
		return b;
	}
}
