/*
 * Shows overlap search results as a four-column table: each group gets a numbered header row,
 * followed by one row per overlap, and all rows of a group share a stripe colour. getModel creates
 * the table model and stores it in itsTableModel, so initializeComponents must run before
 * setDataVector or addNotFoundRow replace the rows. setDataVector flattens a list of groups
 * through getDataVector. Each row carries a fifth value, the group number, which
 * setBackgroundColor reads to pick the stripe. The set-name field and the remove-from-set check
 * box are built here, but only getAccNoAndChkBoxPanel places them.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.common.general.data.HeaderLabel;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.overlapping.data.OverlapGroup;
import com.braderen.oligoproject.general.overlapping.data.OverlapId;
import com.braderen.oligoproject.general.utility.ColumnHeaderRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class OverlappingResultsPanel extends ViewPanel 
{	
		/**
		 * Built in initializeComponents as an anonymous subclass that colours each cell and sets
		 * the table tooltip whenever a renderer is requested.
		 */
		JTable   		                itsTable;
	    private JTextField              itsSetNameTxtFld;
	    private JCheckBox               itsRemoveFromSetCheckBox;
	    private PDefaultTableModel 		itsTableModel;
	    
	    public OverlappingResultsPanel()
	    {
	    	setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
			initializeComponents();
	    }
	    
	    public void initializeComponents()
	    {
	      // The model from getModel is installed here; the same call also sets itsTableModel,
	      // which setDataVector and addNotFoundRow later rely on.
	      itsTable = new JTable(getModel()){

		      public TableCellRenderer getCellRenderer(int row,int column) 
		      {
			      // The default renderer's component is fetched with a null value only so the
			      // colour hooks can paint it; the same renderer is then returned for the real
			      // painting.
			      TableCellRenderer tableCellRenderer =    getDefaultRenderer(getColumnClass(column));
			      Component c = tableCellRenderer.getTableCellRendererComponent(this, null, false, false, row, column);
			      setBackgroundColor(c,row, column);
			      setForegroundColor(c,row, column);
			      // The table-wide tooltip becomes the cell value's text each time a renderer is
			      // fetched, so every cell must hold a non-null value.
			      itsTable.setToolTipText(this.getValueAt(row, column).toString());
			      return tableCellRenderer;
			 }
		      
		      public TableCellEditor getCellEditor(int row, int column)
		      {
		    	   // Editing is delegated to drawCellEdit, which decides per cell whether an
		    	   // editor exists.
		    	   return drawCellEdit(row, column);
		      }
	      };
	      
	    //--set reorder allow false for overlapping table
	      itsTable.getTableHeader().setReorderingAllowed(false);
	      initTableHeaderRenderer(itsTable);
	      JScrollPane scrollPane = new JScrollPane(itsTable);
	      
	      //--checkbox --
	      itsRemoveFromSetCheckBox = new JCheckBox(MenuBundle.getValue("REMOVE_FROM_FINAL_SET"));
	      // The listener receives this panel so it can reach the panel when the box is toggled.
	      itsRemoveFromSetCheckBox.addItemListener(new RemoveFromSetListener(this));
	      itsSetNameTxtFld = new JTextField(20);  
	      // Read-only field whose selection and background colours match the panel, so selected
	      // text does not stand out.
	      itsSetNameTxtFld.setEditable(false);
	      itsSetNameTxtFld.setSelectionColor(this.getBackground());
	      itsSetNameTxtFld.setBackground(this.getBackground());
	      itsSetNameTxtFld.setSelectedTextColor(Color.black);
	      // Widths depend on the table font and are set after the model's columns exist.
	      setColumnSize();
          add(scrollPane);
    }
	
	    private void setColumnSize()
	    {
	    	FontMetrics fn = itsTable.getFontMetrics(itsTable.getFont());

		    TableColumn column = null;
	    	for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
		    {
			   column = itsTable.getColumnModel().getColumn(i);
			   // Column 0 (the group number) is capped at the width of two characters, column 3
			   // may not shrink below the word "Count", and column 1 gets a wide preferred width
			   // for the details text.
			   if (i == 0)
			   {
				   int width1 = fn.stringWidth("##");
			       column.setPreferredWidth(width1);
			       column.setMaxWidth(width1);
			   }
			   if(i == 3)
			   {
				  int width1 = fn.stringWidth("Count");
			      column.setPreferredWidth(width1);
				  column.setMinWidth(width1);
			   }
			   if (i == 1)
			   {
				   int width1 = fn.stringWidth("################################################################################################################");
				   column.setPreferredWidth(width1);
			   }
			}
	    	
	    }
	    public JPanel getAccNoAndChkBoxPanel()
	    {
	    	JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			panel.add(new JLabel(PPMenuBundle.getValue("MULTIPLEXED_SET_NAME_LBL")));
	        panel.add(itsSetNameTxtFld);
	        panel.add(itsRemoveFromSetCheckBox);  
	        return panel;
	    }

		public PDefaultTableModel getModel() 
		{
			
			Vector headerLabelVector = new Vector();
			headerLabelVector.add(new HeaderLabel("#"));
			headerLabelVector.add(new HeaderLabel(MenuBundle.getValue("OVERLAPPING_OLIGO_DETAILS")));
			headerLabelVector.add(new HeaderLabel(MenuBundle.getValue("FROM_TO_COLUMN_OVERLAPPING"),MenuBundle.getValue("FROM_TO_COLUMN_OVERLAPPING_1")));
			headerLabelVector.add(new HeaderLabel(MenuBundle.getValue("OVERLAPPING_BASES_COUNT")));
			Vector data               =  new Vector();
		    // The data vector starts empty, so the table shows no rows until setDataVector or
		    // addNotFoundRow fills it.
		    itsTableModel      = new PDefaultTableModel(data, headerLabelVector);
		    return itsTableModel;
		}
		
		public void initTableHeaderRenderer(JTable itsTable)
		{
			ColumnHeaderRenderer renderer = null;
			TableColumn          column;
			FontMetrics          fn     = itsTable.getFontMetrics(itsTable.getFont());
			int                  width   = -1;
			
			for (int i = 0; i < itsTable.getModel().getColumnCount(); i++)
			{
				// Each column gets its own renderer instance. The header value is the HeaderLabel
				// from the model's column vector and the identifier is its text, so columns can be
				// looked up by that string.
				renderer = new ColumnHeaderRenderer();
				renderer.setHeaderColumn(ColumnIndexes.HEADER_COLUMN);
				itsTable.getColumnModel().getColumn(i).setHeaderRenderer(renderer);

				HeaderLabel aHeaderLabel = (HeaderLabel)((PDefaultTableModel) itsTable.getModel()).getColVector().get(i);
				((TableColumn)itsTable.getColumnModel().getColumn(i)).setHeaderValue(aHeaderLabel); 	  
				((TableColumn)itsTable.getColumnModel().getColumn(i)).setIdentifier(aHeaderLabel.toString()); 
				}
			  
		}
		
		/**
		 * Walks the list in order and adds a header row whenever an element's group id differs
		 * from the previous one, then one row per overlap. Counter i rises once per list element,
		 * not once per distinct id. For example, group G1 with one overlap from 10 to 29 gives
		 * header row [1, G1, "", "", 1] and overlap row ["", key, "10-29", 20, 1].
		 */
		public Vector getDataVector(List vector)
		{
			Vector model = new Vector();
			List tempData = new ArrayList();
			String  prevGroupId = "";
			int i = 1;
			Iterator iterator = vector.iterator();
			while(iterator.hasNext())
			{
				OverlapGroup oli = (OverlapGroup)iterator.next();
				if(!oli.getGroupId().equals(prevGroupId))
				{
					prevGroupId = oli.getGroupId();
					Vector   vect         = new Vector();
					vect.add(new Integer(i));
					vect.add(oli.getGroupId());
					vect.add("");
					vect.add("");
					vect.add(new Integer(i));
					model.add(vect);
				
				}
				List list = oli.getOverlaps();
				Iterator itr = list.iterator();
				while(itr.hasNext())
				{
			
					OverlapId ov = (OverlapId)itr.next();
					Vector   vect         = new Vector();
					vect.add("");
					vect.add(ov.getKey());
					vect.add(ov.getStartPos() +"-"+ov.getEndPos());
					int matchStartIndex = -1;
					int startPos  =  ov.getStartPos();
					int endPos  =  ov.getEndPos();
					// Both end positions are counted, so the count is inclusive: 10 to 29 gives
					// 20.
					int count = (endPos-startPos+1);
					vect.add(new Integer(count));
					// The fifth value is the group number read by setBackgroundColor; getModel
					// gives it no header.
					vect.add(new Integer(i));
					model.add(vect);
					
				}
				i++;
			}
		
			return model;
		}
		
		protected void setForegroundColor(Component c,int row, int column){
			
			c.setForeground(java.awt.Color.black);
		}
		
		protected void setBackgroundColor(Component c,int row, int column){
			
			c.setBackground(java.awt.Color.pink);
			// Rows are striped by group number, not by row index: even numbers get the second
			// alternate colour and odd numbers the first, so every row of a group matches. The
			// value must be an Integer, which every row built in this class provides.
			if(((Integer)itsTable.getModel().getValueAt(row,4)).intValue() % 2 ==0)
			{
				c.setBackground(PApplication.getAppPreferences().getAlternateRow_2_Color());
			}
			else{
			   
				c.setBackground(PApplication.getAppPreferences().getAlternateRow_1_Color());
			}
		}
        public void setDataVector(List model)
        {
        	// Replaces all rows with the flattened form of the given group list.
        	itsTableModel.setModel(getDataVector(model));
        }
        public void addNotFoundRow()
        {
        	// Shows a single row holding the not-found label; its group number 1 gives it the
        	// first alternate colour.
        	Vector model = new Vector();
        	Vector   vect         = new Vector();
			vect.add("");
			vect.add(MenuBundle.getValue("NOT_FOUND_LBL"));
			vect.add("");
			vect.add("");
			vect.add(new Integer(1));
			model.add(vect);
			itsTableModel.setModel(model);
        	
        }
}
