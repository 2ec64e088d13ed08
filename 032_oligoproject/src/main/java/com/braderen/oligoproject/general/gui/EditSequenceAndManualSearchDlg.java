/*
 * A two-mode dialog over the first selected database sequence, chosen by the decision value: 0
 * edits the sequence's bases, name, accession, author and comments, and 1 places and adjusts one
 * sense and one antisense primer on that sequence by hand. All three tabs are always created, but
 * each mode builds only its own tabs and leaves the others as empty, disabled panels. In edit
 * mode, OK validates the accession and the bases, then copies the edited values into a list that
 * callers read through the getters. In search mode, click positions and the add/delete buttons
 * move or resize the primer spans in the shared ImageData list, checking each change against the
 * limits that apply before the oligo view is reloaded. updatePrimersProperties then evaluates the
 * current pair and rewrites the three-row properties table and the status line.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.bd.gui.PRTopFrame;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.oligoproject.HelpBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.EditSequenceAndManualSearchParameterDlg;
import com.braderen.oligoproject.primer.manager.SYBRPrimerSearchAnaMng;
import com.braderen.oligoproject.sequence.command.CommandManager;
import com.braderen.oligoproject.sequence.data.SequenceDocument;
import com.braderen.oligoproject.sequence.gui.SequenceEditor;
import com.braderen.oligoproject.sequence.manager.SeqEditManager;
import com.braderen.oligoproject.seqview.ImageData;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * The inherited itsOption is set to 0 when OK succeeds and to 1 on Cancel, so the caller can tell
 * the outcome after the dialog closes.
 */
public class EditSequenceAndManualSearchDlg extends PAbstractDlg
{
	private JTabbedPane itsTabbedPane;

	private JLabel itsStatusLabel, itsStatusStringLabel;

	private JLabel itsAccessionLabel;

	private JLabel itsClickInformationLabel;

	private JTextField itsAccessionTextField;

	private JTable itsTable;

	private JButton itsShowPropButton;

	private JButton itsSearchParameterButton;

	/**
	 * Disabled whenever the sense primer already starts at base 1, because one more base to the
	 * left would need position 0, which checkSensePrimer cannot take.
	 */
	JButton itsLeftAddBtn;

	private JButton itsLeftDltBtn;

	/**
	 * Disabled whenever the antisense primer already ends at the last base of the sequence.
	 */
	JButton itsRightAddBtn;

	private JButton itsRightDltBtn;

	/**
	 * Chooses which primer the four add/delete buttons act on: the sense primer when selected, the
	 * antisense primer otherwise. It starts selected.
	 */
	JRadioButton itsSenseRadioButton;

	private JRadioButton itsAntisenseRadioButton;

	/**
	 * In search mode this is the model passed to the constructor; in edit mode it is the SYBR
	 * Green panel's table model. Its first three rows seed the properties table, its column vector
	 * supplies the columns on every rebuild, and setTableHeaders calls initHeaders on it.
	 */
	private PDefaultTableModel itsModel;
	/**
	 * Rows 0, 1 and 2 of itsModel, taken as the sense, antisense and product rows of the
	 * properties table.
	 */
	private Vector itsSenseVec = new Vector();
	private Vector itsAntisenseVec = new Vector();
	private Vector itsProductVec = new Vector();

	private ViewOligoPanel itsViewOligoPanel;
	private TopFrame itsTopFrame;
	private String itsBases;
	private String itsErrorMessage;
	/**
	 * Primer spans in 1-based positions. With two entries (no SNP), entry 0 is the sense primer
	 * and entry 1 the antisense primer; with any other count, entry 1 is sense and entry 2 is
	 * antisense. A sense start is its leftmost base, so it covers start..start+len-1. An antisense
	 * start is its rightmost base, so it covers start-len+1..start. A start of 0 means the primer
	 * is not placed. For example, sense 81/20 covers 81–100 and antisense 230/20 covers 211–230.
	 */
	List itsImageDataList = new ArrayList();
	/**
	 * Result of the last evaluation. Entry 0 is read as the PrimerPair shown in the table, and
	 * search mode starts with the list the caller passed in.
	 */
	private List itsPrimerPropsList = new ArrayList();

	/**
	 * Stays null in edit mode. In search mode it is read fresh in the constructor and replaced
	 * when the parameter dialog is accepted. It supplies the primer length limits, the default
	 * product length and the amplicon range.
	 */
	private SYBRGreenPrimerParams itsSGPParams = null;

	private int itsMinAmpliconLength;
	private int itsMaxAmpliconLength;
	private JTable itsSearchStatusTable;
	/**
	 * 0 selects edit mode and 1 selects manual primer search. Any other value adds the listener
	 * for neither mode, disables no tab, and leaves every tab as an empty panel.
	 */
	private int itsDecisionVariable;
	private SequenceEditor itsSequenceEditor;
	private SeqEditManager itsSeqEditManager;
	private CommandManager itsCommandManager;
	/**
	 * 7 blocks of 10 bases lay out 70 bases on each line of the sequence editor.
	 */
	private static final int BLOCKS_PER_LINE = 7;
	private static final int BASES_PER_BLOCKS = 10;
	private static final int GAP = 1;
	/**
	 * Preferred pixel height of the editor's scroll pane; its width is fixed at 700.
	 */
	public static final int OLIGOPANE_HEIGHT = 416;
	/**
	 * Must match the Annotations tab's position in the add order of setLayout: Sequence is 0,
	 * Annotations is 1 and Manual Primer Search is 2.
	 */
	protected static final int ANNOTATION_TAB_INDEX = 1;
	private JLabel itsAccessionLbl;
	private JLabel itsSeqNameLbl;
	private JLabel itsSeqLengthLbl;
	private JLabel itsGCPerLbl;
	private JLabel itsAuthorLbl;
	/**
	 * Created only by the edit-tab setup, so it stays null in search mode.
	 */
	JTextField itsSeqNameTxt;
	JTextField itsAccessionNoTxt;
	private JTextField itsSeqLengthTxt;
	private JTextField itsGCPerTxt;
	private JTextField itsAuthorTxt;
	private JTextArea itsCommentsTxtArea;
	private JPanel itsButtonPanel;
	JTextField itsAnnotationSeqNameTxt;
	JTextField itsAnnotationAccessionNoTxt;
	private JEditorPane itsOligoEditorPane;
	/**
	 * The first entry of the frame's selected-sequence list. It supplies the sequence number for
	 * database reads, the accession, the length used for end-of-sequence checks, and the SNP
	 * status.
	 */
	SelectedSeqInfo itsSelectedSeqInfo;
	private String itsAuthorName;
	private String itsEditComments;
	/**
	 * Every accession from the sequence module except this sequence's own, which the edit
	 * constructor removes, so saving with the accession unchanged still passes
	 * validateAccessionNo.
	 */
	private List itsExistingAccNoList;
	/**
	 * Filled only when OK succeeds in edit mode, in this order: accession, name, length as text,
	 * bases, author and comments.
	 */
	private List itsEditedSeqInfoList;
	private int itsSeqLength;
	private String itsSeqName;
	private String itsSeqAccNo;

	/**
	 * Help file name built from the looked-up index plus ".htm". It is passed, together with the
	 * index below, to the parameter dialog.
	 */
	private String itsAdvPrimerSearchHelpFile = String
			.valueOf(HelpBundle.getValue("PRIMER_PAIR_ADV_EVAL_HELP_INDEX"))
			+ ".htm";
	private String itsAdvPrimerSearchHelpIndex = HelpBundle
			.getValue("SYBRGREEN_PRIMER_ADV_EVAL_HELP_INDEX");
	private String itsHelpFileName;

	/**
	 * Edit-mode constructor. It loads the bases, definition, comments, accession list and author,
	 * builds the tabs, and then creates the edit and command managers. A database failure is only
	 * printed, so any field after the failing read keeps its default.
	 */
	public EditSequenceAndManualSearchDlg(TopFrame aTopFrame,
			int decisionVariable, String aHelpFileName)
	{

		super(aTopFrame);
		initializeComponents();
		// The cast requires the frame to be a PRTopFrame; the model is used for table headers.
		itsModel = (PDefaultTableModel)
		(((PRTopFrame) aTopFrame).getSYBRGreenPrimerPanel().getTable()
				.getModel());
		itsTopFrame = aTopFrame;
		itsDecisionVariable = decisionVariable;
		itsHelpFileName = aHelpFileName;
		itsEditedSeqInfoList = new ArrayList();

		try
		{
			// Only the first selected sequence is edited, even when several are selected.
			itsSelectedSeqInfo = (SelectedSeqInfo) itsTopFrame
					.getSelectedSeqInfo().get(0);
			itsBases = PApplication.itsSeqModule.getBases(itsSelectedSeqInfo
					.getSeqNo());
			itsSeqName = PApplication.itsSeqModule.getDefinition(itsSelectedSeqInfo
					.getSeqNo());
			itsEditComments = PApplication.itsSeqModule
					.getCommentsOnSeq(itsSelectedSeqInfo.getSeqNo());
			itsExistingAccNoList = PApplication.itsSeqModule.getAccnNoList();
			// The author comes from the first row of the sequence record. next() must move onto
			// that row before getString can read it.
			ResultSet rs = ((BDSequenceModule) PApplication.itsSeqModule)
					.getNSeqRS(itsSelectedSeqInfo.getSeqNo());
			rs.next();
			itsAuthorName = rs.getString("AUTHOR");
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}

		itsSeqAccNo = itsSelectedSeqInfo.getAccNo();
		// Removes this sequence's own accession, so an unchanged accession is not reported as a
		// duplicate on OK.
		itsExistingAccNoList.remove(itsSeqAccNo);
		itsSeqLength = itsSelectedSeqInfo.getSeqLength();

		// set dialog title
		setTitle(MenuBundle.getValue("EDIT_SEQUENCE_DIALOG_TITLE"));
		// setLayout has to run before initSeqEditManager: editSequencePanel creates
		// itsSequenceEditor, and the manager takes that editor's document.
		setLayout();
		setTitle(MenuBundle.getValue("EDIT_SEQUENCE_DIALOG_TITLE"));
		initSeqEditManager();
		initCommandManager();
		pack(760, 680, false);
	}

	/**
	 * Search-mode constructor. The caller supplies the primer spans, the initial status message,
	 * the model whose rows seed the table, and the initial evaluation results.
	 */
	public EditSequenceAndManualSearchDlg(TopFrame aTopFrame,
			int decisionVariable, List imageDataList, String aErrorMessage,
			PDefaultTableModel aModel, List aPrimerPropsList,
			String aHelpFileName)
	{
		super(aTopFrame);
		itsImageDataList = imageDataList;
		initializeComponents();
		itsModel = aModel;
		itsTopFrame = aTopFrame;
		itsDecisionVariable = decisionVariable;
		itsErrorMessage = aErrorMessage;
		itsPrimerPropsList = aPrimerPropsList;
		itsHelpFileName = aHelpFileName;
		itsSelectedSeqInfo = (SelectedSeqInfo) itsTopFrame
				.getSelectedSeqInfo().get(0);
		// Search parameters read fresh for this dialog. The SNP flag and the two avoid flags below
		// are then overridden on this copy.
		itsSGPParams = ((PRTopFrame) itsTopFrame).getSybGreenManager()
				.readSearchPrimerParam();

		// SNP-specific evaluation is switched on only when the selected sequence's SNP status is
		// exactly "Selected".
		if (itsSelectedSeqInfo.getSnpStatus().equals("Selected"))
		{
			itsSGPParams.setSnpSpecificEvaluate(true);
		}
		else
		{
			itsSGPParams.setSnpSpecificEvaluate(false);
		}

		// Both checks are switched off for every evaluation this dialog runs, including after the
		// parameter dialog is accepted, unless that dialog sets them again.
		itsSGPParams.setAvoidCHomology(false);
		itsSGPParams.setAvoidTemplateStruct(false);

		// A failure here is only printed. itsBases then stays null, and both the oligo view load
		// and every substring-based primer check depend on it.
		try
		{
			itsBases = PApplication.itsSeqModule.getBases(itsSelectedSeqInfo
					.getSeqNo());
			itsSeqName = PApplication.itsSeqModule.getDefinition(itsSelectedSeqInfo
					.getSeqNo());
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}

		itsSeqAccNo = itsSelectedSeqInfo.getAccNo();
		// set dialog title
		setTitle(MenuBundle.getValue("MANUAL_PRIMER_SEARCH_TAB"));
		setLayout();
		// Sizes the dialog to 75% of the main frame with integer arithmetic; for example, a
		// 1200×800 frame gives 900×600.
		pack(itsTopFrame.getSize().width * 75 / 100, itsTopFrame.getSize().height * 75 / 100, false);
	}

	/**
	 * Works only after editSequencePanel has created itsSequenceEditor, so only the edit-mode
	 * constructor calls it.
	 */
	public void initSeqEditManager()
	{
		itsSeqEditManager = new SeqEditManager(this,
				itsSequenceEditor.getSequenceDocument());
	}

	private void initCommandManager()
	{
		itsCommandManager = new CommandManager();
	}

	public CommandManager getCommandManager()
	{
		return itsCommandManager;
	}

	public SeqEditManager getSeqEditManager()
	{
		return itsSeqEditManager;
	}

	public SequenceEditor getSequenceEditor()
	{
		return itsSequenceEditor;
	}

	/**
	 * All three tabs are always added, so the tab indices used below and in ANNOTATION_TAB_INDEX
	 * stay fixed whichever mode is active.
	 */
	protected void setLayout()
	{
		// set dialog to use BorderLayout
		setLayout(new BorderLayout());

		itsTabbedPane = new JTabbedPane();
		itsTabbedPane.add(MenuBundle.getValue("SEQUENCE_TAB"),
				createEditSequencePanel());
		itsTabbedPane.add(MenuBundle.getValue("ANNOTATIONS_TAB"),
				createAnnotationsPanel());
		itsTabbedPane.add(MenuBundle.getValue("MANUAL_PRIMER_SEARCH_TAB"),
				createManualPrimerSearchPanel());

		if (itsDecisionVariable == 0)
		{
			// Each time the Annotations tab is shown, it copies the current name and accession
			// from the Sequence tab into its read-only fields, so edits made on the Sequence tab
			// appear there. Caret position 0 shows the start of long text.
			itsTabbedPane.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent e)
				{
					JTabbedPane sourceTabbedPane = (JTabbedPane) e.getSource();
					int index = sourceTabbedPane.getSelectedIndex();
					if (index == ANNOTATION_TAB_INDEX)
					{
						itsAnnotationSeqNameTxt.setText(itsSeqNameTxt.getText());
						itsAnnotationSeqNameTxt.setCaretPosition(0);
						itsAnnotationAccessionNoTxt.setText(itsAccessionNoTxt
								.getText());
						itsAnnotationAccessionNoTxt.setCaretPosition(0);
					}
				}
			});
			itsTabbedPane.setSelectedIndex(0);
			// The manual search tab is only an empty panel in edit mode, so it is disabled.
			itsTabbedPane.setEnabledAt(2, false);
		}
		else if (itsDecisionVariable == 1)
		{
			// Search mode opens directly on the manual search tab and locks out the empty edit
			// tabs.
			itsTabbedPane.setSelectedIndex(2);
			itsTabbedPane.setEnabledAt(0, false);
			itsTabbedPane.setEnabledAt(1, false);
		}
		// add the tabbed panel to the dialog's content panel
		add(itsTabbedPane, BorderLayout.CENTER);
		// The Save/Cancel/Help row sits below the tabs in both modes.
		add(sequenceButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Builds real content only in search mode. Otherwise it returns an empty panel so the tab at
	 * index 2 still exists.
	 */
	protected JPanel createManualPrimerSearchPanel()
	{
		if (itsDecisionVariable == 1)
		{
			initComponentsInManualSearchTab();
			return setLayoutOfManualPrimerSearchPanel();
		}
		else
		{
			return new JPanel();
		}
	}

	protected void initComponentsInManualSearchTab()
	{
		// The amplicon bounds are taken from the parameters as they stand when the tab is built.
		itsMinAmpliconLength = itsSGPParams.getMinProductLenLR();
		itsMaxAmpliconLength = itsSGPParams.getMaxProductLenUR();
		itsViewOligoPanel = new ViewOligoPanel(this);
		// The view is loaded with the bases and spans before clicks are enabled on its sequence
		// panel.
		itsViewOligoPanel.load(itsBases, itsImageDataList);
		itsViewOligoPanel.getSeqViewPanel().setClickFlag(true);

		Vector rowVec1 = new Vector();

		// itsModel must be either empty or have at least three rows; rows 0, 1 and 2 are taken as
		// sense, antisense and product. An empty model starts the table with no rows.
		if (itsModel.getRowDataVector().size() != 0)
		{
			itsSenseVec = (Vector) itsModel.getRowDataVector().get(0); // Sense vector start here.
			itsAntisenseVec = (Vector) itsModel.getRowDataVector().get(1); // AntiSense vector start here.
			itsProductVec = (Vector) itsModel.getRowDataVector().get(2); // Product vector start here.
			rowVec1.addElement(itsSenseVec);
			rowVec1.addElement(itsAntisenseVec);
			rowVec1.addElement(itsProductVec);
		}

		// Every cell's renderer comes from drawCell, which colours the sense and antisense rows.
		itsTable = new JTable(new PDefaultTableModel(rowVec1, itsModel
				.getColVector()))
		{
			// overriding getCellRenderer method
			public TableCellRenderer getCellRenderer(int row, int column)
			{
				return drawCell(row, column);
			}
		};

		// Columns stay in model order, so the index-based widths in setColumnSize always fall on
		// the intended column.
		itsTable.getTableHeader().setReorderingAllowed(false);
		setTableHeaders(itsTable);
		setColumnSize(itsTable);

		itsClickInformationLabel = new JLabel(MenuBundle
				.getValue("CLICK_ON_SEQUENCE_MESSAGE"));
		itsClickInformationLabel.setForeground(Color.blue);

		itsAccessionLabel = new JLabel(MenuBundle.getValue("ACCESSION_NUMBER"));
		itsAccessionTextField = new JTextField(8);
		itsAccessionTextField.setEditable(false);
		// The same first selected sequence that supplied itsSelectedSeqInfo in the constructor.
		SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo) itsTopFrame
				.getSelectedSeqInfo().get(0);

		itsAccessionTextField.setText(selectedSeqInfo.getAccNo());

		itsShowPropButton = new JButton(MenuBundle
				.getValue("ANALYZE_PROPERTIES"));
		itsShowPropButton.setMnemonic('N');
		itsShowPropButton.addActionListener(itsBtnListener);
		// actions() recognizes this button by this command string; the parameters button below is
		// matched the same way.
		itsShowPropButton.setActionCommand(MenuBundle
				.getValue("ANALYZE_PROPERTIES"));
		itsSearchParameterButton = new JButton(MenuBundle
				.getValue("PRIMER_PARAMETRS_LABEL"));
		itsSearchParameterButton.setMnemonic('P');
		itsSearchParameterButton.addActionListener(itsBtnListener);
		itsSearchParameterButton.setActionCommand(MenuBundle
				.getValue("PRIMER_PARAMETRS_LABEL"));

		itsStatusLabel = new JLabel(MenuBundle.getValue("STATUS_LBL"));
		itsStatusStringLabel = new JLabel();
		// Shows the message the caller passed in, in the error colour, until the next evaluation
		// replaces it.
		itsStatusStringLabel.setText(itsErrorMessage);
		itsStatusStringLabel.setForeground(GUIConstants.ERROR_COLOR);

		itsSenseRadioButton = new JRadioButton(MenuBundle
				.getValue("SENSE_RADIO_BTN"), true);
		itsSenseRadioButton.setMnemonic('S');
		itsSenseRadioButton
				.addActionListener(new RadioButtonListener());
		itsAntisenseRadioButton = new JRadioButton(MenuBundle
				.getValue("ANTISENSE_RADIO_BTN"));
		itsAntisenseRadioButton.setMnemonic('A');
		itsAntisenseRadioButton
				.addActionListener(new RadioButtonListener());
		// The group makes sense and antisense mutually exclusive, so exactly one primer is the
		// target of the add/delete buttons.
		ButtonGroup radioBtnGrp = new ButtonGroup();
		radioBtnGrp.add(itsSenseRadioButton);
		radioBtnGrp.add(itsAntisenseRadioButton);

		itsLeftAddBtn = new JButton(MenuBundle.getValue("LEFT_ADD"));
		// Sets the initial state of Left Add: it is disabled when the sense span already starts at
		// base 1. In the SNP layout the sense span is entry 1, not entry 0.
		if (!isSequenceWithSNP())
		{
			if (((ImageData) itsImageDataList.get(0)).getStartPos() == 1)
			{
				itsLeftAddBtn.setEnabled(false);
			}
		}
		else
		{
			if (((ImageData) itsImageDataList.get(1)).getStartPos() == 1)
			{
				itsLeftAddBtn.setEnabled(false);
			}
		}

		// Each of the four length buttons acts on the sense or antisense primer according to the
		// radio selection at the moment it is pressed.
		itsLeftAddBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (itsSenseRadioButton.isSelected())
				{
					addBaseInLeftOfSense();
				}
				else
				{
					addBaseInLeftOfAntisense();
				}
			}
		});
		itsLeftDltBtn = new JButton(MenuBundle.getValue("LEFT_DELETE"));
		itsLeftDltBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (itsSenseRadioButton.isSelected())
				{
					deleteBaseInLeftOfSense();
				}
				else
				{
					deleteBaseInLeftOfAntisense();
				}
			}
		});
		itsRightDltBtn = new JButton(MenuBundle.getValue("RIGHT_DELETE"));
		itsRightDltBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (itsSenseRadioButton.isSelected())
				{
					deleteBaseInRitOfSense();
				}
				else
				{
					deleteBaseInRitOfAntisense();
				}
			}
		});
		itsRightAddBtn = new JButton(MenuBundle.getValue("RIGHT_ADD"));
		itsRightAddBtn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (itsSenseRadioButton.isSelected())
				{
					addBaseInRitOfSense();
				}
				else
				{
					addBaseInRitOfAntisense();
				}
			}
		});

		// Must run after all buttons and radio buttons exist, because it selects a radio button
		// and calls updateButtonState.
		updateImageList();
	}

	/**
	 * Stacks, from top to bottom: the click hint and accession, the oligo view, the strand choice
	 * with length and property buttons, the status line, and the scrollable properties table.
	 */
	protected JPanel setLayoutOfManualPrimerSearchPanel()
	{
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		JPanel accInfoPanel = new JPanel();
		accInfoPanel.setLayout(new BorderLayout());
		accInfoPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 0, 15));
		accInfoPanel.add(itsClickInformationLabel, BorderLayout.WEST);

		JPanel accPanel = new JPanel();
		accPanel.add(itsAccessionLabel);
		accPanel.add(itsAccessionTextField);

		accInfoPanel.add(accPanel, BorderLayout.EAST);
		mainPanel.add(accInfoPanel);

		Dimension d = itsViewOligoPanel.getPreferredSize();
		// Enlarges the view to 6 times its own preferred width and 40 times its preferred height,
		// leaving BoxLayout to fit it into the space available.
		itsViewOligoPanel.setPreferredSize(new Dimension(d.width * 6,
				d.height * 40));
		itsViewOligoPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 15, 10, 15), BorderFactory
						.createRaisedBevelBorder()));

		mainPanel.add(itsViewOligoPanel);

		JPanel propPanel = new JPanel();
		propPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		propPanel.setBorder(BorderFactory.createEmptyBorder(0, 15, 0, 15));
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.Y_AXIS));
		leftPanel.add(itsSenseRadioButton);
		leftPanel.add(itsAntisenseRadioButton);
		propPanel.add(leftPanel);

		JPanel mainMiddlePanel = new JPanel();
		mainMiddlePanel
				.setBorder(BorderFactory.createTitledBorder("Primers Length"));
		mainMiddlePanel.add(itsLeftAddBtn);
		mainMiddlePanel.add(itsLeftDltBtn);
		mainMiddlePanel.add(new JLabel("   "));
		mainMiddlePanel.add(itsShowPropButton);
		mainMiddlePanel.add(new JLabel("   "));
		mainMiddlePanel.add(itsRightDltBtn);
		mainMiddlePanel.add(itsRightAddBtn);
		propPanel.add(mainMiddlePanel);
		propPanel.add(itsSearchParameterButton);

		mainPanel.add(propPanel);

		JPanel statusPanel = new JPanel();
		statusPanel.setLayout(new BoxLayout(statusPanel, BoxLayout.X_AXIS));
		statusPanel.setBorder(BorderFactory.createEmptyBorder(5, 15, 15, 5));
		statusPanel.add(itsStatusLabel);
		statusPanel.add(new JLabel("  "));
		statusPanel.add(itsStatusStringLabel);
		statusPanel.add(Box.createHorizontalGlue());
		mainPanel.add(statusPanel);

		JScrollPane tableSP = new JScrollPane(itsTable);
		tableSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		mainPanel.add(tableSP);
		return mainPanel;
	}

	/**
	 * Creates the Sequence tab's fields. The GC field starts empty and is filled in
	 * editSequencePanel once the editor exists to calculate it.
	 */
	private void initcomponentsInEditSequenceTab()
	{
		itsSeqNameLbl = new JLabel(MenuBundle.getValue("SEQUENCE_NAME"));
		itsSeqNameLbl.setDisplayedMnemonic('N');
		itsSeqNameTxt = new JTextField(itsSeqName);
		itsSeqNameLbl.setLabelFor(itsSeqNameTxt);
		itsSeqNameTxt.setCaretPosition(0);
		itsSeqNameTxt.setColumns(20);

		itsAccessionLbl = new JLabel(MenuBundle.getValue("ACCESSION_#_LBL"));
		itsAccessionLbl.setDisplayedMnemonic('A');
		itsAccessionNoTxt = new JTextField("");
		itsAccessionLbl.setLabelFor(itsAccessionNoTxt);
		itsAccessionNoTxt.setText(itsSeqAccNo);
		itsAccessionNoTxt.setCaretPosition(0);
		itsAccessionNoTxt.setColumns(15);

		itsSeqLengthLbl = new JLabel(MenuBundle.getValue("SEQUENCE_LENGTH"));
		itsSeqLengthTxt = new JTextField("");
		itsSeqLengthTxt.setColumns(7);
		// The initial length comes from SelectedSeqInfo; calculate() later replaces it with the
		// editor's current length.
		itsSeqLengthTxt.setText(itsSeqLength + "");
		itsSeqLengthTxt.setFocusable(false);
		itsSeqLengthTxt.setEditable(false);

		itsGCPerLbl = new JLabel(MenuBundle.getValue("GCPERCENTAGE"));
		itsGCPerTxt = new JTextField("");
		itsGCPerTxt.setPreferredSize(itsSeqLengthTxt.getPreferredSize());
		itsGCPerTxt.setFocusable(false);
		itsGCPerTxt.setEditable(false);

		itsAuthorLbl = new JLabel(MenuBundle.getValue("AUTHOR_LBL"));
		itsAuthorLbl.setDisplayedMnemonic('U');
		itsAuthorTxt = new JTextField(itsAuthorName);
		itsAuthorLbl.setLabelFor(itsAuthorTxt);
		itsAuthorTxt.setCaretPosition(0);
		// The author field takes the accession field's preferred size, so the two line up in the
		// grid.
		itsAuthorTxt.setPreferredSize(itsAccessionNoTxt.getPreferredSize());
	}

	/**
	 * Builds real content only in edit mode. Otherwise it returns an empty panel that keeps tab
	 * index 0.
	 */
	private JPanel createEditSequencePanel()
	{
		if (itsDecisionVariable == 0)
		{
			initcomponentsInEditSequenceTab();
			return editSequencePanel();
		}
		else
		{
			return new JPanel();
		}
	}

	/**
	 * Puts the information panel above the sequence editor and computes the initial GC percentage.
	 * This creates itsSequenceEditor, which initSeqEditManager needs later.
	 */
	private JPanel editSequencePanel()
	{
		JPanel editSeqMainPanel = new JPanel();

		editSeqMainPanel.setLayout(new BoxLayout(editSeqMainPanel,
				BoxLayout.Y_AXIS));

		JPanel seqInfoPanel = sequenceInfoPanel();
		editSeqMainPanel.add(seqInfoPanel);

		JPanel seqEditorPanel = new JPanel();

		SequenceDocument document = new SequenceDocument();
		// An insertion failure is ignored and the editor starts empty. OK then refuses to save,
		// because the sequence length is 0.
		try
		{
			document.insertString(0, itsBases, null);
		}
		catch (Exception e)
		{}

		itsSequenceEditor = new SequenceEditor(itsTopFrame, this, document,
				BLOCKS_PER_LINE, BASES_PER_BLOCKS, GAP);

		JScrollPane thisSP = new JScrollPane(itsSequenceEditor);
		// Simple scroll mode repaints the whole viewport on every scroll instead of copying
		// pixels.
		thisSP.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
		thisSP.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		// One click on a scroll arrow moves the view by one character row of the editor.
		thisSP.getVerticalScrollBar().setUnitIncrement(
				(int) SequenceEditor.itsCharHeight);

		thisSP.setPreferredSize(new Dimension(700, OLIGOPANE_HEIGHT));
		// the editor's scroll pane is added through its viewport's parent
		seqEditorPanel.add(itsSequenceEditor.getParent().getParent());

		// The GC percentage is computed from the editor's document, not from itsBases.
		itsGCPerTxt.setText(itsSequenceEditor.calculateGCPercent());

		editSeqMainPanel.add(seqEditorPanel);

		return editSeqMainPanel;
	}

	/**
	 * Reuses the inherited OK, Cancel and Help buttons; actions() identifies each one by the
	 * action command set here.
	 */
	private JPanel sequenceButtonPanel()
	{
		itsButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		itsButtonPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createRaisedBevelBorder(), BorderFactory
						.createEmptyBorder(10, 10, 10, 10)));

		// The label reads Save & Quit, but the command stays DIALOG_BUTTON_OK, which is what
		// actions() checks.
		itsOkBtn.setText(MenuBundle.getValue("SAVE_QUIT"));
		itsOkBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		// Pressing Enter anywhere in the dialog triggers the save path.
		getRootPane().setDefaultButton(itsOkBtn);
		itsButtonPanel.add(itsOkBtn);

		itsCancelBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
		itsButtonPanel.add(itsCancelBtn);

		itsHelpBtn.setActionCommand(MenuBundle.getValue("DIALOG_BUTTON_HELP"));
		itsButtonPanel.add(itsHelpBtn);

		return itsButtonPanel;
	}

	/**
	 * Four two-row grid columns pair each label with its field: the name and length labels, the
	 * name field and the length/GC fields, the accession and author labels, and the accession and
	 * author fields.
	 */
	private JPanel sequenceInfoPanel()
	{
		JPanel seqInfoPanel = new JPanel();
		seqInfoPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		seqInfoPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("SEQ_INFO_PANEL_TITLE")));

		JPanel nameLblPanel = new JPanel(new GridLayout(2, 1));
		JPanel nameLblLblFirstPanel = new JPanel();
		nameLblLblFirstPanel.add(itsSeqNameLbl);
		nameLblPanel.add(nameLblLblFirstPanel);
		JPanel seqLengthLblPanel = new JPanel();
		seqLengthLblPanel.add(Box.createHorizontalStrut(1));
		seqLengthLblPanel.add(itsSeqLengthLbl);
		nameLblPanel.add(seqLengthLblPanel);
		seqInfoPanel.add(nameLblPanel);

		JPanel seqTextPanel = new JPanel(new GridLayout(2, 1));
		JPanel nameTextFirstPanel = new JPanel();
		nameTextFirstPanel.add(itsSeqNameTxt);
		seqTextPanel.add(nameTextFirstPanel);

		JPanel seqTextLengthPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		// Container.add returns the component it was given, so the length text field itself is
		// added here, not the temporary wrapper panel.
		seqTextLengthPanel.add(new JPanel().add(itsSeqLengthTxt));
		seqTextLengthPanel.add(Box.createHorizontalStrut(2));
		seqTextLengthPanel.add(itsGCPerLbl);
		seqTextLengthPanel.add(Box.createHorizontalStrut(5));
		seqTextLengthPanel.add(itsGCPerTxt);
		seqTextPanel.add(seqTextLengthPanel);

		seqInfoPanel.add(seqTextPanel);

		JPanel accAuthorLblPanel = new JPanel(new GridLayout(2, 1));

		JPanel accFirstLblPanel = new JPanel();
		accFirstLblPanel.add(itsAccessionLbl);
		accAuthorLblPanel.add(accFirstLblPanel);

		JPanel authorSecondLblPanel = new JPanel(new FlowLayout(
				FlowLayout.LEFT));
		authorSecondLblPanel.add(itsAuthorLbl);
		accAuthorLblPanel.add(authorSecondLblPanel);

		seqInfoPanel.add(accAuthorLblPanel);

		JPanel accAuthorTxtPanel = new JPanel(new GridLayout(2, 1));

		JPanel accFirstTxtPanel = new JPanel();
		accFirstTxtPanel.add(itsAccessionNoTxt);
		accAuthorTxtPanel.add(accFirstTxtPanel);

		JPanel accAuthorSecondTxtPanel = new JPanel();
		accAuthorSecondTxtPanel.add(itsAuthorTxt);
		accAuthorTxtPanel.add(accAuthorSecondTxtPanel);

		seqInfoPanel.add(accAuthorTxtPanel);

		return seqInfoPanel;
	}

	/**
	 * Returns false when the typed accession equals any other sequence's accession, ignoring case;
	 * for example, "ab12" matches "AB12". An empty list always gives true.
	 */
	private boolean validateAccessionNo()
	{
		boolean status = true;
		for (int i = 0; i < itsExistingAccNoList.size(); i++)
		{
			if (itsAccessionNoTxt.getText().equalsIgnoreCase(
					(String) itsExistingAccNoList.get(i)))
				status = false;
		}
		return status;
	}

	/**
	 * Builds real content only in edit mode; otherwise it returns an empty panel that keeps tab
	 * index 1.
	 */
	private JPanel createAnnotationsPanel()
	{
		if (itsDecisionVariable == 0)
		{
			initComponentsInAnnotationsTab();
			return annotationsPanel();
		}
		else
		{
			return new JPanel();
		}

	}

	/**
	 * Must run after initcomponentsInEditSequenceTab, because it copies preferred sizes from
	 * itsSeqNameTxt and itsAccessionNoTxt. It also points the two label fields at new labels; the
	 * Sequence tab's labels are already placed and stay there.
	 */
	private void initComponentsInAnnotationsTab()
	{
		itsSeqNameLbl = new JLabel(MenuBundle.getValue("SEQUENCE_NAME"));
		itsSeqNameLbl.setDisplayedMnemonic('N');
		itsAnnotationSeqNameTxt = new JTextField();
		itsSeqNameLbl.setLabelFor(itsAnnotationSeqNameTxt);
		itsAnnotationSeqNameTxt.setPreferredSize(itsSeqNameTxt.getPreferredSize());
		itsAnnotationSeqNameTxt.setBorder(BorderFactory.createBevelBorder(
				BevelBorder.LOWERED));
		itsAnnotationSeqNameTxt.setEditable(false);

		itsAccessionLbl = new JLabel(MenuBundle.getValue("ACCESSION_#_LBL"));
		itsAccessionLbl.setDisplayedMnemonic('A');
		itsAnnotationAccessionNoTxt = new JTextField();
		itsAccessionLbl.setLabelFor(itsAnnotationAccessionNoTxt);
		itsAnnotationAccessionNoTxt.setPreferredSize(itsAccessionNoTxt.getPreferredSize());
		itsAnnotationAccessionNoTxt.setBorder(BorderFactory.createBevelBorder(
				BevelBorder.LOWERED));
		itsAnnotationAccessionNoTxt.setEditable(false);

		// A 27-row, 60-column area showing the comments loaded from the database. Its text is
		// saved as the comments entry on OK.
		itsCommentsTxtArea = new JTextArea(itsEditComments, 27, 60);
		itsCommentsTxtArea.setBorder(BorderFactory.createBevelBorder(
				BevelBorder.LOWERED));
	}

	/**
	 * Shows the read-only name and accession above the scrollable comments area. The tab-change
	 * listener in setLayout refreshes those two fields.
	 */
	private JPanel annotationsPanel()
	{
		JPanel annotationMainPanel = new JPanel();

		annotationMainPanel.setLayout(new BoxLayout(annotationMainPanel,
				BoxLayout.Y_AXIS));

		JPanel seqInfoPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		seqInfoPanel1.setBorder(BorderFactory.createTitledBorder(MenuBundle
				.getValue("SEQ_INFO_PANEL_TITLE")));

		seqInfoPanel1.add(itsSeqNameLbl);
		seqInfoPanel1.add(new JLabel("  "));
		seqInfoPanel1.add(itsAnnotationSeqNameTxt);
		seqInfoPanel1.add(new JLabel("    "));
		seqInfoPanel1.add(itsAccessionLbl);
		seqInfoPanel1.add(new JLabel("   "));
		seqInfoPanel1.add(itsAnnotationAccessionNoTxt);

		annotationMainPanel.add(seqInfoPanel1);

		JPanel seqdescriptionPanel = new JPanel();
		seqdescriptionPanel.add(new JScrollPane(itsCommentsTxtArea,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED));
		annotationMainPanel.add(seqdescriptionPanel);
		annotationMainPanel.add(new JLabel("     "));
		return annotationMainPanel;
	}

	/**
	 * Handles OK, Analyze, Parameters and Cancel by action command. The cast requires the event
	 * source to be a JButton; the radio and length buttons use their own listeners.
	 */
	protected void actions(ActionEvent e)
	{
		if (((JButton) e.getSource()).getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_OK")))
		{
			// In search mode OK only hides the dialog; the caller then reads the results through
			// getPrimerPropertiesList and getErrorMessage.
			if (itsDecisionVariable == 1)
			{
				itsOption = 0;
				this.setVisible(false);
			}
			else
			{
				// An empty accession is refused. The field is reset to the last saved accession
				// and gets the focus back.
				if (itsAccessionNoTxt.getText().equals(""))
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("ACC_NUM_BLANK_ERROR"),
							PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
					itsAccessionNoTxt.setText(itsSeqAccNo);
					itsAccessionNoTxt.grabFocus();
				}
				else
				{
					// A duplicate accession is refused in the same way as an empty one: the field
					// is reset and focused.
					if (!validateAccessionNo())
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("ACCESSION_NUM_ALREADY_EXIST"),
								PApplication.APP_TITLE,
								JOptionPane.ERROR_MESSAGE);
						itsAccessionNoTxt.setText(itsSeqAccNo);
						itsAccessionNoTxt.grabFocus();
					}
					else
					{
						// The length is re-read from the editor document because the bases may
						// have been edited since the dialog opened.
						itsSeqLength = itsSequenceEditor.getSequenceDocument()
								.getSequence().length();
						if (itsSeqLength > 0)
						{
							String editedSequence = itsSequenceEditor
									.getSequenceDocument().getSequence();
							String author = itsAuthorTxt.getText();
							String comments = itsCommentsTxtArea.getText();
							itsSeqName = itsSeqNameTxt.getText();
							itsSeqAccNo = itsAccessionNoTxt.getText();
							// Callers depend on this fixed order, so new entries must not be
							// placed between existing ones.
							itsEditedSeqInfoList.add(itsSeqAccNo);
							itsEditedSeqInfoList.add(itsSeqName);
							itsEditedSeqInfoList.add(itsSequenceEditor
									.getSequenceDocument().getSequence()
									.length()
									+ "");
							itsEditedSeqInfoList.add(editedSequence);
							itsEditedSeqInfoList.add(author);
							itsEditedSeqInfoList.add(comments);
							itsOption = 0;
							this.setVisible(false);
						}
						else
						{
							JOptionPane.showMessageDialog(this, MSGBundle
									.getValue("INVALIDE_BASE_SEQUENCE"),
									PApplication.APP_TITLE,
									JOptionPane.ERROR_MESSAGE);
							itsSequenceEditor.grabFocus();
						}
					}
				}
			}

		}
		else if (((JButton) e.getSource()).getActionCommand().equals(
				MenuBundle.getValue("ANALYZE_PROPERTIES")))
		{
			// Re-evaluates the current primer pair with the current parameters.
			updatePrimersProperties();
		}
		else if (((JButton) e.getSource()).getActionCommand().equals(
				MenuBundle.getValue("PRIMER_PARAMETRS_LABEL")))
		{
			EditSequenceAndManualSearchParameterDlg dlg = new EditSequenceAndManualSearchParameterDlg(
					itsTopFrame, itsSGPParams, isSequenceWithSNP(),
					itsHelpFileName, itsAdvPrimerSearchHelpFile,
					itsAdvPrimerSearchHelpIndex);
			// A return of 0 means the parameter dialog was accepted. Only then are the new
			// parameters adopted and the pair re-evaluated; otherwise the old parameters stay.
			int s = dlg.showDlg();
			if (s == 0)
			{
				itsSGPParams = (SYBRGreenPrimerParams) dlg.getParameters();
				updatePrimersProperties();
			}
		}
		else if (((JButton) e.getSource()).getActionCommand().equals(
				MenuBundle.getValue("DIALOG_BUTTON_CANCEL")))
		{
			// Cancel button
			itsOption = 1;
			dispose();
		}
		// This is a separate if rather than an else branch and reads the event's own command. It
		// still matches only the Help button, because every command checked above differs from the
		// help command.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();

			}
			catch (Exception hex)
			{
				hex.printStackTrace();
			}
		}

	}

	/**
	 * Refreshes the read-only length and GC fields from the editor's current document. It also
	 * updates itsSeqLength, which getEditedLength returns.
	 */
	public void calculate()
	{
		itsSeqLength = itsSequenceEditor.getSequenceDocument().getSequence()
				.length();
		itsSeqLengthTxt.setText(itsSeqLength + "");
		itsGCPerTxt.setText(itsSequenceEditor.calculateGCPercent());
	}

	/**
	 * Calls initHeaders on itsModel, then gives every column of the target table its own
	 * HeaderUnitRenderer. Each header value is the HeaderUnitModel from the table model's column
	 * vector, with its toString as the column identifier. Every column vector entry must be a
	 * HeaderUnitModel.
	 */
	public void setTableHeaders(JTable table)
	{
		itsModel.initHeaders(table.getTableHeader());

		HeaderUnitModel valueModel = null;
		for (int i = 0; i < table.getModel().getColumnCount(); i++)
		{
			HeaderUnitRenderer renderer = new HeaderUnitRenderer();
			renderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			table.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			valueModel = (HeaderUnitModel) ((PDefaultTableModel) table
					.getModel()).getColVector().get(i);
			table.getColumnModel().getColumn(i).setHeaderValue(valueModel);
			table.getColumnModel().getColumn(i).setIdentifier(
					valueModel.toString());
		}
	}

	/**
	 * The table must have at least 13 columns, indexed 0–12. The widths scale with the dialog
	 * font's metrics, not with fixed pixel values.
	 */
	public void setColumnSize(JTable Table)
	{
		int wideWidth, normalWidth;
		TableColumnModel tcm = Table.getColumnModel();

		FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(
				getFont());

		// The pixel width of 19 asterisks is the base for the three text-heavy columns: column 2
		// gets that width plus 60, and columns 0 and 1 slightly less. The width of "99.99" sets
		// the numeric columns 3–12, with small trims.
		String ampWidth = "*******************";
		wideWidth = metrics.stringWidth(ampWidth);
		tcm.getColumn(0).setPreferredWidth(wideWidth - 55);

		tcm.getColumn(1).setPreferredWidth(wideWidth - 70);

		tcm.getColumn(2).setPreferredWidth(wideWidth + 60);

		String GCContent = "99.99";
		normalWidth = metrics.stringWidth(GCContent);
		tcm.getColumn(3).setPreferredWidth(normalWidth);

		tcm.getColumn(4).setPreferredWidth(normalWidth);

		tcm.getColumn(5).setPreferredWidth(normalWidth - 10);

		tcm.getColumn(6).setPreferredWidth(normalWidth - 5);

		tcm.getColumn(7).setPreferredWidth(normalWidth - 5);

		tcm.getColumn(8).setPreferredWidth(normalWidth - 5);

		tcm.getColumn(9).setPreferredWidth(normalWidth - 5);

		tcm.getColumn(10).setPreferredWidth(normalWidth - 5);

		tcm.getColumn(11).setPreferredWidth(normalWidth - 10);
		tcm.getColumn(12).setPreferredWidth(normalWidth - 10);

	}

	public boolean isSenseRadioBtnSelected()
	{
		if (itsSenseRadioButton.isSelected())
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Places or moves a primer at a clicked position, in the same 1-based coordinates as
	 * ImageData. With no primer placed, both are placed at once. Otherwise only the selected
	 * primer moves: the click becomes the sense primer's last base or the antisense primer's first
	 * base.
	 */
	public void updatePrimersWhenClicked(int clickPos)
	{
		if (noPrimerExist())
		{
			if (isSenseRadioBtnSelected())
			{
				updateBothPrimersWhenSenseSelected(clickPos);

			}
			else
			{
				updateBothPrimersWhenAntisenseSelected(clickPos);
			}
		}
		else
		{
			if (isSenseRadioBtnSelected())
			{
				if (!isSequenceWithSNP())
				{
					// The new sense start would be clickPos - len + 1, so a negative difference
					// means a start before base 1 and the click is ignored. With len 20, a click
					// at 15 is ignored and a click at 20 gives start 1, which disables Left Add.
					if (clickPos
							- ((ImageData) itsImageDataList.get(0)).getLength() < 0)
					{
						return;
					}
					if (clickPos
							- ((ImageData) itsImageDataList.get(0)).getLength() == 0)
					{
						itsLeftAddBtn.setEnabled(false);
					}
					else
					{
						updateButtonState(true);
					}
				}
				else
				{
					if (clickPos
							- ((ImageData) itsImageDataList.get(1)).getLength() < 0)
					{
						return;
					}
					if (clickPos
							- ((ImageData) itsImageDataList.get(1)).getLength() == 0)
					{
						itsLeftAddBtn.setEnabled(false);
					}
					else
					{
						updateButtonState(true);
					}
				}
				// updateSenseImage may still refuse the move on overlap or non-ACGT bases, after
				// the button states above have already changed.
				updateSenseImage(clickPos);
			}
			else
			{
				if (!isSequenceWithSNP())
				{
					// The new antisense end would be clickPos + len - 1. With a 500-base sequence
					// and len 20, a click at 481 ends at 500 and disables Right Add, while 482
					// would end at 501 and is ignored.
					if ((clickPos
							+ ((ImageData) itsImageDataList.get(1)).getLength() - 1) == itsSelectedSeqInfo
							.getSeqLength())
					{
						itsRightAddBtn.setEnabled(false);
					}
					else if ((clickPos
							+ ((ImageData) itsImageDataList.get(1)).getLength() - 1) > itsSelectedSeqInfo
							.getSeqLength())
					{
						return;
					}
					else
					{
						updateButtonState(true);

					}
				}
				else
				{
					if ((clickPos
							+ ((ImageData) itsImageDataList.get(2)).getLength() - 1) == itsSelectedSeqInfo
							.getSeqLength())
					{
						itsRightAddBtn.setEnabled(false);
					}
					else if ((clickPos
							+ ((ImageData) itsImageDataList.get(2)).getLength() - 1) > itsSelectedSeqInfo
							.getSeqLength())
					{
						return;
					}
					else
					{
						updateButtonState(true);
					}
				}

				updateAntisenseImage(clickPos);
			}
		}
	}

	/**
	 * Grows the sense primer by one base to the left: the start decreases and the length increases
	 * by one, while the end stays fixed. For example, start 81, length 20 becomes start 80, length
	 * 21, covering 80–100.
	 */
	public void addBaseInLeftOfSense()
	{
		if (!isSequenceWithSNP())
		{
			ImageData senseImageData = (ImageData) itsImageDataList.get(0);
			int newSensePosition = senseImageData.getStartPos() - 1;
			int newSenselength = senseImageData.getLength() + 1;
			boolean isContainAmbigBase = checkSensePrimer(newSensePosition,
					newSenselength);
			if (isContainAmbigBase)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				// Lengthening past getMinLengthUR() is refused with a warning, and the span is
				// left unchanged.
				if (newSenselength > itsSGPParams.getMinLengthUR())
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("PRIMER_LENGTH_WARNING"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					((ImageData) itsImageDataList.get(0))
							.setStartPos(newSensePosition);
					((ImageData) itsImageDataList.get(0))
							.setLength(newSenselength);

					itsViewOligoPanel.load(itsBases, itsImageDataList);
					// Reaching base 1 disables Left Add, so the next left extension cannot ask for
					// position 0.
					if (newSensePosition == 1)
					{
						itsLeftAddBtn.setEnabled(false);
					}
				}
			}
		}
		else
		{
			ImageData senseImageData = (ImageData) itsImageDataList.get(1);
			int newSensePosition = senseImageData.getStartPos() - 1;
			int newSenselength = senseImageData.getLength() + 1;
			boolean isContainAmbigBase = checkSensePrimer(newSensePosition,
					newSenselength);
			if (isContainAmbigBase)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				if (newSenselength > itsSGPParams.getMinLengthUR())
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("PRIMER_LENGTH_WARNING"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					((ImageData) itsImageDataList.get(1))
							.setStartPos(newSensePosition);
					((ImageData) itsImageDataList.get(1))
							.setLength(newSenselength);

					itsViewOligoPanel.load(itsBases, itsImageDataList);
					if (newSensePosition == 1)
					{
						itsLeftAddBtn.setEnabled(false);
					}
				}
			}

		}
	}

	/**
	 * Shrinks the sense primer from the left: the start increases and the length decreases by one.
	 * Left Add is re-enabled first, since the start moves away from base 1.
	 */
	public void deleteBaseInLeftOfSense()
	{
		if (!isSequenceWithSNP())
		{
			itsLeftAddBtn.setEnabled(true);
			ImageData senseImageData = (ImageData) itsImageDataList.get(0);
			int newSensePosition = senseImageData.getStartPos() + 1;
			int newSenselength = senseImageData.getLength() - 1;

			// The new length must be at least getMinLengthLR() + 1. With a value of 18, a 19-base
			// primer cannot shrink to 18.
			if (newSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(0))
						.setStartPos(newSensePosition);
				((ImageData) itsImageDataList.get(0))
						.setLength(newSenselength);

				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}
		}
		else
		{
			itsLeftAddBtn.setEnabled(true);
			ImageData senseImageData = (ImageData) itsImageDataList.get(1);
			int newSensePosition = senseImageData.getStartPos() + 1;
			int newSenselength = senseImageData.getLength() - 1;

			if (newSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(1))
						.setStartPos(newSensePosition);
				((ImageData) itsImageDataList.get(1))
						.setLength(newSenselength);

				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}
		}
	}

	/**
	 * Grows the sense primer by one base at its right end, keeping the start. It is refused when
	 * the current sense end already reaches the base just before the antisense primer's first
	 * base.
	 */
	public void addBaseInRitOfSense()
	{
		if (!isSequenceWithSNP())
		{
			// The sense end is start - 1 + len, and the left side is the antisense start - len,
			// one base before the antisense primer's first base. For example, sense 10/31 ends at
			// 40 and antisense 60/20 begins at 41: 40 >= 40, so the extension would overlap.
			if ((((ImageData) itsImageDataList.get(0)).getStartPos() - 1 + ((ImageData) itsImageDataList
					.get(0)).getLength()) >= (((ImageData) itsImageDataList
					.get(1)).getStartPos() - ((ImageData) itsImageDataList
					.get(1)).getLength()))
			{
				// Primers Overlap Warning
				JOptionPane
						.showMessageDialog(itsTopFrame, MSGBundle
								.getValue("PRIMERS_OVERLAPPING_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
			}

			else
			{
				ImageData senseImageData = (ImageData) itsImageDataList.get(0);
				int newSenselength = senseImageData.getLength() + 1;

				boolean isContainAmbigBase = checkSensePrimer(senseImageData
						.getStartPos(), newSenselength);
				if (isContainAmbigBase)
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("CONTAIN_AMBIGIOUS_BASE"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					if (newSenselength > itsSGPParams.getMinLengthUR())
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("PRIMER_LENGTH_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(0))
								.setLength(newSenselength);
						itsViewOligoPanel.load(itsBases, itsImageDataList);
					}
				}
			}

		}
		else
		{
			if ((((ImageData) itsImageDataList.get(1)).getStartPos() - 1 + ((ImageData) itsImageDataList
					.get(1)).getLength()) >= (((ImageData) itsImageDataList
					.get(2)).getStartPos() - ((ImageData) itsImageDataList
					.get(2)).getLength()))
			{
				// Primers Overlap Warning
				JOptionPane
						.showMessageDialog(itsTopFrame, MSGBundle
								.getValue("PRIMERS_OVERLAPPING_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
			}

			else
			{
				ImageData senseImageData = (ImageData) itsImageDataList.get(1);
				int newSenselength = senseImageData.getLength() + 1;

				boolean isContainAmbigBase = checkSensePrimer(senseImageData
						.getStartPos(), newSenselength);
				if (isContainAmbigBase)
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("CONTAIN_AMBIGIOUS_BASE"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					if (newSenselength > itsSGPParams.getMinLengthUR())
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("PRIMER_LENGTH_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(1))
								.setLength(newSenselength);
						itsViewOligoPanel.load(itsBases, itsImageDataList);
					}
				}
			}

		}

	}

	/**
	 * Shrinks the sense primer from its right end, keeping the start, under the same
	 * minimum-length rule as the left deletion.
	 */
	public void deleteBaseInRitOfSense()
	{
		if (!isSequenceWithSNP())
		{
			ImageData senseImageData = (ImageData) itsImageDataList.get(0);
			int newSenselength = senseImageData.getLength() - 1;

			if (newSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(0))
						.setLength(newSenselength);
				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}
		}
		else
		{
			ImageData senseImageData = (ImageData) itsImageDataList.get(1);
			int newSenselength = senseImageData.getLength() - 1;

			if (newSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(1))
						.setLength(newSenselength);
				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}
		}

	}

	/**
	 * Moves the sense primer so that it ends at the clicked base, keeping its length. If the
	 * antisense primer is not placed yet, both primers are placed instead.
	 */
	public void updateSenseImage(int clickPos)
	{
		if (!isSequenceWithSNP())
		{
			if (((ImageData) itsImageDataList.get(1)).getStartPos() != 0)
			{
				// The click is refused when it lies at or right of the antisense primer's first
				// base. For antisense 230/20 that first base is 211, so any click from 211 on
				// warns of overlap.
				if (clickPos >= ((ImageData) itsImageDataList.get(1))
						.getStartPos()
						- ((ImageData) itsImageDataList.get(1)).getLength() + 1)
				{
					// Primers Overlap Warning
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("PRIMERS_OVERLAPPING_WARNING"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					boolean isContainAmbigBase = checkSensePrimer(clickPos
							- ((ImageData) itsImageDataList.get(0)).getLength()
							+ 1, ((ImageData) itsImageDataList.get(0))
							.getLength());
					if (isContainAmbigBase)
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("CONTAIN_AMBIGIOUS_BASE"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(0))
								.setStartPos(clickPos
										- ((ImageData) itsImageDataList.get(0))
												.getLength() + 1);
						itsViewOligoPanel.load(itsBases, itsImageDataList);
						// Each accepted move re-evaluates the pair immediately, so the table and
						// status always match the view.
						updatePrimersProperties();
					}
				}
			}
			else
			{
				updateBothPrimersWhenSenseSelected(clickPos);
			}
		}
		else
		{
			if (((ImageData) itsImageDataList.get(2)).getStartPos() != 0)
			{
				if (clickPos >= ((ImageData) itsImageDataList.get(2))
						.getStartPos()
						- ((ImageData) itsImageDataList.get(2)).getLength() + 1)
				{
					// Primers Overlap Warning
					JOptionPane.showMessageDialog(itsTopFrame, MSGBundle
							.getValue("PRIMERS_OVERLAPPING_WARNING"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					boolean isContainAmbigBase = checkSensePrimer(clickPos
							- ((ImageData) itsImageDataList.get(1)).getLength()
							+ 1, ((ImageData) itsImageDataList.get(1))
							.getLength());
					if (isContainAmbigBase)
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("CONTAIN_AMBIGIOUS_BASE"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(1))
								.setStartPos(clickPos
										- ((ImageData) itsImageDataList.get(1))
												.getLength() + 1);
						itsViewOligoPanel.load(itsBases, itsImageDataList);
						updatePrimersProperties();
					}
				}
			}
			else
			{
				updateBothPrimersWhenSenseSelected(clickPos);
			}
		}

	}

	/**
	 * Grows the antisense primer one base to the left, keeping its right end; only its length
	 * changes. It uses the same gap test as the sense right-extension, because both close the same
	 * gap between the primers.
	 */
	public void addBaseInLeftOfAntisense()
	{
		if (!isSequenceWithSNP())
		{
			if ((((ImageData) itsImageDataList.get(0)).getStartPos() - 1 + ((ImageData) itsImageDataList
					.get(0)).getLength()) >= (((ImageData) itsImageDataList
					.get(1)).getStartPos() - ((ImageData) itsImageDataList
					.get(1)).getLength()))
			{
				// Primers Overlap Warning
				JOptionPane
						.showMessageDialog(itsTopFrame, MSGBundle
								.getValue("PRIMERS_OVERLAPPING_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
			}

			else
			{
				ImageData antiSenseImageData = (ImageData) itsImageDataList
						.get(1);
				int newAntiSenselength = antiSenseImageData.getLength() + 1;

				// Checks the widened span: the new first base is end - newLen + 1, so with end 230
				// and a new length of 21 the check covers 210–230.
				boolean isContainAmbigBase = checkAntisensePrimer(
						antiSenseImageData.getStartPos() - newAntiSenselength
								+ 1, newAntiSenselength);
				if (isContainAmbigBase)
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("CONTAIN_AMBIGIOUS_BASE"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					if (newAntiSenselength > itsSGPParams.getMinLengthUR())
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("PRIMER_LENGTH_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(1))
								.setLength(newAntiSenselength);
						itsViewOligoPanel.load(itsBases, itsImageDataList);
					}
				}
			}

		}
		else
		{
			if ((((ImageData) itsImageDataList.get(1)).getStartPos() - 1 + ((ImageData) itsImageDataList
					.get(1)).getLength()) >= (((ImageData) itsImageDataList
					.get(2)).getStartPos() - ((ImageData) itsImageDataList
					.get(2)).getLength()))
			{
				// Primers Overlap Warning
				JOptionPane
						.showMessageDialog(itsTopFrame, MSGBundle
								.getValue("PRIMERS_OVERLAPPING_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
			}

			else
			{
				ImageData antiSenseImageData = (ImageData) itsImageDataList
						.get(2);
				int newAntiSenselength = antiSenseImageData.getLength() + 1;

				boolean isContainAmbigBase = checkAntisensePrimer(
						antiSenseImageData.getStartPos() - newAntiSenselength
								+ 1, newAntiSenselength);
				if (isContainAmbigBase)
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("CONTAIN_AMBIGIOUS_BASE"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					if (newAntiSenselength > itsSGPParams.getMinLengthUR())
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("PRIMER_LENGTH_WARNING"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(2))
								.setLength(newAntiSenselength);
					}
				}
			}
			// In this layout the view is reloaded whether or not the extension was accepted.
			itsViewOligoPanel.load(itsBases, itsImageDataList);

		}
	}

	/**
	 * Shrinks the antisense primer from its left side, keeping its right end. It re-enables Left
	 * Add and applies the same minimum-length rule as the sense deletions.
	 */
	public void deleteBaseInLeftOfAntisense()
	{
		if (!isSequenceWithSNP())
		{
			itsLeftAddBtn.setEnabled(true);
			ImageData antiSenseImageData = (ImageData) itsImageDataList.get(1);
			int newAntiSenselength = antiSenseImageData.getLength() - 1;
			if (newAntiSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(1))
						.setLength(newAntiSenselength);
				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}

		}
		else
		{
			itsLeftAddBtn.setEnabled(true);
			ImageData antiSenseImageData = (ImageData) itsImageDataList.get(2);
			int newAntiSenselength = antiSenseImageData.getLength() - 1;

			if (newAntiSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(2))
						.setLength(newAntiSenselength);
				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}
		}

	}

	/**
	 * Grows the antisense primer one base to the right: both its end and its length increase by
	 * one, so its first base stays put. Right Add is disabled once the new end reaches the
	 * sequence length.
	 */
	public void addBaseInRitOfAntisense()
	{
		if (!isSequenceWithSNP())
		{
			ImageData antiSenseImageData = (ImageData) itsImageDataList.get(1);
			int newAntiSenselength = antiSenseImageData.getLength() + 1;
			int newAntiSensePosition = antiSenseImageData.getStartPos() + 1;

			boolean isContainAmbigBase = checkAntisensePrimer(
					newAntiSensePosition - newAntiSenselength + 1,
					newAntiSenselength);
			if (isContainAmbigBase)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				if (newAntiSenselength > itsSGPParams.getMinLengthUR())
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("PRIMER_LENGTH_WARNING"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					((ImageData) itsImageDataList.get(1))
							.setStartPos(newAntiSensePosition);
					((ImageData) itsImageDataList.get(1))
							.setLength(newAntiSenselength);

					itsViewOligoPanel.load(itsBases, itsImageDataList);

					if (newAntiSensePosition >= itsSelectedSeqInfo.getSeqLength())
					{
						itsRightAddBtn.setEnabled(false);
					}
				}

			}
		}
		else
		{
			ImageData antiSenseImageData = (ImageData) itsImageDataList.get(2);
			int newAntiSenselength = antiSenseImageData.getLength() + 1;
			int newAntiSensePosition = antiSenseImageData.getStartPos() + 1;

			boolean isContainAmbigBase = checkAntisensePrimer(
					newAntiSensePosition - newAntiSenselength + 1,
					newAntiSenselength);
			if (isContainAmbigBase)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				if (newAntiSenselength > itsSGPParams.getMinLengthUR())
				{
					JOptionPane.showMessageDialog(this, MSGBundle
							.getValue("PRIMER_LENGTH_WARNING"),
							PApplication.APP_TITLE,
							JOptionPane.WARNING_MESSAGE);
				}
				else
				{
					((ImageData) itsImageDataList.get(2))
							.setStartPos(newAntiSensePosition);
					((ImageData) itsImageDataList.get(2))
							.setLength(newAntiSenselength);

					itsViewOligoPanel.load(itsBases, itsImageDataList);

					if (newAntiSensePosition >= itsSelectedSeqInfo.getSeqLength())
					{
						itsRightAddBtn.setEnabled(false);
					}
				}

			}
		}

	}

	/**
	 * Shrinks the antisense primer from its right end: both its end and its length decrease by
	 * one. Right Add is re-enabled because the end moves away from the sequence end.
	 */
	public void deleteBaseInRitOfAntisense()
	{
		if (!isSequenceWithSNP())
		{
			itsRightAddBtn.setEnabled(true);
			ImageData antiSenseImageData = (ImageData) itsImageDataList.get(1);
			int newAntiSenselength = antiSenseImageData.getLength() - 1;
			int newAntiSensePosition = antiSenseImageData.getStartPos() - 1;
			if (newAntiSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(1))
						.setStartPos(newAntiSensePosition);
				((ImageData) itsImageDataList.get(1))
						.setLength(newAntiSenselength);
				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}

		}
		else
		{
			itsRightAddBtn.setEnabled(true);
			ImageData antiSenseImageData = (ImageData) itsImageDataList.get(2);
			int newAntiSenselength = antiSenseImageData.getLength() - 1;
			int newAntiSensePosition = antiSenseImageData.getStartPos() - 1;
			if (newAntiSenselength < itsSGPParams.getMinLengthLR() + 1)
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("PRIMER_LENGTH_WARNING"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
			else
			{
				((ImageData) itsImageDataList.get(2))
						.setStartPos(newAntiSensePosition);
				((ImageData) itsImageDataList.get(2))
						.setLength(newAntiSenselength);
				itsViewOligoPanel.load(itsBases, itsImageDataList);
			}

		}
	}

	/**
	 * Moves the antisense primer so that it begins at the clicked base, keeping its length. If the
	 * sense primer is not placed yet, both primers are placed instead.
	 */
	public void updateAntisenseImage(int clickPos)
	{
		if (!isSequenceWithSNP())
		{
			if (((ImageData) itsImageDataList.get(0)).getStartPos() != 0)
			{
				// The click is refused when it is at or left of the sense primer's last base
				// (start - 1 + len). For sense 81/20, which ends at 100, any click up to 100 is
				// refused.
				if ((((ImageData) itsImageDataList.get(0)).getStartPos() - 1 + ((ImageData) itsImageDataList
						.get(0)).getLength()) >= clickPos)
				{
					// Primers Overlap Warning
					JOptionPane
							.showMessageDialog(itsTopFrame,
									MSGBundle
											.getValue("PRIMERS_OVERLAPPING_WARNING"),
									PApplication.APP_TITLE,
									JOptionPane.WARNING_MESSAGE);
				}
				else
				{

					// Checks clickPos..clickPos+len-1, the span the antisense primer will cover.
					// Its stored end is then set to clickPos + len - 1.
					boolean isContainAmbigBase = checkAntisensePrimer(clickPos,
							((ImageData) itsImageDataList.get(1)).getLength());
					if (isContainAmbigBase)
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("CONTAIN_AMBIGIOUS_BASE"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(1))
								.setStartPos(clickPos
										+ ((ImageData) itsImageDataList.get(1))
												.getLength() - 1);
						itsViewOligoPanel.load(itsBases, itsImageDataList);
						updatePrimersProperties();
					}
				}
			}
			else
			{
				updateBothPrimersWhenAntisenseSelected(clickPos);
			}
		}
		else
		{
			if (((ImageData) itsImageDataList.get(1)).getStartPos() != 0)
			{
				if ((((ImageData) itsImageDataList.get(1)).getStartPos() - 1 + ((ImageData) itsImageDataList
						.get(1)).getLength()) >= clickPos)
				{
					// Primers Overlap Warning
					JOptionPane
							.showMessageDialog(itsTopFrame,
									MSGBundle
											.getValue("PRIMERS_OVERLAPPING_WARNING"),
									PApplication.APP_TITLE,
									JOptionPane.WARNING_MESSAGE);
				}
				else
				{

					boolean isContainAmbigBase = checkAntisensePrimer(clickPos,
							((ImageData) itsImageDataList.get(2)).getLength());
					if (isContainAmbigBase)
					{
						JOptionPane.showMessageDialog(this, MSGBundle
								.getValue("CONTAIN_AMBIGIOUS_BASE"),
								PApplication.APP_TITLE,
								JOptionPane.WARNING_MESSAGE);
					}
					else
					{
						((ImageData) itsImageDataList.get(2))
								.setStartPos(clickPos
										+ ((ImageData) itsImageDataList.get(2))
												.getLength() - 1);
						itsViewOligoPanel.load(itsBases, itsImageDataList);
						updatePrimersProperties();
					}
				}
			}
			else
			{
				updateBothPrimersWhenAntisenseSelected(clickPos);
			}
		}

	}

	/**
	 * Places both primers from a click taken as the sense primer's last base. The product span
	 * from the sense start to the antisense end is the smaller of the default product length and
	 * the sequence length - clickPos + the length of entry 1. For example, with a 500-base
	 * sequence, clickPos 100, lengths 20/20 and a default of 150, the span is 150: sense 81–100
	 * and antisense 211–230, stored as end 230.
	 */
	public void updateBothPrimersWhenSenseSelected(int clickPos)
	{
		boolean isContainAmbigBase = false;
		int length = Math.min(itsSGPParams.getMinProductLenDefault(),
				(itsSelectedSeqInfo.getSeqLength()) - clickPos
						+ ((ImageData) itsImageDataList.get(1)).getLength());
		if (!isSequenceWithSNP())
		{
			if (clickPos - ((ImageData) itsImageDataList.get(0)).getLength() < 0)
			{
				return;
			}
			// The span must at least hold both primers side by side; otherwise the click is
			// ignored.
			if (length < ((ImageData) itsImageDataList.get(0)).getLength()
					+ ((ImageData) itsImageDataList.get(1)).getLength())
			{
				return;
			}
			isContainAmbigBase = checkSensePrimer(clickPos
					- ((ImageData) itsImageDataList.get(0)).getLength() + 1,
					((ImageData) itsImageDataList.get(0)).getLength());
			// The antisense check runs only when the sense span is clean. Either failure produces
			// the same single warning below.
			boolean isAntisensePrimerAmbigous = !isContainAmbigBase && checkAntisensePrimer(clickPos
					- ((ImageData) itsImageDataList.get(0)).getLength() + 1
					+ length
					- ((ImageData) itsImageDataList.get(1)).getLength(),
					((ImageData) itsImageDataList.get(1)).getLength());
			if ((!isContainAmbigBase) && (!isAntisensePrimerAmbigous))
			{
				((ImageData) itsImageDataList.get(0)).setStartPos(clickPos
						- ((ImageData) itsImageDataList.get(0)).getLength() + 1);
				((ImageData) itsImageDataList.get(1))
						.setStartPos(((ImageData) itsImageDataList.get(0))
								.getStartPos()
								+ length - 1);
				updateButtonState(true);

				// Only one of the two button limits is applied: Right Add is checked only when the
				// sense primer does not start at base 1.
				if (((ImageData) itsImageDataList.get(0)).getStartPos() == 1)
				{
					itsLeftAddBtn.setEnabled(false);
				}
				else if (((ImageData) itsImageDataList.get(1)).getStartPos() == itsSelectedSeqInfo
						.getSeqLength())
				{
					itsRightAddBtn.setEnabled(false);
				}
				itsViewOligoPanel.load(itsBases, itsImageDataList);
				updatePrimersProperties();
			}
			else
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
		}
		else
		{
			if (clickPos - ((ImageData) itsImageDataList.get(1)).getLength() < 0)
			{
				return;
			}
			if (length < ((ImageData) itsImageDataList.get(1)).getLength()
					+ ((ImageData) itsImageDataList.get(2)).getLength())
			{
				return;
			}
			isContainAmbigBase = checkSensePrimer(clickPos
					- ((ImageData) itsImageDataList.get(1)).getLength() + 1,
					((ImageData) itsImageDataList.get(1)).getLength());
			boolean isAntisensePrimerAmbigous = !isContainAmbigBase && checkAntisensePrimer(clickPos
					- ((ImageData) itsImageDataList.get(1)).getLength() + 1
					+ length
					- ((ImageData) itsImageDataList.get(2)).getLength(),
					((ImageData) itsImageDataList.get(2)).getLength());
			if ((!isContainAmbigBase) && (!isAntisensePrimerAmbigous))
			{
				((ImageData) itsImageDataList.get(1)).setStartPos(clickPos
						- ((ImageData) itsImageDataList.get(1)).getLength() + 1);
				((ImageData) itsImageDataList.get(2))
						.setStartPos(((ImageData) itsImageDataList.get(1))
								.getStartPos()
								+ length - 1);
				updateButtonState(true);

				if (((ImageData) itsImageDataList.get(1)).getStartPos() == 1)
				{
					itsLeftAddBtn.setEnabled(false);
				}
				else if (((ImageData) itsImageDataList.get(2)).getStartPos() == itsSelectedSeqInfo
						.getSeqLength())
				{
					itsRightAddBtn.setEnabled(false);
				}
				itsViewOligoPanel.load(itsBases, itsImageDataList);
				updatePrimersProperties();
			}
			else
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}

		}
	}

	/**
	 * Places both primers from a click taken as the antisense primer's first base. The span is the
	 * smaller of the default product length and clickPos + len - 1, which is the antisense end, so
	 * the sense start can never fall below 1. For example, with clickPos 300, length 20 and a
	 * default of 150, the antisense covers 300–319 and the sense starts at 170.
	 */
	public void updateBothPrimersWhenAntisenseSelected(int clickPos)
	{
		boolean isContainAmbigBase = false;
		int length = Math.min(itsSGPParams.getMinProductLenDefault(), clickPos
				+ ((ImageData) itsImageDataList.get(1)).getLength() - 1);
		if (!isSequenceWithSNP())
		{
			// A click so close to the end that the antisense primer would run past the last base
			// is ignored.
			if ((clickPos + ((ImageData) itsImageDataList.get(1)).getLength() - 1) > itsSelectedSeqInfo
					.getSeqLength())
			{
				return;
			}
			if (length < ((ImageData) itsImageDataList.get(0)).getLength()
					+ ((ImageData) itsImageDataList.get(1)).getLength())
			{
				return;
			}
			isContainAmbigBase = checkSensePrimer(clickPos
					+ ((ImageData) itsImageDataList.get(1)).getLength()
					- length, ((ImageData) itsImageDataList.get(0)).getLength());
			boolean isAntisensePrimerAmbigous = !isContainAmbigBase && checkAntisensePrimer(clickPos,
					((ImageData) itsImageDataList.get(1)).getLength());
			if ((!isContainAmbigBase) && (!isAntisensePrimerAmbigous))
			{
				((ImageData) itsImageDataList.get(1)).setStartPos(clickPos
						+ ((ImageData) itsImageDataList.get(1)).getLength() - 1);
				((ImageData) itsImageDataList.get(0))
						.setStartPos(((ImageData) itsImageDataList.get(1))
								.getStartPos()
								- length + 1);
				updateButtonState(true);

				if (((ImageData) itsImageDataList.get(0)).getStartPos() == 1)
				{
					itsLeftAddBtn.setEnabled(false);
				}
				else if (((ImageData) itsImageDataList.get(1)).getStartPos() == itsSelectedSeqInfo
						.getSeqLength())
				{
					itsRightAddBtn.setEnabled(false);
				}
				itsViewOligoPanel.load(itsBases, itsImageDataList);
				updatePrimersProperties();
			}
			else
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
		}
		else
		{
			if ((clickPos + ((ImageData) itsImageDataList.get(2)).getLength() - 1) > itsSelectedSeqInfo
					.getSeqLength())
			{
				return;
			}
			if (length < ((ImageData) itsImageDataList.get(1)).getLength()
					+ ((ImageData) itsImageDataList.get(2)).getLength())
			{
				return;
			}
			isContainAmbigBase = checkSensePrimer(clickPos
					+ ((ImageData) itsImageDataList.get(2)).getLength()
					- length, ((ImageData) itsImageDataList.get(1)).getLength());
			boolean isAntisensePrimerAmbigous = !isContainAmbigBase && checkAntisensePrimer(clickPos,
					((ImageData) itsImageDataList.get(2)).getLength());

			if ((!isContainAmbigBase) && (!isAntisensePrimerAmbigous))
			{
				((ImageData) itsImageDataList.get(2)).setStartPos(clickPos
						+ ((ImageData) itsImageDataList.get(2)).getLength() - 1);
				((ImageData) itsImageDataList.get(1))
						.setStartPos(((ImageData) itsImageDataList.get(2))
								.getStartPos()
								- length + 1);
				updateButtonState(true);

				if (((ImageData) itsImageDataList.get(1)).getStartPos() == 1)
				{
					itsLeftAddBtn.setEnabled(false);
				}
				else if (((ImageData) itsImageDataList.get(2)).getStartPos() == itsSelectedSeqInfo
						.getSeqLength())
				{
					itsRightAddBtn.setEnabled(false);
				}
				itsViewOligoPanel.load(itsBases, itsImageDataList);
				updatePrimersProperties();
			}
			else
			{
				JOptionPane.showMessageDialog(this, MSGBundle
						.getValue("CONTAIN_AMBIGIOUS_BASE"),
						PApplication.APP_TITLE, JOptionPane.WARNING_MESSAGE);
			}
		}

	}

	/**
	 * Evaluates the current pair and rebuilds the properties table. It takes the two primer
	 * strings from itsBases, builds Primer objects and manual parameters, runs the SYBR
	 * evaluation, and writes its warning, or an amplicon-range error, to the status line. Both
	 * primers must be placed, with spans inside itsBases; otherwise substring throws.
	 */
	public void updatePrimersProperties()
	{
		Vector rows = new Vector();
		String senseBases = null;
		String antisenseBases = null;
		int sensePos;
		int senseLen;
		int antisensePos;
		int antisenseLen;
		if (!isSequenceWithSNP())
		{
			// Converts the 1-based sense start to the 0-based index that substring and the Primer
			// object use.
			sensePos = ((ImageData) itsImageDataList.get(0)).getStartPos() - 1;
			senseLen = ((ImageData) itsImageDataList.get(0)).getLength();
			senseBases = itsBases.substring(sensePos, sensePos + senseLen);

			antisensePos = ((ImageData) itsImageDataList.get(1)).getStartPos();
			antisenseLen = ((ImageData) itsImageDataList.get(1)).getLength();
			// The antisense end is 1-based, so [end - len, end) in 0-based indices is exactly its
			// span.
			antisenseBases = itsBases.substring(antisensePos - antisenseLen, antisensePos);
		}
		else
		{
			sensePos = ((ImageData) itsImageDataList.get(1)).getStartPos() - 1;
			senseLen = ((ImageData) itsImageDataList.get(1)).getLength();
			senseBases = itsBases.substring(sensePos, sensePos + senseLen);

			antisensePos = ((ImageData) itsImageDataList.get(2)).getStartPos();
			antisenseLen = ((ImageData) itsImageDataList.get(2)).getLength();
			antisenseBases = itsBases.substring(antisensePos - antisenseLen, antisensePos);
		}

		// The antisense primer's bases are the reverse complement of its top-strand span.
		String[] basesArray =
		{ senseBases, SequenceUtil.reverseComplement(antisenseBases) };
		itsSearchStatusTable = itsTopFrame.getSearchStatusTable();
		List selectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
		ReactionConditions rc = itsTopFrame.getApp().getReactionConditions();
		ManualPrimerParams manualPrimerParams = new ManualPrimerParams(
				itsSGPParams, basesArray);
		SearchProgressModel progressMod = new SearchProgressModel(
				BDMenuBundle.getValue("PRIMER_SEARCHPROGRESS_LBL"));
		Primer sensePrimer = new Primer();
		sensePrimer.setStartPos(sensePos);
		sensePrimer.setBases(basesArray[0]);
		sensePrimer.setLength(senseLen);
		sensePrimer.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
		Primer antiSensePrimer = new Primer();
		// The antisense Primer's start is its 0-based first base on the top strand, not its stored
		// end.
		antiSensePrimer.setStartPos(antisensePos - antisenseLen);
		antiSensePrimer.setBases(basesArray[1]);
		antiSensePrimer.setLength(antisenseLen);
		antiSensePrimer.setOrientation(MenuBundle.getValue("SAME_ORIENTATION"));
		SYBRPrimerSearchAnaMng sybAnaMngr = new SYBRPrimerSearchAnaMng(
				selectedSeqInfoList, progressMod, rc, itsSearchStatusTable
						.getModel(), 7, manualPrimerParams);
		itsPrimerPropsList = sybAnaMngr.evaluatePrimerForManualSearch(
				sensePrimer, antiSensePrimer);
		itsErrorMessage = sybAnaMngr.getWarningString();
		itsStatusStringLabel.setText(itsErrorMessage);
		// Only the first evaluated pair is shown.
		PrimerPair primerPairs = (PrimerPair) itsPrimerPropsList.get(0);

		// The amplicon range is checked only when the evaluation gave no warning, so a warning
		// takes precedence. For example, with a range of 80–150, a 200-base product reports the
		// range error.
		if (itsErrorMessage == null || itsErrorMessage.trim().length() == 0)
		{
			if (primerPairs.getProdLength() > manualPrimerParams.getMaxProductLen()
					|| primerPairs.getProdLength() < manualPrimerParams
							.getMinProductLen())
			{
				itsErrorMessage = MSGBundle
						.getValue("MANUAL_PRIMER_SEARCH_AMPLICON_LENGTH_RANGE_ERR");

				itsStatusStringLabel.setText(itsErrorMessage);
			}
		}

		// Each row has 13 cells matching columns 0–12: name, rating, bases, start, length, Tm,
		// GC%, the lower of the two hairpin values, the lower of the two dimer values, run length,
		// GC clamp, and two blanks.
		Vector tempSenseVect = new Vector();
		tempSenseVect.addElement("Sense");
		tempSenseVect.addElement(SequenceUtil.formatFloat(primerPairs.getSensePrimer()
				.getRating()));
		tempSenseVect.addElement(primerPairs.getSensePrimer().getBases());
		tempSenseVect.addElement(SequenceUtil.formatInt(primerPairs.getSensePrimer()
						.getstartPos()));
		tempSenseVect.addElement(SequenceUtil.formatInt(primerPairs.getSensePrimer()
						.getLength()));
		tempSenseVect.addElement(SequenceUtil.formatFloat(primerPairs.getSensePrimer().getTm()));
		tempSenseVect
				.addElement(SequenceUtil.formatFloat(primerPairs.getSensePrimer().getGCPer()));
		tempSenseVect.addElement(SequenceUtil.formatFloat(Math.min(primerPairs.getSensePrimer()
				.getHPDg3End(), primerPairs.getSensePrimer().getHPDgIntr())));
		tempSenseVect
				.addElement(SequenceUtil.formatFloat(Math.min(primerPairs.getSensePrimer()
								.getDimerDg3End(), primerPairs.getSensePrimer()
								.getDimerDgIntr())));
		tempSenseVect.addElement(SequenceUtil.formatInt(primerPairs.getSensePrimer()
				.getRunLength()));
		tempSenseVect.addElement(SequenceUtil.formatInt(primerPairs.getSensePrimer()
				.getGCClamp()));
		tempSenseVect.addElement("");
		tempSenseVect.addElement("");

		Vector tempAntisenseVect = new Vector();
		tempAntisenseVect.addElement("AntiSense");
		tempAntisenseVect.addElement(SequenceUtil.formatFloat(primerPairs
				.getAntiSensePrimer().getRating()));
		tempAntisenseVect.addElement(primerPairs.getAntiSensePrimer()
				.getBases());
		tempAntisenseVect.addElement(SequenceUtil.formatInt(primerPairs.getAntiSensePrimer()
						.getstartPos()));
		tempAntisenseVect.addElement(SequenceUtil.formatInt(primerPairs.getAntiSensePrimer()
						.getLength()));
		tempAntisenseVect.addElement(SequenceUtil.formatFloat(primerPairs
				.getAntiSensePrimer().getTm()));
		tempAntisenseVect.addElement(SequenceUtil.formatFloat(primerPairs
				.getAntiSensePrimer().getGCPer()));
		tempAntisenseVect.addElement(SequenceUtil.formatFloat(Math.min(primerPairs
				.getAntiSensePrimer().getHPDg3End(), primerPairs
				.getAntiSensePrimer().getHPDgIntr())));
		tempAntisenseVect.addElement(SequenceUtil.formatFloat(Math.min(primerPairs.getAntiSensePrimer()
								.getDimerDg3End(), primerPairs
								.getAntiSensePrimer().getDimerDgIntr())));
		tempAntisenseVect.addElement(SequenceUtil.formatInt(primerPairs
				.getAntiSensePrimer().getRunLength()));
		tempAntisenseVect.addElement(SequenceUtil.formatInt(primerPairs
				.getAntiSensePrimer().getGCClamp()));
		tempAntisenseVect.addElement("");
		tempAntisenseVect.addElement("");

		// The product row puts its rating in column 1, product length and Tm in columns 4 and 5,
		// TaOpt in column 11, and the lower cross-dimer value in column 12; all other cells are
		// blank.
		Vector tempProductVect = new Vector();
		tempProductVect.addElement("Product");
		tempProductVect.addElement(SequenceUtil.formatFloat(primerPairs.getPairRating()));
		tempProductVect.addElement("");
		tempProductVect.addElement("");
		tempProductVect.addElement(SequenceUtil.formatInt(primerPairs
				.getProdLength()));
		tempProductVect.addElement(SequenceUtil.formatFloat(primerPairs.getProdTm()));
		tempProductVect.addElement("");
		tempProductVect.addElement("");
		tempProductVect.addElement("");
		tempProductVect.addElement("");
		tempProductVect.addElement("");
		tempProductVect.addElement(SequenceUtil.formatFloat(primerPairs.getProdTaOpt()));
		tempProductVect.addElement(SequenceUtil.formatFloat(Math.min(primerPairs.getCrossDimerDg3End(), primerPairs
						.getCrossDimerDgIntr())));

		// The row order must stay sense, antisense, product, because drawCell colours rows by
		// index.
		rows.add(tempSenseVect);
		rows.add(tempAntisenseVect);
		rows.add(tempProductVect);
		((PDefaultTableModel) itsTable.getModel()).getDataVector()
				.removeAllElements();
		((PDefaultTableModel) itsTable.getModel()).setDataVector(rows,
				itsModel.getColVector());
		((PDefaultTableModel) itsTable.getModel()).fireTableDataChanged();
		// Headers and widths are set again after the data swap, so the table keeps the same header
		// renderers and widths it was built with.
		setTableHeaders(itsTable);
		setColumnSize(itsTable);

	}

	/**
	 * Empty until OK succeeds in edit mode.
	 */
	public List getEditedSeqInfoList()
	{
		return itsEditedSeqInfoList;
	}

	public String getEditedAccNum()
	{
		return itsSeqAccNo;
	}

	public String getEditedDefi()
	{
		return itsSeqName;
	}

	public int getEditedLength()
	{
		return itsSeqLength;
	}

	public List getPrimerPropertiesList()
	{
		return itsPrimerPropsList;
	}

	/**
	 * Returns the last evaluation warning or amplicon error, or the caller's initial message if no
	 * evaluation has run.
	 */
	public String getErrorMessage()
	{
		return itsErrorMessage;
	}

	/**
	 * Colours the table by row: sense is blue, antisense uses the toolkit's antisense colour, and
	 * the product row is black. It prepares the column's default renderer with a null value and
	 * returns that same renderer for JTable to fill with the real cell.
	 */
	protected TableCellRenderer drawCell(int row, int column)
	{
		TableCellRenderer spRenderer = itsTable.getDefaultRenderer(itsTable
				.getColumnClass(column));
		Component c = spRenderer.getTableCellRendererComponent(itsTable, null,
				false, false, row, column);

		// The renderer is shared by many cells, so every call must set a colour. The default
		// branch resets it to black after a sense or antisense row.
		switch (row)
		{
		case 0:
			c.setForeground(Color.blue);// blue
			break;
		case 1:
			c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		default:
			c.setForeground(Color.black);// black
			break;
		}
		return spRenderer;
	}

	/**
	 * Exactly two ImageData entries mean no SNP; any other count is treated as the SNP layout,
	 * with sense at entry 1 and antisense at entry 2.
	 */
	public boolean isSequenceWithSNP()
	{
		if (itsImageDataList.size() == 2)
			return false;
		else
			return true;
	}

	/**
	 * True only when both the sense and the antisense start are 0, in the layout isSequenceWithSNP
	 * selects.
	 */
	public boolean noPrimerExist()
	{
		if (!isSequenceWithSNP())
		{
			if (((ImageData) itsImageDataList.get(0)).getStartPos() == 0
					&& ((ImageData) itsImageDataList.get(1)).getStartPos() == 0)
			{
				return true;
			}
		}
		else
		{
			if (((ImageData) itsImageDataList.get(1)).getStartPos() == 0
					&& ((ImageData) itsImageDataList.get(2)).getStartPos() == 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Prepares unplaced primers before the first click. Each primer with start 0 gets the default
	 * length, and the six action buttons are disabled. When exactly one primer is missing, its
	 * radio button is also selected, so the next click places that primer.
	 */
	public void updateImageList()
	{
		if (!isSequenceWithSNP())
		{
			if (noPrimerExist())
			{
				((ImageData) itsImageDataList.get(0))
						.setLength(itsSGPParams.getMinLengthDefault());
				((ImageData) itsImageDataList.get(1))
						.setLength(itsSGPParams.getMinLengthDefault());
				updateButtonState(false);
			}
			else if (((ImageData) itsImageDataList.get(0)).getStartPos() == 0)
			{
				((ImageData) itsImageDataList.get(0))
						.setLength(itsSGPParams.getMinLengthDefault());
				// setSelected does not fire ActionListeners, so RadioButtonListener does not run
				// here and the button states are set directly.
				itsSenseRadioButton.setSelected(true);
				updateButtonState(false);
			}
			else if (((ImageData) itsImageDataList.get(1)).getStartPos() == 0)
			{
				((ImageData) itsImageDataList.get(1))
						.setLength(itsSGPParams.getMinLengthDefault());
				itsAntisenseRadioButton.setSelected(true);
				updateButtonState(false);
			}
		}
		else
		{
			if (noPrimerExist())
			{
				((ImageData) itsImageDataList.get(1))
						.setLength(itsSGPParams.getMinLengthDefault());
				((ImageData) itsImageDataList.get(2))
						.setLength(itsSGPParams.getMinLengthDefault());
				updateButtonState(false);
			}
			else if (((ImageData) itsImageDataList.get(1)).getStartPos() == 0)
			{
				((ImageData) itsImageDataList.get(1))
						.setLength(itsSGPParams.getMinLengthDefault());
				itsSenseRadioButton.setSelected(true);
				updateButtonState(false);
			}
			else if (((ImageData) itsImageDataList.get(2)).getStartPos() == 0)
			{
				((ImageData) itsImageDataList.get(2))
						.setLength(itsSGPParams.getMinLengthDefault());
				itsAntisenseRadioButton.setSelected(true);
				updateButtonState(false);
			}
		}

	}

	/**
	 * Enables or disables all six action buttons together, including Analyze and Parameters.
	 * Callers then switch off a single add button where a sequence end is reached.
	 */
	public void updateButtonState(boolean state)
	{
		itsLeftAddBtn.setEnabled(state);
		itsLeftDltBtn.setEnabled(state);
		itsRightAddBtn.setEnabled(state);
		itsRightDltBtn.setEnabled(state);
		itsShowPropButton.setEnabled(state);
		itsSearchParameterButton.setEnabled(state);
	}

	/**
	 * Returns true when the 1-based span start..start+length-1 contains any character other than
	 * a, c, g, t in either case. The span must lie inside itsBases; for example, start 0 becomes
	 * index -1 and substring throws. A zero-length span returns false.
	 */
	public boolean checkSensePrimer(int startPos, int length)
	{
		startPos = startPos - 1;
		String senseOligoBase = itsBases.substring(startPos, startPos + length);
		boolean isambigous = false;
		for (int i = 0; i < senseOligoBase.length(); i++)
		{
			if (senseOligoBase.charAt(i) == 'a'
					|| senseOligoBase.charAt(i) == 't'
					|| senseOligoBase.charAt(i) == 'g'
					|| senseOligoBase.charAt(i) == 'c'
					|| senseOligoBase.charAt(i) == 'A'
					|| senseOligoBase.charAt(i) == 'T'
					|| senseOligoBase.charAt(i) == 'G'
					|| senseOligoBase.charAt(i) == 'C')
			{
				continue;
			}
			else
			{
				isambigous = true;
				break;
			}

		}
		return isambigous;
	}

	/**
	 * Applies the same rules as checkSensePrimer. Callers pass the antisense span's first,
	 * leftmost base, not its stored end.
	 */
	public boolean checkAntisensePrimer(int startPos, int length)
	{
		startPos = startPos - 1;
		String antiSenseOligoBase = itsBases.substring(startPos, startPos
				+ length);
		boolean isambigous = false;
		for (int i = 0; i < antiSenseOligoBase.length(); i++)
		{
			if (antiSenseOligoBase.charAt(i) == 'a'
					|| antiSenseOligoBase.charAt(i) == 't'
					|| antiSenseOligoBase.charAt(i) == 'g'
					|| antiSenseOligoBase.charAt(i) == 'c'
					|| antiSenseOligoBase.charAt(i) == 'A'
					|| antiSenseOligoBase.charAt(i) == 'T'
					|| antiSenseOligoBase.charAt(i) == 'G'
					|| antiSenseOligoBase.charAt(i) == 'C')
			{
				continue;
			}
			else
			{
				isambigous = true;
				break;
			}

		}
		return isambigous;
	}

	// Inner class to listen to radio buttons
	class RadioButtonListener implements ActionListener
	{
		/**
		 * A JRadioButton with no explicit action command reports its label text, so comparing
		 * against the antisense label identifies that button. On either choice, all buttons are
		 * enabled, the relevant add button is disabled at its sequence end, and everything is
		 * disabled again if either primer is still unplaced.
		 */
		public void actionPerformed(ActionEvent evt)
		{
			if (((JRadioButton) evt.getSource()).getActionCommand().equals(
					MenuBundle.getValue("ANTISENSE_RADIO_BTN")))
			{
				updateButtonState(true);
				if (!isSequenceWithSNP())
				{
					if (((ImageData) itsImageDataList.get(1)).getStartPos() == itsSelectedSeqInfo
							.getSeqLength())
					{
						itsRightAddBtn.setEnabled(false);
					}
					if ((((ImageData) itsImageDataList.get(0)).getStartPos() == 0)
							|| (((ImageData) itsImageDataList.get(1))
									.getStartPos() == 0))
					{
						updateButtonState(false);
					}
				}
				else
				{
					if (((ImageData) itsImageDataList.get(2)).getStartPos() == itsSelectedSeqInfo
							.getSeqLength())
					{
						itsRightAddBtn.setEnabled(false);
					}
					if ((((ImageData) itsImageDataList.get(1)).getStartPos() == 0)
							|| (((ImageData) itsImageDataList.get(2))
									.getStartPos() == 0))
					{
						updateButtonState(false);
					}
				}
			}
			else
			{
				updateButtonState(true);

				if (!isSequenceWithSNP())
				{
					if (((ImageData) itsImageDataList.get(0)).getStartPos() == 1)
					{
						itsLeftAddBtn.setEnabled(false);
					}
					if ((((ImageData) itsImageDataList.get(0)).getStartPos() == 0)
							|| (((ImageData) itsImageDataList.get(1))
									.getStartPos() == 0))
					{
						updateButtonState(false);
					}
				}
				else
				{
					if (((ImageData) itsImageDataList.get(1)).getStartPos() == 1)
					{
						itsLeftAddBtn.setEnabled(false);
					}
					if ((((ImageData) itsImageDataList.get(1)).getStartPos() == 0)
							|| (((ImageData) itsImageDataList.get(2))
									.getStartPos() == 0))
					{
						updateButtonState(false);
					}
				}
			}

		}
	}
}
