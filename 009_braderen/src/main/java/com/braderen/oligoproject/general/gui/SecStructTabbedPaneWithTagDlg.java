/*
 * Shows the secondary-structure results of a SecStructure as tabs for dimers, hairpins, runs,
 * repeats and cross dimers. Most tabs hold a vertical split with the table for the first oligo
 * type on top and the table for the second at the bottom. The opening tab (dimer, or hairpin when
 * theSec is 0) is filled in the constructor, and the other tabs are filled when they are selected.
 * Every builder writes into the shared itsSecStructTbl and itsSplit, and secStructTable and
 * secStructPanel replace these. Each table must therefore be created, filled and placed before the
 * next call. In tag mode, dimer and hairpin fragments are rewritten as HTML that sets the bead tag
 * apart.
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

public class SecStructTabbedPaneWithTagDlg extends JTabbedPane {

	/**
	 * Column counts enforced by the getColumnCount override in secStructTable; the dimer count of
	 * 3 also serves hairpin tables (number, structure, dG).
	 */
	private  final int DIMER_COLUMN_COUNT = 3	;
	private  final int RUN_COLUMN_COUNT   = 4 ;

	/**
	 * Column positions used for widths and the renderer; SECOND_COLUMN holds the structure or
	 * sequence cell in every table built here.
	 */
	private  final int FIRST_COLUMN = 0;
	private  final int SECOND_COLUMN = 1;
	private  final int THIRD_COLUMN = 2;
	private  final int FOURTH_COLUMN = 3;

	/**
	 * Tab positions for the dimer layout; initializeComponents rewrites them before the listener
	 * reads them, and -1 marks a tab that is not added.
	 */
	protected int DIMER_TAB = 0;
	protected int HAIRPIN_TAB = 1 ;
	protected int CROSSDIMER_TAB = -1;
	protected int RUNS_TAB = 2;
	protected int REPEATS_TAB = 3 ;

	/**
	 * Split of the panel most recently made by secStructPanel; each call replaces it, so the
	 * placement calls that follow target the newest split.
	 */
	protected JSplitPane itsSplit;
	/**
	 * Two oligo types: entry 0 fills the top half and entry 1 the bottom half; -1 means no oligo
	 * there, and 0 to 5 pick headers, lists and colours.
	 */
	private int[] itsOligoTypeArr;
	private SecStructure itsSecStructures;
	/**
	 * Table being filled; secStructTable replaces it, so a finished table must be wrapped in its
	 * scroll pane before the next call.
	 */
	protected JTable itsSecStructTbl;
	/**
	 * 0 selects the hairpin layout without a dimer tab; 1 or 4 adds a cross-dimer tab.
	 */
	private int itsSecStructFor;
	private int  itsHairpinRowHeight = 50;
	/**
	 * Null unless passed to the second constructor; addDimer swaps null for an empty string before
	 * use, while addHairpin reads its length directly.
	 */
	protected String itsBeadTag;
	/**
	 * When true, the runs, repeats and cross-dimer tabs are left out and dimer and hairpin rows
	 * are rewritten as HTML around the bead tag.
	 */
	private boolean isDimerHairPin;

	/**
	 * Builds without tag mode, so itsBeadTag stays null.
	 */
	public SecStructTabbedPaneWithTagDlg(SecStructure thesecstructures, int theSec, int[] theIndex) {
		itsSecStructures = thesecstructures;
		itsOligoTypeArr  = theIndex;
		itsSecStructFor = theSec ;

		isDimerHairPin = false;

		if(itsSecStructFor == 0 ) { // 0 is for Hairpin
			itsHairpinRowHeight = 85 ;
		}


		// Must come after the fields are set, because it reads itsSecStructFor, isDimerHairPin and
		// itsOligoTypeArr and fills the first tab at once.
		initializeComponents();

	}


	/**
	 * Same as the first constructor, but can switch on tag mode and supplies the bead tag used to
	 * split the fragments.
	 */
	public SecStructTabbedPaneWithTagDlg(SecStructure thesecstructures, int theSec, int[] theIndex, boolean theDimerHairPin,String theBeadTag) {
		itsSecStructures = thesecstructures;
		itsOligoTypeArr = theIndex;
		itsSecStructFor = theSec;

		isDimerHairPin = theDimerHairPin;

		if(itsSecStructFor == 0) {//0 is for Hairpin
			itsHairpinRowHeight = 85 ;
		}

		itsBeadTag = theBeadTag;

		initializeComponents();
	}

	/**
	 * Adds the tabs in order and fixes the index fields to match, then fills the opening tab. Only
	 * the dimer tab gets its real panel here; the others start as empty placeholders.
	 */
	protected void initializeComponents() {

		// The hairpin layout has no dimer tab, so hairpin, runs and repeats move to 0, 1 and 2.
		if(itsSecStructFor == 0) {
			HAIRPIN_TAB = 0;
			RUNS_TAB = 1;
			REPEATS_TAB = 2;
			DIMER_TAB = -1;
		}else {
			addTab(MenuBundle.getValue("DIMER_TAB"), secStructPanel());
		}
		addTab(MenuBundle.getValue("HAIRPIN_TAB"), new JPanel());
        if(!isDimerHairPin) {
                addTab(MenuBundle.getValue("RUNS_TAB"), new JPanel());
                addTab(MenuBundle.getValue("REPEATS_TAB"), new JPanel());

                // A cross-dimer tab is added only for types 1 and 4, and never in tag mode.
                if(itsSecStructFor == 1 || itsSecStructFor == 4) {
                        addTab(MenuBundle.getValue("CROSS_DIMER_TAB"), new JPanel());
                        CROSSDIMER_TAB = 2;
                        RUNS_TAB=CROSSDIMER_TAB+1;
                        REPEATS_TAB=CROSSDIMER_TAB+2;
                }
        }

	// Registered after the tabs and the index rewrite, so the selection change that adding the
	// first tab causes does not reach it; the opening tab is filled directly below instead.
	addChangeListener(new TabChangeListener());


	if(itsSecStructFor == 0){
		showHairpin();
	}
	else{
		showDimer();
	}

  }

	/**
	 * Creates a fresh read-only table whose column count is fixed to theColumnCount whatever the
	 * model holds, with row selection and column reordering turned off.
	 */
	private void secStructTable(final int theColumnCount) {
		itsSecStructTbl = new JTable() {

		      public boolean isCellEditable(int rowIndex, int mColIndex) {
		    	  return false;
		    	  			}

		      public int getColumnCount(){
		    	  return theColumnCount;
		      }
		};

		itsSecStructTbl.setRowSelectionAllowed(false);
		itsSecStructTbl.getTableHeader().setReorderingAllowed(false);
	}

	/**
	 * Makes a new panel around a new vertical split and stores the split in itsSplit. The divider
	 * starts at 170 pixels; one-touch expansion is enabled only when both oligo types are set.
	 */
	private JPanel secStructPanel(){

		JPanel aPnl = new JPanel();

		itsSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

		if(itsOligoTypeArr[0] != -1 && itsOligoTypeArr[1] != -1){
			itsSplit.setOneTouchExpandable(true);
		}

		itsSplit.setDividerLocation(170);

		aPnl.add(itsSplit);
		aPnl.setLayout(new BoxLayout(aPnl, BoxLayout.X_AXIS));

		return aPnl;
	}

	/**
	 * Fills itsSecStructTbl with one row per Dimer: a row number, a StructureOligoData for the
	 * renderer and the formatted dG. Call secStructTable first, and theIter must not be null. The
	 * header comes from the cross flag or theOligoType, and aHairpinFlag (true for types 0, 2 and
	 * 3) is passed to the data setters.
	 */
	private void addDimer(Iterator theIter, int theOligoType, boolean theCrossFlag) {

		boolean aHairpinFlag = false ;

		int aRowCnt = 0;
		DefaultTableModel aDimerTblModel = new DefaultTableModel();

		aDimerTblModel.addColumn("#");

		if(theCrossFlag) {
			aDimerTblModel.addColumn(MenuBundle.getValue("CROSS_DIMER_COLUMN"));
		}
		else {

			switch(theOligoType){
			case 0:
				aDimerTblModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
				aHairpinFlag = true;
				break;
			case 1:
				aDimerTblModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
				aHairpinFlag = false;
				break;
			case 2:
				aDimerTblModel.addColumn("Wild Self Dimer");
				aHairpinFlag = true;
				break;
			case 3:
				aDimerTblModel.addColumn("Mutant Self Dimer");
				aHairpinFlag = true;
				break;
			case 4:
				aDimerTblModel.addColumn("Anti-sense Wild Self Dimer");
				aHairpinFlag = false;
				break;
			case 5:
				aDimerTblModel.addColumn("Anti-sense Mutant Self Dimer");
				aHairpinFlag = false;
				break;
			// Any other type, such as -1 for an unselected oligo, gets its header from
			// unselectedOligoHeaderForDimer.
			default:
				unselectedOligoHeaderForDimer(aDimerTblModel);
				break;
			}

		}

		aDimerTblModel.addColumn(MenuBundle.getValue("DG_UNIT"));
		itsSecStructTbl.setModel(aDimerTblModel);
		StructureRenderer aRender = new StructureRenderer();

		// The renderer draws the StructureOligoData placed in the structure column.
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(aRender);

		int aWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("#");

		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(aWidth);

			String aOSName = System.getProperty("os.name");
			String aOSVersion= System.getProperty("os.version");

			// The structure column is 600 wide when os.version contains 10.6, or when os.name
			// contains MAC and os.version contains 10.5; otherwise it is 520.
			if( (aOSName.toUpperCase(Locale.ENGLISH).indexOf("MAC") >-1 && aOSVersion.indexOf("10.5") > -1) || aOSVersion.indexOf("10.6") > -1 ){
				itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(600);
			}
			else {
				itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(520);
			}

		aWidth = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("(Kcal/Mol)");
		itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(aWidth);

		aRowCnt = 1;

		// An empty list adds one "not found" row for a selected type. For -1 the data object is
		// built but no row is added, so the table stays empty.
		if(theIter.hasNext() == false)	{
			StructureOligoData aStructureData = new StructureOligoData();

			if(theOligoType == -1) {
                                aStructureData.setMidVal("Not Selected");
			}
			else {
				aStructureData.setMidVal(MenuBundle.getValue("NOT_FOUND_LBL"));
				Object[] aObjArr = {"", aStructureData ,""};

				((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aObjArr);
			}
			return;
		}

		int aBeadTagPresentOnLower = 0;
		int aBeadTagPresentOnUpper = 0;

		if(theCrossFlag == true || aHairpinFlag == true)
		{

			aBeadTagPresentOnLower = 0;
			aBeadTagPresentOnUpper = 1;
		}

		while(theIter.hasNext()){
			StructureOligoData aStructureData = new StructureOligoData();
			Dimer aDimerData = (Dimer)theIter.next();

			// Tag mode: the lower and upper fragments are split at the bead tag and wrapped in
			// HTML with separate fonts.
			if(isDimerHairPin == true) {
				if(itsBeadTag == null) {
					itsBeadTag = new String("");
				}

				StringBuffer aLowerBuff = new StringBuffer(aDimerData.getLowerFragment()); // lower segment is reversed in Dimer;
				// reverse() flips aLowerBuff in place before indexOf runs, so the tag is searched
				// in the reversed text and everything after it is kept. Reversed back below,
				// "3'ACGTTG" with tag "GT" becomes "3'ACGT".
				String aLowerTagrevStr = aLowerBuff.reverse().substring(aLowerBuff.indexOf(itsBeadTag) + itsBeadTag.length(), aLowerBuff.length());

				StringBuffer aLowerTagBuff = new StringBuffer(aLowerTagrevStr);
				// Once reversed below, "'5 " plus the tag becomes the reversed tag followed by "
				// 5'"; tag "GT" shows as "TG 5'".
				StringBuffer aTagBuff = new StringBuffer("'5 " + itsBeadTag);

				// Concatenating a Color uses Color.toString, which ends in "]", so the "] >"
				// searches below find the end of the colour tag.
				Color aColor = new Color(50, 250, 1);

				String aBlueStr = "";
				String aLowerFragment = "";

	                        if(itsBeadTag.length() > 0 ){

					aLowerFragment = "<HTML><FONT Color = " + aColor +" >" + aLowerTagBuff.reverse().toString() + "</FONT>" +
							"<FONT Color = black <I>" + aTagBuff.reverse().toString() + "</I></FONT></HTML>";

				}
				else {
					aLowerFragment = "<HTML><FONT Color = " + aColor +" >" + aLowerTagBuff.reverse().toString() + "</FONT></HTML>";

				}

				// The fragment must contain "3'", or substring throws. The padding has one &nbsp;
				// per character between the colour tag and "3'".
				aBlueStr = aLowerFragment.substring(aLowerFragment.indexOf("] >")+3, aLowerFragment.indexOf("3'"));
				StringBuffer aBuff_00 = new  StringBuffer();

				for(int h=0; h<aBlueStr.length(); h++) {
					aBuff_00.append("&nbsp;");
				}

				StringBuffer aTestBuffer = new StringBuffer(aLowerFragment);
				// The &nbsp; go in front of the original characters because HTML collapses plain
				// spaces, which would lose the indent.
				aTestBuffer.insert(aLowerFragment.indexOf("] >")+3, aBuff_00.toString());


				aStructureData.setLowerVal(aTestBuffer.toString(), aHairpinFlag);

				String aUpperPlusUpper = "" ;
				if(theCrossFlag == false){

					// 53 is the character code of '5', so this finds the first '5' of the upper
					// fragment.
					int aPlaceOf5 = aDimerData.getUpperFragment().indexOf(53);
					StringBuffer aSpaceBuff = new StringBuffer();

					// Adds aPlaceOf5 - 1 spaces, and none when the '5' is at index 0 or 1.
					for(int spacei=1; spacei < aPlaceOf5; spacei++) {
						aSpaceBuff = aSpaceBuff.append(' ');
					}

					String aBlackStr = "";
					// aBlackStr covers the leading offset, "5' " and the tag. For "5' GTACGA" with
					// tag "GT", aPlaceOf5 is 0, black is "5' GT" and "ACGA" goes to aRedUpperStr.
					// With the '5' at index 3, it is two added spaces plus " 5' GT", which keeps
					// the '5' at index 3.
					if(aPlaceOf5 == 0){
						 aBlackStr = aSpaceBuff + aDimerData.getUpperFragment().substring(aPlaceOf5, itsBeadTag.length() + 3 + aPlaceOf5);
					}
					else {
						aBlackStr = aSpaceBuff + aDimerData.getUpperFragment().substring(aPlaceOf5 -1, itsBeadTag.length() + 3 + aPlaceOf5);
					}
					String aRedUpperStr = aDimerData.getUpperFragment().substring(itsBeadTag.length() + 3 + aPlaceOf5, aDimerData.getUpperFragment().length());

					String aUpperStr_0 = "";

					if(itsBeadTag.length() > 0 ){

						aUpperStr_0 = "<HTML><FONT Color = black <I>" + aBlackStr + "</I></FONT>"
							+ "<FONT Color = " + aColor +" >" + aRedUpperStr + "</FONT></HTML>";
					}
					else {
						aUpperStr_0 = "<HTML><FONT Color = black <I>" + aBlackStr + "</I></FONT>" +
								"<FONT Color = " + aColor +" >" + aRedUpperStr + "</FONT></HTML>";
					}


					String aBlackBlueStr = "";
					// Takes the text between the first "I>" and the first '5' of the HTML. Each
					// character in that span gets one &nbsp; below.
					aBlackBlueStr = aUpperStr_0.substring(aUpperStr_0.indexOf("I>")+2, aUpperStr_0.indexOf("5"));
					StringBuffer aBuff = new  StringBuffer();

					for(int i=0; i < aBlackBlueStr.length(); i++) {
						aBuff.append("&nbsp;");
					}

					StringBuffer aCorrectStr = new StringBuffer(aUpperStr_0);
					// The padding goes in one character past "I>", after the first character of
					// the measured span.
					aCorrectStr.insert(aUpperStr_0.indexOf("I>")+3, aBuff.toString());
					aStructureData.setUpperVal(aCorrectStr.toString(), aHairpinFlag);

					if(theCrossFlag) {
						aStructureData.setMidVal(aDimerData.getMiddleString());
					}
					else {
						aStructureData.setMidVal(aDimerData.getMiddleString(), aHairpinFlag);
					}

				}
			}
			else {
				// Plain mode: the lower line gets the hairpin flag only for self dimers, and the
				// upper line also gets it for cross dimers.
				aStructureData.setLowerVal(aDimerData.getLowerFragment(), (!theCrossFlag && aHairpinFlag));
				aStructureData.setMidVal(aDimerData.getMiddleString(), aHairpinFlag);
				aStructureData.setUpperVal(aDimerData.getUpperFragment(), (theCrossFlag || aHairpinFlag));
			}
			// "#0.0#" keeps one or two decimals, so 3 prints as "3.0" and -5.678 as "-5.68".
			DecimalFormat aDecFormat = new DecimalFormat("#0.0#");

			String aStrDg = aDecFormat.format(aDimerData.getDg());

			if(aDimerData.is3PrimeEnd() == true){
				aStrDg = aStrDg+" "+MenuBundle.getValue("THREE_END_DIMER");
			}

			// Rows are numbered from 1 with a trailing dot, such as "1.".
			Object[] aObjArr = {aRowCnt + ".", aStructureData ,aStrDg};
			((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aObjArr);
			aRowCnt++;
		}

		// Only the height of this Dimension, 50, is used.
		Dimension aDim = new Dimension(25, 50);
		itsSecStructTbl.setRowHeight((int)aDim.getHeight());

	}

	/**
	 * Used when the table's own type is unselected. The type comes from the first entry of
	 * itsOligoTypeArr that is not -1, otherwise the second. Types outside 0 to 5 add no column,
	 * which leaves only the number and dG columns.
	 */
	private void unselectedOligoHeaderForDimer(DefaultTableModel theModel) {


		String aStr = "";
		int aIndex = -1;

		int aCurOligoType = -1;
		if(itsOligoTypeArr[0] !=-1 ) {
			aCurOligoType = itsOligoTypeArr[0];
		}
		else {
			aCurOligoType = itsOligoTypeArr[1];
		}

		// the header names the other oligo of the pair
		switch (aCurOligoType) {
		case 0:
			theModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
			break;
		case 1:
			theModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
			break;

			case 2:
				theModel.addColumn("Mutant");
				break;
			case 3:
				theModel.addColumn("Wild");
				break;
			case 4:
				theModel.addColumn("Mutant");
				break;
			case 5:
				theModel.addColumn("Wild");
				break;

		}

		return;
	}

	/**
	 * Fills itsSecStructTbl with one row per Hairpin, like addDimer but with hairpin headers, no
	 * cross case and 75-pixel rows; aBooHairpin is true for types 0, 2 and 3.
	 */
	private void addHairpin(Iterator theIter, int theOligoType) {
		boolean aBooHairpin = false;

		int aRowCnt = 0;
		DefaultTableModel aHairpinTblModel = new DefaultTableModel();

		aHairpinTblModel.addColumn("#");

		switch(theOligoType){
		case 0:
			aHairpinTblModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
			aBooHairpin = true;
			break;
		case 1:
			aHairpinTblModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
			aBooHairpin = false;
			break;
		case 2:
			aHairpinTblModel.addColumn("Wild Hairpin");
			aBooHairpin = true;
			break;
		case 3:
			aHairpinTblModel.addColumn("Mutant Hairpin");
			aBooHairpin = true;
			break;
		case 4:
			aHairpinTblModel.addColumn("Wild Hairpin");
			aBooHairpin = false;
			break;
		case 5:
			aHairpinTblModel.addColumn("Mutant Hairpin");
			aBooHairpin = false;
			break;
		default:
			unselectedOligoHeaderForHairpin(aHairpinTblModel);
			break;
		}

		aHairpinTblModel.addColumn(MenuBundle.getValue("DG_UNIT"));
		itsSecStructTbl.setModel(aHairpinTblModel);
		StructureRenderer aRender = new StructureRenderer();
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(aRender);

		int aWidth =  Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("####");

		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(aWidth);
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);

		aRowCnt = 1;

		if(theIter.hasNext() == false){

			StructureOligoData aStructureData = new StructureOligoData();

			if(theOligoType == -1) {
				 aStructureData.setMidVal("Not Selected");
			}
			else {
				aStructureData.setMidVal(MenuBundle.getValue("NOT_FOUND_LBL"));
				Object[] aObjArr = {"", aStructureData ,""};

				((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aObjArr);
			}
			return;
		}

		while(theIter.hasNext()) {
			StructureOligoData aStructureData = new StructureOligoData();
			Hairpin aHairpinData = (Hairpin)theIter.next();

			Color aColor = new Color(50, 250, 1);

			// Tag mode reads itsBeadTag.length() directly, so it needs a non-null tag.
			if(isDimerHairPin == true) {

				String  aUpperStr = "";
				// astr is reversed in place on the next lines and stays reversed, so later
				// substrings of it count from the end of the fragment.
				StringBuffer astr = new StringBuffer(aHairpinData.getUpperFragment());
				// For a long fragment with tag "GT" and upper "CCAAGTXY", reversing gives
				// "YXTGAACC". Black is "TGA", shown as "AGT", and the rest "ACC" is shown as
				// "CCA". The row reads "CCA", then "AGT" in black italics, then " 5'"; the last
				// two characters are dropped.
				if(astr.length() >= itsBeadTag.length() + 4) {

					String aBlackStr = astr.reverse().substring(2, itsBeadTag.length()+3);
					StringBuffer aBlackBuff = new StringBuffer(aBlackStr);

					String aRedStr = astr.substring(itsBeadTag.length()+3 , aHairpinData.getUpperFragment().length());
					StringBuffer aRedBuff = new StringBuffer(aRedStr);

					String aBlueStr = "";
					aUpperStr = "<HTML><FONT Color = " + aColor +" >" + aRedBuff.reverse().toString()  +"</FONT>" +
									 "<FONT Color = black <I>" + aBlackBuff.reverse().toString() + "</I></FONT>" +
									 "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + " 5'" + "</FONT></HTML>";

					aStructureData.setUpperVal(aUpperStr , aBooHairpin);
					aStructureData.setMidVal(aHairpinData.getMiddleString(), aBooHairpin);

					aStructureData.setLowerVal(aHairpinData.getLowerFragment(), aBooHairpin);

				} else {

					// For a short fragment, black holds original characters 1 to length-3 and
					// aRedStr holds the first character alone.
					String aBlackStr = astr.reverse().substring(2, astr.length()-1);
					StringBuffer aBlackBuff = new StringBuffer(aBlackStr);

					String aRedStr = astr.substring(astr.length()-1 , aHairpinData.getUpperFragment().length());
					StringBuffer aRedBuff = new StringBuffer(aRedStr);

					String aBlueStr = "";

					int aTagIdx = 0 ;
					// When the black part is no longer than the tag, both pieces are shown
					// together in black italics.
					if(aBlackStr.length() <= itsBeadTag.length()){
							aUpperStr = "<HTML><FONT Color = black <I>" + aRedBuff.reverse().toString() + aBlackBuff.reverse().toString() + "</I></FONT>"
							+ "<FONT Color = " + aColor + " >" + " 5'"  +"</FONT></HTML>";
					}
					else{
						aTagIdx++;
								aUpperStr = "<HTML><FONT Color = black >" + aRedBuff.reverse().toString() + aBlackBuff.reverse().substring(0, aBlackBuff.length() - itsBeadTag.length() - 1).toString() + "</FONT>"
										+ "<FONT Color = green <I>" + aBlackBuff.substring(aBlackBuff.length() - itsBeadTag.length()-1).toString()  + "</I></FONT>"
										+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + " 5'"  +"</FONT></HTML>";
					}

					aStructureData.setUpperVal(aUpperStr , aBooHairpin);


					// Spaces become &nbsp; so HTML rendering keeps the alignment of the middle
					// line.
					aBlueStr = replaceStr(aHairpinData.getMiddleString(), " ", "&nbsp;");

					String aMiddleStr2_1 = "<HTML><FONT Color = black <I>" + aBlueStr.substring(0, 1) +"</I></FONT>";
					// substring(1, length - 1) leaves out the last character of the middle string.
					String aMiddleStr2_2 = "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + aBlueStr.substring(1, aBlueStr.length() - 1) + "</FONT></HTML>";

					String aMiddleStr2 = "";

					if(aTagIdx == 0) { // no (less number) of extra  bases found in Black string
						 aMiddleStr2 = aMiddleStr2_1 + aMiddleStr2_2;
					} else {
						 aMiddleStr2 = "<HTML><FONT Color = black >" + aBlueStr.substring(0, 1) +"</FONT>" + aMiddleStr2_2 ;
					}

					aStructureData.setMidVal(aMiddleStr2 , aBooHairpin);

					if(astr.length() == itsBeadTag.length()+4){

						aStructureData.setLowerVal(aHairpinData.getLowerFragment(), aBooHairpin);
					}
					else {
						// aToggle is true when the middle string starts with A, T, G or C. The
						// count of tag characters on the upper line is then the upper length minus
						// 3; otherwise it is the upper length minus 4.
						boolean aToggle = false;
						if(aHairpinData.getMiddleString().charAt(0) == 'A' || aHairpinData.getMiddleString().charAt(0) == 'T' ||
								aHairpinData.getMiddleString().charAt(0) == 'G' || aHairpinData.getMiddleString().charAt(0) == 'C') {
							aToggle = true;
						}
						int aUpperTagCount = 0;

						if(aToggle  == true) {

							aUpperTagCount = aHairpinData.getUpperFragment().length() - 3;
						}
						else {
							aUpperTagCount = aHairpinData.getUpperFragment().length() - 4;
						}


						// The first (tag length - aUpperTagCount + 1) characters of the lower
						// fragment go in black italics. Tag length 3, upper length 5 and a middle
						// string starting with 'A' give a count of 2, so two characters.
						String aLowStr = aHairpinData.getLowerFragment().substring(0,itsBeadTag.length() - aUpperTagCount+1);

						String aUpLowStr = aHairpinData.getLowerFragment().substring(itsBeadTag.length() - aUpperTagCount+1, aHairpinData.getLowerFragment().length());

						String aLowerFragment = "<HTML><FONT Color = black <I>" + aLowStr +"</I></FONT>" +
												 "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + aUpLowStr + "</FONT></HTML>";

						aStructureData.setLowerVal(aLowerFragment, aBooHairpin);
					}

				}
			}else {
				// Plain mode copies the three fragments unchanged.
				aStructureData.setUpperVal(aHairpinData.getUpperFragment(), aBooHairpin);
				aStructureData.setMidVal(aHairpinData.getMiddleString(), aBooHairpin);
				aStructureData.setLowerVal(aHairpinData.getLowerFragment(), aBooHairpin);
			}

			DecimalFormat aDecFormat = new DecimalFormat("#0.0#");

			String aStrDg = aDecFormat.format(aHairpinData.getDg());

			if(aHairpinData.is3PrimeEnd()){
				aStrDg = aStrDg+" (3' Hairpin)";
			}

			Object[] aObjArr = {aRowCnt + ".", aStructureData ,aStrDg};
			((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aObjArr);
			aRowCnt++;

		}

		// Only the height of this Dimension, 75, is used.
		Dimension aDim = new Dimension(25, 75);
		itsSecStructTbl.setRowHeight((int)aDim.getHeight());
	}


	/**
	 * Makes the same choice as unselectedOligoHeaderForDimer, using hairpin column names.
	 */
	private void unselectedOligoHeaderForHairpin(DefaultTableModel theModel) {


		String aStr = "";
		int aIndex = -1;

		int aCurOligoType = -1;
		if(itsOligoTypeArr[0] !=-1 ) {
			aCurOligoType = itsOligoTypeArr[0];
		}
		else {
			aCurOligoType = itsOligoTypeArr[1];
		}

		switch (aCurOligoType) {
		case 0:
			theModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
			break;
		case 1:
			theModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
			break;

			case 2:
				theModel.addColumn("Mutant Hairpin");
				break;
			case 3:
				theModel.addColumn("Wild Hairpin");
				break;
			case 4:
				theModel.addColumn("Mutant Hairpin");
				break;
			case 5:
				theModel.addColumn("Wild Hairpin");
				break;
		}

		return;
	}

	/**
	 * Fills a four-column table: row number, the primer with the run or repeat highlighted, start
	 * position and count. theIndex picks the header, the text colour and the primer; call
	 * secStructTable(RUN_COLUMN_COUNT) first.
	 */
	private void addRunRepeats(Iterator theIter, boolean theRepeatFlag, int theIndex) {


		DefaultTableModel aRunRepeatModel = new DefaultTableModel();
		int aRowCnt = 0;
		aRunRepeatModel.addColumn("#");

		// Also sets the table's text colour for the chosen type.
		setRunsColumn(aRunRepeatModel, theIndex, theRepeatFlag);

		if(theRepeatFlag == true){
			aRunRepeatModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			aRunRepeatModel.addColumn(MenuBundle.getValue("NUMBER_OFPAIRS_COLUMN"));
		}
		else {
			aRunRepeatModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			aRunRepeatModel.addColumn(MenuBundle.getValue("NUMBER_OFBASES_COLUMN"));
		}

		itsSecStructTbl.setModel(aRunRepeatModel);
		aRowCnt = 1;

		// The font tag is repeated inside each HTML cell.
		String aFontTag = "<FONT face = \""+SequenceUtil.fontName+"\" SIZE=3>";

		// An empty list adds a "not found" row for a selected type and nothing for -1, and the
		// text turns black in both cases. There is no return here, but the loop below then has
		// nothing to read.
		if(theIter.hasNext() == false)
		{
			String aStrData = "";

			if(theIndex == -1) {
				aStrData = "<html>" + aFontTag + "Not Selected" + "</html>";
			}
			else {
				aStrData = "<html>" + aFontTag + MenuBundle.getValue("NOT_FOUND_LBL") + "</html>";
				Object[] aObjArr = {"", aStrData ,"",""};
				((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aObjArr);
			}
			itsSecStructTbl.setForeground(Color.black);
		}

		while(theIter.hasNext()){

			String aOrder = "";
			RepeatRun aRepeatData = (RepeatRun)theIter.next();

			// Types 0, 2 and 3 read the sense primer and types 1, 4 and 5 the antisense primer;
			// for any other type aOrder stays empty.
			if(theIndex == 0 || theIndex == 2 ||
					theIndex == 3) {
				aOrder = itsSecStructures.getSensePrimer();
			}
			else if(theIndex == 1 || theIndex == 4
					|| theIndex == 5) {
				aOrder = itsSecStructures.getAntiSensePrimer();
			}

			// Start positions are 1-based. For primer "ACGTTTTA", start 4 and repeat "TTTT", the
			// text before is "ACG", the text after is substring(7) = "A", and the repeat cell gets
			// a yellow background.
			String aStrSub2_0 = aOrder.substring(0,aRepeatData.getStartPos() - 1);
			String aStrSub2_1 = aOrder.substring(aRepeatData.getStartPos() + aRepeatData.getRepeatSeq().length() - 1);
			String aOrderNewStrCol = "<html><table border=0 cellspacing=0 cellpadding=0><tr><td>" + aFontTag + aStrSub2_0 +
			"<td bgcolor= yellow >" + aFontTag + aRepeatData.getRepeatSeq() + "<td>" + aFontTag + aStrSub2_1 + "</table></html>";



			Object[] aObjArr = {aRowCnt + ".", aOrderNewStrCol ,Integer.toString(aRepeatData.getStartPos()),
					Integer.toString(aRepeatData.getNoOfRepeat())};

			((DefaultTableModel)itsSecStructTbl.getModel()).addRow(aObjArr);
			aRowCnt++;
		}

		// Column widths are set after the rows, against the model just installed.
		FontMetrics aFM = Toolkit.getDefaultToolkit().getFontMetrics(getFont());

		int aWidth = aFM.stringWidth("####");

		TableColumnModel aColModel = itsSecStructTbl.getColumnModel();

		aColModel.getColumn(FIRST_COLUMN).setPreferredWidth(aWidth);
		aColModel.getColumn(SECOND_COLUMN).setPreferredWidth(380);

		aWidth = aFM.stringWidth("Location  ");
		aColModel.getColumn(THIRD_COLUMN).setPreferredWidth(aWidth);
		aColModel.getColumn(FOURTH_COLUMN).setPreferredWidth(aWidth + 70);

	}


	/**
	 * Adds the sequence header for theIndex and sets the text colour: blue for types 0, 2 and 3,
	 * ANTISENSE_COLOR for 1, 4 and 5. Other values go to unselectedOligoHeader.
	 */
	private void setRunsColumn(DefaultTableModel theModel, int theIndex, boolean theRepeatFlag){

		String aStr = "";

		if(theRepeatFlag==true){
			aStr ="Repeats";
		}
		else {
			aStr = "Runs";
		}

		switch(theIndex){
			case 0:
				if(theRepeatFlag==true){
					theModel.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
				}
				else {
					theModel.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
				}
				itsSecStructTbl.setForeground(Color.blue);
			break;
			case 1 :
				if(theRepeatFlag==true){
					theModel.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
				}
				else {
					theModel.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
				}
				itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			case 2 :
				theModel.addColumn("Wild " +aStr);
				itsSecStructTbl.setForeground(Color.blue);
				break;
			case 3 :
				theModel.addColumn("Mutant " +aStr);
				itsSecStructTbl.setForeground(Color.blue);
			break;
			case 4 :
				theModel.addColumn("Wild " +aStr);
				itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			case 5 :
				theModel.addColumn("Mutant " +aStr);
				itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			default:
				unselectedOligoHeader(theModel, theRepeatFlag);
				break;

		}

	}


	/**
	 * Fallback header keyed on the first set entry of itsOligoTypeArr and naming the other oligo
	 * of the pair. The colour follows that entry's type: blue for 0, 2 and 3, ANTISENSE_COLOR for
	 * 1, 4 and 5.
	 */
	private void unselectedOligoHeader(DefaultTableModel theModel, boolean theRepeatFlag){

		String aStr = "";
		int aIndex = -1;

		int aCurOligoType = -1;
		if(itsOligoTypeArr[0] !=-1 ) {
			aCurOligoType = itsOligoTypeArr[0];
		}
		else {
			aCurOligoType = itsOligoTypeArr[1];
		}

		String aRepeatRun = "";

		if(theRepeatFlag==true){
			aRepeatRun ="Repeats";
		}
		else {
			aRepeatRun = "Runs";
		}

		switch(aCurOligoType){
			case 0:
				if(theRepeatFlag==true){
					theModel.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
				}
				else {
					theModel.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
				}
				itsSecStructTbl.setForeground(Color.blue);

			break;
			case 1 :
				if(theRepeatFlag==true){
					theModel.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
				}
				else {
					theModel.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
				}
				itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			case 2 :
				theModel.addColumn("Mutant "+aRepeatRun);
				itsSecStructTbl.setForeground(Color.blue);
				break;
			case 3 :
				theModel.addColumn("Wild "+aRepeatRun);
				itsSecStructTbl.setForeground(Color.blue);
				break;
			case 4 :
				theModel.addColumn("Mutant "+aRepeatRun);
				itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
			case 5 :
				theModel.addColumn("Wild "+aRepeatRun);
				itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
				break;
		}

	}

	/**
	 * Any exception while building is printed, and the split keeps whatever halves were placed
	 * before the failure.
	 */
	private void showDimer() {
		try {
			addWildMutantDimer();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the itsSplit created for the dimer tab in initializeComponents. The top half uses the
	 * sense list for types 0, 2 and 3 or the antisense list for 1, 4 and 5. The bottom half always
	 * uses the antisense list with the second type, and a half is placed only when its type is not
	 * -1.
	 */
	private void addWildMutantDimer( ) {

		secStructTable(DIMER_COLUMN_COUNT);

		Iterator aIter = null;

		if(itsOligoTypeArr[0] == 0 || itsOligoTypeArr[0] == 3 ||
				itsOligoTypeArr[0] == 2) {
			aIter = itsSecStructures.getSenseDimerList().iterator();
		}
		else 	if(itsOligoTypeArr[0] == 1 || itsOligoTypeArr[0] == 5 ||
				itsOligoTypeArr[0] == 4 ) {
			aIter = itsSecStructures.getAntiSenseDimerList().iterator();
		}

		addDimer(aIter, itsOligoTypeArr[0], false);

		JScrollPane aSPPnl = new JScrollPane(itsSecStructTbl);

		if(itsOligoTypeArr[0] != -1 ) {
			itsSplit.setTopComponent(aSPPnl);
		}

		// A new table is needed because the first one now sits in the top scroll pane.
		secStructTable(DIMER_COLUMN_COUNT);
		aIter = null;
		aIter = itsSecStructures.getAntiSenseDimerList().iterator();

		addDimer(aIter, itsOligoTypeArr[1], false);
		aSPPnl = new JScrollPane(itsSecStructTbl);

		if(itsOligoTypeArr[1] != -1 ) {
			itsSplit.setBottomComponent(aSPPnl);
		}
	}

	/**
	 * Exceptions are printed in the same way as in showDimer.
	 */
	private void showRunsRepeats(boolean theRepeatFlag ) {
		try {

		secStructTable(RUN_COLUMN_COUNT);
		wildMutantRunRepeat( theRepeatFlag);

		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The top half always reads the sense run or repeat list and the bottom half the antisense
	 * list; the types choose only headers, colours and which primer is shown.
	 */
	private void wildMutantRunRepeat( boolean theRepeatFlag) {

		Iterator aIter = null;

		if(theRepeatFlag == true)
		{
			aIter = itsSecStructures.getSenseRepeatList().iterator();

			addRunRepeats(aIter, theRepeatFlag, itsOligoTypeArr[0]);
			// secStructPanel replaces itsSplit, so this panel must be installed before
			// setTopComponent below uses the split.
			setComponentAt(REPEATS_TAB, secStructPanel());

		}
		else {

			aIter = itsSecStructures.getSenseRunList().iterator();

			addRunRepeats(aIter, theRepeatFlag, itsOligoTypeArr[0]);
			setComponentAt(RUNS_TAB, secStructPanel());
		}

		if(itsOligoTypeArr[0] != -1) {
			itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
		}

		secStructTable(RUN_COLUMN_COUNT);

		if(theRepeatFlag == true)
		{
			aIter = itsSecStructures.getAntiSenseRepeatList().iterator();
			addRunRepeats(aIter, theRepeatFlag, itsOligoTypeArr[1]);
		}
		else {

			aIter = itsSecStructures.getAntiSenseRunList().iterator();
			addRunRepeats(aIter, theRepeatFlag,itsOligoTypeArr[1]);
		}

		if(itsOligoTypeArr[1] != -1) {
			itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));
		}

	}

/**
 * Replaces every occurrence, for example "A B" with " " to "&nbsp;" gives "A&nbsp;B". The loop
 * ends when indexOf returns -1, which equals aIdx_1. Searching resumes after the inserted text, so
 * new text containing the old is not rescanned.
 */
public String replaceStr(String theActualStr, String theReplaceStr, String theNewStr){

	int aLen = theReplaceStr.length();
	StringBuffer aStringBuff = new StringBuffer(theActualStr);

	int aIdx_1 = -1;
	int aIdx_0 = aStringBuff.toString().indexOf(theReplaceStr);

	while(aIdx_0 != aIdx_1) {

		aStringBuff.replace(aIdx_0, aIdx_0 + aLen, theNewStr);
		aIdx_0 = aStringBuff.toString().indexOf(theReplaceStr, aIdx_0 + theNewStr.length());
	}

	return (String)aStringBuff.toString();
}

	/**
	 * Unlike showDimer, exceptions from building are not caught here.
	 */
	private void showHairpin(){

		wildMutantHairpin();
	}

	/**
	 * Replaces the hairpin placeholder with a new split. The top half uses the sense hairpin list
	 * for types 0, 2 and 3 or the antisense list for 1, 4 and 5. The bottom half uses the
	 * antisense list with the second type, and halves with type -1 stay empty.
	 */
	private void wildMutantHairpin() {
		secStructTable(DIMER_COLUMN_COUNT);
		Iterator aIter = null;

		if(itsOligoTypeArr[0] == 0 || itsOligoTypeArr[0] == 3 ||
				itsOligoTypeArr[0] == 2) {
			aIter = itsSecStructures.getSenseHairPinList().iterator();
		}
		else 	if(itsOligoTypeArr[0] == 1 || itsOligoTypeArr[0] == 5 ||
				itsOligoTypeArr[0] == 4) {
			aIter = itsSecStructures.getAntiSenseHairPinList().iterator();
		}

		addHairpin(aIter, itsOligoTypeArr[0]);

		// Runs before setTopComponent, because it is this call that makes itsSplit the new tab's
		// split.
		setComponentAt(HAIRPIN_TAB, secStructPanel());

		if(itsOligoTypeArr[0] != -1) {
			itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
		}

		secStructTable(DIMER_COLUMN_COUNT);
		aIter = null;
		aIter = itsSecStructures.getAntiSenseHairPinList().iterator();
		addHairpin(aIter, itsOligoTypeArr[1]);

		if(itsOligoTypeArr[1] != -1) {
			itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));
		}

	}

	/**
	 * Builds a tab's content when the tab is selected; the flags keep the hairpin, runs and
	 * repeats tabs from being built again.
	 */
	private class TabChangeListener implements ChangeListener {
		boolean   aHairpinFlag 		 = false;
		boolean   aRunsFlag 		 = false;
		boolean   aRepeatsFlag 		 = false ;
		boolean   aCrossDimerFlag 	 = false ;

		public void stateChanged(ChangeEvent e) {

			// Compared with the index fields as rewritten by initializeComponents.
			if(getSelectedIndex() == HAIRPIN_TAB) {

				if(aHairpinFlag == true) return;

				showHairpin();
				aHairpinFlag = true;
			}
			if(getSelectedIndex() == CROSSDIMER_TAB){

				if(aCrossDimerFlag == true) return;

				// With the cross flag, the first oligo type is used only in the empty-list check;
				// the header comes from the flag.
				secStructTable(DIMER_COLUMN_COUNT);
				Iterator aIter = itsSecStructures.getCrossDimerList().iterator();

				addDimer(aIter, itsOligoTypeArr[0], true);
				JScrollPane aSPPnl = new JScrollPane(itsSecStructTbl);
				// Container.add returns the component it was given, so the scroll pane itself
				// becomes the tab component.
				setComponentAt(CROSSDIMER_TAB, new JPanel().add(aSPPnl));
				aCrossDimerFlag = false;
			}
			if(getSelectedIndex() == RUNS_TAB){

				if(aRunsFlag == true) return;
				showRunsRepeats(false);
				aRunsFlag = true;
			}
			if(getSelectedIndex() == REPEATS_TAB){

				if(aRepeatsFlag == true) return;
				showRunsRepeats(true);
				aRepeatsFlag = true;
			}

		}
	}

}
