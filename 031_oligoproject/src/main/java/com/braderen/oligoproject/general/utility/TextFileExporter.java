/*
 * Writes exported rows to a text file as tab-separated lines, replacing any existing file when the
 * exporter is constructed. Callers add a header line and rows from a result set or from lists,
 * then call close to flush and close the writer. When hasWellID is set, each row is prefixed with
 * three well columns. Every row loop stops once the progress model reports an interruption, and it
 * advances the model by one per row.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.data.WellID;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.common.general.utility.d;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.toolkit300.data.DefaultProgressBarModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.Iterator;
import java.util.List;

public class TextFileExporter extends AbstractExporter {
  public static final String COL_SEPERATOR = "\t";
  
  /**
   * Counter passed to itsWPInfoGenerator.a for each row in addContent; it starts at 1 and keeps
   * growing across calls.
   */
  private int itsWPlatePrimerCount = 1;
  
  private ExportOutputInfo itsExportOutputInfo;
  
  private PrintWriter itsWriter;
  
  /**
   * hasWellID and itsPrgBarModel are fields of AbstractExporter; the progress model must be a
   * DefaultProgressBarModel, because the row loops cast it.
   */
  public TextFileExporter(ExportOutputInfo expOutInfo, boolean hasWellID, ProgressBarModel prgBarModel) throws IOException {
    itsExportOutputInfo = expOutInfo;
    this.hasWellID = hasWellID;
    itsPrgBarModel = prgBarModel;
    File exportFile = new File(itsExportOutputInfo.getExportFile());
    if (exportFile.exists()) {
      exportFile.delete();
    }
    FileWriter fw = new FileWriter(exportFile);

    itsWriter = new PrintWriter(fw);
  }

  public void addExportHeader(List headerList) {
    Object obj = null;
    String colName = "";
    Iterator it = headerList.iterator();
    while (it.hasNext()) {
      obj = it.next();
      colName = (String) obj;
      // Every name, including the last, is followed by a tab.
      itsWriter.print(colName + COL_SEPERATOR);      
    }
    itsWriter.println();
  }

  public void addContent(ResultSet rs) {
    int i = 0;
    int x = 0;
    
    try {      
      int columns = rs.getMetaData().getColumnCount();
      
      Object alpha = null;
      String numeric = "";
      // The interrupt flag is checked before each row, so a row already started is finished.
      // Exceptions are printed, and rows written before them stay in the output.
      while (rs.next() && !( (DefaultProgressBarModel) itsPrgBarModel).isIntrupted()) {
        if (hasWellID) {
          WellID wellID = itsWPInfoGenerator.a(itsWPlatePrimerCount++);
          String str = wellID.getPlateId()+COL_SEPERATOR;
          str += wellID.getRowNo()+COL_SEPERATOR;
          str += wellID.getColNo()+COL_SEPERATOR;
          itsWriter.print(str);
          
        }
        
        for (x = 1; x <= columns; x++) {
          alpha = new Object();
          alpha = rs.getObject(x);
          // Null cells become an empty field; other values go through d.a before printing.
          if (alpha != null) {
            alpha = d.a(alpha);
          }
          else {
            alpha = "";
          }
          itsWriter.print(alpha + COL_SEPERATOR);
        }
      // Ends the row, then advances the progress model by one.
      itsWriter.println();  
      ( (DefaultProgressBarModel) itsPrgBarModel).updateCurrentValue(1);
    }
      
    } catch (Exception e) {
        e.printStackTrace();
      }
  }

  public void addSearchMessage(ResultSet rs) {
    int x = 0;
    
    try {      
      int columns = rs.getMetaData().getColumnCount();
      
      Object alpha = null;
      String numeric = "";
        
      while (rs.next() && !( (DefaultProgressBarModel) itsPrgBarModel).isIntrupted()) {
        if (hasWellID) {
          // The well columns here come from three calls to itsWPInfoGenerator.a, without the
          // counter used by addContent.
          String str = itsWPInfoGenerator.a()+COL_SEPERATOR;
          str += itsWPInfoGenerator.a()+COL_SEPERATOR;
          str += itsWPInfoGenerator.a()+COL_SEPERATOR;
          itsWriter.print(str);
          
        }
        
        for (x = 1; x <= columns; x++) {
          alpha = new Object();
          alpha = rs.getObject(x);  
          // Unlike addContent, every value goes through d.a, including nulls.
          alpha = d.a(alpha);
          itsWriter.print(alpha + COL_SEPERATOR);
        }
        
        itsWriter.println();
        ( (DefaultProgressBarModel) itsPrgBarModel).updateCurrentValue(1);
      }
    } 
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void addSearchMessage(List idRowList) {
  	Iterator iter = idRowList.iterator();
  	
    String alpha = "";
        
    while (iter.hasNext() && !( (DefaultProgressBarModel) itsPrgBarModel).isIntrupted()) {
      if (hasWellID) {
        String str = itsWPInfoGenerator.a()+COL_SEPERATOR;
        str += itsWPInfoGenerator.a()+COL_SEPERATOR;
        str += itsWPInfoGenerator.a()+COL_SEPERATOR;
        itsWriter.print(str);
      }
        
      // Each element must be a List, and its values are written with toString. This method has no
      // catch, so an exception here reaches the caller.
      List valList = (List) iter.next();
      Iterator iter2 = valList.iterator();  
      while (iter2.hasNext()) {
        alpha = iter2.next().toString();  
        itsWriter.print(alpha + COL_SEPERATOR);
      }
        
      itsWriter.println();
      ( (DefaultProgressBarModel) itsPrgBarModel).updateCurrentValue(1);
    }
  }
  
  

  public void close() throws IOException{
    // Flushing before close makes sure text still held by the writer reaches the file.
    itsWriter.flush();
    itsWriter.close();
  }

  public String getErrorMsg() {
    // The message is the application name, a space and the bundle value for EXCEL_NOT_FOUND.
    StringBuffer sb = new StringBuffer(PApplication.APP_NAME);
    sb.append(" ").append(MSGBundle.getValue("EXCEL_NOT_FOUND"));
    return sb.toString();
  } 

  /**
   * Gets the error title from the resource bundle.
   */
  public String getErrorTitle() {
    return MSGBundle.getValue("EXCEL_ERROR_TITLE");
  } 

}
