package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LogWindowCloseListener extends WindowAdapter {
        final ViewLog itsViewLog;
        
        LogWindowCloseListener(ViewLog viewLog){
            itsViewLog = viewLog;
        }
              
        /**
         * The log text is cleared on close, so the next opening starts empty. The window is
         * hidden, not disposed of.
         */
        public void  windowClosing(WindowEvent e){
            
            //Clean the content of the window. So next time when it opens 
            //it is fresh.
            itsViewLog.itsLogPane.setText("");
            itsViewLog.setVisible(false);
        }
        
    }
