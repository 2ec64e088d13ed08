package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.data.LNADesignParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;
import java.util.List;
import javax.swing.JRadioButton;

public class TaqManSearchDlg extends PAbstractDlg  {

	List itsSelSeqList;


	boolean itsMuxStatus = false;

	TaqManPrimerParams itsTaqManPrimerParameters;
	TaqManParameters itsTaqManParameters;
	TaqManMultiplexParameters itsTaqManMuxParameters;
	
	private TaqManParamsFactory itsLastTaqManParamsFactory;

	private boolean isTemplateSearchedOnSeq;

	private boolean isCHomologySearchedOnSeq;

	JRadioButton itsTaqManProbeRBtn;

	JRadioButton itsLNAProbeRBtn;

	
	private IntegerField itsMinProbeLenTxtFld;

	private IntegerField itsMaxProbeLenTxtFld;
	
	IntegerField itsMinPrimerLenTxtFld;

	
	private IntegerField itsMaxPrimerLenTxtFld;
	
	IntegerField itsMinProductTxtFld;

	
	IntegerField itsMaxProductTxtFld;
	
	private IntegerField itsProbeNoTxtFld;

	private IntegerField itsLNABasesNumTxtFld;

	
	private IntegerField itsLNAFreqTxtFld;
	
	private IntegerField itsLNAPhaseTxtFld;

	
	FloatField itsPrimerTargetTmTxtFld;

	
	FloatField itsPrimerTmToleranceTxtFld;

	
	FloatField itsTaqManTargetTmTxtFld;

	
	FloatField itsTaqManTmToleranceTxtFld;
	
	private int itsSnpStatus;
	
	private JRadioButton itsPrimerSortRBtn;

	private JRadioButton itsProbeSortRBtn;
	
	
	/**
	 * Builds a new factory from the dialog fields for the current mode type only; any range error
	 * or failed bounds check gives an empty default factory instead.
	 */
	private TaqManParamsFactory getParametersToSaveAsUserDefinedSet(){

		TaqManParamsFactory lParameterSet = new TaqManParamsFactory();
		// Probe types: 11 = TaqMan probe, 12 = LNA probe
		int lProbeType = 11;
		// Mode types: 0 = TaqMan, 1 = LNA, 2 = multiplex TaqMan, 3 = multiplex LNA
		int lCurrentModeType = 0;
		
		if(itsTaqManProbeRBtn.isSelected()){
			lProbeType = 11;
			// The mode type combines probe type and multiplex state; if neither radio button is
			// selected it stays 0 with probe type 11.
			if(itsMuxStatus == true){
				lCurrentModeType = 2;
			}
			else{
				lCurrentModeType = 0;
			}

		}else if(itsLNAProbeRBtn.isSelected()){
			lProbeType = 12;
			if(itsMuxStatus == true){
				lCurrentModeType = 3;
			}
			else{
				lCurrentModeType = 1;
			}
		}

		// Multiplex and non-multiplex modes are stored as separate current-mode entries, so only
		// the one matching the dialog state is changed.
		if(itsMuxStatus == true){
			lParameterSet.setMuxCurrentModeType(lCurrentModeType);
		}
		else{
			lParameterSet.setCurrentModeType(lCurrentModeType);
		}

		TaqManSearchParameters lSearchParameters = lParameterSet.getProbeParametere(lCurrentModeType);

		TaqManPrimerParams lTaqManPrimerParam = lSearchParameters.getTaqManPrimerParameters();
		TaqManParameters lTaqManParamGeneral = lSearchParameters.getTaqManParameters();
		LNADesignParameters lLNAParam = lTaqManParamGeneral.getLNADesignParameter();
		TaqManMultiplexParameters lMuxTaqManParams = lSearchParameters.getTaqManMuxParameter();

		lTaqManParamGeneral.setTaqManParamType(lProbeType);

		try{
			// Returns before any field is read, so a failed check never leaves a partly filled
			// set.
			if (!checkBounds ())
			{
				return new TaqManParamsFactory();
			}

			int lMinLength = itsMinProbeLenTxtFld.getValue();
            int lMaxLength = itsMaxProbeLenTxtFld.getValue();
			lTaqManParamGeneral.setMinLength(lMinLength);
			lTaqManParamGeneral.setMaxLength(lMaxLength);

			// The entered bounds are swapped rather than rejected; e.g. min 30 and max 20 are
			// stored as 20 to 30. The same applies to primer and product lengths below.
			if (lMinLength > lMaxLength)
			{
				lTaqManParamGeneral.setMinLength(lMaxLength);
				lTaqManParamGeneral.setMaxLength(lMinLength);
			}

//			General parameters txt fields:
			lTaqManParamGeneral.setTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
			
			// The probe's ideal Tm is the primer target Tm plus the probe offset, so the offset
			// field is relative; e.g. primer 60.0 and offset 10.0 give a probe Tm of 70.0.
			lTaqManParamGeneral.setIdealTm(itsPrimerTargetTmTxtFld.getValue()+itsTaqManTargetTmTxtFld.getValue());
			lTaqManParamGeneral.setTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
			
			// The probe tolerance is the sum of both tolerance fields; e.g. 1.0 and 2.0 give 3.0.
			lTaqManParamGeneral.setTmTolerance(itsTaqManTmToleranceTxtFld.getValue()+itsPrimerTmToleranceTxtFld.getValue());
			
			
			lLNAParam.setLNABaseFrequency(itsLNAFreqTxtFld.getValue());
			lLNAParam.setLNAPhaseValue(itsLNAPhaseTxtFld.getValue());
			lLNAParam.setNumberOfLNABases(itsLNABasesNumTxtFld.getValue());
			lTaqManParamGeneral.setLNADesignParameter(lLNAParam);

			// Alternate count and sort order are only taken in single-plex mode; multiplex sets
			// keep the factory defaults.
			if(itsMuxStatus == false){
				lTaqManParamGeneral.setAlternateOligoCount(itsProbeNoTxtFld.getValue());

				/**
				 * Probe Redundancy (Sort by)
				 */
				lTaqManParamGeneral.setPrimerSort(itsPrimerSortRBtn.isSelected());
				lTaqManParamGeneral.setProbeSort(itsProbeSortRBtn.isSelected());
			}
			if(itsMuxStatus == true){
				lTaqManParamGeneral.setMultiplex(true);
			}
			else{
				lTaqManParamGeneral.setMultiplex(false);
			}
			lTaqManParamGeneral.setHouseKeeping(false);

			int lPrimerMinLength = itsMinPrimerLenTxtFld.getValue();
			int lPrimerMaxLength = itsMaxPrimerLenTxtFld.getValue();
			lTaqManPrimerParam.setMinLength(lPrimerMinLength);
			lTaqManPrimerParam.setMaxLength(lPrimerMaxLength);

			if (lPrimerMinLength > lPrimerMaxLength)
			{
				lTaqManPrimerParam.setMinLength(lPrimerMaxLength);
				lTaqManPrimerParam.setMaxLength(lPrimerMinLength);
			}
			lTaqManPrimerParam.setOptimizeTm(true); //it is always checked in TaqMan Probe
			lTaqManPrimerParam.setEntireSeq(false); //it is always not checked in TaqMan Probe

			lTaqManPrimerParam.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
			lTaqManPrimerParam.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
						
			int lMinProductLength = itsMinProductTxtFld.getValue();
			int lMaxProductLength = itsMaxProductTxtFld.getValue();
			
			lTaqManPrimerParam.setMinProductLen(lMinProductLength);
			lTaqManPrimerParam.setMaxProductLen(lMaxProductLength);

			if (lMinProductLength > lMaxProductLength)
			{
				lTaqManPrimerParam.setMinProductLen(lMaxProductLength);
				lTaqManPrimerParam.setMaxProductLen(lMinProductLength);
			}
			lTaqManPrimerParam.setMultiplex(false);

//			Advance Parameters inherits from Current TaqManSearchParameters
			lTaqManParamGeneral.setGCCheck(itsTaqManParameters.isGCCheck());
			lTaqManParamGeneral.setHairpinInternalDG(itsTaqManParameters.getHairpinInternalDG());
            lTaqManParamGeneral.setHairpin3EndDG(itsTaqManParameters.getHairpin3EndDG());
            lTaqManParamGeneral.setSelfDimerInternalDG(itsTaqManParameters.getSelfDimerInternalDG());
            lTaqManParamGeneral.setSelfDimerDG3EndDG(itsTaqManParameters.getSelfDimer3EndDG());
            lTaqManParamGeneral.setMaxRunLen(itsTaqManParameters.getMaxRunLen());

            /*************
			 * TaqManPrimerParams Fields from the current TaqManPrimerParams
			 **************/
			lTaqManPrimerParam.setHairpinInternalDG(itsTaqManPrimerParameters.getHairpinInternalDG());
            lTaqManPrimerParam.setHairpin3EndDG(itsTaqManPrimerParameters.getHairpin3EndDG());
            lTaqManPrimerParam.setSelfDimerInternalDG(itsTaqManPrimerParameters.getSelfDimerInternalDG());
            lTaqManPrimerParam.setSelfDimerDG3EndDG(itsTaqManPrimerParameters.getSelfDimer3EndDG());
            lTaqManPrimerParam.setMaxRunLen(itsTaqManPrimerParameters.getMaxRunLen());
            lTaqManPrimerParam.set3EndDGlimit(itsTaqManPrimerParameters.get3EndDGlimit());
			// The multiplex GC clamp and Tm difference limit are only copied in multiplex mode,
			// since only that mode uses them.
			if(itsMuxStatus == true){
				lTaqManPrimerParam.setMuxMinGCClamp(itsTaqManPrimerParameters.getMuxMinGCClamp());
			}
			lTaqManPrimerParam.setMinGCClamp(itsTaqManPrimerParameters.getMinGCClamp());
			lTaqManPrimerParam.setMaxAmpliconN(itsTaqManPrimerParameters.getMaxAmpliconN());
			lTaqManPrimerParam.setMaxTmMismatch(itsTaqManPrimerParameters.getMaxTmMismatch());
			lTaqManParamGeneral.setMultiplexDGlimit(itsTaqManParameters.getMultiplexDGlimit());
			if(itsMuxStatus == true){
				lMuxTaqManParams.setMuxTmDiffLimit(itsTaqManMuxParameters.getMuxTmDiffLimit());
			}
			lTaqManPrimerParam.setCrossDimer3EndDG(itsTaqManPrimerParameters.getCrossDimer3EndDG());
			lTaqManPrimerParam.setCrossDimerInternalDG(itsTaqManPrimerParameters.getCrossDimerInternalDG());

			lTaqManParamGeneral.setMaxPriTqDiff(itsTaqManParameters.getMaxPriTqDiff());

			lTaqManParamGeneral.setGCpercentageMin(itsTaqManParameters.getGCpercentageMin());

			lTaqManParamGeneral.setGCpercentageMax(itsTaqManParameters.getGCpercentageMax());

			lTaqManParamGeneral.setGCPerChecked(itsTaqManParameters.isGCPerChecked());

			lTaqManPrimerParam.setGCCountChecked(itsTaqManPrimerParameters.getGCCountChecked());

			lTaqManPrimerParam.setMaxGCCount(itsTaqManPrimerParameters.getMaxGCCount());

			lTaqManPrimerParam.setAvoidTBaseAt3End(itsTaqManPrimerParameters.getAvoidTBaseAt3End());

			lTaqManParamGeneral.setAvoidGBaseAt5End(itsTaqManParameters.isAvoidGBaseAt5End());

		}
		catch(TKOutOfRangeException lException){
			lException.printStackTrace();
			return new TaqManParamsFactory();
		}
		return lParameterSet;

	}


	/**
	 * Returns the stored factory after making its LNA probe type agree with the SNP status; this
	 * changes the stored factory in place.
	 */
	final TaqManParamsFactory getLastSearchParam()
	{

		int lCurrentModeType = itsLastTaqManParamsFactory.getCurrentModeType();

		// The probe type is read from slot 1 whatever the current mode is, because slot 1 holds
		// the non-multiplex LNA set.
		int lProbeType = itsLastTaqManParamsFactory.getProbeParametere(1).getTaqManParameters().getTaqManParamType();

		// 12 and 14 are the two LNA probe types; the SNP status decides which one applies
		if((lProbeType == 12 && itsSnpStatus == 1) ||
				(lProbeType == 14 && itsSnpStatus != 1))
		{
			TaqManParameters lTaqManParams;
			if(lProbeType == 12){
				lTaqManParams = new TaqManParameters(14);
			}
			else{
				lTaqManParams = new TaqManParameters(12);
			}
			TaqManPrimerParams lTaqManPrimerParams = new TaqManPrimerParams();
			TaqManMultiplexParameters lTaqManMuxParams = new TaqManMultiplexParameters();
			TaqManSearchParameters lSearchParameters = new TaqManSearchParameters();

			// With a single selected sequence the rebuilt set sorts by probe rather than by
			// primer.
			if(itsSelSeqList.size() == 1){
				lTaqManParams.setProbeSort(true);
				lTaqManParams.setPrimerSort(false);

			}
			lSearchParameters.setTaqManParameters(lTaqManParams);
			lSearchParameters.setTaqManPrimerParameters(lTaqManPrimerParams);
			lSearchParameters.setTaqManMuxParameter(lTaqManMuxParams);
			itsLastTaqManParamsFactory.setProbeParametere(lSearchParameters,1);

		}

		// This reads from the factory after slot 1 may have been replaced above, so an LNA mode
		// gets the rebuilt parameters rather than the stale ones.
		TaqManSearchParameters lSearchParameters = itsLastTaqManParamsFactory.getProbeParametere(itsLastTaqManParamsFactory.getCurrentModeType());


		TaqManPrimerParams lTaqManPrimerParams = lSearchParameters.getTaqManPrimerParameters();

		boolean lTemplateSearchedOnSeq = true;
		boolean lCHomologySearchedOnSeq = true;

		if(itsSnpStatus != 0){
			lTemplateSearchedOnSeq = false;
			lCHomologySearchedOnSeq = false;

			lTaqManPrimerParams.setAvoidCHomology(lCHomologySearchedOnSeq);
			lTaqManPrimerParams.setAvoidTemplateStruct(lTemplateSearchedOnSeq);

			// When SNP status is non-zero, both the current slot and its non-multiplex sibling (0
			// or 1) get structure and cross-homology avoidance turned off, so switching probe type
			// keeps the setting.
			if(lCurrentModeType == 0){
				itsLastTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidCHomology(lCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(1).getTaqManPrimerParameters().setAvoidTemplateStruct(lTemplateSearchedOnSeq);
			}
			else{
				itsLastTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidCHomology(lCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(0).getTaqManPrimerParameters().setAvoidTemplateStruct(lTemplateSearchedOnSeq);
			}

		}

		return itsLastTaqManParamsFactory;

	}


	/**
	 * Multiplex counterpart of getLastSearchParam, working on slots 2 and 3 and the multiplex
	 * current mode type; it also updates the dialog's template and cross-homology flags.
	 */
	final TaqManParamsFactory getLastMUXTaqManSearchParam(){

		int lCurrentModeType = itsLastTaqManParamsFactory.getMuxCurrentModeType();

		// Slot 3 holds the multiplex LNA set; its probe type is swapped between 12 and 14 to match
		// the SNP status, as in getLastSearchParam.
		TaqManSearchParameters lSearchParameters = itsLastTaqManParamsFactory.getProbeParametere(3);
		int lProbeType = lSearchParameters.getTaqManParameters().getTaqManParamType();
		if((lProbeType == 12 && itsSnpStatus == 1) ||
				(lProbeType == 14 && itsSnpStatus != 1))
		{
			TaqManParameters lTaqManParams;
			if(lProbeType == 12){
				lTaqManParams = new TaqManParameters(14);
			}
			else{

				lTaqManParams = new TaqManParameters(12);
			}
			// The rebuilt multiplex set keeps the existing primer and multiplex parameters and
			// replaces only the probe parameters, unlike the non-multiplex case, which starts from
			// fresh defaults.
			TaqManPrimerParams lTaqManPrimerParams = lSearchParameters.getTaqManPrimerParameters();
			TaqManMultiplexParameters lTaqManMuxParameters = lSearchParameters.getTaqManMuxParameter();
			TaqManSearchParameters lNewSearchParameters = new TaqManSearchParameters();
			lNewSearchParameters.setTaqManParameters(lTaqManParams);
			lNewSearchParameters.setTaqManPrimerParameters(lTaqManPrimerParams);
			lNewSearchParameters.setTaqManMuxParameter(lTaqManMuxParameters);

			itsLastTaqManParamsFactory.setProbeParametere(lNewSearchParameters,3);

		}
		// This is looked up after slot 3 may have been replaced, so the primer parameters come
		// from the current multiplex mode's set.
		TaqManPrimerParams lTaqManPrimerParams = itsLastTaqManParamsFactory.getProbeParametere(itsLastTaqManParamsFactory.getMuxCurrentModeType()).getTaqManPrimerParameters();

		isTemplateSearchedOnSeq = true;
		isCHomologySearchedOnSeq = true;

		if(itsSnpStatus != 0){
			isTemplateSearchedOnSeq = false;
			isCHomologySearchedOnSeq = false;
			lTaqManPrimerParams.setAvoidCHomology(isCHomologySearchedOnSeq);
			lTaqManPrimerParams.setAvoidTemplateStruct(isTemplateSearchedOnSeq);

			// Mode 2 is the current slot, so its sibling is 3; in any other mode the sibling is 2.
			// Both end up with avoidance off.
			if(lCurrentModeType == 2){
				itsLastTaqManParamsFactory.getProbeParametere(3).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(3).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
			}
			else{
				itsLastTaqManParamsFactory.getProbeParametere(2).getTaqManPrimerParameters().setAvoidCHomology(isCHomologySearchedOnSeq);
				itsLastTaqManParamsFactory.getProbeParametere(2).getTaqManPrimerParameters().setAvoidTemplateStruct(isTemplateSearchedOnSeq);
			}

		}

		return itsLastTaqManParamsFactory;
	}


}
