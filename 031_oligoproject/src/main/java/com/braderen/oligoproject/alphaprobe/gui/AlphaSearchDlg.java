/*
 * Edits the alpha probe search settings in a modal-style dialog and stores them in a serialized
 * file between sessions. The constructor reads an AlphaSearchParameters container from a file in
 * the data folder under the working directory, or creates a new one if reading fails. It then
 * builds range-checked integer and float fields from the container's primer and probe parameter
 * objects and lays them out in a primer panel, a probe panel and a button row. On OK, the focused
 * field is checked first, then the lengths are cross-checked against the first selected sequence.
 * The field values are then copied back into those same parameter objects, a fresh container
 * holding them is written to the file, and the dialog closes with OK_OPTION. The two Advanced
 * buttons open sub-dialogs that are handed the same parameter objects, and getParameters exposes
 * the container to the caller.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.alphaprobe.data.AlphaProbeParameters;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.PrimerBundle;
import com.braderen.common.primer.data.AlphaPrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.AlphaProbeBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The buttons and radio buttons all register the inherited itsBtnListener, and actions() tells
 * them apart only by comparing the event source against each field in turn.
 */
public class AlphaSearchDlg extends AbstractAdvDlg {

	/**
	 * Serves both as the visible column count of every numeric field and as the last argument of
	 * each FloatField constructor.
	 */
	private final int MAX_DIGITES = 6;
	
	/*
	 * Primer cutomizable parameters
	 */
	private IntegerField itsMinPrimerLenTxtFld;
	private IntegerField itsMaxPrimerLenTxtFld;
	private FloatField itsPrimerTargetTmTxtFld;
	private FloatField itsPrimerTargetTaTxtFld;	
	private FloatField itsPrimerTmToleranceTxtFld;
	private FloatField itsPrimerTaToleranceTxtFld;
	private IntegerField itsMinProductTxtFld;
	private IntegerField itsMaxProductTxtFld;
	
	/*
	* Alpha probe customizable parameters
	*/
	private IntegerField itsMinProbeLenTxtFld;
	private IntegerField itsMaxProbeLenTxtFld;
	private FloatField itsDonorTmTxtFld;
	private FloatField itsDonorTmToleranceTxtFld;
	private FloatField itsAcceptorTmTxtFld;
	private FloatField itsAcceptorTmToleranceTxtFld;
	private IntegerField itsFromDistBetProbes;
	private IntegerField itsToDistBetProbes;
	private IntegerField itsProbeNoTxtFld;
	
	/**
	 * Read from disk in the constructor and replaced by a newly built container in
	 * writeAlphaSearchParam when OK succeeds; getParameters returns whichever instance is current.
	 */
	private AlphaSearchParameters itsSearchParameters;
	/**
	 * These two objects seed every field, are handed to the advanced sub-dialogs, and receive the
	 * edited values in setValues, so all three share one instance of each.
	 */
	private AlphaPrimerParameters itsPrimerParameters;
	private AlphaProbeParameters itsProbeParameters;
	
	private JButton itsDefaultBtn;
	private JButton itsAdvPrimerBtn;
	private JButton itsAlphaAdvBtn;
	
	/**
	 * The two are set to opposite states from getOptimizeTm; the selection decides which
	 * target/tolerance pair is editable, and itsOptTMRadioBtn's state is saved back as the
	 * optimize-Tm flag.
	 */
	private JRadioButton itsOptTARadioBtn;
	private JRadioButton itsOptTMRadioBtn;
	/**
	 * Grouped in initAlphaProbeParams so that selecting one clears the other; their states are
	 * written back as the sense and antisense output flags.
	 */
	private JRadioButton itsSensePrbRBtn;
	private JRadioButton itsAntiSensePrbRBtn;
	
	/**
	 * Only forwarded to AdvAlphaProbeDlg.
	 */
	private boolean isSNP = false;
	/**
	 * Passed to HelpDialog when Help is pressed; the advanced sub-dialogs receive an empty string
	 * instead.
	 */
	private String itsHelpIndex = "";
	
	/**
	 * Order matters here: the parameters must be read before initializeComponents, because every
	 * field is built from itsPrimerParameters and itsProbeParameters, and setLayout must follow
	 * because the panels add those fields; pack then sizes the dialog to the finished layout.
	 */
	public AlphaSearchDlg(JFrame theOwner, boolean isSNP, String helpIndex){
		super(theOwner, AlphaProbeBundle.getValue("ALPHASCREEN_DLG_TITLE"));
		this.isSNP = isSNP;
		itsHelpIndex = helpIndex;
		// Never null: readAlphaParam falls back to a new AlphaSearchParameters when the file
		// cannot be read.
		itsSearchParameters = readAlphaParam(); // Read parameters
		itsPrimerParameters = (AlphaPrimerParameters)itsSearchParameters.getAlphaPrimerParameters();
		itsProbeParameters = (AlphaProbeParameters)itsSearchParameters.getAlphaProbeParameters();
		
		initializeComponents();
		setLayout();
		
		// Resize dialog to its preferred size
		pack();
	}
	/**
	 * Runs the inherited setup, then builds the primer and probe fields; any exception from that
	 * construction, such as the declared TKOutOfRangeException, is only printed, and the fields
	 * not yet built stay null.
	 */
	protected void initializeComponents(){
		super.initializeComponents();
		try{
			// Both initializers must finish before adjustFoucusOrder, which links the probe fields
			// and the two Advanced buttons.
			initPrimerParams();
			initAlphaProbeParams();
		}catch(Exception  ex){
			ex.printStackTrace();
		}

		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.addMouseListener(new TKFldMouseListener());
		// 'D' matches the Default button's mnemonic set just above; the ignored characters and the
		// Escape key are handed to the inherited focus manager.
		char[] ignorechars = {'D', 'H'};
		int[] ignoreKeyEvents = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignorechars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
		
		// Both Advanced buttons share the same label, so only their mnemonics N and V and their
		// object identity in actions() distinguish them.
		itsAdvPrimerBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsAdvPrimerBtn.setMnemonic(KeyEvent.VK_N);
		itsAdvPrimerBtn.setDefaultCapable(false);
		itsAdvPrimerBtn.addActionListener(itsBtnListener);
		
		itsAlphaAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsAlphaAdvBtn.setMnemonic(KeyEvent.VK_V);
		itsAlphaAdvBtn.setDefaultCapable(false);
		itsAlphaAdvBtn.addActionListener(itsBtnListener);
		
		// Called last because the focus chain references itsAdvPrimerBtn and itsAlphaAdvBtn, which
		// only exist after the lines above.
		adjustFoucusOrder();
	}
	/*
	 * Initialize the primer fields.
	 */
	private void initPrimerParams() throws TKOutOfRangeException{
		
		// Each field is built from four values: the current parameter, the values of the matching
		// LR and UR getters, and the default. validateOnFocusLost(true) is requested so that each
		// field is checked when the user leaves it.
		itsMinPrimerLenTxtFld = new IntegerField(itsPrimerParameters.getMinLength(), 
												 itsPrimerParameters.getMinLengthLR(),
												 itsPrimerParameters.getMinLengthUR(), 
												 itsPrimerParameters.getMinLengthDefault());
		itsMinPrimerLenTxtFld.setColumns(MAX_DIGITES);
		itsMinPrimerLenTxtFld.validateOnFocusLost(true);
		
		itsMaxPrimerLenTxtFld = new IntegerField(itsPrimerParameters.getMaxLength(), 
												 itsPrimerParameters.getMaxLengthLR(),
												 itsPrimerParameters.getMaxLengthUR(), 
												 itsPrimerParameters.getMaxLengthDefault());
		itsMaxPrimerLenTxtFld.setColumns(MAX_DIGITES);
		itsMaxPrimerLenTxtFld.validateOnFocusLost(true);
		
		// Float fields take MAX_DIGITES as an extra fifth constructor argument, unlike the integer
		// fields.
		itsPrimerTargetTaTxtFld = new FloatField(itsPrimerParameters.getIdealTa(),
												 itsPrimerParameters.getIdealTaLR(),
												 itsPrimerParameters.getIdealTaUR(),
												 itsPrimerParameters.getIdealTaDefault(),
												 MAX_DIGITES);
		itsPrimerTargetTaTxtFld.setColumns(MAX_DIGITES);
		itsPrimerTargetTaTxtFld.validateOnFocusLost(true);
		
		itsPrimerTargetTmTxtFld = new FloatField(itsPrimerParameters.getIdealTm(),
												 itsPrimerParameters.getIdealTmLR(),
												 itsPrimerParameters.getIdealTmUR(),
												 itsPrimerParameters.getIdealTmDefault(),
												 MAX_DIGITES);
		itsPrimerTargetTmTxtFld.setColumns(MAX_DIGITES);
		itsPrimerTargetTmTxtFld.validateOnFocusLost(true);
		
		itsPrimerTmToleranceTxtFld = new FloatField(itsPrimerParameters.getTmTolerance(),
													itsPrimerParameters.getTmToleranceLR(),
													itsPrimerParameters.getTmToleranceUR(),
													itsPrimerParameters.getTmToleranceDefault(),
													MAX_DIGITES);
		itsPrimerTmToleranceTxtFld.setColumns(MAX_DIGITES);
		itsPrimerTmToleranceTxtFld.validateOnFocusLost(true);
								
		// The getter names with the spelling "Tolrence" are used as the parameter class declares
		// them.
		itsPrimerTaToleranceTxtFld = new FloatField(itsPrimerParameters.getTaTolrence(),
											     	itsPrimerParameters.getTaTolrenceLR(),
											     	itsPrimerParameters.getTaTolrenceUR(),
											     	itsPrimerParameters.getDefaultTaTolrence(),
													MAX_DIGITES);
		itsPrimerTaToleranceTxtFld.setColumns(MAX_DIGITES);
		itsPrimerTaToleranceTxtFld.validateOnFocusLost(true);
		
		itsMinProductTxtFld = new IntegerField(itsPrimerParameters.getMinProductLen(),
												itsPrimerParameters.getMinProductLenLR(),
												itsPrimerParameters.getMinProductLenUR(),
												itsPrimerParameters.getMinProductLenDefault());
		itsMinProductTxtFld.setColumns(MAX_DIGITES);
		itsMinProductTxtFld.validateOnFocusLost(true);
		
		itsMaxProductTxtFld = new IntegerField(itsPrimerParameters.getMaxProductLen(),
											   itsPrimerParameters.getMaxProductLenLR(),
											   itsPrimerParameters.getMaxProductLenUR(),
											   itsPrimerParameters.getMaxProductLenDefault());
		itsMaxProductTxtFld.setColumns(MAX_DIGITES);
		itsMaxProductTxtFld.validateOnFocusLost(true);
				
		// The labels, mnemonics and the ButtonGroup for these two buttons are added later in
		// createPrimerPanel.
		itsOptTARadioBtn = new JRadioButton();
		itsOptTMRadioBtn = new JRadioButton();
		
		// Select the optimization mode stored in the parameters
		itsOptTARadioBtn.setSelected(!itsPrimerParameters.getOptimizeTm());
		// A stored optimize-Tm value of true enables the Tm pair and disables the Ta pair; false
		// does the opposite.
		itsPrimerTargetTaTxtFld.setEnabled(!itsPrimerParameters.getOptimizeTm());
		itsPrimerTaToleranceTxtFld.setEnabled(!itsPrimerParameters.getOptimizeTm());
		itsOptTMRadioBtn.setSelected(itsPrimerParameters.getOptimizeTm());
		itsPrimerTargetTmTxtFld.setEnabled(itsPrimerParameters.getOptimizeTm());
		itsPrimerTmToleranceTxtFld.setEnabled(itsPrimerParameters.getOptimizeTm());
		
		// Clicks on these reach actions(), whose Ta and Tm branches repeat the enable-and-colour
		// switching done below.
		itsOptTARadioBtn.addActionListener(itsBtnListener);
		itsOptTMRadioBtn.addActionListener(itsBtnListener);
		
		// Ta optimized
		if(itsOptTARadioBtn.isSelected()){
			itsPrimerTargetTaTxtFld.setEnabled(true);
			itsPrimerTaToleranceTxtFld.setEnabled(true);
			itsPrimerTargetTaTxtFld.setBackground(Color.white);
			itsPrimerTaToleranceTxtFld.setBackground(Color.white);
			
			itsPrimerTargetTmTxtFld.setEnabled(false);
			itsPrimerTmToleranceTxtFld.setEnabled(false);
			itsPrimerTargetTmTxtFld.setBackground(itsOptTARadioBtn.getBackground());
			itsPrimerTmToleranceTxtFld.setBackground(itsOptTARadioBtn.getBackground());
						
		} else { 		// Tm Optimized
			itsPrimerTargetTmTxtFld.setEnabled(true);
			itsPrimerTmToleranceTxtFld.setEnabled(true);
			itsPrimerTargetTmTxtFld.setBackground(Color.white);
			itsPrimerTmToleranceTxtFld.setBackground(Color.white);
			
			itsPrimerTargetTaTxtFld.setEnabled(false);
			itsPrimerTaToleranceTxtFld.setEnabled(false);
			itsPrimerTargetTaTxtFld.setBackground(itsOptTARadioBtn.getBackground());
			itsPrimerTaToleranceTxtFld.setBackground(itsOptTARadioBtn.getBackground());
		}		
	}
	
	/**
	 * Mirrors initPrimerParams for the probe fields. Each field gets its current value, the LR and
	 * UR getter values and a default from itsProbeParameters, plus the same column count and
	 * focus-lost validation.
	 */
	private void initAlphaProbeParams()throws TKOutOfRangeException{
		
		itsMinProbeLenTxtFld = new IntegerField(itsProbeParameters.getMinLength(), 
												 itsProbeParameters.getMinLengthLR(),
												 itsProbeParameters.getMinLengthUR(), 
												 itsProbeParameters.getMinLengthDefault());
		itsMinProbeLenTxtFld.setColumns(MAX_DIGITES);
		itsMinProbeLenTxtFld.validateOnFocusLost(true);
		
		itsMaxProbeLenTxtFld = new IntegerField(itsProbeParameters.getMaxLength(), 
												 itsProbeParameters.getMaxLengthLR(),
												 itsProbeParameters.getMaxLengthUR(), 
												 itsProbeParameters.getMaxLengthDefault());
		itsMaxProbeLenTxtFld.setColumns(MAX_DIGITES);
		itsMaxProbeLenTxtFld.validateOnFocusLost(true);
		
						
		itsDonorTmTxtFld = new FloatField(itsProbeParameters.getDonorTm(),
											     	itsProbeParameters.getDonorTmLR(),
											     	itsProbeParameters.getDonorTmUR(),
											     	itsProbeParameters.getDonorTmDefault(),
													MAX_DIGITES);
		itsDonorTmTxtFld.setColumns(MAX_DIGITES);
		itsDonorTmTxtFld.validateOnFocusLost(true);
		
		itsDonorTmToleranceTxtFld = new FloatField(itsProbeParameters.getDonorTmTolerance(),
			     										itsProbeParameters.getDonorTmToleranceLR(),
			     										itsProbeParameters.getDonorTmToleranceUR(),
			     										itsProbeParameters.getDonorTmToleranceDefault(),
			     										MAX_DIGITES);
		itsDonorTmToleranceTxtFld.setColumns(MAX_DIGITES);
		itsDonorTmToleranceTxtFld.validateOnFocusLost(true);
		
		// The acceptor field shows the getAcceptorExcessTm value and its bounds, and
		// setProbeParams writes it back through both the acceptor Tm and acceptor excess Tm
		// setters.
		itsAcceptorTmTxtFld = new FloatField(itsProbeParameters.getAcceptorExcessTm(),
				 									itsProbeParameters.getAcceptorExcessTmLR(),
				 									itsProbeParameters.getAcceptorExcessTmUR(),
				 									itsProbeParameters.getAcceptorExcessTmDefault(),
				 									MAX_DIGITES);
		itsAcceptorTmTxtFld.setColumns(MAX_DIGITES);
		itsAcceptorTmTxtFld.validateOnFocusLost(true);
		
		itsAcceptorTmToleranceTxtFld = new FloatField(itsProbeParameters.getAcceptorExcessTmTol(),
													itsProbeParameters.getAcceptorExcessTmTolLR(),
													itsProbeParameters.getAcceptorExcessTmTolUR(),
													itsProbeParameters.getAcceptorExcessTmTolDefault(),
													MAX_DIGITES);
		itsAcceptorTmToleranceTxtFld.setColumns(MAX_DIGITES);
		itsAcceptorTmToleranceTxtFld.validateOnFocusLost(true);
		
		// The from/to pair holds the minimum and maximum distance between the two probes;
		// isValidParams uses only the minimum.
		itsFromDistBetProbes = new IntegerField(itsProbeParameters.getMinAlphaProbesDist(),
												itsProbeParameters.getMinAlphaProbeDistLR(),
												itsProbeParameters.getMinAlphaProbeDistUR(),
												itsProbeParameters.getMinAlphaProbeDistDefault());
		itsFromDistBetProbes.setColumns(MAX_DIGITES);
		itsFromDistBetProbes.validateOnFocusLost(true);
		
		itsToDistBetProbes = new IntegerField(itsProbeParameters.getMaxAlphaProbesDist(),
											  itsProbeParameters.getMaxAlphaProbeDistLR(),
											  itsProbeParameters.getMaxAlphaProbeDistUR(),
											  itsProbeParameters.getMaxAlphaProbeDistDefault());
		itsToDistBetProbes.setColumns(MAX_DIGITES);
		itsToDistBetProbes.validateOnFocusLost(true);
		
		// Holds the alternate oligo count, shown in the dialog under the alternate probe label.
		itsProbeNoTxtFld = new IntegerField(itsProbeParameters.getAlternateOligoCount(),
											itsProbeParameters.getAltOligoCountLR(),
											itsProbeParameters.getAltOligoCountUR(),
											itsProbeParameters.getAltOligoCountDefault());
		itsProbeNoTxtFld.setColumns(MAX_DIGITES);
		itsProbeNoTxtFld.validateOnFocusLost(true);
		
		itsSensePrbRBtn = new JRadioButton(AlphaProbeBundle.getValue("DESIGN_SENSE_PROBE"));
		itsAntiSensePrbRBtn = new JRadioButton(AlphaProbeBundle.getValue("DESIGN_ANTISENSE_PROBE"));
		
		// Set values
		itsSensePrbRBtn.setSelected(itsProbeParameters.isOutputSenseProbe());
		itsAntiSensePrbRBtn.setSelected(itsProbeParameters.isOutputAntiSenseProbe());
		itsSensePrbRBtn.setMnemonic(KeyEvent.VK_S);
		itsAntiSensePrbRBtn.setMnemonic(KeyEvent.VK_I);
		// The group stays reachable through the buttons' models even though the variable is local,
		// so exclusivity lasts for the dialog's lifetime.
		ButtonGroup bg = new ButtonGroup();
		bg.add(itsSensePrbRBtn);
		bg.add(itsAntiSensePrbRBtn);
	}
	

	/**
	 * Invoked when button is pressed.
	 *
	 * @param theEvent encapsulates information about the event that occured.
	 */ 
	protected void actions(ActionEvent theEvent) {
		// The Advanced buttons open sub-dialogs on the shared parameter objects and return here
		// without touching this dialog's fields.
		if(theEvent.getSource().equals(itsAdvPrimerBtn)){ 
			new AdvAlphaPrimerDlg(itsParentFrame,itsPrimerParameters, "").showDlg();
			
		}else if(theEvent.getSource().equals(itsAlphaAdvBtn)){
			new AdvAlphaProbeDlg(itsParentFrame,(AlphaProbeParameters)itsProbeParameters, isSNP, "").showDlg();
			
		}else if(theEvent.getSource().equals(itsOkBtn)){
			// OK proceeds only if both checks pass; otherwise the dialog stays open and nothing is
			// copied or written.
			if (checkBounds() == false) return;

			if (!isValidParams()) return;
			// Save the values in parameters
			setValues();
			writeAlphaSearchParam();
			
			// Records the outcome in the inherited itsOption before closing, so the caller can
			// tell OK apart from other ways of closing.
			itsOption = JOptionPane.OK_OPTION;
			dispose();

		}else if(theEvent.getSource().equals(itsDefaultBtn)){
			// Only the fields and the Ta/Tm selection are reset; the stored parameters change only
			// if OK follows.
			defaultValues();
		
		}else if(theEvent.getSource().equals(itsOptTARadioBtn)){
			// Switching to Ta disables the Tm target and tolerance fields and greys them with the
			// Advanced button's background, while the Ta pair becomes editable and white.
			itsPrimerTargetTmTxtFld.setEnabled(false);
			itsPrimerTmToleranceTxtFld.setEnabled(false);
			itsPrimerTargetTmTxtFld.setBackground(itsAdvPrimerBtn.getBackground());
			itsPrimerTmToleranceTxtFld.setBackground(itsAdvPrimerBtn.getBackground());
			
			itsPrimerTargetTaTxtFld.setEnabled(true);
			itsPrimerTaToleranceTxtFld.setEnabled(true);
			itsPrimerTargetTaTxtFld.setBackground(Color.white);
			itsPrimerTaToleranceTxtFld.setBackground(Color.white);
			
		// Tm Optimized 
		}else if(theEvent.getSource().equals(itsOptTMRadioBtn)){
			// The reverse of the Ta branch above: the Tm pair becomes editable and white, and the
			// Ta pair is disabled and greyed.
			itsPrimerTargetTmTxtFld.setEnabled(true);
			itsPrimerTmToleranceTxtFld.setEnabled(true);
			itsPrimerTargetTmTxtFld.setBackground(Color.white);
			itsPrimerTmToleranceTxtFld.setBackground(Color.white);
			
			itsPrimerTargetTaTxtFld.setEnabled(false);
			itsPrimerTaToleranceTxtFld.setEnabled(false);
			itsPrimerTargetTaTxtFld.setBackground(itsAdvPrimerBtn.getBackground());
			itsPrimerTaToleranceTxtFld.setBackground(itsAdvPrimerBtn.getBackground());
		}else if(theEvent.getSource().equals(itsHelpBtn)){
			(new HelpDialog(itsParentFrame,itsHelpIndex)).showHelp();
			
		}
	}
	
	/**
	 * Applies the checks in a fixed order and stops at the first failure, showing its message in
	 * an error dialog. Example: with min primer 18, min probe 20, from-distance 5 and max product
	 * 60, the distance test passes (5 < 60), but the common area 20+5+20+18 = 63 is at least 60,
	 * so the common-area message appears.
	 */
	private boolean isValidParams(){         
		boolean isValid = true;
		String errorMsg = "";
		
		// Min product length should be less than the sequence length, max product length greater than
		// the distance between the probes and greater than
		// 2 * min probe len + distance between probes + min primer len
		int selSeqLen = ((SelectedSeqInfo)((TopFrame)itsParentFrame).getSelectedSeqInfo().get(0)).getSeqLength();
		try{
			int maxProductLen = itsMaxProductTxtFld.getValue();
			int minProductLen = itsMinProductTxtFld.getValue();
			int minPrimerLen = itsMinPrimerLenTxtFld.getValue();
			int disBtwProbes = itsFromDistBetProbes.getValue();
			int minProbeLen = itsMinProbeLenTxtFld.getValue();
			// Counts two minimum-length probes, the minimum gap between them and one minimum
			// primer length.
			int minCommonArea = minProbeLen + disBtwProbes + minProbeLen + minPrimerLen;
			
			// Equality also fails: the minimum product length must be strictly shorter than the
			// selected sequence.
			if(selSeqLen <= minProductLen ){
				errorMsg = (String)PrimerBundle.getValue("MIN_PDT_LEN");
				isValid = false;
				
			}else if(disBtwProbes >= maxProductLen){
				errorMsg = AlphaProbeBundle.getValue("MIN_DIS_BET_PROBES_EXCEEDS");
				isValid = false;
			}else if(minCommonArea >= maxProductLen){
				errorMsg = AlphaProbeBundle.getValue("MIN_COMMON_AREA_EXCEEDS_PROD_LEN");
				isValid = false;
			}else if((minPrimerLen * 2) >= maxProductLen){
				errorMsg = (String)MSGBundle.getValue("SMALL_PROD_LEN");
				isValid = false;
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		// The message comes from whichever bundle matched the failing rule, and the dialog title
		// is the application title.
		if(!isValid){
			JOptionPane.showMessageDialog(itsParentFrame, errorMsg, PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return isValid;
	}
	
	//Save the values entered to parameter bag
	protected boolean setValues(){
		// Always returns true. An exception from either setter method is only printed, which can
		// leave the parameters partly updated, since setPrimerParams runs fully before
		// setProbeParams starts.
		try{
			setPrimerParams();
			setProbeParams();
		
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return true;
	}
	
	/*
	 * Set primer params.
	 */
	private void setPrimerParams()throws TKOutOfRangeException{
		// Every field is copied, including the disabled Ta or Tm pair; only the optimize flag
		// taken from itsOptTMRadioBtn records which pair is in force.
		itsPrimerParameters.setMinLength(itsMinPrimerLenTxtFld.getValue());
		itsPrimerParameters.setMaxLength(itsMaxPrimerLenTxtFld.getValue());
		itsPrimerParameters.setMinProductLen(itsMinProductTxtFld.getValue());
		itsPrimerParameters.setMaxProductLen(itsMaxProductTxtFld.getValue());
			
		itsPrimerParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
		itsPrimerParameters.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
		itsPrimerParameters.setIdealTa(itsPrimerTargetTaTxtFld.getValue());
		itsPrimerParameters.setTaTolrence(itsPrimerTaToleranceTxtFld.getValue());
		itsPrimerParameters.setOptimizeTm(itsOptTMRadioBtn.isSelected());
	}
	
	/*
	 * Set probe params
	 */
	private void setProbeParams()throws TKOutOfRangeException{
		
		// Each getValue may throw TKOutOfRangeException, which ends the copy at that field; the
		// exception propagates to setValues.
		itsProbeParameters.setMaxLength(itsMaxProbeLenTxtFld.getValue());
		itsProbeParameters.setMinLength(itsMinProbeLenTxtFld.getValue());
		itsProbeParameters.setAcceptorTm(itsAcceptorTmTxtFld.getValue());
		itsProbeParameters.setAcceptorTmTolerance(itsAcceptorTmToleranceTxtFld.getValue());
		itsProbeParameters.setDonorTm(itsDonorTmTxtFld.getValue());
		itsProbeParameters.setDonorTmTolerance(itsDonorTmToleranceTxtFld.getValue());
		itsProbeParameters.setMaxAlphaProbesDist(itsToDistBetProbes.getValue());
		itsProbeParameters.setMinAlphaProbesDist(itsFromDistBetProbes.getValue());
		itsProbeParameters.setAlternateOligoCount(itsProbeNoTxtFld.getValue());
		
		// Because the two buttons share a group, at most one of these flags can be true after a
		// user selection.
		itsProbeParameters.setOutputSenseProbe(itsSensePrbRBtn.isSelected());
		itsProbeParameters.setOutputAntiSenseProbe(itsAntiSensePrbRBtn.isSelected());
		itsProbeParameters.setAcceptorExcessTm(itsAcceptorTmTxtFld.getValue());
		itsProbeParameters.setAcceptorExcessTmTol(itsAcceptorTmToleranceTxtFld.getValue());
		
	}
	
	/*
	 * Initialize the params with default values.
	 */
	private void defaultValues(){
		// Selecting Ta and clearing Tm restores the default optimization mode; each field's
		// setValue may throw, and the first failure stops the reset with the exception printed.
		try{
			itsOptTARadioBtn.setSelected(true);
			itsOptTMRadioBtn.setSelected(false);
			
			itsMinPrimerLenTxtFld.setValue(itsPrimerParameters.getMinLengthDefault());
			itsMaxPrimerLenTxtFld.setValue(itsPrimerParameters.getMaxLengthDefault());
			itsMinProductTxtFld.setValue(itsPrimerParameters.getMinProductLenDefault());
			itsMaxProductTxtFld.setValue(itsPrimerParameters.getMaxProductLenDefault());
			itsPrimerTargetTmTxtFld.setValue(itsPrimerParameters.getIdealTmDefault());
			itsPrimerTmToleranceTxtFld.setValue(itsPrimerParameters.getTmToleranceDefault());
			itsPrimerTargetTaTxtFld.setValue(itsPrimerParameters.getIdealTaDefault());
			itsPrimerTaToleranceTxtFld.setValue(itsPrimerParameters.getDefaultTaTolrence());
				
			itsMaxProbeLenTxtFld.setValue(itsProbeParameters.getMaxLengthDefault());
			itsMinProbeLenTxtFld.setValue(itsProbeParameters.getMinLengthDefault());
			itsAcceptorTmTxtFld.setValue(itsProbeParameters.getAcceptorExcessTmDefault());
			itsAcceptorTmToleranceTxtFld.setValue(itsProbeParameters.getAcceptorExcessTmTolDefault());
			itsDonorTmTxtFld.setValue(itsProbeParameters.getDonorTmDefault());
			itsDonorTmToleranceTxtFld.setValue(itsProbeParameters.getDonorTmToleranceDefault());
			itsToDistBetProbes.setValue(itsProbeParameters.getMaxAlphaProbeDistDefault());
			itsFromDistBetProbes.setValue(itsProbeParameters.getMinAlphaProbeDistDefault());
			itsProbeNoTxtFld.setValue(itsProbeParameters.getAltOligoCountDefault());
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Set ths components layout.
	 */
	protected void setLayout(){        
		// The primer panel goes north, the probe panel in the centre and the buttons south; pack
		// in the constructor then sizes the dialog around them.
		getContentPane().add(createPrimerPanel(),BorderLayout.NORTH);
		getContentPane().add(createAlphaPanel(),BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);	
	}

	/**
	 * Builds a two-column grid: the left column holds the Tm and Ta radio buttons and the length
	 * and product labels, and the right column holds one row of fields for each of those four
	 * labels in the same order.
	 */
	private JPanel createPrimerPanel(){
		// The labels
		JLabel optimzeLbl = new JLabel(MenuBundle.getValue("C_RANGE_LBL") );
		JLabel tmBuffer = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		JLabel paramsTolabel = new JLabel(MenuBundle.getValue("TO_LBL") );
		JLabel productToLabel = new JLabel(MenuBundle.getValue("TO_LBL") );
		JLabel bp = new JLabel(MenuBundle.getValue("BP_LBL") );
		
		// Narrow side margins keep the radio buttons compact in the label column.
		itsOptTARadioBtn.setMargin(new Insets(0,2,0,2));
		itsOptTARadioBtn.setText(MenuBundle.getValue("TARGET_TA_RADIOBTN"));
		itsOptTARadioBtn.setMnemonic(KeyEvent.VK_A);
		itsOptTMRadioBtn.setMargin(new Insets(0,2,0,2));
		itsOptTMRadioBtn.setText(MenuBundle.getValue("TARGET_TM_RADIOBTN"));
		itsOptTMRadioBtn.setMnemonic(KeyEvent.VK_T);
		
		// Exclusivity is set up here, during layout, rather than when the buttons are created.
		ButtonGroup bg = new ButtonGroup();
		bg.add(itsOptTARadioBtn);
		bg.add(itsOptTMRadioBtn);
		
		JLabel primerLenTmLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		primerLenTmLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		// The L mnemonic on the label moves focus to the minimum primer length field.
		primerLenTmLbl.setLabelFor(itsMinPrimerLenTxtFld);
		
		JLabel productLbl = new JLabel(AlphaProbeBundle.getValue("ALPHASCREEN_AMPLICON_LBL"));
		productLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		productLbl.setLabelFor(itsMinProductTxtFld);
		
		JPanel leftPan = new JPanel(new GridLayout(0,1));
		leftPan.add(itsOptTMRadioBtn);
		leftPan.add(itsOptTARadioBtn);
		leftPan.add(primerLenTmLbl);
		leftPan.add(productLbl);
		
		JPanel primerPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerPan.add(itsPrimerTargetTmTxtFld);
		primerPan.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		primerPan.add(itsPrimerTmToleranceTxtFld); 
		primerPan.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		
		JPanel optimzeTaPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		optimzeTaPan.add(itsPrimerTargetTaTxtFld);
		optimzeTaPan.add(optimzeLbl);
		optimzeTaPan.add(itsPrimerTaToleranceTxtFld);
		optimzeTaPan.add(tmBuffer);
		
		JPanel primerLenPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerLenPan.add(itsMinPrimerLenTxtFld );
		primerLenPan.add(paramsTolabel);
		// Pads the "to" label so the length and product rows line up with the tolerance column.
		// The loop adds the length difference plus one space: a 5-character range label and a
		// 2-character "to" label give 4 spaces, equal lengths give 1, and a negative difference
		// gives an empty label.
		int toStringLen = (optimzeLbl.getText()).length();
		int labelLen = (paramsTolabel.getText()).length();
		String str = new String();
		for(int i=0; i<= toStringLen-labelLen; i++) str += " ";
		JLabel blankLabel = new JLabel(str);
		primerLenPan.add(blankLabel);
		primerLenPan.add(itsMaxPrimerLenTxtFld );
		primerLenPan.add(bp);
		
		JPanel productPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		productPan.add(itsMinProductTxtFld);
		productPan.add(productToLabel);
		// The same padding string is reused so the product row aligns with the primer length row.
		productPan.add(new JLabel(str));
		productPan.add(itsMaxProductTxtFld);
		
		JPanel rightPan = new JPanel();
		rightPan.setLayout(new GridLayout(0,1));
		rightPan.add(primerPan);
		rightPan.add(optimzeTaPan);
		rightPan.add(primerLenPan);
		rightPan.add(productPan);

		// GridLayout(1,0) gives the label column and the field column equal widths.
		JPanel primerPanel = new JPanel(new GridLayout(1,0));
		primerPanel.add(leftPan);
		primerPanel.add(rightPan);
		
		//Panel holding the advanced button.
		JPanel progManPan = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// The primer Advanced button sits right-aligned under the primer grid.
		progManPan.add(itsAdvPrimerBtn);
		
		JPanel primParamPanel = new JPanel();
		primParamPanel.setLayout(new BoxLayout(primParamPanel, BoxLayout.Y_AXIS));
		primParamPanel.add(primerPanel);
		primParamPanel.add(progManPan);
		
		JPanel pan = new JPanel();
		pan.setLayout(new BoxLayout(pan, BoxLayout.Y_AXIS));
		pan.setAlignmentX(JPanel.LEFT_ALIGNMENT);
		// The border title is a fixed string here, while the probe panel takes its title from
		// AlphaProbeBundle.
		primParamPanel.setBorder(BorderFactory.createTitledBorder("Primer parameters"));
		pan.add(primParamPanel);
		
		return pan;
	}
	private  JPanel createAlphaPanel(){
		//Panel to hold the parameter columns side by side
		JPanel rowPanel = new JPanel();
		// The five columns added at the end sit side by side along the X axis, and each is a
		// one-column grid.
		rowPanel.setLayout(new BoxLayout(rowPanel, BoxLayout.X_AXIS));

		//The labels for each row.
		JLabel primerLenLbl = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL"));
		primerLenLbl.setDisplayedMnemonic(KeyEvent.VK_R);
		primerLenLbl.setLabelFor(itsMinProbeLenTxtFld);
		
		JLabel donorTmLbl = new JLabel (AlphaProbeBundle.getValue("DONOR_PROBE_TM_LBL"));
		donorTmLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		donorTmLbl.setLabelFor(itsDonorTmTxtFld);

		JLabel acceptorTmLbl = new JLabel(AlphaProbeBundle.getValue("ACCEP_PROBE_TM_LBL"));
		acceptorTmLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		acceptorTmLbl.setLabelFor(itsAcceptorTmTxtFld);
		
		// This combined label is the third row and carries no mnemonic.
		String text = AlphaProbeBundle.getValue("ACCEP_PROBE_TM_LBL")+" "+AlphaProbeBundle.getValue("DONOR_PROBE_TM_PLUS_LBL");
		JLabel donorPlusAcceptorTmLbl = new JLabel(text);
		
		JLabel distBetwProbesLbl = new JLabel(AlphaProbeBundle.getValue("DIST_BETW_PROBE_LBL"));
		distBetwProbesLbl.setDisplayedMnemonic(KeyEvent.VK_B);
		distBetwProbesLbl.setLabelFor(itsFromDistBetProbes);

		JLabel altProbeNobel = new JLabel(AlphaProbeBundle.getValue("ALT_PROBE_LBL"));
		altProbeNobel.setDisplayedMnemonic(KeyEvent.VK_P);
		altProbeNobel.setLabelFor(itsProbeNoTxtFld);
		
		// Giving the radio buttons the length label's preferred size keeps their grid cells
		// consistent with the text labels above them.
		itsSensePrbRBtn.setPreferredSize(primerLenLbl.getPreferredSize());
		itsAntiSensePrbRBtn.setPreferredSize(primerLenLbl.getPreferredSize());
		
		// Create the panel for holding the labels
		JPanel labelPanel = new JPanel(new GridLayout(0,1,5,5));
		labelPanel.add(primerLenLbl);
		labelPanel.add(donorTmLbl);
		labelPanel.add(donorPlusAcceptorTmLbl);
		
		labelPanel.add(distBetwProbesLbl);
		labelPanel.add(altProbeNobel);
		labelPanel.add(itsSensePrbRBtn);
		labelPanel.add(itsAntiSensePrbRBtn);
		
		JPanel labelTxtPanel = new JPanel(new GridLayout(0,1,5,5));
		labelTxtPanel.add(itsMinProbeLenTxtFld);
		labelTxtPanel.add(itsDonorTmTxtFld);
		labelTxtPanel.add(itsAcceptorTmTxtFld);
				
		labelTxtPanel.add(itsFromDistBetProbes);
		labelTxtPanel.add(itsProbeNoTxtFld);
		labelTxtPanel.add(new JLabel(""));
		labelTxtPanel.add(new JLabel(""));
		
		JPanel toPanel = new JPanel(new GridLayout(0,1,5,5));
		toPanel.add(new JLabel(" "+MenuBundle.getValue("TO_LBL")));
		toPanel.add(new JLabel(" "+MenuBundle.getValue("C_DEGREE_LBL")+"  "+MenuBundle.getValue("PLUS_MINUS")));
		toPanel.add(new JLabel(" "+MenuBundle.getValue("C_DEGREE_LBL")+"  "+MenuBundle.getValue("PLUS_MINUS")));
		toPanel.add(new JLabel(" "+MenuBundle.getValue("TO_LBL")));
		toPanel.add(new JLabel(""));
		toPanel.add(new JLabel(""));
		toPanel.add(new JLabel(""));

		 // Create the panel for holding the upper bound and tolerance text fields
		JPanel tmLabelTxtPanel = new JPanel(new GridLayout(0,1,5,5));
		tmLabelTxtPanel.add(itsMaxProbeLenTxtFld);
		tmLabelTxtPanel.add(itsDonorTmToleranceTxtFld);
		tmLabelTxtPanel.add(itsAcceptorTmToleranceTxtFld);
		tmLabelTxtPanel.add(itsToDistBetProbes);
		tmLabelTxtPanel.add(new JLabel(""));
		tmLabelTxtPanel.add(new JLabel(""));
		tmLabelTxtPanel.add(new JLabel(""));
		
		// The unit column uses a horizontal gap of 2 rather than 5, but it has the same seven
		// rows.
		JPanel unitTxtPanel = new JPanel(new GridLayout(0,1,2,5));
		unitTxtPanel.add(new JLabel(" "+MenuBundle.getValue("BP_LBL")));	
		unitTxtPanel.add(new JLabel(" "+MenuBundle.getValue("C_DEGREE_LBL")));
		unitTxtPanel.add(new JLabel(" "+MenuBundle.getValue("C_DEGREE_LBL")));
		unitTxtPanel.add(new JLabel(""));
		unitTxtPanel.add(new JLabel(""));
		unitTxtPanel.add(new JLabel(""));
		unitTxtPanel.add(new JLabel(""));
		
		JPanel altPrpPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		altPrpPanel.add(itsAlphaAdvBtn);
		
		// Each of the five columns holds exactly seven components, with empty labels padding the
		// unused cells, so the rows align across columns. The rows are: length, donor Tm, acceptor
		// Tm, probe distance, alternate count, sense, and antisense.
		rowPanel.add(labelPanel);
		rowPanel.add(labelTxtPanel);
		rowPanel.add(toPanel);
		rowPanel.add(tmLabelTxtPanel);
		rowPanel.add(unitTxtPanel);
		
		// Stacks the aligned probe rows above the right-aligned probe Advanced button.
		JPanel pan = new JPanel(new VerticalFlowLayout());
		pan.setBorder(BorderFactory.createTitledBorder(AlphaProbeBundle.getValue("PROBE_PARAM_BORDER")));
		pan.add(rowPanel);
		pan.add(altPrpPanel);
		
		return pan;
	}

	
	//Creates a panel to hold the buttons at the bottom of the dialog.
	private JPanel getBtnPanel(){
		// Default sits at the west edge, while OK, Cancel and Help share an equal-width grid at
		// the east edge.
		JPanel containerPanel = new JPanel();
		containerPanel.setLayout(new BorderLayout());
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1,3,5,5));
		
		buttonPanel.add(itsOkBtn);
		buttonPanel.add(itsCancelBtn);
		buttonPanel.add(itsHelpBtn);
		
		containerPanel.add(itsDefaultBtn, BorderLayout.WEST);
		containerPanel.add(buttonPanel, BorderLayout.EAST);
		containerPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		return containerPanel;
	}
	
	/*
	 * Function to read the alpha probe parameters from file
	 */
	private AlphaSearchParameters readAlphaParam(){
		// The path is built from the user.dir property, the platform file separator, the data
		// folder name and the parameter file name; writeAlphaSearchParam must use the identical
		// path.
		AlphaSearchParameters theAlphaSearchParams = null;
		try{
			// Any failure is swallowed, including a missing file, a read error or an object of
			// another class, and the method then falls through to a new default container.
			ObjectInputStream theObjIS = new ObjectInputStream(new FileInputStream(
										 System.getProperty("user.dir")+ 
										 System.getProperty("file.separator")+ 
										 FileBundle.getValue("DATA_FILES_FOLDER") + 
										 System.getProperty("file.separator")+ 
										 AlphaProbeBundle.getValue("ALPHASCREEN_PARAM_FILE")));
										 
			theAlphaSearchParams = (AlphaSearchParameters)theObjIS.readObject();
			theObjIS.close();
		}catch(Exception ex){
			//if the parameter file does not exists this will be called.
		}
		
		// create a new object if it does not exists.
		if(theAlphaSearchParams == null){
			// This guarantees a non-null container, so the constructor can call its getters
			// without checks.
			theAlphaSearchParams = new AlphaSearchParameters();
		}
		
		return theAlphaSearchParams;
	}
	
	/*
	 * Write the alpha search parameters to a file
	 */
	private void writeAlphaSearchParam(){
		try{
			// A new container wrapping the current primer and probe objects replaces
			// itsSearchParameters, so getParameters returns this container after OK.
			itsSearchParameters = new AlphaSearchParameters();;
			itsSearchParameters.setAlphaProbeParameters(itsProbeParameters);
			itsSearchParameters.setAlphaPrimerParameters(itsPrimerParameters);
			
			// Overwrites the file that readAlphaParam reads. Only IOException is caught and
			// printed, and actions() still sets OK and closes when the write fails.
			ObjectOutputStream theObjOS = new ObjectOutputStream(new FileOutputStream(
										   System.getProperty("user.dir")+ 
										   System.getProperty("file.separator")+
										   FileBundle.getValue("DATA_FILES_FOLDER") + 
										   System.getProperty("file.separator")+ 
										   AlphaProbeBundle.getValue("ALPHASCREEN_PARAM_FILE")));
			
			theObjOS.writeObject(itsSearchParameters);	
			theObjOS.close();
		}catch(IOException ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Validates only the component that currently owns focus, and only if it is a PJTextField; any
	 * other focus owner passes. On failure, getValue is called on the field, a
	 * TKOutOfRangeException from it is only printed, and false is still returned, which aborts OK.
	 */
	private boolean checkBounds(){
		boolean isOk = true;
		Component focusedComp = getFocusOwner();
		if(focusedComp instanceof PJTextField){
			isOk = ((PJTextField)focusedComp).validateText();
			try{
				if(isOk == false){
					if(focusedComp instanceof IntegerField){
						((IntegerField)focusedComp).getValue();
					}
					if(focusedComp instanceof FloatField){
						((FloatField)focusedComp).getValue();
					}
				}
			}catch(TKOutOfRangeException ex){
				ex.printStackTrace();
			}	
		}
		return isOk;
	}
	/**
	 * This function sets the focus order for the probe parameters
	 * of the dialog box.
	 * 
	 * 	Parameters:-
	 * 		Min probe length
	 * 		Max probe length
	 * 		Donor Tm
	 * 		Donor Tm Tolerance
	 * 		Acceptor Excess Tm
	 * 		Acceptor Tm Tolerance
	 * 		Probe distance minimum
	 * 		Probe distance maximum
	 *		Number of probes
	 *		Sense strand button
	 *		Antisesnse strand button
	 */
	private void adjustFoucusOrder(){
		// Chains focus from the primer Advanced button through the probe fields in display order
		// (lengths, donor, acceptor, distances, count) to the sense button, then from the
		// antisense button on to the probe Advanced button.
		itsAdvPrimerBtn.setNextFocusableComponent(itsMinProbeLenTxtFld);
		itsMinProbeLenTxtFld.setNextFocusableComponent(itsMaxProbeLenTxtFld);
		itsMaxProbeLenTxtFld.setNextFocusableComponent(itsDonorTmTxtFld);
		itsDonorTmTxtFld.setNextFocusableComponent(itsDonorTmToleranceTxtFld);
		itsDonorTmToleranceTxtFld.setNextFocusableComponent(itsAcceptorTmTxtFld);
		itsAcceptorTmTxtFld.setNextFocusableComponent(itsAcceptorTmToleranceTxtFld);
		itsAcceptorTmToleranceTxtFld.setNextFocusableComponent(itsFromDistBetProbes);
		itsFromDistBetProbes.setNextFocusableComponent(itsToDistBetProbes);
		itsToDistBetProbes.setNextFocusableComponent(itsProbeNoTxtFld);
		itsProbeNoTxtFld.setNextFocusableComponent(itsSensePrbRBtn);
		itsAntiSensePrbRBtn.setNextFocusableComponent(itsAlphaAdvBtn);
	}
	
	/**
	 * Returns the freshly written container after a successful OK; otherwise it returns the
	 * container read or created in the constructor, which still shares the same primer and probe
	 * objects.
	 */
	public Object getParameters(){
		return itsSearchParameters;
	}
	/**
	 * Supplies the minimum primer length field to the base class.
	 */
	protected Component getIntiatorComponent(){
		return itsMinPrimerLenTxtFld;
	}
}
