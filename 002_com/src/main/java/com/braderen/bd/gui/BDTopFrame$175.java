package com.braderen.bd.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.toolkit300.utility.PFileChooser;

import java.io.File;

/**
 * File chooser whose approve button label is fixed, so callers cannot rename it to anything else.
 */
class BDTopFrame$175 extends PFileChooser {
   private final BDTopFrame frame;

   BDTopFrame$175(BDTopFrame frame, File file) {
      super(file);
      this.frame = frame;
   }

   // Always uses the new-project label, whatever text is passed in
   public void setApproveButtonText(String text) {
      super.setApproveButtonText(MenuBundle.getValue("NEW_PRJ_FILE_CH_LBL"));
   }
}
