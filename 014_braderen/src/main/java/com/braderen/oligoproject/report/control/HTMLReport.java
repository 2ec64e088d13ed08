/*
 * Base class for HTML report writers that turns the main window's state and a Report into markup
 * strings. The constructor captures the project name, the first selected sequence's accession
 * number, the definition text of the selected search-status row, and the report's author and date.
 * createHeader lays these values out as labelled tables, and createFooter closes the body and html
 * elements, so a subclass puts its own content between the two. Layout goes through createCell,
 * addRow, initializeTable and closeTable, which return fragments to be concatenated and write
 * nothing themselves.
 */
package com.braderen.oligoproject.report.control;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.report.data.Report;

public abstract class HTMLReport implements IReport
{
  /**
   * Quoted so createCell can place it straight into a face attribute.
   */
  public final static String FONT_TYPE   = "'Courier New'";

  protected TopFrame itsTopFrame;
  protected String itsProjectName;
  protected String itsAccessionNumber ;
  protected String itsDefination;
  protected String itsAuthor;
  protected String itsDate;
  protected Report itsReport;

  /**
   * All values are read once here, so later changes in the window or the report do not reach this
   * report. The selected sequence info list must have at least one entry, and its first entry must
   * be a SelectedSeqInfo. The search status table must have a selected row whose definition column
   * holds a String, or the casts and lookups fail.
   */
  public HTMLReport(TopFrame topFrame, Report report)
  {
    itsTopFrame = topFrame;
    itsReport = report;
    itsProjectName = itsTopFrame.getProjectManager().getProjectInfo().getProjectName();
    itsAccessionNumber = ((SelectedSeqInfo)(itsTopFrame.getSelectedSeqInfo().get(0))).getAccNo();
    itsDefination = (String)itsTopFrame.getSearchStatusTable().getModel().getValueAt(itsTopFrame.getSearchStatusTable().getSelectedRow(), GUIConstants.DEFINITION_COLUMN_INDEX);
    itsAuthor = report.getAuthorName();
    // getSystemDate formats the current time, so the header shows the moment this object was
    // built.
    itsDate = report.getSystemDate();
  }

  /**
   * Builds the report header: title, date, project, accession number,
   * author and definition.
   *
   * @return String
   */
  public String createHeader()
  {
    // Images are referenced by relative file names, so they resolve against the folder the HTML is
    // opened from.
    String result ="<html><head>"
                    +"<meta http-equiv='Content-Type'content='text/html; charset=iso-8859-1'>"
                    +"<meta name='GENERATOR' content='Microsoft FrontPage Express 2.0'>"
                    +"<title>Beacon Designer Report</title></head>"
                    +"<body bgcolor='#FFFFFF'"
                    +"<pre><font  size='3'  face='Courier New'></font></pre>"
                    +"<h2 align='center'><img src='dbimage.gif' width='434' height='65'></h2>"
                    +"<h2 align='center'><strong><img src='BeaconDesignerIcon.gif'"
                    +"align='left' hspace='0' width='32' height='32'></strong><strong>Beacon Designer Report "
                    +"</strong></h2>"
                    +"<p align='right'><strong>Date:"
                    + itsDate
                    + "</strong></p>";
    // A full-width outer table holds three cells side by side: the project name block, a narrow
    // spacer and the accession number block. Each block is a nested table whose first row holds a
    // grey bordered label cell and whose second row holds the white value cell.
    result += initializeTable(0, 0, 0, 100)
            +"<td>"
            +initializeTable(0, 0, 0, 100)
            +"<tr>"
            +"<td>"
              //title
              +initializeTable(2, 0, 0, 50)
              +createCell("Project Name ","#C0C0C0", true, 50, 1, 4)
              +closeTable()
            + "</td>"
          + "</tr>"
          +"<tr>"
            +"<td>"
            +initializeTable(2, 0, 0, 100)
              +createCell(itsProjectName, "white", false, 100, 1, 2)
            +closeTable()
            + "</td>"
          + "</tr>"
        +closeTable()
        +"</td>"
        +"<td>"
          +initializeTable(0, 0, 0, 20)
          +createCell("&nbsp&nbsp&nbsp","white", true, 100, 1, 2)
          +closeTable()
        +"</td>"

        +"<td>"
 //title
          +initializeTable(0, 0, 0, 100)
            +"<tr>"
            +"<td>"
              +initializeTable(2, 0, 0, 40)
              +createCell("Accession Number ","#C0C0C0", true, 50, 1, 4)
              +closeTable()
            + "</td>"
          + "</tr>"
            +"<tr>"
            +"<td>"
              +initializeTable(2, 0, 0, 100)
              +createCell(itsAccessionNumber, "white", false, 100, 1, 2)
              +closeTable()
            +"</td>"
          + "</tr>"
          + closeTable()
        +"</td>"
      + closeTable();

    //HEADER AUTHOR
    result += "<br>" +
              initializeTable(0, 0, 0, 100)
            + "<tr>"
            + "<td>"
              // title
              + initializeTable(2, 0, 0, 20)
              + createCell("Author ", "#C0C0C0", true, 50, 1, 4)
              + closeTable()
            + "</td>"
          + "</tr>"
        // info
      +"<tr>"
        + "<td>"
          + initializeTable(2, 0, 0, 40)
	    + createCell(itsAuthor, "white", false, 100, 1, 2)
          + closeTable()
        + "</td>"
      + "</tr>"
    + closeTable();

    //HEADER DEFINITION
    result += "<br>" +
              initializeTable(0, 0, 0, 100)
            + "<tr>"
            + "<td>"
              // title
              + initializeTable(2, 0, 0, 20)
              + createCell("Definition ", "#C0C0C0", true, 50, 1, 4)
              + closeTable()
            + "</td>"
          + "</tr>"
        // info
      +"<tr>"
        + "<td>"
          + initializeTable(2, 0, 0, 100)
          + createCell(itsDefination, "white", false, 100, 1, 2)
          + closeTable()
        + "</td>"
      + "</tr>"
      +closeTable()
      ;

      closeTable();
      // The result is the head, the date, the project and accession table, then the author and
      // definition tables. Each of the last two is preceded by a line break and uses the same
      // label-over-value pattern. The body and html elements are left open for the subclass
      // content and createFooter.
      return result;
  }

  /**
   * Builds the report footer.
   *
   * @return String
   */
  public String createFooter()
  {
     return "<p>&nbsp;</p>"
     + "<hr>"
     +"<p align='center'><font"
          +" size='1'"
          +"face='Times New Roman, Times, serif'>Copyright \u00a9 2002 Sample Labs Inc. All rights reserved</font></p>"
     + "</body>"
   + "</html>";
  }

  /**
* Builds a table row with one cell per text.
*
* @param rowText[] String
* @param bgColor String
* @param isBold boolean
* @return String
*/
 protected String addRow(String rowText[], String bgColor, boolean isBold, int width, int border)
 {
   // An empty array gives "<TR></TR>", and a null array throws NullPointerException on length.
   // Every cell gets the same colour, weight, width and border, with a colspan of 1, so for three
   // texts and width 33 each cell claims 33% of the table.
   String result = "<TR>";
   for (int i = 0; i < rowText.length; i++)
   {
     result += createCell(rowText[i], bgColor, isBold, width, 1, border);
   }
   result += "</TR>";
   return result;
 }

  /**
   * Builds a single table cell.
   *
   * @param info String
   * @param bgColor String
   * @param isBold boolean
   * @return String
   */
  protected String createCell(String info, String bgColor, boolean isBold, int width, int colspan, int border)
  {
    // Bold is applied by wrapping the text, so info is inserted as raw HTML in both cases.
    if (isBold)
    {
      info = "<B>" + info + "</B>";
    }
    // bgColor is placed unquoted, so it has to be a single token such as white or #C0C0C0. For
    // example, createCell("Author ", "#C0C0C0", true, 50, 1, 4) gives a cell with colspan='1'
    // Border='4' width='50%' bgcolor=#C0C0C0 wrapping <B>Author </B> in a size 2 Courier New font.
    return  "  <td colspan='"+colspan+"' Border='"+border+"' width='"+width+"%' bgcolor="+bgColor+">"
          + "<font" + "  size=" + "'2'" +" face="+FONT_TYPE+">"+info
          +"</font></td>";
  }

  /**
   * Opens a table.
   *
   * @param border int
   * @param cellpadding int
   * @param cellspacing int
   * @param width int
   * @return String
   */
  protected String initializeTable( int border, int cellpadding, int cellspacing, int width)
  {
    // Width is a percentage of the containing element, and the border colour is fixed teal. The
    // four leading spaces only indent the generated source.
    return insertSpaces(4) + "<table border='" + border +
           "' cellpadding='" + cellpadding +
           "' cellspacing='" + cellspacing +
           "' width='" + width +
           "%' bordercolor=" + "'#008080'" + ">";
  }

  /**
   * Closes a table.
   *
   * @return String
   */
  protected String closeTable()
  {
    // Paired with initializeTable, and callers must keep opens and closes balanced.
    return "</table>" + insertSpaces(4);
  }

  /**
   * Returns the given number of spaces.
   *
   * @param number int
   * @return String
   */
  protected String insertSpaces(int number)
  {
    // A count of zero or less gives an empty string.
    String result = "";
    for (int i = 0; i < number; i++)
    {
      result += " ";
    }
    return result;
  }
}
