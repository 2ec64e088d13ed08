/*
 * Rebuilds the table in AlternateNestedPrimersDlg when one of its two group-by radio buttons
 * becomes selected. It copies either the first or the second oligo map, removes the pair number
 * currently grouped by, and turns the rest into rows with getStructPanelVector. It then loads
 * those rows into the table model and selects the first row. It also resets the dialog's two
 * previous-selection indexes, which the selection listeners share.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;

public class PrimerGroupItemListener implements ItemListener {
    final AlternateNestedPrimersDlg dialog;

    public PrimerGroupItemListener(AlternateNestedPrimersDlg nestedPrimersDlg) {
        dialog = nestedPrimersDlg;
    }

    public void itemStateChanged(ItemEvent ie) {
        Map map = new TreeMap();
        String groupByName = "";
        String displayName = "";


        //only when the item became selected
        if (ie.getStateChange() == 1) {
            // Reached only for ItemEvent.SELECTED (value 1), so the other button's deselect event
            // does not rebuild the table. The rows are about to be replaced, so both
            // previous-selection indexes restart at 0.
            dialog.PREVIOUS_SEL_INDEX = 0;
            dialog.PREVIOUS_SEL_INDEX1 = 0;

            //the selected group-by radio button
            Object selectedTxt = ie.getSource();
            //primer pair number to leave out of the table
            int excludeNumOligo = -1;

            // Buttons are matched by identity. If the source is neither button, the map stays
            // empty, nothing is excluded (-1), and the border reads only "Associated ".
            if (selectedTxt == dialog.itsGrByNestedPrimerRB) {
                groupByName = (String) MenuBundle.getValue("INNER_PRIMERS");
                displayName = (String) MenuBundle.getValue("OUTER_PRIMERS");
                //assign map to second oligo map
                map = new TreeMap(dialog.itsSecondOligoMap);
                dialog.itsAlternateGrpByIndex = 2;
                //get which innerPrimer pair number needs to be excluded
                excludeNumOligo = dialog.itsInnerPPairNum;
            } else if (selectedTxt == dialog.itsGrByOuterPrimerRB) {
                groupByName = (String) MenuBundle.getValue("OUTER_PRIMERS");
                displayName = (String) MenuBundle.getValue("INNER_PRIMERS");
                // Both branches copy the dialog's map, so the removal below changes only the copy.
                // For example, grouping by outer pair 3 drops key 3 from the copy, and
                // itsFirstOligoMap keeps it.
                map = new TreeMap(dialog.itsFirstOligoMap);
                dialog.itsAlternateGrpByIndex = 1;
                excludeNumOligo = dialog.itsOuterPPairNum;
            }


            dialog.itsSecondOligoPanel.setBorder(BorderFactory.createTitledBorder("Associated " + displayName));

            //remove the groupby primer
            map.remove(new Integer(excludeNumOligo));
            // The TreeMap copy keeps its keys in ascending order, so the rows follow that order.
            Vector data = dialog.getStructPanelVector(map);
            ((PDefaultTableModel) dialog.itsTableModel).setModel(data);

            //select the first table row
            if (dialog.itsTableModel.getRowCount() > 0) {
                // Guarded because JTable rejects a row interval outside an empty table with an
                // IllegalArgumentException.
                dialog.itsTable.setRowSelectionInterval(0, 0);
            }
        }
        // Runs for every item event, deselections included.
        dialog.PREVIOUS_SEL_INDEX1 = 0;
    }
}
