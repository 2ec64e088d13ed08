package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Secondary dialog that edits the free-energy, run-length, mismatch and distance limits directly
 * on the calling dialog's parameter objects; changes apply only when OK passes setValues.
 */
class AdvanceDlg extends AbstractAdvDlg {

	JLabel itsGCPerLbl;

	private final int MAX_DIGITES = 6;

	private final int COL_SIZE = 6;

	private JLabel itsMaxDGLbl;

	private JLabel itsKCalLbl;

	FloatField itsHairpinMaxDGlimTextFld;

	private FloatField itsSelfDimer3EndDGlimTextFld;

	private IntegerField itsMaxRunLenTextFld;

	private FloatField itsMultiplexingMaxDGLimTextFld;

	private FloatField itsMaxTmMismatchTextFld;

	private FloatField itsCrossDimerInternalTextFld;

	private FloatField itsMaxGCMismatchTextFld;

	private IntegerField itsProbeNoTxtFld;

	private JButton itsDefaultBtn;

	private Dimension itsPreferedSize;

	private IntegerField itsDistanceTxtFld;

	/** Pamarray dialog which called this dialog*/
	final PamArraymRNASearchDlg searchDlg;

	/**
	 * The same dialog is passed twice: once as the Swing owner and once as the source of the
	 * parameters. Its parent window must be a JFrame or the cast fails.
	 */
	public AdvanceDlg(PamArraymRNASearchDlg parentDialog, PamArraymRNASearchDlg dlg) {
		super(dlg, MSGBundle.getValue("ADV_SEARCH_TITLE"));
		this.searchDlg = parentDialog;

		itsParentFrame = (JFrame) dlg.getParent();
		try {
			super.initializeComponents();
			init();
			addWindowListener(new AdvanceDlgWindowListener(this));

		} catch (BadRangeException e) {
			e.printStackTrace();
		}
	}

	private void init() {

		try {
			TKFldMouseListener tkMouseListener = new TKFldMouseListener();

			itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultBtn.setMnemonic('D');
			itsDefaultBtn.addActionListener(itsBtnListener);
			itsDefaultBtn.addMouseListener(tkMouseListener);
			
			itsCancelBtn.addMouseListener(tkMouseListener);
			itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
			itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

			itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
			itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

			// Hairpin, self-dimer, run length and distance take their bounds from the parameter
			// objects; the other fields use fixed bounds, for example GC mismatch accepts 0.1 to
			// 10.
			itsHairpinMaxDGlimTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
					.getHairpinInternalDG(),searchDlg.itsPamArrayProbeParameters.getHPDGIntrLR(),
					searchDlg.itsPamArrayProbeParameters.getHPDGIntrUR(),
					searchDlg.itsPamArrayProbeParameters.getHPDGIntrDefault(),COL_SIZE);
			itsHairpinMaxDGlimTextFld.setColumns(COL_SIZE);
			itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

			itsSelfDimer3EndDGlimTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
					.getSelfDimerInternalDG(),searchDlg.itsPamArrayProbeParameters.getDimerDGIntrLR(),
					searchDlg.itsPamArrayProbeParameters.getDimerDGIntrUR(),searchDlg.itsPamArrayProbeParameters.
					getDimerDGIntrDefault(),COL_SIZE);
			itsSelfDimer3EndDGlimTextFld.setColumns(COL_SIZE);
			itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

			itsMaxRunLenTextFld = new IntegerField(searchDlg.itsPamArrayProbeParameters
					.getMaxRunLen(),searchDlg.itsPamArrayProbeParameters.getMaxRunLenLR(),searchDlg.
					itsPamArrayProbeParameters.getMaxRunLenUR(),searchDlg.itsPamArrayProbeParameters.getMaxRunLenDefault());
			itsMaxRunLenTextFld.setColumns(COL_SIZE);
			itsMaxRunLenTextFld.validateOnFocusLost(true);

			itsMultiplexingMaxDGLimTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters.getMultiplexDGlimit(),
					0.1f,
					99.9f,
					6.0f,
					COL_SIZE);
					
			itsMultiplexingMaxDGLimTextFld.setColumns(COL_SIZE);
			itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

			itsMaxTmMismatchTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
					.getMaxTmMismatch(),0.1f,99.9f,5.0f,COL_SIZE);
			itsMaxTmMismatchTextFld.setColumns(COL_SIZE);
			itsMaxTmMismatchTextFld.validateOnFocusLost(true);

			itsMaxGCMismatchTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
					.getMaxGCPerMismatch(),0.1f,10f,5.0f,COL_SIZE);
			itsMaxGCMismatchTextFld.setColumns(COL_SIZE);
			itsMaxGCMismatchTextFld.validateOnFocusLost(true);

			itsCrossDimerInternalTextFld = new FloatField(searchDlg.itsPamArrayProbeParameters
					.getCrossDimerInternalDG(),0.1f,99.9f,6.0f,COL_SIZE);
			itsCrossDimerInternalTextFld.setColumns(COL_SIZE);
			itsCrossDimerInternalTextFld.validateOnFocusLost(true);

			itsMaxDGLbl = new JLabel(MenuBundle.getValue("MULTIPLEXING_LBL"));
			itsMaxDGLbl.setDisplayedMnemonic('X');
			itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

			itsKCalLbl = new JLabel(MenuBundle.getValue("KCAL_LBL"));

			itsDistanceTxtFld = new IntegerField(searchDlg.
					itsPamArraymRNAPrimerParameters.getPrimerProbeDist(),
					searchDlg.itsPamArraymRNAPrimerParameters.getPrimerProbeDistLR(),
					searchDlg.itsPamArraymRNAPrimerParameters.getPrimerProbeDistUR(),searchDlg.itsPamArraymRNAPrimerParameters.
					getPrimerProbeDistDefault());
			itsDistanceTxtFld.setColumns(COL_SIZE);
			itsDistanceTxtFld.validateOnFocusLost(true);

			itsDefaultBtn.setDefaultCapable(false);

		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}

	}

	private void setLblSize(JLabel lbl) {

		lbl.setPreferredSize(itsPreferedSize);

	}

	/**
	 * Clears the content pane first, because showDlg rebuilds the layout every time it is called.
	 */
	protected void setLayout() {

		getContentPane().setLayout(new BoxLayout(getContentPane(),
				BoxLayout.Y_AXIS));
		getContentPane().removeAll();
		getContentPane().add(commonParamPanel());
		getContentPane().add(advancePairPanel());
		getContentPane().add(btnPanel());

	}

	/**
	 * Reloads the fields from the parameters before laying out, so values from a cancelled visit
	 * are discarded. The value of itsOption is read only after the modal dialog closes.
	 */
	@Override
	public int showDlg() {
		try {
			fetchValues();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		setLayout();
		pack();
		// Applies an extra size adjustment on the platform AppConstants marks as 2.
		if (AppConstants.itsOS == 2)
			GeneralUtil.adjustDialog(this);
		setVisible(true);
		return itsOption;
	}

	/**
	 * The primer-probe distance is not reloaded here, so an edit left by a cancelled visit stays
	 * in the field.
	 */
	private void fetchValues() {
		try {
			itsHairpinMaxDGlimTextFld
					.setValue(searchDlg.itsPamArrayProbeParameters
							.getHairpinInternalDG());
			itsSelfDimer3EndDGlimTextFld
					.setValue(searchDlg.itsPamArrayProbeParameters
							.getSelfDimerInternalDG());
			itsMaxRunLenTextFld.setValue(searchDlg.itsPamArrayProbeParameters
					.getMaxRunLen());
			itsMultiplexingMaxDGLimTextFld
					.setValue(searchDlg.itsPamArrayProbeParameters.getMultiplexDGlimit());
			itsMaxTmMismatchTextFld
					.setValue(searchDlg.itsPamArrayProbeParameters.getMaxTmMismatch());
			itsMaxGCMismatchTextFld
					.setValue(searchDlg.itsPamArrayProbeParameters.getMaxGCPerMismatch());
			itsCrossDimerInternalTextFld.setValue(searchDlg.itsPamArrayProbeParameters
					.getCrossDimerInternalDG());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private JPanel commonParamPanel() {

		JLabel lblHairPin = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
		lblHairPin.setDisplayedMnemonic('N');
		lblHairPin.setLabelFor(itsHairpinMaxDGlimTextFld);

		JLabel lblSelfDimer = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
		lblSelfDimer.setDisplayedMnemonic('S');
		lblSelfDimer.setLabelFor(itsSelfDimer3EndDGlimTextFld);

		JLabel lblRunLen = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
		lblRunLen.setDisplayedMnemonic('R');
		lblRunLen.setLabelFor(itsMaxRunLenTextFld);

		JLabel lblTargetDistance = new JLabel(
				MenuBundle.getValue("DIST_BTW_RTOLIGO_AND_PROBE_SEQUENCE"));
		lblTargetDistance.setDisplayedMnemonic('T');
		lblTargetDistance.setLabelFor(itsDistanceTxtFld);

		JPanel gcContentLblPnl = new JPanel(new GridLayout(0, 1));
		gcContentLblPnl.add(lblHairPin);
		gcContentLblPnl.add(lblSelfDimer);
		gcContentLblPnl.add(lblRunLen);
		gcContentLblPnl.add(itsMaxDGLbl);
		gcContentLblPnl.add(lblTargetDistance);

		JPanel txtFldPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtFldPanel.add(itsHairpinMaxDGlimTextFld);
		txtFldPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel txtFldPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtFldPanel2.add(itsSelfDimer3EndDGlimTextFld);
		txtFldPanel2.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel txtFldMaxRunLen = new JPanel(new FlowLayout(FlowLayout.LEFT));
		txtFldMaxRunLen.add(itsMaxRunLenTextFld);
		txtFldMaxRunLen.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		JPanel maxDgLimPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		maxDgLimPnl.add(itsMultiplexingMaxDGLimTextFld);
		maxDgLimPnl.add(itsKCalLbl);

		JPanel distPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		distPnl.add(itsDistanceTxtFld);
		distPnl.add(new JLabel(MenuBundle.getValue("BP_LBL")));

		JPanel txtFldPnl = new JPanel(new GridLayout(0, 1));
		txtFldPnl.add(txtFldPanel);
		txtFldPnl.add(txtFldPanel2);
		txtFldPnl.add(txtFldMaxRunLen);
		txtFldPnl.add(maxDgLimPnl);
		txtFldPnl.add(distPnl);

		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(gcContentLblPnl);
		topPanel.add(txtFldPnl);

		topPanel.setBorder(BorderFactory
				.createTitledBorder(PamArrayBundle.getValue("ADV_DESIGN_PARAMS_BORDER_TITLE")));
		return topPanel;

	}

	private JPanel advancePairPanel() {

		JLabel lblTargDimer = new JLabel(MenuBundle
				.getValue("MAX_PROBEMISMATCH_LBL"));
		lblTargDimer.setDisplayedMnemonic('P');
		lblTargDimer.setLabelFor(itsMaxTmMismatchTextFld);

		JLabel lblGCDimer = new JLabel(MenuBundle
				.getValue("MAX_PROBE_GC_MISMATCH_LBL"));
		lblGCDimer.setDisplayedMnemonic('G');
		lblGCDimer.setLabelFor(itsMaxGCMismatchTextFld);

		JLabel lblCrossDimer = new JLabel(MenuBundle
				.getValue("CROSS_DIMER_LBL"));
		lblCrossDimer.setDisplayedMnemonic('O');
		lblCrossDimer.setLabelFor(itsCrossDimerInternalTextFld);

		JPanel lblPnl = new JPanel(new GridLayout(0, 1));
		lblPnl.add(lblTargDimer);
		lblPnl.add(lblGCDimer);
		lblPnl.add(lblCrossDimer);

		JPanel lblPnl2 = new JPanel(new GridLayout(0, 1));
		lblPnl2.add(Box.createRigidArea(new Dimension(55, 5)));
		lblPnl2.add(Box.createRigidArea(new Dimension(55, 5)));
		lblPnl2.add(Box.createRigidArea(new Dimension(55, 5)));

		JPanel distPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		distPnl.add(itsMaxTmMismatchTextFld);
		distPnl.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

		JPanel distPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		distPnl1.add(itsMaxGCMismatchTextFld);
		distPnl1.add(new JLabel(MenuBundle.getValue("PERCENT_LBL")));

		JPanel lblPnl1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lblPnl1.add(itsCrossDimerInternalTextFld);
		lblPnl1.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

		JPanel txtFldPnl = new JPanel(new GridLayout(0, 1));
		txtFldPnl.add(distPnl);
		txtFldPnl.add(distPnl1);
		txtFldPnl.add(lblPnl1);

		JPanel speciSepCrossGrpPnl = new JPanel();
		speciSepCrossGrpPnl.setLayout(new BoxLayout(speciSepCrossGrpPnl,
				BoxLayout.X_AXIS));
		speciSepCrossGrpPnl.add(lblPnl);
		speciSepCrossGrpPnl.add(lblPnl2);
		speciSepCrossGrpPnl.add(txtFldPnl);
		speciSepCrossGrpPnl.setBorder(BorderFactory
				.createTitledBorder(MenuBundle
						.getValue("ADV_PROBEPAIR_PARAM_BORDER")));
		return speciSepCrossGrpPnl;

	}

	private JPanel btnPanel() {

		JPanel advSrcnBtnPanel = new JPanel();
		advSrcnBtnPanel.setLayout(new BorderLayout());
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		JPanel defaultBtnPanel = new JPanel();
		defaultBtnPanel.add(itsDefaultBtn);
		btnPanel.add(itsOkBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnPanel.add(itsCancelBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnPanel.add(itsHelpBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		// Enter triggers OK, while H, D and Escape are kept for the button mnemonics and for
		// cancelling.
		getRootPane().setDefaultButton(itsOkBtn);
		char ignoreChars[] = { 'H', 'D' };
		int ignoreKeyEvents[] = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeyEvents);
		TKFldMouseListener tkMouseListener = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkMouseListener);
		itsDefaultBtn.addMouseListener(tkMouseListener);
		advSrcnBtnPanel.add(defaultBtnPanel, BorderLayout.WEST);
		advSrcnBtnPanel.add(btnPanel, BorderLayout.EAST);
		return advSrcnBtnPanel;

	}

	protected void actions(ActionEvent evt) {
		
		if (evt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			
			if (setValues()) {
				itsOption = 0;
				this.dispose();
			}
		}
		if (evt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		}
		
		if (evt.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame,
						searchDlg.itsHelpFileName + ".htm", searchDlg.itsHelpFileIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		
	}

	/**
	 * Checks only the focused field, as the other fields check themselves when they lose focus. If
	 * that field is invalid, getValue raises its range error and the method returns false.
	 */
	private boolean setValues() {
		try {
			boolean isTextvalid = true;

			Component comp = getFocusOwner();

			if (comp instanceof PJTextField) {
				PJTextField txtp = (PJTextField) comp;
				isTextvalid = txtp.validateText();
				if (!isTextvalid) {
					if (comp instanceof IntegerField) {
						IntegerField intFld = (IntegerField) comp;
						intFld.getValue();
					}
					if (comp instanceof FloatField) {
						FloatField floatFld = (FloatField) comp;
						floatFld.getValue();
					}
					return isTextvalid;
				}
			}

			// Each field sets both the internal and the 3'-end limit, so the two always stay
			// equal. A range error partway leaves the earlier setters applied.
			searchDlg.itsPamArrayProbeParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setMaxGCPerMismatch(itsMaxGCMismatchTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
			searchDlg.itsPamArrayProbeParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
			searchDlg.itsPamArraymRNAPrimerParameters.setPrimerProbeDist(itsDistanceTxtFld.getValue());

		} catch (TKOutOfRangeException exp) {
			exp.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * Unlike the main dialog, the defaults come from each field's own default value, so they
	 * follow the bounds given at construction.
	 */
	private void defaultValues() {

		try {

			itsHairpinMaxDGlimTextFld
					.setValue(itsHairpinMaxDGlimTextFld
							.getDefaultValue());

			itsSelfDimer3EndDGlimTextFld
					.setValue(itsSelfDimer3EndDGlimTextFld
							.getDefaultValue());
			itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());

			itsMultiplexingMaxDGLimTextFld
					.setValue(itsMultiplexingMaxDGLimTextFld.getDefaultValue());

			itsMaxGCMismatchTextFld.setValue(itsMaxGCMismatchTextFld
					.getDefaultValue());

			itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld
					.getDefaultValue());

			itsCrossDimerInternalTextFld
					.setValue(itsCrossDimerInternalTextFld.getDefaultValue());

			itsDistanceTxtFld.setValue(itsDistanceTxtFld.getDefaultValue());

		}

		catch (TKOutOfRangeException exp) {

			exp.printStackTrace();
		}

	}

	@Override
	protected Component getIntiatorComponent() {
		return itsHairpinMaxDGlimTextFld;
	}

}
