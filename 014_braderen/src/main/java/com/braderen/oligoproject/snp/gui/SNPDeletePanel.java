/*
 * Panel that lets the user choose between deleting the selected SNPs and deleting all SNPs, and
 * reports the choice through its query methods; it deletes nothing itself. The constructor flags
 * set the starting state of the two radio buttons, and an optional message is shown beneath them.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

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

/**
 * This class used to delete SNP values from the Datastructure.
 */

public class SNPDeletePanel extends JPanel implements ItemListener
{

	private JCheckBox itsDeleteSelChkBx;

	private JLabel itsDeletAllSNPLbl;

	private JLabel itsChkBxLbl;

	private boolean itsSelectChkBxState;

	private boolean isSNPSelected = false;

	private boolean isSingleSNP = false;

	private String itsMessage = "";

	private JRadioButton itsDelSelRBtn;

	private JRadioButton itsDelAllRBtn;

	public SNPDeletePanel(boolean aSNPSelected, boolean aSingleSNP)
	{
		isSNPSelected = aSNPSelected;
		isSingleSNP = aSingleSNP;
		initializeComponents();
		setLayout();
	}

	public SNPDeletePanel(boolean aSNPSelected, boolean aSingleSNP,
			String aMessage)
	{
		isSNPSelected = aSNPSelected;
		isSingleSNP = aSingleSNP;
		itsMessage = aMessage;
		initializeComponents();
		setLayout();
	}

	protected void setLayout()
	{
		// Order from top to bottom: heading label, a 10-pixel gap, the two radio buttons, then the
		// message label, which is empty when no message was given.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(itsDeletAllSNPLbl);
		add(Box.createRigidArea(new Dimension(0, 10)));
		JPanel lMainPanel = new JPanel();
		lMainPanel.setLayout(new BoxLayout(lMainPanel, BoxLayout.Y_AXIS));
		lMainPanel.add(itsDelSelRBtn);
		lMainPanel.add(itsDelAllRBtn);
		add(lMainPanel);
		add(new JLabel(itsMessage));
	}

	protected void initializeComponents()
	{
		itsDeletAllSNPLbl = new JLabel(MenuBundle
				.getValue("DELETE_SNP_LBL_1"));
		itsDeleteSelChkBx = new JCheckBox(MenuBundle
				.getValue("DELETE_SELECTED_SNP_LBL"));
		itsDeleteSelChkBx.addItemListener(this);

		itsDelAllRBtn = new JRadioButton(MenuBundle
				.getValue("DELETE_ALL_SNP_2"));
		itsDelSelRBtn = new JRadioButton(MenuBundle
				.getValue("DELETE_SELECTED_SNP"));
		setMnemonic();
		// The two buttons share a ButtonGroup, so selecting one clears the other.
		ButtonGroup lGroup = new ButtonGroup();
		lGroup.add(itsDelAllRBtn);
		lGroup.add(itsDelSelRBtn);
		if (isSNPSelected)
		{
			itsDelSelRBtn.setSelected(true);
		}
		else
		{
			itsDelAllRBtn.setSelected(true);
		}

		// Cases: selected and single, so only delete-selected is usable; selected and several, so
		// both are usable and delete-selected is chosen; nothing selected, so only delete-all is
		// usable and chosen.
		if (isSNPSelected) {
			itsDelSelRBtn.setEnabled(true);
			if (isSingleSNP) {
				itsDelAllRBtn.setEnabled(false);
				itsDelAllRBtn.setSelected(false);
				itsDelSelRBtn.setSelected(true);
			}
		} else {
			itsDelSelRBtn.setEnabled(false);
			itsDelSelRBtn.setSelected(false);
		}
	}

	public void itemStateChanged(ItemEvent aEvt)
	{
		if (aEvt.getSource().equals(itsDeleteSelChkBx))
		{
			itsSelectChkBxState = itsDeleteSelChkBx.isSelected();
		}
	}

	public boolean isDeletAllRBtnSelected()
	{
		return itsDelAllRBtn.isSelected();
	}

	public boolean isDeletSelRBtnSelected()
	{
		return itsDelSelRBtn.isSelected();
	}

	/**
	 * Returns the same value as isDeletSelRBtnSelected.
	 */
	public boolean isDeletSelectedSNP()
	{
		return itsDelSelRBtn.isSelected();
	}

	private void setMnemonic()
	{
		// Mnemonics are set here only when PApplication.itsOS is 1.
		if (PApplication.itsOS == 1)
		{
			itsDelAllRBtn.setMnemonic(KeyEvent.VK_A);
			itsDelSelRBtn.setMnemonic(KeyEvent.VK_D);
		}
	}
}
