package com.braderen.toolkit300.utility;

import com.braderen.toolkit300.activation.IApplication;
import com.braderen.toolkit300.data.IProgressBarModel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Modal dialog showing a progress bar and a message driven by an
 * {@link IProgressBarModel}, with a button to stop the running task.
 */

public class ProgressDlg extends AbstractDlg
{
	private JFrame itsParent;
	private JButton itsCancelButton;
	private JProgressBar itsProgressBar;
	private IProgressBarModel itsProgressBarModel;
	private JLabel itsMessageLbl;
	private Timer itsTimer;
	private boolean isForceQuit;

	/**
	 * @param theParent
	 * @param theProgressBarModel
	 * @param theTitle
	 * @param isFinitePrgBar
	 */
	public ProgressDlg(JFrame theParent, IProgressBarModel theProgressBarModel, String theTitle, boolean isFinitePrgBar)
	{
		super(theParent, theTitle);
		itsParent = theParent;

		itsProgressBarModel = theProgressBarModel;
		// The bar range comes from the model; the infinite mode wraps the value within this range.
		itsProgressBar = new JProgressBar(itsProgressBarModel.getMinValue(), itsProgressBarModel.getMaxValue());
		if (isFinitePrgBar)
		{
			itsProgressBar.setStringPainted(true);
			// Finite mode polls the model every 100 ms and shows its current value. Indeterminate
			// mode below polls every 200 ms and advances a cycling value.
			itsTimer = new Timer(100, new FiniteTimerListener());
		}
		else
		{
			itsTimer = new Timer(200, new InFiniteTimerListener());
		}

		initialize();
		setLayout();
	}

	/**
	 * @param theParent
	 * @param theProgressBarModel
	 * @param theTitle
	 * @param isFinitePrgBar
	 */
	public ProgressDlg(JDialog theParent, IProgressBarModel theProgressBarModel, String theTitle, boolean isFinitePrgBar)
	{
		super(theParent, theTitle);

		itsProgressBarModel = theProgressBarModel;
		itsProgressBar = new JProgressBar(itsProgressBarModel.getMinValue(), itsProgressBarModel.getMaxValue());
		if (isFinitePrgBar)
		{
			itsProgressBar.setStringPainted(true);
			itsTimer = new Timer(100, new FiniteTimerListener());
		}
		else
		{
			itsTimer = new Timer(200, new InFiniteTimerListener());
		}

		initialize();
		setLayout();
	}


	/**
	 * disable the cancel button by setting 'enabled' property to false.
	 */
	public void disableCancelBtn()
	{
		this.itsCancelButton.setEnabled(false);
	}

	/**
	 * Starts the update timer and shows the dialog box.
	 * 
	 * @return always 0
	 */
	public int showDlg()
	{
		itsTimer.start();
		// The dialog is modal, so this call blocks until a timer tick sees the model done and
		// disposes the dialog. The timer must start first or nothing would close it.
		setVisible(true);
		return 0;
	}

	public void actions(ActionEvent theEvent)
	{

	}
    
	/**
	 * Builds the dialog content: the progress bar and the message label in the
	 * center, the stop button at the bottom, then centers the dialog on the
	 * screen.
	 */
	public void setLayout()
	{
		JPanel aMainPanel = new JPanel();
		aMainPanel.setLayout(new BoxLayout(aMainPanel, BoxLayout.Y_AXIS));

		JPanel aPrgBarPanel = new JPanel();
		itsProgressBar.setPreferredSize(new Dimension(270, 22));
		aPrgBarPanel.add(itsProgressBar);

		JPanel aMsgPanel = new JPanel();
		itsMessageLbl = new JLabel(" ");
		aMsgPanel.add(itsMessageLbl);

		aMainPanel.add(aPrgBarPanel);
		aMainPanel.add(aMsgPanel);
		aMainPanel.setBorder(BorderFactory.createEtchedBorder());

		JPanel aBtnPanel = new JPanel();
		itsCancelButton = new JButton(IApplication.RES_LABEL.getString("STOP_BTN"));
		itsCancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cancelButton_actionPerformed(e);
			}
		});
		aBtnPanel.add(itsCancelButton);

		getContentPane().add(aMainPanel, "Center");
		getContentPane().add(aBtnPanel, "South");

		// Turned off so the add calls above go to the content pane set up explicitly rather than
		// being redirected.
		setRootPaneCheckingEnabled(false);
		itsCancelButton.grabFocus();
		getRootPane().setDefaultButton(itsCancelButton);
		setModal(true);
		pack();

		Dimension aParentSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension aDlgSize = getSize();
		// Centers the dialog on the screen, not on the parent. Example: 1920x1080 screen and a
		// 300x120 dialog gives the position (810, 480).
		int aHorzLocation = (aParentSize.width / 2) - (aDlgSize.width / 2);
		int aVertLocation = (aParentSize.height / 2) - (aDlgSize.height / 2);
		setLocation(aHorzLocation, aVertLocation);
	}

	/** Does nothing; the dialog closes itself once the model is done. */
	@Override
	public void closeDialog()
	{
	}

	private void initialize()
	{
		super.initializeComponents();
	}

	/**
	 * Disables the stop button and marks the progress bar model as interrupted.
	 * 
	 * @param e
	 */
	private void cancelButton_actionPerformed(ActionEvent e)
	{
		// Stopping only flags the model; the dialog stays open until the task reports done.
		itsCancelButton.setEnabled(false);
		itsProgressBarModel.setIntrupted();
		itsProgressBarModel.setMessage(IApplication.RES_MSG.getString("UPDATING_RESULT"));
		if (isForceQuit)
		{
			itsProgressBarModel.setDone();
		}
	}

	/**
	 * Sets the font of the message line.
	 * 
	 * @param isBold
	 * @param theSize point size
	 */
	public void setFontForMessage(boolean isBold, int theSize)
	{
		itsMessageLbl.setFont(itsMessageLbl.getFont().deriveFont(isBold ? Font.BOLD : Font.PLAIN, (float) theSize));
	}

	/**
	 * With force quit, stopping also marks the model done, so the dialog closes without waiting
	 * for the task to report its end.
	 */
	public void setForceQuite(boolean isForceQuit)
	{
		this.isForceQuit = isForceQuit;
	}

	/** Overide of the standard window processor */
	protected void processWindowEvent(WindowEvent e)
	{
		// Close requests are swallowed so the dialog can only end through the model being done.
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// do nothing so window cann't be closed
		}
	}

	private void close()
	{
		itsTimer.stop();
		this.dispose();
	}

	class FiniteTimerListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (itsProgressBarModel.isDone())
			{
				close();
			}
			else
			{
				itsProgressBar.setValue(itsProgressBarModel.getCurrentValue());
				itsMessageLbl.setText(itsProgressBarModel.getMessage());
				repaint();
			}
		}
	}

	class InFiniteTimerListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (itsProgressBarModel.isDone())
			{
				close();
			}
			else
			{
				// Advances the model by 1 and wraps at max+1. Example: with max 100, a value of
				// 101 shows as 0, so the bar cycles from 0 to max. The result falls inside the bar
				// range only when the minimum is 0.
				itsProgressBar.setValue(itsProgressBarModel.updateCurrentValue(1) % (itsProgressBarModel.getMaxValue() + 1));
				itsMessageLbl.setText(itsProgressBarModel.getMessage());
				repaint();
			}
		}
	}

}
