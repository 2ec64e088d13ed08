/*
 * Shows alternate FRET probe sets for the first selected sequence in an upper table and, below it,
 * the primer pairs linked to the selected set. fetchData fills the probe table once during
 * construction. Each probe selection repaints the highlight by hand and calls showPrimers, which
 * queries the pairs in that row's pair-number list. Primer selections repaint their own highlight
 * and enable the primer structure button. replace first records the chosen pair number and probe
 * group number, which callers read through the two getters; the column indices are static and
 * shared, and each table remembers its last highlighted row so it can be reset.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Each probe row holds twelve StructureOligoData cells followed by the pair-number list (12), the
 * selected pair number (13) and the group number (14). Probe rows put the first, second and third
 * probe of a set in a cell's upper, middle and lower values, while primer rows put sense,
 * antisense and pair or product values there.
 */
public class AlternateFRETProbeDlg extends
	AlternateOligoDlg
{
	private TableModel itsPrimerTableModel;
	private JTable itsPrimerTbl;
	private JButton itsPrimerAllStructBtn;
	private boolean isSNP;
	/**
	 * Last highlighted row of the probe table, -1 until a probe row has been selected;
	 * selectionChanged uses it to repaint that row white.
	 */
	private int PREVIOUS_SEL_INDEX1 = -1;

	/**
	 * These indices are public and static, so the constructor's assignments of 12 and 13 are
	 * shared by every instance, and they read 0 before the first instance is built.
	 */
	public static int PPAIRSET_COL_INDEX = 0;

	public static int SEL_PPAIR_COL_INDEX = 0;

	/**
	 * Matches the GROUPNO value that fetchData appends after the twelve cells and two numbers.
	 */
	public static int FRET_PROBE_GRP_NUM_INDEX = 14;

	private int itsPrevPrimerNum, itsNewPrimerNum, itsNewFRETProbeGroupNum;

	private Color itsColor = Color.red;

	/**
	 * Position in each probe data vector of the sense flag; a value of 0 marks the probe as sense.
	 */
	private final int PROBE_SENSE_COL_INDEX = 12;

	public AlternateFRETProbeDlg(TopFrame parent, String menuActionGroupID,
			TableModel tableModel, TableModel primerTableModel,
			IOligoManager oligoManager, String title, String button,
			boolean isPrimerInfoActive, int oligoGroupNoIndex,
			int oligoNoIndex, boolean isSNPFlag)
	{
		super(parent, menuActionGroupID, tableModel, oligoManager, title,
				button, isPrimerInfoActive, oligoGroupNoIndex, oligoNoIndex,
				isSNPFlag);
		// The values match fetchData's row layout: PRIMERPAIRNOSET is added after the twelve cells
		// at index 12 and SELPRIMERPAIRNO at 13.
		PPAIRSET_COL_INDEX = 12;
		SEL_PPAIR_COL_INDEX = 13;
		itsPrimerTableModel = primerTableModel;
		// itsPrimerTbl is only created in init, so this line needs init to have run during the
		// base construction.
		itsPrimerTbl.setModel(itsPrimerTableModel);
		isSNP = isSNPFlag;

		for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++)
		{
			itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(
					new StructureRenderer());
		}
		itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
		// Calls the base class version explicitly, not the override below, to size the primer
		// table's columns.
		super.setColumnSize(itsPrimerTbl);
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeDialog();
			}

			public void windowOpened(WindowEvent e)
			{
				// Brings the selected primer row into view once the window is shown.
				scrollRectVisible();
			}
		});
		// fetchData can clear isSNP when a probe set has two probes, so the row height below
		// reflects the loaded data: 50 pixels for three-line SNP rows, 35 otherwise.
		fetchData();
		int heightValue = 35;
		if (isSNP)
		{
			heightValue = 50;
		}
		itsTable.setRowHeight(heightValue);
		// With no loaded rows the probe selection stays empty.
		if (itsTable.getRowCount() > 0)
		{
			itsTable.setRowSelectionInterval(0, 0);
		}
		setTableHeaderListener(itsPrimerTbl);
	}

	/**
	 * Sizes the first eleven columns to the pixel width of fixed header labels plus 5, measured
	 * with the dialog's font. The table must have at least eleven columns or getColumn throws;
	 * only slots 0 to 10 of the twelve-slot array are filled and read.
	 */
	public void setColumnSize(JTable tbl)
	{
		TableColumnModel headerColumnModel = tbl.getColumnModel();
		String headerLabel[] = new String[12];

		headerLabel[0] = "Count";
		headerLabel[1] = " Mutant Sensor Probe ";
		headerLabel[2] = "Rating";
		headerLabel[3] = "Sequence";
		headerLabel[4] = "Position";
		headerLabel[5] = "Length";
		headerLabel[6] = " Tm   ";
		headerLabel[7] = "GC% ";
		headerLabel[8] = "Hair Pin dG";
		headerLabel[9] = "Self Dimer dG";
		headerLabel[10] = "Run/Repeats";

		FontMetrics fontMetric = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		
		int nStringWidth = 0;
		for (int i = 0; i < 11; i++)
		{
			nStringWidth = fontMetric.stringWidth(headerLabel[i]);
			headerColumnModel.getColumn(i).setPreferredWidth(nStringWidth + 5);
		}
	}

	/**
	 * Builds both tables and their listeners, which setLayout then places. Each table gets a fresh
	 * list selection model with its listener attached before it is installed, and single selection
	 * keeps getMinSelectionIndex equal to the one selected row.
	 */
	protected void init()
	{
		////////////////////Initializing Primer Panel Components
		itsPrimerAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
		itsPrimerAllStructBtn.addActionListener(itsBtnListener);
		itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
		itsPrimerAllStructBtn.setDefaultCapable(false);
		itsPrimerTbl = new JTable();
		JTableHeader tableHeader = itsPrimerTbl.getTableHeader();
		tableHeader.setReorderingAllowed(false);
		// Fixes the header height at 38 pixels; the width argument is whatever the header has at
		// this point.
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(), 38));
		itsPrimerTbl.setRowHeight(50);
			
		ListSelectionModel s1 = new JList().getSelectionModel();

		s1.addListSelectionListener(new PrimerTableSelectionListener());
		itsPrimerTbl.setSelectionModel(s1);
		itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		////////////////////Initializing Probe Panel Components
		itsTable = new JTable();
		itsTable.setModel(itsTableModel);
		super.initTableHeaderRenderer(itsTable);
		int rowHeight=35;
		int nColumnCount = 11;

		// Only the first eleven columns get StructureRenderer; selectionChanged casts each
		// column's renderer component to StructurePanel and swallows the exception where the cast
		// fails.
		for (int i = 0; i < nColumnCount; i++)
		{
			itsTable.getColumnModel().getColumn(i).setCellRenderer(
					new StructureRenderer());
		}

		ListSelectionModel s = new JList().getSelectionModel();

		s.addListSelectionListener(new TableSelectionListener());
		itsTable.setSelectionModel(s);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Places the probe panel on top and the primer panel below in a vertical split pane, with the
	 * divider 225 pixels down and OK, Cancel and Help along the bottom. The probe panel's radio
	 * labels come from the inherited isSNPFlag, not from isSNP, which fetchData may change.
	 */
	protected void setLayout()
	{
		/////////////////////Setting Probe Panel
		JScrollPane sp1 = new JScrollPane(itsTable);
		JPanel probePrimerPanel = new JPanel();
		probePrimerPanel.setLayout(new BoxLayout(probePrimerPanel,
				BoxLayout.Y_AXIS));

		if (isSNPFlag)
		{
			String str[] ={"Sensor Probe","Anchor Probe"};
			probePrimerPanel.add(new RadioButtonPanel(str,itsParentFrame));
		}
		else
		{
			String strprobe[] ={"Probe 1","Probe 2"};
			probePrimerPanel.add(new RadioButtonPanel(strprobe,itsParentFrame));
		}
		probePrimerPanel.add(sp1);
        JPanel pAllStructBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pAllStructBtnPanel.add(itsAllStructBtn);

		probePrimerPanel.add(pAllStructBtnPanel);
		probePrimerPanel.setBorder(BorderFactory
				.createTitledBorder(FRETMenuBundle.getValue("FRET_PROBE_TITLE")));

		/////////////////////Setting Primer Panel
		JScrollPane sp2 = new JScrollPane(itsPrimerTbl);
		JPanel primerPanel = new JPanel();
		primerPanel.setLayout(new BoxLayout(primerPanel, BoxLayout.Y_AXIS));
		String str[] ={"Sense Primer","AntiSense Primer","Product "};
		primerPanel.add(new RadioButtonPanel(str,itsParentFrame));

		primerPanel.add(sp2);
        JPanel pAllStructBtnPanel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pAllStructBtnPanel3.add(itsPrimerAllStructBtn);

		primerPanel.add(pAllStructBtnPanel3);
		primerPanel.setBorder(BorderFactory
				.createTitledBorder(MenuBundle.getValue("ALTPRIMER_BORDER_TITLE")));

		final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, probePrimerPanel, primerPanel);

		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(225);

		//////////////////////////Bottom Panel/////////////////////		
		JPanel pBtnPanel = new JPanel();
		pBtnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		pBtnPanel.add(itsOkBtn);
		pBtnPanel.add(itsCancelBtn);
		pBtnPanel.add(itsHelpBtn);

		// The primer structure button's listener was added in init; these two buttons get the
		// shared listener here, so actions receives all three commands.
		itsOkBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);

		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(pBtnPanel, BorderLayout.SOUTH);
	}

	/**
	 * Reloads the primer table for the selected probe row: the row's pair-number list and the
	 * first selected sequence's number go to the primer module, and each result row becomes ten
	 * StructureOligoData cells plus the raw PRIMERPAIRNO. Needs a selected probe row. An exception
	 * while reading is printed, and the rows read so far are still loaded.
	 */
	private void showPrimers()
	{
		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) (itsParentFrame.getSelectedSeqInfo())
				.get(0);
		int probeSelRow = itsTable.getSelectedRow();
		List primerPairSet = (ArrayList) itsTableModel.getValueAt(probeSelRow,
				PPAIRSET_COL_INDEX);
		ResultSet primerRS = (DBModuleFactory.getFRETPrimerModule()).getPrimerRS(
				selSeqInfo.getSeqNo(), primerPairSet);

		int i = 1;
		Vector tableData = new Vector();

		// Type 2 is used for every primer cell, against type 1 in fetchData's probe cells.
		int type = 2;
		try
		{
			while (primerRS.next())
			{
				//First Column
				StructureOligoData senseRatingElem = new StructureOligoData();
				senseRatingElem.setUpperVal(SequenceUtil.formatDouble(primerRS.getDouble(
						"SENSERATING")), true);
				senseRatingElem.setMidVal(SequenceUtil.formatDouble(primerRS.getDouble(
						"ANTIRATING")), false);
				senseRatingElem.setLowerVal(SequenceUtil.formatDouble(primerRS.getDouble(
						"PAIRRATING")));
				senseRatingElem.setType(type);

				//Second Column
				StructureOligoData senseSeqElem = new StructureOligoData();
				senseSeqElem.setUpperVal(primerRS.getString("SENSESEQBASE"), true);
				senseSeqElem.setMidVal(primerRS.getString("ANTISEQBASE"), false);
				senseSeqElem.setLowerVal("  ");
				senseSeqElem.setCompFlag(true);
				senseSeqElem.setType(type);

				//Third Column
				StructureOligoData sensePosElem = new StructureOligoData();
				sensePosElem.setUpperVal(Integer.toString(primerRS.getInt(
						"SENSEPOS")), true);
				sensePosElem.setMidVal(Integer.toString(primerRS.getInt(
						"ANTIPOS")), false);
				sensePosElem.setLowerVal("  ");
				sensePosElem.setType(type);

				//fourth column
				StructureOligoData senseLenElem = new StructureOligoData();
				senseLenElem.setUpperVal(Integer.toString(primerRS.getInt(
						"SENSELENGTH")), true);
				senseLenElem.setMidVal(Integer.toString(primerRS.getInt(
						"ANTILENGTH")), false);
				senseLenElem.setLowerVal(Integer.toString(primerRS.getInt(
						"PRODLENGTH")));
				senseLenElem.setType(type);

				//fifth column
				StructureOligoData senseTmElem = new StructureOligoData();
				senseTmElem.setUpperVal(SequenceUtil.formatFloat(primerRS.getFloat(
						"SENSETM")), true);

				senseTmElem.setMidVal(SequenceUtil.formatFloat(primerRS.getFloat("ANTITM")),
						false);
				senseTmElem.setLowerVal(SequenceUtil.formatFloat(primerRS.getFloat(
						"PRODTM")));
				senseTmElem.setType(type);

				//Sixth Column
				StructureOligoData senseGCElem = new StructureOligoData();
				senseGCElem.setUpperVal(SequenceUtil.formatFloat(primerRS.getFloat("SENSEGCPER")), true);
				senseGCElem.setMidVal(SequenceUtil.formatFloat(primerRS.getFloat("ANTISENSEGCPER")),
						false);
				senseGCElem.setLowerVal("  ");
				senseGCElem.setType(type);

				//Seventh Column
				StructureOligoData senseHPElem = new StructureOligoData();

				// Of the internal and 3' end hairpin dG the smaller, more negative one is shown;
				// for -1.2 and -3.4 the cell shows -3.4. The dimer and cross dimer cells below use
				// the same rule.
				senseHPElem.setUpperVal(SequenceUtil.formatFloat(Math.min(primerRS.getFloat("SENSEHPDGINTR"),
												   primerRS.getFloat("SENSEHPDG3END"))), true);

				senseHPElem.setMidVal(SequenceUtil.formatFloat(Math.min(primerRS.getFloat("ANTIHPDGINTR"),
												   primerRS.getFloat("ANTIHPDG3END"))), false);				
				senseHPElem.setLowerVal(" ");
				senseHPElem.setType(type);

				//Eighth Column
				StructureOligoData senseDimerElem = new StructureOligoData();

				senseDimerElem.setUpperVal(SequenceUtil.formatFloat(Math.min(primerRS.getFloat("SENSEDIMERDGINTR"),
														primerRS.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);

				senseDimerElem.setMidVal(SequenceUtil.formatFloat(Math.min(primerRS.getFloat("ANTIDIMERDGINTR"),
														primerRS.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);

				senseDimerElem.setLowerVal(" ");
				senseDimerElem.setType(type);

				//Ninth Column
				StructureOligoData senseRunElem = new StructureOligoData();
				senseRunElem.setUpperVal(" ");
				senseRunElem.setMidVal(" ");
				// This column shows the pair's cross dimer dG in its lower value only, leaving
				// sense and antisense blank.
				senseRunElem.setLowerVal(SequenceUtil.formatFloat(Math.min(primerRS.getFloat("CROSSDIMERDGINTR"),
												  primerRS.getFloat("CROSSDIMERDG3END"))));
				senseRunElem.setType(type);

				//Count column
				StructureOligoData senseCountElem = new StructureOligoData();
				senseCountElem.setUpperVal(" ");
				// The counter yields " 1.", " 2." and so on in result order.
				senseCountElem.setMidVal(" " + (i++) + ".");
				senseCountElem.setLowerVal(" ");
				senseCountElem.setType(type);
				senseCountElem.setCompFlag(true);

				Integer primerPairNo = (Integer) primerRS.getObject("PRIMERPAIRNO");
				// A primer row is marked checked only when the probe row is checked and its pair
				// number equals the probe row's selected pair in column 13; a selected pair 7
				// checks the row whose PRIMERPAIRNO is 7 and no other.
				if (((StructureOligoData) itsTableModel.getValueAt(probeSelRow, 0)).getChecked() == 1)
				{
					if (primerPairNo.compareTo((Integer) itsTableModel.getValueAt(probeSelRow, SEL_PPAIR_COL_INDEX)) == 0)
					{
						int checked = 1;
						senseRatingElem.setChecked(checked);
						senseSeqElem.setChecked(checked);
						sensePosElem.setChecked(checked);
						senseLenElem.setChecked(checked);
						senseTmElem.setChecked(checked);
						senseGCElem.setChecked(checked);
						senseHPElem.setChecked(checked);
						senseDimerElem.setChecked(checked);
						senseRunElem.setChecked(checked);
						senseCountElem.setChecked(checked);
					}
				}

				Vector row = new Vector();
				row.add(senseCountElem);
				row.add(senseRatingElem);
				row.add(senseSeqElem);
				row.add(sensePosElem);
				row.add(senseLenElem);
				row.add(senseTmElem);
				row.add(senseGCElem);
				row.add(senseHPElem);
				row.add(senseDimerElem);
				row.add(senseRunElem);
				// The raw pair number follows the ten display cells, at index 10.
				row.add(primerPairNo);
				tableData.add(row);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		PDefaultTableModel ptm = (PDefaultTableModel) itsPrimerTableModel;
		ptm.setModel(tableData);
	
		// indexOf gives -1 when the selected pair is not in the list, which also passes the test
		// below; row 0 is the row selected in either case.
		int tempIndex = primerPairSet.indexOf((Integer) itsTableModel.getValueAt(
				itsTable.getSelectedRow(), SEL_PPAIR_COL_INDEX));
		
		if (itsPrimerTbl.getRowCount() >= tempIndex)
		{
			itsPrimerTbl.setRowSelectionInterval(0,0);
		}
		scrollRectVisible();
	}

	/**
	 * Scrolls the primer table so column 1 of its selected row is visible; any exception is
	 * printed rather than passed on.
	 */
	public void scrollRectVisible()
	{
		try
		{
			Rectangle visibleRect = itsPrimerTbl.getCellRect(itsPrimerTbl.getSelectedRow(),1,false);
			itsPrimerTbl.scrollRectToVisible(visibleRect);
		}
		catch(Exception exp)
		{
			exp.printStackTrace();

		}		
	}

	/**
	 * Paints the probe row highlight by hand: for each column it fetches the renderer component
	 * for the new row and sets the table's selection colors. It then repaints the previous row
	 * white and resets its colors when there is more than one row and the row changed. A
	 * per-column exception, such as a component that is not a StructurePanel, is swallowed so the
	 * other columns still update.
	 */
	protected void selectionChanged(ListSelectionModel lsm)
	{
		if (!lsm.isSelectionEmpty())
		{
			int selectedRow = lsm.getMinSelectionIndex();
			TableColumnModel colModel = itsTable.getColumnModel();

			for (int i = 0; i < itsTable.getColumnCount(); i++)
			{
				try
				{
					StructurePanel comp = (StructurePanel) colModel.getColumn(
							i).getCellRenderer().getTableCellRendererComponent(
							itsTable, null, true, true, selectedRow, i);
					comp.setBackground(itsTable.getSelectionBackground());
					comp.setLabelForeground(itsTable.getSelectionForeground());

					if (itsTable.getRowCount() > 1
							&& selectedRow != PREVIOUS_SEL_INDEX1)
					{
						StructurePanel component = (StructurePanel) colModel.getColumn(
								i).getCellRenderer().getTableCellRendererComponent(
								itsTable, null, true, true,
								PREVIOUS_SEL_INDEX1, i);

						component.setBackground(Color.white);
						component.resetColor();
					}
				}
				catch(Exception exp)
				{
				}
			}
			// Stored before showPrimers so the next change repaints this row.
			PREVIOUS_SEL_INDEX1 = selectedRow;
			if (itsTable.getRowCount() > 0)
			{
				// Each new probe selection reloads the primer table, and OK follows the inherited
				// isReplaceBtnEnb.
				showPrimers();
				itsAllStructBtn.setEnabled(true);
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
		}
		else
		{
			// With no probe selection both buttons are disabled and the last highlighted row is
			// reset; unlike the branch above there is no try, so a component that is not a
			// StructurePanel throws here.
			itsAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);

			for (int i = 0; i < itsTable.getColumnCount(); i++)
			{
				StructurePanel comp = (StructurePanel) itsTable.getColumnModel().getColumn(
						i).getCellRenderer().getTableCellRendererComponent(
						itsTable, null, true, true, PREVIOUS_SEL_INDEX1, i);
				comp.setBackground(Color.white);
				comp.resetColor();
			}
		}
	}

	/**
	 * Does the same hand painting for the primer table, tracked with the inherited
	 * PREVIOUS_SEL_INDEX and using the probe table's selection colors so both tables look alike.
	 * OK is enabled only while a probe row is also selected.
	 */
	protected void selectPrimerRows(ListSelectionModel lsm)
	{

		if (!lsm.isSelectionEmpty())
		{
			
			if (itsTable.getSelectedRow() >= 0)
		{
				itsOkBtn.setEnabled(isReplaceBtnEnb);
			}
			itsPrimerAllStructBtn.setEnabled(true);	

			int selectedRow = lsm.getMinSelectionIndex();
			TableColumnModel colModel = itsPrimerTbl.getColumnModel();

			for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++)
			{
				try
				{
					StructurePanel primerComp = (StructurePanel) colModel.getColumn(i).getCellRenderer(). 
					getTableCellRendererComponent(itsPrimerTbl, null, true, true, selectedRow, i);
					primerComp.setBackground(itsTable.getSelectionBackground());

					primerComp.setLabelForeground(itsTable.getSelectionForeground());

					if (itsPrimerTbl.getRowCount() > 1 && selectedRow != PREVIOUS_SEL_INDEX)
					{
						StructurePanel primerComp1 = (StructurePanel) colModel.getColumn(i).getCellRenderer().
						getTableCellRendererComponent(itsPrimerTbl, null, true, true, PREVIOUS_SEL_INDEX, i);

						primerComp1.setBackground(Color.white);
						primerComp1.resetColor();
					}
				}
				catch(Exception exp)
				{
				}
			}
			PREVIOUS_SEL_INDEX = selectedRow;
		}
		else
		{
			itsPrimerAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);

			// Resetting is skipped on an empty primer table, where there is no earlier row to
			// repaint.
			if (itsPrimerTbl.getRowCount() > 0)
			{
				for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++)
				{
					StructurePanel primerComp1 = (StructurePanel) itsPrimerTbl.getColumnModel().getColumn(i).
					getCellRenderer().getTableCellRendererComponent(itsPrimerTbl, null, true, true, PREVIOUS_SEL_INDEX, i);
					primerComp1.setBackground(Color.white);
					primerComp1.resetColor();
				}
			}
		}
	}

	/**
	 * Looks up the new primer pair number by the primer table's selected row within the probe
	 * row's pair-number list, so it relies on primer rows keeping that list's order; list [7, 3,
	 * 9] and primer row 1 give 3. The group number comes from column 14. Both tables need a
	 * selected row.
	 */
	private void updateSelIndexes()
	{
		int pairSetCol = PPAIRSET_COL_INDEX;
		itsNewPrimerNum = ((Integer) ((ArrayList) itsTableModel.getValueAt(
				itsTable.getSelectedRow(), pairSetCol)).get(itsPrimerTbl.getSelectedRow())).intValue();
		itsNewFRETProbeGroupNum = (((Integer) itsTableModel.getValueAt(
				itsTable.getSelectedRow(), FRET_PROBE_GRP_NUM_INDEX))).intValue();
	}

	/**
	 * The new numbers are stored before the base replace runs, so getNewPrimerNum and
	 * getNewFRETProbeGroupNum already hold them during and after it.
	 */
	protected void replace()
	{
		updateSelIndexes();
		super.replace();
	}

	public int getNewFRETProbeGroupNum()
	{
		return itsNewFRETProbeGroupNum;
	}

	public int getNewPrimerNum()
	{
		return itsNewPrimerNum;
	}

	/**
	 * Lets the base class handle its commands first; the primer structure command then shows the
	 * secondary structure of the selected primer row.
	 */
	protected void actions(ActionEvent e)
	{
		super.actions(e);
		if (e.getActionCommand().equals("Primer Sec Struct"))
		{
			itsParentFrame.getPrimerManager().showSecStructure(
					itsPrimerTbl.getSelectedRow(), itsPrimerTableModel);
		}
	}

	/**
	 * Keeps the primer structure button in step with the base button.
	 */
	protected void setSecStructBtnEnabled(boolean enable)
	{
		super.setSecStructBtnEnabled(enable);
		itsPrimerAllStructBtn.setEnabled(enable);
	}

	/**
	 * Returns the pair rating, the lower value of column 1 (PAIRRATING in showPrimers), for the
	 * selected primer row; text that does not parse gives 0.
	 */
	public float getPrimerRating()
	{
		int selRatingId = 1;
		StructureOligoData cellData = (StructureOligoData) itsPrimerTableModel.getValueAt(
				itsPrimerTbl.getSelectedRow(), selRatingId);

		float rating = SequenceUtil.parseFloatOrZero(cellData.getLowerVal());
		return rating;
	}

	/**
	 * cellNum 1, 2 and 3 write the upper, middle and lower value; any other number only sets the
	 * checked flag. The sense flag applies to the upper and middle values only.
	 */
	private void addInfo(StructureOligoData cellData, Object value,
			int cellNum, boolean isSense, int isChecked)
	{
		cellData.setChecked(isChecked);
		switch (cellNum)
		{
			case 1:
				cellData.setUpperVal(SequenceUtil.formatValue(value), isSense);
				break;

			case 2:
				cellData.setMidVal(SequenceUtil.formatValue(value), isSense);
				break;

			case 3:
				cellData.setLowerVal(SequenceUtil.formatValue(value));
				break;
		}
	}

	/**
	 * Loads every alternate probe set for the first selected sequence and fetches each set's probe
	 * data vectors. Probe k (from 1) goes to position k of every cell, with value i-1 of its
	 * vector in cell i, so a vector's values 0 to 10 fill cells 1 to 11. Any exception is printed
	 * and leaves the table model unchanged, since setModel is inside the try.
	 */
	private void fetchData()
	{
		SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) (itsParentFrame.getSelectedSeqInfo())
				.get(0);
		ResultSet probeRS = DBModuleFactory.getFRETProbeModuleInstance().getAlternateRS(
				selSeqInfo.getSeqNo());
		Vector probeInfo = new Vector();
		int rowNo = 0;
		try
		{
			while (probeRS.next())
			{
				++rowNo;
				ArrayList probeNos = (ArrayList) probeRS.getObject("PROBENOSET");
				Vector probeDataVec = DBModuleFactory.getFRETProbeModuleInstance().getProbeDataVector(
						selSeqInfo.getSeqNo(), probeNos);
				// A set with exactly two probes clears isSNP, and nothing here sets it back, so
				// one such set decides the row height.
				if (probeDataVec.size() == 2)
					isSNP = false;
				Vector oneRowData = new Vector();
				StructureOligoData structureOligoRow[] = new StructureOligoData[12];
				for (int i = 0; i < structureOligoRow.length; i++)
				{
					structureOligoRow[i] = new StructureOligoData();
					structureOligoRow[i].setType(1);
					if (i == 0)
						structureOligoRow[i].setCompFlag(true);
					oneRowData.add(structureOligoRow[i]);
				}
				Iterator iterator = null;
				int cellNum = 1;
				boolean isSense = false;
				// The count cell takes its sense flag from the first probe; an empty probe vector
				// throws here and ends loading.
				if (((Integer) ((Vector) probeDataVec.get(0)).get(
					PROBE_SENSE_COL_INDEX)).intValue() == 0)
				{
					isSense = true;
				}

				// The count text " 1.", " 2." goes into the middle value, with the set's CHECKED
				// flag.
				addInfo(structureOligoRow[0], " " + (new Integer(rowNo)) + ".",
						2, isSense, probeRS.getInt("CHECKED"));

				for (iterator = probeDataVec.iterator(); iterator.hasNext(); cellNum++)
				{
					Vector probeVector = (Vector) iterator.next();

					isSense = false;
					if (((Integer) probeVector.get(PROBE_SENSE_COL_INDEX)).intValue() == 0)
					{
						isSense = true;
					}

					for (int i = 1; i < structureOligoRow.length; i++)
					{
						addInfo(structureOligoRow[i], probeVector.get(i - 1),
								cellNum, isSense, probeRS.getInt("CHECKED"));
					}
				}
				// Three raw values follow the twelve cells, at indices 12, 13 and 14, matching the
				// static column indices.
				oneRowData.add(probeRS.getObject("PRIMERPAIRNOSET"));
				oneRowData.add(new Integer(probeRS.getInt("SELPRIMERPAIRNO")));
				oneRowData.add(new Integer(probeRS.getInt("GROUPNO")));

				probeInfo.add(oneRowData);
			}

			PDefaultTableModel ptm = (PDefaultTableModel) itsTableModel;
			ptm.setModel(probeInfo);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Finds the rating column by the header text built from the RATING resource and maps it to a
	 * model index, so a moved column still resolves. It then parses that cell's upper value for
	 * the selected row, giving 0 when it does not parse.
	 */
	public float getRatingLvl()
	{
		String rating = MenuBundle.getValue("RATING");
		TableColumn tableColumn = null;
		int modelIndex = 0;
		HeaderUnitModel hUmodel = new HeaderUnitModel(rating);
		tableColumn = itsTable.getColumn(hUmodel.toString());
		modelIndex = tableColumn.getModelIndex();
		StructureOligoData cellData = (StructureOligoData) itsTableModel.getValueAt(
				getSelectedRow(), modelIndex);

		float rLvl = SequenceUtil.parseFloatOrZero(cellData.getUpperVal());

		return rLvl;
	}
}
