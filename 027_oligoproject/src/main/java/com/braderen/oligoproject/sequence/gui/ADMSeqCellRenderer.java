/*
 * Renders a table cell as an expander panel. The panel's leading button is kept, removed or
 * swapped for a blank label depending on each row's open flag, the app mode, status, sequence
 * numbers and GN status. Open rows return early with fixed colours. Other rows take selection or
 * stored unselected colours, the table font and a focus border.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class ADMSeqCellRenderer extends MSeqExpanderPanel implements Serializable, TableCellRenderer {

	protected Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

	private Color unselectedForeground;
	private Color unselectedBackground;
	private TableModel itsTableModel = null;
	private int itsAppMode = 0;
	/**
	 * This is shared by every instance, and any row whose sequence number equals it sets
	 * itsShowFragBtn's text to "-".
	 */
	public static int itsLastOpenedSeq = 0;

	public ADMSeqCellRenderer() {
		super();
	}

	public ADMSeqCellRenderer(TopFrame itsTopFrame) {
		super(itsTopFrame);
		setBorder(noFocusBorder);
		
		this.itsTopFrame = itsTopFrame;
		itsTableModel = this.itsTopFrame.getSearchStatusTable().getModel(); 
		// The app mode is read only once, at construction. The no-argument constructor leaves it
		// at 0, so the mode-2 branch never applies to instances built that way.
		itsAppMode = PApplication.itsSeqModule.getAppMode();
	}

	public ADMSeqCellRenderer(TableModel itsTable) {
		super();
		setBorder(noFocusBorder);
		
		itsTableModel = itsTable;
		itsAppMode = PApplication.itsSeqModule.getAppMode();
	}

	@Override
	public void setForeground(Color c) {
		super.setForeground(c);
		// Storing the colour lets the non-selected branch reuse it. updateUI sets both back to
		// null, so the table's own colours take over.
		unselectedForeground = c;
	}

	@Override
	public void setBackground(Color c) {
		super.setBackground(c); 
		unselectedBackground = c;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		setForeground(null);
		setBackground(null);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			                     boolean isSelected, boolean hasFocus, int row, int column) {
		if (value != null) {
			setValue(value.toString());
	    }
		setBounds(1, 1, 20, 30);
		
		// The status, open flag, sequence number and MSEQNO values must be Integers in the model,
		// since a null throws on the cast or unboxing.
		int lStatus = ((Integer)table.getModel().getValueAt(row, GUIConstants.SEQSTATUS_COLUMN_INDEX)).intValue();
		

		boolean lIsRowSelected = false;
		int lIsOpen = (Integer) table.getModel().getValueAt(row, GUIConstants.OPEN_COLUMN_INDEX);
	    if(lIsOpen == 1){
	    	lIsRowSelected = true;
	    }
	    
	    if(lIsRowSelected){
	    	this.setBackground(GUIConstants.OPEN_ROW_BACKGROUND);
	    	this.setForeground(GUIConstants.OPEN_ROW_FOREGROUND);
	    	if (this.getComponentCount()>0 && this.getComponent(0) instanceof JButton) {
	    		this.remove(0);
	    	}
	    	return this;
	    }
	    
		int lSeqNo     = ((Integer)table.getModel().getValueAt(row, GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
		int lAssayedId = ((Integer)table.getModel().getValueAt(row, GUIConstants.MSEQNO_COLUMN_INDEX)).intValue();
		
		// In mode 2, the button is removed unless the status is 7. Otherwise, a row whose number
		// differs from its MSEQNO has the button replaced by a spaced label in the WEST slot. A
		// matching row loses the button only when its GN status reads "0". For example, seqNo 12
		// with MSEQNO 12 and GN status 0 renders with no button.
		if( (itsAppMode == 2) &&  lStatus != 7 ){
			if (this.getComponentCount()>0 && this.getComponent(0) instanceof JButton) {
	    		this.remove(0);
	    	}
			
		}else if (lSeqNo != lAssayedId) {
			
			if (this.getComponent(0) instanceof JButton) {
				this.remove(0);
				add( new JLabel("       "),BorderLayout.WEST);
	    	}	
		}else{
			
			String lIsFruitFly = table.getModel().getValueAt(row, GUIConstants.GNSTATUS_COLUMN_INDEX).toString();	
			if (lIsFruitFly.equals("0")) {
				
				if (this.getComponentCount()>0 && this.getComponent(0) instanceof JButton) {
		    		this.remove(0);
		    	}
				
			}
			
		}
    
		if (table.isRowSelected(row)) {
			isSelected = true;
		}
		if (isSelected) {
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		 
		} else {
	  
			// The super setters paint the colours without overwriting the stored unselected ones,
			// and a null stored colour falls back to the table's colour.
			super.setForeground((unselectedForeground != null) ? unselectedForeground : table.getForeground());
			super.setBackground((unselectedBackground != null) ? unselectedBackground : table.getBackground());
		}
	    setFont(table.getFont());
	    if (hasFocus) {
	    	setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
	    	super.setForeground(table.getSelectionForeground());
	    	super.setBackground(table.getSelectionBackground());
	    } else {
	    	setBorder(noFocusBorder);
	    }
	    
	    if(lSeqNo==itsLastOpenedSeq)
	    	itsShowFragBtn.setText("-");
       
		return this;						
	}

	@Override
	public boolean isOpaque() {
		
		// Reports itself as non-opaque when its background equals that of an opaque grandparent.
		// For a renderer painted through the table's CellRendererPane, that grandparent is the
		// table.
		Color back = this.getBackground();
		Component p = this.getParent();
	    if (p != null) {
	        p = p.getParent();
	    }

	    boolean colorMatch = (back != null) && (p != null) && back.equals(p.getBackground()) && p.isOpaque();
	    return !colorMatch && super.isOpaque();
	}    
    
    @Override
    protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    	// property names are interned, so an identity comparison is enough
    	if (propertyName == "text") { 
    		super.firePropertyChange(propertyName, oldValue, newValue);
    	}
	}

    @Override
    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	// boolean property changes are not fired
	}

    /**
     * The UIResource marker interface flags instances as supplied by the look and feel. Each one
     * is built through the no-argument constructor and only keeps the given renderer reference.
     */
    static class UIResource
    extends ADMSeqCellRenderer
    implements javax.swing.plaf.UIResource {
        final ADMSeqCellRenderer renderer;

        public UIResource(ADMSeqCellRenderer renderer) {
            this.renderer = renderer;
        }
    }
}
