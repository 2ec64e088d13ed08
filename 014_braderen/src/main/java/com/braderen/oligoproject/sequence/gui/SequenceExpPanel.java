/*
 * Panel of check boxes that chooses which sequence columns to export, with their initial states
 * read from the export parameters. The CDS info box is shown and used only when the constructor
 * flag is true. setValues writes the check states back into the parameters and builds two parallel
 * lists: table-qualified database column names, and header labels. The accession number always
 * comes first in both lists. The header and column-list getters return null until setValues has
 * run.
 */
package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Sub Panel of export panel which handles database dependent columns.
 *
 */
public class SequenceExpPanel extends JPanel
{
	
	private ArrayList itsHeaderList;
			
	private List itsSeqDBColsList;
	
	private JCheckBox itsSeqDefChkBox;
	private JCheckBox itsSeqLenChkBox;
	private JCheckBox itsCDSInfoChkBox;
	
	private boolean itsCDSInfo;
	
	
	private SequenceExportParameters itsSequenceExpParams;
	
	
	protected HashMap itsColNamesHashMap;

	public SequenceExpPanel(SequenceExportParameters seqExpParameters, HashMap colNamesHashMap)
	{
		// This constructor leaves the CDS info check box hidden and unused.
		this(seqExpParameters, colNamesHashMap, false);
	}
	
	public SequenceExpPanel(SequenceExportParameters seqExpParameters, HashMap colNamesHashMap, boolean sourceChart)
	{
		itsSequenceExpParams = seqExpParameters;
		itsColNamesHashMap = colNamesHashMap;
		initializeComponents();
		setLayout(new FlowLayout(FlowLayout.LEFT));
		setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(),
						MenuBundle.getValue("SEQUENCE")));
		// The CDS check box is always created, but it is added to the panel only when this flag is
		// true.
		this.itsCDSInfo = sourceChart;
		add(itsSeqDefChkBox);
		add(itsSeqLenChkBox);
		if(itsCDSInfo)
		{
			add(itsCDSInfoChkBox);
		}
	}
	
	
	/**
	 * This method'll initializing the components
	 */
	private void initializeComponents()
	{
		itsSeqDefChkBox = new JCheckBox(MenuBundle.getValue("SEQ_DEF_CHKBOX"), itsSequenceExpParams.isSeqDefinition());
		itsSeqLenChkBox = new JCheckBox(MenuBundle.getValue("SEQ_LEN_CHKBOX"), itsSequenceExpParams.isSeqLength());
		itsCDSInfoChkBox = new JCheckBox(MenuBundle.getValue("CDSINFO_CHKBOX"), itsSequenceExpParams.isCDSInfo());
	}
	
	/**
	 * This method'll selecting or deselecting all the check boxees
	 * of database dependent column names.
	 * @param selectAll
	 */
	public void selectAll(boolean selectAll){
		itsSeqDefChkBox.setSelected(selectAll);
		itsSeqLenChkBox.setSelected(selectAll);
		// When the CDS box is hidden, selectAll leaves its state unchanged.
		if(itsCDSInfo)
		{
			itsCDSInfoChkBox.setSelected(selectAll);
		}
	}
	
	public ArrayList getHeaderList(){
		return itsHeaderList;
	}
	
	public void setValues()
	{
		itsSequenceExpParams.setSeqDefinition(itsSeqDefChkBox.isSelected());
		itsSequenceExpParams.setSeqLength(itsSeqLenChkBox.isSelected());
		// When the flag is false, the CDS setting in the parameters keeps its previous value.
		if(itsCDSInfo)
		{
			itsSequenceExpParams.setCDSInfo(itsCDSInfoChkBox.isSelected());
		}
		
		// Each call builds fresh lists, so lists already returned by the getters keep their old
		// contents.
		itsSeqDBColsList = new ArrayList();
		itsHeaderList = new ArrayList();
		// Each column is written as table name, a dot, then the mapped column name. For example, a
		// TABLENAME of "SEQ" and an ACCNNO of "ACC" give "SEQ.ACC".
		String tableName = String.valueOf(itsColNamesHashMap.get("TABLENAME"));
		tableName = tableName +".";
		itsSeqDBColsList.add(tableName+itsColNamesHashMap.get("ACCNNO"));
		itsHeaderList.add(MenuBundle.getValue("EXPORT_ACCESSION_NO"));
		// Example: definition checked, length unchecked, CDS hidden. Both lists then hold two
		// entries in the same order, accession first and definition second.
		if (itsSeqDefChkBox.isSelected())
		{
			itsSeqDBColsList.add(tableName+itsColNamesHashMap.get("DEFINITION"));
			itsHeaderList.add(MenuBundle.getValue("EXPORT_SEQ_DEF"));
		}
		if (itsSeqLenChkBox.isSelected())
		{
			itsSeqDBColsList.add(tableName+itsColNamesHashMap.get("SEQLENGTH"));
			itsHeaderList.add(MenuBundle.getValue("EXPORT_SEQ_LEN"));
		}
		if(itsCDSInfo && itsCDSInfoChkBox.isSelected())
		{
			itsSeqDBColsList.add(tableName+itsColNamesHashMap.get("CDSINFO"));
			itsHeaderList.add(MenuBundle.getValue("CDS_INFO_COL_HEADER"));
		}
	}

  public static void main(String[] args) {
    
  }

	
	/**
	 * Gets the sequenceDBColsList attribute of the SequenceExpPanel object
	 *
	 * @return The sequenceDBColsList value
	 */
	public List getSequenceDBColsList()
	{
		// This list is null until setValues has been called, and it matches getHeaderList entry
		// for entry.
		return itsSeqDBColsList;
	}
	

	/**
	 * Gets the sequenceExpParams attribute of the SequenceExpPanel object
	 *
	 * @return The sequenceExpParams value
	 */
	public SequenceExportParameters getSequenceExpParams()
	{
		return itsSequenceExpParams;
	}

}
