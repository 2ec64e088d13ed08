/*
 * Loads a stored list of label binding sites and keeps those flagged for analysis. It then shows
 * one table row per accession number, each with a label ID picked from a combo box, that ID's
 * sequence and a select-for-analysis flag. The constructor calls init, which sets
 * itsLabelBindingFileStatus and builds the table, radio buttons and reset button. Only when the
 * status is LBS_ADDED does the constructor lay out the table and call setValues. The cell editor,
 * the shared itsSelectedRow and the combo box listener work together to keep each row's sequence
 * in step with its chosen ID. In actions, OK writes the rows and probe choice into the
 * NEATTagParameters through setValues, and Reset rebuilds the rows from the maps given to the
 * constructor.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.neat.data.LabelBindingInfo;
import com.braderen.neat.data.LabelBindingSite;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.AbstractAdvDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.TKFldMouseListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class will recieve a vector of accession number and
 * will display the list in a java table.
 *
 */
public class LabelBindingSiteSelectionDlg extends AbstractAdvDlg {

	// Instance Variables
	
	JComboBox 	             itsLabelBindingIDsComboBox;
	/**
	 * Accession numbers in table row order; init and Reset both pair row i with element i, so the
	 * two must stay the same length and order.
	 */
	Vector		                 itsAccnNumVector;
	/**
	 * IDs of the sites flagged for analysis, in file order; element 0 is the fallback ID for any
	 * row without a usable saved ID, and the same vector backs the editor combo box and the
	 * renderer.
	 */
	Vector		                 itsLabelBindingIDsVector;
	/**
	 * Maps each loaded ID to its sequence; a duplicate ID keeps the sequence of the last site
	 * read.
	 */
	Map			                 itsLabelBindingSitesMap;
	/**
	 * Table rows, each a Vector of accession number, label ID, label sequence and Boolean select
	 * flag at indexes 0 to 3; Reset and setValues read and write these rows by those indexes.
	 */
	Vector		                 itsDataVector;
	Vector		                 itsColVector;
	JTable 	                     itsTable;
	PDefaultTableModel           itsTableModel;
	/**
	 * Rebuilt on every setValues call and handed to itsNEATTagParameters; keys are accession
	 * numbers.
	 */
	private Map                  itsLabelBindingSiteAccNoPairMap;
	private JRadioButton         itsBindToLeftProbe;
	private JRadioButton         itsBindToRightProbe;
	private JButton              itsResetBtn;
	private NEATTagParameters    itsNEATTagParameters;
	private boolean              isAnyLabelBindSeqSelForAna=false;
	TopFrame					 itsTopFrame;
	private String				 itsHelpFileName      = "";
	private String				 itsHelpFileIndex     = "";
	/**
	 * Saved label ID per accession number, used as a row's starting ID only when non-empty and
	 * present in itsLabelBindingIDsVector.
	 */
	private Map                  itsLabelIDMap ;
	/**
	 * Only the presence of a key matters: a listed accession number starts with its select flag
	 * false.
	 */
	private Map                  itsNotSelectedLabelIDMap;
	
	
	public static final int FILE_NOT_FOUND = 0 ;
	public static final int NO_LBS_ADDED   = 1 ;
	public static final int LBS_ADDED      = 2 ;
	/** The value of this variable will be FILE_NOT_FOUND , no entries added,entries added
	 * by default the value is 0 means file not found exception
	 * if the file is found but the contents are null ie no label binding sites are displayed then it will be 1
	 * otherwise it is set to 2.
	 */
	private int itsLabelBindingFileStatus = FILE_NOT_FOUND ;
	
	/**
	 * Row most recently opened in the ID column editor, written by MyCellEditor and read by the
	 * combo box listener; starts at row 0.
	 */
	int    itsSelectedRow = 0;

	
	/** Constructor
	 * @params The dialog box that created this dialog,the vector of accessin Nos and the reference
	 * to the Neattag paramter list
	 */
	
	public LabelBindingSiteSelectionDlg(NEATProbeSearchDlg parentFrame,Vector accSectionNumVector,Map labelIDMap, Map notSelectedLabelIDMap,NEATTagParameters neatTagParameters,String helpFileName) 
	{
		super(parentFrame, MenuBundle.getValue("LABEL_BINDING_SITE_SELECTION_DLG_TITLE"));
		itsAccnNumVector      = accSectionNumVector;
		itsNEATTagParameters  = neatTagParameters;
		itsLabelIDMap         = labelIDMap;
		itsNotSelectedLabelIDMap = notSelectedLabelIDMap;
		
		
		itsLabelBindingIDsVector   = new Vector();
		itsLabelBindingSitesMap = new HashMap();
		// Runs before init, which sizes and wires the inherited itsOkBtn, itsHelpBtn, itsCancelBtn
		// and itsBtnListener.
		super.initializeComponents();
		isAnyLabelBindSeqSelForAna = false;
		itsHelpFileName = helpFileName;
		// Combined with itsHelpFileName plus ".htm" when the help button is pressed.
		itsHelpFileIndex	 = FileBundle.getValue("LABEL_SITE_SELECTION_HELP_INDEX");
		init();
		
		// If there are no entries in the file then no need to create table
		if (itsLabelBindingFileStatus == LBS_ADDED)
		{
			// Pushes the initial rows and probe position into itsNEATTagParameters at
			// construction, before the user acts.
			setValues();
			setLayout();
		}
		
		addWindowListener(new WindowAdapter(){
			public void closeWindow(WindowEvent e)
			{
				System.exit(0);
			}
		});
		// Sizes the dialog to its contents; when the status is not LBS_ADDED no table panel was
		// added.
		pack();
		if (PApplication.itsOS==2)
			SequenceUtil.setDialogMnemonics(this);
	}
	
	
	//Other Methods
	
	
	public void init()
	{
		// Four fixed columns; the whole class addresses them by index 0 to 3.
		itsColVector  = getColNameVector();
		itsDataVector = new Vector();
		
		Vector labelBindObjectList;
		// Reads a serialized Vector from user.dir/DATA_FILES_FOLDER/LABEL_BINDING_FILE; a missing
		// file gives FILE_NOT_FOUND, any other failure such as a bad cast gives NO_LBS_ADDED, and
		// both return before the table or buttons exist.
		try {
			FileInputStream fis        = new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") +FileBundle.getValue("LABEL_BINDING_FILE"));
			ObjectInputStream ois       = new ObjectInputStream(fis);
			labelBindObjectList = (Vector)ois.readObject();
		}
		catch (FileNotFoundException e1) {
			itsLabelBindingFileStatus = FILE_NOT_FOUND ;
			return; 
		}
		catch (Exception e1) {
			itsLabelBindingFileStatus = NO_LBS_ADDED ;
			return; 
		}
		
		// if the obejctlist has nothing in it then no label binding sites added
		if (labelBindObjectList.size() == 0)
		{
			itsLabelBindingFileStatus = NO_LBS_ADDED;
			return;
		}
		// Each site whose getSelectedForAnalysis is true adds its ID to the list and its sequence
		// to the map.
		for (int count =0;count<labelBindObjectList.size();count++)
		{
			LabelBindingSite labelBindObj = (LabelBindingSite)labelBindObjectList.get(count);
			
			if(labelBindObj.getSelectedForAnalysis())
			{
				itsLabelBindingIDsVector.add(labelBindObj.getSeqId());
				itsLabelBindingSitesMap.put(labelBindObj.getSeqId(),labelBindObj.getSequence());
			}
		}
		// Set once the file held at least one entry, whether or not any was flagged for analysis.
		itsLabelBindingFileStatus = LBS_ADDED ;
		
		
		// Example: if itsLabelIDMap maps "A1" to "L2" and "L2" was loaded, row A1 gets L2 and its
		// sequence; if it maps to "" or an ID not loaded, the row gets the first loaded ID
		// instead.
		for (int index =0; index<itsAccnNumVector.size();index++)
		{
			Vector data = new Vector();
			String accNoStr = (String)itsAccnNumVector.get(index);
			data.add(accNoStr);
			
			String labelIDTemplateStr = (String)itsLabelBindingIDsVector.get(0);
			// if there is an ID saved for a perticular sequence and it
			// exists in the label binding IDs list then only set that to table
			if (
				 ((itsLabelIDMap.get(accNoStr) != null) && (! itsLabelIDMap.get(accNoStr).equals("")))
				 &&
				 itsLabelBindingIDsVector.contains(itsLabelIDMap.get(accNoStr)) 
			   )
				labelIDTemplateStr = (String)itsLabelIDMap.get(accNoStr);
			
			data.add(labelIDTemplateStr);
			data.add(itsLabelBindingSitesMap.get(labelIDTemplateStr));
			
			
			if (itsNotSelectedLabelIDMap.containsKey(accNoStr))
				data.add(new Boolean(false));
			else
				data.add(new Boolean(true));
			
			itsDataVector.add(data);
		}
		
		itsTableModel = new PDefaultTableModel(itsDataVector,itsColVector);
		// Columns 1 (ID) and 3 (flag) are editable; the JTable override below applies the same
		// rule.
		int editableColumns[] = {1,3};
		itsTableModel.setEditingColumns(editableColumns);
		
		
		itsTable = new JTable(itsTableModel)
		{
			public boolean isCellEditable(int rowIndex, int mColIndex)
			{
				if((mColIndex == 3) || (mColIndex == 1))
					return true;
				else
					return false;
			}
			// The column class comes from row 0's value, so the Boolean in column 3 gets a
			// check-box renderer and editor.
			public Class getColumnClass(int c) {
				return getValueAt(0, c).getClass();
			}
		};
		itsTable.getSelectionModel().setSelectionInterval(0,0);
		setColumnSize(itsTable);
		// Reordering stays off because the listener and setValues address columns by fixed index.
		itsTable.getTableHeader().setReorderingAllowed(false);
		
		// if the binding position is the LIGATION probe then this radio button
		// is selected
		itsBindToLeftProbe			  = new JRadioButton("Ligation Probe");
		itsBindToLeftProbe.setMnemonic('L');
		itsBindToRightProbe = new JRadioButton("Phosphorothioate Probe");
		itsBindToRightProbe.setMnemonic('R');
		ButtonGroup posPositionBtnGrp =  new ButtonGroup();
		posPositionBtnGrp.add(itsBindToLeftProbe);
		posPositionBtnGrp.add(itsBindToRightProbe);
		// A stored position of 1 selects the ligation button and any other value selects the
		// phosphorothioate one; setValues writes back only 1 or 2.
		if(itsNEATTagParameters.getLabelBindingPos() == 1)
			itsBindToLeftProbe.setSelected(true);	
		else
			itsBindToRightProbe.setSelected(true);	
		// The OK and help buttons take the cancel button's preferred size so the row of buttons
		// lines up.
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsOkBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		// creating a reset button
		itsResetBtn = new JButton("Reset");
		itsResetBtn.setMnemonic('S');
		itsResetBtn.addActionListener(itsBtnListener);
		itsResetBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsResetBtn.setMaximumSize(itsCancelBtn.getPreferredSize());
		
		getRootPane().setDefaultButton(itsOkBtn);

	}
	
	// Independed of the class
	private Vector getColNameVector()
	{
		Vector colName = new Vector();
		colName.add("Sequences");
		colName.add("Label Binding ID");
		colName.add("Label Binding Sequence");
		colName.add("Select For Analysis");
				
		return colName;
	}
	
		
	//Dependent only on the class other than parameters.
	
	/**
	 * returns datavector
	 *
	 */
	public Vector getDataVector()
	{
		return itsDataVector ;
	}
	
	protected void setLayout()
	{
		JPanel parentPan = new JPanel(new BorderLayout());
		JPanel tablePan  = getTablePanel();
		JPanel bindPosRadioPan = getBindingPosPanel();
		
		// Table on top, probe-position radio buttons on the left, buttons along the bottom.
		parentPan.add(tablePan ,BorderLayout.NORTH);
		parentPan.add(bindPosRadioPan ,BorderLayout.WEST);
		parentPan.add(btnPanel() ,BorderLayout.SOUTH);
		
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(parentPan,BorderLayout.CENTER);
	}	
	
	private JPanel getTablePanel()
	{
		JPanel	 temPan = new JPanel();
		JScrollPane tempScrollPane = new JScrollPane(itsTable);
		// Installs the combo box editor and renderer on column 1 before the table is shown.
		setUpSportColumn(itsTable,itsTable.getColumnModel().getColumn(1));
		
		tempScrollPane.setPreferredSize(new Dimension(500,200));
	    temPan.add(tempScrollPane);
		temPan.setBorder(BorderFactory.createTitledBorder("Assign label binding sites to sequences"));
		return temPan;
	}
	
	
	public void setUpSportColumn(JTable table,TableColumn primerNumColumn) 
	{
		//Set up the editor for the primerNum cells.
		itsLabelBindingIDsComboBox = new JComboBox(itsLabelBindingIDsVector);
		// The listener fills column 2 and ticks column 3 of the row being edited whenever a new ID
		// is selected.
		itsLabelBindingIDsComboBox.addItemListener(new LabelIDComboBoxItemListener());
		// The editor records the edited row; the renderer is a second combo box over the same
		// vector so every cell draws as a combo box.
		primerNumColumn.setCellEditor(new MyCellEditor(itsLabelBindingIDsComboBox));

		//Set up the renderer for the primerNum cells.
		primerNumColumn.setCellRenderer(new MyComboBoxRenderer(itsLabelBindingIDsVector));
	}
	
	
	public JPanel getBindingPosPanel()
	{
		JPanel bindPanel			= new JPanel();
				
		FlowLayout layout = new FlowLayout();
        bindPanel = new JPanel(layout);
		// BoxLayout along X replaces the FlowLayout given to the constructor and places the two
		// radio buttons side by side.
		bindPanel.setLayout(new BoxLayout(bindPanel, BoxLayout.X_AXIS));
	
		bindPanel.add(itsBindToLeftProbe);
		bindPanel.add(itsBindToRightProbe);
			
		bindPanel.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("POS_BINDING_SITE_BORDER_TITLE")));

		return bindPanel;
		
	}
	private JPanel btnPanel()
	{
		// Reset sits on the left; OK, Cancel and Help sit on the right with 5-pixel gaps between
		// them.
		JPanel temPan  = new JPanel();
		temPan.setLayout(new BorderLayout());
		
		JPanel okCancelHelp = new JPanel();
		okCancelHelp.setLayout(new BoxLayout(okCancelHelp ,BoxLayout.X_AXIS));
		
		JPanel resetbtnPan = new JPanel();
		resetbtnPan.add(itsResetBtn);
		
		okCancelHelp.add(itsOkBtn);
		okCancelHelp.add(Box.createRigidArea(new Dimension(5,5)));
		okCancelHelp.add(itsCancelBtn);
		okCancelHelp.add(Box.createRigidArea(new Dimension(5,5)));
		okCancelHelp.add(itsHelpBtn);
		okCancelHelp.add(Box.createRigidArea(new Dimension(5,5)));
		
		getRootPane().setDefaultButton(itsOkBtn);
		char[] chArr = {'H','D'};
	    int[] intArr = {27 };
	    itsTKFldFocusManager.setIgnoreChars(chArr);
	    itsTKFldFocusManager.setIgnoreKeyEvents(intArr);
	    TKFldMouseListener tkfldMouseListener = new TKFldMouseListener();
	    itsHelpBtn.addMouseListener(tkfldMouseListener);

		
		temPan.add(resetbtnPan, BorderLayout.WEST);
		temPan.add(okCancelHelp, BorderLayout.EAST);
		
		return temPan;
	}
	
	public void actions(ActionEvent e)
	{
		// Each branch tests the action command on its own: OK, Reset, or the localized help label.
		if(e.getActionCommand().equals("OK"))
		{
			// OK saves the rows and probe choice, then only hides the dialog, so the caller can
			// still read its state.
			setValues();
			setVisible(false);	
		}
		// for the RESET BUTTON
		if(e.getActionCommand().equals("Reset"))
		{
			// Rebuilds each row from the constructor's maps by the same rule as init, discarding
			// edits made since the dialog opened.
			int rowcount = itsTableModel.getRowCount();
			for( int index =0; index<rowcount; index++)
			{
				Vector data       = (Vector)itsDataVector.get(index);
				String accNoStr   = (String)itsAccnNumVector.get(index);
				String labelIDTemplateStr = (String)itsLabelBindingIDsVector.get(0);
				// if there is an ID saved for a perticular sequence and it
				// exists in the label binding IDs list then only set that to table
				if (
						((itsLabelIDMap.get(accNoStr) != null) && (! itsLabelIDMap.get(accNoStr).equals("")))
						&&
						itsLabelBindingIDsVector.contains(itsLabelIDMap.get(accNoStr)) 
				   )
					labelIDTemplateStr = (String)itsLabelIDMap.get(accNoStr);
			
				data.set(1,labelIDTemplateStr);
				data.set(2,itsLabelBindingSitesMap.get(labelIDTemplateStr));
				if (itsNotSelectedLabelIDMap.containsKey(accNoStr))
					data.set(3,new Boolean(false));
				else
					data.set(3,new Boolean(true));
			}
			((DefaultTableModel)itsTableModel).fireTableDataChanged();
			itsTable.getSelectionModel().setSelectionInterval(0,0);
			// Reset uses the default position from getDefaultLabelBindingPos, not the value shown
			// when the dialog opened; 2 selects the phosphorothioate button and anything else the
			// ligation one.
			if (itsNEATTagParameters.getDefaultLabelBindingPos() ==   2)
				itsBindToRightProbe.setSelected(true);
			else
				itsBindToLeftProbe.setSelected(true);
				
		}
		if(e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
	    {
	      try
	      {
	        // Any failure opening help is only printed; the dialog stays open.
	        itsHelpDialog = new HelpDialog(itsParentFrame,itsHelpFileName+".htm", itsHelpFileIndex);
	        itsHelpDialog.showHelp();
	      }
	      catch(Exception ex)
	      {
	        ex.printStackTrace();
	      }
	    }
	}
	
	public static void main(String[] args) 
	{
		
	}
	
	
	
	
	// Inner Classes & tools
	
	class MyCellEditor extends DefaultCellEditor {
		
		MyCellEditor(JComboBox comboBox) {
			super(comboBox);
		}

		public Component getTableCellEditorComponent(JTable table,
		Object value, boolean isSelected, int row, int column) {
			// Records the row before delegating, so the item listener writes the sequence and flag
			// into the row whose ID is being edited.
			itsSelectedRow = row;
			return super.getTableCellEditorComponent(table, value, isSelected, row, column);
		}
	}
	
	/** Set up column sizes. */
	public  void setColumnSize(JTable table) 
	{
		// Each column's preferred width is the pixel width of a sample string in the dialog font
		// plus 5; the four strings line up with columns 0 to 3.
		TableColumnModel tcm = table.getColumnModel();
		String str[]={"SSSSSSSSSSSS","ARRAY BINDING SEQID" ,"ARRAY BINDING SEQUENCE BASES","SELECTED FOR ANALYSIS"};
		FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont());
		int width = 0;
		int row   = 0;
		for(int count = 0; count<str.length;count++)
		{
			row = fontMetrics.stringWidth(str[count]);
			tcm.getColumn(count).setPreferredWidth(row+5);
		}
	    
	}
	
	/** Returns the status of the label binding file
	 * 
	 */
	
	public int getLabelBindingFileStatus()
	{
		return itsLabelBindingFileStatus ;	
	}
	
	
	/**
	 * One combo box instance draws every cell of the ID column: each call recolors it for
	 * selection, selects the cell's value and returns itself.
	 */
	public static class MyComboBoxRenderer extends JComboBox
	implements TableCellRenderer {
	
		public MyComboBoxRenderer(Vector items) 
		{
			super(items);
		}

		public Component getTableCellRendererComponent(JTable table,Object value, boolean isSelected, boolean hasFocus, int row, int column)	
		{
			
			if (isSelected) 
			{
				setForeground(table.getSelectionForeground());
				super.setBackground(table.getSelectionBackground());
			} 
			else 
			{
				setForeground(table.getForeground());
					setBackground(table.getBackground());
			}
			
			setSelectedItem(value);
			
			return this;
		}
		
	}
	
	/**
	 * Builds one LabelBindingInfo per row keyed by accession number, so a repeated accession
	 * number keeps only its last row, then stores the probe position as 1 for ligation or 2
	 * otherwise.
	 */
	public void setValues()
	{
		itsLabelBindingSiteAccNoPairMap = new HashMap();
		int rowcount = itsTableModel.getRowCount();
		for( int index =0; index<rowcount; index++)
		{
			Vector data       = (Vector)itsDataVector.get(index);
			LabelBindingInfo labelBindinfoObj = new LabelBindingInfo();
			
			labelBindinfoObj.setAccnNo((String)data.get(0));
			labelBindinfoObj.setLabelId((String)data.get(1));
			labelBindinfoObj.setLabelSeq((String)data.get(2));
			// Column 3 always holds a Boolean here, since init, Reset and the listener only write
			// Boolean values.
			labelBindinfoObj.setLabelIDSelected((Boolean)data.get(3));
			itsLabelBindingSiteAccNoPairMap.put(data.get(0),labelBindinfoObj );
		}
		itsNEATTagParameters.setLabelBindingMap(itsLabelBindingSiteAccNoPairMap);
		if (itsBindToLeftProbe.isSelected())
			itsNEATTagParameters.setLabelBindingPos(1);
		else
			itsNEATTagParameters.setLabelBindingPos(2);
	}
	
	/**
	 * Handles only SELECTED events, so the DESELECTED event for the previous item is ignored.
	 * Example: picking the second ID while editing row 3 writes that ID's sequence into row 3
	 * column 2 and sets row 3 column 3 to true.
	 */
	private class LabelIDComboBoxItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent itemEvent)
		{
			if(itemEvent.getStateChange() == ItemEvent.SELECTED)
			{
				int index = itsLabelBindingIDsComboBox.getSelectedIndex();
				 				
				String labelBindSeqStr = itsLabelBindingIDsComboBox.getSelectedItem().toString();
				// The sequence is found by the combo box index in itsLabelBindingIDsVector, which
				// works because the combo box was built from that same vector.
				itsTable.setValueAt(itsLabelBindingSitesMap.get(itsLabelBindingIDsVector.get(index)),itsSelectedRow, 2);
				itsTable.setValueAt(new Boolean(true),itsSelectedRow, 3);
		
			}
		}
	}
}
