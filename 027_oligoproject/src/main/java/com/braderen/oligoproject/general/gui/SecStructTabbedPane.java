/*
 * Builds a tabbed Swing view of an oligo's secondary structures (dimers, hairpins, runs and
 * repeats) for up to two oligos. Each tab holds a vertical split pane with the first oligo's table
 * on top and the second's at the bottom. The constructor adds the tabs in an order set by
 * secStructFor, records each tab's position in the *_TAB fields, and fills the dimer or hairpin
 * tab at once; the run and repeat tabs stay empty panels until showRunsRepeats swaps them. Every
 * fill follows the same sequence: secStructTable puts a fresh JTable in itsSecStructTbl, an add
 * method gives it a new model with headers, widths and one row per structure, and the caller wraps
 * it in a scroll pane inside the split pane that secStructPanel last stored in itsSplit.
 * itsOligoTypeArr picks, per oligo, the header, text color and sense or antisense data, with -1
 * meaning that oligo is not selected.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.OligoDimer;
import com.braderen.common.oligo.data.OligoHairpin;
import com.braderen.common.oligo.data.OligoRun;
import com.braderen.common.oligo.data.OligoStructureSet;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AbstractOligoApplication;
import com.braderen.oligoproject.general.data.OligoEntry;
import com.braderen.oligoproject.general.utility.StructureRenderer;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * The following is the UI for secondary structureInfo tabbed pane
 */
public class SecStructTabbedPane extends JTabbedPane
{
	// # column for the all type of table
	private final int DIMER_COLUMN_COUNT   = 3;
	private final int RUN_COLUMN_COUNT   = 4;	
	
	/**
	 * View positions of the table columns, used to attach the renderer and set preferred widths;
	 * they equal model indexes because column reordering is turned off in secStructTable.
	 */
	private final int FIRST_COLUMN  = 0;
	private final int SECOND_COLUMN = 1;
	private final int THIRD_COLUMN  = 2;
	private final int FOURTH_COLUMN  = 3;

	/**
	 * Tab positions for the layout with a dimer tab and no cross-dimer tab; initializeComponents
	 * rewrites them to match the tabs it actually adds, and -1 marks an absent tab. The fill
	 * methods pass them to setComponentAt, so they must follow the order of the addTab calls.
	 */
	protected int DIMER_TAB = 0;
	protected int HAIRPIN_TAB = 1;
	protected int CROSSDIMER_TAB = -1;
	protected int RUNS_TAB = 2;
	protected int REPEATS_TAB = 3;
	/**
	 * Replaced by every secStructPanel call, so setTopComponent and setBottomComponent always act
	 * on the split pane created last.
	 */
	protected JSplitPane itsSplit;
	
	/**
	 * Replaced by every secStructTable call; the add methods fill whichever table is current, so
	 * each table must be wrapped in its scroll pane before the next one is created.
	 */
	protected JTable itsSecStructTbl;
		
	/**
	 * Source of the dimer, hairpin, run and repeat sets for both oligos, plus the sense, antisense
	 * and other sequences and the structureType whose value 14 switches on the T7 layouts below.
	 */
	OligoStructureSet itsSecStructures;
	/**
	 * Two entries: index 0 describes the oligo in the top half of each split, index 1 the bottom
	 * half. Values 0 to 5 choose headers, colors and sense or antisense data; -1 means that oligo
	 * is not selected and its half is left unset.
	 */
	int[] itsOligoTypeArr;
	/**
	 * Chooses which tabs exist (no dimer tab for 0 or 6, a cross-dimer tab for 1, 4, 7 and 8) and,
	 * when the sequencing module type is 10, whether scorpion headers are used (7 and 8).
	 */
	private int itsSecStructFor;
	private int itsHairpinRowHeight = 50;
	
	/**
	 * Constructor for SecStructureJTabbedPane which categorizes DG values based on their 
	 * structures into major tabs
	 * These tabs include:
	 * 1. Dimer (Primers)
	 * 2. Hairpin
	 * 3. Cross Dimer
	 * 4. Run
	 * 5. Repeat
	 * 
	 * @param oligStruct
	 * @param secStructFor
	 * @param oligoTypeArr
	 */
	public SecStructTabbedPane(OligoStructureSet oligStruct, int secStructFor, int[] oligoTypeArr)
	{
		// Fields are stored before initializeComponents runs, since every fill method reads them.
		itsSecStructures = oligStruct;
		itsOligoTypeArr = oligoTypeArr;
		itsSecStructFor = secStructFor;
		
		if (itsSecStructFor == 0)
		{
			itsHairpinRowHeight = 85;
		}
		
		//process and initialize UI components
		initializeComponents();
	}
	 
	/**
	 * Method initializes all UI components for SecStructTabbedPane
	 */
	protected void initializeComponents()
	{		
		// Example layouts: secStructFor 1 gives dimer 0, hairpin 1, cross dimer 2, runs 3, repeats
		// 4; secStructFor 2 gives dimer 0, hairpin 1, runs 2, repeats 3; secStructFor 0 gives
		// hairpin 0, runs 1, repeats 2.
		if(itsSecStructFor != 0 &&
		   itsSecStructFor != 6)
		{
			// The dimer panel's split pane is left in itsSplit, and showDimer at the end of this
			// method fills it.
			addTab(MenuBundle.getValue("DIMER_TAB"), secStructPanel());
		}
		else
		{
			// Without a dimer tab every later tab moves up one place.
			DIMER_TAB     = -1;
			HAIRPIN_TAB   = 0;
			RUNS_TAB      = 1;
			REPEATS_TAB   = 2;
		}
		
		// Hairpin, run and repeat tabs start as empty panels; the fill methods put a split pane in
		// their place with setComponentAt.
		addTab(MenuBundle.getValue("HAIRPIN_TAB"), new JPanel());
		
		if(itsSecStructFor == 1 ||
		   itsSecStructFor == 4 ||
		   itsSecStructFor == 7 ||
		   itsSecStructFor == 8)
		{
			// This branch is only reached when a dimer tab exists, so the cross-dimer tab always
			// lands at index 2.
			addTab(MenuBundle.getValue("CROSS_DIMER_TAB"), new JPanel());
			CROSSDIMER_TAB = 2;
			RUNS_TAB      = 3;
			REPEATS_TAB   = 4;
		}
		
		addTab(MenuBundle.getValue("RUNS_TAB"), new JPanel());
		addTab(MenuBundle.getValue("REPEATS_TAB"), new JPanel());
		
		// Added after the tabs, so the selection change caused by the first addTab does not reach
		// it.
		addChangeListener(new SecStructTabChangeListener(this));
		
		//if opening screen for Primer, show dimer right off the bat
		//else show Hairpin screen
		if(itsSecStructFor != 0 &&
		   itsSecStructFor != 6)
		{
			// Fills the dimer split created above; the hairpin path instead builds its own split
			// inside wildMutantHairpin.
			showDimer();			
		}
		else
		{
			showHairpin();
		}
	}
	
	/**
	 * Method finds, replaces String A with string B
	 * 
	 * @param strStr
	 * @param org
	 * @param replace
	 * @return replaces string
	 */
	public String replaceStr(final String strStr, final String org,final String replace)
    {
                // Every occurrence is replaced, left to right, in a copy of strStr; with no match
                // the text comes back unchanged.
                final int orgLength = org.length(); 
                final StringBuffer buf = new StringBuffer(strStr);
                int index = buf.toString().indexOf(org);

                while (index != -1)
                {
                        buf.replace(index, index + orgLength, replace);
                        // The search resumes after the inserted text, so a replacement that
                        // contains org cannot loop forever. For example, replacing " " with
                        // "&nbsp;" in "A B" gives "A&nbsp;B".
                        index = buf.toString().indexOf(org, index + replace.length());
                }
                
                return buf.toString();
    } 
	
	/**
	 * Method creates the structure table; the anonymous subclass sets the tooltips
	 * @param itsSelectionMode
	 */
	final void secStructTable(final int itsSelectionMode)
	{		
		// Each call makes a new table; the previous one remains only in whatever scroll pane it
		// was already placed in.
		itsSecStructTbl = new JTable()
		{
        	protected JTableHeader createDefaultTableHeader()
        	{
                // Header tooltips are turned off by returning null.
                return new JTableHeader(columnModel)
                {	
                 	public String getToolTipText(final MouseEvent event)
                    {
						return null;
					}
                };
        	}
        	
        	// Cell tooltips show the full text of model column 2 (the DG value for dimers and
        	// hairpins, the location for runs and repeats) and are empty elsewhere.
        	public String getToolTipText(final MouseEvent event)
	   		{
            	int TYPE_MSG_COL = 2;
	            java.awt.Point p = event.getPoint();
	            int rowIndex = rowAtPoint(p);
	            int colIndex = columnAtPoint(p);
	            int realColumnIndex = convertColumnIndexToModel(colIndex);
                
	            String tip = "";
	            	
	            	if(realColumnIndex == TYPE_MSG_COL && rowIndex != -1)
	            	{
	            		// getValueAt expects a view column but receives the model index; the two
	            		// match because reordering is disabled below.
	            		Object value = getValueAt(rowIndex,realColumnIndex);
	                	
	            		tip = value.toString();
	            	}
	            	
            	return tip;
	   		}
		};
		
		// Rows cannot be selected and columns cannot be dragged, which keeps view positions equal
		// to the model indexes used by the tooltip and width code.
		itsSecStructTbl.setRowSelectionAllowed(false);
		itsSecStructTbl.getTableHeader().setReorderingAllowed(false);
	}	
		
	/**
	 * Method creates the panel holding the split pane for the structure tables
	 * @return structure panel
	 */ 
	private JPanel secStructPanel()
	{
		// Every call makes a new split pane and stores it in itsSplit, so callers must fill it
		// before creating another.
		JPanel dimerPanel = new JPanel();		
		itsSplit  = new JSplitPane (JSplitPane.VERTICAL_SPLIT);
		
		// The one-touch arrows appear only when both oligos are selected, that is when both halves
		// get a table.
		if(itsOligoTypeArr[0]!= -1 &&
		   itsOligoTypeArr[1]!= -1)
		{
			itsSplit.setOneTouchExpandable(true);		
		}
		// The divider starts 170 pixels from the top.
		itsSplit.setDividerLocation(170);		
		dimerPanel.add(itsSplit);
		dimerPanel.setLayout(new BoxLayout(dimerPanel, BoxLayout.X_AXIS));		
		
		return dimerPanel;		
	}	
	
	/**
	 * Fills the current table with one row per OligoDimer from itr: an ordinal such as "1.", an
	 * OligoEntry drawn by StructureRenderer, and the DG text. itsOligoTypeIndex chooses the header
	 * and whether entries are set up in sense mode (itsSeqExpOn); isCrossDimer overrides the
	 * header.
	 */
	final void addDimer(Iterator itr, 
						int itsOligoTypeIndex,
	                    boolean isCrossDimer)
	{
		DefaultTableModel dimerModel;
		boolean itsSeqExpOn = false;		
		dimerModel = new DefaultTableModel();
		dimerModel.addColumn("#");
		if (isCrossDimer) dimerModel.addColumn(MenuBundle.getValue("CROSS_DIMER_COLUMN"));
		else {			
			// Types 0, 2 and 3 switch on itsSeqExpOn; 1, 4, 5 and an unselected type leave it off.
			// With module type 10, secStructFor 7 and 8 swap the two scorpion headers between
			// types 0 and 1.
			switch (itsOligoTypeIndex) {
				case 0:			
						if(AbstractOligoApplication.itsSeqModule.getModuleType() != 10)
						{	
							dimerModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
						}
						else
						{
							if (itsSecStructFor == 7) 
							{						
								dimerModel.addColumn(MenuBundle.getValue("SCORPIONSELF_DIMER_TBLHEADER"));
							}
							else if (itsSecStructFor == 8)   
							{
								dimerModel.addColumn(MenuBundle.getValue("SCORPIONSTDSELF_DIMER_TBLHEADER"));
							}
							else dimerModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
						}
					itsSeqExpOn = true;
					break;
				case 1:
						if(AbstractOligoApplication.itsSeqModule.getModuleType() != 10)
						{	
							dimerModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
						}
						else
						{
							if (itsSecStructFor == 7) 
							{						
								dimerModel.addColumn(MenuBundle.getValue("SCORPIONSTDSELF_DIMER_TBLHEADER"));
							}
							else if (itsSecStructFor == 8)   
							{
								dimerModel.addColumn(MenuBundle.getValue("SCORPIONSELF_DIMER_TBLHEADER"));
							}
							else dimerModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
						}
					itsSeqExpOn = false;
					break;					
				case 2:			
					dimerModel.addColumn("Wild Self Dimer");
					itsSeqExpOn = true;
					break;
				case 3:			
					dimerModel.addColumn("Mutant Self Dimer");
					itsSeqExpOn = true;
					break;					
				case 4:			
					dimerModel.addColumn("Wild Self Dimer");
					itsSeqExpOn = false;
					break;
				case 5:			
					dimerModel.addColumn("Mutant Self Dimer");
					itsSeqExpOn = false;
					break;
				default:
					// For an unselected oligo the header names the counterpart of the other
					// oligo's type.
					unselectedOligoHeaderForDimer(dimerModel);
					break;
			}
		}	
		
		// With a header added, the column order is #, structure, DG, matching FIRST_COLUMN to
		// THIRD_COLUMN.
		dimerModel.addColumn(MenuBundle.getValue("DG_UNIT"));
		itsSecStructTbl.setModel(dimerModel);
		
		StructureRenderer renderStructureImage = new StructureRenderer();
		// The structure column is drawn by StructureRenderer from the OligoEntry objects put into
		// it.
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(renderStructureImage);		
		
		String systemName       = System.getProperty("os.name");
		final String osVersion  = System.getProperty("os.version");
		
		// Example: os.name "Mac OS X" with os.version "10.6.8" takes the wider widths; every other
		// combination uses the narrower ones.
		boolean isMac          = (systemName.toUpperCase(Locale.ENGLISH).indexOf("MAC") > -1 ? true : false);
		boolean isMacSnowLeap  = (osVersion.indexOf("10.6") > -1 ? true : false); 
		
		final FontMetrics fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
	    // The # column is as wide as four '#' glyphs in this pane's font.
	    int width  = fontmetrics.stringWidth("####");
		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(width);
	    
	    //setting Second column -- RenderString image width
	    //on Mac OS X 10.6 the second column gets a wider width
	    if(isMac & isMacSnowLeap)
	    {
		    // structureType 14 gets a wider structure column and also fixes the preferred size of
		    // the whole tabbed pane.
		    if(itsSecStructures.structureType == 14)
		    {	    
		    	itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(960);
		    	this.setPreferredSize(new Dimension(970, 480));
		    }
		    else
		    {
		    	itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(625);	    	
		    }
	    }
	    else
	    {
	    	if(itsSecStructures.structureType == 14)
	    	{
		    	itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(600);	    	
		    	this.setPreferredSize(new Dimension(700, 400));
	    	}
	    	else
	    	{
	    		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(525);	    		
	    	}
	    }
		
	    //setting Third column -- DG value width
	    width  = fontmetrics.stringWidth("DG(Kcal/Mol)");
	    itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(width);

		//setting the dimer message for No Dimer Found, Not Selected message
		int itsOrdinalFlag = 1;
		
		// With no dimers, only a selected oligo gets a placeholder row; the early return also
		// skips the row height set at the end, so the table keeps its default row height.
		if (itr.hasNext() == false)
		{
			OligoEntry oe = new OligoEntry();
			
			//add NOT SELECTED message
				if (itsOligoTypeIndex == -1)
				{
					oe.setSequence("Not Selected");
				}
				else //add NOT FOUND message
				{
					oe.setSequence(MenuBundle.getValue("NOT_FOUND_LBL"));
					
	                Object[] notFoundData = {"" ,oe, "" };
	                ( (DefaultTableModel) itsSecStructTbl.getModel())
	                    .addRow(notFoundData);
				}
			return;
		}
				
		boolean isSingleRow = true;
		
		if(isCrossDimer || itsSeqExpOn)
		{
			isSingleRow = false;
		}
		
		while(itr.hasNext())
		{
			OligoEntry oe = new OligoEntry();			
			OligoDimer tmpOligoDimer = (OligoDimer)itr.next();	
			
			//sequencing expecting sense/antisense nicenaming and value
			if(itsSeqExpOn)
			{					
				// Sense mode passes note, sequence and name through with the sense flag and
				// applies no T7 formatting.
				oe.setNoteAndStart(tmpOligoDimer.getNote(),itsSeqExpOn);
				
				oe.setSequenceAndStart(tmpOligoDimer.getSequence(),itsSeqExpOn);	
					
				oe.setNameAndStart(tmpOligoDimer.getName(), (isCrossDimer || itsSeqExpOn));	
			}				
			else
			{	
				// For Concat mode in T7 Seq, the Primmer should be appear in front and Other Seq. will be appended in back.
				if(itsSecStructures.structureType == 14)
			   	{
					String firstPart = tmpOligoDimer.getNote();
					// The following are all For upside down reading.
					StringBuffer buffA = new StringBuffer(firstPart);
					buffA.reverse();
					// Dropping the first t+3 characters of the reversed note (t being the
					// T7RNAPOLYMERASE text length) removes the last t+3 characters of the note;
					// buffB.reverse() below restores the rest to its original order.
					firstPart = buffA.substring(BeaconBundle.getValue("T7RNAPOLYMERASE").length()+3, buffA.length());
					
					StringBuffer buffB = new StringBuffer(firstPart);
					String firstHTML="";
					
					// 5' T7 
					StringBuffer buffT7 = new StringBuffer("'5 " + BeaconBundle.getValue("T7RNAPOLYMERASE"));  
					
					//T7 Mode when using with "Other Sequence"			
					StringBuffer poolSeqBuff = new StringBuffer( itsSecStructures.getOtherSequence());
					
					if( itsSecStructures.getOtherSequence().length() > 0)
					{					
						// With an other sequence, the kept note loses its last otherLen
						// characters, the other sequence follows reversed in black, and the T7
						// text follows reversed in green: "'5 " plus the T7 text reversed reads
						// the text backwards then " 5'", e.g. "'5 XYZ" becomes "ZYX 5'".
						firstHTML = "<HTML><FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" 
									+ buffB.reverse().substring(0, (buffB.length() - itsSecStructures.getOtherSequence().length() ) ) 
									+ "</FONT>" + "<FONT Color = black >" + poolSeqBuff.reverse() + "</FONT>" + "<FONT Color = green <I>" + buffT7.reverse().toString() + "</I></FONT></HTML>";  
					}
					else
					{	
						firstHTML = "<HTML><FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" 
						+ buffB.reverse().toString() + "</FONT>" + "<FONT Color = green <I>" + buffT7.reverse().toString() + "</I></FONT></HTML>";						
					}
					
					// Padding of one &nbsp; per character between the first "] >" and "3'" is
					// inserted right after "] >". If either marker is missing, the substring
					// indexes fail.
					int startIdx = firstHTML.indexOf("] >") + 3;
					
					int endIdx = firstHTML.indexOf("3'");		
					
					// ANTISENSE_COLOR is a java.awt.Color concatenated in its string form, which
					// ends with ']', so "] >" closes the first colored FONT tag and sideMsg is the
					// visible text from there to the first "3'".
					String sideMsg = firstHTML.substring(startIdx,endIdx);
					
					StringBuffer tempBuff = new StringBuffer();
					
					for(int i = 0; i < sideMsg.length(); i++)
					{
						tempBuff.append("&nbsp;");
					}
					
					int LIndex = firstHTML.indexOf("] >") + 3;
					
					StringBuffer firstHTMLBuff = new StringBuffer(firstHTML);
					
					firstHTMLBuff.insert(LIndex,tempBuff.toString());			
					
					oe.setNoteAndStart(firstHTMLBuff.toString(), itsSeqExpOn);
						
				}
				else
				{
					oe.setNoteAndStart(tmpOligoDimer.getNote(),itsSeqExpOn);
				}
				
				// Cross dimers keep the plain sequence; other dimers use the start-aware setter
				// with the flag off.
				if(isCrossDimer)  oe.setSequence(tmpOligoDimer.getSequence());				
				else
				{
					oe.setSequenceAndStart(tmpOligoDimer.getSequence(),itsSeqExpOn);
				}

				if(itsSecStructures.structureType == 14)
				{
					if (!isCrossDimer) 
					{
						 // The name's first '5' anchors the T7 block: tempBuff gets T7Idx−1
						 // spaces, then the name from one character before that '5' (or from the
						 // '5' itself at index 0) through T7Idx+t+3. Example: T7Idx 3 gives two
						 // spaces, name[2], then the '5' onward; with no '5', T7Idx is -1 and the
						 // substring call throws.
						 int T7Idx = tmpOligoDimer.getName().indexOf('5');     // Get index of first 5 char from sens: Self Dimer.
						 
						 StringBuffer tempBuff = new StringBuffer();
						 
						 for(int i = 1; i < T7Idx; i++)
						 {
							 tempBuff = tempBuff.append(' ');  
						 }
						 
						 // Recalculate start position (index) of T7 RNA Pol for Dimer.
						 if (T7Idx == 0) tempBuff = tempBuff.append( tmpOligoDimer.getName().substring(T7Idx , T7Idx + BeaconBundle.getValue("T7RNAPOLYMERASE").length() + 3)); //+3 Last+[&]+5
						 else tempBuff = tempBuff.append( tmpOligoDimer.getName().substring(T7Idx - 1, T7Idx + BeaconBundle.getValue("T7RNAPOLYMERASE").length() + 3)); //+3 Last+[&]+5
						 
						 // Now calculate the end position (index) of T7 RNA Pol for Dimer.
						 String sensT7 = tmpOligoDimer.getName().substring(T7Idx + BeaconBundle.getValue("T7RNAPOLYMERASE").length() + 3, tmpOligoDimer.getName().length() ); //+3 Last+[&]+5					
						 
						 // sensT7 is the name after T7Idx+t+3; with an other sequence, its first
						 // otherLen characters are shown in black and the remainder in the
						 // antisense color.
						 String secondHTML=""; 
						 
						 //T7 Mode when using with "Other Seq."
						 if( itsSecStructures.getOtherSequence().length() > 0)
						 {
							 secondHTML = "<HTML><FONT Color = green <I>" +  tempBuff + "</I></FONT>" 
								+ "<FONT Color = black >" +  sensT7.substring(0, itsSecStructures.getOtherSequence().length() ) + "</FONT>" 
								+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + sensT7.substring(itsSecStructures.getOtherSequence().length() )+ "</FONT></HTML>";
								
						 }	
						 else
						 {
							 secondHTML = "<HTML><FONT Color = green <I>" +  tempBuff + "</I></FONT>"
								 + "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + sensT7 + "</FONT></HTML>";						 
						 }	
						
						 // sideMsg runs from the start of the green text to the first '5' in the
						 // HTML, which lies in tempBuff since nothing before it holds a '5'; that
						 // many &nbsp; go in one character after the green text starts. Example:
						 // T7Idx 3 puts the '5' at tempBuff index 3, so three &nbsp; follow the
						 // first space; T7Idx 0 inserts none.
						 int startIdx = secondHTML.indexOf("I>") + 2;
						 
						 int endIdx = secondHTML.indexOf("5");		
						
						 String sideMsg = secondHTML.substring(startIdx,endIdx);
						
						 StringBuffer tempBuff2 = new StringBuffer();
						
						 for(int i = 0; i < sideMsg.length(); i++)
						 {
							 tempBuff2.append("&nbsp;");
						 }
						
						 int LIndex = secondHTML.indexOf("I>") + 3;
						
						 StringBuffer secondHTMLBuff = new StringBuffer(secondHTML);
						
						 secondHTMLBuff.insert(LIndex,tempBuff2.toString());
												
						 oe.setNameAndStart(secondHTMLBuff.toString(), itsSeqExpOn);
					}
					else oe.setNameAndStart(tmpOligoDimer.getName(), isCrossDimer);
				}
				else
				{
					// Outside T7 mode the flag reduces to isCrossDimer, since itsSeqExpOn is false
					// in this branch.
					oe.setNameAndStart(tmpOligoDimer.getName(), (isCrossDimer || itsSeqExpOn));				
				}
			}

			// DeltaG is shown with one or two decimals, e.g. -3.456 becomes "-3.46" and -5 becomes
			// "-5.0".
			String dimerStr = new DecimalFormat("#0.0#").format(tmpOligoDimer.getDeltaG());
			
			//if dimer value is from 3' end
			if(tmpOligoDimer.isThreePrimeEnd())
			{
				dimerStr += " " + MenuBundle.getValue("THREE_END_DIMER");
			}	
			
	        // Cells follow the model order: ordinal text such as "1.", the OligoEntry for the
	        // renderer, and the DG text.
	        Object[] dimerData =
	            {new Integer(itsOrdinalFlag).toString() + ".", oe, dimerStr
	            };
	        ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(dimerData);
	        itsOrdinalFlag++;
		}		
		
		// Rows are 50 pixels high; only the Dimension's height is used.
		final Dimension dimension = new Dimension(25, 50);
		itsSecStructTbl.setRowHeight((int)(dimension.getHeight()));	
	}
	
	/**
	 * Method initializes headers for Dimer table for unselected oligo
	 * @param dimerModel
	 */
	private void unselectedOligoHeaderForDimer(DefaultTableModel dimerModel)
	{
		// The header names the counterpart of the selected oligo: a sense (0) partner gives the
		// antisense label, 1 gives sense, 2 and 4 give "Mutant", 3 and 5 give "Wild". Entry 0 is
		// used unless it is -1; if neither entry is 0 to 5, no header is added.
		String temp = "";
		int itsOligoTypeIndex = -1;
		
		if(itsOligoTypeArr[0]!= -1)
			itsOligoTypeIndex = itsOligoTypeArr[0];
		else
			itsOligoTypeIndex = itsOligoTypeArr[1];
		
		switch (itsOligoTypeIndex)		
		{
			case 0:				
				dimerModel.addColumn(MenuBundle.getValue("ANTISENSESELF_DIMER_TBLHEADER"));
				break;
			case 1:				
				dimerModel.addColumn(MenuBundle.getValue("SENSESELF_DIMER_TBLHEADER"));
				break;										
			case 2:			
				dimerModel.addColumn("Mutant");
				break;
			case 3:			
				dimerModel.addColumn("Wild");
				break;					
			case 4:			
				dimerModel.addColumn("Mutant");
				break;
			case 5:			
				dimerModel.addColumn("Wild");
				break;					
		}
	}
	
	/**
	 * Method inserts the DG and hairpin structures into hairpin table
	 * 
	 * @param oligoHairpinSetIterator
	 * @param itsOligoTypeIndex
	 */
	private void addHairpin(Iterator oligoHairpinSetIterator, int itsOligoTypeIndex)
	{
		DefaultTableModel hairpinModel;
		boolean itsSeqExpOn = false;		
		// Same layout as addDimer, but with hairpin labels and widths, the literal " (3' Hairpin)"
		// marker and 75-pixel rows.
		hairpinModel = new DefaultTableModel();
		hairpinModel.addColumn("#");
		// Types 0, 2 and 3 set itsSeqExpOn; scorpion headers swap between 0 and 1 for secStructFor
		// 7 and 8 as in addDimer.
		switch (itsOligoTypeIndex) {
			case 0:			
					if(AbstractOligoApplication.itsSeqModule.getModuleType() != 10)
					{	
						hairpinModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
					}
					else
					{
						if (itsSecStructFor == 7) 
						{						
							hairpinModel.addColumn(MenuBundle.getValue("SCORPIONHAIRPIN_COLUMN"));
						}
						else if (itsSecStructFor == 8)   
						{
							hairpinModel.addColumn(MenuBundle.getValue("SCORPIONSTDHAIRPIN_COLUMN"));
						}
						else hairpinModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
					}
				itsSeqExpOn = true;
				break;
			case 1:
					if(AbstractOligoApplication.itsSeqModule.getModuleType() != 10)
					{	
						hairpinModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
					}
					else
					{
						if (itsSecStructFor == 7) 
						{						
							hairpinModel.addColumn(MenuBundle.getValue("SCORPIONSTDHAIRPIN_COLUMN"));
						}
						else if (itsSecStructFor == 8)   
						{
							hairpinModel.addColumn(MenuBundle.getValue("SCORPIONHAIRPIN_COLUMN"));
						}
						else hairpinModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
					}
				itsSeqExpOn = false;
				break;					
			case 2:			
				hairpinModel.addColumn("Wild Hairpin");
				itsSeqExpOn = true;
				break;
			case 3:			
				hairpinModel.addColumn("Mutant Hairpin");
				itsSeqExpOn = true;
				break;					
			case 4:			
				hairpinModel.addColumn("Wild Hairpin");
				itsSeqExpOn = false;
				break;
			case 5:			
				hairpinModel.addColumn("Mutant Hairpin");
				itsSeqExpOn = false;
				break;
			default:
				unselectedOligoHeaderForHairpin(hairpinModel);
				break;
		}
		hairpinModel.addColumn(MenuBundle.getValue("DG_UNIT"));
		itsSecStructTbl.setModel(hairpinModel);
		
		//Set Hairpin Structureinfo graphics 
		StructureRenderer renderStructureImage= new StructureRenderer();
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setCellRenderer(renderStructureImage);			

		//Setting the first column (hairpin #) width 
		int width  = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("####");
		itsSecStructTbl.getColumnModel().getColumn(FIRST_COLUMN).setPreferredWidth(width);	

		//setting Second column -- CustomHTML display width
		itsSecStructTbl.getColumnModel().getColumn(SECOND_COLUMN).setPreferredWidth(445);	
		
		//setting Third column -- DG Width String Length
		width = Toolkit.getDefaultToolkit().getFontMetrics(getFont()).stringWidth("DG(Kcal/Mol)  ");
		// The structure column is fixed at 445 pixels and the DG column is 40 pixels wider than
		// "DG(Kcal/Mol)  " in this pane's font.
		itsSecStructTbl.getColumnModel().getColumn(THIRD_COLUMN).setPreferredWidth(width+40);
		
		int itsOrdinalFlag = 1;

		// Same empty-set rule as addDimer: a placeholder row only for a selected oligo, and the
		// early return leaves the default row height.
		if (!oligoHairpinSetIterator.hasNext())
		{
			OligoEntry oe = new OligoEntry();

			//add NOT SELECTED message
			if (itsOligoTypeIndex == -1)
			{
				oe.setSequence("Not Selected");
			}
			else
			{
				oe.setSequence(MenuBundle.getValue("NOT_FOUND_LBL"));
				Object[] notFoundData = {"" ,
				oe,  ""
				};
				
				( (DefaultTableModel) itsSecStructTbl.getModel()).addRow(notFoundData);
			}
			return;
		}
		
		//loop through OligoHairpin to insert information to table
		while(oligoHairpinSetIterator.hasNext())
		{
			OligoEntry oe = new OligoEntry();
			OligoHairpin oligoHairpin = (OligoHairpin)oligoHairpinSetIterator.next();//get the selected OligoHairpin object
			
			// In sense mode the hairpin's name, sequence and note go in unchanged.
			if(itsSeqExpOn) //sequencing expecting sens/antisense nicenaming and value
			{	
				oe.setNameAndStart(oligoHairpin.getName(), itsSeqExpOn);					
				oe.setSequenceAndStart(oligoHairpin.getSequence(), itsSeqExpOn);	
				oe.setNoteAndStart(oligoHairpin.getNote(), itsSeqExpOn);	
			}
				
			else
			{ 	
				// For Concat mode in T7 Seq, the Primmer should be appear in front and Other Seq. will be appended in back.
				if(itsSecStructures.structureType == 14)
			   	{
			   		// leadingSpace records that the name is drawn all in green; it then colors the
			   		// first sequence character green and changes the note layout below.
			   		boolean leadingSpace = false;
			   		// buffA.reverse() below reverses buffA in place, so every later
			   		// buffA.substring reads the reversed name.
			   		StringBuffer buffA = new StringBuffer(oligoHairpin.getName());     	// add for Upside Down Issue
			   		
			   		// Long names have at least t+4+otherLen characters; with k = t+3+otherLen the
			   		// reversed name splits into two dropped characters, firstPart [2,k) and
			   		// secondPart [k,n).
			   		if(buffA.length() >= BeaconBundle.getValue("T7RNAPOLYMERASE").length() + 4 + itsSecStructures.getOtherSequence().length())	// Check the leadingSpace
			   		{
			   			String firstPart = buffA.reverse().substring(2, BeaconBundle.getValue("T7RNAPOLYMERASE").length() + 3 + itsSecStructures.getOtherSequence().length());       // minux 2, ]& string
			   			StringBuffer buffB = new StringBuffer(firstPart);
			   			
			   			String secondPart = buffA.substring(BeaconBundle.getValue("T7RNAPOLYMERASE").length() + 3 + itsSecStructures.getOtherSequence().length(), oligoHairpin.getName().length() ); //+3 Last+[&]+5
			   			StringBuffer buffC = new StringBuffer(secondPart);
			   			String firstHTML = "";			   			
			   			
			   			//T7 Mode when using with "Other Seq."
					   	if(itsSecStructures.getOtherSequence().length() > 0)
					   	{	
					   		
				   				// In original order the name's first n−k characters show in the
				   				// antisense color; buffB, reversed back in place to name[n−k,
				   				// n−2), shows its first otherLen characters in black and from
				   				// index 3 on in green; the last two characters of the name are
				   				// left out.
				   				firstHTML = "<HTML><FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + buffC.reverse().toString() + "</FONT>" 
					   			+ "<FONT Color = black >" + buffB.reverse().substring(0, itsSecStructures.getOtherSequence().length()).toString() + "</FONT>" 
			   					+ "<FONT Color = green <I>" + buffB.substring( 3 ).toString() + "</I></FONT>"   			   					
					   			+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + " 5'" + "</FONT></HTML>";			   					
			   				
					   	}
			   			else
				   		{			   			
			   				// Without an other sequence the split shows name[0, n−k) in the
			   				// antisense color and name[n−k, n−2) in green, then " 5'". Example: t
			   				// 10 and n 20 give k 13, so name[0,7) antisense, name[7,18) green,
			   				// name[18,20) dropped.
			   				firstHTML = "<HTML><FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + buffC.reverse().toString() + "</FONT>"			   			 
			   					+ "<FONT Color = green <I>" + buffB.reverse().toString()
			   					+ "</I></FONT>" + "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + " 5'" + "</FONT></HTML>";	   			
				   		}
			   			
					   	oe.setNameAndStart(firstHTML, itsSeqExpOn);
					   	oe.setSequenceAndStart(oligoHairpin.getSequence(), itsSeqExpOn);
					   	oe.setNoteAndStart(oligoHairpin.getNote(), itsSeqExpOn);					   	
			   		}		    
			   		else	   	    
			   		{					   	 
			   			leadingSpace = true;			   		
			   			
			   			// Short names: secondPart is the name's first character and firstPart,
			   			// reversed back, is name[1, n−2); the last two characters are again
			   			// dropped.
			   			String firstPart   = buffA.reverse().substring(2, buffA.length() - 1);      //both end cutting 1pbase
			   			StringBuffer buffB = new StringBuffer(firstPart);
			   					   			
			   			String secondPart   = buffA.substring(buffA.length() - 1, oligoHairpin.getName().length() );
			   			StringBuffer buffC  = new StringBuffer(secondPart);					   		
			   			String firstHTML = "";
			   			
						// Without an other sequence a short name has n ≤ t+3, so firstPart holds
						// n−3 ≤ t characters and this all-green branch is always taken; the black
						// branch needs an other sequence.
						if(firstPart.length() <= BeaconBundle.getValue("T7RNAPOLYMERASE").length())
					   	{			   	
				   			firstHTML = "<HTML><FONT Color = green <I>" + buffC.reverse().toString() + buffB.reverse().toString() + "</I></FONT>" 
		   					+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + " 5'" + "</FONT></HTML>";			   					
					   	}
						else
						{
							leadingSpace = false;			   						
			   
							// Here the name's first character and the start of buffB are black and
							// the last t+1 kept characters green.
							firstHTML = "<HTML><FONT Color = black >" + buffC.reverse().toString() + buffB.reverse().substring(0, buffB.length() - BeaconBundle.getValue("T7RNAPOLYMERASE").length() - 1).toString() + "</FONT>" 
			   					+ "<FONT Color = green <I>" + buffB.substring( buffB.length() - BeaconBundle.getValue("T7RNAPOLYMERASE").length() - 1 ).toString() + "</I></FONT>"
			   					+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + " 5'" + "</FONT></HTML>";			   						    
						}					   	
			   			
					   	oe.setNameAndStart(firstHTML, itsSeqExpOn);
					   	
					   	// replace the spaces with &nbsp; for html
					   	String tmpStr = replaceStr(oligoHairpin.getSequence(), " " , "&nbsp;");
					   	String firstTmpStr = tmpStr.substring(0, 1);					// temp Leading part for remove &nbsp;
					   	String midTmpStr = tmpStr.substring(1, tmpStr.length() - 1);	// temp middle part
					   	
					   	String seqStr = "";
					   	
					   	// The first sequence character is green when the name is all green or
					   	// there is no other sequence, black otherwise; the middle part, without
					   	// the last character, is in the antisense color.
					   	if(leadingSpace || itsSecStructures.getOtherSequence().length() == 0)
					   	{
					   		seqStr = "<HTML><FONT Color = green <I>" + firstTmpStr + "</I></FONT>"  
					   			+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + midTmpStr + "</FONT></HTML>"; 
					   	}
					   	else
					   	{
					   		seqStr = "<HTML><FONT Color = black >" + firstTmpStr + "</FONT>"
					   		+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR +" >" + midTmpStr + "</FONT></HTML>";			    			
					   	}					   						   	
					   	
					   	oe.setSequenceAndStart(seqStr, itsSeqExpOn);
					   	
					   	if( buffA.length() == BeaconBundle.getValue("T7RNAPOLYMERASE").length() + 4 + itsSecStructures.getOtherSequence().length())
					   	{					   		
					   		oe.setNoteAndStart(oligoHairpin.getNote(), itsSeqExpOn);				   						   	
					   	}
					   	else
					   	{				   		
					   		// The note splits at t − trueCheck + 1, with trueCheck = n − (3 +
					   		// otherLen) when the sequence starts with A, T, G or C and n − (4 +
					   		// otherLen) otherwise. Example: t 10, n 9, no other sequence, first
					   		// base 'A' gives trueCheck 6, so newSeqA is the note's first 5
					   		// characters.
					   		int trueCheck = 0;
					   		boolean firstIsA = (oligoHairpin.getSequence().charAt(0) == 'A') || (oligoHairpin.getSequence().charAt(0) == 'T') || (oligoHairpin.getSequence().charAt(0) == 'G') || (oligoHairpin.getSequence().charAt(0) == 'C');					   		
					   		if(firstIsA) trueCheck = oligoHairpin.getName().length() - (3 + itsSecStructures.getOtherSequence().length()); // - 3 Last
					   		else trueCheck = oligoHairpin.getName().length() - (4 + itsSecStructures.getOtherSequence().length() ); // - 3 Last + 1 sub, plus
					   						   		
					   		String newSeqA = oligoHairpin.getNote().substring(0, BeaconBundle.getValue("T7RNAPOLYMERASE").length() - trueCheck+1);                  
					   		String newSeqB = oligoHairpin.getNote().substring(BeaconBundle.getValue("T7RNAPOLYMERASE").length() - trueCheck+1, oligoHairpin.getNote().length());                 
					   		
					   		String secondHTML = "";			   							   			
							
					   		// newSeqB is always in the antisense color; with an other sequence and
					   		// an all-green name, newSeqA shows without its last three characters
					   		// in green and then its last otherLen characters in black.
					   		if(itsSecStructures.getOtherSequence().length() > 0 ) 
					   		{ 		
						   		if(leadingSpace)	
						   		{
						   			secondHTML = "<HTML><FONT Color = green <I>" + newSeqA.substring(0, newSeqA.length() - 3 ) + "</I></FONT>"						   				
				   					+ "<FONT Color = black >" + newSeqA.substring(newSeqA.length() - itsSecStructures.getOtherSequence().length(), newSeqA.length() ) + "</FONT>"				   					
				   					+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + newSeqB + "</FONT></HTML>";			   				
						   		}	   
						   		else
					   			{
						   			secondHTML = "<HTML><FONT Color = black >" + newSeqA  + "</FONT>"
				   					+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + newSeqB + "</FONT></HTML>";						   			    			
					   			}
					   		}
					   		else
					   		{
					   			secondHTML = "<HTML><FONT Color = green <I>" + newSeqA  + "</I></FONT>"
			   					+ "<FONT Color = " + IToolkitConstants.ANTISENSE_COLOR + " >" + newSeqB + "</FONT></HTML>";						   							   			
					   		}
					   		oe.setNoteAndStart(secondHTML.toString(), itsSeqExpOn);	
					   	}
					}
			   		
			   	}
				else			
				{
					oe.setNameAndStart(oligoHairpin.getName(), itsSeqExpOn);					
					oe.setSequenceAndStart(oligoHairpin.getSequence(), itsSeqExpOn);	
					oe.setNoteAndStart(oligoHairpin.getNote(), itsSeqExpOn);		 
				}	
			}
			String dgStr = "";
				
			// Same format as for dimers, e.g. 1.2 becomes "1.2" and 0 becomes "0.0".
			dgStr = new DecimalFormat("#0.0#").format(oligoHairpin.getDeltaG());

			//if Hairpin value is from 3' end
			if(oligoHairpin.isThreePrimeEnd())
			{
				dgStr += " (3' Hairpin)";
			}
				
	        //create hairpin row for dataTable
            Object[] hairpinData =
	            {new Integer(itsOrdinalFlag).toString() + ".", oe,  dgStr};

	        //add dataArray to the table
	        ((DefaultTableModel) itsSecStructTbl.getModel()).addRow(hairpinData);
	        
	        itsOrdinalFlag++;
		}	
		
		// Hairpin rows are 75 pixels high, taller than the 50 used for dimers.
		final Dimension dimension = new Dimension(25, 75);
		itsSecStructTbl.setRowHeight((int)(dimension.getHeight()));
	}	

	/**
	 * Method initializes headers for Hairpin table for unselected oligo
	 * @param hairpinModel
	 */
	private void unselectedOligoHeaderForHairpin(DefaultTableModel hairpinModel)
	{
		// As for dimers, the header names the counterpart of the selected oligo's type, here with
		// hairpin labels; entry 0 is used unless it is -1.
		String temp = "";
		int itsOligoTypeIndex = -1;
		
		if(itsOligoTypeArr[0]!= -1)
			itsOligoTypeIndex = itsOligoTypeArr[0];
		else
			itsOligoTypeIndex = itsOligoTypeArr[1];
		
		switch (itsOligoTypeIndex)		
		{
			case 0:				
				hairpinModel.addColumn(MenuBundle.getValue("ANTI_SENSEHAIRPIN_COLUMN"));
				break;
			case 1:				
				hairpinModel.addColumn(MenuBundle.getValue("SENSEHAIRPIN_COLUMN"));
				break;										
			case 2:			
				hairpinModel.addColumn("Mutant Hairpin");
				break;
			case 3:			
				hairpinModel.addColumn("Wild Hairpin");
				break;					
			case 4:			
				hairpinModel.addColumn("Mutant Hairpin");
				break;
			case 5:			
				hairpinModel.addColumn("Wild Hairpin");
				break;				
		}		
	}	
	
	/**
	 * Method fills the table with the runs or repeats
	 * 
	 * @param oligoRunSetIterator
	 * @param runRepeatFlag true for repeats, false for runs
	 * @param itsOligoTypeIndex
	 */
	private void addRunRepeats(Iterator oligoRunSetIterator, boolean runRepeatFlag, int itsOligoTypeIndex)
	{	
		DefaultTableModel itsRunNumberTableModel;
		String runTypeStr;			
		
		// Builds a four-column model: #, the sequence with the run highlighted, location, and
		// count (pairs for repeats, bases for runs).
		itsRunNumberTableModel = new DefaultTableModel();
		itsRunNumberTableModel.addColumn("#");
		// setRunsColumn adds the second header and also sets the table's text color for the oligo
		// type.
		setRunsColumn(itsRunNumberTableModel, itsOligoTypeIndex, runRepeatFlag);
		
		if (runRepeatFlag) //repeats
		{
			itsRunNumberTableModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			itsRunNumberTableModel.addColumn(MenuBundle.getValue("NUMBER_OFPAIRS_COLUMN"));			
		}	
		else
		{	
			itsRunNumberTableModel.addColumn(MenuBundle.getValue("LOCATION_COLUMN"));
			itsRunNumberTableModel.addColumn(MenuBundle.getValue("NUMBER_OFBASES_COLUMN"));
		}	
		
		//assign RunNumber-model to itsTable
		itsSecStructTbl.setModel(itsRunNumberTableModel);
		
		int itsOrdinalFlag = 1;
		// Opening FONT tag in the shared sequence font, placed before each cell's text.
		String firstColStr = "<FONT " + "face = \"" + SequenceUtil.fontName + "\" " + "SIZE=3>";

        // With no runs, a selected oligo gets a four-cell placeholder row, and the text color is
        // reset to black, replacing the one set by setRunsColumn.
        if (oligoRunSetIterator.hasNext() == false)
        {
			runTypeStr = "";
			if (itsOligoTypeIndex == -1)
			{
				String noTemplateHTML = "<html>" + firstColStr + "Not Selected" + "</html>";					
			}
			else
			{
	            String noFoundHtml = "<html>" + firstColStr + MenuBundle.getValue("NOT_FOUND_LBL") + "</html>";
	
	            Object[] notFoundData = 
	            	{""
					, noFoundHtml 
					, ""
					, ""					
	            	};
	//add data to table from noFoundData object		            
				( (DefaultTableModel) itsSecStructTbl.getModel()).addRow(notFoundData);
			}
			itsSecStructTbl.setForeground(Color.black);
        }
        
		while (oligoRunSetIterator.hasNext())
		{
			String TableDate  = "";
			String firstOne   = "";
			String lastOne    = "";	

			OligoRun oligoRun = (OligoRun)oligoRunSetIterator.next();
			
			// Types 0, 2 and 4 read the sense sequence and 1, 3 and 5 the antisense one; any other
			// type leaves TableDate empty.
			if(itsOligoTypeIndex == 0 ||
			   itsOligoTypeIndex == 2 ||
			   itsOligoTypeIndex == 4)				
			{	
				TableDate = itsSecStructures.getSenseSequence();
			}
			else if(itsOligoTypeIndex == 1 ||
					itsOligoTypeIndex == 3 ||
					itsOligoTypeIndex == 5)
			{
				TableDate = itsSecStructures.getAntisenseSequence();						
			}							
	   	
			// Locations are 1-based: the run covers TableDate[location−1, location−1+runLength).
			// Example: "GATTTTC" with location 3 and run "TTTT" gives firstOne "GA" and lastOne
			// "C".
			firstOne = TableDate.substring(0, oligoRun.getLocation()-1);
			lastOne  = TableDate.substring( (oligoRun.getLocation() + oligoRun.getRun().length() -  1), TableDate.length() );			
			
			String runStr= "";
			
			// Each run is drawn as a one-row HTML table of three cells: text before, the run on a
			// yellow background, text after. For types other than 0, 2 and 3 in T7 mode, the first
			// cell is prefixed with the T7 text in green and the other sequence in black.
			if(itsOligoTypeIndex != 0 &&
			   itsOligoTypeIndex != 2 &&
			   itsOligoTypeIndex != 3)	
			{
				if(itsSecStructures.structureType == 14)
				{	
					runStr = "<html>" + "<table border=0 cellspacing=0 cellpadding=0>"
							+ "<tr>"
							+  "<td>" + "<FONT " + "face = \"" + SequenceUtil.fontName + "\" "+ "SIZE=3 Color = green <I>" + BeaconBundle.getValue("T7RNAPOLYMERASE") +  "</I></FONT>"
							+  "<FONT " + "face = \"" + SequenceUtil.fontName + "\" "+ "SIZE=3 Color = black <I>" + itsSecStructures.getOtherSequence() + "</I></FONT>" + firstColStr + firstOne
							   + "<td bgcolor= yellow >" + firstColStr + oligoRun.getRun()
							   + "<td>" + firstColStr + lastOne
							+ "</table>" + "</html>";
				}	
				else
				{	
					runStr = "<html>" + "<table border=0 cellspacing=0 cellpadding=0>"
							+ "<tr>"
							   + "<td>" + firstColStr + firstOne
							   + "<td bgcolor= yellow >" + firstColStr + oligoRun.getRun()
							   + "<td>" + firstColStr + lastOne
							+ "</table>" + "</html>";	
				}	
			}
			else
			{
				runStr = "<html>" + "<table border=0 cellspacing=0 cellpadding=0>"
							+ "<tr>"
							 + "<td>" + firstColStr + firstOne
							 + "<td bgcolor= yellow >" + firstColStr + oligoRun.getRun()
							 + "<td>" + firstColStr + lastOne
							+ "</table>" + "</html>";				   
			}
			
	        // The row matches the four columns; itsOrdinalFlag is read and then incremented,
	        // giving "1.", "2." and so on.
	        Object[] runData =
	            {new Integer(itsOrdinalFlag++).toString() + ".",
	            	runStr,
	            	Integer.toString(oligoRun.getLocation()), 
	            	Integer.toString(oligoRun.getCount())
	            	};
	
	        //add data to table from runData object
	        ( (DefaultTableModel) itsSecStructTbl.getModel())
	            .addRow(runData);
		}
		
		final FontMetrics fontmetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
	    int width  = fontmetrics.stringWidth("####");
	    TableColumnModel model    = itsSecStructTbl.getColumnModel(); 
	    
	    model.getColumn(FIRST_COLUMN).setPreferredWidth(width); 
	    // The sequence column is fixed at 380 pixels; the location column fits "Location  " and
	    // the count column is 70 pixels wider.
	    model.getColumn(SECOND_COLUMN).setPreferredWidth(380);
		
	    //setting Location value width
	    final String str_0 = "Location  ";
		width  = fontmetrics.stringWidth(str_0);	    
	    model.getColumn(THIRD_COLUMN).setPreferredWidth(width);	    	    
	    model.getColumn(FOURTH_COLUMN).setPreferredWidth(width + 70);	    	    
	    
	}
	
	/**
	 * Adds the run or repeat header and sets the whole table's text color: blue for types 0, 2 and
	 * 3, the antisense color for 1, 4 and 5. Types 2 and 4 are labelled Wild, 3 and 5 Mutant; with
	 * module type 10, secStructFor 7 and 8 pick scorpion labels, swapped between types 0 and 1.
	 * Other types go to unselectedOligoHeader.
	 */
	private void setRunsColumn(DefaultTableModel dfm, int selType, boolean runRepeatFlag)
	{
		String temp = "";
		
		if (runRepeatFlag) temp = "Repeats";			
		else temp = "Runs";

		switch (selType)
		{
		   	case 0:
				if(AbstractOligoApplication.itsSeqModule.getModuleType() != 10)
				{				
					if(runRepeatFlag)
						dfm.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
					else
						dfm.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
				}
				else
				{
					if(runRepeatFlag)
					{
						if (itsSecStructFor == 7) 
						{			
							dfm.addColumn(MenuBundle.getValue("SCORPION_REPEAT_TABLE_COL"));
						}
						else if (itsSecStructFor == 8)   
						{
							dfm.addColumn(MenuBundle.getValue("STDSCORPION_REPEAT_TABLE_COL"));
						}
						else dfm.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));	
					}
					else
					{
						if (itsSecStructFor == 7) 
						{				
							dfm.addColumn(MenuBundle.getValue("SCORPION_RUN_TABLE_COL"));
						}
						else if (itsSecStructFor == 8)   
						{
							dfm.addColumn(MenuBundle.getValue("STDSCORPION_RUN_TABLE_COL"));
						}
						else dfm.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
					}
				}
			   itsSecStructTbl.setForeground(Color.blue);
			   break;

		   case 1:
			   if(AbstractOligoApplication.itsSeqModule.getModuleType() != 10)
			   {
					if(runRepeatFlag)
						dfm.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
					else
						dfm.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));					   
			   }
			   else
			   {
				   if(runRepeatFlag)
				   {
					   if (itsSecStructFor == 7) 
						{				
						   dfm.addColumn(MenuBundle.getValue("STDSCORPION_REPEAT_TABLE_COL"));
					   	   }
					   else if (itsSecStructFor == 8)   
					   {	
					   	   dfm.addColumn(MenuBundle.getValue("SCORPION_REPEAT_TABLE_COL"));
					   }
					   else dfm.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));		   
				   }
				   else
				   {
					   if (itsSecStructFor == 7) 
					   {				
						   dfm.addColumn(MenuBundle.getValue("STDSCORPION_RUN_TABLE_COL"));
					   	   }
					   else if (itsSecStructFor == 8)   
					   { 
						  dfm.addColumn(MenuBundle.getValue("SCORPION_RUN_TABLE_COL"));
					   }
					   else dfm.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
				   }
			   }
			   itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			   break;
			   
		   case 2:
			   dfm.addColumn("Wild " + temp);
			   itsSecStructTbl.setForeground(Color.blue);
			   break;
		   
		   case 4:
			   dfm.addColumn("Wild " + temp);
			   itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			   break;
			   
		   case 3:
			   dfm.addColumn("Mutant " + temp);
			   itsSecStructTbl.setForeground(Color.blue);
			   break;
			   
		   case 5:
			   dfm.addColumn("Mutant " + temp);
			   itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			   break;
		   default:
			   unselectedOligoHeader(dfm, runRepeatFlag);
		}
	}

	/**
	 * Labels the unselected oligo as the counterpart of the selected one (0 gives antisense, 1
	 * sense, 2 and 4 Mutant, 3 and 5 Wild) while using the text color setRunsColumn gives the
	 * selected type. If neither entry is 0 to 5, nothing is added.
	 */
	private void unselectedOligoHeader(DefaultTableModel dfm, boolean runRepeatFlag)
	{
		String temp = "";
		
		int itsOligoTypeIndex = -1;
		
		if(itsOligoTypeArr[0]!= -1)
			itsOligoTypeIndex = itsOligoTypeArr[0];
		else
			itsOligoTypeIndex = itsOligoTypeArr[1];
		
		
		if (runRepeatFlag) temp = "Repeats";			
		else temp = "Runs";

		switch (itsOligoTypeIndex)
		{
		   case 1:
			   if (runRepeatFlag)
				   dfm.addColumn(MenuBundle.getValue("SENSE_REPEAT_TABLE_COL"));
			   else
				   dfm.addColumn(MenuBundle.getValue("SENSE_RUN_TABLE_COL"));
			   itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			   break;

		   case 0:
			   if (runRepeatFlag)
				   dfm.addColumn(MenuBundle.getValue("ANTISENSE_REPEAT_TABLE_COL"));
			   else
				   dfm.addColumn(MenuBundle.getValue("ANTISENSE_RUN_TABLE_COL"));
			   itsSecStructTbl.setForeground(Color.blue);
			   break;

		   case 2:
			   dfm.addColumn("Mutant " + temp);
			   itsSecStructTbl.setForeground(Color.blue);
			   break;
		   	case 4:
			   dfm.addColumn("Mutant " + temp);
			   itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			   break;
		   case 3:
			   dfm.addColumn("Wild " + temp);
			   itsSecStructTbl.setForeground(Color.blue);
			   break;
		   case 5:
			   dfm.addColumn("Wild " + temp);
			   itsSecStructTbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
			   break;
		}
	}

	/**
	 * Method insert Dimer information into Dimer table
	 */
	private void showDimer()
	{		
		// Any exception while building the dimer tables is printed and not rethrown, so
		// construction still finishes.
		try
		{
			addWildMutantDimer();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Method inserts the dimers of both oligos into the top and bottom of the split pane
	 */
	private void addWildMutantDimer()
	{	
		// Each table is created, filled and wrapped before secStructTable replaces
		// itsSecStructTbl. Both go into the dimer tab's split pane, made in initializeComponents;
		// a table for an unselected oligo is built but not placed.
		secStructTable(3);
		addDimer(itsSecStructures.getFirstDimerSet().iterator(), itsOligoTypeArr[0], false);
		JScrollPane scrollWild =  new JScrollPane(itsSecStructTbl);
		if(itsOligoTypeArr[0] != -1)
		itsSplit.setTopComponent(scrollWild);
		secStructTable(3);
		addDimer(itsSecStructures.getSecondDimerSet().iterator(),itsOligoTypeArr[1], false);
		JScrollPane scrollMutant =  new JScrollPane(itsSecStructTbl);
		if(itsOligoTypeArr[1] != -1)
			itsSplit.setBottomComponent(scrollMutant);
	}
	
	
	/**
	 * Method loads Runs Repeats table
	 * @param runRepeatFlag
	 */
	final void showRunsRepeats(boolean runRepeatFlag) 
	{
		try
		{
			// A fresh table is created before wildMutantRunRepeat fills it; any exception is
			// printed and not rethrown.
			secStructTable(4);
			wildMutantRunRepeat(runRepeatFlag);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}			
	}
	
	/**
	 * Method inserts the runs or repeats of both oligos into the top and bottom of the split pane
	 * @param runRepeatFlag
	 */
	private void wildMutantRunRepeat(boolean runRepeatFlag)
	{
		if(runRepeatFlag)
		{
			// The first table is filled before secStructPanel runs, and the new split pane that
			// replaces the tab's content is the one the top table goes into.
			addRunRepeats(itsSecStructures.getFirstRepeatSet().iterator(), runRepeatFlag, itsOligoTypeArr[0]);
			
			this.setComponentAt(REPEATS_TAB, secStructPanel());
		}	
		else
		{
			addRunRepeats(itsSecStructures.getFirstRunSet().iterator(), runRepeatFlag, itsOligoTypeArr[0]);
			
			this.setComponentAt(RUNS_TAB, secStructPanel());
		}	
		
		if(itsOligoTypeArr[0] != -1)
		itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
		
		// A second table for the bottom half; the first is already held by its scroll pane.
		secStructTable(4);
		
		if(runRepeatFlag)
		{
			addRunRepeats(itsSecStructures.getSecondRepeatSet().iterator(),runRepeatFlag, itsOligoTypeArr[1]);
		}	
		else
		{			
			addRunRepeats(itsSecStructures.getSecondRunSet().iterator(),runRepeatFlag, itsOligoTypeArr[1]);	
		}	
		
		if(itsOligoTypeArr[1] != -1)
		itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));
	}
	
	/**
	 * Method process and shows Hairpin tab 
	 */
	final void showHairpin()
	{
		// Each call replaces the hairpin tab's content with a new split pane.
		wildMutantHairpin();
	}	
	
	/**
	 * Method inserts the hairpins of both oligos into the top and bottom of the split pane
	 */
	private void wildMutantHairpin()
	{
		// Fill the first table, replace the hairpin tab with a new split, place the top table,
		// then build and place the second.
		secStructTable(3);
		addHairpin(itsSecStructures.getFirstHairpinSet().iterator(), itsOligoTypeArr[0]);
		this.setComponentAt(HAIRPIN_TAB, secStructPanel());
		if(itsOligoTypeArr[0] != -1)
		itsSplit.setTopComponent(new JScrollPane(itsSecStructTbl));
		secStructTable(3);
		addHairpin(itsSecStructures.getSecondHairpinSet().iterator(), itsOligoTypeArr[1]);
		if(itsOligoTypeArr[1] != -1)
		itsSplit.setBottomComponent(new JScrollPane(itsSecStructTbl));
	}
}
