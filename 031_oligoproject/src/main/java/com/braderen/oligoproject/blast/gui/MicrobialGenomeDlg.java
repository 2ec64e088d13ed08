/*
 * Lets the user choose a microbial genome from a bacterial and an archaeal list, both taken from
 * the MicrobialBlastParam held by the shared parameter list. Each category has a radio button and
 * a combo box in the same row. An item listener keeps only the combo of the checked category
 * enabled. The constructor has to create the components before initializeValues fills the lists
 * and checks the category of the stored genome. OK writes the item shown in the active combo back
 * through setSelectedGenome.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameterList;
import com.braderen.common.blast.data.MicrobialBlastParam;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Dialog for choosing a microbial genome, as EukGenomeDlg chooses a eukaryotic one: a bacterial
 * and an archaeal category, each with its own radio button and combo box. OK writes the chosen
 * genome into the shared parameter list.
 */
public class MicrobialGenomeDlg extends AbstractAdvDlg {

	protected JRadioButton itsBacterialRBtn;
	protected JRadioButton itsArchaealRBtn;
	protected JComboBox itsBacterialCmbBox;
	protected JComboBox itsArchaealCmbBox;

	protected BlastParameterList itsBlastParameterList;

	public MicrobialGenomeDlg(TopFrame parent, BlastParameterList blastParameterList) {
		super(parent);
		setTitle(MenuBundle.getValue("SELECT_GENOME_TITLE"));
		this.itsBlastParameterList = blastParameterList;
		// Must run before initializeValues, which sets models on these combos and checks one radio
		// button, so the listener that enables a combo has to be attached already.
		initializeComponents();
		initializeValues();
		setDlgProperties();
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
		pack();
	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsBacterialRBtn = new JRadioButton(MenuBundle.getValue("BACTERIAL_GENOME"));
		itsArchaealRBtn = new JRadioButton(MenuBundle.getValue("ARCHAEL_GENOME"));
		itsBacterialCmbBox = new JComboBox();
		itsArchaealCmbBox = new JComboBox();

		ButtonGroup genomeBtnGp = new ButtonGroup();
		genomeBtnGp.add(itsBacterialRBtn);
		genomeBtnGp.add(itsArchaealRBtn);
		itsBacterialRBtn.setMnemonic(KeyEvent.VK_B);
		itsArchaealRBtn.setMnemonic(KeyEvent.VK_A);

		// Both buttons share this listener; the ButtonGroup sends DESELECTED to the old button and
		// SELECTED to the new one, so exactly one combo ends up enabled.
		ItemListener categoryListener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				stateChanged(e);
			}
		};
		itsBacterialRBtn.addItemListener(categoryListener);
		itsArchaealRBtn.addItemListener(categoryListener);

		// Width is fixed at 300 while the default height is kept; the archaeal combo copies this
		// size so both rows line up.
		itsBacterialCmbBox.setPreferredSize(new Dimension(300,
				(int) itsBacterialCmbBox.getPreferredSize().getHeight()));
		itsArchaealCmbBox.setPreferredSize(itsBacterialCmbBox.getPreferredSize());
		// Both combos start disabled; checking a radio button in initializeValues enables the
		// matching one.
		itsBacterialCmbBox.setEnabled(false);
		itsArchaealCmbBox.setEnabled(false);
	}

	/**
	 * Fills both lists and selects the category and genome stored in the parameter list.
	 */
	protected void initializeValues() {
		// the dialog is opened from the microbial search, so the selected set is the microbial one
		MicrobialBlastParam param = (MicrobialBlastParam) itsBlastParameterList.getParameter();
		itsBacterialCmbBox.setModel(new DefaultComboBoxModel(param.getBacterialGenomeNameArr()));
		itsArchaealCmbBox.setModel(new DefaultComboBoxModel(param.getArchaelGenomeNameArr()));
		getContentPane().add(createMicrobialPanel(), BorderLayout.CENTER);
		String selectedGenome = param.getGenome();
		// A genome found in the archaeal list selects the archaeal category; any other value,
		// including null or a name in neither list, falls back to the bacterial category.
		if (Arrays.asList(param.getArchaelGenomeNameArr()).contains(selectedGenome)) {
			itsArchaealRBtn.setSelected(true);
			itsArchaealCmbBox.setSelectedItem(selectedGenome);
		} else {
			itsBacterialRBtn.setSelected(true);
			itsBacterialCmbBox.setSelectedItem(selectedGenome);
		}
	}

	protected JPanel createMicrobialPanel() {
		// Both columns are single-column grids, so the radio button of row i sits beside the combo
		// of row i.
		JPanel rbPanel = new JPanel(new GridLayout(0, 1));
		rbPanel.add(getPanelFor(itsBacterialRBtn));
		rbPanel.add(getPanelFor(itsArchaealRBtn));

		JPanel cmbPanel = new JPanel(new GridLayout(0, 1));
		cmbPanel.add(getPanelFor(itsBacterialCmbBox));
		cmbPanel.add(getPanelFor(itsArchaealCmbBox));

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("MICR_GENOME_BDRTITLE")));
		btnPanel.add(rbPanel);
		btnPanel.add(cmbPanel);
		return btnPanel;
	}

	protected JPanel getPanelFor(JComponent component) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(component);
		return panel;
	}

	protected JPanel btnPanel() {
		// A one-row grid gives OK and Cancel the same width, and placing it EAST aligns them to
		// the right.
		JPanel myPanel = new JPanel(new GridLayout(1, 0, 5, 5));
		myPanel.add(itsOkBtn);
		myPanel.add(itsCancelBtn);
		myPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(myPanel, BorderLayout.EAST);
		return bottomPanel;
	}

	/**
	 * Only the combo box of the selected category is enabled.
	 */
	protected void stateChanged(ItemEvent e) {
		// A DESELECTED event disables the combo of the button that lost the selection.
		boolean selected = e.getStateChange() == ItemEvent.SELECTED;
		if (e.getSource().equals(itsBacterialRBtn)) {
			itsBacterialCmbBox.setEnabled(selected);
		} else if (e.getSource().equals(itsArchaealRBtn)) {
			itsArchaealCmbBox.setEnabled(selected);
		}
	}

	/**
	 * Writes the chosen genome into the microbial group of the parameter list.
	 */
	protected void setGenomeParam() {
		JComboBox box = itsArchaealRBtn.isSelected() ? itsArchaealCmbBox : itsBacterialCmbBox;
		// An empty list has no selected item, and the parameter list then keeps its previous
		// genome.
		if (box.getSelectedItem() == null) {
			return;
		}
		itsBlastParameterList.setSelectedGenome(box.getSelectedItem().toString());
	}

	protected void actions(ActionEvent e) {
		if (e.getSource().equals(itsOkBtn)) {
			// The option is OK even when setGenomeParam returns early because no genome is
			// selected.
			itsOption = JOptionPane.OK_OPTION;
			setGenomeParam();
			this.dispose();
		}
	}

	/**
	 * Empty because the constructor and initializeValues already add every panel to the content
	 * pane.
	 */
	protected void setLayout() {
	}

	protected void setDlgProperties() {
		itsOkBtn.setText(MenuBundle.getValue("SELECT_GENOME_BTN"));
	}
}
