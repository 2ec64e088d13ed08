/*
 * Builds a primer view panel whose lower area adds a read-only accession number field next to the
 * inherited action buttons. createErrorPanel builds that area from a status row holding the
 * inherited error label and a row with the accession field on the left and the buttons on the
 * right. setAccessionNumber fills the field, so it relies on createErrorPanel having run first.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Primer panel that also shows the accession number.
 * 
 */
public class ADPrimerPanel extends PrimerPanel
{
    /**
     * Assigned only in createErrorPanel, so it stays null until that method has run.
     */
    private JTextField itsAccnNumTxtFld;

    /**
     * Creates a new primer panel object.
     */
    public ADPrimerPanel(PDefaultTableModel model)
    {
        super(model);
    }

    /**
     * sets accession number to pannel.
     * @param accessionNumber String
     */
    public void setAccessionNumber(String accessionNumber)
    {
        // Throws NullPointerException if called before createErrorPanel has created the field.
        itsAccnNumTxtFld.setText(accessionNumber);
    }

    /**
     * Crteates error panel for this particular view. This panel is the area below view table.
     */
    protected JPanel createErrorPanel()
    {
        // accession number field.
        itsAccnNumTxtFld = new JTextField(8);
        itsAccnNumTxtFld.setEditable(false);
        // Selection colour and background match the panel and selected text stays black, so the
        // field reads like a label while its text can still be selected and copied.
        itsAccnNumTxtFld.setSelectionColor(getBackground());
        itsAccnNumTxtFld.setBackground(getBackground());
        itsAccnNumTxtFld.setSelectedTextColor(Color.black);

        Container accnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        accnPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
        accnPanel.add(itsAccnNumTxtFld);

        // error panel
        Container errorPanel = new JPanel();
        errorPanel.setLayout(new BorderLayout());
        JLabel statusLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
        itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
        errorPanel.add(statusLbl, BorderLayout.WEST);
        errorPanel.add(itsErrorLabel, BorderLayout.CENTER);

        // Button panel
        itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        itsBtnPanel.add(itsAltBtn);
        itsBtnPanel.add(itsSecStructBtn);

        Container designViewpanel = new JPanel();
        designViewpanel.setLayout(new BorderLayout());
        designViewpanel.add(itsBtnPanel, BorderLayout.EAST);
        // The accession field sits at the west edge and the buttons at the east edge of the same
        // row.
        designViewpanel.add(accnPanel, BorderLayout.WEST);

        JPanel viewCtrlPanel = new JPanel();
        // Y_AXIS stacks the status row above the accession and button row.
        viewCtrlPanel.setLayout(new BoxLayout(viewCtrlPanel, BoxLayout.Y_AXIS));
        viewCtrlPanel.add(errorPanel);
        viewCtrlPanel.add(designViewpanel);

        return viewCtrlPanel;
    }
} // end of class
