/*
 * Lets the user edit the advanced search limits held in a TaqManParameters object: hairpin,
 * self-dimer and multiplexing dG limits, maximum run length, primer-to-probe distance, a GC
 * percentage range and two more checkboxes. The constructor builds range-checked fields from the
 * object's current values, bounds and defaults, then stacks three panels vertically. OK validates
 * the focused field and writes every control back into the same TaqManParameters instance passed
 * in, then disposes the dialog. Default resets the controls only, and Help opens the file and
 * index last given to setHelpFileInfo. In TaqMan evaluation mode the GC controls are left out of
 * the layout, but OK still writes their values.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.BadRangeException;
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class EvalTaqManAdvDlg extends AbstractAdvDlg
{

	/**
	 * Used both as the digit limit passed to each FloatField and as the column width of every
	 * numeric field.
	 */
	private final int MAX_DIGITES = 6;

	/**
	 * On OK this single value is stored as both the internal and the 3' end hairpin dG.
	 */
	FloatField itsHairpinMaxDGlimTextFld;

	/** Advance Search self-dimer in cts text field. */
	private FloatField itsSelfDimer3EndDGlimTextFld;

	/** Advance Search Runs and repeats text field. */
	private IntegerField itsMaxRunLenTextFld;

	/** Advance Search Multiplexing dG text field. */
	private FloatField itsMultiplexingMaxDGLimTextFld;

	/** Maximum primer to TaqMan probe distance field. */
	private IntegerField itsMaxPrimerTaqManDistTxtFld;

	/**
	 * Its preferred size is also given to the run/repeat label, so the label columns of the two
	 * bordered panels line up.
	 */
	private JLabel itsPrimerTaqDistLbl;

	/** Default Button. */
	private JButton itsDefaultBtn;

	/** taqman parameters for checking desiganed primer. */
	private TaqManParameters itsTaqManParameters;

	/**
	 * Enabled and editable only when itsGCPerChkBox starts selected; see init.
	 */
	FloatField itsGCPerMaxLenTxtFld;

	FloatField itsGCPerMinLenTxtFld;

	JCheckBox itsGCPerChkBox;

	/**
	 * Starts from isGCCheck and is written back through setGCCheck on OK.
	 */
	private JCheckBox itsGCChkBox;

	private JCheckBox itsAvoidGBasesChk;

	/**
	 * When true, the GC percentage row and both GC checkboxes are not added to the layout.
	 */
	private boolean isTaqManEval;

	/** Help File Name for this dialog. */
	private String itsHelpFileName = "";

	/** Help file Index for this dialog. */
	private String itsHelpFileIndex = "";

	/**
	 * Sets help file name and index name
	 * 
	 * @param helpFile
	 *            help file name
	 * @param index
	 *            Index name within that help file
	 */
	public void setHelpFileInfo(String helpFile, String index)
	{
		// Read when Help is clicked, so it may be called after construction; until then both names
		// are empty strings.
		itsHelpFileName = helpFile;
		itsHelpFileIndex = index;
	}

	/**
	 * Constructor of this clas.
	 * 
	 * @param parentDlg
	 *            Owner of this dialog
	 * @param taqManParam
	 *            TaqMan parameters
	 */
	public EvalTaqManAdvDlg(AbstractDlg parentDlg, TaqManParameters taqManParam,
			boolean isTaqManEvaluation)
	{
		super(parentDlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		// The parent frame becomes the owner of any help dialog opened from here.
		itsParentFrame = parentDlg.getParentFrame();
		itsTaqManParameters = taqManParam;
		isTaqManEval = isTaqManEvaluation;
		// Must run before setLayout, because the layout methods add the fields and labels created
		// here; pack comes last so it sizes the finished layout.
		initializeComponents();
		addWindowListener(new EvalTaqManAdvDlgWindowListener(this));
		setLayout();
		pack();
	}

	/**
	 * Initializes the various compoments of dialog.
	 */
	@Override
	protected void initializeComponents()
	{
		// The OK, Cancel and Help buttons used below are not created in this class, so this call
		// has to come first.
		super.initializeComponents();
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// Keeps Default from becoming the root pane's default button; the next line makes Enter
		// trigger OK instead.
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		this.getRootPane().setDefaultButton(itsOkBtn);
		// Characters and keys the field focus manager is told to ignore; 'D' matches the Default
		// button's mnemonic.
		char[] chr =
		{'H', 'D'};
		int[] keyEv =
		{KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(chr);
		itsTKFldFocusManager.setIgnoreKeyEvents(keyEv);
		itsDefaultBtn.addActionListener(itsBtnListener);
		// One listener instance is shared by Help, Default and Cancel; OK does not get it.
		TKFldMouseListener tkFldMouseLst = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkFldMouseLst);
		itsDefaultBtn.addMouseListener(tkFldMouseLst);
		itsCancelBtn.addMouseListener(tkFldMouseLst);
		try
		{
			init();
		} catch (BadRangeException ex)
		{
			ex.printStackTrace();
		}
	}

	private void init() throws BadRangeException
	{

		try
		{
			// Each field takes the stored value, its lower and upper limit, its default and the
			// digit limit; validateOnFocusLost makes a field check its range when focus leaves it.
			itsHairpinMaxDGlimTextFld = new FloatField(itsTaqManParameters.getHairpinInternalDG(),
					itsTaqManParameters.getHPDGIntrLR(), itsTaqManParameters.getHPDGIntrUR(),
					itsTaqManParameters.getHPDGIntrDefault(), MAX_DIGITES);
			itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
			itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);
			itsSelfDimer3EndDGlimTextFld = new FloatField(
					itsTaqManParameters.getSelfDimerInternalDG(),
					itsTaqManParameters.getDimerDGIntrLR(), itsTaqManParameters.getDimerDGIntrUR(),
					itsTaqManParameters.getDimerDGIntrDefault(), MAX_DIGITES);

			itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
			itsMaxRunLenTextFld = new IntegerField(itsTaqManParameters.getMaxRunLen(),
					itsTaqManParameters.getMaxRunLenLR(), itsTaqManParameters.getMaxRunLenUR(),
					itsTaqManParameters.getMaxRunLenDefault());
			itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
			itsMaxRunLenTextFld.validateOnFocusLost(true);
			itsMultiplexingMaxDGLimTextFld = new FloatField(
					itsTaqManParameters.getMultiplexDGlimit(),
					itsTaqManParameters.getMultiplexDgLR(), itsTaqManParameters.getMultiplexDgUR(),
					itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);
			itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
			itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);
			itsGCPerMaxLenTxtFld = new FloatField(itsTaqManParameters.getGCpercentageMax(),
					itsTaqManParameters.getMaxGCpercentageLR(),
					itsTaqManParameters.getMaxGCpercentageUR(),
					itsTaqManParameters.getDefaultGCpercentageMax(), MAX_DIGITES);
			itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsGCPerMaxLenTxtFld.validateOnFocusLost(true);
			itsGCPerMinLenTxtFld = new FloatField(itsTaqManParameters.getGCpercentageMin(),
					itsTaqManParameters.getMinGCpercentageLR(),
					itsTaqManParameters.getMinGCpercentageUR(),
					itsTaqManParameters.getDefaultGCpercentageMin(), MAX_DIGITES);
			itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
			itsGCPerMinLenTxtFld.validateOnFocusLost(true);
			itsGCPerChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"));
			itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
			itsGCPerChkBox.addItemListener(new GCPerCheckBoxListener2(this));
			// The listener is attached before setSelected, so a change of state fires it. The
			// explicit block below still sets the enabled state, because setSelected(false) on a
			// fresh, unchecked box changes nothing and fires no event.
			itsGCPerChkBox.setSelected(itsTaqManParameters.isGCPerChecked());
			if (itsTaqManParameters.isGCPerChecked())
			{
				itsGCPerMaxLenTxtFld.setEnabled(true);
				itsGCPerMinLenTxtFld.setEnabled(true);
				itsGCPerMaxLenTxtFld.setEditable(true);
				itsGCPerMinLenTxtFld.setEditable(true);
			} else
			{
				itsGCPerMaxLenTxtFld.setEnabled(false);
				itsGCPerMinLenTxtFld.setEnabled(false);
				itsGCPerMaxLenTxtFld.setEditable(false);
				itsGCPerMinLenTxtFld.setEditable(false);
			}

			itsGCChkBox = new JCheckBox(MenuBundle.getValue("GC_CHK_BOX"));
			itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());
			itsGCChkBox.setMnemonic(KeyEvent.VK_T);
			itsAvoidGBasesChk = new JCheckBox(MenuBundle.getValue("AVOID_G_BASE_CHKBOX"));
			itsAvoidGBasesChk.setSelected(itsTaqManParameters.isAvoidGBaseAt5End());
			itsAvoidGBasesChk.setMnemonic(KeyEvent.VK_G);
			// Integer field for the largest allowed primer-to-probe distance, built the same way
			// as the fields above.
			itsMaxPrimerTaqManDistTxtFld = new IntegerField(
					itsTaqManParameters.getMaxPriTqDiff(), itsTaqManParameters.getMaxPriTqDiffLR(),
					itsTaqManParameters.getMaxPriTqDiffUR(),
					itsTaqManParameters.getMaxPriTqDiffDefault());
			itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
			itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);
			itsPrimerTaqDistLbl = new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
			itsPrimerTaqDistLbl.setDisplayedMnemonic(KeyEvent.VK_M);
			// Links the label so that its mnemonic M moves focus to the distance field.
			itsPrimerTaqDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);
		} catch (TKOutOfRangeException ex)
		{
			// Only printed; any field not yet built when this is thrown stays null.
			ex.printStackTrace();
		}
	}

	protected void setLayout()
	{
		// Three panels stacked top to bottom: common parameters, advanced design and buttons.
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().add(commonParamPanel());
		getContentPane().add(advanceDesignPanel());
		getContentPane().add(btnPanel());
	}

	private JPanel commonParamPanel()
	{
		JLabel hairpinLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
		hairpinLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		hairpinLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
		JLabel selfDimer3EndLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		selfDimer3EndLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		selfDimer3EndLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
		JLabel runRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
		runRepeatLbl.setPreferredSize(itsPrimerTaqDistLbl.getPreferredSize());
		runRepeatLbl.setDisplayedMnemonic(KeyEvent.VK_R);
		runRepeatLbl.setLabelFor(itsMaxRunLenTextFld);
		JLabel multiplexLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
		multiplexLbl.setDisplayedMnemonic(KeyEvent.VK_X);
		multiplexLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);
		// Shows the GC range as min, "to" label, max on one row.
		JPanel gcPerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		gcPerPanel.add(itsGCPerMinLenTxtFld);
		gcPerPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		gcPerPanel.add(itsGCPerMaxLenTxtFld);
		// Labels and values sit in two parallel single-column grids, so row i of one matches row i
		// of the other. The GC checkbox and GC row are added under the same condition to keep the
		// rows paired.
		JPanel commonParamLblPanel = new JPanel(new GridLayout(0, 1));
		commonParamLblPanel.add(hairpinLbl);
		commonParamLblPanel.add(selfDimer3EndLbl);
		commonParamLblPanel.add(runRepeatLbl);
		commonParamLblPanel.add(multiplexLbl);
		if (isTaqManEval == false) commonParamLblPanel.add(itsGCPerChkBox);
		JPanel hairpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hairpinPanel.add(itsHairpinMaxDGlimTextFld);
		hairpinPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel selfDimer3EndPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		selfDimer3EndPanel.add(itsSelfDimer3EndDGlimTextFld);
		selfDimer3EndPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel runRepeatPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		runRepeatPanel.add(itsMaxRunLenTextFld);
		runRepeatPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		JPanel multiplexPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		multiplexPanel.add(itsMultiplexingMaxDGLimTextFld);
		multiplexPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel commonParamValuePanel = new JPanel(new GridLayout(0, 1));
		commonParamValuePanel.add(hairpinPanel);
		commonParamValuePanel.add(selfDimer3EndPanel);
		commonParamValuePanel.add(runRepeatPanel);
		commonParamValuePanel.add(multiplexPanel);
		if (isTaqManEval == false) commonParamValuePanel.add(gcPerPanel);
		JPanel paramPanel = new JPanel();
		paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.X_AXIS));
		paramPanel.add(commonParamLblPanel);
		paramPanel.add(commonParamValuePanel);
		JPanel commonPanel = new JPanel();
		commonPanel.setLayout(new BorderLayout());
		// Outside evaluation mode the parameter grid goes to the north and the two GC checkboxes
		// fill center and south; in evaluation mode the grid alone takes the center.
		if (isTaqManEval == false)
		{
			commonPanel.add(paramPanel, BorderLayout.NORTH);
			commonPanel.add(itsGCChkBox, BorderLayout.CENTER);
			commonPanel.add(itsAvoidGBasesChk, BorderLayout.SOUTH);
		} else
			commonPanel.add(paramPanel, BorderLayout.CENTER);
		commonPanel.setBorder(BorderFactory.createTitledBorder(TaqManBundle
				.getValue("TAQMAN_PRIMER_SEARCH_BDR_LBL")));
		return commonPanel;
	}

	private JPanel advanceDesignPanel()
	{
		JPanel primerProbeLblPanel = new JPanel(new GridLayout(0, 1));
		primerProbeLblPanel.add(itsPrimerTaqDistLbl);
		JPanel primerProbeValuePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerProbeValuePanel.add(itsMaxPrimerTaqManDistTxtFld);
		JLabel bpLbl = new JLabel(MenuBundle.getValue("BP_LBL"));
		JLabel KcalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));
		// Gives the bp unit label the width of a kcal label, so this panel's unit column lines up
		// with the kcal units in the panel above.
		bpLbl.setPreferredSize(KcalLbl.getPreferredSize());
		primerProbeValuePanel.add(bpLbl);
		// Wrapped in a one-column grid so the value row stretches like the value grids in the
		// common panel.
		JPanel primerProbVlWrapPanel = new JPanel(new GridLayout(0, 1));
		primerProbVlWrapPanel.add(primerProbeValuePanel);
		JPanel paramPanel = new JPanel();
		paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.X_AXIS));
		paramPanel.add(primerProbeLblPanel);
		paramPanel.add(primerProbVlWrapPanel);
		paramPanel
				.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_DESIGN_PARAM_BORDER")));
		return paramPanel;
	}

	/**
	 * Returns the panel containing control buttons
	 * 
	 * @return Panel containing control buttons
	 */
	private JPanel btnPanel()
	{
		JPanel cancelBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		cancelBtnPanel.add(itsOkBtn);
		cancelBtnPanel.add(itsCancelBtn);
		cancelBtnPanel.add(itsHelpBtn);
		JPanel defaultBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		defaultBtnPanel.add(itsDefaultBtn);
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(defaultBtnPanel);
		btnPanel.add(cancelBtnPanel);
		return btnPanel;
	}

	/**
	 * Performs the various tasks depending on selected button
	 * 
	 * @param actionEvent
	 *            <code>ActionEvent</code> performed by user
	 */
	protected void actions(ActionEvent actionEvent)
	{
		// Buttons are told apart by comparing the action command with their label text, so
		// renaming a label changes which branch runs. Cancel is not handled here.
		if (actionEvent.getActionCommand().equals(itsOkBtn.getText()))
		{
			// If the check fails, nothing is written and the dialog stays open.
			if (checkBounds() == true)
			{
				setValues();
				// itsOption is set to 0 only on this path, after the values are stored.
				itsOption = 0;
				dispose();
			}
		} else if (actionEvent.getActionCommand().equals(itsHelpBtn.getText()))
		{
			try
			{
				// A new help dialog is built on each click; failures are only printed.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName, itsHelpFileIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex)
			{
				ex.printStackTrace();
			}
		} else if (actionEvent.getActionCommand().equals(itsDefaultBtn.getText()))
		{
			defaultValues();
		}
	}

	/**
	 * Resets each numeric field to the default it was built with and checks all three checkboxes.
	 * Nothing reaches itsTaqManParameters until OK is pressed.
	 */
	private void defaultValues()
	{
		try
		{
			itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
			itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
			itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
			itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
			itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
			itsGCPerChkBox.setSelected(true);
			itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
			itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
			itsGCChkBox.setSelected(true);
			itsAvoidGBasesChk.setSelected(true);
		} catch (TKOutOfRangeException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Checks the range of values entered and returns true if within the given range.
	 * 
	 * @return true if values within the given range else false.
	 */
	private boolean checkBounds()
	{
		try
		{
			// Only the field holding focus is validated here, since the other fields were already
			// checked when they lost focus. If focus is on a button or checkbox, the method
			// returns true.
			Component comp = getFocusOwner();
			if (!(comp instanceof PJTextField)) return true;
			boolean isValid = ((PJTextField) comp).validateText();
			if (isValid) return true;
			if (comp instanceof IntegerField)
			{
				int value = ((IntegerField) comp).getValue();
			}
			if (comp instanceof FloatField)
			{
				float value = ((FloatField) comp).getValue();
			}
			return isValid;
		} catch (TKOutOfRangeException ex)
		{
			ex.printStackTrace();
			return false;
		}
	}

	private void setValues()
	{
		try
		{
			// Hairpin and self-dimer each feed two setters. For example, a hairpin entry of -3
			// becomes both the internal and the 3' end hairpin dG.
			itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
			itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
			itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
			itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
			itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
			itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
			// The GC settings are written even in evaluation mode, where their controls are hidden
			// and keep their starting or default values.
			itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());
			itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
			itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
			itsTaqManParameters.setGCCheck(itsGCChkBox.isSelected());
			itsTaqManParameters.setAvoidGBaseAt5End(itsAvoidGBasesChk.isSelected());
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Returns the component on which focus has to be set.
	 * 
	 * @return Component on which focus has to be set
	 */
	@Override
	protected Component getIntiatorComponent()
	{
		// The hairpin field is the component named as the one to receive focus.
		return itsHairpinMaxDGlimTextFld;
	}

}
