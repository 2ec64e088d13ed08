/*
 * Dialog that shows secondary-structure data for one accession number. It has a read-only
 * accession field at the top, an optional mutant combo box, a tabbed pane of structures in the
 * centre, and OK and Help buttons at the bottom. Each constructor stores its data and calls
 * initializeComponents before setLayout, because the layout adds the accession field and combo box
 * built earlier. Afterwards the button widths are equalised and the dialog is packed. Picking a
 * mutant rebuilds the data and swaps the centre pane through updateContents.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.oligo.data.SecStructData;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.sybrgreen.gui.SYBRSecStructTabbedPane;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class ViewSecStructDlg extends PAbstractDlg {

	// values of itsSecStructFor
	public static final int BEACON_SEARCH = 0;

	public static final int PRIMER_SEARCH = 1;

	public static final int PROBE_SEARCH = 2;

	public static final int TAQMAN_SEARCH = 3;

	public static final int SYBRGREEN_SEARCH = 4;

	public static final int MLPA_SEARCH = 5;

	// GUI Components
	private JTextField itsAccnNoLabel;

	// Data Members
	protected SecStructData itsSecStructures;

	// oligo types of the structures
	public int[] itsOligoTypeArr;

	public static final int DIMER_ROW_HEIGHT = 75;

	public static final int HAIRPIN_ROW_HEIGHT = 75;

	public static final int BEACON_HAIRPIN_ROW_HEIGHT = 85;

	private int itsHairpinRowHeight = HAIRPIN_ROW_HEIGHT;

	protected int itsSecStructFor;

	private String itsHelpFile;

	/**
	 * Stays false in the first constructor. It decides whether the mutant combo box is shown and
	 * which tabbed pane the SYBR Green view uses.
	 */
	private boolean isToShowMutant = false;

	/**
	 * Only stored and returned through its setter and getter.
	 */
	private String itsHelpFileIntrBookMark = "";

	private JComboBox itsMutantComboBox;
	
	/**
	 * Rebuilt on every mutant selection. In the SYBR Green mutant case it is created but never
	 * added to the content pane.
	 */
	SecStructTabbedPane itsSecStructTabbedPane;

	// Constructor
	public ViewSecStructDlg(TopFrame itsParent, SecStructData data,
			int[] secStructTypeArr, int secStructFor, String helpFile, String title) {
		super(itsParent, title);
		itsSecStructures = data;
		itsOligoTypeArr = secStructTypeArr;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		initializeComponents();
		setLayout();
		// The wider of OK and Cancel sets the preferred size of the other two buttons. For
		// example, with OK 80 wide and Cancel 90, all three become Cancel's size, and a tie also
		// takes Cancel's size.
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn
				.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		pack(600, 480, true);
	}

	public ViewSecStructDlg(TopFrame parent, SecStructData data,
			int[] secStructTypeArr, int secStructFor, String helpFile, String title,
			boolean isViewAllMutants) {
		super(parent, title);
		itsSecStructures = data;
		itsOligoTypeArr = secStructTypeArr;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		isToShowMutant = isViewAllMutants;
		initializeComponents();
		setLayout();
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn
				.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		pack(600, 480, true);
	}

	public ViewSecStructDlg(TopFrame parent, SecStructData data,
			int[] secStructTypeArr, int secStructFor, List mutantNameList,
			String helpFile, String title, boolean isViewAllMutants) {
		super(parent, title);
		itsSecStructures = data;
		itsOligoTypeArr = secStructTypeArr;
		itsSecStructFor = secStructFor;
		itsHelpFile = helpFile;
		isToShowMutant = isViewAllMutants;
		initializeComponents();

		if (isToShowMutant) {
			// indexOf gives -1 when the current mutant name is not in the list, and the combo box
			// then keeps its default selection.
			int selectedIndex = mutantNameList.indexOf(itsSecStructures.getMutantName());
			// Built before setLayout because setLayout adds it to the mutant panel.
			itsMutantComboBox = new JComboBox(mutantNameList.toArray());
			if (selectedIndex != -1) {
				itsMutantComboBox.setSelectedIndex(selectedIndex);
			}
			itsMutantComboBox.addActionListener(new AbstractAction() {
				public void actionPerformed(ActionEvent e) {
					JComboBox comboBox = (JComboBox) e.getSource();
					String selectedMutantName = (String) comboBox
							.getSelectedItem();
					// A null or blank selection keeps the current data but still rebuilds the
					// pane.
					if (selectedMutantName != null
							&& selectedMutantName.trim().length() != 0) {
						// The new data reuses the same oligos, accession number and settings,
						// changing only the mutant name.
						itsSecStructures = new SecStructData(
								itsSecStructures.getOligoSource().getOligos(), itsSecStructures.getAccessionNo(),
								itsSecStructures.getSettings(), selectedMutantName);
					}

					itsSecStructTabbedPane = new SecStructTabbedPane(itsSecStructures, itsSecStructFor, itsOligoTypeArr);
					updateContents(itsSecStructTabbedPane);
				}
			});
		}

		setLayout();
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn
				.getPreferredSize().width) {
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		} else {
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		pack(600, 480, true);
	}

	protected void initializeComponents() {
		super.initializeComponents();
		// create
		itsAccnNoLabel = new JTextField(itsSecStructures.getAccessionNo());
		// set
		if (System.getProperty("os.name").equalsIgnoreCase("Mac OS X"))
			itsAccnNoLabel.setColumns(8);
		else
			itsAccnNoLabel.setColumns(15);
		// Disabled so it cannot be edited. The black disabled text and the dialog's own background
		// keep it looking like a label.
		itsAccnNoLabel.setEnabled(false);
		itsAccnNoLabel.setBackground(getBackground());
		itsAccnNoLabel.setDisabledTextColor(Color.black);
	}

	protected void setLayout() {
		// create
		JLabel mutantLabel = new JLabel(MenuBundle
				.getValue("MUTANT_LIST_FOR_SEC_STRUCT"));

		JPanel mutantPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		JPanel p1 = new JPanel();
		p1.setLayout(new BoxLayout(p1, BoxLayout.X_AXIS));
		// AccnNo
		p1.add(accNoPanel());

		// Mutant Panel
		if (itsSecStructFor != SYBRGREEN_SEARCH) {
			// The mutant row is never shown for SYBR Green, and otherwise only when mutants are to
			// be shown.
			if (isToShowMutant) {
				mutantPanel.add(mutantLabel);
				if (System.getProperty("os.name").equalsIgnoreCase("Mac OS X")) {
					itsMutantComboBox.setMinimumSize(new Dimension(150, 20));
					itsMutantComboBox.setPreferredSize(new Dimension(150, 22));
				} else {
					itsMutantComboBox.setMinimumSize(new Dimension(150, 20));
					itsMutantComboBox.setPreferredSize(new Dimension(190, 22));
				}
				mutantPanel.add(itsMutantComboBox);
				p1.add(mutantPanel);
			}
		}

		// Panel
		this.getContentPane().add(p1, BorderLayout.NORTH);

		// SecStructPane
		itsSecStructTabbedPane = new SecStructTabbedPane(itsSecStructures,
				itsSecStructFor, itsOligoTypeArr);
		
		// SYBR Green with mutants uses its own SYBRSecStructTabbedPane in the centre instead of
		// itsSecStructTabbedPane.
		if (itsSecStructFor == SYBRGREEN_SEARCH && isToShowMutant) {
			this.getContentPane().add(new SYBRSecStructTabbedPane(itsSecStructures,
					itsSecStructFor, itsOligoTypeArr), BorderLayout.CENTER);
		} else {
			this.getContentPane().add(itsSecStructTabbedPane, BorderLayout.CENTER);
		}

		// Button Panel
		this.getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Only OK and Help are added, so the Cancel sizing in the constructors does not show here.
	 */
	protected JPanel btnPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(itsOkBtn);
		panel.add(itsHelpBtn);
		return panel;
	}

	/*
	 * Builds the panel showing the accession number.
	 */
	protected JPanel accNoPanel() {
		// Panel
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p1.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		p1.add(itsAccnNoLabel);
		return p1;
	}

	/**
	 * OK closes the dialog. Help opens the help file, and any failure is printed while the dialog
	 * stays open.
	 */
	protected void actions(ActionEvent e) {
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
			dispose();
		if (e.getActionCommand()
				.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
				itsHelpDialog.showHelp();
			} catch (Exception exe) {
				exe.printStackTrace();
			}
	}

	/**
	 * Returning null means the focus adapter has no component to focus.
	 */
	protected Component getIntiatorComponent() {
		return null;
	}

	public void setHelpFileBookMark(String fileBookMark) {
		itsHelpFileIntrBookMark = fileBookMark;
	}

	public String getHelpFileBookMark() {
		return itsHelpFileIntrBookMark;
	}
	
	/**
	 * Relies on the add order in setLayout, which puts the top panel at index 0, the centre pane
	 * at 1 and the buttons at 2. Index 1 is removed and the new pane is inserted there with the
	 * CENTER constraint, and the pane is validated after each change so the layout is recomputed.
	 */
	public void updateContents(SecStructTabbedPane tabPane) {
		this.getContentPane().remove(1);
		this.getContentPane().validate();
		this.getContentPane().add(tabPane, BorderLayout.CENTER, 1);
		this.getContentPane().validate();
	}
}
