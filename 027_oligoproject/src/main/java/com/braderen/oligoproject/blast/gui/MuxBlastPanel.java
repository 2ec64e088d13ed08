/*
 * Shows a table of BLAST results for a mux set, with a read-only set-name field above it. init
 * builds the table with two overrides: one rewrites the status column (index 4) as an underlined
 * "Complete" link, and one colours each cell via setForegroundColor. setLayout stacks the name row
 * over the scrolled table. The constructor relies on itsTable already existing after the
 * superclass constructor, then hooks the header to the model and installs the sort renderers.
 */
package com.braderen.oligoproject.blast.gui;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.SortButtonRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class MuxBlastPanel extends BlastPanel {

	protected JTextField itsMuxSetNameTxtFld;
    
    public MuxBlastPanel(PDefaultTableModel dataModel) {
    	super(dataModel);
    	
    	JTableHeader thead = itsTable.getTableHeader();
    	itsTableModel.addHeaderListener(thead);
    	setHeaderImages();
    	
    	
    }
    
    @Override
    protected void init() {
    	itsTable = new JTable(itsTableModel) {
            @Override
    		public Object getValueAt(int row, int column) {
    			if (column==4) {
    				// Any status other than SEARCH_STATUS[3] or SEARCH_STATUS[0] is shown as
    				// underlined HTML text; those two values pass through unchanged.
    				String s = (String)super.getValueAt(row, column);
    				if (!s.equals(IAppParameters.SEARCH_STATUS[3]) && 
    						!s.equals(IAppParameters.SEARCH_STATUS[0])) {
    					s = "<HTML><U>" + 
    					"Complete" + 
    					"</U></HTML>";
    				}
    				return s;
    			} else { return super.getValueAt(row, column); }
    		}
            
            @Override
            public TableCellRenderer getCellRenderer(int row, int column) {
            	// Builds the renderer's component once with a null value so its foreground can be
            	// set. The renderer itself is returned, so that colour carries into the real
            	// paint.
            	TableCellRenderer renderer = 
            		getDefaultRenderer(getColumnClass(column));
            	
            	Component comp = 
            		renderer.getTableCellRendererComponent(this, null, 
            				false, false, row, column);
            	
            	setForegroundColor(comp, row, column);
            	
            	return renderer;
            }
    	};
    	
    	itsTable.getTableHeader().setReorderingAllowed(false);
    	
    	itsMuxSetNameTxtFld = new JTextField(10);
    	itsMuxSetNameTxtFld.setEditable(false);
    	// Matching the selection colour to the panel background keeps the read-only field from
    	// showing a highlighted selection.
    	itsMuxSetNameTxtFld.setSelectionColor(this.getBackground());
    	itsMuxSetNameTxtFld.setBackground(this.getBackground());
        itsMuxSetNameTxtFld.setSelectedTextColor(Color.black);
    }
    
    @Override
    protected void setForegroundColor(Component comp, int row, int column) {
    	
    	if(column == 4)
    		comp.setForeground(Color.blue);
    	else comp.setForeground(Color.black);
    }
    
    @Override
    protected void setLayout() {
    	JPanel aPanel0 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    	aPanel0.add(new JLabel(MenuBundle.getValue("MUXSETNAME_LABEL")));
    	aPanel0.add(itsMuxSetNameTxtFld);
    	JPanel legendPanel = new JPanel(new BorderLayout());
    	
    	legendPanel.add(aPanel0, BorderLayout.WEST);
    	
    	JScrollPane scrollPane = new JScrollPane(itsTable);
    	
    	this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
    	this.add(legendPanel);
    	this.add(scrollPane);
    	
    	
    }
    
    public void setSetName(String setName) {
    	itsMuxSetNameTxtFld.setText(setName);
    }
    
    
    protected void setHeaderImages() {    	
    	// One SortButtonRenderer from the model is shared by every column. Each column index gets
    	// up/down arrow images and an empty third image.
    	SortButtonRenderer renderer =
    		((PDefaultTableModel)itsTable.getModel()).getHeaderRenderer();
    	
    	for(int i = 0; i<itsTable.getModel().getColumnCount(); ++i) {
            itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);
            renderer.setImages(i, "ArrowUp.gif", "ArrowDown.gif", "");
    	}
    	
    }
 
    
}
