package com.braderen.al.gui;
import com.braderen.al.ALMSGBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JToolBar;

public class ALTopFrame extends TopFrame {

    private Action itsProbeSearchAction;
    private Action itsSpliceVProbeSearchAction;


    Action itsMuxStdPrimerAction;

    protected Action itsCrossHomologyAction;


    protected Action itsAddManualPrimerAction;
    protected Action itsPPairBlastAction;
    protected Action itsAmpliconBlastAction;
    protected Action itsProbeBlastAction;

    protected Action itsBeaconSearchAction;
    protected Action itsAddManualBeaconAction;
    protected Action itsMultiplexBeaconAction;
    protected Action itsBeaconJunctionSearchAction;
    protected Action itsTaqManJunctionSearchAction;
    protected Action itsFRETJunctionSearchAction;

    protected Action itsTaqManSearchAction;
    protected Action itsMultiplexTaqAction;
    protected Action itsManualTaqManAction;

    protected Action itsFRETSearchAction;
    protected Action itsFRETMultiplexAction;
    protected Action itsFRETEvaluateAction;


    protected Action itsMLPADeleteMutationAction;
    protected Action itsMLPAProbeSearchAction;
    protected Action itsMLPAMultiplexProbeAction;

    protected Action itsNEATMultiplexProbeAction;

    protected Action itsPamArrayAddMutationAction;
    protected Action itsPamArrayDeleteMutationAction;
    protected Action itsPamArrayProbeSearchAction;
    protected Action itsPamArraymRNAProbeSearchAction;
    protected Action itsPamArrayMultiplexProbeAction;
    protected Action itsPamArrayMultiplexPrimerAction;
    protected Action itsNEATProbeSearchAction;
    protected Action itsNEATAddMutationAction;

    protected Action itsMuxTaqManSearchAction;

    protected Action itsTaxaDetectionAction;
    protected Action itsSpeciesDetectionAction;
    protected Action itsTaxaEvalAction;
    protected Action itsSpeciesEvalAction;

    protected Action itsLAMPPrimerSearchAction;


    public JToolBar itsAnalysisToolBar;
    public JToolBar itsSNPExonToolBar;
    public JToolBar itsHelpToolBar;


    private void createAnalisysToolBar(JComponent parent) {

        itsAnalysisToolBar = new JToolBar();
        itsAnalysisToolBar.setFloatable(false);
        switch (itsApp.getAppMode()) {
            case 0:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        JButton btn2 = itsAnalysisToolBar.add(itsPrimerSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));


                        btn2 = itsAnalysisToolBar.add(itsBeaconJunctionSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/BeaconPrimerExon.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));


                        btn2 = itsAnalysisToolBar.add(itsAddManualPrimerAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_PRIMER"));


                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsBeaconSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BEACON_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsAddManualBeaconAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_ADD_BEACON"));
                    }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexBeaconAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"));
                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_BEACON_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_BEACON_SPECIES_EVALUATION"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_BEACON_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_BEACON_TAXA_CROSS_EVALUATION"));
                }
               break;
            case 1:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsTaqManSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"));
                        JButton btn2 =  itsAnalysisToolBar.add(itsTaqManJunctionSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/TaqmanExon.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"));

                        setToolbarBtnProp(itsAnalysisToolBar.add(itsManualTaqManAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"));

                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMuxTaqManSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
                    }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexTaqAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));
                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAQMAN_SPECIES_EVALUATION"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAQMAN_TAXA_CROSS_EVALUATION"));
                }
                break;


             case 4:
                {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH"));
                    JButton btn2 =  itsAnalysisToolBar.add(itsFRETJunctionSearchAction);
                    btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/FretExon.gif")));
                    setToolbarBtnProp(btn2, itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"));

                    setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETEvaluateAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsFRETMultiplexAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"));
                    break;
                }

              case 99:
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMLPAProbeSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MLPA_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsMLPAMultiplexProbeAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_MLPA_PROBE"));
                    break;
               case 107:
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsNEATProbeSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_NEAT_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsNEATMultiplexProbeAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_NEAT_PROBE"));
                    break;
              case 102:
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayProbeSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_PAMARRAY_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArraymRNAProbeSearchAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MRNA_PAMARRAY_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayMultiplexProbeAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PROBE"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsPamArrayMultiplexPrimerAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PRIMER"));
                    break;

             case 2:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        JButton btn2 = itsAnalysisToolBar.add(itsPrimerSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PRIMER_SEARCH"));

                        btn2 = itsAnalysisToolBar.add(itsProbeSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/Probe.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PROBE_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsSpliceVProbeSearchAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_SPLICE_PROBE_SEARCH"));

                    }
                setToolbarBtnProp(itsAnalysisToolBar.add(itsMuxStdPrimerAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_MULTIPLEX_PRIMER"));
                itsAnalysisToolBar.addSeparator();
                setToolbarBtnProp(itsAnalysisToolBar.add(itsPerformAlignmentAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_PROBE_SEARCH"));
                    setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_PROBE_SEARCH"));
                }

                break;

            case 5:
                    if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        
                        JButton btn2 = itsAnalysisToolBar.add(itsLAMPPrimerSearchAction);
                        btn2.setIcon(new ImageIcon(itsImageLoader.getResource("images/LAMP_Search.gif")));
                        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsMultiplexingAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_MULTIPLEX"));
                    }
                    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SPECIES_SYBR_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsSpeciesEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SYBR_SPECIES_EVALUATION"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaDetectionAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_TAXA_SYBR_SEARCH"));
                        setToolbarBtnProp(itsAnalysisToolBar.add(itsTaxaEvalAction), itsStatusBarListener, MSABundle.MSG.getString("TOOLTIP_SYBR_TAXA_CROSS_EVALUATION"));
                    }
                    break;
           default:
                break;

        }

        parent.add(itsAnalysisToolBar);
        itsAnalysisToolBar.addSeparator();
    }

    private void createSNPExonToolBar(JComponent parent) {
        itsSNPExonToolBar = new JToolBar();
        itsSNPExonToolBar.setFloatable(false);
        setToolbarBtnProp(itsSNPExonToolBar.add(itsAdvanceBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"));

        if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            setToolbarBtnProp(itsSNPExonToolBar.add(itsPPairBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PPAIR_BLAST"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAmpliconBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_AMPLICON_BLAST"));
            if (getApp().getAppMode() != 5) {
                setToolbarBtnProp(itsSNPExonToolBar.add(itsProbeBlastAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_PROBE_BLAST"));
            }
        }
        if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
            setToolbarBtnProp(itsSNPExonToolBar.add(itsCrossHomologyAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"));
        }
        if (getApp().getAppMode() == 99) {
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAddExonCombinationAction), itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsRemoveExonAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));

        }

        if (getApp().getAppMode() == 102) {
            //ADD Mutation & delete
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAddExonCombinationAction), itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsRemoveExonAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsPamArrayAddMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsPamArrayDeleteMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }

        if (getApp().getAppMode() == 107) {
            //ADD Mutation & delete
            setToolbarBtnProp(itsSNPExonToolBar.add(itsAddExonCombinationAction), itsStatusBarListener, MSGBundle.getValue("ADDFeature_DLG_TITLE"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsRemoveExonAction), itsStatusBarListener, MSGBundle.getValue("TOOLTIP_DELETE_EXON"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsNEATAddMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"));
            setToolbarBtnProp(itsSNPExonToolBar.add(itsMLPADeleteMutationAction), itsStatusBarListener, ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"));
        }

        parent.add(itsSNPExonToolBar);
        itsSNPExonToolBar.addSeparator();

    }

    private void createHelpToolBar(JComponent parent) {
        itsHelpToolBar = new JToolBar();
        itsHelpToolBar.setFloatable(false);
        new JButton();
        JButton btn2 = new JButton(new ImageIcon(itsImageLoader.getResource("images/Help.gif")));
        btn2.setAction(itsHelpAction);
        setToolbarBtnProp(btn2, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_HELP_CONTENTS"));
        itsHelpToolBar.add(btn2);
        parent.add(itsHelpToolBar);
    }

    @Override
    public List getSelectedALNSeqInfoList(int appMode){
        int tableIndex = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getTableIndex();
        //Get sequence from Selected library
        List alnSeqInfoList = PApplication.itsSeqModule.getALNSeqInfoListFromDB(appMode);
        //Insert SeqName
        List  seqNameList= new ArrayList();
            for (int jj = 0; jj < alnSeqInfoList.size()-1; jj++) {
                AlignedSeqInfo curSeqInfo = (AlignedSeqInfo) alnSeqInfoList.get(jj);
                //Insert To Selected List
                int selSeqNo = curSeqInfo.getSeqNo();
                String seqName = curSeqInfo.getSeqName();
                CDSInfo cdsInfo = new CDSInfo();
                int seqLength = curSeqInfo.getSeqBases().length();
                SelectedSeqInfo curSelection = new SelectedSeqInfo(new Integer(selSeqNo), seqName, 0, seqLength, tableIndex, "", cdsInfo);
                seqNameList.add(curSelection);
            }
        return seqNameList;
    }
    @Override
    public int getSelAlignSubSeq(int appMode){
        try{
            //Update seqList
            getSelectedSeqInfoList(appMode);
            JTable table = getAlignedSubSeqPanel().getTable();
            return (Integer)table.getModel().getValueAt(table.getSelectedRow(), SEQNO_INDEX_ALN_SUB_SEQ);
        }catch(Exception ex){
            return 0;
        }
    }

}
