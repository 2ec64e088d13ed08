/*
 * Sets the header images, header tooltips and cell colors of a search-status table whose columns
 * are, in order, accession number, PAM array probe search, BLAST, mutation and template. The
 * constructor only passes its arguments to SearchStatusPanel, and the table, model, tooltip text
 * and color fields used here come from that class. setHeaderImages and updateImageToolTip give all
 * columns one shared sort-button renderer and pick its images per column, setHeaderToolTips sets a
 * tooltip for the column under the mouse, and setForegroundColor colors status cells by matching
 * their text.
 */
package com.braderen.al.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;
import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableModel;

public class PamArraySearchStatusPanel extends SearchStatusPanel {

    /**
     * Column indexes used by every switch below; the header images, tooltips and colors all assume
     * this column order.
     */
    public final static int ACCNNO_COLUMN_INDEX = 0;
    public final static int PAMARRAY_PROBE_COLUMN_INDEX = 1;
    public final static int BLAST_COLUMN_INDEX = 2;
    public final static int MUTATION_COLUMN_INDEX = 3;
    public final static int TEMPLATE_COLUMN_INDEX = 4;
  
	public PamArraySearchStatusPanel(PDefaultTableModel tableModel, TableModel model, boolean isFromBlast) {
		super(tableModel, model, isFromBlast);
	}

    protected void setHeaderImages() {

        // One renderer, taken from the model, serves every column; images are registered on it per
        // column index as up, down and plain.
        SortButtonRenderer sbr = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

        for ( int i = 0;  i < ((PDefaultTableModel)itsTable.getModel()).getColumnCount(); i++  ) {
        	
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(sbr);
            switch (i) {
            case PAMARRAY_PROBE_COLUMN_INDEX:
            	sbr.setImages(i,
        		  "PamArrayDProbesUp.gif",
        		  "PamArrayDProbesDown.gif",
        		  "PamArrayDProbes.gif"
        		);
        	break;
            case BLAST_COLUMN_INDEX:
                sbr.setImages(i,
              		  "BlastUp.gif",
              		  "BlastDown.gif",
              		  "Blast.gif");
        		break;
            case MUTATION_COLUMN_INDEX:
                sbr.setImages(i,
                  		  "SelectMutationUp.gif",
                  		  "SelectMutationDown.gif",
                  		  "SelectMutation.gif"
                  		);
                break;
            case TEMPLATE_COLUMN_INDEX:
            	sbr.setImages(i,
               		  "TemplateUp.gif",
               		  "TemplateDown.gif",
               		  "Template.gif");
            	break;
            // Column 0 and any column after 4 get only the sort arrows, with an empty plain image.
            default:
                sbr.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
        		break;
            }
        } 
}
    
    /**
     * Overridden with an empty body, so this panel sets no column widths of its own.
     */
    protected void setColumnSize() {
    	
    }

	protected void setHeaderToolTips(MouseEvent evt) {
        try {
            SortButtonRenderer sbr = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

            // The column under the pointer picks the tooltip text, which is set on the shared
            // renderer's button for that column.
            int index = itsTable.columnAtPoint(evt.getPoint());

            JButton btnObj =  (JButton)sbr.getTableCellRendererComponent(itsTable, null, false, false,0,index);

            switch (index) {
            case ACCNNO_COLUMN_INDEX:
                    btnObj.setToolTipText(PamArrayBundle.getValue("ACC_NO_TOOLTIP"));
            	break;
            case PAMARRAY_PROBE_COLUMN_INDEX:
            	 btnObj.setToolTipText(MenuBundle.getValue("PAMARRAY_SEARCH_TOOLTIP"));
        		break;
            case BLAST_COLUMN_INDEX:
            	  btnObj.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
            	break;
            case MUTATION_COLUMN_INDEX:
          	  btnObj.setToolTipText(MenuBundle.getValue("MUTATION_INFO_TOOLTIP"));
              	break;
            case TEMPLATE_COLUMN_INDEX:
          	  btnObj.setToolTipText(PamArrayBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
            	break;
            // Columns after 4 get no tooltip.
            default:
            	btnObj.setToolTipText(null);
        		break;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

   	 /**
   	  * Reapplies the images of setHeaderImages, but through itsTableModel's renderer and the
   	  * table's view column count. itsToolTipText is overwritten on every pass, so after the loop
   	  * it holds the last column's text: with five columns, the template tooltip.
   	  */
   	 public void updateImageToolTip() {
 
   	        SortButtonRenderer sbr = (SortButtonRenderer)itsTableModel.getHeaderRenderer();
   	        
   	        for ( int i = 0;  i < itsTable.getColumnCount(); i++  ) {
   	            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(sbr);
   	            switch (i) {
   	            case PAMARRAY_PROBE_COLUMN_INDEX:
   	                sbr.setImages(i,
                  		  "PamArrayDProbesUp.gif",
                  		  "PamArrayDProbesDown.gif",
                  		  "PamArrayDProbes.gif"
                  		);
   	            	itsToolTipText = MenuBundle.getValue("PAMARRAY_SEARCH_TOOLTIP");
   	        		break;
   	            case BLAST_COLUMN_INDEX:
   	                sbr.setImages(i,
                		  "BlastUp.gif",
                		  "BlastDown.gif",
                  		  "Blast.gif"
                  		  );
   	            	itsToolTipText = MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
   	        		break;
   	            case MUTATION_COLUMN_INDEX:
   	                sbr.setImages(i,
                    		  "SelectMutationUp.gif",
                    		  "SelectMutationDown.gif",
                    		  "SelectMutation.gif"
                    		);
   	            	itsToolTipText = MenuBundle.getValue("MUTATION_INFO_TOOLTIP");
   	                break;
   	            case TEMPLATE_COLUMN_INDEX:
   	                sbr.setImages(i,
                  		  "TemplateUp.gif",
                  		  "TemplateDown.gif",
                  		  "Template.gif");
    	            itsToolTipText = PamArrayBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");               
   	            	break;
   	            // Here column 0 falls to the default case and gets the accession-number tooltip.
   	            default:
   	                sbr.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
   	                itsToolTipText = PamArrayBundle.getValue("ACC_NO_TOOLTIP");
   	        		break;
   	            }

               // The header is repainted so the new images show at once.
               itsTable.getTableHeader().repaint();
   	        } 
    }
   
    /**
     * Only columns 1 to GUIConstants.TEMPLATE_COLUMN_INDEX are colored by content; column 0 and
     * later columns are black. Cells in that range must hold non-null Strings, since the value is
     * cast and trimmed.
     */
    protected void setForegroundColor(Component component, int row, int colIndex){
    	
    	if((colIndex > 0) && (colIndex <= GUIConstants.TEMPLATE_COLUMN_INDEX)){
    		
    		String status = (String)itsTableModel.getValueAt(row, colIndex);
    		
    		status = status.trim();

    		// The trimmed status is compared without case and mapped to a code: labelNames 14 or
    		// 17 give 1, 15 or 18 give 2, 16 or 19 give 4, entry 3 gives 3, and anything else
    		// stays -1.
    		int startIndex = -1;
    		
    		if(status.equalsIgnoreCase(PrimerConstants.labelNames[14]) || status.equalsIgnoreCase(PrimerConstants.labelNames[17])){
    			startIndex = 1;
    		}
    		else if(status.equalsIgnoreCase(PrimerConstants.labelNames[15]) || status.equalsIgnoreCase(PrimerConstants.labelNames[18])){
    			startIndex = 2;
    		}
    		else if(status.equalsIgnoreCase(PrimerConstants.labelNames[16]) || status.equalsIgnoreCase(PrimerConstants.labelNames[19])){
    			startIndex = 4;
    		}    		
    		else if (status.equalsIgnoreCase(PrimerConstants.labelNames[3])){
    			startIndex = 3;
    		}

		    // Codes 1 and 2 both give green, 3 maroon, 4 orange and -1 blue; e.g. a cell holding
		    // labelNames[16] with extra spaces is orange.
		    switch(startIndex){
		    case 0:
		        component.setForeground(Color.black);
		        break;
		    case 1:
			    	component.setForeground(itsGreenColor);
			        break;
		    case 2:
			    	component.setForeground(itsGreenColor);
			        break;
		    case 3:
		    		component.setForeground(itsMaroonColor);
		    		break;
		    case 4:
		    		component.setForeground(itsOrangeColor);
		    		break;
		    default:
			        component.setForeground(Color.blue);
			        break;
    		}
    	}
    	else
    		component.setForeground(Color.black);
    }
}
