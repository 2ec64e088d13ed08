/*
 * Collects a sense and an antisense primer for an accession number that the user sees but cannot
 * edit. The constructor reads the length limits, builds the fields, lays them out and packs the
 * dialog, and the sense field gets focus when the window opens. Pressing OK checks that each
 * primer has at least the minimum number of bases, sense first. Only when both pass is the dialog
 * disposed with itsOption set to OK_OPTION, and callers then read the primers upper-cased through
 * the two getters.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A dialog for taking input from user. The user will enter accession
 * number, sense primer and antisense primer.  Once user enters primer pairs and
 * clicks on OK button, the input will validate.
 */
public class ManualPrimerDlg extends PAbstractDlg
{

    /**
     * Each primer field is built with this set. Both cases are listed, and the getters upper-case
     * the text afterwards.
     */
    private final char[] ALLOWED_CHARS = new char[] { 'A', 'T', 'G', 'C', 'N', 'a', 't', 'g', 'c', 'n' };

    private JTextField itsAccessionNumberFld;
    StringField itsSenseTxtFld;
    private StringField itsAntiSenseTxtFld;
    private String itsAccessionNumber;
    private int itsMinValue;
    /**
     * Minimum and maximum primer lengths, read from the menu bundle in initializeComponents. Only
     * the minimum is checked when OK is pressed.
     */
    private int itsMaxValue;

    private String itsHelpFileName;

    /**
     * Creates a JDialog object. Then, creates required components, and it call layout method.
     */
    public ManualPrimerDlg(TopFrame topFrame, String accessionNumber, String helpFileName)
    {
        super(topFrame, MenuBundle.getValue("MANUAL_PRIMER_DLG_TITLE"));
        itsAccessionNumber = accessionNumber;
        itsHelpFileName = helpFileName;

        // create components, setlayout, pack and add window listener to this dialog.
        initializeComponents();
        setLayout();
        pack();
        this.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                closeDialog();
            }

            public void windowOpened(WindowEvent e)
            {
                // Puts the cursor in the sense field as soon as the dialog appears.
                itsSenseTxtFld.requestFocus();
            }
        });
    }

    /**
     * sets components to dialog.
     */
    protected void setLayout()
    {
        this.getContentPane().add(manualPrimerPanel(), BorderLayout.CENTER);
        this.getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }

    /**
     * initializes components like primer sense, primer antisense, and accession number.
     */
    protected void initializeComponents()
    {
        super.initializeComponents();
        // Integer.valueOf throws NumberFormatException if either bundle value is not a plain
        // integer.
        itsMinValue = Integer.valueOf(MenuBundle.getValue("MIN_RANGE")).intValue();
        itsMaxValue = Integer.valueOf(MenuBundle.getValue("MAX_RANGE")).intValue();

        itsAccessionNumberFld = new JTextField(25);
        // A fixed 310 by 21 minimum, maximum and preferred size gives all three fields the same
        // size.
        Dimension dim = new Dimension(310, 21);
        itsAccessionNumberFld.setMinimumSize(dim);
        itsAccessionNumberFld.setMaximumSize(dim);
        itsAccessionNumberFld.setPreferredSize(dim);
        itsAccessionNumberFld.setEditable(false);
        // The field is disabled as well as read-only, and black disabled text keeps the accession
        // number readable.
        itsAccessionNumberFld.setEnabled(false);
        itsAccessionNumberFld.setDisabledTextColor(Color.black);
        itsAccessionNumberFld.setText(itsAccessionNumber);
        itsAccessionNumberFld.setBackground(getBackground());

        itsSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
        itsSenseTxtFld.setColumns(25);
        itsSenseTxtFld.setShowCaps(true);

        dim = new Dimension(310, 21);
        itsSenseTxtFld.setMinimumSize(dim);
        itsSenseTxtFld.setMaximumSize(dim);
        itsSenseTxtFld.setPreferredSize(dim);

        itsAntiSenseTxtFld = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
        itsAntiSenseTxtFld.setColumns(25);
        itsAntiSenseTxtFld.setShowCaps(true);

        dim = new Dimension(310, 21);
        itsAntiSenseTxtFld.setMinimumSize(dim);
        itsAntiSenseTxtFld.setMaximumSize(dim);
        itsAntiSenseTxtFld.setPreferredSize(dim);
    }

    /**
     * Returns only valid biological characters. 
     * @return primer as a String.
     */
    public String getSensePrimer()
    {
        // Locale.ENGLISH keeps the upper-casing independent of the user's default locale.
        return itsSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Returns only valid biological characters.
     * @return primer as a String.
     */
    public String getAntiSensePrimer()
    {
        return itsAntiSenseTxtFld.getText().toUpperCase(Locale.ENGLISH);
    }

    /**
     * Creates the panel with all components inside manual primer dialog.
     * @return a JPanel object.
     */
    private JPanel manualPrimerPanel()
    {
        // label
        JLabel accessionNumberLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
        accessionNumberLbl.setLabelFor(itsAccessionNumberFld);

        JLabel senseTxtFldLbl = new JLabel(MenuBundle.getValue("SENSE_PRIMER_LBL"));
        senseTxtFldLbl.setDisplayedMnemonic(KeyEvent.VK_S);
        // Because of setLabelFor, the S mnemonic moves focus to the sense field; the T mnemonic
        // does the same for the antisense field.
        senseTxtFldLbl.setLabelFor(itsSenseTxtFld);

        JLabel senseFiveprimeEndLbl = new JLabel(MenuBundle.getValue("5END_LBL"));

        JLabel senseThreeprimeEndLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));

        JLabel antiSenseFiveprimeEndLbl = new JLabel(MenuBundle.getValue("5END_LBL"));
        JLabel antiSenseThreeprimeEndLbl = new JLabel(MenuBundle.getValue("3END_LABEL"));

        JLabel antiSenseTxtFldLbl = new JLabel(MenuBundle.getValue("ANTISENSE_PRIMER_LBL"));
        antiSenseTxtFldLbl.setDisplayedMnemonic(KeyEvent.VK_T);
        antiSenseTxtFldLbl.setLabelFor(itsAntiSenseTxtFld);

        Container lblPanel = new JPanel();
        lblPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        lblPanel.add(accessionNumberLbl);

        Container accPanelLbl = new JPanel();
        accPanelLbl.setLayout(new FlowLayout(FlowLayout.LEFT));
        accPanelLbl.add(senseTxtFldLbl);

        Container antiPanelLbl = new JPanel();
        antiPanelLbl.setLayout(new FlowLayout(FlowLayout.LEFT));
        antiPanelLbl.add(antiSenseTxtFldLbl);

        // panel for textfields
        Container accPanel = new JPanel();
        accPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        accPanel.add(Box.createHorizontalStrut(10));
        accPanel.add(itsAccessionNumberFld);

        Container primerPanel = new JPanel();
        primerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        primerPanel.add(senseFiveprimeEndLbl);
        primerPanel.add(itsSenseTxtFld);
        primerPanel.add(senseThreeprimeEndLbl);

        Container antiPrimerPanel = new JPanel();
        antiPrimerPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        antiPrimerPanel.add(antiSenseFiveprimeEndLbl);
        antiPrimerPanel.add(itsAntiSenseTxtFld);
        antiPrimerPanel.add(antiSenseThreeprimeEndLbl);

        // Labels and fields go into two one-column grids of three rows each, placed side by side,
        // so each label lines up with its field's row.
        Container desPanel = new JPanel(new GridLayout(0, 1));
        desPanel.add(lblPanel);
        desPanel.add(accPanelLbl);
        desPanel.add(antiPanelLbl);

        Container txtFldPanel = new JPanel(new GridLayout(0, 1));
        txtFldPanel.add(accPanel);
        txtFldPanel.add(primerPanel);
        txtFldPanel.add(antiPrimerPanel);

        JPanel manualPanel = new JPanel();
        manualPanel.setLayout(new BoxLayout(manualPanel, BoxLayout.X_AXIS));
        manualPanel.add(desPanel);
        manualPanel.add(txtFldPanel);
        // A 5-pixel empty margin surrounds a raised bevel.
        manualPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), BorderFactory.createRaisedBevelBorder()));

        return manualPanel;
    }

    /**
     * creates button panel
     * @return panel which has 3 buttons.
     */
    private JPanel btnPanel()
    {
        // creates JPanel with Ok, Help and Cancel buttons.
        Dimension btnSize = itsCancelBtn.getPreferredSize();
        // Help and OK take the Cancel button's preferred size so all three buttons match.
        itsHelpBtn.setPreferredSize(btnSize);
        itsHelpBtn.setMinimumSize(btnSize);
        itsHelpBtn.setMaximumSize(btnSize);
        // ok button
        itsOkBtn.setPreferredSize(btnSize);
        itsOkBtn.setMinimumSize(btnSize);
        itsOkBtn.setMaximumSize(btnSize);
        // button panel
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPanel.add(itsOkBtn);
        btnPanel.add(itsCancelBtn);
        btnPanel.add(itsHelpBtn);

        return btnPanel;
    }

    /**
     * Handles all button actions.
     * @param event ActionEvent
     */
    protected void actions(ActionEvent event)
    {
        // The separator is read from the system property named space and placed between the parts
        // of each error message.
        String separator = System.getProperty("space");
        String actionCommand = event.getActionCommand();
        if (actionCommand.equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
        {
            // Only the minimum length is checked here. The sense primer is checked first, so each
            // press shows at most one message and focus goes to the short field.
            if (itsSenseTxtFld.getText().length() < itsMinValue)
            {
                // The message is the first bundle text, then the minimum, then the sense-specific
                // text; with a minimum of 15, the number 15 sits between the two texts.
                String message = new StringBuffer().append(MSGBundle.getValue("MIN_BASES1")).append(separator).append(itsMinValue).append(separator).append(
                    MSGBundle.getValue("SENSE_MIN_BASES2"))
                .toString();

                JOptionPane.showMessageDialog(itsParentFrame, message, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                itsSenseTxtFld.grabFocus();
            }
            else if (itsAntiSenseTxtFld.getText().length() < itsMinValue)
            {
                String message = new StringBuffer().append(MSGBundle.getValue("MIN_BASES1")).append(separator).append(itsMinValue).append(separator).append(
                    MSGBundle.getValue("ANTISENSE_MIN_BASES2"))
                .toString();

                JOptionPane.showMessageDialog(itsParentFrame, message, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                itsAntiSenseTxtFld.grabFocus();
            }
            else
            {
                // The dialog is disposed before itsOption is set, and neither error branch sets
                // itsOption.
                this.dispose();
                itsOption = JOptionPane.OK_OPTION;
            }
        }

        // help button
        if (actionCommand.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
        {
            // Any exception from building or showing help is caught and ignored, so the dialog
            // stays open.
            try
            {
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
                itsHelpDialog.showHelp();
            }
            catch (Exception auie)
            {
            }
        }
    }

    protected Component getIntiatorComponent()
    {
        return itsSenseTxtFld;
    }
} // end of class
