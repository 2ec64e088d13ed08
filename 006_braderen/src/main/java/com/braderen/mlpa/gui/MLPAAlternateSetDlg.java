/*
 * Shows a dialog listing the alternate MLPA probe sets that share a master set number with the
 * frame's first selected set, and the probes of whichever set is chosen. The constructor builds
 * both tables in init, lays them out, sizes the window, and then fetchData loads the sets and
 * selects the first row. When the upper selection changes, selectionChanged rebuilds the lower
 * table through showMLPASetResults. Each lower row is one of three kinds: a sequence header, a
 * mutation or a probe. Every row ends in four hidden-purpose columns (kind, pair number, set
 * number, sequence number) that the renderers and the structure button read. Replace records the
 * chosen set and row, sets itsOption to OK_OPTION and disposes, after which callers read
 * getNewSetNum, getSelectedRow, getRatingLvl and getSetStatus.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPAProbe;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASetInfo;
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

public class MLPAAlternateSetDlg extends PAbstractDlg 
{
	/**
	 * Column positions in the upper table's row vectors as built by fetchData: 0 is a running
	 * number, 1 the rating, 2 the set number, 3 the search status.
	 */
	public static int SETNO_COL_INDEX = 2, SETSTATUS_COL_INDEX=3;

	/**
	 * Column positions in the lower table's row vectors: 0 to 10 are display cells, 11 holds the
	 * row kind ("AccnNo", "Mutation" or "Probe"), and 12 to 14 hold the pair, set and sequence
	 * numbers.
	 */
	public static int IDENTIFIER_INDEX=11;

	public static int MLPA_PROBE_PAIR_NUM_INDEX = 12;
	public static int MLPA_SET_NUM_INDEX = 13;
	public static int MLPA_SEQ_NUM_INDEX = 14;	

	private IOligoManager itsOligoManager;
	
	/**
	 * Upper-table row captured by replace(); stays 0 until then and is what getRatingLvl and
	 * getSetStatus read.
	 */
	private int itsSelectedRow = 0; 
	TableModel itsMLPASetTableModel;	
	private TableModel itsMLPASetResultTableModel;
	private JTable itsMLPASetTbl, itsMLPASetResultTbl;
	private JButton itsAllStructBtn;
	private JTextField itsMLPASetNameTxtFld;

	private String itsHelpFileName = "";
	private String itsHelpFileIndex = "";
	protected boolean isReplaceBtnEnb;

	/**
	 * Set number of the chosen row, assigned only in updateSelIndexes during replace(), so it is
	 * null before a successful replace.
	 */
	private Integer itsNewSetNum;
	private int itsSelectedSetNo;
	private int itsMasterSetNo;
	/**
	 * Set number of the frame's currently selected set; the upper table paints that row light
	 * gray.
	 */
	int itsSetNo;
	private Vector itsDataVector;
	
	public MLPAAlternateSetDlg(TopFrame itsParentFrame, 
							   String title,
							   TableModel itsMLPASetTableModel, TableModel itsMLPASetResultTableModel,
						   	   IOligoManager prbMgr, 
						   	   String helpFile, 
						   	   String helpSection,
						   	   boolean replaceBtnEnb) 
	{
		super(itsParentFrame, title);
		
		itsOligoManager = prbMgr;	
		itsHelpFileName = helpFile;
		itsHelpFileIndex = helpSection;
		isReplaceBtnEnb = replaceBtnEnb;
		this.itsMLPASetTableModel = itsMLPASetTableModel;
		this.itsMLPASetResultTableModel = itsMLPASetResultTableModel;
		
		// Components must exist before setLayout adds them to panels, and fetchData runs last so
		// the first-row selection it makes can fill the lower table.
		initializeComponents();
		setLayout();		
		pack();
		
		addWindowListener(new AlternateSetDlgWindowListener(this));
		
		fetchData();
	}
	
	protected void initializeComponents() 
	{
	 	super.initializeComponents();

		itsOkBtn.setText(MenuBundle.getValue("REPLACE_BTN"));
		itsOkBtn.setMnemonic(KeyEvent.VK_R);
		
		init();
	}

	protected void init()
	{	
		// Requires the frame to have at least one selected MLPA set; only the first entry is used,
		// for its name, set number and master set number.
		MLPASetInfo setInfo = (MLPASetInfo) itsParentFrame.getSelectedMLPASetInfo().get(0);
		String setName =  setInfo.getSetName();
		itsMasterSetNo = setInfo.getMasterSetNo();
		itsSetNo = setInfo.getSetNo();
		

		itsMLPASetNameTxtFld = new JTextField(20);
		itsMLPASetNameTxtFld.setEnabled(false);
		itsMLPASetNameTxtFld.setText(setName);
		
		itsAllStructBtn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));	
		itsAllStructBtn.setMnemonic(KeyEvent.VK_S);
		itsAllStructBtn.addActionListener(itsBtnListener);
		itsAllStructBtn.setActionCommand(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"));
		itsAllStructBtn.setDefaultCapable(false);
		
		itsMLPASetTbl = new JTable() 
		{
			public TableCellRenderer getCellRenderer(int row, int column) 
			{
				// Colors the component handed out by the column's default renderer, then returns
				// that same renderer for JTable to use for this cell.
				TableCellRenderer tmpRenderer = getDefaultRenderer(getColumnClass(column));
				Component cx= tmpRenderer.getTableCellRendererComponent(this, null, false, false, row, column);
				int setNo = ((Integer) itsMLPASetTableModel.getValueAt(row, SETNO_COL_INDEX)).intValue();
				
				if(setNo==itsSetNo)
					cx.setBackground(Color.lightGray);
				else
					cx.setBackground(Color.white);	
				return tmpRenderer;
			}
		};
		itsMLPASetTbl.setModel(itsMLPASetTableModel);
		JTableHeader th = itsMLPASetTbl.getTableHeader();	
		th.setReorderingAllowed(false);
		th.setPreferredSize(new Dimension(th.getWidth(),th.getHeight()+20));		
		
		// A JList supplies a fresh list selection model that is installed on the table so the
		// selection listener can be attached to it directly.
		ListSelectionModel tableRowSelectionModel = (new JList()).getSelectionModel();
		itsMLPASetTbl.setSelectionModel(tableRowSelectionModel);
		itsMLPASetTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		tableRowSelectionModel.addListSelectionListener(new AlternateSetDlgSelectionListener(this));

		itsMLPASetResultTbl = new JTable(itsMLPASetResultTableModel) 
		{
			public TableCellRenderer getCellRenderer(int row, int column) 
			{
				return drawCell(row, column);
		    }
			public TableCellEditor getCellEditor(int row, int column) 
			{
				return drawCellEdit(row, column);
			}
		};
		JTableHeader probeTblhd = itsMLPASetResultTbl.getTableHeader();	
		probeTblhd.setReorderingAllowed(false);
		// Fixed 38-pixel header height leaves room for the two-line header renderers installed
		// below.
		probeTblhd.setPreferredSize(new Dimension(probeTblhd.getWidth(),38));		
		itsMLPASetResultTbl.repaint();
		itsMLPASetResultTbl.updateUI();
				
		ListSelectionModel tableRowSelectionModel2 = (new JList()).getSelectionModel();
		tableRowSelectionModel2.addListSelectionListener(new AlternateSetDlgSelectionEnableListener(this));
		itsMLPASetResultTbl.setSelectionModel(tableRowSelectionModel2);
		itsMLPASetResultTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// An interval of -1 clears the selection, so the lower table opens with no row chosen.
		itsMLPASetResultTbl.getSelectionModel().setSelectionInterval(-1,-1);//makes no selection	
		itsMLPASetResultTbl.setSelectionBackground(new Color(195,175,175));
				
		//Two Line column header row cell
		initTableHeaderRenderer();
		
		//Property to set fix width for columns in GUI
		setColumnSize(itsMLPASetResultTbl);
	}
	
	/**
	 * Sets preferred widths for the first ten columns from sample strings measured in the dialog's
	 * font, plus 5 pixels each; the table's model must have at least ten columns or getColumn
	 * throws. For example, a string measuring 45 pixels gives a preferred width of 50.
	 */
	public void setColumnSize(JTable table)
	{
		TableColumnModel tm = table.getColumnModel();
		
		String s[] = new String[10];
		s[0] = "Probe 1  ";
		s[1] = "Rating";
		s[2] = "AAAAAAAAAAAAAAAAAA";
		s[3] = "Position";
		s[4] = "Length";
		s[5] = " Tm   ";
		s[6] = "GC% ";
		s[7] = "Hair Pin dG";
		s[8] = "Self Dimer dG";
		s[9] = "Run/Repeats";

		Toolkit toolkit = Toolkit.getDefaultToolkit();
		FontMetrics fm = toolkit.getFontMetrics(getFont());
		
		/********************  table column length setting *********************/
		int m = 0;
		for (int j = 0; j < 10; j++) 
		{
			int w = fm.stringWidth(s[j]);
			tm.getColumn(j).setPreferredWidth(w+5);	  	
		}
	}
	

	/**
	 * Stacks the set name and upper table above the lower table and structure button in a vertical
	 * split pane placed 170 pixels down, with Replace, Cancel and Help along the bottom.
	 */
	protected void setLayout() 
	{
		JPanel mlpaSetPanel = new JPanel();
		mlpaSetPanel.setLayout(new BoxLayout(mlpaSetPanel, BoxLayout.Y_AXIS));

		JPanel setNamePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel setNameLbl = new JLabel(MLPAMenuBundle.getValue("MLPA_SET_NAME_LBL"));
		setNamePanel.add(setNameLbl);
		setNamePanel.add(itsMLPASetNameTxtFld);
		
		JPanel mlpaSetTblPanel = new JPanel(new GridLayout(1,1));
		JScrollPane tableScrollPane = new JScrollPane(itsMLPASetTbl);
		mlpaSetTblPanel.add(tableScrollPane);
		mlpaSetTblPanel.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("MLPASET_TITLE_BORDER")));

		mlpaSetPanel.add(setNamePanel);
		mlpaSetPanel.add(mlpaSetTblPanel);

		JPanel tmpPanel = new JPanel();
		tmpPanel.setLayout(new BoxLayout(tmpPanel, BoxLayout.Y_AXIS));		
		JScrollPane scrollPane = new JScrollPane(itsMLPASetResultTbl);
		JPanel secStructButtonRowPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		secStructButtonRowPanel.add(itsAllStructBtn);
		tmpPanel.add(scrollPane);
		tmpPanel.add(secStructButtonRowPanel);
		tmpPanel.setBorder(BorderFactory.createTitledBorder(""));
		
		JSplitPane mlpaSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, mlpaSetPanel, tmpPanel);
		
		mlpaSplitPane.setDividerSize(8);
		mlpaSplitPane.setOneTouchExpandable(true); 
		mlpaSplitPane.setDividerLocation(170);		
		
		JPanel buttonRowPanel = new JPanel();
		buttonRowPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonRowPanel.add(itsOkBtn);
		buttonRowPanel.add(itsCancelBtn);
		buttonRowPanel.add(itsHelpBtn);
		
		getContentPane().add(mlpaSplitPane,BorderLayout.CENTER);
		getContentPane().add(buttonRowPanel,BorderLayout.SOUTH);
	}
	
	/**
	 * Widens the packed size by 250 pixels, fixes the height at 545 and centres the window; on a
	 * 1920x1080 screen a 900-pixel-wide dialog lands at (960-450, 540-272) = (510, 268).
	 */
	public void pack() 
	{
		super.pack();	
		setSize(getPreferredSize().width+250,545);
		setResizable(true);	
		
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		setLocation(d.width/2 - frameSize.width/2, d.height/2 - frameSize.height/2);
	}
	
	/**
	 * Rebuilds every lower-table row for the selected set, walking the frame's set sequences and
	 * querying the database per sequence and per probe.
	 */
	private void showMLPASetResults() 
	{	
		if(itsMLPASetTbl.getRowCount() <= 0) 
		{
			((PDefaultTableModel) itsMLPASetResultTableModel).deleteAllRows();
			return;
		}

		// Reads the set number of the live selection; callers only invoke this while the upper
		// table has a selected row, since a row of -1 would fail here.
		int selectedSetNo = ((Integer) itsMLPASetTableModel.getValueAt(itsMLPASetTbl.getSelectedRow(), SETNO_COL_INDEX)).intValue();
	
		itsDataVector = new Vector();

		List mlpaSeqList = itsParentFrame.getSetSeqInfo();
		
		for(int i=0; i<mlpaSeqList.size(); i++)
		{			
			SelectedSeqInfo seqInfo = (SelectedSeqInfo) mlpaSeqList.get(i);
			int seqNo = seqInfo.getSeqNo();
			String seqDesc = seqInfo.getAccNo();
			
			// Only checked probe pairs for this sequence and set are listed; a sequence with none
			// adds no rows at all, not even a header.
			List mlpaProbePairList = DBModuleFactory.getMLPAProbeModule().getCheckedMLPAProbePairList(seqNo, selectedSetNo);	
			
			//Adding Header row
			if(mlpaProbePairList.size()>0) 
			{
				Vector data = new Vector();
				data.add(seqDesc);
								
				// Ten blank cells pad the row so the kind and number columns land at indexes 11 to
				// 14, matching the probe rows.
				for(int l=0;l<10;l++)
				{
					data.add("");
				}
				data.add("AccnNo");
				// Header rows carry pair number 0, which keeps the structure button disabled when
				// one is selected.
				data.add(new Integer(0));					    
				data.add(new Integer(selectedSetNo));
				data.add(new Integer(seqNo));				
				itsDataVector.add(data);
			}
				
			for(int j=0; j<mlpaProbePairList.size(); j++)
			{
				MLPAProbePair mlpaProbePair = (MLPAProbePair) mlpaProbePairList.get(j);

				List mlpaProbeList = mlpaProbePair.getProbesList();

				int mutationNo = mlpaProbePair.getMutationNo();
				
				//Adding Mutation row
				if(mutationNo > 0) 
				{
					Vector data = new Vector();
					String mutDesc = DBModuleFactory.getMLPAMutationModule().getMutationSite(seqNo, mutationNo);	
					String mutBases = DBModuleFactory.getMLPAMutationModule().getExonName(seqNo, mutationNo);
					mutDesc = mutDesc+" ("+mutBases+")";
											
					data.add(mutDesc);
					
					for(int l=0;l<10;l++)
					{
						data.add("");
					}
					data.add("Mutation");
					data.add(new Integer(mlpaProbePair.getPairNo()));					    
					data.add(new Integer(selectedSetNo));
					data.add(new Integer(seqNo));
					itsDataVector.add(data);
				}
				
				//Adding Probe row
				for(int k=0; k<mlpaProbeList.size(); k++)
				{	
					Vector data = new Vector();
					MLPAProbe mlpaProbe = (MLPAProbe) mlpaProbeList.get(k);

					int probeNo = mlpaProbe.getProbeType(); // 1 for probe#1 or 2 for probe#2	

					String exonList = "";							

					List allExonList = DBModuleFactory.getMLPAMutationModule().getExonListForSeq(seqNo);

					String firstExon = new String("");
					String lastExon = new String("");
					int p1 = mlpaProbe.getstartPos();

					int p2 = -1;

					int p3 = -1;
					// Converts the probe to an inclusive span p1..p2 in sequence coordinates. A
					// forward probe starting at 100 with length 40 covers 100..139, and a reverse
					// probe whose start is 139 with length 40 covers the same 100..139.
					if(mlpaProbe.getType() == 0) //Frwd type
					{
						p2 = mlpaProbe.getstartPos()+mlpaProbe.getLength()-1;	
					}
					else
					{
						p2 = mlpaProbe.getstartPos();
						p1 = mlpaProbe.getstartPos()-mlpaProbe.getLength()+1;
					}	

					int p4 = -1;
					// Scans every exon and keeps the last exon containing each end of the span; p4
					// records only whether any exon was seen.
					for(int m=0; m<allExonList.size(); m++)
					{
						Exon exon = (Exon)allExonList.get(m);

						int ep1 = exon.getStartPos();
						int ep2 = exon.getEndPos();
						p4 = ep2;
						if ((p1 >=ep1) && p1 <=ep2)
						{
							firstExon = exon.getExonName();
						}
						if(p2>=ep1 && p2<=ep2)
						{
							lastExon = exon.getExonName();
						}
					}
					// With exons A = 90..120 and B = 121..200, a span 100..139 gives " (A-B)", and
					// a span 100..110 gives " (A)". If an end falls outside every exon its name
					// stays empty, so the span 100..139 with only exon B present gives " (-B)".
					// With no exons, no label is added.
					if(p4!=-1)
					{
						if(firstExon.equals(lastExon))
						{
							exonList = " ("+firstExon+")";
						}
						else
						{
							exonList = " ("+firstExon+"-"+lastExon+")";
						}
					}
									
					if(probeNo == 1)
					{
						data.add(MLPAMenuBundle.getValue("PROBE1")+ exonList);
					}
					else
					{
						data.add(MLPAMenuBundle.getValue("PROBE2")+ exonList);
					}
					data.add(SequenceUtil.formatFloat(mlpaProbe.getRating()) + "");
					
					String bseColor = "";
					if(mlpaProbe.getType()==0) 
						bseColor = "#3333FF";
					else 
						bseColor = "#993300";	
						
					String probeBases = "";

					// Probe 1 shows the universal sequence, then the nucleotide, then the target
					// bases; probe 2 shows them in reverse order. The target bases are colored by
					// strand type.
					if(probeNo==1)
						probeBases = "<HTML><font color = #FF33FF>" + mlpaProbe.getUniversalSeq() + "</font><font color = #00CC99>" + mlpaProbe.getNucleotide() + "</font><font color = " + bseColor + ">" + mlpaProbe.getBases() + "</font></HTML>";
					else
						probeBases = "<HTML><font color = " + bseColor + ">" + mlpaProbe.getBases() + "</font><font color = #00CC99>" + mlpaProbe.getNucleotide() + "</font><font color = #FF33FF>" + mlpaProbe.getUniversalSeq() + "</font></HTML>";

					data.add(probeBases);

					data.add(SequenceUtil.formatInt(mlpaProbe.getstartPos()) + "");	
					data.add(SequenceUtil.formatInt(mlpaProbe.getLength()) + "");
					data.add(SequenceUtil.formatFloat(mlpaProbe.getProbeTm()) + "");
					data.add(SequenceUtil.formatFloat(mlpaProbe.getGCPer()) + "");
					data.add(SequenceUtil.formatFloat(mlpaProbe.getHPDgIntr()) + "");
					data.add(SequenceUtil.formatFloat(mlpaProbe.getDimerDgIntr()) + "");
					data.add(SequenceUtil.formatInt(mlpaProbe.getRunLength()) + "");
					// Index 10 holds the probe's own sequence number as text; the numeric columns
					// from 3 to 9 are already formatted strings.
					data.add(mlpaProbe.getSeqNo()+	"");		
					data.add("Probe");
					data.add(new Integer(mlpaProbePair.getPairNo()));
				    data.add(new Integer(selectedSetNo));
					data.add(new Integer(seqNo));
					itsDataVector.add(data);
				}
			}	
		}
		((PDefaultTableModel) itsMLPASetResultTableModel).setModel(itsDataVector);	
	}
	
	/**
	 * Scrolls the lower table to column 1 of its selected row; any exception is printed and not
	 * propagated.
	 */
	public void scrollRectVisible()
	{
		try
		{
			Rectangle rect = itsMLPASetResultTbl.getCellRect( itsMLPASetResultTbl.getSelectedRow(), 1, false);	
			itsMLPASetResultTbl.scrollRectToVisible(rect);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
			
	}
	
	/**
	 * A non-empty selection with rows present rebuilds the lower table; an empty selection clears
	 * it.
	 */
	protected void selectionChanged(ListSelectionModel listSelectionModel) 
	{
		if(!listSelectionModel.isSelectionEmpty())
		{
			if(itsMLPASetTbl.getRowCount() > 0)
				showMLPASetResults();
		}
		else
		{
			((PDefaultTableModel) itsMLPASetResultTableModel).deleteAllRows();
		}
	}
	
	private void updateSelIndexes() 
	{
		itsNewSetNum = (Integer) itsMLPASetTableModel.getValueAt(itsMLPASetTbl.getSelectedRow(), SETNO_COL_INDEX);
	}
	
	/**
	 * Refuses with a message when no set is selected; otherwise it stores the set number and row,
	 * marks the result as OK_OPTION and closes the dialog.
	 */
	protected void replace()
	{
		if(itsMLPASetTbl.getSelectedRow()==-1)
		{
			JOptionPane.showMessageDialog(this, MSGBundle.getValue("MLPASET_SELECT_BEFORE_REPLACE"), PApplication.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		updateSelIndexes();
		itsOption = JOptionPane.OK_OPTION;
		itsSelectedRow = itsMLPASetTbl.getSelectedRow();
		dispose();
	}

	/**
	 * Unboxes itsNewSetNum, which throws a NullPointerException unless replace() has succeeded
	 * first.
	 */
	public int getNewSetNum() 
	{
		return itsNewSetNum.intValue();
	}

	public int getSelectedRow() 
	{
		return itsSelectedRow;
	}
	
	/**
	 * Each button is matched by comparing the event's action command with localized bundle
	 * strings, so the commands and the bundle values must agree.
	 */
	protected void actions(ActionEvent e) 
	{
		if (e.getActionCommand().equals(MenuBundle.getValue("REPLACE_BTN"))) 
			replace();
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) 
		{
			try 
			{			
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileIndex);
				itsHelpDialog.showHelp();
			} 
			catch(Exception exp) 
			{
				exp.printStackTrace();
			}
		}
		if (e.getActionCommand().equals(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN"))) 
		{
			int selectedRow = (itsMLPASetResultTbl).getSelectedRow();
	
			// Passes the lower-table row index and model to the manager, which reads the row
			// itself; the button is only enabled for rows with a nonzero pair number.
			itsOligoManager.showSecStructure(selectedRow,itsMLPASetResultTableModel);				
		}
	}
	
	/**
	 * Replace is enabled only while an upper row is selected. The structure button is enabled only
	 * for a selected lower row whose pair number is nonzero, that is a probe or mutation row, and
	 * never for a sequence header.
	 */
	protected void setSecStructBtnEnabled() 
	{
		if(itsMLPASetTbl.getSelectedRowCount()>0)
			itsOkBtn.setEnabled(true);
		else
			itsOkBtn.setEnabled(false);

		if(itsMLPASetResultTbl.getSelectedRowCount()>0) 
		{
			int selectedRow = itsMLPASetResultTbl.getSelectedRow();
			int tempMLPAProbePairNum = ((Integer) itsMLPASetResultTableModel.getValueAt(selectedRow, MLPA_PROBE_PAIR_NUM_INDEX)).intValue();
			if(tempMLPAProbePairNum==0)
			{
				itsAllStructBtn.setEnabled(false);				 
			}
			else
			{
				itsAllStructBtn.setEnabled(true);		
			}
		} 
		else 
		{
			itsAllStructBtn.setEnabled(false);				 
		}
	}
				
	private void fetchData() 
	{
		// Loads every set under the master set number; a null result set clears the upper table.
		ResultSet rs = DBModuleFactory.getMLPAProbeModule().getAllSetsRS(itsMasterSetNo);
		Vector data = new Vector();

		if(rs != null) 
		{
			int setNo = 0;
			try 
			{
				while (rs.next()) 
				{
					Vector tempData = new Vector();
					// The running counter numbers the rows 1, 2, 3… in query order, independent of
					// the stored SETNO.
					tempData.add(new Integer(++setNo));
					tempData.add(new Float(rs.getFloat("RATING")));
					tempData.add(new Integer(rs.getInt("SETNO")));
					tempData.add(rs.getString("SEARCHSTATUS"));
					
					data.add(tempData);
				}
			}
			catch (Exception e) 
			{
				// On a read error the rows collected so far are still placed into the model below.
				e.printStackTrace();
			}
			((PDefaultTableModel) itsMLPASetTableModel).setModel(data);
		
			// Selecting the first row is what fills the lower table when the dialog opens.
			if(itsMLPASetTbl.getRowCount() > 0)
				itsMLPASetTbl.setRowSelectionInterval(0,0);
		}
		else 
		{
			((PDefaultTableModel) itsMLPASetTableModel).deleteAllRows();
		}				
	}
		
	public int showDialog() 
	{
		// Adds 15 pixels to both header heights just before display, after layout has given them
		// real sizes.
		int h = itsMLPASetTbl.getTableHeader().getHeight();
		int w = itsMLPASetTbl.getTableHeader().getWidth();
		itsMLPASetTbl.getTableHeader().setPreferredSize(new Dimension(w,h+15));
		
		h = itsMLPASetResultTbl.getTableHeader().getHeight();
		w = itsMLPASetResultTbl.getTableHeader().getWidth();
		itsMLPASetResultTbl.getTableHeader().setPreferredSize(new Dimension(w,h+15));

		// OS code 2 gets extra preparation through SequenceUtil.prepareDialog before showing.
		if(PApplication.itsOS==2) 
		{
			SequenceUtil.prepareDialog(this);
			setVisible(true);
		}
		else 
		{
			setVisible(true);
		}
		// Returns itsOption, which only replace() sets to OK_OPTION in this class.
		return itsOption;
	}
	
	public float getRatingLvl() 
	{
		// Finds the column whose header matches the localized "RATING" label; header reordering is
		// disabled, so its model index also serves as the view index passed to getValueAt.
		String sColName = MenuBundle.getValue("RATING");
		TableColumn col = itsMLPASetTbl.getColumn(sColName);
		int columnModelIndex = col.getModelIndex();
		
		// Reads the row stored by replace(), not the live selection, and expects a Float there, as
		// fetchData stores.
		float rating = SequenceUtil.parseFloatOrZero(((Float) itsMLPASetTbl.getValueAt(getSelectedRow(), columnModelIndex)).toString());
		return rating;
	}
	
	public String getSetStatus()
	{
		// Returns the search status string of the row stored by replace().
		return (String)itsMLPASetTableModel.getValueAt(getSelectedRow(), SETSTATUS_COL_INDEX);
	}

	protected Component getIntiatorComponent() 
	{
		return null;	
	}
	
	protected TableCellEditor drawCellEdit(int row,int col)
	{
		return null;
	}
     

    /**
     * Colors the shared default-renderer component for the row's kind and returns the renderer
     * itself, as the upper table does.
     */
    protected TableCellRenderer drawCell(int row,int col) 
    {
		TableCellRenderer tmpRenderer = itsMLPASetResultTbl.getDefaultRenderer(itsMLPASetResultTbl.getColumnClass(col));
		Component cx= tmpRenderer.getTableCellRendererComponent(itsMLPASetResultTbl, null, false, false, row, col);
		
		setForegroundColor(cx,row,col);
					
		return tmpRenderer;
	}
	
	protected void setForegroundColor(Component cx,int row,int col)
	{
   		// Text is always black; the background shows the row kind: darker gray for sequence
   		// headers, light gray for mutations and white for probe rows.
   		cx.setForeground(Color.black);
   		// Column 11 must hold a String for every row; rows built by showMLPASetResults always put
   		// one there.
   		String identifier = (String) itsMLPASetResultTableModel.getValueAt(row, IDENTIFIER_INDEX);
   		
	    if (identifier.equals("AccnNo"))
	    {
	    	cx.setBackground(new Color(150,150,150));
	   	}
	   	else if (identifier.equals("Mutation"))
	   	{
	   		cx.setBackground(Color.lightGray);
	   	}
		else
		{
	   		cx.setBackground(Color.white);
	    }
	}
	
	public void setCustomForegroundColor(Component cx,int row,int col)
	{
		setForegroundColor(cx,row,col);
	   		
	}
	
	/**
	 * Gives every lower-table column its own two-line header renderer, and takes its header value
	 * and identifier from the model's ColumnHeader list, which must have an entry for every
	 * column.
	 */
	public void initTableHeaderRenderer()
	{
		TwoLineCellRenderer hr = null;	
		
		for(int i=0; i<itsMLPASetResultTbl.getModel().getColumnCount(); i++)
		{
			hr = new TwoLineCellRenderer();
			hr.setFontSize(GUIConstants.HEADER_FONT_SIZE);
			itsMLPASetResultTbl.getColumnModel().getColumn(i).setHeaderRenderer(hr);
			ColumnHeader ch = (ColumnHeader)((PDefaultTableModel)itsMLPASetResultTbl.getModel()).getColVector().get(i);
			itsMLPASetResultTbl.getColumnModel().getColumn(i).setHeaderValue(ch);
			itsMLPASetResultTbl.getColumnModel().getColumn(i).setIdentifier(ch.toString());
		}		
	}
	
	/**
	 * Default cell rendering with the row-kind colors from setForegroundColor applied on top of
	 * it.
	 */
	class ForeGroundRenderer extends DefaultTableCellRenderer
	{
	    public Component getTableCellRendererComponent(
	                                                    JTable table, Object value,
	                                                    boolean isSelected,
	                                                    boolean hasFocus,
	                                                    int row,
	                                                    int column) 
	    {

	    	Component cx = super.getTableCellRendererComponent(table, value,
	                                                           isSelected,hasFocus, row, column);
	    	
	    	setForegroundColor(cx,row,column);
	   
	    	return cx;
	    }
	}	
}
