/*
 * Shows a progress dialog that polls an IProgressBarModel with a Swing Timer, alongside a log text
 * area and a Stop button. With type true the bar is determinate and is updated from the model's
 * current value every 100 ms. With false it ticks every 200 ms, advancing the model by one and
 * wrapping. Either listener closes the dialog once the model reports done, and that is the only
 * way it closes, because window events are dropped. Stop destroys any Process handed in through
 * setProcess and marks the model done and interrupted, so the next tick closes the dialog.
 */
package com.braderen.msa.gui;

import com.braderen.msa.utility.MSABundle;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.data.IProgressBarModel;
import com.braderen.toolkit300.utility.AbstractDlg;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

@SuppressWarnings("serial")
public class MSAProgressDlg extends AbstractDlg {
	// Reference
	private JFrame itsParent;

	// Components
	private JButton itsCancelButton;
	private JProgressBar itsProgressBar;
	private IProgressBarModel itsProgressBarModel;
	private JLabel itsMessageLbl;
	private Timer itsTimer;
	private JTextArea itsTextArea;
	private boolean isButtonPressed = false;
	private JScrollPane itsScrollPane;
	private Process itsProcess;

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param progressBarModel
	 * @param title
	 * @param type
	 */
	public MSAProgressDlg(JFrame parent, IProgressBarModel progressBarModel,
			String title, boolean type) {
		super(parent, title);
		itsParent = parent;
		itsProgressBarModel = progressBarModel;

		itsProgressBar = new JProgressBar(itsProgressBarModel.getMinValue(),
				itsProgressBarModel.getMaxValue());

		// true paints a percentage string and mirrors the model's value; false drives an endlessly
		// cycling bar.
		if (type == true) {
			itsProgressBar.setStringPainted(true);
			itsTimer = new Timer(100, new FiniteTimerListener());
		} else {
			itsTimer = new Timer(200, new InFiniteTimerListener());
		}

		// initialize must precede setLayout, because createTextArea wraps itsTextArea in the
		// scroll pane.
		initialize();
		setLayout();
	}// end of MSAProgressDlg

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param progressBarModel
	 * @param title
	 * @param type
	 */
	public MSAProgressDlg(JDialog parent, IProgressBarModel progressBarModel,
			String title, boolean type) {
		super(parent, title);
		itsProgressBarModel = progressBarModel;

		itsProgressBar = new JProgressBar(itsProgressBarModel.getMinValue(),
				itsProgressBarModel.getMaxValue());

		if (type == true) {
			itsProgressBar.setStringPainted(true);
			itsTimer = new Timer(100, new FiniteTimerListener());
		} else {
			itsTimer = new Timer(200, new InFiniteTimerListener());
		}

		initialize();
		setLayout();
	}// end of MSAProgressDlg

	public void disableCancelBtn() {
		itsCancelButton.setEnabled(false);
	}

	/**
	 * Show dialog
	 */
	public int showDlg() {
		// The timer is started before setVisible because setLayout made the dialog modal, so
		// setVisible blocks until close disposes it. The return value is always 0.
		itsTimer.start();

		this.setVisible(true);
		return 0;
	}// end of showDlg

	public void actions(ActionEvent e) {
	}

	/**
	 * Layout
	 */
	public void setLayout() {
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));

		JPanel progressPanel = new JPanel();
		itsProgressBar.setPreferredSize(new Dimension(270, 22));
		progressPanel.add(itsProgressBar);

		JPanel progressMessagePanel = new JPanel();
		itsMessageLbl = new JLabel(" ");
		progressMessagePanel.add(itsMessageLbl);
		centerPanel.add(progressPanel);
		centerPanel.add(progressMessagePanel);

		centerPanel.add(createTextArea());
		centerPanel.setBorder(BorderFactory.createEtchedBorder());

		JPanel buttonPanel = new JPanel();
		itsCancelButton = new JButton(Application.RES_LABEL
				.getString("STOP_BTN"));

		itsCancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});

		buttonPanel.add(itsCancelButton);

		getContentPane().add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		this.setRootPaneCheckingEnabled(false);

		itsCancelButton.grabFocus();
		getRootPane().setDefaultButton(itsCancelButton);

		this.setResizable(true);
		this.setModal(true);

		pack();

		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = getSize();
		// Centres the dialog: on each axis the position is half the screen size minus half the
		// dialog size.
		setLocation(dim.width / 2 - d.width / 2, dim.height / 2 - d.height / 2);
	}// end of setLayout

	/**
	 * Initialize components
	 */
	private void initialize() {
		super.initializeComponents();
		itsTextArea = new JTextArea(8, 40);
		String message = MSABundle.MSG.getString("MSG_ALIGNMENT_ON_PROGRESS");
		itsTextArea.append(message + "\n");
		itsTextArea.setEditable(false);
	}// end of initialize

	private void cancelButton_actionPerformed(ActionEvent e) {
		// Disabled first so the Stop action cannot run twice.
		itsCancelButton.setEnabled(false);

		if (itsProcess != null) {
			itsProcess.destroy();
		}

		// Marking the model done makes the next timer tick call close().
		itsProgressBarModel.setDone();
		itsProgressBarModel.setIntrupted();
		itsProgressBarModel.setMessage(Application.RES_MSG
				.getString("UPDATING_RESULT"));
	}

	// Window events are swallowed so the dialog cannot be closed from its frame
	protected void processWindowEvent(WindowEvent event) {
		// Nothing is passed to super.processWindowEvent, so window listeners and the default close
		// operation never receive the event.
		event.getID();
	}

	/**
	 * Close the dialog
	 */
	private void close() {
		// Stopping the timer first keeps it from firing on a disposed dialog.
		itsTimer.stop();
		dispose();
	}// end of close

	public void closeDialog() {

	}// end of closeDialog

	private JPanel createTextArea() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JPanel scrollPanel = new JPanel();
		scrollPanel.setLayout(new BorderLayout());
		itsScrollPane = new JScrollPane(itsTextArea);

		scrollPanel.add(itsScrollPane);
		panel.add(scrollPanel);

		return panel;
	}// end of createTextArea

	/**
	 * @param log
	 */
	public void addText(String log) {
		itsTextArea.append(log);
		// After appending, the vertical scroll bar is moved to its maximum so the newest log text
		// stays in view.
		itsScrollPane.getVerticalScrollBar().setValue(
				itsScrollPane.getVerticalScrollBar().getMaximum());
	}

	/**
	 * @param proc
	 */
	public void setProcess(Process proc) {
		// Kept so Stop can destroy the external process; if none is set, Stop only updates the
		// model.
		itsProcess = proc;
	}

	/**
	 * Inner class implements Timer action listener
	 */
	class FiniteTimerListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (itsProgressBarModel.isDone()) {
				close();
			} else {
				// Uses the model's value as is; the bar's range model clamps it to the minimum and
				// maximum taken from the model at construction.
				itsProgressBar.setValue(itsProgressBarModel.getCurrentValue());
				itsMessageLbl.setText(itsProgressBarModel.getMessage());
				repaint();
			}
		}// end of actionPerformed
	}// end of FiniteTimerListener

	/**
	 * Inner class implements Timer action listener
	 */
	class InFiniteTimerListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (itsProgressBarModel.isDone()) {
				close();
			} else {
				// The value returned by updateCurrentValue(1) is reduced modulo max + 1. With a
				// maximum of 100, a return of 101 shows as 0 and the bar starts over.
				itsProgressBar.setValue(itsProgressBarModel.updateCurrentValue(
						1) % (itsProgressBarModel.getMaxValue() + 1));
				itsMessageLbl.setText(itsProgressBarModel.getMessage());
				repaint();

			} // end else
		}// end of actionPerformed
	}// end of InFiniteTimerListener

}// end of MSAProgressDlg
