/*
 * Panel offering a choice between deleting the selected SNPs and deleting all of them, as two
 * radio buttons in one ButtonGroup. The constructor flags set the defaults. With a selection,
 * "selected" is preselected, and if only one SNP exists "all" is disabled. Without a selection,
 * "selected" is disabled and "all" is preselected. Callers read the choice through the is… methods
 * after the panel is shown.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SNPDeletePanel extends JPanel implements ItemListener {

	private JCheckBox itsDeleteSelChkBx;
	private JLabel itsDeletAllSNPLbl;
	private JLabel itsChkBxLbl;
	private boolean itsSelectChkBxState;
	private boolean isSNPSelected;
	private boolean isSingleSNP;
	private JRadioButton itsDelSelRBtn;
	private JRadioButton itsDelAllRBtn;

	public SNPDeletePanel(boolean isSNPCheckBoxSelected, boolean isSingleSNP) {

		this.isSNPSelected = isSNPCheckBoxSelected;
		this.isSingleSNP = isSingleSNP;
		initializeComponents();
		setLayout();

	}

	protected void setLayout() {

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		this.add(itsDeletAllSNPLbl);
		// Leaves a fixed 10 px vertical gap between the prompt label and the radio buttons.
		this.add(javax.swing.Box.createRigidArea(new Dimension(0, 10)));

		JPanel tmpPnl = new JPanel();
		tmpPnl.setLayout(new BoxLayout(tmpPnl, BoxLayout.Y_AXIS));
		tmpPnl.add(itsDelSelRBtn);
		tmpPnl.add(itsDelAllRBtn);
		this.add(tmpPnl);

	}

	protected void initializeComponents() {
		itsDeletAllSNPLbl = new JLabel(MenuBundle.getValue("DELETE_MUTATION_LBL"));
		itsDeleteSelChkBx = new JCheckBox(MenuBundle.getValue("DELETE_SELECTED_MUTATION_LBL"));
		itsDeleteSelChkBx.addItemListener(this);

		itsDelAllRBtn = new JRadioButton(MenuBundle.getValue("DELETE_ALL_MUTATIONS"));
		itsDelSelRBtn = new JRadioButton(MenuBundle.getValue("DELETE_SELECTED_MUTATIONS"));

		setMnemonic();

		// The group makes the two radio buttons mutually exclusive, so exactly one reports
		// selected after the defaults below.
		ButtonGroup group = new ButtonGroup();

		group.add(itsDelAllRBtn);
		group.add(itsDelSelRBtn);

		if (isSNPSelected) {
			itsDelSelRBtn.setSelected(true);
		} else {
			itsDelAllRBtn.setSelected(true);
		}

		// With a single selected SNP, "all" is disabled, so the dialog can only delete the
		// selected one.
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

	@Override
	public void itemStateChanged(ItemEvent e) {

		if (e.getSource().equals(itsDeleteSelChkBx))
			this.itsSelectChkBxState = itsDeleteSelChkBx.isSelected();
	}

	public boolean isDeletAllRBtnSelected() {
		return this.itsDelAllRBtn.isSelected();
	}

	public boolean isDeletSelRBtnSelected() {
		return this.itsDelSelRBtn.isSelected();
	}

	/**
	 * Returns the same state as isDeletSelRBtnSelected.
	 */
	public boolean isDeletSelectedSNP() {
		return this.itsDelSelRBtn.isSelected();
	}

	private void setMnemonic() {

		// Mnemonics are set only when PApplication.itsOS is 1.
		if (PApplication.itsOS == 1) {

			itsDelAllRBtn.setMnemonic(KeyEvent.VK_A);
			itsDelSelRBtn.setMnemonic(KeyEvent.VK_D);
		}
	}

}
