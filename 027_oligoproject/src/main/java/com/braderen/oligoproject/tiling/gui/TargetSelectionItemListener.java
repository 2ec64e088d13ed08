package com.braderen.oligoproject.tiling.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.CardLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

/**
   * Listens for the selection of the radio button, then it enables or disables
   * GUI component accordingly.
   *
   */
class TargetSelectionItemListener implements ItemListener {

  /**
   * Reference of the <code>TilingPrimerSearchDlg</code>.
   */
  final TilingPrimerSearchDlg dialog;

  /**
  * Constructs a <code>TargetSelectionItemListener</code> object.
  * @param dlg instance of the <code>TilingPrimerSearchDlg</code>.
  */
  TargetSelectionItemListener(TilingPrimerSearchDlg dlg) {
      dialog = dlg;
   }

 /**
  * Listens for the selection of the radio button and then enables or disables
  * GUI component on the basis of the selection. If the Target TA is selected
  * then enables the TA GUI components and disable the TM GUI components.
  *
  * Target Tm is selected, then enables the Tm GUI components and disables
  * the Ta GUI components. Target distinct amplicon is selected, then displays the
  * Optional Panel with GAP Parameters. Target overlapping amplicon is selected,
  * then display the Optional Panel with Overlap Parameters.
  *
  * @param event the event object.
  */
 public void itemStateChanged(ItemEvent event) {

  try {
    // Every source must be a radio button; any other source throws a cast error that is caught and
    // printed.
    JRadioButton radio = (JRadioButton)event.getSource();

     /* If Target TA is selected then disbale the TM GUI components
     and Enable the TA GUI components.*/

     if (radio.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))) {

        dialog.itsTargetTATextFld.setEnabled(true);
        dialog.itsTaToleranceTextFld.setEnabled(true);

        // Enabling one target group and disabling the other keeps the Ta and Tm inputs mutually
        // exclusive.
        dialog.itsTmToleranceTextFld.setEnabled(false);
        dialog.itsTargetTMTextFld.setEnabled(false);
     }

    /* If Target TM is selected then disbale the TA GUI components
     and Enable the TM GUI components.*/

     if (radio.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))) {

        dialog.itsTmToleranceTextFld.setEnabled(true);
        dialog.itsTargetTMTextFld.setEnabled(true);

        dialog.itsTargetTATextFld.setEnabled(false);
        dialog.itsTaToleranceTextFld.setEnabled(false);
     }

     /* If Target Distinct option is selected then show
     Gap Parameters Panel.*/

     if (radio.getText().equals("Distinct Amplicon") &&
         (radio.isSelected()== true)) {
        ((CardLayout)dialog.itsOptionalParamPanel.getLayout()).show(dialog.itsOptionalParamPanel, "GAP_PARAM");
        // Focus order is reset after the card switch because the visible fields have changed.
        dialog.setFocusOrder();
       }

    /* If Target Overlap option is selected then show
       Overlap Parameters Panel.*/

      if (radio.getText().equals("Overlapping Amplicon") &&
         (radio.isSelected()== true))  {
        ((CardLayout)dialog.itsOptionalParamPanel.getLayout()).show(dialog.itsOptionalParamPanel, "OVERLAP_PARAM");
        // The focus order follows the newly shown overlap card.
        dialog.setFocusOrder();
       }

  } catch (Exception e) {
     e.printStackTrace();
   }

 }
}
