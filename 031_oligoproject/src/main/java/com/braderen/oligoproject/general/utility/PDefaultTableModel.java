/*
 * Table model that fills rows from JDBC result sets or vectors, limits editing to chosen columns,
 * sorts by a clicked header column and searches one column's text. addHeaderListener must run
 * before sorting or any header method, since it creates the SortButtonRenderer, stores the header
 * and attaches a listener whose press sorts through sortColumn and whose release calls
 * mouseRelease. sort switches between ascending and descending on repeated clicks of one column by
 * passing the last sorted column to a RowComparator, and it keeps the selection by remembering the
 * selected row vector. The search methods return small vectors that describe the matching rows.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.general.gui.GUIConstants;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

public class PDefaultTableModel extends DefaultTableModel {
  /**
   * Column indices that isCellEditable accepts; empty by default, so no cell is editable until
   * setEditingColumns is called.
   */
  private int[] itsEditableCols = new int[0];

  // Constants used by setModel method:
  public static final int AS_OBJECT = 0;
  
  /**
   * Any model value other than AS_OBJECT takes the same branch as this one in addToDataVector.
   */
  public static final int AS_LOCALE_SENSITIVE_STRING = 1;
  

  private SortButtonRenderer itsHeaderRenderer;
  
  /**
   * Column last sorted ascending by sort(int), or -1 before any sort and after a descending one;
   * RowComparator reverses the order when the new column equals it.
   */
  private int itsLastSortedColIndex = -1;

  /**
   * Row vector that sorts, inserts and deletes act on; addHeaderListener points it at the
   * superclass's data vector so the table sees these changes.
   */
  private Vector itsRowDataVec;

  private Vector itsColVector = null;

  private JTableHeader itsTableHeader;

  /**
   * Counts a repeat click on the last sorted column; sort resets it in the same call, so it is
   * back to 0 whenever sort returns.
   */
  private int itsFlag = 0;

  private RowComparator itsRowComparator = new RowComparator(); 

  /**
   * Row vector that was selected before the last sort, used to find that row's new position.
   */
  private Vector itsPrevVector;

  /**
   * Selected row index; after a sort it holds the row's new index, or -1 if no row was selected or
   * its vector is not found.
   */
  private int itsSelIndex = -1;

  /**
   * Constructs a PDefaultTableModel.
   */
  public PDefaultTableModel() {
    super(); 
    itsRowDataVec = super.getDataVector();
  }
  
  /**
   * Constructs a PDefaultTableModel.
   */
  public PDefaultTableModel(Vector vec1, Vector vec2) {
    super(vec1, vec2);
    // The given data vector becomes the row store, and the column names are kept for getColVector.
    itsRowDataVec = vec1;
    itsColVector = vec2;
  }
  
  public void setEditingColumns(int[] indices) {
    itsEditableCols = indices;
  }
  
  public boolean isCellEditable(int row, int col) {
   // The row is not considered, so a listed column is editable in every row.
   for (int i = 0; i < itsEditableCols.length; i++) {
     if (col == itsEditableCols[i]) 
       return true; 
   }
    return false;
  }

  public Class getColumnClass(int c) {
    // The class comes from the value in row 0, so this needs at least one row and a non-null value
    // there.
    return getValueAt(0, c).getClass();
  }

  public void deleteAllRows() {
    // Clears the row vector in place, so itsRowDataVec and the table keep referring to the same
    // object.
    itsRowDataVec.removeAllElements();
    super.fireTableDataChanged();
  }

  public void addHeaderListener(JTableHeader header) {
    itsHeaderRenderer = new SortButtonRenderer();
    itsTableHeader = header;
    // Rebinds itsRowDataVec to the vector the table reads, so sort and delete act on the displayed
    // rows.
    itsRowDataVec = super.getDataVector();
    itsTableHeader.addMouseListener(new HeaderListener(this));
  }
  
  public SortButtonRenderer getHeaderRenderer() {
    return itsHeaderRenderer;
  }
  
  public JTableHeader getTableHeader() {
    return itsTableHeader;
  }
  
  public void setModel(ResultSet rs, int model) {
    // Replaces all rows, whereas addRows appends.
    deleteAllRows();
    addToDataVector(rs, model);
  }
  
  public void addRows(ResultSet rs, int model) {
    addToDataVector(rs, model);
  }
  
  private void addToDataVector(ResultSet rs, int model) {
    int i = 0;
    Vector row = null;
    Vector tmpVec = new Vector();
    try {
      int columns = rs.getMetaData().getColumnCount();
      if (model == AS_OBJECT) {
        i = itsRowDataVec.size();
        
        // Rows are gathered in tmpVec and appended in one step, so one change event covers the
        // batch; if reading fails partway, none of this call's rows are added.
        while (rs.next()) {
          row = new Vector();
          for (int x = 1; x <= columns; x++) {
            row.add(rs.getObject(x));
          }
          tmpVec.add(row);
        }
        itsRowDataVec.addAll(tmpVec);
      }
      else {
        while (rs.next()) {
          row = new Vector();
          for (int x = 1; x <= columns; x++) {
            Object o = rs.getObject(x);
            // Double and Float values go through d.a, and any other Number is cast to Integer and
            // goes through d.do_. A Number of another type ends the read at the catch below
            // without adding the batch; non-numbers and nulls are stored as read.
            if (o instanceof Number) {
              if (o instanceof Double) {
                row.add(d.a(((Double)o).doubleValue()));
              }
              else if (o instanceof Float) {
                row.add(d.a(((Float)o).floatValue()));
              }
              else {
                row.add(d.do_(((Integer)o).intValue()));
              }
            }
            else {
              row.add(o);
            }
          }
          tmpVec.add(row);
        }
        itsRowDataVec.addAll(tmpVec);
      }
    }
    catch (SQLException sqle) {
      // Errors are only printed; the change event below still fires.
      sqle.printStackTrace();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    super.fireTableDataChanged();
  }
  
  
  public void setModel(Vector vec) {
    deleteAllRows();
    // The given vector's elements are added as references, so those row vectors are shared with
    // the caller.
    itsRowDataVec.addAll(vec);
    super.fireTableDataChanged();  
  }
    
  
  /**
   * Sorts contained data according to the column that was pressed.
   */
  public void sort(int index) {
    // Remembers the selected row's vector so its new position can be found after sorting.
    itsSelIndex = itsTableHeader.getTable().getSelectedRow();
        if (itsSelIndex >= 0) {
	itsPrevVector = (Vector)super.getDataVector().get(itsSelIndex);
    }
    
    itsRowComparator.setNewColIndex(index);
    itsRowComparator.setLastColIndex(itsLastSortedColIndex);
    
    // Example on column 2: the first click finds last -1, sorts ascending and sets last to 2; the
    // second click matches, so the comparator reverses, itsFlag becomes 1 and last resets to -1;
    // the third click sorts ascending again.
    if (itsLastSortedColIndex == index) 
      itsFlag++;
      
    Collections.sort(itsRowDataVec, itsRowComparator);
    itsLastSortedColIndex = index;
    
    if (itsFlag == 1) {
      itsFlag = 0;
      itsLastSortedColIndex = -1; 
    }
    super.fireTableDataChanged();
    if (itsSelIndex >= 0) {
      // indexOf compares row vectors with equals, so among duplicate rows the first equal one is
      // chosen; the result is -1 if none matches.
      itsSelIndex = super.getDataVector().indexOf(itsPrevVector);
    }
  }
  
  /**
   * Sorts contained data according to the column that was pressed.
   */
  public void sort(int col, boolean oligoCompound) {
    // Uses its own comparator and leaves itsFlag alone; when oligoCompound is true the last column
    // is not recorded, so repeated calls keep the same direction.
    RowComparator rc = new RowComparator(col, itsLastSortedColIndex);
    Collections.sort(itsRowDataVec, rc);

    if (!oligoCompound)
      itsLastSortedColIndex = col;
    super.fireTableDataChanged();
  }
  
  /**
   * Called on header mouse release so that no column is drawn pressed.
   */
  public void mouseRelease() {
    itsHeaderRenderer.setPressedColumn(-1);
    itsTableHeader.repaint();
  }
  
  /**
   * Reselects the row remembered by sort, or row 0 when none was remembered; does nothing on an
   * empty table.
   */
  public void selectLastSelRow() {
    if (itsTableHeader.getTable().getRowCount() > 0) {
      if (itsSelIndex >= 0) {
	itsTableHeader.getTable().setRowSelectionInterval(itsSelIndex, itsSelIndex);
      }
      else {
	itsTableHeader.getTable().setRowSelectionInterval(0, 0);
      }
    }
  }
  
  /**
   * Marks the column pressed, toggles its arrow state in the renderer, repaints and then sorts;
   * returns col unchanged.
   */
  public int sortColumn(int col) {
    itsHeaderRenderer.setPressedColumn(col);
    itsHeaderRenderer.setSelectedColumn(col); 
    itsTableHeader.repaint();
    sort(col);
    return col;
  }
  
  public void setHeaderProperties(int col) {
    itsHeaderRenderer.setPressedColumn(col);
    itsHeaderRenderer.setSelectedColumn(col); 
    itsTableHeader.repaint();
  }

  public void setComparator(RowComparator comp) {
    itsRowComparator = comp;
  }
  
public Object find(String searchString, int searchIndex,
		   boolean bMatchCase, int searchType) {
        // Returns the Vector built by findString, typed as Object.
        return findString(searchString, searchIndex, bMatchCase,
				searchType);
}
  
  /**
   * Each cell in the searched column must be a String and is trimmed before testing with
   * searchString. Each hit adds a vector of the 1-based row number as text, the ACCNNO cell and
   * the DEFINITION cell; an empty search string returns an empty vector.
   */
  private Vector findString(String searchString, int searchIndex,
		   			boolean matchCase, int searchType) {
    
    Vector resultVec = new Vector();
    if (!matchCase) {
      searchString = searchString.toUpperCase();
    }      
    if (searchString.length() == 0) {
      return resultVec;  
    }
    for (int row = 0; row < getRowCount(); row++) {
      String itemText = (String)getValueAt(row, searchIndex);
      itemText = itemText.trim();
      if (!matchCase) {
        itemText = itemText.toUpperCase();
      }
      if (searchString(searchString, itemText, searchType)) {
        Vector row_vec = new Vector();
	
        String accn = (String) getValueAt(row, GUIConstants.ACCNNO_COLUMN_INDEX); 
        String def = (String) getValueAt(row, GUIConstants.DEFINITION_COLUMN_INDEX);
	    
        row_vec.add((row + 1) + "");
	    row_vec.add(accn);
	    row_vec.add(def);
        resultVec.add(row_vec);
      }   
    }
    
    return resultVec;
  }

  /**
   * Same test as findString with case ignored, because both the query and the cell text are
   * upper-cased.
   */
  private Vector findIgnoreCase(String searchString, int index, int searchType) {
    Vector model = new Vector();
    String s = searchString.toUpperCase();
    if (s.length() == 0) {
      return model;
    }
    for (int row = 0; row < getRowCount(); row++) {
      String itemText = (String)getValueAt(row, index);
      itemText = itemText.trim();
      itemText = itemText.toUpperCase();
      if (searchString(s, itemText, searchType)) {
        Vector row_vec = new Vector();
	
	    String accn = (String) getValueAt(row, GUIConstants.ACCNNO_COLUMN_INDEX); 
        String def = (String) getValueAt(row, GUIConstants.DEFINITION_COLUMN_INDEX);
	    
	    row_vec.add((row + 1) + "");
        row_vec.add(accn);
        row_vec.add(def);
        model.add(row_vec);
      }   
    }
    
    return model;  
  }

  /**
   * Plain substring test on the trimmed text, with case kept.
   */
  private Vector findCaseSensitive(String searchString, int index) {
    Vector model = new Vector();
    if (searchString.length() == 0) {
      return model;
    }
    
    for (int row = 0; row < getRowCount(); row++) {
      String itemText = (String)getValueAt(row, index);
      itemText = itemText.trim();
      int i = itemText.indexOf(searchString);
      
      if (i > -1) {
        Vector row_vec = new Vector();
	
	    String accn = (String) getValueAt(row, GUIConstants.ACCNNO_COLUMN_INDEX); 
        String def = (String) getValueAt(row, GUIConstants.DEFINITION_COLUMN_INDEX);
	    
	    row_vec.add((row + 1) + "");
        row_vec.add(accn);
        row_vec.add(def);
        model.add(row_vec);
      }  
    }
    
    return model;  
  }

  /**
   * Only index[0] and index[1] are searched; the query is upper-cased while the cell text is used
   * as is. Each hit holds both texts and the 1-based row number as an Integer, and an empty query
   * gives no hits.
   */
  public Vector find(String searchString, int[] index) {
    Vector model = new Vector();
    String s = searchString.toUpperCase();
    
    for (int row = 0; row < getRowCount(); row++) {
      String itemText = (String)getValueAt(row, index[0]);
      String itemText2 = (String)getValueAt(row, index[1]);
      
      if ((s.length() > 0 && itemText.indexOf(s) > -1) ||
          (s.length() > 0 && itemText2.indexOf(s) > -1)) {
        
        Vector row_vec = new Vector();
	    
	    row_vec.add(itemText);
        row_vec.add(itemText2);
        row_vec.add(new Integer(row + 1));
        model.add(row_vec);
      }  
    }
    
    return model;  
  }
  
  /**
   * Types 0 and 1 test whitespace-separated tokens of s2, type 2 tests the whole text, and any
   * other type returns false. Example with s1 "AB" and s2 "XAB ABC": type 0 matches on token ABC,
   * type 1 on XAB, and type 2 matches the whole text.
   */
  private boolean searchString(String s1, String s2, int searchType) {
    String item = "";
    int i = -1;
    boolean match = false;
    StringTokenizer st = new StringTokenizer(s2);
    
    try  {
      switch (searchType) {
        case 0: // a word starts with the search text
          while (st.hasMoreElements()) {
    	    item = st.nextToken();
    	    if (item.startsWith(s1)) {
    	      match = true;
    	      break;
    	    }
          }
          break;
        case 1: // a word ends with the search text
          while (st.hasMoreElements()) {
    	    item = st.nextToken();
    	    if (item.endsWith(s1)) {
    	      match = true;
    	      break;
    	    }
          }
          break;
        case 2: // search text found anywhere
          i = s2.indexOf(s1);
          if (i > -1) {
    	    match = true;
          }
          break;
      } //end switch
      
      
    }
    catch(NoSuchElementException nsee) {
      nsee.printStackTrace();
    } 
    
    return match;
  }
  
  

  /**
   * Returns the colVector field value.
   */
  public Vector getColVector() {
    return itsColVector;
  }

  /**
   * Turns a header press into a sort on the column under the pointer, and a release into clearing
   * the pressed look.
   */
  private static class HeaderListener extends MouseAdapter {
    private PDefaultTableModel model;
    
    public HeaderListener(PDefaultTableModel tableModel) {
      model = tableModel;
    }
    
    public void mousePressed(MouseEvent e) {
      int col = model.itsTableHeader.columnAtPoint(e.getPoint());
      model.sortColumn(col);
    }
    
    public void mouseReleased(MouseEvent e) {
      model.mouseRelease();
    }
    
  }
  
}
