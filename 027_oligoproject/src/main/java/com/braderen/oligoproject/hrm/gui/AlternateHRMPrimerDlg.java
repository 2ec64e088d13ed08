/*
 * Shows alternate HRM result rows in a single-selection table. From it the user can replace the
 * current oligo with the chosen row, view that row's secondary structure through the OligoManager,
 * or open help. Each constructor stores the model, manager, help location and result kind, then
 * builds the table in initializeComponents and init, lays out the buttons in setLayout, and sizes
 * and centers the dialog in pack. Every cell-renderer lookup goes through drawCell, which shades
 * rows by a flag in the model. Header setup binds each column to its ColumnHeader so columns can
 * be found by identifier. Selection changes drive button enabling and the painting in
 * selectPrimerRows, and replace records the chosen row before closing.
 */
package com.braderen.oligoproject.hrm.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.HRMAPDefaultTableModel;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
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
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateHRMPrimerDlg extends PAbstractDlg {
	/**
	 * Result kinds held in itsSecStrcutFor; they decide whether the North radio panel is added and
	 * which prompt is shown when Replace or View Secondary Structure is pressed with no row
	 * selected.
	 */
	public static final int SEC_STRCUT_FOR_PRIMER = 0;
	public static final int SEC_STRCUT_FOR_BEACON = 1;
	public static final int SEC_STRCUT_FOR_TAQMAN = 3;
	public static final int SEC_STRUCT_FOR_FRET = 4;
	
	public static final int SEC_STRCUT_FOR_METHYLTAQMAN = 5;
	
	public static final int SEC_STRCUT_FOR_SCORPION = 6;
    /**
     * One of the SEC_STRCUT constants, set once by the constructor.
     */
    protected int itsSecStrcutFor;
    /**
     * Row whose cell panels were last painted as selected; selectPrimerRows repaints this row back
     * to normal before moving on.
     */
    protected int PREVIOUS_SEL_INDEX = 0;
    /**
     * Set only by replace, so it stays 0 until the user confirms a row.
     */
    protected int itsSelectedRow = 0;
    protected JTable itsTable;
	protected JButton itsAllStructBtn;
	protected OligoManager itsOligoManager;
    protected String itsHelpFileName="";
    protected String itsHelpFileInternalIndex="";
    protected TableModel itsTableModel;
    /**
     * When false, Replace stays disabled even while a row is selected.
     */
    protected boolean isReplaceBtnEnb;
    protected boolean isSNPFlag;
    
    /**
     * Model column holding an Integer flag; a value of 1 makes drawCell shade the whole row light
     * gray.
     */
    public static final int PRIMER_PAIR_CHECKED_COL_INDEX = 12;
    public static final int OLIGO_NUM_INDEX = 10;
	/**
	 * Model column read by setForegroundColor; the first constructor leaves it at 0.
	 */
	protected int itsColumnNo;
	
	
		/**
		 * Fields are assigned before initializeComponents because init reads itsTableModel and
		 * setLayout reads itsSecStrcutFor. This constructor keeps the default table font and is
		 * the only one that adds a window listener.
		 */
		public AlternateHRMPrimerDlg(TopFrame frame, String s,
				TableModel tabelModel, OligoManager oligoManager,
				String helpFileName, String helpFileInternalIndex,
				boolean isReplaceBtnEnb, int secStrcutFor) {  

			super(frame, s);
			itsTableModel = tabelModel;
			itsOligoManager = oligoManager;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = helpFileInternalIndex;
			itsSecStrcutFor = secStrcutFor;
			this.isReplaceBtnEnb = isReplaceBtnEnb;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			this.pack();
			this.addWindowListener(new AlternateHRMPrimerWindowListener(this));
		}
		/**
		 * Same as the first constructor plus itsColumnNo. The 14-point font is set after pack, so
		 * the dialog size and the column widths from setColumnSize were measured with the earlier
		 * font.
		 */
		public AlternateHRMPrimerDlg(TopFrame frame, String s,
				TableModel tabelModel, OligoManager oligoManager,
				String helpFileName, String helpFileInternalIndex,
				boolean isReplaceBtnEnb,int columnNo, int secStrcutFor) {  

			super(frame, s);
			itsTableModel = tabelModel;
			itsOligoManager = oligoManager;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = helpFileInternalIndex;
			itsSecStrcutFor = secStrcutFor;
			this.isReplaceBtnEnb = isReplaceBtnEnb;
			itsColumnNo=columnNo;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			this.pack();
			Font sdmFont = new Font(SequenceUtil.fontName, Font.PLAIN, 14);
			itsTable.setFont(sdmFont);
		}
		/**
		 * @param frame
		 * @param s
		 * @param tabelModel
		 * @param oligoManager
		 * @param helpFileName
		 * @param helpFileInternalIndex
		 * @param isReplaceBtnEnb
		 * @param columnNo
		 * @param secStrcutFor
		 * @param isSNPFlag
		 */
		public AlternateHRMPrimerDlg(TopFrame frame, String s,
				TableModel tabelModel, OligoManager oligoManager,
				String helpFileName, String helpFileInternalIndex,
				boolean isReplaceBtnEnb,int columnNo, int secStrcutFor,boolean isSNPFlag) {  

			super(frame, s);
			itsTableModel = tabelModel;
			itsOligoManager = oligoManager;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = helpFileInternalIndex;
			this.isReplaceBtnEnb = isReplaceBtnEnb;
			this.isSNPFlag = isSNPFlag;
			itsSecStrcutFor = secStrcutFor;
			itsColumnNo=columnNo;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			this.pack();
			Font sdmFont = new Font(SequenceUtil.fontName, Font.PLAIN, 14);
			itsTable.setFont(sdmFont);
		}
	
	
    /**
     * Width is the preferred width plus 310 and height is fixed at 510, then the dialog is
     * centered: on a 1920x1080 screen a 900x510 dialog lands at (960-450, 540-255) = (510, 285).
     */
    public void pack() {
		super.pack();
		this.setSize(getPreferredSize().width+310, 510);
        this.setResizable (true);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = this.getSize(); 
        this.setLocation( 
             screenSize.width/2 - dialogSize.width/2,
             screenSize.height/2 - dialogSize.height/2 
        );
    }
    protected void initializeComponents() {
        super.initializeComponents();
		
		// actions matches the Replace command against this same bundle value, so the label and the
		// check must stay in step.
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);
		
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
		// init creates itsTable, so it must run before the header and column-width steps below.
		init();
		JTableHeader header = itsTable.getTableHeader();
         header.setReorderingAllowed(false);
        setTableHeaderListener(itsTable);
        // Fixes the header height at 25 pixels while keeping its current width.
        header.setPreferredSize(new Dimension(header.getWidth(),25));
		setColumnSize(itsTable);
	}
	
    protected void init() {
        // The selection model is taken from a throwaway JList. The listener is attached only if
        // the model already has rows, so a dialog built with an empty model gets no selection
        // listener.
        ListSelectionModel lsModel = new JList().getSelectionModel();
        itsTable = new JTable() {
            // Every renderer lookup is sent through drawCell so row shading is applied on each
            // paint.
            public TableCellRenderer getCellRenderer(int row, int column) {
                TableCellRenderer renderer = drawCell(row, column);
                return renderer;
            } 
        };
        itsTable.setModel(itsTableModel);
        if(itsTable.getRowCount() > 0){
            lsModel.addListSelectionListener(new AlternateHRMPrimerTableSelectionListener(this));
        } 
        itsTable.setSelectionModel(lsModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
    /**
     * Fetches the default renderer for the column's class and configures its component with a null
     * value, unselected and unfocused, only to set the background before JTable renders the real
     * value. The model must be an HRMAPDefaultTableModel with an Integer in the checked column, or
     * the casts throw.
     */
    protected TableCellRenderer drawCell(int row, int column) {
        TableCellRenderer renderer = itsTable.getDefaultRenderer(
			itsTable.getColumnClass(column));
        Component comp = renderer.getTableCellRendererComponent(itsTable, null, false, false, 
                row, column);
        // Rows flagged in the checked column are shaded in a different color.
        if((Integer)(((HRMAPDefaultTableModel)itsTableModel).
                getValueAt(row, PRIMER_PAIR_CHECKED_COL_INDEX))==1){
                comp.setBackground(Color.LIGHT_GRAY);
        }
        else{
        	comp.setBackground(Color.white);
        }
        
        return renderer;
    }
    /**
     * Colors by the Integer in column itsColumnNo: 0, 2 and 3 give blue, 1, 4 and 5 give the
     * antisense color. The value must be a non-null Integer, since the switch unboxes it.
     */
    protected void setForegroundColor(Component component, int row, int column){
        switch((Integer)itsTable.getModel().getValueAt(row, itsColumnNo)){  
        case 0:
        case 2:
        case 3:
            component.setForeground(Color.blue);
            break;
        case 1:
        case 4:
        case 5:
            component.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        // Any other value leaves the component's foreground unchanged.
        default:
        }
    }    
	
	/**
	 * Adjusts header and column sizes just before display, sets the initial selection, and returns
	 * the superclass result.
	 */
	public int showDialog() {
		int h = itsTable.getTableHeader().getHeight();
		int w = itsTable.getTableHeader().getWidth(); 
		itsTable.getTableHeader().setPreferredSize(new Dimension(w,h+15));
		// Widens column 5 by 10 pixels, so the model needs at least six columns.
		int len = itsTable.getColumnModel().getColumn(5).getWidth();
		itsTable.getColumnModel().getColumn(5).setPreferredWidth(len+10);
		if(itsTable.getRowCount() > 0){
			// Selecting row 0 fires the selection listener, if init attached one, which enables
			// the buttons.
			itsTable.setRowSelectionInterval(0,0);
		}else{
			setSecStructBtnEnabled(false);
			this.itsOkBtn.setEnabled(false);
		}
		return super.showDlg();
	}
	protected void setSecStructBtnEnabled(boolean b){
		itsAllStructBtn.setEnabled(b);
	}
	protected void setLayout() {
		JPanel west = new JPanel();
		west.setLayout(new FlowLayout(FlowLayout.LEFT));
		west.add(itsAllStructBtn);
		
		JPanel east = new JPanel();
		east.setLayout(new FlowLayout(FlowLayout.LEFT));
		east.add(itsOkBtn);
		east.add(itsCancelBtn);
		east.add(itsHelpBtn);
		
		itsAllStructBtn.addActionListener(itsBtnListener);
		// Not default-capable, so Enter never triggers the secondary-structure view.
		itsAllStructBtn.setDefaultCapable(false);

		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BorderLayout());
		southPanel.add(west,BorderLayout.WEST);
		southPanel.add(east,BorderLayout.EAST);
		String labels[] = {"Sense Primer", "Anti-sense Primer", "Product"};
		// Beacon results have no sense/anti-sense/product selector
		if(itsSecStrcutFor != SEC_STRCUT_FOR_BEACON)
		getContentPane().add(new RadioButtonPanel(labels, itsParentFrame
            ,1),BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(itsTable),BorderLayout.CENTER);
		getContentPane().add(southPanel, BorderLayout.SOUTH);
	}
	/**
	 * @return Returns the table.
	 */
	public JTable getTable() {
		return itsTable;
	}
	/**
	 * @return the selectedRow
	 */
	public int getSelectedRow() {
		return itsSelectedRow;
	}
    /**
     * setColumnSize
     */
    public void setColumnSize(JTable table) {
        // Sets each column's preferred width to the pixel width of its title in the table font,
        // except for four kinds of title that get a fixed width made of '#' characters.
        FontMetrics fm = table.getFontMetrics(table.getFont());  
        ColumnHeader column = null;
        int sumPreColWidth = 0;
        int preColWidth = 3; 
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
               String temp = ((ColumnHeader)(((HRMAPDefaultTableModel)table.getModel()).getColVector().get(i))).getTitle();
               int strLen = 5;
                strLen = fm.stringWidth(temp);  
                // Checks run in order and the first match wins. A title such as "Oligo #" gets the
                // width of "####", the TM title gets 5 marks, "Range" in any case gets 12, and a
                // title containing "Type" gets 7.
                if(temp.indexOf("#") > -1){
                	strLen = fm.stringWidth("####");
                }else if(temp.equals(MenuBundle.getValue("TM"))){
                    strLen = fm.stringWidth("#####");
                }else if(temp.toUpperCase().equals("RANGE")){
                	strLen = fm.stringWidth("############");
                }else if(temp.indexOf("Type") > -1){
                	strLen = fm.stringWidth("#######");
                }   
                sumPreColWidth = sumPreColWidth +  strLen;
				table.getColumnModel().getColumn(i).setPreferredWidth(strLen);
		}
    }
    
    /**
     * Dispatches on the action command text: Replace, View Secondary Structure, or Help.
     */
    protected void actions(ActionEvent ae) {
		if (ae.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))){
			replace();
		}
		else if (ae.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) 
		{
			// With no row selected, a prompt chosen by result kind is shown and nothing else
			// happens. A kind with no branch here leaves msg as the empty string.
			if(itsTable.getSelectedRow() == -1){
				String msg = new String("");
				if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN  ){
					msg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_SECONDARY");	
				}
				// for Methyl Taqman Secondary Struture
				if(itsSecStrcutFor == SEC_STRCUT_FOR_METHYLTAQMAN  ){
					msg = MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_SECONDARY");	
				}
				if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON  ){
					msg = MSGBundle.getValue("BEACON_SELECT_BEFORE_SECONDARY");	
				}
				if(itsSecStrcutFor == SEC_STRUCT_FOR_FRET  ){
					msg = MSGBundle.getValue("FRET_SELECT_BEFORE_SECONDARY");	
				}
				if(itsSecStrcutFor == SEC_STRCUT_FOR_SCORPION  ){
					msg = MSGBundle.getValue("SCORPION_SELECT_BEFORE_SECONDARY");	
				}
				JOptionPane.showMessageDialog(this,msg,
											AbstractOligoApplication.
												APP_TITLE,
											JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			// Passes the table's selected row index together with the whole model to the manager.
			itsOligoManager.showSecondaryStructure(itsTable.getSelectedRow(),itsTableModel);
		}
		else if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))){
			try {
				 // The help file is the stored name plus ".htm". Any failure is only printed, and
				 // the dialog stays open.
				 itsHelpDialog = new HelpDialog(itsParentFrame,  itsHelpFileName + ".htm", itsHelpFileInternalIndex);            	   
                 itsHelpDialog.showHelp();
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Enables the buttons and paints the newly selected row's StructurePanel cells in the table's
	 * selection colors, then restores the previously selected row. Each column must have its own
	 * renderer that returns a StructurePanel.
	 */
	protected void selectPrimerRows(ListSelectionModel lsModel) {
		
		// Uses the first entry of the parent frame's selected sequence list, so that list must not
		// be empty.
		int seqId = ((SelectedSeqInfo)this.itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		boolean flag = ManagerRegistry.getSequenceSettings().
						isValidPosition(seqId,
								 25,-1);
		if (!lsModel.isSelectionEmpty()) { 
			if(itsTable.getRowCount() > 0){
				itsAllStructBtn.setEnabled(true);
                itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
			// Under single selection, the minimum index is the one selected row.
			int newIdx = lsModel.getMinSelectionIndex();
			TableColumnModel colModel = itsTable.getColumnModel();
 			itsTable.getSelectionModel().setLeadSelectionIndex(newIdx);
			StructurePanel panel;
			for (int i=0; i<itsTable.getColumnModel().getColumnCount(); i++) {
				// Any failure in one column is printed, and the loop continues with the next
				// column.
				try{

						if(this.itsParentFrame.getApp().getAppMode() == 11 && flag) {
							
							 panel
							= (StructurePanel)colModel.getColumn(i).getCellRenderer().
								getTableCellRendererComponent(
									itsTable, null, true, true, newIdx, i); 
						  			
								panel.setBackground(itsTable.getSelectionBackground());
								panel.setLabelForeground(itsTable.getSelectionForeground());
							
						} else {
								panel
								= (StructurePanel)colModel.getColumn(i).getCellRenderer().
								getTableCellRendererComponent(
									itsTable, null, true, true, newIdx, i); 
						  			
								panel.setBackground(itsTable.getSelectionBackground());
								panel.setLabelForeground(itsTable.getSelectionForeground());
							
						}
					
                    
					// Restores the old row only when the table has more than one row and the
					// selection moved. In the non-mode-11 branch, moving from row 0 to row 2
					// repaints row 0 light gray rather than white.
					if (itsTable.getRowCount() > 1 && newIdx != PREVIOUS_SEL_INDEX){
						if(this.itsParentFrame.getApp().getAppMode() == 11 && flag) {
							panel
								= (StructurePanel)colModel.getColumn(i).getCellRenderer().
								getTableCellRendererComponent(itsTable, null, true, true, this.PREVIOUS_SEL_INDEX, i);
							 
								panel.setBackground(Color.white);
								panel.resetColor();
							
						}else{
							panel
								= (StructurePanel)colModel.getColumn(i).getCellRenderer().
								getTableCellRendererComponent(itsTable, null, true, true, this.PREVIOUS_SEL_INDEX, i);
								
								panel.setBackground(Color.white);
								
								if(newIdx == 2) {
									panel.setBackground(Color.lightGray);
								}
								panel.resetColor();
							
						}
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				// Repaints once per column pass, so each cell change shows without waiting for a
				// later paint.
				repaint();
			}
			// Remembered so the next selection change knows which row to restore.
			PREVIOUS_SEL_INDEX = newIdx;
		}else {
			// Empty selection: both buttons are disabled and the last selected row is reset. There
			// is no try block here, so a renderer failure propagates to the caller.
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			for (int i=0; i<itsTable.getColumnModel().getColumnCount(); i++) {
				if(this.itsParentFrame.getApp().getAppMode() == 11 && flag) {
					
						StructurePanel panel = 
							(StructurePanel)itsTable.getColumnModel().getColumn(i).getCellRenderer().
								getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX, i);
						 
								panel.setBackground(Color.white);
								panel.resetColor();
							
				} else {
						  StructurePanel panel = 
							(StructurePanel)itsTable.getColumnModel().getColumn(i).getCellRenderer().
								getTableCellRendererComponent(itsTable, null, true, true, PREVIOUS_SEL_INDEX, i);
						 
							panel.setBackground(Color.white);
							panel.resetColor();
						
				}
			}
		}
	}
	/**
	 * @param lsModel
	 */
	protected void selectionChanged(ListSelectionModel lsModel) {
		// Updates only the button states, with no cell painting, using the same rule as
		// selectPrimerRows.
		if (!lsModel.isSelectionEmpty() && itsTable.getRowCount() > 0) { 
                itsAllStructBtn.setEnabled(true);
                itsOkBtn.setEnabled(this.isReplaceBtnEnb);
        }
		else {
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
		}
	}
	/**
	 * @return the rating of the selected row
	 */
	public float getRatingLvl() {
		// Reads the row in itsSelectedRow, which replace sets, so before Replace the first row's
		// rating is returned. JTable.getColumn throws IllegalArgumentException if no column has
		// the rating identifier.
		String searchTxt = MenuBundle.getValue("RATING");
		ColumnHeader column = null;
		column = new ColumnHeader(searchTxt);
		// The rating column is found through its identifier, which setTableHeaderListener sets to
		// the ColumnHeader's string form. For primer results the cell's text is parsed. For other
		// kinds the cell is an OligoEntry whose name holds the rating.
		int col = itsTable.getColumn(column.toString()).getModelIndex();
		if(this.itsSecStrcutFor == SEC_STRCUT_FOR_PRIMER)
		return SequenceUtil.parseFloatOrZero(itsTableModel.getValueAt(getSelectedRow(), col).toString()); 
		else
			return SequenceUtil.parseFloatOrZero(((OligoEntry)itsTableModel.getValueAt(getSelectedRow(), col)).getName());
	}
	/**
	 * Records the chosen row and closes the dialog. With nothing selected, it shows a
	 * kind-specific prompt instead.
	 */
	protected void replace() {
		if(itsTable.getSelectedRow() == -1){
			String msg = new String("");
			if(itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN  ){
				msg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_REPLACE");	
			}
			if(itsSecStrcutFor == SEC_STRCUT_FOR_METHYLTAQMAN  ){
				msg = MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_REPLACE");	
			}
			if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON  ){
				msg = MSGBundle.getValue("BEACON_SELECT_BEFORE_REPLACE");	
			}
			if(itsSecStrcutFor == SEC_STRUCT_FOR_FRET  ){
				msg = MSGBundle.getValue("FRET_SELECT_BEFORE_REPLACE");	
			}
			JOptionPane.showMessageDialog(this,msg,
										AbstractOligoApplication.
											APP_TITLE,
										JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// itsOption is set to OK before dispose, and the row is copied into itsSelectedRow so
		// getSelectedRow and getRatingLvl still work after the table's selection is gone.
		itsOption = JOptionPane.OK_OPTION;
		this.itsSelectedRow = itsTable.getSelectedRow();
		this.dispose();
	}

    protected Component getIntiatorComponent() {
        return null;
    }
	/**
     * Method for registering the listener to  the Table Header
     */
    public void setTableHeaderListener(JTable pTable){   
        // Installs the model's shared header renderer on every column, gives it each column's
        // icons, and sets each column's header value and identifier from the model's ColumnHeader
        // list, which needs one entry per column.
        int i = 0;
        ((HRMAPDefaultTableModel)pTable.getModel()).addHeaderListener(pTable.getTableHeader(),0);
        HeaderUnitSortButtonRenderer renderer = null;
        renderer = (HeaderUnitSortButtonRenderer)(((HRMAPDefaultTableModel)pTable.getModel()).
                                                     getHeaderRenderer());        
        ColumnHeader column= null;
        for (i= 0; i < pTable.getModel().getColumnCount(); i++) {
   				pTable.getColumnModel().getColumn(i).
					setHeaderRenderer(renderer);
		         column=((ColumnHeader)(((HRMAPDefaultTableModel)pTable.getModel()).getColVector().get(i)));
		         // Icons are stored on the one shared renderer by column index, so index i must
		         // match the model column order.
		         renderer.setImages(i,column.getPrimaryIcon(),column.getSecondaryIcon(),"");
				 pTable.getColumnModel().getColumn(i).setHeaderValue(column);
				 // This identifier, the ColumnHeader's string form, is what getRatingLvl looks up.
				 pTable.getColumnModel().getColumn(i).setIdentifier(column.toString());
		} 
        // Repeats the renderer, header value and identifier assignment without touching the icons.
        initTableHeaderRenderer(pTable);
    }
    /**
     * Reassigns the model's header renderer, header value and identifier for each column, fetching
     * the renderer from the model on every pass.
     */
    public void initTableHeaderRenderer(JTable pTable){   
        int i = 0;
        HeaderUnitSortButtonRenderer renderer;
        ColumnHeader column= null;
        for (i= 0; i < pTable.getModel().getColumnCount(); i++) {
            renderer = (HeaderUnitSortButtonRenderer)(((HRMAPDefaultTableModel)pTable.getModel()).getHeaderRenderer());        
            pTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            column=((ColumnHeader)(((HRMAPDefaultTableModel)pTable.getModel()).getColVector().get(i)));
            pTable.getColumnModel().getColumn(i).setHeaderValue(column);
            pTable.getColumnModel().getColumn(i).setIdentifier(column.toString());
        } 
    }

}
