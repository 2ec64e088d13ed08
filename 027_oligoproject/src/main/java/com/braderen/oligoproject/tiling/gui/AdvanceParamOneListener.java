package com.braderen.oligoproject.tiling.gui;

import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
  * A listener that invokes the advance parameter dialog with index 1,
  * after validating the text field that owns the focus.
  *
  */

class AdvanceParamOneListener implements ActionListener {

  /**
   * Reference of the <code>TilingPrimerSearchDlg</code>.
   */
  final TilingPrimerSearchDlg dialog;

  /**
  * Constructs a <code>AdvanceParamOneListener</code> object.
  * @param dlg instance of the <code>TilingPrimerSearchDlg</code>.
  */
  AdvanceParamOneListener(TilingPrimerSearchDlg dlg) {
      dialog = dlg;
   }

  /**
  * Invoked when the action is performed. Open the Advance
  * Parameter Dialog with index 1.
  * @param event the event object.
  */
  public void actionPerformed(ActionEvent event) {

      /* Validate the focused number field first; show the advance dialog only if it is valid. */
      boolean result = true;
      Component comp = dialog.getFocusOwner();

      if (comp instanceof PJTextField) {

        // Validation runs before the advance dialog opens, so a half-typed value in the focused
        // field blocks it.
        result = ((((PJTextField)comp).validateText()));
                         /* If the number is not valid, read the value so that an
                         out-of-range error is reported. */
        try {
          if (result == false) {
            // Reading the value of an invalid field raises the out-of-range error; the value is
            // discarded.
            if (comp instanceof IntegerField)
  			      ((IntegerField)comp).getValue();

            if (comp instanceof FloatField)
  			      ((FloatField)comp).getValue();
          }
        } catch (TKOutOfRangeException throwExcep) {
  			     // The error is only printed; the false result alone keeps the dialog closed.
  			     throwExcep.printStackTrace();
        }
      }

      // Index 1 selects the second advance parameter page; it differs from the zero listener only
      // here.
      if (result == true)
         dialog.itsAdvanceDlg.showAdvanceParamDlg(1);

    }
}
