package com.braderen.oligoproject.primer.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.beacon.results.BeaconResultDao;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.task.TaskListener;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.oligoproject.primer.db.BeaconPrimerDao;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class BeaconOptPrimerAlternateDlg extends AlternateOligoDlg {
	
	public static final int ASSO_PRIMER_ONLY = 1;
	public static final int NON_ASSO_PRIMER_ONLY = 2;
	public static final int PRIMER_BCON_BOTH = 3;
	public static final int PRIMER_ONLY = 4;

	/**
	 * An integer holding value for which value to consider for replace, whether
	 * associating primer pair, non associating primer pair or primer only
	 */
	private int itsReplaceFor = -1;
	/**
	 * An object for selected sequence
	 */
	private SelectedSeqInfo itsSelectedSeqInfo;

	public BeaconOptPrimerAlternateDlg(TopFrame parent,
			String title, TableModel tableModel, TaskListener taskListener,
			String helpFileName, String helpIndex, boolean replace,
			int desFor, SelectedSeqInfo seqInfo) {
		super(parent, title, tableModel, taskListener, helpFileName,
				helpIndex, replace, desFor);

		itsSelectedSeqInfo = seqInfo;
	}

	/**
	 * Overriding the replace method to check whether any beacon group is there
	 * and whether primer and beacon both associating or non associating with
	 * each other
	 */
	protected void replace() {

		BeaconResultDao beaconResultDao = DataManager.getBeaconResultDao();
		BeaconPrimerDao beaconPrimerDao = DataManager.getBeaconPrimerDao();

		int seqNo = itsSelectedSeqInfo.getSeqNo();
		// Model column 10 of the selected row holds the primer pair number. A row must be
		// selected, because getSelectedRow returns -1 otherwise.
		int primerPairNo = ((Integer) itsTableModel.getValueAt(itsTable
				.getSelectedRow(), 10)).intValue();

		// When a beacon group exists, no association check is done and both the primer and the
		// beacon are replaced.
		boolean isBeaconGrpPresent = beaconResultDao.hasBeaconGroup(seqNo,
				primerPairNo);

		PrimerPair primerPair = null;
		Beacon beaconProb = null;
		if (!isBeaconGrpPresent) {
			primerPair = beaconPrimerDao.getPrimerPairsByNos(seqNo,
					primerPairNo);
			// Get the beacon probe
			beaconProb = beaconResultDao.getPropBySeq(seqNo);
			// With no beacon sequence, nothing has to lie between the primers, so only the primer
			// is replaced.
			if (beaconProb == null || beaconProb.getBeaconSeq() == null
					|| beaconProb.getBeaconSeq().equals("")) {
				itsReplaceFor = PRIMER_ONLY;
			} else {
				boolean isAssociating = isAssociating(primerPair, beaconProb);
				if (isAssociating) {
					itsReplaceFor = ASSO_PRIMER_ONLY;
				} else {
					// A non-associating pair is replaced only after the user confirms. If they
					// decline, itsReplaceFor keeps its previous value and super.replace is never
					// called.
					boolean isUserWantsToContnue = showWarning();
					if (isUserWantsToContnue) {
						itsReplaceFor = NON_ASSO_PRIMER_ONLY;
					} else {
						// User do not want to change the previous selected
						// primer pair hence return without calling super
						return;
					}
				}
			}
		} else {
			// If beacon group is present then going for the both and will
			// replace all
			itsReplaceFor = PRIMER_BCON_BOTH;
		}
		// Callers read getReplaceFor after this runs, so itsReplaceFor must be set before the base
		// replace.
		super.replace();
	}	

	/**
	 * Returns whether the beacon probe lies between the sense and the
	 * antisense primer of the primer pair
	 * 
	 * @param primerPair
	 *            the selected primer pair
	 * @param beaconProb
	 *            the beacon probe associated with the sequence
	 * @return whether primer pair will associate with beacon probe or not
	 */
	private boolean isAssociating(PrimerPair primerPair, Beacon beaconProb) {
		boolean isAssociating = false;

		// finding the min and max range of the primer pair
		int pImin = primerPair.getSensePrimer().getstartPos();
		// Sense primer span, counting forward: a primer starting at 10 with length 20 covers 10 to
		// 29.
		int pImax = pImin + primerPair.getSensePrimer().getLength() - 1;
		// The antisense primer position is its highest base, so its span runs backward: a primer
		// at 200 with length 20 covers 181 to 200.
		int pIImax = primerPair.getAntiSensePrimer().getstartPos();
		int pIImin = pIImax - primerPair.getAntiSensePrimer().getLength() + 1;

		// finding the min and max range of the beacon
		int beaconHelix = beaconProb.getType();
		int bcMin = -1;
		int bcMax = -1;
		// beacon types 0, 3 and 2 run forward from their start position
		if (beaconHelix == 0
				|| beaconHelix == 3
				|| beaconHelix == 2) {
			bcMin = beaconProb.getstartPos();
			bcMax = bcMin + beaconProb.getLength() - 1;
		} else {
			// Any other beacon type is stored by its highest position, so its span runs backward
			// from there.
			bcMax = beaconProb.getstartPos();
			bcMin = bcMax - beaconProb.getLength() + 1;
		}

		// Strict bounds: the beacon must not overlap either primer, not even by one base.
		if (bcMin > pImax && bcMax < pIImin) {
			isAssociating = true;
		}

		return isAssociating;
	}

	/**
	 * Shows one more warning message for the case where primer pair is non
	 * associating with the beacon.
	 * 
	 * @return whether user wants to continue or not
	 */
	private boolean showWarning() {

		boolean isUserWantsToContnue = false;
		int choice = JOptionPane.showConfirmDialog(this, PrimerBundle
				.getValue("BEACON_OPT_PRIMER_REPLACE_MSG"), PApplication.APP_TITLE,
				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
		if (choice == JOptionPane.YES_OPTION) {
			isUserWantsToContnue = true;
		}

		return isUserWantsToContnue;
	}

	/**
	 * @return Returns the ReplaceFor.
	 */
	public int getReplaceFor() {
		return itsReplaceFor;
	}
}
