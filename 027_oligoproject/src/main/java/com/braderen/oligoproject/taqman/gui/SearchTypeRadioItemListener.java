/*
 * Switches the search dialog's parameter source when one of three radio buttons becomes selected:
 * last searched, user-defined or default. Only the user-defined choice enables the parameter set
 * combo, which is reset to its prompt item. Last searched reloads all fields from the stored
 * search, and default resets main and advanced values.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JRadioButton;

class SearchTypeRadioItemListener
        implements ItemListener {
    final TaqManSearchDlg dialog;

    SearchTypeRadioItemListener(TaqManSearchDlg taqmansearchdlg) {
        dialog = taqmansearchdlg;
    }

    @Override
    public void itemStateChanged(ItemEvent itemevent) {
        // Deselection events are ignored, so within a button group only the newly chosen button
        // acts.
        if (itemevent.getSource() instanceof JRadioButton &&
            itemevent.getStateChange() == ItemEvent.SELECTED) {
            JRadioButton jradiobutton = (JRadioButton) itemevent.getSource();

            if (jradiobutton.equals(dialog.itsLastSearchedParamRbt)) {
                dialog.itsUserDefinedParamSetCmb.setEnabled(false);
                // The multiplex last-search parameters are used only when they exist. Otherwise
                // the single-mode last search is loaded, even in multiplex.
                if ( (dialog.itsMuxStatus) && (dialog.itsIsLastSearchParamExist)) {
                    dialog.updateAllParameterFields(dialog.getLastMUXTaqManSearchParam(),true);
                }
                else {
                    dialog.updateAllParameterFields(dialog.getLastSearchParam(),true);
                }
            }

            else if (jradiobutton.equals(dialog.itsUserDefinedParamRbt)) {
                dialog.itsUserDefinedParamSetCmb.setEnabled(true);
                dialog.itsUserDefinedParamSetCmb.setSelectedItem(MenuBundle.
                    getValue("SELECT_ANY_COMBO_ITEM"));
            }

            else if (jradiobutton.equals(dialog.itsDefaultParamRbt)) {
                dialog.itsUserDefinedParamSetCmb.setEnabled(false);
                dialog.defaultValues();
                dialog.setOption(2);

                dialog.itsAdvanceDlg.defaultValues();
                dialog.itsAdvanceDlg.setValues();
            }
        }
    }

}
