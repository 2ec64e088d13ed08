package com.braderen.oligoproject.general.utility;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Jumps the selection to the next row whose cell in the selected column starts with the typed
 * text.
 */
public class TypeAheadKeyListener extends KeyAdapter 
{
	  private JTable table = null;
	  private String typedPrefix = ""; // Stores the typed prefix
	  private long lastTypeTime = 0; // Enables prefix resetting based on timeout
	  /**
	   * Keys more than 250 ms apart begin a new prefix.
	   */
	  private final int TYPING_TIMEOUT_MS = 250;
	  
	  /** Constructor. */
	  public TypeAheadKeyListener(JTable table)
	  {
	    this.table = table;
	  }
	
	  public void keyTyped(KeyEvent e)
	  {
	    TableModel model = table.getModel();

	    char keyChar = e.getKeyChar();

	    // If the time since last typing is too much, then
	    // reset typed prefix.
	    if (lastTypeTime + TYPING_TIMEOUT_MS < System.currentTimeMillis())
	    {
	    	typedPrefix = "";
	    }

	    // Record the current typing time;
	    lastTypeTime = System.currentTimeMillis();

	    // Append current character to current prefix.

	    typedPrefix = typedPrefix + Character.toLowerCase(keyChar);

	    // Try and find the best match
	    try
	    {
	    	// Is -1 with no selection, so the search then begins at row 0.
	    	int startIndex = table.getSelectedRow();

	      // Loop through successive entries searching for match.
	      for (int offset = startIndex; offset < startIndex + model.getRowCount(); offset++)
	      {
	        // Starts one past the selection and wraps around, so the current row is checked last.
	        int testIndex = (offset + 1) % model.getRowCount();
	        int cellIndex = table.getSelectedColumn();
	        // A cell that is not a String, or is null, throws, and the catch below ends the whole
	        // search.
	        String cellAsString = (String) model.getValueAt(testIndex, cellIndex);

	        // Test to see if the entry starts with the prefix.
	        cellAsString = cellAsString.toLowerCase();
	        cellAsString = cellAsString.trim(); // drop the leading and trailing white spaces.
	       
	        // A prefix of only spaces trims to empty and matches the first row it checks.
	        String typedPrefix2 = typedPrefix.trim();

	        if (cellAsString.startsWith(typedPrefix2))
	        {
	          table.getSelectionModel().setSelectionInterval(testIndex, testIndex);

	          // Scroll the table so that the selected cell is shown.
	          table.scrollRectToVisible(
	              table.getCellRect(testIndex, cellIndex, true));
	          return;
	        }
	      }
	    }
	    catch (Exception e2)
	    {
	    }
	  }
	
}
