/*
 * Shows SYBR Green primers under a header with an accession number and status, and colours rows by
 * whether the set holds mutant primers. The PrimerPanel constructor calls init, which calls the
 * createErrorPanel override here. That happens before this class's field initializers and
 * constructor body run. The mutant base and position are only assigned here, through their
 * setters.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SYBRGreenPrimerPanel extends PrimerPanel {
	/**
	 * Assigned in createErrorPanel while the superclass constructor runs. Giving this field an
	 * initializer would overwrite that text field once super returns.
	 */
	private JTextField itsAccnNumTxtFld;

	/**
	 * Read by setForegroundColor; it is false unless set by the two-argument constructor or
	 * setSenseMutant.
	 */
	private boolean isSenseMutant;

	/** base and position of the SNP the mutant primers were designed on; empty when none is used */
	private String itsMutantBase = "";

	private String itsMutantPos = "";

	public void setMutantBase(String mutantBase)
	{
		itsMutantBase = mutantBase;
	}

	public void setMutantPos(String mutantPos)
	{
		itsMutantPos = mutantPos;
	}

	/** Sizes the columns again once the manager has put new rows in the model. */
	public void setColumnSize()
	{
		super.setColumnSize();
	}

	public void setSenseMutant(boolean isSenseMut)
	{
		isSenseMutant = isSenseMut;
	}
	
	public SYBRGreenPrimerPanel(PDefaultTableModel iObj) {
		super(iObj);
	}
	public SYBRGreenPrimerPanel(PDefaultTableModel iObj,boolean isSenseMut)
	{
		super(iObj);
		this.isSenseMutant = isSenseMut;
	}

	/**
	 * Needs itsAccnNumTxtFld, which createErrorPanel has already created during construction.
	 */
	public void setAccessionNumber(String iStrAccessionNum) {
		itsAccnNumTxtFld.setText(iStrAccessionNum);
	}

	protected JPanel createErrorPanel() {
		JLabel panelLbl;
		itsAccnNumTxtFld = new JTextField(8);
		itsAccnNumTxtFld.setEditable(false);
		// Selection and background colours match the panel, so the read-only field looks like a
		// label while selected text stays black.
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelLbl = new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		labelPanel.add(panelLbl);
		labelPanel.add(itsAccnNumTxtFld);
		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BorderLayout());
		JLabel statusLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
		itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
		statusPanel.add(statusLbl, BorderLayout.WEST);
		statusPanel.add(itsErrorLabel, BorderLayout.CENTER);
		itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsBtnPanel.add(itsAltBtn);
		itsBtnPanel.add(itsSecStructBtn);

		JPanel panelToReturn = new JPanel();
		panelToReturn.setLayout(new BorderLayout());
		panelToReturn.add(itsBtnPanel, BorderLayout.EAST);
		panelToReturn.add(labelPanel, BorderLayout.WEST);

		JPanel partOfPanel = new JPanel();
		partOfPanel.setLayout(new BoxLayout(partOfPanel, BoxLayout.Y_AXIS));
		partOfPanel.add(panelToReturn);
		partOfPanel.add(statusPanel);
		return partOfPanel;
	}
	protected void setForegroundColor(Component c, int row, int col) {
		// With more than three rows, row 1 is blue for a sense mutant and row 2 takes the
		// antisense colour. For example, four rows with isSenseMutant give blue, blue, antisense,
		// black. Three rows give blue, antisense, black, whatever isSenseMutant is.
		int nRowCount = itsTableModel.getRowCount();
		switch (row) {
			case 0 :
				c.setForeground(Color.blue);
				break;
			case 1 :
				if (nRowCount > 3 && isSenseMutant) {
					c.setForeground(Color.blue);
				} else
					c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			case 2 :
				if (nRowCount > 3) {
					c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				} else
					c.setForeground(Color.black);
				break;
			default :
				c.setForeground(Color.black);
		}
	}
}
