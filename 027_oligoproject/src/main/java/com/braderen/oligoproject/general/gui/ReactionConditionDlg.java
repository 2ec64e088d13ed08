/*
 * Edits one or two sets of reaction conditions, held as ReactionConditions objects, through
 * range-checked float fields. Every per-tab array uses index 0 for the standard tab and index 1
 * for the second tab, which is titled NASBA or with the LNA_PRIMER label. A constructor picks the
 * condition objects and calls initializeComponents for each filled slot, building fields seeded
 * with that object's value, bounds and default. setLayout then arranges the panels and buttons,
 * and pack sizes the window. The app mode, read from the parent frame at each use, decides which
 * rows appear and which getters and setters are used. Clicks reach actions: OK copies the selected
 * tab back through setValues and hides the dialog, and Default reloads defaults.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.toolkit300.help.HelpDialog;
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
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Relies on inherited members of PAbstractDlg: the OK, Cancel and Help buttons, the shared button
 * listener, the focus manager, the parent frame and the itsOption result code. itsOption ends as 0
 * after a successful OK and as DEFAULT_OPTION after Default.
 */
public class ReactionConditionDlg extends PAbstractDlg {

	/**
	 * Passed as the last argument of every FloatField built here and used as the column count of
	 * every field, so all inputs share one width.
	 */
	private final int MAX_DIGITES = 6;

	/**
	 * Stored in itsOption when the Default button is pressed, while OK stores 0, so callers can
	 * tell the two outcomes apart.
	 */
	public static final int DEFAULT_OPTION = 2;

	// Resets reaction condition values to defaults.
	private JButton itsDefaultBtn;

	/**
	 * Each field array has one slot per tab, in step with itsReactionConditionParam. The default
	 * branch of initializeRCArray builds only slot 0.
	 */
	private FloatField itsFreeEnergyTempTextFld[] = new FloatField[2];
	private FloatField itsBeaconFEngTempTxFld[] = new FloatField[2];
	FloatField itsMonovalentIonTextFld[] = new FloatField[2];
	FloatField itsNucleicAcidConcTextFld[] = new FloatField[2];
	FloatField itsFreeMgConcTextFld[] = new FloatField[2];
	FloatField itsDNTPConcTextFld[] = new FloatField[2];
	/**
	 * Read-only display of the sodium equivalent. It is disabled in initializeComponents and
	 * written only by the calSaltEqui methods.
	 */
	JTextField itsEquivNaTextFld[] = new JTextField[2];
	/**
	 * Primer and probe fields are built only in app mode 1, and every use of them in this class
	 * sits behind the same mode check.
	 */
	FloatField itsPrimerConcTxtFld[] = new FloatField[2];
	private FloatField itsProbeConcTxtFld[] = new FloatField[2];

	/**
	 * The condition objects edited by the dialog, indexed like the field arrays. setValues writes
	 * the edited values into these same objects, so entries taken from the application's map
	 * change in place.
	 */
	public ReactionConditions itsReactionConditionParam[] = new ReactionConditions[2];
	/**
	 * Equal to the length of the per-tab arrays.
	 */
	public int itsRCArrayCount = 2;
	// Kinds of reaction conditions shown in the second tab
	public static final int NO_OTHER_RC = 0;
	public static final int NASBA_BEACON = 1;
	public static final int LNA_TAQMAN = 2;
	/**
	 * Which second tab is shown. It is set by initializeRCArray, or by the assay constructor in
	 * mode 0. setLayout reads it for the tab title, and actions reads it to choose the default and
	 * sodium-equivalent routines.
	 */
	private int itsOtherRCType = NO_OTHER_RC;
	/**
	 * Holds the app mode read by the first and third constructors; the two-condition constructor
	 * leaves the initial 2 in place.
	 */
	public int itsCurrentMode = 2;
	/**
	 * Decides which tab's fields setValues stores, which reset Default runs and which field
	 * getIntiatorComponent returns.
	 */
	boolean isOtherTabSelected = false;
	/**
	 * Set only by the assay constructor. When true, initializeComponents disables most condition
	 * fields and the Default button, and setLayout disables one tab.
	 */
	private boolean isTaqManMux = false;
	/**
	 * Assay type passed to the third constructor. The values 11 and 26 put the caller's conditions
	 * in slot 0; any other value puts them in slot 1.
	 */
	private int isTaqManType;
	private JTabbedPane aNewTabbedPane;

	/**
	 * The app mode is read first because initializeRCArray chooses the condition objects by it.
	 * setLayout must follow field creation, since it places those fields, and pack comes after the
	 * layout so the window fits it.
	 */
	public ReactionConditionDlg(TopFrame parent,
			ReactionConditions reactionCondition) {
		super(parent, MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE"));
		itsCurrentMode = itsParentFrame.getApp().getAppMode();
		initializeRCArray(reactionCondition);
		setLayout();
		// OS-specific adjustment of the dialog
		if (AbstractOligoApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);

		}
		pack();
		this.addWindowListener(new ReactionCondModeFocusListener(this));
	}

	/**
	 * Fills itsReactionConditionParam for the current mode and builds the fields of every slot it
	 * fills. Mode 0 pairs the BEACON_RCOND and NASBA_RCOND map entries, and mode 1 pairs
	 * TAQMAN_RCOND and LNA_RCOND; both ignore the argument. Any other mode uses only the caller's
	 * object in slot 0, leaving slot 1 and its fields empty.
	 */
	private void initializeRCArray(ReactionConditions reactionCondition) {
		switch (itsCurrentMode) {

		case 0:
			itsReactionConditionParam[0] = (ReactionConditions) itsParentFrame
					.getApp().getRCondMap().get("BEACON_RCOND");
			itsReactionConditionParam[1] = (ReactionConditions) itsParentFrame
					.getApp().getRCondMap().get("NASBA_RCOND");
			itsOtherRCType = NASBA_BEACON;
			initializeComponents(0);
			initializeComponents(1);
			break;
		case 1: {

			itsReactionConditionParam[0] = (ReactionConditions) itsParentFrame
					.getApp().getRCondMap().get("TAQMAN_RCOND");
			itsReactionConditionParam[1] = (ReactionConditions) itsParentFrame
					.getApp().getRCondMap().get("LNA_RCOND");

			// A primer or probe concentration of exactly zero in the TAQMAN_RCOND entry resets
			// both values, with their defaults and bounds, from a freshly built
			// ReactionConditions(true). This happens before initializeComponents seeds the
			// FloatFields from them. The setters act on the object held in the application's map,
			// so the reset outlives this dialog.
			if (itsReactionConditionParam[0].getPrimerConc() == 0.0f
					|| itsReactionConditionParam[0].getProbeConc() == 0.0f) {
				ReactionConditions objRC = new ReactionConditions(true);

				itsReactionConditionParam[0].setPrimerConc(objRC
						.getPrimerConcDefault());
				itsReactionConditionParam[0].setPrimerConcDefault(objRC
						.getPrimerConcDefault());
				itsReactionConditionParam[0].setPrimerConcLR(objRC
						.getPrimerConcLR());
				itsReactionConditionParam[0].setPrimerConcUR(objRC
						.getPrimerConcUR());

				itsReactionConditionParam[0].setProbeConc(objRC
						.getProbeConcDefault());
				itsReactionConditionParam[0].setProbeConcDefault(objRC
						.getProbeConcDefault());
				itsReactionConditionParam[0].setProbeConcLR(objRC
						.getProbeConcLR());
				itsReactionConditionParam[0].setProbeConcUR(objRC
						.getProbeConcUR());
			}

			// Same reset for the LNA_RCOND entry. It uses only the LNA-specific getters and
			// setters, so the standard primer and probe values of that object are left as they
			// are.
			if (itsReactionConditionParam[1].getPrimerConcLNA() == 0.0f
					|| itsReactionConditionParam[1].getProbeConcLNA() == 0.0f) {
				ReactionConditions objRC = new ReactionConditions(true);

				itsReactionConditionParam[1].setPrimerConcLNA(objRC
						.getPrimerConcDefaultLNA());
				itsReactionConditionParam[1].setPrimerConcDefaultLNA(objRC
						.getPrimerConcDefaultLNA());
				itsReactionConditionParam[1].setPrimerConcLRLNA(objRC
						.getPrimerConcLRLNA());
				itsReactionConditionParam[1].setPrimerConcURLNA(objRC
						.getPrimerConcURLNA());

				itsReactionConditionParam[1].setProbeConcLNA(objRC
						.getProbeConcDefaultLNA());
				itsReactionConditionParam[1].setProbeConcDefaultLNA(objRC
						.getProbeConcDefaultLNA());
				itsReactionConditionParam[1].setProbeConcLRLNA(objRC
						.getProbeConcLRLNA());
				itsReactionConditionParam[1].setProbeConcURLNA(objRC
						.getProbeConcURLNA());
			}

			itsOtherRCType = LNA_TAQMAN;

			initializeComponents(0);
			initializeComponents(1);
		}
			break;
		default: {
			itsReactionConditionParam[0] = reactionCondition;
			itsOtherRCType = NO_OTHER_RC;
			initializeComponents(0);
		}
		}
	}

	/**
	 * Edits two caller-supplied condition objects without reading the app mode into itsCurrentMode
	 * and without setting itsOtherRCType, which stays NO_OTHER_RC. setLayout still shows both tabs
	 * in modes 0 and 1, and the second tab is then titled with the LNA_PRIMER label.
	 */
	public ReactionConditionDlg(TopFrame parent, ReactionConditions rc1,
			ReactionConditions rc2) {
		super(parent, MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE"));
		itsReactionConditionParam[0] = rc1;
		itsReactionConditionParam[1] = rc2;
		initializeComponents(0);
		initializeComponents(1);
		setLayout();
		// OS-specific adjustment of the dialog
		if (AbstractOligoApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}
		pack();
		this.addWindowListener(new ReactionCondNucleicFocusListener(this));
	}

	/**
	 * The caller's conditions go into the slot that matches assayType, and the other slot is taken
	 * from the application's condition map.
	 */
	public ReactionConditionDlg(TopFrame parent, ReactionConditions conditions,
			int assayType, boolean isTaqManMux) {
		super(parent, MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE"));
		this.isTaqManMux = isTaqManMux;
		isTaqManType = assayType;

		// Types 11 and 26 place the caller's object on the standard tab and the LNA_RCOND entry on
		// the second. Any other type places TAQMAN_RCOND on the standard tab and the caller's
		// object on the second. When isTaqManMux is set or the type is 26, setLayout later
		// disables the tab that does not hold the caller's object.
		if (isTaqManType != 11 && isTaqManType != 26) {
			itsReactionConditionParam[0] = (ReactionConditions) itsParentFrame.getApp()
					.getRCondMap().get("TAQMAN_RCOND");
			itsReactionConditionParam[1] = conditions;
		} else {
			itsReactionConditionParam[0] = conditions;
			itsReactionConditionParam[1] = (ReactionConditions) itsParentFrame.getApp()
					.getRCondMap().get("LNA_RCOND");
		}

		initializeComponents(0);
		initializeComponents(1);
		// The mode is read after the fields are built. This is harmless because
		// initializeComponents asks the parent frame for the mode itself. Only mode 0 changes
		// itsOtherRCType, so in mode 1 the second tab keeps the LNA_PRIMER title.
		itsCurrentMode = itsParentFrame.getApp().getAppMode();
		if (itsCurrentMode == 0) {
			itsOtherRCType = NASBA_BEACON;
		}
		setLayout();
		// OS-specific adjustment of the dialog
		if (AbstractOligoApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}
		pack();
		this.addWindowListener(new ReactionCondModeFocusBListener(this));
	}

	/**
	 * Tabs appear only in modes 0 and 1, so reactionPanel(1) is requested only there; every other
	 * mode shows the slot 0 panel alone. The button panel is added to the south edge in every
	 * mode.
	 */
	protected void setLayout() {
		getContentPane().setLayout(new BorderLayout());
		if (itsParentFrame.getApp().getAppMode() == 0
				|| itsParentFrame.getApp().getAppMode() == 1) {
			aNewTabbedPane = new JTabbedPane();
			aNewTabbedPane.addTab("Standard", reactionPanel(0));
			if (itsOtherRCType == NASBA_BEACON) {
				aNewTabbedPane.addTab("NASBA", reactionPanel(1));
			} else {
				aNewTabbedPane.addTab(MenuBundle.getValue("LNA_PRIMER"),
						reactionPanel(1));
			}
			aNewTabbedPane.addChangeListener(new ReactionCondTabChangeListener(
					this));
			getContentPane().add(aNewTabbedPane, "Center");

			/**
			 * Enables either the Standard tab or the LNA tab depending on the
			 * TaqMan type.
			 **/
			if (isTaqManMux || isTaqManType == 26) {
				// For example, type 26 disables tab 1 and leaves the standard tab selected. A
				// multiplexed assay of any type other than 11 or 26 disables tab 0 and selects tab
				// 1.
				if (isTaqManType == 11 || isTaqManType == 26) {
					aNewTabbedPane.setEnabledAt(1, false);
				} else {
					aNewTabbedPane.setEnabledAt(0, false);
					aNewTabbedPane.setSelectedIndex(1);
				}
			}

		} else {
			getContentPane().add(reactionPanel(0), BorderLayout.CENTER);
		}
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);

	}

	/**
	 * Initializes the components.
	 */
	protected void initializeComponents(int ii) {
		// Builds every field of slot ii from the condition object already in that slot, so
		// itsReactionConditionParam[ii] must be filled first. super.initializeComponents runs and
		// itsDefaultBtn is recreated on every call. As a result, the button from the last call is
		// the one btnPanel wires up.
		super.initializeComponents();
		final int i = ii;
		try {
			itsDefaultBtn = new JButton(
					MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			// Each FloatField receives, in order, the current value, the lower bound, the upper
			// bound, the default later restored by the Default button, and MAX_DIGITES.
			itsFreeEnergyTempTextFld[i] = new FloatField(
					itsReactionConditionParam[i].getTemperature(),
					itsReactionConditionParam[i].getTemperatureLR(),
					itsReactionConditionParam[i].getTemperatureUR(),
					itsReactionConditionParam[i].getTemperatureDefault(),
					MAX_DIGITES);
			itsFreeEnergyTempTextFld[i].validateOnFocusLost(true);

			itsBeaconFEngTempTxFld[i] = new FloatField(
					itsReactionConditionParam[i].getBeaconTemperature(),
					itsReactionConditionParam[i].getBeaconTempLR(),
					itsReactionConditionParam[i].getBeaconTempUR(),
					itsReactionConditionParam[i].getBeaconTempDefault(),
					MAX_DIGITES);
			itsBeaconFEngTempTxFld[i].validateOnFocusLost(true);
			itsMonovalentIonTextFld[i] = new FloatField(
					itsReactionConditionParam[i].getMonovalentConc(),
					itsReactionConditionParam[i].getMonovalentConcLR(),
					itsReactionConditionParam[i].getMonovalentConcUR(),
					itsReactionConditionParam[i].getMonovalentConcDefault(),
					MAX_DIGITES);
			itsMonovalentIonTextFld[i].validateOnFocusLost(true);

			// One document listener is shared by the monovalent, Mg and dNTP fields of this slot,
			// so editing any of these three fields notifies the same EquivNaDocumentListener.
			EquivNaDocumentListener aDocumentListener = new EquivNaDocumentListener(
					this);
			itsMonovalentIonTextFld[i].getDocument().addDocumentListener(
					aDocumentListener);
			itsNucleicAcidConcTextFld[i] = new FloatField(
					itsReactionConditionParam[i].getNucleicAcidConc(),
					itsReactionConditionParam[i].getNucleicAcidConcLR(),
					itsReactionConditionParam[i].getNucleicAcidConcUR(),
					itsReactionConditionParam[i].getNucleicAcidConcDefault(),
					MAX_DIGITES);
			itsNucleicAcidConcTextFld[i].validateOnFocusLost(true);
			itsFreeMgConcTextFld[i] = new FloatField(
					itsReactionConditionParam[i].getMgConc(),
					itsReactionConditionParam[i].getMgConcLR(),
					itsReactionConditionParam[i].getMgConcUR(),
					itsReactionConditionParam[i].getMgConcDefault(),
					MAX_DIGITES);
			itsFreeMgConcTextFld[i].validateOnFocusLost(true);
			itsFreeMgConcTextFld[i].getDocument()
					.addDocumentListener(aDocumentListener);
			itsDNTPConcTextFld[i] = new FloatField(
					itsReactionConditionParam[i].getDNTPConc(),
					itsReactionConditionParam[i].getDNTPConcLR(),
					itsReactionConditionParam[i].getDNTPConcUR(),
					itsReactionConditionParam[i].getDNTPConcDefault(),
					MAX_DIGITES);
			itsDNTPConcTextFld[i].validateOnFocusLost(true);
			itsDNTPConcTextFld[i].getDocument()
					.addDocumentListener(aDocumentListener);
			// Primer and probe concentrations, standard or LNA
			if (itsParentFrame.getApp().getAppMode() == 1) {
				// Slot 0 uses the standard primer and probe getters and slot 1 the LNA ones,
				// matching the setters chosen in setValues, fillValues and saveOldValue.
				if (i == 0) {
					itsPrimerConcTxtFld[i] = new FloatField(
							itsReactionConditionParam[i].getPrimerConc(),
							itsReactionConditionParam[i].getPrimerConcLR(),
							itsReactionConditionParam[i].getPrimerConcUR(),
							itsReactionConditionParam[i]
									.getPrimerConcDefault(), MAX_DIGITES);
					itsPrimerConcTxtFld[i].validateOnFocusLost(true);
					itsProbeConcTxtFld[i] = new FloatField(
							itsReactionConditionParam[i].getProbeConc(),
							itsReactionConditionParam[i].getProbeConcLR(),
							itsReactionConditionParam[i].getProbeConcUR(),
							itsReactionConditionParam[i].getProbeConcDefault(),
							MAX_DIGITES);
					itsProbeConcTxtFld[i].validateOnFocusLost(true);
				} else {
					itsPrimerConcTxtFld[i] = new FloatField(
							itsReactionConditionParam[i].getPrimerConcLNA(),
							itsReactionConditionParam[i].getPrimerConcLRLNA(),
							itsReactionConditionParam[i].getPrimerConcURLNA(),
							itsReactionConditionParam[i]
									.getPrimerConcDefaultLNA(), MAX_DIGITES);
					itsPrimerConcTxtFld[i].validateOnFocusLost(true);
					itsProbeConcTxtFld[i] = new FloatField(
							itsReactionConditionParam[i].getProbeConcLNA(),
							itsReactionConditionParam[i].getProbeConcLRLNA(),
							itsReactionConditionParam[i].getProbeConcURLNA(),
							itsReactionConditionParam[i]
									.getProbeConcDefaultLNA(), MAX_DIGITES);
					itsProbeConcTxtFld[i].validateOnFocusLost(true);
				}
			}
			// The equivalent field must exist before calSaltEqui runs, because that method writes
			// into it. During construction isOtherTabSelected is still false, so calSaltEqui runs,
			// and it reads and writes slot 0 whatever ii is.
			itsEquivNaTextFld[i] = new JTextField();
			if (itsOtherRCType == NASBA_BEACON && isOtherTabSelected) {
				calSaltEquiDefault();
			} else {
				calSaltEqui();
			}
			// Disabled so the value cannot be typed over. The dialog background and black disabled
			// text keep it readable as a value.
			itsEquivNaTextFld[i].setEnabled(false);
			itsEquivNaTextFld[i].setBackground(getBackground());
			itsEquivNaTextFld[i].setDisabledTextColor(Color.black);
			itsFreeEnergyTempTextFld[i].setColumns(MAX_DIGITES);
			itsBeaconFEngTempTxFld[i].setColumns(MAX_DIGITES);
			itsMonovalentIonTextFld[i].setColumns(MAX_DIGITES);
			itsNucleicAcidConcTextFld[i].setColumns(MAX_DIGITES);
			itsFreeMgConcTextFld[i].setColumns(MAX_DIGITES);
			itsDNTPConcTextFld[i].setColumns(MAX_DIGITES);
			itsEquivNaTextFld[i].setColumns(MAX_DIGITES);
			if (itsParentFrame.getApp().getAppMode() == 1) {
				itsPrimerConcTxtFld[i].setColumns(MAX_DIGITES);
				itsProbeConcTxtFld[i].setColumns(MAX_DIGITES);
			}
			/**
			 * Some fields are disabled for multiplexed TaqMan.
			 */
			if (isTaqManMux) {
				// The beacon temperature, primer and probe fields stay editable in this case.
				itsNucleicAcidConcTextFld[i].setEnabled(false);
				itsFreeMgConcTextFld[i].setEnabled(false);
				itsDNTPConcTextFld[i].setEnabled(false);
				itsMonovalentIonTextFld[i].setEnabled(false);
				itsFreeEnergyTempTextFld[i].setEnabled(false);
				itsDefaultBtn.setEnabled(false);
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Computes the sodium equivalent from the slot 0 monovalent and Mg fields as 1000 × (Na/1000 +
	 * 4·√(Mg/1000)), formatted with at most two decimals. For example, Na 50 and Mg 1.5 give 0.05
	 * + 4 × 0.03873 = 0.20492, shown as 204.92.
	 */
	private void calSaltEqui() {

		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);

		try {
			float valNa = itsMonovalentIonTextFld[0].getValue();
			float valMg = itsFreeMgConcTextFld[0].getValue();

			String strEqv;

			// Outside mode 10, a Na or Mg value beyond its field's bounds returns early and leaves
			// the previous text in the equivalent field.
			if (itsParentFrame.getApp().getAppMode() != 10) {
				if ((valNa > itsMonovalentIonTextFld[0].getMaximumValue())
						|| (valNa < itsMonovalentIonTextFld[0].getMinimumValue())
						|| (valMg > itsFreeMgConcTextFld[0].getMaximumValue())
						|| (valMg < itsFreeMgConcTextFld[0].getMinimumValue())) {
					return;
				}
				strEqv = df.format(1000.0f * (0.001f * valNa + 4.0f
						* (float) Math.sqrt(0.001f * valMg)));
			} else {
				// Mode 10 also reads dNTP, uses 3.8 as the factor and subtracts dNTP from Mg under
				// the root. For example, Na 50, Mg 3 and dNTP 0.8 give 0.05 + 3.8 × √0.0022 =
				// 0.228236, shown as 228.24. The OK handler refuses a typed dNTP above the typed
				// Mg, which would make the root's argument negative.
				float valDNTP = itsDNTPConcTextFld[0].getValue();

				if ((valNa > itsMonovalentIonTextFld[0].getMaximumValue())
						|| (valNa < itsMonovalentIonTextFld[0].getMinimumValue())
						|| (valMg > itsFreeMgConcTextFld[0].getMaximumValue())
						|| (valMg < itsFreeMgConcTextFld[0].getMinimumValue())
						|| (valDNTP > itsDNTPConcTextFld[0].getMaximumValue())
						|| (valDNTP < itsDNTPConcTextFld[0].getMinimumValue())) {

					return;
				}
				strEqv = df.format(1000.0f * (0.001f * valNa + 3.8f
						* (float) Math.sqrt(0.001f * valMg - 0.001f * valDNTP)));
			}
			itsEquivNaTextFld[0].setText(strEqv);
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Shows the stored default equivalent of the slot 0 conditions, multiplied by 1000, instead of
	 * computing it from the fields; a stored 0.05 appears as 50.
	 */
	private void calSaltEquiDefault() {

		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		float fDefault = 1000.0f * itsReactionConditionParam[0]
				.getSaltEquivDefault();
		String strDefault = df.format(fDefault);
		itsEquivNaTextFld[0].setText(strDefault);

	}

	/**
	 * Same as calSaltEquiDefault but reads getSaltEquivForScorpionDefault. actions calls it only
	 * in mode 10, right after defaultValuesForScorpion.
	 */
	private void calSaltEquiDefaultForScorpion() {

		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		float fDefault = 1000.0f * itsReactionConditionParam[0]
				.getSaltEquivForScorpionDefault();
		String strDefault = df.format(fDefault);
		itsEquivNaTextFld[0].setText(strDefault);

	}

	/**
	 * Reads the NASBA default from the slot 0 conditions but writes it into the slot 1 equivalent
	 * field; it is the only one of these methods that targets the second tab.
	 */
	private void calSaltEquiDefaultForNASBA() {

		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		float fDefault = 1000.0f * itsReactionConditionParam[0]
				.getSaltEquivDefaultForNASBA();
		String strDefault = df.format(fDefault);
		itsEquivNaTextFld[1].setText(strDefault);

	}

	/**
	 * Builds the reaction conditions panel. Index 0 is the standard reaction
	 * conditions, 1 the other (NASBA or LNA) reaction conditions.
	 * 
	 * @return the panel
	 */
	private JPanel reactionPanel(int ii) {

		// Two single-column grids are filled in lockstep, labels into cellPanel and fields into
		// cellPanel1, so every add to one must be matched by an add to the other or the rows fall
		// out of line. The row order is: the concentration row or rows, monovalent ion, free Mg,
		// dNTP (mode 10 only), sodium equivalent, free energy temperature, then the beacon
		// temperature row when shown.
		final int indexVal = ii;
		// create objects for label for various parameters
		JLabel nanoMolesLbl = new JLabel(
				MenuBundle.getValue("NANOMOLES_LBL"));
		JLabel mMolesLbl = new JLabel(MenuBundle.getValue("MMOLES_LBL"));
		JLabel cDegreeLbl = new JLabel(MenuBundle.getValue("C_DEGREE_LBL"));
		
		JPanel labelPanel = new JPanel();
		JLabel primerLbl = new JLabel(
				MenuBundle.getValue("PRIMER_CONCENTRATION"));
		JLabel probeLbl = new JLabel(
				MenuBundle.getValue("PROBE_CONCENTRATION"));
		JLabel nucleicAcid = new JLabel(MenuBundle.getValue("NUCLEICACID_LBL"));
		// In mode 5 the primer label and mnemonic R are attached to the nucleic acid field. In
		// mode 1 they go to the primer field, with the probe label on B. Otherwise the nucleic
		// acid label takes N.
		if (itsParentFrame.getApp().getAppMode() == 5) {
			primerLbl.setDisplayedMnemonic('R');
			primerLbl.setLabelFor(itsNucleicAcidConcTextFld[indexVal]);
		} else if (itsParentFrame.getApp().getAppMode() == 1) {
			primerLbl.setDisplayedMnemonic('R');
			primerLbl.setLabelFor(itsPrimerConcTxtFld[indexVal]);
			probeLbl.setDisplayedMnemonic('B');
			probeLbl.setLabelFor(itsProbeConcTxtFld[indexVal]);
		} else {
			nucleicAcid.setDisplayedMnemonic('N');
			nucleicAcid.setLabelFor(itsNucleicAcidConcTextFld[indexVal]);
		}

		JLabel monovalentLbl = new JLabel(
				MenuBundle.getValue("MONOVALENTION_LBL"));
		monovalentLbl.setDisplayedMnemonic('M');
		monovalentLbl.setLabelFor(itsMonovalentIonTextFld[indexVal]);

		JLabel freeMgLbl = new JLabel(MenuBundle.getValue("FREEMG_LBL"));
		freeMgLbl.setDisplayedMnemonic('F');
		freeMgLbl.setLabelFor(itsFreeMgConcTextFld[indexVal]);

		JLabel naEquivalentLbl = new JLabel(MenuBundle.getValue("NAEQUI_LBL"));
		naEquivalentLbl.setLabelFor(itsEquivNaTextFld[indexVal]);
		
		JLabel freeEnergyTempLbl = new JLabel(
				MenuBundle.getValue("FREEENERGYTEMP_LBL"));
		freeEnergyTempLbl.setDisplayedMnemonic('T');
		freeEnergyTempLbl.setLabelFor(itsFreeEnergyTempTextFld[indexVal]);
		JLabel BeaconFreeEnergyTempLbl = new JLabel(
				MenuBundle.getValue("BEACON_FREEENERGYTEMP_LBL"));
		BeaconFreeEnergyTempLbl.setDisplayedMnemonic('B');
		// In mode 10 the label is replaced by a new one with its own text and mnemonic S.
		// setLabelFor is called after the swap so it applies to the label actually placed in the
		// panel.
		if (itsParentFrame.getApp().getAppMode() == 10) {
			BeaconFreeEnergyTempLbl = new JLabel(
					MenuBundle.getValue("SCORPION_FREEENERGYTEMP_LBL"));
			BeaconFreeEnergyTempLbl.setDisplayedMnemonic('S');
		}
		BeaconFreeEnergyTempLbl.setLabelFor(itsBeaconFEngTempTxFld[indexVal]);

		// create jpanel to hold values and labels of the components in the
		// Reaction conditions dialog and gridlayout ensures
		// the layout of jpanel consisting of a single column of LABELS and a
		// single column of components in that row.
		JPanel cellPanel = new JPanel(new GridLayout(0, 1));
		JPanel cellPanel1 = new JPanel(new GridLayout(0, 1));
		JPanel dntpCocnFld = null;
		JPanel rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel rowPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel rowPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		if (itsParentFrame.getApp().getAppMode() == 5) {
			rowPanel2.add(itsNucleicAcidConcTextFld[indexVal]);
			rowPanel2.add(nanoMolesLbl);
			cellPanel.add(primerLbl);
			cellPanel1.add(rowPanel2);
		} else if (itsParentFrame.getApp().getAppMode() == 1) {

			rowPanel2.add(itsPrimerConcTxtFld[indexVal]);
			rowPanel2.add(nanoMolesLbl);
			rowPanel1.add(itsProbeConcTxtFld[indexVal]);
			rowPanel1.add(new JLabel(MenuBundle
					.getValue("NANOMOLES_LBL")));
			cellPanel.add(primerLbl);
			cellPanel1.add(rowPanel2);
			cellPanel.add(probeLbl);
			cellPanel1.add(rowPanel1);
		} else {

			rowPanel2.add(itsNucleicAcidConcTextFld[indexVal]);
			rowPanel2.add(nanoMolesLbl);
			cellPanel.add(nucleicAcid);
			cellPanel1.add(rowPanel2);
		}
		// rowPanel is reassigned before each row so every field and its unit label get a fresh
		// left-aligned row.
		rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rowPanel.add(itsMonovalentIonTextFld[indexVal]);
		rowPanel.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		cellPanel.add(monovalentLbl);
		cellPanel1.add(rowPanel);
		rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rowPanel.add(itsFreeMgConcTextFld[indexVal]);
		rowPanel.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));
		cellPanel.add(freeMgLbl);
		cellPanel1.add(rowPanel);

		if (itsParentFrame.getApp().getAppMode() == 10) {
			JLabel DNTPCocnLbl = new JLabel(MenuBundle.getValue("DNTP_LBL"));
			DNTPCocnLbl.setDisplayedMnemonic('P');
			DNTPCocnLbl.setLabelFor(itsDNTPConcTextFld[indexVal]);

			dntpCocnFld = new JPanel(new FlowLayout(FlowLayout.LEFT));
			dntpCocnFld.add(itsDNTPConcTextFld[indexVal]);
			dntpCocnFld.add(new JLabel(MenuBundle.getValue("MMOLES_LBL")));

			cellPanel.add(DNTPCocnLbl);
			cellPanel1.add(dntpCocnFld);
		}
		rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rowPanel.add(itsEquivNaTextFld[indexVal]);
		rowPanel.add(mMolesLbl);
		cellPanel.add(naEquivalentLbl);
		cellPanel1.add(rowPanel);
		rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rowPanel.add(itsFreeEnergyTempTextFld[indexVal]);
		rowPanel.add(cDegreeLbl);
		cellPanel.add(freeEnergyTempLbl);
		cellPanel1.add(rowPanel);
		rowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rowPanel.add(itsBeaconFEngTempTxFld[indexVal]);
		// A fresh label with the same text is needed because a Swing component can belong to only
		// one container, and cDegreeLbl already sits in the free energy row.
		rowPanel.add(new JLabel(cDegreeLbl.getText()));
		// The beacon/scorpion free energy temperature is shown only in the
		// beacon and scorpion modes of this application.
		if (AbstractOligoApplication.APP_INDEX == 1
				&& (itsParentFrame.getApp().getAppMode() == 0 || itsParentFrame
						.getApp().getAppMode() == 10)) {
			cellPanel.add(BeaconFreeEnergyTempLbl);
			cellPanel1.add(rowPanel);
		}

		// small gap between the border and the labels
		JPanel strutPanel = new JPanel();
		strutPanel.add(Box.createHorizontalStrut(2));
		labelPanel.setLayout(new BoxLayout(labelPanel, BoxLayout.X_AXIS));
		labelPanel.add(strutPanel);
		labelPanel.add(cellPanel);
		labelPanel.add(cellPanel1);
		// add border for the labels
		String TitleForReactnCond = "";
		// Only mode 0 gets a titled border carrying the dialog title text; other modes get a
		// raised bevel. The empty outer border keeps a small margin in both cases.
		if (itsParentFrame.getApp().getAppMode() == 0) {
			TitleForReactnCond = MSGBundle.getValue("REACTIONCONDITION_DLG_TITLE");
		} 
		if (itsParentFrame.getApp().getAppMode() == 0) {
			labelPanel.setBorder(BorderFactory.createCompoundBorder(
					BorderFactory.createEmptyBorder(2, 2, 2, 2),
					BorderFactory.createTitledBorder(TitleForReactnCond)));
		} else {
			labelPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createEmptyBorder(4, 4, 4, 4),
					BorderFactory.createRaisedBevelBorder()));
		}
		return labelPanel;
	}

	/**
	 * Must run after initializeComponents, since it wires the Default button created there. The
	 * focus manager is told to ignore the H and D characters and the Escape key. OK becomes the
	 * root pane's default button, while Default is made not default-capable, so Enter goes to OK.
	 */
	private JPanel btnPanel() {

		char aChar[] = { 'H', 'D' };
		int aKeyEvent[] = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(aChar);
		itsTKFldFocusManager.setIgnoreKeyEvents(aKeyEvent);
		TKFldMouseListener aMouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(aMouseListener);
		itsDefaultBtn.addMouseListener(aMouseListener);

		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JPanel panel = new JPanel(new GridLayout(1, 3, 5, 5));
		TKFldMouseListener listener = new TKFldMouseListener();
		itsDefaultBtn.addMouseListener(listener);
		itsHelpBtn.addMouseListener(listener);

		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.setMnemonic('d');
		itsDefaultBtn.setDefaultCapable(false);

		panel.add(itsOkBtn);
		panel.add(itsCancelBtn);
		panel.add(itsHelpBtn);
		itsOkBtn.grabFocus();
		getRootPane().setDefaultButton(itsOkBtn);
		// Default sits alone on the west edge, apart from the OK, Cancel and Help grid on the
		// east.
		mainPanel.add(itsDefaultBtn, BorderLayout.WEST);
		mainPanel.add(panel, BorderLayout.EAST);
		return mainPanel;
	}

	/**
	 * Resets the standard tab's fields to the defaults each FloatField was built with. These are
	 * the beacon and free energy temperatures, monovalent ion, Mg, and either primer and probe
	 * (mode 1) or nucleic acid (other modes). dNTP is left untouched here;
	 * defaultValuesForScorpion resets it. Any exception is printed and skips the resets after it.
	 */
	private void defaultValues() {

		try {
			itsBeaconFEngTempTxFld[0].setValue(itsBeaconFEngTempTxFld[0]
					.getDefaultValue());
			itsFreeEnergyTempTextFld[0].setValue(itsFreeEnergyTempTextFld[0]
					.getDefaultValue());
			itsMonovalentIonTextFld[0].setValue(itsMonovalentIonTextFld[0]
					.getDefaultValue());
			if (itsParentFrame.getApp().getAppMode() == 1) {
				itsPrimerConcTxtFld[0].setValue(itsPrimerConcTxtFld[0]
						.getDefaultValue());
				itsProbeConcTxtFld[0].setValue(itsProbeConcTxtFld[0]
						.getDefaultValue());
			} else {
				itsNucleicAcidConcTextFld[0]
						.setValue(itsNucleicAcidConcTextFld[0]
								.getDefaultValue());
			}
			itsFreeMgConcTextFld[0].setValue(itsFreeMgConcTextFld[0]
					.getDefaultValue());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets the same slot 0 fields as defaultValues, always taking nucleic acid rather than
	 * primer and probe, and also resets dNTP.
	 */
	private void defaultValuesForScorpion() {

		try {
			itsBeaconFEngTempTxFld[0].setValue(itsBeaconFEngTempTxFld[0]
					.getDefaultValue());
			itsFreeEnergyTempTextFld[0].setValue(itsFreeEnergyTempTextFld[0]
					.getDefaultValue());
			itsMonovalentIonTextFld[0].setValue(itsMonovalentIonTextFld[0]
					.getDefaultValue());
			itsNucleicAcidConcTextFld[0]
					.setValue(itsNucleicAcidConcTextFld[0].getDefaultValue());
			itsFreeMgConcTextFld[0].setValue(itsFreeMgConcTextFld[0]
					.getDefaultValue());
			itsDNTPConcTextFld[0].setValue(itsDNTPConcTextFld[0]
					.getDefaultValue());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets the second tab for the NASBA pairing. Beacon temperature, monovalent ion and Mg come
	 * from the NASBA default getters of a new ReactionConditions(10); free energy temperature and
	 * nucleic acid return to their field defaults.
	 */
	private void defaultValuesForNASBA() {

		try {
			ReactionConditions objRC = new ReactionConditions(10);
			itsBeaconFEngTempTxFld[1].setValue(objRC
					.getNASBABeaconTempDefault());
			itsFreeEnergyTempTextFld[1].setValue(itsFreeEnergyTempTextFld[1]
					.getDefaultValue());
			itsMonovalentIonTextFld[1].setValue(objRC
					.getNASBAMonovalentConcDefault());
			itsNucleicAcidConcTextFld[1]
					.setValue(itsNucleicAcidConcTextFld[1].getDefaultValue());
			itsFreeMgConcTextFld[1].setValue(objRC.getNASBAMgConcDefault());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Resets the second tab for the LNA pairing. Beacon temperature, monovalent ion and Mg come
	 * from a new ReactionConditions(11), and the rest from the field defaults. Primer and probe
	 * are reset in mode 1, nucleic acid otherwise.
	 */
	private void defaultValuesForLNA() {

		try {
			ReactionConditions objRC = new ReactionConditions(11);
			itsBeaconFEngTempTxFld[1].setValue(objRC.getBeaconTempDefault());
			itsFreeEnergyTempTextFld[1].setValue(itsFreeEnergyTempTextFld[1]
					.getDefaultValue());
			itsMonovalentIonTextFld[1].setValue(objRC
					.getMonovalentConcDefault());
			if (itsParentFrame.getApp().getAppMode() == 1) {
				itsPrimerConcTxtFld[1].setValue(itsPrimerConcTxtFld[1]
						.getDefaultValue());
				itsProbeConcTxtFld[1].setValue(itsProbeConcTxtFld[1]
						.getDefaultValue());
			} else {
				itsNucleicAcidConcTextFld[1]
						.setValue(itsNucleicAcidConcTextFld[1]
								.getDefaultValue());
			}
			itsFreeMgConcTextFld[1].setValue(objRC.getMgConcDefault());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Copies only the selected tab's fields into that tab's condition object and returns true;
	 * edits on the other tab are not stored. The focused field's text is validated first, and a
	 * failing check ends the method before anything is copied.
	 */
	private boolean setValues() {

		try {
			Component aComponent = getFocusOwner();

			if (aComponent instanceof PJTextField) {
				boolean isValid = ((PJTextField) aComponent).validateText();
				if (isValid == false) {
					if (aComponent instanceof IntegerField) {
						((IntegerField) aComponent).getValue();
					}
					if (aComponent instanceof FloatField) {
						((FloatField) aComponent).getValue();
					}
					return isValid;
				}
			}

			// Only the values of the selected tab are stored.
			if (isOtherTabSelected == false) {
				itsReactionConditionParam[0]
						.setBeaconTemperature(itsBeaconFEngTempTxFld[0]
								.getValue());
				itsReactionConditionParam[0]
						.setTemperature(itsFreeEnergyTempTextFld[0].getValue());
				itsReactionConditionParam[0]
						.setMgConc(itsFreeMgConcTextFld[0].getValue());
				// In mode 5 one field feeds both nucleic acid and primer concentration. In mode 1
				// the primer field feeds both nucleic acid and primer, and the probe field feeds
				// the probe value.
				if (itsParentFrame.getApp().getAppMode() == 5) {
					itsReactionConditionParam[0]
							.setNucleicAcidConc(itsNucleicAcidConcTextFld[0]
									.getValue());
					itsReactionConditionParam[0]
							.setPrimerConc(itsNucleicAcidConcTextFld[0]
									.getValue());
				} else if (itsParentFrame.getApp().getAppMode() == 1) {
					itsReactionConditionParam[0].setNucleicAcidConc(itsPrimerConcTxtFld[0].getValue());
					itsReactionConditionParam[0].setPrimerConc(itsPrimerConcTxtFld[0].getValue());
					itsReactionConditionParam[0].setProbeConc(itsProbeConcTxtFld[0].getValue());
				} else {
					itsReactionConditionParam[0]
							.setNucleicAcidConc(itsNucleicAcidConcTextFld[0]
									.getValue());
				}
				itsReactionConditionParam[0]
						.setMonovalentConc(itsMonovalentIonTextFld[0]
								.getValue());
				// dNTP is stored only from the standard tab; the second-tab branch leaves that
				// object's dNTP unchanged.
				itsReactionConditionParam[0].setDNTPConc(itsDNTPConcTextFld[0]
						.getValue());
			} else {
				itsReactionConditionParam[1]
						.setBeaconTemperature(itsBeaconFEngTempTxFld[1]
								.getValue());
				itsReactionConditionParam[1]
						.setTemperature(itsFreeEnergyTempTextFld[1].getValue());
				itsReactionConditionParam[1]
						.setMgConc(itsFreeMgConcTextFld[1].getValue());
				if (itsParentFrame.getApp().getAppMode() == 5) {
					itsReactionConditionParam[1].setNucleicAcidConc(itsNucleicAcidConcTextFld[1]
							.getValue());
					itsReactionConditionParam[1].setPrimerConc(itsNucleicAcidConcTextFld[1]
							.getValue());
				} else if (itsParentFrame.getApp().getAppMode() == 1) {
					itsReactionConditionParam[1].setNucleicAcidConc(itsPrimerConcTxtFld[1].getValue());
					// The second tab stores primer and probe through the LNA setters, matching the
					// LNA getters used to build these fields.
					itsReactionConditionParam[1].setPrimerConcLNA(itsPrimerConcTxtFld[1].getValue());
					itsReactionConditionParam[1].setProbeConcLNA(itsProbeConcTxtFld[1].getValue());
				} else {
					itsReactionConditionParam[1]
							.setNucleicAcidConc(itsNucleicAcidConcTextFld[1]
									.getValue());
				}

				itsReactionConditionParam[1]
						.setMonovalentConc(itsMonovalentIonTextFld[1]
								.getValue());
			}

		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * Dispatches on the action command compared with the localized button labels, so each button's
	 * text must equal the bundle value checked here.
	 */
	protected void actions(ActionEvent action) {

		if (action.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

			// In mode 10, OK is refused while the typed dNTP exceeds the typed Mg. For example, Mg
			// 1.5 with dNTP 2 shows the error and keeps the dialog open with nothing stored.
			if (itsParentFrame.getApp().getAppMode() == 10) {
				float mgConc = SequenceUtil.parseFloatOrZero(itsFreeMgConcTextFld[0].getText());
				float dntpConc = SequenceUtil.parseFloatOrZero(itsDNTPConcTextFld[0].getText());
				if (dntpConc > mgConc) {
					JOptionPane.showMessageDialog(itsParentFrame, MSGBundle
							.getValue("SCORP_RC_MSG"), MSGBundle
							.getValue("SCORP_RC_ERR_TITLE"),
							JOptionPane.ERROR_MESSAGE);

					return;
				}
			}

			// The equivalent is refreshed, the dialog hidden and itsOption set to 0 only after
			// setValues returns true; a failed validation keeps the dialog open.
			if (setValues()) {
				if (itsOtherRCType == NASBA_BEACON && isOtherTabSelected) {
					calSaltEquiDefaultForNASBA();
				} else {
					calSaltEqui();
				}
				setVisible(false);
				itsOption = 0;
			}
		}

		if (action.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			// Default picks its reset by tab and mode. The second tab with NASBA uses the NASBA
			// routines, the second tab with LNA uses the LNA reset, mode 10 uses the
			// Scorpion-named routines, and anything else the standard reset. The dialog stays open
			// and itsOption becomes DEFAULT_OPTION.
			if (itsOtherRCType == NASBA_BEACON && isOtherTabSelected) {
				defaultValuesForNASBA();
				calSaltEquiDefaultForNASBA();
			} else if (itsOtherRCType == LNA_TAQMAN && isOtherTabSelected) {
				defaultValuesForLNA();
				calSaltEquiDefault();
			} else if (itsParentFrame.getApp().getAppMode() == 10) {
				defaultValuesForScorpion();
				calSaltEquiDefaultForScorpion();
			} else {
				defaultValues();
				calSaltEquiDefault();
			}
			itsOption = DEFAULT_OPTION;
		}

		if (action.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page name is the REACTIONCONDITIONS_HELP_INDEX file-bundle value with
				// .htm appended; a failure to open it is only printed.
				itsHelpDialog = new HelpDialog(
						itsParentFrame,
						FileBundle.getValue("REACTIONCONDITIONS_HELP_INDEX")
								+ ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * Fills the text fields of the given tab from the given reaction
	 * conditions.
	 */
	final void fillValues(ReactionConditions conditions, int ii) {
		// Loads one tab's fields from the given object, the reverse of saveOldValue. In mode 1,
		// slot 0 uses the standard primer and probe getters and slot 1 the LNA ones; other modes
		// load nucleic acid. dNTP is loaded for both slots. A value outside a field's bounds is
		// printed and skips the fields after it.
		ReactionConditions rc = conditions;
		final int index = ii;
		try {
			itsBeaconFEngTempTxFld[index]
					.setValue(rc.getBeaconTemperature());
			itsFreeEnergyTempTextFld[index].setValue(rc.getTemperature());
			itsMonovalentIonTextFld[index].setValue(rc.getMonovalentConc());

			if (itsParentFrame.getApp().getAppMode() == 1) {
				if (index == 0) {
					itsPrimerConcTxtFld[index].setValue(rc.getPrimerConc());
					itsProbeConcTxtFld[index].setValue(rc.getProbeConc());
				} else {
					itsPrimerConcTxtFld[index].setValue(rc.getPrimerConcLNA());
					itsProbeConcTxtFld[index].setValue(rc.getProbeConcLNA());
				}
			} else {
				itsNucleicAcidConcTextFld[index].setValue(rc
						.getNucleicAcidConc());
			}
			itsFreeMgConcTextFld[index].setValue(rc.getMgConc());

			itsDNTPConcTextFld[index].setValue(rc.getDNTPConc());
		} catch (TKOutOfRangeException outOfRangeException) {
			outOfRangeException.printStackTrace();
		}
	}

	@Override
	protected Component getIntiatorComponent() {
		// Returns the nucleic acid field of the tab marked by isOtherTabSelected.
		if (isOtherTabSelected) {
			return itsNucleicAcidConcTextFld[1];
		}
		return itsNucleicAcidConcTextFld[0];
	}

	/*
	 * Saves the field values of the given tab into the given reaction
	 * conditions.
	 */
	final void saveOldValue(ReactionConditions conditions, int ii) {
		// Writes one tab's field values into the given object, the inverse of fillValues. It
		// follows the same mode rules as setValues, but for an explicit slot and target, and
		// unlike setValues it also stores dNTP for slot 1.
		ReactionConditions rc = conditions;
		final int index = ii;
		try {

			rc.setBeaconTemperature(itsBeaconFEngTempTxFld[index].getValue());
			rc.setTemperature(itsFreeEnergyTempTextFld[index].getValue());
			rc.setMonovalentConc(itsMonovalentIonTextFld[index].getValue());
			if (itsParentFrame.getApp().getAppMode() == 5) {
				rc.setNucleicAcidConc(itsNucleicAcidConcTextFld[index]
						.getValue());
				rc.setPrimerConc(itsNucleicAcidConcTextFld[index].getValue());
			} else if (itsParentFrame.getApp().getAppMode() == 1) {
				if (index == 0) {
					rc.setNucleicAcidConc(itsPrimerConcTxtFld[index].getValue());
					rc.setPrimerConc(itsPrimerConcTxtFld[index].getValue());
					rc.setProbeConc(itsProbeConcTxtFld[index].getValue());
				} else {
					rc.setNucleicAcidConc(itsPrimerConcTxtFld[index].getValue());
					rc.setPrimerConcLNA(itsPrimerConcTxtFld[index].getValue());
					rc.setProbeConcLNA(itsProbeConcTxtFld[index].getValue());
				}
			} else {
				rc.setNucleicAcidConc(itsNucleicAcidConcTextFld[index]
						.getValue());
			}

			rc.setMgConc(itsFreeMgConcTextFld[index].getValue());
			rc.setDNTPConc(itsDNTPConcTextFld[index].getValue());

		} catch (TKOutOfRangeException outOfRangeException) {
			outOfRangeException.printStackTrace();
		}
	}
}
