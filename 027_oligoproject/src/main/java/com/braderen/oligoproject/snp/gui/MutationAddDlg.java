/*
 * Modal Swing dialog that collects mutation sites for one selected sequence and turns them into a
 * list of Snp feature objects. The user picks a mutation type and a subtype, then types either a
 * single position or a from/to range. The key-event methods setBasesTxtFldValue and
 * setRangeBasesTxtFldValue fill the read-only wild-base field from the sequence string loaded at
 * construction. The Add and OK buttons run validateMutationEntry and a MutationEntry check, then
 * tableRowAdded, which appends a row to itsSnpTbl or updates a matching one; each row carries
 * eight values that are read back through the column constants. When OK succeeds, setValues
 * converts every row into an Snp with consecutive feature numbers, and getSnpList rebuilds and
 * returns that list.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.snp.data.MutationEntry;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MutationBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.sequence.db.FeatureInfoDao;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;
import com.braderen.toolkit300.utility.IntegerField;
import com.braderen.toolkit300.utility.TKOutOfRangeException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * This class displays the Add Mutation dialog
 * and is used to add SNP entries.
 */
public class MutationAddDlg extends PAbstractDlg
{
	/**
	 * Sets the visible width, in columns, of the from and to range fields; it does not limit how
	 * many digits can be typed.
	 */
	private final int MAX_DIGITES=6;
	/**
	 * takes the column number where the serial number
	 * is stored in the Mutant site table
	 */
	public static final int COUNT_COLUMN=0;
	
	/**
	 * takes the column number where the wild/mutant string
	 * is stored in the Mutant site table
	 */
	public static final int WILD_SNP_STR_COLUMN=1;
	
	/**
	 * takes the column number where the position is stored
	 * in the Mutant site table
	 */
	public static final int SNPPOS_COLUMN=2;

	/**
	 * takes the column number where the type is stored
	 * in the Mutant site table
	 */
	
	public static final int MUT_TYPE_COLUMN=3;
	
	/**
	 * takes the column number where the start position
	 * is stored in the Mutant site table
	 */
	public static final int SNPPOS_FROM_COLUMN=4;
	
	/**
	 * takes the column number where the end position
	 * is stored in the Mutant site table
	 */
	public static final int SNPPOS_TO_COLUMN=5;
	
	/**
	 * takes the column number where the Wild base
	 * is stored in the Mutant site table
	 */
	public static final int WILDBASE_COLUMN=6;
	
	/**
	 * takes the column number where the Mutant base
	 * is stored in the Mutant site table
	 */
	public static final int MUTANT_BASE_COLUMN=7;
	
	/**
	 * Table for the Mutant site panel.
	 */
	JTable itsSnpTbl;
	
 	
	/**
	 * Button for adding the mutation to the
	 * Mutant site table.
	 */
	private JButton itsAddBtn;
	
	/**
	 * TextField for Accession no of
	 * the sequence.
	 */
	private JTextField itsAccnNoTxtFld;

	/**
	 * Accession no of the sequence.
	 */
	private String itsAccnNo;

	/**
	 * List for storing the entries of a table in
	 * Snp objects.
	 */
	private List itsMutantList = new ArrayList();

	/**
	 * Serial no of the next mutation to be added
	 * in the Mutant site table.
	 */
	private int itsSNPCount=1;

	/**
	 * The SelectedSeqInfo object of the
	 * selected sequence.
	 */
	private SelectedSeqInfo itsSelSeqInfo;

	/**
	 * Starts empty, is set from the constructor argument, and is overwritten with the add-mutation
	 * help page each time the dialog's Help button is pressed.
	 */
	private String itsHelpFileName = "";
	/**
	 * Help file name built once in the constructor and passed with an entry of
	 * itsHelpFileNameArray when the small question-mark button is pressed.
	 */
	private String itsHelpFileNameCombobox;
	/**
	 * Indexed by the selected index of itsMutationTypeCB, so the order here must match the order
	 * in which the four type names are added to that combo box in initializeComponents.
	 */
	private String[] itsHelpFileNameArray =
	{
		FileBundle.getValue( "SNP_MUTANT_TYPE_HELP_INDEX" ),
		FileBundle.getValue( "MNP_MUTANT_TYPE_HELP_INDEX" ),
		FileBundle.getValue( "DIP_MUTANT_TYPE_HELP_INDEX" ),
		FileBundle.getValue( "MIXED_MUTANT_TYPE_HELP_INDEX" )
	};
	/**
	 * ComboBox containing the Mutation types
	 */
	JComboBox itsMutationTypeCB;
	/**
	 * Mutation categories: point, insertion
	 * and deletion/duplication
	 */
	public final int POINT_MUTATION = 1 ;
	public final int INSERTION_MUTATION = 2 ;
	public final int DEL_DUP_MUT = 3 ;
	/**
	 * TextField for Taking the starting position of mutant
	 */
	IntegerField itsPosFromTxtFld;
	/**
	 * TextField for Taking the end position of mutant
	 */
	IntegerField itsPosToTxtFld;
	
	/**
	 * The selected text of this combo decides the point path or the range path in every validation
	 * and add method, and those methods compare it against literal item strings such as "Range -
	 * Substitution".
	 */
	JComboBox itsMutantSubtypecomboBox;
	
	JLabel itsPositionLbl;
	private JLabel itsBaseLbl;
	StringField itsPositionTxtFld;
	StringField itsWildBasesTxtFld;
	JPanel itsLabelPanel;
	JPanel itsTxtFldPanel;
	JPanel itsBtnPanel;
	private JButton itsHelpButton;
	StringField itsMutantBasesTxtFld;
	private String itsSelSequence;
	private TopFrame itsTopFrame;
	
	/**
	 * Passed as the type when a MutationEntry is built, and compared with "MNP" in
	 * setBasesTxtFldValue to decide whether the wild-base field is filled; in this class it is
	 * only read.
	 */
	String itsMutationType = "Snp" ;
	private String itsWildBasesStr = "";
	private String itsMutantBasesStr = "";
	/**
	 * Constructor
	 * @param topFrame TopFrame object which is required
	 * for the JDialog box.
	 * @param accno Accession no of the sequence.
	 * @param selSeqInfo SelectedSeqInfo object containing the
	 * sequence.
	 **/
	public MutationAddDlg(TopFrame topFrame,
						String accno,
						SelectedSeqInfo selSeqInfo,
						String itsHelpFileName)
	{
		super( topFrame, MutationBundle.getValue("ADDMUTANT_DLG_TITLE") );

		itsTopFrame = topFrame;
		itsAccnNo = accno;
		
		itsSelSeqInfo=selSeqInfo;

		// The parameter has the same name as the field, so the explicit this is needed; without
		// it, the assignment would write the parameter back to itself.
		this.itsHelpFileName =itsHelpFileName;

		itsHelpFileNameCombobox =  
			FileBundle.getValue("MUTANT_TYPE_HELP_INDEX") + ".htm";
		
		// initializeComponents must run first, because setLayout and addMutationPanel place and
		// size components that it creates, such as the table, combo boxes and text fields.
		initializeComponents();
		setLayout();
		
		// Mnemonics are set only when PApplication.itsOS equals 2, the same value that selects the
		// larger dialog size in pack.
		if(PApplication.itsOS == 2)
			SequenceUtil.setDialogMnemonics(this);
		
		// Calls the overriding pack below, which also makes the dialog modal, fixes its size and
		// positions it.
		this.pack();
	}

	/** Lays out the components of the
	 * JDialog.
	 */
	protected void setLayout()
	{
		// The accession row, the mutation editor with its table, and the button row stack
		// vertically in the order they are added to this panel.
		JPanel mainPnl = new JPanel();
		mainPnl.setLayout(new BoxLayout(mainPnl,BoxLayout.Y_AXIS));
		
		

		JLabel anLabel = new JLabel( MutationBundle.getValue("ACC_NO") );
		JPanel anLabelPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		anLabelPnl.add(anLabel);
		anLabel.setLabelFor( itsAccnNoTxtFld );

		JPanel accnNoPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accnNoPnl.add(itsAccnNoTxtFld);
		
		JPanel accnNoLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accnNoLblPnl.add(anLabelPnl);
		// An empty label acts as a spacer between the accession label and its read-only field.
		accnNoLblPnl.add(new JLabel());
		accnNoLblPnl.add(accnNoPnl);

		JScrollPane SnpScrollPane = new JScrollPane(itsSnpTbl);
		JPanel itsSnpPanel = new JPanel();
		itsSnpPanel.setLayout(new BoxLayout(itsSnpPanel,BoxLayout.X_AXIS));
		itsSnpPanel.add(SnpScrollPane);

		JPanel AddSnpPanel=addMutationPanel();
		
		JPanel Snppnl = new JPanel();
		Snppnl.setLayout(new BoxLayout(Snppnl,BoxLayout.Y_AXIS));
		Snppnl.setBorder(BorderFactory.createRaisedBevelBorder());
		Snppnl.setName("Add Mutation");
		Snppnl.add(AddSnpPanel);
		Snppnl.add(itsSnpPanel);
		
		mainPnl.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		// mainPnl uses BoxLayout, which ignores the BorderLayout constraint arguments, so only the
		// order of these three add calls sets the vertical order.
		mainPnl.add(accnNoLblPnl, BorderLayout.NORTH);
		mainPnl.add(Snppnl,BorderLayout.CENTER);
		mainPnl.add(btnPanel(), BorderLayout.SOUTH);
		this.getContentPane().add(mainPnl);
	}
	
	/**
	 * Builds the editor as two single-column grids side by side: one of labels and one of fields,
	 * with the Add button in the last field row. Matching rows line up only because both grids
	 * receive their children in the same order.
	 */
	private JPanel addMutationPanel()
	{
		JPanel lblTxtFldPnl = new JPanel();
		
		JLabel mutationTypeLabel = new JLabel( MutationBundle.getValue("MUT_TYPE_LBL") );
		mutationTypeLabel.setDisplayedMnemonic(KeyEvent.VK_V);
		mutationTypeLabel.setLabelFor( itsMutationTypeCB );
		JPanel lblPositionPane = new JPanel();
		lblPositionPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		lblPositionPane.add(mutationTypeLabel);
		
		JLabel mutantSubtypeLabel = new JLabel( MutationBundle.getValue("SUB_TYPE_LBL") );
		mutantSubtypeLabel.setDisplayedMnemonic(KeyEvent.VK_S);
		mutantSubtypeLabel.setLabelFor( itsMutantSubtypecomboBox );
		JPanel lblMutanttypePnl = new JPanel();
		lblMutanttypePnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		lblMutanttypePnl.add(mutantSubtypeLabel);
		
		itsPositionLbl = new JLabel( MutationBundle.getValue("POS_LBL") );
		itsPositionLbl.setDisplayedMnemonic(KeyEvent.VK_P);
		itsPositionLbl.setLabelFor( itsPositionTxtFld );
		
		JPanel lblTypePnl = new JPanel();
		lblTypePnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		lblTypePnl.add(itsPositionLbl);
		
		itsBaseLbl = new JLabel( MutationBundle.getValue("WILD_BASE_LBL") );
		itsBaseLbl.setLabelFor( itsWildBasesTxtFld );
		
		JPanel lblWildPnl = new JPanel();
		lblWildPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		lblWildPnl.add(itsBaseLbl);
		
		JLabel mutantLbl = new JLabel( MutationBundle.getValue("MUT_BASE_LBL") );
		mutantLbl.setDisplayedMnemonic(KeyEvent.VK_M);
		mutantLbl.setLabelFor( itsMutantBasesTxtFld );
		
		JPanel lblMutantPnl = new JPanel();
		lblMutantPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		lblMutantPnl.add(mutantLbl);
		
		// GridLayout(0,1) gives every row the same height, so the label for row n sits beside
		// field row n of itsTxtFldPanel.
		itsLabelPanel = new JPanel(new GridLayout(0,1));
	
		itsLabelPanel.add(lblPositionPane);
		itsLabelPanel.add(lblMutanttypePnl);
		itsLabelPanel.add(lblTypePnl);
		itsLabelPanel.add(lblWildPnl);
		itsLabelPanel.add(lblMutantPnl);		
		// The blank label fills the label row opposite the Add button, so the two grids keep the
		// same number of rows.
		itsLabelPanel.add(new JLabel(""));
		
		JPanel itsPositionPnl = new JPanel();
		itsPositionPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		itsPositionPnl.add(itsPositionTxtFld);
		
		JPanel itswildPanel = new JPanel();
		itswildPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		itswildPanel.add(itsWildBasesTxtFld);
		
		JPanel itsMutantPanel = new JPanel();
		itsMutantPanel.setLayout(new FlowLayout(FlowLayout.LEFT));		
		itsMutantPanel.add(itsMutantBasesTxtFld);
		
		JPanel mutationPanel = new JPanel();
		mutationPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// leave room for the help button next to the combo box
		itsMutationTypeCB.setPreferredSize(
						new Dimension((int)itsPositionTxtFld.getPreferredSize().getWidth() - 34,
						(int)itsPositionTxtFld.getPreferredSize().getHeight()));
		mutationPanel.add(itsMutationTypeCB);

		mutationPanel.add(itsHelpButton);
		
		JPanel RangePanel = new JPanel();
		RangePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// The subtype combo is given the wild-base field's preferred size, so it lines up with the
		// text fields below it.
		itsMutantSubtypecomboBox.setPreferredSize(
						new Dimension((int)itsWildBasesTxtFld.getPreferredSize().getWidth(),	
						(int)itsWildBasesTxtFld.getPreferredSize().getHeight()));

		RangePanel.add(itsMutantSubtypecomboBox);
		
		itsTxtFldPanel = new JPanel(new GridLayout(0,1));
		itsTxtFldPanel.add(mutationPanel);
		itsTxtFldPanel.add(RangePanel);
		itsTxtFldPanel.add(itsPositionPnl);
		itsTxtFldPanel.add(itswildPanel);
		itsTxtFldPanel.add(itsMutantPanel);

		JPanel addBtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		addBtnPnl.add(itsAddBtn);

		itsTxtFldPanel.add(addBtnPnl);

		JPanel lblTxtFldPanel = new JPanel();
		lblTxtFldPanel.setLayout(new BoxLayout(lblTxtFldPanel,BoxLayout.X_AXIS));
		lblTxtFldPanel.add(itsLabelPanel);
		lblTxtFldPanel.add(itsTxtFldPanel);
		
		lblTxtFldPnl.setLayout(new BoxLayout(lblTxtFldPnl,BoxLayout.Y_AXIS));
		lblTxtFldPnl.add(lblTxtFldPanel);
		lblTxtFldPnl.setBorder(BorderFactory.createTitledBorder( MutationBundle.getValue("ADD_MUT_SITE") ));

		return lblTxtFldPnl;
	}

	/**
	 * Sets the properties for the JDialog box.
	 */
	public void pack()
	{
		// Modality and size are set after super.pack(), so the fixed size below replaces the
		// packed size.
		super.pack();
		this.setModal(true);
		this.setResizable( false );
		if(PApplication.itsOS == 2)
			this.setSize(500,650);
		else
			this.setSize(430,475);

		// The offset is half the difference between the parent's size and the dialog's size. The
		// parent's own location is not added, so the result is measured from the screen origin.
		Dimension parentSize = this.getParent().getSize();
		Dimension dialogSize = this.getSize();
		
		this.setLocation(parentSize.width/2 - dialogSize.width/2,
							parentSize.height/2 - dialogSize.height/2);
	}

	/**
	 * Initializes the various variables of the JDialog.
	 */
	protected void initializeComponents()
	{
		// The superclass call comes first, because the code below uses itsOkBtn, itsCancelBtn,
		// itsHelpBtn and itsBtnListener, which this class uses but does not create.
		super.initializeComponents();
		itsAddBtn = new JButton(MutationBundle.getValue("DIALOG_BUTTON_ADD_MUTATION"));
		itsAddBtn.setMnemonic(KeyEvent.VK_A);
		
		try
		{
			itsAccnNoTxtFld = new JTextField(15);
			itsAccnNoTxtFld.setEditable(false);
			itsAccnNoTxtFld.setText(itsAccnNo);
			itsAccnNoTxtFld.setBackground(this.getBackground());

			//making ok btn the default button
			this.getRootPane().setDefaultButton( itsOkBtn );
			
			Vector SnpPnlColumnHeaders = new Vector();
			SnpPnlColumnHeaders.add(MutationBundle.getValue("SERIAL_NUM_COLUMN"));
			SnpPnlColumnHeaders.add(MutationBundle.getValue("MUTANT_BASE_COLUMN"));
			SnpPnlColumnHeaders.add(MutationBundle.getValue("MUTANT_POS_COLUMN"));
				
			Vector SnpData=new Vector();
			
			// The model has only three header columns, but each row vector added later holds eight
			// values. DefaultTableModel.getValueAt reads straight from the row vector, so the
			// extra values stay hidden yet can still be read with the column constants 3 to 7.
			DefaultTableModel SnpDefTblMdl=new DefaultTableModel(SnpData,SnpPnlColumnHeaders);
			
			// Every cell is read-only, so the table can change only through the add and
			// duplicate-replace code in this class.
			itsSnpTbl=new JTable()
			{
					public boolean isCellEditable(int nRow, int nCol)
					{
						return false;
					}
			};
			itsSnpTbl.setModel(SnpDefTblMdl);
			itsSnpTbl.getTableHeader().setReorderingAllowed(false);

			//use a separate selection model with single selection
			ListSelectionModel lsm = (new JList()).getSelectionModel();
			itsSnpTbl.setSelectionModel(lsm);
			// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row can be selected.
			itsSnpTbl.setSelectionMode(0);
						
			itsAddBtn.addActionListener( itsBtnListener );
			itsAddBtn.setDefaultCapable(false);
			
			String[] Type ={ "Point - Substitution"};
			// The subtype combo starts with a single item, and the string comparisons elsewhere
			// depend on the exact item texts.
			itsMutantSubtypecomboBox = new JComboBox(Type);
			itsMutantSubtypecomboBox.addItemListener(new MutationSubtypeListener(this));
			
			Vector itsMutationtype = new Vector();
			itsMutationtype.add( MutationBundle.getValue("SNP_MUT") );
			itsMutationtype.add( MutationBundle.getValue("MNP_MUT") );
			itsMutationtype.add( MutationBundle.getValue("DIP_MUT") );
			itsMutationtype.add( MutationBundle.getValue("MIX_MUT") );
			// The item order here (SNP, MNP, DIP, mixed) is the order itsHelpFileNameArray relies
			// on for instant help.
			itsMutationTypeCB = new JComboBox( itsMutationtype );
			itsMutationTypeCB.addItemListener(new MutationTypeListener(this));

			// One adapter instance listens to both range fields; setRangeBasesTxtFldValue tells
			// them apart with KeyEvent.getSource.
			RangeBasesKeyAdapter rangeBasesKeyAdapter = new RangeBasesKeyAdapter(this);
			itsPosFromTxtFld = new IntegerField();
			itsPosFromTxtFld.setColumns(MAX_DIGITES);
			itsPosFromTxtFld.setActionCommand( "From" );
			itsPosFromTxtFld.addKeyListener(rangeBasesKeyAdapter);

			itsPosToTxtFld = new IntegerField();
			itsPosToTxtFld.setColumns(MAX_DIGITES);
			itsPosToTxtFld.setActionCommand( "To" );
			itsPosToTxtFld.addKeyListener(rangeBasesKeyAdapter);

			itsPositionTxtFld = new StringField("0123456789");
			itsPositionTxtFld.setEditable( true );
			itsPositionTxtFld.setText("");		
			itsPositionTxtFld.setColumns(19);
			itsPositionTxtFld.addKeyListener(new MutationPositionKeyAdapter(this));
			itsPositionTxtFld.setMaxChars(100);

			// The wild-base field cannot be edited or focused, so its text comes only from the
			// key-event methods that copy bases out of itsSelSequence.
			itsWildBasesTxtFld = new StringField("ATGC/");
			itsWildBasesTxtFld.setEditable(false);
			itsWildBasesTxtFld.setText("");
			itsWildBasesTxtFld.setFocusable(false);
			itsWildBasesTxtFld.setColumns(19);
			itsWildBasesTxtFld.setShowCaps(true);
			itsWildBasesTxtFld.setMaxChars(100000);
			setColumnSize();
			
			//set the minimum value.
			try
			{
				itsPosFromTxtFld.setMinimumValue(1);
				itsPosToTxtFld.setMinimumValue(1);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			// The mutant field is also returned by getIntiatorComponent and takes the focus after
			// every add or validation error.
			itsMutantBasesTxtFld = new StringField("ATGC/,");
			itsMutantBasesTxtFld.setText("");
			itsMutantBasesTxtFld.setColumns(19);
			itsMutantBasesTxtFld.setShowCaps(true);
			itsMutantBasesTxtFld.setMaxChars(100000);
			
			ClassLoader cl = this.getClass().getClassLoader();
			// The icon is loaded as a class path resource through this class's loader.
			ImageIcon questionIcon = new ImageIcon(cl.getResource("images/question1.gif"));

			itsHelpButton = new JButton(questionIcon);
			itsHelpButton.setPreferredSize(new Dimension(itsHelpButton.getIcon().getIconWidth(),
												itsHelpButton.getIcon().getIconHeight()+1));
			itsHelpButton.setActionCommand(MutationBundle.getValue("INSTANT_HELP"));
			itsHelpButton.addActionListener(itsBtnListener);
			
			try
			{
				// The bases are read once, when the dialog is built. If this call fails,
				// itsSelSequence stays null, and later length or substring calls on it throw
				// inside their own try blocks.
				itsSelSequence = PApplication.itsSeqModule.getBases(
																		itsSelSeqInfo.getSeqNo());
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		catch(TKOutOfRangeException e)
		{
			e.printStackTrace();
		}
		// Registered outside the try block, so the window listener is attached even when an
		// out-of-range exception cuts the setup short.
		this.addWindowListener(new MutationAddWindowAdapter(this));
	}

	/**
	 * Rebuilds itsMutantList from scratch with one Snp per table row, in row order. Any exception
	 * stops the loop and leaves only the rows converted so far, and actions detects this by
	 * comparing the list size with the row count.
	 */
	public void setValues()
	{
		try
		{
			// Feature numbers are consecutive from the value returned here; for example, three
			// rows with a next number of 12 get 12, 13 and 14.
			int nextFeatureNo = FeatureInfoDao.getNextFeatureNo(itsSelSeqInfo.getSeqNo());
			int noOfRows = ((DefaultTableModel)itsSnpTbl.getModel()).getRowCount();
			itsMutantList=new ArrayList();
			ManagerRegistry.getSequenceSettings();
			int seqNo = itsSelSeqInfo.getSeqNo();

			for(int i=0;i<noOfRows;i++)
			{
				Snp objSnpFeatureDO=new Snp();
				String SnpPos=(String)((DefaultTableModel)itsSnpTbl.getModel()).getValueAt(i,SNPPOS_COLUMN);
				String mutantStr  = (String)((DefaultTableModel)itsSnpTbl.getModel()).getValueAt(i,MUTANT_BASE_COLUMN);
				String mutationTpe=(String)((DefaultTableModel)itsSnpTbl.getModel()).getValueAt(i,MUT_TYPE_COLUMN);
				String wildBase =(String)((DefaultTableModel)itsSnpTbl.getModel()).getValueAt(i,WILDBASE_COLUMN);
				// An empty wild base, as stored for insertions, is saved as "-".
				if(wildBase.trim().equals(""))
				{
					wildBase = "-";
				}
				
				objSnpFeatureDO.setSeqNo(seqNo);
				objSnpFeatureDO.setFeatureNo(nextFeatureNo++);
				// Parsing and re-printing the position drops leading zeros, so "007" is stored as
				// "7". A non-numeric position throws here and ends the loop.
				objSnpFeatureDO.setLocationDescription(Integer.toString((Integer.parseInt(SnpPos))));
				objSnpFeatureDO.setSNPLocation(Integer.parseInt(SnpPos));
				objSnpFeatureDO.setWildBases(wildBase);
				// Locale.ENGLISH keeps the upper-casing independent of the user's default locale;
				// the stored form is WILD/MUTANT, for example "-/AG" for an insertion.
				objSnpFeatureDO.setFeatureBases(wildBase.toUpperCase(Locale.ENGLISH)+"/"+mutantStr.toUpperCase(Locale.ENGLISH));
				objSnpFeatureDO.setFeatureType(mutationTpe);
				
				// Only the final row is flagged as the last record and the last in its batch;
				// every earlier row gets false for both flags.
				if(i==noOfRows-1)
				{
					objSnpFeatureDO.setLastRecord(true);
					objSnpFeatureDO.setLastInBatch(true);
				}
				else
				{
					objSnpFeatureDO.setLastRecord(false);
					objSnpFeatureDO.setLastInBatch(false);
				}
				((List)itsMutantList).add(objSnpFeatureDO);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	/**
	 * Converts the current table on every call, so the list always reflects the rows present at
	 * the time of the call.
	 */
	public List getSnpList()
	{
		setValues();
		return itsMutantList;
	}

	/**
	 * Creates the JPanel having the buttons for the JDialog.
	 */
	private JPanel btnPanel()
	{
		JPanel panelBtn = new JPanel();
		panelBtn.setLayout(new FlowLayout(FlowLayout.RIGHT));
		panelBtn.add(itsOkBtn);
		panelBtn.add(itsCancelBtn);
		panelBtn.add(itsHelpBtn);
		return panelBtn;
	}

	/**
	 * Second check, run from the OK path: it shows an error and returns false when the mutant or
	 * position field is empty or the position lies outside 1..getSeqLength(). Otherwise it adds or
	 * updates a row directly, with no MutationEntry check.
	 */
	private boolean validateText()
	{
		String Mutanttype = (String)itsMutantSubtypecomboBox.getSelectedItem();
		// Both fields empty gets its own message and is checked first, before the
		// single-empty-field messages below.
		if(itsMutantBasesTxtFld.getText().length()==0 && itsPositionTxtFld.getText().length()==0 )
		{
			JOptionPane.showMessageDialog(itsParentFrame,
			   						MutationBundle.getValue("VALID_BASE_POS"),
			   						MutationBundle.getValue("INVALIDNUMBER"),
			   						JOptionPane.ERROR_MESSAGE);
			itsMutantBasesTxtFld.grabFocus();
			return false;
		}

		if(itsMutantBasesTxtFld.getText().length()==0)
		{
			JOptionPane.showMessageDialog(itsParentFrame,
			   						MutationBundle.getValue("EMPTY_FIELD_CHARACTER"),
			   						MutationBundle.getValue("INVALIDCHARACTER"),
			   						JOptionPane.ERROR_MESSAGE);
			itsMutantBasesTxtFld.grabFocus();
			return false;
		}

		if(itsPositionTxtFld.getText().length()==0)
		{
			JOptionPane.showMessageDialog(itsParentFrame,
			   						MutationBundle.getValue("EMPTY_FIELD_NUMBER"),
			   						MutationBundle.getValue("INVALIDNUMBER"),
			   						JOptionPane.ERROR_MESSAGE);
			
			itsPositionTxtFld.requestFocus();
			return false;
		}

		//to check whether the position falls outside the sequence .
		int position = Integer.parseInt(itsPositionTxtFld.getText().trim());
		
		int length = itsSelSeqInfo.getSeqLength();
		if( position < 1 || position > length)
		{
			String space = System.getProperty("space");
				JOptionPane.showMessageDialog(itsParentFrame,
			   			itsMutationTypeCB.getSelectedItem()+ space +MutationBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")+
						space+length+".", MutationBundle.getValue("OUT_OF_RANGE_TITLE"),
									JOptionPane.ERROR_MESSAGE);
					
			itsPositionTxtFld.grabFocus();
			return false;
		}

		int sel;
		sel = itsSnpTbl.getSelectedRow();
		String sno = new String(Integer.toString(itsSNPCount));
		DefaultTableModel snpTbl = (DefaultTableModel)itsSnpTbl.getModel();
		Vector snpRow=null;
		snpRow=new Vector();
		
		String pos = itsPositionTxtFld.getText();
		String mutantNo = itsMutantBasesTxtFld.getText();
		String wildNo = itsWildBasesTxtFld.getText();
		int duplicateRowId = -1;
		String mutantType = itsMutationTypeCB.getSelectedItem()+"";
		// Point subtypes use the single position as both start and end, so they match rows whose
		// from and to columns both equal it.
		if(Mutanttype.equals("Point - Substitution") || Mutanttype.equals("Point - Insertion"))
		{
			duplicateRowId = isDuplicate(snpTbl, pos,pos,mutantNo,wildNo,mutantType);
		}
		else
		{
			duplicateRowId = isDuplicate(snpTbl,itsPosFromTxtFld.getText(),
									itsPosToTxtFld.getText(),mutantNo,wildNo,mutantType);
		}
		
		// On a match, only the visible wild/mutant column is rewritten; the serial number is kept
		// and itsSNPCount does not advance.
		if(duplicateRowId!=-1)
		{
			//it will replace the existing row with the new one
			snpTbl.setValueAt(wildNo+"/"+mutantNo,duplicateRowId,WILD_SNP_STR_COLUMN);
			itsPositionTxtFld.setText("");
			itsMutantBasesTxtFld.setText("");
			itsPosFromTxtFld.setText("");
			itsPosToTxtFld.setText("");
			itsWildBasesTxtFld.setText("");
		}
		else
		{
			// The new row is appended in the column order given by the constants: serial,
			// wild/mutant text, position, type code, from, to, wild, mutant.
			snpRow.add(sno);
			if(wildNo.trim().length()>0)
			{
				snpRow.add(wildNo+"/"+mutantNo);
			}
			else
			{
				snpRow.add(mutantNo);
			}
			snpRow.add(pos);
			
			// The localized combo text is mapped to a fixed code (Snp, MNP, DIP or Mixed);
			// setValues stores this code as the feature type.
			if(itsMutationTypeCB.getSelectedItem().equals(
								MutationBundle.getValue("SNP_MUT"))){
				snpRow.add("Snp");
			}
			else if(itsMutationTypeCB.getSelectedItem().equals(
								MutationBundle.getValue("MNP_MUT"))){
				snpRow.add("MNP");
			}
			else if(itsMutationTypeCB.getSelectedItem().equals(
								MutationBundle.getValue("DIP_MUT"))){
				snpRow.add("DIP");
			}
			else if(itsMutationTypeCB.getSelectedItem().equals(
								MutationBundle.getValue("MIX_MUT"))){
				snpRow.add("Mixed");
			}
			// For a range, the from and to fields fill columns 4 and 5; otherwise, the single
			// position fills both.
			if(Mutanttype.equals("Range - Substitution"))
			{
			// entering start and end position in case of range 
				snpRow.add( itsPosFromTxtFld.getText() );
				snpRow.add( itsPosToTxtFld.getText() );
			}
			else
			{
				snpRow.add( itsPositionTxtFld.getText() );
				snpRow.add( itsPositionTxtFld.getText() );
			}
			snpRow.add( wildNo );
			snpRow.add( mutantNo);
			snpTbl.getDataVector().add(snpRow);
			((DefaultTableModel)snpTbl).fireTableDataChanged();
			
			itsPositionTxtFld.setText("");
			itsMutantBasesTxtFld.setText("");
			itsPosFromTxtFld.setText("");
			itsPosToTxtFld.setText("");
			itsWildBasesTxtFld.setText("");
			// The serial counter only moves forward. It advances on each appended row and is never
			// reused, even when a row is replaced.
			itsSNPCount++;			
		}
		itsMutantBasesTxtFld.grabFocus();
		return true;
	}

	/**
	 * Returns the index of the first row whose from, to, mutant bases, type code and wild bases
	 * equal the arguments, or -1 if none match. The string comparisons are exact, so "07" and "7"
	 * differ.
	 */
	public int isDuplicate(TableModel table,String startPos, String endPos,
							String mutantVal,String wildVal,String type)
	{
		int rows=table.getRowCount();
		for (int i=0;i<rows ;i++ )
		{
			String frmPos = (String)table.getValueAt(i,SNPPOS_FROM_COLUMN);
			String toPos=(String)table.getValueAt(i,SNPPOS_TO_COLUMN);
			String mutantStr = (String)table.getValueAt(i,MUTANT_BASE_COLUMN);
			String mutationTye=(String)table.getValueAt(i,MUT_TYPE_COLUMN);
			String wild = (String)table.getValueAt(i,WILDBASE_COLUMN);
			// Empty stored wild bases count as "-", so they match an insertion whose wild value
			// was set to "-".
			if(wild.trim().length()==0)
			{
				wild="-";
			}
			// Any mutant text containing "-" loses its first two characters, so "-/AG" compares as
			// "AG".
			if(mutantStr.indexOf("-")!=-1)
			{
				mutantStr=mutantStr.substring(2,mutantStr.length());
			}
			if(wildVal.trim().length()==0)
			{
				wildVal="-";
			}
			// mutantVal is reassigned inside the loop, so the stripped value is what later rows
			// are compared against.
			if(mutantVal.indexOf("-")!=-1)
			{
				mutantVal=mutantVal.substring(2,mutantVal.length());
			}
			// All five fields must match; the wild bases are compared after trimming both sides.
			if(frmPos.equals(startPos) && toPos.equals(endPos)
				&& mutantStr.equals(mutantVal)  && mutationTye.equals(type) &&
				wild.trim().equals(wildVal.trim()))
			{				
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Handles the four buttons by comparing the action command with bundle strings, so each
	 * command must equal the text in MutationBundle.
	 */
	protected void actions(ActionEvent aEvent)
	{
		if( aEvent.getActionCommand().equals( MutationBundle.getValue("DIALOG_BUTTON_OK") ))
		{
			String subtype = (String)itsMutantSubtypecomboBox.getSelectedItem();
			// Fields filled but not yet added are added first. A rejected entry returns at once,
			// and the dialog stays open with the input intact.
			if(subtype.equals("Range - Substitution"))
			{
				if(itsMutantBasesTxtFld.getText().length()!=0 &&
					itsPosFromTxtFld.getText().length()!=0 && 
					itsPosToTxtFld.getText().length()!=0)
				{												
					if(!addMutationTableRow())
					{
						//  when it returns false.
						return;
					}	
				}
			}
			else
			{
				if(itsMutantBasesTxtFld.getText().length()!=0 &&
					itsPositionTxtFld.getText().length()!=0)
				{				
					if(!addMutationTableRow())
					{
						//  when it returns false.
						return;
					}
				}
			}
			
			// The second validation runs when input is left in the fields (after a failed add, or
			// with only one of the two filled) or when the table is still empty. An empty table
			// with empty fields fails in validateText, so OK cannot close with no rows.
			if( (itsMutantBasesTxtFld.getText().length()!=0 ||
				itsPositionTxtFld.getText().length()!=0) ||
				itsSnpTbl.getRowCount()<=0 )
			{			
				if(!validateSNP())
				{
					return;
				}
				
				if(!validateText())
				{
					return;
				}
			}
			// The list is rebuilt here; a size mismatch means a row failed to convert, and the
			// dialog then stays open.
			setValues();
			if(itsMutantList.size()!=itsSnpTbl.getRowCount())
			{
				JOptionPane.showMessageDialog(itsParentFrame,
			   							MutationBundle.getValue("VALID_BASE_POS"),
			   							MutationBundle.getValue("INVALID_FORMATE_FOR_MUTATION"),
			   							JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// itsOption 0 marks the OK result, and hiding the modal dialog returns control to
				// the code that showed it.
				itsOption = 0;
				setVisible(false);
			}
		}//if Ok button

		if( aEvent.getActionCommand().equals( MutationBundle.getValue("DIALOG_BUTTON_ADD_MUTATION") ))
		{
			addMutationTableRow();
		}
		
		if( aEvent.getActionCommand().equals( MutationBundle.getValue("INSTANT_HELP") ))
		{
			try
			{
				// The selected type index picks the matching help page; an index outside the array
				// throws and is caught below.
				String helpFileName = itsHelpFileNameArray[itsMutationTypeCB.getSelectedIndex()];				
				itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileNameCombobox,helpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		if( aEvent.getActionCommand().equals( MutationBundle.getValue("DIALOG_BUTTON_HELP") ))
		{
			try
			{
				// Overwrites the file name given to the constructor, so this button always opens
				// the add-mutation help page.
				itsHelpFileName =  FileBundle.getValue("ADD_MUTANT_HELP_INDEX") + ".htm";

				itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName);
				itsHelpDialog.showHelp();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Runs the full add: it builds a MutationEntry from the wild and mutant text and applies the
	 * field checks. Warnings can be accepted with Yes, while hard errors reject the entry. It
	 * returns false whenever the entry is refused; on success it calls tableRowAdded, which can
	 * still refuse an out-of-range position without reporting back.
	 */
	private boolean addMutationTableRow()
	{
			int selectedRow = 0;
			String wildBase = "";
			
			String mutantBase  = "" ;
			// An insertion has no wild bases, so its mutant text is prefixed "-/"; for example,
			// "AG" becomes "-/AG".
			if(itsMutantSubtypecomboBox.getSelectedItem().equals("Point - Insertion"))
			{
				mutantBase = "-/"+itsMutantBasesTxtFld.getText();
			}
			else
			{
				mutantBase = itsMutantBasesTxtFld.getText();
			}
			itsWildBasesStr = itsWildBasesTxtFld.getText();
			itsMutantBasesStr = mutantBase;
			
			// The field copies are taken before the entry is built, so the entry sees the field
			// text as it was when the button was pressed.
			MutationEntry mutantEntry = 
						new MutationEntry(itsMutationType,itsWildBasesStr	 	  
						,itsMutantBasesStr); 
										 
			// The position or range must pass first. isMutantBasesEmpty returns true when the
			// mutant field has text and shows an error when it is empty.
			if(validateMutationEntry() && isMutantBasesEmpty())
			{ 
				boolean isOk = true;
				// A valid format goes straight to validate(). A warning asks the user to accept
				// it, and any other failure shows the entry's message and rejects it.
				if(mutantEntry.isValidFormat())
				{  
					isOk = mutantEntry.validate(); 
					if(isOk==false)
					{	
						if(mutantEntry.isWarning())
						{
							int option = JOptionPane.showConfirmDialog(
								itsParentFrame
								,mutantEntry.getMessage() + GeneralBundle.getValue("MUTATION_ERROR_MSG3") 
								,MutationBundle.getValue("INVALID_BASE_POSITION")
								,JOptionPane.YES_NO_OPTION);
								if(option == JOptionPane.YES_OPTION)
								{
									isOk = true ;
								}
								else
								{
									isOk = false;
								}
						}
						else
						{
							JOptionPane.showMessageDialog(itsParentFrame, mutantEntry.getMessage(),
							MutationBundle.getValue("INVALID_BASE_POSITION"), 
							JOptionPane.ERROR_MESSAGE);  
							isOk = false;
						}
					}
				}
				else
				{
					// An invalid format lists the bad entries and asks the user to continue. Yes
					// still runs validate(), and No rejects the entry.
					int option = JOptionPane.showConfirmDialog(itsParentFrame
					,mutantEntry.getInvalidEntries().toString()+" -" +
					GeneralBundle.getValue("NOT_VALID_MUTANT_MSG6")
					+GeneralBundle.getValue("MUTATION_ERROR_MSG3")
					,MutationBundle.getValue("INVALIDCHARACTER")
					,JOptionPane.YES_NO_OPTION);
										 
					if(option == JOptionPane.YES_OPTION)
					{
						isOk = mutantEntry.validate();
						if(isOk==false)
						{	
							if(mutantEntry.isWarning())
							{
								option = JOptionPane.showConfirmDialog(
									itsParentFrame
									,mutantEntry.getMessage() + GeneralBundle.getValue("MUTATION_ERROR_MSG3") 
									,MutationBundle.getValue("INVALID_BASE_POSITION")
									,JOptionPane.YES_NO_OPTION);
										
								if(option == JOptionPane.YES_OPTION)
								{
									isOk = true ;
								}
								else
								{
									isOk = false;
								}
							}
							else
							{
								JOptionPane.showMessageDialog(itsParentFrame
								, GeneralBundle.getValue("NO_VALID_MUTATION_ERROR_MSG")
								, "Invalid Input"
								, JOptionPane.ERROR_MESSAGE);  
								isOk = false;
							}
						}
					}
					else
					{
						isOk = false;
					}
				}
				// Only the mutant values accepted by MutationEntry, not the raw field text, are
				// written to the table.
				if(isOk)
				{
					String mutantVal = convertMutantListToString(mutantEntry.getMutantValues()) ;
					tableRowAdded(mutantVal);
				}
				else
				{
					return false;
				}
			}
			else
			{
				return false;
			}
		return true;
	}

	/**
	 * The "$" sentinel stops the loop on an all-zero string before the buffer empties, since
	 * charAt(0) on an empty buffer would throw. For example, "007$" becomes "7$" and then "7", and
	 * "000$" becomes "$" and then "".
	 */
	private String discardLeadingZero(String str)
	{
		StringBuffer strBuffer = new StringBuffer(str+"$");
		char ch='0';
		while(strBuffer.charAt(0)==ch)
		{
		strBuffer.deleteCharAt(0);
		}
		strBuffer.deleteCharAt(strBuffer.length()-1);
		return strBuffer.toString();
	}

	public String convertMutantListToString(List mutantValues)
	{
		int idx = mutantValues.indexOf("-") ; 
		String mutantVal = mutantValues.toString().replace('['
		  ,Character.MIN_VALUE).replace(']',Character.MIN_VALUE).trim();
		return SequenceUtil.replaceAll(mutantVal,", ","/");
	}


	/**
	 * Checks the position input for the current subtype and shows a message on each failure. Any
	 * exception, such as non-numeric text or a null sequence, is printed and gives false.
	 */
	private boolean validateMutationEntry()
	{
		try
		{
			String positionTxt = "";
			String Mutanttype = (String)itsMutantSubtypecomboBox.getSelectedItem();
			if(Mutanttype.equals("Range - Substitution"))
			{
				String itsPosFromstring = itsPosFromTxtFld.getText();
                String itsPosTostring = itsPosToTxtFld.getText();
				//to check whether the position falls outside the sequence .
				int length = itsSelSeqInfo.getSeqLength();
				if(itsPosFromstring.length()==0 || itsPosTostring.length()==0)
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					MutationBundle.getValue("INVALID_MUTATION_RANGE"),
					MutationBundle.getValue("INVALIDNUMBER"),
					JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// new Integer(String) parses the text and throws NumberFormatException on
				// non-digits, which the outer catch turns into false.
				int  istart = new Integer(itsPosFromstring);
			    int  iend = new Integer(itsPosTostring);
		        // Range rules in order: the end must not be below the start, the end must not
		        // exceed getSeqLength(), the span end minus start must be 1 to 30, and the start
		        // must not be 0. For example, 10..40 passes, 10..41 has a span of 31 and fails,
		        // and 10..10 has a span of 0 and fails.
		        if (iend < istart)
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					MutationBundle.getValue("INVALID_MUTATION_RANGE"),
					MutationBundle.getValue("INVALIDNUMBER"),
					JOptionPane.ERROR_MESSAGE);
					return false;
				}
				else if( iend  > length)
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					MutationBundle.getValue("INVALID_MUTATION_RANGE")
					,MutationBundle.getValue("INVALIDNUMBER"),
					JOptionPane.ERROR_MESSAGE);					
					return false;
				}
				else if ((iend - istart) > 30)
				{
					JOptionPane.showMessageDialog(itsParentFrame
						,MutationBundle.getValue("INVALID_MUTATION_LENGTH")
						,MutationBundle.getValue("INVALIDNUMBER")
						,JOptionPane.ERROR_MESSAGE);					
					return false;
				}
				else if ((iend - istart) == 0)
				{
					JOptionPane.showMessageDialog(itsParentFrame
						,MutationBundle.getValue("MUTATION_RANGE_DIFF_GREATER_THEN_ZERO")
						,MutationBundle.getValue("INVALIDNUMBER")
						,JOptionPane.ERROR_MESSAGE);					
					return false;
				}				
				else if ((istart == 0))
				{
					JOptionPane.showMessageDialog(itsParentFrame
						,MutationBundle.getValue("INVALID_MUTATION_RANGE")
						,MutationBundle.getValue("INVALIDNUMBER")
						,JOptionPane.ERROR_MESSAGE);					
					return false;
				}							
				return true;
			}
			else
			{
				// A point position must be non-empty, non-zero and no greater than the loaded
				// sequence string's length.
				if(itsPositionTxtFld.getText().length()==0)
				{
					JOptionPane.showMessageDialog(itsParentFrame,
					MutationBundle.getValue("EMPTY_FIELD_NUMBER")
					,MutationBundle.getValue("INVALIDNUMBER"),
					JOptionPane.ERROR_MESSAGE);
					return false;
				}
				positionTxt = itsPositionTxtFld.getText();
				String sequence = itsSelSequence;
				int  pos = new Integer(positionTxt);
				// Position 0 and positions past the loaded sequence string are refused. This check
				// uses the string's length, not the length stored in the SelectedSeqInfo.
				if(pos==0 || sequence.length() < pos){
					JOptionPane.showMessageDialog(itsParentFrame,
					MutationBundle.getValue("EMPTY_FIELD_NUMBER"),
					MutationBundle.getValue("INVALIDNUMBER"),
					JOptionPane.ERROR_MESSAGE);
					return false;
				}
			}
			return true;
		}//try
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true when the mutant field has text; when it is empty, it shows an error, moves
	 * focus there and returns false.
	 */
	private boolean isMutantBasesEmpty()
	{
		if(itsMutantBasesTxtFld.getText().length()==0)
		{
			JOptionPane.showMessageDialog(itsParentFrame,
			MutationBundle.getValue("EMPTY_FIELD_CHARACTER"),
			MutationBundle.getValue("INVALIDCHARACTER"),
			JOptionPane.ERROR_MESSAGE);
			itsMutantBasesTxtFld.grabFocus();
			return false;
		}
		return true;
	}

	/**
	 * Takes the mutant text accepted by MutationEntry and either updates the mutant column of a
	 * matching row or appends a new eight-value row, then clears every input field. A position
	 * outside the sequence only shows an error and returns.
	 */
	public void tableRowAdded(String mutantTxt)
	{
		int duplicateRowId = -1;
		String mutantlength =  "";
		String mutantValue = mutantTxt;
		
		String Mutanttype = (String)itsMutantSubtypecomboBox.getSelectedItem();
		int length;
		String positionTxt = "";
		// For a range, the end position is the value range-checked below; for a point, it is the
		// single position.
		if(Mutanttype.equals("Range - Substitution"))
		{
			length = Integer.parseInt(itsPosToTxtFld.getText().trim());
			positionTxt = itsPosFromTxtFld.getText();
		}
		else
		{
			length = Integer.parseInt(itsPositionTxtFld.getText().trim());
			positionTxt = itsPositionTxtFld.getText();
		}	
		int sequenceLength = itsSelSeqInfo.getSeqLength();
		// The allowed range is 1 to getSeqLength() inclusive. A value of 0, or one above the
		// stored length, shows the out-of-range message.
		if( length < 1 || length > sequenceLength)
		{
			String space = System.getProperty("space");
			JOptionPane.showMessageDialog(itsParentFrame,
			   			itsMutationTypeCB.getSelectedItem()+ space +
						MutationBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")+
						space+sequenceLength+".", MutationBundle.getValue("OUT_OF_RANGE_TITLE"),
									JOptionPane.ERROR_MESSAGE);
					
			itsPositionTxtFld.grabFocus();
			return;
		}
		// Leading zeros are removed before the duplicate check, so a typed "007" matches a stored
		// "7" for point subtypes. Range duplicates use the raw from and to text.
		positionTxt = discardLeadingZero(positionTxt);
		int rowId;
		rowId = itsSnpTbl.getSelectedRow();
		String sno = new String(Integer.toString(itsSNPCount));
		DefaultTableModel snpTbl = (DefaultTableModel)itsSnpTbl.getModel();
		
		String mutType = "";
		
		Vector snpRow=null;
		snpRow=new Vector();
		// Converts the localized type name to the same fixed codes used in validateText, so rows
		// added by either path compare equal in isDuplicate.
		mutType=(String)itsMutationTypeCB.getSelectedItem();
		if(mutType.equals(MutationBundle.getValue("SNP_MUT"))){
			mutType="Snp";
		}
		else if(mutType.equals(MutationBundle.getValue("MNP_MUT"))){
			mutType="MNP";
		}
		else if(mutType.equals(MutationBundle.getValue("DIP_MUT"))){
			mutType="DIP";
		}
		else if(mutType.equals(MutationBundle.getValue("MIX_MUT"))){
			mutType="Mixed";
		}
		// For a point insertion, the empty wild base becomes "-", which matches how isDuplicate
		// and setValues normalize empty wild bases.
		String wildNo = itsWildBasesTxtFld.getText();
		if(wildNo.trim().equals("") && Mutanttype.equals("Point - Insertion")){
				wildNo = "-";
		}
		duplicateRowId = -1;		
		// Point subtypes use the cleaned single position for both ends; the range subtype passes
		// the from and to field text.
		if(Mutanttype.equals("Point - Substitution") || Mutanttype.equals("Point - Insertion") )
		{
		
			duplicateRowId = isDuplicate(snpTbl, positionTxt,
				positionTxt,mutantValue,wildNo,mutType);
		}
		else
		{
		   duplicateRowId = isDuplicate(snpTbl,itsPosFromTxtFld.getText(),
				itsPosToTxtFld.getText(),mutantValue,wildNo,mutType);
		}

		
		// A match replaces only the hidden mutant column; the visible wild/mutant text and the
		// serial number stay as they were.
		if(duplicateRowId!=-1)
		{
			//it will replace the existing row with the new one
			snpTbl.setValueAt(mutantValue,duplicateRowId,MUTANT_BASE_COLUMN);
			itsPositionTxtFld.setText("");
			itsMutantBasesTxtFld.setText("");
			itsWildBasesTxtFld.setText("");
			itsPosFromTxtFld.setText("");
			itsPosToTxtFld.setText("");
		}
		else
		{
			// The visible wild/mutant column is built from wildNo, so an insertion shows "-/"
			// before its mutant value.
			snpRow.add(sno);
			snpRow.add(wildNo+"/"+mutantValue);
			snpRow.add(positionTxt);
			snpRow.add(mutType);
	
			// The from and to columns are stored without leading zeros; a point stores its cleaned
			// position in both.
			if(Mutanttype.equals("Range - Substitution"))
			{			
				positionTxt = discardLeadingZero(itsPosFromTxtFld.getText());
				snpRow.add(positionTxt);
				positionTxt = discardLeadingZero(itsPosToTxtFld.getText());
				snpRow.add(positionTxt);
			}
			else
			{
				positionTxt = discardLeadingZero(itsPositionTxtFld.getText());
				snpRow.add(positionTxt);
				snpRow.add(positionTxt);
			}
			snpRow.add(wildNo);
			snpRow.add(mutantValue);
			
			snpTbl.getDataVector().add(snpRow);
			((DefaultTableModel)snpTbl).fireTableDataChanged();

			itsPositionTxtFld.setText("");
			itsMutantBasesTxtFld.setText("");
			itsWildBasesTxtFld.setText("");
			itsPosFromTxtFld.setText("");
			itsPosToTxtFld.setText("");
			// Counted only for appended rows, so the next serial number is one more than the
			// number of rows appended so far.
			itsSNPCount++;			
		}
		itsMutantBasesTxtFld.grabFocus();
		return;
	}

	/**
	 * Gives callers the live table itself, not a copy, so changes they make show up in the dialog.
	 */
	public JTable getSNPTable()
	{
		return itsSnpTbl;
	}

	/**
	 * Fills the wild base field with the bases of the range
	 * typed in the start and end position fields.
	 */
	public void setRangeBasesTxtFldValue(KeyEvent e)
	{
		// Reads the field that raised the event and, once both range fields hold numbers, copies
		// the 1-based inclusive range of bases into the wild field. Out-of-order or too-large
		// values clear the field instead.
		int itsPosFromInt = -1;
		int  itsPosToInt = -1;
		String sequence = "";
		String wildBase = "";
		JTextField itsPosField = (JTextField)e.getSource();
		String num = itsPosField.getText();
		try{
				if(!num.equals("") ){
					 itsPosFromInt =Integer.parseInt(num);
				}
				// Zero, a negative value or an empty field (which leaves -1) clears the wild
				// field.
				if(itsPosFromInt > 0 ){
					int sequenceLength = itsSelSeqInfo.getSeqLength();
					// A value above the stored sequence length goes to errorMsgOnKeyEvent, which
					// trims the field and may fill the bases itself.
					if(itsPosFromInt > sequenceLength){
						errorMsgOnKeyEvent(e);
						return;
					}
					else
					{
						String itsPosFromstring = "";
		                String itsPosTostring = "";
		                // The other range field is read as well. If it is empty, itsPosToInt stays
		                // -1, so the check below clears the wild field.
		                if(itsPosField.equals(itsPosFromTxtFld))
						{
		                	itsPosFromstring =  num;
		                	itsPosTostring =  itsPosToTxtFld.getText();
		                	
		                	if(!itsPosTostring.equals("") && !itsPosFromstring.equals("") ){
		                		itsPosFromInt = Integer.parseInt(itsPosFromstring);
		                		itsPosToInt = Integer.parseInt(itsPosTostring);
		                	}
						}
						else
						{
							itsPosTostring = num;
							itsPosFromstring =  itsPosFromTxtFld.getText();
							
							if(!itsPosTostring.equals("") && !itsPosFromstring.equals("") ){
								itsPosFromInt = Integer.parseInt(itsPosFromstring);
								itsPosToInt = Integer.parseInt(itsPosTostring);
							}
						}
		            
		                // The end must be at least the start, and both must be below the sequence
		                // length; the range fills the field only when all three conditions hold.
		                if(itsPosFromInt > itsPosToInt || itsPosToInt >=sequenceLength || itsPosFromInt >= sequenceLength)
		                {
		                	itsWildBasesTxtFld.setText("");
		                	return;
		                }
		                else{
		                	if(itsPosFromInt!=0)
							{
						  		// Positions are 1-based and inclusive: from 3 to 5 gives
						  		// substring(2,5), which is bases 3, 4 and 5.
						  		sequence = itsSelSequence.substring(itsPosFromInt-1,itsPosToInt);
						  		itsWildBasesTxtFld.setText(sequence);
						  		return;
							}
							else
							{
								// Reached only when the start is 0, which the earlier check above
								// 0 already excludes.
								sequence = itsSelSequence.substring(itsPosFromInt,itsPosToInt);
								itsWildBasesTxtFld.setText(sequence);
								return;
							}    
						}	
					}    
				}
				else
				{
						itsWildBasesTxtFld.setText("");
						return;
				}		
				}
				catch(Exception ex)
		  		{
		  			ex.printStackTrace();
		  		}
		return;
	}
	
	/**
	 * Fills the wild base field with the bases at the
	 * comma separated positions typed in the position field.
	 */
	public void setBasesTxtFldValue(KeyEvent e)
	{
		// Turns the comma-separated position list into a comma-separated list of wild bases, one
		// per position. A position beyond the sequence shows an error and cuts the field back.
		String position = itsPositionTxtFld.getText();
		StringTokenizer  posTokens = new StringTokenizer(position,",");
		String token = "";
		String positions = "";
		String wildBases = "";
		int sequenceLength = itsSelSequence.length();
		// Key code 44 is KeyEvent.VK_COMMA; typing a separator leaves the wild field unchanged
		// until the next position is typed.
		if(e.getKeyCode()==44)
		{		
			return ;
		}
			
		while(posTokens.hasMoreTokens())
		{
			token = posTokens.nextToken();
					
		  	try
		  	{
				int token_int = Integer.parseInt(token);
				// Positions are compared with the loaded string's length, not the stored sequence
				// length.
				if(token_int > itsSelSequence.length())
				{
					String space = System.getProperty("space");
					
					JOptionPane.showMessageDialog(itsParentFrame,
						itsMutationTypeCB.getSelectedItem()+ space + 
					MutationBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")+
					space+sequenceLength+".", MutationBundle.getValue("OUT_OF_RANGE_TITLE"),
										JOptionPane.ERROR_MESSAGE);
					// The field is cut to as many characters as the length has digits; with a
					// length of 500, "5012" becomes "501", and since 501 > 500 the branch below
					// shortens it to "50".
					String itsValue = position.substring(0,new Integer(sequenceLength).toString().length()); 
					itsPositionTxtFld.setText( itsValue);
					int num = Integer.parseInt(itsValue);
					
					if(num <= sequenceLength)
					{
						if(num !=0)
						{
						wildBases = itsSelSequence.substring(num-1,num);
						itsWildBasesTxtFld.setText(wildBases);
						return;	
						}
						else
						{
							wildBases = itsSelSequence.substring(num,num);
						itsWildBasesTxtFld.setText(wildBases);
						return;
						}
					}
					else 
					{
						itsPositionTxtFld.setText(itsValue.substring(0,itsValue.length()-1)); 
					return;
					}
				}
			    else
				{
					
					// Each valid position adds the 1-based base at that position; 0 gives
					// substring(0,0), which adds nothing.
					if(token_int !=0 )
					{
						wildBases = wildBases + itsSelSequence.substring(token_int-1,token_int);
					}
					else
					{
						wildBases = wildBases + itsSelSequence.substring(token_int,token_int);
					}
		
					positions = positions + (token_int+1) + ",";
						
					}
					}
				    catch(Exception ex)
				  	{
			  		ex.printStackTrace();
				  	}
				  	// A comma is appended after every token, even one that failed to parse, so
				  	// "3,7" produces two bases and a trailing comma that is removed below.
				  	wildBases = wildBases + ","; 
			}
			
			// Insertions have no wild bases, so the field is cleared whatever positions were
			// typed.
			if(((String) itsMutantSubtypecomboBox.getSelectedItem()).
								equals("Point - Insertion"))
			{
				itsWildBasesTxtFld.setText("");
			}
			else if(!itsMutationType.equals("MNP")){
				if(wildBases.length()> 0)
				{
					itsWildBasesTxtFld.setText
							(wildBases.substring(0, wildBases.length() - 1));
				}
				else
				{
					itsWildBasesTxtFld.setText(wildBases);
				}
			}	
		return;

	}
	
	/**
	 * Shows the out-of-range message, then shortens the field that raised the event. It cuts the
	 * text to the digit count of the sequence length, then drops one more character if it is still
	 * too large; with a length of 500, "987" becomes "98". It fills the wild field from the range
	 * only when both fields are filled.
	 */
	public void errorMsgOnKeyEvent(KeyEvent e){
		JTextField itsPosField = (JTextField)e.getSource();
		int sequenceLength = itsSelSequence.length();
		String positions = "";
		String wildBases = "";
		int itsPosFromInt = -1;
		int  itsPosToInt = -1;
		String itsPosFromstring = "";
        String itsPosTostring = "";
        String space = System.getProperty("space");
		JOptionPane.showMessageDialog(itsParentFrame,
				itsMutationTypeCB.getSelectedItem()+space+
				MutationBundle.getValue("MUTATION_POSITION_EXCEEDS_SEQ_LIMIT")
				+space+sequenceLength+".",
				MutationBundle.getValue("OUT_OF_RANGE_TITLE"),
				JOptionPane.ERROR_MESSAGE);
					
		// substring(0, n) throws if the text has fewer than n characters, so this method expects
		// text longer than the sequence length in digits.
		String itsValue = itsPosField.getText();
		itsValue = itsValue.
			substring(0,new Integer(sequenceLength).toString().length()); 
				
		int num = Integer.parseInt(itsValue);
		
		if(num > sequenceLength)
		{
			itsValue = itsValue.substring(0,itsValue.length()-1);
		}
		
		itsPosField.setText(itsValue); 
		
		// If the other range field is empty, the method returns after trimming and leaves the wild
		// field unchanged.
		if(itsPosField.equals(itsPosFromTxtFld))
		{
            itsPosFromstring =  itsValue;
            itsPosTostring=  itsPosToTxtFld.getText();
            	
            if(itsPosTostring.equals("") || itsPosFromstring.equals("") ){
			
				return;
			}
            itsPosFromInt = Integer.parseInt(itsPosFromstring);
            itsPosToInt = Integer.parseInt(itsPosTostring);
		}
		else
		{
			itsPosTostring = itsValue;
			itsPosFromstring =  itsPosFromTxtFld.getText();
				
			if(itsPosTostring.equals("") || itsPosFromstring.equals("") ){
				return;
			}
			itsPosFromInt = Integer.parseInt(itsPosFromstring);
			itsPosToInt = Integer.parseInt(itsPosTostring);
		}
		// This check needs a strictly increasing range below the sequence length, stricter than
		// setRangeBasesTxtFldValue, which also accepts from equal to to.
		if(itsPosFromInt < itsPosToInt && itsPosToInt < sequenceLength)
		{
			if(itsPosFromInt != 0)
			{
				wildBases = itsSelSequence.substring(itsPosFromInt-1,itsPosToInt);
				itsWildBasesTxtFld.setText(wildBases);
				return;
			}
			else
			{
				wildBases = itsSelSequence.substring(itsPosFromInt,itsPosToInt);
				itsWildBasesTxtFld.setText(wildBases);
				return;
			}
				
		}    
		
		return;	
	}

	/**
	 * Gives the superclass the mutant-bases field, the main input of this dialog.
	 */
	protected Component getIntiatorComponent()
	{
		return itsMutantBasesTxtFld;
	}

	//to ensure that the wild base and the mutant base are not the same.
	private boolean validateSNP()
	{
		// Only the first mutant character is compared with the base at the 1-based position, and
		// the comparison is case-sensitive. A position beyond the sequence skips the check, and a
		// non-numeric position throws and gives false.
		try
		{
			if(!(itsPositionTxtFld.getText().length()==0) && 
					!(itsMutantBasesTxtFld.getText().length()==0))
			{
					
				String positionTxt = itsPositionTxtFld.getText();
				String mutantBasesTxt = itsMutantBasesTxtFld.getText();
				String sequence = itsSelSequence;
				int  pos = new Integer(positionTxt);
				if(sequence.length() >=  pos)
				{
					if(sequence.charAt(pos-1)== mutantBasesTxt.charAt(0))
					{
						JOptionPane.showMessageDialog(itsParentFrame,
						MutationBundle.getValue("DUPLICACY_IN_WILD_MUTANT"),
						MutationBundle.getValue("EXISTINGCHARACTER"),
						JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
			return true;
		}//try
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Preferred widths are multiples of each header's pixel width (8, 5 and 4 times), so they
	 * scale with the table font and the localized header text.
	 */
	protected void setColumnSize()
	{
		TableColumnModel colModel = itsSnpTbl.getColumnModel();
		FontMetrics fontMetrics = itsSnpTbl.getFontMetrics(itsSnpTbl.getFont());
		int[] pixels;
		String new_string=null;
		pixels = new int[colModel.getColumnCount()];
		byte index = 0;
		// The byte index fills one entry per visible header; the model has three columns, which
		// matches the three widths set here.
		pixels[index++] = fontMetrics.stringWidth(
						MutationBundle.getValue("SERIAL_NUM_COLUMN"))*8;
		pixels[index++] = fontMetrics.stringWidth(
						MutationBundle.getValue("MUTANT_BASE_COLUMN"))*5;
		pixels[index++] = fontMetrics.stringWidth(
						MutationBundle.getValue("MUTANT_POS_COLUMN"))*4;
		// Applies the widths by position, so this relies on the column model holding exactly the
		// three header columns.
		for (int tot_table_coln=0; tot_table_coln < colModel.getColumnCount();tot_table_coln++ )
		{
			colModel.getColumn(tot_table_coln).setPreferredWidth( pixels[tot_table_coln] );
		}
	}
}
