/*
 * Modal Swing dialog for editing primer-search settings. The settings are read from a serialized
 * file under the working directory's data folder; if reading fails, a fresh PrimerParameters is
 * used. Construction runs in a fixed order: readPrimerParam, then initializeComponents seeds
 * range-checked fields from that object and builds the advanced dialog, then setLayout builds the
 * panels, then pack sizes and centres the window. On Search, setValues copies every field back
 * into the same object and the primer and product lengths are checked. If they pass, the object is
 * written back to the file, itsOption is set to PRIMER_PARAM and the dialog closes. The Tm/Ta
 * radio buttons and the location combo box switch which fields are enabled.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 *	Title: PrimerSearchDlg Description: Dialog for the primer search
 *         parameters. This class has 2 types of parameters. 1st is Oligo
 *         parameters 2nd is primer pair parameters.
 *         Parameters regarding primer pair are Product length, and oligo
 *         location. Rest are Oligo parameters.
 */

public class PrimerSearchDlg extends PAbstractDlg{
	/**
	 * Preferred size of a label showing the MenuBundle amplicon text; basicParamPanel gives this
	 * size to the length-range label.
	 */
	Dimension itsMaxLblSize = (new JLabel(MenuBundle.getValue("AMPLICON_RADIOBTN"))).getPreferredSize() ;
	/**
	 * Preferred size of the C_RANGE label text; pairParamPanel gives this size to the "to" label
	 * between the two product-length fields.
	 */
	Dimension itsCRangeSize = (new JLabel(MenuBundle.getValue("C_RANGE_LBL"))).getPreferredSize() ;
	/**
	 * Its selection sets whether itsMaxBasesFromEndTextFld is enabled, and the box itself is
	 * disabled while the location combo shows the Anywhere item.
	 */
	JCheckBox itsMaxBasesFEndChkBox ;
   private JCheckBox itsAvoidCHomologyChkBox;
   /**
    * Set from the constructor argument; it decides whether the avoid-homology check box is
    * enabled, and setValues stores false for the avoid flag while the box is disabled.
    */
   private boolean isHomologyMayAvoid;

   /**
    * To adjust the size of the components on the dialog
    */
	private final int COL_SIZE = 6 ;
	/**
	 * Maximum digit count passed to every FloatField built in initializeComponents.
	 */
	private final int MAX_DIGITES = 6 ;
	/**
	 * Stored in itsOption after a successful Search, and passed to the advanced dialog by the
	 * Advanced button in the primer panel.
	 */
	public static final int PRIMER_PARAM = 0 ;
	/**
	 * Passed to the advanced dialog by the Advanced button in the primer-pair panel.
	 */
	public static final int PRIMER_PAIR_PARAM = 1 ;
	/**
	 * Limit on the spread of primer lengths: min 18 and max 42 differ by 24 and pass, while 18 and
	 * 43 differ by 25 and are rejected.
	 */
	private final int LENGTH_RANGE = 25 ;
	/**
	 * Stored in itsOption when Default is pressed; the dialog stays open.
	 */
	public static final int DEFAULT_OPTION = 2 ;

   private JButton itsDefaultButton;

   private JRadioButton itsOptTARadioBtn ;
   private JRadioButton itsOptTMRadioBtn ;
   
   FloatField itsTargetTATextFld ;
   FloatField itsTargetTMTextFld ;
   FloatField itsTaToleranceTextFld ;
   FloatField itsTmToleranceTextFld ;
   
   private IntegerField itsMinPrimerLenTextFld ;
   private IntegerField itsMaxPrimerLenTextFld ;
   
   private IntegerField itsMinProductTextFld ;
   private IntegerField itsMaxProductTextFld ;
   IntegerField itsMaxBasesFromEndTextFld ;
   private JComboBox itsPrimerLocCmbBox ;   
	private IntegerField itsPrimerNoTxtFld ;
	
   /**
    * The single object the dialog edits: loaded by readPrimerParam, shared with the advanced
    * dialog, filled by setValues, serialized by writePrimerParam and returned by getParameters.
    */
   PrimerParameters itsPrimerSearchParams ;
   /**
    * Built in initializeComponents with the same parameter object, so its values land in that
    * object as well.
    */
   AdvancePrimerSearchDlg itsAdvanceDlg ;
   private JButton itsAdvanceBtn ;
   private JButton itsPrimerAdvanceBtn ;
   
   /**
    * Both help indexes must be set before initializeComponents, which hands them to the advanced
    * dialog.
    */
   String itsHelpIndex = "" ;
   String itsHelpAdvIndex = "" ;
   
   /**
    * Returns the live parameter object; edits in the fields reach it only through setValues, so
    * before that it holds the loaded or newly built values.
    */
   public Object getParameters(){
   	return itsPrimerSearchParams ;
   } 

   /**
    * Constructor:
    * Create objects of the gui components.
    * Calls respective setup methods.
    * Loads the setting into the the components
    */
   public PrimerSearchDlg(TopFrame parentFrame, boolean isHomologyMayAvoid, String helpIndex, String advHelpIndex){
      super(parentFrame, MSGBundle.getValue("PRIMER_PARAM_DLG_TITLE"));
      // Loaded before any component exists, because every field and check box is seeded from it.
      itsPrimerSearchParams = readPrimerParam() ;
		// Multiplex is forced off whatever value was saved in the file.
		itsPrimerSearchParams.setMultiplex(false) ;
		itsHelpIndex = helpIndex ;
		itsHelpAdvIndex = advHelpIndex ;
      // Must be assigned before initializeComponents, which reads it to enable the avoid-homology
      // check box.
      this.isHomologyMayAvoid = isHomologyMayAvoid;
   	initializeComponents() ;
   	setLayout() ;
		pack() ;
   	addWindowListener(
			new WindowAdapter(){
         	public void windowClosing(WindowEvent evt){
					// Closing the window goes through the base class closeDialog, so itsOption is
					// not set to PRIMER_PARAM on this path.
					PrimerSearchDlg.super.closeDialog() ;
         	}
      	}
		) ;
	}

   /**
    * Sets different display properties of the dialog
    */
   public void pack(){
      // The base pack runs first so getSize returns the packed size used for centring; a 600x400
      // dialog on a 1920x1080 screen is placed at (660, 340).
      super.pack() ;
   	setModal(true) ;
		setResizable(false) ;
   	Dimension d = Toolkit.getDefaultToolkit().getScreenSize() ;
   	Dimension frameSize = this.getSize() ;
   	setLocation((d.width / 2) - frameSize.width / 2, (d.height / 2) - frameSize.height / 2) ;
		
	}   

	/**
	 * Sets layout of the components by calling other methods.
	 */
   protected void setLayout(){
   	// Depends on initializeComponents having run, since the panel methods only arrange components
   	// that already exist.
   	getContentPane().add(basicParamPanel(), BorderLayout.CENTER) ;
   	getContentPane().add(btnPanel(), BorderLayout.SOUTH) ;
	}

	/**
	 * Initializes all the components
	 */
	protected void initializeComponents(){
		super.initializeComponents() ;
		// The field constructors can throw TKOutOfRangeException; it is printed, and the
		// statements after the failing one in this block do not run.
		try{
			// Both Advanced buttons carry the same label; they differ only in the listeners
			// attached in basicParamPanel and pairParamPanel.
			itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN")) ;
			itsPrimerAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN")) ;

			itsMaxBasesFEndChkBox = new JCheckBox(MenuBundle.getValue("MAX_BP_LBL")) ;
			itsMaxBasesFEndChkBox.setMnemonic('B') ;
			itsMaxBasesFEndChkBox.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						itsMaxBasesFromEndTextFld.setEnabled(itsMaxBasesFEndChkBox.isSelected()) ;
					}
				}
			) ;
			// setSelected does not fire the ActionListener above, so the text field's enabled
			// state is set explicitly once the field exists.
			itsMaxBasesFEndChkBox.setSelected(itsPrimerSearchParams.isMaxBasesFromEndCheck()) ;


         itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
         itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_C);
         // When homology avoidance does not apply the box is disabled, but its saved selection is
         // still shown.
         itsAvoidCHomologyChkBox.setEnabled(isHomologyMayAvoid);
         itsAvoidCHomologyChkBox.setSelected(itsPrimerSearchParams.isCHomologyChBxSelected());

			// Created before the fields and sharing the parameter object; the help indexes were
			// assigned in the constructor for this call.
			itsAdvanceDlg = new AdvancePrimerSearchDlg(itsPrimerSearchParams, this, itsHelpIndex, itsHelpAdvIndex) ;
			//****** primer ********/
         itsMinPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMinLength(), itsPrimerSearchParams.getMinLengthLR(), itsPrimerSearchParams.getMinLengthUR(),itsPrimerSearchParams.getMinLengthDefault()) ;
         itsMinPrimerLenTextFld.validateOnFocusLost(true) ;
         itsMinPrimerLenTextFld.setColumns(COL_SIZE) ;

         itsMaxPrimerLenTextFld = new IntegerField(itsPrimerSearchParams.getMaxLength(), itsPrimerSearchParams.getMaxLengthLR(), itsPrimerSearchParams.getMaxLengthUR(),itsPrimerSearchParams.getMaxLengthDefault()) ;
         itsMaxPrimerLenTextFld.validateOnFocusLost(true) ;
         itsMaxPrimerLenTextFld.setColumns(COL_SIZE) ;

         itsOptTARadioBtn = new JRadioButton() ;
         itsOptTMRadioBtn = new JRadioButton() ;

			// FloatFields take the same four values plus the MAX_DIGITES limit.
			itsTargetTATextFld = new FloatField(itsPrimerSearchParams.getIdealTa(), itsPrimerSearchParams.getIdealTaLR(), itsPrimerSearchParams.getIdealTaUR(),itsPrimerSearchParams.getIdealTaDefault(), MAX_DIGITES) ;
         itsTargetTATextFld.validateOnFocusLost(true) ;
         itsTargetTATextFld.setColumns(COL_SIZE) ;

         itsTargetTMTextFld = new FloatField(itsPrimerSearchParams.getIdealTm(), itsPrimerSearchParams.getIdealTmLR(), itsPrimerSearchParams.getIdealTmUR(),itsPrimerSearchParams.getIdealTmDefault(), MAX_DIGITES) ;
         itsTargetTMTextFld.validateOnFocusLost(true) ;
         itsTargetTMTextFld.setColumns(COL_SIZE) ;

         itsTaToleranceTextFld = new FloatField(itsPrimerSearchParams.getTaTolrence(), itsPrimerSearchParams.getTaTolrenceLR(), itsPrimerSearchParams.getTaTolrenceUR(), itsPrimerSearchParams.getDefaultTaTolrence(), MAX_DIGITES) ;
         itsTaToleranceTextFld.validateOnFocusLost(true) ;
         itsTaToleranceTextFld.setColumns(COL_SIZE) ;

         itsTmToleranceTextFld = new FloatField(itsPrimerSearchParams.getTmTolerance(), itsPrimerSearchParams.getTmToleranceLR(), itsPrimerSearchParams.getTmToleranceUR(),itsPrimerSearchParams.getTmToleranceDefault(), MAX_DIGITES) ;
         itsTmToleranceTextFld.validateOnFocusLost(true) ;
         itsTmToleranceTextFld.setColumns(COL_SIZE) ;

         // The saved optimize-Tm flag picks the active pair: when it is false the Ta target and
         // tolerance are enabled and the Tm pair is disabled, and the reverse when it is true.
         itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getOptimizeTm()) ;
         itsTargetTATextFld.setEnabled(!itsPrimerSearchParams.getOptimizeTm()) ;
         itsTaToleranceTextFld.setEnabled(!itsPrimerSearchParams.getOptimizeTm()) ;

         itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getOptimizeTm()) ;
         itsTargetTMTextFld.setEnabled(itsPrimerSearchParams.getOptimizeTm()) ;
         itsTmToleranceTextFld.setEnabled(itsPrimerSearchParams.getOptimizeTm()) ;

			//*** only primer parameters ****/
		   itsMinProductTextFld = new IntegerField(itsPrimerSearchParams.getMinProductLen(), itsPrimerSearchParams.getMinProductLenLR(), itsPrimerSearchParams.getMinProductLenUR(),itsPrimerSearchParams.getMinProductLenDefault()) ;
		   itsMinProductTextFld.validateOnFocusLost(true) ;
		   itsMinProductTextFld.setColumns(COL_SIZE) ;

		   itsMaxProductTextFld = new IntegerField(itsPrimerSearchParams.getMaxProductLen(), itsPrimerSearchParams.getMaxProductLenLR(), itsPrimerSearchParams.getMaxProductLenUR(),itsPrimerSearchParams.getMaxProductLenDefault()) ;
		   itsMaxProductTextFld.validateOnFocusLost(true) ;
		   itsMaxProductTextFld.setColumns(COL_SIZE) ;

         itsMaxBasesFromEndTextFld = new IntegerField(itsPrimerSearchParams.getMaxBasesFromEnd(), itsPrimerSearchParams.getMaxBasesFromEndLR(), itsPrimerSearchParams.getMaxBasesFromEndUR(),itsPrimerSearchParams.getMaxBasesFromEndDefault()) ;
         itsMaxBasesFromEndTextFld.validateOnFocusLost(true) ;
         itsMaxBasesFromEndTextFld.setColumns(COL_SIZE) ;
         // Matches the check box state restored above, because restoring the selection fired no
         // listener.
         itsMaxBasesFromEndTextFld.setEnabled(itsMaxBasesFEndChkBox.isSelected()) ;

   
		   //********** Primer location combo-box **************//
		   itsPrimerLocCmbBox = new JComboBox() ;
		   itsPrimerLocCmbBox.setMaximumRowCount(6) ;
		   itsPrimerLocCmbBox.addItem(MenuBundle.getValue("3END_COMBOBOX_ITEM")) ;
		   itsPrimerLocCmbBox.addItem(MenuBundle.getValue("5END_COMBOBOX_ITEM")) ;
		   itsPrimerLocCmbBox.addItem(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM")) ;
		   // The saved location is used directly as a combo index: 0 is the 3' end item, 1 the 5'
		   // end item, 2 Anywhere. The action listener is added only later, so this selection
		   // triggers no listener.
		   itsPrimerLocCmbBox.setSelectedIndex(itsPrimerSearchParams.getSearchLocation()) ;
		   // Anywhere makes the distance-from-end setting meaningless, so both its check box and
		   // its field start disabled.
		   if (((String)itsPrimerLocCmbBox.getSelectedItem()).equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))){
				itsMaxBasesFromEndTextFld.setEnabled(false) ;
				itsMaxBasesFEndChkBox.setEnabled(false) ;
		   }
		   /*****************************************************/
   
		   itsPrimerNoTxtFld = new IntegerField(itsPrimerSearchParams.getAlternateOligoCount(), itsPrimerSearchParams.getAltOligoCountLR(), itsPrimerSearchParams.getAltOligoCountUR(),itsPrimerSearchParams.getAltOligoCountDefault()) ;
		   itsPrimerNoTxtFld.validateOnFocusLost(true) ;
		   itsPrimerNoTxtFld.setColumns(COL_SIZE) ;
      
			// When the location leaves Anywhere, the check box is re-enabled and the field again
			// follows the check box; choosing Anywhere disables both.
			itsPrimerLocCmbBox.addActionListener(
				new ActionListener(){
					public void actionPerformed(ActionEvent evt){
						String lastValue = (String)((JComboBox)evt.getSource()).getSelectedItem() ;
						if (lastValue.equals(MenuBundle.getValue("ANYWHERE_COMBOBOX_ITEM"))){
							itsMaxBasesFEndChkBox.setEnabled(false) ;
							itsMaxBasesFromEndTextFld.setEnabled(false) ;
						}
						else{
							itsMaxBasesFEndChkBox.setEnabled(true) ;
							itsMaxBasesFromEndTextFld.setEnabled(itsMaxBasesFEndChkBox.isSelected()) ;
						}
					}
				}   
			) ;

         // item listener for both the radiobuttons
         RBtnItemListener rBtnListener = new RBtnItemListener() ;

         // A single listener serves both buttons, and the ButtonGroup built in basicParamPanel
         // keeps only one of them selected.
         itsOptTARadioBtn.addItemListener(rBtnListener) ;
         itsOptTMRadioBtn.addItemListener(rBtnListener) ;

		   itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")) ;
			itsDefaultButton.setMnemonic('D') ;

			// The OK button is labelled Search, and actions() recognizes it by that label, because
			// a JButton's action command defaults to its text.
			itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH")) ;
			// Search and Help take Cancel's preferred size so the three buttons match.
			itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize()) ;
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize()) ;
			itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize()) ;
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize()) ;

			// Only Search remains default-capable, and it is made the root pane's default button,
			// so Enter triggers Search.
			itsCancelBtn.setDefaultCapable(false) ;
			itsHelpBtn.setDefaultCapable(false) ;
			itsDefaultButton.setDefaultCapable(false) ;
			getRootPane().setDefaultButton(itsOkBtn) ;
			itsOkBtn.grabFocus() ;
		}   
		catch(TKOutOfRangeException ex){
		   ex.printStackTrace() ;
		}
		// Runs outside the try block, after all components have been created.
		setFocusOrder() ;
	}   

	/************************ Panel Methods **************************
	 * All the methods return JPanel and all the panels are sub-panels
	 * of other panels. These are to be called from parent-panel to
	 * build whole panel.
	 *
	 * SetLayout Function call these methods to fill the dialog box.
	 *****************************************************************/

	/**********************************************************************
	 * Method btnPanel(): returns a Panel containing Default, Search, Cancel
	 * and Help button.
	 *********************************************************************/
   private JPanel btnPanel(){
   	// Installs the base class's focus manager as the current manager before the buttons are wired.
   	FocusManager.setCurrentManager(itsTKFldFocusManager) ;
   	JPanel tmpPanel = new JPanel() ;
   	tmpPanel.setLayout(new BorderLayout()) ;

   	JPanel btnPanel = new JPanel() ;
   	btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS)) ;

		JPanel leftPanel = new JPanel() ;
		leftPanel.add(itsDefaultButton) ;

   	btnPanel.add(itsOkBtn) ;
		btnPanel.add(Box.createRigidArea(new Dimension(5,5))) ;
   	btnPanel.add(itsCancelBtn) ;
		btnPanel.add(Box.createRigidArea(new Dimension(5,5))) ;
   	btnPanel.add(itsHelpBtn) ;
   	btnPanel.add(Box.createRigidArea(new Dimension(5,5))) ;

		// Default and Search report to the shared itsBtnListener, which leads to actions() and its
		// action-command checks.
		itsDefaultButton.addActionListener(itsBtnListener) ;
   	itsOkBtn.addActionListener(itsBtnListener) ;

		tmpPanel.add(leftPanel, BorderLayout.WEST) ;
   	tmpPanel.add(btnPanel, BorderLayout.EAST) ;
      // Passes the H and D characters and the Escape key to the focus manager's ignore lists.
      char  ignoreChars[] = { 'H','D' };
      int   ignoreKeyEvents[] = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreChars) ;
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents) ;
		// Help and Default also get the toolkit's field mouse listener.
		TKFldMouseListener tkFldListener = new TKFldMouseListener() ;
		itsHelpBtn.addMouseListener(tkFldListener) ;
		itsDefaultButton.addMouseListener(tkFldListener) ;
   	return tmpPanel ;
   }
   
   /**
    * All the user actions of dialog box are performed in this method.
    * @param evt
    */
	protected void actions(ActionEvent evt){
   	if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))){
   		// setValues returns false only when the focused field fails validation; the dialog then
   		// stays open and nothing is written.
   		if (setValues()){

				//**** difference between min length and max length must be less than LENGTH_RANGE *****//
				if (Math.abs(itsPrimerSearchParams.getMaxLength() - itsPrimerSearchParams.getMinLength()) < LENGTH_RANGE){

					//**** product length must be more than twice the primer length ************
					int tmp1 = Math.min(itsPrimerSearchParams.getMinLength(), itsPrimerSearchParams.getMaxLength()) ;
					int tmp2 = Math.min(itsPrimerSearchParams.getMinProductLen(), itsPrimerSearchParams.getMaxProductLen()) ;

					// When getEntireSeq is true the product-size check is skipped and the settings
					// are saved straight away.
					if (!itsPrimerSearchParams.getEntireSeq()){
						//*** if whole sequence is not taken, then must check for size of product *****//
						if (tmp2 > (2 * tmp1)){
							itsOption = PRIMER_PARAM ;
							// Saved to disk only after all checks pass, so a rejected Search
							// leaves the file unchanged.
							writePrimerParam() ;
							dispose() ;
						}
						else
							JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("SMALL_PROD_LEN"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE) ;
					}
					else{
						writePrimerParam() ;
						itsOption = PRIMER_PARAM ;
						dispose() ;
					}
				}
				else{
					// Shows the message with the LENGTH_RANGE limit appended, then returns focus
					// to the minimum-length field.
					JOptionPane.showMessageDialog(this.getParent(), MSGBundle.getValue("OUT_OF_RANGE_DIFF") + " " + LENGTH_RANGE, PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE) ;
					itsMinPrimerLenTextFld.grabFocus() ;									
				}
			}
   	}
   	if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))){
   		// Resets the advanced dialog and this dialog's fields; the parameter object is updated
   		// from them only when setValues runs later.
   		itsAdvanceDlg.defaultAllAdvValues() ;
			defaultValues() ;
			itsOption = DEFAULT_OPTION ;
   	}
   	if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
   		try{
   			// A new help dialog is built on every press, and any exception from it is printed.
   			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex) ;
   			itsHelpDialog.showHelp() ;
   		}
   		catch(Exception e){
   			e.printStackTrace() ;	
   		}
   	}
   	
   }

	/**
	 * Sets the default values of the fields
	 */
	public void defaultValues(){
		try{
			// Selecting a radio button fires item events, so RBtnItemListener enables the matching
			// field pair.
			itsOptTARadioBtn.setSelected(!itsPrimerSearchParams.getDefaultOptimizeTm()) ;
			itsOptTMRadioBtn.setSelected(itsPrimerSearchParams.getDefaultOptimizeTm()) ;
			itsTargetTMTextFld.setValue(itsTargetTMTextFld.getDefaultValue()) ;
			itsTargetTATextFld.setValue(itsTargetTATextFld.getDefaultValue()) ;
			itsTmToleranceTextFld.setValue(itsTmToleranceTextFld.getDefaultValue()) ;
			itsTaToleranceTextFld.setValue(itsTaToleranceTextFld.getDefaultValue()) ;
			itsMinPrimerLenTextFld.setValue(itsMinPrimerLenTextFld.getDefaultValue()) ;
			itsMaxPrimerLenTextFld.setValue(itsMaxPrimerLenTextFld.getDefaultValue()) ;
			itsPrimerNoTxtFld.setValue(itsPrimerNoTxtFld.getDefaultValue()) ;
			itsMinProductTextFld.setValue(itsMinProductTextFld.getDefaultValue()) ;
			itsMaxProductTextFld.setValue(itsMaxProductTextFld.getDefaultValue()) ;
			itsMaxBasesFromEndTextFld.setValue(itsMaxBasesFromEndTextFld.getDefaultValue()) ;
			// Index 2 is the Anywhere item; the max-bases check box keeps its current selection.
			itsPrimerLocCmbBox.setSelectedIndex(2) ;
         // The avoid-homology box is reset to selected only while it is enabled.
         if (itsAvoidCHomologyChkBox.isEnabled()){
            itsAvoidCHomologyChkBox.setSelected(true);
         }
		}
		catch(TKOutOfRangeException ex){
			ex.printStackTrace() ;
		}
		
	}
	/**
    * Validates the focused field and copies the field values into the primer parameters
    */
   public boolean setValues(){
   		// Returns false only when the focused field fails validation; a TKOutOfRangeException
   		// raised while copying values is printed, and the method still returns true.
   		try{
            boolean returnValue = true;
   			//** Checks the user value before quitting between LR and UR
   			Component c = getFocusOwner() ;
				if (c instanceof PJTextField){
					returnValue = ((PJTextField)c).validateText() ;
					if (returnValue == false){
						// The value read here is discarded; returning false keeps the dialog open.
						if (c instanceof IntegerField) ((IntegerField)c).getValue() ;
						if (c instanceof FloatField) ((FloatField)c).getValue() ;
                  return returnValue;
					}
				}
				// The Tm radio button sets the mode, but both the Tm and Ta pairs are copied,
				// including the disabled ones.
				itsPrimerSearchParams.setOptimizeTm(itsOptTMRadioBtn.isSelected()) ;
				itsPrimerSearchParams.setIdealTm(itsTargetTMTextFld.getValue()) ;
				itsPrimerSearchParams.setIdealTa(itsTargetTATextFld.getValue()) ;
				itsPrimerSearchParams.setTmTolerance(itsTmToleranceTextFld.getValue()) ;
				itsPrimerSearchParams.setTaTolrence(itsTaToleranceTextFld.getValue()) ;
   	
				itsPrimerSearchParams.setMinLength(itsMinPrimerLenTextFld.getValue()) ;
				itsPrimerSearchParams.setMaxLength(itsMaxPrimerLenTextFld.getValue()) ;
            // The combo index is stored with the same meaning used when restoring it in
            // initializeComponents.
            int selecteditemindex = itsPrimerLocCmbBox.getSelectedIndex() ;
            itsPrimerSearchParams.setSearchLocation(selecteditemindex) ;
				itsPrimerSearchParams.setAlternateOligoCount(itsPrimerNoTxtFld.getValue()) ;
		
				itsPrimerSearchParams.setMinProductLen(itsMinProductTextFld.getValue()) ;
				itsPrimerSearchParams.setMaxProductLen(itsMaxProductTextFld.getValue()) ;

				itsPrimerSearchParams.setMaxBasesFromEnd(itsMaxBasesFromEndTextFld.getValue()) ;

            // The avoid flag is true only when the box is both enabled and selected.
            if (itsAvoidCHomologyChkBox.isEnabled()){
               itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected()) ;
            }
            else{
				   itsPrimerSearchParams.setAvoidCHomology(false) ;
            }
				// The raw check box state is stored separately so it can be restored next time,
				// even while the box is disabled.
				itsPrimerSearchParams.setAvoidChBxSelected(itsAvoidCHomologyChkBox.isSelected());

				
				itsPrimerSearchParams.setMaxBasesFromEndCheck(itsMaxBasesFEndChkBox.isSelected()) ;
			

				/*** set values in advanced parameter dialog box ***/
				itsAdvanceDlg.setAdvanceValues() ;
   		}
   		catch(TKOutOfRangeException e){
   			e.printStackTrace() ;
   		}
   		return true ;
   }
   private JPanel basicParamPanel(){
   	// The primer-panel Advanced button validates the focused field the same way setValues does,
   	// and opens the advanced dialog in PRIMER_PARAM mode only if that field is valid.
   	itsAdvanceBtn.setMnemonic('V') ;
   	itsAdvanceBtn.setDefaultCapable(false) ;
   	itsAdvanceBtn.addActionListener(
   		 new ActionListener(){
   		 	public void actionPerformed(ActionEvent ae){
            				
					   boolean condn = true ;
					   Component c = getFocusOwner() ;
					   if (c instanceof PJTextField){
						   condn = ((PJTextField)c).validateText() ;
							   try{
								   if (condn == false){
									   if (c instanceof IntegerField) ((IntegerField)c).getValue() ;
									   if (c instanceof FloatField) ((FloatField)c).getValue() ;
								   }
							   }
							   catch(TKOutOfRangeException e){
								   e.printStackTrace() ;
							   }
					   }
					   if (condn)
   		 	   			itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PARAM) ;   		 	
   		 	}
   		 }
   	) ;
      			
		itsOptTARadioBtn.setMargin(new Insets(0,2,0,2)) ;
		itsOptTARadioBtn.setText(MenuBundle.getValue("TARGET_TA_RADIOBTN")) ;
		itsOptTARadioBtn.setMnemonic('A') ;
		itsOptTMRadioBtn.setMargin(new Insets(0,2,0,2)) ;
		itsOptTMRadioBtn.setText(MenuBundle.getValue("TARGET_TM_RADIOBTN")) ;
		itsOptTMRadioBtn.setMnemonic('T') ;
		// The group makes Tm and Ta optimization mutually exclusive.
		ButtonGroup btnGrp1 = new ButtonGroup() ;
		btnGrp1.add(itsOptTARadioBtn) ;
		btnGrp1.add(itsOptTMRadioBtn) ;
      
		itsTargetTATextFld.setColumns(COL_SIZE) ;
		// These two label instances go to the Ta rows; the Tm rows get new labels further down.
		JLabel tmp1 = new JLabel(MenuBundle.getValue("C_RANGE_LBL")) ;
		JLabel tmp2 = new JLabel(MenuBundle.getValue("C_DEGREE_LBL")) ;
		itsTaToleranceTextFld.setColumns(COL_SIZE) ;
		  
		itsTargetTMTextFld.setColumns(COL_SIZE) ;
		itsTmToleranceTextFld.setColumns(COL_SIZE) ;
     
		JLabel primerLblFld = new JLabel(MenuBundle.getValue("LENGTH_RANGE_LBL")) ;
		primerLblFld.setDisplayedMnemonic('L');
		primerLblFld.setLabelFor(itsMinPrimerLenTextFld);
		primerLblFld.setPreferredSize(itsMaxLblSize) ;
		JLabel tmp5 = new JLabel(MenuBundle.getValue("TO_LBL")) ;
		tmp5.setDisplayedMnemonic('O');
		tmp5.setLabelFor(itsMaxPrimerLenTextFld);
		JLabel tmp6 = new JLabel(MenuBundle.getValue("BP_LBL")) ;
		itsMinPrimerLenTextFld.setColumns(COL_SIZE) ;
		itsMaxPrimerLenTextFld.setColumns(COL_SIZE) ;
   
		/********** first Panel ************/
		JPanel firstP = new JPanel(new GridLayout(0, 1)) ;
		firstP.add(getPanel(itsOptTMRadioBtn)) ;
		firstP.add(getPanel(itsOptTARadioBtn)) ;
		firstP.add(getPanel(primerLblFld)) ;
      
		/**********  Second Panel **********/
		JPanel secondP = getPanel(itsTargetTMTextFld) ;
		secondP.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL"))) ;
		JPanel tmP = getPanel(itsTmToleranceTextFld) ;
		tmP.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL"))) ;
		
		JPanel thirdP = getPanel(itsTargetTATextFld) ;
		thirdP.add(tmp1) ;
		JPanel taP = getPanel(itsTaToleranceTextFld) ;
		taP.add(tmp2) ;
		
		/********** Third Panel ***********/
		JPanel fifthP = getPanel(itsMinPrimerLenTextFld) ;
		fifthP.add(tmp5) ;
		JPanel primerLenP = getPanel(itsMaxPrimerLenTextFld) ;
		primerLenP.add(tmp6) ;
      
		JPanel tmpPanel = new JPanel(new GridLayout(0, 1)) ;
		tmpPanel.add(secondP) ;
		tmpPanel.add(thirdP) ;
		tmpPanel.add(fifthP) ;
   
		JPanel secTmpPanel = new JPanel(new GridLayout(0, 1)) ;
		secTmpPanel.add(tmP) ;
		secTmpPanel.add(taP) ;
		secTmpPanel.add(primerLenP) ;
   
   	   JPanel paramPanel = new JPanel() ;
		paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.X_AXIS)) ;
      paramPanel.add(firstP); 
      paramPanel.add(tmpPanel); 
      paramPanel.add(secTmpPanel); 
		
	 	JPanel avoidCHomologyPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	 	avoidCHomologyPanel.add(itsAdvanceBtn);
	 	 
	 	// The avoid-homology check box and the Advanced button sit in one row below the parameter
	 	// grid.
	 	JPanel checkboxPanel = getPanel(itsAvoidCHomologyChkBox);
	 	JPanel compPanel = new JPanel();
	 	compPanel.setLayout(new BoxLayout(compPanel, BoxLayout.X_AXIS));
	 	compPanel.add(checkboxPanel);
	 	compPanel.add(itsAdvanceBtn);
	 	
	 	   JPanel sixthP = new JPanel();
			sixthP.setLayout(new BoxLayout(sixthP, BoxLayout.Y_AXIS)) ;
		sixthP.add(paramPanel);
	 	sixthP.add(compPanel);

		JPanel fourthP = new JPanel() ;
		fourthP.setLayout(new BoxLayout(fourthP, BoxLayout.Y_AXIS)) ;
		fourthP.setAlignmentX(Component.LEFT_ALIGNMENT) ;
		
		// The primer parameters go in a titled box, with the primer-pair box stacked beneath it.
		sixthP.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Primer parameters")) ;
		fourthP.add(sixthP) ;
		fourthP.add(pairParamPanel()) ;

		return fourthP ;
   	}
	private JPanel pairParamPanel(){
   	// The pair-panel Advanced button uses the same focused-field validation and opens the advanced
   	// dialog in PRIMER_PAIR_PARAM mode.
   	itsPrimerAdvanceBtn.setMnemonic('N') ;
   	itsPrimerAdvanceBtn.setDefaultCapable(false) ;
   	itsPrimerAdvanceBtn.addActionListener(
   			new ActionListener(){
   				public void actionPerformed(ActionEvent ae){
					boolean condn = true ;
					Component c = getFocusOwner() ;
					if (c instanceof PJTextField){
						condn = ((PJTextField)c).validateText() ;
						try{
							if (condn == false){
								if (c instanceof IntegerField) ((IntegerField)c).getValue() ;
								if (c instanceof FloatField) ((FloatField)c).getValue() ;
							}
						}
						catch(TKOutOfRangeException e){
							e.printStackTrace() ;
						}
					}
					if (condn)
   	  	 	   			itsAdvanceDlg.showAdvanceParamDlg(PRIMER_PAIR_PARAM) ;
   	 	        	   	}
   	 		}
   		) ;
   

		JLabel tmp7 = new JLabel(MenuBundle.getValue("TO_LBL")) ;
		tmp7.setLabelFor(itsMaxProductTextFld);
		tmp7.setPreferredSize(itsCRangeSize) ;   	
		JLabel tmp8 = new JLabel(MenuBundle.getValue("BP_LBL")) ;
		itsMaxBasesFromEndTextFld.setColumns(COL_SIZE) ;

		JLabel ampliconLbl = new JLabel(PrimerBundle.getValue("AMPLICON_RADIOBTN")) ;
		ampliconLbl.setDisplayedMnemonic('M') ;
		ampliconLbl.setLabelFor(itsMinProductTextFld);
		JLabel primerLbl = new JLabel(MenuBundle.getValue("PRIMERNO_LBL")) ;
		primerLbl.setDisplayedMnemonic('P') ;
		primerLbl.setLabelFor(itsPrimerNoTxtFld);
		JLabel searchlbl = new JLabel(PrimerBundle.getValue("SEARCH_LOCATION")) ;
		searchlbl.setDisplayedMnemonic('E') ;
		searchlbl.setLabelFor(itsPrimerLocCmbBox);
   
		/*********** Panels for Primer Pair params ******/
		JPanel firstP = getPanel(itsMinProductTextFld) ;
		firstP.add(tmp7) ;
		JPanel secondP = getPanel(itsMaxProductTextFld) ;
		secondP.add(tmp8) ;
      
		JPanel thirdP = getPanel(itsMaxBasesFromEndTextFld) ;
		JPanel fifthP = getPanel(itsPrimerNoTxtFld) ;
		JPanel sixthP = getPanel(itsPrimerLocCmbBox) ;

		// A column of four labels, a column of four controls, and a third column whose last three
		// rows are empty labels, so every grid has four rows and the rows align.
		JPanel tmpPanel = new JPanel(new GridLayout(0, 1)) ;
		tmpPanel.add(getPanel(ampliconLbl)) ;
		tmpPanel.add(getPanel(searchlbl)) ;
		tmpPanel.add(getPanel(itsMaxBasesFEndChkBox)) ;
		tmpPanel.add(getPanel(primerLbl)) ;

		JPanel secTmpPanel = new JPanel(new GridLayout(0, 1)) ;
		secTmpPanel.add(firstP) ;
		secTmpPanel.add(sixthP) ;
		secTmpPanel.add(thirdP) ;
		secTmpPanel.add(fifthP) ;

		JPanel thirdTmpPanel = new JPanel(new GridLayout(0, 1)) ;
		thirdTmpPanel.add(secondP) ;
		thirdTmpPanel.add(getPanel(new JLabel(""))) ;
		thirdTmpPanel.add(getPanel(new JLabel(""))) ;
		thirdTmpPanel.add(getPanel(new JLabel(""))) ;

   
     JPanel paramPanel = new JPanel() ;
		paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.X_AXIS)) ;
     paramPanel.add(tmpPanel); 
     paramPanel.add(secTmpPanel); 
     paramPanel.add(thirdTmpPanel); 

	JPanel fourthP = new JPanel(new FlowLayout(FlowLayout.RIGHT)) ;
	fourthP.add(itsPrimerAdvanceBtn) ;
         
		JPanel seventhP = new JPanel() ;
		seventhP.setLayout(new BoxLayout(seventhP, BoxLayout.Y_AXIS)) ;
		seventhP.add(paramPanel) ;
		seventhP.add(fourthP) ;
   
		seventhP.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Primer pair parameters")) ;
   		return seventhP ;
	}
	public static void main(String[] args){
	}

   	/**
   	 * Writes the whole parameter object to user.dir/DATA_FILES_FOLDER/PRIMER_PARAM, the path
   	 * readPrimerParam loads from; an IOException is printed and the caller closes the dialog
   	 * anyway.
   	 */
   	private void writePrimerParam(){
		try{
			FileOutputStream fout = new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("PRIMER_PARAM")) ;
			ObjectOutputStream outPtr = new ObjectOutputStream(fout) ;
			outPtr.writeObject(itsPrimerSearchParams) ;
		}
		catch(IOException e){
			e.printStackTrace() ;
		}
	}
	
    /**
     * Any exception while opening or reading the file, such as a missing file or an object of
     * another type, is swallowed, and a new PrimerParameters is built instead.
     */
    private PrimerParameters readPrimerParam(){
    	PrimerParameters primerParams = null ;
		try{
			FileInputStream fin = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("PRIMER_PARAM")) ;
			ObjectInputStream inPtr = new ObjectInputStream(fin) ;
			primerParams = (PrimerParameters)inPtr.readObject() ;
			inPtr.close();
    
		}
		catch(Exception e){
		}

		if (primerParams == null){
			primerParams = new PrimerParameters() ;
		}
		return primerParams ;
	}   

	/**
	 * Wraps one component in a left-aligned FlowLayout panel; all the rows above are built this
	 * way.
	 */
	private JPanel getPanel(Component component){
		JPanel tmpPanel = new JPanel(new FlowLayout(FlowLayout.LEFT)) ;
		tmpPanel.add(component) ;
		return tmpPanel ;
	}   
	
	/**
	 * Returns the Tm target field when Tm optimization is selected, otherwise the Ta target field.
	 */
	protected Component getIntiatorComponent(){
		if (itsOptTMRadioBtn.isSelected()) return itsTargetTMTextFld ;
		else return itsTargetTATextFld ;
	}
   
	/**
	 * Identifies the source button by comparing its text with the bundle labels, then enables that
	 * mode's target and tolerance fields and disables the other pair.
	 */
	private class RBtnItemListener implements ItemListener{
	   	public void itemStateChanged(ItemEvent e){
			JRadioButton tmp = (JRadioButton)e.getSource() ;
		 	if (tmp.getText().equals(MenuBundle.getValue("TARGET_TA_RADIOBTN"))){
				itsTargetTATextFld.setEnabled(true) ;
				itsTaToleranceTextFld.setEnabled(true) ;

				itsTmToleranceTextFld.setEnabled(false) ;
				itsTargetTMTextFld.setEnabled(false) ;
		 	}
		 	if (tmp.getText().equals(MenuBundle.getValue("TARGET_TM_RADIOBTN"))){
				itsTmToleranceTextFld.setEnabled(true) ;
				itsTargetTMTextFld.setEnabled(true) ;
				itsTargetTATextFld.setEnabled(false) ;
				itsTaToleranceTextFld.setEnabled(false) ;
		 	}
	   	}  
	}
	
	/**
	 * Tab order runs through the Tm pair, the Ta pair, the primer lengths, avoid-homology and its
	 * Advanced button, then the pair-panel fields down to the pair Advanced button.
	 */
	private void setFocusOrder(){
   	itsTargetTMTextFld.setNextFocusableComponent(itsTmToleranceTextFld) ;
   	itsTmToleranceTextFld.setNextFocusableComponent(itsTargetTATextFld) ;
   	itsTargetTATextFld.setNextFocusableComponent(itsTaToleranceTextFld) ;
   	itsTaToleranceTextFld.setNextFocusableComponent(itsMinPrimerLenTextFld) ;
   	itsMinPrimerLenTextFld.setNextFocusableComponent(itsMaxPrimerLenTextFld) ;
      itsMaxPrimerLenTextFld.setNextFocusableComponent(itsAvoidCHomologyChkBox) ;
      itsAvoidCHomologyChkBox.setNextFocusableComponent(itsAdvanceBtn);
      itsAdvanceBtn.setNextFocusableComponent(itsMinProductTextFld) ;
      itsMinProductTextFld.setNextFocusableComponent(itsMaxProductTextFld) ;
      itsMaxProductTextFld.setNextFocusableComponent(itsPrimerLocCmbBox) ;
      itsPrimerLocCmbBox.setNextFocusableComponent(itsMaxBasesFEndChkBox) ;
      itsMaxBasesFEndChkBox.setNextFocusableComponent(itsMaxBasesFromEndTextFld) ;
      itsMaxBasesFromEndTextFld.setNextFocusableComponent(itsPrimerNoTxtFld) ;
      itsPrimerNoTxtFld.setNextFocusableComponent(itsPrimerAdvanceBtn) ;
   }   
}
