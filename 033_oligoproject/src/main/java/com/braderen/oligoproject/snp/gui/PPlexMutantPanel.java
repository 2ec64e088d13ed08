/*
 * Shows the candidate mutations of the selected sequence in a table with one radio button per row,
 * lets the user keep a single mutation, stores that choice through FeatureInfoDb and copies its
 * bases and position into read-only fields. The constructor swaps in a JTable whose cell renderers
 * all come from drawCell, then sizes the columns and builds the layout. A choice runs through
 * checkMutantSelection and updateSelectedMutantStatus, which write feature status, reload the
 * rows, prepend an index column and update the sequence's SNP status. Radio buttons are tied to
 * rows only by their order in itsButtonGrp, and one extra trailing button serves as the "nothing
 * selected" state.
 */
package com.braderen.oligoproject.snp.gui;

import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.snp.model.FeatureRecord;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.dao.FeatureInfoDb;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PPlexMutantPanel extends ViewPanel {

	/**
	 * Read-only displays of the chosen mutation; init styles them like labels and the setters keep
	 * their tooltips equal to their text.
	 */
	private JTextField itsMutantBaseTxtField;
	private JTextField itsSnpPositionTxtField;
	/**
	 * The text field's own selection colour, captured in init before that field's selection colour
	 * is overwritten; drawCell uses it to highlight the radio button in the selected row.
	 */
	Color itsSelColor;

	JButton itsUnselectBtn;

	/**
	 * Button n belongs to model row n by enumeration order; updateRowBtnSelection replaces the
	 * group and adds one button more than there are rows.
	 */
	protected ButtonGroup itsButtonGrp = new ButtonGroup();

	protected JTextField itsAccnNumTxtFld;

	public int itsSelectedRowIndex = 0;
	/**
	 * Fixed model column positions; column 0 is the label added by addIndexColumn, and columns 5
	 * and 6 hold the sequence and feature numbers that checkMutantSelection parses back to ints.
	 */
	public static final int INDEX_COLUMN = 0;
	public static final int RADIOBTN_COLUMN = 1;
	public static final int MUTANT_TYEP_COLUMN = 2;
	public static final int MUTANT_BASES_COLUMN = 3;
	public static final int MUTANT_POSITION_COLUMN = 4;
	public static final int SEQNO_COLUMN = 5;
	public static final int FEATURENO_COLUMN = 6;

	TopFrame itsTopFrame;

	public PPlexMutantPanel(final TopFrame topFrame, PDefaultTableModel tableModel) {
		super(tableModel);
		itsTopFrame = topFrame;
		init();

		 // Only the radio-button column is marked editable in the model.
		 int editingCols[] = { 1 };

		((PDefaultTableModel)itsTable.getModel()).setEditingColumns(editingCols);

	    // Replaces the table built by the superclass, so every cell's renderer is produced per
	    // call by drawCell.
	    itsTable = new JTable(itsTableModel) {

			
			public TableCellRenderer getCellRenderer(int row, int column) {
				return drawCell(row, column);
			}

			public String getToolTipText(MouseEvent evt) {
				final JTable table = (JTable) evt.getSource();
				final int column = table.columnAtPoint(evt.getPoint());
				final int row = table.rowAtPoint(evt.getPoint());
				// A tooltip is shown only in the mutant bases column and only for values longer
				// than one character, so a single base such as "A" gets none.
				if (table.equals(itsTable) && column == MUTANT_BASES_COLUMN) {
					final String suggestedString = (String) table.getValueAt(
							row, column);
					if (suggestedString.length() > 1) {
						final String toolTipStr = new String(suggestedString);
						return toolTipStr;
					}
				}
				return null;
			}
		};

		itsTable.addMouseListener(new MutantTableClickListener(this));

	    JTableHeader tableHeader = itsTable.getTableHeader();

	    ((PDefaultTableModel)itsTable.getModel()).setHeaderRenderer();

		// Reordering stays off because getValueAt calls on itsTable and the renderer's column
		// check use view indices that must match the model constants.
		tableHeader.setReorderingAllowed(false);

		MutantHeaderToolTipListener headerToolTipListener = new MutantHeaderToolTipListener(this);

		// Header tips come from the bundle for columns 0 to 4; any further column gets an empty
		// tip.
		for (int columnIndex = 0; columnIndex < itsTable.getColumnCount(); columnIndex++) {

			TableColumn tableColumn = itsTable.getColumnModel().getColumn(
					columnIndex);

			switch (columnIndex) {
			case 0:
				headerToolTipListener
						.setColumnToolTip(tableColumn, MenuBundle.getValue("INDEX_MUTATION_LBL"));
				break;
			case 1:
				headerToolTipListener.setColumnToolTip(tableColumn,MenuBundle.getValue("SELECT_MUTATION_LABLE"));
				break;
			case 2:
				headerToolTipListener
						.setColumnToolTip(tableColumn, MenuBundle.getValue("MUTATION_TYPE_LBL"));
				break;
			case 3:
				headerToolTipListener
						.setColumnToolTip(tableColumn, MenuBundle.getValue("MUTATION_BASES_LBL"));
				break;
			case 4:
				headerToolTipListener
						.setColumnToolTip(tableColumn,
								MenuBundle.getValue("MUTATION_POSITION_LBL"));
				break;
			default:
				headerToolTipListener.setColumnToolTip(tableColumn, "");
				break;
			}
		}
		tableHeader.addMouseMotionListener(headerToolTipListener);
		itsTable.repaint();
		itsTable.updateUI();
		// Runs after the replacement table exists, so the widths land on the table that is shown.
		setColumnSize();
		setLayout();
	}

	/**
	 * The fields are read-only and take the panel background, and their selection colour is set to
	 * that background so selected text is not highlighted. The unselect button starts disabled
	 * until a mutation is shown.
	 */
	private void init() {
		itsSnpPositionTxtField = new JTextField(5);
		itsMutantBaseTxtField = new JTextField(12);
		itsSnpPositionTxtField.setEditable(false);
		itsMutantBaseTxtField.setEditable(false);

		// Must run before the same field's selection colour is replaced a few lines below, or the
		// default highlight colour would be lost.
		itsSelColor = itsMutantBaseTxtField.getSelectionColor();

		itsSnpPositionTxtField.setSelectionColor(this.getBackground());
		itsSnpPositionTxtField.setBackground(this.getBackground());
		itsSnpPositionTxtField.setSelectedTextColor(Color.black);
		itsSnpPositionTxtField.setToolTipText(itsSnpPositionTxtField.getText());

		itsMutantBaseTxtField.setSelectionColor(this.getBackground());
		itsMutantBaseTxtField.setBackground(this.getBackground());
		itsMutantBaseTxtField.setSelectedTextColor(Color.black);
		itsMutantBaseTxtField.setToolTipText(itsMutantBaseTxtField.getText());

		itsUnselectBtn= new JButton(MenuBundle.getValue("UNSELECT_MUTANT"));
		itsUnselectBtn.setMnemonic(KeyEvent.VK_U);
		itsUnselectBtn.setDefaultCapable(false);
		itsUnselectBtn
				.addActionListener(new UnselectMutantListener(this));
		itsUnselectBtn.setEnabled(false);
		// A fresh selection model is taken from a throwaway JList and limited to one row at a
		// time.
		ListSelectionModel rowSM = new JList().getSelectionModel();
		itsTable.setSelectionModel(rowSM);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsAccnNumTxtFld = new JTextField(12);
		itsAccnNumTxtFld.setEditable(false);
		itsAccnNumTxtFld.setSelectionColor(this.getBackground());
		itsAccnNumTxtFld.setBackground(this.getBackground());
		itsAccnNumTxtFld.setSelectedTextColor(Color.black);
	}

	/**
	 * Places the base and position fields and the right-aligned unselect button on a top row, with
	 * glue between them, and the scrolling table below, stacked vertically.
	 */
	private void setLayout() {
		JScrollPane scrollPane = new JScrollPane(itsTable);

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		pane.add(scrollPane);

		JPanel mutantBasePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mutantBasePanel.add(new JLabel(MenuBundle.getValue("MUTANT_BASE_LBL")));
		mutantBasePanel.add(itsMutantBaseTxtField);

		JPanel mutantPositionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		mutantPositionPanel.add(new JLabel(MenuBundle.getValue("MUTANT_POSITION_LBL")));
		mutantPositionPanel.add(itsSnpPositionTxtField);

	

		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(itsUnselectBtn);
		
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.X_AXIS));
		topPanel.add(mutantBasePanel);
		topPanel.add(mutantPositionPanel);
	
		topPanel.add(Box.createHorizontalGlue());
		topPanel.add(Box.createHorizontalGlue());
		topPanel.add(Box.createHorizontalGlue());
		
		topPanel.add(btnPanel);
		

		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(topPanel);
		this.add(pane);
	}

	public void setAccessionNumber(final String accessionNumber) {
		itsAccnNumTxtFld.setText(accessionNumber);
	}

	public void setToolTip(final String strValue) {
		itsAccnNumTxtFld.setToolTipText(strValue);
	}

	public void addSnp(final FeatureRecord activeFeatureRecord) {
	}

	/**
	 * Shows row 0's values. The table needs at least one row, since reading row 0 of an empty
	 * table fails; the position is passed through toString, so a non-String position cell is
	 * accepted.
	 */
	public void setSnpPosAndBase() {

		itsTable.addRowSelectionInterval(0, 0);
		itsMutantBaseTxtField.setText((String) itsTable.getValueAt(0,MUTANT_BASES_COLUMN));
		itsMutantBaseTxtField.setToolTipText((String) itsTable.getValueAt(0,MUTANT_BASES_COLUMN));
		itsSnpPositionTxtField.setText((String) itsTable.getValueAt(0,MUTANT_POSITION_COLUMN).toString());
		itsSnpPositionTxtField.setToolTipText((String) itsTable.getValueAt(0,MUTANT_POSITION_COLUMN).toString());
		itsUnselectBtn.setEnabled(true);
	}
	
	/**
	 * Takes its values from the caller; the row selection is skipped on an empty table, but the
	 * fields and the button are still updated.
	 */
	public void setSnpPosAndBase(int rowIndex , String mutantBases , int mutantPos) {

		if(itsTable.getRowCount() > 0) {
			itsTable.addRowSelectionInterval(rowIndex, rowIndex);
		}
		
		itsMutantBaseTxtField.setText(mutantBases);
		itsMutantBaseTxtField.setToolTipText(mutantBases);
		itsSnpPositionTxtField.setText(mutantPos + "");
		itsSnpPositionTxtField.setToolTipText(mutantPos + "");
		itsUnselectBtn.setEnabled(true);
	}

	/**
	 * Enables unselect only when the database reports selected mutations for the first selected
	 * sequence; with no sequence selected, -1 is passed as the sequence number.
	 */
	public void setEnabled() {
		List seqInfoList = itsTopFrame.getSelectedSeqInfo();
		int seqNo = -1;
		if(seqInfoList.isEmpty() == false){
			SeqInfo seqInfo = (SeqInfo)seqInfoList.get(0);
			seqNo = seqInfo.getSeqNo();
		}
		FeatureInfoDb featureInfoDb = DataManager.getFeatureInfoDb();
		List partialSnpList =  featureInfoDb.getSelectedOtherMutations(seqNo);
		if(partialSnpList.size() > 0){
			itsUnselectBtn.setEnabled(true);
		}else{
			itsUnselectBtn.setEnabled(false);
		}
	}

	public void setMutantBaseTxtFieldStr(String gcStr) {
		itsMutantBaseTxtField.setText(gcStr);
		itsMutantBaseTxtField.setToolTipText(gcStr);
	}

	public void setMutantPosTxtFieldStr(String posStr) {
		itsSnpPositionTxtField.setText(posStr);
		itsSnpPositionTxtField.setToolTipText(posStr);
	}

	public JButton getUnselectBtn() {
		return itsUnselectBtn;
	}

	public void setEnabled(boolean state) {

		itsUnselectBtn.setEnabled(state);

	}

	//	stores the SNP status of the sequence and shows it in the search status table
	public void updateSNPStatusNSequence(SeqInfo seqInfo, String value) {
		// Fills the named query template's placeholders, the status text wrapped in single quotes
		// and the number bare, and runs it. The status table cell is set only after execute
		// returns, so a failed update leaves the cell as it was and only prints the exception.
		int seqNo = -1;
		seqNo = seqInfo.getSeqNo();
		Map varibaleValueMap = new HashMap();
		String sql = "";
		try {
			varibaleValueMap.put("#STATUS_COL#", "'" + value + "'");
			varibaleValueMap.put("#SEQNO#", seqNo + "");
			sql = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
					"UPDATE_SNPSTATUS_NSEQUENCE_QRY");
			sql = PAppDataBase.getQueryManager().getQuery(sql,
					varibaleValueMap);
			PAppDataBase.getDatabase().execute(sql);
			itsTopFrame.getSearchStatusTable().getModel().setValueAt(value,seqInfo.getRowIndex(), ColumnIndexes.SNP_STATUS_COLUMN);

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Builds one button per model row, coloured like the row backgrounds, plus one extra button
	 * that no row displays. With three rows the group holds four buttons, and the fourth is what
	 * unselectAllMutant selects to clear the visible ones.
	 */
	public void updateRowBtnSelection() {

		itsButtonGrp = new ButtonGroup();
		JRadioButton singleMutationRadioBtn = null;

		for (int i = 0; i < this.itsTableModel.getRowCount(); i++) {

			singleMutationRadioBtn = new JRadioButton();
			if (i % 2 == 0) {
				singleMutationRadioBtn.setBackground(PApplication
						.getAppPreferences().getAlternateRow_1_Color());
			} else {
				singleMutationRadioBtn.setBackground(PApplication
						.getAppPreferences().getAlternateRow_2_Color());
			}

			singleMutationRadioBtn.addActionListener(new UnselectMutantListener(this));
			itsButtonGrp.add(singleMutationRadioBtn);

		}

		singleMutationRadioBtn = new JRadioButton();
		itsButtonGrp.add(singleMutationRadioBtn);

	}


	/**
	 * Fetches the default renderer for the column's class and calls it with a null value only to
	 * obtain its component, which is coloured by row before use. Column 1 gets a new renderer that
	 * draws the radio button; every other column returns the default renderer.
	 */
	protected TableCellRenderer drawCell(final int row, final int col)
	{
		TableCellRenderer cRenderer = itsTable.getDefaultRenderer(itsTable.getColumnClass(col));

		
		final TableCellRenderer renderer = cRenderer;
		Component comp = renderer.getTableCellRendererComponent(itsTable, null, false, false,row, col);
		setForegroundColor(comp, row, col);
		setBackgroundColor(comp, row, col);

		switch(col) {


		case 1:

			return new DefaultTableCellRenderer() {

				
				Component itsComponent = comp;
				int itsRow = row;
				int itsColumn = col;

				
				public Component getTableCellRendererComponent(JTable table,
						Object value,
						boolean isSelected,
						boolean hasFocus,
						int nRow,
						int nCol) {
					JRadioButton button = null;

					if(nCol == RADIOBTN_COLUMN) {
						// Walks the group to the nRow-th button. If the group holds fewer buttons
						// than the row number needs, the loop ends and the last button enumerated
						// (or null for an empty group) is returned without being set up.
						Enumeration radioButtons  = itsButtonGrp.getElements();
						int rowCount = 0;
						while(radioButtons.hasMoreElements()) {
							button = (JRadioButton) radioButtons.nextElement();
							if(rowCount == nRow) {
								// The model value in the radio column must be a Boolean, or this
								// cast fails.
								button.setSelected((Boolean) itsTableModel.getValueAt(nRow, RADIOBTN_COLUMN));
								button.setOpaque(true);
								if (nRow % 2 == 0) {
									button.setBackground(PApplication
											.getAppPreferences()
											.getAlternateRow_1_Color()
											);
								} else {
									button.setBackground(PApplication
											.getAppPreferences()
											.getAlternateRow_2_Color());
								}
								// The table's selected row overrides the alternating colour with
								// the captured selection colour.
								if(itsTable.getSelectedRow() == nRow){
									button.setBackground(itsSelColor);
								}
								break;
							}
							rowCount++;
						}
						return button;
					}

					return itsComponent;
				}
			};


		default:
			return renderer;
		}
	}

	protected void setForegroundColor(Component comp,int row, int col)
	{   
		comp.setForeground(Color.black); 
	}

	public void setCustomForegroundColor(Component comp,int row, int col)
	{
		setForegroundColor(comp,row,col);
	}

	/**
	 * Even rows take the first alternate colour and odd rows the second, the same scheme the radio
	 * buttons use so that column blends in.
	 */
	protected void setBackgroundColor(Component comp,int row, int col)
	{
		if (row % 2 == 0) {
			comp.setBackground(PApplication.getAppPreferences()
					.getAlternateRow_1_Color());
		} else {
			comp.setBackground(PApplication.getAppPreferences()
					.getAlternateRow_2_Color());
		}
	}

	/**
	 * Each preferred width is the pixel width of a header label in the table font. For example, a
	 * 100-pixel select label gives the radio column 20 + 20 = 40 pixels, fixed by equal min and
	 * max, and the index column is fixed at its label width plus 20. Needs at least five columns;
	 * wider tables leave the extra entries at zero.
	 */
	private void setColumnSize() {
		// retrieve the column model from the table
		javax.swing.table.TableColumnModel tcm = itsTable.getColumnModel();

		FontMetrics fontMetrics = itsTable.getFontMetrics(itsTable.getFont());
		// strings to determine the column widths

		String[] headerStrings = null;

		int stringWidth[] = new int[tcm.getColumnCount()];

		stringWidth[0] = fontMetrics.stringWidth(MenuBundle.getValue("SERIAL_NUM_COLUMN"));
		stringWidth[1] = (int) (fontMetrics.stringWidth(MenuBundle.getValue("SELECT_MUTATION_LABLE")) * 0.2);
		stringWidth[2] = fontMetrics.stringWidth(MenuBundle.getValue("MUTANT_TYPE_LBL"));
		stringWidth[3] = fontMetrics.stringWidth(MenuBundle.getValue("MUTANT_BASE_COLUMN"));
		stringWidth[4] = fontMetrics.stringWidth(MenuBundle.getValue("MUTANT_POS_COLUMN"));

		for (int i = 0; i < tcm.getColumnCount(); i++) {

			tcm.getColumn(i).setPreferredWidth(stringWidth[i]);

			if (i == 1) { // make the radio button column more radio button friendly
				tcm.getColumn(i).setPreferredWidth(stringWidth[i] + 20);
				tcm.getColumn(i).setMaxWidth(stringWidth[i] + 20);
				tcm.getColumn(i).setMinWidth(stringWidth[i] + 20);
			}
			if (i == 0) { // make the serial number column more serial number friendly
				tcm.getColumn(i).setPreferredWidth(stringWidth[i] + 20);
				tcm.getColumn(i).setMaxWidth(stringWidth[i] + 20);
				tcm.getColumn(i).setMinWidth(stringWidth[i] + 20);
			}
		}
	}	

	/**
	 * Expects this panel's parent to be a JSplitPane with a PPlexSnpPanel on the left, and a
	 * selected row, since row -1 cannot be read. If the sequence already has an SNP, answering Yes
	 * (0) clears them all in the left panel and continues, and No unselects every mutant and
	 * returns. Every path that goes on passes true as isSelected.
	 */
	public void checkMutantSelection(){

		PPlexSnpPanel leftComponent = (PPlexSnpPanel)((JSplitPane)(this.getParent())).getLeftComponent();  
		FeatureInfoDb featureInfoDb = DataManager.getFeatureInfoDb();
		int selectedIndex = itsTable.getSelectedRow();

		int seqNo = Integer.valueOf(itsTableModel.getValueAt(selectedIndex, SEQNO_COLUMN).toString());
		int featureNo = Integer.valueOf(itsTableModel.getValueAt(selectedIndex, FEATURENO_COLUMN).toString());
		boolean isSelected = ((Boolean)itsTableModel.getValueAt(selectedIndex, RADIOBTN_COLUMN)).booleanValue();

		if(featureInfoDb.hasSnp(seqNo) == true) {
			int response = JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("SNP_ALREADY_SELECTED_MESSAGE_1"), PApplication.APP_TITLE, JOptionPane.YES_NO_OPTION);
			if(response == 0) {
				leftComponent.clearAllSnp();
				itsUnselectBtn.setEnabled(true);
				isSelected = true;
			}else{
				unselectAllMutant(seqNo);
				return;
			}
		}else{
			isSelected = true;
		}
		updateSelectedMutantStatus(seqNo, featureNo, selectedIndex, isSelected);
		try {
			if(itsTableModel.getRowCount() != 0){
				setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the button at selectedIndex is selected and all others cleared. For that row it stores
	 * the status, resets the other features, reloads and re-indexes the rows, then reads the bases
	 * and position at the same index in the reloaded model. The position cell must be a String
	 * holding an integer.
	 */
	private void updateSelectedMutantStatus(int seqNo, int featureNo, int selectedIndex, boolean isSelected){
		FeatureInfoDb featureInfoDb = DataManager.getFeatureInfoDb();
		Enumeration radioButtons = itsButtonGrp.getElements();
		int rowCount = 0;
		while(radioButtons.hasMoreElements()){

			JRadioButton button = (JRadioButton) radioButtons.nextElement();
			if(rowCount == selectedIndex) {
				button.setSelected(true);
				featureInfoDb.updateFeatureStatus(seqNo, featureNo, isSelected);
				// Runs before the model is replaced, so it walks the rows that were shown when the
				// choice was made.
				updateRemainingFeaturesStatusUnselected(seqNo, featureNo);
				Vector tableData = featureInfoDb.getMutationRows(seqNo);
				addIndexColumn(tableData);
				itsTableModel.setModel(tableData);
				String mutantBases = (String) itsTable.getValueAt(selectedIndex,MUTANT_BASES_COLUMN);
				int mutantPos = new Integer((String) itsTable.getValueAt(selectedIndex,MUTANT_POSITION_COLUMN)).intValue() ;
				setSnpPosAndBase(selectedIndex, mutantBases ,mutantPos);
				itsUnselectBtn.setEnabled(true);
				// Needs at least one selected sequence in the top frame. The status becomes "Not
				// selected" only when the choice is false and the database reports no SNP left;
				// otherwise it is "Selected".
				SeqInfo seqInfo =  (SeqInfo) itsTopFrame.getSelectedSeqInfo().get(0);
				if(!isSelected && !featureInfoDb.hasSnp(seqNo)){
					updateSNPStatusNSequence(seqInfo, "Not selected");
				}else{
					updateSNPStatusNSequence(seqInfo, "Selected");
				}
			}else{
				button.setSelected(false);
			}
			
			rowCount++;

		}
	}

	/**
	 * Marks every other displayed feature of the sequence as unselected, so among the shown rows
	 * only the chosen feature keeps a selected status.
	 */
	private void updateRemainingFeaturesStatusUnselected(int seqNo, int selectedFeatureNo){
		int rowCount = itsTableModel.getRowCount();
		FeatureInfoDb featureInfoDb = DataManager.getFeatureInfoDb();
		for(int row = 0; row < rowCount; row++){
			int featureNo = Integer.valueOf( itsTableModel.getValueAt(row, FEATURENO_COLUMN).toString());
			if(featureNo != selectedFeatureNo){
				featureInfoDb.updateFeatureStatus(seqNo, featureNo, false);
			}
		}

	}

	/**
	 * A ButtonGroup keeps one button selected, so selecting the last, undisplayed button clears
	 * the row buttons: with three rows, totalButtonCount is 4 and index 3 is chosen. The database,
	 * the reloaded rows and the two fields are then reset.
	 */
	public void unselectAllMutant(int seqNo) {

		Enumeration radioButtons = itsButtonGrp.getElements();
		int totalButtonCount = itsButtonGrp.getButtonCount();
		int rowCount = 0;
		while(radioButtons.hasMoreElements()){

			JRadioButton button = (JRadioButton) radioButtons.nextElement();
			if(rowCount == (totalButtonCount-1))
				button.setSelected(true);
			rowCount++;

		}
		itsUnselectBtn.setEnabled(false);
		itsTable.repaint();
		FeatureInfoDb featureInfoDb = DataManager.getFeatureInfoDb();
		featureInfoDb.updateAllOtherMutationStatus(seqNo , false);
		Vector tableData = featureInfoDb.getMutationRows(seqNo);
		// adding the index column
		addIndexColumn(tableData);
		itsTableModel.setModel(tableData);

		// clear the mutant base and position fields
		itsMutantBaseTxtField.setText("");
		itsMutantBaseTxtField.setToolTipText("");
		itsSnpPositionTxtField.setToolTipText("");
		itsSnpPositionTxtField.setText("");
	}
	/**
	 * Modifies the row vectors in place, inserting a 1-based label with a leading space at
	 * position 0; three rows get " 1", " 2" and " 3". Each element must be a Vector.
	 */
	public void addIndexColumn(Vector tableData){
		int i = 0;
		Iterator it = tableData.iterator();
		while(it.hasNext()){
			Vector row = (Vector)it.next();
			row.add(0 , " "+ ++i);
		}
	}

}
