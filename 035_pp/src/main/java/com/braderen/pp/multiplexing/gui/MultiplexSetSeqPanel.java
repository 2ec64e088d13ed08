/*
 * Shows a single-selection table of sequences inside a scroll pane, with column 0 holding an
 * identifier and columns 1 to 4 holding search statuses. The constructor stores the column names
 * and then calls initialize. initialize installs the model's sort-button header renderer, assigns
 * header images per column, routes header mouse moves to setHeaderToolTips and sizes columns by
 * the names in itsColNameVector. setForegroundColor maps a cell's status text to a text colour.
 * Subclasses can supply cell tooltips through getRowTooltip once addTooltipToRows has been called.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.common.general.data.IAppParameters;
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
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class MultiplexSetSeqPanel extends ViewPanel {
   
	private Vector itsDataVector;
	/**
	 * Set number kept for callers through getSelectedSetNo and setSelectedSetNo; nothing else in
	 * the panel reads it.
	 */
	private int itsSelectedSetNo; 
	
	/**
	 * Text colours picked by setForegroundColor: green for the first two search statuses, orange
	 * for the fourth and maroon for the third.
	 */
	protected Color itsGreenColor = new Color(30, 150, 0);
	protected Color itsOrangeColor = new Color(255, 80, 0);
	protected Color itsMaroonColor = new Color(.75f, 0f, .30f);
	
    /**
     * Holds the text of the last column handled by updateImageToolTip; the header tooltips
     * actually shown are set on the renderer component in setHeaderToolTips.
     */
    protected String itsToolTipText = "";
    
    protected JTable itsRowHeaderTable;
	/**
	 * Must be true before initialize runs for the row-number table and its corner label to be
	 * built, because setScrollPaneHeaderProperty is called only from initialize.
	 */
	boolean isSerialNumTobeShown = false;
	
    protected JScrollPane itsScrollPane;
    
    protected Vector itsColNameVector;
    
    private TableColumn itsProbeColumn;

    public MultiplexSetSeqPanel(PDefaultTableModel aTableModel,Vector aColNameVector){
        super(aTableModel);
        // Stored before initialize because setColumnSize looks columns up by these names.
        itsColNameVector = aColNameVector;
        itsRowHeaderTable = new JTable (new PDefaultTableModel ());
        isSerialNumTobeShown = false;
        initialize();
    }

    /**************************************************************************  
      Function   :clearView
      Description:Clear the View.
    **************************************************************************/
    public void clearView(){
        itsTableModel.deleteAllRows();
    }
    /**
     * This method initializes the panel.
     */
    protected void initialize(){    
        
        itsTable.setModel(itsTableModel);
        
        JTableHeader header = itsTable.getTableHeader() ;
        // Only the height matters here: the header is given a preferred height of 20 pixels and
        // keeps its current width.
        Dimension size = new Dimension(header.getWidth(),20);
        header.setPreferredSize(size);
        
        /*** Implementation of Header ***/        
        ((PDefaultTableModel)itsTable.getModel()).setHeaderRenderer();
        // Must follow setHeaderRenderer, since setHeaderImages does nothing while the model has no
        // header renderer.
        setHeaderImages();            

        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        
        /*** For header ToolTips ***/
        header.addMouseMotionListener(new MouseMotionAdapter(){
            // Recomputed on each move so the header tooltip follows the column under the pointer.
            public void mouseMoved(MouseEvent e) {
                setHeaderToolTips(e);
            }            
        });
        
        itsScrollPane = new JScrollPane(itsTable);
        // Called once the scroll pane exists, since it may install the row header view and
        // upper-left corner on it.
        setScrollPaneHeaderProperty();
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        this.add(itsScrollPane, BorderLayout.WEST);   
        
        // Runs last, after the model's columns are in the table, because it finds them by name.
        setColumnSize();
    }
    /**
     * This method sets header Images to the headers
     */
    public void setHeaderImages(){            
        SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
        // Both names refer to the same renderer object, so images set through buttonRenderer apply
        // to the renderer installed on each column.
        SortButtonRenderer buttonRenderer =  renderer;
        if(buttonRenderer != null ){
            // Every column gets the renderer, but only indices 0 to 4 get images, given as up,
            // down and plain file names; column 0 has no plain image.
            for(int i=0 ; i < itsTable.getColumnCount() ; i++ ){
                itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
                switch (i) {
                case 0:
                    buttonRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
                    break;
                case 1:
                    buttonRenderer.setImages(i,"CaptureProbeUp.gif", "CaptureProbeDown.gif", "CaptureProbe.gif");
                    break;
                case 2:
                    buttonRenderer.setImages(i,"PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    break;
                case 3:                
                    buttonRenderer.setImages(i, "ASPEUp.gif", "ASPEDown.gif", "ASPE.gif");
                    break;
                case 4:                
                    buttonRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                }            
                itsTable.getTableHeader().repaint();
            }
        }                
    }    

    public void setColumnSize() {
        // The width of this text in the table font sizes the columns: columns 1 and 2 get one
        // copy's width and column 0 twice that, while columns 3 and 4 keep their default.
        String maxStr = "NOT FOUND";
        FontMetrics mets =itsTable.getFontMetrics(itsTable.getFont());
        String columnName = (String)itsColNameVector.get(1);
        // getColumn throws IllegalArgumentException when no column has this identifier, so
        // itsColNameVector needs at least three entries that match the table's column identifiers.
        TableColumn col = itsTable.getColumn(columnName);
        col.setPreferredWidth(mets.stringWidth(maxStr));
        
        columnName = (String)itsColNameVector.get(2);
        col = itsTable.getColumn(columnName);
        col.setPreferredWidth(mets.stringWidth(maxStr));

        columnName = (String)itsColNameVector.get(0);
        col = itsTable.getColumn(columnName);
        col.setPreferredWidth(mets.stringWidth(maxStr+maxStr));
    }
        
    /**
     * This method set header tooltip.
     */
    protected void setHeaderToolTips(MouseEvent e)
    {
        try{            
            SortButtonRenderer renderer = 
                    ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
            // columnAtPoint gives -1 when the pointer is outside every column, which falls to the
            // default case and clears the tooltip.
            int index = itsTable.columnAtPoint(e.getPoint()) ;
            // Row 0 and a null value are passed only to obtain the renderer's component for this
            // column; it must be a JButton, or the cast fails into the catch below.
            Component comp = renderer.getTableCellRendererComponent(itsTable,null, false,false, 0, index);
            JButton comp1 =(JButton)comp;
            switch (index) {
            case 0:  comp1.setToolTipText(MenuBundle.getValue("ACCESSION_LBL"));
                break;
            case 1:  comp1.setToolTipText(PPMenuBundle.getValue("TOOLTIP_CP_SEARCH_STATUS"));
                break;
            case 2:  comp1.setToolTipText(PPMenuBundle.getValue("TOOLTIP_PRIMER_SEARCH_STATUS"));
                break;
            case 3:  comp1.setToolTipText(PPMenuBundle.getValue("TOOLTIP_ASPE_SEARCH_STATUS"));
                break;
            case 4:  comp1.setToolTipText(PPMenuBundle.getValue("TOOLTIP_BLAST_SEARCH_STATUS"));
                break;
            default:comp1.setToolTipText("");
                break;
            }  
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        // Repaints even after an exception, so the header shows whatever tooltip was set.
        itsTable.getTableHeader().repaint();
    }

    /**
	 * This method update the images and tooltipText of header.
	 */
	public void updateImageToolTip() {
		// Unlike setHeaderImages, this reads the renderer straight from itsTableModel, and columns
		// 1 and 3 use the plain arrow images for up and down.
		SortButtonRenderer buttonRenderer = itsTableModel
				.getHeaderRenderer();
		if (buttonRenderer != null) {
			for (int i = 0; i < itsTable.getColumnCount(); i++) {
				itsTable.getColumnModel().getColumn(i).setHeaderRenderer(
						buttonRenderer);

				switch (i) {
				case 0:
					buttonRenderer.setImages(i,"ArrowUp.gif",
							"ArrowDown.gif",
									"");
					// Overwritten for each column, so after the loop itsToolTipText holds the text
					// of the highest column index from 0 to 4 that the table has.
					itsToolTipText = MenuBundle.getValue("ACCESSION_LBL");
					break;
				case 1:
					buttonRenderer.setImages(i, "ArrowUp.gif",
							"ArrowDown.gif",
							"CaptureProbe.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_CP_SEARCH_STATUS");
					break;
				case 2:
					buttonRenderer.setImages(i, "PrimerUp.gif",
							"PrimerDown.gif",
							"Primer.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_PRIMER_SEARCH_STATUS");
					break;

				case 3:
					buttonRenderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif",
							"ASPE.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_ASPE_SEARCH_STATUS");
					break;

				case 4:
					buttonRenderer.setImages(i, "BlastUp.gif", "BlastDown.gif",
							"Blast.gif");
					itsToolTipText = PPMenuBundle
							.getValue("TOOLTIP_BLAST_SEARCH_STATUS");
					break;

				} // end of switch
				itsTable.getTableHeader().repaint();
			}// end of for loop
		} // end of if
	}
    
    /**
     * This method add Header Tool Tip
     */
    protected void addToolTipToHeader(){        
        // Each call registers another header listener, in addition to the one initialize already
        // adds.
        itsTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter() {
                public void mouseMoved(MouseEvent e) {
                    setHeaderToolTips(e);
                }
            });
    }
    /**
     * This method add Tool Tip To Rows
     */
    protected void addTooltipToRows(){        
        itsTable.addMouseMotionListener(new MouseMotionAdapter() { 
            public void mouseMoved(MouseEvent e) { 
                // Both indices are view positions under the pointer and are passed unchanged to
                // getRowTooltip.
                int colIndex = itsTable.columnAtPoint(e.getPoint()); 
                int rowIndex = itsTable.rowAtPoint(e.getPoint()); 
                JLabel itsLbl = (JLabel) itsTable.getCellRenderer(rowIndex,colIndex).getTableCellRendererComponent(itsTable, null, false,false, rowIndex, colIndex); 
                // The base getRowTooltip returns null, which leaves the cell without a tooltip.
                itsLbl.setToolTipText(getRowTooltip(rowIndex,colIndex)); //has to be override by sub class
            } 
        });  
    }
    //override by subclass
    protected String getRowTooltip(int aRow,int aCol){
        // Subclasses return the tooltip text for a view row and column.
        return null;
    }
    /**
     * Sets the ScrollValue.
     */
    public void setScrollValue(int val){
        // Together with getScrollValue, this lets a caller read the vertical position and later
        // restore it.
        itsScrollPane.getVerticalScrollBar().setValue(val);
    }
    /**
     * Returns the ScrollValue.
     */
    public int getScrollValue(){        
        return itsScrollPane.getVerticalScrollBar().getValue();        
    }    
    /**
     *  Set Scroll Pane Header Property
     */
    private void setScrollPaneHeaderProperty(){
        if(isSerialNumTobeShown){
            setRowHeaderTableProperties();
            JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            // Sizes a column whose identifier is the empty string; JTable.getColumn throws if the
            // row header model has no such column.
            itsRowHeaderTable.getColumn("").setPreferredWidth(50);
            p.add(itsRowHeaderTable);
            // Wrapping the table in a left-aligned panel with no gaps keeps it at its preferred
            // size in the row header.
            itsScrollPane.setRowHeaderView(p);
            
            JLabel label = new JLabel(MenuBundle.getValue("SEQUENCE_INDEX_HEADER"), SwingConstants.CENTER);
            label.setToolTipText(MenuBundle.getValue("SEQUENCE_INDEX_TOOLTIP"));

            JPanel corner = new JPanel(new BorderLayout());
            corner.add(label, BorderLayout.CENTER);
            corner.setBorder(BorderFactory.createRaisedBevelBorder());
            
            // The corner label sits above the row numbers, next to the column header.
            itsScrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, corner);            
        }
    }    
    /**
     * Set RowHeader Table Properties
     */
    private void setRowHeaderTableProperties(){
        itsRowHeaderTable.setRowSelectionAllowed(false);
        // Disabled and not row-selectable so the row numbers act only as labels; the background is
        // copied from a new AWT Button.
        itsRowHeaderTable.setEnabled(false);
        itsRowHeaderTable.setBorder(BorderFactory.createRaisedBevelBorder());
        itsRowHeaderTable.setBackground(new Button("").getBackground());
    }      

    public void setFirstRowSelected(){
        // Needs at least one row, because JTable throws IllegalArgumentException when row 0 does
        // not exist.
        itsTable.setRowSelectionInterval(0, 0);
        itsTable.updateUI();
    }
    
    protected void setForegroundColor(Component aComp, int aRow, int aCol){
      
        // Only columns 1 to 3 are coloured by their status text; column 4 is always blue, and
        // column 0 or any higher column is black.
        if(aCol > 0 && aCol < 4){
            // Trimmed and compared ignoring case, so surrounding spaces and letter case do not
            // affect the match.
            String status = ((String)itsTableModel.getValueAt(aRow, aCol)).trim();
            int index = -1;
            // Entries are tried in the order 1, 2, 4, 3; a status that matches none keeps index -1
            // and falls to the blue default.
            if(status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[1]))
                index = 1;
            else if(status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[2]))
                index = 2;
            else if(status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[4]))
                index = 4;
            else if(status.equalsIgnoreCase(IAppParameters.SEARCH_STATUS[3]))
                index = 3;
            
            switch(index){
                case 1: aComp.setForeground(itsGreenColor);
                        break;
                case 2: aComp.setForeground(itsGreenColor);
                        break;
                case 4: aComp.setForeground(itsOrangeColor);
                        break;
                case 3: aComp.setForeground(itsMaroonColor);
                        break;
                case 0: aComp.setForeground(Color.black);
                        break;
                default: aComp.setForeground(Color.blue);
                        break;
            }

        }
        else if(aCol == 4)
            aComp.setForeground(Color.blue);
        else
            aComp.setForeground(Color.black);
    }

	public int getSelectedSetNo() {
		return itsSelectedSetNo;
	}

	public void setSelectedSetNo(int itsSelectedSetNo) {
		this.itsSelectedSetNo = itsSelectedSetNo;
	}

   
}
