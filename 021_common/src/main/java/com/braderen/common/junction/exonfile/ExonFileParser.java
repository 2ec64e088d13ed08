/*
 * Reads a FASTA-style exon file and collects exon coordinates and junction names listed under the
 * header line that holds a given tag. parse fills the exons list with Exon objects and the
 * junctions list with name strings. sortByStart, with swapExons, reorders exons by start position.
 * checkOverlaps sets the status field when consecutive exons overlap or the last one ends past
 * maxPos. Status starts as STATUS_READY and reads STATUS_PARSING while a section is read.
 */
package com.braderen.common.junction.exonfile;

import com.braderen.common.general.utility.SequenceUtils;
import com.braderen.common.oligo.data.Exon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ExonFileParser {
	
	// =============================================================
	//                      Variables
	// =============================================================
	// is class enabled
	public static boolean enabled = true;
	
	private String filePath;
	private String headerTag;
	private List	exons = new ArrayList();
	private List 	junctions = new ArrayList();
	/**
	 * Upper bound on exon ends for checkOverlaps; it stays 0 unless the three-argument constructor
	 * sets it.
	 */
	int maxPos;	
	// for various status
	
	public static final int
	   STATUS_READY = 2,
	   STATUS_PARSING = 3,
	   STATUS_OVERLAP = 4;
	// =============================================================
	//                      Constructors
	// =============================================================
	/** 
	 *  ExonFileParser(String, String)
	 * @param filePath is the path of the exon file
	 * @param headerTag is fasta header tag exp>L12345 
	 */  
	public ExonFileParser(String filePath, String headerTag) {
		this.filePath = filePath;
		this.headerTag = headerTag;
	}

	public ExonFileParser(String filePath, String headerTag, int maxPos) {
		this.filePath = filePath;
		this.headerTag = headerTag;
		this.maxPos = maxPos;
	}


    public void parse() {

        try{
        int lineCount =0;
            File file = new File(filePath);
            BufferedReader in = new BufferedReader(new FileReader(file));
            String nextLine;
            String  headerStr = "";
            // Parsed items are added to the fields through this., not to these local vectors.
            Vector exons = new Vector();
            Vector junctions= new Vector();

            while ((nextLine = in.readLine()) !=null) {
              // A line containing the tag starts a section, but a tagged line without ">" ends the
              // whole read instead.
              if (nextLine.indexOf(headerTag)>=0) {
            	 // found the header string
                if (nextLine.indexOf(headerTag)<=-1 || nextLine.indexOf(">")<=-1) {
                   // not a header line
                    break;
                }
				// Consumes lines until end of file or the next ">" line; that header is consumed
				// here, so the outer loop resumes at the line after it.
				while (true) {
					status = STATUS_PARSING;
					nextLine = in.readLine();
					if (nextLine==null) {
						// end of file
						break;
					}
					else  {
						if (nextLine.indexOf(">")>-1) {
						   // found another header
						   break;
						}
						else if (nextLine.indexOf("E")>-1 && ( nextLine.indexOf("-")>-1||nextLine.indexOf("..")>-1)&&(nextLine.indexOf(";")==-1&&nextLine.indexOf("#")==-1)) {
							// exon line with name, start and end, e.g.
							//     E1 1..50
							//     E3-91-120
							// no semicolon or #
							StringTokenizer st = new StringTokenizer(nextLine," \t-.");
							// Splitting on space, tab, dash and dot turns "E1 1..50" or
							// "E3-91-120" into name, start and end. Lines that do not give exactly
							// three tokens are skipped, and the name passes through
							// SequenceUtils.replaceText with "E" and "Exon".
							if (st.countTokens()==3) {
							  	Exon exonItem = null;
								String exonNum        = st.nextToken();
								String exonStartPos = st.nextToken();
								String exonEndPos = st.nextToken();

								String actualNum = SequenceUtils.replaceText(exonNum,"E","Exon");
								int startPos = Integer.parseInt(exonStartPos);
								int endPos = Integer.parseInt(exonEndPos);
								exonItem = new Exon(1,startPos,endPos,actualNum);
								this.exons.add(exonItem);
							}
						}
						// junction line: groups separated by # or ;
						// such as #E1-E2;E2-I1
						else if (nextLine.indexOf("#")>-1 && nextLine.indexOf("E")>-1 && ( nextLine.indexOf("-")>-1||nextLine.indexOf("..")>-1)){

							String junctionStr ="";
							String token;
							StringTokenizer tokenizer;
							StringTokenizer st1 = new StringTokenizer(nextLine,"#;");
							while (st1.hasMoreTokens()) {
						        token = st1.nextToken();

						        tokenizer = new StringTokenizer(token," \t-.");
						        String sep = "-";
						        junctionStr  ="";
								while (tokenizer.hasMoreTokens()) {
									String elementName =tokenizer.nextToken().trim();
									if (elementName.startsWith("E")) {
								 		elementName = SequenceUtils.replaceText(elementName,"E","Exon");
								 	} 
								 	else  {
								 		elementName = SequenceUtils.replaceText(elementName,"I","Intron");
								 	}
									junctionStr = junctionStr + elementName+sep;
								}									
								if (junctionStr!=null && junctionStr.length()>0) {
									// Drops the separator added after the last element, so "A-B-"
									// becomes "A-B"; a group with no elements fails the length
									// check and is skipped.
									junctionStr = junctionStr.substring(0,junctionStr.lastIndexOf(sep));
									junctionStr = junctionStr.trim();
									this.junctions.add(junctionStr);
								}
							}

					     }
				      }
				}
              }
            }
        } catch (IOException ioe) {
        // On an I/O error the message is printed, and whatever was already parsed stays in the
        // lists.
        System.out.println("Uh oh, got an IOException error!"+ioe.getMessage());
        }
    	if (!exons.isEmpty()) {
    		sortByStart(exons);
    		checkOverlaps();
    	}

    }


 	// =============================================================
	//                      Getters
	// =============================================================
	public List getExons() {
		return exons;
	}	

	public List getJunctions() {
		return junctions;
	}	
	// =============================================================
	//                 Example of how to use this class
	// =============================================================
	public static void main(String[] argv) {
		String home = System.getProperty("user.dir")+System.getProperty("file.separator");
		String filePath =  home+"ExonAndCombination.txt";
		ExonFileParser efp = new ExonFileParser(filePath,"L12345");
		efp.parse();

	} // end method

	/**
	 * Sorts in place: for each position i, any later exon with a smaller start is swapped in and
	 * its start tracked in sp1, so position i ends up holding the smallest remaining start. Starts
	 * [50,10,30] become [10,50,30] and then [10,30,50]; a null list, or one of size 0 or 1, is
	 * left alone.
	 */
	public void sortByStart(List exons) {
    	Exon exon1 =null; 
    	Exon exon2 =null;
    	Exon temp = null;
    	int i=0; 
        int x=0; 
        int sp1=0; 
        int sp2=0;
		
		if (exons == null || exons.size()<=1)
		    {  return;
		    }
		    
	 	for (i=0;i<exons.size()-1;i++){

	 		exon1 = (Exon)exons.get(i);
			sp1 = exon1.getStartPos();	        	
	           
			for (x=i+1;x<exons.size();x++)
				{
					exon2 = (Exon)exons.get(x);
					sp2 = exon2.getStartPos();
		        	
		            if (sp1 > sp2)
		                {
		                	swapExons(i,x,exons);
		                	sp1=sp2;
		                }
		    	}
	        
		}
}
	/**
	 * Expects index1 < index2, as sortByStart passes. For [A,B,C] with indices 0 and 2, adding C
	 * at 0 gives [C,A,B,C], removing 1 gives [C,B,C], adding A at 2 gives [C,B,A,C], and removing
	 * 3 gives [C,B,A].
	 */
	public void swapExons(int index1, int index2, List exons)
	{
	    	Exon exon1 = null;
	    	Exon temp = null;
	        
	        try {
	        	exon1=(Exon)exons.get(index1);
	        	exons.add(index1,(Exon)exons.get(index2));
	        	exons.remove(index1+1);
	        	exons.add(index2, exon1);
	        	exons.remove(index2+1);
	        } catch(Exception e)
	        {
	        	e.printStackTrace();
	        	return;
	        }
	}

		
	/**
	 * Assumes exons are sorted by start, and sp0 carries the previous exon's end. A start at or
	 * before that end sets STATUS_OVERLAP and stops the loop: 1..50 then 51..100 passes with sp0 =
	 * 100, but 1..50 then 50..80 overlaps.
	 */
	public void checkOverlaps() {
		
		if (exons.size()<2) {
			return;
		}
		int startPos ; 
		int endPos;
		Exon exon1 = (Exon)exons.get(0);	    	
		startPos = exon1.getStartPos();
		endPos = exon1.getEndPos();
		Exon exon2 = null;
		int sp2=-1;
		int ep2=-1;
		int i=0; 
        int x=0; 
        int sp1=0; 
        int sp0=endPos;
        for (x=1;x<exons.size();x++)
		{

			exon2 = (Exon)exons.get(x);
			sp2 = exon2.getStartPos();
        	ep2 = exon2.getEndPos();
        	if (sp0>=sp2) {
                status = STATUS_OVERLAP;
		       	break;
        	}
        	else {
               	sp0=ep2;
        	}		           
		}
		
		
		// sp0 now holds the last end checked, so going past maxPos also reports STATUS_OVERLAP;
		// nothing here resets status to STATUS_READY.
		if (sp0>maxPos) {
        	status = STATUS_OVERLAP;
	       	
        }
		
		
	}
		
	public int getStatus() {
	    return status;
	}
    /**
     * Starts as STATUS_READY; parse and checkOverlaps overwrite it.
     */
    int status = STATUS_READY;
}
