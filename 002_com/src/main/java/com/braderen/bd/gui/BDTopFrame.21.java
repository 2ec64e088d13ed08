package com.braderen.bd.gui;
import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.TemplateStructManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.MouseInputAdapter;

public class BDTopFrame extends TopFrame
{
	protected PMenuItem itsViewHomologyMenuItem;
	protected PMenuItem itsViewTemplateMenuItem;
	/**
	 * Both regions count as visible until stored parameters are read.
	 */
	protected boolean isTemplateVisible = true;
	protected boolean isCHomologyVisible = true;
	protected Action itsTaqManMuxProbeCopyAction;
	protected Action itsTaqManMuxSenPrimerCopyAction;
	protected Action itsTaqManMuxAntiPrimerCopyAction;
	protected Action itsTaqManMuxCopyAllAction;
	protected Action itsTaqManMuxPrimerAllStructAction;
	protected Action itsTaqManMuxProbeAllStructAction;
	protected Action itsCopyMethyLightAction; // Action for Copy MethyLight Probe
	protected Action itsAltMethyLightAction; // Action for all Methylight
	protected Action itsMethyLightSecStructAction;
	protected MethylTaqManManager itsMethyLightManager; // Manager of MethyLight probe design
	protected CpGIslandManager itsCpGIslandManager; // Manager of CpG island search
	protected TemplateStructManager itsTemplateStructManager; // Manager of template structure analysis
	protected MethylTaqManPanel itsMethyLightPanel; // MethyLight probe panel
	protected ScorpionPanel itsScorpionPanel; // Scorpion probe panel
	protected BlastPanel itsBlastPanel; // Panel of BLAST results
	public MuxBlastPanel itsMuxBlastPanel; // Panel of BLAST Mux results
	protected ViewOligoPanel itsViewOligoPanel; // View oligos/probe panel
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel; // View
																	// oligos/probe
																	// panel
	protected CpGIslandPanel itsCpGIslandPanel; // Panel for CpG island
												// results
	protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
	protected AssayPrimerPanel itsMethyLightPrimerPanel;
	protected AssayPanel itsMethyLightAssayPnl; // Panel for MethyLight Assay
												// View Results
	protected AssayPanel itsScorpionAssayPnl; // Panel for Scorpion Assay View
												// Results
	public MuxOligoPanel itsMuxOligoPanel; // View oligos for Mux panel
	protected BDBlastManager itsMuxBlastManager;// Manager of BLAST search in
												// mux design

	TopFrame itsTopframe = this;
	MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;

	/**
	 * Read the avoid homology and avoid template parameters and apply them to
	 * the oligo view panel
	 */
	public void getSeqViewParamStatus()
	{
		// The stored parameters replace both flags and are pushed straight to the oligo view, so
		// the view and the popup icons start from the same state.
		SeqViewAvoidRegionParam seqViewAvoidRegionParam = readSeqViewAvoidRegionParam();
		this.isCHomologyVisible = seqViewAvoidRegionParam.isHomologyVisible();
		this.isTemplateVisible = seqViewAvoidRegionParam.isTemplateVisible();
		itsViewOligoPanel.setHomologyState(this.isCHomologyVisible);
		itsViewOligoPanel.setTemplateState(this.isTemplateVisible);
	}

	/**
	 * Update Panels for MethyLight Assay Design
	 */
	public void updateMethylAssayPanelRef()
	{
		List lSelectedSeqInfo = getSelectedSeqInfo();

		// With no selected sequence, the panels and managers keep their previous assay panel and
		// nothing is loaded.
		if (lSelectedSeqInfo.size() > 0)
		{

			SelectedSeqInfo lSelInfo = (SelectedSeqInfo) lSelectedSeqInfo.get(0);

			// The assay panel is read again on each call because the tabbed panel can hand back a
			// different one. The primer and probe panel fields below are taken from it, so they
			// always match the panel the managers get.
			itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();

			itsMethyLightAssayPnl.setAccessionNumber(lSelInfo.getAccNo());
			getMethylPanelAlternateButtons(itsMethyLightAssayPnl);

			itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel) (itsMethyLightAssayPnl.getPrimerPanel());
			itsMethyLightPanel = (MethylTaqManPanel) (itsMethyLightAssayPnl.getProbePanel());
			itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
			itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
			// Both managers receive the assay panel and tab index before load() so they load into
			// the current tab. The initialization flag is cleared only after the probe manager has
			// loaded.
			itsMethyLightManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
			itsMethyLightOptPrimerManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel
					.getTabbedPanelSelectedIndex());
			itsMethyLightManager.load(); // Load the saved result if any
			itsMethyLightManager.setInitializationStepFlag(false);
			itsMethyLightOptPrimerManager.load();

		}
	}

	/**
	 * Set up the alternate primer and probe buttons of the assay panel
	 * 
	 * @param panel
	 *            the assay panel
	 */
	public void getMethylPanelAlternateButtons(AssayPanel panel)
	{
		JButton lAltPrimerBtn;
		JButton lAltProbeBtn;
		// Both buttons use one size, taken from a scratch button labelled with the widest caption
		// plus a trailing space. This keeps the primer and probe buttons the same width.
		Dimension lBtnDim = new JButton(new StringBuffer().append(MenuBundle.getValue("ALL_TAQMAN_BTN")).append(" ")
				.toString()).getPreferredSize();

		lAltPrimerBtn = panel.getAltPrimerBtn();

		// The shared action is disabled while its table is empty, so the button and any menu item
		// bound to the same action follow the row count.
		if (panel.getPrimerPanel().getTable().getRowCount() == 0)
			itsAltPrimerAction.setEnabled(false);
		else
			itsAltPrimerAction.setEnabled(true);

		// setAction replaces the button's text and mnemonic with the action's, so
		// setButtonProperties has to run afterwards to apply the bundle caption, the mnemonic key
		// and the common size.
		lAltPrimerBtn.setAction(itsAltPrimerAction);
		setButtonProperties(lAltPrimerBtn, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, lBtnDim);
		lAltPrimerBtn.setRequestFocusEnabled(false);

		lAltProbeBtn = panel.getAltProbeBtn();
		if (panel.getProbePanel().getTable().getRowCount() == 0)
			itsAltMethyLightAction.setEnabled(false);
		else
			itsAltMethyLightAction.setEnabled(true);
		lAltProbeBtn.setAction(itsAltMethyLightAction);
		setButtonProperties(lAltProbeBtn, MenuBundle.getValue("ALL_METHYLIGHT_BTN"), KeyEvent.VK_M, lBtnDim);

	}

	/**
	 * Add menu items to the primer and probe popup menus
	 * 
	 * @param panel
	 *            the assay panel
	 */
	public void updateMethyLightPanelsPopUpMenu(AssayPanel panel)
	{

		// Update primer panel
		updatePrimerPanelsPopupMenu((MethyLightAssayPrimerPanel) (panel.getPrimerPanel()));
		JPopupMenu lPopup;

		// Update probe panel
		lPopup = panel.getProbePanel().getPopupenu();
		// The first element of the probe popup is taken to be the copy item. Its action is
		// swapped, and the text and Ctrl+Shift+T accelerator are set after setAction so they are
		// not replaced by the action's own values.
		MenuElement lMenus[] = lPopup.getSubElements();
		((JMenuItem) (lMenus[0])).setAction(itsCopyMethyLightAction);
		((JMenuItem) (lMenus[0])).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
		((JMenuItem) (lMenus[0])).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_MASK
				| KeyEvent.SHIFT_MASK));

		JMenuItem lSecStructMenuItem;
		JMenuItem lAllAltSeqMenuItem;
		String lStructMenuStr = new StringBuffer().append(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU"))
				.toString();

		// Add secondary structure checking item in primer panel
		lSecStructMenuItem = new PMenuItem(itsPrimerSecStructAction);
		lSecStructMenuItem.setText(new StringBuffer().append(MenuBundle.getValue("ALLSTRUCT_PRIMER")).append(
				lStructMenuStr).toString());
		lAllAltSeqMenuItem = new JMenuItem(itsAltPrimerAction);
		lAllAltSeqMenuItem.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
		// Each call appends a separator and two new items to the popups.
		panel.getPrimerPanel().getPopupenu().addSeparator();
		panel.getPrimerPanel().getPopupenu().add(lAllAltSeqMenuItem);
		panel.getPrimerPanel().getPopupenu().add(lSecStructMenuItem);

		lSecStructMenuItem = new JMenuItem(itsMethyLightSecStructAction);
		lSecStructMenuItem.setText(new StringBuffer().append(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT")).append(
				lStructMenuStr).toString());
		lAllAltSeqMenuItem = new JMenuItem(itsAltMethyLightAction);
		lAllAltSeqMenuItem.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
		panel.getProbePanel().getPopupenu().addSeparator();
		panel.getProbePanel().getPopupenu().add(lAllAltSeqMenuItem);
		panel.getProbePanel().getPopupenu().add(lSecStructMenuItem);

	}

	public void updateSeqViewPopUpMenu()
	{
		// The checked or closed icon mirrors the visibility flags, which getSeqViewParamStatus or
		// the two setters below last set.
		if (isCHomologyVisible == true)
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));

		if (isTemplateVisible == true)
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
		else
			itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	}

	public void setHomologyState(boolean isState)
	{
		isCHomologyVisible = isState;
	}

	public void setTemplateState(boolean isState)
	{
		isTemplateVisible = isState;
	}

	public void blastSearch()
	{
		itsBlastManager.search();
	}

	public void blastSearch(int pBlastType)
	{
		((BDBlastManager) itsBlastManager).search(pBlastType);
	}

	public void templateStructSearch()
	{
		// The reaction condition is switched to the current application mode before each template
		// structure search.
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search();
	}

	public void templateStructSearch(int pSearchType)
	{
		itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search(pSearchType);
	}

	public void continueCpGIslandSearch()
	{
		itsCpGIslandManager.cpgIslandSearch();
		// The first sequence tab is selected only when the search produced at least one island.
		// Otherwise the current tab stays in place.
		if (itsCpGIslandPanel.getTable().getRowCount() > 0)
			itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
	}

	public void continueCpGIslandAddition()
	{
		itsCpGIslandManager.cpgIslandAddition();
	}

	public void updatedRowSelection(List pSelectedSeqInfo)
	{
		// Selects the whole span from the first to the last entry, then clears the gaps. The list
		// must be non-empty and ordered by table index. Example: indexes 2, 5, 7 select rows 2..7,
		// then the loop below clears rows 3, 4 and 6.
		getSearchStatusTable().clearSelection();
		getSearchStatusTable().getSelectionModel().setSelectionInterval(
				((SelectedSeqInfo) pSelectedSeqInfo.get(0)).getTableIndex(),
				((SelectedSeqInfo) pSelectedSeqInfo.get(pSelectedSeqInfo.size() - 1)).getTableIndex());

		int startIndex = ((SelectedSeqInfo) pSelectedSeqInfo.get(0)).getTableIndex();
		int endIndex = ((SelectedSeqInfo) pSelectedSeqInfo.get(pSelectedSeqInfo.size() - 1)).getTableIndex();

		List selectedIndexes = new ArrayList();

		for (int i = 0; i < pSelectedSeqInfo.size(); i++)
		{
			selectedIndexes.add(new Integer(((SelectedSeqInfo) pSelectedSeqInfo.get(i)).getTableIndex()));
		}

		// The end index is excluded because it is always one of the listed entries. With a single
		// entry, start equals end and nothing is cleared.
		for (int i = startIndex; i < endIndex; i++)
		{
			if (!selectedIndexes.contains(new Integer(i)))
			{
				getSearchStatusTable().getSelectionModel().removeSelectionInterval(i, i);
			}
		}
	}

	private class ScorpionSelectionListener implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent event)
		{

			if (itsScorpionPanel.getTable().getRowCount() > 0)
			{
				// The view button is enabled only when row 1 or row 3 is selected. When the table
				// is empty, the button keeps its last state.
				if ((itsScorpionPanel.getTable().getSelectedRow() == 1)
						|| (itsScorpionPanel.getTable().getSelectedRow() == 3))
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(true);
				else
					itsScorpionAssayPnl.getViewScorpionBtn().setEnabled(false);
			}
		}
	}

	private class CpGIslandSelectionListener implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent event)
		{

			if (itsCpGIslandPanel.getTable().getSelectedRow() >= 0)
			{
				// Column 1 holds the island's sense start position and must parse as an int. The
				// same value moves the CpG view and sets the selected island start.
				int lSenStart = Integer.parseInt(itsCpGIslandPanel.getTable().getModel().getValueAt(
						itsCpGIslandPanel.getTable().getSelectedRow(), 1).toString());

				itsViewOligoPanel.updateCpGView(lSenStart);
				itsViewOligoMethylightPanel.setSelIslandStartPos(lSenStart);
			}
		}
	}

	private class MethylResultTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{
			loadSelectedSeqStrandTabContents();
		}
	}

	private class MethylTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{

			// This listener acts only in application mode 8. In any other mode, the detail button
			// is left untouched.
			if (itsTopframe.getApp().getAppMode() == 8)
			{
				if (itsBlastPanel.getTable().getSelectedRowCount() > 0)
				{

					String strandType = itsBlastPanel.getTable().getModel().getValueAt(
							itsBlastPanel.getTable().getSelectedRow(), 0).toString();
					// Details are offered only for the six strand labels listed here. Any other
					// value in column 0 disables the button.
					if (strandType.equals(MenuBundle.getValue("M_SENSE"))
							|| strandType.equals(MenuBundle.getValue("M_ANTI_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UM_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UM_ANTI_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UT_SENSE"))
							|| strandType.equals(MenuBundle.getValue("UT_ANTI_SENSE")))
						itsBlastPanel.getBlastDetailBtn().setEnabled(true);
					else
						itsBlastPanel.getBlastDetailBtn().setEnabled(false);
				} else
					itsBlastPanel.getBlastDetailBtn().setEnabled(false);

			}
		}
	}

	private class OligoTableSelectionListener implements ListSelectionListener
	{

		public void valueChanged(ListSelectionEvent event)
		{
			// All six mux actions follow one rule: they are enabled while at least one mux oligo
			// row is selected.
			if (itsMuxOligoPanel.getTable().getSelectedRowCount() > 0)
			{

				itsTaqManMuxProbeCopyAction.setEnabled(true);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(true);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(true);
				itsTaqManMuxCopyAllAction.setEnabled(true);
				itsTaqManMuxPrimerAllStructAction.setEnabled(true);
				itsTaqManMuxProbeAllStructAction.setEnabled(true);
			} else
			{
				itsTaqManMuxProbeCopyAction.setEnabled(false);
				itsTaqManMuxSenPrimerCopyAction.setEnabled(false);
				itsTaqManMuxAntiPrimerCopyAction.setEnabled(false);
				itsTaqManMuxCopyAllAction.setEnabled(false);
				itsTaqManMuxPrimerAllStructAction.setEnabled(false);
				itsTaqManMuxProbeAllStructAction.setEnabled(false);
			}
		}
	}

	private class ResultTableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{
			loadSelectedSetDetailResults();

		}
	}

	private class TableSelectionListener implements ListSelectionListener
	{
		public void valueChanged(ListSelectionEvent event)
		{
			// The mux actions are updated before the set results load, so they reflect the new
			// selection while loading runs.
			setMuxActions();
			loadSelectedSetResults();

		}
	}

	private class SequenceTabChangeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent event)
		{
			sequenceTabChanged(event);
		}
	}

	protected static class ToggleBtnMouseListener extends MouseAdapter
	{
		private final BDTopFrame owner;

		protected ToggleBtnMouseListener(BDTopFrame pOwner)
		{
			owner = pOwner;
		}

		public void mouseEntered(MouseEvent pEvent)
		{
			AbstractButton lBtn = (AbstractButton) (pEvent.getSource());
			if (lBtn.isEnabled())
				lBtn.setBorderPainted(true);

			String lBtnToolTip = lBtn.getToolTipText();

			// The status text is chosen by matching the tooltip against bundle strings, so it
			// depends on the tooltip matching one of these keys exactly.
			if (lBtnToolTip.equals(BDMenuBundle.getValue("TOOLTIP_OVERLOOK")))
			{
				owner.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_OVERLOOK_SNP"));
			}

			if (lBtnToolTip.equals(MSGBundle.getValue("TOOLTIP_BASES_PER_BLOCK")))
			{
				owner.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_BASES_PER_BLOCK"));
			}

			if (lBtnToolTip.equals(MSGBundle.getValue("TOOLTIP_SEQUENCE_STRAND")))
			{
				owner.itsStatusBar.setStatusBarLbl(BDMSGBundle.getValue("STATUSBAR_SEQUENCE_STRAND"));
			}
		}

		public void mouseExited(MouseEvent pEvent)
		{
			AbstractButton lBtn = (AbstractButton) (pEvent.getSource());
			// PToggleBtn is tested first so its own rule applies before the plain toggle button
			// check. Its border stays until it is about to return to state 0.
			if (lBtn instanceof PToggleBtn)
			{
				PToggleBtn lPToggleBtn = (PToggleBtn) lBtn;
				// A PToggleBtn loses its border only when its next state is 0
				if (lPToggleBtn.getNextState() == 0)
					lBtn.setBorderPainted(false);
			} else if (lBtn instanceof JToggleButton)
			{
				JToggleButton lToggleBtn = (JToggleButton) lBtn;
				// A selected toggle button keeps its border as a pressed marker. Either way, the
				// status bar goes back to the ready text.
				if (!lToggleBtn.isSelected())
					lBtn.setBorderPainted(false);
			}
			owner.itsStatusBar.setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	private static class MuxTableMouseAdapter extends MouseInputAdapter
	{
		private final BDTopFrame owner;

		private MuxTableMouseAdapter(BDTopFrame pOwner)
		{
			owner = pOwner;
		}

		public void mouseClicked(MouseEvent pEvent)
		{
			// The selected sequence info is refreshed before the click is handled, so the managers
			// work with the current selection.
			owner.updateSelectedSeqInfo();
			JTable itsCurrentTable = (JTable) pEvent.getSource();
			Point mousePnt = pEvent.getPoint();
			int lColumnIndex = itsCurrentTable.columnAtPoint(mousePnt);
			int lRowIndex = itsCurrentTable.rowAtPoint(mousePnt);
			// A search type of 0, from any click outside the link column or on another table,
			// falls to the default case and does nothing.
			int lSearchType = 0;
			int lResultIndex = 0;
			// Column 4 of the mux BLAST table is the link column; columns 5 and 7
			// hold the result type and the result index
			if (itsCurrentTable.equals(owner.itsMuxBlastPanel.getTable()) && lColumnIndex == 4)
			{
				lSearchType = Integer.parseInt(itsCurrentTable.getModel().getValueAt(lRowIndex, 5).toString());
				lResultIndex = Integer.parseInt(itsCurrentTable.getModel().getValueAt(lRowIndex, 7).toString());
			}
			Object lTaqManOptPrimerBean = null;
			int lOptPrimerIndex = -1;
			switch (lSearchType)
			{
			// Types 101 and 102 export mux results. Type 103 opens the BLAST result view.
			case 101:
				owner.itsMuxBlastManager.exportMuxResults(101, lResultIndex);
				break;
			case 102:
				owner.itsMuxBlastManager.exportMuxResults(102, lResultIndex);
				break;
			case 103:
				int lTaqmanIndex = -1;
				DBModuleFactory.getTaqManModuleInstance().getType(lResultIndex);
				// An exception from the viewer is printed and goes no further, so the mouse event
				// ends normally.
				try
				{
					owner.itsMuxBlastManager.viewMuxBlastResult(103, lResultIndex);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				break;
			default:
			}
		}

		public void mouseMoved(MouseEvent pEvent)
		{
			JTable lMuxTable = (JTable) pEvent.getSource();
			int lColumnIndex = lMuxTable.columnAtPoint(pEvent.getPoint());
			int lRowIndex = lMuxTable.rowAtPoint(pEvent.getPoint());
			// The hand cursor marks the link column, which is the same column that mouseClicked
			// acts on.
			if (lColumnIndex == 4)
			{
				lMuxTable.setCursor(new Cursor(Cursor.HAND_CURSOR));
			} else
				lMuxTable.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	private static class TableMouseAdapter extends MouseInputAdapter
	{
		private final BDTopFrame owner;

		private TableMouseAdapter(BDTopFrame pOwner)
		{
			owner = pOwner;
		}
	}
}
