package com.braderen.oligoproject.sequence.data;

import com.braderen.oligoproject.MenuBundle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SequencePrintParameters implements Serializable{

	static final  long serialVersionUID = -6197416524713212712L;

	/**
	 * Whether the sequence length is included.
	 */
	protected boolean isSeqLength = true;
	
	/**
	 * Whether the sequence definition is included.
	 */
	protected boolean isSeqDefinition = true;
	
	/**
	 * Whether the CDS information is included.
	 */
	protected boolean isCDSInfo = true;
	
	/**
	 * Column headers.
	 */
	private ArrayList itsHeaderList;
	
	/**
	 * Qualified database column names.
	 */
	private List itsSeqDBColsList;
	
	/**
	 * Map of logical names to database column names.
	 */
	protected HashMap itsColNamesHashMap;
	
	/**
	 * Constructor of SequencePrintParameters.
	 */
	public SequencePrintParameters() {
		//default constructor
	}

	/**
	 * 
	 * @param truthValue1
	 * @param truthValue2
	 */
	public SequencePrintParameters(boolean truthValue1, boolean truthValue2){
		this(truthValue1, truthValue2, false);
	}
	
	/**
	 * 
	 * @param truthValue1
	 * @param truthValue2
	 * @param truthValue3
	 */
	public SequencePrintParameters(boolean truthValue1, boolean truthValue2, boolean truthValue3){
		isSeqLength = truthValue1;
		isSeqDefinition = truthValue2;
		isCDSInfo = truthValue3;
	}//end constructor(boolean truthValue1, boolean truthValue2, boolean truthValue3)
	
	/**
	 * Sets whether the sequence length is included.
	 * @param truthValue
	 */
	public void setSeqLength(boolean truthValue){
		this.isSeqLength = truthValue;
	}//end method setSeqLength(boolean truthValue)

	/**
	 * Gets whether the sequence length is included.
	 * @return 
	 */
	public boolean isSeqLength(){
		return isSeqLength;
	}//end method isSeqLength()

	/**
	 * Sets whether the sequence definition is included.
	 * @param truthValue
	 */
	public void setSeqDefinition(boolean truthValue){
		this.isSeqDefinition = truthValue;
	}//end method setSeqDefinition(boolean truthValue)

	/**
	 * Gets whether the sequence definition is included.
	 * @return 
	 */
	public boolean isSeqDefinition(){
		return isSeqDefinition;
	}//end method isSeqDefinition()

	/**
	 * 
	 * @param cdsFlag
	 */
	public void setCDSInfo(final boolean cdsFlag) {
		isCDSInfo = cdsFlag;
	}
	
	/**
	 * 
	 * @return
	 */
	public boolean isCDSInfo() {
		return isCDSInfo;
	}

	/**
	 * 
	 * @return
	 */
	public ArrayList getHeaderList(){
		return itsHeaderList;
	}//end method getHeaderList()
	
	/**
	 * 
	 * @return
	 */
	public List getSequenceDBColsList(){
		return itsSeqDBColsList;
	}//end method getSequenceDBColsList()
	
	/**
	 * Builds the columnNames for the sequenceTable to retrieve the result.
	 */
	public void addSelColumn(){
		// Both lists are rebuilt on each call; the column names map must be set before this call
		// or it throws.
		itsSeqDBColsList = new ArrayList();
		itsHeaderList = new ArrayList();
		String seqTableName = itsColNamesHashMap.get("TABLENAME") + ".";
		// The accession column is always first, then definition and length in that order, matching
		// the headers.
		itsSeqDBColsList.add(seqTableName + itsColNamesHashMap.get("ACCNNO"));
		itsHeaderList.add(MenuBundle.getValue("EXPORT_ACCESSION_NO"));
		if(isSeqDefinition()){
			itsSeqDBColsList.add(seqTableName + itsColNamesHashMap.get("DEFINITION"));
			itsHeaderList.add(MenuBundle.getValue("EXPORT_SEQ_DEF"));
		}
		if(isSeqLength()){
			itsSeqDBColsList.add(seqTableName + itsColNamesHashMap.get("SEQLENGTH"));
			itsHeaderList.add(MenuBundle.getValue("EXPORT_SEQ_LEN"));
		}
		
		if (isCDSInfo()) {
			// With CDS info on, the header list gets one more entry than the column list, so the
			// two lists differ in length.
			itsHeaderList.add("SNP");
		}
	}//end method addSelColumn()

	/**
	 * 
	 * @param paramHash
	 */
	public void setColNamesHashMap(HashMap paramHash){
		itsColNamesHashMap = paramHash;  
	}//end method setColNamesHashMap(HashMap paramHash)

}//end class SequencePrintParameters
