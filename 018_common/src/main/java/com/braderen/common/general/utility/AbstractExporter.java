package com.braderen.common.general.utility;

import com.braderen.common.general.data.ProgressBarModel;

import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;

/**
 * Base for exporters; subclasses must supply header, content, search message, error text and
 * close, while the map and sorted export hooks do nothing unless overridden.
 */
public abstract class AbstractExporter {

  // Wellplate information generator.
  protected WPlateInfoGenerator itsWPInfoGenerator;

  /** Whether wellID is to be considered or not.
   * default is false. */
  protected boolean hasWellID = false;

  public abstract void addExportHeader(List headerList);

  public abstract void addContent(ResultSet exportRS);

  /**
   * Ignores both result sets unless a subclass overrides it.
   */
  public void addContent(ResultSet exportRS,ResultSet exportSecondaryRS){}

  public abstract void addSearchMessage(ResultSet exportRS);

  public abstract void addSearchMessage(List exportList);

  public abstract String getErrorMsg();

  public abstract String getErrorTitle();

  public abstract void close() throws IOException;

  /**
 * Sets the generator of well information.
 *
 * @param wpInfoGenerator
 */
public void setWPlateInfoGenerator(WPlateInfoGenerator wpInfoGenerator) {
  itsWPInfoGenerator = wpInfoGenerator;
}

  /**
   * Exports an already sorted list of results.
   * Does nothing by default.
   *
   * @param sortedRS
   */
  public void exportSortedResults(List sortedRS) {
  }

  public void addContentToMap(ResultSet exportRS) {
  }

  public void addContentToMap(ResultSet exportRS, int score) {
  }

  public void addSpliceContentToMap(ResultSet exportRS) {
  }

  public void addSearchMsgToMap(ResultSet exportRS, int seqNo) {
  }

  public void addSearchMsgToMap(ResultSet exportRS) {
  }

  /**
   * Exports the LAMP stem and loop primers of the result set under the renamed columns.
   * Does nothing by default.
   */
  public void addLAMPContent(ResultSet exportRS, List columnList, Map columnMap) {
  }
    /**
   * Sets whether the well ID is to be considered.
   * @param hasWellID
   */
  public void setWellID(boolean hasWellID) {
    this.hasWellID = hasWellID;
  }

  /**
   * Returns the boolean value that has been set using {@link #setWellID(boolean)} method.
   */
  public boolean hasWellID() {
    return hasWellID;
  }
  /**
   * Not assigned here; subclasses are responsible for setting and using it.
   */
  protected ProgressBarModel itsPrgBarModel;

}
