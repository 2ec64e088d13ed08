package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * Key listener on text fields that drops a trailing comma when another comma is typed.
 */
public class SnpCommaKeyListener extends KeyAdapter {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    final MLPASnpAddDlg dialog;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new SnpCommaKeyListener object.
     */
    public SnpCommaKeyListener(MLPASnpAddDlg mlpasnpadddlg) {
        dialog = mlpasnpadddlg;
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void keyPressed(KeyEvent keyevent) {
        String s;
        int    i;

        // Key code 44 is VK_COMMA; the check runs on press, before the new comma is inserted, so a
        // trailing comma is removed rather than doubled.
        if (keyevent.getKeyCode() == 44) {
            s = ((JTextField) keyevent.getSource()).getText();
            i = s.length();

            // With the last character a comma, lastIndexOf(',') is that final index, so only the
            // one trailing comma is cut.
            if ((i > 0) && (s.charAt(i - 1) == ',')) {
                ((JTextField) keyevent.getSource()).setText(s.substring(0, s.lastIndexOf(',')));
            }
        }
    }

}
