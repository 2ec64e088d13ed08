/*
 * A dialog that lists alternative oligo designs in a table and lets the user view a row's
 * secondary structure or pick a row to replace the current design. Each constructor stores its
 * arguments before calling initializeComponents, because init reads itsSecStrcutFor and
 * itsTableModel to build the table, its renderers and its selection listener. Selection changes
 * turn the structure and Replace buttons on or off, and in primer mode they also recolour the
 * structure panels of the new and previous rows. Replace records the chosen row, sets itsOption to
 * 0 and closes, after which getSelectedRow and getRatingLvl read that row.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateOligoDlg extends PAbstractDlg
{
	// indices for showing the structure for primer probe dlg 
	public static final int SEC_STRCUT_FOR_PRIMER	 = 0;
	/**
	 * Values stored in itsSecStrcutFor; they choose the table setup in init, the layout in
	 * setLayout and the messages in actions and replace.
	 */
	public static final int SEC_STRCUT_FOR_BEACON	 = 1;
	public static final int SEC_STRCUT_FOR_PROBE	 = 2;
	public static final int SEC_STRCUT_FOR_TAQMAN	 = 3;
	public static final int SEC_STRUCT_FOR_FRET 	 = 4;
	
	public static final int OLIGO_NUM_INDEX			 = 10;
	
	// to find out which type of seconday structure is displayed
	protected int 	itsSecStrcutFor;
	
	// row whose renderer was last highlighted
	protected int PREVIOUS_SEL_INDEX=0;
	
	// row selected when the replace button was pressed
	protected int itsSelectedRow = 0;
	
	/**
	 * Created in init, so every method that touches the table depends on initializeComponents
	 * having run first.
	 */
	protected JTable itsTable;
	// buttons added to this dlg
	protected JButton			itsAllStructBtn;
		
	// Oligo Manager that handles all opertions related to Oligo Design.
	protected IOligoManager		itsOligoManager;
	
	// help file name and internal index
	protected String 		 itsHelpFileName 		 	 = "";
	protected String 		 itsHelpFileInternalIndex 	 = "";
	
	// for setting the model for the table
	protected TableModel itsTableModel;
	
	/**
	 * Whether Replace is enabled while a row is selected; in primer mode init overwrites the
	 * constructor's value with whether the model has any rows.
	 */
	protected boolean isReplaceBtnEnb;
	protected boolean isSNPFlag;
	
	/**
	 * Model column whose Integer value setForegroundColor reads; only the last two constructors
	 * set it, the others leave it at 0.
	 */
	protected int itsColumnNo ;
	/**
	 * Set only by the constructor that takes it; setLayout uses it to pick which RadioButtonPanel
	 * constructor is called.
	 */
	private boolean isSenseMutant;
	
	/**
	 * Constructor
	 * It initializes all the components, buttons in this dlg.
	 * It sets the model for the table.
	 * 
	 * @param parent Specify the parent of this dialog.
	 * @param title Specify the title of this dialog.
	 * @param defaultModel model that specify the table columns.
	 * @param oligoManager handles all the operations related to Oligo Design.
	 * @param helpFileName specify the Help file name.
	 * @param helpFileInternalIndex specify the internal index of the help file to be opened to specify the help for this dialog.
	 * @param isReplBtnEnb specify weather this dlg should have "replace" button enabled or not.
	 * @param secStrcutFor type of secondary structure displayed
	 */
	public AlternateOligoDlg(TopFrame parent, String title, TableModel defaultModel, 
		IOligoManager	oligoManager, String helpFileName, String helpFileInternalIndex,
		 boolean isReplBtnEnb, int secStrcutFor)
	{	
		// call the base class constructor
		super(parent, title);	
		
				
		itsTableModel 		    = defaultModel;
		itsOligoManager 	    = oligoManager;
		itsHelpFileName		    = helpFileName;
		itsHelpFileInternalIndex    = helpFileInternalIndex;
		isReplaceBtnEnb			    = isReplBtnEnb;
		itsSecStrcutFor         = secStrcutFor;
				
		// Must come after the fields above, because init branches on itsSecStrcutFor and binds
		// itsTableModel to the new table.
		initializeComponents();
		
		// 0 is ListSelectionModel.SINGLE_SELECTION, the same mode init has already set.
		itsTable.setSelectionMode(0);
		setLayout();			
		pack();
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e) 
			{
				// Closing from the window frame goes through closeDialog instead of replace, so
				// itsSelectedRow keeps its earlier value.
				closeDialog();
		    } 
			public void windowOpened(WindowEvent e)
			{
			}	
		});
	}
	
	public AlternateOligoDlg (TopFrame parentFrame ,String title,TableModel tableModel, IOligoManager oligoManager,String helpFileName, 
			String helpFileInternalIndex,boolean isReplaceBtnEnb,int itsSecStrcutFor,boolean isSenseMutant){
			// Same setup as the first constructor, with isSenseMutant also stored before
			// initializeComponents so that setLayout can read it.
			super(parentFrame,title);
			
			itsTableModel = tableModel;
			itsOligoManager = oligoManager;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = helpFileInternalIndex;
			this.isReplaceBtnEnb = isReplaceBtnEnb;
			this.isSenseMutant = isSenseMutant;
			this.itsSecStrcutFor = itsSecStrcutFor;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			pack();
			addWindowListener(new AlternateOligoDlgCloseWindowAdapter(this));
			
			
			
		} 
	/**
	 * constructor:AlternateOligoDlg
	 * 	
	 */
	public AlternateOligoDlg(TopFrame parent, String title, TableModel defaultModel, 
			IOligoManager	oligoManager, String helpFileName, String helpFileInternalIndex,
			boolean isReplBtnEnb, int columnNo, int secStrcutFor)
	{
		// call the base class constructor
		super(parent, title);	
				
		itsTableModel 		        = defaultModel;
		itsOligoManager 	        = oligoManager;
		itsHelpFileName		        = helpFileName;
		itsHelpFileInternalIndex    = helpFileInternalIndex;
		isReplaceBtnEnb 	        = isReplBtnEnb;
		itsSecStrcutFor             = secStrcutFor;
		itsColumnNo                 = columnNo;

		initializeComponents();
		itsTable.setSelectionMode(0);
		setLayout();			
		pack();
		// The font is changed after pack and initializeComponents, so the dialog size and the
		// setColumnSize widths were computed with the table's earlier font.
		itsTable.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
	}
	
	/**
	 * constructor
	 * @param parent
	 * @param title
	 * @param defaultModel
	 * @param oligoManager
	 * @param helpFileName
	 * @param helpFileInternalIndex
	 * @param isReplBtnEnb
	 * @param columnNo
	 * @param secStrcutFor
	 * @param isSNPFlag
	 */	
	public AlternateOligoDlg(TopFrame parent, String title, TableModel defaultModel,
			 IOligoManager	oligoManager, String helpFileName, String helpFileInternalIndex,
			boolean isReplBtnEnb, int columnNo, int secStrcutFor, boolean isSNPFlag)
	{
		// call the base class constructor
		super(parent, title);	
				
		itsTableModel 				= defaultModel;
		itsOligoManager				= oligoManager;
		itsHelpFileName				= helpFileName;
		itsHelpFileInternalIndex 	= helpFileInternalIndex;
		isReplaceBtnEnb 			= isReplBtnEnb;
		this.isSNPFlag			    = isSNPFlag;
		itsSecStrcutFor				= secStrcutFor;
		itsColumnNo					=columnNo;

		initializeComponents();
		itsTable.setSelectionMode(0);
		setLayout();
		pack();
		itsTable.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
	}	
	
	/** 
	 * Sizes the dialog and centres it on the screen
	 * Method:pack
	 */
	public void pack()
	{
		super.pack();
		
		// The width adds 250 to the packed preferred width and the height is fixed; for example, a
		// preferred width of 400 on a 1920x1080 screen gives a 650x500 dialog at x = 960 - 325 =
		// 635, y = 540 - 250 = 290.
		int width  = getPreferredSize().width  + 250;
		int height = 500;
		setSize(width, height);		
		setResizable(true);
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();
		int x = (screenSize.width / 2) - (dialogSize.width / 2);
		int y = (screenSize.height / 2) - (dialogSize.height / 2);
		setLocation(x,y);
	}

	protected void initializeComponents()
	{
		super.initializeComponents();
		// The OK button is relabelled, so its clicks reach actions with the REPLACE_BTN command
		// rather than an OK command.
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
		init();
		
		// Column reordering is turned off, so column indices stay aligned with the model columns
		// used by the header listener and the renderer setup.
		JTableHeader header = itsTable.getTableHeader();
		header.setReorderingAllowed(false);
		setTableHeaderListener(itsTable);	
		header.setPreferredSize(new Dimension(header.getWidth(), 25));
		setColumnSize(itsTable);
	}
	
	protected void init()
	{
		// A fresh selection model is taken from a throwaway JList; listeners are attached to it
		// before it is installed on the table.
		ListSelectionModel listSelectionModel = new JList().getSelectionModel();

		// for primer structure viewing
		if(itsSecStrcutFor == SEC_STRCUT_FOR_PRIMER)
		{
			itsTable = new JTable();
			itsTable.setModel(itsTableModel);		
			Dimension rowDim = new Dimension();
			// The replace flag and the row height are set only when the model has rows; an empty
			// table leaves Replace disabled.
			if(itsTableModel!= null && itsTableModel.getRowCount()>0)
			{
				// Reads the first selected sequence, so the parent frame must have at least one
				// selected sequence whenever the table has rows.
				SelectedSeqInfo oSelSeqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
				int seqNo = oSelSeqInfo.getSeqNo();
				boolean isHpLncRNASelected = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6,-1);				
				// With app mode 5 and feature 6 in use on that sequence, rows are 70 pixels tall;
				// otherwise they are 50.
				if(itsParentFrame.getApp().getAppMode() == 5 && isHpLncRNASelected)
			    {    
					rowDim =  new Dimension(30, 70);
				}
				else if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON)
					rowDim =  new Dimension(30, 20);
				else
					rowDim =  new Dimension(30, 50);
					// Runs whichever branch chose rowDim, and Replace is enabled for any non-empty
					// primer table whatever the constructor was given.
					itsTable.setRowHeight((int)rowDim.getHeight());
					isReplaceBtnEnb = true;
			}
			else
				isReplaceBtnEnb = false;

			// Each column gets its own StructureRenderer; selectPrimerRows later fetches these
			// renderers to recolour the panels of the selected and previous rows.
			for (int i = 0; i < itsTable.getColumnModel().getColumnCount() ; i++)
				itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());

			// The primer listener is attached only when rows exist at build time, so an empty
			// table never runs selectPrimerRows.
			if(itsTable.getRowCount()>0)
				listSelectionModel.addListSelectionListener(new PrimerTableSelectionListener());
			
			itsTable.setSelectionModel(listSelectionModel);
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		}
		// for other structure viewing
		else
		{
			itsTable = new JTable();
			itsTable.setModel(itsTableModel);

			for (int i = 0; i < itsTable.getColumnCount(); i++)
				itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
	
			// In the other modes the listener is always attached and only toggles buttons; rows
			// are not recoloured.
			listSelectionModel.addListSelectionListener(new TableSelectionListener());
			itsTable.setSelectionModel(listSelectionModel);		
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	}
	
	public void initTableHeaderRenderer(JTable tab)
	{
		HeaderUnitSortButtonRenderer renderer = null;
		int colCount = tab.getModel().getColumnCount();
		HeaderUnitModel oHeaderUnitModel=null;
		for(int i=0; i<colCount; i++)
		{
			// The same header renderer object from the PDefaultTableModel is given to every
			// column, and each header value is that column's HeaderUnitModel.
			renderer = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel) (tab.getModel())).getHeaderRenderer();
			tab.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			oHeaderUnitModel = (HeaderUnitModel)((PDefaultTableModel)tab.getModel()).getColVector().get(i);
			tab.getColumnModel().getColumn(i).setHeaderValue(oHeaderUnitModel);
			// Column identifiers are the HeaderUnitModel text, which is what getRatingLvl looks up
			// with getColumn.
			tab.getColumnModel().getColumn(i).setIdentifier(oHeaderUnitModel.toString());
		}
	}
	
	// colours the component by the type value stored in itsColumnNo
	protected void setForegroundColor(Component comp,int row,int column)
	{
		// The cell at itsColumnNo must hold an Integer, or the cast throws.
		int val = (Integer)itsTable.getModel().getValueAt(row, itsColumnNo);
		
		switch(val)
		{
			// 0, 2 and 3 are drawn in blue and 1, 4 and 5 in the antisense colour; any other value
			// leaves the foreground as it was.
			case 0:
			case 2:
			case 3:
				comp.setForeground(Color.blue);
			break;
			
			case 1:
			case 4:
			case 5:
					comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		}
	}	
	
	/**
	 * Used to display the dialog
	 */
	public int showDialog()
	{
		// The header is made 15 pixels taller than its current height before the dialog is shown.
		int HTHeight = itsTable.getTableHeader().getHeight();
		int HTWidth = itsTable.getTableHeader().getWidth();
		itsTable.getTableHeader().setPreferredSize(new Dimension(HTWidth, HTHeight + 15));
		
		// Assumes at least six columns; column 5 is widened by 10 pixels over its current width.
		int tmWidth = itsTable.getColumnModel().getColumn(5).getWidth();
		itsTable.getColumnModel().getColumn(5).setPreferredWidth(tmWidth + 10);
		
		// Selecting row 0 fires the selection listener, which enables the buttons; with no rows
		// both buttons are disabled directly.
		if(itsTable.getRowCount() > 0)
			itsTable.setRowSelectionInterval(0,0);
		else
		{
			setSecStructBtnEnabled(false);
			itsOkBtn.setEnabled(false);
		}
		
        // Blocks or returns according to the base showDlg, then hands back itsOption, which
        // replace sets to 0.
        return super.showDlg();
	}

	protected void setSecStructBtnEnabled(boolean flag)
	{
		itsAllStructBtn.setEnabled(flag);
	}

	protected void setLayout()
	{
		JPanel pnlButtonPanel = new JPanel();
		// The structure button sits on the left and OK, Cancel and Help on the right of one bottom
		// bar.
		pnlButtonPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlButtonPanel.add(itsAllStructBtn);

		JPanel pnlOkCancelBtnPanel = new JPanel();
		pnlOkCancelBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlOkCancelBtnPanel.add(itsOkBtn);
		pnlOkCancelBtnPanel.add(itsCancelBtn);
		pnlOkCancelBtnPanel.add(itsHelpBtn);
		
		itsAllStructBtn.addActionListener(itsBtnListener);
		// Not default-capable, so pressing Enter never triggers the structure view through this
		// button.
		itsAllStructBtn.setDefaultCapable(false);
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(pnlButtonPanel, BorderLayout.WEST);
		buttonPanel.add(pnlOkCancelBtnPanel, BorderLayout.EAST);
		
		// Probe mode shows only the table and the buttons, with no radio panel.
		if(itsSecStrcutFor == SEC_STRCUT_FOR_PROBE)
		{
			getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		}
		else
		{
			String radioInfo[] = {"Sense Primer", "AntiSense Primer", "Product"};
			
			// Every mode except probe and beacon adds the three-choice radio panel at the top,
			// using the extra argument 2 when isSenseMutant is set.
			if(itsSecStrcutFor != SEC_STRCUT_FOR_BEACON)
				if(isSenseMutant)
					getContentPane().add(new RadioButtonPanel(radioInfo,itsParentFrame,2), BorderLayout.NORTH);
				else
				getContentPane().add(new RadioButtonPanel(radioInfo,itsParentFrame), BorderLayout.NORTH);
			
			getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
			getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		}
	}

	/**
	 * Used to get the table
	 * Method:getTable
	 * @return JTable Primer table
	 */
	public JTable getTable()
	{
		return itsTable;
	}
	
	/**
	 * Used to get the selected row index
	 * Method:getSelectedRow
	 * @return int Selected Row Index
	 */
	public int getSelectedRow()
	{
		return itsSelectedRow;
	}
	
	/**
	 * Used to set the column size
	 * Method:setColumnSize
	 * @param table
	 */
	public void setColumnSize(JTable table)
	{
		// Widths come from the header text measured with the table font; some headers are instead
		// sized to a template string that stands in for their typical cell content.
		FontMetrics fm = table.getFontMetrics(table.getFont());		
		HeaderUnitModel oModel=null;
		int columnwidth = 3;
		String value = null;
		for (int i=0; i < table.getModel().getColumnCount(); i++)
		{
			//get size for the column header			
			oModel = (HeaderUnitModel)((PDefaultTableModel)table.getModel()).getColVector().get(i);		
			value = oModel.getHeader();
			int width = 0;
			width = fm.stringWidth(value);
			// The checks run in order, so a header that contains "#" gets the four-character width
			// even if it also matches a later case.
			if(value.indexOf("#")>-1)
			{
				String numString = "####";
				width = fm.stringWidth(numString);
			}
			else if(value.equals(MenuBundle.getValue("TM")))
			{
				String numString = "#####";
				width = fm.stringWidth(numString);
			}
			else if(value.toUpperCase().equals("RANGE"))
			{
				String numString = "############";
				width = fm.stringWidth(numString);
			}
			else if(value.indexOf("Type")>-1)
			{
				String numString = "Mutant-AntiSense";
				width = fm.stringWidth(numString);
			} 
			
			columnwidth = columnwidth + width;
			table.getColumnModel().getColumn(i).setPreferredWidth(width);
		}
	}
			
	protected void actions(ActionEvent e)			
	{
		// Commands are compared with the localized button labels, so a label change in MenuBundle
		// must match the text set on the buttons.
		if(e.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN")))
		{			
			replace();
		}
		else if(e.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN")))
		{
			// With no row selected, only the TaqMan, beacon and FRET types have their own prompt
			// text.
			if(itsTable.getSelectedRow() == -1)
			{			
				String s = new String("");
				if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN)
					s = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_SECONDARY");	// To display taqman secondary
				if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON)
					s = MSGBundle.getValue("BEACON_SELECT_BEFORE_SECONDARY");	// To display beacon secondary
				
				if(itsSecStrcutFor == SEC_STRUCT_FOR_FRET)
					s = MSGBundle.getValue("FRET_SELECT_BEFORE_SECONDARY");
				
				JOptionPane.showMessageDialog(this,s,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);	
			}
			else
			{
				// The view row index is passed with the model; because the table is never sorted
				// through a RowSorter here, the view and model rows match.
				itsOligoManager.showSecStructure(itsTable.getSelectedRow(), itsTableModel);
			}
		}
		else if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
		{
			try
			{
				// The help page is opened as the stored file name with ".htm" appended; any
				// failure is only printed, and the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm",itsHelpFileInternalIndex);
				itsHelpDialog.showHelp();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Table listner for the primer table
	 * 
	 * @param listSelectionModel selection model of the primer table
	 */
	protected void selectPrimerRows(ListSelectionModel listSelectionModel)
	{		
		// The feature lookup runs on every selection event and, like init, reads the first
		// selected sequence from the parent frame.
		boolean flag=false;
		SelectedSeqInfo oSelSeqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
		int seqNo = oSelSeqInfo.getSeqNo();
		flag=DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6,-1);	
				
		TableCellRenderer cellRendererTmp;
		StructurePanel itsStructurePanelTmp;
		// When the selection is cleared, both buttons are disabled and the panels of the last
		// highlighted row are reset to white.
		if(listSelectionModel.isSelectionEmpty())
		{
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);		
			
			for (int i = 0; i < itsTable.getColumnModel().getColumnCount() ; i++)
			{
				if(itsParentFrame.getApp().getAppMode() == 5 && flag)
			    {    
					TableColumnModel columnModelTmp = itsTable.getColumnModel();
					TableColumn tableColumnTmp = columnModelTmp.getColumn(i);
					cellRendererTmp = tableColumnTmp.getCellRenderer();
					//get renderer component
					itsStructurePanelTmp = (StructurePanel)cellRendererTmp.getTableCellRendererComponent(itsTable,null,true,true,PREVIOUS_SEL_INDEX,i);
					itsStructurePanelTmp.setBackground(Color.white);
					itsStructurePanelTmp.resetColor();
			    }
				else
				{
					TableColumnModel columnModelTmp = itsTable.getColumnModel();
					TableColumn tableColumnTmp = columnModelTmp.getColumn(i);
					cellRendererTmp = tableColumnTmp.getCellRenderer();
					//get renderer component
					itsStructurePanelTmp = (StructurePanel)cellRendererTmp.getTableCellRendererComponent(itsTable,null,true,true,PREVIOUS_SEL_INDEX,i);
					itsStructurePanelTmp.setBackground(Color.white);
					itsStructurePanelTmp.resetColor();
				}
			}
		}
		else
		{
			StructurePanel oStructurePanelTmp;
			if(itsTable.getRowCount() > 0)
			{
				itsAllStructBtn.setEnabled(true);
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
			//get selected row
			int newSelection = listSelectionModel.getMinSelectionIndex();
			
			// changing the color of row
			TableColumnModel columnModel = itsTable.getColumnModel();
			itsTable.getSelectionModel().setLeadSelectionIndex(newSelection);			
			
			for (int i = 0; i < itsTable.getColumnModel().getColumnCount() ; i++)
			{
				try
				{
					TableColumn tableColumn = columnModel.getColumn(i);
					TableCellRenderer cellRenderer = tableColumn.getCellRenderer();
					
					// In app mode 5 with the feature in use, the selected row takes the table's
					// selection background; otherwise it is painted red.
					if(itsParentFrame.getApp().getAppMode() == 5 && flag)
					{    
						//		get renderer component
							oStructurePanelTmp = (StructurePanel)cellRenderer.getTableCellRendererComponent(itsTable,null, true,true, newSelection,i);
							oStructurePanelTmp.setBackground(itsTable.getSelectionBackground());
							oStructurePanelTmp.setLabelForeground(itsTable.getSelectionForeground());
					}
					else
					{
						//	get renderer component
							oStructurePanelTmp = (StructurePanel)cellRenderer.getTableCellRendererComponent(itsTable,null, true,true, newSelection,i);
							oStructurePanelTmp.setBackground(Color.red);
							oStructurePanelTmp.setLabelForeground(itsTable.getSelectionForeground());
					}
					// The old row is reset only when it differs from the new one and the table has
					// more than one row, so reselecting a row keeps its highlight.
					if(itsTable.getRowCount()>1 && newSelection!=PREVIOUS_SEL_INDEX)
					{
						if(itsParentFrame.getApp().getAppMode() == 5 && flag)
						{    
								//get renderer component
								oStructurePanelTmp = (StructurePanel)cellRenderer.getTableCellRendererComponent(itsTable,null,true,true,PREVIOUS_SEL_INDEX,i);							
								oStructurePanelTmp.setBackground(Color.white);
								oStructurePanelTmp.resetColor();
						} 
						else
						{
							//get renderer component
							oStructurePanelTmp = (StructurePanel)cellRenderer.getTableCellRendererComponent(itsTable,null,true,true,PREVIOUS_SEL_INDEX,i);							
							oStructurePanelTmp.setBackground(Color.white);
							oStructurePanelTmp.resetColor();
						}
					}
				}								
				catch(Exception e)
				{
					// An exception in one column is printed and the loop moves on, so the other
					// columns are still recoloured.
					e.printStackTrace();
				}
				// Repaints after each column so that the colour changes made on the renderer
				// panels appear.
				repaint();
			}			
			// Remembered so that the next selection, or a cleared selection, can reset this row.
			PREVIOUS_SEL_INDEX = newSelection;
		}
	}
	
	public class PrimerTableSelectionListener implements ListSelectionListener
	{					    	
		public void valueChanged(ListSelectionEvent e) 
		{		    	
		    ListSelectionModel listSelectionModel = (ListSelectionModel)e.getSource();
		    selectPrimerRows(listSelectionModel);    
		}
	}

	protected void selectionChanged(ListSelectionModel listSelectionModel)
	{
		// The same button rule as the primer listener: with no selection or no rows both buttons
		// are off, otherwise Replace follows isReplaceBtnEnb.
		if(listSelectionModel.isSelectionEmpty() || itsTable.getRowCount() <= 0)
		{
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
		}
		else
		{
			itsAllStructBtn.setEnabled(true);
			itsOkBtn.setEnabled(isReplaceBtnEnb);
		}
	}
	
	public class TableSelectionListener implements ListSelectionListener
	{					    	
		public void valueChanged(ListSelectionEvent e) 
		{		    	
		    // Events during an ongoing mouse drag are skipped, so the buttons update once, after
		    // the selection settles.
		    if(e.getValueIsAdjusting())
		    	return;
		    ListSelectionModel listSelectionModel = (ListSelectionModel)e.getSource();
		    selectionChanged(listSelectionModel);		    
		}
	}
	
	/* To get the selected rating value
	 */
	public float getRatingLvl()
	{
		// Finds the Rating column through the identifier set in setTableHeaderListener, then reads
		// the StructureOligoData in the row saved by replace, not the live selection.
		String sRating = MenuBundle.getValue("RATING");
		HeaderUnitModel model = new HeaderUnitModel(sRating);
		TableColumn tmCol =  itsTable.getColumn(model.toString());
		int ind = tmCol.getModelIndex();
		// Primer mode parses the lower value and the other modes parse the upper value, both
		// through SequenceUtil.parseFloatOrZero.
		if(this.itsSecStrcutFor==SEC_STRCUT_FOR_PRIMER)
		{
			String strLowver;
			SelectedSeqInfo oSelSeqInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
			int seqNo = oSelSeqInfo.getSeqNo();
			boolean flag = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(seqNo, 6,-1);
			if(itsParentFrame.getApp().getAppMode() == 5 && flag)
				strLowver = ((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(), ind)).getLowerVal();
			else
				strLowver = ((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(), ind)).getLowerVal();
			return (SequenceUtil.parseFloatOrZero(strLowver));			
		}
		else
		{
			return SequenceUtil.parseFloatOrZero(((StructureOligoData)itsTableModel.getValueAt(getSelectedRow(), ind)).getUpperVal());			
		}
	}

	protected void replace()
	{			
		// With no selection the dialog stays open and shows a prompt; the TaqMan, beacon and FRET
		// types have their own message text.
		if(itsTable.getSelectedRow() == -1 )
		{							
			String s = new String("");
			if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN)
				s = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_REPLACE");
			if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON)
				s = MSGBundle.getValue("BEACON_SELECT_BEFORE_REPLACE");
			
			if(itsSecStrcutFor == SEC_STRUCT_FOR_FRET)
				s = MSGBundle.getValue("FRET_SELECT_BEFORE_REPLACE");
			
			JOptionPane.showMessageDialog(this,s,PApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);	
		}
		else
		{
			// Setting itsOption to 0 before dispose is how showDialog's caller learns that Replace
			// was chosen and that itsSelectedRow is valid.
			itsOption = 0;
			itsSelectedRow = itsTable.getSelectedRow();
			dispose();
		}		
	}
	
	protected Component getIntiatorComponent()
	{
		return null;
	}
		
	/**
	 * Listener for the header table 
	 * @see com.braderen.oligoproject.general.utility.PDefaultTableModel
	 * @param table
	 */
	public void setTableHeaderListener(JTable table) 
	{
		// App mode 5 uses the SYBR primer header listener; any other mode uses the general header
		// listener with argument 0.
		if(itsParentFrame.getApp().getAppMode() == 5)
			((PDefaultTableModel) (table.getModel())).addHeaderListenerForSYBRPrimer(table.getTableHeader());
		else
			((PDefaultTableModel) (table.getModel())).addHeaderListener(table.getTableHeader(),0);					
			
		HeaderUnitSortButtonRenderer renderer = (HeaderUnitSortButtonRenderer) ((PDefaultTableModel) (table.getModel())).getHeaderRenderer();
		int colCount = table.getModel().getColumnCount();
		HeaderUnitModel oHeaderUnitModel=null;
		// For each column this sets the shared renderer, registers the column's up and down images
		// on it, and stores its HeaderUnitModel as both header value and identifier.
		for(int i=0; i<colCount; i++)
		{
			table.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
			oHeaderUnitModel = (HeaderUnitModel)((PDefaultTableModel)table.getModel()).getColVector().get(i);
			renderer.setImages(i, oHeaderUnitModel.getUpImage(), oHeaderUnitModel.getDownImage(), "");
			table.getColumnModel().getColumn(i).setHeaderValue(oHeaderUnitModel);
			table.getColumnModel().getColumn(i).setIdentifier(oHeaderUnitModel.toString());						
		}
		// Runs the renderer, header value and identifier setup again over the same columns, so
		// both loops leave the same column headers in place.
		initTableHeaderRenderer(table);	
	}	
}
