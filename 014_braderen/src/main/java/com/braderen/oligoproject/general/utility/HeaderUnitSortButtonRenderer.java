/*
 * Renders a sortable table header cell as a one-column grid of two buttons: a fresh button
 * carrying the header text, above a shared button that shows the column's sort icon. The inherited
 * per-column state picks the plain, down or up button. The inherited image map supplies that
 * button's icon, and the pushed column draws both buttons pressed.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.HeaderUnitModel;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class HeaderUnitSortButtonRenderer extends SortButtonRenderer
{

	private HeaderUnitModel itsUnitModel = null;
	
	public HeaderUnitSortButtonRenderer()
	{
		super();
	}
	
	/**
	 * Passes the column count and the model's down, up and plain image paths to the inherited
	 * setImages. The data argument must be non-null here, because its getters are called at once.
	 */
	public HeaderUnitSortButtonRenderer( HeaderUnitModel data, int columns)
	{
		super();
		itsUnitModel = data;
				
		this.setImages(columns, 
		               itsUnitModel.getDownPath(),
		               itsUnitModel.getUpPath(), 
		               itsUnitModel.getPlainPath());
	}
	
	/**
	 * Only swaps the stored model. setImages is not called again, so icons that were already set
	 * stay as they were.
	 */
	public void setHeaderUnitModel( HeaderUnitModel data )
	{
		itsUnitModel = data;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable       table, 
                                                   Object       value,
                                                   boolean      isSelected,
                                                   boolean      hasFocus,
                                                   int          row, 
                                                   int          column) 
	{
		JPanel retPanel = new JPanel();
		// Zero rows with one column lets the grid add a row per component, giving two rows of
		// equal height here.
		retPanel.setLayout(new GridLayout(0, 1));
		
		JButton button = this;
        // A missing state entry means the column is unsorted. A value of 1 or 2 chooses the down
        // or up button, and any other value leaves this renderer as the button.
        Object obj = state.get(new Integer(column));
        
        boolean isPressed = (column == pushedColumn);
        
		String sHeaderName = "", sHeaderUnit = "";
		
		if ( value instanceof HeaderUnitModel )
		{
			sHeaderName = ((HeaderUnitModel)value).getHeader();
			sHeaderUnit = ((HeaderUnitModel)value).getUnit();
		}
		else
		{
			sHeaderName = value.toString();
			sHeaderUnit = value.toString();
		}
        	
        
        if (obj == null)
        {
            button = plainButton;
            Iterator iter = imageMap.keySet().iterator();
            while ( iter.hasNext() ) 
            {
            	Integer keyCol = (Integer)iter.next();
                int iCol = keyCol.intValue();
                
                // On a match, the column's own image is set and the loop stops. Each non-matching
                // key first blanks the icon, so a column without an entry ends with an empty icon,
                // while an empty map leaves the previous icon in place.
                if ( column == iCol ) 
                {
                	HashMap theHash = (HashMap) imageMap.get(keyCol);
                
                	plainButton.setIcon((ImageIcon)theHash.get("PlainImage"));
                	break;
                }
                
                plainButton.setIcon(new ImageIcon(""));
            }
        }
        else
        {
        // state 1: descending
        if (((Integer)obj).intValue() == 1)
        {
            button = downButton;
            Iterator iter = imageMap.keySet().iterator();
            while ( iter.hasNext() ) 
            {
            	Integer keyCol = (Integer)iter.next();
                int iCol = keyCol.intValue();
                
                if ( column == iCol ) 
                {
                	HashMap theHash = (HashMap) imageMap.get(keyCol);
                	downButton.setIcon((ImageIcon)theHash.get("DownImage"));
                	break;
                }
                
                downButton.setIcon(null);
            }
        }
        // state 2: ascending
        if (((Integer)obj).intValue() == 2)
        {
            button = upButton;
            Iterator iter = imageMap.keySet().iterator();
            while ( iter.hasNext() ) 
            {
            	Integer ikeyCol = (Integer)iter.next();
                int iCol = ikeyCol.intValue();
                
                if ( column == iCol ) 
                {
                	HashMap theHash = (HashMap) imageMap.get(ikeyCol);
                	upButton.setIcon((ImageIcon)theHash.get("UpImage"));
                	break;
                }
                
                upButton.setIcon(null);
            }
        }
        }
        
        // A new header-text button is built on every call, so only the sort button is shared
        // between columns and must be reset each time.
        JButton tmptButton = new JButton();
        tmptButton.setBorder(BorderFactory.createEmptyBorder());
        button.setBorder(BorderFactory.createEmptyBorder());
        // Setting both pressed and armed on both buttons makes the whole cell look pushed for the
        // pushed column and clears that look for every other column.
        button.getModel().setPressed(isPressed);
        button.getModel().setArmed(isPressed);
        tmptButton.getModel().setPressed(isPressed);
        tmptButton.getModel().setArmed(isPressed);
        
		button.setFont(new Font(button.getFont().getFontName(), button.getFont().getStyle(), 10));
		
		button.setAlignmentX( 0.0f );
		
		tmptButton.setText(sHeaderName);
		retPanel.add(tmptButton);
		retPanel.add(button);
		// Unlike HeaderUnitRenderer, this renderer applies the look-and-feel cell border
		// regardless of the OS code.
		Border b = UIManager.getBorder("TableHeader.cellBorder");
		retPanel.setBorder(b);
	return retPanel;
	}
}
