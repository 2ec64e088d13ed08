/*
 * Base Swing task that shows primer-pair search results for the selected sequence and drives the
 * dialogs opened from them. The constructor builds an empty results model whose columns depend on
 * the type of `primers`. finishAnalysis then fills that model from `primers`, or shows a status
 * message instead, depending on the search-status cell of the selected row. Selecting a row or
 * finishing opens a secondary-structure dialog for the sense and antisense primers.
 * showMultiplexResults checks that every selected sequence has a usable pair, then reports each
 * pair of primers whose dimer ΔG is negative. loadPrimerPairs turns a database result into rows of
 * StructureOligoData cells.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.analysis.OligoAnalyzer;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.data.StructureOligoData;
import com.braderen.oligoproject.general.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.PrimerColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.manager.DataManager;
import com.braderen.oligoproject.general.task.PanelAnalysisTask;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.LampPrimerQuery;
import com.braderen.oligoproject.primer.db.PrimerDaoBase;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

abstract public class PrimerTablePanel extends PanelAnalysisTask {

    /**
     * Source of primer pairs, their clipboard text, status messages and concentration advice; a
     * LampPrimerQuery here also removes the cross-dimer column from the model.
     */
    protected PrimerDaoBase  primers;
    protected JTable         searchStatusTable;
    protected int            selectedRowIndex;

    /**
     * Window title passed to the secondary-structure dialog; it stays empty unless setViewTitle is
     * called.
     */
    protected String        viewTitle = "";
    protected String        multiplexTitle = "";
    /**
     * Set by the constructor, but showSecStructDlg overwrites it from the application mode on
     * every call.
     */
    protected int           conditionsMode;

    public void setViewTitle(String title){

        this.viewTitle = title;
    }

    public void setMultiplexTitle(String title){

        this.multiplexTitle = title;
    }

    public PrimerTablePanel(TopFrame frame, PrimerDaoBase primers, int conditionsMode){

        super(frame);
        // `primers` must be assigned before initTableModel runs, because that method checks its
        // type to decide the columns.
        this.primers = primers;
        this.conditionsMode = conditionsMode;
        searchStatusTable = frame.getSearchStatusTable();

        initTableModel();
    }

    public void reset(){

    }

    protected void initTableModel(){

        // Builds 14 headers, or 13 when `primers` is a LampPrimerQuery, starting with an unlabeled
        // first column; units go in the second ColumnHeader argument.
        Vector<ColumnHeader> columnHeaders = new Vector<ColumnHeader>();
        Vector<String> rowHeaders = null;
        columnHeaders.add(new ColumnHeader());
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("BASES")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("POSITION")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),
                                           MenuBundle.getValue("BP_LBL")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("TM"),
                                           MenuBundle.getValue("C_DEGREE_LBL")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("RATING")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
                                           MenuBundle.getValue("KCAL_LBL1")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),
                                           MenuBundle.getValue("KCAL_LBL1")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("RUNLENGTH"),
                                           MenuBundle.getValue("BP_LBL")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("GCCLAMP")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("TAOPT"),
                                           MenuBundle.getValue("C_DEGREE_LBL")));

        // LAMP queries get no cross-dimer ΔG column, so column indexes after TAOPT differ by one
        // between the two cases.
        if(!(primers instanceof LampPrimerQuery)){
           columnHeaders.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),
                                              MenuBundle.getValue("KCAL_LBL1")));
        }

        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("CONCENTRATION"),
                                           MenuBundle.getValue("NMOL_OD_LBL")));
        Vector<Vector> data = new Vector<Vector>();

        // The model starts with no rows and replaces any earlier model, so loaded rows are lost
        // whenever this runs again.
        tableModel = new PDefaultTableModel(data, columnHeaders);
    }
    @Override
    public void prepare() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void cleanUp() {

       ((PDefaultTableModel) tableModel).deleteAllRows();
       panel.setError("");
    }

    @Override
    public void finishAnalysis(){
       // Requires a selected row in the search-status table and at least one selected sequence,
       // because both lookups below index without checking.
       String primerTR = "", advice = "";
       Vector<Vector> primerPairs = new Vector<Vector>();
       SelectedSeqInfo seqInfo;

       searchStatusTable = frame.getSearchStatusTable();
       seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);

       primerTR = (String) searchStatusTable.getModel().getValueAt(
           searchStatusTable.getSelectedRow(), PrimerColumns.SEARCH_STATUS_COLUMN);

       // For any status other than labelNames[3], the pairs and concentration advice are loaded;
       // for that status, the table is set to the empty vector and the status message from
       // `primers` is shown instead.
       if(!primerTR.equals(PrimerConstants.labelNames[3])){

           primerPairs = primers.getPrimerPairs(seqInfo.getSeqNo());
           advice = buildConcentrationAdvice(primers, seqInfo.getSeqNo());
       }
       else{

           advice = primers.getStatusMessage(seqInfo.getSeqNo());
       }
       ((PDefaultTableModel) tableModel).setModel(primerPairs);
       panel.setError(advice);

    }

    public void copyPrimerToClipboard(boolean isFullInfo){

       // Only the first selected sequence is copied; with an empty selection nothing happens.
       List l = frame.getSelectedSeqInfo();
       SelectedSeqInfo seqInfo;

       if (!l.isEmpty()) {

          seqInfo = (SelectedSeqInfo)l.get(0);
          SequenceUtil.copyToClipboard(primers.getPrimerPairText(seqInfo.getSeqNo(), isFullInfo));
       }
    }
    @Override
    public void finish() {

       frame.getStatusBar().setStatusBarLbl(MenuBundle.getValue(
           "VIEW_SEC_STRUCT_DLG"));
       frame.setSelectedResultTab(PrimerColumns.RESULT_TAB);

       // Shows the structure dialog for the first two rows' column-2 values of this panel's model,
       // then resets the status bar after showDlg returns.
       SelectedSeqInfo seqInfo = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);

       // for an alignment the sequence selected in the alignment is used
       int appMode = PApplication.itsSeqModule.getSeqState(seqInfo.getSeqNo());
       if (appMode == 7) {
           Integer alnSeqNo = new Integer(frame.getALNSelectedSeqNo());
           seqInfo = new SelectedSeqInfo(alnSeqNo, alnSeqNo.toString(), 0, 0, 0, "", new CDSInfo());
       }

       showSecStructDlg(seqInfo, (String) tableModel.getValueAt(0, 2),
                        (String) tableModel.getValueAt(1, 2), -1);
       frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    @Override
    public void setTableModel(int selectedRowIndex, TableModel tableModel) {

       SelectedSeqInfo seq = (SelectedSeqInfo)frame.getSelectedSeqInfo().get(0);

       int appMode = PApplication.itsSeqModule.getSeqState(seq.getSeqNo());
       if (appMode == 7) {
           // In state 7, both the sequence number and the ID come from the alignment view, with
           // the ID read from column 0 of the aligned sub-sequence table's selected row.
           Integer alnSeqNo = new Integer(frame.getALNSelectedSeqNo());
           int row = frame.getAlignedSubSeqPanel().getTable().getSelectedRow();
           String seqID = frame.getAlignedSubSeqPanel().getTable().getModel().getValueAt(row, 0).
               toString();
           seq = new SelectedSeqInfo(alnSeqNo, seqID, 0, 0, 0, "", new CDSInfo());

       }
       // get the sense and antisense primers for the selected row
       StructureOligoData cellData = (StructureOligoData) tableModel.getValueAt(selectedRowIndex, 2);
       String sensePrimer = cellData.getSenseValue();
       String antiSensePrimer = cellData.getAntiSenseValue();

       showSecStructDlg(seq, sensePrimer, antiSensePrimer, -1);
    }

    protected void showSecStructDlg(SelectedSeqInfo seqInfo, String sensePrimer, String
        antiSensePrimer, int flag) {

        // Presets are {0, 1}: index 0 keeps its default of 0 and index 1 is set to 1.
        int[]  presets = new int[2];
        presets[1] = 1;

        // Maps application mode to a conditions mode (5 to 9, 4 to 8, 1 to 3, anything else to 1),
        // which selects the stored reaction conditions used for this sequence.
        if(frame.getApp().getAppMode() == 5){

            conditionsMode = 9;
        }
        else if(frame.getApp().getAppMode() == 4){

            conditionsMode = 8;
        }
        else if(frame.getApp().getAppMode() == 1){

            conditionsMode = 3;
        }
        else{

            conditionsMode = 1;
        }

        ReactionConditions itsReactionConditions = (ReactionConditions) DataManager.getInstance().
            getConditions(seqInfo.getSeqNo(), conditionsMode);

        // When no conditions are stored for the sequence and mode, a fresh ReactionConditions
        // built with type 3 is used, so the dialog always gets conditions.
        if (itsReactionConditions == null) {

          int oligoType = 3;
          itsReactionConditions = new ReactionConditions(oligoType);
        }

        SecStructInput secStructInput = new SecStructInput(
            itsReactionConditions, seqInfo.getSeqNo(), sensePrimer, antiSensePrimer);
        ViewSecStructDlg viewSecStructDlg = new ViewSecStructDlg(frame,
            secStructInput, presets, 1, viewTitle,
            MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));

        viewSecStructDlg.showDlg();
    }

    public void showMultiplexResults(){

        searchStatusTable =  frame.getSearchStatusTable();

        // The dialog is created before validation, but it is shown only if every selected sequence
        // passes the checks below.
        MultiplexResultDlg  multiplexResultDlg  = new MultiplexResultDlg(frame, 1, multiplexTitle,
                                                                              MenuBundle.getValue("MULTIPLEX_PRIMER_TITLE"));
        List seqInfoList = frame.getSelectedSeqInfo();
        // Multiplex analysis uses the application-wide reaction conditions rather than the
        // per-sequence ones used by showSecStructDlg.
        ReactionConditions  reactionConditions = frame.getApp().getReactionConditions();

        String[] seqIDs = new String[seqInfoList.size()];
        // Two slots per sequence: sense at 2k and antisense at 2k+1 for the k-th selected
        // sequence.
        String[] primerSequences = new String[2 * seqInfoList.size()];
        PrimerPair[] primerPairs = new PrimerPair[seqInfoList.size()];

        int rowCount = 0, seqCount = 0;
        SelectedSeqInfo seqInfo;
        Iterator iter = seqInfoList.iterator();
        boolean isCorrectLine = true;
        int     tempCount = 0;
        StringBuffer seqID = new StringBuffer();

        TableModel searchStatusTableModel = searchStatusTable.getModel();

        // First pass: fetches each sequence's pair and checks its status cell, located by the
        // sequence's own table index in the search-status table.
        while(iter.hasNext()){

            seqInfo = (SelectedSeqInfo)iter.next();

            try{
               primerPairs[seqCount] = primers.getPrimerPair(seqInfo.getSeqNo());

               String     primerTR =(String) searchStatusTableModel.getValueAt(seqInfo.getTableIndex(),
                                                                               PrimerColumns.SEARCH_STATUS_COLUMN);
               // A sequence fails if it has no pair or its status is labelNames[0] or
               // labelNames[3]; every failing sequence number is collected so one message can list
               // them all.
               if(primerPairs[seqCount] == null || primerTR.equals(PrimerConstants.labelNames[0])
            		   || primerTR.equals(PrimerConstants.labelNames[3])){
                    isCorrectLine = false;
                    seqID.append(seqInfo.getSeqNo() + ", ");
                    tempCount++;
               }
               // An exception before this line is printed and the loop continues without advancing
               // seqCount.
               seqCount++;
            }catch(Exception ex){ ex.printStackTrace(); }
        }
        if(isCorrectLine == false){

           // Turns the collected list into a sentence, for example "12, 15, " into "12, 15 ." by
           // deleting the last comma and appending a period.
           seqID.deleteCharAt(seqID.toString().lastIndexOf(","));
           seqID.append(".");

           // Exactly one failing sequence uses the singular message key; more than one uses the
           // plural key. Either way the method returns before the wait cursor is set.
           if(tempCount == 1){

                JOptionPane.showMessageDialog(frame, MSGBundle.getValue(
                   "NO_PRIMER_MUX_1") + "\n" + seqID, PApplication.APP_TITLE,
                   JOptionPane.INFORMATION_MESSAGE);
           }else{

               JOptionPane.showMessageDialog(frame, MSGBundle.getValue(
                  "NO_PRIMER_MUX_2") + "\n" +
                  seqID, PApplication.APP_TITLE,
                  JOptionPane.INFORMATION_MESSAGE);
            }
           return;
        }

        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        seqCount = 0;

        iter = seqInfoList.iterator();
        // Second pass: flattens the pairs into primerSequences in sense-then-antisense order, so
        // that index/2 recovers the sequence and an even index means sense.
        while(iter.hasNext()){

           seqInfo = (SelectedSeqInfo)iter.next();
           try{
               seqIDs[seqCount] = String.valueOf(seqInfo.getSeqNo());
               primerSequences[rowCount] = primerPairs[seqCount].getSensePrimer().getBases();
               ++rowCount;
               primerSequences[rowCount] = primerPairs[seqCount].getAntiSensePrimer().getBases();
               ++seqCount;
               ++rowCount;
           }catch(Exception ex){ ex.printStackTrace(); }
        }
        // Calculate result
        OligoAnalyzer oligoAnalyzer = new OligoAnalyzer(reactionConditions);
        String[] primerPair = null;
        float result = 0;
        boolean isLeftSense = false, isRightSense = false;

        // Compares every unordered pair of primers once, including a sequence's own sense and
        // antisense; for example, 3 sequences give 6 primers and 15 comparisons. At the last index
        // the inner loop runs no iterations, so the <= bound reads no extra element.
        for(int index = 0; index <= primerSequences.length; ++index){

            for(int jndex = index+1; jndex < primerSequences.length; ++jndex){

                primerPair = new String[]{primerSequences[index], primerSequences[jndex]};
                // The result is reset before each call, so a failed calculation leaves 0, which is
                // not reported.
                result = 0;
                try{
                    result = oligoAnalyzer.calcDimerDeltaG(0,
                                                                       1,
                                                                       primerPair, 0, primerPair[0].length(),
                                                                       0, primerPair[1].length(), true);
                }catch(Exception ex){ ex.printStackTrace(); }

                // Even positions are sense primers, for example index 3 is the antisense primer of
                // sequence 3/2 = 1.
                isLeftSense =  (index % 2 == 0);
                isRightSense = (jndex % 2 == 0);

                // Only negative dimer ΔG is listed; getStructureDetails is read right after the
                // calculation, so it describes this same pair.
                if(result < 0.0){

                  multiplexResultDlg.addRow(seqIDs[index/2], seqIDs[jndex/2],
                                            MenuBundle.getValue("MUX_PRIMER"), MenuBundle.getValue("MUX_PRIMER"),
                                            primerSequences[index],primerSequences[jndex], isLeftSense, isRightSense,
                                            result, oligoAnalyzer.getStructureDetails());
                }
            }
        }
        // The cursor and status bar are restored only on the path that shows results, since the
        // validation failure returns earlier.
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        multiplexResultDlg.showDlg();
        frame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
    }

    public Vector buildColumnHeaders() {
        
        // Builds 10 headers for the pair view; all except "#" and BASES carry up and down arrow
        // icons, and only length, Tm, hairpin, dimer and cross-dimer carry a unit label.
        Vector<ColumnHeader> columnHeaders = new Vector<ColumnHeader>();
        columnHeaders.add(new ColumnHeader("#"));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("RATING"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("BASES")));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("POSITION"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("LENGTH"),
                                           MenuBundle.getValue("BP_LBL"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("TM"),
                                           MenuBundle.getValue("C_DEGREE_LBL"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("GCPERCENTAGE"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("HAIRPINDG"),
                                           MenuBundle.getValue("KCAL_LBL1"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("DIMERDG"),
                                           MenuBundle.getValue("KCAL_LBL1"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        columnHeaders.add(new ColumnHeader(MenuBundle.getValue("CROSSDIMERDG"),
                                           MenuBundle.getValue("KCAL_LBL1"),
                                           "ArrowUp.gif",
                                           "ArrowDown.gif", ""));
        return columnHeaders;
    }
    protected Vector buildSeqHeaders(String seqID[], int dinamicColumnPos[]){

         // Inserts one header per sequence ID at the matching position in dinamicColumnPos, in
         // array order. Each insert shifts later headers, so each position counts the headers
         // already inserted; for example, positions {2, 4} on the 10 base headers put the first ID
         // at 2 and the second at 4 of the 11-header list. dinamicColumnPos needs at least as many
         // entries as seqID.
         Vector<ColumnHeader> columnHeaders = buildColumnHeaders();

         for (int i = 0; i < seqID.length; i++) {
            columnHeaders.add(dinamicColumnPos[i], new ColumnHeader(seqID[i]));
        }

        return columnHeaders;
    }
    /***************************************************
     * Loads data in a ResultSet to a Vector
     *
     * @param resultSet result from a query to the database
     * @return Vector data from a ResultSet
     *************************************************/
    protected Vector loadPrimerPairs(ResultSet resultSet) {

        Integer primerPairNo;
        // Display numbering starts at 1 and increases by one per result row; it is shown in the
        // antisense text of the first cell.
        int count = 1;
        Vector<Vector> data = new Vector<Vector>();
        Vector<Object> row;
        StructureOligoData senseRating = null;
        StructureOligoData cellData = null;
        StructureOligoData cellData2 = null, cellData3 = null, cellData4 = null;
        StructureOligoData cellData5, cellData6, cellData7;
        StructureOligoData cellData8, cellData9, cellData10;

        try {
            // Each result row becomes one table row of 11 cells plus a trailing PRIMERPAIRNO, or
            // 12 cells when relative positions are present. Each cell holds a sense value, an
            // antisense value and a pair value, plus the row's CHECKED flag.
            while (resultSet.next()) {

                // create rating
              senseRating = new StructureOligoData();
              senseRating.setSenseValue( SequenceUtil.formatDouble(resultSet.getDouble(
                  "SENSERATING")), true);
              senseRating.setAntiSenseValue( SequenceUtil.formatDouble(resultSet.getDouble(
                  "ANTIRATING")), false);
              senseRating.setPairValue(SequenceUtil.formatDouble(resultSet.getDouble(
                  "PAIRRATING")));
              senseRating.setChecked(resultSet.getInt("CHECKED"));

              cellData2 = new StructureOligoData();
              cellData2.setSenseValue(resultSet.getString("SENSESEQBASE"), true);
              cellData2.setAntiSenseValue(resultSet.getString("ANTISEQBASE"), false);
              cellData2.setPairValue("  ");
              cellData2.setChecked(resultSet.getInt("CHECKED"));
              // The bases cell is forced to checked after copying CHECKED, so it reads as checked
              // whatever the database holds; the number cell below does the same.
              cellData2.setChecked(true);

              cellData3 = new StructureOligoData();
              cellData3.setSenseValue(Integer.toString(resultSet.getInt("SENSEPOS")), true);
              cellData3.setAntiSenseValue(Integer.toString(resultSet.getInt("ANTIPOS")), false);
              cellData3.setPairValue("  ");
              cellData3.setChecked(resultSet.getInt("CHECKED"));

              try{

                 // Relative positions are added only when the result has a non-null RELPOSSENSE; a
                 // result without that column throws, and the exception is ignored so the row
                 // still loads.
                 if(resultSet.getObject("RELPOSSENSE") != null){

                    cellData4 = new StructureOligoData();
                    cellData4.setSenseValue(Integer.toString(resultSet.getInt("RELPOSSENSE")), true);
                    cellData4.setAntiSenseValue(Integer.toString(resultSet.getInt("RELPOSANTISENSE")), false);
                    cellData4.setPairValue("  ");
                    cellData4.setChecked(resultSet.getInt("CHECKED"));
                 }
              }catch(Exception ex){}

              cellData5 = new StructureOligoData();
              cellData5.setSenseValue(Integer.toString(resultSet.getInt("SENSELENGTH")), true);
              cellData5.setAntiSenseValue(Integer.toString(resultSet.getInt("ANTILENGTH")), false);
              // The length cell's pair value is the product length, while the sense and antisense
              // values are the two primer lengths.
              cellData5.setPairValue(Integer.toString(resultSet.getInt("PRODLENGTH")));
              cellData5.setChecked(resultSet.getInt("CHECKED"));

              cellData6 = new StructureOligoData();
              cellData6.setSenseValue(SequenceUtil.formatFloat(resultSet.getFloat("SENSETM")), true);
              cellData6.setAntiSenseValue(SequenceUtil.formatFloat(resultSet.getFloat("ANTITM")), false);
              cellData6.setPairValue(SequenceUtil.formatFloat(resultSet.getFloat("PRODTM")));
              cellData6.setChecked(resultSet.getInt("CHECKED"));

              cellData7 = new StructureOligoData();
              cellData7.setSenseValue(SequenceUtil.formatFloat(resultSet.getFloat("SENSEGCPER")), true);
              cellData7.setAntiSenseValue(SequenceUtil.formatFloat(resultSet.getFloat("ANTISENSEGCPER")), false);
              cellData7.setPairValue("  ");
              cellData7.setChecked(resultSet.getInt("CHECKED"));

              cellData = new StructureOligoData();
              // Hairpin ΔG shows the lower of the internal and 3'-end values, that is, the more
              // stable structure; for example, -1.2 and -3.4 show -3.4. The dimer cells below use
              // the same rule.
              cellData.setSenseValue(SequenceUtil.formatFloat(Math.min((resultSet.getFloat("SENSEHPDGINTR")),
                  (resultSet.getFloat("SENSEHPDG3END")))), true);
              cellData.setAntiSenseValue(SequenceUtil.formatFloat(Math.min((resultSet.getFloat("ANTIHPDGINTR")),
                  (resultSet.getFloat("ANTIHPDG3END")))), false);
              cellData.setPairValue(" ");
              cellData.setChecked(resultSet.getInt("CHECKED"));

              cellData8 = new StructureOligoData();
              cellData8.setSenseValue( SequenceUtil.formatFloat(Math.min(resultSet.getFloat("SENSEDIMERDGINTR"),
                                          resultSet.getFloat("SENSEDIMERDG3END".toUpperCase()))),true);
              cellData8.setAntiSenseValue(SequenceUtil.formatFloat(Math.min(resultSet.getFloat("ANTIDIMERDGINTR"),
                                         resultSet.getFloat("ANTIDIMERDG3END".toUpperCase()))),false);
              cellData8.setPairValue(" ");
              cellData8.setChecked(resultSet.getInt("CHECKED"));

              cellData9 = new StructureOligoData();
              // Cross-dimer ΔG belongs to the pair, so only the pair value is filled and the sense
              // and antisense texts are blank.
              cellData9.setSenseText(" ");
              cellData9.setAntiSenseText(" ");
              cellData9.setPairValue(SequenceUtil.formatFloat(
                  Math.min(resultSet.getFloat("CROSSDIMERDGINTR"),
                           resultSet.getFloat("CROSSDIMERDG3END"))));
              cellData9.setChecked(resultSet.getInt("CHECKED"));

              cellData10 = new StructureOligoData();
              cellData10.setSenseText(" ");
              cellData10.setAntiSenseText(" " + count++ + " ");
              cellData10.setPairValue(" ");
              cellData10.setChecked(resultSet.getInt("CHECKED"));
              cellData10.setChecked(true);

              primerPairNo = (Integer)resultSet.getObject("PRIMERPAIRNO");
              row = new Vector<Object>();
              row.add(cellData10);
              row.add(senseRating);
              row.add(cellData2);
              row.add(cellData3);
              // Rows with relative positions have one more cell, so every later column index
              // shifts by one relative to rows without them.
              if(cellData4 != null)
                  row.add(cellData4);

              row.add(cellData5);
              row.add(cellData6);
              row.add(cellData7);
              row.add(cellData);
              row.add(cellData8);
              row.add(cellData9);
              // The primer-pair number is stored last, as a raw Integer rather than a display
              // cell.
              row.add(primerPairNo);

              data.add(row);
            }
        }catch (SQLException sqlEx) { sqlEx.printStackTrace();}

       return data;
    }

    public void resetTableModel(){

      // Rebuilds the headers, so a change to `primers` is reflected, and discards all loaded rows.
      initTableModel();
    }


    public List getSeqInfoList() {
      // Returns null here; callers must handle null unless a subclass overrides this.
      return null;
    }

   public void onTableEvent(int eventId, TableModel tableModel, int column, int row) {
      
   }
}
