/*
 * Shows a modal progress dialog while a SearchTask runs. The constructor builds the components,
 * starts a Swing Timer that fires every 500 ms with a DownLoadProgressTimerListener, and lays out
 * and centres the dialog. It also disables the window close button. showDownLoadPrgDlg blocks in
 * setVisible until the dialog is disposed, then returns the option recorded by actions():
 * STOP_OPTION after Stop, and CLOSE_OPTION otherwise. Stop halts both the task and the timer
 * before disposing.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.search.SearchTask;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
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
 * Class
 * <code>DownLoadPrgDlg</code>
 */
public class DownLoadPrgDlg extends PAbstractDlg
{
    /**
     * The bar runs from 0 to 9, so it has ten steps between empty and full.
     */
    private final int MAX_VALUE = 9;
    private final int MIN_VALUE = 0;
    JCheckBox isCloseOnEnd;
    JProgressBar itsProgressBar;
    JButton itsStopOrCloseButton;

    private int itsOption;
    public static final int CLOSE_OPTION = 1;
    public static final int STOP_OPTION = 2;

    //Timer for progress
    Timer itsTimer;

    //Search load manager
    SearchTask itsSeqLoadManager = null;
    int itsCounts = 0;
    JLabel itsMessageLabel;

    public Timer getTimer()
    {
        return itsTimer;
    }

    protected void closeDialog()
    {

    }

    /**
     * Method for creation of
     * <code>DownLoadPrgDlg</code>
     *
     * @param parent - parentFrame.
     * @param seqLoadManager - search load manager.
     * @param title - dialog title.
     */
    public DownLoadPrgDlg(TopFrame parent,
                          SearchTask seqLoadManager, String title)
    {
        super(parent, title);
        itsOption = CLOSE_OPTION;
        itsProgressBar = new JProgressBar();

        //store the instance of parent
        itsParentFrame = parent;

        //store the loadManager
        itsSeqLoadManager = seqLoadManager;
        init();

        //create timer
        //500 ms refresh rate for timer
        itsTimer = new Timer(500, new DownLoadProgressTimerListener(this));
        // The timer starts before setLayout and before the dialog is shown, so ticks can arrive
        // while it is still being built.
        itsTimer.start();
        setLayout();

        setRootPaneCheckingEnabled(false);
        itsStopOrCloseButton.grabFocus();
        // Stop is the default button, so pressing Enter triggers it.
        getRootPane().setDefaultButton(itsStopOrCloseButton);

        // The window close button does nothing, so the dialog can be dismissed only through its
        // button actions.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    private void init()
    {
        super.initializeComponents();
        isCloseOnEnd = new JCheckBox(
                MenuBundle.getValue("CLOSE_CONFIRM_ONCOMPLETION"), true);
        // The Alt+C mnemonic is set only when itsOS is not 2.
        if(AbstractOligoApplication.itsOS != 2)
            isCloseOnEnd.setMnemonic(KeyEvent.VK_C);

        itsStopOrCloseButton = new JButton("Stop");
        itsMessageLabel = new JLabel(MenuBundle.getValue("MESSAGE_LBL"));
        itsProgressBar.setMaximum(MAX_VALUE);
        itsProgressBar.setMinimum(MIN_VALUE);
    }

    public int showDownLoadPrgDlg()
    {
        // When itsOS is 2, the parent frame's actions are turned off while the modal dialog
        // blocks, then turned back on and refreshed once it closes.
        if(AbstractOligoApplication.itsOS == 2)
        {
            itsParentFrame.setActionStatus(false);
            setVisible(true);
            itsParentFrame.setActionStatus(true);
            itsParentFrame.setAction();
        }
        else setVisible(true);

        return itsOption;
    }
    public void setLayout()
    {
        Container contentPane = getContentPane();

        JPanel m1Panel = new JPanel();
        m1Panel.add(itsMessageLabel);
        m1Panel.setLayout(new BoxLayout(m1Panel, BoxLayout.X_AXIS));

        JPanel downBtnPanel = new JPanel();
        downBtnPanel.setLayout(new BoxLayout(downBtnPanel, BoxLayout.X_AXIS));
        downBtnPanel.add(Box.createHorizontalStrut(10));//add strut of 10
        downBtnPanel.add(isCloseOnEnd);
        downBtnPanel.add(Box.createHorizontalGlue());
        downBtnPanel.add(itsStopOrCloseButton);
        downBtnPanel.add(Box.createHorizontalStrut(10));// add strut of 10
        itsStopOrCloseButton.addActionListener(itsBtnListener);

        JPanel progressPanel = new JPanel();
        progressPanel.setLayout(new BoxLayout(progressPanel,
                BoxLayout.X_AXIS));
        progressPanel.add(Box.createHorizontalStrut(10));// add strut of 10
        progressPanel.add(itsProgressBar);
        progressPanel.add(Box.createHorizontalStrut(10));// add strut of 10

        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        contentPane.add(Box.createVerticalStrut(10));
        contentPane.add(progressPanel);
        contentPane.add(Box.createVerticalStrut(20));
        contentPane.add(m1Panel);
        contentPane.add(Box.createVerticalStrut(20));
        contentPane.add(downBtnPanel);
        contentPane.add(Box.createVerticalStrut(10));
        pack();
        setResizable(false);
        // The width is made 50 pixels larger than the packed size, and the height keeps its packed
        // value.
        setSize(getPreferredSize().width + 50, getPreferredSize().height);

        //Calculate location
        Dimension parentSize = getParent().getSize();
        Dimension frameSize = getSize();
        // For example, an 800×600 parent and a 350×150 dialog give x = 400 - 175 = 225 and y = 300
        // - 75 = 225.
        int x = parentSize.width / 2 - frameSize.width / 2;
        int y = parentSize.height / 2 - frameSize.height / 2;
        setLocation(x, y);
        // Modality is set here, so setLayout must run before setVisible for showDownLoadPrgDlg to
        // block.
        setModal(true);
    }

    public void actions(ActionEvent evt)
    {
        // The action command defaults to the button text, and the strings are compared by
        // reference with ==.
        if(evt.getActionCommand() == "Stop")
        {
            itsSeqLoadManager.stop();
            itsTimer.stop();
            // A value one above the maximum is clamped by the bar's default model to MAX_VALUE, so
            // the bar shows full.
            itsProgressBar.setValue(MAX_VALUE + 1);
            itsOption = STOP_OPTION;
            dispose();
        }
        // dispose() runs first here; itsOption is set afterwards, before the handler returns.
        if(evt.getActionCommand() == "Close")
        {
            dispose();
            itsOption = CLOSE_OPTION;
        }

    }
    protected Component getIntiatorComponent()
    {
        return null;
    }

}
