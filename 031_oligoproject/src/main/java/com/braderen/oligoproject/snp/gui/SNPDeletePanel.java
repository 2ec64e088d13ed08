/*
 * Offers the choice between deleting the selected SNP and deleting all SNPs, as two grouped radio
 * buttons under a label. The constructor flags decide which choices are enabled and preselected,
 * and the caller reads the choice back through the selection getters.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SNPDeletePanel extends JPanel implements ItemListener {

	private JCheckBox itsDeleteSelChkBx;

	private JLabel itsDeletAllSNPLbl, itsChkBxLbl;
	
	private boolean itsSelectChkBxState; 
	private boolean isSNPSelected;
	private boolean isSingleSNP;
	private JRadioButton itsDelSelRBtn, itsDelAllRBtn;

	/**
	 * The flags are stored before initializeComponents, which reads them.
	 */
	public SNPDeletePanel(boolean snpSel, boolean singleSnp) {
		isSNPSelected = snpSel;
		isSingleSNP = singleSnp;
		initializeComponents();
		setLayout();
	}

	protected void setLayout() {

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(itsDeletAllSNPLbl);
		add(Box.createRigidArea(new Dimension(0, 10)));
		Container radioPanel = new JPanel();
		radioPanel.setLayout(new BoxLayout(radioPanel, BoxLayout.Y_AXIS));
		radioPanel.add(itsDelSelRBtn);
		radioPanel.add(itsDelAllRBtn);
		add(radioPanel);

	}

	protected void initializeComponents() {

		itsDeletAllSNPLbl = new JLabel(MenuBundle.getValue("DELETE_SNP_LBL"));
		itsDeleteSelChkBx = new JCheckBox(MenuBundle
				.getValue("DELETE_SELECTED_SNP_LBL"));
		itsDeleteSelChkBx.addItemListener(this);
		itsDelAllRBtn = new JRadioButton(MenuBundle
				.getValue("DELETE_ALL_SNP"));
		itsDelSelRBtn = new JRadioButton(MenuBundle
				.getValue("DELETE_SELECTED_SNP"));
		setMnemonic();
		ButtonGroup grp = new ButtonGroup();
		grp.add(itsDelAllRBtn);
		grp.add(itsDelSelRBtn);
		
		// With a SNP selected, delete-selected is preselected, and if singleSnp is also true,
		// delete-all is disabled. With none selected, delete-all is preselected and
		// delete-selected is disabled. Both buttons share one ButtonGroup, so exactly one stays
		// selected in every case.
		if(isSNPSelected)itsDelSelRBtn.setSelected(true);
			else itsDelAllRBtn.setSelected(true);
		
		if(isSNPSelected){
			itsDelSelRBtn.setEnabled(true);
			if(isSingleSNP){
				itsDelAllRBtn.setEnabled(false);
				itsDelAllRBtn.setSelected(false);
				itsDelSelRBtn.setSelected(true);
			}
		}
		else {
			itsDelSelRBtn.setEnabled(false);
			itsDelSelRBtn.setSelected(false);
		}
			

	}

	public void itemStateChanged(ItemEvent ie) {
		if (ie.getSource().equals(itsDeleteSelChkBx)) {
			itsSelectChkBxState = itsDeleteSelChkBx.isSelected();
		}
	}

	public boolean isDeletAllRBtnSelected() {
		return itsDelAllRBtn.isSelected();
	}
	
	public boolean isDeletSelRBtnSelected() {
		return itsDelSelRBtn.isSelected();
	}

	/**
	 * Gives the same answer as isDeletSelRBtnSelected.
	 */
	public boolean isDeletSelectedSNP() {
		return itsDelSelRBtn.isSelected();
	}
	
	/**
	 * Mnemonics are set only when PApplication.itsOS equals 1; otherwise the buttons have none.
	 */
	private void setMnemonic()
	{
		if(PApplication.itsOS == 1) {
			itsDelAllRBtn.setMnemonic(KeyEvent.VK_A);
			itsDelSelRBtn.setMnemonic(KeyEvent.VK_D);
		}
	}

}
