/*
 * Table panel whose header cells carry sort-arrow and type images and per-column tooltips, with
 * cell text coloured by assay type. The constructor stores the column-name vector before
 * initialize runs, because setColumnSize finds columns by those names. initialize installs the
 * model, then the header renderer images, the header mouse listener and the scroll pane, in that
 * order. setForegroundColor matches the text of columns 1 to 3 against assay type names. Callers
 * can read and set the scroll position and the selected set number.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.common.general.data.AssayTypes;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.pp.PPMenuBundle;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class OverlappingSetSeqPanel extends ViewPanel 
{
    private Vector itsDataVector;
    private int    itsSelectedSetNo;
    
    /**
     * Text colours that setForegroundColor picks by assay type.
     */
    protected Color itsGreenColor = new Color(30, 150, 0);
    protected Color itsOrangeColor = new Color(255, 80, 0);
    protected Color itsMaroonColor = new Color(.75f, 0, .30f);
    
    protected String itsToolTipText = "";
    protected JTable itsRowHeaderTable;
    /**
     * The constructor leaves this false, so setScrollPaneHeaderProperty adds no row header.
     */
    boolean isSerialNumTobeShown = false;
    protected JScrollPane itsScrollPane;
    protected Vector itsColNameVector;
    private TableColumn itsProbeColumn; 
    public OverlappingSetSeqPanel(PDefaultTableModel srcTableModel,Vector colNameVector)
    {
        super(srcTableModel);
        itsColNameVector = colNameVector;
        // Separate table meant for row numbers, shown only when isSerialNumTobeShown is true.
        itsRowHeaderTable = new JTable(new PDefaultTableModel());
        this.isSerialNumTobeShown = false;
        initialize();
    }

    public void clearView()
    {
        // Clears the rows but keeps the columns and their header renderers.
        itsTableModel.deleteAllRows();
    }

    protected void initialize()
    {
        itsTable.setModel(itsTableModel);
        JTableHeader header = itsTable.getTableHeader();
        // Keeps the header's current width and fixes its height at 20 pixels.
        header.setPreferredSize(new Dimension(header.getWidth(), 20));
        ((PDefaultTableModel)itsTable.getModel()).setHeaderRenderer();
        // setHeaderRenderer must run first, because setHeaderImages returns early when the model
        // has no header renderer.
        setHeaderImages();
        itsTable.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        header.addMouseMotionListener(new SetSeqHeaderMotionListener(this));
        itsScrollPane = new JScrollPane(itsTable);
        setScrollPaneHeaderProperty();
        // Axis 0 is BoxLayout.X_AXIS, so children are laid out left to right.
        this.setLayout(new BoxLayout(this,0));
        this.add(itsScrollPane, BorderLayout.WEST);
        // Widths are set last, once the table and its columns are in place.
        setColumnSize();
    }
     public void setHeaderImages()
    {
          SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
        TableColumn        column;

        if (renderer == null)
        {
           return;
        }
        
           // One renderer is shared by every column and told, per column index, which up, down and
           // plain images to use; column 0 has no plain image. Columns past index 4 get the
           // renderer but no images.
           for (int i = 0; i < itsTable.getColumnCount(); i++)
           {
              column = itsTable.getColumnModel().getColumn(i);
              column.setHeaderRenderer(renderer);
              switch (i)
              {
                 case 0:
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                 case 1:
                    renderer.setImages(i, "CaptureProbeUp.gif", "CaptureProbeDown.gif", "CaptureProbe.gif");
                    break;
                 case 2:					
                    renderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    break;
                 case 3:
                    renderer.setImages(i, "ASPEUp.gif", "ASPEDown.gif", "ASPE.gif");
                    break;
                 case 4:
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
              }
           
            itsTable.getTableHeader().repaint();
           }
        
        
    }
    public void setColumnSize() 
    {
    	String str = "NOT FOUND";
    	FontMetrics fn = itsTable.getFontMetrics(itsTable.getFont());
		String tempStr = (String)itsColNameVector.get(1);
		// Columns 1 and 2 get the width of "NOT FOUND" and column 0 twice that. itsColNameVector
		// must hold at least three names that match the table's column identifiers, or getColumn
		// throws.
		itsTable.getColumn(tempStr).setPreferredWidth(fn.stringWidth(str));
			
			tempStr = (String)itsColNameVector.get(2);
		
			itsTable.getColumn(tempStr).setPreferredWidth(fn.stringWidth(str));
			
			tempStr = (String)itsColNameVector.get(0);
		    itsTable.getColumn(tempStr).setPreferredWidth(fn.stringWidth("NOT FOUND"+str));
     }
	
	protected void setHeaderToolTips(MouseEvent e)
    {
        JButton tmpButton = null;
        try
        {
           int               column;
           SortButtonRenderer   buttonRenderer2  = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
           // Finds the column under the mouse. A point outside every column gives -1, which falls
           // to the default case and an empty tooltip.
           column = itsTable.columnAtPoint(e.getPoint());
           // The header renderer's component is used as a JButton, and its tooltip text is set per
           // column.
           tmpButton = (JButton)buttonRenderer2.getTableCellRendererComponent(itsTable, null, false, false, 0, column);
           switch (column)
           {
              case 0:

                 tmpButton.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
                 break;
              case 1:
                 tmpButton.setToolTipText(PPMenuBundle.getValue( "TOOLTIP_CP_SEARCH_STATUS"));
                 break;
              case 2:
                 tmpButton.setToolTipText(PPMenuBundle.getValue( "TOOLTIP_PRIMER_SEARCH_STATUS"));
                 break;
              case 3:
                 tmpButton.setToolTipText(PPMenuBundle.getValue( "TOOLTIP_ASPE_SEARCH_STATUS"));
                 break;
              case 4:
                 tmpButton.setToolTipText(PPMenuBundle.getValue( "TOOLTIP_BLAST_SEARCH_STATUS"));
                 break;
              default:

                 tmpButton.setToolTipText("");
                 break;
           }
          
        }
        catch (Exception ex)
        {
           // Any exception is printed, and the header is still repainted below.
           ex.printStackTrace();
        }
        itsTable.getTableHeader().repaint();
    }    
     public void updateImageToolTip()
    {
         // Reassigns the renderer and images as setHeaderImages does, but uses generic arrows for
         // columns 1 and 3, and stores each column's tooltip text in itsToolTipText as it goes.
         // Does nothing when the model has no header renderer.
         SortButtonRenderer renderer = itsTableModel.getHeaderRenderer();
        TableColumn        column;

        if (renderer != null)
        {
        	 for (int i = 0; i < itsTable.getColumnCount(); i++)
             {
                column = itsTable.getColumnModel().getColumn(i);
                column.setHeaderRenderer(renderer);
                switch (i)
                {
                   case 0:
                      renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                      this.itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
                      break;
                 case 1:
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "CaptureProbe.gif");
                    this.itsToolTipText = PPMenuBundle.getValue( "TOOLTIP_CP_SEARCH_STATUS");
                    break;
                 case 2:					
                    renderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    this.itsToolTipText = PPMenuBundle.getValue( "TOOLTIP_PRIMER_SEARCH_STATUS");
                    break;
                 case 3:
                    renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "ASPE.gif");
                    this.itsToolTipText = PPMenuBundle.getValue( "TOOLTIP_ASPE_SEARCH_STATUS");
                    break;
                 case 4:	
                    renderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    this.itsToolTipText = PPMenuBundle.getValue( "TOOLTIP_BLAST_SEARCH_STATUS");
                    break;
                }
                itsTable.getTableHeader().repaint();
             }
        }
    }
     
    
     // ---------- Method for tooltip ------------------------------------------------
	protected void addToolTipToHeader()
	{
		// SetSeqHeaderTipListener receives this panel to handle header tooltips.
		itsTable.getTableHeader().addMouseMotionListener(new SetSeqHeaderTipListener(this));
	}
      /**
       * Method to add a tooltip to the rows of the Table.
       * <br>
       */
      protected void addTooltipToRows()
      {
    	 itsTable.addMouseMotionListener(new SetSeqRowTipListener(this));
      }
    
      /**
       * Method to get the tooltip text for a mouse over a cell.
       * @param row       current row.
       * @param column    current column.
       */
      protected String getRowTooltip(int row, int column)
      {
        // Returns null for every cell, so this class supplies no row tooltip text.
        return null;
      }
      
    
      public void setScrollValue(int value)
    {
        // Together with getScrollValue, lets a caller save and restore the vertical scroll
        // position.
        itsScrollPane.getVerticalScrollBar().setValue(value);
    }
    public int getScrollValue()
    {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }
    
    private void setScrollPaneHeaderProperty()
    {
        if(isSerialNumTobeShown)
        {        
            setRowHeaderTableProperties();
            JPanel viewPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            // The row header column with an empty identifier is made 50 pixels wide; getColumn
            // throws if no such column exists.
            itsRowHeaderTable.getColumn("").setPreferredWidth(50);
            viewPanel.add(itsRowHeaderTable);
            itsScrollPane.setRowHeaderView(viewPanel);

            JLabel headerLabel = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
            headerLabel.setToolTipText( MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP") );
            
            JPanel label = new JPanel(new BorderLayout());
            label.add(headerLabel, BorderLayout.CENTER);
            label.setBorder(BorderFactory.createRaisedBevelBorder());
            // The upper-left corner above the row numbers shows the index header label with its
            // tooltip.
            itsScrollPane.setCorner(JScrollPane.UPPER_LEFT_CORNER, label);
        }
    }

    

    private void setRowHeaderTableProperties()
    {
        itsRowHeaderTable.setRowSelectionAllowed(false); 
        // Disabled and unselectable so the numbers behave as labels; the background copies an AWT
        // Button's colour.
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        itsRowHeaderTable.setBackground((new Button("")).getBackground());
    }
    
    public void setFirstRowSelected()
    {
        // Selects row 0. The table must have at least one row, because setRowSelectionInterval
        // throws on an empty table.
        this.itsTable.setRowSelectionInterval(0,0);
        this.itsTable.updateUI();
    }
  
    protected void setForegroundColor(Component c,int row, int column)
    {
    	if(column > 0 && column < 4){
    		
	    	// Columns 1 to 3 must hold non-null Strings. The trimmed text is compared, ignoring
	    	// case, with assay type names 1 to 4.
	    	String strType = (String)itsTableModel.getValueAt(row, column);
	    	strType = strType.trim();
	    	
	    	int sFlag = -1;
	    	
	    	if(strType.equalsIgnoreCase(AssayTypes.NAMES[1]))
	    	{
	    		sFlag = 1;
	    	}
	    	else if(strType.equalsIgnoreCase(AssayTypes.NAMES[2]))
	    	{
	    		sFlag = 2;
	    	}else if(strType.equalsIgnoreCase(AssayTypes.NAMES[4]))
	    	{
	    		sFlag = 4;
	    	}
	    	else if(strType.equalsIgnoreCase(AssayTypes.NAMES[3]))
	    	{
	    		sFlag = 3;
	    	}
	    	
	    	
	    	// Flags 1 and 2 give green, 3 gives maroon and 4 gives orange; text that matches no
	    	// name keeps flag -1 and shows blue. For example, " x ", where x equals NAMES[4], is
	    	// trimmed, matches and shows orange.
	    	switch(sFlag)
	    	{
	    		case 0: c.setForeground(Color.black);
	    			    	break;
	    		case 1: c.setForeground(itsGreenColor);
								break;
	    		case 2:  c.setForeground(itsGreenColor);
									break;
	    		case 3:  c.setForeground(itsMaroonColor);
									break;
	    		case 4: c.setForeground(itsOrangeColor);
								break;
	    		default: c.setForeground(Color.blue);
									break;
	    	}
    	}
    	else if(column == 4){
    		// Column 4 is always blue, and column 0 and any column past 4 are black.
    		c.setForeground(Color.blue);
    	}
    	else{
    		c.setForeground(Color.black);
    	}
    	
    }
    
    /**
     * Plain holder for the selected set number; this class only stores and returns it.
     */
    public int getSelectedSetNo() {
		return itsSelectedSetNo;
	}

	public void setSelectedSetNo(int itsSelectedSetNo) 
	{
		this.itsSelectedSetNo = itsSelectedSetNo;
	}
}
