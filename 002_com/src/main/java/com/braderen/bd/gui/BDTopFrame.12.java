package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JTable;

public class BDTopFrame extends TopFrame
{
	protected Action itsAddManualPrimerAction;
	protected Action itsManualNASBAAction;
	protected Action itsManualPrimerActionFromMenuBar;
	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;
	protected Action itsScorpionSearchAction;
	protected Action itsScorpionExportAction;
	protected Action itsManualScorpionAction;
	protected Action itsScorpionMultiplexAction;
	protected Action itsSYBRGreenExportAction;
	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected BlastPanel itsBlastPanel;
	protected ViewOligoPanel itsViewOligoPanel;
	protected CpGIslandPanel itsCpGIslandPanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsScorpionAssayPnl;
	TopFrame itsTopframe = this;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

	/**
	 * Runs setBeaconAction first, then overrides the individual actions below, so the selection
	 * limits here take precedence over whatever that call enabled.
	 */
	protected void setAllBeaconAction(boolean enabled)
	{
		setBeaconAction(enabled);
		// Manual primer, NASBA and manual beacon actions are disabled when the selected row count
		// exceeds MAX_PRIMER_BLAST_SEQ, whatever the value of enabled; a non-numeric bundle value
		// throws NumberFormatException here.
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
		} else
		{
			itsAddManualBeaconAction.setEnabled(enabled);
			itsAddManualPrimerAction.setEnabled(enabled);
			itsManualNASBAAction.setEnabled(enabled);
			itsManualPrimerActionFromMenuBar.setEnabled(enabled);
		}
		// Beacon search and multiplex use a separate limit, so a selection can allow manual design
		// while blocking search, or the other way round.
		int maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq)
		{
			itsBeaconSearchAction.setEnabled(false);
			itsMultiplexBeaconAction.setEnabled(false);
		} else
		{
			itsBeaconSearchAction.setEnabled(enabled);
			itsMultiplexBeaconAction.setEnabled(enabled);
		}
		disableSnp();
		// Export follows enabled alone and ignores how many rows are selected.
		itsBeaconExportAction.setEnabled(enabled);
	}

	protected void setAllScorpionAction(boolean enabled)
	{
		setScorpionAction(enabled);
		// Scorpion search and manual design share the primer/BLAST limit, while Scorpion multiplex
		// reuses MAX_BEACON_SEQ below.
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsScorpionSearchAction.setEnabled(false);
			itsManualScorpionAction.setEnabled(false);
		} else
		{
			itsScorpionSearchAction.setEnabled(enabled);
			itsManualScorpionAction.setEnabled(enabled);
		}
		int maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq)
			itsScorpionMultiplexAction.setEnabled(false);
		else
			itsScorpionMultiplexAction.setEnabled(enabled);
		disableSnp();
		itsScorpionExportAction.setEnabled(enabled);
	}

	protected void setAllSYBRGreenAction(boolean enabled)
	{
		setSYBRGreenAction(enabled);
		if(itsSearchStatusTbl.getSelectedRowCount() > Integer.parseInt(BDMSGBundle.getValue("MAX_PRIMER_BLAST_SEQ")))
		{
			itsAddManualBeaconAction.setEnabled(false);
			itsAddManualPrimerAction.setEnabled(false);
			itsManualNASBAAction.setEnabled(false);
			itsManualPrimerActionFromMenuBar.setEnabled(false);
		} else
		{
			itsAddManualBeaconAction.setEnabled(enabled);
			itsAddManualPrimerAction.setEnabled(enabled);
			itsManualNASBAAction.setEnabled(enabled);
			itsManualPrimerActionFromMenuBar.setEnabled(enabled);
		}
		int maxBeaconSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_BEACON_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxBeaconSeq)
		{
			itsBeaconSearchAction.setEnabled(false);
			itsMultiplexBeaconAction.setEnabled(false);
		} else
		{
			itsBeaconSearchAction.setEnabled(enabled);
			itsMultiplexBeaconAction.setEnabled(enabled);
		}
		// Primer search has its own SYBR limit; with 5 rows selected and MAX_SYBR_SEQ of 3 it
		// stays disabled even when enabled is true.
		int maxSybrSeq = Integer.parseInt(BDMSGBundle.getValue("MAX_SYBR_SEQ"));
		if(itsSearchStatusTbl.getSelectedRowCount() > maxSybrSeq)
			itsPrimerSearchAction.setEnabled(false);
		else
			itsPrimerSearchAction.setEnabled(enabled);
		disableSnp();
		itsSYBRGreenExportAction.setEnabled(enabled);
	}

	/**
	 * Empty by default, so setAllSYBRGreenAction only applies the limits below unless a subclass
	 * overrides this.
	 */
	protected void setSYBRGreenAction(boolean enabled)
	{
	}

	public void scrollRectVisible()
	{
		super.scrollRectVisible();
		JTable table = itsSeqViewPanel.getTable();
		// Column 1 of the selected row is scrolled into view; with no selection getSelectedRow
		// returns -1 and getCellRect yields a rectangle that scrolls nothing useful.
		table.scrollRectToVisible(table.getCellRect(table.getSelectedRow(), 1, false));
	}

	protected void updateTab(int tab)
	{
		System.getProperty("file.separator");
		// Every tab is rebuilt from scratch, so the order of addTab calls below fixes the tab
		// order: assay tab, then BLAST, then the mode-specific tabs.
		itsTabbedPane.removeAll();
		new ImageIcon(itsImageLoader.getResource("images/Primer.gif"));
		// the assay tab shown depends on the application mode
		switch(itsApp.getAppMode())
		{
		case 0:
		{
			ImageIcon beaconIcon = new ImageIcon(itsImageLoader.getResource("images/Beacon.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("BEACON_TAB"), beaconIcon, itsBeaconAssayPnl);
			break;
		}
		case 1:
		{
			ImageIcon taqManIcon = new ImageIcon(itsImageLoader.getResource("images/Taqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("TAQMAN_TAB"), taqManIcon, itsTaqManAssayPnl);
			break;
		}
		case 4:
		{
			ImageIcon fretIcon = new ImageIcon(itsImageLoader.getResource("images/Fret.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("FRET_TAB"), fretIcon, itsFRETAssayPnl);
			break;
		}
		case 5:
		{
			ImageIcon sybrIcon = new ImageIcon(itsImageLoader.getResource("images/SYBRGreenPrimer.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("SYBRGREEN_TAB"), sybrIcon, itsSYBRPanel);
			break;
		}
		case 8:
		{
			ImageIcon methyLightIcon = new ImageIcon(itsImageLoader.getResource("images/MethylTaqman.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("METHYLIGHT_TAB"), methyLightIcon, itsMethyLightAssayTabbedPanel);
			break;
		}
		case 10:
		{
			ImageIcon scorpionIcon = new ImageIcon(itsImageLoader.getResource("images/Scorpion.gif"));
			itsTabbedPane.addTab(BDMenuBundle.getValue("SCORPION_TAB"), scorpionIcon, itsScorpionAssayPnl);
			break;
		}
		// Any other mode gets no assay tab, so BLAST becomes the first tab.
		default:
			break;
		}
		ImageIcon blastIcon = new ImageIcon(itsImageLoader.getResource("images/Blast.gif"));
		itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"), blastIcon, itsBlastPanel);
		// Mode 8 matches the MethyLight case above and shows CpG island and sequence view tabs
		// instead of the SNP tab.
		if(itsTopframe.getApp().getAppMode() == 8)
		{
			ImageIcon cpgIcon = new ImageIcon(itsImageLoader.getResource("images/CpG.gif"));
			itsTabbedPane.addTab(MenuBundle.getValue("CPGISLAND_TAB"), cpgIcon, itsCpGIslandPanel);
			// This tab is added without an icon, unlike the others.
			itsTabbedPane.addTab(MenuBundle.getValue("SEQUENCE_VIEW"), itsViewOligoPanel);
		} else
		{
			ImageIcon snpIcon = new ImageIcon(itsImageLoader.getResource("images/Snp.gif"));
			itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"), snpIcon, itsSnpPanel);
		}
		// Refreshes the pane after the tabs have been removed and added again.
		itsTabbedPane.updateUI();
	}
}
