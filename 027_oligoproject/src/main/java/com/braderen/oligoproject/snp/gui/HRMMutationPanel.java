package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.snp.mutation.RsMutationDao;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table of mutant features of one sequence. The user picks one feature per sequence with a radio
 * button in column 1.
 */
public class HRMMutationPanel extends ViewPanel 
{
	/**
	 * Contains the select radiobutton
	 *
	 */
	protected ButtonGroup itsButtonGrp = new ButtonGroup();
	
	/**
	 * Holds a reference to snp position text field.
	 */	
	private JTextField itsSnpPositionTxtField;
	
	/**
	 * Holds a reference to mutant base text field.
	 */	
	private JTextField itsMutantBaseTxtField;

	/**
	 * Holds a reference to accession number field..
	 */	
	protected JTextField itsAccnNumTxtFld;
	
	/**
	 * Holds a reference to selected row index.
	 */	
	public int itsSelectedRowIndex = 0;
	
	/**
	 * Colors
	 */
	Color itsSelColor;	
			  
	/**
	 * Holds an index for JTable columns.
	 */
	public static final int INDEX_COLUMN   = 0;
	/**
	 * Columns 5 and 6 hold keys read back by row. setColumnSize leaves them at preferred width 0.
	 */
	public static final int RADIOBTN_COLUMN   = 1;
	public static final int MUTANT_TYEP_COLUMN   = 2;
	public static final int MUTANT_BASES_COLUMN   = 3;
	public static final int MUTANT_POSITION_COLUMN   = 4;	
	public static final int SEQNO_COLUMN   = 5;
	public static final int FEATURENO_COLUMN   = 6;
	
	private TopFrame itsTopFrame;  
	
	/**
	 * Sets colors and layout..
	 * @param viewModel 
	 */
	public HRMMutationPanel(TopFrame topFrame, PDefaultTableModel viewModel)  
	{
		super(viewModel);	
	
		itsTopFrame = topFrame;
		init();
		
		// Only the radio-button column is editable.
		int editColnIdx[] = {1};
		( ( PDefaultTableModel ) itsTable.getModel() ).setEditingColumns(editColnIdx);
		
		//Replace the default table
		itsTable = new JTable(itsTableModel)
		{				
			@Override
			public TableCellRenderer getCellRenderer(int row, int col) 
			{					
				TableCellRenderer renderer;				
				renderer = drawCell(row, col);					
				return renderer;
			}
			
			@Override
			public String getToolTipText(MouseEvent mouseEvent)
			{
				JTable aTable=(JTable)mouseEvent.getSource();
				int columnAt=aTable.columnAtPoint(mouseEvent.getPoint());
				int rowAt=aTable.rowAtPoint(mouseEvent.getPoint());
				
				// A tooltip is shown only over the mutant bases column, and only when it holds
				// more than one base.
				if (aTable.equals(itsTable) && columnAt == MUTANT_BASES_COLUMN) 
				{
					String value=(String)aTable.getValueAt(rowAt,columnAt);

					// more than one base: show them as tooltip
					if (value.length()>1) 
					{
						return new String(value);
					}
					return null;
					
				}
				return null; // not the mutant bases column, no tooltip
			}
			
		};
			
		itsTable.addMouseListener(new MutantTableMouseAdapter(this));  
		JTableHeader aTableHeaderL = itsTable.getTableHeader();
		aTableHeaderL.setReorderingAllowed(false);
		HeaderTooltipListener toolTipListener = new HeaderTooltipListener(this); 				
	    for (int loopI=0;loopI<itsTable.getColumnCount(); loopI++)
	    {
			
	        TableColumn column=itsTable.getColumnModel().getColumn(loopI);
	        switch (loopI) 
	        {
	        	case 0:
					String indexMutationStr = com.braderen.oligoproject.MenuBundle.getValue("INDEX_MUTATION_LBL");
					
					toolTipListener.setColumnTooltip(column, indexMutationStr ); 
					break;
	        	case 1:
					String selectMutStr = com.braderen.oligoproject.MenuBundle.getValue("SELECT_MUTATION_LABLE");
					toolTipListener.setColumnTooltip(column, selectMutStr); 
	        		 
					break;

	        	case 2:
					String mutantTypeStr = com.braderen.oligoproject.MenuBundle.getValue("MUTATION_TYPE_LBL");
					toolTipListener.setColumnTooltip(column, mutantTypeStr ); 
					 
					break;
					
	        	case 3:
					String mutantBaseStr = com.braderen.oligoproject.MenuBundle.getValue("MUTATION_BASES_LBL");
					toolTipListener.setColumnTooltip(column,mutantBaseStr ); 					 
					break;
					
	        	case 4:
					String mutantPosStr = com.braderen.oligoproject.MenuBundle.getValue("MUTATION_POSITION_LBL");
					toolTipListener.setColumnTooltip(column, mutantPosStr); 					 
					break;
				default:
					toolTipListener.setColumnTooltip(column, "");
					break;					
	        }	        
	    }	    
	    
		aTableHeaderL.addMouseMotionListener(toolTipListener);
		
		itsTable.repaint();
		itsTable.updateUI();
		
		setColumnSize();
		setLayout();
		
	}

	/**
	 * Initializes all the text fields and its properties.
	 *
	 */
	private void init() 
	{
		itsSnpPositionTxtField = new JTextField(5);
		itsMutantBaseTxtField = new JTextField(12);
		itsSnpPositionTxtField.setEditable(false);
		itsMutantBaseTxtField.setEditable(false);
		// Captured before the selection colours are overridden. The radio-button renderer uses it
		// to mark the selected row.
		itsSelColor = itsMutantBaseTxtField.getSelectionColor();
		// The fields are display-only. Selection colour equals the background, so selected text is
		// not highlighted.
		itsSnpPositionTxtField.setSelectionColor(this.getBackground());
		itsSnpPositionTxtField.setBackground(this.getBackground());
		itsSnpPositionTxtField.setSelectedTextColor(Color.black);  
  		itsSnpPositionTxtField.setToolTipText(itsSnpPositionTxtField.getText());
  		itsMutantBaseTxtField.setSelectionColor(this.getBackground());
  		itsMutantBaseTxtField.setBackground(this.getBackground());
		itsMutantBaseTxtField.setSelectedTextColor(Color.black);
		itsMutantBaseTxtField.setToolTipText(itsMutantBaseTxtField.getText());
  		
		// A fresh list selection model, restricted to one row below.
		ListSelectionModel rowSelectionModel = (new  JList()).getSelectionModel();
		itsTable.setSelectionModel(rowSelectionModel);
  		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); 
  		itsAccnNumTxtFld = new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
	}

	/**
	 * Sets the Panel Layout
	 *
	 */
	private void setLayout() 
	{
		JScrollPane scrollPane = new JScrollPane(itsTable);  
		JPanel tablePanel = new JPanel();
		tablePanel.setLayout(new BoxLayout(tablePanel, BoxLayout.X_AXIS));
		tablePanel.add(scrollPane);
		
		JPanel mutantBasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mutantBasePanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("MUTANT_BASE_LBL")));
		mutantBasePanel.add(itsMutantBaseTxtField);

		JPanel snpPositionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		snpPositionPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("MUTANT_POSITION_LBL")));
		snpPositionPanel.add(itsSnpPositionTxtField);

		JPanel accNumPanel = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		
		accNumPanel.add(new JLabel(com.braderen.oligoproject.MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		accNumPanel.add(itsAccnNumTxtFld);
		
		JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		
		JPanel topPanel = new JPanel();
		 
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));		
		topPanel.add(accNumPanel);
		topPanel.add(mutantBasePanel);
		topPanel.add(snpPositionPanel);	
		topPanel.add(Box.createHorizontalGlue());		
		topPanel.add(Box.createHorizontalGlue());		
		topPanel.add(Box.createHorizontalGlue());
		topPanel.add(filterPanel);
		
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS)); 
		add(topPanel);
		add(tablePanel);
	}

	/**
	 * Sets the string value of accession number text field.
	 * @param accnNo String
	 */
	public void setAccessionNumber(String accnNo) 
	{                                           
		itsAccnNumTxtFld.setText(accnNo);
		            
	}//END setAccessionNumber()

	/**
	 * Returns accession number text field.
	 * @return itsAccnNumTxtFld JTextField
	 */
	public JTextField getAccNoTxtField() 
	{
		return itsAccnNumTxtFld;
			
	}//END getAccNoTxtField()

	/**
	 * Sets tooltip text for accession number text field.
	 * @param strTool String
	 */	
	public void setToolTip(String strTool) 
	{		
    	itsAccnNumTxtFld.setToolTipText(strTool);		
    		
	}//END setToolTip()

	/**
	 * Selects the given row and sets the string value of snp position and mutant base text fields. 
	 * @param selectedRow int
	 * @param itsMutantBase String
	 * @param itsSnpPosition int
	 */
	public void setSnpPosAndBase(int selectedRow, String itsMutantBase, 
							int itsSnpPosition) 
	{
				
		// Row selection is skipped for an empty table or a negative row. The text fields are still
		// updated.
		if (itsTable.getRowCount()> 0 && selectedRow >-1) 		
		itsTable.addRowSelectionInterval(selectedRow, selectedRow);  
				
		itsMutantBaseTxtField.setText(itsMutantBase);
		itsMutantBaseTxtField.setToolTipText(itsMutantBase);
		
		// A position of zero or less shows as blank.
		if ( itsSnpPosition > 0)
		{
			itsSnpPositionTxtField.setText((itsSnpPosition)+"");
			itsSnpPositionTxtField.setToolTipText((itsSnpPosition)+"");			
		}
		else
		{
			itsSnpPositionTxtField.setText("");
			itsSnpPositionTxtField.setToolTipText("");
		}
		
	}//END setSnpPosAndBase()
	
	/**
	 * Returns mutant base text field
	 * @return JTextField
	 */
	public JTextField getMutantBaseTxtField() 
	{		
		return itsMutantBaseTxtField;
		
	}//END getMutantBaseTxtField()

	/**
	 * Set the string to mutant base text field
	 * @param itsMutantBase String
	 */
	public void setMutantBaseTxtFieldStr(String itsMutantBase) 
	{
		itsMutantBaseTxtField.setText(itsMutantBase);
		itsMutantBaseTxtField.setToolTipText(itsMutantBase );
		
	}//END setMutantBaseTxtFieldStr()

	/**
	 * Returns snp position text field	
	 * @return JTextField
	 */
	public JTextField getSnpPositionTxtField() 
	{
		return itsSnpPositionTxtField;
		
	}//END getSnpPositionTxtField()

	/**
	 * Set the string to snp position text field
	 * @param itsSnpPosition String
	 */
	public void setSnpPosTxtFieldStr(String itsSnpPosition) 
	{
		itsSnpPositionTxtField.setText(itsSnpPosition);
		itsSnpPositionTxtField.setToolTipText(itsSnpPosition);
		
	}// END setSnpPosTxtFieldStr()

	/**
	 * Updates the row button selection.It is called after model refresh.
	 * 
	 */
	public void updateRowBtnSelection() 
	{
		itsButtonGrp = new ButtonGroup();
		for( int loop=0;loop<itsTableModel.getRowCount();loop++)
		{

			JRadioButton itsRowBtn = new JRadioButton();
        	itsRowBtn.setBackground(Color.white);
        	itsButtonGrp.add(itsRowBtn);
        	
	        
		}       	
		
		JRadioButton itsRowBtn = new JRadioButton();
    	itsButtonGrp.add(itsRowBtn);
		
	}//END updateRowBtnSelection()

	/** 
	 * Draws the cell with row and column index.
	 * @param rowIndex int
	 * @param columnIndex int 
	 * @return TableCellRenderer       
	 */
	@Override
	protected TableCellRenderer drawCell(int rowIndex, int columnIndex) 
	{
		TableCellRenderer itsRenderer;
			
		// The renderer's component is fetched with a null value only to apply colours. Column 1 is
		// then wrapped so a radio button is drawn instead.
		itsRenderer = itsTable.getDefaultRenderer(itsTable.getColumnClass(columnIndex));
			
		Component c = itsRenderer.getTableCellRendererComponent(itsTable, null,
			 false, false, rowIndex, columnIndex);

		setForegroundColor(c, rowIndex, columnIndex);
		setBackgroundColor(c, rowIndex, columnIndex);
		if (columnIndex == 1) 
		{
			itsRenderer = new MutationTableRenderer(c, rowIndex, columnIndex); 
		}
		return itsRenderer;		
		
	}//END drawCell()
	
	/**
	 * @see com.braderen.oligoproject.general.gui.ViewPanel#setForegroundColor(java.awt.Component, int, int)
	 */
	@Override
	protected void setForegroundColor(Component component, int row, int column)
	{
		component.setForeground(Color.black);
		
	}// END setForegroundColor
	
	/**
	 * Single line method to call setForegroundColor
	 */ 
	@Override
	public void setCustomForegroundColor(Component component, int row, int column)
	{
		setForegroundColor(component, row, column);
		
	}//END setCustomForegroundColor
		
	/**
	 * Sets background color of each cell based on column index.
	 * @param c Component
	 * @param rowIndex int
 	 * @param columnIndex int
	 */
	protected void setBackgroundColor(Component c, int rowIndex,
			   int columnIndex) 
	{	
		c.setBackground(Color.white);
			
	}//END setBackgroundColor()


	/**This method sets the width of the columns of the Table.
	 * Preferred Size, Max Size, Min Size is set according to the length of the title.
	 */
	private void setColumnSize()
	{
		TableColumnModel model = itsTable.getColumnModel();
		
		FontMetrics metrics = itsTable.getFontMetrics(itsTable.getFont());

		TableColumn column = null;
		int columnHeaderDimension[] = new int[model.getColumnCount()];
	
		columnHeaderDimension[INDEX_COLUMN] = metrics.stringWidth(com.braderen.oligoproject.MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		columnHeaderDimension[RADIOBTN_COLUMN] = metrics.stringWidth(com.braderen.oligoproject.MenuBundle.getValue("SELECT_MUTATION_LABLE")); 
		// The radio column uses 20% of its label width. For example, a 100 px label gives 20 px.
		columnHeaderDimension[RADIOBTN_COLUMN] = (int)(columnHeaderDimension[RADIOBTN_COLUMN] * .2);
		columnHeaderDimension[MUTANT_TYEP_COLUMN] = metrics.stringWidth(com.braderen.oligoproject.MenuBundle.getValue("MUTANT_TYPE_LBL"));
		columnHeaderDimension[MUTANT_BASES_COLUMN] = metrics.stringWidth(com.braderen.oligoproject.MenuBundle.getValue("MUTANT_BASE_COLUMN"));
		columnHeaderDimension[MUTANT_POSITION_COLUMN] = metrics.stringWidth(com.braderen.oligoproject.MenuBundle.getValue("MUTANT_POS_COLUMN"));

		for (int j = 0; j < model.getColumnCount(); j++)
		{
			column = model.getColumn(j);
			column.setPreferredWidth(columnHeaderDimension[j]);		
		
			// Columns 0 and 1 are fixed at measured width plus 20 px. The 20 px label above ends
			// up at 40 px.
			if( j==1 )
			{
				column.setPreferredWidth(columnHeaderDimension[j]+20);
				column.setMaxWidth(columnHeaderDimension[j]+20);
				column.setMinWidth(columnHeaderDimension[j]+20);
			}
			
			if( j == 0)
			{
				column.setPreferredWidth(columnHeaderDimension[j]+20);
				column.setMaxWidth(columnHeaderDimension[j]+20);
				column.setMinWidth(columnHeaderDimension[j]+20);				
			}
		
		}//END FOR
	
	}//END setColumnSize()
	
	/**
	 * check selected mutant for remaining features
	 */
	public void checkMutantSelection()
	{
		int selectRow = itsTable.getSelectedRow();
		int seqNo = Integer.valueOf(itsTableModel.getValueAt(selectRow,SEQNO_COLUMN).toString()).intValue();
		int featureNo = Integer.valueOf(itsTableModel.getValueAt(selectRow,FEATURENO_COLUMN).toString()).intValue();
		boolean isSelected = (Boolean)itsTableModel.getValueAt(selectRow,RADIOBTN_COLUMN);
		
		// isSelected always ends up true, so the chosen feature is always stored as selected.
		if( !isSelected )
		{
			isSelected = true;
		}
		
		updateSelectedMutantStatus(seqNo,featureNo,selectRow,isSelected);			
		
	}//END checkMutantSelection()

	/**
	 * update selected mutant status in SNPINFO
	 */
	private void updateSelectedMutantStatus( int seqNo, int featureNo , int selectRow ,boolean isSelected)
	{
		RsMutationDao snpSearch = ManagerRegistry.getSnpSearch();				
		Enumeration en = itsButtonGrp.getElements();
		int cnt = 0;
		
	    while (en.hasMoreElements())
	    {
	    	JRadioButton  rad = (JRadioButton)en.nextElement();
	    	if( cnt == selectRow )
	    	{
	    		rad.setSelected( true );
	    		
	    		snpSearch.updateRsMutationStatus(seqNo, featureNo, isSelected);
	    		
	    		// Reads feature numbers from the table before it is reloaded below.
	    		updateRemainingFeaturesStatusUnselected(seqNo, featureNo );
	    		
	    		Vector allMutantRows = snpSearch.getFeatureTableRows(seqNo );
	    		
	    		// The index column must be prepended before setModel, so the column constants line
	    		// up with the reloaded rows.
	    		addIndexColumn(allMutantRows);
	    		itsTableModel.setModel(allMutantRows);
	    		
				// The position column must hold a numeric string, or the Integer parse throws.
				setSnpPosAndBase(selectRow, (String)itsTable.getValueAt(selectRow,MUTANT_BASES_COLUMN)
						, new Integer((String)itsTable.getValueAt(selectRow,MUTANT_POSITION_COLUMN)).intValue());
	    		
				SelectedSeqInfo sequenceInfo;
				// Uses the first selected sequence of the top frame.
				sequenceInfo = (SelectedSeqInfo)itsTopFrame.getSelectedSeqInfo().get(0);	    			
				if( isSelected  )
				{
					snpSearch.updateMutationStatus( sequenceInfo, "Selected");
					itsTopFrame.getSearchStatusTable().getModel().setValueAt("Selected", sequenceInfo.getTableIndex() ,GUIConstants.STATUS_COL);	    			
				}
					    	    		
	    	}
	    	else
	    	{
					rad.setSelected( false );
	    		
	    	}//END ELSE
	    	
	    	cnt++;
	    }
	    	    
	    itsTopFrame.updateViewSeqDetails();
	    
	}//END updateSelectedMutantStatus()
	
	/**
	 * Marks all features of the sequence other than the current one as unselected.
	 */
	private void updateRemainingFeaturesStatusUnselected(int seqNo,int curretFeatureNo )
	{
	    	// Every row whose feature number differs from the current one is marked unselected in
	    	// the database.
	    	int noOfRows = itsTableModel.getRowCount();
		    	
	    	RsMutationDao snpSearch = ManagerRegistry.getSnpSearch();
		    	
			for( int cnt=0; cnt<noOfRows; cnt++ )
			{
				int featureNo = Integer.valueOf(itsTableModel.getValueAt(cnt,FEATURENO_COLUMN).toString()).intValue();						
				if( featureNo != curretFeatureNo )
				{
				
					snpSearch.updateRsMutationStatus(seqNo, featureNo, false);
				}
								    					
			}//END FOR
			
	}//END updateRemainingFeaturesStatusUnselected()
	
	/**
	 * Add serial no column
	 */
	public void addIndexColumn( Vector allMutantRows)
	{
		int cnt =0;	    		
		Iterator it = allMutantRows.iterator();
		
		while( it.hasNext() )
		{
			Vector vec =(Vector)it.next();
			vec.add(0, " "+ (++cnt));
		}
		
	}//END addIndexColumn()
	
	/**
	 * To set the mutation radiobuttons
	 */
	class MutationTableRenderer extends DefaultTableCellRenderer 
	{
		
		Component itsComponent;
		
		int itsRow;
		
		int itsColumn;
		
		MutationTableRenderer(){}
		
		MutationTableRenderer(Component component,int row,int column)
		{
			itsComponent = component;
			itsRow = row;
			itsColumn = column;
		}

		/**
		 * Returns renderer component on the basis of row index and column index.
		 * @param jTableObj JTable
		 * @param valueObj Object
		 * @param isCellSelected boolean
	         * @param isCellFocused boolean
		 * @param rowIndex int
		 * @param columnIndex int
	         * @return Component
		 */
	    @Override
	    public Component getTableCellRendererComponent (JTable jTableObj, Object valueObj,
								boolean isCellSelected, boolean isCellFocused,
								int rowIndex, int columnIndex) 
		{
			if(columnIndex == 1)
			{

		        Enumeration en = itsButtonGrp.getElements();
			    int cnt = 0;
				JRadioButton  rad = null;
				
		        while (en.hasMoreElements())
		        {
		        	 rad = (JRadioButton)en.nextElement();
					if(cnt == rowIndex)
					{
						rad.setSelected( (Boolean)itsTableModel.getValueAt( rowIndex,
															RADIOBTN_COLUMN) );
						rad.setOpaque(true);
						rad.setBackground(Color.white);
						// The selected row uses the selection colour saved in init; all other rows
						// are white.
						if(itsTable.getSelectedRow() == rowIndex )
						{
							rad.setBackground(itsSelColor );
						}
						return  rad;		
					}
			        cnt++;
			    }
				// A row past the group's end gets the last button, and an empty group gives null.
				return rad;    
			}
			else
			{
				// Other columns return the component captured when the renderer was built.
				return itsComponent;
			}
			
		}//END getTableCellRendererComponent()
		
	} //END MutationTableRenderer()	
	
}//END PROGRAM
