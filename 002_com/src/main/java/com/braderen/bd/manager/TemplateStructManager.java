/*
 * Runs template-structure searches for the selected sequence and exports the stored results as an
 * HTML page. search opens the search dialog and, in app mode 8, repeats the first selected
 * sequence once per extra requested strand. templateSecondarySearch then runs a LoadManager on its
 * own thread behind a progress dialog, offers a batch re-run from the log, and either resets the
 * module strand type or calls export. export cuts each result's folded range out of the plain or
 * converted bases, draws it through b, writes the page to a file and opens it. search(int) sets
 * itsRedirectStrandType, which search hands to the dialog.
 */
package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.common.cpgisland.data.CpGIsland;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.d;
import com.braderen.common.general.utility.g;
import com.braderen.common.tempstruct.control.b;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.common.tempstruct.data.TemplateStructParameter;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.BatchQuery;
import com.braderen.oligoproject.general.control.LoadManager;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.tempstruct.TemplateStructBundle;
import com.braderen.oligoproject.tempstruct.gui.TemplateStructSearchDlg;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

public class TemplateStructManager extends AbstractManager  {
	/**
	 * Filled only in app mode 8 by search, from the dialog's strand array; its length sets how
	 * many entries the sequence list ends up with.
	 */
	private int[] itsTemplateStrandSearchType;
	/**
	 * This fields directly redirects the search in this manager. 
	 * This is a work around for CpG island search manager.
	 */
	int itsRedirectStrandType = -1;
	  
  /**
   * Creates an instance of <code>TemplateStructManager</code>
   *
   * @param theTopFrm To get references from the parent of this.
   */
  public TemplateStructManager(TopFrame theTopFrm) {

    super(theTopFrm);

    init();
  }
  
  private void init(){}//end init
   
public void delete(){}//end delete

public void clearResults(){}//end clearResults

public void deleteAll(){}//end deleteAll

/**
 * Export selected sequence as HTML output.
 */
public void export() {
  // Only the first selected sequence is exported; with nothing selected the method does nothing.
  if (!(itsTopFrame.getSelectedSeqInfo().isEmpty())) {  
    SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)(itsTopFrame.getSelectedSeqInfo()).get(0);
    try {		
    	int seqNo = aSeqInfo.getSeqNo();
    	// Loads every stored template result for this sequence under the current application mode;
    	// each one becomes one section of the page.
    	List aList = DBModuleFactory.getTemplateStructModule().getResult(seqNo, itsTopFrame.getApp().getAppMode());
    	List aBasePairsList;
    	String aStringToExport = "";
    	StringBuffer aExportTextFile = new StringBuffer();
    	int aTemplateNo;
    	
    	
        aExportTextFile.append("<HTML>"); 
        aExportTextFile.append("<HEAD>\n<TITLE>" +"Template Structure Details "+aSeqInfo.getAccNo() + "</TITLE>");
    
        // End the head section
        aExportTextFile.append("</HEAD>");
        aExportTextFile.append("<BODY text=#000000");
        aExportTextFile.append("<bgColor=#5f9f9f><PRE>"); 
        for (Iterator aResultIterator = aList.iterator();aResultIterator.hasNext();) {
        	TemplateStruct aResult = (TemplateStruct) aResultIterator.next();
        	aTemplateNo = aResult.getTemplateNo();
	        aStringToExport = PApplication.itsSeqModule.getBases(seqNo);
  		  	// Ranges are 1-based and inclusive, so range 5 to 12 gives substring(4, 12), eight
  		  	// bases, matching the "Total bases" line of 12 - 5 + 1 = 8.
  		  	aStringToExport = aStringToExport.substring(aResult.getRangeFrom()-1, aResult.getRangeTo());
  			    aBasePairsList = aResult.getBasePairsList(); 
  			  	List aLoopsList = TemplateStruct.getLoopsList(aBasePairsList);  
  			  	aExportTextFile.append("Accession Number/Name: " + aSeqInfo.getAccNo()); 
  		  	
  		  	// Converted strands use their own bases; other strands keep the original ones
  		  	switch(aTemplateNo){
  					case 22 : 
  						aExportTextFile.append("    Strand type : " + "Unmethylated Sense Strand");  
  					 	aStringToExport = PApplication.itsCpGIslandModule.getConvertedBases(seqNo, 22);		      
  					 	aStringToExport = aStringToExport.substring(aResult.getRangeFrom()-1, aResult.getRangeTo());	
  					break;
  						
  					case 33 :
  						aExportTextFile.append("    Strand type : " + "Unmethylated Anti-sense Strand");
  						aStringToExport = PApplication.itsCpGIslandModule.getConvertedBases(seqNo, 33);
  					    aStringToExport = aStringToExport.substring(aResult.getRangeFrom()-1, aResult.getRangeTo());		      
  						break;	
  						
  				  	case 2 : 
  				  		aExportTextFile.append("    Strand type : " + "Methylated Sense Strand");				  														
  				  		aStringToExport = PApplication.itsCpGIslandModule.getConvertedBases(seqNo, 2);							  					
  				  		aStringToExport = aStringToExport.substring(aResult.getRangeFrom()-1, aResult.getRangeTo());
  				  		break;
  				  							  						  						
  					case 3 :																																	  	
  						aExportTextFile.append("    Strand type : " + "Methylated Anti-sense Strand"); 
  						aStringToExport = PApplication.itsCpGIslandModule.getConvertedBases(seqNo, 3);  						  						  
  						aStringToExport = aStringToExport.substring(aResult.getRangeFrom()-1, aResult.getRangeTo());
  						break;
  						
  				  	case 222 : 
  				  		aExportTextFile.append("    Strand type : " + "Untreated Sense Strand");				  														
  				  		aStringToExport = PApplication.itsCpGIslandModule.getConvertedBases(seqNo, 222);							  					
  				  		aStringToExport = aStringToExport.substring(aResult.getRangeFrom()-1, aResult.getRangeTo());
  				  		break;
  				  						  											  													  						 							  						
  					case 333 :																																	  	
  						aExportTextFile.append("    Strand type : " + "Untreated Anti-sense Strand"); 
  						aStringToExport = PApplication.itsCpGIslandModule.getConvertedBases(seqNo, 333);  						  						  
  						aStringToExport = aStringToExport.substring(aResult.getRangeFrom()-1, aResult.getRangeTo());
  					break;				  	  				
  			}

  			
  			// The header closes with the strand label from the switch and this line break, so
  			// every section starts on a new line.
  			aExportTextFile.append("\nFolding bases: " + aResult.getRangeFrom()+" to "+ aResult.getRangeTo()+ 
  					"\nTotal bases = "+ (aResult.getRangeTo() - aResult.getRangeFrom()+1)); 
  			aExportTextFile.append("\ndG = "+ aResult.getDG() +"\n\n");
  			 
  			aExportTextFile.append("Linear DNA folding at :\n" +
  					 "\tTemperature = "+ aResult.getFoldingTemperature() +
  					 "\n\t[Na<SUP>+</SUP>]       = "+ (aResult.getMonoConc()) + " mM."+
  					"\n\t[Mg<SUP>++</SUP>]      = "+ aResult.getMgConc() +" mM."+
  					"\n\n");
  			  
  			try {        
  				// The last argument is the 0-based start of the range, so the drawing can place
  				// the range-local pairs and loops at their sequence positions. If building or
  				// drawing fails, the trace is printed and the loop goes on, leaving that section
  				// without its drawing and separator.
  				b aStructure = new b(aStringToExport, aBasePairsList, aLoopsList, aResult.getRangeFrom()-1);
  		  		aExportTextFile.append(aStructure.if_().toString());
  	            aExportTextFile.append("\n\n");
  	            aExportTextFile.append("<HR  noShade >");
  				aExportTextFile.append("\n\n");		            	         
  			}  catch (Exception ex) {	 ex.printStackTrace();  }
  			 			
  		
  			
  										  																
  		}		
  		
		// The whole page is built in memory before the single write below.
		aExportTextFile.append("</BODY></HTML>"); //Results End
		//Write to the output file
    String aOutputFileName = System.getProperty("user.dir") + System.getProperty("file.separator") +
    										FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator") +
                            FileBundle.getValue("OUTPUT_FILE");
			// Every export uses the same folder and file name under the working directory.
			d.a(aExportTextFile.toString(), aOutputFileName);
											
			// The page is opened through a file URL built from the same path that was just
			// written.
			SiteLauncher.displaySite("file://"+aOutputFileName);
    } catch (SQLException e){
    	e.printStackTrace();		   
    } catch (IOException e){
    	e.printStackTrace();		   	   		 
    }
    
  }//end if
}//end export 

public void load(){}//end load

/**
 * Performs search for Template Structures
 */
public void search() {
  // Tab index 1 is selected before the dialog opens and again after it is confirmed.
  itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
  PApplication.MIN_THREAD = 1;
  itsTopFrame.getSearchStatusTable();
    
  List aSeqInfoLst = itsTopFrame.getSelectedSeqInfo();
      
    // With no selection the dialog is skipped, but the view still scrolls and the status bar still
    // shows READY.
    if (aSeqInfoLst.size() > 0) {            
    SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSeqInfoLst.get(0);
   
    //Get the CpGIsland start and end position for batch computations 
    CpGIsland aCpGIslandInfo = DBModuleFactory.getCpGIslandModuleInstance().getSelectedCpGIsland(aSeqInfo.getSeqNo());
    
    // Whether the untreated or converted strands exist is passed to the dialog, together with the
    // redirect strand type.
    boolean aUCTExists = DBModuleFactory.getCpGIslandModuleInstance().isUMUTAvailable(aSeqInfo.getSeqNo());
    TemplateStructSearchDlg aLinDlgObj =  new TemplateStructSearchDlg (itsTopFrame, aSeqInfo, BDFileBundle.getValue("VIEW_TEMPLATE_STRUCTURES_HELP") + ".htm",
    																																				aUCTExists, itsRedirectStrandType,
    																																				aCpGIslandInfo.getStartPosition(), aCpGIslandInfo.getEndPosition());
    // Any return value other than 0 skips the search, leaving results as they were.
    if (aLinDlgObj.showDlg() == 0) {
   		itsTopFrame.getSeqInfoTabPane().setSelectedIndex(1);
    	TemplateStructParameter aSecStructParamObj = aLinDlgObj.getSecStructParam();	  		
	  		if(itsTopFrame.getApp().getAppMode() == 8){
	  			int certainStrandLength = aSecStructParamObj.getTemplateStrandArrayLength();  			   						 
	  			itsTemplateStrandSearchType = new int[certainStrandLength];	  			
	  			int[] certainTemplateArray = new int[certainStrandLength];
	  			// This replaces the array made on the line above; the loop then copies
	  			// certainStrandLength entries from the parameter's own array.
	  			certainTemplateArray = aSecStructParamObj.getTemplateStrandArray();
	  			for(int i=0;i<certainStrandLength;i++){
	  				itsTemplateStrandSearchType[i] = certainTemplateArray[i];
	  			}
	  			
	  			// One copy of the selected sequence per requested strand
	  			for(int i=1;i<itsTemplateStrandSearchType.length;i++){
	  				aSeqInfoLst.add(i, (SelectedSeqInfo)aSeqInfoLst.get(0));
	  			}	  			  			
	  		}
	  		templateSecondarySearch(aSecStructParamObj, aSeqInfoLst);
	  		itsTopFrame.showResultsPerSeq();
    }
    itsTopFrame.scrollRectVisible();  	
    itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
} 

 }//end search

  
/**
 * This method exclusively searches for the secondary structure.
 *
 * @param theSecStructParamObj Secondary structure parameter object to set the     
 *                             configuration of how to finds the secondary structure.
 *
 */

private void templateSecondarySearch(TemplateStructParameter theSecStructParamObj,List theSeqInfoLst) {
	  
	    
    // Without a connection the method returns at once and runs no search.
    boolean aIsConnAvail = InternetSettingMng.getISettingMgr().verifyConnection();
    
    if (aIsConnAvail) { 
        int m, n, aResultCount = 1;
         itsTopFrame.getStatusBar().setStatusBarLbl(TemplateStructBundle.getValue("TEMPLATE_STRUCT_RESULT"));       
    			
    	// aLoadMgrClsdObj starts at 1, so a batch re-run happens only when the log dialog is shown
    	// and returns 0.
    	int aDialogSelectedButn = 0, aLoadMgrClsdObj = 1;
		    	
    	PDefaultTableModel aSearchStatusTModel = itsTopFrame.getSeqManager().getModel();
    	
      LoadManager aLoadMgrObj = new LoadManager(theSeqInfoLst, theSecStructParamObj, aSearchStatusTModel);
		  Thread aLoadThread = new Thread(aLoadMgrObj);
		 
		  // The loader thread starts before the progress dialog opens, so the dialog can follow
		  // its progress and block until it ends or is dismissed.
		  aLoadThread.start();
    
		  // Calling the Progress dialog before actual data retrieval happens
		  DownLoadPrgDlg aDownLoadPrgDlgObj = new DownLoadPrgDlg(itsTopFrame, aLoadMgrObj, TemplateStructBundle.getValue("TEMPLATE_STRUCT_LOAD_TITLE"));
		
		  // The button chosen here is kept; button 2 later stops the automatic export.
		  aDialogSelectedButn = aDownLoadPrgDlgObj.showDownLoadPrgDlg();
			
		  // A loader that went offline reports its IO message through g before any log is shown.
		  if (aLoadMgrObj.isOffLine()) {// Check the connection            	
		  	g.if_(aLoadMgrObj.getIOMessage());
		  }	 
		  if (aLoadMgrObj.isPopUpMessage()) {		            		            	
		  	ViewLog aResultsDialogObj = new ViewLog(itsTopFrame);		            	
		  	aLoadMgrClsdObj = (aResultsDialogObj.showLog(false));
			}	
		
		  // A 0 from the log dialog builds a second LoadManager from the first one's BatchQuery on
		  // the same sequence list and table model.
		  if (aLoadMgrClsdObj == 0){
		  	BatchQuery aBatchQueryObj = aLoadMgrObj.getBatchQuery();	        	         	            
		    new LoadManager(aBatchQueryObj, theSeqInfoLst, aSearchStatusTModel);
		  } 	
			
			PApplication.itsMessageDoc.a();
      if(!theSeqInfoLst.isEmpty()){
         SelectedSeqInfo aSelectedSeqInfoObj = (SelectedSeqInfo)theSeqInfoLst.get(0);
         int aSelectedRow = aSelectedSeqInfoObj.getTableIndex();
         // The search status is read from the template column of the table row that belongs to the
         // first sequence.
         String aStatusFlag =(String) (itsTopFrame.getSearchStatusTable().getModel()).getValueAt(aSelectedRow,GUIConstants.TEMPLATE_COLUMN_INDEX);
      	 // Export is skipped when the status equals SEARCH_STATUS[0], when result launch is off,
      	 // or when progress button 2 was chosen; in those cases the module's strand type is reset
      	 // to 0, otherwise the page is built and opened.
      	 if(aStatusFlag.equals(IAppParameters.SEARCH_STATUS[0]) || !theSecStructParamObj.isResultLaunch() || (aDialogSelectedButn == 2)){
    	   	DBModuleFactory.getTemplateStructModule().setStrandType(0); 
      	}//end if
      	else 
      	 export();

      }
      

    }//end if  	
  }//end templateSecondarySearch

/**
 * updates reaction conditions for the given sno
 *
 * @param theSNo an integer represents sno
 */
public void updateReactionCondition(int theSNo){

}//end ubdateReactionCondition

/**
 * Redirects the search in this manager. This is a work around for
 * CpG island searchManager.
 */
public void search(int theStrandType){
	// The value is stored before the search runs because search reads it when it builds the
	// dialog.
	itsRedirectStrandType = theStrandType;
	search();
}

}//end TemplateStructManager
