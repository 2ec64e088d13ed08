/*
 * Handles tag assignment for capture probes and multiplexed-set oligos, tag deletion, and the
 * export of probe search results. launchTagDlg runs the tag flow in order. It decides whether the
 * selection is SNP-based and builds table rows with getCaptureProbeDataVector or
 * getMultiplexSetVector. It then writes the matching column indices into GUIConstants and runs
 * TagSelectionDlg and AddFlexTagDlg. Finally it stores the chosen tags through saveTagInfoDB and
 * the saved FlexTagParameters file. The row builders fill itsErrorAccNoList for showLogErrorMsg,
 * and getTagDBMap fills itsTagDBMap, which the save methods index with the dialog's combo-box
 * positions. Export runs fetchAndExportSortedData on a worker thread while a progress dialog is
 * shown.
 */
package com.braderen.oligoproject.tags.manager;

import com.braderen.ad.gui.AddFlexTagDlg;
import com.braderen.ad.gui.ExportDlg;
import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.ProbeBundle;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Mutation;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.control.Export;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.manager.AbstractManager;
import com.braderen.oligoproject.general.manager.IOligoManager;
import com.braderen.oligoproject.tags.data.FlexTagDB;
import com.braderen.oligoproject.tags.data.FlexTagParameters;
import com.braderen.oligoproject.tags.data.MagPlexXTagDB;
import com.braderen.oligoproject.tags.gui.TagSelectionDlg;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPEPrimer;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.SetInfo;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
 * Besides tag launch, save and delete and the export methods, the manager operations required by
 * IOligoManager have empty bodies here.
 */
public class FlexTagManager extends AbstractManager implements IOligoManager
{
    /**
     * Accessions that produced no usable oligo rows. Each row-building call starts a new list, and
     * showLogErrorMsg prints it. Entries from getMultiplexSetVector are either the raw accession
     * cell or that cell followed by "--".
     */
    List itsErrorAccNoList;
    /**
     * Tag name to tag group, filled by getTagDBMap just before AddFlexTagDlg opens. The save
     * methods turn its keys and values into parallel arrays in iteration order, so the dialog's
     * selected indices must refer to that same order.
     */
    LinkedHashMap itsTagDBMap;
    
    /**
     * Holds the reference of the Top Frame.
     */
    TopFrame itsTopFrame;
    
    /**
     * Holds the option chosen in the log dialog.
     */
    int itsLogOption;
    
    /**
     * Set by getMultiplexSetVector when the set's search type cannot take tags, and cleared at the
     * start of each launchTagDlg call. It only chooses which "no data" message launchTagDlg shows.
     */
    boolean isAddTAG_NotApplicable;
    /**
     * Written into the last column of SNP rows to mark wild or mutant oligos.
     */
    private final String WILD_STRING="Wild";
    private final String MUTANT_STRING="Mutant";
    
   /**
    * Name of the serialized FlexTagParameters file, resolved under the data files folder of the
    * working directory by both the read and the write method.
    */
   private String itsFileName = "TagParam.dat";

	public FlexTagManager(TopFrame topFrame) 
	{
		super(topFrame);
        itsTopFrame = topFrame;
	}

   /**
    * Builds display rows for every selected sequence. A sequence with probes gets an accession row
    * of 13 cells, then one 13-cell row per probe. Sense and antisense primer rows plus a product
    * row follow each probe of type 0 or 2 that has a selected primer. A sequence with no probes
    * gets a single status row instead.
    */
   public Vector getDataVectorForExport() { 
        // Both stay -1 for every probe and primer lookup in this method.
        int masterSetNo = -1;
        int setNo = -1;
        List seqList = itsTopFrame.getSelectedSeqInfo();
        Vector dataVector = new Vector();
        for (int i = 0; i < seqList.size(); i++) {
            SelectedSeqInfo selSeqInfo = ((SelectedSeqInfo)seqList.get(i));
            int seqNo = selSeqInfo.getSeqNo();
            int primerNo = -1;
            List probesList = DBModuleFactory.getPPlexProbeModule().getAllProbesList(masterSetNo, setNo, seqNo);
            
            // The accession row carries only the accession in its first cell, padded with 12
            // blanks to the 13-cell width of the probe rows.
            if (probesList.size() > 0) {
                Vector accRow = new Vector();
                accRow.add(selSeqInfo.getAccNo());
                for (int tabIndex = 1; tabIndex < 13; tabIndex++) {
                    accRow.add("");
                    
                }
                dataVector.add(accRow);
                for (int k = 0; k < probesList.size(); k++) {
                    CaptureProbe probe = (CaptureProbe)probesList.get(k);
                    Vector rowData = new Vector();
                    int probeType = probe.getProbeType();
                    // getType() 0 selects the sense labels and any other value the antisense
                    // labels. Within each group, probeType 0, 1 and 2 pick the capture, wild or
                    // mutant label. A probeType outside 0 to 2 adds no label, so that row holds 12
                    // cells.
                    if (probe.getType() == 0) {    
                        if (probeType == 0) {   
                            rowData.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE"))); 
                        } else if(probeType == 1){    
                            rowData.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE"))); 
                        } else if (probeType == 2) {   
                            rowData.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE"))); 
                        }
                    } else {
                        if (probeType == 0) { 
                            rowData.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE"))); 
                        } else if (probeType == 1) {    
                            rowData.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE"))); 
                        } else if (probeType == 2) { 
                            rowData.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))); 
                        }
                    }
                    
                    // Nine formatted values follow the label, then three blanks, for 13 cells in
                    // total.
                    rowData.add(SequenceUtil.formatFloat(probe.getRating()));      
                    rowData.add(SequenceUtil.formatValue((Object) probe.getBases()));        
                    rowData.add(SequenceUtil.formatInt(probe.getstartPos()));     
                    rowData.add(SequenceUtil.formatInt(probe.getLength()));        
                    rowData.add(SequenceUtil.formatFloat(probe.getTm()));        
                    rowData.add(SequenceUtil.formatFloat(probe.getGCPer()));     
                    rowData.add(SequenceUtil.formatFloat(probe.getHPDgIntr()));  
                    rowData.add(SequenceUtil.formatFloat(probe.getDimerDgIntr())); 
                    rowData.add(SequenceUtil.formatInt(probe.getRunLength())); 
                    rowData.add("");
                    rowData.add("");
                    rowData.add(""); 
                    dataVector.add(rowData);
                  
                    
                    // Only probes with a selected primer, whose number is not -1, get primer rows.
                    // Type 1 probes never get them even when a primer is selected.
                    primerNo =probe.getSelectedPrimer();
                    if (primerNo != -1) {
                        if ((probeType == 0) || (probeType == 2)) {
                            PrimerPair pPair = DBModuleFactory.getPPlexPrimerModule().getPrimerPair(masterSetNo, seqNo, primerNo);
                            dataVector.add(getPrimerVector(pPair.getSensePrimer(), 1, pPair.getSeqNo(), setNo, masterSetNo));
                            dataVector.add(getPrimerVector(pPair.getAntiSensePrimer(), 2, pPair.getSeqNo(), setNo, masterSetNo));
                            
                            // The product row fills cells 0, 1, 4, 5, 11 and 12 and leaves the
                            // rest blank, so its values line up under the probe columns of the
                            // same 13-cell layout.
                            Vector prdctRow = new Vector();
                            prdctRow.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("PRODUCT_ROW")));           
                            prdctRow.add(SequenceUtil.formatFloat(pPair.getPairRating()));                 
                            prdctRow.add("");                                                    
                            prdctRow.add("");                                                    
                            prdctRow.add(SequenceUtil.formatInt(pPair.getProdLength()));                   
                            prdctRow.add(SequenceUtil.formatFloat(pPair.getProdTm()));                     
                            prdctRow.add("");                                                    
                            prdctRow.add("");                                                    
                            prdctRow.add("");                                                    
                            prdctRow.add("");                                                    
                            prdctRow.add("");                                                    
                            prdctRow.add(SequenceUtil.formatFloat(pPair.getProdTaOpt()));                  
                            prdctRow.add(SequenceUtil.formatFloat(pPair.getCrossDimerDgIntr()));           
                            dataVector.add(prdctRow);    
                        }
                    }
                    
                }
                
            } else {
                // An empty or whitespace-only message from the probe module is shown as "Not
                // found".
                String status = DBModuleFactory.getPPlexProbeModule().getErrorMessage(seqNo);
                if (status.trim().equals("")) {
                    status = "Not found";
                }
                
                Vector accRow = new Vector();
                accRow.add(selSeqInfo.getAccNo());
                accRow.add("");
                // The status is wrapped in a font tag so that a table rendering HTML shows it in
                // red. Together with the accession, one blank and ten more blanks, this row is 13
                // cells wide.
                accRow.add("<font color = red >" + status + "</font>");
                for (int tabIndex = 0; tabIndex < 10; tabIndex++) {
                    accRow.add("");
                    
                }
                dataVector.add(accRow);
                
            }
            
        }
        return dataVector;
    }
   

    
   /**
    * Switches the view to the probe tab before checking the selection. The export dialog is
    * created even when nothing is selected, but the method returns before showing it.
    */
   public void export()
    {
    	itsTopFrame.setSelectedResultTab(GUIConstants.PROBE_TAB);
        List selSeqInfoList = itsTopFrame.getSelectedSeqInfo();
        boolean isPrimerSearched = isAmpPrimerSearched(selSeqInfoList);
        
        // The primer flag is true only when every selected sequence has a selected primer (see
        // isAmpPrimerSearched).
        final ExportDlg aProbeExportDlg = new ExportDlg(itsTopFrame, 1, FileBundle.getValue("CP_EXPORT_HELP_INDEX"), isPrimerSearched);
                
        if(selSeqInfoList.size() <= 0)
            return;

        
        int seqNo = ((SelectedSeqInfo)selSeqInfoList.get(0)).getSeqNo();
        
        final List aAnaList = selSeqInfoList;
        
        // Only a dialog result of 0 starts the export; any other result leaves the method without
        // doing anything.
        if (aProbeExportDlg.showDlg() == 0) {
            // The progress range runs from 0 to the number of selected sequences.
            final ProgressBarModel aPrgBarModel = new ProgressBarModel(0, aAnaList.size() );
            ProgressDlg aProgressDlg = new ProgressDlg(itsTopFrame, aPrgBarModel, PPMenuBundle.getValue("EXPORT_CP_DLG_TITLE") ,true); 
            // The fetch and export run on a separate thread, started before the progress dialog is
            // shown, so the export can proceed while that dialog is on screen. Both the success
            // and the error path mark the progress model done.
            Thread aThread = new Thread()
            { public void run()
              {  try
                    { 
                        ExportInfo exportInfo = aProbeExportDlg.getExportInfo();
                        fetchAndExportSortedData(exportInfo, aPrgBarModel, aAnaList);
                    } 
                    catch(Exception e1) 
                    { 
                        String errorMsg = e1.getLocalizedMessage();
                        if (errorMsg == null) {
                            errorMsg = e1.toString();
                        }
                        // The message is split into two lines before the first '('.
                        int ind = errorMsg.indexOf('(');
                        // Example: "Table error (code 5)" becomes "Table error " on one line and
                        // "(code 5)" on the next. Without a '(' the whole message stays on the
                        // first line, followed by a trailing newline.
                        if (ind == -1) {
                            ind = errorMsg.length();
                        }
                        StringBuffer strBuff = new StringBuffer(errorMsg.substring(0, ind));
                        strBuff.append("\n");
                        strBuff.append(errorMsg.substring(ind));
                        aPrgBarModel.setDone();
                        JOptionPane.showMessageDialog(itsTopFrame, strBuff.toString(), PApplication.APP_TITLE, JOptionPane.ERROR_MESSAGE);
                        aPrgBarModel.setDone();
                        e1.printStackTrace(); 
                        return; 
                    }
                    aPrgBarModel.setDone(); 
                    
                }
            };
            aThread.start();
            aProgressDlg.showDlg();
        }
    }
    
    
    /**
     * Sorts the selected sequences into three groups by probe status. Status 3 goes to the error
     * group, status 0 to the not-searched group, and every other status to the content group. Each
     * group is queried with its own column list and added to the same Export object, which then
     * writes the rows in the original selection order and finishes the output.
     */
    protected void fetchAndExportSortedData(ExportInfo info, final ProgressBarModel aPrgBarModel, List aSelSeqNoList) throws Exception {
        
        // Chooses between exporting the best oligo per sequence and exporting all oligos, which
        // selects one of the four content queries below.
        boolean exportBestOligo = info.getExportOutputInfo().isExportBestOligo();
        
        Export export = new Export(itsTopFrame, info.getExportOutputInfo(), info.getHeaderList(), aPrgBarModel);
        // The fetched columns are the sequence parameters followed by the probe parameters. Primer
        // parameters are appended only when every selected sequence has a selected primer.
        List seqParamsList = info.getParamsList(new Integer(ExportDlg.SEQ_PARAM));
        List probeParamsList = info.getParamsList(new Integer(ExportDlg.PROBE_PARAM));
        
        List fetchParamsList = new ArrayList();
        fetchParamsList.addAll(seqParamsList);
        fetchParamsList.addAll(probeParamsList);
        
        boolean isPrimerSearched = isAmpPrimerSearched(aSelSeqNoList);
        List searchStatusList = seqParamsList;
        
        if (isPrimerSearched) {
            fetchParamsList.addAll(info.getParamsList(new Integer(ExportDlg.PRIMER_PARAM)));
        }
        
        // Sequences in the error group are queried with the sequence columns plus a literal "
        // Error " item in place of any probe columns.
        List notErrorList = new ArrayList();
        notErrorList.addAll(searchStatusList);
        notErrorList.add(" Error ");
        
        // Sequences in the not-searched group get the sequence columns plus a quoted "Probe ..."
        // message item built from the bundle text.
        List notProbeList = new ArrayList();
        notProbeList.addAll(searchStatusList);
        notProbeList.add(" 'Probe " + MSGBundle.getValue("NOT_SEARCHED") + "'");
        
        List notBlankList = new ArrayList();
        List<Integer> notErrorSeqNoList = new ArrayList<Integer>();
        List<Integer> notProbeSeqNoList = new ArrayList<Integer>();
        List<Integer> totalSeqNoList = new ArrayList<Integer>();
        
        // totalSeqNoList keeps every selected sequence, whatever its group, in selection order for
        // the final sorted export.
        for (Iterator itr = aSelSeqNoList.iterator(); itr.hasNext();) {
            SelectedSeqInfo seqInfo = (SelectedSeqInfo)itr.next();
            
            String probeStatus = seqInfo.getProbeStatus();
            if (probeStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                notErrorSeqNoList.add(seqInfo.getSeqNoObj());
            } else if (probeStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
                notProbeSeqNoList.add(seqInfo.getSeqNoObj());
            } else {
                notBlankList.add(seqInfo.getSeqNoObj());
            }
            
            totalSeqNoList.add(seqInfo.getSeqNoObj());
        }
        if (notBlankList.size() > 0) {
            // Content sequences are fetched in batches of at most 100. For 250 sequences the
            // sublists are [0,100), [100,200) and [200,250). An interrupt on the progress model
            // stops any further batches, but the later steps still run.
            for (int index = 0; index < notBlankList.size(); index += 100) {
                if (aPrgBarModel.isIntrupted()) {
                    break;
                }
                List fSeqList = new ArrayList();
                fSeqList.addAll(notBlankList.subList(index, Math.min(index + 100, notBlankList.size())));
                
                ResultSet resultSet;
                
                // With primers searched, the primer-aware queries are used. The exportBestOligo
                // flag then picks the best-only or all-oligo variant in either case.
                if (isPrimerSearched) {
                    if (exportBestOligo) {
                        resultSet = DBModuleFactory.getPPlexProbeModule().getExportRS(fetchParamsList, fSeqList);
                    } else {
                        resultSet = DBModuleFactory.getPPlexProbeModule().getAllExportRS(fetchParamsList, fSeqList);
                    }
                } else {
                    if (exportBestOligo) {
                        resultSet = DBModuleFactory.getPPlexProbeModule().getExportRSWithOutPrimer(fetchParamsList, fSeqList);
                    } else {
                        resultSet = DBModuleFactory.getPPlexProbeModule().getAllExportRSWithOutPrimer(fetchParamsList, fSeqList);
                    }
                }
                export.addContentToMap(resultSet);
            }
        }
        
        // Error and not-searched groups each need just one query and are added as search messages
        // rather than as content.
        if (notErrorSeqNoList.size() > 0) {
            ResultSet resultSet;
            
            resultSet = DBModuleFactory.getPPlexProbeModule().getExportErrorRS(notErrorList, notErrorSeqNoList);
            
            export.addSearchMsgToMap(resultSet);
        }
        
        if (notProbeSeqNoList.size() > 0) {
            ResultSet resultSet;
            resultSet = DBModuleFactory.getPPlexProbeModule().getExportNotPerfRS(notProbeList, notProbeSeqNoList);
            
            export.addSearchMsgToMap(resultSet);
        }
        
        // Must follow every addContentToMap and addSearchMsgToMap call so that all groups are
        // present; exportComplete comes last.
        export.exportSortedResults(totalSeqNoList);
        
        export.exportComplete();
    }
    
    
    
    
    /**
     * Returns false at the first sequence whose selected primer number is -1. It returns true only
     * when every sequence has one, and also for an empty list.
     */
    public boolean isAmpPrimerSearched(List seqInfo) {
        for (int index = 0; index < seqInfo.size(); index++) {
            int seqNo = ((SelectedSeqInfo)seqInfo.get(index)).getSeqNo();
            if (DBModuleFactory.getPPlexProbeModule().getSelectedPrimerNo(seqNo, -1) == -1) {
                return false;
            }
        }
        return true;        
    }    
    
    //Check tags are availble for any selected accessions...
    public boolean isTagAdded(List seqInfo) {   
         // Returns true at the first tagged oligo found across the selected sequences, and false
         // if none is tagged or the list is empty.
         for (int index = 0; index < seqInfo.size(); index++) {
            SelectedSeqInfo aSeqInfo = (SelectedSeqInfo)seqInfo.get(index);
            int seqNo = aSeqInfo.getSeqNo();
            
            int primerNo= -1;
            CaptureProbe probe=null;
            // A sequence counts as SNP-based when its SNP status contains "Selected" or its probe
            // status equals SEARCH_STATUS 1, 2, 4 or 6. Those sequences are checked probe by probe
            // for each mutation.
            if (aSeqInfo.getSnpStatus().indexOf("Selected") != -1 || aSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[1]) || aSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[2]) || aSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[4]) || aSeqInfo.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[6])) {
                ArrayList<Mutation> snpResultList = (ArrayList<Mutation>)DBModuleFactory.getSeqFeatureModule().getSNPResultList(aSeqInfo.getSeqNo());
                for (Mutation mutationObj : snpResultList) {
                    List probesList = DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, aSeqInfo.getSeqNo(), mutationObj.getFeatureNo());
                    for (Iterator it = probesList.iterator(); it.hasNext();) {
                        probe = (CaptureProbe)it.next();
                        boolean isTagAdded = DBModuleFactory.getFlexTagModule().isTAGAdded(seqNo, probe.getProbeNo());
                        if (isTagAdded) {
                            return true;
                        }
                    }
                }
            } else {
                List probesList = DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, aSeqInfo.getSeqNo());
                // For other sequences the tag check passes primer number -1 and not a probe
                // number, so the probe list fetched above does not affect the result.
                boolean isTagAdded = DBModuleFactory.getFlexTagModule().isTAGAdded(seqNo, primerNo);
                if (isTagAdded) {
                    return true;
                }
            }
        }   
        return false;
    }
    
    
    /**
     * Builds an 18-cell primer row. It holds a label, ten formatted primer values and two blanks,
     * followed by the pair's sequence number, the set number, the master set number and two -1
     * values.
     */
    private Vector getPrimerVector(Primer primer, int type, int pPairSeqNo, int setNo, int masterSetNo) {
        Vector primerVector = new Vector();
        
        // A type of 1 gives the sense label; every other value gives the antisense label.
        if (type == 1) {
            primerVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
        } else {
            primerVector.add(SequenceUtil.formatValue((Object) PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
        }
        
        primerVector.add(SequenceUtil.formatFloat(primer.getRating()));
        primerVector.add(SequenceUtil.formatValue((Object) primer.getBases()));
        primerVector.add(SequenceUtil.formatInt(primer.getstartPos()));
        primerVector.add(SequenceUtil.formatInt(primer.getLength()));
        primerVector.add(SequenceUtil.formatFloat(primer.getTm()));
        primerVector.add(SequenceUtil.formatFloat(primer.getGCPer()));
        primerVector.add(SequenceUtil.formatFloat(primer.getHPDgIntr()));
        primerVector.add(SequenceUtil.formatFloat(primer.getDimerDgIntr()));
        primerVector.add(SequenceUtil.formatInt(primer.getRunLength()));
        primerVector.add(SequenceUtil.formatInt(primer.getGCClamp()));
        primerVector.add("");
        primerVector.add("");
        primerVector.add(new Integer(pPairSeqNo));
        primerVector.add(new Integer(setNo));
        primerVector.add(new Integer(masterSetNo));
        primerVector.add(new Integer(-1));
        primerVector.add(new Integer(-1));
        
        return primerVector;
    }
    
    
    
    

    public void clearResults()
    {
        
    }

    

    
    /**
     * Chooses the deletion by the data tab. With the multiplexed tab selected, all tags of the
     * selected set are removed; otherwise the tags of the selected sequence and SNP feature are
     * removed. If nothing was deleted, an information message is shown.
     */
    public void delete()
    { 
    	int mutantIdx=-1;
        JTable rsltTable1=itsTopFrame.getSearchStatusTable();
        // Reads the SNP status cell of the selected row in the search status table.
        String status=(String)rsltTable1.getModel().getValueAt(rsltTable1.getSelectedRow(),GUIConstants.SNPSTATUS_COLUMN_INDEX );
        boolean found;
        
        if(!status.trim().equals(""))
        {
        	if(((PPTopFrame)(Object)itsTopFrame).getMutantSeqSearchStatusPanel()!=null)
        		mutantIdx=((PPTopFrame)(Object)itsTopFrame).getMutantSeqSearchStatusPanel().getSelectedFeatureNo();
        }
        
        if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
        {
        	found = deleteMultiplexSet();
        }
        else
        {
        	found = deleteForSNP();
        }
        
        if(!found)
        {
        	String msg = MSGBundle.getValue("TAG_NOT_FOUND_FOR_DELETION");
        	JOptionPane.showMessageDialog( itsTopFrame,msg, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), JOptionPane.INFORMATION_MESSAGE); 
        }
    }

    /**
     * Works on the first selected sequence only, with master set -1. The feature number stays -1
     * when the SNP status cell is blank or the frame has no mutant status panel, and that -1 is
     * passed on to both module calls.
     */
    public boolean deleteForSNP()
    {
    	boolean deleted = false;
        int m_seqNo,mutantIdx=-1,m_mSetNo=-1;
        
        Vector selInfo = new Vector(itsTopFrame.getSelectedSeqInfo());
        SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) selInfo.get(0);
        m_seqNo = selSeqInfo.getSeqNo();
        
        JTable rsltTable1=itsTopFrame.getSearchStatusTable();
        String status=(String)rsltTable1.getModel().getValueAt(rsltTable1.getSelectedRow(),GUIConstants.SNPSTATUS_COLUMN_INDEX );
        if(!status.trim().equals(""))
        {
        	if(((PPTopFrame)(Object)itsTopFrame).getMutantSeqSearchStatusPanel()!=null)
        		mutantIdx=((PPTopFrame)(Object)itsTopFrame).getMutantSeqSearchStatusPanel().getSelectedFeatureNo();
        }
        
        // Checking first lets the method return whether anything existed, which delete() uses to
        // decide whether to show the "not found" message.
        boolean isTAG_Added=DBModuleFactory.getFlexTagModule().isTAGAddedWithFeatureNo(m_mSetNo,m_seqNo,mutantIdx);
       
        if(isTAG_Added)
        {
        	deleted = true;
        	DBModuleFactory.getFlexTagModule().deleteWithSNP(m_mSetNo,m_seqNo,mutantIdx);
        }
        
        return deleted;
    }
    
    /**
     * Uses the first selected set and removes every tag stored for its master set number. It
     * returns true only if such tags existed before the delete.
     */
    public boolean deleteMultiplexSet()
    {
    	boolean deleted = false;
        SetInfo setInfo = (SetInfo) ((PPTopFrame)(Object)itsTopFrame).getSelectedSetInfo().get(0);
        if(setInfo != null)
        {
        	if(DBModuleFactory.getFlexTagModule().isTAGAddedWithSet(setInfo.getMasterSetNo()))
        	{
        		deleted = true;
	            DBModuleFactory.getFlexTagModule().deleteSet(setInfo.getMasterSetNo());
        	}
        }
        
        return deleted;
    }

     
    /**
     * Like the other empty manager operations in this class, calling it has no effect.
     */
    public void deleteAll()
    {

    }

    public void load()
    {

    }

    public void search() 
    {

    }

    public void generateReport() 
    {


    }

	public void showAlternetResults() 
	{

	}

	public void showAlternetResults(int operation) 
	{
		
	}

	public void showSecStructure() 
	{
		
	}
	
	public void showSecStructure(int opt,TableModel tblM) 
	{
		
	}

    /**
     * Builds one table row per probe for each SNP feature used in the assay of each selected
     * sequence. The position label in column 2 and the feature number and type name in columns 9
     * and 10 appear only when isSNP is true. Non-SNP rows therefore have 8 cells and SNP rows 11,
     * matching the two layouts set in setParamForTagDlg.
     */
    public Vector getCaptureProbeDataVector(boolean isSNP) 
    {
        String snpResStr = null;
        boolean isFirst = true;
        String tagPos = null;
        int rIndx = 0;
        int missingCount;
        SeqFeature seqFeatureObj=null;
        // The error list is rebuilt on every call, so it only ever reflects the last build.
        itsErrorAccNoList = new ArrayList();
        Vector vecRow = new Vector();
        String typeName = null;
        Vector selInfo = new Vector(itsTopFrame.getSelectedSeqInfo());
        Iterator iter = selInfo.iterator();
        while (iter.hasNext()) {
        	SelectedSeqInfo selSeqInfo = (SelectedSeqInfo) iter.next();
        	isFirst = true;
        	int m_seqNo = selSeqInfo.getSeqNo();
            missingCount = 0;
            
              
                // Sequences with no assay features are logged as errors and produce no rows.
                ArrayList mutantDataArray = 
                	(ArrayList) DBModuleFactory.getSeqFeatureModule().getFeaturesListUsedForAssay(m_seqNo,2);
                if(mutantDataArray == null || mutantDataArray.isEmpty())
                {
                	itsErrorAccNoList.add(selSeqInfo.getAccNo());
                	continue;
                }
                //SNP
                Iterator iterator = mutantDataArray.iterator();
                while (iterator.hasNext()) {
                	int mutantNo = ((Integer) iterator.next()).intValue();
                	seqFeatureObj=DBModuleFactory.getSeqFeatureModule().getFeatureObject(m_seqNo,mutantNo);
                	List probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(-1, -1, m_seqNo,mutantNo);
                    Object ProbeObj = null;
                    
                	// sbWild starts as the wild bases, a "/" and, when the feature number is not
                	// -1, the feature bases. For wild "A" and feature "G" it reads "A/G".
                	String wild="/";
                    if(mutantNo != -1)
                    	wild=wild+seqFeatureObj.getFeatureBases();
                    StringBuffer  sbWild = new StringBuffer(seqFeatureObj.getWildBases()+wild);
                    for(int i=0;i<probeList.size();i++)
                    {
                        Vector vector = new Vector();
                        ProbeObj = probeList.get(i);
                        // The row number is 1-based and keeps counting across all sequences, so
                        // the second sequence's first row continues after the first sequence's
                        // last row.
                        tagPos = Integer.toString(++rIndx);
                        vector.add(tagPos);
                    	// Only the first row of each sequence shows its accession; isFirst is
                    	// reset for every sequence.
                    	if (isFirst) {
                            vector.add(selSeqInfo.getAccNo());
                            isFirst = false;
                        }
                        else {
                            vector.add("");
                        }
                                            	
                        //Setting Primer Pos.
                        if (isSNP) {  
                        	
                        	// The label base is chosen by probe order, not by probe type. For
                        	// "A/G" the first probe takes "A" and the prefix is then removed, so
                        	// every later probe of that feature takes "G". A probe of type 1 at
                        	// position 120 is labelled "[A:120]-W".
                        	if(sbWild.indexOf("/")!=-1)
                        		snpResStr = sbWild.substring(0,sbWild.indexOf("/"));
                        	else
                        		snpResStr = sbWild.substring(0,sbWild.length());
                        	
                            if(((CaptureProbe)ProbeObj).getProbeType() == 1)
                            {
                                tagPos = "[" + snpResStr + ":" + seqFeatureObj.getStartPos() + "]" + "-W";
                                vector.add(tagPos);
                                typeName=WILD_STRING;
                            }
                            else if(((CaptureProbe)ProbeObj).getProbeType()==2)
                            {
                                tagPos = "[" + snpResStr + ":" + seqFeatureObj.getStartPos() + "]" + "-M";
                                vector.add(tagPos);
                                typeName=MUTANT_STRING;
                            }
                            else
                            {
                                vector.add(" --");
                                typeName="";
                            }
                            //Removing sbString which is already compared...
                            if(sbWild.indexOf("/")!=-1)
                            	sbWild=sbWild.delete(0,sbWild.indexOf("/")+1);
                        }
                        // The four blanks fill the tag, tag sequence, tag-plus-probe and status
                        // columns that the tag dialog fills in.
                        vector.add("");
                        vector.add("");
                        vector.add("");
                        vector.add("");
                        vector.add(ProbeObj);
                        vector.add(new Integer(selSeqInfo.getSeqNo()));
                        // The feature number at index 9 is read back as the mutant number when the
                        // tags are saved.
                        if(isSNP)
                        {
                        	vector.add(new Integer(seqFeatureObj.getFeatureNo()));
                        	vector.add(typeName);
                        }
                        vecRow.add(vector);
                     
                        
                    }
                    // missingCount counts features without probes. When it reaches the number of
                    // features, for example 3 of 3, the accession is logged once as an error.
                    if (probeList.size() == 0) {
                        missingCount++;
                       if (missingCount == mutantDataArray.size()){ 
                    	   itsErrorAccNoList.add(selSeqInfo.getAccNo()+"");
                       }
                    }
                    
                }
        }
        
        return vecRow;
	}
    
     /**
      * The caller must already have run setParamForTagDlg and filled itsTagDBMap, because both
      * save paths index rows by GUIConstants columns and tags by itsTagDBMap order.
      */
     public void saveTagInfoDB(Vector rowData, LinkedHashMap comboBoxIndxList, boolean isSNP) 
     {
    	//rowData = Vector of (Vector=Row).
	 
	    if(itsTopFrame.getSeqInfoTabPane().getSelectedIndex() == itsTopFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
	    {
	         // The multiplexed tab saves against the selected set; every other tab saves against
	         // individual sequences.
	         saveMultiplexSetTagDB(rowData, comboBoxIndxList, isSNP);
	    }
	    else
	    {
	         saveCaptureProbeTagDB(rowData, comboBoxIndxList, isSNP);
	    }
	        	
        ((PPTopFrame)(Object)itsTopFrame).reloadSelectedProbeResultsUpdates();
    }
     
     /**
      * Stores the chosen tags for rows of the selected multiplex set. comboBoxIndxList maps the
      * row index as a string ("0", "1", ...) to an index into the tag arrays. Only rows whose
      * status is "Added" or "Added*" are stored.
      */
     public void saveMultiplexSetTagDB(Vector rowData, LinkedHashMap comboBoxIndxList, boolean isSNP) 
     {
    	// The two arrays are parallel: index i holds the i-th tag name of itsTagDBMap and its
    	// group.
    	String[] availableTags = new String[itsTagDBMap.keySet().size()];
        String[] availableTagGrps = new String[itsTagDBMap.keySet().size()];
        int cnt = 0;
        for (Iterator iter = itsTagDBMap.keySet().iterator(); iter.hasNext();) {
            String key = (String)iter.next();
            availableTags[cnt] = key;
            availableTagGrps[cnt] = (String)itsTagDBMap.get(key);
            cnt++;
        }
       
        // Search types 1 and 2 hold ASPE primers in the hidden object column; any other type is
        // read as a capture probe.
        SetInfo setInfo = (SetInfo) ((ArrayList)((PPTopFrame)(Object)itsTopFrame).getSelectedSetInfo()).get(0);
        boolean isOligoFormat=false;
        if(setInfo.getSearchType()==1 || setInfo.getSearchType() == 2)
        	isOligoFormat=true;
        
        
        int row = 0;
	    // The row counter advances for every row, stored or not, so that it keeps matching the
	    // dialog's row keys.
	    for (Iterator iter = rowData.iterator(); iter.hasNext();) {
	        
	        boolean isAdded = false;
	        Vector rowInfo = (Vector)iter.next();
	        
	        String addStatus = (String)rowInfo.get(GUIConstants.STATUS_COL);
	        if (addStatus.equals("Added*") || addStatus.equals("Added")) {
	            isAdded = true;
	        }
	        
	        int probePosType = -1; // fot FLEX
	        int mutantNo = -1;
	        //set the value to probePosType IF SNP is peresent...
	        String posStr = (String)rowInfo.get(2);
	        if (isSNP) {
	        	//CHECK - for SNP type...
	            	 if (posStr.indexOf("-W") != -1) {
		                    probePosType = 1;
		                } else if(posStr.indexOf("-M")!=-1){
		                	probePosType = 2;
		                }
		                else
		                	probePosType = 0;
	                
	                //getting mutantNo...
	                mutantNo = ((Integer)rowInfo.get(9)).intValue();
	        }
	        int primerNo = -1;
	        int seqNo = -1;
	        int mSetNo = -1;
	        int setNo = -1;
	        int probeType =-1;
	        Object ProbeRowObj = rowInfo.get(GUIConstants.HIDDEN_SEQ_INFO_COL);
		        
	        // ASPE primers are saved with oligo type 2 and their primer number; capture probes
	        // with type 1 and their probe number. Both also supply their own master set, set and
	        // sequence numbers.
	        if(isOligoFormat)
	        {
	        	ASPEPrimer aspePrm = (ASPEPrimer)ProbeRowObj;
	    		mSetNo = aspePrm.getMSetNo();
	    		setNo  = aspePrm.getSetNo();
	    		seqNo = aspePrm.getSeqNo();
	    		probeType = 2;
	    		primerNo = aspePrm.getPrimerNo();
	        }
	        else
	        {
	        	CaptureProbe probe = (CaptureProbe)ProbeRowObj;
	        	mSetNo = probe.getMasterSetNo();
	    		setNo = probe.getSetNo();
	    		seqNo = probe.getSeqNo();
	    		probeType = 1;
	    		primerNo =probe.getProbeNo();
	    		
	    		// Outside SNP mode a capture probe's own probe type becomes the position type. An
	    		// ASPE primer keeps -1 in that case.
	    		if (!isSNP) {
	                probePosType = probe.getProbeType();
	            }	
	        }
	        
	        // The tag index is looked up only for stored rows, so unstored rows need no entry in
	        // comboBoxIndxList.
	        if ((addStatus.equals("Added") || addStatus.equals("Added*"))) {
	            String bTag = availableTags[((Integer)comboBoxIndxList.get(row + "")).intValue()];
	            String bTagGrp = availableTagGrps[((Integer)comboBoxIndxList.get(row + "")).intValue()];
	            
	            DBModuleFactory.getFlexTagModule().addForSetWithSNP(mSetNo, setNo, seqNo, primerNo, mutantNo, probeType, probePosType, bTag, bTagGrp, isAdded);
	        }
	        row++;
	    }
     }
     
     /**
      * Stores the chosen tags for rows built by getCaptureProbeDataVector, always with master set
      * and set -1 and oligo type 1. The tag index is looked up for every row before the status is
      * checked, so comboBoxIndxList must hold an entry for each row.
      */
     public void saveCaptureProbeTagDB(Vector rowData, LinkedHashMap comboBoxIndxList, boolean isSNP) 
     {
    	String[] availableTags = new String[itsTagDBMap.keySet().size()];
        String[] availableTagGrps = new String[itsTagDBMap.keySet().size()];
        int cnt = 0;
        for (Iterator iter = itsTagDBMap.keySet().iterator(); iter.hasNext();) {
            String key = (String)iter.next();
            availableTags[cnt] = key;
            availableTagGrps[cnt] = (String)itsTagDBMap.get(key);
            cnt++;
        }
        
	    int row = 0;
	    for (Iterator iter = rowData.iterator(); iter.hasNext();) {
	        Vector rowInfo = (Vector)iter.next();
	        // The sequence number comes from the hidden column, whose index depends on the layout
	        // chosen in setParamForTagDlg.
	        int seqNo = ((Integer)rowInfo.get(GUIConstants.HIDDEN_SEQ_NO_COL)).intValue();
	        CaptureProbe probe = (CaptureProbe)rowInfo.get(GUIConstants.HIDDEN_SEQ_INFO_COL);
	        int primerNo = -1;
	        int mutantNo = -1;
	        int probeType = 1;	//Probetype for Cp
	        int probePosType = 0;
	        
	        String bTag = availableTags[((Integer)comboBoxIndxList.get(row + "")).intValue()];
	        String bTagGrp = availableTagGrps[((Integer)comboBoxIndxList.get(row + "")).intValue()];
	        
	        
	        // The probe number is what gets passed in the primer-number argument of the save call.
	        primerNo = probe.getProbeNo();
	        
	        String posStr = (String)rowInfo.get(2);
	        String addStatus = (String)rowInfo.get(GUIConstants.STATUS_COL);
	        
	        if (isSNP) {
	            if (posStr.indexOf("-W") != -1) {
	                probePosType = 1;
	            } else if(posStr.indexOf("-M")!=-1){
	            	probePosType = 2;
	            }
	            else
	            	probePosType = 0;
	            
	            mutantNo = ((Integer)rowInfo.get(9)).intValue();
	        } 
            
	        // Only rows marked "Added" or "Added*" are written, always with the added flag true.
	        if ((addStatus.equals("Added") || addStatus.equals("Added*"))) {
	            DBModuleFactory.getFlexTagModule().addForSetWithSNP(-1, -1, seqNo, primerNo, mutantNo, probeType, probePosType, bTag, bTagGrp, true);
	        }
	        row++;
	    }
     }
     
    
    
    
    /**
     * Sets the shared static column indices for the tag table. The SNP layout is shifted one
     * column right because column 2 holds the position label. This must run before the tag dialog
     * opens and before any save that reads these indices.
     */
    public void setParamForTagDlg(Vector captureProbeDataVector, boolean isSNP) 
    {
        if (isSNP) {
            GUIConstants.BEAD_TAG_COL = 3;
            GUIConstants.BEAD_TAG_SEQ_COL = 4;
            GUIConstants.BEAD_PLUS_PROBE_COL = 5;
            GUIConstants.STATUS_COL = 6;
            GUIConstants.HIDDEN_SEQ_INFO_COL = 7;
            GUIConstants.HIDDEN_SEQ_NO_COL = 8;
            
        } else {
            GUIConstants.BEAD_TAG_COL = 2;
            GUIConstants.BEAD_TAG_SEQ_COL = 3;
            GUIConstants.BEAD_PLUS_PROBE_COL = 4;
            GUIConstants.STATUS_COL = 5;
            GUIConstants.HIDDEN_SEQ_INFO_COL = 6;
            GUIConstants.HIDDEN_SEQ_NO_COL = 7;
        }
        
    }
    
    
    /**
     * Builds tag rows for the oligos of the first selected multiplex set. For search types other
     * than 1 and 2 it sets isAddTAG_NotApplicable and returns an empty vector. Each row of the
     * set's data vector supplies the accession in column 0, the sequence number in column 5 and
     * the mutant number in column 9.
     */
    public Vector getMultiplexSetVector(boolean isSNP)
    {
    	int masterSetNo=-1;
        int setNo=-1;
        int currentRowCount=0;
        String snpResStr = null;
        String rCount = null;
        int seqNo;
        int mutantNo=-1;
        String typeName=null;
        itsErrorAccNoList = new ArrayList();
        Vector vecRow = new Vector();
        boolean isAspePrimer=false;
        
        // Only the first selected set is used, even when several are selected.
        List selSetInfo = ((PPTopFrame)(Object)itsTopFrame).getSelectedSetInfo();
        SetInfo setInfo = (SetInfo) ((ArrayList)selSetInfo).get(0);		
        masterSetNo = setInfo.getMasterSetNo();
        setNo = setInfo.getSetNo();
        int searchType = setInfo.getSearchType();
        
        // Tags can only be added for search types 1 and 2.
        if(!(searchType == 1 || searchType == 2))
        {
        	isAddTAG_NotApplicable = true;
        	return vecRow;
        }
        
        if (selSetInfo.size() >0) {
            if(searchType == 1 || searchType == 2)
            	isAspePrimer = true;
            	
            // Each entry of the set data vector is one sequence or mutation within the master set.
            List m_setList = (Vector)DBModuleFactory.getPPlexMultiplexModule().getSetDataVector(masterSetNo);
            
            for(Iterator iter = m_setList.iterator(); iter.hasNext();)
            {
            	Vector dataRow = (Vector) iter.next();
	           
	            boolean fstRow= true;
	            seqNo = Integer.parseInt(dataRow.get(5).toString());
	            mutantNo = Integer.parseInt(dataRow.get(9).toString());
	            snpResStr="";
	            Object oligo= null;
	            List probeList = null;
	            if(isSNP)
	            {
	            	if (isAspePrimer) {
	                   probeList = (ArrayList)DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(masterSetNo, setNo, seqNo,mutantNo);
	                } else { 
	                   probeList = (ArrayList)DBModuleFactory.getPPlexProbeModule().getProbesList(masterSetNo, setNo, seqNo,mutantNo);
	                }
	            	// A mutation without oligos is logged by its accession and adds no rows.
	            	if(probeList.isEmpty())
	            	{
	            		SeqFeature seqFeatureObj=DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqNo,mutantNo);
	            		
	            		snpResStr="["+seqFeatureObj.getFeatureBases()+":"+seqFeatureObj.getStartPos()+"]";
	            		itsErrorAccNoList.add(dataRow.get(0));
	            		StringBuffer  sbString = new StringBuffer(seqFeatureObj.getFeatureString());
	            	}
	            }
	            else
	            {
	            	if (isAspePrimer) {
	            		 probeList = (ArrayList)DBModuleFactory.getPPlexPrimerModule().getASPEPrimerList(masterSetNo, setNo, seqNo);
	            	} else {
	                     probeList = DBModuleFactory.getPPlexProbeModule().getProbesList(masterSetNo, setNo, seqNo);
	            	}
	            	if(probeList.isEmpty())
	            		itsErrorAccNoList.add(dataRow.get(0)+"--");
	            }

	             
	             
	             // For a SNP set the first oligo is labelled with the wild bases and every later
	             // one with the feature bases. The suffix comes from the oligo's own type: 1 gives
	             // "-W" and a mutant gives "-M".
	             for (int a = 0; a < probeList.size(); a++) {
	                 oligo = (Object)probeList.get(a);
	                 
	                 if(isSNP)
	                 {
	                     SeqFeature seqFeatureObj=DBModuleFactory.getSeqFeatureModule().getFeatureObject(seqNo,mutantNo);
	                     
	                 	 if(a==0)
	                  		 snpResStr="["+seqFeatureObj.getWildBases()+":"+seqFeatureObj.getStartPos()+"]";
	                 	 else
	                 		 snpResStr="["+seqFeatureObj.getFeatureBases()+":"+seqFeatureObj.getStartPos()+"]";
	                 }
	                 Vector vector = new Vector();
	                 // The row number is a string and keeps counting across all data rows of the
	                 // set.
	                 rCount=++currentRowCount+"";
	                 vector.add(rCount);
	                 // Only the first row produced from each data row carries the accession.
	                 if(fstRow){ vector.add(dataRow.get(0)); fstRow = false; }
	                 else {vector.add("");}
	                 
	                 
	                 if (isSNP) {  
	                    if(oligo instanceof ASPEPrimer)
	                    {
	                    	ASPEPrimer primer=(ASPEPrimer)oligo;
	                    	if(primer.getOligoType() == 1)
	                    	{
	                    		vector.add(snpResStr+"-W");
	                    		typeName=WILD_STRING;
	                    	}
	                    	else
	                    	{
	                    		// A mutant oligo whose bases equal the bundle's empty-mutant value
	                    		// ends the loop for this data row, so no row is added for it or
	                    		// for any oligo after it.
	                    		if(!primer.getBases().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO")))
	                            {
	                    			vector.add(snpResStr+"-M");
	                    			typeName=MUTANT_STRING;
	                            }else{
	                            	break;
	                            }
	                    	}
	                    }
	                    else if(oligo instanceof CaptureProbe)
	                    {
	                     	CaptureProbe probe =(CaptureProbe)oligo;
	                    	if(probe.getProbeType() == 1)
	                    	{
	                    		vector.add(snpResStr+"-W");
	                    		typeName=WILD_STRING;
	                    	}
	                    	else if(probe.getProbeType()==2)
	                    	{
	                    		if(!probe.getBases().equals(ProbeBundle.getValue("EMPTY_MUTANT_OLIGO")))
	                            {
	                    			vector.add(snpResStr+"-M");
	                    			typeName=MUTANT_STRING;
	                            }else{
	                            	break;
	                            }
	                    	}
	                    	else
	                    	{
	                    		vector.add(snpResStr);
	                    		typeName="";
	                    	}
	                    }
	                }
	                // The trailing layout matches getCaptureProbeDataVector: four blanks, the
	                // oligo object, the sequence number and, in SNP mode, the mutant number and
	                // type name.
	                vector.add("");
	                vector.add("");
	                vector.add("");
	                vector.add("");
	                vector.add(oligo);
	                vector.add(new Integer(seqNo));
	                
	                if (isSNP) 
	                {
	                    vector.add(new Integer(mutantNo));
	                    vector.add(typeName);
	                }
	                vecRow.add(vector);
	            }
            }
         }
        return vecRow;
    }
    
     
   /**
     * Launches Add Flex Tag Dialog.
     */
    public void launchTagDlg() 
    {
        // The first two tabs build rows from the selected sequences; any other tab builds them
        // from the selected set.
        boolean isSNP = false;
        itsTopFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("ADD_BEAD_FLEX_TO_PROBE"));
        Vector dataVector = null;
        isAddTAG_NotApplicable = false;
        JTabbedPane dataTabPane = (JTabbedPane)((PPTopFrame)(Object)itsTopFrame).getSeqInfoTabPane();
        if((dataTabPane.getSelectedIndex() == GUIConstants.SEQ_TAB) || (dataTabPane.getSelectedIndex() == 1))
        {
        	Vector selectedSeq = new Vector(itsTopFrame.getSelectedSeqInfo());
            Iterator iter = selectedSeq.iterator();
            while (iter.hasNext()) {
                SelectedSeqInfo info = (SelectedSeqInfo)iter.next();
                if (!info.getSnpStatus().equals("")) 
                {
                	// SNP mode is turned on as soon as any selected sequence has a non-blank SNP
                	// status and a probe status of SEARCH_STATUS 1, 2, 4 or 6.
                	if(info.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[2]) || info.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[1]) || info.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[4]) || info.getProbeStatus().equals(IAppParameters.SEARCH_STATUS[6]))
                	{
                		isSNP = true;
                    	break;
                	}
                }
            }
        	dataVector = getCaptureProbeDataVector(isSNP);	
        }
        else
        {
        	SetInfo setInfo = (SetInfo) ((ArrayList)((PPTopFrame)(Object)itsTopFrame).getSelectedSetInfo()).get(0);
        	// Search types 1 to 4 count as SNP. getMultiplexSetVector still returns no rows for
        	// types 3 and 4, which leads to the "not applicable" message below.
        	if(setInfo.getSearchType() == 1 || setInfo.getSearchType() == 2 || setInfo.getSearchType() == 3 || setInfo.getSearchType() == 4)
        	{
        		isSNP = true;
        	}
        	else
        	{
        		isSNP = false;
        	}
        	
        	dataVector = getMultiplexSetVector(isSNP);
        }
        
        // The column indices must be set before the dialogs open and before saving.
        this.setParamForTagDlg(dataVector, isSNP);
        // The last saved parameters, or defaults, are passed into the selection dialog.
        FlexTagParameters fTagParam = readFlexTagParamsSearchParam();
        AddFlexTagDlg aDlg = null;
        int opt=-1;
        // With no rows, the user is told whether tags are not applicable to this set type or
        // whether there is simply no data, and no dialog opens.
        if (dataVector.isEmpty()) 
        {
            if (isAddTAG_NotApplicable) 
            {
                JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("TAG_ADDITON_FOR_PIRME_NOT_AVILABLE"), MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), JOptionPane.INFORMATION_MESSAGE);
                itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            }
            else{
	        	JOptionPane.showMessageDialog(itsTopFrame, MSGBundle.getValue("EMPTY_DATA_FOR_TAG_MSG"), MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), JOptionPane.INFORMATION_MESSAGE);
	            itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	            itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
            }
        }
        else
        {
        	// When some accessions had no usable oligos, the log dialog is shown first. Any answer
        	// other than 0 cancels the whole flow and restores the cursor.
        	if(!itsErrorAccNoList.isEmpty())
        	{
        		if(this.showLogErrorMsg() != 0)
        		{
        			itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        			return;
        		}
        		else
        		{
        			TagSelectionDlg itsTagSelDlg = new TagSelectionDlg(itsTopFrame, fTagParam, 
                            MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm", dataVector.size());
                    if (itsTagSelDlg.showDlg() == 0) {
                        boolean isBestOligo = itsTagSelDlg.getBestTagBtn().isSelected();
                        fTagParam = itsTagSelDlg.getFlexTagParam();
                        String instrument = itsTagSelDlg.getSelectedInstrument();
                        int tagSystem = itsTagSelDlg.getTAGType();
                        // itsTagDBMap must be built here, from the instrument and tag system
                        // chosen in the selection dialog, because the save methods later map the
                        // dialog's indices onto this map.
                        itsTagDBMap = this.getTagDBMap(instrument, tagSystem, dataVector.size());
                        aDlg = new AddFlexTagDlg(itsTopFrame, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), dataVector, fTagParam, isSNP, isBestOligo, instrument,itsTagSelDlg.isAllowRepeatedTags(), itsTagSelDlg.getAvailableTags(),tagSystem);
                        opt= aDlg.showDlg();
                    } 
        		}
        	}
        	else
        	{
        		TagSelectionDlg itsTagSelDlg = new TagSelectionDlg(itsTopFrame, fTagParam, 
                        MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), FileBundle.getValue("FLEX_TAG_HELP_FILE")+".htm", dataVector.size());
                if (itsTagSelDlg.showDlg() == 0) {
                    boolean isBestOligo = itsTagSelDlg.getBestTagBtn().isSelected();
                    fTagParam = itsTagSelDlg.getFlexTagParam();
                    String instrument = itsTagSelDlg.getSelectedInstrument();
                    int tagSystem = itsTagSelDlg.getTAGType();
                    itsTagDBMap = this.getTagDBMap(instrument, tagSystem, dataVector.size());
                    aDlg = new AddFlexTagDlg(itsTopFrame, MSGBundle.getValue("ADD_FLEX_TAG_DLG_TITLE"), dataVector, fTagParam, isSNP, isBestOligo, instrument, itsTagSelDlg.isAllowRepeatedTags(), itsTagSelDlg.getAvailableTags(),tagSystem);
                    opt=aDlg.showDlg();
                } 
        	}
        	
        	// A result of 0 from AddFlexTagDlg means the tags are saved and the dialog's
        	// parameters become the new saved defaults. Any other result, including a cancelled
        	// selection dialog, saves nothing.
        	if (opt==0) {
                
                LinkedHashMap itsRowVsTagIndxVect = aDlg.getComboBoxIndex();
                
                saveTagInfoDB(aDlg.getFlexTableModel().getDataVector(), itsRowVsTagIndxVect, isSNP);
                aDlg.dispose();
                writeFlexTagParams(fTagParam);
        	}
	        itsTopFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	        itsTopFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        }
    }
    
    
    
    /**
     * Reads the serialized parameters from the data files folder. Any exception, such as a missing
     * file or an unreadable object, is ignored, and a new default FlexTagParameters is returned in
     * its place.
     */
    private FlexTagParameters readFlexTagParamsSearchParam() {  
        // Read from search param from File    
        FlexTagParameters fTagParams = null;
        try {
            ObjectInputStream ois = 
            	new ObjectInputStream( new FileInputStream(System.getProperty("user.dir")+
            			System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+ itsFileName));
            fTagParams = (FlexTagParameters)ois.readObject();
            ois.close();
        } catch (Exception ex) {
            
        }
        if(fTagParams == null)
        {
        	fTagParams = new FlexTagParameters();
        }
        
        return fTagParams;
    }
    
    /**
     * Overwrites the same file that readFlexTagParamsSearchParam reads. Input/output failures are
     * only printed, so the dialog flow carries on either way.
     */
    private void writeFlexTagParams(FlexTagParameters fTagParams) 
    {
        try {
            ObjectOutputStream oos = 
            	new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir")+
            			System.getProperty("file.separator")+FileBundle.getValue("DATA_FILES_FOLDER")+System.getProperty("file.separator")+ itsFileName));
            oos.writeObject(fTagParams);
            oos.close();
        } catch (IOException ex) {
        	ex.printStackTrace();
        }
    }
   

    
    /**
     * Shows the error accessions in the log view with Yes and No buttons and returns 0 for Yes and
     * 1 for No. The value is read right after setVisible(true), so it reflects the button pressed
     * only when that call blocks until the log closes; otherwise it is the initial 1.
     */
    public int showLogErrorMsg() 
    {
          
        // The list's toString gives "[a, b]". Removing the last and first characters leaves "a,
        // b", which follows the heading line.
        StringBuffer strB = new StringBuffer(itsErrorAccNoList.toString());
        
        strB.deleteCharAt(strB.length() - 1);
        strB.deleteCharAt(0);
        strB.insert(0 , MSGBundle.getValue("INVALID_TAG_DATA1") + "\n");
        PApplication.itsMessageDoc.clear();
        PApplication.itsMessageDoc.insertNormalMsg(strB.toString());
      
        final ViewLog aLog = new ViewLog(itsTopFrame);
        // The default of 1 is what the method returns when the log is closed without pressing
        // either button.
        itsLogOption = 1;
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.Y_AXIS));
        JPanel labelPanel = new JPanel();
        labelPanel.add(new JLabel(MSGBundle.getValue("CONTINUE_QUESTION")));
        
        JPanel jPanel1 = new JPanel();
        JButton yesBtn = new JButton("Yes");
        JButton noBtn = new JButton("No");
        yesBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("Yes")) {
                	
                    aLog.setVisible(false);
                    aLog.dispose();
                    itsLogOption = 0;
                }
            }
        });
        
        noBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getActionCommand().equals("No")) {
                	
                    aLog.setVisible(false);
                    aLog.dispose();
                    itsLogOption = 1;
                }
            }
        });
        jPanel1.add(yesBtn);
        jPanel1.add(noBtn);
        btnPanel.add(labelPanel);
        btnPanel.add(jPanel1);
        // The content-pane component at index 1 is replaced by the Yes/No panel placed at the
        // south edge.
        aLog.getContentPane().remove(1);
        
        aLog.getContentPane().add(btnPanel,BorderLayout.SOUTH); 
        itsTopFrame.getApp();
        aLog.setTitle(PApplication.APP_NAME + " " + itsTopFrame.getApp().VERSION);
        aLog.pack(400, 320, false);
        aLog.setVisible(true);
        aLog.setOkCancelBtnTxt("Close", "Cancel");
        aLog.setMessageOptions("Continue?");
        return itsLogOption;
        
        
    }


    
    /**
     * Chooses the tag table. Tag system 2 uses the MagPlex map for the instrument. Tag system 1
     * uses the full FlexTagDB map when there are more than 52 samples and the group map otherwise,
     * so 52 samples get the group map and 53 get the full map. Any other tag system gives an empty
     * map, which makes the save methods' tag arrays zero-length.
     */
    public LinkedHashMap getTagDBMap(String instrument, int tagSystem, int sampleCnt) 
    {
        LinkedHashMap itsTagDBMap = new LinkedHashMap();
        
        if(tagSystem == 2)
        {
        	MagPlexXTagDB magPlexTagDB = MagPlexXTagDB.getInstance();
        	itsTagDBMap = magPlexTagDB.getMagPlexXTagMap(instrument);    
        }
        else if(tagSystem == 1)
        {
        	FlexTagDB flexTagDB=new FlexTagDB();
        	if (sampleCnt > 52) {
                itsTagDBMap = flexTagDB.getTagMap();
        	}
        	else
        	{
        		itsTagDBMap = flexTagDB.getGroupMFIMap();
        	}
        }
        return itsTagDBMap;
    }
    
}
