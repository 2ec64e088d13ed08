package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.methyltaqman.MethylTaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The <code>EvaluateInputOligoDialog</code> class is responsible for getting
 * the inputs from the user and then it validates the user inputs and returns
 * the valid inputs to the parent.
 *
 ***************************************************************
 */
public class EvaluateInputOligoDialog extends AbstractDlg {

    /**
     * The reference to the parent of the dialog.
     **************************************************************
     */
    private EvaluateMethylTaqManDlg itsParent;

    /**
     * The title to be displayed on the dialog.
     **************************************************************
     */
    private String itsTitle;

    /**
     * Which oligo is being entered: 0 for the sense primer, 1 for the
     * antisense primer, 2 for the probe.
     **************************************************************
     */
    private int itsOligoIndicator;

    /**
     * The width in columns of the sequence fields.
     **************************************************************
     */
    private final int SEQ_FLD_SIZE = 22;

    /**
     * The list of allowed chars in the input sequence.
     **************************************************************
     */
    private final char[] ALLOWED_CHARS = {
        'a', 't', 'g', 'c', 'A', 'T', 'G', 'C'};

    /**
     * The minimum primer length.
     **************************************************************
     */
    private final int MIN_PRIMER_LENGTH = 10;

    /**
     * The mininum allowed value of the length range of the input oligo
     **************************************************************
     */
    int itsMinValue;

    /**
     * The maximum allowed value of the length range of the input oligo
     */
    int itsMaxValue;

    /**
     * The methyl text field to allow the user to input the Methyl sequence.
     **************************************************************
     */
    private StringField itsMTextField;

    /**
     * The Unmethyl M text field.
     **************************************************************
     */
    private StringField itsUMTextField;

    /**
     * The Unmethyl T text field.
     **************************************************************
     */
    private StringField itsUTTextField;

    /**
     * The label for the Methyl textfield.
     **************************************************************
     */
    private JLabel itsMLabel;

    /**
     * The label for the UnMethyl M textfield.
     **************************************************************
     */
    private JLabel itsUMLabel;

    /**
     * The label for the UnMethyl T textfield.
     **************************************************************
     */
    private JLabel itsUTLabel;

    /**
     * The label for the UnMethyl M textfield 3' end.
     **************************************************************
     */
    private JLabel itsUM3EndLabel;

    /**
     * The label for the UnMethyl M textfield 5' end.
     **************************************************************
     */
    private JLabel itsUM5EndLabel;

    /**
     * The label for the UnMethyl T textfield 3' end.
     **************************************************************
     */
    private JLabel itsUT3EndLabel;

    /**
     * The label for the UnMethyl T textfield 5' end.
     **************************************************************
     */
    private JLabel itsUT5EndLabel;

    /**
     * The string to be sent to the parent when the user press the ok button
     **************************************************************
     */
    private String itsFinalParentInputString = "";

    /**
     * The help file opened by the help button.
     */
    private String itsHelpFileName;

    /**
     * Creates a new instance of the EvaluateInputOligoDialog class.
     *
     * @param parent The reference to the parent object which opened the dialog.
     * @param title The name to be displayed as the title for the dialog.
     * @param oligoIndicator Which oligo is being entered: 0 for the sense
     * primer, 1 for the antisense primer, 2 for the probe.
     **************************************************************
     */
    public EvaluateInputOligoDialog(EvaluateMethylTaqManDlg parent, String title, int oligoIndicator) {
        super(parent, title);
        itsParent = parent;
        itsTitle = title;
        itsOligoIndicator = oligoIndicator;
        // The fields and labels must exist before setLayout places them, and showDlg comes last so
        // the dialog is laid out and packed before it is shown.
        initializeComponents(itsOligoIndicator);
        setLayout();
        this.pack();
        showDlg();
    }

    /**
     * Initializes all the Gui components.
     *
     * @param oligoIndicator Selects the validation messages of the fields.
     *
     **************************************************************
     */
    public void initializeComponents(int oligoIndicator) {
        // The base class initializes its own components here; the Ok, Cancel and Help buttons used
        // later in this class are fields inherited from it.
        super.initializeComponents();
        String mMinMessage;
        String mMaxMessage;
        String mTaqMinMessage;
        String umMinMessage;
        String umMaxMessage;
        String umTaqMinMessage;
        String utMinMessage;
        String utMaxMessage;
        String utTaqMinMessage;
        // Each message joins the shared prefix, the fixed count 10 and an oligo specific suffix.
        // The 10 is written out here rather than taken from MIN_PRIMER_LENGTH, so changing that
        // constant leaves these messages unchanged.
        mMinMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MSGBundle.getValue("M_SENSE_MIN_BASES");
        mMaxMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MSGBundle.getValue("M_ANTISENSE_MIN_BASES");
        mTaqMinMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MethylTaqManBundle.getValue("M_TAQ_BASES");
        umMinMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MSGBundle.getValue("UM_SENSE_MIN_BASES");
        umMaxMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MSGBundle.getValue("UM_ANTISENSE_MIN_BASES");
        umTaqMinMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MethylTaqManBundle.getValue("UM_TAQ_BASES");
        utMinMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MSGBundle.getValue("UT_SENSE_MIN_BASES");
        utMaxMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MSGBundle.getValue("UT_ANTISENSE_MIN_BASES");
        utTaqMinMessage = MSGBundle.getValue("MIN_BASES1") + " " + 10 + " " + MethylTaqManBundle.getValue("UT_TAQ_BASES");


        // Get the min and max range for oligo length from the MenuBundle.
        itsMinValue = (Integer.valueOf(MenuBundle.getValue("MIN_RANGE")));
        // Both values are parsed from bundle text; a missing or non numeric entry makes
        // Integer.valueOf throw and the dialog is never built.
        itsMaxValue = (Integer.valueOf(MenuBundle.getValue("MAX_RANGE")));

        // This reads the field itsOligoIndicator, not the parameter; the constructor passes the
        // same value, but another caller passing a different indicator would get labels and
        // messages that do not match.
        initializeLabels(itsOligoIndicator);

        //  Create, Modify and set the  Methyl Sequence TextField.
        itsMTextField = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
        itsMTextField.setColumns(SEQ_FLD_SIZE);
        // setLabelFor must run after the labels exist, so initializeLabels has to come first. For
        // an indicator other than 0, 1 or 2 the labels stay null and this line throws.
        itsMLabel.setLabelFor(itsMTextField);
        itsMLabel.setDisplayedMnemonic(KeyEvent.VK_M);

        //  Create, Modify and set the  Unmethyl M Sequence TextField.
        itsUMTextField = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
        itsUMTextField.setColumns(SEQ_FLD_SIZE);
        itsUMLabel.setLabelFor(itsUMTextField);
        itsUMLabel.setDisplayedMnemonic(KeyEvent.VK_U);

        //  Create, Modify and set the  Unmethyl T Sequence TextField.
        itsUTTextField = new StringField(ALLOWED_CHARS, itsMinValue, itsMaxValue);
        itsUTTextField.setColumns(SEQ_FLD_SIZE);
        itsUTLabel.setLabelFor(itsUTTextField);
        itsUTLabel.setDisplayedMnemonic(KeyEvent.VK_T);

        // An indicator outside 0 to 2 leaves the fields without a message of their own.
        if (oligoIndicator == 0) {
            itsMTextField.setMessage(mMinMessage);
            itsUMTextField.setMessage(umMinMessage);
            itsUTTextField.setMessage(utMinMessage);
        } else if (oligoIndicator == 1) {
            itsMTextField.setMessage(mMaxMessage);
            itsUMTextField.setMessage(umMaxMessage);
            itsUTTextField.setMessage(utMaxMessage);
        } else if (oligoIndicator == 2) {
            itsMTextField.setMessage(mTaqMinMessage);
            itsUMTextField.setMessage(umTaqMinMessage);
            itsUTTextField.setMessage(utTaqMinMessage);
        }

        // This must run last because it fills and disables the fields created above.
        initTxtFldsFromParent();
    }

    // Initializes the Labels
    /**
     *
     * @param oligoIndicator Selects the sense primer, antisense primer or
     * probe label texts.
     **************************************************************
     */
    public void initializeLabels(int oligoIndicator) {
        // The main labels are only created for indicator 0, 1 or 2; the 3' and 5' labels below are
        // created for every indicator.
        if (oligoIndicator == 0) {
            itsMLabel = new JLabel(MenuBundle.getValue("M_SENSE_PRIMER") + ":");
            itsUMLabel = new JLabel(MenuBundle.getValue("UM_SENSE_PRIMER") + ":");
            itsUTLabel = new JLabel(MenuBundle.getValue("UT_SENSE_PRIMER") + ":");
        } else if (oligoIndicator == 1) {
            itsMLabel = new JLabel(MenuBundle.getValue("M_ANTISENSE_PRIMER") + ":");
            itsUMLabel = new JLabel(MenuBundle.getValue("UM_ANTISENSE_PRIMER") + ":");
            itsUTLabel = new JLabel(MenuBundle.getValue("UT_ANTISENSE_PRIMER") + ":");
        } else if (oligoIndicator == 2) {
            itsMLabel = new JLabel(MenuBundle.getValue("M_PROBE") + ":");
            itsUMLabel = new JLabel(MenuBundle.getValue("UM_PROBE") + ":");
            itsUTLabel = new JLabel(MenuBundle.getValue("UT_PROBE") + ":");
        }
        itsUM3EndLabel = new JLabel("3'");
        itsUM5EndLabel = new JLabel("5'");
        itsUT3EndLabel = new JLabel("3'");
        itsUT5EndLabel = new JLabel("5'");
    }

    /**
     * This method lists any action to take when one of the buttons is clicked.
     *
     * @param ae The clicked button as an ActionEvent.
     **************************************************************
     */
    protected void actions(ActionEvent ae) {
        // Ok only passes the text back and closes when every enabled field validates; on failure
        // the dialog stays open with the user's input.
        if (ae.getSource().equals(itsOkBtn)) {
            // Check the values in the inputs.
            if (!checkValues()) {
                return;
            }
            // The indicator picks which field of the parent receives the joined string, using the
            // same 0, 1, 2 mapping as the constructor.
            if (itsOligoIndicator == 0) {
                itsParent.setItsSenseTxtFld(
                        itsFinalParentInputString);
            } else if (itsOligoIndicator == 1) {
                itsParent.setItsAntiSenseTxtFld(
                        itsFinalParentInputString);
            } else if (itsOligoIndicator == 2) {
                itsParent.setItsMethylTaqManTxtFld(
                        itsFinalParentInputString);
            }
            closeDialog();
        } else if (ae.getSource().equals(itsHelpBtn)) {
            // itsHelpFileName is never assigned in this class, so the help dialog gets whatever
            // value the field holds.
            HelpDialog hd = new HelpDialog(itsParentFrame, itsHelpFileName);
            hd.showHelp();
        }
    }

    /**
     * Checks the values of the Sequence Field.
     *
     * @return False if the values are incorrect otherwise return true.
     **************************************************************
     */
    private boolean checkValues() {
        // Set to true to simplify the following if blocks.
        boolean ret = true;
        // Resets the string that is returned to the parent.
        itsFinalParentInputString = "";

        // The assignment inside the condition stores the M field's result in ret. If M fails, the
        // UM and UT fields are not checked and false is returned.
        if (ret = itsMTextField.validateText()) {
            itsFinalParentInputString += itsMTextField.getText();

            // Disabled fields are skipped, so the output holds only the selected variants in M,
            // UM, UT order. Example: M and UT enabled gives "AAA, CCC".
            if (itsUMTextField.isEnabled()) {
                if (!(ret = itsUMTextField.validateText())) {
                    return false;
                } else {
                    // The ", " separator is later split on commas only by initTxtFldsFromParent,
                    // so a reopened field keeps a leading space.
                    itsFinalParentInputString += ", " +
                            itsUMTextField.getText();
                }
            }

            if (itsUTTextField.isEnabled()) {
                if (!(ret = itsUTTextField.validateText())) {
                    return false;
                } else {
                    itsFinalParentInputString += ", " +
                            itsUTTextField.getText();
                }
            }
        }
        return ret;
    }

    /**
     * Sets the layout.
     **************************************************************
     */
    protected void setLayout() {
        // Content Panel
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));

        // Input Panel
        JPanel inputPanel = getInputPanel();

        // Button Panel
        JPanel buttonPanel = getButtonPanel();

        contentPanel.add(inputPanel);
        contentPanel.add(buttonPanel);
        getContentPane().add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Create the JPanel that contains the labels and the TextFields which will
     * hold the input oligo primer for the evaluate.
     *
     * @return The JPanel that will hold the input oligo primer sequence for the
     * evaluate.
     **************************************************************
     */
    public JPanel getInputPanel() {

        JPanel innerHorizontalPanel = new JPanel();
        innerHorizontalPanel.setLayout(new BoxLayout(innerHorizontalPanel,
                BoxLayout.X_AXIS));
        innerHorizontalPanel.setBorder(BorderFactory.createTitledBorder("Evaluate"));

        // A GridLayout with zero rows and one column stacks the items as rows with 5 pixels
        // between them. All four columns hold three rows, so labels, end marks and fields stay
        // aligned.
        JPanel horizontalLabelPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        horizontalLabelPanel.add(itsMLabel);
        horizontalLabelPanel.add(itsUMLabel);
        horizontalLabelPanel.add(itsUTLabel);

        JPanel horizontal5EndPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        // The M row's 5' and 3' marks are new labels made here; only the UM and UT end labels are
        // stored as fields.
        horizontal5EndPanel.add(new JLabel("5'"));
        horizontal5EndPanel.add(itsUM5EndLabel);
        horizontal5EndPanel.add(itsUT5EndLabel);

        JPanel horizontalTextFieldPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        // Each field is wrapped so FlowLayout keeps its preferred width of SEQ_FLD_SIZE columns
        // instead of stretching to the grid cell.
        horizontalTextFieldPanel.add(getPanelFor(itsMTextField));
        horizontalTextFieldPanel.add(getPanelFor(itsUMTextField));
        horizontalTextFieldPanel.add(getPanelFor(itsUTTextField));

        JPanel horizontal3EndPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        horizontal3EndPanel.add(new JLabel("3'"));
        horizontal3EndPanel.add(itsUM3EndLabel);
        horizontal3EndPanel.add(itsUT3EndLabel);

        innerHorizontalPanel.add(horizontalLabelPanel);
        innerHorizontalPanel.add(Box.createHorizontalStrut(10));

        innerHorizontalPanel.add(horizontal5EndPanel);
        innerHorizontalPanel.add(horizontalTextFieldPanel);
        innerHorizontalPanel.add(horizontal3EndPanel);

        return innerHorizontalPanel;
    }

    /**
     * Creates the panel holding the Ok and Cancel buttons.
     *
     * @return The button panel.
     **************************************************************
     */
    public JPanel getButtonPanel() {
        // Panel that holds the Ok and Cancel Buttons
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(itsOkBtn);
        buttonPanel.add(itsCancelBtn);
        return buttonPanel;
    }

    /**
     * Wraps a component in a left aligned panel.
     *
     * @param c The component to wrap.
     * @return The panel holding the component.
     **************************************************************
     */
    private JPanel getPanelFor(JComponent c) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(c);
        return panel;
    }

    /**
     * Fills the text fields with the comma separated values already entered
     * in the parent and disables the fields that are not selected there.
     **************************************************************
     */
    public void initTxtFldsFromParent() {
        String parentSenseString = itsParent.getSensePrimer();
        String parentAntiSenseString = itsParent.getAntiSensePrimer();
        String parentMethylTaqManString = itsParent.getMethylTaqMan();

        // The parent's placeholder text counts as no input, so it is never split into the fields.
        // The comparison ignores case.
        if (parentSenseString.equalsIgnoreCase(MenuBundle.getValue(
                "EVALUATE_SEQ_HELP_TEXT"))) {
            parentSenseString = "";
        }

        if (parentAntiSenseString.equalsIgnoreCase(MenuBundle.getValue(
                "EVALUATE_SEQ_HELP_TEXT"))) {
            parentAntiSenseString = "";
        }

        if (parentMethylTaqManString.equalsIgnoreCase(MenuBundle.getValue(
                "EVALUATE_SEQ_HELP_TEXT"))) {
            parentMethylTaqManString = "";
        }

        // Store the items in the arraylist.
        ArrayList<String> presetInput = new ArrayList<String>();

        // For sense primer.
        if (itsOligoIndicator == 0 && !parentSenseString.equals("")) {
            // StringTokenizer skips empty tokens, so ",,AAA" yields one value, and any spaces next
            // to the commas stay in the values.
            StringTokenizer st = new StringTokenizer(parentSenseString, ",");
            while (st.hasMoreTokens()) {
                presetInput.add(st.nextToken());
            }
        }

        if (itsOligoIndicator == 1 && !parentAntiSenseString.equals("")) {
            StringTokenizer st = new StringTokenizer(parentAntiSenseString, ",");
            while (st.hasMoreTokens()) {
                presetInput.add(st.nextToken());
            }
        }

        if (itsOligoIndicator == 2 && !parentMethylTaqManString.equals("")) {
            StringTokenizer st = new StringTokenizer(parentMethylTaqManString, ",");
            while (st.hasMoreTokens()) {
                presetInput.add(st.nextToken());
            }
        }

        // Which parent checkboxes are ticked decides how many fields are active and which ones are
        // disabled. The disabled fields get the dialog background so they do not look editable.
        if (itsParent.isUMSelectionChecked() && itsParent.isUTSelecionChecked()) {
            addToFlds(presetInput, 3);
        } else if (itsParent.isUMSelectionChecked()) {
            addToFlds(presetInput, 2);
            // Disable the UT field and set its color to normal.
            itsUTTextField.setEnabled(false);
            itsUTTextField.setBackground(this.getBackground());
        } else if (itsParent.isUTSelecionChecked()) {
            addToFlds(presetInput, 2);
            // Disable the UM field and set its color to normal.
            itsUMTextField.setEnabled(false);
            itsUMTextField.setBackground(this.getBackground());

        } else {
            addToFlds(presetInput, 1);
            // Disable the UM && UT field and set its color to normal.
            itsUTTextField.setEnabled(false);
            itsUTTextField.setBackground(this.getBackground());

            itsUMTextField.setEnabled(false);
            itsUMTextField.setBackground(this.getBackground());
        }

    }

    /**
     * Puts the given values into the active text fields.
     *
     * @param array The values to put into the fields.
     * @param textFieldsActive The number of active text fields.
     **************************************************************
     */
    public void addToFlds(ArrayList<String> array, int textFieldsActive) {

        // Case 1: Only the M is active.
        if (textFieldsActive == 1) {
            // Extra values beyond the number of active fields are ignored, and too few values
            // leave the remaining fields blank.
            if (array.size() >= 1) {
                itsMTextField.setText(array.get(0));
            }
        } // Cases 2: The M and the Unmethyl is being used.
        else if (textFieldsActive == 2) {
            if (array.size() >= 1) {
                itsMTextField.setText(array.get(0));
            }
            if (array.size() >= 2) {
                // With two active fields the second value goes to whichever unmethyl field is
                // selected, UM taking priority as in initTxtFldsFromParent.
                if (itsParent.isUMSelectionChecked()) {
                    itsUMTextField.setText(array.get(1));
                } else {
                    itsUTTextField.setText(array.get(1));
                }
            }
        } // Case 3: The textfields M, UM and UT are being used.
        else if (textFieldsActive == 3) {
            // Check all the fields have values.
            if (array.size() == 3) {
                itsMTextField.setText(array.get(0));
                itsUMTextField.setText(array.get(1));
                itsUTTextField.setText(array.get(2));
            } else if (array.size() == 2) {
                itsMTextField.setText(array.get(0));
                itsUMTextField.setText(array.get(1));
            } else if (array.size() == 1) {
                itsMTextField.setText(array.get(0));
            }
        }
    }
}
