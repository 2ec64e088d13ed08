package com.braderen.al.gui;

import com.braderen.al.ALFileBundle;
import com.braderen.al.ALMenuBundle;
import com.braderen.al.manager.AlphaProbeManager;
import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.FRETManager;
import com.braderen.al.manager.PamArrayManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SYBRGreenManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.msa.utility.MSABundle;
import com.braderen.neat.manager.NEATManager;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PCustomFileFilter;
import com.braderen.oligoproject.general.utility.PToggleBtn;
import com.braderen.oligoproject.general.utility.ProjectFileFilter;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.seqview.ViewOligoPanel;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.PFileChooser;
import com.braderen.toolkit300.utility.PMenu;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.TableModel;

public class ALTopFrame extends TopFrame {

	protected JTable itsMuxStatusTbl;
	public MuxSubStatusPanel itsMuxResultPanel;

	//Actions
	private Action itsProbeSearchAction;
	private ProbeManager itsProbeManager ;
	protected Action itsOverLookSnpAction;
	protected Action itsAddManualPrimerAction;
	protected Action  itsBeaconSearchAction;
	protected Action itsAddManualBeaconAction;
	protected Action  itsBeaconExportAction;
	protected Action itsMultiplexBeaconAction;
	private Action itsProbeExportAction;
	private Action itsPrimerExportAction;
	protected Action itsNEATMultiplexProbeAction;

	protected Action itsNEATExportAction;
	protected Action itsNEATProbeSearchAction;


	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	protected FRETManager itsFRETManager;
	protected SYBRGreenManager itsSYBRGreenManager;
	protected AlphaProbeManager itsAlphaProbeManager;

	protected PamArrayManager itsPamArrayManager;
	protected NEATManager itsNEATManager;
	
	protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
	protected ViewOligoPanel itsViewOligoPanel;

	JSplitPane aTopSplitPane;



	private void createBeaconSeqPopup(){

		JPopupMenu popup=itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		//Add sequence specific menus
		createSeqPopupMenu();

		//Add application specific menus
		popup.addSeparator();
		//PrimerSearch
		PMenuItem primerSearchMenuItem=new PMenuItem(itsPrimerSearchAction);
		primerSearchMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/Primer.gif")));
		primerSearchMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
		popup.add(primerSearchMenuItem);
		//Add Manual Primer
		PMenuItem addPrimerMenuItem=new PMenuItem(itsAddManualPrimerAction);
		addPrimerMenuItem.setIcon(new ImageIcon(itsImageLoader.getResource("images/AddPrimer.gif")));
		addPrimerMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(addPrimerMenuItem);
		//Multiplex Primers
		PMenuItem multiplexRegionsMenuItem=new PMenuItem(itsMultiplexingAction);
		multiplexRegionsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		popup.add(multiplexRegionsMenuItem);
		//
		popup.addSeparator();
		//Beacon Search
		PMenuItem beaconSearchItem=new PMenuItem(itsBeaconSearchAction);
		beaconSearchItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK));
		popup.add(beaconSearchItem);
		//Add Beacon
		PMenuItem addBeaconItem=new PMenuItem(itsAddManualBeaconAction);
		addBeaconItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(addBeaconItem);
		//Multiplex Beacon
		PMenuItem multiplexBeaconItem=new PMenuItem(itsMultiplexBeaconAction);
		multiplexBeaconItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(multiplexBeaconItem);

		createOtherPopupMenuItems();

		popup.addSeparator();
		PMenuItem beaconExportItem=new PMenuItem(itsBeaconExportAction);
		beaconExportItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		beaconExportItem.setText(ALMenuBundle.getValue("BEACON_EXPORT_SEQ_POPUP_LB"));
		popup.add(beaconExportItem);
	}



	private void  createNEATSeqPopup(){

		JPopupMenu popup=itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		//Add sequence specific menus
		createSeqPopupMenu();

		//Add application specific menus
		popup.addSeparator();

		PMenuItem neatSearchItem=new PMenuItem(itsNEATProbeSearchAction);
		neatSearchItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		popup.add(neatSearchItem);

		PMenuItem multiplexProbeMenuItem=new PMenuItem(itsNEATMultiplexProbeAction);
		setMenuItemProps(multiplexProbeMenuItem, KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK));
		popup.add(multiplexProbeMenuItem);

		createOtherPopupMenuItems();
		popup.addSeparator();

		PMenuItem neatExportMenuitem = new PMenuItem(itsNEATExportAction);
		setMenuItemProps(neatExportMenuitem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		popup.add(neatExportMenuitem);

	}

	private void createProbeSeqPopup(){

		JPopupMenu popup=itsSeqViewPanel.getPopupenu();
		popup.removeAll();

		//Add sequence specific menus
		createSeqPopupMenu();

		//Add application specific menus
		popup.addSeparator();
		//Probe Search
		PMenuItem probeSearchItem=new PMenuItem(itsProbeSearchAction);
		popup.add(probeSearchItem);
		setMenuItemProps(probeSearchItem, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_B,InputEvent.CTRL_MASK));
		//Primer search
		PMenuItem primerSearchItem=new PMenuItem(itsPrimerSearchAction);
		popup.add(primerSearchItem);
		setMenuItemProps(primerSearchItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_MASK));
		//Aln specific menu items
		createOtherPopupMenuItems();
		//Export
		popup.addSeparator();
		PMenu exportMenu=new PMenu(MSABundle.LABEL.getString("MENU_ITEM_EXPORT_ALN"));
		exportMenu.setIcon(new ImageIcon(itsImageLoader.getResource("images/Close.gif")));
		exportMenu.setMnemonic(KeyEvent.VK_E);
		//Probe
		PMenuItem probeExportItem=new PMenuItem(itsProbeExportAction);
		setMenuItemProps(probeExportItem, KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		exportMenu.add(probeExportItem);
		//Primer
		PMenuItem primerExportItem=new PMenuItem(itsPrimerExportAction);
		setMenuItemProps(primerExportItem, KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_MASK|InputEvent.ALT_MASK));
		exportMenu.add(primerExportItem);
		//
		popup.add(exportMenu);
	}

	public void updateFileMenu(){
		//File
		if (itsApp.getAppMode() == 99
				&& itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex()){
			aTopSplitPane.setRightComponent(itsMLPAGroupSubSeqPanel);
		}else if (itsApp.getAppMode() == 102
				&& itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex()){
			aTopSplitPane.setRightComponent(itsPamArrayGroupSubSeqPanel);
		}else if (itsApp.getAppMode() == 107
				&& itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))==itsSeqInfoTabPane.getSelectedIndex()){
			aTopSplitPane.setRightComponent(itsNEATSetSeqStatusPanel);
		}else{
			aTopSplitPane.setRightComponent(itsViewOligoPanel);
		}

		Component newMenu=itsFileMenu.getMenuComponent(0);
		Component openMenu=itsFileMenu.getMenuComponent(1);
		Component ucscdbMenu=itsFileMenu.getMenuComponent(2);
		Component dbMenu=itsFileMenu.getMenuComponent(3);
		Component internetMenu=itsFileMenu.getMenuComponent(4);
		itsFileMenu.removeAll();

		itsFileMenu.add(newMenu);
		itsFileMenu.add(openMenu);
		itsFileMenu.add(ucscdbMenu);
		itsFileMenu.add(dbMenu);
		itsFileMenu.add(internetMenu);
		//Add export and print menuitems
		addExportMenuitemsToMenu(itsFileMenu);

		if (getApp().getAppMode()!=99 && getApp().getAppMode()!=102 && getApp().getAppMode()!=107 )
			addPrintMenuitemsToMenu(itsFileMenu);
		//Recent Projects
		updateHistoryMenuItems();
	}

	public void intializeInternetSettings(){
		String separator=System.getProperty("file.separator");
		String configFile = System.getProperty("user.dir")+separator+FileBundle.getValue("DATA_FILES_FOLDER")
		+separator+FileBundle.getValue("INTERNET_SETT_FILE");
		itsISettingManager=InternetSettingMng.getISettingMgr();
		itsISettingManager.setProxyDlgHelpIndex(
				ALFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");
		itsISettingManager.setUserNameDlgHelpIndex(ALFileBundle.getValue("INTERNET_SET_HELP_INDEX")+".htm");
	}

	@Override
	public PFileChooser createFileChooser(int id, String lastFile){
		PFileChooser filechooser;
		File	myfilechoser = new File(lastFile);
		filechooser=new PFileChooser(myfilechoser);
		switch(id){
		case 1001:{
			filechooser = new PFileChooser(myfilechoser){
				public void approveSelection(){
					File f=getSelectedFile();
					if ((f.exists())&&(getDialogType()==SAVE_DIALOG)){
						int result=JOptionPane.showConfirmDialog(this,MenuBundle.getValue("FILE_FILE_EXISTS_MSG"),MenuBundle.getValue("FILE_REPLACE_DIALOG_TITLE"),JOptionPane.YES_NO_OPTION);
						switch (result){
						case JOptionPane.YES_OPTION:
							super.approveSelection();
							return;
						case JOptionPane.NO_OPTION:
							return;
						}
					}
					super.approveSelection();
				}
			};
			//Set the file filter
			filechooser.removeChoosableFileFilter( filechooser.getFileFilter());
			FileFilter fileFilter=new ProjectFileFilter(getApp().APP_NAME,getApp().APP_EXTN);
			filechooser.setFileFilter(fileFilter);
			filechooser.setDialogTitle(MenuBundle.getValue("NEW_PROJECT_TITLE"));
			filechooser.setApproveButtonMnemonic(KeyEvent.VK_R);
			filechooser.setApproveButtonToolTipText(MenuBundle.getValue("FILE_CH_TOOLTIP"));

		}


		break;
		case 1002:{
			//Set the file filter
			filechooser.removeChoosableFileFilter( filechooser.getFileFilter());
			FileFilter fileFilter=new ProjectFileFilter(getApp().APP_NAME,getApp().APP_EXTN);
			filechooser.setFileFilter(fileFilter);
			filechooser.setDialogTitle(MenuBundle.getValue("OPEN_PROJECT_TITLE"));
		}


		break;

		case 1003:{
			filechooser.setMultiSelectionEnabled(true);
			filechooser.setDialogTitle(MenuBundle.getValue("FILE_LOADSEQUENCE"));
			String [] ext={"htm","html"};
			PCustomFileFilter fileFilter1=new PCustomFileFilter(ext,MenuBundle.getValue("HTML_FILES"));

			PCustomFileFilter fileFilter2=new PCustomFileFilter("gb",MenuBundle.getValue("GB_FILES"));

			PCustomFileFilter fileFilter3=new PCustomFileFilter("txt",MenuBundle.getValue("TXT_FILES"));
			FileFilter defaultFileFilter=filechooser.getFileFilter();
			filechooser.removeChoosableFileFilter(defaultFileFilter);
			filechooser.addChoosableFileFilter(fileFilter2);
			filechooser.addChoosableFileFilter(fileFilter1);
			filechooser.addChoosableFileFilter(fileFilter3);
			filechooser.addChoosableFileFilter(defaultFileFilter);
		}
		break;
		case 1008:{
			filechooser.setMultiSelectionEnabled(false);
			filechooser.setDialogTitle(MenuBundle.getValue("FILE_LOAD_UCSC_SEQUENCE"));
			String [] ext={"htm","html"};
			PCustomFileFilter fileFilter1=new PCustomFileFilter(ext,MenuBundle.getValue("HTML_FILES"));
			FileFilter defaultFileFilter=filechooser.getFileFilter();
			filechooser.removeChoosableFileFilter(defaultFileFilter);
			filechooser.addChoosableFileFilter(fileFilter1);
			filechooser.addChoosableFileFilter(defaultFileFilter);
		}
		break;
		}
		filechooser.setHomeButtonToolTip(getApp().APP_NAME);
		filechooser.setHomeButtonText(getApp().APP_NAME);
		return filechooser;
	}

	public void updateViewSeqDetails(){
		viewSeqDetails();
		updateActionState();
	}

	private  void viewSeqDetails(){
		List oligoDrawDataList=new ArrayList();
		List repeatMaskDataList=new ArrayList();
		try{
			switch (itsApp.getAppMode()){
			case 0:{
				oligoDrawDataList=itsBeaconManager.getOligoImageData();
			}
			break;
			case 1:{
				oligoDrawDataList=itsTaqManManager.getOligoImageData();
			}
			break;
			case 2:{
				oligoDrawDataList=itsProbeManager.getOligoImageData();
			}
			break;
			case 3:{
				oligoDrawDataList=itsAlphaProbeManager.getOligoImageData();
			}
			break;
			case 4:{
				oligoDrawDataList=itsFRETManager.getOligoImageData();
			}
			break;
			case 5:{
				oligoDrawDataList=itsSYBRGreenManager.getLAMPOligoImageData();
			}
			break;
			case 99:{
				oligoDrawDataList=itsMLPAManager.getOligoImageData();
				repeatMaskDataList=itsMLPAManager.getRepeatMaskList();
			}
			break;
			case 102:{
				oligoDrawDataList=itsPamArrayManager.getOligoImageData();
			}
			break;
			case 107:{
				oligoDrawDataList=itsNEATManager.getOligoImageData();
			}
			break;
			}
			if (itsApp.getAppMode() == 99){
				itsSeqManager.viewOligo(oligoDrawDataList,repeatMaskDataList);
			}else {
				itsSeqManager.viewOligo(oligoDrawDataList);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public List getMuxSelectedGroupInfo(){
		ListSelectionModel model=itsMuxStatusTbl.getSelectionModel();
		TableModel tableModel=itsMuxStatusTbl.getModel();
		int count=itsMuxStatusTbl.getRowCount();
		List seqInfoList=new ArrayList();
		try{
			if(count>0){
				int selectCount=model.getMinSelectionIndex();
				if(model.isSelectedIndex(selectCount)){
					String groupName=(String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPNAME_COLUMN_INDEX);
					String  groupStatus=(String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
					Float  groupRating=null;
					Integer setNo=null;
					if(!groupStatus.equals(IAppParameters.SEARCH_STATUS[3])){
						NumberFormat formatter =NumberFormat.getInstance();
						groupRating=new Float(formatter.parse((String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPRATING_COLUMN_INDEX)).floatValue());
						setNo=new Integer(formatter.parse((String)tableModel.getValueAt(selectCount,GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX)).intValue());
					}
					else{
						groupRating=new Float(0);
						setNo=new Integer(0);
					}
					Integer  groupNo=Integer.valueOf((String)tableModel.getValueAt(selectCount,GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX));
					SelectedMuxGroupInfo selMuxInfo=new SelectedMuxGroupInfo(groupName,groupStatus,groupRating,setNo,groupNo,selectCount);
					seqInfoList.add(selMuxInfo);

				}
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return  seqInfoList;
	}

	@Override
	public void updateSelectedSeqInfo(){
		itsSelectedSeqInfoList=new  ArrayList();
		int seqIndex=-1;
		List muxGroupSetList=new ArrayList();
		JTable table=itsMuxResultPanel.getTable();
		TableModel searchTableModel=itsSearchStatusTbl.getModel();
		for (int count=0;count<table.getRowCount();count++){
			try{
				seqIndex=getSeqRowNo((Integer.parseInt(
						(String)table.getModel().getValueAt(count,GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX))));
				String  accNo=(String)searchTableModel.getValueAt(seqIndex,GUIConstants.ACCNNO_COLUMN_INDEX);
				Integer seqNo=(Integer)searchTableModel.getValueAt(seqIndex,GUIConstants.SEQNO_COLUMN_INDEX);
				Integer length=(Integer)searchTableModel.getValueAt(seqIndex,GUIConstants.LENGTH_COLUMN_INDEX);
				Integer seqSource=(Integer)searchTableModel.getValueAt(seqIndex,GUIConstants.SOURCE_COLUMN_INDEX);
				String snpStatus=(String)searchTableModel.getValueAt(seqIndex,GUIConstants.SNPSTATUS_COLUMN_INDEX);
				CDSInfo cdsInfo=null;
				if( GUIConstants.RANGE_COLUMN_INDEX!=-1) {
					cdsInfo= (CDSInfo)searchTableModel.getValueAt(seqIndex,GUIConstants.RANGE_COLUMN_INDEX);
				}
				SelectedSeqInfo tableSEQInfo=new SelectedSeqInfo(seqNo,accNo,seqSource.intValue(),length.intValue(),seqIndex,snpStatus,cdsInfo);
				itsSelectedSeqInfoList.add(tableSEQInfo);
			}catch (Exception ex){
				ex.printStackTrace();
			}
		}
	}

	//Returns the row count when no row holds the given sequence number
	public int  getSeqRowNo(int seqNo){
		int rowNo=itsSearchStatusTbl.getRowCount();
		for (int count=0;count<itsSearchStatusTbl.getRowCount();count++){
			int acSeqNo=((Integer)itsSearchStatusTbl.getModel().getValueAt(count,GUIConstants.SEQNO_COLUMN_INDEX)).intValue();
			if (seqNo == acSeqNo){
				rowNo =count;
				break;
			}
		}
		return rowNo;
	}
	//Update the action state for overlook snp action
	public void updateOverLookSnpActionState(){
		String selectedMatchStatus="";
		int unSelectedStatusCount=0;
		int selectedStatusCount=0;
		int errorStatusCount=0;
		int totalSeq=0;
		List selectedSeqInfoList=getSelectedSeqInfo();
		for (SelectedSeqInfo seqInfo : (List<SelectedSeqInfo>)selectedSeqInfoList){
			int tableIndex=seqInfo.getTableIndex();
			selectedMatchStatus=((String)itsSearchStatusTbl.getModel().getValueAt(tableIndex,GUIConstants.SNPSTATUS_COLUMN_INDEX)).trim();
			if (selectedMatchStatus.equals("")){
				errorStatusCount++;
			}else{
				if (selectedMatchStatus.equals("Selected")){
					selectedStatusCount++;
					totalSeq++;
				}else{
					unSelectedStatusCount++;
					totalSeq++;
				}
			}
		}
		PToggleBtn overLookSnpBtn=itsFeatureManager.getOverLookSnpBtn();
		if (errorStatusCount==selectedSeqInfoList.size()){
			disableOverlookSnpAction();
		}else{
			if (selectedStatusCount==totalSeq){
				itsOverLookSnpAction.setEnabled(true);
				overLookSnpBtn.setState(0);
			}else if (unSelectedStatusCount==totalSeq){
				itsOverLookSnpAction.setEnabled(true);
				overLookSnpBtn.setState(1);
			}else {
				itsOverLookSnpAction.setEnabled(true);
				overLookSnpBtn.setState(2);
			}
		}
	}
	//Disable the overlook snp action and show the intermediate icon
	private void disableOverlookSnpAction(){
		PToggleBtn overLookSnpBtn= itsFeatureManager.getOverLookSnpBtn();
		overLookSnpBtn.setIcon(new ImageIcon(itsImageLoader.getResource("images/IntermediateSNP.gif")));
		overLookSnpBtn.setBorderPainted(false);
		itsOverLookSnpAction.setEnabled(false);
	}

	@Override
	public void disableSnp(){
		super.disableSnp();
		if (itsSearchStatusTbl.getSelectedRowCount() <1){
			itsAddExonCombinationAction.setEnabled(false);
		}else{
			itsAddExonCombinationAction.setEnabled(true);
		}
		
		
		if (getApp().getAppMode() == 99){
			if (itsSearchStatusTbl.getSelectedRowCount() == 0){
				itsAddSNPAction.setEnabled(false);
				itsAddExonAction.setEnabled(false);
			}else{
				itsAddSNPAction.setEnabled(true);
			}
		}else{
			if (itsSearchStatusTbl.getSelectedRowCount() != 1){
				itsAddSNPAction.setEnabled(false);
				itsAddExonAction.setEnabled(false);
			}else{
				if (itsSeqInfoTabPane.getSelectedIndex() != itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
					itsAddSNPAction.setEnabled(true);
					itsAddExonAction.setEnabled(true);
					itsAddExonCombinationAction.setEnabled(true);
				}else{
					itsAddSNPAction.setEnabled(false);
					itsAddExonAction.setEnabled(false);
					itsAddExonCombinationAction.setEnabled(false);
				}
			}
		}
		
	}

	protected JLabel makeSeparator(){
		JLabel bar=new JLabel (new ImageIcon (itsImageLoader.getResource ("images/Separator.gif")));
		Dimension ddd=new Dimension(5,20);
		bar.setPreferredSize (ddd);
		bar.setMaximumSize (ddd);
		bar.setMinimumSize (ddd);
		return bar;
	}

	private void export(){
		try{
			switch (itsApp.getAppMode()){
			case 0:
				itsBeaconManager.export();
				break;
			case 1:
				itsTaqManManager.export();
				break;
			case 4:
				itsFRETManager.export();
				break;
			case 5:
				itsSYBRGreenManager.export();
				break;
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
