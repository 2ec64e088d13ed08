package com.braderen.oligoproject.tiling.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  * A listener that invokes the advance parameter dialog with index 0,
  * after validating the text field that owns the focus.
  *
  */
class AdvanceParamZeroListener implements ActionListener {

  /**
   * Reference of the <code>TilingPrimerSearchDlg</code>.
   */
  final TilingPrimerSearchDlg dialog;

  /**
  * Constructs a <code>AdvanceParamZeroListener</code> object.
  * @param dlg instance of the <code>TilingPrimerSearchDlg</code>.
  */
  AdvanceParamZeroListener(TilingPrimerSearchDlg dlg) {
      dialog = dlg;
   }

  /**
  * Invoked when the action is performed. Open the Advance
  * Parameter Dialog with index 0.
  * @param event the event object.
  */
  public void actionPerformed(ActionEvent event) {
      /* Validate the focused number field first; show the advance dialog only if it is valid. */
      boolean result = true;
      Component comp = dialog.getFocusOwner();

      if (comp instanceof PJTextField) {

        // Only text fields of the toolkit type are checked; any other focus owner, or none, leaves
        // the result true and the dialog opens.
        result = ((((PJTextField)comp).validateText()));
                         /* If the number is not valid, read the value so that an
                         out-of-range error is reported. */
        try {
          if (result == false) {
            // An invalid value is read again only to raise the out-of-range exception; the value
            // itself is ignored.
            if (comp instanceof IntegerField)
  			      ((IntegerField)comp).getValue();

            if (comp instanceof FloatField)
  			      ((FloatField)comp).getValue();
          }
        } catch (TKOutOfRangeException throwExcep) {
  			     // The exception is printed and swallowed, so the invalid result still stops the
  			     // advance dialog from opening.
  			     throwExcep.printStackTrace();
        }
      }

       // Index 0 selects which advance parameter page is shown.
       if (result == true)
          dialog.itsAdvanceDlg.showAdvanceParamDlg(0);
    }
}
