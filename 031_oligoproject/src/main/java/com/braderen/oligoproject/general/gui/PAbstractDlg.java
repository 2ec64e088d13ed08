/*
 * Abstract base for dialogs owned by the application's TopFrame, built on AbstractDlg. Each
 * constructor registers window listeners. On OS_WIN32 these turn the frame's actions off while the
 * dialog is active and back on when it is deactivated, and a PAbstractDlgActivationAdapter is also
 * added. showDlg shows the dialog and returns the superclass's itsOption, and checkValidity
 * validates an input field.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public abstract class PAbstractDlg extends AbstractDlg {
    /**
     * Only the TopFrame constructors set this; with the JDialog-parent constructor it stays null.
     */
    public TopFrame itsParentFrame;
    // is it the first time the dialog is generated ?
    protected boolean isFirstTime = true;

    /**
     *
     * @param frame TopFrame
     */
    public PAbstractDlg(TopFrame frame) {
        super(frame);
        itsParentFrame = frame;
        windListener();
    }

    /**
     *
     * @param frame TopFrame
     * @param title String
     */
    public PAbstractDlg(TopFrame frame, String title) {
        super(frame, title);
        itsParentFrame = frame;
        windListener();
    }

    /**
     *
     * @param parent JDialog
     * @param title String
     */
    public PAbstractDlg(JDialog parent, String title) {
        super(parent, title);
        // Only this constructor makes the dialog non-resizable.
        setResizable(false);
        windListener();

    }

    private void windListener() {
        addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent evt) {
                if (PApplication.itsOS == PApplication.OS_WIN32) {
                    itsParentFrame.setActionStatus(false);
                }
            }

            public void windowDeactivated(WindowEvent evt) {
                if (PApplication.itsOS == PApplication.OS_WIN32) {
                    itsParentFrame.setActionStatus(true);
                }
            }
        });
        addWindowListener(new PAbstractDlgActivationAdapter(this));
    }

    protected Component getIntiatorComponent() {
        return null;
    }

    public int showDlg() {

        // When itsOS equals 2, frame actions are turned off and dialog mnemonics are set before
        // showing. The statements after setVisible run once it returns: they turn actions back on
        // and refresh the frame through setAction and showResultsPerSeq.
        if (PApplication.itsOS == 2){
           itsParentFrame.setActionStatus(false);
           SequenceUtil.setDialogMnemonics(this);
           setVisible(true);
           itsParentFrame.setActionStatus(true);
           itsParentFrame.setAction();
           itsParentFrame.showResultsPerSeq();
       }else
           setVisible(true);

        return super.itsOption;
    }

    /**
     *
     * @param field PJTextField
     * @return boolean
     * @throws TKOutOfRangeException
     */
    protected boolean checkValidity(PJTextField field) throws
            TKOutOfRangeException {
        boolean isValid;

        // For an invalid Integer or Float field, getValue is called and its result is discarded.
        // Its declared TKOutOfRangeException, if raised, reaches the caller instead of a false
        // return.
        isValid = field.validateText();
        if (!isValid) {
            if (field instanceof IntegerField) {
                ((IntegerField) field).getValue();
            }
            if (field instanceof FloatField) {
                ((FloatField) field).getValue();
            }
        }
        return isValid;
    }
}
