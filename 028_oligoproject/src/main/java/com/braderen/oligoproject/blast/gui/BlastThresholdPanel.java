/*
 * Builds and drives a Swing panel for BLAST hit thresholds, in one of two layouts chosen by
 * itsMode. Modes THRSHLD_AND, THRSHLD_OR and 3 show an E-value row and a percent-identity row,
 * each with a checkbox, plus an AND/OR combo box. Any other mode shows a single E-value text field
 * with an update button. Constructors build the widgets, lay them out, and, except for the
 * AdvanceDlg ones, load saved values through BlastParameterDao. Callers copy the UI into
 * itsBlastThresholdFilterParam with a populate method before calling a save method, since the save
 * methods write that object as it stands.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.DialogLocator;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.BlastParameterDao;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A class to specify the threshold values for the Blast Search.
 */
public class BlastThresholdPanel extends JPanel
{
    JButton itsUpdateBtn;

    public  FloatField itsEValThrsTxtFld;
    public FloatField itsIdentityValTxtFld;
    public JComboBox itsThrsCondCmbBox;
    public JTextField itsDescEValThrsTxtFld;
    private JButton itsDescUpdateBtn;

    JCheckBox itsEValChkBx;
    JCheckBox itsIValChkBx;


    /**
     * These values double as combo box indexes: index 0 is "AND" and index 1 is "OR", matching the
     * order of condn in initializeComponents.
     */
    public final int THRSHLD_AND = 0;
    public final int THRSHLD_OR  = 1;

    /**
     * Selects which widgets exist; every method that touches a widget assumes the one matching
     * this mode was built.
     */
    int itsMode = THRSHLD_AND;

    /**
     * Stays 0 for the AdvanceDlg constructors, which never assign it.
     */
    private int itsSeqNo;

    /**
     * Used only as the value written back into a text field after checkEValue rejects its input.
     */
    double itsThresholdValue = 0.0;
	double itsDescThresholdValue=0.0; /*For Microbial*/
    BlastThresholdFilterParam itsBlastThresholdFilterParam;

    CrossHomologyDlg itsCrossHomologyDlg;
    MicrobCHomologyDlg itsMicrobCHomologyDlg;
    private AdvanceDlg itsAdvanceDlg;
    /**
     * Left at 0 by the constructors that take no strand type, so getBlastParameters then takes its
     * strand-specific branch with strand 0.
     */
    private int itsStrandType;

    /**
     * Each constructor keeps the same order: initializeComponents must create the widgets before
     * setLayout adds them, and setSearchParamValues writes into widgets that must already exist.
     */
    public BlastThresholdPanel(CrossHomologyDlg pCrossHomologyDlg, int pmSequenceNO)
    {
        itsMode = THRSHLD_OR;
        itsCrossHomologyDlg = pCrossHomologyDlg;
        itsSeqNo            = pmSequenceNO;
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    public BlastThresholdPanel(CrossHomologyDlg pCrossHomologyDlg, int pmSequenceNO, int pmStrandType)
    {
        itsMode = THRSHLD_OR;
        itsCrossHomologyDlg = pCrossHomologyDlg;
        itsSeqNo            = pmSequenceNO;
        itsStrandType = pmStrandType;
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    public BlastThresholdPanel(MicrobCHomologyDlg pCrossHomologyDlg, int pmMode, int pmSequenceNO)
    {
        itsMode = pmMode;
        itsMicrobCHomologyDlg = pCrossHomologyDlg;
        itsSeqNo            = pmSequenceNO;
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    public BlastThresholdPanel(MicrobCHomologyDlg pCrossHomologyDlg, int pmMode, int pmSequenceNO, int pmStrandType)
    {
        itsMode = pmMode;
        itsMicrobCHomologyDlg = pCrossHomologyDlg;
        itsSeqNo            = pmSequenceNO;
        itsStrandType = pmStrandType;
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    /**
     * Unlike the other constructors, this one loads nothing from the database, so the fields keep
     * the initial values given when they are built.
     */
    public BlastThresholdPanel(AdvanceDlg pAdvanceDlg)
    {
        itsMode = THRSHLD_AND;
        itsAdvanceDlg = pAdvanceDlg;
        
        initializeComponents();
        setLayout();
    }

    public BlastThresholdPanel(AdvanceDlg pAdvanceDlg, int pmStrandType)
    {
        itsMode = THRSHLD_AND;
        itsAdvanceDlg = pAdvanceDlg;
        itsStrandType = pmStrandType;
        initializeComponents();
        setLayout();
    }

    /**
     * Builds only the widgets for the current mode and leaves the rest null. In modes 1 and 3 the
     * update button is also built; mode THRSHLD_AND has no update button.
     */
    protected void initializeComponents()
    {
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        if(itsMode == THRSHLD_OR || itsMode == 3 || itsMode == THRSHLD_AND)
        {
            if(itsMode != THRSHLD_AND)
            {
                itsUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
                itsUpdateBtn.setMnemonic(KeyEvent.VK_U);
                itsUpdateBtn.addActionListener(new TabChangeListener(this));
            }


            itsEValChkBx = new JCheckBox(MenuBundle.getValue("E_VAL_LABEL"));
            itsEValChkBx.setMnemonic(KeyEvent.VK_V);
            // Both checkboxes start selected, so both thresholds are active until saved values or
            // the user change that.
            itsEValChkBx.setSelected(true);


            itsIValChkBx = new JCheckBox(MenuBundle.getValue("I_VAL_LABEL"));
            itsIValChkBx.setMnemonic(KeyEvent.VK_P);
            itsIValChkBx.setSelected(true);

            itsEValChkBx.addItemListener(new LeftAddListener(this));
            itsIValChkBx.addItemListener(new LeftDeleteListener(this));


            // The exception from the FloatField constructors is only printed, so a failure here
            // leaves one or both fields null for later calls.
            try
            {
                String allowedChars = "0123456789+-e.E,";
                itsEValThrsTxtFld = new FloatField(0.0f, 0.0f, 999.0f, 0.0f, 10);
                itsEValThrsTxtFld.validateOnFocusLost(true);

                itsEValThrsTxtFld.setMaximumSize(new Dimension(40,20));
                itsEValThrsTxtFld.setPreferredSize(new Dimension(50, 20));
                itsEValThrsTxtFld.setMinimumSize
                        (new Dimension(30, 20));

                itsIdentityValTxtFld = new FloatField(100.0f, 0.0f, 100.0f, 100.0f, 5);
                itsIdentityValTxtFld.validateOnFocusLost(true);
                itsIdentityValTxtFld.setMaximumSize(new Dimension(40,20));
                itsIdentityValTxtFld.setPreferredSize(new Dimension(50, 20));
                itsIdentityValTxtFld.setMinimumSize(new Dimension(30, 20));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            String condn[] = {"AND","OR"};
            itsThrsCondCmbBox = new JComboBox(condn);
        }

        else
        {
            // Any mode other than 0, 1 or 3 reaches this branch, which builds only the microbial
            // E-value field and its button.
            itsDescUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
            itsDescUpdateBtn.setMnemonic(KeyEvent.VK_T);
            itsDescUpdateBtn.addActionListener(new RightDeleteListener(this));

            try
            {
                String allowedChars = "0123456789+-e.E,";
                itsDescEValThrsTxtFld = new JTextField("0.0");
                itsDescEValThrsTxtFld.addKeyListener(new RightAddListener(this));
                itsDescEValThrsTxtFld.setMaximumSize(new Dimension(40, 20));
                itsDescEValThrsTxtFld.setPreferredSize(new Dimension(50, 20));
                itsDescEValThrsTxtFld.setMinimumSize(
                        new Dimension(30, 20));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * pAbort chooses the field: 0 or 1 checks the E-value FloatField, 2 checks the microbial text
     * field, and any other value returns true with no check. A lone "e" or "E" is first replaced
     * by "1" so that it parses. A value that overflows to positive infinity, such as "1e999",
     * shows an error, puts itsThresholdValue back as text, and returns false.
     */
    public boolean checkEValue(int pAbort)
    {
        try
        {
            if(pAbort == 1 || pAbort == 0)
            {
                	if(itsEValThrsTxtFld.getText().equalsIgnoreCase("e"))
					{
						itsEValThrsTxtFld.setText("1");
					}
                // A disabled E-value field is not checked, so an unchecked E-value row always
                // passes.
                if(itsEValThrsTxtFld.isEnabled())
                {
                    // Double.toString renders positive infinity as "Infinity", so this compares
                    // the parsed value against overflow.
                    if(new Double(itsEValThrsTxtFld.getValue()).toString().equals("Infinity"))
                    {
                        JOptionPane.showMessageDialog(this,
                                                      "          Value Out Of Range.",
                                                      MenuBundle.getValue("INVALID_NUMBER"),
                                                      JOptionPane.ERROR_MESSAGE);
                        Double itsThresholdValueDbl = new Double(itsThresholdValue);
						itsEValThrsTxtFld.setText(DialogLocator.formatNumber(itsThresholdValueDbl.doubleValue()));
                        return false;
                    }
                }
                return true;
            }
            else if (pAbort == 2)
            {
               	if(itsDescEValThrsTxtFld.getText().equalsIgnoreCase("e"))
				{
					itsDescEValThrsTxtFld.setText("1");
				}
                // The microbial field is a plain JTextField, so its text is parsed here instead of
                // through FloatField.getValue.
                Double dnum = new Double(DialogLocator.parseDouble(itsDescEValThrsTxtFld.getText()));
                if(dnum.toString().equals("Infinity"))
                {
                    JOptionPane.showMessageDialog(this,
                                                   "          Value Out Of Range.",
                                                   "INVALID_TITLE",
                                                   JOptionPane.ERROR_MESSAGE);
					Double itsThresholdValueDbl = new Double(itsThresholdValue);
					itsDescEValThrsTxtFld.setText(DialogLocator.formatNumber(itsThresholdValueDbl.doubleValue()));

                    return false;
                }

                return true;
            }
        }
        catch (NumberFormatException e)
        {
            JOptionPane.showMessageDialog(this, "          Not a valid number.",
                                          MenuBundle.getValue("INVALID_NUMBER"),
                                          JOptionPane.ERROR_MESSAGE);
            Double itsThresholdValueDbl = new Double(itsThresholdValue);
			itsEValThrsTxtFld.setText(DialogLocator.formatNumber(itsThresholdValueDbl.doubleValue()));
            return false;
        }
        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Only enabled fields are copied, so a disabled threshold keeps whatever value the param
     * object already held. The joining operator is stored as the combo index (0 for AND, 1 for
     * OR).
     */
    public void populateCrHmBlastThresholdFilterParam()
    {
        try
        {
            if(itsEValThrsTxtFld.isEnabled())
            {
                itsBlastThresholdFilterParam.setEValueThreshold(new Float(DialogLocator.parseFloat(itsEValThrsTxtFld.getText())).floatValue());
            }
            if(itsIdentityValTxtFld.isEnabled())
            {
                itsBlastThresholdFilterParam.setIdentityThreshold(itsIdentityValTxtFld.getValue());
            }
            itsBlastThresholdFilterParam.setJoiningOperator(getThrsCondition());
            itsBlastThresholdFilterParam.setEValueSelected(isEValChkBxSelected());
            itsBlastThresholdFilterParam.setIdentitySelected(isIValChkBxSelected());
        }
        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Mode-2-style panels only; the microbial field is null in the other layouts.
     */
    public void populateMicrbBlastThresholdFilterParam()
    {
        if(itsDescEValThrsTxtFld.isEnabled())
        {
	            itsBlastThresholdFilterParam.setMicrobEValueThreshold(new Float(DialogLocator.parseFloat(itsDescEValThrsTxtFld.getText())).floatValue());
        }
    }




    /**
     * Reads only the first row of the result. A null result set or an empty one leaves the widgets
     * at their initial values.
     */
    private void setSearchParamValues()
    {
        ResultSet rs = getBlastParameters();

        try
        {
            if(rs != null)
            {
                if(rs.next())
                {
                    if(itsMode == THRSHLD_OR ||itsMode == 3 || itsMode == THRSHLD_AND)
                    {
                        try
                        {
                            itsEValThrsTxtFld.setText(DialogLocator.formatNumber(rs.getDouble("E_VALUE")));
                            itsIdentityValTxtFld.setValue(rs.getFloat("P_ID_VALUE"));
                            itsEValChkBx.setSelected(rs.getBoolean("IS_E_VALUE_SELECTED"));
                            itsIValChkBx.setSelected(rs.getBoolean("IS_P_ID_VALUE_SELECTED"));
                            itsThrsCondCmbBox.setSelectedIndex(rs.getInt("JOINING_OPERATOR"));
                            // Each threshold field is enabled only when its saved checkbox flag is
                            // true, so a restored unchecked row cannot be edited.
                            itsEValThrsTxtFld.setEnabled(rs.getBoolean("IS_E_VALUE_SELECTED"));
                            itsIdentityValTxtFld.setEnabled(rs.getBoolean("IS_P_ID_VALUE_SELECTED"));
                        }
                        catch (TKOutOfRangeException e)
                        {
                            e.printStackTrace();
                        }
                        catch (SQLException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        try
                        {
                            // The microbial layout loads only the MICRB_E_VALUE column.
                            itsDescEValThrsTxtFld.setText(DialogLocator.formatNumber(rs.getDouble("MICRB_E_VALUE")));
                        }
                        catch (SQLException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A strand type of -1 uses the per-sequence query. Any other value, including the default 0,
     * uses the query keyed by sequence and strand.
     */
    private ResultSet getBlastParameters()
    {
        ResultSet rs = null;
        if(itsStrandType == -1){
            rs = BlastParameterDao.getInstance().getBlastParameters(itsSeqNo);

        }else{
            rs = BlastParameterDao.getInstance().getStrandBlastParameters(itsSeqNo, itsStrandType);

        }
        return rs;
    }

    /**
     * Saves itsBlastThresholdFilterParam as it stands, so populateMicrbBlastThresholdFilterParam
     * or populateCrHmBlastThresholdFilterParam should run first to capture the UI.
     */
    public void saveThrsBlastParameters()
    {
        BlastParameterDao.getInstance().saveThresholdParameters(itsBlastThresholdFilterParam, itsSeqNo, itsStrandType);
    }

    public void saveCrHmThrsBlastParameters()
    {
        BlastParameterDao.getInstance().saveCrossHomologyThresholdParameters(itsBlastThresholdFilterParam, itsSeqNo, itsStrandType);
    }

    /**
     * This no-argument overload replaces nothing from Container; the one-argument calls inside it
     * resolve to Container.setLayout(LayoutManager). The two-row form is chosen for modes 0, 1 and
     * 3.
     */
    protected void setLayout()
    {
        setLayout(new FlowLayout());

        if(itsMode == THRSHLD_OR ||itsMode == 3 ||itsMode == THRSHLD_AND)
        {
            createIDenEValThrPanel();
        }
        else
        {
            createEValThrPanel();
        }
    }

    /**
     * Adds the label, field and button directly to this panel, replacing the FlowLayout set just
     * before with a left-aligned one.
     */
    protected JPanel createEValThrPanel()
    {
        setLayout(new FlowLayout(FlowLayout.LEFT));

        JLabel l = new JLabel(MenuBundle.getValue("E_VAL_LABEL"));
        l.setDisplayedMnemonic(KeyEvent.VK_W);
        l.setLabelFor(itsDescEValThrsTxtFld);
        add(l);

        add(itsDescEValThrsTxtFld);
        add(itsDescUpdateBtn);
        setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));

        return this;
    }

    /**
     * Stacks three rows in a BorderLayout: the E-value row at NORTH, the AND/OR combo at CENTER
     * and the identity row at SOUTH.
     */
    protected JPanel createIDenEValThrPanel()
    {
        JPanel eValPanel = new JPanel();
        eValPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        eValPanel.add(itsEValChkBx);
        eValPanel.add(itsEValThrsTxtFld);

        JPanel iValPanel = new JPanel();
        iValPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        iValPanel.add(itsIValChkBx);
        iValPanel.add(itsIdentityValTxtFld);

        // Guarded because itsUpdateBtn is only created when the mode is not THRSHLD_AND.
        if(itsMode != THRSHLD_AND)
            iValPanel.add(itsUpdateBtn);

        JPanel rPanel = new JPanel();
        rPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        rPanel.add(itsThrsCondCmbBox);

        setLayout(new BorderLayout());
        add(eValPanel,BorderLayout.NORTH);
        add(rPanel,BorderLayout.CENTER);
        add(iValPanel,BorderLayout.SOUTH);

        setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));
        return this;
    }

    public  void setMode(int pMode)
    {
        itsMode = pMode;
    }

    /**
     * Blank or whitespace-only text gives 0.0 instead of a parse error.
     */
    public double getEValThrs()
    {
        double v = 0.0;

        if(itsEValThrsTxtFld.getText().trim().length() > 0)
            v = new Double(DialogLocator.parseDouble(itsEValThrsTxtFld.getText())).doubleValue();

        return v;
    }

    public void setEValThrs(double pEVal)
    {
        itsEValThrsTxtFld.setText(DialogLocator.formatNumber(pEVal));
    }

    /**
     * Returns 0.0 when FloatField rejects its current value, after printing the exception.
     */
    public float getIValThrs()
    {
        float v = 0.0f;

        try
        {
            v = itsIdentityValTxtFld.getValue();
        }
        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
        }

        return v;
    }

    public void setIValThrs(float pIVal)
    {
        try
        {
            itsIdentityValTxtFld.setValue(pIVal);
        }
        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getEValThrs, blank text is not special-cased here; the parse result of DialogLocator
     * decides.
     */
    public double getCrHmEValThrs()
    {
        double v = 0.0;
        v = DialogLocator.parseDouble(itsDescEValThrsTxtFld.getText());

        return v;
    }

    /**
     * Returns 0 or 1, the same encoding used by THRSHLD_AND and THRSHLD_OR.
     */
    public int getThrsCondition()
    {
        return itsThrsCondCmbBox.getSelectedIndex();
    }

    public void setThrsCondition(int pCond)
    {
        itsThrsCondCmbBox.setSelectedIndex(pCond);
    }

    public boolean isEValChkBxSelected()
    {
        return itsEValChkBx.isSelected();
    }

    public boolean isIValChkBxSelected()
    {
        return itsIValChkBx.isSelected();
    }

    public void setEValChkBxSelected(boolean pSel)
    {
        itsEValChkBx.setSelected(pSel);
    }

    public void setIValChkBxSelected(boolean pSel)
    {
        itsIValChkBx.setSelected(pSel);
    }

    /**
     * Resets only enabled fields to E-value 0 and identity 100, then sets the combo to AND (index
     * 0) and checks both boxes. The fields' enabled state is left unchanged.
     */
    public void setDefaultVaues()
    {
        try
        {
            if(itsEValThrsTxtFld.isEnabled())
                itsEValThrsTxtFld.setText(DialogLocator.formatNumber(0.0F));

            if(itsIdentityValTxtFld.isEnabled())
                itsIdentityValTxtFld.setValue(100.0F);
        }
        catch (TKOutOfRangeException e)
        {
            e.printStackTrace();
        }

        itsThrsCondCmbBox.setSelectedIndex(THRSHLD_AND);
        itsEValChkBx.setSelected(true);
        itsIValChkBx.setSelected(true);
    }

    /**
     * With pEnable true, each field follows its own checkbox, and the combo is enabled only when
     * both boxes are checked. For example, E checked and identity unchecked gives an enabled E
     * field, a disabled identity field, a disabled combo and an enabled update button. With
     * pEnable false, every control is disabled.
     */
    public void enableEIThersholdPanel(boolean pEnable)
    {
        if(pEnable && !itsEValChkBx.isSelected())
            itsEValThrsTxtFld.setEnabled(false);
        else
            itsEValThrsTxtFld.setEnabled(pEnable);
        if(pEnable && !itsIValChkBx.isSelected())
            itsIdentityValTxtFld.setEnabled(false);
        else
            itsIdentityValTxtFld.setEnabled(pEnable);
        if(pEnable && itsEValChkBx.isSelected() && itsIValChkBx.isSelected())
            itsThrsCondCmbBox.setEnabled(true);
        else
            itsThrsCondCmbBox.setEnabled(false);
        // The update button is disabled when neither box is checked, since there is then no
        // threshold to apply.
        if(pEnable && !itsEValChkBx.isSelected() && !itsIValChkBx.isSelected())
            itsUpdateBtn.setEnabled(false);
        else
            itsUpdateBtn.setEnabled(pEnable);
        // The checkboxes follow pEnable alone, so the user can still re-check a row while the
        // panel is enabled.
        itsEValChkBx.setEnabled(pEnable);
        itsIValChkBx.setEnabled(pEnable);
    }
}
