package com.braderen.bd.gui;

import com.braderen.bd.manager.BDBlastManager;
import com.braderen.bd.manager.SYBRGreenManager;
import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.data.SeqViewAvoidRegionParam;
import com.braderen.common.general.utility.c;
import com.braderen.common.multiplex.data.SelectedMuxGroupInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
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
import com.braderen.oligoproject.primer.gui.SYBRGreenPrimerPanel;
import com.braderen.oligoproject.seqview.ViewOligoMethylightPanel;
import com.braderen.toolkit300.utility.PMenuItem;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import javax.swing.AbstractAction;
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

public class PRTopFrame extends TopFrame
{
    /**
     * Both flags start true and are the values saved by writeSeqViewAvoidRegionParam.
     */
    protected boolean isTemplateVisible = true;
    protected boolean isCHomologyVisible = true;

    // Taqman Export action:
    protected Action itsTaqManExportAction;
    protected Action itsTaqManMuxExportAction;

    protected SYBRGreenManager itsSYBRGreenManager;
    private SYBRGreenPrimerPanel itsSYBRPanel;

    // Blast panel
    protected BlastPanel itsBlastPanel;

    // CpG Island Panel
    protected CpGIslandPanel itsCpGIslandPanel;

    // Scorpion Panel
    protected AssayPrimerPanel itsScorpionPrimerPanel;

    // Multiplex Panel
    protected JTable itsMuxStatusTbl;
    public MuxSubStatusPanel itsMuxResultPanel;

    // MethyLight Results Panel
    MethyLightResultsPanel itsMethyLightResultsPanel;

    // Blast Manager
    protected BDBlastManager itsMuxBlastManager;

    public void loadSelectedSeqStrandTabContents()
    {
        //getting the first OligoMethylight tab
        if ( ( ( itsTabbedPane.getComponentAt( 0 ) ) instanceof MethyLightAssayTabbedPanel ) && ( itsMethyLightResultsPanel.getTable().getRowCount() > 0 ) )
        {
            //getting the selected index of the Methylight Assay table
            int selRow = itsMethyLightResultsPanel.getTable().getSelectedRow();
            // With no row selected in the results table, no tab or table selection is changed.
            if( selRow == -1 )
                return;

            //getting the assay code on the selected row
            int i = Integer.parseInt(itsMethyLightResultsPanel.getTable().getModel().getValueAt(selRow,3).toString());
            ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayTabbedPanel();

            // checking the tab in the ViewOligoMethylight panel
            //getting the index of the selected tab on the view oligo-tab
            if( itsTabbedPane.getSelectedIndex() == 3 )
            {
                //getting the tabed pane on the view oligo-tab
                JTabbedPane viewMethylightTabbedPane = ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).getSeqTabPane();

                //checking the condition if sense mcrb assay is selected in the
                //result table of Methylight tab in assays panel
                if( (  i == 2 ) || ( i == 3 ) )
                {
                    //selecting the index of the methylight primer probe seq tabbed pane
                    ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).getSeqTabPane().setSelectedIndex( 0 );
                    //getting reference of the methylight tabbed panel
                    JTabbedPane tp = ( JTabbedPane ) ( ( JPanel ) viewMethylightTabbedPane.getComponentAt( 0 ) ).getComponent( 0 );
                    //selecting the sense mcrb tab of the methtlight primer probe panel
                    if( i == 2 )
                        tp.setSelectedIndex( 0 );
                    // selecting the anti sense mdrb panel
                    else
                        tp.setSelectedIndex( 1 );
                }

                //checking the condition if methylight c-family  tab is
                //for the probe and primer
                else if( ( i == 22 )  || ( i == 33 ) )
                {
                    //set selected index for the tab on the select oligo methylgith-c-family tab
                    ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 )).getSeqTabPane().setSelectedIndex( 1 );
                    //getting the oligo c-family on the tab pane
                    JTabbedPane tp = ( JTabbedPane ) ( ( JPanel ) viewMethylightTabbedPane.getComponentAt( 1 ) ).getComponent( 0 );
                    if( i == 22 )
                        tp.setSelectedIndex( 0 );
                    else
                        tp.setSelectedIndex( 1 );
                }

                //checking the condition if c-asfr assay is selected in the Assay result table
                else if( ( i == 222 ) || ( i == 333 ) )
                {
                    //selecting the oligo c-asfr tab
                    ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).getSeqTabPane().setSelectedIndex( 2 );
                    //getting the tabbed pane on the methylight oligo
                    JTabbedPane tp = ( JTabbedPane ) ( ( JPanel ) viewMethylightTabbedPane.getComponentAt( 2 ) ).getComponent( 0 );
                    if( i == 222 )
                        tp.setSelectedIndex( 0 );
                    else
                        tp.setSelectedIndex( 1 );
                }
                ( ( ViewOligoMethylightPanel ) itsTabbedPane.getComponentAt( 3 ) ).setSelectedTab( i );
            }

            // checking the tab in the OligoMethyLight panel
            //selected row in the primer or probe table
            int j = -1;

            //making a rectangle which is used for moving the scroll bar in the primer panel
            Rectangle primerTableRect = new Rectangle(59,0,58,15);
            // Used only for its getMaxY() of 15, the row step when scrolling the primer table.
            Rectangle rectangle = new Rectangle( 59, 0, 58, 15 );
            //checking the selected index of the tab on the methylight assay tabbed pane
            if( itsTabbedPane.getSelectedIndex() == 0 )
            {
                //if sense mcrb assay is selected
                if ((i == 2) || (i == 22) || (i == 222) )
                {
                    // getting the reference of assaysPanel
                    ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayTabbedPanel().setSelectedIndex( 0 );
                    //getting the reference of oligo methylight assays panel
                    AssayPanel assaysPanel = ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayPanel();
                    // getting the reference of the primer table model
                    TableModel primerTblModel = assaysPanel.getPrimerPanel().getTable().getModel();
                    int rowCount = assaysPanel.getPrimerPanel().getTable().getRowCount();
                    // getting the reference of the probe table model
                    TableModel probeTblModel = assaysPanel.getProbePanel().getTable().getModel();
                    int rowCountProbe = assaysPanel.getProbePanel().getTable().getRowCount();
                    // checking whether primers and probes were searched for this assay
                    if( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount( ( ( SelectedSeqInfo ) getSelectedSeqInfo().get( 0 ) ).getSeqNo()
                            , 0 ) > 0 )
                    {
                        //select the row of the methylight primer
                        for( int k = 0 ; k < rowCount ; k++ )
                        {
                            //making the selection to be empty
                            assaysPanel.getPrimerPanel().getTable().clearSelection();
                            //if the entry is found break the for loop
                            if( ( ( Integer ) primerTblModel.getValueAt( k, 15 ) ).intValue() == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getPrimerPanel().getTable().setRowSelectionInterval( k, k );
                                break;
                            }
                        }
                        j = assaysPanel.getPrimerPanel().getTable().getSelectedRow();

                        // Worked numbers for the primer table: rectangle.getMaxY() is 0 + 15 = 15,
                        // so for j = 4 the rectangle is y = 60, height 60. For j = 0 it is y = 0,
                        // height 15.
                        if( j != 0)
                            //making the scroll to be visible
                            primerTableRect  = new Rectangle( 59,( int )( rectangle.getMaxY() * j)
                                    , 58, ( int ) ( rectangle.getMaxY() * j) );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        assaysPanel.getPrimerPanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //select the row
                    if( assaysPanel.getProbePanel().getTable().getRowCount() > 0 )
                    {
                        for( int k = 0 ; k < rowCountProbe ; k++ )
                        {
                            assaysPanel.getProbePanel().getTable().clearSelection();
                            if( ( (Integer)probeTblModel.getValueAt( k, 15 ) ).intValue() == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getProbePanel().getTable().setRowSelectionInterval( k, k );
                                break;
                            }
                        }
                        j = assaysPanel.getProbePanel().getTable().getSelectedRow();
                        // Worked numbers for the probe table, which uses a fixed step of 80: for j
                        // = 4 the rectangle is y = 320, height 320 - 58 = 262. For j = 0 it is y =
                        // 0, height 15.
                        if( j != 0)
                            //making the scroll bar to be visible
                            primerTableRect  = new Rectangle( 59,( 80 * j)
                                    , 58, ( 80 * j) - 58 );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        //making the scroll bar to be visible
                        assaysPanel.getProbePanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //setting the status of the assay
                    assaysPanel.setStatus( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus( ( (SelectedSeqInfo) getSelectedSeqInfo().get( 0 )  ).getSeqNo() , i) );

                }
                //getting the cpg methlight or the cfasfr assays panel
                else if( (i == 3) || ( i == 33 ) || (i == 333 ) )
                {
                    // getting the reference of assaysPanel
                    (  ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayTabbedPanel().setSelectedIndex( 1 );
                    //getting the reference of oligo methylight assays panel
                    AssayPanel assaysPanel = ( ( MethyLightAssayTabbedPanel ) itsTabbedPane.getComponentAt( 0 ) ).getMethyLightAssayPanel();
                    // getting the reference of the primer table model
                    TableModel primerTblModel = assaysPanel.getPrimerPanel().getTable().getModel();
                    int rowCount = assaysPanel.getPrimerPanel().getTable().getRowCount();
                    // getting the reference of the probe table model
                    TableModel probeTblModel = assaysPanel.getProbePanel().getTable().getModel();
                    int rowCountProbe = assaysPanel.getProbePanel().getTable().getRowCount();

                    // checking whether primers and probes were searched for this assay
                    if( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssaySearchStatusCount( ( (SelectedSeqInfo) getSelectedSeqInfo().get( 0 ) ).getSeqNo() , 1 ) > 0 )
                    {
                        // Here the selection is cleared once before the loop. If nothing matches,
                        // the outcome is the same as in the sense branch: no selected row.
                        assaysPanel.getPrimerPanel().getTable().clearSelection();
                        //select the row of the methylight primer
                        for( int k = 0 ; k < rowCount ; k++ )
                        {
                            // The Integer from the model is unboxed against the int i, so this
                            // compares values, not references.
                            if( ( Integer )primerTblModel.getValueAt( k, 15 ) == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getPrimerPanel().getTable().setRowSelectionInterval( k, k );
                                break;
                            }
                        }
                        j = assaysPanel.getPrimerPanel().getTable().getSelectedRow();
                        if( j != 0)
                            //making the scroll bar to be visible
                            primerTableRect  = new Rectangle( 59,( int )( rectangle.getMaxY() * j)
                                    , 58, ( int ) ( rectangle.getMaxY() * j) );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        //making the scroll bar to be visible
                        assaysPanel.getPrimerPanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //select the row
                    if( assaysPanel.getProbePanel().getTable().getRowCount() > 0 )
                    {
                        assaysPanel.getProbePanel().getTable().clearSelection();
                        for( int k = 0 ; k < rowCountProbe ; k++ )
                        {
                            if( ( Integer )probeTblModel.getValueAt( k, 15 ) == i )//15 -> SeqStrandPCRConstants.ASSAYCODE_COLUM_INDEX
                            {
                                assaysPanel.getProbePanel().getTable().setRowSelectionInterval( k, k );

                                break;
                            }
                        }
                        j = assaysPanel.getProbePanel().getTable().getSelectedRow();
                        //making the scroll bar visible in the p4robe panel table
                        if( j != 0)
                            //making the scroll bar to be visible
                            primerTableRect  = new Rectangle( 59,( 80 * j)
                                    , 58, ( 80 * j) - 58 );
                        else
                            primerTableRect  = new Rectangle( 59, (80 * j)
                                    , 58, 15 );
                        //making the scroll bar to be visible
                        assaysPanel.getProbePanel().getTable().scrollRectToVisible( primerTableRect );
                    }
                    //setting the status of the assay
                    assaysPanel.setStatus( DBModuleFactory.getCpGIslandModuleInstance().getMethyLightAssayErrorStatus( ( (SelectedSeqInfo )getSelectedSeqInfo().get( 0 )  ).getSeqNo() , i) );
                }
            }
        }
    }

    /**
     * Update the view oligo panel with the selected primer pair.
    */
    public void updateOligoViewPanel()
    {

        // The model is read at the column index equal to the view's column count, i.e. the first
        // model column the table does not show. That column must hold the primer pair number as a
        // String, or the cast or parseInt throws.
        int columnIndex = itsSYBRPanel.getTable().getColumnCount();
        if(itsSYBRPanel.getTable().getSelectedRow() != -1) {
            Object value = (itsSYBRPanel.getModel()).getValueAt(itsSYBRPanel.getTable().getSelectedRow(),columnIndex);
            int i = Integer.parseInt((String)value);

            SelectedSeqInfo ssi = (SelectedSeqInfo)getSelectedSeqInfo().get(0);
            int j = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPairNum(ssi.getSeqNo());
            // The database, search status and oligo view are touched only when the chosen pair
            // differs from the stored pair number. Reselecting the current pair does nothing.
            if(i != j) {
                DBModuleFactory.getSYBRGreenPrimerModule().updateSelectedPrimerPair(ssi.getSeqNo(),j,i);
                // The pair rating is converted by c.a and then written both to the sequence module
                // and to the primer column of this sequence's row in the search status table, so
                // the two stay in step.
                String rating =c.a(DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(ssi.getSeqNo()).getPairRating());
                PApplication.itsSeqModule.updateSearchStatus(ssi.getSeqNo(), "SYBRPRIMERSTATUS", rating);
                itsSearchStatusTbl.getModel().setValueAt(rating, ssi.getTableIndex(), GUIConstants.PRIMER_COLUMN_INDEX);
                List piImageData = new ArrayList();
                piImageData = itsSYBRGreenManager.getOligoImageData(i);
                itsSeqManager.viewOligo(piImageData);
            }
        }
    }

    /**
     * Changes the copy sense & antisence menu item nmae in primers popup nemu as per the assay
     *
     * @param p_assayType the assay type
     * @param p_primerPanel the primer panel whose popup menu is changed
     */
    public void changePopUpMenu( String p_assayType, AssayPrimerPanel p_primerPanel )
    {
        MenuElement[] menuElement = p_primerPanel.getPopupenu().getSubElements();
        // The popup must have at least two items: index 0 is the sense copy item and index 1 is
        // the antisense copy item.
        JMenuItem tempMenuItem = (JMenuItem)menuElement[0];
        // The match is case-insensitive. For NASBA the sense copy is labelled P2 and the antisense
        // copy P1. Every other assay gets sense and antisense labels.
        if( p_assayType.equalsIgnoreCase( "NASBA" ))
        {
            itsCopySense.putValue( AbstractAction.NAME, MenuBundle.getValue("P2_PRIMER"));
            itsCopyAntisense.putValue( AbstractAction.NAME, MenuBundle.getValue("P1_PRIMER"));
            tempMenuItem.setText(MenuBundle.getValue("COPY_P2_PRIMER"));
            tempMenuItem = (JMenuItem)menuElement[1];
            tempMenuItem.setText(MenuBundle.getValue("COPY_P1_PRIMER"));
        }
        else
        {
            itsCopySense.putValue( AbstractAction.NAME, MenuBundle.getValue("EDIT_COPY_SENSE_PRIMER"));
            itsCopyAntisense.putValue( AbstractAction.NAME, MenuBundle.getValue("EDIT_COPY_ANTISENSE_PRIMER"));
            tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SENSE_PRIMER"));
            tempMenuItem = (JMenuItem)menuElement[1] ; //antisense
            tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_ANTISENSE_PRIMER"));
        }
    }
    /**
      * Changes the copy menu item names in the scorpion primers popup menu as per the primer type
      */
     public void changeScorpionPopUpMenu( )
     {
         String primerType = "";
         if(itsScorpionPrimerPanel.getTable().getRowCount() > 0) {
             // The primer type is taken from row 0, column 0 when the table has rows. Otherwise it
             // is derived from the beacon type, where 0 and 2 give "Standard".
             primerType = (String)itsScorpionPrimerPanel.getTable().getModel().getValueAt(0,0);
         }else {
             int beaconType = DBModuleFactory.getScorpBeaconModuleInstance().getBeacon( ( (SelectedSeqInfo) getSelectedSeqInfo().get( 0 ) ).getSeqNo() ).getType();
             if( beaconType == 0 || beaconType == 2 ) {
                 primerType = "Standard";
             }else {
                 primerType = "Scorpions\u00AE";
             }
         }
         JMenuItem tempMenuItem;
         MenuElement[] menuElement = itsScorpionPrimerPanel.getPopupenu().getSubElements();
         tempMenuItem = (JMenuItem)menuElement[0];
         // Only the exact text "Standard Primer" puts the standard labels first. Every other value
         // puts the scorpion labels first.
         if(primerType.equals("Standard Primer"))
         {
             itsCopySense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
             itsCopyAntisense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
             tempMenuItem = (JMenuItem) menuElement[1];
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
         }else
         {
             itsCopySense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_SCORPION_PRIMER"));
             itsCopyAntisense.putValue(AbstractAction.NAME, MenuBundle.getValue("COPY_STANDARD_PRIMER"));
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_SCORPION_PRIMER"));
             tempMenuItem = (JMenuItem) menuElement[1];
             tempMenuItem.setText(MenuBundle.getValue("POPUP_COPY_STANDARD_PRIMER"));
         }
     }
    /**
     * Each call builds a fresh JList, so the returned model is tied to no table, and selecting in
     * it affects no view.
     */
    public ListSelectionModel getSelectionModel() {
        // returns a new selection model that is not tied to any table
        JList list = new JList();
        ListSelectionModel selectionModel = list.getSelectionModel();
        return selectionModel;

    }
    /**
     * Returns the mux group selected by the user.
     *
     * @return Returns the row user selected in the mux status table
     * No row is selected, return empty list
     */
    @Override
    public List getMuxSelectedGroupInfo() {
        JTable muxTbl = itsMuxStatusTbl;
        ListSelectionModel selectionModel = muxTbl.getSelectionModel();
        TableModel tblModel = muxTbl.getModel();
        int rowCount = muxTbl.getRowCount();
        List selectedList = new ArrayList();
        try
        {
            if(rowCount > 0) {
                // Only the lowest selected row is used, so with several rows selected one group is
                // returned. With none, the index is -1, isSelectedIndex is false, and the list
                // stays empty.
                int selectedRow = selectionModel.getMinSelectionIndex();
                if(selectionModel.isSelectedIndex(selectedRow)) {
                    String grpName = (String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPNAME_COLUMN_INDEX);
                    String grpStatus = (String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPSTATUS_COLUMN_INDEX);
                    Float grpRating ;
                    Integer setNo;
                    // A group whose status equals SEARCH_STATUS[3] gets rating 0 and set 0 without
                    // parsing. Other groups have their rating and set number parsed with the
                    // default-locale NumberFormat, so the cell text must follow that locale's
                    // format.
                    if(grpStatus.equals(IAppParameters.SEARCH_STATUS[3])) {
                        grpRating= new Float(0);
                        setNo = new Integer(0);
                    }else {
                        NumberFormat format = NumberFormat.getInstance();
                        grpRating = new Float(((Number)(format.parse((String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPRATING_COLUMN_INDEX)))).floatValue());
                        setNo = new Integer(((Number)(format.parse((String)tblModel.getValueAt(selectedRow, GUIConstants.MUXSETNO_HIDDENCOLUMN_INDEX)))).intValue());
                    }
                    Integer grpNo = Integer.valueOf((String)tblModel.getValueAt(selectedRow, GUIConstants.MUXGRPNO_HIDDENCOLUMN_INDEX));
                    // Creates a Selected MultiPlex Group info object.
                    SelectedMuxGroupInfo sgi =
                            new SelectedMuxGroupInfo(grpName, grpStatus, grpRating, setNo, grpNo, selectedRow);
                    selectedList.add(sgi);
                }
            }
        }
        catch(Exception e) {
            // Any parse or cast failure is only printed, and the caller receives an empty list.
            e.printStackTrace();
        }
        return selectedList;
    }
    /**
     * Returns the list of selected sequence info.
     */
    @Override
    public List getSelectedSeqInfo() {
        // When itsSelectedSeqInfoFor is 100, the list is built by the superclass. Otherwise it is
        // the list last filled by updateSelectedSeqInfo.
        if(itsSelectedSeqInfoFor == 100) {
            return super.getSelectedSeqInfo(); // creates selected seq info list and return the selected seq list.
        }
        else {
            return itsSelectedSeqInfoList; // returns the selected seq info list.
        }
    }

    /**
     * Walks the rows of the mux result table; the values read are not kept.
     */
    public void getMuxSelectedSeqInfo() {
        ListSelectionModel selectionModel = itsMuxResultPanel.getTable().getSelectionModel();
        TableModel tblModel = itsMuxResultPanel.getTable().getModel();
        int rowCount = itsMuxResultPanel.getTable().getRowCount();
        List selectedList = new ArrayList();
        if(rowCount > 0) {
            String accNo;
            String source;
            String length;
            for(int i = 0; i < rowCount; i++) {
                accNo = (String)tblModel.getValueAt(i, 0);
                source = (String)tblModel.getValueAt(i, 1);
                length = (String)tblModel.getValueAt(i, 2);
                ( (SelectedMuxGroupInfo) getMuxSelectedGroupInfo().get(0)).getGroupName();

            }

        }
    }

    public PMenuItem createTaqManExpSubMenu()
    {
        PMenuItem taqmnExpMI = new PMenuItem();
        // The action is fixed when the item is built. Tab 2 of the sequence info pane gets the mux
        // export action, every other tab the single export action. A later tab switch does not
        // change the built item.
        if(itsSeqInfoTabPane.getSelectedIndex() != 2)
            taqmnExpMI.setAction(itsTaqManExportAction);
        else
            taqmnExpMI.setAction(itsTaqManMuxExportAction);
        // Mnemonic E, accelerator Ctrl+Alt+E.
        setMenuItemProps(taqmnExpMI, KeyEvent.VK_E,KeyStroke.getKeyStroke(KeyEvent.VK_E ,ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK));
        return taqmnExpMI;
    }

    /**
     * Helper method to update the itsSelectedSeqInfoList with the sequences
     * listed in the mux result table, read from the search status table.
     */
    @Override
    public void updateSelectedSeqInfo() {
        // A new list replaces the old one rather than clearing it, so lists returned earlier by
        // getSelectedSeqInfo keep their contents.
        itsSelectedSeqInfoList = new ArrayList();
        int selectedRow = -1;
        new ArrayList();

        // creates the selected seq info from multiplex set table
        JTable muxSeqTbl = itsMuxResultPanel.getTable();
        TableModel tblModel = (itsSearchStatusTbl).getModel();
        for(int x=0; x<muxSeqTbl.getRowCount(); x++)
        {
            try {
                // The hidden set column holds the sequence number as a String. It is mapped to its
                // row in the search status table, and every later read uses that row.
                int seqNo = getSeqRowNo(Integer.parseInt((String)(muxSeqTbl.getModel()).getValueAt(x,GUIConstants.SETSEQNO_HIDDENCOLUMN_INDEX)));
                String accNo = (String)tblModel.getValueAt(seqNo, GUIConstants.ACCNNO_COLUMN_INDEX);
                Integer aSeqNo = (Integer)tblModel.getValueAt(seqNo, GUIConstants.SEQNO_COLUMN_INDEX);
                Integer length = (Integer)tblModel.getValueAt(seqNo, GUIConstants.LENGTH_COLUMN_INDEX);
                Integer source = (Integer)tblModel.getValueAt(seqNo, GUIConstants.SOURCE_COLUMN_INDEX);
                String snpStatus = (String)tblModel.getValueAt(seqNo, GUIConstants.SNPSTATUS_COLUMN_INDEX);
                CDSInfo cdsInfo = null;
                // A RANGE_COLUMN_INDEX of -1 means the table has no range column, and cdsInfo
                // stays null.
                if(GUIConstants.RANGE_COLUMN_INDEX != -1)
                    cdsInfo = (CDSInfo)tblModel.getValueAt(seqNo, GUIConstants.RANGE_COLUMN_INDEX);
                // creates a selected seq info object
                SelectedSeqInfo selectedInfo =
                        new SelectedSeqInfo(aSeqNo, accNo, source, length, seqNo, snpStatus, cdsInfo);
                itsSelectedSeqInfoList.add(selectedInfo);
            }
            catch(Exception e) {
                // A row that fails to parse or cast is printed and skipped. The others are still
                // added.
                e.printStackTrace();
            }

        }
    }

    /**
     * A linear search over the search status table. When no row has the sequence number, it
     * returns getRowCount(), which is not a valid row, so callers must treat that value as not
     * found.
     */
    public int getSeqRowNo(int p_seqno)
    {
        int i = 0;
        while(i < itsSearchStatusTbl.getRowCount())
        {
            if(p_seqno == ((Integer) itsSearchStatusTbl.getModel().getValueAt(i, GUIConstants.SEQNO_COLUMN_INDEX)).intValue() ) {
                break;
            }
            i++;
        }
        return i;
    }

    public void showMuxBlastResults()
    {
        itsMuxBlastManager.loadResults();
    }

    public CpGIslandPanel getCpGIslandPanel()
    {
        return itsCpGIslandPanel;
    }

    public BlastPanel getBlastPanel()
    {
        return itsBlastPanel;
    }

    public void writeSeqViewAvoidRegionParam()
    {
        SeqViewAvoidRegionParam svParam = new SeqViewAvoidRegionParam();
        svParam.setHomologyVisible(isCHomologyVisible);
        svParam.setTemplateVisible(isTemplateVisible);

        try {
            // Writes to user.dir/DATA_FILES_FOLDER/SEQUENCEVIEW_AVOIDREGIONS_PARAM, replacing any
            // existing file. A write failure is only printed.
            ObjectOutputStream oos =
                    new ObjectOutputStream(new FileOutputStream(System.getProperty("user.dir") + System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")+ FileBundle.getValue("SEQUENCEVIEW_AVOIDREGIONS_PARAM")));
            oos.writeObject(svParam);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

}
