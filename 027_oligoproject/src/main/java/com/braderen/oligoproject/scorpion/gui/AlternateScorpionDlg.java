/*
 * Swing dialog that offers alternative scorpion probes and their primer pairs for the first
 * selected sequence, and records the user's choice for a replace. It shows three linked tables:
 * choosing a row in the main candidate table queries the database for that row's primer pairs, and
 * the primer table's first row is then selected. A row chosen in the primer table (with a main row
 * still selected) queries the matching scorpions into the bottom table. When replace runs, the
 * selected primer-pair, main-row and scorpion numbers are stored for the getters to read. When
 * itsColumnNo is 12, the main table has one more column and the scorpion rows pair a wild and a
 * mutant result; otherwise each result fills its own row.
 */
package com.braderen.oligoproject.scorpion.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.ManagerRegistry;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgPrimerSelectionListener;
import com.braderen.oligoproject.general.gui.AlternateOligoDlgSelectionListener;
import com.braderen.oligoproject.general.gui.RadioButtonPanel;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateScorpionDlg extends AlternateOligoDlg
{
	
	/**
	 * Main-table row last painted as selected when itsColumnNo is 12; -1 until the first
	 * selection.
	 */
	private int PREVIOUS_SEL_INDEX1 = -1;
	/**
	 * Model column holding the TreeSet of primer-pair numbers for a main-table row. It is static
	 * and init() rewrites it to 11 or 12, so the dialog created last sets it for every instance.
	 */
	public static int PPAIRSET_COL_INDEX = 11;
	/**
	 * Model column holding the main row's own pair number (Integer), one past PPAIRSET_COL_INDEX:
	 * 12 by default, 13 when itsColumnNo is 12. It is static and shared the same way.
	 */
	public static int SEL_PPAIR_COL_INDEX = 12;
	private TableModel itsPrimerTableModel;
	JTable itsPrimerTbl;
	private JButton itsPrimerAllStructBtn;
	/**
	 * The three values filled by updateSelIndexes() just before super.replace(), and exposed by
	 * the getters.
	 */
	private int itsNewPrimerNum;
	private int itsNewBeaconNum;
	private int itsNewScorpionNum;
	private TableModel itsScorpionTableModel;
	JTable itsScorpionTbl;
	public AlternateScorpionDlg(TopFrame f, String title, TableModel scorpionTableModel,
			TableModel primerTableModel, TableModel scorpionSettingsTableModel,
			OligoManager scorpionManager, String primerPrefix, String paggrsPrefix, boolean isReplaceBtnEnb, int columnNo, int max) 
	{
		// itsPrimerTbl and itsScorpionTbl are only assigned in init(), so the lines below rely on
		// init() having run inside the superclass constructor.
		super(f, title, scorpionTableModel, scorpionManager, primerPrefix, paggrsPrefix, isReplaceBtnEnb, columnNo,max);
		itsPrimerTableModel = primerTableModel;
		itsPrimerTbl.setModel(itsPrimerTableModel);
		itsScorpionTableModel = scorpionSettingsTableModel;
		itsScorpionTbl.setModel(itsScorpionTableModel);
	    // Every primer and scorpion column gets its own StructureRenderer. selectionChanged and
	    // selectPrimerRows cast each renderer's component to StructurePanel, so columns without
	    // one would fail there.
	    for (int i = 0; i < itsPrimerTbl.getColumnCount(); i++) 
	    {
	    	itsPrimerTbl.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());   
	    }
	    for (int i = 0; i < itsScorpionTbl.getColumnCount(); i++) 
	    {
	    	itsScorpionTbl.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());   
	    }
	    itsTable.setFont(new Font("Courier New", Font.PLAIN, 14));
	    super.setColumnSize(itsPrimerTbl);
	    super.setColumnSize(itsScorpionTbl);
	    addWindowListener(new AlternateScorpionWindowListener(this));
	    setTableHeaderListener(itsPrimerTbl);
	    setTableHeaderListener(itsScorpionTbl);
	}

	protected void init() 
	{
		// Secondary-structure button for the primer table. Its action command is matched in
		// actions().
		itsPrimerAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsPrimerAllStructBtn.setMnemonic(KeyEvent.VK_A);
		itsPrimerAllStructBtn.addActionListener(itsBtnListener);
		itsPrimerAllStructBtn.setActionCommand("Primer Sec Struct");
		itsPrimerAllStructBtn.setDefaultCapable(false);

		itsPrimerTbl = new JTable();
		JTableHeader hdr = itsPrimerTbl.getTableHeader();
		hdr.setReorderingAllowed(false);
		// A fixed 38-pixel header height leaves room for two-line column titles. The width is only
		// what the header reports at this point.
		hdr.setPreferredSize(new Dimension(hdr.getWidth(), 38));
		itsPrimerTbl.setRowHeight(50);
		// A fresh JList supplies a standard single-list selection model. The listener is attached
		// before the model is installed so that the first selection already reaches it.
		ListSelectionModel selModel = new JList().getSelectionModel();
		selModel.addListSelectionListener(new AlternateOligoDlgPrimerSelectionListener(this));
		itsPrimerTbl.setSelectionModel(selModel);
		itsPrimerTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		itsScorpionTbl = new JTable();
		hdr = itsScorpionTbl.getTableHeader();
		hdr.setReorderingAllowed(false);
		hdr.setPreferredSize(new Dimension(hdr.getWidth(), 38));		
		ListSelectionModel scorpionSelModel = new JList().getSelectionModel();
		scorpionSelModel.addListSelectionListener(new AlternateScorpionSelectionListener(this));
		itsScorpionTbl.setSelectionModel(scorpionSelModel);
		itsScorpionTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// With 12 columns the status column moves to 11 and the set and pair columns shift one
		// right. Only the first 11 columns get structure renderers and rows are 35 pixels tall.
		// Otherwise the first 10 columns are rendered and rows are 20 pixels tall.
		if(itsColumnNo==12)
		{
			PPAIRSET_COL_INDEX=12;
			SEL_PPAIR_COL_INDEX=13;
			itsTable = new JTable();
			itsTable.setModel(itsTableModel);
		    for (int i = 0; i < 11; i++) 
		    {
		    	itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());   
		    }
			itsTable.setRowHeight(35);
			itsScorpionTbl.setRowHeight(35);
		}
		else
		{
			PPAIRSET_COL_INDEX = 11;
			SEL_PPAIR_COL_INDEX = 12;
			itsTable = new JTable();
			itsTable.setModel(itsTableModel);
		    for (int i = 0; i < 10; i++) 
		    {
		    	itsTable.getColumnModel().getColumn(i).setCellRenderer(new StructureRenderer());   
		    }
			itsTable.setRowHeight(20);
			itsScorpionTbl.setRowHeight(20);
		}
		// The main table's selection listener is installed last, after itsTable itself has been
		// replaced above.
		selModel = new JList().getSelectionModel();
		selModel.addListSelectionListener(new AlternateOligoDlgSelectionListener(this));
		itsTable.setSelectionModel(selModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	
	}

	protected void setLayout() 
	{
		// The layout stacks the main table and its structure button over the primer panel in a
		// vertical split pane. The scorpion table and the OK, Cancel and Help buttons sit along
		// the south edge.
		JScrollPane allProbesSP = new JScrollPane(itsTable);
		JPanel allStructPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		allStructPnl.add(itsAllStructBtn);
		JPanel allProbesPnl = new JPanel();
		allProbesPnl.setLayout(new BoxLayout(allProbesPnl, BoxLayout.Y_AXIS));
		allProbesPnl.add(allProbesSP);
		allProbesPnl.add(allStructPnl);
		allProbesPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALLPROBES_BORDER_TITLE")));

		JScrollPane primerSP = new JScrollPane(itsPrimerTbl);
		JPanel primerPnl = new JPanel();
		primerPnl.setLayout(new BoxLayout(primerPnl, BoxLayout.Y_AXIS));
		
	    // Status is read from row 0 of the main model, in column 11 when itsColumnNo is 12 and
	    // column 10 otherwise, so the model must hold at least one row with an integer-formatted
	    // value there.
	    int status = -1;
	    if(itsColumnNo==12)
	    {
	    	String val = itsTableModel.getValueAt(0, 11).toString();
	    	status = Integer.parseInt(val);
	    }
	    else
	    {	    
	    	String val = itsTableModel.getValueAt(0, 10).toString();
	    	status = Integer.parseInt(val);
	    }
		String[] primerAR = new String[3];
		// Status 0 or 2 lists the standard-primer choice before the scorpion-primer choice in the
		// radio panel; any other status reverses them. The product choice is always third.
		if (status==0 || status==2)
		{
			primerAR[0] = MenuBundle.getValue("COPY_STANDARD_PRIMER");
			primerAR[1] = MenuBundle.getValue("COPY_SCORPION_PRIMER");
			primerAR[2] = MenuBundle.getValue("PRODUCT");
		}
		else
		{
			primerAR[0] = MenuBundle.getValue("COPY_SCORPION_PRIMER");
			primerAR[1] = MenuBundle.getValue("COPY_STANDARD_PRIMER");
			primerAR[2] = MenuBundle.getValue("PRODUCT");
			
		}
		JPanel primerStructPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
		primerStructPnl.add(itsPrimerAllStructBtn);
		primerPnl.add(new RadioButtonPanel(primerAR, itsParentFrame));
		primerPnl.add(primerSP);
		primerPnl.add(primerStructPnl);
		primerPnl.setBorder(BorderFactory.createTitledBorder(MenuBundle.getValue("ALLPRIMER_BORDER_TITLE")));

		JScrollPane scorpionSP = new JScrollPane(itsScorpionTbl);
		JPanel scorpionPnl = new JPanel();
		scorpionPnl.setLayout(new BoxLayout(scorpionPnl, BoxLayout.Y_AXIS));
		scorpionPnl.add(scorpionSP);
		scorpionPnl.setPreferredSize(new Dimension(454, 114));
		scorpionPnl
				.setBorder(BorderFactory
						.createTitledBorder(MenuBundle
								.getValue("ALLSCORPION_BORDER_TITLE")));

		// The divider starts 165 pixels down, giving the main table the upper part. The one-touch
		// arrows let the user collapse either side.
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
				allProbesPnl, primerPnl);
		splitPane.setOneTouchExpandable(true);
		splitPane.setDividerLocation(165);
		splitPane.setPreferredSize(new Dimension(468, 276));

		JPanel btnPnl = new JPanel();
		btnPnl.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnPnl.add(itsOkBtn);
		btnPnl.add(itsCancelBtn);
		btnPnl.add(itsHelpBtn);
		// The shared button listener is attached to itsAllStructBtn here in setLayout, not in
		// init().
		this.itsAllStructBtn.addActionListener(this.itsBtnListener);
		this.itsAllStructBtn.setDefaultCapable(false);
		JPanel southPnl = new JPanel();
		southPnl.setLayout(new BorderLayout());
		southPnl.add(scorpionPnl, BorderLayout.CENTER);
		southPnl.add(btnPnl, BorderLayout.SOUTH);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		getContentPane().add(southPnl, BorderLayout.SOUTH);
	}

	public void pack()
	{
		super.pack();
		// The width is the packed preferred width plus 250 and the height is fixed at 550. The
		// dialog is then centred: on a 1920x1080 screen with a width of 718, the origin is
		// (960-359, 540-275) = (601, 265).
		this.setSize(this.getPreferredSize().width+250, 550);
		setResizable(true);
		Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = this.getSize();
		this.setLocation(dim.width / 2 - size.width / 2, dim.height / 2 - size.height / 2);
	}
	/**
	 * Handles selection changes in the main table. When a row is selected, the highlight is moved
	 * (itsColumnNo 12 only), the buttons are enabled and showPrimers() reloads the primer table.
	 * When the selection is cleared, both buttons are disabled and, with itsColumnNo 12, the
	 * previously highlighted row is repainted white.
	 */
	protected void selectionChanged(ListSelectionModel selModel) 
	{
			if (!selModel.isSelectionEmpty()) 
			{

				if (this.itsColumnNo == 12) 
				{
					int index = selModel.getMinSelectionIndex();
					TableColumnModel columnModel = itsTable.getColumnModel();
					// Each of the first 10 columns' StructurePanel for the selected row takes the
					// table's selection colours. If another row was highlighted before, its panel
					// goes back to white. A failure on one column only skips that column.
					for (int j = 0; j < 10; j++) 
					{
						try 
						{
							TableColumn column = columnModel.getColumn(j);

							StructurePanel comp = (StructurePanel) column
									.getCellRenderer()
									.getTableCellRendererComponent(itsTable,
											null, true, true, index, j);

							comp.setBackground(itsTable.getSelectionBackground());

							comp
									.setLabelForeground(itsTable
											.getSelectionForeground());

							if (itsTable.getRowCount() > 1&& index != this.PREVIOUS_SEL_INDEX1) 
							{
								comp = (StructurePanel) column.getCellRenderer().getTableCellRendererComponent(itsTable, null, true,true, this.PREVIOUS_SEL_INDEX1, j);

								comp.setBackground(Color.white);
								comp.resetColor();
							}
						} 
						catch (Exception e) 
						{
						
						}
					}
					PREVIOUS_SEL_INDEX1 = index;
				}

					// OK follows isReplaceBtnEnb rather than always turning on, so a dialog opened
					// without replace stays view-only.
					if (itsTable.getRowCount() > 0) 
					{
						itsAllStructBtn.setEnabled(true);
						itsOkBtn.setEnabled(this.isReplaceBtnEnb);

						showPrimers();
					}
				
			} 
			else 
			{
				itsAllStructBtn.setEnabled(false);
				itsOkBtn.setEnabled(false);
				if (itsColumnNo == 12) 
				{
					// Clearing resets the panels of the first 11 columns for PREVIOUS_SEL_INDEX1.
					// The index itself is kept.
					for (int j = 0; j < 11; j++) 
					{
						StructurePanel comp = (StructurePanel) itsTable.getColumnModel().getColumn(j).getCellRenderer().getTableCellRendererComponent(itsTable, null, true,true, this.PREVIOUS_SEL_INDEX1, j);
						comp.setBackground(Color.white);
						comp.resetColor();
					}
					return;
				}
				
			}
	}

	/**
	 * Loads the primer pairs of the selected main row. The pair numbers from the row's TreeSet are
	 * copied into a list in ascending order and passed to findPrimerPairs for the sequence number
	 * of the first selected sequence. Each result row becomes 11 table cells.
	 */
	private void showPrimers() 
	{
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);
		int ppairNo = itsTable.getSelectedRow();
		ArrayList primerPairs = new ArrayList();
		// updateSelIndexes builds this same ascending list and indexes it by the primer-table row,
		// so the primer rows must come back in this order.
		TreeSet set = (TreeSet) itsTableModel.getValueAt(ppairNo, PPAIRSET_COL_INDEX);
		for (Iterator it = set.iterator(); it.hasNext();)
			primerPairs.add(it.next());
		ResultSet rs = DBModuleFactory.getScorpionPrimerModuleInstance().findPrimerPairs(seqInfo.getSeqNo(),primerPairs);
		int i = 1;
		Vector allPrimers = new Vector();
		try {
			while (rs.next()) {

				// Each two-part cell carries the sense value as its name and the antisense value
				// as its sequence, while the note holds a pair-level value. Here those are the
				// sense rating, the antisense rating and the pair rating.
				OligoEntry sensePrimerRating = new OligoEntry();
				sensePrimerRating.setNameAndStart(SequenceUtil.formatDouble(rs
						.getDouble("SENSERATING")), true);
				sensePrimerRating.setSequenceAndStart(SequenceUtil.formatDouble(rs
						.getDouble("ANTIRATING")), false);
				sensePrimerRating.setNote(SequenceUtil.formatDouble(rs
						.getDouble("PAIRRATING")));

				OligoEntry sensePrimer = new OligoEntry();
				sensePrimer
						.setNameAndStart(rs.getString("SENSESEQBASE"), true);
				sensePrimer.setSequenceAndStart(rs.getString("ANTISEQBASE"),
						false);
				sensePrimer.setNote("  ");
				sensePrimer.setIgnoreOrder(true);

				OligoEntry sensePrimerPosition = new OligoEntry();
				sensePrimerPosition.setNameAndStart(Integer.toString(rs
						.getInt("SENSEPOS")), true);
				sensePrimerPosition.setSequenceAndStart(Integer.toString(rs
						.getInt("ANTIPOS")), false);
				sensePrimerPosition.setNote("  ");

				OligoEntry sensePrimerLength = new OligoEntry();
				sensePrimerLength.setNameAndStart(Integer.toString(rs
						.getInt("SENSELENGTH")), true);
				sensePrimerLength.setSequenceAndStart(Integer.toString(rs
						.getInt("ANTILENGTH")), false);
				sensePrimerLength.setNote(Integer
						.toString(rs.getInt("PRODLENGTH")));

				OligoEntry sensePrimerTm = new OligoEntry();
				sensePrimerTm.setNameAndStart(SequenceUtil.formatFloat(rs
						.getFloat("SENSETM")), true);
				sensePrimerTm.setSequenceAndStart(SequenceUtil.formatFloat(rs
						.getFloat("ANTITM")), false);
				sensePrimerTm.setNote(SequenceUtil.formatFloat(rs.getFloat("PRODTM")));

				OligoEntry sensePrimerGCPercent = new OligoEntry();
				sensePrimerGCPercent.setNameAndStart(SequenceUtil.formatFloat(rs
						.getFloat("SENSEGCPER")), true);
				sensePrimerGCPercent.setSequenceAndStart(SequenceUtil.formatFloat(rs
						.getFloat("ANTISENSEGCPER")), false);
				sensePrimerGCPercent.setNote("  ");

				// For hairpin and dimer cells, each strand shows the lower of its internal and
				// 3'-end free energies. For example, min(-2.1, -3.4) shows -3.4.
				OligoEntry sensePrimerHPDG = new OligoEntry();
				sensePrimerHPDG
						.setNameAndStart(SequenceUtil
								.formatFloat(Math.min(rs.getFloat("SENSEHPDGINTR"), rs
										.getFloat("SENSEHPDG3END"))), true);
				sensePrimerHPDG.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("ANTIHPDGINTR"), rs.getFloat("ANTIHPDG3END"))),
						false);
				sensePrimerHPDG.setNote(" ");

				OligoEntry sensePrimerDimer = new OligoEntry();
				sensePrimerDimer.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("SENSEDIMERDGINTR"), rs
						.getFloat("SENSEDIMERDG3END".toUpperCase()))), true);
				sensePrimerDimer.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("ANTIDIMERDGINTR"), rs
						.getFloat("ANTIDIMERDG3END".toUpperCase()))), false);
				sensePrimerDimer.setNote(" ");

				OligoEntry sensePrimerRevComplement = new OligoEntry();
				sensePrimerRevComplement.setName(" ");
				sensePrimerRevComplement.setSequence(" ");
				sensePrimerRevComplement.setNote(SequenceUtil.formatFloat(Math.min(rs
						.getFloat("CROSSDIMERDGINTR"), rs
						.getFloat("CROSSDIMERDG3END"))));

				// Row labels count up from "1." in result order. They are marked to ignore
				// ordering, like the sequence cell.
				OligoEntry sensePrimerRowNo = new OligoEntry();
				sensePrimerRowNo.setName(" ");
				sensePrimerRowNo.setSequence(" " + i++ + ".");
				sensePrimerRowNo.setNote(" ");
				sensePrimerRowNo.setIgnoreOrder(true);
				Integer primerNo = (Integer) rs.getObject("PRIMERPAIRNO");

				// The CHECKED flag from the database becomes each cell's rank, but only when the
				// selected main row's first cell has rank 1.
				if (((OligoEntry) itsTableModel.getValueAt(ppairNo, 0)).getRank() == 1) 
				{
					sensePrimerRating.setRank(rs.getInt("CHECKED"));
					sensePrimer.setRank(rs.getInt("CHECKED"));
					sensePrimerPosition.setRank(rs.getInt("CHECKED"));
					sensePrimerLength.setRank(rs.getInt("CHECKED"));
					sensePrimerHPDG.setRank(rs.getInt("CHECKED"));
					sensePrimerTm.setRank(rs.getInt("CHECKED"));
					sensePrimerGCPercent.setRank(rs.getInt("CHECKED"));
					sensePrimerDimer.setRank(rs.getInt("CHECKED"));
					sensePrimerRevComplement.setRank(rs.getInt("CHECKED"));
					sensePrimerRowNo.setRank(rs.getInt("CHECKED"));
				}

				// Cell order: row number, ratings, sequences, positions, lengths, Tm, GC%,
				// hairpin, dimer, cross dimer, then the Integer pair number at index 10.
				// showScorpion and getPrimerRating read the table by these indexes.
				Vector allPrimerEntry = new Vector();
				allPrimerEntry.add(sensePrimerRowNo);
				allPrimerEntry.add(sensePrimerRating);
				allPrimerEntry.add(sensePrimer);
				allPrimerEntry.add(sensePrimerPosition);
				allPrimerEntry.add(sensePrimerLength);
				allPrimerEntry.add(sensePrimerTm);
				allPrimerEntry.add(sensePrimerGCPercent);
				allPrimerEntry.add(sensePrimerHPDG);
				allPrimerEntry.add(sensePrimerDimer);
				allPrimerEntry.add(sensePrimerRevComplement);
				allPrimerEntry.add(primerNo);
				allPrimers.add(allPrimerEntry);
			}
		} catch (SQLException e) {

			// On a database error the rows read so far are still shown.
			e.printStackTrace();
		}
		((PDefaultTableModel) itsPrimerTableModel).setModel(allPrimers);
		primerPairs.indexOf((Integer) itsTableModel.getValueAt(itsTable
				.getSelectedRow(), this.SEL_PPAIR_COL_INDEX));
		// Selecting row 0 notifies the primer selection listener installed in init(). An empty
		// result instead disables OK and the primer structure button.
		if (itsPrimerTbl.getRowCount() != 0)
			
				itsPrimerTbl.setRowSelectionInterval(0, 0);
		else 
		{
			itsOkBtn.setEnabled(false);
			itsPrimerAllStructBtn.setEnabled(false);
		}
		scrollRectVisible();
	}
	/**
	 * Scrolls the primer table so that column 1 of the selected row is visible. Any failure is
	 * only printed.
	 */
	public void scrollRectVisible() 
	{
		Rectangle rt = null;
		
		try {
			 rt = itsPrimerTbl
			.getCellRect(itsPrimerTbl.getSelectedRow(), 1, false);
		itsPrimerTbl.scrollRectToVisible(rt);
		} catch (Exception e) {
		e.printStackTrace();	
		}	
	}
	
	/**
	 * Handles selection changes in the primer table. It moves the highlight the same way
	 * selectionChanged does, but across every primer column, and reloads the scorpion table only
	 * while a main-table row is also selected.
	 */
	protected void selectPrimerRows(ListSelectionModel selModel) 
	{
		if (!selModel.isSelectionEmpty()) 
		{
			if (itsTable.getSelectedRow() >= 0) 
				itsOkBtn.setEnabled(this.isReplaceBtnEnb);
			itsPrimerAllStructBtn.setEnabled(true);
			int index = selModel.getMinSelectionIndex();
			TableColumnModel columnModel = itsPrimerTbl.getColumnModel();
			for (int j = 0; j < itsPrimerTbl.getColumnCount(); j++) 
			{
				try {
					TableColumn column = columnModel.getColumn(j);
					StructurePanel comp = (StructurePanel) column.getCellRenderer().getTableCellRendererComponent(itsPrimerTbl, null, true,true, index, j);
					comp.setBackground(itsTable.getSelectionBackground());
					comp.setLabelForeground(itsTable.getSelectionForeground());
					// Both sides of the & are evaluated. Repainting the old row only happens when
					// more than one row exists and the selection moved.
					if (itsPrimerTbl.getRowCount() > 1& index != this.PREVIOUS_SEL_INDEX) 
					{
						comp = (StructurePanel) column.getCellRenderer().getTableCellRendererComponent(itsPrimerTbl, null, true,true, this.PREVIOUS_SEL_INDEX, j);
						comp.setBackground(Color.white);
						comp.resetColor();
					}
				} catch (Exception e) 
				{
					
				}
			}
			PREVIOUS_SEL_INDEX = index;
			if (itsTable.getSelectedRow() >= 0)
				showScorpion();
		} 
		else 
		{
			itsPrimerAllStructBtn.setEnabled(false);
			itsOkBtn.setEnabled(false);
			// Clearing the selection repaints the previously selected primer row white, but only
			// while the table still has rows.
			if (itsPrimerTbl.getRowCount() > 0)
			{
				for (int j = 0; j < itsPrimerTbl.getColumnCount(); j++) 
				{
					StructurePanel comp = (StructurePanel) itsPrimerTbl.getColumnModel().getColumn(j).getCellRenderer().getTableCellRendererComponent(itsPrimerTbl, null, true, true, this.PREVIOUS_SEL_INDEX, j);
					comp.setBackground(Color.white);
					comp.resetColor();
				}
				return;
			} 
		}
	}
	
	/**
	 * Fills the scorpion table for the selected main row and selected primer pair. The query uses
	 * findScorpionPairs when itsColumnNo is 12 and findScorpions otherwise.
	 */
	private void showScorpion() 
	{
		int rowCount = 1;	
		int  pairID1 = -1;
		int  primerID1 = -1;
		ResultSet rs = null;
		String searchedSeq = "";
		String scorpionSeq = "";
		String primerSeq = "";
		Integer ppairType = null;
		if(this.itsColumnNo==12)
		{
		 // The pair-type code sits in column 11 or 10. It must be non-null for the switch below.
		 ppairType = (Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), 
					 11);
		}
		else
		{
		 ppairType = (Integer)itsTableModel.getValueAt(itsTable.getSelectedRow(), 
				 10);
		}
		boolean isVisible = false;
		// Types 0, 2 and 3 set the visibility flag passed to setNameAndStart and
		// setSequenceAndStart; types 1, 4 and 5, or any other value, leave it false.
		switch(ppairType.intValue())
		{
		case 1:isVisible = false;
			break;
		case 0:isVisible = true;
			break;
		case 4:isVisible = false;
			break;
		case 2:isVisible = true;
			break;
		case 5:isVisible = false;
			break;
		case 3:isVisible = true;
			break;
		}
		if (itsColumnNo == 12) 
		{
			if (itsTable.getRowCount() > 0)
				pairID1 = ((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(),this.SEL_PPAIR_COL_INDEX)).intValue();
		} 
		else 
		{
			if (itsTable.getRowCount() > 0)
				pairID1 = ((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(),this.SEL_PPAIR_COL_INDEX)).intValue();
		}
		// primerID1 comes from the Integer at index 10 of the selected primer row. It stays -1
		// when the primer table is empty.
		if (itsPrimerTbl.getRowCount() > 0)
			primerID1 = ((Integer) itsPrimerTableModel.getValueAt(itsPrimerTbl.getSelectedRow(), 10)).intValue();
		SelectedSeqInfo seqInfo = (SelectedSeqInfo) itsParentFrame.getSelectedSeqInfo().get(0);
		if (itsColumnNo == 12) 
		{
			rs = ManagerRegistry.getScorpionSettings().findScorpionPairs(seqInfo.getSeqNo(),pairID1, primerID1);
		} 
		else 
		{
			rs = ManagerRegistry.getScorpionSettings().findScorpions(seqInfo.getSeqNo(),pairID1, primerID1);
		}
		int pno = 1;
		int sortMode = 1;
		Vector allScorpions = new Vector();
		if (itsColumnNo == 12) 
		{
			// rows alternate: wild scorpion first, then its mutant counterpart
			int pairIndex = 0;
			OligoEntry wsrRowNo = new OligoEntry();
			OligoEntry wsrTable = new OligoEntry();
			OligoEntry wsrRating = new OligoEntry();
			OligoEntry wsrName = new OligoEntry();
			OligoEntry wsrLength = new OligoEntry();
			OligoEntry wsrTm = new OligoEntry();
			OligoEntry wsrHPDG = new OligoEntry();
			OligoEntry wsrHomoDimer = new OligoEntry();
			OligoEntry wsrHeteroDimer = new OligoEntry();
			Vector eachColumn = new Vector();
			try 
			{
				while (rs.next()) 
				{
				 	// The wild half uses the name of the main row's column-3 entry as the searched
				 	// part; the mutant half uses its sequence.
				 	searchedSeq = ((OligoEntry)itsTableModel.getValueAt(itsTable.getSelectedRow(), 3)).getName();
					if (pairIndex == 0) 
					{
							 wsrRowNo = new OligoEntry();
							 wsrTable = new OligoEntry();
							 wsrRating = new OligoEntry();
							 wsrName = new OligoEntry();
							 wsrLength = new OligoEntry();
							 wsrTm = new OligoEntry();
							 wsrHPDG = new OligoEntry();
							 wsrHomoDimer = new OligoEntry();
							 wsrHeteroDimer = new OligoEntry();
							 eachColumn = new Vector();
						
					    wsrRowNo.setSequence(String.valueOf(pno++));
						wsrRowNo.setRank(rs.getInt("CHECKED"));
						wsrRowNo.setIgnoreOrder(true);
						wsrTable.setNameAndStart("Wild Scorpions"+ "®", isVisible);
						wsrTable.setRank(rs.getInt("CHECKED"));
						wsrTable.setSortMode(sortMode);
						wsrRating.setNameAndStart(SequenceUtil.formatDouble(rs.getDouble("SCORPIONRATING")), isVisible);
						wsrRating.setRank(rs.getInt("CHECKED"));
						wsrRating.setSortMode(sortMode);
						scorpionSeq = rs.getString("SCORPIONSEQ");
					    // The scorpion sequence is assumed to begin with the searched sequence.
					    // The rest is shown in colour after it. For a 20-base searched part in a
					    // 45-base scorpion, characters 20 to 44 (25 bases) are coloured. A
					    // scorpion shorter than the searched part would throw here.
					    primerSeq = scorpionSeq.substring(searchedSeq.length(),scorpionSeq.length());
						
						// Pair type 2 colours the appended part maroon and everything else blue.
						// The single-row branch below checks type 0 instead.
						if(ppairType.intValue()==2)
						{
							wsrName.setNameAndStart("<HTML>"+searchedSeq +"<FONT Color = maroon>"+primerSeq+"</FONT></HTML>", isVisible);
						}
						else
						{
							wsrName.setNameAndStart("<HTML>"+searchedSeq +"<FONT Color = blue>"+primerSeq+"</FONT></HTML>", isVisible);
						}
					
						wsrName.setRank(rs.getInt("CHECKED"));
						wsrName.setSortMode(sortMode);
						wsrName.setIgnoreOrder(true);
						wsrLength.setNameAndStart(Integer.toString(rs.getInt("SCORPIONLENGTH")), isVisible);
						wsrLength.setRank(rs.getInt("CHECKED"));
						wsrLength.setSortMode(sortMode);
						wsrTm.setNameAndStart(SequenceUtil.formatFloat(rs.getFloat("SCORPIONTM")), isVisible);
						wsrTm.setRank(rs.getInt("CHECKED"));
						wsrTm.setSortMode(sortMode);
						wsrHPDG.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("HPDGINTR"),rs.getFloat("HPDGINTR"))),isVisible);
						wsrHPDG.setRank(rs.getInt("CHECKED"));
						wsrHPDG.setSortMode(sortMode);
						wsrHomoDimer.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("DIMERDGINTR"),rs.getFloat("DIMERDGINTR".toUpperCase()))),isVisible);
						wsrHomoDimer.setRank(rs.getInt("CHECKED"));
						wsrHomoDimer.setSortMode(sortMode);
						wsrHeteroDimer.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDG"),rs.getFloat("CROSSDIMERDG".toUpperCase()))),isVisible);
						wsrHeteroDimer.setRank(rs.getInt("CHECKED"));
						wsrHeteroDimer.setSortMode(sortMode);
						eachColumn.add(wsrRowNo);
						eachColumn.add(wsrTable);
						eachColumn.add(wsrRating);
						eachColumn.add(wsrName);
						eachColumn.add(wsrLength);
						eachColumn.add(wsrTm);
						eachColumn.add(wsrHPDG);
						eachColumn.add(wsrHomoDimer);
						eachColumn.add(wsrHeteroDimer);
						// The scorpion number at index 9 is what updateSelIndexes reads when
						// itsColumnNo is 12.
						eachColumn.add(new Integer(rs.getInt("SCORPIONNO")));
						pairIndex++;
					} 
					else 
					{
						searchedSeq = ((OligoEntry)itsTableModel.getValueAt(itsTable.getSelectedRow(), 3)).getSequence();
						
						wsrTable.setSequenceAndStart("Mutant Scorpions"+ "®", isVisible);
						wsrTable.setRank(rs.getInt("CHECKED"));
						wsrTable.setSortMode(sortMode);
						wsrRating.setSequenceAndStart(SequenceUtil.formatDouble(rs.getDouble("SCORPIONRATING")), isVisible);
						wsrRating.setRank(rs.getInt("CHECKED"));
						wsrRating.setSortMode(sortMode);
						scorpionSeq = rs.getString("SCORPIONSEQ");
					    primerSeq = scorpionSeq.substring(searchedSeq.length(),scorpionSeq.length());
						
						if(ppairType.intValue()==2)
						{
							wsrName.setSequenceAndStart("<HTML>"+searchedSeq +"<FONT Color = maroon>"+primerSeq+"</FONT></HTML>", isVisible);
						}
						else
						{
							wsrName.setSequenceAndStart("<HTML>"+searchedSeq +"<FONT Color = blue>"+primerSeq+"</FONT></HTML>", isVisible);
						}
						wsrName.setRank(rs.getInt("CHECKED"));
						wsrName.setSortMode(sortMode);
						wsrName.setIgnoreOrder(true);
						wsrLength.setSequenceAndStart(Integer.toString(rs.getInt("SCORPIONLENGTH")), isVisible);
						wsrLength.setRank(rs.getInt("CHECKED"));
						wsrLength.setSortMode(sortMode);
						wsrTm.setSequenceAndStart(SequenceUtil.formatFloat(rs.getFloat("SCORPIONTM")), isVisible);
						wsrTm.setRank(rs.getInt("CHECKED"));
						wsrTm.setSortMode(sortMode);
						wsrHPDG.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("HPDGINTR"),rs.getFloat("HPDGINTR"))),isVisible);
						wsrHPDG.setRank(rs.getInt("CHECKED"));
						wsrHPDG.setSortMode(sortMode);
						wsrHomoDimer.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("DIMERDGINTR"),rs.getFloat("DIMERDGINTR".toUpperCase()))),isVisible);
						wsrHomoDimer.setRank(rs.getInt("CHECKED"));
						wsrHomoDimer.setSortMode(sortMode);
						wsrHeteroDimer.setSequenceAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDG"),rs.getFloat("CROSSDIMERDG".toUpperCase()))),isVisible);
						wsrHeteroDimer.setRank(rs.getInt("CHECKED"));
						wsrHeteroDimer.setSortMode(sortMode);
						allScorpions.add(eachColumn);
						pairIndex = 0;
					}
				}
			} catch (SQLException e) 
			{
				e.printStackTrace();
			}
		} 
		else 
		{
			try 
			{
				while (rs.next()) 
				{
					// In single-row mode the searched part is the text of main-table column 2.
					searchedSeq = itsTableModel.getValueAt(itsTable.getSelectedRow(), 2).toString();
				
					OligoEntry scorpionRating = new OligoEntry();
					scorpionRating.setNameAndStart(SequenceUtil.formatDouble(rs.getDouble("SCORPIONRATING")), isVisible);
					scorpionRating.setRank(rs.getInt("CHECKED"));
					scorpionRating.setSortMode(sortMode);
					OligoEntry namesORsequence = new OligoEntry();
					scorpionSeq = rs.getString("SCORPIONSEQ");
				    primerSeq = scorpionSeq.substring(searchedSeq.length(),scorpionSeq.length());
					if(ppairType.intValue()==0)
					{
				
						namesORsequence.setNameAndStart("<HTML>"+searchedSeq +"<FONT Color = maroon>"+primerSeq+"</FONT></HTML>", isVisible);
					}
					else
					{
						namesORsequence.setNameAndStart("<HTML>"+searchedSeq +"<FONT Color = blue>"+primerSeq+"</FONT></HTML>", isVisible);
					
					}
				
					namesORsequence.setRank(rs.getInt("CHECKED"));
					namesORsequence.setSortMode(sortMode);
					namesORsequence.setIgnoreOrder(true);
					OligoEntry length = new OligoEntry();
					length.setNameAndStart(Integer.toString(rs.getInt("SCORPIONLENGTH")), isVisible);
					length.setRank(rs.getInt("CHECKED"));
					length.setSortMode(sortMode);
					OligoEntry wsrTm = new OligoEntry();
					wsrTm.setNameAndStart(SequenceUtil.formatFloat(rs.getFloat("SCORPIONTM")), isVisible);
					wsrTm.setRank(rs.getInt("CHECKED"));
					wsrTm.setSortMode(sortMode);
					OligoEntry hpdg = new OligoEntry();
					hpdg.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("HPDGINTR"),rs.getFloat("HPDGINTR"))),isVisible);
					hpdg.setRank(rs.getInt("CHECKED"));
					hpdg.setSortMode(sortMode);
					OligoEntry dimer = new OligoEntry();
					dimer.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("DIMERDGINTR"),rs.getFloat("DIMERDGINTR".toUpperCase()))),isVisible);
					dimer.setRank(rs.getInt("CHECKED"));
					dimer.setSortMode(sortMode);
					OligoEntry crossdimerDG = new OligoEntry();
					crossdimerDG.setNameAndStart(SequenceUtil.formatFloat(Math.min(rs.getFloat("CROSSDIMERDG"),rs.getFloat("CROSSDIMERDG".toUpperCase()))),isVisible);
					crossdimerDG.setRank(rs.getInt("CHECKED"));
					crossdimerDG.setSortMode(sortMode);
					OligoEntry rowNo = new OligoEntry();
					// Row numbers count from 1 per query, and CHECKED again becomes the rank.
					rowNo.setName(rowCount++ + "");
					rowNo.setRank(rs.getInt("CHECKED"));
					rowNo.setIgnoreOrder(true);
					Vector eachScorpionRow = new Vector();
					eachScorpionRow.add(rowNo);
					eachScorpionRow.add(scorpionRating);
					eachScorpionRow.add(namesORsequence);
					eachScorpionRow.add(length);
					eachScorpionRow.add(wsrTm);
					eachScorpionRow.add(hpdg);
					eachScorpionRow.add(dimer);
					eachScorpionRow.add(crossdimerDG);
					// The scorpion number sits at index 8 in single-row mode, matching
					// updateSelIndexes.
					eachScorpionRow.add(new Integer(rs.getInt("SCORPIONNO")));
					allScorpions.add(eachScorpionRow);
				}
			} catch (SQLException e) 
			{
				e.printStackTrace();
			}
		}	
		((PDefaultTableModel) itsScorpionTableModel).setModel(allScorpions);
		// The first scorpion is preselected so that a replace has a scorpion row to read.
		if (itsScorpionTbl.getRowCount() != 0) 
			itsScorpionTbl.setRowSelectionInterval(0, 0);
	}
	
	protected void actions(ActionEvent e) 
	{
		// The superclass handles its own commands first. Only the primer structure button's
		// command is added here, and it uses the selected primer row.
		super.actions(e);
		if (e.getActionCommand().equals("Primer Sec Struct")) 
		{
			itsParentFrame.getPrimerManager().showSecStructure(itsPrimerTbl.getSelectedRow(),itsPrimerTableModel);
		}
	}
	

	protected void replace() 
	{
		// Without a main-table selection the user is told to pick one, and nothing is replaced or
		// updated.
		if (itsTable.getSelectedRow() == -1) 
		{
			JOptionPane.showMessageDialog(this, MSGBundle	.getValue("SCORPION_SELECT_BEFORE_REPLACE"),
							AbstractOligoApplication.APP_TITLE,JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		// The chosen numbers are recorded before super.replace() runs, so the getters already hold
		// the new choice when the superclass acts on it.
		updateSelIndexes();		
		super.replace();
	}

	/**
	 * Works out the chosen numbers. The primer number is the pair number at the selected primer
	 * row's position in the ascending TreeSet list (row 2 of pairs {4, 9, 15} gives 15). The
	 * scorpion number comes from index 9 or 8 of the selected scorpion row. A main row, a primer
	 * row and a scorpion row must all be selected.
	 */
	private void updateSelIndexes() 
	{
		
		ArrayList primerPairs = new ArrayList();
		TreeSet set = (TreeSet) itsTableModel.getValueAt(itsTable.getSelectedRow(),this.PPAIRSET_COL_INDEX);
		for (Iterator it = set.iterator(); it.hasNext();)
			primerPairs.add(it.next());
		this.itsNewPrimerNum = ((Integer) primerPairs.get(itsPrimerTbl.getSelectedRow()))
		.intValue();
		if(this.itsColumnNo==12)
		{
			this.itsNewBeaconNum = ((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(), this.SEL_PPAIR_COL_INDEX)).intValue();
			this.itsNewScorpionNum = ((Integer) itsScorpionTableModel.getValueAt(itsScorpionTbl.getSelectedRow(), 9)).intValue();
		}
		else
		{
			this.itsNewBeaconNum = ((Integer) itsTableModel.getValueAt(itsTable.getSelectedRow(), this.SEL_PPAIR_COL_INDEX)).intValue();
			this.itsNewScorpionNum = ((Integer) itsScorpionTableModel.getValueAt(itsScorpionTbl.getSelectedRow(), 8)).intValue();
		}
	}

	public int getNewScorpionNum() {
		return itsNewScorpionNum;
	}

	public int getNewBeaconNum() {
		return itsNewBeaconNum;
	}

	public int getNewPrimerNum() {
		return itsNewPrimerNum;
	}
	
	/**
	 * Returns the rating of the scorpion table's row 0, not the selected row. The rating column is
	 * found by matching the header text built from the RATING bundle key, and the name part is
	 * read, which is the wild value in paired mode. Text that cannot be parsed yields whatever
	 * parseFloatOrZero returns.
	 */
	public float getRatingLvl() 
	{
		String val = MenuBundle.getValue("RATING");
		ColumnHeader cname = new ColumnHeader(val);
		String columnName = cname.toString();
		int fIndex = itsScorpionTbl.getColumn(columnName).getModelIndex();
		float ratingLvl = 0.0F;
		String valS = null;
		
		
		if(itsColumnNo==12)
		{
			valS = ((OligoEntry)itsScorpionTableModel.getValueAt(0, fIndex)).getName();
		
		}
		else
		{
			valS = ((OligoEntry)itsScorpionTableModel.getValueAt(0, fIndex)).getName();
		}
		
		ratingLvl = SequenceUtil.parseFloatOrZero(valS);
		return ratingLvl;
	}

	/**
	 * Parses the note of column 1 in the selected primer row, which showPrimers fills with the
	 * formatted pair rating. A primer row must be selected.
	 */
	public float getPrimerRating() 
	{
		int primerSelRow = itsPrimerTbl.getSelectedRow();
		float primerRating = 0.0F;
		String primerRatingS = ((OligoEntry)itsPrimerTableModel.getValueAt(primerSelRow, 1)).getNote();
		primerRating = SequenceUtil.parseFloatOrZero(primerRatingS);
		return primerRating;
	}
}
