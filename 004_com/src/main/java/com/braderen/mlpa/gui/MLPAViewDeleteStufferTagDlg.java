/*
 * Shows the stuffer tags stored in StufferTagRegistry for one instrument at a time, lets the user
 * tick tags for analysis, and deletes selected rows and writes the remaining tags back to the tag
 * data file. The radio buttons pick between the custom tag key and an instrument from the combo.
 * The combo, the table and itsTableModelMap share state: itsTableModelMap keeps one table model
 * per instrument so that ticks survive switching. That map is the source for the OK check, for
 * getSelectedDataMap and for the delete path. Deleting rebuilds a per-instrument map from the
 * cached models and removes matching tags. It then deletes the data file, empties the registry's
 * map and saves the rebuilt map through the top frame's MLPA manager.
 */
package com.braderen.mlpa.gui;

import com.braderen.al.gui.ALTopFrame;
import com.braderen.common.general.data.ProgressState;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAStufferTagData;
import com.braderen.mlpa.data.StufferTagRegistry;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Dialog class to view and delete Stuffer tags from tag sequence map table.
 */
public class MLPAViewDeleteStufferTagDlg extends PAbstractDlg {

	/**
	 * Parent for every message and confirm dialog, and the source of the MLPA manager that saves
	 * the tag map after a delete.
	 */
	TopFrame itsTopFrame;
	/** Help file name be used for help */
	private String itsHelpFile = "";

	/** button to clear all selected data to false */
	private JButton itsClearAllBtn;

	/** button to select all data to true */
	private JButton itsSelectAllBtn;

	/** Table to display selected values */
	JTable itsTagSequenceTable;

	/** Table model */
	PDefaultTableModel itsTableModel;

	/** Radio button to custom Stuffer tag option. */
	JRadioButton itsCustomTagRBtn;

	/** Radio button to Luminex tag option. */
	JRadioButton itsLuminexTagRBtn;

	/**
	 * Filled with the registry's instrument names. When the registry has none, it holds only the
	 * SELECT_ANY_BTN placeholder and is disabled.
	 */
	JComboBox itsInstrumentNameCombo;

	/** Column index of table for MLPA part number */
	private static final int PART_PROBE_COLUMN = 0;

	/** Column index of table for Anti tag sequence */
	private static final int ANTI_TAG_SEQUENCE = 1;

	/** Column index of table for select tag */
	private static final int SELECT_TAG = 2;

	/** Column index of table for instrument name */
	private static final int INSTRUMENT_NAME = 3;

	private int itsAvailableTags;

	/**
	 * Set to 1 when the custom radio button is selected and 2 otherwise. It is computed once,
	 * during initializeComponents.
	 */
	int itsTAGType = 2;

	/**
	 * Enabled and disabled together with the select-all and clear-all buttons through
	 * enableDisableButtonPanel.
	 */
	private JButton itsDeleteButton;

	/** Set to contain data to be displayed in table. */
	private Set<MLPAStufferTagData> itsSelectedTagDataSet = new TreeSet<MLPAStufferTagData>();

	/** Help file name for onscreen help from Help menu */
	private String itsHelpFileName = "";

	/** Width of table. */
	private static final int TABLE_WIDTH = 420;;

	/** Height of table. */
	private static final int TABLE_HEIGHT = 200;;

	/** Map containing table model while switching between table */
	Map itsTableModelMap = new LinkedHashMap();

	/**
	 * The order matters: initializeComponents builds the table, the buttons and the combo before
	 * setLayout places them, and pack sizes the result.
	 */
	public MLPAViewDeleteStufferTagDlg(TopFrame topFrame, String helpFile) {
		super(topFrame, MLPAMenuBundle.getValue("VIEW_DELETE_TAG_SEQUENCE_DLG_TITLE"));
		itsTopFrame = topFrame;
		itsHelpFileName = helpFile;
		initializeComponents();
		setLayout();
		pack();
		// When AppConstants.itsOS is not 2, the width is fixed at 580 and the packed height is
		// kept.
		if (AppConstants.itsOS != 2) {
			pack(580, getHeight(), false);
		}
		addWindowListener(new DeleteStufferTagWindowAdapter(this));
	}

	/**
	 * Create the dialog components and the stuffer sequence table.
	 */
	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		itsCustomTagRBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_CUSTOM_TAG"));
		// Luminex starts selected, so the check below yields itsTAGType 2 at this point.
		itsLuminexTagRBtn = new JRadioButton(MLPAMenuBundle.getValue("MLPA_LUMINEX_TAG"), true);
		itsCustomTagRBtn.setMnemonic(KeyEvent.VK_C);
		itsLuminexTagRBtn.setMnemonic(KeyEvent.VK_L);
		// Grouping makes the two tag-type buttons mutually exclusive.
		ButtonGroup tagTypeRadioBtnGrp = new ButtonGroup();
		tagTypeRadioBtnGrp.add(itsCustomTagRBtn);
		tagTypeRadioBtnGrp.add(itsLuminexTagRBtn);
		itsCustomTagRBtn.addActionListener(new CustomTagButtonListener(this));
		itsLuminexTagRBtn.addActionListener(new LuminexTagButtonListener(this));

		if (itsCustomTagRBtn.isSelected()) {
			itsTAGType = 1;
		} else {
			itsTAGType = 2;
		}

		// OK and Help copy the Cancel button's sizes so the three buttons in the box layout line
		// up evenly.
		itsOkBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsHelpBtn.setMaximumSize(itsCancelBtn.getMaximumSize());
		itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		itsSelectAllBtn = new JButton(MenuBundle.getValue("ARRAY_SELECT_ALL_BTN"));
		itsSelectAllBtn.setMnemonic(KeyEvent.VK_S);
		itsSelectAllBtn.addActionListener(itsBtnListener);
		itsClearAllBtn = new JButton(MenuBundle.getValue("ARRAY_CLEAR_ALL_BTN"));
		itsClearAllBtn.setMnemonic(KeyEvent.VK_U);
		itsClearAllBtn.addActionListener(itsBtnListener);
		itsDeleteButton = new JButton(MenuBundle.getValue("ARRAY_DELETE_BTN"));
		itsDeleteButton.setMnemonic(KeyEvent.VK_D);
		itsDeleteButton.addActionListener(itsBtnListener);
		itsInstrumentNameCombo = new JComboBox(StufferTagRegistry.getInstance().getInstrumentNames().toArray());
		itsInstrumentNameCombo.setEnabled(true);
		itsInstrumentNameCombo.addItemListener(new InstrumentComboListener(this));
		// If instruments exist, the table loads the rows of the combo's first (selected)
		// instrument. Otherwise the dialog switches to custom mode, shows a disabled placeholder
		// and loads the rows stored under the "Custom_Stuffer_Tag" key.
		if (itsInstrumentNameCombo.getItemCount() > 0) {
			initalizeTable(getDataVector(itsInstrumentNameCombo.getSelectedItem().toString(), itsTAGType));
		} else {
			itsCustomTagRBtn.setSelected(true);
			itsInstrumentNameCombo.addItem(MLPAMenuBundle.getValue("SELECT_ANY_BTN"));
			itsInstrumentNameCombo.setEnabled(false);
			initalizeTable(getDataVector("Custom_Stuffer_Tag", itsTAGType));
		}

		// The cache is seeded only once, and only if the shown table has rows. Each registry
		// instrument gets its own model, then the current instrument's entry is replaced by one
		// over the displayed data.
		if (itsTagSequenceTable != null && itsTagSequenceTable.getRowCount() > 0
				&& (itsTableModelMap == null || itsTableModelMap.isEmpty())) {
			itsTableModelMap = getTableModelMapOnInitialization();
			updateTableModelState((PDefaultTableModel) itsTagSequenceTable.getModel());
		}
	}

	/**
	 * Action performed on click of delete, select all, clear all, ok and help
	 * button.
	 */
	protected void actions(ActionEvent e) {
		// Each branch compares the command with the bundle text of a button label, which is a
		// JButton's default action command. Several branches can run for one event only if the
		// labels coincide.
		if (e.getActionCommand().equals(MenuBundle.getValue("ARRAY_DELETE_BTN"))) {
			if (itsTagSequenceTable.getSelectedRowCount() < 1) {
				JOptionPane.showMessageDialog(itsTopFrame,
						MLPAMSGBundle.getValue("MLPA_SELECT_ATLEAST_ONE_ROW_FOR_DELETION"), AppConstants.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			// The worker thread starts before showDlg, so the delete is already running when the
			// progress dialog appears. The two share progressState.
			if (JOptionPane.showConfirmDialog(itsTopFrame, MLPAMSGBundle.getValue("MLPA_DELETE_SELECTED_ROW_DATA"),
					"Confirm delete", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
				ProgressState progressState = new ProgressState();
				ProgressDlg progressDlg = new ProgressDlg(itsTopFrame, progressState,
						MLPAMenuBundle.getValue("DELETING_SELECTED_ROWS_PROGRESSBAR_TITLE"), false);
				DeleteRowsThread deleteRowsThread = new DeleteRowsThread(this, progressState);
				deleteRowsThread.start();
				progressDlg.showDlg();
			}
		}

		if (e.getActionCommand().equals(MenuBundle.getValue("ARRAY_SELECT_ALL_BTN"))) {
			performSelection(true);
		}

		if (e.getActionCommand().equals(MenuBundle.getValue("ARRAY_CLEAR_ALL_BTN"))) {
			performSelection(false);
		}

		// The check looks at every cached instrument model, not just the visible table. One ticked
		// tag anywhere lets the dialog close with OK_OPTION.
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			if (!isAnyDataSelectedForAnalysis()) {
				JOptionPane.showMessageDialog(itsTopFrame,
						MLPAMSGBundle.getValue("MLPA_SELECT_ATLEAST_ONE_VALUE_FOR_ANALYSIS"), AppConstants.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
				return;
			}
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		}

		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			// A failure to open help is only printed, and the dialog stays open.
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName);
				itsHelpDialog.showHelp();

			} catch (Exception ex) {

				ex.printStackTrace();
			}
		}
	}

	/**
	 * Set layout of the dialog.
	 */
	protected void setLayout() {
		// The tag-type chooser goes on top, the table and its buttons in the centre, and OK,
		// Cancel and Help at the bottom.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(getInstrumentComboPanel(), BorderLayout.NORTH);
		getContentPane().add(getStufferSequencePanel(), BorderLayout.CENTER);
		getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Get Column name vector for the tag sequence table.
	 * 
	 * @return column name list.
	 */
	final Vector<String> getTableColumnNameVector() {
		// Four model columns match the four values in each row that getDataVector builds. The last
		// header is blank because that instrument column is removed from the view.
		Vector<String> tagColumnName = new Vector<String>();
		tagColumnName.add("#");

		tagColumnName.add(MLPAMenuBundle.getValue("ANTI_TAG_SEQUENCE_COLUMN"));

		tagColumnName.add(MLPAMenuBundle.getValue("SELECT_FOR_ANALYSIS"));

		tagColumnName.add("");
		return tagColumnName;
	}

	/**
	 * Initialize the tag sequence table.
	 */
	private void initalizeTable(Vector data) {
		itsTableModel = new PDefaultTableModel(data, getTableColumnNameVector());
		itsTableModel.setDataVector(data, getTableColumnNameVector());
		// Only the select column is marked editable. The table's isCellEditable override below
		// enforces the same rule.
		itsTableModel.setEditingColumns(new int[] { SELECT_TAG });

		itsTagSequenceTable = new JTable(itsTableModel) {
			public Class getColumnClass(int column) {
				// The select column's class is read from row 0, so Boolean values get the checkbox
				// renderer and editor. An empty table falls back to the default class.
				if (column == SELECT_TAG && getRowCount() > 0 && getColumnCount() > SELECT_TAG) {
					return getValueAt(0, column).getClass();
				} else {
					return super.getColumnClass(column);
				}
			}

			// When the column has no renderer of its own and its class is Object, the cell value's
			// own class picks the default renderer.
			public TableCellRenderer getCellRenderer(int row, int column) {
				TableCellRenderer renderer = getColumnModel().getColumn(column).getCellRenderer();
				if (renderer == null) {
					Class columnClass = getColumnClass(column);
					if (columnClass.equals(Object.class) && getValueAt(row, column) != null) {
						columnClass = getValueAt(row, column).getClass();
					}
					renderer = getDefaultRenderer(columnClass);
				}
				return renderer;
			}

			public boolean isCellEditable(int row, int column) {
				if (column == SELECT_TAG) {
					return true;
				} else {
					return false;
				}
			}

			public Component prepareRenderer(TableCellRenderer renderer, int irow, int icolumn) {
				Component component = super.prepareRenderer(renderer, irow, icolumn);

				JComponent jc = (JComponent) component;
				if (component != jc) {
					return component;
				}
				// Anti-tag sequences can be wider than their column, so the full text is shown as
				// a tooltip. Every other cell has its tooltip cleared, because the renderer
				// component is reused from cell to cell.
				if (icolumn == ANTI_TAG_SEQUENCE && irow > -1) {
					Object value = getValueAt(irow, icolumn);
					if (value instanceof String) {
						jc.setToolTipText(((String) value));
					}
				} else {
					jc.setToolTipText(null);
				}

				return component;
			}

			// The column's own editor is looked up and then replaced, so the editor always comes
			// from the default for the column or value class.
			public TableCellEditor getCellEditor(int row, int column) {
				TableCellEditor tableCellEditor = getColumnModel().getColumn(column).getCellEditor();
				Class columnClass = getColumnClass(column);
				if (columnClass.equals(Object.class) && getValueAt(row, column) != null) {
					columnClass = getValueAt(row, column).getClass();
				}
				tableCellEditor = getDefaultEditor(columnClass);
				return tableCellEditor;
			}

		};
		itsTagSequenceTable.getTableHeader().setReorderingAllowed(false);
		// Only the view column is removed. The model keeps four columns, so each row still carries
		// the instrument name at index 3. View indices 0–2 still equal the model indices because
		// the removed column is the last one.
		itsTagSequenceTable.removeColumn(itsTagSequenceTable.getColumnModel().getColumn(INSTRUMENT_NAME));
		itsTagSequenceTable.getColumnModel().getColumn(PART_PROBE_COLUMN).setPreferredWidth(60);
		itsTagSequenceTable.getColumnModel().getColumn(PART_PROBE_COLUMN).setMaxWidth(150);
		itsTagSequenceTable.getColumnModel().getColumn(ANTI_TAG_SEQUENCE).setPreferredWidth(300);
		itsTagSequenceTable.getColumnModel().getColumn(ANTI_TAG_SEQUENCE).setMaxWidth(300);
		itsTagSequenceTable.getColumnModel().getColumn(SELECT_TAG).setPreferredWidth(100);
		itsTagSequenceTable.getColumnModel().getColumn(SELECT_TAG).setMaxWidth(100);

	}

	final LinkedHashMap getMLPATagDBMap(String instrumentName, int tagType) {
		// The cast requires the parent frame to be an ALTopFrame. Otherwise a ClassCastException
		// is thrown.
		return ((ALTopFrame) itsParentFrame).getFlexTagManager().getTagDBMap(instrumentName, tagType);
	}

	/**
	 * Builds one row per non-null tag in the registry's set for the instrument, in the set's
	 * iteration order: part number, anti-tag sequence, selected flag, instrument name. The lookup
	 * uses only instrumentName; tagType does not affect the result. A missing or empty set gives
	 * an empty vector, which gives an empty table.
	 */
	final Vector getDataVector(String instrumentName, int tagType) {

		Vector dataVector = new Vector();
		Set<MLPAStufferTagData> selectedTagSet = StufferTagRegistry.getInstance().getTagData(instrumentName);
		if (selectedTagSet == null || selectedTagSet.isEmpty()) {
			return dataVector;
		}

		for (MLPAStufferTagData mlpaTagData : selectedTagSet) {
			Vector rowValue = new Vector();
			if (mlpaTagData != null) {
				rowValue.add(mlpaTagData.getPartNumber());
				rowValue.add(mlpaTagData.getAntiComplimentaryTagSeq());
				rowValue.add(mlpaTagData.isSelectForAnalysis());
				rowValue.add(mlpaTagData.getMLPAInstrumentName());
				dataVector.add(rowValue);
			}
		}
		return dataVector;
	}

	/**
	 * Get instrument panel.
	 * 
	 * @return JPanel - instrument panel.
	 */
	private JPanel getInstrumentComboPanel() {

		JPanel instrumentPanel = new JPanel();
		instrumentPanel.setLayout(new BoxLayout(instrumentPanel, BoxLayout.X_AXIS));
		JPanel instNamePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel customTagPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		customTagPanel.add(itsCustomTagRBtn);
		instrumentPanel.add(customTagPanel);
		// The blank label is a fixed gap between the custom option and the Luminex option with its
		// combo.
		instrumentPanel.add(new JLabel("     "));
		instNamePanel.add(itsLuminexTagRBtn);
		instNamePanel.add(itsInstrumentNameCombo);
		instrumentPanel.add(instNamePanel);
		instrumentPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("MLPA_BORDER_TAG_TYPE")));
		return instrumentPanel;
	}

	/**
	 * Get stuffer sequence panel.
	 * 
	 * @return JPanel - stuffer sequence panel.
	 */
	private JPanel getStufferSequencePanel() {
		JPanel jArrayPanel = new JPanel(new BorderLayout());
		JScrollPane scrollPane = new JScrollPane();
		// Equal minimum, preferred and maximum sizes keep the table viewport at 420 by 200
		// whatever the row count.
		scrollPane.setMaximumSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
		scrollPane.setMinimumSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
		scrollPane.setPreferredSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
		scrollPane.getViewport().add(itsTagSequenceTable);
		jArrayPanel.add(scrollPane, BorderLayout.CENTER);
		JPanel jButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		jButtonPanel.add(itsSelectAllBtn);
		jButtonPanel.add(itsClearAllBtn);
		JPanel leftSideButton = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// Delete sits on the left, apart from select-all and clear-all on the right.
		leftSideButton.add(itsDeleteButton);
		JPanel jPanel = new JPanel(new BorderLayout());
		jPanel.add(leftSideButton, BorderLayout.WEST);
		jPanel.add(jButtonPanel, BorderLayout.EAST);
		jArrayPanel.add(jPanel, BorderLayout.SOUTH);
		jArrayPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("STUFFER_SEQUENCE_LBL")));
		return jArrayPanel;
	}

	/**
	 * Get button panel which contains Ok, Cancel and Help button.
	 * 
	 * @return JPanel - button panel.
	 */
	public JPanel getButtonPanel() {

		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BorderLayout());

		JPanel jMainButtonPanel = new JPanel();
		jMainButtonPanel.setLayout(new BoxLayout(jMainButtonPanel, BoxLayout.X_AXIS));
		jMainButtonPanel.add(itsOkBtn);
		jMainButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		jMainButtonPanel.add(itsCancelBtn);
		jMainButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		jMainButtonPanel.add(itsHelpBtn);
		jMainButtonPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		// This spacer goes into the BorderLayout's default centre region, leaving the buttons
		// pressed to the east edge.
		jPanel.add(Box.createRigidArea(new Dimension(5, 5)));
		jMainButtonPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		jPanel.add(jMainButtonPanel, BorderLayout.EAST);
		return jPanel;
	}

	/**
	 * Perform Select/Clear Selection operation for table data.
	 * 
	 * @param flag
	 *            true/false (value)
	 */
	private void performSelection(boolean flag) {

		// The row count comes from the model's data vector. Each row's select cell is set through
		// setValueAt, so the table fires updates and the checkboxes repaint.
		Vector selectedRowData = ((PDefaultTableModel) itsTagSequenceTable.getModel()).getDataVector();
		for (int i = 0; i < selectedRowData.size(); i++) {
			itsTagSequenceTable.getModel().setValueAt(new Boolean(flag), i, SELECT_TAG);
		}

	}

	/**
	 * Works on a snapshot of every cached instrument, taken after the current table is written
	 * back into the cache. A partial selection removes matching tags from the snapshot; a full
	 * selection drops the whole instrument. A non-empty snapshot is then persisted by deleting the
	 * file and saving. An empty snapshot only deletes the file and clears the table and registry.
	 * Any exception is printed and the dialog stays as it is.
	 */
	final void deleteSelectedRowData() {
		try {
			String instrumentName = null;
			// getDataMapFromTableModelMap first copies the displayed model into the cache, so
			// unsaved ticks in the visible table are part of the data that gets saved.
			Map<String, Set<MLPAStufferTagData>> mapTagData = new TreeMap<String, Set<MLPAStufferTagData>>(
					getDataMapFromTableModelMap());
			if (itsCustomTagRBtn.isSelected()) {
				instrumentName = "Custom_Stuffer_Tag";
			} else {
				instrumentName = itsInstrumentNameCombo.getSelectedItem().toString();
			}

			int length = itsTagSequenceTable.getSelectedRowCount();
			if (length > 0) {
				// If fewer than all rows are selected, matching tags are removed one by one.
				// Selecting every row takes the branch that drops the whole instrument.
				if (itsTagSequenceTable.getRowCount() != length) {
					for (int i = 0; i < length; i++) {
						// Selected view rows are converted to model indices before the row vector
						// is read from the model.
						int index = itsTagSequenceTable
								.convertRowIndexToModel(itsTagSequenceTable.getSelectedRows()[i]);
						Vector rowToBeDeleted = (Vector) ((DefaultTableModel) itsTagSequenceTable.getModel())
								.getDataVector().get(index);
						if (mapTagData.keySet().contains(instrumentName)) {
							Set<MLPAStufferTagData> tagDataSet = mapTagData.get(instrumentName);
							for (Iterator in = tagDataSet.iterator(); in.hasNext();) {
								MLPAStufferTagData tagData = (MLPAStufferTagData) in.next();
								String parrtNumber = rowToBeDeleted.get(PART_PROBE_COLUMN).toString();
								String antiTagSequnce = rowToBeDeleted.get(ANTI_TAG_SEQUENCE).toString();
								// A tag is removed when its instrument name and part number match
								// the row, ignoring case. The anti-tag sequence is read but not
								// compared. So two tags with part number "12" under the same
								// instrument are both removed when either row is selected.
								if (instrumentName.equalsIgnoreCase(tagData.getMLPAInstrumentName())
										&& parrtNumber.equalsIgnoreCase(tagData.getPartNumber())) {
									in.remove();

								}
							}
						}
					}
				} else {

					// The instrument is dropped from both the snapshot and the cache, so later OK
					// checks and saves no longer see it.
					mapTagData.remove(instrumentName);
					itsTableModelMap.remove(instrumentName);
					if (itsLuminexTagRBtn.isSelected()) {
						// If this instrument is the combo's only item, the placeholder is added
						// before removal so the combo is never empty. The table is emptied and the
						// row buttons are disabled.
						if (itsInstrumentNameCombo.getItemCount() == 1) {
							itsInstrumentNameCombo.addItem(MLPAMenuBundle.getValue("SELECT_ANY_BTN"));
							itsInstrumentNameCombo.removeItem(instrumentName);
							itsInstrumentNameCombo.setEnabled(false);
							enableDisableButtonPanel(false);
							itsTableModel.setDataVector(new Vector(), getTableColumnNameVector());
							itsTagSequenceTable.removeColumn(itsTagSequenceTable.getColumnModel()
									.getColumn(INSTRUMENT_NAME));
							itsTagSequenceTable.setModel(itsTableModel);
						} else if (itsInstrumentNameCombo.getItemCount() > 0) {
							itsInstrumentNameCombo.removeItem(instrumentName);
							itsInstrumentNameCombo.setSelectedIndex(0);
							itsInstrumentNameCombo.repaint();
							itsLuminexTagRBtn.setSelected(true);
							itsInstrumentNameCombo.grabFocus();
							itsTableModel.setDataVector(getDataVector(itsInstrumentNameCombo.getSelectedItem()
									.toString(), 2), getTableColumnNameVector());
							// setDataVector fires a structure change, and the table recreates its
							// columns from the model. The instrument column therefore has to be
							// removed from the view again after every setDataVector.
							itsTagSequenceTable.removeColumn(itsTagSequenceTable.getColumnModel().getColumn(
									INSTRUMENT_NAME));
							itsTableModel.setDataVector(getDataVector(itsInstrumentNameCombo.getSelectedItem()
									.toString(), 2), getTableColumnNameVector());
							itsTagSequenceTable.removeColumn(itsTagSequenceTable.getColumnModel().getColumn(
									INSTRUMENT_NAME));
							itsTagSequenceTable.setModel(itsTableModel);
							itsTableModel.fireTableDataChanged();
							itsTagSequenceTable.repaint();
							itsTagSequenceTable.revalidate();
							enableDisableButtonPanel(true);
						}
					} else {
						itsTableModel.setDataVector(new Vector(), getTableColumnNameVector());
						itsTagSequenceTable.removeColumn(itsTagSequenceTable.getColumnModel().getColumn(INSTRUMENT_NAME));
						itsTagSequenceTable.setModel(itsTableModel);
						enableDisableButtonPanel(false);
					}
				}
				// The data file lives at user.dir/DATA_FILES_FOLDER/TAG_DATA_FILE, with both names
				// taken from FileBundle.
				if (mapTagData != null && !mapTagData.isEmpty()) {
					File file = null;
					String tagDataFilePath = System.getProperty("user.dir") + System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
							+ FileBundle.getValue("TAG_DATA_FILE");
					file = new File(tagDataFilePath);
					boolean fileDeleted = false;
					if (file.exists()) {
						fileDeleted = file.delete();
					}

					// The registry map is reset and the snapshot saved only if the old file was
					// actually deleted. A missing or undeletable file skips saving and leaves the
					// registry unchanged.
					if (fileDeleted) {
						StufferTagRegistry.tagsByInstrument = new TreeMap<String, Set<MLPAStufferTagData>>();
						if (itsTopFrame.getMLPAManager().saveTagData(mapTagData)) {
							itsInstrumentNameCombo.setSelectedItem(instrumentName);
							// After a successful save, the current instrument's rows are read back
							// from the registry. The table is refilled only if that instrument
							// still has tags.
							if (getDataVector(instrumentName, itsTAGType).size() > 0) {
								itsTableModel.setDataVector(getDataVector(instrumentName, itsTAGType),
										getTableColumnNameVector());
								itsTagSequenceTable.removeColumn(itsTagSequenceTable.getColumnModel().getColumn(
										INSTRUMENT_NAME));
								itsTableModel.setDataVector(getDataVector(instrumentName, itsTAGType),
										getTableColumnNameVector());
								itsTagSequenceTable.removeColumn(itsTagSequenceTable.getColumnModel().getColumn(
										INSTRUMENT_NAME));
								itsTagSequenceTable.setModel(itsTableModel);
							}
							itsTagSequenceTable.setModel(itsTableModel);
							itsTableModel.fireTableDataChanged();

						}
					}
				} else {
					// With nothing left in any instrument, the file is removed and the registry
					// map is replaced by an empty map. The table model is emptied without a save.
					File file = null;
					String tagDataFilePath = System.getProperty("user.dir") + System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
							+ FileBundle.getValue("TAG_DATA_FILE");
					file = new File(tagDataFilePath);
					if (file.exists()) {
						file.delete();
					}
					StufferTagRegistry.tagsByInstrument = new TreeMap<String, Set<MLPAStufferTagData>>();
					itsTableModel.setModel(new Vector());
					itsTagSequenceTable.setModel(itsTableModel);
					itsTableModel.fireTableDataChanged();
				}

			} else {
				// Reached when no rows are selected. actions already blocks this case before
				// asking for confirmation.
				JOptionPane.showMessageDialog(itsTopFrame,
						MLPAMSGBundle.getValue("MLPA_SELECT_ATLEAST_ONE_ROW_FOR_DELETION"), AppConstants.APP_TITLE,
						JOptionPane.ERROR_MESSAGE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "Custom_Stuffer_Tag" in custom mode and the combo's instrument otherwise. The result
	 * is "" when the combo is empty or shows the SELECT_ANY_BTN placeholder.
	 */
	public String getSelectedInstrumentName() {
		String instrumentName = "";
		if (itsCustomTagRBtn.isSelected()) {
			instrumentName = "Custom_Stuffer_Tag";
		} else {
			if (itsInstrumentNameCombo.getItemCount() > 0
					&& !String.valueOf(itsInstrumentNameCombo.getSelectedItem()).equalsIgnoreCase(
							MLPAMenuBundle.getValue("SELECT_ANY_BTN"))) {
				instrumentName = itsInstrumentNameCombo.getSelectedItem().toString();
			}
		}

		return instrumentName;
	}

	/**
	 * Returns the dialog's own set itself, not a copy.
	 */
	public Set getSelectedTagDataSet() {
		return itsSelectedTagDataSet;

	}

	/**
	 * Replaces the cache entry for the current instrument with a new model built over the given
	 * model's data vector. An empty table leaves the cache untouched. The placeholder name is
	 * never cached, but any existing entry under it is still removed.
	 */
	public void updateTableModelState(PDefaultTableModel tableModel) {
		String selectedInstrumentName = "";
		if (itsCustomTagRBtn.isSelected()) {
			selectedInstrumentName = "Custom_Stuffer_Tag";
		} else {
			selectedInstrumentName = itsInstrumentNameCombo.getSelectedItem().toString();
		}

		if (tableModel.getRowCount() > 0) {
			if (itsTableModelMap.keySet().contains(selectedInstrumentName)) {
				itsTableModelMap.remove(selectedInstrumentName);
			}
			if (!selectedInstrumentName.equalsIgnoreCase(MLPAMenuBundle.getValue("SELECT_ANY_BTN"))) {
				itsTableModelMap.put(selectedInstrumentName, new PDefaultTableModel(tableModel.getDataVector(),
						getTableColumnNameVector()));
			}
		}
	}

	/**
	 * Starts from a copy of the registry map. Each instrument that is also cached with at least
	 * one row has its set rebuilt from the cached rows, so the checkbox states win. Instruments
	 * that exist only in the cache are ignored.
	 */
	public Map getSelectedDataMap() {
		Map map = new TreeMap(StufferTagRegistry.tagsByInstrument);
		if (itsTableModelMap != null && !itsTableModelMap.isEmpty()) {
			for (Iterator in = itsTableModelMap.keySet().iterator(); in.hasNext();) {
				String instrumentName = (String) in.next();
				if (map.keySet().contains(instrumentName)) {
					PDefaultTableModel tModel = (PDefaultTableModel) itsTableModelMap.get(instrumentName);
					if (tModel.getRowCount() > 0) {
						Set<MLPAStufferTagData> dataSet = new TreeSet<MLPAStufferTagData>();
						for (int i = 0; i < tModel.getDataVector().size(); i++) {
							Vector rowData = (Vector) tModel.getDataVector().get(i);
							MLPAStufferTagData tagData = new MLPAStufferTagData();
							tagData.setAntiComplimentaryTagSeq(rowData.get(ANTI_TAG_SEQUENCE).toString());
							tagData.setPartNumber(rowData.get(PART_PROBE_COLUMN).toString());
							// The select cell holds a Boolean, so parsing its text restores the
							// flag. Any text other than "true", ignoring case, reads as false.
							tagData.setSelectForAnalysis(Boolean.parseBoolean(rowData.get(SELECT_TAG).toString()));
							tagData.setMLPAInstrumentName(instrumentName);
							dataSet.add(tagData);
						}
						map.remove(instrumentName);
						map.put(instrumentName, dataSet);
					}
				}
			}
		}
		return map;

	}

	final void enableDisableButtonPanel(boolean isEnabled) {
		// All three row buttons are switched together, since they only make sense while the table
		// has rows.
		itsSelectAllBtn.setEnabled(isEnabled);
		itsDeleteButton.setEnabled(isEnabled);
		itsClearAllBtn.setEnabled(isEnabled);
	}

	/**
	 * Scans every cached model until a row with a true select flag is found. The break leaves only
	 * the inner loop, but the result stays true once set. An empty or null cache gives false.
	 */
	private boolean isAnyDataSelectedForAnalysis() {
		boolean isSelected = false;
		if (itsTableModelMap != null && !itsTableModelMap.isEmpty()) {
			for (Iterator in = itsTableModelMap.keySet().iterator(); in.hasNext();) {
				String instrumentName = (String) in.next();
				PDefaultTableModel tModel = (PDefaultTableModel) itsTableModelMap.get(instrumentName);
				if (tModel.getRowCount() > 0) {
					for (int i = 0; i < tModel.getDataVector().size(); i++) {
						Vector rowData = (Vector) tModel.getDataVector().get(i);
						if (Boolean.parseBoolean(rowData.get(SELECT_TAG).toString())) {
							isSelected = true;
							break;
						}
					}
				}
			}
		} else {
			return false;
		}
		return isSelected;
	}

	public Map getTableModelMapOnInitialization() {
		Map map = new TreeMap();
		// The registry map is copied, so iterating it is unaffected by changes made to the
		// registry while the cache is built.
		Map tagsByInstrument = new TreeMap(StufferTagRegistry.tagsByInstrument);

		if (tagsByInstrument != null && !tagsByInstrument.isEmpty()) {
			for (Iterator in = tagsByInstrument.keySet().iterator(); in.hasNext();) {
				String instrumentName = (String) in.next();
				Set<MLPAStufferTagData> dataVector = (Set<MLPAStufferTagData>) tagsByInstrument.get(instrumentName);
				Vector rowData = new Vector();
				// Each tag becomes a four-value row in the column order the table expects, with
				// the map key as the instrument name.
				for (Iterator myIterator = dataVector.iterator(); myIterator.hasNext();) {
					Vector vecData = new Vector();
					MLPAStufferTagData tagData = (MLPAStufferTagData) myIterator.next();
					vecData.add(tagData.getPartNumber());
					vecData.add(tagData.getAntiComplimentaryTagSeq());
					vecData.add(tagData.isSelectForAnalysis());
					vecData.add(instrumentName);
					rowData.add(vecData);
				}
				// Instruments with empty tag sets get no cached model, so they never reach the OK
				// check or the delete snapshot.
				if (!rowData.isEmpty()) {
					map.put(instrumentName, new PDefaultTableModel(rowData, getTableColumnNameVector()));
				}
			}
		}
		return map;
	}

	/**
	 * Converts every non-empty cached model back into a set of tag data keyed by instrument. Row
	 * values are read by the same column constants the table uses.
	 */
	private Map getDataMapFromTableModelMap() {
		Map map = new TreeMap();
		// The current table is written into the cache first, so the result reflects the latest
		// on-screen edits.
		updateTableModelState((PDefaultTableModel) itsTagSequenceTable.getModel());
		if (itsTableModelMap != null && !itsTableModelMap.isEmpty()) {
			// The outer loop repeats the same pass once per cache entry. Each pass puts the same
			// keys with rebuilt sets, so the result is the same as a single pass.
			for (int i = 0; i < itsTableModelMap.size(); i++) {
				for (Iterator in = itsTableModelMap.keySet().iterator(); in.hasNext();) {
					String instrumentName = (String) in.next();
					PDefaultTableModel tModel = (PDefaultTableModel) itsTableModelMap.get(instrumentName);
					if (tModel != null) {
						if (tModel.getRowCount() > 0) {
							Vector dataMatrix = tModel.getDataVector();
							Set<MLPAStufferTagData> dataSet = new TreeSet<MLPAStufferTagData>();
							if (dataMatrix != null) {
								for (int tableRow = 0; tableRow < dataMatrix.size(); tableRow++) {
									Vector rowData = (Vector) dataMatrix.get(tableRow);
									MLPAStufferTagData tagData = new MLPAStufferTagData();
									tagData.setAntiComplimentaryTagSeq(rowData.get(ANTI_TAG_SEQUENCE).toString());
									tagData.setPartNumber(rowData.get(PART_PROBE_COLUMN).toString());
									tagData.setSelectForAnalysis(Boolean.parseBoolean(rowData.get(SELECT_TAG)
											.toString()));
									tagData.setMLPAInstrumentName(instrumentName);
									dataSet.add(tagData);
								}
								map.put(instrumentName, dataSet);
							}
						}
					}
				}
			}
		}
		return map;

	}
}
