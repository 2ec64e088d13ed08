/*
 * Switches the search dialog's option controls between two fixed states, depending on whether
 * itsCopyNumberMLPAProbeRBtn is selected. The handler reads the button's current state rather than
 * the event's, so both the deselect and the select event of one change give the same final result.
 */
package com.braderen.mlpa.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SearchDlgCopyNumberListener
        implements ItemListener
{
    final MLPASearchDlg dialog;

    SearchDlgCopyNumberListener( MLPASearchDlg searchdlg )
    {
        dialog = searchdlg;
    }

    public void itemStateChanged( ItemEvent ae )
    {
        // With the button selected, the location combo box, the overlap option, the repeats option
        // and the search range button become editable. Repeats is checked, and SNP and homology
        // avoidance are forced on and locked.
        if ( dialog.itsCopyNumberMLPAProbeRBtn.isSelected() )
        {
            dialog.itsLHSRHSLocationCmbBox.setEnabled( true );
            dialog.itsAlternateCanOverlapChk.setEnabled( true );
            dialog.itsAvoidSNPChk.setSelected( true );
            dialog.itsAvoidSNPChk.setEnabled( false );
            dialog.itsAvoidCHomologyChkBox.setSelected( true );
            dialog.itsAvoidCHomologyChkBox.setEnabled( false );
            dialog.itsAvoidRepeatsChkBox.setEnabled( true );
            dialog.itsAvoidRepeatsChkBox.setSelected( true );
            dialog.itsSearchRangeBtn.setEnabled( true );
            dialog.itsSearchRangeBtn.setEnabled( true );
        }
        else
        {
            // Otherwise those controls are locked and SNP and repeat avoidance are cleared.
            // Homology avoidance stays checked but can be changed, the location is reset to
            // "Anywhere", and overlap is checked.
            dialog.itsLHSRHSLocationCmbBox.setEnabled( false );
            dialog.itsAlternateCanOverlapChk.setEnabled( false );
            dialog.itsAvoidSNPChk.setSelected( false );
            dialog.itsAvoidSNPChk.setEnabled( false );
            dialog.itsAvoidCHomologyChkBox.setSelected( true );
            dialog.itsAvoidCHomologyChkBox.setEnabled( true );
            dialog.itsAvoidRepeatsChkBox.setEnabled( false );
            dialog.itsAvoidRepeatsChkBox.setSelected( false );
            dialog.itsLHSRHSLocationCmbBox.setSelectedItem( "Anywhere" );
            dialog.itsAlternateCanOverlapChk.setSelected( true );
            dialog.itsSearchRangeBtn.setEnabled( false );
            dialog.itsSearchRangeBtn.setEnabled( false );
        }
    }
}
