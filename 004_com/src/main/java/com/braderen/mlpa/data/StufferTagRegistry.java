/*
 * Reads stuffer tag definitions from a comma-separated file once, at class initialisation, into a
 * static map from instrument name to a sorted set of MLPAStufferTagData. The file path is the
 * working directory plus folder and file names looked up through FileBundle. The instance methods,
 * reached through getInstance, only read that shared map: they list instrument names, return an
 * instrument's tag set, or build ordered part-number-to-sequence maps, some limited to tags
 * flagged for analysis.
 */
package com.braderen.mlpa.data;

import com.braderen.oligoproject.FileBundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

public class StufferTagRegistry
{
    protected StufferTagRegistry()
    {}

    /**
     * Attribute tag data sets by instrument name
     */
    public static Map tagsByInstrument;

    /**
     * Runs once when the class is initialised, so the data is in place before getInstance or
     * tagsByInstrument is first used.
     */
    static
    {
        loadTagData();
    }

    private static StufferTagRegistry INSTANCE = null;

    public static StufferTagRegistry getInstance()
    {
        if (INSTANCE == null)
            INSTANCE = new StufferTagRegistry();

        return INSTANCE;
    }

    /**
     * Reads the tag data file and groups the tags by instrument name
     */
    private static void loadTagData()
    {
        tagsByInstrument = new TreeMap();

        try
        {
            String dataFile = System.getProperty("user.dir") + System.getProperty("file.separator")
                    + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator")
                    + FileBundle.getValue("TAG_DATA_FILE");

            File tagFile = new File(dataFile);
            // If the file does not exist nothing is read and the map stays empty, so the lookups
            // below return null or empty results.
            if (tagFile.exists())
            {
                BufferedReader tagReader = new BufferedReader(new FileReader(tagFile));
                String line;

                String instrument = "";
                // Tags read before the first header line go into this set, which is never put in
                // the map, so they are discarded.
                Set tagSeqset = new TreeSet();
                MLPAStufferTagData tag = new MLPAStufferTagData();
                while ((line = tagReader.readLine()) != null)
                {
                    /** instrument header line */
                    if (line.indexOf("INSTRUMENT_NAME:") != -1)
                    {
                        // The name is the trimmed text after the marker's length, so
                        // "INSTRUMENT_NAME: X1" gives "X1"; header lines themselves add no tags.
                        instrument = line.substring("INSTRUMENT_NAME:".length()).trim();
                        continue;
                    }
                    
                    // A repeated header for the same instrument reuses its existing set, so its
                    // tags build up across sections.
                    if(! (instrument == null || instrument.isEmpty()))
                    {
                    /** if the tag sequence set has already been added for this instrument */
                        if(tagsByInstrument.containsKey(instrument))
                        {
                            tagSeqset = (Set) tagsByInstrument.get(instrument);
                        }
                        else
                        {
                            tagSeqset = new TreeSet();
                            tagsByInstrument.put(instrument, tagSeqset);
                        }
                    }
                    
                    /** this means that we are reading the tag sequence values */
                    StringTokenizer lineTokens = new StringTokenizer(line, ",");
                    // Tokens are taken in groups of part number, sequence and flag, so one line
                    // can hold several tags; a missing flag defaults to false.
                    while (lineTokens.hasMoreTokens())
                    {
                        String partNumber = lineTokens.nextToken();
                        String tagSeq = "";
                        boolean isSelectForAnalysis = false;

                        if (lineTokens.hasMoreTokens())
                            tagSeq = lineTokens.nextToken();

                        if (lineTokens.hasMoreTokens())
                            isSelectForAnalysis = Boolean.parseBoolean(lineTokens.nextToken());

                        // A tag is kept only if its trimmed sequence is non-empty and, once
                        // upper-cased, has only A, T, G and C; the stored sequence is trimmed but
                        // keeps its case.
                        if (tagSeq.trim().length() > 0 && isDnaSequence(tagSeq.trim().toUpperCase()))
                        {
                            tag = new MLPAStufferTagData();
                            tag.setMLPAInstrumentName(instrument);
                            tag.setAntiComplimentaryTagSeq(tagSeq.trim());
                            tag.setPartNumber(partNumber.trim());
                            tag.setSelectForAnalysis(isSelectForAnalysis);
                            // The set orders by MLPAStufferTagData.compareTo, which returns 0
                            // whenever part numbers are identical, so a later tag with a part
                            // number already seen is dropped even if its sequence differs.
                            tagSeqset.add(tag);
                        }
                    }
                }

                tagReader.close();
            }
        }

        catch (Exception e)
        {
            // An exception is printed and ends the loading, leaving the tags read so far in the
            // map.
            e.printStackTrace();
        }
    }

    /**
     * Returns null for an unknown instrument; otherwise maps part number to sequence in ascending
     * part-number order, including tags not flagged for analysis.
     */
    public Map getTagSequences(String instrument)
    {
        Map tags = new LinkedHashMap();
        Set tagSet = (Set) tagsByInstrument.get(instrument);
        if(tagSet == null)
            return null;
        
        for (Iterator<MLPAStufferTagData> iterator = tagSet.iterator(); iterator.hasNext();)
        {
            MLPAStufferTagData tag = iterator.next();
            tags.put(tag.getPartNumber(), tag.getAntiComplimentaryTagSeq());
        }

        return tags;
    }

    /**
     * Only uppercase A, T, G and C pass, so callers upper-case first, as loadTagData does.
     */
    public static boolean isDnaSequence(String theSequence)
    {
        String legalBases = "ATGC";

        for (int i = 0; i < theSequence.length(); i++)
        {
            if (legalBases.indexOf(theSequence.charAt(i)) == -1)
                return false;
        }
        return true;
    }

    /**
     * 
     * @return Set
     */
    public Set getTagData(String instrument)
    {
        // For a known instrument this returns the set held in the map itself, so changes to it
        // change the registry; null, empty or unknown names get a new empty set.
        Set tagSeqLst = new TreeSet();
        if(!(instrument == null || instrument.isEmpty()) && tagsByInstrument.keySet().contains(instrument))
            tagSeqLst = (Set) tagsByInstrument.get(instrument);
        return tagSeqLst;
    }
    
    public Set getInstrumentNames()
    {
        Set instrumentNames = new TreeSet();
        if(!tagsByInstrument.isEmpty())
            instrumentNames.addAll(tagsByInstrument.keySet());

        // Custom_Stuffer_Tag is loaded like any other instrument but is left out of both name
        // lists.
        if(instrumentNames.contains("Custom_Stuffer_Tag"))
            instrumentNames.remove("Custom_Stuffer_Tag");
        
        return instrumentNames;
    }
    
    public Set getSelectedInstrumentNames()
    {
        Set instrumentNames = new TreeSet();
        if(!tagsByInstrument.isEmpty())
        {
            // An instrument is listed once any one of its tags is flagged; the break skips the
            // rest of its set.
            for(String instrumentName:(Set<String>) tagsByInstrument.keySet())
            {
                Set tagset = (Set) tagsByInstrument.get(instrumentName);
                for (MLPAStufferTagData tagData: (Set<MLPAStufferTagData>) tagset)
                {
                    /** if one of the tag has the select for analysis set to true then we must add this instrument to the list */
                    if(tagData.isSelectForAnalysis())
                    {
                        instrumentNames.add(instrumentName);
                        break;
                    }
                }
            }
        }
        
        if(instrumentNames.contains("Custom_Stuffer_Tag"))
            instrumentNames.remove("Custom_Stuffer_Tag");
        
    
        return instrumentNames;
    }
    
    public Map getSelectableTagSequences(String instrument)
    {
        Map tags = new LinkedHashMap();
        Set tagSet = (Set) tagsByInstrument.get(instrument);
        if(tagSet == null)
            return null;

        /**
         * the selectable options start with a --Select-- option
         */
        tags.put("--Select--", "");

        // Insertion order puts the "--Select--" placeholder first, then only flagged tags in
        // part-number order; an instrument with no flagged tags gives just the placeholder.
        for (MLPAStufferTagData tag : (Set<MLPAStufferTagData>) tagSet)
        {
            if(tag.isSelectForAnalysis())
                tags.put(tag.getPartNumber(), tag.getAntiComplimentaryTagSeq());
        }

        return tags;
    }
}
