/*
 * Sets up the MLPA search status table, where column 0 holds the accession number and columns 1 to
 * 4 the probe, BLAST, mutation and template search states. Every header cell uses the one
 * SortButtonRenderer taken from the table model. setHeaderImages and updateImageToolTip give each
 * column its images, and setHeaderToolTips sets the hover tip for the column under the mouse.
 * setForegroundColor colours search cells by their status label. MLPASearchStatusModel switches on
 * the same index constants to map columns onto its stored data.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.PrimerConstants;
import com.braderen.mlpa.MLPAMenuBundle;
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

public class MLPASearchStatusPanel extends SearchStatusPanel{
	
    /**
     * Header images, tooltips and the status model's column mapping all switch on these values, so
     * moving a column means changing them together.
     */
    public final static int ACCNNO_COLUMN_INDEX 	= 0; 
	public final static int MLPA_PROBE_COLUMN_INDEX 	= 1;
	public final static int BLAST_COLUMN_INDEX 	= 2;
	public final static int MUTATION_COLUMN_INDEX 	= 3;
	public final static int TEMPLATE_COLUMN_INDEX 	= 4;

	public MLPASearchStatusPanel(PDefaultTableModel dataModel,
			TableModel searchStatusModel, boolean isRecentOpened) {
		super(dataModel, searchStatusModel, isRecentOpened);
	}
	
	/**
	 * Sets Icons for HeaderRenderer.
	 */
	@Override
	protected void setHeaderImages() {
		// One renderer serves every column; setImages stores three image names per column index,
		// and the probe column uses the same image for all three.
		SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
		for(int i =0; i<itsTable.getModel().getColumnCount(); i++){
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
			switch(i){
				case MLPA_PROBE_COLUMN_INDEX:headerRenderer.setImages(i, "MLPAProbeSearch.gif","MLPAProbeSearch.gif","MLPAProbeSearch.gif");	
				break;
				case BLAST_COLUMN_INDEX: headerRenderer.setImages(i, "BlastUp.gif","BlastDown.gif","Blast.gif");
				break;
				case MUTATION_COLUMN_INDEX: headerRenderer.setImages(i, "SnpUp.gif","SnpDown.gif","Snp.gif"); 
				break;
				case TEMPLATE_COLUMN_INDEX: headerRenderer.setImages(i, "TemplateUp.gif","TemplateDown.gif","Template.gif"); 				
				break;
				// Columns without a search, including the accession column, get sort arrows and no
				// third image.
				default:headerRenderer.setImages(i, "ArrowUp.gif","ArrowDown.gif","");	
			}
		}
	}

	/**
	 * Sets tooltip at header.
	 */
	@Override
	protected void setHeaderToolTips(MouseEvent e) {
		try{
			SortButtonRenderer headerRenderer = ((PDefaultTableModel) itsTable.getModel()).getHeaderRenderer();
			// The tip is set on the renderer component for the hovered column, which the shared
			// renderer then shows; columns outside 0 to 4 clear it, and any exception is only
			// printed.
			int j = itsTable.columnAtPoint(e.getPoint());
			JButton t = (JButton) headerRenderer.getTableCellRendererComponent(itsTable, null, false, false, 0, j);
			switch (j) {
				case 0:	t.setToolTipText(MLPAMenuBundle.getValue("ACC_NO_TOOLTIP"));
					break;
				case MLPA_PROBE_COLUMN_INDEX: t.setToolTipText(MenuBundle.getValue("MLPA_SEARCH_TOOLTIP"));
					break;
				case BLAST_COLUMN_INDEX: t.setToolTipText(MenuBundle.getValue("BLAST_SEARCH_TOOLTIP"));
					break;
				case MUTATION_COLUMN_INDEX: t.setToolTipText(MenuBundle.getValue("SNP_SEARCH_TOOLTIP"));
					break;
				case TEMPLATE_COLUMN_INDEX: t.setToolTipText(MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP"));
					break;
				default:t.setToolTipText(null);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sets the image for corresponding column header renderer
	 * and tool tip text according to the search selected.	 
	 */
	public void updateImageToolTip(){
		// Unlike setHeaderImages, this loops over the view's columns and overwrites itsToolTipText
		// on each pass, so afterwards it holds only the last column's tip: the template tip when
		// five columns are shown.
		SortButtonRenderer headerRenderer = ((PDefaultTableModel)itsTableModel).getHeaderRenderer();
		for(int i =0; i<itsTable.getColumnCount(); i++){
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
			switch(i){
			case MLPA_PROBE_COLUMN_INDEX:
				headerRenderer.setImages(i, "MLPAProbeSearch.gif","MLPAProbeSearch.gif","MLPAProbeSearch.gif");
				itsToolTipText=MenuBundle.getValue("MLPA_SEARCH_TOOLTIP");
				break;
			case BLAST_COLUMN_INDEX://blastColumn
				headerRenderer.setImages(i, "BlastUp.gif","BlastDown.gif","Blast.gif");
				itsToolTipText=MenuBundle.getValue("BLAST_SEARCH_TOOLTIP");
				break;
			case MUTATION_COLUMN_INDEX://mutationColumn
				headerRenderer.setImages(i, "SnpUp.gif","SnpDown.gif","Snp.gif");
				itsToolTipText=MenuBundle.getValue("SNP_SEARCH_TOOLTIP");
				break;
			case TEMPLATE_COLUMN_INDEX://templateColumn
				headerRenderer.setImages(i, "TemplateUp.gif","TemplateDown.gif","Template.gif");	
				itsToolTipText=MLPAMenuBundle.getValue("TEMPLATE_SEARCH_TOOLTIP");
				break;
			case ACCNNO_COLUMN_INDEX://accnColumn
			default:headerRenderer.setImages(i, "ArrowUp.gif","ArrowDown.gif","");	//arrow for accnColumn
				itsToolTipText=MLPAMenuBundle.getValue("ACC_NO_TOOLTIP");
			}
			// Repaints the header so newly assigned images appear.
			itsTable.getTableHeader().repaint();
		}
	}

	/**
	 * Sets the foreground color to the table cells(results).
	 */
	@Override
	protected void setForegroundColor(Component obj, int row, int col){
		// Only search columns 1 through LAST_SEARCH_COLUMN are coloured by status; the accession
		// column and any later column stay black. Each such cell must be a non-null String.
		if(col > 0 && col <= GUIConstants.LAST_SEARCH_COLUMN){
			String temp = ((String)(itsTableModel.getValueAt(row,col))).trim();
			int returnVal = -1;
			
			// Trimmed text is compared case-insensitively against groups of
			// PrimerConstants.labelNames: the first two groups give green, the third orange, and
			// labelNames[3] alone gives maroon.
			if(temp.equalsIgnoreCase(PrimerConstants.labelNames[1]) || 
				temp.equalsIgnoreCase(PrimerConstants.labelNames[9]) || 
				temp.equalsIgnoreCase(PrimerConstants.labelNames[6])){
				returnVal = 1;
			} else if(temp.equalsIgnoreCase(PrimerConstants.labelNames[2]) ||
					temp.equalsIgnoreCase(PrimerConstants.labelNames[10]) ||
					temp.equalsIgnoreCase(PrimerConstants.labelNames[7])){
				returnVal = 2;
			} else if(temp.equalsIgnoreCase(PrimerConstants.labelNames[4]) || 
					temp.equalsIgnoreCase(PrimerConstants.labelNames[11]) ||
					temp.equalsIgnoreCase(PrimerConstants.labelNames[8])){
				returnVal = 4;
			} else if(temp.equalsIgnoreCase(PrimerConstants.labelNames[3])){
				returnVal = 3;
			}
			switch(returnVal){
			case 0: obj.setForeground(Color.black);
				break;
			case 1: obj.setForeground(itsGreenColor);	
				break;
			case 2: obj.setForeground(itsGreenColor);
				break;
			case 3: obj.setForeground(itsMaroonColor);
				break;
			case 4: obj.setForeground(itsOrangeColor);
				break;
			// Text matching none of the listed labels falls through to blue.
			default: obj.setForeground(Color.blue);	
			}
		} else{
			obj.setForeground(Color.black);
		}
	}

	// Keeps the default column sizes.
	@Override
	protected void setColumnSize(){
	}
}
