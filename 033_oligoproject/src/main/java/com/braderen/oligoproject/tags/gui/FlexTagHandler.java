/*
 * Collects capture and ASPE probes for the selected sequences or multiplexed set into table rows,
 * lets the user pick tags for them in two dialogs, and stores or deletes those tags through the
 * tag manager; it also builds probe result rows and exports probe results. addFlexTags drives the
 * tag flow: it chooses between buildProbeTableRows and buildPrimerRows, calls setColumnIndexes so
 * the shared ColumnIndexes positions match the chosen row layout, then shows TagSelectionDlg and
 * AddFlexTagDlg and hands the edited rows to applyTagsToRows. The row builders fill untaggedNames
 * and primerUnavailable, and loadTagMap fills tagNameMap, so these must run before
 * showInvalidDataDialog and the apply methods read them. Export runs on an ExportThread while a
 * progress dialog is shown, and exportSeqGroup writes searched sequences in batches of 100
 * followed by status rows. Dialog parameters are kept between runs in a serialized file in the
 * data folder.
 */
package com.braderen.oligoproject.tags.gui;

import com.braderen.ad.gui.AddFlexTagDlg;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.AssayTypes;
import com.braderen.common.general.data.ProgressModel;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.common.primer.data.PrimerData;
import com.braderen.common.primer.data.PrimerData2;
import com.braderen.common.sequence.data.SequenceData2;
import com.braderen.common.snp.feature.FeatureRecord;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.SeqGroup;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.export.FileExporter;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.handler.AbstractResultHandler;
import com.braderen.oligoproject.general.handler.ResultHandler;
import com.braderen.oligoproject.tags.data.FlexTagParameters;
import com.braderen.oligoproject.tags.data.InstrumentTagLoader;
import com.braderen.oligoproject.tags.data.TagSequences;
import com.braderen.oligoproject.tags.gui2.TagSelectionDlg;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.AspeData;
import com.braderen.pp.captureprobe.data.CaptureProbeData;
import com.braderen.pp.multiplexing.set.SetInfo;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 *
 * The FlexTagHandler class is responsible for the adding of FlexTag
 */
public class FlexTagHandler extends AbstractResultHandler implements ResultHandler {
  
  // interger for hold the continue sanirio selected by user
  int continueResult;
  
  // object for the top frame
  TopFrame frame;

  // for hold  the sequence names that missed the tags or not valid to the FlexTag
  List untaggedNames;

  // hold the tag names as keys and their sequences as values
  LinkedHashMap tagNameMap;

  // true if the primer not found
  boolean primerUnavailable;

  // aspeData.getDetectionMethod()==1
  private final String wildLabel ="Wild";

  // aspeData.getDetectionMethod()==2
  private final String mutantLabel="Mutant";
    
  // default FlexTag parameter file name
  private String paramFileName="TagParam.dat";

  /**
   * Constructs a FlexTagHandler  object
   *
   * @param topFrame The TopFrame for this program
   */
  public FlexTagHandler(TopFrame topFrame){
    super(topFrame);
    // The frame is kept as a TopFrame, but several methods below cast it to PPTopFrame, so those
    // paths need the frame to be that subclass.
    frame=topFrame;
    
  }

  /**
   * Builds the table rows that will be show in front of the user .
   * Create the hierarchically rows of table, the root is sequence
   * then we have sub node of each sequence and each sub node has 3
   * other sub node (sense, antisense an product)
   * return probeRows vector of probe rows
   */
  public Vector buildProbeRows(){
        // Both ids stay -1 for every probe and primer lookup and every primer row built in this
        // method.
        int projectId=-1;
        int setId=-1;
        List seqInfoList=frame.getSelectedSeqInfo();
        Vector probeRows=new Vector();
        for(int i = 0; i < seqInfoList.size(); i++) {
            SeqInfo currentSeq=(SeqInfo)seqInfoList.get(i);
            int seqId=currentSeq.getSeqId();
            List currentProbes=  DataManager.getProbeManager().getProbes(projectId,setId,seqId);
            // A sequence with probes gets a header row holding only its name plus twelve blanks,
            // which gives the thirteen cells that probe, primer and product rows also fill.
            if(currentProbes.size()>0){
                Vector seqRows=new Vector();
                seqRows.add(currentSeq.getSeqName());
                for(int k = 1; k < 13; k++) {
                    seqRows.add("");
                }
                probeRows.add(seqRows);
                for(int j = 0; j < currentProbes.size(); j++) {
                    CaptureProbeData currentProbe=  (CaptureProbeData)currentProbes.get(j);
                    Vector vec=new Vector();
                    int dr=currentProbe.getDetectionMethod();
                    // Strand 0 takes the sense labels, and any other strand takes the antisense
                    // labels; detection methods 0, 1 and 2 pick the capture, wild and mutant
                    // label. Any other method adds no label, so that row ends up one cell short
                    // and its values sit one column to the left.
                    if(currentProbe.getStrand()==0){
                        if(dr==0)
                            vec.add(FontConfig.format((Object)PPMenuBundle.
                            getValue("SENSE_CAPTURE_PROBE_TYPE")));
                        else if(dr==1)
                            vec.add(FontConfig.format((Object)PPMenuBundle.
                            getValue("SENSE_WILD_PROBE_TYPE")));
                        else if(dr==2)
                            vec.add(FontConfig.format((Object)PPMenuBundle.
                            getValue("SENSE_MUTANT_PROBE_TYPE")));
                    }
                    else{
                        if(dr==0)
                            vec.add(FontConfig.format((Object)PPMenuBundle.
                            getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                        else if(dr==1)
                            vec.add(FontConfig.format((Object)PPMenuBundle.
                            getValue("ANTISENSE_WILD_PROBE_TYPE")));
                        else if(dr==2)
                            vec.add(FontConfig.format((Object)PPMenuBundle.
                            getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                    }
                    // The label plus nine measured values and three trailing blanks give thirteen
                    // cells, matching the header row.
                    vec.add(FontConfig.format(currentProbe.getStart()));
                    vec.add(FontConfig.format((Object)currentProbe.getSequence()));
                    vec.add(FontConfig.format(currentProbe.getLength()));
                    vec.add(FontConfig.format(currentProbe.getTm()));
                    vec.add(FontConfig.format(currentProbe.getGcPercent()));
                    vec.add(FontConfig.format(currentProbe.getRating()));
                    vec.add(FontConfig.format(currentProbe.getHairpinDg()));
                    vec.add(FontConfig.format(currentProbe.getSelfDimerDg()));
                    vec.add(FontConfig.format(currentProbe.getCrossDimerDg()));
                    vec.add("");
                    vec.add("");
                    vec.add("");
                    probeRows.add(vec);
                    int primerId=currentProbe.getPrimerId();
                    // Primer and product rows are added only when the probe carries a primer id
                    // and its detection method is 0 or 2, so wild probes never get them.
                    if(primerId!=  -1 && (dr==0||dr==2)){
                        PrimerData2 currentPrimer=  DataManager.getPrimerManager().getPrimerPair(projectId,seqId,primerId);
                        // Sense primer rows use strand type 1 and antisense rows use 2, and both
                        // take the error code of the pair.
                        probeRows.add(primerRow(currentPrimer.getSensePrimer(),1,currentPrimer.getErrorCode(),setId,projectId));
                        probeRows.add(primerRow(currentPrimer.getAntisensePrimer(),2,currentPrimer.getErrorCode(),setId,projectId));
                        // The product row leaves the sequence, length and dimer cells blank, and
                        // places the pair rating and optimal annealing temperature in the last two
                        // of its thirteen cells.
                        Vector strand=new Vector();
                        strand.add(FontConfig.format((Object)PPMenuBundle.getValue("PRODUCT_ROW")));
                        strand.add(FontConfig.format(currentPrimer.getProductStart()));
                        strand.add("");
                        strand.add("");
                        strand.add(FontConfig.format(currentPrimer.getProductTm()));
                        strand.add(FontConfig.format(currentPrimer.getProductGcPercent()));
                        strand.add("");
                        strand.add("");
                        strand.add("");
                        strand.add("");
                        strand.add("");
                        strand.add(FontConfig.format(currentPrimer.getPairRating()));
                        strand.add(FontConfig.format(currentPrimer.getOptimalTa()));
                        probeRows.add(strand);
                    }
                }
            }
            else{
                // With no probes, the search message for the sequence is shown in red in the third
                // cell; a blank message is replaced by "Not found", and ten blanks pad the row to
                // thirteen cells.
                String seqName = DataManager.getProbeManager().getSearchMessage(seqId);
                if(seqName.trim().equals("")) seqName = "Not found";
                Vector errorRow=new Vector();
                errorRow.add(currentSeq.getSeqName());
                errorRow.add("");
                errorRow.add("<font color = red >"+seqName+"</font>");
                for(int m = 0; m < 10; m++) {
                    errorRow.add("");
                }
                probeRows.add(errorRow);
            }
        }
       return probeRows;
  }

  /**
   * Shows the export dialog for the selected sequences and runs the export
   * in a background thread while a progress dialog is shown
   */
  @Override
  public void export(){
      // Switches to the probe results tab before the dialog opens, and computes whether primer
      // columns can be offered from the whole selection.
      frame.setSelectedResultTab(ColumnIndexes.PROBE_RESULTS_TAB);
      List seqInfoList  = frame.getSelectedSeqInfo();
      boolean exportBAP = allPrimersPresent(seqInfoList);
      ExportDlg exportDlg=new ExportDlg(frame,1,FileBundle.getValue(
                  "CP_EXPORT_HELP_INDEX"),exportBAP);
      // With an empty selection the dialog is built but never shown, and nothing is exported.
      if(seqInfoList.size()>0){
          int curSetId = ((SeqInfo)seqInfoList.get(0)).getSeqId();
          List seqList = seqInfoList;
          // A result of 0 means the user confirmed the export settings; any other value exports
          // nothing.
          int result=exportDlg.showDlg();
         if(result==0){
            // The progress range runs from 0 to the number of selected sequences.
            ProgressModel progBar=new ProgressModel(0,seqList.size());
            ProgressDlg pd = new ProgressDlg(frame,progBar,PPMenuBundle.getValue("EXPORT_CP_DLG_TITLE"),true);
            ExportThread exportThread = new ExportThread(this,exportDlg,progBar,seqList);
          // The thread is started before showDlg, so it is already running when the progress
          // dialog opens.
          exportThread.start();
            pd.showDlg();
         }
    }

  }


/**
 * Executes the export process
 * Call the FileExporter class and send the parameter needed
 * SeqGroup group <br>
 * ProgressModel progBar <br>
 * List seqInfoList <br>
 * @see FileExporter
 */
protected void exportSeqGroup(SeqGroup group, ProgressModel progBar, List seqInfoList) {
  // This flag picks between the best-oligo export queries and the export-all queries below.
  boolean exportBestOligo = group.getExportCriteria().isExportBestOligo();
  FileExporter fileExporter = new FileExporter(frame,group.getExportCriteria(),
      group.getSortIndex(),progBar);
  // The searched-row columns are the sequence columns followed by the probe columns; primer
  // columns are appended only when every selected sequence has a primer.
  List seqData = group.getColumnNames(new Integer(ExportDlg.SEQ_PARAM));
  List pdata=  group.getColumnNames(new Integer(ExportDlg.PROBE_PARAM));
  List searchedData=new ArrayList();
  searchedData.addAll(seqData);
  searchedData.addAll(pdata);
  boolean allPAvailable=allPrimersPresent(seqInfoList);
  if(allPAvailable){
    List primData=group.getColumnNames(new Integer(ExportDlg.PRIMER_PARAM));
    searchedData.addAll(primData);
  }
  // Error rows reuse the sequence columns and add one literal " Error " column.
  List errorData=new ArrayList();
  errorData.addAll(seqData);
  errorData.add(" Error ");
  List notSearchedData=new ArrayList();
  notSearchedData.addAll(seqData);
  // Rows with a "not found" status use the sequence columns plus a quoted label built from the
  // NOT_SEARCHED message.
  notSearchedData.add(" 'Probe "+MSGBundle.getValue("NOT_SEARCHED")+"'");
  List searchedSeqIds=new ArrayList();
  List notSearchedSeqIds=new ArrayList();
  List errSeqIds=new ArrayList();
  List notFoundSeqIds=new ArrayList();
  // Status STATUSES[3] marks an error and STATUSES[0] marks not found; every other status counts
  // as searched.
  for(int i = 0; i < seqInfoList.size(); i++) {
        SeqInfo currentSeq=(SeqInfo)seqInfoList.get(i);
        String seqStat=currentSeq.getSearchStatus();
        if(seqStat.equals(AssayTypes.STATUSES[3])){
        errSeqIds.add(  currentSeq.getSeqNo() );
        }
        else if(seqStat.equals(AssayTypes.STATUSES[0])){
        notFoundSeqIds.add( currentSeq.getSeqNo());
        }
        else{
        searchedSeqIds.add(currentSeq.getSeqNo());
        }
        // Every sequence is added to this list whatever its status, and the list is passed
        // straight to writeStatusRows at the end.
        notSearchedSeqIds.add(currentSeq.getSeqNo());
    }
  if(searchedSeqIds.size()>0){
    int start=0;
    int end=100;
    // export the searched sequences in batches of 100
    while(start< searchedSeqIds.size()&&!progBar.isIntrupted()){
          List searchedId=new ArrayList();
      end=Math.min(start+100,searchedSeqIds.size());
      // The batch is copied into a new list, so the manager gets an ArrayList that is independent
      // of the subList view.
      searchedId.addAll(searchedSeqIds.subList(start,end));
            ResultSet rslt;
            // The query depends on two choices: whether primer columns are included, and whether
            // only the best oligo or every oligo is exported.
            if(allPAvailable){
              if(exportBestOligo){
            rslt=DataManager.getProbeManager().exportBestWithPrimers(searchedData,searchedId);
              }else{
            rslt=DataManager.getProbeManager().exportAllWithPrimers(searchedData,searchedId);
              }
            }
            else{
              if(exportBestOligo){
            rslt=DataManager.getProbeManager().exportBest(searchedData,searchedId);
              }else{
            rslt=DataManager.getProbeManager().exportAll(searchedData,searchedId);
              }
            }

            fileExporter.writeResults(rslt);
        start+=100;
		}
  }

        // Error and not-found rows are written after all searched batches, and only when such
        // sequences exist.
        if(errSeqIds.size()>0){
          List errSeqId=new ArrayList();
          errSeqId.addAll(errSeqIds);
            fileExporter.writeStatusRows(DataManager.getProbeManager().exportErrors(errorData,errSeqId));
        }
        if(notFoundSeqIds.size()>0){
          List nfSeqId=new ArrayList();
          nfSeqId.addAll(notFoundSeqIds);
			fileExporter.writeStatusRows(DataManager.getProbeManager().exportNotSearched(notSearchedData,nfSeqId));
        }
        fileExporter.writeStatusRows(notSearchedSeqIds);
        // finish is called only after the searched rows and all status rows have been written.
        fileExporter.finish();

}

/**
 * Return true if all primers present for the seqInfoList
 * @param seqInfoList
 * @return boolean
 */
  public boolean allPrimersPresent(List seqInfoList){

    // Passes -1 as the second id for every sequence and stops at the first sequence whose primer
    // lookup returns -1; an empty list gives true.
    int allId=-1;
    for(int i = 0; i < seqInfoList.size(); i++) {
      int seqId= ((SeqInfo)seqInfoList.get(i)).getSeqId();
      if(DataManager.getProbeManager().findPrimerId(seqId,allId)==-1)
        return false;
    }
    return true;
  }

/**
 * Return true if a tag exists for any probe of the sequences in seqInfoList
 * @param seqInfoList
 * @return boolean
 */

  public boolean anyProbeMatches(List seqInfoList){

    for(int i = 0; i < seqInfoList.size(); i++) {
      SeqInfo seqInf=((SeqInfo)seqInfoList.get(i));
      int seqId= seqInf.getSeqId();
      int fId = -1;
      CaptureProbeData probe=null;
      // Sequences with a selected feature, or with search status 1, 2, 4 or 6, are checked feature
      // by feature, and each feature probe is checked by its SNP id.
      if(seqInf.getFeatureStatus().indexOf("Selected")!=-1||
            seqInf.getSearchStatus().equals(AssayTypes.STATUSES[1])||
            seqInf.getSearchStatus().equals(AssayTypes.STATUSES[2])||
            seqInf.getSearchStatus().equals(AssayTypes.STATUSES[4])||
            seqInf.getSearchStatus().equals(AssayTypes.STATUSES[6])){
        ArrayList<FeatureRecord> features= (ArrayList<FeatureRecord>) DataManager.getSequenceManager().getFeatures(seqInf.
                                                   getSeqId());
        // Returns true at the first probe with a tag, so the remaining features and sequences are
        // not read; if no sequence matches, the method returns false, and an empty list also
        // returns false.
        for(FeatureRecord f : features) {
          fId = f.getFeatureId();
          List probes = DataManager.getProbeManager().getFeatureProbes(-1,-1,seqInf.getSeqId(),fId);
          boolean ffound=false;
          for(int cSNPs = 0; cSNPs < probes.size(); cSNPs++) {
            probe=(CaptureProbeData)probes.get(cSNPs);
            ffound=DataManager.getTagManager().
                  hasTag(seqId,probe.getSnpId());
            if(ffound)return true;
          }
          
        }
      }
      else{
        DataManager.getProbeManager().getSeqProbes(-1,-1,seqInf.getSeqId());
        // On this branch fId still holds its initial -1, so hasTag is asked with the sequence id
        // and -1.
        boolean found=DataManager.getTagManager().
                  hasTag(seqId,fId);
        if(found)return true;
        
      }

    }
    return false;

  }
  /**
   * Creates a primer row depending on the passed primer data
   * @param primerData data of primers
   * @param strandType the strand type of the primer (sense or antisense)
   * @param errorCode error code associated with the primer, in case empty primer
   * @param setId data set ID
   * @param projectId project ID
   * @return Vector the primer row
   */
  private Vector primerRow(PrimerData primerData,int strandType,int errorCode,
                           int setId,int projectId){

        // Strand type 1 gives the sense label and any other value gives the antisense label.
        Vector vec=new Vector();
        if(strandType==1)
            vec.add(FontConfig.format((Object)PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
        else
            vec.add(FontConfig.format((Object)PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
        // The first thirteen cells line up with the probe rows, with the annealing temperature in
        // the eleventh cell and two blanks after it.
        vec.add(FontConfig.format(primerData.getStart()));
        vec.add(FontConfig.format((Object)primerData.getSequence()));
        vec.add(FontConfig.format(primerData.getLength()));
        vec.add(FontConfig.format(primerData.getTm()));
        vec.add(FontConfig.format(primerData.getGcPercent()));
        vec.add(FontConfig.format(primerData.getRating()));
        vec.add(FontConfig.format(primerData.getHairpinDg()));
        vec.add(FontConfig.format(primerData.getSelfDimerDg()));
        vec.add(FontConfig.format(primerData.getCrossDimerDg()));
        vec.add(FontConfig.format(primerData.getAnnealingTemp()));
        vec.add("");
        vec.add("");
        // Five Integers follow the visible cells: the error code, the set id, the project id and
        // two -1 values.
        vec.add(new Integer(errorCode));
        vec.add(new Integer(setId));
        vec.add(new Integer(projectId));
        vec.add(new Integer( -1));
        vec.add(new Integer( -1));
        return vec;
  }

  /**
   * Not Implemented
   */
  @Override
  public void print(){

  }
/**
 * Deletes the flex tags of the selected multiplexed set or sequence
 * and informs the user when no tag was found
 */
  @Override
  public void delete(){
        int projectid=0;
        int setid= -1;
        JTable statusTable = frame.getSearchStatusTable();
        // Reads the search status of the row selected in the status table.
        String status=(String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(),ColumnIndexes.SEARCH_STATUS_COL);

        if(!status.trim().equals("") &&  ((PPTopFrame)(Object)frame).getMutantSeqSearchStatusPanel()!=null){
          ((PPTopFrame)(Object)frame).getMutantSeqSearchStatusPanel().getSelectedFeatureNo();
        }

        boolean tagsDeleted;
        // Choosing the multiplexed tab deletes tags by set; any other tab deletes tags for the
        // first selected sequence.
        if(frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
        tagsDeleted = deleteMultiplexTag();
        }
        else{
        tagsDeleted= deleteSingleTag();
        }

        // The user is told only when neither path found tags to delete.
        if(!tagsDeleted){
            JOptionPane.showMessageDialog(frame,
                                      MSGBundle.getValue("TAG_NOT_FOUND_FOR_DELETION"),
                                      MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                                      JOptionPane.INFORMATION_MESSAGE);
        }

  }

  /**
   * Delete single tag sequence for sequence
   *
   * Returns true if single snp flex tag is deleted,false otherwise
   */
  public boolean deleteSingleTag(){
        boolean deleted = false;
        // Only the first selected sequence is used, so at least one sequence must be selected.
        Vector seqInfoList=new Vector(frame.getSelectedSeqInfo());
        int projectId=-1;
        int featureId=-1;
        int seqId=  ((SeqInfo) seqInfoList.get(0)).getSeqId();
        JTable statusTable=frame.getSearchStatusTable();
        String status=(String)statusTable.getModel().getValueAt(statusTable.getSelectedRow(),ColumnIndexes.SEARCH_STATUS_COL);

        // A feature number from the mutant panel is used only when the row status is not blank and
        // that panel exists; otherwise featureId stays -1.
        if(!status.trim().equals("") &&  ((PPTopFrame)(Object)frame).getMutantSeqSearchStatusPanel()!=null)
           featureId=((PPTopFrame)(Object)frame).getMutantSeqSearchStatusPanel().getSelectedFeatureNo();


        // Existence is checked before deleting, so the return value reports whether any tags were
        // found for this project, sequence and feature.
        if(DataManager.getTagManager().hasSeqTags(projectId,seqId,featureId)){
            deleted = true;
            DataManager.getTagManager().deleteSeqTags(projectId,seqId,featureId);
        }

        return deleted;

  }

  /**
   * Deletes the tag for the selected set
   * Returns true if the multiplex Tag is removed, false otherwise
   */
  public boolean deleteMultiplexTag(){
        boolean deleted = false;
        // Only the first selected set is used, and its tags are checked and deleted by the set's
        // project id.
        List selSet = ((PPTopFrame)(Object)frame).getSelectedSetInfo();
        SetInfo setInfo = (SetInfo)selSet.get(0);
        if((setInfo != null) && DataManager.getTagManager().hasSetTags(setInfo.getProjectId())){
          deleted =true;
          DataManager.getTagManager().deleteSetTags(setInfo.getProjectId());
        }
        return deleted;

  }


/**
 * Not implemented
 */
@Override
public void showDetails(){
 }
 /**
  * Not Implemented
  */
  @Override
  public void copy(){
  }
  /**
   * Not Implemented
   */
  @Override
  public void selectAll(){
  }
  /**
   * Not Implemented
   */
  @Override
  public void refresh(){
 }
  /**
   * Not Implemented
   */
  @Override
  public void clearSelection(){
  }
  /**
   * Not Implemented
   */
    @Override
    public void showRow(int index){

    }
    
/**
 * Not Implemented
 */
  @Override
  public void update(){

  }

  /**
   * Not Implemented
   */
  @Override
  public void sortByColumn(int col,TableModel model){

 }

/**
 * build probe table rows
 * @param showFlexTagData
 * @return Vector - return probeRows
 */
public Vector buildProbeTableRows(boolean showFlexTagData){
        // Row numbers run from 1 across all selected sequences and features, not per sequence.
        int probeRowIndex =0;
        int projectId=-1;
        int setId=-1;
        // The list is cleared on each build; addFlexTags reads it afterwards to decide whether to
        // ask the user to continue.
        untaggedNames = new ArrayList();
        Vector probeRows=new Vector();

        Vector selSeqInfoList= new Vector(frame.getSelectedSeqInfo());
        for(Iterator iter = selSeqInfoList.iterator(); iter.hasNext(); ) {
            SeqInfo selSeqInfo = (SeqInfo)iter.next();
            int seqId = selSeqInfo.getSeqId();
            ArrayList featureIds = (ArrayList) DataManager.getSequenceManager().getFeatureIds(seqId,2);
            // A sequence without feature ids gets no rows and is recorded as untagged.
            if(featureIds == null || featureIds.isEmpty()){
                // no features for this sequence, so no flex tag can be added
                untaggedNames.add(selSeqInfo.getSeqName());
            }
            // invalidFeature counts the features with no probes, and firstRow puts the sequence
            // name only in the first row of that sequence.
            int invalidFeature= 0;
            boolean firstRow = true;
            // build rows for the probes of each feature
            for(Iterator iter1 = featureIds.iterator(); iter1.hasNext(); ) {
                int featureId = (Integer)iter1.next();
                SequenceData2 featureSeqData = DataManager.getSequenceManager().getFeatureData(seqId,featureId);
                List probes = DataManager.getProbeManager().getFeatureProbes(projectId,setId,seqId,featureId);
                // With a real feature the builder holds "seqName/featureName"; with feature id -1
                // it holds "seqName/".
                String featureName = "/";
                if(featureId != -1) featureName = "/"+featureSeqData.getFeatureName();
                StringBuffer conFlexTag = new StringBuffer(featureSeqData.getSeqName()+featureName);
                for(int m=0; m<probes.size(); m++){
                    Vector probeRow = new Vector();
                    probeRowIndex=probeRowIndex+1;
                    CaptureProbeData probe = (CaptureProbeData)probes.get(m);
                    probeRow.add((probeRowIndex)+"");
                    if(firstRow){
                      probeRow.add(selSeqInfo.getSeqName());
                      firstRow =false;
                    }
                    else probeRow.add("");
                    String colType=null;
                    if(showFlexTagData){
                       String conFlexTags;
                       // Builds the target label from the text before the first slash, then
                       // removes through that slash. For "S1/F2" at position 120, the first probe
                       // gets "[S1:120]" and the builder becomes "F2", so later probes of that
                       // feature get "[F2:120]".
                       if(conFlexTag.indexOf("/")!=-1){
                         conFlexTags=conFlexTag.substring(0,conFlexTag.indexOf("/"));
                       }else{
                         conFlexTags=conFlexTag.substring(0,conFlexTag.length());
                       }
                      // Method 1 adds "-W" with the Wild type and method 2 adds "-M" with the
                      // Mutant type; any other method shows " --" with an empty type.
                      if(probe.getDetectionMethod()==1){
                        probeRow.add("["+conFlexTags+":"+featureSeqData.getPosition()+"]" + "-W");
                        colType=wildLabel;
                      }
                      else if(probe.getDetectionMethod()==2 ) {
                         probeRow.add("["+conFlexTags+":"+featureSeqData.getPosition()+"]" + "-M");
                         colType=mutantLabel;
                      }
                      else{
                        colType="";
                        probeRow.add(" --");
                      }
                      if(conFlexTag.indexOf("/")!=-1){
                        conFlexTag.delete(0,(conFlexTag.indexOf("/")+1));
                      }
                    }
                    // Four blank cells are left for tag name, tag sequence, option and status.
                    // With flex data the probe sits in cell 7, the sequence id in 8, the feature
                    // id in 9 and the type in 10; without flex data, the probe and sequence id
                    // move to cells 6 and 7, matching setColumnIndexes.
                    probeRow.add("");
                    probeRow.add("");
                    probeRow.add("");
                    probeRow.add("");
                    probeRow.add(probe);
                    probeRow.add(new Integer(selSeqInfo.getSeqId()));
                    if(showFlexTagData){
                        probeRow.add(new Integer(featureSeqData.getFeatureId()));
                        probeRow.add(colType);
                    }
                    probeRows.add(probeRow);
                }
            // When every feature of the sequence has no probes, the sequence is added to
            // untaggedNames once the last feature is checked.
            if (probes.size()==0){
              invalidFeature++;
              if(invalidFeature==featureIds.size()){
                  untaggedNames.add( String.valueOf(selSeqInfo.getSeqName()) );
              }
            }
          }
       }
       return probeRows;

  }

/**
 *
 * @param tableRows
 * @param cbIndexes
 * @param showFlexTagData
 */
public void applyTagsToRows(Vector tableRows,LinkedHashMap cbIndexes,boolean showFlexTagData){

        // The multiplexed tab sends rows to the set-based apply, and any other tab sends them to
        // the sequence-based apply; the probe results are then reloaded.
        if(frame.getSeqInfoTabPane().getSelectedIndex() == frame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))){
          applyMultiplexTags(tableRows,cbIndexes,showFlexTagData);
        }else{
          applySingleTags(tableRows,cbIndexes,showFlexTagData);
        }

        ((PPTopFrame)(Object)frame).reloadSelectedProbeResultsUpdates();
  }

/**
 * Apply tags to selected multiplexed set
 */
  public void applyMultiplexTags(Vector tableRows,LinkedHashMap cbIndexes,boolean showFlexTagData){
    // Flattens tagNameMap into parallel name and sequence arrays in its insertion order, so a
    // combo box index points at the same entry in both; tagNameMap must have been filled by
    // loadTagMap first.
    Object[] tagNames = new Object[tagNameMap.keySet().size()];
    Object[] tags = new Object[tagNameMap.keySet().size()];
    int count = 0;
    for(Iterator iter = tagNameMap.keySet().iterator(); iter.hasNext(); ) {
        String name = (String)iter.next();
        tagNames[count] = name;
        tags[count]= tagNameMap.get(name);
        count++;
    }
    int curRowIndex=0;
    List selSet = ((PPTopFrame)(Object)frame).getSelectedSetInfo();
    SetInfo setInfo=(SetInfo)((ArrayList)selSet).get(0);
    boolean multiplexR = false;
    // Set types 1 and 2 hold AspeData in the data column and are stored with strand type 2; other
    // types hold CaptureProbeData with strand type 1.
    if (setInfo.getSetType() == 1 || setInfo.getSetType() == 2) multiplexR=true;

    for(Iterator iter = tableRows.iterator(); iter.hasNext(); ) {
        Vector tableRow = (Vector)iter.next();
        boolean fttt = false;
        String status = (String)tableRow.get(ColumnIndexes.TAG_STATUS_COL);
        // Because addTag is reached only for "Added" or "Added*" rows, the flag passed to it is
        // always true.
        if(status.equals("Added*") || status.equals("Added")) fttt = true;

        int targetIntType = -1;
        int featureId=-1;
        int snpId= -1;
        // With flex data the target cell decides the type: "-W" gives 1, "-M" gives 2 and anything
        // else gives 0, and the feature id comes from cell 9. Without flex data, capture probes
        // take their detection method as the type and ASPE rows keep -1.
        String targetStrType = (String)tableRow.get(2);
        if(showFlexTagData){
          if(targetStrType.indexOf("-W")!=-1) targetIntType=1;
          else if(targetStrType.indexOf("-M")!=-1) targetIntType=2;
          else targetIntType=0;
          featureId=(Integer)tableRow.get(9);
        }
        int captStart=-1;
        int captStop=-1;
        int captLenth=-1;
        int strandType=-1;
        Object data =tableRow.get(ColumnIndexes.DATA_COL);

        if(multiplexR){
          AspeData probe = (AspeData) data;

          captStart=probe.getCaptureStart();
          captStop=probe.getCaptureStop();
          captLenth=probe.getCaptureLength();
          strandType=2;
          snpId=probe.getSnpId();
        }
        else{
          CaptureProbeData probe = (CaptureProbeData)data;
          captStart=probe.getCaptureStart();
          captStop=probe.getCaptureStop();
          captLenth=probe.getCaptureLength();
          strandType=1;
          snpId=probe.getSnpId();
          if(!showFlexTagData) {
            targetIntType = probe.getDetectionMethod();
          }
        }

        // cbIndexes is keyed by the row index as a String, so an entry mapping "2" to 5 gives the
        // third row the sixth tag.
        if (status.equals("Added") || status.equals("Added*")){
          String tagName= (String) tagNames[(Integer)cbIndexes.get(curRowIndex+"")];
          String tagSequence = (String) tags[(Integer)cbIndexes.get(curRowIndex+"")];
          DataManager.getTagManager().addTag(captStart,captStop,captLenth,snpId,featureId,strandType,targetIntType,tagName,tagSequence,fttt);
        }
        // The index grows for every row, including skipped ones, so it stays aligned with the
        // cbIndexes keys.
        curRowIndex++;


      }

  }

/**
 * Apply tags to selected single set
 */
  public void applySingleTags(Vector tableRows,LinkedHashMap cbIndexes,boolean showFlexTagData){

    // Same flattening as the multiplexed path, so it needs tagNameMap to be loaded first.
    Object[] tagNames = new Object[tagNameMap.keySet().size()];
    Object[] tags = new Object[tagNameMap.keySet().size()];
    int count = 0;
    for(Iterator iter = tagNameMap.keySet().iterator(); iter.hasNext(); ) {
        String name = (String)iter.next();
        tagNames[count] = name;
        tags[count]= tagNameMap.get(name);
        count++;
    }

    int projectId=-1;
    int setId=-1;
    int i=0;
    for(Iterator iter = tableRows.iterator(); iter.hasNext(); ) {
        Vector rowData = (Vector)iter.next();
        // Sequence id, data and status are read at the positions that setColumnIndexes set for
        // this layout.
        int seqId = (Integer)rowData.get(ColumnIndexes.SEQ_ID_COL);
        CaptureProbeData probe = (CaptureProbeData)rowData.get(ColumnIndexes.DATA_COL);
        int strandType = 1;
        // The tag is looked up before the status is checked, so cbIndexes needs an entry for every
        // row index, not only for added rows.
        String tagName= (String) tagNames[(Integer)cbIndexes.get(i+"")];
        String tagSequence = (String) tags[(Integer)cbIndexes.get(i+"")];
        int featureId= -1;
        int targetIntType = 0;
        int snp_cSNP_Id=probe.getSnpId();
        String targetStrType = (String)rowData.get(2);
        String status = (String)rowData.get(ColumnIndexes.TAG_STATUS_COL);
        boolean fttt = false;
        if(showFlexTagData){
          if(targetStrType.indexOf("-W")!=-1) targetIntType=1;
          else if(targetStrType.indexOf("-M")!=-1) targetIntType=2;
          else targetIntType=0;
          featureId=(Integer)rowData.get(9);
        }
        if(status.equals("Added") || status.equals("Added*")) {
          // Sequence tags are stored with project and set -1, strand type 1 and the flag set to
          // true.
          DataManager.getTagManager().addTag(projectId,setId,seqId,snp_cSNP_Id,featureId,strandType,targetIntType,tagName,tagSequence,true);
          }

        i++;
      }
  }

  /**
   * SetColumnIndexes
   */
  public void setColumnIndexes(Vector tableRows,boolean showFlexTag){

          // The ColumnIndexes fields are static, so every reader of them sees these positions
          // until the next call. The flex layout shifts each one right by one to make room for the
          // target cell at index 2.
          if(showFlexTag){
            ColumnIndexes.TAG_NAME_COL=3;
            ColumnIndexes.TAG_SEQ_COL=4;
            ColumnIndexes.TAG_OPTION_COL=5;
            ColumnIndexes.TAG_STATUS_COL=6;
            ColumnIndexes.DATA_COL=7;
            ColumnIndexes.SEQ_ID_COL=8;
          }else{
            ColumnIndexes.TAG_NAME_COL=2;
            ColumnIndexes.TAG_SEQ_COL=3;
            ColumnIndexes.TAG_OPTION_COL=4;
            ColumnIndexes.TAG_STATUS_COL=5;
            ColumnIndexes.DATA_COL=6;
            ColumnIndexes.SEQ_ID_COL=7;
          }

    }

  /**
   * Builds primer rows
   *
   */
   public Vector buildPrimerRows(boolean showFlexTag) {

        int projectId = -1;
        int setId=-1;
        int curRowIndex = 0;
        String type = null;
        // Clears the untagged list, then reads the project and set ids from the first selected
        // set.
        untaggedNames = new ArrayList();
        Vector rowData = new Vector();

        List selSet = ((PPTopFrame)(Object)frame).getSelectedSetInfo();
        SetInfo setInfo  = (SetInfo) ((ArrayList)selSet).get(0);
        projectId  = setInfo.getProjectId();
        setId = setInfo.getSetId();

        boolean multiplexed = false;
        // Only set types 1 and 2 go on to build rows; any other type sets primerUnavailable and
        // returns an empty vector, which addFlexTags reports as primers not available.
        if(setInfo.getSetType() == 1 || setInfo.getSetType() == 2) multiplexed = true;
        else{
        primerUnavailable = true;
        return rowData;
        }

        if(selSet.size()>0){
          if(setInfo.getSetType() == 1 || setInfo.getSetType() == 2) multiplexed = true;

          // Each entry is a Vector whose cell 0 is the sequence name and cell 5 the sequence id.
          // Cell 9 is parsed into tagVersion, which is passed where the feature id is expected.
          for(Iterator iter = ((Vector) DataManager.getMultiplexManager().getSetSequences(projectId)).iterator(); iter.hasNext(); ) {
            Vector primerData = (Vector) iter.next();
            boolean oneTagForSeq = true;
            int seqId=Integer.parseInt(primerData.get(5).toString());
            int tagVersion = Integer.parseInt(primerData.get(9).toString());
            List primerTagMap = null;
            if(showFlexTag){
              if(multiplexed){
                primerTagMap = (ArrayList) DataManager.getPrimerManager().getFeatureAspeProbes(projectId,setId,seqId,tagVersion);
                }
              else{
                primerTagMap = (ArrayList)DataManager.getProbeManager().getFeatureProbes(projectId,setId,seqId,tagVersion);
              }

              // A sequence with no feature probes is recorded by name; without flex data it is
              // recorded with "--" appended.
              if(primerTagMap.isEmpty()){
                SequenceData2 seqData=DataManager.getSequenceManager().getFeatureData(seqId,tagVersion);
                new StringBuilder("[").append(seqData.getFeatureName()).append(":").append(seqData.getPosition()).append("]").toString();
                untaggedNames.add( primerData.get(0));
                new StringBuffer(seqData.getSequence());
              }
            }else{
              if(multiplexed){
                primerTagMap = (ArrayList) DataManager.getPrimerManager().getAspeProbes(projectId,setId,seqId);
              }
              else{
                primerTagMap = DataManager.getProbeManager().getSeqProbes(projectId,setId,seqId);
              }
              if(primerTagMap.isEmpty()){
                untaggedNames.add( primerData.get(0)+"--");
              }
            }
            // With flex data the first probe is labelled with the sequence name and later probes
            // with the feature name, both at the feature position; for example, "[S1:120]" and
            // then "[F2:120]".
            String prevTag="";
            for(int j = 0; j < primerTagMap.size(); j++) {
              Object data=primerTagMap.get(j);

            if(showFlexTag){
              SequenceData2 seqData=DataManager.getSequenceManager().getFeatureData(seqId,tagVersion);
              if (j==0) { prevTag="["+seqData.getSeqName()+":"+seqData.getPosition()+"]"; }
              else { prevTag="["+seqData.getFeatureName()+":"+seqData.getPosition()+"]"; }
            }

              Vector vec = new Vector();
              curRowIndex = curRowIndex + 1;
              vec.add(curRowIndex + "");
              // The sequence name appears only in the first row of each sequence.
              if(oneTagForSeq) {
                vec.add(primerData.get(0));  //For sequence name
                oneTagForSeq=false;
              } else
                vec.add("");

              if(showFlexTag){
                  if(data instanceof AspeData){
                      AspeData aspeData=(AspeData)data;
                      if(aspeData.getDetectionMethod()==1){
                        vec.add(prevTag+"-W");
                        type=wildLabel;
                      }
                      else {
                        // A mutant probe whose sequence equals the EMPTY_MUTANT_OLIGO value ends
                        // the loop for this sequence, so it and any later probes get no row. The
                        // row counter was already raised, so the next row number skips one. For
                        // AspeData, every method other than 1 is treated as mutant.
                        if(aspeData.getSequence().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO"))) break;
                        vec.add(prevTag+"-M");
                        type=mutantLabel;
                      }
                    }
                  else if(data instanceof CaptureProbeData){
                      CaptureProbeData capProbe=(CaptureProbeData)data;
                      if(capProbe.getDetectionMethod()==1){
                        vec.add(prevTag+"-W");
                        type=wildLabel;
                      }
                      else if(capProbe.getDetectionMethod()==2) {
                        if(capProbe.getSequence().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO")))
                          break;
                        else{
                          vec.add(prevTag+"-M");
                          type = mutantLabel;
                        }
                      }
                      else{
                        vec.add(prevTag);
                        type="";
                      }
                  }

              }
              // Uses the same cell layout as buildProbeTableRows: four blanks, the data object,
              // the sequence id, and with flex data the tagVersion and type.
              vec.add("");
              vec.add("");
              vec.add("");
              vec.add("");
              vec.add(data);
              vec.add(new Integer(seqId));
              if(showFlexTag){
                vec.add(new Integer(tagVersion));
                vec.add(type);
              }

              rowData.add(vec);

            }

          }
          return rowData;

        }
        return rowData;
  }



/**
 * Adds flex tags to the probes of the selected sequences or multiplexed set
 * and stores the chosen tags
 */


public void addFlexTags(){

      boolean showFlexTagData=false;
      // Sets the wait cursor and a status text; every exit path below sets the default cursor and
      // the READY label back.
      frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("ADD_BEAD_FLEX_TO_PROBE"));
      primerUnavailable=false;
      Vector tableRows;
      JTabbedPane tabbedPane = ((PPTopFrame)(Object)frame).getSeqInfoTabPane();
      // On the sequence tab, or tab index 1, rows come from the selected sequences; on any other
      // tab they come from the first selected set.
      if(tabbedPane.getSelectedIndex() == ColumnIndexes.SEQ_INFO_TAB || tabbedPane.getSelectedIndex() == 1){
          Vector selSeqInfoList= new Vector(frame.getSelectedSeqInfo());
          for(Iterator iter = selSeqInfoList.iterator(); iter.hasNext(); ) {
              SeqInfo selSeqInfo = (SeqInfo)iter.next();
              // Flex data is shown as soon as one selected sequence has a non-blank feature status
              // and search status 1, 2, 4 or 6.
              if(!selSeqInfo.getFeatureStatus().equals("") &&
              ( selSeqInfo.getSearchStatus().equals(AssayTypes.STATUSES[2])  ||
              selSeqInfo.getSearchStatus().equals(AssayTypes.STATUSES[1])||
              selSeqInfo.getSearchStatus().equals(AssayTypes.STATUSES[4])||
              selSeqInfo.getSearchStatus().equals(AssayTypes.STATUSES[6]) )){
          showFlexTagData=true;
          break;
        }
      }
          tableRows =buildProbeTableRows(showFlexTagData);

      }else{

      List selSet = ((PPTopFrame)(Object)frame).getSelectedSetInfo();
      SetInfo setInfo  = (SetInfo) ((ArrayList)selSet).get(0);
      // Set types 1 to 4 turn on flex data, although buildPrimerRows returns rows only for types 1
      // and 2.
      if(setInfo.getSetType() == 1||setInfo.getSetType() == 2||setInfo.getSetType() == 3||setInfo.getSetType() == 4){
          showFlexTagData=true;
      }
      tableRows= buildPrimerRows(showFlexTagData);
    }

      // The column positions must be set before the dialogs and the apply step read rows through
      // ColumnIndexes.
      setColumnIndexes(tableRows,showFlexTagData);
      // Saved parameters are loaded, or defaults are used when the file is missing or unreadable.
      FlexTagParameters tagParameters = loadTagParameters();
      TagSelectionDlg tsDlg;
      AddFlexTagDlg addFlexTagDlg = null;
      int result = -1;
      if(tableRows.isEmpty()) {
            // primerUnavailable was reset at the start of this method and is set only by
            // buildPrimerRows, so it tells a set of an unsupported type apart from an empty
            // selection.
            if(primerUnavailable) {
              JOptionPane.showMessageDialog(frame,
              MSGBundle.getValue("TAG_ADDITON_FOR_PIRME_NOT_AVILABLE"),
              MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),JOptionPane.INFORMATION_MESSAGE);

              frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
              frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            } else {
              JOptionPane.showMessageDialog(frame,
              MSGBundle.getValue("EMPTY_DATA_FOR_TAG_MSG"),
              MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),JOptionPane.INFORMATION_MESSAGE);
              frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
              frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            }
          }
          else if(untaggedNames.isEmpty()) {
              // Every selected item has taggable probes here, so the user goes straight to tag
              // selection; the row count sizes the dialog.
              tsDlg = new TagSelectionDlg(frame,
                    tagParameters,
                    MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                    new StringBuilder(String.valueOf(FileBundle.getValue("FLEX_TAG_HELP_FILE"))).append(".htm").toString(), tableRows.size());
              result = tsDlg.showDlg();
              if(result == 0){
                // The user's choices in the first dialog are passed on to the second dialog.
                boolean existingTagOnly = tsDlg.getBestTagBtn().isSelected();
                tagParameters = tsDlg.getFlexTagParam();
                String xmlFileName = tsDlg.getSelectedInstrument();
                int tagType = tsDlg.getTAGType();
                boolean allowMultipleUse = tsDlg.isAllowRepeatedTags();
                LinkedHashMap tagNames = tsDlg.getAvailableTags();
                // tagNameMap is filled here, before the second dialog and before the apply step
                // reads it; the row count decides which built-in tag set is used.
                tagNameMap = loadTagMap(xmlFileName, tagType, tableRows.size());

                addFlexTagDlg = new AddFlexTagDlg(frame,
                                                  MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                                                  tableRows, tagParameters,
                                                  showFlexTagData,
                                                  existingTagOnly,
                                                  xmlFileName,
                                                  allowMultipleUse,
                                                  tagNames,
                                                  tagType);
                result = addFlexTagDlg.showDlg();
              }
          } else {
              // Some sequences have no taggable probes, so the list is shown first; any answer
              // other than 0 ends the flow here.
              if(showInvalidDataDialog() != 0) {
                  frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                  frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
                  return;
              }            
              tsDlg = new TagSelectionDlg(frame,
                tagParameters,
                MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                new StringBuilder(String.valueOf(FileBundle.getValue("FLEX_TAG_HELP_FILE"))).append(".htm").toString(), tableRows.size());
                  result = tsDlg.showDlg();
              if(result == 0){
                boolean existingTagOnly = tsDlg.getBestTagBtn().isSelected();
                  tagParameters = tsDlg.getFlexTagParam();
                  String fileName = tsDlg.getSelectedInstrument();
                  int tagType = tsDlg.getTAGType();
                  boolean allowMultipleUse = tsDlg.isAllowRepeatedTags();
                  LinkedHashMap tagNames = tsDlg.getAvailableTags();
                  tagNameMap = loadTagMap(fileName, tagType, tableRows.size());
                  addFlexTagDlg = new AddFlexTagDlg(frame,
                                                    MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"),
                                                    tableRows,
                                                    tagParameters,
                                                    showFlexTagData,
                                                    existingTagOnly,
                                                    fileName,
                                                    allowMultipleUse,
                                                    tagNames,
                                                    tagType);
                  result = addFlexTagDlg.showDlg();
              }
        }

        // result can be 0 only after AddFlexTagDlg returned 0, because a 0 from TagSelectionDlg is
        // always replaced by the second dialog's result, so addFlexTagDlg is set here.
        if (result == 0) {
          LinkedHashMap cbIndexes = addFlexTagDlg.getComboBoxIndex();
          // The rows applied are the data vector of the dialog's table model, which holds the
          // user's edits, not the rows built above; the parameters are saved only after a
          // confirmed apply.
          applyTagsToRows(addFlexTagDlg.getFlexTableModel().getDataVector(),cbIndexes,showFlexTagData);
          addFlexTagDlg.dispose();
          saveTagParameters(tagParameters);
        }
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
  }


/**
 * Load the tag parameter from disk and return it
 *@return FlexTagParameters parameter
 */
  private FlexTagParameters loadTagParameters(){

    FlexTagParameters tagParameters = null;

    try{
      // Reads from user.dir, then the DATA_FILES_FOLDER subfolder, then TagParam.dat.
      ObjectInputStream ois=new ObjectInputStream(new FileInputStream(
                        new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(
                        paramFileName).toString()));
      tagParameters=(FlexTagParameters)ois.readObject();
      ois.close();
     }
    catch(Exception e){
      // missing or unreadable file: the defaults below are used
    }
    // When reading fails the result is null, and a default FlexTagParameters object takes its
    // place.
    if(tagParameters == null){
      tagParameters = new FlexTagParameters();
    }
    return tagParameters;
    }

    /**
     * Saves the tag parameter to disk
     *
     */

  private void saveTagParameters(FlexTagParameters tagParameters){
      try {
          // Writes to the same path that loadTagParameters reads, replacing any earlier file.
          ObjectOutputStream oos = new ObjectOutputStream(
                  new FileOutputStream(
                  new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator")).append(
                          paramFileName).toString()));
          oos.writeObject(tagParameters);
          oos.close();
          } catch (IOException ex) {
              // The error is only printed, so the caller goes on as if saving had worked.
              ex.printStackTrace();
          }
    }

  public int showInvalidDataDialog() {
        // untaggedNames.toString() gives "[a, b]"; removing the last and first characters leaves
        // "a, b", which is placed after the INVALID_TAG_DATA1 message and a newline.
        StringBuffer buffer = new StringBuffer(untaggedNames.toString());
        buffer.deleteCharAt(buffer.length() -1).deleteCharAt(0).insert(0, (MSGBundle.getValue("INVALID_TAG_DATA1") + "\n"));
        // The shared message document is cleared so the log window shows only this list.
        PApplication.itsMessageDoc.clear();
        PApplication.itsMessageDoc.insertNormalMsg(buffer.toString());
        ViewLog viewLog = new ViewLog(frame);
        // continueResult starts at 1, which addFlexTags treats as stop unless the Yes or No
        // listeners, both given this handler, change it while the window is shown.
        continueResult = 1;
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        JPanel messagePanel = new JPanel();
        JLabel messageLabel = new JLabel(MSGBundle.getValue("CONTINUE_QUESTION"));
        messagePanel.add(messageLabel);
        JPanel buttonPanel = new JPanel();
        JButton yes = new JButton("Yes");
        JButton no = new JButton("No");
        yes.addActionListener(new YesListener(this, viewLog));
        no.addActionListener(new NoListener(this, viewLog));
        buttonPanel.add(yes);
        buttonPanel.add(no);
        mainPanel.add(messagePanel);
        mainPanel.add(buttonPanel);
        // Replaces the content pane component at index 1 with the question and Yes/No panel in the
        // South position.
        viewLog.getContentPane().remove(1);
        viewLog.getContentPane().add(mainPanel, "South");
        frame.getApp();
        StringBuilder title = new StringBuilder(String.valueOf(PApplication.APP_NAME)).append(" ");
        frame.getApp();
        viewLog.setTitle(title.append(PApplication.VERSION).toString());
        viewLog.pack(400, 320, false);
        viewLog.setVisible(true);
        viewLog.setOkCancelBtnTxt("Close", "Cancel");
        viewLog.setMessageOptions("Continue?");
        // Returns whatever value continueResult holds once setVisible and the button text calls
        // have returned.
        return continueResult;
    }

  public LinkedHashMap loadTagMap(String xmlFileName, int type, int tagCount) {
      LinkedHashMap tagMap = new LinkedHashMap();
      // Type 2 loads tags for the chosen instrument file; type 1 uses the built-in tag sequences;
      // any other type gives an empty map.
      if (type == 2) {
          InstrumentTagLoader.init();
          tagMap = InstrumentTagLoader.getTags(xmlFileName);
      } else if (type == 1) {
          new TagSequences();
          // Above 52 rows the full built-in set is used, so 60 rows take getSequences and 40 rows
          // take getSelectedTags.
          if (tagCount > 52) {
              tagMap = TagSequences.getSequences();
          } else {
              tagMap = TagSequences.getSelectedTags();
          }
      }
      return tagMap;
  }
}
