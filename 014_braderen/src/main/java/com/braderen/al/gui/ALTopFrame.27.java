package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.neat.gui.NEATProbeView;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import com.braderen.oligoproject.primer.gui.PrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import java.util.List;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ALTopFrame extends TopFrame {

    JButton itsViewExonBtn;
    String FEATURE_INFO_STR = "Exon Information";
    protected CombinedOligoTablePanel itsOligoTblPanel;
    /** User interface component: SYBR Green design tab. */
    private SYBRGreenPrimerPanel itsSYBRPanel;
    protected BlastPanel itsBlastPanel;
    protected ProbePanel itsProbePanel;
    protected PrimerPanel itsPrimerPanel;
    protected MLPAProbeView itsMLPAProbeViewPanel;
    protected PamArrayProbeView itsPamArrayProbeViewPanel;
    protected NEATProbeView itsNEATProbeViewPanel;
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsPamArrayAssayPnl;
    private JPanel itsCombinedPanel;

    /**
     * Rebuilds the oligo tabs for the current application mode and then the
     * tabs that follow them.
     */
    private void updateOligoTab() {
        itsTabbedPane.removeAll();
        ImageIcon icon = null;
        switch (itsApp.getAppMode()) {
            case 0:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Beacon.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("BEACON_TAB"), icon, itsBeaconAssayPnl);
                    this.setPathogenSearchAction(false);
                }
                break;
            case 1:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Taqman.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("TAQMAN_TAB"), icon, itsTaqManAssayPnl);
                    this.setPathogenSearchAction(false);
                }
                
                break;
            case 5:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/LAMP_Search.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("SYBRGREEN_TAB"), icon, itsSYBRPanel);
                    this.setPathogenSearchAction(false);
                }
                break;
            case 2:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Probe.gif"));
                if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences")) {
                    itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsOligoTblPanel);
                    this.setPathogenSearchAction(true);
                } else {
                    icon = new ImageIcon(
                            itsImageLoader.getResource("images/Primer.gif"));
                    itsTabbedPane.addTab(ALMenuBundle.getValue("PRIMER_TAB"), icon, itsPrimerPanel);
                    icon = new ImageIcon(
                            itsImageLoader.getResource("images/Probe.gif"));
                    itsTabbedPane.addTab(ALMenuBundle.getValue("PROBE_TAB"), icon, itsProbePanel);
                    this.setPathogenSearchAction(false);
                }
                break;

            case 99:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/MLPAProbeSearch.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_PROBE_TAB"), icon, itsMLPAProbePanel);
                this.adjustOtherAction(false);
                break;
            case 102: //PamArray probe design
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/PamArrayDProbes.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("PAMARRAY_PROBE_TAB"), icon, itsPamArrayAssayPnl);
                this.adjustOtherAction(false);
                break;

            case 4:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/Fret.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("FRET_TAB"), icon, itsFRETAssayPnl);
                break;
            case 107:
                icon = new ImageIcon(
                        itsImageLoader.getResource(
                        "images/NEAT.gif"));
                itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"), icon, itsNEATProbePanel);
                this.adjustOtherAction(false);
                break;
        }
        int seqInfoTabIndex = itsSeqInfoTabPane.indexOfTab("Aligned Sequences");

        if (itsSeqInfoTabPane.getSelectedIndex() != seqInfoTabIndex) {
            icon = new ImageIcon(
                    itsImageLoader.getResource(
                    "images/Blast.gif"));

            itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), icon, itsBlastPanel);
        }
        icon = new ImageIcon(
                itsImageLoader.getResource("images/Snp.gif"));
        ImageIcon icon_exons = new ImageIcon(
                itsImageLoader.getResource("images/EXON.gif"));

        switch (itsApp.getAppMode()) {
            case 0:
            case 1:
                if (itsSeqInfoTabPane.getSelectedIndex() != seqInfoTabIndex) {
                    itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, itsSnpPanel);
                    itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                }
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);

                break;
            case 2:
                itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), icon, itsSnpPanel);
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);

                List result = this.getSelectedSeqInfo();
                if (result != null && !result.isEmpty()) {
                    itsFeaturePanel.addExonProbePanel(this.itsCombinedPanel);
                } else {
                    JPanel fileCntPanel = new JPanel();
                    itsFeaturePanel.addExonProbePanel(fileCntPanel);
                    itsFeaturePanel.updateUI();

                }
                if (itsViewExonBtn != null) {
                    itsFeaturePanel.addViewExonBtn(itsViewExonBtn);
                    itsFeaturePanel.updateUI();
                }
                break;
            case 5:
            case 4:
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;

            case 99:
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                ImageIcon icon5 = new ImageIcon(itsImageLoader.getResource(
                        "images/Snp.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MLPA_SNP_TAB"), icon5, itsMLPASnpPanel);
                itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),itsMLPAProbeViewPanel);
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;
            case 102: //PamArray
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                ImageIcon icon6 = new ImageIcon(itsImageLoader.getResource(
                        "images/SelectMutation.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), icon6, itsMutationPanel);
                itsTabbedPane.addTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB"),
                        itsPamArrayProbeViewPanel);
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;
             case 107: //NEAT
                itsTabbedPane.addTab(FEATURE_INFO_STR, icon_exons, itsFeaturePanel);
                ImageIcon icon7 = new ImageIcon(itsImageLoader.getResource(
                        "images/SelectMutation.gif"));
                itsTabbedPane.addTab(ALMenuBundle.getValue("MUT_TAB"), icon7, itsMutationPanel);
                itsTabbedPane.addTab(MLPAMenuBundle.getValue("MLPA_SEQUENCE_VIEW_TAB"),
                        itsNEATProbeViewPanel);
                itsFeaturePanel.removeExonProbePanel(this.itsCombinedPanel);
                break;
        }
        itsTabbedPane.updateUI();
    }
}
