/*
 * Writes query results to an export file and then opens it. The constructor picks a text-file or
 * XML exporter from the chosen spreadsheet program, labels the shared progress bar and, by
 * default, writes the header row. Callers then pass content and search messages through to the
 * exporter, and must finish with exportComplete, which closes the exporter, tries to open the file
 * and marks the progress bar done. The progress bar model must be a DefaultProgressBarModel,
 * because both the constructor and exportComplete cast it to that type.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.o;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.utility.TextFileExporter;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.toolkit300.data.DefaultProgressBarModel;
import com.braderen.toolkit300.utility.LaunchApp;

import java.awt.Component;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 *
 * New Oligo Export
 *
 */

public class Export {

    protected Component itsParent;
    protected AbstractExporter itsExporter;
    protected ExportOutputInfo itsExportOutputInfo;
    protected List itsHeaderList;
    protected ProgressBarModel itsPrgBarModel;


    public Export(Component parent,
                  ExportOutputInfo exportOutputInfo,
                  List headerList,
                  ProgressBarModel prgBarModel) throws IOException {
        // Passes addHeader as true, so the header row is written during construction.
        this(parent, exportOutputInfo, headerList, prgBarModel, true);
    }

    public Export(Component parent,
                  ExportOutputInfo exportOutputInfo,
                  List headerList,
                  ProgressBarModel prgBarModel,
                  boolean addHeader) throws IOException {
        itsParent = parent;
        itsExportOutputInfo = exportOutputInfo;
        itsHeaderList = headerList;
        itsPrgBarModel = prgBarModel;

        // Must run before the header is added, because itsExporter stays null until initExporter
        // assigns it.
        initExporter();
        // Throws ClassCastException if the caller passed any other ProgressBarModel
        // implementation.
        DefaultProgressBarModel prgBarModel1 = (DefaultProgressBarModel)
               itsPrgBarModel;
        prgBarModel1.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));

        if (addHeader) {
            addExportHeader(itsHeaderList);
        }
    }

    public void addExportHeader(List headers) {
        itsExporter.addExportHeader(headers);
    }
    /**
     * This method initialises the itsExporter with appropriate information.
     */
    protected void initExporter() throws IOException {
        // Any nonzero export format selects Unicode output, so format 0 gives false and format 1
        // or 2 gives true.
        boolean isUnicodeFmt = false;
        if (itsExportOutputInfo.getExportFormat() != 0)
            isUnicodeFmt = true;

        // The Excel and "other" spreadsheet names get a TextFileExporter, which also reports to
        // the progress bar. Any other program name gets an XMLExporter with no progress bar.
        if (itsExportOutputInfo.getExportProgramName()
                .equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL")) ||
            itsExportOutputInfo.getExportProgramName()
                .equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER"))) {

            itsExporter = new TextFileExporter(itsExportOutputInfo,
                                               isUnicodeFmt, itsPrgBarModel);
        } else {
            itsExporter = new XMLExporter(itsExportOutputInfo, isUnicodeFmt) ;
        }


        // Runs for both exporter types and builds the o from the output info's well-plate info.
        itsExporter.setWPlateInfoGenerator(
                new o(itsExportOutputInfo.getWellPlateInfo()));
    }


    public ExportOutputInfo getExportOutputInfo() {
        return itsExportOutputInfo;
    }

    public AbstractExporter getExporter(){
        return itsExporter;
    }
    public List getHeaderStr() {
        return itsHeaderList;
    }

    public void exportProps(ResultSet setPropObj) {
        itsExporter.addContent(setPropObj);
    }

    public void exportSearchMessage(ResultSet results) {
        itsExporter.addSearchMessage(results);
    }

    public void exportSearchMessage(List messages) {
        itsExporter.addSearchMessage(messages);
    }

    public void exportComplete() throws IOException {
        // Closing first ensures the file is fully written before any program opens it.
        itsExporter.close();

        if (itsExportOutputInfo.getExportProgramName()
                .equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
            LaunchApp launchApp = new LaunchApp();
            String result = launchApp.launchApplication(itsExportOutputInfo.
                    getExportFile());
            // When LaunchApp reports a missing file association, the bar is marked done before the
            // modal error dialog shows the exporter's message and title.
            if (result.endsWith(LaunchApp.ERROR_IN_ASSOCIATION)) {
                DefaultProgressBarModel prgBarModel = (DefaultProgressBarModel)
                        itsPrgBarModel;
                prgBarModel.setDone();
                JOptionPane.showMessageDialog(itsParent, itsExporter.getErrorMsg(),
                                              itsExporter.getErrorTitle(),
                                              JOptionPane.ERROR_MESSAGE);
            }
        } else {
            // Outside Excel, only Linux launches a viewer, so on other systems the file is written
            // but never opened.
            if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH).startsWith("linux")) {
                try {
                    // The file is passed as a single argument so paths with spaces stay intact
                    Runtime.getRuntime().exec(new String[] {"oocalc",
                            "" + itsExportOutputInfo.getExportFile()});
                } catch (Exception ex) {
                    // A failure to start oocalc is only printed, and the export still counts as
                    // complete.
                    ex.printStackTrace();
                }
            }
        }

        DefaultProgressBarModel prgBarModel = (DefaultProgressBarModel)
                itsPrgBarModel;
        // Reached on every normal return. On the association-error path, setDone therefore runs a
        // second time.
        prgBarModel.setDone();
    }

}
