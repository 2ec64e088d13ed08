/*
 * Shows the secondary-structure results held in a SecStructure as a Swing tabbed pane. The tabs
 * cover dimers, hairpins, an optional cross-dimer tab, runs and repeats. Up to three oligos, given
 * by the type codes in itsOligoTypeArr (0 to 5, or -1 for none), each get their own table. Slot 0
 * goes to the top of itsSplit and slot 1 to its bottom; slot 2 goes to the bottom of
 * itsNewSplitPane, which holds itsSplit on top. Each show method repeats the same steps for every
 * slot: secStructTable creates a fresh itsSecStructTbl, an add method fills a new model from one
 * of the get...Itr iterators, and the table is wrapped in a scroll pane and put into a split.
 * Apart from the dimer tab, each tab starts as an empty placeholder that setComponentAt swaps for
 * a panel from secStructPanel.
 */
package com.braderen.oligoproject.sybrgreen.gui;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.sybrgreen.data.SYBRSecStructure;
import com.braderen.common.oligo.data.Dimer;
import com.braderen.common.oligo.data.Hairpin;
import com.braderen.common.oligo.data.RepeatRun;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.oligoproject.general.data.OligoEntry;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class SYBRSecStructTabbedPane extends JTabbedPane {
	private final int DIMER_COLUMN_COUNT = 3;
	private final int RUN_COLUMN_COUNT = 4;
	/**
	 * Model column indexes. Self-dimer and hairpin tables use the first three; cross-dimer, run
	 * and repeat tables use all four.
	 */
	private final int FIRST_COLUMN = 0;
	private final int SECOND_COLUMN = 1;
	private final int THIRD_COLUMN = 2;
	private final int FOURTH_COLUMN = 3;
	/**
	 * The table currently being built. secStructTable replaces it, and each show method replaces
	 * it once per oligo slot, so it only references the last table made.
	 */
	protected JTable itsSecStructTbl;
	/**
	 * Tab indexes passed to setComponentAt. initializeComponents shifts them to match the tabs
	 * actually added, and -1 marks a tab that is absent.
	 */
	protected int DIMER_TAB = 0;
	protected int HAIRPIN_TAB = 1;
	protected int CROSSDIMER_TAB = -1;
	protected int RUNS_TAB = 2;
	protected int REPEATS_TAB = 3;
	/**
	 * Inner split holding slot 0 (top) and slot 1 (bottom); every secStructPanel call recreates
	 * it.
	 */
	protected JSplitPane itsSplit;
	protected JPanel itsNewPanel;
	/**
	 * Outer split with itsSplit on top and slot 2's table at the bottom; secStructPanel also
	 * recreates it.
	 */
	protected JSplitPane itsNewSplitPane;
	/**
	 * Three oligo type codes, labelled in the switch cases below as 0 sense, 1 antisense, 2 wild
	 * sense, 3 mutant sense, 4 wild antisense and 5 mutant antisense; -1 means no oligo.
	 */
	int[] itsOligoTypeArr;
	SecStructure itsSecStructures;
	/**
	 * Layout selector. 0 drops the dimer tab and opens on hairpins, and 4 adds a cross-dimer tab.
	 * Any other value opens on dimers with no cross-dimer tab.
	 */
	private int itsSecStructFor;
	/**
	 * Raised to 85 by the constructor when itsSecStructFor is 0.
	 */
	private int itsHairpinRowHeight = 50;

	/**
	 * Stores all three inputs before initializeComponents runs, because building the tabs and the
	 * first tables reads every one of these fields.
	 */
	public SYBRSecStructTabbedPane(SecStructure secStructures, int secStructFor, int[] oligoTypeArr) {
		itsSecStructures = secStructures;
		itsOligoTypeArr = oligoTypeArr;
		itsSecStructFor = secStructFor;
		if (itsSecStructFor == 0)
			itsHairpinRowHeight = 85;
		initializeComponents();
	}

	/**
	 * Resulting tab order: for layout 4 it is dimer 0, hairpin 1, cross-dimer 2, runs 3, repeats
	 * 4. For layout 0 it is hairpin 0, runs 1, repeats 2, with no dimer tab. Otherwise it is dimer
	 * 0, hairpin 1, runs 2, repeats 3.
	 */
	protected void initializeComponents() {

		// The indexes must be fixed before any later setComponentAt call uses them. Only the dimer
		// tab is built with its real panel here, and that call also creates the itsSplit and
		// itsNewSplitPane that showDimer fills.
		if (itsSecStructFor == 0) {
			HAIRPIN_TAB = 0;
			RUNS_TAB = 1;
			REPEATS_TAB = 2;
			DIMER_TAB = -1;
		} else
			addTab(com.braderen.oligoproject.MenuBundle.getValue("DIMER_TAB"), secStructPanel());

		// Placeholder; wildMutantHairpin swaps in the real panel at HAIRPIN_TAB.
		addTab(com.braderen.oligoproject.MenuBundle.getValue("HAIRPIN_TAB"), new JPanel());
		// The cross-dimer tab sits right after the hairpin tab, so runs and repeats each move up
		// one index.
		if (itsSecStructFor == 4) {
			addTab(com.braderen.oligoproject.MenuBundle.getValue("CROSS_DIMER_TAB"), new JPanel());
			CROSSDIMER_TAB = 2;
			RUNS_TAB = 3;
			REPEATS_TAB = 4;
		}

		// Placeholders; showRunsRepeats replaces them at RUNS_TAB or REPEATS_TAB.
		addTab(com.braderen.oligoproject.MenuBundle.getValue("RUNS_TAB"), new JPanel());
		addTab(com.braderen.oligoproject.MenuBundle.getValue("REPEATS_TAB"), new JPanel());

		// Registered only after all tabs exist, so the selection change that Swing fires when the
		// first tab is inserted does not reach it.
		addChangeListener(new SecStructTabChangeListener(this));

		// Fills the opening tab's content directly: hairpins for layout 0, dimers otherwise.
		if (itsSecStructFor == 0)
			showHairpin();
		else
			showDimer();

	}

	/**
	 * Numbers 0 and 1 are sense and antisense. 2 to 5 are wild/mutant variants, and 3 and 5 need
	 * the set to be a SYBRSecStructure or the cast throws. Any other number, including -1,
	 * returns null.
	 */
	public Iterator getDimerItr(int number) {

		Iterator structIterator = null;

		switch (number) {
		case 0: // Sense self dimer
			structIterator = itsSecStructures.getSenseDimerList().iterator();
			break;
		case 1: // AntiSense Self Dimer
			structIterator = itsSecStructures.getAntiSenseDimerList().iterator();
			break;
		case 2: // Wild Sense self dimer
			structIterator = itsSecStructures.getSenseDimerList().iterator();
			break;
		case 3: // Mutant Sense self Dimer
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantDimerList().iterator();
			break;
		case 4: // Wild AntiSense Self Dimer
			structIterator = itsSecStructures.getAntiSenseDimerList().iterator();
			break;
		case 5: // Mutant AntiSense Self dimer
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantDimerList().iterator();
			break;
		}
		return structIterator;
	}

	/**
	 * Uses the same number mapping as getDimerItr. 0 and 2 read the sense list and 1 and 4 the
	 * antisense list. 3 and 5 cast to SYBRSecStructure for the mutant list, and any other number
	 * returns null.
	 */
	public Iterator getHairPinItr(int number) {

		Iterator structIterator = null;

		switch (number) {
		case 0: // Sense hairpin
			structIterator = itsSecStructures.getSenseHairPinList().iterator();
			break;
		case 1: // Anti sense hairpin
			structIterator = itsSecStructures.getAntiSenseHairPinList().iterator();
			break;
		case 2: // Wild Sense hairpin
			structIterator = itsSecStructures.getSenseHairPinList().iterator();
			break;
		case 3: // Mutant Sense hairpin
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantHairPinList().iterator();
			break;
		case 4: // This is wild anti sense hairpin
			structIterator = itsSecStructures.getAntiSenseHairPinList().iterator();
			break;
		case 5: // This is mutant anti sense hairpin
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantHairPinList().iterator();
			break;
		}
		return structIterator;
	}

	/**
	 * Reads repeat lists with the same mapping as getHairPinItr, including the SYBRSecStructure
	 * cast for 3 and 5 and null for unknown numbers.
	 */
	public Iterator getRepeatItr(int number) {

		Iterator structIterator = null;

		switch (number) {
		case 0: // sense repeat
			structIterator = itsSecStructures.getSenseRepeatList().iterator();
			break;
		case 1: // Anti sense repeat
			structIterator = itsSecStructures.getAntiSenseRepeatList().iterator();
			break;
		case 2: // Wild Sense repeat
			structIterator = itsSecStructures.getSenseRepeatList().iterator();
			break;
		case 3: // Mutant Sense repeat
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantRepeatList().iterator();
			break;
		case 4: // This is wild anti sense repeat
			structIterator = itsSecStructures.getAntiSenseRepeatList().iterator();
			break;
		case 5: // This is mutant anti sense repeat
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantRepeatList().iterator();
			break;
		}
		return structIterator;
	}

	/**
	 * Reads run lists with the same mapping as the other iterator getters.
	 */
	public Iterator getRunItr(int number) {

		Iterator structIterator = null;

		switch (number) {
		case 0: // Sense run
			structIterator = itsSecStructures.getSenseRunList().iterator();
			break;
		case 1: // Anti sense run
			structIterator = itsSecStructures.getAntiSenseRunList().iterator();
			break;
		case 2: // Wild Sense run
			structIterator = itsSecStructures.getSenseRunList().iterator();
			break;
		case 3: // Mutant Sense run
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantRunList().iterator();
			break;
		case 4: // This is wild anti sense run
			structIterator = itsSecStructures.getAntiSenseRunList().iterator();
			break;
		case 5: // This is mutant anti sense run
			structIterator = ((SYBRSecStructure) itsSecStructures).getMutantRunList().iterator();
			break;
		}
		return structIterator;
	}

	/**
	 * Creates a fresh itsSecStructTbl, so the previously filled table stays in whichever scroll
	 * pane already wraps it. tableFor is captured by the anonymous subclass, so it must stay
	 * effectively final. A value of 3 gives row tooltips; any other value, such as 4 for runs and
	 * repeats, gives none.
	 */
	final void secStructTable(int tableFor) {

		itsSecStructTbl = new JTable() {
			@Override
			public String getToolTipText(java.awt.event.MouseEvent mousEvent) {
				String tip = null;
				java.awt.Point pt = mousEvent.getPoint();
				int rowIndex = rowAtPoint(pt);
				// The tooltip is the text of column 0 in the hovered row, which the add methods
				// fill with a row number like "2." or an empty string. It appears only when
				// itsOligoTypeArr[0] is 0 to 5, whatever slot this table belongs to. Off the rows,
				// rowAtPoint gives -1 and there is no tooltip.
				if (tableFor == 3) {
					if (rowIndex > -1) {
						switch (itsOligoTypeArr[0]) {
						case 0: // For Sense primer.
							tip = ((TableModel) dataModel).getValueAt(rowIndex, FIRST_COLUMN).toString();
							break;
						case 1: // For Antisense primer table
							tip = ((TableModel) dataModel).getValueAt(rowIndex, FIRST_COLUMN).toString();
							break;
						case 2: // For Wild Primer table
							tip = ((TableModel) dataModel).getValueAt(rowIndex, FIRST_COLUMN).toString();
							break;
						case 3: // For Mutant Primer table
							tip = ((TableModel) dataModel).getValueAt(rowIndex, FIRST_COLUMN).toString();
							break;
						case 4: // For Wild AntiSense primer table
							tip = ((TableModel) dataModel).getValueAt(rowIndex, FIRST_COLUMN).toString();
							break;
						case 5: // For Mutant antisense primer table
							tip = ((TableModel) dataModel).getValueAt(rowIndex, FIRST_COLUMN).toString();
							break;
						}
					}
				}
				return tip;
			}
		};

		itsSecStructTbl.setRowSelectionAllowed(false);
		itsSecStructTbl.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Builds one tab's panel: itsSplit, with its divider at 120 px, nested as the top of
	 * itsNewSplitPane, with its divider at 250 px. Both fields are overwritten, so tables placed
	 * afterwards land in this new panel. The inner split gets one-touch arrows only when slots 0
	 * and 1 both hold an oligo.
	 */
	private JPanel secStructPanel() {
		JPanel panel = new JPanel();
		itsSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		if (itsOligoTypeArr[0] != -1 && itsOligoTypeArr[1] != -1)
			itsSplit.setOneTouchExpandable(true);
		itsSplit.setDividerLocation(120);
		itsNewSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		itsNewSplitPane.setOneTouchExpandable(true);
		itsNewSplitPane.setDividerLocation(250);
		itsNewSplitPane.setTopComponent(itsSplit);
		panel.add(itsNewSplitPane);
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		return panel;
	}

	/**
	 * Replaces the model of itsSecStructTbl with a dimer table for one oligo, so secStructTable
	 * must run first. Self-dimer tables have three columns: number, structure and dG. Cross-dimer
	 * tables have four: number, a label pair, structure and dG. self_Dimer and the flags derived
	 * from it go to OligoEntry's ...AndStart setters for each fragment.
	 */
	final void addDimer(Iterator structIterator, int primerType, boolean isCrossDimer) {

		// Ends up true for the sense-side types 0, 2 and 3, and false for 1, 4, 5 and the default
		// case.
		boolean self_Dimer = false;
		DefaultTableModel model = new DefaultTableModel();
		model.addColumn("#");
		if (isCrossDimer) {
			model.addColumn("Type");
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue("CROSS_DIMER_COLUMN"));
			switch (primerType) {
			case 0: // For Sense primer.
				self_Dimer = true;
				break;
			case 2: // For Wild Primer table
				self_Dimer = true;
				break;
			case 3: // For Mutant Primer table
				self_Dimer = true;
				break;
			}
		} else {
			switch (primerType) {
			case 0: // For Sense primer.
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
				self_Dimer = true;
				break;
			case 1: // For Antisense primer table
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
				self_Dimer = false;
				break;
			case 2: // For Wild-Sense Self Dimer
				model.addColumn("Wild-Sense Self Dimer");
				self_Dimer = true;
				break;
			case 3: // For Mutant-Sense Primer table
				model.addColumn("Mutant-Sense Self Dimer");
				self_Dimer = true;
				break;
			case 4: // For Wild-AntiSense primer table
				model.addColumn("Wild-AntiSense Self Dimer");
				self_Dimer = false;
				break;
			case 5: // For Mutant-AntiSense primer table
				model.addColumn(
						"Mutant-AntiSense Self Dimer");
				self_Dimer = false;
				break;
			// Any other code, such as -1, names the column after the other slot's oligo instead.
			default:
				unselectedOligoHeaderForDimer(model);
			}
		}
		// Added last, so dG is column 2 in self-dimer tables and column 3 in cross-dimer tables,
		// matching the row arrays built below.
		model.addColumn(com.braderen.oligoproject.MenuBundle.getValue("DG_UNIT"));
		itsSecStructTbl.setModel(model);

		StructureRenderer renderer = new StructureRenderer();
		// Widths rely on the model just set, since getColumn reads the columns it created.
		// Structure columns get the StructureRenderer, the number column gets the width of "####"
		// in this pane's font, and the dG column gets the width of "DG(Kcal/Mol)" plus 40 px.
		if (!isCrossDimer) {
			itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(renderer);
			int intstringWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("####");
			itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(intstringWidth);
			itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);
			int stringWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("DG(Kcal/Mol)");
			itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(stringWidth + 40);
		} else {
			// In a cross-dimer table both the label column and the structure column hold
			// OligoEntry cells, so both use the renderer.
			itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setCellRenderer(renderer);
			itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(renderer);
			int intstringWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("####");
			itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(intstringWidth);
			int stringWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont())
					.stringWidth("Mutant-AntiSense Primer");
			itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(stringWidth);
			itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(445);
			stringWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("DG(Kcal/Mol)");
			itsSecStructTbl.getColumnModel().getColumn(FOURTH_COLUMN).setPreferredWidth(stringWidth + 40);
		}

		int count = 1;

		// Empty list: for -1 the entry is built but no row is added, so the table keeps only its
		// headers. Any other type gets one row showing the not-found text in the structure column.
		if (!structIterator.hasNext()) {
			OligoEntry oligoEntry = new OligoEntry();
			OligoEntry oligoThirdEntry = new OligoEntry();
			if (primerType == -1)
				oligoEntry.setSequence("Not Selected");
			else {
				oligoEntry.setSequence(com.braderen.oligoproject.MenuBundle.getValue(
						"NOT_FOUND_LBL"));
				Object[] oneRow = isCrossDimer ? new Object[] { "", oligoThirdEntry, oligoEntry, "" }
						: new Object[] { "", oligoEntry, "" };
				((DefaultTableModel) itsSecStructTbl.getModel()).addRow(oneRow);
			}
			return;
		}

		int textColor = 0;

		if (isCrossDimer || self_Dimer)
			textColor = 1;

		boolean antiSDimer = false;

		// antiSDimer is true only for type 3. For cross dimers of any other type, self_Dimer is
		// forced to true.
		if (primerType == 3)
			antiSDimer = true;
		else {
			if (isCrossDimer)
				self_Dimer = true;
		}

		// Partner name for the Wild-/Mutant- labels: "Sense" when antiSDimer is set, "AntiSense"
		// otherwise.
		String crossDimer = "";
		if (antiSDimer) {
			crossDimer = "Sense";
		} else
			crossDimer = "AntiSense";

		while (structIterator.hasNext()) {
			int Index = count++;
			OligoEntry oligoEntry = new OligoEntry();
			OligoEntry oligoThirdEntry = new OligoEntry();
			// Every element must be a Dimer. The SYBRSecStructure cast in the next condition runs
			// before isCrossDimer is tested, so any non-empty list, self or cross, needs a
			// SYBRSecStructure.
			Dimer dimerEntry = (Dimer) structIterator.next();

			// Rows whose 1-based index is past getMutantIndex() are treated as the
			// wild-vs-mutant part of a cross-dimer list. They get the "Wild-"/"Mutant-" label pair
			// instead of a primer-to-primer label. This relies on the iterator listing primer
			// dimers first.
			if (((SYBRSecStructure) itsSecStructures).getMutantIndex() < Index && isCrossDimer) {
				oligoThirdEntry.setNameAndStart(dimerEntry.getUpperFragment(), antiSDimer);
				oligoThirdEntry.setSequence(dimerEntry.getMiddleString());
				oligoThirdEntry.setNoteAndStart(dimerEntry.getLowerFragment(), antiSDimer);
				oligoEntry.setNameAndStart("Wild-" + crossDimer, antiSDimer);
				oligoEntry.setSequence(" ");
				oligoEntry.setNoteAndStart("Mutant-" + crossDimer, antiSDimer);
			} else {
				// Upper-fragment start flag: false for cross dimers, self_Dimer otherwise. Cross
				// dimers also take the middle string without a start offset.
				oligoThirdEntry.setNameAndStart(dimerEntry.getUpperFragment(), (isCrossDimer ? false : self_Dimer));
				if (isCrossDimer)
					oligoThirdEntry.setSequence(dimerEntry.getMiddleString());
				else
					oligoThirdEntry.setSequenceAndStart(dimerEntry.getMiddleString(), self_Dimer);
				// This note flag reduces to self_Dimer || (isCrossDimer && antiSDimer). For cross
				// dimers it is always true, because either the type is 3 or self_Dimer was forced
				// true. For self dimers it equals self_Dimer, so type 4 gives false.
				oligoThirdEntry.setNoteAndStart(dimerEntry.getLowerFragment(), ((self_Dimer && !isCrossDimer) || (isCrossDimer && antiSDimer) || self_Dimer));
				// When the index passes getMutWildIndex(), the label switches from the wild to
				// the mutant partner. For example, with a wild count of 3, row 4 onward is
				// labelled as pairing with the mutant.
				if (((SYBRSecStructure) itsSecStructures).getMutWildIndex() < Index) {
					// Only cross-dimer rows display oligoEntry; self-dimer rows use just
					// oligoThirdEntry. getMutWildIndex is still read through the SYBRSecStructure
					// cast for every row of any list.
					if (antiSDimer) {
						oligoEntry.setNameAndStart("AntiSense", (isCrossDimer ? false : self_Dimer));
						oligoEntry.setSequence(" ");
						oligoEntry.setNoteAndStart("Mutant-Sense", ((self_Dimer && !isCrossDimer) || (isCrossDimer && antiSDimer) || self_Dimer));
					} else {
						// In this branch antiSDimer is false, so the flag reduces to !isCrossDimer
						// && self_Dimer. That gives false for cross dimers and self_Dimer
						// otherwise, the same as the wild-label branch.
						oligoEntry.setNameAndStart("Mutant-" + "AntiSense", (self_Dimer && isCrossDimer && antiSDimer) || (!isCrossDimer && self_Dimer));
						oligoEntry.setSequence(" ");
						oligoEntry.setNoteAndStart("Sense", ((self_Dimer && !isCrossDimer) || (isCrossDimer && antiSDimer) || self_Dimer));
					}
				} else {
					if (antiSDimer) {
						oligoEntry.setNameAndStart("AntiSense", (isCrossDimer ? false : self_Dimer));
						oligoEntry.setSequence(" ");
						oligoEntry.setNoteAndStart("Wild-Sense", ((self_Dimer && !isCrossDimer) || (isCrossDimer && antiSDimer) || self_Dimer));
					} else {
						oligoEntry.setNameAndStart("Wild-" + "AntiSense", (isCrossDimer ? false : self_Dimer));
						oligoEntry.setSequence(" ");
						oligoEntry.setNoteAndStart("Sense", ((self_Dimer && !isCrossDimer) || (isCrossDimer && antiSDimer) || self_Dimer));
					}

				}

			}
			// The pattern "#0.0#" keeps at least one integer digit and one or two decimals. For
			// example, -3.456 becomes "-3.46", -3.0 becomes "-3.0" and 0.5 stays "0.5".
			DecimalFormat dfInACH = new DecimalFormat("#0.0#");
			String dG = dfInACH.format(dimerEntry.getDg());
			// A dimer at the 3' end gets the localized THREE_END_DIMER suffix after a space.
			dG = dimerEntry.is3PrimeEnd() ? dG + " " + com.braderen.oligoproject.MenuBundle.getValue("THREE_END_DIMER") : dG;
			Object icon = null;
			// Row arrays follow the column order set above: four cells for cross dimers, three
			// otherwise.
			Object[] oneRow = isCrossDimer ? new Object[] { Integer.toString(Index) + ".", oligoEntry, oligoThirdEntry, dG }
					: new Object[] { Integer.toString(Index) + ".", oligoThirdEntry, dG };

			((DefaultTableModel) itsSecStructTbl.getModel()).addRow(oneRow);
		}

		// Both branches use 50 px, so every dimer table has the same row height.
		Dimension imageDim;
		if (isCrossDimer) {
			imageDim = new Dimension(30, 50);
		} else {
			imageDim = new Dimension(30, 50);
		}
		itsSecStructTbl.setRowHeight((int) imageDim.getHeight());
	}

	/**
	 * Supplies the header when the table's own type is outside 0 to 5. It takes slot 0's type, or
	 * slot 1's when slot 0 is -1, and names the opposite strand or variant; for example, type 2
	 * (wild sense) gives "Mutant". If the chosen type is -1 or unknown, no column is added.
	 */
	private void unselectedOligoHeaderForDimer(DefaultTableModel model) {
		String header = "";
		int selectedNumber = -1;
		if (itsOligoTypeArr[0] != -1)
			selectedNumber = itsOligoTypeArr[0];
		else
			selectedNumber = itsOligoTypeArr[1];
		switch (selectedNumber) {
		case 0: // For Sense primer.
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"ANTISENSESELF_DIMER_TBLHEADER"));
			break;
		case 1: // For Antisense primer table
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"SENSESELF_DIMER_TBLHEADER"));
			break;
		case 2: // For Wild-Sense Self Dimer
			model.addColumn("Mutant");
			break;
		case 3: // For Mutant-Sense Primer table
			model.addColumn("Wild");
			break;
		case 4: // For Wild-AntiSense primer table
			model.addColumn("Mutant");
			break;
		case 5: // For Mutant-AntiSense primer table
			model.addColumn("Wild");
			break;
		}

	}

	/**
	 * Builds a three-column hairpin table (number, structure, dG) in itsSecStructTbl, so
	 * secStructTable must run first. antiSHairpin is true for the sense-side types 0, 2 and 3, and
	 * it is the start flag for all three fragments of each hairpin.
	 */
	private void addHairpin(Iterator structIterator, int primerType) {
		boolean antiSHairpin = false;
		DefaultTableModel model = new DefaultTableModel();
		model.addColumn("#");
		switch (primerType) {
		case 0: // For sense hairpin
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"SENSEHAIRPIN_COLUMN"));
			antiSHairpin = true;
			break;
		case 1: // For Antisense primer table
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"ANTI_SENSEHAIRPIN_COLUMN"));
			antiSHairpin = false;
			break;
		case 2: // For Wild Sense Hairpin
			model.addColumn("Wild- Sense Hairpin");
			antiSHairpin = true;
			break;
		case 3: // For Mutant-Sense Primer table
			model.addColumn("Mutant-Sense Hairpin");
			antiSHairpin = true;
			break;
		case 4: // For Wild-AntiSense primer table
			model.addColumn("Wild-AntiSense Hairpin");
			antiSHairpin = false;
			break;
		case 5: // For Mutant-AntiSense primer table
			model.addColumn(
					"Mutant-AntiSense Hairpin");
			antiSHairpin = false;
			break;
		// Other codes, such as -1, take their header from unselectedOligoHeaderForHairpin.
		default:
			unselectedOligoHeaderForHairpin(model);
		}

		model.addColumn(com.braderen.oligoproject.MenuBundle.getValue("DG_UNIT"));

		itsSecStructTbl.setModel(model);
		StructureRenderer renderer = new StructureRenderer();
		// Column 1 holds OligoEntry cells drawn by StructureRenderer. Widths follow the
		// dimer-table rules, except the dG width is measured with two trailing spaces.
		itsSecStructTbl.getColumnModel().getColumn(1).setCellRenderer(renderer);
		int intstringWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("####");
		itsSecStructTbl.getColumnModel().getColumn(0).setPreferredWidth(intstringWidth);
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);
		int stringWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("DG(Kcal/Mol)  ");
		itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(stringWidth + 40);

		int index = 1;

		// Empty list: handled as in addDimer, with no row for -1 and one not-found row for any
		// other type.
		if (!structIterator.hasNext()) {
			OligoEntry oligoEntry = new OligoEntry();
			if (primerType == -1)
				oligoEntry.setSequence("Not Selected");
			else {
				oligoEntry.setSequence(com.braderen.oligoproject.MenuBundle
						.getValue("NOT_FOUND_LBL"));
				Object[] oneRow = { "", oligoEntry, "" };
				((DefaultTableModel) itsSecStructTbl.getModel()).addRow(oneRow);
			}
			return;
		}
		while (structIterator.hasNext()) {
			OligoEntry oligoEntry = new OligoEntry();
			// Each element must be a Hairpin. This loop never casts to SYBRSecStructure, unlike
			// addDimer.
			Hairpin hairpin = (Hairpin) structIterator.next();
			oligoEntry.setNameAndStart(hairpin.getUpperFragment(), antiSHairpin);
			oligoEntry.setNoteAndStart(hairpin.getLowerFragment(), antiSHairpin);
			oligoEntry.setSequenceAndStart(hairpin.getMiddleString(), antiSHairpin);
			DecimalFormat dfInACH = new DecimalFormat("#0.0#");
			String dG = dfInACH.format(hairpin.getDg());
			// Uses the same "#0.0#" formatting as dimers; 3' hairpins get a fixed English suffix
			// instead of a bundle value.
			dG = hairpin.is3PrimeEnd() ? dG + " (3' Hairpin)" : dG;
			Object[] oneRow = { Integer.toString(index) + ".", oligoEntry, dG };
			((DefaultTableModel) itsSecStructTbl.getModel()).addRow(oneRow);
			index++;
		}
		// Fixed 50 px rows, the same as dimer tables.
		Dimension imageDim = new Dimension(30, 50);
		itsSecStructTbl.setRowHeight((int) imageDim.getHeight());
	}

	/**
	 * Uses the same slot choice as unselectedOligoHeaderForDimer and names the opposite hairpin
	 * header; for example, type 3 gives "Wild-Sense Hairpin". No column is added for -1 or unknown
	 * codes.
	 */
	private void unselectedOligoHeaderForHairpin(DefaultTableModel model) {
		String header = "";
		int selectedNumber = -1;
		if (itsOligoTypeArr[0] != -1)
			selectedNumber = itsOligoTypeArr[0];
		else
			selectedNumber = itsOligoTypeArr[1];

		switch (selectedNumber) {
		case 0: // For sense hairpin
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"ANTI_SENSEHAIRPIN_COLUMN"));
			break;
		case 1: // For Antisense primer table
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"SENSEHAIRPIN_COLUMN"));
			break;
		case 2: // For Wild Sense Hairpin
			model.addColumn("Mutant-Sense Hairpin");
			break;
		case 3: // For Mutant-Sense Primer table
			model.addColumn("Wild-Sense Hairpin");
			break;
		case 4: // For Wild-AntiSense primer table
			model.addColumn("Mutant-AntiSense Hairpin");
			break;
		case 5: // For Mutant-AntiSense primer table
			model.addColumn("Wild-AntiSense Hairpin");
			break;
		}
	}

	/**
	 * Builds a four-column run or repeat table. The columns are the number, the primer as HTML
	 * with the run highlighted, the 1-based start location, and the count. setRunsColumn also sets
	 * the text colour, so itsSecStructTbl must already be the table being filled.
	 */
	private void addRunRepeats(Iterator structIterator, boolean isRepeats, int primerType) {

		DefaultTableModel model = new DefaultTableModel();
		model.addColumn("#");
		setRunsColumn(model, primerType, isRepeats);

		if (isRepeats) {
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"LOCATION_COLUMN"));
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"NUMBER_OFPAIRS_COLUMN"));
		} else {
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"LOCATION_COLUMN"));
			model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
					"NUMBER_OFBASES_COLUMN"));
		}

		itsSecStructTbl.setModel(model);

		int count = 1;
		// One font tag, reused in every HTML fragment, so the sequence is drawn in
		// SequenceUtil.fontName.
		String fnt = "<FONT face = " + "\"" + SequenceUtil.fontName + "\"" + " SIZE=3>";

		// Empty list: no row for -1 and one not-found row otherwise, and black replaces the colour
		// setRunsColumn chose. Nothing returns here; the loop simply does not run, and the widths
		// below are still set.
		if (!structIterator.hasNext()) {
			String HTML = "";
			if (primerType == -1)
				HTML = "<html>" + fnt + "Not Selected" + "</html>";
			else {
				HTML = "<html>" + fnt + com.braderen.oligoproject.MenuBundle
						.getValue("NOT_FOUND_LBL") + "</html>";
				Object[] oneRow = { "", HTML, "", "" };
				((DefaultTableModel) itsSecStructTbl.getModel()).addRow(oneRow);
			}
			itsSecStructTbl.setForeground(Color.black);
		}

		while (structIterator.hasNext()) {
			String HTML = "";

			RepeatRun run = (RepeatRun) structIterator.next();
			String primer = "";
			// The primer text comes from the same strand as the list: sense for 0 and 2, mutant
			// for 3 and 5 (which needs SYBRSecStructure), and antisense for 1 and 4.
			if (primerType == 0 || primerType == 2)
				primer = itsSecStructures.getSensePrimer();
			else if (primerType == 3 || primerType == 5)
				primer = ((SYBRSecStructure) itsSecStructures).getMutantPrimer();
			else if (primerType == 1 || primerType == 4)
				primer = itsSecStructures.getAntiSensePrimer();

			// getStartPos is 1-based. Example: primer "ACGTTTTAG", start 5 and repeat "TTTT" give
			// firstBase = substring(0, 4) = "ACGT" and lastBase = substring(8) = "AG". A start
			// below 1, or a run past the primer's end, throws StringIndexOutOfBoundsException.
			String firstBase = primer.substring(0, run.getStartPos() - 1);
			String lastBase = primer.substring(run.getStartPos() + run.getRepeatSeq().length() - 1);

			// A one-row HTML table lets the run cell carry a yellow background between the two
			// unhighlighted parts.
			HTML = "<html><table border=0 cellspacing=0 cellpadding=0><tr><td>" + fnt + firstBase + "<td bgcolor= yellow >" + fnt
					+ run.getRepeatSeq() + "<td>" + fnt + lastBase + "</table></html>";

			Object[] oneRow = { Integer.toString(count) + ".", HTML, Integer.toString(run.getStartPos()), Integer.toString(run.getNoOfRepeat()) };

			((DefaultTableModel) itsSecStructTbl.getModel()).addRow(oneRow);

			count++;
		}

		// Widths are set after the rows are added, which works because the model already has all
		// four columns. Location and count are both measured from "Location  ", with the count
		// column 70 px wider.
		FontMetrics fmFont = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		int intstringWidth = fmFont.stringWidth("####");
		TableColumnModel colModel = itsSecStructTbl.getColumnModel();
		colModel.getColumn(0).setPreferredWidth(intstringWidth);
		colModel.getColumn(SECOND_COLUMN).setPreferredWidth(380);
		intstringWidth = fmFont.stringWidth("Location  ");
		colModel.getColumn(THIRD_COLUMN).setPreferredWidth(intstringWidth);
		colModel.getColumn(FOURTH_COLUMN).setPreferredWidth(intstringWidth + 70);
	}

	/**
	 * Adds the sequence column's header and sets the table's foreground: blue for the sense-side
	 * types 0, 2 and 3, and IToolkitConstants.ANTISENSE_COLOR for 1, 4 and 5. Types 0 and 1 read
	 * localized headers; the wild and mutant headers join fixed text with "Runs" or "Repeats".
	 */
	private void setRunsColumn(DefaultTableModel model, int primerType, boolean isRepeats) {
		String header = "";
		String runsHeader = "";

		runsHeader = isRepeats ? "Repeats" : "Runs";
		switch (primerType) {
		case 0: // For Sense primer table
			if (isRepeats)
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"SENSE_REPEAT_TABLE_COL"));
			else
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"SENSE_RUN_TABLE_COL"));

			itsSecStructTbl.setForeground(Color.blue);
			break;
		case 1: // For Antisense primer table
			if (isRepeats)
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"ANTISENSE_REPEAT_TABLE_COL"));
			else
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"ANTISENSE_RUN_TABLE_COL"));
			itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		case 2: // For Wild Sense Primer table
			model.addColumn("Wild-Sense " + runsHeader);
			itsSecStructTbl.setForeground(Color.blue);
			break;
		case 3: // For Mutant-Sense Primer table
			model.addColumn("Mutant-Sense " + runsHeader);
			itsSecStructTbl.setForeground(Color.blue);
			break;
		case 4: // For Wild-AntiSense primer table
			model.addColumn("Wild-AntiSense " + runsHeader);
			itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		case 5: // For Mutant-AntiSense primer table
			model.addColumn("Mutant-AntiSense " + runsHeader);
			itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		// Other codes, such as -1, defer to unselectedOligoHeader.
		default:
			unselectedOligoHeader(model, isRepeats);
		}
	}

	/**
	 * Picks slot 0's type, or slot 1's when slot 0 is -1, and uses the opposite header; for
	 * example, type 2 with runs gives "Mutant-Sense Runs". The colour follows the selected type's
	 * own strand, so type 0 adds an antisense header in blue. Nothing changes for -1 or unknown
	 * codes.
	 */
	private void unselectedOligoHeader(DefaultTableModel model, boolean isRepeats) {
		String header = "";
		int selectedNumber = -1;
		if (itsOligoTypeArr[0] != -1)
			selectedNumber = itsOligoTypeArr[0];
		else
			selectedNumber = itsOligoTypeArr[1];
		String runsHeader = isRepeats ? "Repeats" : "Runs";

		switch (selectedNumber) {
		case 0: // For Sense primer.
			if (isRepeats)
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"ANTISENSE_REPEAT_TABLE_COL"));
			else
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"ANTISENSE_RUN_TABLE_COL"));

			itsSecStructTbl.setForeground(Color.blue);
			break;
		case 1: // For Antisense primer table
			if (isRepeats)
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"SENSE_REPEAT_TABLE_COL"));
			else
				model.addColumn(com.braderen.oligoproject.MenuBundle.getValue(
						"SENSE_RUN_TABLE_COL"));
			itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		case 2: // For Wild-Sense primer table
			model.addColumn("Mutant-Sense " + runsHeader);
			itsSecStructTbl.setForeground(Color.blue);
			break;
		case 3: // For Mutant-Sense Primer table
			model.addColumn("Wild-Sense " + runsHeader);
			itsSecStructTbl.setForeground(Color.blue);
			break;
		case 4: // For Wild-AntiSense primer table
			model.addColumn("Mutant-AntiSense " + runsHeader);
			itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		case 5: // For Mutant-AntiSense primer table
			model.addColumn("Wild-AntiSense " + runsHeader);
			itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			break;
		}
	}

	/**
	 * Any exception stops the remaining slots and is printed, so construction still finishes with
	 * a partly filled dimer tab.
	 */
	private void showDimer() {
		try {
			addWildMutantDimer();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fills slots in order using whatever itsSplit and itsNewSplitPane currently reference; at
	 * construction these are the ones secStructPanel built for the dimer tab. A slot holding -1 is
	 * not placed into its split.
	 */
	private void addWildMutantDimer() {
		secStructTable(3);
		addDimer(getDimerItr(itsOligoTypeArr[0]), itsOligoTypeArr[0], false);
		JScrollPane pane = new JScrollPane(itsSecStructTbl);
		if (itsOligoTypeArr[0] != -1)
			itsSplit.setTopComponent(pane);

		secStructTable(3);
		addDimer(getDimerItr(itsOligoTypeArr[1]), itsOligoTypeArr[1], false);
		pane = new JScrollPane(itsSecStructTbl);
		if (itsOligoTypeArr[1] != -1)
			itsSplit.setBottomComponent(pane);

		secStructTable(3);
		addDimer(getDimerItr(itsOligoTypeArr[2]), itsOligoTypeArr[2], false);
		pane = new JScrollPane(itsSecStructTbl);
		if (itsOligoTypeArr[2] != -1)
			itsNewSplitPane.setBottomComponent(pane);
	}

	/**
	 * true shows repeats and false shows runs. Passing 4 to secStructTable gives these tables no
	 * tooltips, and any exception is printed, leaving later slots unfilled.
	 */
	final void showRunsRepeats(boolean runsRepeats) {
		try {
			secStructTable(4);
			wildMutantRunRepeat(runsRepeats);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The slot 0 table is filled first. setComponentAt then installs a new panel whose splits
	 * secStructPanel creates, so the placement that follows targets that new panel rather than the
	 * placeholder.
	 */
	private void wildMutantRunRepeat(boolean runsRepeats) {
		if (runsRepeats) {
			addRunRepeats(getRepeatItr(itsOligoTypeArr[0]), runsRepeats, itsOligoTypeArr[0]);
			setComponentAt(REPEATS_TAB, secStructPanel());
		} else {
			addRunRepeats(getRunItr(itsOligoTypeArr[0]), runsRepeats, itsOligoTypeArr[0]);
			setComponentAt(RUNS_TAB, secStructPanel());
		}
		if (itsOligoTypeArr[0] != -1)
			itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));

		secStructTable(4);
		if (runsRepeats)
			addRunRepeats(getRepeatItr(itsOligoTypeArr[1]), runsRepeats, itsOligoTypeArr[1]);
		else
			addRunRepeats(getRunItr(itsOligoTypeArr[1]), runsRepeats, itsOligoTypeArr[1]);

		if (itsOligoTypeArr[1] != -1)
			itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));

		secStructTable(4);
		if (runsRepeats)
			addRunRepeats(getRepeatItr(itsOligoTypeArr[2]), runsRepeats, itsOligoTypeArr[2]);
		else
			addRunRepeats(getRunItr(itsOligoTypeArr[2]), runsRepeats, itsOligoTypeArr[2]);

		// Slot 2's table is placed without the -1 check that slots 0 and 1 have.
		itsNewSplitPane.setBottomComponent(new JScrollPane(itsSecStructTbl));

	}

	/**
	 * Has no exception handling, so errors reach the caller, including the constructor when layout
	 * 0 opens on hairpins.
	 */
	final void showHairpin() {
		wildMutantHairpin();
	}

	/**
	 * Follows the same order as wildMutantRunRepeat: fill slot 0, swap a fresh panel in at
	 * HAIRPIN_TAB, then place each slot's table unless its code is -1.
	 */
	private void wildMutantHairpin() {
		secStructTable(3);
		addHairpin(getHairPinItr(itsOligoTypeArr[0]), itsOligoTypeArr[0]);
		setComponentAt(HAIRPIN_TAB, secStructPanel());
		if (itsOligoTypeArr[0] != -1)
			itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));

		secStructTable(3);
		addHairpin(getHairPinItr(itsOligoTypeArr[1]), itsOligoTypeArr[1]);
		if (itsOligoTypeArr[1] != -1)
			itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));

		secStructTable(3);
		addHairpin(getHairPinItr(itsOligoTypeArr[2]), itsOligoTypeArr[2]);
		if (itsOligoTypeArr[2] != -1)
			itsNewSplitPane.setBottomComponent(new JScrollPane(itsSecStructTbl));
	}
}
