package com.braderen.ad.gui;

import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.GuiConstants;

import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * ADBlastSearchDlg class displays in parameter of the project blast
 * operation.It addes a new checkbox "Include all probe" to blast dialog.
 */

public class ADBlastSearchDlg extends BlastSearchDialog {

	/**
	 * Enabled only for blastFor 103; unlike the flag below, it is created after the inherited
	 * components exist.
	 */
	protected JCheckBox itsAllProbesChkBox;

	protected boolean isBlastForProbe = false;

	private TopFrame itsTopFrame;

	/**
	 * Specialized constructors for ADBlastSearchDlg.
	 * 
	 * @param parentFrame
	 *            TopFrame
	 * @param title
	 *            String
	 * @param name
	 *            String
	 * @param blastType
	 *            String
	 * @param desc
	 *            String
	 * @param blastFor
	 *            int
	 * @param srvrsAvlb
	 *            boolean
	 */
	public ADBlastSearchDlg(TopFrame parentFrame, String title, String name, String blastType, String desc,
			int blastFor, boolean srvrsAvlb) {

		super(parentFrame, title, name, blastType, desc, blastFor, srvrsAvlb);

		// Kept as this dialog's own reference; the methods below read the inherited itsParentFrame
		// instead.
		itsTopFrame = (TopFrame) parentFrame;

		// initializeComponents tests getBlastFor() for the same value rather than reading this
		// flag.
		if (blastFor == 103) {
			isBlastForProbe = true;
		}

	}

	/**
	 * initializeComponents method used to add new components to the Blast
	 * search dialog.
	 */
	@Override
	protected void initializeComponents() {
		// Inherited components are built first; the checkbox is added afterwards.
		super.initializeComponents();
		
		itsAllProbesChkBox = new JCheckBox("Include all probes");
		
		// The checkbox can be used only when the dialog is for blastFor 103.
		if (getBlastFor() == 103) {
			itsAllProbesChkBox.setEnabled(true);
		}else{
			itsAllProbesChkBox.setEnabled(false);
		}
		// Selected by default only in application mode 10. setDefaultValues applies the same rule,
		// so keep the two in step.
		if(itsParentFrame.getApp().getAppMode() != 10){ 
		 itsAllProbesChkBox.setSelected(false);
		}else{
			itsAllProbesChkBox.setSelected(true);
		}	
		itsAllProbesChkBox.setMnemonic(KeyEvent.VK_I);
		
		// Runs after the enable step, so on the tiling tab in mode 9 it disables the checkbox even
		// for blastFor 103.
		if(itsParentFrame.getSeqInfoTabPane().getSelectedIndex() == GuiConstants.TILING_TAB_INDEX &&
				itsParentFrame.getApp().getAppMode() == 9){
			System.out.println("inside Probe");
			itsAllProbesChkBox.setEnabled(false);
		}
	}

	/**
	 * createBlastForPanel is used to create panel with three radio buttons
	 * and the "Include all probes" checkbox.
	 * 
	 * @return JPanel
	 */
	protected JPanel createBlastForPanel() {
		JPanel tempBlastPanel = new JPanel();
		// One row. The probe radio button is wrapped in a left-aligned panel; the other two sit
		// directly in the grid.
		tempBlastPanel.setLayout(new GridLayout(1, 0));

		JPanel tempBlastPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tempBlastPanel2.add(itsProbeBlastRBtn);

		tempBlastPanel.add(tempBlastPanel2);
		tempBlastPanel.add(itsAmpliconBlastRBtn);
		tempBlastPanel.add(itsPPairBlastRBtn);
		
		JPanel tempPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));		
		tempPanel.add(itsAllProbesChkBox);
		
		// A single column stacks the radio buttons above the checkbox row.
		JPanel tempPanel2 = new JPanel(new GridLayout(0,1));		
		tempPanel2.add(tempBlastPanel);
		tempPanel2.add(tempPanel);
		
		tempPanel2.setBorder(BorderFactory.createTitledBorder(BorderFactory
				.createEtchedBorder(), "BLAST search for"));

		return tempPanel2;
	}

	/** 
	 * This method is used to set default values for the BLAST components
     */
	@Override
	public void setDefaultValues() {

		 super.setDefaultValues();
		
		// Must match the default chosen in initializeComponents.
		if(itsParentFrame.getApp().getAppMode() != 10){ 
		 itsAllProbesChkBox.setSelected(false);
		}else{
			itsAllProbesChkBox.setSelected(true);
		}

	}
		
		
    /** isAllProbesChecked method used to check whether 
	    the check box is elected or not.
    */
	public  boolean isAllProbesChecked(){
		// Reports the selection even while the checkbox is disabled.
		return itsAllProbesChkBox.isSelected(); 
	}
    
	
}
