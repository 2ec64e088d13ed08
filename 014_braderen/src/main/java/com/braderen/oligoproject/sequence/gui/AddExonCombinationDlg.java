/*
 * Shows a modal dialog for viewing and editing exon rows per sequence accession number, and for
 * building named exon combinations from those rows. For each accession, rows (name, from, to) are
 * kept in itsAccNoAndRowVecrorMap and combination strings in itsExonCombinationVectorMap. The
 * combo box re-points itsSelExonVector and itsUnSelExonVector at the selected accession's entries,
 * and the table model and both lists display those same vectors. Exons are added by hand (From/To
 * fields checked by validateExonText and checkOverlapping) or loaded through ExonFileParser; after
 * each change the rows go through itsIntronFinder.a, sort and arrangeSerialNo. After OK, callers
 * read the results through getExonList, getFinalExonMap, getFinalCombinationList, getExonMap and
 * the combination map getters.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.exon.control.a;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKBadRangeException;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class AddExonCombinationDlg extends PAbstractDlg
{
	// To remember the path where browse has been done
	private static String BROWSE_PATH= System.getProperty("user.dir");

	/**
	 * Rows whose name contains this text are drawn red, may not sit next to each other in a new
	 * combination, and are the only rows inside which checkOverlapping accepts a new exon.
	 */
	final String INTRON_STR = "Intron";
	/**
	 * The vector returned by its a(rows, sequenceLength) replaces the contents of itsSelExonVector
	 * after every change to the rows (constructors, delete, file load, add exon, combo switch).
	 */
	a itsIntronFinder = new a();
	final int STATUS =4;
	/**
	 * Id given to each combination built from the list selection; it starts at 1 and is
	 * incremented only when a new, non-duplicate combination string is stored.
	 */
	int itsCombinationValue=1;
	/**
	 * Used only by sort(); the order it produces decides which numbers arrangeSerialNo hands out
	 * to the rows.
	 */
	private ExonRowComparator itsRowComparator = new ExonRowComparator(this);
	/**
	 * The From and To fields are sized to MAX_DIGITES + 4 = 10 columns.
	 */
	private final int MAX_DIGITES = 6;
	private JFileChooser  itsFileChooser;

	public static final int COUNT_COLUMN = 0;
	public static final int CHECKED_COLUMN = 4;

	JTable itsExonTbl;
	private JButton itsAddBtn;
	JButton itsExonAddBtn;
	public JButton itsBrowseBtn;
	JTextField itsLoadFileTxtFld1;
	IntegerField itsExonFromTxtFld;
	IntegerField itsExonToTxtFld;
	private String itsAccnNo;
	private int itsExonCount=1;
	/**
	 * Re-read from itsExonAccNumberList at the combo box index before each use of sequence length
	 * or number; the index matches because initializeComponents adds combo items in list order.
	 */
	SelectedSeqInfo itsSelSeqInfo;
	/**
	 * itsExonHelpFileName is what the Help button opens; the constructors switch it when the app
	 * mode is 99, 102 or 107.
	 */
	private String itsHelpFileName="",itsExonHelpFileName="Locate_Ex_var.htm";
	JButton itsDeleteExonfrmTableBtn;

	public JTabbedPane itsTabPane;
	DefaultTableModel itsExonTableModel;
	/**
	 * Collects one SeqFeature for every exon added by hand through validateExonText, across all
	 * accessions; returned as-is by getExonList.
	 */
	public List itsNewExonList;

	public JRadioButton itsLoadExonManualRadioBtn ;
	public JRadioButton itsLoadExonFrmFileRadioBtn ;
	public ButtonGroup itsButtonGrp;

	public JComboBox itsAccNuComboBox;
	/**
	 * SelectedSeqInfo entries in combo box order: entry i describes the accession shown at combo
	 * index i.
	 */
	public List itsExonAccNumberList ;

	/**
	 * Accession number -> Vector of row Vectors [name String, from Integer, to Integer];
	 * itsSelExonVector is the entry of the selected accession, so edits made in place through it
	 * also change this map.
	 */
	public Map itsAccNoAndRowVecrorMap ;
	public Vector itsExonColVec;
	Vector itsExonVec;
	/**
	 * Accession number -> List of Exon supplied by the caller; read once per accession by
	 * initRowVector.
	 */
	Map itsExonMap;
	/**
	 * Accession number -> List of ExonCombination supplied by the caller; the make-combination
	 * action appends to the selected accession's list, and both combination-map getters return
	 * this same map.
	 */
	Map itsExonCombinationMap;
	/**
	 * Accession number -> Vector of combination strings shown in the right-hand list; created at
	 * declaration so it exists before initializeComponents fills it through initRowVector.
	 */
	Map itsExonCombinationVectorMap = new HashMap();
	TopFrame itsParentFrame;
	private JTextArea itsAddExonTextArea;
	JTextField itsLoadCombinFileTxtFld1;
	JScrollPane itsAddExonTextScrolPane;
	public Map itsAccNoAndExonPosListMap ;

	private JLabel itsAddExonLbl;
	private JScrollPane itsExonScrollPane;
	private JScrollPane itsExonCombinationScrollPane;
	/**
	 * Combination objects of the selected accession; once the constructor or the combo listener
	 * has run it is the list stored in itsExonCombinationMap, and its positions are expected to
	 * match those of itsUnSelExonVector when combinations are deleted.
	 */
	public List itsExonCombinatioList;

	JButton itsMakeExonCombinationBtn;
	JButton itsDeleteExonCombinationBtn;
	JButton itsDefaultBtn;
	JButton itsAddCombifrmTxtAreaBtn;
	JButton itsBrouseCombinationFileBtn;

	public List itsSearchTypeList;
	/**
	 * Left list: shows the same row Vectors as the table, so a selected value is a [name, from,
	 * to] Vector.
	 */
	JList itsSelExonList ;// create list from the both vector
	JList itsUnSelExonList = new JList();// create list from the both vector
	/**
	 * itsSelExonVector holds the rows of the selected accession, itsUnSelExonVector its
	 * combination strings.
	 */
	Vector itsSelExonVector;
	Vector itsUnSelExonVector;
	/**
	 * Receives the result of itsIntronFinder.a before it is copied back into itsSelExonVector.
	 */
	Vector itsExonInntronVector = new Vector();
	Map itsFinalExonMap;
	/**
	 * Filled by prepareFinalCombiStrList and returned by getFinalCombinationList.
	 */
	List itsFinalCombinationList = new ArrayList();
	/**
	* Creates the dialog for the given sequences, their exons and exon combinations.
	* @param itsParentFrame, List itsExonList, Map itsExonMap, Map itsExonCombinationMap
	*/
	public AddExonCombinationDlg(TopFrame itsParentFrame,  List itsExonList,  Map itsExonMap,  Map itsExonCombinationMap)
	{
		// Steps must run in this order: initializeComponents loads every accession and creates the
		// widgets, setLayout places them, then the listeners are attached and the initial rows are
		// rebuilt.
		super(itsParentFrame, MenuBundle.getValue("ADD_COMBINATIONFEATURE_DLG_TITLE") );

		this.itsExonAccNumberList = itsExonList;
		this.itsExonMap = itsExonMap;
		this.itsExonCombinationMap = itsExonCombinationMap;
		this.itsParentFrame = itsParentFrame;
		itsTabPane = new JTabbedPane();

		// itsExonAccNumberList must hold at least one SelectedSeqInfo; get(0) throws on an empty
		// list.
		itsSelSeqInfo = (SelectedSeqInfo) itsExonAccNumberList.get(0);

		// setLayout adds components that initializeComponents creates, so this call must come
		// first.
		initializeComponents();
		setLayout();
		// Both radio buttons share one item listener, which receives this dialog.
		AddExonCombinationItemListener listener = new AddExonCombinationItemListener(this);
		itsLoadExonManualRadioBtn.addItemListener(listener);
		itsLoadExonFrmFileRadioBtn.addItemListener(listener);

		// The file path field and Browse start disabled because the manual radio button is
		// selected at first.
		itsBrowseBtn.setEnabled(false);
		itsLoadFileTxtFld1.setEnabled(false);
		itsLoadFileTxtFld1.setBackground( getBackground()); 

		// Mnemonics are set up only when PApplication.itsOS equals 2.
		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}

		// The overridden pack() below also makes the dialog modal and sizes it; the OK and Help
		// buttons then get the Cancel button's preferred size so the three match.
		pack();
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		// The first sort orders the selected accession's raw rows before they are passed to
		// itsIntronFinder.a.
		sort();
		// when dialog is  initially loaded
		itsSelSeqInfo = (SelectedSeqInfo) itsExonAccNumberList.get(itsAccNuComboBox.getSelectedIndex());
		itsExonInntronVector = itsIntronFinder.a(itsSelExonVector,itsSelSeqInfo.getSeqLength());

		// The result is copied into the existing vector rather than assigned, so itsSelExonVector
		// stays the same object that itsAccNoAndRowVecrorMap holds for this accession.
		itsSelExonVector.removeAllElements();

		for (int i = 0; i < itsExonInntronVector.size(); i++)
		itsSelExonVector.add((Vector) itsExonInntronVector.get(i));

		itsSelExonList.setListData(itsSelExonVector);

		// DefaultTableModel uses the given Vector as its data vector, so the table, the left list
		// and the map entry all share these rows.
		itsExonTableModel= new DefaultTableModel(itsSelExonVector,itsExonColVec);
		itsExonTbl.setModel(itsExonTableModel);
		// Sorting again after the model is replaced makes sort's fireTableDataChanged reach the
		// new model and renumbers the rows that itsIntronFinder.a returned.
		sort();
		if ( itsExonTbl.getRowCount()  > 0 )
		itsExonTbl.getSelectionModel().setSelectionInterval( 0,0);

		// Replaces the empty list created in initializeExonCombinationComponents with the caller's
		// list for the selected accession, so new combinations land in itsExonCombinationMap.
		itsExonCombinatioList = (List)itsExonCombinationMap.get((String)itsAccNuComboBox.getSelectedItem());
		if (itsParentFrame.getApp().getAppMode() == 99 ||
			itsParentFrame.getApp().getAppMode() == 102 ||
			itsParentFrame.getApp().getAppMode() == 107)
			itsExonHelpFileName="Locate_Exon_Manually.htm";
	}

	/**
	* Creates the dialog for the given sequences, their search types, exons and exon combinations.
	* @param itsParentFrame, List itsExonAccNumberList, List itsSearchTypeList,
	*  Map itsExonMap,  Map itsExonCombinationMap
	*/
	public AddExonCombinationDlg(TopFrame itsParentFrame,  List itsExonAccNumberList, List itsSearchTypeList, Map itsExonMap,  Map itsExonCombinationMap)
	{
		// Same set-up as the other constructor, but it also keeps a list of search types in combo
		// box order; a type containing "mRNA" turns off row deletion and file loading for that
		// accession.
		super(itsParentFrame, MenuBundle.getValue("ADD_COMBINATIONFEATURE_DLG_TITLE") );
		this.itsExonAccNumberList = itsExonAccNumberList;
		// Assigned before initializeComponents, which reads this list when the app mode is 102.
		this.itsSearchTypeList = itsSearchTypeList;// list contains Searchtype like genomic or mRNA
		this.itsExonMap = itsExonMap;
		this.itsExonCombinationMap = itsExonCombinationMap;
		this.itsParentFrame = itsParentFrame;
		itsTabPane = new JTabbedPane();
		// Requires a non-empty accession list, as in the other constructor.
		itsSelSeqInfo = (SelectedSeqInfo) this.itsExonAccNumberList.get(0);

		initializeComponents();
		setLayout();
		AddExonCombinationItemListener listener = new AddExonCombinationItemListener(this);
		itsLoadExonManualRadioBtn.addItemListener(listener);
		itsLoadExonFrmFileRadioBtn.addItemListener(listener);

		itsBrowseBtn.setEnabled(false);
		itsLoadFileTxtFld1.setEnabled(false);
		itsLoadFileTxtFld1.setBackground( getBackground());

		if (PApplication.itsOS == 2) {
			SequenceUtil.setDialogMnemonics(this);
		}

		pack();
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		sort();

		// add the introns between the exons of the selected sequence
		itsSelSeqInfo = (SelectedSeqInfo) this.itsExonAccNumberList.get(itsAccNuComboBox.getSelectedIndex());
		// The returned rows replace the contents of itsSelExonVector in place, keeping the map
		// entry and the list pointing at the same object.
		itsExonInntronVector = itsIntronFinder.a(itsSelExonVector,itsSelSeqInfo.getSeqLength());

		itsSelExonVector.removeAllElements();
		for (int i = 0; i < itsExonInntronVector.size(); i++)
			itsSelExonVector.add((Vector) itsExonInntronVector.get(i));

		itsSelExonList.setListData(itsSelExonVector);

		// The table model wraps itsSelExonVector itself; the second sort renumbers the rebuilt
		// rows and notifies this model.
		itsExonTableModel= new DefaultTableModel(itsSelExonVector,itsExonColVec);
		itsExonTbl.setModel(itsExonTableModel);
		sort();
		if ( itsExonTbl.getRowCount()  > 0 )
			itsExonTbl.getSelectionModel().setSelectionInterval( 0,0);
		// Points itsExonCombinatioList at the caller's list for the selected accession so later
		// additions and deletions change itsExonCombinationMap.
		itsExonCombinatioList = (List)itsExonCombinationMap.get((String)itsAccNuComboBox.getSelectedItem());

		if (itsParentFrame.getApp().getAppMode() == 99 ||
			itsParentFrame.getApp().getAppMode() == 102 ||
			itsParentFrame.getApp().getAppMode() == 107)
				itsExonHelpFileName="Locate_Exon_Manually.htm";
	}

	/**
	 * getValue and setValue read and write the id counter that the make-combination action passes
	 * to each new ExonCombination.
	 */
	public int getValue() {
		return itsCombinationValue;
	}

	public void setValue(int itsCombinationVlue) {
		this.itsCombinationValue = itsCombinationVlue;
	}

	/**
	* Initialize components required for exonCombination
	*/
	protected void initializeExonCombinationComponents()
	{
		// Must run after the combo box has items and after initRowVector has filled
		// itsExonCombinationVectorMap, because it looks up the selected accession's combination
		// strings.
		itsBrouseCombinationFileBtn =new JButton( MenuBundle.getValue("SELECTFILE_BTN") );
		// The "CombinationFile" command sends this button and the Browse button into the same
		// file-loading branch of actions.
		itsBrouseCombinationFileBtn.setActionCommand("CombinationFile");
		itsBrouseCombinationFileBtn.addActionListener( itsBtnListener);
		itsBrouseCombinationFileBtn.setMnemonic(KeyEvent.VK_W);

		itsAddExonTextArea = new javax.swing.JTextArea("",4, 35);
		itsAddExonLbl = new JLabel( MenuBundle.getValue("LOCATE_EXON") );
		itsAddExonLbl.setDisplayedMnemonic(KeyEvent.VK_L);
		itsAddExonLbl.setLabelFor(itsAddExonTextArea);
		itsAddExonTextScrolPane = new JScrollPane(itsAddExonTextArea);
		itsAddCombifrmTxtAreaBtn= new JButton( MenuBundle.getValue("ADD_EXON_MENUITEM") );
		itsAddCombifrmTxtAreaBtn.setActionCommand("Locate");
		itsAddCombifrmTxtAreaBtn.addActionListener(itsBtnListener);

		// Placeholder list; the constructors replace it with the accession's list from
		// itsExonCombinationMap.
		itsExonCombinatioList  = new ArrayList(); //Create combination Objects..
		// At this point itsSelExonVector is the empty vector left by the last initRowVector call;
		// initializeComponents later gives the list the selected accession's rows through
		// setListData.
		itsSelExonList = new JList(itsSelExonVector);
		itsExonScrollPane = new JScrollPane(itsSelExonList); // Create Left Side (Exon List)

		itsSelExonList.addFocusListener(new ExonMakeFocusAdapter(this));
		try
		{
			// Missing or empty string vectors lead to a new vector holding one empty string, which
			// is shown but not stored in itsExonCombinationVectorMap.
			itsUnSelExonVector =(Vector) itsExonCombinationVectorMap.get(
			(String) itsAccNuComboBox.getSelectedItem());
			if((null!= itsUnSelExonVector) && (itsUnSelExonVector.size() >= 1) )
			{
				itsUnSelExonList = new JList(itsUnSelExonVector);
				itsExonCombinationScrollPane = new JScrollPane(itsUnSelExonList); //Create right Side (Exon Combination List)
			}
			else
			{
				itsUnSelExonVector =	new Vector();
			itsUnSelExonVector.add("");
			itsUnSelExonList = new JList(itsUnSelExonVector);
			itsExonCombinationScrollPane = new JScrollPane(itsUnSelExonList); //Create right Side (Exon Combination List)
			}

		}
		catch (Exception f)
		{
			// Exceptions during this set-up are only printed; the focus listener below is still
			// attached.
			f.printStackTrace();
		}
		itsUnSelExonList.addFocusListener(new ExonUnselFocusAdapter(this));
		itsSelExonList.setSelectedIndex(0);

		itsMakeExonCombinationBtn= new JButton( MenuBundle.getValue("MAKE_EXON_COMBINATION") );
		itsMakeExonCombinationBtn.setMnemonic(KeyEvent.VK_C);

		itsDeleteExonCombinationBtn= new JButton(  MenuBundle.getValue("DELETE_EXON_COMBINATION") );
		itsDeleteExonCombinationBtn.setMnemonic(KeyEvent.VK_L);

		// The delete-combination button starts disabled; the make and delete buttons send their
		// label text as the action command, which actions compares with the same MenuBundle keys.
		itsDeleteExonCombinationBtn.setEnabled(false);
		itsMakeExonCombinationBtn.addActionListener( itsBtnListener );
		itsDeleteExonCombinationBtn.addActionListener( itsBtnListener );

		// Gives the delete button the same preferred size as the make button.
		itsDeleteExonCombinationBtn.setPreferredSize(itsMakeExonCombinationBtn.getPreferredSize());

	}

	/**
	*	Initializes the components required for the dialog
	*/
	protected void initializeComponents()
	{
		// Runs the superclass set-up before anything built here.
		super.initializeComponents();
		itsSelExonVector =  new Vector();
		itsUnSelExonVector = new Vector();

		itsAccNuComboBox = new JComboBox();
		itsAccNuComboBox.setEditable(false);

		// Column order Name, From, To; every row Vector stored in the maps must follow it.
		itsExonColVec = new Vector();
		itsExonColVec.add("Name");
		itsExonColVec.add("From");
		itsExonColVec.add("To");

		itsAccNoAndExonPosListMap = new HashMap();
		itsAccNoAndRowVecrorMap = new HashMap();

		// Adds one combo item per sequence in list order and builds both maps for it; adding to an
		// empty JComboBox selects the first item, and the combo listener is attached only later,
		// so this loop does not trigger it.
		Iterator iterator = itsExonAccNumberList.iterator();
		while (iterator.hasNext())
		{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iterator.next();
			itsAccNuComboBox.addItem(selSeqInfo.getAccNo());
			initRowVector(selSeqInfo.getAccNo());
		}

		initializeExonCombinationComponents();

		itsLoadExonManualRadioBtn = new JRadioButton(MenuBundle.getValue("LOAD_EXON_MANUAY") );
		itsLoadExonManualRadioBtn.setMnemonic(KeyEvent.VK_M);

		itsLoadExonFrmFileRadioBtn = new JRadioButton(MenuBundle.getValue("LOAD_EXON_FROM_FILE") );
		itsLoadExonFrmFileRadioBtn.setMnemonic(KeyEvent.VK_E);
		itsButtonGrp = new ButtonGroup();
		itsButtonGrp.add(itsLoadExonManualRadioBtn);
		itsButtonGrp.add(itsLoadExonFrmFileRadioBtn);
		// Manual entry is the default choice; the constructors then disable the file path field
		// and Browse.
		itsLoadExonManualRadioBtn.setSelected(true);

		// Browse uses the same "CombinationFile" command as the combination file button, so exon
		// files and combination files are read by one branch.
		itsBrowseBtn = new JButton("Browse...");
		itsBrowseBtn.setActionCommand("CombinationFile");
		itsBrowseBtn.addActionListener( itsBtnListener);
		itsBrowseBtn.setMnemonic(KeyEvent.VK_B);

		itsExonAddBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD_EXON") );
		itsNewExonList =new ArrayList();

		itsBrowseBtn.setPreferredSize(itsExonAddBtn.getPreferredSize());

		itsLoadFileTxtFld1 = new JTextField( 16 );

		//This will have effect for ok button when enter key is clicked
		getRootPane().setDefaultButton( itsOkBtn );

		// Range set-up errors from the IntegerField are only printed; the fields are used below in
		// any case.
		try
		{
			itsExonFromTxtFld = new IntegerField();
			// Upper limit of 999999999 for both position fields.
			itsExonFromTxtFld.setMaximumValue( 999999999 ); 

			itsExonToTxtFld = new IntegerField();
			itsExonToTxtFld.setMaximumValue( 999999999 ); 
		}
		catch (TKOutOfRangeException e)
		{
			e.printStackTrace();
		}
		catch (TKBadRangeException e)
		{
			e.printStackTrace();
		}

		itsExonFromTxtFld.setColumns( MAX_DIGITES +4 );
		itsExonToTxtFld.setColumns( MAX_DIGITES +4 );

		// Points the shared vectors at the selected accession's map entries, which the table model
		// and left list then display.
		itsSelExonVector = (Vector)itsAccNoAndRowVecrorMap.get((String)itsAccNuComboBox.getSelectedItem());
		itsSelExonList.setListData(itsSelExonVector);
		itsUnSelExonVector =(Vector) itsExonCombinationVectorMap.get((String) itsAccNuComboBox.getSelectedItem());

		itsExonTableModel = new DefaultTableModel(itsSelExonVector, itsExonColVec);
		// Cells are never editable, so rows change only through the dialog's buttons and file
		// loading.
		itsExonTbl = new JTable(itsExonTableModel) {

			// Asks the default renderer for its component, sets its colour from the row name in
			// column 0 (red when it contains INTRON_STR, blue otherwise) and returns that same
			// renderer.
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer tcr = getDefaultRenderer(getColumnClass(column));
				Component comp = tcr.getTableCellRendererComponent(this, null, false, false, row, column);
				comp.setSize(comp.getWidth()*5, comp.getHeight());
				// Reads the name through the itsExonTbl field; a null name is treated as "".
				String exon =(String) itsExonTbl.getValueAt(row, 0);
				if (exon == null) exon = "";
				if (exon.indexOf(INTRON_STR) >-1 )
					comp.setForeground(Color.red);
				else
					comp.setForeground(Color.blue);
				return tcr;
			}
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		// The row selection listener and window listener both receive this dialog.
		itsExonTbl.getSelectionModel().addListSelectionListener(new ExonTableSelectionListener(this));
		addWindowListener(new ExonDialogWindowListener(this));

		itsExonTbl.getTableHeader().setReorderingAllowed(false);

		JList list = new JList();
		list.getSelectionModel().addListSelectionListener(new AddExonCombinationListSelectionListener(this));
		itsExonAddBtn.addActionListener(itsBtnListener);
		// A button that is not default-capable cannot become the root pane's default button, so
		// Enter stays tied to OK.
		itsExonAddBtn.setDefaultCapable(false);
		// Attached after the combo box has been filled, so only user changes of accession reach
		// it.
		itsAccNuComboBox.addActionListener(new ComboBoxSelectionListener());
		itsDeleteExonfrmTableBtn = new JButton(MenuBundle.getValue("DELETE_EXON_FROM_TABLE") );
		itsDeleteExonfrmTableBtn.setMnemonic(KeyEvent.VK_D);

		itsDeleteExonfrmTableBtn.addActionListener(itsBtnListener);
		// Delete is disabled when there are no rows; in app mode 102 the search type at the combo
		// index decides: a type containing "mRNA" disables deleting and file loading, any other
		// type enables them; in other modes the first row is selected.
		if ( itsExonTbl.getRowCount()  < 1 )
			itsDeleteExonfrmTableBtn.setEnabled(false);
		else if ( itsParentFrame.getApp().getAppMode() == 102 ) 
		{
			int row= itsAccNuComboBox.getSelectedIndex();
			String searchType=(String)itsSearchTypeList.get(row);
			if (searchType.indexOf("mRNA") != -1 ) 
			{
				itsDeleteExonfrmTableBtn.setEnabled(false);
				itsLoadExonFrmFileRadioBtn.setEnabled(false);
				itsLoadFileTxtFld1.setEnabled(false);
			} 
			else 
			{
				itsDeleteExonfrmTableBtn.setEnabled(true);
				itsLoadExonFrmFileRadioBtn.setEnabled(true);
				itsLoadFileTxtFld1.setEnabled(true);
			}
		} 
		else 
		{
			itsExonTbl.getSelectionModel().setSelectionInterval( 0,0);
		}

		//Setting the focus in the dialog
		if (itsDeleteExonfrmTableBtn.isEnabled() == true)
			itsLoadExonFrmFileRadioBtn.setNextFocusableComponent(itsDeleteExonfrmTableBtn);
		else
			itsLoadExonFrmFileRadioBtn.setNextFocusableComponent(itsOkBtn);

		if (itsLoadExonFrmFileRadioBtn.isEnabled() == false)
			itsExonAddBtn.setNextFocusableComponent(itsOkBtn);
		else
			itsExonAddBtn.setNextFocusableComponent(itsLoadExonFrmFileRadioBtn);

	}

    //builds the exon rows of an accession number and puts them into the map
	public void initRowVector(String itsAccessionNo) 
	{
		// Resets itsSelExonVector to an empty vector; the rows are collected in the local
		// itsVector, which becomes the map entry.
		itsSelExonVector =  new Vector();
		Vector itsVector = new Vector();
    Vector itsExVector = new Vector();
    // itsExonMap must hold a non-null list for every accession in itsExonAccNumberList, since
    // isEmpty is called on it directly.
    List itsExonList = (List)itsExonMap.get(itsAccessionNo);
		// With no exons, both maps get empty vectors and the caller's combinations for this
		// accession are not read.
		if ( itsExonList.isEmpty() )
		{
      itsAccNoAndRowVecrorMap.put(itsAccessionNo,itsVector);
      itsExonCombinationVectorMap.put(itsAccessionNo,itsExVector);
			return;
		}
		// Row i is named from the EXON_CAP value plus i + 1, so the third exon is named EXON_CAP
		// value + "3", with its start and end positions stored as Integer.
		for (int i = 0; i < itsExonList.size() ; i++)
		{
			Exon exon = (Exon)itsExonList.get(i);
			Vector row0 = new Vector();
			int no = i+1;
			row0.add(MSGBundle.getValue("EXON_CAP")+ no);
			row0.add(new Integer(exon.getStartPos() ));
			row0.add(new Integer(exon.getEndPos() ));
			itsVector.add(row0);

			String lastAlphaNumericStuff = MSGBundle.getValue("EXON_CAP")+ no +" " + exon.getStartPos() + " "+ exon.getEndPos();
		}

		itsAccNoAndRowVecrorMap.put(itsAccessionNo,itsVector);
    // Combination strings are built only for accessions that have exons.
    initExonCombinationObject(itsAccessionNo);
	}
	  //function to create and put combination into map.
	public void  initExonCombinationObject(String itsAccessionNo)
	{
		// Builds the right-hand strings for one accession from its ExonCombination objects and
		// stores them in itsExonCombinationVectorMap.
		itsUnSelExonVector = new Vector();
		List itsExonCombinationList = (List)itsExonCombinationMap.get(itsAccessionNo);
		// The accession's entry in itsExonCombinationMap must be a non-null list.
		if ( itsExonCombinationList.isEmpty() )
		{
			itsExonCombinationVectorMap.put(itsAccessionNo, itsUnSelExonVector);
			return;
		}
		int size = itsExonCombinationList.size();
		for ( int i= 0; i< size; i++)
		{
			String combination = "";
			com.braderen.common.exon.ExonCombination aExonCombination = (com.braderen.common.exon.ExonCombination)itsExonCombinationList.get(i);
			List GetCombinationExonList = aExonCombination.getExons();
			int[] Exonno = new int[GetCombinationExonList.size()];

			// Joins exon names with a trailing "-" and records each exon's getNo value in Exonno.
			for (int k=0; k < GetCombinationExonList.size() ;k++)
			{
				Exon exon = (Exon)GetCombinationExonList.get(k);
				combination += exon.getExonName( ) + "-";

				Exonno[k]	= exon.getNo();

			}
			// The joined text is used only for this length test: one exon named "E1" gives "E1-"
			// (length 3) and passes, while a combination with no exons gives "" and is skipped;
			// the stored string is getCombinationStr, not the joined text.
			if (combination != null && combination.length() > 2)
			{
				combination = combination.substring(0, combination.lastIndexOf("-"));
				itsUnSelExonVector.add(aExonCombination.getCombinationStr());
				// Overwrites the combination's exon numbers with the getNo values just read, for
				// example exons numbered 0 and 2 give [0, 2].
				aExonCombination.setExonNos(Exonno);
			}
		}
		itsExonCombinationVectorMap.put(itsAccessionNo, itsUnSelExonVector);
	}

	/**
	*	Sets the layout for the dialog
	*/
	protected void setLayout()
	{
		// Exon tab content: the entry panel from addExonPanel, the table in a scroll pane and the
		// delete-row button aligned right.
		JPanel panel10 = new JPanel();
		panel10.setLayout(new BoxLayout(panel10, BoxLayout.X_AXIS));
		panel10.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		JScrollPane scrollPane =  new JScrollPane(itsExonTbl);
		panel10.add( scrollPane );

		JPanel addPanle = addExonPanel();

		JPanel exonAddExonPanel = new JPanel() ;
		exonAddExonPanel.setLayout( new BoxLayout(exonAddExonPanel, BoxLayout.Y_AXIS));
		exonAddExonPanel.setName("Add Exon");
		exonAddExonPanel.add(addPanle);
		exonAddExonPanel.add(panel10);

		exonAddExonPanel.add(getPanelfrmR(itsDeleteExonfrmTableBtn));
		//for combobox
		JLabel AccnoLabel = new JLabel( MenuBundle.getValue("ACC_NO") );
		JPanel itsTempPanel1 = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		itsTempPanel1.add( AccnoLabel );

		itsAccNuComboBox.setPreferredSize(new Dimension(100, 20 ) );
		AccnoLabel.setLabelFor( itsAccNuComboBox );

		JPanel itsTempPanel2 = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		itsTempPanel2.add( itsAccNuComboBox );

		JPanel panel_1 = new JPanel(new FlowLayout( FlowLayout.LEFT) );
		panel_1.add(itsTempPanel1);
		panel_1.add(new JLabel());
		panel_1.add(itsTempPanel2);

		itsTabPane.addTab(MenuBundle.getValue("LOAD_EXON_TAB"), exonAddExonPanel);
		itsTabPane.addTab(MenuBundle.getValue("LOAD_EXON_COMBINATION_TAB"), getExonSetSelectionPanel());
		// The tab change listener receives this dialog.
		itsTabPane.addChangeListener(new AddExonCombinationChangeListener(this));

		getContentPane().add(panel_1, BorderLayout.NORTH);
		// In app modes 99, 102 and 107 only the exon panel is shown, with a raised border and
		// another title; in any other mode both tabs are shown.
		if (itsParentFrame.getApp().getAppMode() == 99 ||
			itsParentFrame.getApp().getAppMode() == 102 ||
			itsParentFrame.getApp().getAppMode() == 107) {
			exonAddExonPanel.setBorder(BorderFactory.createRaisedBevelBorder());
			setTitle(MenuBundle.getValue("ADDFEATURE_DLG_TITLE"));
			getContentPane().add(exonAddExonPanel, BorderLayout.CENTER);
		} else {
			getContentPane().add(itsTabPane, BorderLayout.CENTER);
		}
		// OK, Cancel and Help sit at the bottom in every mode.
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
	}

	private JPanel getExonSetSelectionPanel()
	{
		// Combination tab: the file-loading row on top, then the left row list, the make and
		// delete buttons and the right combination list side by side.
		JPanel exonCombinationPanel=new JPanel();
		exonCombinationPanel.setLayout(new BoxLayout(exonCombinationPanel, BoxLayout.Y_AXIS));
		exonCombinationPanel.add(getExonCombination());

		JPanel manuallyLoadExonPanel= new JPanel();
		manuallyLoadExonPanel.setLayout(new BoxLayout(manuallyLoadExonPanel, BoxLayout.X_AXIS));
		manuallyLoadExonPanel.add(getPanelLeft());
		manuallyLoadExonPanel.add(getPanelMiddle());
		manuallyLoadExonPanel.add(getPanelRight());

		manuallyLoadExonPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("LOAD_EXON_COMBINATION") ));
		exonCombinationPanel.add(manuallyLoadExonPanel);
		return exonCombinationPanel;
	}
	private JPanel getExonCombination()
	{
		// The returned box holds the file-loading row from getExonCombinationFromFile between
		// empty spacer panels.
		JPanel itsTempTextScrolPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsTempTextScrolPan.add(itsAddExonTextScrolPane);

		JPanel itsTempLblPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsTempLblPanel.add(itsAddExonLbl);

		JPanel itsBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsBtnPanel.add(itsAddCombifrmTxtAreaBtn);

		JPanel itsAddExonTextAreaPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		itsAddExonTextAreaPanel.add(itsAddExonLbl);
		itsAddExonTextAreaPanel.add(itsTempTextScrolPan);
		itsAddExonTextAreaPanel.add(itsBtnPanel);

		JPanel AddExonTextAreaPanel = new JPanel();
		AddExonTextAreaPanel.setLayout(new BoxLayout(AddExonTextAreaPanel, BoxLayout.Y_AXIS));
		AddExonTextAreaPanel.add(new JPanel());
		AddExonTextAreaPanel.add(new JPanel());
		AddExonTextAreaPanel.add(getExonCombinationFromFile());
		AddExonTextAreaPanel.add(new JPanel());

		return AddExonTextAreaPanel;
	}

	private JPanel getExonCombinationFromFile()
	{
		// The path field is filled in by the "CombinationFile" branch of actions after a file is
		// chosen.
		itsLoadCombinFileTxtFld1 = new JTextField( 25 );
		JLabel LoadnylabelFileName = new JLabel(MenuBundle.getValue("LOAD_VARIANT_FROM_FILE") );

		LoadnylabelFileName.setDisplayedMnemonic(KeyEvent.VK_V);

		// Sizes the locate label to match the file label's preferred size.
		itsAddExonLbl.setSize(LoadnylabelFileName.getPreferredSize());
		LoadnylabelFileName.setLabelFor( itsLoadCombinFileTxtFld1 );

		JPanel itsTempLblTextPanel = new JPanel();
		itsTempLblTextPanel.setLayout(new BoxLayout(itsTempLblTextPanel, BoxLayout.X_AXIS));
		itsTempLblTextPanel.add(getPanel(LoadnylabelFileName));
		itsTempLblTextPanel.add(getPanel(itsLoadCombinFileTxtFld1));
		itsTempLblTextPanel.add(getPanelfrmR(itsBrouseCombinationFileBtn));
		return itsTempLblTextPanel;
	}
	private JPanel getPanel(JComponent comp)
	{
		// getPanel and getPanelfrmR wrap one component in a panel whose FlowLayout aligns it left
		// or right.
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(comp);
		return panel;
	}
	private JPanel getPanelfrmR(JComponent comp)
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panel.add(comp);
		return panel;
	}

	private JPanel getPanelLeft()
	{
		// Preferred size is 140x160 when Application.OS_NAME is 1 and 140x180 otherwise;
		// getPanelRight uses the same sizes for the combination list.
		if (Application.OS_NAME == 1)
		{
			itsExonScrollPane.setPreferredSize(new Dimension(140,160));
		}
		else
		{
			itsExonScrollPane.setPreferredSize(new Dimension(140,180));
		}
		JPanel panel = new JPanel();
		panel.add(getPanel(itsExonScrollPane));
		panel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("EXON_MENU") ));
		return panel;
	}
	private JPanel getPanelRight()
	{
		if (Application.OS_NAME == 1)
		{
			itsExonCombinationScrollPane.setPreferredSize(new Dimension(140,160));
		}
		else
		{
			itsExonCombinationScrollPane.setPreferredSize(new Dimension(140,180));
		}
		JPanel panel = new JPanel();
		panel.add(getPanel(itsExonCombinationScrollPane));
		panel.setBorder(BorderFactory.createTitledBorder( MenuBundle.getValue("LOAD_EXON_COMBINATION") ));
		return panel;
	}

	private JPanel getPanelMiddle()
	{
		// Stacks the make and delete combination buttons, followed by two empty horizontal boxes.
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout( panel , BoxLayout.Y_AXIS));

		JPanel panel1 = new JPanel();
		panel1.add(itsMakeExonCombinationBtn);

		JPanel panel4 = new JPanel();
		panel4.add(itsDeleteExonCombinationBtn);

		JPanel panel2 = new JPanel();
		panel2.setLayout(new BoxLayout( panel2 , BoxLayout.X_AXIS));

		JPanel panel3 = new JPanel();
		panel3.setLayout(new BoxLayout( panel3 , BoxLayout.X_AXIS));

		panel.add(panel1);
		panel.add(panel4);
		panel.add(panel2);
		panel.add(panel3);
		return panel;
	}

	private JPanel btnPanel()
	{
		// Only the right-aligned panel with OK, Cancel and Help is returned.
		JPanel  btnPanelBottom = new JPanel();
		btnPanelBottom.setLayout(new BoxLayout( btnPanelBottom , BoxLayout.Y_AXIS));
		JPanel panel = new JPanel( new FlowLayout(FlowLayout.RIGHT) );
		panel.add( itsOkBtn );
		panel.add( itsCancelBtn );
		panel.add( itsHelpBtn );
		return  panel;
	}

	/**
	 * Overrides Window.pack: the layout does not choose the size; the dialog becomes modal and
	 * non-resizable, 450 pixels high and 50 pixels narrower than its preferred width, and is
	 * centred on the parent.
	 */
	public void pack()
	{
		setModal(true);
		setResizable(false);
		setSize(getPreferredSize().width - 50 ,450);

		Dimension frameDim = getParent().getSize();
		Dimension dlgDim = getSize();
		// Calculate the position so that it comes in the centre of the main window
		int posX = (frameDim.width / 2 ) - ( dlgDim.width /2);
		int posY = (frameDim.height / 2 + 20) - ( dlgDim.height /2)- 20;

		setLocation(posX , posY);
	}

	private JPanel addExonPanel()
	{
		// Builds the exon entry panel: the manual radio row with From, To and Add Exon, and the
		// file radio row with the path field and Browse.
		JLabel filename = new JLabel( MenuBundle.getValue("LOAD_EXON_FROM_FILE") );
		filename.setLabelFor( itsLoadFileTxtFld1 );
		JLabel itsTempLbl = new JLabel( MenuBundle.getValue("FROM_LBL") );
		itsTempLbl.setDisplayedMnemonic(KeyEvent.VK_F);
		itsTempLbl.setLabelFor( itsExonFromTxtFld  );

		JLabel LoadnylabelTNAme = new JLabel( MenuBundle.getValue("TO_LBL") );
		LoadnylabelTNAme.setDisplayedMnemonic(KeyEvent.VK_T);
		LoadnylabelTNAme.setLabelFor( itsExonToTxtFld   );

		JPanel itstempMAnualLblPanle = new JPanel();
		itstempMAnualLblPanle.setLayout(new FlowLayout( FlowLayout.LEFT));
		itstempMAnualLblPanle.add(itsLoadExonFrmFileRadioBtn);

		JPanel itstempMAnualLblPanle1 = new JPanel();
		itstempMAnualLblPanle1.setLayout(new FlowLayout( FlowLayout.LEFT));
		itstempMAnualLblPanle1.add(itsLoadExonManualRadioBtn);

		JPanel itstempMAnualLblPanle2 = new JPanel();
		itstempMAnualLblPanle2.setLayout(new FlowLayout( FlowLayout.LEFT));
		itstempMAnualLblPanle2.add(itstempMAnualLblPanle1);

		JPanel itstempfromfileLblPanle = new JPanel();
		itstempfromfileLblPanle.setLayout(new FlowLayout( FlowLayout.LEFT));
		// Adding the same radio button here takes it out of itstempMAnualLblPanle, since a Swing
		// component has only one parent, so it appears on the file row.
		itstempfromfileLblPanle.add(itsLoadExonFrmFileRadioBtn);

		JPanel itstempfromTOpLblPanle = new JPanel();
		itstempfromTOpLblPanle.setLayout(new FlowLayout( FlowLayout.LEFT));
		itstempfromTOpLblPanle.add(new JLabel());
		itstempfromTOpLblPanle.add(new JLabel());
		itstempfromTOpLblPanle.add(itsTempLbl);

		JPanel itstempToTOpLblPanle = new JPanel();
		itstempToTOpLblPanle.setLayout(new FlowLayout( FlowLayout.LEFT));
		itstempToTOpLblPanle.add(LoadnylabelTNAme);

		JPanel itstempfromfilePanle = new JPanel();
		itstempfromfilePanle.add(itsLoadFileTxtFld1);

		JPanel itstempfromTOpPanle = new JPanel();
		itstempfromTOpPanle.add(itsExonFromTxtFld);

		JPanel itstempToTOpPanle = new JPanel();
		itstempToTOpPanle.add(itsExonToTxtFld);

		JPanel toFromTextPanel = new JPanel(new GridLayout(0,1));
		toFromTextPanel.add(itstempfromTOpPanle);
		toFromTextPanel.add(itstempToTOpPanle);

		JPanel exonAddBtnPanel =new JPanel(new FlowLayout( FlowLayout.RIGHT));
		exonAddBtnPanel.add(itsExonAddBtn);// for adding an exon

		JPanel exonFromFileBtnPanel =new JPanel(new FlowLayout( FlowLayout.RIGHT));
		exonFromFileBtnPanel.add(itsBrowseBtn);// for browse file

		JPanel FileTopLbl = new JPanel();
		FileTopLbl.setLayout(new BoxLayout( FileTopLbl , BoxLayout.Y_AXIS));
		JPanel itsToptemPAnel = new JPanel();

		itsToptemPAnel.setLayout(new BoxLayout( itsToptemPAnel, BoxLayout.X_AXIS));
		itsToptemPAnel.add(itstempfromTOpLblPanle);
		itsToptemPAnel.add(itstempfromTOpPanle);
		itsToptemPAnel.add(itstempToTOpLblPanle);

		itsToptemPAnel.add(itstempToTOpPanle);//textfield
		itsToptemPAnel.add(exonAddBtnPanel);//add exon btn

		FileTopLbl.add(itstempMAnualLblPanle2);
		FileTopLbl.add(itsToptemPAnel);
		JPanel itsTempLblFileFieldPanel = new JPanel();
		itsTempLblFileFieldPanel.setLayout(new BoxLayout(itsTempLblFileFieldPanel, BoxLayout.X_AXIS));
		itsTempLblFileFieldPanel.add(itstempfromfileLblPanle);
		itsTempLblFileFieldPanel.add(itstempfromfilePanle);
		itsTempLblFileFieldPanel.add(exonFromFileBtnPanel);
		itsExonAddBtn.setMnemonic(KeyEvent.VK_L);

		JPanel itsExonLblFieldPanel = new JPanel();
		itsExonLblFieldPanel.setLayout(new BoxLayout(itsExonLblFieldPanel, BoxLayout.Y_AXIS));
		itsExonLblFieldPanel.add(FileTopLbl);
		itsExonLblFieldPanel.add(itsTempLblFileFieldPanel);
		itsExonLblFieldPanel.setBorder(BorderFactory.createTitledBorder( MenuBundle.getValue("ENTER_EXON_LOCATION") ));

		return itsExonLblFieldPanel;
	}

	/**
	* Fill CombinationList when whole Exon Combination are read from the file.
	*@param List itsExonList, List itsCombinationList
	*/
	public void  creatExonCombinationObject(List itsExonList, List itsCombinationList)
	{

		// An empty string list leaves the current combinations unchanged.
		if ( ! itsCombinationList.isEmpty() )
		{
			// Clears the current combination objects before the file's combinations are added.
			itsExonCombinatioList.removeAll(itsExonCombinatioList);
			List combinationList = new ArrayList();
			List exonNameList = new ArrayList();
			String combination = "";
			String combinationName="";
			String combinationNo="";

			String combinationExon="";

			// Creates one Exon per table row with id 1, from and to from columns 1 and 2, and the
			// row name.
			int SelExonListSize=itsExonTbl.getRowCount();
			for (int i=0; i < SelExonListSize  ; i++)
			{
				combinationName = combinationName +  (String)itsExonTbl.getValueAt(i ,0);
				String exonName=(String)itsExonTbl.getValueAt(i ,0);
				Exon exon =  new Exon(1,((Integer)itsExonTbl.getValueAt(i ,1)).intValue(),
				((Integer)itsExonTbl.getValueAt(i ,2)).intValue(),exonName);

				exonNameList.add(exon);
			}

			//we remove those exonCombination which not having equal size of Exon in Exon List
			for (int l=0; l < itsCombinationList.size() ; l++)
			{
				combination = (String)itsCombinationList.get(l);
				// Splits on "-", trims each part and compares it to the row names ignoring case;
				// the matching row index becomes the exon number, for example "Exon1 - Intron1 -
				// Exon2" against rows Exon1, Intron1, Exon2 gives [0, 1, 2].
				StringTokenizer tokenizer = new StringTokenizer(combination,"-");
				int  combinationListSize = tokenizer.countTokens();
				int[] combinationExonNo = new  int[combinationListSize];
				List  tempList = new ArrayList();
				int k=0;
				while (tokenizer.hasMoreTokens())
				{
					String str= tokenizer.nextToken();
					str=str.trim();
					//create exon in exonCombination
					for (int  m = 0; m < exonNameList.size(); m++)
					{
						Exon exon   = (Exon)exonNameList.get(m);
						if((exon.getExonName().equalsIgnoreCase(str)))
						{
							// setNo changes the Exon object shared through exonNameList, so a row
							// used by several combinations holds the last value set.
							exon.setNo(m);
							combinationExonNo[k++]=m;
							tempList.add(exon);
						}
					}
				}

				//check if combinedExon has too large size which does not belong in Present size
				if ((combinationListSize ==tempList.size()))
				{

					//when each exon in combination belongs inthe exon List
					com.braderen.common.exon.ExonCombination exonCombination = new com.braderen.common.exon.ExonCombination(1, tempList);
					// Same settings as the other creation sites: checked 1, type 3, the original
					// string, the matched numbers and valid set to false.
					exonCombination.setChecked(1);
					exonCombination.setType(3);
					exonCombination.setCombinationString(combination);
					exonCombination.setExonNos(combinationExonNo);
					exonCombination.setValid(false);

					//set exon combination in map
					if (itsUnSelExonVector == null)
					{
						itsUnSelExonVector = new Vector();
						itsUnSelExonVector.add(combination);
						itsExonCombinatioList.add(exonCombination);
					}
					else
					{
						if (!(itsUnSelExonVector.contains(combination)))
						{
							itsUnSelExonVector.add(combination);
							itsExonCombinatioList.add(exonCombination);
						}
						else
							JOptionPane.showMessageDialog(itsParentFrame,MSGBundle.getValue("COMBINATION_PRESENT"),
							MSGBundle.getValue("COMBINATION_PRESENT_TITLE"), JOptionPane.ERROR_MESSAGE);
					}

				}//end if
				else
				{
					combinationList.add(combination);
				}

			}//end for

			// Shows the updated strings in the right-hand list.
			itsUnSelExonList.setListData(itsUnSelExonVector);
		}
	}

	/**
	 * Buttons without an explicit action command send their label text, so most branches compare
	 * against MenuBundle values of the same keys; after the first chain, the OK or Add Exon, Help
	 * and final enable-state blocks are checked for every command.
	 */
	protected void actions(ActionEvent e)
	{
		if (e.getActionCommand().equals(MenuBundle.getValue("MAKE_EXON_COMBINATION")))
		{
			// Making a combination needs at least one row and at least two selected rows.
			if (itsSelExonVector.size() < 1)
			{
				JOptionPane.showMessageDialog(
				itsParentFrame, MSGBundle.getValue("INVALID_EXON"), MSGBundle.getValue("INVALID_COMBINATION_TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			Object[] selValues =itsSelExonList.getSelectedValues();
			if ( selValues.length < 2 )
			{
				JOptionPane.showMessageDialog(itsParentFrame,
				MSGBundle.getValue("INVALID_COMBINATION"), MSGBundle.getValue("INVALID_COMBINATION_TITLE"),JOptionPane.ERROR_MESSAGE);
				return;
			}

			// Rejects any two neighbouring selected rows that are both introns; getSelectedValues
			// returns rows in index order, so Exon1, Intron1, Intron2 fails while Exon1, Intron1,
			// Exon2 passes.
			for ( int i=0; i < selValues.length-1; i++ )
			{
				String cellValue1="";
				String cellValue2="";
				Vector vec1 = (Vector)selValues[i];
				Vector vec2 = (Vector)selValues[i+1];

				cellValue1=vec1.get(0).toString();
				if ( cellValue1 == null )
					return;

				cellValue2=vec2.get(0).toString();
				if ( cellValue2 == null )
					return;
				if ( (cellValue1.indexOf(INTRON_STR) > -1 ) && (cellValue2.indexOf(INTRON_STR) > -1 ) )
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					MSGBundle.getValue("INVALID_COMBINATION_INTRON_INTRON"), MSGBundle.getValue("INVALID_COMBINATION_TITLE"),JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			// getting appropriate string for combination
			String selValue = "";
			// Joins the selected row names with "-" and removes the trailing dash, giving for
			// example "Exon1-Intron1-Exon2".
			for ( int i=0; i < selValues.length; i++)
			{
			Vector vec2 = (Vector)selValues[i];
			selValue += vec2.get(0).toString()+"-";
			}

			selValue = selValue.substring(0,selValue.lastIndexOf("-"));


			// The selected accession's rows from the map; each part is matched by exact name and
			// the row index becomes both the Exon's id and its entry in ExonNo.
			Vector vec = (Vector) itsAccNoAndRowVecrorMap.get(itsAccNuComboBox.getSelectedItem());
			StringTokenizer token = new StringTokenizer(selValue,"-");

			int[] ExonNo = new int[token.countTokens()];
			List exonList = new ArrayList();
			int k=0;


			while(token.hasMoreTokens())
			{
			String tempVlue = token.nextToken();
			tempVlue = tempVlue.trim();
			for (int i=0; i < vec.size(); i++)
			{
			Vector vec1 = (Vector)vec.get(i);
			if (((String)vec1.get(0)).equals(tempVlue.trim()))
			{
				Exon exonTemp=new Exon(  i, ((Integer)vec1.get(1)).intValue(),
				((Integer)vec1.get(2)).intValue(),	(String)vec1.get(0)	);

				exonTemp.setNo(i);

				ExonNo[k++]	= i;
				exonList.add(exonTemp);

			}

			}
			}

			// The id comes from the counter, which is increased only when this combination is
			// stored.
			com.braderen.common.exon.ExonCombination exonCombination = new com.braderen.common.exon.ExonCombination( getValue(), exonList);
			exonCombination.setChecked(1);
			exonCombination.setType(3);
			exonCombination.setCombinationString(selValue);
			exonCombination.setExonNos(ExonNo);
			exonCombination.setValid(false);

			// Duplicates are detected by string; a new string is shown in the right-hand list and
			// the object is appended to the caller's list for this accession.
			if (!(itsUnSelExonVector.contains(selValue)))
			{
				itsUnSelExonVector.add(selValue);
				itsExonCombinatioList=(List)itsExonCombinationMap.get((String) itsAccNuComboBox.getSelectedItem());
				itsExonCombinatioList.add(exonCombination) ;
				setValue(getValue() + 1);
			}
			else
				JOptionPane.showMessageDialog(itsParentFrame,MSGBundle.getValue("COMBINATION_PRESENT"),
				MSGBundle.getValue("COMBINATION_PRESENT_TITLE"), JOptionPane.ERROR_MESSAGE);
			// Focus goes back to the row list and selects its first entry, or to the combination
			// list when there are no rows.
			if(itsSelExonVector.size()!= 0)
			{
				itsSelExonList.grabFocus();
				itsSelExonList.setSelectionInterval(0,0);
			}
			else
			{
				itsUnSelExonList.grabFocus();
				itsUnSelExonList.setSelectionInterval(0,0);
			}
			itsUnSelExonList.setListData(itsUnSelExonVector);
		}
		else if (e.getActionCommand().equals(MenuBundle.getValue("DELETE_EXON_FROM_TABLE")))
		{
			// Deleting needs a selected table row.
			int row = itsExonTbl.getSelectedRow();
			if(row < 0) return;
			int option = 0;
			// option stays 0, which equals JOptionPane.YES_OPTION, so without combinations the row
			// is deleted without a prompt.
			if (itsExonCombinatioList.size() >0 ) 
			{
				option = JOptionPane.showConfirmDialog(itsParentFrame,
				MSGBundle.getValue("DELETE_EXON_COMBINATION_MSG"),
				MenuBundle.getValue("DELETE_Exon_TITLE"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			}
			if ( option == JOptionPane.YES_OPTION)
			{
				// The database module's delete is called with the selected sequence number before
				// the row is removed.
				DBModuleFactory.getMLPAMutationModule().delete(itsSelSeqInfo.getSeqNo());
				// After removal the rows are rebuilt through itsIntronFinder.a and a new table
				// model, then sorted and renumbered.
				itsSelExonVector.remove(row);

				itsSelSeqInfo = (SelectedSeqInfo) itsExonAccNumberList.get(itsAccNuComboBox.getSelectedIndex());
				itsExonInntronVector = itsIntronFinder.a(itsSelExonVector,itsSelSeqInfo.getSeqLength());

				itsSelExonVector.removeAllElements();
				for (int i = 0; i < itsExonInntronVector.size(); i++)
				itsSelExonVector.add((Vector) itsExonInntronVector.get(i));
				itsExonTableModel= new DefaultTableModel(itsSelExonVector,itsExonColVec);

				itsExonTbl.setModel(itsExonTableModel);
				itsSelExonList.setListData(itsSelExonVector);
				sort();
				// Renumbering changes the row names that the combination strings refer to, so
				// every combination and string of this accession is cleared.
				itsExonCombinatioList.removeAll(itsExonCombinatioList);
				itsUnSelExonVector.removeAllElements();
			}
			// Delete stays enabled only when the first row's name does not contain "intron" in any
			// case; the first row is selected whether or not the button is enabled.
			if ( itsExonTbl.getRowCount()  < 1 )
			{
				itsDeleteExonfrmTableBtn.setEnabled(false);
			}
			else
			{
			String aString= (String)itsExonTbl.getValueAt(0 ,0);
			if (aString.toLowerCase().indexOf("intron")> -1)
				itsDeleteExonfrmTableBtn.setEnabled(false);
			else
				itsDeleteExonfrmTableBtn.setEnabled(true);
				itsExonTbl.getSelectionModel().setSelectionInterval( 0,0);
			}

		}

		else if (e.getActionCommand().equals(MenuBundle.getValue("DELETE_EXON_COMBINATION")))
		{

		// Relies on itsExonCombinatioList having the same order as the right-hand list; the
		// objects are collected by index before any removal and then removed together.
		int[] indexArry =itsUnSelExonList.getSelectedIndices();
		Object[] SelValueArry= itsUnSelExonList.getSelectedValues();
		itsUnSelExonVector.removeAll(Arrays.asList(SelValueArry));
		itsUnSelExonList.setListData(itsUnSelExonVector);
		List  combinationList = new ArrayList();
		for (int i =0; i < indexArry.length ; i++ )
		{
			com.braderen.common.exon.ExonCombination exonCombination = (com.braderen.common.exon.ExonCombination)itsExonCombinatioList.get( indexArry[i]);
			combinationList.add(exonCombination);
		}
		itsExonCombinatioList.removeAll(combinationList);

		// Focus stays on the combination list if strings remain, otherwise it moves to the row
		// list.
		if(itsUnSelExonVector.size()!= 0)
		{
			itsUnSelExonList.grabFocus();
			itsUnSelExonList.setSelectionInterval(0,0);
		}
		else
		{
			itsSelExonList.grabFocus();
			itsSelExonList.setSelectionInterval(0,0);
		}
		itsUnSelExonList.setListData(itsUnSelExonVector);
		}

		 /**
		 * Loading  Combination from file
		 */
		else if (e.getActionCommand().equals("CombinationFile"))
		{
			File fileToOpen;
			int option = 0 ;
			// Browse an existing file
			int choserType=itsParentFrame.getApp().getAppPreferences().getFileChoserType();

			// File chooser type 0 uses a Swing JFileChooser starting at BROWSE_PATH; any other
			// type uses an AWT FileDialog.
			if(choserType==0)
			{
				fileToOpen =new File(BROWSE_PATH);
				itsFileChooser =  new JFileChooser(fileToOpen );

				int selectedSeq = itsFileChooser.showOpenDialog(this);
				if ( selectedSeq == JFileChooser.CANCEL_OPTION )
					// if user Cancel the file open operation
					return;
				else if ( selectedSeq == JFileChooser.APPROVE_OPTION)
				{

					fileToOpen= itsFileChooser.getSelectedFile();
					// BROWSE_PATH becomes the chosen file's absolute path.
					BROWSE_PATH=fileToOpen.getAbsolutePath();
				}
			}
			else
			{

				String fileName =" ";
				// Builds a file from BROWSE_PATH plus a space and creates its parent directories
				// when they do not exist.
				File fileToSave = new File(BROWSE_PATH+ fileName);

				if (!fileToSave.getParentFile().exists())
					fileToSave.getParentFile().mkdirs();

				FileDialog fileBrowser=new FileDialog( itsParentFrame, "Open", FileDialog.LOAD );
				fileBrowser.setDirectory( BROWSE_PATH);
				fileBrowser.setFile( fileName );
				// The LOAD FileDialog blocks until closed; a null file name means it was
				// cancelled.
				fileBrowser.show();
				BROWSE_PATH=fileBrowser.getDirectory();
				fileName =fileBrowser.getFile();
				if ( fileName == null ) return;
				fileToOpen = new File(BROWSE_PATH+fileName);
				BROWSE_PATH=fileToOpen.getAbsolutePath();
			}

			// The chosen path is shown in both the combination file field and the exon file field.
			String path = fileToOpen.getAbsolutePath();
			itsLoadCombinFileTxtFld1.setText(fileToOpen.getAbsolutePath());
			itsLoadFileTxtFld1.setText(fileToOpen.getAbsolutePath());
			itsSelSeqInfo = (SelectedSeqInfo)itsExonAccNumberList.get(itsAccNuComboBox.getSelectedIndex());
			// The parser is given the path, the selected accession number and that sequence's
			// length.
			com.braderen.common.exon.parser.ExonFileParser ExonParseObject = new com.braderen.common.exon.parser.ExonFileParser(path,
					(String)itsAccNuComboBox.getSelectedItem(),itsSelSeqInfo.getSeqLength()) ;

			ExonParseObject.parse();
			int ExonStat = ExonParseObject.getState();
			// Parser states 4 and 2 each show a message and stop the load without changing
			// anything.
			if ( ExonStat == 4 )
			{
				JOptionPane.showMessageDialog(itsParentFrame,
				MSGBundle.getValue("COMBINATION_NOT_FOUND"), MenuBundle.getValue("COMBINATION_NOT_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			if ( ExonStat == 2 )
			{
				JOptionPane.showMessageDialog(itsParentFrame,
				"SequenceID not found in file.", MenuBundle.getValue("COMBINATION_NOT_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			List itsExonList = ExonParseObject.getExons();
			List itsCombinationList = ExonParseObject.getCombinations();
			// Re-points the shared vectors at the selected accession's map entries before they are
			// cleared or filled.
			itsSelExonVector = (Vector)itsAccNoAndRowVecrorMap.get((String)itsAccNuComboBox.getSelectedItem());
			itsUnSelExonVector = (Vector)itsExonCombinationVectorMap.get((String)itsAccNuComboBox.getSelectedItem());

			if ( itsExonList.size() == 0 && itsCombinationList.size() == 0 )
			{
				JOptionPane.showMessageDialog(null,
				MSGBundle.getValue("COMBINATION_NOT_FOUND"), MenuBundle.getValue("COMBINATION_NOT_FOUND_TITLE"), JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// When the file has exons, any existing rows must be confirmed away; only a No answer
			// stops the load, otherwise rows and combination strings are cleared.
			if (itsExonList != null && itsExonList.size() >0)
			{
				if ( (itsSelExonVector.size() > 0) && (itsExonCombinatioList.size() > 0)  )
				{
					option = JOptionPane.showConfirmDialog(itsParentFrame,
					MSGBundle.getValue("REMOVE_EXON_AND_COMBINATION"), MSGBundle.getValue("CONFERM_LOSS_EXON_AND_COMBINATION"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (option == JOptionPane.NO_OPTION)
					{
						return;
					}
					else
					{
						itsSelExonVector.removeAllElements();
						itsUnSelExonVector.removeAllElements();
					}
				}
				else if (( itsSelExonVector.size() > 0 ))
				{
					option = JOptionPane.showConfirmDialog(itsParentFrame,
					MSGBundle.getValue("LOST_EXISTING_INFO"), MSGBundle.getValue("LOST_EXISTING_INFO_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					if (option == JOptionPane.NO_OPTION)
					{
						return;
					}
					else
					{
						itsSelExonVector.removeAllElements();
						itsUnSelExonVector.removeAllElements();
					}
				}
			}
			else if (itsCombinationList != null && itsCombinationList.size() >0)
			{
				if (itsSelExonVector ==null || itsSelExonVector.size() ==0)
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					MSGBundle.getValue("LOAD_EXON_BEFOR_COMBINATION"), MSGBundle.getValue("INVALID_COMBINATION_TITLE"),JOptionPane.ERROR_MESSAGE);
					return;
				}
				else {
					if (itsExonCombinatioList != null && itsExonCombinatioList.size() >0)
					{
						option = JOptionPane.showConfirmDialog(itsParentFrame,
						MSGBundle.getValue("LOST_EXISTING_COMBINATION"), MSGBundle.getValue("LOST_EXISTING_INFO_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
					}
					if (option == JOptionPane.NO_OPTION)
					{
						return;
					}
					else
					{
						itsUnSelExonVector.removeAllElements();
						itsExonCombinatioList.removeAll(itsExonCombinatioList);
					}
				}

			}
			//create CombinationVector Object
			Exon exon;
			// Appends each parsed exon as a [name, start, end] row.
			for (int i=0; i< itsExonList.size() ; i++)
			{
				exon = (Exon) itsExonList.get(i);
				Vector rows1 = new Vector();
				rows1.add(exon.getExonName());
				rows1.add(new Integer(exon.getStartPos() ));
				rows1.add(new Integer(exon.getEndPos() ));
				itsSelExonVector.add(rows1);
			}

			if ( itsExonList.isEmpty())
			{}
			else
			{
				// Same rebuild as in the constructors: sort, run itsIntronFinder.a, copy back in
				// place, new model, sort again.
				itsExonTableModel = new DefaultTableModel(itsSelExonVector, itsExonColVec);
				itsExonTbl.setModel(itsExonTableModel);
				
				sort();
				
				itsSelSeqInfo = (SelectedSeqInfo)itsExonAccNumberList.get(itsAccNuComboBox.getSelectedIndex());
				itsExonInntronVector = itsIntronFinder.a(itsSelExonVector, itsSelSeqInfo.getSeqLength());
				itsSelExonVector.removeAllElements();

				for (int i = 0; i < itsExonInntronVector.size(); i++)
				{
					itsSelExonVector.add((Vector) itsExonInntronVector.get(i));
				}
				itsExonTableModel = new DefaultTableModel(itsSelExonVector, itsExonColVec);
				itsExonTbl.setModel(itsExonTableModel);

				itsSelExonList.setListData(itsSelExonVector);
				itsUnSelExonList.removeAll();
				sort();
			}

			if ( itsCombinationList.isEmpty())
			{}
			else 
			{
				itsUnSelExonList.removeAll();
				// The file's combination strings are matched against the rebuilt table rows.
				creatExonCombinationObject(itsExonList,itsCombinationList);
			}

			// Delete is enabled whenever rows are present after a load, and the first row is
			// selected.
			if ( itsExonTbl.getRowCount()  < 1 )
			{
				itsDeleteExonfrmTableBtn.setEnabled(false);
			}
			else
			{
				itsDeleteExonfrmTableBtn.setEnabled(true);
				itsExonTbl.getSelectionModel().setSelectionInterval( 0,0);
			}
		}
		if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK") ) )
		{
			boolean flag = true;

			// A From or To value still in the fields must pass validateExonText, which also adds
			// that exon, before OK closes; with both fields empty OK closes at once.
			if ( ( itsExonFromTxtFld.getText().length() != 0)  || (itsExonToTxtFld.getText().length() !=0))
			{
				if (! validateExonText())
				{
					flag = false;
					return;
				}
				else
					flag = true;
			}
			if ( flag )
			{
				// Hiding the dialog returns control from the modal dialog with itsOption set to
				// OK_OPTION.
				itsOption = JOptionPane.OK_OPTION;
				setVisible(false);
			}
		}
		else if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_ADD_EXON") ) )
		{
			// validateExonText both checks and adds the new row; the extra sort renumbers it and
			// the first row is selected.
			if (! validateExonText()) return;

			sort();
			itsExonTbl.getSelectionModel().setSelectionInterval( 0,0);
		}

		if ( e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP") ) )
		{
			try
			{
				// Opens the help page chosen in the constructor; failures are only printed.
				itsHelpDialog = new HelpDialog(itsParentFrame,itsExonHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		// Runs after every command, OK included: it sets the delete button's state and keeps a
		// table row selected.
		if ( itsExonTbl.getRowCount()  < 1 )
		{
			itsDeleteExonfrmTableBtn.setEnabled(false);
		}
		else
		{
			int rowSel = -1;
			int colSel = -1;
			Object aStringObject = null;
			// With search types (second constructor) the selected accession's type decides: "mRNA"
			// disables deleting; without them the selected row, or row 0, decides by whether its
			// name contains "intron".
			if(itsSearchTypeList!=null)
			{
				int row= itsAccNuComboBox.getSelectedIndex();
				String searchType=(String)itsSearchTypeList.get(row);
				if (searchType.indexOf("mRNA") !=-1 )
					itsDeleteExonfrmTableBtn.setEnabled(false);
				else
					itsDeleteExonfrmTableBtn.setEnabled(true);
			}
			else
			{
				rowSel = Math.max(itsExonTbl.getSelectedRow(),0);
				String aString= (String)itsExonTbl.getValueAt(rowSel ,0);

				if (aString.toLowerCase().indexOf("intron")> -1)
					itsDeleteExonfrmTableBtn.setEnabled(false);
				else
					itsDeleteExonfrmTableBtn.setEnabled(true);
			}

		    // Selects the currently selected row again, or row 0 when none is selected.
		    rowSel = Math.max(itsExonTbl.getSelectedRow(),0);
			itsExonTbl.getSelectionModel().setSelectionInterval( rowSel, rowSel);
		}
	}// end of actions

	/**
	 * Checks the From and To fields in turn (empty, order, sequence range, neighbouring rows,
	 * checkOverlapping) and, when all pass, adds the exon as a table row and as a SeqFeature;
	 * returns false after showing a message at the first failed check.
	 */
	private boolean validateExonText()
	{

		//check whether the positions are empty
		if (( itsExonFromTxtFld.getText().length() == 0)  && (itsExonToTxtFld.getText().length() == 0) )
		{
			itsExonFromTxtFld.requestFocus();
			JOptionPane.showMessageDialog(itsParentFrame,MSGBundle.getValue("EMPTY_FIELD_POSITION"),
			MSGBundle.getValue("INVALID_POSITIONS_DLG"), 
			JOptionPane.ERROR_MESSAGE);
			return  false;
		}
		if ( itsExonFromTxtFld.getText().length() == 0)
		{
			itsExonFromTxtFld.requestFocus();
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("EMPTY_FROM_FIELD_POSITION"),
			MSGBundle.getValue("INVALID_POSITIONS_DLG"), 
			JOptionPane.ERROR_MESSAGE);
			return  false;
		}
		if (itsExonToTxtFld.getText().length() == 0 )
		{
			itsExonToTxtFld.requestFocus();
			JOptionPane.showMessageDialog(itsParentFrame, MSGBundle.getValue("EMPTY_TO_FIELD_POSITION"),
			MSGBundle.getValue("INVALID_POSITIONS_DLG"), 
			JOptionPane.ERROR_MESSAGE);
			return  false;
		}

		//text field values
		int fromVal=Integer.parseInt(itsExonFromTxtFld.getText().trim()) ;
		int toVal = Integer.parseInt (itsExonToTxtFld.getText().trim());
		int start=fromVal;
		int end =  toVal;
		// From must be strictly less than To: 500 to 500 is rejected.
		if (fromVal >= toVal)
		{
			itsExonToTxtFld.requestFocus();
			JOptionPane.showMessageDialog(itsParentFrame,MSGBundle.getValue("FROM_MUST_BE_LESS_THEN_TO"),
			MSGBundle.getValue("INVALID_POSITIONS_DLG"), 
			JOptionPane.ERROR_MESSAGE);
			return  false;
		}
		//get size of the sequence

		itsSelSeqInfo = (SelectedSeqInfo) itsExonAccNumberList.get(itsAccNuComboBox.getSelectedIndex());

    		int size= itsSelSeqInfo.getSeqLength();
		// With a sequence length of 1000, From may be 1 to 999 and To up to 1000; From 1000, To
		// 1001 or a zero value is rejected.
		if ( fromVal >= size || toVal > size || fromVal ==0 || toVal ==0 )
		{
			// The separator placed around the numbers in the message is read from the system
			// property "space".
			String sp=System.getProperty("space");
			JOptionPane.showMessageDialog(itsParentFrame,
			MSGBundle.getValue("VALID_EXON_RANGE1")+ sp + "1" + sp+ MSGBundle.getValue("VALID_EXON_RANGE2") +sp +size+".",
			MSGBundle.getValue("OUT_OF_RANGE_TITLE"),
			JOptionPane.ERROR_MESSAGE);
			itsExonToTxtFld.grabFocus();
			return false;
		}

		//Check For overlapping of Exon				 
		List startPosList = new ArrayList();
		List endPosList = new ArrayList();
		int  k ;
		// Collects the start and end of every current row in table order.
		int rowSize = itsExonTableModel.getRowCount();
		for (k=0;  k < rowSize; k++ )
		{
			int st  =((Integer)itsExonTableModel.getValueAt(k, 1)).intValue();

			int ed  =((Integer)itsExonTableModel.getValueAt(k, 2)).intValue();
			startPosList.add(new Integer(st));
			endPosList.add(new Integer(ed));
		} //end for

		List combinationList = new ArrayList();
		// Only consecutive rows where the next row starts before the current one ends are tested;
		// since && binds tighter than ||, check is (s3 < start < e4) || (end < e4) || (start > e2
		// && end <= e4).
		for ( k= 0 ; k < rowSize -1; k++)
		{
			int itsExonFromTxtFld1=((Integer)(startPosList.get(k))).intValue();
			int itsExonToTxtFld2 = ((Integer)(endPosList.get(k))).intValue();
			int itsExonFromTxtFld3 =((Integer)(startPosList.get(k+1))).intValue();
			int itsExonToTxtFld4 = ((Integer)(endPosList.get(k+1))).intValue();

			if(itsExonFromTxtFld1 < itsExonToTxtFld2 && itsExonFromTxtFld3 < itsExonToTxtFld2  )
			{
				boolean check= (itsExonFromTxtFld3 < start && start < itsExonToTxtFld4)||
				 (  (end < itsExonToTxtFld4) || (start > itsExonToTxtFld2) &&
				 (end <= itsExonToTxtFld4) ) ;

				{
					if ( check)
					{
						JOptionPane.showMessageDialog(null,
						MSGBundle.getValue("OVERLLAPTING_EXIT"), MSGBundle.getValue("OVERLLAPTING_EXIT_TITLE"), JOptionPane.ERROR_MESSAGE);
						return false;

					}
				}
			}
		}

		// checkOverlapping must report that the range ends just before the first row or lies
		// inside an intron row.
		if(checkOverlapping(fromVal, toVal))
		{
			int option = 0;
			// option stays 0, equal to JOptionPane.YES_OPTION, so without combinations the exon is
			// added without a prompt; with combinations, any answer other than Yes cancels the
			// add.
			if (itsExonCombinatioList.size() >0 ) 
			{
				option = JOptionPane.showConfirmDialog(itsParentFrame,
				MSGBundle.getValue("ADD_EXON_COMBINATION_MSG"), 
				MenuBundle.getValue("DELETE_Exon_TITLE"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			}
			if ( option == JOptionPane.YES_OPTION)
			{
				// Adding a row renumbers the rows, so every combination of this accession is
				// cleared.
				itsExonCombinatioList.removeAll(itsExonCombinatioList);
				itsUnSelExonVector.removeAllElements();
			}
			else
				return false;
			Vector rows = new Vector();
			try
			{
				//next free feature number of the sequence
				int itsEcombinationCount = SeqFeatureModule.nextFNo(itsSelSeqInfo.getSeqNo());
				// Named just "Exon"; arrangeSerialNo finds "Exon" in it and renames it with the
				// EXON_CAP value and its position.
				rows.add("Exon");
				rows.add(new Integer(fromVal));
				rows.add(new Integer(toVal));

				// addRow appends to the model's data vector, which is itsSelExonVector, so sort()
				// orders and renumbers the new row too.
				itsExonTableModel.addRow(rows);
				itsSelExonList.setListData(itsExonTableModel.getDataVector());
				itsExonTableModel.fireTableDataChanged();
			 	sort();
				itsExonInntronVector = itsIntronFinder.a(itsExonTableModel.getDataVector(),size);
				itsSelExonVector.removeAllElements();
				for (int i = 0; i < itsExonInntronVector.size(); i++)
				itsSelExonVector.add((Vector) itsExonInntronVector.get(i));
				// The rebuilt rows get a new model, which the table and the left list then show.
				itsExonTableModel= new DefaultTableModel(itsSelExonVector,itsExonColVec);
				itsExonTableModel.fireTableDataChanged(); 
				itsExonTbl.setModel(itsExonTableModel);
				itsSelExonList.setListData(itsExonTableModel.getDataVector()); // list data

				// Records the new exon for the caller: sequence number, the next feature number,
				// type "exon", empty name and location, the positions, status false and sense type
				// 1.
				SeqFeature sequenceFeature=new SeqFeature();
				sequenceFeature.setSeqNo( itsSelSeqInfo.getSeqNo() );
				sequenceFeature.setFeatureNo(itsEcombinationCount++);
				String s="exon";
				sequenceFeature.setFeatureType(s);
				sequenceFeature.setFeatureName("");
				sequenceFeature.setLocationDescription("");
				sequenceFeature.setStartPos(fromVal);
				sequenceFeature.setEndPos(toVal);
				sequenceFeature.setStatus(false);
				sequenceFeature.setSenseType(1);
				itsNewExonList.add(sequenceFeature);

				// Clearing the fields keeps OK from validating and adding the same exon a second
				// time.
				itsExonFromTxtFld.setText("");
				itsExonToTxtFld.setText("");

				return  true;
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
				return  true;
			}

		}

		else
		{
			JOptionPane.showMessageDialog(itsParentFrame,MSGBundle.getValue("INVALID_OVERLAP"),
			MSGBundle.getValue("INVALID_POSITIONS_DLG"), 
			JOptionPane.ERROR_MESSAGE);
			return  false;
		}
	}

	/**
		*Sort Vector to sort Exon and intron according to its location.
		*/
	public void sort()
	{
		// Does nothing for a null or empty vector; otherwise it sorts in place, renumbers and
		// notifies itsExonTableModel, which must wrap itsSelExonVector for the table to show the
		// new order.
		if (itsSelExonVector == null || itsSelExonVector.isEmpty()) return ;
		Collections.sort(itsSelExonVector,itsRowComparator);
		arrangeSerialNo(itsSelExonVector);

		itsExonTableModel.fireTableDataChanged();

	}

	public List getExonList()
	{
		return itsNewExonList;
	}
	/**
	* 	Renumbers the exon and intron names in the order of the rows.
		* @param itsExonVector // Exon List
		*/
	private void arrangeSerialNo(Vector itsExonVector)
	{
		// Renames rows by position: a name containing "Exon" gets the EXON_CAP value and a running
		// exon count, any other name gets INTRON_STR and a running intron count, so "Exon",
		// "Intron7", "Exon3" become EXON_CAP value + "1", "Intron1" and EXON_CAP value + "2".
		if ( itsExonVector.isEmpty())
			return;
		int exoCount = 1, intronCount = 1;
		Vector singleRow;
		for (int i  = 0 ; i < itsExonVector.size() ; i++)
		{
			singleRow = (Vector) itsExonVector.get(i);
			String str = (String) singleRow.get(0);
			// The old name is removed and the new one inserted at index 0, so the from and to
			// positions stay at indexes 1 and 2.
			singleRow.remove(0);
			if (str.indexOf(("Exon")) > -1)
			{	singleRow.add(0,MSGBundle.getValue("EXON_CAP") + exoCount++);
			}
			else
			{
			singleRow.add(0,INTRON_STR + intronCount++);
			}
		}
	}
	public Map getCombinationMap()
	{
		return itsExonCombinationMap;
	}

	public Map getFinalExonMap()
	{
		// Rebuilt on every call from the current table model.
		prepareFinalExonMap();
		return itsFinalExonMap;
	}

	/**
	* Produces the Map containing the accession numbers and their lists of exon and intron features.
	**/
	private void prepareFinalExonMap()
	{
		// Each accession key is mapped to a list built from the rows of itsExonTableModel: one
		// SeqFeature per row with the row index as feature number, the type "exon" when the name
		// contains "Exon" and INTRON_STR otherwise, and status true.
		itsFinalExonMap= new HashMap();
		Set keySet = itsAccNoAndRowVecrorMap.keySet();
		Iterator i = keySet.iterator();
		while (i.hasNext())
		{
			String accNo = (String)i.next();
			int size = itsExonTableModel.getRowCount();
			String type="";
			List selExList = new ArrayList();
			for (int k = 0; k < size; k++ )
			{
				String str = (String)itsExonTableModel.getValueAt(k, 0);
				int sPos = ((Integer)itsExonTableModel.getValueAt(k, 1)).intValue();
				int ePos = ((Integer)itsExonTableModel.getValueAt(k, 2)).intValue();

				if (str.indexOf(("Exon")) > -1)
					type="exon";
				else
				 	type=INTRON_STR;

				SeqFeature exon1 = new SeqFeature();
				exon1.setFeatureNo(k);
				exon1.setStartPos(sPos);
				exon1.setEndPos(ePos);
				exon1.setFeatureName(type);
				exon1.setFeatureType(type);
				exon1.setStatus(true);
				selExList.add(exon1);
			}
			itsFinalExonMap.put(accNo,selExList);
		}
	}

	public List getFinalCombinationList()
	{
		prepareFinalCombiStrList();
		return itsFinalCombinationList;
	}
	/**
	*  Adds a combination object for each combination string to the final combination list.
	*/
	private void prepareFinalCombiStrList()
	{
		// Turns each string in itsUnSelExonVector into an ExonCombination whose id is its position
		// in that vector and whose exon numbers are the table row indexes found by getExons.
		int size = itsUnSelExonVector.size();
		for (int i = 0; i < size; i++)
		{
			String str = (String)itsUnSelExonVector.get(i);
			List exonList =  getExons(str);
			int[] number = new int[exonList.size()];
			for (int k=0; k < exonList.size(); k++)
			{
				Exon ex = (Exon)exonList.get(k);
				number[k]=ex.getNo();// put object number of exon
			}

			com.braderen.common.exon.ExonCombination exonCombination = new com.braderen.common.exon.ExonCombination(i, exonList);
			exonCombination.setChecked(1);
			exonCombination.setType(3);
			exonCombination.setCombinationString(str);
			exonCombination.setExonNos(number); // put the exon numbers
			exonCombination.setValid(false);

			itsFinalCombinationList.add(exonCombination);
		}
	}
		/**
	* It produces the list of exon according to the String Combination given
	* Each string element has one or more exons separated by '-' or space
	* @returns List containning Exons.
	*/
	private List getExons(String str)
	{
		// Splits on both "-" and space and keeps rows whose name equals a part exactly, using the
		// row index as the Exon id; a part with no matching row is skipped, so the list can be
		// shorter than the number of parts.
		StringTokenizer stringTokenizer =  new StringTokenizer(str,"- ");
		List exonList = new ArrayList(); // List contains all exon
		while (stringTokenizer.hasMoreTokens())
		{
			String exValue = stringTokenizer.nextToken();
			exValue= exValue.trim();
			int size = itsExonTableModel.getRowCount();
			for (int k = 0; k < size; k++ )
			{
				String sequenceValue = (String)itsExonTableModel.getValueAt(k, 0); // each exon,Intron location from list
				if (sequenceValue.equals(exValue))
				{
					int sPos = ((Integer)itsExonTableModel.getValueAt(k, 1)).intValue();
					int ePos = ((Integer)itsExonTableModel.getValueAt(k, 2)).intValue();

					// Only rows whose upper-cased name contains "EXON" or "INTRON" are added.
					String upperValue=exValue.toUpperCase();
					int index = upperValue.indexOf("EXON");
					int index1 = upperValue.indexOf("INTRON");

					if (index > -1 )
						exonList.add(new Exon(  k, sPos, ePos,sequenceValue));
					else if (index1 > -1)
						exonList.add(new Exon(  k, sPos, ePos,sequenceValue));
				}
			}
		}
		return exonList;
	}
	/**
	*	when new Exon is entered it has to be checked whether it overlaps previous exons
	*	@param : fromVal // starting Position of Exon entered  by user
	*	@param : toVal  // ending Position
	*	@returns boolean value  : true if the range ends just before the first row or lies inside an intron, otherwise false.
	*/
	public boolean checkOverlapping(int fromVal, int toVal)
	{
		// An empty table accepts any range; otherwise, a range ending one position before the
		// first row's start is accepted, and else the first row in table order that contains the
		// whole range decides.
		int startCol =1;
		int endCol = 2;
		int size = itsExonTableModel.getRowCount();
		if(size ==0)
			return true;
		int startPos = 0;
		int endPos= 0;
		String str;
		boolean result= false;
		startPos=((Integer)itsExonTableModel.getValueAt(0,startCol)).intValue();
		endPos=((Integer)itsExonTableModel.getValueAt(0,endCol)).intValue();
		// Example with first row 100-200: the range 50 to 99 is accepted here.
		if (toVal == startPos -1 )
			return true;
		for (int i=0; i < size; i++ )
		{
			str  =(String)itsExonTableModel.getValueAt(i,startCol-1);
			startPos=((Integer)itsExonTableModel.getValueAt(i,startCol)).intValue();
			endPos=((Integer)itsExonTableModel.getValueAt(i,endCol)).intValue();
			// With rows Exon1 100-200 and Intron1 201-300: 220 to 280 lies in an intron and
			// returns true, 150 to 180 lies in an exon and returns false, and 50 to 90 matches no
			// row and returns false.
			if(fromVal >= startPos && endPos >= toVal)
			{
				String temp=str;
				if (temp.indexOf(INTRON_STR) > -1 )
					return true;
				else
					return false;
			}
		}
		return  result;
	}
	public Map getExonCombinationMap()
	{
		return itsExonCombinationMap;
	}
	/**
		* Returns a Map of the accession numbers and their exon lists built from the exon rows
		* @return map
	*/
	public Map getExonMap()
	{
		// Builds one Exon per stored row of every accession, keeping the stored names (intron rows
		// included) and using the row index as both id and number.
		Map exonMap = new HashMap();
		Set keySet = itsAccNoAndRowVecrorMap.keySet();
		Iterator i = keySet.iterator();
		String fString= "";
		while (i.hasNext() )
		{
			String accNo = (String)i.next();
			Vector selVec = (Vector)itsAccNoAndRowVecrorMap.get(accNo);
			List selExList = new ArrayList();
			for (int k = 0; k < selVec.size(); k++ )
			{
				Vector vec1 = (Vector)selVec.get(k);
				String str1 = (String)vec1.get(0);
				int sPos = ((Integer)vec1.get(1)).intValue();
				int ePos = ((Integer)vec1.get(2)).intValue();

				Exon exon1 = new Exon(  k, sPos, ePos,str1);
				exon1.setNo(k);
				selExList.add(exon1);
			}
			exonMap.put(accNo,selExList);
		}
		return  exonMap;
	}




	/**
	 * Switches the dialog to the newly selected accession: re-points the shared vectors, rebuilds
	 * the table and lists, and sets the enabled state of delete and file loading.
	 */
	private class ComboBoxSelectionListener implements ActionListener
	{
		public  void 	actionPerformed(ActionEvent actionEvent)
		{
		itsSelExonVector =(Vector) itsAccNoAndRowVecrorMap.get((String) itsAccNuComboBox.getSelectedItem());
		itsUnSelExonVector =(Vector) itsExonCombinationVectorMap.get((String) itsAccNuComboBox.getSelectedItem());

		// An empty row vector gets an empty table and list, delete disabled and the file radio
		// button enabled.
		if (itsSelExonVector.isEmpty() || itsSelExonVector == null)
		{
			itsExonTableModel= new DefaultTableModel(itsSelExonVector,itsExonColVec);
			itsExonTbl.setModel(itsExonTableModel);
			itsExonTableModel.fireTableDataChanged();
			itsSelExonList.setListData(itsSelExonVector);
			itsUnSelExonList.setListData(itsUnSelExonVector);

			itsDeleteExonfrmTableBtn.setEnabled(false);
			itsLoadExonFrmFileRadioBtn.setEnabled(true);
		}
		else
		{
			// In app mode 102 a search type containing "mRNA" disables deleting and file loading,
			// falling back to manual entry if the file option was selected; any other type enables
			// them.
			if(itsParentFrame.getApp().getAppMode()==102)
			{
				int row= itsAccNuComboBox.getSelectedIndex();
				String searchType=(String)itsSearchTypeList.get(row);

				if (searchType.indexOf("mRNA") != -1 )// means mRNA is selected
				{
					itsDeleteExonfrmTableBtn.setEnabled(false);
					if(itsLoadExonFrmFileRadioBtn.isSelected())
					{
						itsLoadExonManualRadioBtn.setSelected(true);//it restore back.
						itsLoadExonFrmFileRadioBtn.setEnabled(false);
						itsLoadFileTxtFld1.setEnabled(false);
					}
					else
						itsLoadExonFrmFileRadioBtn.setEnabled(false);
				}
				else
				{
					itsDeleteExonfrmTableBtn.setEnabled(true);
					itsLoadExonFrmFileRadioBtn.setEnabled(true);
					itsLoadFileTxtFld1.setEnabled(true);
				}
			}
			else
				itsDeleteExonfrmTableBtn.setEnabled(true);

			// Same rebuild as in the constructors: sort, run itsIntronFinder.a, copy back in
			// place, new model, sort again.
			itsExonTableModel = new DefaultTableModel(itsSelExonVector, itsExonColVec);
			itsExonTbl.setModel(itsExonTableModel);
			sort();
			itsSelSeqInfo = (SelectedSeqInfo)itsExonAccNumberList.get(itsAccNuComboBox.getSelectedIndex());
			itsExonInntronVector = itsIntronFinder.a(itsSelExonVector,itsSelSeqInfo.getSeqLength());

			itsSelExonVector.removeAllElements();

			//to add all elements on new vector
			for (int i = 0; i < itsExonInntronVector.size(); i++)
			itsSelExonVector.add((Vector) itsExonInntronVector.get(i));

			itsUnSelExonVector =(Vector) itsExonCombinationVectorMap.get((String) itsAccNuComboBox.getSelectedItem());
			itsExonTableModel= new DefaultTableModel(itsSelExonVector,itsExonColVec);
			itsExonTbl.setModel(itsExonTableModel);
			sort();
			itsSelExonList.setListData(itsSelExonVector);
			itsUnSelExonList.setListData(itsUnSelExonVector);
			// Re-points the combination list at the caller's list for this accession so make and
			// delete act on it.
			itsExonCombinatioList = (List)itsExonCombinationMap.get((String)itsAccNuComboBox.getSelectedItem());

			if (itsExonTbl.getRowCount()>0 )
				itsExonTbl.getSelectionModel().setSelectionInterval( 0,0);
		}
		}
	}
}
