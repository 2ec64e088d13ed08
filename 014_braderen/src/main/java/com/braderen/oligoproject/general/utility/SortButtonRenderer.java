package com.braderen.oligoproject.general.utility;

import java.awt.Component;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * This class provides the ability to signal through a column header button
 * the direction the column is being sorted. The column header label function
 * signalling sort directin is achieved by programmatically adding up and
 * down arrow images to the labels desired header title. If there is a 
 * requirement to support locale, then the developer will need to provide 
 * thier own extension of this class.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

    public final static int NONE = 0;
    public final static int DOWN = 1;
    public final static int UP   = 2;

	/**
	 * pushedColumn is the column shown armed (pressed) in the header, or -1 for none.
	 */
	protected int      pushedColumn;
    /**
     * The map holds at most one entry, from column index to DOWN or UP, because setSelectedColumn
     * clears it first.
     */
    protected Hashtable      state;
	
    /**
     * There are three separate buttons, so each sort state keeps its own icon and the renderer
     * does not have to reset the icon on every paint.
     */
    protected JButton downButton;
	protected JButton upButton;
	protected JButton plainButton;
	protected HashMap imageMap = new HashMap();

    public SortButtonRenderer() {
		
		super();
		
        pushedColumn = -1;
        state = new Hashtable();

		downButton = new JButton();
		downButton.setHorizontalTextPosition( SwingConstants.LEFT );
		upButton = new JButton();
		upButton.setHorizontalTextPosition( SwingConstants.LEFT );
		plainButton = new JButton();
		plainButton.setHorizontalTextPosition( SwingConstants.LEFT );
		
    }

	public void setImages( int theTableColumnIndex, String theDownImageName, String theUpImageName, String theNoSortImage ) {
		
		HashMap imageRecord = new HashMap();
		
		ImageIcon tmpUpIcon;
		ImageIcon tmpDownIcon;
		ClassLoader loader = this.getClass().getClassLoader();
		try
		{
			// If a resource is missing, getResource returns null. The catch then falls back to an
			// empty icon instead of failing the whole header.
			tmpDownIcon = new ImageIcon(loader.getResource( "images/" + theDownImageName ) );
			tmpUpIcon   = new ImageIcon(loader.getResource( "images/" + theUpImageName ) );
		} 
		catch (Exception e)
		{
			tmpDownIcon = new ImageIcon( "" );
			tmpUpIcon = new ImageIcon( "" );
		}

		ImageIcon noSortImage;
		try
		{
			noSortImage = new ImageIcon( loader.getResource( "images/" + theNoSortImage ) );
		}
		catch ( Exception e ) 
		{
			noSortImage = new ImageIcon( "" );
		}
		
		imageRecord.put( "DownImage", tmpDownIcon );
		imageRecord.put( "UpImage", tmpUpIcon );
		imageRecord.put( "PlainImage", noSortImage );
		
		imageMap.put( new Integer( theTableColumnIndex ), imageRecord );
	}
	
    public Component getTableCellRendererComponent(JTable table, Object value,
                         boolean isSelected, boolean hasFocus, int row,
                         int column )
    {
		JButton returnButton = this;
        Object obj = state.get(new Integer(column));
        if ( obj == null )	{
			// The column is not sorted, so the plain image is displayed.		
			Set theKeySet = imageMap.keySet();
			// The icon is set inside the loop, so the last key checked decides it. A column with
			// no image record gets an empty icon, and an empty map leaves the previous icon in
			// place.
			for ( Integer i : (Set<Integer>)theKeySet )	{
				int index = i.intValue();
				if ( column == index ) {
					// We have a specified image record for this column
					HashMap imageRecord = (HashMap)imageMap.get( i );
					plainButton.setIcon( (ImageIcon)imageRecord.get( "PlainImage" ) );
					break;
				}
				else {
					plainButton.setIcon( new ImageIcon( "" ) );					
				}
			}
			returnButton = plainButton;
		}
        else {
			// An image should be displayed for the specified column.
			if ( ((Integer)obj).intValue() == DOWN ) {
				Set theKeySet = imageMap.keySet();
				for ( Integer i : (Set<Integer>)theKeySet )	{
					int index = i.intValue();
					if ( column == index ) {
						// We have a specified image record for this column
						HashMap imageRecord = (HashMap)imageMap.get( i );
						downButton.setIcon( (ImageIcon)imageRecord.get( "DownImage" ) );
						break;
					}
					else {
						// The down and up buttons are cleared to null, while the plain button
						// above gets an empty ImageIcon instead.
						downButton.setIcon( null );					
					}
				}
				returnButton = downButton;
			}
			if ( ((Integer)obj).intValue() == UP ) {
				Set theKeySet = imageMap.keySet();
				for ( Integer i : (Set<Integer>)theKeySet )	{
					int index = i.intValue();
					if ( column == index ) {
						// We have a specified image record for this column
						HashMap imageRecord = (HashMap)imageMap.get( i );
						upButton.setIcon( (ImageIcon)imageRecord.get( "UpImage" ) );
						break;
					}
					else {
						upButton.setIcon( null );					
					}
				}
				returnButton = upButton;
			}
        }
		
        // All three buttons and this renderer are shared by every header cell, so text and armed
        // state are rewritten on each call.
        returnButton.setText((value == null) ? "" : value.toString());
        boolean isPressed2 = (column == pushedColumn);
		returnButton.getModel().setArmed(isPressed2);
        return returnButton;
    }

    public void setPressedColumn(int col)	{
        pushedColumn = col;
    }

    public void setSelectedColumn(int col)	{

		// A negative index, as when a click misses every column, leaves the sort state unchanged.
		if (col < 0)
            return;
        Integer value = null;
        Object obj = state.get(new Integer(col));
        // The first click on a column sorts DOWN, and later clicks alternate between UP and DOWN.
        // Choosing a different column restarts at DOWN.
        if (obj == null)
            value = new Integer(DOWN);
        else if (((Integer)obj).intValue() == DOWN)
            value = new Integer(UP);
        else
            value = new Integer(DOWN);

		state.clear();
        state.put(new Integer(col), value);
	}
}
