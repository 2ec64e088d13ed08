package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;

public class BDTopFrame extends TopFrame {
  
  public static final int BLAST_STRAND_COLUMN_INDEX = 3;
  public static final int TEMPLATE_STRAND_COLUMN_INDEX = 4;
  public static final int BLAST_COLUMN_INDEX = 3;
  public static final int TEMPLATE_COLUMN_INDEX = 5;
  
  // table panels
  protected BeaconPanel itsBeaconPanel;
  protected TaqManPanel itsTaqManPanel;
  protected FRETPanel itsFRETPanel;
  protected MethylTaqManPanel itsMethyLightPanel;
  protected ScorpionPanel itsScorpionPanel;
  
  TopFrame itsTopframe = this;
  
  protected BlastPanel itsBlastPanel;
  MethyLightResultsPanel itsMethyLightResultsPanel;
  
  /*******************************************************
   * When a row of the table is selected, update the MUX actions and 
   * load the results of the selected set.
   */
  private class TableSelectionListener implements ListSelectionListener {
    public void valueChanged(ListSelectionEvent event) {
      setMuxActions();
      loadSelectedSetResults();
    }
  }
  
  /*******************************************************
   * Shows a hand cursor while the mouse is over a linked table cell.
   */
  private class TableMouseAdapter extends MouseInputAdapter {
    
    /**
     * Picks the cursor from the cell under the pointer: hand only for a linked cell whose text is
     * longer than one character, default otherwise. Each flag below is set independently, so a
     * later check can only add to an earlier one, never clear it.
     */
    public void mouseMoved(MouseEvent event) {
      
      boolean isBlast = false;
      boolean statusComplete = false;
      boolean methyLightComplete = false;
      boolean isLinkedCell = false;
      JTable targetTable = (JTable) event.getSource();
      int column = targetTable.columnAtPoint(event.getPoint());
      int row = targetTable.rowAtPoint(event.getPoint());
      
      // The BLAST strand column is linked for every row, whatever the cell's text.
      if (targetTable.equals(itsBlastPanel.getTable()) && column == BLAST_STRAND_COLUMN_INDEX) {
        isBlast = true;
      }
      
      // This test uses the GUIConstants column indices, not this class's constants of the same
      // name (3 and 5).
      if (targetTable.equals(itsSearchStatusTbl) && 
          (column == GUIConstants.BLAST_COLUMN_INDEX || column == GUIConstants.TEMPLATE_COLUMN_INDEX)) {
        statusComplete = true;
      }
      
      if (targetTable.equals(itsTaqManPanel.getTable()) && column == 10) {
        String cellValue = (String) targetTable.getValueAt(row, column);
        // Only the exact underlined HTML text counts; a plain "Complete" or any other markup
        // leaves the flag unset.
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      if (targetTable.equals(itsBeaconPanel.getTable()) && column == 9) {
        String cellValue = (String) targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      if (targetTable.equals(itsFRETPanel.getTable()) && column == 10) {
        String cellValue = (String) targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      // only taken into account in app mode 8
      if (targetTable.equals(itsMethyLightPanel.getTable()) && column == 11) {
        String cellValue = (String)targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          methyLightComplete = true;
        }
      }
      
      if (targetTable.equals(itsScorpionPanel.getTable()) && column == 10) {
        String cellValue = (String)targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>Complete</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      // Column 11 of the scorpion table is treated as linked when it reads "View All" instead of
      // "Complete".
      if (targetTable.equals(itsScorpionPanel.getTable()) && column ==11) {
        String cellValue = (String)targetTable.getValueAt(row, column);
        if (cellValue.equals("<HTML><U>View All</U></HTML>")) {
          statusComplete = true;
        }
      }
      
      // App mode 8 uses its own rule set: only the search status, BLAST, MethyLight and MethyLight
      // results tables can show a hand, and the taqman, beacon, FRET and scorpion flags are
      // ignored.
      if (itsTopframe.getApp().getAppMode() != 8) {
        if (!statusComplete && !isBlast) {
          targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        } else {
          String currentValue = (String) targetTable.getValueAt(row, column);
          // A cell of zero or one character, such as a placeholder, keeps the default cursor even
          // in a linked column.
          if (currentValue.length() > 1) {
            targetTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
          } else {
            targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        }
      } else { 
        // In this branch the search status table is reached through itsSearchStatusPanel and
        // tested against the GUIConstants strand columns, unlike the itsSearchStatusTbl check
        // above.
        if (targetTable.equals(itsSearchStatusPanel.getTable())) {
          if (column == GUIConstants.BLAST_STRAND_COLUMN_INDEX 
              || column == GUIConstants.TEMPLATE_STRAND_COLUMN_INDEX) {
            isLinkedCell = true;
          }
        } else if (targetTable.equals(itsBlastPanel.getTable())) {
          if (column == BLAST_STRAND_COLUMN_INDEX) {
            isLinkedCell = true;
          }
        } else if (targetTable.equals(itsMethyLightPanel.getTable())) {
          isLinkedCell = methyLightComplete;
        } else if (targetTable.equals(itsMethyLightResultsPanel.getTable())) {
          if (column == BLAST_STRAND_COLUMN_INDEX) {
            isLinkedCell = true;
          }
        }
        if (isLinkedCell) {
          String currentValue = (String) targetTable.getValueAt(row, column);
          if (currentValue.length() > 1) {
            targetTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
          } else {
            targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          }
        } else {
          targetTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
      }
    }
  }
  
  /**
   * Draws the button border and shows status bar help while the pointer is over a toolbar button.
   */
  protected class ToggleBtnMouseListener extends MouseAdapter {
    public void mouseEntered(MouseEvent e)
    {
      AbstractButton b = (AbstractButton) e.getSource();
      if(b.isEnabled())
      {
        b.setBorderPainted(true);          
      }
      String s = b.getToolTipText();
      // The tooltip text identifies the button, so these comparisons depend on the bundle strings
      // staying distinct.
      if (s.equals(BDMenuBundle.getValue("TOOLTIP_OVERLOOK"))) {  
        itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
      }
      if (s.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK"))) {
        itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
      }
      if (s.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND"))) {  
        itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
      }
    }
    
    public void mouseExited(MouseEvent e)
    {
      AbstractButton b = (AbstractButton) e.getSource();
      // A PToggleBtn keeps its border while its next state is nonzero; a plain JToggleButton keeps
      // it while selected. Any other button keeps the border it gained on entry.
      if(b instanceof PToggleBtn)
      {
        int nsin = ((PToggleBtn)(AbstractButton) b).getNextState();
        if(nsin==0)
        {
          b.setBorderPainted(false);
        }
      }
      else
      if(b instanceof JToggleButton && 
          ((JToggleButton)b).isSelected()==false)
      {
        b.setBorderPainted(false);
      }
      // Restores the ready message for every button, including ones that never changed the label
      // on entry.
      itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));      
    }
  }
}
