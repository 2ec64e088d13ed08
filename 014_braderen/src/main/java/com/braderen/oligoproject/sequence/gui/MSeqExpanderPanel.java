/*
 * Shows a small toggle button and a text label inside a table cell, and expands or collapses the
 * currently selected sequence when the button is clicked. The button's own text, "+" or "-", holds
 * the expanded state. A click reads the first selected sequence from the top frame and checks the
 * status column of the selected search row. It then either shows a message, loads that sequence
 * through the sequence manager, or reloads with no sequence. Mouse, key and button-release
 * handling all cancel any edit in the search status table and the sequence panel table, then give
 * focus to whichever table is visible. Every handler uses the top frame, so they depend on the
 * one-argument constructor.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * The following class is used to display sequence increment button in JTable.
 */
class MSeqExpanderPanel extends JPanel {
  /**
   * performClickAction compares the button text with these two strings to decide which way to
   * toggle, so the button must only ever show one of them.
   */
  public final String itsExpandedSeqText = "-";
  
  public final String itsCollapsedSeqText = "+";
  
  protected JLabel itsAccNoLbl ;
  
  protected JButton itsShowFragBtn;
  
  protected TopFrame itsTopFrame;
  
  protected boolean itsStatus;

  /**
   * Constructor for the MSeqExpanderPanel object
   */
  public MSeqExpanderPanel() {
    itsShowFragBtn = new JButton("+");
    itsAccNoLbl = new JLabel();
    initGui();
  }
  
  /**
   * The mouse-entered listener lets the panel take keyboard focus as soon as the pointer moves
   * over it, before any click.
   */
  public MSeqExpanderPanel(TopFrame theTopFrame) {
    itsAccNoLbl = new JLabel();
    itsShowFragBtn = new JButton("+");
    itsTopFrame = theTopFrame;
    initGui();
    addMouseListener(new MouseAdapter() {
      public void mouseEntered(MouseEvent evnt) {
        requestFocus();
      }
    });
  }

  /**
   * Cancels any active cell editing and moves the focus back to the visible table.
   */
  public void processMouseEvent(MouseEvent theMouseEvent) {
    // Each open edit in either table is cancelled, so it is discarded rather than committed,
    // before focus moves back to a table.
    if(itsTopFrame.getSearchStatusTable().getCellEditor() != null){
      itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
    }
    if(itsTopFrame.getSequencePanel().getTable().getCellEditor() != null){
      itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
    }
    // The sequence panel table gets focus only while that panel is on screen; otherwise the search
    // status table gets it.
    if(itsTopFrame.getSequencePanel().isShowing()){
      itsTopFrame.getSequencePanel().getTable().requestFocus();
    }else{
      itsTopFrame.getSearchStatusTable().requestFocus();
    }
    // Calling super after refocusing still delivers the event to the panel's normal mouse
    // listeners.
    super.processMouseEvent(theMouseEvent);
  }
  
  public boolean processKeyBinding(KeyStroke keyStroke, KeyEvent evnt,
          int condition,
          boolean pressed) {
    // The key char is compared with VK_ENTER, whose value is the newline char. Returning false
    // reports Enter as not handled, so it skips the editor-cancel and refocus steps below.
    if(evnt.getKeyChar() == KeyEvent.VK_ENTER){
      return false;
    }
    
    if(itsTopFrame.getSearchStatusTable().getCellEditor() != null){
      itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
    }
    if(itsTopFrame.getSequencePanel().getTable().getCellEditor() != null){
      itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
    }
    
    if(itsTopFrame.getSequencePanel().isShowing()){
      itsTopFrame.getSequencePanel().getTable().requestFocus();
    }else{
      itsTopFrame.getSearchStatusTable().requestFocus();
    }
    // All other keys are processed normally after editing is cancelled and focus is moved.
    return super.processKeyBinding(keyStroke, evnt, condition, pressed);
  }
  
  /**
   * Lays out the fragment button and the accession number label.
   */
  private void initGui() {
    setLayout(new BorderLayout());
    // The small font, tight margins and 18 by 18 preferred size keep the button inside one table
    // row.
    itsShowFragBtn.setFont(new Font("Arial", Font.PLAIN, 10));
    itsShowFragBtn.setMargin(new Insets(5, 2, 8, 2));
    itsShowFragBtn.setPreferredSize(new Dimension(18, 18));
    itsShowFragBtn.setFocusPainted(false);
    
    itsShowFragBtn.addActionListener(new BtnActionListener());
    // The same cancel-and-refocus steps run on mouse release, so focus returns to a table after
    // the button itself was pressed.
    itsShowFragBtn.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evnt) {
        if(itsTopFrame.getSearchStatusTable().getCellEditor() != null){
          itsTopFrame.getSearchStatusTable().getCellEditor().cancelCellEditing();
        }
        if(itsTopFrame.getSequencePanel().getTable().getCellEditor() != null){
          itsTopFrame.getSequencePanel().getTable().getCellEditor().cancelCellEditing();
        }
        if(itsTopFrame.getSequencePanel().isShowing()){
          itsTopFrame.getSequencePanel().getTable().requestFocus();
        }else{
          itsTopFrame.getSearchStatusTable().requestFocus();
        }
      }
      
      
    });
    itsShowFragBtn.setMnemonic(KeyEvent.VK_ENTER);
    // Every panel starts in the collapsed state, showing "+".
    itsShowFragBtn.setText(itsCollapsedSeqText);
    // With null colours, the label takes its background and foreground from the enclosing panel.
    itsAccNoLbl.setBackground(null);
    itsAccNoLbl.setForeground(null);
    // The button sits at the left at its preferred size, and the label fills the rest of the
    // width.
    add(itsShowFragBtn, BorderLayout.WEST);
    add(itsAccNoLbl, BorderLayout.CENTER);
  }
  
  /**
   * To return the fragment button.
   * @return Button
   */
  public JButton getButton() {
    return itsShowFragBtn;
  }
  
  /**
   * THis method called when fragment button is clicked.
   * @param e Action event
   */
  public void performClickAction(ActionEvent e) {
    // The event source is cast to JButton, so this must only be called with events from a button.
    JButton pressedButton = (JButton)e.getSource();
    int selRow = -1;
    // Nothing happens when no sequence is selected. When several are selected, only the first
    // entry is used.
    if(!itsTopFrame.getSelectedSeqInfo().isEmpty()){
      SelectedSeqInfo selSeq = (SelectedSeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
      itsTopFrame.getApp();
      PApplication.itsSeqModule.getNSeqObjWithoutBases(selSeq.getSeqNo());
      // The row checked below comes from the search status table's selection, not from the
      // selected sequence info.
      selRow = itsTopFrame.getSearchStatusTable().getSelectedRow();
      int [] selRows = new int[1];
      selRows[0] = selRow;
      
      // Example: the button shows "+". If the status cell holds "0", a message is shown, the
      // method returns early, and the button stays "+". Any other value turns the button to "-"
      // and loads that sequence number.
      if(pressedButton.getText().equals(itsCollapsedSeqText)){
        boolean gnStatus = false;
        Object obj = ((PDefaultTableModel) itsTopFrame.getSearchStatusTable().getModel()).getValueAt(selRow,GUIConstants.GNSTATUS_COLUMN_INDEX);
        
        if(obj.toString().equals("0")){
          gnStatus = true;
        }
        if(gnStatus){
          JOptionPane.showMessageDialog(itsTopFrame,MSGBundle.getValue("FRAGMENT_NOT_EXIST_MSG"));
          
          return;
        }
        pressedButton.setText(itsExpandedSeqText);
        itsTopFrame.getSeqManager().load(selSeq.getSeqNo());
        if(itsTopFrame.getSequencePanel().isShowing()){
          itsTopFrame.getSequencePanel().getTable().requestFocus();
        }else{
          itsTopFrame.getSearchStatusTable().requestFocus();
        }
        // This static field is shared by every renderer and records the sequence that was last
        // expanded.
        ADMSeqCellRenderer.itsLastOpenedSeq = selSeq.getSeqNo();
      }else{
        // Collapsing calls load with no argument and resets the shared field to 0.
        pressedButton.setText(itsCollapsedSeqText);
        itsTopFrame.getSeqManager().load();
        ADMSeqCellRenderer.itsLastOpenedSeq = 0;
        if(itsTopFrame.getSequencePanel().isShowing()){
          itsTopFrame.getSequencePanel().getTable().requestFocus();
        }else{
          itsTopFrame.getSearchStatusTable().requestFocus();
        }
      }
    }
  }
  
  /**
   * Sets the value attribute of the MSeqExpanderPanel object
   *
   * @param lblName The new value value
   */
  public void setValue(String lblName) {
    // The text is shown in the label beside the button.
    itsAccNoLbl.setText(lblName);
  }
  
  
  /**
   * The following class is an action listener for the fragment button in JTable.
   */
  class BtnActionListener implements ActionListener {
    
    /**
     * Button clicks are routed to performClickAction, which reads the button from the event
     * source.
     */
    public void actionPerformed(ActionEvent e) {
      performClickAction(e);
    }
  }
  
  
}
