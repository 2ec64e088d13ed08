/*
 * Builds a modal-style advanced-settings dialog that edits the primer and primer-pair limits held
 * in a FRETOptPrimerParameters object. The constructor creates one range-checked numeric field per
 * setting from the object's current value, range getters and default, then lays them out in two
 * titled label/value panels above a button row. Edits stay in the fields until OK is pressed. OK
 * validates the field that has focus, copies every field back into the same parameters object and
 * disposes the dialog. Default resets the fields only, and Help opens a help window for the file
 * name given at construction.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETOptPrimerParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

// advanced search dialog of FRETOptimalPrimer
public class AdvFRETPrimerDlg extends AbstractAdvDlg  {
	/**
	 * Used both as the digit limit passed to each FloatField and as the visible column width of
	 * every field, IntegerFields included, so all inputs line up at six columns.
	 */
	private final int MAX_DIGITES = 6;

	private FloatField itsHairpinMaxDGIntlimTextFld;
	FloatField itsHairpinMaxDG3EndlimTextFld;
	private FloatField itsSelfDimer3EndDGlimTextFld;
	private FloatField itsSelfDimerIntEndDGlimTextFld;
	private IntegerField itsMaxRunLenTextFld;
	private FloatField itsMax3EndDGLimTextFld;
	private IntegerField itsMinGCClampTextFld;


	private IntegerField itsMaxAmpliconNTextFld;
	private FloatField itsMaxTmMismatchTextFld;
	

	private FloatField itsCrossDimer3EndTextFld;
	private FloatField itsCrossDimerInternalTextFld;
	
	
	private JButton itsDefaultBtn;
	/**
	 * The caller's parameters object, edited in place by setValues; the caller sees the new values
	 * through its own reference once OK succeeds.
	 */
	private FRETOptPrimerParameters itsFRETPrimerParams;
	private String itsHelpFileName = "";
	
	public AdvFRETPrimerDlg(JDialog owner, FRETOptPrimerParameters params, 
							String helpFileName){
		// The owner's parent must be a JFrame, otherwise the cast throws ClassCastException; that
		// frame is later handed to HelpDialog.
		super(owner, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		itsParentFrame = (JFrame)owner.getParent();
		itsFRETPrimerParams = params;
		itsHelpFileName = helpFileName;
		// Must run before setLayout, because the layout methods add the fields and buttons created
		// here; pack then sizes the dialog to that finished layout.
		initializeComponents();
		setLayout();
		pack();
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Calls the superclass closeDialog directly, so closing the window by its frame
				// button goes through the base class's close path rather than any override in this
				// class.
				AdvFRETPrimerDlg.super.closeDialog();
			}
			public void windowOpened(WindowEvent e){
				// Puts the cursor in the 3'-end hairpin field on opening, the same component
				// getIntiatorComponent returns.
				itsHairpinMaxDG3EndlimTextFld.requestFocus();
			}
		});
	}

	protected void initializeComponents(){
		// Called first because itsHelpBtn, itsBtnListener and itsTKFldFocusManager, used below,
		// are inherited and not created in this class.
		super.initializeComponents();
		try {
			TKFldMouseListener mouseListener = new TKFldMouseListener();
	 		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
			// Keeps the Default button from becoming the root pane's default button, so pressing
			// Enter never resets the fields.
			itsDefaultBtn.setDefaultCapable(false);
			itsDefaultBtn.addActionListener(itsBtnListener);
			itsDefaultBtn.addMouseListener(mouseListener);
			itsHelpBtn.addMouseListener(mouseListener);
			// The characters D and H and the Escape key go to the focus manager's ignore lists; D
			// is also the Default button's mnemonic set above.
			char [] chars = {'D','H'};
			int [] keys = {KeyEvent.VK_ESCAPE};
			itsTKFldFocusManager.setIgnoreChars(chars);
			itsTKFldFocusManager.setIgnoreKeyEvents(keys);
			
			//Primer
			itsHairpinMaxDGIntlimTextFld = new FloatField(
				itsFRETPrimerParams.getHairpinInternalDG(), 
				itsFRETPrimerParams.getHPDGIntrLR(), 
				itsFRETPrimerParams.getHPDGIntrUR(), 
				itsFRETPrimerParams.getHPDGIntrDefault(), 
											MAX_DIGITES);
			// Each field follows the same pattern: constructed from the parameters' current value,
			// its LR and UR getters and its default, then given MAX_DIGITES columns and told to
			// validate when it loses focus.
			itsHairpinMaxDGIntlimTextFld.setColumns(MAX_DIGITES);
			itsHairpinMaxDGIntlimTextFld.validateOnFocusLost(true);

			itsHairpinMaxDG3EndlimTextFld = new FloatField(
				itsFRETPrimerParams.getHairpin3EndDG(),
				itsFRETPrimerParams.getHPDG3EndLR(),
				itsFRETPrimerParams.getHPDG3EndUR(),
				itsFRETPrimerParams.getHPDG3EndDefault(), MAX_DIGITES);
			itsHairpinMaxDG3EndlimTextFld.setColumns(MAX_DIGITES);
			itsHairpinMaxDG3EndlimTextFld.validateOnFocusLost(true);

			itsSelfDimer3EndDGlimTextFld = new FloatField(
				itsFRETPrimerParams.getSelfDimer3EndDG(),
				itsFRETPrimerParams.getDimerDG3EndLR(),
				itsFRETPrimerParams.getDimerDG3EndUR(),
				itsFRETPrimerParams.getDimerDG3EndDefault(), MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
			
			itsSelfDimerIntEndDGlimTextFld = new FloatField(
				itsFRETPrimerParams.getSelfDimerInternalDG(),
				itsFRETPrimerParams.getDimerDGIntrLR(),
				itsFRETPrimerParams.getDimerDGIntrUR(),
				itsFRETPrimerParams.getDimerDGIntrDefault(), MAX_DIGITES);
			itsSelfDimerIntEndDGlimTextFld.setColumns(MAX_DIGITES);
			itsSelfDimerIntEndDGlimTextFld.validateOnFocusLost(true);
			
			// IntegerFields take no digit limit, so only the column width limits how they are
			// shown.
			itsMaxRunLenTextFld = new IntegerField(
				itsFRETPrimerParams.getMaxRunLen(),
				itsFRETPrimerParams.getMaxRunLenLR(),
				itsFRETPrimerParams.getMaxRunLenUR(),
				itsFRETPrimerParams.getMaxRunLenDefault());
			itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
			itsMaxRunLenTextFld.validateOnFocusLost(true);
			
			itsMax3EndDGLimTextFld = new FloatField(
				itsFRETPrimerParams.get3EndDGlimit(), 
				itsFRETPrimerParams.get3EndDGlimitLR(),
				itsFRETPrimerParams.get3EndDGlimitUR(), 
				itsFRETPrimerParams.get3EndDGlimitDefault(), MAX_DIGITES);
			itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
			itsMax3EndDGLimTextFld.validateOnFocusLost(true);
			
			itsMinGCClampTextFld = new IntegerField(
				itsFRETPrimerParams.getMinGCClamp(),
				itsFRETPrimerParams.getMinGCClampLR(), 
				itsFRETPrimerParams.getMinGCClampUR(),
				itsFRETPrimerParams.getMinGCClampDefault());
			itsMinGCClampTextFld.setColumns(MAX_DIGITES);
			itsMinGCClampTextFld.validateOnFocusLost(true);

			itsMaxAmpliconNTextFld = new IntegerField(
				itsFRETPrimerParams.getMaxAmpliconN(),
				itsFRETPrimerParams.getMaxAmpliconNLR(),
				itsFRETPrimerParams.getMaxAmpliconNUR(),
				itsFRETPrimerParams.getMaxAmpliconNDefault());
			itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
			itsMaxAmpliconNTextFld.validateOnFocusLost(true);

			itsMaxTmMismatchTextFld = new FloatField(
				itsFRETPrimerParams.getMaxTmMismatch(),
				itsFRETPrimerParams.getMaxTmMismatchLR(),
				itsFRETPrimerParams.getMaxTmMismatchUR(),
				itsFRETPrimerParams.getMaxTmMismatchDefault(), MAX_DIGITES);
			itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
			itsMaxTmMismatchTextFld.validateOnFocusLost(true);
		

			itsCrossDimerInternalTextFld = new FloatField(
				itsFRETPrimerParams.getCrossDimerInternalDG(),
				itsFRETPrimerParams.getCrossDimerInternalDGLR(),
				itsFRETPrimerParams.getCrossDimerInternalDGUR(),
				itsFRETPrimerParams.getCrossDimerInternalDGDefault(),
															MAX_DIGITES); 
			itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
			itsCrossDimerInternalTextFld.validateOnFocusLost(true);
			
			itsCrossDimer3EndTextFld = new FloatField(
				itsFRETPrimerParams.getCrossDimer3EndDG(),
				itsFRETPrimerParams.getCrossDimer3EndDGLR(),
				itsFRETPrimerParams.getCrossDimer3EndDGUR(),
				itsFRETPrimerParams.getCrossDimer3EndDGDefault(),
															MAX_DIGITES); 			
			itsCrossDimer3EndTextFld.setColumns(MAX_DIGITES);
			itsCrossDimer3EndTextFld.validateOnFocusLost(true);

		} catch (TKOutOfRangeException e) {
			// A TKOutOfRangeException from any constructor is only printed; the fields after the
			// one that threw are then not created, and the layout methods that add them run with
			// those references still null.
			e.printStackTrace();
		}
	}
	
	protected void setLayout(){
		// Takes no arguments, so it does not replace Swing's setLayout(LayoutManager); it relies
		// on the content pane using BorderLayout, the JDialog default, for the three regions.
		getContentPane().add(primerPanel(), BorderLayout.NORTH);
		getContentPane().add(primerPairPanel(), BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
	}
	
	protected void actions(ActionEvent e){
		// Only the OK, Default and Help buttons are handled here; for OK, values are written and
		// the dialog disposed only when checkBounds returns true, so a rejected entry leaves the
		// dialog open with the parameters untouched.
		if (e.getSource().equals(itsOkBtn)){
			if(checkBounds()){
				setValues();
				// Set to 0 only on this path, after the values have been copied back.
				itsOption = 0;
				dispose();
			}
		}else if (e.getSource().equals(itsDefaultBtn)){
			defaultValues();
		}else if (e.getSource().equals(itsHelpBtn)){
			HelpDialog helpDlg = 
				new HelpDialog(itsParentFrame, itsHelpFileName);
			helpDlg.showHelp();
		}
	}

	
	private boolean checkBounds() {
		// Starts true, so when focus is not in a toolkit text field, for example on a button, the
		// check passes without validating anything.
		boolean passed = true;
		Component focusOwner = getFocusOwner();
			
		if (focusOwner instanceof PJTextField) {
			// only the toolkit's text fields are validated here
			passed = ((PJTextField)focusOwner).validateText();
			try {
				// On failure the field's getValue is called and its result discarded; a
				// TKOutOfRangeException from it is printed and does not change the false result.
				if (!passed) {
					if (focusOwner instanceof IntegerField) {
						((IntegerField) focusOwner).getValue();
					}	
					if (focusOwner instanceof FloatField) {
						((FloatField) focusOwner).getValue();
					}
				}
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}

		return passed;
	}

	/**
	 * set values
	 */
	private void setValues() {
		
		// Copies the fields into the parameters in a fixed order; if any getValue or setter
		// throws, the remaining setters are skipped, the exception is printed, and the caller
		// still goes on to dispose the dialog.
		try{
			itsFRETPrimerParams.setHairpinInternalDG( 
				itsHairpinMaxDGIntlimTextFld.getValue());
				itsFRETPrimerParams.setHairpin3EndDG( 
				itsHairpinMaxDG3EndlimTextFld.getValue());
			itsFRETPrimerParams.setSelfDimerDG3EndDG(
				itsSelfDimer3EndDGlimTextFld.getValue());
			itsFRETPrimerParams.setSelfDimerInternalDG(
				itsSelfDimerIntEndDGlimTextFld.getValue());
			itsFRETPrimerParams.set3EndDGlimit(
				itsMax3EndDGLimTextFld.getValue());
			itsFRETPrimerParams.setCrossDimerInternalDG(
				itsCrossDimerInternalTextFld.getValue());
			itsFRETPrimerParams.setCrossDimer3EndDG(
				itsCrossDimer3EndTextFld.getValue());
			itsFRETPrimerParams.setMinGCClamp(
				itsMinGCClampTextFld.getValue());
			itsFRETPrimerParams.setMaxRunLen(
				itsMaxRunLenTextFld.getValue());
			itsFRETPrimerParams.setMaxTmMismatch(
				itsMaxTmMismatchTextFld.getValue());
			itsFRETPrimerParams.setMaxAmpliconN(
				itsMaxAmpliconNTextFld.getValue());
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	
	/**
	 * set default values
	 */
	private void defaultValues() {
		
		// Writes each setting's default from the parameters object into its field only; the
		// parameters themselves change only if OK is pressed afterwards.
		try{
			itsHairpinMaxDGIntlimTextFld.setValue(
										itsFRETPrimerParams.getHPDGIntrDefault());
			itsHairpinMaxDG3EndlimTextFld.setValue(
										itsFRETPrimerParams.getHPDG3EndDefault());
			itsSelfDimer3EndDGlimTextFld.setValue(
									itsFRETPrimerParams.getDimerDG3EndDefault());
			itsSelfDimerIntEndDGlimTextFld.setValue(
								itsFRETPrimerParams.getDimerDGIntrDefault());
			itsMax3EndDGLimTextFld.setValue(
									itsFRETPrimerParams.get3EndDGlimitDefault());
			itsCrossDimerInternalTextFld.setValue(
							itsFRETPrimerParams.getCrossDimerInternalDGDefault());
			itsCrossDimer3EndTextFld.setValue(
								itsFRETPrimerParams.getCrossDimer3EndDGDefault());
			itsMinGCClampTextFld.setValue(
									itsFRETPrimerParams.getMinGCClampDefault());
			itsMaxRunLenTextFld.setValue(
									itsFRETPrimerParams.getMaxRunLenDefault());
			itsMaxTmMismatchTextFld.setValue(
									itsFRETPrimerParams.getMaxTmMismatchDefault());
			itsMaxAmpliconNTextFld.setValue(
									itsFRETPrimerParams.getMaxAmpliconNDefault());

		}catch (Exception ex){
			// As in setValues, an exception stops the remaining resets, so the fields after the
			// failing one keep whatever the user typed.
			ex.printStackTrace();
		}
	}
	
		/**
		 *	create primer pair parameters panel
		 */
		private JPanel primerPairPanel(){
			//parameters
			String FILLER = FRETMenuBundle.getValue("FILLER");
			// The FILLER text is appended to this first label only, and the label text is read
			// from the resource bundles.
			JLabel itsMaxAmpliconNLabel = new JLabel(
				MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL") + FILLER);
			// Each label's displayed mnemonic plus setLabelFor lets Alt with that key move focus
			// to the matching field; the keys A, P, I, C, N, M, S, E, G, R, 3 and D are each used
			// once in this dialog.
			itsMaxAmpliconNLabel.setDisplayedMnemonic(KeyEvent.VK_A);
			itsMaxAmpliconNLabel.setLabelFor(itsMaxAmpliconNTextFld);
			
			JLabel itsMaxTmMismatchLabel = new JLabel(
								MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
			itsMaxTmMismatchLabel.setDisplayedMnemonic(KeyEvent.VK_P);
			itsMaxTmMismatchLabel.setLabelFor(itsMaxTmMismatchTextFld);

			JLabel itsCrossDimeInternalLabel = new JLabel(
				FRETMenuBundle.getValue("CROSS_DIMER_LBL_Internal"));
			itsCrossDimeInternalLabel.setDisplayedMnemonic(KeyEvent.VK_I);
			itsCrossDimeInternalLabel.setLabelFor(itsCrossDimerInternalTextFld);
			
			JLabel itsCrossDimer3EndLabel = new JLabel(
				FRETMenuBundle.getValue("CROSS_DIMER_LBL_3End"));
			itsCrossDimer3EndLabel.setDisplayedMnemonic(KeyEvent.VK_C);
			itsCrossDimer3EndLabel.setLabelFor(itsCrossDimer3EndTextFld);


			// Labels and values go into two single-column grids placed side by side, so row n of
			// one grid pairs with row n of the other; both grids must add their rows in the same
			// order, here amplicon, Tm mismatch, cross dimer 3' end, cross dimer internal.
			JPanel paramsPanel = new JPanel(new GridLayout(0,1));
			paramsPanel.add(itsMaxAmpliconNLabel);
			paramsPanel.add(itsMaxTmMismatchLabel);
			paramsPanel.add(itsCrossDimer3EndLabel);
			paramsPanel.add(itsCrossDimeInternalLabel);

			
			// Each value row wraps its field in a left-aligned FlowLayout panel so the grid cell
			// does not stretch the field, and a unit label follows the field where the setting has
			// a unit.
			JPanel maxAmpliconN = new JPanel(new FlowLayout(FlowLayout.LEFT));
			maxAmpliconN.add(itsMaxAmpliconNTextFld);
			
			JPanel maxTmMismatch = new JPanel(new FlowLayout(FlowLayout.LEFT));
			maxTmMismatch.add(itsMaxTmMismatchTextFld);
			maxTmMismatch.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

			JPanel crossDimerInternal = new JPanel(new FlowLayout(FlowLayout.LEFT));
			crossDimerInternal.add(itsCrossDimerInternalTextFld);
			crossDimerInternal.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

			JPanel crossDimer3EndP = new JPanel(new FlowLayout(FlowLayout.LEFT));
			crossDimer3EndP.add(itsCrossDimer3EndTextFld);
			crossDimer3EndP.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

			JPanel valuePanel = new JPanel(new GridLayout(0,1));
			valuePanel.add(maxAmpliconN);
			valuePanel.add(maxTmMismatch);
			valuePanel.add(crossDimer3EndP);
			valuePanel.add(crossDimerInternal);
			
			
			JPanel mainPanel = new JPanel();
			// X_AXIS BoxLayout places the label column to the left of the value column without
			// forcing them to equal widths.
			mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
			mainPanel.add(paramsPanel);
			mainPanel.add(valuePanel);	
			mainPanel.setBorder(BorderFactory.createTitledBorder(
			FRETMenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
			return mainPanel;
		}
		
	/**
	 *	create primer parameters panel
	 */
	private JPanel primerPanel(){
		//hairpin parameters
		
		JLabel itsHairpaninIntLimitLabel = new JLabel(
					FRETMenuBundle.getValue("HAIRPIN_INT__LBL"));
		itsHairpaninIntLimitLabel.setDisplayedMnemonic(KeyEvent.VK_N);
		itsHairpaninIntLimitLabel.setLabelFor(itsHairpinMaxDGIntlimTextFld);
		
		JLabel itsHairpin3EndLimitLabel = new JLabel(
					FRETMenuBundle.getValue("HAIRPIN_3End__LBL"));
		itsHairpin3EndLimitLabel.setDisplayedMnemonic(KeyEvent.VK_M);
		itsHairpin3EndLimitLabel.setLabelFor(itsHairpinMaxDG3EndlimTextFld);

		
		JLabel itsSelfDimer3EndLabel = new JLabel(
								FRETMenuBundle.getValue("SELF_DIMER_LBL_3End"));
		itsSelfDimer3EndLabel.setDisplayedMnemonic(KeyEvent.VK_S);
		itsSelfDimer3EndLabel.setLabelFor(itsSelfDimer3EndDGlimTextFld);

		
		JLabel itsSelfDimerLabel_Internal = new JLabel(
						FRETMenuBundle.getValue("SELF_DIMER_LBL_INTERNAL"));
		itsSelfDimerLabel_Internal.setDisplayedMnemonic(KeyEvent.VK_E);
		itsSelfDimerLabel_Internal.setLabelFor(itsSelfDimerIntEndDGlimTextFld);

		
		
		JLabel minGCClampLabel = new JLabel(
			MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
		minGCClampLabel.setDisplayedMnemonic(KeyEvent.VK_G);
		minGCClampLabel.setLabelFor(itsMinGCClampTextFld);
		
	
		JLabel MaxRunLenLabel = new JLabel(
						MenuBundle.getValue("RUNREPEAT_LBL"));
		MaxRunLenLabel.setDisplayedMnemonic(KeyEvent.VK_R);
		MaxRunLenLabel.setLabelFor(itsMaxRunLenTextFld);

		JPanel maxHairpinBox3End = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxHairpinBox3End.add(itsHairpinMaxDG3EndlimTextFld);
		maxHairpinBox3End.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));


		JPanel hairpinInternal = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hairpinInternal.add(itsHairpinMaxDGIntlimTextFld);
		hairpinInternal.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel maxSelfDimer3End = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxSelfDimer3End.add(itsSelfDimer3EndDGlimTextFld);
		maxSelfDimer3End.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel maxSelfDimerInternal = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxSelfDimerInternal.add(itsSelfDimerIntEndDGlimTextFld);
		maxSelfDimerInternal.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel maxRunPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxRunPanel.add(itsMaxRunLenTextFld);
		maxRunPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		JLabel itsAdv3EndLabel = new JLabel(
						MenuBundle.getValue("3END_LBL"));
		itsAdv3EndLabel.setDisplayedMnemonic(KeyEvent.VK_3);
		itsAdv3EndLabel.setLabelFor(itsMax3EndDGLimTextFld);

		
		// Row order here, hairpin 3' end, hairpin internal, self dimer 3' end, self dimer
		// internal, run length, 3' end limit, GC clamp, must match the valuePanel order below, or
		// labels would sit beside the wrong fields.
		JPanel paramsPanel = new JPanel(new GridLayout(0,1));
		paramsPanel.add(itsHairpin3EndLimitLabel);
		paramsPanel.add(itsHairpaninIntLimitLabel);
		paramsPanel.add(itsSelfDimer3EndLabel);
		paramsPanel.add(itsSelfDimerLabel_Internal);
		paramsPanel.add(MaxRunLenLabel);
		paramsPanel.add(itsAdv3EndLabel);
		paramsPanel.add(minGCClampLabel);
		

		JPanel itsAdv3EndPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsAdv3EndPanel.add(itsMax3EndDGLimTextFld);
		itsAdv3EndPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		
		JPanel minGCClampPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// The GC clamp and run length rows are the only ones in this panel whose field has no kcal
		// label after it; run length shows a BP label instead.
		minGCClampPanel.add(itsMinGCClampTextFld);

		JPanel valuePanel = new JPanel(new GridLayout(0,1));
		valuePanel.add(maxHairpinBox3End);
		valuePanel.add(hairpinInternal);
		valuePanel.add(maxSelfDimer3End);
		valuePanel.add(maxSelfDimerInternal);
		valuePanel.add(maxRunPanel);		
		valuePanel.add(itsAdv3EndPanel);
		valuePanel.add(minGCClampPanel);
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.X_AXIS));
		mainPanel.add(paramsPanel);
		mainPanel.add(valuePanel);	
		mainPanel.setBorder(BorderFactory.createTitledBorder(
											FRETMenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
		return mainPanel;
	}
		
	private JPanel getBtnPanel(){
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		JPanel btnPanel = new JPanel();
		// One row of three equal cells with 5-pixel gaps, so OK, Cancel and Help get the same
		// width.
		btnPanel.setLayout(new GridLayout(1,3,5,5));
		btnPanel.add(itsOkBtn);
		btnPanel.add(itsCancelBtn);
		btnPanel.add(itsHelpBtn);
		
		// Default sits alone at the left edge and the OK/Cancel/Help group at the right, separated
		// by whatever width the dialog has beyond both.
		mainPanel.add(itsDefaultBtn, BorderLayout.WEST);
		mainPanel.add(btnPanel, BorderLayout.EAST);
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return mainPanel;
	}
	
	protected Component getIntiatorComponent(){
		// Returns the same field that windowOpened gives focus to, the 3'-end hairpin limit.
		return itsHairpinMaxDG3EndlimTextFld;
	}
}
