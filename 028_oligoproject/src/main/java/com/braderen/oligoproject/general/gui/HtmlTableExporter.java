/*
 * Writes a JTable to an HTML file as a bordered table, and all of the work runs inside the
 * constructor. The header row comes from each column's ColumnHeader title and subtitle. Each body
 * row's text color is chosen from substrings of its first-column name, and rows matching no known
 * name get a grey background. The opening tags go out in a first file write, while the rest is
 * built in a buffer and appended in one final call, so a failure while building the body leaves
 * only the opening tags written. The four-argument constructor can switch to a layout that puts an
 * extra black span before each cell's text.
 */
package com.braderen.oligoproject.general.gui;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import com.braderen.common.general.data.ColumnHeader;
import com.braderen.common.general.utility.SequenceUtil;

public class HtmlTableExporter
{
	/**
	 * Each color value carries its own double quotes so it can be dropped straight into an
	 * attribute, giving for example COLOR="#008080".
	 */
	String senseCaptureColor;
	String wildCaptureColor;
	String mutantCaptureColor;
	String wildColor;
	String mutantColor;
	String primerColor;
	String antisensePrimerColor;
	String productColor;
	String defaultColor;
    /**
     * This is the source table. Every header value must be a ColumnHeader and every cell a String,
     * or the export ends in the catch block.
     */
    JTable  table;
    /**
     * This path is handed to SequenceUtil twice: first to start the file with the opening tags,
     * then to append the rest.
     */
    String outputFile;
    final TemplateIndependentEvalOligoDlg dialog;

    /**
     * Sets every color and then exports at once in the plain layout.
     */
    public HtmlTableExporter(TemplateIndependentEvalOligoDlg templateindependentevaloligodlg, JTable table, String outputFile) {

        super();
        dialog = templateindependentevaloligodlg;

    	
    	senseCaptureColor = "\"#008080\"";
    	
    	wildCaptureColor = "\"#008080\"";
    	
    	mutantCaptureColor = "\"#ff00ff\"";
    	
    	wildColor = "\"#008080\"";
    	
    	mutantColor = "\"#ff00ff\"";
    	
    	primerColor = "\"#0000ff\"";
    	
    	antisensePrimerColor = "\"#ff3366\"";
    	
    	productColor = "\"#000000\"";
    	
    	defaultColor = "\"#000000\"";
    	
    	this.table = table;
    	this.outputFile = outputFile;
    	toHtmlTable();

    }
    
    /**
     * Does the same setup as the three-argument constructor; withSpacer true selects the spacer
     * layout and false the plain one.
     */
    public HtmlTableExporter(TemplateIndependentEvalOligoDlg templateindependentevaloligodlg, JTable table, String outputFile, boolean withSpacer) {

        super();
        dialog = templateindependentevaloligodlg;

    	
    	senseCaptureColor = "\"#008080\"";
    	
    	wildCaptureColor = "\"#008080\"";
    	
    	mutantCaptureColor = "\"#ff00ff\"";
    	
    	wildColor = "\"#008080\"";
    	
    	mutantColor = "\"#ff00ff\"";
    	
    	primerColor = "\"#0000ff\"";
    	
    	antisensePrimerColor = "\"#ff3366\"";
    	
    	productColor = "\"#000000\"";
    	
    	defaultColor = "\"#000000\"";
    	
    	this.table = table;
    	this.outputFile = outputFile;
    	if (withSpacer)
    		toHtmlTableWithSpacers();
    	else
    		toHtmlTable();

    }


	/**
	 * Emits one header cell per column, then one row per table row with one cell per column,
	 * coloring every cell of a row from that row's name.
	 */
	private void toHtmlTable() {

	        String string;
	        String str = "";
	        String rowName = "";
	        String htmlStatement;

		    try
		    {
		    	// The opening tags are written on their own before anything else, and everything
		    	// after them is buffered.
		    	string = "<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>";
				SequenceUtil.writeFile(string, outputFile);


				StringBuffer stringbuffer = new StringBuffer();
                int u = 0;
            	rowName = "";
            	// The column count is read once and reused for every body row, while the row count
            	// is re-read on each loop test.
            	int columnCount = table.getColumnCount();
                while (u < columnCount) 
                {
                	TableColumn tableColumn = table.getColumn(table.getColumnName(u));
                	ColumnHeader columnHeader = (ColumnHeader)tableColumn.getHeaderValue();
                	String s = columnHeader.getTitle();
                    
                    // A title containing the delta G symbol is cut at that symbol and ends with
                    // the HTML entity, so "Hairpin ΔG (kcal)" becomes "Hairpin &Delta;G". The
                    // subtitle then goes on a second line of the same header cell.
                    if (s.indexOf("\u0394G") > -1)
                    	s = s.substring(0,s.indexOf("\u0394G"))+"&Delta;G";

                	stringbuffer.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>" + s + "<BR>" + columnHeader.getSubtitle() + "</B></FONT></P></TH>\n");
                    ++u;
                }                
                stringbuffer.append("</TR></THEAD>\n");


                u = 0;
            	rowName = "";
            	stringbuffer.append("<TBODY>\n");
                while (u < table.getRowCount()) 
                {
                	
                	stringbuffer.append("<TR>");
                	boolean colorRow = false;
                	rowName = "";
                	// Names are lower-cased and tested in order, and the first match wins:
                	// "Anti-sense Mutant" meets the anti-sense mutant test before the sense mutant
                	// one, and "anti-sense primer" is tested before "sense primer" for the same
                	// reason. A null first cell throws here and ends the export.
                	rowName = (String)table.getValueAt(u, 0);
                	if (rowName.toLowerCase().indexOf("sense capture probe") > -1) {
                		htmlStatement = senseCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense capture probe") > -1) {
                		htmlStatement = senseCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("wild capture probe") > -1) {
                		htmlStatement = wildCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("mutant capture probe") > -1) {
                		htmlStatement = mutantCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("sense wild") > -1) {
                		htmlStatement = wildColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense wild") > -1) {
                		htmlStatement = wildColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense mutant") > -1) {
                		htmlStatement = mutantColor;
                	} else if (rowName.toLowerCase().indexOf("sense mutant") > -1) {
                		htmlStatement = mutantColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense primer") > -1) {
                		htmlStatement = antisensePrimerColor;
                	} else if (rowName.toLowerCase().indexOf("sense primer") > -1) {
                   	htmlStatement = primerColor;
                   } else if (rowName.toLowerCase().indexOf("product") > -1) {
                	htmlStatement = productColor;
                   } else {
               	colorRow = true;
               	htmlStatement = defaultColor;
                   }

                	int v = 0;
                	while (v < columnCount) 
                    {
                		str = (String) table.getValueAt(u, v);
                		// An empty value becomes a line break so that no cell is written with
                		// empty content.
                		if (str.length() == 0)
                			str = "<BR>";
                		String cell;
                		
                		if (!colorRow) {
                			// Every cell nests its text inside the row color and an 8pt font size.
                			cell = "<TD><P><FONT COLOR=" + htmlStatement + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + str + "</FONT></FONT></P></TD>\n";
                		}
                		else {
                			// Rows of no known oligo type get a grey background
                			cell = "<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR=" + htmlStatement + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + str + "</FONT></FONT></P></TD>\n";
                		}
                        ++v;
                		stringbuffer.append(cell);
                    }
                	stringbuffer.append("</TR>\n");                	
                	
                    ++u;
                }                
                stringbuffer.append("</TBODY></TABLE></BODY></HTML>");
                // The buffered header and body go out in one call after the opening tags, with
                // true asking for append mode.
                SequenceUtil.writeFileWithAppend(stringbuffer.toString(), outputFile, true);
		    } catch (Exception exception)
		    {
		        // Any exception, such as a failed cast or a null cell, is printed and not
		        // rethrown, so the caller gets no signal that the export stopped.
		        exception.printStackTrace();
		    }
	}

	/**
	 * Works like toHtmlTable, except that each cell first holds a black 8pt span containing the
	 * spacer text, followed by a space and then the colored text.
	 */
	private void toHtmlTableWithSpacers() {

	    String string;
	    String str = "";
	    String rowName = "";
	    String htmlStatement;

		    try
		    {
		    	string = "<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>";
				SequenceUtil.writeFile(string, outputFile);


				StringBuffer stringbuffer = new StringBuffer();
                int u = 0;
            	rowName = "";
            	int columnCount = table.getColumnCount();
                while (u < columnCount) 
                {
                	TableColumn tableColumn = table.getColumn(table.getColumnName(u));
                	ColumnHeader columnHeader = (ColumnHeader)tableColumn.getHeaderValue();
                	String s = columnHeader.getTitle();
                    
                    if (s.indexOf("\u0394G") > -1)
                    	s = s.substring(0,s.indexOf("\u0394G"))+"&Delta;G";

                	stringbuffer.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>" + s + "<BR>" + columnHeader.getSubtitle() + "</B></FONT></P></TH>\n");
                    ++u;
                }                
                stringbuffer.append("</TR></THEAD>\n");


                u = 0;
            	rowName = "";
            	stringbuffer.append("<TBODY>\n");
                while (u < table.getRowCount()) 
                {
                	
                	stringbuffer.append("<TR>");
                	boolean colorRow = false;
                	rowName = "";
                	rowName = (String)table.getValueAt(u, 0);
                	if (rowName.toLowerCase().indexOf("sense capture probe") > -1) {
                		htmlStatement = senseCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense capture probe") > -1) {
                		htmlStatement = senseCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("wild capture probe") > -1) {
                		htmlStatement = wildCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("mutant capture probe") > -1) {
                		htmlStatement = mutantCaptureColor;
                	} else if (rowName.toLowerCase().indexOf("sense wild") > -1) {
                		htmlStatement = wildColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense wild") > -1) {
                		htmlStatement = wildColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense mutant") > -1) {
                		htmlStatement = mutantColor;
                	} else if (rowName.toLowerCase().indexOf("sense mutant") > -1) {
                		htmlStatement = mutantColor;
                	} else if (rowName.toLowerCase().indexOf("anti-sense primer") > -1) {
                		htmlStatement = antisensePrimerColor;
                	} else if (rowName.toLowerCase().indexOf("sense primer") > -1) {
                   	htmlStatement = primerColor;
                   } else if (rowName.toLowerCase().indexOf("product") > -1) {
                	htmlStatement = productColor;
                   } else {
               	colorRow = true;
               	htmlStatement = defaultColor;
                   }

                	int v = 0;
                	while (v < columnCount) 
                    {
                		str = (String) table.getValueAt(u, v);
                		String spacer = "";
                		if (str.length() == 0)
                			str = "<BR>";
                		String cell;
                		if (!colorRow) {
                			// This variant also puts a space after the opening paragraph tag,
                			// before the black span.
                			cell = "<TD><P> <FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + spacer + "</FONT></FONT> <FONT COLOR=" + htmlStatement + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + str + "</FONT></FONT></P></TD>\n";
                		}
                		else {
                			// Grey rows use the same two-span cell layout on a grey background.
                			cell = "<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR='black'><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + spacer + "</FONT></FONT> <FONT COLOR=" + htmlStatement + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">" + str + "</FONT></FONT></P></TD>\n";
                		}
                        ++v;
                		stringbuffer.append(cell);
                    }
                	stringbuffer.append("</TR>\n");                	
                	
                    ++u;
                }                
                stringbuffer.append("</TBODY></TABLE></BODY></HTML>");
                // As in the plain layout, the whole buffer is appended in one call after the
                // opening tags.
                SequenceUtil.writeFileWithAppend(stringbuffer.toString(), outputFile, true);
		    } catch (Exception exception)
		    {
		        exception.printStackTrace();
		    }
	}

    

}
