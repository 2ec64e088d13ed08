package com.braderen.msa.parser;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.utility.MSABundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/*
 * This class is solely responsible for reading through a CLUSTAL aln file
 * and parsing it.
 * It stores the parsed contents into a collection of individual entries
 * which is an ArrayList. Each element of this ArrayList is a
 * AlignedSeqInfo object representing an individual entry in this aln file;
 * the last element holds the consensus lines under the id "Alignment".
 */

public class AlignmentFileParser
{
    String itsAlignmentFile;
    /**
     * This field is never assigned by parseFile; the parsed list is only returned.
     */
    public List itsAlignedSeqInfo;
    
    public String itsPath;
    
    public File itsFile; //variable to hold aln file path



    /*
     * Constructor which gets the path of aln file selected by the user
     */
    public AlignmentFileParser( String alignmentFile )
    {
        itsAlignmentFile = alignmentFile;
    }
    
    public List parseFile()
    {
        List alnInfoList = new ArrayList();
        List listSeqId = new ArrayList();

        try
        {
            itsFile = new File( itsAlignmentFile );
            FileReader fReader = new FileReader( itsFile );
            BufferedReader buffReader = new BufferedReader( fReader );
            HashMap seqIdAndSeqDetail = new HashMap();
            int startSeqIndex = -1, endSeqIndex = -1;
            String line = buffReader.readLine();
            // Only the first line is checked, and it must contain both CLUSTAL and "multiple
            // sequence alignment" in any case; otherwise null is returned. An empty file makes
            // line null, which is caught below and also gives null.
            if( line.toUpperCase( Locale.ENGLISH ).indexOf( "CLUSTAL" ) > -1 && 
                    line.toUpperCase( Locale.ENGLISH ).indexOf( "multiple sequence alignment".toUpperCase( Locale.ENGLISH ) ) > -1 
            ){
                //skip the empty lines after the header
                for( line = buffReader.readLine(); line.trim().length() < 1; line = buffReader.readLine() ){}
                int consensusCount = 0;
                StringBuffer strBuffAligned = new StringBuffer();
                String strSpace = new String( " " );
                boolean isHdrDone = false;
                //If this line is the first line containing some sequence info
                //adding it to the ArrayList and HashMap respectively
                if( line.length() > 1 ){
                    StringTokenizer strToken1 = new StringTokenizer( line );
                    String strId = strToken1.nextToken();
                    String strSeq = strToken1.nextToken();
                    //And mark index positions where the sequence for this Id starts and ends

                    startSeqIndex = line.indexOf( strSeq );
                    endSeqIndex = startSeqIndex + strSeq.length();
                    listSeqId.add( strId );
                    seqIdAndSeqDetail.put( strId, strSeq );
                    // strSpace holds as many spaces as the id column width; for "seqA      ACGT"
                    // (14 chars) it is 10 spaces, so lines that start with it have no id.
                    int iSpaceLen = line.length() - strSeq.length();
                    StringBuffer strBuff = new StringBuffer( iSpaceLen );
                    for( int space = 0; space < iSpaceLen; space++ )
                    { strBuff.append( " " ); }
                    strSpace = new String( strBuff );
                }
                int linecount = 0;
                boolean isSeqId = true;
                while( ( line = buffReader.readLine() ) != null )
                {
                    if( line.length() < 1 )
                        continue;
                        
                    StringTokenizer strToken = new StringTokenizer( line, " ", false );
                    // Sequence lines may carry a third token such as a running residue count,
                    // which is ignored.
                    if( strToken.countTokens() == 2 || strToken.countTokens() == 3 )
                    {
                        if( line.startsWith( strSpace ) || line.startsWith( " " ) ){
                            //lines starting with spaces carry no sequence id;
                            //consensus lines are handled below
                        }
                        else{
                            String strId = strToken.nextToken();
                            String strSeq = strToken.nextToken();

                            startSeqIndex = line.indexOf( strSeq );
                            endSeqIndex = startSeqIndex + strSeq.length();                            
                            //ids are only added from the first block,
                            //later blocks extend the sequences already stored
                            if( isSeqId ){
                                listSeqId.add( strId );
                                seqIdAndSeqDetail.put( strId, strSeq );
                            }
                            else{
                                String temp = ( String ) seqIdAndSeqDetail.get( strId );
                                //Concatenate the sequence from the next block with the sequence from previous blocks
                                seqIdAndSeqDetail.put( strId, temp + strSeq );
                            }
                        }
                    }                    
                    //a line starting with " " is the consensus line of the current block
                    if( line.startsWith( " " ) )
                    {
                        isSeqId = false;
                        consensusCount = 0;
                        // A consensus line shorter than endSeqIndex throws
                        // StringIndexOutOfBoundsException, which makes the whole parse return
                        // null.
                        strBuffAligned.append( line.substring(startSeqIndex,endSeqIndex) );
                    }
                }

                int nMaxLimit = Integer.parseInt( MSABundle.LIMITS_FILES.getString( "ALIGN_SEQS_MAX_LIMIT" ));
                for( int iCount=0; iCount<listSeqId.size(); iCount++ )
                {
                    String strTempId = ( String ) listSeqId.get( iCount );
                    //We are reading sequence for this ID from HashMap
                    alnInfoList.add( new AlignedSeqInfo( strTempId, ( String ) seqIdAndSeqDetail.get( strTempId )) );
                    // The limit counts only sequence entries, so the returned list can hold
                    // nMaxLimit sequences plus the consensus entry.
                    if ( alnInfoList.size() >= nMaxLimit )
                        break;
                }
                //Storing the consensus part
                alnInfoList.add( new AlignedSeqInfo( "Alignment", strBuffAligned.toString() ) );

                return alnInfoList;
            }
            else
            {
                //Invalid alignment file
                return null;
            }
        }
        catch( FileNotFoundException fe )
        {
            System.out.println( fe.getMessage() );
            return null;
        }
        catch( IOException ioe )
        {
            System.out.println( ioe.getMessage() );
            return null;
        }
        catch( java.lang.Exception ex )
        {
            System.out.println( ex.getMessage() );
            return null;
        }
    }    
    
    
    public void setPath( String strPath )
    { itsPath = strPath; }
    public String getPath()
    { return itsPath; }    

    public static void main( String[] args ){
        List aInfoList;
        String strPath = "C:\\AlleleID\\SampleSequences\\9SeqInputFile.aln";
        aInfoList = new AlignmentFileParser( strPath ).parseFile();
        System.out.println( "aInfoList " + aInfoList );
    }
}
