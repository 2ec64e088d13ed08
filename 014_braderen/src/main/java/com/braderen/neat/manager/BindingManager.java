/*
 * Opens the add and view dialogs for array and label binding sites, and reads back lists of
 * binding sites that were serialized to disk. Each dialog method builds its dialog from the stored
 * top frame, a title from MenuBundle and help indices from FileBundle, then shows it. Each of the
 * four read methods deserializes a Vector from a fixed relative file name, ArrayBindingFile.txt or
 * LabelBindingFile.txt, which resolves against the process working directory. The selected
 * variants keep only the entries flagged for analysis.
 */
package com.braderen.neat.manager;

import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.neat.data.LabelBindingSite;
import com.braderen.neat.gui.AddArrayBindingDlg;
import com.braderen.neat.gui.AddLabelBindingDlg;
import com.braderen.neat.gui.ViewArrayBindingDlg;
import com.braderen.neat.gui.ViewLabelBindingDlg;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

public class BindingManager {
    /**
     * Owner frame passed to every dialog; it stays null when the no-argument constructor is used.
     */
    private TopFrame itsTopFrame;

    public BindingManager() {
    }

    public BindingManager( TopFrame topFrame ) {
        itsTopFrame = topFrame;
    }

    public void addArrayBinding() {
        AddArrayBindingDlg dlg = new AddArrayBindingDlg(
        itsTopFrame,
        MenuBundle.getValue( "ADD_ARRAY_BINDING_TITLE" ),
        FileBundle.getValue( "ADD_ARRAY_BINDING_HELP_INDEX" ) );
        dlg.showDlg();
    }

    /**
     * The view dialog receives the add dialog's help index as well as its own, as the label
     * variant below does.
     */
    public void viewArrayBinding() {
        ViewArrayBindingDlg dlg = new ViewArrayBindingDlg(
        itsTopFrame,
        MenuBundle.getValue( "VIEW_ARRAY_BINDING_TITLE" ),
        FileBundle.getValue( "ADD_ARRAY_BINDING_HELP_INDEX" ),
        FileBundle.getValue( "VIEW_ARRAY_BINDING_HELP_INDEX" ) );
        dlg.showDlg();
    }

    public void addLabelBinding() {
        AddLabelBindingDlg dlg = new AddLabelBindingDlg(
        itsTopFrame,
        MenuBundle.getValue( "ADD_LABEL_BINDING_TITLE" ),
        FileBundle.getValue( "ADD_LABEL_BINDING_HELP_INDEX" ) );
        dlg.showDlg();
    }

    public void viewLabelBinding() {
        ViewLabelBindingDlg dlg = new ViewLabelBindingDlg(
        itsTopFrame,
        MenuBundle.getValue( "VIEW_LABEL_BINDING_TITLE" ),
        FileBundle.getValue( "ADD_LABEL_BINDING_HELP_INDEX" ),
        FileBundle.getValue( "VIEW_LABEL_BINDING_HELP_INDEX" ) );
        dlg.showDlg();
    }

    /**
     * Returns an empty Vector, never null, when the file is missing or unreadable, because the
     * exception is swallowed and the loop condition checks whether bindingSites is null.
     */
    public Vector getSelectedArrayBindingInfo() {
        Vector selectedOnly = new Vector();
        Vector bindingSites = null;
        try {
            FileInputStream fis = new FileInputStream( "ArrayBindingFile.txt" );
            ObjectInputStream ois = new ObjectInputStream( fis );
            // Any failure while opening or deserializing leaves bindingSites null and skips the
            // filtering loop.
            bindingSites = ( Vector ) ois.readObject();
        } catch ( Exception ec ) {}
        for ( int i = 0; bindingSites != null && i < bindingSites.size(); i++ ) {
            ArrayBindingSite abs = ( ArrayBindingSite ) bindingSites.get( i );
            if ( abs.getSelectedForAnalysis() ) {
                selectedOnly.add( abs );
            }
        }
        return selectedOnly;
    }

    /**
     * Unlike getSelectedArrayBindingInfo, this returns null rather than an empty Vector when
     * reading fails, so callers must check for null.
     */
    public Vector getAllArrayBindingInfo() {
        Vector bindingSites = null;
        try {
            FileInputStream fis = new FileInputStream( "ArrayBindingFile.txt" );
            ObjectInputStream ois = new ObjectInputStream( fis );
            bindingSites = ( Vector ) ois.readObject();
        } catch ( Exception ec ) {}
        return bindingSites;
    }

    /**
     * Reads and filters like the array version, but for LabelBindingSite entries from
     * LabelBindingFile.txt; it yields an empty Vector on any read failure.
     */
    public Vector getSelectedLabelBindingInfo() {
        Vector selectedOnly = new Vector();
        Vector bindingSites = null;
        try {
            FileInputStream fis = new FileInputStream( "LabelBindingFile.txt" );
            ObjectInputStream ois = new ObjectInputStream( fis );
            bindingSites = ( Vector ) ois.readObject();
        } catch ( Exception ec ) {}
        for ( int i = 0; bindingSites != null && i < bindingSites.size(); i++ ) {
            LabelBindingSite abs = ( LabelBindingSite ) bindingSites.get( i );
            if ( abs.getSelectedForAnalysis() ) {
                selectedOnly.add( abs );
            }
        }
        return selectedOnly;
    }

    /**
     * Returns the whole deserialized label list without filtering, or null if the file could not
     * be opened or read.
     */
    public Vector getAllLabelBindingInfo() {
        Vector bindingSites = null;
        try {
            FileInputStream fis = new FileInputStream( "LabelBindingFile.txt" );
            ObjectInputStream ois = new ObjectInputStream( fis );
            bindingSites = ( Vector ) ois.readObject();
        } catch ( Exception ec ) {}
        return bindingSites;
    }
}
