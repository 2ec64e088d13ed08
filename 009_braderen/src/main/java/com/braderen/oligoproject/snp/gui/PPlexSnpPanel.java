/*
 * Shows one sequence's SNP features in a table with a checkbox column, and keeps the checkbox
 * states, the database selection records and the top frame's SNP status cells in step. The caller
 * supplies the table model and sets the sequence number with setSeqNo; every feature-module call
 * uses that number. A checkbox click goes through setTableRow, and the Select All and Clear All
 * buttons go through selectAllSnp and clearAllSnp. Each path ends in updateSNPStatusNSequence for
 * the first entry of the top frame's selected-sequence list. When the feature module reports
 * another mutation selected for the sequence, CheckSnpSelection asks the user which selection to
 * keep.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.database.SeqFeatureModule;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PPlexSnpPanel extends JPanel 
{
	/**
	 * Key for every feature-module query in this panel; it stays 0 until setSeqNo is called, so
	 * set it before any click or button action.
	 */
	int itsSeqNo;

	private JTextField itsMutantBaseTxtField;
    private JButton itsSelectAllBtn;
    private JTextField itsSnpPositionTxtField;

    /**
     * View and model column positions: addIndexColumn puts the row number at position 0, so each
     * column of a module data row sits one place to the right here, with sequence number at 5 and
     * feature number at 6.
     */
    public static final int INDEX_COLUMN = 0;
    public static final int CHKBOX_COLUMN = 1;
    public static final int MUTANT_TYEP_COLUMN = 2;
    public static final int MUTANT_BASES_COLUMN = 3;
    public static final int MUTANT_POSITION_COLUMN = 4;
    public static final int SEQNO_COLUMN = 5;
    public static final int FEATURENO_COLUMN = 6;
    
    
    private JButton itsClearAllBtn;
    protected JTextField itsAccnNumTxtFld;
    private TopFrame itsTopFrame;
    
	protected JTable itsTable;
	protected PDefaultTableModel itsTableModel;
	private JTable itsSeqInfoTable;
	
    public PPlexSnpPanel( PDefaultTableModel theTableModel, TopFrame theTopFrame ) 
    {
    	itsTopFrame = theTopFrame;
    	itsTableModel = theTableModel;
    	
    	// Cached status table; selectAllSnp writes this panel's SNP status into it at the row
    	// given by the selected sequence's table index.
    	itsSeqInfoTable =  itsTopFrame.getSearchStatusTable();
    	
        init(); 
        itsTable = new JTable( itsTableModel );
        int theCkboxCol[] = { CHKBOX_COLUMN };
        
        PDefaultTableModel theModel = ( PDefaultTableModel )itsTable.getModel();
        // Only the checkbox column is editable; every other cell is display-only.
        theModel.setEditingColumns( theCkboxCol );
        
        JTableHeader aTblHeader = itsTable.getTableHeader();
        // Turning reordering off keeps view positions equal to the column constants, which
        // setColumnSize and the tooltip loop below use as positions in the column model.
        aTblHeader.setReorderingAllowed(  false );
        
        ColumnHeaderToolTips theToolTips = new ColumnHeaderToolTips();
        for (int i=0; i < itsTable.getColumnCount(); i++) 
        {
            TableColumn col = itsTable.getColumnModel().getColumn(i);
            switch ( i ) 
            {
            	case INDEX_COLUMN: theToolTips.setToolTip( col, MenuBundle.getValue( "INDEX_MUTATION_LBL" ) );
										 break;
            	case CHKBOX_COLUMN: theToolTips.setToolTip( col, MenuBundle.getValue( "SELECT_MUTATION_LABLE" ) );
				 						    	break;
            	case MUTANT_TYEP_COLUMN: theToolTips.setToolTip( col, MenuBundle.getValue( "MUTATION_TYPE_LBL" ) );
				    					 break;
            	case MUTANT_BASES_COLUMN: theToolTips.setToolTip( col, MenuBundle.getValue( "MUTATION_BASES_LBL" ) );
				    					break;
            	case MUTANT_POSITION_COLUMN: theToolTips.setToolTip( col, MenuBundle.getValue( "MUTATION_POSITION_LBL" ) );
				    					break;
            	// Columns past the position column, such as sequence number and feature number,
            	// get an empty tooltip string instead of being left out of the map.
            	default: theToolTips.setToolTip( col, "" );
            }
         }
        // Registered on the header rather than the table, because mouseMoved reads the event
        // source as a JTableHeader.
        aTblHeader.addMouseMotionListener( theToolTips );
         
        PDefaultTableModel theColTstModel
        				= ( PDefaultTableModel )itsTable.getModel();
        theColTstModel.setHeaderRenderer();         
        
        itsTable.repaint();
        itsTable.updateUI();
    	
        itsTable.addMouseListener
        	( new MouseAdapter() 
		        { 
		          	public void mouseClicked(MouseEvent e)
		          	{    
		          		int aSelectedCol = itsTable.getSelectedColumn();
		          		// Clicks in any other column are ignored, so setTableRow here always
		          		// receives CHKBOX_COLUMN and never reaches its -1 branch.
		          		if ( aSelectedCol == CHKBOX_COLUMN ) 
		          		{
		          			int aSelectedRow = itsTable.getSelectedRow();
		          			// Writes the clicked checkbox state to the database before the
		          			// conflict check, so a No answer in CheckSnpSelection can undo it
		          			// through clearAllSnp.
		          			setTableRow( aSelectedRow, aSelectedCol );
		          			SeqFeatureModule aSeqFeatureModule 
			          						= DBModuleFactory.getSeqFeatureModule();
		          			if ( aSeqFeatureModule.isAnyOtherMutationSelected( itsSeqNo ) )
		          				CheckSnpSelection();
		          		}
		          	}
		        }
        	);
        
        setColumnSize();
        setLayout();
    }
	        
	/**
	 * Sizes columns from the pixel width of their header label text in the table's font; the model
	 * needs at least five columns, because the width array is written at positions 0 to 4.
	 */
	private void setColumnSize()
	{
		TableColumnModel tcm = itsTable.getColumnModel();
		FontMetrics aFontMetrics = itsTable.getFontMetrics( itsTable.getFont() );
		int aHdrTxtLenArr[] = new int[ tcm.getColumnCount() ];
		int aStringWidth;
		aHdrTxtLenArr[ INDEX_COLUMN ] = aFontMetrics.stringWidth( MenuBundle.getValue( "SERIAL_NUM_COLUMN" ) );
		aStringWidth = aFontMetrics.stringWidth( MenuBundle.getValue( "SELECT_MUTATION_LABLE" ) );
		// The checkbox column takes a fifth of its label width; with a 100-pixel label this gives
		// 20, and the loop below fixes the column at 20 + 20 = 40 pixels.
		aHdrTxtLenArr[ CHKBOX_COLUMN ] = (int) ( ((double)aStringWidth) * 0.2 );
		aHdrTxtLenArr[ MUTANT_TYEP_COLUMN ] = aFontMetrics.stringWidth( MenuBundle.getValue( "MUTANT_TYPE_LBL" ) );
		aHdrTxtLenArr[ MUTANT_BASES_COLUMN ] = aFontMetrics.stringWidth( MenuBundle.getValue( "SNP_BASE_COLUMN" ) );
		aHdrTxtLenArr[ MUTANT_POSITION_COLUMN ] = aFontMetrics.stringWidth( MenuBundle.getValue( "SNP_POS_COLUMN" ) );
		
		// Columns past position 4 keep their default array entry of 0 as their preferred width.
		for (int i = 0; i < tcm.getColumnCount(); i++) 
		{
			TableColumn tc = tcm.getColumn(i);
			tc.setPreferredWidth( aHdrTxtLenArr[ i ] );
			// Only the checkbox and index columns get fixed widths (equal min, max and preferred),
			// so they never stretch; the other columns get only a preferred width.
			if ( i == CHKBOX_COLUMN )
			{
				tc.setPreferredWidth( aHdrTxtLenArr[ i ] + 20 );
				tc.setMaxWidth( aHdrTxtLenArr[ i ] + 20 );
				tc.setMinWidth( aHdrTxtLenArr[ i ] + 20 );
			}
			
			if( i == INDEX_COLUMN )
			{
				tc.setPreferredWidth( aHdrTxtLenArr[ i ] + 20 );
				tc.setMaxWidth( aHdrTxtLenArr[ i ] + 20 );
				tc.setMinWidth( aHdrTxtLenArr[ i ] + 20 );
				
			}
        }
	}
	
    /**
     * Builds the read-only fields and the buttons; setting the selection colour to the background
     * and selected text to black means selecting text shows no highlight.
     */
    private void init()
    {
    	itsSnpPositionTxtField = new JTextField( 4 );
        itsMutantBaseTxtField = new JTextField( 4 );
        itsSnpPositionTxtField.setEditable( false );
        itsMutantBaseTxtField.setEditable( false );
        itsSnpPositionTxtField.setSelectionColor( getBackground() );
        itsSnpPositionTxtField.setBackground( getBackground() );
        itsSnpPositionTxtField.setSelectedTextColor( Color.black );
        itsMutantBaseTxtField.setSelectionColor( getBackground() );
        itsMutantBaseTxtField.setBackground( getBackground() );
        itsMutantBaseTxtField.setSelectedTextColor( Color.black );
        itsSelectAllBtn = new JButton( MenuBundle.getValue( "EDIT_SELECTALL" ) );
        itsSelectAllBtn.setMnemonic( KeyEvent.VK_S );
        itsSelectAllBtn.setDefaultCapable( false );
        // Both buttons start disabled; setSnpPosAndBase, setEnabled and setTableRow turn them on
        // once the table has rows.
        itsSelectAllBtn.setEnabled( false );
        
        itsClearAllBtn = new JButton( MenuBundle.getValue( "CLEARALL_BTN" ) );
        itsClearAllBtn.setMnemonic( KeyEvent.VK_C );
        itsClearAllBtn.setDefaultCapable( false );
        itsClearAllBtn.setEnabled( false );
        
        // Each button gets its own listener, and BtnListener tells them apart by action command,
        // which Swing defaults to the button text, so the bundle keys here must match the ones it
        // compares.
        itsSelectAllBtn.addActionListener( new BtnListener() );
        itsClearAllBtn.addActionListener( new BtnListener() );
        
        itsAccnNumTxtFld = new JTextField( 12 );
        itsAccnNumTxtFld.setEditable( false );
        itsAccnNumTxtFld.setSelectionColor( getBackground() );
        itsAccnNumTxtFld.setBackground( getBackground() );
        itsAccnNumTxtFld.setSelectedTextColor( Color.black );
    }

    private void setLayout()
    {
    	JScrollPane scrollPane  = new JScrollPane( itsTable );
    	
        JPanel snpJPanel = new JPanel();
        snpJPanel.setLayout( new BoxLayout( snpJPanel, BoxLayout.X_AXIS ) );
        
        snpJPanel.add( scrollPane );
       
        JPanel accnNumPnl = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
        accnNumPnl.add( new JLabel( MenuBundle.getValue( "ACCESSIONNUMBER_LABEL" ) ) );
        accnNumPnl.add( itsAccnNumTxtFld );
        
        JPanel anPnl = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
      
       
        anPnl.add( itsSelectAllBtn );
        anPnl.add( itsClearAllBtn );
        
        
        JPanel pnl = new JPanel();
        pnl.setLayout( new BoxLayout( pnl, BoxLayout.X_AXIS ) );
        pnl.add( accnNumPnl );
        // The glue between the left-aligned accession panel and the right-aligned button panel
        // pushes the buttons to the far edge.
        pnl.add( Box.createHorizontalGlue() );
        pnl.add( Box.createHorizontalGlue() );
        
        pnl.add( Box.createHorizontalGlue() );
        pnl.add( anPnl );

        setLayout( new BoxLayout( this, BoxLayout.Y_AXIS ) );
        add( pnl ); 
        add( snpJPanel );
        
    }

    public void setAccessionNumber( String theNum )
    {
    	itsAccnNumTxtFld.setText( theNum );
    }
    
    public void setToolTip( String theTxt )
    {
    	// Sets the tooltip on the accession field only, not on the panel or the table.
    	itsAccnNumTxtFld.setToolTipText( theTxt );
    }
    
    public void addSnp( Mutation theMutation )
    {
       
    }

    /**
     * Selects the first row and copies its bases (column 3) and position (column 4) into the
     * fields; the table must have a row, and column 3 must hold a String or the cast throws.
     */
    public void setSnpPosAndBase()
    {
    	// addRowSelectionInterval adds row 0 to any current selection instead of replacing it.
    	itsTable.addRowSelectionInterval( 0, 0  );
	    itsMutantBaseTxtField.setText( ( String )itsTable.getValueAt( 0, 3 ) );
	    itsSnpPositionTxtField.setText( itsTable.getValueAt( 0, 4  ).toString() );
	    itsSelectAllBtn.setEnabled( true );
	    itsClearAllBtn.setEnabled( true );
    }
    
    public void setSnpPosAndBase( int theRowNum, String theMutantBase,
            				   int theSnpPos )
    {
    	// Same as the no-argument form, but the caller supplies the row and values instead of
    	// reading them from the table.
    	itsTable.addRowSelectionInterval( theRowNum, theRowNum );
	    itsMutantBaseTxtField.setText( theMutantBase );
	    itsSnpPositionTxtField.setText( theSnpPos + "" );
	    itsSelectAllBtn.setEnabled( true );
	    itsClearAllBtn.setEnabled( true );
    }
    
    /**
     * Derives button states from the database: if any SNP of the sequence is selected, both
     * buttons are on; otherwise Select All is on only when rows exist and Clear All is off.
     */
    public void setEnabled()
    {
    	SeqFeatureModule aSeqFeatureModule 
			= DBModuleFactory.getSeqFeatureModule();
    	List aSeqFeatureList = aSeqFeatureModule.getSelectedFeatureList( itsSeqNo, "Snp" );
    	if( aSeqFeatureList.size() > 0 )
    	{
    		itsSelectAllBtn.setEnabled( true );
    		itsClearAllBtn.setEnabled( true );
    	}
    	else
    	{
	    	if ( itsTableModel.getRowCount() > 0 )
	    		itsSelectAllBtn.setEnabled( true );
	    	else itsSelectAllBtn.setEnabled( false );
	    	itsClearAllBtn.setEnabled( false );
    	}
    }
    	
    public JTextField getSnpPositionTxtField()
    {
    	return itsSnpPositionTxtField ;
    }

	public JTextField getMutantBaseTxtField()
	{
		return itsMutantBaseTxtField ;
	}
	
	/**
	 * The text is copied into the tooltip because the four-column field can cut off longer values.
	 */
	public void setMutantBaseTxtFieldStr( String theValue )
	{
		itsMutantBaseTxtField.setText( theValue );
		itsMutantBaseTxtField.setToolTipText( theValue );
	}
	
	/**
	 * Same pairing as the bases field: hovering shows the full position text.
	 */
	public void setSnpPositionTxtFieldStr( String theValue )
	{
		itsSnpPositionTxtField.setText( theValue );
		itsSnpPositionTxtField.setToolTipText( theValue );
	}
	
	/**
	 * 
	 * @return the select SNP Button
	 */
	public JButton getSelectBtn()
	{
		return itsSelectAllBtn;
	}
	
	 /**
	 * 
	 * @return The unselect SNP Button
	 */
	public JButton getUnselectBtn()
	{
		return itsClearAllBtn;
	}
	/**
	 * Overrides JComponent.setEnabled without calling super, so the panel's own enabled flag never
	 * changes; only the two buttons follow the argument.
	 */
	public void setEnabled( boolean isEnable )
	{
		itsSelectAllBtn.setEnabled( isEnable );
		itsClearAllBtn.setEnabled( isEnable );
	}
	
	  private class BtnListener implements ActionListener
	   {
	   	 public void actionPerformed( ActionEvent e)
	   	 {
			try 
			{
			    // Matches against the bundle text that init used as each button's label.
			    if( e.getActionCommand().equals( MenuBundle.getValue( "EDIT_SELECTALL" ) ) )
			    	selectAllSnp();
			    else 
			    {
				    if( e.getActionCommand().equals( MenuBundle.getValue( "CLEARALL_BTN" ) ) )
				    	clearAllSnp();
			    }
			} 
			catch (Exception ex) {
			}
		 }
	   }
	    
     /**
      * Marks every SNP of the sequence selected, then reloads the table so the checkboxes show the
      * new state, updates both status places, and finally checks for a selection conflict.
      */
     public void selectAllSnp()
	   {    	
     		SeqFeatureModule aSeqFeatureModule 
     									= DBModuleFactory.getSeqFeatureModule();
     		// Feature list read before the status update; each entry is recorded as a selection in
     		// the loop below.
     		List snpList = aSeqFeatureModule.getFeatureList( itsSeqNo, "Snp" );
     		
     		// the last parameter of addFeatureSelection is 6, the "Selected" status for features
     		aSeqFeatureModule.UpdateStautsInFeatureInfoTable( itsSeqNo, true );
     		for( int aFeatureIndex = 0; aFeatureIndex < snpList.size(); aFeatureIndex++ )
     		{
     			SeqFeature aSeqFeature = ( SeqFeature )snpList.get( aFeatureIndex );
     			aSeqFeatureModule.addFeatureSelection(	itsSeqNo, 
     											aSeqFeature.getFeatureNo(),
     											6 );
     		}

     		// Rows are reloaded after the status update so the checkbox column reflects the new
     		// state.
     		Vector theColVector = aSeqFeatureModule.getDataVector( itsSeqNo );
      
     		// The index column must be prepended before the model takes the rows, or the column
     		// constants would point one column too far left.
     		addIndexColumn( theColVector );
     		itsTableModel.setModel( theColVector );
     		itsTableModel.fireTableDataChanged();
     		itsTable.updateUI();
     		itsTable.repaint();
         
     		// update selected seq table and search status panel
     		List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
          
     		// The first selected-sequence entry is treated as the current one, so the list must
     		// not be empty; its own sequence number, not itsSeqNo, is used by
     		// updateSNPStatusNSequence.
     		SelectedSeqInfo aSelectedSeqInfo = ( SelectedSeqInfo )aSelectedSeqInfoList.get( 0 );
     		String aStatus = "Selected";
     		//update the status table
     		itsSeqInfoTable.getModel().setValueAt( aStatus, aSelectedSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX );
     		//update sequence info table
     		updateSNPStatusNSequence( aSelectedSeqInfo, aStatus );
         
     		itsTopFrame.showResultsPerSeq();
         
     		// Runs after the database and table already show the selection, so a No answer in
     		// CheckSnpSelection can clear it again through clearAllSnp.
     		if ( aSeqFeatureModule.isAnyOtherMutationSelected( itsSeqNo ) )
     			CheckSnpSelection();
     }
	    
     /**
      * Resets every SNP status of the sequence to false and reloads the table; Clear All is
      * disabled, but Select All keeps its state.
      */
     public void clearAllSnp()
     {
	     		SeqFeatureModule aSeqFeatureModule 
	     									= DBModuleFactory.getSeqFeatureModule();
	    		aSeqFeatureModule.UpdateStautsInFeatureInfoTable( itsSeqNo, false );

	    		Vector theColVector = aSeqFeatureModule.getDataVector( itsSeqNo );
	    		addIndexColumn( theColVector );
	    		itsTableModel.setModel( theColVector );
	    		itsTableModel.fireTableDataChanged();
	    		itsTable.updateUI();
	    		itsTable.repaint();

	    		// update selected seq table and search status panel
	    		List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();

	    		SelectedSeqInfo aSelectedSeqInfo = ( SelectedSeqInfo )aSelectedSeqInfoList.get( 0 );

	    		itsClearAllBtn.setEnabled( false );
	     		// The sequence stays "Selected" if another mutation is still selected for it, so
	     		// clearing SNPs does not hide that other selection.
	     		if ( aSeqFeatureModule.isAnyOtherMutationSelected( itsSeqNo ) )
	     			updateSNPStatusNSequence( aSelectedSeqInfo, "Selected");
	     		else
	     			updateSNPStatusNSequence( aSelectedSeqInfo, "Not selected");

	     		itsTopFrame.showResultsPerSeq();

	 }
    
    
    /**
     * Edits each row in place, inserting " 1", " 2", and so on (strings with a leading space) at
     * position 0; each element must be a mutable Vector, and an empty input is left unchanged.
     */
    public void addIndexColumn( Vector theInputVector )
    {   	
    	int aIndex = 0; 
    	for( Iterator aIter = theInputVector.iterator(); aIter.hasNext(); )
    	{
    		Vector theRow = ( Vector )aIter.next();
    		theRow.add( 0, " " + ++aIndex );

    	}
    }
    
       
   /**
    * Sets the Foreground color
    * @param c Component whose color needs to be set
    * @param row The row of the Table Cell
    * @param col The column of the Table Cell
    */
   protected void setForegroundColor( Component c, int row, int col )
   {
   	// Always black, whatever the row or column.
   	c.setForeground( Color.black );
   }
   
   /**
    * Sets the Foreground color
    * @param c Component whose color needs to be set
    * @param row The row of the Table Cell
    * @param col The column of the Table Cell
    */
   public void setCustomForegroundColor( Component c, int row, int col )
   {
   	// Public entry that forwards to the protected method, so a subclass override of
   	// setForegroundColor takes effect through this call.
   	setForegroundColor( c, row, col );
   }
   
   /**
    * Sets the Background color
    * @param c Component whose color needs to be set
    * @param row The row of the Table Cell
    * @param col The column of the Table Cell
    */
   protected void setBackgroundColor( Component c, int row, int col )
   {   	
   	// A checkbox first gets the row-1 colour and blue text, but the parity step below then sets
   	// the background again, so only the blue text stays.
   	if ( c instanceof JCheckBox )
   	{
   		JCheckBox chkbox = ( JCheckBox )c;
   		chkbox.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color() );
   		chkbox.setForeground( Color.blue );
   	}

   	// Stripes by row parity: row 0 gets the row-1 colour and row 3 the row-2 colour.
   	if ( row % 2 == 0 )
   	{
   		c.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color() );
   	}
   	else
   	{
   		c.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color() );
   	}
   }

	public int getSeqNo()
	{
		return itsSeqNo;
	}
	
	public PDefaultTableModel getModel()
	{
		return itsTableModel;
	}
	
	public JTable getTable()
	{
		return itsTable;
	}
	
	public void setSeqNo( int theSeqNo )
	{
		itsSeqNo = theSeqNo;
	}
	
	/**
	 * Writes one checkbox state to the database and refreshes the sequence status and buttons; a
	 * column of -1 means no cell is chosen and only updates the buttons from the row count.
	 */
	public void setTableRow( int theSelRow, int theSelCol )
	{
    	
		if( theSelCol == -1 )
    	{
    		if( itsTableModel.getRowCount() == 0 ) 
    		{
    			itsSelectAllBtn.setEnabled( false );
    			itsClearAllBtn.setEnabled( false );
    		}
    		else itsSelectAllBtn.setEnabled( true );
	    	return ;
    	}
		// Read before the try block, so a cell that is not a Boolean throws to the caller instead
		// of being printed.
		boolean theStatus = (( Boolean )itsTableModel.getValueAt( theSelRow, theSelCol )).booleanValue();
		try
		{
			
			// seq No
			int aValue1 = Integer.valueOf( itsTableModel.getValueAt( theSelRow, SEQNO_COLUMN  ).toString() ).intValue();
			int aFeatureNo = Integer.valueOf( itsTableModel.getValueAt( theSelRow, FEATURENO_COLUMN  ).toString() ).intValue();

			String aQS = PAppDataBase.getQueryManager().getQuery( "FEATUREINFO", "UPDATE_FEATUREINFO_STATUS_QRY" );
			PreparedStatement aPS = PAppDataBase.getDatabase().getPreparedStatement( aQS );

			// Parameter order is status, sequence number, feature number, matching the
			// UPDATE_FEATUREINFO_STATUS_QRY placeholders.
			aPS.setBoolean( 1, theStatus );
			aPS.setInt( 2, aValue1 );
			aPS.setInt( 3, aFeatureNo );
			aPS.executeUpdate();

			SeqFeatureModule aSeqFeatureModule 
									= DBModuleFactory.getSeqFeatureModule();
			// Only a check adds a selection record with status 6; an uncheck relies on the status
			// update above alone.
			if (theStatus) 
			{
				aSeqFeatureModule.addFeatureSelection( aValue1,
						                                aFeatureNo,
						                                6 );
			}
			//update sequence info table
			List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();

			SelectedSeqInfo aSelectedSeqInfo = ( SelectedSeqInfo )aSelectedSeqInfoList.get( 0 );

			// The sequence status follows whether any SNP is still selected for that row's
			// sequence number, so unchecking the last SNP gives "Not selected".
			if( aSeqFeatureModule.isAnySnpSelected( aValue1 ) )
				updateSNPStatusNSequence( aSelectedSeqInfo, "Selected" );
			else updateSNPStatusNSequence( aSelectedSeqInfo, "Not selected" );
			// With rows and a selection both buttons are on; with rows but no selection only
			// Select All is on; an empty table turns both off.
			if( itsTableModel.getRowCount() !=  0 )
    		{
				if(  aSeqFeatureModule.isAnySnpSelected( aValue1 ) )
					setEnabled( true );
				else
				{
					itsSelectAllBtn.setEnabled( true );
					itsClearAllBtn.setEnabled( false );
				}
    		}
    		else setEnabled( false );
			
		}
		
		catch (Exception e)	{e.printStackTrace();}     
	}
        
	/**
	 * Asks whether the SNP selection should replace the mutant selection; Yes clears the mutants
	 * through the mutant panel and records the SNPs, and No calls clearAllSnp to drop the SNPs.
	 */
	public void CheckSnpSelection()
    {
    	PPlexMutantPanel aPPlexMutantPanel 
    									= itsTopFrame.getPPlexMutantPanel();
       int aAnswer;
       try 
		{
         	List aSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfo();
            
           	int aSelectedSeqNoINT = ( ( SelectedSeqInfo ) aSelectedSeqInfoList.get( 0 )).getSeqNo();
        
        	aAnswer = JOptionPane.showConfirmDialog( itsTopFrame, MSGBundle.getValue( "MUTANT_ALREADY_SELECTED_MESSAGE_1" )  , PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION );
           
           	if( aAnswer == JOptionPane.YES_OPTION )
           	{
              	aPPlexMutantPanel.unselectAllMutant( aSelectedSeqNoINT  );
              	
              	
              	String aFeatureType = ""; 

               
              	// Without a selected row (as after Select All), every row is recorded and ticked;
              	// otherwise only the selected row's feature is recorded.
              	if ( itsTable.getSelectedRow() == -1 ) 
              	{
              		for( int aRowIndex =0; aRowIndex < itsTableModel.getRowCount(); aRowIndex++ )
              		{
              			int aFeatureNo = Integer.valueOf( itsTableModel.getValueAt( aRowIndex, 6 ).toString() ).intValue();
              			// Unlike selectAllSnp and setTableRow, the status passed here is the
              			// application mode rather than 6; column 6 is the feature number column.
              			DBModuleFactory.getSeqFeatureModule().addFeatureSelection( aSelectedSeqNoINT , aFeatureNo, PApplication.itsSeqModule.getAppMode() );
              			// Ticks the checkbox in the model so the table matches the recorded
              			// selection.
              			itsTableModel.setValueAt( new Boolean( true ), aRowIndex, 1 );
              		}
              	}
              	else
              	{
              		int aFeatureNo = Integer.valueOf( itsTableModel.getValueAt( itsTable.getSelectedRow(), 6 ).toString() ).intValue();
              		DBModuleFactory.getSeqFeatureModule().addFeatureSelection( aSelectedSeqNoINT , aFeatureNo, PApplication.itsSeqModule.getAppMode() );
              	}
              
              	itsClearAllBtn.setEnabled( true );
              	updateSNPStatusNSequence( ( SelectedSeqInfo ) aSelectedSeqInfoList.get( 0 ), "Selected" );
           	}
           	else  
           		clearAllSnp();
		}
        catch (Exception e) {e.printStackTrace();}                   
    }	
    	
		/**
		 * Updates the Sequence table in the DB
		 * @param theSelectedSeqInfo
		 * @param theStatus
		 */
		public void updateSNPStatusNSequence( SelectedSeqInfo theSelectedSeqInfo, String theStatus )
		{
         	int aSeqNo = theSelectedSeqInfo.getSeqNo();
         	try
         	{
         		Map aMap = new HashMap();
         		String theQry = "";

         		aMap.put( "#STATUS_COL#", "'" + theStatus + "'" );

         		aMap.put( "#SEQNO#", aSeqNo + "" );
         		theQry = PAppDataBase.getQueryManager().getQuery( "SEQUENCE", "UPDATE_SNPSTATUS_NSEQUENCE_QRY" );
         		theQry = PAppDataBase.getQueryManager().getQuery( theQry, aMap );
         		PAppDataBase.getDatabase().execute( theQry );
	 
         	
         		itsTopFrame.getSearchStatusTable().getModel().setValueAt( theStatus, theSelectedSeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX );
         	}
         	catch( Exception e )
         	{
         		e.printStackTrace();	
         	}
		}

	   /**
	    * Shows a per-column tooltip on the header, keyed by TableColumn object, so it finds the
	    * same entry whatever the column's position.
	    */
	   class ColumnHeaderToolTips extends MouseMotionAdapter
	   {
			TableColumn itsSelectedCol;
			Map itsToolTip = new HashMap();
   
			public void setToolTip( TableColumn base, String theTxt ) 
			{
				// A null text removes the entry, while an empty string is stored as is.
				if ( theTxt == null )
					itsToolTip.remove( base );
				else
					itsToolTip.put( base, theTxt );
			}
   
			public void mouseMoved( MouseEvent evt )
			{
				TableColumn col = null;
				JTableHeader header = ( JTableHeader )evt.getSource();
				TableColumnModel colModel = itsTable.getColumnModel();
				// Returns -1 past the last column, which leaves col null and clears the tooltip.
				int index = colModel.getColumnIndexAtX( evt.getX() );

				if ( index >= 0 )
					col = colModel.getColumn( index );
				// The tooltip text is reset only when the pointer crosses into another column, not
				// on every move within one.
				if ( col != itsSelectedCol ) 
				{
					header.setToolTipText( ( String )itsToolTip.get( col ) );
					itsSelectedCol = col;
				}
			}
		}

}
