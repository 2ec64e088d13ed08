/*
 * Shows beacon rows in a table on the left of a horizontal split pane, with a read-only monospaced
 * text area on the right. Selecting a row copies the value from model column 10 of that row into
 * the text area. The class builds on ViewPanel, using its itsTable, itsTableModel and
 * itsPopupMenu, and overrides setForegroundColor to colour cells by a code held in model column
 * 13. The constructor runs init before createBeaconPanel because the layout wraps the text area
 * that init creates.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class BeaconPanel extends ViewPanel {

	private JTextArea itsBeaconStructPane;
	private JButton itsAllStructBtn;

	
    /**
     * The constructor creates user interface for beacon panel
     */
	public BeaconPanel(PDefaultTableModel itsTableModel)
	{
		// The superclass must supply itsTable before its header is changed below.
		super(itsTableModel);
		addProbePopupMenu();
		JTableHeader header = itsTable.getTableHeader();
        	// Keeps the header's current width and fixes its height at 40 pixels, leaving room for
        	// the header labels.
        	header.setPreferredSize(new Dimension(header.getWidth(), 40));
		init();
		createBeaconPanel();
		setColumnSize();  
	}
	
    /**
     * This method sets up table selection, the structure text area,
     * the view-all button and the copy popup menu item.
     */
	private void init()
	{
		// Borrows a JList's selection model so the row listener is attached before the model is
		// installed on the table.
		JList list = new JList();
		ListSelectionModel selModel = list.getSelectionModel();
		selModel.addListSelectionListener(new TableSelectionListener());
		itsTable.setSelectionModel(selModel);
		// Single selection guarantees that getSelectedRow in the listener refers to the only
		// chosen row.
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsBeaconStructPane = new JTextArea();
		// A fixed-width font one point smaller than the panel font keeps the characters of the
		// structure text lined up in columns.
		itsBeaconStructPane.setFont(new Font("Courier", Font.PLAIN, getFont().getSize() - 1));
		itsBeaconStructPane.setEditable(false);
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_ALL_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_L);
		
		JMenuItem temp = new JMenuItem(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
		// Adds the copy item to the inherited popup menu with Ctrl+Alt+B as its accelerator; no
		// action listener is attached here.
		itsPopupMenu.add(temp).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
	}
	

    /**
     * Colours a cell according to the code held in column 13 of its row.
     */
    @Override
    protected void setForegroundColor(Component c, int rowNum, int cellNum) 
    {
        // rowNum is used directly as a model row index, and the value is unboxed, so a null code
        // would throw. Codes 0, 2 and 3 turn the text blue; codes 1, 4 and 5 use the antisense
        // colour; any other code leaves the colour unchanged.
        switch ((Integer) itsTable.getModel().getValueAt(rowNum, 13)) 
        {
        case 0:
        case 2:
        case 3:
            c.setForeground(Color.blue);
            break;
        case 1:
        case 4:
        case 5:
        	c.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        default:
            break;
        }
    }
	
    /**
     * This method creates Beacon panel containing table.
     */
    private void createBeaconPanel()
    {
		JScrollPane itsTableScrollPane  =  new JScrollPane(itsTable);
		JLabel itsBPane;
		itsBPane = new JLabel(MenuBundle.getValue("BEACON_STRUCTURE_LBL"));
		JPanel  labelPane =  new  JPanel();
		labelPane.setLayout(new  BorderLayout());

		labelPane.add(itsBPane,"West");
		JScrollPane   scrollPane =  new  JScrollPane(itsBeaconStructPane);
		JPanel   textPane =  new  JPanel(new  BorderLayout());
		textPane.add(scrollPane,"Center");
		JSplitPane    splitPane =  new  JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		splitPane.setLeftComponent(itsTableScrollPane);
		splitPane.setRightComponent(textPane);
		// Places the divider at a position SequenceUtil derives from the 0.77 fraction, giving the
		// table most of the width.
		splitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(.77,false));
		splitPane.setOneTouchExpandable(true);
		setLayout(new BorderLayout());
		add(splitPane,"Center");
    }
    
    /**
     * This method updates the structure of current probe select in table.
     */
    public void setBeaconStructure(String structure)
    {
    	itsBeaconStructPane.setText(structure);
    }
    
    /**
     * This method sets the size of columns in table. 
     */
    protected void setColumnSize()
    {
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		// Preferred widths are measured from these sample strings in the panel font. The table can
		// have at most ten columns, because any further column index runs past the array.
		String hdrNames[] = {"Anti-Sens", "Ratin", "Sequenc", "Positio"
		                 , "Length", "ProbeTm", "HairpinTm", "AlternateHairpinDG", "CrossDimerDG","Blast Status" };
		for (int col = 0; col < itsTable.getColumnCount(); col++) 
        {
            int colWidth = fm.stringWidth(hdrNames[col]);
            TableColumn column = itsTable.getColumnModel().getColumn(col);
            column.setPreferredWidth(colWidth);
        }
    }
    
    public JButton getAllStructBtn()
    {
    	return itsAllStructBtn;
    }
    
    /**
     * This is a listener class that handle selection of row in table.
     */
	private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e) {
			// An empty table is skipped so nothing is read from the model.
			if(itsTable.getRowCount()>0) 
			{
				int row = itsTable.getSelectedRow();
				// getSelectedRow returns -1 when the selection is cleared, so the text area keeps
				// its previous content in that case.
				if(row>=0)
				itsBeaconStructPane.setText(itsTableModel.getValueAt(row, 10).toString());
			}
		}
	}
	
}
