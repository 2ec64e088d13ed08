/*
 * Shows the mutations of the selected sequence in a table where one radio button per row picks the
 * single mutation to use, with read-only fields echoing the chosen base and position and an
 * Unselect button to clear the choice. A click in the radio-button column rebuilds the shared
 * ButtonGroup, then checkMutantSelection either asks before replacing an SNP already chosen in the
 * neighbouring PPlexSnpPanel or records the choice directly. Recording a choice writes the feature
 * selection through SeqFeatureModule, marks the other features unselected, reloads the rows with a
 * leading index column and writes the sequence status to the database and to the top frame's
 * status table. The ButtonGroup is shared state: its buttons are matched to table rows by
 * position, and its extra last button is selected to show that no row is chosen.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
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
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
  *
  *	Panel listing the mutations of the selected sequence in a Table,
  *	with a radio button per row for selecting a mutation.
  */
public class PPlexMutantPanel extends ViewPanel{

	private JTextField itsMutantBaseTxtField;
	private JTextField itsSnpPositionTxtField;

	private Color	itsSelColor;		//Background colour of the radio button in the selected row.
	JButton itsUnselectBtn;

	/**
	 * Holds one radio button per table row, in row order, plus one final extra button; the methods
	 * below find a row's button by counting through getElements, so the order of adding must match
	 * the row order. updateRowBtnSelection replaces the whole group.
	 */
	protected ButtonGroup itsButtonGrp = new ButtonGroup();

	protected JTextField itsAccnNumTxtFld;

	TopFrame itsTopFrame;

	/**
	 * Row last clicked in the table, -1 when the click left no row selected; updated on every
	 * click, not only on the radio-button column.
	 */
	public int itsSelectedRowIndex = 0;

	// Table column indexes
	public static final int INDEX_COLUMN = 0;
	public static final int RADIOBTN_COLUMN = 1;
	public static final int MUTANT_TYEP_COLUMN = 2;
	public static final int MUTANT_BASES_COLUMN = 3;
	public static final int MUTANT_POSITION_COLUMN = 4;
	/**
	 * The sequence and feature numbers sit in columns 5 and 6; they get no header tooltip text and
	 * no label-based width, and checkMutantSelection reads them to address the database rows.
	 */
	public static final int SEQNO_COLUMN = 5;
	public static final int FEATURENO_COLUMN = 6;

	/**
	*	Constructor for the View Panel with the Table Model
	*/
	public PPlexMutantPanel(TopFrame p_TopFrame, PDefaultTableModel p_DefTableModel)
	{
		super(p_DefTableModel);
		itsTopFrame = p_TopFrame;
		// init must run first: it creates the text fields and the Unselect button that setLayout
		// places at the end of the constructor.
		init();

		// Set editing column for selection
		int[] m_selColumn = new int[1];
		m_selColumn[0] = RADIOBTN_COLUMN;
		((PDefaultTableModel)itsTable.getModel()).setEditingColumns(m_selColumn);
		
		// Replaces the inherited table with one over the same model whose renderers and cell
		// tooltips come from this panel; the mouse listener, header settings and column sizes
		// below all apply to this new table.
		itsTable = new JTable(itsTableModel)
		{
			public TableCellRenderer getCellRenderer(int p_Row, int p_Col)
			{
				// The renderer is chosen on every call by drawCell, which also stripes the row.
				return drawCell(p_Row,p_Col);
			}
			public String getToolTipText(MouseEvent event)
			{
				JTable m_Table = (JTable)(event.getSource());
				int  m_TextCol = m_Table.columnAtPoint(event.getPoint());
				int  m_TextRow = m_Table.rowAtPoint(event.getPoint());

				if(m_Table.equals(itsTable))
				{
					switch(m_TextCol)
					{
						// Only the bases column has a cell tooltip, and only when its text is
						// longer than one character: a cell holding "A" shows none, while "AGT"
						// shows "AGT". The cast expects the cell to hold a String.
						case MUTANT_BASES_COLUMN:
							String m_TxtToDisplay = (String)m_Table.getValueAt(m_TextRow, m_TextCol);
							if(m_TxtToDisplay.length()>1)
									return new String(m_TxtToDisplay);
					}
				}
				// Returning null removes the tooltip for every other column and for
				// single-character bases.
				return null;
			}
		};
		//Adding A MOuse Listener to the Table	
		itsTable.addMouseListener(new MouseAdapter()
		{
		      public void mouseClicked(MouseEvent e)
		      {
		      	itsSelectedRowIndex = itsTable.getSelectedRow();
		      	// A click counts as a selection only when the table's selected column is the
		      	// radio-button column. The group is rebuilt first so that it has one button per
		      	// current row, which checkMutantSelection relies on when it picks the row's button
		      	// by position.
		      	if(itsTable.getSelectedColumn() == RADIOBTN_COLUMN)
		      	{
		      		updateRowBtnSelection();
		      		checkMutantSelection();
		      	}
			}
		});//mouse

		//procedures to change the columnHeader of the table
		JTableHeader m_TblHdr = itsTable.getTableHeader();
		((PDefaultTableModel)itsTable.getModel()).setHeaderRenderer();

		// With reordering off, view column positions stay equal to the model positions that the
		// column constants, drawCell and setColumnSize compare against.
		m_TblHdr.setReorderingAllowed (false);

		// Collects one tooltip text per column object and is attached to the header below as a
		// mouse-motion listener.
		ColumnHeaderToolTips m_ColToolTip = new ColumnHeaderToolTips ();

		for (int ii = 0; ii < itsTable.getColumnCount(); ii++)
		{
			TableColumn m_TblCol = itsTable.getColumnModel().getColumn(ii);
			//set tooltip on each column
			switch(ii)
			{
				case INDEX_COLUMN:
					m_ColToolTip.setToolTip(m_TblCol, MenuBundle.getValue("INDEX_MUTATION_LBL"));
				break;
				
				case RADIOBTN_COLUMN:
					m_ColToolTip.setToolTip(m_TblCol, MenuBundle.getValue("SELECT_MUTATION_LABLE"));
				break;

				case MUTANT_TYEP_COLUMN:
					m_ColToolTip.setToolTip(m_TblCol, MenuBundle.getValue("MUTATION_TYPE_LBL"));
				break;

				case MUTANT_BASES_COLUMN:
					m_ColToolTip.setToolTip(m_TblCol, MenuBundle.getValue("MUTATION_BASES_LBL"));
				break;

				case MUTANT_POSITION_COLUMN:
					m_ColToolTip.setToolTip(m_TblCol, MenuBundle.getValue("MUTATION_POSITION_LBL"));
				break;

				// Columns past the position column, such as the sequence and feature number
				// columns, get an empty tooltip.
				default:
					m_ColToolTip.setToolTip(m_TblCol, "");
				break;
			}; //switch
		} //for

		//set tooltip instance to header
		m_TblHdr.addMouseMotionListener (m_ColToolTip);
		//Complete Table Header tooltips

		itsTable.repaint();
		itsTable.updateUI();

		// Both steps must follow the table replacement: widths are set on the new table's columns,
		// and setLayout puts the new table into the scroll pane.
		setColumnSize();

		setLayout();

	}//constructor


	/**
	*	Initializes the text fields, the Unselect button and the table selection model.
	*/
	private void init()
	{
		itsSnpPositionTxtField = new JTextField(5);
		itsMutantBaseTxtField = new JTextField(12);

		itsSnpPositionTxtField.setEditable(false);
		itsMutantBaseTxtField.setEditable(false);
		
		itsSelColor = itsMutantBaseTxtField.getSelectionColor();

		// The read-only fields use the panel background as both background and selection colour,
		// with black selected text, so they read like labels while their text can still be
		// selected.
		itsSnpPositionTxtField.setSelectionColor(getBackground());
		itsSnpPositionTxtField.setBackground(getBackground());
		itsSnpPositionTxtField.setSelectedTextColor(Color.black);
		// The tooltip starts as the field's initial text; the setters below keep tooltip and text
		// equal afterwards.
		itsSnpPositionTxtField.setToolTipText(itsSnpPositionTxtField.getText());
		
		itsMutantBaseTxtField.setSelectionColor(getBackground());
		itsMutantBaseTxtField.setBackground(getBackground());
		itsMutantBaseTxtField.setSelectedTextColor(Color.black);
		itsMutantBaseTxtField.setToolTipText(itsMutantBaseTxtField.getText());
		
		itsUnselectBtn = new JButton( MenuBundle.getValue("UNSELECT_MUTANT"));
		itsUnselectBtn.setMnemonic(KeyEvent.VK_U);
		
		// Not default-capable, so the root pane cannot make it the default button that Enter
		// triggers.
		itsUnselectBtn.setDefaultCapable(false);
		itsUnselectBtn.addActionListener(new BtnListener());
		// Stays disabled until a mutation is selected; setEnabled() and the selection methods turn
		// it on.
		itsUnselectBtn.setEnabled(false);
		
		
		JList m_List = new JList();
		ListSelectionModel m_LstSelectionModel = m_List.getSelectionModel();
		itsTable.setSelectionModel(m_LstSelectionModel);
		// Mode 0 is ListSelectionModel.SINGLE_SELECTION, so at most one row is highlighted at a
		// time.
		itsTable.setSelectionMode(0);
		
		itsAccnNumTxtFld = new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(getBackground());
		itsAccnNumTxtFld.setBackground(getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
		
	}


	/**
	 * To append the SnPTable Data to the  Screen
	 */
	private void setLayout()
	{
		
		JScrollPane m_ScrollPane = new JScrollPane(itsTable);
		JPanel m_Panel = new JPanel();

		m_Panel.setLayout(new BoxLayout(m_Panel,BoxLayout.X_AXIS));
		m_Panel.add(m_ScrollPane);
		
		JPanel m_MutantBasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		m_MutantBasePanel.add(new JLabel( MenuBundle.getValue("MUTANT_BASE_LBL")));
		m_MutantBasePanel.add(itsMutantBaseTxtField);
		
		JPanel m_PositionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		m_PositionPanel.add(new JLabel(MenuBundle.getValue("MUTANT_POSITION_LBL")));
		m_PositionPanel.add(itsSnpPositionTxtField);

		JPanel m_BtnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		m_BtnPnl.add(itsUnselectBtn);
		
		// Top row holds the base and position fields on the left and the Unselect button pushed to
		// the right by the glue; it is stacked above the panel holding the scrolled table.
		JPanel m_InfoPanel_Four = new JPanel();
		m_InfoPanel_Four.setLayout(new BoxLayout(m_InfoPanel_Four, BoxLayout.X_AXIS));
		m_InfoPanel_Four.add(m_MutantBasePanel);
		m_InfoPanel_Four.add(m_PositionPanel);
		m_InfoPanel_Four.add(Box.createHorizontalGlue());
		m_InfoPanel_Four.add(Box.createHorizontalGlue());
		m_InfoPanel_Four.add(Box.createHorizontalGlue());
		m_InfoPanel_Four.add(m_BtnPnl);

		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		this.add(m_InfoPanel_Four);

		this.add(m_Panel);


	}//setLayout

	/**
	 * Set the displayed Accession number in text field.
	 */
	public void setAccessionNumber(String p_AccRefNum)
	{
		itsAccnNumTxtFld.setText(p_AccRefNum);
	}

	/**
	 * Set the Tooltips for the Accession number.
	 */
	public void setToolTip(String p_AccRefNum)
	{
		itsAccnNumTxtFld.setToolTipText(p_AccRefNum);
	}

	/**
	 * Does nothing for this panel.
	 */
	public void addSnp(Mutation p_Mutation){}

	/**
	 * Set Position and Base in the respective Textfields based on column index vales
	 */
	public void setSnpPosAndBase(){

		//To set the Selected/Checked
		itsTable.addRowSelectionInterval(0,0);

		//Base
		itsMutantBaseTxtField.setText((String) itsTable.getValueAt(0,3));
		// Columns 3 and 4 are MUTANT_BASES_COLUMN and MUTANT_POSITION_COLUMN of row 0; the method
		// needs at least one row, since both selecting row 0 and these reads fail on an empty
		// table.
		itsMutantBaseTxtField.setToolTipText((String) itsTable.getValueAt(0,3));

		//Position
		itsSnpPositionTxtField.setText(itsTable.getValueAt(0,4).toString());
		// The position goes through toString, so the cell may hold a number or text.
		itsSnpPositionTxtField.setToolTipText(itsTable.getValueAt(0,4).toString());
		itsUnselectBtn.setEnabled(true);
	}

     /**
	 * Set the Seleced Row in the SNP Table and
	 * the corresponding Position and Base in the TextFields.
	 *
	 * Enables the Unselect button.
	 */
	public void setSnpPosAndBase(int p_SelectedRow, String p_Base, int p_Position)
	{
		// Selection is skipped on an empty table, yet the fields and the enabled Unselect button
		// are still set from the arguments.
		if(itsTable.getRowCount() > 0)
		itsTable.addRowSelectionInterval(p_SelectedRow, p_SelectedRow);

		itsMutantBaseTxtField.setText(p_Base);
		itsMutantBaseTxtField.setToolTipText(p_Base);
		itsSnpPositionTxtField.setText(p_Position+"");
		itsSnpPositionTxtField.setToolTipText(p_Position+"");
		itsUnselectBtn.setEnabled(true);
	}

	/**
	 * Set the Unselect Button to Enabled or Disabled, depending on whether
	 * any mutation is selected for the current sequence.
	 */
	public void setEnabled()
	{	
        // -1 stands for no selected sequence and is passed to the mutation query unchanged; when
        // several sequences are selected only the first is consulted.
        int m_SeqNo = -1;
   		List l_lstSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
		if(!l_lstSelectedSeqInfo.isEmpty())
		{
			SelectedSeqInfo l_SelectedSeqInfo = (SelectedSeqInfo)l_lstSelectedSeqInfo.get(0);
			m_SeqNo = l_SelectedSeqInfo.getSeqNo();
		}
        SeqFeatureModule m_SeqFeatureModule = DBModuleFactory.getSeqFeatureModule();
		
		List selectedSnpVector = m_SeqFeatureModule.getSelectedMutationsList_Other(m_SeqNo);
		int selectedSnpCount = selectedSnpVector.size();
		// The button is enabled exactly when the query returns at least one selected mutation for
		// that sequence.
		if(selectedSnpCount > 0)
		{
			itsUnselectBtn.setEnabled(true);
		}
		else
		{
			itsUnselectBtn.setEnabled(false);
		}	
	}
	
	
/**
	 * Sets the given text to the itsMutantBaseTxtField Text Field
	 */
	public void setMutantBaseTxtFieldStr(String p_MutantBase)
	{
		itsMutantBaseTxtField.setText(p_MutantBase);
		itsMutantBaseTxtField.setToolTipText(p_MutantBase);
	}

	/**
	 * Sets the given text to the itsSnpPositionTxtField Text Field
	 */
	
	public void setMutantPosTxtFieldStr(String p_Pos)
	{
		itsSnpPositionTxtField.setText(p_Pos);
		itsSnpPositionTxtField.setToolTipText(p_Pos);
	}

	/* Returns the Unselect Button.*/
	public JButton getUnselectBtn()
	{
		return itsUnselectBtn;
	}
	
	/* Sets the Button to Enable or Disable*/
	public void setEnabled(boolean p_bValue){
		// Unlike the no-argument setEnabled, this toggles the Unselect button directly, with no
		// database query, and does not change the panel's own enabled state.
		itsUnselectBtn.setEnabled(p_bValue);
	}

	/* Method to Update Status in Database and UI*/
	public void updateSNPStatusNSequence(SelectedSeqInfo p_SeqInfo, String p_Status)
	{
		// Needs a non-null SelectedSeqInfo: its sequence number addresses the database row and its
		// table index the row in the search status table.
		int m_SeqNo = p_SeqInfo.getSeqNo();
		try
		{
		     	HashMap m_Map = new HashMap();
				String m_Query = "";

				// These values replace placeholders in the stored query; the status is wrapped in
				// single quotes, so Selected becomes 'Selected', while the sequence number goes in
				// bare.
				m_Map.put("#STATUS_COL#", "'" +p_Status+ "'");
				m_Map.put("#SEQNO#", m_SeqNo+"");
				
			    // First fetches the query template by group and name, then substitutes the
			    // placeholders into it.
			    m_Query = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "UPDATE_SNPSTATUS_NSEQUENCE_QRY");

				m_Query = PAppDataBase.getQueryManager().getQuery(m_Query, m_Map);
				PAppDataBase.getDatabase().execute(m_Query);
				
				// The status table changes only after execute returns, so if the update throws,
				// the exception is printed and swallowed and the on-screen status stays as it was.
				itsTopFrame.getSearchStatusTable().getModel().setValueAt(p_Status , p_SeqInfo.getTableIndex(), GUIConstants.SNPSTATUS_COLUMN_INDEX);
			}
			catch(Exception e){
				e.printStackTrace();
			}
	}


	public void updateRowBtnSelection()
	{
		//One radio button per row, plus an extra one used to clear the selection
		itsButtonGrp = new ButtonGroup();

		// A fresh group replaces the old one, so buttons from earlier calls drop out; with three
		// rows the group ends with four buttons, indexes 0 to 2 for the rows and 3 for the extra
		// one.
		for (int m_RowIndx = 0; m_RowIndx < itsTableModel.getRowCount(); m_RowIndx++)
		{
			JRadioButton m_RadioButton = new JRadioButton();
			// Even rows take the first alternate colour and odd rows the second, matching
			// setBackgroundColor.
			if ( m_RowIndx % 2 == 0)
			{
				m_RadioButton.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
			}
			else
			{
				m_RadioButton.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
			}
			m_RadioButton.addActionListener(new BtnListener());
			itsButtonGrp.add(m_RadioButton);
		}
		// This last button is matched to no row; since a ButtonGroup lets only one member be
		// selected, selecting it deselects every row button, which is how unselectAllMutant clears
		// the choice.
		itsButtonGrp.add(new JRadioButton());
	}


	protected TableCellRenderer drawCell(int p_Row, int p_Col)
	{

			// Builds a component from the column class's default renderer with a null value only
			// so the colour setters below can stripe it before the table renders the real cell.
			TableCellRenderer m_TableCellRenderer = itsTable.getDefaultRenderer(itsTable.getColumnClass(p_Col));

			Component m_Comp = m_TableCellRenderer.getTableCellRendererComponent(itsTable,null,false,false,p_Row,p_Col);
			setForegroundColor(m_Comp,p_Row,p_Col);
			setBackgroundColor(m_Comp,p_Row,p_Col);

			// The radio-button column gets a new SnpTableRenderer on each call; every other column
			// reuses the table's shared default renderer.
			if(p_Col == RADIOBTN_COLUMN)
			{
				return new SnpTableRenderer(m_Comp, p_Row, p_Col);
			}
			else
			{
				return m_TableCellRenderer;
			}

	}

	/**
	 * For setting the colour of the Foreground.
	 */
	protected void setForegroundColor(Component p_Comp, int p_Row, int p_Col)
	{
		// Cell text is black for every row and column.
		p_Comp.setForeground(Color.black);
	}

	public void setCustomForegroundColor(Component p_Comp, int p_Row, int p_Col)
	{
		setForegroundColor(p_Comp, p_Row, p_Col);
	}


	/**
	 * For setting the colour of the Background.
	 */
	protected void setBackgroundColor(Component p_Comp, int p_Row, int p_Col)
	{
		// Row 0 uses the first alternate colour, row 1 the second, row 2 the first again, and so
		// on.
		if ( p_Row % 2 == 0)
		{
			p_Comp.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
		}
		else
		{
			p_Comp.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
		}
	}


	/** Fit the Columns of the table based on the widths of their labels
	  */
	private void setColumnSize()
	{
		TableColumnModel		m_ColumnModel	= null;
		TableColumn				m_Column		= null;
		FontMetrics				m_FontMetrics	= null;
		int 					m_ColSize[];

		m_ColumnModel 	= itsTable.getColumnModel();
		m_FontMetrics 	= itsTable.getFontMetrics(itsTable.getFont());

		// Sized to the table's column count; only the first five entries get label widths, so the
		// sequence and feature columns keep a preferred width of 0, and a table with fewer than
		// five columns makes these assignments throw.
		m_ColSize 		= new int[m_ColumnModel.getColumnCount()];

		m_ColSize[INDEX_COLUMN] = m_FontMetrics.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		// The radio column uses a fifth of its label's width: a label measuring 150 pixels gives
		// 30, and the loop adds 20, pinning the column at 50 pixels.
		m_ColSize[RADIOBTN_COLUMN] = (int)(m_FontMetrics.stringWidth(MenuBundle.getValue("SELECT_MUTATION_LABLE")) * 0.2);
		m_ColSize[MUTANT_TYEP_COLUMN] = m_FontMetrics.stringWidth(MenuBundle.getValue("MUTANT_TYPE_LBL"));
		m_ColSize[MUTANT_BASES_COLUMN] = m_FontMetrics.stringWidth(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
		m_ColSize[MUTANT_POSITION_COLUMN] = m_FontMetrics.stringWidth(MenuBundle.getValue("MUTANT_POS_COLUMN"));

		for(int m_Col=0; m_Col<m_ColumnModel.getColumnCount(); m_Col++)
		{
			m_Column = m_ColumnModel.getColumn(m_Col);
			// Other columns only get a preferred width and stay resizable; the radio and index
			// columns are pinned by giving minimum, maximum and preferred width the same value.
			m_Column.setPreferredWidth(m_ColSize[m_Col]);
			if(m_Col == RADIOBTN_COLUMN)
			{
				m_Column.setPreferredWidth(m_ColSize[RADIOBTN_COLUMN] + 20);
				m_Column.setMaxWidth(m_ColSize[RADIOBTN_COLUMN] + 20);
				m_Column.setMinWidth(m_ColSize[RADIOBTN_COLUMN] + 20);
			}
			
			if(m_Col == INDEX_COLUMN)
			{
				m_Column.setPreferredWidth(m_ColSize[INDEX_COLUMN] + 20);
				m_Column.setMaxWidth(m_ColSize[INDEX_COLUMN] + 20);
				m_Column.setMinWidth(m_ColSize[INDEX_COLUMN] + 20);
			}
		}
	}

	/**
	 * Shows the tooltip of the column under the mouse in the table header.
	 */
	class ColumnHeaderToolTips extends MouseMotionAdapter
	{
		/**
		 * Column under the mouse at the last move, kept so the header tooltip is set only when the
		 * mouse crosses into a different column.
		 */
		TableColumn itsSelectedCol;
		Map itsToolTip = new HashMap();

		public void setToolTip (TableColumn p_TblCol, String p_ToolTipTxt)
		{
			// A null text removes the column's entry, after which that column shows no tooltip.
			if (p_ToolTipTxt == null)
			{
				itsToolTip.remove (p_TblCol);
			}
			else
			{
				itsToolTip.put (p_TblCol, p_ToolTipTxt);
			}
		}

		public void mouseMoved (MouseEvent p_MouseEvent)
		{
			TableColumn m_TblCol = null;
			JTableHeader m_TblHdr = ((JTableHeader) p_MouseEvent.getSource());
			TableColumnModel m_TblColModel= itsTable.getColumnModel ();
			// An x position outside all columns gives -1 and leaves the column null; the map then
			// returns null and the header tooltip is cleared.
			int m_TblColIndx = m_TblColModel.getColumnIndexAtX (p_MouseEvent.getX ());

			if (m_TblColIndx >= 0)
			{
				m_TblCol = m_TblColModel.getColumn (m_TblColIndx);
			}

			if (m_TblCol != itsSelectedCol)
			{
				m_TblHdr.setToolTipText ((String) itsToolTip.get (m_TblCol));
				itsSelectedCol = m_TblCol;
			}
		}
	}



	public void checkMutantSelection()
	{
		// Requires this panel to sit in a JSplitPane whose left component is a PPlexSnpPanel; any
		// other parent makes these casts throw.
		PPlexSnpPanel m_PlexSnpPnl =  (PPlexSnpPanel) ((JSplitPane)(this.getParent())).getLeftComponent();
		SeqFeatureModule m_SeqFeatureModule = DBModuleFactory.getSeqFeatureModule();
		// A row must be selected when this runs; the sequence and feature numbers come from the
		// hidden columns and are parsed from their text, so cells holding either numbers or
		// strings work.
		int m_SelectedRowIndex = itsTable.getSelectedRow();
		int m_SelSeqNo = Integer.valueOf(itsTableModel.getValueAt(m_SelectedRowIndex, SEQNO_COLUMN).toString()).intValue();
		int m_SelFeatureNo = Integer.valueOf(itsTableModel.getValueAt(m_SelectedRowIndex, FEATURENO_COLUMN).toString()).intValue();
		boolean m_Status = ((Boolean)itsTableModel.getValueAt(m_SelectedRowIndex, RADIOBTN_COLUMN)).booleanValue();
		// A click on the radio button always selects the mutation of that row
		m_Status = true;
		
		// When the sequence already has an SNP selected, the user must confirm: Yes calls
		// clearAllSnp on the left panel and then records this mutation, No leaves the left panel
		// alone and clears all mutation selections of this sequence in this panel.
		if (m_SeqFeatureModule.isAnySnpSelected(m_SelSeqNo))
		{
			int m_Result = JOptionPane.showConfirmDialog( itsTopFrame,
				MSGBundle.getValue("SNP_ALREADY_SELECTED_MESSAGE_1"),
				PApplication.APP_TITLE,
				JOptionPane.YES_NO_OPTION);
			if (m_Result == JOptionPane.YES_OPTION)
			{
				// replace current snp by new one
				m_PlexSnpPnl.clearAllSnp();					
				itsUnselectBtn.setEnabled(true);
				updateSelectedMutantStatus(m_SelSeqNo, m_SelFeatureNo, m_SelectedRowIndex, m_Status);
			}
			else
			{
				unselectAllMutant(m_SelSeqNo);
			}
		}
		else
		{
			// With nothing selected yet the mutation is recorded at once, and the Unselect button
			// is enabled when the table has rows.
			updateSelectedMutantStatus(m_SelSeqNo, m_SelFeatureNo, m_SelectedRowIndex, m_Status);
			try
			{
				if (itsTableModel.getRowCount() != 0)
				{
					this.setEnabled(true);
				}
			}
			catch (Exception m_Exp)
			{
				m_Exp.printStackTrace();
			}

		}
	}
	
	/**
	 * Walks the group in row order, selecting only the button at the given row and deselecting the
	 * rest. For that row it stores the feature's selection, marks the other features unselected,
	 * reloads the rows from the database with their index column, refills the base and position
	 * fields from the reloaded row and writes the sequence status. Requires at least one selected
	 * sequence in the top frame.
	 */
	private void updateSelectedMutantStatus(int p_SelSeqNo, int p_SelFeatureNo, int p_SelectedRowIdx, boolean p_Status){
		SeqFeatureModule m_SeqFeatureModule = DBModuleFactory.getSeqFeatureModule();
		Enumeration m_Enumeration = itsButtonGrp.getElements();
		int nIndex = 0;
		while(m_Enumeration.hasMoreElements())
		{
			JRadioButton m_RBtn = (JRadioButton)m_Enumeration.nextElement();
			if(nIndex == p_SelectedRowIdx)
			{
				m_RBtn.setSelected(true);
				m_SeqFeatureModule.updateFeatureSel(p_SelSeqNo, p_SelFeatureNo, p_Status);
				// Reads the feature numbers from the rows still shown, so it runs before the model
				// is replaced below.
				updateRemainingFeaturesStatusUnselected(p_SelSeqNo, p_SelFeatureNo);
				
				Vector m_DataVector = m_SeqFeatureModule.getOtherMutationDataVector(p_SelSeqNo);
				// The index column must be added before setModel, because the column constants
				// count it as column 0.
				addIndexColumn(m_DataVector);
				itsTableModel.setModel(m_DataVector);

				// Reads back from the reloaded row, so the fields show what the database now
				// holds; the position cell is expected to hold text and is parsed to an int.
				setSnpPosAndBase(p_SelectedRowIdx, (String)itsTable.getValueAt(p_SelectedRowIdx, MUTANT_BASES_COLUMN),
										(new Integer((String)itsTable.getValueAt(p_SelectedRowIdx, MUTANT_POSITION_COLUMN))).intValue());
				itsUnselectBtn.setEnabled(true);

				List l_lstSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
				SelectedSeqInfo l_SelectedSeqInfo = (SelectedSeqInfo)l_lstSelectedSeqInfo.get(0); //Selected SeqInfo Object

				
				// Since checkMutantSelection passes true, this writes Selected; Not selected is
				// written only for a false status with no SNP left selected.
				if(p_Status == false && !(m_SeqFeatureModule.isAnySnpSelected(p_SelSeqNo)))
				{
					updateSNPStatusNSequence(l_SelectedSeqInfo, "Not selected");
				}
				else
				{
					updateSNPStatusNSequence(l_SelectedSeqInfo, "Selected");
				}
			}else{
				
				m_RBtn.setSelected(false);

			}//if..else

			nIndex++;
		}//while
	}
	
	
	/**
	 * Sets every feature in the current rows to unselected except the given feature number, one
	 * database call per remaining row.
	 */
	private void updateRemainingFeaturesStatusUnselected(int p_SelSeqNo, int p_SelFeatureNo){
		int m_RowCount = itsTableModel.getRowCount();
		SeqFeatureModule m_SeqFeatureModule = DBModuleFactory.getSeqFeatureModule();
		for(int i=0; i < m_RowCount; i++){
			int featureNo = Integer.valueOf(itsTableModel.getValueAt(i, FEATURENO_COLUMN).toString()).intValue();
			if(featureNo != p_SelFeatureNo)
				m_SeqFeatureModule.updateFeatureSel(p_SelSeqNo, featureNo, false);
		}
	}
	
	public void unselectAllMutant(int p_SelSeqNo){
		Enumeration m_Enumeration = itsButtonGrp.getElements();
		// The last button is the extra one; with three rows the count is 4 and index 3 is
		// selected, which deselects every row button.
		int nTotalCount = itsButtonGrp.getButtonCount();
		int nIndex = 0;
		while(m_Enumeration.hasMoreElements())
		{
			JRadioButton m_RBtn = (JRadioButton)m_Enumeration.nextElement();
			if(nIndex == (nTotalCount - 1))
			{
				m_RBtn.setSelected(true);
			}//if
			nIndex++;
		}//while
		itsUnselectBtn.setEnabled(false);

		itsTable.repaint();
		SeqFeatureModule m_SnpFeatureModule = DBModuleFactory.getSeqFeatureModule();
		// Clears every mutation's selection for the sequence in the database, then reloads the
		// rows so the radio cells follow. The sequence status is not written here; the Unselect
		// listener writes Not selected afterwards.
		m_SnpFeatureModule.updateAllOtherMuationStatus(p_SelSeqNo, false);
		
		Vector m_DataVector = m_SnpFeatureModule.getOtherMutationDataVector(p_SelSeqNo);
		addIndexColumn(m_DataVector);
		itsTableModel.setModel(m_DataVector);

		//to clear the Base and Position Text Fields.
		itsMutantBaseTxtField.setText("");
		itsMutantBaseTxtField.setToolTipText("");
		itsSnpPositionTxtField.setToolTipText("");
		itsSnpPositionTxtField.setText("");
	}
	
	/** Displays row indices in INDEX_COLUMN */
	public void addIndexColumn(Vector p_Vector)
	{
		// Numbers rows from 1 with a leading space and inserts that text at position 0 of each
		// row, shifting the loaded fields one column right: a row [a, b, c] becomes [" 1", a, b,
		// c]. The rows are changed in place and each element must be a Vector.
		int m_Counter=0;
		for (Iterator m_Iterator = p_Vector.iterator(); m_Iterator.hasNext();)
		{
			Vector m_Row = (Vector)m_Iterator.next();
			m_Row.add(0, " "+(++m_Counter));
		}
	}

	/**
	 *	Buttons class implements ActionListener Interface.
	 */
	private class BtnListener implements ActionListener
	{
		/**
		 * The first selected sequence is read before the command is checked, so an action with an
		 * empty selection list throws; only the Unselect button's command, its bundle label, does
		 * any work.
		 */
		public void actionPerformed(ActionEvent e)
		{

   			List l_lstSelectedSeqInfo = itsTopFrame.getSelectedSeqInfo();
			int m_SeqNo = ((SelectedSeqInfo)l_lstSelectedSeqInfo.get(0)).getSeqNo();
   
   			if(e.getActionCommand().equals(MenuBundle.getValue("UNSELECT_MUTANT")))
			{
				// Clears the rows first, then records Not selected for the sequence in the
				// database and the status table.
				unselectAllMutant(m_SeqNo);

				List l_SLSeqArray = itsTopFrame.getSelectedSeqInfo();
				SelectedSeqInfo l_SelectedSeqInfo = (SelectedSeqInfo)l_SLSeqArray.get(0);
				updateSNPStatusNSequence(l_SelectedSeqInfo, "Not selected");
			}
		}
	}

	/**
	 * Renders the radio button column of the Table.
	 */
	private class SnpTableRenderer extends DefaultTableCellRenderer
	{
		/**
		 * Component already coloured by drawCell, returned for any column other than the
		 * radio-button one.
		 */
		Component itsComponent;
		int itsRow;
		int itsColumn;

		SnpTableRenderer()
		{}

		SnpTableRenderer(Component p_Component, int p_Row, int p_Col)
		{
			itsComponent = p_Component;
			itsRow = p_Row;
			itsColumn = p_Col;
		}
		public Component getTableCellRendererComponent(JTable p_Table, Object p_Value,
													   boolean p_IsSelected, boolean p_HasFocus, int p_Row, int p_Col)
		{
			// Returns the group's button at the row's position instead of a component of its own;
			// its selected state comes from the model's Boolean in the radio column, so the model
			// decides which row shows as chosen.
			if(p_Col == RADIOBTN_COLUMN)
			{
				Enumeration m_Enumeration = itsButtonGrp.getElements();
				int nIndex = 0;
				JRadioButton m_RBtn = null;
				while(m_Enumeration.hasMoreElements())
				{
					m_RBtn = (JRadioButton)m_Enumeration.nextElement();
					if(nIndex == p_Row)
					{
						m_RBtn.setSelected(((Boolean)itsTableModel.getValueAt(p_Row, RADIOBTN_COLUMN)).booleanValue());
						m_RBtn.setOpaque(true);
						if (p_Row % 2 == 0)
						{
							m_RBtn.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
						}
						else
						{
							m_RBtn.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
						}
						// The table's selected row is painted in the colour captured in init, over
						// the row stripe.
						if (itsTable.getSelectedRow() == p_Row)
						{
							m_RBtn.setBackground(itsSelColor);
						}
						return m_RBtn;
					}//if
					nIndex++;
				}//while
				// Reached only when the row lies past the group's buttons: returns the last
				// button, or null for an empty group.
				return m_RBtn;
			}
			else{
				return itsComponent;
			}
		}
	}//SnpTableRenderer

	private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent p_LstSelectionEvent)
		{
			boolean m_Value = false;
			Enumeration m_Enumeration = itsButtonGrp.getElements();
			while(m_Enumeration.hasMoreElements())
			{
				JRadioButton m_RBtn = (JRadioButton)m_Enumeration.nextElement();
				if(m_RBtn.isEnabled())
				{
					m_Value = true;
					break;
				}
			}//while
			
			if(m_Value){
				itsUnselectBtn.setSelected(true);
			}
			else{
				itsUnselectBtn.setSelected(false);
			}
		}
	}//TableSelectionListener



}//class
