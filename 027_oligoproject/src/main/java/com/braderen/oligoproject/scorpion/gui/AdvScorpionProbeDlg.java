package com.braderen.oligoproject.scorpion.gui;

import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This dialog is for advanced scorpion probe search parameters
 * 
 * The Scorpion Probe Search has following parameters
 *   1) Maximum self dimer Delta G
 *   2) Maximum hairpin Delta G
 *   3) Maximum Run/Repeats length
 *   4) Maximum cross dimer internal Delta G
 *   5) Distance between Scorpion Primer and Scorpion Probe and its tolerance
 *   
 * This dialog is used to edit the parameters
 *
 */
class AdvScorpionProbeDlg extends AbstractAdvDlg {

	/**
	 * constant to maximum digit
	 */	
	private final int MAX_DIGITES = 6;

	/**
	 * this object is used for hairpin DeltaG text field
	 */
	FloatField itsHPDGTxtFld;

	/**
	 * this object is used for self dimer Delta G text field
	 */	
	private FloatField itsSelfDimerTxtFld;

	/**
	 * this object is used for Runs/Repeats text field
	 */
	private IntegerField itsRunsRepeatsTxtFld;
	 
	/**
	 * this object is used for cross dimer max DeltaG internal text fiield
	 */
	private FloatField itsMultiplxMaxDGIntTxtFld;
	
	/**
	 * this object is used for default button
	 */
	private JButton itsDefaultBtn;

	/**
	 * this object is used for the distance between the scorpion primer and scorpion probe
	 */
	private IntegerField itsScorpPrimerProbeDistTxtFld;

	/**
	 * this object is used for the tolerance of the distance between the scorpion primer and scorpion probe  
	 */
	private IntegerField itsScorpionPrimerProbeDistTolFld;

	/**
	 * this object is used for evaluate scorpion probe dialog
	 */
	private final EvaluateScorpionDlg evaluateDlg;

	/**
	 * Takes its current values and allowed ranges from evaluateDlg's itsScorpProbeParams, so that
	 * object must be filled before this dialog is built. The parent's own parent is cast to
	 * JFrame, so the parent dialog has to be owned by a frame or a ClassCastException is thrown.
	 */
	public AdvScorpionProbeDlg(EvaluateScorpionDlg evaluateScorpionProbeDlg, JDialog parent) {
		super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		this.evaluateDlg = evaluateScorpionProbeDlg;
		itsParentFrame = (JFrame) parent.getParent();
		// Fields must exist before setLayout, because createParamPanel adds them to panels and
		// binds labels to them.
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new EvaluateScorpionProbeDlgWindowListener(this));
	}// end constructor

	/**
	 * Initialize all components
	 */
	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		TKFldMouseListener mouseListener = new TKFldMouseListener();
	
		// initialize default button
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic('D');
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.addMouseListener(mouseListener);
		// Mouse listener goes on both buttons, so focus-validation handling stays consistent when
		// the user clicks away from a field.
		itsHelpBtn.addMouseListener(mouseListener);
		
		//ignore these specific characters and key strokes
		char characters[] = { 'D', 'H'};
		// The focus manager ignores D, H and Escape, so the Default and Help mnemonics and closing
		// the dialog do not trigger field validation.
		int keyStrokes[] = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(characters);
		itsTKFldFocusManager.setIgnoreKeyEvents(keyStrokes);
		// Any failure building a field is only printed. Later fields would then stay null, and the
		// layout and setValues would fail on them.
		try {
			// initialize the self dimer text field

			itsSelfDimerTxtFld = new FloatField(evaluateDlg.itsScorpProbeParams.getSelfDimerInternalDG(),
					evaluateDlg.itsScorpProbeParams.getDimerDGIntrLR(),
					evaluateDlg.itsScorpProbeParams.getDimerDGIntrUR(),
					evaluateDlg.itsScorpProbeParams.getDimerDGIntrDefault(), 
					MAX_DIGITES);
			// Each field is sized to MAX_DIGITES columns, the same digit limit passed to
			// FloatField, so its width matches what it accepts.
			itsSelfDimerTxtFld.setColumns(MAX_DIGITES);
			itsSelfDimerTxtFld.validateOnFocusLost(true);

			// initialize the hairpin DG/Internal textfield
			itsHPDGTxtFld = new FloatField(evaluateDlg.itsScorpProbeParams.getHairpinInternalDG(),
					evaluateDlg.itsScorpProbeParams.getHPDGIntrLR(),
					evaluateDlg.itsScorpProbeParams.getHPDGIntrUR(),
					evaluateDlg.itsScorpProbeParams.getHPDGIntrDefault(), 
					MAX_DIGITES);
			itsHPDGTxtFld.setColumns(MAX_DIGITES);
			itsHPDGTxtFld.validateOnFocusLost(true);

			// initialize the max run/repeat textfield
			itsRunsRepeatsTxtFld = new IntegerField(evaluateDlg.itsScorpProbeParams.getMaxRunLen(),
					evaluateDlg.itsScorpProbeParams.getMaxRunLenLR(),
					evaluateDlg.itsScorpProbeParams.getMaxRunLenUR(),
					evaluateDlg.itsScorpProbeParams.getMaxRunLenDefault());
			itsRunsRepeatsTxtFld.setColumns(MAX_DIGITES);
			itsRunsRepeatsTxtFld.validateOnFocusLost(true);

			// initialize the max multiplex DeltaG TextField
			
			itsMultiplxMaxDGIntTxtFld = new FloatField(evaluateDlg.itsScorpProbeParams.getCrossDimerDGlimit(),
					evaluateDlg.itsScorpProbeParams.getCrossDimerDgLR(),
					evaluateDlg.itsScorpProbeParams.getCrossDimerDgUR(),
					evaluateDlg.itsScorpProbeParams.getCrossDimerDgDefault(), MAX_DIGITES);
			
			
			itsMultiplxMaxDGIntTxtFld.setColumns(MAX_DIGITES);
			itsMultiplxMaxDGIntTxtFld.validateOnFocusLost(true);

			// initialize the scorpion primer/probe distance TextField
			
			itsScorpPrimerProbeDistTxtFld = new IntegerField(evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDist(),
					evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistLR(),
					evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistUR(),
					evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistDefault()
			);
			
			itsScorpPrimerProbeDistTxtFld.setColumns(MAX_DIGITES);
			itsScorpPrimerProbeDistTxtFld.validateOnFocusLost(true);

			// initialize the scorpion primer/probe distance tolerance TextField

			itsScorpionPrimerProbeDistTolFld = new IntegerField(
					evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistTol(),
					evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistTolLR(),
					evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistTolUR(),
					evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
			
			itsScorpionPrimerProbeDistTolFld.setColumns(MAX_DIGITES);
			itsScorpionPrimerProbeDistTolFld.validateOnFocusLost(true);

		} catch (Exception e) {
			// A failed field build is printed and the dialog still opens.
			e.printStackTrace();
		}
	}// end initializeComponents

	protected void setLayout() {
		getContentPane().add(createParamPanel(), BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
	}// end setLayout

	/**
	 * OK closes the dialog only if the focused field passes validation. itsOption 0 marks
	 * acceptance, and Cancel leaves the parameters untouched.
	 */
	protected void actions(ActionEvent e) {
		if (e.getSource().equals(itsOkBtn)) {
			if (checkBounds()) {
				setValues();
				// 0 is the accepted result, and the values are written before dispose so callers
				// see them on return.
				itsOption = 0;
				dispose();
			}// end if
		}// end if
		else if (e.getSource().equals(itsDefaultBtn)) {
			defaultValues();
		} else if (e.getSource().equals(itsHelpBtn)) {
			itsHelpDialog = new HelpDialog(itsParentFrame, evaluateDlg.itsSearchProbeHelpIndex,
				 evaluateDlg.itsAdvProbeSearchHelpIndex);
			itsHelpDialog.showHelp();
			
		}// end else if
	}// end actions

	/**
	 * @return check bounds of all text fields
	 */
	private boolean checkBounds() {
		boolean valid = true;
		// Only the field that has focus is checked here. The other fields were already validated
		// when they lost focus, since validateOnFocusLost is on.
		Component comp = getFocusOwner();// get the focus owner component
		//check to make sure this component is a validating text field
		if (comp instanceof PJTextField) {
			valid = ((PJTextField) comp).validateText();
			try {
				// On an invalid entry getValue is called only for its side effect. An out-of-range
				// exception is printed, and false is still returned, so the dialog stays open.
				if (!valid) {
					if (comp instanceof IntegerField) {
						((IntegerField) comp).getValue();
					}
					if (comp instanceof FloatField) {
						((FloatField) comp).getValue();
					}
				}
			} catch (TKOutOfRangeException outOfRangeException) {
				outOfRangeException.printStackTrace();
			}
		}
		return valid;
	}// end checkBounds

	/**
	 * set all current text field values
	 */
	private void setValues() {
		try {
			
			// The cross-dimer limit, run length, hairpin, self-dimer and distance values are
			// copied straight from the fields.
			evaluateDlg.itsScorpProbeParams.setCrossDimerDGlimit(itsMultiplxMaxDGIntTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setMaxRunLen(itsRunsRepeatsTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setHairpinInternalDG(itsHPDGTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setSelfDimerInternalDG(itsSelfDimerTxtFld.getValue());
			// Avoiding a G base is always turned off from this dialog, since it has no control for
			// it.
			evaluateDlg.itsScorpProbeParams.setAvoidGBase(false);
			evaluateDlg.itsScorpProbeParams.setProbeScorpPrimerDist(itsScorpPrimerProbeDistTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setProbeScorpPrimerDistTol(itsScorpionPrimerProbeDistTolFld.getValue());
			// The one hairpin field also sets the 3' end hairpin limit, and the self-dimer field
			// likewise sets the 3' end limit, so each internal and 3' end pair always ends up
			// equal.
			evaluateDlg.itsScorpProbeParams.setHairpin3EndDG(itsHPDGTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setSelfDimerDG3EndDG(itsSelfDimerTxtFld.getValue());
		} catch (Exception e1) {
			// If any getValue fails, the setters before it have already run, so the parameters can
			// be left partly updated.
			e1.printStackTrace();
		}	
	}// end setValues
	
	/**
	 * set default values for text fields 
	 */
	private void defaultValues() {
		// Only the display is reset here. The parameters change only when OK is pressed later.
		try {
			
			itsMultiplxMaxDGIntTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getCrossDimerDgDefault());
			itsRunsRepeatsTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getMaxRunLenDefault());
			itsHPDGTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getHPDGIntrDefault());
			itsSelfDimerTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getDimerDGIntrDefault());
			itsScorpPrimerProbeDistTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
			itsScorpionPrimerProbeDistTolFld.setValue(evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());

		} catch (Exception e1) {
			e1.printStackTrace();
		}	
	}// end defaultValues
	

	/**
	 * create param panel for all selections
	 */
	private JPanel createParamPanel() {
		JLabel hpDGLbl = new JLabel(MenuBundle.getValue("HAIRPIN_DG_LBL"));
		hpDGLbl.setDisplayedMnemonic('G');
		hpDGLbl.setLabelFor(itsHPDGTxtFld);
		JPanel hpDGLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hpDGLblPnl.add(hpDGLbl);
	
		JLabel selfDGLbl = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL1"));
		selfDGLbl.setDisplayedMnemonic('S');
		selfDGLbl.setLabelFor(itsSelfDimerTxtFld);
		JPanel selfDimerLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selfDimerLblPnl.add(selfDGLbl);
	
		JLabel rrLbl = new JLabel(MenuBundle.getValue("RUNSANDREPEAT_LBL"));
		rrLbl.setDisplayedMnemonic('R');
		rrLbl.setLabelFor(itsRunsRepeatsTxtFld);
		JPanel rrLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rrLblPnl.add(rrLbl);
	
		JLabel multiplxMaxLbl = new JLabel(ScorpionBundle.getValue("MULTIPLEX_MAX_DG_INTERNAL"));
		multiplxMaxLbl.setDisplayedMnemonic('M');
		multiplxMaxLbl.setLabelFor(itsMultiplxMaxDGIntTxtFld);
		JPanel multiplxMaxLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		multiplxMaxLblPnl.add(multiplxMaxLbl);
	
		
		// This flow panel is created but never given the distance label, which goes straight into
		// the label grid below.
		JPanel scorpPriPRobeDistPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel scorpPriProbeDistLbl = new JLabel(ScorpionBundle.getValue("DISTANCE_BTN_SCORP_PRIMER_PROBE"));
		scorpPriProbeDistLbl.setDisplayedMnemonic('D');
		scorpPriProbeDistLbl.setLabelFor(itsScorpPrimerProbeDistTxtFld);
	
		// the labels are moved out of their flow panels into the grid
		JPanel lblPanel = new JPanel(new GridLayout(0,1));
		lblPanel.add(hpDGLbl);
		lblPanel.add(selfDGLbl);
		lblPanel.add(rrLbl);
		lblPanel.add(multiplxMaxLbl);
		lblPanel.add(scorpPriProbeDistLbl);
		// A blank row keeps the label grid at the same six rows as compPnl, so each label lines up
		// with its field.
		lblPanel.add(new JLabel("  "));
	
		// Add components to the pannel
		JPanel selfDimerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selfDimerPnl.add(itsSelfDimerTxtFld);
		selfDimerPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel hpDGPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hpDGPnl.add(itsHPDGTxtFld);
		hpDGPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel rrPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rrPnl.add(itsRunsRepeatsTxtFld);
		rrPnl.add(new JLabel(MenuBundle.getValue("BP_LBL")));
	
		JPanel maxMultiPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxMultiPnl.add(itsMultiplxMaxDGIntTxtFld);
		maxMultiPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
	
		JPanel normalizedPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		normalizedPnl.add(new JLabel(" "));
	
		JPanel scorpPrimerProbeDistPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		 
		scorpPrimerProbeDistPanel.add(itsScorpPrimerProbeDistTxtFld);
		// Distance and tolerance share one row, separated by the range label, so the distance
		// label covers both fields.
		scorpPrimerProbeDistPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		scorpPrimerProbeDistPanel.add(itsScorpionPrimerProbeDistTolFld);
		scorpPrimerProbeDistPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
	
		JPanel compPnl = new JPanel(new GridLayout(0,1));
		compPnl.add(hpDGPnl);
		compPnl.add(selfDimerPnl);
		compPnl.add(rrPnl);
		compPnl.add(maxMultiPnl);
		compPnl.add(scorpPrimerProbeDistPanel);
		// This spacer row pairs with the blank label in lblPanel.
		compPnl.add(normalizedPnl);
	
		// put it all together
		JPanel paramPnl = new JPanel();
		paramPnl.setLayout(new BoxLayout(paramPnl, BoxLayout.X_AXIS));
		paramPnl.add(lblPanel);
		paramPnl.add(compPnl);
		paramPnl.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PROBE_PARAM_BORDER")));
		return paramPnl;
	}// end createParamPanel

	/**
	 * @return button panel
	 */
	private JPanel getBtnPanel() {
		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new BorderLayout());
		JPanel okPnl = new JPanel();
		okPnl.setLayout(new GridLayout(1, 3, 5, 5));
		okPnl.add(itsOkBtn);
		okPnl.add(itsCancelBtn);
		okPnl.add(itsHelpBtn);
		// Default sits on the west and OK, Cancel and Help on the east.
		btnPnl.add(itsDefaultBtn, BorderLayout.WEST);
		btnPnl.add(okPnl, BorderLayout.EAST);
		btnPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return btnPnl;
	}// end getBtnPanel

	@Override
	protected Component getIntiatorComponent() {
		// The hairpin field is the component the base dialog starts from.
		return itsHPDGTxtFld;
	}// end getIntiatorComponent

}// end class AdvScorpionProbeDlg
