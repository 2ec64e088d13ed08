/*
 * Builds a modal dialog that edits a PrimerParameters object for primer evaluation. The
 * constructor stores the caller's parameters and context. initializeComponents then creates
 * range-checked fields seeded from the parameters' current values, bounds and defaults, and
 * setLayout arranges them into a primer panel and a primer-pair panel above the button row. Item
 * listeners keep the enabled state of dependent fields, and the search type, in step with the
 * radio buttons and check boxes. On OK, setValues checks the focused field, copies the controls
 * back into the shared parameters object and lets the advanced dialog add its own values; actions
 * then checks product length against primer length before closing.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.primer.data.EvalPrimerParameters;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Relies on PAbstractDlg for the OK, Cancel and Help buttons, itsBtnListener, itsParentFrame,
 * itsOption, itsHelpDialog and itsTKFldFocusManager, none of which are declared here.
 */
public class EvalPrimerParamDlg extends PAbstractDlg {

	/**
	 * Preferred size of a label showing the amplicon text, later given to the primer length label
	 * so that label takes the same width as that text.
	 */
	Dimension itsMaxLblSize	= new JLabel(MenuBundle.getValue("AMPLICON_RADIOBTN")).getPreferredSize();
	/**
	 * Preferred size of the C range label text, later given to the product range "to" label so it
	 * takes the same width as the unit label in the primer panel.
	 */
	Dimension itsCRangeSize	= new JLabel(MenuBundle.getValue("C_RANGE_LBL")).getPreferredSize();
	JCheckBox itsAvoidCHomologyChkBox;
	private final int COL_SIZE 			= 6;
	private final int MAX_DIGITES 		= 6;
	/**
	 * Stored in itsOption when OK closes the dialog, and also passed to the advanced dialog by the
	 * primer panel's Advance button.
	 */
	public static final int PRIMER_PARAM = 0;
	/**
	 * Passed to the advanced dialog by the primer-pair panel's Advance button.
	 */
	public static final int PRIMER_PAIR_PARAM = 1;
	/**
	 * Stored in itsOption after Default is pressed; the dialog stays open in that case.
	 */
	public static final int DEFAULT_OPTION = 2;
	//Buttons
	private JButton		itsDefaultButton;
	//RadioButtons
	private JRadioButton   itsOptTARadioBtn;
	private JRadioButton   itsOptTMRadioBtn;
	FloatField	 itsTargetTATextFld;
	FloatField	 itsTargetTMTextFld;
	FloatField	 itsTaToleranceTextFld;
	FloatField	 itsTmToleranceTextFld;
	private IntegerField	 itsMinPrimerLenTextFld;
	private IntegerField	 itsMaxPrimerLenTextFld;
	private IntegerField	 itsMinProductTextFld;
	private IntegerField	 itsMaxProductTextFld;
	private IntegerField	 itsPrimerNoTxtFld;
	/**
	 * Shared parameters object: read to seed every control, written by setValues and by the
	 * multiplex listener, and handed to the advanced dialog as well.
	 */
	PrimerParameters	 itsPrimerSearchParams;
	AdvancePrimerSearchDlg itsAdvanceDlg;
	private JButton		itsAdvanceBtn;
	private JButton		itsPrimerAdvanceBtn;

	private String			itsHelpIndex		= "";
	private String			itsHelpAdvIndex		= "";
	JTextField itsMultiplexSetNameTxtFld;
	private JCheckBox itsMultiplexChkBox;
	IntegerField	 itsMaxBasesFromSnpTextFld;
	//Reaction Condition Button.
	private JButton 		itsRConditionBtn;
	/**
	 * 0 while the SNP-flanking box is checked and 1 otherwise; it selects which product-length
	 * rule actions applies and is written out through setSequenceType.
	 */
	int itsSearchType;
	JLabel			itsMaxBasesFromSnpLbl;
	private IntegerField	 itsProdSizeDiffMinTextFld;
	private IntegerField	 itsProdSizeDiffMaxTextFld;
	JLabel itsMultiplexSetNameLbl;
	private int itsSnpCount;
	/**
	 * A nonzero count is what allows the avoid C homology box to be enabled, and only while SNP
	 * flanking is off.
	 */
	int itsBlastCount;
	JCheckBox itsSNPFlankingPrimerChk;

	/**
	 * Fixed by the constructor; when true the multiplex box is locked on and the set name is shown
	 * read-only from itsSetName.
	 */
	boolean isMultiplex = false;
	String itsSetName;
	/**
	 * Decides the final state of the SNP-flanking box and whether the pair panel gets a max-bases
	 * row; the layout is built once, so later toggling does not add or remove that row.
	 */
	private boolean isSNPFlanking = false;

	public Object getParameters(){
		return itsPrimerSearchParams;
	}

	/**
	 * Copies only the min and max primer length from the evaluation parameters into the shared
	 * parameters, then shows them in the two length fields. The parameters are updated before the
	 * fields, so a TKOutOfRangeException from a field is printed and leaves the parameters already
	 * changed.
	 */
	public void updateParamDlgParameter(EvalPrimerParameters objEvalPrimerParam)
	{
		itsPrimerSearchParams.setMinLength(objEvalPrimerParam.getMinLength());
		itsPrimerSearchParams.setMaxLength(objEvalPrimerParam.getMaxLength());
		try {
			itsMinPrimerLenTextFld.setValue(itsPrimerSearchParams.getMinLength());
			itsMaxPrimerLenTextFld.setValue(itsPrimerSearchParams.getMaxLength());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	public EvalPrimerParamDlg(PrimerParameters primerSearchParams,
			TopFrame topFrame, boolean multiplex, int snpCount, int blastCount, String setName, String helpIndex, String advHelpIndex, boolean SNPFlanking){

		super(topFrame, MSGBundle.getValue("EVAL_PRIMER_PARAM_DLG_TITLE"));
		isSNPFlanking = SNPFlanking;
		itsPrimerSearchParams = primerSearchParams;
		itsSnpCount = snpCount;
		itsBlastCount = blastCount;
		itsHelpIndex = helpIndex;
		itsHelpAdvIndex = advHelpIndex;
		isMultiplex = multiplex;
		itsSetName = setName;
		// initializeComponents must run before setLayout because the panel builders read the
		// fields it creates, and pack comes after layout so the size reflects the finished
		// content.
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new WindowAdapter(){
			public void windowClosing( WindowEvent e ) {
				// Closing the window goes through closeDialog rather than straight to dispose.
				closeDialog();
			}
		});
	}

	/**
	 * Overrides pack so each packing also makes the dialog modal and fixed in size and recentres
	 * it on the screen.
	 */
	public void pack()	{
		super.pack();
		setModal( true ) ;
		setResizable(false);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Uses integer halves of screen and dialog size; for example a 1280x1024 screen and a
		// 420x500 dialog place the top-left corner at (430, 262).
		this.setLocation(screenSize.width / 2 - frameSize.width / 2, screenSize.height / 2 - frameSize.height / 2);
	}
	protected void setLayout(){
		getContentPane().add(basicParamPanel(), BorderLayout.CENTER );
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Creates and seeds every control. The order matters because listeners attached early run on
	 * later setSelected calls, while state set before a listener is attached has to be applied by
	 * hand.
	 */
	protected void initializeComponents(){
		super.initializeComponents();
		try {
			itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));

			itsRConditionBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_REACTION"));
			itsRConditionBtn.addActionListener(itsBtnListener);
			itsRConditionBtn.setMnemonic(KeyEvent.VK_R);

			// Both Advance buttons copy the Reaction button's preferred size so the buttons in
			// each row share one width.
			itsAdvanceBtn.setPreferredSize(itsRConditionBtn.getPreferredSize());
			itsPrimerAdvanceBtn.setPreferredSize(itsRConditionBtn.getPreferredSize());

			itsMultiplexChkBox = new JCheckBox(MenuBundle.getValue("MULTIPLEX_CHKBOX_LBL"));
			itsMultiplexChkBox.setMnemonic(KeyEvent.VK_P);
			itsMultiplexSetNameTxtFld = new JTextField(10);
			// The name field starts disabled because the multiplex box has not been selected yet
			// at this point.
			itsMultiplexSetNameTxtFld.setEnabled(itsMultiplexChkBox.isSelected());
			itsMultiplexSetNameLbl = new JLabel(MenuBundle.getValue("MULTIPLEX_SET_NAME_LBL"));
			itsMultiplexSetNameLbl.setLabelFor(itsMultiplexSetNameTxtFld);
			itsMultiplexSetNameLbl.setDisplayedMnemonic(KeyEvent.VK_S);
			// Writes the multiplex flag straight into the parameters on every change, not only on
			// OK. With a fixed multiplex set the name comes read-only from itsSetName; otherwise
			// the user types a name into the field, which takes focus.
			itsMultiplexChkBox.addItemListener(new ItemListener(){
				public void itemStateChanged(ItemEvent e) {
					if(((JCheckBox)e.getSource()).isSelected()){
						if(isMultiplex){
							itsMultiplexSetNameTxtFld.setEnabled(false);
							itsMultiplexSetNameTxtFld.setText(itsSetName);
							itsPrimerSearchParams.setMultiplex(true);
						}
						else{
							// User can enter a name
							itsMultiplexSetNameTxtFld.setEnabled(true);
							itsMultiplexSetNameTxtFld.grabFocus();
							itsMultiplexSetNameLbl.setEnabled(true);
							itsPrimerSearchParams.setMultiplex(true);
						}
					}
					else{
						itsMultiplexSetNameTxtFld.setEnabled(false);
						itsMultiplexSetNameLbl.setEnabled(false);
						itsPrimerSearchParams.setMultiplex(false);
					}
				}

			});
			if(isMultiplex){
				itsMultiplexChkBox.setEnabled(false);
				// The listener is already attached, so this call runs it: the name field fills
				// with itsSetName and the parameters are marked multiplex.
				itsMultiplexChkBox.setSelected(true);
			}
			if(!isMultiplex){
				// Multiplexing is only offered when more than one sequence is selected in the
				// parent frame. With one or none, the box stays disabled and the flag is forced
				// off in the parameters.
				if(itsParentFrame.getSelectedSeqInfo().size() > 1){
					itsMultiplexChkBox.setEnabled(true);
					itsMultiplexChkBox.setSelected(itsPrimerSearchParams.isMultiplexing());
				}else{
					itsMultiplexChkBox.setEnabled(false);
					itsMultiplexSetNameLbl.setEnabled(false);
					itsPrimerSearchParams.setMultiplex(false);
				}
			}

			itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
			itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_C);
			// Restores the selection saved by setAvoidChBxSelected in an earlier setValues, even
			// if the box ends up disabled.
			itsAvoidCHomologyChkBox.setSelected(itsPrimerSearchParams.isCHomologyChBxSelected());
			// Enabled only when the BLAST count is nonzero; the SNP-flanking listener below can
			// disable it again.
			if(itsBlastCount != 0){
				itsAvoidCHomologyChkBox.setEnabled(true);
			}
			else{
				itsAvoidCHomologyChkBox.setEnabled(false);
			}

			// Created before the fields and given the same parameters object, so its
			// setAdvanceValues and defaultAllAdvValues act on the values this dialog edits.
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams, this, itsHelpIndex, itsHelpAdvIndex);
			// Each IntegerField and FloatField is built from the current value, the LR and UR
			// values and the default from the parameters; defaultValues later reads that default
			// back through getDefaultValue.
			itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMinLength(), itsPrimerSearchParams.getMinLengthLR(), itsPrimerSearchParams.getMinLengthUR(), itsPrimerSearchParams.getMinLengthDefault());
			//Validate this field on every focus lost
			itsMinPrimerLenTextFld.validateOnFocusLost(true);
			itsMinPrimerLenTextFld.setColumns(COL_SIZE);
			itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMaxLength(), itsPrimerSearchParams.getMaxLengthLR(), itsPrimerSearchParams.getMaxLengthUR(), itsPrimerSearchParams.getMaxLengthDefault());
			//Validate this field on every focus lost
			itsMaxPrimerLenTextFld.validateOnFocusLost(true);
			itsMaxPrimerLenTextFld.setColumns(COL_SIZE);
			itsOptTARadioBtn = new JRadioButton();
			itsOptTMRadioBtn = new JRadioButton();
			itsTargetTATextFld = new FloatField(itsPrimerSearchParams.getIdealTa(), itsPrimerSearchParams.getIdealTaLR(), itsPrimerSearchParams.getIdealTaUR(), itsPrimerSearchParams.getIdealTaDefault(), MAX_DIGITES);
			//Validate this field on every focus lost
			itsTargetTATextFld.validateOnFocusLost(true);
			itsTargetTATextFld.setColumns(COL_SIZE);
			itsTargetTMTextFld = new FloatField(itsPrimerSearchParams.getIdealTm(),itsPrimerSearchParams.getIdealTmLR(),itsPrimerSearchParams.getIdealTmUR() ,itsPrimerSearchParams.getIdealTmDefault(),MAX_DIGITES);
			//Validate this field on every focus lost
			itsTargetTMTextFld.validateOnFocusLost(true);
			itsTargetTMTextFld.setColumns(COL_SIZE);
			itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams.getTaTolrence(), itsPrimerSearchParams.getTaTolrenceLR(), itsPrimerSearchParams.getTaTolrenceUR(), itsPrimerSearchParams.getDefaultTaTolrence(),MAX_DIGITES);
			//Validate this field on every focus lost
			itsTaToleranceTextFld.validateOnFocusLost(true);
			itsTaToleranceTextFld.setColumns(COL_SIZE);
			itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams.getTmTolerance(), itsPrimerSearchParams.getTmToleranceLR(), itsPrimerSearchParams.getTmToleranceUR(),itsPrimerSearchParams.getTmToleranceDefault(),MAX_DIGITES);
			//Validate this field on every focus lost
			itsTmToleranceTextFld.validateOnFocusLost(true);
			itsTmToleranceTextFld.setColumns(COL_SIZE);
			// RBtnItemListener is not attached yet, so the Ta and Tm field enabling is set
			// explicitly here; exactly one of the two temperature pairs is editable, according to
			// getOptimizeTm.
			itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm());
			itsTargetTATextFld.setEnabled(!itsPrimerSearchParams.getOptimizeTm());
			itsTaToleranceTextFld.setEnabled(!itsPrimerSearchParams.getOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm());
			itsTargetTMTextFld.setEnabled(itsPrimerSearchParams.getOptimizeTm());
			itsTmToleranceTextFld.setEnabled(itsPrimerSearchParams.getOptimizeTm());
			itsMinProductTextFld  = new IntegerField(itsPrimerSearchParams.getMinProductLen() , itsPrimerSearchParams.getMinProductLenLR() , itsPrimerSearchParams.getMinProductLenUR() , itsPrimerSearchParams.getMinProductLenDefault());
			//Validate this field on every focus lost
			itsMinProductTextFld.validateOnFocusLost(true);
			itsMinProductTextFld.setColumns(COL_SIZE);
			itsMaxProductTextFld  = new IntegerField(itsPrimerSearchParams.getMaxProductLen() , itsPrimerSearchParams.getMaxProductLenLR() , itsPrimerSearchParams.getMaxProductLenUR() , itsPrimerSearchParams.getMaxProductLenDefault());
			//Validate this field on every focus lost
			itsMaxProductTextFld.validateOnFocusLost(true);
			itsMaxProductTextFld.setColumns(COL_SIZE);
			itsMaxBasesFromSnpTextFld  = new IntegerField(itsPrimerSearchParams.getMaxBasesFromSnp() , itsPrimerSearchParams.getMaxBasesFromSnpLR() , itsPrimerSearchParams.getMaxBasesFromSnpUR() , itsPrimerSearchParams.getMaxBasesFromSnpDefault());
			//Validate this field on every focus lost
			itsMaxBasesFromSnpTextFld.validateOnFocusLost(true);
			itsMaxBasesFromSnpTextFld.setColumns(COL_SIZE);
			itsMaxBasesFromSnpLbl = new JLabel(MenuBundle.getValue("MAX_BASES_FROM_SNP_LBL"));
			itsMaxBasesFromSnpLbl.setDisplayedMnemonic(KeyEvent.VK_X);
			itsMaxBasesFromSnpLbl.setLabelFor(itsMaxBasesFromSnpTextFld);
			itsProdSizeDiffMinTextFld  = new IntegerField(itsPrimerSearchParams.getMinProdSizeDiff() , itsPrimerSearchParams.getMinProdSizeDiffLR() , itsPrimerSearchParams.getMinProdSizeDiffUR() , itsPrimerSearchParams.getMinProdSizeDiffDefault());
			//Validate this field on every focus lost
			itsProdSizeDiffMinTextFld.validateOnFocusLost(true);
			itsProdSizeDiffMinTextFld.setColumns(COL_SIZE);
			itsProdSizeDiffMaxTextFld  = new IntegerField(itsPrimerSearchParams.getMaxProdSizeDiff() , itsPrimerSearchParams.getMaxProdSizeDiffLR() , itsPrimerSearchParams.getMaxProdSizeDiffUR() , itsPrimerSearchParams.getMaxProdSizeDiffDefault());
			//Validate this field on every focus lost
			itsProdSizeDiffMaxTextFld.validateOnFocusLost(true);
			itsProdSizeDiffMaxTextFld.setColumns(COL_SIZE);
			itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams.getAlternateOligoCount(), itsPrimerSearchParams.getAltOligoCountLR(), itsPrimerSearchParams.getAltOligoCountUR(), itsPrimerSearchParams.getAltOligoCountDefault());
			//Validate this field on every focus lost
			itsPrimerNoTxtFld.validateOnFocusLost(true);
			itsPrimerNoTxtFld.setColumns(COL_SIZE);
			itsSNPFlankingPrimerChk = new JCheckBox(MenuBundle.getValue("SNP_FLANKING_PRIMER_CHK"));
			itsSNPFlankingPrimerChk.setMnemonic(KeyEvent.VK_E);

			// One listener serves both radio buttons and the SNP-flanking box and tells them apart
			// by the source's type.
			RBtnItemListener objectRBtnItemListener = new RBtnItemListener();

			itsOptTARadioBtn.addItemListener(objectRBtnItemListener);
			itsOptTMRadioBtn.addItemListener(objectRBtnItemListener);
			itsSNPFlankingPrimerChk.addItemListener(objectRBtnItemListener);
			// Checking the box here runs the already-attached listener, which also sets the
			// homology box. Clearing a box that was never checked fires no event, so the else
			// branch sets the dependent state itself.
			if(itsPrimerSearchParams.getSequenceType() == 0){
				itsSNPFlankingPrimerChk.setSelected(true);
				itsMaxBasesFromSnpTextFld.setEnabled(true);
				itsMaxBasesFromSnpLbl.setEnabled(true);
				itsSearchType = 0;
			}
			else{
				itsSNPFlankingPrimerChk.setSelected(false);
				itsMaxBasesFromSnpTextFld.setEnabled(false);
				itsMaxBasesFromSnpLbl.setEnabled(false);
				itsSearchType = 1;
			}

			itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultButton.setMnemonic(KeyEvent.VK_D);
			// Help and OK take Cancel's preferred size so the three buttons in the east panel
			// match.
			itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());


			// Only OK stays default-capable, and it is registered as the root pane's default
			// button, so Enter triggers OK.
			itsCancelBtn.setDefaultCapable(false);
			itsHelpBtn.setDefaultCapable(false);
			itsDefaultButton.setDefaultCapable(false);
			itsRConditionBtn.setDefaultCapable(false);

			//Register default button on Root Pane.
			getRootPane().setDefaultButton(itsOkBtn);
			itsOkBtn.grabFocus();
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		// Runs after the try so the Tab order is set up even if a field threw while being seeded.
		setFocusOrder();
		// Applied last, so the listener fires whenever this differs from the state set above; the
		// final itsSearchType therefore follows isSNPFlanking. For example, sequence type 0 with
		// isSNPFlanking false ends with the box cleared and itsSearchType 1.
		itsSNPFlankingPrimerChk.setSelected(isSNPFlanking);
	}

	/**
	 * Builds the bottom row with Default on the west and OK, Cancel and Help on the east,
	 * separated by 5-pixel gaps. It also installs the dialog's focus manager as the static current
	 * FocusManager before the rest of the setup. Only Default and OK get itsBtnListener here.
	 */
	private JPanel btnPanel()
	{
		//Set the static instance of the Focus manager.
		FocusManager.setCurrentManager(itsTKFldFocusManager);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());

		JPanel eastPanel = new JPanel();
		eastPanel.setLayout(new BoxLayout(eastPanel, BoxLayout.X_AXIS));

		JPanel westPanel = new JPanel();
		westPanel.add(itsDefaultButton);

		eastPanel.add(itsOkBtn);
		eastPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        eastPanel.add(itsCancelBtn);
		eastPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		eastPanel.add(itsHelpBtn);
		eastPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		itsDefaultButton.addActionListener(itsBtnListener);
		itsOkBtn.addActionListener(itsBtnListener);

		btnPanel.add(westPanel, BorderLayout.WEST);
		btnPanel.add(eastPanel, BorderLayout.EAST);

		char [] ignoreChars  = new char[2];
		//Ignore 'H' and 'D' character from being inserting into the field.
		ignoreChars[0] = 'H';
		ignoreChars[1] = 'D';
		//ESC is passed to the parent component, e.g. this dialog.
		int [] ignoreKeyCodes = new int[1];
		ignoreKeyCodes[0] = KeyEvent.VK_ESCAPE;
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyCodes);
		// Help and Default share one TKFldMouseListener.
		TKFldMouseListener ml = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(ml);
		itsDefaultButton.addMouseListener(ml);
		return btnPanel;
	}

	/**
	 * Each command is tested independently rather than with else-if. OK matches the literal "OK",
	 * and the other buttons match their MenuBundle label text, which Swing uses as a JButton's
	 * action command unless another one is set.
	 */
	protected void actions(ActionEvent ae){
		//Ok pressed.
		if(ae.getActionCommand().equals("OK")){
			// When the focused field fails validation, setValues returns false and the dialog
			// stays open with nothing copied.
			if ( setValues() ) {
				//Find minimum of min primer length and max primer length.
				int minLen = Math.min(itsPrimerSearchParams.getMinLength() , itsPrimerSearchParams.getMaxLength()) ;
				//Find minimum of product length and max product length.
				int maxProdLen = Math.min(itsPrimerSearchParams.getMinProductLen(), itsPrimerSearchParams.getMaxProductLen());
				// With the entire sequence selected, the length checks are skipped and the dialog
				// closes at once.
				if (!(itsPrimerSearchParams.getEntireSeq())){
					// For example, with primer length 18 to 25, minLen is 18; with product 100 to
					// 500, maxProdLen is 100. Since 100 > 36, the dialog closes.
					if (itsSearchType == 1){
						//If product length is not more than 2 times of minLen.
						if( !(maxProdLen > (2*minLen))){
							// Only a message is shown; the values setValues already wrote into the
							// parameters stay in place.
							JOptionPane.showMessageDialog(this,MSGBundle.getValue("SMALL_PROD_LEN"), PApplication.APP_TITLE  , JOptionPane.INFORMATION_MESSAGE);
						}
						else{
							itsOption = PRIMER_PARAM;
							dispose();
						}
					}
					else{
						//Product length must be more than 2 times of (minLen + max bases from SNP).
						if (maxProdLen > 2 * (minLen + itsPrimerSearchParams.getMaxBasesFromSnp())){
							itsOption = PRIMER_PARAM;
							dispose();
						}
						else{
							JOptionPane.showMessageDialog(this,MSGBundle.getValue("SMALL_PROD_LEN_1"), PApplication.APP_TITLE  , JOptionPane.INFORMATION_MESSAGE);
						}
					}
				}
				else {
					itsOption = PRIMER_PARAM;
					dispose();
				}
			}
		}//Default pressed.
		// Resets the advanced dialog first and then this dialog's controls; the parameters
		// themselves change only on a later setValues.
		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
			itsAdvanceDlg.defaultAllAdvValues();
			this.defaultValues();
			itsOption = DEFAULT_OPTION;
		}

		//Help button clicked.
		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try{
				// A new HelpDialog is built on each click for the main help index; any failure is
				// printed.
				itsHelpDialog = new HelpDialog(itsParentFrame, this.itsHelpIndex);
				itsHelpDialog.showHelp();
			}
			catch(Exception e)
			{e.printStackTrace();}
		}

		// Requires the parent frame to be a PPTopFrame, otherwise the cast throws
		// ClassCastException.
		if(ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_REACTION"))){
			((PPTopFrame)itsParentFrame).showRConditionDlg(true);
		}
	}

	/**
	 * Identifies radio buttons by their label text, set in basicParamPanel, and ignores whether an
	 * event is a selection or a deselection.
	 */
	private class RBtnItemListener implements ItemListener{

		public void itemStateChanged(ItemEvent e) {
			if(e.getSource() instanceof JRadioButton){
				JRadioButton objRBtn =(JRadioButton)e.getSource();
				if(objRBtn.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))){
					itsTargetTATextFld.setEnabled(true);
					itsTaToleranceTextFld.setEnabled(true);
					itsTmToleranceTextFld.setEnabled(false);
					itsTargetTMTextFld.setEnabled(false);
				}
				if(objRBtn.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))){
					itsTmToleranceTextFld.setEnabled(true);
					itsTargetTMTextFld.setEnabled(true);
					itsTargetTATextFld.setEnabled(false);
					itsTaToleranceTextFld.setEnabled(false);
				}
			}
			// Checked means search type 0: the max-bases field is on and homology avoidance is
			// off. Unchecked means type 1: the max-bases field is off and the homology box is
			// enabled only when BLAST results exist.
			if(e.getSource() instanceof JCheckBox){
				if(!itsSNPFlankingPrimerChk.isSelected()){
					if(itsBlastCount != 0){
						itsAvoidCHomologyChkBox.setEnabled(true);
					}
					else{
						itsAvoidCHomologyChkBox.setEnabled(false);
					}
					itsMaxBasesFromSnpTextFld.setEnabled(false);
					itsMaxBasesFromSnpLbl.setEnabled(false);
					itsSearchType = 1;
				}
				if(itsSNPFlankingPrimerChk.isSelected()){
					itsAvoidCHomologyChkBox.setEnabled(false);
					itsMaxBasesFromSnpTextFld.setEnabled(true);
					itsMaxBasesFromSnpLbl.setEnabled(true);
					itsSearchType = 0;
				}
			}
		}
	}

	/**
	 * Resets controls only, and selecting boxes and radio buttons here runs their listeners, so
	 * enabled states follow. Temperature values come from the parameters' default getters and the
	 * other fields from their own stored defaults.
	 */
	public void defaultValues(){
		try{
			if(isMultiplex){
				itsMultiplexChkBox.setSelected(true);
			}
			else if(itsParentFrame.getSelectedSeqInfo().size() > 1){
				itsMultiplexChkBox.setSelected(true);
			}
			else{
				itsMultiplexChkBox.setSelected(false);
			}
			itsSNPFlankingPrimerChk.setSelected(true);
			itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getDefaultOptimizeTm());
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getDefaultOptimizeTm());
			itsTargetTMTextFld.setValue(itsPrimerSearchParams.getIdealTmDefault());
			itsTargetTATextFld.setValue(itsPrimerSearchParams.getIdealTaDefault());
			itsTmToleranceTextFld.setValue(itsPrimerSearchParams.getTmToleranceDefault());
			itsTaToleranceTextFld.setValue(itsPrimerSearchParams.getDefaultTaTolrence());
			itsProdSizeDiffMinTextFld.setValue(itsProdSizeDiffMinTextFld.getDefaultValue());
			itsProdSizeDiffMaxTextFld.setValue(itsProdSizeDiffMaxTextFld.getDefaultValue());
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue());
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue());
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue());
			itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue());
			itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue());
			itsMaxBasesFromSnpTextFld.setValue(itsMaxBasesFromSnpTextFld.getDefaultValue());
			// Whether the box is enabled depends on the SNP-flanking state set above through its
			// listener.
			if(itsAvoidCHomologyChkBox.isEnabled()){
				itsAvoidCHomologyChkBox.setSelected(true);
			}
		}
		catch(TKOutOfRangeException toe)
		{
			// The first out-of-range value stops the reset, so the fields after it keep their
			// current values.
			toe.printStackTrace();
		}
	}


	/**
	 * Returns false only when the focused field's text fails validation, before anything is
	 * copied.
	 */
	public boolean setValues(){
		try{
			// Fields validate when they lose focus, so the field still holding focus when OK is
			// pressed is checked here instead.
			Component comp = getFocusOwner();
			if(comp instanceof PJTextField){
				boolean isValidToChngFocus = ((PJTextField)comp).validateText();
				if(!isValidToChngFocus){
					if(comp instanceof IntegerField){
						((IntegerField)comp).getValue();
					}
					if(comp instanceof FloatField){
						((FloatField)comp).getValue();
					}
					return isValidToChngFocus;
				}
			}
			// Every control is copied into the parameters, whether or not it is enabled.
			itsPrimerSearchParams.setMultiplex(itsMultiplexChkBox.isSelected());
			itsPrimerSearchParams.setMultiplexSetName(itsMultiplexSetNameTxtFld.getText().trim());
			itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected());
			itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue());
			itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue());
			itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue());
			itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue());
			itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue());
			itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue());
			itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue());
			itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue());
			itsPrimerSearchParams.setMaxBasesFromSnp(itsMaxBasesFromSnpTextFld.getValue());
			itsPrimerSearchParams.setSequenceType(itsSearchType);
			itsPrimerSearchParams.setMinProdSizeDiff(itsProdSizeDiffMinTextFld.getValue());
			itsPrimerSearchParams.setMaxProdSizeDiff(itsProdSizeDiffMaxTextFld.getValue());
			if(itsAvoidCHomologyChkBox.isEnabled()){
				itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			}
			else{
				itsPrimerSearchParams.setAvoidCHomology(false);
			}
			//Do not avoid Template structure.
			itsPrimerSearchParams.setAvoidTemplateStruct(false);
			itsPrimerSearchParams.setAvoidChBxSelected(itsAvoidCHomologyChkBox.isSelected());
			// Runs last so the advanced dialog writes its own values into the same parameters
			// object.
			itsAdvanceDlg.setAdvanceValues();
		}
		catch(TKOutOfRangeException toe)
		{
			// An out-of-range read is printed, the fields after it are not copied, and the method
			// still returns true.
			toe.printStackTrace();
		}
		return true;
	}

	/**
	 * Builds the primer panel as three aligned columns: the mode and length labels, the target and
	 * minimum fields, and the tolerance and maximum fields. Below them sit the homology box and
	 * the Reaction and Advance buttons. The pair panel is stacked underneath.
	 */
	private JPanel basicParamPanel(){
		itsAdvanceBtn.setMnemonic(KeyEvent.VK_V);
		itsAdvanceBtn.setDefaultCapable(false);
		//Add action listener to Advance button
		itsAdvanceBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				// Checks the focused field the same way setValues does and opens the advanced
				// dialog on its primer page only when that text is valid.
				boolean isValidToChngFocus = true;
				Component comp = getFocusOwner();
				if(comp instanceof PJTextField){
					isValidToChngFocus = ((PJTextField)comp).validateText();
					try {
						if(!isValidToChngFocus){
							if(comp instanceof IntegerField){
								((IntegerField)comp).getValue();
							}
							if(comp instanceof FloatField){
								((FloatField)comp).getValue();
							}
						}
					} catch (TKOutOfRangeException e) {
						e.printStackTrace();
					}
				}

				if(isValidToChngFocus){
					itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM);
				}
			}
		});

		itsOptTARadioBtn.setMargin(new java.awt.Insets(0,2,0,2));
		// This text is what RBtnItemListener compares against, so the labels must stay unique.
		itsOptTARadioBtn.setText(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
		itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
		itsOptTMRadioBtn.setMargin(new java.awt.Insets(0,2,0,2));
		itsOptTMRadioBtn.setText(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
		itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);
		// The group makes Ta and Tm mutually exclusive.
		ButtonGroup temGroup = new ButtonGroup();
		temGroup.add(itsOptTARadioBtn);
		temGroup.add(itsOptTMRadioBtn);
		itsTargetTATextFld.setColumns(COL_SIZE);
		JLabel cLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL"));
		JLabel cLbl1 = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		itsTaToleranceTextFld.setColumns(COL_SIZE);
		itsTargetTMTextFld.setColumns(COL_SIZE);
		itsTmToleranceTextFld.setColumns(COL_SIZE);
		JLabel primerLenLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		primerLenLbl .setDisplayedMnemonic(KeyEvent.VK_L);
		primerLenLbl .setLabelFor(itsMinPrimerLenTextFld);
		primerLenLbl .setPreferredSize(itsMaxLblSize);
		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		toLbl.setLabelFor(itsMaxPrimerLenTextFld);
		JLabel bpLbl = new JLabel(MenuBundle.getValue("BP_LBL"));

		itsMinPrimerLenTextFld.setColumns(COL_SIZE);
		itsMaxPrimerLenTextFld.setColumns(COL_SIZE);
		/********* Create radio button and range selection panel ********************/
		JPanel raidoPanel = new JPanel(new GridLayout(0,1));
		raidoPanel.add(getPanel(itsOptTMRadioBtn));
		raidoPanel.add(getPanel(itsOptTARadioBtn));
		raidoPanel.add(getPanel(primerLenLbl));

		/*################ Create text field panel along with c degree string and length range JLabel ######*/
		JPanel textFldPanel = getPanel(itsTargetTMTextFld);
		textFldPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		JPanel tmTolPanel = getPanel(itsTmToleranceTextFld);
		tmTolPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));         // create text field panel along with c degree string

		JPanel taTextFldpanel = getPanel(itsTargetTATextFld);
		taTextFldpanel.add(cLbl);
		JPanel taTolPanel = getPanel(itsTaToleranceTextFld);
		taTolPanel.add(cLbl1);

		JPanel minLenPanel = getPanel(itsMinPrimerLenTextFld);
		minLenPanel.add(toLbl);
		JPanel maxLenPanel = getPanel(itsMaxPrimerLenTextFld);
		maxLenPanel.add(bpLbl);          // create text from min length to max length.

		/*********************Arrange components in a panel as per alignement constraints ***********************/
		JPanel textFldStrPanel = new JPanel(new GridLayout(0,1));
		textFldStrPanel.add(textFldPanel);
		textFldStrPanel.add(taTextFldpanel);
		textFldStrPanel.add(minLenPanel);

		JPanel tolRangePanel = new JPanel(new GridLayout(0,1));
		tolRangePanel.add(tmTolPanel);
		tolRangePanel.add(taTolPanel);
		tolRangePanel.add(maxLenPanel);
		//Create panel and arrange label and text fields in a JPanel.
		JPanel temPanel = new JPanel();
		temPanel.setLayout(new BoxLayout(temPanel, BoxLayout.X_AXIS));
		temPanel.add(raidoPanel);
		temPanel.add(textFldStrPanel);
		temPanel.add(tolRangePanel);
		JPanel checkPanel = getPanel(itsAvoidCHomologyChkBox);
		JPanel RAPanel = new JPanel();
		RAPanel.setLayout(new BoxLayout(RAPanel,BoxLayout.X_AXIS));
		RAPanel.add(checkPanel);
		RAPanel.add(itsRConditionBtn);
		RAPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		RAPanel.add(itsAdvanceBtn);
		//Create panle for basic parameters and boredr title.
		JPanel basicParamPanel = new JPanel();
		basicParamPanel.setLayout(new BoxLayout(basicParamPanel,BoxLayout.Y_AXIS));
		basicParamPanel.add(temPanel);
		basicParamPanel.add(RAPanel);
		JPanel pnlBoder = new JPanel();
		pnlBoder.setLayout(new BoxLayout(pnlBoder,BoxLayout.Y_AXIS));
		pnlBoder.setAlignmentX(Component.LEFT_ALIGNMENT);
		// The border title is a literal, not taken from a bundle.
		basicParamPanel.setBorder(BorderFactory.createTitledBorder
				(BorderFactory.createEtchedBorder(),"Primer parameters"));
		pnlBoder.add(basicParamPanel);
		pnlBoder.add(pairParamPanel());
		return pnlBoder;
	}

	/**
	 * Builds the primer-pair panel: product range, optional max bases from SNP, size difference
	 * and primer count in three aligned columns, with its own Advance button below.
	 */
	private JPanel pairParamPanel(){
		itsPrimerAdvanceBtn.setMnemonic(KeyEvent.VK_N);
		itsPrimerAdvanceBtn.setDefaultCapable(false);
		// add action listener to Advance Buttom
		itsPrimerAdvanceBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				// Same focused-field check as the primer Advance button, opening the pair page
				// instead.
				boolean isValidToChngFocus = true;
				Component comp = getFocusOwner();
				if(comp instanceof PJTextField){
					isValidToChngFocus = ((PJTextField)comp).validateText();
					try {
						if(!isValidToChngFocus){
							if(comp instanceof IntegerField){
								((IntegerField)comp).getValue();
							}
							if(comp instanceof FloatField){
								((FloatField)comp).getValue();
							}
						}
					} catch (TKOutOfRangeException e) {
						e.printStackTrace();
					}
				}
				if(isValidToChngFocus){
					itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM);
				}
			}
		});

		JLabel toLbl = new JLabel(MenuBundle.getValue("TO_LBL"));
		toLbl.setLabelFor(itsMaxProductTextFld);
		toLbl.setPreferredSize(itsCRangeSize);
		JLabel bpLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		JLabel productLbl = new JLabel(PrimerBundle.getValue("AMPLICON_RADIOBTN"));
		productLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		productLbl.setLabelFor(itsMinProductTextFld);
		JLabel primerNoLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL"));
		primerNoLbl.setDisplayedMnemonic(KeyEvent.VK_U);
		primerNoLbl.setLabelFor(itsPrimerNoTxtFld);

		JPanel prodNoPanel = getPanel(itsMinProductTextFld);
		prodNoPanel.add(toLbl);
		JPanel maxProdNoPanel = getPanel(itsMaxProductTextFld);
		maxProdNoPanel.add(bpLbl);
		JPanel xtenPanel = getPanel(itsMaxBasesFromSnpTextFld);
		JPanel priNoPanel = getPanel(itsPrimerNoTxtFld);

		JLabel prodSizeDiffTitleLbl = new JLabel(MenuBundle.getValue("AMPLICON_SIZE_DIFFERENCE"));
		prodSizeDiffTitleLbl.setDisplayedMnemonic(KeyEvent.VK_F);
		prodSizeDiffTitleLbl.setLabelFor(itsProdSizeDiffMinTextFld);
		JLabel minLbl = new JLabel(MenuBundle.getValue("MIN_LBL"));
		minLbl.setLabelFor(itsProdSizeDiffMinTextFld);

		JPanel minMaxPnl = new JPanel();
		minMaxPnl.setLayout(new BoxLayout(minMaxPnl, BoxLayout.X_AXIS));
		minMaxPnl.add(prodSizeDiffTitleLbl);
		// A fixed 108-pixel gap separates the size-difference title from the Min label.
		minMaxPnl.add(Box.createRigidArea(new Dimension(108, 0)));
		minMaxPnl.add(minLbl);
		JLabel maxLbl = new JLabel(MenuBundle.getValue("MAX_LBL"));
		JPanel minDiffPnl = getPanel(itsProdSizeDiffMinTextFld);
		minDiffPnl.add(maxLbl);
		JPanel maxDiffPnl = getPanel(itsProdSizeDiffMaxTextFld);

		// The three columns must get the same number of rows to line up: three normally, or four
		// when isSNPFlanking adds the max-bases label, its field and a blank filler.
		JPanel labelPanel = new JPanel(new GridLayout(0,1));
		labelPanel.add(productLbl);
		if(isSNPFlanking){
			labelPanel.add(itsMaxBasesFromSnpLbl);
		}
		labelPanel.add(minMaxPnl);
		labelPanel.add(primerNoLbl);

		JPanel textPanel = new JPanel(new GridLayout(0,1));
		textPanel.add(prodNoPanel);
		if(isSNPFlanking){
			textPanel.add(xtenPanel);
		}
		textPanel.add(minDiffPnl);
		textPanel.add(priNoPanel);

		JPanel rangePanel = new JPanel(new GridLayout(0,1));
		rangePanel.add(maxProdNoPanel);
		if(isSNPFlanking){
			rangePanel.add(getPanel(new JLabel("")));
		}
		rangePanel.add(maxDiffPnl);
		// A blank filler matches the primer-count row, which has no maximum column.
		rangePanel.add(getPanel(new JLabel("")));



		JPanel textFilesPanel = new JPanel();
		textFilesPanel.setLayout(new BoxLayout(textFilesPanel, BoxLayout.X_AXIS));
		textFilesPanel.add(labelPanel);
		textFilesPanel.add(textPanel);
		textFilesPanel.add(rangePanel);

		JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPnl.add(itsPrimerAdvanceBtn);

		JPanel strBorderPanel = new JPanel();
		strBorderPanel.setLayout(new BoxLayout(strBorderPanel,BoxLayout.Y_AXIS));
		strBorderPanel.add(textFilesPanel);
		strBorderPanel.add(btnPnl);
		strBorderPanel.setBorder(BorderFactory.createTitledBorder
				(BorderFactory.createEtchedBorder(),"Primer pair parameters"));
		return strBorderPanel;
	}

	public static void main(String agrs []){
	}
	/**
	 * Wraps a component in a left-aligned FlowLayout panel so it keeps its preferred size inside
	 * grid cells; callers often append a unit label to the returned panel.
	 */
	private JPanel getPanel(Component toLbl){
		JPanel temPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		temPnl.add(toLbl);
		return temPnl;
	}

	/**
	 * Returns the target Tm field when Tm mode is selected, otherwise the target Ta field.
	 */
	protected Component getIntiatorComponent(){
		Component intiatorComponent = null;
		if(itsOptTMRadioBtn.isSelected()){
			intiatorComponent = itsTargetTMTextFld;
		}else {
			intiatorComponent =	itsTargetTATextFld;
		}
		return intiatorComponent;
	}

	/**
	 * Links Tab order through the temperature fields, the length range, the homology box, the
	 * Reaction and Advance buttons, the product fields, and the primer count into the pair Advance
	 * button.
	 */
	private void setFocusOrder()
	{
		//Temperature fields.
		itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld);
		itsTmToleranceTextFld.setNextFocusableComponent(itsTargetTATextFld);
		itsTargetTATextFld.setNextFocusableComponent(itsTaToleranceTextFld);
		itsTaToleranceTextFld.setNextFocusableComponent(itsMinPrimerLenTextFld);
		//Min primer length Txt Fld
		itsMinPrimerLenTextFld.setNextFocusableComponent(itsMaxPrimerLenTextFld);
		itsMaxPrimerLenTextFld.setNextFocusableComponent(itsAvoidCHomologyChkBox);
		//Avoid homology CheckBox.
		itsAvoidCHomologyChkBox.setNextFocusableComponent(itsRConditionBtn);
		//RCondition Button.
		itsRConditionBtn.setNextFocusableComponent(itsAdvanceBtn);
		//Primer Advance Button
		itsAdvanceBtn.setNextFocusableComponent(itsMinProductTextFld);
		//Primer pair parameters.
		itsMinProductTextFld.setNextFocusableComponent(itsMaxProductTextFld);
		//Max bases from SNP Text field.
		itsMaxBasesFromSnpTextFld.setNextFocusableComponent(itsPrimerNoTxtFld);
		//Primer Number Text Fld.
		itsPrimerNoTxtFld.setNextFocusableComponent(itsPrimerAdvanceBtn);

	}

	/**
	 * Builds a titled panel holding the multiplex box, the set-name label and the set-name field.
	 */
	private JPanel createMultiplexSetPanel(){
		JPanel multiplexSetPnl = new JPanel();
		multiplexSetPnl.setLayout(new BoxLayout(multiplexSetPnl, BoxLayout.X_AXIS));
		multiplexSetPnl.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),MenuBundle.getValue("RESULTANT_MUX_SET_BORDER_TITLE")));
		JPanel namePnl = new JPanel(new FlowLayout());
		namePnl.add(itsMultiplexSetNameLbl);
		namePnl.add(itsMultiplexSetNameTxtFld);
		multiplexSetPnl.add(getPanel(itsMultiplexChkBox));
		multiplexSetPnl.add(namePnl);
		return multiplexSetPnl;
	}

	/**
	 * Builds a single-row titled panel holding the SNP-flanking box.
	 */
	private JPanel createSeachTypePanel(){
		JPanel typeOfPnl = new JPanel();
		typeOfPnl.setLayout(new GridLayout(1, 0,1,0));
		typeOfPnl.add(itsSNPFlankingPrimerChk);
		typeOfPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_OPT_LBL")));
		return typeOfPnl;
	}
	/**
	 * Returns true when a multiplex set with this name already exists. The text is trimmed and
	 * upper-cased first, so "abc " and "ABC" are treated as the same name.
	 */
	public boolean validateSetName(){
		String name = new String();
		name = itsMultiplexSetNameTxtFld.getText().trim().toUpperCase();
		boolean isNameFound = false;
		isNameFound = DBModuleFactory.getPPlexMultiplexModule().isSetNameExists(name);
		return isNameFound;
	}
}
