/*
 * Shows a blast result table under a header row that holds the accession number field, two
 * read-only fields for a mutant base and a mutant position, and a detail button. init creates the
 * two fields and setLayout places them, so init must have run before setLayout or the row would
 * receive null fields. Callers fill the fields through the two setters, which also copy each value
 * into the field's tooltip.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class MutantBlastPanel extends BlastPanel {

	private PPTopFrame itsTopFrame ;
	/**
	 * Twelve columns wide; set only through setMutantBaseText.
	 */
	protected JTextField itsMutantBaseTextField;
	/**
	 * Five columns wide; set only through setMutantPositionText.
	 */
	protected JTextField itsMutantPositionTxtField;
	
	public MutantBlastPanel(PDefaultTableModel pTableModel, PPTopFrame pTopFrame) {
		super(pTableModel);
	}
	
	/**
	 * Runs the superclass setup first, then makes both fields non-editable. It gives them the
	 * panel background as both fill and selection color so they read like labels. Selected text is
	 * kept black so it stays visible on that background.
	 */
	protected void init() {
		super.init();
		itsMutantBaseTextField = new JTextField(12);
		itsMutantBaseTextField.setEditable(false);
		itsMutantBaseTextField.setSelectionColor(getBackground());
		itsMutantBaseTextField.setBackground(getBackground());
		itsMutantBaseTextField.setSelectedTextColor(Color.black);
		itsMutantPositionTxtField = new JTextField(5);
		itsMutantPositionTxtField.setEditable(false);
		itsMutantPositionTxtField.setSelectionColor(getBackground());
		itsMutantPositionTxtField.setBackground(getBackground());
		itsMutantPositionTxtField.setSelectedTextColor(Color.black);
	}
	
	/**
	 * Stacks the header row above the scrolled table. In the row, 40-pixel rigid areas separate
	 * the three field panels, and the three horizontal glues take the spare width, which pushes
	 * the button panel to the right end.
	 */
	protected void setLayout() {
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(getBlastDetailBtn());
		JScrollPane scrollPane = new JScrollPane(itsTable);
		
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		JPanel myPanelwith3Elements = new JPanel();
		myPanelwith3Elements.setLayout(new BoxLayout ( myPanelwith3Elements, BoxLayout.X_AXIS ) );
		myPanelwith3Elements.add(createAccnPanel() );
		myPanelwith3Elements.add( Box.createRigidArea ( new Dimension ( 40,0 ) ) );
		myPanelwith3Elements.add(createMutantBasePanel());
		myPanelwith3Elements.add( Box.createRigidArea ( new Dimension ( 40,0 ) ) );
		myPanelwith3Elements.add(createMutantPosPanel());
		myPanelwith3Elements.add( Box.createHorizontalGlue () );
		myPanelwith3Elements.add( Box.createHorizontalGlue () );
		myPanelwith3Elements.add( Box.createHorizontalGlue () );
		
		myPanelwith3Elements.add(buttonPanel);
		
		this.add(myPanelwith3Elements);
		
		this.add(scrollPane);
		
		
		
	}
	private JPanel createMutantBasePanel() {
		JPanel mutantBasePanel = new JPanel();
		
		mutantBasePanel.add(new JLabel(MenuBundle.getValue("MUTANT_BASE_LBL")));
		mutantBasePanel.add(itsMutantBaseTextField);
		return mutantBasePanel;
	}
	private JPanel createMutantPosPanel() {
		JPanel mutantPosPanel = new JPanel();
		
		mutantPosPanel.add(new JLabel(MenuBundle.getValue("SNP_POSITION_LBL")));
		mutantPosPanel.add(itsMutantPositionTxtField);
		return mutantPosPanel;
	}

	/**
	 * Left-aligned flow panel that pairs the accession label with the inherited accession text
	 * field.
	 */
	protected JPanel createAccnPanel() {
		JPanel accnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		accnPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		accnPanel.add(itsAccnNumTxtFld);
		
		return accnPanel;
	}
	
	/**
	 * The tooltip repeats the text so a value longer than the 12-column field can still be read on
	 * hover.
	 */
	public void setMutantBaseText(String mutantBase) {
		this.itsMutantBaseTextField.setText(mutantBase);
		this.itsMutantBaseTextField.setToolTipText(mutantBase);
	}
	
	public void setMutantPositionText(String pMutantPosText) {
		this.itsMutantPositionTxtField.setText(pMutantPosText);
		this.itsMutantPositionTxtField.setToolTipText(pMutantPosText);
	}
}
