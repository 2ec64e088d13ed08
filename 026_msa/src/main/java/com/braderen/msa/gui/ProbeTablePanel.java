/*
 * Shows the rows and column names held by a ProbeTableModel in a read-only JTable inside a scroll
 * pane. The constructor builds the table before laying it out, since the scroll pane wraps
 * whatever itsProbeTable holds at that point. Every column except the first and last is drawn by
 * ProbeRenderer as a centered bold "+" or "-".
 */
package com.braderen.msa.gui;

import com.braderen.oligoproject.msa.data.SeqDocument;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class ProbeTablePanel extends JPanel
{
	private JTable itsProbeTable;
	private ProbeTableModel itsProbeTableModel;
	//Constructor
	public ProbeTablePanel() {}
	public ProbeTablePanel(ProbeTableModel probetablemodel,SeqDocument seqdocument)
	{
		itsProbeTableModel = probetablemodel;


		//Create the GUI components and then add them to panel.
		initializeComponents();
		setLayout();

	}
		protected void initializeComponents()
	{

		int aNoOfCol = itsProbeTableModel.getColName().size();
		ProbeRenderer aProbeRenderer = new ProbeRenderer();
		 itsProbeTable = new JTable(itsProbeTableModel.getRowData(), itsProbeTableModel.getColName())
		 	{
				     public boolean isCellEditable(int row, int column){return false;}
				     public TableCellRenderer getCellRenderer(int row, int column)
				     {
				     	// The column count is read once at construction; with 5 columns, columns 0
				     	// and 4 use the default renderer and columns 1 to 3 show plus or minus.
				     	if((column == 0) || (column == aNoOfCol - 1))
				     		return super.getCellRenderer(row, column);
				     	else
				     		return aProbeRenderer;
				     }
			};



	}
  	protected  void setLayout()
	{
		setLayout(new BorderLayout());
		add(getProbeScrollPane(), BorderLayout.CENTER);
	}
private JScrollPane getProbeScrollPane()
{
	return new JScrollPane(itsProbeTable);
}
class ProbeRenderer implements TableCellRenderer
{
	private Integer itsValue;
	public ProbeRenderer(){}
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,  boolean hasFocus,  int row,  int column)
	{
		
		// Cells in the marked columns must hold Integer values; 1 gives "+" and any other number
		// gives "-".
		Integer s =  (Integer)value;
		JLabel l = new JLabel();
		Font myFont = new Font("monospace", Font.BOLD, 17);
		if(s.intValue() == 1)
			l = new JLabel("+", JLabel.CENTER);
		else
			l = new JLabel("-", JLabel.CENTER);
		l.setFont(myFont);
		return l;
	}

}

public JTable getTable()
{
	return itsProbeTable;
}






}
