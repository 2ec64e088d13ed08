package com.braderen.oligoproject.primer.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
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

/** it displays alternate primers.
 */
public class BeaconOptPrimerAlternateDlg extends AlternateOligoDlg
{
    /**
     * These are the possible values of getReplaceFor; it stays -1 until replace decides.
     */
    public static final int ASSO_PRIMER_ONLY = 1;
    public static final int NON_ASSO_PRIMER_ONLY = 2;
    public static final int PRIMER_BCON_BOTH = 3;
    public static final int PRIMER_ONLY = 4;

    private int itsReplaceFor = -1;
    private SelectedSeqInfo itsSelectedSeqInfo;

    /**
     * Creates new BeaconOptPrimerAlternateDlg object.
     * @param frame instance of TopFrame.	
     * @param title for title.
     * @param model instance of TableModel.
     * @param manager instance of IOligoManager
     * @param subTitle for label title.
     * @param helpFileName for refering this panel's help.
     * @param canBeModal dialog owner is set according to this param.
     */
    public BeaconOptPrimerAlternateDlg(
        TopFrame frame,
        String title,
        TableModel model,
        IOligoManager manager,
        String subTitle,
        String helpFileName,
        boolean canBeModal,
        int objectType,
        SelectedSeqInfo selectedSeqInfo)
    {
        super(frame, title, model, manager, subTitle, helpFileName, canBeModal, objectType);
        itsSelectedSeqInfo = selectedSeqInfo;
    }

    /**
     * replaces an primer in view panel.
     */
    protected void replace()
    {
        BeaconModule bconModule = DBModuleFactory.getBeaconModuleInstance();
        BeaconPrimerModule primerModule = DBModuleFactory.getBeaconPrimerModule();
        int seqNo = itsSelectedSeqInfo.getSeqNo();
        // Column 10 of the table model holds the primer id as an Integer, and a row must be
        // selected.
        int primerId = ((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(), 10)).intValue();

        // A primer in the beacon group is replaced together with its beacon.
        if (!bconModule.isInBconGroup(seqNo, primerId))
        {
            //the replaced stuff is primer only.
            PrimerPair primerPair = primerModule.getPrimerPair(seqNo, primerId);
            Beacon beacon = bconModule.getBeacon(seqNo);
            //if beacon is not created.
            if (beacon.getBeaconSeq() == null || beacon.getBeaconSeq().equals(""))
            {
                itsReplaceFor = PRIMER_ONLY;
            }
            //if beacon present, check for associated beacon.
            else
            {
                if (isAssociating(primerPair, beacon))
                {
                    itsReplaceFor = ASSO_PRIMER_ONLY;
                }
                else
                {
                    // If the user declines, nothing is replaced and itsReplaceFor keeps its
                    // earlier value.
                    if (showWarning())
                    {
                        itsReplaceFor = NON_ASSO_PRIMER_ONLY;
                    }
                    else
                    {
                        return;
                    }
                }
            }
        }
        else
        {
            itsReplaceFor = PRIMER_BCON_BOTH;
        }

        super.replace();
    }

    /**
     * returns int value it indicates what to replace for. 
     * @return a value of a integer.
     */
    public int getReplaceFor()
    {
        return itsReplaceFor;
    }

    /**
     * returns true, if  primer and beacon is associating.
     */
    private boolean isAssociating(PrimerPair primerPair, Beacon beacon)
    {
        // Last base of the sense primer. For example, start 100 with length 20 gives 119.
        int spEnd = ((Oligo) primerPair.getSensePrimer()).getstartPos() + ((Oligo) primerPair.getSensePrimer()).getLength() - 1;
        // The antisense primer runs backwards from its start. For example, start 300 with length
        // 20 gives 281.
        int asStart = ((Oligo) primerPair.getAntiSensePrimer()).getstartPos() - ((Oligo) primerPair.getAntiSensePrimer()).getLength() + 1;

        int bconStart, bconEnd;
        int probeType = ((Probe) beacon).getType();
        // types 0, 3 and 2 run on the sense strand; the others run backwards from their start
        if (probeType == 0 || probeType == 3 || probeType == 2)
        {
            bconStart = ((Oligo) beacon).getstartPos();
            bconEnd = bconStart + ((Oligo) beacon).getLength() - 1;
        }
        else
        {
            // For these types the stored start is the highest position, so the range extends
            // downward by the length.
            int tmpStart = ((Oligo) beacon).getstartPos();
            bconStart = -1;
            bconEnd = -1;
            bconEnd = tmpStart;
            bconStart = tmpStart - ((Oligo) beacon).getLength() + 1;
        }

        // The beacon must lie strictly between the primers; touching or overlapping either one
        // does not count. For example, 119 < beacon < 281.
        if (bconStart > spEnd && bconEnd < asStart)
        {
            return true;
        }

        return false;
    }

    /**
     * shows a message about warning that performing primer and beacon deletion.
     * returns true, if user wants to replace.
     */
    private boolean showWarning()
    {
        String msg1 = PrimerBundle.getValue("BEACON_OPT_PRIMER_REPLACE_MSG");
        // Only an explicit Yes returns true; No or closing the dialog returns false.
        int option = JOptionPane.showConfirmDialog(this, msg1, PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (option == JOptionPane.YES_OPTION)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
} //end of class
