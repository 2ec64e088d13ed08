/*
 * Sets up the search status table's header and cell colors. Every column header gets the shared
 * sort renderer with its own up, down and plain icons. The header tooltip is chosen from the
 * column under the mouse and, for column 2, from itsAppMode. Status cells are colored by matching
 * their text against PrimerConstants.labelNames. updateImageToolTip swaps the mode's column icons
 * and tooltip text and repaints the header so the change shows.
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

/**
 * SearchStatusPanel for probe primer blast
 */
public class ALSearchStatusPanel extends SearchStatusPanel {
	
	public ALSearchStatusPanel(PDefaultTableModel tableModel, 
							 TableModel extraTableModel, boolean isPrimerDesign) {
		super(tableModel, extraTableModel, isPrimerDesign);
	}
	
	/**
	 * One renderer instance serves every header, and setImages stores icons per column index, so
	 * the case for column i decides that column's icons. Column 2 starts with the beacon icons and
	 * sets itsToolTipText to the beacon text.
	 */
	protected void setHeaderImages() {  
  	  //store the image icons
  	  SortButtonRenderer sortRenderer = 
  	     ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
  	  for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
  	     //get the column from the table column model and 
  	     //set the renderer to column
        itsTable.getColumnModel().getColumn(i).setHeaderRenderer(sortRenderer);
        
        switch(i) {
            case 1:
                sortRenderer.setImages(i, "PrimerUp.gif","PrimerDown.gif", "Primer.gif");           
                break;
            case 2:
                    sortRenderer.setImages(i, "BeaconUp.gif","BeaconDown.gif", "Beacon.gif");
                    itsToolTipText =  MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");                    
                break;                               
            case 3:
                sortRenderer.setImages(i, "BlastUp.gif","BlastDown.gif", "Blast.gif");
                
                break;
            case 4:
                    sortRenderer.setImages(i, "SnpUp.gif","SnpDown.gif", "Snp.gif");               
                break;
            case 5:
                sortRenderer.setImages(i, "TemplateUp.gif","TemplateDown.gif", "Template.gif");   
                break;
            // Column 0 and columns 6 onward get plain arrows and an empty base icon name.
            default:
                sortRenderer.setImages(i, "ArrowUp.gif","ArrowDown.gif", ""); 
                
                break;
             }  	     
  	  }
  } //end of setHeaderImages
  
  
	  /**
     * to set ToolTip for Header
     * @param me mouseEvent
     */
    protected void setHeaderToolTips(MouseEvent me) {
        // The tooltip is set on the component the shared renderer returns for the hovered column,
        // so that component must be a JButton. A ClassCastException or any other failure is
        // printed, and the tooltip is left as it was.
        try {
            SortButtonRenderer headerRenderer =
            ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();

            // columnAtPoint returns -1 outside any column, which falls to the default case and
            // clears the tooltip.
            int col = itsTable.columnAtPoint(me.getPoint());
            JButton comp = (JButton) headerRenderer.getTableCellRendererComponent(
                itsTable, null, false, false, 0, col);

            switch (col) {
                case 0:
                		
                		comp.setToolTipText(ALMenuBundle.getValue("ACC_NO_TOOLTIP"));
                    break;
                    
                case 1:
                    comp.setToolTipText(MenuBundle.getValue("PRIMER_SEARCH_TOOLTIP"));
                    break;
                 case 2:
                        // Column 2 picks its bundle key from itsAppMode: 1 uses
                        // TAQMAN_SEARCH_TOOLTIP, 0 BEACON_SEARCH_TOOLTIP, 3
                        // ALPHASCREEN_SEARCH_TOOLTIP, 2 PROBE_SEARCH_TOOLTIP, and any other mode
                        // FRET_SEARCH_TOOLTIP.
                        if(itsAppMode == 1) {
                            comp.setToolTipText(MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP"));
                        }
                        else if(itsAppMode == 0) {
                            comp.setToolTipText(MenuBundle.getValue("BEACON_SEARCH_TOOLTIP"));                            
                        }  
                        else if(itsAppMode == 3) {                         
                            comp.setToolTipText(ALMenuBundle.getValue("ALPHASCREEN_SEARCH_TOOLTIP"));
                        }
                         else if(itsAppMode == 2) {                         
                            comp.setToolTipText(ALMenuBundle.getValue("PROBE_SEARCH_TOOLTIP"));
                        }                              
                        else {
                            comp.setToolTipText(ALMenuBundle.getValue("FRET_SEARCH_TOOLTIP"));
                        }
                    break;                
                case 3:
                   
                    comp.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
                    
                    break; 
                	case 4:
                
                    comp.setToolTipText(ALMenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
                    break;
                case 5:
                    comp.setToolTipText(ALMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
                    break;
                default:
                    comp.setToolTipText(null);
                    break;
            }

        }

        catch (Exception ex) {
             ex.printStackTrace();
        }
    } //end of setHeaderTooltips
	
  /**
   * updates the image tool tip
   */
	 public void updateImageToolTip() {
  	   //get the table model and the current renderer and set the new icons
  	   SortButtonRenderer headerRenderer = itsTableModel.getHeaderRenderer(); 
       // Each mode updates only its own column through the GUIConstants index. Modes outside 0 to
       // 4 change nothing but still repaint.
       if(itsAppMode==0) {
       	  headerRenderer.setImages(GUIConstants.BEACON_COLUMN_INDEX, 
       	  		"BeaconUp.gif","BeaconDown.gif","Beacon.gif");
       	  itsToolTipText = MenuBundle.getValue("BEACON_SEARCH_TOOLTIP");
       }
       else if(itsAppMode==1) {
          headerRenderer.setImages(GUIConstants.TAQMAN_COLUMN_INDEX, 
          	"TaqmanUp.gif","TaqmanDown.gif","Taqman.gif");
          itsToolTipText = MenuBundle.getValue("TAQMAN_SEARCH_TOOLTIP");
       }
       else if(itsAppMode==3) {
       	 headerRenderer.setImages(GUIConstants.ALPHA_PROBE_COL_INDEX, 
       	 	"AlphaProbeUp.gif","AlphaProbeDown.gif","AlphaProbe.gif");
       	 itsToolTipText = ALMenuBundle.getValue("ALPHASCREEN_SEARCH_TOOLTIP");
       }
       else if(itsAppMode==4) {
         headerRenderer.setImages(GUIConstants.FRET_COLUMN_INDEX, 
         	"FretUp.gif","FretDown.gif","Fret.gif");
         itsToolTipText = ALMenuBundle.getValue("FRET_SEARCH_TOOLTIP");
       }
       else if(itsAppMode==2) {
       	 headerRenderer.setImages(GUIConstants.PROBE_COLUMN_INDEX, 
       	 	"ProbeUp.gif","ProbeDown.gif","Probe.gif");
       	 itsToolTipText = ALMenuBundle.getValue("PROBE_SEARCH_TOOLTIP");
       }
       // The header has to be repainted for the new icons to appear.
       itsTable.getTableHeader().repaint();    //reset the header            
        
  } //end of updateImageToolTip
  
     protected void setForegroundColor(Component comp, int row, int column) {
    // Only columns 1 through TEMPLATE_COLUMN_INDEX are colored by status; column 0 and later
    // columns are drawn black.
    if(column > 0 && column <= GUIConstants.TEMPLATE_COLUMN_INDEX) { //primer info column
        // The status text is trimmed and then compared ignoring case.
        String status = ((String)itsTableModel.getValueAt(row, column)).trim();
        int colorIndex = -1;
        // Labels 1, 9 and 6 map to index 1 and labels 2, 10 and 7 to index 2, both green; labels
        // 4, 11 and 8 give orange and label 3 maroon. For example, a status equal to
        // labelNames[10] sets index 2 and is drawn green, while text matching no label keeps -1
        // and is drawn blue.
        if(status.equalsIgnoreCase(PrimerConstants.labelNames[1]) 
        	|| status.equalsIgnoreCase(PrimerConstants.labelNames[9]) 
        	|| status.equalsIgnoreCase(PrimerConstants.labelNames[6]) ) {  //green
            colorIndex = 1;
        }else if(status.equalsIgnoreCase(PrimerConstants.labelNames[2]) 
	        	|| status.equalsIgnoreCase(PrimerConstants.labelNames[10]) 
	        	|| status.equalsIgnoreCase(PrimerConstants.labelNames[7]) ) {  //green
            colorIndex = 2;
        }else if(status.equalsIgnoreCase(PrimerConstants.labelNames[4]) 
	        	|| status.equalsIgnoreCase(PrimerConstants.labelNames[11]) 
	        	|| status.equalsIgnoreCase(PrimerConstants.labelNames[8]) ) {  //orange
            colorIndex = 4;
        }else if(status.equalsIgnoreCase(PrimerConstants.labelNames[3])) {  		 //maroon
            colorIndex = 3;
        }
        switch(colorIndex) {
            case 0:
                comp.setForeground(Color.black);
                break;
            case 1:
                comp.setForeground(itsGreenColor);
                break;
            case 2:
                comp.setForeground(itsGreenColor);
                break;
            case 3:
                comp.setForeground(itsMaroonColor);
                break;
            case 4:
                comp.setForeground(itsOrangeColor);
                break;
            default:
                comp.setForeground(Color.blue);
                break;                                                        


        }
    }
    else {
        comp.setForeground(Color.black);
    }
};  //end of setForegroundColor
    
    	  
	
  /**
   * column widths are left unchanged
   */
  protected void setColumnSize() {
 } //end of setColumnSize
  
} //end of the class
