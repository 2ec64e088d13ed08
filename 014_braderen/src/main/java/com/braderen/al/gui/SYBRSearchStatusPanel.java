/*
 * Sets the header images, header tooltips and status colors of a search-status table with a
 * LAMP_Search column at 1, BLAST at 2, SNP at 3 and template at 4. The constructor only passes its
 * arguments to SearchStatusPanel, which supplies the table, model and color fields used here;
 * header setup shares one renderer, and the color choice matches each status cell's text.
 */
package com.braderen.al.gui;

import com.braderen.al.ALMenuBundle;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.table.TableModel;

public class SYBRSearchStatusPanel extends SearchStatusPanel {
	
	public SYBRSearchStatusPanel(PDefaultTableModel tableModel, TableModel model, boolean isFromBlast) {
		super(tableModel, model, isFromBlast);
	}
	
    protected void setHeaderImages() {

        // All columns share the model's sort-button renderer; each case registers up, down and
        // plain images for its column index, and column 0 or any column after 4 gets arrows only.
        SortButtonRenderer sbr = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

        for ( int i = 0;  i < ((PDefaultTableModel)itsTable.getModel()).getColumnCount(); i++  ) {
        	
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(sbr);
            switch (i) {
            case 1:
            	sbr.setImages(i,
        		  "LAMP_Search_Up.gif",
        		  "LAMP_Search_Down.gif",
        		  "LAMP_Search.gif"
        		);
        	break;
            case 2:
                sbr.setImages(i,
              		  "BlastUp.gif",
              		  "BlastDown.gif",
              		  "Blast.gif");
        		break;
            case 3:
                sbr.setImages(i,
                  		  "SnpUp.gif",
                  		  "SnpDown.gif",
                  		  "Snp.gif"
                  		);
                break;
            case 4:
            	sbr.setImages(i,
               		  "TemplateUp.gif",
               		  "TemplateDown.gif",
               		  "Template.gif");
            	break;
            default:
                sbr.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
        		break;
            }
        } 
}
    
	protected void setHeaderToolTips(MouseEvent evt) {
        try {
            SortButtonRenderer sbr = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

            // The column under the mouse picks the tooltip, set on the shared renderer's button;
            // column 0 shows the accession tooltip and columns after 4 none.
            int index = itsTable.columnAtPoint(evt.getPoint());

            JButton btnObj =  (JButton)sbr.getTableCellRendererComponent(itsTable, null, false, false,0,index);

            switch (index) {
            case 0:
            	btnObj.setToolTipText(ALMenuBundle.getValue("ACC_NO_TOOLTIP"));
        		break;
            case 1:
            	btnObj.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
        		break;
            case 2:
            	btnObj.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
            	break;
            case 3:
                btnObj.setToolTipText(ALMenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
                break;
            case 4:
            	btnObj.setToolTipText(ALMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
            	break;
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
     * Colors cells of columns 1 to GUIConstants.TEMPLATE_COLUMN_INDEX by their trimmed status
     * text, case ignored; other columns are black. Cells in that range must be non-null Strings.
     */
    protected void setForegroundColor(Component component, int row, int colIndex){
    	
    	if((colIndex > 0) && (colIndex <= GUIConstants.TEMPLATE_COLUMN_INDEX)){
    		
    		String status = (String)itsTableModel.getValueAt(row, colIndex);
    		
    		status = status.trim();

    		int startIndex = -1;
    		
    		// This panel's mapping: labelNames 1, 9 or 6 give code 1; 2, 10 or 7 give 2; 4, 11 or
    		// 8 give 4; and 3 gives 3. The tests run in this order, so the first match wins.
    		if(status.equalsIgnoreCase(PrimerConstants.labelNames[1]) || status.equalsIgnoreCase(PrimerConstants.labelNames[9])
    				|| status.equalsIgnoreCase(PrimerConstants.labelNames[6])){
    			startIndex = 1;
    		}
    		else if(status.equalsIgnoreCase(PrimerConstants.labelNames[2]) || status.equalsIgnoreCase(PrimerConstants.labelNames[10])
    				|| status.equalsIgnoreCase(PrimerConstants.labelNames[7])){
    			startIndex = 2;
    		}
    		else if(status.equalsIgnoreCase(PrimerConstants.labelNames[4]) || status.equalsIgnoreCase(PrimerConstants.labelNames[11])
    				|| status.equalsIgnoreCase(PrimerConstants.labelNames[8])){
    			startIndex = 4;
    		}    		
    		else if (status.equalsIgnoreCase(PrimerConstants.labelNames[3])){
    			startIndex = 3;
    		}
    		
		    // Codes 1 and 2 are green, 3 maroon, 4 orange and unmatched text (-1) blue; e.g. a
		    // cell equal to labelNames[11] ignoring case is orange.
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

   /**
    * Left empty, so this panel sets no column widths of its own.
    */
   protected void setColumnSize() {
    	
	}

}
