package com.braderen.common.beacon.utility;

import com.braderen.common.beacon.analysis.BeaconFolder;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * This class routes requested beacons to fold when they are not available
 * as already folded items in BeaconMap.txt
 */
public class BeaconMapProcessor
{
    /**
     * All three paths are relative to the working directory at construction time, not to the
     * install location.
     */
    String beaconMapFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "BeaconMap.txt";

    String nestedBeaconMapFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "Map" + System.getProperty("file.separator") + "BeaconMap.txt"; //$NON-NLS-1$ //$NON-NLS-2$

    String maxBeaconFile = System.getProperty("user.dir") + System.getProperty("file.separator") + "MaxBeacon.txt"; //$NON-NLS-1$ //$NON-NLS-2$

    /** list of beacons */

    Map beacons;

    List seqKeys;

    BeaconParameters beaconParameters;

    SelectedSeqInfo selectedSeqInfo;

    SearchProgressModel progressModel;

    /**
     * @param beacons Map containing list of beacons which are not available in 
     *                BeaconMap.txt
     * @param beaconParameters Object of beacon parameters which containing user selected
     *                         Options
     * @param selectedSeqInfo Selected beacons info
     * @param progressModel Progress Model to display accumulative information
     *                      of search and allow user to cancle it
     */
    public BeaconMapProcessor( Map beacons, BeaconParameters beaconParameters, SelectedSeqInfo selectedSeqInfo,
        SearchProgressModel progressModel )
    {
        this.beacons = beacons;
        this.beaconParameters = beaconParameters;
        this.selectedSeqInfo = selectedSeqInfo;
        this.progressModel = progressModel;
    }

    /**
     * This method takes folded results from BeaconMap.txt when available,
     * otherwise it calls beaconFolder to do all folding operation, passing
     * the sequences in batches of the size read from MaxBeacon.txt
     * 
     *@return Map - Map containing list of sequence with Map key value as it
     *              own sequence 
     */

    public Map analyzeAll()
    {
        // A readable cached map answers the whole request with no folding. Keys missing from it
        // keep their unfolded values and are not sent to the folder.
        Map beaconMap = loadBeaconMap();

        if (beaconMap != null)
        {
            copyAnalysisResults( beaconMap, beacons );
            return beacons;
        }
        Object[] beaconArray = beacons.keySet().toArray();

        int maxBeaconCount = 0;

        maxBeaconCount = readBatchSize();

        // Between 101 and 149 keys go as a single batch, overriding MaxBeacon.txt. With 120 keys
        // and a batch size of 100, that gives one batch of 120 instead of 100 and 20.
        if ( beaconArray.length > 100 && beaconArray.length < 150 )
        {
            maxBeaconCount = beaconArray.length;
        }

        int size = beaconArray.length;
        int passindex = 0;

        // An empty map still runs one pass, with an empty key string and list, and then stops
        // because passindex equals size at 0. A batch size of zero or less never matches count, so
        // every key lands in one batch.
        do
        {
            // Checked before each batch; an interrupted run returns without saving anything.
            if ( progressModel.isIntrupted() )
            {
                progressModel.setDone();
                return beacons;
            }
            String beaconSeqSet = ""; //$NON-NLS-1$
            List foldSeqKeys = new ArrayList();

            int count = 0;

            for ( int index = passindex; index < beaconArray.length; index++ )
            {
                passindex = passindex + 1;
                count = count + 1;
                String key = (String) beaconArray[index];
                foldSeqKeys.add( key );
                // Keys are joined with a trailing ';'. A key containing ';' would shift the token
                // count away from the key list.
                beaconSeqSet = beaconSeqSet + key + ";"; //$NON-NLS-1$
                if ( count == maxBeaconCount )
                    break;
            }
            analyzeBatch( beaconSeqSet, foldSeqKeys );
        }
        while ( passindex != size );
        // Runs only after every batch has completed without an interrupt.
        saveBeaconMap( beacons );
        return beacons;
    }

    /**
     * Map key values contains a sequence to fold
     * @param sequenceKeySet Sequence keys joined by ';' whose
     *                       keys are available in Map which
     *                       contains list of Sequence
     * @param beaconSeqKeys  List of key to elements of beacons variable 
     *                       which contains list of Sequence
     * 
     */
    private void analyzeBatch( String sequenceKeySet, List beaconSeqKeys )
    {
        try
        {
            BeaconFolder foldEngine = new BeaconFolder( progressModel, selectedSeqInfo );

            if ( progressModel.isIntrupted() )
            {
                progressModel.setDone();
                return;
            }

            String beaconString = "&REG_NO=" + beaconParameters.getRegNo() // $NON-NLS-1$
                + "&BATCHNO=" + beaconParameters.getBatchNo() // $NON-NLS-1$
                + "&ACTIVATIONTYPE=" + beaconParameters.getActivationType() // $NON-NLS-1$
                + "&REGISTRATIONTYPE=" + beaconParameters.getRegistrationType() // $NON-NLS-1$
                + "&STEMAIL=" + beaconParameters.getStudentEMailAdd() // $NON-NLS-1$
                + "&MACHINEID=" + beaconParameters.getMachineID(); // $NON-NLS-1$

            foldEngine.foldSequence( sequenceKeySet, beaconParameters.getEMailAdd(), beaconString );

            StringTokenizer tokens = new StringTokenizer( sequenceKeySet, ";", false ); //$NON-NLS-1$

            // Position i ties the i-th key in beaconSeqKeys to the i-th entry of each fold result
            // array, so both must keep the same order.
            int count = tokens.countTokens();

            for ( int i = 0; i < count; i++ )
            {
                String key = (String) beaconSeqKeys.get( i );
                Beacon beacon = (Beacon) beacons.get( key );
                beacon.setStructure( foldEngine.getStructure()[i] );
                beacon.setBeaconTm( foldEngine.getTm()[i] );
                beacon.setAllStructure( foldEngine.getAllStructure()[i] );
            }
        }
        catch ( Exception e )
        {
            // Any failure in a batch is swallowed, and that batch's beacons keep whatever values
            // they had before.
            e.printStackTrace();
        }
    }

    /**
     * @return integer batch size to process at a time, read from
     *                 MaxBeacon.txt
     *                 by default it contains 100
     */

    private int readBatchSize()
    {
        int maxBeaconCount = 100;
        String count;
        try
        {
            FileReader fis = new FileReader( maxBeaconFile );
            BufferedReader reader = new BufferedReader( fis );
            if ( ( count = reader.readLine() ) != null )
            {
                // The first line must be a bare integer. Surrounding spaces or text make parseInt
                // fail, which yields 100.
                maxBeaconCount = Integer.parseInt( count );
                fis.close();
                return maxBeaconCount;
            }
            fis.close();
        }
        catch ( Exception e )
        {
            return 100;
        }
        return 100;
    }

    /**
     * This method tries to load BeaconMap.txt file
     * 
     *@return Map containing folded Sequences
     */
    public Map loadBeaconMap()
    {
        Map map;

        try
        {
            ObjectInputStream inputStream = openMapStream( beaconMapFile );

            map = (Map) inputStream.readObject();

            inputStream.close();
        }
        catch ( Exception e )
        {
            return null;
        }
        return map;
    }

    /**
     * Opens a beacon map file, accepting only the classes a beacon map holds
     * 
     * @param path file to read
     * @return stream positioned at the stored map
     */
    private ObjectInputStream openMapStream( String path ) throws IOException
    {
        ObjectInputStream inputStream = new ObjectInputStream( new FileInputStream( path ) );
        // A single '*' admits only java.lang and java.util classes themselves, not their
        // subpackages, while '**' admits every com.braderen subpackage. '!*' rejects everything
        // else, so readObject throws and the load returns null.
        inputStream.setObjectInputFilter( ObjectInputFilter.Config
            .createFilter( "java.lang.*;java.util.*;com.braderen.**;!*" ) ); //$NON-NLS-1$
        return inputStream;
    }

    /**
     * This method will add folded sequence to
     * Map/BeaconMap.txt file for future references
     * 
     * @param map containing list of sequence which are folded
     */
    public void saveBeaconMap( Map map )
    {
        try
        {
            Map beaconMap = new HashMap();

            //If BeaconMap file already contains some items than first load
            // Those item and than add current folded items

            try
            {
                // Existing entries are loaded first so that earlier results survive. putAll then
                // lets the newly folded beacons replace entries with the same key.
                ObjectInputStream inputStream = openMapStream( nestedBeaconMapFile );
                beaconMap = (Map) inputStream.readObject();
                inputStream.close();

                if ( beaconMap == null )
                    beaconMap = new HashMap();
            }
            catch ( Exception e )
            {
                beaconMap = new HashMap();
            }

            beaconMap.putAll( map );

            // createNewFile does not create the Map directory. If that directory is absent, an
            // IOException is caught below and nothing is saved.
            File file = new File( nestedBeaconMapFile );
            if ( !file.exists() )
            {
                file.createNewFile();
            }
            ObjectOutputStream outputStream = new ObjectOutputStream( new FileOutputStream( nestedBeaconMapFile ) );

            outputStream.writeObject( beaconMap );
            outputStream.close();

        }
        catch ( Exception e )
        {
            // the map is left unsaved on failure
        }
    }

    /**
     * It copy object sequence information to other object which 
     * contains list of beacons and it reference passed as method
     * argument
     * 
     * @param results Map of beacons which contains folded sequence
     * @param beacons Map of beacons which contains unfolded sequence
     */

    private void copyAnalysisResults( Map results, Map beacons )
    {

        Set beaconKeys = beacons.keySet();

        Iterator iterator = beaconKeys.iterator();

        while ( iterator.hasNext() )
        {
            String series = (String) iterator.next();
            // Only keys present in the cached map are updated; the beacon objects in the caller's
            // map are changed in place.
            if ( results.containsKey( series ) )
            {
                Beacon resultBeacon = (Beacon) results.get( series );
                Beacon beacon = (Beacon) beacons.get( series );
                beacon.setBeaconTm( resultBeacon.getBeaconTm() );
                beacon.setStructure( resultBeacon.getStructure() );
                beacon.setAllStructure( resultBeacon.getAllStructure() );
            }
        }
    }
}
