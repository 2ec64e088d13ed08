/*
 * Collects the primer, probe and amplicon settings for a TaqMan search on the exon junctions of
 * the first selected sequence, and lets the user tick which junctions are searched. The
 * constructor turns the exon and intron features into a junction map, reads the stored
 * TaqManSearchParameters, builds every field from them and then lays them out. The nested
 * AdvanceDlg edits further limits in the same parameter objects, and SelectionTableModel decides
 * which junction rows start ticked. On Search, actions() checks that a junction is ticked,
 * saveValues() copies the fields into the parameters and derives the search range, the length and
 * amplicon checks run, and writeTaqManParam() replaces the stored row before the dialog closes.
 * Junctions travel as text keys of the form "(start..end and start..end)", built by junctionKey
 * and parsed back by the positions of ".." and " and ".
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.ReactionConditionDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.BadRangeException;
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
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * TaqMan search with the primers placed on the exon junctions of the first selected sequence
 * (TaqManManager.searchPrimersOnJunction). The form of JunctionBeaconPrimerSearchDlg on the TaqMan
 * search parameters: primer, probe and amplicon fields, the junction table and the advanced
 * dialog (AdvanceDlg). The parameters are kept per sequence in PRIMERPARAMETERS (mode 1, analysis
 * type 26), where TaqManPrimerModule.readJunction_TaqManSearchParam reads them.
 */
public class JunctionTaqManSearchDlg extends PAbstractDlg
{
	/* Maximum number of digites allowed */
	private final int MAX_DIGITES = 6;
	/**
	 * This is the largest spread allowed between min and max length, for primers and for probes
	 * alike. actions() refuses a spread of 25 or more, so 18 to 42 passes and 18 to 43 is refused.
	 */
	private final int LENGTH_RANGE = 25;
	/* PRIMERPARAMETERS mode and analysis type of the junction TaqMan parameters */
	private static final int TAQMAN_PARAM_MODE = 1;
	private static final int JUNCTION_ANALYSIS_TYPE = 26;

	/**
	 * Only the value 0 enables the template structure and cross homology boxes. Any other value
	 * leaves both disabled and unticked.
	 */
	private int itsSnpStatus;
	/**
	 * The first entry supplies the sequence number for reading and writing the parameters and the
	 * sequence length for clipping the range. The list size sets how many range slots are filled.
	 */
	private List itsSelSeqList;
	/**
	 * These are the sequences without BLAST results. While this list is not empty, the cross
	 * homology box starts unticked, and checkForCrossHomology offers a BLAST search for them.
	 */
	private List itsBlastNotPerformedSeqList;
	/**
	 * These are the sequences without template structure results. While this list is not empty,
	 * the template box starts unticked, and checkForTemplateStructure offers a template search for
	 * them.
	 */
	private List itsTemplateNotPerformedSeqList;
	/* junction location "(start..end and start..end)" -> junction type */
	private Map itsExonLocationMap;

	/**
	 * AdvanceDlg opens its help from this file name together with itsAdvHelpFileIndex. This
	 * dialog's own Help button uses itsExonHelpFile.
	 */
	String itsHelpFileName;
	String itsAdvHelpFileIndex;
	private String itsExonHelpFile;

	/**
	 * This whole object is the one writeTaqManParam stores. The two fields below are its probe
	 * part and its primer part, and saveValues and AdvanceDlg edit those parts.
	 */
	TaqManSearchParameters itsTaqManSearchParameters;
	TaqManParameters itsTaqManParameters;
	TaqManPrimerParams itsTaqManPrimerParameters;
	/**
	 * It is made once in initPrimerParamTab and is shown again on each Advance click.
	 */
	private AdvanceDlg itsAdvanceDlg;

	private JButton itsDefaultButton;
	private JButton itsAdvanceBtn;
	private JButton itsReactionBtn;
	private FloatField itsPrimerTargetTmTxtFld;
	private FloatField itsPrimerTmToleranceTxtFld;
	/**
	 * The label from primerPanel moves focus to this field. It is package-visible, like a few
	 * fields below, so the nested classes and listeners can reach it.
	 */
	IntegerField itsMinPrimerLenTxtFld;
	private IntegerField itsMaxPrimerLenTxtFld;
	/**
	 * Although it sits beside the probe target Tm label, this field edits the probe-to-primer Tm
	 * difference, not an absolute Tm.
	 */
	private FloatField itsTaqManTargetTmTxtFld;
	private FloatField itsTaqManTmToleranceTxtFld;
	private IntegerField itsMinProbeLenTxtFld;
	private IntegerField itsMaxProbeLenTxtFld;
	private IntegerField itsMinProductTxtFld;
	/**
	 * SelectionTableModel reads this field to widen each junction by the maximum product size when
	 * template avoidance is off.
	 */
	IntegerField itsMaxProductTxtFld;
	private IntegerField itsProbeNoTxtFld;
	/**
	 * A single instance is shared. AdvanceDlg places it in its own panel and reads it, resets it
	 * and writes it back.
	 */
	JCheckBox itsGCChkBox;

	/**
	 * SelectionTableModel reads this box to decide which rows start ticked, so it must exist
	 * before the first table model is built.
	 */
	JCheckBox itsAvoidTempStructChkBox;
	private JCheckBox itsAvoidCHomologyChkBox;
	private JRadioButton itsJunctionTypeExonExonRBtn;
	private JRadioButton itsJunctionTypeExonIntronRBtn;
	/**
	 * Its model is replaced by a new SelectionTableModel each time updateTableModel runs.
	 */
	JTable itsTable;
	private JScrollPane itsScrollPane;
	private JButton itsSelectAllBtn;
	private JButton itsClearAllBtn;
	/**
	 * The upper part holds the parameter panels and the lower part holds the junction selection.
	 */
	JSplitPane itsSplitPane;
	int itsSplitPaneActualDividerLocation;

	/**
	 * The parameters are read from the database before the components are built, because every
	 * field starts from them. exonsIntronLocationMap holds the exon and intron features of the
	 * first selected sequence in start order (SeqFeatureModule.getExonsIntronLocationMap).
	 */
	public JunctionTaqManSearchDlg(TopFrame frame, int snpStatus, List blastNotPerformedSeqList,
			List templateNotPerformedSeqList, List selSeqList, String helpFile,
			String junctionHelpFile, String advHelpIndex, Map exonsIntronLocationMap)
	{
		// The window title comes from the exon junction search entry of MenuBundle.
		super(frame, MenuBundle.getValue("EXON_JUNCTION_PRIMER_SEARCH_TITLE"));
		itsSnpStatus = snpStatus;
		itsBlastNotPerformedSeqList = blastNotPerformedSeqList;
		itsTemplateNotPerformedSeqList = templateNotPerformedSeqList;
		// The list must be set before readTaqManParam, which takes its first entry.
		itsSelSeqList = selSeqList;
		itsHelpFileName = helpFile;
		itsExonHelpFile = junctionHelpFile;
		itsAdvHelpFileIndex = advHelpIndex;
		// The junction map is built once here, and updateTableModel filters it each time the
		// junction type changes.
		itsExonLocationMap = junctionMap(exonsIntronLocationMap);

		// This read has to come before init(), because every field is built from these objects.
		itsTaqManSearchParameters = readTaqManParam();
		itsTaqManParameters = itsTaqManSearchParameters.getTaqManParameters();
		itsTaqManPrimerParameters = itsTaqManSearchParameters.getTaqManPrimerParameters();

		try {
			// If init() throws, the stack trace is printed and construction still goes on to the
			// layout with the components made so far.
			init();
		} catch (BadRangeException brex) {
			brex.printStackTrace();
		}
		// The layout adds the components that init() created, so it has to run after init().
		setLayout();
		pack();
		// The window listener is added last, after pack(), once all components exist.
		addWindowListener(new JunctionTaqManSearchWindowListener(this));
	}

	/**
	 * The junctions of the features (Exon, named "exon" or "intron", in start order): two
	 * neighbouring exons make an exon-exon junction, an exon next to an intron an exon-intron
	 * junction. Each is keyed "(start..end and start..end)", the form saveValues and the table
	 * model read back.
	 */
	private static Map junctionMap(Map exonsIntronLocationMap)
	{
		// A LinkedHashMap keeps junctions in the order they are found, and that order becomes the
		// row order of the table.
		Map txData = new LinkedHashMap();
		// With no features there are no junctions. updateJunctionTypeSelection then leaves only
		// the exon-exon button enabled, and the table has no rows.
		if (exonsIntronLocationMap == null) {
			return txData;
		}
		List features = new ArrayList(exonsIntronLocationMap.values());
		Exon lastExon = null;
		// Trace with exon A, intron B and exon C in start order. B adds A-B as exon-intron. C then
		// adds A-C as exon-exon, because lastExon skips the intron, and adds B-C as exon-intron.
		// Any name other than "exon", in any letter case, counts as non-exon.
		for (int i = 0; i < features.size(); i++) {
			Exon feature = (Exon) features.get(i);
			boolean isExon = "exon".equalsIgnoreCase(feature.getExonName());
			if (isExon && lastExon != null) {
				txData.put(junctionKey(lastExon, feature), MenuBundle.getValue("EXON_EXON"));
			}
			if (i > 0) {
				Exon previous = (Exon) features.get(i - 1);
				boolean isPreviousExon = "exon".equalsIgnoreCase(previous.getExonName());
				if (isExon != isPreviousExon) {
					txData.put(junctionKey(previous, feature), MenuBundle.getValue("EXON_INTRON"));
				}
			}
			if (isExon) {
				lastExon = feature;
			}
		}
		return txData;
	}

	private static String junctionKey(Exon first, Exon second)
	{
		// For exon 1..100 followed by exon 201..300, the key is "(1..100 and 201..300)".
		// saveValues and SelectionTableModel parse 100 and 201 back out of it.
		return "(" + first.getStartPos() + ".." + first.getEndPos() + " and "
				+ second.getStartPos() + ".." + second.getEndPos() + ")";
	}

	public Object getParameters()
	{
		return itsTaqManSearchParameters;
	}

	/**
	 * The search type shown by the progress dialog: "A", the best-result search, as
	 * TaqManSearchDlg gives it.
	 */
	public String getSearchType()
	{
		return "A";
	}

	public void init() throws BadRangeException
	{
		// The superclass call comes first, because the lines below set up and size itsOkBtn,
		// itsCancelBtn and itsHelpBtn and use itsBtnListener.
		super.initializeComponents();
		// initPrimerParamTab creates itsAdvanceBtn and itsReactionBtn, which are wired a few lines
		// below. It also creates the max product field, which the table model reads once
		// initSearchParamTab selects a junction type.
		initPrimerParamTab();
		initSearchParamTab();

		itsDefaultButton = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
		itsDefaultButton.setMnemonic(KeyEvent.VK_D);
		// actions() recognises the search by comparing the action command with this same bundle
		// value, so the label and that comparison must use the same key.
		itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"));
		itsDefaultButton.addActionListener(itsBtnListener);
		itsAdvanceBtn.addActionListener(itsBtnListener);
		itsReactionBtn.addActionListener(itsBtnListener);
		// None of these three can become the root pane's default button.
		itsDefaultButton.setDefaultCapable(false);
		itsAdvanceBtn.setDefaultCapable(false);
		itsReactionBtn.setDefaultCapable(false);

		// All four buttons are capped at the Default button's preferred size, so the right-hand
		// row keeps equal widths in its BoxLayout.
		itsOkBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsCancelBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsDefaultButton.setMaximumSize(itsDefaultButton.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsDefaultButton.getPreferredSize());
	}

	protected void setLayout()
	{
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		JPanel upperPanel = new JPanel();
		upperPanel.setLayout(new BoxLayout(upperPanel, BoxLayout.Y_AXIS));
		// The panels are stacked top to bottom in this order: avoidance boxes, primer, probe,
		// amplicon.
		upperPanel.add(createAvoidTemplate_CHomologyPanel());
		upperPanel.add(primerPanel());
		upperPanel.add(probePanel());
		upperPanel.add(primerPairPanel());

		// The junction type buttons, the table, and Select All and Clear All go into the lower
		// pane.
		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, upperPanel, createSearchParamPanel());
		// With a divider size of 0 there is no visible bar to drag.
		itsSplitPane.setDividerSize(0);
		// The location is read before pack() has sized anything, and it is kept in a
		// package-visible field.
		itsSplitPaneActualDividerLocation = itsSplitPane.getDividerLocation();
		itsSplitPane.setOneTouchExpandable(true);
		// A resize weight of 0.0 gives all extra height to the lower pane, which holds the
		// junction table.
		itsSplitPane.setResizeWeight(0.0);

		mainPanel.add(itsSplitPane, BorderLayout.CENTER);
		mainPanel.add(btnPanel(), BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
	}

	protected void initPrimerParamTab()
	{
		// The advanced dialog shows this box, so it is made first.
		itsGCChkBox = new JCheckBox(MenuBundle.getValue("GC_CHK_BOX"));
		itsGCChkBox.setMnemonic(KeyEvent.VK_Q);
		itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());
		// Any exception here ends the block and is printed, and every field not yet created stays
		// null.
		try {
			// This dialog is passed both as the search dialog and as the window parent. The
			// advanced dialog receives the same TaqManSearchParameters that writeTaqManParam later
			// stores.
			itsAdvanceDlg = new AdvanceDlg(this, itsTaqManSearchParameters, this);
			itsAdvanceBtn = new JButton(MenuBundle.getValue("ADVANCE_BTN"));
			itsAdvanceBtn.setMnemonic(KeyEvent.VK_N);
			itsAdvanceBtn.setActionCommand("Advance");
			itsReactionBtn = new JButton(MenuBundle.getValue("RCONDITION_BTN"));
			itsReactionBtn.setMnemonic(KeyEvent.VK_R);
			itsReactionBtn.setActionCommand("Reaction");
			// The Advance button takes the Reaction button's preferred size, so the two
			// right-aligned buttons match.
			itsAdvanceBtn.setPreferredSize(itsReactionBtn.getPreferredSize());

			// Each field is built from value, lower bound, upper bound, default and digit count.
			// With validateOnFocusLost set, a field checks its range when it loses focus, which is
			// why checkBounds checks only the focused field.
			itsPrimerTargetTmTxtFld = new FloatField(itsTaqManPrimerParameters.getIdealTm(), itsTaqManPrimerParameters.getIdealTmLR(),
					itsTaqManPrimerParameters.getIdealTmUR(), itsTaqManPrimerParameters.getIdealTmDefault(), MAX_DIGITES);
			itsPrimerTargetTmTxtFld.setColumns(MAX_DIGITES);
			itsPrimerTargetTmTxtFld.validateOnFocusLost(true);

			itsPrimerTmToleranceTxtFld = new FloatField(itsTaqManPrimerParameters.getTmTolerance(), itsTaqManPrimerParameters.getTmToleranceLR(),
					itsTaqManPrimerParameters.getTmToleranceUR(), itsTaqManPrimerParameters.getTmToleranceDefault(), MAX_DIGITES);
			itsPrimerTmToleranceTxtFld.setColumns(MAX_DIGITES);
			itsPrimerTmToleranceTxtFld.validateOnFocusLost(true);

			// The primer lengths come from TaqManPrimerParams, while the probe lengths further
			// down come from TaqManParameters.
			itsMinPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinLength(), itsTaqManPrimerParameters.getMinLengthLR(),
					itsTaqManPrimerParameters.getMinLengthUR(), itsTaqManPrimerParameters.getMinLengthDefault());
			itsMinPrimerLenTxtFld.setColumns(MAX_DIGITES);
			itsMinPrimerLenTxtFld.validateOnFocusLost(true);

			itsMaxPrimerLenTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxLength(), itsTaqManPrimerParameters.getMaxLengthLR(),
					itsTaqManPrimerParameters.getMaxLengthUR(), itsTaqManPrimerParameters.getMaxLengthDefault());
			itsMaxPrimerLenTxtFld.setColumns(MAX_DIGITES);
			itsMaxPrimerLenTxtFld.validateOnFocusLost(true);

			// A stored probe-to-primer Tm difference below its lower bound is raised to it, so the
			// field never opens out of range (as TaqManSearchDlg does).
			if (!(itsTaqManParameters.getTqPrmTmDiff() >= itsTaqManParameters.getTqPrmTmDiffLR())) {
				itsTaqManParameters.setTqPrmTmDiff(itsTaqManParameters.getTqPrmTmDiffLR());
			}
			// saveValues adds this difference to the primer target Tm to get the probe's ideal Tm.
			itsTaqManTargetTmTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiff(), itsTaqManParameters.getTqPrmTmDiffLR(),
					itsTaqManParameters.getTqPrmTmDiffUR(), itsTaqManParameters.getTqPrmTmDiffDefault(), MAX_DIGITES);
			itsTaqManTargetTmTxtFld.setColumns(MAX_DIGITES);
			itsTaqManTargetTmTxtFld.validateOnFocusLost(true);

			// This is the tolerance of the Tm difference. saveValues adds the primer Tm tolerance
			// to it to get the probe Tm tolerance.
			itsTaqManTmToleranceTxtFld = new FloatField(itsTaqManParameters.getTqPrmTmDiffTol(), itsTaqManParameters.getTqPrmTmDiffTolLR(),
					itsTaqManParameters.getTqPrmTmDiffTolUR(), itsTaqManParameters.getTqPrmTmDiffTolDefault(), MAX_DIGITES);
			itsTaqManTmToleranceTxtFld.setColumns(MAX_DIGITES);
			itsTaqManTmToleranceTxtFld.validateOnFocusLost(true);

			itsMinProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMinLength(), itsTaqManParameters.getMinLengthLR(),
					itsTaqManParameters.getMinLengthUR(), itsTaqManParameters.getMinLengthDefault());
			itsMinProbeLenTxtFld.setColumns(MAX_DIGITES);
			itsMinProbeLenTxtFld.validateOnFocusLost(true);

			itsMaxProbeLenTxtFld = new IntegerField(itsTaqManParameters.getMaxLength(), itsTaqManParameters.getMaxLengthLR(),
					itsTaqManParameters.getMaxLengthUR(), itsTaqManParameters.getMaxLengthDefault());
			itsMaxProbeLenTxtFld.setColumns(MAX_DIGITES);
			itsMaxProbeLenTxtFld.validateOnFocusLost(true);

			// The amplicon limits belong to the primer parameters. The max product value also sets
			// how far the search range reaches past the junctions.
			itsMinProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMinProductLen(), itsTaqManPrimerParameters.getMinProductLenLR(),
					itsTaqManPrimerParameters.getMinProductLenUR(), itsTaqManPrimerParameters.getMinProductLenDefault());
			itsMinProductTxtFld.setColumns(MAX_DIGITES);
			itsMinProductTxtFld.validateOnFocusLost(true);

			itsMaxProductTxtFld = new IntegerField(itsTaqManPrimerParameters.getMaxProductLen(), itsTaqManPrimerParameters.getMaxProductLenLR(),
					itsTaqManPrimerParameters.getMaxProductLenUR(), itsTaqManPrimerParameters.getMaxProductLenDefault());
			itsMaxProductTxtFld.setColumns(MAX_DIGITES);
			itsMaxProductTxtFld.validateOnFocusLost(true);

			// This is the number of alternative probes, stored as the alternate oligo count of
			// TaqManParameters.
			itsProbeNoTxtFld = new IntegerField(itsTaqManParameters.getAlternateOligoCount(), itsTaqManParameters.getAltOligoCountLR(),
					itsTaqManParameters.getAltOligoCountUR(), itsTaqManParameters.getAltOligoCountDefault());
			itsProbeNoTxtFld.setColumns(MAX_DIGITES);
			itsProbeNoTxtFld.validateOnFocusLost(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	protected void initSearchParamTab()
	{
		// actions() tells these two buttons apart by comparing the action command with the same
		// bundle keys as their labels.
		itsSelectAllBtn = new JButton(MenuBundle.getValue("EDIT_SELECTALL"));
		itsClearAllBtn = new JButton(MenuBundle.getValue("CLEARALL_BTN"));
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn.addActionListener(itsBtnListener);

		// One listener instance serves both avoidance boxes.
		JunctionCheckBoxListener checkBoxListener = new JunctionCheckBoxListener(this);
		// SNP sequences are searched without template structure and cross homology checks, as in
		// TaqManSearchDlg.
		itsAvoidTempStructChkBox = new JCheckBox(MenuBundle.getValue("AVOID_TEMPLATE_CHKBOX_LBL"));
		itsAvoidTempStructChkBox.setMnemonic(KeyEvent.VK_U);
		itsAvoidCHomologyChkBox = new JCheckBox(MenuBundle.getValue("AVOID_CHOMOLOGY_CHKBOX_LBL"));
		itsAvoidCHomologyChkBox.setMnemonic(KeyEvent.VK_O);
		// Only a status of 0 restores the saved choices and attaches the listener. Any other value
		// disables both boxes and leaves them unticked.
		if (itsSnpStatus == 0) {
			// A saved choice is restored only when the results it needs exist for every sequence.
			itsAvoidTempStructChkBox.setSelected(itsTemplateNotPerformedSeqList.isEmpty()
					&& itsTaqManPrimerParameters.isAvoidTemplateStruct());
			itsAvoidCHomologyChkBox.setSelected(itsBlastNotPerformedSeqList.isEmpty()
					&& itsTaqManPrimerParameters.isAvoidCHomology());
			itsAvoidTempStructChkBox.addItemListener(checkBoxListener);
			itsAvoidCHomologyChkBox.addItemListener(checkBoxListener);
		} else {
			itsAvoidTempStructChkBox.setEnabled(false);
			itsAvoidCHomologyChkBox.setEnabled(false);
		}

		itsJunctionTypeExonExonRBtn = new JRadioButton(MenuBundle.getValue("EXON_EXON"));
		itsJunctionTypeExonExonRBtn.addItemListener(new JunctionTaqManSearchTableListener(this));
		itsJunctionTypeExonIntronRBtn = new JRadioButton(MenuBundle.getValue("EXON_INTRON"));
		itsJunctionTypeExonIntronRBtn.addItemListener(new JunctionTaqManSearchTableRefreshListener(this));
		// The group allows at most one junction type to be selected at a time. updateTableModel
		// and saveValues read which one is selected.
		ButtonGroup group = new ButtonGroup();
		group.add(itsJunctionTypeExonExonRBtn);
		group.add(itsJunctionTypeExonIntronRBtn);
		itsJunctionTypeExonExonRBtn.setMnemonic(KeyEvent.VK_E);
		itsJunctionTypeExonIntronRBtn.setMnemonic(KeyEvent.VK_I);

		itsTable = new JTable();
		// The table asks for a 300 by 70 pixel viewport, so only a few rows show before it
		// scrolls.
		itsTable.setPreferredScrollableViewportSize(new Dimension(300, 70));
		itsScrollPane = new JScrollPane(itsTable);

		// The table is filled by the radio button listeners once a junction type is selected.
		updateJunctionTypeSelection();
		// If only exon-intron junctions exist and the stored flag is false, neither branch selects
		// a button. The table then keeps its empty default model, and Search reports that no
		// junction is selected.
		if (itsTaqManPrimerParameters.isExonIntronJunctionSearch() && itsJunctionTypeExonIntronRBtn.isEnabled()) {
			itsJunctionTypeExonIntronRBtn.setSelected(true);
		} else if (itsJunctionTypeExonExonRBtn.isEnabled()) {
			itsJunctionTypeExonExonRBtn.setSelected(true);
		}
	}

	/**
	 * Rebuilds the junction table with the junctions of the selected type; which rows start
	 * ticked is decided by SelectionTableModel.
	 */
	void updateTableModel()
	{
		// Only entries whose value matches the selected type are kept, in map order. For example,
		// with exon-exon selected, the A-C junction of the junctionMap trace is the only row.
		Map txData = new LinkedHashMap();
		for (Iterator i = itsExonLocationMap.keySet().iterator(); i.hasNext();) {
			String location = (String) i.next();
			String junctionType = (String) itsExonLocationMap.get(location);
			// The values are compared with the same bundle strings that junctionMap stored, so
			// both places must use the keys EXON_EXON and EXON_INTRON.
			if (junctionType.equals(MenuBundle.getValue("EXON_EXON")) && itsJunctionTypeExonExonRBtn.isSelected()) {
				txData.put(location, junctionType);
			} else if (junctionType.equals(MenuBundle.getValue("EXON_INTRON")) && itsJunctionTypeExonIntronRBtn.isSelected()) {
				txData.put(location, junctionType);
			}
		}
		// Column 0 is the tick box, with a blank header, column 1 is the junction type and column
		// 2 is the location key. Only the column 1 header changes with the type.
		String[] colnms = { " ", MenuBundle.getValue("EXON_EXON_JUNCTION"), MenuBundle.getValue("LOCATION") };
		if (itsJunctionTypeExonIntronRBtn.isSelected()) {
			colnms[1] = MenuBundle.getValue("EXON_INTRON_JUNCTION");
		}
		// The model decides which rows start ticked, using the template box, the max product field
		// and the saved junction list.
		SelectionTableModel stm = new SelectionTableModel(this, txData, colnms);
		itsTable.setModel(stm);
		// Setting max, min, current and preferred width to 50 pins the tick column so it does not
		// stretch.
		itsTable.getColumnModel().getColumn(0).setMaxWidth(50);
		itsTable.getColumnModel().getColumn(0).setMinWidth(50);
		itsTable.getColumnModel().getColumn(0).setWidth(50);
		itsTable.getColumnModel().getColumn(0).setPreferredWidth(50);
		itsTable.getTableHeader().setReorderingAllowed(false);
		// The event makes the table redraw all rows from the new model.
		stm.fireTableDataChanged();
	}

	/**
	 * A junction type that the sequence does not have is disabled.
	 */
	private void updateJunctionTypeSelection()
	{
		boolean hasExonExon = itsExonLocationMap.containsValue(MenuBundle.getValue("EXON_EXON"));
		boolean hasExonIntron = itsExonLocationMap.containsValue(MenuBundle.getValue("EXON_INTRON"));
		// Exon-exon stays enabled when neither type exists, so an empty map still leaves one
		// button usable. Exon-intron is enabled only when such a junction exists.
		itsJunctionTypeExonExonRBtn.setEnabled(hasExonExon || !hasExonIntron);
		itsJunctionTypeExonIntronRBtn.setEnabled(hasExonIntron);
	}

	public void defaultValues()
	{
		try {
			// Each field returns to the default it was built with. An exception stops the
			// remaining resets, and the ones already done stay.
			itsPrimerTargetTmTxtFld.setValue(itsPrimerTargetTmTxtFld.getDefaultValue());
			itsPrimerTmToleranceTxtFld.setValue(itsPrimerTmToleranceTxtFld.getDefaultValue());
			itsMinPrimerLenTxtFld.setValue(itsMinPrimerLenTxtFld.getDefaultValue());
			itsMaxPrimerLenTxtFld.setValue(itsMaxPrimerLenTxtFld.getDefaultValue());
			itsTaqManTargetTmTxtFld.setValue(itsTaqManTargetTmTxtFld.getDefaultValue());
			itsTaqManTmToleranceTxtFld.setValue(itsTaqManTmToleranceTxtFld.getDefaultValue());
			itsMinProbeLenTxtFld.setValue(itsMinProbeLenTxtFld.getDefaultValue());
			itsMaxProbeLenTxtFld.setValue(itsMaxProbeLenTxtFld.getDefaultValue());
			itsMinProductTxtFld.setValue(itsMinProductTxtFld.getDefaultValue());
			itsMaxProductTxtFld.setValue(itsMaxProductTxtFld.getDefaultValue());
			itsProbeNoTxtFld.setValue(itsProbeNoTxtFld.getDefaultValue());
			// Both boxes are unticked even when they are disabled, so the stored avoidance choices
			// are cleared.
			itsAvoidCHomologyChkBox.setSelected(false);
			itsAvoidTempStructChkBox.setSelected(false);
			// The advanced dialog resets its own controls and then setValues writes them into the
			// shared parameter objects right away. The fields of this dialog reach those objects
			// only on Search.
			itsAdvanceDlg.defaultValues();
			itsAdvanceDlg.setValues();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void actions(ActionEvent aev)
	{
		// The "Reaction" command is set explicitly in initPrimerParamTab, so it does not depend on
		// the button text. The reaction conditions dialog edits the application's conditions, and
		// nothing here changes.
		if (aev.getActionCommand().equals("Reaction")) {
			new ReactionConditionDlg(itsParentFrame, itsParentFrame.getApp().getReactionConditions()).showDlg();
			return;
		}
		if (aev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_SEARCH"))) {
			// At least one junction must be ticked.
			int rowCount = itsTable.getRowCount();
			int count = 0;
			for (int i = 0; i < rowCount; i++) {
				if (!((Boolean) itsTable.getModel().getValueAt(i, 0)).booleanValue())
					count = count + 1;
			}
			if (count == rowCount) {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("SELECT_ONE_JUNCTION"),
						PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// setValues has already written the fields into the parameter objects before the
			// checks below run. A refused check only keeps the dialog open and skips writing to
			// the database.
			if (setValues()) {
				// With primer lengths 18 to 43, the spread is 25, the message appears and focus
				// goes to the max primer length field.
				if (Math.abs(itsTaqManPrimerParameters.getMaxLength() - itsTaqManPrimerParameters.getMinLength()) >= LENGTH_RANGE) {
					JOptionPane.showMessageDialog(getParent(),
							TaqManBundle.getValue("PRIMER_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE + ".",
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					itsMaxPrimerLenTxtFld.grabFocus();
				} else if (Math.abs(itsTaqManParameters.getMaxLength() - itsTaqManParameters.getMinLength()) >= LENGTH_RANGE) {
					JOptionPane.showMessageDialog(getParent(),
							TaqManBundle.getValue("TAQMAN_OUT_OF_LENGTH_RANGE_DIFF") + " " + LENGTH_RANGE + ".",
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					itsMaxProbeLenTxtFld.grabFocus();
				} else if (itsTaqManPrimerParameters.getMinProductLen() <= 2 * itsTaqManPrimerParameters.getMinLength()) {
					// Two primers must fit in the smallest amplicon.
					JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SMALL_PROD_LEN"),
							PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
					itsMinProductTxtFld.grabFocus();
				} else {
					// itsOption is set to 0 only on this accepted path. The parameters are stored
					// before the dialog is disposed.
					itsOption = 0;
					writeTaqManParam();
					dispose();
				}
			}
			return;
		}
		if (aev.getActionCommand().equals(MenuBundle.getValue("CLEARALL_BTN"))) {
			// Every tick cell is set first and a single data-changed event is fired afterwards,
			// because setValueAt in the model fires no event itself.
			for (int i = 0; i < itsTable.getRowCount(); i++) {
				itsTable.getModel().setValueAt(new Boolean(false), i, 0);
			}
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
			return;
		}
		if (aev.getActionCommand().equals(MenuBundle.getValue("EDIT_SELECTALL"))) {
			for (int i = 0; i < itsTable.getRowCount(); i++) {
				itsTable.getModel().setValueAt(new Boolean(true), i, 0);
			}
			((AbstractTableModel) itsTable.getModel()).fireTableDataChanged();
			return;
		}
		if (aev.getActionCommand().equals("Advance")) {
			// The advanced dialog opens only if the focused field holds a valid value. Focus then
			// returns to the primer target Tm field.
			if (checkBounds()) {
				itsAdvanceDlg.showDlg();
				itsPrimerTargetTmTxtFld.grabFocus();
			}
		} else if (aev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				if (checkBounds()) {
					// Help opens the junction help file, unlike AdvanceDlg, which opens
					// itsHelpFileName at itsAdvHelpFileIndex.
					itsHelpDialog = new HelpDialog(itsParentFrame, itsExonHelpFile);
					itsHelpDialog.showHelp();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (aev.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {
			defaultValues();
		}
	}

	/**
	 * Validates only the field that has the focus; the others validate when they lose it.
	 */
	private boolean checkBounds()
	{
		Component focusComp = getFocusOwner();
		boolean flag = true;
		if (focusComp instanceof PJTextField) {
			// When the text is invalid, getValue is called only for its out-of-range exception,
			// which is printed. The result stays false, so callers stop.
			flag = ((PJTextField) focusComp).validateText();
			if (!flag) {
				try {
					if (focusComp instanceof IntegerField) {
						((IntegerField) focusComp).getValue();
					}
					if (focusComp instanceof FloatField) {
						((FloatField) focusComp).getValue();
					}
				} catch (TKOutOfRangeException tko) {
					tko.printStackTrace();
				}
			}
		}
		return flag;
	}

	public boolean setValues()
	{
		// An invalid focused field stops the save before anything is written. Any exception from
		// saveValues, including a failed number parse, is printed and gives false.
		if (!checkBounds())
			return false;
		try {
			return saveValues();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private boolean saveValues() throws TKOutOfRangeException
	{
		// Min and max are swapped when entered in reverse order.
		int minPrimerLength = itsMinPrimerLenTxtFld.getValue();
		// For example, min 30 and max 20 are stored as min 20 and max 30.
		int maxPrimerLength = itsMaxPrimerLenTxtFld.getValue();
		itsTaqManPrimerParameters.setMinLength(Math.min(minPrimerLength, maxPrimerLength));
		itsTaqManPrimerParameters.setMaxLength(Math.max(minPrimerLength, maxPrimerLength));
		int minProbeLength = itsMinProbeLenTxtFld.getValue();
		int maxProbeLength = itsMaxProbeLenTxtFld.getValue();
		itsTaqManParameters.setMinLength(Math.min(minProbeLength, maxProbeLength));
		itsTaqManParameters.setMaxLength(Math.max(minProbeLength, maxProbeLength));
		int minProduct = itsMinProductTxtFld.getValue();
		int maxProduct = itsMaxProductTxtFld.getValue();
		itsTaqManPrimerParameters.setMinProductLen(Math.min(minProduct, maxProduct));
		itsTaqManPrimerParameters.setMaxProductLen(Math.max(minProduct, maxProduct));

		// The probe Tm field holds the offset above the primer Tm (TaqManSearchDlg.setValues).
		itsTaqManPrimerParameters.setOptimizeTm(true);
		itsTaqManPrimerParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue());
		itsTaqManPrimerParameters.setTmTolerance(itsPrimerTmToleranceTxtFld.getValue());
		itsTaqManParameters.setTqPrmTmDiff(itsTaqManTargetTmTxtFld.getValue());
		// For example, a primer target of 60 with a difference of 8 gives a probe ideal Tm of 68.
		itsTaqManParameters.setIdealTm(itsPrimerTargetTmTxtFld.getValue() + itsTaqManTargetTmTxtFld.getValue());
		itsTaqManParameters.setTqPrmTmDiffTol(itsTaqManTmToleranceTxtFld.getValue());
		// For example, a difference tolerance of 2 with a primer tolerance of 1 gives a probe
		// tolerance of 3.
		itsTaqManParameters.setTmTolerance(itsTaqManTmToleranceTxtFld.getValue() + itsPrimerTmToleranceTxtFld.getValue());
		itsTaqManParameters.setAlternateOligoCount(itsProbeNoTxtFld.getValue());
		itsTaqManParameters.setGCCheck(itsGCChkBox.isSelected());
		// Multiplex, housekeeping and both avoidance flags are always off on the probe side. The
		// avoidance boxes are written only to the primer parameters, a few lines below.
		itsTaqManParameters.setMultiplex(false);
		itsTaqManParameters.setHouseKeeping(false);
		itsTaqManParameters.setAvoidCHomology(false);
		itsTaqManParameters.setAvoidTemplateStruct(false);
		itsTaqManPrimerParameters.setMultiplex(false);
		itsTaqManPrimerParameters.setImportPrimers(false);
		// The whole-sequence search is turned off and the search location is fixed at 5, so the
		// search uses the range computed below.
		itsTaqManPrimerParameters.setEntireSeq(false);
		itsTaqManPrimerParameters.setSearchLocation(5);
		itsTaqManPrimerParameters.setAvoidTemplateStruct(itsAvoidTempStructChkBox.isSelected());
		itsTaqManPrimerParameters.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected());

		// Index 0 of each array is the template start or end of the first selected sequence, read
		// from the template column of the search status table.
		int[] sequenceStartArray = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable().getModel(),
				itsSelSeqList, GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
		int[] sequenceEndArray = TableRanges.getRangeBounds(itsParentFrame.getSearchStatusTable().getModel(),
				itsSelSeqList, GUIConstants.TEMPLATE_COLUMN_INDEX, 1);

		// The ticked junctions; with template avoidance on, those outside the template structure
		// range cannot be searched and are reported instead.
		List templateStructJunctionsList = new ArrayList();
		List selectedExonsList = new ArrayList();
		// MAX_VALUE and 0 make the first ticked junction set both bounds. Reported junctions still
		// count toward them.
		int minStartLoc = Integer.MAX_VALUE, maxEndLoc = 0;
		for (int i = 0; i < itsTable.getModel().getRowCount(); i++) {
			if (!itsTable.getModel().getValueAt(i, 0).toString().equalsIgnoreCase("true"))
				continue;
			String exonJunction = itsTable.getModel().getValueAt(i, 2).toString();
			// From "(1..100 and 201..300)" this reads exon1End 100 and exon2Start 201, the two
			// positions either side of the junction.
			int exon1End = Integer.parseInt(exonJunction.substring(exonJunction.indexOf("..") + 2, exonJunction.indexOf(" and")));
			int exon2Start = Integer.parseInt(exonJunction.substring(exonJunction.indexOf(" and ") + 5, exonJunction.lastIndexOf("..")));
			if (minStartLoc > exon1End) minStartLoc = exon1End;
			if (maxEndLoc < exon2Start) maxEndLoc = exon2Start;
			// A junction is reported when the template range does not cover both sides of it. For
			// example, template 150..500 with junction 100/201 is reported, because 150 is greater
			// than 100.
			if (itsAvoidTempStructChkBox.isSelected() && (sequenceStartArray[0] > exon1End || sequenceEndArray[0] < exon2Start)) {
				templateStructJunctionsList.add(exonJunction);
			} else {
				selectedExonsList.add(exonJunction);
			}
		}

		// The search range: the template structure range, or else the junction span widened by
		// the maximum product length and clipped to the sequence.
		int sequenceLength = ((SelectedSeqInfo) itsSelSeqList.get(0)).getSeqLength();
		int upstreamPos, downstreamPos;
		if (itsAvoidTempStructChkBox.isSelected()) {
			upstreamPos = sequenceStartArray[0];
			downstreamPos = sequenceEndArray[0];
		} else {
			// For example, junction positions 100 and 201 with max product 150 on a 300 base
			// sequence give a range of 1 to 300, since -50 is raised to 1 and 351 is cut to 300.
			upstreamPos = Math.max(1, minStartLoc - itsMaxProductTxtFld.getValue());
			downstreamPos = Math.min(sequenceLength, maxEndLoc + itsMaxProductTxtFld.getValue());
		}
		// The limit is parsed from the message bundle. A range at or above it is refused, while
		// the values set above stay in the parameter objects.
		int maxSupportedRange = Integer.parseInt(MSGBundle.getValue("MAX_SUPPORTED_RANGE"));
		if (downstreamPos - upstreamPos >= maxSupportedRange) {
			JOptionPane.showMessageDialog(getParent(), MSGBundle.getValue("SEQ_LENGTH_RANGE_DIFF") + " "
					+ maxSupportedRange + ".", MSGBundle.getValue("INVALID_RANGE"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// The unsupported junctions are listed with the range, the message document is cleared
		// after the log is shown, and the search goes on with the remaining junctions unless none
		// remain.
		if (!templateStructJunctionsList.isEmpty()) {
			ViewLog queryLog = new ViewLog(itsParentFrame);
			StringBuffer msgSb = new StringBuffer();
			msgSb.append(MSGBundle.getValue("UNSUPPORTED_TEMPLATE_REGION_JUNCTIONS_MSG") + " (" + upstreamPos + "-" + downstreamPos + "):\n\n");
			for (Iterator iter = templateStructJunctionsList.iterator(); iter.hasNext();) {
				msgSb.append(iter.next() + "\n");
			}
			PApplication.itsMessageDoc.insertNormalMsg(msgSb.toString());
			queryLog.showLog(false);
			PApplication.itsMessageDoc.clear();
			if (selectedExonsList.isEmpty())
				return false;
		}
		// TaqManSearchManager takes the range of each sequence from these arrays.
		int[] startRange = new int[itsSelSeqList.size()];
		int[] endRange = new int[itsSelSeqList.size()];
		// Every selected sequence gets the same range, derived from the first sequence.
		for (int i = 0; i < startRange.length; i++) {
			startRange[i] = upstreamPos;
			endRange[i] = downstreamPos;
		}
		itsTaqManParameters.setStartRange(startRange);
		itsTaqManParameters.setEndRange(endRange);
		itsTaqManPrimerParameters.setLengthRangeFrom(upstreamPos);
		itsTaqManPrimerParameters.setLengthRangeTo(downstreamPos);
		// SelectionTableModel reads this list back to tick the same junctions when the table is
		// built again.
		itsTaqManPrimerParameters.setSelectedExonsList(selectedExonsList);
		// This flag decides which junction type initSearchParamTab selects the next time the
		// dialog opens.
		itsTaqManPrimerParameters.setExonIntronJunctionSearch(itsJunctionTypeExonIntronRBtn.isSelected());
		return true;
	}

	/**
	 * The stored junction TaqMan parameters of the first selected sequence, defaults when none.
	 */
	private TaqManSearchParameters readTaqManParam()
	{
		// An empty selection list throws IndexOutOfBoundsException here. The constructor calls
		// this before any component exists.
		int seqNo = ((SelectedSeqInfo) itsSelSeqList.get(0)).getSeqNo();
		return DBModuleFactory.getTaqManPrimerModule().readJunction_TaqManSearchParam(seqNo);
	}

	/**
	 * Stores the parameters for the first selected sequence, in place of the earlier set.
	 */
	private void writeTaqManParam()
	{
		try {
			int seqNo = ((SelectedSeqInfo) itsSelSeqList.get(0)).getSeqNo();
			// The earlier row for this sequence and analysis type is deleted first, so each
			// sequence keeps at most one stored set from this path.
			ManagerRegistry.getPrimerDesign().deleteSelAnalysis(seqNo, JUNCTION_ANALYSIS_TYPE);
			String addquery = PAppDataBase.getQueryManager().getQuery("PRIMERPARAMETERS", "ADD_PROPS_HRM_QRY");
			PreparedStatement stmt = PAppDataBase.getDatabase().getPreparedStatement(addquery);
			stmt.setInt(1, seqNo);
			// The whole TaqManSearchParameters object is bound as one value, next to mode 1 and
			// analysis type 26. Any failure is printed, and actions() still disposes the dialog.
			stmt.setObject(2, itsTaqManSearchParameters);
			stmt.setInt(3, TAQMAN_PARAM_MODE);
			stmt.setInt(4, JUNCTION_ANALYSIS_TYPE);
			stmt.executeUpdate();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns true when the search can go on without template structure results; otherwise it
	 * offers the template structure search of the sequences without them.
	 */
	boolean checkForTemplateStructure()
	{
		// The search can go on when the box is missing, unticked, or every sequence already has
		// template results.
		if (itsAvoidTempStructChkBox == null || !itsAvoidTempStructChkBox.isSelected()
				|| itsTemplateNotPerformedSeqList.isEmpty()) {
			return true;
		}
		String selectedAccNos = accNos(itsTemplateNotPerformedSeqList);
		Object[] options = { "Yes", "No" };
		int choice = JOptionPane.showOptionDialog(getParent(),
				MSGBundle.getValue("TEMPLATE_STRUCT_RESULTS_NOT_AVAILABLE") + selectedAccNos + ".\n"
						+ MSGBundle.getValue("CONFIRM_TEMPLATE_SEARCH"),
				PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		// Both Yes and No return false. Yes also closes this dialog, selects the sequences lacking
		// results and starts the template structure search for them.
		if (choice == 0) {
			dispose();
			itsParentFrame.updatedRowSelection(itsTemplateNotPerformedSeqList);
			itsParentFrame.templateStructSearch();
		}
		return false;
	}

	/**
	 * As checkForTemplateStructure, for the BLAST results the cross homology check needs.
	 */
	boolean checkForCrossHomology()
	{
		if (itsAvoidCHomologyChkBox == null || !itsAvoidCHomologyChkBox.isSelected()
				|| itsBlastNotPerformedSeqList.isEmpty()) {
			return true;
		}
		String selectedAccNos = accNos(itsBlastNotPerformedSeqList);
		// The message is worded for one sequence or for several, depending on how many lack BLAST
		// results.
		String str = itsBlastNotPerformedSeqList.size() > 1 ? MSGBundle.getValue("CONFIRM_BLAST_SEARCH_MULTIPLE")
				: MSGBundle.getValue("CONFIRM_BLAST_SEARCH_SINGLE");
		Object[] options = { "Yes", "No" };
		int choice = JOptionPane.showOptionDialog(getParent(),
				MSGBundle.getValue("BLAST_RESULTS_NOT_AVAILABLE") + selectedAccNos + ".\n" + str,
				PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		if (choice == 0) {
			dispose();
			itsParentFrame.updatedRowSelection(itsBlastNotPerformedSeqList);
			itsParentFrame.blastSearch();
		}
		return false;
	}

	private static String accNos(List seqInfoList)
	{
		List accNoList = new ArrayList();
		for (Iterator iter = seqInfoList.iterator(); iter.hasNext();) {
			accNoList.add(((SelectedSeqInfo) iter.next()).getAccNo());
		}
		// For sequences A and B, the list text "[A, B]" becomes " A, B ", with the brackets turned
		// into spaces.
		return accNoList.toString().replace('[', ' ').replace(']', ' ');
	}

	private JPanel createAvoidTemplate_CHomologyPanel()
	{
		JPanel panel = new JPanel();
		// Both avoidance boxes sit in one left-aligned row at the top of the dialog.
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(itsAvoidTempStructChkBox);
		panel.add(itsAvoidCHomologyChkBox);
		return panel;
	}

	private JPanel createSearchParamPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// The type buttons go on top, the table in the middle and Select All and Clear All at the
		// bottom right.
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EXON_SELECTION")));
		panel.add(createJunctionTypePanel(), BorderLayout.NORTH);
		panel.add(itsScrollPane, BorderLayout.CENTER);
		JPanel panel1 = new JPanel();
		panel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel1.add(itsSelectAllBtn);
		// The mnemonics are set here, when the panel is built, not where the buttons are created.
		itsSelectAllBtn.setMnemonic('S');
		panel1.add(itsClearAllBtn);
		itsClearAllBtn.setMnemonic('C');
		panel.add(panel1, BorderLayout.SOUTH);
		return panel;
	}

	private JPanel createJunctionTypePanel()
	{
		JPanel exonExonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		exonExonPanel.add(itsJunctionTypeExonExonRBtn);
		JPanel exonIntronPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		exonIntronPanel.add(itsJunctionTypeExonIntronRBtn);

		// The icon is loaded from the class path by the dialog's class loader, and the button
		// toggles the split view through its listener.
		JButton splitPaneBtn = new JButton(new ImageIcon(getClass().getClassLoader().getResource("images/ShiftUp.gif")));
		splitPaneBtn.setBorderPainted(false);
		splitPaneBtn.setFocusPainted(false);
		splitPaneBtn.setMargin(new Insets(0, 4, 0, 4));
		splitPaneBtn.setToolTipText(MenuBundle.getValue("FULL_VIEW"));
		splitPaneBtn.addActionListener(new JunctionTaqManSearchSplitToggleListener(this));
		splitPaneBtn.addMouseListener(new ButtonBorderHoverListener(this, splitPaneBtn));
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(splitPaneBtn);

		// The grid holds five equal cells: label, exon-exon, exon-intron, an empty spacer label
		// and the split button.
		JPanel panel = new JPanel(new GridLayout(1, 5));
		panel.add(new JLabel(MenuBundle.getValue("JUNCTION_TYPE") + ":"));
		panel.add(exonExonPanel);
		panel.add(exonIntronPanel);
		panel.add(new JLabel(""));
		panel.add(btnPanel);
		return panel;
	}

	private JPanel primerPanel()
	{
		JLabel primerTmLbl = new JLabel(MenuBundle.getValue("PRIMER_TARGET_TM_LBL"));
		primerTmLbl.setDisplayedMnemonic(KeyEvent.VK_T);
		primerTmLbl.setLabelFor(itsPrimerTargetTmTxtFld);
		JLabel primerLenLbl = new JLabel(TaqManBundle.getValue("PRIMER_LENGTH_RANGE_LBL"));
		primerLenLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		// The length label moves focus to the min field, the first of the two length fields.
		primerLenLbl.setLabelFor(itsMinPrimerLenTxtFld);

		// Labels and values sit in two two-row grids that pair by row: Tm with the Tm and
		// tolerance fields, and length with the min and max fields.
		JPanel labelPanel = new JPanel(new GridLayout(2, 1));
		labelPanel.add(primerTmLbl);
		labelPanel.add(primerLenLbl);

		JPanel valuePanel = new JPanel(new GridLayout(2, 1));
		JPanel tmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmPanel.add(itsPrimerTargetTmTxtFld);
		tmPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		tmPanel.add(itsPrimerTmToleranceTxtFld);
		tmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		JPanel lenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lenPanel.add(itsMinPrimerLenTxtFld);
		lenPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		lenPanel.add(itsMaxPrimerLenTxtFld);
		lenPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		valuePanel.add(tmPanel);
		valuePanel.add(lenPanel);

		JPanel rowPanel = new JPanel(new GridLayout(1, 2));
		rowPanel.add(labelPanel);
		rowPanel.add(valuePanel);

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// The Reaction button sits under the primer rows, and the Advance button sits under the
		// probe rows in probePanel.
		btnPanel.add(itsReactionBtn);

		JPanel paramPanel = new JPanel();
		paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.Y_AXIS));
		paramPanel.add(rowPanel);
		paramPanel.add(btnPanel);
		paramPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PRIMER_PARAM_BORDER_TITLE")));
		return paramPanel;
	}

	private JPanel probePanel()
	{
		JLabel probeTmLbl = new JLabel(MenuBundle.getValue("TAQMAN_TARGET_TM_LBL"));
		probeTmLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		probeTmLbl.setLabelFor(itsTaqManTargetTmTxtFld);
		JLabel probeLenLbl = new JLabel(TaqManBundle.getValue("TAQMAN_LENGTH_RANGE_LBL"));
		probeLenLbl.setDisplayedMnemonic(KeyEvent.VK_G);
		probeLenLbl.setLabelFor(itsMinProbeLenTxtFld);
		JLabel probeNoLbl = new JLabel(MenuBundle.getValue("NO_OF_TAQMANS"));
		probeNoLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		probeNoLbl.setLabelFor(itsProbeNoTxtFld);

		// Three rows are paired by index: probe Tm difference with its tolerance, probe length
		// range, and number of probes.
		JPanel labelPanel = new JPanel(new GridLayout(3, 1));
		labelPanel.add(probeTmLbl);
		labelPanel.add(probeLenLbl);
		labelPanel.add(probeNoLbl);

		JPanel valuePanel = new JPanel(new GridLayout(3, 1));
		JPanel tmPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		tmPanel.add(itsTaqManTargetTmTxtFld);
		tmPanel.add(new JLabel(MenuBundle.getValue("C_RANGE_LBL")));
		tmPanel.add(itsTaqManTmToleranceTxtFld);
		tmPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));
		JPanel lenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		lenPanel.add(itsMinProbeLenTxtFld);
		lenPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
		lenPanel.add(itsMaxProbeLenTxtFld);
		lenPanel.add(new JLabel(MenuBundle.getValue("BP_LBL")));
		JPanel noPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		noPanel.add(itsProbeNoTxtFld);
		valuePanel.add(tmPanel);
		valuePanel.add(lenPanel);
		valuePanel.add(noPanel);

		JPanel rowPanel = new JPanel(new GridLayout(1, 2));
		rowPanel.add(labelPanel);
		rowPanel.add(valuePanel);

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsAdvanceBtn);

		JPanel paramPanel = new JPanel();
		paramPanel.setLayout(new BoxLayout(paramPanel, BoxLayout.Y_AXIS));
		paramPanel.add(rowPanel);
		paramPanel.add(btnPanel);
		paramPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("DESIGN_PARAM")));
		return paramPanel;
	}

	private JPanel primerPairPanel()
	{
		JLabel amplLbl = new JLabel(MenuBundle.getValue("AMPLICON_LBL"));
		amplLbl.setDisplayedMnemonic(KeyEvent.VK_A);
		amplLbl.setLabelFor(itsMinProductTxtFld);

		JPanel valPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		valPanel.add(itsMinProductTxtFld);
		valPanel.add(new JLabel(MenuBundle.getValue("TO_LBL") + " "));
		// The 17 pixel strut adds a gap before the max product field.
		valPanel.add(Box.createHorizontalStrut(17));
		valPanel.add(itsMaxProductTxtFld);
		valPanel.add(new JLabel(MenuBundle.getValue("BP_LBL") + " "));

		JPanel pairPanel = new JPanel(new GridLayout(1, 2));
		pairPanel.add(amplLbl);
		pairPanel.add(valPanel);
		pairPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("PPAIR_BORDER_TITLE")));
		return pairPanel;
	}

	private JPanel btnPanel()
	{
		// FocusManager.setCurrentManager is static, so the field focus manager replaces the
		// current focus manager, not only this dialog's.
		FocusManager.setCurrentManager(itsTKFldFocusManager);

		JPanel rightBtnPanel = new JPanel();
		rightBtnPanel.setLayout(new BoxLayout(rightBtnPanel, BoxLayout.X_AXIS));
		JPanel leftBtnPanel = new JPanel();
		// The Default button sits alone on the left, and OK, Cancel and Help sit on the right with
		// 5 pixel gaps.
		leftBtnPanel.add(itsDefaultButton);

		rightBtnPanel.add(itsOkBtn);
		rightBtnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		rightBtnPanel.add(itsCancelBtn);
		rightBtnPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		rightBtnPanel.add(itsHelpBtn);
		rightBtnPanel.add(Box.createRigidArea(new Dimension(5, 5)));

		JPanel btnPanel = new JPanel();
		btnPanel.setLayout(new BorderLayout());
		btnPanel.add(leftBtnPanel, BorderLayout.WEST);
		btnPanel.add(rightBtnPanel, BorderLayout.EAST);

		// The field focus manager is told to ignore the characters 'H' and 'D' and the Escape key.
		char[] ignoreList = { 'H', 'D' };
		int[] eventList = { KeyEvent.VK_ESCAPE };
		itsTKFldFocusManager.setIgnoreChars(ignoreList);
		itsTKFldFocusManager.setIgnoreKeyEvents(eventList);
		TKFldMouseListener tkml = new TKFldMouseListener();
		itsHelpBtn.addMouseListener(tkml);
		itsDefaultButton.addMouseListener(tkml);
		return btnPanel;
	}

/**
 * This dialog edits the advanced TaqManParameters and TaqManPrimerParams of a junction TaqMan
 * search. It shares its GC checkbox with the search dialog.
 */
static class AdvanceDlg extends AbstractAdvDlg {

    /**
     * This value sets both the display width in columns and the digit count given to each
     * FloatField.
     */
    private final int MAX_DIGITES=6;
    /**
     * It is created in init(). commonParamPanel copies its sizes onto the run-length label.
     */
    private JLabel itsGCClampLbl;
    private JLabel itsMaxDGLbl;
    private JLabel itsKCalLbl;
    /**
     * It is package-visible and returned as the initiator component. setValues writes its single
     * value into four hairpin limits.
     */
    FloatField itsHairpinMaxDGlimTextFld;
    private FloatField itsSelfDimer3EndDGlimTextFld;
    private IntegerField itsMaxRunLenTextFld;
    private FloatField itsMultiplexingMaxDGLimTextFld;
    private FloatField itsMax3EndDGLimTextFld;
    private IntegerField itsMinGCClampTextFld;
    private IntegerField itsMaxAmpliconNTextFld;
    private FloatField itsMaxTmMismatchTextFld;
    private FloatField itsCrossDimerInternalTextFld;
    private IntegerField itsProbeNoTxtFld;
    private IntegerField itsMaxPrimerTaqManDistTxtFld;
    /**
     * This dialog reaches the shared GC box and the help names through this reference.
     */
    final JunctionTaqManSearchDlg searchDlg;
    private JButton itsDefaultBtn;
    /**
     * Both objects are taken from the TaqManSearchParameters passed at construction, and setValues
     * writes into them.
     */
    private TaqManPrimerParams itsTaqManPrimerParameters;
    private TaqManParameters itsTaqManParameters;
    FloatField itsGCPerMaxLenTxtFld;
    FloatField itsGCPerMinLenTxtFld;
    JCheckBox itsGCPerChkBox;
    JCheckBox itsPrimerGCCountChk;
    IntegerField itsMaxGCCountTextFld;
    private JCheckBox itsAvoidTBaseChk;
    private JCheckBox itsAvoidGBasesChk;

    /**
     * theSearchDlg supplies the help file and the shared GC checkbox. parent owns the dialog
     * window.
     */
    public AdvanceDlg(JunctionTaqManSearchDlg theSearchDlg,
                      TaqManSearchParameters theTaqManSearchParameters,
                      JunctionTaqManSearchDlg parent) {

        // The title comes from MSGBundle, while the labels below come from MenuBundle.
        super(parent, com.braderen.oligoproject.MSGBundle.getValue("ADV_SEARCH_TITLE"));

        searchDlg = theSearchDlg;
        itsTaqManParameters = theTaqManSearchParameters.getTaqManParameters();
        itsTaqManPrimerParameters = theTaqManSearchParameters.getTaqManPrimerParameters();
        // The search dialog's parent is cast to JFrame and kept for the help dialog. If that
        // parent is not a JFrame, construction fails with a ClassCastException.
        itsParentFrame = (JFrame) parent.getParent();
        try {
            // The superclass must build the OK, Cancel and Help buttons first, because init()
            // sizes and wires them. If a BadRangeException is thrown, the stack trace is printed
            // and the window listener is never added.
            super.initializeComponents();
            init();
            addWindowListener(new JunctionTaqManAdvanceWindowListener(this));
        } catch (BadRangeException brExp) {
            brExp.printStackTrace();
        }

    }

    private void init() throws BadRangeException {
        // If any field's stored value is out of its range, the TKOutOfRangeException ends this
        // block. Every field created after that one then stays null.
        try {
            TKFldMouseListener tkFldMouseListener = new TKFldMouseListener();
            // The Default button goes through itsBtnListener to actions(), which matches its label
            // key.
            itsDefaultBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"));
            itsDefaultBtn.setMnemonic(KeyEvent.VK_D);
            itsDefaultBtn.addActionListener(itsBtnListener);
            itsDefaultBtn.addMouseListener(tkFldMouseListener);
            itsCancelBtn.addMouseListener(tkFldMouseListener);

            // Cancel, Help and OK copy the Default button's size so the button row has equal
            // widths.
            itsCancelBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());
            itsCancelBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            itsHelpBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            itsHelpBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

            // The OK text comes from the same bundle key that actions() compares against, so both
            // must stay on DIALOG_BUTTON_OK.
            itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_OK"));
            itsOkBtn.setPreferredSize(itsDefaultBtn.getPreferredSize());
            itsOkBtn.setMaximumSize(itsDefaultBtn.getMaximumSize());

            //the common Parameter panel text fields
            itsHairpinMaxDGlimTextFld = new FloatField(itsTaqManPrimerParameters.
                    getHairpinInternalDG(), itsTaqManPrimerParameters.getHPDGIntrLR(),
                    itsTaqManPrimerParameters.getHPDGIntrUR(),
                    itsTaqManPrimerParameters.getHPDGIntrDefault(), MAX_DIGITES);
            itsHairpinMaxDGlimTextFld.setColumns(MAX_DIGITES);
            itsHairpinMaxDGlimTextFld.validateOnFocusLost(true);

            itsSelfDimer3EndDGlimTextFld = new FloatField(itsTaqManPrimerParameters.
                    getSelfDimerInternalDG(), itsTaqManPrimerParameters.getDimerDGIntrLR(),
                    itsTaqManPrimerParameters.getDimerDGIntrUR(),
                    itsTaqManPrimerParameters.getDimerDGIntrDefault(), MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.setColumns(MAX_DIGITES);
            itsSelfDimer3EndDGlimTextFld.validateOnFocusLost(true);

            // The run length is a whole number of bases and uses an IntegerField.
            itsMaxRunLenTextFld = new IntegerField(itsTaqManPrimerParameters.getMaxRunLen(),
                    itsTaqManPrimerParameters.getMaxRunLenLR(),
                    itsTaqManPrimerParameters.getMaxRunLenUR(),
                    itsTaqManPrimerParameters.getMaxRunLenDefault());
            itsMaxRunLenTextFld.setColumns(MAX_DIGITES);
            itsMaxRunLenTextFld.validateOnFocusLost(true);

            // The multiplexing limit belongs to the probe parameters, not the primer parameters.
            itsMultiplexingMaxDGLimTextFld = new FloatField(itsTaqManParameters.getMultiplexDGlimit(),
                    itsTaqManParameters.getMultiplexDgLR(), itsTaqManParameters.getMultiplexDgUR(),
                    itsTaqManParameters.getMultiplexDgDefault(), MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.setColumns(MAX_DIGITES);
            itsMultiplexingMaxDGLimTextFld.validateOnFocusLost(true);

            // The maximum primer-to-probe distance also belongs to the probe parameters.
            itsMaxPrimerTaqManDistTxtFld = new IntegerField(itsTaqManParameters.getMaxPriTqDiff(),
                    itsTaqManParameters.getMaxPriTqDiffLR(),
                    itsTaqManParameters.getMaxPriTqDiffUR(),
                    itsTaqManParameters.getMaxPriTqDiffDefault());
            itsMaxPrimerTaqManDistTxtFld.setColumns(MAX_DIGITES);
            itsMaxPrimerTaqManDistTxtFld.validateOnFocusLost(true);

            // The 3' end limit is written only to the primer parameters.
            itsMax3EndDGLimTextFld = new FloatField(itsTaqManPrimerParameters.get3EndDGlimit(),
                    itsTaqManPrimerParameters.get3EndDGlimitLR(),
                    itsTaqManPrimerParameters.get3EndDGlimitUR(),
                    itsTaqManPrimerParameters.get3EndDGlimitDefault(), MAX_DIGITES);
            itsMax3EndDGLimTextFld.setColumns(MAX_DIGITES);
            itsMax3EndDGLimTextFld.validateOnFocusLost(true);

            itsMinGCClampTextFld = new IntegerField(itsTaqManPrimerParameters.
                    getMinGCClamp(),
                    itsTaqManPrimerParameters.getMinGCClampLR(),
                    itsTaqManPrimerParameters.getMinGCClampUR(),
                    itsTaqManPrimerParameters.getMinGCClampDefault());
            itsMinGCClampTextFld.setColumns(MAX_DIGITES);
            itsMinGCClampTextFld.validateOnFocusLost(true);

            // maximum number of ambiguous bases in the amplicon
            itsMaxAmpliconNTextFld = new IntegerField(itsTaqManPrimerParameters.
                    getMaxAmpliconN(),
                    itsTaqManPrimerParameters.getMaxAmpliconNLR(),
                    itsTaqManPrimerParameters.getMaxAmpliconNUR(),
                    itsTaqManPrimerParameters.getMaxAmpliconNDefault());
            itsMaxAmpliconNTextFld.setColumns(MAX_DIGITES);
            itsMaxAmpliconNTextFld.validateOnFocusLost(true);

            // The Tm mismatch is the limit on the difference between the two primers of a pair,
            // stored in the primer parameters.
            itsMaxTmMismatchTextFld = new FloatField(itsTaqManPrimerParameters.
                    getMaxTmMismatch(),
                    itsTaqManPrimerParameters.getMaxTmMismatchLR(),
                    itsTaqManPrimerParameters.getMaxTmMismatchUR(),
                    itsTaqManPrimerParameters.getMaxTmMismatchDefault(), MAX_DIGITES);
            itsMaxTmMismatchTextFld.setColumns(MAX_DIGITES);
            itsMaxTmMismatchTextFld.validateOnFocusLost(true);

            // One field serves both cross-dimer limits, and its range comes from the internal
            // cross-dimer bounds.
            itsCrossDimerInternalTextFld = new FloatField(itsTaqManPrimerParameters.
                    getCrossDimerInternalDG(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGLR(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGUR(),
                    itsTaqManPrimerParameters.getCrossDimerInternalDGDefault(), MAX_DIGITES);
            itsCrossDimerInternalTextFld.setColumns(MAX_DIGITES);
            itsCrossDimerInternalTextFld.validateOnFocusLost(true);

            // The label text ends with a space before it is shown.
            itsGCClampLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("MIN_GCCLAMP_LBL") +
                    " ");
            itsGCClampLbl.setDisplayedMnemonic(KeyEvent.VK_G);
            itsGCClampLbl.setLabelFor(itsMinGCClampTextFld);


            itsMaxDGLbl = new JLabel(com.braderen.oligoproject.MenuBundle.
                    getValue("MULTIPLEXING_LBL"));
            itsMaxDGLbl.setDisplayedMnemonic(KeyEvent.VK_X);
            itsMaxDGLbl.setLabelFor(itsMultiplexingMaxDGLimTextFld);

            // This one label instance sits in the multiplexing row. It is placed in a fresh panel
            // on each showDlg.
            itsKCalLbl = new JLabel(com.braderen.oligoproject.MenuBundle.getValue("KCAL_LBL"));

            // The Default button must not become the root pane's default button. Enter is reserved
            // for OK in btnPanel().
            itsDefaultBtn.setDefaultCapable(false);

            // The GC percent fields belong to the probe parameters. Their enabled state follows
            // the GC percent box.
            itsGCPerMaxLenTxtFld = new FloatField(itsTaqManParameters.
                    getGCpercentageMax(),
                    itsTaqManParameters.getMaxGCpercentageLR(),
                    itsTaqManParameters.getMaxGCpercentageUR(),
                    itsTaqManParameters.getDefaultGCpercentageMax(), MAX_DIGITES);
            itsGCPerMaxLenTxtFld.setColumns(MAX_DIGITES);
            itsGCPerMaxLenTxtFld.validateOnFocusLost(true);

            itsGCPerMinLenTxtFld = new FloatField(itsTaqManParameters.
                    getGCpercentageMin(),
                    itsTaqManParameters.getMinGCpercentageLR(),
                    itsTaqManParameters.getMinGCpercentageUR(),
                    itsTaqManParameters.getDefaultGCpercentageMin(), MAX_DIGITES);
            itsGCPerMinLenTxtFld.setColumns(MAX_DIGITES);
            itsGCPerMinLenTxtFld.validateOnFocusLost(true);


            itsGCPerChkBox = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("GC_PER_CHKBOX"));
            itsGCPerChkBox.setMnemonic(KeyEvent.VK_C);
            itsGCPerChkBox.setSelected(itsTaqManParameters.isGCPerChecked());

            // The listener is attached before the initial enabled state is set below.
            itsGCPerChkBox.addItemListener(new AdvanceGCPerListener(this));
            // The GC percent fields start enabled and editable only when the stored GC percent
            // flag is set.
            if (itsTaqManParameters.isGCPerChecked()) {
                itsGCPerMaxLenTxtFld.setEnabled(true);
                itsGCPerMinLenTxtFld.setEnabled(true);
                itsGCPerMaxLenTxtFld.setEditable(true);
                itsGCPerMinLenTxtFld.setEditable(true);
            } else {
                itsGCPerMaxLenTxtFld.setEnabled(false);
                itsGCPerMinLenTxtFld.setEnabled(false);
                itsGCPerMaxLenTxtFld.setEditable(false);
                itsGCPerMinLenTxtFld.setEditable(false);
            }


            // Avoid G at the 5' end is a probe setting, while avoid T at the 3' end, further down,
            // is a primer setting.
            itsAvoidGBasesChk = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("AVOID_G_BASE_CHKBOX"));
            itsAvoidGBasesChk.setSelected(itsTaqManParameters.isAvoidGBaseAt5End());
            itsAvoidGBasesChk.setMnemonic(KeyEvent.VK_G);

                   // advance primer parameter
            itsPrimerGCCountChk = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("GC_COUNT_CHKBOX"));
            itsPrimerGCCountChk.setSelected(itsTaqManPrimerParameters.isGCCountChecked());
            itsPrimerGCCountChk.setMnemonic(KeyEvent.VK_5);

            // This listener is attached before the GC count field exists. The field's starting
            // state is set from the box below.
            itsPrimerGCCountChk.addItemListener(new AdvancePrimerGCCountListener(this));
            itsMaxGCCountTextFld = new IntegerField(itsTaqManPrimerParameters.getMaxGCCount(),
                    itsTaqManPrimerParameters.getMaxGCCountLR(),
                    itsTaqManPrimerParameters.getMaxGCCountUR(),
                    itsTaqManPrimerParameters.getMaxGCCountDefault());
            itsMaxGCCountTextFld.setColumns(MAX_DIGITES);
            itsMaxGCCountTextFld.validateOnFocusLost(true);

            // The max GC count field starts enabled only when its checkbox is selected. Its
            // editable state is not touched here.
            itsMaxGCCountTextFld.setEnabled(itsPrimerGCCountChk.isSelected());


            itsAvoidTBaseChk = new JCheckBox(com.braderen.oligoproject.MenuBundle.
                    getValue("AVOID_T_BASE_CHKBOX"));
            itsAvoidTBaseChk.setSelected(itsTaqManPrimerParameters.isAvoidTBaseAt3End());
            itsAvoidTBaseChk.setMnemonic(KeyEvent.VK_T);

        } catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Labels take the preferred size of the search dialog's GC checkbox, so label columns line up
     * across panels.
     */
    private void setLblSize(JLabel lbl) {
        lbl.setPreferredSize(searchDlg.itsGCChkBox.getPreferredSize());
    }

    /**
     * The content pane is cleared and rebuilt on every showDlg(). Each call makes new panels
     * around the same field instances, stacked top to bottom in the order added.
     */
    protected void setLayout() {
        // The BoxLayout is bound to this content pane, so the panels stack vertically in the order
        // they are added.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        getContentPane().removeAll();

        JPanel paramPanel = commonParamPanel();
        JPanel advancePanel = advancePanel();
        JPanel pairPanel = advancePairPanel();
        JPanel btnPanel = btnPanel();

        getContentPane().add(paramPanel);
        getContentPane().add(advancePanel);
        getContentPane().add(pairPanel);
        getContentPane().add(btnPanel);
    }

    /**
     * Field values are reloaded from the parameter objects before layout, so the dialog shows the
     * stored values, not edits left from an earlier cancelled show. The method returns itsOption,
     * which actions() sets to 0 only on a successful OK.
     */
    @Override
    public int showDlg() {
        try {
            // A failure during the reload is printed, and the dialog still opens with the values
            // the fields already hold.
            fetchValues();
        }catch (Exception exc){
            exc.printStackTrace();
        }
        setLayout();
        // pack() runs after the rebuild, so the window fits the new panels.
        pack();
        // The dialog adjustment runs only when PApplication.itsOS equals 2.
        if(PApplication.itsOS == 2)
            SequenceUtil.setDialogMnemonics(this);
        setVisible(true);
        // itsOption is read after setVisible returns and reflects what actions() last set.
        return itsOption;
    }

    /**
     * This panel holds the common design parameters: hairpin, self-dimer, run length,
     * multiplexing, primer-probe distance, GC percent and the GC and avoid-G checkboxes.
     */
    private JPanel commonParamPanel() {
        JLabel hairpinTxtLbl = new JLabel(MenuBundle.getValue("INT_HAIRPIN_LBL"));
        hairpinTxtLbl.setDisplayedMnemonic(KeyEvent.VK_N);
        // Each label moves focus to the field beside it through setLabelFor and its mnemonic.
        hairpinTxtLbl.setLabelFor(itsHairpinMaxDGlimTextFld);
        JLabel selfDimerTxtLbl = new JLabel(MenuBundle.getValue("INTERNAL_SELF_DIMER_LBL"));
        selfDimerTxtLbl.setDisplayedMnemonic(KeyEvent.VK_S);
        selfDimerTxtLbl.setLabelFor(itsSelfDimer3EndDGlimTextFld);
        JLabel maxRunLenTxtLbl = new JLabel(MenuBundle.getValue("RUNREPEAT_LBL"));
        // The run-length label copies the GC clamp label's sizes so its width matches the label
        // column of the advanced primer panel.
        maxRunLenTxtLbl.setSize(itsGCClampLbl.getSize());
        maxRunLenTxtLbl.setPreferredSize(itsGCClampLbl.getPreferredSize());
        maxRunLenTxtLbl.setMinimumSize(itsGCClampLbl.getMinimumSize());
        maxRunLenTxtLbl.setDisplayedMnemonic(KeyEvent.VK_R);
        maxRunLenTxtLbl.setLabelFor(itsMaxRunLenTextFld);
        JLabel maxPrimerProbeDistLbl=new JLabel(TaqManBundle.getValue("MAX_PRIMER_PROBE_DIST_LBL"));
        maxPrimerProbeDistLbl.setDisplayedMnemonic(KeyEvent.VK_M);
        maxPrimerProbeDistLbl.setLabelFor(itsMaxPrimerTaqManDistTxtFld);
        // Labels and fields sit in two single-column grids that pair by row index. Both grids hold
        // seven rows, so a row added to one needs a matching row in the other.
        JPanel lblPanel = new JPanel(new GridLayout(0,1));
        lblPanel.add(hairpinTxtLbl);
        lblPanel.add(selfDimerTxtLbl);
        lblPanel.add(maxRunLenTxtLbl);
        lblPanel.add(itsMaxDGLbl);
        lblPanel.add(maxPrimerProbeDistLbl);
        lblPanel.add(itsGCPerChkBox);
        // Adding the search dialog's own GC checkbox here moves it into this panel, because a
        // Swing component has only one parent.
        lblPanel.add(searchDlg.itsGCChkBox);

        JPanel hairpinPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        hairpinPanel.add(itsHairpinMaxDGlimTextFld);
        hairpinPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("KCAL_LBL")));
        JPanel selfDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        selfDimerPanel.add(itsSelfDimer3EndDGlimTextFld);
        selfDimerPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("KCAL_LBL")));
        JPanel maxRunLenPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxRunLenPanel.add(itsMaxRunLenTextFld);
        maxRunLenPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("BP_LBL")));
        JPanel maxDGTxt = new JPanel(new FlowLayout(FlowLayout.LEFT));
        maxDGTxt.add(itsMultiplexingMaxDGLimTextFld);
        // The shared itsKCalLbl is used here. The other rows make new kcal labels.
        maxDGTxt.add(itsKCalLbl);

        JPanel primerTaqManProbeDistTxt=new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerTaqManProbeDistTxt.add(itsMaxPrimerTaqManDistTxtFld);
        // The empty label keeps the distance row laid out like the others, but no unit is shown.
        primerTaqManProbeDistTxt.add(new JLabel(""));


        JPanel gCPerPanel=new JPanel(new FlowLayout(FlowLayout.LEFT));
        gCPerPanel.add(itsGCPerMinLenTxtFld);
        gCPerPanel.add(new JLabel(MenuBundle.getValue("TO_LBL")));
        gCPerPanel.add(itsGCPerMaxLenTxtFld);
        JPanel txtFldPanel = new JPanel(new GridLayout(0,1));
        txtFldPanel.add(hairpinPanel);
        txtFldPanel.add(selfDimerPanel);
        txtFldPanel.add(maxRunLenPanel);
        txtFldPanel.add(maxDGTxt);
        txtFldPanel.add(primerTaqManProbeDistTxt);
        txtFldPanel.add(gCPerPanel);
        // The avoid G box sits in the field column, opposite the shared GC box in the label
        // column.
        txtFldPanel.add(itsAvoidGBasesChk);

        JPanel commParamPanel = new JPanel();
        commParamPanel.setLayout(new BoxLayout(commParamPanel, BoxLayout.X_AXIS));
        commParamPanel.add(lblPanel);
        commParamPanel.add(txtFldPanel);
        commParamPanel.setBorder(BorderFactory.
                createTitledBorder(MenuBundle.getValue("ADVANCE_DESIGN_PARAMETERS")));
        return commParamPanel;

    }

    /**
     * This panel holds the primer pair limits: ambiguous bases, Tm mismatch and cross-dimer.
     */
    private JPanel advancePairPanel() {
        JLabel probeNotxt = new JLabel(MenuBundle.getValue("MAX_AMBIGUOUSBASES_LBL"));
        // Only this label is sized to the shared GC box. The other two labels keep their own sizes
        // within the grid.
        setLblSize(probeNotxt);
        probeNotxt.setDisplayedMnemonic(KeyEvent.VK_A);
        probeNotxt.setLabelFor(itsMaxAmpliconNTextFld);
        JLabel primerMismatchTxtLbl = new JLabel(MenuBundle.getValue("MAX_PRIMERMISMATCH_LBL"));
        primerMismatchTxtLbl.setDisplayedMnemonic(KeyEvent.VK_P);
        primerMismatchTxtLbl.setLabelFor(itsMaxTmMismatchTextFld);
        JLabel crossDimerTxtLbl = new JLabel(MenuBundle.getValue("CROSS_DIMER_LBL"));
        crossDimerTxtLbl.setDisplayedMnemonic(KeyEvent.VK_C);
        crossDimerTxtLbl.setLabelFor(itsCrossDimerInternalTextFld);
        // The three labels pair with the three field rows by index: ambiguous bases, Tm mismatch
        // and cross-dimer.
        JPanel pairLblPanel = new JPanel(new GridLayout(0, 1));
        pairLblPanel.add(probeNotxt);
        pairLblPanel.add(primerMismatchTxtLbl);
        pairLblPanel.add(crossDimerTxtLbl);

        JPanel probeNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        probeNoPanel.add(itsMaxAmpliconNTextFld);

        JPanel primerMismatchtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        primerMismatchtPanel.add(itsMaxTmMismatchTextFld);
        primerMismatchtPanel.add(new JLabel(MenuBundle.getValue("C_DEGREE_LBL")));

        JPanel crossDimerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        crossDimerPanel.add(itsCrossDimerInternalTextFld);
        crossDimerPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));

        JPanel pairTxtPnl = new JPanel(new GridLayout(0, 1));
        pairTxtPnl.add(probeNoPanel);
        pairTxtPnl.add(primerMismatchtPanel);
        pairTxtPnl.add(crossDimerPanel);


        JPanel pairParamPanel = new JPanel();
        pairParamPanel.setLayout(new BoxLayout(pairParamPanel, BoxLayout.X_AXIS));
        pairParamPanel.add(pairLblPanel);
        pairParamPanel.add(pairTxtPnl);
        pairParamPanel.setBorder(BorderFactory.
                createTitledBorder(MenuBundle.getValue("ADV_PRIMERPAIR_PARAM_BORDER")));
        return pairParamPanel;

    }

    /**
     * This panel holds the primer limits: 3' end, GC clamp, GC count and avoid-T.
     */
    private JPanel advancePanel() {
        JLabel end3DGlimitTxtLbl = new JLabel(MenuBundle.getValue("3END_LBL"));
        end3DGlimitTxtLbl.setDisplayedMnemonic(KeyEvent.VK_E);
        end3DGlimitTxtLbl.setLabelFor(itsMax3EndDGLimTextFld);
        // This label is sized like the GC box, so this panel's label column lines up with the pair
        // panel's.
        setLblSize(end3DGlimitTxtLbl);
        JPanel advanceLblPanel = new JPanel(new GridLayout(0, 1));
        advanceLblPanel.add(end3DGlimitTxtLbl);
        advanceLblPanel.add(itsGCClampLbl);
        // The GC count box serves as the label of the third row. Its field sits in the matching
        // row of the field grid.
        advanceLblPanel.add(itsPrimerGCCountChk);
        advanceLblPanel.add(itsAvoidTBaseChk);

        JPanel end3DGlimitPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        end3DGlimitPanel.add(itsMax3EndDGLimTextFld);
        end3DGlimitPanel.add(new JLabel(MenuBundle.getValue("KCAL_LBL")));
        JPanel gcClampPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        gcClampPanel.add(itsMinGCClampTextFld);
        JPanel advanceTxtPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        advanceTxtPanel.add(itsMaxGCCountTextFld);
        JPanel advanceTxtPnl = new JPanel(new GridLayout(0, 1));
        advanceTxtPnl.add(end3DGlimitPanel);
        advanceTxtPnl.add(gcClampPanel);
        advanceTxtPnl.add(advanceTxtPanel);
        // This empty label fills the fourth row so the field grid keeps as many rows as the label
        // grid, which ends with the avoid-T checkbox.
        advanceTxtPnl.add(new JLabel());


        JPanel advanceParamPanel = new JPanel();
        advanceParamPanel.setLayout(new BoxLayout(advanceParamPanel, BoxLayout.X_AXIS));
        advanceParamPanel.add(advanceLblPanel);
        advanceParamPanel.add(advanceTxtPnl);
        advanceParamPanel.setBorder(BorderFactory.
                createTitledBorder(MenuBundle.getValue("ADV_PRIMER_PARAM_BORDER")));
        return advanceParamPanel;

    }

    private JPanel btnPanel() {
        JPanel tmpPanel = new JPanel();
        tmpPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
        JPanel tempPanel = new JPanel();
        tempPanel.add(itsDefaultBtn);

        rightPanel.add(itsOkBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightPanel.add(itsCancelBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        rightPanel.add(itsHelpBtn);
        rightPanel.add(Box.createRigidArea(new Dimension(5, 5)));
        // Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(itsOkBtn);

        // The field focus manager is told to ignore these characters and the Escape key.
        char[] ignoreFldChrList = {'H', 'D'};
        int[] ignoreFldKeys = {KeyEvent.VK_ESCAPE};
        itsTKFldFocusManager.setIgnoreChars(ignoreFldChrList);
        itsTKFldFocusManager.setIgnoreKeyEvents(ignoreFldKeys);
        // A new mouse listener instance is made each time this panel is built.
        TKFldMouseListener tkFldMouseListener = new TKFldMouseListener();
        itsHelpBtn.addMouseListener(tkFldMouseListener);
        itsDefaultBtn.addMouseListener(tkFldMouseListener);

        tmpPanel.add(rightPanel);
        return tmpPanel;
    }

    /**
     * Buttons are told apart by their localized action command, so each button's text must equal
     * its bundle value.
     */
    protected void actions(ActionEvent e) {

        // OK, Help and Default are each checked separately. Only one can match a given command.
        if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
            // The dialog is disposed only when every value was accepted. Otherwise it stays open.
            if (setValues()) {
                itsOption = 0;
                dispose();
            }
        }
        if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.
                                        getValue("DIALOG_BUTTON_HELP"))) {
            try {
                // The help file name and index come from the search dialog, so this dialog opens
                // its section of the search dialog's help.
                itsHelpDialog = new HelpDialog(itsParentFrame,
                                               searchDlg.itsHelpFileName, searchDlg.itsAdvHelpFileIndex);
                itsHelpDialog.showHelp();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (e.getActionCommand().equals(com.braderen.oligoproject.MenuBundle.getValue("DIALOG_BUTTON_DEFAULT"))) {

            // The defaults are shown in the fields, and the parameter objects change only when OK
            // follows.
            defaultValues();
        }
    }

    /**
     * Only the dialog's controls are reset. Every checkbox, including the search dialog's GC
     * checkbox, is set to selected, whatever was stored. The parameter objects change only on a
     * later OK.
     */
    final void defaultValues() {
        try {

            // Ticking the shared box here also changes what the search dialog shows.
            searchDlg.itsGCChkBox.setSelected(true);
            itsHairpinMaxDGlimTextFld.setValue(itsHairpinMaxDGlimTextFld.getDefaultValue());
            itsSelfDimer3EndDGlimTextFld.setValue(itsSelfDimer3EndDGlimTextFld.getDefaultValue());
            itsMaxRunLenTextFld.setValue(itsMaxRunLenTextFld.getDefaultValue());
            itsMultiplexingMaxDGLimTextFld.setValue(
                    itsMultiplexingMaxDGLimTextFld.getDefaultValue());
            itsMax3EndDGLimTextFld.setValue(itsMax3EndDGLimTextFld.getDefaultValue());
            itsMinGCClampTextFld.setValue(itsMinGCClampTextFld.getDefaultValue());
            itsMaxAmpliconNTextFld.setValue(itsMaxAmpliconNTextFld.getDefaultValue());
            itsMaxTmMismatchTextFld.setValue(itsMaxTmMismatchTextFld.getDefaultValue());
            itsCrossDimerInternalTextFld.setValue(
                    itsCrossDimerInternalTextFld.getDefaultValue());
            itsMaxPrimerTaqManDistTxtFld.setValue(itsMaxPrimerTaqManDistTxtFld.getDefaultValue());
            itsGCPerChkBox.setSelected(true);
            // An exception from any setValue is printed, and the controls after it keep their
            // earlier state.
            itsGCPerMaxLenTxtFld.setValue(itsGCPerMaxLenTxtFld.getDefaultValue());
            itsGCPerMinLenTxtFld.setValue(itsGCPerMinLenTxtFld.getDefaultValue());
            itsPrimerGCCountChk.setSelected(true);
            itsMaxGCCountTextFld.setValue(itsMaxGCCountTextFld.getDefaultValue());
            itsAvoidTBaseChk.setSelected(true);
            itsAvoidGBasesChk.setSelected(true);


        }
        catch (TKOutOfRangeException e) {
            e.printStackTrace();
        }
    }


    public boolean setValues() {
        try{
        // When this dialog does not have focus, for example when the search dialog's defaultValues
        // calls this, getFocusOwner returns null. The check is then skipped and every value is
        // written.
        Component comp = getFocusOwner();

        if (comp instanceof PJTextField) {
            boolean lValid = ((PJTextField) comp).validateText();
            if (!lValid) {
                if (comp instanceof IntegerField) {
                    ((IntegerField) comp).getValue();
                }
                if (comp instanceof FloatField) {
                    ((FloatField) comp).getValue();
                }
                // Nothing has been written yet, so the parameters are unchanged.
                return lValid;
            }
        }



        // The focused field has not lost focus yet, so its focus-lost validation has not run. It
        // is validated here first, and an invalid entry returns false, which keeps the dialog open
        // with nothing written.
        itsTaqManParameters.setGCCheck(searchDlg.itsGCChkBox.isSelected());
        itsTaqManParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());

        // One hairpin field feeds both the internal and the 3' end hairpin limit, in both
        // parameter objects. Likewise the self-dimer field sets both self-dimer limits, and the
        // cross-dimer field sets both cross-dimer limits.
        itsTaqManParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());

        itsTaqManParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());

        itsTaqManParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
        // Run length is written to both parameter objects, like the hairpin and self-dimer limits.
        itsTaqManParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

        itsTaqManPrimerParameters.setHairpinInternalDG(itsHairpinMaxDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setHairpin3EndDG(itsHairpinMaxDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setSelfDimerInternalDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setSelfDimerDG3EndDG(itsSelfDimer3EndDGlimTextFld.getValue());
        itsTaqManPrimerParameters.setMaxRunLen(itsMaxRunLenTextFld.getValue());

        // These four limits go only to the primer parameters.
        itsTaqManPrimerParameters.set3EndDGlimit(itsMax3EndDGLimTextFld.getValue());
        itsTaqManPrimerParameters.setMinGCClamp(itsMinGCClampTextFld.getValue());
        itsTaqManPrimerParameters.setMaxAmpliconN(itsMaxAmpliconNTextFld.getValue());
        itsTaqManPrimerParameters.setMaxTmMismatch(itsMaxTmMismatchTextFld.getValue());

        itsTaqManParameters.setMultiplexDGlimit(itsMultiplexingMaxDGLimTextFld.getValue());
        itsTaqManPrimerParameters.setCrossDimer3EndDG(itsCrossDimerInternalTextFld.getValue());
        itsTaqManPrimerParameters.setCrossDimerInternalDG(itsCrossDimerInternalTextFld.getValue());
        // The distance limit goes only to the probe parameters.
        itsTaqManParameters.setMaxPriTqDiff(itsMaxPrimerTaqManDistTxtFld.getValue());

        // The GC percent bounds are written even when the GC percent box is clear. The flag below
        // tells the search whether to use them.
        itsTaqManParameters.setGCpercentageMin(itsGCPerMinLenTxtFld.getValue());
        itsTaqManParameters.setGCpercentageMax(itsGCPerMaxLenTxtFld.getValue());
        itsTaqManParameters.setGCPerChecked(itsGCPerChkBox.isSelected());

        itsTaqManPrimerParameters.setGCCountChecked(itsPrimerGCCountChk.isSelected());
        // The GC count is written whether or not its box is ticked.
        itsTaqManPrimerParameters.setMaxGCCount(itsMaxGCCountTextFld.getValue());
        itsTaqManPrimerParameters.setAvoidTBaseAt3End(itsAvoidTBaseChk.isSelected());
        itsTaqManParameters.setAvoidGBaseAt5End(itsAvoidGBasesChk.isSelected());
        return true;

        } catch (TKOutOfRangeException e) {
            // Setters that ran before the failing field keep their new values. For example, if the
            // cross-dimer field throws, every limit up to multiplexing is already written.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hairpin and self-dimer values are read from the primer parameters. setValues() writes the
     * same value to both objects, so either object holds it. Any failure is printed, and the
     * fields after the failing one keep their earlier values.
     */
    private void fetchValues() {

        try {
            // The shared box is reloaded from the stored GC flag, which drops any unsaved click in
            // the search dialog.
            searchDlg.itsGCChkBox.setSelected(itsTaqManParameters.isGCCheck());
            itsHairpinMaxDGlimTextFld.setValue(itsTaqManPrimerParameters.getHairpinInternalDG());
            itsSelfDimer3EndDGlimTextFld.setValue(itsTaqManPrimerParameters.getSelfDimerInternalDG());
            itsMaxRunLenTextFld.setValue(itsTaqManPrimerParameters.getMaxRunLen());
            itsMultiplexingMaxDGLimTextFld.setValue(itsTaqManParameters.getMultiplexDGlimit());
            itsMax3EndDGLimTextFld.setValue(itsTaqManPrimerParameters.get3EndDGlimit());
            itsMinGCClampTextFld.setValue(itsTaqManPrimerParameters.getMinGCClamp());
            itsMaxAmpliconNTextFld.setValue(itsTaqManPrimerParameters.getMaxAmpliconN());
            itsMaxTmMismatchTextFld.setValue(itsTaqManPrimerParameters.getMaxTmMismatch());
            itsCrossDimerInternalTextFld.setValue(
                    itsTaqManPrimerParameters.getCrossDimerInternalDG());
            itsMaxPrimerTaqManDistTxtFld.setValue(itsTaqManParameters.getMaxPriTqDiff());
            itsPrimerGCCountChk.setSelected(itsTaqManPrimerParameters.isGCCountChecked());
            itsMaxGCCountTextFld.setValue(itsTaqManPrimerParameters.getMaxGCCount());
            itsAvoidTBaseChk.setSelected(itsTaqManPrimerParameters.isAvoidTBaseAt3End());
            itsAvoidGBasesChk.setSelected(itsTaqManParameters.isAvoidGBaseAt5End());
            // The GC percent box is set before its two fields are filled.
            itsGCPerChkBox.setSelected(itsTaqManParameters.isGCPerChecked());
            itsGCPerMaxLenTxtFld.setValue(itsTaqManParameters.getGCpercentageMax());
            itsGCPerMinLenTxtFld.setValue(itsTaqManParameters.getGCpercentageMin());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The hairpin field is the first field of the top panel.
     */
    @Override
    protected Component getIntiatorComponent() {
        // This is the top-left field of the first panel.
        return itsHairpinMaxDGlimTextFld;
    }

    /**
     * Only the fields are refreshed from theSearchParams. The parameter objects held since
     * construction are not replaced, so a later OK still writes into those objects, not into
     * theSearchParams.
     */
    final void updateAllAdvancedParameterFields(TaqManSearchParameters theSearchParams) {

        try {
            // These are local names for the two parts of theSearchParams, despite the "its"
            // prefix.
            TaqManPrimerParams itsPrimerParams = theSearchParams.getTaqManPrimerParameters();
            com.braderen.common.taqman.data.TaqManParameters itsProbeParams =
                    theSearchParams.getTaqManParameters();

            itsHairpinMaxDGlimTextFld.setValue(itsPrimerParams.getHairpinInternalDG());
            itsSelfDimer3EndDGlimTextFld.setValue(itsPrimerParams.getSelfDimerInternalDG());
            itsMaxRunLenTextFld.setValue(itsPrimerParams.getMaxRunLen());
            itsMultiplexingMaxDGLimTextFld.setValue(itsProbeParams.getMultiplexDGlimit());
            itsMinGCClampTextFld.setValue(itsPrimerParams.getMinGCClamp());
            itsMaxPrimerTaqManDistTxtFld.setValue(itsProbeParams.getMaxPriTqDiff());
            itsGCPerChkBox.setSelected(itsProbeParams.isGCPerChecked());
            itsGCPerMaxLenTxtFld.setValue(itsProbeParams.getGCpercentageMax());
            itsGCPerMinLenTxtFld.setValue(itsProbeParams.getGCpercentageMin());
            // The shared GC box of the search dialog is refreshed too.
            searchDlg.itsGCChkBox.setSelected(itsProbeParams.isGCCheck());
            itsAvoidGBasesChk.setSelected(itsProbeParams.isAvoidGBaseAt5End());
            itsMax3EndDGLimTextFld.setValue(itsPrimerParams.get3EndDGlimit());
            itsPrimerGCCountChk.setSelected(itsPrimerParams.isGCCountChecked());
            itsMaxGCCountTextFld.setValue(itsPrimerParams.getMaxGCCount());
            itsAvoidTBaseChk.setSelected(itsPrimerParams.isAvoidTBaseAt3End());
            itsMaxAmpliconNTextFld.setValue(itsPrimerParams.getMaxAmpliconN());
            itsMaxTmMismatchTextFld.setValue(itsPrimerParams.getMaxTmMismatch());
            itsCrossDimerInternalTextFld.setValue(
                    itsPrimerParams.getCrossDimerInternalDG());
        } catch (Exception e) {
            // A failure is printed, and the fields after the failing one keep their old values.
            e.printStackTrace();
        }
    }

}

/**
 * Construct the table.
 */
static class SelectionTableModel extends AbstractTableModel {
	/**
	 * The three-argument constructor replaces this map with the map it is given.
	 */
	Map itsExonLocationMap = new LinkedHashMap(); //Linked hash map preserve the order
	//of occurance of entry.
	Object[][] data;
	/**
	 * The one-argument constructor leaves these three names null and builds no rows.
	 */
	String[] columnNames = new String[3];
	final JunctionTaqManSearchDlg dialog;

	/**
	 * This constructor sets only the owning dialog.
	 */
	public SelectionTableModel (JunctionTaqManSearchDlg that) {
		dialog = that;
	}
	
	SelectionTableModel(JunctionTaqManSearchDlg that, Map map, String[] names) {
		dialog = that;
		itsExonLocationMap = map;
		columnNames = names;
		// There is one row per map entry, each with tick, junction type and location key.
		data = new Object[itsExonLocationMap.size()][3];
		
		// These are the junction keys saveValues stored, compared with the row keys by exact text.
		List exonsList = that.itsTaqManPrimerParameters.getSelectedExonsList();
		int count = 0;
		/**
		 * Find minimum and maximum marks
		 */
		int []maxRange = TableRanges.getRangeBounds(that.itsParentFrame.getSearchStatusTable().getModel(),
	        	 that.itsParentFrame.getSelectedSeqInfo(), GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
	
		// Index 0 is the template start of the frame's first selected sequence, while the index 1
		// call above gives its end.
		int []minRange = TableRanges.getRangeBounds(that.itsParentFrame.getSearchStatusTable().getModel(),
	        	 that.itsParentFrame.getSelectedSeqInfo(), GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
		
		
		// The rows follow the map's key order.
		Iterator exonsIter = itsExonLocationMap.keySet().iterator();
		int endPossition = 0, startPossition = 0;
		while(exonsIter.hasNext()) {
			String exon = (String)exonsIter.next();
			//get Exon elements
			endPossition = Integer.parseInt(exon.substring(exon.indexOf(" and ") + 5, exon.lastIndexOf("..")));
			// Keys are parsed as text: the end comes after " and " up to the last "..", the start
			// after the first ".." up to " and". A key like "x..120 and 340..y" gives start 120
			// and end 340. A key without both markers throws out of the constructor.
			startPossition = Integer.parseInt(exon.substring(exon.indexOf("..") + 2, exon.indexOf(" and")));
			/**
			 * If avoid temperature structures is not checked, then reduce start
			 * position by product size and add it to end possition.
			 */
			try {
				// If reading the product field throws, the exception is printed and the positions
				// stay unwidened.
				if(!that.itsAvoidTempStructChkBox.isSelected()) {
					// This widens the range by the max product size on both sides, e.g. 120..340
					// with 100 becomes 20..440. The widened values feed the checks below.
					startPossition -= that.itsMaxProductTxtFld.getValue();
					endPossition += that.itsMaxProductTxtFld.getValue();
				}
			}catch(Exception e) {
				e.printStackTrace();
			}
			// These defaults apply only when the check box is clear, and then only the upper bound
			// is tested.
			int exonMax = 50000;
			int exonMin = 1;
			/**
			 * If avoid temperature structures is selected, then
			 * get the maximum, minimum limit of exon.
			 */		
			if(that.itsAvoidTempStructChkBox.isSelected()) {
				// With template avoidance on, the first sequence's template range replaces the
				// defaults of 1 and 50000.
				exonMax = maxRange[0];
				exonMin = minRange[0];
			}
			/**
			 * If avoid temperature structures is selected, then
			 * exons between the minimum and maximum limit are selected.
			 * Otherwise the exons are checked against the selected exons list.
			 */
			if(!dialog.itsAvoidTempStructChkBox.isSelected() || exonMin > startPossition 
					|| endPossition > exonMax) {
				
				// With avoidance off, a row is ticked when no junctions were saved and its widened
				// end is at most 50000, or when the saved list holds its key. With avoidance on,
				// only a junction outside the template range reaches this branch, and both tick
				// conditions fail.
				if(exonsList.isEmpty() && !that.itsAvoidTempStructChkBox.isSelected()
						 && endPossition <= exonMax) {
					data[count][0] = new Boolean(true);
				}else if(!exonsList.isEmpty() && exonsList.contains(exon)
						 && !that.itsAvoidTempStructChkBox.isSelected()) {
					data[count][0] = new Boolean(true);
				}
				else {
					data[count][0] = new Boolean(false);
				}
			}else {
				 // With avoidance on, a junction inside the template range is always ticked,
				 // whatever the saved list holds. For example, template 1..500 with positions 120
				 // and 340 is ticked.
				 data[count][0] = new Boolean(true);
			}
			// Column 1 holds the map value and column 2 the raw key. Rows follow the map's
			// iteration order, so a LinkedHashMap gives insertion order.
			data[count][1] = itsExonLocationMap.get(exon);
			data[count][2] = exon;
			// count advances once per key, so every row is filled.
			count += 1;
		}
	}

	public int getColumnCount() {
		// This is 3 for the table built by updateTableModel.
		return columnNames.length;
	}

	public int getRowCount() {
		// There is one row per junction of the selected type.
		return data.length;
	}

	public String getColumnName(int col) {
		return columnNames[col];
	}

	public Object getValueAt(int row, int col) {
		// Column 0 holds a Boolean, while columns 1 and 2 hold the type text and the key text.
		return data[row][col];
	}

	/*
	 * JTable uses this method to determine the default renderer/ editor for each
	 * cell. Since the first column holds a Boolean, it is rendered with a
	 * check box in it.
	 */
	public Class getColumnClass(int c) {
		// This reads row 0, so an empty map (zero rows) throws here if JTable asks for a column
		// class.
		return getValueAt(0, c).getClass();
	}

	/*
	 * Only the check box column is editable.
	 */
	public boolean isCellEditable(int row, int column) {
		// JTable calls this to decide if a cell can be edited, so only the tick boxes can be
		// changed.
		if(column == 0) {
			return true;
		}
		return false;
	}

	public void setValueAt(Object value, int row, int col) {
		// The value is stored without firing an event. Select All and Clear All fire
		// fireTableDataChanged after their loops.
		data[row][col] = value;
	}
	
}
}
