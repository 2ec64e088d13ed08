/*
 * Turns a Swing JTable into an HTML table file as soon as an exporter is constructed. The
 * three-argument constructor chooses between the plain report and a report that puts tag bases
 * before each third-column value. Both report methods take the same path: they write the opening
 * tags, build the header row from each column's HeaderUnitModel, and color each body row by the
 * words in its lowercased first-column label. They then add the rest of the document in one write.
 * Any exception is printed and ends the export without being rethrown, so the caller gets no sign
 * of a failure.
 */
package com.braderen.pp.multiplexing.export;

import com.braderen.common.general.data.HeaderUnitModel;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.oligoproject.general.gui.GUIConstants;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

/**
 * The purpose of this class is to create an html document containing the table
 * of exported data. This html document can be viewed in any web browser. The
 * table generates cells with background colors and different foreground colors
 * based on the label in the first column of each row.
 *  
 */
public class HTMLExporter {

    /**
     * Each color value carries its own double quotes so it can go straight after COLOR= in a FONT
     * tag. The capture probe, wild capture probe and wild ASPE colors share one value, and the two
     * mutant colors share another.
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

    /**
     * Every cell, including the label in column 0, is cast to String when read. A cell of another
     * type throws inside the report method, and the export stops there.
     */
    JTable itsTable;

    String itsFileName;

    /**
     * The export runs inside the constructor, so creating the object writes the file and no
     * further call is needed.
     */
    public HTMLExporter(JTable lTable, String lFileName) {
        itsTable = lTable;
        itsFileName = lFileName;
        generateReport();
    }

    /**
     * A true reportWithTag selects generateReportWithTag; false gives the same output as the
     * two-argument constructor.
     */
    public HTMLExporter(JTable lTable, String lFileName, boolean reportWithTag)
    {
    	itsTable = lTable;
        itsFileName = lFileName;
        if(reportWithTag)
           generateReportWithTag();
        else 
        	generateReport();
    }
    /**
     * Generates the html report.
     */
    private void generateReport() {
        // The whole method sits in this try, so a header value that is not a HeaderUnitModel, a
        // null label or a non-String cell is printed and swallowed.
        try {
            String lHTMLStart = "<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>";
            String lHeaderStart = "<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>";
            String lHeaderEnd = "</B></FONT></P></TH>\n";
            String lHTMLEnd = "</TBODY></TABLE></BODY></HTML>";
            // Only the opening tags are written here. Everything else is built up in lBuffer and
            // appended once at the end, so a failure in between leaves only what this first write
            // put out.
            SequenceUtil.writeFile(lHTMLStart, itsFileName);
            StringBuffer lBuffer = new StringBuffer();
            int i, j;
            int lColCount = itsTable.getColumnCount();

            /**
             * Gets the HeaderUnitModel from the column header and writes the
             * header contents with the unit on the following line.
             */
            for (i = 0; i < lColCount; i++) {
                // Finds the TableColumn whose identifier equals the column's name.
                // JTable.getColumn throws IllegalArgumentException if no identifier matches, which
                // ends the export.
                TableColumn lCol = itsTable.getColumn(itsTable
                        .getColumnName(i));

                HeaderUnitModel lHUM = (HeaderUnitModel) lCol.getHeaderValue();
                String lHeaderText = lHUM.getHeader();
                // Everything from the first ΔG onward is replaced by the HTML entity, so trailing
                // text is dropped: "Hairpin ΔG (max)" becomes "Hairpin &Delta;G".
                if (lHeaderText.indexOf("\u0394G") > -1) {
                    lHeaderText = lHeaderText.substring(0, lHeaderText
                            .indexOf("\u0394G"))
                            + "&Delta;G";
                }
                lBuffer.append(lHeaderStart + lHeaderText + "<BR>"
                        + lHUM.getUnit() + lHeaderEnd);
            }
            lBuffer.append("</TR></THEAD>\n");
            lBuffer.append("<TBODY>\n");
            for (i = 0; i < itsTable.getRowCount(); i++) {
                lBuffer.append("<TR>");
                String lForegroundColor = null, lBackgroundColor = null;
                boolean filledRow = false;
                // The column 0 label decides the color of the whole row, and it is lowercased
                // before every test, so matching ignores case.
                String label = (String) itsTable.getValueAt(i, 0);
                // The tests run in order on substrings, and the first match wins. "anti-sense
                // capture probe" contains "sense capture probe" and so takes this branch, and
                // "sense wild" catches anti-sense wild labels too; in both cases the color is the
                // same. Primers differ: "Anti-Sense Primer 2" also contains "sense primer", so the
                // anti-sense test must stay ahead of the sense test, or those rows would get
                // SENSE_PRIMER_COLOR.
                if (label.toLowerCase().indexOf("sense capture probe") > -1) {
                    lForegroundColor = CAPTURE_PROBE_COLOR;
                } else if (label.toLowerCase().indexOf("anti-sense capture probe") > -1) {
                    lForegroundColor = CAPTURE_PROBE_COLOR;
                }else if (label.toLowerCase().indexOf("wild capture probe") > -1) {
                    lForegroundColor = WILD_CAPTURE_PROBE_COLOR;
                } else if (label.toLowerCase().indexOf("mutant capture probe") > -1) {
                    lForegroundColor = MUTANT_CAPTURE_PROBE_COLOR;
                } else if (label.toLowerCase().indexOf("sense wild") > -1) {
                    lForegroundColor = WILD_ASPE_COLOR;
                } else if (label.toLowerCase().indexOf("anti-sense wild") > -1) {
                    lForegroundColor = WILD_ASPE_COLOR;
                } else if (label.toLowerCase().indexOf("anti-sense mutant") > -1) {
                    lForegroundColor = MUTANT_ASPE_COLOR;
                } else if (label.toLowerCase().indexOf("sense mutant") > -1) {
                    lForegroundColor = MUTANT_ASPE_COLOR;
                }else if (label.toLowerCase().indexOf("anti-sense primer") > -1) {
                    lForegroundColor = ANTISENSE_PRIMER_COLOR;
                } else if (label.toLowerCase().indexOf("sense primer") > -1) {
                    lForegroundColor = SENSE_PRIMER_COLOR;
                } else if (label.toLowerCase().indexOf("product") > -1) {
                    lForegroundColor = PRODUCT_COLOR;
                } else {
                    // A label that matches none of the oligo words marks a group row: every cell
                    // gets a grey background and SEQ_ID_COLOR.
                    filledRow = true;
                    lForegroundColor = SEQ_ID_COLOR;
                }
                for (j = 0; j < lColCount; j++) {
                    String cellValue = (String) itsTable.getValueAt(i, j);
                    // An empty cell gets a line break so the cell has some content instead of
                    // none.
                    if(cellValue.length() == 0)
                    	cellValue = "<BR>";
                    String tagInformation = "";
                    //Test if row is sequence filled row i.e. Group row.
                    if (filledRow) 
                    {
                        // Group row: grey background behind the cell.
                        lBuffer.append("<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR="
                                        + lForegroundColor
                                        + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">"
                                        + cellValue + "</FONT></FONT></P></TD>\n");
                    } 
                    //If not then it is oligo specific row.
                    else 
                    {
                        // Oligo row: no background, only the label-based text color.
                        lBuffer.append("<TD><P><FONT COLOR="+ lForegroundColor
                                                    + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">"
                                                    + cellValue + "</FONT></FONT></P></TD>\n");
                    }
                }
                lBuffer.append("</TR>\n");
            }
            lBuffer.append(lHTMLEnd);
            // The closing tags are at the end of the buffer, so this single append finishes the
            // document.
            SequenceUtil.writeFileWithAppend(lBuffer.toString(), itsFileName, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

		/**
	     * Generates the html report, prefixing the third column with the tag bases.
	     */
	    private void generateReportWithTag() {
	        // Same flow as generateReport for the header, the label colors and the writes; only
	        // the cell building below differs. A change to the color rules or the header handling
	        // has to be made in both methods.
	        try {
	            String lHTMLStart = "<HTML><BODY><TABLE BORDER=1 CELLPADDING=4 CELLSPACING=3><THEAD><TR>";
	            String lHeaderStart = "<TH><P><FONT SIZE=1 STYLE=\"font-size: 8pt\"><B>";
	            String lHeaderEnd = "</B></FONT></P></TH>\n";
	            String lHTMLEnd = "</TBODY></TABLE></BODY></HTML>";
	            SequenceUtil.writeFile(lHTMLStart, itsFileName);
	            StringBuffer lBuffer = new StringBuffer();
	            int i, j;
	            int lColCount = itsTable.getColumnCount();

	            /**
	             * Gets the HeaderUnitModel from the column header and writes the
	             * header contents with the unit on the following line.
	             */
	            for (i = 0; i < lColCount; i++) {
	                TableColumn lCol = itsTable.getColumn(itsTable
	                        .getColumnName(i));

	                HeaderUnitModel lHUM = (HeaderUnitModel) lCol.getHeaderValue();
	                String lHeaderText = lHUM.getHeader();
	                if (lHeaderText.indexOf("\u0394G") > -1) {
	                    lHeaderText = lHeaderText.substring(0, lHeaderText
	                            .indexOf("\u0394G"))
	                            + "&Delta;G";
	                }
	                lBuffer.append(lHeaderStart + lHeaderText + "<BR>"
	                        + lHUM.getUnit() + lHeaderEnd);
	            }
	            lBuffer.append("</TR></THEAD>\n");
	            lBuffer.append("<TBODY>\n");
	            for (i = 0; i < itsTable.getRowCount(); i++) {
	                lBuffer.append("<TR>");
	                String lForegroundColor = null, lBackgroundColor = null;
	                boolean filledRow = false;
	                String label = (String) itsTable.getValueAt(i, 0);
	                if (label.toLowerCase().indexOf("sense capture probe") > -1) {
	                    lForegroundColor = CAPTURE_PROBE_COLOR;
	                } else if (label.toLowerCase().indexOf("anti-sense capture probe") > -1) {
	                    lForegroundColor = CAPTURE_PROBE_COLOR;
	                }else if (label.toLowerCase().indexOf("wild capture probe") > -1) {
	                    lForegroundColor = WILD_CAPTURE_PROBE_COLOR;
	                } else if (label.toLowerCase().indexOf("mutant capture probe") > -1) {
	                    lForegroundColor = MUTANT_CAPTURE_PROBE_COLOR;
	                } else if (label.toLowerCase().indexOf("sense wild") > -1) {
	                    lForegroundColor = WILD_ASPE_COLOR;
	                } else if (label.toLowerCase().indexOf("anti-sense wild") > -1) {
	                    lForegroundColor = WILD_ASPE_COLOR;
	                } else if (label.toLowerCase().indexOf("anti-sense mutant") > -1) {
	                    lForegroundColor = MUTANT_ASPE_COLOR;
	                } else if (label.toLowerCase().indexOf("sense mutant") > -1) {
	                    lForegroundColor = MUTANT_ASPE_COLOR;
	                }else if (label.toLowerCase().indexOf("anti-sense primer") > -1) {
	                    lForegroundColor = ANTISENSE_PRIMER_COLOR;
	                } else if (label.toLowerCase().indexOf("sense primer") > -1) {
	                    lForegroundColor = SENSE_PRIMER_COLOR;
	                } else if (label.toLowerCase().indexOf("product") > -1) {
	                    lForegroundColor = PRODUCT_COLOR;
	                } else {
	                    filledRow = true;
	                    lForegroundColor = SEQ_ID_COLOR;
	                }
	                for (j = 0; j < lColCount; j++) {
	                    String cellValue = (String) itsTable.getValueAt(i, j);
	                    String tagInformation = "";
	                    // Only the third column (index 2) gets a tag; in every other column
	                    // tagInformation stays empty.
	                    if(j == 2)
	                    {
	                    	// The tag is read from the table model at a column index from
	                    	// GUIConstants, not from the view columns being exported, and the same
	                    	// row index i is used. The value is cast to String.
	                    	tagInformation = (String)itsTable.getModel().getValueAt(i, GUIConstants.FLEX_TAG_BASES_HIDDEN_COLUMN_INDEX);
	                    	// A tag that is not blank gets a " - " separator, so tag ACGT in front
	                    	// of value GGCT prints as "ACGT - GGCT". A null, empty or
	                    	// whitespace-only tag becomes empty.
	                    	if(tagInformation != null && tagInformation.trim().length() != 0)
	                    		tagInformation =  tagInformation +" - ";
	                    	else 
	                    		tagInformation = "";                    		
	                    }
	                    // This check runs after the tag lookup, so an empty third cell still shows
	                    // its tag, followed by the line break.
	                    if(cellValue.length() == 0)
	                    	cellValue = "<BR>";
	                    	
	                    //Test if row is sequence filled row i.e. Group row.
	                    if (filledRow) 
	                    {
	                        // Each cell holds two spans: the tag in black, a space, then the value
	                        // in the row's color. The grey background marks group rows, as in
	                        // generateReport.
	                        lBuffer.append("<TD BGCOLOR=\"#c0c0c0\"><P><FONT COLOR='black'>" +
	                        		           "<FONT SIZE=1 STYLE=\"font-size: 8pt\">"+tagInformation+"</FONT>" +
	                        		           "</FONT> <FONT COLOR="+ lForegroundColor
	                                        + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">"
	                                        + cellValue + "</FONT></FONT></P></TD>\n");
	                    } 
	                    //If not then it is oligo specific row.
	                    else 
	                    {
	                        // Oligo row: the same two spans with no background.
	                        lBuffer.append("<TD><P> <FONT COLOR='black'>" +
	                        		           "<FONT SIZE=1 STYLE=\"font-size: 8pt\">"+tagInformation+"</FONT>" +
	                        		           "</FONT> <FONT COLOR="+ lForegroundColor
	                                                    + "><FONT SIZE=1 STYLE=\"font-size: 8pt\">"
	                                                    + cellValue + "</FONT></FONT></P></TD>\n");
	                    }
	                }
	                lBuffer.append("</TR>\n");
	            }
	            lBuffer.append(lHTMLEnd);
	            // Appends the body and the closing tags after the opening tags in one call.
	            SequenceUtil.writeFileWithAppend(lBuffer.toString(), itsFileName, true);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }


}
