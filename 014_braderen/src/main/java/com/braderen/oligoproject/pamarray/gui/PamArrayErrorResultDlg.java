/*
 * Shows a list of error results as a read-only three-column table in a dialog owned by the given
 * frame, with a Close button below it. The constructor builds the table from the list, wraps it in
 * a scroll pane, pads it with empty panels and then calls the overridden pack, which sizes and
 * centres the dialog. Both the Close button and the window's close box dispose of the dialog.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class PamArrayErrorResultDlg extends JDialog
{
 JTable itsTable ;
 /**
  * Each element must be a Vector, because initTable casts it; any other element type throws
  * ClassCastException.
  */
 List itsErrorResultList;
 JFrame itsTopFrame;

 public PamArrayErrorResultDlg (JFrame topFrame, List errorResultList)
 {
 
  super(topFrame,
        PamArrayBundle.getValue("ERROR_RESULT_DLG_TITLE"));
        
  itsTopFrame = topFrame;
  itsErrorResultList= errorResultList;
  
  // initTable has to run first, since it creates itsTable, which the next two lines use.
  initTable();
  JScrollPane errTable = new JScrollPane(itsTable);
  itsTable.getTableHeader().setReorderingAllowed(false);
  // The empty panels on the north, west and east sides only act as margins around the table.
  getContentPane().add(new JPanel(),BorderLayout.NORTH);
  getContentPane().add(errTable,BorderLayout.CENTER);
  getContentPane().add(getCloseBtnPanel(),BorderLayout.SOUTH);
  getContentPane().add(new JPanel(),BorderLayout.WEST);
  getContentPane().add(new JPanel(),BorderLayout.EAST);
  pack();
 }
 
 private JPanel getCloseBtnPanel()
 {
  JButton closeBtn = new JButton(
                              PamArrayBundle.getValue("PAMARRAY_CLOSE_BTN_STRING"));
  closeBtn.addActionListener(new ActionListener()
                             {
                              public void actionPerformed(ActionEvent e)
                              {
                               dispose();
                              }
                             });
  JPanel jp = new JPanel();
  jp.setLayout(new FlowLayout(FlowLayout.CENTER));
  jp.add(closeBtn);
  return jp;
 }


 /**
  * Replaces JDialog.pack without calling it, so the dialog is always 700 by 300 rather than sized
  * to its contents, then centred on the screen.
  */
 public void pack()
 {
  Dimension frameSize = new Dimension(700,300);
  this.setSize(frameSize);
  this.setResizable(true);
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  Dimension dialogSize = getSize();
  // On a 1920 by 1080 screen this gives x = 960 - 350 = 610 and y = 540 - 150 = 390.
  setLocation((int)screenSize.getWidth()/2 - (int) dialogSize.getWidth()/2,
              (int)screenSize.getHeight()/2 - (int) dialogSize.getHeight()/2 );

  // A new listener is added on every call, so pack should run only once, as the constructor does.
  this.addWindowListener(new WindowAdapter()
                         {
                          public void windowClosing(WindowEvent e)
                          {
                           dispose();
                          }
                         });
 }

 private void initTable()
 {
 
   Vector columnNames = new Vector();
   Vector rowList = new Vector();
   columnNames.add("#");
   columnNames.add("Mutation");
   columnNames.add("Error Result");
   // The caller's row Vectors are changed in place: each gets its 1-based number inserted at index
   // 0 and appended at the end, then is used as a table row.
   for(int i=0; i<itsErrorResultList.size(); i++)
   {
    Vector val = (Vector) itsErrorResultList.get(i);
    val.add(0, new Integer(i+1));
    val.add(new Integer(i+1));
    rowList.add(val);
   }
  
   Object value = null;
 
  
   // Only the first three values of each row are shown, matching the three column names.
   itsTable = new JTable(rowList,columnNames);
   // Disabling the table blocks selection and editing, so rows can only be read.
   itsTable.setEnabled(false);

   for( int i=0; i < itsTable.getColumnCount(); i++)
   {
    TableColumn column = itsTable.getColumnModel().getColumn(i);
   
    if(i==0)
     column.setPreferredWidth(40);
    if(i==1)
     column.setPreferredWidth(180);
    if(i==2)
     column.setPreferredWidth(500);
   }
   
  
 }
}
