package com.braderen.al.gui;
import com.braderen.al.manager.BeaconManager;
import com.braderen.al.manager.TaqManManager;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.msa.data.MinimumProbeMatrix;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.msa.gui.MSACombinedViewDlg;
import com.braderen.msa.gui.ProbeTableModel;
import com.braderen.msa.manager.MSAPropertiesLoadManager;
import com.braderen.msa.manager.MSASeqLoadManager;
import com.braderen.msa.utility.MSABundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.msa.data.SeqDocument;
import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import com.braderen.oligoproject.sequence.manager.FeatureManager;
import com.braderen.oligoproject.sequence.manager.SeqManager;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableModel;

/**
 * Main application frame holding the menus and tool bars, which are
 * accessible through getters.
 */
public class ALTopFrame extends TopFrame {
	private JLabel itsTotalNonIdetifySeqLbl, itsTotalNoSeqLbl,
			itsTotalIdetifySeqLbl;
	private int itsUnIdentifiedSeq;

	ToolBarHandler itsToolBarHandler;
	protected Action itsLoadUCSCSeqAction, itsDeleteSetAction;
	protected TaqManManager itsTaqManManager;
	protected BeaconManager itsBeaconManager;
	private JTable itsMinProbeTbl;
	private JPanel itsAppModeToolBarPanel;
	private MSASeqLoadManager itsMSASeqLoadMng;
	private MSAPropertiesLoadManager itsMSAPropertiesLoadManager;
	PositiveSetSeqInfoData itsPositiveSetSeqInfoData;
	public ProbeTableMatrix itsProbeTableMatrix;
	public ProbeTableModel itsProbeTableModel;
	protected Action itsViewToolBoxAction;
	protected PMenuItem itsViewToolBoxMenuItem;
	protected JToolBar itsMainToolBar;
	public JToolBar itsProjectToolBar;
	public JToolBar itsSeqSearchDeleteToolBar;
	String TOTAL_SEQ_STR = " Total Sequences: ";
	String IDENTIFIED_STR = "Identified: ";
	String UN_IDENTIFIED = "Un identified: ";

	/**
	 * Status panel for the application
	 */
	protected JPanel statusPanel() {
		int TotalSeq = itsProbeTableModel.getRowCount();
		int DentifiedSeq = TotalSeq - itsUnIdentifiedSeq;

		JPanel status = new JPanel();
		status.setLayout(new GridLayout(0, 4));
		itsTotalNoSeqLbl = new JLabel(TOTAL_SEQ_STR + TotalSeq);
		itsTotalIdetifySeqLbl = new JLabel(IDENTIFIED_STR + DentifiedSeq);
		itsTotalNonIdetifySeqLbl = new JLabel(UN_IDENTIFIED + itsUnIdentifiedSeq);
		status.add(itsTotalNoSeqLbl);
		status.add(itsTotalIdetifySeqLbl);
		status.add(itsTotalNonIdetifySeqLbl);
		status.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		return status;
	}

	public void setDataInProbeMatrixPanel() {
		List selectedSeqInfo = getSelectedSeqInfo();
		if (selectedSeqInfo.isEmpty()) {
			itsProbeTableModel.setDataVector(new Object[0][],
					new Object[0]);
			itsMinProbeTbl.setModel(itsProbeTableModel);
			((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
			return;
		}
		int seqID = ((SelectedSeqInfo)selectedSeqInfo.get(0)).getSeqNo();
		MinimumProbeMatrix matrix = new MinimumProbeMatrix();
		// Load the minimal probe set for the current design mode
		if(itsApp.getAppMode() == 0)
		{
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 0);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 0);
		}
		else if(itsApp.getAppMode() == 1)
		{
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 1);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 1);

		}
		else if(itsApp.getAppMode() == 2)
		{
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 2);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 2);

		}
		else if(itsApp.getAppMode() == 5) {
			matrix = MSADBModuleFactory.getMinProbeMatrixModuleInstance().getMinimalSet(seqID, 3);
			itsPositiveSetSeqInfoData = MSADBModuleFactory.getPositiveSetSeqInfoModule().getPositiveSetSeqInfo(seqID, 3);
		}

		if (itsPositiveSetSeqInfoData == null) {

			itsProbeTableModel.setDataVector(new Object[0][],
					new Object[0]);
			itsMinProbeTbl.setModel(itsProbeTableModel);
			((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
			itsProbeTableMatrix.setMatrix(new MinimumProbeMatrix().getMatrix());
			itsProbeTableMatrix.setNoOfColumns(0);
			itsProbeTableMatrix.setNoOfRows(0);
			return;
		}

		if(matrix == null) {
			itsMinProbeTbl = new JTable(0,0);
			itsProbeTableModel.setDataVector(new Object[0][], new Object[0]);
			itsMinProbeTbl.setModel(itsProbeTableModel);
			((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
			itsProbeTableMatrix.setMatrix(new MinimumProbeMatrix().getMatrix());
			itsProbeTableMatrix.setNoOfColumns(0);
			itsProbeTableMatrix.setNoOfRows(0);
			return;
		} else if(matrix !=null){
			itsProbeTableMatrix.setMatrix(matrix.getMatrix());
			itsProbeTableMatrix.setNoOfColumns(matrix.getMatrix()[0].length);
			itsProbeTableMatrix.setNoOfRows(matrix.getMatrix().length);
		}
		
		List sequenceList = new ArrayList();
		for (int i = 0; i < itsPositiveSetSeqInfoData.getSeqNoArr().length; i++) {
			sequenceList.add(itsPositiveSetSeqInfoData.getSeqIDList().get(i));
		}

		itsProbeTableModel.setProbeTableMatrix(itsProbeTableMatrix);
		itsProbeTableModel.setSetASequences(sequenceList);
		if(matrix !=null){
			itsProbeTableModel.setStatusList(matrix.getStatusList());
		}
		itsSeqDocument.setSeqIdList(sequenceList);
		itsSeqDocument.setProbeTableMatrix(itsProbeTableMatrix);
		if(matrix !=null){
			itsSeqDocument.setStatusList(matrix.getStatusList());
		}
		itsProbeTableModel.setDataVector(itsProbeTableModel.getRowData(),
				itsProbeTableModel.getColName());
		itsMinProbeTbl.setModel(itsProbeTableModel);
		int TotalSeq = itsMinProbeTbl.getRowCount();

		int lastCol = itsMinProbeTbl.getColumnCount() - 1;
		boolean isUniversal = false;
		// Mark rows where every probe cell contains a '0' as not identified
		for (int i = 0; i < TotalSeq; i++) {
			for (int j = 1; j < lastCol; j++) {
				if (itsMinProbeTbl.getValueAt(i, j).toString().indexOf('0') > -1) {
					isUniversal = false;
				} else {
					isUniversal = true;
					break;
				}
			}
			if (!isUniversal) {
				itsMinProbeTbl.setValueAt("N", i,
						lastCol);
			}
		}

		if (itsMinProbeTbl.getColumnCount() > 15) {
			int dcount = itsMinProbeTbl.getColumnCount() - 1;
			itsMinProbeTbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			itsMinProbeTbl.getColumnModel().getColumn(0).setPreferredWidth(100);

			for (int i = 1; i < dcount; i++) {
				itsMinProbeTbl.getColumnModel().getColumn(i).setPreferredWidth(
						30);
			}
			itsMinProbeTbl.getColumnModel().getColumn(dcount)
					.setPreferredWidth(40);
		} else {
			itsMinProbeTbl.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		}
		itsUnIdentifiedSeq = 0;
		for (int idx = 0; idx < TotalSeq; idx++) {
			if (itsMinProbeTbl.getValueAt(idx, lastCol).equals("N"))
				itsUnIdentifiedSeq++;
		}
		int DentifiedSeq = TotalSeq - itsUnIdentifiedSeq;

		itsTotalNoSeqLbl.setText(" Total Sequences: " + TotalSeq);
		itsTotalIdetifySeqLbl.setText("Idetified: " + DentifiedSeq);
		itsTotalNonIdetifySeqLbl.setText("Un idetified: " + itsUnIdentifiedSeq);
		((DefaultTableModel) itsMinProbeTbl.getModel()).fireTableDataChanged();
	}

	public void addProbeMatrixTblTab() {
		if (itsApp.getAppMode() == 0) {
			itsBeaconManager.load();
		} else if (itsApp.getAppMode() == 1) {
			itsTaqManManager.load();
		}
		setDataInProbeMatrixPanel();
		addMinProbeTab();
	}

	protected Vector getMinimalProbeColNames() {
		Vector vnames = new Vector();
		vnames.add("#");
		vnames.add("No Of Probes");
		return vnames;

	}

	/**
	 * return ProbeTable Data,For count of probe.
	 * 
	 * @return Vector
	 */
	public Vector getMinimalProbeData() {

		ProbeTableModel prm;

		try {
			prm = new ProbeTableModel(itsSeqDocument.getProbeTableMatrix(),
					itsSeqDocument.getSeqIdList(), itsSeqDocument
							.getStatusList());
		} catch (Exception e) {
			prm = new ProbeTableModel();
		}
		Vector vRows = new Vector();
		Vector unformatData = prm.getRowData();
		Vector data = getALNVector();
		if (unformatData != null) {
			{
				Vector eachRow;
				for (int i = 0; i < data.size() - 1; i++) {
					eachRow = new Vector();
					String name = (String) ((Vector) data.get(i)).get(2);

					eachRow.add(name);
					int rowIndex = getIndexInProbeTable(unformatData, name);
					int nProbes = -1;
					if (rowIndex != -1) {
						nProbes = 0;
						Vector vseq = (Vector) unformatData.get(rowIndex);
						for (int j = 1; j < vseq.size() - 1; j++) {
							if (((Integer) vseq.get(j)).intValue() != 0) {
								nProbes++;
							}
						}
					}
					eachRow.add(new Integer(nProbes));
					vRows.add(eachRow);
				}
			}
		}
		return vRows;
	}

	/**
	 * support method,
	 * 
	 * @param unformatData
	 * @param name
	 * @return row index
	 */
	public int getIndexInProbeTable(Vector unformatData, String name) {
		for (int i = 0; i < unformatData.size(); i++) {
			String searchName = (String) ((Vector) unformatData.get(i)).get(0);
			if (searchName.equals(name))
				return i;
		}
		return -1;
	}

	public Vector getALNFileColNames() {
		Vector vnames = new Vector();
		vnames.add("#");
		vnames.add("");
		vnames.add("Sequences");
		return vnames;

	}

	public AlignedSeqPanel getALNFilePanel() {
		return itsAlignedSeqPanel;
	}

	public JTabbedPane getSeqInfoTabbedPane() {
		return itsSeqInfoTabPane;
	}

	/**
	 * @return Returns the itsFeatureManager.
	 */
	public FeatureManager getFeatureManager() {
		return itsFeatureManager;
	}

	public void loadSeqData() {
		itsSeqManager.load();

	}

	@Override
	public void launchMSAViewResults() {
		MSACombinedViewDlg view = new MSACombinedViewDlg(this,
				itsSeqDocument, new ArrayList(), new ArrayList(), MSABundle.LIMITS_FILES.getString("MSA_INPUT_PRAM_HELP_INDEX"));
		view.setResizable(true);
		view.setVisible(true);
	}
	@Override
	public SeqDocument getSeqDocument() {
		return itsSeqDocument;
	}
	

	
	public SeqManager getMSASeqManager() {
		return itsMSASeqLoadMng;
	}
	public MSAPropertiesLoadManager getMSAPropertiesManager() {
		return itsMSAPropertiesLoadManager;
	}
	/**
	 * Creates the action and menu item that show or hide the tool box
	 * panel.
	 */
	protected void initModeToolAction() {
		itsViewToolBoxAction = new AbstractAction(MSABundle.LABEL.getString("VIEW_TOOL_BOX_ACTION"), new ImageIcon(itsImageLoader
				.getResource("images/Checked.gif"))) {
			public void actionPerformed(ActionEvent e) {
				itsAppModeToolBarPanel.setVisible(!itsAppModeToolBarPanel
						.isVisible());
				if(itsAppModeToolBarPanel.isVisible()) {
					itsViewToolBoxMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Checked.gif")));
				}
				else {
					itsViewToolBoxMenuItem.setIcon(new ImageIcon(itsImageLoader
							.getResource("images/Close.gif")));
				}
			}

		};
		itsViewToolBoxMenuItem = new PMenuItem(itsViewToolBoxAction);
		itsViewToolBoxMenuItem.setMnemonic(KeyEvent.VK_O);
	}
	
	/**
	 * Method to create Application tool bar
	 * 
	 * @return itsMainToolBar jToolBar
	 */
	public JComponent getToolBar() {
		itsMainToolBar = new JToolBar();
		itsMainToolBar.addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					itsToolBarHandler.itsToolBarPopupMenu.show(itsMainToolBar,
							e.getX(), e.getY());
					itsToolBarHandler.itsToolBarPopupMenu.setVisible(true);
				}
			}

		});
		itsMainToolBar.setFloatable(false);
		addToolBarPanel();
		return itsMainToolBar;
	}

	/**
	 * Method to Add toolBar panel
	 */
	public void addToolBarPanel() {
		itsMainToolBar.setLayout(new FlowLayout(FlowLayout.LEFT));
		createProjectToolBar(itsMainToolBar);

		createSearchAndDeleteToolBar(itsMainToolBar);

		createExportToolBar(itsMainToolBar);

		createSequenceToolBar(itsMainToolBar);

		createPrintToolBar(itsMainToolBar);

		createAnalisysToolBar(itsMainToolBar);
		
		createSNPExonToolBar(itsMainToolBar);

		createHelpToolBar(itsMainToolBar);
		itsToolBarHandler = new ToolBarHandler(this);

	}

	/**
	 * Method to create Project toolbar
	 * 
	 */
	private void createProjectToolBar(JComponent aPanel) {
		JButton showSplashBtn;
		itsProjectToolBar = new JToolBar();
		itsProjectToolBar.setFloatable(false);
		itsProjectToolBar.setOrientation(JToolBar.HORIZONTAL);
		showSplashBtn = (JButton) itsProjectToolBar.add(itsNewProjectAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_NEWPROJECT"));
		showSplashBtn = (JButton) itsProjectToolBar.add(itsAddTxSeqAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_ADD_TEXT_SEQ"));
		showSplashBtn = (JButton) itsProjectToolBar.add(itsOpenProjectAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_OPENPROJECT"));
		showSplashBtn = (JButton) itsProjectToolBar.add(itsLoadLocalSeqAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_LOCALDISK"));
		
		if(itsApp.getAppMode() == 99) {
			showSplashBtn = (JButton) itsProjectToolBar.add(itsLoadUCSCSeqAction);
			setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
					MenuBundle.getValue("UCSC_TOOLTIP"));
		}
		showSplashBtn = (JButton) itsProjectToolBar.add(itsLoadGBSeqAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
				MSGBundle.getValue("TOOLTIP_FILE_LOADSEQUENCE_GENBANK"));
		
		showSplashBtn = (JButton) itsProjectToolBar.add(itsDBSnpAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener,
		MenuBundle.getValue("DBSNP_TOOLTIP"));

		aPanel.add(itsProjectToolBar);
		itsProjectToolBar.addSeparator();
	}

	/**
	 * Method to create tool bar for search & delete. The delete-set action
	 * is used when the multiple-set tab is selected.
	 */
	private void createSearchAndDeleteToolBar(JComponent aPanel) {
		itsSeqSearchDeleteToolBar = new JToolBar();
		itsSeqSearchDeleteToolBar.setFloatable(false);
		JButton showSplashBtn = new JButton();
		if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
				.indexOfTab(MenuBundle.getValue("MULT_TAB")))) {
			showSplashBtn = (JButton) itsProjectToolBar
					.add(itsDeleteSetAction);
			setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
					.getValue("TOOLTIP_SET_DELETE"));
		} else {
				showSplashBtn = (JButton) itsProjectToolBar
					.add(itsDeleteSequenceAction);
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
		}
		// Rename the delete action depending on the mode and selected tab
		switch (itsApp.getAppMode()) {

		case 99:
			if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("DELETE_SET"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_SET_DELETE"));
			} else {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("EDIT_DELETE"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
			}
			break;

		case 102:
			if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("DELETE_SET"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_SET_DELETE"));
			} else {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("EDIT_DELETE"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
			}
			break;

		case 107:
			if ((itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))) {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("DELETE_SET"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_SET_DELETE"));
			} else {
				itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
						.getValue("EDIT_DELETE"));
				setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
						.getValue("TOOLTIP_EDIT_DELETE"));
			}
			break;

		default:
			itsDeleteSequenceAction.putValue(Action.NAME, MenuBundle
					.getValue("EDIT_DELETE"));
			break;
		}
		itsSeqSearchDeleteToolBar.add(showSplashBtn);	
		showSplashBtn = (JButton) itsProjectToolBar.add(itsFindAction);
		setToolbarBtnProp(showSplashBtn, itsStatusBarListener, MSGBundle
				.getValue("TOOLTIP_FIND"));
		itsSeqSearchDeleteToolBar.add(showSplashBtn);

		aPanel.add(itsSeqSearchDeleteToolBar);
		itsSeqSearchDeleteToolBar.addSeparator();
	}
}
