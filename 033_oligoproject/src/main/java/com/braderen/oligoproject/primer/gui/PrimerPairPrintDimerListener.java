/*
 * Ties each 3' end dimer checkbox on the primer pair print panel to its companion box. The two
 * self-dimer boxes are adjusted against each other, and the cross-dimer 3' end box is cleared
 * whenever the interior box is off.
 */
package com.braderen.oligoproject.primer.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PrimerPairPrintDimerListener implements ItemListener {

    final PrimerPairPrintPanel dialog;

    PrimerPairPrintDimerListener(PrimerPairPrintPanel adaptee) {
        dialog = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Both states are captured before any change, so both tests below see the same values.
        // With the 3' end box on and the self-dimer box off, the first test selects self-dimer and
        // the second then clears both, leaving both unticked.
        boolean isSelfDimerDgSelected = dialog.itsSelfDimerDgChkBox.isSelected();
        boolean isSelf3EndDimerDgSelected = dialog.itsSelfDimer3EndDgChkBox.isSelected();

        if (e.getSource().equals(dialog.itsSelfDimerDgChkBox) || e.getSource().equals(dialog.itsSelfDimer3EndDgChkBox)) {
            if (isSelf3EndDimerDgSelected && !isSelfDimerDgSelected) {
                dialog.itsSelfDimerDgChkBox.setSelected(true);

            }
            if (!isSelfDimerDgSelected && isSelf3EndDimerDgSelected) {
                dialog.itsSelfDimer3EndDgChkBox.setSelected(false);
                dialog.itsSelfDimerDgChkBox.setSelected(false);
            }                 
        }
        if (e.getSource().equals(dialog.itsCrossDimerDgIntrChkBox) || e.getSource().equals(dialog.itsCrossDimerDg3EndChkBox)) {
            // Clearing the 3' end box raises a new item event, which finds both boxes unticked and
            // changes nothing.
            if (!dialog.itsCrossDimerDgIntrChkBox.isSelected()) {
                if (dialog.itsCrossDimerDg3EndChkBox.isSelected()) {
                    dialog.itsCrossDimerDg3EndChkBox.setSelected(false);
                }
            }
        }        
    }
}
