/*
 * Dialog that lists alternative oligo candidates in a single-selection table and lets the user
 * pick one to replace the current oligo or view its secondary structure. Constructors store the
 * model and options, then build the table and its headers through initializeComponents, then lay
 * out and size the window. showDialog preselects row 0 and shows the dialog. selectPrimerRows
 * repaints the shared StructurePanel renderer components for the newly and previously selected
 * rows. Replace saves the selected row and its candidate number and closes the dialog, so
 * getSelectedRow, getNewTqNum and getRatingLvl are meant to be read afterwards.
 */
package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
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

public class AlternateTaqManOligoDlg extends PAbstractDlg
{
	/**
	 * Values for itsSecStrcutFor; in this class only the TAQMAN, BEACON and FRET values pick a
	 * message in actions and replace.
	 */
	public static final int SEC_STRCUT_FOR_PRIMER = 0;
	public static final int SEC_STRCUT_FOR_BEACON = 1;
	public static final int SEC_STRCUT_FOR_PROBE = 2;
	public static final int SEC_STRCUT_FOR_TAQMAN = 3;
	public static final int SEC_STRUCT_FOR_FRET = 4;
	public static final int SEC_STRCUT_FOR_METHYLTAQMAN = 5;
	
	protected int		itsSecStrcutFor;
	public static final int OLIGO_NUM_INDEX = 10;
	/**
	 * Row last painted as selected by selectPrimerRows, kept so that row can be repainted white
	 * when the selection moves; starts at 0, the row showDialog preselects.
	 */
	protected int		PREVIOUS_SEL_INDEX = 0;
	/**
	 * In this class assigned only by replace, so it stays 0 if the dialog closes without Replace.
	 */
	protected int		itsSelectedRow	= 0;
	protected JTable	itsTable;
	protected JButton	itsAllStructBtn;
	protected OligoManager itsOligoManager;
	/**
	 * Base name only; actions appends ".htm" when opening help.
	 */
	protected String	itsHelpFileName	= "";
	// internal index within the help file
	protected String itsHelpFileInternalIndex = "";			
	protected TableModel	itsTableModel;
	/**
	 * Replace is enabled on selection only when this is true; otherwise it stays disabled even
	 * with a row selected.
	 */
	protected boolean isReplaceBtnEnb;
	protected boolean isSNPFlag;
	/**
	 * Model column holding the orientation code read by setForegroundColor; the column just before
	 * it holds the candidate number read by updateSelIndexes, and the value 11 gives taller rows
	 * in init.
	 */
	protected int			itsColumnNo;
	/**
	 * Candidate number of the row chosen with Replace, filled by updateSelIndexes.
	 */
	private int itsNewTqNum;

	/**
	 * 
	 * @param parent			parent frame
	 * @param tableModel		table model of list
	 * @param ss				secondary structure target (one of the SEC_STRCUT_FOR_* values)
	 */
	public AlternateTaqManOligoDlg(TopFrame parent, String title, TableModel tableModel,
			OligoManager oligoManager, String helpFileName, String helpFileInternalIndex,boolean isReplaceBtnEnb, int ss)
	{
		super(parent, title);
		itsTableModel = tableModel;
		itsOligoManager = oligoManager;
		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = helpFileInternalIndex;
		this.isReplaceBtnEnb = isReplaceBtnEnb;
		itsSecStrcutFor		= ss;
		// The fields above must be assigned first because init reads the table model and the
		// target while building the table.
		initializeComponents();
		// Reapplied because init replaces the table's selection model.
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLayout();
		pack();
		addWindowListener(new AlternateTaqManOligoDlgWindowListener(this));
	}
	
	public AlternateTaqManOligoDlg(TopFrame parent, String title, TableModel tableModel,
			OligoManager oligoManager, String helpFileName, String helpFileInternalIndex,boolean isReplaceBtnEnb,int columnNo, int ss)
	{
		super(parent, title);
		itsTableModel = tableModel;
		itsOligoManager = oligoManager;
		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = helpFileInternalIndex;
		this.isReplaceBtnEnb = isReplaceBtnEnb;
		itsSecStrcutFor		= ss;
		itsColumnNo = columnNo;
		// itsColumnNo is assigned before initializeComponents so init can choose the 35-pixel row
		// height when it is 11.
		initializeComponents();
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLayout();
		pack();
		// Applied after pack and setColumnSize, so the dialog size and column widths were measured
		// with the table's earlier font.
		itsTable.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14) );
	}
	
	public AlternateTaqManOligoDlg(TopFrame parent, String title, TableModel tableModel,
			OligoManager oligoManager, String helpFileName, String helpFileInternalIndex,boolean isReplaceBtnEnb,int columnNo, int ss, boolean isSNPFlag)
	{
		super(parent, title);
		itsTableModel = tableModel;
		itsOligoManager = oligoManager;
		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = helpFileInternalIndex;
		this.isReplaceBtnEnb = isReplaceBtnEnb;
		this.isSNPFlag = isSNPFlag;
		itsSecStrcutFor		= ss;
		itsColumnNo = columnNo;
		initializeComponents();
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLayout();
		pack();
		itsTable.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14) );
	}

	@Override
	public void pack()
	{
		super.pack();
		// Width is the packed preferred width plus 250 with a fixed height of 500, then centred;
		// e.g. preferred width 600 on a 1920x1080 screen gives 850x500 at (535, 290).
		setSize( ( int ) getPreferredSize().getWidth() + 250, 500 );
		setResizable( true );
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dlgSize = getSize();
		setLocation( screenSize.width / 2 - ( dlgSize.width / 2 ), screenSize.height / 2 - ( dlgSize.height / 2 ) );
	}

	@Override
	protected void initializeComponents()
	{
		super.initializeComponents();
		
		// Swing uses the button text as its default action command, and actions compares against
		// this same bundle value, so label and dispatch must match.
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);
		itsAllStructBtn = new JButton( MenuBundle.getValue("VIEW_SEC_STRUCT_BTN") );
		itsAllStructBtn.setMnemonic( KeyEvent.VK_S );
		// init creates itsTable; every header step below depends on it.
		init();
		
		// Table columns must not be reordered.
		JTableHeader header = itsTable.getTableHeader();
		header.setReorderingAllowed(false);
		
		setTableHeaderListener( itsTable );
		header.setPreferredSize(new Dimension(header.getWidth(), 25));
		
		// Needs the model to be a PDefaultTableModel whose column vector holds ColumnHeader objects.
		setColumnSize(itsTable);
	}

	protected void init()
	{
		// A fresh JList supplies a single-selection-capable model so the row listener can be
		// attached before the model is installed on the table.
		ListSelectionModel lsm = ( new JList() ).getSelectionModel();
		itsTable = new JTable();
		itsTable.setModel( itsTableModel );
		
		Dimension d = new Dimension();
		
		if (itsTableModel != null)
		{
			if (itsTableModel.getRowCount()>0)
			{
				// Reads the first entry of the parent's selected-sequence list, so that list must
				// be non-empty whenever the model has rows.
				int lSelSeqId = ((SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
				boolean lSeqSettingsFlag = ManagerRegistry.getSequenceSettings().hasUsagesOnMode(lSelSeqId, 6,-1);
				if(itsParentFrame.getApp().getAppMode()==5 && lSeqSettingsFlag){
					d = new Dimension( 30, 70);
				}else if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON){
					d = new Dimension( 30, 20 );
				}else {
					d = new Dimension( 30,50 );
				}
				
				// Row height is set only when the model has rows: 35 pixels when itsColumnNo is
				// 11, otherwise 20.
				if(itsColumnNo  == 11){
					itsTable.setRowHeight(35);
				}else{
					itsTable.setRowHeight(20);
				}
			}
		}
		
		// Every column gets a StructureRenderer; selectPrimerRows casts the components these
		// renderers return to StructurePanel.
		for(int ii=0; ii< itsTable.getColumnModel().getColumnCount(); ii++){
			itsTable.getColumnModel().getColumn(ii).setCellRenderer(new StructureRenderer());
		}
		
		// With an empty model no listener is attached, so selection changes are not reported to
		// this dialog.
		if (itsTable.getRowCount() > 0)
			lsm.addListSelectionListener( new PrimerRowSelectionListener( this ) );
		
		itsTable.setSelectionModel( lsm );
		itsTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
	}
	
	protected void setForegroundColor(Component comp, int row, int column)
	{
		// The cell in column itsColumnNo must hold an Integer; codes 0, 2 and 3 give blue, 1, 4
		// and 5 give the antisense colour, and any other code leaves the foreground unchanged.
		int OrientationVal = (Integer)(itsTable.getModel()).getValueAt(row, (itsColumnNo));
		
		switch (OrientationVal)
		{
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

	public int showDialog()
	{
		// Set the preffered size to include column name
		int h = itsTable.getTableHeader().getHeight();
		int w = itsTable.getTableHeader().getWidth();
		// Header grows by 15 over its current height, e.g. 25 becomes 40, to fit the column names.
		itsTable.getTableHeader().setPreferredSize( new Dimension( w, h + 15 ) );
		
		// The table must have at least six columns; columns 0 and 5 both get column 5's current
		// width plus 10.
		int uiw = itsTable.getColumnModel().getColumn( 5 ).getWidth();
		itsTable.getColumnModel().getColumn( 5 ).setPreferredWidth( uiw + 10 );
	    itsTable.getColumnModel().getColumn( 0 ).setPreferredWidth( uiw + 10 ); // Increased the width of sno column.
	    
    	// With no rows nothing can be selected, so both action buttons are disabled before
    	// showing.
    	if ( itsTable.getRowCount() > 0 )
    		itsTable.setRowSelectionInterval( 0, 0 );
    	else {
    		setSecStructBtnEnabled(false);
    		itsOkBtn.setEnabled(false);
    	}
    		
    	// Result comes from the base dialog; replace sets itsOption to 0 when a row is accepted.
    	return super.showDlg();
	}
	
	protected void setSecStructBtnEnabled(boolean set)
	{
		itsAllStructBtn.setEnabled(set);
	}
	
	protected void setLayout()
	{
		// Structure button sits on the left of the bottom bar, Replace, Cancel and Help on the
		// right, with the table filling the centre.
		JPanel topPnl = new JPanel();
		topPnl.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		topPnl.add( itsAllStructBtn );

		JPanel btnPnl = new JPanel();
		btnPnl.setLayout( new FlowLayout( FlowLayout.LEFT ) );
		btnPnl.add( itsOkBtn );
		btnPnl.add( itsCancelBtn );
		btnPnl.add( itsHelpBtn );

		itsAllStructBtn.addActionListener( itsBtnListener );
		// Not default-capable, so pressing Enter cannot trigger the structure view.
		itsAllStructBtn.setDefaultCapable( false );

		JPanel pnl = new JPanel();
		pnl.setLayout( new BorderLayout() );
		pnl.add( topPnl, BorderLayout.WEST );
		pnl.add( btnPnl, BorderLayout.EAST );

		getContentPane().add( new JScrollPane( itsTable ), BorderLayout.CENTER );
		getContentPane().add( pnl, BorderLayout.SOUTH );
	}

	public JTable getTable()
	{
		return itsTable;
	}

	/**
	 * Returns the row saved by replace, not the table's live selection.
	 */
	public int getSelectedRow()
	{
		return itsSelectedRow;
	}
	
	public void setColumnSize( JTable primerTable )
	{
	    // Widths come from the model's ColumnHeader titles, so the model must be a
	    // PDefaultTableModel; "#" strings set the width in the current font's pixels.
	    FontMetrics fm = primerTable.getFontMetrics( primerTable.getFont() );
	    int rowSize = 0;
		int colWidth = 0;
		String colName = null;
	    for (int i = 0; i < primerTable.getModel().getColumnCount(); i++)
	    {
			colName = ((ColumnHeader)((PDefaultTableModel)primerTable.getModel()).getColVector().get(i)).getTitle();
			colWidth = 0;
			fm.stringWidth( colName );
	    	// Title rules in order: a title containing "#" gets the width of four '#', the bases
	    	// title a fixed 300 pixels, a title containing "Type" ten '#', any other eight '#'.
	    	if ( colName.indexOf( "#" ) > -1 )
	    		colWidth = (fm.stringWidth( "####" ));
			else if (colName.equals(MenuBundle.getValue("BASES")))
				colWidth = 300;
	    	else if ( colName.indexOf( "Type" ) > -1 )
	    		colWidth = (fm.stringWidth( "##########" ));
	    	else
	    		colWidth = (fm.stringWidth( "########" ));
	    	
	    	rowSize = rowSize + colWidth;
	    	primerTable.getColumnModel().getColumn( i ).setPreferredWidth( colWidth );
	    }
	}
	
	protected void actions( ActionEvent e )
	{
		// Dispatch compares the action command with localized button labels, so the bundle values
		// must be distinct.
		if ( e.getActionCommand().equals( MenuBundle.getValue("REPLACE_BTN") ) )
			replace();
		else if ( e.getActionCommand().equals( MenuBundle.getValue("VIEW_SEC_STRUCT_BTN") ) )
		{
			if ( itsTable.getSelectedRow() != -1 )
			{
				// The table's selected row index and the model are handed to the oligo manager to
				// show the structure.
				itsOligoManager.showSecStructure( itsTable.getSelectedRow(), itsTableModel );
			}
			else
			{
				// Stays empty for targets other than TaqMan, beacon and FRET, so an empty message
				// is shown.
				String errMsg = new String( "" );
				if (itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN)
					errMsg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_SECONDARY");
				if (itsSecStrcutFor == SEC_STRCUT_FOR_BEACON)
					errMsg = MSGBundle.getValue("BEACON_SELECT_BEFORE_SECONDARY");
				if (itsSecStrcutFor == SEC_STRUCT_FOR_FRET)
					errMsg = MSGBundle.getValue("FRET_SELECT_BEFORE_SECONDARY");
				
				JOptionPane.showMessageDialog( this, errMsg, PApplication.APP_TITLE,
						JOptionPane.INFORMATION_MESSAGE );
			}
		}
		else if ( e.getActionCommand().equals( MenuBundle.getValue("DIALOG_BUTTON_HELP") ) )
		{
			try
			{
				// On any failure the stack trace is printed and the dialog stays open.
				itsHelpDialog = new HelpDialog( itsParentFrame, itsHelpFileName + ".htm", itsHelpFileInternalIndex );
				itsHelpDialog.showHelp();
			}
			catch( Exception ex )
			{
				ex.printStackTrace();
			}
		}
	}

	protected void selectPrimerRows( ListSelectionModel selModel )
	{
		// Reads the first selected sequence, so that list must be non-empty for every selection
		// change.
		int lSelSeqId = ((SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		boolean lSeqSettingsFlag = ManagerRegistry.getSequenceSettings().hasUsagesOnMode(lSelSeqId, 6,-1);
		
		// With no selection both buttons are disabled and the last painted row's renderer panels
		// are reset to white.
		if ( selModel.isSelectionEmpty() )
		{
			itsAllStructBtn.setEnabled( false );
			itsOkBtn.setEnabled( false );
			for( int i = 0; i < itsTable.getColumnModel().getColumnCount(); i++ )
			{
				if(itsParentFrame.getApp().getAppMode()==5 && lSeqSettingsFlag){
					// Renderer components are fetched for a given row and column and recoloured
					// directly, because the table paints cells through these components.
					StructurePanel panel = ( StructurePanel ) itsTable.getColumnModel().getColumn( i ).getCellRenderer().getTableCellRendererComponent(
						itsTable, null, true, true, PREVIOUS_SEL_INDEX, i );
					panel.setBackground( Color.white );
					panel.resetColor();
				}else {
					StructurePanel panel = ( StructurePanel ) itsTable.getColumnModel().getColumn( i ).getCellRenderer().getTableCellRendererComponent(
						itsTable, null, true, true, PREVIOUS_SEL_INDEX, i );
					panel.setBackground( Color.white );
					panel.resetColor();
				}
			}
		}
		else
		{
			if ( itsTable.getRowCount() > 0 )
			{
				itsAllStructBtn.setEnabled( true );
				itsOkBtn.setEnabled( isReplaceBtnEnb );
			}
			// Under single selection the minimum index is the selected row.
			int removeInd = selModel.getMinSelectionIndex();
			TableColumnModel tc = itsTable.getColumnModel();
			// Keeps the table's lead selection on the same row.
			itsTable.getSelectionModel().setLeadSelectionIndex( removeInd );
			for( int i = 0; i < itsTable.getColumnModel().getColumnCount(); i++ )
			{
				try {
					if(itsParentFrame.getApp().getAppMode()==5 && lSeqSettingsFlag){
						StructurePanel comp = ( StructurePanel ) tc.getColumn( i ).getCellRenderer().getTableCellRendererComponent(
								itsTable, null, true, true, removeInd, i );
						comp.setBackground( itsTable.getSelectionBackground() );
						comp.setLabelForeground( itsTable.getSelectionForeground() );
					}else {
						StructurePanel comp = ( StructurePanel ) tc.getColumn( i ).getCellRenderer().getTableCellRendererComponent(
								itsTable, null, true, true, removeInd, i );
						comp.setBackground( itsTable.getSelectionBackground() );
						comp.setLabelForeground( itsTable.getSelectionForeground() );
					}
					
					// The old row is cleared only when the table has several rows and the
					// selection moved; e.g. moving from row 0 to 3 paints row 3 with selection
					// colours, then row 0 white.
					if ( itsTable.getRowCount() > 1 && removeInd != PREVIOUS_SEL_INDEX )
					{
						if(itsParentFrame.getApp().getAppMode()==5 && lSeqSettingsFlag){
							StructurePanel comp = ( StructurePanel ) tc.getColumn( i ).getCellRenderer().getTableCellRendererComponent(
									itsTable, null, true, true, PREVIOUS_SEL_INDEX, i );
							comp.setBackground( Color.white );
							comp.resetColor();
						}else {
							StructurePanel comp = ( StructurePanel ) tc.getColumn( i ).getCellRenderer().getTableCellRendererComponent(
									itsTable, null, true, true, PREVIOUS_SEL_INDEX, i );
							comp.setBackground( Color.white );
							if(removeInd == 2) comp.setBackground(Color.lightGray);
							comp.resetColor();
						}
					}
				}catch(Exception ex) {
					// A failure in one column is printed and the remaining columns are still
					// painted.
					ex.printStackTrace();
				}
				repaint();
			}
			// Remembered so the next change can clear this row.
			this.PREVIOUS_SEL_INDEX = removeInd;
		}
	}

	protected void selectionChanged( ListSelectionModel selModel )
	{
		// Only toggles the buttons; Replace additionally requires isReplaceBtnEnb.
		if ( selModel.isSelectionEmpty() || itsTable.getRowCount() <= 0 )
		{
			itsAllStructBtn.setEnabled( false );
			itsOkBtn.setEnabled( false );
		}
		else
		{
			itsAllStructBtn.setEnabled( true );
			itsOkBtn.setEnabled( isReplaceBtnEnb );
		}
	}

	protected void replace()
	{
		if ( itsTable.getSelectedRow() == -1 )
		{
			// Stays empty for targets other than TaqMan, beacon and FRET.
			String errMsg = new String( "" );
			if (itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN)
				errMsg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_REPLACE");
			if (itsSecStrcutFor == SEC_STRCUT_FOR_BEACON)
				errMsg = MSGBundle.getValue("BEACON_SELECT_BEFORE_REPLACE");
			if (itsSecStrcutFor == SEC_STRUCT_FOR_FRET)
				errMsg = MSGBundle.getValue("FRET_SELECT_BEFORE_REPLACE");
			
			JOptionPane.showMessageDialog( this, errMsg, PApplication.APP_TITLE,
					JOptionPane.INFORMATION_MESSAGE );
		}
		else
		{	
			// Order matters: the candidate number and row are read from the table before dispose,
			// and itsOption 0 marks the dialog as accepted.
			updateSelIndexes();
			itsOption = 0;
			itsSelectedRow = itsTable.getSelectedRow();
			dispose();
		}
	}
	
	public int getNewTqNum() {
		return itsNewTqNum;
	}
	
	/**
	 * Uses the row saved by replace, so it is meaningful only after Replace.
	 */
	public float getRatingLvl(){
		String ratingCol	= MenuBundle.getValue("RATING");
		ColumnHeader col		= new ColumnHeader(ratingCol);
		// Finds the rating column by the identifier assigned in setTableHeaderListener, which is
		// the ColumnHeader's string form. The cell must be an OligoEntry whose name parses as a
		// number.
		int index			= itsTable.getColumn(col.toString()).getModelIndex();
		
		String ratLevel = null;
		if(itsColumnNo == 11)
			ratLevel	= ((OligoEntry)itsTableModel.getValueAt(getSelectedRow(),index)).getName();
		else
			ratLevel	= ((OligoEntry)itsTableModel.getValueAt(getSelectedRow(),index)).getName();
		  
		// The cell's name text is converted by SequenceUtil.parseFloatOrZero.
		return SequenceUtil.parseFloatOrZero(ratLevel);
	}

	private void updateSelIndexes()
	{
		// The candidate number is read from the column before itsColumnNo and must be an Integer;
		// e.g. itsColumnNo 11 reads column 10, the value of OLIGO_NUM_INDEX.
		itsNewTqNum = (Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(),itsColumnNo-1);
	}

	@Override
	protected Component getIntiatorComponent()
	{
		return null;
	}
	
	public void setTableHeaderListener(JTable table)
	{
		( ( PDefaultTableModel ) table.getModel() ).addHeaderListener( table.getTableHeader(), 0 );
		
		HeaderUnitSortButtonRenderer headerRenderer = (HeaderUnitSortButtonRenderer) 
			((PDefaultTableModel) table.getModel()).getHeaderRenderer();
		ColumnHeader  colName = null;		
		for ( int i = 0; i < table.getModel().getColumnCount(); i++ )
		{			
			table.getColumnModel().getColumn( i ).setHeaderRenderer( headerRenderer );
			
			colName = ( ( ColumnHeader ) ( ( PDefaultTableModel ) table.getModel() ).getColVector().get( i ) );
			// Each column gets the shared header renderer with that column's up and down images.
			headerRenderer.setImages( i, colName.getUpImage(), colName.getDownImage(), "" );
			
			table.getColumnModel().getColumn( i ).setHeaderValue( colName );
			// Identifiers are the ColumnHeader strings, which getRatingLvl relies on to find the
			// rating column.
			table.getColumnModel().getColumn( i ).setIdentifier( colName.toString() );
		}		

		initTableHeaderRenderer( table );
	}
	
	/**
	 * Reapplies the shared renderer, header value and identifier for each column without resetting
	 * the images.
	 */
	public void initTableHeaderRenderer( JTable table )
	{
		HeaderUnitSortButtonRenderer headerRenderer = null;
		ColumnHeader  colName = null;
		
		for ( int i = 0; i < table.getModel().getColumnCount(); i++ )
		{			
			
			headerRenderer = ( HeaderUnitSortButtonRenderer ) ( ( PDefaultTableModel ) table.getModel() ).getHeaderRenderer();
			table.getColumnModel().getColumn( i ).setHeaderRenderer( headerRenderer );
			
			colName = ( ( ColumnHeader ) ( ( PDefaultTableModel ) table.getModel() ).getColVector().get( i ) );
			table.getColumnModel().getColumn( i ).setHeaderValue( colName );
			table.getColumnModel().getColumn( i ).setIdentifier( colName.toString() );
		}
	}
}
