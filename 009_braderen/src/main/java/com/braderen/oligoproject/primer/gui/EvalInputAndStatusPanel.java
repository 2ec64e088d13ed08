/*
 * Shows a Swing table of sequences or mutations, with typed oligo text in some columns and
 * evaluation and multiplex status in others. The search type string given to the constructor
 * decides which columns take input, which get the help-text renderer and an input editor, and
 * which header tooltips apply. The analysis and mux column indexes locate the two status columns.
 * The three columns after the mux column are read as the sequence number, the accno text and, for
 * mutation searches, a Mutation. The anonymous JTable installs custom renderers and editors column
 * by column as Swing asks for them, and the lookup methods scan the model by sequence and feature
 * number. Every renderer takes its row colours from setBackgroundColor and setForegroundColor, so
 * overriding those two restyles all cells.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class EvalInputAndStatusPanel extends JPanel 
{
    /**
     * Public so callers can reach the table directly; the inner renderers and the editor also read
     * it through the outer instance.
     */
    public JTable itsTable;
    protected JPopupMenu itsPopupMenu;
    protected JScrollPane itsScrollPane;
    protected PDefaultTableModel itsTableModel;
    
    /**
     * Compared against five fixed strings in the constructor, drawCellEdit, setHeaderToolTips and
     * getSelectedRow_FeatureNo; any other value matches none of their branches.
     */
    private String itsSearchType;
    /**
     * Model column holding the analysis status Integer, read by the status renderer, resetTable
     * and the per-sequence status getters.
     */
    private int itsAnaysisColIndex;
    /**
     * Model column holding the mux status Integer; the next three columns are read as sequence
     * number, accno and Mutation, so for a mux index of 4 they are columns 5, 6 and 7.
     */
    private int itsMuxColIndex;
    /**
     * Used to find the status icons drawn by SelectForAnalysisStatusImageRenderer.
     */
    private ClassLoader itsImageLoader;
    
    /**
     * Length bounds handed to every StringField built by InputTableCellEditor; the editor uses
     * these constants, so changing itsMinChar or itsMaxChar does not reach it.
     */
    public static final int MAX_INPUT_CHAR = 99;
	public static final int MIN_INPUT_CHAR = 10;
    /**
     * Per-instance copies of the bounds, returned by getMinChar and getMaxChar.
     */
    public int itsMinChar = MIN_INPUT_CHAR;
    public int itsMaxChar = MAX_INPUT_CHAR;
	/**
	 * Letters passed to each input field as its allowed characters.
	 */
	private final char[] ALLOWED_CHARS = new char[] {'A','T','G','C'};
	
	/**
	 * Model column indexes that take typed input for the current search type; also used for the
	 * help-text renderer, header widths and isInColEditable.
	 */
	private int[] itsColEditable = null;
    
    /**
     * Builds a bare table with no model; search type, column indexes and editable columns stay
     * unset, so the methods that read them need the other constructor.
     */
    public EvalInputAndStatusPanel()
    {
	    itsTable = new JTable();
    }
    
    /**
     * The two index arguments are model column indexes; the search type must be one of the five
     * strings tested below for the input columns to be set.
     */
    public EvalInputAndStatusPanel(PDefaultTableModel theModel,String theSearchType, int theAnaysisColIndex, int theMuxColIndex)
    {
	    itsSearchType = theSearchType;
	    
	    // Each search type fixes its input columns: "Primers" uses 1 and 2, while the mutation
	    // types use later columns because column 1 carries the SNP information, as the header
	    // tooltips show.
	    if (itsSearchType.equals("Primers"))
	    {
	    	itsColEditable = new int[]{1,2};
	    }
	    else if (itsSearchType.equals("Mutation Flanking Primers"))
	    {
	    	itsColEditable = new int[]{2,3};
	    }
	    else if (itsSearchType.equals("Capture Probe"))
	    {
	    	itsColEditable = new int[]{1};
	    }
	    else if (itsSearchType.equals("Mutation Specific Capture Probe") || itsSearchType.equals("ASPE"))
	    {
	    	itsColEditable = new int[]{2};
	    }
	    itsTableModel = theModel;
	    itsImageLoader = this.getClass().getClassLoader();
	    this.itsAnaysisColIndex = theAnaysisColIndex;
	    this.itsMuxColIndex = theMuxColIndex;
	    
	    // Copied into a final local so the anonymous JTable below can read it.
	    final int[] helpTextIdentifier = itsColEditable;
	    
	    itsTable = new JTable(this.itsTableModel)
	    {
	        // A new renderer is made on every call and also stored on the column, so each returned
	        // panel is fresh and has only one label added to it.
	        public TableCellRenderer getCellRenderer(int row, int column)
	        {
	        	TableCellRenderer itsForeground;
	            if ((column == itsAnaysisColIndex) || (column == itsMuxColIndex))
	            {
	                itsForeground = new EvalAndMuxStatusImageRenderer();
	                getColumnModel().getColumn(column).setCellRenderer(itsForeground);
	                return itsForeground;
	            }
	            else if (column == 0)
	            {
	                itsForeground = new SelectForAnalysisStatusImageRenderer();
	                getColumnModel().getColumn(column).setCellRenderer(itsForeground);
	                return itsForeground;
	            }
	            else
	            {
	            	// For other columns the default renderer for the column class is coloured for
	            	// this row, with a null value, before it is returned; input columns then get
	            	// the help-text renderer instead.
	            	itsForeground = getDefaultRenderer(getColumnClass(column));
	            	Component myComponent = itsForeground.getTableCellRendererComponent(this,null,false,false,row,column);
	    			setBackgroundColor(myComponent,row,column);
	    			setForegroundColor(myComponent,row,column);
	            	// Replaces the renderer when the column is one of the input columns, so empty
	            	// input cells show the help string.
	            	for(int i=0;i<helpTextIdentifier.length;i++)
	            	{
	            		if(column == helpTextIdentifier[i])
	            		{
	            			itsForeground = new EditableColHelpTextRenderer();
	            			getColumnModel().getColumn(column).setCellRenderer(itsForeground);
	            		}
	            	}
	            	return itsForeground;   
	            }
	        }
	    	
	    	// Routing through drawCellEdit ties the editor to the search type; a null return for
	    	// non-input columns makes JTable.editCellAt refuse to edit the cell.
	    	public TableCellEditor getCellEditor(int row, int column)
	    	{
	    		return drawCellEdit(row,column);
	    	}
	    };
	    JTableHeader theHeader =  itsTable.getTableHeader();
	    // Columns are addressed by fixed model indexes throughout, while JTable passes view
	    // indexes to renderers and to columnAtPoint; with reordering off, the two stay equal.
	    theHeader.setReorderingAllowed(false);

	    itsTable.repaint();
	    itsTable.updateUI();
	    itsTable.setRowHeight(18);
	    itsTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
	    // The model gets the same column list as the renderers and editors.
	    itsTableModel.setEditingColumns(itsColEditable);
	    // A JTableHeader has one tooltip for all its columns, so the text is replaced on every
	    // mouse move to match the column under the pointer.
	    theHeader.addMouseMotionListener(new MouseMotionAdapter() { 
            public void mouseMoved(MouseEvent e) 
            { 
		          setHeaderToolTips(e);
            } 
        });
	    
	    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	    // A JScrollPane shows the table header and lets long lists scroll.
	    itsScrollPane = new JScrollPane(itsTable);
	    this.add(itsScrollPane);
    }

    /**
     * Returns the default renderer for column c after setting the foreground of its component for
     * row r.
     */
    protected TableCellRenderer drawCell(int r, int c) 
    {
	    TableCellRenderer itsForeground = itsTable.getDefaultRenderer(itsTable.getColumnClass(c));
	    setForegroundColor(itsForeground.getTableCellRendererComponent(itsTable,null,false,false,r,c),r,c);
	    itsTable.getValueAt(r,0).toString();   

	    return itsForeground;
	}
    
    /**
     * Builds a new InputTableCellEditor only for the input columns of the current search type, the
     * same lists set in the constructor, and stores it on the column; other columns, and unknown
     * search types, get null.
     */
    protected TableCellEditor drawCellEdit(int r, int c) 
    {
    	InputTableCellEditor itsEditor = null;
    	if (itsSearchType.equals("Primers"))
        {
        	if (c == 1 || c == 2)
        	{
        		itsEditor = new InputTableCellEditor();
        		itsTable.getColumnModel().getColumn(c).setCellEditor(itsEditor);
        	}
        }
        else if (itsSearchType.equals("Mutation Flanking Primers"))
        {
        	if (c == 2 || c == 3)
        	{
        		itsEditor = new InputTableCellEditor();
        		itsTable.getColumnModel().getColumn(c).setCellEditor(itsEditor);
        	}
        }
        else if (itsSearchType.equals("Capture Probe"))
        {
        	if (c == 1)
        	{
        		itsEditor = new InputTableCellEditor();
        		itsTable.getColumnModel().getColumn(c).setCellEditor(itsEditor);
        	}
        }
        else if (itsSearchType.equals("Mutation Specific Capture Probe") || itsSearchType.equals("ASPE"))
        {
        	if (c == 2)
        	{
        		itsEditor = new InputTableCellEditor();
        		itsTable.getColumnModel().getColumn(c).setCellEditor(itsEditor);
        	}
        }
	    return itsEditor;
	}
    
    /**
     * Rows are drawn in black; every renderer here calls this hook for unselected cells, so an
     * override changes them all.
     */
    protected void setForegroundColor(Component c,int r,int col)
    {
		c.setForeground(Color.black);
    }
    
    /**
     * Public route to the protected hook, so code outside the class hierarchy can apply the same
     * foreground.
     */
    public void setCustomForegroundColor(Component c,int r,int col)
    {
    	setForegroundColor(c,r,col);
    }
    
    /**
     * Even rows take the first alternate colour and odd rows the second, so rows 0 and 2 share one
     * colour and row 3 gets the other; the white set first is replaced straight away.
     */
    protected void setBackgroundColor(Component c,int r,int col)
    {
        c.setBackground(Color.white);
        if ((r % 2) == 0)
            c.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
        else c.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
    }

    /**
     * JTable rebuilds its columns from a new model when it creates columns automatically, which
     * drops the header renderers, so initTableHeaderRenderer must run again; cell renderers and
     * editors are reinstalled on demand by the overrides.
     */
    public void setModel(PDefaultTableModel aTableModel)
    {
	    this.itsTableModel = aTableModel;
	    itsTable.setModel(this.itsTableModel);
    }
    
    public PDefaultTableModel getModel()
    {
	    return this.itsTableModel; 
    }
    
    public JTable getTable()
    {
	    return this.itsTable;
    }

    /**
     * Expects the model's column vector to hold one HeaderUnitModel per column, in column order.
     * Each becomes the header value and its text the column identifier, and input columns are
     * widened to 150 pixels.
     */
    public void initTableHeaderRenderer()
    {
	    HeaderUnitModel col = null;
	    HeaderUnitRenderer theRenderer = null;
	    for(int i=0;i<itsTable.getModel().getColumnCount();i++)
	    {
	        theRenderer = new HeaderUnitRenderer();
	        theRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE); //Sets Header Font Size
	        itsTable.getColumnModel().getColumn(i).setHeaderRenderer(theRenderer);
	    
	        col = (HeaderUnitModel)((PDefaultTableModel)itsTable.getModel()).getColVector().get(i);
	        itsTable.getColumnModel().getColumn(i).setHeaderValue(col);
	        itsTable.getColumnModel().getColumn(i).setIdentifier(col.toString());
	        for(int j=0;j<itsColEditable.length;j++)
	        {
	        	if(i == itsColEditable[j])
	        	{
	        		itsTable.getColumnModel().getColumn(i).setPreferredWidth(150);
	        	}
	        }
	    }
    }
    
    public int getAnalysisColIndex()
    {
	    return this.itsAnaysisColIndex;
    }

    public int getMuxColIndex()
    {
	    return this.itsMuxColIndex;
    }

    /**
     * Returns -1 when nothing is selected; the getSelected methods below check for that before
     * reading the model.
     */
    public int getSeletedRow()
    {
        return getTable().getSelectedRow();
    }
    
    /**
     * Reads the sequence number from the column after the mux column, so that cell must hold an
     * Integer.
     */
    public int getSelectedRow_SeqNo()
    {
	    return ((getSeletedRow() != -1) ?  ((Integer)getModel().getValueAt(getSeletedRow(),itsMuxColIndex + 1)).intValue() : -1);
    }
    
    /**
     * Only the mutation search types carry a Mutation, three columns after the mux column; for
     * other types, or with no selection, the result is -1.
     */
    public int getSelectedRow_FeatureNo()
    {
	    int feature_no = -1;
	    if(itsSearchType.equals("Mutation Flanking Primers") || itsSearchType.equals("Mutation Specific Capture Probe") || itsSearchType.equals("ASPE"))
	    {
	        if(getSeletedRow() != -1)
	        {
		        Mutation theSelectedMutation = (Mutation)getModel().getValueAt(getSeletedRow(),itsMuxColIndex + 3);
		        feature_no = theSelectedMutation.getFeatureNo();
	        }
	        else feature_no = -1;
	    }
	    return feature_no;
    }
    
    /**
     * Reads column 0, the select-for-analysis status, not the column at itsAnaysisColIndex.
     */
    public int getSelSeqAnalysisStatus()
    {
        return ((getSeletedRow() != -1) ? ((Integer)getModel().getValueAt(getSeletedRow(),0)).intValue() : -1);
    }
    
    public int getSelSeqMuxStatus()
    {
	    return ((getSeletedRow() != -1) ?  ((Integer)getModel().getValueAt(getSeletedRow(),itsMuxColIndex)).intValue() : -1);
    }
    
    /**
     * Linear scan that returns the first row whose sequence number matches, or -1 when none does;
     * when rows share a sequence number, the later ones are never returned here.
     */
    public int getRowForSeqNo(int theseq_no)
    {
	    int row = -1;
	    for(int i=0;i<itsTable.getModel().getRowCount();i++)
	    {
	        int seq_no = ((Integer)itsTable.getModel().getValueAt(i,itsMuxColIndex + 1)).intValue();
	        if(theseq_no == seq_no) 
	        {
		        row = i;
		        break;
	        } 
	    }
	    return row;
    }


    /**
     * A feature number of -1 matches the first row with that sequence number, as the
     * single-argument form does; otherwise the row's Mutation feature number must also match. For
     * example, seq 7 with feature 2 skips a row (7, feature 1) and returns the row (7, feature 2).
     */
    public int getRowForSeqNo(int theseq_no, int feature_no)
    {
	    int row = -1;
	    int featureno;
	    for(int i=0;i<itsTable.getModel().getRowCount();i++)
	    {
	        int seq_no = ((Integer)itsTable.getModel().getValueAt(i,itsMuxColIndex + 1)).intValue();
	        if(theseq_no == seq_no) 
	        {
		        if(feature_no == - 1 )
		        {
		            row = i;
		            break;
		        } 
		        else
		        {
		            featureno = ((Mutation)itsTable.getModel().getValueAt(i,itsMuxColIndex + 3)).getFeatureNo();
		            if(feature_no == featureno)
		            {
			            row = i;
			            break;
		            }
		        }
	        }
		         
	    }
	    return row;
    }
    
    public int getMinChar()
    {
    	return itsMinChar;
    }
    
    public int getMaxChar()
    {
    	return itsMaxChar;
    }

    /**
     * The sequence number must be in the table, because the row found is passed to getValueAt
     * without a check for -1.
     */
    public int getAnalysisStatusForSeqNo(int theseqno)
    {
	    int row = getRowForSeqNo(theseqno); 
	    return ((Integer)itsTable.getModel().getValueAt(row,itsAnaysisColIndex)).intValue();
    }
    
    public int getMuxStatusForSeqNo(int theseqno)
    {
	    int row = getRowForSeqNo(theseqno); 
	    return ((Integer)itsTable.getModel().getValueAt(row,itsMuxColIndex)).intValue();
    }
    
    public int getAnalysisStatusForSeqNo(int theseqno,int featureno)
    {
	    int row = getRowForSeqNo(theseqno,featureno);
	    return ((Integer)itsTable.getModel().getValueAt(row,itsAnaysisColIndex)).intValue();
    }
    
    /**
     * Reads column 0 of the matching row, the status drawn by
     * SelectForAnalysisStatusImageRenderer.
     */
    public int getSelectedForAnalysisStatusForSeqNo(int theseqno,int featureno)
    {
	    int row = getRowForSeqNo(theseqno,featureno); 
	    return ((Integer)itsTable.getModel().getValueAt(row,0)).intValue();
    }
    
    public int getMuxStatusForSeqNo(int theseqno,int featureno)
    {
	    int row = getRowForSeqNo(theseqno,featureno); 
	    return ((Integer)itsTable.getModel().getValueAt(row,itsMuxColIndex)).intValue();
    }


    /**
     * True when the column index is one of the input columns for the current search type.
     */
    public boolean isInColEditable(int theCurrentCol)
    {
    	boolean isColEditable = false;
    	for(int i=0;i<itsColEditable.length;i++)
        {
        	if(itsColEditable[i] == theCurrentCol)
        	{
        		isColEditable = true;
        		break;
        	}
        }
    	return isColEditable;
    }
    
    /**
     * Writes 0 into the analysis status, the mux status and column 0 of every row, directly in the
     * model's data vector. The table is then repainted here so the cleared statuses show.
     */
    public void resetTable()
    {
	    Iterator it = itsTableModel.getDataVector().iterator();
	    Vector row = null;
	    while(it.hasNext())
	    {
	        row = (Vector)it.next();
	        row.set(itsAnaysisColIndex,new Integer(0));
	        row.set(itsMuxColIndex,new Integer(0));
	        row.set(0,new Integer(0));
	    }
	    	itsTable.repaint();
	    	itsTable.updateUI();
	}
    
    /**
     * Status columns and column 0 are tested first, then the input and SNP columns for the search
     * type. A column with no match, such as -1 when the pointer is past the last column, keeps the
     * previous tooltip, and any exception is only printed.
     */
    protected void setHeaderToolTips(MouseEvent e) 
    {
        String s = ""; //Tool Tip string
        JTableHeader theHeader = null;
        
        try
        {
            theHeader = (JTableHeader)e.getSource();
            int col = itsTable.columnAtPoint(e.getPoint()); //Gett current col value
            if(col == itsAnaysisColIndex)
            {
                s = MenuBundle.getValue("ANALYSIS_STATUS"); //Gets the analysis status column message from property resource bundle
            theHeader.setToolTipText(s); //sets the message
            }
            else if(col == itsMuxColIndex)
            {
                s = MenuBundle.getValue("MUX_EVAL_STATUS"); //Gets the Mux Eval status column message from property resource bundle
                theHeader.setToolTipText(s); //sets the message
            }
            else if(col == 0)
            {
                s = MenuBundle.getValue("ACCESSION_LBL"); //Gets the Accession No column message from property resource bundle
                theHeader.setToolTipText(s); //sets the message
            }
            else
            {
            	if(itsSearchType.equals("Primers"))
            	{
            		if(col == 1)
            	    {
            	        s = MenuBundle.getValue("SENSE_PRIMER");
            			theHeader.setToolTipText(s);
            		}
            	    else if(col == 2)
            	    {
            	        s = MenuBundle.getValue("ANTISENSE_PRIMER");
            	        theHeader.setToolTipText(s);
            	    }
              	}
            else if(itsSearchType.equals("Mutation Flanking Primers"))
            {
        	    if(col == 2)
        	    {
        	        s = MenuBundle.getValue("SENSE_PRIMER"); //Gets the Sense Primer column message from property resource bundle
        	        theHeader.setToolTipText(s);
        	    }
        	    else if(col == 3)
        	    {
        	        s = MenuBundle.getValue("ANTISENSE_PRIMER");
        	        theHeader.setToolTipText(s);
        	    }
        	    else if(col == 1)
        	    {
        	    	s = MenuBundle.getValue("SNP_INFORMATION");
        	    	theHeader.setToolTipText(s);
        	    }
            }
            else if(itsSearchType.equals("Capture Probe"))
            {
            	if(col == 1)
        	    {
            		s = MenuBundle.getValue("CAPTURE_PROBE");
            		theHeader.setToolTipText(s);
        	    }
            }
            else if(itsSearchType.equals("Mutation Specific Capture Probe"))
            {
            	if(col == 2)
        	    {
            		s = MenuBundle.getValue("CAPTURE_PROBE_WILD");
            		theHeader.setToolTipText(s);        		
        	    }
        	    else if(col == 1)
        	    {
        	    	s = MenuBundle.getValue("SNP_INFORMATION");
        	    	theHeader.setToolTipText(s);
        	    }
            }
            else if(itsSearchType.equals("ASPE"))
            {
            	if(col == 2)
        	    {
        	        s = MenuBundle.getValue("ASPE_WILD"); 
        	        theHeader.setToolTipText(s);        		
        	    }
        	    else if(col == 1)
        	    {
        	    	s = MenuBundle.getValue("SNP_INFORMATION");
        	    	theHeader.setToolTipText(s);
        	    }
            }
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
     }
    
    /**
     * Draws input cells: an empty value shows the help string centred in grey, and anything else
     * shows its own text, with the same text as tooltip; selected cells take the table's selection
     * colours with white text.
     */
    class EditableColHelpTextRenderer extends JPanel implements TableCellRenderer 
    {
        EditableColHelpTextRenderer()
        {
    	    this.setLayout(new BorderLayout());
        }
    	public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) 
    	{	    
    		if (isSelected) 
            {
                    this.setBackground(EvalInputAndStatusPanel.this.itsTable.getSelectionBackground());
                    this.setForeground(EvalInputAndStatusPanel.this.itsTable.getSelectionForeground());
            } 
            else 
            {
            	EvalInputAndStatusPanel.this.setBackgroundColor(this,row,column);
        		EvalInputAndStatusPanel.this.setForegroundColor(this,row,column);
        	}
            
            JLabel editableText = new JLabel();
            if(EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(""))
            {
            	editableText.setText(MenuBundle.getValue("EVAL_HELP_STRING"));
            	editableText.setToolTipText(MenuBundle.getValue("EVAL_HELP_STRING"));
            	editableText.setForeground(Color.GRAY);
            	editableText.setHorizontalAlignment(JLabel.CENTER);
            }
            else
            {
            	editableText.setText(o.toString());
            	editableText.setToolTipText(o.toString());
            }
            
    		if (isSelected) 
            {
                editableText.setForeground(Color.WHITE);
    		}
            this.add(editableText,BorderLayout.CENTER);
            return this;
        }
    }
    
    /**
     * Draws column 0: a status of 4 adds the Right.gif icon and 5 adds Close.gif. Either icon sits
     * beside the accno text read two columns after the mux column, with the text to the left of
     * the icon and the label at the panel's west edge.
     */
    class SelectForAnalysisStatusImageRenderer extends JPanel implements TableCellRenderer
    {
	    public SelectForAnalysisStatusImageRenderer()
	    {
	        this.setLayout(new BorderLayout());
	    }
	        
	    public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) 
        {	
		    if (isSelected) 
		    {
                this.setBackground(EvalInputAndStatusPanel.this.itsTable.getSelectionBackground());
                this.setForeground(EvalInputAndStatusPanel.this.itsTable.getSelectionForeground());
		    } 
		    else 
		    {
		        EvalInputAndStatusPanel.this.setBackgroundColor(this,row,column);
		        EvalInputAndStatusPanel.this.setForegroundColor(this,row,column);
		    }
		    
		    ImageIcon theImageIcon = null; 
            // The status is compared as an Integer object, so only Integer 4 and 5 get an icon and
            // any other value gets none.
            if(EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(new Integer(4)))
            {
                theImageIcon =  new ImageIcon(itsImageLoader.getResource("images/Right.gif"));
            }
            else if(EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(new Integer(5)))
            {
                theImageIcon =  new ImageIcon(itsImageLoader.getResource("images/Close.gif"));
            }
            
            String accno = EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,EvalInputAndStatusPanel.this.itsMuxColIndex + 2).toString();
            JLabel theImageLabel = new JLabel(accno,theImageIcon,SwingConstants.LEFT);
		    theImageLabel.setHorizontalTextPosition(JLabel.LEFT);
		    
		    if (isSelected) 
            {
                theImageLabel.setBackground(EvalInputAndStatusPanel.this.itsTable.getSelectionBackground());
                theImageLabel.setForeground(EvalInputAndStatusPanel.this.itsTable.getSelectionForeground());
		    } 
            else 
            {
                EvalInputAndStatusPanel.this.setBackgroundColor(this,row,column);
                EvalInputAndStatusPanel.this.setForegroundColor(this,row,column);
		    }
		    
		    this.add(theImageLabel,BorderLayout.WEST);
		    return this;
        }
    }
    
    
    /**
     * Draws the status columns as text from IAppParameters.SEARCH_STATUS. In the mux column any
     * non-zero value shows entry 6 and 0 shows nothing; in the analysis column 3 shows entry 7, 1
     * or 2 show entry 8, and 0 or any other value shows nothing.
     */
    class EvalAndMuxStatusImageRenderer extends JPanel implements TableCellRenderer 
    {
        public EvalAndMuxStatusImageRenderer()
        {
        	this.setLayout(new BorderLayout());
        }
            
        public Component getTableCellRendererComponent(JTable table, Object o, boolean isSelected, boolean hasFocus, int row, int column) 
        {	
    		if (isSelected) 
            {
                this.setBackground(EvalInputAndStatusPanel.this.itsTable.getSelectionBackground());
                this.setForeground(EvalInputAndStatusPanel.this.itsTable.getSelectionForeground());
    		} 
    		else 
    		{
    			EvalInputAndStatusPanel.this.setBackgroundColor(this,row,column);
    			EvalInputAndStatusPanel.this.setForegroundColor(this,row,column);
    		}
            String label = "";
            if(column == itsMuxColIndex)
            {
                if(!EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(new Integer(0)))
                	label = IAppParameters.SEARCH_STATUS[6];
            }
            else
            {
                if(EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(new Integer(3)))
                	label = IAppParameters.SEARCH_STATUS[7];
                else if(EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(new Integer(2)) || EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(new Integer(1)))
                    label = IAppParameters.SEARCH_STATUS[8];
                else if(EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(row,column).equals(new Integer(0)))
                {
	                label = "";
                }
            }
            JLabel theImageLabel = new JLabel(label,SwingConstants.CENTER);
    		if (isSelected) 
            {
                theImageLabel.setBackground(EvalInputAndStatusPanel.this.itsTable.getSelectionBackground());
                theImageLabel.setForeground(EvalInputAndStatusPanel.this.itsTable.getSelectionForeground());
    		} 
            else 
            {
                EvalInputAndStatusPanel.this.setBackgroundColor(this,row,column);
                EvalInputAndStatusPanel.this.setForegroundColor(this,row,column);
    		}
            this.add(theImageLabel,BorderLayout.CENTER);
            return this;
        }
    }
    
    /**
     * Edits one input cell with a StringField; drawCellEdit makes a new instance for each edit,
     * and the row and column stay -1 until getTableCellEditorComponent records them.
     */
    public class InputTableCellEditor extends AbstractCellEditor implements TableCellEditor
    {
	    JComponent itsInputField;
	    int itsEditorRow;
	    int itsEditorCol;
    
	    public InputTableCellEditor()
	    {
	    	itsInputField = new StringField(ALLOWED_CHARS,MIN_INPUT_CHAR,MAX_INPUT_CHAR);
	    	itsEditorRow = -1;
	    	itsEditorCol = -1;
	    }
    	
	    /**
	     * A row whose analysis status is non-zero gets its value shown read-only. In every case
	     * the row and column are then recorded and the value loaded, and any exception from the
	     * field is ignored.
	     */
	    public Component getTableCellEditorComponent(JTable table, Object value,boolean isSelected,int r,int c)
	    {
    		// Rows already picked up for analysis are shown read-only
    		if(! (EvalInputAndStatusPanel.this.itsTable.getModel().getValueAt(r,EvalInputAndStatusPanel.this.itsAnaysisColIndex).equals(new Integer(0))))
    		{
    			try
    			{
    				((StringField)itsInputField).setValue((String)value);
    				((StringField)itsInputField).setEditable(false);
    			}
    			catch(Exception e)
    			{
    			}
    		}
    		try
    		{
    			itsEditorRow = r;
    			itsEditorCol = c;
    			((StringField)itsInputField).setShowCaps(true);
    	    	((StringField)itsInputField).setValue((String)value);
    		}
    		catch (Exception npe)
    		{
    		}		    		
	    return itsInputField;
	    }
    	
	    /**
	     * JTable reads this text as the edited value when editing stops.
	     */
	    public Object getCellEditorValue()
	    {
	    return ((StringField)itsInputField).getText();
	    }
	    
	    /**
	     * Writes the text into the recorded cell before the superclass tells listeners that
	     * editing has stopped.
	     */
	    public boolean stopCellEditing()
	    {
	    	EvalInputAndStatusPanel.this.getTable().setValueAt(((StringField)itsInputField).getText(),itsEditorRow,itsEditorCol);
	    return super.stopCellEditing();
	    }
	    
    }
    
    
    /**
     * Default renderer that runs the panel's foreground hook on each cell it draws.
     */
    class ForeGroundRenderer extends DefaultTableCellRenderer
    {
    	public ForeGroundRenderer()
    	{
    	}
    	
    	public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSel, boolean hasFoc, int row, int col) 
    	{
    		Component cell = super.getTableCellRendererComponent(table, obj, isSel, hasFoc, row, col);
    		setForegroundColor(cell,row,col);
    		return cell;
    	}
    }

   
    
}
