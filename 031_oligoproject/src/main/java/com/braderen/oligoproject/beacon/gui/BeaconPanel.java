package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.general.utility.d;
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
import javax.swing.JComponent;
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

/**
 * The BeaconPanel class is responsible for the creation of GUI interface for beacon search results,
 * showing the result table and the structure of the selected beacon.
 */
public class BeaconPanel extends ViewPanel
{
	private JTextArea itsBeaconStructPane;
	private JButton itsAllStructBtn;

	//Constructor for Beacon Panel.
	public BeaconPanel(PDefaultTableModel viewTableModel)
	{
		super(viewTableModel);

		addProbePopupMenu();
	
		//To set Header Height.
		JComponent jtbHdr = itsTable.getTableHeader();
        jtbHdr.setPreferredSize(new Dimension(jtbHdr.getWidth(), 40));
        
        init(); 
        createBeaconPanel(); 
        setColumnSize();
	}
	
	private void init()
	{
		//Selection Model for the beacon panel.
		ListSelectionModel varRowSM = (new JList()).getSelectionModel();
		varRowSM.addListSelectionListener(new TableSelectionListener());
		
		itsTable.setSelectionModel(varRowSM);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	    
		
		//Text Area for the Beacon Structure.
		itsBeaconStructPane = new JTextArea();
		// A monospaced font one point smaller than the panel's keeps the text drawing of the
		// structure aligned character by character.
		itsBeaconStructPane.setFont(new Font("Courier",Font.PLAIN, getFont().getSize() - 1));
		itsBeaconStructPane.setEditable(false);

		//Button for 'View All Structures'.
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_ALL_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_L);

		itsPopupMenu.add(new JMenuItem(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"))).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
	}
	
	protected void setForegroundColor(Component stringRenderer,int row, int column)
	{
		// Column 12 of the model must hold an Integer strand code; a null or non-Integer value
		// there throws during rendering.
		Object strandObj = itsTable.getModel().getValueAt(row,12);//12 is containing strand value
		int temp = (Integer)strandObj;
			
		switch (temp)
		{
			// Codes 0, 2 and 3 are drawn blue and 1, 4 and 5 in the antisense colour; any other
			// code leaves the colour unchanged.
			case 0:
			case 2:
			case 3:
				stringRenderer.setForeground(Color.blue);
				break;

			case 1:
			case 4:
			case 5:
				stringRenderer.setForeground(IToolkitConstants.ANTISENSE_COLOR); 
				break;
		}
	}

	/*
	 * Function which creates the beacon structure, once a row is selected, 
	 * the structure is displayed.
	 */
	private void createBeaconPanel()
	{
		JScrollPane beaconResultPane = new JScrollPane(itsTable);
		//Label for 'Beacon Structure'.
		JLabel structLabel = new JLabel(MenuBundle.getValue("BEACON_STRUCTURE_LBL"));

		JPanel structBtnPanel = new JPanel();
		structBtnPanel.setLayout(new BorderLayout());
		structBtnPanel.add(structLabel, BorderLayout.WEST);

		JScrollPane structPane = new JScrollPane(itsBeaconStructPane);
		JPanel structPanel = new JPanel(new BorderLayout());
		structPanel.add(structPane,BorderLayout.CENTER);

		//Split pane for the result panel.
		JSplitPane beaconSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,beaconResultPane,structPanel);
		// The divider position comes from d.a with the factor 0.77.
		beaconSplitPane.setDividerLocation(d.a(0.77,false));
		beaconSplitPane.setOneTouchExpandable(true);

		this.setLayout(new BorderLayout());
		this.add(beaconSplitPane,BorderLayout.CENTER);
	}

	public void setBeaconStructure(String structure)
	{
		itsBeaconStructPane.setText(structure);
	}
	
	protected void setColumnSize()
	{
		FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		// Widths come from these sample strings, so the table may not have more than nine columns
		// or the loop runs past the array.
		String[] colNames = new String[] {"Anti-Sens","Ratin","Sequenc","Positio","Length","ProbeTm","HairpinTm","AlternateHairpinDG", "CrossDimerDG"};
		for(int i=0; i<itsTable.getColumnCount(); i++)
		{
			int strLen = fm.stringWidth(colNames[i]);
			itsTable.getColumnModel().getColumn(i).setPreferredWidth(strLen);
		}
	}	
	
	public JButton getAllStructBtn()
	{
		return itsAllStructBtn;
	}
	
	/*
	 * A ListSelectionListener for the table. If row is selected, beacon structure is displayed.
	*/
	private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent e)
		{
			// Selection events can arrive while the table is empty, such as when its rows are
			// cleared; they are ignored.
			if(!(itsTable.getRowCount() > 0))
			return;
			int selectedRow = itsTable.getSelectedRow();
			if(selectedRow>=0)
			{
				// Model column 9 holds the structure text; the selected view row is used directly
				// as a model row, which holds only while the table is unsorted and unfiltered.
				itsBeaconStructPane.setText(itsTableModel.getValueAt(selectedRow,9).toString());
			}
		}
	}
}
