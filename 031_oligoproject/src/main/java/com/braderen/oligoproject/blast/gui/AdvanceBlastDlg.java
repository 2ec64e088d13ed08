/*
 * Builds a modal-style dialog for editing the advanced options of a BLAST search, reading its
 * starting values from a BlastParameter and writing them back only when OK is pressed. The
 * constructor must run initializeComponents, then initValues, then setLayout, because panel
 * building reads widgets those steps create, such as itsExpectCmbBox. A search type of 4 switches
 * the dialog to an NCBI variant: extra widgets are created while the top panel is built, the
 * parameter is cast to NCBIBlastParam, and the Default, OK and focus handling each branch on that
 * same value. Button clicks arrive in actions, which dispatches by comparing the command string
 * with localized button labels.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.IBlast;
import com.braderen.common.blast.data.NCBIBlastParam;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AdvanceBlastDlg extends AbstractAdvDlg {

	/**
	 * The NCBI-only widgets below (entrez label and field, organism, human repeat, alignment
	 * combo) are created only by initNCBIComp, so they stay null unless the search type is 4.
	 */
	protected JLabel itsLimitEntrezLbl;

	protected JTextField itsLimitEntrezTxt;

	protected JComboBox itsOrganismCombobox;

	protected JCheckBox itsHumanRepeatChkBox;

	protected JComboBox itsAlignmentCombobox;

	protected JButton itsDefaultBtn;

	protected JTextField itsAdvOptionTxtFld;

	/**
	 * Read-only display of the alignment value outside NCBI mode; the description combo's listener
	 * keeps it equal to the current description choice.
	 */
	protected JTextField itsAlignTxFld;

	protected JCheckBox itsNcbiGiChkBox;

	protected JCheckBox itsDefaultFilterChkBox;

	protected JComboBox itsExpectCmbBox;

	protected JComboBox itsDescriptionComboBox;

	/**
	 * Shared with the caller: setValues writes the user's choices straight into this object rather
	 * than into a copy.
	 */
	protected BlastParameter itsBlastParam;

	private String itsHelpFileName;

	private String itsHelpFileIndex;

	public final static int FOR_SEQ_BLAST = 1;

	public final static int FOR_PRI_AMP_BLAST = 2;

	/**
	 * Starts as FOR_SEQ_BLAST; only defaultValues reads it, so setDlgFor may be called any time
	 * before the Default button is used.
	 */
	private int itsDlgFor = 1;

	public AdvanceBlastDlg(JDialog j, BlastParameter bParam, String helpFileName, String helpIndex) {
		super(j, MenuBundle.getValue("ADV_SEARCH_TITLE"));
		itsBlastParam = bParam;
		itsHelpFileName = helpFileName;
		itsHelpFileIndex = helpIndex;
		// Assumes the owning dialog's parent is a JFrame; the frame becomes the owner of the help
		// window opened from actions.
		itsParentFrame = (JFrame) j.getParent();
		initializeComponents();
		initValues();
		setLayout();
		pack();

		// Closing through the window frame goes to the superclass close path, and no values are
		// written back.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				AdvanceBlastDlg.super.closeDialog();
			}

			public void windowOpened(WindowEvent e) {
				// Puts the caret in the first editable field of the top row, which is the entrez
				// field in NCBI mode and the advanced-options field otherwise.
				if (itsBlastParam.getSearchType() == 4) {
					itsLimitEntrezTxt.requestFocus();
				} else {
					itsAdvOptionTxtFld.requestFocus();
				}
			}
		});

	}

	protected void initializeComponents() {
		// Runs the superclass setup first, so that itsBtnListener exists before it is attached to
		// the Default button.
		super.initializeComponents();
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		// Shown disabled with black text on the dialog background, so it reads as a label that
		// follows the description combo instead of taking input.
		itsAlignTxFld = new JTextField(itsBlastParam.getDescription(), 6);
		itsAlignTxFld.setEditable(false);
		itsAlignTxFld.setEnabled(false);
		itsAlignTxFld.setBackground(getBackground());
		itsAlignTxFld.setDisabledTextColor(Color.black);

		itsDescriptionComboBox = new JComboBox(IBlast.DESCRIPTION_VALUE_LIST);
		// Mirrors every description choice into the alignment display field.
		itsDescriptionComboBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				itsAlignTxFld.setText((String) itsDescriptionComboBox.getSelectedItem());
			}
		});

		itsAdvOptionTxtFld = new JTextField(6);
		itsAdvOptionTxtFld.setText(itsBlastParam.getAdvCmd());

		itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_LBL"));
		itsDefaultFilterChkBox.setMnemonic(KeyEvent.VK_F);

		itsNcbiGiChkBox = new JCheckBox(MenuBundle.getValue("NCBI_GI_CHKBOX"));
		itsNcbiGiChkBox.setMnemonic(KeyEvent.VK_N);

	}

	/**
	 * JComboBox.setSelectedItem fires an action event, so selecting the description also triggers
	 * the listener above, and itsAlignTxFld can end up showing the description rather than the
	 * alignment value set just before.
	 */
	protected void initValues() {
		itsDefaultFilterChkBox.setSelected(itsBlastParam.getFilter());
		itsNcbiGiChkBox.setSelected(itsBlastParam.getNcbiGi());
		itsAlignTxFld.setText(itsBlastParam.getAlignment());
		itsDescriptionComboBox.setSelectedItem(itsBlastParam.getDescription());
		// The expect combo is built here from the parameter's own option list, not in
		// initializeComponents, so it must exist before any panel is built.
		itsExpectCmbBox = new JComboBox(itsBlastParam.getExpectArr());
		itsExpectCmbBox.setSelectedItem(itsBlastParam.getExpect());
	}

	/**
	 * Restores defaults on the widgets only; the parameter changes only if OK is pressed
	 * afterwards. For sequence BLAST the expect value becomes "10" with description index 2,
	 * otherwise "0.01" with index 1.
	 */
	protected void defaultValues() {
		if (itsDlgFor == AdvanceBlastDlg.FOR_SEQ_BLAST) {
			itsExpectCmbBox.setSelectedItem("10");
			itsDescriptionComboBox.setSelectedIndex(2);
		} else {
			itsExpectCmbBox.setSelectedItem("0.01");
			itsDescriptionComboBox.setSelectedIndex(1);
		}
		itsAdvOptionTxtFld.setText("");
		itsNcbiGiChkBox.setSelected(true);
		itsDefaultFilterChkBox.setSelected(false);
		itsAlignTxFld.setText((String) itsDescriptionComboBox.getSelectedItem());
		// The NCBI widgets exist only for search type 4, so they are reset only under the same
		// test.
		if (itsBlastParam.getSearchType() == 4) {
			itsHumanRepeatChkBox.setSelected(false);
			itsAlignmentCombobox.setSelectedIndex(1);
			itsOrganismCombobox.setSelectedIndex(0);
			itsLimitEntrezTxt.setText("");
		}
	}

	protected void setValues() {
		// Spaces become plus signs, e.g. "-W 7" is stored as "-W+7".
		itsBlastParam.setAdvCmd(itsAdvOptionTxtFld.getText().replace(' ', '+'));
		itsBlastParam.setExpect((String) itsExpectCmbBox.getSelectedItem());
		itsBlastParam.setFilter(itsDefaultFilterChkBox.isSelected());
		itsBlastParam.setAlignment(itsAlignTxFld.getText());
		itsBlastParam.setDescription((String) itsDescriptionComboBox.getSelectedItem());
		itsBlastParam.setNcbiGi(itsNcbiGiChkBox.isSelected());
		if (itsBlastParam.getSearchType() == 4) {
			itsBlastParam.setHumanRepeat(itsHumanRepeatChkBox.isSelected());
			// In NCBI mode the alignment set a few lines above is overwritten by the alignment
			// combo's choice, so the combo's value wins.
			itsBlastParam.setAlignment((String) itsAlignmentCombobox.getSelectedItem());
			((NCBIBlastParam) itsBlastParam).setOrganismName((String) itsOrganismCombobox.getSelectedItem());
		}
	}

	protected void actions(ActionEvent ae) {
		String cmd = ae.getActionCommand();
		// Commands are matched against the localized labels, so a button's action command must
		// equal its label text for a branch to be taken.
		if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			this.setValues();
			// Records OK as the result (option 0) before the dialog is disposed.
			this.itsOption = 0;
			this.dispose();
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			this.itsHelpDialog = new HelpDialog(itsParentFrame, this.itsHelpFileName, this.itsHelpFileIndex);
			itsHelpDialog.showHelp();
		}
	}

	/**
	 * Builds the top panel for non-NCBI searches: one row for the advanced command and expect
	 * value, one for the filter checkbox.
	 */
	protected JPanel createAdvanceOptionPanel() {
		JLabel advOptionsLbl = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
		advOptionsLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		advOptionsLbl.setLabelFor(itsAdvOptionTxtFld);
		JLabel expectLbl = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		expectLbl.setDisplayedMnemonic(KeyEvent.VK_E);
		expectLbl.setLabelFor(itsExpectCmbBox);

		JLabel dummyAlignmentLbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		// Giving the expect label the width of the alignment label lines it up with the alignment
		// label in the output-options panel beneath.
		expectLbl.setPreferredSize(dummyAlignmentLbl.getPreferredSize());
		Container c1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		c1.add(advOptionsLbl);
		c1.add(itsAdvOptionTxtFld);
		// An empty label serves as a spacer between the two label-field pairs.
		c1.add(new JLabel(""));
		c1.add(expectLbl);
		c1.add(itsExpectCmbBox);
		Container c3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		c3.add(itsDefaultFilterChkBox);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		JPanel advOptionsPanel = new JPanel();
		advOptionsPanel.setLayout(new BoxLayout(advOptionsPanel, BoxLayout.Y_AXIS));
		advOptionsPanel.add(c1);
		advOptionsPanel.add(c3);

		advOptionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle
				.getValue("ADV_OPTION_BORDER_TITLE")));
		return advOptionsPanel;
	}

	/**
	 * Creates the NCBI-only widgets from the parameter; it casts the parameter to NCBIBlastParam,
	 * so it is valid only for search type 4.
	 */
	private void initNCBIComp() {
		itsLimitEntrezTxt = new JTextField(6);
		itsOrganismCombobox = new JComboBox(IBlast.ORG_NAME_ARRAY);
		itsOrganismCombobox.setSelectedItem(((NCBIBlastParam) itsBlastParam).getOrganismName());
		itsHumanRepeatChkBox = new JCheckBox(MenuBundle.getValue("HUMANREPEATS_CHKBOX"));
		itsHumanRepeatChkBox.setSelected(itsBlastParam.isHumanRepeat());
		itsDescriptionComboBox.setSelectedItem(itsBlastParam.getDescription());

		itsAlignmentCombobox = new JComboBox(IBlast.DESCRIPTION_VALUE_LIST);
		itsAlignmentCombobox.setSelectedItem(itsBlastParam.getAlignment());
		itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

		// Replaces the filter checkbox made in initializeComponents with one that has a different
		// label and the mnemonic C, so the NCBI panel shows and setValues reads this new box.
		itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_CHKBOX"));
		itsDefaultFilterChkBox.setSelected(itsBlastParam.getFilter());

		itsLimitEntrezLbl = new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY"));

		itsHumanRepeatChkBox.setMnemonic(KeyEvent.VK_R);
		itsLimitEntrezLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsLimitEntrezLbl.setLabelFor(itsLimitEntrezTxt);
		itsDefaultFilterChkBox.setMnemonic(KeyEvent.VK_C);

	}

	/**
	 * Builds the advanced option panel used for NCBI searches.
	 * 
	 * @return the advanced option panel
	 */
	protected JPanel createNCBIAdvanceOptionPanel() {
		// Must come first: the labels below take their sizes from itsLimitEntrezLbl and attach to
		// widgets this call creates.
		initNCBIComp();
		JLabel advOptionsLbl = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
		advOptionsLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		advOptionsLbl.setLabelFor(itsAdvOptionTxtFld);
		// Matching widths across the three rows make the first column of labels line up.
		advOptionsLbl.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());

		JLabel expect = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		expect.setDisplayedMnemonic(KeyEvent.VK_E);
		expect.setLabelFor(itsExpectCmbBox);
		JLabel lblAlignDummy = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		expect.setPreferredSize(lblAlignDummy.getPreferredSize());

		JLabel orgLbl = new JLabel(MenuBundle.getValue("OR_LBL"));
		orgLbl.setDisplayedMnemonic(KeyEvent.VK_O);
		orgLbl.setLabelFor(itsOrganismCombobox);
		orgLbl.setPreferredSize(lblAlignDummy.getPreferredSize());

		Container c5 = new JPanel();
		c5.setLayout(new FlowLayout());
		c5.add(itsLimitEntrezLbl);
		c5.add(itsLimitEntrezTxt);
		c5.add(new JLabel(""));
		c5.add(orgLbl);
		c5.add(itsOrganismCombobox);

		Container c1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		c1.add(advOptionsLbl);
		c1.add(itsAdvOptionTxtFld);
		c1.add(new JLabel(""));
		c1.add(expect);
		c1.add(itsExpectCmbBox);

		Container c3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		c3.add(itsDefaultFilterChkBox);

		// The checkbox is widened to span the entrez field, a one-space gap and the alignment
		// label, so the human-repeat box that follows lands under the organism column.
		int widthPF = (int) (itsLimitEntrezTxt.getPreferredSize().getWidth() + new JLabel(" ").getPreferredSize()
				.getWidth() + lblAlignDummy.getPreferredSize().getWidth());
		int heightPF = (int) (itsLimitEntrezTxt.getPreferredSize().getHeight());
		Dimension preferedTxtFldDim = new Dimension(widthPF, heightPF);
		itsDefaultFilterChkBox.setPreferredSize(preferedTxtFldDim);
		JLabel filterDumyLbl = new JLabel("Filter:");
		filterDumyLbl.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());
		c3.add(filterDumyLbl);
		// Adding the checkbox a second time moves it behind filterDumyLbl, because a Swing
		// component holds one position in one container at a time.
		c3.add(itsDefaultFilterChkBox);
		c3.add(new JLabel(""));
		c3.add(itsHumanRepeatChkBox);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		JPanel advOptionsPanel = new JPanel();
		advOptionsPanel.setLayout(new BoxLayout(advOptionsPanel, BoxLayout.Y_AXIS));
		advOptionsPanel.add(c5);
		advOptionsPanel.add(c1);
		advOptionsPanel.add(c3);

		advOptionsPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), MenuBundle
				.getValue("ADV_OPTION_BORDER_TITLE")));
		return advOptionsPanel;
	}

	/**
	 * Builds the output-options panel with the description and alignment pair on one row and the
	 * GI checkbox on the next.
	 */
	protected JPanel createFormatOptionsPanel() {
		JPanel formatOptionsPanel = new JPanel();
		formatOptionsPanel.setLayout(new BoxLayout(formatOptionsPanel, BoxLayout.Y_AXIS));
		JLabel itsDefLbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		itsDefLbl.setLabelFor(itsAlignTxFld);
		JLabel itsDescriptionLbl = new JLabel(MenuBundle.getValue("DESCRIPTION_LBL"));
		itsDescriptionLbl.setDisplayedMnemonic(KeyEvent.VK_S);
		itsDescriptionLbl.setLabelFor(itsDescriptionComboBox);
		// The description label is sized like the first label of the top panel, which differs
		// between NCBI and non-NCBI mode, so the label columns line up.
		if (itsBlastParam.getSearchType() == 4) {
			JLabel dummylbl = new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY"));
			itsDescriptionLbl.setPreferredSize(dummylbl.getPreferredSize());
			itsDefLbl.setDisplayedMnemonic(KeyEvent.VK_M);
			itsDefLbl.setLabelFor(itsAlignmentCombobox);
		} else {
			JLabel dummylbl = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
			itsDescriptionLbl.setPreferredSize(dummylbl.getPreferredSize());
		}
		itsDescriptionComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

		Container c2 = new JPanel();
		c2.setLayout(new FlowLayout(FlowLayout.LEFT));
		c2.add(itsDescriptionLbl);
		c2.add(itsDescriptionComboBox);
		c2.add(new JLabel(""));
		c2.add(itsDefLbl);

		// NCBI mode offers an editable alignment combo; otherwise the read-only field that tracks
		// the description is shown.
		if (itsBlastParam.getSearchType() == 4) {
			c2.add(itsAlignmentCombobox);
		} else {
			c2.add(itsAlignTxFld);
		}

		Container c4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		c4.add(itsNcbiGiChkBox);

		formatOptionsPanel.add(c2);
		formatOptionsPanel.add(c4);

		formatOptionsPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("OUTPUT_OPTION_BORDER_TITLE")));

		return formatOptionsPanel;
	}

	/**
	 * Lays out Default on the left and OK, Cancel and Help in an equal-width 1x3 grid on the right
	 * with 5-pixel gaps; the method returns pnl, the panel holding both groups.
	 */
	protected JPanel createAdvanceButtonPanel() {
		// create Button panel here
		Container buttonPanel = new JPanel(new BorderLayout());
		JPanel okCancelPanel = new JPanel(new GridLayout(1, 3, 5, 5));
		okCancelPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		okCancelPanel.add(itsOkBtn);
		okCancelPanel.add(itsCancelBtn);
		okCancelPanel.add(itsHelpBtn);
		Container ctr = new JPanel();
		ctr.add(itsDefaultBtn);
		JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(ctr, BorderLayout.WEST);
		pnl.add(okCancelPanel, BorderLayout.EAST);
		buttonPanel.add(pnl, BorderLayout.EAST);
		return pnl;
	}

	protected void setLayout() {
		// The top panel has to be built before createFormatOptionsPanel, since in NCBI mode that
		// builder uses itsAlignmentCombobox, which only initNCBIComp creates.
		getContentPane().add(getAvanceOptionPanel(), BorderLayout.NORTH);
		getContentPane().add(createFormatOptionsPanel(), BorderLayout.CENTER);
		getContentPane().add(createAdvanceButtonPanel(), BorderLayout.SOUTH);
	}

	protected JPanel getAvanceOptionPanel() {
		if (itsBlastParam.getSearchType() == 4) {
			return createNCBIAdvanceOptionPanel();
		} else {
			return createAdvanceOptionPanel();
		}
	}

	public void setDlgFor(int for_seq_blast) {
		itsDlgFor = for_seq_blast;
	}

	/**
	 * The advanced-command field is returned as the dialog's initiator component.
	 */
	protected Component getIntiatorComponent() {
		return itsAdvOptionTxtFld;
	}
}
