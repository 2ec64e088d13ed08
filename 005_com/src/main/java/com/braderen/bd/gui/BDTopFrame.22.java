package com.braderen.bd.gui;

import com.braderen.bd.BDMSGBundle;
import com.braderen.bd.BDMenuBundle;
import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.CpGIslandManager;
import com.braderen.bd.manager.MethylTaqManManager;
import com.braderen.bd.manager.MethylTaqManOptPrimerManager;
import com.braderen.bd.manager.TemplateStructManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.methyltaqman.gui.MethylTaqManPanel;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.MethyLightAssayPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.oligoproject.seqview.export.data.SeqViewExportParam;
import com.braderen.oligoproject.seqview.export.gui.SeqViewExportDlg;
import com.braderen.oligoproject.seqview.export.gui.SeqViewOutputOptPanel;
import com.braderen.oligoproject.snp.gui.HRMMutationPanel;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PActRegMngr;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

public class BDTopFrame extends TopFrame 
{		
	protected PMenuItem itsViewHomologyMenuItem;
	protected PMenuItem itsViewTemplateMenuItem;
	protected PMenuItem itsViewExonJunctionMenuItem;
	protected PMenuItem itsViewExonRegionMenuItem;
	
	protected boolean isTemplateVisible = true;
	protected boolean isCHomologyVisible = true;
	protected boolean isExonJuncVisible = true;
	
	protected boolean isExonRegionVisible = true;
	
	protected Action itsCopyMethyLightAction;
	protected Action itsAltMethyLightAction;
	protected Action itsMethyLightSecStructAction;
	
	protected Action itsTaqManExportSeqViewAction;
	protected Action itsTaqManMuxExportSeqViewAction;
	protected Action itsSYBRGreenExportSeqViewAction;
	protected Action itsHRMExportSeqViewAction;
	protected Action itsBeaconExportSeqViewAction;
	protected Action itsScorpionExportSeqViewAction;
	protected Action itsFRETExportSeqViewAction;
	
	protected MethylTaqManManager itsMethyLightManager;
	protected CpGIslandManager itsCpGIslandManager;
	protected TemplateStructManager itsTemplateStructManager;
	protected MethylTaqManPanel itsMethyLightPanel;
	protected BlastPanel itsBlastPanel;
	protected ViewOligoPanel itsViewOligoPanel;
	protected ViewOligoMethylightPanel itsViewOligoMethylightPanel;
	protected CpGIslandPanel itsCpGIslandPanel;
	protected MethylTaqManOptPrimerManager itsMethyLightOptPrimerManager;
	protected AssayPrimerPanel itsMethyLightPrimerPanel;
	protected AssayPanel itsMethyLightAssayPnl;
	public MuxStatusPanel itsMuxStatusPanel;
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    
    protected HRMMutationPanel itsHRMMutationPanel;
	
	public CpGIslandPanel getCpGIslandPanel()
	{
		return itsCpGIslandPanel;	
	}
	
	public BlastPanel getBlastPanel()
	{
		return itsBlastPanel;	
	}
	
	// Stores the visibility of the sequence view avoid regions (homology, template, exon junction, exon region)
	public void writeSeqViewAvoidRegionParam()
	{
		SeqViewAvoidRegionParam aSeqViewAvoidRegionParam = new SeqViewAvoidRegionParam();
		
		aSeqViewAvoidRegionParam.setHomologyVisible(isCHomologyVisible);
		aSeqViewAvoidRegionParam.setTemplateVisible(isTemplateVisible);
		aSeqViewAvoidRegionParam.setExonJunctionVisible(isExonJuncVisible);
		aSeqViewAvoidRegionParam.setExonRegionVisible(isExonRegionVisible);

		try {
			// The path is user.dir/DATA_FILES_FOLDER/SEQUENCEVIEW_AVOIDREGIONS_PARAM;
			// readSeqViewAvoidRegionParam must build the same path. Write failures are only
			// printed, so the flags stay in memory.
			ObjectOutputStream out = new ObjectOutputStream (new FileOutputStream(	new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")
																					).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
																					.append(FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")).toString()));
			out.writeObject(aSeqViewAvoidRegionParam);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam()
	{
		SeqViewAvoidRegionParam aSeqViewAvoidRegionParam = null;
		
		try {	
			// A missing, unreadable or incompatible file is silently ignored and defaults are
			// used. Keep SeqViewAvoidRegionParam serialization-compatible so stored files keep
			// loading.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(new StringBuilder(String.valueOf(System.getProperty("user.dir"))).append(System.getProperty("file.separator")
																					).append(FileBundle.getValue("DATA_FILES_FOLDER")).append(System.getProperty("file.separator"))
																					.append(FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")).toString()));
			aSeqViewAvoidRegionParam = (SeqViewAvoidRegionParam) in.readObject();
			in.close();			
		} catch (Exception exception){ }
		
		// Fall back to defaults when the stored parameters cannot be read
		if (aSeqViewAvoidRegionParam == null)
		{
			aSeqViewAvoidRegionParam = new SeqViewAvoidRegionParam();
		}
		
		return aSeqViewAvoidRegionParam;
	}

	// Reads the stored visibility of the avoid regions and applies it to the sequence view
	public void getSeqViewParamStatus()
	{
		SeqViewAvoidRegionParam aSeqViewAvoidRegionParam = null;
		
		aSeqViewAvoidRegionParam =readSeqViewAvoidRegionParam();
		
		isCHomologyVisible = aSeqViewAvoidRegionParam.isHomologyVisible();
	  	isTemplateVisible = aSeqViewAvoidRegionParam.isTemplateVisible();
	  	isExonJuncVisible = aSeqViewAvoidRegionParam.isExonJunctionVisible();
	  	isExonRegionVisible = aSeqViewAvoidRegionParam.isExonRegionVisible();	
	  	
	  	// Pushes the loaded flags to the sequence view. itsViewOligoPanel must already exist when
	  	// this runs.
	  	itsViewOligoPanel.setHomologyState(isCHomologyVisible);
		itsViewOligoPanel.setTemplateState(isTemplateVisible);
		itsViewOligoPanel.setExonJunctionState(isExonJuncVisible);
		itsViewOligoPanel.setExonRegionState(isExonRegionVisible);
	}

	/**
	 * Only the first selected sequence is used; with no selection nothing is updated.
	 */
	public void updateMethylAssayPanelRef()
	{
        List seqList = getSelectedSeqInfo();
        if (seqList.size() > 0)
        {
            SelectedSeqInfo seqInfoBean = (SelectedSeqInfo) seqList.get(0);
            // Panel references are refreshed from the tabbed panel's current assay panel before
            // the managers are pointed at it, so both managers load into the same panel and tab.
            itsMethyLightAssayPnl = itsMethyLightAssayTabbedPanel.getMethyLightAssayPanel();
            itsMethyLightAssayPnl.setAccessionNumber(seqInfoBean.getAccNo());
            getMethylPanelAlternateButtons(itsMethyLightAssayPnl);
            itsMethyLightPrimerPanel = (MethyLightAssayPrimerPanel) itsMethyLightAssayPnl.getPrimerPanel();
            itsMethyLightPanel = (MethylTaqManPanel) itsMethyLightAssayPnl.getProbePanel();
            itsMethyLightManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightOptPrimerManager.setAssayPanel(itsMethyLightAssayPnl);
            itsMethyLightManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            itsMethyLightOptPrimerManager.setSelectedTabIndex(itsMethyLightAssayTabbedPanel.getTabbedPanelSelectedIndex());
            // The initialization flag is cleared only after the MethyLight manager has loaded.
            itsMethyLightManager.load();
            itsMethyLightManager.setInitializationStepFlag(false);
            itsMethyLightOptPrimerManager.load();
        }
	}
	
    /**
     * The button is used only to measure the width of the "all TaqMan" label, so both alternate
     * buttons get the same size.
     */
    public void getMethylPanelAlternateButtons(AssayPanel assayPanel)
    {
        JButton button = new JButton(new StringBuilder(String.valueOf(MenuBundle.getValue("ALL_TAQMAN_BTN"))).append(" ").toString());
        Dimension size = button.getPreferredSize();
        JButton altPrimersPopUp = assayPanel.getAltPrimerBtn();
        
        // Each alternate action is enabled only when its table has rows. Both are shared actions,
        // so this also changes menu items that use them.
        if(assayPanel.getPrimerPanel().getTable().getRowCount() == 0)
        {
        	itsAltPrimerAction.setEnabled(false);
        }
        else
        	itsAltPrimerAction.setEnabled(true);
        
        altPrimersPopUp.setAction(itsAltPrimerAction);
        setButtonProperties(altPrimersPopUp, MenuBundle.getValue("ALLPRIMERS_BTN"), KeyEvent.VK_P, size);
        
        // Clicking the button does not take focus away from the tables.
        altPrimersPopUp.setRequestFocusEnabled(false);

        JButton altProbesPopUp = assayPanel.getAltProbeBtn();

        if(assayPanel.getProbePanel().getTable().getRowCount() == 0)
        {
        	itsAltMethyLightAction.setEnabled(false);
        }
        else
        	itsAltMethyLightAction.setEnabled(true);
        altProbesPopUp.setAction(itsAltMethyLightAction);
        setButtonProperties(altProbesPopUp, MenuBundle.getValue("ALL_METHYLIGHT_BTN"), KeyEvent.VK_M, size);

    }
    
	/**
	 * Assumes the probe popup already has a copy item at index 0, which is re-bound to the
	 * MethyLight copy action. Each call appends one more separator and two more items to each
	 * popup, so call it once per panel.
	 */
	public void updateMethyLightPanelsPopUpMenu(AssayPanel panel)
	{
        updatePrimerPanelsPopupMenu((MethyLightAssayPrimerPanel) panel.getPrimerPanel());
        MenuElement menu[] = panel.getProbePanel().getPopupenu().getSubElements();
        ((JMenuItem) menu[0]).setAction(itsCopyMethyLightAction);
        ((JMenuItem) menu[0]).setText(MenuBundle.getValue("POPUP_METHYLIGHT_COPY"));
        ((JMenuItem) menu[0]).setAccelerator(KeyStroke.getKeyStroke(84, 3));
        String s1 = new StringBuilder(" ").append(MenuBundle.getValue("ALL_STRUCT_MENU")).toString();
        JMenuItem jmenuitem = new PMenuItem(itsPrimerSecStructAction);
        jmenuitem.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("ALLSTRUCT_PRIMER"))).append(s1).toString());
        JMenuItem jmenuitem1 = new JMenuItem(itsAltPrimerAction);
        jmenuitem1.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
        panel.getPrimerPanel().getPopupenu().addSeparator();
        panel.getPrimerPanel().getPopupenu().add(jmenuitem1);
        panel.getPrimerPanel().getPopupenu().add(jmenuitem);
        JMenuItem jmenuitem2 = new JMenuItem(itsMethyLightSecStructAction);
        jmenuitem2.setText(new StringBuilder(String.valueOf(MenuBundle.getValue("VIEW_METHYLIGHT_STRUCT"))).append(s1).toString());
        JMenuItem jmenuitem3 = new JMenuItem(itsAltMethyLightAction);
        jmenuitem3.setText(MenuBundle.getValue("ALL_METHYLIGHT_BTN"));
        panel.getProbePanel().getPopupenu().addSeparator();
        panel.getProbePanel().getPopupenu().add(jmenuitem3);
        panel.getProbePanel().getPopupenu().add(jmenuitem2);
	}

	/**
	 * Each view menu icon shows a check when its region is visible and a close mark when hidden;
	 * call this after the flags change.
	 */
	public void updateSeqViewPopUpMenu()
  	{
	  	if (isCHomologyVisible) {
	  		itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewHomologyMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}
	  	
	  	if (isTemplateVisible) {
	  		itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewTemplateMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}

	  	if (isExonJuncVisible) {
	  		itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewExonJunctionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}
	  	
	  	if (isExonRegionVisible) {
	  		itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Checked.gif")));
	  	} else {
	  		itsViewExonRegionMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
	  	}
  	}

    /**
     * These setters only store the flag. The menu icons refresh in updateSeqViewPopUpMenu, and the
     * flags are saved in writeSeqViewAvoidRegionParam.
     */
    public void setHomologyState(boolean state)
    {
    	isCHomologyVisible = state;
    }

    public void setTemplateState(boolean state)
    {
    	isTemplateVisible = state;
    }
    
    public void setExonJunctionState(boolean state) 
    {
		this.isExonJuncVisible = state;
	}
    
    public void setExonRegionState(boolean state)
    {
    	this.isExonRegionVisible = state;
    }
    
	public void blastSearch()
    {
        itsBlastManager.search(); 
    }
    
    /**
     * Assumes the blast manager is a BDBlastManager; any other type throws ClassCastException.
     */
    public void blastSearch(int searchMode)
    {
        ((BDBlastManager)itsBlastManager).search(searchMode);   
    }
    
    public void templateStructSearch()
    {
    	// The current app mode is applied before the template search runs.
    	itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search();       
    }
    
    public void templateStructSearch(int appMode)
    {
    	// Switches using the current app mode, not the appMode argument, which only goes to the
    	// search.
    	itsApp.switchRCond(itsApp.getAppMode());
		itsTemplateStructManager.search(appMode);   
    }
    
    public void continueCpGIslandSearch()
    {
    	itsCpGIslandManager.cpgIslandSearch();
    	// Moves to the first sequence tab only when the search found CpG islands.
    	if (itsCpGIslandPanel.getTable().getRowCount() > 0)
    	{
    		itsViewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
    	}
    }
    
    public void continueCpGIslandAddition()
    {
    	itsCpGIslandManager.cpgIslandAddition();
    }
    
  @Override
  public void updatedRowSelection(final List selectedRow) 
	{	
		  getSearchStatusTable().clearSelection(); 
		  // Selects the whole span from the first to the last entry's table index, then clears the
		  // gaps; assumes the list is non-empty and ordered by table index. An empty list throws
		  // here.
		  getSearchStatusTable().getSelectionModel().setSelectionInterval(((SelectedSeqInfo)selectedRow.get(0)).getTableIndex()
			, ((SelectedSeqInfo)selectedRow.get(selectedRow.size()-1)).getTableIndex());	
		  
		int startIndex = ((SelectedSeqInfo)selectedRow.get(0)).getTableIndex();
	    int endIndex = ((SelectedSeqInfo)selectedRow.get(selectedRow.size()-1)).getTableIndex();
	    List seqIntTableIndex = new ArrayList();
	    for (int i = 0; i < selectedRow.size(); i++)
	    {
	      // The indices are boxed so that contains() can compare them by value in the loop below.
	      seqIntTableIndex.add(new Integer((((SelectedSeqInfo)selectedRow.get(i)).getTableIndex())));
	    }
	    // Deselect the rows inside the interval that are not part of the selection
	    for (int i = startIndex; i < endIndex; i++)
	    {
	      if (!seqIntTableIndex.contains(new Integer(i)))
	      {
	        getSearchStatusTable().getSelectionModel().removeSelectionInterval(i, i);
	      }
	    }	    
	}

	public PMenuItem createExportSeqViewMenuItem(Action seqViewExportAction)
	{
		PMenuItem exportSeqViewMenuItem = new PMenuItem();
		exportSeqViewMenuItem.setAction(seqViewExportAction);
		exportSeqViewMenuItem.setText(BDMenuBundle.getValue("EXPORT_SEQ_POPUP_LB"));
		return exportSeqViewMenuItem;
	}
	
	public SeqViewExportParam launchExportSeqViewDlg(boolean forMultiplex)
	{
		SeqViewExportParam exportParam = new SeqViewExportParam(getSelectedSeqInfo());
		// The export groups ten bases per block unless the sequence view shows groups of three.
		boolean tenBases = !itsViewOligoPanel.is3Group();
		exportParam.set10BasesPerBlock(tenBases);
		exportParam.setSingleStranded(itsViewOligoPanel.isSingleStrand());
		
		if (forMultiplex) 
		{
			JTable multiplexStatusTable = itsMuxStatusPanel.getTable();
			int selRow =  multiplexStatusTable.getSelectedRow();
			String status = (String)multiplexStatusTable.getValueAt(selRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
			// The status is read before the row count is checked. With no selected row,
			// getSelectedRow() returns -1 and getValueAt fails first, so the row-count test does
			// not guard the lookup.
			if (multiplexStatusTable.getRowCount() <= 0 || status.equals(IAppParameters.SEARCH_STATUS[3])) 
			{
				exportParam.setExportWithOligos(false);
			} 
			else 
			{
				exportParam.setExportWithOligos(true);
			}
		}
		else 
		{
			TableModel tableModel = itsSearchStatusPanel.getTable().getModel();
			int selRow = itsSearchStatusPanel.getTable().getSelectedRow();
			String  status = (String)tableModel.getValueAt(selRow, GUIConstants.CPGISLAND_COLUMN_INDEX);
			// Rows whose CpG island column holds status 0, 3 or 5 are exported without oligos;
			// every other status exports them.
			if (status.equals(IAppParameters.SEARCH_STATUS[3]) || status.equals(IAppParameters.SEARCH_STATUS[0]) || status.equals(IAppParameters.SEARCH_STATUS[5])) 
			{
				exportParam.setExportWithOligos(false);
			} 
			else 
			{
				exportParam.setExportWithOligos(true);
			}
		}
		
		String exportFilePath = System.getProperty("user.dir") + System.getProperty("file.separator") +
												FileBundle.getValue("OUT_FILES_FOLDER") +
												System.getProperty("file.separator");
		String fileExtn = ".html";
		String exportFileName;
		String helpFileName = "";	
		// Only app modes 0, 1, 4, 5, 10 and 11 get a help index. Any other mode leaves the help
		// file name empty.
		switch (itsApp.getAppMode()) 
		{
			case 0:
				helpFileName = FileBundle.getValue("BEACON_EXPORT_SEQVIEW_HELP_INDEX");
				break;
			
			case 1:
				helpFileName = FileBundle.getValue("TAQMAN_EXPORT_SEQVIEW_HELP_INDEX");
				break;
			
			case 4:	  
				helpFileName = FileBundle.getValue("FRET_EXPORT_SEQVIEW_HELP_INDEX");
				break;
			
			case 5:	
				helpFileName = FileBundle.getValue("SYBR_EXPORT_SEQVIEW_HELP_INDEX");
				break;
				
			case 10:
				helpFileName = FileBundle.getValue("SCORPION_EXPORT_SEQVIEW_HELP_INDEX");
				break;
				
			case 11:
				helpFileName = FileBundle.getValue("HRM_EXPORT_SEQVIEW_HELP_INDEX");
				break;
				
			default:
				break;
		}
		
		if (forMultiplex) {
			JTable multiplexCompGroupTable = itsMuxStatusPanel.getTable();
			int selRow =  multiplexCompGroupTable.getSelectedRow();
			// In multiplex mode the file is named after the selected group, e.g. a group named
			// "G1" gives "G1.html". Otherwise the first selected sequence's accession number is
			// used.
			exportFileName = (String)multiplexCompGroupTable.getValueAt(selRow, GUIConstants.MUXGRPNAME_COLUMN_INDEX) + fileExtn;	
		}
		else {
			String accessionNo = ((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getAccNo();
			exportFileName = accessionNo + fileExtn;
		}	
		
		exportParam.setExportFilePath(exportFilePath);
		exportParam.setExportFileName(exportFileName);
		
		SeqViewOutputOptPanel exportOptPanel = new SeqViewOutputOptPanel(exportParam, this);
		SeqViewExportDlg exportDialog = new SeqViewExportDlg(this, exportOptPanel);	
		exportDialog.setHelpFileName(helpFileName);	
		SeqViewExportParam seqViewExportParam = null;
		// Only a return value of 0 yields parameters; any other result returns null, and callers
		// must handle that.
		int retValue = exportDialog.showDlg();
		if (retValue == 0) {	
			seqViewExportParam = exportDialog.getSeqViewExportParam();	
		}		
		
		return seqViewExportParam;
	}
	
	private void addExportSeqViewActionToToolbar()
	{
		// The new button is replaced by the toolbar's own button in every mode that has an export
		// action. Other modes add nothing.
		JButton exportSeqViewButton = new JButton();
		switch (itsApp.getAppMode())
		{
			case 0:
					exportSeqViewButton = itsToolBar.add(itsBeaconExportSeqViewAction);
					setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
					break;
			case 1:
				int selIndex = itsSeqInfoTabPane.getSelectedIndex();
				// Tab index 2 of the sequence info pane selects the multiplex export action in
				// mode 1; every other tab uses the single-assay export.
				if (selIndex == 2)
				{
					exportSeqViewButton = itsToolBar.add(itsTaqManMuxExportSeqViewAction);					
					exportSeqViewButton.setActionCommand("ExportSeqView");
					setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_TAQMAN_MUX_EXPORT_SEQVIEW"));
				}
				else
				{
					exportSeqViewButton = itsToolBar.add(itsTaqManExportSeqViewAction);					
					exportSeqViewButton.setActionCommand("ExportSeqView");
					setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				}
				break;
				
			case 5:
				exportSeqViewButton = itsToolBar.add(itsSYBRGreenExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
			case 11:
				exportSeqViewButton = itsToolBar.add(itsHRMExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
			
			case 10:
				exportSeqViewButton = itsToolBar.add(itsScorpionExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
				
			case 4:
				exportSeqViewButton = itsToolBar.add(itsFRETExportSeqViewAction);
				setToolbarBtnProp(exportSeqViewButton, itsStatusBarListener, BDMSGBundle.getValue("TOOLTIP_EXPORT_SEQVIEW"));
				break;
				
			default:
		}
	}

	
	public HRMMutationPanel getHRMMutationPanel() 
	{
		return itsHRMMutationPanel;
	}
	
	/**
	 * Modes 1 and 2 report only the stored e-mail with an empty registration number. Every other
	 * mode returns the security manager's response map.
	 */
	public static Map getRegistrationInfoMap()
	{
		Map registrationInfoMap = new HashMap();
		if(Application.MODE == 1 || Application.MODE == 2)
		{
			registrationInfoMap.put("PIEmail",PActRegMngr.getInstance(1).getEmailStoredInFile());
			registrationInfoMap.put("RegNo","");
		}		
		else
			registrationInfoMap = PActRegMngr.getInstance().getManagerForSecurity().getResponse();
		return registrationInfoMap;
	}
}
