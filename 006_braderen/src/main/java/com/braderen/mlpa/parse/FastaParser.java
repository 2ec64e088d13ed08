/*
 * Reads FASTA-style text from a reader and stores each record as a nucleotide sequence in the
 * application's sequence module, together with SNP entries found from the letter case of its
 * bases. parse skips to the first '>' header. For each record it builds an NSequence, has
 * readSequence gather the body lines into currentSeq, and has filterSequence strip spaces and
 * digits and rebuild the snps list; it then saves the sequence and the SNPs. readSequence and
 * parse share state: a header met while reading a body is kept in lineBuffer with headerPending
 * set, and parse takes that line as the next header instead of reading ahead. seqNo starts at a
 * number reserved from the sequence module and rises by one per record.
 */
package com.braderen.mlpa.parse;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SequenceBuilder;
import com.braderen.common.general.exception.InvalidFileException;
import com.braderen.common.sequence.SequenceBundle;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.mlpa.data.MLPASnpInfo;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.manager.DataManager;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class FastaParser
{
	String lowerBases = "atgc";
	String upperBases = "ATGC";	
	
	
	BufferedReader reader;
	SequenceBuilder seqText = new SequenceBuilder();
	
	/**
	 * Replaced by each filterSequence call, so it holds only the SNPs of the record being parsed
	 * when parse stores them.
	 */
	List snps = new ArrayList();
	/**
	 * Number stamped on each SNP. It is reserved from the sequence module in the constructor,
	 * stays 0 if that lookup throws SQLException, and is raised by one after each record in parse.
	 */
	int seqNo;
	boolean finished = false;
	/**
	 * Set by readSequence when it stops on a '>' line it has already consumed into lineBuffer;
	 * parse then uses that line as the next header and clears the flag.
	 */
	boolean headerPending = false;
	private SearchProgressModel monitor = null;
	private StringBuffer lineBuffer = new StringBuffer();

	SequenceBuilder currentSeq = new SequenceBuilder();
	
	public FastaParser(BufferedReader reader)
	{
		super();
		this.reader = reader;
		try
		{
			seqNo = PApplication.itsSeqModule.getNewSeqNo();
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
	}

	public void parse(int startPos, int endPos, boolean beanDatabase)
	{
		try
		{
			
		     boolean isPh = true;
		  
		     String line = reader.readLine();
		     
		     if(line == null)
		     	throw new InvalidFileException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
		     
		     // Lines before the first header are skipped. If no line starts with '>', the reader
		     // reaches the end and the input is rejected below.
		     while(line != null && !line.trim().toUpperCase(Locale.ENGLISH).startsWith(">"))
		     {
		     	line = reader.readLine();
		     	if(line == null)
		     		break;
		     }
		     if(line == null)
		     	isPh = false;
		     	 
		     
		  if(isPh)
		  {
			  // Ends when readUntilHeader finds no further header, or when an attached monitor
			  // reports an interruption between records.
			  while(!finished && (monitor == null || !monitor.isIntrupted()))
		      {
		       currentSeq = new SequenceBuilder();
			    NSequence sComp = new NSequence();
		        sComp.setStartPos(startPos);
				sComp.setSeqType(3);
		        StringBuffer buffer = new StringBuffer();
		        buffer.append(line);
		        String cData = extractName(buffer.toString());
		        sComp.setAccNo(" "+cData);
		        sComp.setEndPos(endPos);			        		        		
		        SequenceBuilder seq = readSequence(beanDatabase);
		        // A record whose body is empty after filtering, for example a header followed
		        // directly by a blank line, aborts the whole parse.
		        if(seq == null || seq.length() == 0)
		        	throw new InvalidFileException(SequenceBundle.getValue("NOT_NUCLEOTIDE"));
		        sComp.setSequence(seq);	
		        seqNo++;
		        if(headerPending)
		        	line = lineBuffer.toString();
		        else
		        {
			        // The body ended on '//' or a blank line rather than on a header, so any lines
			        // up to the next '>' are discarded.
			        line = readUntilHeader(reader);
			        if(line == null || line.length() == 0)
			        	finished = true;
		        }
		        headerPending = false;
				PApplication.itsSeqModule.addSequence(sComp);
				DataManager.getSnpManager().insertSnps(snps);
						
				if(snps.size() > 0)		 
				{
				 DataManager.getSnpManager().setState(seqNo, "Selected");
		        }
			      }
		  }
		  else
			  throw new InvalidFileException(SequenceBundle.getValue("UCSC_FILE_INV_FORMAT"));
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (SQLException e)
		{
			e.printStackTrace();
		}
		
	}
	
	 public SequenceBuilder readSequence(boolean beanDatabase) //reads sequence from buffered reader
	 {
	 	String newLine = "";
	 	String startCommand = ">";
	 	String endMark = "//";	 	
	 	
		try
		{
			
			while((newLine = reader.readLine()) != null)
			 {
			 	if(newLine.trim().startsWith(startCommand)) //second sequence
			    {
			    	lineBuffer.delete(0,lineBuffer.length());
			    	lineBuffer.append(newLine);
			    	{			 	        	
			    		headerPending = true;
			 	        break;
			 	    }
			    }
			    
			    else
			    { 	
			 		// A line containing '//' anywhere, or a line of only whitespace, ends the body
			 		// without setting headerPending.
			 		if(newLine.indexOf(endMark) == -1 && newLine.trim().length() != 0) //end mark or blank line ends the sequence
			 			currentSeq.append(newLine);
			 		else 
			 			break;
			 	 }	 						
			 }
			currentSeq = filterSequence(currentSeq,beanDatabase);
			
			return currentSeq;
		  		 
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return currentSeq;
	 }
	 
	 /**
	  * Removes spaces, digits and whitespace control characters from origSeq in place. It then
	  * rebuilds snps with one entry per base of the chosen case: lower case when beanDatabase is
	  * true, upper case otherwise. Positions are 1-based. With beanDatabase true, 'AAgT' splits
	  * into 'AA', 'g' and 'T', and the running length puts one SNP at 3. Letters other than ATGC
	  * stay in the sequence but never count as SNPs, and sNo counts from 0.
	  */
	 private SequenceBuilder filterSequence(SequenceBuilder origSeq ,boolean beanDatabase) throws OutOfMemoryError
	 {
		StringTokenizer tokenizer = null;	
		try
		{
		
			tokenizer = new StringTokenizer(origSeq.toString()," 1234567890\t\n\r\f",false);
	
			origSeq.clear();
	
			while(tokenizer.hasMoreTokens())
			{
				origSeq.append(tokenizer.nextToken());
	
			}
			
			StringTokenizer tokenizerForSnps = null;	
			String bases;
			if(beanDatabase){
				tokenizerForSnps = new StringTokenizer(origSeq.toString(),lowerBases,true);
				bases = lowerBases;
			}
			else{
				tokenizerForSnps = new StringTokenizer(origSeq.toString(),upperBases,true);
				bases = upperBases;
			}
			
			int snpPos = 0;
			int sNo = 0;
			snps = new ArrayList();
			while(tokenizerForSnps.hasMoreTokens()){
				String token = tokenizerForSnps.nextToken();
				snpPos += token.length();
				if(bases.indexOf(token) > -1){
					MLPASnpInfo snpInfo = new MLPASnpInfo();
					snpInfo.setSNPPosition(snpPos);
					snpInfo.setOldBases(token);
					snpInfo.setNewBases("");
					snpInfo.setSelected(true);
					snpInfo.setSNo(sNo++);
					snpInfo.setSeqNo(seqNo);
					snps.add(snpInfo);
				}
			}
		}catch(OutOfMemoryError error){
			error.printStackTrace();
			
		}
		
		return origSeq;
	 }
	 
	   /**
	    * Returns the text after the last '>' with single quotes turned into spaces, for example
	    * ">NM_1'a" gives "NM_1 a".
	    */
	   private String extractName(String line)
	    {   
	    	String lastLine = line.trim();
	    	lastLine = lastLine.replace('\'',' ');
	    	return lastLine.substring(lastLine.lastIndexOf(">")+1);
	    }
	 
	   
	 
	 	 /**
	 	  * Reads forward and returns the first line whose trimmed text starts with '>', or null at
	 	  * end of input; the lines read on the way are dropped.
	 	  */
	 	 private String readUntilHeader(BufferedReader infile)
		    {
		    	String newLine = "";
		        try
		        {		        
		            do
		            {
		                newLine = infile.readLine();
		                if(newLine != null && newLine.trim().toUpperCase(Locale.ENGLISH).startsWith(">") || newLine == null)
		                {
		                    break;
		                }
		            } while(true);
		        }
		        catch(EOFException exception)
		        {
		        	exception.printStackTrace();
		            newLine = "";
		            finished = true;
		        }
		        catch(IOException exception)
		        {
		        	exception.printStackTrace();
		        }		
		        return newLine;
		    }

	/**
	 * When set, parse checks it before each record and stops once it reports an interruption.
	 */
	public void setMonitor(SearchProgressModel monitor)
	{
		this.monitor = monitor;
	}
	
	public static void main(String[] args)
	{
	}
}
