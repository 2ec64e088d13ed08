/*
 * Turns an AppReport result tree into the models the print layer uses: a header, a footer,
 * OligoModel positions, and a series of titled TableData tables with parallel header, unit, value1
 * and value2 columns. getTableDataList builds the tables in a fixed order: sequence, reaction
 * conditions, primer pairs, probes, then BLAST parameters. Each group's property or parameter list
 * is flattened by one of the two prepareTableData overloads. Both overloads use the inner
 * HairpinModifier to fold the paired internal and 3'-end entries for hairpin, self-dimer and
 * cross-dimer into one row each. sequenceModel stores the sequence length in shared state that
 * getSeqLength later parses, so sequenceModel must run first.
 */
package com.braderen.oligoproject.print.control;

import com.braderen.app.report.AppReport;
import com.braderen.app.report.AppReportType.FooterType;
import com.braderen.app.report.AppReportType.HeaderType;
import com.braderen.app.report.AppReportType.PrimerPairsType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerPairType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerPairType.AmpliconType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerSearchParamsType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvPrimerParamsType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerSearchParamsType.AdvProductParamsType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerSearchParamsType.PrimerParamsType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerSearchParamsType.ProductParamsType;
import com.braderen.app.report.AppReportType.PrimerPairsType.PrimerSearchParamsType.SearchOptionsType;
import com.braderen.app.report.AppReportType.ProbesType;
import com.braderen.app.report.AppReportType.ProbesType.SearchParametersType;
import com.braderen.app.report.AppReportType.ProbesType.SearchParametersType.ProbeSearchParamsType;
import com.braderen.app.report.AppReportType.SequenceType;
import com.braderen.app.report.AppReportType.SequenceType.FeaturesType;
import com.braderen.app.report.AppReportType.SequenceType.FeaturesType.FeatureType;
import com.braderen.app.report.AppReportType.SequenceType.OligosType.OligoType;
import com.braderen.app.report.ParameterType;
import com.braderen.app.report.PrimerType;
import com.braderen.app.report.ProbeType;
import com.braderen.app.report.PropertyType;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.print.PrintBundle;
import com.braderen.common.print.data.OligoModel;
import com.braderen.oligoproject.print.data.PrintReportFooter;
import com.braderen.oligoproject.print.data.PrintReportHeader;
import com.braderen.oligoproject.print.data.TableData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: This class is responsible to construct the model objects (i.e. TableData) from the 
 * primer/probe results data object model.
 */
public class BDReportAdapter implements IReportAdapter 
{
    /**
     * Source read by every model method; set only by the one-argument constructor.
     */
    AppReport itsAppReport;
    /**
     * Filler for any column a row has no data for, such as value2 of ordinary rows and all four
     * columns of the placeholder row reserved for a folded pair.
     */
    final String NOT_AVAILABLE = "na";
    /**
     * Headers for folded pair rows built from property lists; the parameter-list overload uses the
     * Max variants below instead.
     */
    final String HAIRPIN_DG = "Hairpin";
    final String SELF_DIMER_DG = "Self Dimer";
    final String CROSS_DIMER_DG = "Cross Dimer";
    final String MAX_HAIRPIN_DG = "Hairpin Max";
    final String MAX_SELF_DIMER_DG = "Self Dimer Max";
    final String MAX_CROSS_DIMER_DG = "Cross Dimer Max";
    /**
     * Title and row headers of the single sequence table built by sequenceModel.
     */
    final String SEQ_TITLE = "Sequence Information";
    final String ACC_NO = "Accession No.";
    final String SEQ_DEF = "Definition";
    final String SEQ_LENGTH = "Length";
    /**
     * Replaced by a new list on every getTableDataList call, so a list returned earlier is not
     * refilled.
     */
    List itsTableDataList;
    /**
     * Raw length text captured by sequenceModel and parsed by getSeqLength; null until
     * sequenceModel has run.
     */
    String itsSeqLength;
    
    /**
     * Leaves itsAppReport null, and the model methods dereference it without a check.
     */
    public BDReportAdapter() 
    {
    }
    
    public BDReportAdapter(AppReport anAppReport) 
    {
        itsAppReport = anAppReport;
    }
    
    /**
     * Builds one property table per probe, titled with the probe title, and appends the probe
     * search parameter table when search parameters exist.
     */
    public List probeModel(String probeAccession)
    {
        List probesList = new ArrayList();
        TableData probeData;
        ProbesType probesType = itsAppReport.getProbes();
        // With no probes element the whole section is absent, and null is returned rather than an
        // empty list; getTableDataList skips it.
        if(probesType == null)
        	return null;
        List propTypeList = probesType.getProbe();
        List propertyList = null;
        for(int i = 0; i < propTypeList.size(); i++)
        {
        	ProbeType probType = (ProbeType)propTypeList.get(i);
        	propertyList = probType.getProperty();
        	probeData = prepareTableData(propertyList);
        	probeData.setTitle(probType.getTitle());
        	probesList.add(probeData);
        	
        }
        // Read after the loop, so the settings table always follows every probe table.
        SearchParametersType searchParametersType = probesType.getSearchParameters();
        if(searchParametersType != null)
        {
        	ProbeSearchParamsType probeSearchParamsType = searchParametersType.getProbeSearchParams();

        	
        	// Parameter lists go through the two-argument overload so that range pairs are merged
        	// and the Max headers are used.
        	TableData tableData = prepareTableData((List)probeSearchParamsType.getParameter(), null);
        	tableData.setTitle(probeSearchParamsType.getTitle());
        	probesList.add(tableData);
        	
        }
        return probesList;
    }
    
    /**
     * Walks each primer-pairs group and emits its tables in a fixed order: one per primer, then
     * search options, primer params, advanced primer params, the amplicon, product params and
     * advanced product params. Optional parts are skipped when null, so the number of tables per
     * group varies.
     */
    public List primerPairsModel()
    {
        List primerPairsList = new ArrayList();
        List primerPairTypes = itsAppReport.getPrimerPairs();
        PrimerPairType primerPairType;
        TableData tableData;
        for(int i = 0; i < primerPairTypes.size(); i++)
        {
           primerPairType = ((PrimerPairsType)primerPairTypes.get(i))
                            .getPrimerPair();
           // A group with no primer pair ends the whole loop, not just this group, so no later
           // group is processed.
           if(primerPairType == null)
               break;
           
           List primerTypeList = primerPairType.getPrimer();
           
           // Each primer of the pair becomes its own property table titled with that primer's
           // title.
           for(int j = 0; j < primerTypeList.size(); j++)
	       {
	           PrimerType pType = (PrimerType) primerTypeList.get(j);
	           
	           List primerPropertyList = (List) pType.getProperty();
	           tableData = prepareTableData(primerPropertyList);
	           tableData.setTitle(pType.getTitle());
	           primerPairsList.add(tableData);
	       }
           // Kept for the rest of the iteration, because the product tables after the amplicon
           // also read from it.
           PrimerSearchParamsType primerSearchParamsType = (PrimerSearchParamsType) ((PrimerPairsType)primerPairTypes.get(i)).getPrimerSearchParams();
           
           if (primerSearchParamsType != null) 
           {
	           // Search options are read without a null check, so a non-null search parameter
	           // group is expected to carry them.
	           SearchOptionsType searchOptionsType =  primerSearchParamsType.getSearchOptions();
	           tableData = prepareTableData((List)searchOptionsType.getParameter(), null);
	           tableData.setTitle(searchOptionsType.getTitle());
	           primerPairsList.add(tableData);
	           
	           PrimerParamsType primerParamsType = (PrimerParamsType) primerSearchParamsType.getPrimerParams();
	           if(primerParamsType != null){
	        	
	        	    tableData = prepareTableData((List) primerParamsType.getParameter(), null);
		           	tableData.setTitle(primerParamsType.getTitle());
		           	primerPairsList.add(tableData);
	           }
	           AdvPrimerParamsType advPrimerParamsType = (AdvPrimerParamsType) primerSearchParamsType.getAdvPrimerParams();
	           if(advPrimerParamsType != null){
	        	    tableData = prepareTableData((List) advPrimerParamsType.getParameter(), null);
		           	tableData.setTitle(advPrimerParamsType.getTitle());
		           	primerPairsList.add(tableData);
	           }
           }
           // Placed after the primer parameter tables and before the product ones, which
           // determines the order of the tables in the output.
           AmpliconType ampliconType = primerPairType.getAmplicon();
           if(ampliconType != null){
        	     tableData = prepareTableData((List) ampliconType.getProperty());
        	     tableData.setTitle(ampliconType.getTitle());
        	     primerPairsList.add(tableData);
           }
           
           // Checked again here, so product tables appear only when the search parameter group
           // exists.
           if(primerSearchParamsType != null){
        	   ProductParamsType productParam = primerSearchParamsType.getProductParams();
        	   if(productParam != null){
	           		tableData = prepareTableData((List) productParam.getParameter(), null);
		           	tableData.setTitle(productParam.getTitle());
		           	primerPairsList.add(tableData);
        	   }
        	   
        	   AdvProductParamsType advProductParamsType = primerSearchParamsType.getAdvProductParams();
	           if(advProductParamsType != null){
		           	tableData = prepareTableData((List) advProductParamsType.getParameter(), null);
		           	tableData.setTitle(advProductParamsType.getTitle());
		           	primerPairsList.add(tableData);
           		}
           }
        }
        return primerPairsList;
    }
    
    /**
     * Copies four header fields; the report must have a header element because it is dereferenced
     * directly.
     */
    public PrintReportHeader headerModel()
    {
        PrintReportHeader printReportHeader = new PrintReportHeader();
        HeaderType headerType = itsAppReport.getHeader();
        printReportHeader.setAuthor(headerType.getAuthor());
        printReportHeader.setSeqAccNo(headerType.getSeqAccNo());
        printReportHeader.setProjectName(headerType.getProjectName());
        printReportHeader.setReportTitle(headerType.getReportTitle());
        return printReportHeader;
    }
    
    /**
     * Copies the footer's company tag into the app tag field, along with the date; the report must
     * have a footer element.
     */
    public PrintReportFooter footerModel()
    {
        PrintReportFooter printReportFooter = new PrintReportFooter();
        FooterType footerType = itsAppReport.getFooter();
        printReportFooter.setAppTag(footerType.getCompanyTag());
        printReportFooter.setDate(footerType.getDate());
        
        return printReportFooter;
    }
    
    /**
     * Builds one table, returned in a single-element list. It has rows for accession number, for
     * definition and length when present, and one row per feature holding that feature's start
     * position. As a side effect it records the length text for getSeqLength.
     */
    public List sequenceModel()
    {
        List sequenceList = new ArrayList();
        TableData tableData = new TableData();
        SequenceType sequenceType = itsAppReport.getSequence();
        
        tableData.setTitle(SEQ_TITLE);
        // Every row appends to all four columns so they stay the same length; units and value2
        // mean nothing here and get filler.
        tableData.addToHeaders(ACC_NO);
        tableData.addToValues1(sequenceType.getAccessionNo());
        tableData.addToUnits(NOT_AVAILABLE);
        tableData.addToValues2(NOT_AVAILABLE);
        if(sequenceType.getDefinition() != null){
	        tableData.addToHeaders(SEQ_DEF);
	        String def = null;
	        // A definition longer than 75 characters is cut to its first 70 plus an ellipsis. For
	        // example, an 80-character definition prints as 73 characters, while one of exactly 75
	        // is kept whole.
	        if(sequenceType.getDefinition() != null && sequenceType.getDefinition().length() > 75)
	        {
	        	def = sequenceType.getDefinition().substring(0,70) + "...";
	        	tableData.addToValues1(def);
	        }
	        else{
	        	tableData.addToValues1(sequenceType.getDefinition());
	        }
	        tableData.addToUnits(NOT_AVAILABLE);
	        tableData.addToValues2(NOT_AVAILABLE);
        }
        if(sequenceType.getLength() != null){
	        tableData.addToHeaders(SEQ_LENGTH);
	        tableData.addToValues1(sequenceType.getLength());
	        tableData.addToUnits(NOT_AVAILABLE);
	        tableData.addToValues2(NOT_AVAILABLE);
        }
        // Stored whether or not the length row was added, falling back to the report-level length,
        // so getSeqLength has a value even when the sequence element lacks one.
        if (sequenceType.getLength() != null)
        	itsSeqLength = sequenceType.getLength();
        else
        	itsSeqLength = itsAppReport.getSeqLength();
        // Feature rows use the feature name as header and its start position as value1.
        FeaturesType features = sequenceType.getFeatures();
        if(features != null)
        {
        	List featureList = features.getFeature();
	        for(int i = 0; i < featureList.size(); i++)
	        {
	           FeatureType featureType = (FeatureType)featureList.get(i);
	           tableData.addToHeaders(featureType.getName());
	           tableData.addToValues1(featureType.getStartPosition());
	           tableData.addToValues2(NOT_AVAILABLE);
	           tableData.addToUnits(NOT_AVAILABLE);
	        }
        }
        sequenceList.add(tableData);
        return sequenceList;
    }
    
    /**
     * Methods returns the list of user provided data about reaction conditions.
     * @return List
     */
    public List reactionCondModel()
    {
        // Requires the report to have search parameters with reaction conditions; the returned
        // list always holds exactly one table. The title is set after adding, which works because
        // the list holds the same object.
        List reactionCondList = new ArrayList();
        
    	List theParamList = null;
    	TableData tableData = null;
    	theParamList = itsAppReport.getSearchParameters().getReactionConditions().getParameter();
    	
    	tableData = prepareTableData(theParamList, null);
    	reactionCondList.add(tableData);
    	tableData.setTitle("Reaction Conditions");
        
        return reactionCondList;
    }
    
    /**
     * Converts each oligo into an OligoModel with its printable sequence and inclusive start and
     * end positions.
     */
    public List oligosPosModel(){
    	
        OligoType oligoType;
        List oligosPosList = new ArrayList();
        List oligoTypeList = itsAppReport.getSequence().getOligos().getOligo();
        // Declared outside the loop, so when a number fails to parse the stack trace is printed
        // and the previous oligo's value (0 for the first) is used.
        int startPos = 0;
        int length = 0;
        
        for(int j = 0; j < oligoTypeList.size(); j++)
        {
           OligoModel oligoModel = new OligoModel();
           oligoType = (OligoType) oligoTypeList.get(j);
           String startPosition = oligoType.getStartPosition();
           try  
           { 
           	 // NumberFormat uses the default locale, so grouped text such as "1,200" parses to
           	 // 1200 in an English locale; intValue drops any fraction.
           	 startPos = NumberFormat.getInstance().parse(startPosition).intValue(); 
           } 
           catch(Exception e)  
           { 
           	e.printStackTrace();
           } 

           String lengthStr = oligoType.getLength();
           try  
           { 
           	length = NumberFormat.getInstance().parse(lengthStr).intValue(); 
           } 
           catch(Exception e)  
           { 
           	e.printStackTrace();
           } 
           oligoModel.setOligoType(oligoType.getName());
           String oligoTypeStr = oligoType.getName();
           // For the two antisense names the printed string is the reverse complement, and the
           // given start position is treated as the end of the span. Example: start 120 and length
           // 20 give positions 101 to 120.
           if(oligoTypeStr.equals("ANTISENSETYPE") || oligoTypeStr.equals("ANTISENSE_PROBETYPE"))
           {
	           oligoModel.setString(SequenceUtil.reverseString(SequenceUtil.complementString(oligoType.getSequence())));
	           oligoModel.setOligoStartPos(startPos - length + 1);
	           oligoModel.setOligoEndPos(startPos);
           }
           else
           {
        	   // Other oligos run forward from the start: start 120 and length 20 give 120 to 139.
        	   oligoModel.setString(oligoType.getSequence()); 
        	   oligoModel.setOligoStartPos(startPos);
        	   oligoModel.setOligoEndPos(startPos + length - 1);
           }
           oligosPosList.add(oligoModel);
        }
        return oligosPosList;
        
    }
    

    public String getComments()
    {
    	return itsAppReport.getReportComments();
    }
    
    
    /** 
     * @param propList - List containing the properties of oligo in a particular PrimerType object.
     * This method creates the properties table.
     * @return TableData   
     */
    public TableData prepareTableData(List propList)
    {
        // Each property becomes one row, except the internal and 3'-end entries of the hairpin,
        // self-dimer and cross-dimer pairs. Those are held in the modifier and written after the
        // loop as one combined row per pair. Property names are matched against PrintBundle
        // values, so those bundle entries decide which properties are folded.
        TableData tableData = new TableData();
        
        // Created fresh for each call; its indices start at -1, meaning that member of a pair has
        // not been seen.
        HairpinModifier modifier = new HairpinModifier();
        
        PropertyType property;
        
        for(int i = 0; i < propList.size(); i++)
        {
           property = (PropertyType)propList.get(i);
           
           if(property.getName().equals(PrintBundle.getValue("EXPORT_HP_DG_INT")))
           {
    	   	 // Only the first member of a pair to appear appends a placeholder row, so a pair
    	   	 // yields one row whatever the order of its members. For example, [A, internal,
    	   	 // 3'-end, B] gives rows A, placeholder, B and records indices 1 and 2.
    	   	 if(modifier.getH3EndIndex() == -1 && modifier.getHInternalIndex() == -1)
    	     {
    			  tableData.addToHeaders(NOT_AVAILABLE);
    			  tableData.addToUnits(NOT_AVAILABLE);
    			  tableData.addToValues1(NOT_AVAILABLE);
    			  tableData.addToValues2(NOT_AVAILABLE);
    	      }
	          // Only the value and its list index are kept; this entry writes no row of its own.
	          modifier.setHInternalVal(property.getValue());
	          modifier.setHInternalIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("EXPORT_HP_DG_3END")))
           {
        	 if(modifier.getH3EndIndex() == -1 && modifier.getHInternalIndex() == -1)
    	     {
    			  tableData.addToHeaders(NOT_AVAILABLE);
    			  tableData.addToUnits(NOT_AVAILABLE);
    			  tableData.addToValues1(NOT_AVAILABLE);
    			  tableData.addToValues2(NOT_AVAILABLE);
    	     }
       	     modifier.setH3EndVal(property.getValue());
       	     modifier.setH3EndIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("EXPORT_DIMER_DG_INT")))
           {
        	  // Self-dimer and cross-dimer entries follow the same placeholder rule, each checked
        	  // only against its own pair's indices.
        	  if(modifier.getSD3EndIndex() == -1 && modifier.getSDInternalIndex() == -1)
     	 	  {
     			   tableData.addToHeaders(NOT_AVAILABLE);
     			   tableData.addToUnits(NOT_AVAILABLE);
     			   tableData.addToValues1(NOT_AVAILABLE);
     			   tableData.addToValues2(NOT_AVAILABLE);
     	 	  }
        	  modifier.setSDInternalVal(property.getValue());
	          modifier.setSDInternalIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("EXPORT_DIMER_DG_3END")))
           {
        	  if(modifier.getSD3EndIndex() == -1 && modifier.getSDInternalIndex() == -1)
       	 	  {
       			   tableData.addToHeaders(NOT_AVAILABLE);
       			   tableData.addToUnits(NOT_AVAILABLE);
       			   tableData.addToValues1(NOT_AVAILABLE);
       			   tableData.addToValues2(NOT_AVAILABLE);
       	      }
        	  modifier.setSD3EndVal(property.getValue());
        	  modifier.setSD3EndIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("EXPORT_CROSS_DIMER_INTR_DG")))
           {
        	  if(modifier.getCD3EndIndex() == -1 && modifier.getCDInternalIndex() == -1)
    	 	  {
    			   tableData.addToHeaders(NOT_AVAILABLE);
    			   tableData.addToUnits(NOT_AVAILABLE);
    			   tableData.addToValues1(NOT_AVAILABLE);
    			   tableData.addToValues2(NOT_AVAILABLE);
    	 	  }
	          modifier.setCDInternalVal(property.getValue());
	          modifier.setCDInternalIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("EXPORT_CROSS_DIMER_3END_DG")))
           {
        	  if(modifier.getCD3EndIndex() == -1 && modifier.getCDInternalIndex() == -1)
   	 	  	  {
   			   tableData.addToHeaders(NOT_AVAILABLE);
   			   tableData.addToUnits(NOT_AVAILABLE);
   			   tableData.addToValues1(NOT_AVAILABLE);
   			   tableData.addToValues2(NOT_AVAILABLE);
   	 	  	  }
	          modifier.setCD3EndVal(property.getValue());
	          modifier.setCD3EndIndex(i);
           }
           else
           {
	           // Any other property maps straight to one row, with its own unit and filler for
	           // value2.
	           tableData.addToHeaders(property.getName());
	           tableData.addToUnits(property.getUnit());
	           tableData.addToValues1(property.getValue());
	           tableData.addToValues2(NOT_AVAILABLE);
           }
        }
        
        // This part of code has difficult logic. Proceed only with great care
        if(modifier.getH3EndIndex() != -1 || modifier.getHInternalIndex() != -1)
        {
				// When the internal entry exists it wins: its value fills value1, the 3'-end value
				// or filler fills value2, and its unit is used, all written at the internal
				// entry's index.
				if(modifier.getHInternalIndex() != -1)
				{
				    tableData.addToValues1(modifier.getHInternalVal(), 
								    	   modifier.getHInternalIndex());
				    tableData.addToHeaders(HAIRPIN_DG, modifier.getHInternalIndex());
				    tableData.addToUnits(((PropertyType)propList.get
				    					  (modifier.getHInternalIndex())).getUnit(), 
								    	  modifier.getHInternalIndex());
										  
				    if(modifier.getH3EndIndex() != -1)
				        tableData.addToValues2(modifier.getH3EndVal(), 
								    		   modifier.getHInternalIndex());
				    else
				        tableData.addToValues2(NOT_AVAILABLE, 
				    						   modifier.getHInternalIndex());
				}
	            else if(modifier.getH3EndIndex() != -1)
				{
				    // Only a 3'-end entry was seen: its value goes to value1 and value2 gets
				    // filler, written at the 3'-end entry's index.
				    tableData.addToValues1(modifier.getH3EndVal(), 
								    	   modifier.getH3EndIndex());
				    tableData.addToHeaders(HAIRPIN_DG, modifier.getH3EndIndex());
				    tableData.addToUnits(((PropertyType)propList.get
				    					  (modifier.getH3EndIndex())).getUnit(), 
								    	  modifier.getH3EndIndex());
				    tableData.addToValues2(NOT_AVAILABLE,
				    					   modifier.getH3EndIndex());
				}
        }
        // The self-dimer and cross-dimer pairs below repeat the hairpin steps with their own
        // indices and headers.
        if(modifier.getSD3EndIndex() != -1 || modifier.getSDInternalIndex() != -1)
        {
			if(modifier.getSDInternalIndex() != -1)
			{
			    tableData.addToValues1(modifier.getSDInternalVal(), 
							    	   modifier.getSDInternalIndex());
			    tableData.addToHeaders(SELF_DIMER_DG, modifier.
			    					   getSDInternalIndex());
			    tableData.addToUnits(((PropertyType)propList
			    					  .get(modifier.getSDInternalIndex()))
			    					  .getUnit(), 
							    	  modifier.getSDInternalIndex());
								  
			    if(modifier.getSD3EndIndex() != -1)
			        tableData.addToValues2(modifier.getSD3EndVal(), 
							    		   modifier.getSDInternalIndex());
			    else
			        tableData.addToValues2(NOT_AVAILABLE, 
			    						   modifier.getSDInternalIndex());
			}
			else if(modifier.getSD3EndIndex() != -1)
			{
			    tableData.addToValues1(modifier.getSD3EndVal(), 
							    	   modifier.getSD3EndIndex());
			    tableData.addToHeaders(SELF_DIMER_DG, modifier.getSD3EndIndex());
			    tableData.addToUnits(((PropertyType)propList.get
			    					  (modifier.getSD3EndIndex()))
			    					  .getUnit(), 
							    	  modifier.getSD3EndIndex());
			    tableData.addToValues2(NOT_AVAILABLE, 
			    					   modifier.getSD3EndIndex());
			}
		}
        
        if(modifier.getCD3EndIndex() != -1 || modifier.getCDInternalIndex() != -1)
        {
			if(modifier.getCDInternalIndex() != -1)
			{
			    tableData.addToValues1(modifier.getCDInternalVal(), 
							    	   modifier.getCDInternalIndex());
			    tableData.addToHeaders(CROSS_DIMER_DG, 
			    					   modifier.getCDInternalIndex());
			    tableData.addToUnits(((PropertyType)propList
			    					  .get(modifier.getCDInternalIndex()))
			    					  .getUnit(), 
							    	  modifier.getCDInternalIndex());
								  
			    if(modifier.getCD3EndIndex() != -1)
			        tableData.addToValues2(modifier.getCD3EndVal(), 
							    		   modifier.getCDInternalIndex());
			    else
			        tableData.addToValues2(NOT_AVAILABLE, 
			    						   modifier.getCDInternalIndex());
			}
			else if(modifier.getCD3EndIndex() != -1)
			{
			    tableData.addToValues1(modifier.getCD3EndVal(), 
							    	   modifier.getCD3EndIndex());
			    tableData.addToHeaders(CROSS_DIMER_DG, modifier.getCD3EndIndex());
			    tableData.addToUnits(((PropertyType)propList.get
			    					 (modifier.getCD3EndIndex())).getUnit(), 
							    	  modifier.getCD3EndIndex());
			    tableData.addToValues2(NOT_AVAILABLE, 
			    					   modifier.getCD3EndIndex());
			}
		}
                             
        tableData.readAll();
        return tableData;
    }
    
    /** 
     * @param propList - List containing the parameters of a particular search parameter group.
     * This method creates the parameters table. Range parameters consume the following entry as well.
     * @return TableData
     */
    public TableData prepareTableData(List propList, String seqType)
    {
        // Folds pairs the same way as the property overload, but over ParameterType entries and
        // with the Max headers. It also handles range parameters: a range name takes the next
        // entry as its partner and emits one row. Example: Target TM 60 followed by 2 gives "60
        // (+/-2)", and a length range of 18 followed by 25 gives "18-25".
        TableData tableData = new TableData();
        
        HairpinModifier modifier = new HairpinModifier();
        
        ParameterType property;
        int i = 0;
        // Set after a range parameter so the next pass skips its partner; the normal increment at
        // the loop end plus the one in the skip branch advance past both entries.
        boolean inc = false;
        while(i < propList.size())
        {
        	// The partner is skipped without its name being checked, so it is never matched
        	// against another rule even if its name would match.
        	if(inc)
        	{
        		inc = false;
        		i++;
        		continue;
        	}
           property = (ParameterType)propList.get(i);
           
           if(property.getName().equals(PrintBundle.getValue("INTERNAL_HAIRPIN_LBL")))
           {
    	     if(modifier.getH3EndIndex() == -1 && modifier.getHInternalIndex() == -1)
    	     {
    			  tableData.addToHeaders(NOT_AVAILABLE);
    			  tableData.addToUnits(NOT_AVAILABLE);
    			  tableData.addToValues1(NOT_AVAILABLE);
    			  tableData.addToValues2(NOT_AVAILABLE);
    	     }
	          modifier.setHInternalVal(property.getValue());
	          modifier.setHInternalIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("MAX_HAIRPIN_LBL")))
           {
        	if(modifier.getH3EndIndex() == -1 && modifier.getHInternalIndex() == -1)
   	     	{
    			 tableData.addToHeaders(NOT_AVAILABLE);
    			 tableData.addToUnits(NOT_AVAILABLE);
    			 tableData.addToValues1(NOT_AVAILABLE);
    			 tableData.addToValues2(NOT_AVAILABLE);
   	     	}
       	     modifier.setH3EndVal(property.getValue());
       	     modifier.setH3EndIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("INT_SELF_DIMER_LBL")))
           {
       	 	if(modifier.getSD3EndIndex() == -1 && modifier.getSDInternalIndex() == -1)
  	 	  	{
  			  tableData.addToHeaders(NOT_AVAILABLE);
  			  tableData.addToUnits(NOT_AVAILABLE);
  			  tableData.addToValues1(NOT_AVAILABLE);
  			  tableData.addToValues2(NOT_AVAILABLE);
  	 	  	}
       	     modifier.setSDInternalVal(property.getValue());
	          modifier.setSDInternalIndex(i);
           }
           else if(property.getName().equals(PrintBundle.getValue("SELF_DIMER_LBL")))
           {
	       	 if(modifier.getSD3EndIndex() == -1 && modifier.getSDInternalIndex() == -1)
		 	  {
			   tableData.addToHeaders(NOT_AVAILABLE);
			   tableData.addToUnits(NOT_AVAILABLE);
			   tableData.addToValues1(NOT_AVAILABLE);
			   tableData.addToValues2(NOT_AVAILABLE);
		      }
	       	 modifier.setSD3EndVal(property.getValue());
	       	 modifier.setSD3EndIndex(i);
           }
          else if(property.getName().equals(PrintBundle.getValue("CDIMER_INTERNAL_LBL")))
           {
       	 	if(modifier.getCD3EndIndex() == -1 && modifier.getCDInternalIndex() == -1)
  	 	  	{
  			  tableData.addToHeaders(NOT_AVAILABLE);
  			  tableData.addToUnits(NOT_AVAILABLE);
  			  tableData.addToValues1(NOT_AVAILABLE);
  			  tableData.addToValues2(NOT_AVAILABLE);
  	 	  	}
       	     modifier.setCDInternalVal(property.getValue());
       	     modifier.setCDInternalIndex(i);
           }
          else if(property.getName().equals(PrintBundle.getValue("CDIMER_3END_LBL")))
           {
       	 	if(modifier.getCD3EndIndex() == -1 && modifier.getCDInternalIndex() == -1)
  	 	  	{
  			  tableData.addToHeaders(NOT_AVAILABLE);
  			  tableData.addToUnits(NOT_AVAILABLE);
  			  tableData.addToValues1(NOT_AVAILABLE);
  			  tableData.addToValues2(NOT_AVAILABLE);
  	 	  	}
       	    modifier.setCD3EndVal(property.getValue());
       	    modifier.setCD3EndIndex(i);
           }
          else if(property.getName().equals(PrintBundle.getValue("TARGET_TM_LBL")))
           {
          	  // A range parameter must be followed by its partner; if it is the last entry,
          	  // get(i+1) throws IndexOutOfBoundsException.
          	  ParameterType param = (ParameterType) propList.get(i+1);
              tableData.addToHeaders("Target TM Range");
              tableData.addToUnits(property.getUnit());
              String temp = property.getValue() + " (+/-" + param.getValue() + ")";
              tableData.addToValues1(temp);
              tableData.addToValues2(NOT_AVAILABLE);
              inc = true;
              
           }
          else if(property.getName().equals(PrintBundle.getValue("TARGET_TA_RADIOBTN")))
          {
         	  ParameterType param = (ParameterType) propList.get(i+1);
             tableData.addToHeaders("Target TaOpt Range");
             tableData.addToUnits(property.getUnit());
             String temp = property.getValue() + " (+/-" + param.getValue() + ")";
             tableData.addToValues1(temp);
             tableData.addToValues2(NOT_AVAILABLE);
             inc = true;
             
          }
          
          
          else if(property.getName().equals(PrintBundle.getValue("LENGTH_RANGE_LBL")))
           {
        	   // Length ranges join the two values with a hyphen instead of the tolerance form.
        	   ParameterType param = (ParameterType) propList.get(i+1);
              tableData.addToHeaders("Length Range");
              tableData.addToUnits(property.getUnit());
              String temp = property.getValue() + "-" + param.getValue();
              tableData.addToValues1(temp);
              tableData.addToValues2(NOT_AVAILABLE);
              inc = true;
           }
          else if(property.getName().equals(PrintBundle.getValue("AMPLICON_LBL")))
          {
       	   // The amplicon range uses the same "Length Range" header as the primer and probe length
       	   // ranges.
       	   ParameterType param = (ParameterType) propList.get(i+1);
             tableData.addToHeaders("Length Range");
             tableData.addToUnits(property.getUnit());
             String temp = property.getValue() + "-" + param.getValue();
             tableData.addToValues1(temp);
             tableData.addToValues2(NOT_AVAILABLE);
             inc = true;
          }
          
          else if(property.getName().equals(PrintBundle.getValue(("TARGET_PRB_TM_LBL"))))
          {
         	  ParameterType param = (ParameterType) propList.get(i+1);
             tableData.addToHeaders("Probe TM Range");
             tableData.addToUnits(property.getUnit());
             String temp = property.getValue() + " (+/-" + param.getValue() + ")";
             tableData.addToValues1(temp);
             tableData.addToValues2(NOT_AVAILABLE);
             inc = true;
             
          }
         
         else if(property.getName().equals(PrintBundle.getValue("TARGET_BEACON_TM_LBL")))
         {
        	  ParameterType param = (ParameterType) propList.get(i+1);
            tableData.addToHeaders("Beacon TM Range");
            tableData.addToUnits(property.getUnit());
            String temp = property.getValue() + " (+/-" + param.getValue() + ")";
            tableData.addToValues1(temp);
            tableData.addToValues2(NOT_AVAILABLE);
            inc = true;
            
         }
         
           
          else if(property.getName().equals(PrintBundle.getValue("PROBE_LEN_LABEL")))
           {
        	   ParameterType param = (ParameterType) propList.get(i+1);
              tableData.addToHeaders("Length Range");
              tableData.addToUnits(property.getUnit());
              String temp = property.getValue() + "-" + param.getValue();
              tableData.addToValues1(temp);
              tableData.addToValues2(NOT_AVAILABLE);
              inc = true;
           }
          
           else
           {
	           // Any unmatched parameter maps to one row.
	           tableData.addToHeaders(property.getName());
	           tableData.addToUnits(property.getUnit());
	           tableData.addToValues1(property.getValue());
	           tableData.addToValues2(NOT_AVAILABLE);
           }
           i++;
        }
        
        // This part of code has difficult logic. Proceed only with great care
        if(modifier.getH3EndIndex() != -1 || modifier.getHInternalIndex() != -1)
        {
				// Folded rows here take their unit from the ParameterType at the recorded index;
				// otherwise the steps match the property overload.
				if(modifier.getHInternalIndex() != -1)
				{
				    tableData.addToValues1(modifier.getHInternalVal(), 
								    	   modifier.getHInternalIndex());
				    tableData.addToHeaders(MAX_HAIRPIN_DG, modifier.getHInternalIndex());
				    tableData.addToUnits(((ParameterType)propList.get
				    					  (modifier.getHInternalIndex())).getUnit(), 
								    	  modifier.getHInternalIndex());
										  
				    if(modifier.getH3EndIndex() != -1)
				        tableData.addToValues2(modifier.getH3EndVal(), 
								    		   modifier.getHInternalIndex());
				    else
				        tableData.addToValues2(NOT_AVAILABLE, 
				    						   modifier.getHInternalIndex());
				}
	            else if(modifier.getH3EndIndex() != -1)
				{
				    tableData.addToValues1(modifier.getH3EndVal(), 
								    	   modifier.getH3EndIndex());
				    tableData.addToHeaders(MAX_HAIRPIN_DG, modifier.getH3EndIndex());
				    tableData.addToUnits(((ParameterType)propList.get
				    					  (modifier.getH3EndIndex())).getUnit(), 
								    	  modifier.getH3EndIndex());
				    tableData.addToValues2(NOT_AVAILABLE,
				    					   modifier.getH3EndIndex());
				}
        }
        if(modifier.getSD3EndIndex() != -1 || modifier.getSDInternalIndex() != -1)
        {
			if(modifier.getSDInternalIndex() != -1)
			{
			    tableData.addToValues1(modifier.getSDInternalVal(), 
							    	   modifier.getSDInternalIndex());
			    tableData.addToHeaders(MAX_SELF_DIMER_DG, modifier.
			    					   getSDInternalIndex());
			    tableData.addToUnits(((ParameterType)propList
			    					  .get(modifier.getSDInternalIndex()))
			    					  .getUnit(), 
							    	  modifier.getSDInternalIndex());
								  
			    if(modifier.getSD3EndIndex() != -1)
			        tableData.addToValues2(modifier.getSD3EndVal(), 
							    		   modifier.getSDInternalIndex());
			    else
			        tableData.addToValues2(NOT_AVAILABLE, 
			    						   modifier.getSDInternalIndex());
			}
			else if(modifier.getSD3EndIndex() != -1)
			{
			    tableData.addToValues1(modifier.getSD3EndVal(), 
							    	   modifier.getSD3EndIndex());
			    tableData.addToHeaders(MAX_SELF_DIMER_DG, modifier.getSD3EndIndex());
			    tableData.addToUnits(((ParameterType)propList.get
			    					  (modifier.getSD3EndIndex()))
			    					  .getUnit(), 
							    	  modifier.getSD3EndIndex());
			    tableData.addToValues2(NOT_AVAILABLE, 
			    					   modifier.getSD3EndIndex());
			}
		}
        
        if(modifier.getCD3EndIndex() != -1 || modifier.getCDInternalIndex() != -1)
        {
			if(modifier.getCDInternalIndex() != -1)
			{
			    tableData.addToValues1(modifier.getCDInternalVal(), 
							    	   modifier.getCDInternalIndex());
			    tableData.addToHeaders(MAX_CROSS_DIMER_DG, 
			    					   modifier.getCDInternalIndex());
			    tableData.addToUnits(((ParameterType)propList
			    					  .get(modifier.getCDInternalIndex()))
			    					  .getUnit(), 
							    	  modifier.getCDInternalIndex());
								  
			    if(modifier.getCD3EndIndex() != -1)
			        tableData.addToValues2(modifier.getCD3EndVal(), 
							    		   modifier.getCDInternalIndex());
			    else
			        tableData.addToValues2(NOT_AVAILABLE, 
			    						   modifier.getCDInternalIndex());
			}
			else if(modifier.getCD3EndIndex() != -1)
			{
			    tableData.addToValues1(modifier.getCD3EndVal(), 
							    	   modifier.getCD3EndIndex());
			    tableData.addToHeaders(MAX_CROSS_DIMER_DG, modifier.getCD3EndIndex());
			    tableData.addToUnits(((ParameterType)propList.get
			    					 (modifier.getCD3EndIndex())).getUnit(), 
							    	  modifier.getCD3EndIndex());
			    tableData.addToValues2(NOT_AVAILABLE, 
			    					   modifier.getCD3EndIndex());
			}
		}
                             
        tableData.readAll();
        return tableData;
    }
    
    /** This method takes all the TableData objects created by
     * sequenceModel(), reactionCondModel(), primerPairsModel(), probeModel() and
     * blastParameters(), puts them in a List and returns the List.
     * @return List
     */     
    public List getTableDataList()
    {
        // sequenceModel is called first, which also sets the length used by getSeqLength.
        // probeModel and blastParameters return null when their section is absent, hence the null
        // checks; the other three always return a list.
        itsTableDataList = new ArrayList();
        List seqList = sequenceModel();
        if(seqList != null)
	        itsTableDataList.addAll(seqList);
        List reactionCondList = reactionCondModel();
         if(reactionCondList != null)
        	itsTableDataList.addAll(reactionCondList);
         
        List primerPairPropList = primerPairsModel();
        if(primerPairPropList != null)
	        itsTableDataList.addAll(primerPairPropList);
        
        List probeList = probeModel(null);
        if(probeList != null)
        	itsTableDataList.addAll(probeList);
        
        List blastPropList = blastParameters();
        if(blastPropList != null)
	        itsTableDataList.addAll(blastPropList);
        
	    return itsTableDataList;
    }
    
    /** 
     * Not used by this adapter.
     * @return always null
     */
    public TableData prepareParamTableData(List parameter)
    {
    	return null;
    }

	/**
	 * Parses the length stored by sequenceModel with the default-locale NumberFormat. If that text
	 * is missing or does not parse, the stack trace is printed and 0 is returned.
	 */
	public int getSeqLength()
	{
		int seqLen = 0;
		String len = itsSeqLength;
		try  
		{ 
			seqLen = NumberFormat.getInstance().parse(len).intValue(); 
		} 
		catch(Exception e)  
		{ 
			e.printStackTrace();
		} 

		return seqLen;
	}
	
	/**
     * @return List
     */
    public List blastParameters()
    {
        // Returns null when the report has no BLAST search parameters. Otherwise it returns one
        // table built from the complete-sequence parameter list, which must be present.
        List blastParam = new ArrayList();
        
        if(itsAppReport.getBlastSearchParameters() == null)
        	return null;
        
    	List theParamList = null;
    	TableData tableData = null;
    	theParamList = itsAppReport.getBlastSearchParameters().
    									getCompleteSeqBlastParam().getParameter();
    	
    	tableData = prepareTableData(theParamList, null);
    	blastParam.add(tableData);
    	tableData.setTitle("Blast Search Parameters");
        
        return blastParam;
    }
	

	/**
	 * @return the itsAppReport
	 */
	public AppReport getAppReport() {
		return itsAppReport;
	}
	
	/**
	 * Scratch state for one prepareTableData call. For each of the hairpin, self-dimer and
	 * cross-dimer pairs it keeps the value and list index of the internal and 3'-end members. The
	 * indices decide both when a placeholder row is added and where the combined row is written.
	 */
	class HairpinModifier
	{
	    /**
	     * Every index starts at -1 to mean "not seen"; each value stays null until its matching
	     * entry is read.
	     */
	    int itsHInternalIndex = -1;
	    String itsHInternalVal;
	    int itsH3EndIndex = -1;
	    String itsH3EndVal;
	    int itsSDInternalIndex = -1;
	    String itsSDInternalVal;
	    int itsSD3EndIndex = -1;
	    String itsSD3EndVal;
	    int itsCDInternalIndex = -1;
	    String itsCDInternalVal;
	    int itsCD3EndIndex = -1;
	    String itsCD3EndVal;
	    
	    
	    public HairpinModifier()
	    {
	    }
	    
	    public String getHInternalVal()
	    {
	        return itsHInternalVal;
	    }
	    
	    public int getHInternalIndex()
	    {
	        return itsHInternalIndex;
	    }
	    
	    public String getH3EndVal()
	    {
	        return itsH3EndVal;
	    }
	    
	    public int getH3EndIndex()
	    {
	        return itsH3EndIndex;
	    }
	    
		/**
		 * @return Returns the itsSDInternalVal.
		 */
		public String getSDInternalVal() {
			return itsSDInternalVal;
		}
		/**
		 * @return Returns the itsSDInternalIndex.
		 */
		public int getSDInternalIndex() {
			return itsSDInternalIndex;
		}
		/**
		 * @return Returns the itsSD3EndVal.
		 */
		public String getSD3EndVal() {
			return itsSD3EndVal;
		}
		/**
		 * @return Returns the itsSD3EndIndex.
		 */
		public int getSD3EndIndex() {
			return itsSD3EndIndex;
		}
		/**
		 * @return Returns the itsCDInternalVal.
		 */
		public String getCDInternalVal() {
			return itsCDInternalVal;
		}
		/**
		 * @return Returns the itsCDInternalIndex.
		 */
		public int getCDInternalIndex() {
			return itsCDInternalIndex;
		}
		/**
		 * @return Returns the itsCD3EndVal.
		 */
		public String getCD3EndVal() {
			return itsCD3EndVal;
		}
		/**
		 * @return Returns the itsCD3EndIndex.
		 */
		public int getCD3EndIndex() {
			return itsCD3EndIndex;
		}
	    
	    
		
	    /**
		 * @param aHairpinInternal The itsHInternalVal to set.
		 */
		public void setHInternalVal(String aHairpinInternal) {
			itsHInternalVal = aHairpinInternal;
		}
		/**
		 * @param aHairpinInternalIndex The itsHInternalIndex to set.
		 */
		public void setHInternalIndex(int aHairpinInternalIndex) {
			itsHInternalIndex = aHairpinInternalIndex;
		}
		/**
		 * @param aHairpin3End The itsH3EndVal to set.
		 */
		public void setH3EndVal(String aHairpin3End) {
			itsH3EndVal = aHairpin3End;
		}
		/**
		 * @param aHairpin3EndIndex The itsH3EndIndex to set.
		 */
		public void setH3EndIndex(int aHairpin3EndIndex) {
			itsH3EndIndex = aHairpin3EndIndex;
		}
		/**
		 * @param aSDHairpinInternal The itsSDInternalVal to set.
		 */
		public void setSDInternalVal(String aSDHairpinInternal) {
			itsSDInternalVal = aSDHairpinInternal;
		}
		/**
		 * @param aSDHairpinInternalIndex The itsSDInternalIndex to set.
		 */
		public void setSDInternalIndex(int aSDHairpinInternalIndex) {
			itsSDInternalIndex = aSDHairpinInternalIndex;
		}
		/**
		 * @param aSDHairpin3End The itsSD3EndVal to set.
		 */
		public void setSD3EndVal(String aSDHairpin3End) {
			itsSD3EndVal = aSDHairpin3End;
		}
		/**
		 * @param aSDHairpin3EndIndex The itsSD3EndIndex to set.
		 */
		public void setSD3EndIndex(int aSDHairpin3EndIndex) {
			itsSD3EndIndex = aSDHairpin3EndIndex;
		}
		/**
		 * @param aCDHairpinInternal The itsCDInternalVal to set.
		 */
		public void setCDInternalVal(String aCDHairpinInternal) {
			itsCDInternalVal = aCDHairpinInternal;
		}
		/**
		 * @param aCDHairpinInternalIndex The itsCDInternalIndex to set.
		 */
		public void setCDInternalIndex(int aCDHairpinInternalIndex) {
			itsCDInternalIndex = aCDHairpinInternalIndex;
		}
		/**
		 * @param aCDHairpin3End The itsCD3EndVal to set.
		 */
		public void setCD3EndVal(String aCDHairpin3End) {
			itsCD3EndVal = aCDHairpin3End;
		}
		/**
		 * @param aCDHairpin3EndIndex The itsCD3EndIndex to set.
		 */
		public void setCD3EndIndex(int aCDHairpin3EndIndex) {
			itsCD3EndIndex = aCDHairpin3EndIndex;
		}
	}
	
	

}
