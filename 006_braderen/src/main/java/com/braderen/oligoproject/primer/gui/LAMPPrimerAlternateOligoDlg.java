package com.braderen.oligoproject.primer.gui;

import com.braderen.al.manager.SybrGreenManager;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class LAMPPrimerAlternateOligoDlg extends PAbstractDlg {

	protected int itsSecStrcutFor;
	
	protected JTable itsTable;
	protected JButton itsAllStructBtn;	
	protected SybrGreenManager itsSYBRGreenManager;
	
	/**
	 * Name of the help file which contains the description of this dialogue
	 */
	protected String itsHelpFileName = "";

	/**
	 * Name of the help file's internal index
	 */
	protected String itsHelpFileInternalIndex = "";
	
	/**
	 * Table model of primer pairs table
	 */
	protected TableModel itsTableModel;
	
	/**
	 * the replace button enable status
	 */
	protected boolean isReplaceBtnEnb;
	
	/**
	 * Hidden column holding the set number of each row, used to highlight
	 * the currently selected set
	 * */
	private static final int CHECKED_SET_COL_NO = 11;
	
	/**
	 * background color for the rows of the currently selected set
	 */
	static final Color CHECKED_SET_COLOR = Color.LIGHT_GRAY;
	

	public LAMPPrimerAlternateOligoDlg(TopFrame Parent, String title,
			TableModel tableModl, IOligoManager taskListener,
			String helpFileName, String helpIndex, boolean isReplaceBtnEnb, 
			int desFor, int currentlySelectedSetNo) {
		super(Parent, title);
		itsTableModel = tableModl;
		// The task listener must be a SybrGreenManager, otherwise this cast throws a
		// ClassCastException.
		itsSYBRGreenManager = (SybrGreenManager) taskListener;	
		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = helpIndex;
		this.isReplaceBtnEnb = isReplaceBtnEnb;
		itsSecStrcutFor = desFor;
		// Set before initializeComponents, because the renderer installed there reads this field
		// to highlight rows.
		itsSelectedSetNo = currentlySelectedSetNo;

		initializeComponents();
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLayout();
		pack();
		addWindowListener(new DialogWindowListener(this));
	}

	/**
	 * Overriding pack method
	 */
	public void pack() {
		super.pack();
		// Fixed height of 500 and 250 pixels added to the packed width, then the dialog is centred
		// on the screen.
		setSize((getPreferredSize().width + 250), 500);
		setResizable(true);
		Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension windSize = getSize();
		setLocation(scrSize.width / 2 - windSize.width / 2, scrSize.height / 2
				- windSize.height / 2);
	}

	/**
	 * Overrides initialization of components
	 */
	protected void initializeComponents() {

		super.initializeComponents();
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);		
		init();		
		
		JTableHeader thd = itsTable.getTableHeader();
		thd.setReorderingAllowed(false);
		setTableHeaderListener(itsTable);
		thd.setPreferredSize(new Dimension(thd.getWidth(), 25));
		setColumnSize(itsTable);
	}
	
	/**
	 * Method will create the table with table content
	 */
	protected void init() {
	
		// A standalone selection model gets the listener before the table uses it; the mode is
		// then set on the table so it applies to this model.
		ListSelectionModel listSelectionModel = new JList().getSelectionModel();	
		itsTable = new JTable();
		itsTable.setModel(itsTableModel);
		listSelectionModel.addListSelectionListener(new SelectionChangeListener(this));
		itsTable.setSelectionModel(listSelectionModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.setDefaultRenderer(Object.class, new CheckTableRenderer(this));
	
		itsTableScrollPane = new JScrollPane(itsTable);
		// Only removed from the view: the model keeps column 11, which the renderer still reads by
		// model index.
		itsTable.removeColumn(itsTable.getColumnModel().getColumn(CHECKED_SET_COL_NO));
	}
	
	/**
	 * Shows the dialog
	 */
	public int showDialog() {
		
		// Fixes the header at its current size and widens column 5 by 10 pixels.
		int height = itsTable.getTableHeader().getHeight();
		int width = itsTable.getTableHeader().getWidth();
		itsTable.getTableHeader().setPreferredSize(new Dimension(width, height));
		int scoreColumnWidth = itsTable.getColumnModel().getColumn(5).getWidth();
		itsTable.getColumnModel().getColumn(5).setPreferredWidth(scoreColumnWidth + 10);

		// Selecting the first row fires the selection listener; with an empty table, nothing can
		// be replaced or viewed, so both buttons are disabled.
		if (itsTable.getRowCount() > 0) {
			itsTable.setRowSelectionInterval(0, 0);
		} else {
			setSecStructBtnEnabled(false);
			itsOkBtn.setEnabled(false);
		}
		return super.showDlg();
	}
	
	/**
	 * Method will set the sec structure button enable or disable.
	 * @param set Enable or not.
	 */
	protected void setSecStructBtnEnabled(boolean set) {
		itsAllStructBtn.setEnabled(set);
	}
	
	/**
	 * Lays out the buttons and the table
	 */
	protected void setLayout() {
		
		JPanel btnBottom = new JPanel();
		btnBottom.setLayout(new FlowLayout(FlowLayout.LEFT));
		btnBottom.add(itsAllStructBtn);

		JPanel bottomBtnPanel = new JPanel();
		bottomBtnPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		bottomBtnPanel.add(itsOkBtn);
		bottomBtnPanel.add(itsCancelBtn);
		bottomBtnPanel.add(itsHelpBtn);

		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);

		JPanel btnMainPanel = new JPanel();
		btnMainPanel.setLayout(new BorderLayout());
		btnMainPanel.add(btnBottom, BorderLayout.WEST);
		btnMainPanel.add(bottomBtnPanel, BorderLayout.EAST);

		JPanel cntPanel = new JPanel();
		cntPanel.setLayout(new BorderLayout());
		cntPanel.add(itsTableScrollPane, BorderLayout.CENTER);		

		getContentPane().add(cntPanel, BorderLayout.CENTER);
		getContentPane().add(btnMainPanel, BorderLayout.SOUTH);
	}

	/**
	 * Returns the JTable associated with this class.
	 * 
	 * @return table JTable, Dialogued JTable
	 */
	public JTable getTable() {
		return itsTable;
	}
	
	/**
	 * Updates column sizes.
	 * @param table On which column size has to be updated.
	 */
	public void setColumnSize(JTable table) {
		
		FontMetrics fm = table.getFontMetrics(table.getFont());
		String title = null;
		int totalColWidth =0;
		// The last model column, the hidden set-number column, is skipped.
		for (int i = 0; i < table.getModel().getColumnCount() - 1; i++) {
			title = ((ColumnHeader) ((PDefaultTableModel) table.getModel()).getColVector().get(i)).getTitle();
			int width = fm.stringWidth(title);
			// The checks run in order, so a title containing "#" stays narrow even if it would
			// match a later case. The sums in totalColWidth are never used.
			if(title.indexOf("#")>-1){
				width = fm.stringWidth("#");
			}else if(title.equals(MenuBundle.getValue("TM"))){
				width = fm.stringWidth("##");
			}else if(title.equals(" ")){
				width = fm.stringWidth("########");
			}else if(title.equals(MenuBundle.getValue("BASES"))){
				width = fm.stringWidth("##################");
			}
			totalColWidth += width;			
			table.getColumnModel().getColumn(i).setPreferredWidth(width);			
		}		
	}

	/**
	 * Performs the corresponding action for the action event performed.
	 * 
	 * @param evt
	 *            Event which has been fired and need to be taken proper action
	 */
	protected void actions(ActionEvent evt) {

		if (evt.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) {
			itsOption = 0;	
			dispose();
		} else if (evt.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
			// itsSelectedRow must point to a valid row; column 2 holds the sequence and column 1
			// the primer name.
			String seq = (String) itsTable.getValueAt(itsSelectedRow, 2);
			String primerName = (String) itsTable.getValueAt(itsSelectedRow, 1);
			itsSYBRGreenManager.showSecondaryStructure(seq, primerName);			
		} else if (evt.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileInternalIndex);
				itsHelpDialog.showHelp();
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
	}
	
	/**
	 * Takes table on which the title to the column has to be set.
	 * 
	 * @param table
	 *            JTable, on which the column header has to be set.
	 */
	public void setTableHeaderListener(JTable table) {
		
		ColumnHeader colHdr = null;
		String toolTip = null;
		
		// Header tooltips are keyed by identifier, so each column's identifier is set to its
		// header's toString.
		for (int i = 0; i < table.getModel().getColumnCount()-1; i++) {
			colHdr = (ColumnHeader)((PDefaultTableModel) table.getModel()).getColVector().get(i);			
			table.getColumnModel().getColumn(i).setHeaderValue(colHdr.getTitle());
			toolTip = colHdr.toString();
			table.getColumnModel().getColumn(i).setIdentifier(toolTip);
		}
	}
		
	int itsSelectedRow = -1;

	private static final int VAL_AT_COL_NO = 1;
	private static final int SEQUENCE_COL_NO = 2;
	/**
	 * The set number of the selected row
	 */
	private int itsSetNo = 0;

	/**
	 * The rating from selected row
	 */
	private float itsRating = 0;
	
	/**
	 * the relative location of rating row to set row 
	 */
	private static final int RATING_COL_NO = 7;
	/**
	 * The rating is read 11 rows below the set row, in column 7.
	 */
	private static final int RATING_ROW_COUNT = 11;
	
	final void setReplaceBtnEnable(int rowIndx) {

		String val = (String) itsTable.getValueAt(rowIndx, SET_COL_NO);
		boolean enable = false;
		if (val != null) {
			if (val.trim().length() != 0) {
				// A set number that is not an integer throws NumberFormatException here.
				itsSetNo = Integer.parseInt(val);
				enable = true;
			}
		}
		
		// When the rating row would fall past the end of the table, itsRating keeps its previous
		// value.
		int ratingRow = rowIndx+RATING_ROW_COUNT;
		if(enable && ratingRow<itsTable.getRowCount()){
			//extracting the rating
			String ratingString = (String) itsTable.getValueAt(ratingRow, RATING_COL_NO);
			// Ratings of one character or fewer are ignored. The rating is parsed with the default
			// locale, so decimal separators follow that locale.
			if(ratingString.length()>1){
				try{
					Number number = NumberFormat.getInstance(Locale.getDefault()).parse(ratingString);
					itsRating = number.floatValue();
				}catch(Exception exp){
					exp.printStackTrace();
				}
			}
		}
		
		itsOkBtn.setEnabled(enable);

	}
	
	
	
	/**
	 * @return Returns the setNo.
	 */
	public int getSetNo() {
		return itsSetNo;
	}
	
	
	
	/**
	 * @return Returns the rating.
	 */
	public float getRating() {
		return itsRating;
	}
	
	final void setAllStructBtnEnable(int rowIndx) {
		boolean val = false;
		String setVal = (String) itsTable.getValueAt(rowIndx, SET_COL_NO);
		String valueatColNo = (String) itsTable.getValueAt( rowIndx, VAL_AT_COL_NO);
		if (setVal != null && valueatColNo != null) {
			// The structure button stays off for set-header rows, blank rows, and the FIP, BIP,
			// product and LAMP set summary rows; it is on only for individual primer rows.
			if (setVal.trim().length() != 0) {
				val = false;
			} else if (valueatColNo.trim().length() == 0) {
				val = false;
			} else {
				val = true;
				if (valueatColNo.equals(MenuBundle.getValue("FIP_LABEL"))
						|| valueatColNo.equals(MenuBundle.getValue("BIP_LABEL"))
						|| valueatColNo.equals(MenuBundle.getValue("PRODUCT"))
						|| valueatColNo.equals(MenuBundle.getValue("LAMP_SET"))) {
					val = false;
				}
			}
		}
		setSecStructBtnEnabled(val);
	}	
	public static final int SET_COL_NO = 0;
	
	/** 
	 * table scroll pane */
	private JScrollPane itsTableScrollPane;
	
	/**
	 * currently selected set number
	 */
	int itsSelectedSetNo = 0;
	
   
	
}
