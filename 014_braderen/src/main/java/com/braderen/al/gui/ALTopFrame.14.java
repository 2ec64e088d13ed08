package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.manager.AlphaProbeManager;
import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.FRETManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.data.SelectedMLPASetInfo;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.msa.gui.SequencesView;
import com.braderen.neat.data.SelectedNEATSetInfo;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.MSAGUIParam;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.SelectedPamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.ADPrimerPanel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.table.TableModel;

public class ALTopFrame extends TopFrame
{ 

	private ProbeManager              itsProbeManager;
	protected  Action itsMLPADeleteMutationAction;
    protected   Action itsMLPAShowErrorBtnAction ;
    protected  Action itsNEATShowErrorBtnAction ;
    protected  Action itsPamArrayDeleteMutationAction ;
    protected  Action itsPamArrayShowErrorBtnAction ;  
    protected  Action itsNEATAddMutationAction ;
  
    protected TaqManManager itsTaqManManager;
    protected BeaconManager itsBeaconManager;
    protected FRETManager itsFRETManager;
    protected SYBRGreenManager itsSYBRGreenManager;
    protected AlphaProbeManager itsAlphaProbeManager;
    protected PamArrayManager itsPamArrayManager;
    protected NEATManager itsNEATManager;
    
    private SYBRGreenPrimerPanel         itsSYBRPanel;
    protected PamArrayProbePanel itsPamArrayProbePanel;
    protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
    protected  BlastPanel    itsBlastPanel;
    protected  PrimerPanel   itsPrimerPanel;  
    
    protected MLPAProbeView itsMLPAProbeViewPanel;
    protected PamArrayProbeView itsPamArrayProbeViewPanel;
    protected NEATProbeView itsNEATProbeViewPanel;
    
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;  
    protected AssayPanel itsAlphaAssayPnl;
    protected AssayPanel itsPamArrayAssayPnl;
    
    public SequencesView itsSequencesView;
     JButton itsViewButton ;

    /*
     * Loads the results of the selected tab for the current selection,
     * depending on the application mode.
     * Search types passed to the probe views: 2 mutation specific, 1 simple, 3 any other.
     */
    private void loadSelectedTabResults()
    {
        List                     list                = getSelectedSeqInfo();
        if(list.isEmpty())
           return;

        if(itsApp.getAppMode() == 99 &&
               (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
                itsSeqInfoTabPane.getSelectedIndex()) && getSelectedSetSeqInfo().isEmpty() )
        {
             itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList<>());
            itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap<>() );
            itsMLPAProbeViewPanel.setSNPList(new ArrayList<>());
            itsMLPAProbeViewPanel.setSeq("");
            itsMLPAProbePanel.setError("");            
            itsMLPAProbeViewPanel.getMLPAProbeView();
            
            return;
        }
         
         if(itsApp.getAppMode() == 102 &&
               (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
                itsSeqInfoTabPane.getSelectedIndex()) && getPamArraySelectedSetSeqInfo().isEmpty() )
        {
            itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList<>());
            itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>() );
            itsPamArrayProbeViewPanel.setMutationList(new ArrayList<>());
            itsPamArrayProbeViewPanel.setSeq("");
            itsPamArrayProbePanel.setError("");            
            itsPamArrayProbeViewPanel.getPamArrayProbeView();
            
            /*Update status*/
            int selectedSet =getSelectedPamArraySetInfo().size();
            int totalSet= itsPamArrayGroupSeqPanel.getTable().getRowCount();
            itsStatusBar.getSearchStatusBarLbl().setText(
                        new StringBuilder("Set: ").append(selectedSet).append("/").append(totalSet).toString());


            return;
        }

        if(itsApp.getAppMode() == 107 &&
               (itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
                itsSeqInfoTabPane.getSelectedIndex()) && getSelectedNEATSetInfo().isEmpty() )
        {
            itsNEATProbeViewPanel.setNEATProbePairList(new ArrayList<>());
            itsNEATProbeViewPanel.setMutationWiseProbeListMap(new HashMap<>() );
            itsNEATProbeViewPanel.setMutationList(new ArrayList<>());
            itsNEATProbeViewPanel.setSeq("");
            itsNEATProbePanel.setError("");            
            itsNEATProbeViewPanel.getNEATProbeView();
            
            return;
        }
        SelectedSeqInfo selectedSeqInfo = (SelectedSeqInfo)list.get(0);
        String accNo = selectedSeqInfo.getAccNo();
        int seqNo = selectedSeqInfo.getSeqNo();
        if(this.isAligedSeqSelected)
        {
            itsViewButton.setEnabled(true);
            this.showResultsForMSA();
            int selectedRow =  this.itsAlignedSubSeqPanel.getTable().getSelectedRow();
            if (selectedRow < 0)
              selectedRow = 0;
            Vector row = (Vector) this.itsALNVector.get(selectedRow);
            Integer  selectedSeqNo = (Integer) row.get(SEQNO_INDEX_ALN_SUB_SEQ);
            
             SelectedSeqInfo selectedSeq = new SelectedSeqInfo(selectedSeqNo, selectedSeqNo.toString(),0,0,0,"",new CDSInfo());
               switch(itsTabbedPane.getSelectedIndex())
                {
                    case 1:
                        this.itsSequencesView.getHorizontalScrollBar().setMaximum(((AlignedSeqInfo)this.itsSeqDocument.getSetAAlignedSeqList().get(0)).getSeqBases().length()+MSAGUIParam.MAX_SEQ_ID_LEN);
                        this.itsSequencesView.getHorizontalScrollBar().setValue(this.itsSequencesView.getFromIndex());
                        this.itsSequencesView.repaint();
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    default:
                    break;
                }
          
        }
        else
        if(itsApp.getAppMode() == 2 )
        {
            switch(itsTabbedPane.getSelectedIndex())
            {
                    case 0:
                    ((ADPrimerPanel)itsPrimerPanel).setAccessionNumber(accNo);
                    this.itsPrimerManager.load();
                     break;
                case 1:
                    itsProbeManager.load();
                    break;
                case 2:
                    itsBlastPanel.setAccessionNumber(accNo);
                    this.itsBlastManager.load();
                    if (itsBlastPanel.getModel().getRowCount() > 0)
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
                
			  break;
                case 3:
                    itsSnpPanel.setAccessionNumber(accNo);
                    this.itsFeatureManager.load();
                    break;
                    
                case 4:
                    itsFeaturePanel.setAccessionNumber(accNo);
                    this.itsFeatureManager.loadFeature();
                    itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                    itsFeaturePanel.hideStatusAndCombination();
                    
                    /* Combination Probe Panel */
                    int currentTabIndex;
                    List probeCombinationList = null;
                        list = getSelectedSeqInfo();
                        if(list != null&& !list.isEmpty())
                        {
                            seqNo = ((SelectedSeqInfo)list.get(0)).getSeqNo();
                            probeCombinationList = itsProbeManager.getCombinationList(seqNo);
                            itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                            itsExonProbeViewPanel.getExonProbeView();
                            
                            currentTabIndex = itsFeaturePanel.getTabbedPane().getSelectedIndex();
                            itsFeaturePanel.addExonProbePanel(itsExonProbeViewPanel);
                            itsFeaturePanel.getTabbedPane().setSelectedIndex(currentTabIndex);
                        }
                        else
                        {
                            probeCombinationList = new ArrayList();
                            itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                            itsFeaturePanel.addExonProbePanel(new JPanel());
                            itsExonProbeViewPanel.updateUI();
                            itsFeaturePanel.updateUI();
                        }
                    break;
                case 5:
                    list = getSelectedSeqInfo();
                    if(list != null&& !list.isEmpty())
                    {
                        seqNo = ((SelectedSeqInfo)list.get(0)).getSeqNo();
                        probeCombinationList = itsProbeManager.getCombinationList(seqNo);
                        itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                        itsExonProbeViewPanel.getExonProbeView();
                    }
                    else
                    {
                        probeCombinationList = new ArrayList();
                        itsExonProbeViewPanel.setExonCombinationList(probeCombinationList);
                        itsFeaturePanel.addExonProbePanel(new JPanel());
                        itsExonProbeViewPanel.updateUI();
                        itsFeaturePanel.updateUI();
                    }
                    
                    break;
                    
                default:
                    break;
            }
            ImageIcon img;
            if (itsProbeManager.isSpliceResults())
                img = new ImageIcon(itsImageLoader.getResource("images/splicevarientprobe.gif"));
            else
                img = new ImageIcon(itsImageLoader.getResource("images/Probe.gif"));
            if (itsTabbedPane.getComponentCount() > 1)
                itsTabbedPane.setIconAt(1, img);            
        }
        //MLPA Sequence Search
        else if (itsApp.getAppMode() == 99)
        {
            
            //Enable Delete Mutation option in menu
            if(itsMLPAMutationManager.getMutationList(seqNo).size() > 0)
            {
                
               itsMLPADeleteMutationAction.setEnabled(true);
                        
            }
            else
            {
                itsMLPADeleteMutationAction.setEnabled(false);
            }
          
            JButton btn = itsMLPAProbePanel.getAlternateBtn();
            if(itsSeqInfoTabPane.getSelectedIndex() ==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            {
            btn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
               btn.setMnemonic(KeyEvent.VK_S);
            }
            else
            {
            btn.setLabel(MLPAMenuBundle.getValue("ALL_PROBES_BTN"));
              btn.setMnemonic(KeyEvent.VK_P);
            }
            if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
               itsSeqInfoTabPane.getSelectedIndex())
            {
                List selectedList;
                int selectedSetNo = -1;
                list = getSelectedSetSeqInfo();
               
                if(list.size() > 0)
                {
                selectedSeqInfo = (SelectedSeqInfo)list.get(0);
                }
                int mlpaSequenceSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                itsTabbedPane.setEnabledAt(mlpaSequenceSearchIndex,true);
                switch(itsTabbedPane.getSelectedIndex())
                {

                    case 0:
                        itsMLPAProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsMLPAManager.load() ;
                        
                        this.setStatusForBlastSearchOnProbe();
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel
                        itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                            itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutationForSetSeq();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        selectedSetNo = -1;
                        selectedList = getSelectedMLPASetInfo();
                        if (selectedList.size() != 0)
                        selectedSetNo = ((SelectedMLPASetInfo) selectedList.get(0)).getSetNo();
                        itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getMLPAProbesList(selectedSeqInfo.getSeqNo()));
                        itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(selectedSeqInfo.getSeqNo()));
                        itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPListForSeq(selectedSeqInfo.getSeqNo()));
                        itsMLPAProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsMLPAManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                        int searchType = 3;
                        if(itsMLPAManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 2;
                        else if(itsMLPAManager.isSimpleSearch(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 1;

                        itsMLPAProbeViewPanel.setSearchType(searchType);
                        itsMLPAProbeViewPanel.getMLPAProbeView();
                    break;
                    default:
                        break;
            }
            }
            else
            {
                int selectedSetNo = -1;
                List selectedList = getSelectedMLPASetInfo();
                if (selectedList.size() != 0)
                selectedSetNo = ((SelectedMLPASetInfo) selectedList.get(0)).getSetNo();
                boolean simpleSearch = itsMLPAManager.isSimpleSearch(selectedSeqInfo.getSeqNo(), selectedSetNo);
                int searchType = 3;
                if(itsMLPAManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                   searchType = 2;
                else if(simpleSearch)
                   searchType = 1;
                boolean isSNPPreprsent = false;
                if(this.itsFeatureManager.isAnySNPPresent(selectedSeqInfo.getSeqNo()) && ((itsTabbedPane.getTabCount() -1) ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))))
                {

                   int mlpaSequenceSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                    itsTabbedPane.setEnabledAt(mlpaSequenceSearchIndex,true);
                    isSNPPreprsent = true;
                     
                }               
                
                else 
                if(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1)
                {
                   if(itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled())
                   {
                     itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")),false);
                   }
                }
                
                if(!isSNPPreprsent)
                   if(itsTabbedPane.getSelectedIndex() ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))
                   {
                      itsTabbedPane.setSelectedIndex(0);
                   }
                switch(itsTabbedPane.getSelectedIndex())
                {
                    case 0:
                        itsMLPAProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAManager.load() ;
                        this.setStatusForBlastSearchOnProbe();
                        if(itsMLPAManager.isMutationSpecificErrors(selectedSeqInfo.getSeqNo(),-1))
                        itsMLPAShowErrorBtnAction.setEnabled(true);
                        else
                        itsMLPAShowErrorBtnAction.setEnabled(false);
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        break;
                    case 3:
                        itsMLPASnpPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadSnpInMLPA();
                        itsMLPASnpPanel.setButtonState();
                        break;
                    case 4:
                        if(isSNPPreprsent)
                        {
                            itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getMLPAProbesList(selectedSeqInfo.getSeqNo()));
                            itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(selectedSeqInfo.getSeqNo()));
                            itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPListForSeq(selectedSeqInfo.getSeqNo()));
                            itsMLPAProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsMLPAManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                            searchType = 3;
                            if(itsMLPAManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                               searchType = 2;
                            else if(simpleSearch)
                               searchType = 1;

                            itsMLPAProbeViewPanel.setSearchType(searchType);
                            itsMLPAProbeViewPanel.getMLPAProbeView();
                        }
                    break;
                    default:
                        break;
                }
            }
            
        }
        else 
        if (itsApp.getAppMode() == 102)
        {
            
            //Enable Delete Mutation option in menu
            if(itsMLPAMutationManager.getMutationList(seqNo).size() > 0)
            {
                
               itsPamArrayDeleteMutationAction.setEnabled(true);
                        
            }
            else
            {
                itsPamArrayDeleteMutationAction.setEnabled(false);
            }
          
            
            
            JButton btn = new JButton(MenuBundle.getValue("VIEW_SEC_STRUCT_BTN")+"... ");
            Dimension originalSize = btn.getPreferredSize();
            if(itsSeqInfoTabPane.getSelectedIndex() ==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            {
                btn = itsPamArrayProbePanel.getAlternateBtn();
                this.setButtonProperties(btn, ALMenuBundle.getValue("ALL_PAMARRAYSETS_BTN"), KeyEvent.VK_S, originalSize);
             /*Update status*/
                int selectedSet =getSelectedPamArraySetInfo().size();
                int totalSet= itsPamArrayGroupSeqPanel.getTable().getRowCount();
                itsStatusBar.getSearchStatusBarLbl().setText(
                            new StringBuilder("Set: ").append(selectedSet).append("/").append(totalSet).toString());
            }
            else
            {
                btn = itsPamArrayAssayPnl.getAltPrimerBtn();
                this.setButtonProperties(btn,ALMenuBundle.getValue("ALL_PROBES_BTN"), KeyEvent.VK_P, originalSize);
            }
                            
        

            
            if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
               itsSeqInfoTabPane.getSelectedIndex())
            {
                List selectedList = getPamArraySelectedSetSeqInfo();
                int selectedSetNo = -1;

                if(selectedList.size() > 0)
                {
                selectedSeqInfo = (SelectedSeqInfo)selectedList.get(0);
                }
                selectedSetNo = ((SelectedPamArraySetInfo)getSelectedPamArraySetInfo().get(0)).getSetNo();
                int pamarraySequenceSearchIndex = itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"));
                itsTabbedPane.setEnabledAt(pamarraySequenceSearchIndex,true);
                 switch(itsTabbedPane.getSelectedIndex())
                {

                    
                    case 0:
                        itsPamArrayProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsPamArrayManager.load() ;
                        
                        if(itsPamArrayManager.isMutationSpecificErrors(selectedSeqInfo.getSeqNo(),selectedSetNo))
                        {
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                itsPamArrayProbePanel.setError("");
                        }
                        else
                        {
                        itsPamArrayShowErrorBtnAction.setEnabled(false);
                        
                        
                        }
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                    break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutationForPamArraySetSeq();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        selectedSetNo = -1;
                        selectedList = getSelectedPamArraySetInfo();
                        if (selectedList.size() == 0)
                           selectedSetNo = -1;
                        else    
                        selectedSetNo = ((SelectedPamArraySetInfo) selectedList.get(0)).getSetNo();
                        itsPamArrayProbeViewPanel.setPamArrayProbePairList(itsPamArrayManager.getPamArrayProbesList(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(itsPamArrayManager.getMutationsWiseProbeListMap(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationList(itsPamArrayManager.getMutationListForSeq(selectedSeqInfo.getSeqNo()));
                        itsPamArrayProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsPamArrayManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                        int searchType = 3;
                        if(itsPamArrayManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 2;
                        
                        else if(itsPamArrayManager.isSimpleSearch(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 1;
                        
                        itsPamArrayProbeViewPanel.setSearchType(searchType);
                        itsPamArrayProbeViewPanel.getPamArrayProbeView();
                    break;
                    default:
                        break;
            }
            }
   else
            {
                int selectedSetNo = -1;
                List selectedList = getSelectedPamArraySetInfo();
                if (selectedList.size() == 0)
                           selectedSetNo = -1;
                else    
                selectedSetNo = ((SelectedPamArraySetInfo)selectedList.get(0)).getSetNo();
                boolean simpleSearch = this.itsPamArrayManager.isSimpleSearch(selectedSeqInfo.getSeqNo(), selectedSetNo);
                int searchType = 3;
                if(this.itsPamArrayManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                   searchType = 2;
                else if(simpleSearch)
                   searchType = 1;
                boolean isSNPPreprsent = false;
                if(itsPamArrayManager.isAnyMutationPresent(selectedSeqInfo.getSeqNo()) && ((itsTabbedPane.getTabCount() -1) ==itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))))
                {

                   int pamArraySequenceSearchIndex = itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"));
                    itsTabbedPane.setEnabledAt(pamArraySequenceSearchIndex,true);
                    isSNPPreprsent = true;
                     
                }
                else 
                if(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")) != -1)
                {
                   if(itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"))).isEnabled())
                   {
                     itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")),false);
                   }
                }
                if(!isSNPPreprsent)
                    
                   if(itsTabbedPane.getSelectedIndex() ==itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")))
                   {
                      itsTabbedPane.setSelectedIndex(0);
                   }
                switch(itsTabbedPane.getSelectedIndex())
                {
                    case 0:
                        itsPamArrayAssayPnl.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsPrimerManager.load();
                        this.itsPamArrayManager.load() ;
                        
                        if(itsPamArrayManager.isMutationSpecificErrors(selectedSeqInfo.getSeqNo(),-1))
                        {
                                itsPamArrayShowErrorBtnAction.setEnabled(true);
                                itsPamArrayProbePanel.setError("");
                        }
                        else
                        itsPamArrayShowErrorBtnAction.setEnabled(false);
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                    break;
                  case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutation();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        if(isSNPPreprsent)
                        {
                        itsPamArrayProbeViewPanel.setPamArrayProbePairList(itsPamArrayManager.getPamArrayProbesList(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(itsPamArrayManager.getMutationsWiseProbeListMap(selectedSeqInfo.getSeqNo(),selectedSetNo));
                        itsPamArrayProbeViewPanel.setMutationList(itsPamArrayManager.getMutationListForSeq(selectedSeqInfo.getSeqNo()));
                        itsPamArrayProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsPamArrayManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                     searchType = 3;
                        if(itsPamArrayManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo))
                           searchType = 2;
                        
                        else if(simpleSearch)
                           searchType = 1;
                        
                        itsPamArrayProbeViewPanel.setSearchType(searchType);
                        itsPamArrayProbeViewPanel.getPamArrayProbeView();
                        }
                    break;
                    default:
                        break;
                }
            }
            
        }
        else if(itsApp.getAppMode() == 107)
        {
            
            //Enable Delete Mutation option in menu
            if(itsMLPAMutationManager.getMutationList(seqNo).size() > 0)
            {
                
               itsMLPADeleteMutationAction.setEnabled(true);
                        
            }
            else
            {
                itsMLPADeleteMutationAction.setEnabled(false);
            }
          
            
            JButton btn = itsNEATProbePanel.getAlternateBtn();
            
            if(itsSeqInfoTabPane.getSelectedIndex() ==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
            {
            btn.setLabel(MLPAMenuBundle.getValue("ALL_SETS_BTN"));
            btn.setMnemonic(KeyEvent.VK_S);
            itsMLPADeleteMutationAction.setEnabled(false);
            itsNEATAddMutationAction.setEnabled(false);
            }
            else
            {
            btn.setLabel(MenuBundle.getValue("ALL_NEAT_PROBES_BTN"));
              btn.setMnemonic(KeyEvent.VK_P);
            }
            if(itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")) ==
               itsSeqInfoTabPane.getSelectedIndex())
            {
                int selectedSetNo = -1;
                int selectedMasterSetNo = -1;
                int selectedSeqNo = -1;
                List selectedList = getSelectedNEATSetInfo();
                if(selectedList.size() > 0)
                {
                SelectedNEATSetInfo selectedNEATSetInfo = (SelectedNEATSetInfo)selectedList.get(0);
                selectedSetNo = selectedNEATSetInfo.getSetNo();
                selectedMasterSetNo = selectedNEATSetInfo.getMasterSetNo();
                  List selectedSeqList = getSelectedNEATSetSeqInfo();
                    if(selectedSeqList.size() > 0)
                    {
                        selectedSeqInfo = (SelectedSeqInfo)selectedSeqList.get(0);
                        selectedSeqNo = selectedSeqInfo.getSeqNo();
                    }
                }
                int seqMenuSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                itsTabbedPane.setEnabledAt(seqMenuSearchIndex,true);
                switch(itsTabbedPane.getSelectedIndex())
                {

                    case 0:
                        itsNEATProbePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsNEATManager.load() ;
                        itsNEATManager.loadNEATErrors(selectedSeqNo,selectedSetNo,selectedMasterSetNo);                      
                        if(itsNEATManager.isMutationSpecificErrors(selectedSeqNo,selectedSetNo,selectedMasterSetNo) || itsNEATManager.isMutationSpecificProbes(selectedSeqNo,selectedSetNo,selectedMasterSetNo))
                        itsNEATShowErrorBtnAction.setEnabled(true);
                        else
                       itsNEATShowErrorBtnAction.setEnabled(false);
                        // select and show the row of the selected sequence
                        TableModel neatSetModel = itsNEATProbePanel.getTable().getModel();
                        for(int i=0;i<neatSetModel.getRowCount() ;i++)
                        {
                            if(((Integer)neatSetModel.getValueAt(i,NEATManager.SEQNO_INDEX)).intValue() == selectedSeqInfo.getSeqNo())
                            {
                                itsNEATProbePanel.getTable().getSelectionModel().setSelectionInterval(i, i);
                                Rectangle rect = itsNEATProbePanel.getTable().getCellRect(itsNEATProbePanel.getTable().getSelectedRow(), 1, false);
                                itsNEATProbePanel.getTable().scrollRectToVisible(rect);
                                break;
                            }
                        }

                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(selectedSeqInfo.getAccNo());//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                        break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(selectedSeqInfo.getAccNo());
                        itsMLPAMutationManager.loadMutationForSetSeq();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        itsNEATProbeViewPanel.setNEATProbePairList(itsNEATManager.getNEATProbesList(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo));//populate NEAT probe list in the view
                        itsNEATProbeViewPanel.setMutationWiseProbeListMap(itsNEATManager.getMutationsWiseProbeListMap(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo));
                        itsNEATProbeViewPanel.setMutationList(itsNEATManager.getMutationListForSeq(selectedSeqInfo.getSeqNo()));
                        itsNEATProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccNo(),selectedSeqInfo.getSeqNo(), itsNEATManager.getSeqBases(selectedSeqInfo.getSeqNo()));
                        int searchType = 3;
                        if(itsNEATManager.isMutationSpecificProbes(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo))
                           searchType = 2;
                        else if(itsNEATManager.isSimpleSearch(selectedSeqInfo.getSeqNo(),selectedSetNo,selectedMasterSetNo))
                           searchType = 1;
                          
                        itsNEATProbeViewPanel.setSearchType(searchType);
                        itsNEATProbeViewPanel.getNEATProbeView();//display data in NEAT probe view


                    break;
                    default:
                        break;
            }
            }
            else
            {
                int selectedSeqNo = seqNo;
                int selectedSetNo = -1;
                int selectedMasterSetNo = -1;
                boolean simpleSearch = this.itsNEATManager.isSimpleSearch(selectedSeqNo,selectedSetNo,selectedMasterSetNo);
                int searchType = 3;
                if(this.itsNEATManager.isMutationSpecificProbes(selectedSeqNo,selectedSetNo,selectedMasterSetNo))
                   searchType = 2;
                else if(simpleSearch)
                   searchType = 1;
                boolean isSNPPreprsent = false;
                if(itsNEATManager.isAnyMutationPresent(selectedSeqNo) && ((itsTabbedPane.getTabCount() -1) ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))))
                {

                   int seqMenuSearchIndex = itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"));
                    itsTabbedPane.setEnabledAt(seqMenuSearchIndex,true);
                    isSNPPreprsent = true;

                }
                else
                if(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")) != -1)
                {
                   if(itsTabbedPane.getComponentAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"))).isEnabled())
                   {
                     itsTabbedPane.setEnabledAt(itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")),false);
                   }
                }
                if(!isSNPPreprsent)
                   if(itsTabbedPane.getSelectedIndex() ==itsTabbedPane.indexOfTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB")))
                   {
                      itsTabbedPane.setSelectedIndex(0);
                   }
                switch(itsTabbedPane.getSelectedIndex())
                {
                    case 0:
                        itsNEATProbePanel.setAccessionNumber(accNo);
                        this.itsNEATManager.load() ;
                        if(itsNEATManager.isMutationSpecificErrors(seqNo,-1,-1) || itsNEATManager.isMutationSpecificProbes(seqNo,-1,-1))
                        {itsNEATShowErrorBtnAction.setEnabled(true);
                       
                        }
                        else
                       itsNEATShowErrorBtnAction.setEnabled(false);
                        break;
                    case 1:
                        itsBlastPanel.setAccessionNumber(accNo);//set the accession no in BlastPanel

                         itsBlastManager.load();//update Blast search hits for the accession no

                        if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                        itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                    break;
                    case 2:
                        itsFeaturePanel.setAccessionNumber(accNo);
                        this.itsFeatureManager.loadFeature();
                        itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                        itsFeaturePanel.showStatusAndCombination();
                    break;
                    case 3:
                        itsMutationPanel.setAccessionNumber(accNo);
                        itsMLPAMutationManager.loadMutation();
                        itsMutationPanel.setButtonState();
                        break;
                    case 4:
                        if(isSNPPreprsent)
                        {
                            itsNEATProbeViewPanel.setNEATProbePairList(itsNEATManager.getNEATProbesList(seqNo,selectedSetNo,selectedMasterSetNo));//populate NEAT probe list in the view
                            itsNEATProbeViewPanel.setMutationWiseProbeListMap(itsNEATManager.getMutationsWiseProbeListMap(seqNo,selectedSetNo,selectedMasterSetNo));
                            itsNEATProbeViewPanel.setMutationList(itsNEATManager.getMutationListForSeq(seqNo));
                            itsNEATProbeViewPanel.setSeqInfo(accNo,seqNo, itsNEATManager.getSeqBases(seqNo));
                            itsNEATProbeViewPanel.setSearchType(searchType);
                            itsNEATProbeViewPanel.getNEATProbeView();//display data in NEAT probe view
                        }
                    break;
                    default:
                        break;
                }
            }

        }

        else
        {
            switch(itsTabbedPane.getSelectedIndex())
            {

                case 0:
                    if(itsApp.getAppMode() != 5 )
                    this.itsPrimerManager.load();

                    switch(this.itsApp.getAppMode())
                    {
                        case 0:
                            this.itsBeaconAssayPnl.setAccessionNumber(accNo);
                            this.itsBeaconManager.load();
                            break;

                        case 1:
                            this.itsTaqManAssayPnl.setAccessionNumber(accNo);
                            this.itsTaqManManager.load();
                            break;

                        case 4:
                            this.itsFRETAssayPnl.setAccessionNumber(accNo);
                            this.itsFRETManager.load();
                            break;

                        case 3:
                            this.itsAlphaAssayPnl.setAccessionNumber(accNo);
                            this.itsAlphaProbeManager.load();
                            break;

                        case 5:
                            boolean senseMutant=false;
                            int selectedSeqNo=-1;
                            List list1 = getSelectedSeqInfo();

                                if ( list1 != null )
                                {
                                if(!list1.isEmpty())
                                selectedSeqNo = ((SelectedSeqInfo)list1.get(0)).getSeqNo();
                                if(selectedSeqNo!=-1)
                                    senseMutant = this.itsSYBRGreenManager.isSenseMutant(selectedSeqNo);
                                }
                                this.itsSYBRPanel.setSenseMutant(senseMutant);
                                this.itsSYBRPanel.setAccessionNumber(accNo);
                                this.itsSYBRGreenManager.load();
                                itsSYBRPanel.getTable().getTableHeader().setReorderingAllowed(false);
                                break;
                    default:
                    break;

                    }
                // falls through: the SNP panel is loaded as well
            case 2:
                itsSnpPanel.setAccessionNumber(accNo);
                itsFeatureManager.load();
                break;
            case 1:
				  	  
                  itsBlastPanel.setAccessionNumber(accNo);//set the accession no in BlastPanel

                   itsBlastManager.load();//update Blast search hits for the accession no

                  if (itsBlastPanel.getModel().getRowCount() > 0)//if blast search finds some  hits then select 1st row.
                  itsBlastPanel.getTable().addRowSelectionInterval(0, 0);

                break;
            case 3:
                itsFeaturePanel.setAccessionNumber(accNo);
                this.itsFeatureManager.loadFeature();
                itsFeaturePanel.setStatusLabelTxt(this.itsFeatureManager.getPrimerJunctionStatus(this.itsApp.getAppMode()));
                itsFeaturePanel.showStatusAndCombination();

            default:

                break;
            }

        }
    }    
      
     

}
