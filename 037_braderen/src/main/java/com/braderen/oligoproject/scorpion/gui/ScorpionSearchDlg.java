/*
 * Shows a modal-style search dialog whose fields are built from scorpion search parameters that
 * were saved to disk by an earlier search, or from fresh defaults when nothing can be read. The
 * constructor reads the parameters, builds one validating field per value, then lays out a primer
 * panel, a probe panel and a button row. Pressing Search copies every field back into the primer
 * and probe parameter objects and checks the probe length span. When the span passes, it hides the
 * dialog, serializes the parameters for next time and sets itsOption to 0, after which the caller
 * fetches them through getParameters. The Default and advanced buttons act on the same fields and
 * parameter objects without closing the dialog.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.common.primer.data.ScorpionPrimerParams;
import com.braderen.common.scorpion.data.ScorpionProbeParameters;
import com.braderen.common.scorpion.data.ScorpionSearchParams;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.scorpion.ScorpionBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The Scorpions search screen: the scorpion primer length and the scorpion probe parameters (probe
 * length, probe and beacon Tm, stem sequences, alternate scorpions, sense/anti-sense output), in
 * the form of BeaconSearchDlg. The chosen parameters are kept for the next search (MISCSCORPION)
 * and handed to the caller by getParameters().
 */
public class ScorpionSearchDlg extends PAbstractDlg {

	/**
	 * Bases accepted by the three stem fields, in both cases.
	 */
	private final char[] ALLOWED_CHARS = new char[] {'a', 't', 'g', 'c', 'A', 'T', 'G', 'C'};
	/**
	 * Used both as the column width of most fields and as the digit argument passed to each
	 * FloatField.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Limit on the gap between the maximum and minimum probe length; a gap equal to it is already
	 * rejected by actions.
	 */
	private final int LENGTH_RANGE = 25;
	/**
	 * Stored in itsOption when Default is pressed, while a successful search stores 0.
	 */
	public static final int DEFAULT_OPTION = 2;

	/**
	 * Object handed out by getParameters and written to the MISCSCORPION file.
	 */
	ScorpionSearchParams itsScorpionSearchParams;
	/**
	 * Taken from itsScorpionSearchParams in the constructor; setValue writes the primer length
	 * fields into it.
	 */
	ScorpionPrimerParams itsScorpPrimerParams;
	ScorpionProbeParameters itsScorpProbeParams;

	/**
	 * Package-visible, unlike the maximum field, and given focus when the window opens.
	 */
	IntegerField itsMinPrimerLenTxtFld;
	private IntegerField itsMaxPrimerLenTxtFld;
	IntegerField itsMinProbeLenTxtFld;
	private IntegerField itsMaxProbeLenTxtFld;
	private FloatField itsProbeTmTxtFld, itsProbeTmTolTxtFld;
	private FloatField itsBeaconTmMinTxtFld, itsBeaconTmMaxTxtFld;
	private StringField itsStem5SeqTxtFld, itsStem6SeqTxtFld, itsStem7SeqTxtFld;
	private IntegerField itsAltScorpionTxtFld;
	private JRadioButton itsOutputSenseRBtn, itsOutputAntisenseRBtn;
	private JButton itsDefaultBtn;
	private JButton itsPrimerAdvBtn, itsProbeAdvBtn;
	/**
	 * Zero turns the sense and anti-sense radio buttons off, so the stored strand choice cannot be
	 * changed.
	 */
	private int itsSnpCount;

	/**
	 * Help page passed to HelpDialog; the two advanced names are only stored here.
	 */
	String itsHelpFileName = "";
	String itsAdvanceHelpPrimerPage = "";
	String itsAdvScorpProbeHelpFileName = "";

	/**
	 * The constructor must run readScorpionParam before initializeComponents and
	 * initializeComponents before setLayout, because the fields take their starting values from
	 * the parameters and the panels add the already built fields.
	 */
	public ScorpionSearchDlg(TopFrame parentFrame, int snpCount, String fileName,
			String primerAdvFileName, String probeAdvFileName) {
		super(parentFrame, ScorpionBundle.getValue("SCORPION_DLG_TITLE"));
		itsParentFrame = parentFrame;
		itsHelpFileName = fileName;
		itsAdvanceHelpPrimerPage = primerAdvFileName;
		itsAdvScorpProbeHelpFileName = probeAdvFileName;
		itsSnpCount = snpCount;
		// The parameters are read before the fields, which are built from their values and ranges.
		itsScorpionSearchParams = readScorpionParam();
		itsScorpPrimerParams = itsScorpionSearchParams.getScorpionPrimerParams();
		itsScorpProbeParams = itsScorpionSearchParams.getScorpionProbeParameters();
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new WindowAdapter() {
			/**
			 * Closing by the window frame goes through closeDialog.
			 */
			public void windowClosing(WindowEvent event) {
				closeDialog();
			}

			/**
			 * Opening puts focus on the minimum primer length field.
			 */
			public void windowOpened(WindowEvent event) {
				itsMinPrimerLenTxtFld.requestFocus();
			}
		});
	}

	/**
	 * Returns the same object that setValue filled and writeScorpionParam saved, so it only
	 * reflects the fields after a successful search.
	 */
	public Object getParameters() {
		return itsScorpionSearchParams;
	}

	/**
	 * Builds every field from the current value, the LR and UR values and the default kept in the
	 * parameter objects, and turns on validation when focus leaves each field.
	 */
	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		try {
			// If any constructor in this try block throws TKOutOfRangeException, the exception is
			// only printed and the fields after it are left unassigned.
			itsMinPrimerLenTxtFld = new IntegerField(itsScorpPrimerParams.getMinLength(), itsScorpPrimerParams.getMinLengthLR(), itsScorpPrimerParams.getMinLengthUR(), itsScorpPrimerParams.getMinLengthDefault());
			itsMinPrimerLenTxtFld.setColumns(MAX_DIGITES);
			itsMinPrimerLenTxtFld.validateOnFocusLost(true);

			itsMaxPrimerLenTxtFld = new IntegerField(itsScorpPrimerParams.getMaxLength(), itsScorpPrimerParams.getMaxLengthLR(), itsScorpPrimerParams.getMaxLengthUR(), itsScorpPrimerParams.getMaxLengthDefault());
			itsMaxPrimerLenTxtFld.setColumns(MAX_DIGITES);
			itsMaxPrimerLenTxtFld.validateOnFocusLost(true);

			itsMinProbeLenTxtFld = new IntegerField(itsScorpProbeParams.getMinLength(), itsScorpProbeParams.getMinLengthLR(), itsScorpProbeParams.getMinLengthUR(), itsScorpProbeParams.getMinLengthDefault());
			itsMinProbeLenTxtFld.setColumns(MAX_DIGITES);
			itsMinProbeLenTxtFld.validateOnFocusLost(true);

			itsMaxProbeLenTxtFld = new IntegerField(itsScorpProbeParams.getMaxLength(), itsScorpProbeParams.getMaxLengthLR(), itsScorpProbeParams.getMaxLengthUR(), itsScorpProbeParams.getMaxLengthDefault());
			itsMaxProbeLenTxtFld.setColumns(MAX_DIGITES);
			itsMaxProbeLenTxtFld.validateOnFocusLost(true);

			// FloatField takes MAX_DIGITES as an extra last argument, which IntegerField does not.
			itsProbeTmTxtFld = new FloatField(itsScorpProbeParams.getIdealProbeTm(), itsScorpProbeParams.getIdealTmProbeLR(), itsScorpProbeParams.getIdealTmProbeUR(), itsScorpProbeParams.getIdealTmProbeDefault(), MAX_DIGITES);
			itsProbeTmTxtFld.setColumns(MAX_DIGITES);
			itsProbeTmTxtFld.validateOnFocusLost(true);

			itsProbeTmTolTxtFld = new FloatField(itsScorpProbeParams.getProbeTmTolerance(), itsScorpProbeParams.getProbeTmToleranceLR(), itsScorpProbeParams.getProbeTmToleranceUR(), itsScorpProbeParams.getProbeTmToleranceDefault(), MAX_DIGITES);
			itsProbeTmTolTxtFld.setColumns(MAX_DIGITES);
			itsProbeTmTolTxtFld.validateOnFocusLost(true);

			itsBeaconTmMinTxtFld = new FloatField(itsScorpProbeParams.getIdealBeaconTmMin(), itsScorpProbeParams.getIdealBeaconTmMinLR(), itsScorpProbeParams.getIdealBeaconTmMinUR(), itsScorpProbeParams.getIdealBeaconTmMinDefault(), MAX_DIGITES);
			itsBeaconTmMinTxtFld.setColumns(MAX_DIGITES);
			itsBeaconTmMinTxtFld.validateOnFocusLost(true);

			itsBeaconTmMaxTxtFld = new FloatField(itsScorpProbeParams.getIdealBeaconTmMax(), itsScorpProbeParams.getIdealBeaconTmMaxLR(), itsScorpProbeParams.getIdealBeaconTmMaxUR(), itsScorpProbeParams.getIdealBeaconTmMaxDefault(), MAX_DIGITES);
			itsBeaconTmMaxTxtFld.setColumns(MAX_DIGITES);
			itsBeaconTmMaxTxtFld.validateOnFocusLost(true);

			// The stem fields take only the bases a, t, g and c, exactly 5, 6 or 7 of them.
			itsStem5SeqTxtFld = new StringField(ALLOWED_CHARS, 5, 5);
			itsStem5SeqTxtFld.setColumns(MAX_DIGITES);
			itsStem5SeqTxtFld.setShowCaps(true);
			itsStem5SeqTxtFld.setValue(itsScorpProbeParams.getStemSeq5());
			itsStem5SeqTxtFld.validateOnFocusLost(true);

			itsStem6SeqTxtFld = new StringField(ALLOWED_CHARS, 6, 6);
			itsStem6SeqTxtFld.setColumns(MAX_DIGITES);
			itsStem6SeqTxtFld.setShowCaps(true);
			itsStem6SeqTxtFld.setValue(itsScorpProbeParams.getStemSeq6());
			itsStem6SeqTxtFld.validateOnFocusLost(true);

			itsStem7SeqTxtFld = new StringField(ALLOWED_CHARS, 7, 7);
			itsStem7SeqTxtFld.setColumns(7);
			itsStem7SeqTxtFld.setShowCaps(true);
			itsStem7SeqTxtFld.setValue(itsScorpProbeParams.getStemSeq7());
			itsStem7SeqTxtFld.validateOnFocusLost(true);

			itsAltScorpionTxtFld = new IntegerField(itsScorpProbeParams.getAlternateOligoCount(), itsScorpProbeParams.getAltOligoCountLR(), itsScorpProbeParams.getAltOligoCountUR(), itsScorpProbeParams.getAltOligoCountDefault());
			itsAltScorpionTxtFld.setColumns(MAX_DIGITES);
			itsAltScorpionTxtFld.validateOnFocusLost(true);

			// The two buttons go into one ButtonGroup below, so selecting one clears the other;
			// the stored flag picks which starts selected.
			itsOutputSenseRBtn = new JRadioButton(ScorpionBundle.getValue("OUTPUT_SENSE"));
			itsOutputAntisenseRBtn = new JRadioButton(ScorpionBundle.getValue("OUTPUT_ANTISENSE"));
			itsOutputSenseRBtn.setMnemonic('S');
			itsOutputAntisenseRBtn.setMnemonic('I');
			itsOutputSenseRBtn.setSelected(itsScorpProbeParams.isOutputSenseBeacon());
			itsOutputAntisenseRBtn.setSelected(!itsScorpProbeParams.isOutputSenseBeacon());
			ButtonGroup buttonGroup = new ButtonGroup();
			buttonGroup.add(itsOutputSenseRBtn);
			buttonGroup.add(itsOutputAntisenseRBtn);
			// the strand is chosen only for a SNP search
			itsOutputSenseRBtn.setEnabled(itsSnpCount != 0);
			itsOutputAntisenseRBtn.setEnabled(itsSnpCount != 0);

			// actions recognises this button by its action command, so the search text from
			// MenuBundle must stay the same in both places.
			itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
			itsOkBtn.addActionListener(itsBtnListener);

			// Not default-capable, so Enter keeps triggering the Search button set as root default
			// in createOKCancelPanel.
			itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			itsDefaultBtn.setMnemonic('D');
			itsDefaultBtn.addActionListener(itsBtnListener);
			itsDefaultBtn.setDefaultCapable(false);

			// the advanced primer and probe parameters
			itsPrimerAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsPrimerAdvBtn.setMnemonic('A');
			itsPrimerAdvBtn.addActionListener(itsBtnListener);
			itsPrimerAdvBtn.setDefaultCapable(false);
			itsProbeAdvBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsProbeAdvBtn.setMnemonic('V');
			itsProbeAdvBtn.addActionListener(itsBtnListener);
			itsProbeAdvBtn.setDefaultCapable(false);
		} catch (TKOutOfRangeException tkOutOfRangeExcep) {
			// The exception is only printed; the dialog is still laid out with whatever fields
			// were built.
			tkOutOfRangeExcep.printStackTrace();
		}
	}

	@Override
	protected void setLayout() {
		// The primer panel sits on top, the probe panel in the middle and the button row at the
		// bottom.
		getContentPane().add(createPrimerPanel(), BorderLayout.NORTH);
		getContentPane().add(createProbePanel(), BorderLayout.CENTER);
		getContentPane().add(createOKCancelPanel(), BorderLayout.SOUTH);
	}

	private JPanel createPrimerPanel() {
		JPanel primerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel lengthLbl = new JLabel(ScorpionBundle.getValue("PRIMER_LEN_RANGE_LBL"));
		lengthLbl.setDisplayedMnemonic('L');
		lengthLbl.setLabelFor(itsMinPrimerLenTxtFld);
		primerPanel.add(lengthLbl);
		primerPanel.add(itsMinPrimerLenTxtFld);
		primerPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		primerPanel.add(itsMaxPrimerLenTxtFld);
		primerPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		primerPanel.add(itsPrimerAdvBtn);
		primerPanel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("PRIMER_PARAMETER_TITLE")));
		return primerPanel;
	}

	private JPanel createProbePanel() {
		JPanel probePanel = new JPanel();
		probePanel.setLayout(new BoxLayout(probePanel, BoxLayout.Y_AXIS));
		// Two columns, so each label lands to the left of its row of fields and rows are added as
		// pairs.
		JPanel fieldsPanel = new JPanel(new GridLayout(0, 2));
		fieldsPanel.add(new JLabel(ScorpionBundle.getValue("PROBE_LENGTH_RANGE_LBL")));
		fieldsPanel.add(rowPanel(itsMinProbeLenTxtFld, MenuBundle.getValue("TO_LBL"), itsMaxProbeLenTxtFld, MenuBundle.getValue("BP_LBL")));
		fieldsPanel.add(new JLabel(ScorpionBundle.getValue("PROBE_TARGET_TM_LBL")));
		fieldsPanel.add(rowPanel(itsProbeTmTxtFld, MenuBundle.getValue("PLUS_MINUS"), itsProbeTmTolTxtFld, MenuBundle.getValue("C_DEGREE_LBL")));
		fieldsPanel.add(new JLabel(ScorpionBundle.getValue("BEACON_TARGET_TM_LBL")));
		fieldsPanel.add(rowPanel(itsBeaconTmMinTxtFld, MenuBundle.getValue("TO_LBL"), itsBeaconTmMaxTxtFld, MenuBundle.getValue("C_DEGREE_LBL")));
		fieldsPanel.add(new JLabel(ScorpionBundle.getValue("STEM_SEQUENCE_LBL")));
		JPanel stemPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		stemPanel.add(itsStem5SeqTxtFld);
		stemPanel.add(itsStem6SeqTxtFld);
		stemPanel.add(itsStem7SeqTxtFld);
		fieldsPanel.add(stemPanel);
		fieldsPanel.add(new JLabel(ScorpionBundle.getValue("NO_OF_SCORPIONS")));
		JPanel altPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		altPanel.add(itsAltScorpionTxtFld);
		fieldsPanel.add(altPanel);
		probePanel.add(fieldsPanel);
		JPanel sensePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		sensePanel.add(itsOutputSenseRBtn);
		sensePanel.add(itsOutputAntisenseRBtn);
		sensePanel.add(itsProbeAdvBtn);
		probePanel.add(sensePanel);
		probePanel.setBorder(BorderFactory.createTitledBorder(ScorpionBundle.getValue("PROBE_PARAMETER_TITLE")));
		return probePanel;
	}

	/**
	 * Lays out one row as field, joining label, field, unit label; for example min length, "to",
	 * max length, "bp".
	 */
	private JPanel rowPanel(javax.swing.JComponent first, String between, javax.swing.JComponent second, String unit) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(first);
		panel.add(new JLabel(between));
		panel.add(second);
		panel.add(new JLabel(unit));
		return panel;
	}

	private JPanel createOKCancelPanel() {
		JPanel btnPanel = new JPanel();
		// OK and Cancel are capped at the Default button's preferred size so the right-hand
		// buttons stay about the same width.
		itsOkBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		// Enter anywhere in the dialog fires Search.
		getRootPane().setDefaultButton(itsOkBtn);
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(itsDefaultBtn);
		// The glue pushes Default to the left edge and Search, Cancel and Help to the right;
		// itsCancelBtn and itsHelpBtn are not assigned in this class.
		btnPanel.add(Box.createHorizontalGlue());
		btnPanel.add(itsOkBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		btnPanel.add(itsCancelBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		btnPanel.add(itsHelpBtn);
		btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// The focus manager is told to ignore the characters H and D, the second matching the
		// Default button's mnemonic, and the Escape key.
		final char[] ignoreChars = {'H', 'D'};
		final int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
		// One shared TKFldMouseListener is attached to both the Help and Default buttons.
		final TKFldMouseListener mouseAdapter = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(mouseAdapter);
		itsDefaultBtn.addMouseListener(mouseAdapter);
		return btnPanel;
	}

	/**
	 * Resets the fields to their defaults.
	 */
	protected void defaultValues() {
		try {
			// Each numeric field is reset to the default it was built with in
			// initializeComponents, not to a value from the saved file.
			itsMinPrimerLenTxtFld.setValue(itsMinPrimerLenTxtFld.getDefaultValue());
			itsMaxPrimerLenTxtFld.setValue(itsMaxPrimerLenTxtFld.getDefaultValue());
			itsMinProbeLenTxtFld.setValue(itsMinProbeLenTxtFld.getDefaultValue());
			itsMaxProbeLenTxtFld.setValue(itsMaxProbeLenTxtFld.getDefaultValue());
			itsProbeTmTxtFld.setValue(itsProbeTmTxtFld.getDefaultValue());
			itsProbeTmTolTxtFld.setValue(itsProbeTmTolTxtFld.getDefaultValue());
			itsBeaconTmMinTxtFld.setValue(itsBeaconTmMinTxtFld.getDefaultValue());
			itsBeaconTmMaxTxtFld.setValue(itsBeaconTmMaxTxtFld.getDefaultValue());
			// The stem defaults are cut to the exact length each field accepts, five, six or seven
			// characters.
			itsStem5SeqTxtFld.setValue(ScorpionProbeParameters.DEFAULT_STEM_5_SEQ.substring(0, 5));
			itsStem6SeqTxtFld.setValue(ScorpionProbeParameters.DEFAULT_STEM_6_SEQ.substring(0, 6));
			itsStem7SeqTxtFld.setValue(ScorpionProbeParameters.DEFAULT_STEM_6_SEQ.substring(0, 7));
			itsAltScorpionTxtFld.setValue(itsAltScorpionTxtFld.getDefaultValue());
			// When the buttons are disabled because there are no SNPs, the strand choice is left
			// as it was.
			if(itsOutputSenseRBtn.isEnabled())
				itsOutputSenseRBtn.setSelected(true);
		} catch(TKOutOfRangeException tkOutOfRangeExcep) {
			tkOutOfRangeExcep.printStackTrace();
		}
	}

	/**
	 * Puts the field values into the primer and probe parameters.
	 */
	private boolean setValue() {
		try {
			// Values go straight into the parameter objects in this order, so a
			// TKOutOfRangeException partway leaves the earlier ones already changed.
			itsScorpPrimerParams.setMinLength(itsMinPrimerLenTxtFld.getValue());
			itsScorpPrimerParams.setMaxLength(itsMaxPrimerLenTxtFld.getValue());
			itsScorpProbeParams.setMinLength(itsMinProbeLenTxtFld.getValue());
			itsScorpProbeParams.setMaxLength(itsMaxProbeLenTxtFld.getValue());
			itsScorpProbeParams.setIdealProbeTm(itsProbeTmTxtFld.getValue());
			itsScorpProbeParams.setProbeTmTolerance(itsProbeTmTolTxtFld.getValue());
			itsScorpProbeParams.setIdealBeaconTmMin(itsBeaconTmMinTxtFld.getValue());
			itsScorpProbeParams.setIdealBeaconTmMax(itsBeaconTmMaxTxtFld.getValue());
			itsScorpProbeParams.setStemSeq5(itsStem5SeqTxtFld.getText());
			itsScorpProbeParams.setStemSeq6(itsStem6SeqTxtFld.getText());
			itsScorpProbeParams.setStemSeq7(itsStem7SeqTxtFld.getText());
			itsScorpProbeParams.setAlternateOligoCount(itsAltScorpionTxtFld.getValue());
			// Saves the sense button's state even when it is disabled, which keeps the stored
			// choice unchanged for a non-SNP search.
			itsScorpProbeParams.setOutputSenseBeacon(itsOutputSenseRBtn.isSelected());
		} catch(TKOutOfRangeException tkOutOfRangeExcep) {
			// A false return makes actions skip the length check and leave the dialog open.
			tkOutOfRangeExcep.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void actions(ActionEvent e) {
		// Buttons are told apart by comparing the action command with the bundle text, so every
		// check below runs for each event.
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			if(setValue()) {
				// The absolute value means a reversed range is measured too; min 18 and max 43
				// give 25 and are rejected, while max 42 gives 24 and passes.
				int probeDiff = Math.abs(itsScorpProbeParams.getMaxLength() - itsScorpProbeParams.getMinLength());
				// The parameters already hold the new field values here, but nothing is written to
				// disk and the dialog stays visible.
				if(probeDiff >= LENGTH_RANGE) {
					JOptionPane.showMessageDialog(getParent(), new StringBuffer().append(MSGBundle.getValue("OUT_OF_RANGE_DIFF_PROBE"))
							.append(" ").append(LENGTH_RANGE).append(".").toString(), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// Only reached after both setValue and the span check pass; the file is then
				// written and itsOption set to 0.
				setVisible(false);
				writeScorpionParam();
				itsOption = 0;
			}
		}
		// Resetting fields does not close the dialog or save anything.
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
			itsOption = DEFAULT_OPTION;
		}
		// Both advanced buttons share the ADVANCE_BTN text, so they are matched by event source
		// rather than by action command.
		if(e.getSource().equals(itsPrimerAdvBtn))
			new AdvScorpionPrimerDlg(this, this).showDlg();
		if(e.getSource().equals(itsProbeAdvBtn))
			new AdvScorpionProbeDlg(this, this).showDlg();
		// Any exception from building or showing the help dialog is printed and the search dialog
		// stays open.
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private String paramFileName() {
		// Builds user.dir, separator, the DATA_FILES_FOLDER name, separator, the MISCSCORPION
		// name; both reading and writing use this same path.
		return new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator"))
			.append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
			.append(FileBundle.getValue("MISCSCORPION")).toString();
	}

	/**
	 * Keeps the scorpion search parameters for the next search.
	 */
	private void writeScorpionParam() {
		try {
			// Serializes the whole search parameter object with Java object streams, replacing the
			// earlier file.
			ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(paramFileName()));
			outputStream.writeObject(itsScorpionSearchParams);
			outputStream.close();
		} catch(Exception ioExep) {
			ioExep.printStackTrace();
		}
	}

	/**
	 * The scorpion search parameters last kept, or new ones with their defaults.
	 */
	private ScorpionSearchParams readScorpionParam() {
		ScorpionSearchParams params = null;
		try {
			// Any failure, such as a missing file or an object that cannot be read or cast, is
			// swallowed and leaves params null.
			ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(paramFileName()));
			params = (ScorpionSearchParams)inputStream.readObject();
			inputStream.close();
		} catch(Exception exec) {
		}
		// A null result falls back to a new ScorpionSearchParams, so the dialog always has
		// parameters to build from.
		if(params == null)
			params = new ScorpionSearchParams();
		// The primer and probe parts are checked one by one, since a saved object may hold null
		// for either even though the object itself was read.
		if(params.getScorpionPrimerParams() == null)
			params.setScorpionPrimerParams(new ScorpionPrimerParams());
		if(params.getScorpionProbeParameters() == null)
			params.setScorpionProbeParameters(new ScorpionProbeParameters());
		return params;
	}
}
