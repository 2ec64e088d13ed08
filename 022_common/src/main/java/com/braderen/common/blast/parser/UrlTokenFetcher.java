package com.braderen.common.blast.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Reads a text resource line by line and gathers the words of every line that begins with the
 * given prefix.
 */
public class UrlTokenFetcher{
	private String url;

	public UrlTokenFetcher(String url) {
		this.url=url;
	}
	/**
	* This method is used to fetch the tokens from the url specified to the UrlTokenFetcher class object
	* @param line prefix of the lines whose tokens (after the first one) are collected
	* @return the collected tokens, sorted and without duplicates
	* @throws IOException
	*/
	public String[] fetchTokens(String line) throws IOException{
	   String currentLine="";
	   // TreeSet keeps tokens sorted and unique, so lines "X b a" and "X b" yield [a, b].
	   Set set = new TreeSet();

	   URL url1 = new URL(url);
	   BufferedReader in = new BufferedReader(new InputStreamReader(url1.openStream()));
	   while ((currentLine = in.readLine()) != null) {
	      if(currentLine.startsWith(line)){
	        StringTokenizer st = new StringTokenizer(currentLine," ",false);
	        // The first space-delimited token is skipped; a matching line holding no token at all
	        // makes this throw NoSuchElementException.
	        st.nextToken();
	        while(st.hasMoreTokens()){
	          String token = st.nextToken();
			    set.add(token);
	        }
	      }
	   }
	    String[] tokens = new String[set.size()];
        Iterator it = set.iterator();
        for (int i=0;i<tokens.length;i++){
          tokens[i] = it.next().toString();
        }
		return tokens;
	}

}
