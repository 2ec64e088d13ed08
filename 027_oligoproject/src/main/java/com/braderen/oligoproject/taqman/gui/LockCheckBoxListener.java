/*
 * Handles ticking or unticking one row's lock checkbox in a TaqManSearchDlg, each listener being
 * bound to one sequence row and one reaction condition index. Ticking records the condition,
 * rejects it if its search type does not fit the chosen probe radio button or the locked
 * conditions differ, may ask for a probe type, then fills that row's Tm and length fields from
 * stored primer and probe parameters and makes them read-only. Unticking reverses the bookkeeping,
 * reopens the length fields and clears the Tm fields. A rejection unticks the box, which re-enters
 * this listener on its unticked path.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.probe.gui.ProbeSelectionDlg;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

class LockCheckBoxListener implements ItemListener
{
	/**
	 * Key of the reaction condition this box locks; used boxed in the lock lists and maps, and as
	 * the suffix of the probe map keys.
	 */
	private int conditionIndex;
	/**
	 * Row of this box in the dialog's per-row field arrays and in itsSeqNoList.
	 */
	private int seqIndex;
	private String accessionNumber;
	final TaqManSearchDlg dialog;

	public LockCheckBoxListener(final TaqManSearchDlg dialog, final int seqIndex, final int taqmanParamIndex, final String accessionNumber)
	{
		this.dialog = dialog;
		this.seqIndex = seqIndex;
		this.conditionIndex = taqmanParamIndex;
		this.accessionNumber = accessionNumber;
	}

	public void itemStateChanged(ItemEvent itemEvent)
	{
		try
		{
			dialog.itsAvoidTempStructChkBox.isSelected();
			JCheckBox chkBox = (JCheckBox) itemEvent.getSource();
			Probe probeParameters = null;
			int proveType = 0;
		
			int speciesMustHaveProbe = -1;

			int searchTypeVal = 0;
			// indexSelSeqList is the first position in itsSeqNoList holding this row's id; it
			// equals seqIndex unless that id also sits earlier, and it indexes itsProbeTypeList
			// and the row skipped below.
			int seqIdNo = (Integer) dialog.itsSeqNoList.get(seqIndex);
			int indexSelSeqList = dialog.itsSeqNoList.indexOf(new Integer(seqIdNo));

			// The condition is recorded before validation, so every check below already sees it; a
			// later rejection unticks the box and the re-entered call removes it again.
			if (chkBox.isSelected())
			{
				dialog.itsRConditionLockList.add(new Integer(conditionIndex));
			}
			else
			{
				// Boxing the index selects remove(Object), so the entry equal to conditionIndex is
				// removed rather than the element at that position.
				dialog.itsRConditionLockList.remove(new Integer(conditionIndex));
			}

			boolean tmAssay = dialog.itsTaqManProbeRBtn.isSelected();
			boolean lnaAssay = dialog.itsLNAProbeRBtn.isSelected();

			if (chkBox.isSelected())
			{
				// Every locked condition is checked, not only the new one: search type code 11 is
				// refused unless the TaqMan probe button is selected, and 12 unless the LNA probe
				// button is; the first mismatch shows an error, unticks the box and stops.
				for (int i = 0; i < dialog.itsRConditionLockList.size(); i++)
				{
					searchTypeVal = ManagerRegistry.getTaqManSettings().getSearchTypeCode(Integer.parseInt(dialog.itsRConditionLockList.get(i).toString()));
					if (searchTypeVal == 11 && tmAssay == false)
					{
						JOptionPane.showMessageDialog(dialog.itsTopFrame, MSGBundle.getValue("NO_REFGENE_MUX"), MSGBundle.getValue("NO_TAQMAN_MUX_LNA_TITLE"), JOptionPane.ERROR_MESSAGE);
						chkBox.setSelected(false);
						return;
					}
					if (searchTypeVal == 12 && lnaAssay == false)
					{
						JOptionPane.showMessageDialog(dialog.itsTopFrame, MSGBundle.getValue("NO_REFGENE_MUX"), MSGBundle.getValue("NO_TAQMAN_MUX_LNA_TITLE"), JOptionPane.ERROR_MESSAGE);
						chkBox.setSelected(false);
						return;
					}
				}
			}

			String uncheckedAcc = "";
			// Collects a comma-separated list of accession numbers for the other rows whose lock
			// box is ticked, skipping the row at indexSelSeqList.
			if (dialog.itsRConditionLockList.size() > 0) // no of conditions choosed
			{

				for (int i = 0; i < dialog.itsSelSeqList.size(); i++) // no of species selected
				{
					if (dialog.itsLockChkBoxArr[i].isSelected() && (i != indexSelSeqList)) // no of taqman condition selected
					{
						uncheckedAcc += dialog.itsAccnNumArr[i];
						uncheckedAcc += (", ");
					}
				}
				if (uncheckedAcc.length() > 0)
				{
					uncheckedAcc.substring(0,uncheckedAcc.length() - 2);
				}
			}

			// Looks up each locked condition id in itsLockedTaqReacMap, keeping the order of the
			// lock list.
			List lockedReactionConditions = new ArrayList();
			for (int xx = 0; xx < dialog.itsRConditionLockList.size(); xx++)
			{
				lockedReactionConditions.add(dialog.itsLockedTaqReacMap.get(dialog.itsRConditionLockList.get(xx)));
			}

			// All locked conditions must be equal by compareTo, checked pairwise: three locks give
			// pairs (0,1), (0,2) and (1,2). A single lock is neither compared nor passed to the
			// application.
			if (dialog.itsRConditionLockList.size() > 1)
			{
				ReactionConditions lockedReactionCondition = (ReactionConditions) lockedReactionConditions.get(0);
				for (int i = 0; i < lockedReactionConditions.size(); i++)
				{
					lockedReactionCondition = (ReactionConditions) lockedReactionConditions.get(i);
					for (int j = i + 1; j < lockedReactionConditions.size(); j++)
					{
						if (lockedReactionCondition.compareTo((ReactionConditions) lockedReactionConditions.get(j)) != 0)
						{
							JOptionPane.showMessageDialog(dialog.getParent(), MSGBundle.getValue("CHECKED_REACTIONCOND_MSG"), MSGBundle.getValue("INVALID_REACTIONCOND"), JOptionPane.ERROR_MESSAGE);
							chkBox.setSelected(false);
							return;
						}
					}
				}
				if (lockedReactionConditions.size() > 0)
				{
					// After the loops the variable holds the last locked condition, which, all
					// having compared equal, stands for the whole group.
					dialog.itsTopFrame.getApp().setReactionConditions(lockedReactionCondition);
				}
			}

			for (int i = 0; i < dialog.itsSelSeqList.size(); i++)
			{
				// Only the row owning this box is acted on: ticked with its itsSNPUsedArray entry
				// true, it needs a probe type below; unticked, its probe type is reset to 0.
				if (dialog.itsLockChkBoxArr[i] == chkBox)
				{
					if (dialog.itsLockChkBoxArr[i].isSelected())
					{
						if (dialog.itsSNPUsedArray[i] == true)

						{
							speciesMustHaveProbe = i;
						}
					}
					else
					{
						dialog.itsProbeTypeList.set(indexSelSeqList, new Integer(0));
					}
					
				}
				if (dialog.itsLockChkBoxArr[i].isSelected())
				{
					int lastLockedIndex = i;
				}
			}

			if (speciesMustHaveProbe != -1)
			{
				ProbeSelectionDlg probeSelDlg = new ProbeSelectionDlg(dialog.itsTopFrame, dialog.aCheckBoxPanel[speciesMustHaveProbe]);
				int ret = probeSelDlg.showDlg();
				// A return of 0 stores the chosen probe type; any other return unticks the box,
				// re-entering this listener on the unticked path, and resets the type to 0.
				if (ret == 0)
				{
					proveType = probeSelDlg.getSelectedProbeType();
					dialog.itsProbeTypeList.set(indexSelSeqList, new Integer(proveType));
				}
				else
				{
					chkBox.setSelected(false);
					dialog.itsProbeTypeList.set(indexSelSeqList, new Integer(0));
				}
			}

			// Still ticked means every check passed; a box unticked above falls to the else
			// branch.
			if (chkBox.isSelected())
			{
				// Probe parameters are keyed by a prefix plus the condition index: condition 5
				// gives "W5" when proveType is 0 and "M5" when a probe type was chosen in this
				// call.
				if (proveType == 0)
					probeParameters = (Probe) dialog.itsTaqManParamMap.get("W" + conditionIndex);
				else
					probeParameters = (Probe) dialog.itsTaqManParamMap.get("M" + conditionIndex);

				searchTypeVal = ManagerRegistry.getTaqManSettings().getSearchTypeCode(conditionIndex);
				// A missing primer or probe entry makes the calls below throw, which the outer
				// catch prints.
				PrimerPair taqManLimPrimerParam = (PrimerPair) dialog.itsPrimerParamMap.get(new Integer(conditionIndex));

			// Set the primer and probe tm text field
			dialog.itsSenseTmFldArr[seqIndex].setValue(taqManLimPrimerParam.getSensePrimer().getTm());
			dialog.itsSenseTmFldArr[seqIndex].setEditable(false);
			dialog.itsSenseTmFldArr[seqIndex].setBackground(Color.white);

			dialog.itsAntiTmFldArr[seqIndex].setValue(taqManLimPrimerParam.getAntiSensePrimer().getTm());
			dialog.itsAntiTmFldArr[seqIndex].setEditable(false);
			dialog.itsAntiTmFldArr[seqIndex].setBackground(Color.white);

			dialog.itsProbeTmFldArr[seqIndex].setValue(probeParameters.getTm());
			dialog.itsProbeTmFldArr[seqIndex].setEditable(false);
			dialog.itsProbeTmFldArr[seqIndex].setBackground(Color.white);

			dialog.itsSeqLenFromFldArr[seqIndex].setBackground(dialog.getBackground());
			dialog.itsSeqLenFromFldArr[seqIndex].setEnabled(false);
			dialog.itsSeqLenFromFldArr[seqIndex].setEditable(false);

			dialog.itsSeqLenToFldArr[seqIndex].setBackground(dialog.getBackground());
			dialog.itsSeqLenToFldArr[seqIndex].setEnabled(false);
			dialog.itsSeqLenToFldArr[seqIndex].setEditable(false);
			// The locked row shows the sense primer length as its lower range value and the
			// antisense primer length as its upper one, both disabled.
			dialog.itsSeqLenFromFldArr[seqIndex].setValue(taqManLimPrimerParam.getSensePrimer().getLength());
			dialog.itsSeqLenFromFldArr[seqIndex].setEditable(false);
			dialog.itsSeqLenFromFldArr[seqIndex].setEnabled(false);

			dialog.itsSeqLenToFldArr[seqIndex].setEnabled(false);
			dialog.itsSeqLenToFldArr[seqIndex].setValue(taqManLimPrimerParam.getAntiSensePrimer().getLength());
			dialog.itsSeqLenToFldArr[seqIndex].setEditable(false);

			// itsLockList gains the condition only after the fields are filled, whereas
			// itsRConditionLockList was updated at the start.
			dialog.itsLockList.add(new Integer(conditionIndex));
		}
		else
		{
			// Remove the locked taqman condition ID from list
			dialog.itsLockList.remove(new Integer(conditionIndex));

			// Enable the primer and probe range text field for selected species
			dialog.itsSeqLenFromFldArr[seqIndex].setEditable(true);
			dialog.itsSeqLenFromFldArr[seqIndex].setBackground(Color.white);
			dialog.itsSeqLenToFldArr[seqIndex].setBackground(Color.white);
			dialog.itsSeqLenToFldArr[seqIndex].setEditable(true);

			//Fill the primer and probe range text field from general paramtere
			boolean howToRun = false;
			// Ranges are refilled from the general parameters as in AvoidOptionListener: true only
			// when the avoid template structure box is both enabled and selected.
			if (dialog.itsAvoidTempStructChkBox.isEnabled() && dialog.itsAvoidTempStructChkBox.isSelected())
			{
				howToRun = true;
			}
			dialog.setRangeTextFldsValues(howToRun);

			// Fill the primer and probe tm text field with empty string whenever user wants to alter the conditions
			try
			{
				// Tm fields are emptied but stay read-only, being filled only from a locked
				// condition; failures here are ignored.
				dialog.itsSenseTmFldArr[seqIndex].setText("");
				dialog.itsAntiTmFldArr[seqIndex].setText("");
				dialog.itsProbeTmFldArr[seqIndex].setText("");

				// Not allow the user to update the primer tm text field.
				dialog.itsSenseTmFldArr[seqIndex].setEditable(false);
				dialog.itsSenseTmFldArr[seqIndex].setBackground(Color.white);

				dialog.itsAntiTmFldArr[seqIndex].setEditable(false);
				dialog.itsAntiTmFldArr[seqIndex].setBackground(Color.white);

				dialog.itsProbeTmFldArr[seqIndex].setEditable(false);
				dialog.itsProbeTmFldArr[seqIndex].setBackground(Color.white);

			}
			catch (Exception exc)
			{
			}
		}
		}
		catch (Exception exc)
		{
			// Any other failure is printed and leaves the lock lists as far as they were updated.
			exc.printStackTrace();
		}
	}
}
