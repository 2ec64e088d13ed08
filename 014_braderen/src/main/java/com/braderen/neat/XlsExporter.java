/*
 * Writes search results into a one-sheet Excel workbook through Apache POI and colours the
 * segments of probe and amplicon sequences. The constructor opens the output file and creates the
 * sheet. addExportHeader fills row 0, and exportSearchResults or addSearchMessage append rows from
 * row 1 on through the shared counter. For each data row, exportSearchResults sets three kind
 * flags from the row's text, and createCol reads those flags to decide how the probe and last
 * columns are split on '#' and given per-segment fonts. writeData must run last, because it writes
 * the workbook and closes the file.
 */
package com.braderen.neat;

import com.braderen.common.general.data.ExportOutputInfo;
import com.braderen.common.general.data.ProgressBarModel;
import com.braderen.common.general.utility.AbstractExporter;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.app.PApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;

public class XlsExporter extends AbstractExporter {

    private HSSFWorkbook itsWorkBook;

    private HSSFSheet itsSheet;

    private FileOutputStream itsFileOut;

    /**
     * Next sheet row to write. It starts at 1 because addExportHeader writes row 0, and both
     * exportSearchResults and addSearchMessage advance it, so the rows they add follow one
     * another.
     */
    private int counter = 1;

 
    /*
     * Kind of the current row; selects the fonts used in createCol.
     */
    private boolean isLigationProbe = false;

    /**
     * At most one of the three flags is true once a tag is found. They persist between rows, so a
     * row with no tag reuses the previous row's kind.
     */
    private boolean isPhosphorothioateProbe = false;

    private boolean isAmpliconRow = false;

   
    /**
     * Row being filled. exportSearchResults sets it before each createCol call, which writes all
     * its cells into it.
     */
    private HSSFRow itsRow;

    private ExportOutputInfo itsExportOutputInfo;


    public XlsExporter() {

    }

    /**
     * Creates the workbook and its one sheet and opens the export file at once, so the file is
     * created or truncated before any row is added. Failing to open it throws IOException here.
     */
    public XlsExporter(ExportOutputInfo aExportOutputInfo,
            boolean aHasWellID, ProgressBarModel aPrgBarModel)
            throws IOException {
        itsExportOutputInfo = aExportOutputInfo;
        this.hasWellID = aHasWellID;
        itsPrgBarModel = aPrgBarModel;
        itsWorkBook = new HSSFWorkbook();
        itsSheet = itsWorkBook.createSheet("NEAT Search Result");
        itsFileOut = new FileOutputStream(itsExportOutputInfo.getExportFile());
    }

    /**
     * Each call registers a new font in the workbook, and the header, row and column methods call
     * it each time they run.
     */
    public HSSFFont createBoldFont()
    { 

        HSSFFont boldFont = itsWorkBook.createFont();
        boldFont.setBold(true);
        boldFont.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
        boldFont.setFontName("arial");     
        return boldFont;
    }
    
    /**
     * Matches the colour name case-insensitively after trimming, so " red " and "Red" both give
     * red, and any name not listed falls back to black. A null name throws NullPointerException
     * from toUpperCase. Unlike createBoldFont, it sets no font face.
     */
    public HSSFFont createBoldColoredFont(String aStyleColor)
    { 
    	String coloredInfo = new String();
        coloredInfo = aStyleColor.toUpperCase().trim();
        HSSFFont boldFont = itsWorkBook.createFont();
        boldFont.setBold(true);
             
        if (coloredInfo.equals("BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.BLUE.getIndex());        	
        } else if (coloredInfo.equals("ROYAL BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.ROYAL_BLUE.getIndex());        	
        } else if (coloredInfo.equals("DARK BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.DARK_BLUE.getIndex());        	
        } else if (coloredInfo.equals("RED")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.RED.getIndex());  
        } else if (coloredInfo.equals("GREEN")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.GREEN.getIndex());        	
        } else if (coloredInfo.equals("PINK")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.PINK.getIndex());    
        } else if (coloredInfo.equals("BROWN")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.BROWN.getIndex());    
        } else if (coloredInfo.equals("AQUA")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.AQUA.getIndex());    
        } else if (coloredInfo.equals("CORAL")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.CORAL.getIndex());
        } else if (coloredInfo.equals("GOLD")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.GOLD.getIndex());    
        } else if (coloredInfo.equals("INDIGO")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.INDIGO.getIndex());    
        } else if (coloredInfo.equals("LIME")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.LIME.getIndex());    
        } else if (coloredInfo.equals("MAROON")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.MAROON.getIndex());    
        } else if (coloredInfo.equals("ORANGE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.ORANGE.getIndex());      
        } else if (coloredInfo.equals("PLUM")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.PLUM.getIndex());    
        } else if (coloredInfo.equals("ROSE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.ROSE.getIndex());     
        } else if (coloredInfo.equals("SKY BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.SKY_BLUE.getIndex());     
        } else if (coloredInfo.equals("VIOLET")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.VIOLET.getIndex());     
        } else if (coloredInfo.equals("YELLOW")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.YELLOW.getIndex());     
        } else {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
        }    
        
        return boldFont;
    }

    
  
    /**
     * Bold, italic, black arial, with the same per-call font creation as createBoldFont.
     */
    public HSSFFont createBoldAndItalicFont()
    { 
        HSSFFont boldFont = itsWorkBook.createFont();
        boldFont.setBold(true);       
        boldFont.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
        boldFont.setItalic(true);     
        boldFont.setFontName("arial");      
        return boldFont;
    }
  
   
    /**
     * Plain black font in the given face, with no bold or colour.
     */
    public HSSFFont createFont(String aFontStyleName)
    { 
        HSSFFont font = itsWorkBook.createFont();
        font.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
        font.setFontName(aFontStyleName);       
        return font;
    }
    
    /**
     * Uses the same name matching and black fallback as createBoldColoredFont but is not bold, so
     * colour alone marks a segment. createCol uses it for every coloured segment.
     */
    public HSSFFont createColorFont(String aStyleColor)
    { 
    	String coloredInfo = new String();
        coloredInfo = aStyleColor.toUpperCase().trim();
        HSSFFont boldFont = itsWorkBook.createFont();
           
        if (coloredInfo.equals("BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.BLUE.getIndex());        	
        } else if (coloredInfo.equals("ROYAL BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.ROYAL_BLUE.getIndex());        	
        } else if (coloredInfo.equals("DARK BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.DARK_BLUE.getIndex());        	
        } else if (coloredInfo.equals("RED")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.RED.getIndex());  
        } else if (coloredInfo.equals("GREEN")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.GREEN.getIndex());        	
        } else if (coloredInfo.equals("PINK")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.PINK.getIndex());    
        } else if (coloredInfo.equals("BROWN")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.BROWN.getIndex());    
        } else if (coloredInfo.equals("AQUA")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.AQUA.getIndex());    
        } else if (coloredInfo.equals("CORAL")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.CORAL.getIndex());
        } else if (coloredInfo.equals("GOLD")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.GOLD.getIndex());    
        } else if (coloredInfo.equals("INDIGO")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.INDIGO.getIndex());    
        } else if (coloredInfo.equals("LIME")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.LIME.getIndex());    
        } else if (coloredInfo.equals("MAROON")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.MAROON.getIndex());    
        } else if (coloredInfo.equals("ORANGE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.ORANGE.getIndex());      
        } else if (coloredInfo.equals("PLUM")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.PLUM.getIndex());    
        } else if (coloredInfo.equals("ROSE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.ROSE.getIndex());     
        } else if (coloredInfo.equals("SKY BLUE")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.SKY_BLUE.getIndex());     
        } else if (coloredInfo.equals("VIOLET")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.VIOLET.getIndex());     
        } else if (coloredInfo.equals("YELLOW")) {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.YELLOW.getIndex());     
        } else {
        	boldFont.setColor(HSSFColor.HSSFColorPredefined.BLACK.getIndex());
        }   
        
        return boldFont;
    }
     
     /**
      * Writes each element of aResultSet, itself a List of cell values, as one row starting at
      * counter. aResultSet must not be empty, because its first element is read to choose between
      * the two loops, and both loops do the same work. aColumns and aHeaderProbeCol are 1-based
      * column numbers passed on to createCol.
      */
     public void exportSearchResults (List aResultSet,int aColumns, int aHeaderProbeCol) throws IOException {
     	String regionTag = new String();
    	if(((List)aResultSet.get(0)).size() != 1){
    		for (int i =0; i <  aResultSet.size();i++) {
    				  List actualData = (List) aResultSet.get(i);
    				  regionTag = new String();
    				  if(actualData.size() != 0 ){
    				  // Takes the first value that contains one of the three tags and sets only
    				  // that kind's flag. The checks run in order, so a value containing both
    				  // "Ligation Probe" and "Amplicon" counts as ligation. If no value matches,
    				  // the flags keep the previous row's state.
    				  for(int j = 0; j< actualData.size();j++){
    					  regionTag = actualData.get(j).toString(); 
    					  if(regionTag.indexOf("Ligation Probe") != -1){							    
    						    isLigationProbe = true;
    						    isPhosphorothioateProbe = false;
    						    isAmpliconRow = false;
    						    break;
    					  }else if((regionTag.indexOf("Phosphorothioate Probe") != -1)){
    						  isPhosphorothioateProbe = true;
    						  isLigationProbe = false;
    						  isAmpliconRow = false;
    						  break ;
    					  }else if((regionTag.indexOf("Amplicon") != -1)){
    						  isAmpliconRow = true;
    						  isLigationProbe = false;
    						  isPhosphorothioateProbe = false;
    						  break ;
    					  }
    				  }
    				  }
    				 
    				// The row must exist before createCol runs, because createCol writes into
    				// itsRow.
    				itsRow = itsSheet.createRow(counter);
    				createCol((List)aResultSet.get(i),aColumns,aHeaderProbeCol);
    				// counter is a field, so repeated calls keep appending below the rows already
    				// written.
    				counter++;
    			}
    		}else{
    			for (int i =0; i <  aResultSet.size();i++) {
    				  List actualData = (List) aResultSet.get(i);
    				  regionTag = new String();
    				  if(actualData.size() != 0 ){
    				  // Same tag scan as the first loop, with the same first-match order.
    				  for(int j = 0; j< actualData.size();j++){
    					  regionTag = actualData.get(j).toString(); 
    					  if(regionTag.indexOf("Ligation Probe") != -1){							    
    						    isLigationProbe = true;
    						    isPhosphorothioateProbe = false;
    						    isAmpliconRow = false;
    						    break;
    					  }
    					  else if((regionTag.indexOf("Phosphorothioate Probe") != -1)){
    						  isLigationProbe  = false;
    						  isPhosphorothioateProbe = true;
    						  isAmpliconRow = false;
    						  break ;
    					  }else if((regionTag.indexOf("Amplicon") != -1)){
    						  isAmpliconRow = true;
    						  isLigationProbe = false;
    						  isPhosphorothioateProbe = false;
    						  break ;
    					  }
    				  }
    				  }
    				 
    				itsRow = itsSheet.createRow(counter);
    				createCol((List)aResultSet.get(i),aColumns,aHeaderProbeCol);
    				counter++;
    			}
    		}
    		

    }

    /**
     * Adds the header row with bold cells.
     * 
     */
    public void addExportHeader(List dataHeader) {
        // Row 0 is reserved for the header, which is why counter starts at 1. One bold style is
        // shared by all header cells, and the text comes from each item's toString, so a null
        // entry throws.
        HSSFRow row = itsSheet.createRow((short) 0);
        HSSFCell cell;
        HSSFCellStyle csHeader = itsWorkBook.createCellStyle();
        csHeader.setFont(createBoldFont());

        for (int i = 0; i < dataHeader.size(); i++) {
            cell = row.createCell((short) i);
            cell.setCellStyle(csHeader);
            cell.setCellValue(dataHeader.get(i).toString());
        }
    }

    public void addContent(ResultSet warehouseRS) {
    }

    /**
     * Adds one row per result row, the first column in bold.
     * 
     */
    public void addSearchMessage(ResultSet aWarehouseRS) {
        HSSFRow row;
        HSSFCell cell;
        HSSFCellStyle csHeader = itsWorkBook.createCellStyle();
        csHeader.setFont(createBoldFont());

        try {
            // JDBC columns are 1-based, so column i goes into cell i-1, and only the first column
            // is bold.
            int totalCol = aWarehouseRS.getMetaData().getColumnCount();

            while (aWarehouseRS.next()) {
                // Checked before each row, so an interruption stops after the last row fully
                // written.
                if (itsPrgBarModel.isIntrupted()) {
                    break;
                }
                
                Object data;
                row = itsSheet.createRow((short) counter);
                counter++;

                for (int i = 1; i <= totalCol; i++) {
                    data = aWarehouseRS.getObject(i);

                    // A null column value makes toString throw. The catch below prints the trace,
                    // and no later rows are added.
                    if (i == 1) {
                        cell = row.createCell((short) (i - 1));
                        cell.setCellStyle(csHeader);
                        cell.setCellValue(data.toString());
                    } else {
                        cell = row.createCell((short) (i - 1));
                        cell.setCellValue(data.toString());
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

     public void addSearchMessage(List aSearchMsg) {
     }

    public void close() throws IOException {
    }

    /**
     * Call once after every row is added, because the stream is closed after writing and a second
     * call would fail inside the try. Errors are printed here rather than thrown.
     */
    public void writeData() throws IOException {
        try {
            itsWorkBook.write(itsFileOut);
            itsFileOut.close();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

 
    /**
     * Return error message when Excel is not found.
     */
    public String getErrorMsg() {
        // Puts the application name, a space and then the bundle text.
        return PApplication.APP_NAME + " "
                + MSGBundle.getValue("EXCEL_NOT_FOUND");
    }

    /*
     * 
     * Return error title for Export to XLS.
     */
    public String getErrorTitle() {

        return MSGBundle.getValue("EXCEL_ERROR_TITLE");
    }
   
    /**
     * Fills itsRow from aData: column 0 in bold, the probe column (aProbeCol-1) and the last
     * column (aTotalCol-1) as rich text coloured by segment, and every other column plain. The
     * probe column is written only for ligation or phosphorothioate rows, and the last column only
     * when some kind flag is set; otherwise those cells are not created. Each call makes a new
     * bold style and new fonts.
     */
    public void createCol(List aData, int aTotalCol, int aProbeCol) {
    	HSSFCellStyle csHeader = itsWorkBook.createCellStyle();
    	csHeader.setFont(createBoldFont());
    	for(int i = 0; i < aData.size();i++){
    		if(i == 0){
    			HSSFCell cell = itsRow.createCell((short) i);
                cell.setCellStyle(csHeader);
                cell.setCellValue(aData.get(i).toString());
    		}if(i != 0 && i != (aTotalCol - 1) && i != (aProbeCol-1)){
    			HSSFCell cell = itsRow.createCell((short) i);
                cell.setCellValue(aData.get(i).toString());
    		}
    	 // Column numbers are 1-based, so probe column 3 is cell index 2.
    	 if( i == (aProbeCol-1) ){
    		 if(isLigationProbe) {
    			 		HSSFCell cell = itsRow.createCell((short) i);
    			 		  
	    				// segments are separated by '#'; a lone space marks an empty segment
	    				StringTokenizer t = new StringTokenizer(aData.get(i).toString(),"#");
	    				StringBuffer buffer = new StringBuffer();
	    				String[] oligo = new String[100] ;
	    				int[] length = new int[10];
	    				int j = 0;
	    				// StringTokenizer drops empty tokens, so a lone space is needed to hold a
	    				// segment's place. It adds nothing to the text and gets length 0, which
	    				// keeps the later font boundaries aligned. More than ten segments overflow
	    				// the length array and throw.
	    				while (t.hasMoreTokens()) {
	    						oligo[j] = t.nextToken();
	    						if(oligo[j].equals(" ")) {
	    							length[j] = 0;
	    						} else {
	    							length[j] = oligo[j].length();
	    							buffer.append(oligo[j]);
	    						}
	    						j++;
	    				}
	    				
	    				// Each font runs from the sum of the earlier lengths to that sum plus its
	    				// own length. Example: "AC#GT# #TT" gives the text ACGTTT and lengths 2,
	    				// 2, 0, 2, so bold covers 0-2, blue 2-4, red the empty range 4-4, and
	    				// green 4-6. Segments past the fifth are in the text but get no font here.
	    				HSSFRichTextString ts = new HSSFRichTextString(buffer.toString());
	    				ts.applyFont(0, length[0], createBoldFont());
	    				ts.applyFont(length[0], (length[0]+length[1]),createColorFont("blue"));
	    				ts.applyFont((length[0]+length[1]),(length[0]+length[1]+length[2]),
	    						createColorFont("red"));
	    				ts.applyFont((length[0]+length[1]+length[2]), 
	    						(length[0]+length[1]+length[2]+length[3]),createColorFont("green"));
	    				ts.applyFont((length[0]+length[1]+length[2]+length[3]), 
	    						(length[0]+length[1]+length[2]+length[3]+ length[4]),createColorFont("pink"));
	    				
	    				cell.setCellValue(ts);
	    				
	    	}else if (isPhosphorothioateProbe) {    			
	    			HSSFCell cell = itsRow.createCell((short) i);
	    			
	    			StringTokenizer t = new StringTokenizer(aData.get(i).toString(),"#");
					StringBuffer buffer = new StringBuffer();
					String[] oligo = new String[100] ;
					int[] length = new int[10];
					int j = 0;
					while (t.hasMoreTokens()) {
						oligo[j] = t.nextToken();
						if(oligo[j].equals(" ")) {
							length[j] = 0;
						} else {
							length[j] = oligo[j].length();
							buffer.append(oligo[j]);
						}
						j++;
					}
				
					// Splits the text the same way as the ligation case, but the colours run in
					// reverse order: pink, green, red, blue, then bold for the fifth segment.
					HSSFRichTextString ts= new HSSFRichTextString(buffer.toString());
					ts.applyFont(0, length[0], createColorFont("pink"));
					ts.applyFont(length[0], (length[0]+length[1]), createColorFont("green"));
					ts.applyFont((length[0]+length[1]),(length[0]+length[1]+length[2]), createColorFont("red"));
					ts.applyFont((length[0]+length[1]+length[2]), (length[0]+length[1]+length[2]+length[3]),createColorFont("blue"));
					ts.applyFont((length[0]+length[1]+length[2]+length[3]), (length[0]+length[1]+length[2]+length[3]+length[4]),createBoldFont());
				
					cell.setCellValue(ts);  
    			 }	
         }if(i == (aTotalCol-1)){ 
        	 // The last column of a probe row has two styled segments: bold then blue for
        	 // ligation, or blue then bold for phosphorothioate. Any further segments stay in the
        	 // text unstyled.
        	 if(isLigationProbe || isPhosphorothioateProbe){// LIGATION OR PHOSPHOROTHIOATE PROBE
        		 HSSFCell cell = itsRow.createCell((short) i);
                 StringTokenizer t = new StringTokenizer(aData.get(i).toString(),"#");
                 StringBuffer buffer = new StringBuffer();
                 String[] oligo = new String[100] ;
                 int j = 0;
                 int[] length = new int[10];
                 while (t.hasMoreTokens()) {								
                     oligo[j] = t.nextToken();											
                     if(oligo[j].equals(" ")) {
                     	length[j] = 0;
                     } else {
                     	length[j] = oligo[j].length();						
                     	buffer.append(oligo[j]);									
                     }

                     j++;
                 }
                 HSSFRichTextString patternText = new HSSFRichTextString(buffer.toString());
                 if(isLigationProbe) {
					patternText.applyFont(0, length[0], createBoldFont());
					patternText.applyFont(length[0], (length[0]+length[1]), createColorFont("blue"));

                 } else {
					patternText.applyFont(0, length[0], createColorFont("blue"));
					patternText.applyFont(length[0], (length[0]+length[1]), createBoldFont());
                 }

                 cell.setCellValue(patternText);
        	 }else if(isAmpliconRow){// AMPLICON PROBE
        		 HSSFCell cell = itsRow.createCell((short) i);
                 StringTokenizer t = new StringTokenizer(aData.get(i).toString(),"#");
                 StringBuffer buffer = new StringBuffer();
                 String[] oligo = new String[100] ;
                 // Twelve slots here, so the amplicon text can hold up to twelve segments. The
                 // first eleven get fonts in the order bold, pink, green, red, blue, bold, blue,
                 // red, green, pink, bold.
                 int[] length = new int[12];
                 
                 int j = 0;
                 while (t.hasMoreTokens()) {								
                     oligo[j] = t.nextToken();						
                     if(oligo[j].equals(" ")) {
                     	length[j] = 0;
                     } else {
                     	length[j] = oligo[j].length();						
                     	buffer.append(oligo[j]);									
                     }

                     j++;
                 }
                 // Example: "AA# #CC" gives the text AACC and lengths 2, 0, 2. Bold covers 0-2,
                 // pink gets the empty range 2-2, green covers 2-4, and every later range is the
                 // empty 4-4.
                 HSSFRichTextString ts0 = new HSSFRichTextString(buffer.toString());				
				 ts0.applyFont(0, length[0], createBoldFont());				 
				 ts0.applyFont(length[0], (length[0]+length[1]),createColorFont("pink"));				 
				 ts0.applyFont((length[0]+length[1]), 
							(length[0]+length[1]+length[2]),createColorFont("green"));				 
				 ts0.applyFont((length[0]+length[1]+length[2]), 
						(length[0]+length[1]+length[2]+length[3]),createColorFont("red"));				
				 // createColorFont trims the name, so "blue  " with trailing spaces still gives
				 // blue.
				 ts0.applyFont((length[0]+length[1]+length[2]+length[3]), 
						 (length[0]+length[1]+length[2]+length[3]+length[4]),createColorFont("blue  "));					 			
				 ts0.applyFont((length[0]+length[1]+length[2]+length[3]+length[4]), 
						 (length[0]+length[1]+length[2]+length[3]+length[4]+length[5]),createBoldFont());		 				
				 ts0.applyFont((length[0]+length[1]+length[2]+length[3]+length[4]+length[5]), 
						(length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]),createColorFont("blue"));					
				 ts0.applyFont((length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]), 
						(length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]+length[7]),createColorFont("red"));				
				 ts0.applyFont((length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]+length[7]), 
						(length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]+length[7]+length[8]),
						createColorFont("green"));							
				 ts0.applyFont((length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]+length[7]+length[8]), 
						(length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]+length[7]+length[8]+length[9]),createColorFont("pink"));					
				ts0.applyFont((length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]+length[7]+length[8]+length[9]), 
						(length[0]+length[1]+length[2]+length[3]+length[4]+length[5]+length[6]+length[7]+length[8]+length[9]+length[10]),
						createBoldFont());		
				cell.setCellValue(ts0);	
            }
        }
    }
    	
  }
}
