/*
 * Shows the sets that overlap one multiplex set, lets the user tick the ones to keep, and on
 * Select deletes the unticked ones from the MuxData table and promotes the first ticked one to the
 * parent set. The constructor builds two empty table models, then initializeComponents lays out a
 * table of overlapping sets beside a table of the set's sequences, with a tabbed detail area
 * below, and fills them from the first entry of the master set list. Both upper tables get
 * selection listeners that are built with this dialog. setDataVectorForPanels picks a row builder
 * by search type: 7 or 9 for primers, 3 or 4 for capture probes, 1 or 2 for ASPE. Each builder
 * produces rows of 21 or 22 cells whose tail holds sequence, grid, set, id, row type and overlap
 * numbers. The static ColumnIndexes fields are set to 19 and 20 while rows are built, so other
 * code reading them shares this column layout.
 */
package com.braderen.oligoproject.general.overlapping.gui;

import com.braderen.ad.gui.PPTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.FontConfig;
import com.braderen.common.primer.data.PrimerData;
import com.braderen.common.primer.data.PrimerData2;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.db.DataManager;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ColumnIndexes;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.AspeData;
import com.braderen.pp.captureprobe.data.CaptureProbeData;
import com.braderen.pp.multiplexing.data.MultiplexSet;
import com.braderen.pp.multiplexing.data.MultiplexSetEntry;
import com.braderen.pp.multiplexing.gui.PPDefaultTableModel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.toolkit300.help.HelpDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/** This dialog shows overlapping multiplex sets and lets the user select
 the sets to be kept.
 */
public class PPMuxOverlappingDlg extends PAbstractDlg {
    // Panels used to display the information in table formats

    private boolean isSerialNoToBeShown = false;// Flag indicating whether the
    // position column is to be shown or not

    private PPMuxOligoPanel itsPPMuxOligoPanel;
    
    /**
     * Left-hand table of overlapping sets; on Select, actions reads the keep tick from column 1
     * and the overlapping set number from column 6.
     */
    OverlappingSearchStatusPanel itsOverlappingSearchStatusPanel;

    /**
     * Right-hand table of the set's sequences; the handlers here read the sequence number at
     * column 5, set number at 6, grid number at 7 and feature number at 9 of its model.
     */
    private OverlappingSetSeqPanel itsOverlappingSetSeqPanel;

    /**
     * First tab of the detail area; loadSelectedSeqOverlappingResultsUsingList fills it, or adds a
     * not-found row when it gets no data.
     */
    private OverlappingResultsPanel itsOverlappingResultsPanel;

    // Models attached to various panels
    private PDefaultTableModel itsPPMuxOligoPanelTableModel;

    /**
     * Model behind the overlapping-sets table, created in the constructor with the five headers
     * from getMultiplexColNames before initializeComponents hands it to the panel.
     */
    private PDefaultTableModel itsMultiplexSearchStatusPanelTableModel;

    /**
     * Model behind the sequence table, also created before initializeComponents;
     * setMuxSetSeqStatusTableModel replaces its rows each time a set is shown.
     */
    private PDefaultTableModel itsOverlappingSetSeqPanelTableModel;

    /**
     * Upper half, with overlapping sets on the left and sequences on the right; the resize weight
     * of 0.5 shares extra width equally.
     */
    private JSplitPane itsHorizontalSplitPane;

    /**
     * Separates the two upper tables from the detail tabs below them.
     */
    private JSplitPane itsVerticalSplitPane;

    /**
     * Holds the overlap results tab first and the oligo details tab second.
     */
    private JTabbedPane itsTabbedPane;

    /**
     * Class loader used to find the tab icons under images/ on the classpath.
     */
    private ClassLoader itsImageLoader;

    /**
     * One entry per overlapping set; its size decides how many leading rows modifySetVector ticks,
     * and actions compares the rejected count against it.
     */
    List itsOverlappingList;
    
    /**
     * Search type code; it picks the row builder in setDataVectorForPanels and the help file in
     * actions (7 or 9 primers, 3 or 4 capture probes, 1 or 2 ASPE).
     */
    private int itsSearchType;

    /**
     * Overlapping set numbers whose rows are unticked when Select is pressed; rebuilt on every
     * action.
     */
    private List itsRejectedSetNoList;
    
    /**
     * Overlapping set numbers whose rows are ticked when Select is pressed; only the first of them
     * is promoted.
     */
    private List itsRemainingSetNoList; 
    
    /**
     * Help file name built in the constructor from the CP help file key.
     */
    private String itsHelpIndex = "";

    // Constants used in evaluation - acc no selection
    public final static int ACC_NO_ROW = 1;

    /**
     * Row-type codes written into cell 17 of each oligo row, after the sequence, grid, set and id
     * numbers, so a row's kind can be told without reading its label; accession header rows carry
     * a literal 1 there, the value of ACC_NO_ROW.
     */
    public final static int SIMPLE_PROBE_ROW = 2;

    public final static int WILD_PROBE_ROW = 3;

    public final static int MUTANT_PROBE_ROW = 4;

    public final static int SENSE_PRIMER_ROW = 5;

    public final static int ANTISENSE_PRIMER_ROW = 6;

    public final static int PRODUCT_ROW = 7;

    public final static int WILD_ASPE_ROW = 8;

    public final static int MUTANT_ASPE_ROW = 9;

    /**
     * Multiplex sets passed in by the caller; only index 0 is read, as the set whose overlaps are
     * shown, so the list must hold at least one set.
     */
    List itsMasterSetsList;

    /**
     * Display-only field for the set name; its selection colours match the dialog background, so
     * selected text shows no highlight.
     */
    protected JTextField itsSetNameTxtFld;

    /**************************************************************************
     * Constructor
     *************************************************************************/
    public PPMuxOverlappingDlg(TopFrame parentFrame, List overlappingList,
            List multiplexSetList, int searchType) {
        // The two table models are created before initializeComponents because the panels built
        // there take them, and setLayout needs the split panes and name field that
        // initializeComponents creates; pack then sizes and centres the dialog.
        super(parentFrame, PPMenuBundle.getValue("OVERLAPPING_DLG_TITLE"));
        itsMasterSetsList = multiplexSetList;
        itsOverlappingList = overlappingList;
        itsSearchType = searchType;
        itsHelpIndex = FileBundle.getValue("CP_HELP_FILE") + ".htm";
        // Both models start with no rows; later calls replace their rows with data read through
        // DataManager.
        itsMultiplexSearchStatusPanelTableModel = new PDefaultTableModel(
                new Vector(), getMultiplexColNames());
        itsOverlappingSetSeqPanelTableModel = new PDefaultTableModel(
                new Vector(), getOverlappingSetSeqColNames());
        initializeComponents();
        setLayout();
        pack();
    }

    /***************************************************************************
     * This method is to create required components used in this dialog and
     * initializes the from.
     **************************************************************************/
    protected void initializeComponents() {
        // Base dialog setup runs first; itsOkBtn, itsCancelBtn, itsHelpBtn and itsParentFrame,
        // used below, are fields of the base class.
        super.initializeComponents();
        itsImageLoader = getClass().getClassLoader();

        // The overlapping-sets panel gets the row model, a fresh empty second model, the flag that
        // keeps the position column hidden, and the parent frame.
        itsOverlappingSearchStatusPanel = new OverlappingSearchStatusPanel(itsMultiplexSearchStatusPanelTableModel,
                new PDefaultTableModel(), isSerialNoToBeShown, itsParentFrame);
        
        SearchStatusSelectionListener multiplexSearchStatusListener = new SearchStatusSelectionListener(this);
        // Single selection means each selection event refers to exactly one overlapping set when
        // it reaches the listener.
        itsOverlappingSearchStatusPanel.getTable().getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        itsOverlappingSearchStatusPanel.getTable().getSelectionModel()
                .addListSelectionListener(multiplexSearchStatusListener);

        // Present sequences of the selected set
        itsOverlappingSetSeqPanel = new OverlappingSetSeqPanel(
                itsOverlappingSetSeqPanelTableModel, getOverlappingSetSeqColNames());
        // The sequence table's listener is also built with this dialog, so it can reach this
        // dialog's public and package methods.
        SetSeqSelectionListener seqNoListener = new SetSeqSelectionListener(this);
        itsOverlappingSetSeqPanel.getTable().getSelectionModel()
                .addListSelectionListener(seqNoListener);

        // The oligo details panel is built with false and given the parent frame before any data
        // is set in it.
        itsPPMuxOligoPanel = new PPMuxOligoPanel(false);
        itsPPMuxOligoPanel.setTopFrame(itsParentFrame);

        itsOverlappingResultsPanel = new OverlappingResultsPanel();
        // Horizontal split pane - top
        itsHorizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                itsOverlappingSearchStatusPanel, itsOverlappingSetSeqPanel);
        // The divider sits at half the screen width, as scaled by FontConfig.scaleToScreen(.5,
        // false); -1 is only the starting value.
        int verticalDividerLoc = -1;
        if (PApplication.OS_NAME == 1)
            verticalDividerLoc = FontConfig.scaleToScreen(.5,false);
        else
            verticalDividerLoc = FontConfig.scaleToScreen(.5, false);
        itsHorizontalSplitPane.setDividerLocation(verticalDividerLoc);
        itsHorizontalSplitPane.setOneTouchExpandable(true);
        itsHorizontalSplitPane.setBorder(null);
        itsHorizontalSplitPane.setResizeWeight(0.5);

        // Tabbed pane including results related to the evaluation
        itsTabbedPane = new JTabbedPane();
        // Tab order is fixed here: overlap results first, oligo details second, each with an icon
        // loaded through the class loader.
        itsTabbedPane.addTab(PPMenuBundle.getValue("OVERLAPPING_RESULTS"),
                new ImageIcon(itsImageLoader
                        .getResource("images/Overlapping.gif")),
                itsOverlappingResultsPanel);

        itsTabbedPane.addTab(PPMenuBundle.getValue("MUX_RESULT_TAB_TITLE"),
                new ImageIcon(itsImageLoader
                        .getResource("images/Multiplex.gif")),
                itsPPMuxOligoPanel);

        // The tabbed pane is wrapped in a panel with a titled border, so the lower half carries a
        // caption.
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
        TitledBorder titBord = BorderFactory
            .createTitledBorder("Selected set details");
        topPanel.setBorder(titBord);
        topPanel.add(itsTabbedPane);

        itsVerticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
        itsHorizontalSplitPane, topPanel);
        // The divider between the top tables and the detail tabs sits higher when
        // PApplication.OS_NAME is 1, at 0.15 of the screen against 0.2 otherwise, and the boolean
        // passed to scaleToScreen differs too.
        int horizontalDividerLoc = -1;
        if (PApplication.OS_NAME == 1)
            horizontalDividerLoc = FontConfig.scaleToScreen(.15,true);
        else
            horizontalDividerLoc = FontConfig.scaleToScreen(.2, false);
        itsVerticalSplitPane.setDividerLocation(horizontalDividerLoc);
        itsVerticalSplitPane.setOneTouchExpandable(true);
        itsVerticalSplitPane.setBorder(null);
        itsVerticalSplitPane.setResizeWeight(0.5);

        // Twenty columns wide and not editable; setSetName is the only writer in this class.
        itsSetNameTxtFld = new JTextField(20);
        itsSetNameTxtFld.setEditable(false);
        itsSetNameTxtFld.setSelectionColor(this.getBackground());
        itsSetNameTxtFld.setBackground(this.getBackground());
        itsSetNameTxtFld.setSelectedTextColor(Color.black);
        // OK is relabelled Select; actions matches the action command against these same bundle
        // texts, so the labels and the comparisons must stay in step.
        itsOkBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_SELECT"));
        itsCancelBtn.setText(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));

        // The overlapping-sets table is filled first, which selects its row 0 when there are rows
        // and so fires its listener; then the sequence and oligo tables are filled for the same
        // set. Both calls need itsMasterSetsList to have an entry at index 0.
        setMuxSetSearchStatusModel((MultiplexSet) itsMasterSetsList.get(0));
        setDataVectorForPanels((MultiplexSet) itsMasterSetsList.get(0));
    } // End of function to initialize components

    /**
     * Refreshes the sequence table and the oligo details tab for one set. For example, with search
     * type 3 the rows come from getDataVectorForCaptureProbe; a type outside 1, 2, 3, 4, 7 and 9
     * leaves tableData1 as an empty vector, so the details tab gets no rows.
     */
    public void setDataVectorForPanels(MultiplexSet mSet) {
        Vector tableData = getSetSeqDataVector(mSet.getSetNo());
        // Update Multiplex Result Table
        Vector tableData1 = new Vector();
        if (itsSearchType == 7
                || itsSearchType == 9) {
            // primer searches
            tableData1 = getDataVectorForPrimer(mSet);
        } else if (itsSearchType == 3
                || itsSearchType == 4) {
            // capture probe searches
            tableData1 = getDataVectorForCaptureProbe(mSet);
        } else if (itsSearchType == 2
                || itsSearchType == 1) {
            // ASPE searches
            tableData1 = getDataVectorForASPE(mSet);
        } 
        
        // The sequence table is set first because doing so selects its row 0.
        // loadSelectedSeqMultiplexResult, run inside setMuxResultsPanelDataVector, then matches
        // that selection against the freshly loaded oligo rows.
        setMuxSetSeqStatusTableModel(tableData);
        setMuxResultsPanelDataVector(tableData1);
    }

    /***************************************************************************
     * This function returns the models vector from the database for the given
     * set no.
     **************************************************************************/
    public Vector getSetDataVector(int setNo, int seqNo) {
        // Delegates to the MuxData table for the stored rows of one sequence within a set.
        return DataManager.getMuxDataTable().getSetData(setNo, seqNo);
    }

    /***************************************************************************
     * This function returns the sequences vector from the database for the
     * given set no.
     **************************************************************************/
    public Vector getSetSeqDataVector(int setNo) {
        // Delegates to the MuxData table; setDataVectorForPanels makes the returned rows the
        // sequence table's model.
        return DataManager.getMuxDataTable().getSetSequences(setNo);
    }

    /***************************************************************************
     * This function returns the table rows for the primer pairs of the given
     * multiplex set.
     *
     * @param mSet --
     *            multiplex set whose primers are shown.
     **************************************************************************/
    public Vector getDataVectorForPrimer(MultiplexSet mSet) {
        // Each primer pair yields four rows in order: an accession header, the sense primer, the
        // antisense primer and the product.
        int setNo = mSet.getSetNo();
        // Only the set's first entry is read; its grid number and primer list drive every row.
        MultiplexSetEntry mEntry = (MultiplexSetEntry) mSet
        .getEntries().get(0);
        int gridNo = mEntry.getGridNo();
        int multiplexableSetNo = mSet.getMultiplexableSetNo();

        Vector dataVector = new Vector();
        List primerList = mEntry.getPrimerList();
        for (int i = 0; i < primerList.size(); i++) {
            PrimerData2 primerDat = (PrimerData2) primerList
            .get(i);
            int seqNo = primerDat.getSeqNo();
            int featureNo = primerDat.getFeatureNo();
            // Looked up once per pair and copied into cell 19 of all four of its rows.
            int ovrlapSNo = DataManager.getMuxDataTable().getOverlappingSetNo(setNo, gridNo, seqNo,
                    featureNo);
            Vector rowData = new Vector();
            // The accession cell is added only when featureNo is not -1.
            if (featureNo != -1)
                rowData.add(DataManager.getSequenceTable().getAccessionNo(seqNo, featureNo));

            // Empty columns for the oligo details of the sequence row
            for (int colNo = 1; colNo < 13; colNo++) {
                // Twelve empty cells, columns 1 to 12, pad the header row to the width of the
                // oligo rows, so its hidden numbers start at column 13 as in the other rows.
                rowData.add("");
            }
            // Extra Columns for the identification purpose of the rows
            rowData.add(new Integer(seqNo));
            rowData.add(new Integer(gridNo));
            rowData.add(new Integer(setNo));
            // A header row has no pair id, so column 16 holds -1; column 17 holds 1, the
            // ACC_NO_ROW code.
            rowData.add(new Integer(-1));
            rowData.add(new Integer(1));
            rowData.add(new Integer(multiplexableSetNo));
            // The static ColumnIndexes fields are set just before the values they point at, and
            // the counts agree. Thirteen cells, then seqNo, gridNo, setNo, id, row type and
            // multiplexable set number, put the overlap set number at 19 and the feature number at
            // 20. Other code reading these static fields sees this layout.
            ColumnIndexes.overlapSetNoIndex = 19;
            rowData.add(new Integer(ovrlapSNo));
            ColumnIndexes.featureNoIndex = 20;
            rowData.add(new Integer(featureNo));
            dataVector.add(rowData);

            // Add Sense primer information
            Vector subDataVector = getPrimerVector(primerDat.getSensePrimer(),
                    1, seqNo, gridNo, setNo, primerDat
                    .getPairId(), ovrlapSNo, featureNo, multiplexableSetNo);
            dataVector.add(subDataVector);

            // Add Antisense Primer Information
            subDataVector = getPrimerVector(primerDat.getAntisensePrimer(),
                    2, seqNo, gridNo, setNo,
                    primerDat.getPairId(), ovrlapSNo, featureNo, multiplexableSetNo);
            dataVector.add(subDataVector);

            // Primer Product Information
            subDataVector = new Vector();
            // Product row cells are 0 label, 1 product length, 4 product Tm, 5 GC content, 11
            // annealing temperature and 12 Tm difference, with the other cells up to 12 left
            // empty.
            subDataVector.add(FontConfig
                    .formatCell((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
            subDataVector.add(FontConfig.formatCell(primerDat.getProductLength()));
            subDataVector.add("");
            subDataVector.add("");
            subDataVector.add(FontConfig.formatCell(primerDat.getProductTm()));
            subDataVector.add(FontConfig.formatCell(primerDat.getProductGcContent()));
            subDataVector.add("");
            subDataVector.add("");
            subDataVector.add("");
            subDataVector.add("");
            subDataVector.add("");
            subDataVector.add(FontConfig.formatCell(primerDat.getAnnealingTemp()));
            subDataVector.add(FontConfig.formatCell(primerDat.getTmDifference()));

            // The hidden tail matches the primer rows, with the pair id at 16 and PRODUCT_ROW (7)
            // at 17.
            subDataVector.add(new Integer(primerDat.getSeqNo()));
            subDataVector.add(new Integer(gridNo));
            subDataVector.add(new Integer(setNo));            subDataVector.add(new Integer(primerDat.getPairId()));
            subDataVector.add(new Integer(PRODUCT_ROW));
            subDataVector.add(new Integer(multiplexableSetNo));
            ColumnIndexes.overlapSetNoIndex = 19;
            subDataVector.add(new Integer(ovrlapSNo));
            ColumnIndexes.featureNoIndex = 20;
            subDataVector.add(new Integer(featureNo));

            dataVector.add(subDataVector);
        }
        // Rows come back four per pair; an empty primer list gives an empty vector.
        return dataVector;
    } // End of function getDataVectorForPrimer

    /**
     * Builds one primer row of 21 cells. Cells 0 to 10 hold the label, position, sequence, length,
     * Tm, GC content, hairpin dG, self-dimer dG, run count, repeat count and rating; 11 and 12 are
     * empty. Cells 13 to 20 hold seqNo, gridNo, setNo, suiNo, row type, multiplexable set number,
     * overlap set number and feature number; every caller here passes the pair id as suiNo.
     */
    private Vector getPrimerVector(PrimerData primerDat, int pType,
            int seqNo, int gridNo, int setNo, int suiNo, int ovrlapSNo,
            int featureNo, int multiplexableSetNo) {

        Vector subDataVector = new Vector();
        // pType 1 is the sense primer, otherwise the antisense primer
        if (pType == 1) {
            subDataVector.add(FontConfig
                    .formatCell((Object) PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
        } else {
            subDataVector.add(FontConfig
                    .formatCell((Object) PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
        }
        subDataVector.add(FontConfig.formatCell(primerDat.getPosition()));
        subDataVector.add(FontConfig.formatCell((Object) primerDat.getSequence()));

        subDataVector.add(FontConfig.formatCell(primerDat.getLength()));
        subDataVector.add(FontConfig.formatCell(primerDat.getTm()));
        subDataVector.add(FontConfig.formatCell(primerDat.getGcContent()));
        subDataVector.add(FontConfig.formatCell(primerDat.getHairpinDg()));
        subDataVector.add(FontConfig.formatCell(primerDat.getSelfDimerDg()));
        subDataVector.add(FontConfig.formatCell(primerDat.getRunCount()));
        subDataVector.add(FontConfig.formatCell(primerDat.getRepeatCount()));

        subDataVector.add(FontConfig.formatCell(primerDat.getRating()));
        subDataVector.add("");
        subDataVector.add("");

        subDataVector.add(new Integer(seqNo));
        subDataVector.add(new Integer(gridNo));
        subDataVector.add(new Integer(setNo));        subDataVector.add(new Integer(suiNo));
        // The row type follows pType: 1 gives SENSE_PRIMER_ROW (5), and any other value, including
        // the 2 used for antisense, gives ANTISENSE_PRIMER_ROW (6).
        if (pType == 1) {
            subDataVector.add(new Integer(SENSE_PRIMER_ROW));
        } else {
            subDataVector.add(new Integer(ANTISENSE_PRIMER_ROW));
        }
        subDataVector.add(new Integer(multiplexableSetNo));
        ColumnIndexes.overlapSetNoIndex = 19;
        subDataVector.add(new Integer(ovrlapSNo));
        ColumnIndexes.featureNoIndex = 20;
        subDataVector.add(new Integer(featureNo));
        return subDataVector;
    }

    /***************************************************************************
     * This function returns the table rows for the capture probes and their
     * primers of the given multiplex set.
     *
     * @param mSet
     *            multiplex set whose capture probes are shown.
     **************************************************************************/
    public Vector getDataVectorForCaptureProbe(MultiplexSet mSet) {
        int setNo = mSet.getSetNo();
        MultiplexSetEntry mEntry = (MultiplexSetEntry) mSet
        .getEntries().get(0);
        int gridNo = mEntry.getGridNo();

        int multiplexableSetNo = mSet.getMultiplexableSetNo();
        // Sequence info and feature numbers come from the parent frame, which the cast requires to
        // be a PPTopFrame. Index i in these two lists is used as the same index into the entry's
        // capture probe lists and sequence primer list.
        List seqList = ((PPTopFrame) itsParentFrame)
        .getSetSeqInfo();
        // This vector will be used to get the first feature no whenever there
        // is a first primer for a particular sequence.
        List seqFeatureInfo = ((PPTopFrame) itsParentFrame)
        .getSetSeqFeatureNoList();

        Vector dataVector = new Vector();
        // A sequence with at least one probe contributes an accession header, one row per probe,
        // then sense, antisense and product rows; a sequence without probes contributes nothing.
        for (int i = 0; i < seqList.size(); i++) {
            SeqInfo seqDeriv = (SeqInfo) seqList.get(i);
            int seqNo = seqDeriv.getSeqNo();
            int featureNo = ((Integer) seqFeatureInfo.get(i)).intValue();
            int ovrlapSNo = DataManager.getMuxDataTable().getOverlappingSetNo(setNo, gridNo, seqNo,
                    featureNo);
            // Make records for probes first if there are any probes are
            // available
            int preFlag = -1;
            int preRowCount = -1;

            // The probe list for sequence i; these lists must be at least as many as the sequences
            // in the parent frame's list.
            List capProbes = (List) mEntry.getCaptureProbeLists()
            .get(i);

            Vector seqVector = new Vector();

            // The header row is built only when probes exist; when featureNo is -1 the accession
            // comes from the sequence info rather than the sequence table.
            if (capProbes.size() > 0) {
                // Add Sequence accession no if it is to be shown
                if (featureNo != -1)
                    seqVector.add(DataManager.getSequenceTable().getAccessionNo(seqNo, featureNo));
                else
                    seqVector.add(seqDeriv.getAccessionNo());

                for (int colNo = 1; colNo < 13; colNo++) {
                    seqVector.add("");
                }
                // Updation of seqNo, gridNo, setNo is not proper in model
                // frame. This is done to pass these relevant values
                // to the next window.
                seqVector.add(new Integer(seqNo));
                seqVector.add(new Integer(gridNo));
                // preRowCount records where the probe id placeholder lands. The accession plus 12
                // empty cells plus seqNo, gridNo and setNo make 16 cells, so the -1 added next
                // sits at index 16.
                seqVector.add(new Integer(setNo));                preRowCount = seqVector.size();
                seqVector.add(new Integer(-1));
                seqVector.add(new Integer(1));
                seqVector.add(new Integer(multiplexableSetNo));
                ColumnIndexes.overlapSetNoIndex = 19;
                seqVector.add(new Integer(ovrlapSNo));
                ColumnIndexes.featureNoIndex = 20;
                seqVector.add(new Integer(featureNo));
                dataVector.add(seqVector);
            }

            for (int prbCnt = 0; prbCnt < capProbes.size(); prbCnt++) {
                int prbId = -1;
                CaptureProbeData capProbe = (CaptureProbeData) capProbes
                .get(prbCnt);

                Vector subVector = new Vector();

                int probeType = capProbe.getProbeType();
                int captureProbeDirection = capProbe.getDirection();
                int captureProbeLastNT = capProbe.getLastNucleotide();

                // Direction 0 picks the sense labels and any other direction the antisense ones;
                // within each, probe types 0, 1 and 2 pick the capture, wild and mutant labels.
                if (captureProbeDirection == 0) {
                    if (probeType == 0) {
                        subVector
                                .add(FontConfig
                                        .formatCell((Object) PPMenuBundle
                                                .getValue("SENSE_CAPTURE_PROBE_TYPE")));
                    } else if (probeType == 1) {
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("SENSE_WILD_PROBE_TYPE")));
                    } else if (probeType == 2) {
                        subVector
                                .add(FontConfig
                                        .formatCell((Object) PPMenuBundle
                                                .getValue("SENSE_MUTANT_PROBE_TYPE")));
                    }
                } else {
                    if (probeType == 0) {
                        subVector
                                .add(FontConfig
                                        .formatCell((Object) PPMenuBundle
                                                .getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
                    } else if (probeType == 1) {
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("ANTISENSE_WILD_PROBE_TYPE")));
                    } else if (probeType == 2) {
                        subVector
                                .add(FontConfig
                                        .formatCell((Object) PPMenuBundle
                                                .getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
                    }
                }
                // Cells 1 to 9 follow the same order as in the primer rows; cells 10 to 12 are
                // left empty.
                subVector.add(FontConfig.formatCell(capProbe.getPosition()));
                subVector.add(FontConfig.formatCell((Object) capProbe.getSequence()));
                subVector.add(FontConfig.formatCell(capProbe.getLength()));
                subVector.add(FontConfig.formatCell(capProbe.getTm()));
                subVector.add(FontConfig.formatCell(capProbe.getGcContent()));
                subVector.add(FontConfig.formatCell(capProbe.getHairpinDg()));
                subVector.add(FontConfig.formatCell(capProbe.getSelfDimerDg()));
                subVector.add(FontConfig.formatCell(capProbe.getRunCount()));
                subVector.add(FontConfig.formatCell(capProbe.getRepeatCount()));
                subVector.add("");
                subVector.add("");
                subVector.add("");
                // These hidden numbers come from the probe object itself, not from the loop's
                // seqNo, gridNo and setNo.
                subVector.add(new Integer(capProbe.getSeqNo()));
                subVector.add(new Integer(capProbe.getGridNo()));
                subVector.add(new Integer(capProbe.getSetNo()));

                prbId = capProbe.getProbeId();
                subVector.add(new Integer(prbId));
                // Update Probe Id in case there is a primer and Probe - both
                // records
                // of a sequences are stored together.
                seqVector.set(preRowCount, new Integer(prbId));
                // Types 0 and 1 map to SIMPLE_PROBE_ROW and WILD_PROBE_ROW; every other type, not
                // only 2, becomes MUTANT_PROBE_ROW.
                if (probeType == 0) {
                    subVector.add(new Integer(SIMPLE_PROBE_ROW));
                } else if (probeType == 1) {
                    subVector.add(new Integer(WILD_PROBE_ROW));
                } else {
                    subVector.add(new Integer(MUTANT_PROBE_ROW));
                }
                subVector.add(new Integer(multiplexableSetNo));

                ColumnIndexes.overlapSetNoIndex = 19;
                subVector.add(new Integer(ovrlapSNo));
                ColumnIndexes.featureNoIndex = 20;
                subVector.add(new Integer(featureNo));
                // A trailing empty cell makes probe rows 22 cells long, one more than the header
                // and primer rows.
                subVector.add("");
                dataVector.add(subVector);
                // preFlag ends as the last probe's id and gates the primer rows below; it stays -1
                // when the sequence has no probes, and is also -1 if the last probe's id is -1.
                preFlag = capProbe.getProbeId();
            }
            // If there are probes associated with a sequence then only the
            // primers will be linked with them.
            if (preFlag != -1) {
                // The primer pair for sequence i, taken from the entry's sequence primer list by
                // the same index as the probes.
                PrimerData2 primerDat = (PrimerData2) mEntry
                .getSeqPrimerList().get(i);

                // add for product details
                Vector subDataVector = getPrimerVector(primerDat.getSensePrimer(),
                        1, primerDat.getSeqNo(), gridNo,
                        setNo, primerDat.getPairId(), ovrlapSNo, featureNo, multiplexableSetNo);
                dataVector.add(subDataVector);

                // Add Antisense Primer Information
                subDataVector = getPrimerVector(primerDat.getAntisensePrimer(),
                        2, primerDat.getSeqNo(), gridNo,
                        setNo, primerDat.getPairId(), ovrlapSNo, featureNo,
                        multiplexableSetNo);
                dataVector.add(subDataVector);

                // Add primer product details
                Vector subDataVector1 = new Vector();
                // Product row with the same layout as in getDataVectorForPrimer: label, length, Tm
                // and GC content at 0, 1, 4 and 5, annealing temperature and Tm difference at 11
                // and 12.
                subDataVector1.add(FontConfig
                        .formatCell((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
                subDataVector1.add(FontConfig.formatCell(primerDat.getProductLength()));
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add(FontConfig.formatCell(primerDat.getProductTm()));
                subDataVector1.add(FontConfig.formatCell(primerDat.getProductGcContent()));
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add(FontConfig.formatCell(primerDat.getAnnealingTemp()));
                subDataVector1.add(FontConfig.formatCell(primerDat.getTmDifference()));

                subDataVector1.add(new Integer(primerDat.getSeqNo()));
                subDataVector1.add(new Integer(gridNo));
                subDataVector1.add(new Integer(setNo));                subDataVector1.add(new Integer(primerDat.getPairId()));
                subDataVector1.add(new Integer(PRODUCT_ROW));
                subDataVector1.add(new Integer(multiplexableSetNo));
                ColumnIndexes.overlapSetNoIndex = 19;
                subDataVector1.add(new Integer(ovrlapSNo));
                ColumnIndexes.featureNoIndex = 20;
                subDataVector1.add(new Integer(featureNo));

                dataVector.add(subDataVector1);
            }
        }
        // Rows are grouped per sequence in the order of the parent frame's sequence list.
        return dataVector;
    } // End of function getDataVectorForCaptureProbe


    /***************************************************************************
     * This function returns the table rows for the ASPE probes and the
     * primers of the given multiplex set.
     *
     * @param mSet
     *            multiplex set whose ASPE probes are shown.
     **************************************************************************/
    public Vector getDataVectorForASPE(MultiplexSet mSet) {
        int setNo = mSet.getSetNo();
        MultiplexSetEntry mEntry = (MultiplexSetEntry) mSet
        .getEntries().get(0);
        int gridNo = mEntry.getGridNo();

        int multiplexableSetNo = mSet.getMultiplexableSetNo();
        List seqList = ((PPTopFrame) itsParentFrame)
        .getSetSeqInfo();
        // This vector will be used to get the first feature no whenever there
        // is a first primer for a particular sequence.
        List seqFeatureInfo = ((PPTopFrame) itsParentFrame)
        .getSetSeqFeatureNoList();

        Vector dataVector = new Vector();
        // The ASPE probe lists are indexed in step with the parent frame's sequence list, as the
        // capture probe lists are.
        List aspeList = mEntry.getAspeLists();
        for (int i = 0; i < seqList.size(); i++) {
            SeqInfo seqDeriv = (SeqInfo) seqList.get(i);
            int seqNo = seqDeriv.getSeqNo();
            int featureNo = ((Integer) seqFeatureInfo.get(i)).intValue();
            int ovrlapSNo = DataManager.getMuxDataTable().getOverlappingSetNo(setNo, gridNo, seqNo,
                    featureNo);
            // Make records for probes first if there are any probes are
            // available
            List asList = (List) aspeList.get(i);

            // The header row is built only when the sequence has ASPE probes; here the accession
            // is always looked up in the sequence table with the feature number.
            if (asList.size() > 0) {
                // Add Sequence accession no if it is to be shown
                Vector seqVector = new Vector();
                seqVector.add(DataManager.getSequenceTable().getAccessionNo(seqNo, featureNo));

                for (int colNo = 1; colNo < 13; colNo++) {
                    seqVector.add("");
                }
                // Updation of seqNo, gridNo, setNo is not proper in model
                // frame. This is done to pass these relevant values
                // to the next window.
                seqVector.add(new Integer(seqNo));
                seqVector.add(new Integer(gridNo));
                // -1 fills the id slot at 16 and 1 the row type at 17; unlike the capture probe
                // builder, this header keeps -1 because no probe id is copied into it.
                seqVector.add(new Integer(setNo));                seqVector.add(new Integer(-1));
                seqVector.add(new Integer(1));
                seqVector.add(new Integer(multiplexableSetNo));
                ColumnIndexes.overlapSetNoIndex = 19;
                seqVector.add(new Integer(ovrlapSNo));
                ColumnIndexes.featureNoIndex = 20;
                seqVector.add(new Integer(featureNo));
                dataVector.add(seqVector);
            }

            for (int prbCnt = 0; prbCnt < asList.size(); prbCnt++) {
                AspeData aspData = (AspeData) asList.get(prbCnt);
                Vector subVector = new Vector();

                int probeType = aspData.getProbeType();
                int strand = aspData.getStrand();

                // The probe type picks simple, wild or mutant; strand 0 gives the sense label and
                // any other strand the antisense one.
                if (probeType == 0) {
                    if (strand == 0)
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("SENSE_SIMPLE")));
                    else
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("ANTISENSE_SIMPLE")));
                } else if (probeType == 1) {
                    if (strand == 0)
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("SENSE_WILD")));
                    else
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("ANTISENSE_WILD")));
                } else if (probeType == 2) {
                    if (strand == 0)
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("SENSE_MUTANT")));
                    else
                        subVector.add(FontConfig.formatCell((Object) PPMenuBundle
                                .getValue("ANTISENSE_MUTANT")));
                }
                subVector.add(FontConfig.formatCell(aspData.getPosition()));

                subVector.add(FontConfig.formatCell((Object) aspData.getSequence()));

                subVector.add(FontConfig.formatCell(aspData.getLength()));
                subVector.add(FontConfig.formatCell(aspData.getTm()));
                subVector.add(FontConfig.formatCell(aspData.getGcContent()));
                subVector.add(FontConfig.formatCell(aspData.getHairpinDg()));
                subVector.add(FontConfig.formatCell(aspData.getSelfDimerDg()));
                subVector.add(FontConfig.formatCell(aspData.getRunCount()));
                subVector.add(FontConfig.formatCell(aspData.getRepeatCount()));
                subVector.add("");
                subVector.add("");
                subVector.add("");
                subVector.add(new Integer(aspData.getSeqNo()));
                subVector.add(new Integer(aspData.getGridNo()));
                subVector.add(new Integer(aspData.getSetNo()));
                // ASPE rows carry -1 in the id slot at 16.
                subVector.add(new Integer(-1));
                // Types 0 and 1 both write WILD_ASPE_ROW (8), type 2 writes MUTANT_ASPE_ROW (9),
                // and any other type writes 0.
                if (probeType == 0) {
                    subVector.add(new Integer(WILD_ASPE_ROW));
                } else if (probeType == 1) {
                    subVector.add(new Integer(WILD_ASPE_ROW));
                } else if (probeType == 2) {
                    subVector.add(new Integer(MUTANT_ASPE_ROW));
                } else {
                    subVector.add(new Integer(0));
                }
                subVector.add(new Integer(multiplexableSetNo));

                ColumnIndexes.overlapSetNoIndex = 19;
                subVector.add(new Integer(ovrlapSNo));
                ColumnIndexes.featureNoIndex = 20;
                subVector.add(new Integer(featureNo));
                subVector.add("");
                dataVector.add(subVector);
            }
            // Primers of the sequence are added after its probes.
            List primerData = DataManager.getPrimerTable()
            .getPrimerPairs(setNo, gridNo, seqNo);
            // A sequence with primer pairs but no ASPE probes still gets a header row, using the
            // sequence info's accession, so its primer rows sit under an accession row.
            if (asList.size() == 0 && primerData.size() > 0) {
                Vector seqVector = new Vector();
                seqVector.add(seqDeriv.getAccessionNo());
                for (int colNo = 1; colNo < 13; colNo++) {
                    seqVector.add("");
                }
                // Updation of seqNo, gridNo, setNo is not proper in model
                // frame. This is done to pass these relevant values
                // to the next window.
                seqVector.add(new Integer(seqNo));
                seqVector.add(new Integer(gridNo));
                seqVector.add(new Integer(setNo));                seqVector.add(new Integer(-1));
                seqVector.add(new Integer(1));
                seqVector.add(new Integer(multiplexableSetNo));
                ColumnIndexes.overlapSetNoIndex = 19;
                seqVector.add(new Integer(ovrlapSNo));
                ColumnIndexes.featureNoIndex = 20;
                seqVector.add(new Integer(featureNo));
                dataVector.add(seqVector);

            }
            // Only the first primer pair stored for the sequence is shown. Unlike the capture
            // probe builder, primer rows here do not depend on the sequence having probes.
            if (primerData.size() != 0) {
                PrimerData2 primerDat = (PrimerData2) primerData
                .get(0);

                // add for product details
                Vector subDataVector = getPrimerVector(primerDat.getSensePrimer(),
                        1, primerDat.getSeqNo(), gridNo,
                        setNo, primerDat.getPairId(), ovrlapSNo, featureNo, multiplexableSetNo);
                dataVector.add(subDataVector);

                // Add Antisense Primer Information
                subDataVector = getPrimerVector(primerDat.getAntisensePrimer(),
                        2, primerDat.getSeqNo(), gridNo,
                        setNo, primerDat.getPairId(), ovrlapSNo, featureNo,
                        multiplexableSetNo);
                dataVector.add(subDataVector);

                // Add primer product details
                Vector subDataVector1 = new Vector();
                // Product row with the same cell layout as the other two builders.
                subDataVector1.add(FontConfig
                        .formatCell((Object) PPMenuBundle.getValue("PRODUCT_ROW")));
                subDataVector1.add(FontConfig.formatCell(primerDat.getProductLength()));
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add(FontConfig.formatCell(primerDat.getProductTm()));
                subDataVector1.add(FontConfig.formatCell(primerDat.getProductGcContent()));
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add("");
                subDataVector1.add(FontConfig.formatCell(primerDat.getAnnealingTemp()));
                subDataVector1.add(FontConfig.formatCell(primerDat.getTmDifference()));

                subDataVector1.add(new Integer(primerDat.getSeqNo()));
                subDataVector1.add(new Integer(gridNo));
                subDataVector1.add(new Integer(setNo));                subDataVector1.add(new Integer(primerDat.getPairId()));
                subDataVector1.add(new Integer(PRODUCT_ROW));
                subDataVector1.add(new Integer(multiplexableSetNo));
                ColumnIndexes.overlapSetNoIndex = 19;
                subDataVector1.add(new Integer(ovrlapSNo));
                ColumnIndexes.featureNoIndex = 20;
                subDataVector1.add(new Integer(featureNo));

                dataVector.add(subDataVector1);
            }
        }
        return dataVector;
    } // End of function getDataVectorForASPE

    /***************************************************************************
     * This is model setter methods - to set the models of all MuxssearchStatus
     * table.
     **************************************************************************/
    public void setMuxSetSearchStatusModel(MultiplexSet mSet) {
        // The rows for the sets overlapping the given set come from the MuxData table; the leading
        // rows are ticked before the model is replaced.
        Vector setData = DataManager.getMuxDataTable().getOverlappingSetRows(mSet.getSetNo());
        Vector updatedTabelData = modifySetVector(setData, itsOverlappingList);
        // The set name goes into the read-only field at the top of the dialog.
        setSetName(mSet.getSetName());
        itsMultiplexSearchStatusPanelTableModel.setModel(updatedTabelData);
        // Selecting row 0 fires the listener registered in initializeComponents; with no rows
        // nothing is selected and the listener is not fired.
        if (itsOverlappingSearchStatusPanel.getTable().getRowCount() > 0) {
            itsOverlappingSearchStatusPanel.getTable()
                    .setRowSelectionInterval(0, 0);
        }
    } // End of function for model setter method

    /**
     * Sets the check cell (column 1) of the first overlappingList.size() rows to TRUE, so those
     * sets start marked to keep; for example, two overlapping entries tick rows 0 and 1. setData
     * must hold at least that many rows, and the rows are changed in place and returned.
     */
    private Vector modifySetVector(Vector setData, List overlappingList) {
        for (int i = 0; i < overlappingList.size(); i++) {
            List ids = (List) overlappingList.get(i);
            Vector ajNdri = (Vector) setData.get(i);
            ajNdri.set(1, new Boolean(true));
        }
        return setData;
    }
    
    public void setMuxSetSeqStatusTableModel(Vector tableData) {
        itsOverlappingSetSeqPanelTableModel.setModel(tableData);
        // Selecting the first sequence fires the sequence listener; an empty table leaves nothing
        // selected.
        if (itsOverlappingSetSeqPanel.getTable().getRowCount() > 0) {
            itsOverlappingSetSeqPanel.getTable().setRowSelectionInterval(0, 0);
        }
    } // End of function to set model of itsOverlappingSetSeqPanelTableModel

    /***************************************************************************
     * This function displays the dialog with proper size.
     **************************************************************************/
    public void pack() {
        // The base pack runs first, and the size set below then replaces the packed size; the
        // dialog cannot be resized.
        super.pack();
        setResizable(false);
        // Help and the narrower of OK and Cancel take the wider button's preferred size, so all
        // three buttons match; the sizes apply at the next layout pass.
        if (itsOkBtn.getPreferredSize().width > itsCancelBtn.getPreferredSize().width) {
            this.itsHelpBtn.setPreferredSize(itsOkBtn.getPreferredSize());
            this.itsCancelBtn.setPreferredSize(itsOkBtn.getPreferredSize());
        } else {
            this.itsHelpBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
            this.itsOkBtn.setPreferredSize(itsCancelBtn.getPreferredSize());
        }
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog fills the screen minus a margin. On a 1920x1080 screen that is 1820x980, or
        // 1820x830 when PApplication.OS_NAME is 1.
        if (PApplication.OS_NAME == 1)
            setSize(new Dimension(dim.width - 100, dim.height - 250));
        else
            setSize(new Dimension(dim.width - 100, dim.height - 100));
        Dimension dim1 = this.getSize();
        // Centres the dialog and lifts it 10 pixels. With a 1920x1080 screen and a 1820x980
        // dialog: x = 960 - 910 = 50 and y = 540 - 490 - 10 = 40.
        setLocation(dim.width / 2 - dim1.width / 2 ,
        		dim.height / 2 - dim1.height / 2 - 10);
    }

    /***************************************************************************
     * This function returns button panel containing appropriate buttons.
     *
     * @return button panel as JPanel.
     **************************************************************************/
    public JPanel btnPanel() {
        // Select, Cancel and Help, right-aligned in that order.
        JPanel btnPnl = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        btnPnl.add(itsOkBtn);
        btnPnl.add(itsCancelBtn);
        btnPnl.add(itsHelpBtn);
        return btnPnl;
    } // End of function to return button panel.

    /**
     * Handles the three buttons by comparing the action command with the same bundle labels set on
     * them in initializeComponents.
     */
    protected void actions(ActionEvent actionEvent) {
        // Both lists are rebuilt on every action, so an earlier declined confirmation leaves no
        // numbers behind.
        itsRemainingSetNoList = new ArrayList();
        itsRejectedSetNoList = new ArrayList();
        // The master set number keys both the deletions and the promotion below.
        MultiplexSet mSet = (MultiplexSet) itsMasterSetsList.get(0);
        int setNo = mSet.getSetNo();
        // The row selected in the parent's multiplex table is captured before reloadSets, so it
        // can be selected again afterwards.
        int selectedRow = ((PPTopFrame) itsParentFrame).getMultiplexSearchStatusPanel()
                .getTable().getSelectedRow();
        if (actionEvent.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_SELECT"))) {
            int rowCount = itsOverlappingSearchStatusPanel.getTable().getRowCount();
            for (int i = 0; i < rowCount; i++) {
                // Column 1 holds the keep tick and column 6 the overlapping set number, and each
                // row goes to exactly one of the two lists. For example, rows ticked, unticked and
                // ticked with set numbers 4, 5 and 6 give rejected [5] and remaining [4, 6].
                Boolean checked = (Boolean)itsOverlappingSearchStatusPanel.getTable()
                        .getModel().getValueAt(i, 1);
                Integer sNo = (Integer)itsOverlappingSearchStatusPanel.getTable()
                .getModel().getValueAt(i, 6);
                if(!checked.booleanValue()) {
                    itsRejectedSetNoList.add(sNo);
                }
                else {
                    itsRemainingSetNoList.add(sNo);
                }
            }
            
            // When the rejected count equals the number of overlapping entries, an error is shown
            // and the method returns with nothing deleted; when nothing is rejected, the
            // confirmation and deletions are skipped.
            if (itsRejectedSetNoList.size() == itsOverlappingList.size()) {
                JOptionPane.showMessageDialog(this, MSGBundle
                        .getValue("OVERLAPPING_SET_INFO_MSG"), PApplication.APP_TITLE,
                        JOptionPane.ERROR_MESSAGE);
                return;
            } else if (!itsRejectedSetNoList.isEmpty()) {
                int selOpt = JOptionPane.showConfirmDialog(this, MSGBundle
                        .getValue("OVERLAPPING_SET_DELETE_MSG"), PApplication.APP_TITLE,
                        JOptionPane.YES_NO_OPTION);
                // Answering anything but Yes returns before any deletion.
                if (selOpt != JOptionPane.YES_OPTION)
                    return;
                else {
                    // 1. Delete the selected sets from MuxData table
                    for (int i = 0; i < itsRejectedSetNoList.size(); i++) {
                        int wntdSNo = ((Integer) itsRejectedSetNoList.get(i))
                                .intValue();
                        // Each rejected set is deleted under the master set number.
                        DataManager.getMuxDataTable().deleteOverlappingSet(setNo, wntdSNo);
                    }
                    dispose();
                }
            } 
            // 2. Set the only remaining set to the status of the parent set
            if(!itsRemainingSetNoList.isEmpty()) {
                // Only the first remaining set, in table order, is promoted; in the example above,
                // set 4 is promoted and set 6 is not touched here.
                int wntdSNo = ((Integer) itsRemainingSetNoList.get(0))
                .intValue();
                DataManager.getMuxDataTable().promoteToParentSet(setNo,wntdSNo);
            }
            ((PPTopFrame) itsParentFrame).getMultiplexManager().reloadSets();
            // After the reload, the earlier row is selected again when its index is still below
            // the parent table's row count.
            if (selectedRow < ((PPTopFrame) itsParentFrame).getMultiplexSearchStatusPanel().getTable().getRowCount()) {
                ((PPTopFrame) itsParentFrame).getMultiplexSearchStatusPanel()
                    .getTable().getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
            }
            dispose();

        } else if (actionEvent.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_CANCEL"))) {
            // Cancel closes the dialog without touching the tables.
            dispose();
        } else if (actionEvent.getActionCommand().equals(
                MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
            try {
                String helpFileName = "";
                String helpLink = "";
                // The help file and the link within it follow the search type, grouped as in
                // setDataVectorForPanels; any other type passes empty strings to HelpDialog.
                if (itsSearchType == 7
                        || itsSearchType == 9) {
                    helpFileName = FileBundle
                    .getValue("EVAL_PRIMER_HELP_FILE") + ".htm";
                    helpLink = FileBundle
                    .getValue("OVER_PRIMER_INTERNAL_HELP_LINK");
                } else if (itsSearchType == 3
                        || itsSearchType == 4) {
                    helpFileName = FileBundle
                    .getValue("EVAL_CP_HELP_FILE") + ".htm";
                    helpLink = FileBundle
                    .getValue("OVER_CP_INTERNAL_HELP_LINK");
                } else if (itsSearchType == 2
                        || itsSearchType == 1) {
                    helpFileName = FileBundle
                    .getValue("EVAL_ASPE_HELP_FILE") + ".htm";
                    helpLink = FileBundle
                    .getValue("OVER_ASPE_INTERNAL_HELP_LINK");
                }
                
                itsHelpDialog = new HelpDialog(itsParentFrame, helpFileName,
                        helpLink);
                itsHelpDialog.showHelp();
            } catch (Exception e) {
                // A help failure is printed to standard error and the dialog stays open.
                e.printStackTrace();
            }
        }
    } // End of function to perform actions

    /***************************************************************************
     * This function sets the layout of the dialog.
     **************************************************************************/
    protected void setLayout() {
        // The content pane holds the set name row and the split panes in a titled column, with the
        // buttons along the bottom.
        getContentPane().setLayout(new BorderLayout());
        JPanel cntPnl = new JPanel();
        cntPnl.setLayout(new BoxLayout(cntPnl, BoxLayout.Y_AXIS));
        cntPnl.add(getSetNamePanel());
        // Zero alignment lines the split pane's left edge up with the name panel in the Y-axis
        // BoxLayout.
        itsVerticalSplitPane.setAlignmentX(0f);
        itsVerticalSplitPane.setAlignmentY(0f);
        // The BorderLayout wrapper lets the split pane fill all of the wrapper's space.
        JPanel cntPnl1 = new JPanel(new BorderLayout());
        cntPnl1.add(itsVerticalSplitPane, BorderLayout.CENTER);
        cntPnl.add(cntPnl1);
        TitledBorder titBtr = BorderFactory.createTitledBorder(MenuBundle
                .getValue("OVERLAPPING_DETAILS_MUX_SETS"));
        cntPnl.setBorder(titBtr);
        getContentPane().add(cntPnl, BorderLayout.CENTER);
        getContentPane().add(btnPanel(), BorderLayout.SOUTH);
    } // End of function to set layout of the dialog

    /***************************************************************************
     * This function is to return information panel.
     **************************************************************************/
    public JPanel getSetNamePanel() {
        // A left-aligned label followed by the read-only set name field.
        JPanel infoPnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JLabel nameLbl = new JLabel(PPMenuBundle
                .getValue("MULTIPLEXED_SET_NAME_LBL"));
        infoPnl.add(nameLbl);
        infoPnl.add(itsSetNameTxtFld);
        return infoPnl;
    } // End of function to get information panel.

    public void loadSelectedSeqMultiplexResult() {
        // Enabling information panel table based on the selected account no
        PPDefaultTableModel multiDetailTabModel = (PPDefaultTableModel) itsPPMuxOligoPanel
        .getTable().getModel();
        // j becomes 1 once a matching row is found; otherwise the selection is cleared after the
        // loop.
        int j = 0;
        // Walks the oligo rows from the top and stops at the first whose column 0 equals the
        // accession of the selected sequence.
        for (int i = 0; i < multiDetailTabModel.getRowCount(); i++) {
            // The row of the selected sequence is searched in the results table.
            int selRow = itsOverlappingSetSeqPanel.getTable().getSelectedRow();
            if (selRow != -1) {
                // The sequence number from column 5 and the feature number from column 9 give the
                // accession through the sequence table.
                int selectedSeqNo = ((Integer) itsOverlappingSetSeqPanel.getModel()
                        .getValueAt(selRow, 5)).intValue();
                int selectedFeatureNo = ((Integer) itsOverlappingSetSeqPanel.getModel()
                        .getValueAt(selRow, 9)).intValue();
                String tabSeqNo = "";
                tabSeqNo = DataManager.getSequenceTable().getAccessionNo(selectedSeqNo,
                        selectedFeatureNo);

                Object seqNo = multiDetailTabModel.getValueAt(i, 0);
                // Accession header rows hold the accession string in column 0, so matches land on
                // those rows.
                if (tabSeqNo.equals(seqNo)) {
                    itsPPMuxOligoPanel.getTable().getSelectionModel()
                            .setSelectionInterval(i, i);
                    // Scrolls the table so the matched row is visible, using the rectangle of its
                    // column 1 cell.
                    Rectangle rect = itsPPMuxOligoPanel.getTable().getCellRect(
                            itsPPMuxOligoPanel.getTable().getSelectedRow(), 1,
                            false);
                    itsPPMuxOligoPanel.getTable().scrollRectToVisible(rect);
                    j = 1;
                    break;
                }
            }
        }

        if (j != 1) {

            // Clears the selection across every row when no row matched.
            itsPPMuxOligoPanel.getTable().getSelectionModel()
                    .removeSelectionInterval(0,
                            itsPPMuxOligoPanel.getTable().getRowCount() - 1);
        }
    } // End of function loadSelectedSeqMultiplexResult

    /***************************************************************************
     * This function shows the error message of the selected sequence in the
     * above panel.
     **************************************************************************/
    final void updateErrorMessage() {
        // Reads the sequence, set, grid and feature numbers from columns 5, 6, 7 and 9 of the
        // selected sequence row and shows the stored error for them; with no selection, the error
        // panel is left as it was.
        int selRow = itsOverlappingSetSeqPanel.getTable().getSelectedRow();
        if (selRow != -1) {
            int selSeqNo = ((Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(
                    selRow, 5)).intValue();
            int featureNo = ((Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(
                    selRow, 9)).intValue();
            int setNo = ((Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(
                    selRow, 6)).intValue();
            int gridNo = ((Integer) itsOverlappingSetSeqPanel.getModel().getValueAt(
                    selRow, 7)).intValue();
            String error = DataManager.getMuxDataTable().getErrorMessage(setNo, gridNo, selSeqNo,
                    featureNo);
            setError(error);

        }
    } // End of function to update error message

    /***************************************************************************
     * This function returns columns of the MuxData table that are to be shown
     * in the table.
     **************************************************************************/
    public Vector getOverlappingSetSeqColNames() {
        // A number header and three blank ones; the selection code above reads model values at
        // columns 5 to 9, beyond these four headers.
        Vector colHeaders = new Vector();
        colHeaders.add("#");
        colHeaders.add("");
        colHeaders.add("");
        colHeaders.add("");
        return colHeaders;
    } // End of function to get MuxData table columns

    /***************************************************************************
     * This is a setter function to set training set name field.
     * 
     * @param setName
     *            Name of the set to be shown at the top of the dialog.
     **************************************************************************/
    public void setSetName(String setName) {
        itsSetNameTxtFld.setText(setName);
    } // End of setSetName.

    /***************************************************************************
     * This function returns set columns that are to be shown in the table.
     **************************************************************************/
    public Vector getMultiplexColNames() {
        // Five headers; the check mark at index 1 titles the keep column that modifySetVector
        // ticks and actions reads.
        Vector colHeaders = new Vector();
        colHeaders.add("#");
        colHeaders.add("\u2713");
        colHeaders.add(PPMenuBundle.getValue("MUX_ASSAY_TYPE_COL_NAME"));
        colHeaders.add(PPMenuBundle.getValue("RATING_COLUMN"));

        colHeaders.add(PPMenuBundle.getValue("NO_OF_SEQ_COL_NAME"));
        return colHeaders;
    } // End of function to get set columns

    /***************************************************************************
     * This function shows the given overlapping results, or a not found row
     * when there are none.
     **************************************************************************/
    public void loadSelectedSeqOverlappingResultsUsingList(List dataVector) {
        // An empty list adds a not-found row instead of setting data.
        if (!dataVector.isEmpty()) {
            itsOverlappingResultsPanel.setDataVector(dataVector);
        } else {
            itsOverlappingResultsPanel.addNotFoundRow();
        }
    } // End of function to update selected sequence table.

    /***************************************************************************
     * This function sets Multiplex Oligo Panel data vector table
     **************************************************************************/
    public void setMuxResultsPanelDataVector(Vector dataVector) {
        // After the new rows are set, the row for the currently selected sequence is selected
        // again, or the selection is cleared when none matches.
        itsPPMuxOligoPanel.setDataVector(dataVector);
        loadSelectedSeqMultiplexResult();
    }

    /***************************************************************************
     * This function sets error in the error panel
     **************************************************************************/
    public void setError(String err) {
        // The error text is shown in the oligo details panel.
        itsPPMuxOligoPanel.setError(err);
    }

} // End of class PPMuxOverlappingDlg
