package com.braderen.bd.gui;

import com.braderen.bd.manager.AlphaProbeManager;
import com.braderen.bd.manager.BeaconManager;
import com.braderen.bd.manager.BeaconOptPrimerManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.FRETManager;
import com.braderen.bd.manager.FRETOptPrimerManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.bd.manager.ScorpionManager;
import com.braderen.bd.manager.TaqManManager;
import com.braderen.bd.manager.TaqManOptPrimerManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.Action;

public class BDTopFrame extends TopFrame {
	
	protected Action itsMSenseBlastDetailSequence;
	protected Action itsMSenseBlastDetailPrimer;
	protected Action itsMSenseBlastDetailAmplicon;
	protected Action itsMSenseBlastDetailMethyLightProbe;
	protected Action itsMAntiSenseBlastDetailSequence;
	protected Action itsMAntiSenseBlastDetailPrimer;
	protected Action itsMAntiSenseBlastDetailAmplicon;
	protected Action itsMAntiSenseBlastDetailMethyLightProbe;
	protected Action itsUMSenseBlastDetailSequence;
	protected Action itsUMSenseBlastDetailPrimer;
	protected Action itsUMSenseBlastDetailAmplicon;
	protected Action itsUMSenseBlastDetailMethyLightProbe;
	protected Action itsUMAntiSenseBlastDetailSequence;
	protected Action itsUMAntiSenseBlastDetailPrimer;
	protected Action itsUMAntiSenseBlastDetailAmplicon;
	protected Action itsUMAntiSenseBlastDetailMethyLightProbe;
	protected Action itsUTSenseBlastDetailSequence;
	protected Action itsUTSenseBlastDetailPrimer;
	protected Action itsUTSenseBlastDetailAmplicon;
	protected Action itsUTSenseBlastDetailMethyLightProbe;
	protected Action itsUTAntiSenseBlastDetailSequence;
	protected Action itsUTAntiSenseBlastDetailPrimer;
	protected Action itsUTAntiSenseBlastDetailAmplicon;
	protected Action itsUTAntiSenseBlastDetailMethyLightProbe;
	
	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SYBRGreenManager itsSYBRGreenManager;
	protected AlphaProbeManager itsAlphaProbeManager;
	protected MethylTaqManManager itsMethyLightManager;
	protected ScorpionManager itsScorpionManager;
	protected CpGIslandManager itsCpGIslandManager;
	
	protected TaqManPanel itsTaqManPanel;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected BlastPanel itsBlastPanel;
	
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;
	
	protected BeaconOptPrimerManager itsBeaconOptPrimerManager;
	protected TaqManOptPrimerManager itsTaqManOptPrimerManager;
	protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
	protected FRETOptPrimerManager itsFRETOptPrimerManager;
	
	protected AssayPrimerPanel itsBeaconPrimerPanel;
	
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsAlphaAssayPnl;
	protected AssayPanel itsMethyLightAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;

MethyLightResultsPanel itsMethyLightResultsPanel;
MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

         
            // Each entry is "<blast hit type>,<strand index>"; enables the matching detail action.
            private void updateMethylightBlastDetailsActionState(List theRowNums) {          
                int j;
                // Every detail action is switched off first, because the loop below only ever
                // enables. An action whose row has left the table therefore ends up disabled, and
                // an empty list leaves all of them disabled.
                disableAllMethylightBlastDetailsActionState();
                for (int i = 0; i < theRowNums.size(); i++) {
                    String rowNum = (String) theRowNums.get(i);
                    StringTokenizer st = new StringTokenizer(rowNum, ",");
                    int size = st.countTokens();
                    int blastHitIdx = 0;
                    int idx = 0;
                    // The first token is the hit type and every later token overwrites idx, so
                    // only the last one counts. An entry with a single token leaves idx at 0, and
                    // an empty string leaves both values at 0, so neither enables anything.
                    for (j = 0; j < size; j++) {
                        if (j == 0) {
                            // new Integer throws NumberFormatException on a non-numeric token, and
                            // that ends the whole update with the remaining entries unprocessed.
                            blastHitIdx = new Integer(st.nextToken(","));
                        } else {
                            idx = new Integer(st.nextToken());
                        }
                    }

                    // Hit type 100 maps to Sequence, 101 to Amplicon, 102 to Primer and 107 to
                    // MethyLightProbe. Strand index 2/3 is M sense/antisense, 22/33 is UM, and
                    // 222/333 is UT. Any other type or index is ignored silently, so adding a new
                    // one needs a case both here and in getMethylightBlastActionsToBeEnabled.
                    switch (blastHitIdx) {
                        case 100:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailSequence.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailSequence.setEnabled(true);
                                    break;
                            }
                            break;
                        case 101:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailAmplicon.setEnabled(true);
                                    break;
                            }
                            break;
                        case 102:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailPrimer.setEnabled(true);
                                    break;
                            }
                            break;
                        case 107:
                            switch (idx) {
                                case 2:
                                    itsMSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 3:
                                    itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 22:
                                    itsUMSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 33:
                                    itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 222:
                                    itsUTSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                                case 333:
                                    itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(true);
                                    break;
                            }
                            break;
                    }
                }
            }

            private void disableAllMethylightBlastDetailsActionState() {
                itsMSenseBlastDetailSequence.setEnabled(false);
                itsMSenseBlastDetailPrimer.setEnabled(false);
                itsMSenseBlastDetailAmplicon.setEnabled(false);
                itsMSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsMAntiSenseBlastDetailSequence.setEnabled(false);
                itsMAntiSenseBlastDetailPrimer.setEnabled(false);
                itsMAntiSenseBlastDetailAmplicon.setEnabled(false);
                itsMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUMSenseBlastDetailSequence.setEnabled(false);
                itsUMSenseBlastDetailPrimer.setEnabled(false);
                itsUMSenseBlastDetailAmplicon.setEnabled(false);
                itsUMSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUMAntiSenseBlastDetailSequence.setEnabled(false);
                itsUMAntiSenseBlastDetailPrimer.setEnabled(false);
                itsUMAntiSenseBlastDetailAmplicon.setEnabled(false);
                itsUMAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUTSenseBlastDetailSequence.setEnabled(false);
                itsUTSenseBlastDetailPrimer.setEnabled(false);
                itsUTSenseBlastDetailAmplicon.setEnabled(false);
                itsUTSenseBlastDetailMethyLightProbe.setEnabled(false);
                itsUTAntiSenseBlastDetailSequence.setEnabled(false);
                itsUTAntiSenseBlastDetailPrimer.setEnabled(false);
                itsUTAntiSenseBlastDetailAmplicon.setEnabled(false);
                itsUTAntiSenseBlastDetailMethyLightProbe.setEnabled(false);
            }

            private List getMethylightBlastActionsToBeEnabled() {
                // collect "<blast hit type>,<strand index>" of every row in the blast table
                int numRows = itsBlastPanel.getTable().getRowCount();
                List blastHitDetailsIdx = new ArrayList();

                for (int i = 0; i < numRows; i++) {
                    // Rows are read by position from the model's data vector. Column 4 holds the
                    // hit type and column 6 the strand index, and both are stored as Strings, so
                    // the cast fails if a different type is stored there.
                    Vector vals = (Vector) itsBlastPanel.getModel().getRowDataVector().get(i);
                    // A non-numeric value in column 4 throws NumberFormatException, and no list is
                    // returned.
                    int blastHitIdx = new Integer((String) vals.get(4)).intValue();
                    // Only the four hit types handled by updateMethylightBlastDetailsActionState
                    // are collected, and every other row is dropped. For example, a row with "101"
                    // in column 4 and "22" in column 6 yields "101,22", which enables
                    // itsUMSenseBlastDetailAmplicon.
                    switch (blastHitIdx) {
                        case 100:
                            int idx100 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx100);
                            break;
                        case 101:
                            int idx101 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx101);
                            break;
                        case 102:
                            int idx102 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx102);
                            break;
                        case 107:
                            int idx107 = new Integer((String) vals.get(6)).intValue();
                            blastHitDetailsIdx.add(blastHitIdx + "," + idx107);
                            break;
                    }
                }

                return blastHitDetailsIdx;
            }
     
        private void showSelectedSeqResults() {
                // Only the first selected sequence is shown. get(0) assumes the list is non-empty,
                // and showResultsPerSeq checks that before calling here.
                SelectedSeqInfo seqInfo = (SelectedSeqInfo) getSelectedSeqInfo().get(0);
                try {
                    // When tab index 2 is selected, no results are reloaded and the label is not
                    // changed. The row selection below still runs.
                    if (this.itsSeqInfoTabPane.getSelectedIndex() != 2) {
                        itsAccnNumLabel.setText(seqInfo.getAccNo());
                        loadSelectedTabResults();
                        viewSeqDetails();
                        updateActionState();
                        // This runs after updateActionState, so the view-Scorpion button stays
                        // disabled whatever that call set.
                        itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // setRowSelectionInterval(0, 0) throws IllegalArgumentException on an empty table,
                // so it is only called when there is at least one row.
                if (this.itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
                    this.itsMethyLightResultsPanel.getTable().setRowSelectionInterval(0, 0);
                }
            }

            /**
             * With nothing selected, every result view is cleared instead, so no stale results
             * remain from an earlier sequence.
             */
            public void showResultsPerSeq() {
                if (!getSelectedSeqInfo().isEmpty()) {
                    showSelectedSeqResults();
                } else {
                    clearPreviousResults();
                }
            }
    
    /**
     * Only the Beacon and TaqMan tables are refreshed here, the same as calling
     * updateBeaconTableHeaders and updateTaqManTableHeaders. MethyLight headers are refreshed only
     * by updateMethylTaqManTableHeaders.
     */
    public void updateTableHeaders() {

        // The manager rebuilds its headers first, then the panel is given the manager's model, and
        // only then is the header renderer installed on it. The same order is kept in every method
        // below.
        itsBeaconOptPrimerManager.updateTableHeaders();
        itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
        itsBeaconPrimerPanel.initTableHeaderRenderer();

        itsTaqManManager.updateTableHeaders();
        itsTaqManPanel.setModel(itsTaqManManager.getModel());
        itsTaqManPanel.initTableHeaderRenderer();
    }

    public void updateBeaconTableHeaders() {
        itsBeaconOptPrimerManager.updateTableHeaders();
        itsBeaconPrimerPanel.setModel(itsBeaconOptPrimerManager.getModel());
        itsBeaconPrimerPanel.initTableHeaderRenderer();
    }

    public void updateTaqManTableHeaders() {
        itsTaqManManager.updateTableHeaders();
        itsTaqManPanel.setModel(itsTaqManManager.getModel());
        itsTaqManPanel.initTableHeaderRenderer();
    }

    /**
     * Assay panels 0 and 1 are both given the same primer model and the same probe model, so both
     * show identical headers.
     */
    public void updateMethylTaqManTableHeaders() {
        itsMethyLightManager.updateTableHeaders();
        itsMethyLightOptPrimerManager.updateTableHeaders();
        // getMethyLightAssayPanel is called with 0 and 1 only, and the other methods here rely on
        // those two panels.
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getPrimerPanel().initTableHeaderRenderer();
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getPrimerPanel().setModel(itsMethyLightOptPrimerManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getPrimerPanel().initTableHeaderRenderer();
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getProbePanel().setModel(itsMethyLightManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0)
                .getProbePanel().initTableHeaderRenderer();
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getProbePanel().setModel(itsMethyLightManager.getModel());
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1)
                .getProbePanel().initTableHeaderRenderer();
    }

    private void clearPreviousResults() {
        itsAccnNumLabel.setText("");
        // itsPrimerManager, itsFeatureManager, itsBlastManager, itsSeqManager, itsAccnNumLabel,
        // itsSeqInfoTabPane and itsSnpPanel come from TopFrame.
        itsPrimerManager.clearResults();
        itsFeatureManager.clearResults();
        itsBeaconManager.clearResults();
        itsTaqManManager.clearResults();
        itsBlastManager.clearResults();
        itsAlphaProbeManager.clearResults();
        itsFRETManager.clearResults();
         
        // MethyLight results are cleared in three places: the manager's own state, then assay
        // panel 0, then assay panel 1. The optimised-primer manager below follows the same
        // pattern.
        itsMethyLightManager.clearResults();
        itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
        itsMethyLightManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));

        itsScorpionManager.clearResults();
        itsBeaconOptPrimerManager.clearResults();
        itsTaqManOptPrimerManager.clearResults();
        itsFRETOptPrimerManager.clearResults();
        // The sequence view is cleared through clearViewOligo rather than clearResults.
        itsSeqManager.clearViewOligo();
        itsSYBRGreenManager.clearResults();
        
        itsMethyLightOptPrimerManager.clearResults();
        itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0));
        itsMethyLightOptPrimerManager.clearResults(itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1));


        itsCpGIslandManager.clearResults();
        // Accession numbers are reset on every assay panel, including both MethyLight tab panels,
        // so no panel keeps the previous sequence's label.
        itsBeaconAssayPnl.setAccessionNumber("");
        itsTaqManAssayPnl.setAccessionNumber("");
        itsAlphaAssayPnl.setAccessionNumber("");
        itsFRETAssayPnl.setAccessionNumber("");
        itsBlastPanel.setAccessionNumber("");
        itsSnpPanel.setAccessionNumber("");
        itsSYBRPanel.setAccessionNumber("");

        itsMethyLightAssayPnl.setAccessionNumber("");
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(0).setAccessionNumber("");
        itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel(1).setAccessionNumber("");

        itsScorpionAssayPnl.setAccessionNumber("");

        itsCpGIslandPanel.setAccessionNumber("");
        // This is a separate clear from the clearResults calls above, together with clearing the
        // MethyLight oligo view.
        itsMethyLightManager.clearMethylLightResults();
        itsViewOligoMethylightPanel.clearResults();
    }
}
