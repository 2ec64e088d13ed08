package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ALTopFrame extends TopFrame {

	protected CombinedOligoTablePanel itsOligoTblPanel;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconJunctionSearchAction, itsTaqManJunctionSearchAction, itsSYBRJunctionSearchAction, itsFRETJunctionSearchAction;
	protected Action itsAltTaqManAction;
	private Action itsAllProbesAction;
	JButton itsViewButton;

	public void initSeqDocument(){
		itsSeqDocument.setSetAAlignedSeqList(new ArrayList<>());
		itsSeqDocument.setSetBAlignedSeqList(new ArrayList<>());
		if (itsViewButton != null){
			itsViewButton.setEnabled(false);
		}
	}

	public void initRemoveExonAction() {
		ImageIcon icon = new ImageIcon(itsImageLoader.getResource("images/DeleteExon.gif"));
		itsRemoveExonAction = new AbstractAction(MenuBundle
				.getValue("DELETE_SNP_MENUITEM"), icon) {
			public void actionPerformed(ActionEvent e) {
				itsFeatureManager.removeExon();
				// Without a junction left on the sequence, the junction search of the current mode is unavailable
				if(!itsFeatureManager.isJunctionOnSeq()) {
					switch(getApp().getAppMode()) {
					case 0:
						itsBeaconJunctionSearchAction.setEnabled(false);
						break;
					case 1:
						itsTaqManJunctionSearchAction.setEnabled(false);
						break;
					case 4:
						itsFRETJunctionSearchAction.setEnabled(false);
						break;
					case 5:
						itsSYBRJunctionSearchAction.setEnabled(false);
						break;
					}
				}
			}
		};
	}

	private void initAltPrimerProbeBtns(){
		Dimension dimension;
		switch(itsApp.getAppMode()) {
		case 0:
			dimension = new JButton(MenuBundle
					.getValue("ALT_BEACON_BTN") + " ").getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), MenuBundle
					.getValue("ALLPRIMERS_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltBeaconAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltProbeBtn()), MenuBundle
					.getValue("ALT_BEACON_BTN"), KeyEvent.VK_B,dimension);
			(itsOligoTblPanel.getAltProbeBtn()).setRequestFocusEnabled(false);
			break;
		case 1:
			dimension = new JButton(MenuBundle
					.getValue("ALT_TAQMAN_BTN") + " ").getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), MenuBundle
					.getValue("ALLPRIMERS_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(itsAltTaqManAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltProbeBtn()), MenuBundle
					.getValue("ALT_TAQMAN_BTN"), KeyEvent.VK_M,dimension);
			(itsOligoTblPanel.getAltProbeBtn()).setRequestFocusEnabled(false);

			break;

		case 2:
			dimension = new JButton(ALMenuBundle
					.getValue("ALL_PROBES_BTN")).getPreferredSize();

			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), ALMenuBundle
					.getValue("ALL_PROBES_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);

			itsOligoTblPanel.getAltProbeBtn().setAction(itsAllProbesAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltProbeBtn()), ALMenuBundle
					.getValue("ALL_PROBES_BTN"), KeyEvent.VK_P,dimension);
			(itsOligoTblPanel.getAltProbeBtn()).setRequestFocusEnabled(false);
			break;

		case 5:
			dimension = new JButton(MenuBundle
					.getValue("ALT_TAQMAN_BTN") + " ").getPreferredSize();
			itsOligoTblPanel.getAltPrimerBtn().setAction(itsAltPrimerAction);
			setButtonProperties(
					(itsOligoTblPanel.getAltPrimerBtn()), MenuBundle
					.getValue("ALL_LAMP_PRIMERS_BTN"),KeyEvent.VK_P, dimension);
			(itsOligoTblPanel.getAltPrimerBtn()).setRequestFocusEnabled(false);
			break;
		}
	}

}
