/*
 * Shows secondary-structure results from a SecStructData as tabs of dimer, hairpin, run and repeat
 * tables, each tab holding a vertical split with one table per oligo. The constructors set the
 * mode fields, then initializeComponents adds the tabs, registers a TabChangeListener and fills
 * the hairpin tab (mode 0) or the dimer tab, while the other tabs start as empty panels. Each
 * table is built in the shared itsSecStructTbl and itsSplit fields, so a table must be created,
 * filled and wrapped in a scroll pane before the next secStructTable or secStructPanel call
 * replaces them. Upper halves use itsOligoTypeArr[0], and lower halves use itsOligoTypeArr[1] and
 * always read the antisense lists.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.utility.FontConfig;
import com.braderen.common.oligo.data.DimerEntry;
import com.braderen.common.oligo.data.HairpinEntry;
import com.braderen.common.oligo.data.RunRepeatEntry;
import com.braderen.common.oligo.data.SecStructData;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.data.StructureCell;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Tab indices are plain fields rather than fixed constants because initializeComponents rewrites
 * them to match the tabs it actually adds.
 */
public class SecStructTabbedPaneWithTagDlg extends JTabbedPane {
    //================================================================================
    //PRIVATE CONSTANTS
    //================================================================================
    private final int DIMER_COLUMN_COUNT = 3; // number of columns in dimer and hairpin tables

    private final int RUN_COLUMN_COUNT = 4; // number of columns in Runs and Repeats

    /**
     * Column indices into the table's column model: FIRST_COLUMN holds the row number,
     * SECOND_COLUMN the structure or highlighted sequence, and the rest delta G, or location and
     * count.
     */
    private final int FIRST_COLUMN = 0;

    private final int SECOND_COLUMN = 1;

    private final int THIRD_COLUMN = 2;

    private final int FOURTH_COLUMN = 3;

    //================================================================================
    // PROTECTED CONSTANTS
    //================================================================================    
    protected int DIMER_TAB = 0; //identifier for Dimer tab. Value equals -1 if there is no dimer tab.

    protected int HAIRPIN_TAB = 1; //identifier for Hairpin tab

    protected int CROSSDIMER_TAB = -1; //identifier for Cross Dimer Tab. Value equals -1 if there is no cross dimer tab.

    protected int RUNS_TAB = 2; //identifier for Runs Tab

    protected int REPEATS_TAB = 3; //identifier for Repeats Tab

    //================================================================================
    // PROTECTED VARIABLES
    //================================================================================
    protected JSplitPane itsSplit;

    /**
     * The methods below treat values 0, 2 and 3 as sense types and 1, 4 and 5 as antisense types.
     */
    int[] itsOligoTypeArr; //oligo types shown in the upper (index 0) and lower (index 1) table; -1 if not selected

    SecStructData itsSecStructures; //data structures

    /**
     * The table currently being built. Each secStructTable call replaces it, and the add methods
     * configure whichever instance is current at the time of the call.
     */
    protected JTable itsSecStructTbl;

    //================================================================================
    // PRIVATE VARIABLES
    //================================================================================

    //kind of secondary structure shown. 0 -> single oligo, without dimer tab
    private int itsSecStructFor;

    /**
     * The constructors raise it to 85 in mode 0.
     */
    private int itsHairpinRowHeight = 50;

    /**
     * Text that is searched for and highlighted in dimer and hairpin rows when isDimerHairPin is
     * set. addDimer replaces null with an empty string before using it.
     */
    protected String itsBeadTag;

    /**
     * When true, only the dimer and hairpin tabs are added, and their rows are rebuilt as HTML
     * around itsBeadTag.
     */
    private boolean isDimerHairPin;

    //================================================================================
    // CONSTRUCTOR
    //================================================================================
    public SecStructTabbedPaneWithTagDlg(SecStructData pSecStructures, int itsSecStructFor, int[] itsOligoTypeArr) {
        // All fields must be assigned before initializeComponents, which reads them. This
        // constructor leaves itsBeadTag null and bead-tag mode off.
        this.itsSecStructures = pSecStructures;
        this.itsOligoTypeArr = itsOligoTypeArr;
        this.itsSecStructFor = itsSecStructFor;
        isDimerHairPin = false;
        if (this.itsSecStructFor == 0) {
            itsHairpinRowHeight = 85;
        }
        initializeComponents();
    }

    /**
     * Works like the first constructor but turns on bead-tag rendering. itsBeadTag is stored
     * before initializeComponents, so the first tab fill can already use it.
     */
    public SecStructTabbedPaneWithTagDlg(SecStructData pSecStructures, int itsSecStructFor, int[] itsOligoTypeArr, boolean isDimerHairPin,
            String itsBeadTag) {
        this.itsSecStructures = pSecStructures;
        this.itsOligoTypeArr = itsOligoTypeArr;
        this.itsSecStructFor = itsSecStructFor;
        this.isDimerHairPin = isDimerHairPin;
        if (this.itsSecStructFor == 0) {
            itsHairpinRowHeight = 85;
        }
        this.itsBeadTag = itsBeadTag;
        initializeComponents();
    }

    //================================================================================
    // PROTECTED METHODS
    //================================================================================

    /**
     * initialize components
     */
    protected void initializeComponents() {
        // Mode 0 has no dimer tab, so the remaining tab indices shift down by one and DIMER_TAB
        // becomes -1.
        if (itsSecStructFor == 0) { //if oligo secondary structure information
            HAIRPIN_TAB = 0;
            RUNS_TAB = 1;
            REPEATS_TAB = 2;
            DIMER_TAB = -1;
        } else {
            // The dimer tab gets its split panel here because showDimer later fills itsSplit
            // directly and does not create a panel of its own.
            addTab(MenuBundle.getValue("DIMER_TAB"), secStructPanel());
        }
        // The hairpin, runs and repeats tabs start as empty placeholders. showHairpin and
        // showRunsRepeats later swap in real panels with setComponentAt.
        addTab(MenuBundle.getValue("HAIRPIN_TAB"), new JPanel());
        // In bead-tag mode only the dimer tab (when present) and the hairpin tab exist.
        if (!isDimerHairPin) {
            addTab(MenuBundle.getValue("RUNS_TAB"), new JPanel());
            addTab(MenuBundle.getValue("REPEATS_TAB"), new JPanel());
            // Modes 1 and 4 append a cross-dimer placeholder tab and reassign the index fields.
            if (itsSecStructFor == 1 || itsSecStructFor == 4) {
                addTab(MenuBundle.getValue("CROSS_DIMER_TAB"), new JPanel());
                CROSSDIMER_TAB = 2;
                RUNS_TAB = 3;
                REPEATS_TAB = 4;
            }
        }
        addChangeListener(new TabChangeListener(this));
        // Mode 0 opens on hairpins because it has no dimer tab. Every other mode fills the dimer
        // tab first.
        if (itsSecStructFor == 0) { //for oligo secondary structure only
            showHairpin();
        } else {
            showDimer();
        }
    } // End of initializecomponents()

    /**
     * construct secondary structure table
     * 
     * @param totalcolumnCount
     *            number of table columns
     */
    final void secStructTable(final int totalcolumnCount) {
        // A fresh table is made on each call, so the upper and lower halves of a split never share
        // a model or column settings. Cells are read-only and rows cannot be selected.
        itsSecStructTbl = new JTable() {
            public boolean isCellEditable(int aRowIndex, int aColumnIndex) {
                return false;
            }
        }; // end of table
        itsSecStructTbl.setRowSelectionAllowed(false);
        // Column order is fixed because the add methods address columns by their index.
        itsSecStructTbl.getTableHeader().setReorderingAllowed(false);
    } // end of secstucttable

    /**
     * Creates a new vertical split and stores it in itsSplit, replacing the previous one. Callers
     * must set its top and bottom components after this call, not before.
     */
    private JPanel secStructPanel() {
        JPanel secStructTabPnl = new JPanel();
        itsSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        // One-touch arrows are shown only when both oligos are selected, because with one oligo
        // selected only one half of the split receives a component.
        if (itsOligoTypeArr[0] != -1
            && itsOligoTypeArr[1] != -1) {
            itsSplit.setOneTouchExpandable(true);
        }
        itsSplit.setDividerLocation(170);
        secStructTabPnl.add(itsSplit);
        secStructTabPnl.setLayout(new BoxLayout(secStructTabPnl, BoxLayout.X_AXIS));
        return secStructTabPnl;
    }

    /**
     * Adds dimer structures to the secondary structure table
     * 
     * @param pIter
     *            Iterator containing dimer structures
     */
    final void addDimer(Iterator pIter, int oligoType, boolean isCrossDimer) {
        // isSense selects the sense or antisense flag passed to StructureCell. Types 0, 2 and 3
        // set it, and types 1, 4 and 5 clear it.
        boolean isSense = false;
        DefaultTableModel tableModel = new DefaultTableModel();
        tableModel.addColumn("#");
        // Cross dimers use one fixed header whatever the oligo type, and isSense stays false for
        // them.
        if (isCrossDimer) {
            tableModel.addColumn(MenuBundle.getValue("CROSS_DIMER_COLUMN"));
        } else {
            switch (oligoType) {
            case 0:
                tableModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
                isSense = true;
                break;
            case 1:
                tableModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
                isSense = false;
                break;
            case 2:
                tableModel.addColumn("Wild Self Dimer");
                isSense = true;
                break;
            case 3:
                tableModel.addColumn("Mutant Self Dimer");
                isSense = true;
                break;
            case 4:
                tableModel.addColumn("Anti-sense Wild Self Dimer");
                isSense = false;
                break;
            case 5:
                tableModel.addColumn("Anti-sense Mutant Self Dimer");
                isSense = false;
                break;
            default:
                // Any other type, such as -1 for an unselected oligo, gets a header derived from
                // the other oligo's type.
                unselectedOligoHeaderForDimer(tableModel);
            }
        }
        tableModel.addColumn(MenuBundle.getValue("DG_UNIT"));
        // The model is installed before renderers and widths are set, because setModel rebuilds
        // the column model and would discard those settings.
        itsSecStructTbl.setModel(tableModel);
        // Set the renderer for the second column
        StructureRenderer mult = new StructureRenderer();
        // StructureRenderer draws the multi-row StructureCell objects placed in column 1.
        itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(mult);
        // Set preferred column width
        int charWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("#");
        // The row-number column is only as wide as "#" in this pane's font.
        itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(charWidth);

        String os = System.getProperty("os.name");
        String osVersion=System.getProperty("os.version");
        // On Mac OS, when the version string contains 10.5 or 10.6, the structure column gets 600
        // pixels. Everywhere else it gets 520.
        if (os.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 && ((osVersion.indexOf("10.5") > -1)||(osVersion.indexOf("10.6") > -1))) {
        	itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(600);
        } else {
        	itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(520);
        }

        // The delta G column is as wide as the unit text "(Kcal/Mol)".
        int charWidth1 = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("(Kcal/Mol)");
        itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(charWidth1);
        // For empty input, a selected oligo gets one row with a not-found message and a blank
        // number and delta G. An unselected oligo (-1) gets no row, so its table stays empty.
        if (!pIter.hasNext()) {
            StructureCell cell = new StructureCell();
            if (oligoType == -1) {
                cell.setMiddleText("Not Selected");
            } else {
                cell.setMiddleText(MenuBundle.getValue("NOT_FOUND_LBL"));
                Object[] myNewRow = new Object[] { "", cell, "" };
                ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(myNewRow); //Add a new row
                // to the table
            }
            // Returning here also skips the row-height setting at the end, so an empty table keeps
            // the JTable default row height.
            return;
        }
        DimerEntry dimerEntry = null;
        int tableRowValue = 1;
        int higherDgIndex = 1;
        if (isCrossDimer || isSense) {
            higherDgIndex = 0;
        }
        
        // Rows are numbered from 1 in iterator order, and nothing is sorted here.
        while (pIter.hasNext()) { // add all dimers
            StructureCell cell = new StructureCell();
            dimerEntry = (DimerEntry) pIter.next();
            // Bead-tag path. The upper row is reversed, cut after the last occurrence of the tag,
            // and rebuilt as HTML, with the leading characters turned into &nbsp; so the columns
            // stay aligned.
            if (isDimerHairPin) {
                // only when it is second strand hairpin from dimer in two region
                // design

                // replace the first 5 spaces of upper row SS dimer with colored bead
                // tag
                int f = 0;

                // A null tag is treated as empty. indexOf then matches at 0, so the whole upper
                // row is kept as firstString.
                if (itsBeadTag == null) {
                    itsBeadTag = new String("");
                }
                StringBuffer tempStringBuffer = new StringBuffer(dimerEntry.getUpperRow());
                tempStringBuffer = tempStringBuffer.reverse();
                // Example with tag "AC" and upper row "  3' GGCA": the reversed row is "ACGG '3
                // ", the tag is found at 0, and the substring from 2, reversed back, gives
                // firstString "  3' GG".
                String tempString = tempStringBuffer.substring(f + tempStringBuffer.indexOf(itsBeadTag) + itsBeadTag.length(),
                        tempStringBuffer.length());
                StringBuffer sb = new StringBuffer(tempString);
                String firstString = " ";
                // "'5 " plus the tag, reversed further down, becomes the tag written backwards
                // followed by " 5'". For example, "AC" gives "CA 5'", shown in italic black after
                // firstString.
                tempStringBuffer = new StringBuffer("'5" + " " + itsBeadTag);
                firstString = sb.reverse().toString();
                Color beadColor = new Color(50, 250, 1);
                String myFinalFirstString = "";
                
                // With an empty tag, only the bead-colored firstString is emitted.
                if (itsBeadTag.length() > 0) {
                    myFinalFirstString = "<HTML><FONT Color = " + beadColor + " >" + firstString + "</FONT>"
                                            + "<FONT Color = black <I>" + tempStringBuffer.reverse().toString() + "</I></FONT></HTML>";
                } else {
                    myFinalFirstString = "<HTML><FONT Color = " + beadColor + " >" + firstString + "</FONT></HTML>";
                }
                //reform the first string to my final first string for upper row SS dimer
                String mySb = myFinalFirstString.substring(myFinalFirstString.indexOf("] >") + 3, myFinalFirstString.indexOf("3'"));

                // One &nbsp; is produced for each character between the end of the opening font
                // tag (the "] >" that follows the concatenated Color text) and the first 3' in the
                // markup. With firstString "  3' GG" that makes 2.
                StringBuffer myStb = new StringBuffer();
                for (int i = 0; i < mySb.length(); i++) {
                    myStb.append("&nbsp;");
                }
                StringBuffer mySbNew = new StringBuffer(myFinalFirstString);
                // The padding goes right after that opening tag, in front of the characters it was
                // counted from, because HTML rendering collapses plain spaces and would break the
                // column alignment.
                int myMyIndex = myFinalFirstString.indexOf("] >") + 3;
                mySbNew.insert(myMyIndex, myStb.toString());

                cell.setUpperRow(mySbNew.toString(), isSense);

                myFinalFirstString = "";

                // The lower and middle rows are only rewritten for self dimers. For cross dimers
                // in bead-tag mode, those rows of the cell are left unset.
                if (!isCrossDimer) {
                    f = 0;
                    // tagIdx is the position of the first '5' in the lower row and anchors the
                    // split. The first part covers "5' " plus the tag, which is the tag length
                    // plus 3 characters.
                    int tagIdx = dimerEntry.getLowerRow().indexOf('5');
                    tempStringBuffer = new StringBuffer();
                    // tagIdx - 1 spaces are prepended, and none when tagIdx is 0 or 1.
                    for (int i = 1; i < tagIdx; i++) {
                        tempStringBuffer = tempStringBuffer.append(' ');
                    }
                    // Example with tag "AC" and lower row "5' ACGGTT": tagIdx is 0, firstString is
                    // "5' AC" and secondString is "GGTT". When tagIdx is above 0, the slice starts
                    // one character before the '5'.
                    if (tagIdx == 0) {
                        firstString = tempStringBuffer + dimerEntry.getLowerRow().substring(f + tagIdx, f + itsBeadTag.length() + 3 + tagIdx);
                    } else {
                        firstString = tempStringBuffer + dimerEntry.getLowerRow().substring(f + tagIdx - 1, f + itsBeadTag.length() + 3 + tagIdx);
                    }
                    String secondString = dimerEntry.getLowerRow().substring(f + itsBeadTag.length() + 3 + tagIdx, dimerEntry.getLowerRow().length());

                    myFinalFirstString = "";
                    // The tag part is written in italic black, and the remainder after it uses the
                    // bead color.
                    if (itsBeadTag.length() > 0) {
                        myFinalFirstString = "<HTML><FONT Color = black <I>" + firstString + "</I></FONT>" + "<FONT Color = " + beadColor
                        + " >" + secondString + "</FONT></HTML>";
                    } else {
                        myFinalFirstString = "<HTML><FONT Color = black <I>" + firstString + "</I></FONT>" + "<FONT Color = " + beadColor
                        + " >" + secondString + "</FONT></HTML>";
                    }

                    //reform the first string to my final first string for lower row SS dimer
                    mySb = myFinalFirstString.substring(myFinalFirstString.indexOf("I>") + 2, myFinalFirstString.indexOf("5"));
                    // The padding counts the characters from just after the first "I>" up to the
                    // first '5' in the markup, and it is inserted one character past the end of
                    // that "I>".
                    myStb = new StringBuffer();
                    int i = 0;
                    for (i = 0; i < mySb.length(); i++) {
                        myStb.append("&nbsp;");
                    }
                    mySbNew = new StringBuffer(myFinalFirstString);
                    mySbNew.insert(myFinalFirstString.indexOf("I>") + 3, myStb.toString());

                    cell.setLowerRow(mySbNew.toString(), isSense);

                    if (isCrossDimer) {
                        cell.setMiddleText(dimerEntry.getMiddleRow());
                    } else {
                        // Self dimers get their middle row with the sense or antisense flag.
                        cell.setMiddleRow(dimerEntry.getMiddleRow(), isSense);
                    }
                }
            } else {
                // Without a bead tag the rows are passed through as given. Cross dimers pass false
                // as the sense flag for the upper row and true for the lower row. Self dimers use
                // isSense for all three rows.
                if (isCrossDimer) {
                    // upper row
                    cell.setUpperRow(dimerEntry.getUpperRow(), false);
                } else {
                    cell.setUpperRow(dimerEntry.getUpperRow(), (isSense));
                }
                cell.setMiddleRow(dimerEntry.getMiddleRow(), (isSense));
                // lower row
                if (isCrossDimer) {
                    cell.setLowerRow(dimerEntry.getLowerRow(), true);
                } else {
                    cell.setLowerRow(dimerEntry.getLowerRow(), (isSense));
                }
            }
            // Create Dg cell
            DecimalFormat numFormat = new DecimalFormat("#0.0#");
            // The pattern "#0.0#" keeps one or two decimals: -3.456 becomes "-3.46" and -2 becomes
            // "-2.0".
            String dgValue = numFormat.format(dimerEntry.getDeltaG());
            // Dimers at the 3' end get a localized marker after the value.
            if (dimerEntry.isThreePrimeEnd()) {
                dgValue = dgValue + " " + MenuBundle.getValue("THREE_END_DIMER");
            }
            // The row number is written as "1.", "2.", and so on.
            Object[] myNewRow = new Object[] { tableRowValue + ".", cell, dgValue };
            ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(myNewRow); //Add a new row to
            // the table
            tableRowValue++;
        } // end of while
        // Only the height of the Dimension is used, so every dimer row is 50 pixels tall.
        Dimension rowSize = new Dimension(25, 50);
        itsSecStructTbl.setRowHeight((int) rowSize.getHeight());

    } // end of dimersrenderer()
    
    /* header for the unselected oligo, taken from the type of the other oligo */
    private void unselectedOligoHeaderForDimer(DefaultTableModel tableModel) {
        // Uses the upper oligo's type if it is set, otherwise the lower one's, and adds the header
        // of the opposite strand or variant. Types 0 and 1 swap sense and antisense, 2 and 4 give
        // "Mutant", and 3 and 5 give "Wild".
        int oligoType;
        String oligoDesc = "";
        int COLUMN = -1;

        // If both types are -1, no column is added here, so the table gets only the number and
        // delta G columns.
        if (itsOligoTypeArr[0] != -1) {
            oligoType = itsOligoTypeArr[0];
        } else {
            oligoType = itsOligoTypeArr[1];
        }
        switch (oligoType) {
        case 0:
            tableModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
            break;
        case 1:
            tableModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
            break;
        case 2:
            tableModel.addColumn("Mutant");
            break;
        case 3:
            tableModel.addColumn("Wild");
            break;
        case 4:
            tableModel.addColumn("Mutant");
            break;
        case 5:
            tableModel.addColumn("Wild");
            break;
        default:
            break;
        }
    } // end of unselectedoligoheader()
    
    /**
     * Add hairpin structures to a particular Hairpin Table
     * 
     * @param pIter
     *            Iterator containing hairpin structures
     */
    private void addHairpin(Iterator pIter, int oligoType) {
        // Builds the table like addDimer but with hairpin headers, a number column as wide as
        // "####", a 445-pixel structure column and 75-pixel rows.
        boolean isSense = false;
        DefaultTableModel tableModel = new DefaultTableModel();
        tableModel.addColumn("#");
        // Types 0, 2 and 3 set isSense, and types 1, 4 and 5 clear it. Types 2 and 4 share the
        // "Wild Hairpin" header, and 3 and 5 share "Mutant Hairpin".
        switch (oligoType) {
        case 0:
            tableModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
            isSense = true;
            break;
        case 1:
            tableModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
            isSense = false;
            break;
        case 2:
            tableModel.addColumn("Wild Hairpin");
            isSense = true;
            break;
        case 3:
            tableModel.addColumn("Mutant Hairpin");
            isSense = true;
            break;
        case 4:
            tableModel.addColumn("Wild Hairpin");
            isSense = false;
            break;
        case 5:
            tableModel.addColumn("Mutant Hairpin");
            isSense = false;
            break;
        default:
            unselectedOligoHeaderForHairpin(tableModel);
        }
        tableModel.addColumn(MenuBundle.getValue("DG_UNIT"));
        itsSecStructTbl.setModel(tableModel);
        // Set the renderer for the second column
        StructureRenderer multi = new StructureRenderer();
        itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(multi);
        // Set the width of first column
        int charWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("####");
        itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(charWidth);
        itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);
        // Modify Hariping Table
        if (!pIter.hasNext()) {
            StructureCell cell = new StructureCell();
            if (oligoType == -1) {
                cell.setMiddleText("Not Selected");
            } else {
                cell.setMiddleText(MenuBundle.getValue("NOT_FOUND_LBL"));
                Object[] myNewRow = new Object[] { "", cell, "" };
                ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(myNewRow); //Add a new row
                // to the table
            }
            // Returning here skips the 75-pixel row height set at the end.
            return;
        }
        int tableRowValue = 1;
        while (pIter.hasNext()) {
            StructureCell cell = new StructureCell();
            HairpinEntry hairpinEntry = (HairpinEntry) pIter.next();
            Color beadColor = new Color(50, 250, 1);
            if (isDimerHairPin) {

                int j = 0;
                StringBuffer sb1 = null;
                sb1 = new StringBuffer(hairpinEntry.getLowerRow());
                // A row long enough to hold the tag plus four characters is handled as follows.
                // Its last two characters are dropped, the tag part is italic black, everything
                // before the tag is bead-colored, and a literal " 5'" in the antisense color ends
                // the row.
                if (sb1.length() >= itsBeadTag.length() + 4) {
                    // reverse() works in place, so sb1 stays reversed for the substring on the
                    // next lines.
                    String tempString = sb1.reverse().substring(j + 2, j + itsBeadTag.length() + 3);
                    StringBuffer tempStringBuffer=new StringBuffer(tempString);
                    // first remove the space(" ")after the tag and then divide
                    // sb1 at tag
                    String tempString2 = sb1.substring(j + itsBeadTag.length() + 3, hairpinEntry.getLowerRow().length());
                    // Example with tag "AC" and lower row "GGTTAC 5'": the reversed row is "'5
                    // CATTGG". Slice 2 to 5 is " CA", shown as "AC ", and the slice from 5 is
                    // "TTGG", shown as "GGTT".
                    StringBuffer sb2=new StringBuffer(tempString2);
                    String finalString1 = " ";
                    finalString1 = "<HTML><FONT Color = " + beadColor + " >" + sb2.reverse().toString() + "</FONT>"
                        + "<FONT Color = black <I>" + tempStringBuffer.reverse().toString() + "</I></FONT>" + "<FONT Color = "
                        + IToolkitConstants.ANTISENSE_COLOR + " >" + (" 5'") + "</FONT></HTML>";
                    cell.setLowerRow(finalString1, isSense);
                    cell.setMiddleRow(hairpinEntry.getMiddleRow(), isSense);
                    
                    cell.setUpperRow(hairpinEntry.getUpperRow(), isSense);
                } else {
                    // For a shorter row, the reversed row without its first two and last
                    // characters forms the tail. The last reversed character, which is the row's
                    // first character, is kept apart in tempString2.
                    String tempString = sb1.reverse().substring(j + 2, sb1.length() - 1);
                    StringBuffer tempStringBuffer=new StringBuffer(tempString);
                    
                    String tempString2 = sb1.substring(sb1.length() - 1, hairpinEntry.getLowerRow().length());
                    StringBuffer sb2=new StringBuffer(tempString2);
                    String finalString1 = " ";
                    
                    // If the tail fits within the tag length, the whole row is italic black
                    // followed by a bead-colored " 5'". Otherwise the last (tag length + 1) tail
                    // characters become green italic, the part before them plain black, and j is
                    // set to 1.
                    if (tempString.length() <= itsBeadTag.length()) { // only last (n) nucleotides included
                        finalString1 = "<HTML><FONT Color = black <I>" + sb2.reverse().toString() + tempStringBuffer.reverse().toString()
                            + "</I></FONT>" + "<FONT Color = " + beadColor + " >" + (" 5'") + "</FONT></HTML>";
                    } else {
                        // if more than one nucleotides present between terminus
                        // and TAG
                        j++;
                        finalString1 = "<HTML><FONT Color = black >" + sb2.reverse().toString() + tempStringBuffer.reverse().substring(0,tempStringBuffer.length() -itsBeadTag.length() -1 )
                            + "</FONT>" + "<FONT Color = green <I>" + tempStringBuffer.substring(tempStringBuffer.length()-itsBeadTag.length()-1 ).toString() + "</I></FONT>" + "<FONT Color = "
                            + IToolkitConstants.ANTISENSE_COLOR + " >" + (" 5'") + "</FONT></HTML>";
                    }
                    cell.setLowerRow(finalString1, isSense);

                    String mySb = hairpinEntry.getMiddleRow();
                    // Spaces become &nbsp; so the HTML rendering does not collapse the alignment.
                    mySb = replaceStr(mySb, " ", "&nbsp;");
                    int findFirstLetter = 0;
                    String firstLetter = mySb.substring(findFirstLetter, findFirstLetter+1);
                    String restLetter = mySb.substring(1,mySb.length()-1);
                    String myFinalFinalString = "";
                    // j records which lower-row branch ran: 0 styles the first letter italic black
                    // and 1 styles it plain black. The rest of the row always uses the antisense
                    // color.
                    if (j == 0) {// same as above: only last (n) nucleotides included
                        myFinalFinalString = "<HTML><FONT Color = black <I>" + firstLetter + "</I></FONT>" + "<FONT Color = "
                            + IToolkitConstants.ANTISENSE_COLOR + " >" + restLetter + "</FONT></HTML>";
                    } else // analoge to above
                    {
                        // if more than one nucleotides present between terminus
                        // and TAG
                        myFinalFinalString = "<HTML><FONT Color = black >" + firstLetter + "</FONT>" + "<FONT Color = "
                            + IToolkitConstants.ANTISENSE_COLOR + " >" + restLetter + "</FONT></HTML>";
                    }

                    cell.setMiddleRow(myFinalFinalString, isSense);

                    // check first letter
                    if (sb1.length() == itsBeadTag.length() + 4) {
                        cell.setUpperRow(hairpinEntry.getUpperRow(), isSense);
                    } else {

                        // The split point of the upper row depends on the middle row's first
                        // character. If it is A, T, G or C, descInex is the lower row length minus
                        // 3, otherwise it is the length minus 4.
                        boolean descFlag = false;
                        int descInex = 0;
                        int posFlag = 0;
                        if ((hairpinEntry.getMiddleRow().charAt(0) == 'A') || (hairpinEntry.getMiddleRow().charAt(0) == 'T') || (hairpinEntry.getMiddleRow().charAt(0) == 'G')
                            || (hairpinEntry.getMiddleRow().charAt(0) == 'C')) {
                            descFlag = true;
                        }
                        if (descFlag == true) {
                            descInex = hairpinEntry.getLowerRow().length() - 3;
                        } else {
                            descInex = hairpinEntry.getLowerRow().length() - 4;
                        }

                        // Example: with tag "ACGT", a lower row of length 6 and a middle row
                        // starting with 'A', descInex is 3 and the split falls at 4 - 3 + 1 = 2.
                        // The first two upper characters become italic black and the rest
                        // antisense-colored.
                        String tempString3 = hairpinEntry.getUpperRow().substring(posFlag, itsBeadTag.length() - descInex + 1);
                        String tempString4 = hairpinEntry.getUpperRow().substring(itsBeadTag.length() - descInex + 1, hairpinEntry.getUpperRow().length());
                        String finalString = " ";
                        finalString = "<HTML><FONT Color = black <I>" + tempString3 + "</I></FONT>" + "<FONT Color = "
                            + IToolkitConstants.ANTISENSE_COLOR + " >" + tempString4 + "</FONT></HTML>";
                        cell.setUpperRow(finalString, isSense);
                    }
                }

            } else {

                // Outside bead-tag mode all three rows pass through unchanged.
                cell.setLowerRow(hairpinEntry.getLowerRow(), isSense);
                cell.setMiddleRow(hairpinEntry.getMiddleRow(), isSense);
                cell.setUpperRow(hairpinEntry.getUpperRow(), isSense);
            }

            // Create Dg Cell
            DecimalFormat numFormat = new DecimalFormat("#0.0#");
            // Uses the same "#0.0#" formatting as dimers. Hairpins at the 3' end get a fixed
            // English suffix.
            String dgValue = numFormat.format(hairpinEntry.getDeltaG());
            if (hairpinEntry.isThreePrimeEnd()) {
                dgValue = dgValue + " (3' Hairpin)";
            }
            Object[] myNewRow = new Object[] { tableRowValue + ".", cell, dgValue };
            ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(myNewRow); //Add a new row to
            // the table
            tableRowValue++;
        } // end of while

        
        Dimension rowSize = new Dimension(25, 75);
        itsSecStructTbl.setRowHeight((int) rowSize.getHeight());
    } // end of hairpinrenderer()
    
    /* header for the unselected oligo, taken from the type of the other oligo */
    private void unselectedOligoHeaderForHairpin(DefaultTableModel tableModel) {
        // Applies the same swap as the dimer version, with hairpin headers. Types 0 and 1 get the
        // other strand's header, 2 and 4 get "Mutant Hairpin", and 3 and 5 get "Wild Hairpin". No
        // column is added when both types are -1.
        int oligoType;
        String oligoDesc = "";
        int COLUMN = -1;

        if (itsOligoTypeArr[0] != -1) { //use the type of the selected oligo
            oligoType = itsOligoTypeArr[0];
        } else {
            oligoType = itsOligoTypeArr[1];
        }
        switch (oligoType) {
        case 0:
            tableModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
            break;
        case 1:
            tableModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
            break;
        case 2:
            tableModel.addColumn("Mutant Hairpin");
            break;
        case 3:
            tableModel.addColumn("Wild Hairpin");
            break;
        case 4:
            tableModel.addColumn("Mutant Hairpin");
            break;
        case 5:
            tableModel.addColumn("Wild Hairpin");
            break;
        default:
            break;
        }
    } // end of unselectedoligoheader()
    
    /**
     * Adds runs and repeats to the Run and Repeat Tables
     * 
     * @param pIter
     *            Iterator containing runs/repeats
     * @param isRepeat
     *            If true, adds to repeat table. If false, adds to run table
     * @param oligoType
     *            Identifier which indicates how the component will be displayed
     *            for runs and repeats
     */
    private void addRunRepeats(Iterator pIter, boolean isRepeat, int oligoType) {
        // Builds a four-column table with the row number, the highlighted sequence, the location
        // and the count. The last header names pairs for repeats and bases for runs.
        DefaultTableModel tableModel = new DefaultTableModel();
        tableModel.addColumn("#");
        // setRunsColumn also sets the foreground color of the whole table according to the strand.
        setRunsColumn(tableModel, oligoType, isRepeat);
        if (isRepeat) {
            tableModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
            tableModel.addColumn(MenuBundle.getValue("NUMBER_OFPAIRS_COLUMN"));
        } else { // For runs table
            tableModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
            tableModel.addColumn(MenuBundle.getValue("NUMBER_OFBASES_COLUMN"));
        }

        itsSecStructTbl.setModel(tableModel);
        String s = "";
        RunRepeatEntry runRepeatEntry = null;
        int rowValue = 1;
        // labelInfo opens a font tag with the configured font family at HTML size 3, and it is
        // repeated in every HTML cell built below.
        String labelInfo = new StringBuilder("<FONT face = \"").append(FontConfig.fontFamily).append("\" SIZE=3>").toString();
        // For empty input, a selected oligo gets one not-found row and an unselected oligo gets
        // none. In both cases the foreground is reset to black.
        if (!pIter.hasNext()) {
            s = "";
            if (oligoType == -1) {
                s = new StringBuilder("<html>").append(labelInfo).append("Not Selected").append("</html>").toString();
            } else {
                s = new StringBuilder("<html>").append(labelInfo).append(MenuBundle.getValue("NOT_FOUND_LBL")).append("</html>")
                            .toString();
                Object[] myNewRow = new Object[] { "", s, "", "" };
                ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(myNewRow); //Add a new row
                // to the table
            }
            itsSecStructTbl.setForeground(Color.black);
        }
        while (pIter.hasNext()) {
            s = "";
            runRepeatEntry = (RunRepeatEntry) pIter.next();
            // Types 0, 2 and 3 highlight within the sense sequence, and types 1, 4 and 5 within
            // the antisense sequence.
            if (oligoType == 0 || oligoType == 2
                        || oligoType == 3) {
                s = itsSecStructures.getSenseSequence();
            } else if (oligoType == 1 || oligoType == 4
                        || oligoType == 5) {
                s = itsSecStructures.getAntisenseSequence();
            }
            // getLocation is 1-based. Example: sequence "ACGGGT", location 3 and run "GGG" give
            // the prefix "AC" and the suffix from index 5, "T". The run sits in a yellow table
            // cell between them.
            String temp = s.substring(0, runRepeatEntry.getLocation() - 1);
            String temp2 = s.substring(runRepeatEntry.getLocation() + runRepeatEntry.getSequence().length() - 1);
            s = "<html>" + "<table border=0 cellspacing=0 cellpadding=0>" + "<tr>" + "<td>" + labelInfo + temp + "<td bgcolor= yellow >"
                        + labelInfo + runRepeatEntry.getSequence() + "<td>" + labelInfo + temp2 + "</table></html>";
            // Location and count are stored as strings.
            Object[] myNewRow = new Object[] { rowValue + ".", s, Integer.toString(runRepeatEntry.getLocation()),
                        Integer.toString(runRepeatEntry.getCount()) };
            ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(myNewRow); //Add a new row to
            // the table
            rowValue++;
        }
        // Widths are set after the rows because setModel above rebuilt the columns. They come from
        // the widths of "####" and "Location  " in this pane's font, plus fixed pixel values.
        Toolkit myTitiel = Toolkit.getDefaultToolkit();
        FontMetrics fmetrics1 = myTitiel.getFontMetrics(getFont());
        int index = fmetrics1.stringWidth("####");
        TableColumnModel columnModel = itsSecStructTbl.getColumnModel();
        columnModel.getColumn(FIRST_COLUMN).setPreferredWidth(index);
        columnModel.getColumn(SECOND_COLUMN).setPreferredWidth(380);
        index = fmetrics1.stringWidth("Location  ");
        columnModel.getColumn(THIRD_COLUMN).setPreferredWidth(index);
        // The count column is 70 pixels wider than the location column.
        columnModel.getColumn(FOURTH_COLUMN).setPreferredWidth(index + 70);
    } // end of addrunrepeats()
    
    /**
     * Adds the sequence header for the oligo type and colors the whole table: blue for types 0, 2
     * and 3, and the toolkit's antisense color for 1, 4 and 5. Any other type is handed to
     * unselectedOligoHeader.
     */
    private void setRunsColumn(DefaultTableModel tableModel, int oligoType, boolean isRepeat) {
        String tabItemName = "";
        String viewName="";
        // viewName fills the wild and mutant headers. For example, type 2 with isRepeat set gives
        // "Wild Repeats".
        if (isRepeat) {
            viewName = "Repeats";
        } else {
            viewName = "Runs";
        }
        switch (oligoType) {
        case 0:
            if (isRepeat) {
                tableModel.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
            } else {
                tableModel.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
            }
            itsSecStructTbl.setForeground(Color.blue);
            break;
        case 1:
            if (isRepeat) {
                tableModel.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
            } else {
                tableModel.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
            }
            itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        case 2:
            tableModel.addColumn("Wild " + viewName);
            itsSecStructTbl.setForeground(Color.blue);
            break;
        case 3:
            tableModel.addColumn("Mutant " + viewName);
            itsSecStructTbl.setForeground(Color.blue);
            break;
        case 4:
            tableModel.addColumn("Wild " + viewName);
            itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        case 5:
            tableModel.addColumn("Mutant " + viewName);
            itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        default:
            unselectedOligoHeader(tableModel, isRepeat);
        }
    }
    
    /* adjust color based on sense / antisense */
    private void unselectedOligoHeader(DefaultTableModel tableModel, boolean isRepeat) {
        // Adds the opposite header (0 and 1 swap, 2 and 4 give Mutant, 3 and 5 give Wild). The
        // color follows the selected oligo's own type: blue for 0, 2 and 3, and the antisense
        // color for 1, 4 and 5.
        int oligoType;
        String oligoDesc = "";
        int COLUMN = -1;
        String viewName="";
        if (itsOligoTypeArr[0] != -1) {
            oligoType = itsOligoTypeArr[0];
        } else {
            oligoType = itsOligoTypeArr[1];
        }
        if (isRepeat) {
            viewName = "Repeats";
        } else {
            viewName = "Runs";
        }
        switch (oligoType) {
        case 0:
            if (isRepeat) {
                tableModel.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
            } else {
                tableModel.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
            }
            itsSecStructTbl.setForeground(Color.blue);
            break;
        case 1:
            if (isRepeat) {
                tableModel.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
            } else {
                tableModel.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
            }
            itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        case 2:
            tableModel.addColumn("Mutant " + viewName);
            itsSecStructTbl.setForeground(Color.blue);
            break;
        case 3:
            tableModel.addColumn("Wild " + viewName);
            itsSecStructTbl.setForeground(Color.blue);
            break;
        case 4:
            tableModel.addColumn("Mutant " + viewName);
            itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        case 5:
            tableModel.addColumn("Wild " + viewName);
            itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
            break;
        default:
        }

    } // end of unselectedoligoheader()
    
    /**
     * Any exception raised while building is printed and swallowed, so the dimer tab keeps
     * whatever halves were attached before the failure.
     */
    private void showDimer() {
        try {
            addWildMutantDimer();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }    
    
    private void addWildMutantDimer() {
        // The dimer split created in initializeComponents is reused, and no new panel is made
        // here.
        secStructTable(DIMER_COLUMN_COUNT);

        Iterator iter = null;
        // The upper half reads sense dimers for types 0, 2 and 3, and antisense dimers for 1, 4
        // and 5.
        if ((itsOligoTypeArr[0] == 0)
            || (itsOligoTypeArr[0] == 3)
                        || (itsOligoTypeArr[0] == 2)) {
            iter = itsSecStructures.getSenseDimers().iterator();
        } else if ((itsOligoTypeArr[0] == 1)
            || (itsOligoTypeArr[0] == 5)
                        || (itsOligoTypeArr[0] == 4)) {
            iter = itsSecStructures.getAntisenseDimers().iterator();
        }
        addDimer(iter, itsOligoTypeArr[0], false);

        // The scroll pane must wrap the table now, before the next secStructTable call replaces
        // itsSecStructTbl.
        JScrollPane upScrollPane = new JScrollPane(itsSecStructTbl);
        // An unselected upper oligo leaves the top of the split empty.
        if (itsOligoTypeArr[0] != -1) {
            itsSplit.setTopComponent(upScrollPane);
        }

        // lower half
        secStructTable(DIMER_COLUMN_COUNT);
        // The lower half always reads the antisense dimers, labelled by the second oligo type.
        addDimer(itsSecStructures.getAntisenseDimers().iterator(), itsOligoTypeArr[1], false);
        JScrollPane bottomScrollPane = new JScrollPane(itsSecStructTbl);
        if (itsOligoTypeArr[1] != -1) {
            itsSplit.setBottomComponent(bottomScrollPane);
        }
    }    
    
    /**
     * Builds the runs or repeats tab. Exceptions are printed and swallowed, leaving the tab in
     * whatever state it had reached.
     */
    final void showRunsRepeats(boolean isRepeat) {
        try {
            // Create upper panel
            secStructTable(RUN_COLUMN_COUNT);
            wildMutantRunRepeat(isRepeat);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void wildMutantRunRepeat(boolean isRepeat) {
        if (isRepeat) {
            // Add repeats to Repeats Table
            addRunRepeats(itsSecStructures.getSenseRepeats().iterator(), isRepeat, itsOligoTypeArr[0]);
            // The new split replaces itsSplit, so it must exist before setTopComponent below
            // attaches the upper table to it.
            setComponentAt(REPEATS_TAB, secStructPanel());
        } else {
            // Add runs to Runs Table
            addRunRepeats(itsSecStructures.getSenseRuns().iterator(), isRepeat, itsOligoTypeArr[0]);
            setComponentAt(RUNS_TAB, secStructPanel());
        }
        // An unselected upper oligo leaves the top of the new split empty.
        if (itsOligoTypeArr[0] != -1) {
            JScrollPane tempScrollPane = new JScrollPane(itsSecStructTbl);
            itsSplit.setTopComponent(tempScrollPane);
        }
        // Create lower half
        secStructTable(RUN_COLUMN_COUNT);
        // The lower half reads antisense runs or repeats, labelled by the second oligo type.
        if (isRepeat) {
            // Add repeats to Repeats Table
            addRunRepeats(itsSecStructures.getAntisenseRepeats().iterator(), isRepeat, itsOligoTypeArr[1]);
        } else {
            // Add runs to Runs Table
            addRunRepeats(itsSecStructures.getAntisenseRuns().iterator(), isRepeat, itsOligoTypeArr[1]);
        }
        if (itsOligoTypeArr[1] != -1) {
            JScrollPane tempScrollPane1 = new JScrollPane(itsSecStructTbl);
            itsSplit.setBottomComponent(tempScrollPane1);
        }
    }    
    
    /**
     * Replaces every occurrence of OldS in S with NewS, scanning left to right. Example: ("A T G",
     * " ", "&nbsp;") gives "A&nbsp;T&nbsp;G".
     */
    public String replaceStr(String S, String OldS, String NewS) {

        int oldlen = OldS.length();
        int checkPos = -1;
        int oldpos = 0;
        StringBuffer sb = new StringBuffer(S);
        checkPos = sb.toString().indexOf(OldS);
        oldpos = checkPos;
        while (checkPos != -1) {
            checkPos = oldpos;
            sb.replace(checkPos, checkPos + oldlen, NewS);
            // Searching from checkPos + NewS.length() skips the text just inserted, so a NewS that
            // contains OldS is not replaced again.
            checkPos = sb.toString().indexOf(OldS, checkPos + NewS.length());
            oldpos = checkPos;
        }

        S = sb.toString();
        return S;

    }

    /**
     * Builds the hairpin tab. Unlike showDimer and showRunsRepeats, this method does not catch
     * exceptions.
     */
    final void showHairpin() {
        wildMutantHairpin();     
    }

    private void wildMutantHairpin() {
        secStructTable(DIMER_COLUMN_COUNT);

        Iterator iter = null;
        // The upper half reads sense hairpins for types 0, 2 and 3, and antisense hairpins for 1,
        // 4 and 5.
        if ((itsOligoTypeArr[0] == 0)
            || (itsOligoTypeArr[0] == 3)
                        || (itsOligoTypeArr[0] == 2)) {
            iter = itsSecStructures.getSenseHairpins().iterator();
        } else if ((itsOligoTypeArr[0] == 1)
            || (itsOligoTypeArr[0] == 5)
                        || (itsOligoTypeArr[0] == 4)) {
            iter = itsSecStructures.getAntisenseHairpins().iterator();
        }
        addHairpin(iter, itsOligoTypeArr[0]);
        // A new split panel replaces the hairpin tab's component before the tables are attached to
        // it.
        setComponentAt(HAIRPIN_TAB, secStructPanel());
        if (itsOligoTypeArr[0] != -1) {
            JScrollPane tempScrollPane = new JScrollPane(itsSecStructTbl);
            itsSplit.setTopComponent(tempScrollPane);
        }
        // lower half
        secStructTable(DIMER_COLUMN_COUNT);
        // The lower half always reads the antisense hairpins, labelled by the second oligo type.
        addHairpin(itsSecStructures.getAntisenseHairpins().iterator(), itsOligoTypeArr[1]);
        if (itsOligoTypeArr[1] != -1) {
            JScrollPane tempScrollPane1 = new JScrollPane(itsSecStructTbl);
            itsSplit.setBottomComponent(tempScrollPane1);
        }
    }   
}
