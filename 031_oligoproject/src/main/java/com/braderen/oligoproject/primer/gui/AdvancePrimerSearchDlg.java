/*
 * Edits the advanced limits of a primer search in a dialog with two pages. Page 0 holds seven
 * primer fields and page 1 holds five primer-pair fields, each a range-checked IntegerField or
 * FloatField. init builds all twelve fields once from the value, limits and default that the held
 * PrimerParameters reports. showAdvanceParamDlg picks a page, copies that page's stored values
 * into its fields, rebuilds the content pane and shows it. OK runs setValues, which checks the
 * focused field and writes back only the shown page before the dialog is disposed. The fetchAll,
 * update and setAdvance methods move every field at once, for callers that handle a whole
 * user-defined set.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.BadRangeException;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Both pages share one set of field instances for the dialog's lifetime; only the surrounding
 * panels are rebuilt when a page is laid out. Every page-specific method decides its page from
 * itsParamOption, so setDlgProperties must store the option before values are fetched, laid out or
 * written back.
 */
public class AdvancePrimerSearchDlg extends AbstractAdvDlg {
	/**
	 * Used both as the digit limit passed to each FloatField and as the column width of all twelve
	 * fields, so changing it widens every field too.
	 */
	private final int MAX_DIGITES = 6;

	/**
	 * Page selector: 0 is the primer page, and any other value lays out and fills the pair page.
	 * The switches in setValues and defaultAdvValues handle only 0 and 1, so with option 2 the
	 * pair page is shown and filled, yet OK writes nothing back and still returns true, and
	 * Default changes nothing.
	 */
	int itsParamOption;

	private IntegerField itsMinGCClampTextFld;

	IntegerField itsMaxAmpliconNTextFld;

	private IntegerField itsMaxRunLenTextFld;

	private FloatField itsMaxTmMismatchTextFld;

	private FloatField itsCrossDimerInternalTextFld;

	private FloatField itsCrossDimer3EndTextFld;

	private FloatField itsInternalSelfDimerDGlimTextFld;

	private FloatField itsSelfDimer3EndDGlimTextFld;

	private FloatField itsMax3EndDGLimTextFld;

	private FloatField itsInternalHairpinDGlimTextFld;

	FloatField itsHairpin3EndDGlimTextFld;

	//Multiplexing
	private FloatField itsMultiplexDgTextFld;

	/**
	 * Target of every read and write. Many calls cast it to OligoParameters, so the object passed
	 * in must also be an OligoParameters or those casts throw ClassCastException.
	 */
	private PrimerParameters itsPrimerSearchParams;

	/**
	 * The help file and index are handed unchanged to a new HelpDialog each time Help is pressed.
	 */
	private String itsHelpFile;

	private String itsInternalHelpIndex;

	/**
	 * Instatiates a new instance of <code>AdvancePrimerSearchDlg</code>.
	 * 
	 * @param primerSearchParams
	 * @param parentDlg
	 * @param helpfile
	 * @param index
	 */
	public AdvancePrimerSearchDlg(PrimerParameters primerSearchParams,
			AbstractDlg parentDlg, String helpfile, String index) {
		super(parentDlg, MenuBundle.getValue("ADV_SEARCH_TITLE"));
		// The parent dialog's frame is cast to TopFrame, so a parent whose getParentFrame returns
		// another type throws ClassCastException here.
		this.itsParentFrame = (TopFrame) parentDlg.getParentFrame();
		itsPrimerSearchParams = primerSearchParams;
		this.itsHelpFile = helpfile;
		this.itsInternalHelpIndex = index;
		try {
			initializeComponents();
			// init must run before any page is laid out or the window listener fires, because
			// every other method dereferences the fields it creates.
			init();
			addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					closeDialog();
				}
				public void windowOpened(WindowEvent e) {
					// On opening, focus goes to the first field of the page chosen by the last
					// setDlgProperties call.
					if (itsParamOption == 0)
						itsHairpin3EndDGlimTextFld.requestFocus();
					else
						itsMaxAmpliconNTextFld.requestFocus();
				}
			});
		} catch (BadRangeException ex) {
			// A BadRangeException is only printed and the dialog is still constructed; fields that
			// init had not yet assigned stay null.
			ex.printStackTrace();
		}
	}

	/**
	 * The same dialog whose text fields start enabled or not (the evaluate dialogs pass false and
	 * enable a page through setIsEnabledTextFields before they show it).
	 */
	public AdvancePrimerSearchDlg(PrimerParameters primerSearchParams,
			AbstractDlg parentDlg, String helpfile, String index, boolean isEnabled) {
		// Both pages are switched, so with false every field starts disabled until a caller
		// enables one page.
		this(primerSearchParams, parentDlg, helpfile, index);
		setIsEnabledTextFields(isEnabled, 0);
		setIsEnabledTextFields(isEnabled, 1);
	}

	/**
	 * Marks the dialog as the advanced page of the LAMP primer search. A LAMP search never
	 * multiplexes (its parameters keep multiplex off), so the multiplex dG limit is not editable
	 * there.
	 */
	public void setIsLAMPCase(boolean isLAMPCase) {
		// advancePairPanel sets this field's enabled state from isMultiplexing each time the pair
		// page is built, which replaces the value set here.
		itsMultiplexDgTextFld.setEnabled(!isLAMPCase);
	}

	/**
	 * Enables or disables the text fields of one page: 0 the primer page, 1 the primer-pair page.
	 */
	public void setIsEnabledTextFields(boolean isEnabled, int option) {
		// Any option other than 0 switches the pair-page fields.
		if (option == 0) {
			itsHairpin3EndDGlimTextFld.setEnabled(isEnabled);
			itsInternalHairpinDGlimTextFld.setEnabled(isEnabled);
			itsMax3EndDGLimTextFld.setEnabled(isEnabled);
			itsSelfDimer3EndDGlimTextFld.setEnabled(isEnabled);
			itsInternalSelfDimerDGlimTextFld.setEnabled(isEnabled);
			itsMaxRunLenTextFld.setEnabled(isEnabled);
			itsMinGCClampTextFld.setEnabled(isEnabled);
		} else {
			itsMaxAmpliconNTextFld.setEnabled(isEnabled);
			itsMaxTmMismatchTextFld.setEnabled(isEnabled);
			itsCrossDimer3EndTextFld.setEnabled(isEnabled);
			itsCrossDimerInternalTextFld.setEnabled(isEnabled);
			itsMultiplexDgTextFld.setEnabled(isEnabled);
		}
	}

	protected void setLayout() {
		// Clearing first lets the dialog change pages without keeping the old panel. Adding the
		// same field instances to the new panels moves them, because a Swing component has only
		// one parent.
		getContentPane().removeAll();
		setResizable(true);
		if (itsParamOption == 0) {
			getContentPane().add(advancePanel());
			// This focus request runs while the dialog may not yet be visible; showAdvanceParamDlg
			// and windowOpened request focus again later.
			itsHairpin3EndDGlimTextFld.requestFocus();
		} else {
			getContentPane().add(advancePairPanel());
			itsMaxAmpliconNTextFld.requestFocus();
		}
		// Packing after the content change sizes the window to the page now shown. Making OK the
		// root pane's default button lets Enter in a field fire OK.
		pack();
		getRootPane().setDefaultButton(itsOkBtn);
		itsOkBtn.setDefaultCapable(true);
	}

	/**
	 * Method to update <code> Primer Parameters </code>.
	 * 
	 * @param primerSearchParams
	 */
	public void setPrimerParams(PrimerParameters primerSearchParams) {
		this.itsPrimerSearchParams = primerSearchParams;
	}

	/**
	 * Method to show the dialog to get value of Advance parameters.
	 * 
	 * @param option
	 */
	public int showAdvanceParamDlg(int option) {
		// setDlgProperties stores the page, refreshes that page's fields from the stored
		// parameters and rebuilds the layout. Text left in a field by an earlier cancelled show is
		// therefore replaced by the stored value.
		setDlgProperties(option);
		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}
		if (itsParamOption == 0)
			itsHairpin3EndDGlimTextFld.grabFocus();
		else
			itsMaxAmpliconNTextFld.grabFocus();
		// The result is itsOption as it stands once setVisible returns; actions sets it to
		// JOptionPane.OK_OPTION only when OK passes setValues.
		setVisible(true);
		return itsOption;
	}

	private void setDlgProperties(int option) {
		// Stored first because fetchValues and setLayout both branch on it.
		this.itsParamOption = option;
		try {
			fetchValues();
		} catch (Exception e) {
			// A failure while copying values in is printed and the layout is still built, so
			// affected fields open with whatever they held before.
			e.printStackTrace();
		}
		setLayout();
		pack();
	}

	private void init() throws BadRangeException {
		try {
			// Each field takes the current value, the lower and upper limits and the default from
			// the parameters; the FloatFields also take MAX_DIGITES. defaultAdvValues and
			// defaultAllAdvValues later restore whatever getDefaultValue reports for each field.
			itsHairpin3EndDGlimTextFld = new FloatField(
					((OligoParameters) itsPrimerSearchParams).getHairpin3EndDG(),
					((OligoParameters) itsPrimerSearchParams).getHPDG3EndLR(),
					((OligoParameters) itsPrimerSearchParams).getHPDG3EndUR(),
					((OligoParameters) itsPrimerSearchParams).getHPDG3EndDefault(), MAX_DIGITES); // Hairpin
			// validateOnFocusLost is switched on for every field, so checkBounds only has to look
			// at the one field that still holds focus when OK fires.
			itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
			itsHairpin3EndDGlimTextFld.setColumns(MAX_DIGITES);
			itsInternalHairpinDGlimTextFld = new FloatField(
					((OligoParameters) itsPrimerSearchParams).getHairpinInternalDG(),
					((OligoParameters) itsPrimerSearchParams).getHPDGIntrLR(),
					((OligoParameters) itsPrimerSearchParams).getHPDGIntrUR(),
					((OligoParameters) itsPrimerSearchParams).getHPDGIntrDefault(), MAX_DIGITES); // Internal
			itsInternalHairpinDGlimTextFld.validateOnFocusLost(true);
			itsInternalHairpinDGlimTextFld.setColumns(MAX_DIGITES);
			// 3' End dg lim
			itsMax3EndDGLimTextFld = new FloatField(
					itsPrimerSearchParams.get3EndDGlimit(),
					itsPrimerSearchParams.get3EndDGlimitLR(),
					itsPrimerSearchParams.get3EndDGlimitUR(),
					itsPrimerSearchParams.get3EndDGlimitDefault(), MAX_DIGITES);
			itsMax3EndDGLimTextFld.validateOnFocusLost(true);
			itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld = new FloatField(
					((OligoParameters) itsPrimerSearchParams).getSelfDimer3EndDG(),
					((OligoParameters) itsPrimerSearchParams).getDimerDG3EndLR(),
					((OligoParameters) itsPrimerSearchParams).getDimerDG3EndUR(),
					((OligoParameters) itsPrimerSearchParams).getDimerDG3EndDefault(),
					MAX_DIGITES); // Self Dimer
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
			itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
			itsInternalSelfDimerDGlimTextFld = new FloatField(
					((OligoParameters) itsPrimerSearchParams).getSelfDimerInternalDG(),
					((OligoParameters) itsPrimerSearchParams).getDimerDGIntrLR(),
					((OligoParameters) itsPrimerSearchParams).getDimerDGIntrUR(),
					((OligoParameters) itsPrimerSearchParams).getDimerDGIntrDefault(),
					MAX_DIGITES); // Internal
			itsInternalSelfDimerDGlimTextFld.validateOnFocusLost(true);
			itsInternalSelfDimerDGlimTextFld.setColumns(MAX_DIGITES);
			// The two IntegerFields take no digit limit; only their column width is set from
			// MAX_DIGITES.
			itsMaxRunLenTextFld = new IntegerField(
					((OligoParameters) itsPrimerSearchParams).getMaxRunLen(),
					((OligoParameters) itsPrimerSearchParams).getMaxRunLenLR(),
					((OligoParameters) itsPrimerSearchParams).getMaxRunLenUR(),
					((OligoParameters) itsPrimerSearchParams).getMaxRunLenDefault());
			itsMaxRunLenTextFld.validateOnFocusLost(true);
			itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
			itsMinGCClampTextFld = new IntegerField(
					itsPrimerSearchParams.getMinGCClamp(),
					itsPrimerSearchParams.getMinGCClampLR(),
					itsPrimerSearchParams.getMinGCClampUR(),
					itsPrimerSearchParams.getMinGCClampDefault());
			itsMinGCClampTextFld.validateOnFocusLost(true);
			itsMinGCClampTextFld.setColumns(MAX_DIGITES);
			// Primer pair parameters
			itsMaxAmpliconNTextFld = new IntegerField(
					itsPrimerSearchParams.getMaxAmpliconN(),
					itsPrimerSearchParams.getMaxAmpliconNLR(),
					itsPrimerSearchParams.getMaxAmpliconNUR(),
					itsPrimerSearchParams.getMaxAmpliconNDefault());
			itsMaxAmpliconNTextFld.validateOnFocusLost(true);
			itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
			itsMaxTmMismatchTextFld = new FloatField(
					itsPrimerSearchParams.getMaxTmMismatch(),
					itsPrimerSearchParams.getMaxTmMismatchLR(),
					itsPrimerSearchParams.getMaxTmMismatchUR(),
					itsPrimerSearchParams.getMaxTmMismatchDefault(), MAX_DIGITES);
			itsMaxTmMismatchTextFld.validateOnFocusLost(true);
			itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
			itsCrossDimerInternalTextFld = new FloatField(
					itsPrimerSearchParams.getCrossDimerInternalDG(),
					// CrossDimer
					itsPrimerSearchParams.getCrossDimerInternalDGLR(),
					itsPrimerSearchParams.getCrossDimerInternalDGUR(),
					itsPrimerSearchParams.getCrossDimerInternalDGDefault(),
					MAX_DIGITES); // Internal
			itsCrossDimerInternalTextFld.validateOnFocusLost(true);
			itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
			itsCrossDimer3EndTextFld = new FloatField(itsPrimerSearchParams
					.getCrossDimer3EndDG(), // 3' End
					itsPrimerSearchParams.getCrossDimer3EndDGLR(),
					itsPrimerSearchParams.getCrossDimer3EndDGUR(),
					itsPrimerSearchParams.getCrossDimer3EndDGDefault(), MAX_DIGITES);
			itsCrossDimer3EndTextFld.validateOnFocusLost(true);
			itsCrossDimer3EndTextFld.setColumns(MAX_DIGITES);
			// Multiplexing
			itsMultiplexDgTextFld = new FloatField(
					itsPrimerSearchParams.getMultiplexDGlimit(),
					itsPrimerSearchParams.getMultiplexDgLR(),
					itsPrimerSearchParams.getMultiplexDgUR(),
					itsPrimerSearchParams.getMultiplexDgDefault(), MAX_DIGITES);
			itsMultiplexDgTextFld.validateOnFocusLost(true);
			itsMultiplexDgTextFld.setColumns(MAX_DIGITES);
		} catch (TKOutOfRangeException e) {
			// A TKOutOfRangeException from any constructor is printed and ends init, so the fields
			// after the failing one remain null.
			e.printStackTrace();
		}
	} // End of init

	/**
	 * Method to reset Advance parameters value to default.
	 */
	public void defaultAdvValues() {
		try {
			// Resets only the page in itsParamOption, matching the Default button on that page.
			// Only the field texts change; the parameters are untouched until OK.
			switch (itsParamOption) {
			case 0:
				itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld
						.getDefaultValue());
				itsInternalHairpinDGlimTextFld
						.setValue(itsInternalHairpinDGlimTextFld.getDefaultValue());
				itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
				itsSelfDimer3EndDGlimTextFld
						.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
				itsInternalSelfDimerDGlimTextFld
						.setValue(itsInternalSelfDimerDGlimTextFld.getDefaultValue());
				itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
				itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
				
				break;
			case 1:
				itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
				itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
				itsCrossDimerInternalTextFld
						.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
				itsCrossDimer3EndTextFld.setValue(itsCrossDimer3EndTextFld
						.getDefaultValue());
				itsMultiplexDgTextFld.setValue(itsMultiplexDgTextFld.getDefaultValue());
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to reset values in dialog to default.
	 */
	public void defaultAllAdvValues() {
		// Unlike defaultAdvValues, this covers both pages regardless of itsParamOption, and it
		// likewise changes only the fields.
		try {
			itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld
					.getDefaultValue());
			itsInternalHairpinDGlimTextFld
					.setValue(itsInternalHairpinDGlimTextFld.getDefaultValue());
			itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
			itsSelfDimer3EndDGlimTextFld
					.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
			itsInternalSelfDimerDGlimTextFld
					.setValue(itsInternalSelfDimerDGlimTextFld.getDefaultValue());
			itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
			itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
			itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
			itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
			itsCrossDimerInternalTextFld
					.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
			itsCrossDimer3EndTextFld.setValue(itsCrossDimer3EndTextFld.getDefaultValue());
			itsMultiplexDgTextFld.setValue(itsMultiplexDgTextFld.getDefaultValue());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to update value of selected parameters,
	 * it must be checked that value should be within range.
	 */
	public boolean setValues() {
		try {
			// Only the focused field is checked here. If it is out of range, false is returned and
			// actions keeps the dialog open for correction.
			boolean flag = checkBounds();
			if (!flag)
				return flag;
			// Writes only the shown page, so the other page's parameters keep their stored values.
			switch (itsParamOption) {
			case 0:
				((OligoParameters) itsPrimerSearchParams).setHairpin3EndDG(itsHairpin3EndDGlimTextFld
						// Hairpin
						.getValue());
				((OligoParameters) itsPrimerSearchParams)
						.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());
				itsPrimerSearchParams.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue()); // 3'
				// end
				((OligoParameters) itsPrimerSearchParams)
						.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
				// for Self Dimer
				((OligoParameters) itsPrimerSearchParams)
						.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());
				((OligoParameters) itsPrimerSearchParams).setMaxRunLen(itsMaxRunLenTextFld
						// Others
						.getValue());
				itsPrimerSearchParams.setMinGCClamp(itsMinGCClampTextFld.getValue());
				break;
			case 1:
				itsPrimerSearchParams.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
				itsPrimerSearchParams
						.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
				itsPrimerSearchParams
						.setCrossDimerInternalDG(itsCrossDimerInternalTextFld
								// Cross Dimer
								.getValue()); // Internal
				itsPrimerSearchParams.setCrossDimer3EndDG(itsCrossDimer3EndTextFld
						.getValue()); // 3' End
				//Multiplexing
				itsPrimerSearchParams.setMultiplexDGlimit(itsMultiplexDgTextFld
						.getValue());
				break;
			}
			return true;
		} catch (TKOutOfRangeException e) {
			// A getValue that throws stops the write partway: setters that already ran have
			// changed the parameters, and false keeps the dialog open.
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Method to update all Advance parameters from the dialog values.
	 */
	public void setAdvanceValues() {
		// Writes all twelve fields without calling checkBounds, in the same order as the two
		// setValues cases. A throwing getValue leaves the earlier setters applied and skips the
		// rest.
		try {
			((OligoParameters) itsPrimerSearchParams)
					.setHairpin3EndDG(itsHairpin3EndDGlimTextFld.getValue()); // Hairpin
			((OligoParameters) itsPrimerSearchParams)
					.setHairpinInternalDG(itsInternalHairpinDGlimTextFld.getValue());
			itsPrimerSearchParams.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue()); // 3'
			// end
			((OligoParameters) itsPrimerSearchParams)
					.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue()); // Self
			// Dimer
			((OligoParameters) itsPrimerSearchParams)
					.setSelfDimerInternalDG(itsInternalSelfDimerDGlimTextFld.getValue());
			((OligoParameters) itsPrimerSearchParams).setMaxRunLen(itsMaxRunLenTextFld
					.getValue());
			itsPrimerSearchParams.setMinGCClamp(itsMinGCClampTextFld.getValue()); 
			itsPrimerSearchParams.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
			itsPrimerSearchParams.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
			itsPrimerSearchParams.setCrossDimerInternalDG(itsCrossDimerInternalTextFld
					.getValue());
			itsPrimerSearchParams.setCrossDimer3EndDG(itsCrossDimer3EndTextFld.getValue());
			itsPrimerSearchParams.setMultiplexDGlimit(itsMultiplexDgTextFld.getValue());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes every field's value into the given parameters (the advanced part of a user-defined
	 * set); the parameters held since construction are left as they are.
	 */
	public void setAdvanceParametersToSaveAsUserDefinedSet(PrimerParameters primerParams) {
		// The held reference is swapped for the target only while setAdvanceValues runs, then put
		// back. setAdvanceValues catches its own TKOutOfRangeException, so that failure still
		// reaches the restore.
		PrimerParameters held = itsPrimerSearchParams;
		itsPrimerSearchParams = primerParams;
		setAdvanceValues();
		itsPrimerSearchParams = held;
	}

	/**
	 * Method to update all text fields of this dialog from the primer parameters.
	 */
	public void fetchAllValues() {
		// Copies both pages from the held parameters. Catching Exception also absorbs a
		// ClassCastException from the OligoParameters casts, after which the remaining fields keep
		// their old text.
		try {
			itsHairpin3EndDGlimTextFld
					.setValue(((OligoParameters) itsPrimerSearchParams).getHairpin3EndDG());
			itsInternalHairpinDGlimTextFld
					.setValue(((OligoParameters) itsPrimerSearchParams).getHairpinInternalDG());
			itsMax3EndDGLimTextFld.setValue(itsPrimerSearchParams.get3EndDGlimit());
			itsSelfDimer3EndDGlimTextFld
					.setValue(((OligoParameters) itsPrimerSearchParams).getSelfDimer3EndDG());
			itsInternalSelfDimerDGlimTextFld
					.setValue(((OligoParameters) itsPrimerSearchParams).getSelfDimerInternalDG());
			itsMaxRunLenTextFld
					.setValue(((OligoParameters) itsPrimerSearchParams).getMaxRunLen());
			itsMinGCClampTextFld.setValue(itsPrimerSearchParams.getMinGCClamp());
			itsMaxAmpliconNTextFld.setValue(itsPrimerSearchParams.getMaxAmpliconN());
			itsMaxTmMismatchTextFld.setValue(itsPrimerSearchParams.getMaxTmMismatch());
			itsCrossDimerInternalTextFld.setValue(itsPrimerSearchParams
					.getCrossDimerInternalDG());
			itsCrossDimer3EndTextFld.setValue(itsPrimerSearchParams.getCrossDimer3EndDG());
			//Multiplexing
			itsMultiplexDgTextFld.setValue(itsPrimerSearchParams.getMultiplexDGlimit());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows the values of the given parameters (e.g. a loaded user-defined set) in every field. The
	 * parameters held since construction are not replaced, so a later OK still writes into them.
	 */
	public void updateAllAdvancedParameterFields(PrimerParameters primerParams) {
		// Reads from the argument only. A later showAdvanceParamDlg refreshes the shown page from
		// the held parameters, which replaces what this method put into that page's fields.
		try {
			itsHairpin3EndDGlimTextFld
					.setValue(((OligoParameters) primerParams).getHairpin3EndDG());
			itsInternalHairpinDGlimTextFld
					.setValue(((OligoParameters) primerParams).getHairpinInternalDG());
			itsMax3EndDGLimTextFld.setValue(primerParams.get3EndDGlimit());
			itsSelfDimer3EndDGlimTextFld
					.setValue(((OligoParameters) primerParams).getSelfDimer3EndDG());
			itsInternalSelfDimerDGlimTextFld
					.setValue(((OligoParameters) primerParams).getSelfDimerInternalDG());
			itsMaxRunLenTextFld
					.setValue(((OligoParameters) primerParams).getMaxRunLen());
			itsMinGCClampTextFld.setValue(primerParams.getMinGCClamp());
			itsMaxAmpliconNTextFld.setValue(primerParams.getMaxAmpliconN());
			itsMaxTmMismatchTextFld.setValue(primerParams.getMaxTmMismatch());
			itsCrossDimerInternalTextFld.setValue(primerParams
					.getCrossDimerInternalDG());
			itsCrossDimer3EndTextFld.setValue(primerParams.getCrossDimer3EndDG());
			itsMultiplexDgTextFld.setValue(primerParams.getMultiplexDGlimit());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Refreshes only the page in itsParamOption. The other page's fields keep whatever they held,
	 * and setAdvanceValues would write those back as they are.
	 */
	private void fetchValues() {
		try {
			if (itsParamOption == 0) {
				itsHairpin3EndDGlimTextFld
						.setValue(((OligoParameters) itsPrimerSearchParams).getHairpin3EndDG());
				itsInternalHairpinDGlimTextFld
						.setValue(((OligoParameters) itsPrimerSearchParams).getHairpinInternalDG());
				itsMax3EndDGLimTextFld.setValue(itsPrimerSearchParams.get3EndDGlimit());
				itsSelfDimer3EndDGlimTextFld
						.setValue(((OligoParameters) itsPrimerSearchParams).getSelfDimer3EndDG());
				itsInternalSelfDimerDGlimTextFld
						.setValue(((OligoParameters) itsPrimerSearchParams).getSelfDimerInternalDG());
				itsMaxRunLenTextFld.setValue(((OligoParameters) itsPrimerSearchParams)
						.getMaxRunLen());
				itsMinGCClampTextFld.setValue(itsPrimerSearchParams.getMinGCClamp());
			} else {
				itsMaxAmpliconNTextFld.setValue(itsPrimerSearchParams.getMaxAmpliconN());
				itsMaxTmMismatchTextFld.setValue(itsPrimerSearchParams.getMaxTmMismatch());
				itsCrossDimer3EndTextFld.setValue(itsPrimerSearchParams.getCrossDimer3EndDG());
				itsCrossDimerInternalTextFld.setValue(itsPrimerSearchParams
						.getCrossDimerInternalDG());
				//Multiplexing
				itsMultiplexDgTextFld.setValue(itsPrimerSearchParams
						.getMultiplexDGlimit());
			}
		} // end of try
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Method to check whether the value of the focused text field is within range.
	 */
	private boolean checkBounds() {
		boolean isValid = true;
		// Only the current focus owner is checked. When OK is fired by Enter as the default
		// button, a field keeps focus and its text has not yet passed focus-lost validation; if
		// focus is on anything other than a PJTextField, the result is true.
		Component c = getFocusOwner();
		if (c instanceof PJTextField) {
			isValid = ((PJTextField) c).validateText();
			try {
				// For an invalid field, getValue is called only for what it does when reading. Its
				// result is dropped, any TKOutOfRangeException it raises is printed, and false is
				// still returned.
				if (!isValid) {
					if (c instanceof IntegerField) {
						((IntegerField) c).getValue();
					}
					if (c instanceof FloatField) {
						((FloatField) c).getValue();
					}
				}
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}
		return isValid;
	}

	/**
	 * Labels and field rows sit in two GridLayout(0, 1) columns placed side by side, so the nth
	 * label lines up with the nth row. The order of adds in both columns must match: amplicon, Tm
	 * mismatch, 3' end, then internal cross dimer.
	 */
	private JPanel advancePairPanel() {
		JLabel itsMaxAmpliconNLabel = new JLabel(MenuBundle
				.getValue("MAX_AMBIGUOUSBASES_LBL"));
		itsMaxAmpliconNLabel.setDisplayedMnemonic('A');
		itsMaxAmpliconNLabel.setLabelFor(itsMaxAmpliconNTextFld);
		JLabel itsMaxTmMismatchLabel = new JLabel(MenuBundle
				.getValue("MAX_PRIMERMISMATCH_LBL"));
		itsMaxTmMismatchLabel.setDisplayedMnemonic('M');
		itsMaxTmMismatchLabel.setLabelFor(itsMaxTmMismatchTextFld);
		JLabel itsCrossDimerInternalLabel = new JLabel(MenuBundle
				.getValue("CDIMER_INTERNAL_LBL"));
		itsCrossDimerInternalLabel.setDisplayedMnemonic('R');
		itsCrossDimerInternalLabel.setLabelFor(itsCrossDimerInternalTextFld);
		JLabel itsCrossDimer3EndLabel = new JLabel(MenuBundle
				.getValue("CDIMER_3END_LBL"));
		itsCrossDimer3EndLabel.setDisplayedMnemonic('C');
		itsCrossDimer3EndLabel.setLabelFor(itsCrossDimer3EndTextFld);
		//Multiplexing
		JLabel itsMultiplexDgLabel = new JLabel(PrimerBundle
				.getValue("MULTIPLEX_DG_LIM_LBL"));
		itsMultiplexDgLabel.setDisplayedMnemonic('U');
		itsMultiplexDgLabel.setLabelFor(itsMultiplexDgTextFld);
		// The multiplex label, field and unit label all follow isMultiplexing, and the field
		// itself is disabled when it is false.
		itsMultiplexDgLabel.setEnabled(((OligoParameters) itsPrimerSearchParams)
				.isMultiplexing());
		JPanel lblPanel = new JPanel(new GridLayout(0, 1));
		lblPanel.add(itsMaxAmpliconNLabel);
		lblPanel.add(itsMaxTmMismatchLabel);
		lblPanel.add(itsCrossDimer3EndLabel);
		lblPanel.add(itsCrossDimerInternalLabel);
		// When isMultiplexing is false, the multiplex row is left out of both columns together,
		// which keeps the two columns the same height and aligned.
		if (((OligoParameters) itsPrimerSearchParams).isMultiplexing())
			lblPanel.add(itsMultiplexDgLabel);
		// Each field row is a left-aligned FlowLayout panel holding the field and, where it has
		// one, a unit label taken from MenuBundle.
		JPanel txtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel.add(itsMaxAmpliconNTextFld);
		JPanel txtPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel1.add(itsMaxTmMismatchTextFld);
		txtPanel1.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		JPanel txtPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel2.add(itsCrossDimer3EndTextFld);
		txtPanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel txtPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel6.add(itsCrossDimerInternalTextFld);
		txtPanel6.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JLabel itsKcalLabelp3 = new JLabel(MenuBundle.getValue("KCAL_LBL"));
		itsMultiplexDgTextFld.setEnabled(((OligoParameters) itsPrimerSearchParams)
				.isMultiplexing());
		if (((OligoParameters) itsPrimerSearchParams).isMultiplexing())
			itsMultiplexDgTextFld.setBackground(Color.white);
		else
			itsMultiplexDgTextFld.setBackground(getBackground());
		itsKcalLabelp3.setEnabled(((OligoParameters) itsPrimerSearchParams)
				.isMultiplexing());
		JPanel txtPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel3.add(itsMultiplexDgTextFld);
		txtPanel3.add(itsKcalLabelp3);
		JPanel txtPanel4 = new JPanel(new GridLayout(0, 1));
		txtPanel4.add(txtPanel); // Max N
		txtPanel4.add(txtPanel1);
		txtPanel4.add(txtPanel2);
		txtPanel4.add(txtPanel6);
		if (((OligoParameters) itsPrimerSearchParams).isMultiplexing())
			txtPanel4.add(txtPanel3);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout(panel2, BoxLayout.X_AXIS));
		panel2.add(lblPanel);
		panel2.add(txtPanel4);
		panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "Advanced primer pair parameters"));
		// The bordered page goes in the centre and the button row along the bottom; advancePanel
		// builds the same outer frame.
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(panel2, BorderLayout.CENTER);
		mainPanel.add(btnPanel(), BorderLayout.SOUTH);
		return mainPanel;
	}

	/**
	 * Seven labels and seven field rows use the same paired-column layout as the pair page. Every
	 * row except the GC clamp row carries a unit label: kcal, or bp for the run length.
	 */
	private JPanel advancePanel() {
		JLabel itsMaxHairpinLabel = new JLabel(MenuBundle.getValue("MAX_HAIRPIN_LBL"));// MaxHairpinDGlim
		itsMaxHairpinLabel.setDisplayedMnemonic('P');
		itsMaxHairpinLabel.setLabelFor(itsHairpin3EndDGlimTextFld);
		JLabel itsInternalHairpinLabel = new JLabel(MenuBundle
				.getValue("INTERNAL_HAIRPIN_LBL"));// MaxHairpinDGlim Internal
		itsInternalHairpinLabel.setDisplayedMnemonic('I');
		itsInternalHairpinLabel.setLabelFor(itsInternalHairpinDGlimTextFld);
		JLabel itsMax3EndDGLimLabel = new JLabel(MenuBundle.getValue("3END_LBL"));
		itsMax3EndDGLimLabel.setDisplayedMnemonic('E');
		itsMax3EndDGLimLabel.setLabelFor(itsMax3EndDGLimTextFld); 
		JLabel itsSelfDimer3EndDGlimLabel = new JLabel(MenuBundle
				.getValue("SELF_DIMER_LBL"));// Dimer
		itsSelfDimer3EndDGlimLabel.setDisplayedMnemonic('S');
		itsSelfDimer3EndDGlimLabel.setLabelFor(itsSelfDimer3EndDGlimTextFld);
		JLabel itsInternalSelfDimerDGlimLabel = new JLabel(MenuBundle
				.getValue("INT_SELF_DIMER_LBL"));// Dimer internal
		itsInternalSelfDimerDGlimLabel.setDisplayedMnemonic('F');
		itsInternalSelfDimerDGlimLabel.setLabelFor(itsInternalSelfDimerDGlimTextFld);
		JLabel itsMaxRunLenLabel = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));// MaxRunLen
		// 'R' is also the internal cross-dimer mnemonic on the pair page. Only one page is in the
		// content pane at a time, so the two do not clash.
		itsMaxRunLenLabel.setDisplayedMnemonic('R');
		itsMaxRunLenLabel.setLabelFor(itsMaxRunLenTextFld);
		JLabel itsMaxGCClampLabel = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " "); // MinGClen
		itsMaxGCClampLabel.setDisplayedMnemonic('G');
		itsMaxGCClampLabel.setLabelFor(itsMinGCClampTextFld);
		JPanel lblPanel = new JPanel(new GridLayout(0, 1));
		lblPanel.add(itsMaxHairpinLabel);
		lblPanel.add(itsInternalHairpinLabel);
		lblPanel.add(itsMax3EndDGLimLabel);
		lblPanel.add(itsSelfDimer3EndDGlimLabel);
		lblPanel.add(itsInternalSelfDimerDGlimLabel);
		lblPanel.add(itsMaxRunLenLabel);
		lblPanel.add(itsMaxGCClampLabel);
		JPanel txtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel.add(itsHairpin3EndDGlimTextFld); // Hairpin DG
		txtPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel txtPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel1.add(itsInternalHairpinDGlimTextFld); // Hairpin DG Internal
		txtPanel1.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel txtPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel2.add(itsMax3EndDGLimTextFld); // 3 End
		txtPanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel txtPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel3.add(itsSelfDimer3EndDGlimTextFld); // Self Dimer
		txtPanel3.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel txtPanel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel4.add(itsInternalSelfDimerDGlimTextFld); // Internal Self Dimer
		txtPanel4.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel txtPanel5 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel5.add(itsMaxRunLenTextFld); // Max Run Len
		txtPanel5.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		JPanel txtPanel6 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel6.add(itsMinGCClampTextFld);
		JPanel txtPanel7 = new JPanel(new GridLayout(0, 1));
		txtPanel7.add(txtPanel);
		txtPanel7.add(txtPanel1);
		txtPanel7.add(txtPanel2);
		txtPanel7.add(txtPanel3);
		txtPanel7.add(txtPanel4);
		txtPanel7.add(txtPanel5);
		txtPanel7.add(txtPanel6);
		JPanel panel1 = new JPanel();
		panel1.setLayout(new BoxLayout(panel1, BoxLayout.X_AXIS));
		panel1.add(lblPanel);
		panel1.add(txtPanel7);
		panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.add(panel1, BorderLayout.CENTER);
		mainPanel.add(btnPanel(), BorderLayout.SOUTH);
		return mainPanel;
	}

	/**
	 * Built anew with each page, so each layout creates a new Default button and registers its
	 * listener. OK, Cancel and Help are inherited instances shared by both pages.
	 */
	private JPanel btnPanel() {
		JButton itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic('D');
		itsDefaultButton.addActionListener(itsBtnListener);
		// The focus manager is told to ignore the characters 'H' and 'D' and the Escape key; 'D'
		// is the Default button's mnemonic.
		char ignoreKeys[] = new char[] { 'H' ,'D'};
		int[] ignoreKeyEvents = new int[] { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreKeys);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
		itsCancelBtn.addMouseListener(new TKFldMouseListener());
		itsHelpBtn.addMouseListener(new TKFldMouseListener());
		itsDefaultButton.addMouseListener(new TKFldMouseListener());
		JPanel panel1 = new JPanel();
		// With one fixed row, GridLayout derives the column count from the components, so the 6 is
		// ignored. Five components give five equal cells, and the empty JLabel separates Default
		// from OK, Cancel and Help.
		panel1.setLayout(new GridLayout(1, 6, 5, 0));
		panel1.add(itsDefaultButton);
		panel1.add(new JLabel());
		panel1.add(itsOkBtn);
		panel1.add(itsCancelBtn);
		panel1.add(itsHelpBtn);
		panel1.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
		// Default must not become the Enter target; setLayout makes OK the default button instead.
		itsDefaultButton.setDefaultCapable(false);
		return panel1;
	}

	protected void actions(ActionEvent e) {
		// A JButton's action command defaults to its text, so each branch matches a button by its
		// MenuBundle label.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// When setValues fails, the dialog stays open and itsOption is not changed here.
			if (setValues()) {
				itsOption = JOptionPane.OK_OPTION;
				dispose();
			}
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// A new HelpDialog is created on every press, using the file and index given at
				// construction.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile,
						itsInternalHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			// Default resets only the shown page; the parameters change only when OK succeeds.
			defaultAdvValues();
		}
	} // End of action method

	/**
	 * Returns the first field of the shown page, the same field that receives focus when the
	 * dialog opens.
	 */
	protected Component getIntiatorComponent() {
		if (itsParamOption == 0)
			return (Component) itsHairpin3EndDGlimTextFld;
		return itsMaxAmpliconNTextFld;
	}

}// End of Class
