/*
 * Shows a table model as a multi-select table beneath a one-row bar holding a read-only accession
 * number field, a blue status label and Select All / Cancel All buttons. The constructor hands the
 * model to ViewPanel, then init creates the field and buttons and setLayout arranges them with the
 * table, in that order because setLayout adds what init made. Every renderer lookup on the table
 * goes through drawCell, which colours a row by whether its fourth column is empty. Callers fill
 * the field with setAccessionNumber and call setButtonState to match the buttons to the row count.
 */
package com.braderen.mlpa.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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

public class MLPASnpPanel extends ViewPanel {
	
	JPanel itsBtnPanel;
	JPanel itsSelectBtnPanel;
	JPanel itsStatusPanel;
	private JButton  itsSelectAllBtn;
	private JButton  itsCancelAllBtn;
	
	JTextField itsAccnNumTxtFld;
	TopFrame itsTopFrame;
	JLabel itsStatusLabel;
	
	public MLPASnpPanel(PDefaultTableModel tableModel,TopFrame frame){
		super(tableModel);		
		
		// Applies to the table present right after the super call; getMLPASnpPanel later assigns a
		// new JTable to itsTable, which is why the same rule is set again there.
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.repaint();
		itsTable.updateUI();
		
		itsTopFrame=frame;
		
		// init must run before setLayout, which adds itsAccnNumTxtFld and both buttons to panels
		// and would fail on null components.
		init();     
		setLayout(); 
		
	}
	
	public MLPASnpPanel(TopFrame frame){
		
	}
	
	private void init(){
		try{
//			 Text fields
			JTextField tmpTxtFld =new JTextField();
			tmpTxtFld.setColumns(10);
			
			itsAccnNumTxtFld = new JTextField(8);
			// The field is read-only, and its selection colour equals the panel background with
			// black selected text, so a selection drag leaves the text looking unhighlighted.
			itsAccnNumTxtFld.setEditable(false);
			itsAccnNumTxtFld.setSelectionColor(this.getBackground());
			itsAccnNumTxtFld.setBackground(this.getBackground());
			itsAccnNumTxtFld.setSelectedTextColor(Color.black);
			
			//	Buttons Select All and Cancel All
			itsSelectAllBtn  = new JButton(com.braderen.oligoproject.MenuBundle.getValue("EDIT_SELECTALL"));
			itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
			itsCancelAllBtn =new JButton(com.braderen.oligoproject.MenuBundle.getValue("EDIT_CANCELALL"));
			itsCancelAllBtn.setMnemonic(KeyEvent.VK_C);
			// Copies the Select All size so both buttons share one width whatever their labels.
			itsCancelAllBtn.setPreferredSize(itsSelectAllBtn.getPreferredSize());
			
			SnpPanelActionListener itsListener = new SnpPanelActionListener(this);
			itsSelectAllBtn.addActionListener(itsListener);
			itsCancelAllBtn.addActionListener(itsListener);
						
		}catch(Exception e){	
			// A failure here is only printed, so any field not yet assigned stays null for
			// setLayout.
			e.printStackTrace();
		}	
	}
	
	/**
	 * Needs itsSelectBtnPanel, so call it only after setLayout. Adding that panel here moves it
	 * out of the bar setLayout built, since a Swing component has only one parent. itsStatusLabel
	 * is also replaced, so it no longer points at the bar's label.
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
		// A single space rather than empty text keeps the label one line tall before any message
		// is set.
		itsStatusLabel= new JLabel(" ");
		itsStatusLabel.setForeground(Color.blue);
		statusBarPanel.add(tmpPanel,BorderLayout.WEST);
		statusBarPanel.add(itsStatusLabel,BorderLayout.CENTER);
		statusBarPanel.add(itsSelectBtnPanel,BorderLayout.EAST);
		
		// Called before the selection settings below because it assigns the new itsTable those
		// lines configure.
		JPanel snpPanel=getMLPASnpPanel();
		
		// Y_AXIS stacks the bar above the table panel in the order they are added.
		this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		itsTable.setRowSelectionAllowed(true);
		itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	
		this.add(statusBarPanel);
		this.add(snpPanel);		
	}
	
	public void setAccessionNumber(String itsAccessionNumber){
		itsAccnNumTxtFld.setText(itsAccessionNumber);
	}
	
	public JTextField getAccNoTxtField(){
		return(itsAccnNumTxtFld);
	}
	
	private JPanel getMLPASnpPanel (){
		// The anonymous subclass sends every cell's renderer lookup to drawCell, so colour is
		// decided per row at paint time.
		itsTable=new JTable(itsTableModel){
			@Override
			public TableCellRenderer getCellRenderer(int r, int c){
				return drawCell(r, c);
			}
		};
		TableCellRenderer tmp=null;
		for (int i=0; i< itsTable.getColumnCount();i++){
			TableColumn column=itsTable.getColumnModel().getColumn(i);
			
			// Both branches give 200, so every column starts at the same preferred width.
			if (i==0)
				column.setPreferredWidth(200);	
			else
				column.setPreferredWidth(200);
					
		}
		JScrollPane scrollPane=new JScrollPane(itsTable);
		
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
		// With 0 rows both buttons are disabled; any row count above zero enables both.
		if (itsTableModel.getRowCount()==0){
			itsSelectAllBtn.setEnabled(false);
			itsCancelAllBtn.setEnabled(false);
		}
		else{
			itsSelectAllBtn.setEnabled(true);	
			itsCancelAllBtn.setEnabled(true);
		}
	}
	
	@Override
	protected TableCellRenderer drawCell(int row, int column){
		
		// Takes the default renderer for the column's class and primes its component with a null
		// value before choosing a colour.
		TableCellRenderer tmpTableCellRender=itsTable.getDefaultRenderer(itsTable.getColumnClass(column));
		Component tmpComp=tmpTableCellRender.getTableCellRendererComponent(itsTable, null, false, false,
				row, column);
		// Column 3 of the row must hold a non-null value, since toString is called on it. For
		// example, a row whose fourth column is "" is set blue, and any other text is set black.
		if (itsTable.getValueAt(row,3).toString().equals(""))
			tmpComp.setForeground(Color.blue);
		else
			tmpComp.setForeground(Color.black);
			
		// Returns the renderer, not the component, because JTable calls it again with the real
		// cell value when painting.
		return (tmpTableCellRender);
		
	}
}
