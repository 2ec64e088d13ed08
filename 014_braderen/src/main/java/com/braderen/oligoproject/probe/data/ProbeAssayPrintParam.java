package com.braderen.oligoproject.probe.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.primer.data.PrimerPrintParameters;
import com.braderen.oligoproject.print.data.IOligoAssayPrintParam;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.sequence.data.SequencePrintParameters;

import java.io.Serializable;
import java.util.HashMap;

/**
 * <p>Title: ProbeAssayPrintParam</p>
 *
 * <p>Description: This class extends OligoAssayPrintParam and
 * implements the below interface: IOligoAssayPrintParam.</p>
 *
 */
public class ProbeAssayPrintParam extends OligoAssayPrintParam implements  IOligoAssayPrintParam,Serializable{

  /**
   * primer report includes probe printing parameters
   */
  private ProbePrintParameters itsProbePrintParam;
  /**
   * If Blast is done then Blast only and Search+Blast inserts parameters
   * along with search.
   */
  private boolean isBlastParamToInclude = false;
  /**
   * integer value for probe search
   */
  private int itsSearchParamToInclude = 39;
  static final long serialVersionUID = -2627615883032071753L;
  
  /**
   * Build the report info;based on wether 1. sequence 2. blast 3.search or
   * 4. sequence and blast 5. sequence and search 6.sequence,blast abd search
   * print parameters are to be included 
   * @param  theChoice int 
   * @param  theBlast boolean 
   * @return  ReportInfo
   */
  public ReportInfo getReportInfo(int theChoice, boolean theBlast) {
		//add search parameter to get selected parameters
                itsProbePrintParam.addSelColumn(theChoice);
		// Must run before the lists below are read, since addSelColumn rebuilds the probe and
		// primer lists that the getters return.
		itsPrimerPrintParam.addSelColumn(theChoice);
		//add sequence parameter to get sequence print param info
		itsSeqPrintParam.addSelColumn();
		// Values are filed under integer keys; readers of the report look them up by these
		// numbers, so a key change must be matched on the reading side.
		ReportInfo tempReportInfo = new ReportInfo();
		
		//put sequence param to report with key = 2
		tempReportInfo.put(new Integer(2),itsSeqPrintParam.getSequenceDBColsList());
		
		//put sequence header col list into report
		tempReportInfo.put(new Integer(50),itsSeqPrintParam.getHeaderList());
		
		//put primer parameters to report info
		//key = 3
		tempReportInfo.put(new Integer(3),itsPrimerPrintParam.getPrimerDBColsList());
		                                               
		//set header items for production,length,pos,status,rating
		tempReportInfo.put(new Integer(4),itsProbePrintParam.getProbeDBColsList());//key = 4
		// Probe headers go in first, then primer headers; the added header order follows these
		// calls.
		tempReportInfo.addHeaderList(itsProbePrintParam.getHeaderList());
		tempReportInfo.addHeaderList(itsPrimerPrintParam.getHeaderList());
		
		//set primer pair database cols names
		tempReportInfo.put(new Integer(10),itsPrimerPrintParam.getSenseDBColsList());     
		tempReportInfo.put(new Integer(11),itsPrimerPrintParam.getAntiSenseDBColsList());     
		tempReportInfo.put(new Integer(12),itsPrimerPrintParam.getProductDBColsList());	
		
		// Keys 10 to 12 hold column names, 13 to 15 the matching headers and 16 to 18 the matching
		// units, one set each for sense, antisense and product.
		tempReportInfo.put(new Integer(13),itsPrimerPrintParam.getSenseHeaderList());	
		tempReportInfo.put(new Integer(14),itsPrimerPrintParam.getAntiSenseHeaderList());	
		tempReportInfo.put(new Integer(15),itsPrimerPrintParam.getProductHeaderList());
		
		tempReportInfo.put(new Integer(16),itsPrimerPrintParam.getSenseUnitsList());	
		tempReportInfo.put(new Integer(17),itsPrimerPrintParam.getAntiSenseUnitsList());	
		tempReportInfo.put(new Integer(18),itsPrimerPrintParam.getProductUnitsList());	
		
		//itsProbePrintParam
		tempReportInfo.put(new Integer(8),itsProbePrintParam.getHeaderList());
		tempReportInfo.put(new Integer(9),itsProbePrintParam.getProbeUnitList());
		
		// Choice 39 leaves out every search option block, keys 19 to 36; any other choice adds
		// them.
		if(theChoice != 39){
			tempReportInfo.put(new Integer(19),itsProbePrintParam.getProbeParamDBColsList());//key = 19
			tempReportInfo.put(new Integer(20),itsProbePrintParam.getProbeParamHeaderList());//key = 20
			tempReportInfo.put(new Integer(21),itsProbePrintParam.getProbeParamUnitList());//key = 21
			
			tempReportInfo.put(new Integer(22),itsPrimerPrintParam.getPrimerSearchOptionsParamDBColNamesList());//key = 22
			tempReportInfo.put(new Integer(23),itsPrimerPrintParam.getPrimerSearchOptionsParamHeaderList());//key = 23
			tempReportInfo.put(new Integer(24),itsPrimerPrintParam.getPrimerSearchOptionsParamUnitsList());//key = 24
			
			//PCR Search parameters
			tempReportInfo.put(new Integer(25),itsPrimerPrintParam.getPrimerParamDBColNamesList());
			tempReportInfo.put(new Integer(26),itsPrimerPrintParam.getPrimerParamHeaderList());
			tempReportInfo.put(new Integer(27),itsPrimerPrintParam.getPrimerParamUnitsList());
			
			//PCR Thermodynamic parameters
			tempReportInfo.put(new Integer(28),itsPrimerPrintParam.getPrimerAdvParamDBColNamesList());
			tempReportInfo.put(new Integer(29),itsPrimerPrintParam.getPrimerAdvParamHeaderList());
			tempReportInfo.put(new Integer(30),itsPrimerPrintParam.getPrimerAdvParamUnitsList());
			
			//PCR Product search parameters
			tempReportInfo.put(new Integer(31),itsPrimerPrintParam.getProductParamDBColNamesList());
			tempReportInfo.put(new Integer(32),itsPrimerPrintParam.getProductParamHeaderList());
			tempReportInfo.put(new Integer(33),itsPrimerPrintParam.getProductParamUnitsList());
			
			//PCR Product Thermodynamic parameters
			tempReportInfo.put(new Integer(34),itsPrimerPrintParam.getProductAdvParamDBColNamesList());
			tempReportInfo.put(new Integer(35),itsPrimerPrintParam.getProductAdvParamHeaderList());
			tempReportInfo.put(new Integer(36),itsPrimerPrintParam.getProductAdvParamUnitsList());
		}
		
		//add blast search parameters when blast is included
		if(theBlast){
			// Only keys 47 to 49 are copied from the blast map; a missing key stores null.
			HashMap param = prepareBlastSearchParams();
			tempReportInfo.put(new Integer(47),param.get(new Integer(47)));
			tempReportInfo.put(new Integer(48),param.get(new Integer(48)));
			tempReportInfo.put(new Integer(49),param.get(new Integer(49)));
		}
		//put author info in tempReportInfo
		itsProjectPrintInfo.setAuthorName(itsAdvPrintParam.getAuthorName());
		itsProjectPrintInfo.setComments(itsAdvPrintParam.getComments());
		tempReportInfo.put(new Integer(46),itsProjectPrintInfo);
		
		return tempReportInfo;
	}  	
  
	/**
	 * Get the assay name value.
	 * @return int always -1
	 */
	public int getAssayName(){
		// This class reports no assay name and always returns -1.
		return -1;
	}
	
	/**
	 * @return Object 
	 */    
	public Object getProbeParameters(){
		return itsProbePrintParam;
	}  

	/**
	 * All four parameter holders are built here, so getReportInfo can use them without null
	 * checks; the column name maps still have to be set on the probe parameters before use.
	 */
	public ProbeAssayPrintParam() {
		itsProbePrintParam = new ProbePrintParameters();
		itsPrimerPrintParam = new PrimerPrintParameters();
		itsSeqPrintParam = new SequencePrintParameters();
		itsAdvPrintParam = new AdvPrintParameters();
	}
  
  
  
  
}
