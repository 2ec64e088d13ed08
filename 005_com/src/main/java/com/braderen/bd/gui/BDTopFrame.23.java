package com.braderen.bd.gui;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.database.BeaconPrimerModule;
import com.braderen.oligoproject.primer.database.SYBRGreenPrimerModule;
import com.braderen.oligoproject.primer.database.TaqManPrimerModule;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;
import javax.swing.table.TableModel;

public class BDTopFrame extends TopFrame {

    protected Action itsTaqManMuxProbeCopyAction;
    protected Action itsTaqManMuxSenPrimerCopyAction;
    protected Action itsTaqManMuxAntiPrimerCopyAction;
    protected Action itsTaqManMuxCopyAllAction;
    protected Action itsTaqManMuxPrimerAllStructAction;
    protected Action itsTaqManMuxProbeAllStructAction;

    protected Action itsBeaconJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsSYBRJunctionSearchAction;
    TopFrame itsTopframe=this;

    protected ScorpionPanel itsScorpionPanel;
    protected BlastPanel itsBlastPanel;
    public MuxBlastPanel itsMuxBlastPanel;
    protected ViewOligoPanel itsViewOligoPanel;
    protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    protected AssayPanel itsScorpionAssayPnl;
    public MuxSubStatusPanel itsMuxResultPanel;
    public MuxOligoPanel itsMuxOligoPanel;
    protected BDBlastManager itsMuxBlastManager;
    
    //-----------------------------------------------------------------------------------------------//
    public List getSelectedMuxSetSeqInfo()
    //-----------------------------------------------------------------------------------------------//
    {
        int selectRowNo=0;
        JTable mainTable = itsMuxResultPanel.getTable();
        int mainTableRowCnt = mainTable.getRowCount();
        ListSelectionModel mainLSM = (ListSelectionModel) mainTable.getSelectionModel();
        TableModel mainTableModel = (TableModel) itsSearchStatusTbl.getModel();
        List seqInfoLst = new ArrayList();              
        // An empty result table yields an empty list; with rows but no selection the min and max
        // indexes are both -1, so the loop body is skipped.
        if (mainTableRowCnt > 0) {         
            /* Gets the Lowest and highest Index Value */
            int indexMax = mainLSM.getMaxSelectionIndex();
            int indexMin = mainLSM.getMinSelectionIndex();

            /* Collects the info of every selected sequence */

            for (int j = indexMin; j <= indexMax; j++) {
                if (mainLSM.isSelectedIndex(j)) {
                    try {
                        // The hidden column holds a set-sequence number as a String; getSeqRowNo
                        // maps it to a row of the search status table, so every following read
                        // comes from that table, not from the mux result table.
                        int rowNo = getSeqRowNo(Integer.parseInt((java.lang.String) mainTable.getModel().getValueAt(j,
                    		GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)));
                        String accNo = (String) mainTableModel.getValueAt(rowNo,
                                        GUIConstants.ACCNNO_COLUMN_INDEX);
                        Integer seqNo1 = (Integer) mainTableModel.getValueAt(rowNo,
                                        GUIConstants.SEQNO_COLUMN_INDEX);
                        Integer length = (Integer) mainTableModel.getValueAt(rowNo,
                                        GUIConstants.LENGTH_COLUMN_INDEX);
                        Integer sourceObj = (Integer)mainTableModel.getValueAt(rowNo, GUIConstants.SOURCE_COLUMN_INDEX);
                        String snpStatus = (String) mainTableModel.getValueAt(rowNo, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                        int source = sourceObj.intValue();
                        CDSInfo info = null;
                        // A range column index of -1 means the table has no range column; the
                        // CDSInfo is then left null.
                        if(GUIConstants.RANGE_COLUMN_INDEX != -1){
                            info = (CDSInfo) mainTableModel.getValueAt(rowNo,
                                    GUIConstants.RANGE_COLUMN_INDEX);
                        }
                        seqInfoLst.add(new SelectedSeqInfo(seqNo1, accNo, 
                                        source, length.intValue(), rowNo, snpStatus, info));

                    } catch (Exception e) {
                        e.printStackTrace();
                        return seqInfoLst;
                    }
                }
            }
        }
        return seqInfoLst;
    }
    
    //---------------------------------------------------------------------------//
    public void init_Add_RemoveExonAction() {
    //---------------------------------------------------------------------------//                 
        
        ImageIcon icon = new ImageIcon(itsImageLoader.getResource(
            "images/AddExon.gif"));                   
        
        itsAddExonAction = new AbstractAction( MenuBundle.getValue("ADD_EXON_MENUITEM"),icon){
            public void actionPerformed(ActionEvent e) {
                
                // Exon search runs only when at least one sequence row is selected.
                if(itsSearchStatusTbl.getSelectedRowCount()>0) {
                	itsFeatureManager.search("For Exon Only");
                } 
            }                  
        };
        
        ImageIcon icon2 = new ImageIcon(itsImageLoader.getResource(
            "images/DeleteExon.gif"));                
        
        itsRemoveExonAction = new AbstractAction(
                MenuBundle.getValue("DELETE_SNP_MENUITEM"),icon2){
            public void actionPerformed(ActionEvent evt) {                 
                itsFeatureManager.removeExon();
                updateViewSeqDetails();
                itsViewOligoPanel.repaint();
                // If junction is changed to exon, then junction primer search will not be possible
                if(!itsFeatureManager.isJunctionOnSeq()){
                    // Mode numbers follow ModeChangeListener: 0 is Beacon, 1 is TaqMan, 5 is SYBR
                    // Green; other modes have no junction search action to disable.
                    switch (getApp().getAppMode()) {
                        case 0: {
                            itsBeaconJunctionSearchAction.setEnabled(false);
                            break;
                        }
                        case 1: {
                            itsTaqManJunctionSearchAction.setEnabled(false);
                            break;
                        }
                        case 5: {
                            itsSYBRJunctionSearchAction.setEnabled(false);
                            break;
                        }
                    }
                }
            }
        };
    }
    
    //---------------------------------------------------------------------------//
    protected boolean checkforJunctionSearch() {
    //---------------------------------------------------------------------------//                 
        String statusStr = "";
        boolean isMatchFound=false;  
        // Only the first selected sequence is checked; with no selection get(0) throws. A true
        // result means the SNP is still selected and the caller must not go on.
        statusStr = ((SelectedSeqInfo) getSelectedSeqInfoNew().get(0)).getSnpStatus();                
        if (statusStr.equals("Selected")) {                                       
            //SNP must be unselected before selecting the exon for the sequence
            JOptionPane.showMessageDialog(this, MSGBundle.getValue("UNSELECT_SNP_FIRST_MSG_EXON"),
                MenuBundle.getValue("TITLE_UNSELECT_SNP_FIRST_EXON"),JOptionPane.ERROR_MESSAGE);                
            isMatchFound = true;
        }
        return isMatchFound;
    }
    //---------------------------------------------------------------------------//
    public List getSelectedSeqInfoNew()
    //---------------------------------------------------------------------------//
    {                        
        ListSelectionModel lsm = (ListSelectionModel) itsSearchStatusTbl.getSelectionModel();
        TableModel model = (TableModel) itsSearchStatusTbl.getModel();
        int rowCnt = itsSearchStatusTbl.getRowCount();
        
        int indexMax = -1;
        int indexMin = -1;

        List seqInfoLst = new ArrayList();              
        if (rowCnt > 0) {
            
            /* Gets the Lowest and highest Index Value */
            indexMax = lsm.getMaxSelectionIndex();
            indexMin = lsm.getMinSelectionIndex();
            
            /* Collects the info of every selected sequence */
            
            for (int j = indexMin; j <= indexMax; j++) {
                if ((lsm.isSelectedIndex(j))) {
                    String accNo = (String) model.getValueAt(j, GUIConstants.ACCNNO_COLUMN_INDEX);
                    Integer seqNo1 = (Integer) model.getValueAt(j,GUIConstants.SEQNO_COLUMN_INDEX);
                    Integer length = (Integer) model.getValueAt(j,GUIConstants.LENGTH_COLUMN_INDEX);
                    Integer sourceObj = (Integer)model.getValueAt(j, GUIConstants.SOURCE_COLUMN_INDEX);
                    String snpStatus = (String) model.getValueAt(j, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                    String mutationStatus = (String) model.getValueAt(j, GUIConstants.MUTATIONSTATUS_COLUMN_INDEX);
                    String primer = (String) model.getValueAt(j, GUIConstants.PRIMER_COLUMN_INDEX);
                    Object probeObj = (Object)model.getValueAt(j, GUIConstants.PROBE_COLUMN_INDEX);
                    int source = sourceObj.intValue();
                    String probe="";
                    // A null probe cell becomes an empty string, while a null primer cell stays
                    // null.
                    if(probeObj!=null){
                        probe = (String)probeObj;
                    }
                    // Start and end are always zero here; this list carries no position range.
                    Integer startPos= new Integer(0),endPos = new Integer(0);
                    CDSInfo info = null;
                    if(GUIConstants.RANGE_COLUMN_INDEX != -1){
                        info = (CDSInfo) model.getValueAt(j,
                                GUIConstants.RANGE_COLUMN_INDEX);
                    }
                        // The row index j is stored as the row number, so it refers to the view's
                        // selection index used directly on the model.
                        seqInfoLst.add(new SelectedSeqInfo(seqNo1, accNo, 
                                source, length.intValue(), 
                                j, snpStatus, info, startPos.intValue(), 
                                endPos.intValue(), probe,  primer));
                }
            }
        }
        return seqInfoLst;
    }    

    public void setJunctionPrimerSearchAction() {

        // Junction search needs exactly one selected sequence that has a junction; otherwise all
        // three modes' actions are disabled together.
        if (itsSearchStatusTbl.getSelectedRowCount() == 1 && itsFeatureManager.isJunctionOnSeq()) {
            itsBeaconJunctionSearchAction.setEnabled(true);
            itsTaqManJunctionSearchAction.setEnabled(true);
            itsSYBRJunctionSearchAction.setEnabled(true);        
        } else {
            itsBeaconJunctionSearchAction.setEnabled(false);
            itsTaqManJunctionSearchAction.setEnabled(false);
            itsSYBRJunctionSearchAction.setEnabled(false);
        }            
    }
    
    
    
  //-------------------------------------------------------------------------//
    private void initDatabaseConst() {
    //-------------------------------------------------------------------------//  
        BeaconPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        TaqManPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
        SYBRGreenPrimerModule.JUNCTION_PRIMER_SEARCH = "JUNCTION_PRIMER_SEARCH";
     }
    
    //-------------------------------------------------------------------------//  
    public void deleteExonIntronOrientedResultsStatus(int seqNo)
    //-------------------------------------------------------------------------//  
    {        
        PrimerParameters beaconPrimerParam = DBModuleFactory.getBeaconPrimerModule().readJunction_BeaconPrimerParam(seqNo);
        PrimerParameters sybrPrimerParam = DBModuleFactory.getSYBRGreenPrimerModule().read_SYBRPrimerParam(
                seqNo, 26);         
        TaqManPrimerParams primerParam = DBModuleFactory.getTaqManPrimerModule().readJunction_TaqManSearchParam(seqNo)
                .getTaqManPrimerParameters();        
        boolean isUpdate = false;
        // Each module whose junction flag is set gets its junction status cleared to an empty
        // string; modules without the flag are left alone.
        if (sybrPrimerParam.isJunctionPrimerSearch()) {
           DBModuleFactory.getSYBRGreenPrimerModule().updateJunctionStrStatus(seqNo, "");
            isUpdate= true;
        }
        if(beaconPrimerParam.isJunctionPrimerSearch()){           
            DBModuleFactory.getBeaconPrimerModule().updateJunctionStrStatus(seqNo, "");
            isUpdate= true;
        }
        if(primerParam.isJunctionPrimerSearch()){
            DBModuleFactory.getTaqManPrimerModule().updateJunctionStrStatus(seqNo, "");
            isUpdate= true;
        }        
        
        // The status label and sequence list are refreshed only when at least one module was
        // changed, so the reload is skipped otherwise.
        if(isUpdate){            
            getFeaturePanel().setStatusLabelTxt("");
            getSeqManager().load();
           
        }
    }
    //-------------------------------------------------------------------------//
    public boolean isJunctionPrimerSearched(int seqNo)
    //-------------------------------------------------------------------------//
    {
        boolean isSearched = false;
        PrimerParameters beaconPrimerParam = DBModuleFactory.getBeaconPrimerModule()
                .readJunction_BeaconPrimerParam(seqNo);                
        PrimerParameters sybrPrimerParam = DBModuleFactory.getSYBRGreenPrimerModule()
                .read_SYBRPrimerParam(seqNo,26);
        TaqManPrimerParams taqPrimerParameters = DBModuleFactory.getTaqManPrimerModule()
                .readJunction_TaqManSearchParam(seqNo).getTaqManPrimerParameters();        
        // The TaqMan parameters may be null and are guarded; the Beacon and SYBR ones are assumed
        // present.
        if (beaconPrimerParam.isJunctionPrimerSearch() || sybrPrimerParam.isJunctionPrimerSearch() 
                ||(taqPrimerParameters!=null && taqPrimerParameters.isJunctionPrimerSearch())) {
            isSearched = true;
        }
        return isSearched;
    }
    //-------------------------------------------------------------------------//
	private class ModeChangeListener implements ItemListener 
	//-------------------------------------------------------------------------//
	{
		//-------------------------------------------------------------------------//
		public void itemStateChanged(ItemEvent event) 
		//-------------------------------------------------------------------------//
		{
			// Deselect events are ignored so each mode change runs switchToMode once. The item is
			// matched against localized bundle labels, so the combo entries must use these same
			// bundle values.
			if(event.getStateChange() == ItemEvent.SELECTED) {
				if(event.getItem().equals(BDMenuBundle.getValue("BEACON_MODE"))){
					switchToMode(0);
				}
				else if(event.getItem().equals(BDMenuBundle.getValue("TAQMAN_MODE"))){
					switchToMode(1);
				}
				else if(event.getItem().equals(BDMenuBundle.getValue("ALPHASCREEN_MODE"))){
					switchToMode(3);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("FRET_MODE"))){
					switchToMode(4);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("SYBRGREEN_MODE"))){
					switchToMode(5);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("METHYLIGHT_TAQMAN_MODE"))){
					switchToMode(8);
				} 
				else if(event.getItem().equals(BDMenuBundle.getValue("SCORPION_MODE"))){
					switchToMode(10);
				}
				else if(event.getItem().equals(BDMenuBundle.getValue("HRM_MODE"))){
					switchToMode(11);
				}
			}
		}
	}

    
    //-------------------------------------------------------------------------//
    private class ScorpionSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            // With an empty table the button keeps whatever state it had.
            if (itsScorpionPanel.getTable().getRowCount() > 0) {
                int selectedScorpionRow = itsScorpionPanel.getTable().getSelectedRow();                
                // The scorpion view button is enabled only for rows 1 and 3; every other row,
                // including no selection (-1), disables it.
                if (selectedScorpionRow == 1 || selectedScorpionRow == 3) {                    
                    itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
                } else {
                    itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
                }
            }
        }
    }
    
    //-------------------------------------------------------------------------//
    private class CpGIslandSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            // A cleared selection (-1) leaves both views unchanged.
            if(itsCpGIslandPanel.getTable().getSelectedRow() >= 0){
                TableModel model = (TableModel)itsCpGIslandPanel.getTable().getModel();                
                int selectedRow = itsCpGIslandPanel.getTable().getSelectedRow();
                // Column 1 holds the island start position; it is parsed from its text so any cell
                // type with a numeric toString works.
                int startPos = Integer.parseInt(model.getValueAt(selectedRow, 1).toString());                
                ((ViewOligoPanel)itsViewOligoPanel).updateCpGView(startPos);
                itsViewOligoMethylightPanel.setSelIslandStartPos(startPos);
            }
        }
    }
    
    //-------------------------------------------------------------------------//
    private class MethylResultTableSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            loadSelectedSeqStrandTabContents();
        }
    }
    
    //-------------------------------------------------------------------------//
    private class MethylTableSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            // The blast detail button is managed here only in mode 8 (Methylight TaqMan); in other
            // modes this listener changes nothing.
            if (itsTopframe.getApp().getAppMode() == 8 ) {
                if(itsBlastPanel.getTable().getSelectedRowCount() > 0){
                    TableModel model = (TableModel)itsBlastPanel.getTable().getModel();
                    int selectedRow = itsBlastPanel.getTable().getSelectedRow();
                    String primerType = model.getValueAt(selectedRow, 0).toString();
                    // Only the six methylated, unmethylated and UT sense or antisense primer rows
                    // have blast details; probe and other rows disable the button.
                    if(primerType.equals(MenuBundle.getValue("M_SENSE")) || primerType.equals(MenuBundle.getValue("M_ANTI_SENSE" ))||
                            primerType.equals(MenuBundle.getValue("UM_SENSE")) || primerType.equals(MenuBundle.getValue("UM_ANTI_SENSE" )) ||
                            primerType.equals(MenuBundle.getValue("UT_SENSE")) ||primerType.equals(MenuBundle.getValue("UT_ANTI_SENSE" ))){
                        itsBlastPanel.getBlastDetailBtn().setEnabled(true);
                    } else {
                        itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                    }
                } else {
                    itsBlastPanel.getBlastDetailBtn().setEnabled(false);
                }
            }
        }
    } 
    
    /*******************Methods defination for Multiplex Screen**************************/
    //-------------------------------------------------------------------------//
    private class MuxTableMouseAdapter extends MouseInputAdapter
    //-------------------------------------------------------------------------//
    {
        public void mouseClicked(MouseEvent event) {
            updateSelectedSeqInfo();
            JTable table = (JTable)event.getSource();
            Point point = event.getPoint();
            int col = table.columnAtPoint(point);
            int row = table.rowAtPoint(point);
            int clickNo = 0;
            int seqNo = 0;
            // Only clicks on column 4 of the mux blast table do anything. Column 5 holds the
            // action code and column 7 the sequence number; any other click leaves clickNo at 0,
            // which no case matches.
            if (table.equals(itsMuxBlastPanel.getTable()) && col == 4) 
            {  
               // A click below the last row gives row -1 and getValueAt fails, so the column check
               // alone does not make this read succeed.
               clickNo = (Integer.parseInt(table.getModel().getValueAt(row, 5).toString()));
               seqNo = Integer.parseInt(table.getModel().getValueAt(row, 7).toString());
            }
            int primerNo = -1;
            switch(clickNo) {
                // Codes 101 and 102 export results and 103 opens the blast view, all for the
                // clicked sequence.
                case 101:
                itsMuxBlastManager.exportMuxResults(101,seqNo);
                break;
                case 102:
                itsMuxBlastManager.exportMuxResults(102,seqNo);
                break;
                case 103:
                int type = -1;
                type = DBModuleFactory.getTaqManModuleInstance().getType(seqNo);
                // A failure while showing the blast result is only printed, so the click handler
                // does not throw on the event thread.
                try {
                    itsMuxBlastManager.viewMuxBlastResult(103,seqNo);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
                }  
        }
        public void mouseMoved(MouseEvent event) {
            JTable table =(JTable)event.getSource();
            Point point = event.getPoint();
            int col = table.columnAtPoint(point);
            int row = table.rowAtPoint(point);
            // The hand cursor marks column 4 as clickable. This applies to any table using this
            // adapter, while clicks act only on the mux blast table.
            if ( col == 4) 
            {              
               table.setCursor(new Cursor(Cursor.HAND_CURSOR));               
            } else {
               table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));  
            }
        }
    }
    //--------------------------------------------------------------------------//
    //-------------------------------------------------------------------------//
      private class OligoTableSelectionListener implements ListSelectionListener
      //-------------------------------------------------------------------------//
      {
          //-------------------------------------------------------------------------//
          public void valueChanged(ListSelectionEvent evt)
          //-------------------------------------------------------------------------//
          {
              // All six mux copy and structure actions are enabled and disabled together,
              // following whether any oligo row is selected.
              if (itsMuxOligoPanel.getTable().getSelectedRowCount() > 0) {
                 itsTaqManMuxProbeCopyAction.setEnabled(true);
                 itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
                 itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
                 itsTaqManMuxCopyAllAction.setEnabled(true);
                 itsTaqManMuxPrimerAllStructAction.setEnabled(true);
                 itsTaqManMuxProbeAllStructAction.setEnabled(true);
              }
              else {
                  // Disable all the copy Options
                  itsTaqManMuxProbeCopyAction.setEnabled(false);
                  itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
                  itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
                  itsTaqManMuxCopyAllAction.setEnabled(false);
                  itsTaqManMuxPrimerAllStructAction.setEnabled(false);
                  itsTaqManMuxProbeAllStructAction.setEnabled(false);
              }
          }
      }

    //-------------------------------------------------------------------------//
    private class ResultTableSelectionListener implements ListSelectionListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void valueChanged(ListSelectionEvent event) 
        //-------------------------------------------------------------------------//
        {
            loadSelectedSetDetailResults();
        }
    }

    //-------------------------------------------------------------------------//
    private class SequenceTabChangeListener implements ChangeListener
    //-------------------------------------------------------------------------//
    {
        //-------------------------------------------------------------------------//
        public void stateChanged(ChangeEvent event) 
        //-------------------------------------------------------------------------//
        {
            sequenceTabChanged(event);
        }
    }
}
