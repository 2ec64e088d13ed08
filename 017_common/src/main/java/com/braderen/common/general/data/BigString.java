/*
 * Growable byte buffer for building large text. Strings are appended as bytes and read back
 * decoded as US-ASCII, so length counts bytes. substring and toString each copy the whole buffer.
 * The indexOf methods search that full decoded copy.
 */
package com.braderen.common.general.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BigString {
	private ByteArrayOutputStream itsByteArray;
	
	public BigString() {
		itsByteArray = new ByteArrayOutputStream();
	}
	
	public BigString(String aStr) {
		itsByteArray = new ByteArrayOutputStream();
		try {
			// The catch only meets the IOException that write declares, and a caught exception is
			// discarded.
			itsByteArray.write(aStr.getBytes());
		}catch(IOException e) {
			e.toString();			
		}
	}	
	
	public void add(String aStr) {
		try {
			itsByteArray.write(aStr.getBytes());
		}catch(IOException e) {						
			e.toString();
		}
	}		
	
	public String substring(int aBeginIndex, int aEndIndex) {
		String subStr = "";
		try {
			byte[] bytes = itsByteArray.toByteArray();
			// The range is [begin, end), so for "ACGTACGT" substring(2,5) gives "GTA". Indices
			// outside the buffer throw an uncaught IndexOutOfBoundsException.
			subStr = new String(bytes, aBeginIndex, aEndIndex - aBeginIndex, "US-ASCII"); 
		}catch(UnsupportedEncodingException ue) {
			ue.printStackTrace();
		}		 
		return subStr;
	}
		
	public int length() {		
		return itsByteArray.size();
	}
	
	/**
	 * Sets the size to zero so later appends start over at offset 0.
	 */
	public void reset() {		
		itsByteArray.reset();
	}
	
	public int indexOf(String aStr) {		
		BigString bs = new BigString(aStr);
		// Returns -1 when absent. The offset counts decoded characters of the full copy.
		return toString().indexOf(bs.toString());		
	}
	
	public int indexOf(String aStr,int aFromIndex) {		
		BigString bs = new BigString(aStr);
		return toString().indexOf(bs.toString(), aFromIndex);		
	}
	
	public byte[] toByteArray() {		 
		return itsByteArray.toByteArray();
	}
	
	public String toString(){
		String itsResult = "";
		try{
			itsResult = new String(itsByteArray.toByteArray(), "US-ASCII");
		}catch(UnsupportedEncodingException ue) {
			ue.printStackTrace();
		}
		return itsResult;
	}
	
	public static void main(String[] args) {
		new BigString();
	}
		
}
