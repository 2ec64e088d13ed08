package com.braderen.oligoproject.general.control;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.r;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.general.utility.TextFileExporter;
import com.braderen.oligoproject.general.utility.XMLExporter;
import com.braderen.toolkit300.utility.LaunchApp;

import java.awt.Component;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;
import java.util.Locale;

import javax.swing.JOptionPane;

/**
 * Wraps one exporter chosen from the output info and forwards data to it. exportComplete should be
 * the last call, since it closes the exporter.
 */
public class Export {
   /** Store the export header. */
   protected List itsHeaderList;

   /** Store the export output information. */
   protected ExportOutputInfo itsExportOutputInfo;

   /** Store the exporter. */
   protected AbstractExporter itsExporter;

   /** Progress bar model. */
   protected ProgressBarModel itsPrgBarModel;

   /** Parent component */
   protected Component itsParent;

   /**
    * Constructor.
    * @param Parent Component.
    * @param ExportOutputInfo an information object that contains the output
    *           file name, file format and background color. <br>
    */
   public Export(Component parent, ExportOutputInfo eoi, List headerList,
         ProgressBarModel pgbModel) throws IOException {
      this(parent, eoi, headerList, pgbModel, true);
   }

   public Export(Component parent, ExportOutputInfo eoi, List headerList,
         ProgressBarModel pgbModel, boolean addHeader) throws IOException {
      itsParent = parent;
      itsExportOutputInfo = eoi;
      itsHeaderList = headerList;
      itsPrgBarModel = pgbModel;
      // The exporter must exist before the header is added, and every later call delegates to it.
      initExporter();

      //Notify user what's happening.
      itsPrgBarModel.setMessage(MSGBundle.getValue("EXPORTING_RESULT"));
      // With addHeader false the caller has to call addExportHeader itself before writing content.
      if (addHeader)
         addExportHeader(itsHeaderList);
   }

   /**
    * Add the information for the grouping.
    */
   public void addExportHeader(List headerList) {
      itsExporter.addExportHeader(headerList);
   }

   /**
    * Initialize the exporter.
    */
   protected void initExporter() throws IOException {
      boolean binary = false;
      // Any format other than 0 is treated as binary output, and the flag is passed to whichever
      // exporter is built.
      if (itsExportOutputInfo.getExportFormat() != 0) { //not ascii on Excel
         binary = true;
      }
      //Generator name
      if (itsExportOutputInfo.getExportProgramName().equals(
            GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))
            || itsExportOutputInfo.getExportProgramName().equals(
                  GeneralBundle.getValue("SPREADSHEET_PROGRAM_OTHER"))) {
         // Only the Excel and "other" spreadsheet names get a text file exporter; every other
         // program name gets the XML exporter.
         itsExporter = new TextFileExporter(itsExportOutputInfo, binary,
               itsPrgBarModel);
      } else { //OOo
         itsExporter = new XMLExporter(itsExportOutputInfo, binary);
      }
      itsExporter.setWPlateInfoGenerator(new r(itsExportOutputInfo
            .getWellPlateInfo()));
   }

   /**
    * Return the export output information.
    */
   public ExportOutputInfo getExportOutputInfo() {
      return itsExportOutputInfo;
   }

   /**
    * Return the exporter.
    */
   public AbstractExporter getExporter() {
      return itsExporter;
   }

   /**
    * Get header information in string format.
    */
   public List getHeaderStr() {
      return itsHeaderList;
   }

   /**
    * Export sorted results
    * @param List of data rows
    */
   public void exportSortedResults(List data) {
      itsExporter.exportSortedResults(data);
   }

   /**
    * Export sorted results based on export format
    * @param List of data rows
    * @param int Export format (OLD_TYPE or NEW_TYPE).
    */
   public void exportSortedResults(List data, int format) {
      // 9 and 10 are the resequencing probe formats
      switch (format) {
      // Formats 9 and 10 both go to the resequencing probe export. This cast assumes the exporter
      // is a TextFileExporter, which initExporter creates only for the Excel and "other" program
      // names; with an XMLExporter it throws ClassCastException.
      case 9:
         ((TextFileExporter) itsExporter).exportReseqProbeResults(data);
         break;
      case 10:
         ((TextFileExporter) itsExporter).exportReseqProbeResults(data);
         break;
      // Any other format writes nothing.
      default:
      }
   }

   /**
    * Add content to Map.
    * @param ResultSet
    */
   public void addContentToMap(ResultSet rs) {
      itsExporter.addContentToMap(rs);
   }

   /**
    * Add content to Map.
    * @param ResultSet
    */
   public void addContentToMap(ResultSet rs, int currentPropIndex) {
      itsExporter.addContentToMap(rs, currentPropIndex);
   }

   /**
    * Add returned search message to Map.
    * @param ResultSet
    */
   public void addSearchMsgToMap(ResultSet rs) {
      itsExporter.addSearchMsgToMap(rs);
   }

   /**
    * Add returned search message to Map.
    * @param ResultSet
    */
   public void addSearchMsgToMap(ResultSet rs, int currentPropIndex) {
      itsExporter.addSearchMsgToMap(rs, currentPropIndex);
   }

   /**
    * Export the content to the file.
    */
   public void exportProps(ResultSet rs) {
      itsExporter.addContent(rs);
   }

   /**
    * Export the searching message to the file.
    */
   public void exportSearchMessage(ResultSet msgRs) {
      itsExporter.addSearchMessage(msgRs);
   }

   /**
    * Export the searching message to the file.
    */
   public void exportSearchMessage(List data) {
      itsExporter.addSearchMessage(data);
   }

   /**
    * exportComplete.
    */
   public void exportComplete() throws IOException {
      // The exporter is closed before any launch so the external program opens a complete file.
      itsExporter.close();
      String msg = null;
      if (itsExportOutputInfo.getExportProgramName().equals(
            GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL"))) {
         msg = (new LaunchApp()).launchApplication(itsExportOutputInfo
               .getExportFile());
         // A failed file association is reported in a dialog, so the progress bar is finished
         // first to keep it from staying on screen behind the dialog.
         if (msg.endsWith(LaunchApp.ERROR_IN_ASSOCIATION)) {
            itsPrgBarModel.setDone(); //make prg bar go away.
            JOptionPane.showMessageDialog(itsParent, itsExporter.getErrorMsg(),
                  itsExporter.getErrorTitle(), JOptionPane.ERROR_MESSAGE);
         }
      } else { //not Excel, OOo
         // Only Linux gets an automatic launch here; on any other platform a non-Excel export is
         // written and left for the user to open. The platform check uses an English locale so
         // lowercasing does not vary with the default locale.
         if (System.getProperty("os.name").toLowerCase(Locale.ENGLISH)
               .startsWith("linux")) { //Linux
            // A failure to start the spreadsheet program is printed and swallowed, since the file
            // has already been written and closed.
            try {
               // pass the file as a single argument so paths with spaces stay intact
               Runtime.getRuntime().exec(new String[] { "oocalc",
                     String.valueOf(itsExportOutputInfo.getExportFile()) });
            } catch (Exception ee) {
               ee.printStackTrace();
            }
         }
      }
      // Reached on every path that does not throw, so the progress bar finishes even when no
      // program is launched or the launch fails.
      itsPrgBarModel.setDone();
   }

   /**
    * Add the searching result for the screening mode.
    */
   public void exportSearchResults(List results) {
      ((TextFileExporter) itsExporter).exportSearchResults(results);
   }
}
