/*
 * Shows a Swing panel for BLAST threshold filters, built in one of two layouts: an E-value and
 * percent-identity pair with check boxes and an AND/OR joiner, or a single description E-value
 * field. The mode set by each constructor decides which widgets initializeComponents creates and
 * which layout setLayout builds, so construction must run in that order. Panels owned by the
 * cross-homology dialogs then load saved values from the blast parameter module, keyed by sequence
 * number and strand type. Update buttons validate the text, copy the widgets into the shared
 * BlastThresholdFilterParam, tell the parent dialog to refresh, and save that object back.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.c;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This panel has both check box, text field and combo box
 * components which are required during Threshold filtering.
 *
 */
public class BlastThresholdPanel extends JPanel {
    /**
     * Created only in non-AND modes, so any code that touches it in THRSHLD_AND mode has no button
     * to work on.
     */
    private JButton itsUpdateBtn;
    public FloatField itsEValThrsTxtFld;
    public FloatField itsIdentityValTxtFld;
    /**
     * Item order "AND", "OR" makes the selected index equal THRSHLD_AND or THRSHLD_OR; that index
     * is stored as JOINING_OPERATOR.
     */
    public JComboBox itsThrsCondCmbBox;
    public JTextField itsDescEValThrsTxtFld;
    private JButton itsDescUpdateBtn;
    JCheckBox itsEValChkBx;
    JCheckBox itsIValChkBx;
    /**
     * Instance constants whose values double as combo indexes; mode 3 is used for the microbial
     * pair layout and any other value, such as 2, selects the description E-value layout.
     */
    public final int THRSHLD_AND = 0;
    public final int THRSHLD_OR = 1;
    private int itsMode = THRSHLD_AND;
    private int itsSeqNo;

    /**
     * Written back into a field whenever checkEValue rejects its text; no method here assigns it,
     * so that restore uses 0.
     */
    double itsThresholdValue = 0;
    double itsDescThresholdValue = 0;

    /**
     * Single object shared by both populate methods and both save methods, so values not copied on
     * an update keep what was stored before.
     */
    BlastThresholdFilterParam itsBlastThresholdFilterParam;
    private CrossHomologyDlg itsCrossHomologyDlg;
    private MicrobCHomologyDlg itsMicrobCHomologyDlg;
    private AdvanceDlg itsAdvanceDlg;
    /**
     * -1 makes getBlastParameters use the plain lookup; any other value, including the 0 left by
     * constructors without a strand argument, uses the methyl lookup.
     */
    private int itsStrandType;

    /**
     *  This constructor is used when this Threshold panel is
     *  called in the cross homology dialog.
     *@param  acrossHomologyDlg  Parent Cross-Homology Dialog
     */
    public BlastThresholdPanel(CrossHomologyDlg acrossHomologyDlg, int seqNo) {
        // OR mode gives this panel an update button wired to the cross-homology dialog.
        itsMode = THRSHLD_OR;
        itsCrossHomologyDlg = acrossHomologyDlg;
        this.itsSeqNo = seqNo;
        initializeComponents();
        setLayout();
        // Runs last because it writes into widgets that initializeComponents created and setLayout
        // placed.
        setSearchParamValues();
    }

    /**
     * Threshold Panel for Methyl Search Case
     */
    public BlastThresholdPanel(CrossHomologyDlg acrossHomologyDlg, int seqNo, int otype) {
        itsMode = THRSHLD_OR;
        itsCrossHomologyDlg = acrossHomologyDlg;
        this.itsSeqNo = seqNo;
        this.itsStrandType = otype;
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    /**
     *  This Constructor is used when Threshold panel is called in Microbial cross homology dialog.
     *@param  amicrobCHomologyDlg  Parent Microbial Cross Homology Dialog
     *
     */
    public BlastThresholdPanel(MicrobCHomologyDlg amicrobCHomologyDlg, int amode, int seqNo) {
        // amode chooses between the pair layout (3) and the description layout (other values); the
        // update handlers call the microbial dialog for both.
        itsMode = amode;
        itsMicrobCHomologyDlg = amicrobCHomologyDlg;
        this.itsSeqNo = seqNo;
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    /**
     * Threshold Panel for Methyl Search Case
     */
    public BlastThresholdPanel(MicrobCHomologyDlg amicrobCHomologyDlg, int amode, int seqNo, int otype) {
        itsMode = amode;
        itsMicrobCHomologyDlg = amicrobCHomologyDlg;
        this.itsSeqNo = seqNo;
        this.itsStrandType = otype;
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    /**
     *  This Constructor is used when Threshold panel is called in the advance dialog.
     *@param  aadvanceDlg  Parent Advance Dialog
     */
    public BlastThresholdPanel(AdvanceDlg aadvanceDlg) {
        // AND mode builds no update button and loads no stored values; the advance dialog reads
        // the widgets through the getters.
        itsMode = THRSHLD_AND;
        itsAdvanceDlg = aadvanceDlg;
        initializeComponents();
        setLayout();
    }

    /**
     * Methyl Search
     */
    public BlastThresholdPanel(AdvanceDlg aadvanceDlg, int otype) {
        itsMode = THRSHLD_AND;
        itsAdvanceDlg = aadvanceDlg;
        itsStrandType = otype;
        initializeComponents();
        setLayout();
    }

    /**
     *  Initializes component of the EValue threshold panel
     */
    protected void initializeComponents() {
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        // Modes 0, 1 and 3 share the check-box, float-field and combo widgets; every other mode
        // builds only the description field and its button.
        if (itsMode == THRSHLD_OR || itsMode == 3
                || itsMode == THRSHLD_AND) {
            if (itsMode != THRSHLD_AND) {
                itsUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
                itsUpdateBtn.setMnemonic(KeyEvent.VK_U);
                itsUpdateBtn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Validation always uses the pair mode here, so mode 3 panels are checked
                        // against itsEValThrsTxtFld as well.
                        if (checkEValue(THRSHLD_OR)) {
                            populateCrHmBlastThresholdFilterParam();
                            // Only the dialog matching the mode is notified; the other dialog
                            // reference is null in that panel.
                            if (itsMode == THRSHLD_OR) {
                                itsCrossHomologyDlg.updateCheckStatus();
                            }
                            if (itsMode == 3) {
                                itsMicrobCHomologyDlg.updateCheckStatus();
                            }
                        }
                        // Sits outside the check, so it runs on every click and stores whatever
                        // itsBlastThresholdFilterParam holds, populated or not.
                        saveThrsBlastParameters();
                    }
                });
            }
            itsEValChkBx = new JCheckBox(MenuBundle.getValue("E_VAL_LABEL"));
            itsEValChkBx.setMnemonic(KeyEvent.VK_V);
            itsEValChkBx.setSelected(true);
            itsIValChkBx = new JCheckBox(MenuBundle.getValue("I_VAL_LABEL"));
            itsIValChkBx.setMnemonic(KeyEvent.VK_P);
            itsIValChkBx.setSelected(true);
            // Keeps widget enablement in step with the boxes: a field follows its own box, the
            // combo needs both boxes checked, and the update button turns off only when both are
            // cleared.
            itsEValChkBx.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    AbstractButton b = (AbstractButton) e.getSource();
                    int state = e.getStateChange();
                    if (state == ItemEvent.SELECTED) {
                        if (itsMode != THRSHLD_AND) {
                            itsUpdateBtn.setEnabled(true);
                        }
                        // requestFocus moves the caret straight into the re-enabled E-value field.
                        itsEValThrsTxtFld.setEnabled(true);
                        itsEValThrsTxtFld.requestFocus();
                        if (itsIValChkBx.isSelected()) {
                            itsThrsCondCmbBox.setEnabled(true);
                        } else {
                            itsThrsCondCmbBox.setEnabled(false);
                        }
                    } else if (state == ItemEvent.DESELECTED) {
                        itsEValThrsTxtFld.setEnabled(false);
                        itsThrsCondCmbBox.setEnabled(false);
                        if (!itsIValChkBx.isSelected() && itsMode != THRSHLD_AND) {
                            itsUpdateBtn.setEnabled(false);
                        }
                    }
                }
            });
            // Mirrors the E-value listener for the identity field, without moving focus.
            itsIValChkBx.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    AbstractButton b = (AbstractButton) e.getSource();
                    int state = e.getStateChange();
                    if (state == ItemEvent.SELECTED) {
                        if (itsMode != THRSHLD_AND) {
                            itsUpdateBtn.setEnabled(true);
                        }
                        itsIdentityValTxtFld.setEnabled(true);
                        if (itsEValChkBx.isSelected()) {
                            itsThrsCondCmbBox.setEnabled(true);
                        } else {
                            itsThrsCondCmbBox.setEnabled(false);
                        }
                    } else if (state == ItemEvent.DESELECTED) {
                        itsIdentityValTxtFld.setEnabled(false);
                        itsThrsCondCmbBox.setEnabled(false);
                        if (!itsEValChkBx.isSelected() && itsMode != THRSHLD_AND) {
                            itsUpdateBtn.setEnabled(false);
                        }
                    }
                }
            });
            // Float fields are created after the listeners above are registered, which is fine
            // because the listeners read them only when a box changes.
            try {
                String validChars = "0123456789+-e.E,";
                itsEValThrsTxtFld = new FloatField(0.0F, 0.0F, 999.0F, 0.0F, 10);
                itsEValThrsTxtFld.validateOnFocusLost(true);
                itsEValThrsTxtFld.setMaximumSize(new Dimension(40, 20));
                itsEValThrsTxtFld.setPreferredSize(new Dimension(50, 20));
                itsEValThrsTxtFld.setMinimumSize(new Dimension(30, 20));
                itsIdentityValTxtFld = new FloatField(100.0F, 0.0F, 100.0F, 100.0F, 5);
                itsIdentityValTxtFld.validateOnFocusLost(true);
                itsIdentityValTxtFld.setMaximumSize(new Dimension(40, 20));
                itsIdentityValTxtFld.setPreferredSize(new Dimension(50, 20));
                itsIdentityValTxtFld.setMinimumSize(new Dimension(30, 20));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String[] comboItems = {"AND", "OR"};
            itsThrsCondCmbBox = new JComboBox(comboItems);
        } else {
            // Description mode: a single free-text E-value field with its own update button wired
            // to the microbial dialog.
            itsDescUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
            itsDescUpdateBtn.setMnemonic(KeyEvent.VK_T);
            itsDescUpdateBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (checkEValue(2)) {
                        populateMicrbBlastThresholdFilterParam();
                        itsMicrobCHomologyDlg.updateDescCheckStatus();
                        // Saves only when the check passes, unlike the pair-mode button.
                        saveCrHmThrsBlastParameters();
                    }
                }
            });
            try {
                String validChars = "0123456789+-e.E,";
                itsDescEValThrsTxtFld = new JTextField("0.0");
                // Filters keystrokes so only digits, signs, 'e'/'E', '.', ',' and backspace reach
                // the field. Example: with "1e-5" typed, another '-' or an 'E' is consumed.
                itsDescEValThrsTxtFld.addKeyListener(new KeyAdapter() {
                    public void keyTyped(KeyEvent e) {
                        char ch = e.getKeyChar();
                        if ((validChars.indexOf(e.getKeyChar()) == -1) && ch != (char) KeyEvent.VK_BACK_SPACE) {
                            e.consume();
                        } else {
                            // A sign is blocked once the same sign already appears anywhere in the
                            // text.
                            if ((e.getKeyChar() == '-' || e.getKeyChar() == '+')
                                    && (itsDescEValThrsTxtFld.getText().indexOf(e.getKeyChar()) != -1)) {
                                e.consume();
                            }
                            // Only one exponent marker of either case is allowed.
                            if (e.getKeyChar() == 'e' || e.getKeyChar() == 'E') {
                                String eCheck = itsDescEValThrsTxtFld.getText();
                                if (eCheck.indexOf('e') != -1 || eCheck.indexOf('E') != -1) {
                                    e.consume();
                                }
                            }
                            // Without a lowercase 'e' a second dot is refused; with one, the text
                            // is split at that 'e' and the dot test is made against each part's
                            // position.
                            if (e.getKeyChar() == '.') {
                                if (itsDescEValThrsTxtFld.getText().indexOf('e') == -1) {
                                    if (itsDescEValThrsTxtFld.getText().indexOf(e.getKeyChar()) != -1) {
                                        e.consume();
                                    }
                                } else {
                                    String point = itsDescEValThrsTxtFld.getText();
                                    int iE = point.indexOf('e');
                                    String sString = "";
                                    String lString = "";
                                    if (point.length() > 0) {
                                        sString = point.substring(0, iE);
                                        lString = point.substring(iE + 1);
                                    }
                                    if (sString.indexOf(e.getKeyChar()) != -1 && sString.indexOf(e.getKeyChar()) > iE) {
                                        e.consume();
                                    }
                                    if (lString.indexOf(e.getKeyChar()) != -1 && lString.indexOf(e.getKeyChar()) < iE) {
                                        e.consume();
                                    }
                                }
                            }
                        }
                    }
                });
                itsDescEValThrsTxtFld.setMaximumSize(new Dimension(40, 20));
                itsDescEValThrsTxtFld.setPreferredSize(new Dimension(50, 20));
                itsDescEValThrsTxtFld.setMinimumSize(new Dimension(30, 20));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns false only after showing an error and rewriting the field from itsThresholdValue;
     * true means the caller may populate and save. A lone "e" is first replaced with "1". Modes 0
     * and 1 check itsEValThrsTxtFld and mode 2 the description field; any other mode passes
     * without a check.
     */
    public boolean checkEValue(int mode) {
        try {
            if (mode == THRSHLD_OR || mode == THRSHLD_AND) {
                if (itsEValThrsTxtFld.getText().equalsIgnoreCase("e")) {
                    itsEValThrsTxtFld.setText("1");
                }
                // A disabled E-value field is not validated, since its value will not be copied
                // into the parameter object.
                if (itsEValThrsTxtFld.isEnabled()) {
                    // An overflowing entry such as 1e400 reads as infinite, whose string form is
                    // "Infinity", and is rejected as out of range.
                    if ((new Double(itsEValThrsTxtFld.getValue())).toString().equals("Infinity")) {
                        JOptionPane.showMessageDialog(this, "          Value Out Of Range.", MenuBundle.getValue("INVALID_NUMBER"), JOptionPane.ERROR_MESSAGE);
                        Double afDouble = new Double(itsThresholdValue);
                        itsEValThrsTxtFld.setText(c.a(afDouble.doubleValue()));
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else if (mode == 2) {
                if (itsDescEValThrsTxtFld.getText().equalsIgnoreCase("e")) {
                    itsDescEValThrsTxtFld.setText("1");
                }
                if ((new Double(c.for_(itsDescEValThrsTxtFld.getText())).toString()).equals("Infinity")) {
                    JOptionPane.showMessageDialog(this, "          Value Out Of Range.", "INVALID_TITLE", JOptionPane.ERROR_MESSAGE);
                    Double afDouble = new Double(itsThresholdValue);
                    itsDescEValThrsTxtFld.setText(c.a(afDouble.doubleValue()));
                    return false;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "          Not a valid number.", MenuBundle.getValue("INVALID_NUMBER"), JOptionPane.ERROR_MESSAGE);
            Double afDouble = new Double(itsThresholdValue);
            itsEValThrsTxtFld.setText(c.a(afDouble.doubleValue()));
            return false;
        } catch (TKOutOfRangeException otoe) {
            otoe.printStackTrace();
            return true;
        }
    }

    /**
     * Copies only enabled fields, so a cleared box leaves the earlier stored number in place; the
     * joiner and both box states are always copied.
     */
    public void populateCrHmBlastThresholdFilterParam() {
        try {
            if (itsEValThrsTxtFld.isEnabled()) {
                itsBlastThresholdFilterParam.setEValue(new Float((c.do_(itsEValThrsTxtFld.getText()))));
            }
            if (itsIdentityValTxtFld.isEnabled()) {
                itsBlastThresholdFilterParam.setIValue(itsIdentityValTxtFld.getValue());
            }
            itsBlastThresholdFilterParam.setSelCmboxCondition(getThrsCondition());
            itsBlastThresholdFilterParam.setIsEValCondSelected(isEValChkBxSelected());
            itsBlastThresholdFilterParam.setIsIValCondSelected(isIValChkBxSelected());
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the description E-value is stored; the pair fields in the shared object keep their
     * earlier values.
     */
    public void populateMicrbBlastThresholdFilterParam() {
        if (itsDescEValThrsTxtFld.isEnabled()) {
            itsBlastThresholdFilterParam.setCrHmEValue(new Float((c.do_(itsDescEValThrsTxtFld.getText()))));
        }
    }

    /**
     * Loads the first row only; a null result or empty set leaves the constructor defaults shown.
     */
    private void setSearchParamValues() {
        ResultSet rs = getBlastParameters();
        try {
            if (rs != null) {
                if (rs.next()) {
                    if (itsMode == THRSHLD_OR || itsMode == 3
                            || itsMode == THRSHLD_AND) {
                        try {
                            itsEValThrsTxtFld.setText(c.a(rs.getDouble("E_VALUE")));
                            itsIdentityValTxtFld.setValue(rs.getFloat("P_ID_VALUE"));
                            // Changing a box fires its item listener, which already adjusts field,
                            // combo and button enablement; the explicit setEnabled calls below
                            // still set both fields from the stored flags.
                            itsEValChkBx.setSelected(rs.getBoolean("IS_E_VALUE_SELECTED"));
                            itsIValChkBx.setSelected(rs.getBoolean("IS_P_ID_VALUE_SELECTED"));
                            // The stored index must be 0 or 1 to match the two combo items.
                            itsThrsCondCmbBox.setSelectedIndex(rs.getInt("JOINING_OPERATOR"));
                            itsEValThrsTxtFld.setEnabled(rs.getBoolean("IS_E_VALUE_SELECTED"));
                            itsIdentityValTxtFld.setEnabled(rs.getBoolean("IS_P_ID_VALUE_SELECTED"));
                        } catch (TKOutOfRangeException e) {
                            e.printStackTrace();
                        } catch (SQLException sqle) {
                            sqle.printStackTrace();
                        }
                    } else {
                        // Description mode reads only the MICRB_E_VALUE column.
                        try {
                            itsDescEValThrsTxtFld.setText(c.a(rs.getDouble("MICRB_E_VALUE")));
                        } catch (SQLException sqle) {
                            sqle.printStackTrace();
                        }
                    }
                }
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }

    private ResultSet getBlastParameters() {
        ResultSet rs = null;
        if (itsStrandType == -1) {
            rs = DBModuleFactory.getBlastParameterModule().getBlastParamRS(itsSeqNo);
        } else {
            rs = DBModuleFactory.getBlastParameterModule().getMethylBlastParamRS(this.itsSeqNo, this.itsStrandType);
        }
        return rs;
    }

    public void saveThrsBlastParameters() {
        DBModuleFactory.getBlastParameterModule().saveThrsBlastParameters(itsBlastThresholdFilterParam, itsSeqNo, itsStrandType);
    }

    public void saveCrHmThrsBlastParameters() {
        DBModuleFactory.getBlastParameterModule().saveCrHmThrsBlastParameters(itsBlastThresholdFilterParam, itsSeqNo, itsStrandType);
    }

    /**
     * No-argument overload that builds the whole layout; it first installs a centered FlowLayout,
     * which each builder then replaces.
     */
    protected void setLayout() {
        setLayout(new FlowLayout());
        if (itsMode != THRSHLD_OR && itsMode != 3
                && itsMode != THRSHLD_AND) {
            createEValThrPanel();
        } else {
            createIDenEValThrPanel();
        }
    }

    /**
     * Lays out label, field and button in one left-aligned row under a titled border and returns
     * this panel itself.
     */
    protected JPanel createEValThrPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel labelE = new JLabel(MenuBundle.getValue("E_VAL_LABEL"));
        labelE.setDisplayedMnemonic(KeyEvent.VK_W);
        // Linking the label makes its mnemonic move focus into the description field.
        labelE.setLabelFor(itsDescEValThrsTxtFld);
        add(labelE);
        add(itsDescEValThrsTxtFld);
        add(itsDescUpdateBtn);
        setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));
        return this;
    }

    /**
     * Places the E-value row at the top, the AND/OR combo in the middle and the identity row at
     * the bottom, with the update button added to the identity row only outside AND mode.
     */
    protected JPanel createIDenEValThrPanel() {
        JPanel panelTop = new JPanel();
        panelTop.setLayout(new FlowLayout(FlowLayout.LEFT));
        panelTop.add(itsEValChkBx);
        panelTop.add(itsEValThrsTxtFld);
            JPanel panelBottom1 = new JPanel();
            panelBottom1.setLayout(new FlowLayout(FlowLayout.LEFT));
            panelBottom1.add(itsIValChkBx);
            panelBottom1.add(itsIdentityValTxtFld);
            if (itsMode != THRSHLD_AND){
                panelBottom1.add(itsUpdateBtn);
            }
            JPanel panelBottom2 = new JPanel();
            panelBottom2.setLayout(new FlowLayout(FlowLayout.LEFT));
            panelBottom2.add(itsThrsCondCmbBox);
            setLayout(new BorderLayout());
            add(panelTop, BorderLayout.NORTH);
            add(panelBottom2, BorderLayout.CENTER);
            add(panelBottom1, BorderLayout.SOUTH);
            setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));
        return this;
    }

    /**
     * Changes only the stored mode; widgets and layout already built are not rebuilt.
     */
    public void setMode(int amode) {
        itsMode = amode;
    }

    /**
     * Blank or whitespace-only text returns 0 instead of being parsed.
     */
    public double getEValThrs() {
        double doubleThreshVal = 0;
        if (itsEValThrsTxtFld.getText().trim().length() > 0) {
            doubleThreshVal = new Double(c.for_(itsEValThrsTxtFld.getText())).doubleValue();
        }

        return doubleThreshVal;
    }

    public void setEValThrs(double evalue) {
        itsEValThrsTxtFld.setText(c.a(evalue));
    }

    public float getIValThrs() {
        float fThresholValue = 0;
        try {
            fThresholValue = itsIdentityValTxtFld.getValue();
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
        return fThresholValue;
    }

    public void setIValThrs(float avalue) {
        try {
            itsIdentityValTxtFld.setValue(avalue);
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getEValThrs, the text is passed on without a blank check.
     */
    public double getCrHmEValThrs() {
        double doubleThreshVal = 0;
        doubleThreshVal = c.for_(itsDescEValThrsTxtFld.getText());

        return doubleThreshVal;
    }

    /**
     * 0 means AND and 1 means OR, per the combo item order.
     */
    public int getThrsCondition() {
        return itsThrsCondCmbBox.getSelectedIndex();
    }

    public void setThrsCondition(int acndtion) {
        itsThrsCondCmbBox.setSelectedIndex(acndtion);
    }

    public boolean isEValChkBxSelected() {
        return itsEValChkBx.isSelected();
    }

    public boolean isIValChkBxSelected() {
        return itsIValChkBx.isSelected();
    }

    public void setEValChkBxSelected(boolean avalue) {
        itsEValChkBx.setSelected(avalue);
    }

    public void setIValChkBxSelected(boolean avalue) {
        itsIValChkBx.setSelected(avalue);
    }

    /**
     * Resets only fields that are currently enabled, before the boxes are re-checked, so a field
     * disabled at call time keeps its text. The combo goes back to AND and both boxes to checked,
     * which fires the listeners if their state changes.
     */
    public void setDefaultVaues() {
        try {
            if (itsEValThrsTxtFld.isEnabled()) {
                itsEValThrsTxtFld.setText(c.if_(0.0F));
            }
            if (itsIdentityValTxtFld.isEnabled()) {
                itsIdentityValTxtFld.setValue(100.0F);
            }
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
        itsThrsCondCmbBox.setSelectedIndex(0);
        itsEValChkBx.setSelected(true);
        itsIValChkBx.setSelected(true);
    }

    /**
     * Applies avalue to the whole pair group while keeping the box rules. Example: avalue true,
     * E-value checked, identity cleared gives an enabled E-value field, disabled identity field,
     * disabled combo and enabled update button; avalue false disables everything, boxes included.
     */
    public void enableEIThersholdPanel(boolean avalue) {
        if (avalue && !itsEValChkBx.isSelected()) {
            itsEValThrsTxtFld.setEnabled(false);
        } else {
            itsEValThrsTxtFld.setEnabled(avalue);
        }
        if (avalue && !itsIValChkBx.isSelected()) {
            itsIdentityValTxtFld.setEnabled(false);
        } else {
            itsIdentityValTxtFld.setEnabled(avalue);
        }
        if (avalue && itsEValChkBx.isSelected() && itsIValChkBx.isSelected()) {
            itsThrsCondCmbBox.setEnabled(true);
        } else {
            itsThrsCondCmbBox.setEnabled(false);
        }
        // With both boxes cleared there is nothing to update, so the button stays off even when
        // enabling.
        if (avalue && !itsEValChkBx.isSelected() && !itsIValChkBx.isSelected()) {
            itsUpdateBtn.setEnabled(false);
        } else {
            itsUpdateBtn.setEnabled(avalue);
        }
        itsEValChkBx.setEnabled(avalue);
        itsIValChkBx.setEnabled(avalue);
    }
}
