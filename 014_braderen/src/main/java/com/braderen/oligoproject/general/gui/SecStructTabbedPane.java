/*
 * Builds a tabbed Swing view of secondary-structure results (self dimers, hairpins, cross dimers,
 * runs and repeats) for up to two oligos held in one SecStructure. The constructor's mode number
 * decides which tabs exist and rewrites the tab index fields to match. Only the first tab is
 * filled at construction; the rest start as empty panels and are filled by a change listener when
 * first selected. Each fill creates a fresh read-only table in the shared field itsSecStructTbl,
 * fills it for the first oligo (sense lists), and places it in the top of the shared split pane
 * itsSplit. It then repeats this for the second oligo (antisense lists) in the bottom half, so a
 * new split pane must exist before the tables are attached.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.RepeatRun;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class SecStructTabbedPane extends JTabbedPane
{
	/**
	 * Dimer and hairpin tables have three columns: row number, structure, and free energy; run and
	 * repeat tables add a fourth column.
	 */
	private final int DIMER_COLUMN_COUNT = 3;
	private final int RUN_COLUMN_COUNT = 4;

	/**
	 * Indexes into the table's column model; they match model order only because column reordering
	 * is disabled in secStructTable.
	 */
	private final int FIRST_COLUMN = 0;
	private final int SECOND_COLUMN = 1;
	private final int THIRD_COLUMN = 2;
	private final int FOURTH_COLUMN = 3;

	protected JTable itsSecStructTbl;

	/**
	 * Defaults fit the layout with the dimer tab first; initializeComponents renumbers them, and
	 * -1 marks a tab that is absent, so it never matches a selected index.
	 */
	protected int DIMER_TAB = 0;
	protected int HAIRPIN_TAB = 1;
	protected int CROSSDIMER_TAB = -1;
	protected int RUNS_TAB = 2;
	protected int REPEATS_TAB = 3;

	protected JSplitPane itsSplit;

	/**
	 * Two entries: [0] is the first (top) oligo, [1] the second (bottom); -1 means not selected,
	 * and 0 to 5 choose headers, colours and the conversion flag.
	 */
	int[] itsOligoTypeArr;
	SecStructure itsSecStructures;

	/**
	 * Layout mode: 0 and 5 omit the dimer tab and open on hairpins, 1 and 4 add a cross-dimer tab
	 * after hairpins, and any other value opens on dimers.
	 */
	private int itsSecStructFor;
	private int itsHairpinRowHeight = 50;

	private String itsLAMPPrimerName;

	public SecStructTabbedPane(SecStructure p_secStructure, int p_selectedTabNumber, int[] p_selectedRadioButtonList)
	{
		this.itsSecStructures = p_secStructure;
		this.itsOligoTypeArr = p_selectedRadioButtonList;
		this.itsSecStructFor = p_selectedTabNumber;

		if (this.itsSecStructFor == 0)
		{
			itsHairpinRowHeight = 85;
		}

		// This string is passed to StructureRenderer and to getColourForLAMPPrimer as the primer
		// name.
		this.itsLAMPPrimerName = p_secStructure.getAntiSensePrimer();

		initializeComponents();
	}

	protected void initializeComponents()
	{
		// Worked layouts: mode 0 or 5 gives hairpin 0, runs 1, repeats 2; mode 1 or 4 gives dimer
		// 0, hairpin 1, cross dimer 2, runs 3, repeats 4; other modes give dimer 0, hairpin 1,
		// runs 2, repeats 3.
		if (itsSecStructFor == 0)
		{
			HAIRPIN_TAB = 0;
			RUNS_TAB = 1;
			REPEATS_TAB = 2;
			DIMER_TAB = -1;
		}
		else if (itsSecStructFor == 5)
		{
			HAIRPIN_TAB = 0;
			RUNS_TAB = 1;
			REPEATS_TAB = 2;
		}
		else
		{
			// The dimer tab gets a real split panel now, because showDimer below attaches its
			// tables to the itsSplit this creates.
			this.addTab(MenuBundle.getValue("DIMER_TAB"), secStructPanel());
		}

		this.addTab(MenuBundle.getValue("HAIRPIN_TAB"), new JPanel());

		if (itsSecStructFor == 1 || itsSecStructFor == 4)
		{
			this.addTab(MenuBundle.getValue("CROSS_DIMER_TAB"), new JPanel());
			CROSSDIMER_TAB = 2;
			RUNS_TAB = 3;
			REPEATS_TAB = 4;
		}

		this.addTab(MenuBundle.getValue("RUNS_TAB"), new JPanel());
		this.addTab(MenuBundle.getValue("REPEATS_TAB"), new JPanel());

		// The listener is added after every tab exists, so adding tabs sends it no events, and the
		// first fill below does not set its flags.
		this.addChangeListener(new TabChangeListener());

		if (itsSecStructFor == 0)
		{
			showHairpin();
		}
		else if (itsSecStructFor == 5)
		{
			showHairpin();
		}
		else
			showDimer();

	}

	/**
	 * Used when a table's own oligo is unselected: it takes the type of whichever oligo is
	 * selected (first, otherwise second) and adds the counterpart's header. For example, type 0
	 * gives the anti-sense header and type 2 gives Mutant, where addHairpin's case 2 gives Wild.
	 * If neither oligo is selected, no column is added.
	 */
	private void unselectedOligoHeaderForHairpin(DefaultTableModel model)
	{
		String headerStr = "";
		int oligoType = -1;
		if (itsOligoTypeArr[0] != -1)
			oligoType = itsOligoTypeArr[0];
		else
			oligoType = itsOligoTypeArr[1];

		switch (oligoType)
		{
			case -1:
			{
				break;
			}
			case 0:
			{
				model.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
				break;
			}
			case 1:
			{
				model.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
				break;
			}
			case 2:
			{
				model.addColumn("Mutant Hairpin");

				break;
			}
			case 3:
			{
				model.addColumn("Wild Hairpin");
				break;
			}
			case 4:
			{
				model.addColumn("Mutant Hairpin");
				break;
			}
			case 5:
			{
				model.addColumn("Wild Hairpin");
				break;
			}
		}
	}

	/**
	 * Replaces every occurrence, left to right. Each search resumes after the inserted text, so a
	 * replacement that contains the search string is not matched again. Example:
	 * replaceStr("aXbX", "X", "YY") matches at 1 to give "aYYbX", then searches from 3, matches at
	 * 4, and returns "aYYbYY".
	 */
	public String replaceStr(String orgStr, String strToBeReplaced, String strToReplaceWith)
	{
		// The width replaced at each match is the length of the searched-for string, despite this
		// variable's name.
		int strToReplaceWithLen = strToBeReplaced.length();
		StringBuffer buf = new StringBuffer(orgStr);
		int matchIndex = -1;

		String sense = buf.toString();

		matchIndex = sense.indexOf(strToBeReplaced);

		while (matchIndex != -1)
		{
			buf.replace(matchIndex, matchIndex + strToReplaceWithLen, strToReplaceWith);

			sense = buf.toString();

			matchIndex = sense.indexOf(strToBeReplaced, matchIndex + strToReplaceWith.length());

		}

		return buf.toString();
	}

	/**
	 * Creates a new table and stores it in the shared field; tables made earlier stay in the
	 * scroll panes they were wrapped in, so callers must wrap the previous table before calling
	 * this again.
	 */
	void secStructTable(int p_columnCount)
	{
		final int l_columnCnt = p_columnCount;

		itsSecStructTbl = new JTable()
		{
			public boolean isCellEditable(int col, int rowCount)
			{
				return false;
			}

			// The column count is fixed here regardless of the model, so the model set later
			// should supply at least this many columns.
			public int getColumnCount()
			{
				return l_columnCnt;
			}
		};

		itsSecStructTbl.setRowSelectionAllowed(false);
		itsSecStructTbl.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Each call replaces itsSplit, so tables attached afterwards go into this new pane and not
	 * into one shown on another tab.
	 */
	private JPanel secStructPanel()
	{
		JPanel l_panel = new JPanel();

		itsSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

		// The one-touch arrows are shown only when both halves can hold a table, that is, when
		// both oligos are selected.
		if (itsOligoTypeArr[0] != -1 && itsOligoTypeArr[1] != -1)
			itsSplit.setOneTouchExpandable(true);

		itsSplit.setDividerLocation(170);
		l_panel.add(itsSplit);

		// An X-axis box layout lets the single split pane stretch to the panel's width.
		l_panel.setLayout(new BoxLayout(l_panel, BoxLayout.X_AXIS));

		return l_panel;
	}

	/**
	 * Fills the current shared table with one row per hairpin. The table must already exist
	 * through secStructTable, because the model, renderer and widths are set on itsSecStructTbl.
	 */
	private void addHairpin(Iterator p_iterator, int p_oligoName)
	{
		int rowCnt = 1;
		boolean needConv = false;
		DefaultTableModel defaultTableModel = new DefaultTableModel();

		defaultTableModel.addColumn("#");

		// Types 0, 2 and 3 set the conversion flag passed to StructureOligoData; types 1, 4 and 5
		// clear it, and any other value takes its header from the other oligo.
		switch (p_oligoName)
		{
			case 0:
			{
				defaultTableModel.addColumn(MenuBundle.getValue("LAMP_HAIRPIN_TBLHEADER"));
				needConv = true;
				break;
			}
			case 1:
			{
				defaultTableModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
				needConv = false;
				break;
			}
			case 2:
			{
				defaultTableModel.addColumn("Wild Hairpin");
				needConv = true;

				break;
			}
			case 3:
			{
				defaultTableModel.addColumn("Mutant Hairpin");
				needConv = true;
				break;
			}
			case 4:
			{
				defaultTableModel.addColumn("Wild Hairpin");
				needConv = false;

				break;
			}
			case 5:
			{
				defaultTableModel.addColumn("Mutant Hairpin");
				needConv = false;
				break;
			}
			default:
			{
				this.unselectedOligoHeaderForHairpin(defaultTableModel);
				break;

			}

		}

		defaultTableModel.addColumn(MenuBundle.getValue("DG_UNIT"));

		itsSecStructTbl.setModel(defaultTableModel);

		// The structure column draws StructureOligoData values through this renderer, not as plain
		// text.
		StructureRenderer sr = new StructureRenderer(itsLAMPPrimerName);
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(sr);

		// Width of four '#' characters in this pane's font, enough for numbers like "12.".
		int columnWidth = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont()).stringWidth("####");

		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(columnWidth);

		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);

		columnWidth = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont()).stringWidth("DG(Kcal/Mol)  ");

		itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(columnWidth + 40);

		// With no hairpins, an unselected oligo (-1) gets no row and an empty table; a selected
		// one gets a single row showing the not-found label. The early return leaves the row
		// height at the table default.
		if (!p_iterator.hasNext())
		{
			StructureOligoData structOligoData = new StructureOligoData();
			if (p_oligoName == -1)
				structOligoData.setMidVal("Not Selected");
			else
			{
				structOligoData.setMidVal(MenuBundle.getValue("NOT_FOUND_LBL"));

				Object obj[] =
				{ "", structOligoData, "" };
				((DefaultTableModel) itsSecStructTbl.getModel()).addRow(obj);

			}
			return;
		}

		while (p_iterator.hasNext())
		{
			StructureOligoData structOligoData = new StructureOligoData();
			Hairpin hairPin = (Hairpin) p_iterator.next();

			if (needConv)
			{
				structOligoData.setUpperVal(hairPin.getUpperFragment(), needConv);
				structOligoData.setMidVal(hairPin.getMiddleString(), needConv);
				structOligoData.setLowerVal(hairPin.getLowerFragment(), needConv);
			}
			else
			{
				structOligoData.setUpperVal(hairPin.getUpperFragment(), needConv);
				structOligoData.setMidVal(hairPin.getMiddleString(), needConv);
				structOligoData.setLowerVal(hairPin.getLowerFragment(), needConv);
			}

			// Two required decimals and at most two, so -3.456 becomes "-3.46" and 2.0 becomes
			// "2.0".
			String dGValueStr = new DecimalFormat("#0.0#").format(hairPin.getDg());

			if (hairPin.is3PrimeEnd())
			{
				dGValueStr = dGValueStr + " (3' Hairpin)";
			}

			Object obj[] =
			{ rowCnt + ".", structOligoData, dGValueStr };

			((DefaultTableModel) itsSecStructTbl.getModel()).addRow(obj);
			rowCnt = rowCnt + 1;
		}
		// Only the height, 75 pixels, is used; the dimer table uses 50.
		Dimension rowSize = new Dimension(25, 75);
		itsSecStructTbl.setRowHeight((int) rowSize.getHeight());
	}

	/**
	 * Fills the current shared table with one row per run or repeat, showing the whole primer with
	 * the matched stretch highlighted. setRunsColumn may set the table's foreground, so
	 * secStructTable must be called first.
	 */
	private void addRunRepeats(Iterator p_Iterator, boolean p_isRepeat, int p_oligoType)
	{
		int rowCnt = 1;

		DefaultTableModel defaultTableModel = new DefaultTableModel();

		defaultTableModel.addColumn("#");

		setRunsColumn(defaultTableModel, p_oligoType, p_isRepeat);

		if (p_isRepeat)

		{
			defaultTableModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			defaultTableModel.addColumn(MenuBundle.getValue("NUMBER_OFPAIRS_COLUMN"));
		}
		else
		{
			defaultTableModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			defaultTableModel.addColumn(MenuBundle.getValue("NUMBER_OFBASES_COLUMN"));
		}

		itsSecStructTbl.setModel(defaultTableModel);

		String fontStr = "<FONT face = " + "\"" + SequenceUtil.fontName + "\"" + " SIZE=3" + ">";

		// Same empty handling as for hairpins: an unselected oligo gets no row, a selected one
		// gets a single not-found row, and the foreground is reset to black in both cases.
		if (!p_Iterator.hasNext())
		{
			String temp = "";

			if (p_oligoType == -1)
				temp = "<html>" + fontStr + "Not Selected" + "</html>";

			else
			{
				temp = "<html>" + fontStr + MenuBundle.getValue("NOT_FOUND_LBL") + "</html>";
				Object obj[] =
				{ "", temp, "", "" };
				((DefaultTableModel) itsSecStructTbl.getModel()).addRow(obj);
			}

			itsSecStructTbl.setForeground(Color.black);
		}

		while (p_Iterator.hasNext())
		{
			String temp = "";
			String part1 = "";
			String part2 = "";

			RepeatRun repeatRun = (RepeatRun) p_Iterator.next();

			// Types 0, 2 and 3 read the sense primer and 1, 4 and 5 the antisense primer, so rows
			// for the bottom oligo can still show the sense sequence.
			if (p_oligoType == 0 || p_oligoType == 2 || p_oligoType == 3)
				temp = itsSecStructures.getSensePrimer();
			else if (p_oligoType == 1 || p_oligoType == 4 || p_oligoType == 5)
				temp = itsSecStructures.getAntiSensePrimer();

			// Start positions are 1-based. For primer "ACGTTTTGA", start 4 and repeat "TTTT",
			// part1 is substring(0, 3) = "ACG" and part2 is substring(7) = "GA".
			part1 = temp.substring(0, repeatRun.getStartPos() - 1);

			part2 = temp.substring(repeatRun.getStartPos() + repeatRun.getRepeatSeq().length() - 1);

			// A borderless three-cell HTML table shows the text before, the matched sequence on a
			// yellow background, and the text after.
			temp = "<html><table border=0 cellspacing=0 cellpadding=0><tr><td>" + fontStr + part1 + "<td bgcolor= yellow "
					+ ">" + fontStr + repeatRun.getRepeatSeq() + "<td>" + fontStr + part2 + "</table></html>";

			Object obj[] =
			{ rowCnt + ".", temp, Integer.toString(repeatRun.getStartPos()), Integer.toString(repeatRun.getNoOfRepeat()) };

			((DefaultTableModel) itsSecStructTbl.getModel()).addRow(obj);
			rowCnt = rowCnt + 1;
		}

		Toolkit tool = Toolkit.getDefaultToolkit();

		FontMetrics metrics = tool.getFontMetrics(this.getFont());

		int columnWidth = metrics.stringWidth("####");

		TableColumnModel columns = itsSecStructTbl.getColumnModel();
		columns.getColumn(FIRST_COLUMN).setPreferredWidth(columnWidth);

		columns.getColumn(SECOND_COLUMN).setPreferredWidth(380);

		columnWidth = metrics.stringWidth("Location  ");

		columns.getColumn(THIRD_COLUMN).setPreferredWidth(columnWidth);

		// The count column is 70 pixels wider than the location column, which is sized to the text
		// "Location  ".
		columns.getColumn(FOURTH_COLUMN).setPreferredWidth(columnWidth + 70);
	}

	/**
	 * Adds the sequence column header and sets the whole table's foreground by oligo type. A
	 * single colour applies to all rows because foreground is a table-wide property.
	 */
	private void setRunsColumn(DefaultTableModel defaultTableModel, int p_oligoName, boolean run_repeat)
	{
		String headerStr = "";

		if (run_repeat)
			headerStr = "Repeats";
		else
			headerStr = "Runs";

		Color foreColor = Color.black;

		switch (p_oligoName)
		{
			case 0:
			{
				if (run_repeat)
					defaultTableModel.addColumn(MenuBundle.getValue("LAMP_REPEATS_TBLHEADER"));
				else
					defaultTableModel.addColumn(MenuBundle.getValue("LAMP_RUNS_TBLHEADER"));
				// The colour depends on the primer name matching one of the localized primer
				// labels, and is black when none match.
				foreColor = getColourForLAMPPrimer(itsLAMPPrimerName);
				itsSecStructTbl.setForeground(foreColor);
				break;

			}
			case 1:
			{
				if (run_repeat)
				{
					foreColor = IToolkitConstants.ANTISENSE_COLOR;
					defaultTableModel.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
				}
				else
				{
					foreColor = IToolkitConstants.ANTISENSE_COLOR;

					defaultTableModel.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
				}
				itsSecStructTbl.setForeground(foreColor);
				break;
			}
			case 2:
			{
				foreColor = Color.blue;

				defaultTableModel.addColumn("Wild " + headerStr);
				itsSecStructTbl.setForeground(foreColor);
				break;
			}
			case 3:
			{
				foreColor = Color.blue;

				defaultTableModel.addColumn("Mutant " + headerStr);
				itsSecStructTbl.setForeground(foreColor);
				break;
			}
			case 4:
			{
				foreColor = IToolkitConstants.ANTISENSE_COLOR;

				defaultTableModel.addColumn("Wild " + headerStr);
				itsSecStructTbl.setForeground(foreColor);
				break;
			}
			case 5:
			{
				foreColor = IToolkitConstants.ANTISENSE_COLOR;

				defaultTableModel.addColumn("Mutant " + headerStr);
				itsSecStructTbl.setForeground(foreColor);
				break;
			}

			default:
			{
				unselectedOligoHeader(defaultTableModel, run_repeat);
				break;
			}
		}
	}

	/**
	 * Counterpart of unselectedOligoHeaderForHairpin for runs and repeats: the header names the
	 * other oligo's type, and the foreground follows that type. If neither oligo is selected,
	 * nothing is added.
	 */
	private void unselectedOligoHeader(DefaultTableModel defaultTableModel, boolean run_repeat)
	{
		String headerStr = "";
		int oligoType = -1;
		if (itsOligoTypeArr[0] != -1)
			oligoType = itsOligoTypeArr[0];
		else
			oligoType = itsOligoTypeArr[1];

		String tempStr = "";

		if (run_repeat)
			tempStr = "Repeats";
		else
			tempStr = "Runs";

		switch (oligoType)
		{
			case -1:
			{
				break;
			}
			case 0:
			{
				if (run_repeat)
				{

					defaultTableModel.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
				}
				else
					defaultTableModel.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));

				Color aColor = getColourForLAMPPrimer(itsLAMPPrimerName);
				itsSecStructTbl.setForeground(aColor);

				break;
			}
			case 1:
			{
				if (run_repeat)
					defaultTableModel.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
				else
				{
					defaultTableModel.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
				}

				Color aColor = IToolkitConstants.ANTISENSE_COLOR;
				itsSecStructTbl.setForeground(aColor);

				break;
			}
			case 2:
			{

				defaultTableModel.addColumn("Mutant " + tempStr);
				itsSecStructTbl.setForeground(Color.blue);

				break;
			}
			case 3:
			{

				defaultTableModel.addColumn("Wild " + tempStr);
				itsSecStructTbl.setForeground(Color.blue);

				break;
			}
			case 4:
			{

				defaultTableModel.addColumn("Mutant " + tempStr);
				Color aColor = IToolkitConstants.ANTISENSE_COLOR;
				itsSecStructTbl.setForeground(aColor);

				break;
			}
			case 5:
			{

				defaultTableModel.addColumn("Wild " + tempStr);
				Color aColor = IToolkitConstants.ANTISENSE_COLOR;
				itsSecStructTbl.setForeground(aColor);

				break;
			}

		}
	}

	/**
	 * Any exception from building the dimer tables is printed rather than thrown out of the
	 * constructor, so the pane still appears with whatever was attached.
	 */
	private void showDimer()
	{
		try
		{
			addWildMutantDimer();
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	/**
	 * The first table must be wrapped in its scroll pane before the second secStructTable call
	 * replaces the field. A table for an unselected oligo is still built but never attached, which
	 * leaves that half of the split empty.
	 */
	private void addWildMutantDimer()
	{
		secStructTable(DIMER_COLUMN_COUNT);
		Iterator iterator = itsSecStructures.getSenseDimerList().iterator();
		addDimer(iterator, itsOligoTypeArr[0], false);
		JScrollPane l_sPane = new JScrollPane(itsSecStructTbl);
		if (itsOligoTypeArr[0] != -1)
			itsSplit.setTopComponent(l_sPane);

		secStructTable(DIMER_COLUMN_COUNT);
		Iterator iterator1 = itsSecStructures.getAntiSenseDimerList().iterator();
		addDimer(iterator1, itsOligoTypeArr[1], false);
		l_sPane = new JScrollPane(itsSecStructTbl);

		if (itsOligoTypeArr[1] != -1)
			itsSplit.setBottomComponent(l_sPane);
	}

	/**
	 * The four-column table must exist before wildMutantRunRepeat, because setRunsColumn sets its
	 * foreground.
	 */
	void showRunsRepeats(boolean p_runRepeats)
	{
		try
		{
			secStructTable(RUN_COLUMN_COUNT);

			wildMutantRunRepeat(p_runRepeats);
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}

	private void wildMutantRunRepeat(boolean p_runRepeats)
	{

		if (p_runRepeats)
		{
			Iterator iterator = itsSecStructures.getSenseRepeatList().iterator();
			addRunRepeats(iterator, p_runRepeats, itsOligoTypeArr[0]);
			// The fresh split panel replaces the tab's empty placeholder after the first model is
			// built, and the top table is then attached to this new itsSplit.
			setComponentAt(REPEATS_TAB, secStructPanel());
		}
		else
		{
			Iterator iterator = itsSecStructures.getSenseRunList().iterator();
			addRunRepeats(iterator, p_runRepeats, itsOligoTypeArr[0]);
			setComponentAt(RUNS_TAB, secStructPanel());
		}

		JScrollPane l_sPane;
		if (itsOligoTypeArr[0] != -1)
		{
			l_sPane = new JScrollPane(itsSecStructTbl);
			itsSplit.setTopComponent(l_sPane);
		}
		secStructTable(RUN_COLUMN_COUNT);
		if (p_runRepeats)
		{
			Iterator iterator = itsSecStructures.getAntiSenseRepeatList().iterator();
			addRunRepeats(iterator, p_runRepeats, itsOligoTypeArr[1]);
		}
		else
		{
			Iterator iterator = itsSecStructures.getAntiSenseRunList().iterator();
			addRunRepeats(iterator, p_runRepeats, itsOligoTypeArr[1]);
		}

		if (itsOligoTypeArr[1] != -1)
		{
			l_sPane = new JScrollPane(itsSecStructTbl);
			itsSplit.setBottomComponent(l_sPane);
		}

	}

	void showHairpin()
	{
		wildMutantHairpin();
	}

	/**
	 * Same top-then-bottom sequence as the dimers, but the hairpin tab's split panel is created
	 * here, since the tab starts as an empty JPanel.
	 */
	private void wildMutantHairpin()
	{

		secStructTable(3);
		Iterator iterator = itsSecStructures.getSenseHairPinList().iterator();
		addHairpin(iterator, itsOligoTypeArr[0]);
		setComponentAt(HAIRPIN_TAB, secStructPanel());

		JScrollPane scrollPane;

		if (itsOligoTypeArr[0] != -1)
		{
			scrollPane = new JScrollPane(itsSecStructTbl);
			itsSplit.setTopComponent(scrollPane);
		}

		secStructTable(3);

		iterator = itsSecStructures.getAntiSenseHairPinList().iterator();
		addHairpin(iterator, itsOligoTypeArr[1]);

		if (itsOligoTypeArr[1] != -1)
		{
			scrollPane = new JScrollPane(itsSecStructTbl);

			itsSplit.setBottomComponent(scrollPane);
		}
	}

	/**
	 * Fills the current shared table with one row per dimer. For cross dimers the header is fixed
	 * and needConv stays false, but the upper fragment is still set with the flag true. Self-dimer
	 * types follow the hairpin pattern: 0, 2 and 3 set the flag, and any other type takes its
	 * header from the other oligo.
	 */
	void addDimer(Iterator iterator, int p_oligoType, boolean p_isCrossDimer)
	{
		int rowNum = 1;
		boolean needConv = false;
		DefaultTableModel defaultTableModel = new DefaultTableModel();

		defaultTableModel.addColumn("#");

		if (p_isCrossDimer)
			defaultTableModel.addColumn(MenuBundle.getValue("CROSS_DIMER_COLUMN"));
		else
		{
			switch (p_oligoType)
			{
				case 0:
				{
					defaultTableModel.addColumn(MenuBundle.getValue("LAMP_SELF_DIMER_TBLHEADER"));
					needConv = true;
					break;
				}
				case 1:
				{
					defaultTableModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
					needConv = false;
					break;
				}
				case 2:
				{
					defaultTableModel.addColumn("Wild Self Dimer");
					needConv = true;

					break;
				}
				case 3:
				{
					defaultTableModel.addColumn("Mutant Self Dimer");
					needConv = true;
					break;
				}
				case 4:
				{
					defaultTableModel.addColumn("Wild Self Dimer");
					needConv = false;

					break;
				}
				case 5:
				{
					defaultTableModel.addColumn("Mutant Self Dimer");
					needConv = false;
					break;
				}
				default:
				{
					this.unselectedOligoHeaderForDimer(defaultTableModel);
					break;

				}

			}
		}

		defaultTableModel.addColumn(MenuBundle.getValue("DG_UNIT"));

		itsSecStructTbl.setModel(defaultTableModel);

		StructureRenderer sr = new StructureRenderer(itsLAMPPrimerName);
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(sr);

		int columnWidth = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont()).stringWidth("####");

		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(columnWidth);

		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);

		// Measured without the two trailing spaces used in the hairpin table, so this column comes
		// out slightly narrower.
		columnWidth = Toolkit.getDefaultToolkit().getFontMetrics(this.getFont()).stringWidth("DG(Kcal/Mol)");

		itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(columnWidth + 40);

		int tempRowHeigt = 0;
		if (!iterator.hasNext())
		{
			StructureOligoData structOligoData = new StructureOligoData();
			if (p_oligoType == -1)
				structOligoData.setMidVal("Not Selected");
			else
			{
				structOligoData.setMidVal(MenuBundle.getValue("NOT_FOUND_LBL"));

				Object obj[] =
				{ "", structOligoData, "" };
				((DefaultTableModel) itsSecStructTbl.getModel()).addRow(obj);

			}
			return;
		}

		while (iterator.hasNext())

		{
			StructureOligoData structOligoData = new StructureOligoData();
			Dimer aDimer = (Dimer) iterator.next();

			if (needConv)
			{
				structOligoData.setLowerVal(aDimer.getLowerFragment(), needConv);
				structOligoData.setMidVal(aDimer.getMiddleString(), needConv);
				structOligoData.setUpperVal(aDimer.getUpperFragment(), p_isCrossDimer || needConv);
			}
			else
			{
				structOligoData.setLowerVal(aDimer.getLowerFragment(), needConv);
			}

			if (p_isCrossDimer)
				structOligoData.setMidVal(aDimer.getMiddleString());
			else
				structOligoData.setMidVal(aDimer.getMiddleString(), needConv);

			structOligoData.setUpperVal(aDimer.getUpperFragment(), p_isCrossDimer || needConv);

			String dGValueStr = new DecimalFormat("#0.0#").format(aDimer.getDg());

			// Dimers at the 3' end get a localized suffix after the energy, for example "-5.1"
			// followed by that label.
			if (aDimer.is3PrimeEnd())
			{
				dGValueStr = dGValueStr + " " + MenuBundle.getValue("THREE_END_DIMER");
			}

			Object obj[] =
			{ rowNum + ".", structOligoData, dGValueStr };

			((DefaultTableModel) itsSecStructTbl.getModel()).addRow(obj);

			rowNum = rowNum + 1;
		}
		Dimension rowSize = new Dimension(25, 50);
		itsSecStructTbl.setRowHeight((int) rowSize.getHeight());

	}

	/**
	 * Counterpart for dimers: it adds the other oligo's header, as bare "Mutant" or "Wild" for
	 * types 2 to 5, and adds nothing when neither oligo is selected.
	 */
	private void unselectedOligoHeaderForDimer(DefaultTableModel defaultTableModel)
	{
		String headerStr = "";
		int oligoType = -1;
		if (itsOligoTypeArr[0] != -1)
			oligoType = itsOligoTypeArr[0];
		else
			oligoType = itsOligoTypeArr[1];

		switch (oligoType)
		{
			case -1:
			{
				break;
			}
			case 0:
			{
				defaultTableModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
				break;
			}
			case 1:
			{
				defaultTableModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
				break;
			}
			case 2:
			{

				defaultTableModel.addColumn("Mutant");

				break;
			}
			case 3:
			{

				defaultTableModel.addColumn("Wild");
				break;
			}
			case 4:
			{

				defaultTableModel.addColumn("Mutant");

				break;
			}
			case 5:
			{

				defaultTableModel.addColumn("Wild");
				break;
			}

		}
	}

	/**
	 * Builds each tab's tables on its first selection; a set flag makes a later selection return
	 * without rebuilding.
	 */
	private class TabChangeListener implements ChangeListener
	{

		boolean aHairpinFlag = false;

		boolean aRunsFlag = false;

		boolean aRepeatsFlag = false;

		boolean aCrossDimerFlag = false;

		public void stateChanged(ChangeEvent aEvent)
		{

			if (getSelectedIndex() == HAIRPIN_TAB)
			{
				if (aHairpinFlag == true)
					return;
				showHairpin();
				aHairpinFlag = true;
			}

			if (getSelectedIndex() == CROSSDIMER_TAB)
			{
				if (aCrossDimerFlag == true)
					return;
				secStructTable(DIMER_COLUMN_COUNT);

				Iterator iterator = itsSecStructures.getCrossDimerList().iterator();
				// Cross dimers are read from one list and shown without a split, using the first
				// oligo's type only to tell not-found from not-selected.
				addDimer(iterator, itsOligoTypeArr[0], true);
				JScrollPane scrollPane = new JScrollPane(itsSecStructTbl);

				// JPanel.add returns the component it was given, so the tab component here is the
				// scroll pane itself.
				setComponentAt(CROSSDIMER_TAB, new JPanel().add(scrollPane));

				// This flag stays false, so the cross-dimer table is rebuilt every time that tab
				// is selected.
				aCrossDimerFlag = false;
			}

			if (getSelectedIndex() == RUNS_TAB)
			{
				if (aRunsFlag == true)
					return;
				showRunsRepeats(false);
				aRunsFlag = true;

			}

			if (getSelectedIndex() == REPEATS_TAB)
			{
				if (aRepeatsFlag == true)
					return;
				showRunsRepeats(true);
				aRepeatsFlag = true;
			}
		}

	}

	/**
	 * Matches the name against localized primer labels: the F2 and B2 labels, the F1C and B1C
	 * labels, and the four loop keys each map to a colour group. Any other name gives black; the
	 * name must be non-null because equals is called on it.
	 */
	public Color getColourForLAMPPrimer(String l_oligoName)
	{
		Color color = Color.black;

		if (l_oligoName.equals(MenuBundle.getValue("F2_LABEL")) || l_oligoName.equals(MenuBundle.getValue("B2_LABEL")))
			color = GUIConstants.F2B2_PRIMER_COLOR;

		else if (l_oligoName.equals(MenuBundle.getValue("F1C_LABEL")) || l_oligoName.equals(MenuBundle.getValue("B1C_LABEL")))
			color = GUIConstants.F1CB1C_PRIMER_COLOR;

		else if (l_oligoName.equals(MenuBundle.getValue("LOOPF_LABEL"))
				|| l_oligoName.equals(MenuBundle.getValue("LOOPB_LABEL")) || l_oligoName.equals(MenuBundle.getValue("LOOPF"))
				|| l_oligoName.equals(MenuBundle.getValue("LOOPB")))
			color = GUIConstants.FBLOOP_PRIMER_COLOR;

		return color;
	}

}
