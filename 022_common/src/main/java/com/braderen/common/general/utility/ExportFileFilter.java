/*
 * File chooser filter that shows directories plus files of one export extension, chosen by the
 * xlsFormat flag, with a matching description built from GeneralBundle texts.
 */
package com.braderen.common.general.utility;

import com.braderen.common.general.GeneralBundle;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 Custom FileFilter for exported files
 */
public class ExportFileFilter extends FileFilter {

  /** Should display Excel format files */
  private boolean xlsFormat = true ;

  public boolean accept(File file) {
    if(xlsFormat) {
      // Directories pass in both modes so the user can browse into them.
      if (file.isDirectory()) {
        return true;
      }
      if (getExtension(file).equals(GeneralBundle.getValue("OUTPUT_EXTENSION"))) {
         return true;
      }
    } else {
      if (file.isDirectory()) {
        return true;
      }
      if (getExtension(file).equals(GeneralBundle.getValue("OUTPUT_EXTENSION_CSV"))) {
         return true;
      }
    }
    return false;
  }

  /**
   * Everything after the first dot counts as the extension, so "report.v2.csv" gives "v2.csv"; a
   * name starting with a dot, such as ".csv", gives "" because the dot must be past position 0.
   */
  public String getExtension(File file) {
    String ext = "";
    String fileName = file.getName();
    int i = fileName.indexOf(".");
    if (i > 0 ) {
      ext = fileName.substring(i + 1);
    }
    return ext;
  }

  public String getDescription() {
    String desc = "";
    if(xlsFormat) {
      desc = new StringBuilder(String.valueOf(GeneralBundle.getValue("EXPORT_FILE_FILTER"))).append(" (*.").append(GeneralBundle.getValue("OUTPUT_EXTENSION_XLS")).append(")").toString();
    } else {
      desc = new StringBuilder(String.valueOf(GeneralBundle.getValue("EXPORT_FILE_FILTER"))).append(" (*.").append(GeneralBundle.getValue("OUTPUT_EXTENSION_CSV")).append(")").toString();
    }
    return desc;
  }

  /**
   * Takes effect at the next accept or getDescription call, since both read the flag each time.
   */
  public void setXlsFormat(boolean xlsFormat) {
    this.xlsFormat = xlsFormat ;
  }

  public boolean isXlsFormat()  {
    return xlsFormat ;
  }
}
