/*
 * Each instance is bound to one lock id and copies its check box into the search dialog's lock
 * list. Selecting adds the id and marks the parameters as set.
 */
package com.braderen.oligoproject.taqman.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

//Listener for the lock check boxes in the sequence
//panel of the search dialog.

class LockCheckBoxItemListener
        implements ItemListener {
    int lockId;
    String lockName;
    final TaqManSearchDlg dialog;

    public LockCheckBoxItemListener(final TaqManSearchDlg searchDlg, final int lockId, final String lockName) {
        dialog = searchDlg;
        this.lockId = lockId;
        this.lockName = lockName;
    }

    @Override
    public void itemStateChanged(ItemEvent ie) {
        JCheckBox cb = (JCheckBox) ie.getSource();

        if (cb.isSelected()) {
            dialog.itsLockList.add(new Integer(lockId));
            dialog.isParameterSet = true;
        } else if (!cb.isSelected()) {
            // A boxed Integer picks remove(Object), so the id is removed by value, not as an
            // index. isParameterSet is left unchanged on deselection.
            dialog.itsLockList.remove(new Integer(lockId));
        }
    }
}
