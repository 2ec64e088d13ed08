package com.braderen.oligoproject.hrm.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * This class contians methods for the radio buttons associated with the
 * SequenceLength and the Signal Region and the anywhere region and the user
 * defined region.
 * 
 */
class PrimerSearchItemListener implements ItemListener {
   /**
    * Dialog whose search-location controls follow the check boxes and range buttons.
    */
   final HRMPrimerSearchDlg dialog;


   /**
    * This constructor assigns the passed PrimerSearchGUI to the instance
    * variables.
    *
    * @param dialog the Primer Search GUI
    */
   PrimerSearchItemListener(final HRMPrimerSearchDlg dialog) {
      // Stored once at construction.
      this.dialog = dialog;
   }


   /**
    * This listens for the check boxes and the range radio buttons and responds
    * accordingly.
    * 
    * @param e : The item event object.
    */
   @Override
   public void itemStateChanged(final ItemEvent e) {
      // if the event source is CheckBoxButton
      if (e.getSource() instanceof JCheckBox) {
         // type cast the event source
         final JCheckBox source = (JCheckBox) e.getSource();
         // if the event source is the avoid template CheckBox
         if (source.getText().equals(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"))) {
            // If the state of the checkbox is selected and the checkbox is
            // enabled
            // make the search primer location radio-button
            // to be of the sequence length and disable the Primer Location
            // radio-button
            if ((e.getStateChange() == ItemEvent.SELECTED) && source.isEnabled()) {
               // disable the Primer location radio-button
               this.dialog.itsPrimerLocationRBtn.setEnabled(false);
               // also disable the primer location combo-box
               this.dialog.itsPrimerLocCmbBox.setEnabled(false);
               // and reset the primer location combo-box to anywhere
               this.dialog.itsPrimerLocCmbBox.setSelectedItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
               // and select the sequence length radio-button
               this.dialog.itsSeqLengthRBtn.setSelected(true);
               // disable the sequence range
               this.dialog.setRangeTextFldsEditable(false);
               // Recomputed after the location controls are forced to sequence length, so it reads
               // the new state.
               this.dialog.setSearchLocations();
               // if valid template structure does not exist
               // then no need to look for that option
               if (!this.dialog.checkForTemplateStructure()) {
                  // Unticking here fires a deselect event back into this method, which runs the
                  // else branch and restores the location controls.
                  source.setSelected(false);
               }
               // if the state of the checkbox is not selected
            } else {
               // and if the radio button is already selected
               if (this.dialog.itsSeqLengthRBtn.isSelected()) {
                  // enable the sequence range
                  this.dialog.setRangeTextFldsEditable(true);
               }
               // enable the sequence length radio button
               this.dialog.itsSeqLengthRBtn.setEnabled(true);

               // Skipped if the box was ticked again while handling, so locations are only reset
               // when it really ends unselected.
               if (!source.isSelected()) {
                  this.dialog.resetSearchLocations();
               }
            }
         }
         // Empty on purpose; the cross-homology check below runs for every check box, not just
         // this one.
         if (source.getText().equals(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"))) {
         }
         // if valid input structure does not exist, and if that option is
         // selected
         // then no need to look for that option
         if (!this.dialog.checkForCrossHomology()) {
            // Applies to any check box, so without a valid cross-homology input every check box
            // gets unticked.
            source.setSelected(false);
         }
         // otherwise, if the event state is 'selected', the source of the
         // event is a JRadioButton
      } else if (e.getStateChange() == ItemEvent.SELECTED) {
         // type cast the event source to JRadioButton
         final JRadioButton source = (JRadioButton) e.getSource();
         // If the anywhere radio button is clicked then disable the range text
         // fields, else if the event source is the sequence range radio button
         // then enable the range text fields
         if (source.getText().equals(MenuBundle.getValue("ANYWHERE_RBTN"))) {
            // The range should not be entered if anywhere radio button is selected
            this.dialog.setRangeTextFldEnabled(false);
         } else if (source.getText().equals(MenuBundle.getValue("SEQ_RANGE"))) {
            // The range should be entered if sequence range radio button is selected
            this.dialog.setRangeTextFldEnabled(true);
         }
      }
   }
}
