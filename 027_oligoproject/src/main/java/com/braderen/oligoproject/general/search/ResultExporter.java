/*
 * Routes search results to one of two exporters, chosen from the export program name, and opens
 * the finished file. Construction sets the fields, builds the exporter, sets the progress message
 * and, unless told otherwise, writes the result list at once; every later write call delegates to
 * that same exporter. openExportedFile belongs last, since it calls finish on the exporter before
 * starting any viewer and marks the progress done.
 */
package com.braderen.oligoproject.general.search;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.WellPlateFormatter;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.utility.OligoReportWriter;
import com.braderen.oligoproject.general.utility.TabDelimitedExporter;
import com.braderen.toolkit300.utility.LaunchApp;

import java.awt.Component;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JOptionPane;

public class ResultExporter
{

    protected Component parent;
    protected AbstractExporter exporter;
    protected ExportOutputInfo exportInfo;

    protected List resultList;
    protected SearchProgressModel progress;

    public ResultExporter(Component parent, ExportOutputInfo exportInfo, List resultList, SearchProgressModel progress)
    {
        // Writes the results immediately; the writeNow variant with false defers writing to later
        // calls.
        this(parent,exportInfo,resultList,progress,true);
    }

    public ResultExporter(Component parent, ExportOutputInfo exportInfo, List resultList, SearchProgressModel progress, boolean writeNow)
    {
        this.parent     = parent;
        this.exportInfo = exportInfo;
        this.resultList = resultList;
        this.progress   = progress;

        // initExporter reads exportInfo and progress, and every write needs the exporter, so the
        // fields are assigned and the exporter built before the message is set and anything is
        // written.
        initExporter();

        this.progress.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));

        if (writeNow)
            this.writeResults(resultList);
    }


    /**
     * Writes the list straight away, ordering columns by headerOrder.
     */
    public ResultExporter(Component parent, ExportOutputInfo exportInfo, List resultList, SearchProgressModel progress, ArrayList headerOrder)
    {
          this.parent     = parent;
        this.exportInfo = exportInfo;
        this.resultList = resultList;
        this.progress   = progress;

        initExporter();

        this.progress.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));

        this.writeResultsWithHeaders(resultList,headerOrder);
    }


    public void writeResults(List resultList)
    {
        this.exporter.writeResults(resultList);
    }

    public void writeResultsWithHeaders(List resultList, ArrayList headerOrder)
    {
        this.exporter.writeResultsWithHeaders(resultList,headerOrder);
    }


    protected void initExporter()
    {
        // Tagging is on for every export format except 0; the two spreadsheet program names select
        // the tab-delimited exporter and any other name the report writer, both given a well-plate
        // formatter built from exportInfo. A null program name throws at equals.
        boolean tagging = false;

        if (this.exportInfo.getExportFormat() != 0)
            tagging = true;

        String exportProgram = this.exportInfo.getExportProgramName();

        if (exportProgram.equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))
            || exportProgram.equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER")))
            this.exporter = new TabDelimitedExporter(exportInfo,tagging,this.progress);
        else
            this.exporter = new OligoReportWriter(exportInfo,tagging);

        this.exporter.setWellPlateFormatter(new WellPlateFormatter(this.exportInfo.getWellPlateInfo()));
    }

    public ExportOutputInfo getExportInfo()
    {
        return this.exportInfo;
    }


    public AbstractExporter getExporter()
    {
        return this.exporter;
    }


    public List getResults()
    {
        return resultList;
    }


    public void writeTable(List table)
    {
        exporter.writeTable(table);
    }


    public void writeRecords(ResultSet rs)
    {
        exporter.writeRecords(rs);
    }


    public void writeSummaryRecords(ResultSet rs)
    {
        exporter.writeSummaryRecords(rs);
    }


    public void writeHeaderRow(ResultSet rs)
    {
        exporter.writeHeaderRow(rs);
    }


    public void writeMappedRecords(ResultSet rs, Map map, ArrayList headerOrder)
    {
        this.exporter.writeMappedRecords(rs, map, headerOrder);
    }


    public void writeListRecords(ResultSet rs, List stringlist)
    {
        this.exporter.writeListRecords(rs,stringlist);
    }


    public void writeDetailRecords(ResultSet rs)
    {
        this.exporter.writeDetailRecords(rs);
    }


    public void writePairedRecords(ResultSet rs1, ResultSet rs2)
    {
        this.exporter.writePairedRecords(rs1,rs2);
    }


    public void writeSequenceRecords(ResultSet rs)
    {
        this.exporter.writeSequenceRecords(rs);
    }


    public void writeOligoRecords(ResultSet rs)
    {
        this.exporter.writeOligoRecords(rs);
    }


    /**
     * Delegates to the same exporter call as writeListRecords, treating headerList as the string
     * list.
     */
    public void writeArrayRecords(ResultSet rs, ArrayList headerList)
    {
        this.exporter.writeListRecords(rs,headerList);
    }


    public void writeSummary(List s)
    {
        this.exporter.writeSummary(s);
    }


    public void openExportedFile()
    {
        // Finishes the exporter first, then opens the file only for the Excel program name or, for
        // other programs, on Linux.
        this.exporter.finish();

        String exportProgram = exportInfo.getExportProgramName();

        if (exportProgram.equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL")))
        {
            LaunchApp app = new LaunchApp();
            String msg    = app.launchApplication(exportInfo.getExportFile());


            // A launch message ending in the association-error marker shows the exporter's error
            // dialog; progress is marked done before that modal dialog and again at the end.
            if (msg.endsWith(LaunchApp.ERROR_IN_ASSOCIATION))
            {
                this.progress.setDone();
                JOptionPane.showMessageDialog(parent, this.exporter.getErrorMessage(), this.exporter.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
        else
        if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("linux"))
        {
            try
            {
                // Non-Excel exports on Linux are handed to the oocalc command; exec failures only
                // print a trace, and on other systems nothing is opened.
                Runtime.getRuntime().exec("oocalc " + this.exportInfo.getExportFile());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        this.progress.setDone();
    }


    public void writePrimerRecords(ResultSet rs, Primer primer, int progressValue, Snp record)
    {
        // Passes the list held since construction, not one given to this call, so every record
        // writer receives that same list.
        exporter.writePrimerRecords(rs,primer,this.resultList, progressValue, record);
    }


    public void writePrimerPairRecords(ResultSet rs, ResultSet counter, Primer primer, Snp record)
    {
        exporter.writePrimerPairRecords(rs, counter, resultList, primer, record);
    }


    public void writeSnpRecords(ResultSet rs, Snp primer, String progressStatus)
    {
        exporter.writeSnpRecords(rs,primer,resultList, progressStatus);
    }
}
