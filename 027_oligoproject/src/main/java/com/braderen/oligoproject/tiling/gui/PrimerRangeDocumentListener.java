package com.braderen.oligoproject.tiling.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
  * This listener is used for alerting when a user input in the
  * primer length and product text fields; if the entered value is
  * within range it updates the max amplicon limit.
  *
  */

class PrimerRangeDocumentListener implements DocumentListener{

/**
* Reference of the <code>TilingPrimerSearchDlg</code>.
*/
final TilingPrimerSearchDlg dialog;

/**
* Constructs a <code>PrimerRangeDocumentListener</code> object.
* @param dlg instance of the <code>TilingPrimerSearchDlg</code>.
*/
PrimerRangeDocumentListener(TilingPrimerSearchDlg dlg) {
      dialog = dlg;
}

/**
* Invoked when a user inserts text in the primer length or product
* text field.
*/
public void insertUpdate(DocumentEvent e) {
     try {

      // The whole document text is read, not just the inserted part, so each keystroke re-checks
      // the full value.
      String str = e.getDocument().getText(0, e.getDocument().getLength());

      // An empty field is skipped, so clearing a field never updates the limits.
      if (str.length() > 0) {

        // Non-numeric or overflowing text throws here and is caught below, leaving the limits
        // unchanged.
        int number = Integer.parseInt(str);
        int minVal = 0;
        int maxVal = 0;
        boolean updateOverlap = false;

        if (e.getDocument().equals(dialog.itsMinPrimerLenTextFld.getDocument()) ||
                  e.getDocument().equals(dialog.itsMaxPrimerLenTextFld.getDocument())) {

            // Both primer length fields are checked against the range of the minimum length field.
            minVal = dialog.itsMinPrimerLenTextFld.getMinimumValue();
            maxVal = dialog.itsMinPrimerLenTextFld.getMaximumValue();
        }

        else if (e.getDocument().equals(dialog.itsProductTextFld.getDocument())) {

            minVal = dialog.itsProductTextFld.getMinimumValue();
            maxVal = dialog.itsProductTextFld.getMaximumValue();
            // Only a product change also updates the overlap values.
            updateOverlap = true;
        }
        /* Only if the range is proper allow updation. */
        if ((number >= minVal) && (number <= maxVal)) {

          // The limit is recomputed only for values in range; for a document not matched above the
          // range stays 0 to 0, so only the value 0 passes.
          dialog.chngMaxAmpliconNLimit();

          if (updateOverlap)
             dialog.updateOverlapUR();
         }
      }
  } catch (Exception intEx) {
     intEx.printStackTrace();
    }
}

/**
* Invoked when a user removes text from the primer length, product
* or product tolerance text field.
*/
public void removeUpdate(DocumentEvent e) {
  try{

    // Removal re-reads the remaining text, so deleting a digit from 250 checks 25 against the
    // range.
    String str = e.getDocument().getText(0, e.getDocument().getLength());

     if (str.length() > 0) {

        int number = Integer.parseInt(str);
        int minVal = 0;
        int maxVal = 0;
        boolean updateOverlap = false;

        if (e.getDocument().equals(dialog.itsMinPrimerLenTextFld.getDocument())
            || e.getDocument().equals(dialog.itsMaxPrimerLenTextFld.getDocument())) {

            minVal = dialog.itsMinPrimerLenTextFld.getMinimumValue();
            maxVal = dialog.itsMinPrimerLenTextFld.getMaximumValue();
        }

        else if (e.getDocument().equals(dialog.itsProductTextFld.getDocument())) {

            minVal = dialog.itsProductTextFld.getMinimumValue();
            maxVal = dialog.itsProductTextFld.getMaximumValue();

            updateOverlap = true;
        }

        else if (e.getDocument().equals(dialog.itsProductTolTextFld.getDocument())) {

            minVal = dialog.itsProductTolTextFld.getMinimumValue();
            maxVal = dialog.itsProductTolTextFld.getMaximumValue();

            updateOverlap = true;
        }

        /* Only if the range is proper allow updation */

        if ((number >= minVal) && (number <= maxVal)) {

          // Out-of-range values leave the limit as it was until the field holds a value in range
          // again.
          dialog.chngMaxAmpliconNLimit();

          if ((updateOverlap == true))
               dialog.updateOverlapUR();
        }
    }
  } catch (Exception intEx) {
     intEx.printStackTrace();
    }
}

public void changedUpdate(DocumentEvent e) {
           //Plain text components do not fire these events
}

}
