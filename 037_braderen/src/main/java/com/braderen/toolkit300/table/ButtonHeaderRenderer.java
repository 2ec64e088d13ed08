/*
 * Draws each table column header as a button that shows the header text, an icon for that column's
 * DOWN/UP toggle state, and a pressed look for one chosen column. The constructor gives every
 * column a shared map of three icons keyed "DownImage", "UpImage" and "PlainImage", and setImages
 * can replace one column's map. setSelectedColumn keeps toggle state for at most one column.
 * getTableCellRendererComponent reads that state and the column's icon map to pick one of three
 * reused buttons, then applies the text and the pressed flag set through setPressedColumn.
 */
package com.braderen.toolkit300.table;

import com.braderen.toolkit300.activation.IApplication;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * <p>Description:Renders the headers that have the buttons</p>
 */
public class ButtonHeaderRenderer extends JButton implements TableCellRenderer {
	/**
	 * Toggle values kept in itsState; a column with no entry is drawn with the plain button.
	 */
	public static  final  int NONE = 0;
	public static  final  int DOWN = 1;
	public static  final  int UP = 2;
	/**
	 * -1 matches no column index, because indices start at 0, so at first no header looks pressed.
	 */
	private int itsPushedColumn;
	private JButton itsDownButton;
	private JButton itsUpButton;
	private JButton itsPlainButton;
	/**
	 * Maps an Integer column index to a HashMap holding the three icons for that column.
	 */
	private HashMap itsImageMap=new HashMap();
	/**
	 * Holds at most one entry, because setSelectedColumn clears it before each put.
	 */
	private HashMap itsState;

	public ButtonHeaderRenderer(int theColumnCount) {



		itsPushedColumn = -1;
		itsState = new HashMap();
		//SetUp Down Button
		itsDownButton = new JButton();
		itsDownButton.setHorizontalTextPosition( SwingConstants.LEFT );
		itsUpButton = new JButton();
		itsUpButton.setHorizontalTextPosition( SwingConstants.LEFT );

		itsPlainButton = new JButton();
		itsPlainButton.setHorizontalTextPosition( SwingConstants.LEFT );

		// If loading throws before the loop, itsImageMap stays empty, and rendering then uses null
		// icons for DOWN and UP and an empty-path icon for plain.
		try{
			HashMap aColMap=new HashMap();
			//Map stores the Up Down Images ,Plain For each Column
			ClassLoader aImageLoader=getClass().getClassLoader();
			String aUpArrowImageStr=IApplication.RES_FILES.getString("UPARROW_IMAGE");
			String aDownArrowImageStr=IApplication.RES_FILES.getString("DOWNARROW_IMAGE");
			Icon aDownArrowImage=new ImageIcon(aImageLoader.getResource(aDownArrowImageStr));
			Icon aUpArrowImage =new ImageIcon(aImageLoader.getResource(aUpArrowImageStr));
			Icon aPlainImage=new ImageIcon("");
			aColMap.put("DownImage",aDownArrowImage);
			aColMap.put("UpImage",aUpArrowImage);
			aColMap.put("PlainImage",aPlainImage);
			// Every column gets the same map instance, so setImages installs a new map for one
			// column rather than editing the shared one.
			for(int i=0;i<theColumnCount;i++){
				itsImageMap.put(new Integer(i),aColMap);
			}

		}catch(Exception theE){
			System.out.println("Image Not Found"+theE);
		}


	}
	/**
	 * Resolves the three paths through the class loader; if any lookup throws, all three icons for
	 * that column use an empty path.
	 */
	public void setImages(int theCol,String theDownPath,String theUpPath,String thePlainPath){
		HashMap aColMap=new HashMap();
		Icon aPlainImage;
		Icon aUpArrowImage;
		Icon aDownArrowImage;
		try{
			ClassLoader aImageLoader=getClass().getClassLoader();
			aDownArrowImage=new ImageIcon(aImageLoader.getResource(theDownPath));
			aUpArrowImage =new ImageIcon(aImageLoader.getResource(theUpPath));
			aPlainImage=new ImageIcon(aImageLoader.getResource(thePlainPath));

		}catch(Exception theEx){
			System.out.println("Images Not Found");
			theEx.printStackTrace();
			aPlainImage=new ImageIcon("");
			aDownArrowImage=new ImageIcon("");
			aUpArrowImage =new ImageIcon("");
		}
		aColMap.put("DownImage",aDownArrowImage);
		aColMap.put("UpImage",aUpArrowImage);
		aColMap.put("PlainImage",aPlainImage);
		itsImageMap.remove(itsImageMap.get(new Integer(theCol)));
		// put replaces any existing entry for this column.
		itsImageMap.put(new Integer(theCol),aColMap);
	}
	/**
	 * Example: column 2 twice gives DOWN, then UP, and a third call gives DOWN again; a later call
	 * for column 3 drops column 2's state and sets column 3 to DOWN. Negative columns are ignored.
	 */
	public void setSelectedColumn( int theCol ) {
		//Toggles the Up Down state of the selected column's header
		if ( theCol < 0 ) return;
		Integer aValue=null;
		Object obj = itsState.get( new Integer( theCol ));
		if(obj==null)
		{
			aValue = new Integer( DOWN  );
		}
		else{
			if((( Integer )obj).intValue()==DOWN)
			{
				aValue=new Integer(UP);
			}
			else{
				aValue = new Integer( DOWN  );
			}

		}
		// Clearing first means only one header shows an arrow at a time.
		itsState.clear();
		itsState.put( new Integer( theCol ), aValue );
	}
	public Component getTableCellRendererComponent( JTable theTable,
													Object theValue, boolean isSelected, boolean hasFocus, int theRow, int theColumn ) {
		//Actual Renderer
		JButton button = this;
		// If no branch picks a button, or an exception is thrown first, the renderer itself is
		// returned.
		try{
		Object obj = itsState.get( new Integer( theColumn ));//Read the status for each column

		HashMap aImageMap		=(HashMap)itsImageMap.get(new Integer(theColumn));//Read the Image Map
		if ( obj != null ) {
			if ( (( Integer )obj).intValue() == DOWN ) {
				if(aImageMap!=null)
				{
				itsDownButton.setIcon((ImageIcon) aImageMap.get("DownImage"));
				}
				else{
					itsDownButton.setIcon(null);
				}
				button = itsDownButton;
			}
			else
			if ( (( Integer )obj).intValue() == UP ) {
				if(aImageMap!=null)
				{
				itsUpButton.setIcon((ImageIcon) aImageMap.get("UpImage"));
				}
				else{
					itsUpButton.setIcon(null);
				}
				button = itsUpButton;
			}
		}
		else{
			if(aImageMap!=null)
			{
				itsPlainButton.setIcon((ImageIcon) aImageMap.get("PlainImage"));
			}
			else{
				itsPlainButton.setIcon(new ImageIcon(""));
			}
			button = itsPlainButton;
		}
	}
	catch(Exception theException){
		theException.printStackTrace();
	}
		// Row, selection and focus are ignored; only the column index and value affect the result.
		button.setText( (theValue ==null) ? "" : theValue.toString() );
		boolean isPressed = (theColumn == itsPushedColumn);
		// Setting both pressed and armed makes the button model draw as pushed in.
		button.getModel().setPressed( isPressed );
		button.getModel().setArmed( isPressed );
		return button;
	}

	public void setPressedColumn( int col ) {
		// Marks the column whose header is drawn pressed
		itsPushedColumn = col;
	}
}
