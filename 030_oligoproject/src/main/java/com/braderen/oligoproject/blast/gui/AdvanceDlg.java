/*
 * Presents the advanced BLAST search options for an owning search or project dialog, filling them
 * from stored per-genome parameters or from a comma-separated defaults string held by the
 * BlastDataModel. The blast type string decides which controls appear: nr Database BLAST gets
 * organism, repeats, score, gap cost, word size and max-sequence controls, and the expect value is
 * a float field for the local, desktop, project and nr types but an editable combo box for the
 * rest. The constructors build components, lay them out and then restore values, and that order
 * matters because the nr-only controls are created during layout. On OK, setValues checks the
 * focused field, then actions copies the choices into the data model and a new AdvanceParameter.
 * It stores that parameter in the selection model and hands the model back to whichever dialog
 * opened this one.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.blast.data.AdvanceParameter;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastSelectionModel;
import com.braderen.common.general.utility.GeneralUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.blast.data.BlastDataModel;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Dialog for the advanced BLAST search options.
 */

public class AdvanceDlg extends AbstractAdvDlg {
	/**
	 * Instance variables.
	 */
	protected JLabel itsLimitEntrezLbl;
	protected JTextField itsLimitEntrezTxt;
	protected JComboBox itsOrganismCombobox;
	protected JCheckBox itsOrganismChkBox, itsHumanRepeatChkBox;
	protected JComboBox itsAlignmentCombobox;
	protected JRadioButton itsHTMLOutputFormatRBtn, itsXMLOutputFormatRBtn;
	/**
	 * Supplies the blast type string tested throughout, the option lists and default settings, and
	 * receives the chosen search parameters on OK.
	 */
	BlastDataModel itsBlastDataModel;
	protected JButton itsDefaultBtn;
	protected JTextField itsAdvOptionTxtFld;
	protected JTextField itsAlignTxFld;
	protected FloatField itsEValThrTxtFld;
	protected JCheckBox itsNcbiGiChkBox, itsDefaultFilterChkBox;
	protected JComboBox itsExpectCmbBox, itsDescriptionComboBox;
	/**
	 * Holds the genome group and indices used for every option lookup, and receives the finished
	 * AdvanceParameter on OK.
	 */
	BlastSelectionModel itsBlastSelectionModel;
	/**
	 * Only one of these two owners is set, depending on the constructor; actions tests the search
	 * dialog for null to decide which owner gets the selection model back.
	 */
	BlastSearchDialog itsBlastSearchDialog;
	ProjectBlastDlg itsProjectBlastDlg;
	private String itsHelpFileName,itsHelpFileIndex;
	private BlastParameter itsParameter;

	/**
	 * Fallback for the E-value threshold field: setValues writes it back after an out-of-range or
	 * unparsable entry, and since this class only reads it, the fallback text is "0.0".
	 */
	double itsThresholdValue = 0.0;
	FloatField itsExpectTxtFld;
	/**
	 * Bounds and default for the expect FloatField: entries run from 0.0001 to 1000, and
	 * setNRDefaultValues restores 10.
	 */
	final float EXPECT_LOWER_VAL = 0.0001F;
	final float EXPECT_UPPER_VAL = 1000.0F;
	final float EXPECT_DEFAULT_VAL = 10.0F;
	protected JComboBox itsRepeatsCombobox, itsScoreCombobox, itsMaxSeqCombobox, itsGapCostCombobox;
	/**
	 * itsRepeatValues runs parallel to the repeats combo box items: actions indexes it with the
	 * combo's selected index, so both lists must come from the same genome in the same order.
	 */
	private String[] itsRepeatValues, itsScoreValues;
	private JComboBox itsWordSizeComboBox;
	/**
	 * These indices match the word size, score and max-sequence selections that setNRDefaultValues
	 * makes.
	 */
	public static final int WORD_SIZE_DEFAULT_VALUE_INDEX_NRBLAST = 1;
	public static final int SCORE_DEFAULT_VALUE_INDEX_NRBLAST = 0;
	public static final int MAX_TARGET_SEQ_DEFAULT_INDEX = 2;

	
	/**
	 * Constructor for the class.
	 * 
	 * @param aBlastSearchDialog
	 * @param aParentFrame
	 * @param aHelpFileName
	 * @param aHelpFileIndex
	 */
	public AdvanceDlg(BlastSearchDialog aBlastSearchDialog, TopFrame aParentFrame,String aHelpFileName,String aHelpFileIndex) {
		super(aParentFrame, MenuBundle.getValue("ADV_SEARCH_TITLE"));
		this.itsBlastDataModel = aBlastSearchDialog.getBlastDataModel();
		itsHelpFileName = aHelpFileName;
		itsHelpFileIndex = aHelpFileIndex;
		this.itsBlastSearchDialog = aBlastSearchDialog;
		this.itsBlastSelectionModel = this.itsBlastSearchDialog.getBlastSelectionModel();
		// Order matters: setLayout creates the nr-only controls through initNCBIComp, and
		// setPersistedValues writes into them, so restoring values before layout would reach
		// fields that are still null.
		initializeComponents();
		setLayout();
		setPersistedValues();
		pack();
		addWindowListener(new AdvanceDlgWindowAdapter(this));
	}

	/**
	 * Constructor for the class.
	 * 
	 * @param aProjectBlastDlg
	 * @param aParentFrame
	 * @param aHelpFileName
	 * @param aHelpFileIndex
	 */
	public AdvanceDlg(ProjectBlastDlg aProjectBlastDlg, TopFrame aParentFrame,String aHelpFileName,String aHelpFileIndex) {
		super(aParentFrame, MenuBundle.getValue("ADV_SEARCH_TITLE"));
		this.itsBlastDataModel = aProjectBlastDlg.getBlastDataModel();
		itsHelpFileName = aHelpFileName;
		itsHelpFileIndex = aHelpFileIndex;
		// itsBlastSearchDialog stays null in this constructor, which is how actions knows to
		// return the selection model to the project dialog.
		this.itsProjectBlastDlg = aProjectBlastDlg;
		this.itsBlastSelectionModel = this.itsProjectBlastDlg.getBlastSelectionModel();
		initializeComponents();
		setLayout();
		setPersistedValues();
		pack();
		// This owner closes through AdvanceDlgClosingAdapter, while the search-dialog constructor
		// registers AdvanceDlgWindowAdapter.
		addWindowListener(new AdvanceDlgClosingAdapter(this));
	}
	
	
	@Override
	public void closeDialog(){
		dispose();
	}

	/**
	 * Restores the nr Database BLAST defaults: both optional filters are turned off with their
	 * combo boxes disabled, NCBI gi is on, output is HTML and expect is 10. It also empties the
	 * Entrez limit and selects the first organism, score and gap cost entries.
	 */
	private void setNRDefaultValues() {
		try {

			itsHumanRepeatChkBox.setSelected(false);
			itsOrganismChkBox.setSelected(false);
			itsRepeatsCombobox.setEnabled(false);
			itsOrganismCombobox.setEnabled(false);
			itsDefaultFilterChkBox.setSelected(false);
			itsNcbiGiChkBox.setSelected(true);
			// Index 1 for word size and index 2 for max sequences are the same values held in the
			// WORD_SIZE and MAX_TARGET_SEQ constants.
			itsWordSizeComboBox.setSelectedIndex(1);
			itsOrganismCombobox.setSelectedIndex(0);
			itsScoreCombobox.setSelectedIndex(0);
			itsExpectTxtFld.setValue(EXPECT_DEFAULT_VAL);
			itsMaxSeqCombobox.setSelectedIndex(2);
			itsLimitEntrezTxt.setText("");
			itsGapCostCombobox.setSelectedIndex(0);
			// This call has its own try so that a failure cannot skip the HTML selection below; in
			// a non-editable combo box, an item that is not in the list leaves the selection
			// unchanged.
			try {
				itsRepeatsCombobox.setSelectedItem("Homo sapiens (Human)");
			} catch (Exception e) {
			}
			itsHTMLOutputFormatRBtn.setSelected(true);
		} catch (TKOutOfRangeException e) {
			// Only the expect setValue declares this exception; it is printed, and every reset
			// after the failing call is skipped.
			e.printStackTrace();
		}
	}

	/**
	 * Sets the default values into a panel in advance dialog box.
	 */
	private void setDefaultValues() {

		// The settings string holds comma-separated key=value pairs in a fixed order: advanced
		// options, expect, filter, description, alignment, NCBI gi and output format, followed for
		// nr by organism and human repeats. Local, project and desktop types read group settings,
		// and other types read genome-specific settings.
		String lSettings = "";

		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				|| itsBlastDataModel.getBlastType().equals("Project Blast")
				|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")) {
			lSettings = itsBlastDataModel.getGroupSettings(itsBlastSelectionModel.getSupportedGenomeGrpName());
		} else {
			lSettings = itsBlastDataModel.getGenomeSettings(itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());
		}
		// Each nextToken throws NoSuchElementException when the string has fewer fields than are
		// read below, so the stored settings must carry every field in this order.
		StringTokenizer st = new StringTokenizer(lSettings, ",");

		String lTemp = new String(st.nextToken());
		// The value is the text after the first '=', trimmed, so a token such as 'expect= 10'
		// yields '10'; a token with no '=' is used whole, because indexOf returns -1 and the
		// substring starts at 0.
		itsAdvOptionTxtFld.setText(lTemp.substring(lTemp.indexOf("=") + 1).trim());

		lTemp = new String(st.nextToken());

		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
				|| itsBlastDataModel.getBlastType().equals("Project Blast")
				|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
			itsExpectTxtFld.setText(lTemp.substring(lTemp.indexOf("=") + 1).trim());
		} else {
			itsExpectCmbBox.setSelectedItem(lTemp.substring(lTemp.indexOf("=") + 1).trim());
		}
		lTemp = new String(st.nextToken());

		// Unlike the other fields, this value is not trimmed, so only text that is exactly 'yes'
		// directly after '=' ticks the filter box.
		if (lTemp.substring(lTemp.indexOf("=") + 1).equals("yes")) {
			itsDefaultFilterChkBox.setSelected(true);
		} else {
			itsDefaultFilterChkBox.setSelected(false);
		}

		lTemp = new String(st.nextToken());
		itsDescriptionComboBox.setSelectedItem(lTemp.substring(lTemp.indexOf("=") + 1).trim());

		lTemp = new String(st.nextToken());
		itsAlignTxFld.setText(lTemp.substring(lTemp.indexOf("=") + 1).trim());

		lTemp = new String(st.nextToken());
		if (lTemp.substring(lTemp.indexOf("=") + 1).equals("yes")) {
			itsNcbiGiChkBox.setSelected(true);
		} else {
			itsNcbiGiChkBox.setSelected(false);
		}

		lTemp = new String(st.nextToken());
		String lTemp1 = lTemp.substring(lTemp.indexOf("=") + 1).trim();
		// Any format other than HTML or XML leaves the radio buttons as they were.
		if (lTemp1.equals("HTML")) {
			itsHTMLOutputFormatRBtn.setSelected(true);
		} else if (lTemp1.equals("XML")) {
			itsXMLOutputFormatRBtn.setSelected(true);
		}

		try {
			// The threshold is reset to 0 here instead of being read from the settings string.
			itsEValThrTxtFld.setValue(0.0F);

		} catch (TKOutOfRangeException e) {
			e.printStackTrace();
		}

		// Only nr settings carry the two extra organism and human repeat fields.
		if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
			lTemp = new String(st.nextToken());
			lTemp = lTemp.substring(lTemp.indexOf("=") + 1).trim();
			itsOrganismCombobox.setSelectedItem(lTemp);

			lTemp = new String(st.nextToken());
			lTemp = lTemp.substring(lTemp.indexOf("=") + 1).trim();
			// new Boolean(String) is true only for 'true' in any letter case, so any other text
			// unticks the human repeats box.
			Boolean lButton = new Boolean(lTemp);
			itsHumanRepeatChkBox.setSelected(lButton.booleanValue());
		}
	}

	/**
	 * Used to initialize components.
	 */
	@Override
	protected void initializeComponents() {
		// Relies on the superclass for itsOkBtn and itsHelpBtn, which are used below without being
		// created here; Cancel is replaced by a new plain button before listeners are attached.
		super.initializeComponents();
		// Adding a default button.
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		// None of these buttons can become the root pane's default button.
		itsDefaultBtn.setDefaultCapable(false);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
		itsOkBtn.setDefaultCapable(false);
		itsHelpBtn.setDefaultCapable(false);
		itsHelpBtn.setMnemonic(KeyEvent.VK_H);
		itsCancelBtn = new JButton("Cancel");
		itsCancelBtn.setDefaultCapable(false);
		// Alignment text field
		itsAlignTxFld = new JTextField("", 6);
		// The alignment field is display-only, and the black disabled text colour keeps its value
		// readable against the dialog background.
		itsAlignTxFld.setEditable(false);
		itsAlignTxFld.setEnabled(false);
		itsAlignTxFld.setBackground(this.getBackground());
		itsAlignTxFld.setDisabledTextColor(Color.black);
		// Avoids a null genome group name in the advanced parameters
		if (itsBlastSelectionModel.getGenomeGrpName() == null) {
			// actions later calls equalsIgnoreCase on this name when it restores an invalid expect
			// value, so the name must not be null.
			itsBlastSelectionModel.setGenomeGrpName("");
		}

		// For these four types, expect is a FloatField seeded from the stored expect value and
		// description offers group-wide items; for other types, expect is an editable combo box
		// with a decimal key filter and description offers genome-specific items.
		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
				|| itsBlastDataModel.getBlastType().equals("Project Blast")
				|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {

			if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
					|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
					|| itsBlastDataModel.getBlastType().equals("Project Blast")
					|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				try {

					// The selection model must already hold an AdvanceParameter, because its
					// expect text seeds this field.
					float lvalueofexp = GeneralUtil.toFloat(itsBlastSelectionModel.getAdvParam().getExpect());
					itsExpectTxtFld = new FloatField(lvalueofexp, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL,
							EXPECT_DEFAULT_VAL, 6);
					itsExpectTxtFld.validateOnFocusLost(true);
					itsExpectTxtFld.setColumns(6);
					itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));
				} catch (TKOutOfRangeException e) {
					e.printStackTrace();
				}
			} else {
				itsExpectCmbBox = new JComboBox(itsBlastDataModel.getGroupExpectItems(
						itsBlastSelectionModel.getSupportedGenomeGrpName()));
				itsExpectCmbBox.setEditable(true);
				((javax.swing.text.JTextComponent) itsExpectCmbBox.getEditor().getEditorComponent())
						.addKeyListener(new AdvanceDlgDecimalKeyAdapter(this));
			}

			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getGroupDescriptionItems(
					itsBlastSelectionModel.getSupportedGenomeGrpName()));
		} else {
			itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpectItems(
					itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex()));
			itsExpectCmbBox.setEditable(true);
			((javax.swing.text.JTextComponent) itsExpectCmbBox.getEditor().getEditorComponent())
					.addKeyListener(new AdvanceDlgDecimalKeyAdapter(this));

			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescriptionItems(
					itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex()));

		}
		itsDescriptionComboBox.addActionListener(new AdvanceDlgDescriptionListener(this));
		// Created before layout because the nr combo boxes copy this field's preferred size.
		itsAdvOptionTxtFld = new JTextField(6);
		itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_LBL"));
		itsDefaultFilterChkBox.setMnemonic(KeyEvent.VK_F);
		itsNcbiGiChkBox = new JCheckBox(MenuBundle.getValue("NCBI_GI_CHKBOX"));
		itsNcbiGiChkBox.setMnemonic(KeyEvent.VK_N);

		// Setting Output format radio Button
		itsHTMLOutputFormatRBtn = new JRadioButton("HTML");
		itsXMLOutputFormatRBtn = new JRadioButton("XML");
		itsHTMLOutputFormatRBtn.setMnemonic(KeyEvent.VK_T);
		itsXMLOutputFormatRBtn.setMnemonic(KeyEvent.VK_X);
		// Grouping makes HTML and XML mutually exclusive; neither is selected until default or
		// persisted values are applied.
		ButtonGroup lOutputTypeBtns = new ButtonGroup();
		lOutputTypeBtns.add(itsHTMLOutputFormatRBtn);
		lOutputTypeBtns.add(itsXMLOutputFormatRBtn);

		// Setting Threshold E -Value
		try {
			// The threshold field starts at 0 with bounds of 0 to 999, following the same argument
			// order as the expect field above.
			itsEValThrTxtFld = new FloatField(0.0F, 0.0F, 999.0F, 0.0F, 8);
			itsEValThrTxtFld.validateOnFocusLost(true);
			Double lTemp = new Double(itsThresholdValue);
			// The text is then overwritten from itsThresholdValue, which gives '0.0', and the
			// tooltip mirrors that text.
			itsEValThrTxtFld.setText(lTemp.toString());
			itsEValThrTxtFld.setMaximumSize(new Dimension(40, 20));
			itsEValThrTxtFld.setPreferredSize(new Dimension(40, 20));
			itsEValThrTxtFld.setMinimumSize(new Dimension(30, 20));
			itsEValThrTxtFld.setToolTipText(itsEValThrTxtFld.getText());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Called last so that every button it references already exists.
		setButtonsListener();
	}

	/**
	 * Assigns one shared ActionListener to the Ok, Cancel & Default buttons
	 */
	private void setButtonsListener() {
		// listeners
		AdvanceDlgActionListener lListenerBtn = new AdvanceDlgActionListener(this);
		// One listener serves all three buttons, and actions tells them apart by event source.
		itsOkBtn.addActionListener(lListenerBtn);
		itsCancelBtn.addActionListener(lListenerBtn);
		itsDefaultBtn.addActionListener(lListenerBtn);
	}

	/**
	 * Used to perform Action. This method is invoked by the implementer of
	 * <tt>ActionListener</tt> to perform the associate actions.
	 * 
	 * @param aEvent
	 */
	protected void actions(ActionEvent aEvent) {

		// && short-circuits, so setValues runs only for the OK button, and a false result keeps
		// the dialog open without touching any model.
		if (aEvent.getSource().equals(itsOkBtn) && setValues()) {
			String lNodeText = "";
			// nr takes the alignment count from its combo box; other types take it from the
			// read-only alignment text field.
			if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				lNodeText = (String) itsAlignmentCombobox.getSelectedItem();
			} else {
				lNodeText = itsAlignTxFld.getText();
			}

			String lRdSelectedText = "";
			if (itsHTMLOutputFormatRBtn.isSelected()) {
				lRdSelectedText = "HTML";
			} else if (itsXMLOutputFormatRBtn.isSelected()) {
				lRdSelectedText = "XML";
			}

			double lTrshldValue = 0.00;
			try {
				// A TKOutOfRangeException here is printed and the threshold stays 0.0.
				lTrshldValue = new Double(itsEValThrTxtFld.getValue()).doubleValue();
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}
			String lExpectValue = "";

			if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
					|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
					|| itsBlastDataModel.getBlastType().equals("Project Blast")
					|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				lExpectValue = itsExpectTxtFld.getText();
			} else {
				lExpectValue = itsExpectCmbBox.getSelectedItem().toString();
			}

			String lE;
			try {
				// The expect text is parsed in the default locale and turned back into a double
				// string, so '10' becomes '10.0'; this string, not the raw text, is what goes to
				// setSearchParams.
				lE = NumberFormat.getInstance().parse(lExpectValue).doubleValue() + "";
			} catch (Exception ex) {

				// On unparsable input the user is warned, the expect control is reset from the
				// stored settings and the method returns, leaving the dialog open with no model
				// updated.
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("INVALID_INPUT_FOR_EXPECT_COMBO"),
						PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);

				String lSettings = "";
				// Only local and desktop types use group settings here; every other type, project
				// included, reads genome settings.
				if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
						|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")) {
					lSettings = itsBlastDataModel.getGroupSettings(itsBlastSelectionModel.getSupportedGenomeGrpName());

				} else {
					lSettings = itsBlastDataModel.getGenomeSettings(itsBlastSelectionModel.getSupportedGenomeGrpName(),
							itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());
				}
				// The first token, advanced options, is read and discarded so that the second
				// token, expect, can be written back.
				StringTokenizer st = new StringTokenizer(lSettings, ",");

				// Advance Options
				String lTemp = new String(st.nextToken());

				// Expect
				lTemp = new String(st.nextToken());

				// Eukaryotic Genome BLAST with the Plants group also writes to the text field; the
				// group name is non-null because initializeComponents replaces null with an empty
				// string.
				if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
						|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
						|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {

					itsExpectTxtFld.setText(lTemp.substring(lTemp.indexOf("=") + 1).trim());
				} else if (itsBlastDataModel.getBlastType().equals("Eukaryotic Genome BLAST")
						&& itsBlastSelectionModel.getGenomeGrpName().equalsIgnoreCase("Plants")) {
					itsExpectTxtFld.setText(lTemp.substring(lTemp.indexOf("=") + 1).trim());
				} else {
					itsExpectCmbBox.setSelectedItem(lTemp.substring(lTemp.indexOf("=") + 1).trim());
					itsExpectCmbBox.requestFocus();
				}
				return;
			}

			// nr-only options go to the data model first, with each gap cost item reduced to its
			// two integers separated by a space.
			if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				itsBlastDataModel.setScore((String) itsScoreCombobox.getSelectedItem());
				itsBlastDataModel.setRepeatValue(itsRepeatValues[itsRepeatsCombobox.getSelectedIndex()]);
				itsBlastDataModel.setMaxSeq((String) itsMaxSeqCombobox.getSelectedItem());

				// Parsing the gap cost-------------->

				String gol = (String) itsGapCostCombobox.getSelectedItem();
				int[] golint = new int[2];
				extractString(gol, golint);

				itsBlastDataModel.setGapCost("" + golint[0] + " " + golint[1]);
				itsBlastDataModel.setWordSize((String) itsWordSizeComboBox.getSelectedItem());
				itsBlastDataModel.setOrganismChecked(itsOrganismChkBox.isSelected());

			}

			// The shared parameters are keyed by the selected genome group and indices, with lE as
			// the expect value and the threshold read above.
			itsBlastDataModel.setSearchParams(itsAdvOptionTxtFld.getText(), lE, lNodeText,
					itsDescriptionComboBox.getSelectedItem().toString(), itsDefaultFilterChkBox.isSelected(),
					itsNcbiGiChkBox.isSelected(), itsBlastSelectionModel.getSupportedGenomeGrpName(),
					itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex(),
					lRdSelectedText, lTrshldValue);

			if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				String lOrganismCmbText = "";
				// An unticked organism box sends an empty organism name.
				if (itsOrganismChkBox.isSelected()) {
					lOrganismCmbText = (String) itsOrganismCombobox.getSelectedItem();
				} else {
					lOrganismCmbText = "";
				}

				itsBlastDataModel.setOrganismParams(lOrganismCmbText, itsHumanRepeatChkBox.isSelected(),
						itsBlastSelectionModel.getSupportedGenomeGrpName(),
						itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());
			}

			// A fresh AdvanceParameter mirrors the dialog choices, keeping the raw expect text
			// rather than the reformatted lE.
			AdvanceParameter lAdvPrm = new AdvanceParameter();
			lAdvPrm.setAdv_AdvOptions(itsAdvOptionTxtFld.getText());

			if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
					|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
					|| itsBlastDataModel.getBlastType().equals("Project Blast")
					|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {

				// not used yet
			} else {
				// The expect index is recorded only for the types that use the combo box.
				lAdvPrm.setAdv_ExpectIndex(itsExpectCmbBox.getSelectedIndex());

			}
			lAdvPrm.setAdv_DescriptionIndex(itsDescriptionComboBox.getSelectedIndex());
			lAdvPrm.setAdv_Alignment(lNodeText);
			lAdvPrm.setAdv_Filter(itsDefaultFilterChkBox.isSelected());
			lAdvPrm.setAdv_NcbiGi(itsNcbiGiChkBox.isSelected());

			if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
					|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
					|| itsBlastDataModel.getBlastType().equals("Project Blast")
					|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				lAdvPrm.setExpect(itsExpectTxtFld.getText());
			} else {
				lAdvPrm.setExpect(itsExpectCmbBox.getSelectedItem().toString());
			}
			lAdvPrm.setDescription(itsDescriptionComboBox.getSelectedItem().toString());

			lAdvPrm.setOutputFormat(lRdSelectedText);
			lAdvPrm.setThrshldEVal(lTrshldValue);

			if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				lAdvPrm.setOrgIndex(itsOrganismCombobox.getSelectedIndex());
				if (itsOrganismChkBox.isSelected()) {
					lAdvPrm.setOrganismName((String) itsOrganismCombobox.getSelectedItem());

				} else {
					lAdvPrm.setOrganismName("");
				}

				lAdvPrm.setHumanRepeats(itsHumanRepeatChkBox.isSelected());
				lAdvPrm.setAlignmentIndex(itsAlignmentCombobox.getSelectedIndex());
				lAdvPrm.setRepeatValue(itsRepeatValues[itsRepeatsCombobox.getSelectedIndex()]);
				// The repeats index is stored only when human repeats is ticked, while the repeat
				// value above is stored either way.
				if (itsHumanRepeatChkBox.isSelected()) {
					lAdvPrm.setRepeatsIndex(itsRepeatsCombobox.getSelectedIndex());
				}

				lAdvPrm.setMaxSeq((String) itsMaxSeqCombobox.getSelectedItem());
				lAdvPrm.setScore((String) itsScoreCombobox.getSelectedItem());

				// used to seperate gap cost when user selects it from combo box
				String gap = (String) itsGapCostCombobox.getSelectedItem();
				int[] gapint = new int[2];
				extractString(gap, gapint);
				// Uses the same two-integer reformat as the data model's gap cost; the index is
				// also kept so that setPersistedValues can reselect the item.
				lAdvPrm.setGapCost("" + gapint[0] + " " + gapint[1]);

				lAdvPrm.setGapCostIndex(itsGapCostCombobox.getSelectedIndex());
				lAdvPrm.setWordSize((String) itsWordSizeComboBox.getSelectedItem());
				lAdvPrm.setOrganism(itsOrganismChkBox.isSelected());

			}
			// The selection model is handed back to whichever owner opened the dialog, and only
			// then is the dialog disposed.
			itsBlastSelectionModel.setAdvParam(lAdvPrm);

			if (itsBlastSearchDialog != null)
				itsBlastSearchDialog.setBlastSelectionModel(itsBlastSelectionModel);
			else
				itsProjectBlastDlg.setBlastSelectionModel(itsBlastSelectionModel);
			dispose();
		}

		// Cancel discards the edits without updating any model.
		if (aEvent.getSource().equals(itsCancelBtn)) {
			closeDialog();
		}
		// setting default values into the dialog
		if (aEvent.getSource().equals(itsDefaultBtn)) {
			// Default leaves the dialog open and only refills the controls, using the nr defaults
			// or the settings string depending on type.
			if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				setNRDefaultValues();
			} else {
				setDefaultValues();
			}
		}

		if (aEvent.getSource().equals(itsHelpBtn)) {
			// A new HelpDialog is built on each press from the file name and index given to the
			// constructor.
			itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName,itsHelpFileIndex);
			itsHelpDialog.showHelp();

		}
	}// end actions

	/**
	 * Parses the gap existence and extension costs out of a gap cost item.
	 */
	private void extractString(String gap, int[] gapint) {
		// Each character of the delimiter string is a separate delimiter, so the letters of
		// Existence and Extension, colons and commas all split the text, while spaces stay inside
		// tokens and are trimmed. For an item such as 'Existence: 11 Extension: 1', the tokens are
		// ' 11 ' and ' 1', which gives {11, 1}. A third numeric token would overrun the two-slot
		// array, and a token holding other letters throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(gap, "Existence:,Extension:");
		int i = 0;
		while (st.hasMoreTokens()) {

			String temp = (String) st.nextElement();
			gapint[i++] = Integer.parseInt(temp.trim());
		}

	}

	/**
	 * Method use to set the layout of the dialog.
	 */
	protected void setLayout() {

		// The option panel is built first because, for nr, it runs initNCBIComp, which creates the
		// score, gap cost and max-sequence combo boxes that createFormatOptionsPanel lays out
		// next.
		getContentPane().add(getAvanceOptionPanel(), BorderLayout.NORTH);
		JPanel lImpot = new JPanel();
		lImpot.setLayout(new BorderLayout());
		lImpot.add(createFormatOptionsPanel(), BorderLayout.NORTH);

		// The E-value threshold panel is added only when the data model's mode equals 100;
		// otherwise the field still exists and is read on OK, but it is not shown.
		if (itsBlastDataModel.getMode() == 100) {
			lImpot.add(createEValThrPanel(), BorderLayout.SOUTH);
		}

		getContentPane().add(lImpot, BorderLayout.CENTER);
		getContentPane().add(createAdvanceButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Returns the advanced option panel according to the type of BLAST.
	 */
	protected JPanel getAvanceOptionPanel() {
		// The choice follows the same type test as the format panel, so the two panels always
		// agree on nr versus non-nr layout.
		if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
			return createNCBIAdvanceOptionPanel();
		} else {
			return createAdvanceOptionPanel();
		}
	}

	/**
	 * Helper method to fill data and create panel.
	 * 
	 * @return
	 */
	protected JPanel createAdvanceOptionPanel() {

		// Advce Lbl
		JLabel lAdvOptlbl = new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE"));
		lAdvOptlbl.setDisplayedMnemonic(KeyEvent.VK_A);
		lAdvOptlbl.setLabelFor(itsAdvOptionTxtFld);

		JLabel lExpectlbl = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		lExpectlbl.setDisplayedMnemonic(KeyEvent.VK_E);

		// The expect label points at whichever expect control initializeComponents created for
		// this type.
		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
				|| itsBlastDataModel.getBlastType().equals("Project Blast")
				|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
			lExpectlbl.setLabelFor(itsExpectTxtFld);
		} else {
			lExpectlbl.setLabelFor(itsExpectCmbBox);
		}

		JLabel lAlignlbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		// Gives the expect label the alignment label's preferred width, so that labels across rows
		// share one width.
		lExpectlbl.setPreferredSize(lAlignlbl.getPreferredSize());

		JPanel lOrgPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lOrgPanel.add(lAdvOptlbl);
		lOrgPanel.add(itsAdvOptionTxtFld);
		// Empty labels act as spacers between the label and control pairs.
		lOrgPanel.add(new JLabel(""));
		lOrgPanel.add(lExpectlbl);
		// Expect Comobo Box
		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
				|| itsBlastDataModel.getBlastType().equals("Project Blast")
				|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {

			lOrgPanel.add(itsExpectTxtFld);
		} else {
			lOrgPanel.add(itsExpectCmbBox);
		}

		JPanel lOptPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lOptPanel1.add(itsDefaultFilterChkBox);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		JPanel lImportPanel = new JPanel();
		lImportPanel.setLayout(new BoxLayout(lImportPanel, BoxLayout.Y_AXIS));
		lImportPanel.add(lOrgPanel);
		lImportPanel.add(lOptPanel1);

		lImportPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("ADV_OPTION_BORDER_TITLE")));
		return lImportPanel;
	}

	/**
	 * Helper method to fill data and create panel.
	 * 
	 * @return
	 */
	protected JPanel createNCBIAdvanceOptionPanel() {

		// Must run first, because the labels below take their sizes and targets from components it
		// creates, including itsLimitEntrezLbl.
		initNCBIComp();

		JLabel lWordSizeLbl = new JLabel(MenuBundle.getValue("WORD_SIZE_TITLE"));
		lWordSizeLbl.setDisplayedMnemonic(KeyEvent.VK_W);
		lWordSizeLbl.setLabelFor(itsWordSizeComboBox);

		lWordSizeLbl.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());
		JLabel lExpectLbl = new JLabel(MenuBundle.getValue("EXPECT_LBL"));
		lExpectLbl.setDisplayedMnemonic(KeyEvent.VK_E);

		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
				|| itsBlastDataModel.getBlastType().equals("Project Blast")
				|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
			lExpectLbl.setLabelFor(itsExpectTxtFld);
		} else {
			lExpectLbl.setLabelFor(itsExpectCmbBox);
		}

		JLabel lAlignlbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		lExpectLbl.setPreferredSize(lAlignlbl.getPreferredSize());

		// Organism Label
		JLabel lOrganismLbl = new JLabel(MenuBundle.getValue("OR_LBL"));
		lOrganismLbl.setLabelFor(itsOrganismCombobox);
		lOrganismLbl.setPreferredSize(lAlignlbl.getPreferredSize());

		// Line 1 : :: Organism

		JPanel lOrgPanel = new JPanel();
		lOrgPanel.setLayout(new FlowLayout(FlowLayout.LEFT));

		lOrgPanel.add(itsLimitEntrezLbl);
		lOrgPanel.add(itsLimitEntrezTxt);
		lOrgPanel.add(new JLabel(""));
		lOrgPanel.add(lOrganismLbl);
		lOrgPanel.add(itsOrganismChkBox);
		lOrgPanel.add(itsOrganismCombobox);

		// Line 2 :: Word Size

		JPanel lOptPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		lOptPanel1.add(lWordSizeLbl);
		lOptPanel1.add(itsWordSizeComboBox);
		lOptPanel1.add(new JLabel(""));
		lOptPanel1.add(lExpectLbl);
		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
				|| itsBlastDataModel.getBlastType().equals("Project Blast")
				|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {

			lOptPanel1.add(itsExpectTxtFld);
		} else {

			lOptPanel1.add(itsExpectCmbBox);
		}

		// Line 3: Check Box & repeat Combo Box

		JPanel lOptPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));

		lOptPanel2.add(itsDefaultFilterChkBox);

		// Widens the filter box to the Entrez text width plus a one-space label plus the alignment
		// label width, so that the repeat controls after it roughly follow the columns of the
		// first row.
		int w = (int) (itsLimitEntrezTxt.getPreferredSize().getWidth()
				+ new JLabel(" ").getPreferredSize().getWidth() + lAlignlbl.getPreferredSize().getWidth());

		int h = (int) (itsLimitEntrezTxt.getPreferredSize().getHeight());

		Dimension lDimension = new Dimension(w, h);
		itsDefaultFilterChkBox.setPreferredSize(lDimension);

		JLabel lMargin = new JLabel("Filter:");
		lMargin.setPreferredSize(itsLimitEntrezLbl.getPreferredSize());
		lOptPanel2.add(lMargin);
		// Adding the box a second time moves it after the Filter label, because a Swing component
		// holds only one position in a container at a time.
		lOptPanel2.add(itsDefaultFilterChkBox);
		lOptPanel2.add(new JLabel(""));

		// Human repeats check box & repeats combo box

		lOptPanel2.add(itsHumanRepeatChkBox);

		lOptPanel2.add(itsRepeatsCombobox);
		itsDefaultBtn.setMnemonic(KeyEvent.VK_D);

		JPanel lImportPanel = new JPanel();
		lImportPanel.setLayout(new BoxLayout(lImportPanel, BoxLayout.Y_AXIS));
		lImportPanel.add(lOrgPanel);
		lImportPanel.add(lOptPanel1);
		lImportPanel.add(lOptPanel2);

		lImportPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				MenuBundle.getValue("ADV_OPTION_BORDER_TITLE")));
		return lImportPanel;
	}

	/**
	 * Initializes the components for NCBI BLAST dialog.
	 */
	private void initNCBIComp() {

		// Every nr list is fetched for the current genome group and indices; the organism box
		// starts from the data model's default, and both check boxes get listeners.
		itsLimitEntrezTxt = new JTextField(6);
		itsOrganismChkBox = new JCheckBox(MenuBundle.getValue("ORGANISM_LBL"));
		itsOrganismChkBox.setMnemonic(KeyEvent.VK_O);
		itsOrganismChkBox.setSelected(itsBlastDataModel.getOrganismDefault());
		itsOrganismChkBox.addActionListener(new AdvanceDlgOrganismCheckListener(this));

		itsOrganismCombobox = new JComboBox(itsBlastDataModel.getOrganismItems(
				itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));
		itsRepeatsCombobox = new JComboBox(itsBlastDataModel.getRepeatItems(
				itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));
		// These values parallel the repeat items and are read by index in actions.
		itsRepeatValues = itsBlastDataModel.getRepeatValues(itsBlastSelectionModel.getSupportedGenomeGrpName(),
				itsBlastSelectionModel.getGenomeGrpIndex(), itsBlastSelectionModel.getGenomeIndex());
		itsScoreCombobox = new JComboBox(itsBlastDataModel.getScoreItems(
				itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex())

		);
		// The combo boxes borrow the advanced option field's preferred size to get even widths, so
		// that field must already exist.
		itsScoreCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		itsScoreCombobox.addItemListener(new ScoreItemListener(this));

		itsMaxSeqCombobox = new JComboBox(itsBlastDataModel.getMaxSeqItems(
				itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex()));
		itsMaxSeqCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		itsGapCostCombobox = new JComboBox(itsBlastDataModel.getGapCostItems(
				itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex(), 0));
		itsHumanRepeatChkBox = new JCheckBox(MenuBundle.getValue("HUMANREPEATS_CHKBOX"));
		// Action Listener Of Human Repeat
		itsHumanRepeatChkBox.addActionListener(new AdvanceDlgRepeatCheckListener(this));

		itsWordSizeComboBox = new JComboBox(itsBlastDataModel.getWordSizeItems(
				itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
				itsBlastSelectionModel.getGenomeIndex())

		);

		itsWordSizeComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());
		if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
				&& itsBlastDataModel.getBlastType().equals("Project Blast")) {
			if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")) {
				try {
					float lvalueofexp = GeneralUtil.toFloat(itsBlastSelectionModel.getAdvParam().getExpect());
					itsExpectTxtFld = new FloatField(lvalueofexp, EXPECT_LOWER_VAL, EXPECT_UPPER_VAL,
							EXPECT_DEFAULT_VAL, 6);
					itsExpectTxtFld.validateOnFocusLost(true);
					itsExpectTxtFld.setColumns(6);
					itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));
					itsExpectTxtFld.setPreferredSize(new Dimension(55, 20));
				} catch (TKOutOfRangeException e) {
					e.printStackTrace();
				}
			} else {
				itsExpectCmbBox = new JComboBox(itsBlastDataModel.getGroupExpectItems(
						itsBlastSelectionModel.getSupportedGenomeGrpName()));
				itsExpectCmbBox.setEditable(true);
				((javax.swing.text.JTextComponent) itsExpectCmbBox.getEditor().getEditorComponent())
						.addKeyListener(new AdvanceDlgDecimalKeyAdapter(this));

			}

			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getGroupDescriptionItems(
					itsBlastSelectionModel.getSupportedGenomeGrpName()));
		} else {
			itsExpectCmbBox = new JComboBox(itsBlastDataModel.getExpectItems(
					itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex()));
			itsDescriptionComboBox = new JComboBox(itsBlastDataModel.getDescriptionItems(
					itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex()));
			itsAlignmentCombobox = new JComboBox(itsBlastDataModel.getDescriptionItems(
					itsBlastSelectionModel.getSupportedGenomeGrpName(), itsBlastSelectionModel.getGenomeGrpIndex(),
					itsBlastSelectionModel.getGenomeIndex()));
			itsAlignmentCombobox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

		}
		// The filter box is replaced here with one labelled for nr, and because this runs after
		// initializeComponents, this instance is the one laid out and read on OK.
		itsDefaultFilterChkBox = new JCheckBox(MenuBundle.getValue("FILTER_CHKBOX"));
		itsLimitEntrezLbl = new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY"));
		itsHumanRepeatChkBox.setMnemonic(KeyEvent.VK_R);
		itsLimitEntrezLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsLimitEntrezLbl.setLabelFor(itsLimitEntrezTxt);
		itsDefaultFilterChkBox.setMnemonic(KeyEvent.VK_C);
	}

	/**
	 * Helper method to create panel.
	 * 
	 * @return
	 */
	protected JPanel createAdvanceButtonPanel() {
		JPanel lEastPanel = new JPanel(new BorderLayout());

		// OK, Cancel and Help share a one-row grid with 5-pixel gaps on the east side, and Default
		// sits alone on the west side.
		JPanel lBorder = new JPanel(new GridLayout(1, 3, 5, 5));
		// window in the south of the advance window
		lBorder.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
		// Addig components
		lBorder.add(itsOkBtn);
		lBorder.add(itsCancelBtn);
		lBorder.add(itsHelpBtn);
		JPanel lWestPanel = new JPanel();
		lWestPanel.add(itsDefaultBtn);
		lEastPanel = new JPanel(new BorderLayout());
		lEastPanel.add(lWestPanel, BorderLayout.WEST);
		lEastPanel.add(lBorder, BorderLayout.EAST);
		JPanel lWestBtnsPanel = new JPanel(new BorderLayout());
		lWestBtnsPanel.add(lEastPanel, BorderLayout.EAST);
		return lEastPanel;

	}

	/**
	 * Creates the panel for the E-value threshold.
	 * 
	 * @return
	 */
	protected JPanel createEValThrPanel() {
		JPanel lEValPanel = new JPanel();
		lEValPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The label's mnemonic V moves focus to the threshold field.
		JLabel lMarginLbl = new JLabel(MenuBundle.getValue("SELECT_EVAL_LBL"));
		lMarginLbl.setDisplayedMnemonic(KeyEvent.VK_V);
		lMarginLbl.setLabelFor(itsEValThrTxtFld);
		lEValPanel.add(lMarginLbl);
		lEValPanel.add(itsEValThrTxtFld);
		lEValPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EVALTHRSHLD_OPTION_BORDER_TITLE")));
		return lEValPanel;
	}

	/**
	 * Helper method to fill data and create panel.
	 * 
	 * @return JPanel
	 */
	protected JPanel createFormatOptionsPanel() {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
		// lalignment Label
		JLabel lAlignlbl = new JLabel(MenuBundle.getValue("ALIGNMENT_LBL"));
		lAlignlbl.setLabelFor(itsAlignTxFld);

		JLabel lDescriptionlbl = new JLabel(MenuBundle.getValue("DESCRIPTION_LBL"));
		lDescriptionlbl.setDisplayedMnemonic(KeyEvent.VK_S);
		lDescriptionlbl.setLabelFor(itsDescriptionComboBox);
		// nr sizes the description label like the Entrez label and gives the alignment label
		// mnemonic M; other types size it like the advanced options label, so that its column
		// lines up with the panel above.
		if (itsBlastDataModel.getBlastType().equalsIgnoreCase("nr Database BLAST")) {

			lDescriptionlbl.setPreferredSize(new JLabel(MenuBundle.getValue("LIMIT_ENTREZ_QUERY")).getPreferredSize());

			lAlignlbl.setDisplayedMnemonic(KeyEvent.VK_M);
			lAlignlbl.setLabelFor(itsAlignmentCombobox);

		} else {
			lDescriptionlbl.setPreferredSize(new JLabel(MenuBundle.getValue("ADV_OPTIONS_TITLE")).getPreferredSize());
		}

		itsDescriptionComboBox.setPreferredSize(itsAdvOptionTxtFld.getPreferredSize());

		JLabel lMaxSeqLbl = new JLabel(MenuBundle.getValue("MAXSEQ_LBL"));
		lMaxSeqLbl.setLabelFor(itsMaxSeqCombobox);
		lMaxSeqLbl.setDisplayedMnemonic(KeyEvent.VK_S);

		JLabel lScoreLbl = new JLabel(MenuBundle.getValue("SCORE_LBL"));
		lScoreLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		lScoreLbl.setLabelFor(itsScoreCombobox);

		JLabel lGapCstLbl = new JLabel(MenuBundle.getValue("GAPCOST_LBL"));
		lGapCstLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		lGapCstLbl.setLabelFor(itsGapCostCombobox);

		lScoreLbl.setPreferredSize(lMaxSeqLbl.getPreferredSize());

		JPanel lInnerPnlAlign = new JPanel();
		lInnerPnlAlign.setLayout(new FlowLayout(FlowLayout.LEFT));

		JPanel lInnerPnlMax = new JPanel();
		lInnerPnlMax.setLayout(new FlowLayout(FlowLayout.LEFT));

		// nr shows score, gap cost and max sequences here, while other types show description and
		// the read-only alignment field.
		if (itsBlastDataModel.getBlastType().equalsIgnoreCase("nr Database BLAST")) {

			lInnerPnlAlign.add(lScoreLbl);
			lInnerPnlAlign.add(itsScoreCombobox);

			lInnerPnlAlign.add(new JLabel("       "));
			lInnerPnlAlign.add(lGapCstLbl);

			lInnerPnlAlign.add(itsGapCostCombobox);

			lInnerPnlMax.add(lMaxSeqLbl);
			lInnerPnlMax.add(itsMaxSeqCombobox);
		} else {

			lInnerPnlAlign.add(lDescriptionlbl);
			lInnerPnlAlign.add(itsDescriptionComboBox);
			lInnerPnlAlign.add(new JLabel(""));
			lInnerPnlAlign.add(lAlignlbl);
			lInnerPnlAlign.add(itsAlignTxFld);

		}

		JPanel lCheckBox = new JPanel(new BorderLayout());

		lCheckBox.add(itsNcbiGiChkBox, BorderLayout.NORTH);
		JPanel lOutFormatPanel = new JPanel();
		JPanel lRadioBtnsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lLabel = new JLabel("Output Format:     ");
		lLabel.setLabelFor(itsHTMLOutputFormatRBtn);
		lRadioBtnsPanel.add(lLabel);
		lRadioBtnsPanel.add(itsHTMLOutputFormatRBtn);
		lRadioBtnsPanel.add(itsXMLOutputFormatRBtn);
		lOutFormatPanel.add(lRadioBtnsPanel);
		// Places the NCBI gi check box on top and the output format radio buttons below it.
		lCheckBox.add(lRadioBtnsPanel, BorderLayout.CENTER);
		jPanel.add(lInnerPnlAlign);
		if (itsBlastDataModel.getBlastType().equalsIgnoreCase("nr Database BLAST")) {
			jPanel.add(lInnerPnlMax);

		}

		jPanel.add(lCheckBox);
		jPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("OUTPUT_OPTION_BORDER_TITLE")));
		return jPanel;

	}

	/**
	 * Restores the stored advanced parameters of the genome, or the default
	 * values when none are stored.
	 */
	public void setPersistedValues() {
		
		// Stored parameters are looked up by genome name, and when none are stored, the defaults
		// string is applied instead.
		if (itsBlastSelectionModel.getGenomeAdvParamMap().get(itsBlastSelectionModel.getGenomeName()) == null) {
			AdvanceParameter lQueryParam = new AdvanceParameter();
			setDefaultValues();

		} else {
			AdvanceParameter lQueryParam = (AdvanceParameter) itsBlastSelectionModel.getGenomeAdvParamMap()
					.get(itsBlastSelectionModel.getGenomeName());
			itsAdvOptionTxtFld.setText(lQueryParam.getAdv_AdvOptions());
			if (itsBlastDataModel.getBlastType().equals("Local Database BLAST")
					|| itsBlastDataModel.getBlastType().equals("Desktop BLAST")
					|| itsBlastDataModel.getBlastType().equals("Project Blast")
					|| itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				itsExpectTxtFld.setText(lQueryParam.getExpect());
			} else {
				itsExpectCmbBox.setSelectedItem(lQueryParam.getExpect());
			}
			itsDefaultFilterChkBox.setSelected(lQueryParam.getAdv_Filter());
			itsDescriptionComboBox.setSelectedItem(lQueryParam.getDescription());

			itsAlignTxFld.setText(lQueryParam.getAdv_Alignment());
			itsNcbiGiChkBox.setSelected(lQueryParam.getAdv_NcbiGi());

			// '(none)' is treated as HTML, and any other unknown format leaves the radio buttons
			// unchanged.
			if (lQueryParam.getOutputFormat().equals("HTML") || (lQueryParam.getOutputFormat().equals("(none)"))) {
				itsHTMLOutputFormatRBtn.setSelected(true);
			} else if (lQueryParam.getOutputFormat().equals("XML")) {
				itsXMLOutputFormatRBtn.setSelected(true);
			}
			if (itsBlastDataModel.getBlastType().equals("nr Database BLAST")) {
				itsHumanRepeatChkBox.setSelected(lQueryParam.getHumanRepeats());
				itsAlignmentCombobox.setSelectedItem(lQueryParam.getAdv_Alignment());
				itsOrganismCombobox.setSelectedItem(lQueryParam.getOrganismName());
				itsLimitEntrezTxt.setText("");
				// Repeats and gap cost are restored by index and the others by item text; an index
				// outside the list makes setSelectedIndex throw IllegalArgumentException.
				itsRepeatsCombobox.setSelectedIndex(lQueryParam.getRepeatsIndex());
				itsMaxSeqCombobox.setSelectedItem(lQueryParam.getMaxSeq());
				itsScoreCombobox.setSelectedItem(lQueryParam.getScore());
				itsGapCostCombobox.setSelectedIndex(lQueryParam.getGapCostIndex());
				itsWordSizeComboBox.setSelectedItem(lQueryParam.getWordSize());
				itsOrganismChkBox.setSelected(lQueryParam.isOrganism());
				// Each combo box is enabled only when its check box is ticked, which matches the
				// disabled state that setNRDefaultValues sets.
				itsOrganismCombobox.setEnabled(itsOrganismChkBox.isSelected());
				itsRepeatsCombobox.setEnabled(itsHumanRepeatChkBox.isSelected());
			}

			try {
				itsEValThrTxtFld.setValue((float) lQueryParam.getThrshldEVal());
			} catch (TKOutOfRangeException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Validates the focused input field and the E-value threshold.
	 */
	public boolean setValues() {

		// Which checks run depends on the component that holds focus when OK fires.
		Component lComponent = getFocusOwner();
		try {
			boolean valiatableSrc = true;
			// A PJTextField that fails validation stops the method here and returns false, which
			// keeps the dialog open.
			if (lComponent instanceof com.braderen.toolkit300.utility.PJTextField) {
				valiatableSrc = ((com.braderen.toolkit300.utility.PJTextField) lComponent).validateText();
				if (!valiatableSrc) {
					int seqEnd = 0;
					if (lComponent instanceof IntegerField) {
						seqEnd = ((IntegerField) lComponent).getValue();
					}
					if (lComponent instanceof FloatField) {
						seqEnd = (int) ((FloatField) lComponent).getValue();
					}
					return valiatableSrc;
				}
			}
			// When any FloatField has focus, the threshold field is checked: a lone 'e' becomes
			// '1', and an infinite value is reported, reset to itsThresholdValue and rejected.
			if (lComponent instanceof FloatField) {
				String strVal = itsEValThrTxtFld.getText();
				if (strVal.equalsIgnoreCase("e"))
					itsEValThrTxtFld.setText("1");
				Double lTemp = new Double(itsEValThrTxtFld.getValue());
				// Double.toString gives 'Infinity' for positive infinity, which is the text this
				// test matches.
				if (lTemp.toString().equals("Infinity")) {
					JOptionPane.showMessageDialog(itsParentFrame, "          " + "Value Out Of Range.",
							PApplication.RES_MSG.getString("INVALID_TITLE"), JOptionPane.ERROR_MESSAGE);
					lTemp = new Double(itsThresholdValue);
					((FloatField) lComponent).setValue(lTemp.floatValue());
					itsEValThrTxtFld.setToolTipText(lTemp.toString());

					return false;
				}
			} else if (lComponent instanceof JButton) {
				// Runs the same checks when a button holds focus, but writes the fallback value
				// into the threshold field itself.
				if (lComponent instanceof JButton) {
					String val = itsEValThrTxtFld.getText();
					if (val.equalsIgnoreCase("e"))
						itsEValThrTxtFld.setText("1");
				}
				Double lTemp = new Double(itsEValThrTxtFld.getValue());

				if (lTemp.toString().equals("Infinity")) {
					JOptionPane.showMessageDialog(itsParentFrame, "          " + "Value Out Of Range.",
							PApplication.RES_MSG.getString("INVALID_TITLE"), JOptionPane.ERROR_MESSAGE);
					lTemp = new Double(itsThresholdValue);
					itsEValThrTxtFld.setValue(lTemp.floatValue());
					itsEValThrTxtFld.setToolTipText(lTemp.toString());

					return false;
				}
			}
		} catch (TKOutOfRangeException lTOORE) {
			// An out-of-range exception is only printed, and control then reaches the final return
			// true.
			lTOORE.printStackTrace();
		} catch (NumberFormatException lNBF) {
			// A non-numeric threshold is reported, its text is reset to '0.0' from
			// itsThresholdValue, and OK is refused.
			JOptionPane.showMessageDialog(itsParentFrame, "          " + "Not a valid number.",
					MenuBundle.getValue("INVALID_NUMBER"), JOptionPane.ERROR_MESSAGE);
			Double lTemp = new Double(itsThresholdValue);
			itsEValThrTxtFld.setText(lTemp.toString());
			itsEValThrTxtFld.setToolTipText(lTemp.toString());
			return false;
		}
		return true;

	}
}
