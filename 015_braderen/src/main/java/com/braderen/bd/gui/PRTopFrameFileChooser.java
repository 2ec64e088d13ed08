/*
 * File chooser tied to a PRTopFrame whose approve button always shows MenuBundle's
 * NEW_PRJ_FILE_CH_LBL text, ignoring the text callers pass.
 */
package com.braderen.bd.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;

class PRTopFrameFileChooser extends PFileChooser {
  final PRTopFrame topFrame;

	PRTopFrameFileChooser (PRTopFrame topFrm, File currentDir) {
	  super(currentDir);
	  topFrame = topFrm;
	}

  public void setApproveButtonText (String buttonText) {
	  super.setApproveButtonText (MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL"));
  }
}
