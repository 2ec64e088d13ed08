/*
 * Reads a text file that lists exons and exon combinations for one marker and keeps them in two
 * lists for callers. parse looks for the first line holding both the marker and ">". It then reads
 * the following lines until another ">" line or the end of the file, turning coordinate lines into
 * Exon objects and "#" lines into dash-joined name strings. Afterwards the exons are sorted by
 * start position and checked for overlaps and for an end beyond maxEnd. The state field records
 * how far parsing got, so getState is only meaningful after parse.
 */
package com.braderen.common.exon.parser;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class ExonFileParser
{
    public static final int STATE_START=2;
    public static final int STATE_EXON_LIST=3;
    public static final int STATE_ERROR=4;
    /**
     * Stays STATE_START if no header line is found, becomes STATE_EXON_LIST once a block is
     * entered, and becomes STATE_ERROR if validation fails.
     */
    int state=STATE_START;
    int maxEnd;

    public static boolean parsingEnabled=true;
    private String filePath;
    private String marker;
    private List exons = new ArrayList();
    private List combinations = new ArrayList();

    public ExonFileParser(String filePath,String marker)
    {
	this.filePath=filePath;
	this.marker=marker;
    }

    public ExonFileParser(String filePath,String marker,int maxEnd)
    {
	this.filePath=filePath;
	this.marker=marker;
	this.maxEnd=maxEnd;
    }

    //Reads the exons and combinations listed after the marker line.
    public void parse()
    {
	try
	{
	    File src = new File(filePath);
	    BufferedReader reader = new BufferedReader (new FileReader(src));
	    String line=null;
	    String substring="";

	    Exon exon=null;
	    Vector exonNames=new Vector();
	    Vector exonLiterals=new Vector();

	    //Read and parse the text file line by line.
	    while (( line = reader.readLine()) != null)
	    {
		if (line.indexOf(marker)<0)
		{
		    continue;
		}

		// A marker line without ">" ends the whole read at the break in the else branch.
		if ((line.indexOf(marker)>-1) && (line.indexOf(">")>-1))//startState
		{
		    //Do the next state of parsing.
		    while (true)
		    {
			state=STATE_EXON_LIST;
			line = reader.readLine();
			// The ">" line that closes a block is consumed here and is not tested against the
			// marker again.
			if ((line==null) || (line.indexOf(">")>-1))
			{
			    break;
			}

			int intCoordinate1;
			int intCoordinate2;

			if ((line.indexOf("E")>-1) &&
			    ((line.indexOf("-")>-1) || (line.indexOf("..")>-1)) &&
			    ((line.indexOf(";")==-1)) &&
			    (line.indexOf("#")==-1))
			{
			    // For example, "E1 1..100" yields the tokens E1, 1 and 100, giving an exon from 1
			    // to 100. A line with any other token count is skipped.
			    StringTokenizer st=new StringTokenizer(line," \t-.");
			    if (st.countTokens()==3)
			    {
				String name=st.nextToken();
				String coordinate1=st.nextToken();
				String coordinate2=st.nextToken();
				name=SequenceUtil.replaceAll(name,"E","Exon");
				intCoordinate1=Integer.parseInt(coordinate1);
				intCoordinate2=Integer.parseInt(coordinate2);
				// Every parsed exon gets number 1.
				exon=new Exon(1,intCoordinate1,intCoordinate2,name);
				exons.add(exon);
			    }
			}
			else if ((line.indexOf("#")>-1)
				&& (line.indexOf("E")>-1)
				&&
				((line.indexOf("-")>-1)
				|| (line.indexOf("..")>-1)))
			{
			    // Each group separated by "#" or ";" becomes one combination. Within a group,
			    // tokens starting with E go through the Exon replacement and all other tokens go
			    // through the Intron replacement.
			    StringTokenizer st=new StringTokenizer(line,"#;");
			    while (st.hasMoreTokens())
			    {
				String combinationTokenStr=st.nextToken();
				StringTokenizer exonTokenizer=new StringTokenizer(
					combinationTokenStr, " \t-.");
				String stringCombination="";
				while (exonTokenizer.hasMoreTokens())
				{
				    String tmp=exonTokenizer.nextToken().trim();
				    if (tmp.startsWith("E"))
				    {
					stringCombination+=SequenceUtil.replaceAll(tmp, "E", "Exon") + "-";
				    }
				    else
				    {
					stringCombination+=SequenceUtil.replaceAll(tmp, "I", "Intron") + "-";
				    }
				}

				if ((stringCombination!=null) && (stringCombination.length()>0))
				{
				    // Each token was followed by "-", so this only trims the trailing dash. A
				    // group with no tokens leaves an empty string and is skipped.
				    stringCombination=stringCombination.substring(0, stringCombination.lastIndexOf("-"));

				    combinations.add(stringCombination.trim());
				}
			    }
			}
		    }
		}
		else
		{
		    break;
		}
	    }
	}
	catch(IOException e){System.out.println("Uh oh, got an IOException error!" + e.getMessage());}

	//Sort the exons if they are for some reason out ouf order
	if (!exons.isEmpty())
	{
	    // Runs even after an IOException, on whatever exons were read before it.
	    sortExonsByStart(exons);
	    validateExonOrder();
	}
    }

    public List getExons()
    {
	return exons;
    }

    public List getCombinations()
    {
	return combinations;
    }

    public static void main(String args[])
    {
	String dir=System.getProperty("user.dir");
	String sep=System.getProperty("file.separator");
	String exonsSpecFilePathname=dir+sep+"ExonAndCombination.txt";

	ExonFileParser exonFileParser=new ExonFileParser(exonsSpecFilePathname, "L12345");
	    exonFileParser.parse();
    }
    /**
     * Bubble sort a list of exons based on starting position
     * @param list
     */
    public void sortExonsByStart(List list)
    {
	Exon ex1=null;
	Exon ex2=null;
	int startPos1=0;
	int startPos2=0;

	if ((list==null) || (list.size()<=1))
	{
	    return;
	}
	for (int i=0;i<list.size()-1;i++)
	{
	    ex1=(Exon) list.get(i);
	    startPos1=ex1.getStartPos();

	    for (int j=i+1;j<list.size();j++)
	    {
		ex2=(Exon) list.get(j);
		startPos2=ex2.getStartPos();

		// After a swap the smaller start sits at index i, so startPos1 is updated to keep later
		// comparisons against it. For example, starts 300, 100, 200 become 100, 300, 200 and then
		// 100, 200, 300.
		if (startPos1 > startPos2)
		{
		    //Swap elements
		    swapExons(i,j,list);
		    startPos1=startPos2;
		}
	    }
	}
    }
    /**
     * Swap two exons in a list
     * @param i1 Starting exon #
     * @param i2 Ending exon #
     * @param exons
     */
    public void swapExons(int i1,int i2, List exons)
    {
	Exon tmp=null;
    	try
	{
	    tmp=(Exon) exons.get(i1);
	    // Assumes i1 is less than i2. Inserting at i1 and removing i1+1 leaves index i2 untouched,
	    // and the same insert and remove then place tmp at i2. An exception is printed, and the
	    // list stays as it was at that point.
	    exons.add(i1, (Exon) exons.get(i2));
	    exons.remove(i1+1);
	    exons.add(i2, tmp);
	    exons.remove(i2+1);
	}
	catch (Exception e)
	{
	    e.printStackTrace();
	}
    }

    /**
     * Perform a set of checks to make sure exons are valid
     */
    public void validateExonOrder()
    {
	Exon exon=null;
	if (exons.size()<2)
	{
	    return;
	}
	exon=(Exon) exons.get(0);
	int startPos=exon.getStartPos();//not used
	int endPos=exon.getEndPos();
	int prevEntPos=-1;
	int limit=-1;//not used

	for (int i=1;i<exons.size();i++)
	{
	    exon=(Exon) exons.get(i);
	    startPos=exon.getStartPos();
	    prevEntPos=endPos;
	    endPos=exon.getEndPos();
	    // Each start must be strictly after the previous end, so 1..100 followed by 100..200 is an
	    // error. After this break, endPos belongs to the exon that failed.
	    if (prevEntPos>=startPos)//marks an error in start pos
	    {
		state=STATE_ERROR;
		break;
	    }
	}
	if (endPos>maxEnd)//takes Exon value from the last record of list
	{
	    state=STATE_ERROR;
	}
    }

    public int getState()
    {
	return state;
    }
}
