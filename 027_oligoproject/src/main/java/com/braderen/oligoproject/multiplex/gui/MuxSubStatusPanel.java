/*
 * Shows per-sequence statuses inside a mux set in the table inherited from ViewPanel, with columns
 * for accession, TaqMan status, primer status and reference gene. The constructor passes the
 * header to the model's addHeaderListener and wraps the table in a scroll pane that fills the
 * panel. init then fixes a 20-pixel header height, registers renderer images, allows
 * multiple-interval selection and adds a header mouse-motion listener for tooltips. TaqMan and
 * primer status cells are coloured by the index of their text in the quality labels, and every
 * other cell is black.
 */
package com.braderen.oligoproject.multiplex.gui;

import com.braderen.common.general.data.Constants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

public class MuxSubStatusPanel extends ViewPanel
{
   /**
    * Status-cell colours used by setForegroundColor: green for quality indices 1 and 2, maroon for
    * index 3 and for unmatched labels, orange for index 4.
    */
   protected Color itsGreenColor  = new Color(30, 150, 0);
   protected Color itsOrangeColor = new Color(255, 80, 0);
   protected Color itsMaroonColor = new Color(0.75f, 0.0f, 0.3f);

   /**
    * Column positions that the tooltip and colour switches test; they must match the table's
    * column order.
    */
   protected static final int       ACCNO_COL_INDEX     = 0;
   protected static final int       TAQMAN_STATUS_COL_INDEX     = 1;
   protected static final int       PRIMER_STATUS_COL_INDEX     = 2;
   protected static final int       REFGENE_STATUS_COL_INDEX = 3;

   protected JScrollPane itsScrollPane;  
   protected Vector itsColNameVector;
   
   

   /**
    * Constructor for MuxSubStatusPanel.
    *
    * @param tableModel PDefaultTableModel
    */
   public MuxSubStatusPanel(PDefaultTableModel tableModel)
   {
      super(tableModel);
 
      JTableHeader header = itsTable.getTableHeader();

      itsTableModel.addHeaderListener(header);
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      itsScrollPane = new JScrollPane(this.itsTable);
      this.add(itsScrollPane);

      init();
   }

   /**
    * Runs at the end of the constructor, after the table is already inside the scroll pane. The
    * header keeps its preferred width while its height is fixed at 20 pixels.
    */
   protected void init()
   {
      JTableHeader header = itsTable.getTableHeader();
      Dimension dim = header.getPreferredSize();
      int width = dim.width;

      
      header.setPreferredSize(new Dimension(width, 20));
      setHeaderImages();
      itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

      // Used for displaying the tooltip
      header.addMouseMotionListener(new HeaderToolTipMouseMotionListener(this));   
   }
   
   /**
    * One renderer taken from the model serves every column. Column 1 gets TaqMan images and column
    * 2 gets primer images, each with a third image, while other columns get arrows. The header
    * repaints to show them.
    */
   public void setHeaderImages()
   {
      SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel())
            .getHeaderRenderer();
      
      for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
      {
         itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

         switch (i)
         {
            case 1:
               renderer.setImages(i, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman.gif");
               break;
            
            case 2:
               renderer.setImages(i, "PrimerUp.gif", "PrimerDown.gif", "Primer.gif");
               break;
         
            default:   
               renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");                
               break;
         }
      } 

      itsTable.getTableHeader().repaint();              
   }
   
    /**
     * This version does not reinstall the renderer on the column first, and an unknown column
     * leaves the previous tooltip in place. Any exception is printed, and the header still
     * repaints.
     */
    protected void setHeaderToolTips(MouseEvent e)
    {
        try
        {
          SortButtonRenderer renderer = 
                             (SortButtonRenderer)((PDefaultTableModel)
                             itsTable.getModel()).getHeaderRenderer();
    
          int index = itsTable.columnAtPoint(e.getPoint());
    
          JButton btn = (JButton)(renderer.getTableCellRendererComponent(
                               itsTable, null, false, 
                               false, 0, index));
    
          switch(index)
          {
             case ACCNO_COL_INDEX:
                btn.setToolTipText(MenuBundle.getValue("ACCESSION_TOOLTIP"));
             break;
             
             case   TAQMAN_STATUS_COL_INDEX:
                btn.setToolTipText(MenuBundle.getValue("MUX_TAQMAN_TOOLTIP"));
             break;
             
             case   PRIMER_STATUS_COL_INDEX:
                btn.setToolTipText(MenuBundle.getValue("MUX_PRIMER_TOOLTIP"));
             break;
             
             case   REFGENE_STATUS_COL_INDEX:
               btn.setToolTipText(MenuBundle.getValue("REFGENE_TOOLTIP"));
            break;
            
            default:
            break;
          }
        }
        catch(Exception err)
        {
           err.printStackTrace();
        }
        
        itsTable.getTableHeader().repaint();
    }

   /**
    * Only the TaqMan and primer status columns are looked up in QUALITY_LABELS, which must be
    * sorted for binarySearch. The whole cell text is used without cutting at a hyphen, and text
    * that is not found gets maroon.
    */
   protected void setForegroundColor(Component c, int row, int column)
   {
      if (column == TAQMAN_STATUS_COL_INDEX || column == PRIMER_STATUS_COL_INDEX)
      {
         switch (Arrays.binarySearch(Constants.QUALITY_LABELS, (String)itsTableModel
               .getValueAt(row, column)))
         {
            case 0:
               c.setForeground(Color.black);
               break;

            case 1:
               c.setForeground(itsGreenColor);
               break;

            case 2:
               c.setForeground(itsGreenColor);
               break;

            case 3:
               c.setForeground(itsMaroonColor);
               break;

            case 4:
               c.setForeground(itsOrangeColor);
               break;

            default:
               c.setForeground(itsMaroonColor);
               break;
         }
      }      
      else   
      {
         c.setForeground(Color.black);
      }
   }

   /**
    * Acts only when the table has exactly four columns. It then finds the reference gene column by
    * its header label and sets its width to a fixed 125 pixels, whatever the font.
    */
   public void setColumnSize()
   { 
      if (itsTable.getColumnCount() == 4)
      {
         String colName = MenuBundle.getValue("REFERENCEGENE_LBL");
   
         FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
         fm.stringWidth(colName);

         itsTable.getColumn(colName).setPreferredWidth(125);         
      }
   }
}
