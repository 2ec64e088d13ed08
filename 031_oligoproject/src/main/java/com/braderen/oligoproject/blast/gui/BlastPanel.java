/*
 * Shows a table of BLAST data from a supplied table model under a header row that holds a
 * read-only accession number field and a detail button. The table is a JTable subclass configured
 * for row-only selection, gridless drawing and drag support, and it colours row index 3 blue.
 * Callers fill the accession field through setAccessionNumber and obtain the button through
 * getBlastDetailBtn.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class BlastPanel extends ViewPanel {

	private JButton itsBlastDetailBtn;

	protected JTextField itsAccnNumTxtFld;

	public BlastPanel(PDefaultTableModel itsTableModel) {
		super(itsTableModel);
		init();
		setLayout();
	}

	private void init() {
		itsTable = new JTable(this.itsTableModel) {
			// JTable's constructor calls this hook, so these display settings are applied as soon
			// as the table is created.
			protected void initializeLocalVars() {
				super.initializeLocalVars();
				super.setIntercellSpacing(new Dimension(3, 2));
				super.setSelectionForeground(Color.white);
				super.setRowSelectionAllowed(true);
				super.setColumnSelectionAllowed(false);
				super.setSelectionBackground(Color.lightGray);
				super.setAutoscrolls(true);
				super.setShowHorizontalLines(false);
				super.setShowVerticalLines(false);
				super.setDragEnabled(true);
			}

			protected void setForegroundColor(Component comp, int col, int row) {
				if (row == 3) {
					comp.setForeground(Color.blue);
				} else {
					comp.setForeground(Color.black);
				}
			}
		};
		itsTable.getTableHeader().setReorderingAllowed(false);
		// The button starts with no text; callers reach it through getBlastDetailBtn.
		itsBlastDetailBtn = new JButton("");
		itsAccnNumTxtFld = new JTextField(8);
		itsAccnNumTxtFld.setEditable(false);
		// Selection and background share the panel colour, so selected text stays readable in
		// black while the highlight blends into the panel.
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
	}

	private void setLayout() {
		Container c1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		c1.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		c1.add(itsAccnNumTxtFld);
		Container c2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		c2.add(itsBlastDetailBtn);
		Container c3 = new JPanel(new BorderLayout());
		c3.add(c1, BorderLayout.WEST);
		c3.add(c2, BorderLayout.EAST);
		JScrollPane accnSpnPnl = new JScrollPane(itsTable);
		// Stacks the accession and button row above the scrolling table.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(c3);
		this.add(accnSpnPnl);
	}

	public void setAccessionNumber(String accessionNumber) {
		itsAccnNumTxtFld.setText(accessionNumber);
	}

	public JButton getBlastDetailBtn() {
		return itsBlastDetailBtn;
	}

	/**
	 * Paints the fourth row (index 3) blue and the other rows black.
	 */
	protected void setForegroundColor(Component comp, int col, int row) {
		if (row == 3) {
			comp.setForeground(Color.blue);
		} else {
			comp.setForeground(Color.black);
		}
	}

}
