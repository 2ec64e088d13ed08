/*
 * A file chooser bound to a top frame; any text passed to setApproveButtonText is replaced by the
 * localized new-project label from MenuBundle.
 */
package com.braderen.al.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;

final class ALTopFrameFileChooser extends PFileChooser {
	final ALTopFrame topFrame;

	ALTopFrameFileChooser(ALTopFrame topFrame, File p) {
		super(p);
		this.topFrame = topFrame;
	}

	public void setApproveButtonText(String approveButtonText) {
		super
				.setApproveButtonText(MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL"));
	}
}
