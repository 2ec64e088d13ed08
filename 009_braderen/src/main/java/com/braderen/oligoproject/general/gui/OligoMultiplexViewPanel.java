/*
 * Shows the result of a multiplex check as a four-column table: accession, type, a three-line
 * alignment of two strands, and a max dG value, with one MultiplexPanel per cell. addRow first
 * runs bondFormation, which pads both strands with spaces so the typed primer and its complement
 * start in the same column and draws a '|' under each primer base. It then runs otherBond, which
 * marks further complementary columns with a broken bar. These three steps share the scratch lines
 * itsFirstLine, itsMidLine and itsLastLine, so bondFormation must run before otherBond.
 * MultiplexRenderer paints the stored panels as they are, and ChkBoxListener toggles a mux status
 * of 1 or 2 in the evaluation panel's model and reports it to the parent dialog.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.utility.HeaderUnitRenderer;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.EvalInputAndStatusPanel;
import com.braderen.oligoproject.primer.gui.PrimerEvaluateAndMuxDlg;
import com.braderen.pp.aspe.gui.ASPEEvaluateAndMuxDlg;
import com.braderen.pp.captureprobe.gui.CaptureProbeEvaluateAndMuxDlg;
import com.braderen.toolkit300.IToolkitConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Vertical box of three parts: the accession row, the status row and the scrolling result table.
 */
public class OligoMultiplexViewPanel extends javax.swing.JPanel {
	
    private JTextField itsAccnNumTxtFld; 
    private JTable itsMultiplexResultTbl;
    
    private MultiplexPanel itsAccNoPanel;
    private MultiplexPanel itsTypePanel;
    private MultiplexPanel itsPrimerSeqPanel;
    private MultiplexPanel itsMaxDGPanel;
    
    /**
     * One renderer instance is shared by all four columns; it keeps no state of its own.
     */
    private MultiplexRenderer itsMultiplexRenderer = new MultiplexRenderer();
    private int itsMultiplexFor;
    /**
     * Scratch output of bondFormation and otherBond: upper strand, bond marks and lower strand,
     * padded so their columns line up.
     */
    private String itsFirstLine = "", itsMidLine = "", itsLastLine = "";
    private javax.swing.JCheckBox itsSelectForAnalysisCheckBox;
    private EvalInputAndStatusPanel itsEvalInputAndStatusPanel;
    /**
     * Left null by the no-argument constructor, as is itsEvalInputAndStatusPanel.
     */
    private PAbstractDlg itsParentDlg;
    protected JLabel itsErrorLabel;
    
   
	public OligoMultiplexViewPanel() {
	    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));	
	    this.initializeComponents();
	}
	
	public OligoMultiplexViewPanel(PAbstractDlg parent,EvalInputAndStatusPanel evalInputAndStatusPanel) {
	    this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));			   
	    itsParentDlg = parent;
	    itsEvalInputAndStatusPanel = evalInputAndStatusPanel;
	    this.initializeComponents();
	}
	
	protected void initializeComponents() {
	    
	    //initialize components
	    itsAccnNumTxtFld	 	= new JTextField(12);
	    itsAccnNumTxtFld.setEditable(false);
	    // With the selection colour equal to the background and the selected text black, selecting
	    // text in this read-only field shows no highlight.
	    itsAccnNumTxtFld.setSelectionColor(this.getBackground());
	    itsAccnNumTxtFld.setBackground(this.getBackground());
	    itsAccnNumTxtFld.setSelectedTextColor(Color.black);
	    
	    itsErrorLabel = new JLabel();	    
	    
	    itsSelectForAnalysisCheckBox = new JCheckBox(MenuBundle.getValue("SELECT_FOR_ANALYSIS"));  
		itsSelectForAnalysisCheckBox.addItemListener(new ChkBoxListener());

	    itsAccNoPanel			= new MultiplexPanel();
	    itsMaxDGPanel 			= new MultiplexPanel();
	    itsPrimerSeqPanel 	= new MultiplexPanel();
	    itsTypePanel 			= new MultiplexPanel();
	    
	    //Multiplex result table
	    itsMultiplexResultTbl = new JTable(6,4) {
			
				public boolean isCellEditable(int row, int col) {
					return false;
				}	
	    	};
	    // Cells hold whole panels rather than editable values, so the table is both non-editable
	    // and disabled.
	    itsMultiplexResultTbl.setEnabled(false);
	    
	    Vector rowVector = new Vector();
	    Vector colVector = new Vector();
	
	    colVector.add(new HeaderUnitModel(MenuBundle.getValue("ACCESSION_LBL")));
	    colVector.add(new HeaderUnitModel("Type"));
	    colVector.add(new HeaderUnitModel(MenuBundle.getValue("PRIMER_SEQ_LBL")));
	    colVector.add(new HeaderUnitModel(MenuBundle.getValue("MAX_DG_LBL"), MenuBundle.getValue("KCAL_LBL1")));
	
	    // Starts with no rows and four header units; the fourth header also carries a second
	    // string from KCAL_LBL1.
	    PDefaultTableModel tblModel = new PDefaultTableModel(rowVector, colVector);
	    // setModel rebuilds the columns from the new model, so the header renderers and widths
	    // below must be set after it, or they would be lost.
	    itsMultiplexResultTbl.setModel(tblModel);
	    JTableHeader multiplexHeader = itsMultiplexResultTbl.getTableHeader();
	    multiplexHeader.setReorderingAllowed(false);
	    //set table header properties
	    multiplexHeader.setPreferredSize(new Dimension(multiplexHeader.getWidth(),40));
	    // Needs the PDefaultTableModel set just above, because the header units are read back from
	    // its column vector.
	    initTableHeaderRenderer(itsMultiplexResultTbl);
	    
	    //set the column size
	    setColumnSize();
	    JScrollPane multiplexResultsScrollPane = new JScrollPane(itsMultiplexResultTbl);
	    this.add(getAccNoAndChkBoxPanel());
	    this.add(createErrorPanel());
	    this.add(multiplexResultsScrollPane);
	    
	}
	
	protected JPanel createErrorPanel() {
	    JPanel errorPanel = new JPanel();
	    errorPanel.setLayout(new BoxLayout(errorPanel, BoxLayout.Y_AXIS));        
	    
	    JPanel statusRow = new JPanel();
	    statusRow.setLayout(new BorderLayout());
	    
	    JLabel statusLbl = new JLabel("  " + MenuBundle.getValue("STATUS_LBL") + " ");
	    itsErrorLabel.setForeground(GUIConstants.ERROR_COLOR);
	    statusRow.add(statusLbl, BorderLayout.WEST);
	    statusRow.add(itsErrorLabel,BorderLayout.CENTER);
	    
	    errorPanel.add(statusRow);
	    JLabel blankSpaceLbl = new JLabel();
	    errorPanel.add(blankSpaceLbl);	    
	    
	    return errorPanel;
	}
	
	public void setError(String errorMsg){
		
		final int maxLengthOfError = 110;
		String tooltipMessg = errorMsg;
	    // A message longer than 110 characters gets an HTML tooltip with a line break after
	    // character 110; a 150-character message shows as 110 characters, a break, then the last
	    // 40.
	    if(errorMsg.length()>maxLengthOfError){
	     	String messg1 = errorMsg.substring(0,maxLengthOfError);
	     	tooltipMessg = "<html>"+messg1 + "<br>" + errorMsg.substring(maxLengthOfError,errorMsg.length());
	    }
	    // The label itself always shows the full, unbroken text. errorMsg must not be null,
	    // because length() is called on it.
	    itsErrorLabel.setText(errorMsg);
	    // An empty or one-character message removes the tooltip instead of showing a blank one.
	    if (tooltipMessg.length()>1)
	    {
	    	itsErrorLabel.setToolTipText(tooltipMessg);
	    }
	    else
	    {
	    	itsErrorLabel.setToolTipText(null);
	    }
	}
	
	public void clearTableData()
	{
		// Passing an empty string clears both the status text and its tooltip.
		setError("");
		PDefaultTableModel tblModel = (PDefaultTableModel) itsMultiplexResultTbl.getModel();
		// Hands the model an empty row vector; the column header units set up at construction are
		// not touched.
		tblModel.setModel(new Vector());
	}
	
	public JPanel getAccNoAndChkBoxPanel() {
		JPanel accNoPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accNoPanel.add(new JLabel(MenuBundle.getValue("ACCESSIONNUMBER_LABEL")));
		accNoPanel.add(itsAccnNumTxtFld);
		return accNoPanel;
  }
	
	public void initTableHeaderRenderer(JTable multiplexResultTbl) {
	  HeaderUnitRenderer headerRenderer = null;
	  HeaderUnitModel headerUnit = null;

	  // Each column gets its own HeaderUnitRenderer. The header value is the HeaderUnitModel, and
	  // its toString() becomes the column identifier.
	  for (int i = 0; i < multiplexResultTbl.getModel().getColumnCount(); i++) {
		  headerRenderer = new HeaderUnitRenderer();
		  headerRenderer.setFontSize(GUIConstants.HEADER_FONT_SIZE);
		  multiplexResultTbl.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
		  // The casts require a PDefaultTableModel whose column vector holds HeaderUnitModel
		  // objects, as built in initializeComponents.
		  headerUnit = (HeaderUnitModel) ((PDefaultTableModel) multiplexResultTbl.getModel()).getColVector().get(i);
		  multiplexResultTbl.getColumnModel().getColumn(i).setHeaderValue(headerUnit);
		  multiplexResultTbl.getColumnModel().getColumn(i).setIdentifier(headerUnit.toString());
	  }

  }
	
	public void addRow(String accessionNumberUpper, String accessionNumberLower, String typeUpper, String typeLower, String fivePrimeStrandUpper, String fivePrimeStrandLower, boolean sense1, boolean sense2, float maxDG, String primerSequence, boolean isdGOK ) {
	    // The lower strand is wrapped as "'5 … '3" so that, once reversed in bondFormation, it
	    // reads "3' … 5'"; for example "'5 ACG '3" becomes "3' GCA 5'".
	    bondFormation("5' " + fivePrimeStrandUpper + " 3'", "'5 " + fivePrimeStrandLower + " '3", primerSequence, sense1, sense2);
	    // Reads the lines bondFormation just filled in; if the primer was not found in both
	    // strands, all three lines stay empty.
	    itsMidLine = otherBond();
	    
	    // Each call builds fresh panels, because the model keeps a reference to every row's panels
	    // and reusing them would change earlier rows.
	    itsAccNoPanel = new MultiplexPanel();	    
	    itsMaxDGPanel = new MultiplexPanel();   
	    itsPrimerSeqPanel = new MultiplexPanel();
	    itsTypePanel = new MultiplexPanel();
	    
	    itsAccNoPanel.setUpperLabelText(accessionNumberUpper);
	    itsAccNoPanel.setLowerLabelText(accessionNumberLower);
	    	    
	    // The two-argument setters apply the fixed-width sequence font and colour the text by
	    // strand sense; the one-argument form used for the accession keeps the default look.
	    itsTypePanel.setUpperLabelText(typeUpper, sense1);
	    itsTypePanel.setLowerLabelText(typeLower, sense2);
	    
	    itsPrimerSeqPanel.setUpperLabelText(itsFirstLine, sense1);
	    itsPrimerSeqPanel.setMidLabelText(itsMidLine);
	    itsPrimerSeqPanel.setLowerLabelText(itsLastLine, sense2);
	        	    
	    itsMaxDGPanel.setDG(SequenceUtil.formatFloat(maxDG), isdGOK);
	    
	    boolean isRuleAdded = false;
	    // Either branch appends exactly one row holding the four panels.
	    if (getMultiplexTable().getRowCount() == 0)
	    {
	    	Object[] data = new Object[] {itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel};
	    	((DefaultTableModel)getMultiplexTable().getModel()).addRow(data);	    	
	    	isRuleAdded = true;
	    }else if (isRuleAdded == false){
	    	Object[] data = new Object[] {itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel};
	    	((DefaultTableModel)getMultiplexTable().getModel()).addRow(data);	    	
	    }
	    
	    TableColumnModel columnModel = itsMultiplexResultTbl.getColumnModel();        
	    // The renderers are set again on every call; this is harmless because the same renderer
	    // instance is reused.
	    columnModel.getColumn(0).setCellRenderer(itsMultiplexRenderer);
	    columnModel.getColumn(1).setCellRenderer(itsMultiplexRenderer);
	    columnModel.getColumn(2).setCellRenderer(itsMultiplexRenderer);
	    columnModel.getColumn(3).setCellRenderer(itsMultiplexRenderer);        
	    // Row 0 always exists once a row has been added. Its primer-sequence panel, the tallest
	    // with three lines, sets one height used by every row.
	    MultiplexPanel mp = (MultiplexPanel)itsMultiplexResultTbl.getModel().getValueAt(0, 2);        
	    Dimension d = mp.getPreferredSize();
	    itsMultiplexResultTbl.setRowHeight((int)d.getHeight()); 
	}
	
	public void addNotFoundRow() {	    
	    // The not-found text goes in the middle line of the primer column; every other label is
	    // set to an empty string so all rows have the same shape.
	    itsMidLine = MenuBundle.getValue("NOT_FOUND_LBL");
	    
	    itsAccNoPanel = new MultiplexPanel();
	    itsAccNoPanel.setUpperLabelText("");
	    itsAccNoPanel.setMidLabelText("");
	    itsAccNoPanel.setLowerLabelText("");
	    
	    itsMaxDGPanel = new MultiplexPanel();
	    itsMaxDGPanel.setUpperLabelText("");
	    itsMaxDGPanel.setMidLabelText("");
	    itsMaxDGPanel.setLowerLabelText("");
	   	    
	  
	    itsPrimerSeqPanel = new MultiplexPanel();
	    itsPrimerSeqPanel.setUpperLabelText("");
	    itsPrimerSeqPanel.setMidLabelText(itsMidLine);
	    itsPrimerSeqPanel.setLowerLabelText("");
	    
	    itsTypePanel = new MultiplexPanel();
	    itsTypePanel.setUpperLabelText("");
	    itsTypePanel.setMidLabelText("");
	    itsTypePanel.setLowerLabelText("");
	    	            
	    Object[] data = new Object[] {itsAccNoPanel, itsTypePanel, itsPrimerSeqPanel, itsMaxDGPanel};
	    ((DefaultTableModel)getMultiplexTable().getModel()).addRow(data);
	    TableColumnModel columnModel = itsMultiplexResultTbl.getColumnModel();
	    
	    columnModel.getColumn(0).setCellRenderer(itsMultiplexRenderer);
	    columnModel.getColumn(1).setCellRenderer(itsMultiplexRenderer);
	    columnModel.getColumn(2).setCellRenderer(itsMultiplexRenderer);
	    columnModel.getColumn(3).setCellRenderer(itsMultiplexRenderer);
	    // Row height again comes from the first row, so one row of either kind sets the height for
	    // the whole table.
	    MultiplexPanel mp = (MultiplexPanel)itsMultiplexResultTbl.getModel().getValueAt(0, 2);
	    Dimension d = mp.getPreferredSize();
	    itsMultiplexResultTbl.setRowHeight((int)d.getHeight()); 
		
	}
	
	public void setAccessionNumber(String accnNumber)
	{
		itsAccnNumTxtFld.setText(accnNumber);
	}
	public void setSelectForAnalysisChkBox(int status)
	{
		// Mapping: 3 means selected and locked, 1 selected and editable, 0 cleared and locked, and
		// any other value (such as 2) cleared and editable. Changing the selection here fires
		// ChkBoxListener, which writes back only when the current mux status disagrees.
		if (status == 3)
		{
			//selected and chk box disabled
		   itsSelectForAnalysisCheckBox.setSelected(true);
		   itsSelectForAnalysisCheckBox.setEnabled(false);
		} else if( status== 1) {
			itsSelectForAnalysisCheckBox.setSelected(true);
		    itsSelectForAnalysisCheckBox.setEnabled(true);
		}else if( status== 0) {
		  //deselected and chk box disabled
		   itsSelectForAnalysisCheckBox.setSelected(false);
		   itsSelectForAnalysisCheckBox.setEnabled(false);
		}else{
		   itsSelectForAnalysisCheckBox.setSelected(false);
		   itsSelectForAnalysisCheckBox.setEnabled(true);
		}
	}
	
	public JTable getMultiplexTable() 
	{
	    return itsMultiplexResultTbl ;
	}
	
	public void bondFormation(String fivePF, String fiveRS, String typedPrimer, boolean sense1, boolean sense2) {
	    
	    // Resets the shared lines, so if either strand lacks the match, addRow and otherBond see
	    // three empty strings.
	    itsFirstLine = ""; itsMidLine = ""; itsLastLine = "";
	    
	    int fivePrimerPos=-1, fiveDashPos=-1, indx1=-1, indx2=-1;
	    String bogusStr    = "                                                                                                                                                                                                    ";
	    
	    // The lower strand is reversed so that it runs in the same direction as the upper one; the
	    // primer's complement is then looked for in it without reversing.
	    String revFiveRS = reverse(fiveRS); 
	    // indx1 counts the "5' " prefix, so it is a column position in the displayed line, not a
	    // base index.
	    indx1 = fivePF.indexOf(typedPrimer);       
	    indx2 = revFiveRS.indexOf(complement(typedPrimer));
	    
	    // Upper match is further right, so only the lower line is shifted. For example, indx1=8
	    // and indx2=5 give 3 leading spaces on the lower line, putting its match at column 8 under
	    // the eight-space mid padding.
	    if ((indx1 >= indx2) && (indx1 > -1) && (indx2 > -1)) {
	    		itsFirstLine = fivePF;
	    		// Padding is cut from a fixed run of spaces, so an offset longer than that run
	    		// raises StringIndexOutOfBoundsException.
	    		itsMidLine += bogusStr.substring(0, indx1);
	    		
	    		for (int i=0; i < typedPrimer.length(); i++)
	    			itsMidLine += "|";
	    		itsLastLine += bogusStr.substring(0, indx1-indx2);	    		
	    		itsLastLine += revFiveRS;
	    }
	    
	    // Lower match is further right, so the upper line is shifted by indx2-indx1 and the '|'
	    // marks start at column indx2.
	    if ((indx1 < indx2) && (indx1 > -1) && (indx2 > -1)) {
	    		itsFirstLine += bogusStr.substring(0, indx2-indx1);	    		
	    		itsFirstLine += fivePF;
	    		itsMidLine += bogusStr.substring(0, indx2);
	    		
	    		for (int i=0; i < typedPrimer.length(); i++)
	    			itsMidLine += "|";
	    		itsLastLine += revFiveRS;	    		
	    }
	  }
	
	private String otherBond() {
	    String bogusStr = "                                                                                                                                                                                                ";
	    StringBuffer stringBuffer = new StringBuffer(itsMidLine);
	    // Pads the mid line to the length of the shorter strand line; this relies on the '|' run
	    // ending within both strands, since a negative length would throw.
	    stringBuffer.append(bogusStr.substring(0, Math.min(itsFirstLine.length(), itsLastLine.length())-itsMidLine.length()));
	    
	    for (int i = 0; i < Math.min(itsFirstLine.length(), itsLastLine.length()); i++) 
	    {
	    	// complement(char) turns anything other than A, C, G and T into 'N', so spaces and the
	    	// 3'/5' labels rarely count as pairs. For example, a 'G' above a 'C' outside the
	    	// primer becomes a broken bar.
	    	if (itsFirstLine.charAt(i) == complement(itsLastLine.charAt(i))) 
	    	{
	    		// Columns already marked '|' by the primer match are kept as they are.
	    		if (stringBuffer.charAt(i) != '|') 
	    		{
	    			stringBuffer.setCharAt(i, '\u00A6');
	    		}
	    	}
	    }
	    
	    return stringBuffer.toString();
	}
	
	private String reverse(String sequence) {
	    StringBuffer stringBuffer;
	    stringBuffer = new StringBuffer(sequence);
	    stringBuffer.reverse();
	    return stringBuffer.toString();
	  }

	  /**
	   * Unlike complement(char), letters other than A, C, G and T (including lowercase and 'N')
	   * pass through unchanged, which keeps the indexOf search in bondFormation literal.
	   */
	  private String complement(String sequence) {
	    StringBuffer stringBuffer;
	    stringBuffer = new StringBuffer(sequence);

	    for (int i = 0; i < stringBuffer.length(); i ++) {
	      switch (stringBuffer.charAt(i)) {
	        case 'A': stringBuffer.setCharAt(i, 'T'); break;
	        case 'T': stringBuffer.setCharAt(i, 'A'); break;
	        case 'G': stringBuffer.setCharAt(i, 'C'); break;
	        case 'C': stringBuffer.setCharAt(i, 'G'); break;
	      }
	    }

	    return stringBuffer.toString();
	  }

	  private String reverseComp(String sequence) {
	    return complement(reverse(sequence));
	  }

	  private char complement(char base) {

	    if (base == 'A') return 'T';
	    else if (base == 'T') return 'A';
	    else if (base == 'C') return 'G';
	    else if (base == 'G') return 'C';
	    else if (base == 'N') return 'N';
	    else return 'N';
	  }
	  
  /**
   * One table cell: upper, middle and lower labels stacked by BorderLayout on a white background.
   * The table paints this panel directly as the cell.
   */
  private class MultiplexPanel extends JPanel { 
		  private JLabel itsUpperLbl = new JLabel();
		  private JLabel itsLowerLbl = new JLabel();
		  private JLabel itsMidLbl = new JLabel();

	  public MultiplexPanel() {
			super();
			setLayout(new BorderLayout());
		    add(itsUpperLbl, BorderLayout.NORTH);		    
		    add(itsLowerLbl, BorderLayout.SOUTH);
		    add(itsMidLbl, BorderLayout.CENTER);
		    this.setBackground(Color.white);
		  }
	  	
		  public void setLowerLabelText(String lowerText, boolean sense) {			
		    itsLowerLbl.setText(lowerText);
		    // The font name comes from SequenceUtil.fontName. Alignment of the three lines depends on every
		    // character taking the same width.
		    itsLowerLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
			if (sense)
				itsLowerLbl.setForeground(Color.blue);
			else
				itsLowerLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		  }
		  
		  /**
		   * Sets only the text; the font and colour stay as they were, which is the default for a
		   * fresh panel.
		   */
		  public void setLowerLabelText(String lowerText) {
			    itsLowerLbl.setText(lowerText);
		  }

		  public void setUpperLabelText(String upperText, boolean sense) {		    
		    itsUpperLbl.setText(upperText);
		    itsUpperLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
			if (sense)
				itsUpperLbl.setForeground(Color.blue);
			else
				itsUpperLbl.setForeground(IToolkitConstants.ANTISENSE_COLOR);
		  }

		  public void setMidLabelText(String midText) {		    
		    itsMidLbl.setText(midText);
		    itsMidLbl.setFont(new Font(SequenceUtil.fontName, Font.PLAIN, 14));
		  }

		  public void setUpperLabelText(String upperText) 
		  {		    
		    itsUpperLbl.setText(upperText);		    
		  }	
		  
		  /**
		   * Used only for the dG column. The lower label takes the value and turns ERROR_COLOR
		   * when the value is out of range; otherwise it keeps the default colour, since each row
		   * gets a new panel.
		   */
		  public void setDG(String maxDG, boolean dGOK) 
		  {		   
			  itsLowerLbl.setText(maxDG);
			  
			  if (!dGOK)
			  {
				  itsLowerLbl.setForeground(GUIConstants.ERROR_COLOR);
			  }
			  // Adding a component that is already a child removes it first, so the value moves
			  // from the SOUTH slot to the centre of the cell.
			  add(itsLowerLbl, BorderLayout.CENTER);
		  }
	} 
	
	/**
	 * Renderes the MultiplexPanel object
	 */
	private class MultiplexRenderer implements TableCellRenderer {

		public Component getTableCellRendererComponent(JTable table,
		                                               Object value,
		                                               boolean isSelected,
		                                               boolean hasFocus,
		                                               int row, int column) {		
			
			// Selection and focus are ignored and the stored panel is returned as the renderer.
			// Every cell must therefore hold a JPanel, which both add methods ensure.
			return (JPanel)table.getValueAt(row, column);
			
		}
	}
	/**
	 * Private class for ChkBox Listener
	 */
	private class ChkBoxListener implements ItemListener{
	
		public void itemStateChanged(ItemEvent ie)
		{
			if (ie.getSource() instanceof JCheckBox)
			{
				// With the no-argument constructor the evaluation panel is null and this call
				// would fail. Nothing happens when no row is selected (-1).
				int selectedRowIndex = itsEvalInputAndStatusPanel.getSeletedRow();
				
				if (selectedRowIndex ==-1)return;
				int colIndex =itsEvalInputAndStatusPanel.getMuxColIndex();
				int selected = itsEvalInputAndStatusPanel.getSelSeqMuxStatus(); 
				if(itsSelectForAnalysisCheckBox.isSelected())
				{ 
					
					
					// Ticking the box only moves status 2 to 1; statuses 0 and 3 are left alone.
					if (selected != -1 && selected == 2)					
					{
						// The evaluation table is updated first; then the parent dialog, if it is
						// one of the three known kinds, records the same status for the selected
						// sequence and feature. Any other parent gets only the model change.
						itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(1)  ,selectedRowIndex,colIndex);
						if (itsParentDlg instanceof PrimerEvaluateAndMuxDlg) {
							((PrimerEvaluateAndMuxDlg) itsParentDlg).updatePropsListForMuxStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1);
						} else if (itsParentDlg instanceof CaptureProbeEvaluateAndMuxDlg) {
								((CaptureProbeEvaluateAndMuxDlg) itsParentDlg).updatePropsListForMuxStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1);
						}
						else if (itsParentDlg instanceof ASPEEvaluateAndMuxDlg) {
							((ASPEEvaluateAndMuxDlg) itsParentDlg).updatePropsListForMuxStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 1);
						}
					}
				}
				else 
				{
					// Clearing the box only moves status 1 back to 2.
					if (selected != -1 && selected == 1)
					{
						itsEvalInputAndStatusPanel.getModel().setValueAt(new Integer(2),selectedRowIndex,colIndex);
						if (itsParentDlg instanceof PrimerEvaluateAndMuxDlg) {
							((PrimerEvaluateAndMuxDlg) itsParentDlg).updatePropsListForMuxStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2);
						} else if (itsParentDlg instanceof CaptureProbeEvaluateAndMuxDlg) {
							((CaptureProbeEvaluateAndMuxDlg) itsParentDlg).updatePropsListForMuxStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2);
						}else if (itsParentDlg instanceof ASPEEvaluateAndMuxDlg) {
							((ASPEEvaluateAndMuxDlg) itsParentDlg).updatePropsListForMuxStatus(itsEvalInputAndStatusPanel.getSelectedRow_SeqNo(), itsEvalInputAndStatusPanel.getSelectedRow_FeatureNo(), 2);
						}
					}
				}
			}
		}

	}
	
	/**
	 * Set the column size for table
	 */
      private void setColumnSize()
      {       
           // Widths come from header text measured in the table font; they are preferred widths
           // only, so resizing can still change them.
           TableColumnModel cm = itsMultiplexResultTbl.getColumnModel();
       
           FontMetrics fontMetrics = itsMultiplexResultTbl.getFontMetrics(itsMultiplexResultTbl.getFont());
           
           int col=0;
           int columnCount = cm.getColumnCount();
           String columnName = null;
           int columnSize = 2;
           // The array is filled for four columns, so the model must have at least four.
           int[] columnSizeForTable= new int[columnCount];
           columnSizeForTable[col++] = fontMetrics.stringWidth(MenuBundle.getValue("ACCESSION_LBL"));
           columnSizeForTable[col++] = fontMetrics.stringWidth("Type") + 20;;
           // The primer column is widened by a fifth over its header width; for example, a
           // 100-pixel header gives a preferred width of 120.
           columnSizeForTable[col++] = (int)(fontMetrics.stringWidth(MenuBundle.getValue("PRIMER_SEQ_LBL")) * 1.2);
           columnSizeForTable[col++] = fontMetrics.stringWidth(MenuBundle.getValue("MAX_DG_LBL"));

           for(int i=0;i<columnCount;i++)
               cm.getColumn(i).setPreferredWidth(columnSizeForTable[i]);
       }    
}
