package com.braderen.common.beacon.selection;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SequenceAligner;
import com.braderen.common.general.data.ProgramSettings;
import com.braderen.common.general.data.StatusConstants;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.search.OligoSearch;
import com.braderen.common.oligo.selection.ProbeBuilder;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.selection.ProbeGenerator;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.app.OligoProjectApp;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This class allows for the evaluation of an user-generated (custom) beacon.
 * Checks the beacon against the amplicon and the chosen primer pair and scores it.
 *
 */
public class BeaconEvaluator extends BeaconGenerator {
	/**
	 * Evaluates a user-entered beacon. Without a primer pair, the whole amplicon is searched and
	 * the beacon is not scored.
	 */
	private ManualBeaconParameters params;
	private int stemLength;
	private String beaconSeq;
	private boolean noPrimers = false;
	private List alternatives = new ArrayList();
			
	/**
	 * Default constructor, initializes all attributes. 
	 * @param amplicon the amplicon sequence within which the beacon will be searched.
	 * @param snp the Snp object that is being tested.
	 * @param seqAlignment the pairwise alignment of 2 sequences
	 * @param params the ManualBeaconParameters object that contains the user-entered
	 * information about the beacon being evaluated (mainly the beacon sequence).
	 * @param rc the ReactionConditions object used to store the current settings
	 * of concentration values, the fluorophore, and quencher.
	 * @param ps the ProgramSettings object that stores the prefs for the selected
	 * chemistry.
	 * @param primerPair the PrimerPair object for which a beacon was generated.  This is
	 * used when finding the compatible beacons.
	 */
	public BeaconEvaluator(String amplicon, Snp snp, SequenceAligner seqAlignment, 
			ManualBeaconParameters params, ReactionConditions rc, ProgramSettings ps, 
			PrimerPair primerPair) {
		super(amplicon, snp, seqAlignment, params, rc, ps, primerPair, new OligoSearch());
		this.params = params;
		beaconSeq = this.params.getBeaconSeq();
		stemLength = this.params.getStemLen();
		if(this.primerPair == null){
			noPrimers = true;
		}
	}
	
	/**
	 * This method evaluates the beacon entered into the Beacon object 
	 * passed into the instance member variable params of type ManualBeaconParameters.  
	 * @return the status of the operation, 0 for success, 1 for failure.
	 */
	@Override
	public int evaluateBeacon(){
		// The progress bar is advanced to half its total when there are primers and to a quarter
		// when there are none.
		int denominator = job.getProgressTotal() / 2;
		if (noPrimers){
			denominator = job.getProgressTotal() / 4;
		}
		int currentValue = denominator;
		progress.updateCurrentValue(currentValue);

		if (ampliconLength < 2 * minSegmentLength) {
			showMessage( BeaconBundle.getValue( 
					"BCN_ADD_ERR_SMLSEQ" ) + ampliconLength + ").");
			return status;
		}
		int aStart, aEnd;
		if (noPrimers){
			aStart = 1;
			aEnd = amplicon.length();
		}
		else {
			// The search window starts after the sense primer plus a stem length and 6 bases, and
			// ends before the antisense primer less the same margin. For example, a primer at 10
			// of length 20 with a stem of 5 gives aStart = 41.
			aStart = primerPair.getSensePrimer().getstartPos() + primerPair.getSensePrimer().getLength() +
						stemLength + 6;
			aEnd = primerPair.getAntiSensePrimer().getstartPos() -
						( primerPair.getAntiSensePrimer().getLength() + stemLength + 6 );
		}

		if ( aEnd <= aStart ) {
			showMessage( BeaconBundle.getValue(
				"SMALL_MANUUAL_BEACON_AMPLICON" ) );
		}
		else {
			// The positions are 1-based and inclusive, hence aStart - 1.
			ampliconRegion = amplicon.substring( aStart - 1, aEnd );
			// checking the beacon sequence existence in amplicon
			String beaconCore = beaconSeq.substring(stemLength, beaconSeq.length() - stemLength);
			String amplSequence = getSequenceSegment(job.getSequenceId());
			// A non-zero result means the core was found in neither strand of the window. The
			// status field then stays 1 for every later return.
			if (checkInAmplicon(beaconCore)!=0) {
				if(!noPrimers){
					String cMessage = "";
					if (checkCompatibility(amplSequence) == 0)
						cMessage = BeaconBundle.getValue(
								"BEACON_NOT_COMPATIABLE_IN_AMPL");
					else
						cMessage = BeaconBundle.getValue(
								"BEACON_NOT_FOUND_IN_AMPL");
						
					// If the user answers yes, one alternative beacon is built from the core and
					// scored against the whole sequence segment.
					int returnValue = JOptionPane.showConfirmDialog(	
							new JFrame(),
							cMessage,
							"Evaluate confirm",
							JOptionPane.YES_NO_OPTION);
						// building the alternatives list
					if (returnValue == JOptionPane.YES_OPTION) {
						String beaconSequence = extractBeaconCore(amplSequence);
						alternatives = buildAlternatives(checkCompatibility(
								amplSequence), beaconSequence);
						showMessage( BeaconBundle.getValue("BEACON_NOT_COMPATIBLE_STATUS_MSG"));
						return status;
					}
					else{
						progress.setDone();
						return status;
					}
				}
				else{
					return status;
				}
			}
			// the beacon core was found: generate the probe and submit the whole beacon
			ProbeGenerator probeGenerator = new ProbeGenerator(amplicon, seqAlignment, progress, params,
					conditions, job, beaconCore);
			probeGenerator.setTemperature(conditions.getBeaconTemperature());
			// A status of 0 means a probe was found in the window and the full beacon is
			// submitted.
			status = probeGenerator.generate(aStart, aEnd);
			if (status == 0) {
				Probe probe = probeGenerator.getProbe();
				BeaconSubmitter beaconSubmitter = new BeaconSubmitter(progress, job);
				String otherParms = "&REG_NO=" + params.getRegNo()
						+ "&BATCHNO=" + params.getBatchNo()
						+ "&ACTIVATIONTYPE=" + params.getActivationType()
						+ "&REGISTRATIONTYPE=" + params.getRegistrationType()
						+ "&STEMAIL=" + params.getStudentEMailAdd()
						+ "&MACHINEID=" + params.getMachineID();
				try {
					beaconSubmitter.submit( beaconSeq + ";", params.getEMailAdd(), otherParms );
				}
				catch( UnknownHostException ue ) {
					progress.setDone();
					progress.close();
					MessageDialog.showDlg( BeaconBundle.getValue( 
							"USER_OFFLINE" ) );
					return status;
				}
				catch( InvalidFileException ie ) {
					status = 1;
					progress.setDone();
					progress.close();
					MessageDialog.showDlg(
							GeneralBundle.getValue( 
									"INVALID_FILE_EXCEPTION" ) );
					return status;
				}
				catch( IOException ioe ) {
					// An IO or other failure still leads on to the result lookups below, which
					// depend on whatever the submitter holds.
					showMessage( BeaconBundle.getValue( "IO_EXCEPTION" ) );
				}
				catch( Exception e ) {
				}
				Beacon beacon = new Beacon( job.getSequenceId(), probe );
				beacon.setBeaconSeq( beaconSeq );
				beacon.setStructure( beaconSubmitter.getStructures()[0] );
				beacon.setBeaconTm( beaconSubmitter.getTms()[0] );
				beacon.setAllStructure( beaconSubmitter.getAllStructures()[0] );
				beacon.setStem( beaconSeq.substring( 0, stemLength ) );
				if (!noPrimers) {
					// Only primer-based beacons are scored. The ideal Tm is taken relative to the
					// pair's optimal annealing temperature.
					beacons.add( scoreBeacon( beacon, primerPair.getProdTaOpt() ) );
				}
				else {
					beacons.add( beacon );
				}
				updateResults(beacons);
			}
			else {
				if (!noPrimers) {
					String cMessage = BeaconBundle.getValue(
							"BEACON_NOT_COMPATIABLE_IN_AMPL");
					int returnValue = JOptionPane.showConfirmDialog(
							new JFrame(),
							cMessage,
							"Evaluate confirm",
							JOptionPane.YES_NO_OPTION);
					if (returnValue == JOptionPane.YES_OPTION) {
						String beaconSequence = extractBeaconCore(amplSequence);
						alternatives = buildAlternatives(checkCompatibility(
								amplSequence), beaconSequence);
						showMessage( BeaconBundle.getValue("BEACON_NOT_COMPATIBLE_STATUS_MSG"));
						return status;
					}
					else{
						progress.setDone();
						return status;
					}
				}
				if (noPrimers) {
					return status;
				}
			}
		}	
		currentValue = denominator;
		progress.updateCurrentValue(currentValue);
		return status;
	}
	
	/**
	 * This method checks for the existence of the beacon in the amplicon
	 * region, in forward or reverse direction.
	 * @param amplSeq the beacon sequence without its stem
	 * @return int the status, set to 1 if the beacon is found in neither direction.
	 */
	private int checkInAmplicon(String amplSeq){
		// Both the core and its reverse complement are searched, so a beacon on either strand
		// counts as found.
		if ((ampliconRegion.indexOf(amplSeq)==-1) && (ampliconRegion.indexOf(SequenceUtils.reverseComplement(amplSeq))==-1)){
			status = 1;
			// Without primers the dialog and the end of progress happen here, because the caller
			// just returns.
			if (noPrimers){
				progress.setShowEndMsg(false);
				progress.setDone();	
				MessageDialog.showDlg(BeaconBundle.getValue(
						"BEACON_NOT_FOUND"));
			}
		}
		return status;
	}
	
	/**
	 * This method is used to score the beacon and add the calculated values
	 * into the appropriate fields of the beacon.
	 * @param beacon , beacon to be scored.
	 * @param beaconTm, the optimal annealing temperature of the product, added to the ideal beacon Tm.
	 * @return beacon with scorings.
	 */
	public Beacon scoreBeacon(Beacon beacon, float beaconTm){
		float demerit;
		// The limits are scaled so that an offset equal to the limit or the tolerance maps to
		// 0.999. A zero limit or tolerance gives infinity.
		float dimerMlim = 0.999f / params.getCrossDimerDGlimit();
		float dmLimP;
		float selMlim = 0f;
		float tempTm = beaconTm;
		float hairpinMlim = 0f;
		float tempHP = 0;
		float tmMlim = 0.999f / params.getBeaconTmTolerance();
		float dimerScaled;
		float hairpinScaled;				
		float tmScaled;
		// The lower and upper Tm ranges are computed but never read.
		float lowerTmRange = tempTm + params.getIdealBeaconTm() - 
					params.getBeaconTmTolerance();
		float upperTmRange = tempTm + params.getIdealBeaconTm() + 
					params.getBeaconTmTolerance();	
		float idealTm = tempTm + params.getIdealBeaconTm();
		float tG = 0f;
		float statusPenalty = 0f;
		float maxDemerit = 7f;
		float cSelDemerit = 3f;
		float normLimit = 3f + 4.0f * 0.999f;
		int pErrCt = 0;
		beacon.setCrossDimerDg(crossDimerScore(primerPair, beaconSeq));
		try{
			// Check beacon status value per its Tm
			if ( !BeaconSubmitter.hasValidStatus( beacon ) ) {
				pErrCt++;
				statusPenalty = 0.999f;
			}

			tG+=statusPenalty;
			dmLimP = beacon.getCrossDimerDg() * dimerMlim;
			tempTm = beacon.getBeaconTm();

			// Determine demerit based on how close to ideal Tm values
			selMlim = tempTm - idealTm;
			selMlim = tmMlim * selMlim;
			selMlim = (selMlim * selMlim);
			dmLimP = (dmLimP * dmLimP);
			demerit = selMlim + dmLimP + tG;

			// The per-step demerit is capped just below 3. It is then added to any demerit the
			// beacon already holds.
			if (demerit>=cSelDemerit) demerit=cSelDemerit - 0.01f;
			beacon.setBeaconSelDemerit( demerit + beacon.getDemerit());
			beacon.setDemerit(demerit + beacon.getDemerit());

			// the rating falls as the total demerit approaches maxDemerit
			demerit = (float) (100.0 * (1.0 - Math.sqrt(beacon.getDemerit() / maxDemerit)));

			// Beacons with an invalid status are capped below a rating of 50.
			if ((pErrCt > 0) && (demerit>=50.0f))
				demerit=49.0f;		
			String decimaNumberFormat=numberFormat.format(demerit);
			demerit = numberFormat.parse(decimaNumberFormat).floatValue();				
			beacon.setBeaconRating(demerit);
			beacon.setStatus(SequenceUtils.ratingToStatus(demerit));
		}
		catch (java.text.ParseException pe) {
			pe.printStackTrace();
		}
		return beacon;
	}
	
	/**
	 * This method is to return the cross Dimer dg using calculateMfe method.
	 * @param primerPair primer pair of forward and reverse primer.
	 * @param beaconSeq - text string for beacon sequence.
	 * @return the lowest dG of the cross dimers with either primer, at most 0.
	 */
	private float crossDimerScore(PrimerPair primerPair, String beaconSeq){
		String sequences[] = new String[2];
		float sDimer = 0.00f;
		float aDimer = 0.00f;
		float dimer = 0.00f;
		// finding cross dimer in forward direction.
		sequences[0] = beaconSeq;
		sequences[1] = primerPair.getSensePrimer().getBases();
		// The lowest dG of the beacon against each primer is kept. Starting from 0 means a
		// positive dG is never returned.
		sDimer = calculateMfe (0,1,sequences, 0, sequences[0].length(), 0, 
				sequences[1].length(),true);
		
		if (sDimer<=dimer)
			dimer = sDimer;
		// finding cross dimer in reverse direction.
		sequences[0] = beaconSeq;
		sequences[1] = primerPair.getAntiSensePrimer().getBases();
		aDimer = calculateMfe (0,1,sequences, 0, sequences[0].length(), 0, 
				sequences[1].length(),true);
		if (aDimer<=dimer)
			dimer = aDimer;
		try{				
			String decimaNumberFormat=numberFormat.format(dimer);			
			dimer = numberFormat.parse(decimaNumberFormat).floatValue();
		}
		catch(Exception e){ 
			e.printStackTrace();
		}
		return dimer;
	}
	
	/**
	 * This method is used to return the list of beacons found by the evaluation.
	 * @return List of beacons.
	 */
	@Override
	public List getBeaconResults(){
		return beacons;
	}
	
	/**
	 * This method is used to set the primer pair for the newly found beacon.
	 * @param primerPair the primer pair.
	 */
	public void setPrimerPair(PrimerPair primerPair){
		this.primerPair = primerPair;
	}
	
	/**
	 * This method is used to check if the beacon sequence inside the amplicon can
	 * be adopted for use with the primer pair chosen by the student in previous screen.  
	 * To do this, we checked if the beacon sequence only without the stem portion is 
	 * found inside the updated amplicon sequence.
	 * @param String, the updatedAmpl sequence.
	 * @return int, returns 0 if the beacon sequence without its stem is found
	 * in the sequence, else 1.
	 */
	public int checkCompatibility(String updAmplSequence) {
		String stemRemoved = params.getBeaconSeq();
		int stemSize = params.getStemLen();
		int inAmplSequence = -1;			
		int result = 1;
		// searching with input beacon sequence... 1
		inAmplSequence = updAmplSequence.indexOf(stemRemoved.substring(stemSize, 
					stemRemoved.length() - stemSize));
		if (inAmplSequence != -1){
			result = 0;
		}
		
		return result;
	}
	
	/**
	 * This method is use to extract the beacon sequence from the beacon core that is 
	 * excluding the stem portion.
	 * @param sequence, not used; the beacon sequence is taken from the parameters.
	 * @return String,Beacon sequence less stem.
	 */
	public String extractBeaconCore(String sequence){
		String stemRemoved = params.getBeaconSeq();
		int stemSize = params.getStemLen();
		String beaconSequence = stemRemoved.substring(stemSize, 
			stemRemoved.length() - stemSize);
		return beaconSequence;
	}
	
	/**
	 * This method builds a list holding a single beacon made from the given
	 * beacon core. The whole beacon sequence is submitted to obtain its
	 * structure and Tm, and the beacon is then scored.
	 * @param key 0 if the beacon core was found in the amplicon sequence, else 1
	 * @param beaconSequence the beacon sequence without its stem
	 * @return List of Beacons object, empty if the submission failed
	 */
	private List buildAlternatives(int key, String beaconSequence) {
		List subset = new ArrayList();
		Probe probe = new Probe();
		ProbeBuilder oSearch = new ProbeBuilder(conditions);
		probe = oSearch.buildProbe(beaconSequence);
		String updAmpl = this.getSequenceSegment(job.getSequenceId());
		if ( key == 0 ) {
			// The start position is 1-based. Any key other than 0 gives position 0.
			int index = updAmpl.indexOf(beaconSequence);
			probe.setStartPos(index+1);
		}
		else {
			probe.setStartPos(0);    
		}
		
	   	String stemRemoved = params.getBeaconSeq();    
		int stemSize = params.getStemLen();
		BeaconSubmitter beaconSubmitter = new BeaconSubmitter(progress, job);
		String otherParms = "";
		otherParms = "&REG_NO=" + params.getRegNo()
				+ "&BATCHNO=" + params.getBatchNo()
				+ "&ACTIVATIONTYPE=" + params.getActivationType()
				+ "&REGISTRATIONTYPE=" + params.getRegistrationType()
				+ "&STEMAIL=" + params.getStudentEMailAdd()
				+ "&MACHINEID=" + params.getMachineID();
	
		try {
			// The full beacon sequence is submitted, despite the name stemRemoved.
			beaconSubmitter.submit( stemRemoved + ";", params.getEMailAdd(), otherParms );
		}
		catch( java.net.UnknownHostException ue ) {
			progress.setDone();
			progress.close();
			MessageDialog.showDlg( BeaconBundle.getValue( 
					"USER_OFFLINE" ) );
			return subset; 
		}
		catch(InvalidFileException ie ) {
			progress.setDone();
			progress.close();
			MessageDialog.showDlg(
					GeneralBundle.getValue( 
							"INVALID_FILE_EXCEPTION" ) );
			return subset;
		}
		catch( java.io.IOException ioe ) {
			ioe.printStackTrace();
		}
		catch( Exception e ) {
		}
		Beacon addDefaultBeacon = new Beacon( job.getSequenceId(), probe );
		addDefaultBeacon.setBeaconSeq( stemRemoved );
		addDefaultBeacon.setStructure( beaconSubmitter.getStructures()[0] );
		addDefaultBeacon.setBeaconTm( beaconSubmitter.getTms()[0] );
		addDefaultBeacon.setAllStructure(beaconSubmitter.getAllStructures()[0]);					
		addDefaultBeacon.setStem(stemRemoved .substring( 0, stemSize ) );								
		addDefaultBeacon.setChecked( 1 );
		// Marks the alternative with a fixed status, which is later replaced by
		// scoreBeaconWithRating.
		addDefaultBeacon.setStatus( StatusConstants.STATUSES[ 12 ] );
		addDefaultBeacon.setType(0);
		addDefaultBeacon = scoreBeaconWithRating(addDefaultBeacon, primerPair.getProdTaOpt(), key);
		subset.add( addDefaultBeacon );
		return subset;
	}
	
	/**
	 * This method is obtain the whole sequence given the sequence index.
	 * @param sequenceName, the index of the sequence.
	 * @return String, the sequence, empty if it could not be obtained
	 */
    protected String getSequenceSegment(int sequenceName)
    {
        String amplSequence = "";
        try
        {    	
             amplSequence = OligoProjectApp.itsSeqModule.getSequence(sequenceName);
    	
        } catch(Exception e)
        {
            e.printStackTrace();
        }
        return amplSequence;
    }
    
    public List getAlternatives(){
        return alternatives;
    }

	/**
	 * This scoring matches scoreBeacon, except that the rating is kept only when key is 0. The
	 * status is always set from the computed rating.
	 */
	public Beacon scoreBeaconWithRating(Beacon beacon, float beaconTm, int key){
		float demerit;
		System.out.println("itsPrimerPair == " + primerPair);
		System.out.println("itsBeaconSeq == " + beaconSeq);
		float dimerMlim = 0.999f / params.getCrossDimerDGlimit();
		float dmLimP;
		float selMlim = 0f;
		float tempTm = beaconTm;
		float hairpinMlim = 0f;
		float tempHP = 0;
		float tmMlim = 0.999f / params.getBeaconTmTolerance();
		float dimerScaled;
		float hairpinScaled;				
		float tmScaled;
		float lowerTmRange = tempTm + params.getIdealBeaconTm() - 
					params.getBeaconTmTolerance();
		float upperTmRange = tempTm + params.getIdealBeaconTm() + 
					params.getBeaconTmTolerance();	
		float idealTm = tempTm + params.getIdealBeaconTm();
		float tG = 0f;
		float statusPenalty = 0f;
		float maxDemerit = 7f;
		float cSelDemerit = 3f;
		float normLimit = 3f + 4.0f * 0.999f;
		int pErrCt = 0;
		// Scores use the entered beaconSeq and not the sequence of the given beacon.
		beacon.setCrossDimerDg(crossDimerScore(primerPair, beaconSeq));
		try{
			// Check beacon status value per its Tm
			if ( !BeaconSubmitter.hasValidStatus( beacon ) ) {
				pErrCt++;
				statusPenalty = 0.999f;
			}

			tG+=statusPenalty;
			dmLimP = beacon.getCrossDimerDg() * dimerMlim;
			tempTm = beacon.getBeaconTm();

			// Determine demerit based on how close to ideal Tm values
			selMlim = tempTm - idealTm;
			selMlim = tmMlim * selMlim;
			selMlim = (selMlim * selMlim);
			dmLimP = (dmLimP * dmLimP);
			demerit = selMlim + dmLimP + tG;

			if (demerit>=cSelDemerit) demerit=cSelDemerit - 0.01f;
			beacon.setBeaconSelDemerit( demerit + beacon.getDemerit());
			beacon.setDemerit(demerit + beacon.getDemerit());

			// the rating falls as the total demerit approaches maxDemerit
			demerit = (float) (100.0 * (1.0 - Math.sqrt(beacon.getDemerit() / maxDemerit)));

			if ((pErrCt > 0) && (demerit>=50.0f))
				demerit=49.0f;		
			String decimaNumberFormat=numberFormat.format(demerit);
			demerit = numberFormat.parse(decimaNumberFormat).floatValue();	
			// the rating is only set when the beacon core was found in the sequence
			if ( key == 0){          
				beacon.setBeaconRating(demerit);
			}
			beacon.setStatus(SequenceUtils.ratingToStatus(demerit));
		}
		catch (java.text.ParseException pe) {
			pe.printStackTrace();
		}
		return beacon;
	}
}
