/*
 * Shows the amplicon primer table in a scroll pane with a fixed-width font and colours its rows by
 * role: the first row is the sense primer, the second the antisense primer, and all later rows the
 * product. It extends the inherited popup menu with two items that copy the primer sequence in
 * column 2 of rows 0 and 1 to the clipboard. The constructor sets up the table first and adds the
 * menu items after it.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * Displays the table of amplicon primers.
 *
 */
public class AmpPrimerPanel extends ViewPanel
{

    /**
     * Order matters: init lays out the table held by the superclass, and the popup is extended
     * only afterwards, once itsTableModel is available to the copy actions.
     */
    public AmpPrimerPanel(PDefaultTableModel theModel)
    {
        super(theModel);

        init();

        addProbePopupMenu();
    }

    private void init()
    {
        // Whole rows cannot be selected, so a click does not highlight a full primer or product
        // row.
        itsTable.setRowSelectionAllowed(false);

        //Put table in scroll pane; scroll pane is the only component in this panel.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(new JScrollPane(itsTable));

        // The probe table uses a fixed width typeface.
        itsTable.setFont(new Font("Courier", Font.PLAIN, 12));
    }

    /**
     * Colour depends only on the row: row 1 gets the antisense colour, while rows 2, 3 and beyond
     * all get the product colour. Preferences are read on each call rather than cached.
     */
    @Override
    protected void setForegroundColor(Component component, int row, int column)
    {
        // Set the object's color: row 0 is the sense primer, row 1 the antisense primer, the rest the product
        switch (row)
        {
            case 0:
                component.setForeground(PApplication.getAppPreferences().getSensePrimerRowColor());
                break;
            case 1:
                component.setForeground(PApplication.getAppPreferences().getAntiSensePrimerRowColor());
                break;
            default:
                component.setForeground(PApplication.getAppPreferences().getProductRowColor());
                break;
        }
    }

    @Override
    public void addProbePopupMenu()
    {
        super.addProbePopupMenu();
        // Both copy items are added after the inherited entries, so they appear at the end of the
        // popup.
        JMenuItem aMenuItem = new JMenuItem(new AbstractAction(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"))
        {
            @Override
            public void actionPerformed(ActionEvent anEvent)
            {
                String aString = "";
                // Reads column 2 of row 0 when clicked, so the current model contents are copied;
                // the cast requires that cell to hold a String or null.
                aString = (String) itsTableModel.getValueAt(0, 2);
                SequenceUtil.copyToClipboard(aString);
            }
        });
        itsPopupMenu.add(aMenuItem);
        aMenuItem = new JMenuItem(new AbstractAction(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"))
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                String aString = "";
                // Same as above for row 1, the antisense primer.
                aString = (String) itsTableModel.getValueAt(1, 2);
                SequenceUtil.copyToClipboard(aString);
            }
        });

        itsPopupMenu.add(aMenuItem);
    }
}
