/*
 * Dialog for recording SNPs (single-base substitutions) against one of several selected sequences,
 * chosen by accession number, and storing them as MLPASnpInfo lists in a map keyed by accession.
 * Typing positions fills the read-only original-bases field from itsSelSequence through
 * setBasesTxtFldVlaue. Add validates the three comma-separated fields and appends table rows, each
 * a four-element Vector [original base, "pos>base", Boolean true, sequence number], to
 * itsDataVector and itsNewDataVector. setValues turns such rows into MLPASnpInfo objects; OK calls
 * saveModel to write them into itsSeqSNPMap, and updateModel does the reverse. itsAccnNo and
 * itsSelSequence must hold the current sequence before Add or updateModel runs.
 */
package com.braderen.mlpa.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.help.HelpDialog;
import com.braderen.toolkit300.utility.StringField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class MLPASnpAddDlg extends PAbstractDlg{

	
	TopFrame itsTopFrame;
	java.util.List itsSelSeqInfoList;
	JComboBox itsAccNuComboBox;
		
	StringField itsPositionTxtFld;
	StringField itsOrigBasesTxtFld;
	StringField itsNewBasesTxtFld;
		
	private JButton itsSNPAddBtn;
	private JButton itsSNPDeleteBtn;
	
	String itsAccnNo;
	int itsSeqNo;
	String itsSelSequence;
		
	private PDefaultTableModel itsMutTableModel;
	
	private String itsHelpFileName="";
	
	private JTable itsSNPAddedTbl;
	private PDefaultTableModel itsSNPTableModel;
	private Vector itsSNPColVector ;
	/**
	 * Rows backing the table; only the first two elements of each row are shown as columns, the
	 * Boolean and sequence number travel along unseen until setValues reads them.
	 */
	private Vector itsDataVector;
	/**
	 * Rows produced by Add, including re-entered duplicates; it is not cleared in Add, so it
	 * builds up over repeated presses.
	 */
	private Vector itsNewDataVector;
	private java.util.List itsMLPASnpList;
	/**
	 * Accession number to list of MLPASnpInfo; supplied by the caller and overwritten per
	 * accession by saveModel.
	 */
	private Map itsSeqSNPMap;
	/**
	 * Accession number to the list built from itsNewDataVector on each successful Add.
	 */
	private Map itsNewAddedSnpMap;
	
	public MLPASnpAddDlg(TopFrame topFrame,java.util.List selSeqInfoList,Map seqSNPMap,String fileName) {
		super( topFrame, MenuBundle.getValue("ADDSNP_DLG_TITLE"));
		itsTopFrame =topFrame;
		itsSelSeqInfoList = selSeqInfoList;
		itsSeqSNPMap = seqSNPMap;
		itsHelpFileName  = fileName;
		initializeComponents();
		setLayout();
		this.pack();
		// The fixed size set after pack overrides the packed size.
		this.setSize(400,460);
		
	}
	public void initializeComponents()
	{
		super.initializeComponents(); 
		itsSNPColVector = new Vector();
		itsSNPColVector.add("Original Base");		
		itsSNPColVector.add("SNP Position");
				
		itsDataVector = new Vector();
		
		itsSNPTableModel = new PDefaultTableModel(itsDataVector,itsSNPColVector);		
		// Cells are read-only, so rows change only through Add, Delete and updateModel.
		itsSNPAddedTbl = new JTable(itsSNPTableModel){
			public boolean isCellEditable(int row, int column){
				return false;
			}
		};
		itsSNPAddedTbl.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);     
		itsSNPAddedTbl.setPreferredScrollableViewportSize(new Dimension(420,80)); 
		
		itsPositionTxtFld = new StringField("0123456789,");			
		itsPositionTxtFld.setEditable(true);	
		itsPositionTxtFld.setText("");
		itsPositionTxtFld.setColumns(18);
		itsPositionTxtFld.addKeyListener(new SnpAddDlgBasesKeyListener(this));
		itsPositionTxtFld.setMaxChars(100);
		
		itsOrigBasesTxtFld = new StringField();			
		itsOrigBasesTxtFld.setEditable(false);	
		itsOrigBasesTxtFld.setText("");
		itsOrigBasesTxtFld.setColumns(18);
		itsOrigBasesTxtFld.addKeyListener(new SnpAddDlgCommaKeyListener(this));
		itsOrigBasesTxtFld.setShowCaps(true);
		itsOrigBasesTxtFld.setMaxChars(100000);
		
		itsNewBasesTxtFld = new StringField("ATGC,");			
		itsNewBasesTxtFld.setText("");
		itsNewBasesTxtFld.setColumns(18);
		itsNewBasesTxtFld.addKeyListener(new SnpAddDlgCommaKeyListener(this));
		itsNewBasesTxtFld.setShowCaps(true);
		itsNewBasesTxtFld.setMaxChars(100000);
		
			
		itsSNPAddBtn = new  JButton(MenuBundle.getValue("DIALOG_BUTTON_ADD"));
		itsSNPAddBtn.setMnemonic(KeyEvent.VK_S);  
		itsSNPAddBtn.addActionListener(itsBtnListener);
					
		itsSNPDeleteBtn = new  JButton(MenuBundle.getValue("DELETE_SNP"));
		itsSNPDeleteBtn.setMnemonic(KeyEvent.VK_D);
		itsSNPDeleteBtn.addActionListener(itsBtnListener);
		
		itsAccNuComboBox = new JComboBox();
		itsAccNuComboBox.setPreferredSize(new Dimension(130,20));
		itsAccNuComboBox.addItemListener(new SnpAddDlgAccNoItemListener(this));
		SelectedSeqInfo itsSelSeqInfo;
		// Accession numbers are added in list order, so the combo box index equals the index into
		// itsSelSeqInfoList; Add and setValues rely on this when they call
		// get(getSelectedIndex()).
		for(Iterator itr = itsSelSeqInfoList.iterator();itr.hasNext();){
			itsSelSeqInfo =(SelectedSeqInfo) itr.next();		
			itsAccNuComboBox.addItem(itsSelSeqInfo.getAccNo());
		}
		itsMLPASnpList= new ArrayList();
		itsNewAddedSnpMap = new HashMap();
		itsNewDataVector = new Vector();
		
		this.addWindowListener( new SnpAddDlgWindowListener(this));
	
	}
	
	public void setLayout()
	{
		//*****************Accession No. Txt Fld/Lbl*************************//
		JLabel accNoTxtFldLbl = new JLabel(MenuBundle.getValue("ACC_NO"));
		accNoTxtFldLbl.setDisplayedMnemonic(KeyEvent.VK_N);
		accNoTxtFldLbl.setLabelFor(itsAccNuComboBox);
	
		JPanel accNoFldLblPnl = new JPanel(new FlowLayout(FlowLayout.LEFT)); 
		accNoFldLblPnl.add(accNoTxtFldLbl);
				
		JPanel accNoTxtFldPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));		
		accNoTxtFldPnl.add(itsAccNuComboBox);	
		
		JPanel accNoPnl  = new JPanel(new FlowLayout(FlowLayout.LEFT));
		accNoPnl.add(accNoFldLblPnl);
		accNoPnl.add(new JLabel());
		accNoPnl.add(accNoTxtFldPnl);	
		
		//********************Position of loci Fld*************************//	
		JLabel positionTxtFldLbl = new JLabel(MLPAMenuBundle.getValue("POSITION_OF_BASES"));		
		positionTxtFldLbl.setDisplayedMnemonic(KeyEvent.VK_P);
	    positionTxtFldLbl.setLabelFor(itsPositionTxtFld);		
		
		JPanel positionLabelPnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		positionLabelPnl.add(positionTxtFldLbl); 
			
		JPanel positionTxtPnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		positionTxtPnl.add(itsPositionTxtFld); 
		
		//*************************Original Bases**********************************//		
		JLabel originalBasesTxtFldLbl = new JLabel(MLPAMenuBundle.getValue("ORIGINAL_BASES"));
		originalBasesTxtFldLbl.setLabelFor(itsOrigBasesTxtFld);
						
		JPanel originalBasesLabelPnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		originalBasesLabelPnl.add(originalBasesTxtFldLbl);
				
		JPanel originalBasesTxtPnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		originalBasesTxtPnl.add(itsOrigBasesTxtFld);
	
		//********************SNP Bases *********************************//
		JLabel newBasesTxtFldLbl = new JLabel(MLPAMenuBundle.getValue("SNP_BASES"));
		newBasesTxtFldLbl.setDisplayedMnemonic(KeyEvent.VK_B);
		newBasesTxtFldLbl.setLabelFor(itsNewBasesTxtFld);
									
		JPanel newBasesLabelPnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		newBasesLabelPnl.add(newBasesTxtFldLbl);
							
		JPanel newBasesTxtPnl 	= new JPanel(new FlowLayout(FlowLayout.LEFT));
		newBasesTxtPnl.add(itsNewBasesTxtFld);
		
		JPanel labelPnl = new JPanel(new GridLayout(0,1));
		labelPnl.add(positionLabelPnl);
		labelPnl.add(originalBasesLabelPnl);
		labelPnl.add(newBasesLabelPnl);
		
		JPanel inputTxtPnl = new JPanel(new GridLayout(0,1)); 
		inputTxtPnl.add(positionTxtPnl);
		inputTxtPnl.add(originalBasesTxtPnl);		
		inputTxtPnl.add(newBasesTxtPnl);
		
	
		ClassLoader cl = this.getClass().getClassLoader();  
         ImageIcon img = new ImageIcon(cl.getResource("question1.gif") );
		JButton helpBtn = new JButton(img) ;
		helpBtn.setPreferredSize(new Dimension(helpBtn.getIcon().getIconWidth(),helpBtn.getIcon().getIconHeight()));
		// The help icon button carries this action command, which actions answers with an inline
		// example message instead of the help file.
		helpBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_SNP_POS_HELP"));
		helpBtn.addActionListener(itsBtnListener);
		
		JPanel helpImgPnl = new JPanel(new GridLayout(0,1));
		helpImgPnl.add(helpBtn);
		helpImgPnl.add(new JPanel());
		helpImgPnl.add(new JPanel());
		
		JPanel inputFldPnl1 = new JPanel();
		inputFldPnl1.setLayout(new BoxLayout(inputFldPnl1,BoxLayout.X_AXIS));
		inputFldPnl1.add(labelPnl);
		inputFldPnl1.add(inputTxtPnl);	
		inputFldPnl1.add(helpImgPnl);
		
		JPanel inputFldPnl2=	new JPanel(new FlowLayout(FlowLayout.RIGHT));
		inputFldPnl2.add(itsSNPAddBtn);
		
		JPanel snpPnl = new JPanel();
		snpPnl.setLayout(new BoxLayout(snpPnl,BoxLayout.Y_AXIS));
		snpPnl.setBorder(BorderFactory.createTitledBorder(MLPAMenuBundle.getValue("SPECIFY_SNP_TITLE")));
		snpPnl.add(inputFldPnl1);
		snpPnl.add(inputFldPnl2);
		
		JPanel tablePnl = new JPanel();
		tablePnl.setLayout(new BorderLayout());
		tablePnl.add(new JScrollPane(itsSNPAddedTbl), BorderLayout.CENTER);
		
		JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPnl.add(itsSNPDeleteBtn);
		
		JPanel snpTablePnl = new JPanel();
		snpTablePnl.setLayout(new BoxLayout(snpTablePnl,BoxLayout.Y_AXIS));
		snpTablePnl.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), 
							BorderFactory.createRaisedBevelBorder()));
		snpTablePnl.add(snpPnl);
		snpTablePnl.add(tablePnl);		
		snpTablePnl.add(btnPnl);
			
		getContentPane().add(accNoPnl, BorderLayout.NORTH);
		getContentPane().add(snpTablePnl, BorderLayout.CENTER);
		getContentPane().add(btnPanel(), BorderLayout.SOUTH);
}
private JPanel btnPanel()
{
	JPanel dummyPnl =new JPanel();
	dummyPnl.setLayout(new BoxLayout(dummyPnl,BoxLayout.Y_AXIS));
	
	JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	itsOkBtn.setActionCommand(MLPAMenuBundle.getValue("MLPA_ADD_SNP_OK_BTN"));
	btnPnl.add(itsOkBtn);
	btnPnl.add(itsCancelBtn);
	btnPnl.add(itsHelpBtn);
	
	// Pressing Enter anywhere in the dialog fires the OK button.
	this.getRootPane().setDefaultButton(itsOkBtn);
	return  btnPnl;
}
protected void actions(ActionEvent event) {
		if (event.getActionCommand().equals(MLPAMenuBundle.getValue("MLPA_SNP_POS_HELP"))){
					
			JOptionPane.showMessageDialog(this,
				"To add multiple SNP in the sequence, separate the position and SNP bases\n"+
				 "by comma. For example 3,29,59,110 as positions and SNP bases as G,T,C,T." ,
				"SNP", JOptionPane.INFORMATION_MESSAGE);
		}
		
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_ADD"))) {
			
			// Only one trailing comma is removed from each field, so "3,29," becomes "3,29" and
			// the tokenizers and the length comparison below see matching lists.
			int newBLen   = itsNewBasesTxtFld.getText().length();
			int originalBasesLen = itsPositionTxtFld.getText().length();
			int posLen  = itsOrigBasesTxtFld.getText().length(); 
			int len;			
			if(originalBasesLen != 0  &&  itsPositionTxtFld.getText().charAt(originalBasesLen-1)==','){	
				len = itsPositionTxtFld.getText().length();
				itsPositionTxtFld.setText(itsPositionTxtFld.getText().substring(0,len-1));
			}
			if(newBLen !=0 && itsNewBasesTxtFld.getText().charAt(newBLen-1)==','){	
				len = itsNewBasesTxtFld.getText().length();
				itsNewBasesTxtFld.setText(itsNewBasesTxtFld.getText().substring(0,len-1));
			}	
			if(posLen !=0 &&itsOrigBasesTxtFld.getText().charAt(posLen-1)==','){	
				len = itsOrigBasesTxtFld.getText().length();
				itsOrigBasesTxtFld.setText(itsOrigBasesTxtFld.getText().substring(0,len-1));
			}	
			
			if(itsPositionTxtFld.getText().length() == 0){
				
				JOptionPane.showMessageDialog(this,	MLPAMSGBundle.getValue("EMPTY_SNP_POSITION"),
											MLPAMSGBundle.getValue("INVALID_SNP_POS_DLG"),JOptionPane.ERROR_MESSAGE);
				itsPositionTxtFld.grabFocus();
				
			}	
			else if  (itsNewBasesTxtFld.getText().length() == 0){	
			
				JOptionPane.showMessageDialog(this,	MLPAMSGBundle.getValue("EMPTY_SNP_BASES"),
												MLPAMSGBundle.getValue("INVALID_SNP_BASE_DLG"),JOptionPane.ERROR_MESSAGE);
				itsNewBasesTxtFld.grabFocus();
				
			}
			else{
				boolean valid =true;
				String position = itsPositionTxtFld.getText();
				// First pass checks each position is numeric and within 1..sequence length; for a
				// 120-base sequence, 130 or 0 shows the range message ending in 120. A non-numeric
				// token returns at once; a range failure sets valid false and skips the adding
				// pass.
				StringTokenizer st = new StringTokenizer(position,",");
				String mutBase = "";
				while (st.hasMoreTokens()) {
					
					String str = st.nextToken();
					int pos ;
					try{
						pos = Integer.parseInt(str);
					}catch(Exception e1){
						String msg = MLPAMSGBundle.getValue("ENTER_POSITION_BTW_ONE_AND");
						JOptionPane.showMessageDialog(this, msg+itsSelSequence.length(),"Invalid Range",JOptionPane.ERROR_MESSAGE);
						
						return;
					}
					if(pos > itsSelSequence.length() || pos == 0){
						
						String msg = MLPAMSGBundle.getValue("ENTER_POSITION_BTW_ONE_AND");
						JOptionPane.showMessageDialog(this, msg+itsSelSequence.length(),"Invalid Range",JOptionPane.ERROR_MESSAGE);
						valid=false;
						itsPositionTxtFld.grabFocus();
						break;
					}
				} 
				if(valid){
					String fromPos = itsOrigBasesTxtFld.getText();
					String toPos = itsNewBasesTxtFld.getText();
					StringTokenizer st1, st2,st3;
					st1 = new StringTokenizer(position,","); // tokenize position
					st2 = new StringTokenizer(fromPos,","); // tokenize original bases
					st3 = new StringTokenizer(toPos,","); // tokenize SNP bases
						
					// st1 and st3 are consumed one token each per iteration, so their remaining
					// counts stay equal once they start equal.
					while (st1.hasMoreTokens()) { // one SNP entry per position
						//check  whether Orig bases length == new bases length
						if(st1.countTokens() == st3.countTokens() && itsOrigBasesTxtFld.getText().length()== itsNewBasesTxtFld.getText().length()){
							MLPASnpInfo mlpaSNPInfo = new MLPASnpInfo();
							String posTok = st1.nextToken();
							String  source = st2.nextToken();				
							String sub = st3.nextToken();	
							Vector temp = new Vector();
							String posWOomti = posTok+">"+sub;
							
							// A row counts as a duplicate only when both position and SNP base
							// match; "3>G" already in the table matches a new 3/G but not 3/T,
							// which becomes a new row.
							int index =isDuplicate(itsSNPAddedTbl,posTok,sub);
							if(index!= -1){
								// The duplicate row is rewritten with the same value and selected;
								// its data goes only into itsNewDataVector, not into the table
								// again.
								itsSNPAddedTbl.setValueAt(posWOomti,index,1);
								itsSNPAddedTbl.setRowSelectionInterval(index,index);
								
								temp.add(source);
								temp.add(posWOomti);
								temp.add(new Boolean(true));
								SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(itsAccNuComboBox.getSelectedIndex());
								temp.add(new Integer(selSeqInfo.getSeqNo()));
								itsNewDataVector.add(temp);
							}else{
								temp.add(source);
								temp.add(posWOomti);
								temp.add(new Boolean(true));
								SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(itsAccNuComboBox.getSelectedIndex());
								temp.add(new Integer(selSeqInfo.getSeqNo()));
								itsDataVector.add(temp);						
								itsNewDataVector.add(temp);								
								if(itsSNPAddedTbl.getRowCount()>0)
									itsSNPDeleteBtn.setEnabled(true);
								// The row was appended to the vector the model was built on, so
								// getRowCount already includes it and lastRow-1 selects the new
								// row.
								int lastRow = itsSNPAddedTbl.getRowCount();
								itsSNPAddedTbl.setRowSelectionInterval(lastRow-1,lastRow-1);
								itsSNPAddedTbl.revalidate();
							}
							
						}else{
							// On a mismatch, multi-character SNP bases are reported first, then
							// whether the SNP bases outnumber or fall short of the remaining
							// positions; each case returns without clearing the fields.
							boolean validSnpBases =isSNPBasesValid();
							
							if(!validSnpBases){
								JOptionPane.showMessageDialog(this,	MLPAMSGBundle.getValue("INVALID_SNP_BASES"),
													MLPAMSGBundle.getValue("INVALID_SNP_DLG"),JOptionPane.ERROR_MESSAGE);
								itsNewBasesTxtFld.grabFocus();
								return;
							}
							if((st1.countTokens()) < (st3.countTokens())){
								
								JOptionPane.showMessageDialog(this,	MLPAMSGBundle.getValue("TOO_MANY_SNP_BASES"),
													MLPAMSGBundle.getValue("INVALID_SNP_DLG"),JOptionPane.ERROR_MESSAGE);
								itsNewBasesTxtFld.grabFocus();
								return;
							}else if((st1.countTokens()) > (st3.countTokens())){
								
								JOptionPane.showMessageDialog(this,	MLPAMSGBundle.getValue("TOO_FEW_SNP_BASES"),
														MLPAMSGBundle.getValue("INVALID_SNP_DLG"),JOptionPane.ERROR_MESSAGE);
								itsNewBasesTxtFld.grabFocus();
								return;
							}
						}
					}	
									
					// The new-rows map entry for the current accession is replaced by the full
					// accumulated list, then the inputs are cleared for the next entry.
					java.util.List mlpaList = setValues(itsNewDataVector);
					itsNewAddedSnpMap.put(itsAccnNo,mlpaList);
					itsSNPAddedTbl.revalidate();
					itsPositionTxtFld.setText("");
					itsOrigBasesTxtFld.setText("");
					itsNewBasesTxtFld.setText("");
				}
				
				itsPositionTxtFld.grabFocus();	
			}
		}
		if (event.getActionCommand().equals(MenuBundle.getValue("DELETE_SNP"))) {
			int selectedRow = itsSNPAddedTbl.getSelectedRow();
			if(selectedRow == -1)
				JOptionPane.showMessageDialog(this,	"Please select a row.","Invalid Row",JOptionPane.ERROR_MESSAGE);
			else{
								
				// Removal goes through the model, so the row drops out of the table; Delete is
				// disabled once no rows remain.
				itsSNPTableModel.removeRow(selectedRow);
						
				itsSNPAddedTbl.revalidate();
				if(itsSNPTableModel.getRowCount() == 0)
					itsSNPDeleteBtn.setEnabled(false);
			}
		}
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			 // itsOption 0 marks OK, and saveModel then stores every table row under itsAccnNo.
			 itsOption = 0;
			 setVisible(false);
			 saveModel();
		}			
		if (event.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
		
			try{
				// Any failure opening the help file is printed and the dialog stays open.
				itsHelpDialog = new HelpDialog(itsParentFrame,
								itsHelpFileName);
				itsHelpDialog.showHelp();
			}catch(Exception e){
				e.printStackTrace();
			}
        }
	}
	/**
	 * Rebuilds the original-bases field from the position field: each 1-based position p takes the
	 * character at p-1 of itsSelSequence, joined by commas. With sequence "ACGTA" and positions
	 * "2,5" the field becomes "C,A".
	 */
	public  void setBasesTxtFldVlaue(KeyEvent evt) {	
		String position = itsPositionTxtFld.getText();
		StringTokenizer st = new StringTokenizer(position,",");
		String mutBase = "";
		while (st.hasMoreTokens()) {
			
			// A token that fails to parse adds no base but still adds its comma, leaving an empty
			// slot in the list.
			String str = st.nextToken();
			try{
				int pos = Integer.parseInt(str);
			
				// An out-of-range position shows the message and stops, so only the bases before
				// it are kept.
				if(pos == 0 || pos > itsSelSequence.length()){
					
					String msg = MLPAMSGBundle.getValue("ENTER_POSITION_BTW_ONE_AND");
					JOptionPane.showMessageDialog(this, msg+itsSelSequence.length(),"Invalid Range",JOptionPane.ERROR_MESSAGE);
					
					itsPositionTxtFld.grabFocus();
					break;
				}
				
				String bases = itsSelSequence.substring(pos-1,pos);
				mutBase 	= mutBase + bases;
			}catch(Exception e1){
			}
			mutBase 	= mutBase + ",";
				
		}
		// An empty position field clears the original bases; otherwise the trailing comma added
		// after the last token is dropped.
		if(position.length()==0)
			itsOrigBasesTxtFld.setText("");
		else{
			if(mutBase.length()> 0)
			mutBase = mutBase.substring(0,mutBase.length()-1);			
			itsOrigBasesTxtFld.setText(mutBase);	
		}
	}
	/**
	 * Converts each row Vector into an MLPASnpInfo: element 0 is the old base, element 1 is split
	 * on ">" into position and new base (a blank is used when no base follows), element 2 the
	 * selected flag, element 3 the sequence number. "29>T" gives position 29 and new base "T". Any
	 * exception, such as no accession selected making get(-1) throw, is printed and the list built
	 * so far is returned; itsMLPASnpList is replaced on each call, so getMLPASnpList returns the
	 * latest result.
	 */
	public java.util.List setValues(Vector dataVector ){
		itsMLPASnpList =	new ArrayList();
		Vector temp; 
		try{
			SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) itsSelSeqInfoList.get(itsAccNuComboBox.getSelectedIndex());		
		
			for(int i=0;i<dataVector.size();i++){
					
				MLPASnpInfo mlpaSNPInfo = new MLPASnpInfo();
				temp =new Vector();
				temp =(Vector)dataVector.get(i);
				mlpaSNPInfo.setOldBases((String)temp.get(0));
	 			String val 	= (String) temp.get(1) ;//snp position and new base, "pos>base"
	
				StringTokenizer st = new StringTokenizer(val,">");
					
				while (st.hasMoreTokens()) {
					String position = st.nextToken();	
					String b = " ";
					try{
						b = st.nextToken();
					}catch(Exception e){
						b = " ";
					}
					Integer pos = Integer.valueOf(position);
					mlpaSNPInfo.setNewBases(b);
					mlpaSNPInfo.setSNPPosition(pos);
				}
				mlpaSNPInfo.setSelected((Boolean)temp.get(2));
				mlpaSNPInfo.setSeqNo((Integer)temp.get(3));
						
				itsMLPASnpList.add(mlpaSNPInfo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return itsMLPASnpList;
	}	
	public java.util.List getMLPASnpList(){
		return itsMLPASnpList;
	}
	
	/**
	 * Overwrites the map entry for the current accession with the list built from every table row.
	 */
	public void saveModel(){
		java.util.List snpList = setValues(itsDataVector);
		itsSeqSNPMap.put(itsAccnNo,snpList);
	}
	
	/**
	 * Clears the table and rebuilds it from the list stored under itsAccnNo in itsSeqSNPMap,
	 * writing each MLPASnpInfo back into the same four-element row form Add uses. The map must
	 * hold an ArrayList for that key; a missing entry leaves arrList null and the loop throws.
	 */
	public void updateModel(){
		itsDataVector.removeAllElements(); //removing all elements
		itsSNPAddedTbl.revalidate();
		itsSNPAddedTbl.repaint();	
	
		ArrayList arrList = (ArrayList) itsSeqSNPMap.get(itsAccnNo);
		Vector tempVector = new Vector();
		MLPASnpInfo mlpaSnI;
		String originalBases,newBases;
		int seqNo;
		boolean isSelected;
		for(int i=0;i<arrList.size();i++){
	
			Vector temp =new Vector();
			mlpaSnI = (MLPASnpInfo)arrList.get(i);
			originalBases = mlpaSnI.getOldBases();
			newBases = mlpaSnI.getNewBases();
			seqNo= mlpaSnI.getSeqNo();
			isSelected =mlpaSnI.isSelected();
			
			int snpPosition = mlpaSnI.getSNPPosition();
		
			temp.add(originalBases);		
			temp.add(snpPosition+">"+newBases);
			temp.add(new Boolean(isSelected));
			
			
			temp.add(new Integer(seqNo));
			itsDataVector.add(temp);	
			itsSNPAddedTbl.revalidate();
			itsSNPAddedTbl.repaint();		
		}
		// Delete is enabled only while the reloaded table has rows.
		if(itsSNPAddedTbl.getRowCount()!=0)
			itsSNPDeleteBtn.setEnabled(true);
		else
			itsSNPDeleteBtn.setEnabled(false);		
	}
	
	public String getAccnNo(){
		return itsAccnNo;
	}
	
	/**
	 * Returns the first table row whose "pos>base" column has the same numeric position and the
	 * same SNP base, or -1; a column value without a base after ">" compares as a blank.
	 */
	private int isDuplicate(JTable table, String posVal,String sub){
	
		for (int i = 0; i < table.getRowCount(); i++) {
			
			Integer snpPos = Integer.valueOf(posVal);
			String tablePositionVal  = (String) table.getValueAt(i,1);
			StringTokenizer st = new StringTokenizer(tablePositionVal,">");
			String tablePosition = st.nextToken();	
			String b1 = " ";
			String b2;
			try{
				b2 = st.nextToken();
			}catch(Exception e){
				b2 = " ";
			}
			Integer tablePos = Integer.valueOf(tablePosition);
			if(tablePos.intValue() == snpPos.intValue() && sub.equals(b2))
				//found match for position in the table
				return i;
			
		}
		return -1;
	}
	public void setSeqSNPMap(Map seqSnpMap){
		itsSeqSNPMap = seqSnpMap;
	}
	public Map getSeqSNPMap(){
		return itsSeqSNPMap;
	}
	public Map getNewAddedSnpMap(){
		return itsNewAddedSnpMap;
	}
	/**
	 * Returns false as soon as any comma-separated SNP base has more than one character; "G,TT" is
	 * invalid, while an empty field passes.
	 */
	public boolean isSNPBasesValid(){
		
		boolean valid = true;
		String fromPos = itsNewBasesTxtFld.getText();
		StringTokenizer st = new StringTokenizer(fromPos,",");
		
		while (st.hasMoreTokens()) {
			
			String bases = st.nextToken();
		
			if(bases.length()>1){
				valid=false;
				break;
			}
		}
		return valid;
	}
}
