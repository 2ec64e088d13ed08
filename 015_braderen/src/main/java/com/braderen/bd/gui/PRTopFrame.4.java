package com.braderen.bd.gui;

import com.braderen.bd.BDMenuBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.alphaprobe.gui.AlphaProbePanel;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.fret.gui.FRETPanel;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.scorpion.gui.ScorpionPanel;
import com.braderen.oligoproject.taqman.gui.TaqManPanel;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;

@SuppressWarnings("serial")
public class PRTopFrame extends TopFrame {
	
	protected Action itsBeaconModeAction;
    protected Action itsTaqManModeAction;
    protected Action itsAlphaScreenModeAction;
    
    protected Action itsFRETModeAction;
    
    protected Action itsSYBRGreenModeAction;

    protected Action itsMethyLightModeAction;
    
    protected Action itsScorpionModeAction;
    
    protected Action itsCopyBeacon;

    protected Action itsAltBeaconAction;
    
    protected Action itsBeaconSecStructAction;
    
    protected Action itsCopyTaqManAction;
    
    protected Action itsAltTaqManAction;
	
    protected Action itsTaqManSecStructAction;
    
    protected Action itsCopyAlphaProbeAction;
    
    protected Action itsAltAlphaProbeAction;
    
    protected Action itsAlphaProbeSecStructAction;
    
    protected Action itsCopyScorpionAction;
    
    protected Action itsCopyScorpBeaconAction;
    
    protected Action itsAltScorpionAction;
    
    protected Action itsScorpBeaconSecStructAction;
    
    protected Action itsCopyScorpPTHSeqAction;
    
    protected Action itsCopyFRETAction;
    
    protected Action itsAltFRETAction;
    
    protected Action itsFRETSecStructAction;
    
    protected PRadioButtonMenuItem itsBeaconModeRItem;
    protected PRadioButtonMenuItem itsTaqManModeRItem;
    protected PRadioButtonMenuItem itsAlphaModeRItem; //add Alpha item
    protected PRadioButtonMenuItem itsFRETModeRItem;
    protected PRadioButtonMenuItem itsSYBRGreenRItem; // add SYBR Green item
    protected PRadioButtonMenuItem itsMethyLightModeRItem;
    protected PRadioButtonMenuItem itsScorpionModeRItem;
    
    //*******************************************************
    // Fields
    //*******************************************************
    
  
    //all the panels for gui/////////////
    
    protected BeaconPanel itsBeaconPanel;
    protected TaqManPanel itsTaqManPanel;
    protected FRETPanel itsFRETPanel;
    private SYBRGreenPrimerPanel itsSYBRPanel; 
    protected AlphaProbePanel itsAlphaProbePanel;
    protected ScorpionPanel itsScorpionPanel;
    
    
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsTQPrimerPanel;
    protected AssayPrimerPanel itsAlphaPrimerPanel;
    protected AssayPrimerPanel itsFRETPrimerPanel;
    protected AssayPrimerPanel itsScorpionPrimerPanel; 
    
    
    protected AssayPanel itsBeaconAssayPnl;
    protected AssayPanel itsTaqManAssayPnl;
    protected AssayPanel itsFRETAssayPnl;
    protected AssayPanel itsAlphaAssayPnl;
    protected AssayPanel itsScorpionAssayPnl;

    
    //the results panel
    MethyLightResultsPanel itsMethyLightResultsPanel;
    
    MethyLightAssayTabbedPanel itsMethyLightAssayTabbedPanel;
    
    
	/**
	 * Returns the index of the first row whose column 3 holds seqNo, or 0 when no row matches, so
	 * a missing number silently selects the first row.
	 */
	private int getResultTblRowNo(int seqNo)
	{
		int theRowNo = 0;
		// Each column 3 cell must hold text that Integer.parseInt accepts; a non-numeric cell
		// throws NumberFormatException and a null cell throws NullPointerException.
		for (int i = 0; i < itsMethyLightResultsPanel.getTable().getRowCount();i++)
		{
			if (seqNo == Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(i, 3).toString()))
			{
				theRowNo = i;
				break;
			}
		}
		return theRowNo;
	}
	
	/**
	 * firstUIDChanged takes priority over assayChanged; the only combination that selects number 3
	 * is both flags false.
	 */
	public void updateMethyLightResultTableSelection(boolean assayChanged, boolean firstUIDChanged)
	{
		// selects the row whose number in column 3 is 2, or 3 when neither flag is set
		if(itsMethyLightResultsPanel.getTable().getRowCount() > 0)
		{
			if(firstUIDChanged == true)
			{
				int rowToHilite = 0;
				rowToHilite = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(rowToHilite,rowToHilite);
			}
			else if(assayChanged == false)
			{
				int rowToHilite = 0;
				rowToHilite = getResultTblRowNo(3);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(rowToHilite,rowToHilite);
			}
			else
			{
				int rowToHilite = 0;
				rowToHilite = getResultTblRowNo(2);
				itsMethyLightResultsPanel.getTable().setRowSelectionInterval(rowToHilite,rowToHilite);
			}
		}
	}
	
/**
 * Builds the Assays menu of mutually exclusive mode items and preselects the one that matches the
 * application's current mode.
 */
protected void createModeMenu()
    {
    	PMenu aModeMenu = new PMenu(MenuBundle.getValue("ASSAYS_MENU"));
        aModeMenu.setMnemonic(KeyEvent.VK_Y);
        
        itsBeaconModeRItem = new PRadioButtonMenuItem(itsBeaconModeAction);
        itsTaqManModeRItem = new PRadioButtonMenuItem(itsTaqManModeAction);
        itsFRETModeRItem = new PRadioButtonMenuItem(itsFRETModeAction);
        itsAlphaModeRItem = new PRadioButtonMenuItem(itsAlphaScreenModeAction);
        itsMethyLightModeRItem = new PRadioButtonMenuItem(itsMethyLightModeAction);
        itsScorpionModeRItem = new PRadioButtonMenuItem(itsScorpionModeAction);
        
        
        itsSYBRGreenRItem = new PRadioButtonMenuItem(itsSYBRGreenModeAction);
    	
        itsBeaconModeRItem.setMnemonic(KeyEvent.VK_B);
        itsTaqManModeRItem.setMnemonic(KeyEvent.VK_T);
        itsFRETModeRItem.setMnemonic(KeyEvent.VK_F);
        itsAlphaModeRItem.setMnemonic(KeyEvent.VK_A);
        
        itsSYBRGreenRItem.setMnemonic(KeyEvent.VK_S);
        itsMethyLightModeRItem.setMnemonic(KeyEvent.VK_M);
        itsScorpionModeRItem.setMnemonic(KeyEvent.VK_P);
        
        // The ButtonGroup enforces that selecting one mode item deselects the others.
        ButtonGroup aBGroup = new ButtonGroup();        
        
        aBGroup.add(itsBeaconModeRItem);
        aBGroup.add(itsTaqManModeRItem);
        aBGroup.add(itsFRETModeRItem);
        aBGroup.add(itsSYBRGreenRItem);
        aBGroup.add(itsMethyLightModeRItem);
        aBGroup.add(itsScorpionModeRItem);
        
        // Mode codes mapped here are 0 Beacon, 1 TaqMan, 4 FRET, 5 SYBR Green, 8 MethyLight and 10
        // Scorpion; any other value leaves every item unselected.
        switch(itsApp.getAppMode())
        {
        case 0:
	    	itsBeaconModeRItem.setSelected(true);
	    	break;
	    case 1:
	        itsTaqManModeRItem.setSelected(true);
	        break;
	    case 4:
	    	itsFRETModeRItem.setSelected(true);
	        break; 
	    case 5:
	    	itsSYBRGreenRItem.setSelected(true);
	        break;
	    case 8:
	    	itsMethyLightModeRItem.setSelected(true);
	        break;
	    case 10:
	    	itsScorpionModeRItem.setSelected(true);
	        break; 
	    default:
	        break;            
        }

        // The order of these add calls sets the visible menu order, which is independent of the
        // order items were added to the ButtonGroup.
        aModeMenu.add(itsBeaconModeRItem);
        aModeMenu.add(itsFRETModeRItem);        
        aModeMenu.add(itsMethyLightModeRItem);
        aModeMenu.add(itsScorpionModeRItem);
        
        aModeMenu.add(itsSYBRGreenRItem);
        
        aModeMenu.add(itsTaqManModeRItem);
        
        // move the menu at index 6 to the end of the menu bar
        PMenu aMerge = (PMenu) itsMenuBar.getMenu(6);
        // The menu bar must already hold at least seven menus and the one at index 6 must be a
        // PMenu, otherwise getMenu or the cast fails before the move.
        itsMenuBar.remove(aMerge);
        itsMenuBar.add(aMerge);      
    }
    
    
    
   
    /**
     * Call this once, after all panels exist. Every call appends another separator and another set
     * of items to the same popups, and any null panel field throws NullPointerException.
     */
    private void updatePanelsPopupMenu(){

    	this.updatePrimerPanelsPopupMenu(itsBeaconPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsTQPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsFRETPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsAlphaPrimerPanel);
    	this.updatePrimerPanelsPopupMenu(itsScorpionPrimerPanel);
    	this.updateSYBRPrimerPanelsPopupMenu();
    	this.updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.
    			getMethyLightAssayPanel(0));
    	this.updateMethyLightPanelsPopUpMenu(itsMethyLightAssayTabbedPanel.
    			getMethyLightAssayPanel(1));
    	
    	// The casts assume each panel's popup already has a JMenuItem at index 0, and at indexes 0
    	// to 2 for the Scorpion panel.
    	MenuElement[] theElems = itsBeaconPanel.getPopupenu().getSubElements();  	
    	((JMenuItem)theElems[0]).setAction(itsCopyBeacon);
    	((JMenuItem)theElems[0]).setText(MenuBundle.getValue("POPUP_COPY_BEACON_SEQ"));
    	((JMenuItem)theElems[0]).setIcon(null);  	
        ((JMenuItem)theElems[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_B,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
    	
        MenuElement[] tqBElems = itsTaqManPanel.getPopupenu().getSubElements();
        ((JMenuItem)tqBElems[0]).setAction(itsCopyTaqManAction);
        
        ((JMenuItem)tqBElems[0]).setText(MenuBundle.getValue("POPUP_TAQMAN_COPY"));
        ((JMenuItem)tqBElems[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_T,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        MenuElement[] tqFRElems = itsFRETPanel.getPopupenu().getSubElements();
        ((JMenuItem)tqFRElems[0]).setAction(itsCopyFRETAction);
        
        ((JMenuItem)tqFRElems[0]).setText(BDMenuBundle.getValue("POPUP_FRET_COPY"));
        ((JMenuItem)tqFRElems[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_F,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        // Ctrl+Shift+B is also bound on the Beacon popup item, and Ctrl+Shift+T on the TaqMan one;
        // each binding belongs to a different popup.
        MenuElement[] twScorBeacon =   itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)twScorBeacon[0]).setAction(itsCopyScorpBeaconAction);
        
        ((JMenuItem)twScorBeacon[0]).setText(MenuBundle.getValue("POPUP_COPY_PROBE_SEQ"));
        ((JMenuItem)twScorBeacon[0]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_B,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        // This fetches the same Scorpion popup again; indexes 0, 1 and 2 of that one popup carry
        // the probe, Scorpion and PTH copy actions.
        MenuElement[] twScorDPO = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)twScorDPO[1]).setAction(itsCopyScorpionAction);
                
        ((JMenuItem)twScorDPO[1]).setText(MenuBundle.getValue("POPUP_SCORPION_COPY"));
        ((JMenuItem)twScorDPO[1]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_T,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        MenuElement[] twScorPTH = itsScorpionPanel.getPopupenu().getSubElements();
        ((JMenuItem)twScorPTH[2]).setAction(itsCopyScorpPTHSeqAction);
        
        ((JMenuItem)twScorPTH[2]).setText(MenuBundle.getValue("POPUP_SCORPION_PTH_COPY"));
        ((JMenuItem)twScorPTH[2]).setAccelerator(
        		KeyStroke.getKeyStroke(KeyEvent.VK_H,
        				InputEvent.CTRL_MASK + InputEvent.SHIFT_MASK));
        
        MenuElement[] alphaProbeItem = itsAlphaProbePanel.getPopupenu().getSubElements();
        ((JMenuItem)alphaProbeItem[0]).setAction(itsCopyAlphaProbeAction);
        
        ((JMenuItem)alphaProbeItem[0]).setText(BDMenuBundle.getValue("POPUP_ALPHASCREEN_PROBE_COPY"));
        
        
        
        // The leading space separates this suffix from the label it is appended to, for example
        // "<primer label> <suffix>".
        String theForNumber = " "+MenuBundle.getValue("ALL_STRUCT_MENU");
        
        // A Swing component can have only one parent, so each popup below gets its own JMenuItem
        // even when several items share one Action.
        JMenuItem itsViewPrimerStruct = new JMenuItem(itsPrimerSecStructAction);
	    itsViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    // Each assay popup receives a separator followed by the alternatives item and then the
	    // structure item, so the new entries sit after whatever the popup already held.
	    itsBeaconAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsPrimerAlts); 
	    itsBeaconAssayPnl.getPrimerPanel().getPopupenu().add(itsViewPrimerStruct);
	    
	    
	    JMenuItem itsViewBeaconStruct = new JMenuItem(itsBeaconSecStructAction);
	    itsViewBeaconStruct.setText(MenuBundle.getValue("VIEW_BEACON_STRUCT") + theForNumber);
	    
	    JMenuItem itsBeaconAlts = new JMenuItem(itsAltBeaconAction);
	    itsBeaconAlts.setText(MenuBundle.getValue("ALL_BEACON_BTN"));
	    
	    itsBeaconAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsBeaconAlts);
	    
	    itsBeaconAssayPnl.getProbePanel().getPopupenu().add(itsViewBeaconStruct);
	    
	    
	    
	    //TaqMan
	    
	    JMenuItem itsTaqManViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	    itsTaqManViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsTaqManPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsTaqManPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    itsTaqManAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManPrimerAlts);
	    itsTaqManAssayPnl.getPrimerPanel().getPopupenu().add(itsTaqManViewPrimerStruct);
	    
	    JMenuItem itsViewTaqManProbeStruct = new JMenuItem(itsTaqManSecStructAction);
	    itsViewTaqManProbeStruct.setText(MenuBundle.getValue("VIEW_TAQMAN_STRUCT") + theForNumber);
	    
	    JMenuItem itsTaqManProbeAlts = new JMenuItem(itsAltTaqManAction);
	    itsTaqManProbeAlts.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
	    
	    itsTaqManAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsTaqManProbeAlts);
	    
	    itsTaqManAssayPnl.getProbePanel().getPopupenu().add(itsViewTaqManProbeStruct);
	    
	    
	    
	    //--------------------Scorpion---------------------
	    
	    JMenuItem itsScorpViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	    itsScorpViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsScorpFRPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsScorpFRPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    // This primer popup receives only the structure item after its separator.
	    itsScorpionAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsScorpionAssayPnl.getPrimerPanel().getPopupenu().add(itsScorpViewPrimerStruct);
	    
	    
	    JMenuItem itsScorpViewProbeStruct = new JMenuItem(itsScorpBeaconSecStructAction);
	    itsScorpViewProbeStruct.setText(MenuBundle.getValue("ALLSTRUCT_PROBE") + theForNumber);
	    
	    JMenuItem itsScorpionProbeAlts = new JMenuItem(itsAltScorpionAction);
	    itsScorpionProbeAlts.setText(MenuBundle.getValue("ALL_SCORPION_BTN"));
	    
	    itsScorpionAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpionProbeAlts);
	    
	    itsScorpionAssayPnl.getProbePanel().getPopupenu().add(itsScorpViewProbeStruct);
	    
	    //------------------Alpha------------------------------------------
	    
	    
	   JMenuItem itsAlphaViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	   itsAlphaViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsAlphaProbePrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsAlphaProbePrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    itsAlphaAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaProbePrimerAlts);
	    itsAlphaAssayPnl.getPrimerPanel().getPopupenu().add(itsAlphaViewPrimerStruct);
	    
	    JMenuItem itsViewAlphaProbeStruct = new JMenuItem(itsAlphaProbeSecStructAction);
	    itsViewAlphaProbeStruct.setText(BDMenuBundle.getValue("VIEW_ALPHASCREEN_PROBE_STRUCT") + theForNumber);
	    
	    JMenuItem itsAlphaProbeAlts = new JMenuItem(itsAltAlphaProbeAction);
	    itsAlphaProbeAlts.setText(MenuBundle.getValue("ALL_TAQMAN_BTN"));
	    
	    itsAlphaAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsAlphaProbeAlts);
	    
	    itsAlphaAssayPnl.getProbePanel().getPopupenu().add(itsViewAlphaProbeStruct);
	    
	    
	    //-------------------------------------------------------------
	    // FRET 
	   JMenuItem itsFRETViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);
	   itsFRETViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsFRETPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsFRETPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
	    
	    itsFRETAssayPnl.getPrimerPanel().getPopupenu().addSeparator();
	    itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETPrimerAlts);
	    itsFRETAssayPnl.getPrimerPanel().getPopupenu().add(itsFRETViewPrimerStruct); 
	    
	    
	    JMenuItem itsViewFRETProbeStruct = new JMenuItem(itsFRETSecStructAction);
	    itsViewFRETProbeStruct.setText(BDMenuBundle.getValue("VIEW_FRET_STRUCT") + theForNumber);
	    
	    JMenuItem itsFRETProbeAlts = new JMenuItem(itsAltFRETAction);
	    itsFRETProbeAlts.setText(BDMenuBundle.getValue("ALL_FRET_BTN"));
	    
	    itsFRETAssayPnl.getProbePanel().getPopupenu().addSeparator();
	    itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsFRETProbeAlts);
	    itsFRETAssayPnl.getProbePanel().getPopupenu().add(itsViewFRETProbeStruct);
	    
	    
	    
	    // SYBR Green panel
	          
	    JMenuItem itsSYBRViewPrimerStruct = new PMenuItem(itsPrimerSecStructAction);    
	    itsSYBRViewPrimerStruct.setText(MenuBundle.getValue("ALLSTRUCT_PRIMER") + theForNumber);
	    
	    JMenuItem itsSYBRPrimerAlts = new JMenuItem(itsAltPrimerAction);
	    itsSYBRPrimerAlts.setText(MenuBundle.getValue("ALLPRIMERS_BTN"));
    
	    // The SYBR Green panel has a single popup, so both primer items go into it directly rather
	    // than into separate primer and probe panels.
	    itsSYBRPanel.getPopupenu().addSeparator();
	    
	    itsSYBRPanel.getPopupenu().add(itsSYBRPrimerAlts);	    
	    itsSYBRPanel.getPopupenu().add(itsSYBRViewPrimerStruct); 
	           
    }
}
