/*
 * Holds, for each instrument, an ordered table of tag names to DNA sequences, and answers lookups
 * in either direction. Loading the class runs the file parser. If the parser finds no instrument
 * block or fails, a built-in table is split into per-instrument subsets instead. Both paths fill
 * one static map keyed by upper-cased instrument name, plus a set of the names in their written
 * case, and every lookup method reads that shared static state. Each per-instrument map starts
 * with a "--Select--" entry mapped to an empty string, so callers that list its keys get that
 * placeholder first.
 */
package com.braderen.oligoproject.tags.data;

import com.braderen.oligoproject.FileBundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class MagPlexXTagDB {
	/**
	 * Maps an upper-cased instrument name to that instrument's LinkedHashMap of tag name to
	 * upper-case sequence. When parsing succeeds, this field is given a new map rather than having
	 * the old one cleared.
	 */
	public static LinkedHashMap itsAllInstrumentsxTagMap = new LinkedHashMap();
	private static MagPlexXTagDB itsInstance = null;
	/**
	 * Instrument names as written, in first-seen order; the keys of the map above are the
	 * upper-cased forms of these names.
	 */
	private static Set itsInstrumentNameSet = new LinkedHashSet();
	static {
		// The field initializers above run before this block, so the parser can replace both
		// static collections. A true result means the file supplied at least one instrument, and
		// the built-in table below is skipped.
		boolean anResult = parseMagPlexXTags();
		if (anResult == false) {
			// Fallback table in written order, holding the A, B and C series; the helper methods
			// below sort and filter it for each instrument.
			LinkedHashMap anxTagMap = new LinkedHashMap();
			anxTagMap.put("--Select--", "");
			anxTagMap.put("MTAG-A012", "CATAATCAATTTCAACTTTCTACT");
			anxTagMap.put("MTAG-A013", "CAAATACATAATCTTACATTCACT");
			anxTagMap.put("MTAG-A014", "AATTTCTTCTCTTTCTTTCACAAT");
			anxTagMap.put("MTAG-A015", "TACTTCTTTACTACAATTTACAAC");
			anxTagMap.put("MTAG-A018", "ACACTTATCTTTCAATTCAATTAC");
			anxTagMap.put("MTAG-A019", "ATACTTTACAAACAAATAACACAC");
			anxTagMap.put("MTAG-A020", "CTTTCTCATACTTTCAACTAATTT");
			anxTagMap.put("MTAG-A021", "TCAAACTCTCAATTCTTACTTAAT");
			anxTagMap.put("MTAG-A022", "CAAACAAACATTCAAATATCAATC");
			anxTagMap.put("MTAG-A025", "CTTTCTTAATACATTACAACATAC");
			anxTagMap.put("MTAG-A026", "TACATTCAACACTCTTAAATCAAA");
			anxTagMap.put("MTAG-A027", "TAACTTACACTTAACTATCATCTT");
			anxTagMap.put("MTAG-A028", "CACTTAATTCATTCTAAATCTATC");
			anxTagMap.put("MTAG-A029", "TACTACTTCTATAACTCACTTAAA");
			anxTagMap.put("MTAG-A030", "CTTAACATTTAACTTCTATAACAC");
			anxTagMap.put("MTAG-A033", "ACTACTTATTCTCAAACTCTAATA");
			anxTagMap.put("MTAG-A034", "ACTTATTTCTTCACTACTATATCA");
			anxTagMap.put("MTAG-A035", "CATCTTCATATCAATTCTCTTATT");
			anxTagMap.put("MTAG-A036", "ATTAAACAACTCTTAACTACACAA");
			anxTagMap.put("MTAG-A037", "TACAACATCTCATTAACATATACA");
			anxTagMap.put("MTAG-A038", "ATTCAATACTATCTAACACTTACT");
			anxTagMap.put("MTAG-A039", "ACAAATATCTAACTACTATCACAA");
			anxTagMap.put("MTAG-A042", "CACTACACATTTATCATAACAAAT");
			anxTagMap.put("MTAG-A043", "AACTTTCTCTCTCTATTCTTATTT");
			anxTagMap.put("MTAG-A044", "TCATCACTTTCTTTACTTTACATT");
			anxTagMap.put("MTAG-A045", "TACACAATATTCATCATAACTAAC");
			anxTagMap.put("MTAG-A046", "TTAAACAATCTACTATTCAATCAC");
			anxTagMap.put("MTAG-A047", "TCTCTTTAAACACATTCAACAATA");
			anxTagMap.put("MTAG-A048", "AATCAACACACAATAACATTCATA");
			anxTagMap.put("MTAG-A051", "CAATTTACATTTCACTTTCTTATC");
			anxTagMap.put("MTAG-A052", "TTCTTCATTAACTTCTAATCTTAC");
			anxTagMap.put("MTAG-A053", "TTAACAACTTATACAAACACAAAC");
			anxTagMap.put("MTAG-A054", "TTAATACAATTCTCTCTTTCTCTA");
			anxTagMap.put("MTAG-A055", "ACATCAAATTCTTTCAATATCTTC");
			anxTagMap.put("MTAG-A056", "CTTAAACTCTACTTACTTCTAATT");
			anxTagMap.put("MTAG-A057", "ACTTACAATAACTACTAATACTCT");
			anxTagMap.put("MTAG-A061", "AATCTCTACAATTTCTCTCTAATA");
			anxTagMap.put("MTAG-A062", "CTAAACATACAAATACACATTTCA");
			anxTagMap.put("MTAG-A063", "CTAAATCACATACTTAACAACAAA");
			anxTagMap.put("MTAG-A064", "TTCAATTCAAATCAAACACATCAT");
			anxTagMap.put("MTAG-A065", "TACTTAAACATACAAACTTACTCA");
			anxTagMap.put("MTAG-A066", "TCTTACTAATTTCAATACTCTTAC");
			anxTagMap.put("MTAG-A067", "ATCTCAATTACAATAACACACAAA");
			anxTagMap.put("MTAG-A072", "CTATCATTTATCTCTTTCTCAATT");
			anxTagMap.put("MTAG-A073", "CTTTATCAAATTCTAATTCTCAAC");
			anxTagMap.put("MTAG-A074", "ACACTCATTTAACACTATTTCATT");
			anxTagMap.put("MTAG-A075", "CATAAATCTTCTCATTCTAACAAA");
			anxTagMap.put("MTAG-A076", "TCTCATCTATCATACTAATTCTTT");
			anxTagMap.put("MTAG-A077", "AATAACAACTCACTATATCATAAC");
			anxTagMap.put("MTAG-A078", "TTTACAAATCTAATCACACTATAC");
			anxTagMap.put("MTAG-B007", "TACACAAACAATCTTTCACAATTT");
			anxTagMap.put("MTAG-B008", "AAATAACTCACTATTTCACTTACA");
			anxTagMap.put("MTAG-B009", "CACATCTAATACTTTATACAATTC");
			anxTagMap.put("MTAG-B049", "CACATTTCTTACTTTAAACTTACA");
			anxTagMap.put("MTAG-B058", "CAATAAACATTCTTTACATTCTCA");
			// Listed among the B tags, but the helpers sort names before copying. So in the
			// Luminex 200 and MagPix maps it lands between MTAG-A057 and MTAG-A061; only the
			// FlexMap 3D map keeps this position.
			anxTagMap.put("MTAG-A059", "CTTATCTCTACACTTTACTTAAAT");
			anxTagMap.put("MTAG-B068", "ACTTCTTCATTCTCTTATCAAATA");
			anxTagMap.put("MTAG-B069", "ATATCTCACAACTAAATCTTTCAT");
			anxTagMap.put("MTAG-B070", "CTCTATTACTACTAAATACTAATC");
			anxTagMap.put("MTAG-B079", "CATTCTTTAACAACAATTCTACTA");
			anxTagMap.put("MTAG-B080", "TACTCAATACTTACTATATTCATC");
			anxTagMap.put("MTAG-B081", "TAACATAACTTCTTCATTATTCAC");
			anxTagMap.put("MTAG-B082", "TTCTCTTCTTCACTTTATACAAAT");
			anxTagMap.put("MTAG-B083", "ACAATATACATCACTTAAACTTTC");
			anxTagMap.put("MTAG-B084", "CACAACAAATTCTTATTCAATTCA");
			anxTagMap.put("MTAG-B085", "ATTTAACACATACTCTTTCATAAC");
			anxTagMap.put("MTAG-B086", "TAAATACTTCATTACTAATCACAC");
			anxTagMap.put("MTAG-B087", "ATATACTTTACACTTTCAACAAAC");
			anxTagMap.put("MTAG-B088", "CTACAAACACTTAACTTTATCTTT");
			anxTagMap.put("MTAG-B089", "TCACTTATTACTTCACATTATCTA");
			anxTagMap.put("MTAG-B090", "ATTACACACTTATCAACTAATCTA");
			anxTagMap.put("MTAG-B091", "CTAATCTATCTTTAATCACTAAAC");
			anxTagMap.put("MTAG-B093", "TTTATACATATACACAAACTCTCT");
			anxTagMap.put("MTAG-B094", "ATACTAAACAATTCTCTTTACTAC");
			anxTagMap.put("MTAG-B095", "TTCTTTATTCTCATTATCACATCA");
			anxTagMap.put("MTAG-B096", "CTAACTATAATCTTCATACACATA");
			anxTagMap.put("MTAG-B097", "TACTATAATCTCACTTCTATTTCA");
			anxTagMap.put("MTAG-B098", "TTCAAACAACAATTTCACTTACTT");
			anxTagMap.put("MTAG-B099", "ATCTAACTCTATATACATTCTAAC");
			anxTagMap.put("MTAG-B100", "ACTCTCATATACAATTCTTCTTAA");
			anxTagMap.put("MTAG-C001", "CTACTATTCAACTTTCTCATAATA");
			anxTagMap.put("MTAG-C002", "CTTATCATAAACTCTAACTTTCAT");
			anxTagMap.put("MTAG-C003", "CAAACACAATCAATCTTATCTATT");
			anxTagMap.put("MTAG-C004", "CTCAATTACTACATACATTTAACA");
			anxTagMap.put("MTAG-C005", "ATAACTCTCTTCACTTAAATCTAT");
			anxTagMap.put("MTAG-C006", "CTATCTATACATTTACAAACATTC");
			anxTagMap.put("MTAG-C010", "TAAATCAATACTCATAATCTCACT");
			anxTagMap.put("MTAG-C011", "AATATACATCTCAAACATTTACAC");
			anxTagMap.put("MTAG-C016", "TTCAAACATTCAAATTACTACTAC");
			anxTagMap.put("MTAG-C017", "CTTCTATTCATTAATCATTCACAA");
			anxTagMap.put("MTAG-C023", "CATAACTATCAAATATCTACACTA");
			anxTagMap.put("MTAG-C024", "TCACATCTATTTCACAACATTATT");
			anxTagMap.put("MTAG-C031", "TCTCAACATATAACTCATTTCTTA");
			anxTagMap.put("MTAG-C032", "TTCATTCTCTTACATTAAACACTT");
			anxTagMap.put("MTAG-C040", "AATATTCACTACAATCTCTACATT");
			anxTagMap.put("MTAG-C041", "CACATACATTATTCACAATTACAT");
			anxTagMap.put("MTAG-C050", "CTATTCTTACATTCTAATATCTCT");
			anxTagMap.put("MTAG-C060", "TAATTTCTTTCATCTCTACATAAC");
			anxTagMap.put("MTAG-C071", "TTCATTAAACACAAATTCTATCAC");
			anxTagMap.put("MTAG-C092", "CATACATCTTAAATCTCTTTATCT");
			anxTagMap.put("MTAG-C101", "CAAACATACTAATCAAACTCTAAA");
			anxTagMap.put("MTAG-C102", "TCTACATTCTCTATTCTATTCATT");
			anxTagMap.put("MTAG-C103", "ATAACACTTTCTCTACTTTCATAT");
			anxTagMap.put("MTAG-C104", "AACTTCTATTTACATCACTCTTTA");
			anxTagMap.put("MTAG-C105", "TAATAACTTACTCTAAACACTACA");
			anxTagMap.put("MTAG-C106", "TAATCTTCTTTCACAACTTATTAC");
			anxTagMap.put("MTAG-C107", "TACTCTATTCAACAATCAACTAAA");
			anxTagMap.put("MTAG-C108", "CATCTAACATCTACTTTCAATAAT");
			anxTagMap.put("MTAG-C109", "ATTAAACACTCAATCACACATAAA");
			anxTagMap.put("MTAG-C110", "ACTCTCTATCTATCTAACTAAATA");
			anxTagMap.put("MTAG-C111", "TACAAATCTTTCACATAAACACAT");
			anxTagMap.put("MTAG-C112", "CAAATACAATTCTAATCACTCATA");
			anxTagMap.put("MTAG-C113", "CACACTCTTTAAACAATACATTAA");
			anxTagMap.put("MTAG-C114", "CTTCTATACATTTCTACTTATAAC");
			anxTagMap.put("MTAG-C115", "AATTACTTCTTATTCAACATTCTC");
			anxTagMap.put("MTAG-C116", "TAAACACTATTCAAACACTCTTAA");
			anxTagMap.put("MTAG-C117", "TCATTAATCTAAACTCACATACAA");
			anxTagMap.put("MTAG-C118", "ACTCAAACAACTATACTTTAACTA");
			anxTagMap.put("MTAG-C119", "CTATACAAATCTCAACACAAATTT");
			anxTagMap.put("MTAG-C120", "ACTCTTCTCAAATTACTTCTTATA");
			anxTagMap.put("MTAG-C121", "TTATCAAACAAACATCTCAACTTA");
			anxTagMap.put("MTAG-C122", "CAACTTTCTAATCTATTTCAATCT");
			anxTagMap.put("MTAG-C123", "CAACAAACTATTTCTTATAACAAC");
			anxTagMap.put("MTAG-C124", "ATTCAAATTTCTCTCTTACTTCTT");
			anxTagMap.put("MTAG-C125", "CATTCTCTTTACTTTAACTTATCT");
			anxTagMap.put("MTAG-C126", "TAACACTTAAACTAACTTCAACTA");
			anxTagMap.put("MTAG-C127", "CTATCATCATATTACATTCTTACT");
			anxTagMap.put("MTAG-C128", "ATTCACTATATTCTCTTACTAACT");
			anxTagMap.put("MTAG-C129", "CTCATCATATTTCTTAAACACAAT");
			anxTagMap.put("MTAG-C130", "TCATATTTCAAACATCACACAAAT");
			anxTagMap.put("MTAG-C131", "CACATTTCTAAATTCAATTTCTCT");
			anxTagMap.put("MTAG-C132", "CTTTCTCAATAATCTATCTTCTAA");
			anxTagMap.put("MTAG-C133", "CTAACTAAACTAAACTTTCTTACT");
			anxTagMap.put("MTAG-C134", "CATATCAAACATCTCATTAAACTA");
			anxTagMap.put("MTAG-C135", "TCACTCATTCTTTAACATCTTTAA");
			anxTagMap.put("MTAG-C136", "CAACACATAAACACATAACTTAAT");
			anxTagMap.put("MTAG-C137", "CAATATCTTCTTACAACTCTAAAT");
			anxTagMap.put("MTAG-C138", "ATACTCTAACAATTACAATTTCTC");
			anxTagMap.put("MTAG-C139", "ATAACTCACTACATCTTCAATATT");
			anxTagMap.put("MTAG-C140", "CAATTCTTTATCATTTCTAAACTC");
			anxTagMap.put("MTAG-C141", "ACTTATCACAACTTCTTATATCAA");
			anxTagMap.put("MTAG-C142", "ATCTCATAAACACATCAAACTAAA");
			anxTagMap.put("MTAG-C143", "ATTTCTCTCAATCTTATTCAACTA");
			anxTagMap.put("MTAG-C144", "TTCAATAAACAACACTTCACTTAA");
			anxTagMap.put("MTAG-C145", "CAACACTTATTTCAACAAATCAAT");
			anxTagMap.put("MTAG-C146", "TCTTCATAACTTATCAACAATTCA");
			anxTagMap.put("MTAG-C147", "TCAACTCTAATACATACTAAATCA");
			anxTagMap.put("MTAG-C148", "TTTATCACTCTCAACTACATAAAT");
			anxTagMap.put("MTAG-C149", "TCAAATTACTCAAACTATCTTTAC");
			anxTagMap.put("MTAG-C150", "TCTCACTTAACATTATACTATTTC");
						
			// Keys are stored upper-cased ("LUMINEX 200") so lookups can ignore case. Luminex 200
			// gets A and B tags, MagPix only A tags, and FlexMap 3D the whole unsorted table,
			// including the C tags.
			itsAllInstrumentsxTagMap.put("Luminex 200".toUpperCase(), getLX_xTagMap(anxTagMap));
			itsAllInstrumentsxTagMap.put("MagPix".toUpperCase(), getMAG_xTagMap(anxTagMap));
			itsAllInstrumentsxTagMap.put("FlexMap 3D".toUpperCase(), anxTagMap);
			// The name set keeps the written case, matching what the parser adds for the same
			// names.
			itsInstrumentNameSet.add("Luminex 200");
			itsInstrumentNameSet.add("MagPix");
			itsInstrumentNameSet.add("FlexMap 3D");
		}
	}

	/**
	 * Protected so instances come from getInstance; the object holds no state of its own, and its
	 * instance methods read the static tables.
	 */
	protected MagPlexXTagDB() {
	}

	/**
	 * Builds a new map whose first entry is "--Select--", followed by every input entry whose name
	 * contains "MTAG-A" or "MTAG-B", in sorted name order. The input's own "--Select--" entry
	 * fails the filter and is re-added at the front. indexOf matches the prefix anywhere in the
	 * name, not only at its start.
	 */
	public static LinkedHashMap getLX_xTagMap(LinkedHashMap inTagData) {	
		LinkedHashMap anxTagMap = new LinkedHashMap();

		ArrayList anxTagNameList = new ArrayList(inTagData.keySet());
		// Natural String order, so "MTAG-A059" sorts before "MTAG-A061" and all A names come
		// before all B names, whatever the input order.
		Collections.sort(anxTagNameList);

		String anxTagName = "";

		// Start with select
		anxTagMap.put("--Select--", "");
		for (int i = 0; i < anxTagNameList.size(); i++) {
			anxTagName = (String) anxTagNameList.get(i);
			
			if ( anxTagName.indexOf("MTAG-A") != -1 ) {
				anxTagMap.put(anxTagName, (String) inTagData.get(anxTagName));
			}

			if ( anxTagName.indexOf("MTAG-B") != -1 ) {
				anxTagMap.put(anxTagName, (String) inTagData.get(anxTagName));
			}
		}

		return anxTagMap;
	}


	/**
	 * Same as getLX_xTagMap but keeps only names containing "MTAG-A"; from the fallback table that
	 * gives the A series, sorted, after the "--Select--" placeholder.
	 */
	public static LinkedHashMap getMAG_xTagMap(LinkedHashMap inTagData) {	
		LinkedHashMap anxTagMap = new LinkedHashMap();

		ArrayList anxTagNameList = new ArrayList(inTagData.keySet());
		Collections.sort(anxTagNameList);

		String anxTagName = "";

		// Start with select
		anxTagMap.put("--Select--", "");
		for (int i = 0; i < anxTagNameList.size(); i++) {
			anxTagName = (String) anxTagNameList.get(i);
			
			if ( anxTagName.indexOf("MTAG-A") != -1 ) {
				anxTagMap.put(anxTagName, (String) inTagData.get(anxTagName));
			}

		}

		return anxTagMap;
	}


	/**
	 * Returns the live static map, not a copy, so a caller's changes are seen by every lookup.
	 */
	public static LinkedHashMap getAllInstrumentsxTagMap() {
		return itsAllInstrumentsxTagMap;
	}
	
	/**
	 * Returns "" both when the instrument is unknown and when the tag is absent for it. Instrument
	 * names match regardless of case; tag names must match exactly. Example with the fallback
	 * table: ("MTAG-C001", "magpix") finds the MAGPIX map, but that map holds only A tags, so the
	 * result is "". A null instrument throws NullPointerException from toUpperCase.
	 */
	public static String getTagSequence(String inTagName, String inInstrument) {
		if (itsAllInstrumentsxTagMap.keySet().contains(inInstrument.toUpperCase())) {
			String anTagValue = (String) ((Map) itsAllInstrumentsxTagMap.get(inInstrument.toUpperCase())).get(inTagName);
			return (anTagValue == null)?"": anTagValue;
		}
		return "";
	}


	/**
	 * Reads the data file and, if it declares at least one instrument, installs it as the whole
	 * static map. A line containing "INSTRUMENT_NAME:" opens or reopens an instrument block, and
	 * other lines hold comma-separated name,sequence pairs for the current block. Returns false
	 * for an empty file, a file with no instrument line, or any exception such as a missing file;
	 * the stack trace is printed and the static map is left unchanged.
	 */
	public static boolean parseMagPlexXTags() {
		// initialize instrument name Set
		itsInstrumentNameSet = new LinkedHashSet();

		// Parse MagPlex xTag Data file
		try {
			// The path is the working directory, then the folder and file names looked up in
			// FileBundle, joined with the platform separator.
			String anFullFilePath = System.getProperty("user.dir") +  System.getProperty("file.separator") + FileBundle.getValue("DATA_FILES_FOLDER") + System.getProperty("file.separator") + FileBundle.getValue("MAGPLEX_xTAG_FILE");

			File aFile = new File(anFullFilePath);

			BufferedReader aBReader = new BufferedReader(new FileReader(aFile));

			String anInstrumentName = "";
			String aLine = "";
			// Pairs read before the first instrument line go into this map, which is never stored,
			// so they are discarded.
			LinkedHashMap anxTagMap = new LinkedHashMap();
			StringTokenizer aSTok = null;
			String aToken = "";

			// xTag maps keyed by upper-case instrument name
			LinkedHashMap anInstrumentsxTagDataMap = new LinkedHashMap();
			while ((aLine = aBReader.readLine()) != null) {
				if (aLine.indexOf("INSTRUMENT_NAME:") != -1) {
					// The name is everything after the first 16 characters (the marker's length),
					// trimmed, so the marker is expected at the very start of the line.
					anInstrumentName = aLine.substring("INSTRUMENT_NAME:".length()).trim();
					itsInstrumentNameSet.add(new String(anInstrumentName));
					anInstrumentName = anInstrumentName.toUpperCase();
					// A repeated instrument name reuses its existing map, so the pairs merge. A
					// repeated tag name overwrites the earlier sequence but keeps its original
					// position.
					if (anInstrumentsxTagDataMap.keySet().contains(anInstrumentName)) {
						anxTagMap = (LinkedHashMap) anInstrumentsxTagDataMap.get(anInstrumentName);
					} else {
						anxTagMap = new LinkedHashMap();
						anInstrumentsxTagDataMap.put(anInstrumentName, anxTagMap);
						
						// Start with select
						anxTagMap.put("--Select--", "");
					}
					continue;
				}

				// Tokens are consumed two at a time, so "A1,acgt,A2" stores A1 and then pairs A2
				// with "", which the check below rejects. Consecutive commas count as one
				// separator in StringTokenizer.
				aSTok = new StringTokenizer(aLine, ",");
				while (aSTok.hasMoreTokens()) {
					aToken = aSTok.nextToken();
					String bToken = "";
					if(aSTok.hasMoreTokens()){  // get value for anxTagName
						bToken = aSTok.nextToken();
					}

					// The value is trimmed and upper-cased before the check, so " acgt " is stored
					// as "ACGT". Any other character, including an inner space, silently drops the
					// pair. The name is only trimmed and keeps its case.
					if(bToken.trim().length() > 0 && isValidxTAGBases(bToken.trim().toUpperCase())){
						anxTagMap.put(aToken.trim(), bToken.trim().toUpperCase()); 
					}

				}
			}

			aBReader.close();
			for (Iterator anItr = anInstrumentsxTagDataMap.keySet().iterator();anItr.hasNext();) {
				anInstrumentName = (String) anItr.next();
			}

			// A file with pairs but no instrument line reaches here with size 0 and counts as a
			// failure.
			if (anInstrumentsxTagDataMap.size() > 0) {
				itsAllInstrumentsxTagMap = anInstrumentsxTagDataMap;
				return true;
			}
			return false;
		} catch (Exception anExp) {
			anExp.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the stored map itself, or null for an unknown instrument. The name is matched
	 * regardless of case, and a null name throws.
	 */
	public static LinkedHashMap getMagPlexXTagMap(String inInstrument) {
		return (LinkedHashMap) (itsAllInstrumentsxTagMap.get(inInstrument.toUpperCase()));
	}

	/**
	 * Running this triggers class initialization, so the parse or the fallback has already run
	 * when "Done" prints.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println("Done");
	}
	
	/**
	 * return instrument name Set
	 * @return instrument name Set
	 */
	public Set getInstrumentsNameSet() {
		// Returns the live static set. A later call to parseMagPlexXTags assigns a new set, so a
		// reference obtained earlier would no longer be updated.
		return itsInstrumentNameSet;
	}
	
	
	/**
	 * Accepts only the upper-case letters A, T, G and C. An empty string passes, which is why the
	 * caller checks the length first.
	 */
	private static boolean isValidxTAGBases(String inSequence){
		String aSequence = inSequence;
		String anAlphabet = "ATGC"; 
		char aChar;
		
		for (int i=0; i< aSequence.length(); i++){
			aChar = aSequence.charAt(i);
			if(anAlphabet.indexOf(aChar) == -1){
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static MagPlexXTagDB getInstance() {
		if (itsInstance == null) {
			itsInstance = new MagPlexXTagDB();
			return itsInstance;
		} else {
			return itsInstance;
		}
	}
	
	/**
	 * Merges every instrument's map in instrument order and returns the first tag name whose
	 * sequence equals inSequence exactly, or "" if none does. The comparison is case-sensitive and
	 * stored sequences are upper-case, so input must be upper-case to match. Because every map
	 * sends "--Select--" to "", an empty input returns "--Select--". putAll keeps the first
	 * position of a repeated name but takes the later instrument's sequence.
	 */
	public String getMagPlexXTagName(String inSequence){
		String aTagName = "";
		ArrayList aValues = new ArrayList (itsAllInstrumentsxTagMap.values());
		LinkedHashMap anxTagMap = new LinkedHashMap();
//		combine all the instruments' xTagMaps
		for (int i=0; i<aValues.size(); i++){
			anxTagMap.putAll((LinkedHashMap)aValues.get(i));
		}
		
		for (Iterator anItr = anxTagMap.keySet().iterator(); anItr.hasNext();){
			aTagName = (String) anItr.next();
			if(((String)anxTagMap.get(aTagName)).equals(inSequence)){
				return aTagName;
			}
		}
		return "";
	}
	
	/**
	 * Merges all instruments' maps, with later instruments overwriting earlier ones for the same
	 * tag name. Returns the sequence, or null when no instrument has the name, unlike the
	 * two-argument form, which returns "". The merged map is rebuilt on every call.
	 */
	public static String getTagSequence(String inTagName) {
		ArrayList aValues = new ArrayList (itsAllInstrumentsxTagMap.values());
		LinkedHashMap anxTagMap = new LinkedHashMap();
//		combine all the instruments' xTagMaps
		for (int i=0; i<aValues.size(); i++){
			anxTagMap.putAll((LinkedHashMap)aValues.get(i));
		}
		return (String) anxTagMap.get(inTagName);
	}
	
	
}
