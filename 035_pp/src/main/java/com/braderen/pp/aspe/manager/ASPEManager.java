/*
 * Runs an ASPE primer search from the main frame. search takes its sequences either from a
 * selected multiplexed set or from the selected single sequences, then collects parameters through
 * ASPESearchDlg. It drops sequences without a selected SNP and hands the rest to ASPESearchAnaMng
 * while a progress dialog follows the shared progress model. Afterwards it selects the row for the
 * result in the multiplex status table and scrolls it into view. The other OligoManager operations
 * are overridden to do nothing.
 */
package com.braderen.pp.aspe.manager;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.OligoManager;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.gui.ASPESearchDlg;
import com.braderen.pp.multiplexing.data.SetInfo;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ASPEManager extends OligoManager {
  /**
   * Set again at the start of each search from the frame's search status table; its model is
   * passed to the analysis.
   */
  protected JTable itsSeqTable;
  public ASPEManager(TopFrame tf) {
    super(tf);
  }

  /**
   * No-op overrides: only search does any work in this manager.
   */
  public void clearResults() {}
  public void delete() {}
  public void deleteAll() {}
  public void export() {}
  public void generateReport() {}
  public void load() {}
  public void showAlternetResults() {}
  public void showSecStructure() {}
  public void showSecStructure(int row, TableModel dataModel) {}


  public void search() {
    itsSeqTable = itsTopFrame.getSearchStatusTable();
    List setSeqInfo = null;
    boolean isMasterSetReplaced = false;
    String PPlexSetName = "";
    int itsMasterSetNo, itsSetNo;

    itsMasterSetNo = -1;
    itsSetNo = -1;

    // When the multiplexed tab is selected, the sequences come from the first selected set and not
    // from the single-sequence selection.
    if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    {

        SetInfo setInfo = (SetInfo)((PPTopFrame)itsTopFrame).getSelectedSetInfo().get(0);
       // Only search types 7, 1 and 2 are accepted. Any other type shows a message and ends the
       // search before the dialog opens.
       if((setInfo.getSearchType() != 7) &&
          (setInfo.getSearchType() != 1) &&
          (setInfo.getSearchType() != 2)){

           JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("INVALID_ASPE_SET_MSG"),MSGBundle.getValue("INVALID_SET_TYPE_TITLE"),
                                         JOptionPane.INFORMATION_MESSAGE);
           return;

       }

        setSeqInfo = ((PPTopFrame)itsTopFrame).getSetSeqInfo();
        // Types 1 and 2 mark the master set for replacement and pass its name to the dialog. Type
        // 7 keeps both the master set and set numbers for the analysis and leaves
        // isMasterSetReplaced false, so nothing is deleted.
        if(setInfo.getSearchType() != 7) {
            isMasterSetReplaced = true;
            itsMasterSetNo = setInfo.getMasterSetNo();
            PPlexSetName = setInfo.getSetName();
        } else {
            // its for a multiplexed Set
            itsMasterSetNo = setInfo.getMasterSetNo();
            itsSetNo = setInfo.getSetNo();
        }
    }
    else { // single sequence is selected

       setSeqInfo = itsTopFrame.getSelectedSeqInfo();
    }


    // The wait cursor covers only the building of the dialog.
    itsTopFrame.setCursor(new Cursor (Cursor.WAIT_CURSOR));

    ASPESearchDlg dlg = new ASPESearchDlg(itsTopFrame,isMasterSetReplaced,PPlexSetName,FileBundle.getValue("ASPE_HELP_INDEX")+".htm");
    // Dialog is created so reset to the default cursor
    itsTopFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
    // Show the dialog
    int parametersSet = dlg.showDlg();
    // Closing or cancelling the dialog ends the search with nothing changed.
    if (parametersSet != javax.swing.JOptionPane.OK_OPTION) return;

    itsTopFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));

    ReactionConditions conditions = itsTopFrame.getApp().getReactionConditions();
    SearchProgressModel progressModel = new SearchProgressModel(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_ASEP"));
    List snpSelectedInfo = new ArrayList();
    List noSNPSelectedInfo = new ArrayList();
    // Each sequence goes into exactly one of the two lists, using a case-sensitive match of its
    // SNP status against "Selected".
    for (int ii=0;ii<setSeqInfo.size();ii++) {
       SelectedSeqInfo seqInfo = (SelectedSeqInfo)setSeqInfo.get(ii);
       if (seqInfo.getSnpStatus().equals("Selected")) snpSelectedInfo.add(seqInfo);
       else noSNPSelectedInfo.add(seqInfo);
    }
    if (noSNPSelectedInfo.size() > 0) {
        String message = MSGBundle.getValue("NO_SNP_INFO1");
        for (int ii=0;ii<noSNPSelectedInfo.size();ii++) {
            message = message+(ii+1)+". "+((SelectedSeqInfo)noSNPSelectedInfo.get(ii)).getAccNo()+" \n";
         }
         if (snpSelectedInfo.size() <= 1) {
             message = message+ MSGBundle.getValue("NO_SNP_INFO");

          }
          PApplication.itsMessageDoc.a();
          PApplication.itsMessageDoc.if_(message);
          ViewLog log = new ViewLog(itsTopFrame);
          log.setTitle("PrimerPlex");
          log.pack(350,220,false);
          // The search stops when no sequence, or only one, has a selected SNP. For example, 3
          // sequences with 1 selected show a Close-only log and return; 3 with 2 selected ask
          // whether to go on with those 2.
          if(noSNPSelectedInfo.size() == setSeqInfo.size()  || snpSelectedInfo.size() <= 1) {
              log.setOkCancelBtnTxt("Close","Cancel");
              log.setMessageOptions("");
              log.showLog(false);
               return;
          } else {
              log.setOkCancelBtnTxt("Yes","No");
              log.setMessageOptions(PPMSGBundle.getValue("MSG_FOR_CONT_SEARCH"));
              int confirmation = log.showLog(true);
              // Declining resets the cursor and the status bar label before returning.
              if(confirmation == JOptionPane.NO_OPTION) {
                   itsTopFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
                   itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
                 return;
              }
          }
     }
    // showConfirmDialog's YES_OPTION equals OK_OPTION, so Yes deletes the old master set before
    // the new analysis is built. No returns without deleting anything.
    if(isMasterSetReplaced) {
       int confirmation =  JOptionPane.showConfirmDialog(itsTopFrame, MSGBundle.getValue("DELETE_OLD_SET_MSG"), PPMenuBundle.getValue("PPLEX_MSG"),JOptionPane.YES_NO_OPTION);
       if(confirmation != JOptionPane.OK_OPTION) {
           itsTopFrame.setCursor(new Cursor (Cursor.DEFAULT_CURSOR));
           return;
       }
      DBModuleFactory.getPPlexMultiplexModule().deleteMasterSet(itsMasterSetNo);
    }

    // Only SNP-selected sequences are analysed; for a single-sequence search both set numbers are
    // still -1.
    ASPESearchAnaMng am = new ASPESearchAnaMng(snpSelectedInfo,
                                                progressModel,
                                                conditions,itsSeqTable.getModel(),(ASPESearchParameters)dlg.getParameters(),itsMasterSetNo,itsSetNo,isMasterSetReplaced);

    SearchProgressDialog progress =  new SearchProgressDialog(itsTopFrame,progressModel);
    progress.setUpdateWhileMux(true);
    // The analysis is started before the progress dialog is shown; both use the same progress
    // model.
    am.analyze();
    progress.showDlg();
     // If the multiplexed tab is still selected, the results are reloaded first, so the status
     // table includes the new set before a row is picked.
     if(((PPTopFrame)itsTopFrame).getSeqInfoTabPane().getSelectedIndex() == ((PPTopFrame)itsTopFrame).getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
     {
         ((PPTopFrame)itsTopFrame).getMultiplexManager().loadMultiplexingResults();
         if(isMasterSetReplaced) {
            PDefaultTableModel model = (PDefaultTableModel)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
            // Selects the first row whose column 4 equals the replaced master set number, scrolls
            // column 1 of that row into view and returns.
            for(int i = 0; i< model.getRowCount(); i++) {
                if(((Integer)model.getValueAt(i,4)).intValue() == itsMasterSetNo) {
                     ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(i,i);
                     java.awt.Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(i,1,false);
                     ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
                     return;
                }
             }
         } else {
            // For a type 7 set, the last row is selected, and getSelectedRow is read back to find
            // which cell to scroll into view.
            TableModel tableModel = (TableModel)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
            ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(tableModel.getRowCount()-1,tableModel.getRowCount()-1);
            java.awt.Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(),1,false);
            ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
         }
     } else  {
         // On the single-sequence path, the tab at index 2 is selected, and then the last row of
         // the multiplex status table is selected and shown, without reloading the results.
         itsTopFrame.getSeqInfoTabPane().setSelectedIndex(2);
         TableModel tableModel = (TableModel)((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getModel();
         ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel().setSelectionInterval(tableModel.getRowCount()-1,tableModel.getRowCount()-1);
         java.awt.Rectangle rect = ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getCellRect(((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().getSelectedRow(),1,false);
         ((PPTopFrame)itsTopFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(rect);
     }
  }

}
