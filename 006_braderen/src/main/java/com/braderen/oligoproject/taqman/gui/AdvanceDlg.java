/*
 * A dialog for editing the advanced TaqMan search parameters that live on the owner dialog. The
 * constructor builds range-checked float and integer fields from `owner.itsTaqManParameters`,
 * `itsTaqManPrimerParameters` and `itsTaqManMuxParameters`; each field gets its current value,
 * lower and upper bound, and default. Each time `showDlg` runs, it reloads the current values with
 * `fetchValues`, rebuilds the panels, packs, shows the dialog and returns `itsOption`. The OK
 * button writes every field back to the owner through `setValues`, Default resets the fields to
 * their defaults, and Help opens a help file. `owner.itsMuxStatus` controls whether the mux Tm
 * field exists, which GC clamp getters are used and which DG label text appears.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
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
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class is the dialog to provide the advance taqman parameters
 */
class AdvanceDlg extends AbstractAdvDlg {
	// ============= Instance variables ===================
	// fields used to validate the inputs the fields
	private final int MAX_DIGITES = 6;
	/**
	 * Labels are kept as fields because `init` creates them and the panel builders place them
	 * later. `itsGCClampLbl` also supplies the size for the run repeat label.
	 */
	private JLabel itsGCClampLbl;
	private JLabel itsMaxDGLbl;
	private JLabel itsKCalLbl;
	private JLabel itsMaxTmLbl;

	/**
	 * Fields without `private` can be reached by other classes in this package as well as by this
	 * dialog.
	 */
	FloatField itsHairpinMaxDGlimTextFld;
	FloatField itsSelfDimer3EndDGlimTextFld;
	IntegerField itsMaxRunLenTextFld;
	FloatField itsMultiplexingMaxDGLimTextFld;
	/**
	 * This field is only created when `owner.itsMuxStatus` is true and otherwise stays null. Each
	 * place in this class that dereferences it checks the same flag first.
	 */
	FloatField itsMultiplexingMaxTmLimTextFld;
	FloatField itsMax3EndDGLimTextFld;
	/**
	 * Its value, range and default come from either the mux or the non-mux GC clamp getters,
	 * depending on `owner.itsMuxStatus` when `init` runs.
	 */
	IntegerField itsMinGCClampTextFld;
	IntegerField itsMaxAmpliconNTextFld;
	FloatField itsMaxTmMismatchTextFld;
	FloatField itsCrossDimerInternalTextFld;
	private IntegerField itsProbeNoTxtFld;
	IntegerField itsMaxPrimerTaqManDistTxtFld;
	private JButton itsDefaultBtn;
	FloatField itsGCPerMaxLenTxtFld;
	FloatField itsGCPerMinLenTxtFld;
	JCheckBox itsGCPerChkBox;
	JCheckBox itsPrimerGCCountChk;
	private JCheckBox itsAvoidTBaseChk;
	IntegerField itsMaxGCCountTextFld;
	/**
	 * `owner` is both the source and the destination of every value shown here. `parent` is used
	 * only for the base dialog and for the help frame.
	 */
	final TaqManMuxSearchDlg owner;

	/**
	 * The `owner` and `parent` arguments are stored separately, and `taqmanparam` is not read in
	 * this constructor.
	 */
	public AdvanceDlg(TaqManMuxSearchDlg owner, TaqManSearchParameters taqmanparam, TaqManMuxSearchDlg parent) {
		super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		this.owner = owner;
		// `parent.getParent()` must be a `JFrame` or this cast throws. The frame is later passed
		// to `HelpDialog`.
		itsParentFrame = (JFrame) parent.getParent();
		try {
			// `init` dereferences the base class's OK, Cancel and Help buttons and
			// `itsBtnListener`, so they must exist before it runs. A `BadRangeException` is
			// printed and leaves the dialog partly built.
			super.initializeComponents();
			init();
			addWindowListener(new AdvanceDlgWindowListener(this));
		} catch (BadRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds every field from the owner's stored value, bounds and default, then sets its width
	 * and turns on focus-lost validation. A `TKOutOfRangeException` stops the rest of the method,
	 * so fields not yet created stay null.
	 */
	private void init() {
		try {
			TKFldMouseListener mouseListener = new TKFldMouseListener();
			itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
			itsDefaultBtn.addActionListener(itsBtnListener);
			itsDefaultBtn.addMouseListener(mouseListener);

			itsCancelBtn.addMouseListener(mouseListener);
			// Cancel, Help and OK copy the Default button's preferred and maximum sizes, so all
			// four buttons share one size.
			itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
			itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());

			itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

			itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

			// The constructor arguments are the current value, the lower bound, the upper bound,
			// the default and a trailing 6, which equals `MAX_DIGITES`.
			itsHairpinMaxDGlimTextFld =
				new FloatField(owner.itsTaqManPrimerParameters.getHairpinInternalDG(),
					owner.itsTaqManPrimerParameters.getHPDGIntrLR(),
					owner.itsTaqManPrimerParameters.getHPDGIntrUR(),
					owner.itsTaqManPrimerParameters.getHPDGIntrDefault(),
					6);
			itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
			itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

			itsSelfDimer3EndDGlimTextFld =
				new FloatField(owner.itsTaqManPrimerParameters.getSelfDimerInternalDG(),
					owner.itsTaqManPrimerParameters.getDimerDGIntrLR(),
					owner.itsTaqManPrimerParameters.getDimerDGIntrUR(),
					owner.itsTaqManPrimerParameters.getDimerDGIntrDefault(),
					6);
			itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

			itsMaxRunLenTextFld =
				new IntegerField(owner.itsTaqManPrimerParameters.getMaxRunLen(),
					owner.itsTaqManPrimerParameters.getMaxRunLenLR(),
					owner.itsTaqManPrimerParameters.getMaxRunLenUR(),
					owner.itsTaqManPrimerParameters.getMaxRunLenDefault());
			itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
			itsMaxRunLenTextFld.validateOnFocusLost(true);

			// The multiplex DG limit is read from `itsTaqManParameters`, not from the primer
			// parameters. `setValues` writes it back to the same object.
			itsMultiplexingMaxDGLimTextFld =
				new FloatField(owner.itsTaqManParameters.getMultiplexDGlimit(),
					owner.itsTaqManParameters.getMultiplexDgLR(),
					owner.itsTaqManParameters.getMultiplexDgUR(),
					owner.itsTaqManParameters.getMultiplexDgDefault(),
					6);
			itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
			itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

			// The mux Tm difference field exists only in mux mode, and its values come from
			// `itsTaqManMuxParameters`.
			if (owner.itsMuxStatus) {
				itsMultiplexingMaxTmLimTextFld =
					new FloatField(owner.itsTaqManMuxParameters.getMuxTmDiffLimit(),
						owner.itsTaqManMuxParameters.getMuxTmDiffLimitLR(),
						owner.itsTaqManMuxParameters.getMuxTmDiffLimitUR(),
						owner.itsTaqManMuxParameters.getMuxTmDiffLimitDefault(),
						6);
				itsMultiplexingMaxTmLimTextFld.setColumns(MAX_DIGITES);
				itsMultiplexingMaxTmLimTextFld.validateOnFocusLost(true);

			}

			itsMaxPrimerTaqManDistTxtFld =
				new IntegerField(owner.itsTaqManParameters.getMaxPriTqDiff(),
					owner.itsTaqManParameters.getMaxPriTqDiffLR(),
					owner.itsTaqManParameters.getMaxPriTqDiffUR(),
					owner.itsTaqManParameters.getMaxPriTqDiffDefault());
			itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
			itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);

			itsMax3EndDGLimTextFld =
				new FloatField(owner.itsTaqManPrimerParameters.get3EndDGlimit(),
					owner.itsTaqManPrimerParameters.get3EndDGlimitLR(),
					owner.itsTaqManPrimerParameters.get3EndDGlimitUR(),
					owner.itsTaqManPrimerParameters.get3EndDGlimitDefault(),
					6);
			itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
			itsMax3EndDGLimTextFld.validateOnFocusLost(true);

			// Both branches build the same field; only the parameter getters differ. For example,
			// in mux mode the range is `getMuxMinGCClampLR()`..`getMuxMinGCClampUR()`.
			if (owner.itsMuxStatus) {
				itsMinGCClampTextFld =
					new IntegerField(owner.itsTaqManPrimerParameters.getMuxMinGCClamp(),
						owner.itsTaqManPrimerParameters.getMuxMinGCClampLR(),
						owner.itsTaqManPrimerParameters.getMuxMinGCClampUR(),
						owner.itsTaqManPrimerParameters.getMuxMinGCClampDefault());
				itsMinGCClampTextFld.setColumns(MAX_DIGITES);
				itsMinGCClampTextFld.validateOnFocusLost(true);
			} else {
				itsMinGCClampTextFld =
					new IntegerField(owner.itsTaqManPrimerParameters.getMinGCClamp(),
						owner.itsTaqManPrimerParameters.getMinGCClampLR(),
						owner.itsTaqManPrimerParameters.getMinGCClampUR(),
						owner.itsTaqManPrimerParameters.getMinGCClampDefault());
				itsMinGCClampTextFld.setColumns(MAX_DIGITES);
				itsMinGCClampTextFld.validateOnFocusLost(true);
			}

			// textfield field for common parameters
			itsGCPerMaxLenTxtFld =
				new FloatField(owner.itsTaqManParameters.getGCpercentageMax(),
					owner.itsTaqManParameters.getMaxGCpercentageLR(),
					owner.itsTaqManParameters.getMaxGCpercentageUR(),
					owner.itsTaqManParameters.getDefaultGCpercentageMax(),
					MAX_DIGITES);
			itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsGCPerMaxLenTxtFld.validateOnFocusLost(true);

			itsGCPerMinLenTxtFld =
				new FloatField(owner.itsTaqManParameters.getGCpercentageMin(),
					owner.itsTaqManParameters.getMinGCpercentageLR(),
					owner.itsTaqManParameters.getMinGCpercentageUR(),
					owner.itsTaqManParameters.getDefaultGCpercentageMin(),
					MAX_DIGITES);
			itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
			itsGCPerMinLenTxtFld.validateOnFocusLost(true);

			// checkbox for common parameters
			itsGCPerChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"));
			itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
			itsGCPerChkBox.addItemListener(new GCPerChkItemListener(this));
			// The listener is added before `setSelected`, so a stored true changes the state and
			// fires it. Both GC% fields already exist at that point.
			itsGCPerChkBox.setSelected(owner.itsTaqManParameters.isGCPerChecked());

			// checkbox for requirement for 3' end GC count
			itsPrimerGCCountChk = new JCheckBox(MenuBundle.getValue("GC_COUNT_CHKBOX"));
			// Here `setSelected` runs before the listener is added, so the initial state does not
			// fire it. That is why the enabled state of the max GC count field is set by hand
			// below.
			itsPrimerGCCountChk.setSelected(owner.itsTaqManPrimerParameters.isGCCountChecked());
			itsPrimerGCCountChk.setMnemonic(KeyEvent.VK_5);
			itsPrimerGCCountChk.addItemListener(new PrimerGCCountItemListener(this));

			// checkbox for avoid T base requirement
			itsAvoidTBaseChk = new JCheckBox(MenuBundle.getValue("AVOID_T_BASE_CHKBOX"));
			// The avoid-T checkbox has no listener. Its state is only read when `setValues` stores
			// it.
			itsAvoidTBaseChk.setSelected(owner.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
			itsAvoidTBaseChk.setMnemonic(KeyEvent.VK_T);

			// textfield for max GC count
			itsMaxGCCountTextFld =
				new IntegerField(owner.itsTaqManPrimerParameters.getMaxGCCount(),
					owner.itsTaqManPrimerParameters.getMaxGCCountLR(),
					owner.itsTaqManPrimerParameters.getMaxGCCountUR(),
					owner.itsTaqManPrimerParameters.getMaxGCCountDefault());

			itsMaxGCCountTextFld.setColumns(MAX_DIGITES);
			itsMaxGCCountTextFld.validateOnFocusLost(true);
			// Keeps the max GC count field in step with the checkbox, because the listener was not
			// fired for the initial selection.
			itsMaxGCCountTextFld.setEnabled(itsPrimerGCCountChk.isSelected());

			itsMaxAmpliconNTextFld =
				new IntegerField(owner.itsTaqManPrimerParameters.getMaxAmpliconN(),
					owner.itsTaqManPrimerParameters.getMaxAmpliconNLR(),
					owner.itsTaqManPrimerParameters.getMaxAmpliconNUR(),
					owner.itsTaqManPrimerParameters.getMaxAmpliconNDefault());

			itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
			itsMaxAmpliconNTextFld.validateOnFocusLost(true);

			itsMaxTmMismatchTextFld =
				new FloatField(owner.itsTaqManPrimerParameters.getMaxTmMismatch(),
					owner.itsTaqManPrimerParameters.getMaxTmMismatchLR(),
					owner.itsTaqManPrimerParameters.getMaxTmMismatchUR(),
					owner.itsTaqManPrimerParameters.getMaxTmMismatchDefault(),
					6);
			itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
			itsMaxTmMismatchTextFld.validateOnFocusLost(true);

			itsCrossDimerInternalTextFld =
				new FloatField(owner.itsTaqManPrimerParameters.getCrossDimerInternalDG(),
					owner.itsTaqManPrimerParameters.getCrossDimerInternalDGLR(),
					owner.itsTaqManPrimerParameters.getCrossDimerInternalDGUR(),
					owner.itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(),
					6);
			itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
			itsCrossDimerInternalTextFld.validateOnFocusLost(true);

			itsGCClampLbl =
				new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
			itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_G);
			itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);

			// Only the label text depends on the mode. Both texts label the same multiplex DG
			// field.
			if (owner.itsMuxStatus) {
				itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_DG_LBL"));
			} else {
				itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
			}
			itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
			itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

			itsMaxTmLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_TM_LBL"));
			itsMaxTmLbl.setDisplayedMnemonic(KeyEvent.VK_U);
			// In non-mux mode the target field is null. This label is then never added to a panel.
			itsMaxTmLbl.setLabelFor(itsMultiplexingMaxTmLimTextFld);

			itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

			// Default is not default-capable; `btnPanel` makes OK the root pane's default button
			// instead.
			itsDefaultBtn.setDefaultCapable(false);

			// Enables and makes editable both GC% fields when the stored GC% flag is set, and
			// disables them otherwise. This is done directly, in addition to whatever the item
			// listener did.
			if (owner.itsTaqManParameters.isGCPerChecked()) {
				itsGCPerMaxLenTxtFld.setEnabled(true);
				itsGCPerMinLenTxtFld.setEnabled(true);
				itsGCPerMaxLenTxtFld.setEditable(true);
				itsGCPerMinLenTxtFld.setEditable(true);
			} else {
				itsGCPerMaxLenTxtFld.setEnabled(false);
				itsGCPerMinLenTxtFld.setEnabled(false);
				itsGCPerMaxLenTxtFld.setEditable(false);
				itsGCPerMinLenTxtFld.setEditable(false);
			}

		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives a label the same preferred size as the owner's `itsGCChkBox`. `advancePanel` and
	 * `advancePairPanel` use it for their first labels.
	 */
	private void setLblSize(JLabel lbl) {
		lbl.setPreferredSize(owner.itsGCChkBox.getPreferredSize());
	}

	/**
	 * The panels are stacked top to bottom: common parameters, primer parameters, pair parameters,
	 * then buttons. `showDlg` calls this on every showing. `removeAll` drops the previous panels;
	 * without it, a second showing would add a second copy of every section.
	 */
	protected void setLayout() {
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().removeAll();
		getContentPane().add(commonParamPanel());
		getContentPane().add(advancePanel());
		getContentPane().add(advancePairPanel());
		getContentPane().add(btnPanel());
	}

	/** Loads the current values, lays out the dialog and shows it.*/
	@Override
	public int showDlg() {
		try {
			// Reloads the fields from the owner, so they show the stored parameters rather than
			// whatever a previous showing left in them. Any exception is printed and the dialog is
			// still shown.
			fetchValues();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setLayout();
		// Packing happens before the OS-specific adjustment, so the adjustment works on the final
		// packed size.
		pack();
		// The OS-specific adjustment is applied only when PApplication.itsOS equals 2.
		if (PApplication.itsOS == 2)
			SequenceUtil.adjustDialogForOS(this);
		setVisible(true);
		// `itsOption` is set to 0 in `actions` only after `setValues` succeeds on OK.
		return itsOption;
	}

	/**
	 * Creates the JPanel for common parameters.
	 */
	private JPanel commonParamPanel() {

		/** Hairpin label **/

		JLabel hairPinLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
		hairPinLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		hairPinLbl.setLabelFor(itsHairpinMaxDGlimTextFld);

		/** Self DimerLabel **/
		JLabel primerDimerLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		primerDimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		primerDimerLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);

		/** Run repeat Label **/
		JLabel runRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
		// Copies `itsGCClampLbl`'s sizes, so `init` must have created that label before this panel
		// is built.
		runRepeatLbl.setSize(itsGCClampLbl.getSize());
		runRepeatLbl.setPreferredSize(itsGCClampLbl.getPreferredSize());
		runRepeatLbl.setMinimumSize(itsGCClampLbl.getMinimumSize());
		runRepeatLbl.setDisplayedMnemonic(KeyEvent.VK_R);
		runRepeatLbl.setLabelFor(itsMaxRunLenTextFld);

		/** Max Primer taqMan distance Label **/
		JLabel primerTaqManDistLbl = new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
		primerTaqManDistLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		primerTaqManDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);

		// `labelPanel` and `textPanel` are parallel one-column grids. Rows must be added to both
		// in the same order and number so each label lines up with its field; the mux Tm row is
		// added to both under the same flag.
		JPanel labelPanel = new JPanel(new GridLayout(0, 1));
		labelPanel.add(hairPinLbl);
		labelPanel.add(primerDimerLbl);
		labelPanel.add(runRepeatLbl);
		labelPanel.add(itsMaxDGLbl);
		if (owner.itsMuxStatus) {
			labelPanel.add(itsMaxTmLbl);
		}
		labelPanel.add(primerTaqManDistLbl);
		// The GC% checkbox sits in the label column, next to the min "to" max row in the text
		// column.
		labelPanel.add(itsGCPerChkBox);

		JPanel hairPinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		hairPinPanel.add(itsHairpinMaxDGlimTextFld);
		hairPinPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel dimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		dimerPanel.add(itsSelfDimer3EndDGlimTextFld);
		dimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel runRepeatPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		runRepeatPanel.add(itsMaxRunLenTextFld);
		runRepeatPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		JPanel primerDGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerDGPanel.add(itsMultiplexingMaxDGLimTextFld);
		primerDGPanel.add(itsKCalLbl);

		JPanel primerTmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		if (owner.itsMuxStatus) {
			primerTmPanel.add(itsMultiplexingMaxTmLimTextFld);
			primerTmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		}

		JPanel primerTaqManDistPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerTaqManDistPanel.add(itsMaxPrimerTaqManDistTxtFld);
		primerTaqManDistPanel.add(new JLabel(""));

		// Min comes first, then a "to" label, then max, so the row reads as a range.
		JPanel gcPerceanatgePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		gcPerceanatgePanel.add(itsGCPerMinLenTxtFld);
		gcPerceanatgePanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		gcPerceanatgePanel.add(itsGCPerMaxLenTxtFld);

		JPanel textPanel = new JPanel(new GridLayout(0, 1));
		textPanel.add(hairPinPanel);
		textPanel.add(dimerPanel);
		textPanel.add(runRepeatPanel);
		textPanel.add(primerDGPanel);
		if (owner.itsMuxStatus) {
			textPanel.add(primerTmPanel);
		}
		textPanel.add(primerTaqManDistPanel);
		textPanel.add(gcPerceanatgePanel);
		JPanel paraPanel = new JPanel();
		paraPanel.setLayout(new BoxLayout(paraPanel, BoxLayout.X_AXIS));
		paraPanel.add(labelPanel);
		paraPanel.add(textPanel);
		paraPanel.setBorder(BorderFactory.createTitledBorder("Advanced design parameters"));
		return paraPanel;

	}

	/**
	        Creates the JPanel for advanced primer pair parameters.
	   */

	private JPanel advancePairPanel() {

		//For Max N in Amplicon
		JLabel ambiguousBasesLbl = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
		// The pair section's first label takes the owner checkbox's size, as the primer section
		// does in `advancePanel`.
		setLblSize(ambiguousBasesLbl);
		ambiguousBasesLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		ambiguousBasesLbl.setLabelFor(itsMaxAmpliconNTextFld);

		//primer mismatch Tm Difference label
		JLabel primerMismatchLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
		primerMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		primerMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);

		//Cross Dimer internal DG label
		JLabel crossDimerLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
		crossDimerLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		crossDimerLbl.setLabelFor(itsCrossDimerInternalTextFld);

		// Three labels pair with the three field rows added to `textPanel` below, in the same
		// order.
		JPanel labelPanel = new JPanel(new GridLayout(0, 1));
		labelPanel.add(ambiguousBasesLbl);
		labelPanel.add(primerMismatchLbl);
		labelPanel.add(crossDimerLbl);

		// The ambiguous bases row has no unit label, unlike the Tm and kcal rows.
		JPanel ambiguousBasesPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		ambiguousBasesPanel.add(itsMaxAmpliconNTextFld);

		JPanel primerMismatchPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerMismatchPanel.add(itsMaxTmMismatchTextFld);
		primerMismatchPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

		JPanel crossDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		crossDimerPanel.add(itsCrossDimerInternalTextFld);
		crossDimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel textPanel = new JPanel(new GridLayout(0, 1));
		textPanel.add(ambiguousBasesPanel);
		textPanel.add(primerMismatchPanel);
		textPanel.add(crossDimerPanel);

		JPanel paraPanel = new JPanel();
		paraPanel.setLayout(new BoxLayout(paraPanel, BoxLayout.X_AXIS));
		paraPanel.add(labelPanel);
		paraPanel.add(textPanel);
		paraPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
		return paraPanel;
	}

	/**
	   * Creates the JPanel for advanced parameters.
	   */
	private JPanel advancePanel() {
		/** 3' end DG Label **/
		JLabel primer3EndDGLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
		primer3EndDGLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		primer3EndDGLbl.setLabelFor(itsMax3EndDGLimTextFld);
		setLblSize(primer3EndDGLbl);
		// The label column has four rows: the 3' DG label, the GC clamp label, the GC count
		// checkbox and the avoid-T checkbox.
		JPanel labelPanel = new JPanel(new GridLayout(0, 1));
		labelPanel.add(primer3EndDGLbl);
		labelPanel.add(itsGCClampLbl);
		labelPanel.add(itsPrimerGCCountChk);
		labelPanel.add(itsAvoidTBaseChk);

		JPanel primerDGPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerDGPanel.add(itsMax3EndDGLimTextFld);
		primerDGPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel maxGCClampPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxGCClampPanel.add(itsMinGCClampTextFld);

		JPanel maxGCCountPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxGCCountPanel.add(itsMaxGCCountTextFld);

		JPanel textPanel = new JPanel(new GridLayout(0, 1));
		textPanel.add(primerDGPanel);
		textPanel.add(maxGCClampPanel);
		textPanel.add(maxGCCountPanel);
		// An empty label fills the fourth text row, because the avoid-T checkbox has no field.
		// Without it the two grids would have different row counts.
		textPanel.add(new JLabel());

		JPanel paraPanel = new JPanel();
		paraPanel.setLayout(new BoxLayout(paraPanel, BoxLayout.X_AXIS));
		paraPanel.add(labelPanel);
		paraPanel.add(textPanel);
		paraPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
		return paraPanel;
	}

	/** Creates the JPanel for the button in dialog */
	private JPanel btnPanel() {
		// Default is placed on the west side and OK, Cancel and Help on the east, separated by 5x5
		// rigid areas.
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());

		// add default,ok,cancel and help button
		JPanel btnNORTHPanel = new JPanel();
		JPanel btnSOUTHPanel = new JPanel();
		btnSOUTHPanel.setLayout(new BoxLayout(btnSOUTHPanel, BoxLayout.X_AXIS));

		btnNORTHPanel.add(itsDefaultBtn);

		btnSOUTHPanel.add(itsOkBtn);
		btnSOUTHPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnSOUTHPanel.add(itsCancelBtn);
		btnSOUTHPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnSOUTHPanel.add(itsHelpBtn);
		btnSOUTHPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		// Pressing Enter triggers OK. This matches `setDefaultCapable(false)` on the Default
		// button in `init`.
		this.getRootPane().setDefaultButton(itsOkBtn);

		// adding toolkit to focus manager to provide restriction on typing in
		// the fields
		char[] chars = { 'H', 'D' };
		int[] keys = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(chars);
		itsTKFldFocusManager.setIgnoreKeyEvents(keys);

		// adding mouse listener to the help and default button
		TKFldMouseListener mouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(mouseListener);
		itsDefaultBtn.addMouseListener(mouseListener);

		btnPanel.add(btnNORTHPanel, BorderLayout.WEST);
		btnPanel.add(btnSOUTHPanel, BorderLayout.EAST);
		return btnPanel;
	}

	/** Performs the action on the ok,cancel, help and default button*/
	protected void actions(ActionEvent e) {
		// Buttons are matched by their action command against bundle text. The Default button's
		// command is its text `DIALOG_BUTTON_DEFAULT`, so the labels and these lookups must stay
		// equal. The dialog closes only when `setValues` returns true; otherwise it stays open and
		// `itsOption` is unchanged.
		if ((e.getActionCommand()).equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

			if (setValues()) {
				this.itsOption = 0;
				dispose();
			}

		}

		if ((e.getActionCommand()).equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// The help file depends on mux mode and the selected probe radio button. For example,
			// non-mux with MGB selected gives `LNA_TAQMAN_HELP_INDEX` + ".htm". If neither button
			// is selected, the owner's previous names are used.
			if (owner.itsMuxStatus) {
				if (owner.itsTaqManProbeRBtn.isSelected()) {

					owner.itsHelpFileName = FileBundle.getValue("MUX_TAQMAN_STD_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("MUX_TAQMAN_STD_ADV_HELP_INDEX");
				}

				// This test is a separate if, not an else, so it is checked even when the TaqMan
				// probe branch above already set the names.
				if (owner.itsMGBProbeRBtn.isSelected()) {

					owner.itsHelpFileName = FileBundle.getValue("MUX_TAQMAN_MGB_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("MUX_TAQMAN_MGB_ADV_HELP_INDEX");
				}
			} else {
				if (owner.itsTaqManProbeRBtn.isSelected()) {

					owner.itsHelpFileName = FileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("TAQMAN_ADV_HELP_INDEX");
				}
				if (owner.itsMGBProbeRBtn.isSelected()) {

					owner.itsHelpFileName = FileBundle.getValue("LNA_TAQMAN_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("LNA_TAQMAN_ADV_HELP_INDEX");
				}
			}
			try {
				// A new `HelpDialog` is created on every Help press. Any failure is printed, and
				// the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, owner.itsHelpFileName, owner.itsAdvHelpFileIndex);
				itsHelpDialog.showHelp();

			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		if ((e.getActionCommand()).equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT")))
			defaultValues();

	}

	/**
	 * sets the default value
	*/
	private void defaultValues() {
		// Resets each field to the default it was constructed with and forces all three checkboxes
		// on. Nothing reaches the owner until OK calls `setValues`.
		try {

			// restoring the default values

			itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
			itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
			itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
			itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());
			if (owner.itsMuxStatus) {
				itsMultiplexingMaxTmLimTextFld.setValue(itsMultiplexingMaxTmLimTextFld.getDefaultValue());
			}

			itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
			itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
			itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
			itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
			itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
			itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
			// .. also for GC% textfields
			itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
			itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
			// Selecting these boxes fires their item listeners when the state changes from off to
			// on.
			itsGCPerChkBox.setSelected(true);
			itsAvoidTBaseChk.setSelected(true);
			itsPrimerGCCountChk.setSelected(true);
			itsMaxGCCountTextFld.setValue(itsMaxGCCountTextFld.getDefaultValue());
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	public boolean setValues() {
		try {
			// Validation normally runs when focus leaves a field, so the field still holding focus
			// when OK is handled is checked here. If it fails, its `getValue` is called and false
			// is returned, which keeps the dialog open.
			Component c = this.getFocusOwner();

			if (c instanceof PJTextField) {

				boolean retFlag = ((PJTextField) c).validateText();

				if (!retFlag) {
					if (c instanceof IntegerField) {
						((IntegerField) c).getValue();
					}
					if (c instanceof FloatField) {
						((FloatField) c).getValue();
					}

					return retFlag;
				}
			}

			// One hairpin field feeds four setters: internal and 3' end, on both parameter
			// objects. For example, entering -6 stores -6 four times. Self dimer is handled the
			// same way below, and cross dimer at the end.
			owner.itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
			owner.itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
			owner.itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
			owner.itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			owner.itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

			owner.itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

			owner.itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
			// In mux mode the GC clamp value goes to both the mux and non-mux setters. In non-mux
			// mode only the plain setter runs.
			if (owner.itsMuxStatus) {
				owner.itsTaqManPrimerParameters.setMuxMinGCClamp(itsMinGCClampTextFld.getValue());
			}
			owner.itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());
			owner.itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
			owner.itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());

			owner.itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
			if (owner.itsMuxStatus) {
				owner.itsTaqManMuxParameters.setMuxTmDiffLimit(itsMultiplexingMaxTmLimTextFld.getValue());
			}
			owner.itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
			owner.itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
			owner.itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
			// values frm GC % fields are fetched over here
			owner.itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());
			owner.itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
			owner.itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
			owner.itsTaqManPrimerParameters.setAvoidTBaseAt3End(itsAvoidTBaseChk.isSelected());

			owner.itsTaqManPrimerParameters.setGCCountChecked(itsPrimerGCCountChk.isSelected());
			owner.itsTaqManPrimerParameters.setMaxGCCount(itsMaxGCCountTextFld.getValue());

			return true;

		} catch (TKOutOfRangeException e) {
			// Values written before the exception stay on the owner, and false keeps the dialog
			// open.
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Copies the owner's values into the controls, mostly reading the primer parameters even where
	 * `setValues` writes both objects. Checkbox changes here fire their item listeners. The first
	 * exception stops the remaining loads and is printed.
	 */
	private void fetchValues() {
		try {
			itsGCPerChkBox.setSelected(owner.itsTaqManParameters.isGCPerChecked());
			itsAvoidTBaseChk.setSelected(owner.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
			itsPrimerGCCountChk.setSelected(owner.itsTaqManPrimerParameters.isGCCountChecked());
			itsMaxGCCountTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxGCCount());
			itsHairpinMaxDGlimTextFld.setValue(owner.itsTaqManPrimerParameters.getHairpinInternalDG());
			itsSelfDimer3EndDGlimTextFld.setValue(owner.itsTaqManPrimerParameters.getSelfDimerInternalDG());
			itsMaxRunLenTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxRunLen());
			itsMultiplexingMaxDGLimTextFld.setValue(owner.itsTaqManParameters.getMultiplexDGlimit());
			// The mux branch reads the mux Tm limit and the mux GC clamp. This matches how `init`
			// chose the GC clamp field's range.
			if (owner.itsMuxStatus) {
				itsMultiplexingMaxTmLimTextFld.setValue(owner.itsTaqManMuxParameters.getMuxTmDiffLimit());
				itsMinGCClampTextFld.setValue(owner.itsTaqManPrimerParameters.getMuxMinGCClamp());
			} else {
				itsMinGCClampTextFld.setValue(owner.itsTaqManPrimerParameters.getMinGCClamp());
			}
			itsMax3EndDGLimTextFld.setValue(owner.itsTaqManPrimerParameters.get3EndDGlimit());
			itsMaxAmpliconNTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxAmpliconN());
			itsMaxTmMismatchTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxTmMismatch());
			itsCrossDimerInternalTextFld.setValue(owner.itsTaqManPrimerParameters.getCrossDimerInternalDG());
			itsMaxPrimerTaqManDistTxtFld.setValue(owner.itsTaqManParameters.getMaxPriTqDiff());
			// values for GC % textfields are also assigned.
			itsGCPerMinLenTxtFld.setValue(owner.itsTaqManParameters.getGCpercentageMin());
			itsGCPerMaxLenTxtFld.setValue(owner.itsTaqManParameters.getGCpercentageMax());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands the base class the hairpin field, which is the first field in the first panel.
	 */
	@Override
	protected Component getIntiatorComponent() {
		return this.itsHairpinMaxDGlimTextFld;
	}

}
