/*
 * Scans text input for lines containing "InsertMember", parses each one into a RankedEntry and
 * sorts the list. It then prints the names and descriptions of entries whose startPos is 2 as
 * brace-delimited, comma-separated literals. readMembers fills the list that printSummary reads,
 * so it must be called first. main runs both over euk_tree.js in the working directory.
 */
package com.braderen.common.blast.parser;

import com.braderen.common.blast.data.RankedEntry;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class InsertMemberExtractor {

    private final String marker = "InsertMember";
    private BufferedReader reader;
    private List members;

    public InsertMemberExtractor(BufferedReader reader) {
        this.reader = reader;
        members = new ArrayList();
    }

    public void readMembers() throws IOException {
        String line = "";
        while ((line = reader.readLine()) != null) {
            if (line.indexOf(marker) != -1) {
                parseMember(line);
            }
        }
        // Sorting uses RankedEntry's natural ordering, so entries must be mutually Comparable or
        // sort throws ClassCastException.
        Collections.sort(members);
    }

    private void parseMember(String line) {

        try {
            RankedEntry member = new RankedEntry();
            // For a line such as x.InsertMember('Name','Desc',2,3,4), the first token is
            // x.InsertMember and switching to "'" yields "(". After that come name Name,
            // description Desc, startPos 2, count 3 and index 4. A comma, quote or parenthesis
            // inside a field splits it early.
            StringTokenizer tokenizer = new StringTokenizer(line, "(',)");
            tokenizer.nextToken("(',)");
            tokenizer.nextToken("'");
            member.name = tokenizer.nextToken(",'");
            member.description = tokenizer.nextToken("(',)");
            member.startPos = Integer.parseInt(tokenizer.nextToken("(',)"));
            member.count = Integer.parseInt(tokenizer.nextToken("(',)"));
            member.index = Integer.parseInt(tokenizer.nextToken("(',)"));
            members.add(member);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void printSummary() {

        StringBuffer sbName = new StringBuffer("{");
        StringBuffer sbDescription = new StringBuffer("{");

        // Prints every member, including those filtered out below.
        System.out.println(members);

        int count = 0;
        for (Iterator i = members.iterator(); i.hasNext();) {
            RankedEntry e = (RankedEntry) i.next();
            if (e.startPos == 2) {
                sbName.append("\"" + e.name + "\",");
                sbDescription.append("\"" + e.description + "\",");
                count++;
                // Names break onto a new line after every second match and descriptions after
                // every fifth. The trailing comma before "};" is legal in a Java array
                // initialiser.
                if (count % 2 == 0) {
                    sbName.append("\n");
                }
                if (count % 5 == 0) {
                    sbDescription.append("\n");
                }
            }
        }

        sbName.append("};");
        sbDescription.append("};");

        System.out.println(sbName);
        System.out.println("");
        System.out.println(sbDescription);
        // The first figure counts all parsed members, the second only those with startPos 2.
        System.out.println("TOTAL : " + members.size() + "  " + count);
    }

    public static void main(String[] args) throws IOException {
        BufferedReader reader = new BufferedReader(
                new FileReader("euk_tree.js"));
        InsertMemberExtractor extractor = new InsertMemberExtractor(reader);
        extractor.readMembers();
        extractor.printSummary();
    }
}
