package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.utility.CommonUtils;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.toolkit300.utility.BeaconDesignerStringField;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import com.braderen.toolkit300.utility.VerticalFlowLayout;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class TaqManSearchDlg extends PAbstractDlg {

	JRadioButton				itsTaqManProbeRBtn;
	JRadioButton				itsLNAProbeRBtn;
	TaqManParamsFactory			itsTaqManParamsFactory;
	List						itsSelSeqList;
	List						itsLockList						= new ArrayList();
	private boolean[]			itsSNPArray;
	private LNADesignParameters	itsLNADesignParameters;

	TaqManParameters			itsTaqManParameters;
	TaqManPrimerParams			itsTaqManPrimerParameters;
	TaqManSearchParameters		itsTaqManSearchParameters;
	TaqManMultiplexParameters	itsTaqManMuxParameters;

	private IntegerField		itsMinProbeLenTxtFld;
	private IntegerField		itsMaxProbeLenTxtFld;
	IntegerField				itsMinPrimerLenTxtFld;
	private IntegerField		itsMaxPrimerLenTxtFld;
	IntegerField				itsMinProductTxtFld;
	IntegerField				itsMaxProductTxtFld;
	private IntegerField		itsProbeNoTxtFld;
	private IntegerField		itsLNABasesNumTxtFld;
	private IntegerField		itsLNAFreqTxtFld;
	private IntegerField		itsLNAPhaseTxtFld;

	FloatField					itsPrimerTargetTmTxtFld;
	FloatField					itsPrimerTmToleranceTxtFld;
	FloatField					itsTaqManTargetTmTxtFld;
	FloatField					itsTaqManTmToleranceTxtFld;

	JCheckBox					itsAvoidTempStructChkBox;
	JCheckBox					itsAvoidCHomologyChkBox;
	JCheckBox					itsImportPrimerChkBox;

	private JRadioButton		itsHouseKeepRBtn;
	private JRadioButton		itsMultiplexRBtn;

	private boolean				isHouseKeep						= false;
	IntegerField[]				itsSeqLenFromFldArr;
	IntegerField[]				itsSeqLenToFldArr;
	private JTextField[]		itsAccnNumTxtFldArr;
	private JRadioButton		itsOutputSensePRBtn;
	private JRadioButton		itsOutputAntisensePRBtn;
	private JRadioButton		itsPrimerSortRBtn;
	private JRadioButton		itsProbeSortRBtn;
	int							itsSelSeqCount;

	TaqManSearchDlg.AdvanceDlg	itsAdvanceDlg;
	private int[]				itsSeqLenFromArr;

	private int[]				itsSeqLenToArr;

	boolean						itsMuxStatus					= false;
	private JLabel				itsSetNameLbl;
	private JLabel				itsSetNoLbl;
	BeaconDesignerStringField	itsSetNameTxtFld;

	IntegerField				itsSetNoTxtFld;
	private List				itsLengthRangeToList			= new ArrayList();
	private List				itsLengthRangeFromList			= new ArrayList();
	boolean						isAdvanceDlgLaunched			= false;

	/**
	 * Builds the output options. Without multiplex it shows the probe count, the direction choice
	 * (hidden in housekeeping mode) and the sort choice. With multiplex it shows only the sense
	 * and antisense buttons.
	 */
	private JPanel outputOptionsPanel() {
		JLabel obj;
		JPanel ggp4;
		if (!itsMuxStatus) {
			obj = new JLabel(MenuBundle.getValue("NO_OF_TAQMANS"));
			obj.setDisplayedMnemonic('N');
			obj.setLabelFor(itsProbeNoTxtFld);
			ggp4 = new JPanel();
			JPanel ggp1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			ggp1.add(obj);
			ggp1.add(Box.createHorizontalStrut(127));
			// This empty panel is a placeholder. ggp4 is replaced below before it is returned.
			ggp1.add(ggp4);
			ggp1.add(itsProbeNoTxtFld);
			JPanel ggp2 = new JPanel();
			ggp2.setLayout(new GridLayout(1, 0, 1, 0));
			ggp2.add(itsOutputSensePRBtn);
			ggp2.add(itsOutputAntisensePRBtn);

			JPanel ggp3 = new JPanel();
			ggp3.setLayout(new GridLayout(1, 0, 1, 0));
			ggp3.add(itsPrimerSortRBtn);
			ggp3.add(itsProbeSortRBtn);

			ggp4 = new JPanel();
			ggp4.setLayout(new BoxLayout(ggp4, BoxLayout.Y_AXIS));
			// The second setLayout replaces the BoxLayout set just above, so VerticalFlowLayout is
			// the layout that takes effect.
			ggp4.setLayout(new VerticalFlowLayout());
			ggp4.add(ggp1);
			if (!isHouseKeep) {
				ggp4.add(ggp2);
			}
			ggp4.add(ggp3);
			ggp4.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_BORDER_TITLE")));
			return ggp4;
		}
		obj = new JLabel(MenuBundle.getValue("NO_OF_TAQMANS"));
		obj.setDisplayedMnemonic('N');
		obj.setLabelFor(itsProbeNoTxtFld);

		ggp4 = new JPanel();
		// More than two sequences adds 5 px and 10 px gaps between the grid cells.
		if ( itsSelSeqList.size()>2) {
			ggp4.setLayout(new GridLayout(2, 1,5,10));
		}else {
			ggp4.setLayout(new GridLayout(2, 1));
		}
		
		
		ggp4.add(itsOutputSensePRBtn);
		ggp4.add(itsOutputAntisensePRBtn);

		JPanel ggp1 = new JPanel();
		ggp1.setLayout(new BoxLayout(ggp1, BoxLayout.Y_AXIS));
		ggp1.setLayout(new VerticalFlowLayout());
		ggp1.add(ggp4);
		// The multiplex branch returns ggp4 directly, so ggp1 is built but not part of the result.
		ggp4.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_BORDER_TITLE")));
		return ggp4;
	}

	/**
	 * In multiplex mode the set-name panel is stacked under the search type panel in a two-row
	 * grid.
	 */
	public void setLayout() {
		if (itsMuxStatus) {
			JPanel ggp4 = new JPanel();
			ggp4.setLayout(new GridLayout(2, 1));
			ggp4.add(probeOptionPanel());
			ggp4.add(setNamePanel());
			getContentPane().add(ggp4, BorderLayout.NORTH);
		}
		else {
			getContentPane().add(probeOptionPanel(), BorderLayout.NORTH);
		}
		getContentPane().add(parameterPanel(), BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * After the normal pack, the three buttons are given the wider of the OK and Cancel preferred
	 * sizes so they match in width.
	 */
	@Override
	public void pack() {
		super.pack();
		setResizable(false);
		if ( itsOkBtn.getPreferredSize().width>itsCancelBtn.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
	    Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension framePrefSize = this.getSize();
        int x = (dimension.width / 2) - (framePrefSize.width / 2);
        int y = (dimension.height / 2) - (framePrefSize.height / 2);
        // The dialog is only re-centred, 10 px above the screen centre, when more than two
        // sequences are selected. Otherwise it stays where it is.
        if (itsSelSeqCount>2) {
        	this.setLocation(x,y-10);
        }
	}

	private JPanel probeOptionPanel() {
		JPanel ggp = new JPanel();
		ggp.setLayout(new GridLayout(1, 2));
		ggp.add(itsTaqManProbeRBtn);
		ggp.add(itsLNAProbeRBtn);
		ggp.setBorder(BorderFactory.createTitledBorder("Search type"));
		return ggp;
	}

	private JPanel setNamePanel() {

		JPanel ggp1 = new JPanel();
		ggp1.setLayout(new BoxLayout(ggp1, BoxLayout.X_AXIS));
		ggp1.add(itsSetNameLbl);
		ggp1.add(Box.createRigidArea(new Dimension(40, 10)));
		itsSetNameTxtFld.setPreferredSize(new Dimension(72, 22));
		itsSetNameTxtFld.setMaximumSize(new Dimension(155, 22));
		itsSetNameTxtFld.setMinimumSize(new Dimension(6, 22));
		ggp1.add(itsSetNameTxtFld);
		ggp1.add(Box.createRigidArea(new Dimension(105, 10)));
		ggp1.add(itsSetNoLbl);
		ggp1.add(Box.createRigidArea(new Dimension(40, 10)));
		itsSetNoTxtFld.setPreferredSize(new Dimension(72, 22));
		itsSetNoTxtFld.setMaximumSize(new Dimension(155, 22));
		itsSetNoTxtFld.setMinimumSize(new Dimension(6, 22));
		itsSetNoLbl.setLabelFor(itsSetNoTxtFld);
		ggp1.add(itsSetNoTxtFld);
		ggp1.add(Box.createRigidArea(new Dimension(40, 10)));
		ggp1.setBorder(BorderFactory.createTitledBorder("Multiplex set"));

		return ggp1;
	}
	
	/**
	 * Returns Locked list values.
	 * 
	 * @return Locked list values.
	 */
	public List getLockedList() {
		return itsLockList;
	}
	
	public List getLengthRangeToList() {
		return  itsLengthRangeToList;
	}

	public List getLengthRangeFromList() {
		return  itsLengthRangeFromList;
	}
	
	public Object getParameters() {
		return itsTaqManSearchParameters;
	}
	
	public void setLengthRangeChangeable(boolean isChangeble) {
		// SNP sequences keep their From field locked whatever the flag is, and their To and
		// accession fields are left untouched. Both arrays must be at least as long as
		// itsSelSeqList.
		for (int count = 0; count < itsSelSeqList.size(); count++) {
			if (itsSNPArray[count]) {
				itsSeqLenFromFldArr[count].setEditable(false);
				itsSeqLenFromFldArr[count].setEnabled(false);
				itsSeqLenFromFldArr[count].setBackground(TaqManSearchDlg.this.getBackground());
			}
			else {
				itsSeqLenFromFldArr[count].setEditable(isChangeble);
				itsSeqLenFromFldArr[count].setEnabled(isChangeble);
				itsSeqLenToFldArr[count].setEditable(isChangeble);
				itsSeqLenToFldArr[count].setEnabled(isChangeble);
				// The accession field is never made editable here; only its enabled state follows
				// the flag.
				itsAccnNumTxtFldArr[count].setEditable(false);
				itsAccnNumTxtFldArr[count].setEnabled(isChangeble);
			}
		}
		
	}
	/**
	 * Sets values on the associated objects accordingly to their user
	 * selection.
	 */

	final boolean setValues() {
		// The bounds check runs before anything is written, so a failed check leaves the parameter
		// objects unchanged. A failure later in this method can still leave earlier setters
		// applied.
		try {
			if (checkBounds() == false) {
				return false;
			}
			
			
			// Each min/max pair is stored as entered and then swapped if reversed, so min 30 with
			// max 18 is saved as min 18, max 30.
			int minProbeLength = itsMinProbeLenTxtFld.getValue();
			int maxProbeLength = itsMaxProbeLenTxtFld.getValue();
			itsTaqManParameters.setMinLength(minProbeLength);
			itsTaqManParameters.setMaxLength(maxProbeLength);
			if (minProbeLength > maxProbeLength) {
				itsTaqManParameters.setMinLength(maxProbeLength);
				itsTaqManParameters.setMaxLength(minProbeLength);
			}
			int minPrimerLength = itsMinPrimerLenTxtFld.getValue();
			int maxPrimerLength = itsMaxPrimerLenTxtFld.getValue();
			itsTaqManPrimerParameters.setMinLength(minPrimerLength);
			itsTaqManPrimerParameters.setMaxLength(maxPrimerLength);
			if (minPrimerLength > maxPrimerLength) {
				itsTaqManPrimerParameters.setMinLength(maxPrimerLength);
				itsTaqManPrimerParameters.setMaxLength(minPrimerLength);
			}

			// The probe Tm field holds an offset above the primer Tm, not an absolute value. The
			// probe's ideal Tm is the primer target plus that offset, e.g. 60 + 10 gives 70.
			itsTaqManParameters.setTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
			itsTaqManParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue() +itsTaqManTargetTmTxtFld.getValue()   );
		
			itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
			// The probe tolerance is the sum of both tolerances, e.g. 1 + 2 gives 3, while the
			// offset tolerance alone is stored separately.
			itsTaqManParameters.setTmTolerance(itsTaqManTmToleranceTxtFld.getValue() + itsPrimerTmToleranceTxtFld.getValue() );
			itsTaqManParameters.setOutputSenseProbe(itsOutputSensePRBtn.isSelected());
			itsTaqManParameters.setOutputAntiSenseProbe(itsOutputAntisensePRBtn.isSelected());
			if (itsMuxStatus)
				itsTaqManParameters.setMultiplex(true);
			else
				itsTaqManParameters.setMultiplex(false);
			itsTaqManParameters.setHouseKeeping(false);
			itsTaqManParameters.setAlternateOligoCount(itsProbeNoTxtFld.getValue());
			itsTaqManPrimerParameters.setOptimizeTm(true);
			itsTaqManPrimerParameters.setEntireSeq(false);
			itsTaqManPrimerParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
			itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
			int minProduct = itsMinProductTxtFld.getValue();
			int maxProduct = itsMaxProductTxtFld.getValue();
			itsTaqManPrimerParameters.setMinProductLen(minProduct);
			itsTaqManPrimerParameters.setMaxProductLen(maxProduct);
			if (minProduct > maxProduct) {
				itsTaqManPrimerParameters.setMinProductLen(maxProduct);
				itsTaqManPrimerParameters.setMaxProductLen(minProduct);
			}
			itsTaqManPrimerParameters.setSearchLocation(5);
			// A disabled checkbox leaves the stored primer setting as it was, so a value set
			// elsewhere is not overwritten by the checkbox's idle state.
			if (itsAvoidCHomologyChkBox.isEnabled()) {
				itsTaqManPrimerParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			}
			if (itsAvoidTempStructChkBox.isEnabled()) {
				itsTaqManPrimerParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			}
			// Only the first sequence's range goes into the primer parameters. Per-sequence ranges
			// go into the probe parameters below, so this needs at least one range field.
			itsTaqManPrimerParameters.setLengthRangeTo(itsSeqLenToFldArr[0].getValue());
			itsTaqManPrimerParameters.setLengthRangeFrom(itsSeqLenFromFldArr[0].getValue());
			itsTaqManPrimerParameters.setMultiplex(false);
			if (!itsMuxStatus) {
				itsTaqManPrimerParameters.setImportPrimers(itsImportPrimerChkBox.isSelected());
			}

			itsTaqManParameters.setAvoidCHomology(false);
			itsTaqManParameters.setAvoidTemplateStruct(false);

			int[] fromValueArget = new int[itsSeqLenFromFldArr.length];
			int[] toValueArget = new int[itsSeqLenFromFldArr.length];
			// Reversed ranges are swapped per sequence. The span after the swap must be strictly
			// below MAX_SUPPORTED_RANGE; a span equal to it is rejected too. MAX_SUPPORTED_RANGE
			// must parse as an int, or parseInt throws.
			for (int index = 0; index < itsSeqLenFromFldArr.length; index++) {
				fromValueArget[index] = itsSeqLenFromFldArr[index].getValue();
				toValueArget[index] = itsSeqLenToFldArr[index].getValue();
				if (toValueArget[index] < fromValueArget[index]) {
					int switchVar = toValueArget[index];
					toValueArget[index] = fromValueArget[index];
					fromValueArget[index] = switchVar;

				}
				int maxSupportedRange = Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE"));
				if ((toValueArget[index] - fromValueArget[index]) >= maxSupportedRange) {
					JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " "
							+ maxSupportedRange + ".", MSGBundle.getValue("INVALID_RANGE"), JOptionPane.ERROR_MESSAGE);
					// Returning here leaves the probe and primer fields above already set, but the
					// start and end ranges are not stored.
					itsSeqLenToFldArr[index].grabFocus();
					return false;
				}

			}

			itsTaqManParameters.setStartRange(fromValueArget);
			itsTaqManParameters.setEndRange(toValueArget);
			
			itsLNADesignParameters.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
			itsLNADesignParameters.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
			itsLNADesignParameters.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
			itsTaqManParameters.setLNADesignParameter(itsLNADesignParameters);
			if (itsMuxStatus) {
				itsTaqManMuxParameters.setAltMuxSetCount(itsSetNoTxtFld.getValue());
				itsTaqManMuxParameters.setMuxGroupName(itsSetNameTxtFld.getText());
			}
			itsTaqManParameters.setPrimerSort(itsPrimerSortRBtn.isSelected());
			itsTaqManParameters.setProbeSort(itsProbeSortRBtn.isSelected());
			// If the advanced dialog was never opened, its values are fetched and applied here so
			// its settings still reach the parameters.
			if (!isAdvanceDlgLaunched) {
				itsAdvanceDlg.fetchValues();
				itsAdvanceDlg.setValues();
			}

			return true;

		}
		catch (TKOutOfRangeException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Sets default values to associated objects.
	 */
	final void defaultValues() {
		try {
			itsLNADesignParameters = itsTaqManParameters.getLNADesignParameter();
			itsMinProbeLenTxtFld.setValue(itsTaqManParameters.getMinLengthDefault());
			itsMaxProbeLenTxtFld.setValue(itsTaqManParameters.getMaxLengthDefault());
			itsTaqManTargetTmTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffDefault());
			itsTaqManTmToleranceTxtFld.setValue(itsTaqManParameters.getTqPrmTmDiffTolDefault());
			itsLNABasesNumTxtFld.setValue(itsLNADesignParameters.getNumberOfLNABasesDefault());
			itsLNAFreqTxtFld.setValue(itsLNADesignParameters.getLNABaseFrequencyDefault());
			itsLNAPhaseTxtFld.setValue(itsLNADesignParameters.getLNAPhaseValueDefault());

			
			
			// Disabled radio buttons keep their current selection, so a direction forced elsewhere
			// stays in place.
			if (itsOutputSensePRBtn.isEnabled()) {
				itsOutputSensePRBtn.setSelected(true);
			}
			if (itsOutputAntisensePRBtn.isEnabled()) {
				itsOutputAntisensePRBtn.setSelected(false);
			}
			itsProbeNoTxtFld.setValue(itsTaqManParameters.getAltOligoCountDefault());
			itsMinPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMinLengthDefault());
			itsMaxPrimerLenTxtFld.setValue(itsTaqManPrimerParameters.getMaxLengthDefault());

			itsPrimerTargetTmTxtFld.setValue(itsTaqManPrimerParameters.getIdealTmDefault());

			itsPrimerTmToleranceTxtFld.setValue(itsTaqManPrimerParameters.getTmToleranceDefault());
			itsMinProductTxtFld.setValue(itsTaqManPrimerParameters.getMinProductLenDefault());
			itsMaxProductTxtFld.setValue(itsTaqManPrimerParameters.getMaxProductLenDefault());
            // The search parameters must reference itsTaqManParameters before the factory applies
            // the mode defaults to them.
            itsTaqManSearchParameters.setTaqManParameters(itsTaqManParameters);

			if (itsMuxStatus) {
				itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
						itsTaqManParamsFactory.getMuxCurrentModeType());
			}
			else {
				itsTaqManParamsFactory.setProbeParametere(itsTaqManSearchParameters,
						itsTaqManParamsFactory.getCurrentModeType());
			}
			if (!itsMuxStatus && !isHouseKeep) {
				itsImportPrimerChkBox.setSelected(false);
			}
			List targetSequencesList = itsSelSeqList;
			// Locked sequences keep their entered ranges. When nothing is locked, each range is
			// restored from the saved arrays, with -1 meaning no saved value, or reset to the
			// field default.
			if (itsLockList.size() == 0) {
				for (int index = 0; index < targetSequencesList.size(); index++) {
					// This reads the avoid-structure box before it is cleared further down, so the
					// state from before the reset decides which branch runs.
					if (itsAvoidTempStructChkBox.isSelected()) {
						int previousFromValue = itsSeqLenFromArr[index];
						int previousToValue = itsSeqLenToArr[index];
						if (previousFromValue != -1) {
							itsSeqLenFromFldArr[index].setValue(previousFromValue);
						}
						if (previousToValue != -1) {
							itsSeqLenToFldArr[index].setValue(previousToValue);
						}
					}
					else {
						itsSeqLenFromFldArr[index].setValue(itsSeqLenFromFldArr[index].getDefaultValue());
						itsSeqLenToFldArr[index].setValue(itsSeqLenToFldArr[index].getDefaultValue());
					} 

				}
			}

			if (itsMultiplexRBtn.isEnabled()) {
				itsMultiplexRBtn.setSelected(true);
			}
			else {
				itsHouseKeepRBtn.setSelected(true);
			}

			
			
			

			if (itsAvoidCHomologyChkBox.isEnabled()) {
				itsAvoidCHomologyChkBox.setSelected(false);
			}
			if (itsAvoidTempStructChkBox.isEnabled()) {
				itsAvoidTempStructChkBox.setSelected(false);
			}

			if (itsMuxStatus) {
				itsSetNoTxtFld.setValue(itsSetNoTxtFld.getDefaultValue());
			}
			
			// select adequate sorting type
			if (!itsMuxStatus) {
				// One selected sequence defaults to sorting by probe; zero or two default to
				// sorting by primer. Any other count leaves the sort choice unchanged.
				int selectedSeqCount = CommonUtils.getSelectedSeqCount(itsSelSeqList);
				if (selectedSeqCount==1) {
					itsProbeSortRBtn.setSelected(true);
				}
				if (selectedSeqCount==0 || selectedSeqCount==2) {
					itsPrimerSortRBtn.setSelected(true);
				}
				
			}
		}
		catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}
	}
}
