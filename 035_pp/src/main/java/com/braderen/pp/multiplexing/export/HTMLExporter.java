/*
 * Turns the contents of a JTable into HTML table text and passes it, with the given file name, to
 * d.a. The constructor runs generateReport at once, so building an exporter is the whole export.
 * Header cells take their text and unit from each column's HeaderUnitModel. Body rows get a font
 * colour chosen from their first-column label, and rows whose label matches none of the patterns
 * get a grey background. Any exception is caught and printed, so the caller gets no error back.
 */
package com.braderen.pp.multiplexing.export;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.d;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

public class HTMLExporter {
	
    JTable itsTable;
    String itsFileName;
    
    /**
     * Each colour string carries its own quotes so it can follow COLOR= directly in the cell
     * markup.
     */
    String CAPTURE_PROBE_COLOR = "\"#008080\"";
    String WILD_CAPTURE_PROBE_COLOR = "\"#008080\"";
    String MUTANT_CAPTURE_PROBE_COLOR = "\"#ff00ff\"";
    
    String WILD_ASPE_COLOR = "\"#008080\"";
    String MUTANT_ASPE_COLOR = "\"#ff00ff\"";
    String SENSE_PRIMER_COLOR = "\"#0000ff\"";
    String ANTISENSE_PRIMER_COLOR = "\"#ff3366\"";
    String PRODUCT_COLOR = "\"#000000\"";
    String SEQ_ID_COLOR = "\"#000000\"";

    public HTMLExporter(JTable p_table, String p_file_name) {
	    itsTable = p_table;
	    itsFileName = p_file_name;
	    // Runs during construction, so the table must already hold its rows and header values.
	    generateReport();
    }
	    
    private void generateReport() {
    	
    	// Each column header holds two values: the header text and its unit
	    
    	try {
        	// The opening tags up to the header row go out first in a two-argument call; the rest
        	// of the markup goes in one later call with a third argument of true.
        	d.a("<HTML><BODY>" +
        		"<TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3>" +
        		"<THEAD>" +
        		"<TR>", itsFileName);
        	StringBuffer table_data = new StringBuffer();
        	
        	int num_cols = itsTable.getColumnCount();
        	for (int i=0;i<num_cols;i++) {
    			
    			String header     = null;
    			String unit       = null;
        		
        	    // Every column's header value must be a HeaderUnitModel; otherwise the
        	    // ClassCastException ends the report at the catch below.
        	    TableColumn table_col = itsTable.getColumn(itsTable.getColumnName (i));
        		HeaderUnitModel header_unit_model = (HeaderUnitModel) table_col.getHeaderValue();
        	    header = header_unit_model.getHeader();
        	    // Swaps the Greek ΔG for the HTML entity and drops any text after it, so "Cross
        	    // ΔG" becomes "Cross &Delta;G" and "ΔG min" becomes "&Delta;G".
        	    if (header.indexOf("\u0394G") > -1) {
        	    	String header_temp = header.substring(0,header.indexOf("\u0394G"));
        	    	header = header_temp+"&"+"Delta;G";
        	    }
        	    // The unit is placed on a second line under the header text via the BR tag.
        	    unit = header_unit_model.getUnit();

        	    
        	    table_data.append("<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>"+
        	    		              header + "<BR>" + unit + 
        	    		          "</B></FONT></P></TH>"+'\n');
    	    }
        	table_data.append("</TR></THEAD>"+'\n');
        	
        	table_data.append("<TBODY>"+'\n');
        	for (int row=0;row < itsTable.getRowCount (); row++) {

        		String row_name      = null;
        		String contents      = null;
        		
        		boolean isSeqID_row = false;
        		String cell_color = null;
        		table_data.append("<TR>");
        		// The first column must hold a String label; it is lowercased so matching ignores
        		// case.
        		row_name = (String) itsTable.getValueAt(row,0);

        		// Order matters because a sense pattern is a substring of its anti-sense one:
        		// "anti-sense mutant" is tested before "sense mutant" and "anti-sense primer"
        		// before "sense primer", so a row labelled "Anti-Sense Primer 2" gets the
        		// antisense colour.
        		if (row_name.toLowerCase().indexOf("sense capture probe") >-1){
        			cell_color = CAPTURE_PROBE_COLOR;
    			}
        		else  
        		if (row_name.toLowerCase().indexOf("anti-sense capture probe") >-1){
        			cell_color = CAPTURE_PROBE_COLOR;
    			} 
    			else if (row_name.toLowerCase().indexOf("wild capture probe") >-1){
    				cell_color = WILD_CAPTURE_PROBE_COLOR;
    			} 
    			else if (row_name.toLowerCase().indexOf("mutant capture probe") >-1){
    				cell_color = MUTANT_CAPTURE_PROBE_COLOR;
    			}
    			else if (row_name.toLowerCase().indexOf("sense wild") >-1){
    				cell_color = WILD_ASPE_COLOR;
    			} 
    			else if (row_name.toLowerCase().indexOf("anti-sense wild") >-1){
    				cell_color = WILD_ASPE_COLOR;
    			} 
    			else if (row_name.toLowerCase().indexOf("anti-sense mutant") >-1){
    				cell_color = MUTANT_ASPE_COLOR;
    			} 
    			else if (row_name.toLowerCase().indexOf("sense mutant") >-1){
    				cell_color = MUTANT_ASPE_COLOR;
    			}
    			else if (row_name.toLowerCase().indexOf("anti-sense primer") >-1){
    				cell_color = ANTISENSE_PRIMER_COLOR;
    			}
    			else if (row_name.toLowerCase().indexOf("sense primer") >-1){
    				cell_color = SENSE_PRIMER_COLOR;
    			}
    			else if (row_name.toLowerCase().indexOf("product") >-1){
    				cell_color = PRODUCT_COLOR;
    			}
    			else {
    				// Any label matching none of the patterns is treated as a sequence ID row,
    				// drawn on grey with the black ID colour.
    				isSeqID_row = true;
    				cell_color = SEQ_ID_COLOR;
    			}
        		

        		for (int i=0;i<num_cols;i++){
        			
        			// Every cell must hold a String; a null cell throws at the length check and
        			// stops the report.
        			contents = (String) itsTable.getValueAt(row,i);
        			
        			// An empty cell gets a BR tag so the cell holds content rather than being left
        			// empty.
        			if (contents.length() == 0) contents = "<BR>";
        			String temp = "";
        			if (isSeqID_row)
        				temp = 	"<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR="+cell_color+"><FONT SIZE=1 STYLE=\"font-size: 8pt\">"+ contents +"</FONT></FONT></P></TD>"+'\n';
        			else
        				temp = "<TD><P><FONT COLOR="+cell_color+"><FONT SIZE=1 STYLE=\"font-size: 8pt\">"+ contents +"</FONT></FONT></P></TD>"+'\n';
        			    
        			table_data.append(temp);
        		}
        		table_data.append("</TR>"+'\n');
        	}
        	
        	table_data.append("</TBODY></TABLE></BODY></HTML>");
        	
        	// The whole body and the closing tags are sent together only after every row is built.
        	d.a(table_data.toString(), itsFileName, true);
     	
    } catch (Exception e) { e.printStackTrace(); }
 }
}
