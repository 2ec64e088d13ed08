/*
 * Collects text and raw bytes in a growable byte stream with size caps, and reads the stream back
 * as US-ASCII for substring and search. Text is encoded with the platform default charset on
 * write, so offsets here count bytes and match character positions only for single-byte text.
 */
package com.braderen.common.general.data;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.utility.SequenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class TextBuffer {
	private ByteArrayOutputStream buffer = null;
	private  boolean limitWarned = true;
	public TextBuffer(){
		buffer = new ByteArrayOutputStream();
	}
	
	public ByteArrayOutputStream getBuffer(){
		return buffer;
	}
	
	public TextBuffer(TextBuffer initBuffer){
		// Shares the other buffer's stream rather than copying it, so writes through either object
		// show in both.
		buffer = initBuffer.getBuffer();
	}
	
	public TextBuffer(String str){
		buffer = new ByteArrayOutputStream();
		try{
			buffer.write(str.getBytes());
		} catch(IOException e){
			e.toString();
		}
	}
	
	public void append(String str){
		try{
			// The cap is checked before writing, so the stream can pass 20000000 bytes by one
			// string's length. After that each append is dropped, and the hint is written only the
			// first time.
			if(buffer.size() <= 20000000) //taking care of memory
				buffer.write(str.getBytes());
			else{
				if(limitWarned){
					buffer.write(new String(GeneralBundle.getValue("TOO_MANY_DATA_HINT")).getBytes());
				}
				limitWarned = false;
			}
		} catch(IOException e){
			e.toString();
		}
	}
	
	public void appendSanitized(String str){
		String tmp = str;
		
		if(tmp.indexOf("<iframe")!=-1)
			tmp = SequenceUtils.replace(tmp, "<iframe ", "<!--");
		
		if(tmp.indexOf("</iframe>")!=-1)
			tmp = SequenceUtils.replace(tmp, "</iframe>", "-->");

		append(tmp);
	}
	
	public void appendBytes(byte[] arr){
		
		try{
			// Byte appends use a higher cap of 34000000 but the same limitWarned flag, so once
			// either method has warned, the other writes no further notice.
			if( buffer.size() <= 34000000 ) //taking care of memory
				buffer.write(arr);
			else{
				if( limitWarned ){
					buffer.write(new String("<br><b>Tooo many data can't store</body></html>").getBytes());
				}
				limitWarned = false;
			}
		} catch(IOException e){
			e.toString();
		}
	}
	
	public String substring(int start,int end ){
		String substr = "";
		try{
			byte arrByte[] = buffer.toByteArray();
			// Decodes only the byte range from start to end: e.g. "ABCDEF" with 1 and 4 gives
			// "BCD". The whole buffer is copied first on every call.
			substr = new String(arrByte, start, end - start , "US-ASCII");
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}

		return substr;
	}
	
	public int size(){
		return buffer.size();
	}
	public void reset(){
		buffer.reset();
	}
	
	/**
	 * It compares after converting buffer into String.
	 * 
	 * @param str target String to find.
	 * @return startIndex||-1 startIndex of str in current buffer, -1 if not found
	 */
	public int indexOf2(String str) {
		// Passing the target through a TextBuffer encodes and decodes it the same way as the
		// buffer, so both sides of the comparison see the same characters.
		TextBuffer targetBuffer = new TextBuffer(str);
		return toString().indexOf(targetBuffer.toString());
	}
	
	public int indexOf3(String str,int fromIndex) {
		TextBuffer targetBuffer = new TextBuffer(str);
		return toString().indexOf(targetBuffer.toString(),fromIndex);
	}
	
	public byte[] toByteArray(){
		return buffer.toByteArray();
	}

	@Override
	public String toString(){
		String str="";
		try{
			str = new String(buffer.toByteArray(), "US-ASCII");
		}catch(java.io.UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return str;
	}
	
	public static void main(String[] args){
	
		TextBuffer tb = new TextBuffer();
		
	}
}
