/*
 * Reacts to the tag-type radio buttons of the tag selection dialog by writing the chosen type into
 * the dialog, refreshing its available-tag count from the parent frame's flex-tag manager, and
 * setting whether the instrument combo can be used.
 */
package com.braderen.oligoproject.tags.gui2;

import com.braderen.ad.gui.PPTopFrame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedHashMap;

class TagTypeItemListener implements ItemListener {
    final TagSelectionDlg selectionDialog;

    TagTypeItemListener(TagSelectionDlg tagSelectionFlag) {
        this.selectionDialog = tagSelectionFlag;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if(e.getSource().equals(this.selectionDialog.itsxTagRBtn)) {
            // Resetting to index 0 first makes the following lookup use the first instrument name,
            // whatever was selected before.
            this.selectionDialog.itsInstrumentNameCombo.setSelectedIndex(0);
            this.selectionDialog.itsTAGType = 1;

            LinkedHashMap tagMap = ((PPTopFrame) this.selectionDialog.itsParentFrame).getFlexTagManager().getFlexTags(this.selectionDialog.itsInstrumentNameCombo.getSelectedItem().toString(), this.selectionDialog.itsTAGType, this.selectionDialog.itsOligoCount);
            if(tagMap != null && !tagMap.isEmpty()) {
                // Stores one less than the map size, so 5 entries give 4; a null or empty map
                // leaves the earlier count unchanged.
                this.selectionDialog.itsAvailableTags = tagMap.size() - 1;
            }

            // Only the MAGPlex choice lets the user pick an instrument; for xTag the combo stays
            // locked on its first entry.
            this.selectionDialog.itsInstrumentNameCombo.setEnabled(false);
            this.selectionDialog.itsxTagRBtn.grabFocus();
        } else if(e.getSource().equals(this.selectionDialog.itsMAGPlexTagRBtn)) {
            this.selectionDialog.itsInstrumentNameCombo.setSelectedIndex(0);
            this.selectionDialog.itsTAGType = 2;

            LinkedHashMap tagMap = ((PPTopFrame) this.selectionDialog.itsParentFrame).getFlexTagManager().getFlexTags(this.selectionDialog.itsInstrumentNameCombo.getSelectedItem().toString(), this.selectionDialog.itsTAGType, this.selectionDialog.itsOligoCount);
            if(tagMap != null && !tagMap.isEmpty()) {
                this.selectionDialog.itsAvailableTags = tagMap.size() - 1;
            }

            this.selectionDialog.itsInstrumentNameCombo.setEnabled(true);
            this.selectionDialog.itsInstrumentNameCombo.grabFocus();
        }

    }
}
