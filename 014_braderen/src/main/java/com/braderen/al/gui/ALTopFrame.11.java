package com.braderen.al.gui;
import com.braderen.al.ALMenuBundle;
import com.braderen.common.database.Database;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxStatusPanel;
import com.braderen.oligoproject.probe.gui.ExonProbeView;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

public class ALTopFrame extends TopFrame {
	
	boolean isALNProbeResultExists = false;
	
	/*"File" menu actions*/
	private Action itsBaseGroupAction;
	private Action itsStrandAction;
	protected Action itsPageSetupAction;
	protected Action itsOpenRptAction;
	
	protected Action itsLoadPropertiesAction;
	/*"Print" menu actions*/
	protected Action itsBeaconPrintAction;
	protected Action itsTaqManPrintAction;
	protected Action itsFretPrintAction;
	protected Action itsSYBRGreenPrintAction;
	protected  Action itsMicroPrintAction;
	protected Action itsBeaconPrintPreferencesAction;
	protected Action itsMicroPrintPreferencesAction;
	protected Action itsTaqManPrintPreferencesAction;
	protected Action itsFretPrintPreferencesAction;
	protected Action itsSYBRGreenPrintPreferencesAction;
	protected Action itsBeaconPrintPreviewAction;
	protected Action itsTaqManPrintPreviewAction;
	protected Action itsFretPrintPreviewAction;
	protected Action itsSYBRGreenPrintPreviewAction;
	protected Action itsMicroPrintPreviewAction;
	/*Search Menu*/
	private Action itsProbeSearchAction;

	Action itsMuxStdPrimerAction ;
	Action itsMuxStdProbeAction ;
	/*"Export" menu actions*/
	protected Action itsExportAction;
	protected Action itsExportAlignmentActionALN;
	protected Action itsExportAlignmentActionHTML;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsBeaconExportAction;
	protected Action itsTaqManExportAction;
	protected Action itsAlphaProbeExportAction;
	protected Action itsFRETExportAction;
	protected Action itsSYBRGreenExportAction;
	private Action itsProbeExportAction;
	private Action itsPrimerExportAction;
	protected Action itsMLPAExportAction;
	protected Action itsLoadUCSCSeqAction;
	protected Action itsNEATExportAction;
	protected Action itsPamArrayExportAction;
	
	protected Action itsSelectAllPamArrayAction;
	protected Action itsDeleteSetAction;
	protected Action itsMuxTaqManSearchAction;
    protected Action itsLAMPPrimerSearchAction;
 
	public MuxStatusPanel itsMuxStatusPanel;
	
    private void addExportMenuitemsToMenu(PMenu aMenu)
    {
	  	 PMenuItem aExportAllRptMenuItem=null;
	  	 aMenu.addSeparator();
		 PMenuItem aExportDisplyMenuItem = new PMenuItem();
	   switch(itsApp.getAppMode())
  	    {
  	    	case 0:
  	    		aExportDisplyMenuItem.setAction(itsBeaconExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_B,
	          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		
 	    		PMenu  aExportSubMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
 	    		aExportSubMenu.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
 	    		aExportSubMenu.setMnemonic(KeyEvent.VK_E);
 	    		aExportSubMenu.add(aExportDisplyMenuItem);
 	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionALN);
 	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_A,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		
 	    		aExportSubMenu.add(aExportAllRptMenuItem);
 	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionHTML);
 	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_O,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		
 	    		aExportSubMenu.add(aExportAllRptMenuItem);
 	    		aMenu.add(aExportSubMenu);
  	    		break;
  	    	case 1:
  	    		aExportDisplyMenuItem.setAction(itsTaqManExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_T,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		
	    		aExportSubMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
	    		aExportSubMenu.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
	    		aExportSubMenu.setMnemonic(KeyEvent.VK_E);
	    		aExportSubMenu.add(aExportDisplyMenuItem);
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionALN);
	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_A,
	              		KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aExportSubMenu.add(aExportAllRptMenuItem);
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionHTML);
	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_O,
	              		KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aExportSubMenu.add(aExportAllRptMenuItem);
	    		aMenu.add(aExportSubMenu);
  	    		break;
  	    	case 2:
  	    		
	    		PMenu   aExportSubMenuA = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
	    		aExportSubMenuA.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
	    		aExportSubMenuA.setMnemonic(KeyEvent.VK_E);
	    		int aIndex=itsSeqInfoTabPane.getSelectedIndex();
	    		if(aIndex != itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
	    		{
	    			aExportDisplyMenuItem = new PMenuItem(itsPrimerExportAction);
		    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_P,
			          		KeyStroke.getKeyStroke(KeyEvent.VK_P,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		    		aExportSubMenuA.add(aExportDisplyMenuItem);
	    			
	    		}
	    			aExportDisplyMenuItem = new PMenuItem(itsProbeExportAction);
		    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_R,
			          		KeyStroke.getKeyStroke(KeyEvent.VK_R,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
		    		aExportSubMenuA.add(aExportDisplyMenuItem);
	    		
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionALN);
 	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_A,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_I,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
 	    		aExportSubMenuA.add(aExportAllRptMenuItem);
 	    		
 	    		
	    		aExportAllRptMenuItem = new PMenuItem(itsExportAlignmentActionHTML);
	    		setMenuItemProps(aExportAllRptMenuItem,KeyEvent.VK_O,
 	              		KeyStroke.getKeyStroke(KeyEvent.VK_L,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aExportSubMenuA.add(aExportAllRptMenuItem);
	    		
	    		aMenu.add(aExportSubMenuA);
  	    		break; 
  	    	
  	    	case 3:
	    		aExportDisplyMenuItem.setAction(itsAlphaProbeExportAction);
	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
         		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 4:
	    		aExportDisplyMenuItem.setAction(itsFRETExportAction);
	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
         		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 5:
	    		aExportDisplyMenuItem.setAction(itsSYBRGreenExportAction);
	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		    		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		
	    		aExportSubMenu = new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
	    		aExportSubMenu.setIcon(new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
	    		aExportSubMenu.setMnemonic(KeyEvent.VK_E);
	    		aExportSubMenu.add(aExportDisplyMenuItem);
	    		aMenu.add(aExportDisplyMenuItem);
	    		
	    		break;
  	    	case 99:
	    		aExportDisplyMenuItem.setAction(itsMLPAExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 102:
	    		aExportDisplyMenuItem.setAction(itsPamArrayExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
  	    	case 107:
	    		aExportDisplyMenuItem.setAction(itsNEATExportAction);
  	    		setMenuItemProps(aExportDisplyMenuItem,KeyEvent.VK_E,
		          		KeyStroke.getKeyStroke(KeyEvent.VK_E,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
	    		aMenu.add(aExportDisplyMenuItem);
	    		
	    		break;
  	    	default:
	    		aMenu.add(aExportDisplyMenuItem);
	    		break;
     }
   
  }
    private void addPrintMenuitemsToMenu(PMenu aMenu)
    {
    	PMenuItem aPageSetupMenuItem = new PMenuItem(ALMenuBundle.getValue("PAGE_SETUP"));
    	aPageSetupMenuItem.setMnemonic(KeyEvent.VK_A);
    	
    	PMenuItem aPrintDisplyMenuItem = new PMenuItem(ALMenuBundle.getValue("PRINT"), new ImageIcon( itsImageLoader.getResource("images/Print.gif")));
    	
    	PMenuItem aPrintsPreviewDisplyMenuItem = new PMenuItem(ALMenuBundle.getValue("PRINT_PREVIEW"), new ImageIcon( itsImageLoader.getResource("images/PrintPreview.gif")));
    	PMenuItem aReportPreferencesMenu = new PMenuItem(ALMenuBundle.getValue("REPORT_PREFERENCES"), new ImageIcon( itsImageLoader.getResource("images/Close.gif")));
    	
    	aPageSetupMenuItem.setAction(itsPageSetupAction);
    	switch(itsApp.getAppMode())
    	{
    		case 0:
    			
    			aPrintDisplyMenuItem.setAction(itsBeaconPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsBeaconPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsBeaconPrintPreferencesAction);
    			
    			break;
    		case 1:
    			aPrintDisplyMenuItem.setAction(itsTaqManPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsTaqManPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsTaqManPrintPreferencesAction);
    			break;
    		case 2:
    			aPrintDisplyMenuItem.setAction(itsMicroPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			itsMicroPrintAction.setEnabled(false);
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsMicroPrintPreviewAction);
    			itsMicroPrintPreviewAction.setEnabled(false);
    			aReportPreferencesMenu.setAction(itsMicroPrintPreferencesAction);
    			itsMicroPrintPreferencesAction.setEnabled(false);
    			break;
    		case 4:
    			aPrintDisplyMenuItem.setAction(itsFretPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsFretPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsFretPrintPreferencesAction);
    			break;
    		case 5:
    			aPrintDisplyMenuItem.setAction(itsSYBRGreenPrintAction);
    			setMenuItemProps(aPrintDisplyMenuItem, KeyEvent.VK_P,
    					KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
    			   			
    			aPrintsPreviewDisplyMenuItem.setAction(itsSYBRGreenPrintPreviewAction);
    			aReportPreferencesMenu.setAction(itsSYBRGreenPrintPreferencesAction);
    			break;
        }
    	
    	
    	PMenuItem aOpenRPTDisplyMenuItem = new PMenuItem();
    	aOpenRPTDisplyMenuItem.setAction(itsOpenRptAction);
    	setMenuItemProps(aOpenRPTDisplyMenuItem, KeyEvent.VK_T,
				KeyStroke.getKeyStroke(KeyEvent.VK_N, ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
    	
    }
    private void addOpenMenutoMenu(PMenu aMenu)
    {
    	aMenu.add(itsLoadPropertiesAction);
    }
    
	protected void createToolBar() 
	{
		JButton aNewProjectButton = itsToolBar.add(itsNewProjectAction);
        setToolbarBtnProp(aNewProjectButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_NEWPROJECT"));
        JButton aOpenProjecButton = itsToolBar.add(itsAddTxSeqAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_ADD_TEXT_SEQ"));
        aOpenProjecButton = itsToolBar.add(itsOpenProjectAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_OPENPROJECT"));
        aOpenProjecButton = itsToolBar.add(itsLoadLocalSeqAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
        // UCSC sequence loading is offered only in mode 99
        if(itsApp.getAppMode()==99){
        	aOpenProjecButton = itsToolBar.add(itsLoadUCSCSeqAction);
        	setToolbarBtnProp(aOpenProjecButton,
        			itsStatusBarListener,
        			MenuBundle.getValue("UCSC_TOOLTIP"));
        }
        aOpenProjecButton = itsToolBar.add(itsLoadGBSeqAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MSGBundle.getValue( "TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
        aOpenProjecButton = itsToolBar.add(itsDBSnpAction);
        setToolbarBtnProp(aOpenProjecButton,
                itsStatusBarListener,
                MenuBundle.getValue("DBSNP_TOOLTIP"));
        
		if(itsApp.getAppMode()==1)
		{
			if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                    ("MULT_TAB")))
    		{
	            aOpenProjecButton = itsToolBar.add(itsDeleteSetAction);
	            aOpenProjecButton.setActionCommand("Delete");
	            setToolbarBtnProp(aOpenProjecButton,
	                    itsStatusBarListener,
	                    MSGBundle.getValue( "TOOLTIP_SET_DELETE"));
    		}
			else
			{
        		 aOpenProjecButton = itsToolBar.add(itsDeleteSequenceAction);
        		 aOpenProjecButton.setActionCommand("Delete");
	             setToolbarBtnProp(aOpenProjecButton,
	                     itsStatusBarListener,
	                     MSGBundle.getValue( "TOOLTIP_EDIT_DELETE"));

			}
		}
		else
		{
			if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                    ("MULT_TAB")))
    		{
        		aOpenProjecButton = itsToolBar.add(itsDeleteSetAction);
    		}
    		else
    		{
        		aOpenProjecButton = itsToolBar.add(itsDeleteSequenceAction);

    		}
    		aOpenProjecButton.setActionCommand("Delete");
            setToolbarBtnProp(aOpenProjecButton,
                    itsStatusBarListener,
                    MSGBundle.getValue( "TOOLTIP_EDIT_DELETE"));
		}
		 aOpenProjecButton = itsToolBar.add(itsFindAction);
        setToolbarBtnProp(aOpenProjecButton, itsStatusBarListener, MSGBundle.getValue("TOOLTIP_FIND"));
        itsToolBar.addSeparator();
        addExportActionToToolbar();
        addPrintActionToToolbar();
        itsToolBar.addSeparator();
        addSeqViewActionToToolbar();
        itsToolBar.addSeparator();
        itsExonProbeViewPanel = new ExonProbeView();
        
	}
	public void setAction()
	{
		setProjectAction();
		if(Database.IS_OPEN_PROJECT)
		{
		if (itsSearchStatusTbl.getRowCount() > 0) {
			itsProbeSearchAction.setEnabled(true);
			itsPrimerExportAction.setEnabled(true);
			itsProbeExportAction.setEnabled(true);
			itsMakeDupSeqAction.setEnabled(true);
			itsSelectAllPamArrayAction.setEnabled(true);
			itsSelectAllAction.setEnabled(true);
			itsMLPAExportAction.setEnabled(true);
			itsPamArrayExportAction.setEnabled(true);
			itsNEATExportAction.setEnabled(true);
			
			
			if (itsSearchStatusTbl.getSelectedRowCount() > 0) {
				int aAppMode = itsApp.getAppMode();
				switch(aAppMode) {
				case 99:
    				setAllBeaconAction(false);
                    setAllTaqManAction(false);
                    setAllAlphaProbeAction(false);  
                    setAllFRETAction(false);
                    setAllSYBRGreenAction(false);
                    setAllMLPAAction(true);
                    setAllPamArrayAction(false);
                    setAllNEATAction(false);
                    break;
				case 102:
    				setAllBeaconAction(false);
                    setAllTaqManAction(false);
                    setAllAlphaProbeAction(false);  
                    setAllFRETAction(false);
                    setAllSYBRGreenAction(false);
                    setAllMLPAAction(false);
                    setAllPamArrayAction(true);
                    setAllNEATAction(false);
                    break;
				case 107:
    				setAllBeaconAction(false);
                    setAllTaqManAction(false);
                    setAllAlphaProbeAction(false);  
                    setAllFRETAction(false);
                    setAllSYBRGreenAction(false);
                    setAllMLPAAction(false);
                    setAllPamArrayAction(false);
                    setAllNEATAction(true);
                    break;
                    case 0:
                        setAllBeaconAction(true);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(false);  
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;
                    case 1:
                        setAllBeaconAction(false);
                        setAllTaqManAction(true);
                        setAllAlphaProbeAction(false);
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;
                    case 3:
                    	   
                    	setAllBeaconAction(false);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(true);
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                    	break;
                    case 4:
                        setAllBeaconAction(false);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(false);
                        setAllFRETAction(true);
                        setAllSYBRGreenAction(false);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;
                    case 5:
                        setAllBeaconAction(false);
                        setAllTaqManAction(false);
                        setAllAlphaProbeAction(false);
                        setAllFRETAction(false);
                        setAllSYBRGreenAction(true);
                        setAllMLPAAction(false);
                        setAllPamArrayAction(false);
                        setAllNEATAction(false);
                        break;

                }
				
				
				if(getSelectedSeqInfo().size()==1 || itsAlignedSeqPanel.getTable()
						.getSelectedRowCount()==1)
       			{
					itsMakeDupSeqAction.setEnabled(true);
       			}
				else
				{
					itsMakeDupSeqAction.setEnabled(false);
				}
				
				  if(getSelectedSeqInfo().size()>1 && (getApp().getAppMode()==0
						  ||
						  getApp().getAppMode()==1 || getApp().getAppMode()==2 
						  || getApp().getAppMode()==5) && getSeqInfoTabPane().getSelectedIndex()!=2)	
				  {
					   	itsPerformAlignmentAction.setEnabled(true); 
				   }
					else
					{
						itsPerformAlignmentAction.setEnabled(false);
					}
					
				
				if(getSelectedSeqInfo().size()>1 && getSelectedSeqInfo().size()<5
						&& getApp().getAppMode()==1)
				{
					itsMuxTaqManSearchAction.setEnabled(true);
				}
				else
				{
					itsMuxTaqManSearchAction.setEnabled(false);
				}
				
				if(getSeqInfoTabPane().getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                            ("MULT_TAB")) && getApp().getAppMode()==1)
                    {
					if(itsMuxStatusPanel.getTable().getSelectedRowCount()>0)
						itsMuxTaqManSearchAction.setEnabled(true);
					
                }
				
				if(isAligedSeqSelected())
				{
					if(itsAlignedSeqPanel.getTable().getSelectedRowCount()==1)
					{
						itsMakeDupSeqAction.setEnabled(true);
					}
					else
					{
						itsMakeDupSeqAction.setEnabled(false);
					}
					if(itsAlignedSeqPanel.getTable().getSelectedRowCount()==1)
					{
					if(isALNProbeResultExists)
					{	
						itsMuxStdProbeAction.setEnabled(true);
					}
					else
					{
						itsMuxStdPrimerAction.setEnabled(false);
						itsMuxStdProbeAction.setEnabled(false);
					}
					}
					else
					{
						itsMuxStdPrimerAction.setEnabled(false);
						itsMuxStdProbeAction.setEnabled(false);
					}
				}
				else
				{
					itsMuxStdPrimerAction.setEnabled(false);
					itsMuxStdProbeAction.setEnabled(false);
				}
				
				if(getSeqInfoTabPane().getSelectedIndex() ==2 && 
						getApp().getAppMode()==2) 
				{
					itsPrimerSearchAction.setEnabled(false);
					itsProbeSearchAction.setEnabled(false);
					itsPrimerExportAction.setEnabled(false);
					itsProbeExportAction.setEnabled(false);
				}
				else
				{
					itsPrimerSearchAction.setEnabled(true);
					itsLAMPPrimerSearchAction.setEnabled(true);
					itsProbeSearchAction.setEnabled(true);
				}
				itsDeleteSequenceAction.setEnabled(true);
				itsViewSeqAction.setEnabled(true);
				itsFindAction.setEnabled(true);
				itsFeatureManager.setRemActionStatus(true);
				itsBaseGroupAction.setEnabled(true);
				itsStrandAction.setEnabled(true);
				itsExportAction.setEnabled(true);
				itsOpenRptAction.setEnabled(true);
				setPrintingActions(itsSearchStatusTbl.getSelectedRowCount());
				disablePrimerBlastAction();
				disableSnp();
				disableBeaconMultiplexAction();
				setJunctionPrimerSearchAction();
			}
			else
			{
				disableCommonActions();
			}
    	}
		else
		{
			itsSelectAllPamArrayAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			disableCommonActions();
			
		}
		if(getSelectedSeqInfo().size() !=0)
		{
			if(itsSeqInfoTabPane.getSelectedIndex()== itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
			{
				setPathogenSearchAction(true);
			}
			else
			{
				setPathogenSearchAction(false);
				if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue
                        ("MULT_TAB")))
                {
                    itsAmpliconBlastAction.setEnabled(true);
                    itsTaqManProbeBlastAction.setEnabled(true);
                    itsPPairBlastAction.setEnabled(true);
                    itsAdvanceBlastAction.setEnabled(false);
                }
			}
		}
		// local ALN loading is available only in modes 0, 1, 2 and 5
		if(getApp().getAppMode()!=0 && 
				getApp().getAppMode()!=1 && 
				getApp().getAppMode()!=2
				&& getApp().getAppMode()!=5)
		{
			itsLoadLocalALNAction.setEnabled(false);
		}
		else{
			itsLoadLocalALNAction.setEnabled(true);
		}
		}
		else
		{
			itsSelectAllPamArrayAction.setEnabled(false);
			itsSelectAllAction.setEnabled(false);
			disableCommonActions();
		}
		setExportALNAction();
		if(itsApp.getAppMode()==102 && itsSeqInfoTabPane.getSelectedIndex()== 
				itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
			setActionOnPamArrayTabChange(false);
		}
		else if(itsApp.getAppMode()==99 && itsSeqInfoTabPane.getSelectedIndex()== 
			itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
		setActionOnMLPATabChange(false);
		}
		else if(itsApp.getAppMode()==107 && itsSeqInfoTabPane.getSelectedIndex()== 
				itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
		{
			setActionOnNEATTabChange(false);
		}
		
		
	}
	
}
