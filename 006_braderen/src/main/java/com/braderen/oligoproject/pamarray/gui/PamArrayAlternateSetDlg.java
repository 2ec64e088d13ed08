/*
 * Shows the alternate sets of one master PAM array set in an upper table and, for the set selected
 * there, a per-sequence breakdown of probes in a lower table. The constructor builds both tables,
 * lays them out and sizes the window, and only then calls fetchData, which loads the sets and
 * selects the first row. showPamArraySetResults fills the lower table with rows whose trailing
 * cells at indexes 11 to 14 (row kind, pair number, set number, sequence number) drive row
 * coloring and the secondary-structure button. replace records the chosen set and row, sets
 * itsOption to 0 and disposes, and the getters then report that choice.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TwoLineCellRenderer;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.PamArrayRecord;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The Class PamArrayAlternateSetDlg.
 */
public class PamArrayAlternateSetDlg extends PAbstractDlg { 

    /** The isReplace btn enb... */
    protected boolean        isReplaceBtnEnb;
    /** The selected row no. */
    private int              itsSelectedRow     = 0;
    
    /** The its oligo manager. */
    private IOligoManager  itsOligoManager;
    
    /** The its alt table model. */
    TableModel itsPamArraySetTableModel;
    
    /** The its alt result table model. */
    private TableModel itsPamArraySetResultTableModel;
    
    /** The its alt list. */
    private JTable           itsPamArraySetTbl;
    
    /** The its alt result list. */
    private JTable           itsPamArraySetResultTbl;
    
    /** The Sec struct btn. */
    private JButton          itsAllStructBtn;
    
    /** The its set name. */
    private JTextField       itsPamArraySetNameTxtFld;
    
    /** The its help file. */
    private String           itsHelpFileName    = "";
    
    /** The its help file index. */
    private String           itsHelpFileIndex   = "";
    /**
     * Set number of the row chosen by replace; it stays null until replace runs, and getNewSetNum
     * unboxes it.
     */
    private Integer          itsNewSetNum;
    private int itsSelectedSetNo;
    /**
     * Index of the first selected set record; fetchData passes it to getAllSetsRS to list that
     * set's alternates.
     */
    private int itsMasterSetNo;
    /**
     * Row value of the same record; the set table paints the row whose set-number cell equals it
     * in light gray.
     */
    int itsSetNo;
    /**
     * Rows of the result table, rebuilt on each set selection; accession, mutation and probe rows
     * each hold fifteen cells.
     */
    private Vector itsDataVector;
    /**
     * Column positions in the set-table rows built by fetchData: 0 counter, 1 rating, 2 set
     * number, 3 search status.
     */
    public static int SETNO_COL_INDEX = 2;
    public static int SETSTATUS_COL_INDEX = 3;
    /**
     * Positions of the trailing cells that rows built by showPamArraySetResults carry after their
     * visible data: row kind, probe pair number (0 on accession rows), set number and sequence
     * number.
     */
    public static int IDENTIFIER_INDEX = 11;
    public static int PAMARRAY_PROBE_PAIR_NUM_INDEX = 12;
    public static int PAMARRAY_SET_NUM_INDEX = 13;
    public static int PAMARRAY_SEQ_NUM_INDEX = 14;
    /**
     * When true, each probe pair also gets a row of RT primer data, and the help file name is
     * switched in the constructor.
     */
    boolean ismRNASearch = false;

    /**
     * Instantiates a new alternate set dlg.
     *
     * @param parent the parent
     * @param title the title
     * @param altTableModel the alt table model
     * @param altResultTableModel the alt result table model
     * @param parentMScanner the parent mscanner
     * @param helpFileName the help file name
     * @param helpFileIndex the help file index
     * @param enableReplaceBtn the enable replace btn
     * @param isMrnaSearch whether the sets come from an mRNA search
     */
    public PamArrayAlternateSetDlg(TopFrame parent, String title,
    		TableModel altTableModel, TableModel altResultTableModel,
            IOligoManager  parentMScanner, String helpFileName,
            String helpFileIndex, boolean enableReplaceBtn, boolean isMrnaSearch) {

        super(parent, title);

        itsOligoManager = parentMScanner;
        itsHelpFileName = helpFileName;
        itsHelpFileIndex = helpFileIndex;
        isReplaceBtnEnb = enableReplaceBtn;

        itsPamArraySetTableModel = altTableModel;
        itsPamArraySetResultTableModel = altResultTableModel;
        ismRNASearch = isMrnaSearch;
        // mRNA searches replace the caller's help file name with the one from FileBundle; the help
        // index passed in is kept.
        if(ismRNASearch) {
        	itsHelpFileName = FileBundle.getValue("PAMARRAY_MRNA_SET_ALTERNATE_HELP_INDEX");
        }
        // Components must exist before setLayout places them and before fetchData fills and
        // selects rows in the set table.
        initializeComponents();
        setLayout();
        pack();

        addWindowListener(new AlternateSetWindowListener(this));
        // Runs last because selecting the first row notifies the selection listener added in init,
        // so both tables must already be built.
        fetchData();

    }

    @Override
	protected void initializeComponents() {

        // The base dialog's setup runs first; the OK button is then relabeled as Replace with
        // Alt+R as its mnemonic.
        super.initializeComponents();
        itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
        itsOkBtn.setMnemonic(KeyEvent.VK_R);
        init();
    }

    /**
     * Inits the.
     */
    protected void init() {

        // Only the first entry of the parent frame's selected set info is used; its index names
        // the master set whose alternates are listed, and its row number marks the set shown in
        // gray.
        PamArrayRecord recinfo = (PamArrayRecord)itsParentFrame.getSelectedPamArraySetInfo().get(0);
        String itsPamArraySetName = recinfo.getName();
        itsMasterSetNo = recinfo.getIndex();
    	itsSetNo = recinfo.getRow();
        itsPamArraySetNameTxtFld = new JTextField(20);
        // Disabled, so the master set's name is shown but cannot be edited.
        itsPamArraySetNameTxtFld.setEnabled(false);
        itsPamArraySetNameTxtFld.setText(itsPamArraySetName);

        itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
        itsAllStructBtn.addActionListener(itsBtnListener);
        itsAllStructBtn.setActionCommand(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
        // Cannot become the dialog's default button.
        itsAllStructBtn.setDefaultCapable(false);

        itsPamArraySetTbl = new JTable() {
            /**
             * Returns which cell renderer will be used during
             * rendering of each cell. It checks whether the row is
             * equal to the parent set or not. 
             * If yes,sets the background of that row to gray
             */
			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {

                // Configures the shared default renderer's component with a null value only to set
                // its background, then returns the renderer; the default renderers keep that color
                // as their unselected background when JTable renders the real value. Example: if
                // itsSetNo is 4, the row whose set-number cell is 4 shows light gray and all
                // others white.
                TableCellRenderer ren = getDefaultRenderer(getColumnClass(column));
                Component comp = ren.getTableCellRendererComponent(this, null, false, false, row, column);
                Integer setNo = ((Integer) itsPamArraySetTableModel.getValueAt(row, SETNO_COL_INDEX));
                if(setNo.intValue() == itsSetNo){
                	comp.setBackground(Color.lightGray);
                }
                else
                	comp.setBackground(Color.white);
                return ren;
            }
        };

        itsPamArraySetTbl.setModel(itsPamArraySetTableModel);
        itsPamArraySetTbl.setSelectionBackground(new Color(195,175,175));
        JTableHeader header = itsPamArraySetTbl.getTableHeader();
        // Column reordering is off, so view and model column indexes stay equal; getRatingLvl
        // passes a model index to the table's view-based getValueAt and relies on that.
        header.setReorderingAllowed(false);
        header.setPreferredSize(new Dimension(header.getWidth(), header.getHeight() + 20));

        // The table shares a JList's selection model, and the listener attached to it receives
        // this dialog so it can react when the selected set changes.
        JList list = new JList();
        ListSelectionModel selectionModel = list.getSelectionModel();
        itsPamArraySetTbl.setSelectionModel(selectionModel);
        itsPamArraySetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        selectionModel.addListSelectionListener(new AlternateSetSelectionListener(this));

        // Rendering and editing of result cells are delegated to the protected drawCell and
        // drawCellEdit methods, which can be overridden.
        itsPamArraySetResultTbl = new JTable(itsPamArraySetResultTableModel) {

			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {

                return drawCell(row, column);
            }

			@Override
			public TableCellEditor getCellEditor(int row, int column) {
                return drawCellEdit(row, column);
            }
        };
        
        JTableHeader header1 = itsPamArraySetResultTbl.getTableHeader();
        header1.setReorderingAllowed(false);
        // A fixed 38-pixel header height leaves room for the two-line header renderers installed
        // by initTableHeaderRenderer.
        header1.setPreferredSize(new Dimension(header1.getWidth(), 38));

        itsPamArraySetResultTbl.repaint();
        itsPamArraySetResultTbl.updateUI();      

        JList resultList = new JList();
    
        ListSelectionModel resultSelectionModel = resultList.getSelectionModel();     
        // Selection changes in the result table notify SecStructButtonListener, which also
        // receives this dialog.
        resultSelectionModel.addListSelectionListener(new SecStructButtonListener(this));
        
        itsPamArraySetResultTbl.setSelectionModel(resultSelectionModel);
        itsPamArraySetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Starts the result table with no selected row.
        itsPamArraySetResultTbl.getSelectionModel().setSelectionInterval(-1,-1);
        itsPamArraySetResultTbl.setSelectionBackground(new Color(195,175,175));
        initTableHeaderRenderer();
        setColumnSize(itsPamArraySetResultTbl);
    }
    
    /**
     * Sizes the first ten columns of the given table from sample strings measured in this dialog's
     * font, adding 5 pixels each; a sample 60 pixels wide gives a preferred width of 65. The third
     * sample sizes column 2, which holds the colored sequence. Columns after the tenth keep their
     * default width, and the table needs at least ten columns or getColumn throws.
     */
    public void setColumnSize(JTable table) {
    	
		int colNo = 0;
    	TableColumn column = null;
		TableColumnModel columnModel = table.getColumnModel();
		int startCount = 0;
    	String itsResultsValues[] = {"Probe 1  ","Rating","AAAAAAAAAAAAAAAAAA","Position", "Length", " Tm   ","GC% ","Hair Pin dG","Self Dimer dG", "Run/Repeats" };
    	FontMetrics fontMetrics = Toolkit.getDefaultToolkit().getFontMetrics(getFont());
    	int strWidth = 0;
    	
    	for(int i = 0; i < itsResultsValues.length; i++)
    	{
    		strWidth = fontMetrics.stringWidth(itsResultsValues[i]);
	  		column = null; 
    		column = columnModel.getColumn(startCount++);
    		column.setPreferredWidth(strWidth + 5);
    	}

	}

    /**
     * Sets the layout.
     */
    protected void setLayout() {

        // Upper half: the read-only set name above the scrollable set table.
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        labelPanel.add(new JLabel(PamArrayBundle.getValue("PAMARRAY_SET_NAME_LBL")));
        labelPanel.add(itsPamArraySetNameTxtFld);

        // the alt scroll pane
        JPanel tblListPanel = new JPanel(new GridLayout(1, 1));
        JScrollPane scrollPane1 = new JScrollPane(itsPamArraySetTbl);
        tblListPanel.add(scrollPane1);
        tblListPanel.setBorder(BorderFactory.createTitledBorder(PamArrayBundle.getValue("PAMARRAY_SET_TITLE_BORDER")));

        topPanel.add(labelPanel);
        topPanel.add(tblListPanel);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
        JScrollPane resultScrollPane = new JScrollPane(itsPamArraySetResultTbl);

        JPanel secStrucPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        secStrucPanel.add(itsAllStructBtn);

        // Results table with the secondary structure button below it
        bottomPanel.add(resultScrollPane);
        bottomPanel.add(secStrucPanel);
        bottomPanel.setBorder(BorderFactory.createTitledBorder(""));

        // Create the split pane and add the main components to it.
        JSplitPane jspltAltDlg = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                topPanel, bottomPanel);
        jspltAltDlg.setDividerSize(8);
        jspltAltDlg.setOneTouchExpandable(true);
        jspltAltDlg.setDividerLocation(170);
        
        // Replace, Cancel and Help buttons come from the base dialog and sit right-aligned along
        // the bottom.
        JPanel bottomPanel1 = new JPanel();
        bottomPanel1.setLayout(new FlowLayout(FlowLayout.RIGHT));
        bottomPanel1.add(itsOkBtn);
        bottomPanel1.add(itsCancelBtn);
        bottomPanel1.add(itsHelpBtn);

        //Add the main panel and the button panel
        getContentPane().add(jspltAltDlg, BorderLayout.CENTER);
        getContentPane().add(bottomPanel1, BorderLayout.SOUTH);

    }

    @Override
	public void pack() {

        // Uses the packed width plus 250 pixels and a fixed height of 545, then centers on screen.
        // Example: a preferred width of 600 on a 1920x1080 screen gives 850x545 placed at (535,
        // 268).
        super.pack();
        int ht = 545;
        int width = getPreferredSize().width + 250;
        setSize(width, ht);
        setResizable(true);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = getSize();
        setLocation(screen.width / 2 - size.width / 2,
                screen.height / 2 - size.height / 2);
    }

    /**
     * Show pam array set results.
     */
    private void showPamArraySetResults() {

    	// Builds result rows only when the set table has rows; otherwise the result table is
    	// emptied.
    	if (itsPamArraySetTbl.getRowCount() > 0) {
    		
            // selectionChanged calls this only with a non-empty selection, so the selected row is
            // valid here.
            int pamArraySetNo = ((Integer) itsPamArraySetTableModel.getValueAt(itsPamArraySetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
            itsDataVector = new Vector();
            // Each sequence in the parent frame's set info contributes its own block of rows.
            List seqInfoLst = itsParentFrame.getPamArraySetSeqInfo();
			for(int i = 0; i < seqInfoLst.size(); i++)
			{
				SelectedSeqInfo seqInfo = (SelectedSeqInfo) seqInfoLst.get(i);
	            int seqNo = seqInfo.getSeqNo();
	            String seqName = seqInfo.getAccNo();
	            // Both the checked probe pairs and the primer results are looked up by sequence
	            // number and set number.
	            List probePairLst = DBModuleFactory.getPamArrayModule().getCheckedPamArrayProbePairList(seqNo,pamArraySetNo);
	            ResultSet searchResult = DBModuleFactory.getPamArrayPrimerModule().getPrimerRS(seqNo,pamArraySetNo);
	            
	        	// An accession header row is added only for sequences with at least one probe
	        	// pair: the name, ten blank cells so the tags land at indexes 11 to 14, then
	        	// "AccnNo", pair number 0, set and sequence numbers. Pair 0 keeps the
	        	// secondary-structure button disabled on this row.
	        	if (probePairLst.size() > 0) {
	        		
					Vector accnVector = new Vector();
	            	accnVector.add(seqName);
		            
		            for(int k = 0; k < 10; k++) {
		            	
		            	accnVector.add("");
		            }
		            
		            accnVector.add("AccnNo");
		            accnVector.add(new Integer(0));
		            accnVector.add(new Integer(pamArraySetNo));
		            accnVector.add(new Integer(seqNo));
		            itsDataVector.add(accnVector);
	            }
	             
	            for(int j = 0; j < probePairLst.size(); j++)
	            {
	            	
	            	PamArrayProbePair probePair = (PamArrayProbePair)probePairLst.get(j);
	
		            List probeLst = probePair.getProbesList();
		            int mutationNum = probePair.getMutationNo(); 
		            // Pairs with a mutation number above zero get a mutation row reading "site
		            // (exon)", padded the same way, with the pair number at index 12.
		            if (mutationNum > 0) {
		            	Vector probePairVector = new Vector();
		            	String mutationName = DBModuleFactory.getMLPAMutationModule().getMutationSite(seqNo,mutationNum);
		            	String mutationDesc = DBModuleFactory.getMLPAMutationModule().getExonName(seqNo,mutationNum);
		            	
		        		String mutationValue = mutationName + " (" + mutationDesc + ")" ;
		        		probePairVector.add(mutationValue);
		        		for(int k = 0; k < 10; k++) {
		                	
		        			probePairVector.add("");
		                }
		        		probePairVector.add("Mutation");
		        		probePairVector.add(new Integer(probePair.getPairNo()));
		        		probePairVector.add(new Integer(pamArraySetNo));
		                probePairVector.add(new Integer(seqNo));
		            	itsDataVector.add(probePairVector);
		            }
		            // For mRNA searches, add the RT primer rows from the search results
		            if(ismRNASearch) {	
		            	// The pair's first probe supplies the sequence number written after the
		            	// primer data.
		            	PamArrayProbe probe = (PamArrayProbe) probeLst.get(0);
		            	Vector mRNAVector = new Vector();
		            	try
		            	{
		            		// Each primer result appends ten cells in the same order as the probe
		            		// columns: label, rating, colored sequence, position, length, Tm, GC
		            		// percent, hairpin dG, dimer dG and run length.
		            		while(searchResult.next())
		            		{
		    	            	int searchType = searchResult.getInt("SEARCHTYPE");
		    	            	// Search type 0 is a sense primer shown in blue; any other type is
		    	            	// antisense, shown in #993300.
		    	            	if(searchType == 0)
		    	            		mRNAVector.add(PamArrayBundle.getValue("SENSE_RTPRIMER"));
		    	            	else
		    	            		mRNAVector.add(PamArrayBundle.getValue("ANTISENSE_RTPRIMER"));
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("RATING")));
		            			if(searchType == 0){
		            				mRNAVector.add("<HTML><FONT COLOR = BLUE>" + 
		            						SequenceUtil.formatValue(searchResult
		            								.getObject("SEQBASE")) + "</FONT></HTML>");
		            			}
		            			else {
		            				mRNAVector.add("<HTML><FONT COLOR = #993300>" + 
		            						SequenceUtil.formatValue(searchResult
		            								.getObject("SEQBASE")) + "</FONT></HTML>");
		            			}
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("POS")));
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("LENGTH")));
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("TM")));
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("GCPER")));
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("HPDG3END")));
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("DIMERDG3END")));
		            			mRNAVector.add(SequenceUtil.formatValue(searchResult
		            					.getObject("RUNLENGTH")));
		            		}
		            		// Trailing cells: sequence number, the "Primer" tag, then pair, set
		            		// and sequence numbers.
		            		mRNAVector.add(probe.getSeqNo() + "");
		            		mRNAVector.add("Primer");
	                		mRNAVector.add(new Integer(probePair.getPairNo()));
	                		mRNAVector.add(new Integer(pamArraySetNo));
		                    mRNAVector.add(new Integer(seqNo));
		            		itsDataVector.add(mRNAVector);
		            	}
		            	catch (Exception e) 
		            	{
		            		// On a database error the trace is printed and this primer row is not
		            		// added.
		            		e.printStackTrace();
		            	}
		            }
		            	
	            	// One row per probe of the pair.
	            	for(int p = 0; p < probeLst.size(); p++)
		           	{
	            		Vector probeVector = new Vector();
			            PamArrayProbe probe = (PamArrayProbe) probeLst.get(p);
			            String exonName = "";
			            // Exons of the sequence, used to label the probe with the exon or exon
			            // range its span covers.
			            List exonLst = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqNo);
                        String startExon = new String("");
                        String endExon = new String("");
                        int probeStartPos = probe.getstartPos();
                        int probeEndPos;
                        // Type 0 probes run forward from their start; other types count backward
                        // from getstartPos, so start 100 and length 20 give the span 81 to 100
                        // instead of 100 to 119.
                        if (probe.getType() == 0)
                            probeEndPos = probeStartPos + probe.getLength() - 1;
                        else {
                            probeEndPos = probeStartPos;
                            probeStartPos = probe.getstartPos() 
                                            - probe.getLength() + 1; 
                        }
                        
			            // Holds the last exon's end, so -1 afterwards means the exon list was
			            // empty and no exon label is added.
			            int exonEndPos = -1;
			            for(int k = 0; k < exonLst.size(); k++)
			            {
			                Exon exon = (Exon) exonLst.get(k);
			                int exonStartPos = exon.getStartPos();
			                exonEndPos = exon.getEndPos();
			                
			                // Later exons overwrite earlier matches, so the last exon containing
			                // each end of the span wins.
			                if(probeStartPos >= exonStartPos && 
			                		probeStartPos <= exonEndPos)
			                    startExon = exon.getExonName();
			                if(probeEndPos >= exonStartPos && 
			                		probeEndPos <= exonEndPos)
			                    endExon = exon.getExonName();
			            }
			            
			            if (exonEndPos != -1)
			            {
				            // Example: a start in exon "2" and an end in "3" give " (2-3)", and
				            // both ends in "2" give " (2)"; if neither end falls in an exon, both
				            // names are empty and the label is " ()".
				            if(startExon.equals(endExon))
			                    exonName = " (" + startExon + ")";
				            else
				                exonName = " (" + startExon + "-" + endExon + ")"; 
			            }
			            // Probe type 1 is labeled PROBE1 and any other PROBE2, followed by the
			            // exon label.
			            int probeGrp = probe.getProbeType();
			            if(probeGrp == 1)
			            	probeVector.add(PamArrayBundle.getValue("PROBE1") + exonName);
			            else
			            	probeVector.add(PamArrayBundle.getValue("PROBE2") + exonName);
			        		
						probeVector.add(SequenceUtil.formatFloat(probe.getRating()) + "");
						
						String strColor = "";
						// Type 0 bases show in blue and others in #993300, matching the primer row
						// colors.
						if(probe.getType() == 0)
		            		strColor = "#3333FF"; //BLUE
						else
		            		strColor = "#993300"; //ORANGE
						
						String htmlStr = "";
						// Group 1 markup: the universal sequence without its last seven
						// characters, then the nucleotide, stuffer sequence and bases, each in its
						// own font color. Group 2 markup: bases, nucleotide, then the universal
						// sequence.
						if(probeGrp == 1) {
							htmlStr = probe.getUniversalSeq().substring(0, probe.getUniversalSeq().length() - 7) + ""
						                + "</font><font color = #00CC99>" + probe.getNucleotide() + ""
						                + "</font><font color =" + PamArrayBundle.getValue("PAMARRAY_STUFFERSEQ_COLOR") + ">" + probe.getStufferSeq() + ""
						                + "</font><font color = " + strColor + ">" + probe.getBases() + ""
										+ "</font></HTML>";
						}
						else {
							// Display the Neclotide Seqeunce for probe 2
							htmlStr = "<HTML>" + "<font color = " + strColor + ">" + probe.getBases() + "" 
									+ "</font>" + "<font color = #00CC99>" + probe.getNucleotide() + "</font>" 
									+ "<font color = #FF33FF>" + probe.getUniversalSeq() + "</font></HTML>";
						}

			        	probeVector.add(htmlStr);
			        	
			        	// The displayed position is the stored start, not the span start
			        	// recomputed above.
			        	probeVector.add(SequenceUtil.formatInt(probe.getstartPos()) + "");
			        	
			        	probeVector.add(SequenceUtil.formatInt(probe.getLength()) + "");
			        	
						probeVector.add(SequenceUtil.formatFloat(probe.getProbeTm()) + "");
			        	
						probeVector.add(SequenceUtil.formatFloat(probe.getGCPer()) + "");
			        	
			        	probeVector.add(SequenceUtil.formatFloat(probe.getHPDgIntr()) + "");
						
						probeVector.add(SequenceUtil.formatFloat(probe.getDimerDgIntr()) + "");
			        	
			        	probeVector.add(SequenceUtil.formatInt(probe.getRunLength()) + "");
			        	
			        	// Same trailing layout as the other rows: sequence number at 10, "Probe"
			        	// at 11, then pair, set and sequence numbers.
			        	probeVector.add(probe.getSeqNo() + "");
			        	probeVector.add("Probe");
			        	probeVector.add(new Integer(probePair.getPairNo()));
			        	probeVector.add(new Integer(pamArraySetNo));
		                probeVector.add(new Integer(seqNo));
			        	itsDataVector.add(probeVector);
		            }
	            }
			}
         	((PDefaultTableModel)itsPamArraySetResultTableModel).setModel(itsDataVector);
    	}
    	else
    		((PDefaultTableModel)itsPamArraySetResultTableModel).deleteAllRows();

    }

    /**
     * Scroll rect visible.
     */
    public void scrollRectVisible(){
    	
        try {

            // Scrolls the result table so column 1 of its selected row is visible; failures are
            // printed, not thrown.
            Rectangle rowVisible = itsPamArraySetResultTbl.getCellRect(itsPamArraySetResultTbl.getSelectedRow(), 1, false);
            itsPamArraySetResultTbl.scrollRectToVisible(rowVisible);

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * It clear the old results of the previous selected set and 
     * displays the results of the newly selected set
     */
	protected void selectionChanged(ListSelectionModel lsm) {

    	// An empty selection clears the results; otherwise the results of the newly selected set
    	// replace the old ones.
    	if (!lsm.isSelectionEmpty()) {
			
			if (itsPamArraySetTbl.getRowCount() > 0) {
				
				showPamArraySetResults();	
			}
		}
    	else
			((PDefaultTableModel)itsPamArraySetResultTableModel).deleteAllRows(); 
    }

    /**
     * Update sel indexes.
     */
    private void updateSelIndexes() {

    	// Boxes the set number in column 2 of the selected set row.
    	itsNewSetNum = (Integer)(itsPamArraySetTableModel.getValueAt(itsPamArraySetTbl.getSelectedRow(), SETNO_COL_INDEX));

    }

    /**
     * Replace.
     */
    protected void replace() {

        // Without a selected set, a message is shown and the dialog stays open.
        if(itsPamArraySetTbl.getSelectedRow() == -1) {

            JOptionPane.showMessageDialog(this, MSGBundle.getValue("MLPASET_SELECT_BEFORE_REPLACE"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // Records the set number and row before dispose; itsOption 0 is what showDialog returns
        // for a replacement.
        updateSelIndexes();
        itsOption = 0;
        itsSelectedRow = itsPamArraySetTbl.getSelectedRow();
        dispose();
    }

    public int getNewSetNum()
    {
    	// Unboxes the value saved by replace.
    	return itsNewSetNum;
    }
    
    /**
     * Returns selected row from the oligo set table.
     *
     * @return int - Selected row index.
     */
    public int getSelectedRow() {

        // Row saved by replace; it is 0 until then.
        return itsSelectedRow;
    }

    /**
 * Actions.
 *
 * @param ae the ae
 */
protected void actions(ActionEvent ae) {

        // Buttons are matched by comparing the action command with their localized label texts.
        if (ae.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) {
            replace();
        }

        if (ae.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {

            try {
                // Help opens the configured file name with ".htm" appended, at the stored index.
                itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileIndex);
                itsHelpDialog.showHelp();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (ae.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) {
           
        		// Passes the result table's selected view row and the result model to the oligo
        		// manager, which shows the structure.
        		int selRow = itsPamArraySetResultTbl.getSelectedRow();
                itsOligoManager.showSecStructure(selRow, itsPamArraySetResultTableModel);
         }
    }

    /**
     * Enable/Disable sec struct button.
     */
    protected void setSecStructBtnEnabled() {


    	// Replace is enabled only while a set row is selected.
    	if(itsPamArraySetTbl.getSelectedRowCount() > 0)
        	itsOkBtn.setEnabled(true);
    	else
    		itsOkBtn.setEnabled(false);
       
    	if(itsPamArraySetResultTbl.getSelectedRowCount() > 0)
    	{
    		int viewRow = itsPamArraySetResultTbl.getSelectedRow();
    		// Reads the pair-number cell at index 12; accession rows carry 0, so the structure
    		// button is disabled on them and enabled on rows with any other pair number.
    		int pairNo = ((Integer) itsPamArraySetResultTableModel.getValueAt(viewRow, PAMARRAY_PROBE_PAIR_NUM_INDEX)).intValue();
    		if(pairNo == 0)
    			itsAllStructBtn.setEnabled(false);
    		else
    			itsAllStructBtn.setEnabled(true);
    	}
    	else
    		itsAllStructBtn.setEnabled(false);
    	
    }
    
    /**
     * Reads the alternate sets of the master set from the database.
     */
    private void fetchData() {
        
    	// Loads every alternate set of the master set; each row becomes counter, rating, set
    	// number and search status, matching the column constants.
    	ResultSet pamArrayResultSet = DBModuleFactory.getPamArrayModule().getAllSetsRS(itsMasterSetNo);
		
		Vector pamArrayResultVector = new Vector();
		if(pamArrayResultSet != null)
		{
			try {
				
				int rowCount = 0;
	
				while (pamArrayResultSet.next()) {
					Vector vector = new Vector();
					
					// The counter starts at 1, giving a one-based display number independent of
					// the set number.
					vector.add(new Integer(++rowCount));
					vector.add(new Float(pamArrayResultSet.getFloat("RATING")));
					vector.add(new Integer(pamArrayResultSet.getInt("SETNO")));
					vector.add(pamArrayResultSet.getString("SEARCHSTATUS"));
					pamArrayResultVector.add(vector);
				}
			}
			catch (Exception e) {
				// A read error keeps the rows read so far; they are still loaded into the model
				// below.
				e.printStackTrace();
			}
	
			((PDefaultTableModel)itsPamArraySetTableModel).setModel(pamArrayResultVector);
			// Selecting the first row brings up that set's results straight away.
			if (itsPamArraySetTbl.getRowCount() > 0)
				itsPamArraySetTbl.setRowSelectionInterval(0,0);
		}
		else
			((PDefaultTableModel)itsPamArraySetTableModel).deleteAllRows();
		
    }

    /**
     * Sets the table header sizes and shows the dialog.
     */
	public int showDialog() {

    	// Header sizes are re-read here, after pack has laid out the tables, and the result header
    	// is made 15 pixels taller.
    	int headerHeight = itsPamArraySetTbl.getTableHeader().getHeight();
    	int headerWidth = itsPamArraySetTbl.getTableHeader().getWidth();
    	itsPamArraySetTbl.getTableHeader().setPreferredSize(new Dimension(headerWidth, headerHeight));
    	int headerHeightResult = itsPamArraySetResultTbl.getTableHeader().getHeight();
    	int headerWidthResult = itsPamArraySetResultTbl.getTableHeader().getWidth();
    	itsPamArraySetResultTbl.getTableHeader().setPreferredSize(new Dimension(headerWidthResult, headerHeightResult + 15));
    	
        // When PApplication.itsOS is 2, SequenceUtil prepares the window before it is shown.
        if(PApplication.itsOS == 2) {
            SequenceUtil.prepareWindow(this);
            setVisible(true);
        } else
            setVisible(true);
        // Returns itsOption, which replace sets to 0.
        return itsOption;
    }
    public float getRatingLvl()
    {
    	// Finds the set table's rating column by its localized header label and reads the Float at
    	// the row saved by replace; view and model indexes coincide because reordering is off. The
    	// value is turned into text and parsed back with parseFloatOrZero.
    	String itsRating = MenuBundle.getValue("RATING");
		int itsRatingModelIndex = itsPamArraySetTbl.getColumn(itsRating).getModelIndex();
		float ratingLevel = SequenceUtil.parseFloatOrZero(((Float)itsPamArraySetTbl.getValueAt(getSelectedRow(),itsRatingModelIndex)).toString());
		return ratingLevel;
    }
    public String getSetStatus()
    {
    	// Search status string from column 3 of the row saved by replace.
    	return (String)itsPamArraySetTableModel.getValueAt(getSelectedRow(),SETSTATUS_COL_INDEX);
    }
    
    @Override
	protected Component getIntiatorComponent() {

        // The dialog reports no initiator component.
        return null;
    }

    protected TableCellRenderer drawCell(int row, int column) {
    	
		// Same technique as the set table: configures the shared default renderer's component with
		// a null value and returns the renderer, so the colors set here apply when JTable renders
		// the actual cell.
		TableCellRenderer renderer = itsPamArraySetResultTbl.getDefaultRenderer(itsPamArraySetResultTbl.getColumnClass(column));
		Component comp = renderer.getTableCellRendererComponent(itsPamArraySetResultTbl, null, false, false, row,
				column);
		
		setForegroundColor(comp, row, column);
        return renderer;
    }
    
	protected  TableCellEditor drawCellEdit(int row, int column) 
    {
    	// A null editor makes JTable refuse to start editing, so result cells are read-only.
    	return null;
    }
    
    /**
     * Sets the foreground color.
     *
     * @param comp the comp
     * @param row the row
     * @param column the column
     */
    protected void setForegroundColor( Component comp,  int row, int column){
    	
		// The background follows the row's tag at index 11: "AccnNo" rows dark gray (150,150,150),
		// "Mutation" rows light gray, primer and probe rows white; text is always black.
		comp.setForeground(Color.black);
		String aIdentifier = (String) itsPamArraySetResultTableModel.getValueAt(row, IDENTIFIER_INDEX);
		if (aIdentifier.equals("AccnNo"))
			comp.setBackground(new Color(150,150,150));
		else if(aIdentifier.equals("Mutation"))
			comp.setBackground(Color.lightGray);
		else
			comp.setBackground(Color.white);
    }
    
    /**
     * Applies this dialog's row colors to the given component.
     * @param comp the comp
     * @param row the row
     * @param column the column
     */
    public void setCustomForegroundColor( Component comp,  int row, int column){
    	
    	// Public wrapper so callers outside the class can apply the same row coloring.
    	setForegroundColor(comp, row, column);
    }

    /**
     * Installs the header renderer and header value of each result table column.
     */
    public void initTableHeaderRenderer() {
        // Each column gets its own TwoLineCellRenderer at the shared header font size; its header
        // value is the ColumnHeader from the model's column vector, and its identifier is that
        // header's text, so columns can be found by label. The result model must be a
        // PDefaultTableModel.
        TableCellRenderer headerRenderer = null;
        for (int i = 0; i < itsPamArraySetResultTbl.getModel().getColumnCount(); i++) {
            headerRenderer = new TwoLineCellRenderer();
            ((TwoLineCellRenderer)headerRenderer).setFontSize(GUIConstants.HEADER_FONT_SIZE);
            itsPamArraySetResultTbl.getColumnModel().getColumn(i).setHeaderRenderer(headerRenderer);
            ColumnHeader columnHeader = (ColumnHeader)(((PDefaultTableModel)itsPamArraySetResultTbl.getModel()).getColVector().get(i));
            itsPamArraySetResultTbl.getColumnModel().getColumn(i).setHeaderValue(columnHeader);
            itsPamArraySetResultTbl.getColumnModel().getColumn(i).setIdentifier(columnHeader.toString());
        }
    }

    /**
     * The Class ForeGroundRenderer.
     */
    class ForeGroundRenderer extends DefaultTableCellRenderer {

        /**
         * Instantiates a new fore ground renderer.
         */
        public ForeGroundRenderer() {
            super();
        }
        @Override
        public Component getTableCellRendererComponent( JTable table,  Object object, boolean flag, boolean flag1, 
        		int row,  int column) {
            // Lets the default renderer format the value, then applies the same row coloring by
            // tag.
            Component component = super.getTableCellRendererComponent(table, object, flag, flag1, row, column);
            setForegroundColor(component, row, column);
            return component;
        }
    }
}
