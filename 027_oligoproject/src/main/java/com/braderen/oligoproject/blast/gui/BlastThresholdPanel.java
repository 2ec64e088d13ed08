package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastThresholdFilterParam;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel for display the blast threshold values.
 * 
 * @see JPanel
 * 
 * 
 */
public class BlastThresholdPanel extends JPanel
{
    /**
     * A button for updating threshold values.
     * 
     * 
     */
    JButton itsUpdateBtn;

    /**
     * A button for updating threshold values.
     * 
     * 
     */
    private JButton itsDescUpdateBtn;

    /**
     * A text field for entering the threshold value.
     * 
     * 
     */
    public FloatField itsEValThrsTxtFld;

    /**
     * A text field for entering the identity value threshold.
     * 
     * 
     * 
     */
    public FloatField itsIdentityValTxtFld;

    /**
     * A text field for entering the microb e-value threshold.
     * 
     * 
     * 
     */
    public FloatField itsDescEValThrsTxtFld;

    /**
     * A combo box for choosing condition between e-value and identity value.
     * 
     * 
     */
    public JComboBox itsThrsCondCmbBox;

    /**
     * A checkbox for deciding the selection of evalue to apply the condition.
     * This is based on flag in database.
     * 
     * 
     */
    JCheckBox itsEValChkBx;

    /**
     * A checkbox for deciding the selection of identity value to apply the
     * condition. This is based on flag in database.
     * 
     * 
     */
    JCheckBox itsIValChkBx;

    /**
     * A checkbox for the description e-value.
     * 
     * 
     */
    private JCheckBox itsDescEValChkBx;
    
    /**
     * A checkbox for deciding the selection of homology value to apply the
     * condition. This is based on flag in database.
     * 
     * 
     */
    private JCheckBox itsHomologyChkBx;
    
    /**
     * A button for updating threshold values for homology value.
     * 
     * 
     */
    JButton itsUpdateBtnForHomology;

    /**
     * The AND constant to signify the AND case.
     * 
     * 
     */
    public final int THRSHLD_AND = 0;

    /**
     * The OR constant to signify OR case.
     * 
     * 
     */
    public final int THRSHLD_OR = 1;

    /**
     * The panel mode: 1 for cross homology, 0 for the advance dialog. Modes
     * other than 0, 1 and 3 show the microb e-value panel.
     * 
     * 
     * 
     */
    int itsMode = THRSHLD_AND;

    /**
     * An integer that refers to the sequence number.
     * 
     * 
     */
    private int itsSeqNo;

    /**
     * A double value to store the evalue threshold .
     * 
     * 
     * 
     */
    double itsThresholdValue = 0.0;

    /**
     * A double value to store the evalue threshold for description.
     * 
     * 
     * 
     */
    double itsDescThresholdValue = 0.0;

    /**
     * an object of BlastThresholdFilterParam to hold the instance of parameters
     * of BlastThresholdFilterParam.
     * 
     * @see com.braderen.common.blast.data.BlastThresholdFilterParam
     */
    BlastThresholdFilterParam itsBlastThresholdFilterParam;

    /**
     * An object of the CrossHomologyDlg, which instantiates this class.
     * 
     * @see com.braderen.oligoproject.blast.gui.CrossHomologyDlg
     */
    CrossHomologyDlg itsCrossHomologyDlg;
    
    /**
     * An object of MicrobCHomologyDlg, which instantiates this class.
     * 
     * @see com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg
     */
    MicrobCHomologyDlg itsMicrobCHomologyDlg;

    /**
     * An object of the AdvanceDlg, which instantiates this class.
     * 
     * @see com.braderen.oligoproject.blast.gui.AdvanceDlg
     */
    private AdvanceDlg itsAdvanceDlg;

    /**
     * The strand type; -1 loads the parameters without a strand type.
     */
    private int itsStrandType;

    /**
     * Constructor: <br>
     * To construct the BlastThresholdPanel panel in cross homology mode.
     * 
     * @param p_oCrHmDlg :
     *    A dialog class object for CrossHomologyDlg.
     *            
     * @param p_SeqNumber :
     *    Sequence number of the probe Table.
     *                   
     * @exception No
     *                Exception Thrown.
     * @see CrossHomologyDlg
     *  
     */
    public BlastThresholdPanel(CrossHomologyDlg p_oCrHmDlg, int p_SeqNumber)
    {
        // Mode 1 makes initializeComponents create the update buttons and show them in the layout.
        itsMode = 1;
        itsCrossHomologyDlg = p_oCrHmDlg;
        // itsStrandType stays 0 here, so the strand-specific parameter query runs for strand 0 and
        // not the plain query.
        itsSeqNo = p_SeqNumber;
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        initializeComponents();
        setLayout();
        // Values are read from the database only after the components exist, because
        // setSearchParamValues writes straight into the fields and check boxes.
        setSearchParamValues();
    }

    /**
     * Constructor: <br>
     * To construct the BlastThresholdPanel panel in cross homology mode.
     * 
     * @param p_oCrHmDlg :
     *            A dialog class object for CrossHomologyDlg.
     * @param p_SeqNumber :
     *            Sequence number of the probe Table.
     * @param p_SeqType :
     *            Strand type
     * 
     * @exception No
     *                Exception Thrown.
     * @see CrossHomologyDlg
     *  
     */
    public BlastThresholdPanel(CrossHomologyDlg p_oCrHmDlg, int p_SeqNumber, int p_SeqType)
    {
        itsMode = 1;
        itsCrossHomologyDlg = p_oCrHmDlg;
        itsSeqNo = p_SeqNumber;
        itsStrandType = p_SeqType;
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    /**
     * Constructor: <br>
     * To construct the BlastThresholdPanel panel.
     * 
     * @param p_oMicrobHmDlg :
     *            A dialog class object for MicrobCHomologyDlg.
     * @param p_Mode :
     *            Mode of the panel.
     * @param p_SeqNumber :
     *            Sequence number of the probe Table.
     * 
     * @exception No
     *                Exception Thrown.
     * @see MicrobCHomologyDlg
     *  
     */
    public BlastThresholdPanel(MicrobCHomologyDlg p_oMicrobHmDlg, int p_Mode, int p_SeqNumber)
    {
        // Any mode other than 0, 1 or 3 builds only the microb e-value field and its update
        // button; the e-value, identity and condition controls stay null.
        itsMode = p_Mode;
        itsMicrobCHomologyDlg = p_oMicrobHmDlg;
        itsSeqNo = p_SeqNumber;
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }
    
    
    
    /**
     * Constructor: <br>
     * To construct the BlastThresholdPanel panel.
     * 
     * @param p_oCrHmDlg :
     *            A dialog class object for MicrobCHomologyDlg.
     * @param p_Mode :
     *            Mode of the panel.
     * @param p_SeqNumber :
     *            Sequence number of the probe Table.
     * @param p_SeqType :
     *            Strand type
     * 
     * @exception No
     *                Exception Thrown.
     * @see MicrobCHomologyDlg
     *  
     */
    public BlastThresholdPanel(MicrobCHomologyDlg p_oCrHmDlg, int p_Mode, int p_SeqNumber, int p_SeqType)
    {
        itsMode = p_Mode;
        itsMicrobCHomologyDlg = p_oCrHmDlg;
        itsSeqNo = p_SeqNumber;
        itsStrandType = p_SeqType;
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        initializeComponents();
        setLayout();
        setSearchParamValues();
    }

    /**
     * Constructor: <br>
     * To construct the BlastThresholdPanel panel.
     * 
     * @param p_oAdvnDlg :
     *            A dialog object for AdvanceDlg.
     * 
     * @exception No
     *                Exception Thrown.
     * @see AdvanceDlg
     *  
     */
    public BlastThresholdPanel(AdvanceDlg p_oAdvnDlg)
    {
        // The AdvanceDlg constructors never load values from the database, and mode 0 leaves out
        // both update buttons, so itsUpdateBtn and itsUpdateBtnForHomology remain null in this
        // mode.
        itsMode = THRSHLD_AND;
        itsAdvanceDlg = p_oAdvnDlg;
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        initializeComponents();
        setLayout();
    }

    /**
     * Constructor: <br>
     * To construct the BlastThresholdPanel panel.
     * 
     * @param p_oAdvnDlg :
     *            A dialog object for AdvanceDlg.
     * @param p_SeqType :
     *            Strand type.
     *             
     * @exception No
     *                Exception Thrown.
     * 
     * @see AdvanceDlg
     *  
     */
    public BlastThresholdPanel(AdvanceDlg p_oAdvnDlg, int p_SeqType)
    {
        itsMode = THRSHLD_AND;
        itsAdvanceDlg = p_oAdvnDlg;
        itsStrandType = p_SeqType;
        itsBlastThresholdFilterParam = new BlastThresholdFilterParam();
        initializeComponents();
        setLayout();
    }

    /**
     * Constructor: <br>
     * To construct the BlastThresholdPanel panel.
     * 
     * @param p_oAdvnDlg :
     *            A dialog object for AdvanceDlg.
     * @param p_oBlastThresholdFilterParam :
     *            The threshold filter parameters to use.
     *            
     * @exception No
     *                Exception Thrown.
     * 
     * @see AdvanceDlg
     * 
     */
    public BlastThresholdPanel(AdvanceDlg p_oAdvnDlg, BlastThresholdFilterParam p_oBlastThresholdFilterParam)
    {
        itsMode = THRSHLD_AND;
        itsAdvanceDlg = p_oAdvnDlg;
        // The caller's parameter object is used as it is, so populate methods write into the
        // caller's instance.
        itsBlastThresholdFilterParam = p_oBlastThresholdFilterParam;
        initializeComponents();
        setLayout();
    }

    /**
     * This method will initialize the components of Threshold Panel.
     * 
     * @exception No
     *                Exception Thrown.
     */
    protected void initializeComponents()
    {
        // Modes 0, 1 and 3 share the e-value and identity controls; only modes 1 and 3 also get
        // update buttons.
        if (itsMode == THRSHLD_OR || itsMode == 3 || itsMode == THRSHLD_AND) {
            if (itsMode != THRSHLD_AND) {
                itsUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
                itsUpdateBtn.setMnemonic(KeyEvent.VK_U);
                itsUpdateBtn.addActionListener(new ThresholdUpdateListener(this));
                
                itsUpdateBtnForHomology = new JButton (MenuBundle.getValue("THRS_UPDATE_BTN"));
                itsUpdateBtnForHomology.setMnemonic(KeyEvent.VK_P);
                itsUpdateBtnForHomology.addActionListener(new HomologyThresholdListener(this));                
            }

            itsEValChkBx = new JCheckBox(MenuBundle.getValue("E_VAL_LABEL"));
            itsEValChkBx.setMnemonic(KeyEvent.VK_V);
            itsEValChkBx.setSelected(true);
            itsIValChkBx = new JCheckBox(MenuBundle.getValue("I_VAL_LABEL"));
            itsIValChkBx.setMnemonic(KeyEvent.VK_R);
            itsIValChkBx.setSelected(true);
            
            itsHomologyChkBx = new JCheckBox (MenuBundle.getValue("HOMOLOGY_CHK_LABEL"));
            itsHomologyChkBx.setMnemonic(KeyEvent.VK_M);
            itsHomologyChkBx.setSelected(true);
            

            itsEValChkBx.addItemListener(new EValueCheckListener(this));
            itsIValChkBx.addItemListener(new IdentityCheckListener(this));
              
            itsHomologyChkBx.addItemListener(new HomologyUpdateCheckListener(this));
            
            try {
                String s_allowablechars = "0123456789+-e.E,";
                // Constructor arguments are taken to be value, minimum, maximum, default and
                // column count, so the e-value is limited to the range 0 to 999.
                itsEValThrsTxtFld = new FloatField(0.0F, 0.0F, 999.0F, 0.0F, 8);
                itsEValThrsTxtFld.validateOnFocusLost(true);
                itsEValThrsTxtFld.setMaximumSize(new Dimension(40, 20));
                itsEValThrsTxtFld.setPreferredSize(new Dimension(50, 20));
                itsEValThrsTxtFld.setMinimumSize(new Dimension(30, 20));

                // The identity starts from the bean's value and is limited to the range 0 to 100.
                itsIdentityValTxtFld = new FloatField(itsBlastThresholdFilterParam.getIdentityValue(), 0.0F, 100.0F,
                        itsBlastThresholdFilterParam.getDefaultIdentityValue(), 5);
                itsIdentityValTxtFld.validateOnFocusLost(true);
                itsIdentityValTxtFld.setMaximumSize(new Dimension(40, 20));
                itsIdentityValTxtFld.setPreferredSize(new Dimension(50, 20));
                itsIdentityValTxtFld.setMinimumSize(new Dimension(30, 20));

            } catch (Exception e) {
                e.printStackTrace();
            }
            String thresCondTypes[] = { "AND", "OR" };
            itsThrsCondCmbBox = new JComboBox(thresCondTypes);
        } else {
            itsDescUpdateBtn = new JButton(MenuBundle.getValue("THRS_UPDATE_BTN"));
            itsDescUpdateBtn.setMnemonic(KeyEvent.VK_T);
            itsDescUpdateBtn.addActionListener(new MicrobThresholdListener(this));

            try {
                String s_allowablechars = "0123456789+-e.E,";
                itsDescEValThrsTxtFld = new FloatField(0.0F, 0.0F, 999.0F, 0.0F, 8);
                itsDescEValThrsTxtFld.validateOnFocusLost(true);
                // The microb field starts disabled, so populateMicrbBlastThresholdFilterParam
                // leaves the bean unchanged until the field is enabled elsewhere.
                itsDescEValThrsTxtFld.setEnabled(false);
                itsDescEValThrsTxtFld.setMaximumSize(new Dimension(40, 20));
                itsDescEValThrsTxtFld.setPreferredSize(new Dimension(50, 20));
                itsDescEValThrsTxtFld.setMinimumSize(new Dimension(30, 20));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method checks the e-values of the selected sequences. It always
     * returns true.
     * 
     * @param p_Mode :
     *             Mode of the panel.
     *                      
     * @exception No
     *                Exception Thrown.
     */
    public boolean checkEValue(int p_Mode)
    {
        return true;
    }

    /**
     * This method will populate the BlastThresholdFilterParam bean for
     * threshold panel.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public void populateCrHmBlastThresholdFilterParam()
    {
        try {
            // Disabled fields are skipped, so the bean keeps its earlier e-value and identity for
            // any criterion whose check box is cleared.
            if (itsEValThrsTxtFld.isEnabled()) {
                itsBlastThresholdFilterParam.setEValue(itsEValThrsTxtFld.getValue());
            }

            if (itsIdentityValTxtFld.isEnabled()) {
                itsBlastThresholdFilterParam.setIdentityValue(itsIdentityValTxtFld.getValue());
            }

            // The joining operator is the combo index, where 0 means AND and 1 means OR, matching
            // THRSHLD_AND and THRSHLD_OR.
            itsBlastThresholdFilterParam.setJoiningOperator(getThrsCondition());
            itsBlastThresholdFilterParam.setEValueSelected(isEValChkBxSelected());
            itsBlastThresholdFilterParam.setIdentityValueSelected(isIValChkBxSelected());
            itsBlastThresholdFilterParam.setHomologySelected(isHomologyChkBxSelected());            
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method will populate the BlastThresholdFilterParam bean for
     * threshold panel.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public void populateMicrbBlastThresholdFilterParam()
    {
        try {
            if (itsDescEValThrsTxtFld.isEnabled()) {
                itsBlastThresholdFilterParam.setMicrobEValue(itsDescEValThrsTxtFld.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This method will set the search parameter values from the database.
     * 
     * @exception No
     *                Exception Thrown.
     */
    private void setSearchParamValues()
    {
        ResultSet p_rs = getBlastParameters();
        try {
            // When there is no row or no result set, the defaults set during construction stay in
            // place.
            if (p_rs != null && p_rs.next()) {

                if (itsMode == THRSHLD_OR || itsMode == 3 || itsMode == THRSHLD_AND) {
                    try {
                        itsEValThrsTxtFld.setText(SequenceUtil.formatDouble(p_rs.getDouble("E_VALUE")));
                        itsIdentityValTxtFld.setValue(p_rs.getFloat("P_ID_VALUE"));
                        itsEValChkBx.setSelected(p_rs.getBoolean("IS_E_VALUE_SELECTED"));
                        itsIValChkBx.setSelected(p_rs.getBoolean("IS_P_ID_VALUE_SELECTED"));
                        // JOINING_OPERATOR is used directly as the combo index, so only 0 or 1 are
                        // valid; any other value makes setSelectedIndex throw.
                        itsThrsCondCmbBox.setSelectedIndex(p_rs.getInt("JOINING_OPERATOR"));
                        // Each value field is enabled from the same flag as its check box, which
                        // keeps the rule that a field is editable only while it is checked.
                        itsEValThrsTxtFld.setEnabled(p_rs.getBoolean("IS_E_VALUE_SELECTED"));
                        itsIdentityValTxtFld.setEnabled(p_rs.getBoolean("IS_P_ID_VALUE_SELECTED"));
                        itsHomologyChkBx.setSelected(p_rs.getBoolean("IS_HOMOLOGY_SELECTED"));
                    } catch (TKOutOfRangeException dbEx) {
                        dbEx.printStackTrace();
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    try {
                        itsDescEValThrsTxtFld.setText(SequenceUtil.formatDouble(p_rs.getDouble("MICRB_E_VALUE")));
                    } catch (SQLException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } catch (SQLException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * This method will get BLAST threshold values.
     * 
     * @exception No
     *                Exception Thrown.
     */
    private ResultSet getBlastParameters()
    {
        ResultSet r_rs = null;
        // A strand type of -1 loads the parameters without a strand; any other value, including
        // the default 0, uses the strand-specific query.
        if (itsStrandType == -1) r_rs = ManagerRegistry.getBlastSearch().getBlastParameters(itsSeqNo);
        else
            r_rs = ManagerRegistry.getBlastSearch().getStrandBlastParameters(itsSeqNo, itsStrandType);
        return (r_rs);
    }

    /**
     * This method will save the BLAST threshold values.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public void saveThrsBlastParameters()
    {
        ManagerRegistry.getBlastSearch().saveThresholdParameters(itsBlastThresholdFilterParam, itsSeqNo, itsStrandType);
    }

    /**
     * This method will save the CrossHomology BLAST threshold values.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public void saveCrHmThrsBlastParameters()
    {
        ManagerRegistry.getBlastSearch().saveCrossHomologyThresholdParameters(itsBlastThresholdFilterParam, itsSeqNo,
                itsStrandType);
    }

    /**
     * This method is called by the constructor to get the panel created
     * according to the mode.
     * 
     * @exception No
     *                Exception Thrown.
     */
    protected void setLayout()
    {
        // This layout is only a placeholder, because both builder methods below replace it.
        setLayout(new FlowLayout());
        if (itsMode == THRSHLD_OR || itsMode == 3 || itsMode == THRSHLD_AND) {
            createIDenEValThrPanel();
        } else {
            createEValThrPanel();
        }
    }

    /**
     * This method creates the e-value panel containing a text filed with a
     * button.
     * 
     * @exception No
     *                Exception Thrown.
     */
    protected JPanel createEValThrPanel()
    {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        JLabel l_Desc_lbl = new JLabel(MenuBundle.getValue("SELECT_SEQ_OF_E_VAL"));
        l_Desc_lbl.setDisplayedMnemonic(KeyEvent.VK_W);
        l_Desc_lbl.setLabelFor(itsDescEValThrsTxtFld);
        add(l_Desc_lbl);
        add(itsDescEValThrsTxtFld);
        add(itsDescUpdateBtn);
        setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));
        return this;
    }

    /**
     * This method creates a Identity Evalue Threshold Panel.
     * 
     * @exception No
     *                Exception Thrown.
     */
    protected JPanel createIDenEValThrPanel()
    {
        JPanel p_EValPnl = new JPanel();
        p_EValPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_EValPnl.add(itsEValChkBx);
        p_EValPnl.add(itsEValThrsTxtFld);
                
        JPanel p_IDenPnl = new JPanel();
        p_IDenPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_IDenPnl.add(itsIValChkBx);
        p_IDenPnl.add(itsIdentityValTxtFld);
        
        JPanel p_HomologyPnl = new JPanel (new FlowLayout(FlowLayout.LEFT));
        p_HomologyPnl.add(itsHomologyChkBx);
        
        JPanel p_Top1Pnl = new JPanel(new BorderLayout());
        p_Top1Pnl.add(p_HomologyPnl, BorderLayout.WEST);
        p_Top1Pnl.setBorder(BorderFactory.createTitledBorder(""));
        
        JPanel p_Btn1Pnl=new JPanel(new FlowLayout(FlowLayout.LEFT));
        // Update buttons exist only outside mode 0 because initializeComponents creates them only
        // then, and adding null here would fail.
        if (itsMode != THRSHLD_AND) {
            p_IDenPnl.add(itsUpdateBtn);
            p_Btn1Pnl.add(itsUpdateBtnForHomology);
            p_Top1Pnl.add(p_Btn1Pnl, BorderLayout.EAST);
        }
        
        JPanel p_CondPnl = new JPanel();
        p_CondPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
        p_CondPnl.add(itsThrsCondCmbBox);

        JPanel p_Top2Pnl = new JPanel();
        p_Top2Pnl.setLayout(new BorderLayout());
        p_Top2Pnl.add(p_EValPnl, BorderLayout.NORTH);
        p_Top2Pnl.add(p_CondPnl, BorderLayout.CENTER);
        p_Top2Pnl.add(p_IDenPnl, BorderLayout.SOUTH);
        p_Top2Pnl.setBorder(BorderFactory.createTitledBorder(""));

        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(p_Top2Pnl);
        add(p_Top1Pnl);
        setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("THRS_PNL_TITLE")));
        return this;
    }

    /**
     * This method sets the mode of the panel.
     * 
     * @param p_Mode :
     *   Mode of the panel.
     *   
     * @exception No
     *                Exception Thrown.
     */
    public void setMode(int p_Mode)
    {
        itsMode = p_Mode;
    }

    /**
     * This method returns the e-value threshold.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public double getEValThrs()
    {
        double r_dValue = 0.0D;
        try {
            r_dValue = itsEValThrsTxtFld.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r_dValue;
    }

    /**
     * This method sets the e-value threshold.
     * 
     * @param p_dValue :
     *             Threshold value.
     *                      
     * @exception No
     *                Exception Thrown.
     */
    public void setEValThrs(double p_dValue)
    {
        itsEValThrsTxtFld.setText(SequenceUtil.formatDouble(p_dValue));
    }

    /**
     * This method returns the identity threshold value.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public float getIValThrs()
    {
        float r_fvalue = 0.0F;
        try {
            r_fvalue = itsIdentityValTxtFld.getValue();
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
        return r_fvalue;
    }

    /**
     * This method sets the identity threshold value.
     * 
     * @param p_fValue :
     *         Threshold value .
     * @exception No
     *                Exception Thrown.
     */
    public void setIValThrs(float p_fValue)
    {
        try {
            itsIdentityValTxtFld.setValue(p_fValue);
        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method returns the microb e-value threshold.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public double getCrHmEValThrs()
    {
        double r_dValue = 0.0D;
        try {
            r_dValue = itsDescEValThrsTxtFld.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return r_dValue;
    }

    /**
     * This method returns the condition select for threshold values.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public int getThrsCondition()
    {
        return itsThrsCondCmbBox.getSelectedIndex();
    }

    /**
     * This method sets the condition in the combo box
     * 
     * @param p_iConIndex :
     *              Index of the condition.
     *                      
     * @exception No
     *                Exception Thrown.
     */
    public void setThrsCondition(int p_iConIndex)
    {
        itsThrsCondCmbBox.setSelectedIndex(p_iConIndex);
    }

    /**
     * This method checks the items are selected or not.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public boolean isEValChkBxSelected()
    {
        return itsEValChkBx.isSelected();
    }

    /**
     * This method checks if the item is selected or not.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public boolean isIValChkBxSelected()
    {
        return itsIValChkBx.isSelected();
    }

    /**
     * This method sets the check box selection for evalue check box.
     * 
     * @param p_bEValChk :
     *              For select and deselect the e-value checkbox.
     *                      
     * @exception No
     *                Exception Thrown.
     */
    public void setEValChkBxSelected(boolean p_bEValChk)
    {
        itsEValChkBx.setSelected(p_bEValChk);
    }

    /**
     * This method sets the check box selection for identity value.
     * 
     * @param p_bIValChk :
     *             For select and deselect the Identity value checkbox.
     *                      
     * @exception No
     *                Exception Thrown.
     */
    public void setIValChkBxSelected(boolean p_bIValChk)
    {
        itsIValChkBx.setSelected(p_bIValChk);
    }
    
    
    
    /**
     * This method sets the check box selection for homology.
     * 
     * @param p_bHomolgyChk :
     *             For select and deselect the homology checkbox.
     *                      
     * @exception No
     *                Exception Thrown.
     */
    public void setHomologyChkBxSelected(boolean p_bHomolgyChk)
    {
        itsHomologyChkBx.setSelected(p_bHomolgyChk);
    }
    
    /**
     * This method checks if the item is selected or not.
     * 
     * @exception No
     *                Exception Thrown.
     */
    public boolean isHomologyChkBxSelected()
    {
        return itsHomologyChkBx.isSelected();
    }

    /**
     * This method will set default vaues.
     * 
     * @exception No Exception Thrown.
     */
    public void setDefaultVaues()
    {
        try {
            // The reset values match the construction defaults: e-value 0, the bean's default
            // identity, AND, and all boxes checked.
            itsEValThrsTxtFld.setValue(0.0F);
            itsIdentityValTxtFld.setValue(itsBlastThresholdFilterParam.getDefaultIdentityValue());
        } catch (TKOutOfRangeException dbEx) {
            dbEx.printStackTrace();
        }
        itsThrsCondCmbBox.setSelectedIndex(0);
        itsEValChkBx.setSelected(true);
        itsIValChkBx.setSelected(true);
        itsHomologyChkBx.setSelected(true);
    }
    
    /**
	 * Enables or disables the threshold controls. A value field stays disabled
	 * while its check box is not checked.
	 */
    public void enableEIThersholdPanel(boolean p_Enbl)
    {
        // With enabling on, a field whose box is unchecked stays disabled; with enabling off,
        // everything is disabled.
        if (p_Enbl && !itsEValChkBx.isSelected()) itsEValThrsTxtFld.setEnabled(false);
        else
            itsEValThrsTxtFld.setEnabled(p_Enbl);
        if (p_Enbl && !itsIValChkBx.isSelected()) itsIdentityValTxtFld.setEnabled(false);
        else
            itsIdentityValTxtFld.setEnabled(p_Enbl);
        // The AND/OR choice matters only when both criteria are checked.
        if (p_Enbl && itsEValChkBx.isSelected() && itsIValChkBx.isSelected()) itsThrsCondCmbBox.setEnabled(true);
        else
            itsThrsCondCmbBox.setEnabled(false);
        // Throws NullPointerException in mode 0, where itsUpdateBtn and itsUpdateBtnForHomology
        // are never created.
        if (p_Enbl && !itsEValChkBx.isSelected() && !itsIValChkBx.isSelected()) itsUpdateBtn.setEnabled(false);
        else
            itsUpdateBtn.setEnabled(p_Enbl);
        itsEValChkBx.setEnabled(p_Enbl);
        itsIValChkBx.setEnabled(p_Enbl);
        
        itsHomologyChkBx.setEnabled(p_Enbl);
        itsUpdateBtnForHomology.setEnabled(p_Enbl);
    }
}
