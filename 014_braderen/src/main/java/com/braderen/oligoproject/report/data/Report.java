/*
 * Holds report settings as a serializable bean: the output path, the author name, and the
 * search-parameter and RConditions show flags. The no-argument constructor fills in defaults from
 * the working directory, resource bundles and the two SHOWN constants. getSystemDate formats the
 * current time on every call rather than returning a stored value.
 */
package com.braderen.oligoproject.report.data;

import com.braderen.oligoproject.print.manager.PrintManager;
import com.braderen.oligoproject.report.ReportBundle;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Report implements Serializable
{

    /**
     * Defaults used by the no-argument constructor for the two show flags.
     */
    public final static boolean SEARCHPARAM_SHOWN = true;
    public final static boolean RCONDITIONS_SHOWN = true;

  private String itsReportPath = "";
  private String itsAuthorName = "";
  private String itsSystemDate = "";
  private boolean isSearchParams, isRConditions;

  /**
   * Leaves itsSystemDate empty, and callers get the date through getSystemDate, which does not
   * read the field.
   */
  public Report(String path, String author, boolean search, boolean rcondition)
  {
    itsReportPath = path;
    itsAuthorName = author;
    isSearchParams = search;
    isRConditions = rcondition;
  }

  public Report()
  {
      itsReportPath = getDefaultPath();
      itsSystemDate = getSystemDate();
      itsAuthorName = "";
      isSearchParams = SEARCHPARAM_SHOWN;
      isRConditions = RCONDITIONS_SHOWN;
  }

  public void setReportPath(String path)
  {
      itsReportPath = path;
  }
  public String getReportPath()
  {
    return itsReportPath;
  }

  public void setAuthorName(String name)
  {
    itsAuthorName = name;
  }
  public String getAuthorName()
  {
    return itsAuthorName;
  }

  /**
   * <p>
   * This gives us a system date at the moment.
   * @return String
   */
  public String getSystemDate()
  {
    // The pattern gives the full month name, two spaces, a two-digit day, a spaced comma and the
    // year, with month names in the default locale.
    SimpleDateFormat sdf = new SimpleDateFormat("MMMM  dd ',' yyyy");
    Date today = new Date();
    return(sdf.format(today));
  }

  public void setSearchParams(boolean search_on)
  {
    isSearchParams = search_on;
  }

    public boolean isSearchParams()
  {
      return isSearchParams;
  }

  public void setRConditions(boolean r_on)
  {
    isRConditions = r_on;
  }
  public boolean isRConditions()
  {
    return isRConditions;
  }
  public String getDefaultPath()
  {
      // Working directory, platform separator, bundle file name and PrintManager's extension are
      // joined with nothing between them, so the bundle supplies the bare file name and
      // PrintManager the extension.
      return( System.getProperty("user.dir")
                  +System.getProperty("file.separator")
                  + ReportBundle.getValue("DEFAULT_REPORT_FILE")
                  +PrintManager.getReportResExt());
  }

}
