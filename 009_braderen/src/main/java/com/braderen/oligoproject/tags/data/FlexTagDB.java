/*
 * Holds an insertion-ordered table from tag names to tag sequences and serves lookups from it by
 * name, by position and as a chosen subset. The static block puts a "--Select--" placeholder at
 * position 0 and then LUA-1 to LUA-100, so position n holds LUA-n. itsMFIGrpI lists the positions
 * that getGroupMFIMap copies into a new map. All state is static and shared. The map-taking
 * constructor swaps in a new table for every caller, and later positional lookups and the subset
 * resolve against that table's order.
 */
package com.braderen.oligoproject.tags.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class FlexTagDB {

	/**
	 * LinkedHashMap keeps insertion order, and the positional lookups depend on it. The field is
	 * public and not final, so any caller can change or replace the shared table.
	 */
	public static LinkedHashMap itsFlexTagMap = new LinkedHashMap();
	static int[] itsMFIGrpI ;
	
	
    static {
		
		// Placeholder at position 0 with an empty sequence; getTagName(0) returns it, and
		// getGroupMFIMap also puts an entry with this name first.
		itsFlexTagMap.put("--Select--", "");			 
		itsFlexTagMap.put("LUA-1","CTTTAATCTCAATCAATACAAATC");
		itsFlexTagMap.put("LUA-2","CTTTATCAATACATACTACAATCA");
		itsFlexTagMap.put("LUA-3","TACACTTTATCAAATCTTACAATC");
		itsFlexTagMap.put("LUA-4","TACATTACCAATAATCTTCAAATC");
		itsFlexTagMap.put("LUA-5","CAATTCAAATCACAATAATCAATC");
		itsFlexTagMap.put("LUA-6","TCAACAATCTTTTACAATCAAATC");
		itsFlexTagMap.put("LUA-7","CAATTCATTTACCAATTTACCAAT");
		itsFlexTagMap.put("LUA-8","AATCCTTTTACATTCATTACTTAC");
		itsFlexTagMap.put("LUA-9","TAATCTTCTATATCAACATCTTAC");
		itsFlexTagMap.put("LUA-10","ATCATACATACATACAAATCTACA");
		itsFlexTagMap.put("LUA-11","TACAAATCATCAATCACTTTAATC");
		itsFlexTagMap.put("LUA-12","TACACTTTCTTTCTTTCTTTCTTT");
		itsFlexTagMap.put("LUA-13","CAATAAACTATACTTCTTCACTAA");
		itsFlexTagMap.put("LUA-14","CTACTATACATCTTACTATACTTT");
		itsFlexTagMap.put("LUA-15","ATACTTCATTCATTCATCAATTCA");
		itsFlexTagMap.put("LUA-16","AATCAATCTTCATTCAAATCATCA");
		itsFlexTagMap.put("LUA-17","CTTTAATCCTTTATCACTTTATCA");
		itsFlexTagMap.put("LUA-18","TCAAAATCTCAAATACTCAAATCA");
		itsFlexTagMap.put("LUA-19","TCAATCAATTACTTACTCAAATAC");
		itsFlexTagMap.put("LUA-20","CTTTTACAATACTTCAATACAATC");
		itsFlexTagMap.put("LUA-21","AATCCTTTCTTTAATCTCAAATCA");
		itsFlexTagMap.put("LUA-22","AATCCTTTTTACTCAATTCAATCA");
		itsFlexTagMap.put("LUA-23","TTCAATCATTCAAATCTCAACTTT");
		itsFlexTagMap.put("LUA-24","TCAATTACCTTTTCAATACAATAC");
		itsFlexTagMap.put("LUA-25","CTTTTCAATTACTTCAAATCTTCA");
		itsFlexTagMap.put("LUA-26","TTACTCAAAATCTACACTTTTTCA");
		itsFlexTagMap.put("LUA-27","CTTTTCAAATCAATACTCAACTTT");
		itsFlexTagMap.put("LUA-28","CTACAAACAAACAAACATTATCAA");
		itsFlexTagMap.put("LUA-29","AATCTTACTACAAATCCTTTCTTT");
		itsFlexTagMap.put("LUA-30","TTACCTTTATACCTTTCTTTTTAC");
		itsFlexTagMap.put("LUA-31","TTCACTTTTCAATCAACTTTAATC");
		itsFlexTagMap.put("LUA-32","ATTATTCACTTCAAACTAATCTAC");
		itsFlexTagMap.put("LUA-33","TCAATTACTTCACTTTAATCCTTT");
		itsFlexTagMap.put("LUA-34","TCATTCATATACATACCAATTCAT");
		itsFlexTagMap.put("LUA-35","CAATTTCATCATTCATTCATTTCA");
		itsFlexTagMap.put("LUA-36","CAATTCATTTCATTCACAATCAAT");
		itsFlexTagMap.put("LUA-37","CTTTTCATCTTTTCATCTTTCAAT");
		itsFlexTagMap.put("LUA-38","TCAATCATTACACTTTTCAACAAT");
		itsFlexTagMap.put("LUA-39","TACACAATCTTTTCATTACATCAT");
		itsFlexTagMap.put("LUA-40","CTTTCTACATTATTCACAACATTA");
		itsFlexTagMap.put("LUA-41","TTACTACACAATATACTCATCAAT");
		itsFlexTagMap.put("LUA-42","CTATCTTCATATTTCACTATAAAC");
		itsFlexTagMap.put("LUA-43","CTTTCAATTACAATACTCATTACA");
		itsFlexTagMap.put("LUA-44","TCATTTACCAATCTTTCTTTATAC");
		itsFlexTagMap.put("LUA-45","TCATTTCACAATTCAATTACTCAA");
		itsFlexTagMap.put("LUA-46","TACATCAACAATTCATTCAATACA");
		itsFlexTagMap.put("LUA-47","CTTCTCATTAACTTACTTCATAAT");
		itsFlexTagMap.put("LUA-48","AAACAAACTTCACATCTCAATAAT");
		itsFlexTagMap.put("LUA-49","TCATCAATCTTTCAATTTACTTAC");
		itsFlexTagMap.put("LUA-50","CAATATACCAATATCATCATTTAC");
		itsFlexTagMap.put("LUA-51","TCATTTCAATCAATCATCAACAAT");
		itsFlexTagMap.put("LUA-52","TCAATCATCTTTATACTTCACAAT");
		itsFlexTagMap.put("LUA-53","TAATTATACATCTCATCTTCTACA");
		itsFlexTagMap.put("LUA-54","CTTTTTCAATCACTTTCAATTCAT");
		itsFlexTagMap.put("LUA-55","TATATACACTTCTCAATAACTAAC");
		itsFlexTagMap.put("LUA-56","CAATTTACTCATATACATCACTTT");
		itsFlexTagMap.put("LUA-57","CAATATCATCATCTTTATCATTAC");
		itsFlexTagMap.put("LUA-58","CTACTAATTCATTAACATTACTAC");
		itsFlexTagMap.put("LUA-59","TCATCAATCAATCTTTTTCACTTT");
		itsFlexTagMap.put("LUA-60","AATCTACAAATCCAATAATCTCAT");
		itsFlexTagMap.put("LUA-61","AATCTTACCAATTCATAATCTTCA");
		itsFlexTagMap.put("LUA-62","TCAATCATAATCTCATAATCCAAT");
		itsFlexTagMap.put("LUA-63","CTACTTCATATACTTTATACTACA");
		itsFlexTagMap.put("LUA-64","CTACATATTCAAATTACTACTTAC");
		itsFlexTagMap.put("LUA-65","CTTTTCATCAATAATCTTACCTTT");
		itsFlexTagMap.put("LUA-66","TAACATTACAACTATACTATCTAC");
		itsFlexTagMap.put("LUA-67","TCATTTACTCAACAATTACAAATC");
		itsFlexTagMap.put("LUA-68","TCATAATCTCAACAATCTTTCTTT");
		itsFlexTagMap.put("LUA-69","CTATAAACATATTACATTCACATC");
		itsFlexTagMap.put("LUA-70","ATACCAATAATCCAATTCATATCA");
		itsFlexTagMap.put("LUA-71","ATCATTACAATCCAATCAATTCAT");
		itsFlexTagMap.put("LUA-72","TCATTTACCTTTAATCCAATAATC");
		itsFlexTagMap.put("LUA-73","ATCAAATCTCATCAATTCAACAAT");
		itsFlexTagMap.put("LUA-74","TACACATCTTACAAACTAATTTCA");
		itsFlexTagMap.put("LUA-75","AATCATACCTTTCAATCTTTTACA");
		itsFlexTagMap.put("LUA-76","AATCTAACAAACTCATCTAAATAC");
		itsFlexTagMap.put("LUA-77","CAATTAACTACATACAATACATAC");
		itsFlexTagMap.put("LUA-78","CTATCTATCTAACTATCTATATCA");
		itsFlexTagMap.put("LUA-79","TTCATAACTACAATACATCATCAT");
		itsFlexTagMap.put("LUA-80","CTAACTAACAATAATCTAACTAAC");
		itsFlexTagMap.put("LUA-81","CTTTAATCTACACTTTCTAACAAT");
		itsFlexTagMap.put("LUA-82","TACATACACTAATAACATACTCAT");
		itsFlexTagMap.put("LUA-83","ATACAATCTAACTTCACTATTACA");
		itsFlexTagMap.put("LUA-84","TCAACTAACTAATCATCTATCAAT");
		itsFlexTagMap.put("LUA-85","ATACTACATCATAATCAAACATCA");
		itsFlexTagMap.put("LUA-86","CTAATTACTAACATCACTAACAAT");
		itsFlexTagMap.put("LUA-87","AAACTAACATCAATACTTACATCA");
		itsFlexTagMap.put("LUA-88","TTACTTCACTTTCTATTTACAATC");
		itsFlexTagMap.put("LUA-89","TATACTATCAACTCAACAACATAT");
		itsFlexTagMap.put("LUA-90","CTAAATACTTCACAATTCATCTAA");
		itsFlexTagMap.put("LUA-91","ATCATTACAATCCAATCAATTCAT");
		itsFlexTagMap.put("LUA-92","CTATTACACTTTAAACATCAATAC");
		itsFlexTagMap.put("LUA-93","CTTTCTATTCATCTAAATACAAAC");
		itsFlexTagMap.put("LUA-94","CTTTCTATCTTTCTACTCAATAAT");
		itsFlexTagMap.put("LUA-95","TACACTTTAAACTTACTACACTAA");
		itsFlexTagMap.put("LUA-96","ATACTAACTCAACTAACTTTAAAC");
		itsFlexTagMap.put("LUA-97","AATCTCATAATCTACATACACTAT");
		itsFlexTagMap.put("LUA-98","AATCATACTCAACTAATCATTCAA");
		itsFlexTagMap.put("LUA-99","AATCTACACTAACAATTTCATAAC");
		itsFlexTagMap.put("LUA-100","CTATCTTTAAACTACAAATCTAAC");
		
		// These are positions in the key order above. Because position 0 is the placeholder, 1
		// selects LUA-1 and 99 selects LUA-99. The 54 ascending entries yield a subset map of 55
		// entries with its placeholder.
		itsMFIGrpI = new int[] {1, 2, 4, 5, 6, 7, 8, 10, 12, 13, 14, 15, 18, 21, 22, 26, 27, 28, 29, 31, 32, 33, 34, 35, 37, 39, 40, 43, 44, 47, 49, 50, 51, 52, 53, 56, 57, 58, 59, 63, 65, 75, 76, 77, 78, 80, 82, 83, 85, 86, 88, 94, 96, 99};
		
	}	
	/**
	 * Leaves the static table exactly as the static block loaded it.
	 */
	public FlexTagDB() {
		super();
	}
	public static LinkedHashMap getGroupMFIMap() {		
		// A fresh map is built on every call, so callers can change it without touching the shared
		// table.
		LinkedHashMap mfi =new LinkedHashMap();
		String tagName = "";
		// Keys are copied into a list so that positions can be read by index. Position 99 needs at
		// least 100 keys, so a replaced map with fewer entries makes get throw
		// IndexOutOfBoundsException.
		ArrayList tagList = new ArrayList(itsFlexTagMap.keySet());	
		mfi.put("--Select--", "");
		for(int i=0;i<itsMFIGrpI.length;i++){
			// Entries are added in array order, so the subset keeps the ascending position order
			// of the full table.
			tagName = (String)tagList.get(itsMFIGrpI[i]);
			mfi.put(tagName, itsFlexTagMap.get(tagName));			
		} 
		return mfi;
	}
	/**
	 * Replaces the shared static table for every user of the class, not only this instance. Later
	 * positional lookups and getGroupMFIMap then read the new map's order.
	 */
	public FlexTagDB(LinkedHashMap aMap){	
		itsFlexTagMap = aMap;		
	}
	
	/**
	 * Returns the shared map itself, so any change made through it alters every later lookup.
	 */
	public static LinkedHashMap getTagMap(){
		return itsFlexTagMap;
		}
	/**
	 * @return the tag sequence at the given index, or "False No" if there is none
	 */
	public static String getTagName(int index) {
			// Counts keys while walking the whole key set, even after a match. i++ == index
			// compares before incrementing, so index 0 matches the placeholder and 3 matches
			// LUA-3, whose sequence is returned. A negative or too-large index leaves tagName
			// null.
			int i = 0;
			String tagName = null;
		
			for(Iterator itor = itsFlexTagMap.keySet().iterator();itor.hasNext();){  
				if(i++==index) tagName = (String)itor.next();
				else itor.next();
			}
			if(tagName != null) return (String)itsFlexTagMap.get(tagName);
			else return "False No";			
		}
	/**
	 * @return the tag sequence of given tag name. 
	 */
	public static String getTagSequence(String s) {
			// An unknown name gives null from the map; the placeholder name gives the empty
			// string.
			return (String)itsFlexTagMap.get(s);
		}
	
}
