/*
 * Base for HTML reports that builds the shared page parts as strings. The constructor reads the
 * project name, the accession number of the first selected sequence, the definition cell of the
 * selected status-table row, and the report's author and date. createHeader lays these out as
 * nested tables built from initializeTable, createCell and closeTable, and createFooter closes the
 * page. Subclasses supply generateReport and createBody.
 */
package com.braderen.oligoproject.report.control;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.report.data.Report;

import java.io.IOException;

public abstract class HTMLReport implements IReport
{

  protected String itsProjectName;

  protected String itsAccessionNumber;

  protected Report itsReport;
  protected String itsDefination;
  protected String itsAuthor;
  protected String itsDate;
  protected TopFrame itsTopFrame;
  public static final String FONT_TYPE = "'Courier New'";

  /**
   * The fields are read once here, so the report reflects the selection at construction, and there
   * must be at least one selected sequence for get(0) to succeed.
   */
  public HTMLReport(TopFrame topFrame, Report report)
  {
    itsTopFrame = topFrame;
    itsReport = report;
    itsProjectName = (itsTopFrame.getProjectManager().getProjectInfo()).
        getProjectName();
    itsAccessionNumber = ( (SelectedSeqInfo) (itsTopFrame.getSelectedSeqInfo().
                                              get(0))).getAccNo();
    itsDefination = (String) itsTopFrame.getSearchStatusTable().getModel().
        getValueAt(itsTopFrame.getSearchStatusTable().getSelectedRow(),
                   GUIConstants.DEFINITION_COLUMN_INDEX);
    itsAuthor = report.getAuthorName();
    itsDate = report.getSystemDate();

  }

  public String createHeader()
  {
    // This opening markup holds the page head, the title images and the report date in a
    // right-aligned paragraph.
    String header = "<html><head><meta http-equiv='Content-Type'" +
        "content='text/html; charset=iso-8859-1'><meta " +
        "name='GENERATOR' content='Microsoft FrontPage Express 2.0'>" +
        "<title>Beacon Designer Report</title></head><body " +
        "bgcolor='#FFFFFF'<pre><font  size='3'  face='Courier" +
        " New'></font></pre><h2 align='center'><img " +
        "src='dbimage.gif' width='434' height='65'></h2>" +
        "<h2 align='center'><strong><img src='BeaconDesignerIcon.gif'" +
        "align='left' hspace='0' width='32' height='32'></strong><strong>Beacon Designer Report </strong></h2><p " +
        "align='right'><strong>Date:" + itsDate + "</strong></p>";

    // Project name
    header += initializeTable(0, 0, 0, 100) +
        "<td>" +
        initializeTable(0, 0, 0, 100) +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 50) +
        createCell("Project Name ", "#C0C0C0", true, 50, 1, 4) +
        closeTable() +
        "</td>" +
        "</tr>" +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 100) +
        createCell(itsProjectName, "white", false, 100, 1, 2) +
        closeTable() +
        "</td>" +
        "</tr>" +
        closeTable() +
        "</td>" + "<td>" +
        initializeTable(0, 0, 0, 20) +
        createCell("&nbsp&nbsp&nbsp", "white", true, 100, 1, 2) +
        closeTable() +
        "</td>" +
        //Accession number
        "<td>" +
        initializeTable(0, 0, 0, 100) +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 40) +
        createCell("Accession Number ", "#C0C0C0", true, 50, 1, 4) +
        closeTable() +
        "</td>" +
        "</tr>" +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 100) +
        createCell(itsAccessionNumber, "white", false, 100, 1, 2) +
        closeTable() +
        "</td>" +
        "</tr>" +
        closeTable() +
        "</td>" + closeTable();

    // Author
    header += "<br>" +
        initializeTable(0, 0, 0, 100) +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 20) +
        createCell("Author ", "#C0C0C0", true, 50, 1, 4) +
        closeTable() +
        "</td>" +
        "</tr>" +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 40) +
        createCell(itsAuthor, "white", false, 100, 1, 2) +
        closeTable() +
        "</td>" +
        "</tr>" +
        closeTable();

    // Definition
    header += "<br>" +
        initializeTable(0, 0, 0, 100) +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 20) +
        createCell("Definition ", "#C0C0C0", true, 50, 1, 4) +
        closeTable() +
        "</td>" +
        "</tr>" +
        "<tr>" +
        "<td>" +
        initializeTable(2, 0, 0, 100) +
        createCell(itsDefination, "white", false, 100, 1, 2) +
        closeTable() +
        "</td>" +
        "</tr>" +
        closeTable();

    closeTable();
    return header;

  }

  /**
   * Closes the body and html elements that createHeader opened.
   */
  public String createFooter()
  {
    String footer = "<p>&nbsp;</p>" +
        "<hr><p align='center'><font size='1'face='Times New Roman, Times, serif'>Copyright \u00a9 2002 Helix Example Corp. All rights reserved</font></p>" +
        "</body></html>";
    return footer;
  }

  /**
   * Each string becomes one cell with colspan 1, and align is passed on as createCell's border
   * argument. For example, {"A","B"} yields "<TR>", two cells, then "</TR>", and an empty array
   * yields "<TR></TR>".
   */
  protected String addRow(String[] strArray, String bgColor,
                          boolean bold, int width, int align)
  {
    String returnStr = "<TR>";
    for (int j = 0; j < strArray.length; j++)
    {
      returnStr += createCell(strArray[j], bgColor, bold, width, 1, align);
    }
    returnStr = returnStr + "</TR>";

    return returnStr;
  }

  protected String createCell(String text, String bgColor, boolean bold,
                              int width, int cls, int border)
  {
    if (bold == true)
    {
      text = "<B>" + text + "</B>";
    }
    // (char) 39 is an apostrophe, so the attributes are single-quoted, while bgColor is inserted
    // unquoted. For example, ("X","white",true,50,1,4) gives "  <td colspan='1' Border='4'
    // width='50%' bgcolor=white><font  size='2' face='Courier New'><B>X</B></font></td>".
    String str = "  <td" + " colspan=" + (char) 39 + cls + (char) 39 + " Border=" +
        (char) 39 + border + (char) 39 + " width=" + (char) 39 + width +
        "%'" + " bgcolor=" + bgColor + "><font" + "  size=" + (char) 39 + "2" +
        (char) 39 + " face=" + FONT_TYPE + ">" +
        text + "</font></td>";
    return str;
  }

  abstract public void generateReport();

  abstract public void createBody() throws IOException;

  protected String initializeTable(int border, int cellPadding,
                                   int cellSpacing, int width)
  {
    // For example, (2,0,0,50) gives four spaces followed by "<table border='2' cellpadding='0'
    // cellspacing='0' width='50%' bordercolor='#008080'>".
    String str = insertSpaces(4) + "<table border=" + (char) 39 + border +
        (char) 39 + " cellpadding=" + (char) 39 + cellPadding +
        (char) 39 + " cellspacing=" + (char) 39 + cellSpacing + (char) 39 +
        " width=" + (char) 39 + width + "%" + (char) 39 + " bordercolor=" +
        (char) 39 + "#008080" + (char) 39 + ">";
    return str;
  }

  protected String closeTable()
  {
    return "</table>" + insertSpaces(4);

  }

  // For inserting space character
  protected String insertSpaces(int count)
  {
    String str = "";
    for (int i = 0; i < count; i++)
    {
      str = str + " ";
    }
    return str;
  }
}
