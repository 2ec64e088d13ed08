package com.braderen.oligoproject.general.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Scrolls the group dialog's target rectangle into view once, when the window first opens.
 */
class AlternateOligoGroupDlgWindowAdapter
  extends WindowAdapter
{

  final AlternateOligoGroupDlg alternateOligoGroupDlg;

  AlternateOligoGroupDlgWindowAdapter(AlternateOligoGroupDlg alternateOligoGroupDlg)
  {
    this.alternateOligoGroupDlg = alternateOligoGroupDlg;
  }


  public void windowOpened(WindowEvent e) {
	
	// we do this when the Window is made visible. the very first time.
	// nothing otherwise.  
	  
	alternateOligoGroupDlg.scrollRectVisible();  
	  
  }
  
}
