package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
* Parent class of all dialogs with common component, listener.
*/
public abstract class AbstractAdvDlg extends AbstractDlg
{

   /**
    * Cleared on the first windowOpened so the initiator-relative placement happens only once per
    * dialog instance.
    */
   protected boolean isFirstTime = true;

    /**
     * Constructor fills the components, add listeners.
     * @param frame
     */
    public AbstractAdvDlg(JFrame frame)
    {
        super(frame);
		windListener();
    }		/*EOF*/


    /**
     * Constructor fills the components, add listeners.
     * @param frame
     * @param title
     */
    public AbstractAdvDlg(JFrame frame, String title)
    {
        super(frame, title);
		windListener();
    }		/*EOF*/

    public AbstractAdvDlg(JDialog dlg, String title)
    {
        super(dlg, title);
		windListener();
    }
	private void windListener()
	{
		addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {closeDialog();}

			public void windowOpened( WindowEvent e )
			{
				if(isFirstTime)
				{
					isFirstTime = false;

					//place the dialog slightly offset from the component that opened it
					Component initiator = getIntiatorComponent();
					// Only reposition when the initiator is on screen; getLocation is relative to
					// its parent, so a hidden component would give a meaningless point.
					if(initiator != null && initiator.isShowing())
					{
						Point location = initiator.getLocation();
						location.x += 20;
						location.y += 20;
						setLocation(location);
					}
				}
			}

        });
	}


	/**
	 * Returns null here, so the first-open offset placement is skipped unless a subclass overrides
	 * this.
	 */
	protected Component getIntiatorComponent()
	{
		return null;
	}

	/**
	 * Display dialog
	 */
    public int showDlg()
    {
        // On this OS value the dialog is passed to SequenceUtil.setDialogMnemonics before it becomes visible.
        if(PApplication.itsOS == 2)
            SequenceUtil.setDialogMnemonics(this);
		setVisible(true);
        // Read after setVisible returns; for a modal dialog that is after it closes, so this holds
        // the option chosen.
        return super.itsOption;
    }   /*EOF*/

}	/*EOC*/
