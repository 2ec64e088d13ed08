/*
 * Shows a table model as a multi-select table beneath a bar holding a read-only accession number
 * field, a blue status label and Select All / Cancel All buttons wired to one
 * MutationPanelActionListener. The constructor passes the model to ViewPanel, runs init to build
 * the field and buttons, and runs setLayout to arrange them with the table. It then passes a
 * one-entry editing-column array to the model. The table keeps JTable's own renderers, with a
 * narrow first column. Callers set the accession text and call setButtonState after the rows
 * change.
 */
package com.braderen.mlpa.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class MutationPanel extends ViewPanel {
	
	JPanel itsBtnPanel;
	JPanel itsSelectBtnPanel;
	JPanel itsStatusPanel;
	private JButton  itsSelectAllBtn;
	private JButton  itsCancelAllBtn;
	
	JTextField itsAccnNumTxtFld;
	TopFrame itsTopFrame;
	JLabel itsStatusLabel;
	
	public MutationPanel(PDefaultTableModel tableModel,TopFrame frame){
		super(tableModel);		
		itsTopFrame=frame;
		
		// init comes first because setLayout adds the field and buttons it creates to panels.
		init();     
		setLayout(); 
		// A new int array of length one holds only 0, so column index 0 is the single entry given
		// to setEditingColumns.
		int intArr[]=new int[1];
		itsTableModel.setEditingColumns(intArr);
		
	}
	
	public MutationPanel(TopFrame frame){
		
	}
	
	private void init(){
		try{
//			 Text fields
			JTextField tmpTxtFld =new JTextField();
			tmpTxtFld.setColumns(10);
			
			itsAccnNumTxtFld = new JTextField(8);
			// The field is read-only, and its selection colour matches the background with black
			// selected text, so selected text does not appear highlighted.
			itsAccnNumTxtFld.setEditable(false);
			itsAccnNumTxtFld.setSelectionColor(this.getBackground());
			itsAccnNumTxtFld.setBackground(this.getBackground());
			itsAccnNumTxtFld.setSelectedTextColor(Color.black);
			
			//	Buttons Select All and Cancel All
			itsSelectAllBtn  = new JButton(com.braderen.oligoproject.MenuBundle.getValue("EDIT_SELECTALL"));
			itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
			itsCancelAllBtn =new JButton(com.braderen.oligoproject.MenuBundle.getValue("EDIT_CANCELALL"));
			itsCancelAllBtn.setMnemonic(KeyEvent.VK_C);
			// Gives Cancel All the preferred size of Select All so the two buttons are the same
			// width.
			itsCancelAllBtn.setPreferredSize(itsSelectAllBtn.getPreferredSize());
			
			MutationPanelActionListener itsListener = new MutationPanelActionListener(this);
			itsSelectAllBtn.addActionListener(itsListener);
			itsCancelAllBtn.addActionListener(itsListener);
						
		}catch(Exception e){	
			e.printStackTrace();
		}	
	}
	
	/**
	 * Reads itsSelectBtnPanel, so it must follow setLayout. Adding that panel here takes it out of
	 * the bar built there, because a component has one parent, and itsStatusLabel is replaced by a
	 * new label.
	 */
	protected JPanel createStatusPanel(){
		itsStatusPanel= new JPanel();
		itsStatusPanel.setLayout(new BorderLayout());
		
		JLabel emptyLabel= new JLabel(" ");
		itsStatusLabel = new JLabel(" ");
		itsStatusLabel.setForeground(Color.blue);
		
		itsStatusPanel.add(emptyLabel,BorderLayout.WEST);
		itsStatusPanel.add(itsStatusLabel,BorderLayout.CENTER);
		itsStatusPanel.add(itsSelectBtnPanel,BorderLayout.EAST);
		
		return ( itsStatusPanel);
	}
	
	private void setLayout(){
		
		//	Top panel to hold label and text field		
		JPanel	tmpPanel=new JPanel(new FlowLayout(FlowLayout.LEFT)) ;		
		//	Add accession number label and its text field
		JLabel tmpLabel=new JLabel(com.braderen.oligoproject.MenuBundle.getValue("ACCESSIONNUMBER_LABEL"));
		tmpPanel.add(tmpLabel);
		tmpPanel.add(itsAccnNumTxtFld);
		
		itsSelectBtnPanel=new JPanel(new FlowLayout(FlowLayout.RIGHT));				
		itsSelectBtnPanel.add(itsSelectAllBtn);
		itsSelectBtnPanel.add(itsCancelAllBtn);
		
		JPanel statusBarPanel= new JPanel();
		statusBarPanel.setLayout(new BorderLayout());
		itsStatusLabel= new JLabel(" ");
		itsStatusLabel.setForeground(Color.blue);
		statusBarPanel.add(tmpPanel,BorderLayout.WEST);
		statusBarPanel.add(itsStatusLabel,BorderLayout.CENTER);
		statusBarPanel.add(itsSelectBtnPanel,BorderLayout.EAST);
		
		// Assigns the new itsTable, so it must run before the selection settings that follow.
		JPanel mutationPanel=getMutationPanel();
		
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		itsTable.setRowSelectionAllowed(true);
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	
		this.add(statusBarPanel);
		this.add(mutationPanel);		
	}
	
	public void setAccessionNumber(String itsAccessionNumber){
		itsAccnNumTxtFld.setText(itsAccessionNumber);
	}
	
	public JTextField getAccNoTxtField(){
		return(itsAccnNumTxtFld);
	}
	
	private JPanel getMutationPanel (){
		// A plain JTable, so cells use the default renderers for their column classes.
		itsTable=new JTable(itsTableModel);	
		TableCellRenderer tmp=null;
		for (int i=0; i< itsTable.getColumnCount();i++){
			TableColumn column=itsTable.getColumnModel().getColumn(i);
			
			// Column 0 gets 20 pixels and every other column 250; for example, a three-column
			// model starts at 20, 250, 250.
			if (i==0)
				column.setPreferredWidth(20);	
			else
				column.setPreferredWidth(250);		
		}
		JScrollPane scrollPane=new JScrollPane(itsTable);
		
		// With dragging off, view column i stays model column i, so the narrow width stays on the
		// first column.
		itsTable.getTableHeader().setReorderingAllowed(false);
		JPanel tablePanel = new JPanel(new BorderLayout());
		tablePanel.add(scrollPane, BorderLayout.CENTER);
		return (tablePanel);
		
	}
	
	public void setSelectButton(boolean state){
		itsSelectAllBtn.setEnabled(state);
	}
	
	public void setCancelButton(boolean state){
		itsCancelAllBtn.setEnabled(state);
	}
	
	public void setButtonState(){
		// Both buttons are disabled when the model has 0 rows and enabled for any positive count.
		if (itsTableModel.getRowCount()==0){
			itsSelectAllBtn.setEnabled(false);
			itsCancelAllBtn.setEnabled(false);
		}
		else{
			itsSelectAllBtn.setEnabled(true);	
			itsCancelAllBtn.setEnabled(true);
		}	
	}
}
