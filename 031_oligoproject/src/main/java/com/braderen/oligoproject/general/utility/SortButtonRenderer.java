/*
 * Header renderer that draws each column as a button with its text and an icon showing the
 * column's sort state. setSelectedColumn keeps state for one column only, toggling it between DOWN
 * and UP, and setPressedColumn marks the column drawn pushed. getTableCellRendererComponent reads
 * both settings, along with the per-column icons registered by setImages, to pick one of three
 * shared buttons.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.Component;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class SortButtonRenderer extends JButton implements TableCellRenderer {

  public static final int NONE = 0;
  public static final int DOWN = 1;
  public static final int UP = 2;
  
  /**
   * Column drawn pressed and armed; -1 means none.
   */
  private int pushedColumn;

  /**
   * Maps a column to DOWN or UP; it holds at most one entry, because setSelectedColumn clears it
   * first.
   */
  private Hashtable state;

  private JButton downButton;
  
  private JButton upButton;
  
  private JButton plainButton; 

  /**
   * Maps a column number to a map of its DownImage, UpImage and PlainImage icons.
   */
  private HashMap imageMap = new HashMap();
  
  public SortButtonRenderer() {
    pushedColumn = -1;
    state = new Hashtable();
    
    downButton = new JButton();
    downButton.setHorizontalTextPosition(SwingConstants.LEFT);
    
    upButton = new JButton();
    upButton.setHorizontalTextPosition(SwingConstants.LEFT);
    
    plainButton = new JButton();
    plainButton.setHorizontalTextPosition(SwingConstants.LEFT);
  }
  
  public void setImages(int colNumber, String downImage, String upImage, String plainImage) {
    HashMap map = new HashMap();
    ClassLoader cl = getClass().getClassLoader();
    // Images load through the class loader from the images/ folder; only the plain icon falls back
    // to an empty ImageIcon if loading throws.
    ImageIcon downImageIcon = new ImageIcon(cl.getResource("images/"+downImage));
    ImageIcon upImageIcon = new ImageIcon(cl.getResource("images/"+upImage));
    ImageIcon plainImageIcon;
    try {
      plainImageIcon = new ImageIcon(cl.getResource("images/"+plainImage));
    }
    catch (Exception e) {
      plainImageIcon = new ImageIcon("");
    }
 
    map.put("DownImage", downImageIcon);
    map.put("UpImage", upImageIcon);
    map.put("PlainImage", plainImageIcon);
    imageMap.put(new Integer(colNumber), map);
  }
  
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    AbstractButton b = this;
    // The three buttons are shared across columns, so the icon, text and pressed state are set
    // again on every call.
    Object o = state.get(new Integer(column));
    
    // A column without state uses the plain button with its plain icon if it is registered in
    // imageMap, and otherwise with an empty icon.
    if (o == null) {
      Iterator it = imageMap.keySet().iterator();
      while (it.hasNext()) {
	int i = ( (Integer) it.next()).intValue();
	
	if (column == i) {
	  HashMap map = (HashMap) imageMap.get(new Integer(i));
	  plainButton.setIcon( (ImageIcon) map.get("PlainImage"));
	  break;
	}
	else {
	  plainButton.setIcon(new ImageIcon(""));
	}
      }
      b = plainButton;
    }
    else {
      if (((Integer) o).intValue() == DOWN) {
	Iterator it = imageMap.keySet().iterator();
	while (it.hasNext()) {
	  int i = ( (Integer) it.next()).intValue();
	  
	  if (column == i) {
	    HashMap map = (HashMap) imageMap.get(new Integer(i));
	    downButton.setIcon( (ImageIcon) map.get("DownImage"));
	    break;
	  }
	  else {
	    downButton.setIcon(null);
	  }
	}
	b = downButton;
      }
      if (((Integer) o).intValue() == UP) {
	Iterator it = imageMap.keySet().iterator();
	while (it.hasNext()) {
	  int i = ( (Integer) it.next()).intValue();
	  
	  if (column == i) {
	    HashMap map = (HashMap) imageMap.get(new Integer(i));
	    upButton.setIcon( (ImageIcon) map.get("UpImage"));
	    break;
	  }
	  else {
	    upButton.setIcon(null);
	  }
	}
	b = upButton;
      }      
    }
    b.setText( (value == null) ? "" : value.toString());
    boolean isPressed = (column == pushedColumn);
    
    b.getModel().setPressed(isPressed);
    b.getModel().setArmed(isPressed);
    return b;
  }
  
  public void setPressedColumn(int col) {
    pushedColumn = col;
  }
  
  /**
   * Example: selecting column 3 twice gives DOWN, then UP; selecting column 4 next gives DOWN,
   * since the clear drops column 3's state. Negative columns are ignored.
   */
  public void setSelectedColumn(int col) {
    if (col < 0) 
      return;
      
    Object value = null;
    Object obj = state.get(new Integer(col));

    if (obj == null) {
      value = new Integer(DOWN);
    }
    else {
      if (((Integer) obj).intValue() == DOWN) {
	value = new Integer(UP);
      }
      else {
	value = new Integer(DOWN);
      }
    }
    
    state.clear();
    state.put(new Integer(col), value);
  }
  
}
