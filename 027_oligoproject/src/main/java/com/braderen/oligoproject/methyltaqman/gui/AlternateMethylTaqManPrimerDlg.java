/*
 * Shows alternate methyl TaqMan primer results in a single-selection table and lets the user pick
 * one row, view its secondary structure or press Replace. The constructors store their arguments
 * first, because initializeComponents calls init, which builds the table from itsTableModel and
 * uses the oligo type to group rows into blocks. showDialog preselects row 0 and opens the dialog.
 * Row selection changes move the highlight between StructurePanel renderer components through
 * selectPrimerRows. Replace stores the chosen row and its primer pair set number and closes the
 * dialog, after which callers read getSelectedRow, getPrimerPairSetNo or getRatingLvl.
 */
package com.braderen.oligoproject.methyltaqman.gui;

import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.HeaderUnitSortButtonRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.table.PJTable;
import com.braderen.toolkit300.IToolkitConstants;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Results dialog whose OK button is relabeled Replace; a Replace choice is signalled by itsOption
 * set to 0 and by the stored row and pair set number.
 */
public class AlternateMethylTaqManPrimerDlg extends PAbstractDlg {
	
	/**
	 * Values for itsSecStrcutFor, which pick the "select a row first" message and the rating
	 * source, and for beacon results also the row height.
	 */
	public static final int SEC_STRCUT_FOR_PRIMER = 0;
	public static final int SEC_STRCUT_FOR_BEACON = 1;
	public static final int SEC_STRCUT_FOR_PROBE = 2;
	public static final int SEC_STRCUT_FOR_TAQMAN = 3;
	public static final int SEC_STRUCT_FOR_FRET = 4;
	public static final int SEC_STRCUT_FOR_METHYLTAQMAN = 5;
	public static final int SEC_STRCUT_FOR_SCORPION = 6;	
	/**
	 * One of the SEC_STR* constants, given by the caller.
	 */
	protected int itsSecStrcutFor;

	public static final int OLIGO_NUM_INDEX = 10;
	/**
	 * Row whose renderer panels were last given selection colors, so selectPrimerRows can reset
	 * them to white when the selection moves.
	 */
	protected int PREVIOUS_SEL_INDEX = 0;
	/**
	 * Set only by replace, so it stays 0 until the user presses Replace with a row selected.
	 */
	protected int itsSelectedRow = 0;
	protected JTable itsTable;
	protected JButton itsAllStructBtn;
	protected OligoManager itsOligoManager;
	protected String itsHelpFileName = "";
	protected String itsHelpFileInternalIndex = "";
	protected TableModel itsTableModel;
	/**
	 * The Replace button is only ever enabled when this is true and a row is selected.
	 */
	protected boolean isReplaceBtnEnb;
	protected boolean isSNPFlag;
	/**
	 * Stays -1 when the second constructor is used, so init then counts good searches for oligo
	 * type -1.
	 */
	protected int itsMethylStrandOligoType = -1;

	/**
	 * Model column holding the Integer that setForegroundColor maps to a color; it stays 0 under
	 * the first constructor.
	 */
	protected int itsColumnNo;
	/**
	 * Rows come in blocks of this count plus one, and the first row of each block is a short group
	 * row. For example, with 3 good searches rows 0, 4 and 8 are group rows.
	 */
	int itsResultRowCountForOligoType = 0;

	/**
	 * Stays -1 unless replace reads a value from model column 12.
	 */
	int itsPrimerPairSetNo = -1;

	/**
	 * The oligo type must be stored before initializeComponents, because init counts rows with it.
	 * Only this constructor adds the window adapter.
	 */
	public AlternateMethylTaqManPrimerDlg(TopFrame frame, String title, TableModel returnedValues, OligoManager secStruct,
			String helpFileName,
				String internalHelpFileName, boolean enableReplaceBtn, int secStructFor, int oligoType) {
			super(frame, title);
			itsMethylStrandOligoType = oligoType;
			itsTableModel = returnedValues;
			itsOligoManager = secStruct;
			itsHelpFileName = helpFileName;
			itsHelpFileInternalIndex = internalHelpFileName;
			isReplaceBtnEnb = enableReplaceBtn;
			itsSecStrcutFor = secStructFor;
			initializeComponents();
			itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			setLayout();
			pack();
			addWindowListener(new AlternateMethylTaqManPrimerDlgWindowAdapter(this));
		}

	/**
	 * Leaves the oligo type at -1 and adds no window adapter. The 14-point sequence font is set
	 * after pack, so the window size is computed with the table's default font.
	 */
	public AlternateMethylTaqManPrimerDlg(TopFrame frame, String title, TableModel returnedValues, OligoManager secStruct,
												String helpFileName,
												String internalHelpFileName, boolean enableReplaceBtn, int columnNo, int secStructFor, boolean snp) {
		super(frame, title);
		itsTableModel = returnedValues;
		itsOligoManager = secStruct;
		itsHelpFileName = helpFileName;
		itsHelpFileInternalIndex = internalHelpFileName;
		isReplaceBtnEnb = enableReplaceBtn;
		isSNPFlag = snp;
		itsSecStrcutFor = secStructFor;
		itsColumnNo = columnNo;
		initializeComponents();
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setLayout();
		pack();
		itsTable.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
	}

	@Override
	public void pack() {
		super.pack();
		// Widens the dialog 315 pixels past its preferred width, fixes the height at 500 and
		// centers it. For example, a preferred width of 600 on a 1920x1080 screen gives a 915x500
		// dialog at (503, 290).
		setSize(getPreferredSize().width+315, 500);
		setResizable(true);
		Dimension windowSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		setLocation(windowSize.width / 2 - frameSize.width / 2, windowSize.height / 2 - frameSize.height / 2);
	}

	@Override
	protected void initializeComponents() {
		super.initializeComponents();
		// actions compares the command against this same bundle key, so the label and the check
		// must come from the same value.
		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);

		// Init field.
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
		
		// init creates itsTable, so it has to run before the header and column width setup below.
		init();
		JTableHeader header = itsTable.getTableHeader();
		header.setReorderingAllowed(false);
		
		initTableHeaderRendererWithoutSorting(itsTable);
		header.setPreferredSize(new Dimension(header.getWidth(), 25));
		setColumnSize(itsTable);

	}

	/**
	 * Creates the result table, sets its row heights, renderers and selection model.
	 */
	protected void init() {
		// The JList exists only to supply a selection model, which gets the row listener and is
		// then installed on the table.
		JList lst = new JList();
		SelectedSeqInfo sInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
		int seqId = sInfo.getSeqNo();

		// Number of good CpG island searches for this sequence and oligo type; it fixes the block
		// size used for row heights and for the group row check in selectPrimerRows.
		itsResultRowCountForOligoType= ManagerRegistry.getCpgIslandSettings().countGoodSearches(seqId, itsMethylStrandOligoType);
		ListSelectionModel strModel = lst.getSelectionModel();
		AlternateMethylTaqManPrimerDlgCellSpanModel modifyCellModel = new AlternateMethylTaqManPrimerDlgCellSpanModel(this);
		itsTable = new PJTable(modifyCellModel, itsTableModel);
		Dimension dim = new Dimension();
		// Row heights are set only when the model has rows. Data rows are 70 high in app mode 5
		// with methyl usages, 20 for beacon results and 50 otherwise.
		if(itsTableModel != null && itsTableModel.getRowCount() >0) {
			SelectedSeqInfo checkSInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
			int checkSeqId = checkSInfo.getSeqNo();
			boolean methylEnabled =
				ManagerRegistry.getSequenceSettings().hasUsagesOnMode(checkSeqId, 6, -1);
			if(itsParentFrame.getApp().getAppMode() == 5 && methylEnabled) {
				dim = new Dimension(30, 70);
			} else {
				if(itsSecStrcutFor == SEC_STRCUT_FOR_BEACON) {
					dim = new Dimension(30, 20);
				} else {
					dim = new Dimension(30, 50);
				}
			}
			
			Dimension dim1 = new Dimension(30, 20);
			for(int row = 0; row < itsTable.getRowCount(); row++) {
				// Group rows always get height 20. With a count of 0, every row counts as a group
				// row.
				if(row % (itsResultRowCountForOligoType+1) == 0) {
					itsTable.setRowHeight(row, (int)dim1.getHeight());
				} else {
					itsTable.setRowHeight(row, (int)(dim.getHeight()));
				}
			}
		}

		for(int col = 0; col < itsTable.getColumnModel().getColumnCount(); col++) {
			// Every column uses MethylStructureRenderer, and selectPrimerRows casts the renderer
			// components to StructurePanel.
			itsTable.getColumnModel().getColumn(col).setCellRenderer(new MethylStructureRenderer());
		}
		// The listener is added only when rows exist, so an empty table never runs the selection
		// highlighting.
		if (itsTable.getRowCount() > 0) {
			ListSelectionListener listSelectionListener =
				new AlternateMethylTaqManPrimerDlgRowSelectionListener(this);
			strModel.addListSelectionListener(listSelectionListener);
		}
		// Installing the JList's model replaces the table's own selection model, so single
		// selection is set again on the new model.
		itsTable.setSelectionModel(strModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	protected void setForegroundColor(Component comp, int row, int col) {
		Integer val = (Integer)itsTable.getModel().getValueAt(row, itsColumnNo);
		// Values 0, 2 and 3 are drawn in blue and 1, 4 and 5 in the antisense color. Any other
		// value leaves the color unchanged, and a null cell fails when it is unboxed.
		switch (val.intValue()) {
		case 0:
		case 2:
		case 3:			
			comp.setForeground(Color.blue);
			break;
		case 1:
		case 4:
		case 5:			
			comp.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		}
	}

	/**
	 * Makes the header 15 pixels taller and widens column 5 by 10, so the table needs at least six
	 * columns. Selecting row 0 fires the selection listener. With no rows, both action buttons are
	 * disabled instead.
	 */
	public int showDialog() {
		int height = itsTable.getTableHeader().getHeight();
        int width = itsTable.getTableHeader().getWidth();
        itsTable.getTableHeader().setPreferredSize(new Dimension(width,
          height + 15));
        int colWidth = itsTable.getColumnModel().getColumn(5).getWidth();
        itsTable.getColumnModel().getColumn(5).setPreferredWidth(colWidth + 10);
		if (itsTable.getRowCount() > 0) {
			itsTable.setRowSelectionInterval(0, 0);
		} else {
			setSecStructBtnEnabled(false);
			itsOkBtn.setEnabled(false);
		}
		
		return super.showDlg();
	}

	protected void setSecStructBtnEnabled(boolean isEnable) {
		itsAllStructBtn.setEnabled(isEnable);

	}

	/**
	 * Puts the structure button on the left and Replace, Cancel and Help on the right, below the
	 * scrollable table. The structure button shares the dialog's button listener.
	 */
	protected void setLayout() {
		JPanel layoutPnl = new JPanel();
		layoutPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		layoutPnl.add(itsAllStructBtn);

		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new FlowLayout(FlowLayout.LEFT));
		btnPnl.add(itsOkBtn);
		btnPnl.add(itsCancelBtn);
		btnPnl.add(itsHelpBtn);

		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);

		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout());
		pnl.add(layoutPnl, BorderLayout.WEST);
		pnl.add(btnPnl, BorderLayout.EAST);
		String[] headers = {"Sense Primer", "Anti-sense Primer", "Product"};

		getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
		getContentPane().add(pnl, BorderLayout.SOUTH);
	}

	public JTable getTable() {
		return itsTable;
	}

	public int getSelectedRow() {
		return itsSelectedRow;
	}

	/**
    * Decides the size of the table columns based on their header names.
    *
    * @param table Table whose column widths are set.
    */
   public void setColumnSize(JTable table) {
      FontMetrics tableFontMetrics = table.getFontMetrics(table.getFont());
      ColumnHeader triedToMatchHeader = null;
      int totalWidthSoFar = 3;
      int predWidth = 0;
      for (int i = 0; i < table.getModel().getColumnCount(); i++) {
         String colNameToCompare = ((ColumnHeader) ((PDefaultTableModel)table.getModel()).getColVector().get(i)).getTitle();
         predWidth = 0;
         predWidth = tableFontMetrics.stringWidth(colNameToCompare);
         // The first matching rule wins, so a header containing both "#" and "Type" gets the width
         // of nineteen '#' characters. Headers that match no rule keep the width of their own
         // title text.
         if (colNameToCompare.indexOf("#") > -1) {
        	 predWidth = tableFontMetrics.stringWidth("###################");
         } else if (colNameToCompare.equals(MenuBundle.getValue("TM"))) {
            predWidth = tableFontMetrics.stringWidth("#####");
         } else if (colNameToCompare.toUpperCase().equals("RANGE")) {
            predWidth = tableFontMetrics.stringWidth("############");
         } else if (colNameToCompare.indexOf("Type") > -1) {
            predWidth = tableFontMetrics.stringWidth("Mutant-AntiSense");
         } else if (colNameToCompare.indexOf("Sequence") > -1) {
        	 predWidth = tableFontMetrics.stringWidth("#Sequence#");
         } 
         totalWidthSoFar += predWidth;
         // The model has to be a PDefaultTableModel whose column vector holds ColumnHeader
         // objects, or the casts above fail.
         table.getColumnModel().getColumn(i).setPreferredWidth(predWidth);
      }
   }

	/**
	 * Dispatches on the button text. When no row is selected for the structure view, the message
	 * depends on the result type, and primer and probe results show an empty message.
	 */
	protected void actions(ActionEvent actionEvent) {
		if (actionEvent.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) {
			replace();
		} else if (actionEvent.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
			if (itsTable.getSelectedRow() == -1) {
				String msg = new String("");
				if (itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN) {
					msg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_SECONDARY");
				}				
				if (itsSecStrcutFor == SEC_STRCUT_FOR_METHYLTAQMAN) {
					msg = MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_SECONDARY");
				}
				if (itsSecStrcutFor == SEC_STRCUT_FOR_BEACON) {
					msg = MSGBundle.getValue("BEACON_SELECT_BEFORE_SECONDARY");
				}
				if (itsSecStrcutFor == SEC_STRUCT_FOR_FRET) {
					msg = MSGBundle.getValue("FRET_SELECT_BEFORE_SECONDARY");
				}
				if (itsSecStrcutFor == SEC_STRCUT_FOR_SCORPION) {
					msg = MSGBundle.getValue("SCORPION_SELECT_BEFORE_SECONDARY");
				}
				JOptionPane.showMessageDialog(this, msg, PApplication.APP_TITLE,
				JOptionPane.INFORMATION_MESSAGE);
				return;
			}

			// Passes the table's selected row index and the whole model to the oligo manager.
			itsOligoManager.showSecStructure(itsTable.getSelectedRow(), itsTableModel);

		} else if (actionEvent.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page name is the given file name plus ".htm". Any failure is only
				// printed, and the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileInternalIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * Highlights the selected row by restyling the renderer panel of each column and resets the
	 * previously highlighted row. A group row (index a multiple of the block size) disables the
	 * structure button.
	 */
	protected void selectPrimerRows(ListSelectionModel itsRowSelectionModel) {
		SelectedSeqInfo sInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
		int seqId = sInfo.getSeqNo();
		boolean methylEnabled =
			ManagerRegistry.getSequenceSettings().hasUsagesOnMode(seqId, 6, -1);

		if (itsRowSelectionModel.isSelectionEmpty() == false) {

			int minIndex = itsRowSelectionModel.getMinSelectionIndex();
			if (itsTable.getRowCount() > 0) {
				if(minIndex % (itsResultRowCountForOligoType+1) == 0) {
					itsAllStructBtn.setEnabled(false);
				} else {
					itsAllStructBtn.setEnabled(true);
				}
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
			TableColumnModel model = itsTable.getColumnModel();
			// Makes the lead index match the minimum index under single selection.
			itsTable.getSelectionModel().setLeadSelectionIndex(minIndex);
			for (int i = 0; i < itsTable.getColumnModel().getColumnCount(); i++) {
				try {
					if(itsParentFrame.getApp().getAppMode() == 5  && methylEnabled) {
							StructurePanel panel = (StructurePanel) model
							.getColumn(i).getCellRenderer().getTableCellRendererComponent(
									itsTable,
									null,
									true,
									true,
									minIndex,
									i);
							panel.setBackground(itsTable.getSelectionBackground());
							panel.setLabelForeground(itsTable.getSelectionForeground());
					} else {
						StructurePanel panel = (StructurePanel) model
						.getColumn(i).getCellRenderer().getTableCellRendererComponent(
								itsTable,
								null,
								true,
								true,
								minIndex,
								i);
						panel.setBackground(itsTable.getSelectionBackground());
						panel.setLabelForeground(itsTable.getSelectionForeground());						
					}
					
					// The old row is reset only when the table has more than one row and the
					// selection actually moved.
					if (itsTable.getRowCount() > 1 && minIndex != PREVIOUS_SEL_INDEX) {
						if(itsParentFrame.getApp().getAppMode() == 5  && methylEnabled) {
								StructurePanel panel = (StructurePanel) model
								.getColumn(i).getCellRenderer().getTableCellRendererComponent(
										itsTable,
										null,
										true,
										true,
										PREVIOUS_SEL_INDEX,
										i);
								panel.setBackground(Color.white);
								panel.resetColor();
							} else {
								StructurePanel panel =(StructurePanel) model
									.getColumn(i).getCellRenderer().getTableCellRendererComponent(
											itsTable,
											null,
											true,
											true,
											PREVIOUS_SEL_INDEX,
											i);
								panel.setBackground(Color.white);
								// When the new selection is row 2, the previous row's panels get a
								// light gray background instead of white.
								if(minIndex == 2) {
									panel.setBackground(Color.lightGray);
								}
								panel.resetColor();
							}
					}


				}catch(Exception e) {

					e.printStackTrace();

				}
				// Repaints once per column, so each restyled panel shows at once.
				repaint();
			}


			// Remembered for the next change, so only one row keeps selection colors.
			PREVIOUS_SEL_INDEX = minIndex;
		} else {
			// Nothing is selected, so both buttons are disabled and the last highlighted row is
			// restored to white.
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			for (int i = 0; i < itsTable.getColumnModel().getColumnCount(); i++) {
				if(itsParentFrame.getApp().getAppMode() == 5  && methylEnabled) {

						StructurePanel panel = 
							(StructurePanel) itsTable.getColumnModel()
								.getColumn(i).getCellRenderer().getTableCellRendererComponent(
										itsTable,
										null,
										true,
										true,
										PREVIOUS_SEL_INDEX,
										i);
						panel.setBackground(Color.white);
						panel.resetColor();
					
					
					} else {					
						StructurePanel panel = (StructurePanel) itsTable.getColumnModel().getColumn(i).getCellRenderer().getTableCellRendererComponent(
								itsTable,
								null,
								true,
								true,
								PREVIOUS_SEL_INDEX,
								i);
						panel.setBackground(Color.white);
						panel.resetColor();
				}
			}
		}
	}

	/**
	 * Enables the buttons for any non-empty selection without the group row check that
	 * selectPrimerRows makes.
	 */
	protected void selectionChanged(ListSelectionModel itsRowSelectionModel) {
		if ((itsRowSelectionModel.isSelectionEmpty() == false)&& (itsTable.getRowCount() > 0)) {
			itsAllStructBtn.setEnabled(true);
			itsOkBtn.setEnabled(isReplaceBtnEnb);

		} else {
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
		}

	}

	/**
	 * Finds the rating column by the header title, which works because the header setup uses each
	 * title as the column identifier. It reads the row stored by replace, so the result only
	 * reflects the user's choice after Replace. Primer results parse the entry's note, and other
	 * results parse its name.
	 */
	public float getRatingLvl() {
		String columnName = MenuBundle.getValue("RATING");
		ColumnHeader ratingCol= new ColumnHeader(columnName);
		// The index is taken from the column found by that title and then used as the model column
		// in both branches below.
		int col = itsTable.getColumn((ratingCol).toString()).getModelIndex();
		float ratingValue = 0f;
		if (itsSecStrcutFor == SEC_STRCUT_FOR_PRIMER) {
			SelectedSeqInfo sInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
			int seqId = sInfo.getSeqNo();
			boolean methylEnabled =
				ManagerRegistry.getSequenceSettings().hasUsagesOnMode(seqId, 6, -1);
			String rating = null;
			if(itsParentFrame.getApp().getAppMode() == 5  && methylEnabled) {
				rating = ((OligoEntry)itsTableModel.getValueAt(getSelectedRow(), col)).getNote();
			} else {
				rating = ((OligoEntry)itsTableModel.getValueAt(getSelectedRow(), col)).getNote();
			}
			ratingValue = SequenceUtil.parseFloatOrZero(rating);
		} else {
			ratingValue = SequenceUtil.parseFloatOrZero(((OligoEntry)itsTableModel.getValueAt(getSelectedRow(), col)).getName());
		}
		return ratingValue;
	}

	/**
	 * With no selection, shows a type-specific message; scorpion, primer and probe results get an
	 * empty one. Otherwise it records the choice and closes the dialog.
	 */
	protected void replace() {
		SelectedSeqInfo sInfo = (SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0);
		int seqId = sInfo.getSeqNo();
		if (itsTable.getSelectedRow() == -1) {
			String msg = new String("");
			if (itsSecStrcutFor == SEC_STRCUT_FOR_TAQMAN) {
				msg = MSGBundle.getValue("TAQMAN_SELECT_BEFORE_REPLACE");
			}
			if (itsSecStrcutFor == SEC_STRCUT_FOR_METHYLTAQMAN) {
				msg = MSGBundle.getValue("METHYLTAQMAN_SELECT_BEFORE_REPLACE");
			}

			if (itsSecStrcutFor == SEC_STRCUT_FOR_BEACON) {
				msg = MSGBundle.getValue("BEACON_SELECT_BEFORE_REPLACE");
			}

			if (itsSecStrcutFor == SEC_STRUCT_FOR_FRET) {
				msg = MSGBundle.getValue("FRET_SELECT_BEFORE_REPLACE");
			}
			JOptionPane.showMessageDialog(this, msg, PApplication.APP_TITLE,
			JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// An option of 0 together with itsSelectedRow and itsPrimerPairSetNo tells the caller that
		// Replace was chosen.
		itsOption = 0;
		itsSelectedRow = itsTable.getSelectedRow();
		// Model column 12 must hold an Integer, because a null value fails when it is unboxed.
		itsPrimerPairSetNo = (Integer) itsTable.getModel().getValueAt(itsSelectedRow, 12);
		dispose();

	}

	/**
	* Returns the component which has initiated the dialog box.
	*
	* @return Component Initiating component, none for this dialog
	*/
	@Override
	protected Component getIntiatorComponent() {
		// No initiating component is returned, so the caller gets null.
		return null;
	}

	public void setTableHeaderListener(JTable table) {
		 // One sortable renderer from the model is shared by all columns. initTableHeaderRenderer
		 // then installs it again with the same header values and identifiers.
		 HeaderUnitSortButtonRenderer headerRenderer = (HeaderUnitSortButtonRenderer)((PDefaultTableModel)table.getModel()).getHeaderRenderer();
	      ColumnHeader triedToMatchHeader = null;
	      for (int i = 0; i < table.getModel().getColumnCount(); i++) {
	    	  table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
	         ColumnHeader col = (ColumnHeader) ((PDefaultTableModel)table.getModel()).getColVector().get(i);
	         table.getColumnModel().getColumn(i).setHeaderValue(col);
	         table.getColumnModel().getColumn(i).setIdentifier(col.toString());
	      }
	      initTableHeaderRenderer(table);
	}

	public void initTableHeaderRenderer(JTable table) {
		ColumnHeader triedToMatchHeader = null;
		for (int i = 0; i < table.getModel().getColumnCount(); i++) {
		   HeaderUnitSortButtonRenderer headerRenderer = (HeaderUnitSortButtonRenderer)((PDefaultTableModel)table.getModel()).getHeaderRenderer();
		   table.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
		   ColumnHeader col = (ColumnHeader) ((PDefaultTableModel)table.getModel()).getColVector().get(i);
		   table.getColumnModel().getColumn(i).setHeaderValue(col);
		   table.getColumnModel().getColumn(i).setIdentifier(col.toString());
		}
	}

	public void initTableHeaderRendererWithoutSorting(JTable table) {
		ColumnHeader triedToMatchHeader = null;
		for (int i = 0; i < table.getModel().getColumnCount(); i++) {
			// Each column gets its own non-sorting renderer at the shared header font size. Its
			// identifier is the header text, which lets getRatingLvl find columns by title.
			HeaderUnitRenderer plainRenderer = new HeaderUnitRenderer();
			plainRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			   table.getColumnModel().getColumn(i).setHeaderRenderer(plainRenderer);
			   ColumnHeader col = (ColumnHeader) ((PDefaultTableModel)table.getModel()).getColVector().get(i);
			   table.getColumnModel().getColumn(i).setHeaderValue(col);
			   table.getColumnModel().getColumn(i).setIdentifier(col.toString());
			}
	}

	/**
	 * Returns -1 unless Replace was pressed with a row selected.
	 */
	public int getPrimerPairSetNo() {
		return itsPrimerPairSetNo;
	}
}
