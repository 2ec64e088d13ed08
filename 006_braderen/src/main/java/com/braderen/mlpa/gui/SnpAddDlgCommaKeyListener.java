/*
 * Removes a trailing comma from whichever JTextField fires a press of key code 44.
 */
package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class SnpAddDlgCommaKeyListener
    extends KeyAdapter
{
    final MLPASnpAddDlg dialog;

    public SnpAddDlgCommaKeyListener( MLPASnpAddDlg adddlg )
    {
        dialog = adddlg;
    }

    public void keyPressed( KeyEvent keyevent )
    {
        // The press arrives before the typed character is inserted, so "12," is cut to "12" before
        // that character lands. This keeps the field from ending in two commas when the key types
        // a comma.
        int k = keyevent.getKeyCode();
        if ( k == 44 )
        {
            String s = ( ( JTextField ) keyevent.getSource() ).getText();

            if ( s.length() > 0 )
            {
                if ( s.charAt( s.length() - 1 ) == ',' )
                {
                    ( ( JTextField ) keyevent.getSource() ).setText( s.substring( 0, s.lastIndexOf( ',' ) ) );
                }
            }

        }
    }
}
