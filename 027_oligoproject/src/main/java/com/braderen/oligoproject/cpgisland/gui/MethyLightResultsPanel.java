/*
 * Shows methylation primer search results in a sortable, single-selection table below a title
 * label. The table subclass built in init rewrites the BLAST status text and triggers
 * strand-column resizing while cells are read. It also colors each cell through setForegroundColor
 * before the cell is rendered. Every header cell uses the model's shared SortButtonRenderer with
 * per-column images, and setHeaderToolTips sets the tooltip for the header column under the mouse.
 */
package com.braderen.oligoproject.cpgisland.gui;

import com.braderen.common.general.data.Constants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Displays the results of a methylation primer search in a table format.
 */
public class MethyLightResultsPanel extends ViewPanel
{
    /**
     * Colors that setForegroundColor chooses among for quality labels.
     */
    protected Color itsGreenColor = new Color(30, 150, 0); //green color for foreground text
    protected Color itsOrangeColor = new Color(255, 80, 0); //orange color for foreground text 
    protected Color itsMaroonColor = new Color(0.75F, 0.0F, 0.3F); //maroon color for foreground text    
    /**
     * Column positions in the model. setHeaderImages, setHeaderToolTips and setForegroundColor all
     * switch on them, so they must follow the model's column order.
     */
    protected static final int STRAND_COL_INDEX = 0; 
    protected static final int PRIMER_STATUS_COL_INDEX = 1;
    protected static final int PROBE_STATUS_COL_INDEX = 2;
    protected static final int BLAST_STATUS_COL_INDEX = 3;
    protected static final int TEMPLATE_STATUS_COL_INDEX = 4;
    protected JScrollPane itsScrollPane;
    protected Vector itsColNameVector;
    JLabel itsMethyLightResultLabel;
    
    /**
     * Contruct a new panel with a table model.
     * @param model Table Model.
     */
    public MethyLightResultsPanel(PDefaultTableModel model)
    {
        super(model);        
        // itsTable and itsTableModel come from ViewPanel. init below assigns itsTable a new table
        // built on the same model.
        JTableHeader tempHeader = itsTable.getTableHeader();
        itsTableModel.addHeaderListener(tempHeader);
        init();
        // Under BoxLayout the BorderLayout constraints passed to add have no effect. The label row
        // and the scroll pane stack top to bottom in the order they are added.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        itsScrollPane = new JScrollPane(itsTable);
        JPanel containPanel = new JPanel();
        containPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        containPanel.add(itsMethyLightResultLabel);
        
        add(containPanel, BorderLayout.NORTH);
        add(itsScrollPane, BorderLayout.CENTER);        
    }
    
    /**
     * Initialize components.
     */
    protected void init()
    {
        itsTable = new JTable(itsTableModel) 
        {           
            public Object getValueAt(int row, int col)
            {    
                // Column 3 is BLAST status. The stored text is shown unchanged only when it equals
                // QUALITY_LABELS[3] or QUALITY_LABELS[0]; any other value is displayed as an
                // underlined Complete. The cell must hold a String.
                if(col == 3)
                {
                    String temp = (String)super.getValueAt(row, col);
                    
                    if(temp.equals(Constants.QUALITY_LABELS[3]) || temp.equals(Constants.QUALITY_LABELS[0]))
                    {
                        return temp;
                    }
                    else
                    {
                        return "<HTML><U>Complete</U></HTML>";
                    }
                }
                else if(col == 0)
                {
                    // Reading any strand cell re-applies the strand column width, so the width is
                    // set again each time that column's cells are read.
                    setColumnSize();
                }
                return super.getValueAt(row, col);
            }
                     
            //Override JTable's getCellRenderer so we can set the text color for each cell.
            public TableCellRenderer getCellRenderer(int row, int column) 
            {
                // The component is fetched with a null value only to color it; JTable then asks
                // the same shared renderer for the real cell. Swing's DefaultTableCellRenderer
                // keeps a color passed to setForeground as its unselected foreground, so that
                // color carries into the real call.
                TableCellRenderer tempRenderer = getDefaultRenderer(getColumnClass(column));
                Component tempComponent = tempRenderer.getTableCellRendererComponent(this, null, false, false, row, column);
                setForegroundColor(tempComponent, row, column);
                return tempRenderer;
            }           
        };        
        itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        itsTable.getTableHeader().setReorderingAllowed(false);
                
        JTableHeader tempHeader = itsTable.getTableHeader();
        Dimension headerDim = tempHeader.getPreferredSize();
        // The header height is fixed at 20 pixels to fit the header images, keeping the width
        // Swing computed.
        int headerHeight = 20;//picture height
        tempHeader.setPreferredSize(new Dimension(headerDim.width, headerHeight));
        setHeaderImages();        
        tempHeader.addMouseMotionListener(new MethyLightResultsPanelMouseMotionListener(this));   
        itsMethyLightResultLabel = new JLabel(MenuBundle.getValue("METHYLIGHT_RESULTS_LBL"));
    }
    
    /**
     * Sets the images for each of the headers.
     */
    public void setHeaderImages()
    {
        // One renderer instance serves every header, and setImages is keyed by column index, so
        // each column keeps its own images. The cast assumes the model's header renderer is a
        // SortButtonRenderer.
        TableCellRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
        for(int i = 0; i < itsTable.getModel().getColumnCount(); i++)
        {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
            
            switch(i)
            {    
                case PRIMER_STATUS_COL_INDEX:
                {
                    ((SortButtonRenderer)headerRenderer).setImages(i, "MethylTaqmanUp.gif", "MethylTaqmanDown.gif", "MethylTaqman.gif");
                    break;
                }
                case PROBE_STATUS_COL_INDEX:
                {
                    ((SortButtonRenderer)headerRenderer).setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
                    break;
                }                                
                case BLAST_STATUS_COL_INDEX:
                {
                    ((SortButtonRenderer)headerRenderer).setImages(i, "BlastUp.gif", "BlastDown.gif", "Blast.gif");
                    break;
                }         
                case TEMPLATE_STATUS_COL_INDEX:
                {
                    ((SortButtonRenderer)headerRenderer).setImages(i, "TemplateUp.gif", "TemplateDown.gif", "Template.gif");
                    break;
                }
                // The strand column, and any column past the template column, get plain up and
                // down arrows and no third image.
                default:
                {
                    ((SortButtonRenderer)headerRenderer).setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");                    
                    break;
                }
            }
        }
        itsTable.getTableHeader().repaint();
    }
    
    /**
     * Set the tool tips for the headers. Whenever the mouse moves over the headers, the specific tooltip associated with that header is displayed.
     * @param e MouseEvent Contains a reference to the MouseEvent.
     */
    protected void setHeaderToolTips(MouseEvent e)
    {        
        try
        {
            TableCellRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
            // columnAtPoint returns -1 when the pointer is past the last column. No case matches
            // then, and the template column has no case either, so neither gets a tooltip set
            // here.
            int jcoulmn = itsTable.columnAtPoint(e.getPoint());            
            // The header renderer is shared, so setting the tooltip on its component changes what
            // the repainted header shows.
            JButton compo = (JButton)headerRenderer.getTableCellRendererComponent(itsTable, null, false, false, 0, jcoulmn);
           
            switch(jcoulmn)
            {
                case STRAND_COL_INDEX: 
                {
                    compo.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_TOOLTIP")); 
                    break;
                }
                case PRIMER_STATUS_COL_INDEX: 
                {
                    compo.setToolTipText(MenuBundle.getValue("METHYLIGHT_SEARCH_TOOLTIP"));
                    break;
                }
                case PROBE_STATUS_COL_INDEX: 
                {
                    compo.setToolTipText(MenuBundle.getValue("MUX_PRIMER_TOOLTIP")); 
                    break;
                }
                case BLAST_STATUS_COL_INDEX:
                {
                    compo.setToolTipText(MenuBundle.getValue("REFGENE_TOOLTIP")); 
                    break;
                }                
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
         }
        itsTable.getTableHeader().repaint();
    }
    
    /**
     * Sets the foreground color for a given cell.  The selected cell is given the appropiate color depending on the status of the cell.
     * @param component Table cell.
     * @param row Row index position.
     * @param col Column index position.
     */
    protected void setForegroundColor(Component component, int row, int col)
    {
        switch(col)
        {
            case PRIMER_STATUS_COL_INDEX: 
            case PROBE_STATUS_COL_INDEX: 
            {
                // binarySearch gives a defined index only if QUALITY_LABELS is sorted. A label
                // that is not found yields a negative number and falls to the default maroon, and
                // indexes 1 and 2 both map to green.
                int color = Arrays.binarySearch(Constants.QUALITY_LABELS, (String)itsTableModel.getValueAt(row,col));
            
                switch(color)
                {
                    case 0:
                    {
                        component.setForeground(Color.black);
                        break;
                    }
                    case 1:
                    {
                        component.setForeground(itsGreenColor);
                        break;
                    }
                    case 2:
                    {
                        component.setForeground(itsGreenColor);
                        break;
                    }
                    case 3:
                    {
                        component.setForeground(itsMaroonColor);
                        break;
                    }
                    case 4:
                    {
                        component.setForeground(itsOrangeColor);
                        break;
                    }          
                    default:
                    {
                        component.setForeground(itsMaroonColor);
                        break;
                    }
                }
                break;
            }
            // BLAST status text is always blue, which goes with the underlined text getValueAt
            // shows for that column.
            case BLAST_STATUS_COL_INDEX:
            {
                component.setForeground(Color.blue);
                break;
            }
            default:
            {
                component.setForeground(Color.black);
                break;
            }
        }
    }
    
    /**
     * Set the column size.
     */
    public  void setColumnSize()
    {
        // The width is the pixel width of the UM_ANTI_SENSE text in the table's font. getColumn
        // looks the column up by its header title and throws IllegalArgumentException if no column
        // has that identifier.
        int len = itsTable.getFontMetrics(itsTable.getFont()).stringWidth(MenuBundle.getValue("UM_ANTI_SENSE"));
        itsTable.getColumn(MenuBundle.getValue("METHYLIGHT_SEQ_TYPE_HEADER_TITLE")).setPreferredWidth(len);
    }
    
    /**
     * Returns the title label created in init, so callers can change its text.
     */
    public JLabel getMethyLightResultLable()
    {
        return itsMethyLightResultLabel;
    }
}
