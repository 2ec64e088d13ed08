package com.braderen.ad.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;

class PPTopFrame$41 extends PFileChooser {

	private final PPTopFrame topFrame;

	PPTopFrame$41(PPTopFrame topFrame, File file) {
		super(file);
		this.topFrame = topFrame;
	}

	@Override
	public void setApproveButtonText(String arg0) {
		// The argument is ignored; the approve button always shows the bundled new-project label.
		super.setApproveButtonText(MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL"));
	}
}
