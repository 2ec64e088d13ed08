/*
 * Extends the alternate oligo dialog for SYBR primers so that, before the chosen primer pair
 * replaces the current one, it decides what the replacement covers. replace reads the pair number
 * from the selected table row, asks the beacon settings whether that sequence and pair have a
 * beacon group, and compares the stored beacon's position with the pair's best primers. The
 * outcome is kept in itsReplaceFor for callers to read through getReplaceFor after the base
 * class's replace has run. A beacon lying outside the primers needs a confirmation from the user
 * first.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.beacon.dao.BeaconPropsDao;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.oligoproject.primer.db.BeaconPrimerDao;

import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class SYBRPrimerAlternateDlg extends AlternateOligoDlg {

    private SelectedSeqInfo itsSelectedSeqInfo;
    private boolean isSenseMutant;
    /**
     * Stays -1 until replace picks one of the four constants below; a cancelled warning leaves the
     * previous value in place.
     */
    private int itsReplaceFor = -1;

    /**
     * Possible values of itsReplaceFor, as set by replace.
     */
    public static final int NON_ASSO_PRIMER_ONLY = 2;
    public static final int ASSO_PRIMER_ONLY = 1;
    public static final int PRIMER_BCON_BOTH = 3;
    public static final int PRIMER_ONLY = 4;

    public SYBRPrimerAlternateDlg(TopFrame itsTopFrame, String itsNameOfAlternation,
            TableModel itsTableModel, OligoManager itsOligoManager,
            String itsReplacePrimerTxt, String itsBeaconTxt, boolean itsIsAlternatePrimer,
            int itsDlgMode, SelectedSeqInfo selectedSeq) {
        super(itsTopFrame, itsNameOfAlternation, itsTableModel, itsOligoManager,
                itsReplacePrimerTxt, itsBeaconTxt, itsIsAlternatePrimer, itsDlgMode);
        // The selected sequence supplies the sequence number that replace uses for its lookups.
        itsSelectedSeqInfo = selectedSeq;
    }

    public SYBRPrimerAlternateDlg(TopFrame itsTopFrame, String itsNameOfAlternation,
            TableModel itsTableModel, OligoManager itsOligoManager,
            String itsReplacePrimerTxt, String itsBeaconTxt, boolean itsIsAlternatePrimer,
            int itsDlgMode, SelectedSeqInfo selectedSeq, boolean flag) {
        super(itsTopFrame, itsNameOfAlternation, itsTableModel, itsOligoManager,
                itsReplacePrimerTxt, itsBeaconTxt, itsIsAlternatePrimer, itsDlgMode, flag);
        itsSelectedSeqInfo = selectedSeq;
        // The same flag is handed to the base class and kept here.
        isSenseMutant = flag;
    }

    @Override
    protected void replace(){
        BeaconPropsDao dao = ManagerRegistry.getBeaconSettings();
        BeaconPrimerDao pDao = ManagerRegistry.getPrimerCriteria();
        int selectedSeqNo = itsSelectedSeqInfo.getSeqNo();
        // Column 10 of the table must hold the pair number as an Integer, and a row must be
        // selected.
        int pairNo = ((Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), 10)).
                intValue();
        // A beacon group for this sequence and pair means both primer and beacon are replaced, and
        // the checks below are skipped.
        if(!dao.hasBeaconGroup(selectedSeqNo, pairNo)){
            PrimerPair pObj = pDao.getBestPrimerPair(selectedSeqNo, pairNo);
            Beacon bconObj = dao.getPropOnSeq(selectedSeqNo);
            // A beacon with null or empty bases counts as absent, so only the primer is replaced.
            if(bconObj.getBases() == null || bconObj.getBases().equals("")){
                itsReplaceFor = PRIMER_ONLY;
            }else{
                if(isAssociating(pObj, bconObj)){
                    itsReplaceFor = ASSO_PRIMER_ONLY;
                }else{
                    // A beacon that does not sit between the primers requires the user's consent
                    // before the replacement goes ahead.
                    if(!showWarning()){
                        return;
                    }else{
                        itsReplaceFor = NON_ASSO_PRIMER_ONLY;
                    }
                }
            }
        }else{
            itsReplaceFor = PRIMER_BCON_BOTH;
        }
        // Runs only after itsReplaceFor has been set, so a caller that reads it during or after
        // the base replace sees the new value.
        super.replace();
    }

    /**
     * Returns -1 until the first replace that gets past the warning.
     */
    public int getReplaceFor(){
        return itsReplaceFor;
    }
    /**
     * This method returns true if the primer and the beacon both are associating
     * otherwise false
     * @param primerObj PrimerPair
     * @param bconObj Beacon
     * @return boolean
     */
    private boolean isAssociating(PrimerPair primerObj,
            Beacon bconObj){
        // Returns true when the beacon lies strictly between the sense primer's last base and the
        // antisense primer's first base. Example: sense start 100, length 20 gives sEnd 119;
        // antisense start 300, length 22 gives aSStart 279; a type 0 beacon at 150, length 25
        // spans 150 to 174, which is above 119 and below 279, so the result is true.
        int sStart = -1;
        int sEnd = primerObj.getSensePrimer().getstartPos() +
                primerObj.getSensePrimer().getLength() - 1;
        int aSStart = primerObj.getAntiSensePrimer().getstartPos() -
                primerObj.getAntiSensePrimer().getLength() + 1;
        int aSEnd = -1;
        int bName = bconObj.getBeaconType();
        int bStart = -1;
        int bEnd = -1;
        // For beacon types 0, 2 and 3 the start position is the low end; for any other type it is
        // the high end, so a type 1 beacon at 174 with length 25 spans 150 to 174.
        if(bName == 0 || bName == 3 ||
                bName == 2){
            bStart = bconObj.getstartPos();
            bEnd = bStart + bconObj.getLength() - 1;
        }else{
            bEnd = bconObj.getstartPos();
            bStart = bEnd - bconObj.getLength() + 1;
        }
        if(bStart > sEnd && bEnd < aSStart){
            return true;
        }
        return false;
    }

    private boolean showWarning(){
        // Only the Yes button gives true; No or closing the message box counts as a refusal.
        int i = JOptionPane.showConfirmDialog(SYBRPrimerAlternateDlg.this,
                PrimerBundle.getValue("BEACON_OPT_PRIMER_REPLACE_MSG"),
                AbstractOligoApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE);
            if (i == JOptionPane.YES_OPTION) {
                return true;
            }
            return false;
    }
}
