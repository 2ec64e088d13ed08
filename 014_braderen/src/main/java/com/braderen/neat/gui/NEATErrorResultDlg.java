/*
 * Shows error rows in a read-only three-column table (row number, mutation, error result) inside a
 * fixed-size, centred dialog with a close button. The constructor builds the table from the given
 * list before laying it out. Both the close button and the window's close box dispose the dialog.
 */
package com.braderen.neat.gui;

import com.braderen.oligoproject.MenuBundle;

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

public class NEATErrorResultDlg extends JDialog{
	
	JTable itsTable;
	List itsErrorResultList;
	JFrame itsTopFrame;

	public NEATErrorResultDlg(JFrame topFrame, List errorResultList){
        super(topFrame,MenuBundle.getValue("ERROR_RESULT_DLG_TITLE"));
        itsTopFrame = topFrame;
        // Kept as given; initTable changes the list's row vectors in place.
        itsErrorResultList = errorResultList;
        initTable();
        
        JScrollPane scrollPane = new JScrollPane(itsTable);
    	// Stops the user from dragging columns into a different order.
    	itsTable.getTableHeader().setReorderingAllowed(false);
        
        // The empty panels pad the table on the north, west and east sides.
        getContentPane().add(new JPanel(), BorderLayout.NORTH);
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        getContentPane().add(getCloseBtnPanel(), BorderLayout.SOUTH);
        getContentPane().add(new JPanel(), BorderLayout.WEST);
		getContentPane().add(new JPanel(), BorderLayout.EAST);
        
        pack();
    }
	
	private JPanel getCloseBtnPanel(){
		JButton btnClose = new JButton(MenuBundle.getValue("NEAT_CLOSE_BTN_STRING"));
		
		btnClose.addActionListener(
		        new ActionListener() {
		          public void actionPerformed (ActionEvent e) {
		                dispose();
		          }
		        }
		    );
        
		JPanel panel = new JPanel();
		FlowLayout layout = new FlowLayout(FlowLayout.CENTER);
		panel.setLayout(layout);
		panel.add(btnClose);
		return panel;
	}
	
	public void pack(){
      // Fixed at 700 by 300 rather than the preferred size, because Window.pack is never called.
      setSize(new Dimension(700,300));
      setResizable(true);
      
      Dimension screenSize = (Toolkit.getDefaultToolkit()).getScreenSize();
      Dimension size = getSize();
      setLocation((screenSize.width/2)-(size.width/2), (screenSize.height/2)-(size.height/2));
      
	  this.addWindowListener(
	        new WindowAdapter()
	        { public void windowClosing(WindowEvent e)
	          {
	        	  dispose();
	          }
	        }
	      );
  }
	
	private void initTable(){
	    	Vector dataVec = new Vector();
	    	Vector cVec = new Vector();
	        cVec.add("#");
	        cVec.add("Mutation");
	        cVec.add("Error Result");
	        
	        for(int i=0; i<itsErrorResultList.size(); i++){
	        	// Each element must be a Vector. For the first entry, the row [mutation, error]
	        	// becomes [1, mutation, error, 1]. The DefaultTableModel behind the JTable then
	        	// trims each row to the three column names, which drops the trailing copy.
	        	Vector mErrorResultVec = (Vector)itsErrorResultList.get(i);
	        	mErrorResultVec.add(0, new Integer(i+1));
	        	mErrorResultVec.add(new Integer(i+1));
	        	dataVec.add(mErrorResultVec);
	        }
	        itsTable = new JTable(dataVec,cVec);
	        // Disabling the table blocks selection and editing.
	        itsTable.setEnabled(false);
        	
        	for (int i = 0; i < itsTable.getColumnCount(); ++i){
        		TableColumn col = itsTable.getColumnModel().getColumn(i);
        		if (i == 0) col.setPreferredWidth(40);
        		if (i == 1) col.setPreferredWidth(180);
        		if (i == 2) col.setPreferredWidth(500);
        	}
	}
}
