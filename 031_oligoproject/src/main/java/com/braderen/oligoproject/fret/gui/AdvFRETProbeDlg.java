/*
 * A dialog for editing four numeric limits and one flag held in a shared FRETProbeParameters
 * object. The constructor builds range-checked fields from that object's current values, limits
 * and defaults, lays them out and sizes the window. OK checks the focused field, writes every
 * field back into the parameter object, sets itsOption to 0 and disposes the dialog. Default
 * resets only the on-screen fields, and Help opens the help file passed in, so the parameter
 * object changes only through the OK path.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETProbeParameters;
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
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AdvFRETProbeDlg extends AbstractAdvDlg {
	//This final int holds the maximum number of digits that the user 
	//can enter
	private final int MAX_DIGITES = 6;
	
	//Variables for dialog components
	FloatField itsHPDGTxtFld;
	private FloatField itsSelfDimerTxtFld;
	private IntegerField itsRunsRepeatsTxtFld;
	private FloatField itsMultiplxMaxDGIntTxtFld;
	private JCheckBox itsAvoidGBaseChkBox;
	private JButton itsDefaultBtn;
	
	/**
	 * The caller's object: read for initial values, limits and defaults, and written only by
	 * setValues.
	 */
	private FRETProbeParameters itsFRETParams;
	private String itsHelpFileName="";
	/**
	 * Order matters: the fields must exist before setLayout adds them, and pack needs the finished
	 * layout. The parent of parentDlg must be a JFrame, or the cast throws ClassCastException.
	 */
	public AdvFRETProbeDlg(JDialog parentDlg,FRETProbeParameters probeParams, String helpFilename ) {
		super(parentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		itsParentFrame=(JFrame )parentDlg.getParent();
		itsFRETParams=probeParams;
		itsHelpFileName=helpFilename;
		initializeComponents();
		setLayout();
		pack();
		// Closing the window goes through the superclass close path, and opening puts the cursor
		// in the hairpin field first.
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we) {
				AdvFRETProbeDlg.super.closeDialog();
			}
			public void windowOpened(WindowEvent e) {
				itsHPDGTxtFld.requestFocus();
			}						
		});
	}
	
	/**
	 * itsBtnListener, itsHelpBtn and itsTKFldFocusManager are inherited and are used right after
	 * the superclass setup call.
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		TKFldMouseListener mouseListener = new TKFldMouseListener();

		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		// Keeps Enter from ever firing Default as the root pane's default button.
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.addMouseListener(mouseListener);
		
		itsHelpBtn.addMouseListener(mouseListener);
		
		// 'D' is also the Default button's mnemonic. These characters and Escape are handed to the
		// shared focus manager.
		char itsLocalIgnoreChars[] = { 'D','H' };
		int[] itsLocalIgnoreEvents = { KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(itsLocalIgnoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(itsLocalIgnoreEvents);
		
		// If one field's construction throws, the trace is printed and the fields after it in this
		// block stay unset.
		try {
			// Arguments are the current value, then two limits and a default from the parameter
			// object, then the digit limit.
			itsSelfDimerTxtFld = new FloatField(itsFRETParams.getSelfDimerInternalDG(), itsFRETParams.getDimerDGIntrLR(),
					itsFRETParams.getDimerDGIntrUR(), itsFRETParams.getDimerDGIntrDefault(), MAX_DIGITES);
			
			itsSelfDimerTxtFld.setColumns(MAX_DIGITES);
			itsSelfDimerTxtFld.validateOnFocusLost(true);
			
			itsHPDGTxtFld = new FloatField(itsFRETParams.getHairpinInternalDG(), itsFRETParams.getHPDGIntrLR(),
					itsFRETParams.getHPDGIntrUR(), itsFRETParams.getHPDGIntrDefault(), MAX_DIGITES);
			
			itsHPDGTxtFld.setColumns(MAX_DIGITES);
			itsHPDGTxtFld.validateOnFocusLost(true);
			
			itsRunsRepeatsTxtFld = new IntegerField(itsFRETParams.getMaxRunLen(), itsFRETParams.getMaxRunLenLR(),
					itsFRETParams.getMaxRunLenUR(), itsFRETParams.getMaxRunLenDefault());
			
			itsRunsRepeatsTxtFld.setColumns(MAX_DIGITES);
			itsRunsRepeatsTxtFld.validateOnFocusLost(true);
			
			
			
			
			itsMultiplxMaxDGIntTxtFld= new FloatField(itsFRETParams.getMulMaxDG(), itsFRETParams.getMulMaxDGLR(),
					itsFRETParams.getMulMaxDGUR(), itsFRETParams.getMulMaxDGDefault(), MAX_DIGITES);
			
			itsMultiplxMaxDGIntTxtFld.setColumns(MAX_DIGITES);
			itsMultiplxMaxDGIntTxtFld.validateOnFocusLost(true);

		
			
			
			itsAvoidGBaseChkBox= new JCheckBox(FRETMenuBundle.getValue("AVOID_GBASE"));
			// Starts from the stored flag, while defaultValues always selects it.
			itsAvoidGBaseChkBox.setSelected(itsFRETParams.isAvoidGBase());
			itsAvoidGBaseChkBox.setMnemonic(KeyEvent.VK_A);
			
			} catch (Exception e) {
				e.printStackTrace();
		}
	}
	
	protected void setLayout() {
		getContentPane().add(createParamPanel(), BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
	}
	
	protected void actions(ActionEvent evt) {
		// When checkBounds fails, nothing is written and the dialog stays open. itsOption is set
		// before dispose so a caller reading it after the dialog closes sees 0.
		if (evt.getSource().equals(itsOkBtn)) {
			if (checkBounds()) {
				setValues();
				itsOption = 0;
				dispose();
			}
		} else if (evt.getSource().equals(itsDefaultBtn)){
			defaultValues();
		}else if (evt.getSource().equals(itsHelpBtn)) {
			HelpDialog helpDlg = new HelpDialog(itsParentFrame, itsHelpFileName);
			helpDlg.showHelp();
		}
	}
	
	 /**
	   * This method is to make sure that the value in a TextField is withn the hard 
	   * limits. This also ensures the correct entry is made in the dialog. This is done
	   * one last time to make sure because if a user inputted a value without hitting 
	   * enter and right away hit ok button, the value would then be considered.
	   */
	    private boolean checkBounds() {
	    	// Only the focused field is checked here; the others are covered by
	    	// validateOnFocusLost. If focus is not in a PJTextField, the result stays true. When
	    	// the focused field is invalid, getValue is called on it and any TKOutOfRangeException
	    	// is printed, and false is returned.
	    	boolean isValid = true;
	    	
	    	Component comp = getFocusOwner();
	    	
	    	if (comp instanceof PJTextField) {
	    		isValid = ((PJTextField)comp).validateText();
	    		
	    		try {
					if (!isValid) {
						if (comp instanceof IntegerField) {
							((IntegerField)comp).getValue();
						}
						
						if (comp instanceof FloatField) {
							((FloatField)comp).getValue();
						}
					}
				}
	    		catch(TKOutOfRangeException e) {
	    			e.printStackTrace();
	    		}
	    	}
	    	
	    	return isValid;
	    }
	    
	
	/**
	 * Each getValue may throw; a throw skips the setters after it, so the object can be partly
	 * updated. The hairpin and self-dimer values are written twice, to the internal and the 3' end
	 * setters.
	 */
	private void setValues() {
		try {
			itsFRETParams.setMulMaxDG(itsMultiplxMaxDGIntTxtFld.getValue());
			itsFRETParams.setMaxRunLen(itsRunsRepeatsTxtFld.getValue());
			itsFRETParams.setHairpinInternalDG(itsHPDGTxtFld.getValue());
			itsFRETParams.setSelfDimerInternalDG(itsSelfDimerTxtFld.getValue());
			itsFRETParams.setAvoidGBase(itsAvoidGBaseChkBox.isSelected());
			
			//Keeps the 3' end values in sync with the internal values.
			itsFRETParams.setHairpin3EndDG(itsHPDGTxtFld.getValue());
			itsFRETParams.setSelfDimerDG3EndDG(itsSelfDimerTxtFld.getValue());			
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void defaultValues() {
		try {
			itsMultiplxMaxDGIntTxtFld.setValue(itsFRETParams.getMulMaxDGDefault());
			itsRunsRepeatsTxtFld.setValue(itsFRETParams.getMaxRunLenDefault());
			itsHPDGTxtFld.setValue(itsFRETParams.getHPDGIntrDefault());
			itsSelfDimerTxtFld.setValue(itsFRETParams.getDimerDGIntrDefault());
			// Always selected, not taken from a stored default.
			itsAvoidGBaseChkBox.setSelected(true);
			
		}  catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Two one-column grids sit side by side, labels on the left and fields on the right, so row i
	 * of one lines up with row i of the other. Each label is added to a small panel and then to
	 * textLblPanel; a Swing component has only one parent, so it ends up in textLblPanel.
	 */
	private JPanel createParamPanel() {
		JLabel hpDgLbl = new JLabel(MenuBundle.getValue("HAIRPIN_DG_LBL"));
		hpDgLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		hpDgLbl.setLabelFor(itsHPDGTxtFld);
		JPanel hpDgPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hpDgPanel.add(hpDgLbl);

		JLabel selfDimerLbl = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL1"));
		selfDimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		selfDimerLbl.setLabelFor(itsSelfDimerTxtFld);
		JPanel selfDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selfDimerPanel.add(selfDimerLbl);

		
		JLabel runsRepeatsLbl = new JLabel(MenuBundle.getValue("RUNSANDREPEAT_LBL"));
		runsRepeatsLbl.setDisplayedMnemonic(KeyEvent.VK_R);
		runsRepeatsLbl.setLabelFor(itsRunsRepeatsTxtFld);
		JPanel runsRepeatsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		runsRepeatsPanel.add(runsRepeatsLbl);

		
		
		//Multiplex Max Delta G
		JLabel itsMultiplxMaxDGIntTxtLbl = new JLabel(FRETMenuBundle.getValue("MULTIPLEX_MAX_DG_INTERNAL"));
		itsMultiplxMaxDGIntTxtLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsMultiplxMaxDGIntTxtLbl.setLabelFor(itsMultiplxMaxDGIntTxtFld);
		JPanel itsMultiplexDGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsMultiplexDGPanel.add(itsMultiplxMaxDGIntTxtLbl);

		JPanel itsAvoidGBasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsAvoidGBasePanel.add(itsAvoidGBaseChkBox);
		itsAvoidGBaseChkBox.setEnabled(true);
		//Sets the same preferred size as the runs and repeats label
		itsAvoidGBaseChkBox.setPreferredSize(runsRepeatsLbl.getPreferredSize());
		
		
		//Places the labels and the check box in one column
		Container textLblPanel = new JPanel(new GridLayout(0, 1));
		//Add all of the paramaters label components
		textLblPanel.add(hpDgLbl);
		textLblPanel.add(selfDimerLbl);
		textLblPanel.add(runsRepeatsLbl);		
		textLblPanel.add(itsMultiplxMaxDGIntTxtLbl);
		textLblPanel.add(itsAvoidGBaseChkBox);

		//Add all of the paramaters text field with its indication components
		//next to them
		JPanel selfDimerTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selfDimerTxtPanel.add(itsSelfDimerTxtFld);
		selfDimerTxtPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel hairpinTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hairpinTxtPanel.add(itsHPDGTxtFld);
		hairpinTxtPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel runsRepeatsTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		runsRepeatsTxtPanel.add(itsRunsRepeatsTxtFld);
		runsRepeatsTxtPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		JPanel itsMultiplexDGTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsMultiplexDGTxtPanel.add(itsMultiplxMaxDGIntTxtFld);
		itsMultiplexDGTxtPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));


		// Gives the right column a fifth row across from the checkbox, keeping five rows on each
		// side.
		JPanel itsAvoidGBaseSpacerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsAvoidGBaseSpacerPanel.add(new JLabel(" "));

		//Add all of the paramaters text panels to this panel
		Container textFldPanel = new JPanel(new GridLayout(0, 1));
		// Must follow the label order above: hairpin, self-dimer, runs, multiplex, then the
		// spacer.
		textFldPanel.add(hairpinTxtPanel);
		textFldPanel.add(selfDimerTxtPanel);
		textFldPanel.add(runsRepeatsTxtPanel);
		textFldPanel.add(itsMultiplexDGTxtPanel);
		textFldPanel.add(itsAvoidGBaseSpacerPanel);
		
		JPanel parametersPanel = new JPanel();
		parametersPanel.setLayout(new BoxLayout(parametersPanel, BoxLayout.X_AXIS));
		//Add text labesl and text fields to the parameter panel
		parametersPanel.add(textLblPanel);		
		parametersPanel.add(textFldPanel);

		parametersPanel.setBorder(BorderFactory.createTitledBorder(FRETMenuBundle.getValue("ADV_PROBE_PARAM_BORDER")));
		
		return parametersPanel;
	}
	
	/**
	 * Default sits alone on the left; OK, Cancel and Help share an equal-width grid on the right
	 * with 5-pixel gaps.
	 */
	private JPanel getBtnPanel() {
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());
		
		JPanel helpOKCancelPanel = new JPanel();
		helpOKCancelPanel.setLayout(new GridLayout(1, 3, 5, 5));
		helpOKCancelPanel.add(itsOkBtn);
		helpOKCancelPanel.add(itsCancelBtn);
		helpOKCancelPanel.add(itsHelpBtn);
		
		btnPanel.add(itsDefaultBtn, BorderLayout.WEST);
		btnPanel.add(helpOKCancelPanel, BorderLayout.EAST);
		btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return btnPanel;
	}
	
	/**
	 * Returns the same hairpin field that gets focus when the window opens.
	 */
	protected Component getIntiatorComponent() {
		return itsHPDGTxtFld;
	};
}
