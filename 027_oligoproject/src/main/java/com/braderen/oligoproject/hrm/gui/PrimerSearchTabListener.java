package com.braderen.oligoproject.hrm.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class listens for tab changes on the parameter tabbed pane of the
 * primer search dialog and validates the values before a tab change.
 * 
 */
public class PrimerSearchTabListener implements ChangeListener {

   /** Holds the PrimerSearchGUI instance. */
   final HRMPrimerSearchDlg dialog;


   /**
    * This constructor assigns the passed PrimerSearchGUI to the instance
    * variables.
    *
    * @param dialog the Primer Search GUI
    */
   protected PrimerSearchTabListener(final HRMPrimerSearchDlg dialog) {
      // Stored once at construction.
      this.dialog = dialog;
   }


   /**
    * This is the listener for the state changes on the tabbed pane.
    * 
    * @param e : the event to respond to.
    */
   @Override
   public void stateChanged(final ChangeEvent e) {
      // First check to see if the current tab property has changed.
      if ((this.dialog.itsParamTabPane.getSelectedIndex() != this.dialog.itsLastSelectedTab) && this.dialog.checkBounds()
         && this.dialog.setValues()) { // If setvalues actually sets the values
                                       // then return true.
         this.dialog.itsLastSelectedTab = this.dialog.itsParamTabPane.getSelectedIndex();
         // Tab 1 holds the target values, so focus goes to whichever target field is currently
         // active.
         if (this.dialog.itsParamTabPane.getSelectedIndex() == 1) {
            // The focused field follows the TA/Tm choice so the user lands on the editable one.
            if (this.dialog.itsOptTARadioBtn.isSelected()) {
               this.dialog.itsTargetTATextFld.requestFocus();
            } else {
               this.dialog.itsTargetTMTextFld.requestFocus();
            }
         } else if (this.dialog.itsPrimerLocationRBtn.isEnabled() && this.dialog.itsPrimerLocationRBtn.isSelected()) {
            // Only used when the location button is both enabled and selected; the avoid-template
            // option disables it.
            this.dialog.itsPrimerLocationRBtn.requestFocus();

         } else {
            // if the reference region is not selected
            this.dialog.itsSeqLenFromFldArr[0].requestFocus();
         }
      } else {
         // Runs when the bounds or values fail, and also when the index did not change.
         // Reselecting the last tab fires another change event, which then takes this branch with
         // no effect.
         this.dialog.itsParamTabPane.setSelectedIndex(this.dialog.itsLastSelectedTab);
      }
   }
}
