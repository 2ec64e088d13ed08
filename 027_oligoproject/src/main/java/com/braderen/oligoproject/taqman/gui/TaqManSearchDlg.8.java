package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SequenceInfo;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.AbstractTask;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;

public class TaqManSearchDlg extends PAbstractDlg
{
	TaqManParamsFactory itsTaqManParamsFactory;

	TaqManParameters itsTaqManParameters; 
	TaqManPrimerParams itsTaqManPrimerParameters;
	TaqManMultiplexParameters itsTaqManMuxParameters;
	TaqManSearchParameters itsTaqManSearchParameters;
	private LNADesignParameters itsLNADesignParameters;

	TaqManSearchDlg.AdvanceDlg itsAdvanceDlg;

	JTabbedPane itsTabbedPane;

	JCheckBox itsAvoidTempStructChkBox;
	JCheckBox itsAvoidCHomologyChkBox;	
	JCheckBox[] itsLockChkBoxArr;

	private JRadioButton itsOutputAntisensePRBtn;
	private JRadioButton itsOutputSensePRBtn;	 	

	JLabel itsPrimerLenRangeLbl;

	private JButton itsAdvanceBtn;
	private JButton itsRConditionBtn;

	boolean itsMuxStatus = false;

	private IntegerField itsMinProbeLenTxtFld;
	private IntegerField itsMaxProbeLenTxtFld;
	IntegerField itsMinPrimerLenTxtFld;
	private IntegerField itsMaxPrimerLenTxtFld;
	IntegerField itsMinProductTxtFld;
	IntegerField itsMaxProductTxtFld;
	IntegerField itsSetNoTxtFld;
	private IntegerField itsProbeNoTxtFld;
	private IntegerField itsLNABasesNumTxtFld;
	private IntegerField itsLNAFreqTxtFld;
	private IntegerField itsLNAPhaseTxtFld;

	FloatField itsPrimerTargetTmTxtFld;
	FloatField itsPrimerTmToleranceTxtFld;
	FloatField itsTaqManTargetTmTxtFld;
	FloatField itsTaqManTmToleranceTxtFld;
	List itsSelSeqList;

	JLabel itsAmpliconLabel;
	JLabel itsLNABaseNumLbl;
	JLabel itsLNAFreqLbl;
	JLabel itsLNAPhaseLbl;
	JLabel itsLNABaseLbl;
	JLabel itsLNABaseLbl2;

	IntegerField[] itsSeqLenFromFldArr;
	IntegerField[] itsSeqLenToFldArr;

	private int[] itsSeqLenFromArr;
	private int[] itsSeqLenToArr;

	private boolean[] itsSNPArray;

	private boolean isHouseKeep = false;

	int itsSelSeqCount;

	private List itsLengthRangeToList = new ArrayList();

	private List itsLengthRangeFromList = new ArrayList();

	/**
	 * Sized from itsSelSeqCount at the moment fields are initialised, so this holds the count's
	 * value at construction time, not any later value.
	 */
	private boolean[] itsSeqNoCheck = new boolean[itsSelSeqCount];

	private JRadioButton itsHouseKeepRBtn;

	private JRadioButton itsMultiplexRBtn;

	private JButton itsSaveAsUserDefBtn;	
	
	/**
	 * Always returns "A", whatever radio button is selected.
	 */
	public String getSearchType() {
		String radio_btn_selected = "";
		return "A";
	}

	final void fillValues() {
		try {
			itsMinProbeLenTxtFld.setValue(itsTaqManParameters.getMinLength());
			itsMaxProbeLenTxtFld.setValue(itsTaqManParameters.getMaxLength());
			itsMinPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLength());
			itsMaxPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLength());
			itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiff());
			itsTaqManTmToleranceTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTol());
			itsPrimerTargetTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTm());
			itsPrimerTmToleranceTxtFld.setValue(itsTaqManPrimerParameters.getTmTolerance());
			itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLen());
			itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLen());
			itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABases());
			itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequency());
			itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValue());
			itsProbeNoTxtFld.setValue(itsTaqManParameters.getAlternateOligoCount());
			itsAvoidCHomologyChkBox.setSelected(false);
			itsAvoidTempStructChkBox.setSelected(false);
			int lengthRangeFrom = itsTaqManPrimerParameters.getLengthRangeFrom();
			int lengthRangeTo = itsTaqManPrimerParameters.getLengthRangeTo();
			// Stored ranges are copied only for a single sequence, since one stored range cannot
			// describe several sequences.
			if (itsSelSeqCount == 1) {
				// A stored range is shown only when both ends are non-zero; a zero at either end
				// leaves the single sequence's fields as they were.
				if (!(lengthRangeFrom == 0 || lengthRangeTo == 0)) {
					itsSeqLenFromFldArr[0].setValue(lengthRangeFrom);
					itsSeqLenToFldArr[0].setValue(lengthRangeTo);
				}
			}
			// The alternate multiplex set count exists only in multiplex mode, so itsSetNoTxtFld
			// is filled only then.
			if (itsMuxStatus) {
				itsSetNoTxtFld.setValue(itsTaqManMuxParameters.getAltMuxSetCount());
			}
		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the editable state of the advanced dialog fields together; the multiplex Tm limit
	 * field is touched only in multiplex mode, so outside that mode it keeps its current state.
	 */
	public void changeStateAdvDlg(boolean state) {
		itsAdvanceDlg.itsCrossDimerInternalTextFld.setEnabled(state);
		itsAdvanceDlg.itsHairpinMaxDGlimTextFld.setEnabled(state);
		itsAdvanceDlg.itsMax3EndDGLimTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxTmMismatchTextFld.setEnabled(state);
		itsAdvanceDlg.itsMultiplexingMaxDGLimTextFld.setEnabled(state);
		if (itsMuxStatus)
			itsAdvanceDlg.itsMultiplexingMaxTmLimTextFld.setEnabled(state);
		itsAdvanceDlg.itsSelfDimer3EndDGlimTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxAmpliconNTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxPrimerTaqManDistTxtFld.setEnabled(state);
		itsAdvanceDlg.itsMaxAmpliconNTextFld.setEnabled(state);
		itsAdvanceDlg.itsMinGCClampTextFld.setEnabled(state);
		itsAdvanceDlg.itsMaxRunLenTextFld.setEnabled(state);
	}

	/**
	 * Status 0 disables both sense output buttons; every other value, including negative ones,
	 * enables them.
	 */
	private void setSenseStatus(int status) {
		switch (status) {
		case 0:
			itsOutputAntisensePRBtn.setEnabled(false);
			itsOutputSensePRBtn.setEnabled(false);
			break;
		default:
			itsOutputAntisensePRBtn.setEnabled(true);
			itsOutputSensePRBtn.setEnabled(true);
			break;
		}

	}

	/**
	 * Statements are prepared from queries looked up by name under the PRIMERPARAMETERS group.
	 */
	private void writeTaqManSearchParam() {
		String updateSelectionQuery = AbstractTask.getStatusHandler().getQuery("PRIMERPARAMETERS",
				"UPDATE_SEL_HRM_QRY");
		PreparedStatement updateSelectionQ_Stmt = AbstractTask.getLogger()
				.prepareStatement(updateSelectionQuery);

		String addPropertiesQuery = AbstractTask.getStatusHandler().getQuery("PRIMERPARAMETERS",
				"ADD_PROPS_QRY");
		PreparedStatement addPropertiesQ_Stmt = AbstractTask.getLogger()
				.prepareStatement(addPropertiesQuery);

		AbstractTask.getStatusHandler().getQuery("PRIMERPARAMETERS",
				"DELETE_PROPS_QRY");

		try {
			// One pass per selected sequence; itsSelSeqList, itsSeqLenFromFldArr and
			// itsSeqLenToFldArr must each hold at least itsSelSeqCount entries or get and array
			// access fail.
			for (int i = 0; i < itsSelSeqCount; i++) {
				SequenceInfo seqInfo = (SequenceInfo) itsSelSeqList.get(i);
				int tableIndex = seqInfo.getTableIndex();

				itsTaqManSearchParameters
						.setTaqManParameters(itsTaqManParameters);
				// The shared primer parameter object is overwritten on every pass, so after the
				// loop it holds the range of the last sequence only; per-sequence ranges survive
				// in the two lists below.
				itsTaqManPrimerParameters.setLengthRangeTo(itsSeqLenToFldArr[i]
						.getValue());
				itsTaqManPrimerParameters
						.setLengthRangeFrom(itsSeqLenFromFldArr[i].getValue());
				itsTaqManSearchParameters
						.setTaqManPrimerParameters(itsTaqManPrimerParameters);
				// These lists only grow; each call appends itsSelSeqCount more entries to whatever
				// earlier calls left.
				itsLengthRangeToList.add(new Integer(itsSeqLenToFldArr[i]
						.getValue()));
				itsLengthRangeFromList.add(new Integer(itsSeqLenFromFldArr[i]
						.getValue()));

				itsTaqManSearchParameters.setTaqManMuxParameter(itsTaqManMuxParameters);

				// The mode type passed to the factory depends on the multiplex flag, so the same
				// search parameters are stored under the multiplex mode or the current single-plex
				// mode.
				if (itsMuxStatus)
					itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
							itsTaqManParamsFactory.getMuxCurrentModeType());
				else
					itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
							itsTaqManParamsFactory.getCurrentModeType());

				// Parameters are written to the database only outside multiplex mode; in multiplex
				// mode the loop still updates the in-memory parameter objects and the range lists.
				if (!itsMuxStatus) {
					// A set flag for sequence i routes its parameters to the update statement;
					// otherwise a new properties row is added for that table index.
					if (itsSeqNoCheck[i]) {
						// Parameter order here differs from the add statement: the table index
						// binds to slot 2 and the serialized factory to slot 1.
						updateSelectionQ_Stmt.setInt(2, tableIndex);
						updateSelectionQ_Stmt.setObject(1,
								(Object) itsTaqManParamsFactory,
								java.sql.Types.JAVA_OBJECT);
						updateSelectionQ_Stmt.setInt(3, 1);
						updateSelectionQ_Stmt.setInt(4, 0);
						AbstractTask.getLogger()
								.executeStatement(updateSelectionQ_Stmt);
					} else {
						// For the add statement the table index binds to slot 1 and the factory
						// object to slot 2, mirroring the reversed layout of the update query.
						addPropertiesQ_Stmt.setInt(1, (tableIndex));
						addPropertiesQ_Stmt.setObject(2,
								(Object) (itsTaqManParamsFactory),
								java.sql.Types.JAVA_OBJECT);
						addPropertiesQ_Stmt.setInt(3, 1);
						// The primer design entry for this table index is updated before the new
						// properties row is written.
						ManagerRegistry.getPrimerDesign()
								.updateEntry(tableIndex, 0);
						addPropertiesQ_Stmt.executeUpdate();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Builds the two parameter tabs and a bottom button row whose layout depends on the multiplex
	 * flag; itsAdvanceBtn, itsSaveAsUserDefBtn and, in multiplex mode, itsRConditionBtn must
	 * already exist.
	 */
	private JPanel parameterPanel() {
		JPanel parameterPanel = new JPanel();
		parameterPanel.setLayout(new BorderLayout());

		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.addChangeListener(new SearchDlgParameterTabChangeListener(this));

		JPanel primerPanelHolder = new JPanel();
		primerPanelHolder.setLayout(new BorderLayout());

		JPanel taqManPanelHolder = new JPanel();
		taqManPanelHolder.setLayout(new BoxLayout(taqManPanelHolder,
				BoxLayout.Y_AXIS));

		itsTabbedPane
				.addTab("Primer Parameters", primerPanelHolder);

		itsTabbedPane.addTab("TaqMan\u00ae Probe Parameters", taqManPanelHolder);

		JPanel tempPanelHolder = new JPanel(new BorderLayout());
		tempPanelHolder.add(getCheckBoxPanel(), BorderLayout.NORTH);
		tempPanelHolder.add(primerParamPanel(), BorderLayout.CENTER);

		primerPanelHolder.add(tempPanelHolder, BorderLayout.NORTH);
		primerPanelHolder.add(seqLengthPanel(), BorderLayout.CENTER);

		taqManPanelHolder.add(probeParamPanel());

		taqManPanelHolder.add(getLNAParamPanel());

		taqManPanelHolder.add(outputOptionsPanel());

		JPanel bottomRightBtnPnl = new JPanel();
		JPanel advanceButtonsPanel = new JPanel();
		// Outside multiplex mode, save sits on the left and Advance on the right; in multiplex
		// mode all buttons share one horizontal row.
		if (!itsMuxStatus) {
			bottomRightBtnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
			bottomRightBtnPnl.add(itsAdvanceBtn);
			JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftPanel.add(itsSaveAsUserDefBtn);
			advanceButtonsPanel.setLayout(new BoxLayout(advanceButtonsPanel, BoxLayout.X_AXIS));
			advanceButtonsPanel.add(leftPanel);
			advanceButtonsPanel.add(bottomRightBtnPnl);
		} else {
			JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			leftPanel.add(itsSaveAsUserDefBtn);
			bottomRightBtnPnl.setLayout(new BoxLayout(bottomRightBtnPnl,
					BoxLayout.X_AXIS));
			bottomRightBtnPnl.add(leftPanel);
			bottomRightBtnPnl.add(itsRConditionBtn);
			bottomRightBtnPnl.add(Box.createRigidArea(new Dimension(5, 5)));
			// The Advance button copies the reaction condition button's preferred and maximum
			// sizes so the two line up with equal width in the horizontal box.
			itsAdvanceBtn
					.setPreferredSize(itsRConditionBtn.getPreferredSize());
			itsAdvanceBtn.setMaximumSize(itsRConditionBtn.getMaximumSize());
			bottomRightBtnPnl.add(itsAdvanceBtn);
			bottomRightBtnPnl.setBorder(BorderFactory.createEmptyBorder(5, 0,
					5, 1));
		}

		parameterPanel.add(parameterTypePanel(), BorderLayout.NORTH);
		parameterPanel.add(itsTabbedPane, BorderLayout.CENTER);

		if (!itsMuxStatus)
			parameterPanel.add(advanceButtonsPanel, BorderLayout.SOUTH);
		else
			parameterPanel.add(bottomRightBtnPnl, BorderLayout.SOUTH);

		return parameterPanel;
	}

	/**
	 * Lays out the LNA labels and fields in two single-column grids so each label lines up with
	 * its field row.
	 */
	public JPanel getLNAParamPanel() {

		JPanel numberLabelPnl = new JPanel();
		numberLabelPnl.setLayout(new java.awt.GridLayout(0, 1, 5, 5));

		itsLNABaseNumLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_BASE_NUM_LBL"));
		// Linking the label to its field lets the mnemonic key move focus to that field.
		itsLNABaseNumLbl.setLabelFor(itsLNABasesNumTxtFld);

		itsLNABaseLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_BASE_LBL"));

		itsLNABaseLbl2 = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_BASE_LBL"));

		itsLNAFreqLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_FREQUENCY_LBL"));
		itsLNAFreqLbl.setLabelFor(itsLNAFreqTxtFld);

		itsLNAPhaseLbl = new javax.swing.JLabel(TaqManBundle
				.getValue("LNA_PHASE_LBL"));
		itsLNAPhaseLbl.setLabelFor(itsLNAPhaseTxtFld);

		itsLNABaseNumLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		itsLNAFreqLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		itsLNAPhaseLbl.setDisplayedMnemonic(KeyEvent.VK_F);

		numberLabelPnl.add(itsLNABaseNumLbl);
		numberLabelPnl.add(itsLNAFreqLbl);
		numberLabelPnl.add(itsLNAPhaseLbl);

		JPanel numberPnl = new JPanel();
		numberPnl.setLayout(new java.awt.GridLayout(0, 1, 0, 5));
		JPanel lnaBaseNumberPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lnaBaseNumberPnl.add(itsLNABasesNumTxtFld);
		lnaBaseNumberPnl.add(new JLabel());
		JPanel lnaBaseFrequencyPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lnaBaseFrequencyPnl.add(itsLNAFreqTxtFld);
		lnaBaseFrequencyPnl.add(itsLNABaseLbl);
		JPanel lnaBasePhasePnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lnaBasePhasePnl.add(itsLNAPhaseTxtFld);
		lnaBasePhasePnl.add(itsLNABaseLbl2);
		numberPnl.add(lnaBaseNumberPnl);
		numberPnl.add(lnaBaseFrequencyPnl);
		numberPnl.add(lnaBasePhasePnl);

		JPanel emptyLbl = new JPanel();
		emptyLbl.add(new JLabel(" "));
		emptyLbl.add(new JLabel(" "));
		emptyLbl.add(new JLabel(" "));

		JPanel blanklabel = new JPanel();
		blanklabel.add(new JLabel(" "));
		blanklabel.add(new JLabel(" "));
		blanklabel.add(new JLabel(" "));

		JPanel blankemptyLbl = new JPanel();
		blankemptyLbl.add(new JLabel(" "));
		blankemptyLbl.add(new JLabel(" "));
		blankemptyLbl.add(new JLabel(" "));

		JPanel blankemptypanel = new JPanel();
		blankemptypanel.add(Box.createHorizontalStrut(16));
		blankemptypanel.add(Box.createHorizontalStrut(16));
		blankemptypanel.add(Box.createHorizontalStrut(16));

		JPanel blankemptypanel2 = new JPanel();
		blankemptypanel2.add(Box.createHorizontalStrut(6));
		blankemptypanel2.add(Box.createHorizontalStrut(6));
		blankemptypanel2.add(Box.createHorizontalStrut(6));

		// LNAPanel
		JPanel HolderPanel = new JPanel();
		HolderPanel.setLayout(new BoxLayout(HolderPanel, BoxLayout.X_AXIS));
		HolderPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("LNA_PARAM_PANEL_TITLE")));

		// The trailing spacer is wider in multiplex mode and the gap between labels and fields is
		// dropped, keeping the panel width consistent with the other multiplex panels.
		if (!itsMuxStatus) {
			HolderPanel.add(numberLabelPnl);
			HolderPanel.add(Box.createHorizontalStrut(8));
			HolderPanel.add(numberPnl);
			HolderPanel.add(blankemptypanel2);
		} else {
			HolderPanel.add(numberLabelPnl);
			HolderPanel.add(numberPnl);
			HolderPanel.add(blankemptypanel);
		}
		return HolderPanel;
	}

	/**
	 * Only the check box row is added to the outer panel; the radio button panel is built but not
	 * placed in it.
	 */
	public JPanel getCheckBoxPanel() {
		JPanel OuterPanel = new JPanel();
		OuterPanel.setLayout(new GridLayout(1, 1));

		OuterPanel.setBorder(BorderFactory.createTitledBorder("Search parameters"));

		JPanel ChkBoxPanel = new JPanel();
		ChkBoxPanel.setLayout(new GridLayout(1, 2));
		ChkBoxPanel.add(itsAvoidTempStructChkBox);
		ChkBoxPanel.add(itsAvoidCHomologyChkBox);

		JPanel RdoBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		if (isHouseKeep) {
			RdoBoxPanel.add(itsMultiplexRBtn);
			// The housekeeping option is offered only when more than one sequence is selected.
			if (itsSelSeqList.size() > 1)
				RdoBoxPanel.add(itsHouseKeepRBtn);
		}

		OuterPanel.add(ChkBoxPanel);
		return OuterPanel;
	}

	public void setPrimerTextFld(boolean fld_status) {
		itsAmpliconLabel.setEnabled(fld_status);
		itsMinProductTxtFld.setEnabled(fld_status);
		itsMaxProductTxtFld.setEnabled(fld_status);
		itsMinPrimerLenTxtFld.setEnabled(fld_status);
		itsMaxPrimerLenTxtFld.setEnabled(fld_status);
		itsPrimerLenRangeLbl.setEnabled(fld_status);
	}

	/**
	 * rangeValues true restores the saved per-sequence ranges; false resets them to defaults. Both
	 * passes rely on itsLockChkBoxArr, itsSNPArray and the range arrays holding itsSelSeqCount
	 * entries.
	 */
	final void setRangeTextFldsValues(boolean rangeValues) {
		try {

			// Locked sequences are skipped in both passes, so their enabled state and values are
			// left as the user set them.
			for (int i = 0; i < itsSelSeqCount; i++) {
				if (!itsLockChkBoxArr[i].isSelected()) {
					// SNP sequences follow rangeValues directly while other sequences get the
					// opposite state, so the two kinds are never enabled together.
					if (itsSNPArray[i]) {
						itsSeqLenFromFldArr[i].setEnabled(rangeValues);
						itsSeqLenToFldArr[i].setEnabled(rangeValues);
					} else {
						itsSeqLenFromFldArr[i].setEnabled(!rangeValues);
						itsSeqLenToFldArr[i].setEnabled(!rangeValues);
					}
				}
			}

			for (int i = 0; i < itsSelSeqCount; i++) {
				if (rangeValues) {
					// A stored value of -1 marks an end with no saved range; that end falls back
					// to the field's default value.
					int fromFieldValue = itsSeqLenFromArr[i];
					int toFieldValue = itsSeqLenToArr[i];

					if (!itsLockChkBoxArr[i].isSelected()) {
						if (fromFieldValue != -1)
							itsSeqLenFromFldArr[i].setValue(fromFieldValue);
						else
							itsSeqLenFromFldArr[i]
									.setValue(itsSeqLenFromFldArr[i].getDefaultValue());

						if (toFieldValue != -1)
							itsSeqLenToFldArr[i].setValue(toFieldValue);
						else
							itsSeqLenToFldArr[i]
									.setValue(itsSeqLenToFldArr[i].getDefaultValue());
					}
				} else {
					if (!itsLockChkBoxArr[i].isSelected()) {
						itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i]
								.getDefaultValue());
						itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i]
								.getDefaultValue());
					}
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Copies a saved parameter set into the main and advanced fields; the multiplex Tm limit is
	 * read only in multiplex mode, because only then is the multiplex parameter used.
	 */
	public void setParameterFields(TaqManSearchParameters taqManSearchParameters) {
		try {
			itsMaxProductTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getMaxProductLen());
			itsMinProductTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getMinProductLen());
			itsPrimerTargetTmTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getIdealTm());
			itsPrimerTmToleranceTxtFld.setValue(taqManSearchParameters
					.getTaqManPrimerParameters().getTmTolerance());
			// The target probe Tm difference is read from this dialog's own TaqMan parameters, not
			// from the passed-in set.
			itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters
					.getTqPrmTmDiff());
			itsTaqManTmToleranceTxtFld.setValue(taqManSearchParameters
					.getTaqManParameters().getTqPrmTmDiffTol());
			itsAdvanceDlg.itsCrossDimerInternalTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getCrossDimerInternalDG());
			itsAdvanceDlg.itsMaxRunLenTextFld
					.setValue(taqManSearchParameters.getTaqManPrimerParameters().getMaxRunLen());
			itsAdvanceDlg.itsHairpinMaxDGlimTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getHairpinInternalDG());
			itsAdvanceDlg.itsMax3EndDGLimTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().get3EndDGlimit());
			itsAdvanceDlg.itsMaxTmMismatchTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getMaxTmMismatch());
			itsAdvanceDlg.itsMultiplexingMaxDGLimTextFld
					.setValue(taqManSearchParameters
							.getTaqManParameters().getMultiplexDGlimit());
			if (itsMuxStatus)
				itsAdvanceDlg.itsMultiplexingMaxTmLimTextFld
						.setValue(taqManSearchParameters
								.getTaqManMuxParameter().getMuxTmDiffLimit());
			itsAdvanceDlg.itsSelfDimer3EndDGlimTextFld
					.setValue(taqManSearchParameters
							.getTaqManParameters().getSelfDimerInternalDG());
			itsAdvanceDlg.itsMaxAmpliconNTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getMaxAmpliconN());
			itsAdvanceDlg.itsMaxPrimerTaqManDistTxtFld
					.setValue(taqManSearchParameters
							.getTaqManParameters().getMaxPriTqDiff());
			itsAdvanceDlg.itsMinGCClampTextFld
					.setValue(taqManSearchParameters
							.getTaqManPrimerParameters().getMinGCClamp());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Initial focus goes to the minimum primer length field.
	 */
	@Override
	protected Component getIntiatorComponent() {
		return itsMinPrimerLenTxtFld;
	}
}
