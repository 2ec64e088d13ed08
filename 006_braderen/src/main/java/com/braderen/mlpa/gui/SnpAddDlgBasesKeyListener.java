/*
 * Forwards each key release to setBasesTxtFldVlaue. On a press of key code 44 it trims one
 * trailing comma from itsPositionTxtFld.
 */
package com.braderen.mlpa.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class SnpAddDlgBasesKeyListener
        extends KeyAdapter
{
    final MLPASnpAddDlg dialog;

    public SnpAddDlgBasesKeyListener( MLPASnpAddDlg adddlg )
    {
        dialog = adddlg;
    }

    public void keyReleased( KeyEvent keyevent )
    {
        dialog.setBasesTxtFldVlaue(keyevent);
    }

    public void keyPressed( KeyEvent keyevent )
    {
        int k = keyevent.getKeyCode();
        // This edits itsPositionTxtFld whichever field fired the event. For example, "12," becomes
        // "12", and a value without a trailing comma is left unchanged.
        if ( k == 44 )
        {
            String s = dialog.itsPositionTxtFld.getText();

            if ( s.length() > 0 )
            {
                if (s.charAt(s.length()-1)==',')
                {
                    dialog.itsPositionTxtFld.setText( s.substring( 0, s.lastIndexOf( ',' ) ) );
                    return;
                }
            }

        }
    }
}
