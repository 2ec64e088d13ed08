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
 * Alternate-oligo dialog for beacon-optimised primers. Before replacing, it records which kind of
 * replacement applies so the caller can read it through getReplaceFor().
 */
public class BeaconOptPrimerAlternateDlg extends AlternateOligoDlg {
    public static final int ASSO_PRIMER_ONLY = 1;
    public static final int NON_ASSO_PRIMER_ONLY = 2;
    public static final int PRIMER_BCON_BOTH = 3;
    public static final int PRIMER_ONLY = 4;
    /**
     * Holds -1 until replace() runs. It stays unchanged when the user declines the warning.
     */
    private int itsReplaceFor = -1;
    private SelectedSeqInfo itsSelectedSeqInfo;
    /**
     * 
     * Constructor of the Alternate dialog
     * @param applicationFrame Parent Frame  
     * @param title Title of the dialog
     * @param tableMdl TableModel of the dialog
     * @param manager corresponding manager for this dialog
     * @param helpFileName Help file Name
     * @param helpFileInternalIndex Help file index
     * @param isReplcBtnEnb whether the replace buttons are enabled
     * @param secStructFor  SecondaryStructure for
     * @param selectedSeqInfo corresponding selected sequence info
     */
    public BeaconOptPrimerAlternateDlg(TopFrame applicationFrame, String title,
            TableModel tableMdl, IOligoManager manager, String helpFileName,
            String helpFileInternalIndex, boolean isReplcBtnEnb, int secStructFor,
            SelectedSeqInfo selectedSeqInfo) {
        super(applicationFrame, title, tableMdl, manager, helpFileName,
                helpFileInternalIndex, isReplcBtnEnb, secStructFor);
        itsSelectedSeqInfo = selectedSeqInfo;
    }

    @Override
    protected void replace() {
        BeaconModule beaconModule = DBModuleFactory.getBeaconModuleInstance();
        BeaconPrimerModule beaconPrimerModule = 
            DBModuleFactory.getBeaconPrimerModule();
        int seqNo = itsSelectedSeqInfo.getSeqNo();
        // Column 10 of the model holds the pair number as an Integer. This needs a selected row;
        // -1 would fail here.
        int pairNo = ((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), 
            10)).intValue();
        
        // When the pair belongs to a beacon group, the primer and the beacon are replaced together
        // without any position check.
        if (!beaconModule.isInBconGroup(seqNo, pairNo)) {
            PrimerPair primerPair = beaconPrimerModule.getPrimerPair(seqNo, pairNo);
            //beacon and primer
            Beacon beacon = beaconModule.getBeacon(seqNo);
            // A null beacon, null sequence or empty sequence means there is no beacon, so only the
            // primer is replaced.
            if (beacon != null && beacon.getBeaconSeq() != null && !beacon.getBeaconSeq().equals("")) {
                //associating?
                if (isAssociating(primerPair, beacon)) { 
                    itsReplaceFor = ASSO_PRIMER_ONLY;
                } else { //beacon and primer is not associated
                    if (showWarning()) {
                        itsReplaceFor = NON_ASSO_PRIMER_ONLY;
                    }
                    else
                    {
                        // The user declined the warning, so nothing is replaced and
                        // super.replace() is skipped.
                        return;
                    }
                }
            } else {
                itsReplaceFor = PRIMER_ONLY;
            }
        } else {
            //primer and beacon
            itsReplaceFor = PRIMER_BCON_BOTH;
        }
        // Runs only after itsReplaceFor has been set, so that callers read the current choice.
        super.replace();
    }

    public int getReplaceFor() {
        return itsReplaceFor;
    }

    /**
     * If beacon and primer is associating, it returns true.
     * It assumes beacon types 0, 2 and 3 run 5' -> 3' and all other types
     * run 3' -> 5'.
     * @param primerPair The corresponding primer pair
     * @param beacon The corresponding beacon
     * @return boolean If they are associating, it returns true.
     */
    private boolean isAssociating(PrimerPair primerPair, Beacon beacon) {
        // Last base of the sense primer. A start of 100 with length 20 gives 119.
        int senseEndPos = primerPair.getSensePrimer().getstartPos() + 
            primerPair.getSensePrimer().getLength() - 1;
        // The antisense primer is stored by its 3' end, so this walks back to its lowest position.
        // A start of 300 with length 20 gives 281.
        int antisenseStartPos = primerPair.getAntiSensePrimer().getstartPos() - 
            primerPair.getAntiSensePrimer().getLength() + 1;
        int type = beacon.getType();
        int startPos = -1; 
        int endPos = -1; 
        if (type == 0 || type == 3 || type == 2) {
            //set the start pos and end pos
            startPos = beacon.getstartPos();
            endPos = startPos + beacon.getLength() - 1;
        } else 
        {
            startPos = beacon.getstartPos();
            // For example, a start of 250 with length 25 spans 226 to 250.
            startPos = startPos - beacon.getLength() + 1;
            endPos = beacon.getstartPos();
        }
        // True only when the beacon lies strictly between the two primers with no overlap; shared
        // end positions count as not associating.
        if ((startPos > senseEndPos) && (endPos < antisenseStartPos)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean showWarning() {
        //show beacon primer replace message
        int returnVal = JOptionPane.showConfirmDialog(
                BeaconOptPrimerAlternateDlg.this,
                PrimerBundle.getValue("BEACON_OPT_PRIMER_REPLACE_MSG"),
                PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,
                JOptionPane.WARNING_MESSAGE);
        if (returnVal == JOptionPane.YES_OPTION) {
            return true;
        } else {
            return false;
        }
    }
}
