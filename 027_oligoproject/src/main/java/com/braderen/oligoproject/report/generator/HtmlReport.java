package com.braderen.oligoproject.report.generator;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.oligoproject.general.gui.GUIConstants;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.report.data.Report;

/**
 * Base class for HTML reports; builds the common report header and footer.
 *
 */
public abstract class HtmlReport implements ReportGenerator {
	
	public static final String FONT_FACE = "'Courier New'";
	
	protected TopFrame frame;	// gui frame
	protected String projectName;	// name of project
	protected String accessionNumber;	// accession number
	protected String definition;	// definition for the sequence.
	protected String authorName;		// name of the author
	protected String systemDate;	// short format of current date.
	protected Report report;		// report information object.
	

	/**
	 * Needs a loaded project, at least one selected sequence and a selected row in the search
	 * status table; otherwise get(0) or getValueAt with row -1 throws.
	 */
	public HtmlReport(TopFrame frame, Report report){
		this.frame = frame;
		this.report = report;
		projectName = frame.getProjectManager().getProjectInfo().getProjectName();
		accessionNumber = ((SelectedSeqInfo) frame.getSelectedSeqInfo().get(0)).getAccNo();
		// The definition is read from the table model at the selected view row, so a sorted or
		// filtered table can yield another row's text.
		definition = (String) frame.getSearchStatusTable().getModel().getValueAt(frame.getSearchStatusTable().getSelectedRow(), GUIConstants.DEFINITION_COLUMN_INDEX);
		authorName = report.getAuthorName();
		systemDate = report.getSystemDate();
	}

	@Override
	public String buildBody() {
        String bodycontent = "<html><head><meta http-equiv='Content-Type'" + 
        		"content='text/html; charset=iso-8859-1'><meta name='GENERATOR' content='Microsoft FrontPage Express 2.0'><title>Beacon Designer Report</title></head><body bgcolor='#FFFFFF'" + 
        		"<pre><font  size='3'  face='Courier New'></font></pre>" + 
        		"<h2 align='center'><img src='dbimage.gif' width='434' height='65'></h2><h2 align='center'><strong><img src='BeaconDesignerIcon.gif'" + 
        		"align='left' hspace='0' width='32' height='32'></strong><strong>Beacon Designer Report </strong></h2><p align='right'><strong>Date:" + systemDate + "</strong></p>" ;
		       
		// Project name and accession number sit side by side in one outer table, each as a grey
		// label table over a white value table, with a narrow blank table between them.
		bodycontent = bodycontent + buildTable(0, 0, 0, 100) +  "<td>"+ buildTable(0, 0, 0, 100) +
		"<tr>" +
		  "<td>" + buildTable(2, 0, 0, 50) +  
		    buildCell("Project Name ", "#C0C0C0", true, 50, 1, 4) +
		
		closeTable() + "</td>" + "</tr>"+
		 
		"<tr>" + 
		"<td>" + buildTable(2, 0, 0, 100) +
		 buildCell(this.projectName, "white", false, 100, 1, 2)+
		closeTable() + "</td>" + "</tr>"+
		closeTable() + "</td>" + 
		"<td>" + buildTable(0, 0, 0, 20) + buildCell("&nbsp&nbsp&nbsp","white", true, 100, 1,2)+ closeTable()+"</td>" +
		
		
		"<td>" + buildTable(0, 0, 0, 100) +
		"<tr>" +
		  "<td>" + buildTable(2, 0, 0, 40) +  
		    buildCell("Accession Number ", "#C0C0C0", true, 50, 1, 4) +
		
		closeTable() + "</td>" + "</tr>"+
		
		"<tr>" + 
		"<td>" + buildTable(2, 0, 0, 100) +
		 buildCell(this.accessionNumber,  "white", false, 100, 1, 2)+
		closeTable() + "</td>" + "</tr>"+
		closeTable() + "</td>" + 
		 closeTable(); 
		
			bodycontent = bodycontent + "<br>" + buildTable(0, 0, 0, 100) + 
			"<tr>" +
			"<td>" + buildTable(2, 0, 0, 20) +
			 buildCell("Author ", "#C0C0C0", true, 50, 1, 4) +
			closeTable() + "</td>" + "</tr>"+
			 
			"<tr>" + 
			"<td>" + buildTable(2, 0, 0, 40) +
			 buildCell(this.authorName, "white", false, 100, 1, 2)+
			closeTable() + "</td>" + "</tr>"+
			 
			 closeTable() ; 
			
			bodycontent = bodycontent + "<br>" + buildTable(0, 0, 0, 100) + 
			"<tr>" +
			"<td>" + buildTable(2, 0, 0, 20) +
			 buildCell("Definition ", "#C0C0C0", true, 50, 1, 4) +
			closeTable() + "</td>" + "</tr>"+
			 
			"<tr>" + 
			"<td>" + buildTable(2, 0, 0, 100) +
			 buildCell(this.definition, "white", false, 100, 1, 2)+
			closeTable() + "</td>" + "</tr>"+
			 
			 closeTable() ; 
			
			// The returned string is discarded, so this call adds nothing to the body.
			closeTable();
			return bodycontent;
	}
	
	@Override
	public String buildFooter()
	{
		// Closes the body and html tags opened in buildBody, so the footer must come last.
		return "<p>&nbsp;</p>" +
		"<hr>" + 
		"<p align='center'><font size='1'" +
		"face='Times New Roman, Times, serif'>Copyright \u00a9 2016 Example Software Ltd. All rights reserved</font></p>" + 
		"</body></html>";
	}
	
	
	/**
	 * Builds a table row with one cell per string.
	 * 
	 * @param str		cell texts
	 * @param color		background color of the cells
	 * @param bold		whether the cell text is bold
	 * @param width		width of each cell in percent
	 * @param border	border of each cell
	 * @return the row html
	 */
	protected String buildRow(String[] str, String color, boolean bold, int width, int border){
		String row = "<TR>";
		for(int i=0; i<str.length; i++){
			// Every cell gets a column span of 1; only width and border vary.
			row = row + buildCell(str[i], color, bold, width, 1, border);
		}
		row = row + "</TR>";
		
		return row;
	}
	/**
	 * Builds a single table cell.
	 * 
	 * @param str		cell text
	 * @param color		background color
	 * @param bold		whether the text is bold
	 * @param width		width in percent
	 * @param span		column span
	 * @param border	border width
	 * @return the cell html
	 */
	protected String buildCell(String str, String color, boolean bold, int width, int span, int border){
		if(bold) {
			str = "<B>" + str + "</B>";
		}
		
		// Text is inserted as is, so characters such as < or & in data are read as markup. The
		// color is written without quotes and must hold no spaces.
		return "  <td colspan='" + span + "' " + "Border='" + border + "' " +"width='" + width + "%' " + "bgcolor=" + color +">" +
				"<font"+"  size=" + "'2'" +" face=" +"'Courier New'"+">"+ str +"</font></td>";
	}
	
	protected String buildTable(int border, int cellpadding, int cellspacing, int width){
		// Four leading spaces only pad the source; they do not affect the rendered page.
		return indent(4) + "<table border='" + border + "' " + "cellpadding='" + cellpadding + "' " +
			"cellspacing='" + cellspacing + "' " + "width='" + width + "%' " + "bordercolor=" + "'#008080'" + ">";
	}
		
	protected String closeTable(){
		return "</table>" + indent(4);
	}
	
	protected String indent(int level){
		String str = "";
		
		for(int i=0; i<level; i++){
			str = str + " ";
		}
		return str;
	}

}
