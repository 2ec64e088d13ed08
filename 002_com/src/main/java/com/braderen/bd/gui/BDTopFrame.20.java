package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.cpgisland.gui.CpGIslandPanel;
import com.braderen.oligoproject.cpgisland.gui.MethyLightResultsPanel;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.MethyLightAssayTabbedPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.primer.gui.AssayPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.MenuElement;
import javax.swing.table.TableModel;

public class BDTopFrame extends TopFrame {

    protected boolean isTemplateVisible = true;
    protected boolean isCHomologyVisible = true;

    protected Action itsTaqManExportAction;
    protected Action itsTaqManMuxExportAction;

    protected BlastPanel itsBlastPanel;
    protected CpGIslandPanel itsCpGIslandPanel;
    protected AssayPrimerPanel itsBeaconPrimerPanel;
    protected AssayPrimerPanel itsScorpionPrimerPanel;

    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;
    MethyLightResultsPanel itsMethyLightResultsPanel;
    protected BDBlastManager itsMuxBlastManager;

    /**
 * Selects the strand tabs and the assay rows that match the row selected
 * in the MethyLightResultsPanel table.
 */
public void loadSelectedSeqStrandTabContents() {
  // Tab 0 must hold the MethyLight assay panel and the results table must have rows; otherwise
  // nothing happens.
  if (itsTabbedPane.getComponentAt(0) instanceof MethyLightAssayTabbedPanel &&
      itsMethyLightResultsPanel.getTable().getRowCount() > 0) {
    int selectRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
    // Nothing is selected in the results table, so there is no strand to show.
    if (selectRow == -1)    return;
    // Column 3 of the results table holds the strand code as text. The code's digit picks the
    // strand, 2 for sense and 3 for antisense, and the number of repeated digits picks the
    // sequence tab: 2 or 3 selects tab 0, 22 or 33 tab 1, 222 or 333 tab 2.
    int selectStrandIndex = Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(selectRow,3).toString());
    
    MethyLightAssayTabbedPanel methyLightAssayTabbedPanel = (MethyLightAssayTabbedPanel)itsTabbedPane.getComponentAt(0);
    methyLightAssayTabbedPanel.getMethyLightAssayTabbedPanel();

    // The sequence view at tab 3 is only updated while it is the visible tab.
    if(itsTabbedPane.getSelectedIndex() == 3){
    	ViewOligoMethylightPanel viewOligoMethylightPanel =	 (ViewOligoMethylightPanel)itsTabbedPane.getComponentAt(3);
    	
    	JTabbedPane picReForwardTabbedPane = viewOligoMethylightPanel.getSeqTabPane();
    	switch (selectStrandIndex) {
		case 2:
		case 3:
			viewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(0);
	    	// Each sequence tab holds a panel whose first child is an inner tabbed pane of two
	    	// tabs, index 0 for sense and 1 for antisense.
	    	JTabbedPane picReForwardTab1 = (JTabbedPane)((JPanel)picReForwardTabbedPane.getComponentAt(0)).getComponent(0);
			if(selectStrandIndex==2)
				picReForwardTab1.setSelectedIndex(0);
			else
				picReForwardTab1.setSelectedIndex(1);
			break;
		case 22:
		case 33:
			viewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(1);
			JTabbedPane picReForwardTab2 = (JTabbedPane)((JPanel)picReForwardTabbedPane.getComponentAt(1)).getComponent(0);
			if(selectStrandIndex==22)
				picReForwardTab2.setSelectedIndex(0);
			else
				picReForwardTab2.setSelectedIndex(1);
			break;
		case 222:
		case 333:
			viewOligoMethylightPanel.getSeqTabPane().setSelectedIndex(2);
	    	JTabbedPane picReForwardTab3 = (JTabbedPane)((JPanel)picReForwardTabbedPane.getComponentAt(2)).getComponent(0);
			if(selectStrandIndex==222)
				picReForwardTab3.setSelectedIndex(0);
			else
				picReForwardTab3.setSelectedIndex(1);
			break;
		default:
			break;
		}
    	viewOligoMethylightPanel.setSelectedTab(selectStrandIndex);
    }
    
    Rectangle primerTableRowDimension = new Rectangle(59, 0, 58, 15); 
    Rectangle probeTableRowDimension = new Rectangle(59, 0, 58, 15); 

    // The assay tables are only updated while the assay tab is the visible tab.
    if(itsTabbedPane.getSelectedIndex() == 0) {
    	  switch (selectStrandIndex) {
    	case 2:
    	case 22:
    	case 222:
    		methyLightAssayTabbedPanel.getMethyLightAssayTabbedPanel().setSelectedIndex(0);
    		AssayPanel sensePanel = methyLightAssayTabbedPanel.getMethyLightAssayPanel();
    		TableModel senseprimerTblModel = sensePanel.getPrimerPanel().getTable().getModel();
            int senseprimerTblRowCount = (sensePanel.getPrimerPanel().getTable().getRowCount());

        	TableModel senseProbeTblModel = sensePanel.getProbePanel().getTable().getModel();
            int senseProbeTblRowCount = (sensePanel.getProbePanel().getTable().getRowCount());

        	// Strand 0 is passed for the sense side; the primer rows are only searched when this
        	// count is positive.
        	int senseMSCount = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),0);
            if(senseMSCount>0){
			for(int i=0;i< senseprimerTblRowCount;i++){
            	sensePanel.getPrimerPanel().getTable().clearSelection();
				// Column 15 of the primer and probe models holds the strand code, compared after
				// unboxing to an int. The first matching row is selected; if none matches, the
				// selection stays cleared and getSelectedRow gives -1.
				if (((Integer) senseprimerTblModel.getValueAt(i, 15)) == selectStrandIndex) {
					sensePanel.getPrimerPanel().getTable().setRowSelectionInterval(i, i);
					break;
				 }
			}
			int selectedRow = sensePanel.getPrimerPanel().getTable().getSelectedRow(); 
			  // The scroll target grows with the row index. For selected row 2 the y offset is 15
			  // × 2 = 30, since getMaxY of the first rectangle is 0 + 15.
			  if(selectedRow!= 0)
				  primerTableRowDimension = new Rectangle(59, (int)primerTableRowDimension.getMaxY() * selectedRow , 58,(int)primerTableRowDimension.getMaxY() * selectedRow);
			  else
				  primerTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
   

      		  sensePanel.getPrimerPanel().getTable().scrollRectToVisible(primerTableRowDimension);
            }

            if(sensePanel.getProbePanel().getTable().getRowCount() > 0){
  			for(int i=0;i< senseProbeTblRowCount;i++){
              	sensePanel.getProbePanel().getTable().clearSelection();
  				if (((Integer) senseProbeTblModel.getValueAt(i, 15)) == selectStrandIndex) {
  					sensePanel.getProbePanel().getTable().setRowSelectionInterval(i, i);  
 					break;
  				 }
  			}
			int selectedRow = sensePanel.getProbePanel().getTable().getSelectedRow(); 
			  if(selectedRow!= 0)
				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,80*selectedRow-58);
			  else
				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
   		  sensePanel.getProbePanel().getTable().scrollRectToVisible(probeTableRowDimension);
              }
  		// The status text is fetched for the exact strand code and shown on the panel whatever
  		// matched above.
  		String seqStatus = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), selectStrandIndex);
  		sensePanel.setStatus(seqStatus);
  		break;
        	
    	case 3:
    	case 33:
    	case 333:
    		methyLightAssayTabbedPanel.getMethyLightAssayTabbedPanel().setSelectedIndex(1);
      		AssayPanel antiSensePanel = methyLightAssayTabbedPanel.getMethyLightAssayPanel();
      		TableModel antisenseprimerTblModel = antiSensePanel.getPrimerPanel().getTable().getModel();
        int antisenseprimerTblRowCount = (antiSensePanel.getPrimerPanel().getTable().getRowCount());

      	TableModel antisenseProbeTblModel = antiSensePanel.getProbePanel().getTable().getModel();
        int antisenseProbeTblRowCount = (antiSensePanel.getProbePanel().getTable().getRowCount());

      	// Strand 1 is passed for the antisense side.
      	int antisenseMSCount = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(),1);
      	if(antisenseMSCount>0){
            antiSensePanel.getPrimerPanel().getTable().clearSelection();
			for(int i=0;i< antisenseprimerTblRowCount;i++){
				if (((Integer) antisenseprimerTblModel.getValueAt(i, 15)) == selectStrandIndex) {
					antiSensePanel.getPrimerPanel().getTable().setRowSelectionInterval(i, i);
					break;
				 }
			}
			int selectedRow = antiSensePanel.getPrimerPanel().getTable().getSelectedRow(); 
			  if(selectedRow!= 0)
				  primerTableRowDimension = new Rectangle(59, (int)primerTableRowDimension.getMaxY() * selectedRow , 58,(int)primerTableRowDimension.getMaxY() * selectedRow);
			  else
				  primerTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
			  antiSensePanel.getPrimerPanel().getTable().scrollRectToVisible(primerTableRowDimension);
         }

      	if(antiSensePanel.getProbePanel().getTable().getRowCount() > 0){
                antiSensePanel.getProbePanel().getTable().clearSelection();
      			for(int i=0;i< antisenseProbeTblRowCount;i++){
      				if (((Integer) antisenseProbeTblModel.getValueAt(i, 15)) == selectStrandIndex) {
      					antiSensePanel.getProbePanel().getTable().setRowSelectionInterval(i, i);
      					break;    
      				 }
      			}
    			int selectedRow = antiSensePanel.getProbePanel().getTable().getSelectedRow(); 
    			  if(selectedRow!= 0)
    				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,80*selectedRow-58);
    			  else
    				  probeTableRowDimension = new Rectangle(59, 80* selectedRow , 58,15);
        		  antiSensePanel.getProbePanel().getTable().scrollRectToVisible(probeTableRowDimension);
                  }
		String antiSeqStatus = DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus(((SelectedSeqInfo)getSelectedSeqInfo().get(0)).getSeqNo(), selectStrandIndex);
		antiSensePanel.setStatus(antiSeqStatus);
		break;
    default:
        break;
    }
  }
  }
}

    public void changePopUpMenu(String selectedPrimerType) {
        MenuElement[] pieces = itsBeaconPrimerPanel.getPopupenu().getSubElements();
        JMenuItem primerItem = (JMenuItem) pieces[0];
        // For NASBA the sense and antisense copy entries become P2 and P1, in that order; every
        // other type gets the sense and antisense labels. The first two entries of the beacon
        // popup are assumed to be the two copy items.
        if (selectedPrimerType.equalsIgnoreCase("NASBA")) {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("P2_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("P1_PRIMER"));
            primerItem.setText(MenuBundle.getValue("COPY_P2_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("COPY_P1_PRIMER"));

        } else {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            primerItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));

        }
    }


    public void changeScorpionPopUpMenu() {
        MenuElement[] pieces = itsScorpionPrimerPanel.getPopupenu().getSubElements();

        // Without rows in the scorpion table, the beacon type comes from the database for the
        // first selected sequence, which must then exist.
        String beaconType = "";
        if (itsScorpionPrimerPanel.getTable().getRowCount() > 0)
            beaconType = (String) itsScorpionPrimerPanel.getTable().getModel().getValueAt(0, 0);
        else {
            int type = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon(((SelectedSeqInfo) getSelectedSeqInfo().get(0)).getSeqNo()).getType();
            // Type 0 or 2 counts as standard; any other type counts as Scorpions.
            if (type != 0 && type != 2)
                beaconType = "Scorpions®";
            else
                beaconType = "Standard";
        }

        JMenuItem primerItem = (JMenuItem) pieces[0];
        // Only the exact text "Standard Primer" swaps the labels; the fallback values "Standard"
        // and "Scorpions®" both take the else branch.
        if (beaconType.equals("Standard Primer")) {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            primerItem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
        } else {
            itsCopySense.putValue(Action.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
            itsCopyAntisense.putValue(Action.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
            primerItem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
            ((JMenuItem) pieces[1]).setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
        }
    }

    /*
    * Returns the selection model of a new, empty list.
    */
    public ListSelectionModel getSelectionModel() {
        // Each call makes a new selection model that is not shared with any table.
        JList list = new JList();
        ListSelectionModel listSelectionModel = list.getSelectionModel();
        return listSelectionModel;
    }

    public List getMuxSelectedGroupInfo() {
        ListSelectionModel selectionModel = itsMuxStatusTbl.getSelectionModel();
        TableModel model = itsMuxStatusTbl.getModel();
        int rows = itsMuxStatusTbl.getRowCount();
        List rowContents = new ArrayList();
        try {
            if (rows > 0) {
                // Only the lowest selected row is read, so a multiple selection yields at most one
                // group.
                int selectedRow = selectionModel.getMinSelectionIndex();
                if (selectionModel.isSelectedIndex(selectedRow)) {
                    String groupName = (String) model.getValueAt(selectedRow, GUIConstants.MUXGRPNAME_COLUMN_INDEX);
                    String groupStatus = (String) model.getValueAt(selectedRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
                    Float groupRating = null;
                    Integer setNo = null;
                    // Rating and set number are parsed only when the status differs from
                    // SEARCH_STATUS[3]; for that status both are set to zero instead.
                    if (!groupStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        // NumberFormat parses by the default locale, so the rating text must use
                        // that locale's separators or the row is dropped by the catch below.
                        groupRating = new Float(numberFormat.parse((String) model.getValueAt(selectedRow, GUIConstants.MUXGRPRATING_COLUMN_INDEX)).floatValue());
                        setNo = new Integer(numberFormat.parse((String) model.getValueAt(selectedRow, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX)).intValue());
                    } else {
                        groupRating = new Float(0.0f);
                        setNo = new Integer(0);
                    }
                    Integer grpNo = Integer.valueOf((String) model.getValueAt(selectedRow, GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX));

                    rowContents.add(new SelectedMuxGroupInfo(groupName, groupStatus, groupRating, setNo, grpNo, selectedRow));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rowContents;
    }

    public List getSelectedSeqInfo() {
        // The value 100 in itsSelectedSeqInfoFor hands selection to the superclass; any other
        // value returns the list built by updateSelectedSeqInfo, which is null until that method
        // has run.
        if (itsSelectedSeqInfoFor == 100)
            return super.getSelectedSeqInfo();
        else {
            return itsSelectedSeqInfoList;
        }
    }

    public void getMuxSelectedSeqInfo() {
        ListSelectionModel selectionModel = itsMuxResultPanel.getTable().getSelectionModel();
        TableModel model = itsMuxResultPanel.getTable().getModel();
        int rows = itsMuxResultPanel.getTable().getRowCount();
        List rowContents = new ArrayList();
        if (rows > 0) {
            for (int i = 0; i < rows; i++) {
                String seqAcc = (String) model.getValueAt(i, 0);
                String strand = (String) model.getValueAt(i, 1);
                String status = (String) model.getValueAt(i, 2);
                // The group name is read once per result row but not kept, so this loop leaves no
                // result; it also assumes a mux group is selected, since get(0) on an empty list
                // throws.
                String groupName = ((SelectedMuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getGroupName();
               }
        }

    }

    public PMenuItem createTaqManExpSubMenu() {
        PMenuItem itsTaqManExportCmd = new PMenuItem();
        // Sequence info tab 2 selects the mux export action; every other tab selects the single
        // assay export.
        if (itsSeqInfoTabPane.getSelectedIndex() != 2)
            itsTaqManExportCmd.setAction(itsTaqManExportAction);
        else
            itsTaqManExportCmd.setAction(itsTaqManMuxExportAction);
        // The item gets E as its mnemonic and Ctrl+Alt+E as its accelerator.
        setMenuItemProps(itsTaqManExportCmd, KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK | InputEvent.ALT_MASK));
        return itsTaqManExportCmd;
    }

    // this method is used to update the selected rows info
    public void updateSelectedSeqInfo() {
        // The list is rebuilt from scratch on every call, so entries from an earlier selection
        // never carry over.
        itsSelectedSeqInfoList = new ArrayList();

        Integer seqNo = null;
        int row = -1;
        CDSInfo range = null;
        ArrayList groupNamelists = new ArrayList();
        JTable pTbl = itsMuxResultPanel.getTable();

        TableModel tblModel = itsSearchStatusTbl.getModel();

        for (int i = 0; i < pTbl.getRowCount(); i++) {
            try {
                // Each mux result row is mapped back to its search status row through the hidden
                // set sequence number column; a row that fails to parse or map is printed and
                // skipped, so the list can hold fewer entries than the result table has rows.
                row = getSeqRowNo(Integer.parseInt((String) pTbl.getModel().getValueAt(i, GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)));
                String accnNo = (String) (tblModel.getValueAt(row, GUIConstants.ACCNNO_COLUMN_INDEX));
                seqNo = (Integer) (tblModel.getValueAt(row, GUIConstants.SEQNO_COLUMN_INDEX));
                Integer seqLen = (Integer) (tblModel.getValueAt(row, GUIConstants.LENGTH_COLUMN_INDEX));
                Integer source = (Integer) (tblModel.getValueAt(row, GUIConstants.SOURCE_COLUMN_INDEX));
                String snpStatus = (String) tblModel.getValueAt(row, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                // A RANGE_COLUMN_INDEX of -1 means the table has no range column; range then keeps
                // its previous value, which is null only until the first row that had one.
                if (GUIConstants.RANGE_COLUMN_INDEX != -1)
                    range = (CDSInfo) (tblModel.getValueAt(row, GUIConstants.RANGE_COLUMN_INDEX));
                SelectedSeqInfo info = new SelectedSeqInfo(seqNo, accnNo, source, seqLen, row, snpStatus, range);
                itsSelectedSeqInfoList.add(info);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public int getSeqRowNo(int seqNo) {
        int i = 0;
        TableModel tblModel = itsSearchStatusTbl.getModel();
        for (i = 0; i < itsSearchStatusTbl.getRowCount(); i++) {
            if (seqNo == ((Integer) tblModel.getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX)).intValue())
                break;
        }
        // If no row holds seqNo, the loop runs out and the returned value equals the row count,
        // one past the last valid row, so callers reading that row will fail.
        return i;
    }

    //Blast Results Frame

    public void showMuxBlastResults() {
        itsMuxBlastManager.loadResults();
    }

    public CpGIslandPanel getCpGIslandPanel() {
        return itsCpGIslandPanel;
    }

    public BlastPanel getBlastPanel() {
        return itsBlastPanel;
    }


    public void writeSeqViewAvoidRegionParam() {
        SeqViewAvoidRegionParam param = new SeqViewAvoidRegionParam();
        param.setHomologyVisible(this.isCHomologyVisible);
        param.setTemplateVisible(this.isTemplateVisible);
        ObjectOutputStream out = null;
        try {
            // The settings file sits in the data folder under the working directory, and the path
            // is built from two bundle keys. A write failure is only printed.
            out = new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));
            out.writeObject(param);
            out.close();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private SeqViewAvoidRegionParam readSeqViewAvoidRegionParam() {
        SeqViewAvoidRegionParam obj = null;
        try {
            // A missing or unreadable file yields default settings instead of an error.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));
            obj = (SeqViewAvoidRegionParam) in.readObject();
            in.close();
        } catch (Exception ex) {
        }
        if (obj == null)
            obj = new SeqViewAvoidRegionParam();
        return obj;
    }
}
