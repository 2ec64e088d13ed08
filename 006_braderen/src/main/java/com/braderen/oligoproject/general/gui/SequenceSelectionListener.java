/*
 * Reacts to selection changes in the top frame's sequence list by refreshing state held on the
 * TopFrame. It rebuilds and stores the selected sequence info list, updates the status bar count
 * and refreshes actions. It then shows details for a newly selected first sequence and refreshes
 * the scroll position and per-sequence results. Finally it sets the alignment, secondary structure
 * search and load, and BLAST actions from the app mode, the selected tab and the aligned table's
 * selection count.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Listens to selection changes on sequences in the sequence list*/
class SequenceSelectionListener implements ListSelectionListener{
    final TopFrame itsTopFrame ;
    SequenceSelectionListener(TopFrame topFrame){
        itsTopFrame = topFrame;
    }
    
    public void valueChanged(ListSelectionEvent e){
        List seqInfoList = null;
        SelectedSeqInfo seqInfo = null;
        
        //Creating a full list of selected sequences
        itsTopFrame.itsSelectedSeqInfoList = itsTopFrame.getSelectedSeqInfoNew();
        seqInfoList = itsTopFrame.itsSelectedSeqInfoList;
        seqInfoList.size();
        int totalrows = itsTopFrame.itsSearchStatusTbl.getRowCount();
      
        if(totalrows != 0){
            // getSelectedRow is zero-based, so adding 1 gives a one-based position, and no
            // selection (-1) shows 0. For example, the third row of 10 shows "Sequences: 3/10".
            // The total comes from the search status table, while the row comes from the sequence
            // view table.
            int selectedrow = (itsTopFrame.itsSeqViewPanel.getTable().getSelectedRow())+1;
            itsTopFrame.itsStatusBar.getSearchStatusBarLbl().setText(MSGBundle.getValue("SEARCH_QLTY_STATUSBAR")+
            "    Sequences: "+selectedrow+"/"+totalrows);
            
        }else{
            itsTopFrame.itsStatusBar.getSearchStatusBarLbl().setText("");
        }
        
        itsTopFrame.setAction();
      
            //Checking whether the selection event is valid
            if (seqInfoList.isEmpty()) {
                //nothing has to be done
            }
            else {
                seqInfo = (SelectedSeqInfo) seqInfoList.get(0);
                
                // Details are shown only when the first selected sequence number differs from the
                // previous one and exactly one row is selected. The previous number is updated
                // even when details are not shown.
                if ( itsTopFrame.itsPrevSel != seqInfo.getSeqNo()) {
                    itsTopFrame.itsPrevSel = seqInfo.getSeqNo();
                    
                    if (itsTopFrame.itsSearchStatusTbl.getSelectedRowCount() == 1){
                        itsTopFrame.showSeqDetails();
                    }
                }
            }
           itsTopFrame.scrollRectVisible();
           itsTopFrame.showResultsPerSeq();

   
            //getting the TabIndex for Sequence View and Search Status For the Current mode
            int resultsPerSeqTabIndex = itsTopFrame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_VIEW_TAB"));
            int searchStatusTabIndex = itsTopFrame.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEARCH_STATUS_TAB"));
            
            // Alignment is enabled only in app modes 0, 1, 2 or 5, on the sequence view or search
            // status tab, with more than one aligned row selected; in every other case it is
            // disabled.
            if ((itsTopFrame.itsApp.getAppMode() == 0 || 
            	itsTopFrame.itsApp.getAppMode() == 1 || 
            	itsTopFrame.itsApp.getAppMode() == 2 ||
            	itsTopFrame.itsApp.getAppMode() == 5) &&
                (itsTopFrame.itsSeqInfoTabPane.getSelectedIndex() == resultsPerSeqTabIndex||
            	 itsTopFrame.itsSeqInfoTabPane.getSelectedIndex() == searchStatusTabIndex )&&
                 itsTopFrame.itsAlignedSeqPanel.getTable().getSelectedRowCount() > 1){
                
                itsTopFrame.itsPerformAlignmentAction.setEnabled(true);                   
                                    
                
            }else{
                //Disable the action
                itsTopFrame.itsPerformAlignmentAction.setEnabled(false);
            }
            
            // On these tabs, exactly one selected aligned row enables secondary structure search
            // and advanced BLAST, and other counts leave both unchanged. On other tabs, search and
            // load are disabled and BLAST is left as it was.
            if ((itsTopFrame.itsSeqInfoTabPane.getSelectedIndex() == resultsPerSeqTabIndex || 
                 itsTopFrame.itsSeqInfoTabPane.getSelectedIndex() == searchStatusTabIndex )){
                
                if (itsTopFrame.itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1){	                
	                itsTopFrame.itsTempSecStructSearchAction.setEnabled(true);
	                itsTopFrame.itsAdvanceBlastAction.setEnabled(true);
	                }
                            
                
            }else{
                //Disable the action
                itsTopFrame.itsTempSecStructSearchAction.setEnabled(false);
                itsTopFrame.itsTempSecStructLoadAction.setEnabled(false);
            }
            
            // Mode 2 always disables secondary structure search, overriding any enabling above.
            if (itsTopFrame.getApp().getAppMode() == 2) {
                            	
            	itsTopFrame.itsTempSecStructSearchAction.setEnabled(false);
                
            }
           
    }//end of valueChanged(ListSelectionEvent e)

}
