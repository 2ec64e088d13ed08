package com.braderen.al.gui;

import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.event.MouseEvent;
import javax.swing.Action;
import javax.swing.JButton;

public class ALTopFrame extends TopFrame {

	// COPY TAQMAN
	protected Action itsCopyTaqManAction;
	protected Action itsAltTaqManAction;
	protected Action itsTaqManSecStructAction;

	/**
	 * Shows the status bar text that belongs to the hovered toolbar button.
	 */
	protected void mouseEnteredOnToolbarButton(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof JButton) {
			super.mouseEnteredOnToolbarButton(e);
			JButton b = (JButton) source;
			if (b.isEnabled()) {
				b.setBorderPainted(true);
			}
			String name = b.getToolTipText();
			if (name.equals(MSGBundle.getValue(("TOOLTIP_BEACON_SEARCH")))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_BEACON_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_BEACON_EXPORT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_LAMP_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LAMP_EXPORT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_LAMP_PRIMER_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_LAMP_SEARCH"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_CROSSSPECIES_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_CROSSSPECIES_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAQMAN_SPECIES_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_EVALUATION_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAQMAN_TAXA_CROSS_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_EVALUATION_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_BEACON_SPECIES_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_EVALUATION_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_BEACON_TAXA_CROSS_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_EVALUATION_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_BEACON_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_CROSSSPECIES_BEACON_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_CROSSSPECIES_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAXA_BEACON_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SYBR_SPECIES_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_EVALUATION_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SYBR_TAXA_CROSS_EVALUATION"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_EVALUATION_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_SYBR_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_CROSSSPECIES_SYBR_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_CROSSSPECIES_SYBR"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_TAXA_SYBR_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_SYBR"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_ADD_TAQMAN"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ADD_TAQMAN"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_ADD_PRIMER"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_PRIMER"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_ADD_BEACON"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_ADD_BEACON"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_BEACON"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_BEACON"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_TAQMAN"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_TAQMAN"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ALPHASCREEN_PROBE_SEARCH"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_FRET_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_FRET_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_FRET"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_FRET"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_EVALUATE_FRET"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_EVALUATE_FRET"));
			} else if (name.equals(ALMenuBundle.getValue("TOOLTIP_TEMPLATE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TEMPLATE_FRET"));
			} else if (name.equals(ALMenuBundle.getValue("TOOLTIP_LOAD_TEMPLATE_BATCH_RESULT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_TEMPLATE_BATCH_RESULT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_BLAST_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PPAIR_BLAST"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PRIMER_PAIR_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_AMPLICON_BLAST"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_AMPLICON_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PROBE_BLAST"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PROBE_BLAST"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_FIND"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_FIND_SEQ"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PRINT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PRINT_PREVIEW"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_PRINT_PREVIEW"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_LOAD_LOCAL_ALN"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_LOAD_LOCAL_ALN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT_OLIGOS"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_EXPORT_ALIGNMENT_OLIGOS"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_EXPORT_ALIGNMENT"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_EXPORT_ALIGNMENT"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_PERFORM_ALIGNMENT"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_PERFORM_ALIGNMENT"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_BEACON"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_TAQMAN"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_FRET"));
			} else if (name.equals(MSABundle.MSG.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_SYBER"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.MSG.getString("STATUSBAR_JUNCTION_PRIMER_SEARCH_SYBER"));
			}
			if (name.equals(MSGBundle.getValue("TOOLTIP_CROSS_HOMOLOGY"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_CROSS_HOMOLOGY"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PRIMER_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MICROARRAY_PRIMER_EXPORT"));
			} else if (name.equals(MSGBundle.getValue("TOOLTIP_PROBE_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MICROARRAY_PROBE_EXPORT"));
			} else if (b.getToolTipText().equals(MSABundle.MSG.getString("TOOLTIP_TAXA_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_TAXA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(MSABundle.MSG.getString("TOOLTIP_SPECIES_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSABundle.LABEL.getString("STATUSBAR_SPECIES_PROBE_SEARCH"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_MLPA_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MLPA_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_EXPORT"));
			} else if (name.equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_RNA_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_RNA_EXPORT"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_MLPA_PROBE"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_MLPA_PROBE"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PROBE"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_PAMARRAY_PROBE"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MULTIPLEX_PAMARRAY_PRIMER"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MUX_PAMARRAY_PRIMER"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_ADD_MUTATION"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_ADD_MUTATION"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_DELETE_MUTATION"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_DELETE_MUTATION"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MLPA_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_MLPA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_PAMARRAY_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_DNA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(ALMSGBundle.getValue("TOOLTIP_MRNA_PAMARRAY_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_PAMARRAY_RNA_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_NEAT_EXPORT"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEAT_EXPORT"));
			} else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_NEAT_PROBE_SEARCH"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_NEAT_PROBE_SEARCH"));
			} else if (b.getToolTipText().equals(MSGBundle.getValue("TOOLTIP_MULTIPLEX_NEAT_PROBE"))) {
				itsStatusBar.setStatusBarLbl(MSGBundle.getValue("STATUSBAR_MUX_NEAT_PROBE"));
			} else if (b.getToolTipText().equals(MenuBundle.getValue("UCSC_TOOLTIP"))) {
				itsStatusBar.setStatusBarLbl(MenuBundle.getValue("STATUSBAR_LOAD_UCSC"));
			}
		} else {
			itsStatusBar.setStatusBarLbl(ALMSGBundle.getValue("MODE_STATUSBAR"));
		}
	}

	protected void mouseExitedFromToolbarButton(MouseEvent e) {
		Object source = e.getSource();
		if (source instanceof JButton) {
			super.mouseExitedFromToolbarButton(e);
			JButton b = (JButton) source;
			b.setBorderPainted(false);
		}
		itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Clear previous design results.
	 */
	public void clearResults() {
		clearPreviousResults();
		itsSeqManager.clearResults();
	}

	/**
	 * Enable or disable taqman menues.
	 * 
	 * @param enable
	 */
	protected void setTaqManAction(final boolean enable) {
		itsCopyTaqManAction.setEnabled(enable);
		itsAltTaqManAction.setEnabled(enable);
		itsTaqManSecStructAction.setEnabled(enable);
	}
}
