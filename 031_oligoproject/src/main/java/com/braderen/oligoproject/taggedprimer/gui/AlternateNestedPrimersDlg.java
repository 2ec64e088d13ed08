/*
 * Shows a dialog for picking an alternate nested primer pair for the first selected sequence.
 * fetchData reads the sequence's alternate pairs from the database and splits them into two maps
 * keyed by primer pair number: one for outer pairs and one for all other types. The upper table
 * lists the pairs of the group chosen with the radio buttons. selectPrimerRows fills the lower
 * table with the pairs of the other group that are associated with the selected upper row. Every
 * row is built by getStructPanelVector as StructurePanel cells plus the pair number, and
 * updateSelIndexes turns the two selected rows into an outer and an inner pair number under either
 * grouping.
 */
package com.braderen.oligoproject.taggedprimer.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taggedprimers.data.NestedPrimerPair;
import com.braderen.common.taggedprimers.data.TaggedPrimer;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AlternateOligoGroupDlg;
import com.braderen.oligoproject.general.gui.StructurePanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.StructureRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AlternateNestedPrimersDlg extends AlternateOligoGroupDlg
{
	/**
	 * Select whether the upper table lists outer or inner pairs; init puts them in one
	 * ButtonGroup, so at most one is selected.
	 */
	protected JRadioButton			itsGrByNestedPrimerRB,itsGrByOuterPrimerRB;
	protected JPanel				itsFirstOligoPanel,itsSecondOligoPanel;
	/**
	 * itsFirstOligoMap holds rows whose TYPE is OUTER_PRIMERPAIR and itsSecondOligoMap holds every
	 * other row, both as TreeMaps from Integer pair number to NestedPrimerPair, rebuilt by
	 * makeAlernatePrimerResultList and read by every table fill.
	 */
	protected Map					itsFirstOligoMap,itsSecondOligoMap;
	
	protected JSplitPane			itsSplitPane;
	/**
	 * Pair numbers of the current outer and inner pair; RBItemListener leaves the one matching the
	 * chosen group out of the upper table.
	 */
	protected int					itsOuterPPairNum,itsInnerPPairNum;
	
	/**
	 * Holds GROUP_BY_OUTER or GROUP_BY_NESTED, set from the constructor and by RBItemListener,
	 * returned by getGroupByIndex.
	 */
	protected int					itsAlternateGrpByIndex;
	
	protected final static int GROUP_BY_OUTER = 1;
	protected final static int GROUP_BY_NESTED = 2;
	
	/**
	 * These indexes match the row layout of getStructPanelVector, where column 2 shows the bases
	 * and column 5 the getLength values.
	 */
	protected final static int BASES_COL_INDEX = 2;
	protected final static int GSP_LEN_COL_INDEX = 5;
	
	/**
	 * Recomputed by every getStructPanelVector call as the outer map size minus one, and used
	 * there to cap the row count of either table.
	 */
	protected int itsAlternatePrimerCount = -1;
		
	public AlternateNestedPrimersDlg(TopFrame p_ParentFrame, String p_Ttitle, TableModel p_TableModel,
										TableModel p_SecondOligoTblModel,OligoManager p_Manager,String p_FstOltTblName,String p_SecOltTblName,boolean p_Modal,int p_PrimIndex1,int p_PrimIndex2,
										int p_OuterPPairNum,int p_InnerPPairNum,int p_GrByIndex)
	{
		super(p_ParentFrame,p_Ttitle,p_TableModel,p_SecondOligoTblModel,p_Manager,p_FstOltTblName,p_SecOltTblName,p_Modal,p_PrimIndex1,p_PrimIndex2);
		itsOuterPPairNum = p_OuterPPairNum;
		itsInnerPPairNum = p_InnerPPairNum;
		itsAlternateGrpByIndex = p_GrByIndex;
		// Needs itsFirstOligoMap filled by fetchData; if it is still null, getStructPanelVector
		// catches the failure and the upper table gets an empty row vector.
		fetchFirstOligoDataInModel();
		setInitialvalues();
		pack();
		
	}
	
	private void setInitialvalues()
	{
		// init already selects the outer button, so choosing it again fires no item event and the
		// upper table keeps the constructor's fill, while choosing the nested button fires
		// RBItemListener, which reloads the upper table with inner pairs.
		if(itsAlternateGrpByIndex == this.GROUP_BY_OUTER)  itsGrByOuterPrimerRB.setSelected(true);
		else itsGrByNestedPrimerRB.setSelected(true);
		
		initTableHeaderRenderer(itsSecondOligoTbl);	
		
		setColumnSize(itsSecondOligoTbl);
		
		// The divider is placed at a screen fraction computed by
		// SequenceUtil.screenDimensionFraction: 0.245 when the screen is wider than 800 pixels,
		// otherwise 0.31.
		if((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth()>800)
			itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.245,true));
		else
			itsSplitPane.setDividerLocation(SequenceUtil.screenDimensionFraction(0.31,true));
	}
	/**
	 * Method to be called to set column size of the structure table
	 */
	public void setColumnSize(JTable p_Table)
	{
		// Preferred widths come from each header's text width measured in the table's own font.
		FontMetrics fm = p_Table.getFontMetrics(p_Table.getFont());
		int length = fm.stringWidth("   #   ");
		
		StructurePanel stPanel = null ;
		int totalLength=0;
		int bseLength=3;
		int endPos=7;
		for (int i = 0; i < p_Table.getModel().getColumnCount(); i++)
		{
			String str =((HeaderUnitModel)((PDefaultTableModel)p_Table.getModel()).getColVector().get(i)).getHeader();
			
			int strLen = 0;
			 strLen = fm.stringWidth(str);
			 
			 // A header containing "#" is sized to "###" whatever its full text, the TM header
			 // gets 10 pixels beyond its text, and a header containing "GSP Len" is sized to the
			 // text "GSP Lengt".
			 if(str.indexOf("#")>-1)
			 {
				 strLen = fm.stringWidth("###");	
			 }
			 else if(str.equals(MenuBundle.getValue("TM")))
			 {
					strLen = strLen+10; 
			 }
			 else if(str.indexOf("GSP Len")>-1)
			 {
				 strLen = fm.stringWidth("GSP Lengt");	
			 }
			totalLength = totalLength+strLen;
			
			// Only the preferred width is set, so the table's resize mode still decides the final
			// widths.
			p_Table.getColumnModel().getColumn(i).setPreferredWidth(strLen);
						
		}
			
	}
	
	/**
	 * Intialize all the components of the dialog box
	 */	
	protected void init()
	{
		itsGrByNestedPrimerRB = new JRadioButton(MenuBundle.getValue("INNER_PRIMERS"));
		itsGrByOuterPrimerRB = new JRadioButton(MenuBundle.getValue("OUTER_PRIMERS"));
		ButtonGroup itsRbGrp = new ButtonGroup();
		itsRbGrp.add(itsGrByNestedPrimerRB);
		itsRbGrp.add(itsGrByOuterPrimerRB);
		itsGrByOuterPrimerRB.setSelected(true);
		// Each button gets its own listener instance, and a switch delivers a DESELECTED event for
		// the old button and a SELECTED event for the new one.
		itsGrByNestedPrimerRB.addItemListener(new RBItemListener());
		itsGrByOuterPrimerRB.addItemListener(new RBItemListener());
		itsGrByNestedPrimerRB.setMnemonic(KeyEvent.VK_I);
		itsGrByOuterPrimerRB.setMnemonic(KeyEvent.VK_O);
		
		itsFirstOligoPanel = new JPanel();
		itsFirstOligoPanel.setLayout(new BoxLayout(itsFirstOligoPanel,BoxLayout.Y_AXIS));
		itsSecondOligoPanel = new JPanel();
		itsSecondOligoPanel.setLayout(new BoxLayout(itsSecondOligoPanel,BoxLayout.Y_AXIS));
		
		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		itsSplitPane.setOneTouchExpandable(true);
		
		itsSecondOligoAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsSecondOligoAllStructBtn.setMnemonic(KeyEvent.VK_A);
		itsSecondOligoAllStructBtn.addActionListener(itsBtnListener);
		// actions() matches this command to send the button's structure request to the lower table
		// instead of the superclass handler.
		itsSecondOligoAllStructBtn.setActionCommand("Primer Sec Struct");	
		itsSecondOligoAllStructBtn.setDefaultCapable(false);
		
		itsSecondOligoTbl = new JTable();
		// Rows of 54 pixels and a 38 pixel header give room for the three stacked labels of a
		// StructurePanel cell.
		itsSecondOligoTbl.setRowHeight(54);
		JTableHeader tableHeader1 = itsSecondOligoTbl.getTableHeader();
		tableHeader1.setReorderingAllowed(false);
		tableHeader1.setPreferredSize(new Dimension(tableHeader1.getWidth(),38));
		
		// for making table selective set selection model in jtable
		JList list1 = new JList();
		// The selection model is taken from a throwaway JList so TableListListener is attached
		// before the table starts using it.
		ListSelectionModel listSelectionModel1 = list1.getSelectionModel();
		listSelectionModel1.addListSelectionListener(new TableListListener());						
		itsSecondOligoTbl.setSelectionModel(listSelectionModel1);	
		itsSecondOligoTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		// These match getStructPanelVector's layout: column 11 holds the cross-dimer panel and
		// column 12 the raw Integer pair number that updateSelIndexes and selectPrimerRows read.
		this.PPAIRSET_COL_INDEX = 11;
		this.SEL_PPAIR_COL_INDEX = 12;
		
		itsTable = new JTable(itsTableModel);
		itsTable.setRowSelectionAllowed(true);

		JTableHeader tableHeader = itsTable.getTableHeader();		
		tableHeader.setReorderingAllowed(false);
		tableHeader.setPreferredSize(new Dimension(tableHeader.getWidth(),38));
		itsTable.setRowHeight(54);
		// set the structure renderer for each column
		for(int col=0; col< itsTable.getColumnCount(); col++)
		{
			// Every upper column gets a StructureRenderer so its StructurePanel values draw as
			// panels.
			itsTable.getColumnModel().getColumn(col).setCellRenderer(new StructureRenderer());
		}
		// for making table selective set selection model in jtable
		JList list = new JList();
		initTableHeaderRenderer(itsTable);	
		ListSelectionModel listSelectionModel = list.getSelectionModel();
		// PrimerTableSelectionListener reacts to selection changes in the upper table.
		listSelectionModel.addListSelectionListener(new PrimerTableSelectionListener());
						
		itsTable.setSelectionModel(listSelectionModel);		
	}
	
	/**
	 * Adds all the components of the dialog box
	 */
	protected void setLayout()
	{
		// Radio buttons go north, the split pane of both tables goes in the center, and OK, Cancel
		// and Help go south.
		JPanel radioBtnPan = new JPanel(new FlowLayout(FlowLayout.LEFT));
		
		radioBtnPan.add(itsGrByOuterPrimerRB);
		radioBtnPan.add(itsGrByNestedPrimerRB);
		
		JPanel secStructPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		secStructPanel.add(itsAllStructBtn);
		
		JScrollPane scrollPane = new JScrollPane(itsTable);
		itsFirstOligoPanel.add(scrollPane);
		itsFirstOligoPanel.add(secStructPanel);
		
		JPanel secStructPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		secStructPanel1.add(itsSecondOligoAllStructBtn);
		
		JScrollPane scrollPane1 = new JScrollPane(itsSecondOligoTbl);
		itsSecondOligoPanel.add(scrollPane1);
		itsSecondOligoPanel.add(secStructPanel1);
		
		// The title assumes outer grouping at start; RBItemListener rewrites it on each switch.
		itsSecondOligoPanel.setBorder(BorderFactory.createTitledBorder("Associated "+MenuBundle.getValue("INNER_PRIMERS")));
		// This instance, which holds both panels, is the split pane whose divider setInitialvalues
		// later positions.
		itsSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,itsFirstOligoPanel,itsSecondOligoPanel);
		
		JPanel bottomPanel =  new JPanel();
		bottomPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		bottomPanel.add(itsOkBtn);
		bottomPanel.add(itsCancelBtn);
		bottomPanel.add(itsHelpBtn);		
		
		// OK and the upper structure button share itsBtnListener, whose events are routed through
		// actions().
		itsOkBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setDefaultCapable(false);
		getContentPane().add(radioBtnPan,BorderLayout.NORTH);
		getContentPane().add(itsSplitPane,BorderLayout.CENTER);
		getContentPane().add(bottomPanel, BorderLayout.SOUTH);
		
	}
		
	/**
	 * set the second table values with associated inner primers 
	 */	
	protected void fetchSecondOligoDataInModel()
	{
		final int seqNo = ((SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		final int primPairNo = itsTable.getSelectedRow();
		
		// Fills the lower table from the whole second map, not from the upper selection, still
		// capped by itsAlternatePrimerCount.
		Vector alternateOlgoVector = getStructPanelVector(itsSecondOligoMap);
		
		((PDefaultTableModel)itsSecondOligoTblModel).setModel(alternateOlgoVector);
		scrollRectVisible(itsSecondOligoTbl);
	}
	
	/**
	 * sets the visible rectangle of the specified table
	 * @param	  table - JTable			reference of the specified table	
	 */
	public void scrollRectVisible(JTable table)
	{
		try
		{
			// Scrolls to column 1 of the selected row; any exception is printed, not passed on.
			table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 1, false));
		}	
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	}
		
	/**
	 * Set the new first and second oligo numbers from the rows selected in the two tables
	 */	
	protected void updateSelIndexes()
	{
		// Expects a selected row in both tables; column 12 of each row holds the pair number.
		int firstOligoNum = ((Integer)itsTable.getModel().getValueAt(
										itsTable.getSelectedRow(),SEL_PPAIR_COL_INDEX)).intValue();	
		int secondOligoNum = ((Integer)itsSecondOligoTbl.getModel().getValueAt(
										itsSecondOligoTbl.getSelectedRow(),SEL_PPAIR_COL_INDEX)).intValue();
			
		// Under nested grouping the upper table holds inner pairs and the lower table outer pairs.
		// Example: upper pair 7 and lower pair 3 become first 3 and second 7, so the first number
		// is always the outer pair.
		if(itsGrByNestedPrimerRB.isSelected()){
			int temp = firstOligoNum;
			firstOligoNum = secondOligoNum;
			secondOligoNum = temp;
		}
		
		itsNewSecondOligoNum =  secondOligoNum;
		itsNewFirstOligoNum = firstOligoNum;
	}
	
	/**
	 * get the new first oligo number
	 */
	public int getNewFirstOligoNum()
	{
		return itsNewFirstOligoNum;
	}
	
	
	/**
	 * get the new second oligo number
	 */
	public int getNewSecondOligoNum()
	{
		return itsNewSecondOligoNum;
	}

	/**
	 * Enabled the secondstructure button
	 */
	protected void setSecStructBtnEnabled(boolean p_IsEnable)
	{
		super.setSecStructBtnEnabled(p_IsEnable);
		// The lower table's structure button follows the same enabled state as the superclass
		// buttons.
		itsSecondOligoAllStructBtn.setEnabled(p_IsEnable);
		
	}	
	/**
	 * fetch the alternate primer pairs of the selected sequence from the database
	 */	
	protected void fetchData()
	{
		// Only the first entry of the selected-sequence list is used.
		int seqNo = ((SelectedSeqInfo)itsParentFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		makeAlernatePrimerResultList(DBModuleFactory.getTaggedPrimerModuleInstance().getAlternateRS(seqNo));
	}
	
	protected void fetchFirstOligoDataInModel()
	{
		Vector alternateOlgoVector = getStructPanelVector(itsFirstOligoMap);
		((PDefaultTableModel)itsTableModel).setModel(alternateOlgoVector);
	}
	
	private void makeAlernatePrimerResultList(ResultSet alternateRS)
	{
		// Fresh maps on every call mean a new fetch replaces the old pairs rather than merging,
		// and TreeMap key order gives the ascending row order of the tables.
		itsFirstOligoMap = new TreeMap();
		itsSecondOligoMap = new TreeMap();
		
		try
		{
			while(alternateRS.next())
			{
				TaggedPrimer sensePrimer = getSenseTaggedPrimer(alternateRS);
				TaggedPrimer antiSensePrimer = getAntiTaggedPrimer(alternateRS);
				
				// Each result row yields one pair, its primers built from the SENSE-prefixed and
				// ANTI-prefixed columns.
				PrimerPair nestedPrpPair = getNestedPrimerPair(sensePrimer,antiSensePrimer,alternateRS);
				int type = alternateRS.getInt("TYPE");
				
				// A repeated pair number within one map replaces the earlier entry; an exception
				// ends the loop but keeps the rows already stored.
				if(type == NestedPrimerPair.OUTER_PRIMERPAIR) 
					itsFirstOligoMap.put(new Integer(nestedPrpPair.getPrimerPairNo()),nestedPrpPair);
				else 
					itsSecondOligoMap.put(new Integer(nestedPrpPair.getPrimerPairNo()),nestedPrpPair);
			}
		}	
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private Vector getStructPanelVector(Map p_OligoMap)
	{	
		int i=1; 
		Vector allStructPanels = new Vector();		
		try
		{
			// Keys come out in ascending order, and i numbers the visible rows from 1.
			Object[] pprKeys = p_OligoMap.keySet().toArray();
			// Example: an outer map of 5 pairs gives a cap of 4, so a map of 8 pairs shows its
			// first 4 keys and a map of 2 shows both.
			itsAlternatePrimerCount=itsFirstOligoMap.size()-1;
			for(int pairIndex=0;pairIndex<Math.min(pprKeys.length,itsAlternatePrimerCount);i++,pairIndex++)
			{
				NestedPrimerPair nestedPrpPair = (NestedPrimerPair)p_OligoMap.get(pprKeys[pairIndex]);
				
				TaggedPrimer sensePrimer = (TaggedPrimer)nestedPrpPair.getSensePrimer();
				TaggedPrimer antiSensePrimer  = (TaggedPrimer)nestedPrpPair.getAntiSensePrimer();
				
				Vector structPanelVector = new Vector();
			
				// Column 0 holds only the row number on the middle line.
				StructurePanel strPanel = new StructurePanel();
				strPanel.setUpperLabelText(" ");
				strPanel.setMidLabelText( i+".");
				
				strPanel.setLowerLabelText(" ");	
				
				structPanelVector.add(strPanel);
							
				// In each getStructurePanel cell the sense value goes on the upper line, the
				// antisense value in the middle and any pair-level value below; column 1 puts the
				// pair rating below, which getRatingLvl reads.
				structPanelVector.add(getStructurePanel(SequenceUtil.formatFloat(sensePrimer.getRating()), 
					SequenceUtil.formatFloat(antiSensePrimer.getRating()), SequenceUtil.formatFloat(nestedPrpPair.getPairRating())));
				
				// Column 2 shows both base strings as colored HTML, with a blank third line.
				structPanelVector.add(getStructurePanel(SequenceUtil.buildColoredHtml(sensePrimer.getBases(), sensePrimer.getLength(),"#0000ff"),
					SequenceUtil.buildColoredHtml(antiSensePrimer.getBases(), antiSensePrimer.getLength(),"#960033"), " "));		
					
				structPanelVector.add(getStructurePanel(SequenceUtil.formatValue(new Integer(sensePrimer.getstartPos())),
								SequenceUtil.formatValue(new Integer(antiSensePrimer.getstartPos())), "  "));							
				
				// Column 4 shows the length of each base string with the product length below,
				// while column 5 shows the getLength values.
				structPanelVector.add(getStructurePanel(SequenceUtil.formatValue(new Integer(sensePrimer.getBases().length())),
					SequenceUtil.formatValue(new Integer(antiSensePrimer.getBases().length())), SequenceUtil.formatValue(new Integer(nestedPrpPair.getProdLength()))));
								
				structPanelVector.add(getStructurePanel(SequenceUtil.formatValue(new Integer(sensePrimer.getLength())), 
					SequenceUtil.formatValue(new Integer(antiSensePrimer.getLength())), " "));
							
				structPanelVector.add(getStructurePanel(SequenceUtil.formatFloat(sensePrimer.getTm()), 
					SequenceUtil.formatFloat(antiSensePrimer.getTm()),  SequenceUtil.formatFloat(nestedPrpPair.getProdTm())));
				
				structPanelVector.add(getStructurePanel(SequenceUtil.formatFloat(sensePrimer.getTaggedTm()), 
					SequenceUtil.formatFloat(antiSensePrimer.getTaggedTm()), " "));
										
				structPanelVector.add(getStructurePanel(SequenceUtil.formatFloat(sensePrimer.getGCPer()), 
					SequenceUtil.formatFloat(antiSensePrimer.getGCPer()), "  "));
									
				// Columns 9 and 10 show, per primer, the smaller of the internal and 3'-end values
				// of hairpin and self-dimer dG.
				structPanelVector.add(getStructurePanel(SequenceUtil.formatFloat(Math.min(sensePrimer.getHPDgIntr(), sensePrimer.getHPDg3End())), 
					SequenceUtil.formatFloat(Math.min(antiSensePrimer.getHPDgIntr(), antiSensePrimer.getHPDg3End())), " "));
											
				structPanelVector.add(getStructurePanel(SequenceUtil.formatFloat(Math.min(sensePrimer.getDimerDgIntr(),sensePrimer.getDimerDg3End())), 
					SequenceUtil.formatFloat(Math.min(antiSensePrimer.getDimerDgIntr(), antiSensePrimer.getDimerDg3End())), " "));
				
				// Column 11 has only a pair-level value, the smaller cross-dimer dG, on its lower
				// line.
				structPanelVector.add(getStructurePanel(" ", " ", 
					SequenceUtil.formatFloat(Math.min(nestedPrpPair.getCrossDimerDgIntr(),nestedPrpPair.getCrossDimerDg3End()))));
					
				// Column 12 is a plain Integer rather than a panel, so selections can be mapped
				// back to map keys.
				structPanelVector.add(new Integer(nestedPrpPair.getPrimerPairNo()));
				
				allStructPanels.add(structPanelVector);
			}
						
			return allStructPanels;					
		}
		catch(Exception ex)
		{
			// Any failure, such as a null map or a null entry from intersectionOf, prints a trace
			// and returns the rows built so far.
			ex.printStackTrace();
		}
		
		return allStructPanels;
	}
	
	private StructurePanel getStructurePanel(String upperText,String midText,String lowerText)
	{
		StructurePanel structPanel = new StructurePanel();
		// The boolean flags passed to the upper and middle setters are interpreted by
		// StructurePanel.
		structPanel.setUpperLabelText(upperText, true);
		structPanel.setMidLabelText(midText,false);
		structPanel.setLowerLabelText(lowerText);
		return structPanel;
	}
	

	public float getRatingLvl()
	{
		JTable tblName = null;
		// Under outer grouping the upper table holds outer pairs, and under nested grouping the
		// lower table does, so the rating read is always the selected outer pair's rating from
		// column 1's lower line.
		if (itsGrByNestedPrimerRB.isSelected()) tblName = itsSecondOligoTbl;
		else tblName = itsTable;
		String oligoRating = ( (StructurePanel)tblName.getModel().
							   getValueAt(tblName.getSelectedRow(),1)).getLowerLabelText();
		return SequenceUtil.parseFloatOrZero(oligoRating);
	}
		
	/**
	 * get the taggedprimers sense primer object from the specified resultset
	 * @param	  p_AlternateRS - ResultSet		- all alternate primerpairs are stored in this resultset
	 */
	private TaggedPrimer getSenseTaggedPrimer(ResultSet p_AlternateRS) throws Exception
	{
		// Copies the SENSE-prefixed columns into a new TaggedPrimer; SENSEGSPTM is stored as the
		// tagged Tm.
		TaggedPrimer sensePrimer = new TaggedPrimer();
		
		sensePrimer.setRating(p_AlternateRS.getFloat("SENSERATING"));
		sensePrimer.setBases(p_AlternateRS.getString("SENSESEQBASE"));
		sensePrimer.setStartPos(p_AlternateRS.getInt("SENSEPOS"));
		sensePrimer.setLength(p_AlternateRS.getInt("SENSELENGTH"));
		sensePrimer.setTm(p_AlternateRS.getFloat("SENSETM"));
		sensePrimer.setTaggedTm(p_AlternateRS.getFloat("SENSEGSPTM"));
		sensePrimer.setGCPer(p_AlternateRS.getFloat("SENSEGCPER"));
		sensePrimer.setHPDgIntr(p_AlternateRS.getFloat("SENSEHPDGINTR"));
		sensePrimer.setHPDg3End(p_AlternateRS.getFloat("SENSEHPDG3END"));
		sensePrimer.setDimerDgIntr(p_AlternateRS.getFloat("SENSEDIMERDGINTR"));
		sensePrimer.setDimerDg3End(p_AlternateRS.getFloat("SENSEDIMERDG3END"));
		sensePrimer.setRunLength(p_AlternateRS.getInt("SENSERUNLENGTH"));
		sensePrimer.setGCClamp(p_AlternateRS.getInt("SENSEGCCLAMP"));
		sensePrimer.set3EndDg(p_AlternateRS.getFloat("SENSE3ENDDG"));
		sensePrimer.setHPBondIntr(p_AlternateRS.getInt("SENSEHPBONDINTR"));
		sensePrimer.setHPBond3End(p_AlternateRS.getInt("SENSEHPBOND3END"));
		sensePrimer.setDimerBondIntr(p_AlternateRS.getInt("SENSEDIMERBONDINTR"));
		sensePrimer.setDimerBond3End(p_AlternateRS.getInt("SENSEDIMERBOND3END"));
		
		return sensePrimer;
	}
	
	/**
	 * get the taggedprimers anitsense primer object from the specified resultset
	 * @param	  p_AlternateRS - ResultSet		- all alternate primerpairs are stored in this resultset
	 */
	private TaggedPrimer getAntiTaggedPrimer(ResultSet p_AlternateRS) throws Exception
	{
		// Reads the ANTI-prefixed columns, except the GC percentage, which comes from
		// ANTISENSEGCPER.
		TaggedPrimer antiSensePrimer = new TaggedPrimer();
		antiSensePrimer.setRating(p_AlternateRS.getFloat("ANTIRATING"));
		antiSensePrimer.setBases(p_AlternateRS.getString("ANTISEQBASE"));
		antiSensePrimer.setStartPos(p_AlternateRS.getInt("ANTIPOS"));
		antiSensePrimer.setLength(p_AlternateRS.getInt("ANTILENGTH"));
		antiSensePrimer.setTm(p_AlternateRS.getFloat("ANTITM"));
		antiSensePrimer.setTaggedTm(p_AlternateRS.getFloat("ANTIGSPTM"));
		antiSensePrimer.setGCPer(p_AlternateRS.getFloat("ANTISENSEGCPER"));
		antiSensePrimer.setHPDgIntr(p_AlternateRS.getFloat("ANTIHPDGINTR"));
		antiSensePrimer.setHPDg3End(p_AlternateRS.getFloat("ANTIHPDG3END"));
		antiSensePrimer.setDimerDgIntr(p_AlternateRS.getFloat("ANTIDIMERDGINTR"));
		antiSensePrimer.setDimerDg3End(p_AlternateRS.getFloat("ANTIDIMERDG3END"));
		antiSensePrimer.setRunLength(p_AlternateRS.getInt("ANTIRUNLENGTH"));
		antiSensePrimer.setGCClamp(p_AlternateRS.getInt("ANTIGCCLAMP"));
		antiSensePrimer.set3EndDg(p_AlternateRS.getFloat("ANTI3ENDDG"));
		antiSensePrimer.setHPBondIntr(p_AlternateRS.getInt("ANTIHPBONDINTR"));
		antiSensePrimer.setHPBond3End(p_AlternateRS.getInt("ANTIHPBOND3END"));
		antiSensePrimer.setDimerBondIntr(p_AlternateRS.getInt("ANTIDIMERBONDINTR"));
		antiSensePrimer.setDimerBond3End(p_AlternateRS.getInt("ANTIDIMERBOND3END"));
		
		return antiSensePrimer;
	}
	
	/**
	 * get the nestedPrimerPair object from the sense antisense primer objects and result set
	 * @param	  p_SenseTaggedPrimer, p_AntiSenseTaggedPrimer
	 * @param	  p_AlternateRS - ResultSet		- all alternate primerpairs are stored in this resultset
	 */
	private NestedPrimerPair getNestedPrimerPair(TaggedPrimer p_SenseTaggedPrimer,
		TaggedPrimer p_AntiSenseTaggedPrimer, ResultSet p_AlternateRS) throws Exception
	{
		// The plain PrimerPair carries the pair-level values; the NestedPrimerPair wrapper adds
		// the associated list, selected pair number and type.
		PrimerPair primerPair = new PrimerPair((TaggedPrimer)p_SenseTaggedPrimer,(TaggedPrimer)p_AntiSenseTaggedPrimer);
		
		primerPair.setSeqNo(p_AlternateRS.getInt("SEQNO"));
		primerPair.setPrimerPairNo(p_AlternateRS.getInt("PRIMERPAIRNO"));
		primerPair.setPairRating(p_AlternateRS.getFloat("PAIRRATING"));
		primerPair.setProdLength(p_AlternateRS.getInt("PRODLENGTH"));
		primerPair.setProdTm(p_AlternateRS.getFloat("PRODTM"));
		primerPair.setProdTaOpt(p_AlternateRS.getFloat("PRODTAOPT"));
		primerPair.setAmbiguousBases(p_AlternateRS.getFloat("AMBIGUOUSBASES"));	
		primerPair.setCrossDimerDgIntr(p_AlternateRS.getFloat("CROSSDIMERDGINTR"));	
		primerPair.setCrossDimerBondsIntr(p_AlternateRS.getInt("CROSSDIMERBONDSINTR"));
		primerPair.setCrossDimerDg3End(p_AlternateRS.getFloat("CROSSDIMERDG3END"));	
		primerPair.setCrossDimerBonds3End(p_AlternateRS.getInt("CROSSDIMERBONDS3END"));
		
		
		primerPair.setChecked(p_AlternateRS.getInt("CHECKED"));
		primerPair.setStatus(p_AlternateRS.getString("STATUS"));
		
		NestedPrimerPair nestedPrpPair = new NestedPrimerPair(primerPair);
		// ASSOPPAIRSLIST is read as an object and cast to List; intersectionOf uses its elements
		// as map keys, so they only find pairs when they equal the Integer pair numbers.
		nestedPrpPair.setAssociatedPrimerPairList((List)p_AlternateRS.getObject("ASSOPPAIRSLIST"));
		nestedPrpPair.setSelAssociatedPrimerPair(p_AlternateRS.getInt("SELPPAIRNO"));
		nestedPrpPair.setType(p_AlternateRS.getInt("TYPE"));
		return nestedPrpPair;
	}
	
	/**
	 * Fills the second table with the primer pairs associated with the selected row of the first table
	 */
	
	protected void selectPrimerRows(ListSelectionModel listSelectionModel)		
	{			
		// Restyles the upper table's highlighted row and keeps the new index for the next change.
		PREVIOUS_SEL_INDEX = setTableSelctionProperty(listSelectionModel, itsTable, PREVIOUS_SEL_INDEX);
		JTable nestedPrimerTbl = null;
		Map nestedPrimerMap=null;
		Map assoPrimerMap=null;
		
		// Under outer grouping the upper rows are looked up in the outer map and their associates
		// in the inner map; nested grouping reverses the two.
		if(itsGrByOuterPrimerRB.isSelected()) {
			nestedPrimerMap = itsFirstOligoMap;
			assoPrimerMap = itsSecondOligoMap;
		}
		else{
			assoPrimerMap = itsFirstOligoMap;
			nestedPrimerMap = itsSecondOligoMap;
		}
		
		itsAllStructBtn.setEnabled(!listSelectionModel.isSelectionEmpty());
		
		boolean setEnable = false;
		// OK is enabled only when both tables have a selected row.
		if((!listSelectionModel.isSelectionEmpty()) && (itsSecondOligoTbl.isRowSelected(itsSecondOligoTbl.getSelectedRow())))
			setEnable = true;
		
		itsOkBtn.setEnabled(setEnable);
			
		if(listSelectionModel.isSelectionEmpty())
		{
			((PDefaultTableModel)itsSecondOligoTblModel).setModel(new Vector());		
		}
		
		else
		{
			/*make map to hold the primers associated with the selected primer pair*/			
			String primNum = itsTable.getModel().getValueAt(itsTable.getSelectedRow(),SEL_PPAIR_COL_INDEX).toString();
			// Stays -1 when the column value does not parse as an integer.
			int existSelPprNum=-1;
			try{
				existSelPprNum = Integer.parseInt(primNum);
			}catch(NumberFormatException ex){}
						
			// The lower table is about to be refilled, so its remembered highlight index restarts
			// at row 0.
			PREVIOUS_SEL_INDEX1 = 0;
			
			// Example: a selected outer pair whose list is [4, 6], with inner map keys {2, 4, 6,
			// 8}, gives a lower table of pairs 4 and 6.
			assoPrimerMap = intersectionOf(assoPrimerMap,((NestedPrimerPair)nestedPrimerMap.get(new Integer(existSelPprNum))).getAssociatedPrimerPairList());
			
			if(assoPrimerMap.size()>0)
			{
				Vector alternateOlgoVector = getStructPanelVector(assoPrimerMap);		
				((PDefaultTableModel)itsSecondOligoTblModel).setModel(alternateOlgoVector);
				// Selecting the first row fires TableListListener, which can then enable OK and
				// the lower structure button.
				itsSecondOligoTbl.setRowSelectionInterval(0,0);
			}
		}
	}
	
	/**
	 * maps each key of the list to its value in the specified map
	 * @param	  map1,list
	 */
	
	private Map intersectionOf(Map map1,List list)
	{
		// Keys are the list's elements in sorted order, so they must be mutually comparable; an
		// element absent from map1 maps to null, and repeated elements collapse into one entry.
		Map resultMap1 =  new TreeMap();
		for(int i=0;i<list.size();i++)
		{
			resultMap1.put(list.get(i),map1.get(list.get(i)));
		}
		
		return resultMap1;
	}
	
	/**
	 * Fire action on Sec. structure button pressed
	 */	
	protected void actions(ActionEvent actionEvent)
	{
		if(actionEvent.getActionCommand().equals("Primer Sec Struct"))
		{
			// Shows structures for the lower table's selected row using the lower table's own
			// model.
			itsOligoManager.showSecStructure(itsSecondOligoTbl.getSelectedRow(),itsSecondOligoTblModel);
		}
		else
		super.actions(actionEvent);
	}
	
	/**
	 * Highlights a row by changing the component each column's renderer returns for that row, not
	 * through normal selection painting; the parameter shadows the field of the same name, so
	 * callers must store the returned index.
	 */
	private int setTableSelctionProperty(ListSelectionModel listSelectionModel, JTable table, int PREVIOUS_SEL_INDEX)
	{
		
		if(!listSelectionModel.isSelectionEmpty())
		{									
			// Only the lowest selected index is styled, which is the single row under single
			// selection.
			int minSelectionIndex = listSelectionModel.getMinSelectionIndex();						
			
			TableColumnModel tableColumnModel = table.getColumnModel();
			for(int col=0; col< table.getColumnModel().getColumnCount(); col++)
			{
				// Any failure in one column, such as a renderer component that is not a
				// StructurePanel, is ignored so the other columns are still styled.
				try{					
					StructurePanel structPanel = 
						(StructurePanel)tableColumnModel.getColumn(col).getCellRenderer().getTableCellRendererComponent(table,null,true,true,minSelectionIndex,col);					
					structPanel.setBackground(table.getSelectionBackground());
					structPanel.setLabelForeground(table.getSelectionForeground()); 
					
					// The old row is reset only when it differs from the new one, is not -1, and
					// the table has more than one row.
					if(table.getRowCount()>1 && minSelectionIndex!=PREVIOUS_SEL_INDEX && PREVIOUS_SEL_INDEX != -1) 
					{							
						StructurePanel structPanelP = 
							(StructurePanel)tableColumnModel.getColumn(col).getCellRenderer().getTableCellRendererComponent(table,null,true,true,PREVIOUS_SEL_INDEX,col);
						structPanelP.setBackground(Color.white);
						structPanelP.resetColor();
					}
											
				}
				catch(Exception ex)
				{
				}
			}
			PREVIOUS_SEL_INDEX = minSelectionIndex;		
		}
		else
		{
			//if the table has items and nothing is selected in it
				if(table.getRowCount() >0)
				{					
					// With rows present but nothing selected, the remembered row is reset to white
					// and the returned index is left unchanged.
					for(int col=0; col< table.getColumnModel().getColumnCount(); col++)
					{							
						StructurePanel strPanel =
							(StructurePanel)table.getColumnModel().getColumn(col).getCellRenderer().getTableCellRendererComponent(table,null,true,true,PREVIOUS_SEL_INDEX,col);
						strPanel.setBackground(Color.white);
						strPanel.resetColor();
					}
				}
			}
			
		scrollRectVisible(table);
		return PREVIOUS_SEL_INDEX;
	}

	public int getGroupByIndex()
	{	
		return itsAlternateGrpByIndex;
	}
	
	/**
	 * Implementation class for listener
	 */	
	public class TableListListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent listSelectionEvent)
		{
			// Adjusting events are skipped so the work runs once per finished selection change.
			if(listSelectionEvent.getValueIsAdjusting()) return;
			
			ListSelectionModel listSelectionModel = (ListSelectionModel)listSelectionEvent.getSource();
						
			itsSecondOligoAllStructBtn.setEnabled(!listSelectionModel.isSelectionEmpty());
			boolean setEnable = false;
			// OK requires a selected row in the upper table as well.
			if(!listSelectionModel.isSelectionEmpty() && itsTable.isRowSelected(itsTable.getSelectedRow()))	  setEnable = true;	
			itsOkBtn.setEnabled(setEnable);
			
			// Restyles the lower table using its own remembered index, PREVIOUS_SEL_INDEX1.
			PREVIOUS_SEL_INDEX1 = setTableSelctionProperty(listSelectionModel, itsSecondOligoTbl, PREVIOUS_SEL_INDEX1);	
			
		}
	}//End of TableListListener 
	
	/**
	 * Implementation class for Radiobutton listener
	 */	
	public class RBItemListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent itemEvent)
		{
			TreeMap firstOltMap = new TreeMap();
			
			String secTblHeader = "";
			String prvBestPrimerHeader = "";
			int bestOpt = -1;
			
			
			// Only the SELECTED event of a switch reloads the table; the paired DESELECTED event
			// only reaches the reset at the end.
			if(itemEvent.getStateChange() == ItemEvent.SELECTED)
			{
				PREVIOUS_SEL_INDEX = 0;
				PREVIOUS_SEL_INDEX1 = 0;
				
				//set the first table's model with the primers of the selected group
				if(itemEvent.getSource() == itsGrByNestedPrimerRB)
				{
					prvBestPrimerHeader = MenuBundle.getValue("INNER_PRIMERS");
					secTblHeader = MenuBundle.getValue("OUTER_PRIMERS");
					// A copy is used so removing the current pair below leaves the shared map
					// intact for the lookups in selectPrimerRows.
					firstOltMap = new TreeMap(itsSecondOligoMap);
					itsAlternateGrpByIndex = GROUP_BY_NESTED;
					bestOpt = itsInnerPPairNum;
				}
				else if(itemEvent.getSource() == itsGrByOuterPrimerRB)
				{
					secTblHeader = MenuBundle.getValue("INNER_PRIMERS");//under title of 2nd table
					prvBestPrimerHeader = MenuBundle.getValue("OUTER_PRIMERS");
					firstOltMap = new TreeMap(itsFirstOligoMap);
					itsAlternateGrpByIndex = GROUP_BY_OUTER;
					bestOpt = itsOuterPPairNum;
				}
				
				itsSecondOligoPanel.setBorder(BorderFactory.createTitledBorder("Associated "+secTblHeader));							
				// Drops the current pair of the chosen group, matched as an Integer key, so the
				// upper table lists only alternates.
				firstOltMap.remove(new Integer(bestOpt));// Remove the Bestoption
				
				Vector alternateOlgoVector = getStructPanelVector(firstOltMap);
				((PDefaultTableModel)itsTableModel).setModel(alternateOlgoVector);
				
				// Selecting row 0 fires the upper table's selection listener for the new rows.
				if(itsTableModel.getRowCount() > 0) itsTable.setRowSelectionInterval(0,0);
			}
			
			// Runs for both the SELECTED and DESELECTED events of every switch.
			PREVIOUS_SEL_INDEX1 = 0;
			
		}
	}//End of RBItemListener
}
