package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class AdvanceDlg extends AbstractAdvDlg {

	private JLabel itsGCClampLbl;

	private JLabel itsMaxDGLbl;

	private JLabel itsKCalLbl;

	private JLabel itsMaxTmLbl;

	private final int MAX_DIGITES = 6;

	FloatField itsHairpinMaxDGlimTextFld;

	FloatField itsSelfDimer3EndDGlimTextFld;

	IntegerField itsMaxRunLenTextFld;

	FloatField itsMultiplexingMaxDGLimTextFld;

	FloatField itsMultiplexingMaxTmLimTextFld;

	FloatField itsMax3EndDGLimTextFld;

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

	IntegerField itsMaxGCCountTextFld;

	private JCheckBox itsAvoidTBaseChk;

	private JCheckBox itsAvoidGBasesChk;

	// Dialog whose parameters are edited here
	final TaqManAddEditUserDefinedParamDlg owner;

	/**
	 * owner and parent are separate arguments; owner receives the parameter objects and parent
	 * gives the dialog's own parent and frame. The owner's primer and TaqMan parameter references
	 * are replaced here before any field is built, so init() reads the values passed in.
	 */
	public AdvanceDlg(TaqManAddEditUserDefinedParamDlg owner, TaqManSearchParameters parameters, TaqManAddEditUserDefinedParamDlg parent) {
		super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		this.owner = owner;
		owner.itsTaqManParameters = parameters.getTaqManParameters();
		owner.itsTaqManPrimerParameters = parameters.getTaqManPrimerParameters();
		// The cast needs parent's container to be a JFrame, or a ClassCastException is thrown.
		itsParentFrame = (JFrame) parent.getParent();
		try {
			super.initializeComponents();
			init();
			this.addWindowListener(new AdvanceDlgWindowListener(this));
		}
		catch (BadRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds each numeric field from the current value, its lower and upper limits and its
	 * default, all taken from the parameter objects. Each field checks its own range when it loses
	 * focus.
	 */
	private void init() {

		try {

			TKFldMouseListener mListener = new TKFldMouseListener();
			itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
			itsDefaultBtn.addActionListener(itsBtnListener);
			itsDefaultBtn.addMouseListener(mListener);

			itsCancelBtn.addMouseListener(mListener);
			itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
			itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());

			itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

			itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

			itsHairpinMaxDGlimTextFld = new FloatField(owner.itsTaqManPrimerParameters.getHairpinInternalDG(),
					owner.itsTaqManPrimerParameters.getHPDGIntrLR(), owner.itsTaqManPrimerParameters.getHPDGIntrUR(),
					owner.itsTaqManPrimerParameters.getHPDGIntrDefault(), MAX_DIGITES);

			itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
			itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

			itsSelfDimer3EndDGlimTextFld = new FloatField(owner.itsTaqManPrimerParameters.getSelfDimerInternalDG(),
					owner.itsTaqManPrimerParameters.getDimerDGIntrLR(), owner.itsTaqManPrimerParameters.getDimerDGIntrUR(),
					owner.itsTaqManPrimerParameters.getDimerDGIntrDefault(), MAX_DIGITES);

			itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

			itsMaxRunLenTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMaxRunLen(), owner.itsTaqManPrimerParameters.getMaxRunLenLR(),
					owner.itsTaqManPrimerParameters.getMaxRunLenUR(), owner.itsTaqManPrimerParameters.getMaxRunLenDefault());
			itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
			itsMaxRunLenTextFld.validateOnFocusLost(true);

			itsMultiplexingMaxDGLimTextFld = new FloatField(owner.itsTaqManParameters.getMultiplexDGlimit(), owner.itsTaqManParameters.getMultiplexDgLR(),
					owner.itsTaqManParameters.getMultiplexDgUR(), owner.itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);

			itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
			itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

			// The Tm-difference field and its row exist only in mux mode; every later use checks
			// itsMuxStatus first.
			if (owner.itsMuxStatus) {
				itsMultiplexingMaxTmLimTextFld = new FloatField(owner.itsTaqManMuxParameters.getMuxTmDiffLimit(), owner.itsTaqManMuxParameters.getMuxTmDiffLimitLR(),
						owner.itsTaqManMuxParameters.getMuxTmDiffLimitUR(), owner.itsTaqManMuxParameters.getMuxTmDiffLimitDefault(), MAX_DIGITES);

				itsMultiplexingMaxTmLimTextFld.setColumns(MAX_DIGITES);
				itsMultiplexingMaxTmLimTextFld.validateOnFocusLost(true);
			}

			itsMaxPrimerTaqManDistTxtFld = new IntegerField(owner.itsTaqManParameters.getMaxPriTqDiff(), owner.itsTaqManParameters.getMaxPriTqDiffLR(),
					owner.itsTaqManParameters.getMaxPriTqDiffUR(), owner.itsTaqManParameters.getMaxPriTqDiffDefault());

			itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
			itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);

			itsMax3EndDGLimTextFld = new FloatField(owner.itsTaqManPrimerParameters.get3EndDGlimit(), owner.itsTaqManPrimerParameters.get3EndDGlimitLR(),
					owner.itsTaqManPrimerParameters.get3EndDGlimitUR(), owner.itsTaqManPrimerParameters.get3EndDGlimitDefault(), MAX_DIGITES);

			itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
			itsMax3EndDGLimTextFld.validateOnFocusLost(true);

			// In mux mode the clamp field uses the mux clamp value, limits and default; otherwise
			// the plain ones.
			if (owner.itsMuxStatus) {
				itsMinGCClampTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMuxMinGCClamp(), owner.itsTaqManPrimerParameters.getMuxMinGCClampLR(),
						owner.itsTaqManPrimerParameters.getMuxMinGCClampUR(), owner.itsTaqManPrimerParameters.getMuxMinGCClampDefault());

				itsMinGCClampTextFld.setColumns(MAX_DIGITES);
				itsMinGCClampTextFld.validateOnFocusLost(true);
			}
			else {
				itsMinGCClampTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMinGCClamp(), owner.itsTaqManPrimerParameters.getMinGCClampLR(),
						owner.itsTaqManPrimerParameters.getMinGCClampUR(), owner.itsTaqManPrimerParameters.getMinGCClampDefault());

				itsMinGCClampTextFld.setColumns(MAX_DIGITES);
				itsMinGCClampTextFld.validateOnFocusLost(true);
			}

			itsMaxAmpliconNTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMaxAmpliconN(), owner.itsTaqManPrimerParameters.getMaxAmpliconNLR(),
					owner.itsTaqManPrimerParameters.getMaxAmpliconNUR(), owner.itsTaqManPrimerParameters.getMaxAmpliconNDefault());

			itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
			itsMaxAmpliconNTextFld.validateOnFocusLost(true);

			itsMaxTmMismatchTextFld = new FloatField(owner.itsTaqManPrimerParameters.getMaxTmMismatch(), owner.itsTaqManPrimerParameters.getMaxTmMismatchLR(),
					owner.itsTaqManPrimerParameters.getMaxTmMismatchUR(), owner.itsTaqManPrimerParameters.getMaxTmMismatchDefault(), MAX_DIGITES);

			itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
			itsMaxTmMismatchTextFld.validateOnFocusLost(true);

			itsCrossDimerInternalTextFld = new FloatField(owner.itsTaqManPrimerParameters.getCrossDimerInternalDG(), owner.itsTaqManPrimerParameters.getCrossDimerInternalDGLR(),
					owner.itsTaqManPrimerParameters.getCrossDimerInternalDGUR(), owner.itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(), MAX_DIGITES);

			itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
			itsCrossDimerInternalTextFld.validateOnFocusLost(true);

			itsGCPerMaxLenTxtFld = new FloatField(owner.itsTaqManParameters.getGCpercentageMax(), owner.itsTaqManParameters.getMaxGCpercentageLR(),
					owner.itsTaqManParameters.getMaxGCpercentageUR(), owner.itsTaqManParameters.getDefaultGCpercentageMax(), MAX_DIGITES);

			itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
			itsGCPerMaxLenTxtFld.validateOnFocusLost(true);

			itsGCPerMinLenTxtFld = new FloatField(owner.itsTaqManParameters.getGCpercentageMin(), owner.itsTaqManParameters.getMinGCpercentageLR(),
					owner.itsTaqManParameters.getMinGCpercentageUR(), owner.itsTaqManParameters.getDefaultGCpercentageMin(), MAX_DIGITES);

			itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
			itsGCPerMinLenTxtFld.validateOnFocusLost(true);

			itsGCPerChkBox = new JCheckBox(MenuBundle.getValue("GC_PER_CHKBOX"));
			itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
			itsGCPerChkBox.setSelected(owner.itsTaqManParameters.isGCPerChecked());
			itsGCPerChkBox.addItemListener(new GCPerCheckBoxListener(this));

			itsGCClampLbl = new JLabel(MenuBundle.getValue("MIN_GCCLAMP_LBL") + " ");
			itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_L);
			itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);

			if (owner.itsMuxStatus) {
				itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_DG_LBL"));
			}
			else {
				itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
			}

			itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
			itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

			itsMaxTmLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_TM_LBL"));
			itsMaxTmLbl.setDisplayedMnemonic(KeyEvent.VK_U);
			// Outside mux mode itsMultiplexingMaxTmLimTextFld is null here, so the label is bound
			// to no field; it is also never added to a panel then.
			itsMaxTmLbl.setLabelFor(itsMultiplexingMaxTmLimTextFld);

			itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

			itsDefaultBtn.setDefaultCapable(false);

			// The GC-percent fields start enabled only when the stored GC-percent option is on;
			// later changes go through GCPerCheckBoxListener.
			if (owner.itsTaqManParameters.isGCPerChecked()) {
				itsGCPerMaxLenTxtFld.setEnabled(true);
				itsGCPerMinLenTxtFld.setEnabled(true);

				itsGCPerMaxLenTxtFld.setEditable(true);
				itsGCPerMinLenTxtFld.setEditable(true);
			}
			else {
				itsGCPerMaxLenTxtFld.setEnabled(false);
				itsGCPerMinLenTxtFld.setEnabled(false);

				itsGCPerMaxLenTxtFld.setEditable(false);
				itsGCPerMinLenTxtFld.setEditable(false);
			}

			itsAvoidGBasesChk = new JCheckBox(MenuBundle.getValue("AVOID_G_BASE_CHKBOX"));
			itsAvoidGBasesChk.setSelected(owner.itsTaqManParameters.isAvoidGBaseAt5End());
			itsAvoidGBasesChk.setMnemonic(KeyEvent.VK_G);

			itsPrimerGCCountChk = new JCheckBox(MenuBundle.getValue("GC_COUNT_CHKBOX"));
			itsPrimerGCCountChk.setSelected(owner.itsTaqManPrimerParameters.isGCCountChecked());
			itsPrimerGCCountChk.setMnemonic(KeyEvent.VK_5);
			itsPrimerGCCountChk.addItemListener(new PrimerGCCountListener(this));

			itsAvoidTBaseChk = new JCheckBox(MenuBundle.getValue("AVOID_T_BASE_CHKBOX"));
			itsAvoidTBaseChk.setSelected(owner.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
			itsAvoidTBaseChk.setMnemonic(KeyEvent.VK_T);

			itsMaxGCCountTextFld = new IntegerField(owner.itsTaqManPrimerParameters.getMaxGCCount(), owner.itsTaqManPrimerParameters.getMaxGCCountLR(), owner.itsTaqManPrimerParameters.getMaxGCCountUR(),
					owner.itsTaqManPrimerParameters.getMaxGCCountDefault());
			itsMaxGCCountTextFld.setColumns(MAX_DIGITES);
			itsMaxGCCountTextFld.validateOnFocusLost(true);
			// The GC-count field follows its checkbox; later changes go through
			// PrimerGCCountListener.
			itsMaxGCCountTextFld.setEnabled(itsPrimerGCCountChk.isSelected());

		}
		catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the label the preferred size of the owner's GC checkbox so label columns in separate
	 * panels line up.
	 */
	private void setLblSize(JLabel lbl) {
		lbl.setPreferredSize(owner.itsGCChkBox.getPreferredSize());
	}

	/**
	 * Content is cleared first because showDlg calls this on every display; without removeAll the
	 * panels would be added again each time.
	 */
	protected void setLayout() {
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		getContentPane().removeAll();
		getContentPane().add(commonParamPanel());
		getContentPane().add(advancePanel());
		getContentPane().add(advancePairPanel());
		getContentPane().add(btnPanel());
	}

	/**
	 * Refreshes values and rebuilds the layout each time, then shows the dialog modally and
	 * returns YES_OPTION only when OK succeeded.
	 */
	@Override
	public int showDlg() {
		try {
			fetchValues();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		setLayout();
		pack();
		// Centering is done only for one OS value; elsewhere the dialog keeps its default
		// position.
		if (AbstractOligoApplication.itsOS == 2) {
			CommonUtils.centerDialog(this);
		}
		setVisible(true);
		return itsOption;
	}

	/**
	 * Label rows in lblPanel and field rows in chkPanel are paired by position in two one-column
	 * grids, so an added or removed row must change both, including the mux-only Tm row.
	 */
	private JPanel commonParamPanel() {

		JLabel hairpinLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
		hairpinLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		hairpinLbl.setLabelFor(itsHairpinMaxDGlimTextFld);

		JLabel selfDimerLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		selfDimerLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		selfDimerLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);

		JLabel itsrunRepeatLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
		itsrunRepeatLbl.setSize(itsGCClampLbl.getSize());
		itsrunRepeatLbl.setPreferredSize((itsGCClampLbl.getPreferredSize()));
		itsrunRepeatLbl.setMinimumSize((itsGCClampLbl.getMinimumSize()));
		itsrunRepeatLbl.setDisplayedMnemonic(KeyEvent.VK_R);
		itsrunRepeatLbl.setLabelFor(itsMaxRunLenTextFld);

		JLabel itsMaxPPTaqManLbl = new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
		itsMaxPPTaqManLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		itsMaxPPTaqManLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);

		JPanel itsGCpercentag = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsGCpercentag.add(itsGCPerMinLenTxtFld);
		itsGCpercentag.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		itsGCpercentag.add(itsGCPerMaxLenTxtFld);

		JPanel lblPanel = new JPanel(new GridLayout(0, 1));
		lblPanel.add(hairpinLbl);
		lblPanel.add(selfDimerLbl);
		lblPanel.add(itsrunRepeatLbl);
		lblPanel.add(itsMaxDGLbl);

		if (owner.itsMuxStatus) {
			lblPanel.add(itsMaxTmLbl);
		}

		lblPanel.add(itsMaxPPTaqManLbl);
		lblPanel.add(itsGCPerChkBox);
		// The owner's GC checkbox is moved into this dialog, since a component can have only one
		// parent.
		lblPanel.add(owner.itsGCChkBox);

		JPanel txtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtPanel.add(itsHairpinMaxDGlimTextFld);
		txtPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel kcalHairPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		kcalHairPanel.add(itsSelfDimer3EndDGlimTextFld);
		kcalHairPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
		JPanel kcalSelfPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		kcalSelfPanel.add(itsMaxRunLenTextFld);
		kcalSelfPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		JPanel bPLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bPLblPanel.add(itsMultiplexingMaxDGLimTextFld);
		bPLblPanel.add(itsKCalLbl);

		JPanel twoTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		if (owner.itsMuxStatus) {
			twoTxtPanel.add(itsMultiplexingMaxTmLimTextFld);
			twoTxtPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		}
		JPanel threeTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		threeTxtPanel.add(itsMaxPrimerTaqManDistTxtFld);
		// The empty label keeps this row the same shape as the others that carry a unit label.
		threeTxtPanel.add(new JLabel(""));

		JPanel chkPanel = new JPanel(new GridLayout(0, 1));
		chkPanel.add(txtPanel);
		chkPanel.add(kcalHairPanel);
		chkPanel.add(kcalSelfPanel);
		chkPanel.add(bPLblPanel);

		if (owner.itsMuxStatus) {
			chkPanel.add(twoTxtPanel);
		}

		chkPanel.add(threeTxtPanel);
		chkPanel.add(itsGCpercentag);
		chkPanel.add(itsAvoidGBasesChk);

		JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
		jp.add(lblPanel);
		jp.add(chkPanel);
		jp.setBorder(BorderFactory.createTitledBorder("Advanced design parameters"));

		return jp;
	}

	private JPanel advancePairPanel() {
		JLabel ambiguousBasesLbl = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
		setLblSize(ambiguousBasesLbl);
		ambiguousBasesLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		ambiguousBasesLbl.setLabelFor(itsMaxAmpliconNTextFld);

		JLabel tMMismatchLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
		tMMismatchLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		tMMismatchLbl.setLabelFor(itsMaxTmMismatchTextFld);

		JLabel crossDimerLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
		crossDimerLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		crossDimerLbl.setLabelFor(itsCrossDimerInternalTextFld);

		JPanel labelPnl = new JPanel(new GridLayout(0, 1));
		labelPnl.add(ambiguousBasesLbl);
		labelPnl.add(tMMismatchLbl);
		labelPnl.add(crossDimerLbl);

		// Text Panel

		JPanel txtAmbiguousPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtAmbiguousPnl.add(itsMaxAmpliconNTextFld);
		JPanel txtTmMismatchPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtTmMismatchPnl.add(itsMaxTmMismatchTextFld);
		txtTmMismatchPnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		JPanel txt2CrossDimerPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txt2CrossDimerPnl.add(itsCrossDimerInternalTextFld);
		txt2CrossDimerPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel txtPnl = new JPanel(new GridLayout(0, 1));
		txtPnl.add(txtAmbiguousPnl);
		txtPnl.add(txtTmMismatchPnl);
		txtPnl.add(txt2CrossDimerPnl);

		// Main panel

		JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
		jp.add(labelPnl);
		jp.add(txtPnl);
		jp.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));

		return jp;
	}

	private JPanel advancePanel() {

		JLabel hairpinDG3EndLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
		hairpinDG3EndLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		hairpinDG3EndLbl.setLabelFor(itsMax3EndDGLimTextFld);
		setLblSize(hairpinDG3EndLbl);

		JPanel labelPnl = new JPanel(new GridLayout(0, 1));
		labelPnl.add(hairpinDG3EndLbl);
		labelPnl.add(itsGCClampLbl);
		labelPnl.add(itsPrimerGCCountChk);
		labelPnl.add(itsAvoidTBaseChk);

		JPanel txtHairPinDG3EndPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtHairPinDG3EndPnl.add(itsMax3EndDGLimTextFld);
		txtHairPinDG3EndPnl.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel txtGCClampPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtGCClampPnl.add(itsMinGCClampTextFld);

		JPanel txtGCCountPane = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtGCCountPane.add(itsMaxGCCountTextFld);

		JPanel itsTxtPanel = new JPanel(new GridLayout(0, 1));
		itsTxtPanel.add(txtHairPinDG3EndPnl);
		itsTxtPanel.add(txtGCClampPnl);
		itsTxtPanel.add(txtGCCountPane);
		// Empty cell pairs with the T-base checkbox row so both grids have four rows.
		itsTxtPanel.add(new JLabel());

		JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.X_AXIS));
		jp.add(labelPnl);
		jp.add(itsTxtPanel);
		jp.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));

		return jp;

	}

	private JPanel btnPanel() {

		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		JPanel btnPnl = new JPanel();
		btnPnl.add(itsDefaultBtn);

		btnPanel.add(itsOkBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		btnPanel.add(itsCancelBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		btnPanel.add(itsHelpBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		// Enter triggers OK, which runs the same validation as a click.
		getRootPane().setDefaultButton(itsOkBtn);

		// Sets which characters and keys the focus manager ignores.
		char[] char1 = { 'H', 'D' };
		int[] keyCodesArray = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(char1);
		itsTKFldFocusManager.setIgnoreKeyEvents(keyCodesArray);

		TKFldMouseListener mListener = new TKFldMouseListener();

		itsHelpBtn.addMouseListener(mListener);
		itsDefaultBtn.addMouseListener(mListener);

		panel.add(btnPnl, BorderLayout.WEST);
		panel.add(btnPanel, BorderLayout.EAST);

		return panel;
	}

	/**
	 * Commands are matched by their localized button text, so each MenuBundle key here must match
	 * the text the button was built with.
	 */
	protected void actions(ActionEvent evt) {
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// On a failed setValues the dialog stays open and itsOption is not set to YES_OPTION.
			if (setValues()) {
				itsOption = JOptionPane.YES_OPTION;
				dispose();
			}
		}

		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// Help topic depends on both mux mode and the selected probe type. If neither probe
			// button is selected, the names left by an earlier call are reused.
			if (owner.itsMuxStatus) {
				if (owner.itsTaqManProbeRBtn.isSelected()) {
					owner.itsHelpFileName = FileBundle.getValue("MUX_TAQMAN_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("MUX_TAQMAN_ADV_HELP_INDEX");
				}

				if (owner.itsLNAProbeRBtn.isSelected()) {
					owner.itsHelpFileName = FileBundle.getValue("MUX_LNATAQMAN_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("MUX_LNATAQMAN_ADV_HELP_INDEX");
				}
			}
			else {
				if (owner.itsTaqManProbeRBtn.isSelected()) {
					owner.itsHelpFileName = FileBundle.getValue("TAQMAN_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("TAQMAN_ADV_HELP_INDEX");
				}

				if (owner.itsLNAProbeRBtn.isSelected()) {
					owner.itsHelpFileName = FileBundle.getValue("LNA_TAQMAN_HELP_INDEX") + ".htm";
					owner.itsAdvHelpFileIndex = FileBundle.getValue("LNA_TAQMAN_ADV_HELP_INDEX");
				}
			}

			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, owner.itsHelpFileName, owner.itsAdvHelpFileIndex);
				itsHelpDialog.showHelp();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		}
	}

	/**
	 * Resets every field to the default its own range object was built with, and turns every
	 * checkbox on, including the owner's GC checkbox. Nothing reaches the parameter objects until
	 * OK runs setValues.
	 */
	private void defaultValues() {
		try {

			owner.itsGCChkBox.setSelected(true);
			itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
			itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
			itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
			itsMultiplexingMaxDGLimTextFld.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());

			// The mux Tm field exists only in mux mode; see init().
			if (owner.itsMuxStatus) {
				itsMultiplexingMaxTmLimTextFld.setValue(itsMultiplexingMaxTmLimTextFld.getDefaultValue());
			}

			itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
			itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
			itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
			itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
			itsCrossDimerInternalTextFld.setValue(itsCrossDimerInternalTextFld.getDefaultValue());
			itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
			itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
			itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
			itsGCPerChkBox.setSelected(true);
			itsPrimerGCCountChk.setSelected(true);
			itsMaxGCCountTextFld.setValue(itsMaxGCCountTextFld.getDefaultValue());
			itsAvoidTBaseChk.setSelected(true);
			itsAvoidGBasesChk.setSelected(true);

		}
		catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the field and checkbox values back into the owner's parameter objects. Returns true
	 * only when every value was read without a range error.
	 */
	public boolean setValues() {
		try {
			Component comp = getFocusOwner();

			// Only the focused field is re-validated here; fields that already lost focus were
			// checked by validateOnFocusLost. If the focused text is invalid the method returns
			// false, so the OK path in actions() leaves the dialog open and no parameter is
			// written.
			if (comp instanceof PJTextField) {
				boolean b = ((PJTextField) comp).validateText();

				if (!b) {
					if (comp instanceof IntegerField) {
						((IntegerField) comp).getValue();
					}
					if (comp instanceof FloatField) {
						((FloatField) comp).getValue();
					}

					return b;
				}
			}

			// Every value below is read and written in one pass, so a TKOutOfRangeException from
			// any getValue stops the writes part way: the setters already run keep their new
			// values, the rest keep the old ones, and the method returns false.
			owner.itsTaqManParameters.setGCCheck(owner.itsGCChkBox.isSelected());
			owner.itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
			// The one hairpin field feeds both the internal and the 3' end hairpin limits, in both
			// parameter objects, so the two limits always end up equal after OK.
			owner.itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
			owner.itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
			// The self-dimer field likewise sets both the internal and the 3' end self-dimer
			// limits.
			owner.itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			owner.itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

			owner.itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			owner.itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
			owner.itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());

			// In mux mode the clamp field was loaded from the mux clamp, yet it is written to both
			// the mux and the plain clamp below, so OK in mux mode also overwrites the plain
			// clamp.
			if (owner.itsMuxStatus) {
				owner.itsTaqManPrimerParameters.setMuxMinGCClamp(itsMinGCClampTextFld.getValue());
			}

			owner.itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());
			owner.itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
			owner.itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());

			owner.itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());

			// itsMultiplexingMaxTmLimTextFld is created only when itsMuxStatus is set, so every
			// use of it must stay behind this same check or it is null.
			if (owner.itsMuxStatus) {
				owner.itsTaqManMuxParameters.setMuxTmDiffLimit(itsMultiplexingMaxTmLimTextFld.getValue());
			}

			// One cross-dimer field sets both the 3' end and the internal cross-dimer limits.
			owner.itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
			owner.itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
			owner.itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());
			owner.itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
			owner.itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
			owner.itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());

			owner.itsTaqManPrimerParameters.setGCCountChecked(itsPrimerGCCountChk.isSelected());
			owner.itsTaqManPrimerParameters.setMaxGCCount(itsMaxGCCountTextFld.getValue());
			owner.itsTaqManPrimerParameters.setAvoidTBaseAt3End(itsAvoidTBaseChk.isSelected());
			owner.itsTaqManParameters.setAvoidGBaseAt5End(itsAvoidGBasesChk.isSelected());

			return true;
		}
		catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
		return false;
	}

	private void fetchValues() {
		try {

			// Loads the dialog from the owner's parameters on each showDlg, so edits left by an
			// earlier Cancel are replaced with the stored values. Any exception is only printed,
			// so fields after the failing one keep what they held.
			owner.itsGCChkBox.setSelected(owner.itsTaqManParameters.isGCCheck());
			itsHairpinMaxDGlimTextFld.setValue(owner.itsTaqManPrimerParameters.getHairpinInternalDG());
			itsSelfDimer3EndDGlimTextFld.setValue(owner.itsTaqManPrimerParameters.getSelfDimerInternalDG());
			itsMaxRunLenTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxRunLen());
			itsMultiplexingMaxDGLimTextFld.setValue(owner.itsTaqManParameters.getMultiplexDGlimit());

			// The clamp field shows the mux clamp in mux mode and the plain clamp otherwise,
			// matching the range it was built with in init().
			if (owner.itsMuxStatus) {
				itsMultiplexingMaxTmLimTextFld.setValue(owner.itsTaqManMuxParameters.getMuxTmDiffLimit());
				itsMinGCClampTextFld.setValue(owner.itsTaqManPrimerParameters.getMuxMinGCClamp());
			}
			else {
				itsMinGCClampTextFld.setValue(owner.itsTaqManPrimerParameters.getMinGCClamp());
			}

			itsMax3EndDGLimTextFld.setValue(owner.itsTaqManPrimerParameters.get3EndDGlimit());
			itsMaxAmpliconNTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxAmpliconN());
			itsMaxTmMismatchTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxTmMismatch());
			itsCrossDimerInternalTextFld.setValue(owner.itsTaqManPrimerParameters.getCrossDimerInternalDG());
			itsMaxPrimerTaqManDistTxtFld.setValue(owner.itsTaqManParameters.getMaxPriTqDiff());
			itsPrimerGCCountChk.setSelected(owner.itsTaqManPrimerParameters.isGCCountChecked());
			itsMaxGCCountTextFld.setValue(owner.itsTaqManPrimerParameters.getMaxGCCount());
			itsAvoidTBaseChk.setSelected(owner.itsTaqManPrimerParameters.isAvoidTBaseAt3End());
			itsAvoidGBasesChk.setSelected(owner.itsTaqManParameters.isAvoidGBaseAt5End());

			// The GC-percent fields are set after their checkbox; the checkbox listener may enable
			// or disable them.
			itsGCPerChkBox.setSelected(owner.itsTaqManParameters.isGCPerChecked());
			itsGCPerMaxLenTxtFld.setValue(owner.itsTaqManParameters.getGCpercentageMax());
			itsGCPerMinLenTxtFld.setValue(owner.itsTaqManParameters.getGCpercentageMin());

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Component getIntiatorComponent() {
		return itsHairpinMaxDGlimTextFld;
	}

}
