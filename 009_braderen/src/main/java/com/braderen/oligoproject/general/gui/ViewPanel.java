package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 *
 *	Top view panel container panel.
 *	
 */
public class ViewPanel 		extends JPanel
{
	//--------------------------------------------------------------
	//PROTECTED FIELDS
	//--------------------------------------------------------------
	protected JPopupMenu itsPopupMenu = null;
	protected JTable itsTable = null;
	protected PDefaultTableModel itsTableModel = null;
	
	

	/**
	 * Constructor for ViewPanel.
	 */
	public ViewPanel()
	{
		super();
		itsTable = new JTable();
	} //end of constructor ViewPanel()

	
	/**
	 * Constructor for ViewPanel.
	 * @param PDefaultTableModel aTableModel
	 */
	public ViewPanel( PDefaultTableModel aTableModel )
	{
		super();
		
		itsTableModel = aTableModel;
		
		// Anonymous subclass that colors each cell's component on every renderer lookup, so
		// subclasses can override the color hooks.
		itsTable = new JTable( itsTableModel )
	    {
			public TableCellRenderer getCellRenderer(int aRowIndex, int aColumnIndex)
			{
				TableCellRenderer aRenderer = getDefaultRenderer(getColumnClass(aColumnIndex));
				// The shared renderer component is set up with a null value so the colors can be
				// applied; JTable sets it up again with the real value when it paints.
				Component aComponent = aRenderer.getTableCellRendererComponent(this, null, false, false, aRowIndex, aColumnIndex );
	
				setBackgroundColor( aComponent, aRowIndex, aColumnIndex );
				setForegroundColor( aComponent, aRowIndex, aColumnIndex );
				
				// Returns the shared renderer, so the colors set above persist on it until the
				// next lookup resets them.
				return aRenderer;
			}
			
			public TableCellEditor getCellEditor(int aRowIndex, int aColumnIndex)
			{
				// Returns null by default, which makes JTable treat cells as having no editor;
				// subclasses override drawCellEdit to allow editing.
				return drawCellEdit(aRowIndex, aColumnIndex);
			}
		};
		// Column reordering is disabled, so view and model column indices stay equal in the hooks.
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.repaint();
		itsTable.updateUI();
	} //end of constructor ViewPanel( PDefaultTableModel aTableModel )


	
	/**
	 * Method drawCell.
	 * @param int aRowIndex
	 * @param int aColumnIndex
	 * @return TableCellRenderer
	 */
	protected TableCellRenderer drawCell(int aRowIndex, int aColumnIndex)
	{

		//get the default renderer for this column of table.
		TableCellRenderer aRenderer = itsTable.getDefaultRenderer( itsTable.getColumnClass( aColumnIndex ) );
		
		//set the "null" value for the cell in the renderer.
		Component aC = aRenderer.getTableCellRendererComponent(itsTable, null, false, false, aRowIndex, aColumnIndex );

		//Set the colour for the foreground.
		setForegroundColor( aC,  aRowIndex, aColumnIndex);	
	
		//get the value of the first column in this row.
		itsTable.getValueAt(aRowIndex, 0 ).toString();
		
		// The first-column value read above is discarded; it throws only if that value is null.
		return aRenderer;
	} // end of method drawCell 
        
	

	/**
	 * Returns the cell editor for the given cell; none by default.
	 */
	protected TableCellEditor drawCellEdit(int aRowIndex, int aColumnIndex)
	{
		return null;

	}// end of drawCellEdit(row, col)
	
	//method to set the color 
	//of the cell 
	protected void setForegroundColor( Component aComponent,  int aRowIndex, int aColumnIndex )
	{
		aComponent.setForeground( Color.black );		
		
	}//end of method setForegroundColor
	
	
	  public void setCustomForegroundColor( Component aComponent,  int aRowIndex, int aColumnIndex )
      {	      	
          setForegroundColor(aComponent, aRowIndex, aColumnIndex);
      }
	
	
	   //method to set the background color 
	   //of the cell, alternating per row
	  protected void setBackgroundColor( Component aComponent,  int aRowIndex, int aColumnIndex )
	   {
	   		aComponent.setBackground(Color.white);
                        // Even rows use color 1 and odd rows color 2, counted in view row index;
                        // the white set before is always replaced.
                        if(aRowIndex % 2 == 0)
				aComponent.setBackground( PApplication.getAppPreferences().getAlternateRow_1_Color()  );
                        else
				aComponent.setBackground( PApplication.getAppPreferences().getAlternateRow_2_Color()  );
		
   	}//end of method setBackgroundColor
   

			


	

	/**
	 * Method setModel.
	 * @param PDefaultTableModel aTableModel
	 */
	public void setModel( PDefaultTableModel aTableModel )
	{
		itsTableModel = aTableModel;
		itsTable.setModel( itsTableModel );
	}//end of method setModel
	

	/**
	 * Method getModel.
	 * @return PDefaultTableModel
	 */
	public PDefaultTableModel getModel()
	{
		return itsTableModel;
	}//end of method getModel
	

	/**
	 * Method getTable.
	 * @return JTable
	 */
	public JTable getTable()
	{
		return itsTable;
	}
	

	/**
	 * Creates the popup menu and shows it on the table's popup trigger.
	 */
	public void addProbePopupMenu()
	{
		itsPopupMenu = new JPopupMenu();
		
		itsTable.addMouseListener( new MouseAdapter()
		{
			public void mouseClicked( MouseEvent evt )
			{
	
				// Which mouse event is the popup trigger varies by platform, so all three events
				// are checked.
				if( evt.isPopupTrigger() )
				{
					showPopup( evt );
				}	
			}//end of method mouseClicked
			
			public void mouseReleased( MouseEvent evt )
			{
				if( evt.isPopupTrigger() )
				{
					showPopup( evt );
				}	
			}//end of method mouseReleased
			
			public void mousePressed( MouseEvent evt )
			{
				if( evt.isPopupTrigger() )
				{
					showPopup( evt );
				}	
			}//end of method mousePresssed
		});		
		
	}//end of method addProbePopupMenu
	

	/**
	 * Method getPopupenu.
	 * @return JPopupMenu
	 */
	public JPopupMenu getPopupenu()
	{
		return itsPopupMenu;
	}//end of method getPopupenu
	

	/**
	 * Method setPopupenu.
	 * @param JPopupMenu menu
	 */
	public void setPopupenu( JPopupMenu menu )
	{
		itsPopupMenu = menu;
	}//end of method setPopupenu
	

	/**
	 * Method showPopup.
	 * @param MouseEvent evt
	 */
	private void showPopup( MouseEvent evt )
	{
		// itsPopupMenu is null until addProbePopupMenu() or setPopupenu() has been called.
		itsPopupMenu.setInvoker( itsTable );
		// Bounds of the root window, in screen coordinates; the width and height comparisons below
		// treat them as if the window began at the screen origin.
		Rectangle aScreen = SwingUtilities.getRoot( itsTable ).getBounds();
		Dimension aPopupSize = itsPopupMenu.getPreferredSize(); //get size of the Popup
	
		
		int aX = itsTable.getLocationOnScreen().x + evt.getX(); //get the x,y co-ordinates on screen
		int aY = itsTable.getLocationOnScreen().y + evt.getY(); //of mouse click
	
		int aPopupBottomXCoordinate = aX + aPopupSize.width; // X coordinate of Popup's lower right corner.
		int aPopupBottomYCoordinate = aY + aPopupSize.height; //Y coordinate of Popup's lower right corner.
	
		// Flips the popup to the left of and above the click; this can become negative when the
		// popup is larger than the space above or to the left.
		int aNewXPosition = aX - aPopupSize.width; //X coordinate of new location for Popup.
		int aNewYPosition = aY - aPopupSize.height; //Y coordinate of new location for Popup.
	
		if( aPopupBottomYCoordinate <= aScreen.height ) //Popup fits on bottom of the screen
		{
			if( aPopupBottomXCoordinate <= aScreen.width ) //popup fits bottom and right of the screen
			{
				//items move from left to right on PopupMenu			
				itsPopupMenu.setLocation( aX, aY   );// set the popup menu to where the mouse click occured.
				itsPopupMenu.setVisible( true );
			}//end of if Popup fits bottom and right of the screen
			else //if popup doesn't fit right of the screen, it fits on bottom left
			{
			
				//items move from right to left on PopupMenu			
				itsPopupMenu.setLocation( aNewXPosition, aY   );// set the popup menu to left of the mouse click
				itsPopupMenu.setVisible( true );
			}//end else if popup doesn't fit right of the screen
		}//end if popup fits bottom of the screen
		else //if popup doesn't fit bottom of the screen, it fits above
		{
			if( aPopupBottomXCoordinate <= aScreen.width ) //if "" "", it fits on top at right
			{
				//items move from left to right on PopupMenu			
				itsPopupMenu.setLocation( aX, aNewYPosition  );// set the popup menu to Above and right of the mouse click
				itsPopupMenu.setVisible( true );
			}//end if popup fits on top at right
			else //if "" "", it fits on top at left
			{
				//items move from right to left on PopupMenu			
				itsPopupMenu.setLocation( aNewXPosition, aNewYPosition  );// set the popup menu to Above and left of the mouse click
				itsPopupMenu.setVisible( true );
			}//end else if popup doesn't fit right of the screen
		}//end else if popup doesn't fit bottom of the screen

	}// end of method showPopup


	public void initTableHeaderRenderer()
	{
		HeaderUnitRenderer aHeaderRenderer = null;
		// Assumes the model is a PDefaultTableModel whose column vector holds one HeaderUnitModel
		// per column, in model order.
		for (int i = 0; i < itsTable.getModel().getColumnCount(); i++) {
			aHeaderRenderer = new HeaderUnitRenderer();
			aHeaderRenderer. setFontSize(GUIConstants.HEADER_FONT_SIZE); 
			itsTable.getColumnModel().getColumn(i).setHeaderRenderer(aHeaderRenderer);
			 HeaderUnitModel aHeaderUnitModel = (HeaderUnitModel)((PDefaultTableModel)itsTable.getModel()).getColVector().get(i);
			 itsTable.getColumnModel().getColumn(i).setHeaderValue( aHeaderUnitModel );
			 // The identifier is the header's toString(), so later lookups by name depend on that
			 // text.
			 itsTable.getColumnModel().getColumn(i).setIdentifier( aHeaderUnitModel.toString() );
		}	
	}
	
	public void removePopUp()
	{
		if(itsPopupMenu != null)
		{
			// Deprecated Component.show(boolean); with false it hides the menu.
			itsPopupMenu.show(false);
		}
	}
	/**
	 * Renderer that applies only the foreground hook and leaves the background to the default
	 * renderer.
	 */
	class ForeGroundRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean aIsSelected, boolean aHasFocus, int aRowIndex, int aColumnIndex)
      	{ 
      		Component aComponent = super.getTableCellRendererComponent( aTable,  aValue,  aIsSelected,  aHasFocus,  aRowIndex,  aColumnIndex) ;
      		
      		setForegroundColor( aComponent, aRowIndex, aColumnIndex );
      		
      		return aComponent;
      	}//end of method getTableCellRenderer
		
	}// end of class ForeGroundRenderer
	

} // end of class ViewPanel
