/*
 * Panel asking how SNP mutations should be deleted, with a heading and two grouped radio buttons
 * for deleting the selected mutations or all of them, so at most one choice is on. The constructor
 * flags decide which choice starts selected and which is disabled. Callers read the choice back
 * through the boolean getters.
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

public class MutationDeletePanel extends JPanel implements ItemListener
{

	private JCheckBox itsDeleteSelChkBx;

	private JLabel itsDeletAllSNPLbl;

	private JLabel itsChkBxLbl;

	private boolean itsSelectChkBxState;

	private boolean isSNPSelected;

	private boolean isSingleSNP;

	private JRadioButton itsDelSelRBtn;

	private JRadioButton itsDelAllRBtn;

	public MutationDeletePanel(boolean isSNP, boolean isSSNP)
	{
		isSNPSelected = isSNP;
		isSingleSNP = isSSNP;
		initializeComponents();
		setLayout();
	}



	protected void setLayout()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(itsDeletAllSNPLbl);

		add(Box.createRigidArea(new Dimension(0, 10)));

		JPanel lMainRadioPnl = new JPanel();
		lMainRadioPnl.setLayout(new BoxLayout(lMainRadioPnl, BoxLayout.Y_AXIS));
		lMainRadioPnl.add(itsDelSelRBtn);
		lMainRadioPnl.add(itsDelAllRBtn);
		add(lMainRadioPnl);

	}



	protected void initializeComponents()
	{

		itsDeletAllSNPLbl = new JLabel(MenuBundle.getValue("DELETE_MUTATION_LBL"));
		itsDeleteSelChkBx = new JCheckBox(MenuBundle.getValue("DELETE_SELECTED_MUTATION_LBL"));
		itsDeleteSelChkBx.addItemListener(this);

		itsDelAllRBtn = new JRadioButton(MenuBundle.getValue("DELETE_ALL_MUTATION"));
		itsDelSelRBtn = new JRadioButton(MenuBundle.getValue("DELETE_SELECTED_MUTATION"));

		setMnemonic();

		ButtonGroup lRBBtnGrp = new ButtonGroup();
		lRBBtnGrp.add(itsDelAllRBtn);
		lRBBtnGrp.add(itsDelSelRBtn);

		 // With a selection, the "selected" option starts checked, and when only one SNP is
		 // selected the "all" option is also disabled. With no selection, "selected" is disabled
		 // and "all" starts checked.
		 if(isSNPSelected)
		 itsDelSelRBtn.setSelected(true);
		 else
		 itsDelAllRBtn.setSelected(true);
		 
		if (isSNPSelected)
		{
			itsDelSelRBtn.setEnabled(true);
			if (isSingleSNP)
			{
				itsDelAllRBtn.setEnabled(false);
				itsDelAllRBtn.setSelected(false);
				itsDelSelRBtn.setSelected(true);
			}
		}
		else
		{
			itsDelSelRBtn.setEnabled(false);
			itsDelSelRBtn.setSelected(false);
		}

	}



	@Override
	public void itemStateChanged(ItemEvent inItemEve)
	{
		// Only tracks itsDeleteSelChkBx; events from any other source are ignored.
		if (inItemEve.getSource().equals(itsDeleteSelChkBx))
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
	 * Reports the same radio button as isDeletSelRBtnSelected.
	 */
	public boolean isDeletSelectedSNP()
	{
		return itsDelSelRBtn.isSelected();
	}



	private void setMnemonic()
	{
		// Mnemonics are assigned only when PApplication.itsOS equals 1.
		if (PApplication.itsOS == 1)
		{
			itsDelAllRBtn.setMnemonic(KeyEvent.VK_A);
			itsDelSelRBtn.setMnemonic(KeyEvent.VK_D);
		}
	}
}
