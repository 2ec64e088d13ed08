package com.braderen.al.gui;

import com.braderen.al.ALMSGBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
public class ALTopFrame extends TopFrame {
	protected CombinedOligoTablePanel itsOligoTblPanel;

	private Action itsProbeSearchAction;
	protected Action itsAddManualPrimerAction;
	protected Action itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action itsMultiplexBeaconAction;
	protected Action itsBeaconJunctionSearchAction;
	protected Action itsProbeJunctionSearchAction;

	protected Action itsTaqManJunctionSearchAction;
	protected Action itsFRETJunctionSearchAction;
	protected Action itsMultiplexTaqAction;
	protected Action itsManualTaqManAction;
	protected Action itsAlphaProbeSearchAction;
	protected Action itsFRETSearchAction;
	protected Action itsFRETMultiplexAction;
	protected Action itsFRETEvaluateAction;

	protected Action itsSYBRGreenExportAction;
	protected Action itsMuxTaqManSearchAction;

	private SYBRGreenPrimerPanel itsSYBRPanel;
	protected BlastPanel itsBlastPanel;
	protected ProbePanel itsProbePanel;
	protected AssayPanel itsBeaconAssayPnl;
	protected AssayPanel itsTaqManAssayPnl;
	protected AssayPanel itsFRETAssayPnl;
	protected AssayPanel itsPamArrayAssayPnl;

	protected Action itsTaxaDetectionAction;
	protected Action itsSpeciesDetectionAction;
	protected Action itsCrossSpeciesDetectionAction;

	protected Action itsLAMPPrimerSearchAction;
	
	protected Vector getSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		headerName.add("");	
		headerName.add("");

		return headerName;
	}
	
	protected Vector getSYBRSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		return headerName;
	}
	
	protected Vector getMLPASearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		return headerName;
	}

	public Vector getNEATSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		headerName.add("");
		return headerName;
	}
	
	protected Vector getPamArraySearchStatusColNames() {
		Vector vector = new Vector();
		vector.add("#");
		vector.add("");
		vector.add("");
		vector.add("");
		vector.add("");
		return vector;
	}

	protected Vector getLAMPSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("");
		headerName.add("");
		return headerName;
	}

	protected Vector getSeqViewColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add(MenuBundle.getValue("DEFINITION_LBL"));
		headerName.add(MenuBundle.getValue("SEQ_LEN_TBL_COL"));
		return headerName;
	}

	protected Vector getALNSearchStatusColNames() {
		Vector headerName = new Vector();
		headerName.add("#");
		headerName.add("xyz");
		headerName.add("abc");
		return headerName;
	}

	protected void setResultViewLayout() {

		ImageIcon primerIcon = new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif"));
		switch (itsApp.getAppMode()) {

		case 0: {

			ImageIcon beaconIcon = new ImageIcon(itsImageLoader
					.getResource("images/Beacon.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("BEACON_TAB"), beaconIcon, ALTopFrame.this.itsBeaconAssayPnl);
		}
			break;
		case 1:
			ImageIcon taqmanIcon = new ImageIcon(itsImageLoader
					.getResource("images/Taqman.gif"));
			if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() == ALTopFrame.this.itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("TAQMAN_TAB"), taqmanIcon, ALTopFrame.this.itsOligoTblPanel);
			} else {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("TAQMAN_TAB"), taqmanIcon, ALTopFrame.this.itsTaqManAssayPnl);
			}
			break;
		case 2:
			ImageIcon probeIcon = new ImageIcon(itsImageLoader
					.getResource("images/Probe.gif"));
			if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() == ALTopFrame.this.itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("PROBE_TAB"), probeIcon, ALTopFrame.this.itsOligoTblPanel);
			} else {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("PROBE_TAB"), probeIcon, ALTopFrame.this.itsProbePanel);
			}
			break;
		case 4:
			ImageIcon fretIcon = new ImageIcon(itsImageLoader
					.getResource("images/Fret.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("FRET_TAB"), fretIcon, ALTopFrame.this.itsFRETAssayPnl);
			break;
		case 5:
			ImageIcon sybrgreenIcon = new ImageIcon(itsImageLoader
					.getResource("images/Primer.gif"));
			if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() == ALTopFrame.this.itsSeqInfoTabPane
					.indexOfTab("Aligned Sequences")) {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("SYBRGREEN_TAB"), sybrgreenIcon, ALTopFrame.this.itsOligoTblPanel);
			} else {
				ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
						.getValue("SYBRGREEN_TAB"), sybrgreenIcon, ALTopFrame.this.itsSYBRPanel);
			}
			break;
		case 99:
			ImageIcon MLPAIcon = new ImageIcon(itsImageLoader
					.getResource("images/MLPAProbeSearch.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("MLPA_PROBE_TAB"), MLPAIcon, ALTopFrame.this.itsMLPAProbePanel);
			break;
		case 102:
			ImageIcon pamArrayIcon = new ImageIcon(itsImageLoader
					.getResource("images/PamArrayDProbes.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(ALMenuBundle
					.getValue("PAMARRAY_PROBE_TAB"), pamArrayIcon,
					ALTopFrame.this.itsPamArrayAssayPnl);
			break;

		case 107:
			
			ImageIcon NEATAssayIcon = new ImageIcon(itsImageLoader.getResource("images/NEAT.gif"));
			ALTopFrame.this.itsTabbedPane.addTab(MenuBundle.getValue("NEAT_PROBE_TAB"),
					NEATAssayIcon, ALTopFrame.this.itsNEATProbePanel);

			break;
		default:
			break;
		}

		// common for all application mode
		ImageIcon blastIcon = new ImageIcon(itsImageLoader
				.getResource("images/Blast.gif"));
		ALTopFrame.this.itsTabbedPane.addTab(MenuBundle.getValue("BLAST_TAB"),
				blastIcon, ALTopFrame.this.itsBlastPanel);

		ImageIcon snpIcon = new ImageIcon(itsImageLoader
				.getResource("images/Snp.gif"));
		ALTopFrame.this.itsTabbedPane.addTab(MenuBundle.getValue("SNP_TAB"),
				snpIcon, ALTopFrame.this.itsSnpPanel);

		(ALTopFrame.this.itsTabbedPane).updateUI();

	}

	protected boolean checkforJunctionSearch() {
		boolean unselected = false;
		if (((SelectedSeqInfo) getSelectedSeqInfoNew().get(0)).getSnpStatus()
				.equals("Selected")) {

			JOptionPane.showMessageDialog(this, MSABundle.MSG
					.getString("UNSELECT_SNP_FIRST_MSG_EXON"), MSABundle
					.LABEL.getString("TITLE_UNSELECT_SNP_FIRST_EXON"),
					JOptionPane.ERROR_MESSAGE);
			unselected = true;
		}
		return unselected;

	}

	/**
	 * @return Returns the itsProbePanel.
	 */
	public ProbePanel getProbePanel() {
		return this.itsProbePanel;
	}

	protected void intializeGUIConst() {
		GUIConstants.PROBE_TAB = 1;
		GUIConstants.PRIMER_TAB = 0;
		GUIConstants.TAQMAN_TAB = 0;
		GUIConstants.BEACON_TAB = 0;
		GUIConstants.SYBRGREEN_TAB = 0;
		GUIConstants.ALPHA_PROBE_TAB = 0;
		GUIConstants.BLAST_TAB = 1;
		GUIConstants.SNP_TAB = 2;
		GUIConstants.FEATURE_TAB = 3;
		GUIConstants.FRET_TAB = 0;
		GUIConstants.MLPA_PROBE_TAB = 0;
		GUIConstants.EXON_TAB = 2;
		GUIConstants.MUTATION_TAB = 3;
		GUIConstants.PAMARRAY_PROBE_TAB = 0;
		GUIConstants.NEAT_PROBE_TAB = 0;
		
		GUIConstants.ACCNNO_COLUMN_INDEX = 0;
		GUIConstants.PRIMER_COLUMN_INDEX = 1;
		GUIConstants.BEACON_COLUMN_INDEX = 2;
		GUIConstants.TAQMAN_COLUMN_INDEX = 2;
		GUIConstants.FRET_COLUMN_INDEX = 2;
		GUIConstants.ALPHA_PROBE_COL_INDEX = 2;
		GUIConstants.BLAST_COLUMN_INDEX = 3;
		GUIConstants.SNPSTATUS_COLUMN_INDEX = 4;
		GUIConstants.TEMPLATE_COLUMN_INDEX = 5;
		GUIConstants.DEFINITION_COLUMN_INDEX = 6;
		GUIConstants.LENGTH_COLUMN_INDEX = 8;
		GUIConstants.SEQNO_COLUMN_INDEX = 7;
		GUIConstants.SOURCE_COLUMN_INDEX = 9;
		GUIConstants.RANGE_COLUMN_INDEX = -1;
		GUIConstants.PROBE_COLUMN_INDEX = 2;

	}

	private void updateModeToolbarAndPopup(int mode) {
		switch (mode) {
		case 1:
			createTaqmanToolbar();
			createTaqManSeqPopup();

			break;
		default:
			createBeaconToolbar();
			createBeaconSeqPopup();

			break;
		case 2:
			createProbeToolbar();
			createProbeSeqPopup();

			break;
		case 3:
			createAlphaToolbar();
			createAlphaSeqPopup();

			break;
		case 4:
			createFRETToolbar();
			createFRETSeqPopup();

			break;

		case 5:
			createSYBRGreenToolbar();
			createSYBRGreenSeqPopUp();

			break;
		
		case 99:
			createMLPAToolbar();
			createMLPASeqPopup();
			break;

		case 102:
			createPamArrayToolbar();
			createPamArraySeqPopup();
			break;
		case 107:
			createNEATToolbar();
			createNEATSeqPopup();
			break;
		
		}
		itsToolBar.updateUI();

	}

	private void createSYBRGreenToolbar() {

		itsToolBar.removeAll();
		
		createToolBar();
				
		JButton candidateBtn = itsToolBar.add(itsLAMPPrimerSearchAction);
		candidateBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Search.gif")));
		setToolbarBtnProp(candidateBtn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_LAMP_PRIMER_SEARCH"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createSYBRGreenSeqPopUp() {

		JPopupMenu popup = itsSeqViewPanel.getPopupenu();
		popup.removeAll();
		createSeqPopupMenu();
		popup.addSeparator();
		
		// Designing for LAMP primer search.
		PMenuItem menuItem;
		menuItem = new PMenuItem(itsLAMPPrimerSearchAction);
		menuItem.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/LAMP_Search.gif")));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,
				InputEvent.CTRL_MASK));
		popup.add(menuItem);
		
		// Designing for Multiplexing
		menuItem = new PMenuItem(itsMultiplexingAction);
		menuItem.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Multiplex.gif")));
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		popup.add(menuItem);
						
		
		//Add other options to the popup menu
		createOtherPopupMenuItems();
		popup.addSeparator();
		
		// SYBR LAMP export
		menuItem = new PMenuItem(itsSYBRGreenExportAction);
		menuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,
				InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
		menuItem.setText(ALMenuBundle.getValue("EXPORT_LAMP"));
		popup.add(menuItem);

	}

	private void createBeaconToolbar() {

		itsToolBar.removeAll();
		
		createToolBar();
		
		JButton primerBtn = this.itsToolBar.add(this.itsPrimerSearchAction);
		primerBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/Primer.gif")));
		setToolbarBtnProp(primerBtn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PRIMER_SEARCH"));
		JButton exonBtn = this.itsToolBar
				.add(this.itsBeaconJunctionSearchAction);
		exonBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/BeaconPrimerExon.gif")));
		setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));
		JButton btn = this.itsToolBar.add(this.itsAddManualPrimerAction);
		btn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/AddPrimer.gif")));
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_ADD_PRIMER"));
		btn = this.itsToolBar.add(this.itsMultiplexingAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX"));

		// only for beacon primer design
		btn = this.itsToolBar.add(this.itsBeaconSearchAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_BEACON_SEARCH"));
		btn = this.itsToolBar.add(this.itsAddManualBeaconAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_ADD_BEACON"));
		btn = this.itsToolBar.add(this.itsMultiplexBeaconAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX_BEACON"));

		itsToolBar.addSeparator();

		btn = this.itsToolBar.add(this.itsPerformAlignmentAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_PERFORM_ALIGNMENT"));

		// only for beacon species detection
		btn = this.itsToolBar.add(this.itsSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_SPECIES_BEACON_SEARCH"));

		btn = this.itsToolBar.add(this.itsTaxaDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_TAXA_BEACON_SEARCH"));

		btn = this.itsToolBar.add(this.itsCrossSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_CROSSSPECIES_BEACON_SEARCH"));

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}

	private void createProbeToolbar() {


		itsToolBar.removeAll();

		createToolBar();
		
		JButton exonBtn = this.itsToolBar
				.add(this.itsProbeJunctionSearchAction);
		exonBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/BeaconPrimerExon.gif")));
		setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_BEACON"));

		JButton candidateBtn = this.itsToolBar.add(this.itsProbeSearchAction);

		setToolbarBtnProp(candidateBtn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_PROBE_SEARCH"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createTaqmanToolbar() {

		itsToolBar.removeAll();

		createToolBar();

		if (ALTopFrame.this.itsSeqInfoTabPane.getSelectedIndex() != ALTopFrame.this.itsSeqInfoTabPane
				.indexOfTab("Aligned Sequences")) {

			JButton exonBtn = this.itsToolBar
					.add(this.itsTaqManJunctionSearchAction);
			exonBtn.setIcon(new ImageIcon(itsImageLoader
					.getResource("images/TaqmanExon.gif")));
			setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
					.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_TAQMAN"));

			JButton btn = this.itsToolBar.add(this.itsManualTaqManAction);
			setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
					.getValue("TOOLTIP_ADD_TAQMAN"));
			btn = this.itsToolBar.add(this.itsMultiplexingAction);

			setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_MULTIPLEX"));

			btn = this.itsToolBar.add(this.itsMuxTaqManSearchAction);
			setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_MULTIPLEX_SET_SEARCH"));
		}

		JButton btn = this.itsToolBar.add(this.itsMultiplexTaqAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX_TAQMAN"));

		itsToolBar.addSeparator();

		btn = this.itsToolBar.add(this.itsPerformAlignmentAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_PERFORM_ALIGNMENT"));

		// only for TaqMan species detection
		btn = this.itsToolBar.add(this.itsSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_SPECIES_TAQMAN_SEARCH"));

		btn = this.itsToolBar.add(this.itsTaxaDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_TAXA_TAQMAN_SEARCH"));

		btn = this.itsToolBar.add(this.itsCrossSpeciesDetectionAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_CROSSSPECIES_TAQMAN_SEARCH"));

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}

	private void createFRETToolbar() {

		itsToolBar.removeAll();

		createToolBar();
		
		JButton primerBtn = this.itsToolBar.add(this.itsFRETSearchAction);

		setToolbarBtnProp(primerBtn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_FRET_SEARCH"));

		JButton exonBtn = this.itsToolBar.add(this.itsFRETJunctionSearchAction);
		exonBtn.setIcon(new ImageIcon(itsImageLoader
				.getResource("images/FretExon.gif")));
		setToolbarBtnProp(exonBtn, this.itsStatusBarListener, MSABundle.MSG
				.getString("TOOLTIP_JUNCTION_PRIMER_SEARCH_FRET"));

		JButton btn = this.itsToolBar.add(this.itsFRETEvaluateAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_EVALUATE_FRET"));
		btn = this.itsToolBar.add(this.itsMultiplexingAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_MULTIPLEX"));
		btn = this.itsToolBar.add(this.itsFRETMultiplexAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_MULTIPLEX_FRET"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();

	}

	private void createAlphaToolbar() {
		itsToolBar.removeAll();
		
		createToolBar();
		
		JButton btn = this.itsToolBar.add(this.itsAlphaProbeSearchAction);
		setToolbarBtnProp(btn, this.itsStatusBarListener, ALMSGBundle
				.getValue("TOOLTIP_ALPHASCREEN_PROBE_SEARCH"));

		addOtherActionToToolbar();
		
		addDesignCmbAndHelpToToolbar();
		

	}

	

	private void createMLPAToolbar() {
		itsToolBar.removeAll();
		
		createToolBar();
		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();
		
	}

	private void createPamArrayToolbar() {
		itsToolBar.removeAll();

		createToolBar();
		

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}

	private void createNEATToolbar() {
		itsToolBar.removeAll();

		createToolBar();
		

		addOtherActionToToolbar();
		addDesignCmbAndHelpToToolbar();

	}

	
}
