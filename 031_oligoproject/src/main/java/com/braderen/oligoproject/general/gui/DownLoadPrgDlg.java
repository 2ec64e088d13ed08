package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.LoadManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;
import javax.swing.WindowConstants;

/**
 * <p>
 * Title: DownLoadPrgDlg.java
 * </p>
 * <p>
 * Description: This provides GUI for setting up a dialog with progress bar for
 * the gene Sequence downloading.
 *
 */
public class DownLoadPrgDlg extends PAbstractDlg {

 //The Max Value for the JProgressBar for the DownLoadPrgDlg.
 private final int MAX_VALUE = 9;
 //The Min Value for the JProgressBar for the DownLoadPrgDlg.
 private final int MIN_VALUE = 0;
 //This stores the JCheckBox for Close at the End.
 JCheckBox isCloseOnEnd;
 //This stores the JProgressBar Instance.
 JProgressBar itsProgressBar = new JProgressBar();
 //The JButton that performs either of the two tasks Stop or Close.
 JButton itsStopOrCloseButton;
 //This stores the option of the DownLoadPrgDlg. ie Close or Stop
 private int itsOption = CLOSE_OPTION;
 // Option number for close.
 public static final int CLOSE_OPTION = 1;
 // Option number for stop.
 public static final int STOP_OPTION = 2;
 //This stores the LoadManager associated with this DownLoadPrgDlg.
 LoadManager itsSeqLoadManager = null;
 //It is used to get the Counts to animate the JProgressBar.
 int itsCounts = 0;
 //The Timer that is used to asynchronously update the JProgressBar.
 Timer itsTimer = new Timer(500, new TimerListener());
 //This stores the JLabel that displays the number of Genes completed.
 JLabel itsMessageLabel;

 /**
   * This method gets the Timer associated with the DownLoadPrgDlg.
   */
 public Timer getTimer() {
  return (itsTimer);
 }

 /**
   * Initializaion of the components in the DownLoadPrgDlg.
   */
 private void init() {
  super.initializeComponents();
  isCloseOnEnd = new JCheckBox(MenuBundle.getValue("CLOSE_CONFIRM_ONCOMPLETION"), true);
  // The mnemonic is not set when itsOS is 2; showDownLoadPrgDlg handles the same case separately.
  if (PApplication.itsOS != 2) {
   isCloseOnEnd.setMnemonic(KeyEvent.VK_C);
  }
  itsStopOrCloseButton = new JButton("Stop");
  itsMessageLabel = new JLabel(MenuBundle.getValue("MESSAGE_LBL"));
  itsProgressBar.setMaximum(MAX_VALUE);
  itsProgressBar.setMinimum(MIN_VALUE);
 }

 /**
   * This method when called displays <tt>DownLoadPrgDlg</tt> and returns the
   * option selected by the user ie. either CLOSE_OPTION OR STOP_OPTION.
   */
 public int showDownLoadPrgDlg() {
  if (PApplication.itsOS == 2) {
   // Parent actions are turned off while the modal dialog blocks in setVisible, then turned back
   // on after it closes.
   itsParentFrame.setActionStatus(false);
   setVisible(true);
   itsParentFrame.setActionStatus(true);
   itsParentFrame.setAction();
  } else {
   setVisible(true);
  }
  return itsOption;
 }

 /**
   * Overriding the setLayout method.in toolkit
   */
 public void setLayout() {
  Container contentPane = (Container) getContentPane();
  Container panel1 = new JPanel();
  panel1.add(itsMessageLabel);
  panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
  Container panel2 = new JPanel();
  panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
  panel2.add(Box.createHorizontalStrut(10));
  panel2.add(isCloseOnEnd);
  panel2.add(Box.createHorizontalGlue());
  panel2.add(itsStopOrCloseButton);
  panel2.add(Box.createHorizontalStrut(10));
  itsStopOrCloseButton.addActionListener(itsBtnListener);
  Container panel3 = new JPanel();
  panel3.setLayout(new BoxLayout(panel3, BoxLayout.X_AXIS));
  panel3.add(Box.createHorizontalStrut(10));
  panel3.add(itsProgressBar);
  panel3.add(Box.createHorizontalStrut(10));
  //This lines or importants to create a Box layout on the contentPane associated with this JDialog.
  contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
  contentPane.add(Box.createVerticalStrut(10));
  contentPane.add(panel3);
  contentPane.add(Box.createVerticalStrut(20));
  contentPane.add(panel1);
  contentPane.add(Box.createVerticalStrut(20));
  contentPane.add(panel2);
  contentPane.add(Box.createVerticalStrut(10));
  pack();
  setResizable(false);
  setSize(getPreferredSize().width + 50, getPreferredSize().height);
  Dimension parentSize = getParent().getSize();
  Dimension thisPanelSize = getSize();
  setLocation(parentSize.width / 2 - thisPanelSize.width / 2, parentSize.height / 2 - thisPanelSize.height / 2);
  // Modality is set here, before the dialog is shown, so setVisible in showDownLoadPrgDlg blocks
  // until the dialog is disposed.
  setModal(true);
 }

 public void actions(ActionEvent ae) {
  // The == check compares references, so it relies on the command being the same literal string as
  // the button text.
  if (ae.getActionCommand() == "Stop") {
   itsSeqLoadManager.stopNSeqLoading(); // stopping the LoadManager object itself.
   itsTimer.stop();
   // MAX_VALUE + 1 is above the bar's maximum, so the bar shows as full.
   itsProgressBar.setValue(MAX_VALUE + 1);
   itsOption = DownLoadPrgDlg.STOP_OPTION;
   dispose();
  }
  if (ae.getActionCommand() == "Close") {
   dispose();
   // The option is set after dispose; since the dialog is modal, setVisible returns only once this
   // event handler has finished, so the caller still sees CLOSE_OPTION.
   itsOption = DownLoadPrgDlg.CLOSE_OPTION;
  }
 }

 protected Component getIntiatorComponent() {
  return (null);
 }

 public void closeDialog() {
 }

 /**
   * This constructor() is used to display the a dialog for dispalying the
   * Progress bar and not message.
   *
   * @param theParentFrame
   *          TopFrame- parent frame
   * @param theLoadManager
   *          LoadManager- associated loading manager
   * @param theTitle
   *          String : title of the dialog
   */
 public DownLoadPrgDlg(TopFrame theParentFrame, LoadManager theLoadManager, String theTitle) {
  super(theParentFrame, theTitle);
  this.itsParentFrame = theParentFrame;
  itsSeqLoadManager = theLoadManager;
  init();
  // The timer starts before the dialog is shown, but its ticks run on the event thread, so they
  // are handled while the modal dialog is open.
  itsTimer.start();
  setLayout();
  setRootPaneCheckingEnabled(false);
  itsStopOrCloseButton.grabFocus();
  getRootPane().setDefaultButton(itsStopOrCloseButton);
  // Closing the window does nothing, so the dialog can only end through the button or when loading
  // completes.
  setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
 }

 /**
   * The class for providing action for the Timer in the <tt>DownLoadPrgDlg</tt>.
   */
 private class TimerListener implements ActionListener {

  public void actionPerformed(ActionEvent ae) {
   if (itsSeqLoadManager.getStopTimer())
   {
    // Setting the count to 9 makes the bar show 9, the maximum, on this tick.
    itsCounts = 9;
   }
   // The count runs 0 to 9 and then wraps, for example 10 % 10 gives 0, so the bar cycles while
   // loading goes on.
   itsProgressBar.setValue(itsCounts++ % 10);
   if (itsSeqLoadManager.getManagerFor() == 2) {
    itsMessageLabel.setText("Loading...");
   } else if (itsSeqLoadManager.getQuerySize() < 1) {
    itsMessageLabel.setText(" Loaded ");
   } else {
    if (itsSeqLoadManager.getManagerFor() == 1) {
     if (itsSeqLoadManager.getQuerySize() == 1) {
      itsMessageLabel.setText(MenuBundle.getValue("BLAST_RESULT"));
     } else {
      // A query size of 1 shows a fixed message; larger sizes show progress such as "3 out of 7
      // loaded".
      itsMessageLabel.setText(itsSeqLoadManager.getLoadedCount() + " out of " + itsSeqLoadManager.getQuerySize()
      + " loaded");
     }
    }
    if (itsSeqLoadManager.getManagerFor() == 4) {
     if (itsSeqLoadManager.getQuerySize() == 1) {

      itsMessageLabel.setText(MenuBundle.getValue("LOADING_TEMPLATE_RESULT"));
     }
     else {
      itsMessageLabel.setText(itsSeqLoadManager.getLoadedCount() + " out of " + itsSeqLoadManager.getQuerySize()
      + " loaded");
     }
    }
    if ((itsSeqLoadManager.getManagerFor() == 0) || (itsSeqLoadManager.getManagerFor() == 3)) {
     if (itsSeqLoadManager.getQuerySize() == 1) {
      itsMessageLabel.setText("Loading...");
     } else {
      itsMessageLabel.setText(itsSeqLoadManager.getLoadedCount() + " out of " + itsSeqLoadManager.getQuerySize()
      + " loaded");
     }
    }
   }
   // When the query stops continuing, the timer stops and the bar is set full. The dialog then
   // either closes on its own or turns the button into Close, depending on the checkbox.
   if (itsSeqLoadManager.getContinueQry() == false) {
    if (itsTimer.isRunning()) {
     itsTimer.stop();
    }
    itsProgressBar.setValue(MAX_VALUE + 1);
    if (!isCloseOnEnd.isSelected()) {
     itsStopOrCloseButton.setText("Close");
    }
    if (isCloseOnEnd.isSelected()) {
     dispose();
    }
   }
  }
 }
}
