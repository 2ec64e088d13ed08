/*
 * A Swing dialog that sets up and starts a MethyLight TaqMan probe and primer search. The
 * constructor loads the last saved MethylTaqManSearchParameters from a serialized file, or fresh
 * defaults if none can be read. It then builds range-checked fields from the probe and primer
 * parameter objects and lays them out in two tabs above a per-sequence range list. On Search,
 * setValue copies the fields back into those objects, and the length-span and missing-result
 * checks run. Only when every check passes is the whole object written back to the file. The
 * nested AdvanceDlg edits further probe settings directly in the same MethylTaqManParameters
 * object, so both dialogs share that state.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.methylprimer.data.MethylTaqManPrimerParams;
import com.braderen.common.methyltaqman.data.MethylTaqManParameters;
import com.braderen.common.methyltaqman.data.MethylTaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.methyltaqman.MethylTaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.AbstractDlg;
import com.braderen.toolkit300.utility.FloatField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.PJTextField;
import com.braderen.toolkit300.utility.TKFldMouseListener;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * The MethyLight TaqMan probe search screen: the probe and primer parameters of the search on the
 * bisulfite-converted strand(s), the strand to search, the per-sequence search ranges and the
 * avoid template structure / cross homology options. OK (option 0) leaves the parameters in
 * getParameters() and the strand choice in getStrandSelected() (1 sense, 2 anti-sense, 3 both).
 */
public class MethylTaqManSearchDlg extends PAbstractDlg {
	/**
	 * Used as the column width of every main-dialog field and as the digit count passed to each
	 * FloatField.
	 */
	private final int MAX_DIGITES = 6;
	/**
	 * Search refuses a probe or primer length window whose span reaches this value. For example,
	 * min 18 and max 43 give a span of 25 and are refused, while max 42 gives 24 and is accepted.
	 */
	private final int LENGTH_RANGE = 25;
	/**
	 * Value left in itsOption after Default is pressed, in this dialog and in AdvanceDlg.
	 */
	public static final int DEFAULT_OPTION = 2;

	/**
	 * Root object that is read from and written to the parameter file; the two fields below are
	 * taken from it in the constructor.
	 */
	MethylTaqManSearchParameters itsMethylTaqManSearchParameters;
	/**
	 * Probe settings; both setValue and AdvanceDlg.setValues write into this object.
	 */
	MethylTaqManParameters itsMethylTaqManParameters;
	MethylTaqManPrimerParams itsMethylTaqManPrimerParams;

	// probe fields
	IntegerField itsMinProbeLenTxtFld, itsMaxProbeLenTxtFld;
	/**
	 * Despite its name, the target field holds the probe-minus-primer Tm difference rather than an
	 * absolute Tm; setValue turns it into the probe's ideal Tm.
	 */
	FloatField itsTaqManTargetTmTxtFld, itsTaqManTmToleranceTxtFld;
	IntegerField itsNumberOfCGinProbeTxtFld;
	// primer fields
	IntegerField itsMinPrimerLenTxtFld, itsMaxPrimerLenTxtFld;
	FloatField itsPrimerTargetTmTxtFld, itsPrimerTmToleranceTxtFld;
	IntegerField itsMinProductTxtFld, itsMaxProductTxtFld;
	IntegerField itsNumberOfCGinSenseTxtFld, itsNumberOfCGinAntiSenseTxtFld;

	/**
	 * All three buttons share one ButtonGroup, so exactly one strand is chosen once any is
	 * selected.
	 */
	JRadioButton itsSenseStrandRBtn, itsAntiSenseRBtn, itsBothStrandRBtn;
	/** 1 sense, 2 anti-sense, 3 both (set by MethylTaqManStrandItemListener). */
	int itsStrandSelected = 1;
	/**
	 * The template box also decides whether the range fields show stored template ranges and are
	 * locked; both boxes decide which missing-result prompts Search raises.
	 */
	JCheckBox itsAvoidTempStructChkBox, itsAvoidCHomologyChkBox;
	/** The selected parameter tab (set by MethylTaqManSearchTabChangeListener). */
	int itsTabNum = 0;

	/**
	 * Holds SelectedSeqInfo entries; the index into this list matches the index into the range
	 * field and range bound arrays.
	 */
	private List itsSelSeqList;
	/**
	 * Cached once in the constructor; a null list fails here, and every per-sequence loop runs to
	 * this count.
	 */
	private int itsSelSeqCount;
	/**
	 * One From and one To field per sequence, created in initializeComponents.
	 */
	private IntegerField[] itsSeqLenFromFldArr, itsSeqLenToFldArr;
	/** The template structure ranges of the sequences (-1: none). */
	private int[] itsSeqLenFromArr, itsSeqLenToArr;
	/**
	 * SelectedSeqInfo entries without BLAST results; an empty list lets the cross homology check
	 * pass.
	 */
	private List itsBlastNotPerformedSeqList;
	/**
	 * SelectedSeqInfo entries without template structure results, used the same way by the
	 * template check.
	 */
	private List itsTemplateNotPerformedSeqList;

	/**
	 * Built once at the end of initializeComponents and reused; its showDlg reloads its fields
	 * from the parameters each time.
	 */
	private AdvanceDlg itsAdvanceDlg;
	private JButton itsAdvanceBtn;
	private JButton itsDefaultBtn;
	/**
	 * Passed to HelpDialog by both dialogs; the advanced dialog also passes the index below.
	 */
	private String itsHelpFileName = "";
	private String itsHelpFileAdvIndex = "";

	/**
	 * @param seqFromArr, seqToArr the template structure range of each selected sequence (-1 where
	 *        there is none), as TableRanges.getRangeBounds gives them
	 * @param blastNotPerformedSeqList the sequences without BLAST results
	 * @param templateNotPerformedSeqList the sequences without template structure results
	 */
	public MethylTaqManSearchDlg(TopFrame parentFrame, List selSeqList, int[] seqFromArr,
			int[] seqToArr, List blastNotPerformedSeqList, List templateNotPerformedSeqList,
			String helpFileName, String helpFileAdvIndex) {
		super(parentFrame, MethylTaqManBundle.getValue("METHYL_TAQMAN_PROBE_DLG_TITLE"));
		itsParentFrame = parentFrame;
		itsSelSeqList = selSeqList;
		// The count is taken here so that initializeComponents, which runs two lines later, can
		// size the range field arrays.
		itsSelSeqCount = selSeqList.size();
		itsSeqLenFromArr = seqFromArr;
		itsSeqLenToArr = seqToArr;
		itsBlastNotPerformedSeqList = blastNotPerformedSeqList;
		itsTemplateNotPerformedSeqList = templateNotPerformedSeqList;
		itsHelpFileName = helpFileName;
		itsHelpFileAdvIndex = helpFileAdvIndex;
		// The parameters must be read before initializeComponents, which builds every field from
		// them.
		itsMethylTaqManSearchParameters = readMethylTaqManParam();
		itsMethylTaqManParameters = itsMethylTaqManSearchParameters.getMethylTaqManParameters();
		itsMethylTaqManPrimerParams = itsMethylTaqManSearchParameters.getMethylTaqManPrimerParameters();
		// setLayout must follow initializeComponents, because the panels it builds add the fields
		// created there.
		initializeComponents();
		setLayout();
		pack();
		addWindowListener(new MethylTaqManSearchDlgWindowListener(this));
	}

	/**
	 * Returns the same object the dialog edits, so after a successful Search it holds the values
	 * that were just saved.
	 */
	public Object getParameters() {
		return itsMethylTaqManSearchParameters;
	}

	/** 1 sense, 2 anti-sense, 3 both strands. */
	public int getStrandSelected() {
		return itsStrandSelected;
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		// Each field is built from a stored value together with its lower bound, upper bound and
		// default. The field constructors can throw TKOutOfRangeException, which is caught once
		// for the whole block.
		try {
			MethylTaqManParameters p = itsMethylTaqManParameters;
			MethylTaqManPrimerParams pp = itsMethylTaqManPrimerParams;
			// Probe length window; Search later refuses it if max minus min reaches LENGTH_RANGE.
			itsMinProbeLenTxtFld = intField(p.getMinLength(), p.getMinLengthLR(), p.getMinLengthUR(), p.getMinLengthDefault());
			itsMaxProbeLenTxtFld = intField(p.getMaxLength(), p.getMaxLengthLR(), p.getMaxLengthUR(), p.getMaxLengthDefault());
			// The field value is the stored Tm difference, with the difference's own bounds and
			// default.
			itsTaqManTargetTmTxtFld = floatField(p.getMethylTqPrmTmDiff(), p.getMethylTqPrmTmDiffLR(), p.getMethylTqPrmTmDiffUR(), p.getMethylTqPrmTmDiffDefault());
			itsTaqManTmToleranceTxtFld = floatField(p.getMethylTqPrmTmDiffTol(), p.getMethylTqPrmTmDiffTolLR(), p.getMethylTqPrmTmDiffTolUR(), p.getMethylTqPrmTmDiffTolDefault());
			itsNumberOfCGinProbeTxtFld = intField(p.getMethylTaqManMinCGcount(), p.getMethylTaqManMinCGcountLR(), p.getMethylTaqManMinCGcountUR(), p.getMethylTaqManMinCGcountDefault());

			// Primer fields use the primer parameter object's values, bounds and defaults.
			itsMinPrimerLenTxtFld = intField(pp.getMinLength(), pp.getMinLengthLR(), pp.getMinLengthUR(), pp.getMinLengthDefault());
			itsMaxPrimerLenTxtFld = intField(pp.getMaxLength(), pp.getMaxLengthLR(), pp.getMaxLengthUR(), pp.getMaxLengthDefault());
			itsPrimerTargetTmTxtFld = floatField(pp.getIdealTm(), pp.getIdealTmLR(), pp.getIdealTmUR(), pp.getIdealTmDefault());
			itsPrimerTmToleranceTxtFld = floatField(pp.getTmTolerance(), pp.getTmToleranceLR(), pp.getTmToleranceUR(), pp.getTmToleranceDefault());
			itsMinProductTxtFld = intField(pp.getMinProductLen(), pp.getMinProductLenLR(), pp.getMinProductLenUR(), pp.getMinProductLenDefault());
			itsMaxProductTxtFld = intField(pp.getMaxProductLen(), pp.getMaxProductLenLR(), pp.getMaxProductLenUR(), pp.getMaxProductLenDefault());
			itsNumberOfCGinSenseTxtFld = intField(pp.getMinimumSenseCGcount(), pp.getMinimumSenseCGcountLR(), pp.getMinimumSenseCGcountUR(), pp.getMinimumSenseCGcountDefault());
			itsNumberOfCGinAntiSenseTxtFld = intField(pp.getMinimumAntiSenseCGcount(), pp.getMinimumAntiSenseCGcountLR(), pp.getMinimumAntiSenseCGcountUR(), pp.getMinimumAntiSenseCGcountDefault());

			// one range row per sequence: 1 to its length by default
			itsSeqLenFromFldArr = new IntegerField[itsSelSeqCount];
			itsSeqLenToFldArr = new IntegerField[itsSelSeqCount];
			for (int i = 0; i < itsSelSeqCount; i++) {
				int seqLen = ((SelectedSeqInfo) itsSelSeqList.get(i)).getSeqLength();
				// For a sequence of length 500, From starts at 1 and To at 500, and both accept
				// values from 1 to 500 only.
				itsSeqLenFromFldArr[i] = intField(1, 1, seqLen, 1);
				itsSeqLenToFldArr[i] = intField(seqLen, 1, seqLen, seqLen);
			}
		} catch (TKOutOfRangeException tkOutOfRangeExcep) {
			tkOutOfRangeExcep.printStackTrace();
		}

		itsSenseStrandRBtn = new JRadioButton(MethylTaqManBundle.getValue("SENSE_STRAND_TYPE"));
		itsAntiSenseRBtn = new JRadioButton(MethylTaqManBundle.getValue("ANTI_SENSE_STRAND_TYPE"));
		itsBothStrandRBtn = new JRadioButton(MethylTaqManBundle.getValue("BOTH_STRAND_TYPE"));
		ButtonGroup strandGroup = new ButtonGroup();
		strandGroup.add(itsSenseStrandRBtn);
		strandGroup.add(itsAntiSenseRBtn);
		strandGroup.add(itsBothStrandRBtn);
		// The parameters store only a sense/anti-sense flag, so "both" is never restored here. A
		// saved "both" comes back as sense, because setValue stores itsStrandSelected != 2 as
		// true.
		if (itsMethylTaqManSearchParameters.isSenseStrandSelected()) {
			itsSenseStrandRBtn.setSelected(true);
			itsStrandSelected = 1;
		} else {
			itsAntiSenseRBtn.setSelected(true);
			itsStrandSelected = 2;
		}

		// Initial states come from the primer parameters, so the avoid options persist between
		// searches through the parameter file.
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"),
				itsMethylTaqManPrimerParams.isAvoidTemplateStruct());
		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"),
				itsMethylTaqManPrimerParams.isAvoidCHomology());
		// Makes the range fields match the initial template box state: stored ranges locked if
		// checked, whole sequences editable if not.
		setRangeTextFldsValues(itsAvoidTempStructChkBox.isSelected());

		// Listeners are attached only after the initial radio and checkbox states are set, so
		// those setup calls raise no events.
		MethylTaqManStrandItemListener strandListener = new MethylTaqManStrandItemListener(this);
		itsSenseStrandRBtn.addItemListener(strandListener);
		itsAntiSenseRBtn.addItemListener(strandListener);
		itsBothStrandRBtn.addItemListener(strandListener);
		MethylTaqManAvoidCheckBoxListener avoidListener = new MethylTaqManAvoidCheckBoxListener(this);
		itsAvoidTempStructChkBox.addItemListener(avoidListener);
		itsAvoidCHomologyChkBox.addItemListener(avoidListener);

		// A button's action command defaults to its text, which is why actions compares commands
		// with these same bundle labels.
		itsOkBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsOkBtn.addActionListener(itsBtnListener);
		itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultBtn.setMnemonic('D');
		itsDefaultBtn.addActionListener(itsBtnListener);
		itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
		itsAdvanceBtn.setMnemonic('A');
		itsAdvanceBtn.addActionListener(itsBtnListener);
		// Neither extra button can become the root pane default, leaving Enter bound to the Search
		// button set in createOKCancelPanel.
		itsAdvanceBtn.setDefaultCapable(false);
		itsDefaultBtn.setDefaultCapable(false);

		// This dialog is passed twice: once as the owner of the shared parameters and once as the
		// AbstractDlg parent.
		itsAdvanceDlg = new AdvanceDlg(this, this);
	}

	/**
	 * Field validation happens when focus leaves the field; checkBounds covers the field that
	 * still has focus when a button fires.
	 */
	private IntegerField intField(int value, int lr, int ur, int def) throws TKOutOfRangeException {
		IntegerField field = new IntegerField(value, lr, ur, def);
		field.setColumns(MAX_DIGITES);
		field.validateOnFocusLost(true);
		return field;
	}

	private FloatField floatField(float value, float lr, float ur, float def) throws TKOutOfRangeException {
		// The float field also receives MAX_DIGITES as its digit count, besides the column width
		// set below.
		FloatField field = new FloatField(value, lr, ur, def, MAX_DIGITES);
		field.setColumns(MAX_DIGITES);
		field.validateOnFocusLost(true);
		return field;
	}

	@Override
	protected void setLayout() {
		// Probe and primer settings go in separate tabs in the north; the per-sequence range list
		// is in the center and the buttons are in the south.
		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab(MethylTaqManBundle.getValue("TAQMAN_SRCH_PARAM_BDR_TITLE"), createProbePanel());
		tabbedPane.addTab(MethylTaqManBundle.getValue("PRIMER_SRCH_PARAM_BDR_TITLE"), createPrimerPanel());
		tabbedPane.addChangeListener(new MethylTaqManSearchTabChangeListener(this));
		getContentPane().add(tabbedPane, BorderLayout.NORTH);
		getContentPane().add(createRangePanel(), BorderLayout.CENTER);
		getContentPane().add(createOKCancelPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Shared by AdvanceDlg through its searchDlg reference. For example, row(label, min, max,
	 * unit) gives "label [min] to [max] unit", and passing null for second leaves out the "to"
	 * part.
	 */
	private JPanel row(String label, Component first, Component second, String unit) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(new JLabel(label));
		panel.add(first);
		if (second != null) {
			panel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
			panel.add(second);
		}
		if (unit != null)
			panel.add(new JLabel(unit));
		return panel;
	}

	private JPanel createProbePanel() {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(row(MethylTaqManBundle.getValue("TAQMAN_LENGTH_RANGE_LBL"), itsMinProbeLenTxtFld, itsMaxProbeLenTxtFld, MenuBundle.getValue("BP_LBL")));
		// The target and tolerance share one row: the row helper adds the target field and its
		// unit plus the plus-minus label, then the tolerance field and a second unit label are
		// appended.
		JPanel tmPanel = row(MenuBundle.getValue("TAQMAN_TARGET_TM_LBL") + " " + MethylTaqManBundle.getValue("TAQMAN_TM_ADDITIONAL_VAL_LBL"),
				itsTaqManTargetTmTxtFld, null, MenuBundle.getValue("C_DEGREE_LBL") + " " + MenuBundle.getValue("PLUS_MINUS"));
		tmPanel.add(itsTaqManTmToleranceTxtFld);
		tmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		panel.add(tmPanel);
		panel.add(row(MethylTaqManBundle.getValue("PROBE_CPG_LBL"), itsNumberOfCGinProbeTxtFld, null, null));
		JPanel strandPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		strandPanel.add(new JLabel(MethylTaqManBundle.getValue("SEARCH_RANGE_LBL")));
		strandPanel.add(itsSenseStrandRBtn);
		strandPanel.add(itsAntiSenseRBtn);
		strandPanel.add(itsBothStrandRBtn);
		panel.add(strandPanel);
		// The Advance button sits right-aligned on the probe tab only.
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsAdvanceBtn);
		panel.add(btnPanel);
		return panel;
	}

	private JPanel createPrimerPanel() {
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		panel.add(row(MethylTaqManBundle.getValue("PRIMER_LENGTH_RANGE_LBL"), itsMinPrimerLenTxtFld, itsMaxPrimerLenTxtFld, MenuBundle.getValue("BP_LBL")));
		JPanel tmPanel = row(MenuBundle.getValue("PRIMER_TARGET_TM_LBL"), itsPrimerTargetTmTxtFld, null,
				MenuBundle.getValue("C_DEGREE_LBL") + " " + MenuBundle.getValue("PLUS_MINUS"));
		tmPanel.add(itsPrimerTmToleranceTxtFld);
		tmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		panel.add(tmPanel);
		// Product length reuses the min-to-max row form with the same "to" label.
		panel.add(row(MenuBundle.getValue("EXPORT_PROD_LENGTH"), itsMinProductTxtFld, itsMaxProductTxtFld, MenuBundle.getValue("BP_LBL")));
		panel.add(row(MethylTaqManBundle.getValue("SENSE_CPG_LBL"), itsNumberOfCGinSenseTxtFld, null, null));
		panel.add(row(MethylTaqManBundle.getValue("ANTISENSE_CPG_LBL"), itsNumberOfCGinAntiSenseTxtFld, null, null));
		JPanel avoidPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		avoidPanel.add(itsAvoidTempStructChkBox);
		avoidPanel.add(itsAvoidCHomologyChkBox);
		panel.add(avoidPanel);
		return panel;
	}

	/**
	 * Each row shows the sequence accession number and its From and To fields, in list order.
	 */
	private Component createRangePanel() {
		JPanel rows = new JPanel(new GridLayout(0, 1));
		for (int i = 0; i < itsSelSeqCount; i++) {
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
			row.add(new JLabel(((SelectedSeqInfo) itsSelSeqList.get(i)).getAccNo()));
			row.add(itsSeqLenFromFldArr[i]);
			row.add(new JLabel(MenuBundle.getValue("TO_LBL")));
			row.add(itsSeqLenToFldArr[i]);
			rows.add(row);
		}
		JScrollPane scrollPane = new JScrollPane(rows);
		// The height is 35 pixels per sequence plus 10, capped at 150. Two sequences give 80; five
		// would give 185, so it is capped and the list scrolls.
		scrollPane.setPreferredSize(new Dimension(350, Math.min(150, 35 * itsSelSeqCount + 10)));
		scrollPane.setBorder(BorderFactory.createTitledBorder(MethylTaqManBundle.getValue("SEARCH_RANGE_LBL")));
		return scrollPane;
	}

	private JPanel createOKCancelPanel() {
		JPanel btnPanel = new JPanel();
		// Fixes the Default button's size, then gives Search and Cancel the same maximum so
		// BoxLayout does not stretch them past it.
		itsDefaultBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		itsDefaultBtn.setMaximumSize(itsDefaultBtn.getPreferredSize());
		// Enter, even while typing in a field, fires Search.
		getRootPane().setDefaultButton(itsOkBtn);
		btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.X_AXIS));
		btnPanel.add(itsDefaultBtn);
		// The glue pushes Default to the left edge and Search, Cancel and Help to the right.
		btnPanel.add(Box.createHorizontalGlue());
		btnPanel.add(itsOkBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		btnPanel.add(itsCancelBtn);
		btnPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		btnPanel.add(itsHelpBtn);
		btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Matches the mnemonics of the Default and Help buttons, together with Escape, for the
		// focus manager's ignore lists.
		final char[] ignoreChars = {'H', 'D'};
		final int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
		itsTKFldFocusManager.setIgnoreChars(ignoreChars);
		itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
		final TKFldMouseListener TKFldMouseAdapter = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(TKFldMouseAdapter);
		itsDefaultBtn.addMouseListener(TKFldMouseAdapter);
		return btnPanel;
	}

	/**
	 * With the template structure avoided the ranges are the stored template structure ranges
	 * (the field default where a sequence has none) and are not editable; otherwise they are reset
	 * to the whole sequence and editable.
	 */
	final void setRangeTextFldsValues(boolean rangeValues) {
		// With the box checked, a sequence whose stored range is 120 to 380 gets those bounds and
		// is locked. A sequence stored as -1, or a null bound array, falls back to 1 and the
		// sequence length.
		try {
			for (int i = 0; i < itsSelSeqCount; i++) {
				if (rangeValues) {
					itsSeqLenFromFldArr[i].setValue(itsSeqLenFromArr != null && itsSeqLenFromArr[i] != -1
							? itsSeqLenFromArr[i] : itsSeqLenFromFldArr[i].getDefaultValue());
					itsSeqLenToFldArr[i].setValue(itsSeqLenToArr != null && itsSeqLenToArr[i] != -1
							? itsSeqLenToArr[i] : itsSeqLenToFldArr[i].getDefaultValue());
				} else {
					itsSeqLenFromFldArr[i].setValue(itsSeqLenFromFldArr[i].getDefaultValue());
					itsSeqLenToFldArr[i].setValue(itsSeqLenToFldArr[i].getDefaultValue());
				}
			}
			// Editability is the opposite of the template choice: stored template ranges are
			// read-only.
			setLengthRangeChangeable(!rangeValues);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/**
	 * Enabled and editable are switched together so that locked ranges also look disabled.
	 */
	public void setLengthRangeChangeable(boolean isChangeble) {
		for (int i = 0; i < itsSelSeqCount; i++) {
			itsSeqLenFromFldArr[i].setEditable(isChangeble);
			itsSeqLenFromFldArr[i].setEnabled(isChangeble);
			itsSeqLenToFldArr[i].setEditable(isChangeble);
			itsSeqLenToFldArr[i].setEnabled(isChangeble);
		}
	}

	/**
	 * The ranges apply to the strand(s) chosen: they are editable once a strand is chosen, unless
	 * the template structure ranges are in use.
	 */
	void setSearchRangeEnable(int strandSelected) {
		// A strand value of 0 means none is chosen and locks the ranges. For example, 3 with the
		// template box clear unlocks them, and any strand with the box checked keeps them locked.
		// The null check lets this run before the checkbox exists.
		setLengthRangeChangeable(strandSelected != 0
				&& !(itsAvoidTempStructChkBox != null && itsAvoidTempStructChkBox.isSelected()));
	}

	/**
	 * True when the search can go ahead: the box is cleared or every sequence has BLAST results.
	 * Otherwise it asks the user and returns false; on Yes this dialog closes and a BLAST search
	 * starts on the sequences that lack results.
	 */
	final boolean checkForCrossHomology() {
		if (itsAvoidCHomologyChkBox == null || !itsAvoidCHomologyChkBox.isSelected())
			return true;
		// With two or more sequences missing results, the message uses the plural confirmation
		// key; with one it uses the singular key.
		return confirmMissingResults(itsBlastNotPerformedSeqList, "BLAST_RESULTS_NOT_AVAILABLE",
				itsBlastNotPerformedSeqList.size() > 1 ? "CONFIRM_BLAST_SEARCH_MULTIPLE" : "CONFIRM_BLAST_SEARCH_SINGLE", true);
	}

	/**
	 * Same flow as checkForCrossHomology, for template structure results.
	 */
	final boolean checkForTemplateStructure() {
		// Search calls this before the cross homology check, so when both lists are non-empty only
		// this prompt appears.
		if (itsAvoidTempStructChkBox == null || !itsAvoidTempStructChkBox.isSelected())
			return true;
		return confirmMissingResults(itsTemplateNotPerformedSeqList, "TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE",
				"CONFIRM_TEMPLATE_SEARCH", false);
	}

	private boolean confirmMissingResults(List notPerformedSeqList, String msgKey, String warningKey, boolean isBlast) {
		// No missing sequences means nothing to confirm, and the search may go on.
		if (notPerformedSeqList.size() == 0)
			return true;
		List seqNameList = new ArrayList();
		for (Iterator iterator = notPerformedSeqList.iterator(); iterator.hasNext();)
			seqNameList.add(((SelectedSeqInfo) iterator.next()).getAccNo());
		// The list's text form "[A, B]" has its brackets turned into spaces, giving " A, B " to
		// put into the message.
		String seqNames = seqNameList.toString().replace('[', ' ').replace(']', ' ');
		String[] buttonLabel = {"Yes", "No"};
		int result = JOptionPane.showOptionDialog(getParent(),
				MSGBundle.getValue(msgKey) + seqNames + "." + "\n" + MSGBundle.getValue(warningKey),
				PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
				null, buttonLabel, buttonLabel[0]);
		// Only Yes acts: the dialog is disposed without setting itsOption to 0, index 1 of the
		// sequence info tabs is selected, the lacking rows are selected and the matching search
		// starts on the parent frame.
		if (result == JOptionPane.YES_OPTION) {
			this.dispose();
			TopFrame topFrame = (TopFrame) getParent();
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
			topFrame.updatedRowSelection(notPerformedSeqList);
			if (isBlast)
				topFrame.blastSearch();
			else
				topFrame.templateStructSearch();
		}
		// Returns false for both Yes and No so Search stops; on No the dialog simply stays open
		// for changes.
		return false;
	}

	/**
	 * Resets only the probe and primer fields and the strand choice. The range fields, both avoid
	 * boxes and the AdvanceDlg values keep their current values.
	 */
	protected void defaultValues() {
		try {
			PJTextField[] fields = {itsMinProbeLenTxtFld, itsMaxProbeLenTxtFld, itsNumberOfCGinProbeTxtFld,
					itsMinPrimerLenTxtFld, itsMaxPrimerLenTxtFld, itsMinProductTxtFld, itsMaxProductTxtFld,
					itsNumberOfCGinSenseTxtFld, itsNumberOfCGinAntiSenseTxtFld};
			for (int i = 0; i < fields.length; i++)
				((IntegerField) fields[i]).setValue(((IntegerField) fields[i]).getDefaultValue());
			itsTaqManTargetTmTxtFld.setValue(itsTaqManTargetTmTxtFld.getDefaultValue());
			itsTaqManTmToleranceTxtFld.setValue(itsTaqManTmToleranceTxtFld.getDefaultValue());
			itsPrimerTargetTmTxtFld.setValue(itsPrimerTargetTmTxtFld.getDefaultValue());
			itsPrimerTmToleranceTxtFld.setValue(itsPrimerTmToleranceTxtFld.getDefaultValue());
			// Selecting sense through the group deselects the other strand buttons.
			itsSenseStrandRBtn.setSelected(true);
		} catch (TKOutOfRangeException tkOutOfRangeExcep) {
			tkOutOfRangeExcep.printStackTrace();
		}
	}

	/**
	 * Validates the focused field (the others validate on focus lost).
	 */
	private boolean checkBounds() {
		// Only the focused component is checked; a non-text focus owner, such as a clicked button,
		// makes this return true.
		Component selectedField = getFocusOwner();
		boolean checkType = true;
		if (selectedField instanceof PJTextField) {
			checkType = ((PJTextField) selectedField).validateText();
			try {
				// For invalid text, the typed getValue is called, which throws
				// TKOutOfRangeException; the exception is printed and the result stays false.
				if (!checkType) {
					if (selectedField instanceof IntegerField)
						((IntegerField) selectedField).getValue();
					if (selectedField instanceof FloatField)
						((FloatField) selectedField).getValue();
				}
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
			}
		}
		return checkType;
	}

	/**
	 * Copies the fields into the parameters. The probe Tm is the primer Tm plus the probe-primer
	 * Tm difference, its tolerance the primer tolerance plus the difference tolerance.
	 */
	private boolean setValue() {
		try {
			// If the focused field is invalid (for example, Enter pressed in a field holding
			// out-of-range text), nothing is copied.
			if (!checkBounds())
				return false;
			MethylTaqManParameters p = itsMethylTaqManParameters;
			MethylTaqManPrimerParams pp = itsMethylTaqManPrimerParams;
			// Each getValue can throw for out-of-range text; the fields copied before the failing
			// one keep their new values in the parameter objects.
			p.setMinLength(itsMinProbeLenTxtFld.getValue());
			p.setMaxLength(itsMaxProbeLenTxtFld.getValue());
			p.setMethylTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
			p.setMethylTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
			p.setMethylTaqManMinCGcount(itsNumberOfCGinProbeTxtFld.getValue());
			pp.setMinLength(itsMinPrimerLenTxtFld.getValue());
			pp.setMaxLength(itsMaxPrimerLenTxtFld.getValue());
			pp.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
			pp.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
			pp.setMinProductLen(itsMinProductTxtFld.getValue());
			pp.setMaxProductLen(itsMaxProductTxtFld.getValue());
			pp.setMinimumSenseCGcount(itsNumberOfCGinSenseTxtFld.getValue());
			pp.setMinimumAntiSenseCGcount(itsNumberOfCGinAntiSenseTxtFld.getValue());
			pp.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
			pp.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());
			// Must come after the primer Tm and the difference are stored. For example, primer
			// ideal 60 plus difference 8 gives a probe ideal of 68, and tolerance 2 plus 1 gives
			// 3.
			p.setIdealTm(pp.getIdealTm() + p.getMethylTqPrmTmDiff());
			p.setTmTolerance(pp.getTmTolerance() + p.getMethylTqPrmTmDiffTol());
			int[] startRange = new int[itsSelSeqCount];
			int[] endRange = new int[itsSelSeqCount];
			// The ranges are copied as two index-aligned arrays, one start and one end per
			// selected sequence.
			for (int i = 0; i < itsSelSeqCount; i++) {
				startRange[i] = itsSeqLenFromFldArr[i].getValue();
				endRange[i] = itsSeqLenToFldArr[i].getValue();
			}
			p.setStartRange(startRange);
			p.setEndRange(endRange);
			// Sense (1) and both (3) are stored as true and anti-sense (2) as false.
			itsMethylTaqManSearchParameters.setSenseStrandSelected(itsStrandSelected != 2);
		} catch (TKOutOfRangeException tkOutOfRangeExcep) {
			tkOutOfRangeExcep.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void actions(ActionEvent e) {
		// Commands are button labels, so each branch below matches the text of one button.
		if (e.getActionCommand().equals(MenuBundle.getValue("ADVANCE_BTN"))) {
			// The advanced dialog opens only when the focused field holds valid text.
			if (checkBounds())
				itsAdvanceDlg.showDlg();
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			if (setValue()) {
				// setValue has already stored the fields, so a refused span leaves the edits in
				// the parameter objects but not in the file. The absolute value also catches a max
				// smaller than the min.
				if (Math.abs(itsMethylTaqManParameters.getMaxLength() - itsMethylTaqManParameters.getMinLength()) >= LENGTH_RANGE) {
					JOptionPane.showMessageDialog(getParent(), MethylTaqManBundle.getValue("METHYLTQ_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE + ".", PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				if (Math.abs(itsMethylTaqManPrimerParams.getMaxLength() - itsMethylTaqManPrimerParams.getMinLength()) >= LENGTH_RANGE) {
					JOptionPane.showMessageDialog(getParent(), MethylTaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE + ".", PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				// Both checks return false after showing their prompt, which keeps the dialog from
				// saving or closing.
				if (!checkForTemplateStructure() || !checkForCrossHomology())
					return;
				// The sequence is hide, then save, then set option 0; the file is written only on
				// a Search that passed every check.
				setVisible(false);
				writeMethylTaqManParam();
				itsOption = 0;
			}
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			// Reloads defaults into the fields only; nothing is stored until Search.
			defaultValues();
			itsOption = DEFAULT_OPTION;
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// Help opens only when the focused field holds valid text.
				if (checkBounds()) {
					itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
					itsHelpDialog.showHelp();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	private String paramFilePath() {
		// Builds the path as working directory, data folder and parameter file name, joined with
		// the platform file separator.
		return new StringBuffer().append(System.getProperty("user.dir")).append(System.getProperty("file.separator"))
				.append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
				.append(FileBundle.getValue("METHYL_TAQMAN_SEARCH_PARAM")).toString();
	}

	private void writeMethylTaqManParam() {
		try {
			// Standard Java serialization of the whole search parameter object; an IOException is
			// printed after the dialog is already hidden.
			ObjectOutputStream outputStream = new ObjectOutputStream(new FileOutputStream(paramFilePath()));
			outputStream.writeObject(itsMethylTaqManSearchParameters);
			outputStream.close();
		} catch (IOException ioExep) {
			ioExep.printStackTrace();
		}
	}

	/**
	 * The saved parameters, or new defaults when the file is missing or unreadable.
	 */
	private MethylTaqManSearchParameters readMethylTaqManParam() {
		MethylTaqManSearchParameters params = null;
		// Any failure (missing file, unreadable stream, wrong class) is ignored, and params stays
		// null.
		try {
			ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(paramFilePath()));
			params = (MethylTaqManSearchParameters) inputStream.readObject();
			inputStream.close();
		} catch (Exception exec) {
		}
		// Falls back to new defaults so the constructor always has an object to build fields from.
		if (params == null)
			params = new MethylTaqManSearchParameters();
		return params;
	}

	@Override
	protected Component getIntiatorComponent() {
		// Hands the base dialog the sense CpG field as this dialog's initiator component.
		return itsNumberOfCGinSenseTxtFld;
	}

	// --------------------------------------------------------------------------------
	// Inner class AdvanceDlg: the advanced probe parameters
	// --------------------------------------------------------------------------------
	static class AdvanceDlg extends AbstractAdvDlg {
		/**
		 * Gives access to the outer dialog's parameters, help file name and row builder.
		 */
		final MethylTaqManSearchDlg searchDlg;
		FloatField itsHairpinMaxDGlimTextFld;
		private FloatField itsSelfDimerTextFld, itsCrossDimerTextFld;
		private IntegerField itsRunsTextFld, itsMaxPrimerProbeDistTextFld;

		public AdvanceDlg(MethylTaqManSearchDlg searchDlg, AbstractDlg parent) {
			super(parent, MSGBundle.getValue("ADV_SEARCH_TITLE"));
			this.searchDlg = searchDlg;
			// Keeps the outer dialog's parent frame for the help window.
			itsParentFrame = parent.getParentFrame();
			super.initializeComponents();
			MethylTaqManParameters p = searchDlg.itsMethylTaqManParameters;
			try {
				// Built with the same value, bounds and default pattern as the main fields, with a
				// digit count of 6.
				itsHairpinMaxDGlimTextFld = new FloatField(p.getHairpinInternalDG(), p.getHPDGIntrLR(), p.getHPDGIntrUR(), p.getHPDGIntrDefault(), 6);
				itsSelfDimerTextFld = new FloatField(p.getSelfDimerInternalDG(), p.getDimerDGIntrLR(), p.getDimerDGIntrUR(), p.getDimerDGIntrDefault(), 6);
				itsCrossDimerTextFld = new FloatField(p.getMultiplexDGlimit(), p.getMultiplexDgLR(), p.getMultiplexDgUR(), p.getMultiplexDgDefault(), 6);
				itsRunsTextFld = new IntegerField(p.getMaxRunLen(), p.getMaxRunLenLR(), p.getMaxRunLenUR(), p.getMaxRunLenDefault());
				itsMaxPrimerProbeDistTextFld = new IntegerField(p.getMaxPriMethylTqDiff(), p.getMaxPriMethylTqDiffLR(), p.getMaxPriMethylTqDiffUR(), p.getMaxPriMethylTqDiffDefault());
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
			}
			// Modal, so the outer dialog waits until this one closes.
			this.setModal(true);
			this.setResizable(false);
			getContentPane().add(createPanel(), BorderLayout.NORTH);
			getContentPane().add(btnPanel(), BorderLayout.SOUTH);
			addWindowListener(new MethylTaqManAdvanceDlgWindowListener(this));
			pack();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dlgSize = getSize();
			// Centers the dialog on screen. For example, a 1920x1080 screen and a 400x300 dialog
			// give the location (760, 390).
			setLocation(screenSize.width / 2 - dlgSize.width / 2, screenSize.height / 2 - dlgSize.height / 2);
		}

		@Override
		public int showDlg() {
			// Reloads the stored values each time the dialog opens, so edits dropped by Cancel are
			// not shown again.
			fetchValues();
			getRootPane().setDefaultButton(itsOkBtn);
			return super.showDlg();
		}

		@Override
		public void closeDialog() {
			// Resetting the fields on close means unsaved edits are not kept in the fields for the
			// next opening.
			fetchValues();
			super.closeDialog();
		}

		@Override
		public void setLayout() {
		}

		private JPanel createPanel() {
			JPanel panel = new JPanel(new GridLayout(0, 1));
			panel.add(searchDlg.row(MenuBundle.getValue("HAIRPIN_DG_LBL"), itsHairpinMaxDGlimTextFld, null, MenuBundle.getValue("KCAL_LBL")));
			panel.add(searchDlg.row(MenuBundle.getValue("SELF_DIMER_LBL1"), itsSelfDimerTextFld, null, MenuBundle.getValue("KCAL_LBL")));
			panel.add(searchDlg.row(MenuBundle.getValue("RUNSANDREPEAT_LBL"), itsRunsTextFld, null, MenuBundle.getValue("BP_LBL")));
			panel.add(searchDlg.row(MenuBundle.getValue("CROSS_DIMER_LBL"), itsCrossDimerTextFld, null, MenuBundle.getValue("KCAL_LBL")));
			panel.add(searchDlg.row(MethylTaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"), itsMaxPrimerProbeDistTextFld, null, MenuBundle.getValue("BP_LBL")));
			panel.setBorder(BorderFactory.createTitledBorder(MethylTaqManBundle.getValue("TAQMAN_PRIMER_SEARCH_BDR_LBL")));
			return panel;
		}

		private JPanel btnPanel() {
			final JButton defaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
			defaultButton.setMnemonic('D');
			defaultButton.addActionListener(itsBtnListener);
			// One row of six equal cells: the empty label cell separates Default from OK, Cancel
			// and Help.
			JPanel bottomPnl = new JPanel(new GridLayout(1, 6, 5, 0));
			bottomPnl.add(defaultButton);
			bottomPnl.add(new JLabel());
			bottomPnl.add(itsOkBtn);
			bottomPnl.add(itsCancelBtn);
			bottomPnl.add(itsHelpBtn);
			final TKFldMouseListener TKFldMouseAdapter = new TKFldMouseListener();
			defaultButton.setDefaultCapable(false);
			defaultButton.addMouseListener(TKFldMouseAdapter);
			itsHelpBtn.addMouseListener(TKFldMouseAdapter);
			final char[] ignoreChars = {'D', 'H'};
			final int[] ignoreKeys = {KeyEvent.VK_ESCAPE};
			itsTKFldFocusManager.setIgnoreChars(ignoreChars);
			itsTKFldFocusManager.setIgnoreKeyEvents(ignoreKeys);
			bottomPnl.setBorder(BorderFactory.createEmptyBorder(5, 3, 5, 3));
			return bottomPnl;
		}

		/**
		 * Copies the stored parameter values back into the five fields.
		 */
		private void fetchValues() {
			try {
				MethylTaqManParameters p = searchDlg.itsMethylTaqManParameters;
				itsHairpinMaxDGlimTextFld.setValue(p.getHairpinInternalDG());
				itsSelfDimerTextFld.setValue(p.getSelfDimerInternalDG());
				itsCrossDimerTextFld.setValue(p.getMultiplexDGlimit());
				itsRunsTextFld.setValue(p.getMaxRunLen());
				itsMaxPrimerProbeDistTextFld.setValue(p.getMaxPriMethylTqDiff());
			} catch (Exception exec) {
				exec.printStackTrace();
			}
		}

		/**
		 * Writes straight into the outer dialog's MethylTaqManParameters object; a failing field
		 * stops the copy after the fields before it.
		 */
		private boolean setValues() {
			try {
				MethylTaqManParameters p = searchDlg.itsMethylTaqManParameters;
				p.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
				p.setSelfDimerInternalDG(itsSelfDimerTextFld.getValue());
				p.setMultiplexDGlimit(itsCrossDimerTextFld.getValue());
				p.setMaxRunLen(itsRunsTextFld.getValue());
				p.setMaxPriMethylTqDiff(itsMaxPrimerProbeDistTextFld.getValue());
				return true;
			} catch (TKOutOfRangeException ex) {
				ex.printStackTrace();
				return false;
			}
		}

		@Override
		public void actions(ActionEvent e) {
			// On an invalid value the dialog stays open; only a full copy sets option 0 and closes
			// it.
			if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
				if (!setValues())
					return;
				itsOption = 0;
				dispose();
			}
			// Only the fields change; the stored parameters are untouched until OK.
			if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
				try {
					itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
					itsSelfDimerTextFld.setValue(itsSelfDimerTextFld.getDefaultValue());
					itsCrossDimerTextFld.setValue(itsCrossDimerTextFld.getDefaultValue());
					itsRunsTextFld.setValue(itsRunsTextFld.getDefaultValue());
					itsMaxPrimerProbeDistTextFld.setValue(itsMaxPrimerProbeDistTextFld.getDefaultValue());
				} catch (TKOutOfRangeException ex) {
					ex.printStackTrace();
				}
				itsOption = MethylTaqManSearchDlg.DEFAULT_OPTION;
			}
			if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
				try {
					// Uses the outer dialog's help file together with its advanced-section index.
					itsHelpDialog = new HelpDialog(itsParentFrame, searchDlg.itsHelpFileName, searchDlg.itsHelpFileAdvIndex);
					itsHelpDialog.showHelp();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		@Override
		protected Component getIntiatorComponent() {
			// Hands the base dialog the hairpin field as this dialog's initiator component.
			return itsHairpinMaxDGlimTextFld;
		}
	}
}
