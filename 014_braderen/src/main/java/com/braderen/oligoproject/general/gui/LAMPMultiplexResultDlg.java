/*
 * Shows LAMP multiplex results in a modal table of three columns with no editing, where each cell
 * holds a MultiplexPanel drawn by one shared LampResultCellRenderer. addRow builds a row for one
 * primer pair: bondFormation and otherBond pass the aligned text through the itsFirstLine,
 * itsMidLine and itsLastLine fields, and the row is placed so max dG values stay ascending. The
 * primer types stored by addRow decide the label colors that the inner panels pick. showDlg sizes
 * every row from the first row's sequence panel, so rows should be added before it runs.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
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
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class LAMPMultiplexResultDlg extends PAbstractDlg
{
	private JTable itsMultiplexResultTbl;
	private MultiplexPanel itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel;
	/**
	 * A single renderer instance, which addRow installs on all three columns.
	 */
	private LampResultCellRenderer itsMultiplexRenderer = new LampResultCellRenderer(this);
	private int itsMultiplexFor;
	/**
	 * Working strings written by bondFormation and read by otherBond and addRow; they hold only
	 * the latest pair, so each addRow overwrites them.
	 */
	private String itsFirstLine = "";
	private String itsMidLine = "";
	private String itsLastLine = "";
	private String itsHelpFile;
	/**
	 * Set by addRow before the panels are built, because MultiplexPanel's colored setters read
	 * these dialog fields to choose a label color.
	 */
	private String itsFirstPrimerType = "";
	private String itsSecondPrimerType = "";
	
	public LAMPMultiplexResultDlg(TopFrame pFrame, int pMultiplexFor, String pHelpFile, String pTitle)
	{
		super(pFrame, pTitle);
		itsMultiplexFor = pMultiplexFor;
		itsHelpFile = pHelpFile;
		
		initializeComponents();
		setLayout();
		setColumnSize();
		
		// Gives OK, Cancel and Help the preferred size of the wider of OK and Cancel, taking
		// Cancel's size on a tie; this runs before pack so the packed layout uses the equal
		// widths.
		if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width)
		{
			itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
			itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
		}
		else
		{
			itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
			itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
		}
		// pack is overridden below, so this call also makes the dialog modal and resizable, then
		// resizes and centers it.
		pack();
	}

	/**
	 * Packs first so getPreferredSize and getHeight reflect the laid-out content, then sets 1.3
	 * times the preferred width and 0.85 of the packed height; e.g. a 600 by 500 packed dialog
	 * becomes 780 by 425. Centering follows setSize so that it uses the final size.
	 */
	@Override
    public void pack()
    {
    	super.pack();
    	
    	setModal(true);
		setResizable(true);
		
		setSize((int)(getPreferredSize().width * 1.3), (int)(this.getHeight() * 0.85));
		
    	Dimension sScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
    	Dimension sFrameSize = getSize();
    	
    	setLocation((sScreenSize.width / 2) - (sFrameSize.width / 2), (sScreenSize.height / 2) - (sFrameSize.height / 2));
    }
	
	@Override
    protected void initializeComponents()
    {
    	super.initializeComponents();

    	itsAccNoPanel = new MultiplexPanel();
    	itsMaxDGPanel = new MultiplexPanel();
    	itsPrimerSeqPanel = new MultiplexPanel();
    	itsTypePanel = new MultiplexPanel();
    	
		// The 6 by 3 shape is dropped when setModel replaces the model below; cells stay
		// non-editable whatever the model.
		itsMultiplexResultTbl = new JTable(6, 3)
		{
			public boolean isCellEditable(int pRow, int pColumn)
			{
		    	return false;
		    }		
		};
    	
		// Disabled so the table takes no selection or editing input and only displays the panels.
		itsMultiplexResultTbl.setEnabled(false);
		
    	Vector sEmptyVector = new Vector();
        // Starts with no rows and the three header columns from createLAMPColVctr;
        // initTableHeaderRenderer reads this column vector back, so the model must stay a
        // PDefaultTableModel.
        PDefaultTableModel sOligoTblModel = new PDefaultTableModel(sEmptyVector, createLAMPColVctr());
    	itsMultiplexResultTbl.setModel(sOligoTblModel);
    	
    	JTableHeader sCheckBoxHeader = itsMultiplexResultTbl.getTableHeader();
    	sCheckBoxHeader.setReorderingAllowed(false);
    	// Fixes the header height at 40 pixels and keeps whatever width the header reports at this
    	// point.
    	sCheckBoxHeader.setPreferredSize(new Dimension(sCheckBoxHeader.getWidth(), 40));
    	// Must run after setModel so that the renderers attach to the columns of the new model.
    	initTableHeaderRenderer(itsMultiplexResultTbl);
    }
	
	/**
	 * Gives each column its own HeaderUnitRenderer and uses the matching HeaderUnitModel from the
	 * model's column vector as the header value and, through toString, as the column identifier.
	 * The cast needs pTable's model to be a PDefaultTableModel; any other model throws
	 * ClassCastException.
	 */
	public void initTableHeaderRenderer(JTable pTable)
	{
		HeaderUnitRenderer sHeaderUnitRenderer = null;
		HeaderUnitModel sHeaderUnitModel = null;
		
		for (int i = 0; i < pTable.getModel().getColumnCount(); i++)
		{
			sHeaderUnitRenderer = new HeaderUnitRenderer();
			sHeaderUnitRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			
			pTable.getColumnModel().getColumn(i).setHeaderRenderer(sHeaderUnitRenderer);
			sHeaderUnitModel = (HeaderUnitModel)((PDefaultTableModel)pTable.getModel()).getColVector().get(i);
			
			pTable.getColumnModel().getColumn(i).setHeaderValue(sHeaderUnitModel);
			pTable.getColumnModel().getColumn(i).setIdentifier(sHeaderUnitModel.toString());
		}
	}
	
    protected void setLayout()
    {
    	// Inside a scroll pane the table header is shown and wide rows can scroll; the buttons sit
    	// below.
    	JScrollPane sSelectedAssemblyPane = new JScrollPane(itsMultiplexResultTbl);
		getContentPane().add(sSelectedAssemblyPane, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    }
	
    protected void actions(ActionEvent pAE)
    {
    	// Matches the action command against the localized button labels from MenuBundle; OK
    	// records option 0 and closes the dialog.
    	if (pAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK")))
    	{
    		itsOption = 0;
    		dispose();
        }
		
    	if (pAE.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP")))
    	{
    		// A new HelpDialog is built on each press; failures are only printed, and the dialog
    		// stays open.
    		try
    		{
    			itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile);
    			itsHelpDialog.showHelp();
    		}
    		catch(Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    }
    
	private JPanel btnPanel()
	{
		// Only OK and Help are placed here, right-aligned.
		JPanel sBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		sBtnPanel.add(itsOkBtn);
		sBtnPanel.add(itsHelpBtn);
		
		return sBtnPanel;
	}

	/**
	 * Order matters: the primer type fields are set first for the panel colors, bondFormation
	 * fills the three lines, and otherBond runs after it because it reads them. The bottom line's
	 * end marks are written backwards, so reversing the whole line in bondFormation yields a 5' to
	 * 3' reading.
	 */
	public void addRow(String pUpperAccNo, String pLowerAccNo, String pFirstPrimerType, String pSecondPrimerType, String pTopSeq, String pBottomSeq, boolean pFirstDir, boolean pSecondDir, float pMaxDG, String pOverlapSeq)
	{
		itsFirstPrimerType = pFirstPrimerType;
		itsSecondPrimerType = pSecondPrimerType;
		
		String sTopSeqAfterFormat = "5' " + pTopSeq + " 3'";
		String sBottomSeqAfterFormat = "'3 " + pBottomSeq + " '5";
		
		bondFormation(sTopSeqAfterFormat, sBottomSeqAfterFormat, pOverlapSeq, pFirstDir, pSecondDir);
		itsMidLine = otherBond();
		
		// New panels on each call, because the table keeps the panels placed in earlier rows.
		itsAccNoPanel = new MultiplexPanel();
		itsMaxDGPanel = new MultiplexPanel();
		itsPrimerSeqPanel = new MultiplexPanel();
		itsTypePanel = new MultiplexPanel();
		
		itsAccNoPanel.setUpperLabelText(pUpperAccNo);
		itsAccNoPanel.setLowerLabelText(pLowerAccNo);
		
		itsTypePanel.setUpperLabelText(pFirstPrimerType, pFirstDir);
		itsTypePanel.setLowerLabelText(pSecondPrimerType, pSecondDir);
		
		itsPrimerSeqPanel.setUpperLabelText(itsFirstLine, pFirstDir);
		itsPrimerSeqPanel.setMidLabelText(itsMidLine);
		itsPrimerSeqPanel.setLowerLabelText(itsLastLine, pSecondDir);
		
		itsMaxDGPanel.setDG(SequenceUtil.formatFloat(pMaxDG));
		
		Object[] sObjects;
		
		// Rows are kept sorted by ascending max dG
		if (getMultiplexTable().getRowCount() != 0)
		{
			// Inserts before the first row whose dG is larger, so equal values land after the rows
			// already present; e.g. rows -3.5 and -1.2 with a new -2.0 put the new row at index 1.
			// If no row is larger, the row is appended.
			boolean sInsertFlag = false;
			for (int i = 0, iEnd = getMultiplexTable().getRowCount(); i < iEnd; i++)
			{
				// The dG label sits last in the panel after setDG re-adds it
				JLabel sLabel = (JLabel)((JPanel)((DefaultTableModel)getMultiplexTable().getModel()).getValueAt(i, 2)).getComponent(2);
				// Reads back the displayed text, so the new float is compared with the formatted
				// value; if parsing fails, that row counts as 0.0.
				DecimalFormat sDecimalFormat = new DecimalFormat("#0.0#");
				float sDG = 0.0f;

				try
				{
					sDG = sDecimalFormat.parse(sLabel.getText()).floatValue();
				}
				catch(ParseException pe)
				{
					pe.printStackTrace();
				}
				
				if (pMaxDG < sDG)
				{
					sObjects = new Object[]{itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel};
	    			((DefaultTableModel)getMultiplexTable().getModel()).insertRow(i, sObjects);
	    			
	    			sInsertFlag = true;
	    			break;
				}
			}
			
			if (sInsertFlag == false)
			{
				sObjects = new Object[]{itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel};
	    		((DefaultTableModel)getMultiplexTable().getModel()).addRow(sObjects);
			}
		}
		else
		{
    		sObjects = new Object[]{itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel};
    		((DefaultTableModel)getMultiplexTable().getModel()).addRow(sObjects);
		}
		
		// Renderers are reinstalled on every call; setting the same instance again changes
		// nothing.
		TableColumnModel sColumnModel = itsMultiplexResultTbl.getColumnModel();
		sColumnModel.getColumn(0).setCellRenderer(itsMultiplexRenderer);
		sColumnModel.getColumn(1).setCellRenderer(itsMultiplexRenderer);
		sColumnModel.getColumn(2).setCellRenderer(itsMultiplexRenderer);
	}
	
	public JTable getMultiplexTable()
	{
		return itsMultiplexResultTbl;
	}
	
	/**
	 * Aligns the two lines on the overlap. It finds the overlap in the first line and its
	 * complement in the reversed last line, pads whichever line has the match further left so both
	 * matches share a column, and puts one '|' per overlap base beneath. If either match is
	 * missing, all three lines stay empty.
	 */
	public void bondFormation(String pFirstLine, String pLastLine, String pOverlapSeq, boolean pFirstDir, boolean pSecondDir)
	{
		itsFirstLine = "";
		itsMidLine = "";
		itsLastLine = "";
		
		int sSeq1Position = -1;
		int sSeq2Position = -1;
		
		String sLastLineReversed = reverse(pLastLine);
		sSeq1Position = pFirstLine.indexOf(pOverlapSeq);
		sSeq2Position = sLastLineReversed.indexOf(complement(pOverlapSeq));
		// Padding source; every offset taken from it must stay within its length, or substring
		// throws StringIndexOutOfBoundsException.
		String sEmpty = "                                                                                                                                                                                                    ";

		// E.g. first line "5' AACGT 3'", bottom "TCGA" and overlap "CG": the overlap is at 5 and
		// "GC" is at 4 in "5' AGCT 3'", so the last line gets one leading space and the mid line
		// is five spaces then "||".
		if (sSeq1Position >= sSeq2Position && sSeq1Position > -1 && sSeq2Position > -1)
		{
			itsFirstLine = pFirstLine;
			String sMid = sEmpty.substring(0 ,  sSeq1Position);
			itsMidLine = sMid;

			for (int i = 0; i < pOverlapSeq.length() ; i++)
			{
			    itsMidLine += "|";
			}
			
			String sLast1 = sEmpty.substring(0, sSeq1Position- sSeq2Position);
			itsLastLine = sLast1;
			itsLastLine = sLast1 + sLastLineReversed;
		}
		
		// The two conditions exclude each other, so at most one branch runs.
		if (sSeq1Position < sSeq2Position && sSeq1Position > -1 && sSeq2Position > -1)
		{
			String sFirst = sEmpty.substring(0, sSeq2Position - sSeq1Position);
			itsFirstLine = sFirst + pFirstLine;
			
			String sMid = sEmpty.substring(0 ,  sSeq2Position);
			itsMidLine = sMid;

			for (int i = 0; i < pOverlapSeq.length(); i++)
			{
			    itsMidLine += "|";
			}
			
			itsLastLine = sLastLineReversed;
		}
	}
	
	private String reverse(String pStr)
	{		
	   StringBuffer sSB = new StringBuffer(pStr);		
	   sSB.reverse();
	   
	   return sSB.toString();
	}
	
	/**
	 * Swaps A with T and C with G; any other character, including end marks, spaces and lower-case
	 * bases, is kept.
	 */
	private String complement(String pStr)
	{	
		StringBuffer sSB = new StringBuffer(pStr);
		
		for (int i = 0; i < sSB.length(); i++)
		{
			switch(sSB.charAt(i))
			{
				case ('A') : sSB.setCharAt(i, 'T'); break;
				case ('C') : sSB.setCharAt(i, 'G'); break;
				case ('G') : sSB.setCharAt(i, 'C'); break;
				case ('T') : sSB.setCharAt(i, 'A'); break;												
			}
		}		
	
		return sSB.toString();
	}
	
	/**
	 * Reverse complement; e.g. "ACG" complements to "TGC" and reverses to "CGT".
	 */
	private String reverseComp(String pStr)
	{
		String sStrCompRev = reverse(complement(pStr));
		
		return sStrCompRev;
	}
	
	/**
	 * Pads the bar line with spaces to the shorter of the two lines, then puts a broken bar in
	 * each column where the lines hold complementary characters and no '|' is already there.
	 */
	private String otherBond()
	{
		String sEmptyLine6 = "                                                                                                                                                                                                ";
		// Marks complementary positions outside the overlap
		StringBuffer sBuffer = new StringBuffer(itsMidLine);
		// The count is never negative: both lines contain the overlap at or beyond the mid line's
		// bars, so each is at least as long as the mid line. After a failed alignment all three
		// are empty and nothing is appended.
		sBuffer.append(sEmptyLine6.substring(0, Math.min(itsFirstLine.length(), itsLastLine.length()) - itsMidLine.length()));
		
		for (int i = 0; i < Math.min(itsFirstLine.length(), itsLastLine.length()); i++)
		{
			if (itsFirstLine.charAt(i) == complement(itsLastLine.charAt(i)))
			{
				if (sBuffer.charAt(i) != '|')
				{
					sBuffer.setCharAt(i, '\u00A6');
				}
			}
		}
		
		return sBuffer.toString();
	}
	
	/**
	 * Any character other than A, C, G or T, including 'N', maps to 'N'.
	 */
	private char complement(char pChar)
	{
		if (pChar == 'A') return 'T';
		if (pChar == 'T') return 'A';
		if (pChar == 'C') return 'G';
		if (pChar == 'G') return 'C';
		if (pChar == 'N') return 'N';

		return 'N';
	}
	
	/**
	 * Sets preferred widths from header text measured in the table font: a space plus 24 pixels,
	 * 1.2 times the sequence label, and the dG label's width. The array indexes assume the three
	 * columns built by createLAMPColVctr.
	 */
	private void setColumnSize()
	{
		TableColumnModel sColumnModel = itsMultiplexResultTbl.getColumnModel();
		FontMetrics sFontMetrics = itsMultiplexResultTbl.getFontMetrics(itsMultiplexResultTbl.getFont());
		int seBlockWidth = 0;
		String sHeader = null;
		int sColumWidth = 0;
		int sDataColumnCount = 2;
		
		int[] sColumnSize = new int[sColumnModel.getColumnCount() ];
		
		sColumnSize[0] = sFontMetrics.stringWidth(" ") + 24;
		sColumnSize[1] = (int)((sFontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL"))) * 1.2d);
		sColumnSize[2] = sFontMetrics.stringWidth(MenuBundle.getValue("MAX_DG_LBL"));
		
		for (int iColumn = 0; iColumn < sColumnModel.getColumnCount(); iColumn++)
		{
			sColumnModel.getColumn(iColumn).setPreferredWidth(sColumnSize[iColumn]);
		}
	}
	
	protected Component getIntiatorComponent()
	{
		return null;
	}
	
	@Override
	public int showDlg()
	{
		// One row height serves every row, taken from the first row's sequence panel so the three
		// stacked labels fit; with no rows the default height stays.
		TableModel sBasicTabledModel = itsMultiplexResultTbl.getModel();
		
		if (sBasicTabledModel.getRowCount() != 0)
		{
	    	MultiplexPanel sMultiplexPanel = (MultiplexPanel)sBasicTabledModel.getValueAt(0, 1); 
	
	    	Dimension sPreferredSize = sMultiplexPanel.getPreferredSize();
			itsMultiplexResultTbl.setRowHeight((int)sPreferredSize.getHeight());
		}
		
		return super.showDlg();
	}
	
	/**
	 * A blank header, then the sequence header, then the dG header with its unit label; this order
	 * fixes the column indexes used by addRow and setColumnSize.
	 */
	private Vector createLAMPColVctr()
	{
		Vector sReturnVctr = new Vector();
	
		sReturnVctr.add(new HeaderUnitModel(" "));
		sReturnVctr.add(new HeaderUnitModel(MenuBundle.getValue("PRIMER_SEQ_LBL")));
		sReturnVctr.add(new HeaderUnitModel(MenuBundle.getValue("MAX_DG_LBL"), MenuBundle.getValue("KCAL_LBL1")));
		
		return sReturnVctr;
	}
	
	/**
	 * Holds three labels in a BorderLayout: upper at north, middle in the center, lower at south,
	 * on a white background.
	 */
	private class MultiplexPanel extends JPanel
    {
    	private JLabel itsUpperLbl, itsLowerLbl, itsMidLbl;
    	
    	public MultiplexPanel()
    	{
    		itsUpperLbl = new JLabel();
    		itsLowerLbl = new JLabel();
    		itsMidLbl = new JLabel();
    		
    		setLayout(new BorderLayout());
    		add(itsUpperLbl, BorderLayout.NORTH);
    		add(itsLowerLbl, BorderLayout.SOUTH);
    		add(itsMidLbl, BorderLayout.CENTER);
    		
    		setBackground(Color.white);
    	}
    	
    	/**
    	 * The color follows the dialog's itsSecondPrimerType, grouping F2/B2, F1C/B1C and the loop
    	 * primers; any other type is drawn black. The column alignment built by bondFormation
    	 * shows only if this font gives every character the same width.
    	 */
    	public void setLowerLabelText(String pStr, boolean pDirection)
    	{
			itsLowerLbl.setText(pStr);
			itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
			
			if (itsSecondPrimerType.equals(MenuBundle.getValue("F2_LABEL")) || itsSecondPrimerType.equals(MenuBundle.getValue("B2_LABEL")))
				itsLowerLbl.setForeground(GUIConstants.F2B2_PRIMER_COLOR);
			else if (itsSecondPrimerType.equals(MenuBundle.getValue("F1C_LABEL")) || itsSecondPrimerType.equals(MenuBundle.getValue("B1C_LABEL")))
				itsLowerLbl.setForeground(GUIConstants.F1CB1C_PRIMER_COLOR);
			else if (itsSecondPrimerType.equals(MenuBundle.getValue("LOOPF_LABEL")) || itsSecondPrimerType.equals(MenuBundle.getValue("LOOPB_LABEL")))
				itsLowerLbl.setForeground(GUIConstants.FBLOOP_PRIMER_COLOR);
			else
				itsLowerLbl.setForeground(Color.BLACK);
    	}
    	
    	/**
    	 * Sets text only, leaving font and color unchanged.
    	 */
    	public void setLowerLabelText(String pStr)
    	{
			itsLowerLbl.setText(pStr);
    	}
    	
    	/**
    	 * Same as the lower setter, but the color follows itsFirstPrimerType.
    	 */
    	public void setUpperLabelText(String pStr, boolean pDirection)
    	{
			itsUpperLbl.setText(pStr);
			itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
			
			if (itsFirstPrimerType.equals(MenuBundle.getValue("F2_LABEL")) || itsFirstPrimerType.equals(MenuBundle.getValue("B2_LABEL")))
				itsUpperLbl.setForeground(GUIConstants.F2B2_PRIMER_COLOR);
			else if (itsFirstPrimerType.equals(MenuBundle.getValue("F1C_LABEL")) || itsFirstPrimerType.equals(MenuBundle.getValue("B1C_LABEL")))
				itsUpperLbl.setForeground(GUIConstants.F1CB1C_PRIMER_COLOR);
			else if (itsFirstPrimerType.equals((MenuBundle.getValue("LOOPF_LABEL"))) || itsFirstPrimerType.equals(MenuBundle.getValue("LOOPB_LABEL")))
				itsUpperLbl.setForeground(GUIConstants.FBLOOP_PRIMER_COLOR);
			else
				itsUpperLbl.setForeground(Color.BLACK);
    	}

    	public void setMidLabelText(String pStr)
    	{
    		itsMidLbl.setText(pStr);
    		itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
    	}
    	
    	public void setUpperLabelText(String pStr)
    	{
			itsUpperLbl.setText(pStr);
    	}

    	/**
    	 * Adding the existing lower label again with CENTER removes it and appends it, and
    	 * BorderLayout's center slot now holds it; the middle label stays a child but no longer
    	 * has a slot.
    	 */
    	public void setDG(String pStr)
    	{
			itsLowerLbl.setText(pStr);
    		
    		add(itsLowerLbl, BorderLayout.CENTER);
    	}
    }
}
