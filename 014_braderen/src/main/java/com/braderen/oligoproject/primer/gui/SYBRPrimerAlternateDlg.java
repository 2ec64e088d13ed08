/*
 * Works out which kind of replacement the user's chosen alternate primer pair implies, then hands
 * the actual replacement to the parent dialog. replace reads the sequence number and the selected
 * row's primer id, asks the beacon and primer modules about the current beacon, and sets
 * itsReplaceFor to one of four modes. isAssociating compares positions, and showWarning asks for
 * confirmation first. Callers read the chosen mode through getReplaceFor after replacing.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.database.BeaconModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * Displays the alternate primer pair dialog window.
 */
public class SYBRPrimerAlternateDlg extends AlternateOligoDlg {

	/**
	 * Replacement modes held in itsReplaceFor and returned by getReplaceFor.
	 */
	public static final int ASSO_PRIMER_ONLY = 1;
	public static final int NON_ASSO_PRIMER_ONLY = 2;
	public static final int PRIMER_BCON_BOTH = 3;
	public static final int PRIMER_ONLY = 4;
	
	private SelectedSeqInfo itsSelectedSeqInfo;

	private boolean isSenseMutant;
	/**
	 * Stays -1 until replace classifies a selection.
	 */
	private int itsReplaceFor = -1;
	
	public SYBRPrimerAlternateDlg(TopFrame aParentFrm, String aTitle, 
			TableModel aTableModel, IOligoManager aManager,
			String itsAlleleName, String aSeq, boolean aIsSense, 
			int aIdx, SelectedSeqInfo aSelectedSeqInfo) {
		super(aParentFrm, aTitle, aTableModel, aManager, itsAlleleName, aSeq, aIsSense, aIdx);
		itsSelectedSeqInfo = aSelectedSeqInfo;
	}

	public SYBRPrimerAlternateDlg(TopFrame aParentFrm, String aTitle, 
			TableModel aTableModel, IOligoManager aManager,
			String itsAlleleName, String aSeq, boolean aIsSense, 
			int aIdx, SelectedSeqInfo aSelectedSeqInfo, boolean aIsSenseMutant) {
		
		super(aParentFrm, aTitle, aTableModel, aManager, itsAlleleName, aSeq, aIsSense, 
				aIdx, aIsSenseMutant);
		itsSelectedSeqInfo = aSelectedSeqInfo;
		isSenseMutant = aIsSenseMutant;
	}

	@Override
	protected void replace() {
		BeaconModule lBeaconModule = DBModuleFactory.getBeaconModuleInstance();
		BeaconPrimerModule lBeaconPrimerModule = DBModuleFactory.getBeaconPrimerModule();
		
		int lSeqNo = itsSelectedSeqInfo.getSeqNo();
		// Column 10 of the selected row must hold the primer id as an Integer.
		int lPrimId = (Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), 10);
		
		// A primer already in the beacon group means both primer and beacon are replaced.
		if(!lBeaconModule.isInBconGroup(lSeqNo, lPrimId)) {
			PrimerPair lPrimPair = lBeaconPrimerModule.getPrimerPair(lSeqNo, lPrimId);
			Beacon lBc = lBeaconModule.getBeacon(lSeqNo);
			// With no beacon sequence, there is no beacon position to check against the new
			// primers.
			if((lBc.getBeaconSeq() == null) || (lBc.getBeaconSeq().equals(""))) {
				itsReplaceFor = PRIMER_ONLY;
			} else if(isAssociating(lPrimPair, lBc)) {
				itsReplaceFor = ASSO_PRIMER_ONLY;
			} else {
				// Declining returns before super.replace, so nothing is replaced and itsReplaceFor
				// keeps its previous value.
				if(!showWarning()) {
					return;
				}
				itsReplaceFor = NON_ASSO_PRIMER_ONLY;
			}
		} else {
			itsReplaceFor = PRIMER_BCON_BOTH;
		}
		super.replace();
	}
	
	public int getReplaceFor() {
		return itsReplaceFor;
	}
	
	/**
	 * Checks whether the beacon lies entirely between the sense and
	 * anti-sense primers of the given pair.
	 */
	private boolean isAssociating(PrimerPair aPrimPair, Beacon aBcon) {
		// The sense primer runs forward, so start 100 and length 20 give a last base of 119.
		int lSPrimEndPos = aPrimPair.getSensePrimer().getstartPos() + 
						aPrimPair.getSensePrimer().getLength() - 1;
		// The anti-sense start is its highest coordinate, so start 300 and length 22 give a lowest
		// base of 279.
		int lAntiSPrimStPos = aPrimPair.getAntiSensePrimer().getstartPos() - 
						aPrimPair.getAntiSensePrimer().getLength() + 1;
		
		int lBconStPos = -1;
		int lBconEndPos = -1;
		
		int lBcType = aBcon.getType();
		// Types 0, 2 and 3 extend forward from the start position, and all other types extend
		// backward from it.
		if(lBcType == 0 || lBcType == 3 || lBcType == 2) {
			lBconStPos = aBcon.getstartPos();
			lBconEndPos = lBconStPos + aBcon.getLength() - 1;
		} else {
			lBconEndPos = aBcon.getstartPos();
			lBconStPos = lBconEndPos - aBcon.getLength() + 1;			
		}	
			
		// Both comparisons are strict, so with bounds 119 and 279 a beacon at 150..174 passes, but
		// one starting at 119 overlaps and fails.
		if(lBconStPos > lSPrimEndPos && lBconEndPos < lAntiSPrimStPos) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean showWarning() {
		int lUserSelection = JOptionPane.showConfirmDialog(this,
				PrimerBundle.getValue("BEACON_OPT_PRIMER_REPLACE_MSG"),
				PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,
				JOptionPane.WARNING_MESSAGE);
		// Any answer other than Yes, including closing the dialog, counts as declining.
		if (lUserSelection == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}
}
