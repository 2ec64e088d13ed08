/*
 * Shows the status of mux sets in the table inherited from SearchStatusPanel, with four known
 * columns: name, status, rating and search type. Every column gets the model's sort-button header
 * renderer; the status column gets TaqMan images and the other columns get arrows. The header
 * tooltip is set for whichever column the mouse is over. Status cells are coloured by their
 * quality label, search-type cells are blue, and the name column is sized to its header text.
 */
package com.braderen.oligoproject.multiplex.gui;

import com.braderen.common.general.data.Constants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.table.TableColumn;

public class MuxStatusPanel extends SearchStatusPanel
{ 
   /**
    * Column positions that the tooltip and colour switches test; they must match the table's
    * column order.
    */
   protected static final int       NAME_COL_INDEX     = 0;
   protected static final int       STATUS_COL_INDEX     = 1;
   protected static final int       RATING_COL_INDEX     = 2;
   protected static final int       SEARCHTYPE_COL_INDEX = 3;
  
   /**
    * Constructor for MuxStatusPanel.
    * 
    * @param model
    *           PDefaultTableModel
    */
   public MuxStatusPanel(PDefaultTableModel model)
   {
      super(model);
      this.addProbePopupMenu();
   }

   /**
    * One renderer taken from the model serves every column, and images are registered on it by
    * column index. Column 1 gets the TaqMan set images; every other column gets arrows with an
    * empty third image. The header is repainted so the new images show at once.
    */
   protected void setHeaderImages()
   {
      SortButtonRenderer renderer = ((PDefaultTableModel)itsTable.getModel())
            .getHeaderRenderer();
      
      for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
      {
         itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
         
         switch (i)
         {     
            case 1:
               renderer.setImages(i, "TaqmanUp.gif", "TaqmanDown.gif", "Taqman_Standard_Set.gif");
               break;
         
            default:
               renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
               
               break;
         }
      }

      itsTable.getTableHeader().repaint();
   }   
   
   /**
    * columnAtPoint returns -1 when the mouse is past the last column; getColumn then throws, the
    * exception is printed, and the header is still repainted.
    */
   protected void setHeaderToolTips(MouseEvent e)
   {      
      try
      {
         SortButtonRenderer renderer =
                            (SortButtonRenderer)((PDefaultTableModel)
                            itsTable.getModel()).getHeaderRenderer();
         
         int index = itsTable.columnAtPoint(e.getPoint());
   
         TableColumn column = itsTable.getColumnModel().getColumn(index);
   
         column.setHeaderRenderer(renderer);
         
         JButton btn = (JButton)(renderer.getTableCellRendererComponent(
                               itsTable, null, false, false, 0, index));
         
         switch(index)
         {
            case NAME_COL_INDEX:
               btn.setToolTipText(MenuBundle.getValue("SETNAME_TOOLTIP"));
               break;
            
            case STATUS_COL_INDEX:
               btn.setToolTipText(MenuBundle.getValue("SET_STATUS_TOOLTIP"));
               break;
               
            case RATING_COL_INDEX:
               btn.setToolTipText(MenuBundle.getValue("SETRATING_TOOLTIP"));
               break;
                           
            case SEARCHTYPE_COL_INDEX:
               btn.setToolTipText(MenuBundle.getValue("SEARCHTYPE_TOOLTIP"));
               break;
            
            // A column beyond the four known ones has its tooltip cleared.
            default:
                btn.setToolTipText(null);
            break;
         }
      }
      catch (Exception err)
      {         
         err.printStackTrace();    
      }   
      
      itsTable.getTableHeader().repaint();
   }
   
   protected void setForegroundColor(Component c, int row, int column)
   {
      // Only status cells are looked up. The label is cut at its first hyphen, so abc-1 becomes
      // abc. Arrays.binarySearch gives a correct index only if QUALITY_LABELS is sorted, and a
      // label that is not found gives a negative result, which falls to blue.
      if (column == STATUS_COL_INDEX)
      {
         String s = (String)itsTableModel.getValueAt(row, column);
         
         // indexOf gives -1 when there is no hyphen and 0 for a leading hyphen; in both cases the
         // whole string is kept.
         if (s.indexOf("-") > 0)
         {
            s = s.substring(0, s.indexOf("-"));
         }
         
         switch (Arrays.binarySearch(Constants.QUALITY_LABELS, s))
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
               c.setForeground(Color.blue);
               break;
         }
      }
      else if (column == SEARCHTYPE_COL_INDEX)
      {
         c.setForeground(Color.blue);
      }
      else
      {
         c.setForeground(Color.black);
      }
   }
   
   /**
    * Only the name column is sized: its width is the pixel width of its header label in the table
    * font plus 20. getColumn finds the column by header value and throws IllegalArgumentException
    * if no column has that label.
    */
   protected void setColumnSize()
   {
      FontMetrics fm = itsTable.getFontMetrics(itsTable.getFont());
      itsTable.getColumn(MenuBundle.getValue("SETNAME_LBL")).setPreferredWidth(
      fm.stringWidth(MenuBundle.getValue("SETNAME_LBL")) + 20);
   }
   
   
}
