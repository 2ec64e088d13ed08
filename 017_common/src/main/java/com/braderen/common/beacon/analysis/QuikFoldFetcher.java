/*
 * Sends a DNA sequence to a remote folding service over HTTP and scrapes the text of its result
 * page into per-structure melting temperatures, structure drawings and raw page text.
 * submitAndFetch issues the request, findResultUrl pulls the result page name from the reply, and
 * then, for each structure, hasNextStructure advances to the next block, readDeltaH and readTmLine
 * pick up the temperature, and readStructure cuts out the drawing. These helpers share one reader
 * and the structureNo index, so they must run in that order on the same stream. isValidStructure
 * separately checks a beacon's stored drawing against its stem and loop, and saveResultHtml copies
 * the result page to a file instead of parsing it.
 */
package com.braderen.common.beacon.analysis;

import com.braderen.common.beacon.BeaconBundle;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SeqUtils;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

public class QuikFoldFetcher
{
    /**
     * Receives progress updates; submitAndFetch and saveResultHtml call it without a null check,
     * so it must be set before either runs.
     */
    private SearchProgressModel progressModel;

    /**
     * Current input stream, replaced on each open; every parsing helper continues reading from
     * wherever the previous one stopped.
     */
    private BufferedReader reader;

    /**
     * Melting temperature per structure, indexed by structureNo; 0 means no value has been parsed
     * yet. Room for 32 structures.
     */
    private float[] tms = new float[32];

    private String[] structures = new String[32];

    /**
     * Raw page text per structure; each slot is set to "" in hasNextStructure and every reader
     * appends each line it consumes.
     */
    private String[] allStructures = new String[32];

    /**
     * Starts at -1 so the first "<HTML>" line of the result page moves it to 0.
     */
    private int structureNo = -1;

    /**
     * Supplies the sequence length used to size the progress values.
     */
    private SelectedSeqInfo seqInfo;

    public String[] getStructures()
    {
        return structures;
    }


    /**
     * A slot stays 0 when no temperature line was found or its value could not be parsed.
     */
    public float[] getTms()
    {
        return tms;
    }

    public String[] getAllStructures()
    {
        return allStructures;
    }


    /**
     * Only stores the collaborators; both may be null as long as no fetch method is called, as
     * runDemo does.
     */
    public QuikFoldFetcher( SearchProgressModel aProgressModel ,
        SelectedSeqInfo aSeqInfo )
    {

        progressModel = aProgressModel;
        seqInfo = aSeqInfo;

    }

    /**
     * Reads up to the first line containing "dH", appending each line to the current structure's
     * text, and returns the token two places after "dH", e.g. "dH = -45.2" gives "-45.2". Returns
     * "" if the stream ends first.
     */
    private String readDeltaH() throws IOException
    {
        String line = "";
        String deltaH = "";
        String subStr = "";
        while( ( line = reader.readLine() ) != null )
        {
            allStructures[ structureNo ] += line + System.getProperty(
                "line.separator" );
            int dhIndex = line.indexOf( "dH" );
            if( dhIndex != -1 )
            {
                StringTokenizer st = new StringTokenizer( line );
                while( st.hasMoreTokens() )
                {
                    subStr = st.nextToken();
                    if( subStr.equals( "dH" ) )
                    {
                        subStr = st.nextToken();
                        subStr = st.nextToken();
                        deltaH = subStr;
                        break;

                    }
                }
                // The temperature may share the dH line; parsing it here leaves tms non-zero, so
                // submitAndFetch skips readTmLine.
                int tmIndex = line.indexOf( "T<SUB>m</SUB>" );
                if( tmIndex != -1 )
                {
                    parseTm( line );

                }
                break;

            }
        }
        return deltaH;
    }

    /**
     * Compares tokens upper-cased with an English locale, so the match does not depend on the
     * default locale. It takes the second token after the tag as the value; a value that does not
     * parse is printed and leaves the slot unchanged.
     */
    private void parseTm( String line )
    {
        StringTokenizer st = new StringTokenizer( line );
        String subStr = "";
        while( st.hasMoreTokens() )
        {
            subStr = st.nextToken();
            if( subStr.toUpperCase( Locale.ENGLISH ).
                equals( "T<SUB>M</SUB>" ) )
            {
                st.nextToken();
                subStr = st.nextToken();
                try
                {
                    tms[ structureNo ] = Float.parseFloat( subStr );
                }
                catch( NumberFormatException e )
                {
                    e.printStackTrace();
                }
                break;

            }
        }

    }

    /**
     * Reads on to the next temperature line and parses it only while the current slot is still 0,
     * which is the only case in which submitAndFetch calls it.
     */
    private void readTmLine() throws IOException
    {
        String line = "";
        while( ( line = reader.readLine() ) != null )
        {
            allStructures[ structureNo ] += line + System.getProperty(
                "line.separator" );
            int tmIndex = line.indexOf( "T<SUB>m</SUB>" );
            if( tmIndex != -1 )
            {
                if( tms[ structureNo ] == 0 )
                {
                    parseTm( line );
                    break;

                }
            }

        }
    }

    /**
     * Stops at the first reply line containing "folding", whether or not it has an "on" token. The
     * token after "on" is placed between the configured result base and extension, e.g. name "x1"
     * becomes base + "x1" + extension. Returns null if there is no such line or token.
     */
    private URL findResultUrl() throws IOException
    {
        String line = "";
        String resultUrl = "";
        URL url = null;
        while( ( line = reader.readLine() ) != null )
        {
            if( resultUrl.length() == 0 )
            {
                int index = line.indexOf( "folding" );
                if( index != -1 )
                {
                    StringTokenizer st = new StringTokenizer( line );
                    while( st.hasMoreTokens() )
                    {
                        String str = st.nextToken();
                        if( str.equals( "on" ) )
                        {
                            str = st.nextToken();
                            resultUrl =
                                BeaconBundle.
                                getValue( "QUIKFOLD_RESULT_URL" ) + str +
                                BeaconBundle.
                                getValue( "QUIKFOLD_RESULT_EXT" );
                            url = new URL( resultUrl );
                            break;

                        }
                    }
                    break;

                }
            }
        }
        // Closes the submission stream before the caller replaces reader with the result page.
        reader.close();
        return url;
    }

    /**
     * Reads the text drawing of one structure, from the line before the
     * "|" marker up to the line after the "^" marker.
     *
     * @return String
     */
    private String readStructure() throws IOException
    {
        StringBuffer structure = new StringBuffer();
        String line = "";
        String previousLine = "";
        // Skipped lines are not kept, except the last one before the "|" line, which becomes the
        // first line of the drawing; in the runDemo layout this is the upper row of position
        // numbers.
        while( ( line = reader.readLine() ) != null )
        {
            allStructures[ structureNo ] += line + System.getProperty(
                "line.separator" );
            int structIndex = line.indexOf( "|" );
            if( structIndex != -1 )
            {

                break;
            }
            previousLine = line;

        }
        String aSep = System.getProperty( "line.separator" );
        structure.append( previousLine + aSep );
        structure.append( line + aSep );

        while( ( line = reader.readLine() ) != null )
        {

            allStructures[ structureNo ] += line + System.getProperty(
                "line.separator" );
            structure.append( line + aSep );
            int bodyIndex1 = line.indexOf( "^" );
            if( bodyIndex1 != -1 )
            {
                break;
            }
        }
        // Takes one more line after the "^" line; in the runDemo layout this is the lower row of
        // position numbers.
        line = reader.readLine();
        allStructures[ structureNo ] += line + System.getProperty(
            "line.separator" );
        structure.append( line );
        return structure.toString();

    }

    /**
     * A progress value of one fifth of the sequence length is passed at three points, e.g. 20 for
     * a 100-base sequence.
     */
    public void submitAndFetch( String aBrSeq , String aEmailAddr ) throws
        UnknownHostException, IOException
    {
        int currentStat = seqInfo.getSeqLength() / 5;
        String line = "";
        String resultUrl = "";
        Random rand = new Random();
        // The sequence and e-mail address are appended without URL encoding, so they must already
        // be valid in a query string.
        URL url =
            new URL( BeaconBundle.getValue( "QUIKFOLD_CGI_URL" ) + "&SEQUENCE=" +
                     aBrSeq + "&EMAIL_ADDR=" + aEmailAddr );
        reader = new BufferedReader( new InputStreamReader( url.openStream() ) );
        progressModel.updateCurrentValue( currentStat );
        url = findResultUrl();
        if( url != null )
        {
            reader = new BufferedReader( new InputStreamReader( url.openStream() ) );
            progressModel.updateCurrentValue( currentStat );
            // The order within each pass matters, because each step continues from the reader
            // position that the previous step left.
            while( hasNextStructure() )
            {
                readDeltaH();
                if( tms[ structureNo ] == 0 )
                {
                    readTmLine();
                }
                structures[ structureNo ] = readStructure();

            }
            reader.close();

        }
        progressModel.updateCurrentValue( currentStat );

    }

    /**
     * Collects page text up to the next "STRUCTURE_1" marker, advancing the
     * structure number at each "<HTML>" line.
     *
     * @return boolean false once the end of the page is reached
     */
    private boolean hasNextStructure() throws IOException
    {
        boolean hasNext = true;
        String line = null;
        // Starts the next slot at "" so the appends below build on an empty string rather than on
        // null.
        allStructures[ structureNo + 1 ] = "";
        while( ( line = reader.readLine() ) != null )
        {
            int htmIndex = line.indexOf( "<HTML>" );
            if( htmIndex != -1 )
            {
                structureNo++;
            }
            // Lines containing either attribution string are left out of the collected text.
            int mZukerindex = line.indexOf( "M. Zuker" );
            int rpIndex = line.indexOf( "Rensselaer Polytechnic Institute" );
            if( ( mZukerindex == -1 ) && ( rpIndex == -1 ) )
            {
                // Lines before the first "<HTML>" belong to no structure and are dropped.
                if( structureNo > -1 )
                {
                    allStructures[ structureNo ] += line + System.getProperty(
                        "line.separator" );
                }
            }
            int index = line.indexOf( "STRUCTURE_1" );
            if( index != -1 )
            {
                break;
            }
        }
        // Returns false only at end of stream; finding the "STRUCTURE_1" marker returns true.
        if(line == null){
            hasNext = false;
        }
        return hasNext;

    }

    /**
     * Needs reader to be set, so a fetch must have run first. The arrays are appended as their
     * default Object text, not as their elements.
     */
    public String toString()
    {
        StringBuffer sb =
            new StringBuffer().
            append( "BrReader " ).append( reader.toString() ).
            append( "Tm " ).append( tms ).append( " " ).
            append( "Structure " ).append( structures ).append( " " ).
            append( "AllStructure " ).append( allStructures ).append( " " ).
            append( "StructureNo " ).append( structureNo );
        return sb.toString();
    }

    /**
     * Builds a sample beacon with a known structure drawing.
     */
    public static void runDemo( String[] args ) throws IOException
    {
        String line = "";
        // Uses the six-line layout that isValidStructure checks: position numbers, the "|" row,
        // the stem row, the complement row, the "^" row, and position numbers.
        line =
            "        10" + "\n" +
            "|     AAGCCTTACACA" + "\n" +
            "CGCGAT            \\" + "\n" +
            "GCGCTA            A" + "\n" +
            "^     ATAAGAGACGAT" + "\n" +
            "      30        20";

        Beacon pBeacon = new Beacon();
        pBeacon.setBeaconSeq( "CGCGATAAGCCTTACACAATAGCAGAGAATAATCGCG" );
        pBeacon.setStem( "CGCGAT" );
        pBeacon.setStructure( line );

        new QuikFoldFetcher( null , null );

    }

    public static boolean isValidStructure( Beacon beacon )
    {
        String structure = beacon.getStructure();
        String bases = "ATGCN\\";
        int nLines = 6;
        int fromIndex = 0;
        int hasTildaCols = 0;
        final String beaconSeq = beacon.getBeaconSeq();
        final String stem = beacon.getStem();
        String stemLess = beaconSeq.substring( stem.length() , beaconSeq.length() - stem.length() );
        int toIndex = 0;
        String line = "";
        String left , right;
        String crlf = System.getProperty( "line.separator" );
        boolean validBeacon = true;
        try
        {
            // Only the first six lines are examined; lines are split on "\n" alone.
            for( int nLine = 0; nLine < nLines; nLine++ )
            {
                toIndex = structure.indexOf( "\n" , fromIndex );
                toIndex =
                toIndex >= 0 ? toIndex : structure.length();
                line = structure.substring( fromIndex , toIndex );
                fromIndex = toIndex + 1;
                left = "";
                right = "";
                switch( nLine )
                {
                case 0:
                {
                    break;
                }
                case 1:
                {
                    StringTokenizer st = new StringTokenizer( line );
                    if( st.countTokens() != 2 )
                    {
                        return false;
                    }
                    st.nextToken();
                    right = st.nextToken();
                    if( !right.equals( stemLess.substring( 0,
                    ( stemLess.length() - 1 ) / 2 ) ) )
                    {
                        return false;
                    }
                    break;

                }
                case 2:
                {
                    StringTokenizer st = new StringTokenizer( line );
                    if( st.countTokens() != 2 )
                    {
                        return false;
                    }
                    left = st.nextToken();
                    // The stem row must match the stem exactly, and the row below it must match
                    // its base-by-base complement.
                    if( !left.equals( stem ) )
                    {
                        return false;
                    }
                    right = st.nextToken();
                    if( !( right.length() == 1 &&
                    bases.indexOf( right.charAt( 0 ) + "" ) != -1 ) )
                    {
                        return false;
                    }
                    break;

                }
                case 3:
                {
                    StringTokenizer st = new StringTokenizer( line );
                    if( st.countTokens() != 2 )
                    {
                        return false;
                    }
                    left = st.nextToken();
                    if( !left.equals( SeqUtils.complement( stem ) ) )
                    {
                        return false;
                    }

                    right = st.nextToken();
                    if( !( right.length() == 1 &&
                    bases.indexOf( right.charAt( 0 ) + "" ) != -1 ) )
                    {
                        return false;
                    }
                    break;

                }
                case 4:
                {
                    StringTokenizer st = new StringTokenizer( line );
                    if( st.countTokens() != 2 )
                    {
                        return false;
                    }
                    st.nextToken();
                    right = st.nextToken();
                    if( !right.equals( SeqUtils.reverse(stemLess.substring( (stemLess.length()/2)+1,stemLess.length() ) )) )
                    {
                        return false;
                    }
                    break;

                }
                case 5:
                {
                    break;

                }
            }
        }

        }catch (Exception e){
            // Any exception counts as invalid. This includes a drawing with fewer than six lines,
            // where substring runs past the end, and a stem longer than half the sequence.
            validBeacon = false;

        }
        return validBeacon;
    }

    /**
     * Submits the sequence to QuikFold and saves the result page as
     * test1.html in the working directory.
     */
    public void saveResultHtml( String aBrSeq , String aEmailAddr ) throws
        UnknownHostException, IOException
    {
        int currentStat = seqInfo.getSeqLength() / 5;
        String line = "";
        String resultUrl = "";
        Random rand = new Random();
        URL url =
            new URL( BeaconBundle.getValue( "QUIKFOLD_CGI_URL" ) + "&SEQUENCE=" +
                     aBrSeq + "&EMAIL_ADDR=" + aEmailAddr );
        reader = new BufferedReader( new InputStreamReader( url.openStream() ) );
        progressModel.updateCurrentValue( currentStat );
        url = findResultUrl();
        if( url != null )
        {
            // Overwrites any earlier file of the same name and copies the page one byte at a time.
            FileOutputStream fileOut = new FileOutputStream( System.getProperty( "user.dir" ) + System.getProperty( "file.separator" ) + "test1.html" );
            InputStream sock = url.openStream();
            int ch;
            while( ( ch = sock.read() ) != -1 )
                fileOut.write( ch );
            fileOut.close();
            sock.close();
            progressModel.updateCurrentValue( currentStat );
            reader.close();

        }
        progressModel.updateCurrentValue( currentStat );

    }

}
