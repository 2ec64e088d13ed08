/*
 * Builds the Swing form for probe search parameters. It has a top block of Tm, tolerance and
 * length fields with either a cross-homology or a multiplex check box, two tabs for location and
 * output options, and a modal AdvanceDlg that edits five more numeric fields owned by this panel.
 * The constructor passes the given ProbeParameters to initializeComponents, which fills the
 * controls and enables or disables them from the SNP count and the BLAST, SNP and multiple flags.
 * getFinalPanel must run before reInitializeComponents, which loads another ProbeParameters into
 * the existing fields. setValues writes the controls back into itsProbeSearchParams, and
 * AdvanceDlg reads and writes that object through the panel's package fields to snapshot, restore
 * or reset its own values.
 */
package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeParameterFactory;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.probe.ProbeBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldFocusManager;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ProbeTypePanel extends JPanel{

    /**
     * Also the first component handed out by getFirstComponent and the source of the colors
     * returned by getTextFieldForGroundColor and getTextFieldBakGroundColor, so it must exist
     * before those are called.
     */
    private FloatField itsTargetTMTextFld;
    private FloatField itsTmToleranceTextFld;
    /**
     * These four fields and itsMaxRunLenTextFld are created by this panel but laid out and saved
     * by AdvanceDlg, which reaches them directly; the 3End hairpin and self-dimer fields are
     * disabled there unless the SNP count is non-zero and upstream is selected.
     */
    FloatField itsHairpin3EndDGlimTextFld;
    FloatField itsInternalHairpinDGlimTextFld;
    FloatField itsSelfDimer3EndDGlimTextFld;
    FloatField itsInternalSelfDimerDGlimTextFld;
    /**
     * Package-visible because AdvanceDlg reads its selection to decide whether the two 3End fields
     * are active.
     */
    JRadioButton itsUpStreamRBtn;


	
    /**
     * Option codes shared with AdvanceDlg: SEARCH_OPTION is 0 like OK_OPTION, DEFAULT_OPTION is 3
     * and CANCEL_OPTION below is BASE + 1, which is 1, in both classes.
     */
    public static final int SEARCH_OPTION = 0;
	public static final int DEFAULT_OPTION = 3;
	private IntegerField itsMinProbeLenTextFld;
	private IntegerField itsMaxProbeLenTextFld;
	private IntegerField itsProbeNoTxtFld;
	IntegerField itsMinProbeDistField;
	IntegerField itsMultProbeTxtFld;
	protected TKFldFocusManager itsTKFldFocusManager;
	/**
	 * Starts at 25 and changes only through setLengthRangeDiff; getLengthRangeDiff returns it.
	 */
	private int itsLengthRangeDiff = 25;
	Component itsFocusOwner;
	IntegerField itsMaxRunLenTextFld;
	
    private JComboBox itsProbeTypeCmbBx;
    private JComboBox itsExpressionCmbBox;
    JDialog itsParent;
    private ProbeParameters itsProbeParameters;

    private JPanel itsProbeParamPanel;
    String  itsHelpIndex;
    String  itsAdvHelpIndex;

    private JButton itsSearchBtn;
    JButton itsDefaultBtn;
    private JButton itsAdvanceBtn;
    private JCheckBox itsMultiplexChkBox;
    private JRadioButton itsCentreRBtn;

    JRadioButton itsOutputSensePRBtn;
    JRadioButton itsOutputAntisensePRBtn;
    private JCheckBox itsCrossHomologyChkBox;
    private JLabel itsCDimerUnitLbl;
    JLabel itsBpUnitLbl;
    private JLabel itsNoOfProbesLbl;
    JLabel  itsMinProbeDistLbl;
    private  ActionListener itsBtnListener;

    /**
     * The object that setValues and AdvanceDlg write into. It starts as the constructor's
     * parameters and is replaced by reInitializeComponents, while itsProbeParameters keeps the
     * constructor's object.
     */
    ProbeParameters itsProbeSearchParams;
    ProbeParameterFactory itsProbeParameterFactory;
    /**
     * Starts at 1 and is tested for being greater than 1 when deciding whether the multiplex check
     * box is enabled.
     */
    private  int itsNumSelectedSeqs=1;
    /**
     * Selects the branch of the switch in initializeComponents (0, 1, or any other value) and
     * feeds AdvanceDlg's test for enabling the two 3End fields.
     */
    int itsSnpCount;
    private  boolean hasBlastResult;
    private  boolean hasSNPResult;
    private int SNPCOUNT;
    IntegerField itsMaxBasesFromEndTextFld;
    JCheckBox itsMaxBpCheckBox;
    private JLabel itsSnpLbl;
    private JLabel itsExpressionLbl;
    private JRadioButton itsDesignBestRBtn;
    private JRadioButton itsDesignMultipleRBtn;

    private boolean isMultiplexEnabled=false;
    private boolean isMultiple=false;

   private String itsParamFileName = FileBundle.getValue("PROBE_PARAM");

   private static final int  BASE =0 ;

   private final int MAX_DIGITES         = 6;
   private final int MAX_SIZE_TEXTFIEDLD = 6;
   private final int LENGTH_RANGE=(BASE +25);
  public static final int     CANCEL_OPTION        = BASE +1;
   AdvanceDlg itsAdvanceDlg;
    /**
     * Kept as a field so three methods share one panel: initializeComponents creates it,
     * outputOptionsPanel puts itsMinProbeDistLbl in it, and probeParamPanel reads its preferred
     * size to size the Probe Type label row.
     */
    JPanel aMinProbeDistLblPnl ;

   private boolean isRedrawn;

	
    /**
     * Every flag, listener and help index is stored before initializeComponents runs, because that
     * method reads hasBlastResult, hasSNPResult, itsSnpCount, isMultiple, itsBtnListener,
     * itsParent and the help indexes while building controls and the AdvanceDlg.
     */
    public ProbeTypePanel(ProbeParameters aProbeParameters,JDialog aDlg, ActionListener aBtnListener, TKFldFocusManager f ,Component aFocusOwner,boolean anHasBlastResultFlag, boolean anSNPProbeFlag,int aSnpCount,boolean aIsMultiple,String aHelpIndex,String anAdvanceHelpIndex)
    {
	    isRedrawn=false;
	    itsHelpIndex=aHelpIndex;
	    itsAdvHelpIndex=anAdvanceHelpIndex;
	    isMultiple=aIsMultiple;
	    hasBlastResult=anHasBlastResultFlag;
	    hasSNPResult=anSNPProbeFlag;
	    itsSnpCount=aSnpCount;
        itsProbeParameters = aProbeParameters;
        itsParent = aDlg;
        itsBtnListener=aBtnListener;
        itsTKFldFocusManager=f;
        itsFocusOwner=aFocusOwner;
        initializeComponents(itsProbeParameters);

    }
     /**
      * Builds both tabs fresh on each call. The outer JPanel keeps its default FlowLayout, so the
      * tabbed pane is shown at its preferred size instead of being stretched.
      */
     public JPanel getTabPanel()
    {
        JTabbedPane jtbp = null;
        JPanel panel=new JPanel();
        jtbp=new JTabbedPane();
        JPanel tab1 = locationPanel();
        JPanel tab2 = outputOptionsPanel();
        jtbp.addTab(MenuBundle.getValue("PROBELOC_BORDER_TITLE"),tab1);
        jtbp.addTab(MenuBundle.getValue("PROBE_OUTPUT_BORDER"),tab2);
        panel.add(jtbp);
        return panel;
    }
	/**
	 * Numeric fields take the current value, the LR and UR values, and the default from
	 * aProbeParameters, and are told to validate when focus leaves them. Listener order matters
	 * here: the combo box listener is attached only after its first selection, and setSelected on
	 * a button fires no ActionEvent, so dependent enabled states are set by hand below.
	 */
	protected void initializeComponents(ProbeParameters aProbeParameters )
	{
	    aMinProbeDistLblPnl=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    itsProbeSearchParams = aProbeParameters;
	    try
	    {
		    itsCDimerUnitLbl=new JLabel(MenuBundle.getValue("KCAL_LBL"));
		    itsBpUnitLbl=new JLabel(MenuBundle.getValue("BP_LBL"));
		    itsMultiplexChkBox=new JCheckBox(MenuBundle.getValue("MULTIPLEX_TAQMAN"));
		    itsMultiplexChkBox.setMnemonic(KeyEvent.VK_M);
		    itsMultiplexChkBox.setSelected(itsProbeSearchParams.isMultiplexing());
		    // The check box is enabled only when more than one sequence is selected and
		    // itsSnpCount is 0 or 1. With itsNumSelectedSeqs still at 1 here the first test fails,
		    // so the box and its kcal unit label start disabled.
		    if((itsNumSelectedSeqs>1) &&(itsSnpCount==1 || itsSnpCount==0))
		    {
			    isMultiplexEnabled=true;
		    }
		    else
		    {
			    isMultiplexEnabled=false;
		    }
		    itsMultiplexChkBox.setEnabled(isMultiplexEnabled);
		    itsCDimerUnitLbl.setEnabled(isMultiplexEnabled);
		    // Arguments are the value, the LR value, the UR value, the default and MAX_DIGITES
		    // (6). reInitializeComponents shows that UR becomes the maximum and LR the minimum.
		    itsTargetTMTextFld   = new FloatField(itsProbeSearchParams.getIdealTm()            ,itsProbeSearchParams.getIdealTmLR()         ,itsProbeSearchParams.getIdealTmUR()      ,itsProbeSearchParams.getIdealTmDefault(),        MAX_DIGITES);
		    itsTargetTMTextFld.validateOnFocusLost(true);
		    itsTmToleranceTextFld= new FloatField(itsProbeSearchParams.getTmTolerance()     ,itsProbeSearchParams.getTmToleranceLR()      ,itsProbeSearchParams.getTmToleranceUR()   ,itsProbeSearchParams.getTmToleranceDefault(),MAX_DIGITES);
		    itsTmToleranceTextFld.validateOnFocusLost(true);
		    itsMinProbeLenTextFld= new IntegerField(itsProbeSearchParams.getMinLength()  ,itsProbeSearchParams.getMinLengthLR()     ,itsProbeSearchParams.getMinLengthUR()      ,itsProbeSearchParams.getMinLengthDefault());
		    itsMinProbeLenTextFld.validateOnFocusLost(true);
		    itsMaxProbeLenTextFld= new IntegerField(itsProbeSearchParams.getMaxLength()  ,itsProbeSearchParams.getMaxLengthLR()     ,itsProbeSearchParams.getMaxLengthUR()      ,itsProbeSearchParams.getMaxLengthDefault());
		    itsMaxProbeLenTextFld.validateOnFocusLost(true);
		    
		    itsHairpin3EndDGlimTextFld = new FloatField(itsProbeSearchParams.getHairpin3EndDG(),itsProbeSearchParams.getHPDG3EndLR()     ,itsProbeSearchParams.getHPDG3EndUR()    ,itsProbeSearchParams.getHPDG3EndDefault(),      MAX_DIGITES);
		    itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
		    itsInternalHairpinDGlimTextFld = new FloatField(itsProbeSearchParams.getHairpinInternalDG()   ,itsProbeSearchParams.getHPDGIntrLR()      ,itsProbeSearchParams.getHPDGIntrUR()    ,itsProbeSearchParams.getHPDGIntrDefault(),      MAX_DIGITES);
		    itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
		    itsSelfDimer3EndDGlimTextFld = new FloatField(itsProbeSearchParams.getSelfDimer3EndDG(),itsProbeSearchParams.getDimerDG3EndLR()     ,itsProbeSearchParams.getDimerDG3EndUR()    ,itsProbeSearchParams.getDimerDG3EndDefault(),      MAX_DIGITES);
		    itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
		    itsInternalSelfDimerDGlimTextFld = new FloatField(itsProbeSearchParams.getSelfDimerInternalDG()   ,itsProbeSearchParams.getDimerDGIntrLR()      ,itsProbeSearchParams.getDimerDGIntrUR()    ,itsProbeSearchParams.getDimerDGIntrDefault(),      MAX_DIGITES);
		    itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
		    itsMaxRunLenTextFld = new IntegerField(itsProbeSearchParams.getMaxRunLen()   ,itsProbeSearchParams.getMaxRunLenLR()      ,itsProbeSearchParams.getMaxRunLenUR()    ,itsProbeSearchParams.getMaxRunLenDefault());
		    itsMaxRunLenTextFld.validateOnFocusLost(true);
		    
		    itsCrossHomologyChkBox=new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX"));
		    itsCrossHomologyChkBox.setMnemonic(KeyEvent.VK_C);
		    itsCrossHomologyChkBox.setSelected(itsProbeSearchParams.isCHomologyChBxSelected());
		    // Enabled only when hasBlastResult is true and hasSNPResult is false. For example,
		    // BLAST true with SNP true disables it, but its check state still comes from
		    // isCHomologyChBxSelected, so the user's earlier choice is shown.
		    if(!hasBlastResult)
		    {
			    itsCrossHomologyChkBox.setEnabled(false);
		    }
		    else
		    {
			    if(hasSNPResult)
			    {
				    itsCrossHomologyChkBox.setEnabled(false);
			    }
			    else
			    {
				    itsCrossHomologyChkBox.setEnabled(true);
			    }
		    }
		    itsOutputSensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTSENSE_PROBELBL"));
		    itsOutputSensePRBtn.setMnemonic(KeyEvent.VK_S);
		    itsOutputAntisensePRBtn = new JRadioButton(MenuBundle.getValue("OUTPUTANTISENSE_PROBELBL"));
		    itsOutputAntisensePRBtn.setMnemonic(KeyEvent.VK_I);
		    // Both selections are set from the parameters before grouping. If both flags are true,
		    // ButtonGroup.add unselects the antisense button, because a group keeps at most one
		    // selected button and that button is added second.
		    itsOutputSensePRBtn.setSelected(itsProbeSearchParams.isOutputSenseProbe());
		    itsOutputAntisensePRBtn.setSelected(itsProbeSearchParams.isOutputAntiSenseProbe());
		    ButtonGroup aSnpGroup = new ButtonGroup();
		    aSnpGroup.add(itsOutputSensePRBtn);
		    aSnpGroup.add(itsOutputAntisensePRBtn);

		    //No of Probes to be selected Text Field
		    itsProbeNoTxtFld = new IntegerField(itsProbeSearchParams.getAlternateOligoCount()            ,itsProbeSearchParams.getAltOligoCountLR()         ,itsProbeSearchParams.getAltOligoCountUR()      ,itsProbeSearchParams.getAltOligoCountDefault());
		    itsProbeNoTxtFld.validateOnFocusLost(true);
		    itsProbeNoTxtFld.setColumns(6);
		    itsNoOfProbesLbl=new JLabel(MenuBundle.getValue("NO_OF_PROBES"));
		    itsNoOfProbesLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		    itsNoOfProbesLbl.setLabelFor(itsProbeNoTxtFld);
		    // buttons
		    itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		    itsSearchBtn  = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		    itsAdvanceBtn =new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		    // Not default-capable, so pressing Enter never triggers Advance as the dialog's
		    // default button.
		    itsAdvanceBtn.setDefaultCapable(false);
		    itsAdvanceBtn.setMnemonic(KeyEvent.VK_A);
		    itsAdvanceBtn.addActionListener(new  ProbeOptionsListener(this));
		    //add for location panel
		    itsSnpLbl =new JLabel(MenuBundle.getValue("SNP_PROBE_LBL"));
		    itsExpressionLbl=new JLabel(MenuBundle.getValue("EXPRESSION_LBL"));
		    itsMaxBpCheckBox = new JCheckBox(MenuBundle.getValue("MAX_BP_LBL"));
		    // The listener is attached before setSelected, but setSelected fires no ActionEvent,
		    // so the max-bases field's enabled state is copied from the check box by hand two
		    // lines below.
		    itsMaxBpCheckBox.addActionListener(new MaxBasesToggleListener(this));
		    itsMaxBpCheckBox.setSelected(itsProbeSearchParams.isMaxBasesFromEndCheck());
		    itsMaxBasesFromEndTextFld = new IntegerField(itsProbeSearchParams.getMaxBasesFromEnd(), itsProbeSearchParams.getMaxBasesFromEndLR(), itsProbeSearchParams.getMaxBasesFromEndUR(), itsProbeSearchParams.getMaxBasesFromEndDefault());
		    itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
		    itsMaxBasesFromEndTextFld.setEnabled(itsMaxBpCheckBox.isSelected());
		    itsExpressionCmbBox = new JComboBox();
		    // Item order fixes the index stored by setExpProbeSearchLocation: the 3END item is 0,
		    // the 5END item 1 and ANYWHERE 2, which is why defaultValues selects index 2.
		    itsExpressionCmbBox.addItem(MenuBundle.getValue("3END_COMBOBOX_ITEM"));
		    itsExpressionCmbBox.addItem(MenuBundle.getValue("5END_COMBOBOX_ITEM"));
		    itsExpressionCmbBox.addItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"));
		    itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams.getExpProbeSearchLocation());

		    itsCentreRBtn = new JRadioButton(MenuBundle.getValue("CENTRE_SNP_RBTN"));
		    itsUpStreamRBtn = new JRadioButton(MenuBundle.getValue("UPSTREAM_SNP_RBTN"));
		    itsCentreRBtn.setMnemonic(KeyEvent.VK_S);
		    itsUpStreamRBtn.setMnemonic(KeyEvent.VK_U);
		    // The upstream button reports to SnpRadioListener as well as ProbeOptionsListener,
		    // while centre reports only to ProbeOptionsListener.
		    itsUpStreamRBtn.addActionListener(new SnpRadioListener(this));
		    itsCentreRBtn.addActionListener(new  ProbeOptionsListener(this));
		    itsUpStreamRBtn.addActionListener(new  ProbeOptionsListener(this));
		    // Centre takes isSnpCentreLocation and upstream takes its negation, so exactly one of
		    // the pair starts selected.
		    itsCentreRBtn.setSelected(itsProbeSearchParams.isSnpCentreLocation());
		    itsUpStreamRBtn.setSelected(!itsProbeSearchParams.isSnpCentreLocation());
		    ButtonGroup aSnpRadioGrp = new ButtonGroup();
		    aSnpRadioGrp.add(itsCentreRBtn);
		    aSnpRadioGrp.add(itsUpStreamRBtn);
		    // Created at this point because its constructor snapshots itsProbeSearchParams, reads
		    // itsUpStreamRBtn's selection and lays out the five advanced fields, all of which
		    // exist by now; building it earlier would hand it unassigned fields.
		    itsAdvanceDlg =new  AdvanceDlg(this, itsParent, itsHelpIndex,itsAdvHelpIndex);
		    // Attached after the setSelectedIndex above, so the initial selection never reaches
		    // AnywhereSelectionListener; the ANYWHERE check further down applies that state
		    // instead.
		    itsExpressionCmbBox.addActionListener(new AnywhereSelectionListener(this));
		    //Min Probe Distance Text Field
		    itsMinProbeDistField = new IntegerField(itsProbeSearchParams.getMinProbesDist()            ,itsProbeSearchParams.getMinProbeDistLR()         ,itsProbeSearchParams.getMinProbeDistUR()      ,itsProbeSearchParams.getMinProbeDistDefault());
		    itsMinProbeDistField.validateOnFocusLost(true);
		    //Mult Oligo Count Probe Text Field
		    itsMultProbeTxtFld = new IntegerField(itsProbeSearchParams.getMultipleOligoCount()            ,itsProbeSearchParams.getMultipleOligoCountLR()         ,itsProbeSearchParams.getMultipleOligoCountUR()      ,itsProbeSearchParams.getMultipleOligoCountDefault());
		    itsMultProbeTxtFld.validateOnFocusLost(true);

		    itsMinProbeDistField.setColumns(6);
		    itsMultProbeTxtFld.setColumns(6);


		    itsMinProbeDistLbl=new JLabel(MenuBundle.getValue("MIN_OVERLAPPING_DIST"));
		    itsMinProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_B);
		    itsMinProbeDistLbl.setLabelFor(itsMinProbeDistField);
		    //Design Option Panel

		    itsDesignBestRBtn = new JRadioButton(MenuBundle.getValue("PROBE_BESTDESIGN_OPT"));
		    itsDesignBestRBtn.setMnemonic(KeyEvent.VK_E);
		    itsDesignBestRBtn.addActionListener(new  ProbeOptionsListener(this));
		    itsDesignMultipleRBtn = new JRadioButton(MenuBundle.getValue("PROBE_MULT_DESIGN_OPT"));
		    itsDesignMultipleRBtn.addActionListener(new  ProbeOptionsListener(this));
		    itsDesignMultipleRBtn.setMnemonic(KeyEvent.VK_M);
		    // Multiple design can be chosen only when the constructor's isMultiple flag is true;
		    // Best design stays enabled here.
		    itsDesignMultipleRBtn.setEnabled(isMultiple);


		    ButtonGroup designOptionGrp = new ButtonGroup();
		    designOptionGrp.add(itsDesignBestRBtn);
		    designOptionGrp.add(itsDesignMultipleRBtn);
		    // Both design buttons notify the outer itsBtnListener as well as ProbeOptionsListener,
		    // so the caller hears design changes.
		    itsDesignBestRBtn.addActionListener(itsBtnListener);
		    itsDesignMultipleRBtn.addActionListener(itsBtnListener);

		    // Best design disables the multiple-count field, the distance field and both of their
		    // labels, and multiple design enables them, so these inputs match the radio selection
		    // from the start.
		    if(itsProbeSearchParams.isBestProbeSearch())
		    {
			    itsDesignBestRBtn.setSelected(true);
			    itsDesignMultipleRBtn.setSelected(false);
			    itsMultProbeTxtFld.setEnabled(false);
			    itsMinProbeDistField.setEnabled(false);
			    itsMinProbeDistLbl.setEnabled(false);
			    itsBpUnitLbl.setEnabled(false);
		    }
		    else
		    {
			    itsDesignMultipleRBtn.setSelected(true);
			    itsDesignBestRBtn.setSelected(false);
			    itsMultProbeTxtFld.setEnabled(true);
			    itsMinProbeDistField.setEnabled(true);
			    itsMinProbeDistLbl.setEnabled(true);
			    itsBpUnitLbl.setEnabled(true);
		    }

		    // Compared by the ANYWHERE bundle text rather than by index 2. In that case the
		    // max-bases check box and field are disabled because no end is selected to count from.
		    if(itsExpressionCmbBox.getSelectedItem().equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM")))
		    {
			    itsMaxBasesFromEndTextFld.setEnabled(false);
			    itsMaxBpCheckBox.setEnabled(false);
		    }
		    // With 0 the SNP radios are off and the expression combo is on. With 1 the reverse
		    // holds and the design, multiple-count, distance, probe-count and max-bases controls
		    // are locked too; with upstream selected both output radios are locked. Any other
		    // count enables SNP, expression and output controls together and leaves the design
		    // controls as set above.
		    switch(itsSnpCount)
		    {
		    case 0:

			    itsCentreRBtn.setEnabled(false);
			    itsUpStreamRBtn.setEnabled(false);
			    itsSnpLbl.setEnabled(false);
			    itsExpressionCmbBox.setEnabled(true);
			    itsExpressionLbl.setEnabled(true);
			    break;
		    case 1:

			    itsCentreRBtn.setEnabled(true);
			    itsUpStreamRBtn.setEnabled(true);
			    itsSnpLbl.setEnabled(true);
			    itsExpressionCmbBox.setEnabled(false);
			    itsExpressionLbl.setEnabled(false);
			    itsDesignBestRBtn.setEnabled(false);
			    itsDesignMultipleRBtn.setEnabled(false);
			    itsMultProbeTxtFld.setEnabled(false);
			    itsMinProbeDistField.setEnabled(false);
			    itsMinProbeDistLbl.setEnabled(false);
			    itsBpUnitLbl.setEnabled(false);
			    itsProbeNoTxtFld.setEnabled(false);
				itsNoOfProbesLbl.setEnabled(false);
			    itsMaxBpCheckBox.setEnabled(false);
			    itsMaxBasesFromEndTextFld.setEnabled(false);
			    if(itsUpStreamRBtn.isSelected())
			    {
					itsOutputAntisensePRBtn.setEnabled(false);
					itsOutputSensePRBtn.setEnabled(false);
				}
				break;

				default:

			    itsCentreRBtn.setEnabled(true);
			    itsUpStreamRBtn.setEnabled(true);
			    itsExpressionCmbBox.setEnabled(true);
				itsSnpLbl.setEnabled(true);
			    itsExpressionLbl.setEnabled(true);
			    itsOutputAntisensePRBtn.setEnabled(true);
			    itsOutputSensePRBtn.setEnabled(true);
				break;
	    	}
		}
		catch(TKOutOfRangeException ex)
		{
			ex.printStackTrace();
		}
    	setFocusOrder();
	}
	public void setLengthRangeDiff(int lengthRangeDiff) {
		this.itsLengthRangeDiff = lengthRangeDiff;
	}

	public int getLengthRangeDiff() {
		return this.itsLengthRangeDiff;
	}
	
	/**
	 * Focuses the maximum length field, the second half of the length range.
	 */
	public void setFocusOnLengthRangeField() {
		
		itsMaxProbeLenTextFld.grabFocus();
		
	}
	public JPanel getPanel()
	{
		return this;
	}
   
	/**
	 * The returned layout has a row of four columns above the sense and antisense radios. The
	 * first column holds Best, Multiple, the distance label and the probe-count label; the second
	 * holds their inputs; two empty columns pad the row on the right.
	 */
	public JPanel outputOptionsPanel()
	{
	    //probe overlapping
	    JPanel anItemPnl = new JPanel(new GridLayout(6,0,0,0));
	    
	    
	    anItemPnl.add(new JLabel());
	    anItemPnl.add(new JLabel());
	    // itsBpUnitLbl is added again to bPnl03 below. A Swing component has only one parent, so
	    // the label ends up beside the distance field.
	    anItemPnl.add(itsBpUnitLbl);
	    anItemPnl.add(new JLabel());
	    anItemPnl.add(new JLabel());
	    anItemPnl.add(new JLabel());
	    // Its four rows line up with jpPrimer2's four rows: a blank beside Best, the multiple
	    // count beside Multiple, the distance with its bp unit beside the distance label, and the
	    // probe count beside its label.
	    JPanel anItemPnl1 = new JPanel(new GridLayout(4,0,0,0));
	    anItemPnl1.add(new JLabel(""));
	    JPanel bPnl02=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    bPnl02.add(itsMultProbeTxtFld);
	    anItemPnl1.add(bPnl02);
	    JPanel bPnl03=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    bPnl03.add(itsMinProbeDistField);
	    bPnl03.add(itsBpUnitLbl);
	    anItemPnl1.add(bPnl03);
	    JPanel bPnl04=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    bPnl04.add(itsProbeNoTxtFld);
	    anItemPnl1.add(bPnl04);
	    
	    
	    //Start for design option radio button......
	    JPanel jpPrimer2 = new JPanel();
	    jpPrimer2.setLayout(new GridLayout(4,0,0,0));
	    JPanel bPnl01=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    bPnl01.add(itsDesignBestRBtn);
	    jpPrimer2.add(bPnl01);
	    JPanel bPnl05=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    bPnl05.add(itsDesignMultipleRBtn);
	    jpPrimer2.add(bPnl05);
	    // The distance label goes into the shared aMinProbeDistLblPnl so probeParamPanel can match
	    // its width.
	    aMinProbeDistLblPnl.add(itsMinProbeDistLbl);
	    jpPrimer2.add(aMinProbeDistLblPnl);
	    JPanel aNoProbePnl=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    aNoProbePnl.add(itsNoOfProbesLbl);
	    jpPrimer2.add(aNoProbePnl);
	    
	    JPanel aProbeRadioPnl=new JPanel(new FlowLayout(FlowLayout.LEFT));		
		aProbeRadioPnl.add(itsOutputSensePRBtn);

		// set same size label 
		JPanel anOtherPnl=new JPanel(new GridLayout(4,0,0,0));
		JLabel aDummyLbl=new JLabel("");
		aDummyLbl.setPreferredSize(itsProbeNoTxtFld.getPreferredSize());
		anOtherPnl.add(aDummyLbl);
		anOtherPnl.add(new JLabel(""));
		anOtherPnl.add(new JLabel(""));
		anOtherPnl.add(new JLabel(""));

		JPanel anOtherPnl1=new JPanel(new GridLayout(4,0,0,0));
		JLabel aDummyLbl1=new JLabel("");
		aDummyLbl1.setPreferredSize(itsProbeNoTxtFld.getPreferredSize());
		anOtherPnl1.add(aDummyLbl1);
		anOtherPnl1.add(new JLabel(""));
		anOtherPnl1.add(new JLabel(""));
		anOtherPnl1.add(new JLabel(""));

		JPanel aProbeRadioPnl1=new JPanel(new FlowLayout(FlowLayout.LEFT));
		aProbeRadioPnl1.add(itsOutputAntisensePRBtn);
		JPanel anMainPanel=new JPanel();
		// X_AXIS places the label column, the input column and the two padding columns side by
		// side.
		anMainPanel.setLayout(new BoxLayout(anMainPanel, BoxLayout.X_AXIS));
		
		anMainPanel.add(jpPrimer2);
		anMainPanel.add(anItemPnl1);
		anMainPanel.add(anOtherPnl);
		anMainPanel.add(anOtherPnl1);
		
		JPanel anotherPanel=new JPanel();
		anotherPanel.setLayout(new BoxLayout(anotherPanel, BoxLayout.Y_AXIS));
		anotherPanel.add(aProbeRadioPnl);
		anotherPanel.add(aProbeRadioPnl1);

		JPanel aContainerPnl=new JPanel();
		// Y_AXIS stacks the four-column row above the sense and antisense radio rows.
		aContainerPnl.setLayout(new BoxLayout(aContainerPnl, BoxLayout.Y_AXIS));
		aContainerPnl.add(anMainPanel);
		aContainerPnl.add(anotherPanel);
	    
		return aContainerPnl;
	    
	 }
	/**
	 * Builds the Location tab: a titled SNP radio group stacked above two label-and-control rows,
	 * one for the expression combo and one for the max-bases check box and field.
	 */
	public JPanel locationPanel()
	{
	   
		
	    // Mnemonic E moves focus to the combo box through setLabelFor.
	    itsExpressionLbl.setDisplayedMnemonic(KeyEvent.VK_E);
	    itsExpressionLbl.setLabelFor(itsExpressionCmbBox);
	    itsMaxBpCheckBox.setMnemonic(KeyEvent.VK_M);
	    itsMaxBasesFromEndTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
		JPanel aPnl3 =new JPanel();
		aPnl3.setLayout(new BoxLayout(aPnl3,BoxLayout.Y_AXIS));
	    JPanel bPnl01 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));	
	    bPnl01.add(itsExpressionCmbBox);
	    aPnl3.add(bPnl01);
	    JPanel bPnl02 = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));		
	    bPnl02.add(itsMaxBasesFromEndTextFld);
	    aPnl3.add(bPnl02);
		JPanel aPnl34 =new JPanel();
	    JPanel aPnl341 = new JPanel();	
	    aPnl341.add(itsExpressionLbl);
	    aPnl34.add(aPnl341);
	    JPanel aPnl342 = new JPanel();	
	    aPnl342.add(itsMaxBpCheckBox);
	    aPnl34.add(aPnl342);

	    
	    JPanel aPnl4=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    JPanel aPnl5=new JPanel();
	    aPnl5.setLayout(new BoxLayout(aPnl5,BoxLayout.Y_AXIS));
	    aPnl5.add(itsSnpLbl);
	    JLabel aDummyLblLbl=new JLabel("");
	    aPnl5.add(aDummyLblLbl);
	    
	    JPanel aPnl6=new JPanel();
	    aPnl6.setLayout(new VerticalFlowLayout());
	    aPnl6.add(itsCentreRBtn);
	    aPnl6.add(itsUpStreamRBtn);
	    JPanel aRadioPnl1=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    // The expression label was first put in aPnl341; adding it here moves it, since a
	    // component has one parent. Its width then copies a sample label's width so the left
	    // column matches the other tab.
	    aRadioPnl1.add(itsExpressionLbl);
	    // same label width
	    JLabel aRadioLbl1=new JLabel("Minimum distance between probes");
	    itsExpressionLbl.setPreferredSize(aRadioLbl1.getPreferredSize());
	    
	    JPanel aRadioPnl2=new JPanel(new FlowLayout(FlowLayout.LEFT));
	    aRadioPnl2.add(itsMaxBpCheckBox);
	    // Two-column grids give the label and the control equal halves: the expression label
	    // beside the combo panel, then the max-bases check box beside its field.
	    JPanel aGridPanel=new JPanel(new GridLayout(0,2));
	    aGridPanel.add(aRadioPnl1);
	    aGridPanel.add(bPnl01);
	    
	    JPanel aGridPanel1=new JPanel(new GridLayout(0,2));
	    aGridPanel1.add(aRadioPnl2);
	    aGridPanel1.add(bPnl02);
	    JLabel aDummyLbl=new JLabel();
	    aDummyLbl.setPreferredSize(itsMaxBasesFromEndTextFld.getPreferredSize());
	    JPanel anotherGridPanel=new JPanel(new GridLayout(2,0));
	    anotherGridPanel.add(aDummyLbl);
	    anotherGridPanel.add(new JLabel(""));
	    JLabel aDummyLbl1=new JLabel();
	    aDummyLbl1.setPreferredSize(itsMaxBasesFromEndTextFld.getPreferredSize());
	    JPanel anotherGridPanel1=new JPanel(new GridLayout(2,0));
	    anotherGridPanel1.add(aDummyLbl1);
	    anotherGridPanel1.add(new JLabel(""));
	    
	    JPanel bPnl05=new JPanel();
	    bPnl05.setLayout(new BoxLayout(bPnl05,BoxLayout.Y_AXIS));
	    bPnl05.add(aGridPanel);
	    bPnl05.add(aGridPanel1);
	    
	    // Reassigning bPnl01 leaves the panel holding the combo box inside aGridPanel; the
	    // variable now holds the SNP radio panel with the titled border.
	    bPnl01 = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    bPnl01.add(aPnl6);
	    bPnl01.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "SNP probe location"));	
	    JPanel aPnl0013=new JPanel();
	    // VerticalFlowLayout stacks the SNP group above the two label-and-control rows.
	    aPnl0013.setLayout(new VerticalFlowLayout());
	    aPnl0013.add(bPnl01);
	    aPnl0013.add(bPnl05);
	    
	    
	    return aPnl0013;
	}
	/**
	 * Measures a label with a fixed caption so probeParamPanel can give the Target Tm label the
	 * same preferred width and line the columns up.
	 */
	public Dimension getMaxLblSize()
	{
		JLabel aMinProbeDistLabel=new JLabel("Minimum Distance Between Probes:");
		return aMinProbeDistLabel.getPreferredSize();
	}
	/**
	 * Must run before reInitializeComponents, which sets a border on the itsProbeParamPanel stored
	 * here. probeParamPanel runs before getTabPanel, so aMinProbeDistLblPnl has no label yet when
	 * its size is read. The tab panel's width comes from getWidth, which Swing sets only after
	 * layout, and its height is fixed at 233.
	 */
	public JPanel getFinalPanel(int aWidth,String anOligoLength)
	{
	      JPanel aTopPanel = new JPanel();
	      aTopPanel.setLayout(new BorderLayout());
	       itsProbeParamPanel = probeParamPanel(aWidth,anOligoLength);
		  aTopPanel.add(itsProbeParamPanel,BorderLayout.NORTH);
		  JPanel srchOptPanel = getTabPanel();
		  srchOptPanel.setPreferredSize(new Dimension(itsProbeParamPanel.getWidth(),233));
		  aTopPanel.add(srchOptPanel,BorderLayout.SOUTH);
		  aTopPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder()));	
		  return aTopPanel;
	}	
	/**
	 * Loads new parameters into the existing controls without rebuilding them. Ten numeric fields,
	 * the sense, antisense and max-bases selections and the expression index are refreshed. The
	 * probe count, distance, multiple count, design and SNP radios and the AdvanceDlg snapshot
	 * keep their state. Later setValues calls write into the new object.
	 */
	public void reInitializeComponents(ProbeParameters aProbeParameters, String anOligoLength)
	{
		itsProbeSearchParams = aProbeParameters;
		// The title takes the oligo length given by the caller; for example "20" gives the
		// search-parameters title followed by " (20 mer)".
		itsProbeParamPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ProbeBundle.getValue("SEARCH_PARAMETERS")+" ("+anOligoLength+" mer" + ")"));
		try
		{
			// For each field the bounds and default are replaced before setValue, so the field
			// carries the new parameters' limits when the new value arrives.
			itsTargetTMTextFld.setMaximumValue(itsProbeSearchParams.getIdealTmUR());
			itsTargetTMTextFld.setMinimumValue(itsProbeSearchParams.getIdealTmLR());
			itsTargetTMTextFld.setDefaultValue(itsProbeSearchParams.getIdealTmDefault());
			itsTargetTMTextFld.setValue(itsProbeSearchParams.getIdealTm());
			itsTargetTMTextFld.validateOnFocusLost(true);
			itsTargetTMTextFld.repaint();
			itsTmToleranceTextFld.setMaximumValue(itsProbeSearchParams.getTmToleranceUR());
			itsTmToleranceTextFld.setMinimumValue(itsProbeSearchParams.getTmToleranceLR());
			itsTmToleranceTextFld.setDefaultValue(itsProbeSearchParams.getTmToleranceDefault());
			itsTmToleranceTextFld.setValue(itsProbeSearchParams.getTmTolerance());
			itsTmToleranceTextFld.validateOnFocusLost(true);
			itsTmToleranceTextFld.repaint();
			itsMinProbeLenTextFld.setMaximumValue(itsProbeSearchParams.getMinLengthUR());
			itsMinProbeLenTextFld.setMinimumValue(itsProbeSearchParams.getMinLengthLR());
			itsMinProbeLenTextFld.setDefaultValue(itsProbeSearchParams.getMinLengthDefault());
			itsMinProbeLenTextFld.setValue(itsProbeSearchParams.getMinLength());
			itsMinProbeLenTextFld.validateOnFocusLost(true);
			itsMinProbeLenTextFld.repaint();
			itsMaxProbeLenTextFld.setMaximumValue(itsProbeSearchParams.getMaxLengthUR());
			itsMaxProbeLenTextFld.setMinimumValue(itsProbeSearchParams.getMaxLengthLR());
			itsMaxProbeLenTextFld.setDefaultValue(itsProbeSearchParams.getMaxLengthDefault());
			itsMaxProbeLenTextFld.setValue(itsProbeSearchParams.getMaxLength());
			itsMaxProbeLenTextFld.validateOnFocusLost(true);
			itsMaxProbeLenTextFld.repaint();
			itsHairpin3EndDGlimTextFld.setMaximumValue(itsProbeSearchParams.getHPDG3EndUR());
			itsHairpin3EndDGlimTextFld.setMinimumValue(itsProbeSearchParams.getHPDG3EndLR());
			itsHairpin3EndDGlimTextFld.setDefaultValue(itsProbeSearchParams.getHPDG3EndDefault());
			itsHairpin3EndDGlimTextFld.setValue(itsProbeSearchParams.getHairpin3EndDG());
			itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
			itsHairpin3EndDGlimTextFld.repaint();

			itsInternalHairpinDGlimTextFld.setMaximumValue(itsProbeSearchParams.getHPDGIntrUR());
			itsInternalHairpinDGlimTextFld.setMinimumValue(itsProbeSearchParams.getHPDGIntrLR());
			itsInternalHairpinDGlimTextFld.setDefaultValue(itsProbeSearchParams.getHPDGIntrDefault());
			itsInternalHairpinDGlimTextFld.setValue(itsProbeSearchParams.getHairpinInternalDG());
			itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
			itsInternalHairpinDGlimTextFld.repaint();

			itsSelfDimer3EndDGlimTextFld.setMaximumValue(itsProbeSearchParams.getDimerDG3EndUR());
			itsSelfDimer3EndDGlimTextFld.setMinimumValue(itsProbeSearchParams.getDimerDG3EndLR());
			itsSelfDimer3EndDGlimTextFld.setDefaultValue(itsProbeSearchParams.getDimerDG3EndDefault());
			itsSelfDimer3EndDGlimTextFld.setValue(itsProbeSearchParams.getSelfDimer3EndDG());
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
			itsSelfDimer3EndDGlimTextFld.repaint();

			itsInternalSelfDimerDGlimTextFld.setMaximumValue(itsProbeSearchParams.getDimerDGIntrUR());
			itsInternalSelfDimerDGlimTextFld.setMinimumValue(itsProbeSearchParams.getDimerDGIntrLR());
			itsInternalSelfDimerDGlimTextFld.setDefaultValue(itsProbeSearchParams.getDimerDGIntrDefault());
			itsInternalSelfDimerDGlimTextFld.setValue(itsProbeSearchParams.getSelfDimerInternalDG());
			itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
			itsInternalSelfDimerDGlimTextFld.repaint();

			itsMaxRunLenTextFld.setMaximumValue(itsProbeSearchParams.getMaxRunLenUR());
			itsMaxRunLenTextFld.setMinimumValue(itsProbeSearchParams.getMaxRunLenLR());
			itsMaxRunLenTextFld.setDefaultValue(itsProbeSearchParams.getMaxRunLenDefault());
			itsMaxRunLenTextFld.setValue(itsProbeSearchParams.getMaxRunLen());
			itsMaxRunLenTextFld.validateOnFocusLost(true);
			itsMaxRunLenTextFld.repaint();
			itsOutputSensePRBtn.setSelected(itsProbeSearchParams.isOutputSenseProbe());
			itsOutputAntisensePRBtn.setSelected(itsProbeSearchParams.isOutputAntiSenseProbe());
			// setSelected fires no ActionEvent, so MaxBasesToggleListener does not run and the
			// max-bases field keeps its earlier enabled state.
			itsMaxBpCheckBox.setSelected(itsProbeSearchParams.isMaxBasesFromEndCheck());

			itsMaxBasesFromEndTextFld.setMaximumValue(itsProbeSearchParams.getMaxBasesFromEndUR());
			itsMaxBasesFromEndTextFld.setMinimumValue(itsProbeSearchParams.getMaxBasesFromEndLR());
			itsMaxBasesFromEndTextFld.setDefaultValue(itsProbeSearchParams.getMaxBasesFromEndDefault());
			itsMaxBasesFromEndTextFld.setValue(itsProbeSearchParams.getMaxBasesFromEnd());
			itsMaxBasesFromEndTextFld.validateOnFocusLost(true);
			itsMaxBasesFromEndTextFld.repaint();

			itsExpressionCmbBox.setSelectedIndex(itsProbeSearchParams.getExpProbeSearchLocation());

			// Only the ANYWHERE selection changes enabled states here. Any other selection leaves
			// the max-bases controls as they were.
			if(itsExpressionCmbBox.getSelectedItem().equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM")))
			{
				itsMaxBasesFromEndTextFld.setEnabled(false);
				itsMaxBpCheckBox.setEnabled(false);
			}
		}
		catch(Exception ee)
		{
			ee.printStackTrace();
		}
	}
	/**
	 * Lays out the search-parameter block titled with the oligo length: a row with Tm and
	 * tolerance, a row with the length range, and a row with one check box and the Advance button.
	 */
	public JPanel probeParamPanel(int aWidth,String anOligoLength)
	{
			itsTargetTMTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
			itsTmToleranceTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
		    JLabel tolTmArrowLbl=new JLabel(MenuBundle.getValue("TO_LBL"));
		    // This "to" label is tied to the maximum length field, so its mnemonic moves focus
		    // there.
		    tolTmArrowLbl.setLabelFor(itsMaxProbeLenTextFld);
		    JLabel CRangeLbl = new JLabel(MenuBundle.getValue("BP_LBL"));

		    itsMinProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
			itsMaxProbeLenTextFld.setColumns(MAX_SIZE_TEXTFIEDLD);
		    JPanel aHorPanel=new JPanel();
		    aHorPanel.setLayout(new BoxLayout(aHorPanel,BoxLayout.X_AXIS));		   
	
			JPanel jp01 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			jp01.add(itsCrossHomologyChkBox);
			// An aWidth of 1 places the cross-homology check box; any other value places the
			// multiplex check box instead, so exactly one of them is shown.
			if(aWidth==1)
			{
				aHorPanel.add(jp01);
			}
			else
			{
				aHorPanel.add(itsMultiplexChkBox);
			}
		    aHorPanel.add(itsAdvanceBtn);
		    JLabel aPanelTypeLabel=new JLabel("Probe Type");
		    JPanel aLabelPanel=new JPanel();
		    aLabelPanel.setLayout(new GridLayout(3,0));
		    aLabelPanel.add(aPanelTypeLabel);
		   
		   

		    // The fields placed here are added again further down, and a component keeps only its
		    // last parent. They end up in aPanelGrid and aRightPnl, leaving these row panels with
		    // only their labels.
		    JPanel aForthPnl=new JPanel(new FlowLayout(FlowLayout.LEFT));
		    aForthPnl.add(itsTargetTMTextFld);
		    aForthPnl.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		    aForthPnl.add(itsTmToleranceTextFld);
		    aForthPnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		    JPanel aForthPnl1=new JPanel(new FlowLayout(FlowLayout.LEFT));
		    aForthPnl1.add(itsMinProbeLenTextFld);
		    aForthPnl1.add(tolTmArrowLbl);
		    aForthPnl1.add(Box.createHorizontalStrut(15));
		    aForthPnl1.add(itsMaxProbeLenTextFld);
		    aForthPnl1.add(CRangeLbl);
		    JPanel aPanel=new JPanel();
		    aPanel.setLayout(new BoxLayout(aPanel,BoxLayout.Y_AXIS));
		    aPanel.add(aForthPnl);
		    aPanel.add(aForthPnl1);
		    
		    JPanel aHorPnl=new JPanel();
		    aHorPnl.setLayout(new BoxLayout(aHorPnl,BoxLayout.X_AXIS));
		    aHorPnl.add(aLabelPanel);
		    aHorPnl.add(aPanel);


		    JLabel aLabel=new JLabel(MenuBundle.getValue("TARGET_TM_LBL"));
			aLabel.setDisplayedMnemonic(KeyEvent.VK_T);
			aLabel.setLabelFor(itsTargetTMTextFld);
			JLabel aLabel1=new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
			aLabel1.setDisplayedMnemonic(KeyEvent.VK_L);
			aLabel1.setLabelFor(itsMinProbeLenTextFld);
			// arrange one by one
			aLabel.setPreferredSize(getMaxLblSize());
			JPanel bPnl01 = new JPanel(new FlowLayout(FlowLayout.LEFT));
			bPnl01.add(aLabel);
			JPanel  bPnl04 = new JPanel(new FlowLayout(FlowLayout.LEFT));	
		    bPnl04.add(aLabel1);
		    JPanel aPanelTypeFlowLayoutPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		    aPanelTypeFlowLayoutPanel.add(aPanelTypeLabel);
		    JLabel aPrimerDimerLabel=new JLabel("Minimum Distance between probes");
		    aPanelTypeLabel.setPreferredSize(aPrimerDimerLabel.getPreferredSize());
		    // Copies aMinProbeDistLblPnl's current preferred size; when called from getFinalPanel
		    // that panel is still empty, since outputOptionsPanel has not filled it yet.
		    aPanelTypeFlowLayoutPanel.setPreferredSize(aMinProbeDistLblPnl.getPreferredSize());
		    
		    JPanel aPnl41=new JPanel();
		    aPnl41.setLayout(new GridLayout(2,0));
		    aPnl41.add(bPnl01);
		    aPnl41.add(bPnl04);
			
			// Final arrangement: labels in aPnl41, then the Tm and minimum length fields in
			// aPanelGrid, then tolerance and maximum length in aRightPnl, each a two-row grid so
			// the rows line up.
			JPanel aPanel412=new JPanel(new FlowLayout(FlowLayout.LEFT));
		    aPanel412.add(itsTargetTMTextFld);
		    aPanel412.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		    JPanel aPanel412A=new JPanel(new FlowLayout(FlowLayout.LEFT));
		    aPanel412A.add(itsMinProbeLenTextFld);
		    aPanel412A.add(tolTmArrowLbl);
		    JPanel aPanelGrid=new JPanel();
		    aPanelGrid.setLayout(new GridLayout(2,0));
		    aPanelGrid.add(aPanel412);
		    aPanelGrid.add(aPanel412A);
	
		    JLabel aLabel1431=new JLabel("");
		    aLabel1431.setPreferredSize(itsTmToleranceTextFld.getPreferredSize());
		    JPanel aTolerancePnl=new JPanel();
		    aTolerancePnl.add(itsTmToleranceTextFld);
		    aTolerancePnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		    JPanel aForMaxWaterPnl=new JPanel();
		    aForMaxWaterPnl.add(itsMaxProbeLenTextFld);
		    aForMaxWaterPnl.add(CRangeLbl);
		    JPanel aRightPnl=new JPanel();
		    aRightPnl.setLayout(new GridLayout(2,0));
		    aRightPnl.add(aTolerancePnl);
		    aRightPnl.add(aForMaxWaterPnl);
		    
		    JPanel aLabelPnl=new JPanel();
		    aLabelPnl.setLayout(new BoxLayout(aLabelPnl,BoxLayout.X_AXIS));
		    aLabelPnl.add(aPnl41);
		    aLabelPnl.add(aPanelGrid);
		    aLabelPnl.add(aRightPnl);
		    
			JPanel aFinalPnl=new JPanel();
			// Same title text that reInitializeComponents sets when the oligo length changes.
			aFinalPnl.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ProbeBundle.getValue("SEARCH_PARAMETERS")+" ("+anOligoLength+" mer" + ")"));
			aFinalPnl.setLayout(new BoxLayout(aFinalPnl,BoxLayout.Y_AXIS));
			aFinalPnl.add(aLabelPnl);
			aFinalPnl.add(aHorPanel);
			return aFinalPnl;

	}
	

	
	 /**
	 *
	 * @return false if the focused field holds an invalid value or a value is out of range
	 */
	public boolean setValues()
	{
		try 
	    {
	    	// Only the component that has focus is checked here, because the other fields were set
	    	// to validate when focus left them.
	    	Component aFocusComponent = itsParent.getFocusOwner();
        	boolean isValidate=true;
	    	if(aFocusComponent instanceof PJTextField)
	    	{
	    		if((isValidate = ((PJTextField)aFocusComponent).validateText()) == false)
	            {
				    	if(aFocusComponent instanceof IntegerField)
				    	{
					    	((IntegerField)aFocusComponent).getValue();
				    	}
						if(aFocusComponent instanceof FloatField)
				    	{
					    	((FloatField)aFocusComponent).getValue();
				    	}
				    	return isValidate;
	    		}
	    	}
	    	if(itsDesignBestRBtn.isSelected())
	    	{
	    		// This choice feeds setBestProbeSearch, which initializeComponents reads back to
	    		// pick the design radio.
	    		itsProbeSearchParams.setBestProbeSearch(true);
	    	}
	    	else
	    	{
	    		itsProbeSearchParams.setBestProbeSearch(false);
	    	}
	    	itsProbeSearchParams.setSnpCentreLocation(itsCentreRBtn.isSelected());
	    	int aIndex=itsExpressionCmbBox.getSelectedIndex();
	    	itsProbeSearchParams.setExpProbeSearchLocation(aIndex);
	    	// Centre stores 4 and upstream stores 3 as the SNP search location, beside the boolean
	    	// from setSnpCentreLocation.
	    	if(itsCentreRBtn.isSelected())
	    	{
	    		itsProbeSearchParams.setSNPProbeSearchLocation(4);
	    	}
	    	else
	    	{
	    		itsProbeSearchParams.setSNPProbeSearchLocation(3);
	    	}
	    	// The avoid flag is true only when the box is enabled and checked; a checked box that
	    	// is disabled for lack of a BLAST result saves false. setAvoidChBxSelected keeps the
	    	// raw check so initializeComponents can show it again.
	    	if(itsCrossHomologyChkBox.isEnabled())
	    	{
	    		itsProbeSearchParams.setAvoidCHomology(itsCrossHomologyChkBox.isSelected());
	    	}
	    	else
	    	{
	    		itsProbeSearchParams.setAvoidCHomology(false);
	    	}
	    	itsProbeSearchParams.setAvoidChBxSelected(itsCrossHomologyChkBox.isSelected());
	    	itsProbeSearchParams.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
	    	itsProbeSearchParams.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
	    	// These four values and the run length are written here and again by
	    	// itsAdvanceDlg.setValues below, from the same fields.
	    	itsProbeSearchParams.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue());
	    	itsProbeSearchParams.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());
	    	itsProbeSearchParams.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
	    	itsProbeSearchParams.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());
	    	itsProbeSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue());
	    	itsProbeSearchParams.setMaxBasesFromEndCheck(itsMaxBpCheckBox.isSelected());

	    	// A getValue that throws TKOutOfRangeException jumps to the catch, leaving earlier
	    	// setters in effect, so the parameters can be partly updated when false is returned.
	    	itsProbeSearchParams.setMinLength(itsMinProbeLenTextFld.getValue());
	    	itsProbeSearchParams.setMaxLength(itsMaxProbeLenTextFld.getValue());
	    	itsProbeSearchParams.setMaxRunLen(itsMaxRunLenTextFld.getValue());
	    	itsProbeSearchParams.setAlternateOligoCount(itsProbeNoTxtFld.getValue());
	    	itsProbeSearchParams.setMinProbesDist(itsMinProbeDistField.getValue());
	    	itsProbeSearchParams.setMultipleOligoCount(itsMultProbeTxtFld.getValue());

	    	itsProbeSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
	    	itsProbeSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
	    	
	    	// Its boolean result is not checked. This method returns true once the calls above
	    	// finish without an exception.
	    	itsAdvanceDlg.setValues();
	    	return true;
	    } 
	    catch(TKOutOfRangeException err) 
	    {
	    	err.printStackTrace(); 
			return false;
		}
	}
	/**
	 * Returns the object setValues writes into, which is the one from reInitializeComponents if
	 * that method has run.
	 */
	public ProbeParameters  getParameters()
	{
			return itsProbeSearchParams;
	}
	/**
	 * Resets this panel's controls to defaults. Radio buttons and the check box change only when
	 * enabled, so selections locked by the SNP count stay as they are. The five advanced fields
	 * are reset separately by AdvanceDlg.defaultValues.
	 */
	public void defaultValues()
    {
	    try
	    {
		    if(itsOutputSensePRBtn.isEnabled())
		    {
				itsOutputSensePRBtn.setSelected(true);
		    }
		    if(itsOutputAntisensePRBtn.isEnabled())
		    {
		    	itsOutputAntisensePRBtn.setSelected(false);
		    }
		    if(itsCrossHomologyChkBox.isEnabled())
		    {
		    	itsCrossHomologyChkBox.setSelected(true);
		    }
		    // Index 2 is the ANYWHERE item, given the order the items are added in
		    // initializeComponents.
		    itsExpressionCmbBox.setSelectedIndex(2);
		    itsMaxBasesFromEndTextFld.setValue(itsMaxBasesFromEndTextFld.getDefaultValue());
		    itsMinProbeLenTextFld.setValue(itsMinProbeLenTextFld.getDefaultValue());
		    itsMaxProbeLenTextFld.setValue(itsMaxProbeLenTextFld.getDefaultValue());
		    itsProbeNoTxtFld.setValue(itsProbeNoTxtFld.getDefaultValue());
		    itsMinProbeDistField.setValue(itsMinProbeDistField.getDefaultValue());
		    itsMultProbeTxtFld.setValue(itsMultProbeTxtFld.getDefaultValue());
		    itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue());
		    itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue());
		    
		    if(itsCentreRBtn.isEnabled())
		    {
				itsCentreRBtn.setSelected(true);
		    }
		    if(itsUpStreamRBtn.isEnabled())
		    {
		    	itsUpStreamRBtn.setSelected(false);
		    }
		    if(itsDesignBestRBtn.isEnabled())
		    {
		    	itsDesignBestRBtn.setSelected(true);
		    }
		    if(itsDesignMultipleRBtn.isEnabled())
		    {
		    	itsDesignMultipleRBtn.setSelected(false);
		    }
		    // Best design is the default, so the multiple-design inputs and their labels are
		    // disabled unconditionally here.
		    itsMultProbeTxtFld.setEnabled(false);
		    itsMinProbeDistField.setEnabled(false);
		    itsMinProbeDistLbl.setEnabled(false);
		    itsBpUnitLbl.setEnabled(false);
		   
	    	}
			catch(TKOutOfRangeException err)
			{
				err.printStackTrace();
				
			}
			
			
    }

	/**
	 * Sets the Tab order from target Tm to tolerance, then minimum length, then maximum length.
	 * The fields need to exist first, which is why initializeComponents calls this last.
	 */
	private void setFocusOrder()
	{
		itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld);
		itsTmToleranceTextFld.setNextFocusableComponent(itsMinProbeLenTextFld);
		itsMinProbeLenTextFld.setNextFocusableComponent(itsMaxProbeLenTextFld);
		//call this method after initializecomponents
    	}
    	public Component getFirstComponent()
    	{
	    	return itsTargetTMTextFld;
    	}
	
	/**
	 * Both color getters read itsTargetTMTextFld, so callers get the current text field colors.
	 */
	public Color getTextFieldForGroundColor()
	{
	    return itsTargetTMTextFld.getForeground();
	}
	public Color getTextFieldBakGroundColor()
	{
	    return itsTargetTMTextFld.getBackground();
	}

    /**
     * Modal dialog for the five advanced fields owned by probePanel, with a snapshot of the
     * matching parameters. OK saves the fields and refreshes the snapshot; Cancel writes the
     * snapshot into the fields and parameters and closes; Default resets the fields and keeps the
     * dialog open.
     */
    static class AdvanceDlg extends PAbstractDlg
    {
    	 /**
    	  * Indexes 0 to 3 hold the hairpin 3End, hairpin internal, self-dimer 3End and self-dimer
    	  * internal values; previousParamInt holds the maximum run length. updatePreviousValues
    	  * and setPreviousValues use the same order.
    	  */
    	 private float[] previousParamFloat=new float[5];
    	 private int previousParamInt;
    	 private final int LENGTH_RANGE=(BASE +25);
	
    	   private static final int  BASE =0 ;
    	   public static final int     OK_OPTION            = BASE +0;
    	   public static final int     CANCEL_OPTION        = BASE +1;
    		public static final int     DEFAULT_OPTION       = BASE +3;
    	   // properties
    	    private JButton            itsHelpBtn;
    	    String  itsHelpIndex;
    	    String  itsAdvHelpIndex;
    	    final ProbeTypePanel probePanel;
	
    	   /**
    	    * Starts at CANCEL_OPTION. In this class only the OK, Default and Cancel branches of
    	    * actions change it, and showAdvDlg returns it.
    	    */
    	   int option=CANCEL_OPTION; 
    		/**
    		 * The snapshot is taken first, from probePanel's parameters. The base initialization
    		 * then runs before setLayout builds the rows and the button panel that uses the
    		 * inherited itsOkBtn and itsCancelBtn, and pack sizes the result.
    		 */
    		public AdvanceDlg(ProbeTypePanel aProbePanel,JDialog aParentDlg,String aHelpIndex,String anAdvHelpIndex)
    	    {
    		   super(aParentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
    		   probePanel=aProbePanel;
    		   	itsHelpIndex=aHelpIndex;
    		    itsAdvHelpIndex=anAdvHelpIndex;
    		   	updatePreviousValues();
    		   	setModal(true);
    			initializeComponent();
    			setLayout();
    			addWindowListener(new AdvanceDlgOpenListener(this));
    		    setResizable(true);
    		    pack();
    		    addWindowListener(new AdvanceDlgCloseListener(this));
    	   }
	    
    		public void initializeComponent()
    		{
    			super.initializeComponents();
    		}
    		/**
    		 * Takes no arguments, unlike Container.setLayout(LayoutManager). It builds the dialog
    		 * contents once with the same active test that showAdvDlg repeats on every showing.
    		 */
    		public void setLayout()
    		{
    		    boolean d=false;
    			// Active only when the SNP count is non-zero and upstream is selected. For
    			// example, a count of 1 with centre selected gives false, which disables the two
    			// 3End fields.
    			if(probePanel.itsSnpCount!=0 && probePanel.itsUpStreamRBtn.isSelected())
    			{
    				d=true;
    	    	}
    	    	else{
    	    		d=false;
    			}  
    		    getContentPane().add(createPanel(d),BorderLayout.NORTH);
    		    getContentPane().add(btnPanel(),BorderLayout.SOUTH);
    		}
    		/**
    		 * Rebuilds the contents each time so the 3End fields follow the current SNP radio
    		 * state. The dialog is modal, so setVisible(true) blocks until a button hides or
    		 * disposes it, and option then holds that button's code.
    		 */
    		public int  showAdvDlg()
        	{
        		getContentPane().removeAll();
        	    boolean d=false;
    	    	if(probePanel.itsSnpCount!=0 && probePanel.itsUpStreamRBtn.isSelected())
    	    	{
    		    	d=true;
    	    	}
    	    	else{
    	    		d=false;
    	    	}  
    	    	getContentPane().add(createPanel(d),BorderLayout.NORTH);
    	    	getContentPane().add(btnPanel(),BorderLayout.SOUTH);
    	    	pack();
    		    setResizable(false);
    		    Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
    		    Dimension dim2=getSize();
    		    // Centers the dialog on screen. For a 1920 by 1080 screen and a 400 by 300 dialog:
    		    // 960 minus 200 and 540 minus 150 place it at (760, 390).
    		    setLocation(((dim.width/2)-(dim2.width/2)),((dim.height/2)-(dim2.height/2)));
    	    	setVisible(true);
    	    	return option;
        	}
		
        	/**
        	 * Same focus check as the panel's setValues, but on this dialog's own focus owner. It
        	 * then writes only the five advanced values into probePanel.itsProbeSearchParams. A
        	 * TKOutOfRangeException leaves earlier writes in place and returns false.
        	 */
        	public boolean setValues() 
    		{
    			 try 
    		    {
    		    	Component aFocusComponent = getFocusOwner();
    	        	boolean isValidate=true;
    		    	if(aFocusComponent instanceof PJTextField)
    		    	{
    		    		if((isValidate = ((PJTextField)aFocusComponent).validateText()) == false)
    		            {
    					    	if(aFocusComponent instanceof IntegerField)
    					    	{
    						    	((IntegerField)aFocusComponent).getValue();
    					    	}
    							if(aFocusComponent instanceof FloatField)
    					    	{
    						    	((FloatField)aFocusComponent).getValue();
    					    	}
    					    	return isValidate;
    		    		}
    		    	}
    		    	probePanel.itsProbeSearchParams.setHairpin3EndDG(probePanel.itsHairpin3EndDGlimTextFld.getValue());
    		    	probePanel.itsProbeSearchParams.setHairpinInternalDG(probePanel.itsInternalHairpinDGlimTextFld.getValue());
    		    	probePanel.itsProbeSearchParams.setSelfDimerDG3EndDG(probePanel.itsSelfDimer3EndDGlimTextFld.getValue());
    		    	probePanel.itsProbeSearchParams.setSelfDimerInternalDG(probePanel.itsInternalSelfDimerDGlimTextFld.getValue());
    		    	probePanel.itsProbeSearchParams.setMaxRunLen(probePanel.itsMaxRunLenTextFld.getValue());
		    	
    		    	return true;
    		    } 
    		    catch(TKOutOfRangeException err) 
    		    {
    		    	err.printStackTrace(); 
    				return false;
    			}
    		}
    		/**
    		 * Called from the constructor and from each showAdvDlg. The Default button is the
    		 * panel's itsDefaultBtn, so that one button object serves this dialog.
    		 */
    		private JPanel btnPanel()
    	    {
    	   		itsHelpBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
    	   		itsHelpBtn.setMnemonic(KeyEvent.VK_H);
    	    	probePanel.itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

    	    	// OK is the root pane's default button, so Enter triggers it; Default, Cancel and
    	    	// Help are made not default-capable.
    	    	getRootPane().setDefaultButton( itsOkBtn );
    	    	AdvanceDlgButtonListener aBtnListener=new AdvanceDlgButtonListener(this);
    	    	itsCancelBtn.addActionListener(aBtnListener);
    	    	probePanel.itsDefaultBtn.addActionListener(aBtnListener);
    	    	itsHelpBtn.addActionListener(aBtnListener);
    		    itsHelpBtn.setDefaultCapable(false);
    			probePanel.itsDefaultBtn.setDefaultCapable(false);
    			itsCancelBtn.setDefaultCapable(false);
    			char[] aHotKeyArray = {'H', 'D'};
    			int[] aEscKeyArray = {KeyEvent.VK_ESCAPE}; 
    			 TKFldMouseListener aListener=new TKFldMouseListener();
    			itsCancelBtn.addMouseListener(aListener);
    			itsHelpBtn.addMouseListener(aListener);
    			probePanel.itsDefaultBtn.addMouseListener(aListener);
    			AdvanceDlgApplyListener aEscKeyLstnr = new AdvanceDlgApplyListener(this);
    	    	setRootPaneCheckingEnabled(false);
    	    	// WHEN_IN_FOCUSED_WINDOW makes Escape reach AdvanceDlgApplyListener from any
    	    	// component inside this dialog.
    	    	getRootPane().registerKeyboardAction(aEscKeyLstnr,
    							KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),
    							JComponent.WHEN_IN_FOCUSED_WINDOW);
    		    JPanel bPnl04 = new JPanel();
    		    // GridLayout ignores the column count when the row count is non-zero, so the five
    		    // components (Default, a blank, OK, Cancel, Help) get five equal cells with
    		    // 5-pixel gaps.
    		    bPnl04.setLayout(new GridLayout( 1, 6, 5, 0 ));
    		    bPnl04.add(probePanel.itsDefaultBtn);
    		    bPnl04.add(new JLabel());
    		    bPnl04.add(itsOkBtn);
    			bPnl04.add(itsCancelBtn);
    			bPnl04.add(itsHelpBtn);
    		    bPnl04.setBorder(BorderFactory.createEmptyBorder(5,3,5,3));
    		    return bPnl04;
    	    }
        	/**
        	 * Three five-row grids side by side: labels, fields and unit labels, in the order
        	 * internal hairpin, hairpin 3End, internal self-dimer, self-dimer 3End and run length.
        	 * The grid gaps (14, 10 and 14 pixels) keep the rows roughly aligned, since labels and
        	 * fields differ in height.
        	 */
        	private JPanel createPanel(boolean isActive)
        	{
        		int aI=5;
    	 		JPanel ifPanel = new JPanel();
    	 		ifPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

    	 		JLabel itsHairpin3EndDGLbl = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));
    	 		itsHairpin3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_A);
    	 		itsHairpin3EndDGLbl.setLabelFor(probePanel.itsHairpin3EndDGlimTextFld);
    	 		JLabel aHairpinLabel=new JLabel(MenuBundle.getValue("KCAL_LBL"));
    	 		JLabel aSelftDimerLabel=new JLabel(MenuBundle.getValue("KCAL_LBL"));
    	 		JLabel aLabel=new JLabel(MenuBundle.getValue("KCAL_LBL"));
    	 		probePanel.itsHairpin3EndDGlimTextFld.setColumns(6);
	 		
    	 		JLabel itsInternalHairpinDGLbl=new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
    	 		itsInternalHairpinDGLbl.setDisplayedMnemonic(KeyEvent.VK_I );
    	 		itsInternalHairpinDGLbl.setLabelFor(probePanel.itsInternalHairpinDGlimTextFld );
    	 		JLabel aParamLabel1=new JLabel(MenuBundle.getValue("KCAL_LBL"));
    	 		probePanel.itsInternalHairpinDGlimTextFld.setColumns(6);

    	 		JLabel itsSelfDimer3EndDGLbl=new JLabel(MenuBundle.getValue("SELF_DIMER_LBL"));
    	 		itsSelfDimer3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_S );
    	 		itsSelfDimer3EndDGLbl.setLabelFor(probePanel.itsSelfDimer3EndDGlimTextFld );
    	 		probePanel.itsSelfDimer3EndDGlimTextFld.setColumns(6);


    	 		JLabel itsInternalSelfDimerDGLbl= new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
    	 		itsInternalSelfDimerDGLbl.setDisplayedMnemonic(KeyEvent.VK_E);
    	 		itsInternalSelfDimerDGLbl.setLabelFor(probePanel.itsInternalSelfDimerDGlimTextFld );
    	 		JLabel aParamLabel2=new JLabel(MenuBundle.getValue("KCAL_LBL"));
    	 		probePanel.itsInternalSelfDimerDGlimTextFld.setColumns(6);

    	 		JLabel itsRunRepeatLenLbl=new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
    	 		itsRunRepeatLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
    	 		itsRunRepeatLenLbl.setLabelFor(probePanel.itsMaxRunLenTextFld );
    	 		JLabel aParamLabel3=new JLabel(MenuBundle.getValue("BP_LBL"));
    	 		probePanel.itsMaxRunLenTextFld.setColumns(6);
    	 		JPanel bPnl04 = new JPanel(new GridLayout(aI,1,0,14));
    	 		JPanel bPnl05 = new JPanel(new GridLayout(aI,1,0,10));
    	 		JPanel bPnl06 = new JPanel(new GridLayout(aI,1,0,14));
    	 		bPnl04.add(itsInternalHairpinDGLbl );
    	 		bPnl04.add(itsHairpin3EndDGLbl );
    	 		bPnl04.add(itsInternalSelfDimerDGLbl );
    	 		bPnl04.add(itsSelfDimer3EndDGLbl );
    	 		bPnl04.add(itsRunRepeatLenLbl);
    	 		bPnl05.add(probePanel.itsInternalHairpinDGlimTextFld);
    	 		bPnl05.add(probePanel.itsHairpin3EndDGlimTextFld );
    	 		bPnl05.add(probePanel.itsInternalSelfDimerDGlimTextFld);
    	 		bPnl05.add(probePanel.itsSelfDimer3EndDGlimTextFld );
    	 		bPnl05.add(probePanel.itsMaxRunLenTextFld );
    	 		bPnl06.add(aParamLabel1);
    	 		bPnl06.add(aSelftDimerLabel);
    	 		bPnl06.add(aParamLabel2);
    	 		bPnl06.add(aHairpinLabel);
    	 		bPnl06.add(aParamLabel3 );

    	 		// The unit labels are switched by position: aSelftDimerLabel sits in row 2 beside
    	 		// the hairpin 3End field and aHairpinLabel in row 4 beside the self-dimer 3End
    	 		// field. When inactive, both 3End fields take the panel background; when active,
    	 		// they copy the background of an always-enabled field.
    	 		if(!isActive)
    			{
    			    aSelftDimerLabel.setEnabled(false);
    			    aHairpinLabel.setEnabled(false);
    			    itsHairpin3EndDGLbl.setEnabled(false);
    			 	itsSelfDimer3EndDGLbl.setEnabled(false);
    				probePanel.itsHairpin3EndDGlimTextFld.setBackground(bPnl06.getBackground());  
    				probePanel.itsHairpin3EndDGlimTextFld.setEnabled(false);
    				probePanel.itsSelfDimer3EndDGlimTextFld.setBackground(bPnl06.getBackground());  
    				probePanel.itsSelfDimer3EndDGlimTextFld.setEnabled(false);
    			}
    			else
    			{
    				probePanel.itsHairpin3EndDGlimTextFld.setBackground( probePanel.itsInternalSelfDimerDGlimTextFld.getBackground());  
    				probePanel.itsSelfDimer3EndDGlimTextFld.setBackground(  probePanel.itsInternalSelfDimerDGlimTextFld.getBackground());  
    				probePanel.itsHairpin3EndDGlimTextFld.setEnabled(true);
    				probePanel.itsSelfDimer3EndDGlimTextFld.setEnabled(true);
    			}
    	 		ifPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,5,5));
    	 		ifPanel.add(bPnl04);
    	 		ifPanel.add(bPnl05);
    	 		ifPanel.add(bPnl06);
    	 		ifPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), ProbeBundle.getValue("ADV_PROBE_BORDER")));
    	 		return ifPanel;
        	}
    	/**
    	 * Snapshots the parameters object, not the fields. It runs in the constructor and after a
    	 * successful OK, so Cancel returns to the last saved state.
    	 */
    	final void updatePreviousValues()
    	{
    		try
    	    {
    		    previousParamFloat[0]=probePanel.itsProbeSearchParams.getHairpin3EndDG();
    		    previousParamFloat[1]=probePanel.itsProbeSearchParams.getHairpinInternalDG();
    		    previousParamFloat[2]=probePanel.itsProbeSearchParams.getSelfDimer3EndDG();
    		    previousParamFloat[3]=probePanel.itsProbeSearchParams.getSelfDimerInternalDG();
       		    previousParamInt=probePanel.itsProbeSearchParams.getMaxRunLen();
    	   	}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	  }
        /**
         * Puts the snapshot back as text, using SequenceUtil.formatFloat for the four float
         * values. The Cancel branch then runs setValues to copy that text back into the
         * parameters.
         */
        final void setPreviousValues()
    	{
    		probePanel.itsHairpin3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[0]));
    		probePanel.itsInternalHairpinDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[1]));
    		probePanel.itsSelfDimer3EndDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[2]));
    		probePanel.itsInternalSelfDimerDGlimTextFld.setText(SequenceUtil.formatFloat(previousParamFloat[3])); 
    		probePanel.itsMaxRunLenTextFld.setText(Integer.toString(previousParamInt));  

    	}
        /**
         * Each of the five fields gets its own default. The parameters change only when OK later
         * calls setValues.
         */
        final void defaultValues()
        {
        	try
        	{
        		probePanel.itsHairpin3EndDGlimTextFld.setValue(probePanel.itsHairpin3EndDGlimTextFld.getDefaultValue());
        		probePanel.itsInternalHairpinDGlimTextFld.setValue(probePanel.itsInternalHairpinDGlimTextFld.getDefaultValue());
        		probePanel.itsSelfDimer3EndDGlimTextFld.setValue(probePanel.itsSelfDimer3EndDGlimTextFld.getDefaultValue());
        		probePanel.itsInternalSelfDimerDGlimTextFld.setValue(probePanel.itsInternalSelfDimerDGlimTextFld.getDefaultValue());
        		probePanel.itsMaxRunLenTextFld.setValue(probePanel.itsMaxRunLenTextFld.getDefaultValue());
    			
        	}
    	    catch(TKOutOfRangeException err) 
    	    {
    	    err.printStackTrace();    

    	    }
        }

    	/**
    	 * Compares the action command with bundle button texts. The branches are separate ifs, so
    	 * each event is tested against every text. If setValues fails on OK or Cancel, the dialog
    	 * stays open with option unchanged.
    	 */
    	public void  actions(ActionEvent anEvent)
        {
    	    if(anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
    	    {
    		    if(setValues())
    		    {
    			    updatePreviousValues();
    			    setVisible(false);
    				// Set after the dialog is hidden but before this handler returns, so
    				// showAdvDlg, blocked in setVisible, still returns OK_OPTION.
    				option=OK_OPTION;
    		    }

    		}
    	    if(anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
    		{
    	    	defaultValues();
    			option=DEFAULT_OPTION;
			
    		}
    	    if(anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_CANCEL")))
    		{
    	    	setPreviousValues();
    	    	if(setValues())
    		    {
    				option=CANCEL_OPTION;
    				dispose();
    		    }
    		}
	   
    	    anEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
	    
        }
        /**
         * itsOS == 2 adds the SequenceUtil.adjustDialog step before showing. This returns the base
         * class itsOption, not option.
         */
        @Override
        public int showDlg() 
    	{
    		if(AbstractOligoApplication.itsOS==2)
    		{
    			// SequenceUtil.setDialogMnemonics is applied to this dialog before it is shown;
    			// otherwise the dialog is shown directly.
    			SequenceUtil.setDialogMnemonics(this);
    			setVisible(true); 
    		}
    		else
    		{
    			setVisible(true); 
    		}
    		return itsOption;
    	}
    }
}
