/*
 * Edits six scorpion probe search limits held in an itsScorpProbeParams object: hairpin and self
 * dimer delta G, maximum run length, cross dimer delta G, and the primer-to-probe distance with
 * its tolerance. Which constructor runs decides where those parameters come from, a
 * ScorpionSearchDlg (owner) or an EvaluateScorpionDlg. Every method except getIntiatorComponent
 * branches on whether owner is null, and the two branches mostly mirror each other.
 * initializeComponents must run before setLayout, because the layout helpers place the fields and
 * the Default button that it creates. The fields start from the current parameter values, and
 * Default only resets the fields. The parameters change only when OK passes checkBounds and
 * setValues copies the fields back.
 */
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
	 * Set only by the ScorpionSearchDlg constructor and null in the EvaluateScorpionDlg one. Each
	 * branching method takes its first path only when this is non-null and reads params and help
	 * names from it there.
	 */
	final ScorpionSearchDlg owner;

	/**
	 * Used when the dialog is opened from an EvaluateScorpionDlg. Both final fields are assigned
	 * before initializeComponents runs, because that method reads owner to choose a branch and
	 * reads evaluateDlg's params. The parent dialog's own parent is cast to JFrame, so a
	 * grandparent of any other type throws ClassCastException here.
	 */
	public AdvScorpionProbeDlg(EvaluateScorpionDlg evaluateScorpionProbeDlg, JDialog parent) {
		super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		this.evaluateDlg = evaluateScorpionProbeDlg;
		this.owner = null;
		// The frame stored here is passed to HelpDialog when Help is pressed.
		itsParentFrame = (JFrame) parent.getParent();
		initializeComponents();
		setLayout();
		pack();
		// This constructor attaches a different window listener type than the ScorpionSearchDlg
		// constructor does.
		addWindowListener(new EvaluateScorpionProbeDlgWindowListener(this));
	}// end constructor

	/**
	 * Initialize all components
	 */
	@Override
	protected void initializeComponents() {
		// owner was already set by whichever constructor called this method, so this test selects
		// the search dialog's params, while the else branch reads evaluateDlg's params.
		if (owner != null) {
      // The superclass setup runs first, and the inherited help button, button listener and focus
      // manager are used right after it.
      super.initializeComponents();
      TKFldMouseListener mouseListener = new TKFldMouseListener();
      this.itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
      this.itsDefaultBtn.setMnemonic(68);
      this.itsDefaultBtn.setDefaultCapable(false);
      // Default is registered on the inherited itsBtnListener, and actions tells it apart by
      // comparing the event source with itsDefaultBtn.
      this.itsDefaultBtn.addActionListener(this.itsBtnListener);
      this.itsDefaultBtn.addMouseListener(mouseListener);
      this.itsHelpBtn.addMouseListener(mouseListener);
      char[] ignoreChars = new char[]{'D', 'H'};
      int[] ignoreKeys = new int[]{27};
      this.itsTKFldFocusManager.setIgnoreChars(ignoreChars);
      this.itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);

      try {
         // Each FloatField takes the current value, two range bounds and the default from the
         // params object, plus a digit count. The literal 6 equals MAX_DIGITES in the other
         // branch, and the default passed here is the same getter that defaultValues later writes
         // back.
         this.itsSelfDimerTxtFld = new FloatField(this.owner.itsScorpProbeParams.getSelfDimerInternalDG(), this.owner.itsScorpProbeParams.getDimerDGIntrLR(), this.owner.itsScorpProbeParams.getDimerDGIntrUR(), this.owner.itsScorpProbeParams.getDimerDGIntrDefault(), 6);
         this.itsSelfDimerTxtFld.setColumns(6);
         this.itsSelfDimerTxtFld.validateOnFocusLost(true);
         this.itsHPDGTxtFld = new FloatField(this.owner.itsScorpProbeParams.getHairpinInternalDG(), this.owner.itsScorpProbeParams.getHPDGIntrLR(), this.owner.itsScorpProbeParams.getHPDGIntrUR(), this.owner.itsScorpProbeParams.getHPDGIntrDefault(), 6);
         this.itsHPDGTxtFld.setColumns(6);
         this.itsHPDGTxtFld.validateOnFocusLost(true);
         // Integer fields for run length, distance and tolerance take the same value, bounds and
         // default pattern, without the digit count.
         this.itsRunsRepeatsTxtFld = new IntegerField(this.owner.itsScorpProbeParams.getMaxRunLen(), this.owner.itsScorpProbeParams.getMaxRunLenLR(), this.owner.itsScorpProbeParams.getMaxRunLenUR(), this.owner.itsScorpProbeParams.getMaxRunLenDefault());
         this.itsRunsRepeatsTxtFld.setColumns(6);
         this.itsRunsRepeatsTxtFld.validateOnFocusLost(true);
         this.itsMultiplxMaxDGIntTxtFld = new FloatField(this.owner.itsScorpProbeParams.getCrossDimerDGlimit(), this.owner.itsScorpProbeParams.getCrossDimerDgLR(), this.owner.itsScorpProbeParams.getCrossDimerDgUR(), this.owner.itsScorpProbeParams.getCrossDimerDgDefault(), 6);
         this.itsMultiplxMaxDGIntTxtFld.setColumns(6);
         this.itsMultiplxMaxDGIntTxtFld.validateOnFocusLost(true);
         this.itsScorpPrimerProbeDistTxtFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDist(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
         this.itsScorpPrimerProbeDistTxtFld.setColumns(6);
         this.itsScorpPrimerProbeDistTxtFld.validateOnFocusLost(true);
         this.itsScorpionPrimerProbeDistTolFld = new IntegerField(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTol(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolLR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolUR(), this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
         this.itsScorpionPrimerProbeDistTolFld.setColumns(6);
         this.itsScorpionPrimerProbeDistTolFld.validateOnFocusLost(true);
      } catch (Exception e) {
         // An exception from any field constructor is printed, and the fields after it in this
         // block are not created.
         e.printStackTrace();
      }
		} else {
		super.initializeComponents();
		TKFldMouseListener mouseListener = new TKFldMouseListener();
	
		// initialize default button
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic('D');
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.addMouseListener(mouseListener);
		itsHelpBtn.addMouseListener(mouseListener);
		
		//ignore these specific characters and key strokes
		char characters[] = { 'D', 'H'};
		int keyStrokes[] = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(characters);
		itsTKFldFocusManager.setIgnoreKeyEvents(keyStrokes);
		try {
			// initialize the self dimer text field

			itsSelfDimerTxtFld = new FloatField(evaluateDlg.itsScorpProbeParams.getSelfDimerInternalDG(),
					evaluateDlg.itsScorpProbeParams.getDimerDGIntrLR(),
					evaluateDlg.itsScorpProbeParams.getDimerDGIntrUR(),
					evaluateDlg.itsScorpProbeParams.getDimerDGIntrDefault(), 
					MAX_DIGITES);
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
			e.printStackTrace();
		}
		}
	}// end initializeComponents

	protected void setLayout() {
		if (owner != null) {
      // Parameters fill the center and the buttons the south edge of the content pane. The string
      // keys here equal the BorderLayout constants used in the else branch.
      this.getContentPane().add(this.createParamPanel(), "Center");
      this.getContentPane().add(this.getBtnPanel(), "South");
		} else {
		getContentPane().add(createParamPanel(), BorderLayout.CENTER);
		getContentPane().add(getBtnPanel(), BorderLayout.SOUTH);
		}
	}// end setLayout

	/**
	 * Handles OK, Default and Help by comparing the event source with each button. Any other
	 * source falls through without action in both branches.
	 */
	protected void actions(ActionEvent e) {
		if (owner != null) {
      final ActionEvent event = e;
      if (event.getSource().equals(this.itsOkBtn)) {
         // OK closes the dialog only when checkBounds passes: setValues copies the fields into the
         // params, itsOption is set to 0 and the dialog is disposed. Otherwise the dialog stays
         // open and the params keep their previous values.
         if (this.checkBounds()) {
            this.setValues();
            this.itsOption = 0;
            this.dispose();
         }
      } else if (event.getSource().equals(this.itsDefaultBtn)) {
         this.defaultValues();
      } else if (event.getSource().equals(this.itsHelpBtn)) {
         // Help here uses the owner's help file names, while the else branch passes evaluateDlg's
         // help indexes.
         this.itsHelpDialog = new HelpDialog(this.itsParentFrame, this.owner.itsHelpFileName, this.owner.itsAdvScorpProbeHelpFileName);
         this.itsHelpDialog.showHelp();
      }
		} else {
		if (e.getSource().equals(itsOkBtn)) {
			if (checkBounds()) {
				setValues();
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
		}
	}// end actions

	/**
	 * @return check bounds of all text fields
	 */
	private boolean checkBounds() {
		// Only the component that holds focus is checked, and only when it is a PJTextField. With
		// focus on the OK button itself, valid stays true. The other fields were each set with
		// validateOnFocusLost(true) when they were built.
		if (owner != null) {
      boolean valid = true;
      Component focusOwner = this.getFocusOwner();
      if (focusOwner instanceof PJTextField) {
         valid = ((PJTextField)focusOwner).validateText();

         try {
            // When validateText fails, getValue is called on the matching subtype and any
            // TKOutOfRangeException it throws is printed. The returned value is discarded and
            // valid stays false, so the OK path leaves the dialog open.
            if (!valid) {
               if(focusOwner instanceof IntegerField) {
                  ((IntegerField)focusOwner).getValue();
               }

               if(focusOwner instanceof FloatField) {
                  ((FloatField)focusOwner).getValue();
               }
            }
         } catch (TKOutOfRangeException e) {
            e.printStackTrace();
         }
      }

      return valid;
		} else {
		// Same check as the owner branch; nothing in it depends on owner.
		boolean valid = true;
		Component comp = getFocusOwner();// get the focus owner component
		//check to make sure this component is a validating text field
		if (comp instanceof PJTextField) {
			valid = ((PJTextField) comp).validateText();
			try {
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
		}
	}// end checkBounds

	/**
	 * set all current text field values
	 */
	private void setValues() {
		// Copies the six fields into the owner's params. The hairpin and self dimer entries are
		// each written twice, to the internal and the 3' end limit. For example, a hairpin entry
		// of -3 becomes both the internal and the 3' end hairpin limit. An exception from any
		// getValue or setter leaves the earlier setters applied and skips the rest.
		if (owner != null) {
      try {
         this.owner.itsScorpProbeParams.setCrossDimerDGlimit(this.itsMultiplxMaxDGIntTxtFld.getValue());
         this.owner.itsScorpProbeParams.setMaxRunLen(this.itsRunsRepeatsTxtFld.getValue());
         this.owner.itsScorpProbeParams.setHairpinInternalDG(this.itsHPDGTxtFld.getValue());
         this.owner.itsScorpProbeParams.setSelfDimerInternalDG(this.itsSelfDimerTxtFld.getValue());
         // Avoid-G is set to false on every OK, whatever its earlier value was.
         this.owner.itsScorpProbeParams.setAvoidGBase(false);
         this.owner.itsScorpProbeParams.setProbeScorpPrimerDist(this.itsScorpPrimerProbeDistTxtFld.getValue());
         this.owner.itsScorpProbeParams.setProbeScorpPrimerDistTol(this.itsScorpionPrimerProbeDistTolFld.getValue());
         // The 3' end limits reuse the internal field values because this dialog has no separate
         // 3' end fields.
         this.owner.itsScorpProbeParams.setHairpin3EndDG(this.itsHPDGTxtFld.getValue());
         this.owner.itsScorpProbeParams.setSelfDimerDG3EndDG(this.itsSelfDimerTxtFld.getValue());
      } catch (Exception e) {
         e.printStackTrace();
      }
		} else {
		try {
			
			// Same copy sequence and order against evaluateDlg's params, including the forced
			// avoid-G value and the reused 3' end limits.
			evaluateDlg.itsScorpProbeParams.setCrossDimerDGlimit(itsMultiplxMaxDGIntTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setMaxRunLen(itsRunsRepeatsTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setHairpinInternalDG(itsHPDGTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setSelfDimerInternalDG(itsSelfDimerTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setAvoidGBase(false);
			evaluateDlg.itsScorpProbeParams.setProbeScorpPrimerDist(itsScorpPrimerProbeDistTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setProbeScorpPrimerDistTol(itsScorpionPrimerProbeDistTolFld.getValue());
			evaluateDlg.itsScorpProbeParams.setHairpin3EndDG(itsHPDGTxtFld.getValue());
			evaluateDlg.itsScorpProbeParams.setSelfDimerDG3EndDG(itsSelfDimerTxtFld.getValue());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		}
	}// end setValues
	
	/**
	 * set default values for text fields 
	 */
	private void defaultValues() {
		// Resets only the six fields to each parameter's default. The params object is not touched
		// here, so it keeps its old values unless OK follows.
		if (owner != null) {
      try {
         this.itsMultiplxMaxDGIntTxtFld.setValue(this.owner.itsScorpProbeParams.getCrossDimerDgDefault());
         this.itsRunsRepeatsTxtFld.setValue(this.owner.itsScorpProbeParams.getMaxRunLenDefault());
         this.itsHPDGTxtFld.setValue(this.owner.itsScorpProbeParams.getHPDGIntrDefault());
         this.itsSelfDimerTxtFld.setValue(this.owner.itsScorpProbeParams.getDimerDGIntrDefault());
         this.itsScorpPrimerProbeDistTxtFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
         this.itsScorpionPrimerProbeDistTolFld.setValue(this.owner.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());
      } catch (Exception e) {
         e.printStackTrace();
      }
		} else {
		try {
			
			// Same reset against evaluateDlg's defaults. An exception from any setValue stops the
			// resets that follow it.
			itsMultiplxMaxDGIntTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getCrossDimerDgDefault());
			itsRunsRepeatsTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getMaxRunLenDefault());
			itsHPDGTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getHPDGIntrDefault());
			itsSelfDimerTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getDimerDGIntrDefault());
			itsScorpPrimerProbeDistTxtFld.setValue(evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistDefault());
			itsScorpionPrimerProbeDistTolFld.setValue(evaluateDlg.itsScorpProbeParams.getProbeScorpPrimerDistTolDefault());

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		}
	}// end defaultValues
	

	/**
	 * create param panel for all selections
	 */
	private JPanel createParamPanel() {
		// Builds two side-by-side single-column grids, with labels on the left and field rows on
		// the right. GridLayout(0,1) makes every row the same height, so row i of the labels lines
		// up with row i of the fields. For example, row 0 pairs the hairpin label with the hairpin
		// field, and row 4 pairs the distance label with the distance, tolerance and bp row.
		if (owner != null) {
      JLabel label1 = new JLabel(MenuBundle.getValue("HAIRPIN_DG_LBL"));
      label1.setDisplayedMnemonic(71);
      label1.setLabelFor(this.itsHPDGTxtFld);
      (new JPanel(new FlowLayout(0))).add(label1);
      JLabel label2 = new JLabel(MenuBundle.getValue("SELF_DIMER_LBL1"));
      label2.setDisplayedMnemonic(83);
      label2.setLabelFor(this.itsSelfDimerTxtFld);
      (new JPanel(new FlowLayout(0))).add(label2);
      JLabel label3 = new JLabel(MenuBundle.getValue("RUNSANDREPEAT_LBL"));
      label3.setDisplayedMnemonic(82);
      label3.setLabelFor(this.itsRunsRepeatsTxtFld);
      (new JPanel(new FlowLayout(0))).add(label3);
      JLabel label4 = new JLabel(ScorpionBundle.getValue("MULTIPLEX_MAX_DG_INTERNAL"));
      label4.setDisplayedMnemonic(77);
      label4.setLabelFor(this.itsMultiplxMaxDGIntTxtFld);
      (new JPanel(new FlowLayout(0))).add(label4);
      JLabel label5 = new JLabel(ScorpionBundle.getValue("DISTANCE_BTN_SCORP_PRIMER_PROBE"));
      label5.setDisplayedMnemonic(68);
      label5.setLabelFor(this.itsScorpPrimerProbeDistTxtFld);
      JPanel panel2 = new JPanel(new GridLayout(0, 1));
      panel2.add(label1);
      panel2.add(label2);
      panel2.add(label3);
      panel2.add(label4);
      panel2.add(label5);
      JPanel panel3 = new JPanel(new FlowLayout(0));
      panel3.add(this.itsSelfDimerTxtFld);
      panel3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      JPanel panel = new JPanel(new FlowLayout(0));
      panel.add(this.itsHPDGTxtFld);
      panel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      JPanel panel4 = new JPanel(new FlowLayout(0));
      panel4.add(this.itsRunsRepeatsTxtFld);
      panel4.add(new JLabel(MenuBundle.getValue("BP_LBL")));
      JPanel panel5 = new JPanel(new FlowLayout(0));
      panel5.add(this.itsMultiplxMaxDGIntTxtFld);
      panel5.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
      JPanel panel6 = new JPanel(new FlowLayout(0));
      panel6.add(new JLabel(" "));
      JPanel panel7 = new JPanel(new FlowLayout(0));
      panel7.add(this.itsScorpPrimerProbeDistTxtFld);
      // Distance and tolerance share one row: the distance field, a range label, the tolerance
      // field, then the bp unit.
      panel7.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
      panel7.add(this.itsScorpionPrimerProbeDistTolFld);
      panel7.add(new JLabel(MenuBundle.getValue("BP_LBL")));
      JPanel panel8 = new JPanel(new GridLayout(0, 1));
      panel8.add(panel);
      panel8.add(panel3);
      panel8.add(panel4);
      panel8.add(panel5);
      // Field rows are added in the same order as the labels in panel2, five each, which keeps
      // each label beside its field.
      panel8.add(panel7);
      JPanel panel9 = new JPanel();
      panel9.setLayout(new BoxLayout(panel9, BoxLayout.X_AXIS));
      panel9.add(panel2);
      panel9.add(panel8);
      panel9.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PROBE_PARAM_BORDER")));
      return panel9;
		} else {
		JLabel hpDGLbl = new JLabel(MenuBundle.getValue("HAIRPIN_DG_LBL"));
		// setLabelFor ties the label's mnemonic to its field, so the key combination moves focus
		// into that field instead of to the label.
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
		// The blank label adds a sixth row so that this column matches compPnl, which ends with
		// the blank normalizedPnl. Removing either one would misalign the rows.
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
		scorpPrimerProbeDistPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		scorpPrimerProbeDistPanel.add(itsScorpionPrimerProbeDistTolFld);
		scorpPrimerProbeDistPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
	
		JPanel compPnl = new JPanel(new GridLayout(0,1));
		compPnl.add(hpDGPnl);
		compPnl.add(selfDimerPnl);
		compPnl.add(rrPnl);
		compPnl.add(maxMultiPnl);
		compPnl.add(scorpPrimerProbeDistPanel);
		compPnl.add(normalizedPnl);
	
		// put it all together
		JPanel paramPnl = new JPanel();
		// A BoxLayout along X places the label column left of the field column inside one titled
		// border.
		paramPnl.setLayout(new BoxLayout(paramPnl, BoxLayout.X_AXIS));
		paramPnl.add(lblPanel);
		paramPnl.add(compPnl);
		paramPnl.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("ADV_PROBE_PARAM_BORDER")));
		return paramPnl;
		}
	}// end createParamPanel

	/**
	 * @return button panel
	 */
	private JPanel getBtnPanel() {
		// Default sits alone on the west edge. OK, Cancel and Help share a one-row grid of
		// equal-width cells with 5-pixel gaps on the east edge, and a 5-pixel empty border pads
		// the whole strip.
		if (owner != null) {
      JPanel panel = new JPanel();
      panel.setLayout(new BorderLayout());
      JPanel panel2 = new JPanel();
      panel2.setLayout(new GridLayout(1, 3, 5, 5));
      panel2.add(this.itsOkBtn);
      panel2.add(this.itsCancelBtn);
      panel2.add(this.itsHelpBtn);
      panel.add(this.itsDefaultBtn, "West");
      panel.add(panel2, "East");
      panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      return panel;
		} else {
		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new BorderLayout());
		JPanel okPnl = new JPanel();
		okPnl.setLayout(new GridLayout(1, 3, 5, 5));
		okPnl.add(itsOkBtn);
		okPnl.add(itsCancelBtn);
		okPnl.add(itsHelpBtn);
		btnPnl.add(itsDefaultBtn, BorderLayout.WEST);
		btnPnl.add(okPnl, BorderLayout.EAST);
		btnPnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return btnPnl;
		}
	}// end getBtnPanel

	@Override
	protected Component getIntiatorComponent() {
		// Returns the hairpin field, which is the first field row of the grid, in both modes.
		return itsHPDGTxtFld;
	}// end getIntiatorComponent

   /**
    * Used when the dialog is opened from a ScorpionSearchDlg. owner is set before
    * initializeComponents, so every branching method takes its owner path, and evaluateDlg is left
    * null.
    */
   public AdvScorpionProbeDlg(ScorpionSearchDlg searchDlg, JDialog dialog) {
      super(dialog, MSGBundle.getValue("ADV_SEARCH_TITLE"));
      this.owner = searchDlg;
      this.evaluateDlg = null;
      this.itsParentFrame = (JFrame)dialog.getParent();
      this.initializeComponents();
      this.setLayout();
      this.pack();
      this.addWindowListener(new AdvProbeWindowListener(this));
   }

}// end class AdvScorpionProbeDlg
