/*
 * Builds a dialog for evaluating or designing a FRET probe. An option box offers four
 * evaluate/design modes. Below it, a tabbed area has an "Assay" tab with four sequence entry
 * fields and a "Parameters" tab that holds only a placeholder label. The constructor creates the
 * components before laying them out, because the layout methods add the field objects that
 * initializeComponents creates.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.utility.StringField;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class EvaluatFRETProbeDlg extends PAbstractDlg {

	/**
	 * The four nucleotide letters in lower and upper case. The same array is handed to all four
	 * sequence fields.
	 */
	private final char[] ALLOWED_CHARS = { 'a', 't', 'g', 'c', 'A', 'T', 'G',
			'C'
	};
	private JComboBox itsOptionsCmbBox;
	private StringField itsSensePrimerField,
					   itsAntiSensePrimerField,
					   itsProbe1Field,
					   itsProbe2Field;

	public EvaluatFRETProbeDlg(TopFrame theFrame, String theHelpKey) {
		super(theFrame, "Evaluate FRET Probe");

		// This order matters: setLayout reads itsOptionsCmbBox and the four fields, so they must
		// exist first. Then pack sizes the dialog to the finished layout.
		initializeComponents();
		setLayout();
		pack();
	}

	/**
	 * Creates the inherited OK, Cancel and Help buttons here without a call to the base version.
	 * Then it builds the option box and four StringFields that share one character set and the
	 * same construction arguments, and widens each field to 20 columns.
	 */
	protected void initializeComponents() {
		itsCancelBtn = new JButton();
		itsOkBtn = new JButton();
		itsHelpBtn = new JButton();
		itsOptionsCmbBox = new JComboBox();
		// The order in which items are added fixes their indices, from 0 for "Evaluate FRET Probe
		// and Design Primer" to 3 for the one-probe design mode.
		itsOptionsCmbBox.addItem("Evaluate FRET Probe and Design Primer");
		itsOptionsCmbBox.addItem("Evaluate Primer and Design FRET Probe");
		itsOptionsCmbBox.addItem("Evaluate FRET Probe and Primer Pair");
		itsOptionsCmbBox.addItem(
				"Evaluate one probe and Design other probe and Primer Pair");
		itsSensePrimerField = new StringField(ALLOWED_CHARS, 50, 30);
		itsSensePrimerField.setColumns(20);
		itsAntiSensePrimerField = new StringField(ALLOWED_CHARS, 50, 30);
		itsAntiSensePrimerField.setColumns(20);
		itsProbe1Field = new StringField(ALLOWED_CHARS, 50, 30);
		itsProbe1Field.setColumns(20);
		itsProbe2Field = new StringField(ALLOWED_CHARS, 50, 30);
		itsProbe2Field.setColumns(20);
	}

	private void setValues() {
	}

	protected void actions(ActionEvent actionEvent) {
	}

	/**
	 * Stacks the option row above the tabbed pane in a vertical box, then puts that box in the
	 * content pane.
	 */
	protected void setLayout() {
		JPanel mainPan = new JPanel();
		mainPan.setLayout(new BoxLayout(mainPan, BoxLayout.Y_AXIS));
		mainPan.add(getOptionPanel());
		mainPan.add(getTabbedPan());

		getContentPane().add(mainPan);
	}

	private JTabbedPane getTabbedPan() {
		JTabbedPane tabPan = new JTabbedPane();
		tabPan.add("Assay", getAssayPanel());
		tabPan.add("Parameters", getParameterPanel());
		return tabPan;
	}

	private JPanel getOptionPanel() {
		JPanel optionPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		optionPan.add(new JLabel("Options"));
		optionPan.add(itsOptionsCmbBox);
		return optionPan;
	}

	private JPanel getAssayPanel() {
		JPanel panel = new JPanel();

		// Labels and fields are paired by the displayed text, not the variable names. The label
		// column reads Sense Primer, Antisense Primer, Probe 1, Probe 2, which is the same order
		// in which the field column adds its fields.
		JLabel sensePrimerLbl = new JLabel("Probe 2"),
			   antiSensePrimerLbl = new JLabel("Probe 1"),
			   itsProbe4Lbl = new JLabel("Antisense Primer"),
			   itsProbeLbl = new JLabel("Sense Primer");

		// Labels Panel
		Container primersLblContainer = new JPanel(new GridLayout(0, 1));
		primersLblContainer.add(itsProbeLbl);
		primersLblContainer.add(itsProbe4Lbl);
		primersLblContainer.add(antiSensePrimerLbl);
		primersLblContainer.add(sensePrimerLbl);

		// Fields Panel
		Container probe2Container = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probe2Container.add(itsProbe2Field);

		Container probe1Container = new JPanel(new FlowLayout(FlowLayout.LEFT));
		probe1Container.add(itsProbe1Field);

		Container antiSenseContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));
		antiSenseContainer.add(itsAntiSensePrimerField);

		Container senseContainer = new JPanel(new FlowLayout(FlowLayout.LEFT));
		senseContainer.add(itsSensePrimerField);

		// A one-column grid with unlimited rows, like the label grid. Row i of the labels lines up
		// with row i of the fields only while both receive four items in matching order.
		Container primersFldContainer = new JPanel(new GridLayout(0, 1));
		primersFldContainer.add(senseContainer);
		primersFldContainer.add(antiSenseContainer);
		primersFldContainer.add(probe1Container);
		primersFldContainer.add(probe2Container);

		// A horizontal box places the label column to the left of the field column, under one
		// titled border.
		JPanel primersContainer = new JPanel();
		primersContainer.setLayout(new BoxLayout(primersContainer, BoxLayout.X_AXIS));
		primersContainer.add(primersLblContainer);
		primersContainer.add(primersFldContainer);


		primersContainer.setBorder(BorderFactory.createTitledBorder(
				"Specify Sequence"));
		return primersContainer;
	}

	/**
	 * Placeholder content only: a single label on a default panel.
	 */
	private JPanel getParameterPanel() {
		JPanel panel = new JPanel();
		panel.add(new JLabel("ParameterPanel"));
		return panel;
	}

	public static void main(String[] args
	) {
	}

	protected Component getIntiatorComponent() {
		return itsSensePrimerField;
	}
}
