package com.braderen.bd.manager;

import com.braderen.bd.BDFileBundle;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.database.BDSequenceModule;
import com.braderen.bd.gui.BDTopFrame;
import com.braderen.bd.gui.ExportDlg;
import com.braderen.bd.gui.PrintPrefDlg;
import com.braderen.common.database.Database;
import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.oligo.analysis.ThermoCalculator;
import com.braderen.common.oligo.data.IOligoImport;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructure;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManParamsFactory;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.control.Report;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableRanges;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.oligoproject.multiplex.database.TaqManMultiplexModule;
import com.braderen.oligoproject.multiplex.gui.AlternateTaqManMuxSetDlg;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.ProjectPrintInfo;
import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.probe.data.ProbeAssayPrintParam;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;
import com.braderen.oligoproject.seqview.export.SeqViewExporter;
import com.braderen.oligoproject.seqview.export.data.OligoExportData;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.oligoproject.sybrgreen.data.SYBRGreenImport;
import com.braderen.oligoproject.taqman.TaqManBundle;
import com.braderen.oligoproject.taqman.gui.TaqManSearchDlg;
import com.braderen.oligoproject.taqman.manager.TaqManSearchManager;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.FileDialog;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class MuxTaqManManager extends AbstractManager implements IOligoManager {
   
   /**
    * itsReportInfo is replaced on each fetchDataForXML call.
    */
   ReportInfo itsReportInfo; //stores print data and parameters for XML exporter
   List itsOligosDBColNames; //stores oligos DB Column names for print data of probe and dual oligos.
   
   //---------------------Strings for itsReportInfo Map Start-------------------------------
   final String SNP = "SNP";
   final String RC_HEADERS = "RC_HEADERS";
   final String RC_VALUES = "RC_VALUES";
   final String RC_UNITS = "RC_UNITS";
   final String OLIGO_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";
   final String S_PRIMER_DB_COL = "SENSE_PRIMER_DB_COL";   
   final String A_PRIMER_DB_COL = "ANTISENSE_PRIMER_DB_COL";
   final String TM_TA = "TM_TA";
   //---------------------Strings for itsReportInfo Map End---------------------------------

   private int itsTaqManSearchType = 0;   
   protected JTable itsSeqTable; //Sequence Status table instance
      
   /**
    * itsTaqManParamMap is keyed by "W" or "M" plus the sequence number. itsPrimerParamMap and
    * itsReactionCondMap are keyed by the Integer sequence number. These maps are never cleared, so
    * entries from earlier searches stay.
    */
   private Map itsLockedTaqManParamMap  = new HashMap();
   private Map itsReactionCondMap = new HashMap();   
   private Map itsTaqManParamMap  = new HashMap();
   private Map itsPrimerParamMap  = new HashMap();
   
   private PDefaultTableModel itsMuxStatusModel;
   private PDefaultTableModel itsMuxSubStatusModel;   
   /**
    * 39 is the value that drops the primer lists from reports. This field starts at 38.
    */
   private int itsParamToInclude = 38; //default print paramter
   private boolean isBlastParamToInclude = true;
   private OligoAssayPrintParam itsTaqManMuxSetAssayPrintParam;
   
    /**
     * Constructor
     * @param aTopFrame TopFrame instance.
    */
    public MuxTaqManManager(TopFrame aTopFrame) {
      super(aTopFrame);
      init();
    }
    
    /**
     * This method generates the tableModel for Msdb Result table.
    */
    private void init(){
       // The table has 13 columns: an unlabelled first column followed by 12 labelled oligo
       // properties.
       Vector headerVector = new Vector();
       headerVector.add(new HeaderUnitModel());
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("BASES")));
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));                     
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));              
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));                     
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));       
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));                     
       headerVector.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));
       
       Vector rows = new Vector();

       itsTableModel = new PDefaultTableModel(rows,headerVector);
    }
    
    /**
     * This method loads the table with probe group results from the data in the Msdb
     */
    public void loadGroupResults(){
       TaqManMultiplexModule aTaqManMuxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();
       Vector aResultVec = aTaqManMuxModule.getGroupInfo();
       itsMuxStatusModel.setModel(aResultVec);
       if(itsMuxStatusModel.getRowCount() > 0){
         ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().setRowSelectionInterval(0,0);
         ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().scrollRectToVisible(new Rectangle(0, 0, 0, 0));
       }
    }            
       
    /**
     * Searches MsDB for TaqMan. 
     * @param aTaqManSearchType Type of Taqman search.
     * @param aCheckDlg Type of Dlg i.e. New or search again
    */    
    public void search(int aTaqManSearchType, boolean aCheckDlg){
      // The search type is only set for the duration of this one search and is reset to 0
      // afterwards, so later calls to search(boolean) use 0.
      itsTaqManSearchType = aTaqManSearchType;     
      search(aCheckDlg);
      itsTaqManSearchType = 0;
    }

    /**
     * This Method initiate TaqMan Search for set.
     * This method activate the TaqMan Search configuration and manager
     * @param aCheckDlg To show/check dialog or not.
     */
    public void search(boolean aCheckDlg){
       // On a new search, the selected sequences are refreshed and the first result tab is shown
       // before the selection is read.
       if(aCheckDlg)
       {
          itsTopFrame.updateSelectedSeqInfo();   
          itsTopFrame.setSelectedResultTab(0);
       }      
       List aSelSeqList = itsTopFrame.getSelectedSeqInfo();     
       itsSeqTable = itsTopFrame.getSearchStatusTable();
       itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));	        
       itsSeqTable.getSelectedRows();
       int aSelSeqCount =  SequenceUtil.snpSelectionState(aSelSeqList);
       
       // The selection must not be empty, because get(0) throws otherwise.
       SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelSeqList.get(0);
       SequenceUtil.isSnpSelected(aSeqInfo);
       int[] aSeqTemplateArray = TableRanges.getRangeBounds((TableModel)itsSeqTable.getModel(), aSelSeqList, GUIConstants.TEMPLATE_COLUMN_INDEX, 0);
       int[] aSeqTemplateArrayForSYBR = TableRanges.getRangeBounds((TableModel)itsSeqTable.getModel(), aSelSeqList, GUIConstants.TEMPLATE_COLUMN_INDEX, 1);
       List aNotPerformedInTemplate = TableRanges.getEmptyIds((TableModel)itsSeqTable.getModel(), aSelSeqList, GUIConstants.TEMPLATE_COLUMN_INDEX);
       List aNotPerformedInBlast = TableRanges.getEmptyIds((TableModel)itsSeqTable.getModel(), aSelSeqList, GUIConstants.BLAST_COLUMN_INDEX);
       List aNotPerformedInTaqMan = TableRanges.getIdsOrZero((TableModel)itsSeqTable.getModel(), aSelSeqList, GUIConstants.TAQMAN_COLUMN_INDEX);
       Iterator seqListIter = aSelSeqList.iterator();         
       IOligoImport aSYBROlgioImport = null;
       List importList = new ArrayList();
       int aSeqCounter = 0;       
       
       while(seqListIter.hasNext())
       {
          SelectedSeqInfo aSeqInfo1 = (SelectedSeqInfo)seqListIter.next();   
          
          // The not-performed list is parallel to aSelSeqList by position, so aSeqCounter must
          // advance for every sequence, searched or not.
          int aTaqManSearchPerformed = Integer.parseInt(aNotPerformedInTaqMan.get(aSeqCounter).toString());
          
          // Best probes, primers and reaction conditions are gathered only for sequences whose
          // flag is 0.
          if(aTaqManSearchPerformed == 0)
          {
             boolean hasSNP = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(aSeqInfo1.getSeqNo(), 4, -1);
             if(hasSNP)
             {                                  
                TaqMan aTaqManWild = (TaqMan)DBModuleFactory.getTaqManModuleInstance().getBestTaqMan(aSeqInfo1.getSeqNo());
                TaqMan aTaqManMutant = (TaqMan)DBModuleFactory.getTaqManModuleInstance().getBestMutantTaqMan(aSeqInfo1.getSeqNo());
                // Wild and mutant probes are keyed by "W" or "M" plus the sequence number.
                // Sequences without a type 4 feature get only a "W" entry.
                itsTaqManParamMap.put(new String("W"+aSeqInfo1.getSeqNo()), aTaqManWild);                             
                itsTaqManParamMap.put(new String("M"+aSeqInfo1.getSeqNo()), aTaqManMutant);                  
             }
             else
             {
                TaqMan aTaqMan = (TaqMan)DBModuleFactory.getTaqManModuleInstance().getBestTaqMan(aSeqInfo1.getSeqNo());
                itsTaqManParamMap.put(new String("W"+aSeqInfo1.getSeqNo()),aTaqMan);                   
             }
             PrimerPair aPrimerPair = (PrimerPair)DBModuleFactory.getTaqManPrimerModule().getPrimerPair(aSeqInfo1.getSeqNo());                  
             itsPrimerParamMap.put(new Integer(aSeqInfo1.getSeqNo()),aPrimerPair);
             
             try
             {
                int aMuxSearchType = DBModuleFactory.getTaqManModuleInstance().getProbeSearchType(aSeqInfo1.getSeqNo());

                // Probe search type 11 reads reaction conditions with 3, and every other type
                // reads them with 11. A failure is logged and leaves no entry for that sequence.
                if(aMuxSearchType == 11)
                   itsReactionCondMap.put(new Integer(aSeqInfo1.getSeqNo()), (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(aSeqInfo1.getSeqNo(), 3));
                else
                   itsReactionCondMap.put(new Integer(aSeqInfo1.getSeqNo()), (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParam(aSeqInfo1.getSeqNo(), 11));
             }
             catch(Exception e)
             {
                 e.printStackTrace();		 
             }             
          }
          aSeqCounter++;
       }                   
       
       for(Iterator aSelSeqListIter = aSelSeqList.iterator(); aSelSeqListIter.hasNext();)
       {
          SelectedSeqInfo aSeqInfo1 = (SelectedSeqInfo)aSelSeqListIter.next();
           boolean aSYBROligo = DBModuleFactory.getSeqFeatureModule().isFeatureUsed(aSeqInfo1.getSeqNo(), 6, -1);
           aSYBROlgioImport = new SYBRGreenImport(aSeqInfo1.getSeqNo(), aSYBROligo);
           // Collection stops at the first sequence that is not imported. aSYBROlgioImport then
           // holds that non-imported object, otherwise the last one, and is what the dialog
           // receives.
           if(!aSYBROlgioImport.isImported()){
              break;
           }
           importList.add(aSYBROlgioImport.getAllOligoList());
        }
        
       Vector aMuxGroupNames = (Vector)DBModuleFactory.getTaqManMultiplexModuleInstance().getGroupNames();
       TaqManParamsFactory aTaqManParamsFactory = readTaqManParam();

       // Stored group parameters are only loaded into the factory for a new search dialog.
       if(aCheckDlg)
          updateParam(aTaqManParamsFactory);
       
       TaqManSearchDlg aTaqManMuxSearchDlg = new TaqManSearchDlg(itsTopFrame, aSelSeqCount, aSYBROlgioImport,
                                                aNotPerformedInTemplate, aNotPerformedInBlast, aNotPerformedInTaqMan,
                                                aSelSeqList, itsTaqManParamMap, itsPrimerParamMap, itsReactionCondMap, aSeqTemplateArray, aSeqTemplateArrayForSYBR,
                                                BDFileBundle.getValue("TAQMAN_HELP_INDEX")+".htm", 
                                                BDFileBundle.getValue("TAQMAN_ADV_HELP_INDEX"), itsTaqManSearchType, true, aTaqManParamsFactory, aMuxGroupNames); 
       // The wait cursor is cleared before the modal dialog opens.
       itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       int aRetVal = aTaqManMuxSearchDlg.showDlg();

       if(aRetVal == 0)
       {
          boolean aStatus = true;

          //show progress dialog for search
          itsTopFrame.getStatusBar().setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_MUX_TAQMAN_SEARCH"));             
          TaqManSearchParameters aTaqManParameter = (TaqManSearchParameters)aTaqManMuxSearchDlg.getParameters();
          List aLockedSetList = new ArrayList();
          aLockedSetList = aTaqManMuxSearchDlg.getLockedList();
          int aTaqManSearchType = aTaqManParameter.getTaqManParameters().getTaqManParamType();

          // Global reaction conditions are switched by search type only when no sets are locked.
          // Otherwise the current application conditions are used.
          if(aLockedSetList.size() == 0){
             updateReactionCondition(aTaqManSearchType);
          }
          ReactionConditions aReactionCond = itsTopFrame.getApp().getReactionConditions();
          
          SearchProgressModel aSearchProgressModel = new SearchProgressModel(BDMenuBundle.getValue("TAQMAN_SEARCHPROGRESS_LBL"));
          TaqManSearchManager aTaqManMuxSearchManager = null;

          // With imported primers, the collected import lists go in under key 1 and locked sets
          // are not passed.
          if(aTaqManParameter.getTaqManPrimerParameters().isImportPrimers())
          {
             HashMap aTaqManIBSDesignedProbeMap = new HashMap();
             aTaqManIBSDesignedProbeMap.put(new Integer(1), (List)importList);
             aTaqManMuxSearchManager = new TaqManSearchManager(aSelSeqList, aSearchProgressModel, aReactionCond,
                                                                  itsSeqTable.getModel(), 4,
                                                                  aTaqManParameter, aTaqManIBSDesignedProbeMap);                                                            
          }
          else
          {  
             aTaqManMuxSearchManager = new TaqManSearchManager(aSelSeqList, aLockedSetList, aSearchProgressModel, 
                                                                  aReactionCond, itsSeqTable.getModel(), 
                                                                  4, (TaqManSearchParameters) aTaqManMuxSearchDlg.getParameters(), true); 
          }         
        
          aSearchProgressModel.setSearchType(aTaqManMuxSearchDlg.getSearchType());
          SearchProgressDialog aSearchProgressDialog = new SearchProgressDialog(itsTopFrame, aSearchProgressModel);
          // Analysis is started before the modal progress dialog opens. The dialog returns when
          // the model is done or cancelled.
          aTaqManMuxSearchManager.analyze();
          aSearchProgressDialog.showDlg();
          
          if(aStatus)
          {
              int aUpdatedRow = -1;

              if(!aSearchProgressDialog.isCanceled())
              {             
                 // If the mux tab was not showing, it is opened and the new group is assumed to be
                 // the last row. If it was showing, the selected row is refreshed in place with
                 // the group's status, rating and set number.
                 if(((BDTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() != 2)
                 {
                    ((BDTopFrame)itsTopFrame).getSeqInfoTabPane().setSelectedIndex(2);
                    aUpdatedRow = ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable().getRowCount()-1;
                 }
                 else
                 {
                    int aGroupNo =  ((SelectedMuxGroupInfo)((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0)).getGroupNo();
                    List aSingleGroupInfoVec = DBModuleFactory.getTaqManMultiplexModuleInstance().getGroupSetInfo(aGroupNo);
                    aUpdatedRow = ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable().getSelectedRow();            
                    TableModel aTempTblModel = (TableModel)((BDTopFrame)itsTopFrame).itsMuxPanel.getModel();      
                    aTempTblModel.setValueAt((String)aSingleGroupInfoVec.get(0), aUpdatedRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
                    aTempTblModel.setValueAt((String)aSingleGroupInfoVec.get(1), aUpdatedRow, GUIConstants.MUXGRPRATING_COLUMN_INDEX);
                    aTempTblModel.setValueAt((String)aSingleGroupInfoVec.get(2), aUpdatedRow, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX);                                              
                    loadSetResults();
                    loadMuxSetDetailResults();
                    if(aCheckDlg)
                       clearBlastResults();                       
                 }
                 // This tests the status model's row count but selects aUpdatedRow in the mux
                 // panel table.
                 if(itsMuxStatusModel.getRowCount() > 0){
                    ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable().setRowSelectionInterval(aUpdatedRow,aUpdatedRow);		 		 
                 }                                  
                 scrollRectVisible();
              }
              
              // Removing and then re-adding the same row fires selection changes again, so
              // listeners reload the detail views.
              if(aCheckDlg && !aSearchProgressDialog.isCanceled())
              {
                 ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable().removeRowSelectionInterval(aUpdatedRow, aUpdatedRow);
                 ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable().setRowSelectionInterval(aUpdatedRow, aUpdatedRow);                                  
              }
          }//End of aStatus is true               
       }
    }    
    
    private void clearBlastResults()
    {
       ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
    }
    
    public void scrollRectVisible(){
        try{
            Rectangle cellRect;
            JTable aTable = ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable();
            int selectedRow = aTable.getSelectedRow();

            cellRect = aTable.getCellRect(selectedRow, 1, false);
            aTable.scrollRectToVisible(cellRect);
        }catch(Exception e){
            e.printStackTrace();
        }
    } 
    
    	
    /**
     * Method to update global reaction conditions with parameter setup
     * @param aSearchType Type of search performed.
     * @param aGroupNo Group no.
    */
    public void updateReactionCondition(int aSearchType, int aGroupNo)
    {
   	   // aSearchType is not used. The conditions come only from the group number.
   	   ReactionConditions aReactionCondition = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParamForMuxSeT(aGroupNo);
   	   itsTopFrame.getApp().setReactionConditions(aReactionCondition);    
    }
    
    /**
      * Method to update global reaction conditions with parameter setup
      * @param aSearchType Type of search performed.
    */
    public void updateReactionCondition(int aSearchType)
    {
       // Every type other than 11 uses "LNA_RCOND". If the key is missing, the map returns null
       // and that null is stored.
       String aKey = null;	   
   	   
   	   if(aSearchType != 11)
   	   {
          aKey = "LNA_RCOND";
   	   }
   	   else
   	   {
   		  aKey = "TAQMAN_RCOND";
   	   }
       
   	   Map aRCondMap = itsTopFrame.getApp().getRCondMap();
   	   ReactionConditions aReactionCond = (ReactionConditions)aRCondMap.get(aKey);
   	   itsTopFrame.getApp().setReactionConditions(aReactionCond);   	   
    }    
      
    /**
     * This method clears the result table.
    */
    public void clearResults(){
       ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().getModel()).deleteAllRows();
       ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getModel()).deleteAllRows();
       ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getModel()).deleteAllRows();  
       ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxBlastPanel.getTable().getModel()).deleteAllRows();                 
       ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.setStatusMsg("");
       ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.setSetName("");
       ((BDTopFrame)itsTopFrame).itsMuxBlastPanel.setSetName("");
    }
    
    public void search(){
    }
     
    /**
     * This method deletes the selected taqManMux set(s).
    */
    public void delete(){        
       // Without activation only the demo message is shown. Without an open project nothing
       // happens.
       if(itsTopFrame.getApp().isActivated()){
           if(Database.IS_OPEN_PROJECT){
              final List aSelSetList = itsTopFrame.getMuxSelectedGroupInfo();
              int aDlgSelect = JOptionPane.showConfirmDialog(itsTopFrame,
                                  MSGBundle.getValue("DELETE_SET_CONFIRM"),
                                  MenuBundle.getValue("CONFIRM_SETDELETE_TITLE"),
                                  JOptionPane.YES_NO_OPTION);

              if(aDlgSelect == JOptionPane.YES_OPTION){
                 itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                 final int aSize = aSelSetList.size();
                 final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSize);
                 final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, MenuBundle.getValue("DEL_SEQ_TITLE"), true);
                 Thread aThread = new DeleteSetsThread(this, aPrgBarModel, aSelSetList);
                 aThread.start();
                 aProgressDlg.showDlg();
                 // The selection and row count are read before reloading. When more than one row
                 // existed, the row above the old selection is selected after reload, or row 0 if
                 // row 0 was selected.
                 int aSelectedRow = ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().getSelectedRow();
                 int aRowCount = ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().getModel().getRowCount();                                          
                 loadGroupResults();
                 if(aRowCount > 1){
                    if(aSelectedRow == 0){
                       ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().setRowSelectionInterval(aSelectedRow,aSelectedRow);
                    }else{
                       ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().setRowSelectionInterval(aSelectedRow-1,aSelectedRow-1);
                    }                
                 }
                 
                 try{
                    Rectangle cellRect;
                    JTable aTable = ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable();
                    int selectedRow = aTable.getSelectedRow();

                    cellRect = aTable.getCellRect(selectedRow, 1, false);
                    aTable.scrollRectToVisible(cellRect);
                 }catch(Exception e){
                    e.printStackTrace();
                 } 
                                  
                 // When no groups are left, the sub-status headers are reset and all panels are
                 // cleared.
                 if(((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().getRowCount() == 0){
                    Vector aMuxSubStatusCols = new Vector();

                    aMuxSubStatusCols = ((BDTopFrame)itsTopFrame).getMuxSubStatusColNames();                                 
                    itsMuxSubStatusModel.setColumnIdentifiers(aMuxSubStatusCols);
                    ((BDTopFrame)itsTopFrame).itsMuxResultPanel.setHeaderImages(); 
                    try{
                       clearResults();
                    }catch(Exception e){
                       e.printStackTrace();
                    }
                 }	   
              }              
           }
       }
       else{
          itsTopFrame.displayDemoMessage();
       }			         
     }
     
     public void deleteAll(){
     }
      
     public void load(){
     }
        
     /**
      * This method loads the OligoSet's summary infromation.
     */
     public void loadSetResults(){        
        int aGroupNo =  ((SelectedMuxGroupInfo)((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0)).getGroupNo();
        ResultSet aSetInfoRs = DBModuleFactory.getTaqManMultiplexModuleInstance().getSetSequenceInfo(aGroupNo);
        Vector aTaqManSeqInfo = new Vector();
        // The reference gene column is added when at least one row has HKGSTATUS "1". Rows with
        // any other value show the close icon.
        boolean aAddHKGCol = false;

        try{
           while(aSetInfoRs.next()){
              Vector aRowValue = new Vector();
              
              aRowValue.add((String)aSetInfoRs.getString("ACCNNO"));
              aRowValue.add((String)aSetInfoRs.getString("PROBESEARCHSTATUS"));
              aRowValue.add((String)aSetInfoRs.getString("PRIMERSEARCHSTATUS"));

              String aInfoStr = SequenceUtil.formatValue(aSetInfoRs.getObject("HKGSTATUS"));
              if(aInfoStr.equals("1")){
                 aAddHKGCol = true;
                 aRowValue.add((ImageIcon)new ImageIcon((((Object)this).getClass()).getClassLoader().getResource("images/checkMark.gif")));
              }
              else{
                 aRowValue.add((ImageIcon)new ImageIcon((((Object)this).getClass()).getClassLoader().getResource("images/Close.gif")));
              }

              aRowValue.add(SequenceUtil.formatValue(aSetInfoRs.getObject("SEQNO")));        
              aTaqManSeqInfo.add(aRowValue); 
           }             
       }catch(Exception e){
           e.printStackTrace();
       }         
       Vector aMuxSubStatusCols = new Vector();
       aMuxSubStatusCols = ((BDTopFrame)itsTopFrame).getMuxSubStatusColNames();
       if(aAddHKGCol){
          aMuxSubStatusCols.add(MenuBundle.getValue("REFERENCEGENE_LBL"));
       }       
       itsMuxSubStatusModel.setColumnIdentifiers(aMuxSubStatusCols);
       ((BDTopFrame)itsTopFrame).itsMuxResultPanel.setHeaderImages();
       itsMuxSubStatusModel.setModel(aTaqManSeqInfo);
       ((BDTopFrame)itsTopFrame).itsMuxResultPanel.setColumnSize();
       ((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().setRowSelectionInterval(0,0);
    }   
          
    /**
     * Shows the error status of the selected sequence when the selected group has failed.
    */
     public void showErrorStatus(){
         JTable aSetTable =((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable();
         TableModel aModel =  (TableModel)((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().getModel();
         String aOligoStatus = (String)aSetTable.getValueAt(aSetTable.getSelectedRow(),GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
         try{
           // A message is shown only for groups with status SEARCH_STATUS[3]. Otherwise it is
           // cleared. All exceptions are swallowed, so a missing selection leaves the message
           // unchanged.
           if(aOligoStatus.equals(IAppParameters.SEARCH_STATUS[3])){
              int aRow = ((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getSelectedRow();
              TableModel aSeqModel = (TableModel)((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getModel();
              String aSeqNoKey = (String)aSeqModel.getValueAt(((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getSelectedRow(), GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX);
              int aSeqNo = Integer.parseInt(aSeqNoKey); 
              List aGroupNoList = ((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo();
              SelectedMuxGroupInfo aSeleGroupNoObj = (SelectedMuxGroupInfo)aGroupNoList.get(0);
              int aGroupNo =  aSeleGroupNoObj.getGroupNo();
              TaqManMultiplexModule aTaqManMuxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();

              ResultSet aErrorStatusRS = aTaqManMuxModule.getAccnNoRS(aGroupNo, aSeqNo);
              
              if(aErrorStatusRS.next()){
                 ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.setStatusMsg((String)aErrorStatusRS.getString("ERRORSTATUS"));
              }
           }
           else{
              ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.setStatusMsg("");
           }
         }catch(Exception e){
         }
     }//end of method
   
     /**
      * This method loads the probe sequences summary information  when user click on a row of SubStatus panel
     */
     public void loadMuxSetDetailResults(){
        JTable aSetTable =((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable();
        TableModel aModel =  (TableModel)((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable().getModel();
        String aOligoStatus = (String)aSetTable.getValueAt(aSetTable.getSelectedRow(),GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
        
        Vector bOligoModelData = new Vector();       
        // Failed groups and empty tables clear the oligo panel instead of loading it.
        if(aSetTable.getRowCount() > 0 && (!aOligoStatus.equals(IAppParameters.SEARCH_STATUS[3]))){
          SelectedMuxGroupInfo aSeleSetListObj = (SelectedMuxGroupInfo)((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
          Integer aSetNo = aSeleSetListObj.getSetNo();
          Integer aGroupNo = aSeleSetListObj.getGroupNo();
          TaqManMultiplexModule aTaqManMuxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();
        
          ResultSet aAccnNoRs = aTaqManMuxModule.getAccnNoRS(aGroupNo.intValue());
          ResultSet aTaqManRs = aTaqManMuxModule.getTaqManRS(aSetNo, aGroupNo);
          ResultSet aPrimerRs = aTaqManMuxModule.getPrimerRS(aSetNo, aGroupNo);
          String aSearchType = "";
  
          if(aAccnNoRs != null){
	   boolean aReadTaqManRs = false;
	   try{
	      while(aAccnNoRs.next()){
	    	/**
	    	 * Display Hebridized sequence accession number row
	    	*/
	    	Vector aAccnVec = new Vector();		    	
                aAccnVec.add(aAccnNoRs.getString("ACCNNO"));
                // There are twelve blanks after the accession, so the accession row has the same
                // 16 columns as the rows from fillOligoResultRowVector: 1 + 12 + 3 hidden.
                for(int i=1; i<= 12; i++){ aAccnVec.add(new String("")); }
                
                //Added GroupNO and SetNo as Hidden columns for all set options
                aAccnVec.add(aGroupNo.toString());
                aAccnVec.add(aSetNo.toString());
                aAccnVec.add(aAccnNoRs.getObject("SEQNO").toString());

	    	bOligoModelData.add(aAccnVec);
	    	
	    	// When aReadTaqManRs is true, the cursor already sits on an unread row from the
	    	// previous lookahead. Calling next() here would skip that sequence's probe.
	    	if(aReadTaqManRs || aTaqManRs.next()){
	    	   aReadTaqManRs = false;
                   //get the seq no and type
	    	   int aSeqNo = aTaqManRs.getInt("SEQNO");
                   int aProbeType = aTaqManRs.getInt("TYPE");
		    	//if it is only sense/antisense taqman that's only row will be save.
		    	Object aTaqManRating = aTaqManRs.getObject("RATING");
		    	Object aTaqManSeq = aTaqManRs.getObject("SEQBASE");
		    	Object aTaqManPos = aTaqManRs.getObject("STARTPOS");
		    	Object aTaqManLen = aTaqManRs.getObject("LENGTH");	
		    	Object aTaqManTm = aTaqManRs.getObject("TM");	
		    	Object aTaqManGCp = aTaqManRs.getObject("GCPER");	
		    	Object aTaqManHPDg = aTaqManRs.getObject("HPDGINTR");	
		    	Object aTaqManDimerDg = aTaqManRs.getObject("DIMERDGINTR");		    	
		    	Object aTaqManRunLength = aTaqManRs.getObject("RUNLENGTH");		    	
		    	Object aTaqManGroupNo = aTaqManRs.getObject("MUXGROUPNO");
                        Object aTaqManSetNo = aTaqManRs.getObject("MUXSETNO");
                        Object aTaqManSeqNo = aTaqManRs.getObject("SEQNO");
		    	
		    	
		    	// The TaqMan result set is read one row ahead. If the next row has the same SEQNO,
		    	// the two rows are the sense and antisense probe of one sequence, and both are
		    	// added. If not, the lookahead row belongs to the next sequence, so aReadTaqManRs
		    	// is set and the next pass uses that row instead of calling next() again.
		    	if(aTaqManRs.next()){
		    	   if(aSeqNo == aTaqManRs.getInt("SEQNO")){
                              aReadTaqManRs = false;
                              Vector aTaqManVec = new Vector();
                              fillOligoResultRowVector(aTaqManVec, getType(aProbeType),aTaqManRating, aTaqManSeq, aTaqManPos, aTaqManLen, 
                                                       aTaqManTm, aTaqManGCp, aTaqManHPDg, aTaqManDimerDg, 
                                                       "", aTaqManRunLength, "", "", 
                                                       aTaqManGroupNo, aTaqManSetNo, aTaqManSeqNo);
                              bOligoModelData.add(aTaqManVec);                         

                              Vector aTaqManVecl = new Vector();
                              fillOligoResultRowVector(aTaqManVecl, getType(aTaqManRs.getInt("TYPE")), 
                                                       aTaqManRs.getObject("RATING"), 
                                                       aTaqManRs.getObject("SEQBASE"), aTaqManRs.getObject("STARTPOS"), 
                                                       aTaqManRs.getObject("LENGTH"), aTaqManRs.getObject("TM"), 
                                                       aTaqManRs.getObject("GCPER"), aTaqManRs.getObject("HPDGINTR"), 
                                                       aTaqManRs.getObject("DIMERDGINTR"), "", 
                                                       aTaqManRs.getObject("RUNLENGTH"), "", "", 
                                                       aTaqManRs.getObject("MUXGROUPNO"), aTaqManRs.getObject("MUXSETNO"), 
                                                       aTaqManRs.getObject("SEQNO"));
                              bOligoModelData.add(aTaqManVecl);
		    	   }
		    	   else{    //for only sense some antisense taqman
		    	      // This marks the row under the cursor as pending, so the next accession row
		    	      // reads it without advancing.
		    	      aReadTaqManRs = true;
		    	      Vector aTaqManVec = new Vector();		    	
			      fillOligoResultRowVector(aTaqManVec, getType(aProbeType),aTaqManRating, aTaqManSeq, aTaqManPos, aTaqManLen, 
				                  aTaqManTm, aTaqManGCp, aTaqManHPDg, aTaqManDimerDg, 
				                  "", aTaqManRunLength, "", "",
                                                  aTaqManGroupNo, aTaqManSetNo, aTaqManSeqNo);
			      bOligoModelData.add(aTaqManVec);
		    	   }
		    	}
                        else
                        {		    		
                           Vector aTaqManVec = new Vector();		    	
                           fillOligoResultRowVector(aTaqManVec, getType(aProbeType),aTaqManRating, aTaqManSeq, aTaqManPos, aTaqManLen, 
	                                            aTaqManTm, aTaqManGCp, aTaqManHPDg, aTaqManDimerDg, 
	                                            "", aTaqManRunLength, "", "", 
                                                   aTaqManGroupNo, aTaqManSetNo, aTaqManSeqNo);
	    		   bOligoModelData.add(aTaqManVec);
                       }
	    	}
                
                // Primer rows are read one per accession row. This assumes both result sets are in
                // the same sequence order as the accession rows.
                if(aPrimerRs.next()){

    		   /**
    		    * Display Sense Primer related data columns
    		   */

                   Vector aSensePrimerVec = new Vector();

                   fillOligoResultRowVector(aSensePrimerVec, MenuBundle.getValue("SENSE_PRIMER_TBL_LBL"),  
                                            aPrimerRs.getObject("SENSERATING"), 
                                            aPrimerRs.getObject("SENSESEQBASE"), 
                                            aPrimerRs.getObject("SENSEPOS"), aPrimerRs.getObject("SENSELENGTH"), 
                                            aPrimerRs.getObject("SENSETM"), aPrimerRs.getObject("SENSEGCPER"), 
                                            aPrimerRs.getObject("SENSEHPDGINTR"), aPrimerRs.getObject("SENSEDIMERDGINTR"), 
                                            "", aPrimerRs.getObject("SENSERUNLENGTH"), aPrimerRs.getObject("SENSEGCCLAMP"), 
                                            "", 
                                            aPrimerRs.getObject("MUXGROUPNO"), aPrimerRs.getObject("MUXSETNO"), 
                                            aPrimerRs.getObject("SEQNO"));
                   bOligoModelData.add(aSensePrimerVec);
    		   
    		   /**
    		    * Display Antisense Primer related data columns
    		   */
                   Vector aAntiSensePrimerVec = new Vector();			    	
                   fillOligoResultRowVector(aAntiSensePrimerVec, MenuBundle.getValue("ANTISENSE_PRIMER_TBL_LBL"), 
				               aPrimerRs.getObject("ANTIRATING"), 
				               aPrimerRs.getObject("ANTISEQBASE"), 
				               aPrimerRs.getObject("ANTIPOS"), aPrimerRs.getObject("ANTILENGTH"),
				               aPrimerRs.getObject("ANTITM"), aPrimerRs.getObject("ANTISENSEGCPER"), 
				               aPrimerRs.getObject("ANTIHPDGINTR"), aPrimerRs.getObject("ANTIDIMERDGINTR"), 
				               "", aPrimerRs.getObject("ANTIRUNLENGTH"), aPrimerRs.getObject("ANTIGCCLAMP"),
				               "", 
                                               aPrimerRs.getObject("MUXGROUPNO"), aPrimerRs.getObject("MUXSETNO"), 
                                               aPrimerRs.getObject("SEQNO"));
                   bOligoModelData.add(aAntiSensePrimerVec);

    		   /*
    		    * Display Primer Pair related data columns
    		   */
                   Vector aPrimerPairVec = new Vector();		    					    
                   // The product row leaves the sequence, position, GC and dimer cells empty, and
                   // fills cross dimer and Ta opt instead.
                   fillOligoResultRowVector(aPrimerPairVec, MenuBundle.getValue("PRODUCT_TBL_LBL"),
                                       aPrimerRs.getObject("PAIRRATING"), "", 
                                       "", aPrimerRs.getObject("PRODLENGTH"),
                                       aPrimerRs.getObject("PRODTM"),
                                       "", "", "", aPrimerRs.getObject("CROSSDIMERDGINTR"), 
                                       "", "",
                                       aPrimerRs.getObject("PRODTAOPT"), 
                                          aPrimerRs.getObject("MUXGROUPNO"), aPrimerRs.getObject("MUXSETNO"), 
                                          aPrimerRs.getObject("SEQNO"));
                   bOligoModelData.add(aPrimerPairVec);
		}
	      }
	   }catch(Exception e){
	      e.printStackTrace();
	   }
	   ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getModel()).setModel(bOligoModelData);
           
           if(((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getRowCount() > 0){
              ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().setRowSelectionInterval(0, 0);
           }
	}
	else
           ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
     }else{
           ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
     }	   
    }
    /**
     * Selects the oligo rows of the selected sequence and shows the probe base warnings.
    */
    public void updateSelectedSeqRow(){
        int aSelColStart = 59;
        int aSelColLength = 58;
        // The default scroll target is the top strip, 59 to 117 pixels wide and 15 high.
        Rectangle cellRect = new Rectangle(aSelColStart, 0, aSelColLength, 15);
        Vector bOligoData = ((PDefaultTableModel)((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getModel()).getDataVector();
        
        if(((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getSelectedRow() != -1){
        
           // The oligo row whose first cell equals the selected accession is selected. Only the
           // first match counts.
           String aProbeNoKey = (String)((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getModel().getValueAt(((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getSelectedRow(), 0);
           for(int aCount = 0; aCount < bOligoData.size(); aCount++){
               Vector aRowData = (Vector)bOligoData.get(aCount);
  	       String aAccNoKey = (String)aRowData.get(0);
  	       if(aProbeNoKey.equals(aAccNoKey)){
                  ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().setRowSelectionInterval(aCount, aCount);
        	  break;
  	       }
            }      	
            int row = ((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getSelectedRow();
            // For row r the target starts at y = 80*r with height 80*r-58. For example, row 2
            // gives y 160 and height 102. Row 1 gives a height of 22.
            if(row != 0){
               cellRect = new Rectangle(aSelColStart, 80*row, aSelColLength, 80*row-aSelColLength);
            }
            ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().scrollRectToVisible(cellRect);
            int gCount = 0, cCount = 0;

            JTable searchTable = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable();

            // The warning is built from column 2 of the row below the selected one, which must
            // exist.
            if((null != searchTable) && (searchTable.getSelectedRow() > -1) &&
               ((searchTable.getSelectedRow() + 1) < searchTable.getRowCount()))
            {
               int aColumnIndex = 2;

               String aSequence = searchTable.getValueAt((searchTable.getSelectedRow() + 1),
                                               aColumnIndex).toString();

               // Only upper case C and G are counted. Lower case bases are ignored.
               for(int aIndex=0; aIndex < aSequence.length(); aIndex++)
               {
                  switch (aSequence.charAt(aIndex))
                  {
                     case 'C':
 	                 cCount++;
 		         break;
	             case 'G':
	                 gCount++;
	                 break;
	          }
               }

               String status = "";

               // A sequence with more G than C and a G at the 5' end gets the combined message. An
               // equal count never warns about G content.
               if((gCount > cCount) && (aSequence.startsWith("G")))
               {
                  status = "TaqMan\u00ae probe has more G than C bases and 5' end starts with G";
               }
               else if (gCount > cCount)
               {
                   status = "TaqMan\u00ae probe has more G than C bases";
               }
               else if (aSequence.startsWith("G"))
               {
                  status = "5' end starts with G";
               }

               ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.setStatusMsg(status);
            }
        }
    }              
    
    /**
     * Returns the description of the given probe type.
    */
    public String getType(int aProbeType){
       // Types 0 to 5 map to sense, antisense, wild sense, mutant sense, wild antisense and mutant
       // antisense labels. Any other value gives "".
       switch(aProbeType){
          case 0:
             return MenuBundle.getValue("SENSE_TAQMAN_TBL_LBL");
          case 1:
             return MenuBundle.getValue("ANTISENSE_TAQMAN_TBL_LBL");
          case 2:
             return MenuBundle.getValue("WILD_SENSE_TAQMAN_TBL_LBL");
          case 3:
             return MenuBundle.getValue("MUTANT_SENSE_TAQMAN_TBL_LBL");
          case 4:
             return MenuBundle.getValue("WILD_ANTI_TAQMAN_TBL_LBL");
          case 5:
             return MenuBundle.getValue("MUTANT_ANTI_TAQMAN_TBL_LBL");
       }
       return "";
    }
 
    
    /**
     * Fills a result table row with the given oligo values.
    */
    public void fillOligoResultRowVector(Vector aVec, String aOligoType, Object aRating, Object aSeq, Object aPos, Object aLen,
                                         Object aTm, Object aGCp, Object aHPDg, Object aDimerDg,Object aCRDimerDg, Object aRunLength,
	                                 Object aGCClamp, Object aTApt, Object aGroupNo, Object aSetNo, Object aSeqNo){
       
       aVec.add(SequenceUtil.formatValue(aOligoType));
       aVec.add(SequenceUtil.formatValue(aRating));
       aVec.add(SequenceUtil.formatValue(aSeq));
       aVec.add(SequenceUtil.formatValue(aPos));
       aVec.add(SequenceUtil.formatValue(aLen));
       aVec.add(SequenceUtil.formatValue(aTm));
       aVec.add(SequenceUtil.formatValue(aGCp));
       aVec.add(SequenceUtil.formatValue(aHPDg));
       aVec.add(SequenceUtil.formatValue(aDimerDg));
       aVec.add(SequenceUtil.formatValue(aCRDimerDg));
       aVec.add(SequenceUtil.formatValue(aRunLength));
       aVec.add(SequenceUtil.formatValue(aGCClamp));
       aVec.add(SequenceUtil.formatValue(aTApt));
       aVec.add(SequenceUtil.formatValue(aGroupNo));
       aVec.add(SequenceUtil.formatValue(aSetNo));
       aVec.add(SequenceUtil.formatValue(aSeqNo));           
    }

  /////////////////
  //Setter Method//
  /////////////////
  public void setMuxStatusModel(SearchStatusModel aTbModel){
      itsMuxStatusModel = aTbModel;
   }
   
  /////////////////   
  //Getter Method//
  /////////////////
   
  public PDefaultTableModel getMuxStatusModel(){
      return itsMuxStatusModel;
  }
  /////////////////
  //Setter Method//
  /////////////////
  public void setMuxSubStatusModel(SearchStatusModel aTbModel){
      itsMuxSubStatusModel = aTbModel;
  }
  /////////////////   
  //Getter Method//
  /////////////////
  public PDefaultTableModel getMuxSubStatusModel(){
      return itsMuxSubStatusModel;
  }
  
  /////////////////////////////////////////
  //Methods for generation and Print Start//
  /////////////////////////////////////////    
    public void generateReport(){}

     /**
     * Generate report for print and print preview.
       * @param aTitle Title to display 
     * @param aChoice Choice on Print or Print Preview
       */
      public void generateReport(final String aTitle, final int aChoice){    

          // The cancel button is disabled, so the report always runs to completion or to an error.
          final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, 100);
          final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, aTitle, true);
          aProgressDlg.disableCancelBtn();
          Thread aThread = new Thread(){
             public void run(){
                try{
                   prepareAppReportRoot(((BDTopFrame)itsTopFrame).getSelectedMuxSetSeqInfo(), aTitle, aPrgBarModel);            
                   itsPrintManager = new PrintManager(itsAppReport, itsTopFrame);
                   itsPrintManager.paginate(aPrgBarModel);
                }catch(Exception e){
                   // setDone is called before the error box so the modal progress dialog closes.
                   aPrgBarModel.setDone();
                   JOptionPane.showMessageDialog(itsTopFrame, e.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                   aPrgBarModel.setDone();
                   e.printStackTrace();
                   return;
                }        
                if(!aPrgBarModel.isIntrupted()){
                   // The progress is raised by 30 once paging is finished and not interrupted.
                   aPrgBarModel.updateCurrentValue(30);
                   aPrgBarModel.setDone();
                }
             }
          };
          aThread.setPriority(3);
          aThread.start();
          aProgressDlg.showDlg();
            
          // Choice 1 prints. Choices 2 and 3 show the preview. Other values do nothing.
          switch(aChoice){
             case 1:
                itsPrintManager.print(true); 
                break;
             case 2:  
             case 3:
                itsPrintManager.printPreview();
                break;
          }
      }   
    
      /**
      * Display the Alternate Sets Panel with set details
     */
      public void showAlternetResults(){
              
         itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

         List aSeleSetGroupObj = itsTopFrame.getMuxSelectedGroupInfo();
         // With no selected group, only the cursor is reset.
         if(!aSeleSetGroupObj.isEmpty()){
             ////////////////////////////
             /* Display Alterante Sets*/
             ///////////////////////////    
             Vector aAltOligoModelHeader_1 = new Vector();
             aAltOligoModelHeader_1.add(new String("#"));
             aAltOligoModelHeader_1.add(new String("Rating"));
             
            ////////////////////////////////////////////////
            /* Create HeaderUnitModel object as Col Header*/
            ////////////////////////////////////////////////
            Vector bOligoColHeaders = new Vector();


            SelectedMuxGroupInfo aSelGroupNoObj = (SelectedMuxGroupInfo)aSeleSetGroupObj.get(0);
            int aGroupNo =  aSelGroupNoObj.getGroupNo();

            bOligoColHeaders.add(new HeaderUnitModel("              "));
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("RATING")));
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("SEQUENCE")));
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("POSITION")));                     
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));              
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("GCPERCENTAGE")));
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));                     
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("DIMERDG"),MenuBundle.getValue("KCAL_LBL1")));
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("CROSSDIMERDG"),MenuBundle.getValue("KCAL_LBL1")));            
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("RUNLENGTH"),MenuBundle.getValue("BP_LBL")));
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("GCCLAMP")));                     
            bOligoColHeaders.add(new HeaderUnitModel(MenuBundle.getValue("TAOPT"),MenuBundle.getValue("C_DEGREE_LBL")));

            Vector aAltOligoModelData_1 = new Vector();
            Vector aAltOligoModelData_2 = new Vector();

            PDefaultTableModel bModelForTable_1 = new PDefaultTableModel(aAltOligoModelData_1, aAltOligoModelHeader_1);
            PDefaultTableModel bModelForTable_2 = new PDefaultTableModel(aAltOligoModelData_2, bOligoColHeaders);

            TaqManMultiplexModule aTaqManMuxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();

             itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);

            DBModuleFactory.getTaqManMultiplexModuleInstance().getProbeSearchType(aGroupNo);
            String aHelpFileName = BDFileBundle.getValue("TAQMAN_ALLSETS_HELP_INDEX");

            AlternateTaqManMuxSetDlg itsAlternateMuxSetListDlg = new AlternateTaqManMuxSetDlg(itsTopFrame, BDMSGBundle.getValue("ALTTAQMAN_MUXSET_DLG_TITLE"), bModelForTable_1, 
                                                                 bModelForTable_2, this, aHelpFileName, true);
            int itsDlgStatus = itsAlternateMuxSetListDlg.showDialog();

            if(itsDlgStatus == 0)
            {
                int aSelectedSetRow = ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable().getSelectedRow();
            	// The set number is read from the hidden column of the selected mux panel row, so
            	// a row must be selected.
            	Integer aOldSetNo = Integer.valueOf((String)((BDTopFrame)itsTopFrame).itsMuxPanel.getModel().getValueAt(aSelectedSetRow, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX));
                Integer aNewSetNo = itsAlternateMuxSetListDlg.getNewSetNum();            	
            	TableModel aTempMuxPanelModel =  (TableModel)((BDTopFrame)itsTopFrame).itsMuxPanel.getModel();                
            	float aSetRating = itsAlternateMuxSetListDlg.getRatingLvl();
                String aSetStatus = itsAlternateMuxSetListDlg.getSetStatus();
                
                // The database and table cells are updated only when the dialog returns a
                // different set number.
                if(aOldSetNo.intValue() != aNewSetNo.intValue())
                {   
                   aTaqManMuxModule.updateSelectedSet(aGroupNo, aOldSetNo, aNewSetNo, aSetStatus);                                                               
                   String aMuxGrpStatus  = (String)aTempMuxPanelModel.getValueAt(aSelectedSetRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
                   // This keeps everything from the first '-' onward and replaces the text before
                   // it with the new set status. For example, "Good-3" with new status "Fair"
                   // becomes "Fair-3". The status cell must contain a '-', otherwise substring(-1)
                   // throws.
                   int aDashIndex = aMuxGrpStatus.indexOf('-');
                   aMuxGrpStatus = aMuxGrpStatus.substring(aDashIndex);
                   aMuxGrpStatus = aSetStatus+aMuxGrpStatus;
                   aTempMuxPanelModel.setValueAt(aMuxGrpStatus, aSelectedSetRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
                   aTempMuxPanelModel.setValueAt(new Float(aSetRating).toString(), aSelectedSetRow, GUIConstants.MUXGRPRATING_COLUMN_INDEX);
                   aTempMuxPanelModel.setValueAt(aNewSetNo.toString(), aSelectedSetRow, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX);
                   loadSetResults();
                   loadMuxSetDetailResults();
                   ((BDTopFrame)itsTopFrame).showMuxBlastResults();
                   
                }
            }

        }
        itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }   
    /**
     * View Structure of Taqman probe
    */
    public void showSecStructure(){    
       JTable aTable = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable();
       TableModel aTableModel = (TableModel)aTable.getModel();

	int aRow = aTable.getSelectedRow();

       // With no selection, row 0 is used. The table must have at least one row.
       if(aRow < 0)
          aRow = 0;

       int aGroupNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOGRPNO_HIDDENCOLUMN_INDEX));
       int aSetNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOSETNO_HIDDENCOLUMN_INDEX));
       int aSeqNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOSEQNO_HIDDENCOLUMN_INDEX));
       getProbeForSecStructure(aGroupNo, aSetNo, aSeqNo);
    }

    public void showPrimerSecStructure(){    
       JTable aTable = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable();
       TableModel aTableModel = (TableModel)aTable.getModel();
       
	int aRow = aTable.getSelectedRow();

       if(aRow < 0)
          aRow = 0;

       int aGroupNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOGRPNO_HIDDENCOLUMN_INDEX));
       int aSetNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOSETNO_HIDDENCOLUMN_INDEX));
       int aSeqNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOSEQNO_HIDDENCOLUMN_INDEX));
       getPrimerForSecStructure(aGroupNo, aSetNo, aSeqNo);       
    }
    
    /**
     * Display Oligo Secondary Structure
     */
    public void showSecStructure(int aRow, TableModel aTableModel){
       int aGroupNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOGRPNO_HIDDENCOLUMN_INDEX));
       int aSetNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOSETNO_HIDDENCOLUMN_INDEX));
       int aSeqNo = Integer.parseInt((String)aTableModel.getValueAt(aRow, GUIConstants.OLIGOSEQNO_HIDDENCOLUMN_INDEX));

       // The static flag of the alternate set dialog chooses primer structure when it is 1, and
       // probe structure otherwise.
       if(AlternateTaqManMuxSetDlg.itsAllStructure == 1)
          getPrimerForSecStructure(aGroupNo, aSetNo, aSeqNo);
       else
          getProbeForSecStructure(aGroupNo, aSetNo, aSeqNo);
    }
   
    public void getProbeForSecStructure(int aGroupNo, int aSetNo, int aSeqNo)
    {
       TaqManMultiplexModule aTaqManMuxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();
       String aSeq1 = "";
       String aSeq2 = "";

       itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

       ResultSet aRs = aTaqManMuxModule.getTaqManSeqRS(aGroupNo, aSetNo, aSeqNo);

       // A slot left at -1 means no probe of that orientation was found. The matching sequence
       // stays "".
       int[] aType = new int[] {-1,-1};

       try
       {
          if(aRs.next())
          {
             int aTempType = aRs.getInt("TYPE");

             // Types 0, 3 and 2 fill the first slot and any other type fills the second. A second
             // row of the same kind goes to whichever slot is still empty.
             if((aTempType == 0) || (aTempType == 3) || (aTempType == 2))
             {
                aSeq1 = aRs.getString("SEQBASE");
                aType[0] = aTempType;
             }
             else
             {
                aSeq2 = aRs.getString("SEQBASE");
                aType[1] = aTempType;
             }

             if(aRs.next())
             {
                int aTempType1 = aRs.getInt("TYPE");

                if((aTempType1 == 1) || (aTempType1 == 5) || (aTempType1 == 4))
                {
                   aSeq2 = aRs.getString("SEQBASE");
                   aType[1] = aTempType1;
                }
                else
                {
                   if(aSeq1.equals(""))
                   {
                      aSeq1 = aRs.getString("SEQBASE");
                      aType[0] = aTempType1;
                   }
                   else
                   {
                      aSeq2 = aRs.getString("SEQBASE");
                      aType[1] = aTempType1;
                   }
                }
             }
          }
       }
       catch(Exception e)
       {
          e.printStackTrace();
       }        

       String aAccNoKey = ((BDSequenceModule)PApplication.itsSeqModule).getAccNo(aSeqNo);
       secondaryStruct(aGroupNo, aSeqNo, aAccNoKey, aSeq1, aSeq2, aType);
       itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));

    }

   /**
    * Method used to display the secondary structure
   */
    private void secondaryStruct(int aGroupNo, int aSeqNo, String aAccNoKey, String aSeq1, String aSeq2, int[] aType){
       int aSearchType = DBModuleFactory.getTaqManMultiplexModuleInstance().getProbeSearchType(aGroupNo);
       ReactionConditions aRC = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParamForMuxSeT(aGroupNo);
       SecStructure aSecStructure = new SecStructure(aRC, aAccNoKey, aSeq1, aSeq2, aSearchType);
       ViewSecStructDlg aViewSecStructDlg = new ViewSecStructDlg(itsTopFrame,aSecStructure, aType, 3, 
                                            BDFileBundle.getValue("TAQMAN_SEC_STRUCTURE_HELP_INDEX")+".htm", TaqManBundle.getValue("TAQMAN_SEC_STRUCT_TITLE"));
       aViewSecStructDlg.showDlg();                        
    }
  
    /**
     * View Structure of the primer pair
    */
    public void getPrimerForSecStructure(int aGroupNo, int aSetNo, int aSeqNo)
    {
       itsTopFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));                 

       ResultSet aRs = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerSeqRS(aGroupNo, aSetNo, aSeqNo);
       String aSeq1 = "";
       String aSeq2 = "";

       try
       {
          if(aRs.next())
          {
             aSeq1 = aRs.getString("SENSESEQBASE");
             aSeq2 = aRs.getString("ANTISEQBASE");
          }
       }
       catch(Exception e)
       {
          e.printStackTrace();
       }
       
       String aAccNoKey = ((BDSequenceModule)PApplication.itsSeqModule).getAccNo(aSeqNo);
       // -1 is passed as the set number. secondaryPrimerStruct ignores it.
       secondaryPrimerStruct(aGroupNo, aSeqNo, aAccNoKey, aSeq1, aSeq2, -1);
       itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY")); 
    }

    /**
     * Method used to display the secondary structure
    */    
     protected void secondaryPrimerStruct(int aGroupNo, int aSeqNo, String aAccNoKey, String aSeq1, String aSeq2, int aSetNo){
        DBModuleFactory.getTaqManMultiplexModuleInstance().getProbeSearchType(aGroupNo);
        ReactionConditions aRC = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParamForMuxSeT(aGroupNo);
        SecStructure aSecStructure = new SecStructure(aRC, aAccNoKey, aSeq1, aSeq2);

        // The primer view always shows sense as type 0 and antisense as type 1.
        int[] aType = new int[]{0,1};

        ViewSecStructDlg aViewSecStructDlg = new ViewSecStructDlg(itsTopFrame,aSecStructure, aType, 1, 
                                             BDFileBundle.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX")+".htm", MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
        aViewSecStructDlg.showDlg();                        
     }   
    ////////////////////////////////////////////////////////    
    //Methods for  Secondary Structure Calculation End/////
    ////////////////////////////////////////////////////////

  /////////////
  //Copy Data// 
  /////////////

  /**
   * Copies the sequences of all rows of the oligo table to the clipboard.
  */
  public void copyAll(){    
      int aRows = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getRowCount();
      int aCols = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getColumnCount();
      String aCopyStr = "";
      
      for(int aRow=0; aRow < aRows; aRow++){
      	String aSeq = "";
      	// Only column 2 is copied, one line per row.
      	aSeq = aSeq + ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable().getValueAt(aRow, 2).toString();
      	aCopyStr = aCopyStr+aSeq;
      	aCopyStr = aCopyStr+"\n";
      }         
      SequenceUtil.copyToClipboard(aCopyStr);
  }

  /**
   *Copy Whole Seq details in string form for selected row.
  */
  public void copyProbeSeq(){
      JTable aOligoTable = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable();
      TableModel aTableModel = (TableModel)aOligoTable.getModel();

      if(aOligoTable.getSelectedRow() != -1)
      {
         int aGroupNo = Integer.parseInt((String)aTableModel.getValueAt(aOligoTable.getSelectedRow(), GUIConstants.OLIGOGRPNO_HIDDENCOLUMN_INDEX));
         int aSetNo = Integer.parseInt((String)aTableModel.getValueAt(aOligoTable.getSelectedRow(), GUIConstants.OLIGOSETNO_HIDDENCOLUMN_INDEX));
         int aSeqNo = Integer.parseInt((String)aTableModel.getValueAt(aOligoTable.getSelectedRow(), GUIConstants.OLIGOSEQNO_HIDDENCOLUMN_INDEX));

         String aCopySeq = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManCopySeq(aGroupNo, aSetNo, aSeqNo);

         //Copy Str to Clipboard
         SequenceUtil.copyToClipboard(aCopySeq);
      }
  }     
  /**
   *Copy Whole Seq details in string form for selected row.
  */
  public void copyPrimerSeq(boolean SenseOrAnti){
      JTable aOligoTable = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable();
      TableModel aTableModel = (TableModel)aOligoTable.getModel();

      if(aOligoTable.getSelectedRow() != -1)
      {
         int aGroupNo = Integer.parseInt((String)aTableModel.getValueAt(aOligoTable.getSelectedRow(), GUIConstants.OLIGOGRPNO_HIDDENCOLUMN_INDEX));
         int aSetNo = Integer.parseInt((String)aTableModel.getValueAt(aOligoTable.getSelectedRow(), GUIConstants.OLIGOSETNO_HIDDENCOLUMN_INDEX));
         int aSeqNo = Integer.parseInt((String)aTableModel.getValueAt(aOligoTable.getSelectedRow(), GUIConstants.OLIGOSEQNO_HIDDENCOLUMN_INDEX));

         String aCopySeq = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrimerCopySeq(SenseOrAnti, aGroupNo, aSetNo, aSeqNo);

         //Copy Str to Clipboard
         SequenceUtil.copyToClipboard(aCopySeq);
      }
  }  
  /////////////////////////////
  //File Export and Print Start
  ////////////////////////////
    
    /**
     * Exports selected oligo set results to flat file . 
     */
     public void export(){
       final boolean bIsMux = true;
       final ExportDlg aTaqManExportDlg;
       
       itsTopFrame.setSelectedResultTab(GUIConstants.TAQMAN_TAB);		
       aTaqManExportDlg = new ExportDlg(itsTopFrame, 5, bIsMux);
       aTaqManExportDlg.setHelpFileName(BDFileBundle.getValue("MUX_TAQMAN_EXPORT_HELP_INDEX"));              
       final List aSelGroupList = itsTopFrame.getMuxSelectedGroupInfo();

       int checkDlg = aTaqManExportDlg.showDlg();
       if (checkDlg == 0) {
           final int aSize = aSelGroupList.size();
           final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSize);             
           final ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, BDMenuBundle.getValue("EXPORT_TAQMAN_MUX_TITLE"), true);
           Thread aThread = new ExportThread(this, aTaqManExportDlg, aPrgBarModel, aSelGroupList);
            aThread.start();
            aProgressDlg.showDlg();        
        }
     }
   
     public void exportMuxResultsToFile()
     {
    	try
        {
            String aFile_Name = null;
            String aDirectory = null;
         
            int aFileChooserType = PApplication.getAppPreferences().getFileChoserType();
             
            if(aFileChooserType == 0)
            {                 
               // The default is Output/Result.csv under the working directory.
               aFile_Name = System.getProperty("user.dir") + System.getProperty("file.separator") + "Output" + System.getProperty("file.separator") + "Result.csv";
               aDirectory = System.getProperty("user.dir")+ System.getProperty("file.separator");
               PFileChooser aFileChooser = new PFileChooser(new File(aDirectory));
               aFileChooser.setSelectedFile(new File(aFile_Name));
               if(aFileChooser.showSaveDialog(itsTopFrame) == 0){
                  aFile_Name = aFileChooser.getSelectedFile().getAbsolutePath();

                  // ".csv" is added only when the name contains no ".CSV" anywhere, ignoring case.
                  // So "a.csv.txt" is kept as it is.
                  if(aFile_Name.toUpperCase().indexOf(".CSV")==-1){
                     aFile_Name=aFile_Name+".csv";	
                  }					
			   					
                  //File Exported
                  SequenceUtil.writeFile(getAllTableData(), aFile_Name);
                  //Open the File
                  SiteLauncher.displaySite("file://"+ aFile_Name);
               }
            }
            else
            {
               FileDialog aFileSaveDlg = new FileDialog(itsTopFrame, "Save", FileDialog.SAVE);
               String aDefaultDir = System.getProperty("user.dir")+System.getProperty("file.separator");
               String aDefaultFileName = FileBundle.getValue("DEFAULT_RESULT_FILE");
               File aDefaultFile1 = new File(aDefaultDir + aDefaultFileName);
               
               // The default folder is created so the native dialog can open in it.
               if(!aDefaultFile1.getParentFile().exists())
                  aDefaultFile1.getParentFile().mkdirs();

               aFileSaveDlg.setDirectory(aDefaultDir);
               aFileSaveDlg.setFile(aDefaultFileName);
               aFileSaveDlg.show();

               String aFileDirectory = aFileSaveDlg.getDirectory();
               String aSetFileName = aFileSaveDlg.getFile();

               // A null file name means the dialog was cancelled, and nothing is written.
               if(aSetFileName != null)
               {

                  aFile_Name = new File(aFileDirectory+aSetFileName).getAbsoluteFile().toString();

                  if(aFile_Name.toUpperCase().indexOf(".CSV")==-1)
                     aFile_Name=aFile_Name+".csv";                     

                  //File Exported
                  SequenceUtil.writeFile(getAllTableData(), aFile_Name);
                  //Open the File
                  SiteLauncher.displaySite("file://"+ aFile_Name);
               }
            }
        }catch(Exception e)
 	{
 		e.printStackTrace();
 	}
    }	
   
   /**
    * Builds a tab separated text of the oligo result table with its headers and units.
    */
    private String getAllTableData()
    {       
       JTable aTable  = ((BDTopFrame)itsTopFrame).itsMuxOligoPanel.getTable();

       int aRowCount = aTable.getRowCount();
       int aColCount = aTable.getColumnCount();
	
       String aTableData = "";
       StringBuffer aStringBuffer = new StringBuffer();

       // The output has one header row, then one unit row, then the data rows. Cells are tab
       // separated, and every line ends with a tab before the newline.
       for(int aCount=0;aCount < aColCount;aCount++)
       {
          HeaderUnitModel aHeaderUnit = (HeaderUnitModel) aTable.getColumn(aTable.getColumnName(aCount)).getHeaderValue();
          aStringBuffer.append(aHeaderUnit.getHeader() + "\t");
       }
       aStringBuffer.append("\n");

       for(int aCount=0;aCount < aColCount;aCount++)
       {
          HeaderUnitModel aHeaderUnit = (HeaderUnitModel) aTable.getColumn(aTable.getColumnName(aCount)).getHeaderValue();
          aStringBuffer.append(aHeaderUnit.getUnit() + "\t");
       }
       aStringBuffer.append("\n");

       for(int aCount1=0;aCount1 < aRowCount;aCount1++)
       {
          for(int aCount2=0; aCount2 < aColCount; aCount2++)
          {
              // Column 2 is cast to String, so a non-String value there throws.
              if(aCount2==2){
                 String aSeqValue = (String)aTable.getValueAt(aCount1,aCount2);
                 aStringBuffer.append(aSeqValue + "\t");
              }
              else
              {
                 Object aVal = aTable.getValueAt(aCount1,aCount2);
                 aStringBuffer.append(aVal + "\t");
              }
          }	
          aStringBuffer.append("\n");
       }
       aTableData = aStringBuffer.toString();					   
       return aTableData;
    }
    
    /**
     * This method fetches the records of the selected sets from MsDB and exports them
     * via Export; sets with a failed search are exported with their error status.
     * @param aExportInfo Export Information Object which contains type of export parameters
     * 			  selected by the user.
     * @param aProgressBarModel Instance of ProgressBarModel
     * @param aSelSetList List of Selected Sets 
     */
    protected void fetchDataAndExport(ExportInfo aExportInfo, ProgressBarModel aProgressBarModel,
			 				List aSelSetList) throws Exception {
       int aOligoSearchType = aExportInfo.getExportOutputInfo().getExportOligoType();
       Export aExport = new Export(itsTopFrame, aExportInfo.getExportOutputInfo(), aExportInfo.getHeaderList(),  aProgressBarModel);
       
       //Get the Parameters List to be exported.
       List aSeqInfoList = aExportInfo.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
       List aTaqManList = aExportInfo.getParamsList(new Integer(ExportDlg.TAQMAN_PARAM));
       List aPrimerInfo = aExportInfo.getParamsList(new Integer(ExportDlg.PRIMER_PARAM));
       List aTaqManSetList = aExportInfo.getParamsList(new Integer(ExportDlg.TAQMAN_MUXSET_PARAM));
       
       List aSelParams = new ArrayList();
       
       /**
        * Along with seqInfo, taqMan and primer parameters, selected
        * setInfo parameters are also added in this list to be fetched
        * from the TaqManMux Table in the DataBase.
       */
       aSelParams.addAll(aTaqManSetList);
       aSelParams.addAll(aSeqInfoList);
       aSelParams.addAll(aTaqManList);
       aSelParams.addAll(aPrimerInfo);
       
       //Create a list for ERROR sets        
       List aExportErrorParamList = new ArrayList();
       
       // Failed groups export only the first set column. The remaining set columns are padded with
       // "' '", so the error rows keep the same column count as the good rows.
       aExportErrorParamList.add(aTaqManSetList.get(0));
       for(int aCount=1; aCount<aTaqManSetList.size(); aCount++){
          aExportErrorParamList.add("' '");
       }
       aExportErrorParamList.addAll(aSeqInfoList);
       // ERRORSTATUS is added as the last column, after the sequence columns.
       aExportErrorParamList.add("ERRORSTATUS");
       
       List aSelGoodGroupNoList = new ArrayList();
       List aSelBadGroupNoList = new ArrayList();
       String aSetStatus;
       SelectedMuxGroupInfo aGroupInfo;
       
       Iterator bIter;
       for(bIter=aSelSetList.iterator(); bIter.hasNext();){
		    aGroupInfo = (SelectedMuxGroupInfo)bIter.next();
		    aSetStatus = (String)((BDTopFrame)itsTopFrame).itsMuxPanel.getModel().getValueAt(aGroupInfo.getTableIndex(), GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
		    // Groups whose status equals SEARCH_STATUS[3] go to the error export. All others go to
		    // the normal export.
		    if(aSetStatus.equals(IAppParameters.SEARCH_STATUS[3])){
		    	aSelBadGroupNoList.add(aGroupInfo.getGroupNo());
		    }else{
		    	aSelGoodGroupNoList.add(aGroupInfo.getGroupNo());
		    }
		 }
                 if(aSelGoodGroupNoList.size() > 0){                    
                    int aStartIndex, aEndIndex;                         
                    // Good groups are exported in batches of 100. For 250 groups the batches are
                    // 0-100, 100-200 and 200-250. The interrupt flag is checked before each batch.
                    for (int aCount = 0; aCount < aSelGoodGroupNoList.size() && !aProgressBarModel.isIntrupted(); aCount+=100) {
                       aStartIndex = aCount;
                       aEndIndex = Math.min(aCount + 100, aSelGoodGroupNoList.size());
                       List aSubLst = new ArrayList();
                       aSubLst.addAll(aSelGoodGroupNoList.subList(aStartIndex, aEndIndex));
                                                  
                       // Export type 1 uses the selected set per group. Export type 2 exports all
                       // sets. Any other value exports no good groups.
                       if(aOligoSearchType == 1){
                          /**
                           * Create ResultSet of Multiplex
                          */                  
                          ResultSet aResultSet = DBModuleFactory.getTaqManMultiplexModuleInstance().getExportRS(aSelParams, aSubLst);
                          //Call the method to export the given fields from ResultSet for all sequences
                          aExport.exportProps(aResultSet);
                       }
                       if(aOligoSearchType == 2){
                          /**
                           * Create ResultSet of Multiplex
                          */
                          ResultSet aResultSet = DBModuleFactory.getTaqManMultiplexModuleInstance().getAllSetsExportRS(aSelParams, aSubLst);
                          //Call the method to export the given fields from ResultSet for all sequences
                          aExport.exportProps(aResultSet);
                       }
                    }
                 }
                 
                 if(aSelBadGroupNoList.size() > 0){
                   /**
                    * Create ResultSet of Multiplex
                   */
                   ResultSet aResultSet = DBModuleFactory.getTaqManMultiplexModuleInstance().getExportErrorRS(aExportErrorParamList, aSelBadGroupNoList);
                   
                   //Call the method to export the given fields from ResultSet for all sequences
                   aExport.exportSearchMessage(aResultSet);
                 }
		                  
      // exportComplete is always called after both parts, even when a list is empty.
      aExport.exportComplete();
   }   
   
   /////////////////////////////
   //File Export and Print End//
   /////////////////////////////   
   
    /**
     * Checks the probes and primers of the selected set for dimers and shows the result.
     * @param aSetNo Set no.
     * @param aMuxOligo 0 for probe vs. probe and probe vs. primer, otherwise primer vs. primer
     */
     public void multiplexOligo(int aSetNo, int aMuxOligo) 
     {
        JTable aMuxResultTable = ((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable();
        JTable aMuxStatusTable = ((BDTopFrame)itsTopFrame).itsMuxStatusPanel.getTable();
        Object aModel = aMuxStatusTable.getModel();
        String aStatus = (String)aMuxStatusTable.getValueAt(aMuxStatusTable.getSelectedRow(), GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);

        String aStr = "";
        int aGroupNo = 0;
        int aOldGroupNo = -1;
        try{
           // If the hidden group number is not numeric, the group number stays 0.
           aGroupNo = Integer.parseInt((String)aMuxStatusTable.getModel().getValueAt(aMuxStatusTable.getSelectedRow(),GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX));
        }catch(NumberFormatException ne){
           ne.printStackTrace();
        }
        TaqManMultiplexModule aTaqManMuxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();

        List aSeqNoList = new ArrayList();
        List aAccNoList = new ArrayList();

        for(int aRow=0; aRow < aMuxResultTable.getRowCount(); aRow++)
        {          
           TableModel aMuxOligoTableModel = (TableModel)aMuxResultTable.getModel();
           String aSeqNoKey = (String)aMuxOligoTableModel.getValueAt(aRow, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX);          
           aSeqNoList.add(aSeqNoKey);

           aAccNoList.add((String)aMuxResultTable.getValueAt(aRow, GUIConstants.SET_SEQACC_COLUMN_INDEX));
        }

        // Help files are set only for search types 11 and 12. Other types leave the help name
        // null.
        int aSearchType = DBModuleFactory.getTaqManMultiplexModuleInstance().getMuxSearchType(aGroupNo);          
        int aTitleType;

        String dlgTitle = null;        
        String aHelpFileName = null;

        if(aMuxOligo == 0)
        {
           dlgTitle = MenuBundle.getValue("MULTIPLEX_TAQMAN_TITLE");
           aTitleType = 4;

           if(aSearchType == 11)
           {
              aHelpFileName = "Multiplex_TaqMan(R).htm";
           }

           if(aSearchType == 12)
           {                           
              aHelpFileName = "Multiplex_TaqMan(R).htm";
           }

        }
        else
        {
           dlgTitle = MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE");
           aTitleType = 1;
           aHelpFileName = BDFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX")+".htm";
        }

        MultiplexResultDlg aMultiplexResultDlg = new MultiplexResultDlg(itsTopFrame, aTitleType, aHelpFileName, dlgTitle);
        aMuxResultTable.getModel();

        // The check runs only when the group status is neither SEARCH_STATUS[0] nor
        // SEARCH_STATUS[3]. In those two states no dialog is shown and the cursor is not changed.
        if(!aStatus.equals(IAppParameters.SEARCH_STATUS[0]) && !aStatus.equals(IAppParameters.SEARCH_STATUS[3])){
            // This loads the group's stored reaction conditions into the application before they
            // are read back on the next line.
            updateReactionCondition(aSearchType, aGroupNo);
            ReactionConditions aReactionCond = itsTopFrame.getApp().getReactionConditions();

            String[] aMuxAccNos = new String[aSeqNoList.size()];
            // There are two primers per sequence. Even indexes hold sense primers and odd indexes
            // hold antisense primers. For 3 sequences, index 5 is the antisense primer of sequence
            // 5/2 = 2.
            String[] aMuxPrimers = new String[2*aSeqNoList.size()];
            String[] aMuxProbes = new String[aSeqNoList.size()];
            PrimerPair[] aMuxPrimerPair = new PrimerPair[aSeqNoList.size()];
            TaqMan[] aTaqMan = new TaqMan[aSeqNoList.size()];
            boolean[] aMuxTaqManType = new boolean[aSeqNoList.size()]; //true for sense probes, false for antisense probes
            
            int itsPrimerCounter = 0;
            int aCounter = 0;
            Iterator bIter = aSeqNoList.iterator();
           
            itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));

            itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));            
            
            while(bIter.hasNext())
            {
                // An exception for one sequence skips its counter increments. The next sequence
                // then reuses the same array slots, and unfilled slots stay null.
                try {
                    int aSeqNo = Integer.parseInt((String)bIter.next());
                    aMuxAccNos[aCounter] = (String)aAccNoList.get(aCounter);
                    aMuxPrimerPair[aCounter] = aTaqManMuxModule.getMuxPrimerPair(aGroupNo, aSetNo, aSeqNo);
                    aTaqMan[aCounter] = (TaqMan)aTaqManMuxModule.getMuxTaqMan(aGroupNo, aSetNo, aSeqNo);       
                    aMuxProbes[aCounter] = aTaqMan[aCounter].getBases();

                    // Types 0, 2 and 3 are the sense probe types. Any other type leaves the
                    // default false.
                    if((aTaqMan[aCounter].getType() == 0)
                       || (aTaqMan[aCounter].getType() == 2)
                       || (aTaqMan[aCounter].getType() == 3))
                    {
                       aMuxTaqManType[aCounter] = true;
                    }

                    // Types 1, 4 and 5 are treated as antisense, matching the set used in
                    // getProbeForSecStructure.
                    if((aTaqMan[aCounter].getType() == 1)
                       || (aTaqMan[aCounter].getType() == 4)
                       || (aTaqMan[aCounter].getType() == 5))
                    {
                       aMuxTaqManType[aCounter] = false;
                    }

                    aMuxPrimers[itsPrimerCounter] = aMuxPrimerPair[aCounter].getSensePrimer().getBases();                            
                    itsPrimerCounter++;                            
                    aMuxPrimers[itsPrimerCounter] = aMuxPrimerPair[aCounter].getAntiSensePrimer().getBases();
                    aCounter++;
                    itsPrimerCounter++;
                }             
                catch(Exception e)
                {
                   e.printStackTrace();
                }
            }
            
            ThermoCalculator aIntraComp = new ThermoCalculator(aReactionCond);
            aIntraComp.setTemperature(aReactionCond.getTemperature());
                
            if(aMuxOligo == 0){  //Probe vs. Probes and Probe vs. Primer
                
                // Only neighbouring probes are compared: 0 with 1, 1 with 2, and so on. With 4
                // probes that gives 3 comparisons.
                for(int aCount = 0; aCount < aMuxProbes.length-1; aCount++) {
                    float aAlig = 0.0F;
                    try{
                        aAlig = aIntraComp.scoreAlignment(aMuxProbes[aCount], aMuxProbes[aCount+1]);
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                    // Only negative alignment values are listed as dimers. A failed comparison
                    // leaves 0.0 and so adds no row.
                    if(aAlig < 0.0){         
                        aMultiplexResultDlg.addRow(aMuxAccNos[aCount], aMuxAccNos[aCount+1],
                                                   BDMenuBundle.getValue("MUX_TAQMAN"), BDMenuBundle.getValue("MUX_TAQMAN"),
                                                   aMuxProbes[aCount], aMuxProbes[aCount+1],
                                                   aMuxTaqManType[aCount], aMuxTaqManType[aCount+1], aAlig, aIntraComp.getBestMatch());
                    }
                }

                for(int aCount1 = 0; aCount1< aMuxProbes.length; aCount1++)
                {
                   for(int aCount2 = 0; aCount2< aMuxPrimers.length; aCount2++)
                   {
                      float aAlig = 0.0F;
                      try
                      {
                         aAlig = aIntraComp.scoreAlignment(aMuxProbes[aCount1], aMuxPrimers[aCount2]);
                      }
                      catch(Exception e)
                      {
                         e.printStackTrace();
                      }

                      boolean aSenseDir = false;

                      // An even primer index is a sense primer (see the array layout above).
                      if(aCount2 % 2 == 0)
                         aSenseDir = true;

                      if(aAlig < 0.0)
                      {
                         // aCount2/2 maps a primer index back to its sequence. Index 4 (sense) and
                         // index 5 (antisense) both map to accession 2.
                         aMultiplexResultDlg.addRow(aMuxAccNos[aCount1], aMuxAccNos[aCount2/2],
                                                    BDMenuBundle.getValue("MUX_TAQMAN"), MenuBundle.getValue("MUX_PRIMER"),                                                       
                                                    aMuxProbes[aCount1], aMuxPrimers[aCount2],
                                                    aMuxTaqManType[aCount1], aSenseDir, aAlig, aIntraComp.getBestMatch());                            
                      }                                                    
                   }               
                }                
          }
          else{
             for(int aCount1 = 0; aCount1<aMuxPrimers.length; aCount1++)
             {
                // Starting at aCount1+1 compares each unordered primer pair once and never a
                // primer with itself. For 3 sequences, 6 primers give 6*5/2 = 15 pairs.
                for(int aCount2 = aCount1+1; aCount2< aMuxPrimers.length; aCount2++)
                {
                   String[] aPrimerArr1 = new String[2];
                   aPrimerArr1[0] = aMuxPrimers[aCount1];
                   aPrimerArr1[1] = aMuxPrimers[aCount2];

                   float aAlig = 0.0F;
                      
                   try
                   {
                      aAlig = aIntraComp.scanAlignment(0, 1, aPrimerArr1, 0, aPrimerArr1[0].length(), 0, aPrimerArr1[1].length(), true);
                   }
                   catch(Exception e)
                   {
                      e.printStackTrace();
                   }

                   boolean aSenseDir1 = false;
                   boolean aSenseDir2 = false;                        

                   if(aCount1 % 2 == 0)
                   {
                      aSenseDir1 = true;
                   }

                   if(aCount2 % 2 == 0)
                   {
                      aSenseDir2 = true;
                   }

                   if(aAlig < 0.0)
                   {
                      // The accession for each primer is its index halved, as in the
                      // probe-vs-primer loop.
                      aMultiplexResultDlg.addRow(aMuxAccNos[aCount1/2], aMuxAccNos[aCount2/2],
                                                 MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"),
                                                 aMuxPrimers[aCount1], aMuxPrimers[aCount2],
                                                 aSenseDir1, aSenseDir2, aAlig, aIntraComp.getBestMatch());                          
                   }                                                    
                }
             }
          }            
            
        itsTopFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        aMultiplexResultDlg.showDlg();
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
       }//else of the if                          
     }
        
    /**
     * Performs the multiplex check for the first selected set.
     * @param aType Type of oligos to be checked
     */
    public void multiplexTaqMan(int aType)
    {       
	List aSeleSetGroupObj = ((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo();
        // Only the first selected group is checked.
        SelectedMuxGroupInfo aSelMuxGroupInfo = (SelectedMuxGroupInfo)aSeleSetGroupObj.get(0);
        int aSetNo =  aSelMuxGroupInfo.getSetNo();
        multiplexOligo(aSetNo, aType);
    }
    
    private TaqManParamsFactory readTaqManParam()
    {
       TaqManParamsFactory aTaqManParams = null;

       try
       {
          // The saved search parameters are read from the data files folder under the working
          // directory. A missing or unreadable file is ignored.
          ObjectInputStream aInputStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+FileBundle.getValue("TAQMAN_MUX_SEARCH_PARAM")));
          aTaqManParams = (TaqManParamsFactory)aInputStream.readObject();
          aInputStream.close();
       }
       catch(Exception e)
       {

       }

       // The fallback is a new factory whose current parameters are stored under slot 2.
       if(aTaqManParams == null)
       {
          aTaqManParams = new TaqManParamsFactory();
          aTaqManParams.setProbeParametere(aTaqManParams.getCurrParameter(), 2);
       }

       return aTaqManParams;
    }    

    /**
     * This fills factory slots 3 and 2 from the first selected group. The slot matching the stored
     * parameter type gets the database values. The other slot gets a default parameter copy with
     * the opposite type (12 or 11), carrying only the group number and name.
     */
    public void updateParam(TaqManParamsFactory aTaqManParamFactory)
    {
       try
       {      
          SelectedMuxGroupInfo aGroupNo =  (SelectedMuxGroupInfo)((BDTopFrame)itsTopFrame).getMuxSelectedGroupInfo().get(0);
          DBModuleFactory.getTaqManMultiplexModuleInstance().getProbeSearchType(aGroupNo.getGroupNo());
          TaqManParameters aParameters = DBModuleFactory.getTaqManParameterModule().getTaqManParamObject(aGroupNo.getGroupNo(), 0);

          int aSeqNo = 0;

          // The primer parameters are looked up with the first sequence of the result panel, or 0
          // when the panel is empty.
          if(((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getRowCount() > 0)
          {
             aSeqNo = Integer.parseInt(((BDTopFrame)itsTopFrame).itsMuxResultPanel.getTable().getModel().getValueAt(0, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX).toString());
          }

          TaqManPrimerParams aPrimerParameters = (TaqManPrimerParams)(Object)DBModuleFactory.getPrimerParameterModule().getPrimerParameterObject(aGroupNo.getGroupNo(), aSeqNo, 1);
          TaqManMultiplexParameters aMuxParameter = DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManMuxParamObject(aGroupNo.getGroupNo());

          TaqManSearchParameters aNewTaqManParams = new TaqManSearchParameters(3);

          if(aParameters.getTaqManParamType() == 11)
          {
             TaqManParameters aTaqManParams = aNewTaqManParams.getTaqManParameters();

             if(aTaqManParams == null)
                aTaqManParams = new TaqManParameters();

             TaqManParameters aSynthParams = new TaqManParameters(aTaqManParams);
             aSynthParams.setTaqManParamType(12);

             TaqManPrimerParams aTaqManPrimerParameters = aNewTaqManParams.getTaqManPrimerParameters();
             TaqManMultiplexParameters aTaqManMuxParameter = aNewTaqManParams.getTaqManMuxParameter();

             aNewTaqManParams.setTaqManParameters(aSynthParams);

             aTaqManMuxParameter.setMuxGroupNo(aMuxParameter.getMuxGroupNo());
             aTaqManMuxParameter.setMuxGroupName(aMuxParameter.getMuxGroupName());
             aNewTaqManParams.setTaqManMuxParameter(aTaqManMuxParameter);
             aNewTaqManParams.setTaqManPrimerParameters(aTaqManPrimerParameters);
          }
          else
          {
             aNewTaqManParams.setTaqManParameters(aParameters);
             aNewTaqManParams.setTaqManPrimerParameters(aPrimerParameters);
             aNewTaqManParams.setTaqManMuxParameter(aMuxParameter);
          }

          aTaqManParamFactory.setProbeParametere(aNewTaqManParams, 3);
          
          aNewTaqManParams = new TaqManSearchParameters(2);

          if(aParameters.getTaqManParamType() == 11)
          {

             aNewTaqManParams.setTaqManParameters(aParameters);
             aNewTaqManParams.setTaqManMuxParameter(aMuxParameter);
             aNewTaqManParams.setTaqManPrimerParameters(aPrimerParameters);

             // The current mode is set to 2 when the stored type is 11, and to 3 otherwise.
             aTaqManParamFactory.setMuxCurrentModeType(2);
          }
          else
          {
             TaqManParameters aTaqManParams = aNewTaqManParams.getTaqManParameters();

             if(aTaqManParams == null)
                aTaqManParams = new TaqManParameters();

             TaqManParameters aSynthParams = new TaqManParameters(aTaqManParams);
             aSynthParams.setTaqManParamType(11);

             TaqManPrimerParams aTaqManPrimerParameters = aNewTaqManParams.getTaqManPrimerParameters();
             TaqManMultiplexParameters aTaqManMuxParameter = aNewTaqManParams.getTaqManMuxParameter();

             aNewTaqManParams.setTaqManParameters(aSynthParams);

             aTaqManMuxParameter.setMuxGroupNo(aMuxParameter.getMuxGroupNo());
             aTaqManMuxParameter.setMuxGroupName(aMuxParameter.getMuxGroupName());
             aNewTaqManParams.setTaqManMuxParameter(aTaqManMuxParameter);
             aNewTaqManParams.setTaqManPrimerParameters(aTaqManPrimerParameters);

             aTaqManParamFactory.setMuxCurrentModeType(3);
          }

          aTaqManParamFactory.setProbeParametere(aNewTaqManParams, 2);          
       }
       catch(Exception e)
       {
          e.printStackTrace();
       }
    }
    
    private void setTaqManMuxParam(TaqManMultiplexParameters aTaqManMuxParams, SelectedMuxGroupInfo aGroupInfo)
    {
       // The analysis type is always 1.
       aTaqManMuxParams.setAnalysisType(1);
       aTaqManMuxParams.setMuxGroupNo(aGroupInfo.getGroupNo());
       aTaqManMuxParams.setMuxGroupName(aGroupInfo.getGroupName());
    }    

  /////////////////////////////
  //Print Preview and Print   Start//
  ////////////////////////////
  /**
   * Get Print Parameter
  */
  public void setPrintPref(){
      isBlastParamToInclude = true;             
	  itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
      itsTopFrame.updateSelectedSeqInfo();
      List aSelSeqInfoList = ((BDTopFrame)itsTopFrame).getSelectedMuxSetSeqInfo();
      readTaqManMuxAssayPrintParam(aSelSeqInfoList);
	  boolean bIsPrintPrimer = true;
      boolean bIsPrintBlast = true;

      int aGroupNo =  ((SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0)).getGroupNo();

	  // Only the first selected sequence decides whether primer and blast options are offered.
	  if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(((SelectedSeqInfo)aSelSeqInfoList.get(0)).getSeqNo(), 1, aGroupNo))
      {
         bIsPrintPrimer = false;
      }
      
      if(!DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(((SelectedSeqInfo)aSelSeqInfoList.get(0)).getSeqNo(), 4, aGroupNo))
      {
         bIsPrintBlast = false;
      }

	  PrintPrefDlg aPrintPrefDlg = new PrintPrefDlg(itsTopFrame, 60, itsTaqManMuxSetAssayPrintParam,
                                                      bIsPrintPrimer, bIsPrintBlast, BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX")+".htm");
      aPrintPrefDlg.setHelpFileName(BDFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));
      int aStatus = aPrintPrefDlg.showDlg();

      // Status 0 runs generateReport with choice 2 (preview) and status 2 with choice 1 (print).
      // Any other status does nothing.
      if(aStatus == 0){
          readTaqManMuxAssayPrintParam(aSelSeqInfoList);
          generateReport(BDMenuBundle.getValue("PRINT_TITLE"), 2);
      }

      if(aStatus == 2){
         readTaqManMuxAssayPrintParam(aSelSeqInfoList);
         generateReport(BDMenuBundle.getValue("PRINT_TITLE"), 1);
      }
  }
  
  /**
   * Read TaqMan Probe Set Print Parameters from object stream file.
  */
  public void readTaqManMuxAssayPrintParam(List aSelSeqInfoList){
      // A missing or unreadable file yields a new ProbeAssayPrintParam (see readReportParam), so
      // the cast and the reads below never see null.
      itsTaqManMuxSetAssayPrintParam = (ProbeAssayPrintParam)readReportParam(FileBundle.getValue("TAQMAN_MUX_PRINT_PARAM"));
      // This overwrites any 39 set by an earlier prepareAppReportRoot.
      itsParamToInclude = itsTaqManMuxSetAssayPrintParam.getSearchParamToInclude();
      isBlastParamToInclude = itsTaqManMuxSetAssayPrintParam.getIsBlastParamToInclude();  
      updateProjectPrintInfo(aSelSeqInfoList);
  }
  /**
  * Reads Print Parameters from object stream file.
  */
  private Object readReportParam(String aFileName){		    
      // Any read failure, including a missing file, is ignored and defaults are returned.
      Object aAssayPrintParam = null;		    

      try{
         ObjectInputStream aInputStream = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir")+System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+aFileName));
         aAssayPrintParam = aInputStream.readObject();
         aInputStream.close();
      }
     catch(Exception e)
     {
        
     }

      if(aAssayPrintParam == null){
         aAssayPrintParam = new ProbeAssayPrintParam();
      }			
      return aAssayPrintParam;
  }
  /**
  * Method to update project print info.
  * @param aSelSeqInfoList List of selected sequences info.
  */
  public void updateProjectPrintInfo(List aSelSeqInfoList){
      String aProjectName = itsTopFrame.getProjectManager().getProjectInfo().getProjectName();
      // The accession of the first selected entry is printed, so the list must not be empty.
      String aAccNo = ((SelectedSeqInfo)aSelSeqInfoList.get(0)).getAccNo();
      String aSoftwareStr = PApplication.APP_NAME;
      ProjectPrintInfo aPrintInfo = new ProjectPrintInfo(aProjectName, aAccNo, aSoftwareStr);
      itsTaqManMuxSetAssayPrintParam.setProjectPrintInfo(aPrintInfo, "TaqMan");
  }


  /**
	* Prepares AppReport and returns true on success
   *
	* @return boolean success or failure of the operation
 */
    public boolean prepareAppReportRoot(List aSelSetList, String aRecFileName, ProgressBarModel aProgressBarModel){
        boolean statusOk = true;

        updateProjectPrintInfo(aSelSetList);

        int aGroupNo =  ((SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0)).getGroupNo();
        List aSelSeqInfoList = aSelSetList;

	 	// When no primer parameters exist for the first sequence in this group, itsParamToInclude
	 	// is forced to 39. It stays 39 until readTaqManMuxAssayPrintParam reloads it.
	 	if(!DBModuleFactory.getPrimerParameterModule().isPrimerParametersExist(((SelectedSeqInfo)aSelSeqInfoList.get(0)).getSeqNo(), 1, aGroupNo))
   	   itsParamToInclude = 39;

        ReportInfo aReportInfo = new ReportInfo();		
        boolean aChkStatus = false;

        // The Tm optimisation flag is only queried when the value is not 39. Otherwise TM_TA is
        // stored as false.
        if(itsParamToInclude != 39)
	 	  aChkStatus = DBModuleFactory.getPrimerParameterModule().isPrimerParamTmOptimized(((SelectedSeqInfo)aSelSeqInfoList.get(0)).getSeqNo(), 1, aGroupNo);

        aReportInfo.put(TM_TA, new Boolean(aChkStatus));

        HashMap aColNamesHashMap = PApplication.itsSeqModule.getColNamesMap(0);
        itsTaqManMuxSetAssayPrintParam.getSeqPrintParameters().setColNamesHashMap(aColNamesHashMap);

        HashMap aTaqManColNamesHashMap = DBModuleFactory.getTaqManMultiplexModuleInstance().getColNamesMap(3);
        HashMap aTaqManParamColNamesHashMap = DBModuleFactory.getTaqManParameterModule().getColNamesMap(0);

        ((ProbePrintParameters)itsTaqManMuxSetAssayPrintParam.getProbeParameters()).setColNamesHashMap(aTaqManColNamesHashMap);
        ((ProbePrintParameters)itsTaqManMuxSetAssayPrintParam.getProbeParameters()).setParamColNamesHashMap(aTaqManParamColNamesHashMap);

        HashMap aPrimerColNamesHashMap = DBModuleFactory.getTaqManMultiplexModuleInstance().getColNamesMap(2);
        HashMap aPrimerParamColNamesHashMap = DBModuleFactory.getPrimerParameterModule().getColNamesMap(0);

        itsTaqManMuxSetAssayPrintParam.getPrimerParameters().setColNamesHashMap(aPrimerColNamesHashMap);
        itsTaqManMuxSetAssayPrintParam.getPrimerParameters().setParamColNamesHashMap(aPrimerParamColNamesHashMap);

        itsTaqManMuxSetAssayPrintParam.getPrimerParameters().setReportInfo(aReportInfo);

        try
        {
           // The blast flag is only ever cleared here, never set. It is reset to true by
           // setPrintPref, print and printPreview.
           if(isBlastParamToInclude && !DBModuleFactory.getBlastParameterModule().isBlastParametersUsed(((SelectedSeqInfo)((BDTopFrame)itsTopFrame).getSelectedMuxSetSeqInfo().get(0)).getSeqNo(), 4, aGroupNo))
           {
              isBlastParamToInclude =  false;
           }
        }
        catch(Exception e)
        {
           e.printStackTrace();
        }

        // This must come after the column maps and the primer report info are set, because it
        // builds from the print parameters.
        ReportInfo aReportInfo1 = itsTaqManMuxSetAssayPrintParam.getReportInfo(itsParamToInclude, isBlastParamToInclude);


        //////////////////////////////////////////////////////////////
        //Now fetch and create appXmlReportRoot
        //////////////////////////////////////////////////////////////

        Report aReport = null;
        try
        {
            aReport = fetchDataForXML(aReportInfo1, aProgressBarModel, aSelSeqInfoList);                
        }catch(Exception e){
            e.printStackTrace();
        }
        itsAppReport = ((XMLExporter)(Object)aReport.getExporter()).getAppReport();
        return statusOk;
    }
     /**
    * This method fetches the set, sequence, probe and primer data of the selected
    * sequences and builds the report from it.
    * @param aReportInfo Report information with the parameters to be printed.
    * @param aProgressBarModel Instance of ProgressBarModel
    * @param aSelSeqInfoList List of selected sequences info.
    */
      protected Report fetchDataForXML(ReportInfo aReportInfo, ProgressBarModel aProgressBarModel,
		         				List aSelSeqInfoList) throws Exception {
          // The passed report info replaces the field, and every put below writes into it.
          itsReportInfo = aReportInfo;          

          int aGroupNo =  ((SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0)).getGroupNo();
          SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)aSelSeqInfoList.get(0);
          DBModuleFactory.getTaqManMultiplexModuleInstance().getProbeSearchType(aGroupNo);          

          List aMuxSetListTitleHeaderList = new ArrayList();
          List aMuxSetListTitleDBTableColNameList = new ArrayList();          
          List aTableNameList = new ArrayList();
          
          aMuxSetListTitleHeaderList.add("Set Name");
          aMuxSetListTitleHeaderList.add("Set Rating");
          aMuxSetListTitleHeaderList.add("Set Quality");

          aMuxSetListTitleDBTableColNameList.add("MULTIPLEXGROUPINFO.MUXGROUPNAME");
          aMuxSetListTitleDBTableColNameList.add("MULTIPLEXSETINFO.RATING MUXRATING");
          aMuxSetListTitleDBTableColNameList.add("MULTIPLEXGROUPINFO.MUXGROUPSEARCHSTATUS");          

          aTableNameList.add("na");
          aTableNameList.add("na");
          aTableNameList.add("na");          

          // Keys 61, 64 and 63 each receive a parallel list of three entries: header, column and
          // table name.
          itsReportInfo.put(new Integer(61), aMuxSetListTitleHeaderList);
          itsReportInfo.put(new Integer(64), aMuxSetListTitleDBTableColNameList);
          itsReportInfo.put(new Integer(63), aTableNameList);
          
          ReactionConditions aReactionCond = (ReactionConditions)DBModuleFactory.getRCondModuleInstance().getParamForMuxSeT(aGroupNo);

          //Now put Reaction Condition information
          itsReportInfo.put(RC_HEADERS, aReactionCond.getRCHeaders());
          itsReportInfo.put(RC_VALUES, aReactionCond.getRCValues());
          itsReportInfo.put(RC_UNITS, aReactionCond.getRCUnits());               
          
          List aDBExportHeaderList1 = itsReportInfo.getParamsList(new Integer(50));
          List aDBExportHeaderList2 = itsReportInfo.getParamsList(new Integer(2));
          List aDBExportHeaderList3 = itsReportInfo.getParamsList(new Integer(4));
          List aDBExportHeaderList4 = itsReportInfo.getParamsList(new Integer(3));
          List aDBExportHeaderList5 = itsReportInfo.getParamsList(new Integer(19));
          List aDBExportHeaderList6 = itsReportInfo.getParamsList(new Integer(22));
          List aDBExportHeaderList7 = itsReportInfo.getParamsList(new Integer(25));
          List aDBExportHeaderList8 = itsReportInfo.getParamsList(new Integer(28));
          List aDBExportHeaderList9 = itsReportInfo.getParamsList(new Integer(31));
          List aDBExportHeaderList10 = itsReportInfo.getParamsList(new Integer(34));

          //columns to be fetched for the report
          List aDBExportParamList = new ArrayList();

          if(isBlastParamToInclude)
             aDBExportParamList.addAll(itsReportInfo.getParamsList(new Integer(47)));

           // The list holds the sense primer columns first, then the probe columns and probe type,
           // then the antisense primer columns. It is stored in itsReportInfo before being filled
           // further, so the later additions are visible through the map.
           itsOligosDBColNames = new ArrayList();

                    itsOligosDBColNames.add("SENSESEQBASE");
                    itsOligosDBColNames.add("SENSEPOS");
                    itsOligosDBColNames.add("SENSELENGTH");
                    itsOligosDBColNames.add("SENSETYPE");

                    itsReportInfo.put(OLIGO_DB_COL_NAMES, itsOligosDBColNames);
                    itsReportInfo.put(S_PRIMER_DB_COL, new String("SENSESEQBASE"));
          
                    itsOligosDBColNames.add("SEQBASE");
                    itsOligosDBColNames.add("STARTPOS");
                    itsOligosDBColNames.add("LENGTH");


                    // The probe type is taken from the first row for the first selected sequence
                    // of the selected set. With no row, aType stays 0 and the sense probe type
                    // column is used.
                    ResultSet aRS =  DBModuleFactory.getTaqManMultiplexModuleInstance().getTaqManSeqRS(aGroupNo, ((SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0)).getSetNo(), aSeqInfo.getSeqNo());
                    int aType = 0;
                    if(aRS.next())
                       aType = aRS.getInt("TYPE");

                    if((aType == 0) || (aType == 2) || (aType == 3))
                       itsOligosDBColNames.add("SENSE_PROBETYPE");
                    else if((aType == 1) || (aType == 4) || (aType == 5))
                       itsOligosDBColNames.add("ANTISENSE_PROBETYPE");

                    itsReportInfo.put(new String("PROBE_DB_COL"), new String("SEQBASE"));

                    itsOligosDBColNames.add("ANTISEQBASE");
                    itsOligosDBColNames.add("ANTIPOS");
                    itsOligosDBColNames.add("ANTILENGTH");
                    itsOligosDBColNames.add("ANTISENSETYPE");

                    itsReportInfo.put(A_PRIMER_DB_COL, new String("ANTISEQBASE"));

        boolean aHasSNPParam = false;
        // The SNP is added only when the header list for key 50 contains "SNP" and the sequence
        // has a feature of type 4 in this group.
        for(int aCount = 0; aCount < aDBExportHeaderList1.size(); aCount++)
        {
           if(((String)aDBExportHeaderList1.get(aCount)).equals(SNP))
              aHasSNPParam = true;
        }

        if(aHasSNPParam && DBModuleFactory.getSeqFeatureModule().isFeatureUsed(aSeqInfo.getSeqNo(), 4, aGroupNo, -1))
        {
           Snp aUsedSNP = DBModuleFactory.getSeqFeatureModule().getUsedSNP(aSeqInfo.getSeqNo(), aGroupNo, 4);
           itsReportInfo.put(SNP, aUsedSNP);
        }

        aDBExportParamList.addAll(aMuxSetListTitleDBTableColNameList);
        aDBExportParamList.addAll(aDBExportHeaderList2);
        aDBExportParamList.addAll(aDBExportHeaderList3);
        aDBExportParamList.addAll(aDBExportHeaderList4);

        // When itsParamToInclude is 39, the header lists for keys 19 to 34 are left out of the
        // fetched columns.
        if(itsParamToInclude != 39)
        {
           aDBExportParamList.addAll(aDBExportHeaderList5);
           aDBExportParamList.addAll(aDBExportHeaderList6);
           aDBExportParamList.addAll(aDBExportHeaderList7);
           aDBExportParamList.addAll(aDBExportHeaderList8);
           aDBExportParamList.addAll(aDBExportHeaderList9);
           aDBExportParamList.addAll(aDBExportHeaderList10);
        }

        Report aReportObj = new Report(itsTopFrame, itsReportInfo, aProgressBarModel);

        List aSelSeqNoList = new ArrayList();
        
        for(Iterator aSelSeqListIter = aSelSeqInfoList.iterator(); aSelSeqListIter.hasNext();)
        {
	     SelectedSeqInfo aSelSeqInfoObj = (SelectedSeqInfo)aSelSeqListIter.next();

	     aSelSeqNoList.add(aSelSeqInfoObj.getSeqNoObj());             
        }            

        if(aSelSeqNoList.size() > 0)
        {
            int aCount=0;

            // Sequences are processed in batches of 100, and the interrupt flag is checked before
            // each batch.
            while(aCount < aSelSeqNoList.size() && !aProgressBarModel.isIntrupted())
            {
               List aSubLst = new ArrayList();

               aSubLst.addAll(aSelSeqNoList.subList(aCount, Math.min(aCount+100,aSelSeqNoList.size())));
               aCount += 100;

               // These position and length columns are added only if absent, so repeated batches
               // do not duplicate them.
               if(!aDBExportParamList.contains("SENSEPOS"))
                  aDBExportParamList.add("SENSEPOS");

               if(!aDBExportParamList.contains("SENSELENGTH"))
                  aDBExportParamList.add("SENSELENGTH");

                if(!aDBExportParamList.contains("STARTPOS"))
                  aDBExportParamList.add("STARTPOS");

                if(!aDBExportParamList.contains("LENGTH"))
                  aDBExportParamList.add("LENGTH");                

                if(!aDBExportParamList.contains("ANTIPOS"))
                  aDBExportParamList.add("ANTIPOS");

                if(!aDBExportParamList.contains("ANTILENGTH"))
                  aDBExportParamList.add("ANTILENGTH");

                aDBExportParamList.add("TYPE");

                if(!aDBExportParamList.contains("SEQLENGTH"))
                    aDBExportParamList.add("SEQLENGTH");

                List aFirstList = new ArrayList();
                // The first sequence of the batch is queried alone to count its rows.
                aFirstList.add(aSubLst.get(0));

                ResultSet aFirstResultset = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrintRS(aDBExportParamList, aFirstList, aGroupNo, isBlastParamToInclude, itsParamToInclude);

                int aRowNumber = 0;

                while(aFirstResultset.next())
                {
                   aRowNumber++;
                }

                ResultSet aTempSet;

                // The whole batch is fetched only when the first sequence returns more than one
                // row. Otherwise aTempSet is passed as null.
                if(aRowNumber > 1)
                {
                   aTempSet = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrintRS(aDBExportParamList, aSubLst, aGroupNo, isBlastParamToInclude, itsParamToInclude);
                }
                else
                {
                   aTempSet = null;
                }

                // The first-sequence query is run again because the counting loop above consumed
                // aFirstResultset.
                ResultSet aFirstSet = DBModuleFactory.getTaqManMultiplexModuleInstance().getPrintRS(aDBExportParamList, aFirstList, aGroupNo, isBlastParamToInclude, itsParamToInclude);

                ((XMLExporter)(Object)aReportObj.getExporter()).createAppReportRoot(aFirstSet, aTempSet, "TaqMan");
            }
          }
         
          return aReportObj;        
  }


    public void printPreview(String title) {
       // Each print starts with blast included. prepareAppReportRoot may clear it again.
       isBlastParamToInclude = true;       
	   itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
       readTaqManMuxAssayPrintParam(itsTopFrame.getSelectedSeqInfo());
       generateReport(title, 3);
    }

    /**
     * Prints the results
     */
    public void print(String title) {
       isBlastParamToInclude = true;       
	   itsTopFrame.setSelectedResultTab(GUIConstants.BEACON_TAB);
       readTaqManMuxAssayPrintParam(itsTopFrame.getSelectedSeqInfo());
       generateReport(title, 1);
    }     
    
  //////////////////////////////////////
  //Methods for generation and Print End
  //////////////////////////////////////

    /**
     * Opens the multiplexed sets of the selected group for a sequence that was not multiplexed
     * (the error-set button of the multiplex oligo panel, enabled only for a "Not Multiplexed"
     * row), so that the user can pick another set.
     */
    public void showErrorResult(){
       showAlternetResults();
    }

    /**
     * Exports the sequence view of the sequences of the selected multiplex set, with the TaqMan
     * and primer pair the set holds for each of them when the export asks for oligos.
     */
    public void exportSeqView(final SeqViewExportParam aSeqViewExportParam){
       final List aSelSeqList = ((BDTopFrame)itsTopFrame).getSelectedMuxSetSeqInfo();
       if(aSelSeqList.isEmpty())
          return;
       final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aSelSeqList.size());
       aPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
       ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, BDMenuBundle.getValue("EXPORT_SEQ_VIEW_TITLE"), true);
       Thread aThread = new Thread() {
          public void run() {
             try {
                SelectedMuxGroupInfo aGroupInfo = (SelectedMuxGroupInfo)itsTopFrame.getMuxSelectedGroupInfo().get(0);
                TaqManMultiplexModule aMuxModule = DBModuleFactory.getTaqManMultiplexModuleInstance();
                JTable aSetTable = ((BDTopFrame)itsTopFrame).itsMuxPanel.getTable();
                int aSetNo = Integer.parseInt((String)aSetTable.getModel().getValueAt(aSetTable.getSelectedRow(), GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX));
                List aOligoModel = new ArrayList();
                for(Iterator aIter = aSelSeqList.iterator(); aIter.hasNext();) {
                   int aSeqNo = ((SelectedSeqInfo)aIter.next()).getSeqNo();
                   if(aSeqViewExportParam.isExportWithOligos()) {
                      List aOligoList = new ArrayList();
                      Probe aTaqMan = aMuxModule.getMuxTaqMan(aGroupInfo.getGroupNo(), aSetNo, aSeqNo);
                      PrimerPair aPrimerPair = aMuxModule.getMuxPrimerPair(aGroupInfo.getGroupNo(), aSetNo, aSeqNo);
                      if(aTaqMan != null)
                         aOligoList.add(new OligoExportData(aTaqMan, aTaqMan.getType(), MenuBundle.getValue("TOOLTIP_TAQMAN")));
                      if(aPrimerPair != null) {
                         aOligoList.add(new OligoExportData(aPrimerPair.getSensePrimer(), 1, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER")));
                         aOligoList.add(new OligoExportData(aPrimerPair.getAntiSensePrimer(), 2, MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER")));
                      }
                      Collections.sort(aOligoList);
                      aOligoModel.add(aOligoList);
                   }
                }
                new SeqViewExporter(aSeqViewExportParam, aPrgBarModel, aOligoModel).exportSeqView();
             } catch (Exception aExp) {
                aPrgBarModel.setDone();
                JOptionPane.showMessageDialog(itsTopFrame, aExp.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                aPrgBarModel.setDone();
                aExp.printStackTrace();
                return;
             }
             aPrgBarModel.setDone();
          }
       };
       aThread.start();
       aProgressDlg.showDlg();
    }

    /**
     * Deletes the selected multiplex groups one at a time in the background. It stops early once the
     * progress model reports an interruption.
     */
    static class DeleteSetsThread extends Thread {
        private final ProgressBarModel aPrgBarModel;
        private final List aSelSetList;
        private final MuxTaqManManager manager;

        DeleteSetsThread(MuxTaqManManager manager, ProgressBarModel model, List list) {
            this.manager = manager;
            aPrgBarModel = model;
            aSelSetList = list;
        }

        public void run() {
            try {
                aPrgBarModel.setMessage(MSGBundle.getValue("DELETING_SET"));
                for (Iterator iter = aSelSetList.iterator(); iter.hasNext() && !aPrgBarModel.isIntrupted();) {
                    SelectedMuxGroupInfo selectedMuxGroupInfo = (SelectedMuxGroupInfo) iter.next();
                    int selGroupNo = selectedMuxGroupInfo.getGroupNo();
                    Thread deleteThread = new DeleteGroupThread(this, selGroupNo);
                    deleteThread.start();
                    // Join makes each delete finish before the next one starts, so the deletes run in
                    // order.
                    deleteThread.join();
                }
                // The progress bar is advanced once, after all groups, not once per group.
                aPrgBarModel.updateCurrentValue(1);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            // Runs after the try/catch, so progress finishes and the cursor resets even when a delete
            // throws.
            aPrgBarModel.setDone();
            manager.itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Deletes a single multiplex group by number. It is started and joined by the set-delete thread.
     */
    static class DeleteGroupThread extends Thread {
        private final int aSelGroupNo;
        private final DeleteSetsThread parent;

        DeleteGroupThread(DeleteSetsThread parent, int aSelGroupNo) {
            this.parent = parent;
            this.aSelGroupNo = aSelGroupNo;
        }

        public void run() {
            try {
                DBModuleFactory.getTaqManMultiplexModuleInstance().delete(aSelGroupNo);
                // Adds a short pause after each delete, so back-to-back deletes are spaced out.
                Thread.sleep(15L);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Exports the selected multiplex groups in the background. Failures are reported to the user in a
     * dialog.
     */
    static class ExportThread extends Thread {
        private final ExportDlg aTaqManExportDlg;
        private final ProgressBarModel aPrgBarModel;
        private final List aSelGroupList;
        private final MuxTaqManManager manager;

        ExportThread(MuxTaqManManager manager, ExportDlg dlg, ProgressBarModel model, List list) {
            this.manager = manager;
            aTaqManExportDlg = dlg;
            aPrgBarModel = model;
            aSelGroupList = list;
        }

        public void run() {
            try {
                ExportInfo exportInfo = aTaqManExportDlg.getExportInfo();
                manager.fetchDataAndExport(exportInfo, aPrgBarModel, aSelGroupList);
            } catch (Exception e1) {
                // The progress display ends before the modal error dialog appears.
                aPrgBarModel.setDone();
                // Show notification to user
                JOptionPane.showMessageDialog(manager.itsTopFrame, e1.getLocalizedMessage(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                aPrgBarModel.setDone();
                e1.printStackTrace();
                // Skips the trailing setDone, which belongs to the success path.
                return;
            }
            aPrgBarModel.setDone();
        }
    }
}
