/*
 * Shows a table of alternate oligos and lets the user pick one row to replace the current oligo or
 * to view its secondary structure through the OligoManager. Each constructor stores its settings
 * first, then initializeComponents builds the table (init), header renderers and column widths,
 * setLayout arranges the panels, and pack sizes and centres the window. The table model must be a
 * PDefaultTableModel whose column vector holds ColumnHeader objects, because the header and width
 * code casts to both. Selection highlighting keeps PREVIOUS_SEL_INDEX so the previously
 * highlighted row's renderer components can be reset. Replace stores the chosen row in
 * itsSelectedRow and disposes the dialog, and getSelectedRow and getRatingLvl then read that row.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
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

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateOligoDlg extends PAbstractDlg{
	
	/**
	 * Mode codes held in itsSecStrcutFor; they choose the row height, whether the radio panel is
	 * shown, which "select first" message appears, and which OligoEntry field getRatingLvl reads.
	 */
	public static final int SEC_STRCUT_FOR_PRIMER = 0;
	public static final int SEC_STRCUT_FOR_BEACON = 1;
	public static final int SEC_STRCUT_FOR_PROBE = 2;
	public static final int SEC_STRCUT_FOR_TAQMAN = 3;
	public static final int SEC_STRUCT_FOR_FRET = 4;
	public static final int SEC_STRCUT_FOR_METHYLTAQMAN = 5;
	public static final int SEC_STRCUT_FOR_SCORPION = 6;
	protected int itsSecStrcutFor		= SEC_STRCUT_FOR_PRIMER;
	public static final int OLIGO_NUM_INDEX = 10;
	/**
	 * Row last highlighted by selectPrimerRows, starting at 0; its renderer components are reset
	 * to white when the selection moves or clears.
	 */
	public int PREVIOUS_SEL_INDEX = 0;
    // Variables Declaration
	protected int itsSelectedRow 				= 0;
	public	JTable itsTable;
	protected JButton itsAllStructBtn;
	protected OligoManager itsOligoManager;
	/**
	 * Base name only; actions appends ".htm" before opening help.
	 */
	protected String itsHelpFileName 			= "";
	protected String itsHelpFileInternalIndex 			= "";
	public TableModel itsTableModel;
	/**
	 * Even with a row selected, the Replace button is enabled only when this is true.
	 */
	protected boolean isReplaceBtnEnb;
	protected boolean isSNPFlag;
	protected JPanel itsRadioBtnPanel;
	/**
	 * Model column whose Integer code drives setForegroundColor; only the constructors taking
	 * columnNo set it, otherwise it stays 0.
	 */
	protected int itsColumnNo;
	/**
	 * Set only by the constructor taking isSenseMutant; when true, setLayout builds the radio
	 * panel with the extra argument 2.
	 */
	private boolean isSenseMutant;
	
	/**
	 * Creates the dialog showing the given table of alternate oligos.
	 */
	public AlternateOligoDlg (TopFrame parentFrame ,String title,TableModel tableModel, OligoManager oligoManager,String helpFileName, 
			String helpFileInternalIndex,boolean isReplaceBtnEnb,int itsSecStrcutFor){
			// Fields are assigned before initializeComponents because init reads itsTableModel and
			// itsSecStrcutFor; setLayout must follow because it places itsAllStructBtn and
			// itsRadioBtnPanel, which initializeComponents creates.
			super(parentFrame,title);
			
			itsTableModel = tableModel;
			itsOligoManager = oligoManager;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = helpFileInternalIndex;
			this.isReplaceBtnEnb = isReplaceBtnEnb;
			this.itsSecStrcutFor = itsSecStrcutFor;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			pack();
			addWindowListener(new AlternateOligoDlgWindowAdapter(this));
			
			
		} 
	
	/**
	 * Same build order as the first constructor, but it also records isSenseMutant before
	 * setLayout reads it, and it attaches a different window adapter.
	 */
	public AlternateOligoDlg (TopFrame parentFrame ,String title,TableModel tableModel, OligoManager oligoManager,String helpFileName, 
			String helpFileInternalIndex,boolean isReplaceBtnEnb,int itsSecStrcutFor,boolean isSenseMutant){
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
	 * @param parentFrame
	 * @param title
	 * @param tableModel
	 * @param oligoManager
	 * @param helpFileName
	 * @param helpFileInternalIndex
	 * @param isReplaceBtnEnb
	 * @param columnNo
	 */
	public AlternateOligoDlg (TopFrame parentFrame ,String title,TableModel tableModel, OligoManager oligoManager,String helpFileName, 
			String helpFileInternalIndex,boolean isReplaceBtnEnb,int columnNo,int itsSecStrcutFor){
			// Variant that records the model column for setForegroundColor, adds no window
			// listener, and sets a 14-point sequence font on the table after packing.
			super(parentFrame,title);
			
			itsTableModel = tableModel;
			itsOligoManager = oligoManager;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = helpFileInternalIndex;
			this.isReplaceBtnEnb = isReplaceBtnEnb;
			this.itsSecStrcutFor = itsSecStrcutFor;
			this.itsColumnNo = columnNo;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			pack();
			itsTable.setFont(new Font(SequenceUtil.fontName,Font.PLAIN,14));
			
			
		}
	/**
	 * Same as the previous constructor, and it also records isSNPFlag.
	 */
	public AlternateOligoDlg (TopFrame parentFrame ,String title,TableModel tableModel, OligoManager oligoManager,String helpFileName, 
			String helpFileInternalIndex,boolean isReplaceBtnEnb,int columnNo,int itsSecStrcutFor,boolean isSNPFlag){
			super(parentFrame,title);
			
			itsTableModel = tableModel;
			itsOligoManager = oligoManager;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = helpFileInternalIndex;
			this.isReplaceBtnEnb = isReplaceBtnEnb;
			this.isSNPFlag = isSNPFlag;
			this.itsSecStrcutFor = itsSecStrcutFor;
			this.itsColumnNo = columnNo;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			pack();
			itsTable.setFont(new Font(SequenceUtil.fontName,Font.PLAIN,14));
			
			
		}
	
	
	/***
	 * Sizes the window and centres it on the screen.
	 */
	public void pack() {
		// Preferred size is computed first; width then grows by 250 and height is fixed at 500,
		// e.g. preferred width 600 gives 850 by 500, which on a 1920 by 1080 screen is placed at
		// (535, 290) to centre it.
		super.pack();
		setSize(getPreferredSize().width + 250,500);
		setResizable(true);
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = getSize();    
		setLocation(dimension.width/2 - dialogSize.width/2,dimension.height/2 - dialogSize.height/2);
	}
	
	/**
	 * Sets the labels and mnemonics for the controls
	 */
	protected void initializeComponents() {
		super.initializeComponents();
		// actions() dispatches on the button's action command, which for a JButton defaults to its
		// text, so this label is what routes the button to replace().
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);
		// Its label likewise has to match the VIEW_SEC_STRUCT_BTN text that actions() compares
		// against.
		itsAllStructBtn  = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
	
		// init() must run before the header setup below, because it creates itsTable.
		init();
		JTableHeader header = itsTable.getTableHeader();
		header.setReorderingAllowed(false);
		// Installs the sort header renderer and sets column identifiers from
		// ColumnHeader.toString(), which getRatingLvl later looks up.
		setTableHeaderListener(itsTable);
		itsRadioBtnPanel =new JPanel(new FlowLayout());
	
		// Fixes the header height at 25 pixels.
		header.setPreferredSize(new Dimension(header.getWidth(), 25));
		setColumnSize(itsTable);
		
	}//E-O-M : initializeComponents()
	
	
	/**
	 * This method initialises the ListSelction Model and
	 * creates the new object of JTable and intiailise it with
	 * model
	 */
	protected void init() {
		// A fresh JList's selection model is borrowed and installed on the table at the end, so
		// the listener added here receives the table's row selections.
		ListSelectionModel selectionModel = new JList().getSelectionModel();
		itsTable = new JTable();
		itsTable.setModel(itsTableModel);
		Dimension rowDimension = new Dimension();
		// Row height is only set when rows exist; the lookup assumes the parent frame has at least
		// one selected sequence, since get(0) is used.
		if(itsTableModel != null && itsTableModel.getRowCount()>0) {
			int seqEntryId = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
			boolean IS_MUTATION_PROJ = ManagerRegistry.getSequenceSettings().isSettingEnabled(seqEntryId, 6, -1);
			if(itsParentFrame.getApp().getAppMode() == 5 && IS_MUTATION_PROJ) {
				// Rows are 70 pixels in app mode 5 when setting 6 is enabled for the first
				// selected sequence, 20 for beacons, and 50 otherwise; the width of 30 is never
				// used.
				rowDimension = new Dimension(30,70);
			} else if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON) {
			 rowDimension = new Dimension(30,20);
			}
			else {	
				rowDimension = new Dimension(30,50);
			}
			itsTable.setRowHeight((int)rowDimension.getHeight());
		}
		// Each column gets its own StructureRenderer; selectPrimerRows casts the components these
		// renderers return to StructurePanel.
		for(int i=0;i<itsTable.getColumnModel().getColumnCount();i++){
			itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());
			
		}
		// The selection listener is only attached when the model already has rows, so a dialog
		// built on an empty table reacts to no selections.
		if(itsTable.getRowCount()>0){
		
		selectionModel.addListSelectionListener(new AlternateOligoDlgPrimerSelectionListener(this));
		}
		
		itsTable.setSelectionModel(selectionModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}//E-O-M:init()
	
	/**
	 * Integer codes 0, 2 and 3 give blue text, 1, 4 and 5 the antisense colour, and any other code
	 * leaves the foreground unchanged; a non-Integer cell throws ClassCastException and a null
	 * cell throws on unboxing.
	 */
	protected void setForegroundColor(Component comp,int row,int column) {
		switch((Integer) itsTable.getModel().getValueAt(row,itsColumnNo)) {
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
		
	public int showDialog() {
		// Adds 15 pixels to the header height and 10 to column 5's preferred width, so the table
		// must have at least six columns or getColumn throws.
		int headerHeight = itsTable.getTableHeader().getHeight();
		int headerWidth = itsTable.getTableHeader().getWidth();
		itsTable.getTableHeader().setPreferredSize(new Dimension(headerWidth,headerHeight+15));
		int mutWidth1 = itsTable.getColumnModel().getColumn(5).getWidth();
		itsTable.getColumnModel().getColumn(5).setPreferredWidth(mutWidth1+10);
			// Preselecting row 0 fires the selection listener, which enables the buttons; with no
			// rows, both buttons are disabled instead.
			if(itsTable.getRowCount()>0) {
				itsTable.setRowSelectionInterval(0,0);
				
			}else{
				setSecStructBtnEnabled(false);
				itsOkBtn.setEnabled(false);
			}
			
			
		return super.showDlg();
	}
	
	protected void setSecStructBtnEnabled(boolean flag) {
		itsAllStructBtn.setEnabled(flag);
	}
	
	
	/**
	 * Intiailises all the panels and puts into the dialog object.
	 */
	protected void setLayout() {
			
		JPanel fixedPanel = new JPanel();
		fixedPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		fixedPanel.add(itsAllStructBtn);
		
		JPanel okCancelPanel = new JPanel();
		okCancelPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		okCancelPanel.add(itsOkBtn);
		okCancelPanel.add(itsCancelBtn);
		okCancelPanel.add(itsHelpBtn);
		
		//------Adding listener to All Secondary Struct Button------------
		itsAllStructBtn.addActionListener(itsBtnListener);
		//-----------------------------------------------------------
		itsAllStructBtn.setDefaultCapable(false);
		
		
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BorderLayout());
		buttonPanel.add(fixedPanel,BorderLayout.WEST);
		buttonPanel.add(okCancelPanel,BorderLayout.EAST);
		
		// Labels for the radio button panel shown above the table.
		String[] radioBtnLabelsArray = {"Sense Primer",
															    "Anti-sense Primer",
															    "Product"};
	
	// Beacon dialogs get no radio panel; Container.add returns the added component, so the
	// RadioButtonPanel itself is what goes to the north edge.
	if(itsSecStrcutFor != SEC_STRCUT_FOR_BEACON) {
		if(isSenseMutant) {
			getContentPane().add(itsRadioBtnPanel.add(new RadioButtonPanel(radioBtnLabelsArray, itsParentFrame,2)),BorderLayout.NORTH);
		} else {
			getContentPane().add(itsRadioBtnPanel.add(new RadioButtonPanel(radioBtnLabelsArray, itsParentFrame)),BorderLayout.NORTH);
		}
	}
		
		getContentPane().add(new JScrollPane(itsTable),BorderLayout.CENTER);
		getContentPane().add(buttonPanel,BorderLayout.SOUTH);
	}//E-O-M:setLayout()
	
	/**
	 *  Getter Method:returns the table
	 * @return JTable
	 */
	public JTable getTable() {
		return 	itsTable;
	}//E-O-M:getTable()
	
	/**
	 * Returns the row chosen for replacement
	 * @return int
	 */
	public int getSelectedRow() {
		return itsSelectedRow;
	}//E-O-M:getSelectedRow()
	
	/**
	 * Purpose of this method is to set the size of columns
	 * according to the length of the header 
	 * @param table
	 */
	
	public void setColumnSize(JTable table) {
		// Width comes from the header title measured in the table font, with fixed sample strings
		// for some titles: a title containing "#" gets the width of "####", the TM title "#####",
		// "range" in any case twelve "#", and a title containing "Type" the width of
		// "Mutant-AntiSense".
		FontMetrics fontMetrics = table.getFontMetrics(table.getFont());
		int numberOfColumns = 0;
		
		String columnName = null;
		ColumnHeader colObj = null;
		int colWidth =0;
		int stringWidth = 3;
		numberOfColumns  = table.getModel().getColumnCount();
		for(int x=0;x<numberOfColumns ; x++){
			
			 // Each model column must be a ColumnHeader inside a PDefaultTableModel's column vector.
			 // Any other model makes this cast throw before any width is set.
			 columnName = ((ColumnHeader) ((PDefaultTableModel) table.getModel()).getColVector().get(x)).getTitle();
			 colWidth = 0;
			 stringWidth = fontMetrics.stringWidth(columnName);
			if(columnName.indexOf("#") > -1){stringWidth = fontMetrics.stringWidth("####");}
			else if(columnName.equals(MenuBundle.getValue("TM"))){stringWidth = fontMetrics.stringWidth("#####");}
			else if(columnName.toUpperCase().equals("RANGE")){stringWidth = fontMetrics.stringWidth("############");}
			else if(columnName.indexOf("Type") > -1){ stringWidth = fontMetrics.stringWidth("Mutant-AntiSense");}
			colWidth = stringWidth;
			
			
		// Only the preferred width is set, with no padding beyond the measured text; the table's
		// resize mode may still change the actual width.
		table.getColumnModel().getColumn(x).setPreferredWidth(colWidth);
		
		
		}
		
	}
	
	/**
	 * Action method of Dialog.
	 * @param ae
	 */
	protected void actions(ActionEvent ae) {
		
		// Commands are matched against bundle text, so a button whose label differs from these
		// keys' values triggers nothing here.
		if (ae.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN")) ) {
			replace();
		}else if(ae.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
			// With no row selected a message is shown and the action stops; primer and probe modes
			// have no matching key, so they show an empty message.
			if(itsTable.getSelectedRow()==-1){
			
				String msg=new String("");
				if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN){
					msg=MSGBundle.getValue("TAQMAN_SELECT_BEFORE_SECONDARY");
				}
				if(itsSecStrcutFor == SEC_STRCUT_FOR_METHYLTAQMAN){
					msg=MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_SECONDARY");
				}
				if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON){
					msg=MSGBundle.getValue("BEACON_SELECT_BEFORE_SECONDARY");
				}
				if(itsSecStrcutFor == SEC_STRUCT_FOR_FRET){
					msg=MSGBundle.getValue("FRET_SELECT_BEFORE_SECONDARY");
				}
				if(itsSecStrcutFor == SEC_STRCUT_FOR_SCORPION){
					msg=MSGBundle.getValue("SCORPION_SELECT_BEFORE_SECONDARY");
				}
				
				JOptionPane.showMessageDialog(this,msg,AbstractOligoApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
				return;
			}
				// Passes the table's selected row index together with the model, leaving the
				// lookup of that row to the manager.
				itsOligoManager.showSecStruct(itsTable.getSelectedRow(),itsTableModel) ; 
		}
		else if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")) ) {
			try{
				// Help failures are only printed; the dialog stays open and usable.
				itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName+".htm",itsHelpFileInternalIndex);
				itsHelpDialog.showHelp();
			}catch(Exception exception){
				exception.printStackTrace();
			}
		}
	}//E-O-M:actions()
	
	/**
	 * Highlights the selected row and restores the previously selected one.
	 * @param selectionModel
	 */
	protected void selectPrimerRows(ListSelectionModel selectionModel) {
		// Reads setting 6 for the first selected sequence; throws if the parent frame has no
		// selected sequence.
		int selectedSeqEntryId = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		boolean IS_MUTATION_PROJ = ManagerRegistry.getSequenceSettings().isSettingEnabled(selectedSeqEntryId, 6, -1);
		// A non-empty selection enables secondary-structure viewing, and Replace only when
		// isReplaceBtnEnb allows it.
		if(!selectionModel.isSelectionEmpty()) {
			if(itsTable.getRowCount()>0) {
			itsAllStructBtn.setEnabled(true);
			itsOkBtn.setEnabled(isReplaceBtnEnb);
		}
				// With single selection, the minimum index is the one selected row.
				int selectedRow = selectionModel.getMinSelectionIndex();
				
				TableColumnModel columnModel = itsTable.getColumnModel(); 
				itsTable.getSelectionModel().setLeadSelectionIndex(selectedRow);
				// For each column, asks the renderer for its component at the selected row and
				// gives it the table's selection colours; exceptions are caught per column so the
				// remaining columns are still processed.
				for(int i=0;i<itsTable.getColumnModel().getColumnCount();i++) {
					try {
						
						if(itsParentFrame.getApp().getAppMode() == 5 && IS_MUTATION_PROJ) {
							StructurePanel sPanel = (StructurePanel)columnModel.getColumn(i).getCellRenderer().getTableCellRendererComponent(itsTable,null,true,true,selectedRow,i);
							sPanel.setBackground(itsTable.getSelectionBackground());
							sPanel.setLabelForeground(itsTable.getSelectionForeground());
						} else {
							StructurePanel sPanel = (StructurePanel)columnModel.getColumn(i).getCellRenderer().getTableCellRendererComponent(itsTable,null,true,true,selectedRow,i);
							sPanel.setBackground(itsTable.getSelectionBackground());
							sPanel.setLabelForeground(itsTable.getSelectionForeground());
						}
					
					// The previous row is reset only when there is more than one row and the
					// selection actually moved; for example, moving from row 0 to row 2 resets row
					// 0's components to white.
					if(itsTable.getRowCount()>1 && (selectedRow != PREVIOUS_SEL_INDEX) )					
					{
						if(itsParentFrame.getApp().getAppMode() == 5 && IS_MUTATION_PROJ) {
							StructurePanel sPanel  = (StructurePanel)columnModel.getColumn(i).getCellRenderer().getTableCellRendererComponent(itsTable, null,true, true, PREVIOUS_SEL_INDEX,i);
							sPanel.setBackground(Color.white);
							sPanel.resetColor();
						} else {
							StructurePanel sPanel  = (StructurePanel)columnModel.getColumn(i).getCellRenderer().getTableCellRendererComponent(itsTable, null,true, true, PREVIOUS_SEL_INDEX,i);
							sPanel.setBackground(Color.white);
							// When the new selection is row 2, the component reset for the
							// previous row gets a light gray background instead of white.
							if(selectedRow ==2){sPanel.setBackground(Color.lightGray);}
							sPanel.resetColor();
						}
					}
					}catch(Exception exception) {
						exception.printStackTrace();
					}
					repaint();
					
				}
				// Remembered so the next call knows which row to reset.
				PREVIOUS_SEL_INDEX = selectedRow;
				
		} else {
			// Empty selection disables both buttons and resets the last highlighted row;
			// PREVIOUS_SEL_INDEX is left unchanged, and this loop has no try, so a failing cast
			// propagates.
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			
			for(int i=0;i<itsTable.getColumnModel().getColumnCount();i++) {
				
				if(itsParentFrame.getApp().getAppMode() == 5 && IS_MUTATION_PROJ) {
					
					StructurePanel sPanel  = (StructurePanel)itsTable.getColumnModel().getColumn(i).getCellRenderer().getTableCellRendererComponent(itsTable,null,true,true,PREVIOUS_SEL_INDEX,i);
					sPanel.setBackground(Color.white);
					sPanel.resetColor();
				} else {
				StructurePanel sPanel  = (StructurePanel)itsTable.getColumnModel().getColumn(i).getCellRenderer().getTableCellRendererComponent(itsTable,null,true,true,PREVIOUS_SEL_INDEX,i);
				sPanel.setBackground(Color.white);
				sPanel.resetColor();
			}
			}
			
		}
	}//E-O-M : selectPrimerRows(ListSelectionModel selectionModel)
	
	/**
	 * Enables or disables the buttons according to the selection
	 * @param selectionModel
	 */
	protected void selectionChanged(ListSelectionModel selectionModel) {
	
		// Button-only version of the selection handling, with no renderer changes; Replace still
		// depends on isReplaceBtnEnb.
		if (!selectionModel.isSelectionEmpty() && itsTable.getRowCount()>0) {
			itsAllStructBtn.setEnabled(true);
			itsOkBtn.setEnabled(isReplaceBtnEnb);
		
		
		} else {
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			
		}
		
	}//E-O-M : selectionChanged(ListSelectionModel selectionModel)
	
	
	
	/**
	 * Parses the rating of the row stored by replace() (0 if Replace never ran), reading the
	 * OligoEntry in the rating column: its note in primer mode, its name in every other mode, and
	 * handing the text to SequenceUtil.parseRating.
	 */
	public float getRatingLvl() {
		String COL_6_STR = MenuBundle.getValue("RATING");
		ColumnHeader COL_6_COL_OBJ = new ColumnHeader(COL_6_STR);
		// The table must have a column whose identifier matches the rating header, or getColumn
		// throws. This works because setTableHeaderListener sets identifiers from
		// ColumnHeader.toString().
		int col = itsTable.getColumn(COL_6_COL_OBJ.toString()).getModelIndex();
		String val = null;
		if(itsSecStrcutFor == SEC_STRCUT_FOR_PRIMER) {
			int selectedSeqEntryId = ((SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
			boolean IS_MUTATION_PROJ = ManagerRegistry.getSequenceSettings().isSettingEnabled(selectedSeqEntryId, 6, -1);
			if(itsParentFrame.getApp().getAppMode() == 5 && IS_MUTATION_PROJ) {
				val   =	((OligoEntry)itsTableModel.getValueAt(getSelectedRow(),col)).getNote();
			} else {
				 val   =	((OligoEntry)itsTableModel.getValueAt(getSelectedRow(),col)).getNote();
			}
		} else {
			 val   =	((OligoEntry)itsTableModel.getValueAt(getSelectedRow(),col)).getName();
		}
		return SequenceUtil.parseRating(val);
	}
	
	
	
	
	/**
	 * Returns null; this dialog has no initiator component
	 * @return null 
	 */
	protected Component getIntiatorComponent() {
		return null;
	}
	
	
	/**
	 * uses to invoke the action corresponding to the Replace Button
	 *
	 */
	
	protected void replace(){
		
			// With no selection a mode-specific message is shown and the dialog stays open;
			// primer, probe and scorpion modes have no key here, so their message is empty.
			if(itsTable.getSelectedRow()==-1){
				String msg=new String("");
		    if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN){
						msg=MSGBundle.getValue("TAQMAN_SELECT_BEFORE_REPLACE");
			}
		    if(itsSecStrcutFor == SEC_STRCUT_FOR_METHYLTAQMAN){
				msg=MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_REPLACE");
	}

			
		    if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON){
				msg=MSGBundle.getValue("BEACON_SELECT_BEFORE_REPLACE");
	}
		    if(itsSecStrcutFor == SEC_STRUCT_FOR_FRET){
				msg=MSGBundle.getValue("FRET_SELECT_BEFORE_REPLACE");
	}

			JOptionPane.showMessageDialog(this,msg,AbstractOligoApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
					return;
				}
			
			
			// Option 0 marks that Replace was accepted; the selected row is stored before dispose
			// so getSelectedRow and getRatingLvl can read it afterwards.
			itsOption = 0;
			itsSelectedRow = itsTable.getSelectedRow();
			dispose();
		}

/**
 * Method used to set the sorting and ascending and descending icons .
 * @param tbl
 */


public void setTableHeaderListener(JTable tbl){
	((PDefaultTableModel)tbl.getModel()).addHeaderListener(tbl.getTableHeader(), 0);
	HeaderUnitSortButtonRenderer hr = (HeaderUnitSortButtonRenderer)((PDefaultTableModel)tbl.getModel()).getHeaderRenderer();
	
	ColumnHeader columnName = null;
	for (int i0 = 0; i0 < tbl.getModel().getColumnCount(); i0++) {
		tbl.getColumnModel().getColumn(i0).setHeaderRenderer(hr);
		columnName = ((ColumnHeader) ((PDefaultTableModel) tbl.getModel()).getColVector().get(i0));

		hr.setImages(i0, columnName.getUpImage(),columnName.getDownImage(),"");
		tbl.getColumnModel().getColumn(i0).setHeaderValue(columnName);
		// This identifier is the key getRatingLvl passes to JTable.getColumn.
		tbl.getColumnModel().getColumn(i0).setIdentifier(columnName.toString());
	}
	// Repeats the renderer, header value and identifier assignments already made in the loop
	// above.
	initTableHeaderRenderer(tbl);
}

	
/**
 * Uses to iniialise all the columns with header renderer
 */

	
	public void initTableHeaderRenderer(JTable tbl){
		
		// Each column receives the same header renderer object from the model, fetched again on
		// every iteration.
		ColumnHeader columnName = null;
		for (int i0 = 0; i0 < tbl.getModel().getColumnCount(); i0++) {
			HeaderUnitSortButtonRenderer hr = (HeaderUnitSortButtonRenderer)((PDefaultTableModel)tbl.getModel()).getHeaderRenderer();			
			tbl.getColumnModel().getColumn(i0).setHeaderRenderer(hr);
			columnName = ((ColumnHeader) ((PDefaultTableModel) tbl.getModel()).getColVector().get(i0));
			tbl.getColumnModel().getColumn(i0).setHeaderValue(columnName);
			tbl.getColumnModel().getColumn(i0).setIdentifier(columnName.toString());
		}
		
	}
	
	/**
	 * Uses to iniialise all the columns with header plain header renderer
	 * 
	 */
	public void initTableHeaderRendererWithoutSorting(JTable tbl){
		
		// Each column gets its own HeaderUnitRenderer with the shared header style and no sort
		// images, and headers and identifiers are set as in the sorting version.
		ColumnHeader columnName = null;
		for (int i0 = 0; i0 < tbl.getModel().getColumnCount(); i0++) {
				HeaderUnitRenderer hr1 = new HeaderUnitRenderer();
				hr1.setHeaderStyle(GuiConstants.HEADER_STYLE);
			tbl.getColumnModel().getColumn(i0).setHeaderRenderer(hr1);
			columnName = ((ColumnHeader) ((PDefaultTableModel) tbl.getModel()).getColVector().get(i0));
			tbl.getColumnModel().getColumn(i0).setHeaderValue(columnName);
			tbl.getColumnModel().getColumn(i0).setIdentifier(columnName.toString());
		}
	}
	/**
	 * The panel created in initializeComponents; setLayout has already placed its content, so
	 * replacing it through the setter does not change the layout.
	 */
	public JPanel getRadioBtnPanel() {
		return itsRadioBtnPanel;
	}
	
	public void setRadioBtnPanel(JPanel panel) {
		itsRadioBtnPanel = panel;
	}
	
}//E-O-C
