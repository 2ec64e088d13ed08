/*
 * Keeps a registry of named tag sequences in one static LinkedHashMap that every caller shares. A
 * static initializer fills it with a "--Select--" placeholder followed by entries LUA-1 to
 * LUA-100. Callers look up a sequence by name or by its position in insertion order.
 * getSelectedTags builds a smaller map from fixed positions. The constructor that takes a map
 * replaces the shared map for all static methods.
 */
package com.braderen.oligoproject.tags.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class TagSequences {
    /**
     * Insertion order matters here: getSequenceAt and getSelectedTags both work by position. With
     * the built-in data, position 0 is the placeholder and position n holds "LUA-n".
     */
    public static LinkedHashMap sequences = new LinkedHashMap();
    /**
     * These are positions in the key order of sequences, not parsed tag numbers. With the built-in
     * map, position 12 gives "LUA-12". The largest value is 99, so the map must have at least 100
     * keys.
     */
    static int[] defaultIndices = new int[]{1, 2, 4, 5, 6, 7, 8, 10, 12, 13, 14, 15, 18, 21, 22, 26, 27, 28, 29, 31, 32, 33, 34, 35, 37, 39, 40, 43, 44, 47, 49, 50, 51, 52, 53, 56, 57, 58, 59, 63, 65, 75, 76, 77, 78, 80, 82, 83, 85, 86, 88, 94, 96, 99};

    /**
     * Leaves the shared map as the static initializer filled it.
     */
    public TagSequences() {
    }

    /**
     * Returns a new map that starts with the placeholder, followed by the names found at each
     * position in defaultIndices, in that order. For example, 3 is not listed, so "LUA-3" is left
     * out. If a replacement map has 99 keys or fewer, names.get throws IndexOutOfBoundsException.
     */
    public static LinkedHashMap getSelectedTags() {
        LinkedHashMap selected = new LinkedHashMap();
        // Copies the keys into a list so they can be reached by index.
        ArrayList names = new ArrayList(sequences.keySet());
        String name = "";
        // Put first so the placeholder stays the first key of the result. Its value is the empty
        // string that name holds at this point.
        selected.put("--Select--", name);

        for (int i = 0; i < defaultIndices.length; ++i) {
            name = (String) names.get(defaultIndices[i]);
            selected.put(name, (String) sequences.get(name));
        }

        return selected;
    }


    /**
     * Assigns the given map to the static field. Every later static call, including ones through
     * other instances, then reads this map.
     */
    public TagSequences(LinkedHashMap newSequences) {
        sequences = newSequences;
    }

    public static LinkedHashMap getSequences() {
        return sequences;
    }

    /**
     * Walks the whole key set, counting positions from 0, and remembers the key whose position
     * equals index. Index 1 returns the value of "LUA-1" and index 0 returns the placeholder's
     * empty value. A negative index, or one at or past the size, matches no key.
     */
    public static String getSequenceAt(int index) {
        String name = null;
        int position = 0;
        Iterator iterator = sequences.keySet().iterator();

        while (iterator.hasNext()) {
            // The post-increment compares before it adds one, so the first key is position 0. The
            // else branch still calls next so the iterator advances on every pass.
            if (position++ == index) {
                name = (String) iterator.next();
            } else {
                iterator.next();
            }
        }

        // When no key matched, the fixed text "False No" is returned instead of null.
        return name != null ? (String) sequences.get(name) : "False No";
    }

    /**
     * LinkedHashMap.get returns null for a name that is not present.
     */
    public static String getSequence(String name) {
        return (String) sequences.get(name);
    }

    static {
        // Runs once when the class loads, so the entries exist before any static method is called.
        // Putting the placeholder first keeps each "LUA-n" at position n.
        sequences.put("--Select--", "");
        sequences.put("LUA-1", "CTTTAATCTCAATCAATACAAATC");
        sequences.put("LUA-2", "CTTTATCAATACATACTACAATCA");
        sequences.put("LUA-3", "TACACTTTATCAAATCTTACAATC");
        sequences.put("LUA-4", "TACATTACCAATAATCTTCAAATC");
        sequences.put("LUA-5", "CAATTCAAATCACAATAATCAATC");
        sequences.put("LUA-6", "TCAACAATCTTTTACAATCAAATC");
        sequences.put("LUA-7", "CAATTCATTTACCAATTTACCAAT");
        sequences.put("LUA-8", "AATCCTTTTACATTCATTACTTAC");
        sequences.put("LUA-9", "TAATCTTCTATATCAACATCTTAC");
        sequences.put("LUA-10", "ATCATACATACATACAAATCTACA");
        sequences.put("LUA-11", "TACAAATCATCAATCACTTTAATC");
        sequences.put("LUA-12", "TACACTTTCTTTCTTTCTTTCTTT");
        sequences.put("LUA-13", "CAATAAACTATACTTCTTCACTAA");
        sequences.put("LUA-14", "CTACTATACATCTTACTATACTTT");
        sequences.put("LUA-15", "ATACTTCATTCATTCATCAATTCA");
        sequences.put("LUA-16", "AATCAATCTTCATTCAAATCATCA");
        sequences.put("LUA-17", "CTTTAATCCTTTATCACTTTATCA");
        sequences.put("LUA-18", "TCAAAATCTCAAATACTCAAATCA");
        sequences.put("LUA-19", "TCAATCAATTACTTACTCAAATAC");
        sequences.put("LUA-20", "CTTTTACAATACTTCAATACAATC");
        sequences.put("LUA-21", "AATCCTTTCTTTAATCTCAAATCA");
        sequences.put("LUA-22", "AATCCTTTTTACTCAATTCAATCA");
        sequences.put("LUA-23", "TTCAATCATTCAAATCTCAACTTT");
        sequences.put("LUA-24", "TCAATTACCTTTTCAATACAATAC");
        sequences.put("LUA-25", "CTTTTCAATTACTTCAAATCTTCA");
        sequences.put("LUA-26", "TTACTCAAAATCTACACTTTTTCA");
        sequences.put("LUA-27", "CTTTTCAAATCAATACTCAACTTT");
        sequences.put("LUA-28", "CTACAAACAAACAAACATTATCAA");
        sequences.put("LUA-29", "AATCTTACTACAAATCCTTTCTTT");
        sequences.put("LUA-30", "TTACCTTTATACCTTTCTTTTTAC");
        sequences.put("LUA-31", "TTCACTTTTCAATCAACTTTAATC");
        sequences.put("LUA-32", "ATTATTCACTTCAAACTAATCTAC");
        sequences.put("LUA-33", "TCAATTACTTCACTTTAATCCTTT");
        sequences.put("LUA-34", "TCATTCATATACATACCAATTCAT");
        sequences.put("LUA-35", "CAATTTCATCATTCATTCATTTCA");
        sequences.put("LUA-36", "CAATTCATTTCATTCACAATCAAT");
        sequences.put("LUA-37", "CTTTTCATCTTTTCATCTTTCAAT");
        sequences.put("LUA-38", "TCAATCATTACACTTTTCAACAAT");
        sequences.put("LUA-39", "TACACAATCTTTTCATTACATCAT");
        sequences.put("LUA-40", "CTTTCTACATTATTCACAACATTA");
        sequences.put("LUA-41", "TTACTACACAATATACTCATCAAT");
        sequences.put("LUA-42", "CTATCTTCATATTTCACTATAAAC");
        sequences.put("LUA-43", "CTTTCAATTACAATACTCATTACA");
        sequences.put("LUA-44", "TCATTTACCAATCTTTCTTTATAC");
        sequences.put("LUA-45", "TCATTTCACAATTCAATTACTCAA");
        sequences.put("LUA-46", "TACATCAACAATTCATTCAATACA");
        sequences.put("LUA-47", "CTTCTCATTAACTTACTTCATAAT");
        sequences.put("LUA-48", "AAACAAACTTCACATCTCAATAAT");
        sequences.put("LUA-49", "TCATCAATCTTTCAATTTACTTAC");
        sequences.put("LUA-50", "CAATATACCAATATCATCATTTAC");
        sequences.put("LUA-51", "TCATTTCAATCAATCATCAACAAT");
        sequences.put("LUA-52", "TCAATCATCTTTATACTTCACAAT");
        sequences.put("LUA-53", "TAATTATACATCTCATCTTCTACA");
        sequences.put("LUA-54", "CTTTTTCAATCACTTTCAATTCAT");
        sequences.put("LUA-55", "TATATACACTTCTCAATAACTAAC");
        sequences.put("LUA-56", "CAATTTACTCATATACATCACTTT");
        sequences.put("LUA-57", "CAATATCATCATCTTTATCATTAC");
        sequences.put("LUA-58", "CTACTAATTCATTAACATTACTAC");
        sequences.put("LUA-59", "TCATCAATCAATCTTTTTCACTTT");
        sequences.put("LUA-60", "AATCTACAAATCCAATAATCTCAT");
        sequences.put("LUA-61", "AATCTTACCAATTCATAATCTTCA");
        sequences.put("LUA-62", "TCAATCATAATCTCATAATCCAAT");
        sequences.put("LUA-63", "CTACTTCATATACTTTATACTACA");
        sequences.put("LUA-64", "CTACATATTCAAATTACTACTTAC");
        sequences.put("LUA-65", "CTTTTCATCAATAATCTTACCTTT");
        sequences.put("LUA-66", "TAACATTACAACTATACTATCTAC");
        sequences.put("LUA-67", "TCATTTACTCAACAATTACAAATC");
        sequences.put("LUA-68", "TCATAATCTCAACAATCTTTCTTT");
        sequences.put("LUA-69", "CTATAAACATATTACATTCACATC");
        sequences.put("LUA-70", "ATACCAATAATCCAATTCATATCA");
        sequences.put("LUA-71", "ATCATTACAATCCAATCAATTCAT");
        sequences.put("LUA-72", "TCATTTACCTTTAATCCAATAATC");
        sequences.put("LUA-73", "ATCAAATCTCATCAATTCAACAAT");
        sequences.put("LUA-74", "TACACATCTTACAAACTAATTTCA");
        sequences.put("LUA-75", "AATCATACCTTTCAATCTTTTACA");
        sequences.put("LUA-76", "AATCTAACAAACTCATCTAAATAC");
        sequences.put("LUA-77", "CAATTAACTACATACAATACATAC");
        sequences.put("LUA-78", "CTATCTATCTAACTATCTATATCA");
        sequences.put("LUA-79", "TTCATAACTACAATACATCATCAT");
        sequences.put("LUA-80", "CTAACTAACAATAATCTAACTAAC");
        sequences.put("LUA-81", "CTTTAATCTACACTTTCTAACAAT");
        sequences.put("LUA-82", "TACATACACTAATAACATACTCAT");
        sequences.put("LUA-83", "ATACAATCTAACTTCACTATTACA");
        sequences.put("LUA-84", "TCAACTAACTAATCATCTATCAAT");
        sequences.put("LUA-85", "ATACTACATCATAATCAAACATCA");
        sequences.put("LUA-86", "CTAATTACTAACATCACTAACAAT");
        sequences.put("LUA-87", "AAACTAACATCAATACTTACATCA");
        sequences.put("LUA-88", "TTACTTCACTTTCTATTTACAATC");
        sequences.put("LUA-89", "TATACTATCAACTCAACAACATAT");
        sequences.put("LUA-90", "CTAAATACTTCACAATTCATCTAA");
        sequences.put("LUA-91", "ATCATTACAATCCAATCAATTCAT");
        sequences.put("LUA-92", "CTATTACACTTTAAACATCAATAC");
        sequences.put("LUA-93", "CTTTCTATTCATCTAAATACAAAC");
        sequences.put("LUA-94", "CTTTCTATCTTTCTACTCAATAAT");
        sequences.put("LUA-95", "TACACTTTAAACTTACTACACTAA");
        sequences.put("LUA-96", "ATACTAACTCAACTAACTTTAAAC");
        sequences.put("LUA-97", "AATCTCATAATCTACATACACTAT");
        sequences.put("LUA-98", "AATCATACTCAACTAATCATTCAA");
        sequences.put("LUA-99", "AATCTACACTAACAATTTCATAAC");
        sequences.put("LUA-100", "CTATCTTTAAACTACAAATCTAAC");
    }
}
