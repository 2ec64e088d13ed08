/*
 * A dialog for choosing an alternate primer pair when a beacon is involved. On replace, it reads
 * the selected primer number from the table and looks up primer and beacon data through
 * ManagerRegistry. It then picks one of four replacement modes, sometimes after asking the user,
 * and stores the mode for callers to read through getReplaceFor before delegating to the
 * superclass replace. setLayout also assigns itsSelectedSeqInfo from the parent frame's first
 * selected sequence and labels the radio options by assay type. setColumnSize widens some columns
 * using fixed sample strings.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.beacon.dao.BeaconPropsDao;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.PrimerBundle;
import com.braderen.oligoproject.primer.db.BeaconPrimerDao;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.FontMetrics;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class BeaconOptPrimerAlternateDlg extends AlternateOligoDlg {

	/**
	 * These are the values of itsReplaceFor. If the user declines the warning, the field keeps its
	 * previous value, which is -1 when no replace has succeeded yet.
	 */
	public static final int ASSO_PRIMER_ONLY = 1;
	public static final int NON_ASSO_PRIMER_ONLY = 2;
	public static final int PRIMER_BCON_BOTH = 3;
	public static final int PRIMER_ONLY = 4;
	
	private int itsReplaceFor = -1;
	private SelectedSeqInfo itsSelectedSeqInfo;

	public BeaconOptPrimerAlternateDlg(TopFrame parentFrame, String title,
			TableModel tableModel, OligoManager tableModelManager,
			String parentPNL, String sequence, boolean isPrimer,
			int secStructFor, SelectedSeqInfo seqInfo) {

		super(parentFrame, title, tableModel, tableModelManager, parentPNL,
				sequence, isPrimer, secStructFor);
		itsSelectedSeqInfo = seqInfo;
	}

	@Override
	protected void replace() {

		BeaconPropsDao beaconMgr = ManagerRegistry.getBeaconSettings();
		BeaconPrimerDao beaconPMgr = ManagerRegistry.getPrimerCriteria();

		int seqNo = itsSelectedSeqInfo.getSeqNo();
		// The primer number is the Integer cell in the selected row: column 11 for assay type 14,
		// and column 10 otherwise.
		int pNo = new Integer(0).intValue();
		// the primer number column depends on the assay type
		if (ManagerRegistry.getPrimerCriteria().getAssayType(seqNo) == 14) {
			pNo = ((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(),
					11)).intValue();
		} else {
			pNo = ((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(),
					10)).intValue();
		}
			
		
		// If the primer already has a beacon, the mode is PRIMER_BCON_BOTH. Otherwise empty beacon
		// bases give PRIMER_ONLY. A beacon lying between the primers gives ASSO_PRIMER_ONLY. Any
		// other case needs the user to confirm before NON_ASSO_PRIMER_ONLY is chosen.
		if (!beaconMgr.hasBeacon(seqNo, pNo)) {

			// get the existing primer information
			PrimerPair currPrimer = beaconPMgr.getPrimer(seqNo, pNo);
			
			// get the beacon information
			Beacon beaconData = beaconMgr.getBeacon(seqNo);
			// Testing for null first keeps equals from being called on missing bases.
			if (beaconData.getBases() == null || beaconData.getBases().equals("")) {

				itsReplaceFor = PRIMER_ONLY;

			} else {

				// check if this primer associates with the beacon
				if (isAssociating(currPrimer, beaconData))

					itsReplaceFor = ASSO_PRIMER_ONLY;

				else {

					if (showWarning())
						itsReplaceFor = NON_ASSO_PRIMER_ONLY;
					else
						return;
				}

			}
		} else
			itsReplaceFor = PRIMER_BCON_BOTH;

		// The superclass replace runs only after a mode has been set, because the declined-warning
		// path returns before reaching this line.
		super.replace();
	}

	public int getReplaceFor() {
		return itsReplaceFor;
	}

	// To check whether replacement of primer not affects
	// beacon association
	private boolean isAssociating(PrimerPair currPrimer, Beacon beaconData) {

		// first get primers extent
		// sense strand primer position
		int pSStr = (currPrimer.getSensePrimer().getstartPos())
				+ (currPrimer.getSensePrimer().getLength()) - 1;

		// anti sense strand primer position
		int pASStr = (currPrimer.getAntiSensePrimer().getstartPos())
						- (currPrimer.getAntiSensePrimer().getLength()) + 1;

		// pSStr is the sense primer's last base, start+length-1, and pASStr is the antisense
		// primer's lowest base, start-length+1. For example, sense 100/20 gives 119 and antisense
		// 300/20 gives 281.
		int type = beaconData.getType();
		// now get the beacon extent
		int bStartPos = -1;
		int bEndPos = -1;

		// For beacon types 0, 2 and 3 the stored position is the start, so 150 with length 25
		// spans 150 to 174. For any other type it is the end, so 174 with length 25 gives the same
		// span.
		if (type == 0 || type == 3
				|| type == 2) {

			bStartPos = beaconData.getstartPos();
			bEndPos = bStartPos + beaconData.getLength() - 1;
		} else {

			bEndPos = beaconData.getstartPos();
			bStartPos = bEndPos - beaconData.getLength() + 1;
		}

		// Both comparisons are strict, so a beacon touching either primer's end counts as not
		// associating. The span 150 to 174 lies inside 119 and 281, so that example returns true.
		if ((bStartPos > pSStr) && (bEndPos < pASStr))
			return true;
		else
			return false;
	}

	private boolean showWarning() {

		int selected = JOptionPane.showConfirmDialog(this,PrimerBundle.getValue("BEACON_OPT_PRIMER_REPLACE_MSG"),
				 AbstractOligoApplication.APP_TITLE, JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);

		// In JOptionPane, YES_OPTION and OK_OPTION have the same value, so Yes returns true, while
		// No or closing the dialog returns false.
		if (selected == JOptionPane.OK_OPTION){ return true; }

		return false;
	}

	@Override
	protected void setLayout() {

		JPanel pnlAllSecStruct = new JPanel();
		pnlAllSecStruct.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlAllSecStruct.add(itsAllStructBtn);

		JPanel pnlButton = new JPanel();
		pnlButton.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlButton.add(itsOkBtn);
		pnlButton.add(itsCancelBtn);
		pnlButton.add(itsHelpBtn);

		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);

		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout());
		pnl.add(pnlAllSecStruct, BorderLayout.WEST);
		pnl.add(pnlButton, BorderLayout.EAST);


		// Only the first entry of the parent frame's selected sequence list is used.
		itsSelectedSeqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
		
		String options[] = new String[3];
		
		
		int seqNo = itsSelectedSeqInfo.getSeqNo();
		// Assay type 14 labels the first two options P2 and P1, and every other type uses Sense
		// and Anti-sense. The third option is always Product.
		if(ManagerRegistry.getPrimerCriteria().getAssayType(seqNo) == 14)
		{
			options[0] = new String("P2 PrimerPair");
			options[1] = new String("P1 PrimerPair");
		}		
		else
		{
			options[0] = new String("Sense PrimerPair");
			options[1] = new String("Anti-sense PrimerPair");
		}			
		options[2] = new String("Product");

        // The radio option panel is left out when itsSecStrcutFor equals 1, so only the table and
        // buttons are shown.
        if (this.itsSecStrcutFor != 1){

			getContentPane().add(
					(new RadioButtonPanel(options, itsParentFrame)),
					BorderLayout.NORTH);
		}

		// Add the scroll bar for table
		getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
		getContentPane().add(pnl, BorderLayout.SOUTH);
	}

	@Override
	public void setColumnSize(JTable table) {
		FontMetrics fMetrics = table.getFontMetrics(table.getFont());
		String colName = null;
		int strWidth = 0;
		int width;
		int difference = 3;

		for (int i = 0; i < table.getModel().getColumnCount(); i++) {
			colName = ((ColumnHeader) ((PDefaultTableModel) table.getModel())
					.getColVector().get(i)).getTitle();

			String sampleStr = "";
			width = fMetrics.stringWidth(colName);

			// The first matching test wins. A title containing "#" gets four characters of width
			// even if it also contains "Type". Titles matching no test keep their own text width.
			if (colName.indexOf("#") > -1)
				width = fMetrics.stringWidth("####");
			else if (colName.indexOf("NASBA") > -1)
				width = fMetrics.stringWidth("#######");
			else if (colName.equals(MenuBundle.getValue("TM")))
				width = fMetrics.stringWidth("#####");
			else if (colName.toUpperCase().equals("RANGE"))
				width = fMetrics.stringWidth("############");
			else if (colName.indexOf("Type") > -1)
				width = fMetrics.stringWidth("Mutant-AntiSense");
			strWidth += width;

			table.getColumnModel().getColumn(i).setPreferredWidth(width);
		}
	}
}
