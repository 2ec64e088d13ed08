/*
 * Builds and runs a dialog for choosing a tag type, an instrument, and automatic or manual tag
 * selection for itsOligoCount oligos. The constructor creates the widgets and then lays them out,
 * so initializeComponents must run before setLayout. itsAvailableTags comes from the parent
 * frame's flex-tag manager at three points: once at start, on each instrument change through
 * InstrumentSelectionListener, and again on OK. When the oligo count exceeds that number, OK asks
 * the user to confirm before closing. The Set Parameters button opens the nested
 * AdvancedFlexTagDlg, which edits the shared FlexTagParameters object in place, and callers read
 * the outcome from showDlg's return value and the getters.
 */
package com.braderen.oligoproject.tags.gui2;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.tags.data.FlexTagParameters;
import com.braderen.oligoproject.tags.data.InstrumentRegistry;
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
import java.util.LinkedHashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TagSelectionDlg extends PAbstractDlg {
	// 1 = xTAG, 2 = MagPlex
	int itsTAGType = 1;
	protected JRadioButton itsxTagRBtn;
	protected JRadioButton itsMAGPlexTagRBtn;
	protected JRadioButton itsBestTagBtn;
	protected JRadioButton itsManualTagBtn;
	// Parameters Button
	protected JButton itsParamDlgBtn;
	// advanced flex tag parameter dialog
	protected AdvancedFlexTagDlg itsParameterDlg;

	// initialized to default values
	FlexTagParameters itsFlexTagParam = new FlexTagParameters();

	private String itsHelpFileName;
	JComboBox itsInstrumentNameCombo;
	/**
	 * Number of oligos to tag. It is passed to every tag-map lookup and compared with
	 * itsAvailableTags on OK.
	 */
	int itsOligoCount;
	// by default it is false
	private boolean isAllowRepeatedTags = false;
	/**
	 * Map size minus one from the latest non-empty lookup. It stays 0 if no lookup ever returned
	 * entries.
	 */
	int itsAvailableTags;

	public TagSelectionDlg(TopFrame topFrame, FlexTagParameters flexTagParam,
			String title, String file, int oligoCount) {
		super(topFrame, title);
		itsOligoCount = oligoCount;
		itsHelpFileName = file;
		itsFlexTagParam = flexTagParam;
		// Widgets must exist before setLayout adds them to panels; swapping these two calls would
		// hand null components to the layout.
		initializeComponents();
		setLayout();
		// The font adjustment applies only when PApplication.itsOS is 2. pack follows so the sizes
		// reflect the applied fonts.
		if (PApplication.itsOS == 2) {
			FontConfig.apply(this);
		}
		pack();
	}

	/**
	 * OK and Help are matched by comparing the action command with the bundle labels, because a
	 * JButton's action command defaults to its text.
	 */
	protected void actions(ActionEvent ae) {
		// OK
		if (ae.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			String instrumentName = itsInstrumentNameCombo.getSelectedItem()
					.toString();
			// The cast requires the parent frame to be a PPTopFrame; any other TopFrame throws
			// ClassCastException here.
			LinkedHashMap customFlexTagMap = ((PPTopFrame)itsParentFrame).getFlexTagManager().getTagMap(
					instrumentName, itsTAGType, itsOligoCount);
			if (customFlexTagMap != null && !customFlexTagMap.isEmpty()) {
				itsAvailableTags = customFlexTagMap.size() - 1;
				// Example: 100 oligos against a 51-entry map gives 50 available tags, so the user
				// is asked whether to continue.
				if (itsOligoCount > itsAvailableTags) {
					String strArr[] = { " Yes ", "No" };
					JPanel panel = new JPanel();
					panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
					String strMsg = "";
					if (itsMAGPlexTagRBtn.isSelected()) {
						strMsg = "<html>"
								+ MSGBundle
										.getValue("OLIGO_EXCEEDS_TAGS_LIMIT_MSG")
								+ "<BR>"
								+ MSGBundle.getValue("CONTINUE_QUESTION")
								+ "<BR></html>";
					} else {
						strMsg = "<html>"
								+ MSGBundle
										.getValue("OLIGO_EXCEEDS_TAGS_LIMIT_MSG_xTAG")
								+ "<BR>"
								+ MSGBundle.getValue("CONTINUE_QUESTION")
								+ "<BR></html>";
					}

					JLabel l1 = new JLabel(strMsg);
					panel.add(l1);

					// Returns the index of the chosen entry in strArr: 0 for " Yes ", 1 for "No",
					// and -1 if the option window is closed.
					int n = JOptionPane
							.showOptionDialog(
									this,
									panel,
									MSGBundle
											.getValue("ADD_FLEX_TAG_DLG_TITLE"),
									JOptionPane.YES_NO_CANCEL_OPTION,
									JOptionPane.QUESTION_MESSAGE, null, strArr,
									strArr[0]);

					// Any answer other than Yes returns without setting itsOption or disposing, so
					// this dialog stays open for another choice.
					if (n == 0) {
					} else {
						return;
					}

					// n is 0 at this point, which equals JOptionPane.YES_OPTION, so only the
					// selection radio button decides the flag.
					if (n == JOptionPane.YES_OPTION
							&& itsManualTagBtn.isSelected()) {
						isAllowRepeatedTags = true;
					} else if (n == JOptionPane.YES_OPTION
							&& itsBestTagBtn.isSelected()) {
						isAllowRepeatedTags = false;
					}

				}
			}
			// The tag type is read from the radio buttons only here, after the tag-count check has
			// run.
			if (itsxTagRBtn.isSelected()) {
				itsTAGType = 1;
			} else {
				itsTAGType = 2;
			}
			// showDlg returns this value after setVisible returns. The Help path leaves it
			// unchanged.
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		}
		// Help Button
		if (ae.getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			} catch (Exception e) {

				// A help failure is only printed; this dialog stays open.
				e.printStackTrace();
			}
		}
	}

	/**
	 * @return Returns the itsBestTagBtn.
	 */
	public JRadioButton getBestTagBtn() {
		return itsBestTagBtn;
	}

	/**
	 * @param bestTagBtn
	 *            The itsBestTagBtn to set.
	 */
	public void setBestTagBtn(JRadioButton bestTagBtn) {
		itsBestTagBtn = bestTagBtn;
	}

	/**
	 * @return Returns the itsFlexTagParam.
	 */
	public FlexTagParameters getFlexTagParam() {
		return itsFlexTagParam;
	}

	/**
	 * @param flexTagParam
	 *            The itsFlexTagParam to set.
	 */
	public void setFlexTagParam(FlexTagParameters flexTagParam) {
		itsFlexTagParam = flexTagParam;
	}

	/**
	 * @return Returns the itsManualTagBtn.
	 */
	public JRadioButton getManualTagBtn() {
		return itsManualTagBtn;
	}

	/**
	 * @param manualTagBtn
	 *            The itsManualTagBtn to set.
	 */
	public void setManualTagBtn(JRadioButton manualTagBtn) {
		itsManualTagBtn = manualTagBtn;
	}

	/**
	 * When itsOS is 2, the parent's actions are disabled while the dialog is visible, then
	 * re-enabled and refreshed through setAction and showResultsPerSeq. Otherwise the dialog is
	 * only shown.
	 */
	public int showDlg() {
		if (PApplication.itsOS == 2) {
			itsParentFrame.setActionStatus(false);
			FontConfig.apply(this);
			setVisible(true);
			itsParentFrame.setActionStatus(true);
			itsParentFrame.setAction();
			itsParentFrame.showResultsPerSeq();
		} else {
			// Show the dialog
			setVisible(true);
		}
		return itsOption;
	}

	protected Component getIntiatorComponent() {
		return itsBestTagBtn;
	}

	protected void initializeComponents() {
		// The base call comes first because itsOkBtn, itsCancelBtn and itsHelpBtn are used further
		// down.
		super.initializeComponents();

		itsBestTagBtn = new JRadioButton(MenuBundle
				.getValue("AUTOMATIC_TAG_SELECTION_RADIO_BTN_LABEL"), true);
		itsManualTagBtn = new JRadioButton(MenuBundle
				.getValue("MANUAL_TAG_SELECTION_BTN_LABEL"));
		ButtonGroup rdGroup = new ButtonGroup();

		rdGroup.add(itsBestTagBtn);
		rdGroup.add(itsManualTagBtn);
		// The Set Paremeter Button
		itsParamDlgBtn = new JButton(MenuBundle
				.getValue("SET_PARAMETERS_BTN_LABEL"));
		// The action receives the itsFlexTagParam reference, so edits made in the advanced dialog
		// land in the same object that getFlexTagParam returns.
		itsParamDlgBtn.addActionListener(new ParameterDlgAction(
				itsFlexTagParam, itsParentFrame, FileBundle
						.getValue("FLEX_TAG_HELP_FILE")
						+ ".htm", FileBundle
						.getValue("FLEX_TAG_ADV_VALUE_HELP_INDEX")));

		itsManualTagBtn.setMnemonic(KeyEvent.VK_M);
		itsBestTagBtn.setMnemonic(KeyEvent.VK_A);
		itsParamDlgBtn.setMnemonic(KeyEvent.VK_P);

		// OK and Help take Cancel's sizes so the three buttons match in the button row.
		itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		// The registry must list at least one instrument, because setSelectedIndex(0) and
		// getSelectedItem().toString() below fail on an empty combo.
		itsInstrumentNameCombo = new JComboBox(InstrumentRegistry.getInstance()
				.getInstrumentNames().toArray());
		itsInstrumentNameCombo
				.addItemListener(new InstrumentSelectionListener(this));
		// Radio Button for X-TAG
		itsxTagRBtn = new JRadioButton(MenuBundle.getValue("X_TAG"), true);
		// Radio Button for MagPlex
		itsMAGPlexTagRBtn = new JRadioButton(MenuBundle.getValue("MAGPLEX_TAG"));

		itsxTagRBtn.setMnemonic(KeyEvent.VK_X);
		itsMAGPlexTagRBtn.setMnemonic(KeyEvent.VK_T);

		ButtonGroup tagTypeButtonGroup = new ButtonGroup();
		tagTypeButtonGroup.add(itsxTagRBtn);
		tagTypeButtonGroup.add(itsMAGPlexTagRBtn);
		// Each tag-type button gets its own TagTypeItemListener bound to this dialog.
		itsxTagRBtn.addItemListener(new TagTypeItemListener(this));
		itsMAGPlexTagRBtn.addItemListener(new TagTypeItemListener(this));

		itsxTagRBtn.setSelected(true);
		itsInstrumentNameCombo.setSelectedIndex(0);
		// The combo starts disabled, so getSelectedInstrument returns an empty string until
		// something enables it.
		itsInstrumentNameCombo.setEnabled(false);
		// Re-selecting index 0 fires no item event, since the combo already shows its first entry.
		// The starting count is therefore computed here directly, using itsTAGType 1.
		LinkedHashMap customFlexTagMap = ((PPTopFrame)itsParentFrame).getFlexTagManager().getTagMap(
				itsInstrumentNameCombo.getSelectedItem().toString(),
				itsTAGType, itsOligoCount);
		if (customFlexTagMap != null && !customFlexTagMap.isEmpty()) {
			itsAvailableTags = customFlexTagMap.size() - 1;
		}

	}

	protected void setLayout() {
		JPanel visibleContainer = new JPanel();
		visibleContainer.setLayout(new BoxLayout(visibleContainer,
				BoxLayout.Y_AXIS));
		// The add order fixes the vertical order: tag type and selection options on top, buttons
		// below.
		visibleContainer.add(getTopPanel());
		visibleContainer.add(getButtonPanel());
		getContentPane().add(visibleContainer);
	}

	private Component getTopPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(getInstrumentComboPanel());
		panel.add(getRadioButtonPanel());
		return panel;
	}

	/**
	 * returns radio button panel
	 */
	public JPanel getRadioButtonPanel() {
		JPanel panel = new JPanel();
		// One row of two equal cells, with automatic selection left-aligned and manual selection
		// right-aligned.
		panel.setLayout(new GridLayout(1, 2));
		JPanel autotagselection = new JPanel();
		autotagselection.setLayout(new FlowLayout(FlowLayout.LEFT));
		autotagselection.add(itsBestTagBtn);

		panel.add(autotagselection);
		JPanel manualtagselection = new JPanel();
		manualtagselection.setLayout(new FlowLayout(FlowLayout.RIGHT));
		manualtagselection.add(itsManualTagBtn);
		panel.add(manualtagselection);
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("TAG_ADDITION_OPTION")));
		return panel;
	}

	/**
	 * returns button panel
	 */
	public JPanel getButtonPanel() {
		JPanel buttonPanel = new JPanel();
		// Set Parameters sits WEST and the OK/Cancel/Help row sits EAST. The rigid area is added
		// without a constraint, so BorderLayout places it in CENTER.
		buttonPanel.setLayout(new BorderLayout());
		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(itsOkBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnPanel.add(itsCancelBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		btnPanel.add(itsHelpBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		JPanel pnlSetParamButton = new JPanel();
		pnlSetParamButton.add(itsParamDlgBtn);
		buttonPanel.add(pnlSetParamButton, BorderLayout.WEST);
		buttonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		buttonPanel.add(btnPanel, BorderLayout.EAST);
		return buttonPanel;
	}

	public JPanel getInstrumentComboPanel() {
		JPanel pnlInstrument = new JPanel();
		pnlInstrument.setLayout(new BoxLayout(pnlInstrument, BoxLayout.X_AXIS));
		JPanel instrumentX = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel instrumentM = new JPanel(new FlowLayout(FlowLayout.LEFT));
		instrumentX.add(itsxTagRBtn);
		pnlInstrument.add(instrumentX);
		pnlInstrument.add(new JLabel("     "));
		instrumentM.add(itsMAGPlexTagRBtn);
		// The combo shares the MagPlex button's panel, so it appears directly beside that option.
		instrumentM.add(itsInstrumentNameCombo);
		pnlInstrument.add(instrumentM);
		pnlInstrument.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("BORDER_TAG_TYPE")));
		return pnlInstrument;
	}
	
	/**
	 * Returns an empty string whenever the combo is disabled, which is its state after
	 * initializeComponents. Otherwise it returns the selected instrument name.
	 */
	public String getSelectedInstrument() {
		String instrumentName = "";
		if (itsInstrumentNameCombo.isEnabled()) {
			instrumentName = itsInstrumentNameCombo.getSelectedItem()
					.toString();
		}
		return instrumentName;
	}

	/**
	 * Holds the frame and help location given at construction and opens a new AdvancedFlexTagDlg
	 * on each click.
	 */
	class ParameterDlgAction extends AbstractAction {
		TopFrame itsParentFrame;

		String itsHelpFile;

		String itsInternalHelpIndex;

		public ParameterDlgAction(FlexTagParameters fullOligoParam,
				TopFrame topFrame, String helpFile, String helpIndex) {
			// This assigns the enclosing dialog's itsFlexTagParam, since this class declares no
			// field of that name. itsParentFrame, in contrast, is this class's own field and
			// shadows the outer one.
			itsFlexTagParam = fullOligoParam;
			itsParentFrame = topFrame;
			itsHelpFile = helpFile;
			itsInternalHelpIndex = helpIndex;
		}

		public void actionPerformed(ActionEvent ae) {
			// A fresh dialog is built on every click, so its fields are reloaded from
			// itsFlexTagParam each time.
			itsParameterDlg = new AdvancedFlexTagDlg(itsFlexTagParam,
					itsParentFrame, itsHelpFile, itsInternalHelpIndex);
			itsParameterDlg.showAdvanceParamDlg();
		}
	}

	public boolean isAllowRepeatedTags() {
		return isAllowRepeatedTags;
	}

	public int getAvailableTags() {
		return itsAvailableTags;
	}

	public int getTAGType() {
		return itsTAGType;
	}

	/**
	 * Edits the hairpin and self-dimer values of a FlexTagParameters object through range-checked
	 * FloatFields. OK copies the field values back into that same object.
	 */
	class AdvancedFlexTagDlg extends AbstractAdvDlg {
		/**
		 * Serves both as the fields' digit limit and as their visible column count.
		 */
		private final int MAX_DIGITES = 6;
		private IntegerField itsMaxRunLenTextFld;
		private FloatField itsSelfDimer3EndDGlimTextFld;
		FloatField itsHairpin3EndDGlimTextFld;

		private FloatField itsMultiplexDgTextFld;

		private FloatField itsMultiplexMaxTmDiffTextFld;

		private FlexTagParameters itsProbeSearchParameters;

		private String itsHelpFile;

		private String itsInternalHelpIndex;

		public AdvancedFlexTagDlg(FlexTagParameters probeSearchParameters,
				TopFrame topFrame, String helpFile, String helpIndex) {

			super(topFrame, MenuBundle.getValue("DEFAULT_PARAM_DLG_LABEL"));
			itsParentFrame = topFrame;
			itsProbeSearchParameters = probeSearchParameters;
			itsHelpFile = helpFile;
			itsInternalHelpIndex = helpIndex;
			// Base components must exist before init runs. A BadRangeException is printed, and the
			// steps after the throwing call are skipped.
			try {
				super.initializeComponents();
				init();
				addWindowListener(new AdvancedFlexTagDlgWindowListener(this));
			} catch (BadRangeException e) {
				e.printStackTrace();
			}
		}

		protected void setLayout() {
			// Clearing first lets showAdvanceParamDlg call this on every show without stacking
			// copies of the panel.
			getContentPane().removeAll();
			this.setResizable(true);
			getContentPane().add(advancePanel());
			itsHairpin3EndDGlimTextFld.requestFocus();
			pack();
			// Enter triggers OK; btnPanel makes the Default button non-default.
			getRootPane().setDefaultButton(itsOkBtn);
			itsOkBtn.setDefaultCapable(true);
		}

		public int showAdvanceParamDlg() {
			setDlgProperties();
			if (PApplication.itsOS == 2) {
				FontConfig.apply(this);
			}
			itsHairpin3EndDGlimTextFld.grabFocus();
			setVisible(true);
			return itsOption;
		}

		private void setDlgProperties() {
			setLayout();
			pack();
		}

		private void init() {
			try {
				// Each field starts at the parameter's current value and receives its LR, UR and
				// default values. A TKOutOfRangeException is printed and leaves any later field
				// unbuilt.
				itsHairpin3EndDGlimTextFld = new FloatField(
						itsProbeSearchParameters.getHairpin3EndDG(),
						itsProbeSearchParameters.getHPDG3EndLR(),
						itsProbeSearchParameters.getHPDG3EndUR(),
						itsProbeSearchParameters.getHPDG3EndDefault(),
						MAX_DIGITES);
				// Checking on focus loss covers fields that checkBounds never sees, since
				// checkBounds inspects only the focus owner.
				itsHairpin3EndDGlimTextFld.validateOnFocusLost(true);
				itsHairpin3EndDGlimTextFld.setColumns(MAX_DIGITES);
				itsSelfDimer3EndDGlimTextFld = new FloatField(
						itsProbeSearchParameters.getSelfDimer3EndDG(),
						itsProbeSearchParameters.getDimerDG3EndLR(),
						itsProbeSearchParameters.getDimerDG3EndUR(),
						itsProbeSearchParameters.getDimerDG3EndDefault(),
						MAX_DIGITES);
				itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);
				itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Resets both fields to their own defaults. itsProbeSearchParameters is not touched until
		 * setValues runs.
		 */
		public void defaultAdvValues() {
			try {
				itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld
						.getDefaultValue());
				itsSelfDimer3EndDGlimTextFld
						.setValue(itsSelfDimer3EndDGlimTextFld
								.getDefaultValue());
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Has the same effect as defaultAdvValues on the two fields.
		 */
		public void defaultAllAdvValues() {

			try {

				itsHairpin3EndDGlimTextFld.setValue(itsHairpin3EndDGlimTextFld
						.getDefaultValue());
				itsSelfDimer3EndDGlimTextFld
						.setValue(itsSelfDimer3EndDGlimTextFld
								.getDefaultValue());

			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}

		/**
		 * If the focused field fails validation, returns false without writing anything. Otherwise
		 * it copies both field values into itsProbeSearchParameters and returns true. A throw
		 * while reading the second field leaves the first value already stored and returns false.
		 */
		public boolean setValues() {
			boolean isBoundsOk = checkBounds();
			if (!isBoundsOk) {
				return isBoundsOk;
			}
			try {

				itsProbeSearchParameters.setHairpin3EndDG(itsHairpin3EndDGlimTextFld
						.getValue());

				itsProbeSearchParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld
						.getValue());
				return true;
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
			return false;
		}

		/**
		 * Writes both values without any bounds check. A throw on the self-dimer field leaves the
		 * hairpin value already stored.
		 */
		public void setAdvanceValues() {
			try {

				itsProbeSearchParameters.setHairpin3EndDG(itsHairpin3EndDGlimTextFld
						.getValue());

				itsProbeSearchParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld
						.getValue());

			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Only the component holding focus is checked, and validateText decides the result. For an
		 * invalid field, getValue is also called, so its TKOutOfRangeException is printed.
		 */
		private boolean checkBounds() {
			boolean isBoundsOk = true;
			Object object = getFocusOwner();
			if (object instanceof PJTextField) {
				isBoundsOk = ((PJTextField) object).validateText();
				try {
					if (!isBoundsOk) {
						if (object instanceof IntegerField) {
							((IntegerField) object).getValue();
						}
						if (object instanceof FloatField) {
							((FloatField) object).getValue();
						}
					}

				} catch (TKOutOfRangeException e) {
					e.printStackTrace();
				}
			}
			return isBoundsOk;
		}

		private JPanel advancePanel() {
			JLabel hairpinDgLabel = new JLabel(
					MenuBundle.getValue("MAX_HAIRPIN_LBL"));
			hairpinDgLabel.setDisplayedMnemonic(KeyEvent.VK_P);
			hairpinDgLabel.setLabelFor(itsHairpin3EndDGlimTextFld);

			JLabel selfDimerDGLabel = new JLabel(
					MenuBundle.getValue("SELF_DIMER_LBL"));
			selfDimerDGLabel.setDisplayedMnemonic(KeyEvent.VK_S);
			selfDimerDGLabel.setLabelFor(itsSelfDimer3EndDGlimTextFld);

			JPanel pnlParamLabels = new JPanel(new GridLayout(0, 1));
			pnlParamLabels.add(hairpinDgLabel);
			pnlParamLabels.add(selfDimerDGLabel);

			JPanel pnlHairpin3EndDG = new JPanel(new FlowLayout(
					FlowLayout.LEFT));
			pnlHairpin3EndDG.add(itsHairpin3EndDGlimTextFld);
			pnlHairpin3EndDG.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

			JPanel pnlMaxDimer3EndDg = new JPanel(new FlowLayout(
					FlowLayout.LEFT));
			pnlMaxDimer3EndDg.add(itsSelfDimer3EndDGlimTextFld);
			pnlMaxDimer3EndDg.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

			JPanel pnlParameterData = new JPanel(new GridLayout(0, 1));
			pnlParameterData.add(pnlHairpin3EndDG);
			pnlParameterData.add(pnlMaxDimer3EndDg);

			JPanel pnlParameterContainer = new JPanel();
			pnlParameterContainer.setLayout(new BoxLayout(pnlParameterContainer, BoxLayout.X_AXIS));
			pnlParameterContainer.add(pnlParamLabels);
			pnlParameterContainer.add(pnlParameterData);
			pnlParameterContainer.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(), MenuBundle
							.getValue("DEFAULT_PARAM_DLG_LABEL")));

			JPanel pnlParametersCont = new JPanel(new BorderLayout());
			pnlParametersCont.add(pnlParameterContainer, BorderLayout.CENTER);
			pnlParametersCont.add(btnPanel(), BorderLayout.SOUTH);
			return pnlParametersCont;

		}

		private JPanel btnPanel() {
			JButton defaultBtn = new JButton(MenuBundle
					.getValue("DIALOG_BUTTON_DEFAULT"));
			defaultBtn.setMnemonic(KeyEvent.VK_D);
			defaultBtn.addActionListener(itsBtnListener);
			// this section will prevent any events from processing by these
			// keys
			char[] chArray = { 'H', 'D' };
			int[] iArray = { KeyEvent.VK_ESCAPE };
			itsTKFldFocusManager.setIgnoreChars(chArray);
			itsTKFldFocusManager.setIgnoreKeyEvents(iArray);
			itsCancelBtn.addMouseListener(new TKFldMouseListener());
			itsHelpBtn.addMouseListener(new TKFldMouseListener());
			defaultBtn.addMouseListener(new TKFldMouseListener());
			// end of the above section

			JPanel pnlbuttons = new JPanel();
			// With one row set, GridLayout ignores the column count. The five components form five
			// equal cells, and the empty label acts as a spacer between Default and OK.
			pnlbuttons.setLayout(new GridLayout(1, 6, 5, 0));
			pnlbuttons.add(defaultBtn);
			pnlbuttons.add(new JLabel());
			pnlbuttons.add(itsOkBtn);
			pnlbuttons.add(itsCancelBtn);
			pnlbuttons.add(itsHelpBtn);
			pnlbuttons.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
			// Keeps Enter bound to OK, which setLayout makes the root pane's default button.
			defaultBtn.setDefaultCapable(false);
			return pnlbuttons;
		}

		/**
		 * Commands match the button labels, since JButton uses its text as the action command. The
		 * Default button reaches here through itsBtnListener.
		 */
		protected void actions(ActionEvent ae) {
			// user has pressed OK
			if (ae.getActionCommand()
					.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {

				// itsOption is set and the dialog is disposed whatever setValues returns.
				itsOption = JOptionPane.OK_OPTION;
				setValues();
				dispose();
			}
			// Help Button
			if (ae.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
				try {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile,
							itsInternalHelpIndex);
					itsHelpDialog.showHelp();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (ae.getActionCommand().equals(
					MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
				// Default only resets the fields; nothing reaches the parameters object until OK.
				defaultAdvValues();
			}
		}

		protected Component getIntiatorComponent() {
			return itsHairpin3EndDGlimTextFld;
		}
	}
}
