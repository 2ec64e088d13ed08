/*
 * Shows an oligo's computed secondary structures (self dimers, hairpins, cross dimers, runs and
 * repeats) as one read-only table per tab, with sense results above and anti-sense results below a
 * vertical split. Each tab's table is built only when the tab is first selected; the first tab
 * (dimers, or hairpins when the structure-for code is 0) is filled in the constructor. Building
 * goes through two shared fields: itsSecStructTbl is the table being filled and itsSplit is the
 * split of the most recently created panel. So each builder must create a fresh table before
 * filling it and create the panel before placing tables in it. Each strand's table is placed in
 * the split only when that strand's oligo type is not -1.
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
import java.util.Locale;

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

/**
 * Tabbed view of one SecStructure; the oligo type array and the structure-for code passed to the
 * constructor decide which tabs exist and how columns are labelled.
 */
public class SecStructTabbedPane extends JTabbedPane {
	/*** Class Members ***/
	private final int DIMER_COLUMN_COUNT = 3;
	/**
	 * Runs and repeats tables show four columns (#, sequence, location, count); dimer and hairpin
	 * tables use three (#, structure, DG).
	 */
	private final int RUN_COLUMN_COUNT = 4;
	
	private final int FIRST_COLUMN = 0;
	private final int SECOND_COLUMN = 1;
	private final int THIRD_COLUMN = 2;
	private final int FOURTH_COLUMN = 3;
	
	/**
	 * Table currently being filled; secStructTable replaces it, so whichever table a builder adds
	 * rows to is the one most recently created.
	 */
	protected JTable itsSecStructTbl;
	
	// Indexes of tabs in the SecStructTabbedPane
	protected int DIMER_TAB = 0;
	/**
	 * Tab positions; -1 marks a tab that is not present, and initializeComponents shifts the rest
	 * depending on the structure-for code.
	 */
	protected int HAIRPIN_TAB = 1;
	protected int CROSSDIMER_TAB = -1;
	protected int RUNS_TAB = 2;
	protected int REPEATS_TAB = 3;

	/**
	 * Split of the most recently built panel; setTopComponent and setBottomComponent calls go to
	 * whichever panel secStructPanel created last.
	 */
	protected JSplitPane itsSplit;	
	/**
	 * Index 0 holds the sense-slot oligo type and index 1 the anti-sense-slot type, each 0 to 5 as
	 * handled by the switches below, or -1 when not selected.
	 */
	private int[] itsOligoTypeArr;
	private SecStructure itsSecStructures;	
	/**
	 * 0 gives a hairpin-first layout without a dimer tab; 1 or 4 add a cross-dimer tab.
	 */
	private int itsSecStructFor;
	private int itsHairpinRowHeight = 50;
	

	public SecStructTabbedPane(SecStructure theSecStructures, int theSecStructFor, int[] theOligoTypeArr){		
		itsSecStructures = theSecStructures;
		itsOligoTypeArr	= theOligoTypeArr;
		itsSecStructFor = theSecStructFor;
		if(itsSecStructFor == 0){
			itsHairpinRowHeight = 85;
		}
		initializeComponents();		
	}

	/**
	 * Placeholder panels are added first and swapped for real content when a tab is opened. The
	 * change listener is registered only after every tab exists, so adding tabs does not trigger
	 * lazy loading.
	 */
	protected void initializeComponents(){
		if(itsSecStructFor == 0){
			//HAIRPIN tab should always be first tab
			HAIRPIN_TAB = 0;
			RUNS_TAB = 1;
			REPEATS_TAB = 2;
			
			// With no dimer tab, -1 keeps the index from matching any real tab position.
			DIMER_TAB = -1;
		}else 
			addTab(MenuBundle.getValue("DIMER_TAB"), secStructPanel());
			
		// Empty placeholder; setComponentAt replaces it when the hairpin tables are built.
		addTab(MenuBundle.getValue("HAIRPIN_TAB"), new JPanel());
		
		//Add Cross Dimer tab and change the Runs/Repeats tab indexes
		if(itsSecStructFor == 1 || itsSecStructFor == 4){
			
			addTab(MenuBundle.getValue("CROSS_DIMER_TAB"), new JPanel());
			
			// The cross-dimer tab sits in slot 2, so runs and repeats each move one place right.
			CROSSDIMER_TAB = 2; 
			RUNS_TAB = 3;
			REPEATS_TAB = 4;
			
		}
		
		addTab(MenuBundle.getValue("RUNS_TAB"), new JPanel());
		addTab(MenuBundle.getValue("REPEATS_TAB"), new JPanel());
		addChangeListener(new TabChangeListener());			
		
		// The first tab is filled at once because selecting it never fires a change event.
		if(itsSecStructFor == 0){
			showHairpin();
		}else{
			showDimer();
		}
	}

	/**
	 * Creates a fresh non-editable table and stores it in itsSecStructTbl; call it before each
	 * addDimer, addHairpin or addRunRepeats, because they write into that field.
	 */
	private void secStructTable(final int theColCnt){	
		itsSecStructTbl = new JTable(){
			public boolean isCellEditable(int row, int column){
				return false;
			}
		
			// Fixes the visible column count at theColCnt whatever the model later holds.
			public int getColumnCount(){
				return theColCnt;
			}
		};
		
		// Hide row selection highlight
		this.itsSecStructTbl.setRowSelectionAllowed(false);
		
		//do not allow moving columns
		itsSecStructTbl.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Creates a new vertical split, stores it in itsSplit, and wraps it in a panel for a tab.
	 */
	private JPanel secStructPanel(){
		JPanel aPanel = new JPanel();
		itsSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		
		// The divider gets one-touch arrows only when both strands are selected; with one strand,
		// only one half of the split is filled.
		if(itsOligoTypeArr[0] != -1
			&&
			itsOligoTypeArr[1] != -1){
			itsSplit.setOneTouchExpandable(true);
		}
		// Puts the divider 170 pixels from the top, giving the sense table that much height.
		itsSplit.setDividerLocation(170);
		
		aPanel.add(itsSplit);
		
		// A horizontal BoxLayout lets the single split stretch to the panel's width.
		BoxLayout aLayout = new BoxLayout(aPanel, BoxLayout.X_AXIS);
		aPanel.setLayout(aLayout);
		
		return(aPanel);
	}

	/**
	 * Builds the model (#, structure, DG) for one dimer list into itsSecStructTbl. Each dimer
	 * becomes a StructureOligoData of lower, middle and upper strings, drawn by StructureRenderer
	 * in the second column.
	 */
	private void addDimer(Iterator theDimerLstItr, int theOligoType, boolean isCrossDimer){
		StructureOligoData file = null;
		boolean aSenseFlag = false;
		DefaultTableModel aModel = new DefaultTableModel();
		aModel.addColumn("#");

		// A cross dimer keeps aSenseFlag false, so only its upper fragment is flagged as sense
		// below.
		if(isCrossDimer){
			aModel.addColumn(MenuBundle.getValue("CROSS_DIMER_COLUMN"));
		}else{
			switch (theOligoType){
				case 0:
					aModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
					aSenseFlag = true;
					break;
			    case 1:
			    	aModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
			    	aSenseFlag = false;
			        break;
			    
			    case 2:
			    	aModel.addColumn("Sense Wild Self Dimer");
			    	aSenseFlag = true;
			    	break;
			    	
			    case 3:
			    	aModel.addColumn("Sense Mutant Self Dimer");
			    	aSenseFlag = true;
			    	break;
			    	
			    case 4: 
			    	aModel.addColumn("Anti-sense Wild Self Dimer");
			    	aSenseFlag = false;
			    	break;
			    
			    case 5: 
			    	aModel.addColumn("Anti-sense Mutant Self Dimer");
			    	aSenseFlag = false;
			    	break;
			    	
			    // Covers -1 and any other unlisted type by taking the header from whichever strand
			    // is selected.
			    default: unselectedOligoHeaderForDimer(aModel);
			}
		}

		aModel.addColumn(MenuBundle.getValue("DG_UNIT"));
		itsSecStructTbl.setModel(aModel);
		
		/********Rendering table cell for the structure column*****************************/
		StructureRenderer aRenderer = new StructureRenderer();
		// The renderer is attached after setModel, because setting a model rebuilds the column
		// model.
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(aRenderer); 
		/***********************************************************************************/
		
		FontMetrics aFontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		// The number column is as wide as four '#' characters in the pane's font.
		int aColWidth = aFontMetrics.stringWidth("####");
		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(aColWidth);
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);
		String aColumnHead = "DG(Kcal/Mol)";
		aFontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		aColWidth = aFontMetrics.stringWidth(aColumnHead);
		// The DG column gets the header text width plus 40 pixels of padding.
		itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(aColWidth + 40);
		
		int aCnt = 1;
		Dimer aDimer = null;
		Object[] aTblRow = null; 
		
		// An empty list with a selected strand gives one row showing the not-found label. With
		// type -1 no row is added, and the method returns before the row height is set.
		if(!theDimerLstItr.hasNext()){
			file = new StructureOligoData();
			if(theOligoType == -1){
				file.setMidVal("Not Selected");
			}else{
				file.setMidVal(MenuBundle.getValue("NOT_FOUND_LBL"));

				aTblRow = new Object[] {"", file, ""};  
				((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aTblRow);
			}
			return;
		}
		
		// Rows are numbered from 1, e.g. "1.", "2.", in iterator order.
		for(int aIndex = 1; theDimerLstItr.hasNext(); aIndex++){
			file = new StructureOligoData();
			aDimer = (Dimer)theDimerLstItr.next();
			// Self dimers flag all three parts with the strand's sense flag; cross dimers flag
			// lower false, middle false and upper true.
			file.setLowerVal(aDimer.getLowerFragment(), (!isCrossDimer && aSenseFlag));
			
			file.setMidVal(aDimer.getMiddleString(), aSenseFlag);
			
			file.setUpperVal(aDimer.getUpperFragment(), (isCrossDimer || aSenseFlag));
				
			// "#0.0#" keeps one or two decimals, e.g. -3.456 becomes "-3.46" and -3.0 becomes
			// "-3.0".
			DecimalFormat formatter = new DecimalFormat("#0.0#");
			String aDGPerMol = "";
			aDGPerMol = formatter.format(aDimer.getDg());
			if(aDimer.is3PrimeEnd()){
				aDGPerMol = aDGPerMol + " " + MenuBundle.getValue("THREE_END_DIMER");
			}
			
			aTblRow = new Object[] {aIndex + "." , file, aDGPerMol};
		    ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aTblRow);			
			aCnt++;
		}
		// Every dimer row is 50 pixels high, room for the renderer's three stacked lines.
		Dimension d = new Dimension(25,50);
	    itsSecStructTbl.setRowHeight((int)d.getHeight());	
	}	
	
	/**
	 * Picks the column header for an unselected strand from the type of the selected one, using
	 * index 0 if it is set and otherwise index 1. For types 0 and 1 this is the other strand's
	 * self-dimer header.
	 */
	private void unselectedOligoHeaderForDimer(DefaultTableModel theModel){
		String aColumnName = "";
		int aOligoType = -1;
		if(itsOligoTypeArr[0] != -1){
			aOligoType = itsOligoTypeArr[0];
		}else{
			aOligoType = itsOligoTypeArr[1];
		}
		switch (aOligoType){
			case 0:
				theModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
		        break;
		    case 1:
		    	theModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));		    	
		        break;
		        
		    case 2:
		    	theModel.addColumn("Sense Wild");
		    	break;
		    	
		    case 3:
		    	theModel.addColumn("Sense Mutant");
		    	break;
		    	
		    case 4: 
		    	theModel.addColumn("Anti-sense Mutant");
		    	break;
		    
		    case 5: 
		    	theModel.addColumn("Anti-sense Wild");
		    	break;
	
		}
	}
	
	/**
	 * Works like addDimer for hairpins, but all three fragments share the strand's sense flag and
	 * rows are 75 pixels high.
	 */
	private void addHairpin(Iterator theDimerLstItr, int theOligoType){
		StructureOligoData file = null;
		boolean aSenseFlag = false;
		DefaultTableModel aModel = new DefaultTableModel();
		aModel.addColumn("#");

		switch (theOligoType){
			case 0:
				aModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
				aSenseFlag = true;
		        break;
		    case 1:
		    	aModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
		    	aSenseFlag = false;
		        break;
		        
		    case 2:
		    	aModel.addColumn("Sense Wild Hairpin");
		    	aSenseFlag = true;
		    	break;
		    	
		    case 3:
		    	aModel.addColumn("Sense Mutant Hairpin");
		    	aSenseFlag = true;
		    	break;
		    	
		    case 4: 
		    	aModel.addColumn("Anti-sense Wild Hairpin");
		    	aSenseFlag = false;
		    	break;
		    
		    case 5: 
		    	aModel.addColumn("Anti-sense Mutant Hairpin");
		    	aSenseFlag = false;
		    	break;
		    	
		    // Unselected strand: the header comes from the selected strand's type.
		    default: unselectedOligoHeaderForHairpin(aModel);
		}
		aModel.addColumn(MenuBundle.getValue("DG_UNIT"));
		itsSecStructTbl.setModel(aModel);
		
		/********Rendering table cell for the structure column*****************************/
		StructureRenderer aRenderer = new StructureRenderer();
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(aRenderer); 
		/***********************************************************************************/
		
		FontMetrics aFontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		int aColWidth = aFontMetrics.stringWidth("####");
		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(aColWidth);
		
		// On Mac OS X 10.5 or 10.6 the structure column is widened to 625 instead of 445.
		String os = System.getProperty("os.name");
		String osVersion = System.getProperty("os.version");
		if(((os.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1) 
				&& (osVersion.indexOf("10.5") > -1 || osVersion.indexOf("10.6") > -1)
				))
			itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(625);
		else	
			itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);
		
		// Two trailing spaces make the measured header slightly wider than the dimer table's.
		String aColumnHead = "DG(Kcal/Mol)  ";
		aFontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		aColWidth = aFontMetrics.stringWidth(aColumnHead);
		itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(aColWidth + 40);
		
		int aCnt = 1;
		Hairpin aDimer = null;
		Object[] aTblRow = null; 
		// Same empty-list handling as addDimer: not-found row for a selected strand, nothing for
		// -1.
		if(!theDimerLstItr.hasNext()){
			file = new StructureOligoData();
			if(theOligoType == -1){
				file.setMidVal("Not Selected");
			}else{
				file.setMidVal(MenuBundle.getValue("NOT_FOUND_LBL"));
				aTblRow = new Object[] {"", file, ""};  
				((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aTblRow);
			}
			return;
		}
		
		for(int aIndex = 1; theDimerLstItr.hasNext(); aIndex++){
			file = new StructureOligoData();
			aDimer = (Hairpin)theDimerLstItr.next();
			
			file.setUpperVal(aDimer.getUpperFragment(), aSenseFlag);
			file.setMidVal(aDimer.getMiddleString(), aSenseFlag);
			file.setLowerVal(aDimer.getLowerFragment(), aSenseFlag);
			
			DecimalFormat formatter = new DecimalFormat("#0.0#");
			String aDGPerMol = "";
			aDGPerMol = formatter.format(aDimer.getDg());
			// The 3' marker is appended to the formatted DG, e.g. "-1.2 (3' Hairpin)".
			if(aDimer.is3PrimeEnd())
				aDGPerMol = aDGPerMol + " (3' Hairpin)";
			
			aTblRow = new Object[] {aIndex + ".", file, aDGPerMol};
		    ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aTblRow);
		    aCnt++;
		}
		Dimension d = new Dimension(25,75);
	    itsSecStructTbl.setRowHeight((int)d.getHeight());	
	}
	
	/**
	 * Hairpin version of unselectedOligoHeaderForDimer: the header is taken from the selected
	 * strand's type.
	 */
	private void unselectedOligoHeaderForHairpin(DefaultTableModel theModel){
		String aColumnName = "";
		int aOligoType = -1;
		if(itsOligoTypeArr[0] != -1){
			aOligoType = itsOligoTypeArr[0];
		}else{
			aOligoType = itsOligoTypeArr[1];
		}
		switch (aOligoType){
			case 0:
				theModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));		    	
		        break;
		    case 1:
		    	theModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));		    	
		        break;
		        
		    case 2:
		    	theModel.addColumn("Sense Mutant Hairpin");
		    	break;
		    	
		    case 3:
		    	theModel.addColumn("Sense Wild Hairpin");
		    	break;
		    	
		    case 4: 
		    	theModel.addColumn("Anti-sense Mutant Hairpin");
		    	break;
		    
		    case 5: 
		    	theModel.addColumn("Anti-sense Wild Hairpin");
		    	break;
		}
	}
	
	/**
	 * Fills a four-column table (#, sequence, location, count) for a run or repeat list. Each row
	 * shows the whole primer as HTML with the matched sequence on a yellow background.
	 */
	private void addRunRepeats(Iterator theRunRepeatLstItr, boolean isRepeat, int theOligoType){
		RepeatRun aRunRepeatObj = null;
		DefaultTableModel aModel = new DefaultTableModel();
		
		aModel.addColumn("#");
		
		// Adds the sequence column header and also sets the table's foreground colour for the
		// strand.
		setRunsColumn(aModel, theOligoType, isRepeat);

		if(isRepeat){	
			aModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			aModel.addColumn(MenuBundle.getValue("NUMBER_OFPAIRS_COLUMN"));
		}else{
			aModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			aModel.addColumn(MenuBundle.getValue("NUMBER_OFBASES_COLUMN"));				
		}		
		
		itsSecStructTbl.setModel(aModel);
		
		int aCnt = 1;
		Object[] aTblRow = null; 
		String aPrimer="";
		
		// Every HTML fragment starts with this font tag so the sequence is drawn in the shared
		// sequence font at size 3.
		String aFontPrefix = "<FONT face = \"" + SequenceUtil.fontName + "\" SIZE=3>";
		if(!theRunRepeatLstItr.hasNext()){
			// As with dimers, a selected strand with nothing found gets one not-found row; -1 adds
			// no row.
			if(theOligoType == -1){
				aPrimer ="<html>" + aFontPrefix +  "Not Selected" + "</html>";
			}else{
				aPrimer="<html>"+aFontPrefix + MenuBundle.getValue("NOT_FOUND_LBL")+"</html>";
				aTblRow = new Object[] {"", aPrimer, "", ""};
				((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aTblRow);
			}
			itsSecStructTbl.setForeground(Color.black);
		}
		
	    for(int aIndex = 1; theRunRepeatLstItr.hasNext(); aIndex++){
			aRunRepeatObj = (RepeatRun)theRunRepeatLstItr.next();
			aPrimer="";
			
			// Types 0 and 2 read the sense primer, type 4 switches to the anti-sense primer, and
			// types 1, 3 and 5 use the anti-sense primer; any other type leaves an empty string.
			if(theOligoType == 0 || theOligoType == 2 || theOligoType == 4){
				aPrimer = itsSecStructures.getSensePrimer();
				if(theOligoType == 4)
					aPrimer = itsSecStructures.getAntiSensePrimer();
			}else if(theOligoType == 1 || theOligoType == 5 || theOligoType == 3){
				aPrimer = itsSecStructures.getAntiSensePrimer();
			}
			
			// getStartPos is 1-based. For primer "GCAAAAT", start 3 and repeat "AAAA", the text
			// before the match is substring(0, 2) = "GC".
			String aFirstPart = aPrimer.substring(0, aRunRepeatObj.getStartPos()-1);

			String aMiddlePart = "<td bgcolor= yellow >"+ aFontPrefix + aRunRepeatObj.getRepeatSeq() ;
			// The text after the match starts at start + length - 1; in the same example
			// substring(6) = "T".
			String aLastPart =	aPrimer.substring(aRunRepeatObj.getStartPos() + aRunRepeatObj.getRepeatSeq().length()-1);
			
			// A borderless one-row HTML table puts the prefix and the yellow match in one cell and
			// the remainder in the next.
			String aFinalStr = "<html><table border=0 cellspacing=0 cellpadding=0><tr><td>"+aFontPrefix+aFirstPart+aMiddlePart+"<td>"+aFontPrefix+aLastPart+"</table></html>";
			aTblRow = new Object[] {aIndex + ".", aFinalStr, Integer.toString(aRunRepeatObj.getStartPos()), Integer.toString(aRunRepeatObj.getNoOfRepeat())};  
		    ((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aTblRow);
		    aCnt++;
		}
		
		/** Setting column width for the table * */
		FontMetrics aFontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
		int aColWidth = aFontMetrics.stringWidth("####");
		TableColumnModel aColModel = itsSecStructTbl.getColumnModel();
		aColModel.getColumn(FIRST_COLUMN).setPreferredWidth(aColWidth);
		// Widths are set after the rows are added; the sequence column is a fixed 380 pixels.
		aColModel.getColumn(SECOND_COLUMN).setPreferredWidth(380);

		// Location and count widths come from this padded header's width; the count column gets 70
		// extra pixels.
		String aColumnHead = "Location  ";
		aColWidth = aFontMetrics.stringWidth(aColumnHead);
		
		aColModel.getColumn(THIRD_COLUMN).setPreferredWidth(aColWidth);
		aColModel.getColumn(FOURTH_COLUMN).setPreferredWidth(aColWidth+70);
		
	}
	
	/**
	 * Adds the sequence column header for a run or repeat table. It colours sense types (0, 2, 3)
	 * blue and anti-sense types (1, 4, 5) with the toolkit's anti-sense colour.
	 */
	private void setRunsColumn(DefaultTableModel theModel, int theOligoType, boolean isRepeat){
		String aColumnName = "";
		String aTabName ="";
		if(isRepeat)
			aTabName = "Repeats";
		else
			aTabName = "Runs";
		
		switch (theOligoType){
			case 0:
				
				if(isRepeat){
					aColumnName = MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"); 
				    theModel.addColumn(aColumnName);
				}else{
					aColumnName = MenuBundle.getValue("SENSE_RUN_TABLE_COL"); 
				    theModel.addColumn(aColumnName);					
				}
			    itsSecStructTbl.setForeground(Color.blue);
			    break;
			case 1:
				
				if(isRepeat){
					aColumnName = MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"); 
					theModel.addColumn(aColumnName);
				}else{
					aColumnName = MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"); 
					theModel.addColumn(aColumnName);
				}
			    itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			    break;
			
			case 2:
		    	theModel.addColumn("Sense Wild " + aTabName);
			    itsSecStructTbl.setForeground(Color.blue);
			    break;
		    
		    case 3:
		    	theModel.addColumn("Sense Mutant " + aTabName);
			    itsSecStructTbl.setForeground(Color.blue);
			    break;
			    
		    case 4: 
		    	theModel.addColumn("Anti-sense Wild " + aTabName);
			    itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			    break;
			    
		    case 5: 
		    	theModel.addColumn("Anti-sense Mutant " + aTabName);
			    itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			    break;
			    
		    // Type -1 or an unlisted type falls through to the header of the selected strand.
		    default: unselectedOligoHeader(theModel,isRepeat);
		}
	}
	
	/**
	 * Header for an unselected strand in the runs and repeats tables, chosen from whichever strand
	 * is selected (index 0 first, then index 1). Types 0 and 1 use the other strand's header,
	 * while the colour follows the selected type.
	 */
	private void unselectedOligoHeader(DefaultTableModel theModel, boolean isRepeat){
		String aColumnName = "";
		String aTabName = "";
		int aOligoType = -1;
		if(itsOligoTypeArr[0] != -1){
			aOligoType = itsOligoTypeArr[0];
		}else{
			aOligoType = itsOligoTypeArr[1];
		}
		
		if(isRepeat)
			aTabName = "Repeats";
		else
			aTabName = "Runs";
				
		switch (aOligoType){
			case 0:
				if(isRepeat){
					aColumnName = MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"); 
				    theModel.addColumn(aColumnName);
				}else{
					aColumnName = MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"); 
				    theModel.addColumn(aColumnName);				
				}
			    itsSecStructTbl.setForeground(Color.blue);
			    break;
			case 1:
				
				if(isRepeat){
					aColumnName = MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"); 
					theModel.addColumn(aColumnName);
				}else{
					aColumnName = MenuBundle.getValue("SENSE_RUN_TABLE_COL");
					theModel.addColumn(aColumnName);
				}
			    itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			    break;
			
			case 2:
			    theModel.addColumn("Sense Mutant " + aTabName);
			    itsSecStructTbl.setForeground(Color.blue);
			    break;
		    
		    case 3:
			    theModel.addColumn("Sense Wild "+ aTabName);
			    itsSecStructTbl.setForeground(Color.blue);
			    break;
			    
		    case 4: 
			    theModel.addColumn("Anti-sense Wild " + aTabName);
			    itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			    break;
			    
		    case 5: 
			    theModel.addColumn("Anti-sense Mutant " + aTabName);
			    itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			    break;
		}
	}
	
	
	/**
	 * Any exception while building the dimer tables is printed and swallowed, so the tab may show
	 * only the tables built before the failure.
	 */
	private void showDimer(){
	  try{
		addWildMutantDimer();
	  }catch(Exception e){
		 e.printStackTrace();
	  }
	}
	
	/**
	 * Uses the split created when the dimer tab was added in initializeComponents. The sense table
	 * goes on top and a second, fresh table for the anti-sense list goes at the bottom.
	 */
	private void addWildMutantDimer(){
	  secStructTable(DIMER_COLUMN_COUNT);
	  
	  // Sense Self Dimer
	  addDimer(itsSecStructures.getSenseDimerList().iterator(), itsOligoTypeArr[0], false);
	  // The scroll pane is created even for an unselected strand; it is shown only when the type
	  // is not -1.
	  JScrollPane aSP = new JScrollPane(itsSecStructTbl);
	  if(itsOligoTypeArr[0] != -1){
		  itsSplit.setTopComponent(aSP);
	  }
	  
	  // Anti-Sense Self Dimer
	  secStructTable(DIMER_COLUMN_COUNT);
	  // Anti-sense dimers use index 1 of the type array; the header falls back as in addDimer when
	  // it is -1.
	  addDimer(itsSecStructures.getAntiSenseDimerList().iterator(),itsOligoTypeArr[1], false);
	  aSP = new JScrollPane(itsSecStructTbl);
	  if(itsOligoTypeArr[1] != -1){
		  itsSplit.setBottomComponent(aSP);			
	  }
	}
	
	/**
	 * Creates the first runs or repeats table before wildMutantRunRepeat fills it; exceptions are
	 * printed and the tab keeps whatever was built.
	 */
	private void showRunsRepeats(boolean isRepeats){
		try{
			secStructTable(RUN_COLUMN_COUNT);
			wildMutantRunRepeat(isRepeats);
		}catch(Exception e){
			 e.printStackTrace();
		}
	}
	
	/**
	 * Fills the sense table, then replaces the tab's placeholder with a new split panel. The panel
	 * must exist before the table is placed, since setTopComponent goes to the split
	 * secStructPanel just created.
	 */
	private void wildMutantRunRepeat(boolean isRepeats){
		
		if(isRepeats){
			// Sense runs/repeats
			addRunRepeats(itsSecStructures.getSenseRepeatList().iterator(), isRepeats, itsOligoTypeArr[0]);
			setComponentAt(REPEATS_TAB, secStructPanel());
		}else{
			addRunRepeats(itsSecStructures.getSenseRunList().iterator(), isRepeats, itsOligoTypeArr[0]);
			setComponentAt(RUNS_TAB, secStructPanel());
		}
		
		// The sense table is still in itsSecStructTbl here; secStructTable below replaces it with
		// the anti-sense table.
		if(itsOligoTypeArr[0] != -1){
			itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
		}
				  
		// Anti-Sense runs/repeats
		
		secStructTable(RUN_COLUMN_COUNT);
		// The anti-sense list must match the sense one: repeats with repeats, runs with runs.
		if(isRepeats){
			addRunRepeats(itsSecStructures.getAntiSenseRepeatList().iterator(), isRepeats, itsOligoTypeArr[1]);
		}else{
			addRunRepeats(itsSecStructures.getAntiSenseRunList().iterator(), isRepeats, itsOligoTypeArr[1]);
		}
		if(itsOligoTypeArr[1] != -1){
			itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));
		}
	}
	
	private void showHairpin(){
		wildMutantHairpin();
	}
	
	/**
	 * Builds the sense hairpin table, installs a new split panel in the hairpin tab, then builds
	 * the anti-sense table into the same split.
	 */
	private void wildMutantHairpin(){
		  secStructTable(DIMER_COLUMN_COUNT);
		  // Sense Hairpin
		  addHairpin(itsSecStructures.getSenseHairPinList().iterator(), itsOligoTypeArr[0]);
		  
		  // Creating the panel here makes itsSplit point at the hairpin split before either table
		  // is placed.
		  setComponentAt(HAIRPIN_TAB, secStructPanel());
		  
		  if(itsOligoTypeArr[0] != -1){
			  itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
		  }
		  
		  // Anti-Sense Hairpin
		  secStructTable(DIMER_COLUMN_COUNT);
		  addHairpin(itsSecStructures.getAntiSenseHairPinList().iterator(), itsOligoTypeArr[1]);
		  if(itsOligoTypeArr[1] != -1){
			  itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));
		  }
	}
	
	/**
	 * Builds each tab's content the first time the tab is selected; the per-tab flags stop the
	 * hairpin, runs and repeats tabs from being rebuilt on later visits.
	 */
	private class TabChangeListener implements ChangeListener{
		
		/**
		 * One flag per lazily built tab; the dimer tab needs none because the constructor fills
		 * it.
		 */
		boolean aHairpinFlag = false;
		boolean aRunsFlag = false;
		boolean aRepeatsFlag = false;
		boolean aCrossDimerFlag = false;
		
		public void stateChanged(ChangeEvent e){
			// Each check compares against the current tab index fields, so the layout chosen in
			// initializeComponents decides which branch a selection reaches.
			if(getSelectedIndex() == HAIRPIN_TAB){
				if(aHairpinFlag){
					return;
				}
				showHairpin();
				aHairpinFlag = true;
			}
			
			if(getSelectedIndex() == CROSSDIMER_TAB){
				if(aCrossDimerFlag){
					return;
				}
				
				// Cross dimers get a single table, with no split, and use the sense strand's oligo
				// type.
				secStructTable(DIMER_COLUMN_COUNT);
				// Cross Dimer uses the sense oligo type
				Iterator itr = itsSecStructures.getCrossDimerList().iterator();
				addDimer(itr, itsOligoTypeArr[0], true);
				JScrollPane aSP = new JScrollPane(itsSecStructTbl);
				// Container.add returns the component it was given, so the tab's content is the
				// scroll pane itself.
				setComponentAt(CROSSDIMER_TAB, new JPanel().add(aSP));
				aCrossDimerFlag = false;
			}
			
			// Runs and repeats share one builder; the boolean chooses the lists, headers and
			// target tab.
			if(getSelectedIndex() == RUNS_TAB){
				if(aRunsFlag){
					return;
				}
				showRunsRepeats(false);
				aRunsFlag = true;
			}
			
			if(getSelectedIndex()== REPEATS_TAB){
				if(aRepeatsFlag){
					return;
				}
				showRunsRepeats(true);
				aRepeatsFlag = true;
			}
		}
	}
}
