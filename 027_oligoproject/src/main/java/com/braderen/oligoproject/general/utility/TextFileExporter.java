package com.braderen.oligoproject.general.utility;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.WellID;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Writes tab-separated text, one line per record. Every cell, including the last one and each
 * header name, is followed by a tab, so header and data lines end the same way.
 */
public class TextFileExporter extends AbstractExporter {

    public static final String COL_SEPERATOR = "\t";

    /**
     * Created in the constructor and only released by close(), which every caller must invoke once
     * writing is done.
     */
    private PrintWriter itsWriter; // Handle to the writer of the text file.

    private ExportOutputInfo itsExportOutputInfo; // Export configuration. Used to store all necessary
    // information.

    private int itsWPlatePrimerCount = 1; // Counter used to track the well plate position of a primer.

    // Rows are grouped into Maps whose key is the sequence id
    // and whose value is a List of rows
    private Map itsSeqDataMap = new TreeMap(); // Map to store search results.
    /**
     * Filled by addSearchMsgToMap and read by exportSortedResults only for ids that have no entry
     * in itsSeqDataMap.
     */
    private Map itsSeqErrorMap = new TreeMap(); // Map to store search messages.

    /**
     * Constructs a <code>TextFileExporter</code> to export data based on the
     * configuration information provided.
     * 
     * @param exportOuputInfo an instance of <code>ExportOutputInfo</code> containing
     * all necessary information to export a file.
     * @param hasWellID tells whether well plate information should be exported.
     * @param progressBarModel The tracker object used to notify you when the
     * progress has been made.
     */
    public TextFileExporter(ExportOutputInfo exportOuputInfo, boolean hasWellID,
            ProgressBarModel progressBarModel) throws IOException {
        itsExportOutputInfo = exportOuputInfo; // Store the configuration information into local field.
        this.hasWellID = hasWellID;
        itsPrgBarModel = progressBarModel;

        // Check if an old version of the file exists.
        File outputFile = new File(itsExportOutputInfo.getExportFile());
        // Any existing file at the export path is removed, so each exporter starts from an empty
        // file.
        if (outputFile.exists()) {
            outputFile.delete(); // if it exists, delete it. A new file with the same name is created afterwards.
        }
        // Opening the writer can throw IOException, which propagates out of the constructor.
        FileWriter fWriter = new FileWriter(outputFile);
        itsWriter = new PrintWriter(fWriter); // Create a <code>PrintWriter</code> to write characters to the text
        // file.
    }

    /**
     * Add header columns to the text file.
     * 
     * @param columnNames header columns to be added.
     */
    public void addExportHeader(List columnNames) {
        String itsStringBuffer = ""; // Empty string buffer
        // The list is assumed to hold only Strings; any other element type fails with a
        // ClassCastException in this loop.
        for (String col : (List<String>) columnNames) {
            // Create a header label with column seperator
            itsStringBuffer = col + COL_SEPERATOR;
            itsWriter.print(itsStringBuffer);
        }
        // The header line ends here, so the first data row starts on its own line.
        itsWriter.println();
    }

    /**
     * Content of the <code>ResultSet</code> is exported into the table in Excel like content
     * with the first column indicating the well plate number, a second column indicating the row position
     * on the well plate number, a third column indicating the column position on the well plate number, and 
     * the columns on the right containing all the primerData information orientationed horizontally
     * in the same horizontal position.
     *
     * @param dataRS the <code>ResultSet</code> instance having the primerData obtained from the 
     * database query as the content.
     */
    public void addContent(ResultSet dataRS) {
        // Any exception stops the export at the current cell and is only printed. The file may
        // then end with a partial line, and the writer stays open.
        try {
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = dataRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.
            String itsStringBuffer = "";

            Object obj;
            // Interruption is checked only between rows, so a row that has started is always
            // completed.
            while (dataRS.next() && !itsPrgBarModel.isIntrupted()) {
                // Increment the well plate primer count.
                if (hasWellID) {
                    // Each exported row uses the next well position and advances the shared
                    // counter.
                    WellID wpId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                    itsStringBuffer = wpId.getPlateId() + COL_SEPERATOR + wpId.getRowNo()
                            + COL_SEPERATOR + wpId.getColNo() + COL_SEPERATOR;

                    itsWriter.print(itsStringBuffer);
                }
                // Add primerData in one row to the report.
                obj = new Object();

                // JDBC columns are 1-based, so the loop runs from 1 to colCnt inclusive.
                for (int i = 1; i <= colCnt; i++) {

                    // Add following cell into the line with the previous column separated. Column
                    // content obtained from the result set is provided as the content of the
                    // current cell.
                    obj = dataRS.getObject(i);
                    // A null cell becomes an empty string. Its separator is still written, which
                    // keeps the later columns aligned.
                    if (obj != null) {
                        itsStringBuffer = d.a(obj);
                    }
                    else {
                        itsStringBuffer = "";
                    }
                    itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                }
                itsWriter.println();
                // Update the progress bar to the new value after every primerData
                // is written to the file.
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content of the <code>ResultSet</code> is exported into the table in Excel like content
     * with the first column indicating the well plate number, a second column indicating the row position
     * on the well plate number, a third column indicating the column position on the well plate number, and 
     * the columns on the right containing all the primerData information orientationed horizontally
     * in the same horizontal position. The "METHYLSEQTYPE" column is written as the
     * display name of the methylation sequence type.
     *
     * @param dataRS the <code>ResultSet</code> instance having the primerData obtained from the 
     * database query as the content.
     * @param mcResult not used.
     */
    public void addContent(ResultSet dataRS, List mcResult) {
        try {
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = dataRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.

            // To locate the methyl seq type column location in dataRS.
            int methylTypeCol = 0;
            for (int i = 1; i <= colCnt; i++) {
                if (rsMetaData.getColumnName(i).equals("METHYLSEQTYPE")) {
                    methylTypeCol = i;
                }
            }

            String itsStringBuffer = "";

            Object obj;
            while (dataRS.next() && !itsPrgBarModel.isIntrupted()) {
                if (hasWellID) {
                    WellID wpId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                    itsStringBuffer = wpId.getPlateId() + COL_SEPERATOR + wpId.getRowNo()
                            + COL_SEPERATOR + wpId.getColNo() + COL_SEPERATOR;
                    itsWriter.print(itsStringBuffer);
                }

                obj = new Object();

                for (int i = 1; i <= colCnt; i++) {

                    obj = dataRS.getObject(i);
                    if (i == methylTypeCol) { // if the "METHYLSEQTYPE" column is reached,
                        // the actual specified name will be displayed.
                        itsStringBuffer = new String();
                        if (obj != null) {
                            String stype = d.a(obj);
                            // Codes are compared as text. Any code other than the six listed
                            // produces an empty cell, not the raw value.
                            if (stype.equals("2")) {
                                itsStringBuffer = MenuBundle.getValue("M_SENSE");
                            }
                            else if (stype.equals("3")) {
                                itsStringBuffer = MenuBundle.getValue("M_ANTI_SENSE");
                            }
                            else if (stype.equals("22")) {
                                itsStringBuffer = MenuBundle.getValue("UM_SENSE");
                            }
                            else if (stype.equals("33")) {
                                itsStringBuffer = MenuBundle.getValue("UM_ANTI_SENSE");
                            }
                            else if (stype.equals("222")) {
                                itsStringBuffer = MenuBundle.getValue("UT_SENSE");
                            }
                            else if (stype.equals("333")) {
                                itsStringBuffer = MenuBundle.getValue("UT_ANTI_SENSE");
                            }
                        }
                        else {
                            itsStringBuffer = "";
                        }
                        // The separator is written even when the cell is empty, so column
                        // positions stay fixed.
                        itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                    }
                    else { // if any column other than the "METHYLSEQTYPE" is reached,
                        // the actual obj value will be displayed.
                        if (obj != null) {
                            itsStringBuffer = d.a(obj);
                        }
                        else {
                            itsStringBuffer = "";
                        }
                        itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                    }
                }
                itsWriter.println();
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Export the scorpions sequences, labelling the sense and antisense sequences
     * as standard or Scorpions and leaving out the "TYPE" column.
     * @param dataRS
     */
    public void addScorpionContent(ResultSet dataRS) {
        try {
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = dataRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.
            String itsStringBuffer = "";

            Object obj;
            while (dataRS.next() && !itsPrgBarModel.isIntrupted()) {
                // Increment the well plate primer count.
                if (hasWellID) {
                    WellID wpId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                    itsStringBuffer = wpId.getPlateId() + COL_SEPERATOR + wpId.getRowNo()
                            + COL_SEPERATOR + wpId.getColNo() + COL_SEPERATOR;

                    itsWriter.print(itsStringBuffer);
                }
                // Add primerData in one row to the report.
                obj = new Object();
                // TYPE is read before the cell loop because it decides the labels of both sequence
                // columns. A missing or non-numeric TYPE throws, which ends the whole export at
                // this row.
                int type = Integer.parseInt(dataRS.getObject("TYPE").toString());

                for (int i = 1; i <= colCnt; i++) {

                    // Add following cell into the line with the previous column separated. Column
                    // content obtained from the result set is provided as the content of the
                    // current cell.
                    obj = dataRS.getObject(i);

                    if (obj != null) {
                        itsStringBuffer = d.a(obj);
                    }
                    else {
                        itsStringBuffer = "";
                    }

                    String colName = rsMetaData.getColumnLabel(i);

                    // Types 0, 2 and 3 have the Scorpions primer on the antisense side.
                    if (colName.equals("SENSESEQBASE")) {
                        // For types 0, 2 and 3 the sense column is labelled Standard and the
                        // antisense column is labelled Scorpions. Every other type gets the
                        // reverse.
                        if (type == 0 || type == 2 || type == 3) {
                            itsStringBuffer = itsStringBuffer + " (Standard)";
                        }
                        else {
                            itsStringBuffer = itsStringBuffer + " (Scorpions\u00ae)";
                        }
                    }

                    if (colName.equals("ANTISEQBASE")) {
                        if (type == 0 || type == 2 || type == 3) {
                            itsStringBuffer = itsStringBuffer + " (Scorpions\u00ae)";
                        }
                        else {
                            itsStringBuffer = itsStringBuffer + " (Standard)";
                        }
                    }

                    // The TYPE cell and its separator are both left out, so this output has one
                    // column fewer than the result set.
                    if (!colName.equals("TYPE")) {
                        itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                    }
                }
                itsWriter.println();
                // Update the progress bar to the new value after every primerData
                // is written to the file.
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content of both <code>ResultSet</code>s is exported into the table in Excel like content
     * with the first column indicating the well plate number, a second column indicating the row position
     * on the well plate number, a third column indicating the column position on the well plate number, and 
     * the columns on the right containing all the primerData information orientationed horizontally
     * in the same horizontal position. One row of each result set is written in turn.
     *
     * @param firstRS the <code>ResultSet</code> whose rows are written first; its column count
     * is used for both result sets.
     * @param secondRS the <code>ResultSet</code> whose rows are written after each row of firstRS.
     */
    public void addContent(ResultSet firstRS, ResultSet secondRS) {
        try {
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = firstRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.

            String itsStringBuffer = "";

            Object obj;
            // Both result sets advance together, and the loop stops as soon as either one runs
            // out. If firstRS has advanced but secondRS has not, that row of firstRS is not
            // written. Because of the evaluation order, secondRS is not advanced when firstRS is
            // already exhausted.
            while (firstRS.next() && secondRS.next() && !itsPrgBarModel.isIntrupted()) {
                if (hasWellID) {
                    // Only the first row of each pair gets a well position. The second row is
                    // written without the three position cells.
                    WellID wpId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                    itsStringBuffer = wpId.getPlateId() + COL_SEPERATOR + wpId.getRowNo()
                            + COL_SEPERATOR + wpId.getColNo() + COL_SEPERATOR;
                    itsWriter.print(itsStringBuffer);
                }

                obj = new Object();

                // The column count of firstRS is used for secondRS as well, so secondRS must have
                // at least that many columns.
                for (int i = 1; i <= colCnt; i++) {
                    obj = firstRS.getObject(i);
                    if (obj != null) {
                        itsStringBuffer = d.a(obj);
                    }
                    else {
                        itsStringBuffer = "";
                    }
                    itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                }
                itsWriter.println();
                // Progress advances once for each written line, which is twice per pair.
                itsPrgBarModel.updateCurrentValue(1);

                // Add primerData in one row to the report.
                obj = new Object();

                for (int i = 1; i <= colCnt; i++) {

                    // Add following cell into the line with the previous column separated. Column
                    // content obtained from the result set is provided as the content of the
                    // current cell.
                    obj = secondRS.getObject(i);
                    if (obj != null) {
                        itsStringBuffer = d.a(obj);
                    }
                    else {
                        itsStringBuffer = "";
                    }
                    itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                }
                itsWriter.println();
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content of the <code>ResultSet</code> is exported into the table in Excel like content
     * with the first column indicating the well plate number, a second column indicating the row position
     * on the well plate number, a third column indicating the column position on the well plate number, and 
     * the columns on the right containing all the primerData information orientationed horizontally
     * in the same horizontal position. The last two columns are not exported.
     *
     * @param dataRS the <code>ResultSet</code> instance having the primerData obtained from the 
     * database query as the content.
     */
    public void addBeaconContent(ResultSet dataRS) {
        try {
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = dataRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.
            String itsStringBuffer = "";

            Object obj;
            while (dataRS.next() && !itsPrgBarModel.isIntrupted()) {
                // Increment the well plate primer count.
                if (hasWellID) {
                    WellID wpId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                    itsStringBuffer = wpId.getPlateId() + COL_SEPERATOR + wpId.getRowNo()
                            + COL_SEPERATOR + wpId.getColNo() + COL_SEPERATOR;

                    itsWriter.print(itsStringBuffer);
                }
                // Add primerData in one row to the report.
                obj = new Object();

                // The last two columns of the result set are never written. For example, with 10
                // columns, only columns 1 to 8 are exported.
                for (int i = 1; i <= colCnt - 2; i++) {
                    // Add following cell into the line with the previous column separated. Column
                    // content obtained from the result set is provided as the content of the
                    // current cell.
                    obj = dataRS.getObject(i);

                    String colName = rsMetaData.getColumnLabel(i);

                    // Column labels are used for matching. The result set must contain SEARCHTYPE
                    // as an Integer and must also contain PURINESEQ, otherwise this row throws and
                    // the export stops.
                    if (colName.equals("ANTISEQBASE")) {
                        // For search type 14, prefix the antisense sequence with the
                        // T7 RNA polymerase label and the purine sequence
                        if (((Integer) dataRS.getObject("SEARCHTYPE")).intValue() == 14) {
                            Object tmpObj = dataRS.getObject("PURINESEQ");
                            // String concatenation turns obj into text here, so the null check
                            // below no longer applies to this cell.
                            obj = BeaconBundle.getValue("T7RNAPOLYMERASE") + tmpObj + obj;
                        }
                    }

                    if (obj != null) {
                        itsStringBuffer = d.a(obj);
                    }
                    else {
                        itsStringBuffer = "";
                    }
                    itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                }

                itsWriter.println();
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Content of the <code>ResultSet</code> is exported into the table in Excel like content
     * with the first column indicating the well plate number, a second column indicating the row position
     * on the well plate number, a third column indicating the column position on the well plate number, and 
     * the columns on the right containing all the primerData information orientationed horizontally
     * in the same horizontal position.
     *
     * @param dataRS the <code>ResultSet</code> instance having the primerData obtained from the 
     * database query as the content.
     */
    public void addSearchMessage(ResultSet dataRS) {
        try {
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = dataRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.
            String itsStringBuffer = "";

            Object obj;
            while (dataRS.next() && !itsPrgBarModel.isIntrupted()) {
                // Message rows fill the three position columns with the generator's value instead
                // of a real position, and the well counter is not advanced.
                if (hasWellID) {
                    // Display search message on the left without indicating the position
                    itsStringBuffer = itsWPInfoGenerator.a() + COL_SEPERATOR
                            + itsWPInfoGenerator.a() + COL_SEPERATOR
                            + itsWPInfoGenerator.a() + COL_SEPERATOR;
                    itsWriter.print(itsStringBuffer);
                }
                // Add messages in one row to the report.
                obj = new Object();

                for (int i = 1; i <= colCnt; i++) {
                    obj = dataRS.getObject(i);

                    String colName = rsMetaData.getColumnLabel(i);

                    if (colName.equals("ANTISEQBASE")) {
                        // If there is a search type 14, prefix the antisense sequence with the
                        // T7 RNA polymerase label and the purine sequence
                        ResultSetMetaData rsMetaData2 = dataRS.getMetaData();
                        int colCnt2 = rsMetaData2.getColumnCount();

                        boolean isWithSearchType = false;
                        for (int j = 0; j < colCnt2; j++) {
                            if (rsMetaData2.getColumnName(j + 1).equals("SEARCHTYPE")) isWithSearchType = true;
                        }

                        // The && short-circuits, so SEARCHTYPE is read only when the column
                        // exists. When it exists, it must be an Integer.
                        if (isWithSearchType
                                && ((Integer) dataRS.getObject("SEARCHTYPE")).intValue() == 14) {
                            Object tmpObj = dataRS.getObject("PURINESEQ");
                            obj = BeaconBundle.getValue("T7RNAPOLYMERASE") + tmpObj + obj;
                        }
                    }

                    // Unlike the other exporters, this passes a null cell directly to d.a without
                    // substituting an empty string.
                    itsStringBuffer = d.a(obj);
                    itsWriter.print(itsStringBuffer + COL_SEPERATOR);
                }

                itsWriter.println();
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each inner list as one line. Each cell is printed with toString(), so every cell must
     * be non-null. No exception handling applies here.
     */
    public void addSearchMessage(List results) {
        Iterator it = results.iterator();
        String itsStringBuffer = "";

        List row = null;
        Object cell;
        while (it.hasNext() && !itsPrgBarModel.isIntrupted()) {
            if (hasWellID) {
                itsStringBuffer = itsWPInfoGenerator.a() + COL_SEPERATOR
                        + itsWPInfoGenerator.a() + COL_SEPERATOR
                        + itsWPInfoGenerator.a() + COL_SEPERATOR;
                itsWriter.print(itsStringBuffer);
            }
            // Add messages in one row to the report.
            row = (List) it.next();

            Iterator rowIt = row.iterator();
            for (; rowIt.hasNext();) {
                cell = rowIt.next();
                itsStringBuffer = cell.toString();
                itsWriter.print(itsStringBuffer + COL_SEPERATOR);
            }
            itsWriter.println();
            itsPrgBarModel.updateCurrentValue(1);
        }
    }

    /**
     * Flushes all content written to the stream and closes the file.
     * No more exporting is possible afterwards.
     */
    public void close() throws IOException {
        // Flushing before closing makes sure any buffered rows are written to the file.
        itsWriter.flush();
        itsWriter.close();
    }

    public String getErrorMsg() {
        // The message text comes from MSGBundle and is prefixed with the application name.
        return PApplication.APP_NAME + " " + MSGBundle.getValue("EXCEL_NOT_FOUND");
    }

    public String getErrorTitle() {
        return MSGBundle.getValue("EXCEL_ERROR_TITLE");
    }

    //////////////////////
    // Export sorted results from the search engine.
    //////////////////////
    public void exportSortedResults(List seqOrder) {
        List SeqData;
        List errSeqData;
        int warning_start = 0;
        try {
            // Interruption is checked once per sequence, so a sequence that has started is always
            // written out completely.
            for (int i = 0; i < seqOrder.size() && !itsPrgBarModel.isIntrupted(); i++) {
                SeqData = (List) itsSeqDataMap.get(seqOrder.get(i));
                if (SeqData != null) {
                    exportSearchResults(SeqData);
                }
                else {
                    // If an id is in neither map, errSeqData is null. The resulting exception is
                    // caught below and ends the export.
                    errSeqData = (List) itsSeqErrorMap.get(seqOrder.get(i));
                    exportErrResults(errSeqData);
                }
                // Update the progress bar to the new value after every primerData
                // is written to the file.
                itsPrgBarModel.updateCurrentValue(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method used to export all Search Data information.
    // Each SeqData list contains all primers for each gene, each primerData is stored
    // in one row of data list, all primers' information is stored in the SeqData
    // list for one gene.
    private void exportSearchResults(List SeqData) {

        List dataRow;

        String itsStringBuffer = "";

        Object cell;
        // Display the Search Data, more than one set of Search Data are stored inside
        // one list.
        for (int i = 0; i < SeqData.size(); i++) {
            if (hasWellID) {
                WellID wpId = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
                itsStringBuffer = wpId.getPlateId() + COL_SEPERATOR + wpId.getRowNo()
                        + COL_SEPERATOR + wpId.getColNo() + COL_SEPERATOR;

                itsWriter.print(itsStringBuffer);
            }
            dataRow = (List) SeqData.get(i); // Each data list contain one row of data
            cell = new Object();

            // The row contains only columns 2 onward of the original result set, because
            // addContentToMap drops the sequence id.
            for (int j = 0; j < dataRow.size(); j++) {
                // Write the cell to the file with the data separated by "\t".
                cell = dataRow.get(j);
                if (cell != null) {
                    itsStringBuffer = d.a(cell);
                }
                else {
                    itsStringBuffer = "";
                }
                itsWriter.print(itsStringBuffer + COL_SEPERATOR);
            }
            itsWriter.println();
        }
    }

    // Method used to export the search messages of one sequence.
    // Each row of the errSeqData list is written as one line without
    // a well plate position.
    private void exportErrResults(List errSeqData) {
        List dataRow;

        String itsStringBuffer = "";

        Object cell;
        for (int i = 0; i < errSeqData.size(); i++) {
            if (hasWellID) {
                // Display search message on the left without indicating the position
                itsStringBuffer = itsWPInfoGenerator.a() + COL_SEPERATOR
                        + itsWPInfoGenerator.a() + COL_SEPERATOR
                        + itsWPInfoGenerator.a() + COL_SEPERATOR;
                itsWriter.print(itsStringBuffer);
            }

            dataRow = (List) errSeqData.get(i); // Each data list contain one row of data
            cell = new Object();

            for (int j = 0; j < dataRow.size(); j++) {
                // Write the cell to the file with the data seperated by "\t".
                cell = dataRow.get(j);
                if (cell != null) {
                    itsStringBuffer = d.a(cell);
                }
                else {
                    itsStringBuffer = "";
                }
                itsWriter.print(itsStringBuffer + COL_SEPERATOR);
            }
            itsWriter.println();
        }
    }

    //////////////////////
    // Put the content of the ResultSet into the Map.
    // Key in the Map is SeqID and the value of the Map is a 
    // list of primer data which is also a list.
    //////////////////////
    public void addContentToMap(ResultSet dataRS) {
        // Rows are grouped by runs of equal column 1. The result set must therefore be ordered by
        // sequence id; a later run of the same id replaces the earlier one in the map.
        try {
            // The index variable is never read.
            int index = 0;
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = dataRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.

            // Initialize the data list;
            List dataList = new ArrayList();

            Integer seqID = null;
            Object cell;
            while (dataRS.next()) {

                List primerData = new ArrayList();

                // Add primerData in one row to the Map.
                cell = dataRS.getObject(1);
                // The first row starts the first group.
                if (seqID == null) {
                    int id = dataRS.getInt(1);
                    seqID = new Integer(id);
                }

                // The raw column object is compared with an Integer. Rows stay in the same group
                // only while column 1 comes back as an Integer with an equal value.
                if (!cell.equals(seqID)) {
                    // The group that just ended is stored before a new list is started for the new
                    // id.
                    itsSeqDataMap.put(seqID, dataList);
                    // Change the seqID to next sequence ID;
                    int id = dataRS.getInt(1);
                    seqID = new Integer(id);
                    dataList = new ArrayList();
                }

                // Column 1 is the grouping key and is left out. Each stored row holds columns 2 to
                // colCnt, for example 4 cells when colCnt is 5.
                for (int i = 2; i <= colCnt; i++) {
                    primerData.add(dataRS.getObject(i));
                }
                dataList.add(primerData);
            }
            // Stores the last group, which the loop never stores because no id change follows it.
            itsSeqDataMap.put(seqID, dataList); // put the last list into the Map.

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    //////////////////////
    // Put the content of the ResultSet into the Map.
    // Key in the Map is SeqID and the value of the Map is a 
    // list of message rows which is also a list.
    //////////////////////
    public void addSearchMsgToMap(ResultSet dataRS) {
        // Uses the same grouping rules as addContentToMap, but stores the groups in the message
        // map that exportSortedResults reads as a fallback.
        try {
            int index = 0;
            // Check how many columns are present in the result set.
            ResultSetMetaData rsMetaData = dataRS.getMetaData();
            int colCnt = rsMetaData.getColumnCount(); // store the number of columns obtained from the
            // result set.

            // Initialize the data list;
            List dataList = new ArrayList();

            Integer seqID = null;
            Object cell;
            while (dataRS.next()) {

                List primerData = new ArrayList();

                // Add primerData in one row to the Map.
                cell = dataRS.getObject(1);
                if (seqID == null) {
                    int id = dataRS.getInt(1);
                    seqID = new Integer(id);
                }

                // The current group is stored under its id when column 1 changes, and then a new
                // group begins.
                if (!cell.equals(seqID)) {
                    itsSeqErrorMap.put(seqID, dataList);
                    // Change the seqID to next sequence ID;
                    int id = dataRS.getInt(1);
                    seqID = new Integer(id);
                    dataList = new ArrayList();
                }

                for (int i = 2; i <= colCnt; i++) {
                    primerData.add(dataRS.getObject(i));
                }
                dataList.add(primerData);
            }
            // Stores the last group, which no id change inside the loop would have stored.
            itsSeqErrorMap.put(seqID, dataList); // put the last list into the Map.

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
