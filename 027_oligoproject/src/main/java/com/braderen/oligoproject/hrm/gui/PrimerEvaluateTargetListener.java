package com.braderen.oligoproject.hrm.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
 * This class listens to the TA and Tm radio buttons and responds accordingly
 * that is if it is a Tm request then it enables the Tm value for entry and
 * vice-versa.
 * 
 */
class PrimerEvaluateTargetListener implements ItemListener {
   /**
    * Dialog whose Tm text field is toggled; this listener changes nothing else on it.
    */
   final HRMPrimerEvaluateDlg dialog;


   /**
    * This constructor assigns the passed evaluate dialog instance to the instance
    * variables.
    *
    * @param dialog the Evaluate Primer and Probe GUI
    */
   PrimerEvaluateTargetListener(final HRMPrimerEvaluateDlg dialog) {
      // Stored once; every later event acts on this same dialog instance.
      this.dialog = dialog;
   }


   /**
    * This listens for target and responds accordingly.
    * 
    * @param e : The item event object.
    */
   @Override
   public void itemStateChanged(final ItemEvent e) {
      // if the event state is 'selected' and if the source of the event is a
      // JRadioButton
      if ((e.getStateChange() == ItemEvent.SELECTED) && e.getSource() instanceof JRadioButton) {
         // type cast the event source to JRadioButton
         final JRadioButton source = (JRadioButton) e.getSource();
         // If the TA radio button is clicked then disable the Tm target text
         // field, else if the event source is TM radio button then enable the
         // Tm
         // target text field
         if (source.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {
            // The Tm value should not be entered if TA radio button is selected
            this.dialog.setPrimerTMTextFldEnabled(false);
         } else if (source.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {
            // The Tm value should be entered if TM radio button is selected
            this.dialog.setPrimerTMTextFldEnabled(true);
         }
      }
   }
}
